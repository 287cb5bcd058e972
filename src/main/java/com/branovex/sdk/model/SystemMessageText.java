/*
 * Builds a MessageObject from an ObjBean's string fields, along with the given icon.
 */
package com.branovex.sdk.model;

import android.graphics.drawable.Drawable;

import com.branovex.sdk.utils.xml.ObjBean;

public class SystemMessageText extends MessageObject 
{
	public SystemMessageText(ObjBean obj, Drawable _icon)
	{
		// Online status is true only for exactly "1", and the status flag is true only for exactly
		// "2".
		super(obj.get("messageId"),obj.get("originalUserId"),obj.get("originalUserNickName")
				,obj.get("content"),obj.get("sendTime"),obj.get("originalUserOnlineStatus").equals("1"), obj.get("status").equals("2"), _icon);
	}

}
