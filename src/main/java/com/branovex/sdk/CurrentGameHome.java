/*
 * Serves as the root screen of the current-game tab. DetailTask loads the host game's detail for
 * Const.GAMEID and fills in the name, the picture path and the favourite state. Once it finishes,
 * with or without data, it lets Home open any direct target. Each tile pushes a screen onto
 * CurrentGame's stack through gameIntent, and the favourite tile toggles the server-side state
 * with FavTask. Because gameIntent reads gameName and picPath, screens opened before the detail
 * arrives get empty strings.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.xml.ObjBean;

/**
 * Root of CurrentGame: the host game's achievements, rankings, players, comments, sharing and
 * favourite. The game's name and picture come from its detail.
 */
public class CurrentGameHome extends Activity implements View.OnClickListener {
	/**
	 * Set in onCreate; Home.openDirectTarget builds its intents through this reference.
	 */
	public static CurrentGameHome instance;
	private String gameName = "";
	private String picPath = "";
	/**
	 * True when the detail's favStatus is "0"; it decides the button drawable and the value sent
	 * by FavTask.
	 */
	private boolean isFav;
	private TextView title;
	private View collect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_current_game_home);
		instance = this;
		title = (TextView) findViewById(R.id.egame_game_name);
		collect = findViewById(R.id.egame_collect);
		int[] ids = { R.id.egame_chengjiu, R.id.egame_paihang, R.id.egame_whoplay, R.id.egame_pingjia, R.id.egame_share, R.id.egame_collect };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		// The single detail load; its onPostExecute is what triggers Home's direct-target
		// navigation.
		new DetailTask().execute("");
	}

	/** An intent for one of the game's screens, with the name and picture under the keys they read. */
	Intent gameIntent(Class<?> screen) {
		Intent intent = new Intent(this, screen);
		intent.putExtra("gameName", gameName);
		intent.putExtra("gamename", gameName);
		intent.putExtra("picPath", picPath);
		return intent;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.egame_collect) {
			new FavTask().execute("");
		} else if (id == R.id.egame_share) {
			// Pushing with tag "current" also updates that tab's root-only flag.
			CurrentGame.instance.addView(new Intent(this, Share.class), "current");
		} else {
			// Any other clicked id falls through to PingJia.
			Class<?> screen = id == R.id.egame_chengjiu ? ChengJiu.class : id == R.id.egame_paihang ? PaiHang.class
					: id == R.id.egame_whoplay ? WhoPlay.class : PingJia.class;
			CurrentGame.instance.addView(gameIntent(screen), "current");
		}
	}

	void refreshFavButton() {
		// A favourite game shows the uncollect drawable, and any other game shows the collect one.
		collect.setBackgroundResource(isFav ? R.drawable.egame_uncollect_select : R.drawable.egame_collect_select);
	}

	class DetailTask extends AsyncTask<String, Integer, ObjBean> {
		@Override
		protected ObjBean doInBackground(String... params) {
			String url = Const.SERVER + "/sns-client/game/detail?MSISDN=" + Const.PHONE_NUM + "&GAMEID=" + Const.GAMEID;
			try {
				// Takes the first ClientGameDetail entry; any failure, including an empty list,
				// yields null and leaves the defaults.
				return HttpConnect.getHttpData(url, 15 * 1000, new String[] { "ClientGameDetail" }).getListBean().get("ClientGameDetail").get(0);
			} catch (Exception e) {
				L.d("CurrentGameHome", "detail: " + e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(ObjBean detail) {
			if (detail != null) {
				gameName = detail.get("serviceName");
				// The picture URL is the server's picPath with "pic1.jpg" appended.
				picPath = detail.get("picPath") + "pic1.jpg";
				isFav = "0".equals(detail.get("favStatus"));
				title.setText(gameName);
				refreshFavButton();
			}
			// Called even when the detail failed, so a direct target still opens, with an empty
			// game name.
			Home.instance.openDirectTarget();
		}
	}

	class FavTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				// Sends the current state (1 when favourite, 0 when not), together with the name
				// loaded so far.
				return HttpConnect.getHttpString(ServiceUrls.getFavUrl(Const.GAMEID + "", gameName, isFav ? 1 : 0), 15 * 1000, null);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			if ("true".equals(result)) {
				// Only a "true" reply flips the state, so a null reply from an exception leaves it
				// unchanged and shows the failure toast.
				isFav = !isFav;
				ToastUtils.show(CurrentGameHome.this, isFav ? "收藏成功" : "取消收藏成功");
				refreshFavButton();
			} else {
				ToastUtils.show(CurrentGameHome.this, "网络繁忙，收藏失败，稍后重试。");
			}
		}
	}
}
