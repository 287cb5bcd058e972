/*
 * Shows a game's rating screen with two paged comment lists, one of all players' comments for the
 * game and one of the user's friends' comments, plus a star-rating dialog and a link to a comment
 * composer. Each list page is fetched as XML by an AsyncTask ten rows at a time and appended to
 * the list backing the visible tab. The two tabs share one footer view and one set of paging state
 * (page, type, loadover), so switching tabs, the reload button and the broadcast receiver all
 * reset that state before starting a new load. Friend rows start with a default icon that a
 * follow-up task replaces with downloaded user icons. The star dialog opens only after a separate
 * request has set isComment to "0".
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.StringUtil;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.BitmapViewBinder;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PingJia extends Activity implements View.OnClickListener {

	private LinearLayout pingjaiPanel;
	private TextView pingjia_gamename;
	private TextView pingjia_count;
	private ImageView backButton;
	private ImageView pinglunButton;
	private ImageView touxiang_pingjia;
	private ImageView pingjia_star;
	private TextView gamePingjiaButton;
	private TextView friendPingjiaButton;

	private EditText pinglunEditText;

	private View commentView;
	private ImageView commentOkButton;
	private ImageView commentQuxiaoButton;

	private ListView pingjiaListView;
	private SimpleAdapter pingjiaAdapter;
	private List<Map<String, Object>> pingjiaList = new ArrayList<Map<String, Object>>();

	private ListView gamePingjiaListView;
	private SimpleAdapter gamePingjiaAdapter;
	private List<Map<String, Object>> gamePingjiaList = new ArrayList<Map<String, Object>>();

	/**
	 * Holds the two tab views in the order passed to UIUtils.buttonStateChange, which receives
	 * this list together with the tapped view.
	 */
	private List<View> tabButtons;

	private ViewTreeObserver.OnPreDrawListener preDrawListener;

	LinearLayout footer;

	private Button reload;

	/**
	 * Replaced by the "userScore" value from GetIsCommentsTask. The star dialog opens only while
	 * this equals "0", so it stays closed until that request succeeds.
	 */
	private String isComment = "e";

	/**
	 * Next page number to request, shared by both tabs. The scroll listeners raise it before
	 * loading, and the reload button re-requests the same page.
	 */
	private int page = 1;
	/**
	 * Selects which task the reload button runs: 0 for the game-comments tab, 1 for the friends
	 * tab.
	 */
	private int type = 0;
	/**
	 * Set when a page returns fewer than ten rows. It stops both scroll listeners from requesting
	 * more until a tab switch or broadcast clears it.
	 */
	private boolean loadover = false;

	/**
	 * Placeholder bitmap put into every friend row. GotGameIconTask compares against this exact
	 * instance to find rows whose icon has not been fetched yet.
	 */
	private Bitmap defaultusericon;
	private LinearLayout gamePingjiaTab;

	private String gameName = "";
	private String gamePicPath = "";

	/**
	 * Start time of the newest GotGameIconTask. An older task sees a different value and leaves
	 * its loop early.
	 */
	private long taskId = 0;
	/** The page load started last; a newer one (tab switch, reload, refresh) cancels it, so its page is not shown. */
	private AsyncTask<?, ?, ?> listTask;

	private AlertDialog star_dialog;
	private RatingBar ratingBar;
	private ProgressDialog progressDialog;

	private CurrentGame currentGame;

	public static final String SDK_RECEIVER_STR = "developer.com.test";
	/**
	 * Set when a star rating is sent. It blocks a second dialog on this screen and is cleared only
	 * when the send gets no reply.
	 */
	private boolean isStarPingJia = false;

	/**
	 * Must be called once per instance. onDestroy unregisters the same receiver, so calling this
	 * twice, or not at all, unbalances that pair.
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(SDK_RECEIVER_STR);
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * Any broadcast with this action reloads the game-comments list from page 1. It also clears
	 * the count text so the next page header rewrites it.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(SDK_RECEIVER_STR)) {
				gamePingjiaList.clear();
				gamePingjiaAdapter.notifyDataSetChanged();
				UIUtils.showloading(footer);
				gamePingjiaListView.removeFooterView(footer);
				// Removing first keeps the shared footer from being added twice. It also restores
				// it if a short page had removed it.
				gamePingjiaListView.addFooterView(footer, null, false);
				page = 1;
				loadover = false;
				pingjia_count.setText("");
				new GamePingJiaTask().execute("");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_pingjia);

		currentGame = CurrentGame.instance;

		Bundle bundle = this.getIntent().getExtras();
		// A missing extras bundle throws here and is swallowed, leaving the name and picture path
		// empty.
		try {
			gameName = bundle.getString("gameName");
			L.d("JK", gameName);
			gamePicPath = bundle.getString("picPath");
		} catch (Exception e) {
		}

		// Views and adapters must exist before the tasks below start, because their callbacks
		// write into them.
		init();
		handle();

		// The three requests run independently. The rating check, the header picture and the first
		// page of game comments can finish in any order.
		new GetIsCommentsTask().execute("");
		new BitmapTask().execute();
		new GamePingJiaTask().execute("");

		UIUtils.initFlipper(this);
		this.registerBoradcastReceiver();
	}

	/**
	 * Pairs with the registration in onCreate. Unregistering a receiver that was never registered
	 * throws IllegalArgumentException.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiver);
	}

	private void init() {
		pingjaiPanel = (LinearLayout) findViewById(R.id.egame_pingjiaPanel);
		pingjia_gamename = (TextView) findViewById(R.id.egame_pingjia_gamename);
		defaultusericon = BitmapFactory.decodeResource(getResources(),
				R.drawable.egame_touxiang);
		pingjia_gamename.setText(gameName);
		pingjia_count = (TextView) findViewById(R.id.egame_pingjia_count);

		tabButtons = new ArrayList<View>();
		// 返回、评论按钮-----------------------------------
		backButton = (ImageView) findViewById(R.id.egame_back);
		pinglunButton = (ImageView) findViewById(R.id.egame_pinglun);

		// 游戏头像---------------------------------------------
		touxiang_pingjia = (ImageView) findViewById(R.id.egame_touxiang_pingjia);

		// 评论窗口----------------------------------------------
		commentView = LayoutInflater.from(this).inflate(
				R.layout.egame_sendpinglun, null);

		commentOkButton = (ImageView) commentView.findViewById(R.id.egame_ok);
		commentQuxiaoButton = (ImageView) commentView
				.findViewById(R.id.egame_back);

		// 游戏评价-------------------------------------------
		pingjia_star = (ImageView) findViewById(R.id.egame_pingjia_star);
		pinglunEditText = (EditText) commentView
				.findViewById(R.id.egame_sendpinglun_edittext);
		gamePingjiaButton = (TextView) findViewById(R.id.egame_pingjia_game);
		friendPingjiaButton = (TextView) findViewById(R.id.egame_pingjia_friend);

		// 加载更多---------------------------------------------
		footer = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.egame_progress_small, null);
		// One footer serves as the loading, no-data and reload indicator for both lists; the
		// UIUtils calls switch its state.
		footer.setGravity(Gravity.CENTER);
		reload = (Button) footer.findViewById(R.id.egame_reload);
		reload.setOnClickListener(this);

		tabButtons.add(gamePingjiaButton);
		tabButtons.add(friendPingjiaButton);

		// The game-comments tab starts selected, matching type 0.
		preDrawListener = UIUtils.initButtonState(gamePingjiaButton);

		// 朋友评价界面-------------------------------------------
		pingjiaListView = (ListView) findViewById(R.id.egame_pingjialist);
		pingjiaAdapter = new SimpleAdapter(this, pingjiaList,
				R.layout.egame_friend_comments_item, new String[] { "icon",
						"name", "time", "content" }, new int[] {
						R.id.egame_friend_icon, R.id.egame_friend_name,
						R.id.egame_friend_time, R.id.egame_comments_content });

		pingjiaAdapter.setViewBinder(new BitmapViewBinder());

		pingjiaListView.addFooterView(footer, null, false);
		pingjiaListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (pingjiaList.size() > 0) {
					L.d("JK", view.getLastVisiblePosition() + "|"
							+ view.getCount());
					L.d("JK", loadover + "");

					// The count includes the footer. With page 1 and ten rows the count is 11, the
					// last visible position is 10, and 11 >= 1 * 10, so page 2 is requested. With
					// only seven rows the count is 8, which is below 10, so nothing more is
					// requested.
					if (view.getLastVisiblePosition() == (view.getCount() - 1)
							&& view.getCount() >= page * 10 && !loadover) {
						L.d("JK", page + "");
						page++;
						new FriendPingJiaTask().execute("");
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		pingjiaListView.setAdapter(pingjiaAdapter);
		// 游戏评价界面------------------------------------
		gamePingjiaTab = (LinearLayout) findViewById(R.id.egame_pingjiayouxi);
		gamePingjiaListView = (ListView) findViewById(R.id.egame_gamepingjialist);
		// The same footer view is also added to pingjiaListView. Each tab removes and re-adds it
		// on that tab's list before loading.
		gamePingjiaListView.addFooterView(footer, null, false);
		gamePingjiaListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (gamePingjiaList.size() > 0) {
					L.d("JK", view.getLastVisiblePosition() + "|"
							+ view.getCount());
					L.d("JK", loadover + "");

					// Same rule as the friends list, applied to the game-comments list with the
					// shared page counter.
					if (view.getLastVisiblePosition() == (view.getCount() - 1)
							&& view.getCount() >= page * 10 && !loadover) {
						L.d("JK", page + "");
						page++;
						new GamePingJiaTask().execute("");
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		gamePingjiaAdapter = new SimpleAdapter(this, gamePingjiaList,
				R.layout.egame_gamepingjialistitem, new String[] { "name",
						"time", "context" }, new int[] { R.id.egame_name,
						R.id.egame_time, R.id.egame_context });

		gamePingjiaAdapter.setViewBinder(new BitmapViewBinder());
		gamePingjiaListView.setAdapter(gamePingjiaAdapter);

		// 评论Dialog------------------------------------------------------
		star_dialog = new AlertDialog.Builder(this.getParent()).create();
		// Both dialogs are built on getParent(), the activity that embeds this one, rather than on
		// this activity.
		star_dialog.setButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The flag is set before the send starts, so a second tap on this screen is
				// refused unless the send fails on the network.
				isStarPingJia = true;
				new SendStarTask().execute(ratingBar.getRating());

			}
		});

		star_dialog.setButton2("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		LayoutInflater inflater = getLayoutInflater();
		LinearLayout starView = (LinearLayout) inflater.inflate(
				R.layout.egame_pingjia_star_dialog, null);
		ratingBar = (RatingBar) starView.findViewById(R.id.egame_rating);
		star_dialog.setView(starView);
		// Not cancellable, so it stays up until SendStarTask's onPostExecute dismisses it.
		progressDialog = new ProgressDialog(this.getParent());
		progressDialog.setMessage("发送中");
		progressDialog.setCancelable(false);

	}

	private void handle() {
		backButton.setOnClickListener(this);
		gamePingjiaButton.setOnClickListener(this);
		friendPingjiaButton.setOnClickListener(this);
		pinglunButton.setOnClickListener(this);
		commentOkButton.setOnClickListener(this);
		commentQuxiaoButton.setOnClickListener(this);
		pingjia_star.setOnClickListener(this);
		pingjaiPanel.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// popView returns a size. When it is 1, "current" is stored as true in the shared
			// preferences.
			int size = currentGame.popView();
			if (size == 1)
				currentGame.sharedPreferences.edit().putBoolean("current", true)
						.commit();

		} else if (v == gamePingjiaButton) {
			UIUtils.showloading(footer);
			gamePingjiaTab.setVisibility(View.VISIBLE);
			pingjiaListView.setVisibility(View.GONE);
			// Resets the shared paging state because the other tab may have advanced it or set
			// loadover.
			page = 1;
			type = 0;
			loadover = false;
			gamePingjiaList.clear();
			// Re-adding the footer restores it after a short page removed it. Removing it first
			// keeps it from being added twice.
			gamePingjiaListView.removeFooterView(footer);
			gamePingjiaListView.addFooterView(footer, null, false);
			gamePingjiaAdapter.notifyDataSetChanged();
			new GamePingJiaTask().execute("");
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
		} else if (v == friendPingjiaButton) {
			UIUtils.showloading(footer);
			gamePingjiaTab.setVisibility(View.GONE);
			pingjiaListView.setVisibility(View.VISIBLE);
			page = 1;
			type = 1;
			loadover = false;
			pingjiaList.clear();
			pingjiaListView.removeFooterView(footer);
			pingjiaListView.addFooterView(footer, null, false);
			pingjiaAdapter.notifyDataSetChanged();
			new FriendPingJiaTask().execute("");
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);

		} else if (v == pinglunButton) {
			System.out.println("pinglunButton is Pressed!");

			// Type 2 and the game id tell MessageSend what to compose. The friends list is not
			// refreshed when it returns.
			Intent intent = new Intent(this, MessageSend.class);
			intent.putExtra("type", 2);
			intent.putExtra("gameid", Const.GAMEID);
			startActivity(intent);
		} else if (v == commentQuxiaoButton) {

		} else if (v == commentOkButton) {
			new SendPingJiaTask().execute("");
		} else if (v == reload) {

			// Reloads the page that failed. page was already raised when that load started, so no
			// rows are fetched twice.
			UIUtils.showloading(footer);
			if (type == 0) {
				new GamePingJiaTask().execute("");
			} else {
				new FriendPingJiaTask().execute("");
			}
		} else if (v == pingjia_star || v == pingjaiPanel) {
			Log.i("isComment===>>", isComment);
			// Both the star image and the panel open the dialog, and the same check guards both.
			if ("0".equals(isComment) && !isStarPingJia)
				star_dialog.show();
			else {
				ToastUtils.show(PingJia.this, "您已经评价过该游戏了，不能重复评价。");
			}
		}
	}

	class FriendPingJiaTask extends
			AsyncTask<String, Integer, List<Map<String, Object>>> {

		{
			// Runs in the constructor on the UI thread. With cancel(false), the older task's
			// onPostExecute is skipped, so its rows never reach the list.
			if (listTask != null) {
				listTask.cancel(false);
			}
			listTask = this;
		}

		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			// Requests the page given by the current value of page, with a page size of ten.
			String url = ServiceUrls.getGamePingJiaFriends(Const.GAMEID, page,
					10);
			String[] listTag = new String[] { "ClientUserComment" };
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

			try {
				XmlBean xmlBean = HttpConnect.getHttpData(url, 10 * 1000,
						listTag);
				Map<String, List<ObjBean>> map = xmlBean.getListBean();
				List<ObjBean> objBeanList = map.get(listTag[0]);
				// Every row gets the placeholder icon. A missing tag list throws here and makes
				// the method return null.
				for (ObjBean objBean : objBeanList) {
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("icon", defaultusericon);
					m.put("name", objBean.get("nickName"));
					m.put("userId", objBean.get("userId"));
					m.put("time", objBean.get("submitTime"));
					m.put("star", objBean.get("star"));
					m.put("content", objBean.get("content"));
					list.add(m);
				}

				return list;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			// A null result means the request or parsing failed, so the footer switches to its
			// reload state.
			if (result != null) {
				pingjiaList.addAll(result);
				// The list can only be empty here when the first page came back with no rows.
				if (pingjiaList.size() == 0) {
					UIUtils.showNoDataTip(footer, "您的好友还没有评价过此游戏。");
				} else {
					// A page of seven rows, for example, removes the footer and sets loadover,
					// which ends scrolling for more.
					if (result.size() < 10) {
						pingjiaListView.removeFooterView(footer);
						loadover = true;
					}
					pingjiaAdapter.notifyDataSetChanged();
					// Starts a new icon pass over the whole list after each page. Rows already
					// holding a fetched icon are skipped.
					new GotGameIconTask().execute("");
				}
			} else {
				UIUtils.showReload(footer);
			}
		}
	}

	class BitmapTask extends AsyncTask<String, Integer, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			try {
				// Any failure leaves the result null, so the default header image stays.
				bitmap = HttpConnect.getHttpBitmap(gamePicPath);
			} catch (Exception e) {
			}
			return bitmap;

		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			if (result != null) {
				touxiang_pingjia.setBackgroundDrawable(new BitmapDrawable(result));
			}
		}
	}

	/**
	 * Loads one page of all comments for the game. It also passes the response's top-level object
	 * to the header through publishProgress.
	 */
	class GamePingJiaTask
			extends
			AsyncTask<String, ObjBean, List<Map<String, Object>>> {

		{
			// Same cancel-the-older-load rule as FriendPingJiaTask. Both classes write the one
			// listTask field, so a load on one tab also cancels a load on the other.
			if (listTask != null) {
				listTask.cancel(false);
			}
			listTask = this;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		
		@Override
		protected void onProgressUpdate(ObjBean... values) {
			super.onProgressUpdate(values);
			// Runs on the UI thread with the header object published from doInBackground.
			ObjBean obj = values[0];
			// Fills the count only while it is empty. After a tab switch or broadcast it shows the
			// first page's total and is not overwritten by later pages.
			if (pingjia_count.getText().toString().length() < 1) {
				pingjia_count.setText("共" + obj.get("commentCount") + "次评论");
			}

			// Picks one of six star images for values "0" to "5"; any other value leaves the image
			// as it was.
			String star = obj.get("star");
			if (star.equals("0")) {
				pingjia_star.setImageResource(R.drawable.egame_star);
			} else if (star.equals("1")) {
				pingjia_star.setImageResource(R.drawable.egame_star1);
			} else if (star.equals("2")) {
				pingjia_star.setImageResource(R.drawable.egame_star2);
			} else if (star.equals("3")) {
				pingjia_star.setImageResource(R.drawable.egame_star3);
			} else if (star.equals("4")) {
				pingjia_star.setImageResource(R.drawable.egame_star4);
			} else if (star.equals("5")) {
				pingjia_star.setImageResource(R.drawable.egame_star5);
			}
		}
		
		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			String url = ServiceUrls.getGamePingJia(Const.GAMEID, page,
					10);
			System.out.println(url);
			String[] listTag = new String[] { "ClientUserComment" };
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

			try {
				XmlBean xmlBean = HttpConnect.getHttpData(url, 10 * 1000,
						listTag);
				// Published before the rows are parsed, so the header can update even if the row
				// list then fails to parse.
				publishProgress(xmlBean.getObjBean());
				Map<String, List<ObjBean>> map = xmlBean.getListBean();
				List<ObjBean> objBeanList = map.get(listTag[0]);
				for (ObjBean objBean : objBeanList) {
					Map<String, Object> m = new HashMap<String, Object>();
					m.put("name", objBean.get("nickName"));
					m.put("time", objBean.get("submitTime"));
					m.put("star", objBean.get("star"));
					m.put("context", objBean.get("content"));
					m.put("userId", objBean.get("userId"));
					list.add(m);
				}

				return list;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			// Same page-handling rules as the friends list, but with no icon pass, since these
			// rows have no icon.
			if (result != null) {
				gamePingjiaList.addAll(result);
				if (gamePingjiaList.size() == 0) {
					UIUtils.showNoDataTip(footer, "暂无评论，我来评论一下？");
				} else {
					if (result.size() < 10) {
						gamePingjiaListView.removeFooterView(footer);
						loadover = true;
					}
					gamePingjiaAdapter.notifyDataSetChanged();
				}
			} else {
				UIUtils.showReload(footer);
			}
		}
	}

	class GetIsCommentsTask extends AsyncTask<String, Integer, ObjBean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ObjBean doInBackground(String... params) {
			// Asks the server about this user and this game, waiting up to 20 seconds, which is
			// twice the timeout of the list requests.
			String url = ServiceUrls.getIsCommentsUrl(Const.USERID,
					Const.GAMEID);
			String[] listTag = new String[] { "ClientGameDetail" };
			ObjBean bean;
			try {
				XmlBean xmlBean = HttpConnect.getHttpData(url, 20 * 1000,
						listTag);
				Map<String, List<ObjBean>> map = xmlBean.getListBean();
				List<ObjBean> objBeanList = map.get(listTag[0]);
				// Only the first ClientGameDetail entry is read. An empty or missing list throws
				// and is treated as a network failure.
				bean = objBeanList.get(0);
			} catch (Exception e) {
				e.printStackTrace();
				bean = null;
			}
			return bean;
		}

		@Override
		protected void onPostExecute(ObjBean result) {
			super.onPostExecute(result);
			if (result == null) {
				ToastUtils.show(PingJia.this, "网络读取异常");
			} else {
				// On failure isComment keeps its previous value, so the star dialog stays blocked.
				isComment = result.get("userScore").toString();
			}
		}
	}

	/**
	 * 发送评论
	 * 
	 */
	class SendPingJiaTask extends AsyncTask<String, Integer, String> {

		/**
		 * Sends the composer's text as the comment for Const.GAMEID. Any exception leaves the
		 * empty reply, which onPostExecute passes to StringUtil.getBoolean.
		 */
		@Override
		protected String doInBackground(String... params) {
			String str = "";
			String content = pinglunEditText.getText().toString();
			try {
				str = HttpConnect.getHttpString(
						ServiceUrls.getSendPingLunUrl(Const.GAMEID, content),
						10000, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// StringUtil.getBoolean decides from the reply which of the two toasts is shown.
			if (StringUtil.getBoolean(result)) {
				ToastUtils.show(PingJia.this, "评价已发送，等待管理员通过。");
			} else {
				ToastUtils.show(PingJia.this, "评价发送失败，请重新尝试。");
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}

	public class GotGameIconTask extends AsyncTask<String, Integer, String> {
		// The copy is taken on the UI thread, where the task is made, so the loop can run while
		// that thread clears pingjiaList or appends pages to it. The maps themselves are shared,
		// so map.put below updates the rows the adapter already shows.
		private List<Map<String, Object>> cacheList = new ArrayList<Map<String, Object>>(pingjiaList);

		@Override
		protected String doInBackground(String... params) {
			// The current time serves as this pass's id. Starting a newer pass overwrites taskId,
			// which ends this loop at its next check.
			long id = System.currentTimeMillis();
			taskId = id;
			// a newer task changes taskId and stops this loop
			for (Iterator<Map<String, Object>> it = cacheList.iterator(); it
					.hasNext() && (id == taskId);) {
				Map<String, Object> map = it.next();
				// Compares by reference, so only rows still holding the placeholder are fetched.
				// On page 2, for example, only the ten new rows are requested.
				if (map.get("icon") == defaultusericon) {
					try {
						Bitmap icon = HttpConnect
								.getHttpBitmap(ServiceUrls.getUserIconUrl(map
										.get("userId").toString()));
						// Writes into the map the adapter already shows. A failed download leaves
						// the placeholder, so a later pass tries it again.
						map.put("icon", icon);
						// Refreshes the list after each icon, so icons appear one by one instead
						// of all at the end.
						publishProgress(0);
					} catch (Exception e) {
					}
				} else {
					L.d("PIC", "NO USE");
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			pingjiaAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sends the rating bar's value for the game and reports the outcome. The flag set by the
	 * dialog's OK button keeps the dialog closed unless the reply is null.
	 */
	class SendStarTask extends AsyncTask<Float, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Blocks the screen for the length of the request, which waits up to 20 seconds.
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Float... params) {
			// The rating arrives as a Float from RatingBar.getRating and is passed to the URL
			// builder unchanged.
			float score = params[0];
			String result = null;
			String url = ServiceUrls.getStarCommentUrl(Const.GAMEID, score);
			try {
				result = HttpConnect
						.getHttpString(url, 20 * 1000, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed before the result is checked, so every outcome closes the progress dialog.
			progressDialog.dismiss();
			// Only the exact string "true" counts as success. Null after an exception lets the
			// user rate again; any other reply shows the already-rated message.
			if ("true".equals(result)) {
				ToastUtils.show(PingJia.this, "评价成功！");
			} else if (result == null) {
				isStarPingJia = false;
				ToastUtils.show(PingJia.this, "网络读取异常");
			} else {
				ToastUtils.show(PingJia.this, "您已经评价过该游戏了，不能重复评价。");
			}
		}
	}
}
