/*
 * Shows who is playing the current game in two tabs, all players and friends, each a ListView
 * filled ten rows per page from the who-play service. onCreate builds the views and fetches the
 * first all-players page; the friends tab fetches its first page only when first opened. Each page
 * task turns XML rows into maps appended to a list shared with its adapter, then starts an icon
 * task that downloads missing avatars into those same maps and refreshes the list. A footer under
 * each list shows loading, retry or a share prompt, and is removed once a short page marks the
 * end.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.control.Consistance;
import com.branovex.sdk.ui.ProgressLinearLayout;
import com.branovex.sdk.utils.L;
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
 * 谁在玩
 */
public class WhoPlay extends Activity implements View.OnClickListener {
	public static final String LOG_TAG = "whoplay";
	private CurrentGame currentGame;

	/**
	 * Start time of the newest GotGameIconTask; an older task whose own id no longer matches stops
	 * its loop, so only the latest avatar pass runs to the end.
	 */
	private long taskId = 0;
	private ImageView backButton;
	/**
	 * 全部
	 */
	private TextView allTab;
	/**
	 * 好友
	 */
	private TextView friendTab;
	/**
	 * 分享
	 */
	private ImageView allShareImage;
	/**
	 * Both share icons sit inside the list footers; their click listener is attached only when the
	 * first page comes back empty.
	 */
	private ImageView friendShareImage;
	/**
	 * 全部列表
	 */
	private ListView allPlayView;
	/**
	 * Same list object the all-players adapter reads; the icon task adds an "icon" Bitmap into
	 * these row maps in place.
	 */
	private List<Map<String, Object>> allPlayList;
	private AllPlayAdapter allPlayAdapter;
	/**
	 * 好友列表
	 */
	private ListView friendListView;
	private List<Map<String, Object>> friendlist;
	private FriendPlayAdapter friendAdapter;

	/**
	 * The two tab views, handed to UIUtils.buttonStateChange so it can update which tab looks
	 * selected.
	 */
	private List<View> tabButtons;
	private TextView allNum;
	private TextView friendNum;
	public ProgressLinearLayout allFooter, friendFooter;

	public Button reloadRequest, reloadFriend;
	/**
	 * True once the last page has arrived or the game has no players; blocks further paging on
	 * scroll.
	 */
	private boolean allLoadOver = false;
	/**
	 * One-based page number sent with the request; raised before each further fetch, and left
	 * unchanged by the retry button.
	 */
	public int allIndex = 1;
	/**
	 * Total player count from the server, written on the background thread and shown only after
	 * the first page.
	 */
	private String allPlayNum = "0";

	/**
	 * 0 while the all tab is shown, 1 for friends; the icon task uses it to choose which list to
	 * fill and refresh.
	 */
	private int type = 0;

	private boolean friendLoadOver = false;
	public int friendIndex = 1;
	public String friendPlayNum = "0";
	/** 是否已执行 */
	private boolean isExcuteFriend = false;

