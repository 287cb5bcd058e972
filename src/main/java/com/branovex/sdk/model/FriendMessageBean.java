/*
 * A mutable record of one friend message, with flags for new, online and selection state.
 */
package com.branovex.sdk.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/** One message from a friend; it travels in an Intent, without its picture. */
public class FriendMessageBean implements Serializable {
	/**
	 * The version id is fixed, so a received copy deserializes only into a class with the same id.
	 */
	private static final long serialVersionUID = 1L;
	public String id;
	public String oriUserId;
	public String name;
	public String time;
	public String content;
	/**
	 * Drawable is not Serializable, so the field is transient: serialization skips it, and a
	 * deserialized copy has a null icon.
	 */
	public transient Drawable icon;
	public boolean isNew;
	public boolean isOnline;
	public boolean selState;
	public boolean isIcon;

	public FriendMessageBean(String id, String oriUserId, String name, String time, String content, Drawable icon,
			boolean isNew, boolean isOnline) {
		this.id = id;
		this.oriUserId = oriUserId;
		this.name = name;
		this.time = time;
		this.content = content;
		this.icon = icon;
		this.isNew = isNew;
		this.isOnline = isOnline;
	}
}
