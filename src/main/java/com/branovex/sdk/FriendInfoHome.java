/*
 * Runs a three-tab friends screen: a paged friend grid, a paged list of friend status messages and
 * a grid of people the user may know. Each tab's data comes from an AsyncTask that fetches XML
 * over HTTP in the background, builds one map per entry holding the shared default avatar
 * touxiang, and appends the maps to an activity-level list on the UI thread; the adapters read
 * those lists directly. A BitmapTask then swaps default avatars for downloaded rounded icons, and
 * the shared taskId makes an older BitmapTask stop once a newer one starts. The friend grid loads
 * in onCreate, while the other two tabs load on their first click. A delete-friend broadcast
 * reloads the friend and status lists through the handler. Page numbers and totals live in fields
 * that the tasks read when they run, so callers set them before calling execute.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.ui.MyGridViewFooter;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ImageUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友首页：好友列表、好友动态、可能认识的人
 */
public class FriendInfoHome extends Activity implements OnClickListener {

	/**好友列表的按钮**/
	private Button friendListButton;
	/**好友动态的按钮**/
	private Button friendStatusButton;
	/**可能认识的人的按钮**/
	private Button friendKnowButton;
	/**
	 * Opens FindFriend and passes the current tabTag so the new screen knows which tab it was
	 * opened from.
	 */
	private Button findFriend;
	/**GridView的最后一项布局**/
	public MyGridViewFooter grid_footer;

	/**好友列表的布局**/
	public LinearLayout friendListLayout;
	/**好友数量**/
	public TextView friendNum;

	/**好友动态的列表**/
	private ListView friendStatusListView;

	/**展示好友动态的数量如：获得3条好友动态**/
	private TextView friendStatusNum;
	/**好友动态的布局**/
	public LinearLayout friendStatusLayout;
	/**加载时候显示的动画的布局**/
	public LinearLayout loadLayout;

	/**
	 * Clears the friend grid and reloads it from page 1; it is hidden when the first page comes
	 * back empty.
	 */
	private Button refreshFriend;
	/**已加载数目与总数不一致时加载时候显示的动画**/
	public LinearLayout footer;
	/**好友列表的GridView**/
	private GridView friendGridView;
	/**好友列表的适配器**/
	public FriendAdapter friendAdapter;
	/**可能认识的人的适配器**/
	public FriendAdapter mayKnowAdapter;

	/**
	 * Start time in milliseconds of the newest BitmapTask; each running BitmapTask compares its
	 * own id with this value before every download and stops its loop once they differ.
	 */
	private long taskId;

	/**好友列表加载失败时的重新加载按钮**/
	public Button reload;

	/**
	 * Registered in onCreate and unregistered in onDestroy; each broadcast it receives is passed
	 * to handler, which reloads the lists.
	 */
	private DelFriendReceiver delFriendReceiver;

	/**可能认识的人加载失败时的重新加载按钮**/
	public Button mayKnowReload;

	private static final String LOG_TAG = "FriendInfoHome";

	/**当前显示的好友数目**/
	public int size = 0;

	/**默认头像**/
	public Bitmap touxiang;

	/**好友动态的适配器**/
	public FriendStatusAdapter statusAdapter;
	public int gridViewState = 0;
	/**tab标记（0好友列表 1好友动态 2可能认识的人）**/
	public int tabTag = 0;
	/**标签按钮的集合**/
	private List<View> tabButtons;
	/**
	 * Returned by UIUtils.initButtonState for the friend list button and handed back to
	 * UIUtils.buttonStateChange on each tab click.
	 */
	private ViewTreeObserver.OnPreDrawListener preDrawListener;

	/**
	 * Container of the may-know tab; onClick makes it visible only when tabTag becomes 2.
	 */
	public LinearLayout friendListLayout2;

	/**服务器返回的总数**/
	public String counts = "0";
	/**
	 * Total number of status messages as reported by the server's "counts" field, with an empty
	 * value stored as "0"; it is parsed with Integer.parseInt when isLoadOvers is set.
	 */
	public String statusCounts = "0";

	/**可能认识的人的GridView**/
	public GridView friendGridView2;
	/**可能认识的人的数量**/
	public TextView friendNum2;
	/**
	 * Holds loadLayout while the first friend page loads; it is emptied once a page arrives, and
	 * refreshFriend adds loadLayout back.
	 */
	public LinearLayout friendListLoad;
	/**可能认识的人的加载布局**/
	public LinearLayout friendListLoad2;

	/**
	 * Progress layout placed in friendListLoad2; its reload button is mayKnowReload.
	 */
	public LinearLayout loadLayout2;
	/**
	 * Opens EditAccount through FriendInfo.instance.addView with tab "friend".
	 */
	public View xianzaijiuqu;
	/**
	 * Opens FindFriend with tab "ziji" through FriendInfo.instance.addView.
	 */
	public View yaoqinghaoyou;

	/** 首次加载标识 */
	public boolean isFirstLoadStatus = false;
	/**
	 * Set on the first click of the may-know tab so that switching tabs starts MayBeKnowTask only
	 * once; later loads come from the refresh view or the reload button.
	 */
	public boolean isFirstLoadMay = false;
	/**
	 * One map per friend with keys name, online, sex, level, sort, city, id, icon and status, in
	 * display order; FriendAdapter index 0 and BitmapTask "friendlist1" both read it.
	 */
	public List<Map<String, Object>> friendList = new ArrayList<Map<String, Object>>();
	/**
	 * Friends requested per page, and the step used by the grid's scroll check and by the page
	 * caps in FriendInfoLoadTask.
	 */
	private static final int FRIEND_SIZE = 18;

