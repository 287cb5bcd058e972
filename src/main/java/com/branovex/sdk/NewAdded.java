/*
 * Shows a paged list of games. The "which_str" extra picks the source: new arrivals, charts, a
 * developer's other games, or a URL passed in directly. getData sets the title and builds topUrl
 * from page and boardtype. ObjBeanTask fetches topUrl, appends the rows to new_games and starts
 * GotGameIconTask, which downloads missing "picPath" bitmaps into each row's "icon" slot.
 * Scrolling to the bottom advances page and fetches again; choosing a chart sort resets page and
 * the list. new_games is shared by the adapter, both tasks, the click handler and onDestroy, which
 * recycles the downloaded bitmaps.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.control.Consistance;
import com.branovex.sdk.model.SpinnerControl;
import com.branovex.sdk.model.SpinnerDelListen;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewAdded extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	// data and view
	private static final String LOG_TAG = "NewAdded";

	private ImageButton added_back_btn;

	private ListView new_added_list;

	private Button reload;

	private NewAddedAdapter new_added_adapter;

	private List<ObjBean> new_games;

	private TextView spinners;

	private SpinnerControl sc;
	public Bitmap defaultIcon = Home.icon;
	/**
	 * The chart sort chosen in the spinner plus one, sent with the charts URL.
	 */
	private int boardtype = 1;

	/**
	 * Host whose view stack the back button pops.
	 */
	private More more_me;

	private String iden_str;// list kind taken from the intent

	/**
	 * Read by each ObjBeanTask on its background thread, so getData must set it before every
	 * execute.
	 */
	private String topUrl;

	private int page = 1; // each request 10 of the item

	/**
	 * Start time of the latest icon task; older icon tasks stop once it changes.
	 */
	private long taskId = 0;

	LinearLayout footer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_new_add);
		topUrl = "";
		iden_str = "";
		more_me = More.instance;
		// resolver the intent data to decide which kind of data should be
		// loading
		// from http, and show the title on the view
		topUrl = getData();
		initView();
		
		// The task reads topUrl, so it starts only after getData has set it.
		new ObjBeanTask().execute("");// excute the new task to get the data
										// from http
		UIUtils.initFlipper(this);		
		// Logs free memory now; onDestroy logs again after recycling bitmaps so the two figures
		// can be compared.
		displayBriefMemory(0);

	}

	/**
	 * Sets the title and returns the URL for the kind in "which_str". "add" and "other" also hide
	 * the sort bar. Each URL asks for 10 items, using the current page and, for charts, boardtype.
	 */
	public String getData() {
		String newAddUrl;
		iden_str = getIntent().getStringExtra("which_str");
		if (iden_str.equals("add")) {
			// top title and this value of url changeed
			((FrameLayout) findViewById(R.id.egame_sort_top_charts))
					.setVisibility(View.GONE);
			((TextView) findViewById(R.id.egame_biao_tile)).setText("新品上架");
			newAddUrl = ServiceUrls.getNewAddUrl(page, 10);
		} else if (iden_str.equals("charts")) {
			((TextView) findViewById(R.id.egame_biao_tile)).setText("热门榜单");
			newAddUrl = ServiceUrls.getTopGameUrl(page, 10, boardtype);
		} else if (iden_str.equals("other")) {
			((FrameLayout) findViewById(R.id.egame_sort_top_charts))
					.setVisibility(View.GONE);
			((TextView) findViewById(R.id.egame_biao_tile)).setText("开发者其它作品");
			newAddUrl = ServiceUrls.getOtherGameUrl(Const.GAMEID, page, 10);
		} else {
			// Any other value is used as the URL itself, so page and boardtype have no effect on
			// it.
			newAddUrl = iden_str;
		}

		return newAddUrl;
	}

	public void initView() {
		footer = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.egame_progress_small, null);
		footer.setGravity(Gravity.CENTER);
		reload = (Button) footer.findViewById(R.id.egame_reload);
		reload.setOnClickListener(this);

		added_back_btn = (ImageButton) findViewById(R.id.egame_added_back_btn);
		added_back_btn.setOnClickListener(this); // add the listener
		new_added_list = (ListView) findViewById(R.id.egame_new_added_list);

		// Added before setAdapter, since older ListView versions accept footers only before an
		// adapter is set; false keeps the footer from being clicked.
		new_added_list.addFooterView(footer, null, false);

		// The adapter keeps this same list object, so the list is cleared and appended to but
		// never replaced.
		new_games = new ArrayList<ObjBean>();
		new_added_adapter = new NewAddedAdapter(new_games);
		new_added_list.setOnScrollListener(this);// add the listener
		new_added_list.setAdapter(new_added_adapter);
		new_added_list.setOnItemClickListener(this);
		spinners = (TextView) findViewById(R.id.egame_spinner_topcharts);
		sc = new SpinnerControl(getResources().getStringArray(
				R.array.egame_top_charts_sort), spinners, this, "topcharts",
				"0");
		sc.setSpinnerDelListten(new SpinnerDelListen() {
			@Override
			public void spinnerDel(String spinnerName, int position) {
				// For example, spinner position 0 gives boardtype 1, the field's starting value.
				boardtype = position + 1;
				new_games.clear();
				// Clearing the rows and resetting page makes the new sort start from its first
				// page.
				page = 1;
				iden_str = "charts";
				UIUtils.showloading(footer);
				// A successful load removes the footer, so it is added back here to show the
				// loading state; one still attached (a load failed or runs) is taken off first.
				new_added_list.removeFooterView(footer);
				new_added_list.addFooterView(footer, null, false);
				topUrl = getData();// url 已经改变啦
				new ObjBeanTask().execute("");
			}
		});

	}

	@Override
	public void onClick(View view) {
		if (view == added_back_btn) {
			// When Consistance says the target is another product, Home is finished instead of
			// popping a view.
			if (Consistance.DIRECTTARGET == Consistance.OTHER_PRODUCT) {
				Home.instance.finish();
			}else{
				// Coming from the "mygame" tab, the "me" tab is first switched to MyGame, then
				// this view is popped from more_me.
				if("mygame".equals(getIntent().getStringExtra("tab"))){
					Intent intent = new Intent(NewAdded.this,MyGame.class);
					intent.putExtra("tab", "newadd");
					Home.instance.switchTab("me", intent);
				}
				int size = more_me.popView();
				// popView returned 1, so the "more" flag is stored as true in the host's
				// preferences.
				if(size==1){
					more_me.sharedPreferences.edit().putBoolean("more", true).commit();
				}
			}
		} else if (view == reload) {
			UIUtils.showloading(footer);
			topUrl = getData(); // 刷新重新获取url
			// Reload repeats the current page; new_games is kept and the new rows are appended.
			new ObjBeanTask().execute("");
		}

	}

	class ObjBeanTask extends AsyncTask<String, Integer, List<ObjBean>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<ObjBean> doInBackground(String... params) {
			String[] listTag = new String[] { "ClientGameProductBean" };
			List<ObjBean> list = null;
			try {
				// A 20 second timeout; any exception leaves list null, which onPostExecute turns
				// into the reload button.
				list = HttpConnect.getHttpData(topUrl,
						20 * 1000, listTag).getListBean().get(listTag[0]);
			} catch (Exception e) {			
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<ObjBean> result) {
			super.onPostExecute(result);
			if (result == null) {
				UIUtils.showReload(footer);
			} else if (result.size() == 0) {
				// For the three known kinds an empty result shows that kind's message and removes
				// the footer; for a direct URL the footer is left as it is.
				if ("add".equals(iden_str)) {
					((TextView) findViewById(R.id.egame_show_content))
							.setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.egame_show_content))
							.setText("暂无新品上架，敬请期待！");
					new_added_list.removeFooterView(footer);
				} else if ("charts".equals(iden_str)) {
					((TextView) findViewById(R.id.egame_show_content))
							.setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.egame_show_content))
							.setText("榜单暂无内容，敬请期待！");
					new_added_list.removeFooterView(footer);
				} else if ("other".equals(iden_str)) {
					((TextView) findViewById(R.id.egame_show_content))
							.setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.egame_show_content))
							.setText("暂无其它作品，敬请期待!");
					new_added_list.removeFooterView(footer);
				}

			} else {
				// A non-empty result is appended: a next page goes below the rows shown.
				new_games.addAll(result);
				new_added_list.removeFooterView(footer);
				new_added_adapter.notifyDataSetChanged();
				// Each page starts a new icon task, and its start time ends the previous task's
				// loop.
				new GotGameIconTask().execute("");
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only rows that received a downloaded picture are recycled; rows still without an icon
		// are skipped.
		for (ObjBean obj : new_games) {
			Object o = obj.getObj("icon");
			if (o != null) {
				((Bitmap) o).recycle();
			}
		}
		displayBriefMemory(1);

	}

	public void displayBriefMemory(int tag) {
		final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		if(tag==0){
			// availMem is in bytes, and a shift by 10 gives kilobytes: 524288000 >> 10 prints
			// 512000k.
			Log.i(LOG_TAG, "图片回收前，系统剩余内存:" + (info.availMem >> 10) + "k");
		} else {
			Log.i(LOG_TAG, "图片回收后，系统剩余内存:" + (info.availMem >> 10) + "k");
		}
		Log.i(LOG_TAG, "系统剩余内存:" + (info.availMem >> 10) + "k");
		
		Log.i(LOG_TAG, "系统是否处于低内存运行：" + info.lowMemory);
		Log.i(LOG_TAG, "当系统剩余内存低于" + info.threshold + "时就看成低内存运行");
	}

	class NewAddedAdapter extends BaseAdapter {

		List<ObjBean> games;

		public NewAddedAdapter(List<ObjBean> games) {
			// The adapter stores the activity's list itself, not a copy.
			this.games = games;
		}

		@Override
		public int getCount() {
			return games.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position rather than the row; code in this file reads new_games
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ObjBean game = games.get(position);
			LinearLayout item = (LinearLayout) LayoutInflater.from(
					NewAdded.this).inflate(R.layout.egame_top_charts_row, null);
			((TextView) item.findViewById(R.id.egame_game_name))
					.setText(game.get("productName"));
			((TextView) item.findViewById(R.id.egame_game_down)).setText("下载次数:"
					+ game.get("counts"));
			((TextView) item.findViewById(R.id.egame_game_evluate))
					.setText("评论次数:" + game.get("commentTimes"));
			// A downloaded picture becomes the row background; otherwise the default drawable is
			// decoded for the row.
			if (game.getObj("icon") != null) {
				BitmapDrawable bd = new BitmapDrawable((Bitmap) game
						.getObj("icon"));
				((LinearLayout) item.findViewById(R.id.egame_game_pic_view))
						.setBackgroundDrawable(bd);
			} else {
				Bitmap icon = BitmapFactory.decodeResource(getResources(),
						R.drawable.egame_game_default);
				BitmapDrawable bd = new BitmapDrawable(icon);
				((LinearLayout) item.findViewById(R.id.egame_game_pic_view))
						.setBackgroundDrawable(bd);
			}
			String star_num = game.get("score");
			// Null, empty or "0" show the empty star, and "1" to "5" show the matching drawable.
			// Any other value leaves the layout's own background.
			if (star_num==null||star_num.equals("")) {
				((TextView) item.findViewById(R.id.egame_game_star_view))
						.setBackgroundResource(R.drawable.egame_star);
			}else{
				if (star_num.equals("1")) {
					((TextView) item.findViewById(R.id.egame_game_star_view))
							.setBackgroundResource(R.drawable.egame_star1);
				} else if (star_num.equals("2")) {
					((TextView) item.findViewById(R.id.egame_game_star_view))
							.setBackgroundResource(R.drawable.egame_star2);
				} else if (star_num.equals("3")) {
					((TextView) item.findViewById(R.id.egame_game_star_view))
							.setBackgroundResource(R.drawable.egame_star3);
				} else if (star_num.equals("4")) {
					((TextView) item.findViewById(R.id.egame_game_star_view))
							.setBackgroundResource(R.drawable.egame_star4);
				} else if (star_num.equals("5")) {
					((TextView) item.findViewById(R.id.egame_game_star_view))
							.setBackgroundResource(R.drawable.egame_star5);
				} else if (star_num.equals("0")) {
					((TextView) item.findViewById(R.id.egame_game_star_view))
							.setBackgroundResource(R.drawable.egame_star);
				}
			}
			((Button) item.findViewById(R.id.egame_game_free_btn))
					.setText(game.get("payName"));
			
			return item;
		}
		
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(NewAdded.this, GameDetail.class);
		// The footer is not clickable, so position always indexes a row of new_games.
		ObjBean obj = new_games.get(position);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", obj.get("productId"));
		map.put("name", obj.get("productName"));
		map.put("picPath", obj.get("picPath"));
		// HashMap is Serializable, so the cast lets the map travel as one extra along with the
		// kind and tab.
		intent.putExtra("map", (Serializable) map);
		intent.putExtra("iden", iden_str);
		intent.putExtra("tab", "my_more");
		// The detail view opens inside Home's "more" tab instead of through startActivity.
		Home.instance.switchTab("more", intent);
	}

	public class GotGameIconTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			long id = System.currentTimeMillis();
			taskId = id;
			List<ObjBean> cacheList = new ArrayList<ObjBean>();
			cacheList.addAll(new_games);
			for (ObjBean game : cacheList) {
				// a newer icon task has started, so this one stops
				if (id != taskId) {
					break;
				}
				// A failed download is dropped silently and leaves "icon" null, so the next icon
				// task tries it again.
				if (game.getObj("icon") == null) {
					try {
						Bitmap bm = HttpConnect.getHttpBitmap(game.get(
								"picPath"));
						game.putObj("icon", bm);
						publishProgress(0);
					} catch (Exception e) {	}
				} else {
					L.d("PIC", "NO USE");
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			new_added_adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Paging is decided only when the scroll state changes, so this callback does nothing.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A next page is requested only when the list is non-empty, the last row is visible, and
		// the rows fill page * 10 (a shown page removes the footer). For example, page 2 is
		// requested once page 1 shows 10 rows; its URL is built for the new page.
		if (new_games.size() > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& view.getCount() >= page * 10) {
			// page is advanced before the fetch, so if page 2 fails, reload calls getData with
			// page 2 and asks for it again.
			page++;
			topUrl = getData();
			new ObjBeanTask().execute("");
		}

	}

}
