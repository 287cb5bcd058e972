/*
 * A share row that adds game fields to the base message.
 */
package com.branovex.sdk.model;

import android.graphics.drawable.Drawable;

import com.branovex.sdk.utils.xml.ObjBean;

/** A game shared with the user; type 1 opens the game. picPath is the picture's full address. */
public class SystemMessageShare extends MessageObject {
	public int type;
	public String gameName;
	public String gameId;
	public String picPath;

	public SystemMessageShare(int type, ObjBean obj, Drawable icon) {
		super(obj, icon);
		this.type = type;
		// These fields come from the same record as the base fields, and a missing key gives null.
		this.gameName = obj.get("gameName");
		this.gameId = obj.get("gameId");
		this.picPath = obj.get("picPath");
	}
}
