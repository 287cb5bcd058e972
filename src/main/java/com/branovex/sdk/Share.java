/*
 * Runs an Activity that lets the user tick recipients from one of two sources and send them a
 * share invitation for the current game. PingTaiFriendTask fetches platform friends into
 * pingtailist, which PingtaiAdapter draws in a grid, and GotGameIconTask then fills in their
 * avatars. ContactsTask reads local contacts through getAllContactsFromLocal into phonebookList,
 * which PhonebookAdapter draws in a list. Each row is a map whose "select" Boolean is the only
 * selection state; counts and send lists are rebuilt by scanning it. The send button runs
 * FenXiangGeiFriendTask (one HTTP call per friend) or SendMessageTask (SMS) depending on
 * isCurrentPingtai, which the two tab buttons set.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.StringUtil;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ImageUtils;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享入口类
 */
public class Share extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageView backButton;// 返回按钮
	private ImageView allSelectedButton;// 全选按钮
	private TextView pingtaiButton;// 平台好友按钮
	private TextView phonebookButton;// 通讯录按钮
	private GridView pingtaiGridView;// 平台好友的GridView
	private ListView phonebookListView;// 通讯录的ListView
	private ProgressDialog progressDialog;// 进度框
	private BaseAdapter pingtaiAdapter;
	/**
	 * Contact rows built by getAllContactsFromLocal; PhonebookAdapter reads this field on every
	 * call, so it is emptied and refilled in place rather than replaced.
	 */
	private List<Map<String, Object>> phonebookList;
	private BaseAdapter phonebookAdapter;
	LinearLayout footer;// 通讯录LISTVIEW的footer
	private Button reloadphones;// 通讯录的重试
	LinearLayout gridViewLayout;// 平台好友GRIDVIEW和footerview的线性布局
	LinearLayout footerLayout;// 平台好友的footer
	private Button reloadpingtai;// 平台好友重试按钮
	/**
	 * Friend rows with keys "state", "name", "cb", "select" and "userId", plus "icon" once
	 * GotGameIconTask has loaded it; init() assigns a fresh list again before any adapter reads
	 * it.
	 */
	private List<Map<String, Object>> pingtailist = new ArrayList<Map<String, Object>>();
	private TextView renNumTextView;// 选择了几个人textview
	private TextView koufeitip;// 扣费提示
	private TextView noFriendtip;// 没有好友提示
	private ImageButton sendShareButton;// 邀请好友按钮
	private CurrentGame currentGame;// 当前游戏
	private String tab;

	private int renNum = 0;// 选择了多少人
	private int phonebookRenNum = 0;// 选择了多少人
	/**
	 * Cleared on every tab switch; the selection that sending and counting use lives in each row's
	 * "select" flag.
	 */
	List<String> selectedId = new ArrayList<String>();// 被选中了的好友id
	/**
	 * Decides which list the select-all and send buttons act on; the tab buttons set it.
	 */
	boolean isCurrentPingtai = true;// 是否是当前在平台
	private List<View> buttons;// 所有按钮的集合
	private ViewTreeObserver.OnPreDrawListener preDrawListener;
	/**
	 * Stamp of the newest GotGameIconTask; an older run stops as soon as it sees a different value
	 * here.
	 */
	private long taskId = 0;// 当前正在运行的任务
	/**
	 * Built once when the Activity object is created, so it holds Const.USERNAME and Const.GAMEID
	 * as they were at that moment; FenXiangGeiFriendTask sends it to every selected friend.
	 */
	private String mContent = "hi，我在电信爱游戏发现一个非常好玩的游戏" + Const.USERNAME
			+ "，免费下载，你也体验下吧!http://games.example/game/6/" + Const.GAMEID
			+ ".html";
	Bitmap defaultIcon; // 默认头像

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, otherwise the window feature cannot be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_share);
		currentGame = CurrentGame.instance;
		// init() has to run before handle() and before the count text is set, because both use
		// views it looks up.
		init();
		renNumTextView.setText("0");
		handle();
		// Read after init; onClick uses this value to choose which container pops this screen on
		// back.
		tab = getIntent().getStringExtra("tab");
		defaultIcon = Home.touxiang;
		// The friend tab is the default, so its load starts at once while the loading footer added
		// in init is showing.
		new PingTaiFriendTask().execute();
		UIUtils.initFlipper(this);
	}

	private void init() {
		buttons = new ArrayList<View>();
		pingtaiAdapter = new PingtaiAdapter();
		phonebookAdapter = new PhonebookAdapter();

		// 通讯录的listview底部加载显示进度条
		footer = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.egame_progress_small, null);
		// The inflated layout also holds a reload button, hidden or shown by UIUtils when a load
		// fails.
		footer.setGravity(Gravity.CENTER);
		// 通讯录的listview底部重试按钮
		reloadphones = (Button) footer.findViewById(R.id.egame_reload);
		reloadphones.setOnClickListener(this);

		// 平台好友的grideview底部加载显示进度
		gridViewLayout = (LinearLayout) findViewById(R.id.egame_GridViewLayout);
		footerLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.egame_progress_small, null);
		// The grid footer is a sibling view in the wrapping layout, not a GridView footer;
		// PingTaiFriendTask removes it when it finishes.
		gridViewLayout.addView(footerLayout);
		// 平台好友的GRIDVIEW底部重试按钮
		reloadpingtai = (Button) footerLayout.findViewById(R.id.egame_reload);
		reloadpingtai.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.egame_back);
		allSelectedButton = (ImageView) findViewById(R.id.egame_allselect);
		pingtaiButton = (TextView) findViewById(R.id.egame_pingtaihaoyou);
		phonebookButton = (TextView) findViewById(R.id.egame_tongxunlun);
		buttons.add(pingtaiButton);
		buttons.add(phonebookButton);
		buttons.add(allSelectedButton);
		// Highlights the friend tab first; the returned listener is passed back on every tab
		// change.
		preDrawListener = UIUtils.initButtonState(pingtaiButton);

		pingtaiGridView = (GridView) findViewById(R.id.egame_pingtailist);

		phonebookListView = (ListView) findViewById(R.id.egame_phonebooklist);
		phonebookList = new ArrayList<Map<String, Object>>();
		pingtailist = new ArrayList<Map<String, Object>>();
		// Added before setAdapter, which older ListView versions require; the false flag makes the
		// footer unselectable.
		phonebookListView.addFooterView(footer, null, false);
		phonebookListView.setAdapter(phonebookAdapter);
		koufeitip = (TextView) findViewById(R.id.egame_koufeitips);
		renNumTextView = (TextView) findViewById(R.id.egame_rennum);
		noFriendtip = (TextView) findViewById(R.id.egame_tip);
		sendShareButton = (ImageButton) findViewById(R.id.egame_sendshare);
		// Uses the parent Activity as context, so this screen is expected to run embedded in
		// another Activity; getParent() returns null when it is started on its own.
		progressDialog = new ProgressDialog(getParent());
		progressDialog.setMessage("请稍后");
	}

	private void handle() {
		backButton.setOnClickListener(this);
		allSelectedButton.setOnClickListener(this);
		pingtaiButton.setOnClickListener(this);
		phonebookButton.setOnClickListener(this);
		pingtaiGridView.setOnItemClickListener(this);
		phonebookListView.setOnItemClickListener(this);
		sendShareButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			if ("friend".equals(tab)) {
				FriendInfo.instance.popView();
			} else if ("me".equals(tab)) {
				MyInfo.instance.popView();
			} else if ("more".equals(tab)) {
				More.instance.popView();
			} else {
				// With no known tab, the "current" flag in currentGame's preferences decides; a
				// true flag means nothing is popped.
				boolean isTop = currentGame.sharedPreferences.getBoolean("current",
						true);
				if (!isTop) {
					int size = currentGame.popView();
					// The "current" flag is set back to true once currentGame.popView() returns 1.
					if (size == 1) {
						currentGame.sharedPreferences.edit()
								.putBoolean("current", true).commit();
					}
				}
			}
		} else if (v == pingtaiButton) {
			// Each visit to the friend tab reloads the list from the server; the rest of this
			// branch resets the view meanwhile.
			new PingTaiFriendTask().execute();
			isCurrentPingtai = true;
			selectedId.clear();
			renNumTextView.setText(renNum + "");
			UIUtils.buttonStateChange(buttons, v, preDrawListener);
			// Emptying the contacts list means a later switch back always shows freshly read
			// contacts.
			phonebookList.clear();
			noFriendtip.setVisibility(View.GONE);
			allSelectedButton
					.setBackgroundResource(R.drawable.egame_allselect_selector);
			// This check sees the list from the previous load, because the task just started
			// finishes later; its onPostExecute sets the tip again if the result is empty.
			if (pingtailist.size() == 0) {
				noFriendtip.setVisibility(View.VISIBLE);
				noFriendtip.setText("当前平台没有好友，请先添加好友！");
			} else {
				noFriendtip.setVisibility(View.GONE);
			}
			pingtaiGridView.setVisibility(View.VISIBLE);
			phonebookListView.setVisibility(View.GONE);
			koufeitip.setVisibility(View.GONE);
		} else if (v == phonebookButton) {
			isCurrentPingtai = false;
			selectedId.clear();
			// Contacts are read again on every visit; the task's onPostExecute also sets
			// visibility, so the lines below only cover the time until it finishes.
			new ContactsTask().execute();
			UIUtils.buttonStateChange(buttons, v, preDrawListener);
			allSelectedButton
					.setBackgroundResource(R.drawable.egame_allselect_selector);
			noFriendtip.setVisibility(View.GONE);
			pingtaiGridView.setVisibility(View.GONE);
			phonebookListView.setVisibility(View.VISIBLE);
			renNumTextView.setText(phonebookRenNum + "");
			koufeitip.setVisibility(View.VISIBLE);
		} else if (v == allSelectedButton) {
			// isAllSelected compares size with the selected count: 4 rows with 4 ticked means all
			// ticked, so the else branch clears them. An empty list counts as all selected, so
			// only the clearing branch runs.
			if (isCurrentPingtai) {
				if (!isAllSelected(pingtailist)) {
					allSelectedButton
							.setBackgroundResource(R.drawable.egame_quxiao_selector);
					selectAll(pingtailist);
					refreshCount(pingtailist);
					pingtaiAdapter.notifyDataSetChanged();
				} else {
					allSelectedButton
							.setBackgroundResource(R.drawable.egame_allselect_selector);
					cancelAll(pingtailist);
					refreshCount(pingtailist);
					pingtaiAdapter.notifyDataSetChanged();
				}
			} else {
				if (!isAllSelected(phonebookList)) {
					allSelectedButton
							.setBackgroundResource(R.drawable.egame_quxiao_selector);
					selectAll(phonebookList);
					refreshCount(phonebookList);
					phonebookAdapter.notifyDataSetChanged();
				} else {
					allSelectedButton
							.setBackgroundResource(R.drawable.egame_allselect_selector);
					cancelAll(phonebookList);
					refreshCount(phonebookList);
					phonebookAdapter.notifyDataSetChanged();
				}
			}
		} else if (v == reloadpingtai) {
			// The params passed to execute are ignored by the task; the footer shows progress
			// again until it finishes.
			UIUtils.showloading(footerLayout);
			new PingTaiFriendTask().execute("");
		} else if (v == reloadphones) {
			UIUtils.showloading(footer);
			new ContactsTask().execute("");
		} else if (v == sendShareButton) {
			// isCurrentPingtai picks the channel: server share for platform friends, SMS for
			// contacts.
			if (isCurrentPingtai) {
				new FenXiangGeiFriendTask().execute("");
			} else {
				new SendMessageTask().execute("");
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Runs on ContactsTask's background thread. Every contact becomes one row, even without a
	 * phone number; only contacts whose HAS_PHONE_NUMBER is 1 get a second query, and its first
	 * phone row supplies the number.
	 */
	private List<Map<String, Object>> getAllContactsFromLocal() {
		List<Map<String, Object>> phoneInfos = new ArrayList<Map<String, Object>>();
		Cursor cursor = getContentResolver().query(
				ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		try {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					Map<String, Object> map = new HashMap<String, Object>();
					String contactsId = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Contacts._ID));

					String contactsName = cursor
							.getString(cursor
									.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

					int phoneCount = cursor
							.getInt(cursor
									.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					// Stays empty when the contact has no number or the phone query throws.
					String number = "";
					if (phoneCount == 1) {
						Cursor phones = null;
						L.d("phoneInfos", phoneInfos.size() + "");
						try {
							phones = getContentResolver()
									.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
											null,
											ContactsContract.CommonDataKinds.Phone.CONTACT_ID
													+ " = " + contactsId, null,
											null);
							// Only the first matching phone row is read, so a contact with several
							// numbers gets only one.
							phones.moveToFirst();
							number = phones
									.getString(phones
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							phones.close();
						}
					}
					map.put("lianxiren", contactsName);
					map.put("haoma", number);
					// PhonebookAdapter reads only the "select" flag; this drawable entry is stored
					// but not read by the shown code.
					map.put("xuanzekuang", R.drawable.egame_xuanzeoff);
					map.put("select", false);
					phoneInfos.add(map);
				}
			} else {
				// 此方法在后台线程执行，界面更新需切回主线程
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						noFriendtip.setVisibility(View.VISIBLE);
						noFriendtip.setText("当前平台没有好友，请先添加好友！");
					}
				});
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return phoneInfos;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		phonebookList.clear();
	}

	/**
	 * Compares the string form with "true", so both Boolean true and the String "true" count; rows
	 * without a "select" key are skipped. Example: flags true, false, null give 1.
	 */
	private int getSelectedCount(List<Map<String, Object>> list) {
		int i = 0;
		for (Map<String, Object> map : list) {
			if (map.get("select") != null) {
				if (map.get("select").toString().equals("true")) {
					i++;
				}
			}
		}
		return i;
	}

	/**
	 * Returns the same map objects held by the source list, in their original order, so the send
	 * tasks read each row's current data.
	 */
	private List<Map<String, Object>> getSelectedItem(
			List<Map<String, Object>> list) {
		List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> map : list) {
			if (map.get("select") != null) {
				if (map.get("select").toString().equals("true")) {
					resultlist.add(map);
				}
			}
		}
		return resultlist;
	}

	/**
	 * An empty list returns true, since 0 equals 0.
	 */
	private Boolean isAllSelected(List<Map<String, Object>> list) {
		return list.size() == getSelectedCount(list);
	}

	private void selectAll(List<Map<String, Object>> list) {
		for (Map<String, Object> map : list) {
			map.put("select", true);
		}
	}

	private void cancelAll(List<Map<String, Object>> list) {
		for (Map<String, Object> map : list) {
			map.put("select", false);
		}
	}

	/**
	 * Always counts the list passed in, so callers must pass the list of the tab being shown.
	 */
	private void refreshCount(List<Map<String, Object>> list) {
		if (renNumTextView != null) {
			renNumTextView.setText(getSelectedCount(list) + "");
		}
	}

	/**
	 * Fetches the first page of friends, asking the server for at most 10, and turns each bean
	 * into a row map. Any exception, including a reply without the "ClientUserBean" list, makes
	 * doInBackground return null, which onPostExecute shows as a network error.
	 */
	private class PingTaiFriendTask extends
			AsyncTask<String, Integer, List<Map<String, Object>>> {
		/**
		 * Filled by doInBackground and copied into pingtailist in onPostExecute; it is the same
		 * object that doInBackground returns.
		 */
		private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			String url = Const.SERVER + "/sns-client/user/friends?STARTINDEX=0&PAGESIZE=10";
			String listTag[] = { "ClientUserBean" };
			try {
				Map<String, List<ObjBean>> map = HttpConnect.getHttpData(url,
						10000, listTag).getListBean();

				List<ObjBean> objBeanList = map.get(listTag[0]);
				L.d("JK", "listsize:" + objBeanList.size());
				// Every row starts unticked and without "icon"; GotGameIconTask adds the icon
				// later.
				for (ObjBean objBean : objBeanList) {
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("state", objBean.get("userOnlineStatus"));
					m.put("name", objBean.get("nickName"));
					m.put("cb", R.drawable.egame_xuanzeoff);
					m.put("select", false);
					m.put("userId", objBean.get("userId"));
					list.add(m);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			// The loading footer is removed on every completion, before the result is checked; a
			// failure puts it back with its reload button.
			gridViewLayout.removeView(footerLayout);
			if (result == null) {
				ToastUtils.show(Share.this, "网络读取异常");
				gridViewLayout.addView(footerLayout);
				UIUtils.showReload(footerLayout);
				sendShareButton.setVisibility(View.GONE);
			} else if (result.size() == 0) {
				noFriendtip.setVisibility(View.VISIBLE);
				noFriendtip.setText("当前平台没有好友，请先添加好友！");
				sendShareButton.setVisibility(View.GONE);
			} else {
				sendShareButton.setVisibility(View.VISIBLE);
				super.onPostExecute(result);
				// Refilled in place so both adapters and the icon task keep seeing the same field;
				// earlier ticks are lost because every new row starts unticked.
				pingtailist.clear();
				pingtailist.addAll(list);
				pingtaiGridView.setAdapter(pingtaiAdapter);
				renNumTextView.setText(renNum + "");
				// Icons are fetched only after the rows are in place, because the icon task takes
				// its snapshot from pingtailist.
				new GotGameIconTask().execute("");
			}

		}
	}

	private class PingtaiAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return pingtailist.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new cell on every call and ignores convertView. The click listener holds this
		 * row's map, so a tap toggles "select" in the model, redraws every cell and updates the
		 * count.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LinearLayout gridview = (LinearLayout) LayoutInflater.from(
					Share.this).inflate(
					R.layout.egame_pingtai_friend_gridview, null);
			final Map<String, Object> map = pingtailist.get(position);
			ImageView pic = (ImageView) gridview
					.findViewById(R.id.egame_pic);
			ImageView states = (ImageView) gridview
					.findViewById(R.id.egame_state);
			ImageView checkBox = (ImageView) gridview
					.findViewById(R.id.egame_checkbox);

			TextView text = (TextView) gridview.findViewById(R.id.egame_name);
			// Rows without "icon" keep the layout's default picture; a loaded bitmap is drawn with
			// corner radius 10.
			if (map.get("icon") != null) {
				Bitmap bmp = (Bitmap) map.get("icon");
				BitmapDrawable bd = new BitmapDrawable(
						ImageUtils.getRoundedCornerBitmap(bmp, 10));
				pic.setBackgroundDrawable(bd);
			}
			// Only the state value "1" sets the online image; any other value leaves the layout
			// default.
			if ("1".equals(map.get("state"))) {
				states.setImageResource(R.drawable.egame_zaixian);
			}

			Boolean isSelected = (Boolean) map.get("select");
			if (isSelected) {
				checkBox.setImageResource(R.drawable.egame_xuanzeon);
			} else {
				checkBox.setImageResource(R.drawable.egame_xuanzeoff);
			}
			text.setText(pingtailist.get(position).get("name") + "");

			gridview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Boolean isSelected = (Boolean) map.get("select");
					if (isSelected) {
						map.put("select", false);
						pingtaiAdapter.notifyDataSetChanged();
						refreshCount(pingtailist);
					} else {
						map.put("select", true);
						pingtaiAdapter.notifyDataSetChanged();
						refreshCount(pingtailist);
					}

				}
			});
			return gridview;
		}

	}

	private class PhonebookAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return phonebookList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Works like the friend grid: a fresh row per call, and a tap on the row toggles that
		 * map's "select", redraws and recounts phonebookList.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout row = (RelativeLayout) LayoutInflater.from(
					Share.this).inflate(R.layout.egame_phonebooklistitem, null);
			final Map<String, Object> map = phonebookList.get(position);
			ImageView checkBox = (ImageView) row.findViewById(R.id.egame_checkbox);
			TextView nameText = (TextView) row.findViewById(R.id.egame_name);
			TextView numberText = (TextView) row.findViewById(R.id.egame_phone_n);

			Boolean isSelected = (Boolean) map.get("select");
			if (isSelected) {
				checkBox.setImageResource(R.drawable.egame_xuanzeon);
			} else {
				checkBox.setImageResource(R.drawable.egame_xuanzeoff);
			}
			nameText.setText(phonebookList.get(position).get("lianxiren") + "");
			numberText.setText(phonebookList.get(position).get("haoma") + "");

			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Boolean isSelected = (Boolean) map.get("select");
					if (isSelected) {
						map.put("select", false);
						phonebookAdapter.notifyDataSetChanged();
						refreshCount(phonebookList);
					} else {
						map.put("select", true);
						phonebookAdapter.notifyDataSetChanged();
						refreshCount(phonebookList);
					}

				}
			});
			return row;
		}

	}

	public class GotGameIconTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			long id = System.currentTimeMillis();
			taskId = id;
			List<Map<String, Object>> cacheList = new ArrayList<Map<String, Object>>();
			cacheList.addAll(pingtailist);
			for (Map<String, Object> map : cacheList) {
				if (id != taskId) {
					break;
				}
				// Rows that already have an icon are skipped, so a rerun only fetches what is
				// missing.
				if (map.get("icon") == null) {
					try {
						Bitmap icon = HttpConnect.getHttpBitmap(ServiceUrls
								.getUserIconUrl(map.get("userId").toString()));

						map.put("icon", icon);
						// Each loaded icon triggers onProgressUpdate, which redraws the grid on
						// the UI thread.
						publishProgress(0);
					} catch (Exception e) {
						UIUtils.showReload(footerLayout);
					}
				} else {
					L.d("PIC", "NO USE");
					continue;
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			pingtaiAdapter.notifyDataSetChanged();
		}

	}

	class SendMessageTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		/**
		 * Sends the same text from getPhoneShareWord to every selected contact and always returns
		 * null, so onPostExecute shows completion however many sends failed.
		 */
		@Override
		protected String doInBackground(String... params) {
			SmsManager sms = SmsManager.getDefault();
			List<Map<String, Object>> list = getSelectedItem(phonebookList);
			for (Map<String, Object> map : list) {
				try {
					String num = map.get("haoma").toString();
					L.d("RT", "num:" + num);
					String content = getPhoneShareWord();
					// 70 characters is the length of one SMS in UCS-2, the encoding this Chinese
					// text needs; longer text is split by divideMessage and each part goes out as
					// a separate SMS.
					if (content.length() > 70) {
						ArrayList<String> contents = sms
								.divideMessage(content);
						for (String msg : contents) {
							// 发送短信
							sms.sendTextMessage(num, null, msg, null, null);
						}
					} else {
						// 发送短信
						sms.sendTextMessage(num, null, content, null,
								null);
					}
				} catch (Exception e) {
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			ToastUtils.show(Share.this, "发送完成");
		}
	}

	public class FenXiangGeiFriendTask extends
			AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		/**
		 * Sends one request per selected friend with a 20 second timeout. The first exception
		 * stops the loop and returns "", so later friends are not contacted. With nothing selected
		 * the loop is skipped and "true" reports success.
		 */
		@Override
		protected String doInBackground(String... params) {
			List<Map<String, Object>> selectedList = getSelectedItem(pingtailist);
			for (Map<String, Object> map : selectedList) {
				try {
					HttpConnect.getHttpString(ServiceUrls
							.sendPingTaiFenXiang(Const.GAMEID + "", map.get(
									"userId").toString(), mContent), 20 * 1000,
							null);
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}
			return "true";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// StringUtil.getBoolean turns the task's string result into the success or failure
			// toast.
			if (StringUtil.getBoolean(result)) {
				ToastUtils.show(Share.this, "分享成功!");
			} else {
				ToastUtils.show(Share.this, "分享失败!");
			}

			progressDialog.dismiss();
		}
	}

	// 获得通讯录好友
	public class ContactsTask extends
			AsyncTask<String, Integer, List<Map<String, Object>>> {

		/**
		 * Reads contacts off the UI thread; getAllContactsFromLocal switches to the UI thread
		 * itself when it shows the empty tip.
		 */
		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			return getAllContactsFromLocal();
		}

		/**
		 * Removes the loading footer, refills phonebookList in place with the new rows and shows
		 * the send button only when there is at least one contact.
		 */
		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			phonebookListView.removeFooterView(footer);
			phonebookList.clear();
			if (result.size() == 0) {
				noFriendtip.setText("当前通讯录没有好友，请先添加好友！");
				noFriendtip.setVisibility(View.VISIBLE);
				sendShareButton.setVisibility(View.GONE);
			} else {
				noFriendtip.setVisibility(View.GONE);
				sendShareButton.setVisibility(View.VISIBLE);
			}
			pingtaiGridView.setVisibility(View.GONE);
			phonebookListView.setVisibility(View.VISIBLE);
			koufeitip.setVisibility(View.VISIBLE);
			phonebookList.addAll(result);
			System.out.println("gggggggg");
			phonebookAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

	/**
	 * Builds the SMS body anew on each call from Const.GAMEID; unlike mContent it carries no user
	 * name.
	 */
	private String getPhoneShareWord() {
		return "我在爱游戏发现一款好玩的游戏,快来体验下吧!http://games.example/game/6/"
				+ Const.GAMEID + ".html";
	}
}
