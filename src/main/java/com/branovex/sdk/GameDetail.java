/*
 * Shows one game's detail screen with three tabs (introduction, comments, achievements), each
 * filled from the server by a background GameDetailTask, plus favourite, share and star-rating
 * actions. The introduction load runs first and fills objBean and serviceId, which the download
 * path later reads. A download click goes through CheckUaTask, then startDownloadStep1, which
 * looks up the local install state and then branches to launch, package check, paid ordering
 * through UrlInfoTask, or a plain download. The screen keeps shared state in objBean, serviceId,
 * isFav, isComment, the install flags and the comment and medal lists. The three broadcast
 * receivers registered in onCreate must all be unregistered in onDestroy.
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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.services.DownloadService2;
import com.branovex.sdk.ui.ProgressLinearLayout;
import com.branovex.sdk.utils.FileUtil;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.record.DBService;
import com.branovex.sdk.utils.sys.ApnUtils;
import com.branovex.sdk.utils.sys.IntentUtils;
import com.branovex.sdk.utils.ui.BitmapViewBinder;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;
import com.branovex.sdk.utils.xml.XmlUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Dialogs are built on getParent() or Home.instance rather than on this activity, so the screen
 * expects to run hosted inside a parent activity. Navigation goes through the static instance
 * fields of the tab containers.
 */
public class GameDetail extends Activity implements View.OnClickListener {
	private static final String TAG="GameDetail";
	/**
	 * Each tab owns one of these footers. By the calls here, five visibility flags of (VISIBLE,
	 * VISIBLE, GONE, GONE, GONE) mean loading, (GONE, GONE, VISIBLE, VISIBLE, GONE) mean failure
	 * with a reload button, and (GONE, GONE, VISIBLE, GONE, GONE) show only a text message.
	 */
	private ProgressLinearLayout introduceFooter;// 页脚
	private ProgressLinearLayout commFooter;// 页脚
	private ProgressLinearLayout medalFooter;// 页脚

	// 其他
	public ListView commentListView;
	public SimpleAdapter commentAdapter;
	/**
	 * Backs commentAdapter. An empty list also serves as the "not loaded yet" signal in onClick,
	 * so a tab whose load returned nothing requests again on each click.
	 */
	public List<Map<String, Object>> commentList = new ArrayList<Map<String, Object>>();
	/**
	 * Read directly by AchievementAdapter and filled only in GameDetailTask.onPostExecute, on the
	 * UI thread.
	 */
	public List<Map<String, Object>> medalList = new ArrayList<Map<String, Object>>();
	public ListView medalListView;
	public AchievementAdapter medalAdapter;
	/**
	 * Serializable extra from the caller. It must hold "name", "id" and "picPath", or initView
	 * fails on a null map.
	 */
	private Map<String, Object> map;
	public Button back;
	public ImageView download, collect, share;
	public ImageView introduce, comment, medal;
	public ImageButton imagebutton_comment_star;
	public LinearLayout introduceLayout, commentLayout, medalLayout;
	public TextView gameName, gamePC, downloadCount, gameSize, gameType,
			gameIndroduce, userComment, tv_payName;
	public ImageView gameStars, selectComment, gameIcons;

	private List<View> tabButtons;
	private ViewTreeObserver.OnPreDrawListener preDrawListener;
	public Bitmap gameIcon;
	public ObjBean objBean = null;
	/**
	 * Starts empty and is set from the server's userScore by GetIsCommentsTask. The rating dialog
	 * opens only when it equals "0", so ratings are refused until that task succeeds.
	 */
	public String isComment = "";
	public Button reload;
	public Button medalReload;
	private Button introduceReload;
	private ScrollView scrollView;
	private String name;
	public Bitmap touxiang;
	/**
	 * Names the tab stack that opened this screen. It decides where the back button returns and
	 * where MyDownload is pushed after a download starts.
	 */
	private String tab;
	private String gameId;
	public String picPath = "";
	private String packageName;
	private boolean isFav = false;
	private boolean isInstalled = false;
	/**
	 * isDownloaded and isDownloading are set only by isInstalled(String) from the local download
	 * database and steer the download button in onClick.
	 */
	private boolean isDownloaded = false;
	private boolean isDownloading = false;
	private RatingBar ratingBar;
	private ProgressDialog progressDialog;
	private AlertDialog star_dialog;
	/**
	 * Filled by the introduction load. The install, UA check, order and WAP-count calls all depend
	 * on it, so the download path only works after that load has succeeded.
	 */
	private String serviceId;

	/**
	 * Action for the broadcast that makes mBroadcastReceiver reload the comment list.
	 */
	public static final String SDK_RECEIVER_STR = "com.example.test";

	// 注册一个广播接收
	public void registerBoradcastReceiver() {
		// The filter matches only SDK_RECEIVER_STR. The receiver is unregistered in onDestroy, so
		// every path through onCreate must reach this call.
		IntentFilter myIntentFilter = new IntentFilter();
		// 添加一个你的action
		myIntentFilter.addAction(SDK_RECEIVER_STR);

		// 注册你的广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The init order matters. initView sets map, gameId and tab before any task reads them,
		// and initStar uses imagebutton_comment_star, which initComment looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egame_game_detail);
		initView();
		initIntroduce();
		initComment();
		initAchievement();
		initStar();
		// 注册一下自己的广播
		registerBoradcastReceiver();
		addedReceiver = new CollectedGamesReceiver();
		removedReceiver = new CollectedGamesReceiver();
		// Package add and remove broadcasts carry a "package:" data URI, so the filters need the
		// "package" scheme or they never match.
		IntentFilter addedFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		IntentFilter removedFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
		addedFilter.addDataScheme("package");
		removedFilter.addDataScheme("package");
		registerReceiver(addedReceiver, addedFilter);
		registerReceiver(removedReceiver, removedFilter);
		// Only the introduction loads eagerly. Comments and achievements load when their tab is
		// first opened.
		new GameDetailTask("introduce").execute("");
		new GetIsCommentsTask().execute("");
		UIUtils.initFlipper(this);
	}

