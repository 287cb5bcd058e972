/*
 * Publishes the instance so that embedded screens such as MessageDetail can pop themselves, sets
 * mainView and pushes MyInfoHome as the first view.
 */
package com.branovex.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

/** The "me" tab: a stack whose root is MyInfoHome. */
public class MyInfo extends ActivityStack {
	public static MyInfo instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egame_my_info);
		instance = this;
		mainView = (LinearLayout) findViewById(R.id.egame_myinfo);
		addView(new Intent(this, MyInfoHome.class), "me", true);
	}
}
