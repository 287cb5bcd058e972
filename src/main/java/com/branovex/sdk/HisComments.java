/*
 * Lists the comments that the user whose id arrives in the intent has posted, each showing a name,
 * time, star score and text. onCreate builds the list with a footer that shows progress and starts
 * FriendCommentLoadTask. That task fetches the comments, appends them to the shared
 * hisCommentsList, removes the footer and starts BitmapTasks. BitmapTasks downloads that one
 * user's icon and puts it into every row. The back button pops a view stack in CurrentGame or
 * FriendInfo, chosen by the "tab" extra, and the reload button runs the loader again.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.BitmapViewBinder;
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
 * 他的评论
 * 
 */
public class HisComments extends Activity implements View.OnClickListener {
	private static final String TAG = "HisComments";

	/**
	 * Backing list shared by the adapter, the item click handler and both tasks. getView calls
	 * toString on each row's name, time, content and stars, and casts icon to Bitmap, so every row
	 * map must carry those keys with suitable values.
	 */
	List<Map<String, Object>> hisCommentsList = new ArrayList<Map<String, Object>>();
	Button back;
	ListView listView;
	// 加载更多用的
	LinearLayout footer;
	Button reload;

	SimpleAdapter simpleAdapter;
	// 图片设置
	Bitmap defaultIcon;
	String name;
	long taskId;
	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		userId = intent.getStringExtra("id");

		setContentView(R.layout.egame_his_comments);

		back = (Button) findViewById(R.id.egame_back);