	private void initView() {
		Intent intent = getIntent();
		map = (Map<String, Object>) intent.getSerializableExtra("map");
		name = (String) map.get("name");
		gameId = (String) map.get("id");
		picPath = (String) map.get("picPath");
		// Default icon shown until GetGameIconTask replaces it. It is also the fallback when the
		// download returns no bitmap.
		gameIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.egame_game_default);
		tab = intent.getStringExtra("tab");
		tabButtons = new ArrayList<View>();
		back = (Button) findViewById(R.id.egame_back);
		back.setOnClickListener(this);
		gameName = (TextView) findViewById(R.id.egame_game_name);
		download = (ImageView) findViewById(R.id.egame_game_download);
		download.setOnClickListener(this);
		collect = (ImageView) findViewById(R.id.egame_game_collect);
		collect.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.egame_game_share);
		share.setOnClickListener(this);
		introduce = (ImageView) findViewById(R.id.egame_introduce);
		introduce.setOnClickListener(this);
		comment = (ImageView) findViewById(R.id.egame_comment);
		comment.setOnClickListener(this);
		medal = (ImageView) findViewById(R.id.egame_medal);
		medal.setOnClickListener(this);
		tv_payName = (TextView) findViewById(R.id.egame_game_charges);
		gameStars = (ImageView) findViewById(R.id.egame_game_starts);
		gameIcons = (ImageView) findViewById(R.id.egame_game_icon);
		touxiang = Home.touxiang;
		gameName.setText(name);
		tabButtons.add(introduce);
		tabButtons.add(comment);
		tabButtons.add(medal);
		// Marks the introduction tab as selected. The returned listener is passed to every later
		// tab-state change.
		preDrawListener = UIUtils.initButtonState(introduce);
		// 对话框
		progressDialog = new ProgressDialog(Home.instance);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("请稍后. . . . . ");
	}

	private void initIntroduce() {
		gamePC = (TextView) findViewById(R.id.egame_game_pc);
		downloadCount = (TextView) findViewById(R.id.egame_download_count);
		gameSize = (TextView) findViewById(R.id.egame_game_size);
		gameType = (TextView) findViewById(R.id.egame_game_type);
		gameIndroduce = (TextView) findViewById(R.id.egame_game_introduce);
		
		// The detail fields stay hidden until GameDetailTask("introduce") succeeds and makes them
		// visible.
		gamePC.setVisibility(View.GONE);
		downloadCount.setVisibility(View.GONE);
		gameSize.setVisibility(View.GONE);
		gameType.setVisibility(View.GONE);
		gameIndroduce.setVisibility(View.GONE);
		introduceFooter = (ProgressLinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.egame_progress_smalls, null);
		introduceFooter.initView();
		// Footer starts in the loading state while the first introduction request runs.
		introduceFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE,
				View.GONE, View.GONE);
		introduceReload = (Button) introduceFooter.findViewById(R.id.egame_reloads);
		introduceReload.setOnClickListener(this);
		introduceLayout = (LinearLayout) findViewById(R.id.egame_game_introduce_layout);
		introduceLayout.addView(introduceFooter);
		scrollView = (ScrollView) findViewById(R.id.egame_scroll_introduce);
		// The scroll area stays hidden, so only the footer shows until the details arrive.
		scrollView.setVisibility(View.GONE);
	}

	private void initComment() {
		commentLayout = (LinearLayout) findViewById(R.id.egame_game_comment_layout);
		userComment = (TextView) findViewById(R.id.egame_user_comment);
		selectComment = (ImageView) findViewById(R.id.egame_game_comment);
		imagebutton_comment_star = (ImageButton) findViewById(R.id.egame_gamedetail_comment_star);
		commFooter = (ProgressLinearLayout) LayoutInflater.from(this).inflate(
				R.layout.egame_progress_smalls, null);
		commFooter.initView();
		commFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE,
				View.GONE, View.GONE);
		reload = (Button) commFooter.findViewById(R.id.egame_reloads);
		commentListView = (ListView) findViewById(R.id.egame_game_comment_list);

		// The footer is added before setAdapter, which older platform versions of ListView
		// require.
		commentListView.addFooterView(commFooter);
		// Keys "name", "star", "date" and "content" map in order to the four item views. "star"
		// holds a drawable from UIUtils.showStars rather than text, which is why a custom view
		// binder is set.
		commentAdapter = new SimpleAdapter(this, commentList,
				R.layout.egame_comment_item, new String[] { "name", "star",
						"date", "content" }, new int[] { R.id.egame_name,
						R.id.egame_star, R.id.egame_date, R.id.egame_content });
		commentAdapter.setViewBinder(new BitmapViewBinder());
		commentListView.setAdapter(commentAdapter);

		// Shows a count of zero until a comment page loads.
		userComment
				.setText(getString(R.string.egame_user_comment, 0));
		reload.setOnClickListener(this);
		selectComment.setOnClickListener(this);
	}

	private void initAchievement() {
		medalLayout = (LinearLayout) findViewById(R.id.egame_game_medal_layout);
		medalFooter = (ProgressLinearLayout) LayoutInflater.from(this).inflate(
				R.layout.egame_progress_smalls, null);
		medalFooter.initView();
		medalFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE,
				View.GONE, View.GONE);
		medalReload = (Button) medalFooter.findViewById(R.id.egame_reloads);
		medalReload.setOnClickListener(this);
		medalListView = (ListView) findViewById(R.id.egame_game_medal_list);
		medalListView.addFooterView(medalFooter);
		medalAdapter = new AchievementAdapter();
		medalListView.setAdapter(medalAdapter);
	}

	void initStar() {
		// OK sends the bar's current rating to SendStarTask. Cancel does nothing, so the dialog
		// just closes.
		star_dialog = new AlertDialog.Builder(getParent()).create();
		star_dialog.setButton("确定", new DialogInterface.OnClickListener() {// Dialog
					// 的按钮
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new SendStarTask().execute(ratingBar
								.getRating());
					}
				});
		star_dialog.setButton2("取消", new DialogInterface.OnClickListener() {// Dialog
					// 的第2个按钮。

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		LayoutInflater inflater = getLayoutInflater();
		LinearLayout starLayout = (LinearLayout) inflater.inflate(
				R.layout.egame_pingjia_star_dialog, null);
		ratingBar = (RatingBar) starLayout.findViewById(R.id.egame_rating);
		star_dialog.setView(starLayout);
		imagebutton_comment_star.setOnClickListener(this);
	}
	/** 
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Back returns through the stack named by tab. "me" pops MyInfo and clears tab. "my_more"
		// reopens NewAdded in the more tab, passing on the "iden" extra. Any other value, null
		// included, pops FriendInfo.
		if (v == back) {
			if ("me".equals(tab)) {
					MyInfo.instance.popView();
					tab = "";
					}else if ("my_more".equals(tab)) {
					Intent intent = new Intent(this, NewAdded.class);
					intent.putExtra("which_str", getIntent().getStringExtra("iden"));
					More.instance.popView();
					Home.instance.switchTab("more", intent);
			} else {
					FriendInfo.instance.popView();
		}
		}else if (v == introduce) {
			introduceLayout.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.GONE);
			medalLayout.setVisibility(View.GONE);
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);//改变选项卡的状态
		} else if (v == comment) {
			introduceLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.VISIBLE);
			medalLayout.setVisibility(View.GONE);
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
			// Lazy load: the request is sent only while the list is empty, so a tab that loaded
			// rows is not fetched again.
			if (commentList.size() == 0) {
				new GameDetailTask("comment").execute("");
			}
		} else if (v == medal) {
			introduceLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.GONE);
			medalLayout.setVisibility(View.VISIBLE);
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
			if (medalList.size() == 0) {
				new GameDetailTask("medal").execute("");
			}
		} else if (v == share) {
			Intent intent = new Intent(this, ShowShareWay.class);
			intent.putExtra("gameName", name);
			intent.putExtra("gameid", gameId);
			intent.putExtra("picPath",
					picPath);
			startActivity(intent);
		} else if (v == reload) {
			commFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE,
					View.GONE, View.GONE);
			new GameDetailTask("comment").execute("");
		} else if (v == collect) {
			// The task itself decides between add and remove from isFav and flips isFav when the
			// server answers "true".
			new GameDetailTask("collect").execute("");
		} else if (v == selectComment) {
			Intent intent = new Intent(this, Comment.class);
			intent.putExtra("new_tab", tab);
			intent.putExtra("which_str", getIntent().getStringExtra("iden"));
			intent.putExtra("id", gameId);
			intent.putExtra("name", name);
			startActivity(intent);
		} else if (v == medalReload) {
			medalFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE,
					View.GONE, View.GONE);
			new GameDetailTask("medal").execute("");
		} else if (v == download) {
			// Button state comes from the last isInstalled lookup. A finished download goes
			// straight to the installer. An active one only shows a toast. Otherwise the UA check
			// runs first and leads to startDownloadStep1 when the server allows it.
			if (isInstalled) {
			} else if (isDownloaded) {
				installGame(serviceId);
			} else if (isDownloading) {
				ToastUtils.show(this, "该游戏已经您在下载列表中！");
			} else {
				new CheckUaTask().execute("");
			}
		} else if (v == imagebutton_comment_star) {
			// A user who has not rated gets the dialog. Any other value, including the initial
			// empty string, is treated as already rated.
			if ("0".equals(isComment)) { //如果没有评论过，
				star_dialog.show();
			} else {
				ToastUtils.show(this, "您已经评价过该游戏了，不能重复评价。");
			}
		} else if (v == introduceReload) {
			// The task is created before the footer is reset, but its result arrives later on the
			// UI thread, so the footer is in the loading state by then.
			new GameDetailTask("introduce").execute("");
			introduceFooter.setVisibility(View.VISIBLE, View.VISIBLE,
					View.GONE, View.GONE, View.GONE);
		}

	}


	/**
	 * Posts message 1 so the handler reports a download event, starts DownloadService2 with the
	 * URL, bean and file size taken from objBean, then shows MyDownload in the stack matching tab.
	 * For "comment" it opens Comment instead, and other tab values navigate nowhere.
	 */
	private void download() {
	Message message = handler.obtainMessage();
		message.what = 1;
		handler.sendMessage(message);
		// objBean must already hold the introduction data. download() is only reached after
		// GameDetailTask("introduce") has filled it.
		String url = ServiceUrls.getDownloadUrl(objBean);
		Intent serviceIntent = new Intent(Home.instance, DownloadService2.class);
		serviceIntent.putExtra("type", "new");
		serviceIntent.putExtra("bean", objBean);
		serviceIntent.putExtra("phone", Const.PHONE_NUM);
		serviceIntent.putExtra("wap", Const.CTWAP);
		serviceIntent.putExtra("url", url);
		serviceIntent.putExtra("filesize", objBean.get("fileSize"));
		startService(serviceIntent);
		Intent intent = new Intent(Home.instance, MyDownload.class);
			if ("me".equals(tab)) {
			intent.putExtra("tab", "me");
			MyInfo.instance.addView(intent, "me");
			}else if ("friend".equals(tab)) {
			intent.putExtra("tab", "friend");
			FriendInfo.instance.addView(intent, "friend");
			}else if ("my_more".equals(tab)) {
			intent.putExtra("tab", "more");
			More.instance.addView(intent, "more");
			}else if ("current".equals(tab)) {
			intent.putExtra("tab", "current");
			CurrentGame.instance.addView(intent, "current");
			}else if ("comment".equals(tab)) {
			Intent commentIntent = new Intent(this, Comment.class);
			commentIntent.putExtra("id", gameId);
			commentIntent.putExtra("name", name);
			startActivity(commentIntent);
		} }
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Reads the download record for the service id. State "3" sets the run icon and records
	 * packageName for the launch intent and the package receiver. "0" sets isDownloaded and the
	 * install icon. "1" sets isDownloading. It returns true only for "3".
	 */
	private boolean isInstalled(String _serviceId) {// 判断游戏是否安装
		boolean isInstalled = false;
		DBService dbService = new DBService(Home.instance).open();
		Cursor cursor = dbService.getGameByServiceId(_serviceId);
		// With no matching row, no flag or icon changes and the result stays false.
		if (cursor.getCount() > 0) {
			String state = cursor.getString(cursor.getColumnIndex("state"));
			if (state.equals("3")) {
				isInstalled = true;
				download.setBackgroundResource(R.drawable.egame_yunxing_selector);
				packageName = cursor.getString(cursor
						.getColumnIndex("packagename"));
			} else if (state.equals("0")) {
				isDownloaded = true;
				download.setBackgroundResource(R.drawable.egame_my_download_installbtn_selector);
			} else if (state.equals("1")) {
				isDownloading = true;
			}
		}
		cursor.close();
		dbService.close();
		return isInstalled;
	}

	/**
	 * Builds the path "<Const.DIRECTORY>/<serviceId>.apk" and refuses it unless it resolves inside
	 * that directory. A readable archive has its package name stored and the system installer
	 * opened. An unreadable one is marked state "2" and the download flow restarts. Exceptions are
	 * only printed, and the database is closed in finally.
	 */
	private void installGame(String _serviceId) {
		DBService dbService = null;
		try {
			dbService = new DBService(Home.instance).open();
			String path = Const.DIRECTORY + "/" + _serviceId 
					+ ".apk";
			// Guards against a service id that walks out of the directory. For example, with
			// directory /a/d, id "../x" gives /a/d/../x.apk, which resolves to /a/x.apk and is
			// rejected.
			if (!isInDirectory(Const.DIRECTORY, path)) {
				L.d("install", "invalid path");
				return;
			}
			System.out.println("install=" + path);
			PackageInfo info = getPackageManager().getPackageArchiveInfo(path,
					PackageManager.GET_ACTIVITIES);
			if (info != null) {
				String apkName = info.packageName;
				L.d("install", "info1" + apkName);
				// Storing the package name lets a later isInstalled lookup find it for launching
				// once the state becomes "3".
				dbService.updateData("" + _serviceId, "packagename", apkName);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + path),
						"application/vnd.android.package-archive");
				startActivity(intent);
				FileUtil.writeInstalled(info.packageName);
			} else {
				L.d("install", "info is null");
				ToastUtils.show(this, "解析包错误,下载已经开始！");
				// State "2" is not one of the values isInstalled acts on, so the record stops
				// counting as downloaded for that lookup.
				dbService.updateData("" + _serviceId, "state", "2");
				download.setBackgroundResource(R.drawable.egame_download_select);
				startDownloadStep1();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbService != null) {
				dbService.close();
			}
		}
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved first. An
	 * IOException from resolution propagates into installGame's catch block.
	 */
	private static boolean isInDirectory(String dir, String path) throws IOException {
		String base = new File(dir + "/").getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		// The trailing separator stops a sibling with the same prefix from passing. With base
		// /a/d, the target /a/dx/f.apk fails because the check uses "/a/d/".
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return target.startsWith(base);
	}

	private boolean isWap(ObjBean bean) {
		// A null bean counts as non-WAP. Only serviceTypeCode "20" sends a game to the browser
		// path.
		return bean != null && "20".equals(bean.get("serviceTypeCode"));
	}

	@Override
	protected void onDestroy() {
		// Each receiver registered in onCreate is removed here. unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered, so registration and
		// removal must stay paired.
		super.onDestroy();
		commentList.clear();
		medalList.clear();
		unregisterReceiver(addedReceiver);
		unregisterReceiver(removedReceiver);
		unregisterReceiver(mBroadcastReceiver);
	}

	// 当游戏被安装时，用来接收广播
	CollectedGamesReceiver addedReceiver;
	CollectedGamesReceiver removedReceiver;

	/**
	 * One class serves both the add and the remove registration. It only changes the download icon
	 * when the broadcast is for the package recorded in packageName.
	 */
	public class CollectedGamesReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 去掉 "package:" 前缀
			String packageNames = intent.getDataString().substring(8);
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				//游戏被安装时，如果包名与记录的一样，就更新图标
				if (packageNames.equals(packageName)) {
					download.setBackgroundResource(R.drawable.egame_yunxing_selector);
				}
			} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			//游戏被删除
				if (packageNames.equals(packageName)) {
					download.setBackgroundResource(R.drawable.egame_download_select);
				}
			}

		}
	}

	void refreshFavButton() {
		L.d(TAG, "isFav:" + isFav);
		// isFav true means the game is already a favourite, so the button offers removal.
		if (isFav) {
			collect.setBackgroundResource(R.drawable.egame_uncollect_select);
		} else {
			collect.setBackgroundResource(R.drawable.egame_collect_select);
		}
	}

	private void startPackageGame() {
		// An isOrder value of "1" or "2" lets the game proceed. Anything else, including a missing
		// value, shows the order prompt and stops.
		if (!"1".equals(objBean.get("isOrder"))
				&& !"2".equals(objBean.get("isOrder"))) {

				new AlertDialog.Builder(getParent()).setTitle("提示")
						.setMessage("您好,还没有订购游戏包,请先订购游戏包再运行或下载此游戏")
						.setNegativeButton("确定", null).show();
			
		} else {
			startGame();
		}
	}

	private void startDownloadPayGame() {
		int money = 0;
		try {
			// A missing or malformed "money" leaves the amount shown in the dialog at 0.
			money = Integer.parseInt(objBean.get("money"));
		} catch (Exception e) {
		}
		// downOrderStatus "0" requires the paid-order dialog. UrlInfoTask sets it to "1" after a
		// successful order, so the next click skips the dialog.
		if (objBean.get("downOrderStatus").equals("0")) {
			showDownloadOrderDialog(money);
		} else {
			startGame();
		}

	}

	private void showDownloadOrderDialog(int money) {
		new AlertDialog.Builder(getParent())
				.setTitle("爱游戏")
				.setMessage("本次下载将一次性收取您" + money + "元信息费。"
						+ "如下载失败，您可以在当前自然月内免费重复下载。下载产生的流量费用按"
						+ "当地运营商资费标准收取。")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The order request only runs on the ctwap access point. On any
								// other network the user gets an explanatory message and nothing
								// is ordered.
								if (ApnUtils.isCtwap(GameDetail.this)) {
									// Passes the order URL, the SSO order URL ("preOrder"), the
									// "dianboURL" value and whether "sso" equals "1".
									new UrlInfoTask(objBean.get("orderURL"),
											objBean.get("preOrder"), objBean
													.get("dianboURL"), ("1"
													.equals(objBean.get("sso"))))
											.execute();
								} else {
									IntentUtils
											.showMessage(
													getParent(),
													"提示",
													R.string.egame_str_ctwapalertdialog_body);
								}

							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create().show();
	}

	private void startGame() {
		// WAP games open in the browser and are never downloaded.
		if (isWap(objBean)) {
			startWapGame();
		} else {
			download();
		}
	}

	private void startWapGame() {// Wap运行，在浏览器中打开游戏页面
		IntentUtils.startIeDefault(objBean.get("wapUrl"), Home.instance);
		// The count update runs on a plain thread with no result handling, so a failure does not
		// affect the browser launch.
		new Thread(new UpdateWapGameCount(serviceId)).start();
	}

	/**
	 * Performs a GET through a fixed HTTP proxy. The proxy host and port are set as process-wide
	 * system properties before the connection opens and removed after the body has been read. The
	 * body is read in 1024-byte chunks and decoded as UTF-8.
	 */
	public static String httpOrder(String order) throws IOException {
		StringBuffer buffer = new StringBuffer();
		URL url = new URL(order);
		Properties prop = System.getProperties();
		prop.put("http.proxyHost", "10.0.0.200");
		prop.put("http.proxyPort", 80);
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(20 * 1000);
		conn.setReadTimeout(20 * 1000);
		conn.setRequestProperty("X-ClientType", "1");
		conn.setRequestProperty("Content-Type", "application/xml");
		conn.setRequestMethod("GET");
		conn.connect();
		InputStream inputStream = conn.getInputStream();
		BufferedInputStream bis = new BufferedInputStream(inputStream, 1024);
		byte[] data = new byte[1024];
		// Reads until the stream reports -1, appending each chunk's actual byte count so a short
		// last read is not padded.
		for (int count; (count = bis.read(data)) != -1;) {
			outStream.write(data, 0, count);
		}
		L.d("RT", buffer.toString());
		buffer.append(new String(outStream.toByteArray(), "utf-8"));
		prop.remove("http.proxyHost");
		prop.remove("http.proxyPort");
		return buffer.toString();
	}

	// 处理开始下载的消息
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				//发送下载游戏的动态
				SendDownloadDynamicTask task = new SendDownloadDynamicTask(gameId);
				task.execute("");
				break;
			default:
				break;
			}
		}
	};

	// 向服务器发送下载游戏的动态
	class SendDownloadDynamicTask extends AsyncTask<String, Integer, String> {
		String result = "";
		private String gameId;

		public SendDownloadDynamicTask(String gameId) {
			this.gameId = gameId;
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String downloadDynamicUrl = ServiceUrls.getDownloadDynamicUrl(gameId);
			try {
				result = HttpConnect.getHttpString(downloadDynamicUrl, 15 * 1000, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Branch order matters. The install lookup runs first and also refreshes packageName and the
	 * button flags. Then package-flag games, then games with servicePayCode "1", and finally free
	 * games go to startGame.
	 */
	private void startDownloadStep1() {
		// 先判断游戏是否已经安装，若已经安装，直接运行游戏
		if (isInstalled(objBean.get("serviceId"))) {
			// packageName was just set by isInstalled, because true is returned only after the "3"
			// branch has read it.
			Intent preGameIntent = getPackageManager()
					.getLaunchIntentForPackage(packageName);
			startActivity(preGameIntent);
		} else if ("1".equals(objBean.get("isPackageFlag"))) {
			startPackageGame();
		} else if ("1".equals(objBean.get("servicePayCode"))) {
			startDownloadPayGame();
		} else {
			startGame();
		}
	}

	// 订购游戏
	class UrlInfoTask extends AsyncTask<String, Integer, Integer> {
		String url_dianbo;
		String url_ssoOrder;
		String url_order;
		boolean sso;

		public UrlInfoTask(String url_order, String url_ssoOrder,
				String url_dianbo, boolean sso) {
			this.url_dianbo = url_dianbo;
			this.url_ssoOrder = url_ssoOrder;
			this.url_order = url_order;
			this.sso = sso;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected Integer doInBackground(String... params) {

			try {
				boolean isOrder = false;
				// Chooses between two response formats: SSO replies are read through XmlUtil's
				// "code" field, and the others through the text between the ResultCode tags.
				if (sso) {//sso
					String result = httpOrder(url_ssoOrder);
					L.d("DOM", "" + url_ssoOrder);
					isOrder = XmlUtil.get(result, "code").equals("0");
				} else {
					String result = httpOrder(url_order);//获得订购游戏的信息
					int begin = result.indexOf("<ResultCode>");
					int end = result.indexOf("</ResultCode>");
					// The offset 12 is the length of "<ResultCode>". For
					// "<ResultCode>0</ResultCode>", begin is 0 and end is 13, so subSequence(12,
					// 13) yields "0". A missing tag makes subSequence throw, and the catch turns
					// that into failure.
					String resultcode = (String) result.subSequence(
							begin + 12, end);
					isOrder = resultcode.equals("0");//在XML中的判断标志为0时。说明已经订购游戏.		
				}// 判断有没有订购游戏，
				if (isOrder) {//订购游戏.
					// Requests the "dianboURL" first, then records the order on the server from a
					// separate thread whose failure is only printed.
					httpOrder(url_dianbo);
					Thread orderWark = new Thread(new Runnable() {//new一个runnable,在new一个Thread
						@Override
						public void run() {
							String saveOrderStatues = ServiceUrls.getSaveOrderStatues(
									Const.PHONE_NUM,
									"320", serviceId);
							try {
								HttpConnect.getHttpString(saveOrderStatues, 30 * 1000, null);//连接服务器输入，保存用户订购游戏
							} catch (Exception e) {
								e.printStackTrace();
								return;
							}
						}
					});
					orderWark.start();
					// 0 is only a success marker. onPostExecute checks for null, not for the
					// value.
					return 0;
				} else {
					return null;
				}

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(Integer result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (result != null) {//订购成功
				ToastUtils.show(GameDetail.this, "订购成功！");
				// 标记为已订购
				objBean.put("downOrderStatus", "1");
				download();//下载
			} else {// 订购失败
				ToastUtils.show(GameDetail.this, "订购失败！");
			}
			super.onPostExecute(result);
		}
	};

	// 检查游戏是否适合该手机
	class CheckUaTask extends AsyncTask<String, Integer, String> {
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			if (isWap(objBean)) {
				result = "true";
			} else {
				try {
					String checkUaUrl = ServiceUrls.getCheckUaUrl(serviceId);
					result = HttpConnect.getHttpString(checkUaUrl, 20 * 1000, null);
				} catch (Exception e) {
					e.printStackTrace();
					return result;
				}
			}
			return result;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if ("true".equals(result)) {//表示允许下载
				startDownloadStep1();
			} else {
				ToastUtils.show(GameDetail.this, "该款游戏可能不适合您的手机,请选择其他游戏下载.");
			}
		}
	}

	// 当游戏此游戏有新评根，就调用这个广播重新刷新列表
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// 判断是不是自己的广播
			if (action.equals(SDK_RECEIVER_STR)) {
				// Clears the old rows before reloading so the new page does not append to them.
				commentList.clear();
				commentAdapter.notifyDataSetChanged();
				commFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE,
						View.GONE, View.GONE);
				// The success path removes the footer, so it is removed and added again to leave
				// exactly one footer in the loading state.
				commentListView.removeFooterView(commFooter);
				commentListView.addFooterView(commFooter);
				new GameDetailTask("comment").execute("");
			}
		}
	};

	// 获取从XML中获得数据
	public class GameDetailTask extends AsyncTask<String, Integer, String> {
		private String type;
		private boolean isException;
		private Map<String, String> map = new HashMap<String, String>();
		private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		public GameDetailTask(String type) {
			this.type = type;
			// The constructor runs on the creating thread, which is the UI thread in every call
			// here, so the dialog shows before the request starts.
			if ("collect".equals(type)) {
				progressDialog.show();
			}
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String url = "";
			String[] tabList = null;
			String result = "";
			if ("introduce".equals(type)) {
				url = Const.SERVER + "/sns-client/game/detail?MSISDN="
						+ Const.PHONE_NUM + "&GAMEID=" + gameId;
				tabList = new String[] { "ClientGameDetail", };
			} else if ("comment".equals(type)) {
				// Always asks for the first page of 10 comments. No other page is requested
				// anywhere here.
				url = Const.SERVER + "/sns-client/game/appraise?GAMEID="
						+ gameId + "&PAGESIZE=10&STARTINDEX=0";
				tabList = new String[] { "ClientUserComment" };
			} else if ("medal".equals(type)) {
				url = Const.SERVER + "/sns-client/game/userachieve?GAMEID="
						+ gameId;
				tabList = new String[] { "ClientUserAchieveInfo" };
			} else if ("collect".equals(type)) {
				if (isFav) {
					// The last argument is 1 when the game is already a favourite and 0 otherwise,
					// so the request toggles the current state.
					url = ServiceUrls.getFavUrl(gameId, name, 1);
				} else {
					url = ServiceUrls.getFavUrl(gameId, name, 0);
				}
			}
			try {
				if ("collect".equals(type)) {
					result = HttpConnect.getHttpString(url, 15 * 1000, null);
				} else {
					XmlBean xmlBean = HttpConnect.getHttpData(url, 15 * 1000,
							tabList);
					if ("introduce".equals(type)) {
						// Only the first element under the tag is used.
						objBean = xmlBean.getListBean().get(tabList[0]).get(0);
						ObjBean head = xmlBean.getObjBean();
						map.put("picPath", objBean.get("picPath"));
						map.put("cpname", objBean.get("cpShortName"));
						map.put("downloadcount", objBean.get("counts"));
						map.put("gamesize", objBean.get("fileSize") + "K");
						map.put("gametype", objBean.get("serviceTypeName"));
						map.put("gameintroduce", objBean.get("servicedsc"));
						map.put("star", objBean.get("score"));
						map.put("payName", objBean.get("servicePayName"));
						serviceId = objBean.get("serviceId");// 获得游戏id
						// Header fields are copied into objBean so the order and download steps
						// read everything from one bean.
						objBean.put("isOrder", head.get("isOrder"));
						objBean.put("downOrderStatus",
								head.get("downOrderStatus"));
						objBean.put("isExistsAchieve",
								head.get("isExistsAchieve"));
						objBean.put("orderURL", head.get("orderURL"));
						objBean.put("dianboURL", head.get("dianboURL"));
						String favStatus = objBean.get("favStatus");
						// A favStatus of "0" marks the game as a favourite.
						isFav = favStatus.equals("0");
					} else if ("comment".equals(type)) {
						List<ObjBean> beans = xmlBean.getListBean().get(
								tabList[0]);
						for (ObjBean objBean : beans) {
							Map<String, Object> item = new HashMap<String, Object>();
							item.put("name", "评论人：" + objBean.get("nickName"));
							item.put("star",
									UIUtils.showStars(getResources(),
											objBean.get("score")));
							item.put("date", objBean.get("submitTime"));
							item.put("content", objBean.get("content"));
							list.add(item);
						}
					} else if ("medal".equals(type)) {
						List<ObjBean> beans = xmlBean.getListBean().get(
								tabList[0]);
						for (ObjBean objBean : beans) {
							Map<String, Object> item = new HashMap<String, Object>();
							item.put("flag", objBean.get("isAchieve"));
							item.put("name", objBean.get("achieveName"));
							item.put("note", objBean.get("reachicondition"));
							item.put("icon", touxiang);
							list.add(item);
						}
					}
				}
			} catch (Exception e) {
				// For "collect", the error text becomes the result, which is not "true", so
				// onPostExecute shows the failure toast.
				isException = true;
				e.printStackTrace();
				if ("collect".equals(type)) {
					result = "网络异常";
				}
			}
			return result;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if ("collect".equals(type)) {
				progressDialog.dismiss();
			}
			// Runs after every task type, so the favourite button follows isFav once the
			// introduction sets it.
			refreshFavButton();
			// Any failure switches the tab's footer to the reload state and skips the rest.
			// "collect" has no footer, so it only gets the dismissed dialog.
			if (isException||result == null) {
				if ("introduce".equals(type)) {
					introduceFooter.setVisibility(View.GONE, View.GONE,
							View.VISIBLE, View.VISIBLE, View.GONE);
				} else if ("comment".equals(type)) {
					commFooter.setVisibility(View.GONE, View.GONE,
							View.VISIBLE, View.VISIBLE, View.GONE);
				} else if ("medal".equals(type)) {
					medalFooter.setVisibility(View.GONE, View.GONE,
							View.VISIBLE, View.VISIBLE, View.GONE);
				}
				return;
			}
			// The map is only filled by a successful introduction parse, so this branch never runs
			// for other types.
			if ("introduce".equals(type) && map.size() > 0) {
				// Called here for its side effects: flags, packageName and the download button
				// icon.
				isInstalled(serviceId);
				introduceFooter.setVisibility(View.GONE, View.GONE, View.GONE,
						View.GONE, View.GONE);
				introduceLayout.removeView(introduceFooter);
				scrollView.setVisibility(View.VISIBLE);
				gamePC.setVisibility(View.VISIBLE);
				downloadCount.setVisibility(View.VISIBLE);
				gameSize.setVisibility(View.VISIBLE);
				gameType.setVisibility(View.VISIBLE);
				gameIndroduce.setVisibility(View.VISIBLE);

				// Each value is appended to the label text already in the layout.
				gamePC.setText(gamePC.getText() + map.get("cpname"));
				if (isWap(objBean)) {
					// wap的跟普通的游戏显示不太一样
					downloadCount.setText("运行次数："
							+ map.get("downloadcount"));
					download.setBackgroundResource(R.drawable.egame_yunxing_selector);
					gameSize.setVisibility(View.GONE);
				} else {//普通游戏显示
					downloadCount.setText(downloadCount.getText()
							+ map.get("downloadcount"));
					gameSize.setText(gameSize.getText()
							+ map.get("gamesize"));
				}
				gameType.setText(gameType.getText() + map.get("gametype"));
				gameIndroduce.setText(gameIndroduce.getText()
						+ map.get("gameintroduce"));
				tv_payName.setText(map.get("payName"));
				refreshFavButton();
				try {
					gameStars.setBackgroundDrawable(UIUtils.showStars(
							getResources(), map.get("star")));
					imagebutton_comment_star.setBackgroundDrawable(UIUtils
							.showStars(getResources(), map.get("star")));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// The icon URL is picPath plus "pic1.jpg". The same value replaces picPath so
				// sharing uses the server's path rather than the one passed in.
				new GetGameIconTask(map.get("picPath") + "pic1.jpg")
						.execute("");
				picPath = map.get("picPath") + "pic1.jpg";
			} else if ("comment".equals(type)) {
				if (list.size() >= 1) {
					// The shown count is the number of rows in this page, which is at most the
					// page size requested.
					userComment.setText(getString(R.string.egame_user_comment,
							list.size()));
					commentListView.removeFooterView(commFooter);
					commentList.addAll(list);
					commentAdapter.notifyDataSetChanged();
				} else {
					// An empty page keeps the footer but swaps it to a message asking for a first
					// comment.
					commFooter.setVisibility(View.GONE, View.GONE,
							View.VISIBLE, View.GONE, View.GONE);
					TextView text = (TextView) commFooter
							.findViewById(R.id.egame_reloadtexts);
					text.setText("暂无评论，我来评论一下？");
				}
			} else if ("collect".equals(type)) {
				// isFav flips only when the server answers "true", so a failed call leaves the
				// button as it was.
				if ("true".equals(result)) {
					if (isFav) {
						ToastUtils.show(GameDetail.this, "取消收藏成功");
					} else {
						ToastUtils.show(GameDetail.this, "收藏成功");
					}
					isFav = !isFav;
				} else {
					ToastUtils.show(GameDetail.this, "网络繁忙，收藏失败，稍后重试。");
				}
				refreshFavButton();
			} else if ("medal".equals(type)) {
				if (list.size() >= 1) {
					medalList.addAll(list);
					medalListView.removeFooterView(medalFooter);
					medalAdapter.notifyDataSetChanged();
				} else {
					medalFooter.setVisibility(View.GONE, View.GONE,
							View.VISIBLE, View.GONE, View.GONE);
					TextView text = (TextView) medalFooter
							.findViewById(R.id.egame_reloadtexts);
					text.setText("还没有玩家取得成就。");
				}
			}

		}
	}

	// 获取游戏图片线程
	class GetGameIconTask extends AsyncTask<String, Integer, Bitmap> {
		private String picpath = "";

		public GetGameIconTask(String picPath) {
			picpath = picPath;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			try {
				Bitmap bitmap = HttpConnect.getHttpBitmap(picpath);
				// gameIcon is assigned on the worker thread and read on the UI thread in
				// onPostExecute.
				gameIcon = (bitmap == null) ? gameIcon : bitmap;
				return gameIcon;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			gameIcons.setImageBitmap(gameIcon);
		}
	}

	// 给游戏评分
	class SendStarTask extends AsyncTask<Float, Integer, String> {
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Float... params) {
			float score = params[0];
			String starCommentUrl = ServiceUrls.getStarCommentUrl(Integer.parseInt(gameId), score);
			String result = null;
			try {
				result =  HttpConnect.getHttpString(starCommentUrl, 20 * 1000, null);
			} catch (Exception e) {
				e.printStackTrace();
				return result;
			}
			return result;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ToastUtils.show(GameDetail.this, result);
		}
	}

	// 使用线程对wap游戏的跳转进行计数
	class UpdateWapGameCount implements Runnable {
		String serviceid;

		public UpdateWapGameCount(String serviceid) {
			this.serviceid = serviceid;
		}

		@Override
		public void run() {
			String updateCountUrl = Const.SERVER + "/portal-clientSecond/saveCount/"
					+ serviceid;
			try {
				HttpConnect.getHttpString(updateCountUrl, 10000, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the first "ClientGameDetail" entry for the current user and game. Its "userScore"
	 * becomes isComment, which gates the rating dialog.
	 */
	class GetIsCommentsTask extends AsyncTask<String, Integer, ObjBean> {
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ObjBean doInBackground(String... params) {
			String url = ServiceUrls.getIsCommentsUrl(Const.USERID,
					Integer.parseInt(gameId));
			String[] listTag = new String[] { "ClientGameDetail", };
			try {
				XmlBean xmlBean = HttpConnect.getHttpData(url, 20 * 1000, listTag);
				return xmlBean.getListBean().get(listTag[0]).get(0);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(ObjBean result) {
			super.onPostExecute(result);
			if (result == null) {
				ToastUtils.show(GameDetail.this, "网络读取异常");
			} else {
				isComment = result.get("userScore").toString();
			}
		}
	}

	/**
	 * Renders medalList rows with the same icon, touxiang, for every row. A "flag" of "1" shows
	 * the name with "已获得" in earned colours. Any other flag shows the points needed from "note" in
	 * a single muted colour.
	 */
	class AchievementAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return medalList.size();
		}

		@Override
		public Object getItem(int position) {
			return medalList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when the list supplies one and inflates a new row only when it is
			// null.
			if (convertView == null) {
				convertView = LayoutInflater.from(GameDetail.this).inflate(
						R.layout.egame_medal_item, null);
			}
			Map<String, Object> map = medalList.get(position);
			View icon = convertView.findViewById(R.id.egame_medal_icon);
			icon.setBackgroundDrawable(new BitmapDrawable((Bitmap) map
					.get("icon")));
			TextView name = (TextView) convertView.findViewById(R.id.egame_name);
			TextView note = (TextView) convertView.findViewById(R.id.egame_note);
			System.out.println("name=" + map.get("name").toString());
			if (map.get("flag").toString().equals("1")) {
				name.setText(map.get("name").toString());
				name.setTextColor(getResources().getColor(R.color.egame_color1));
				note.setText("已获得");
				note.setTextColor(getResources().getColor(R.color.egame_color2));
			} else {
				name.setText(map.get("name").toString());
				name.setTextColor(getResources().getColor(R.color.egame_color3));
				note.setText("需要积分：" + map.get("note").toString());
				note.setTextColor(getResources().getColor(R.color.egame_color3));
			}
			return convertView;
		}

	}
}
