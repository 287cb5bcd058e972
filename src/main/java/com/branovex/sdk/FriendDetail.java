/*
 * Shows another user's profile inside a tabbed host activity and lets the viewer add or remove
 * that user as a friend. onCreate reads the user's id and name from a serialized map extra, binds
 * the views, then starts three background tasks: profile data, avatar bitmap and the fixed grid of
 * sub-screen entries. When the profile arrives it sets isFriend and calls refreshfriendbutton,
 * which starts the privacy query; that query's result decides whether the grid or the tip layout
 * is shown. Back navigation, grid clicks and the add/delete flow all go through the shared
 * FriendInfo and Home instances, and the "tab" extra picks the route.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.InterceptString;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.DialogUtils;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendDetail extends Activity implements View.OnClickListener {

	/**
	 * Static reference assigned from MyInfo.instance during onCreate.
	 */
	public static MyInfo instance = null;
	public String userId;
	public String usernames;
	/**
	 * Replaced in onCreate by the intent's "map" extra, which must hold non-null "name" and "id"
	 * entries or onCreate throws.
	 */
	public Map<String, Object> map = new HashMap<String, Object>();
	/**
	 * Backing list for the grid adapter. FriendDetailTask fills it once and onDestroy clears it.
	 */
	List<Map<String, Object>> hisInfos = new ArrayList<Map<String, Object>>();
	View tipLayout;
	Button back;
	ImageView sendMessage;
	ImageView sayHello;
	ImageView deleteFriend;
	FriendDetailAdapter adapter;
	GridView gridView;
	TextView nameView;
	TextView friendInfo;
	TextView friendLevel;
	TextView friendSort;
	TextView friendCity;
	ImageView friendStatus;
	ImageView friendIcon;
	TextView addover;
	/**
	 * Set from the profile's "isFriend" field. It picks the add or delete button and decides
	 * whether a stranger may see the grid.
	 */
	boolean isFriend = false;

	TextView title;
	ProgressDialog progressDialog;

	/**
	 * Source-screen key from the "tab" extra and may be null. It is only compared by calling
	 * equals on literals, so null matches no branch.
	 */
	private String tab = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egame_friend_detail);

		Intent intent = getIntent();
		// Unchecked cast of the serialized extra; a missing extra makes the next line throw.
		map = (Map<String, Object>) intent.getSerializableExtra("map");
		usernames = map.get("name").toString();
		// A name whose chineseNums value exceeds 8 is cut with newSubString(usernames, 6) and
		// given a "..." suffix, so a name scoring 10 is shown as its 6-unit prefix plus the
		// ellipsis.
		if (InterceptString.chineseNums(usernames) > 8) {
			usernames = InterceptString.newSubString(usernames, 6) + "...";
		}

		userId = map.get("id").toString();
		tab = intent.getStringExtra("tab");
		// init must run after usernames is set, because it writes the name into nameView, and
		// before the tasks start, because their callbacks use the views it binds.
		init();
		instance = MyInfo.instance;
		tipLayout = findViewById(R.id.egame_tipLayout);

		// The small loading layout is inflated without a parent and added to egame_tipLoad. Its
		// bar, text, error text and retry button are switched between a loading state and an error
		// state.
		progressbar = (LinearLayout) LayoutInflater
				.from(FriendDetail.this).inflate(
						R.layout.egame_progress_small, null);
		proBar = (ProgressBar) progressbar
				.findViewById(R.id.egame_progress_small);
		proText = (TextView) progressbar.findViewById(R.id.egame_loadingtext);
		proError = (TextView) progressbar.findViewById(R.id.egame_reloadtext);
		proRetry = (Button) progressbar.findViewById(R.id.egame_reload);
		proRetry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back to the loading state before the reload.
				proRetry.setVisibility(View.GONE);
				proError.setVisibility(View.GONE);
				proText.setVisibility(View.VISIBLE);
				proBar.setVisibility(View.VISIBLE);
				// Retry reloads the profile, which then repeats the privacy query.
				new GetFriendDetailTask().execute("");

			}
		});
		LinearLayout loadLayout = (LinearLayout) findViewById(R.id.egame_tipLoad);
		loadLayout.addView(progressbar);

		// The three tasks finish in no fixed order. Only GetFriendDetailTask leads on to the
		// privacy query, through refreshfriendbutton.
		new GetFriendDetailTask().execute("");
		new GetFriendIconTask().execute("");
		new FriendDetailTask().execute("");
		UIUtils.initFlipper(this);



	}

	/**
	 * Unlike the tab field, returns "" rather than null when there is no intent or no "tab" extra.
	 */
	public String getTab() {
		String str = "";
		Intent intent = getIntent();
		if (intent != null) {
			String tab = intent.getStringExtra("tab");
			if (tab != null) {
				str = tab;
			}
		}
		return str;
	}

	private void init() {
		gridView = (GridView) this
				.findViewById(R.id.egame_friend_detail_gridview);
		nameView = (TextView) findViewById(R.id.egame_friend_name);
		friendInfo = (TextView) findViewById(R.id.egame_friend_info);
		friendCity = (TextView) findViewById(R.id.egame_friend_city);
		friendLevel = (TextView) findViewById(R.id.egame_friend_level);
		friendSort = (TextView) findViewById(R.id.egame_friend_integral);
		friendStatus = (ImageView) findViewById(R.id.egame_friend_status);
		friendIcon = (ImageView) findViewById(R.id.egame_friend_icon);
		addover = (TextView) findViewById(R.id.egame_add_friend_over);

		nameView.setText(usernames);
		title = (TextView) findViewById(R.id.egame_friend_detial_title);

		adapter = new FriendDetailAdapter();
		gridView.setAdapter(adapter);

		sendMessage = (ImageView) findViewById(R.id.egame_send_message);
		sayHello = (ImageView) findViewById(R.id.egame_say_hello);
		back = (Button) findViewById(R.id.egame_back);

		deleteFriend = (ImageView) findViewById(R.id.egame_delete_friend);
		// Dialogs here are built on getParent(), the activity that hosts this one.
		progressDialog = new ProgressDialog(this.getParent());
		progressDialog.setMessage("请稍候...");
		progressDialog.setCancelable(false);

		sendMessage.setOnClickListener(this);
		sayHello.setOnClickListener(this);
		back.setOnClickListener(this);
		deleteFriend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The tab value chooses the return route. "play" and "paihang" reset the friend stack to
		// FriendInfoHome and switch the "current" tab. "friendsearch" reopens the search with its
		// previous content. "message" opens MyMessage in the "me" tab. The remaining listed values
		// only pop the stack, and any other value does nothing.
		if (v == back) {
			if ("play".equals(tab)) {
				FriendInfo.instance.clearStack();
				Intent intent = new Intent(this, FriendInfoHome.class);
				FriendInfo.instance.addView(intent, "friend");
				Intent whoPlay = new Intent(this, WhoPlay.class);
				Home.instance.switchTab("current", whoPlay);
			} else if ("paihang".equals(tab)) {
				FriendInfo.instance.clearStack();
				Intent intent = new Intent(this, FriendInfoHome.class);
				FriendInfo.instance.addView(intent, "friend");
				Intent paiHang = new Intent(this, PaiHang.class);
				Home.instance.switchTab("current", paiHang);
			} else if ("friendsearch".equals(tab)) {
				FriendInfo.instance.clearStack();
				FriendInfo.instance.popView();
				Intent search = new Intent(this, FriendSearch.class);
				search.putExtra("content",
						this.getIntent().getStringExtra("content"));
				search.putExtra("tab", "friendsearch");
				Home.instance.switchTab("friend", search);
			} else if ("message".equals(tab)) {
				FriendInfo.instance.clearStack();
				FriendInfo.instance.popView();
				Intent messages = new Intent(this, MyMessage.class);
				messages.putExtra("sys", "sys");
				Home.instance.switchTab("me", messages);
			} else if ("info".equals(tab) || "fri".equals(tab)) {
				FriendInfo.instance.clearStack();
				FriendInfo.instance.popView();
			} else if ("HisFriend".equals(tab)) {
				FriendInfo.instance.clearStack();
				FriendInfo.instance.popView();
			}
		} else if (v == sendMessage) {
			Intent intent = new Intent(FriendDetail.this, MessageSend.class);
			intent.putExtra("type", 1);
			intent.putExtra("id", userId);
			startActivity(intent);
		} else if (v == sayHello) {
			Intent intent = new Intent();
			intent.setClass(FriendDetail.this, GreetActivity.class);
			intent.putExtra("id", userId);
			startActivity(intent);
		} else if (v == deleteFriend) {
			// The same image acts as the add button for strangers, who send the request at once.
			// Friends must confirm in a dialog before deletion.
			if (!isFriend) {
				pdialog = DialogUtils.showDialog(this.getParent(),
						"正在提交请求，请稍后...");
				new OperationFriendTask().execute("add");
			} else {
				new AlertDialog.Builder(FriendDetail.this.getParent())
						.setTitle("删除好友确认")
						.setMessage("您确定要删除好友么?")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										// Kept in the pdialog field so
										// OperationFriendTask.onPostExecute can close it.
										pdialog = DialogUtils.showDialog(
												FriendDetail.this.getParent(),
												"正在提交请求，请稍后...");
										new OperationFriendTask()
												.execute("delete");
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

							}
						}).create().show();
			}
		}
	}

	private ProgressDialog pdialog;
	private Bitmap icon;
	LinearLayout progressbar;
	private static final String LOG_TAG = "FrinedDetail";
	ProgressBar proBar;
	TextView proText;
	TextView proError;
	Button proRetry;

	/**
	 * Loads the profile XML and returns the first ClientRegUserBean entry, with the response's
	 * top-level "isFriend" value copied into it.
	 */
	class GetFriendDetailTask extends
			AsyncTask<String, Integer, ObjBean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ObjBean doInBackground(String... params) {
			ObjBean obj = null;
			String[] listTag = {"ClientRegUserBean"};
			try {
				String url = ServiceUrls.getFriendInfoUrl(userId);
				XmlBean xmlBean = HttpConnect.getHttpData(url, 20000, listTag);
				// Any failure, including an empty list where get(0) throws, is caught and returns
				// null, which onPostExecute turns into the retry view.
				obj = xmlBean.getListBean().get(listTag[0]).get(0);
				obj.put("isFriend", xmlBean.getObjBean().get("isFriend"));
			} catch (Exception e) {
				e.printStackTrace();
				obj = null;
			}
			return obj;
		}

		@Override
		protected void onPostExecute(ObjBean result) {
			super.onPostExecute(result);
			// On null the loading view turns into the retry view; the privacy query waits for the
			// profile.
			if (result != null) {
				nameView.setText(result.get("nickName"));
				friendCity.setText("所在地:" + result.get("userCity"));
				friendLevel.setText("等级:" + result.get("userGade"));
				friendSort.setText("经验值:" + result.get("redundance"));
				String onLineStatue = result.get("userOnlineStatus");
				// "0" hides the online indicator; any other status shows it.
				if (onLineStatue.equals("0")) {
					friendStatus.setVisibility(View.GONE);
				} else {
					friendStatus.setVisibility(View.VISIBLE);
				}
				// "1" shows 男; any other value, including a missing one, shows 女.
				friendInfo.setText("性别:"
						+ (("1".equals(result.get("userGender"))) ? "男" : "女"));
				// "0" marks a stranger; any other value marks a friend.
				if (result.get("isFriend").equals("0")) {
					isFriend = false;
				} else {
					isFriend = true;
				}
				// Also starts the privacy query, so grid visibility is only decided once
				// friendship is known.
				refreshfriendbutton();
			} else {
				proBar.setVisibility(View.GONE);
				proText.setVisibility(View.GONE);
				proError.setVisibility(View.VISIBLE);
				proRetry.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * The bitmap goes through the icon field rather than the result. This works because
	 * onPostExecute runs on the UI thread after doInBackground returns.
	 */
	class GetFriendIconTask extends AsyncTask<String, Integer, ObjBean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ObjBean doInBackground(String... params) {
			try {
				String url = ServiceUrls.getUserIconUrl(userId);
				icon = HttpConnect.getHttpBitmap(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(ObjBean result) {
			super.onPostExecute(result);
			// On failure icon stays null and the layout's default background remains.
			if (icon != null) {
				friendIcon.setBackgroundDrawable(new BitmapDrawable(icon));
			}
		}

	}

	/**
	 * Queries the target user's privacy setting. It returns "visitHomePage" only when exactly one
	 * ClientUserProvacy entry comes back; zero entries, several entries or an exception give null.
	 */
	class GetHideTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// This URL is built from Const.SERVER here instead of through ServiceUrls.
			String url = Const.SERVER + "/sns-client/user/queryprivacysetting?TARGETID="
					+ userId;
			L.d("JK", userId + "");
			String[] listTag = {"ClientUserProvacy"};
			try {
				XmlBean xmlBean = HttpConnect.getHttpData(url, 20000, listTag);

				List<ObjBean> objBeanList = xmlBean.getListBean().get(
						listTag[0]);
				if (objBeanList != null && objBeanList.size() == 1) {
					ObjBean objBean = objBeanList.get(0);
					return objBean.get("visitHomePage");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// On null the error view with its retry button is shown and the grid is hidden. Retry
			// reruns the profile load, which leads back to this query.
			if (result == null) {
				proBar.setVisibility(View.GONE);

				proText.setVisibility(View.GONE);
				proError.setVisibility(View.VISIBLE);
				proRetry.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
				progressbar.setVisibility(View.VISIBLE);
			} else {
				// "11" or "10" show the grid to any viewer. Other values show it only to friends;
				// strangers see tipLayout instead.
				if (result.equals("11") || result.equals("10")) {
					tipLayout.setVisibility(View.GONE);
					progressbar.setVisibility(View.GONE);
					gridView.setVisibility(View.VISIBLE);
				} else {
					if (isFriend) {
						tipLayout.setVisibility(View.GONE);
						progressbar.setVisibility(View.GONE);
						gridView.setVisibility(View.VISIBLE);
					} else {
						tipLayout.setVisibility(View.VISIBLE);
						progressbar.setVisibility(View.GONE);
						gridView.setVisibility(View.GONE);
					}
				}
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * The button stays visible in both states; only its background and the title change. Each call
	 * starts a new GetHideTask, including the one after a delete.
	 */
	void refreshfriendbutton() {
		if (isFriend) {
			deleteFriend.setVisibility(View.VISIBLE);
			deleteFriend
					.setBackgroundResource(R.drawable.egame_deletefriend_selector);
			title.setText("好友信息");
		} else {
			deleteFriend.setVisibility(View.VISIBLE);
			deleteFriend
					.setBackgroundResource(R.drawable.egame_addfriend_selector);
			title.setText("陌生人信息");
		}
		new GetHideTask().execute();
	}

	/**
	 * Takes "add" or "delete". A "true" response means success; any other string is shown as a
	 * toast, and null means the request threw.
	 */
	class OperationFriendTask extends AsyncTask<String, Integer, String> {
		private int flag = 0;// 标记 0代表添加，1代表删除

		@Override
		protected String doInBackground(String... params) {
			try {
				String str = "";
				// An unrecognised argument leaves str as "", which fails the "true" check and is
				// shown as an empty toast.
				if ("add".equals(params[0])) {
					str = HttpConnect.getHttpString(ServiceUrls.getAddFriendUrl(userId), 20000, null);
				} else if ("delete".equals(params[0])) {
					// Written on the background thread and read in onPostExecute, which runs after
					// it.
					flag = 1;
					str = HttpConnect.getHttpString(ServiceUrls.getDelFriendUrl(userId), 20000, null);
				}
				return str;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			DialogUtils.closeDialog(pdialog);
			if (result == null) {
				ToastUtils.show(FriendDetail.this, "网络异常,请重试");
				return;
			}
			if ("true".equals(result)) {
				// After a delete, isFriend flips to false and the refresh reruns the privacy
				// query, so the grid may become hidden. The broadcast on DEL_FRIEND_RECEIVER lets
				// other screens react.
				if (flag == 1) {
					isFriend = !isFriend;
					refreshfriendbutton();
					ToastUtils.show(FriendDetail.this, "刪除成功");
					Intent intent = new Intent(FriendInfoHome.DEL_FRIEND_RECEIVER);
					FriendDetail.this.sendBroadcast(intent);
				} else {
					// A sent request does not change isFriend. The button is replaced by the
					// addover label, so the request cannot be sent twice from this screen.
					ToastUtils.show(FriendDetail.this, "请求发送成功，请耐心等待对方回复。");
					deleteFriend.setVisibility(View.GONE);
					addover.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtils.show(FriendDetail.this, result);
			}
		}

	}

	/**
	 * Builds the six fixed grid entries. Their order sets the position numbers that
	 * FriendDetailAdapter.onClick maps to screens: 0 status, 1 games, 2 friends, 3 comments, 4
	 * collections, 5 honors.
	 */
	public class FriendDetailTask extends AsyncTask<String, Integer, String> {
		/** The six entries, added to hisInfos on the UI thread. */
		private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		@Override
		protected String doInBackground(String... params) {
			Map<String, Object> status = new HashMap<String, Object>();
			status.put("icon", R.drawable.egame_tadedongtai);
			status.put("name", "Ta 的动态");
			Map<String, Object> games = new HashMap<String, Object>();
			games.put("icon", R.drawable.egame_tadeyouxi);
			games.put("name", "Ta 的游戏");
			Map<String, Object> friends = new HashMap<String, Object>();
			friends.put("icon", R.drawable.egame_tadehaoyou);
			friends.put("name", "Ta 的好友");
			Map<String, Object> comments = new HashMap<String, Object>();
			comments.put("icon", R.drawable.egame_tadepinglun);
			comments.put("name", "Ta 的评论");
			Map<String, Object> collect = new HashMap<String, Object>();
			collect.put("icon", R.drawable.egame_tadeshoucang);
			collect.put("name", "Ta 的收藏");
			Map<String, Object> honor = new HashMap<String, Object>();
			honor.put("icon", R.drawable.egame_tadechengjiu);
			honor.put("name", "Ta 的成就");

			list.add(status);
			list.add(games);
			list.add(friends);
			list.add(comments);
			list.add(collect);
			list.add(honor);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The shared list is only changed here, on the UI thread, before the adapter is
			// notified. Running this task a second time would add all six entries again.
			hisInfos.addAll(list);
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Each getView call inflates a new cell and ignores convertView. The position is stored as the
	 * cell's tag for the click handler.
	 */
	public class FriendDetailAdapter extends BaseAdapter implements
			View.OnClickListener {

		@Override
		public int getCount() {

			return hisInfos.size();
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
			LinearLayout gridview = (LinearLayout) LayoutInflater.from(
					FriendDetail.this).inflate(
					R.layout.egame_friend_info_button_gridview, null);
			LinearLayout pic = (LinearLayout) gridview
					.findViewById(R.id.egame_pic);
			TextView tv = (TextView) gridview.findViewById(R.id.egame_text);

			// With an empty list the cell stays blank, but it still gets its tag and listener
			// below.
			if (hisInfos.size() != 0) {
				Map<String, Object> map = hisInfos.get(position);
				pic.setBackgroundResource((Integer) map.get("icon"));
				tv.setText((String) map.get("name"));
				gridview.setOnClickListener(this);
			}

			gridview.setTag(Integer.valueOf(position));
			gridview.setOnClickListener(this);
			return gridview;
		}

		@Override
		public void onClick(View v) {
			// Positions above 5 leave intent null, so the click does nothing.
			int position = (Integer) v.getTag();
			Intent intent = null;
			if (position == 0) {
				intent = new Intent(FriendDetail.this, HisStatus.class);
			} else if (position == 1) {
				intent = new Intent(FriendDetail.this, HisGames.class);
			} else if (position == 2) {
				intent = new Intent(FriendDetail.this, HisFriend.class);
			} else if (position == 3) {
				intent = new Intent(FriendDetail.this, HisComments.class);
			} else if (position == 4) {
				intent = new Intent(FriendDetail.this, HisCollect.class);
			} else if (position == 5) {
				intent = new Intent(FriendDetail.this, HisHonor.class);
			}
			// From the "current" tab the screen opens in Home's "friend" tab. Otherwise it is
			// pushed onto the FriendInfo stack without the "tab" extra.
			if ("current".equals(tab)) {
				if (intent != null) {
					intent.putExtra("tab", "current");
					intent.putExtra("name", usernames);
					intent.putExtra("id", userId);
					Home.instance.switchTab("friend", intent);
				}
			} else {
				if (intent != null) {
					intent.putExtra("name", usernames);
					intent.putExtra("id", userId);
					FriendInfo.instance.addView(intent, "friend");
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared list that the adapter reads.
		hisInfos.clear();
	}

}
