/*
 * Reads the game's name and id; the id falls back to the host game. A tap builds the intent for
 * the chosen target, adds the id, hands the intent to Home's "current" tab and then closes this
 * chooser.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.branovex.sdk.config.Const;

/**
 * Chooses how to share a game: with community friends (ShareToFriend, tab "share") or by text
 * message to phone contacts (ShareToPhoneBook). WhoPlay, PaiHang and GameDetail start it with
 * gameName and picPath; GameDetail also names its game in gameid, the others share the host game.
 * Both targets pop CurrentGame on Back, so they are pushed there.
 */
public class ShowShareWay extends Activity implements View.OnClickListener {
	private View pingtaiButton;
	private View phoneButton;
	private String gameName;
	private String gameid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_weibo);
		gameName = getIntent().getStringExtra("gameName");
		gameid = getIntent().getStringExtra("gameid");
		// Example: with no extra and Const.GAMEID 1024, gameid becomes the text "1024".
		if (gameid == null) {
			gameid = Const.GAMEID + "";
		}
		pingtaiButton = findViewById(R.id.egame_share_pingtai);
		phoneButton = findViewById(R.id.egame_share_phone);
		pingtaiButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v == pingtaiButton) {
			intent = new Intent(this, ShareToFriend.class);
			intent.putExtra("tab", "share");
		} else {
			intent = new Intent(this, ShareToPhoneBook.class);
			// The outgoing key is "gamename" in lower case, unlike the incoming "gameName".
			intent.putExtra("gamename", gameName);
		}
		intent.putExtra("gameid", gameid);
		Home.instance.switchTab("current", intent);
		// Finishing removes the chooser once the target is shown in the tab.
		finish();
	}
}