		listView = (ListView) findViewById(R.id.egame_his_comments_list);
		// This one footer first shows progress, then either the reload button or the no-data tip.
		// It stays in the list until a load succeeds.
		footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.egame_progress_small, null);
		footer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		// 加载更多流程
		listView.addFooterView(footer, null, false);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(HisComments.this, GameDetail.class);
				// The footer sits after the items and cannot be clicked, so position indexes
				// hisCommentsList directly.
				intent.putExtra("map", (Serializable)hisCommentsList.get(position));
				// 设置页面切换回去的页面
				intent.putExtra("tab", "HisComments");
				// Pushes the detail screen onto FriendInfo's stack under "friend". The "tab" extra
				// tells GameDetail which screen to go back to.
				FriendInfo.instance.addView(intent, "friend");

			}
		});
		simpleAdapter = new SimpleAdapter(HisComments.this, hisCommentsList, R.layout.egame_his_comments_item, new String[] { "name", "time", "stars",
				"content", "icon" }, new int[] { R.id.egame_friend_name, R.id.egame_friend_time, R.id.egame_stars, R.id.egame_comments_content,
				R.id.egame_friend_icon }){

			// Binds every field by hand, reusing convertView when the list passes one. The stars
			// value is turned into a drawable by UIUtils.showStars. The icon value must be a
			// Bitmap, either defaultIcon or the downloaded one.
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				
				View view = null;
				if (convertView == null) {
					LayoutInflater layoutInflater = (LayoutInflater) HisComments.this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = layoutInflater.inflate(R.layout.egame_his_comments_item, parent, false);
				} else {
					view = convertView;
				}				
				((TextView) view.findViewById(R.id.egame_friend_name)).setText(hisCommentsList.get(position).get("name").toString());
				((TextView) view.findViewById(R.id.egame_friend_time)).setText(hisCommentsList.get(position).get("time").toString());
				((TextView) view.findViewById(R.id.egame_comments_content)).setText(hisCommentsList.get(position).get("content").toString());
				((ImageView)view.findViewById(R.id.egame_stars)).setBackgroundDrawable(UIUtils.showStars(getResources(), hisCommentsList.get(position).get("stars").toString()));
				((ImageView) view.findViewById(R.id.egame_friend_icon)).setImageBitmap((Bitmap)hisCommentsList.get(position).get("icon"));
				return view;
			}
			
		};
		simpleAdapter.setViewBinder(new BitmapViewBinder());
		listView.setAdapter(simpleAdapter);

		reload = (Button) footer.findViewById(R.id.egame_reload);

		reload.setOnClickListener(this);
		back.setOnClickListener(this);

		// Read before the loader starts, because doInBackground puts this value into every row. If
		// Home.icon is null, rows show no image until BitmapTasks succeeds.
		defaultIcon = Home.icon;

		new FriendCommentLoadTask().execute("");

		UIUtils.initFlipper(HisComments.this);
	}

	/**
	 * 评论中的数据加载任务
	 * 
	 */
	public class FriendCommentLoadTask extends AsyncTask<String, Integer, List<Map<String, Object>>> {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		boolean isException;

		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {

			// Always asks for the first page only, starting at 0 and holding at most 100 comments.
			// No later page is ever requested.
			String url = Const.SERVER + "/sns-client/user/comment?TARGETID=" + userId + "&STARTINDEX=0&PAGESIZE=100";

			try {
				// Uses a 5-second timeout and parses only ClientUserComment elements.
				XmlBean result = HttpConnect.getHttpData(url, 5 * 1000, new String[] { "ClientUserComment" });
				List<ObjBean> beans = result.getListBean().get("ClientUserComment");
				System.out.println("his comment size:"+beans.size());
				// 如果数据在读取的过程中出现问题,则不修改任何东西
				for (ObjBean bean : beans) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", bean.get("objectName"));
					map.put("time", bean.get("submitTime"));
					map.put("stars", bean.get("score"));
					map.put("id", bean.get("objectId"));
					map.put("content", bean.get("content"));
					map.put("icon",defaultIcon);
					list.add(map);
				}

			} catch (Exception e) {
				// Set on the worker thread and read in onPostExecute on the UI thread.
				isException = true;
				e.printStackTrace();
			}

			return list;
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			// There are three outcomes: an error shows reload in the footer, an empty result shows
			// the no-data tip, and anything else appends the rows. Reload is only offered after an
			// error, and nothing is appended in that case, so a retry cannot duplicate rows.
			if (isException) {
				UIUtils.showReload(footer);
			} else {
				if (list.size() < 1) {
					UIUtils.showNoDataTip(footer, "Ta还没有评论过任何游戏。");
				} else {

					hisCommentsList.addAll(list);

					simpleAdapter.notifyDataSetChanged();
					listView.removeFooterView(footer);

					// 启动图片加载线程
					new BitmapTasks().execute("");

				}
			}
		}
	}

	/**
	 * Falls back to "" when there is no intent or no "tab" extra, so the equals check in onClick
	 * never sees null.
	 */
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

	/**
	 * 获取用户头像并设置到所有评论项上的任务
	 * 
	 */
	class BitmapTasks extends AsyncTask<String, Integer, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... params) {
			// A single URL built from userId, so every comment row ends up with the same picture.
			String url = ServiceUrls.getUserIconUrl(userId);
			Bitmap bitmap = null;
			try {
				bitmap = HttpConnect.getHttpBitmap(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// When the download fails and returns null, rows keep defaultIcon.
			if (result != null) {
				// The copy holds the same map objects as hisCommentsList, so putting the icon into
				// them updates the displayed rows. The copy only separates iteration from the
				// backing list.
				List<Map<String, Object>> cacheList = new ArrayList<Map<String, Object>>();
				cacheList.addAll(hisCommentsList);

				Iterator<Map<String, Object>> it = cacheList.iterator();
				while (it.hasNext()) {
					it.next().put("icon", result);
				}

				// The adapter refresh goes through onProgressUpdate instead of a direct call.
				publishProgress(0);
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			simpleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			// An exact "current" value pops CurrentGame's stack. Anything else, including "", pops
			// FriendInfo's.
			if (getTab().equals("current")) {
				CurrentGame.instance.popView();
			}else{
				FriendInfo.instance.popView();
			}
		} else if (v == reload) {
			UIUtils.showloading(footer);
			new FriendCommentLoadTask().execute("");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared list so the row maps and their bitmaps are no longer held by this
		// activity.
		hisCommentsList.clear();
	}
}
