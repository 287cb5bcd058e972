/*
 * Lists the dynamics of the user named by the "id" extra in a SimpleAdapter list. StatusLoadTask
 * loads up to 100 entries in the background and turns each into a map holding a name line, a
 * status line and the entry's game id, name and type. A footer shows progress, reload or the empty
 * tip until data arrives, and is then removed. Tapping an entry whose type is not "1" pushes that
 * game's GameDetail onto the friend stack.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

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
 * 他的动态: the dynamics of the user of the "id" extra, as FriendInfoHome shows its friends'; a
 * game's dynamic (types 2 to 7) opens the game.
 */
public class HisStatus extends Activity implements View.OnClickListener {

	/**
	 * The adapter's backing list; it is only appended to in onPostExecute, followed by
	 * notifyDataSetChanged.
	 */
	List<Map<String, Object>> statusList = new ArrayList<Map<String, Object>>();
	Button back;
	ListView listView;
	LinearLayout footer;
	Button reload;
	SimpleAdapter simpleAdapter;
	String name;
	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		userId = intent.getStringExtra("id");

		setContentView(R.layout.egame_his_status);
		back = (Button) findViewById(R.id.egame_back);
		listView = (ListView) findViewById(R.id.egame_friend_status_list);
		footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.egame_progress_small, null);
		footer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// Added as non-selectable, so a tap on it never reaches the item listener, and every
		// position there indexes statusList.
		listView.addFooterView(footer, null, false);
		// Only "name" and "status" are shown; the other keys in each map are kept for the click
		// handler.
		simpleAdapter = new SimpleAdapter(this, statusList, R.layout.egame_friend_status_item, new String[] { "name", "status" },
				new int[] { R.id.egame_statues_name, R.id.egame_friend_status });
		listView.setAdapter(simpleAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, Object> map = statusList.get(position);
				// 2~7为游戏相关动态，1为个人动态
				if (!"1".equals(map.get("type"))) {
					// Only name and id are passed, so the detail intent carries no picture path.
					Map<String, Object> game = new HashMap<String, Object>();
					game.put("name", map.get("objectName"));
					game.put("id", map.get("objectId"));
					Intent intent = new Intent(HisStatus.this, GameDetail.class);
					intent.putExtra("map", (Serializable) game);
					intent.putExtra("tab", "friend");
					FriendInfo.instance.addView(intent, "friend");
				}
			}
		});
		reload = (Button) footer.findViewById(R.id.egame_reload);
		reload.setOnClickListener(this);
		back.setOnClickListener(this);

		new StatusLoadTask().execute("");
		UIUtils.initFlipper(this);
	}

	public class StatusLoadTask extends AsyncTask<String, Integer, String> {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		boolean isException;

		@Override
		protected String doInBackground(String... params) {
			// userId is sent without encoding; the request asks for the first 100 entries.
			String url = Const.SERVER + "/sns-client/user/dynamics?TARGETID=" + userId + "&STARTINDEX=0&PAGESIZE=100";
			try {
				XmlBean result = HttpConnect.getHttpData(url, 5 * 1000, new String[] { "ClientDynamicMessage" });
				List<ObjBean> beans = result.getListBean().get("ClientDynamicMessage");
				for (ObjBean bean : beans) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", bean.get("nickName"));
					// Joins the comment and the time: comment "hi" with sendTime "t" shows as
					// "hi(t)".
					map.put("status", bean.get("comment") + "(" + bean.get("sendTime") + ")");
					map.put("objectId", bean.get("objectId"));
					map.put("objectName", bean.get("objectName"));
					// Kept as a string, since the click handler compares it with "1".
					map.put("type", bean.get("messageType"));
					list.add(map);
				}
			} catch (Exception e) {
				isException = true;
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (isException) {
				// Any exception switches the footer to reload; a later success appends the new
				// list.
				UIUtils.showReload(footer);
			} else if (list.size() < 1) {
				UIUtils.showNoDataTip(footer, "Ta还没有任何动态。");
			} else {
				statusList.addAll(list);
				simpleAdapter.notifyDataSetChanged();
				// Once the footer is gone the reload button goes with it, so no further load can
				// append duplicates.
				listView.removeFooterView(footer);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			// A missing or other "tab" value pops the friend stack.
			String tab = getIntent().getStringExtra("tab");
			if ("current".equals(tab)) {
				CurrentGame.instance.popView();
			} else {
				FriendInfo.instance.popView();
			}
		} else if (v == reload) {
			UIUtils.showloading(footer);
			new StatusLoadTask().execute("");
		}
	}
}