	/**
	 * Returned by UIUtils.initButtonState and passed back on every tab switch.
	 */
	private ViewTreeObserver.OnPreDrawListener preDrawListener;

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// requestWindowFeature has to run before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.egame_whoplay);
		currentGame = CurrentGame.instance;
		initView();
		UIUtils.initFlipper(this);
		// Only the all-players page is fetched here; the friends page waits for the friends tab.
		new GetAllTask().execute("");
	}

	private void initView() {
		tabButtons = new ArrayList<View>();
		backButton = (ImageView) this.findViewById(R.id.egame_back);
		backButton.setOnClickListener(this);

		allTab = (TextView) this.findViewById(R.id.egame_whoplay_all);
		allTab.setOnClickListener(this);
		allNum = (TextView) this.findViewById(R.id.egame_all_renshu);
		allPlayList = new ArrayList<Map<String, Object>>();
		allNum.setText("共有0人在玩");
		// Inflated without a parent; the footer joins the list only in initListView.
		allFooter = (ProgressLinearLayout) LayoutInflater.from(this).inflate(
				R.layout.egame_progress_smalls, null);
		allFooter.initView();
		// The five-flag pattern is reused below: VISIBLE, VISIBLE, GONE, GONE, GONE while loading;
		// GONE, GONE, VISIBLE, VISIBLE, GONE after a failed request; GONE, GONE, VISIBLE, GONE,
		// VISIBLE when nobody plays.
		allFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
		reloadRequest = (Button) allFooter.findViewById(R.id.egame_reloads);
		reloadRequest.setOnClickListener(this);
		allShareImage = (ImageView) allFooter
				.findViewById(R.id.egame_alertInfo);
		allPlayView = (ListView) this.findViewById(R.id.egame_all_list);

		friendNum = (TextView) this.findViewById(R.id.egame_friend_renshu);
		friendNum.setText("共有0人在玩");
		friendTab = (TextView) this.findViewById(R.id.egame_whoplay_friend);
		friendTab.setOnClickListener(this);
		friendFooter = (ProgressLinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.egame_progress_smalls, null);
		friendFooter.initView();
		friendFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
		reloadFriend = (Button) friendFooter.findViewById(R.id.egame_reloads);
		reloadFriend.setOnClickListener(this);
		friendShareImage = (ImageView) friendFooter
				.findViewById(R.id.egame_alertInfo);
		friendShareImage
				.setBackgroundResource(R.drawable.egame_fenxianggeihaoyou_selector);
		friendListView = (ListView) this.findViewById(R.id.egame_friend_list);
		friendlist = new ArrayList<Map<String, Object>>();
		// The adapters wrap the list objects created above, so later addAll calls show after
		// notifyDataSetChanged; they must exist before initListView sets them.
		initAdapters();

		initListView();
		tabButtons.add(allTab);
		tabButtons.add(friendTab);
		preDrawListener = UIUtils.initButtonState(allTab);
	}

	/**
	 * 定义adapter
	 */
	private void initAdapters() {
		allPlayAdapter = new AllPlayAdapter(allPlayList);
		friendAdapter = new FriendPlayAdapter(friendlist);
	}

	public void initListView() {
		// Added before setAdapter, which older Android versions require; false makes the footer
		// unselectable, so item clicks never reach it and positions match allPlayList indexes.
		allPlayView.addFooterView(allFooter, null, false);
		allPlayView.setAdapter(allPlayAdapter);
		allPlayView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The count includes the footer: a first page of 10 rows gives 11 ≥ 1*10, so at
				// the end allIndex becomes 2 and page 2 loads; until it arrives 11 < 20, so
				// repeated onScroll calls start no second request.
				if (allPlayList.size() > 0) {
					// 当滚到最后一行且最后一行可见的时候
					if ((view.getLastVisiblePosition() == view.getCount() - 1 && !allLoadOver)
							&& (view.getCount() >= allIndex * 10)) {
						allIndex++;
						new GetAllTask().execute("");
					}
				}
			}
		});
		allPlayView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both ids are parsed as ints; a row for the signed-in user opens the "me" tab
				// instead of a friend profile.
				if (Integer.parseInt(
						allPlayList.get(position).get("id").toString()) == Integer
						.parseInt(Const.USERID)) {
					Home.instance.switchTab("me", MyInfoHome.class);
				} else {
					Intent intent = new Intent(WhoPlay.this, FriendDetail.class);
					try {
						Map<String, Object> row = allPlayList.get(position);
						// Only name and id are copied into a new HashMap, which is Serializable,
						// so the row's Bitmap icon never goes into the intent.
						Map<String, Object> extra=new HashMap<String, Object>();
						extra.put("name", row.get("name"));
						extra.put("id", row.get("id"));
						intent.putExtra("map", (Serializable)extra);
						intent.putExtra("tab", "play");
						Home.instance.switchTab("friend", intent);
					} catch (IndexOutOfBoundsException e) {
						Toast.makeText(WhoPlay.this, "列表越界异常", Toast.LENGTH_SHORT);
					}

				}
				// After navigating, the clicked row's state icon is redrawn: "0" clears it, "1"
				// shows the online drawable, any other value leaves it as is.
				String stateValue = allPlayList.get(position).get("state")
						.toString();
				ImageView stateIcon = (ImageView) view
						.findViewById(R.id.egame_state);
				if (stateValue.equals("0")) {
					stateIcon.setImageBitmap(null);
				} else if (stateValue.equals("1")) {
					stateIcon.setImageResource(R.drawable.egame_zaixian);
				}
			}
		});

		// Added with the one-argument call, so this footer stays selectable; this list has no item
		// click listener.
		friendListView.addFooterView(friendFooter);
		friendListView.setAdapter(friendAdapter);
		friendListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Paging here is tested only when the scroll state changes, not on every onScroll as
			// in the all list; the count test is the same.
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 当滚到最后一行且最后一行可见的时候
				if (friendlist.size() > 0) {
					if ((view.getLastVisiblePosition() == view.getCount() - 1 && !friendLoadOver)
							&& (view.getCount() >= friendIndex * 10)) {
						friendIndex++;
						new GetFriendTask().execute("");
					}
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	public void onClick(View v) {
		if (v == backButton) {
			// When this screen was the direct target, back closes the whole Home activity.
			// Otherwise the "current" preference is set only when popView() returns exactly 1.
			if (Consistance.DIRECTTARGET == Consistance.WHO_PLAY) {
				Home.instance.finish();
			} else {
				int size = currentGame.popView();
				if (size == 1) {
					currentGame.sharedPreferences.edit()
							.putBoolean("current", true).commit();

				}
			}

		} else if (v == allTab) {
			// Changing type also changes which list a running or later icon task fills.
			type = 0;
			allNum.setVisibility(View.VISIBLE);
			friendNum.setVisibility(View.GONE);
			friendListView.setVisibility(View.GONE);
			allPlayView.setVisibility(View.VISIBLE);
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
		} else if (v == friendTab) {
			type = 1;
			// The first friends page is fetched once; reopening the tab keeps the rows already
			// loaded.
			if (!isExcuteFriend) {
				isExcuteFriend = true;
				new GetFriendTask().execute("");
			}
			friendNum.setVisibility(View.VISIBLE);
			allNum.setVisibility(View.GONE);
			allPlayView.setVisibility(View.GONE);
			friendListView.setVisibility(View.VISIBLE);
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
		}
		// 好友跳转
		else if (v == friendShareImage) {
			// Forwards the gamename and picPath extras of the intent that opened this screen to
			// ShowShareWay as gameName and picPath.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.setClass(this, ShowShareWay.class);
			bundle.putString("gameName", getIntent().getExtras()
					.getString("gamename"));
			bundle.putString("picPath", getIntent().getExtras().getString(
					"picPath"));
			intent.putExtras(bundle);
			startActivity(intent);
		}
		// 所有用户跳转
		else if (v == allShareImage) {
			// Same hand-off as the friends share branch.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.setClass(this, ShowShareWay.class);
			bundle.putString("gameName", getIntent().getExtras()
					.getString("gamename"));
			bundle.putString("picPath", getIntent().getExtras().getString(
					"picPath"));
			intent.putExtras(bundle);
			startActivity(intent);
		}

		// 重新加载
		else if (v == reloadRequest) {
			// Shows the loading footer again and repeats the request with the unchanged allIndex,
			// so the failed page is asked for again.
			allFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
			new GetAllTask().execute("");
		} else if (v == reloadFriend) {
			friendFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
			new GetFriendTask().execute("");
		}
	}

	/**
	 * 所有用户Adapter类
	 */
	class AllPlayAdapter extends BaseAdapter {
		/**
		 * Same reference as allPlayList, not a copy.
		 */
		List<Map<String, Object>> list;

		public AllPlayAdapter(List<Map<String, Object>> list) {
			this.list = list;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			// Returns the position rather than the row; the click handlers read the list directly.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup viewgroup) {
			// A new row is inflated on each call and the recycled view is ignored.
			LinearLayout item = (LinearLayout) LayoutInflater.from(
					WhoPlay.this)
					.inflate(R.layout.egame_who_play_all_list, null);
			Map<String, Object> map = list.get(position);
			ImageView icon = (ImageView) item.findViewById(R.id.egame_icon);
			TextView name = (TextView) item.findViewById(R.id.egame_name);
			TextView score = (TextView) item
					.findViewById(R.id.egame_show_score);
			// The icon stays empty until GotGameIconTask has put a Bitmap into this row.
			if (map.get("icon") != null) {
				icon.setBackgroundDrawable(new BitmapDrawable(
						((Bitmap) map.get("icon"))));
			}
			name.setText(map.get("name").toString());
			score.setText(map.get("score").toString());
			ImageView state = (ImageView) item.findViewById(R.id.egame_state);
			// The state value is compared as a String; values other than "0" and "1" keep the
			// layout's own visibility.
			if (map.get("state").equals("0")) { // 离线不显示在线图标
				state.setVisibility(View.GONE);
			} else if (map.get("state").equals("1")) {
				state.setVisibility(View.VISIBLE);
			}

			return item;
		}
	}

	/**
	 * 好友用户Adapter类
	 */
	class FriendPlayAdapter extends BaseAdapter {
		/**
		 * Same reference as friendlist.
		 */
		List<Map<String, Object>> list;

		public FriendPlayAdapter(List<Map<String, Object>> list) {
			this.list = list;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup viewgroup) {
			LinearLayout item = (LinearLayout) LayoutInflater.from(
					WhoPlay.this).inflate(R.layout.egame_friendplay_listitem,
					null);
			Map<String, Object> map = list.get(position);
			ImageView icon = (ImageView) item.findViewById(R.id.egame_icon);
			TextView name = (TextView) item.findViewById(R.id.egame_name);
			TextView score = (TextView) item.findViewById(R.id.egame_score);
			ImageView state = (ImageView) item.findViewById(R.id.egame_state);
			if (map.get("icon") != null) {
				icon.setBackgroundDrawable(new BitmapDrawable(
						((Bitmap) map.get("icon"))));
			}
			name.setText(map.get("name").toString());
			score.setText(map.get("score").toString());
			if (map.get("state").equals("0")) { // 离线不显示在线图标
				state.setVisibility(View.GONE);
			} else if (map.get("state").equals("1")) {
				state.setVisibility(View.VISIBLE);
			}

			TextView sendGreet = (TextView) item
					.findViewById(R.id.egame_send_greet);
			// The tags are set, but both handlers use the position captured from getView.
			sendGreet.setTag(position);
			sendGreet.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Rows are only ever appended to these lists, so the captured position still
					// points at the same row when clicked.
					Map<String, Object> map = list.get(position);
					Intent intent = new Intent();
					intent.setClass(WhoPlay.this, GreetActivity.class);
					intent.putExtra("id", map.get("id").toString());
					startActivity(intent);
				}
			});
			icon.setTag(position);
			icon.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(WhoPlay.this,
							FriendDetail.class);
					intent.putExtra("tab", "play");
					try {
						Map<String, Object> row = list.get(position);
						Map<String, Object> extra=new HashMap<String, Object>();
						extra.put("name", row.get("name"));
						extra.put("id", row.get("id"));
						intent.putExtra("map", (Serializable)extra);
						intent.putExtra("tab", "play");
						Home.instance.switchTab("friend", intent);
					} catch (IndexOutOfBoundsException e) {
						Toast.makeText(WhoPlay.this, "列表越界异常", Toast.LENGTH_SHORT);
					}
				}
			});
			return item;
		}
	}

	/**
	 * 加载所有用户
	 */
	public class GetAllTask extends
			AsyncTask<String, String, List<Map<String, Object>>> {
		/**
		 * Set on the background thread and read in onPostExecute, which runs after doInBackground
		 * ends.
		 */
		boolean isException = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			allNum.setText("共有" + allPlayNum + "人在玩");

		}

		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			// Page allIndex of size 10; the second argument, 0 here and 1 in GetFriendTask, is the
			// only difference between the two requests.
			String url = ServiceUrls.getWhoPlayUrl(Const.GAMEID, 0, allIndex,
					10);
			String[] listTag = { "ClientGamePlayerBean" };
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

			try {
				XmlBean xmlBean = HttpConnect.getHttpData(url, 10000, listTag);
				Map<String, List<ObjBean>> map = xmlBean.getListBean();
				// playersCount comes from the root object; it is published only for page 1, so the
				// label is set once.
				allPlayNum = xmlBean.getObjBean().get("playersCount");// 把在玩总人数找出来
				if (allIndex == 1)
					this.publishProgress(allPlayNum);
				// If the response holds no rows under this tag, the map gives null, the loop
				// throws, and the catch below turns it into the error footer.
				List<ObjBean> objBeanList = map.get(listTag[0]);
				for (ObjBean objBean : objBeanList) {
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("name", objBean.get("userName"));
					m.put("score", "最近成绩：" + objBean.get("userScore"));
					m.put("state", objBean.get("userOnline"));
					m.put("paimingscore", objBean.get("0"));
					m.put("paimingname", objBean.get("0"));
					m.put("gameName", objBean.getObj("gameName"));// 取得游戏名称
					m.put("id", objBean.get("userId"));
					list.add(m);
				}
				return list;
			} catch (Exception e) {
				e.printStackTrace();
				isException = true;
			}
			// After an exception the partly built list is returned but ignored, because
			// onPostExecute checks isException first.
			return list;
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			// A failed request shows the error footer with the reload button; the page index is
			// not rolled back.
			if (isException)
				allFooter.setVisibility(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
			else {
				// 判断此游戏有没有人在玩
				if (result.size() == 0 && allIndex == 1) {
					// An empty first page means nobody plays: the footer turns into a prompt, the
					// share icon becomes clickable and paging stops, with the footer left in
					// place.
					allFooter.setVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
					TextView prompt = (TextView) allFooter
							.findViewById(R.id.egame_reloadtexts);
					prompt.setText("你是第一个玩此游戏的人。");
					allShareImage.setOnClickListener(WhoPlay.this);
					allShareImage
							.setBackgroundResource(R.drawable.egame_fenxianggeihaoyou_selector);
					allLoadOver = true;
				} else {
					// Rows are appended before the icon task starts, so its snapshot includes
					// them.
					allPlayList.addAll(result);
					new GotGameIconTask().execute("");// 开线程去下载用户头像
					allPlayAdapter.notifyDataSetChanged();
					// 加载全部后,移除底部加载视图
					if (result.size() < 10) {
						// A short page, including 0 rows on a later page, marks the end: the
						// footer is removed and paging stops; a full page of 10 keeps it going.
						allPlayView.removeFooterView(allFooter);
						allLoadOver = true;
					} else
						allLoadOver = false;

				}
			}

		}

	}

	/**
	 * 加载好友
	 */
	public class GetFriendTask extends
			AsyncTask<String, String, List<Map<String, Object>>> {
		/**
		 * Same role as in GetAllTask.
		 */
		boolean isException = false;

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			friendNum.setText("共有" + friendPlayNum + "人在玩");

		}

		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			String url = ServiceUrls.getWhoPlayUrl(Const.GAMEID, 1,
					friendIndex, 10);
			String[] listTag = { "ClientGamePlayerBean" };
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			try {
				XmlBean xmlBean = HttpConnect.getHttpData(url, 10000, listTag);
				Map<String, List<ObjBean>> map = xmlBean.getListBean();

				// The same playersCount field as the all-players response, here for the friends
				// request.
				friendPlayNum = xmlBean.getObjBean().get("playersCount");
				if (friendIndex == 1)
					publishProgress(friendPlayNum);
				L.d(LOG_TAG, "friendPlayNum=" + friendPlayNum);
				List<ObjBean> objBeanList = map.get(listTag[0]);
				for (ObjBean objBean : objBeanList) {
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("name", objBean.get("userName"));
					m.put("score", "最近成绩：" + objBean.get("userScore"));
					m.put("state", objBean.get("userOnline"));
					m.put("paimingscore", objBean.get("0"));
					m.put("paimingname", objBean.get("0"));
					m.put("gameName", objBean.getObj("gameName"));// 取得游戏名称
					m.put("id", objBean.get("userId"));
					list.add(m);
				}
				return list;
			} catch (Exception e) {
				e.printStackTrace();
				isException = true;
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			if (isException) {
				friendFooter.setVisibility(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
			} else {
				// 判断此游戏有没有人在玩
				if (result.size() == 0 && friendIndex == 1) {
					friendFooter.setVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
					TextView prompt = (TextView) friendFooter
							.findViewById(R.id.egame_reloadtexts);
					prompt.setText("你是第一个玩此游戏的人。");
					friendShareImage.setOnClickListener(WhoPlay.this);
					friendShareImage
							.setBackgroundResource(R.drawable.egame_fenxianggeihaoyou_selector);
					friendLoadOver = true;
				} else {
					// Unlike GetAllTask, the end flag is set before the rows are appended; both
					// happen on the UI thread, so the order has no effect.
					if (result.size() < 10) {
						friendListView.removeFooterView(friendFooter);
						friendLoadOver = true;
					} else
						friendLoadOver = false;

					friendlist.addAll(result);
					new GotGameIconTask().execute("");// 开线程去下载用户头像
					friendAdapter.notifyDataSetChanged();

				}
			}
		}

	}

	/**
	 * 开线程下载头像
	 */
	public class GotGameIconTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			// The current time becomes this pass's id; a later task overwrites taskId, and this
			// loop then breaks at its next row.
			long id = System.currentTimeMillis();
			taskId = id;
			// Iterates a copy so UI-thread addAll calls cannot disturb the loop; the row maps
			// themselves are shared, so putting an icon updates the adapter's data.
			List<Map<String, Object>> cacheList = new ArrayList<Map<String, Object>>();
			// type is read when the task runs, so it fills the list of the tab shown then, not of
			// the task that started it.
			if (type == 0)
				cacheList.addAll(allPlayList);
			else
				cacheList.addAll(friendlist);
			for (Map<String, Object> map : cacheList) {
				// 有新的下载任务启动时停止本任务
				if (id != taskId)
					break;
				// Rows that already hold an icon are skipped; a failed download leaves the icon
				// null, so the next pass tries that row again.
				if (map.get("icon") == null) {
					try {
						Bitmap icon = HttpConnect
								.getHttpBitmap(ServiceUrls.getUserIconUrl(map
										.get("id").toString()));
						map.put("icon", icon);
						// Each downloaded icon triggers one refresh of the shown list.
						this.publishProgress(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else
					L.d("PIC", "NO USE");
			}

			return null;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// type is read again here, so after a tab switch the refresh goes to the newly shown
			// list.
			if (type == 0)
				allPlayAdapter.notifyDataSetChanged();
			else
				friendAdapter.notifyDataSetChanged();
		}

	}
}
