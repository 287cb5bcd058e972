/*
 * Serves as the "friend" tab's stack, whose root FriendInfoHome is pushed as a fresh root once
 * mainView is set.
 */
package com.branovex.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

/** The "friend" tab: a stack whose root is FriendInfoHome. */
public class FriendInfo extends ActivityStack {
	/**
	 * Set in onCreate; screens of other tabs push onto this stack through it.
	 */
	public static FriendInfo instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egame_friend_info);
		instance = this;
		mainView = (LinearLayout) findViewById(R.id.egame_friendinfo);
		addView(new Intent(this, FriendInfoHome.class), "friend", true);
	}
}
