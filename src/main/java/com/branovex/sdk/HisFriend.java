/*
 * Shows a grid of the friends of the user whose id arrives in the intent. FriendLoadTask fetches
 * up to 100 friends, and the load container shows progress, reload or a no-data tip. On success
 * the rows go into friendList and BitmapTask starts. BitmapTask walks the rows, downloading an
 * icon for each one that still holds the placeholder, and refreshes the grid after each download.
 * Tapping a cell either switches to the "me" tab when it is the current user or pushes
 * FriendDetail onto FriendInfo's stack.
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
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 显示他的好友
 * 
 */
public class HisFriend extends Activity implements View.OnClickListener {
	private static final String TAG = "HisFriend";
	GridView friendGridView;
	Button back;
	FriendAdapter friendAdapter;
	// 头像为空的情况下就用这个
	private Bitmap touxiang;
	List<Map<String, Object>> friendList = new ArrayList<Map<String, Object>>();
	private String name;
	private String userId;
	private LinearLayout load;
	private LinearLayout loadLayout;
	Button reload;
	/**
	 * Token naming the newest BitmapTask. Each run stores its start time here, and an older run
	 * stops at its next loop check. For example, run A stores 1000, run B later stores 1500, and A
	 * sees 1500 != 1000 and stops. Two runs started in the same millisecond share a token and both
	 * continue.
	 */
	private long taskId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egame_his_g_f_c_h);
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		userId = intent.getStringExtra("id");

		back = (Button) findViewById(R.id.egame_back);
		friendGridView = (GridView) findViewById(R.id.egame_friend_gridview);
		friendAdapter = new FriendAdapter();
		friendGridView.setAdapter(friendAdapter);
		back.setOnClickListener(this);
		touxiang = Home.touxiang;
		load = (LinearLayout) findViewById(R.id.egame_load);

		loadLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.egame_progress_small, null);
		reload = (Button) loadLayout.findViewById(R.id.egame_reload);
		load.addView(loadLayout);

		reload.setOnClickListener(this);

		new FriendLoadTask().execute("");

		UIUtils.initFlipper(HisFriend.this);
	}

	public String getTab() {
		String result = "";
		Intent intent = getIntent();
		if (intent != null) {
			String tab = intent.getStringExtra("tab");
			if (tab != null) {
				result = tab;
			}
		}
		return result;
	}

	public class BitmapTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			long id = System.currentTimeMillis();
			taskId = id;
			List<Map<String, Object>> cacheList = new ArrayList<Map<String, Object>>();

			// Iterates a snapshot so the UI thread can append to friendList without breaking this
			// iterator. The maps are shared, so icons written here appear in the grid.
			cacheList.addAll(friendList);
			Iterator<Map<String, Object>> it = cacheList.iterator();

			while (it.hasNext() && (taskId == id)) {
				Map<String, Object> map = it.next();
				try {
					System.out.println(map.get("icon"));
					// The reference check skips rows that already have a downloaded icon.
					if (map.get("icon") == touxiang) {
						System.out.println("download bitmap");
						Bitmap icon = HttpConnect.getHttpBitmap(ServiceUrls.getUserIconUrl((String) map.get("id")));

						map.put("icon", icon);
						// The grid refreshes after each icon, so pictures appear one at a time.
						publishProgress(0);
					}
				} catch (Exception e) {
					// A failed download leaves the placeholder in place and moves on to the next
					// row.
					Log.e(TAG, "exception", e);
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			friendAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加载数据的任务
	 * 
	 */
	public class FriendLoadTask extends AsyncTask<String, Integer, String> {
		private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		private boolean isException;

		@Override
		protected String doInBackground(String... params) {

			// Only the first page is requested, starting at 0 and holding up to 100 friends.
			String url = Const.SERVER + "/sns-client/user/friends?TARGETID=" + userId + "&STARTINDEX=0&PAGESIZE=100";

			try {
				XmlBean result = HttpConnect.getHttpData(url, 5 * 1000, new String[] { "ClientUserBean" });
				List<ObjBean> beans = result.getListBean().get("ClientUserBean");
				for (ObjBean bean : beans) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", bean.get("nickName"));
					map.put("sex", bean.get("userGender"));
					map.put("level", bean.get("userGade"));
					map.put("sort", bean.get("redundance"));
					map.put("city", bean.get("userCity"));
					map.put("id", bean.get("userId"));
					map.put("status", bean.get("userOnlineStatus"));
					// Every row starts with the placeholder, which is exactly what BitmapTask
					// looks for.
					map.put("icon", touxiang);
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
			// An error shows reload and an empty list shows the tip, both inside loadLayout.
			// Success removes loadLayout from the container altogether.
			if (isException) {
				UIUtils.showReload(loadLayout);
			} else {
				if (list.size() < 1) {
					UIUtils.showNoDataTip(loadLayout, "Ta还没有好友。");
				} else {
					load.removeAllViews();
					friendList.addAll(list);
					friendAdapter.notifyDataSetChanged();

					new BitmapTask().execute("");
				}
			}
		}
	}

	public class FriendAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return friendList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the row. getView reads friendList directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new cell is inflated on every call and convertView is ignored, so no state carries
			// over between cells.
			LinearLayout gridview = (LinearLayout) LayoutInflater.from(HisFriend.this).inflate(R.layout.egame_friend_info_gridview, null);
			// 获取图标
			LinearLayout pic = (LinearLayout) gridview.findViewById(R.id.egame_pic);
			TextView edge = (TextView) gridview.findViewById(R.id.egame_edage);
			edge.setVisibility(View.VISIBLE);
			// 获取文本
			TextView text = (TextView) gridview.findViewById(R.id.egame_text);
			// 设置图片
			BitmapDrawable bd = new BitmapDrawable(((Bitmap) friendList.get(position).get("icon")));
			pic.setBackgroundDrawable(bd);
			text.setText((String) friendList.get(position).get("name"));
			gridview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 玩家点击的是自己的情况下
					String friendId = friendList.get(position).get("id").toString();
					// The current user's own entry switches to the "me" tab instead of opening a
					// detail page.
					if (friendId.equals(Const.USERID)) {
						Home.instance.switchTab("me", MyInfoHome.class);
					} else {
						Intent intent = new Intent(HisFriend.this, FriendDetail.class);
						intent.putExtra("tab", "HisFriend");
						intent.putExtra("map", (Serializable)friendList.get(position));
						FriendInfo.instance.addView(intent, "friend");

					}
				}
			});

			return gridview;
		}

	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			// Chooses the stack to pop from the "tab" extra, the same way as in HisComments.
			if (getTab().equals("current")) {
				Log.i("CCC", "ppppp");
				CurrentGame.instance.popView();
			}else{
				FriendInfo.instance.popView();
			}
		} else if (v == reload) {
			UIUtils.showloading(loadLayout);
			new FriendLoadTask().execute("");
		}
	}
}
