/*
 * Entry activity of the module. It reads device values into Const, then either sends the user to
 * Login or builds four tabs, each an ActivityStack subclass. Screens reach the tabs through the
 * static instance and switchTab, whose tag is both the TabHost tag and the tab's activity id.
 * CurrentGameHome calls openDirectTarget once its detail is in. onActivityResult receives the new
 * head picture, saves it to SetHeadimg's file, uploads it, and notifies the profile screens
 * through their handlers.
 */
package com.branovex.sdk;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.TabHost;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.control.Consistance;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.sys.ApnUtils;
import com.branovex.sdk.utils.ui.ToastUtils;

import java.io.FileOutputStream;

/**
 * The Activity the host launches after setting Const.GAMEID (and Consistance.DIRECTTARGET to open
 * a screen straight away). Four tabs, each a stack of embedded screens: "current", "friend",
 * "me", "more". Without a saved login it opens Login instead.
 */
public class Home extends TabActivity {
	/**
	 * Assigned before the login check, so it is set even while Login is shown.
	 */
	public static Home instance;
	/** The user's profile as EditAccount and MyInfoHome show and edit it. */
	public static PersonalInfo personalinfo;
	/** Default game icon and default avatar. */
	public static Bitmap icon;
	/**
	 * Decoded once in onCreate, and only after a successful login check; screens read it, and
	 * HisGames uses icon, as placeholders.
	 */
	public static Bitmap touxiang;

	public static class PersonalInfo {
		public Bitmap headbmp;
		/**
		 * Every field starts as "", so screens can show a profile before any data is loaded.
		 */
		public String userId = "", egamename = "", egamesign = "", egamephoneno = "", egameemail = "", egamecity = "",
				egameprovince = "", egamecompany = "", egamebirthyear = "", egamebirthmonth = "", egamebirthday = "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		R.init(this);
		instance = this;
		// Runs before the login check, so Const holds the device values even when Login opens.
		readDevice();
		SharedPreferences userinfo = getSharedPreferences("userinfo", MODE_PRIVATE);
		Const.USERID = userinfo.getString("userid", null);
		// With no saved user id, nothing below runs: no tabs are built and no bitmaps are decoded.
		if (Const.USERID == null) {
			startActivity(new Intent(this, Login.class));
			finish();
			return;
		}
		Const.USERNAME = userinfo.getString("username", "");
		Const.PASSWORD = userinfo.getString("password", "");
		Const.NICKNAME = userinfo.getString("nickname", "");
		personalinfo = new PersonalInfo();
		personalinfo.userId = Const.USERID;
		icon = BitmapFactory.decodeResource(getResources(), R.drawable.egame_defaultgamepic);
		touxiang = BitmapFactory.decodeResource(getResources(), R.drawable.egame_touxiang);
		// Stays true until onDestroy resets it.
		Const.RUNNING_APP = true;

		setContentView(R.layout.egame_home_main);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("current").setIndicator("游戏").setContent(new Intent(this, CurrentGame.class)));
		tabHost.addTab(tabHost.newTabSpec("friend").setIndicator("好友").setContent(new Intent(this, FriendInfo.class)));
		tabHost.addTab(tabHost.newTabSpec("me").setIndicator("我的").setContent(new Intent(this, MyInfo.class)));
		tabHost.addTab(tabHost.newTabSpec("more").setIndicator("更多").setContent(new Intent(this, More.class)));
		// TabHost starts a tab's stack when it is first shown; the screens reach every stack at once.
		for (int i = 3; i >= 0; i--) {
			// Counting down starts "more" first and ends on "current", which is left as the
			// visible tab.
			tabHost.setCurrentTab(i);
		}
	}

	/** The device values the screens send and store by. */
	private void readDevice() {
		TelephonyManager telManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		try {
			// String.valueOf turns a null id into the text "null", the same value stored on
			// SecurityException.
			Const.imsi = String.valueOf(telManager.getSubscriberId());
			Const.PHONE_NUM = String.valueOf(telManager.getLine1Number());
		} catch (SecurityException e) {
			// Android 10 and later keep the subscriber id and number from ordinary apps.
			Const.imsi = "null";
			Const.PHONE_NUM = "";
		}
		try {
			// On failure versionCode keeps its earlier value.
			Const.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			L.d("Home", e.toString());
		}
		// Only fills in empty channels when the host set none, so host values are kept.
		if (Const.channel == null) {
			Const.channel = "";
			Const.subchannel = "";
		}
		Const.CTWAP = ApnUtils.isCtwap(this);
		Const.DIRECTORY = getExternalFilesDir(null).getPath();
	}

	/** Opens the host's direct target; CurrentGameHome calls it once the game's name and picture are in. */
	void openDirectTarget() {
		// Any other value, including none, opens nothing.
		switch (Consistance.DIRECTTARGET) {
		case Consistance.ACHIVE:
			// Relies on CurrentGameHome.instance being set, which holds because its own DetailTask
			// calls this.
			switchTab("current", CurrentGameHome.instance.gameIntent(ChengJiu.class));
			break;
		case Consistance.WHO_PLAY:
			switchTab("current", CurrentGameHome.instance.gameIntent(WhoPlay.class));
			break;
		case Consistance.RANK:
			switchTab("current", CurrentGameHome.instance.gameIntent(PaiHang.class));
			break;
		case Consistance.OTHER_PRODUCT:
			switchTab("more", new Intent(this, NewAdded.class).putExtra("which_str", "other"));
			break;
		}
	}

	/** Shows the tab and pushes the screen onto its stack. */
	public void switchTab(String tag, Intent intent) {
		// The tag also names the tab's activity in this manager and the flag key in addView, so
		// all three must match.
		getTabHost().setCurrentTabByTag(tag);
		((ActivityStack) getLocalActivityManager().getActivity(tag)).addView(intent, tag);
	}

	public void switchTab(String tag, Class<?> screen) {
		switchTab(tag, new Intent(this, screen));
	}

	/** EditAccount's new head picture: the camera wrote camera.png (3), or the gallery returned a cropped bitmap (2). It is shown, sent to the server, then shown from there. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for codes 2 and 3 that came back OK are handled; everything else is
		// ignored.
		if (resultCode != RESULT_OK || (requestCode != 2 && requestCode != 3)) {
			return;
		}
		if (requestCode == 2) {
			try {
				// The gallery bitmap is written to the camera's file, so both sources continue
				// from the same file.
				FileOutputStream out = new FileOutputStream(SetHeadimg.cameraFile());
				((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (Exception e) {
				L.d("Home", e.toString());
				// If the write fails, nothing is shown or uploaded.
				return;
			}
		}
		// The local file is shown before the upload finishes; message 1 follows only when the
		// server replies "true".
		showHead(2);
		new SetHeadimg.UploadHeadTask() {
			@Override
			protected void onPostExecute(String result) {
				if ("true".equals(result)) {
					showHead(1);
				} else {
					ToastUtils.show(Home.this, "头像上传失败，请重新尝试。");
				}
			}
		}.execute(BitmapFactory.decodeFile(SetHeadimg.cameraFile().getPath()));
	}

	/** Message 2 shows camera.png, 1 the head the server has. */
	private static void showHead(int what) {
		// Each screen's handler is checked separately, since either may not exist yet.
		if (EditAccount.mhandler != null) {
			EditAccount.mhandler.sendEmptyMessage(what);
		}
		if (MyInfoHome.mhandler != null) {
			MyInfoHome.mhandler.sendEmptyMessage(what);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared here so code reading Const.RUNNING_APP sees that Home is gone.
		Const.RUNNING_APP = false;
	}
}
