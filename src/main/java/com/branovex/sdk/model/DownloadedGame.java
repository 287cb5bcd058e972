/*
 * A plain holder for one row's name, icon and package name, in public fields.
 */
package com.branovex.sdk.model;

import android.graphics.drawable.Drawable;

public class DownloadedGame {
	public String name;
	public Drawable icon;
	public String packagename;

	public DownloadedGame(String name, Drawable icon, String packagename) {
		this.name = name;
		this.icon = icon;
		this.packagename = packagename;
	}
}
