/*
 * Ties a TextView to a SpinnerBean so that tapping the view opens SpinnerActivity and a chosen
 * option comes back to update the view. Each constructor sets its fields and then calls init,
 * which shows the current option, registers a broadcast receiver filtered by type and makes this
 * the click listener. The receiver and onActivityResult share the bean: a result is checked,
 * stored, and passed to the listener only when it differs from the snapshot taken at click time.
 */
package com.branovex.sdk.model;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.branovex.sdk.SpinnerActivity;

public class SpinnerControl implements View.OnClickListener{

	private SpinnerBean sb;
	private TextView tv;
	private Activity activity;
	private SpinnerDelListen spinnerDelListten;
	private String type = "";
	
	public SpinnerControl() {
		
	}

	public SpinnerControl(SpinnerBean sb, TextView tv ,Activity activity) {
		this.sb = sb;
		this.tv = tv;
		this.activity = activity;
		init();
	}
	
	/**
	 * Marks the bean checked, unlike the other constructors, which leave the flag false.
	 */
	public SpinnerControl(String[] s, TextView tv ,Activity activity,String type) {
		SpinnerBean sb = new SpinnerBean (s);
		sb.setCheck( true);
		this.sb = sb;
		this.tv = tv;
		this.activity = activity;
		this.type = type;
		init();
	}
	
	/**
	 * The position text is taken as 1-based: "3" selects index 2 and "0" stays 0. An empty string
	 * keeps index 0, and non-numeric text makes Integer.parseInt throw.
	 */
	public SpinnerControl(String[] s, TextView tv ,Activity activity,String type,String position) {
		SpinnerBean sb = new SpinnerBean (s);
		if(!position.equals("")) {
			int pos = Integer.parseInt(position);
			if( (pos - 1) >= 0 ) {
				sb.setPosition(pos - 1);
			} else {
				sb.setPosition(pos);
			}
		}
		this.sb = sb;
		this.tv = tv;
		this.activity = activity;
		this.type = type;
		init();
	}
	
	
	public SpinnerDelListen getSpinnerDelListten() {
		return spinnerDelListten;
	}

	public void setSpinnerDelListten(SpinnerDelListen spinnerDelListten) {
		this.spinnerDelListten = spinnerDelListten;
	}

	public SpinnerBean getSb() {
		return sb;
	}


	public void setSb(SpinnerBean sb) {
		this.sb = sb;
	}


	public TextView getTv() {
		return tv;
	}


	public void setTv(TextView tv) {
		this.tv = tv;
	}


	public Activity getActivity() {
		return activity;
	}


	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Resets both indexes and shows the first option, so the option array must be non-empty.
	 */
	public void reInit(){
		sb.setPosition(0);
		sb.setCurrentPosition(0);
		tv.setText(sb.getSortcontext()[0]);
	}


	/**
	 * Must run after type, sb, tv and activity are set, since every step reads them. Type
	 * "findpwd" skips showing the option text.
	 */
	void init(){  
		
		if(!"findpwd".equals(type) ) {
		
        activity.runOnUiThread(new Runnable(){   
               public void run() {     
                   tv.setText(sb.getSortcontext()[sb.getPosition()]);
               }   
            });
		}
        
        IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.branovex.sdk.SpinnerActivity");
		// Using type as the category lets several controls register for the same action while each
		// receives only broadcasts tagged with its own type.
		intentFilter.addCategory(type);//根据不同类型进行广播
		activity.registerReceiver(receiver, intentFilter);
        
        tv.setOnClickListener( this );
	}
	
	
	
	/**
	 * Sends every matching broadcast through onActivityResult, just like a returned result.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			onActivityResult(intent);
		}
	}; 
	
	public BroadcastReceiver getReceiver() {
		return receiver;
	}

	@Override
	public void onClick(View v) {
		if(v == tv ) {
			Intent intent = new Intent();
			// Snapshots the committed index before launching, so onActivityResult can tell whether
			// the choice changed.
			sb.setCurrentPosition(sb.getPosition());
			intent.putExtra( "spinner", sb);
			intent.putExtra("type", type); 
			intent.setClass(activity, SpinnerActivity.class);
			activity.startActivity(intent);
			
		}
		
	}
	
	
	
	
	/**
	 * Requires both "name" and "position" extras, with position as numeric text that is trimmed
	 * before parsing. Anything missing, unparsable, negative or past the option array's end is
	 * ignored.
	 */
	public void onActivityResult(Intent data) {
		
		String spinnerName = null;
		int position;
		boolean nocheck = true;
		
		if( data == null ) return;
		
		if( data.hasExtra( "name" ) && data.hasExtra( "position" ) ) {
			spinnerName = data.getStringExtra( "name" );
			String positionText = data.getStringExtra( "position" );
			if( positionText == null ) return;
			try {
				position = Integer.parseInt(positionText.trim());
			} catch (NumberFormatException e) {
				return;
			}
		} else {
			return;
		}
		
		String[] sortcontext = sb.getSortcontext();
		if( position < 0 || (sortcontext != null && position >= sortcontext.length) ) {
			return;
		}
		
		if(!"findpwd".equals(type) ) tv.setText( spinnerName );		
		
		// Only type "gender1" reads "nocheck" from the extras. Every other type sets the check
		// flag to true.
		if("gender1".equals(type)  ) {
			nocheck = data.getExtras().getBoolean("nocheck" );
		}
		
		sb.setPosition(position );	
		sb.setCheck(  nocheck  );
		
		// Example: with snapshot 2, a result of "4" moves the snapshot to 4 and passes the name
		// and 4 to the listener. A repeated 4 is stored silently. A listener must be set before
		// any changed choice arrives.
		if( sb.getCurrentPosition() != sb.getPosition() ) {
			sb.setCurrentPosition(sb.getPosition());	
			
			
			getSpinnerDelListten().spinnerDel(spinnerName,  position);
		}
		
	}

}