	/**
	 * Page to request when the footer cell is tapped; FriendInfoLoadTask sets it whenever a page
	 * after the first fails.
	 */
	public int failedPage = 2;
	/**
	 * Status entries in display order, each with keys name, time, status, icon, id, objectId,
	 * objectName and type.
	 */
	public List<Map<String, Object>> friendStatusList = new ArrayList<Map<String, Object>>();
	/**
	 * Copy of page 1 from the first status load, kept as the baseline for counting new entries on
	 * later page 1 loads.
	 */
	public List<Map<String, Object>> firstStatusPage = new ArrayList<Map<String, Object>>();

	/**
	 * Clears the may-know grid and runs MayBeKnowTask again.
	 */
	public View egame_refresh_friend_keneng;

	/**
	 * Clears the status list and reloads it from page 1.
	 */
	public View egame_refresh_friend_status;
	/**当前加载的好友动态的页数**/
	public int status_page = 1;
	/**
	 * When true, scrolling to the bottom of the status list requests no further page; it is
	 * recomputed after each successful page.
	 */
	public boolean isLoadOvers = false;

	/**已有好友动态的加载动画的重试按钮**/
	public Button statusReload;
	/**
	 * One map per suggested person with keys name, online, id, icon and status; MayBeKnowTask
	 * keeps it at MAY_KNOW_NUM entries or fewer.
	 */
	public List<Map<String, Object>> mayKnowList = new ArrayList<Map<String, Object>>();

	/**
	 * Shown when the may-know request succeeds with no people, and hidden on success with people
	 * or on failure.
	 */
	public View mayKnowEmptyTip;

	/**
	 * Shown in place of the grid when the first friend page succeeds but is empty.
	 */
	public View friendEmptyTip;

	/**
	 * Decoded once in initView and put on the online marker of any grid cell whose "online" value
	 * is not "0".
	 */
	public Bitmap onlineIcon = null;

	/**
	 * Count of suggestions requested from the server and the upper limit for mayKnowList.
	 */
	private static final int MAY_KNOW_NUM = 40;
	public String FRIEND_TOTAL = "0";

	/**加载第几页好友列表**/
	public int friend_page = 1;
	/**计算新好友动态条数时用的位置**/
	public int last = -1;
	public int first = -1;

