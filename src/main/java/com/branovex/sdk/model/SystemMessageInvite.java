/*
 * An invite row that keeps its answer state in public flags beside the base message fields.
 */
package com.branovex.sdk.model;

import android.graphics.drawable.Drawable;

import com.branovex.sdk.utils.xml.ObjBean;

/** A friend invite (type 0) waiting for an answer or answered, or the answer to one's own invite (type 1). */
public class SystemMessageInvite extends MessageObject {
	public boolean isHandled;
	public boolean isAgree;
	public int type;

	/**
	 * isHandled and isAgree stay false and type stays 0: an invite still waiting.
	 */
	public SystemMessageInvite(ObjBean obj, Drawable icon) {
		super(obj, icon);
	}

	/**
	 * This constructor always marks the message as handled.
	 */
	public SystemMessageInvite(ObjBean obj, Drawable icon, boolean isAgree, int type) {
		super(obj, icon);
		this.isHandled = true;
		this.isAgree = isAgree;
		this.type = type;
	}
}
