/*
 * The abstract base for the rows of the system message list. Subclasses build it from a server
 * record and add their own fields. All fields are public, and content may be replaced after
 * construction, as SystemMessageAction does.
 */
package com.branovex.sdk.model;

import android.graphics.drawable.Drawable;

import com.branovex.sdk.utils.xml.ObjBean;

/** One row of the system message list; icon is the sender's picture, the shared default until fetched. */
public abstract class MessageObject {
	public String id;
	public String sendId;
	public String name;
	public String content;
	public String time;
	public boolean isOnline;
	public boolean isNew;
	public boolean selState;
	public Drawable icon;

	public MessageObject(String id, String sendId, String name, String content, String time, boolean isOnline,
			boolean isNew, Drawable icon) {
		this.id = id;
		this.sendId = sendId;
		this.name = name;
		this.content = content;
		this.time = time;
		this.isOnline = isOnline;
		this.isNew = isNew;
		this.icon = icon;
	}

	/** A message read from the server's keys, as SystemMessageText reads them. */
	protected MessageObject(ObjBean obj, Drawable icon) {
		// A row is online only when originalUserOnlineStatus is "1" and new only when status is
		// "2". Any other value gives false for that flag.
		this(obj.get("messageId"), obj.get("originalUserId"), obj.get("originalUserNickName"), obj.get("content"),
				obj.get("sendTime"), obj.get("originalUserOnlineStatus").equals("1"), obj.get("status").equals("2"), icon);
	}
}
