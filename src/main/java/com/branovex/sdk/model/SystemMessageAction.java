/*
 * A message row whose shown text comes from the caller, not from the record.
 */
package com.branovex.sdk.model;

import android.graphics.drawable.Drawable;

import com.branovex.sdk.utils.xml.ObjBean;

/**
 * A greeting action (1-based actionId) a friend sent. The sender sends only the action's number,
 * so the text shown is the action's own text.
 */
public class SystemMessageAction extends MessageObject {
	public int actionId;

	public SystemMessageAction(ObjBean obj, int actionId, String actionText, Drawable icon) {
		super(obj, icon);
		this.actionId = actionId;
		// Overwrites the content the base constructor read from the record.
		this.content = actionText;
	}
}
