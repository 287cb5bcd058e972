/*
 * Serializable state for one spinner: its option strings, the committed selection index, a
 * snapshot of that index, and a flag. Both indexes start at 0 and the flag starts false.
 */
package com.branovex.sdk.model;

import java.io.Serializable;

public class SpinnerBean implements Serializable {
	
	private static final long serialVersionUID = 4052440400188343470L;  

	private int position;
	
	private int currentPosition;
		
	private String [] sortcontext;
	
	private boolean check = false;

	public SpinnerBean() {
		this.position = 0;
		
		this.currentPosition = 0;
	}
	
	/**
	 * Stores the given array reference as the option list, so index 0 is the starting selection.
	 */
	public SpinnerBean( String[] sortcontext) {
		this.position = 0;
		
		this.currentPosition = 0;
		
		this.sortcontext = sortcontext;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}
	

	public String[] getSortcontext() {
		return sortcontext;
	}

	public void setSortcontext(String[] sortcontext) {
		this.sortcontext = sortcontext;
	}

	public boolean getCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
	
}
