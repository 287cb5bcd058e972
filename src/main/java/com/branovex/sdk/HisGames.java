/*
 * Shows a grid of games loaded for the user in the "id" extra. LoadTask fetches a list through
 * getUrl and getListTag and turns each entry into a cell map with toCell. Cells start with Home's
 * default icon, and BitmapTask then replaces those icons one by one. HisHonor overrides the title,
 * URL, list tag, empty tip and toCell, and reuses the rest. A tapped cell pushes GameDetail onto
 * the friend tab's stack, and back pops the stack named by the "tab" extra.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 他的游戏: the games the user of the "id" extra plays (has scores in), in a grid as HisCollect
 * shows his favourites; a game opens its detail. HisHonor shows his achievements the same way.
 */
public class HisGames extends Activity implements View.OnClickListener {
	private static final String TAG = "HisGames";

	GridView gridView;
	LinearLayout load;
	LinearLayout loadLayout;
	Button back;
	Button reload;
	/**
	 * userId goes into the request URL without encoding.
	 */
	String name, userId;
	/**
	 * Taken from Home.icon, so Home must have created it before this screen opens.
	 */
	Bitmap defaultIcon;
	GamesAdapter adapter;
	List<Map<String, Object>> gameList = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egame_his_g_f_c_h);

		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		userId = intent.getStringExtra("id");

		back = (Button) findViewById(R.id.egame_back);
		((TextView) findViewById(R.id.egame_textview_addition)).setText(getTitleText());
		gridView = (GridView) findViewById(R.id.egame_friend_gridview);
		load = (LinearLayout) findViewById(R.id.egame_load);
		// One slot shows loading, a reload button or the empty tip, as UIUtils switches it; it is
		// removed once data arrives.
		loadLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.egame_progress_small, null);
		reload = (Button) loadLayout.findViewById(R.id.egame_reload);
		load.addView(loadLayout);
		adapter = new GamesAdapter();
		gridView.setAdapter(adapter);

		back.setOnClickListener(this);
		reload.setOnClickListener(this);
		defaultIcon = Home.icon;

		new LoadTask().execute("");
		UIUtils.initFlipper(this);
	}

	String getTitleText() {
		return "Ta的游戏";
	}

	String getUrl() {
		// Asks for only the first 100 games, starting at index 0.
		return Const.SERVER + "/sns-client/game/usergames?TARGETID=" + userId + "&STARTINDEX=0&PAGESIZE=100";
	}

	String getListTag() {
		return "ClientGameProductBean";
	}

	String getEmptyTip() {
		return "Ta还没有玩过任何游戏。";
	}

	/**
	 * One cell: "text" shown under the picture "iconUrl", and the game it opens ("name", "id",
	 * "picPath" as GameDetail reads them).
	 */
	Map<String, Object> toCell(ObjBean bean) {
		// "iconUrl" is a prefix: BitmapTask appends "pic1.jpg" to it.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("text", bean.get("productName"));
		map.put("iconUrl", bean.get("picPath"));
		map.put("name", bean.get("productName"));
		map.put("id", bean.get("productId"));
		map.put("picPath", bean.get("picPath"));
		return map;
	}

	public class LoadTask extends AsyncTask<String, Integer, String> {
		/**
		 * Filled on the background thread; gameList only gets it in onPostExecute, on the UI
		 * thread.
		 */
		private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		boolean isException;

		@Override
		protected String doInBackground(String... params) {
			try {
				XmlBean xmlBean = HttpConnect.getHttpData(getUrl(), 15000, new String[] { getListTag() });
				List<ObjBean> beans = xmlBean.getListBean().get(getListTag());
				for (ObjBean bean : beans) {
					Map<String, Object> map = toCell(bean);
					// A placeholder, so getView always has a bitmap before the download finishes.
					map.put("icon", defaultIcon);
					list.add(map);
				}
			} catch (Exception e) {
				// Any exception, including a missing list under the tag, shows reload; entries
				// parsed before the failure are dropped with this task.
				isException = true;
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (isException) {
				UIUtils.showReload(loadLayout);
			} else if (list.size() < 1) {
				UIUtils.showNoDataTip(loadLayout, getEmptyTip());
			} else {
				// gameList grows only here; the reload button sits in loadLayout, which is removed
				// just below, so a successful load cannot be appended twice.
				gameList.addAll(list);
				adapter.notifyDataSetChanged();
				load.removeAllViews();
				new BitmapTask().execute("");
			}
		}
	}

	/** Downloads the pictures one by one, redrawing the grid as each arrives. */
	public class BitmapTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			// Iterates a copy of the list, but the maps inside are the ones the adapter reads, so
			// each put shows up on the next redraw.
			List<Map<String, Object>> cacheList = new ArrayList<Map<String, Object>>(gameList);
			for (Map<String, Object> map : cacheList) {
				try {
					Bitmap icon = HttpConnect.getHttpBitmap(map.get("iconUrl") + "pic1.jpg");
					if (icon != null) {
						map.put("icon", icon);
						// onProgressUpdate runs on the UI thread and redraws the grid after each
						// picture; a failed or null download keeps the placeholder.
						publishProgress(0);
					}
				} catch (Exception e) {
					Log.e(TAG, "exception", e);
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			adapter.notifyDataSetChanged();
		}
	}

	public class GamesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return gameList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Map<String, Object> cell = gameList.get(position);
			// Inflates a new cell on every call, with no convertView reuse.
			LinearLayout item = (LinearLayout) LayoutInflater.from(HisGames.this).inflate(R.layout.egame_friend_info_gridview, null);
			LinearLayout pic = (LinearLayout) item.findViewById(R.id.egame_pic);
			pic.setBackgroundDrawable(new BitmapDrawable((Bitmap) cell.get("icon")));
			((TextView) item.findViewById(R.id.egame_text)).setText((String) cell.get("text"));
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Only the three keys GameDetail reads are passed on; for cells without
					// "picPath" the value is null.
					Map<String, Object> game = new HashMap<String, Object>();
					game.put("name", cell.get("name"));
					game.put("id", cell.get("id"));
					game.put("picPath", cell.get("picPath"));
					Intent intent = new Intent(HisGames.this, GameDetail.class);
					intent.putExtra("map", (Serializable) game);
					intent.putExtra("tab", "friend");
					// Always pushes onto the friend stack, whatever tab this screen was opened in.
					FriendInfo.instance.addView(intent, "friend");
				}
			});
			return item;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			// getTab never returns null, so a missing extra pops the friend stack.
			if (getTab().equals("current")) {
				CurrentGame.instance.popView();
			} else {
				FriendInfo.instance.popView();
			}
		} else if (v == reload) {
			UIUtils.showloading(loadLayout);
			new LoadTask().execute("");
		}
	}

	/** The "tab" extra, or "". */
	public String getTab() {
		String tab = getIntent().getStringExtra("tab");
		return tab == null ? "" : tab;
	}
}
