/*
 * A plain row holder with public fields for a display name, package name, score text and icon, all
 * set by the constructor.
 */
package com.branovex.sdk.model;

import android.graphics.drawable.Drawable;

/** An installed game of the SDK's, with the line shown under its name. */
public class InstalledGameBean {
	public String name;
	public String packname;
	public String score;
	public Drawable icon;

	public InstalledGameBean(String id, String name, String packname, String score, Drawable icon) {
		this.name = name;
		this.packname = packname;
		this.score = score;
		this.icon = icon;
	}
}