	/**
	 * Intent action that DelFriendReceiver listens for; a broadcast with this action reloads the
	 * friend and status lists.
	 */
	public static final String DEL_FRIEND_RECEIVER = "com.branovex.sdk.delfriend";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_friend_info_home);
		UIUtils.initFlipper(this);

		// The views initView looks up come from the layout set just above, so this call has to
		// follow setContentView.
		initView();
		// Only the friend grid loads now; the status and may-know tabs wait for their first click
		// in onClick.
		new FriendInfoLoadTask().execute("");
		delFriendReceiver = new DelFriendReceiver();
		registerReceiver(delFriendReceiver, new IntentFilter(DEL_FRIEND_RECEIVER));

	}

	private void initView() {
		// Inflated once and reused by FriendAdapter index 0 as the grid's last cell, which shows
		// loading, retry or more-to-come state.
		grid_footer = (MyGridViewFooter) LayoutInflater.from(this).inflate(R.layout.egame_gridview_item_footer, null);
		grid_footer.initMyGridViewFooter();
		onlineIcon = BitmapFactory
				.decodeResource(getResources(), R.drawable.egame_zaixian);

		friendListButton = (Button) findViewById(R.id.egame_friend_list_button);
		friendStatusButton = (Button) findViewById(R.id.egame_friend_status_button);
		friendKnowButton = (Button) findViewById(R.id.egame_friend_know_button);

		findFriend = (Button) findViewById(R.id.egame_find_friend);
		findFriend.setOnClickListener(this);
		friendListButton.setOnClickListener(this);
		friendStatusButton.setOnClickListener(this);
		friendKnowButton.setOnClickListener(this);

		// Order of the tab buttons passed to UIUtils.buttonStateChange together with preDrawListener.
		tabButtons = new ArrayList<View>();
		// The tab buttons are passed together to UIUtils.buttonStateChange so that the clicked one
		// is shown as selected.
		tabButtons.add(friendKnowButton);
		tabButtons.add(friendListButton);
		tabButtons.add(friendStatusButton);
		tabTag = 0;
		// Marks the friend list button as selected at start, to match tabTag 0.
		preDrawListener = UIUtils.initButtonState(friendListButton);
		// Every new entry map starts with this same Bitmap as its icon. BitmapTask compares by
		// reference to find icons still to download, and recycleBitmap compares the same way to
		// skip it.
		touxiang = Home.touxiang;
		initFriendList();

		initFriendStatus();

		initUnknowFriend();
	}

	private void initFriendList() {
		friendListLayout = (LinearLayout) findViewById(R.id.egame_friend_list);
		friendListLoad = (LinearLayout) findViewById(R.id.egame_load);

		loadLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.egame_progress_small, null);
		reload = (Button) loadLayout.findViewById(R.id.egame_reload);
		friendListLoad.addView(loadLayout);
		friendGridView = (GridView) findViewById(R.id.egame_friend_gridview);
		friendNum = (TextView) findViewById(R.id.egame_friend_num);
		refreshFriend = (Button) findViewById(R.id.egame_refresh_friend);
		// Resets the page, the total and the shown count before loading again, because
		// FriendInfoLoadTask reads friend_page and uses counts when capping page 1.
		refreshFriend.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				size = 0;
				counts = "0";
				friend_page = 1;
				friendNum.setText(getString(R.string.egame_friend_num, size));
				friendList.clear();
				friendAdapter.notifyDataSetChanged();
				// loadLayout is removed before it is added again, since a view that still has a
				// parent cannot be added a second time.
				friendListLoad.removeAllViews();
				friendListLoad.addView(loadLayout);
				new FriendInfoLoadTask().execute("");
			}
		});
		friendNum.setText(getString(R.string.egame_friend_num, 0));

		friendAdapter = new FriendAdapter(0);
		friendGridView.setOnScrollListener(new OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (friendList.size() > 0) {
					// getCount includes the footer cell. Example: 18 friends give 19, and 19 >= 1
					// * 18 requests page 2 once the footer is the last visible cell. friend_page
					// then becomes 2 before the page arrives, so scrolling again meets 19 < 36 and
					// starts no second request.
					if (view.getLastVisiblePosition() == view.getCount() - 1
							&& view.getCount() >= friend_page * FRIEND_SIZE) {
						grid_footer.loadingStatus(false);
						friend_page++;
						new FriendInfoLoadTask().execute("");
					}
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		friendGridView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions past the last friend are the footer cell. Tapping it retries the page
				// recorded in failedPage, which is set when a page after the first fails.
				if (position <= friendList.size() - 1) {
					Intent intent = new Intent(FriendInfoHome.this,
							FriendDetail.class);
					intent.putExtra("map", (Serializable) friendList
							.get(position));
					intent.putExtra("tab", "info");
					// The map is handed over whole, so FriendDetail gets every key this screen
					// parsed for the friend.
					Home.instance.switchTab("friend", intent);
				} else {
					grid_footer.loadingStatus(false);
					friend_page = failedPage;
					new FriendInfoLoadTask().execute("");
				}
			}
		});
		friendGridView.setAdapter(friendAdapter);
		friendGridView.setVerticalScrollBarEnabled(true);
	}

	private void initUnknowFriend() {
		// Sets up the may-know tab; its data is loaded only on the first click of that tab or by
		// refresh and reload.
		friendListLayout2 = (LinearLayout) findViewById(R.id.egame_friend_list2);
		friendListLoad2 = (LinearLayout) findViewById(R.id.egame_load2);
		egame_refresh_friend_keneng = findViewById(R.id.egame_refresh_friend_keneng);
		mayKnowEmptyTip = findViewById(R.id.egame_load3);
		friendEmptyTip = findViewById(R.id.egame_load4);
		yaoqinghaoyou = findViewById(R.id.egame_yaoqinghaoyou);
		yaoqinghaoyou
				.setBackgroundResource(R.drawable.egame_zhaopengyou_jie_selector);
		yaoqinghaoyou.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(FriendInfoHome.this,
						FindFriend.class);
				intent.putExtra("tab", "ziji");

				FriendInfo.instance.addView(intent, "friend");

			}
		});
		xianzaijiuqu = findViewById(R.id.egame_xianzaijiuqu);

		xianzaijiuqu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(FriendInfoHome.this,
						EditAccount.class);
				intent.putExtra("tab", "friend");
				FriendInfo.instance.addView(intent, "friend");
			}
		});
		friendGridView2 = (GridView) findViewById(R.id.egame_friend_gridview2);
		friendNum2 = (TextView) findViewById(R.id.egame_friend_num2);
		friendNum2.setText(getString(R.string.egame_friend_maybe_num, 0));
		mayKnowAdapter = new FriendAdapter(1);
		friendGridView2.setAdapter(mayKnowAdapter);
		friendGridView2.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(FriendInfoHome.this,
						FriendDetail.class);
				// Unlike the friend grid, this grid has no footer cell, so each position maps
				// straight to mayKnowList.
				intent.putExtra("map", (Serializable) mayKnowList
						.get(position));
				intent.putExtra("tab", "info");
				Home.instance.switchTab("friend", intent);
			}
		});

		loadLayout2 = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.egame_progress_small, null);
		mayKnowReload = (Button) loadLayout2.findViewById(R.id.egame_reload);
		friendListLoad2.addView(loadLayout2);
		egame_refresh_friend_keneng.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// loadLayout2 is removed before it is added again, which keeps it in
				// friendListLoad2 exactly once.
				friendListLoad2.removeView(loadLayout2);
				// size is shared with the friend grid's refresh handler; here it only supplies the
				// zero shown in the count text.
				size = 0;
				friendNum2.setText(getString(R.string.egame_friend_maybe_num,
						size));
				mayKnowList.clear();
				mayKnowAdapter.notifyDataSetChanged();
				friendListLoad2.addView(loadLayout2);
				new MayBeKnowTask().execute("");
			}
		});
	}

	/**
	 * Sets up the status list; its first page loads on the first click of the status tab.
	 */
	private void initFriendStatus() {
		egame_refresh_friend_status = findViewById(R.id.egame_refresh_friend_status);
		friendStatusLayout = (LinearLayout) findViewById(R.id.egame_friend_status);
		friendStatusListView = (ListView) findViewById(R.id.egame_friend_status_list);

		friendStatusNum = (TextView) findViewById(R.id.egame_friend_status_num);
		friendStatusNum.setText(getString(R.string.egame_friend_status_num, 0));

		footer = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.egame_progress_small, null);
		footer.setGravity(Gravity.CENTER);
		// The footer is added before setAdapter, as older Android versions require, and it is not
		// selectable. The refresh handler repeats this pair for the same reason.
		friendStatusListView.addFooterView(footer, null, false);
		friendStatusListView.setOnScrollListener(new OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (friendStatusList.size() > 0) {
					// view.getCount() includes the footer view. Example: 10 entries plus the
					// footer gives 11, and 11 >= 1 * 10 requests page 2 once the bottom shows.
					if ((view.getLastVisiblePosition() == view.getCount() - 1 && !isLoadOvers)
							&& view.getCount() >= status_page * 10) {
						L.d(LOG_TAG, status_page + "");
						status_page++;
						new FriendStatusTask().execute("");
					}
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		egame_refresh_friend_status.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				friendStatusList.clear();
				statusAdapter.notifyDataSetChanged();
				// Removing the footer first keeps the list at one footer when the refresh view is
				// tapped several times.
				if (friendStatusListView.getFooterViewsCount() > 0) {
					friendStatusListView.removeFooterView(footer);
				}
				friendStatusListView.addFooterView(footer, null, false);
				friendStatusListView.setAdapter(statusAdapter);
				// status_page must be reset before execute, because FriendStatusTask reads it when
				// it runs.
				status_page = 1;
				new FriendStatusTask().execute("");
			}
		});
		statusAdapter = new FriendStatusAdapter();
		friendStatusListView.setAdapter(statusAdapter);
		// A click listener is attached to this button only after a status page fails, in
		// FriendStatusTask.onPostExecute.
		statusReload = (Button) footer.findViewById(R.id.egame_reload);
	}

	/**
	 * Handles the three tab buttons, findFriend and the three reload buttons.
	 */
	public void onClick(View v) {
		if (v == friendListButton) {
			tabTag = 0;
			friendListLayout.setVisibility(View.VISIBLE);
			friendStatusLayout.setVisibility(View.GONE);
			friendListLayout2.setVisibility(View.GONE);
		} else if (v == friendStatusButton) {
			// The first visit to the tab starts the load. After that, isFirstLoadStatus stays
			// true, and the handler also sets it, so later visits show the list as it is.
			if (!isFirstLoadStatus) {
				isFirstLoadStatus = true;
				new FriendStatusTask().execute("");
			}
			tabTag = 1;
			friendListLayout.setVisibility(View.GONE);
			friendListLayout2.setVisibility(View.GONE);
			friendStatusLayout.setVisibility(View.VISIBLE);
		} else if (v == friendKnowButton) {
			if (!isFirstLoadMay) {
				isFirstLoadMay = true;
				new MayBeKnowTask().execute("");
			}
			tabTag = 2;
			friendListLayout2.setVisibility(View.VISIBLE);
			friendStatusLayout.setVisibility(View.GONE);
			friendListLayout.setVisibility(View.GONE);

		}else if (v == findFriend) {
			Intent intent = new Intent(this, FindFriend.class);
			intent.putExtra("tab", "fri_home");
			intent.putExtra("tag", tabTag);
			FriendInfo.instance.addView(intent, "friend");
		}else if (v == reload) {
			UIUtils.showloading(loadLayout);
			new FriendInfoLoadTask().execute("");
			return;
		} else if (v == mayKnowReload) {
			UIUtils.showloading(loadLayout2);
			new MayBeKnowTask().execute("");
			return;
		} else if (v == statusReload) {
			UIUtils.showloading(footer);
			new FriendStatusTask().execute("");
			return;
		}

		// Reached for the three tab buttons and findFriend; reload clicks have already returned.
		UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
	}


	/**
	 * Turns the broadcast into an empty message, so all the reload work happens in
	 * handler.handleMessage.
	 */
	class DelFriendReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs on the main thread and
	 * can touch the views and lists. The friend and status lists are both cleared and reloaded
	 * from page 1, while the may-know list is left as it is.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			friendList.clear();
			friendAdapter.notifyDataSetChanged();
			friend_page = 1;
			new FriendInfoLoadTask().execute("");
			Log.i(LOG_TAG, "new FriendInfoLoadTask()");
			friendStatusList.clear();
			statusAdapter.notifyDataSetChanged();
			status_page = 1;
			// Marks the status tab as loaded so that a later tab click does not start a second
			// FriendStatusTask next to this one.
			isFirstLoadStatus = true;
			new FriendStatusTask().execute("");

		}
	};

	protected void onDestroy() {
		super.onDestroy();
		// Downloaded icons are recycled before the lists are cleared, while the shared default
		// avatar is left alone.
		recycleBitmap(friendList);
		recycleBitmap(mayKnowList);
		recycleBitmap(friendStatusList);
		unregisterReceiver(delFriendReceiver);
	}

	protected void onResume() {
		super.onResume();

	}

	/**
	 * Recycles each non-null icon in the list but the shared default avatar, then clears the list
	 * even when it was empty.
	 */
	public void recycleBitmap(List<Map<String, Object>> list) {
		if (list.size() > 0) {
			for (Map<String, Object> map : list) {
				// The comparison is by reference, so only the shared touxiang instance is skipped,
				// and any other non-null icon in the map is recycled.
				if (map.get("icon") != null && map.get("icon") != touxiang) {
					Bitmap bitmap = (Bitmap) map.get("icon");
					bitmap.recycle();
				}
			}
		}
		list.clear();
	}

	/**
	 * adapterIndex 0 drives the friend grid, with an extra footer cell at the end, and 1 drives
	 * the may-know grid; any other value yields an empty adapter.
	 */
	public class FriendAdapter extends BaseAdapter {
		private int adapterIndex;

		public FriendAdapter(int adapterIndex) {
			this.adapterIndex = adapterIndex;
		}

		@Override
		public int getCount() {
			if (adapterIndex == 0) {
				// One more than the friend count for the footer cell; with no friends the count is
				// 1.
				return (friendList.size() + 1);
			} else if (adapterIndex == 1) {
				return mayKnowList.size();
			}
			return 0;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored and a new cell is inflated on every call, so no online marker
			// or icon carries over from another position.
			View v = null;
			if (adapterIndex == 0) {
				// With an empty friendList, position 0 gets a blank inflated cell instead of
				// grid_footer, because the branch below fills views only when friends exist.
				if (position < friendList.size()
						|| friendList.size() == 0) {
					v = LayoutInflater.from(FriendInfoHome.this).inflate(
							R.layout.egame_friend_info_gridview, null, false);
					if (friendList.size() != 0) {
						LinearLayout pic = (LinearLayout) v
								.findViewById(R.id.egame_pic);
						ImageView isOnLine = (ImageView) v
								.findViewById(R.id.egame_maybe_online);
						TextView text = (TextView) v
								.findViewById(R.id.egame_text);
						Bitmap bmp = (Bitmap) friendList
								.get(position).get("icon");
						Drawable db = new BitmapDrawable(bmp);
						pic.setBackgroundDrawable(db);
						TextView edage = (TextView) v
						.findViewById(R.id.egame_edage);
						edage.setVisibility(View.VISIBLE);
						// Any value other than "0", including a missing one, shows the online
						// marker.
						if (!"0".equals(friendList.get(position).get(
								"online"))) {
							isOnLine.setVisibility(View.VISIBLE);
							isOnLine.setImageBitmap(onlineIcon);
						}
						// Names go through Html.fromHtml, so markup in the server value is
						// rendered rather than shown as text.
						text.setText(Html.fromHtml((String) friendList
								.get(position).get("name")));
					}
				} else {
					// Positions past the last friend return the single shared grid_footer view.
					v = grid_footer;
				}
			} else {
				// may-know cells have no footer case; each position has a map in mayKnowList.
				v = LayoutInflater.from(FriendInfoHome.this).inflate(
						R.layout.egame_friend_info_gridview, null, false);
				TextView edage = (TextView) v
				.findViewById(R.id.egame_edage);
				edage.setVisibility(View.VISIBLE);
				LinearLayout pic = (LinearLayout) v.findViewById(R.id.egame_pic);
				ImageView isOnLine = (ImageView) v
						.findViewById(R.id.egame_maybe_online);
				TextView text = (TextView) v.findViewById(R.id.egame_text);
				Bitmap bmp = (Bitmap) mayKnowList.get(position).get(
						"icon");
				Drawable db = new BitmapDrawable(bmp);
				pic.setBackgroundDrawable(db);
				if (!"0".equals(mayKnowList.get(position).get("online"))) {
					isOnLine.setVisibility(View.VISIBLE);
					isOnLine.setImageBitmap(onlineIcon);
				}
				text.setText(Html.fromHtml((String) mayKnowList.get(
						position).get("name")));
			}

			return v;
		}
	}

	/**
	 * Fetches the may-know list in one request. The maps are kept in a task-local list and added
	 * to mayKnowList only in onPostExecute on the UI thread.
	 */
	public class MayBeKnowTask extends AsyncTask<String, Integer, String> {
		private boolean isException;
		/** The people found, added to the grid's list on the UI thread. */
		private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		@Override
		protected String doInBackground(String... params) {
			String url = ServiceUrls.getMaybeKnowUrl(MAY_KNOW_NUM);
			String[] listTag = new String[] { "ClientCognitionManBean" };
			try {
				XmlBean xmlBean = HttpConnect.getHttpData(url, 5000, listTag,
						null);
				Map<String, List<ObjBean>> map = xmlBean.getListBean();
				List<ObjBean> objBeanList = map.get(listTag[0]);
				// A response without the list tag leaves objBeanList null, so the loop throws and
				// the catch sends the task down the failure path.
				for (ObjBean objBean : objBeanList) {
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("name", objBean.get("userName"));
					m.put("online", objBean.get("online"));
					m.put("id", objBean.get("userId"));
					m.put("icon", touxiang);
					m.put("status", objBean.get("online"));
					// Counts the people already shown plus those taken from this response.
					// Example: 35 shown and 8 returned adds only 5, since the sum reaches 40.
					if (mayKnowList.size() + list.size() < MAY_KNOW_NUM) {
						list.add(m);
					}

				}
			} catch (Exception e) {
				isException = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (isException) {
				// On failure the empty tip is hidden, loadLayout2 switches to its reload state and
				// mayKnowReload is wired to onClick, which retries the task.
				mayKnowEmptyTip.setVisibility(View.GONE);
				UIUtils.showReload(loadLayout2);
				mayKnowReload.setOnClickListener(FriendInfoHome.this);
			} else {
				mayKnowList.addAll(list);
				// An empty result shows the mayKnowEmptyTip view instead of the grid.
				if (mayKnowList.size() < 1) {
					friendListLoad2.removeAllViews();
					mayKnowEmptyTip.setVisibility(View.VISIBLE);
				} else {
					friendNum2.setText(getString(R.string.egame_friend_maybe_num, mayKnowList.size()));
					friendListLoad2.removeAllViews();
					mayKnowEmptyTip.setVisibility(View.GONE);
					// Started after addAll, so the BitmapTask's copy of mayKnowList includes the
					// new people.
					new BitmapTask("friendlist2").execute("");
				}
			}
			mayKnowAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * type picks both the list whose icons are downloaded and the adapter refreshed after each
	 * icon: "friendlist1" for friends, "friendlist2" for may-know and "friendstatuslist" for
	 * statuses.
	 */
	public class BitmapTask extends AsyncTask<String, Integer, String> {
		private String type;

		public BitmapTask(String type) {
			this.type = type;
		}

		@Override
		protected String doInBackground(String... params) {
			// 新任务启动后，旧任务停止下载头像
			long id = System.currentTimeMillis();
			taskId = id;
			// Iterates over a copy so that appends on the UI thread cannot disturb the loop; the
			// maps themselves are shared, so each put below is seen by the adapter.
			List<Map<String, Object>> cacheList = new ArrayList<Map<String, Object>>();
			if ("friendlist1".equals(type)) {
				cacheList.addAll(friendList);
			} else if ("friendlist2".equals(type)) {
				cacheList.addAll(mayKnowList);
			} else if ("friendstatuslist".equals(type)) {
				cacheList.addAll(friendStatusList);
			}
			for (Map<String, Object> map : cacheList) {
				if (id == taskId) {
					try {
						// Only icons still equal to the default avatar are fetched, so entries
						// filled by an earlier task are skipped.
						if (map.get("icon") == touxiang) {
							Bitmap icon = ImageUtils.getRoundedCornerBitmap(
									HttpConnect.getHttpBitmap(ServiceUrls
											.getUserIconUrl((String) map
													.get("id"))),
									10.0F);
							map.put("icon", icon);
							// Each downloaded icon triggers onProgressUpdate on the UI thread,
							// which refreshes the matching adapter. A failed download is ignored
							// by the empty catch, and that entry keeps the default avatar.
							publishProgress(0);
						}
					} catch (Exception e) {
					}
				} else {
					System.out.println("bitmap download break");
					break;
				}
			}

			return null;
		}

		protected void onProgressUpdate(Integer... values) {

			if ("friendlist1".equals(type)) {
				friendAdapter.notifyDataSetChanged();
			} else if ("friendlist2".equals(type)) {
				mayKnowAdapter.notifyDataSetChanged();
			} else if ("friendstatuslist".equals(type)) {
				statusAdapter.notifyDataSetChanged();
			}

		};
	}

	/**
	 * Loads one friend page, chosen by friend_page at the time it runs. The new maps go to
	 * friendList only in onPostExecute, and page 1 also refreshes counts.
	 */
	public class FriendInfoLoadTask extends AsyncTask<String, Integer, String> {
		private boolean isException;
		/** This page's friends, added to the grid's list on the UI thread. */
		private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		@Override
		protected String doInBackground(String... params) {
			// friend_page is read here on the background thread, so scroll, footer-tap and refresh
			// handlers all set it before calling execute.
			String url = ServiceUrls.getFriendListUrl(friend_page,
					FRIEND_SIZE);
			Log.i(LOG_TAG, "friend page" + friend_page);
			String[] listTag = new String[] { "ClientUserBean" };
			try {
				XmlBean xmlBean = HttpConnect.getHttpData(url, 5000, listTag,
						null);

				Map<String, List<ObjBean>> map = xmlBean.getListBean();

				// Only page 1 reads friendsNum; later pages keep the total from page 1.
				if (friend_page == 1) {
					// An empty friendsNum is stored as "0". A missing friendsNum or a non-numeric
					// count throws inside the try and ends in the failure path.
					if ("".equals(xmlBean.getObjBean().get("friendsNum")
							.toString())) {
						counts = "0";
					} else {
						counts = xmlBean.getObjBean().get("friendsNum")
								.toString();
					}
				}
				List<ObjBean> objBeanList = map.get(listTag[0]);

				for (ObjBean objBean : objBeanList) {
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("name", objBean.get("nickName"));
					m.put("online", objBean.get("userOnlineStatus"));
					m.put("sex", objBean.get("userGender"));
					m.put("level", objBean.get("userGade"));
					m.put("sort", objBean.get("redundance"));
					m.put("city", objBean.get("userCity"));
					m.put("id", objBean.get("userId"));
					m.put("icon", touxiang);
					m.put("status", objBean.get("userOnlineStatus"));
					// 列表中的好友数不超过好友总数
					int shown = friendList.size() + list.size();
					// Page 1 takes at most min(FRIEND_SIZE, counts) entries. A later page adds
					// only after a full first page and stops at counts. Example: counts 25 takes
					// 18 on page 1, and page 2 then adds 7 even if the server sends more.
					if ((friend_page == 1
							&& shown < Integer
									.parseInt(counts) && FRIEND_SIZE > Integer
							.parseInt(counts))
							|| (shown < FRIEND_SIZE
									&& shown < Integer
											.parseInt(counts) && friend_page == 1)
							|| (shown >= FRIEND_SIZE
									&& friend_page > 1 && shown < Integer.parseInt(counts))) {
						list.add(m);
					}
				}
			} catch (Exception e) {
				Log.e(LOG_TAG, "network error", e);
				isException = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A failed page 1 wires the reload button in loadLayout to onClick. A later failed
			// page stores its number in failedPage and calls grid_footer.exeptionStatus(false), so
			// that tapping the footer retries that page.
			if (isException) {
				if (friend_page == 1) {
					friendEmptyTip.setVisibility(View.GONE);
					reload.setOnClickListener(FriendInfoHome.this);
				} else {
					failedPage = friend_page;
					grid_footer.exeptionStatus(false);
				}
			} else {
				friendList.addAll(list);
				if (friend_page == 1) {
					if (FRIEND_SIZE < Integer.parseInt(counts)) {
						grid_footer.setVisibility(View.VISIBLE);
					}
				}
				// The total from the server is shown, not the number of friends loaded so far.
				friendNum.setText(getString(R.string.egame_friend_num, counts));
				// Keeps the footer on while fewer friends are shown than counts. Example: 18 of 25
				// keeps it on, and after page 2 brings 25 it turns off.
				grid_footer.setVisibility(friendList.size() < Integer
						.parseInt(counts));
				// An empty first page hides the refresh button and shows friendEmptyTip instead of the
				// grid.
				if (friendList.size() < 1 && friend_page == 1) {
					refreshFriend.setVisibility(View.GONE);
					friendListLoad.removeAllViews();
					friendEmptyTip.setVisibility(View.VISIBLE);
				} else {
					friendListLoad.removeAllViews();
					friendEmptyTip.setVisibility(View.GONE);
					// Started after addAll, so this BitmapTask's copy includes the new page; it
					// also replaces any BitmapTask still running for another list.
					new BitmapTask("friendlist1").execute("");
				}
				friendAdapter.notifyDataSetChanged();

			}

		}
	}

	/**
	 * Unlike FriendAdapter, rows are recycled, so every text, icon and click listener is set again
	 * on each call. Each listener is bound to the map of the row it is drawn for.
	 */
	public class FriendStatusAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return friendStatusList.size();
		}

		@Override
		public Object getItem(int position) {
			return friendStatusList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(FriendInfoHome.this).inflate(
						R.layout.egame_friend_status_item, null);
			}
			// Kept final so the click listeners below open the entry of this row even after the
			// row is reused.
			final Map<String, Object> map = friendStatusList.get(position);
			View icon = convertView.findViewById(R.id.egame_friend_icon);
			icon
					.setBackgroundDrawable(new BitmapDrawable((Bitmap) map
							.get("icon")));
			TextView status = (TextView) convertView
					.findViewById(R.id.egame_friend_status);
			TextView name = (TextView) convertView
					.findViewById(R.id.egame_statues_name);
			name.setText(map.get("name").toString());
			icon.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(FriendInfoHome.this,
							FriendDetail.class);
					intent.putExtra("map", (Serializable) map);
					intent.putExtra("tab", "fri");
					FriendInfo.instance.addView(intent, "friend");
				}
			});
			// The message text and its time in parentheses are parsed as HTML together, so markup
			// in either value is rendered.
			status.setText(Html.fromHtml(map.get("status").toString() + "("
					+ map.get("time").toString() + ")"));

			status.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					// type decides where a tap on the status text leads; values other than 1 to 7
					// do nothing.
					int type = Integer.parseInt(map.get("type").toString());
					// 2~7为游戏相关动态，1为个人动态
					if (type == 2 || type == 3
							|| type == 4
							|| type == 5
							|| type == 6
							|| type == 7) {
						Intent intent = new Intent(FriendInfoHome.this,
								GameDetail.class);

						// GameDetail gets a new map with the object's name and id plus the
						// poster's current icon, not the whole status entry.
						Map<String, Object> game = new HashMap<String, Object>();
						game.put("name", map.get("objectName"));
						game.put("id", map.get("objectId"));
						game.put("icon", map.get("icon"));
						intent.putExtra("map", (Serializable) game);
						intent.putExtra("tab", "friend");
						FriendInfo.instance.addView(intent, "friend");
					} else if (type == 1) {
						// An objectId equal to Const.USERID names the current user, so the "me"
						// tab is opened instead of FriendDetail.
						if (Const.USERID.equals(map.get("objectId"))) {

							Intent intent = new Intent(FriendInfoHome.this,
									MyInfoHome.class);
							Home.instance.switchTab("me", intent);

						} else {
							Intent intent = new Intent(FriendInfoHome.this,
									FriendDetail.class);
							Map<String, Object> friend = new HashMap<String, Object>();

							friend.put("name", map.get("objectName"));
							friend.put("id", map.get("objectId"));
							intent.putExtra("map", (Serializable) friend);
							intent.putExtra("tab", "fri");
							FriendInfo.instance.addView(intent, "friend");
						}
					}

				}
			});

			return convertView;

		}

	}

	/**
	 * Loads one page of status messages, chosen by status_page, and returns the maps as the task
	 * result instead of keeping them in a field.
	 */
	public class FriendStatusTask extends
			AsyncTask<String, Integer, List<Map<String, Object>>> {
		private boolean isException = false;

		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {

			// The page size of 10 matches the status_page * 10 check in the list's scroll
			// listener.
			String url = ServiceUrls.getFriendsStatusUrl(status_page, 10);

			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

			String[] listTag = new String[] { "ClientDynamicMessage" };

			try {
				XmlBean xmlBean = HttpConnect.getHttpData(url, 5000, listTag,
						null);
				Map<String, List<ObjBean>> map = xmlBean.getListBean();
				List<ObjBean> objBeanList = map.get(listTag[0]);

				if ("".equals(xmlBean.getObjBean().get("counts").toString())) {
					statusCounts = "0";
				} else {
					statusCounts = xmlBean.getObjBean().get("counts").toString();
				}

				for (ObjBean objBean : objBeanList) {
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("name", objBean.get("nickName"));
					m.put("time", objBean.get("sendTime"));
					m.put("status", objBean.get("comment"));
					m.put("icon", touxiang);
					m.put("id", objBean.get("userId"));
					m.put("objectId", objBean.get("objectId"));
					m.put("objectName", objBean.get("objectName"));
					m.put("type", objBean.get("messageType"));
					list.add(m);
				}

			} catch (Exception e) {
				e.printStackTrace();
				isException = true;
			}
			// After an exception the list may hold entries parsed before it; onPostExecute does
			// not use them when isException is set.
			return list;

		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			if (isException) {
				// The footer switches to its reload state, and statusReload retries with the same
				// status_page.
				UIUtils.showReload(footer);
				statusReload.setOnClickListener(FriendInfoHome.this);
			} else {
				friendStatusNum.setText(getString(
						R.string.egame_friend_status_num, statusCounts));
				// An empty first page hides the refresh view and turns the footer into a no-data
				// tip whose image opens FindFriend.
				if (result.size() == 0 && status_page == 1) {
					egame_refresh_friend_status.setVisibility(View.GONE);
					UIUtils.showNoDataTip(footer, "您暂时还没有好友动态。",
							R.drawable.egame_zhaopengyou_jie_selector);
					ImageView imageView = (ImageView) footer
							.findViewById(R.id.egame_alertInfo);
					imageView.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							Intent intent = new Intent(FriendInfoHome.this,
									FindFriend.class);
							intent.putExtra("tab", "ziji");
							intent.putExtra("tag", tabTag);
							FriendInfo.instance.addView(intent, "friend");
						}
					});
				} else {
					int newnumber = 0;
					if (status_page == 1) {
						if (firstStatusPage.size() > 0) {
							Log.i(LOG_TAG, "list.size"
									+ firstStatusPage.size());
							// firstStatusPage keeps the first page from the first load as a
							// baseline. Its first id is searched for in the new page 1 to count
							// new entries. Example: baseline head id 50 and new ids [53, 52, 51,
							// 50, ...] give index 3, so 3 new entries.
							int id = Integer.parseInt(firstStatusPage.get(0)
									.get("id").toString());
							// Two scans follow. index is the position of the baseline head id in
							// the new page, or -1 when it is absent. innernum is the first
							// position whose id differs from that head.
							Log.i(LOG_TAG, "id=" + id);
							int innernum = -1;
							int index = -1;
							Log.i(LOG_TAG, "result.size = " + result.size());
							for (int i = 0; i < result.size(); i++) {
								int _id = Integer.parseInt(result.get(i).get(
										"id").toString());
								Log.i(LOG_TAG, "_id=" + _id);
								if (id == _id) {
									index = i;
									break;
								}

							}
							for (int i = 0; i < result.size(); i++) {

								int _id = Integer.parseInt(result.get(i).get(
										"id").toString());
								Log.i(LOG_TAG, "_id=" + _id);
								if (id == _id) {
									continue;
								}

								innernum = i;
								if (friendStatusList.size() == 0) {
									last = i;
								}
								break;
							}
							// An absent head counts the whole page as new. Example: baseline head
							// 50 and new ids [60, 59, 58] give 3.
							if (index == -1) {
								newnumber = result.size();

							} else {

								// last holds innernum from the previous load and is set to
								// innernum when the list was empty, as after a refresh. Example:
								// new ids [50, 49, ...] after a refresh give innernum 1 and last
								// 1, so 0 new entries.
								if (index == 0 && (innernum - last) > 0) {
									newnumber = innernum - last;

								} else if (index == 0 && (innernum - last) == 0) {
									newnumber = 0;
								} else {
									newnumber = index;
								}
								last = innernum;
							}

						} else {
							// First page 1 load: the page becomes the baseline, and newnumber
							// stays 0, so the no-new-messages text below is what ends up shown.
							firstStatusPage.clear();
							firstStatusPage.addAll(result);

							friendStatusNum.setText("获得" + statusCounts + "条好友动态");

						}
						Log.i(LOG_TAG, "newnumber=" + newnumber);
						if (newnumber == 0) {
							friendStatusNum.setText("您暂时没有新动态");
						} else {
							friendStatusNum.setText(Html.fromHtml("获得<font color=#0F928F>"
									+ newnumber + "</font>条好友新动态"));
						}

					} else {
						// Later pages show the server total instead of a count of new entries.
						friendStatusNum
								.setText(Html.fromHtml("获得<font color=#0F928F>"
										+ statusCounts + "</font>条好友动态"));
					}

					// The size is compared before this page is appended, so loading is blocked
					// only once the list already held more entries than statusCounts.
					if (friendStatusList.size() > Integer.parseInt(statusCounts)) {
						isLoadOvers = true;
					} else {
						isLoadOvers = false;
					}
					friendStatusList.addAll(result);
					statusAdapter.notifyDataSetChanged();
					// Started after addAll, so this BitmapTask covers the new rows and replaces
					// any BitmapTask still running.
					new BitmapTask("friendstatuslist").execute("");
				}
			}
		}
	}

}
