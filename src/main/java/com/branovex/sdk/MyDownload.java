/*
 * An activity shows two tabs: games downloaded or downloading but not yet installed, read from the
 * local database, and installed games whose package names FileUtil has recorded. A Timer sends a
 * broadcast every two seconds. The receiver rebuilds the pending list from the database, keeps
 * icons already fetched, and starts a background task that loads the icons still missing. onResume
 * reloads both lists. Row buttons retry, cancel or install a download through DownloadService2 and
 * the database. The database, timer and receiver set up in onCreate are released in onDestroy.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.model.DownloadedGame;
import com.branovex.sdk.model.DownloadingGame;
import com.branovex.sdk.services.DownloadService2;
import com.branovex.sdk.utils.FileUtil;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.record.DBService;
import com.branovex.sdk.utils.ui.ImageUtils;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyDownload extends Activity implements OnClickListener {

	private Button backButton;
	private ListView downloadingListView;
	// 正在下载和下载管理切换按钮
	private TextView downloadingListButton;
	private TextView downloadManageButton;
	// 正在下载和下载管理界面切换
	private LinearLayout downloadingLayout, downloadManageLayout;
	private ListView downloadManageListView;

	/**
	 * Backs DownloadingListAdapter. getData clears it and returns the new rows, so callers add the
	 * result back to replace the contents.
	 */
	private List<DownloadingGame> downloadingGameList = new ArrayList<DownloadingGame>();

	/**
	 * Holds the id of the newest GetDownloadingIconTask. Each running task compares its own id
	 * against this one to learn whether it has been superseded.
	 */
	private long taskId;

	/**
	 * Backs DownloadedListAdapter and is replaced whole in DownloadedGameTask.onPostExecute.
	 */
	private List<DownloadedGame> downloadManageList = new ArrayList<DownloadedGame>();

	// 正在下载的适配器类
	private DownloadingListAdapter downloadingListAdapter;

	// 下载管理的适配器类
	private DownloadedListAdapter downloadManageListAdapter;

	private List<View> tabButtons;

	private ViewTreeObserver.OnPreDrawListener preDrawListener;

	private PackageManager pm;

	private View downloadingNodata, downloadedNodata;

	/**
	 * Placeholder icon. GetDownloadingIconTask compares by identity against this object to decide
	 * which rows still need a network icon.
	 */
	private Drawable defaultPic = null;

	DBService dbService;

	private Timer timer;

	/**
	 * Indexed by the database state column: 0 finished, 1 downloading, 2 failed.
	 * DownloadingListAdapter.getView uses the same codes to choose which button to show.
	 */
	String[] downstate = new String[] { "下载完成,点击进行安装", "下载中,点击取消", "异常终止,点击重试",
			"" };

	BroadcastReceiver br = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Skips the refresh once the activity is finishing, since the adapter and views are
			// about to go away.
			if (!isFinishing()
					&& intent.getExtras().getString("msg")
							.equals("refresh")) {
				// getData has already cleared downloadingGameList, so addAll replaces the rows
				// instead of duplicating them.
				downloadingGameList.addAll(getData());
				downloadingListAdapter.notifyDataSetChanged();
				// A new icon task is started on each refresh because the rows are new objects, and
				// any that carry the placeholder must be fetched again.
				new GetDownloadingIconTask().execute();
			}
		}
	};
	NotificationManager notificationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_my_download);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The database must be open and defaultPic loaded before init and the first getData, which
		// reads both.
		dbService = new DBService(this);
		dbService.open();
		defaultPic = getResources().getDrawable(R.drawable.egame_defaultgamepic);
		init();
		handle();
		// The receiver is registered and the timer started only after init, because the receiver
		// uses downloadingListAdapter and downloadingNodata.
		IntentFilter intentFilter = new IntentFilter(
				"com.branovex.sdk.MyDownload");
		registerReceiver(br, intentFilter);
		timer = new Timer();
		// Delay 0 and period 2000 ms. The timer thread only posts a broadcast, so the list work
		// runs in the receiver on the main thread.
		timer.schedule(new RefreshTimeTask(), 0, 2000);
		UIUtils.initFlipper(this);
	}

	/**
	 * Builds fresh DownloadingGame rows from getNotInstalledGame. It first saves the current icons
	 * by game name so already downloaded icons survive the rebuild. Sizes and state are stored as
	 * strings and parsed, so those columns must hold decimal numbers. It also switches the empty
	 * placeholder view.
	 */
	private List<DownloadingGame> getData() {
		Map<String, Drawable> iconCache = new HashMap<String, Drawable>();
		for (int i = 0; i < downloadingGameList.size(); i++) {
			DownloadingGame bean = downloadingGameList.get(i);
			iconCache.put(bean.name, bean.icon);
		}
		downloadingGameList.clear();
		List<DownloadingGame> list = new ArrayList<DownloadingGame>();
		Cursor c = dbService.getNotInstalledGame();
		if (c.moveToFirst()) {
			do {
				String name = c
						.getString(c.getColumnIndex("gamename"));
				long downsize = Long.parseLong(c.getString(c
						.getColumnIndex("downsize")));
				long totalsize = Long.parseLong(c.getString(c
						.getColumnIndex("totalsize")));
				int state = Integer.parseInt(c.getString(c
						.getColumnIndex("state")));
				String hint = c
						.getString(c.getColumnIndex("hint"));

				String picPath = c.getString(c
						.getColumnIndex("picpath"));

				// The stored hint is used only for state 2, and only when it is non-empty. For
				// example, state 2 with hint "x" shows "x", state 2 with an empty hint shows
				// downstate[2], and state 0 always shows downstate[0].
				if (state != 2) {
					hint = downstate[state];
				} else {
					if (hint == null || "".equals(hint)) {
						hint = downstate[state];
					}
				}
				String serviceid = c.getString(c
						.getColumnIndex("serviceid"));
				String cpcode = c.getString(c
						.getColumnIndex("cpcode"));
				String servicecode = c.getString(c
						.getColumnIndex("servicecode"));
				// Rows whose name was not in the previous list start with defaultPic, which marks
				// them for GetDownloadingIconTask.
				Drawable icon = iconCache.get(name);
				if (icon == null) {
					list.add(new DownloadingGame(name, downsize, totalsize,
							defaultPic, state, hint, serviceid, cpcode,
							servicecode, picPath));
				} else {
					list.add(new DownloadingGame(name, downsize, totalsize,
							icon, state, hint, serviceid, cpcode, servicecode,
							picPath));
				}
			} while (c.moveToNext());
		}
		c.close();
		if (list.size() < 1) {
			downloadingNodata.setVisibility(View.VISIBLE);
		} else {
			downloadingNodata.setVisibility(View.GONE);
		}
		iconCache.clear();
		return list;

	}

	@Override
	protected void onResume() {
		// The installed list is loaded asynchronously, while the pending list is rebuilt
		// synchronously on the main thread.
		new DownloadedGameTask().execute();
		downloadingGameList.clear();
		downloadingGameList.addAll(getData());
		downloadingListAdapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled first so no further refresh broadcasts are posted. After that the
		// database is closed and the receiver unregistered.
		if (timer != null) {
			timer.cancel();
		}
		dbService.close();
		unregisterReceiver(br);
		super.onDestroy();
	}

	private void init() {
		backButton = (Button) findViewById(R.id.egame_back);
		tabButtons = new ArrayList<View>();
		downloadingListButton = (TextView) findViewById(R.id.egame_download_list_text);
		downloadManageButton = (TextView) findViewById(R.id.egame_download_manage_text);
		tabButtons.add(downloadingListButton);
		tabButtons.add(downloadManageButton);
		// The listener returned here is passed to every later buttonStateChange call when the tabs
		// switch.
		preDrawListener = UIUtils.initButtonState(downloadingListButton);

		pm = getPackageManager();

		// 正在下载布局
		downloadingLayout = (LinearLayout) findViewById(R.id.egame_downloading_list_layout);
		downloadingListView = (ListView) findViewById(R.id.egame_downloading_list);

		downloadingListAdapter = new DownloadingListAdapter();
		downloadingListView.setAdapter(downloadingListAdapter);

		downloadingNodata = findViewById(R.id.egame_downloadingnodata);

		// 下载管理布局
		downloadManageLayout = (LinearLayout) findViewById(R.id.egame_download_manage_layout);
		downloadManageListView = (ListView) findViewById(R.id.egame_download_manage_list);
		downloadManageListAdapter = new DownloadedListAdapter();
		downloadManageListView.setAdapter(downloadManageListAdapter);

		downloadedNodata = findViewById(R.id.egame_downloadednodata);
	}

	private void handle() {
		backButton.setOnClickListener(this);
		downloadingListButton.setOnClickListener(this);
		downloadManageButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back navigation pops the view stack of whichever host matches the "tab" extra. Any other
		// value falls back to MyInfo, and when that pop leaves a size of 1 it stores the "me"
		// preference as true.
		if (v == backButton) {
			if (getTab().equals("info")) {
				MyInfo.instance.popView();
			} else if (getTab().equals("current")) {
				CurrentGame.instance.popView();
			} else if (getTab().equals("friend")) {
				FriendInfo.instance.popView();
			} else if (getTab().equals("more")) {
				More.instance.popView();
			} else {
				int size = MyInfo.instance.popView();
				if (size == 1) {
					MyInfo.instance.sharedPreferences.edit().putBoolean("me",
							true).commit();
				}
			}
		} else if (v == downloadingListButton) {
			// Shows only the chosen tab's layout and redraws its list.
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
			downloadManageLayout.setVisibility(View.GONE);
			downloadingLayout.setVisibility(View.VISIBLE);
			downloadingListAdapter.notifyDataSetChanged();
		} else if (v == downloadManageButton) {
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
			downloadManageLayout.setVisibility(View.VISIBLE);
			downloadingLayout.setVisibility(View.GONE);
			downloadManageListAdapter.notifyDataSetChanged();
		}
	}

	private String getTab() {
		return getIntent().getStringExtra("tab");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 已下载游戏线程task
	class DownloadedGameTask extends
			AsyncTask<String, Integer, List<DownloadedGame>> {

		@Override
		protected List<DownloadedGame> doInBackground(String... params) {
			// Runs off the main thread. It returns an empty list without scanning packages when
			// FileUtil has recorded nothing. Otherwise it keeps only non-system installed packages
			// whose names appear in that record, each with its icon rounded at radius 10.
			List<String> installedPackageList = FileUtil.getInstalledList();
			List<DownloadedGame> downloadedGamelist = new ArrayList<DownloadedGame>();
			if (installedPackageList.size() != 0) {
				// 已安装的应用
				List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
				for (int i = 0; i < packageInfos.size(); i++) {
					PackageInfo packageInfo = packageInfos.get(i);
					if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
						/* System application */
						continue;
					}
					String name = packageInfo.applicationInfo.loadLabel(
							getPackageManager()).toString();
					String packagename = packageInfo.packageName;
					Drawable icon = packageInfo.applicationInfo
							.loadIcon(getPackageManager());
					if (installedPackageList.contains(packagename)) {
						downloadedGamelist
								.add(new DownloadedGame(
										name,
										new BitmapDrawable(ImageUtils
												.getRoundedCornerDrawable(icon,
														10f)), packagename));
					}
				}
			}
			return downloadedGamelist;

		}

		@Override
		protected void onPostExecute(List<DownloadedGame> result) {
			System.out.println("DownloadedGameTask result.size = "
					+ result.size());
			// Both branches clear the shared list, so an uninstall that empties the record also
			// empties the tab and shows the placeholder.
			if (result.size() == 0) {
				downloadManageList.clear();
				downloadedNodata.setVisibility(View.VISIBLE);
				downloadManageListAdapter.notifyDataSetChanged();
			} else {
				downloadedNodata.setVisibility(View.GONE);
				downloadManageList.clear();
				downloadManageList.addAll(result);
				downloadManageListAdapter.notifyDataSetChanged();
			}

			super.onPostExecute(result);
		}

	}

	// 正在下载列表布局
	class DownloadingListAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return downloadingGameList.size(); // 返回适配器数据列表的条数

		}

		@Override
		public Object getItem(int position) {

			return downloadingGameList.get(position); // 返回指定列表ID的适配器数据

		}

		@Override
		public long getItemId(int position) {

			return position; // 返回指定适配器数据对应的Item的ID，这里是position

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row is inflated on every call instead of reusing convertView, so each row's
			// listeners capture only its own game and position.
			LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
					R.layout.egame_my_downloading_list_item, parent, false); // 填充列表项布局

			final DownloadingGame downloadingGame = downloadingGameList
					.get(position);

			TextView name = (TextView) layout
					.findViewById(R.id.egame_downloading_game_name);
			name.setText(downloadingGame.name);

			TextView size = (TextView) layout
					.findViewById(R.id.egame_downloading_game_size);
			// Integer division in KB. For example, 1536000 of 3072000 bytes shows "1500/3000KB".
			size.setText(downloadingGame.finishSize / 1024 + "/"
					+ downloadingGame.size / 1024 + "KB");

			ImageView icon = (ImageView) layout
					.findViewById(R.id.egame_downloading_game_icon);
			icon.setBackgroundDrawable(new BitmapDrawable(ImageUtils
					.getRoundedCornerDrawable(downloadingGame.icon, 10f)));

			icon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MyDownload.this,
							GameDetail.class);
					intent.putExtra("tab", "me");
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", downloadingGame.name);
					map.put("id", downloadingGame.serviceid);
					intent.putExtra("map", (Serializable) map);
					MyInfo.instance.addView(intent, "me");
				}
			});

			ProgressBar progress = (ProgressBar) layout
					.findViewById(R.id.egame_downloading_game_progress);
			progress.setProgress(downloadingGame.getFinish());

			ImageView reTry = (ImageView) layout
					.findViewById(R.id.egame_downloading_game_retry_btn);
			// Retry removes the notification, whose id is the serviceid parsed as an int. It
			// resets the shown progress and restarts the download through DownloadService2 as type
			// "new", using the bean stored in the database and the size already known.
			reTry.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					notificationManager.cancel(Integer
							.parseInt(downloadingGame.serviceid));
					downloadingGame.finishSize = 0;
					ObjBean bean = dbService
							.getObjBeanByServiceid(downloadingGame.serviceid);
					String url = ServiceUrls.getDownloadUrl(bean);
					System.out.println("download url=" + url);
					Intent intent = new Intent(Home.instance,
							DownloadService2.class);
					intent.putExtra("type", "new");
					intent.putExtra("bean", bean);
					intent.putExtra("phone", Const.PHONE_NUM);
					intent.putExtra("wap", Const.CTWAP);
					intent.putExtra("url", url);
					intent.putExtra("filesize", downloadingGame.size + "");
					startService(intent);
				}
			});

			ImageView cancel = (ImageView) layout
					.findViewById(R.id.egame_downloading_game_cancel_btn);
			// The notification and database removal sit in a try block, so a failure there still
			// removes the row, tells the service to cancel, and deletes the partial file.
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						notificationManager.cancel(Integer
								.parseInt(downloadingGame.serviceid));
						dbService
								.delGameByServiceId(Integer
										.parseInt(downloadingGame.serviceid));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Removes by the position captured when the row was bound. The next timer
					// refresh rebuilds the list from the database anyway.
					downloadingGameList.remove(position);
					downloadingListAdapter.notifyDataSetChanged();
					Intent intent = new Intent(
							"com.branovex.sdk.services.DownloadService2");
					intent.putExtra("msg", "cancel");
					intent.putExtra("serviceid", downloadingGame.serviceid);
					sendBroadcast(intent);
					// The partial file is named after the serviceid plus ".apk" and the service's
					// temp suffix, which matches the path the install button reads without that
					// suffix.
					new File(Const.DIRECTORY + "/" + downloadingGame.serviceid
							+ ".apk" + DownloadService2.TEMP_FILE_FIX).delete();
				}
			});

			ImageView install = (ImageView) layout
					.findViewById(R.id.egame_downloading_game_install_btn);
			// Install parses the finished archive at DIRECTORY/serviceid.apk. If parsing succeeds,
			// it stores the package name in the database, opens the system installer, and records
			// the package with FileUtil so the installed tab can list it. If parsing fails, it
			// marks the row state 2, so the next refresh shows retry.
			install.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String path = Const.DIRECTORY + "/"
							+ downloadingGame.serviceid + ".apk";
					System.out.println("install=" + path);
					PackageInfo info = getPackageManager()
							.getPackageArchiveInfo(path,
									PackageManager.GET_ACTIVITIES);
					if (info != null) {
						String appPackageName = info.packageName;
						L.d("install", "info1" + appPackageName);
						dbService.updateData(
								downloadingGame.serviceid + "", "packagename",
								appPackageName);

						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setDataAndType(
								Uri.parse("file://" + path),
								"application/vnd.android.package-archive");
						startActivity(i);
						FileUtil.writeInstalled(info.packageName);
					} else {
						L.d("install", "info is null");
						ToastUtils.show(MyDownload.this, "解析包错误,请重新下载");
						dbService.updateData(downloadingGame.serviceid + "",
								"state", "2");
					}
				}
			});

			// The state picks exactly one action button. For any other state, the buttons keep the
			// visibility they have in the inflated layout.
			if (downloadingGame.state == 1) {
				reTry.setVisibility(View.GONE);
				install.setVisibility(View.GONE);
				cancel.setVisibility(View.VISIBLE);
			} else if (downloadingGame.state == 0) {
				install.setVisibility(View.VISIBLE);
				cancel.setVisibility(View.GONE);
				reTry.setVisibility(View.GONE);
			} else if (downloadingGame.state == 2) {
				install.setVisibility(View.GONE);
				cancel.setVisibility(View.GONE);
				reTry.setVisibility(View.VISIBLE);
				size.setText("下载异常");
			}

			return layout;
		}
	}

	/**
	 * Runs on the Timer thread and only broadcasts, leaving all view changes to the receiver.
	 */
	class RefreshTimeTask extends TimerTask {

		@Override
		public void run() {
			Intent intent = new Intent("com.branovex.sdk.MyDownload");
			intent.putExtra("msg", "refresh");
			sendBroadcast(intent);
		}

	}

	// 下载管理列表布局
	class DownloadedListAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return downloadManageList.size(); // 返回适配器数据列表的条数

		}

		@Override
		public Object getItem(int position) {

			return downloadManageList.get(position); // 返回指定列表ID的适配器数据

		}

		@Override
		public long getItemId(int position) {

			return position; // 返回指定适配器数据对应的Item的ID，这里是position

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Unlike the pending adapter, this one reuses convertView, so the name, icon and
			// uninstall listener are set again on every bind to point at the current item.
			if (convertView == null) {
				convertView = (LinearLayout) getLayoutInflater().inflate(
						R.layout.egame_my_download_manage_list_item, parent,
						false);
			}// 填充列表项布局

			final DownloadedGame downloadedGame = downloadManageList
					.get(position);

			if (downloadedGame != null) {
				TextView name = (TextView) convertView
						.findViewById(R.id.egame_download_manage_game_name);
				name.setText(downloadedGame.name);

				ImageView icon = (ImageView) convertView
						.findViewById(R.id.egame_download_manage_game_icon);
				icon.setBackgroundDrawable(downloadedGame.icon);
				ImageView uninstall = (ImageView) convertView
						.findViewById(R.id.egame_download_manage_game_uninstall_btn);
				uninstall.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Uri uri = Uri.fromParts("package",
								downloadedGame.packagename, null);
						Intent it = new Intent(Intent.ACTION_DELETE, uri);
						// Opens the system uninstall screen. onActivityResult only calls super, so
						// the installed list updates in the next onResume.
						startActivityForResult(it, 0);
					}
				});

				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			}
			return convertView;
		}

	}

	/**
	 * Fetches a network icon for each snapshot row that still uses the placeholder, from picPath
	 * plus "pic3.jpg", and rounds it at radius 10. The snapshot holds the same objects as the
	 * list, so setting game.icon shows up in the list, and the next getData carries it over by
	 * name.
	 */
	class GetDownloadingIconTask extends AsyncTask<String, Integer, String> {
		// copied on the UI thread, where the task is made, while no refresh clears or fills the list
		private List<DownloadingGame> cache = new ArrayList<DownloadingGame>(downloadingGameList);

		@Override
		protected String doInBackground(String... params) {
			long taskId = System.currentTimeMillis();
			MyDownload.this.taskId = taskId;
			// a newer task replaces the id and stops this loop
			for (Iterator<DownloadingGame> iterator = cache.iterator(); iterator
					.hasNext() && taskId == MyDownload.this.taskId;) {
				DownloadingGame game = iterator.next();
				if (game.icon == defaultPic) {
					try {
						Bitmap bitmap = HttpConnect.getHttpBitmap(game.picPath
								+ "pic3.jpg");
						game.icon = new BitmapDrawable(
								ImageUtils.getRoundedCornerBitmap(bitmap, 10.0f));
						// The list is redrawn after each icon arrives. A failed fetch leaves the
						// placeholder, so the next refresh's task tries that row again.
						publishProgress(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Runs on the main thread, so the adapter can be notified directly here.
			downloadingListAdapter.notifyDataSetChanged();
		}

	}
}
