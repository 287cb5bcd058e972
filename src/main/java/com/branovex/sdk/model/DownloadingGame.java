/*
 * A plain row holder whose fields the constructor sets and the list code may change in place.
 */
package com.branovex.sdk.model;

import android.graphics.drawable.Drawable;

/** A row of the download list, from the download record; sizes in bytes, state as DBService keeps it. */
public class DownloadingGame {
	public String name;
	public long finishSize;
	public long size;
	public Drawable icon;
	public int state;
	public String hint;
	public String serviceid;
	public String picPath;

	public DownloadingGame(String name, long finishSize, long size, Drawable icon, int state, String hint,
			String serviceid, String cpcode, String servicecode, String picPath) {
		this.name = name;
		this.finishSize = finishSize;
		this.size = size;
		this.icon = icon;
		this.state = state;
		this.hint = hint;
		this.serviceid = serviceid;
		this.picPath = picPath;
	}

	/** The percentage downloaded, 0 while the size is unknown. */
	public int getFinish() {
		// The multiplication runs in long before the int cast, so large byte counts don't
		// overflow: 512000 of 2048000 bytes gives 25.
		return size > 0 ? (int) (finishSize * 100 / size) : 0;
	}
}
