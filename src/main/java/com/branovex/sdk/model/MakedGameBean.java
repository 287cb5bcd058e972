/*
 * Holds one row's id, name, picPath and icon in public fields, all set by the constructor and free
 * to change later.
 */
package com.branovex.sdk.model;

import android.graphics.drawable.Drawable;

/** A favourite game; picPath is the address prefix of its pictures. */
public class MakedGameBean {
	public String id;
	public String name;
	public String picPath;
	public Drawable icon;

	public MakedGameBean(String id, String name, String picPath, Drawable icon) {
		this.id = id;
		this.name = name;
		this.picPath = picPath;
		this.icon = icon;
	}
}
