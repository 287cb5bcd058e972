/*
 * Drives the SDK's game screens and its download service in Robolectric against the base class's
 * local `server`, then checks what a user would see. Each game is reached by finding its row in
 * the "more" tab's new games list by its visible name, tapping it and reading the `GameDetail`
 * that becomes the tab's top screen. Download tests let a screen start `DownloadService2`, then
 * `runDownload` takes that start intent, feeds it to one service controller kept in `service`, and
 * polls until the download thread is gone. Results are read back from the `DBService` record
 * columns, the files under `Const.DIRECTORY`, toasts and the notification whose id is the game's
 * service id. Tests also set the static `Const` fields that the screens and service read.
 */
package com.branovex.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.services.DownloadService2;
import com.branovex.sdk.utils.record.DBService;
import com.branovex.sdk.utils.xml.ObjBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Game details, favourites, comments, rating and the download gates, from the "more" tab's game lists. */
public class GameJobsTest extends SdkTestBase {
	/** The row whose view textId shows the text. */
	static int position(AdapterView<?> list, int textId, String text) {
		// Builds each row anew with `getView(i, null, list)` instead of reading laid-out children,
		// so rows off screen are found too; the first row whose `textId` text equals `text` wins,
		// e.g. "文字江湖" in the list 弹球大师, 文字江湖, … gives 1.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text.equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString())) {
				return i;
			}
		}
		// A missing name fails the test here instead of returning -1, so callers never tap a wrong
		// or invalid row.
		throw new AssertionError(text + " not listed");
	}

	/** Taps the game in the new games list of the "more" tab and returns its details. */
	GameDetail open(String gameName) {
		// The "more" tab must show the new games list when this is called, which is why the tests
		// tap Back out of a detail before opening another game.
		ListView rows = top("more").findViewById(R.id.egame_new_added_list);
		int i = position(rows, R.id.egame_game_name, gameName);
		// The row position doubles as the item id, and a null view is enough for the list's click
		// listener.
		rows.performItemClick(null, i, i);
		// The detail loads its data in background tasks, which must finish before its fields are
		// read.
		waitForTasks();
		return top("more");
	}

	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Reads from the activity's decor view, so any view id in its window can be used.
	 */
	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	@Test
	public void detailShowsTheGameItsCommentsAndAchievements() {
		homeAs(3);
		GameDetail detail = open("星际弹球");
		assertEquals("开发商：布拉诺", detail.gamePC.getText().toString());
		assertEquals("免费", detail.tv_payName.getText().toString());

		click(detail, R.id.egame_comment);
		assertEquals("第三关有点难", detail.commentList.get(0).get("content"));
		assertEquals("用户评论（" + detail.commentList.size() + "条）", detail.userComment.getText().toString());

		// 王五's best score is 560: the first two of 100, 500, 2000 are won
		click(detail, R.id.egame_medal);
		// Row 0 scores 100 and row 1 scores 500, both at or under 560, so both are won; row 2
		// needs 2000 and is not.
		String[] notes = { "已获得", "已获得", "需要积分：2000" };
		int[] colours = { R.color.egame_color2, R.color.egame_color2, R.color.egame_color3 };
		for (int i = 0; i < 3; i++) {
			TextView note = detail.medalAdapter.getView(i, null, detail.medalListView).findViewById(R.id.egame_note);
			assertEquals(notes[i], note.getText().toString());
			assertEquals(detail.getResources().getColor(colours[i]), note.getCurrentTextColor());
		}
	}

	@Test
	public void favouriteIsAddedAndRemoved() {
		homeAs(3);
		click(open("弹球大师"), R.id.egame_game_collect);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Back leaves the detail, so the next `open` finds the list again and the detail reloads
		// its state from the server.
		click(top("more"), R.id.egame_back);
		// opened again, the server's favourite state says it is one
		click(open("弹球大师"), R.id.egame_game_collect);
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentIsPostedAndListedInTheDetail() throws Exception {
		homeAs(3);
		GameDetail detail = open("文字江湖");
		click(detail, R.id.egame_comment);
		// with no comments yet, a refresh keeps the one footer that tells so
		app().sendBroadcast(new Intent(GameDetail.SDK_RECEIVER_STR));
		waitForTasks();
		// One footer, not two, shows that the refresh swapped the empty-list footer instead of
		// adding another.
		assertEquals(1, detail.commentListView.getFooterViewsCount());
		click(detail, R.id.egame_game_comment);
		// The comment button starts a separate `Comment` activity, taken here as the next started
		// one.
		Comment comment = startNext();
		click(comment, R.id.egame_comment_btn);
		// An empty text is refused with a toast before anything is posted, and the screen stays
		// open.
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		((EditText) comment.findViewById(R.id.egame_edit_text)).setText("江湖路远，好玩");
		click(comment, R.id.egame_comment_btn);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// After a successful post `Comment` finishes itself and the detail's list has the new
		// comment first, its author shown with a prefix.
		assertTrue(comment.isFinishing());
		assertEquals("江湖路远，好玩", detail.commentList.get(0).get("content"));
		assertEquals("评论人：王五", detail.commentList.get(0).get("name"));
		// left, the detail hears the comment broadcast no more
		click(detail, R.id.egame_back);
		// Leaving the detail unregisters its receiver; a receiver still registered would leak the
		// finished activity.
		assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent(GameDetail.SDK_RECEIVER_STR)));
	}

	@Test
	public void aGameIsRatedOnce() {
		homeAs(1);
		GameDetail detail = open("宝石迷阵");
		click(detail, R.id.egame_gamedetail_comment_star);
		AlertDialog stars = ShadowAlertDialog.getLatestAlertDialog();
		((RatingBar) stars.findViewById(R.id.egame_rating)).setRating(4);
		// The positive button sends the rating chosen on the dialog's `RatingBar` (4 stars).
		stars.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForTasks();
		// The toast shows the server's answer text as it is, here the word true.
		assertEquals("true", ShadowToast.getTextOfLatestToast());
		click(detail, R.id.egame_back);
		click(open("宝石迷阵"), R.id.egame_gamedetail_comment_star);
		// Reopened, the same game refuses a second rating with a message.
		assertEquals("您已经评价过该游戏了，不能重复评价。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theDownloadButtonsGatesHoldUnpaidGamesBack() {
		homeAs(1);
		// Sets the subscriber number the download gates check against the server's orders.
		Const.PHONE_NUM = "13900000106";
		click(open("宝石迷阵"), R.id.egame_game_download);
		// A pack game whose pack is not ordered gets a dialog, not a download.
		assertEquals("您好,还没有订购游戏包,请先订购游戏包再运行或下载此游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		click(top("more"), R.id.egame_back);
		click(open("雷霆战机"), R.id.egame_game_download);
		AlertDialog order = ShadowAlertDialog.getLatestAlertDialog();
		// A pay-per-download game first asks for its fee, starting the order on the positive
		// button.
		assertTrue(shadowOf(order).getMessage().toString().startsWith("本次下载将一次性收取您2元信息费。"));
		order.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForTasks();
		// off the operator's WAP access point no order is tried
		assertEquals("订购需使用ctwap接入点，请切换接入点后重试。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// on it, an order answer without its result code (here a page of the stand-in) fails the order
		NetworkInfo wap = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(wap).setExtraInfo("ctwap");
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wap);
		((GameDetail) top("more")).objBean.put("orderURL", server.url() + "/sns-client/game/detail?GAMEID=102");
		click(top("more"), R.id.egame_game_download);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForTasks();
		assertEquals("订购失败！", ShadowToast.getTextOfLatestToast());
		// the order set the operator's WAP proxy for the whole VM; later requests go direct again
		System.clearProperty("http.proxyHost");
		click(top("more"), R.id.egame_back);
		click(open("弹球大师"), R.id.egame_game_download);
		// A game the server marks unsuitable for the phone gets only a toast.
		assertEquals("该款游戏可能不适合您的手机,请选择其他游戏下载.", ShadowToast.getTextOfLatestToast());
		click(top("more"), R.id.egame_back);
		// a WAP game runs in the browser
		click(open("文字江湖"), R.id.egame_game_download);
		assertEquals("文字江湖", shadowOf(app()).getNextStartedActivity().getData().getQueryParameter("TITLE"));
		// The browser starts with the game's title in the query, and no download service is
		// started.
		assertNull(shadowOf(app()).getNextStartedService());
		click(top("more"), R.id.egame_back);

		// once the subscriber's pack is ordered (the test's own call) its game downloads
		server.orderPack(Const.PHONE_NUM);
		click(open("宝石迷阵"), R.id.egame_game_download);
		// The download service's `url` extra names the game's service id.
		assertTrue(shadowOf(app()).getNextStartedService().getStringExtra("url").endsWith("game/download?SERVICEID=103"));
	}

	// ---- downloads

	static final String GAME_PACKAGE = "com.branovex.stub.game";
	/**
	 * Kept across `runDownload` calls in one test, so a later download is a new start command to
	 * the same service, as Android delivers it to a running service; it is null until the first
	 * call, and the restart check needs it set.
	 */
	private ServiceController<DownloadService2> service;

	@Before
	public void mountStorage() {
		// Runs before every test: the card is mounted with 1000 blocks both free and available,
		// room enough for every stub game.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the service the screens last started, as Android would, until its download thread ends. */
	String runDownload() {
		// Takes the next started service intent; if the screens started none, it is null and the
		// build below fails.
		Intent intent = shadowOf(app()).getNextStartedService();
		service = service == null ? Robolectric.buildService(DownloadService2.class, intent).create() : service.withIntent(intent);
		// Flags 0 and start id 1, as for a first start.
		service.startCommand(0, 1);
		// The bean's `serviceId` keys the download record that the wait below reads.
		String id = ((ObjBean) intent.getSerializableExtra("bean")).get("serviceId");
		// The record leaves state 1 before the thread is done writing, so both conditions are
		// awaited.
		until(() -> !"1".equals(record(id, "state")) && !downloading());
		return id;
	}

	static boolean downloading() {
		// Looks through every live thread's stack for a frame of a class whose name ends in
		// `$DownThread`; the thread is never handed to the test, so this is the only way to see
		// it.
		return Thread.getAllStackTraces().values().stream().anyMatch(trace -> Arrays.stream(trace).anyMatch(call -> call.getClassName().endsWith("$DownThread")));
	}

	static void until(BooleanSupplier condition) {
		// Fails after 20 s of polling so a stuck download ends the test instead of hanging it.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("waited 20 s", System.currentTimeMillis() < end);
			// Each round idles the main looper, running the messages the download thread posts
			// there, such as record and notification updates.
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(5);
		}
		// One last idle runs what was posted just as the condition turned true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A column of the game's download record, null without one. */
	static String record(String serviceId, String column) {
		// Opens and closes its own database handle on every call, so it can be read while the
		// service holds another.
		DBService db = new DBService(app()).open();
		Cursor cursor = db.getGameByServiceId(serviceId);
		// A game with no record gives null, which the cancel test uses to see the record deleted.
		String value = cursor.getCount() == 0 ? null : cursor.getString(cursor.getColumnIndex(column));
		cursor.close();
		db.close();
		return value;
	}

	static Notification notification(int id) {
		// The service posts each game's notification under its service id number, e.g. 101.
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	/** MyDownload from the "me" tab's menu, its downloading list refreshed as its timer does. */
	MyDownload myDownload() {
		// The "me" tab's menu row 5 opens `MyDownload`.
		Home.instance.getTabHost().setCurrentTabByTag("me");
		((ListView) top("me").findViewById(R.id.egame_myInfoListView)).performItemClick(null, 5, 5);
		waitForTasks();
		return refreshed(top("me"));
	}

	static MyDownload refreshed(MyDownload screen) {
		// Sends the same refresh message the screen's timer sends, so the list is current without
		// waiting for the timer.
		app().sendBroadcast(new Intent("com.branovex.sdk.MyDownload").putExtra("msg", "refresh"));
		waitForTasks();
		return screen;
	}

	static View downloadRow(MyDownload screen, int position) {
		ListView list = screen.findViewById(R.id.egame_downloading_list);
		// The row is built anew from the adapter, showing the current data.
		return list.getAdapter().getView(position, null, list);
	}

	/** Android installs (added true, with the activities its manifest declares) or removes the archive's package, and tells the receivers. */
	static void androidPackage(String apk, boolean added) throws Exception {
		PackageManager pm = app().getPackageManager();
		// Parsing the real archive gives its package name and the activities its manifest
		// declares.
		PackageParser.Package info = new PackageParser().parsePackage(new File(apk), 0);
		if (added) {
			shadowOf(pm).addPackageInternal(info);
		} else {
			shadowOf(pm).removePackage(info.packageName);
		}
		// Android names the package in a package: data URI on these broadcasts.
		Intent intent = new Intent(added ? Intent.ACTION_PACKAGE_ADDED : Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + info.packageName));
		// Robolectric's manifest receivers lose their data scheme: deliver to those the package manager resolves
		for (ResolveInfo receiver : pm.queryBroadcastReceivers(intent, 0)) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getConstructor().newInstance()).onReceive(app(), intent);
		}
		// The normal broadcast reaches the receivers registered at run time; the idle runs them.
		app().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void freeGameIsDownloadedListedAndInstalled() throws Exception {
		homeAs(1);
		GameDetail detail = open("星际弹球");
		// Before it is downloaded the game's button shows the download drawable.
		assertEquals(R.drawable.egame_download_select, shadowOf(detail.download.getBackground()).getCreatedFromResId());
		click(detail, R.id.egame_game_download);
		// the "more" tab shows my downloads, and their Back returns to the game
		click(top("more"), R.id.egame_back);
		// The detail is again the tab's top screen, the same instance.
		assertSame(detail, top("more"));
		runDownload();
		File apk = new File(Const.DIRECTORY, "101.apk");
		// Finished, the part file `101.apk.ct` is renamed to `101.apk`, byte for byte the server's
		// archive.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/game.apk")), Files.readAllBytes(apk.toPath()));
		assertEquals("0", record("101", "state"));
		assertEquals("1024", record("101", "downsize"));
		// The package name comes from the downloaded archive.
		assertEquals(GAME_PACKAGE, record("101", "packagename"));
		assertEquals("星际弹球下载完毕", notification(101).tickerText.toString());

		MyDownload downloads = myDownload();
		View row = downloadRow(downloads, 0);
		assertEquals("星际弹球", text(row, R.id.egame_downloading_game_name));
		// The install button asks Android to install the archive, by its package-archive MIME
		// type.
		row.findViewById(R.id.egame_downloading_game_install_btn).performClick();
		Intent install = shadowOf(app()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());

		androidPackage(apk.getPath(), true);
		// The package-added receiver marks the record 3, which drops the game from the downloading
		// list.
		assertEquals("3", record("101", "state"));
		refreshed(downloads);
		assertEquals(0, ((ListView) downloads.findViewById(R.id.egame_downloading_list)).getAdapter().getCount());
		// installed, the game's button runs it: its launcher activity starts
		Home.instance.getTabHost().setCurrentTabByTag("more");
		click(detail, R.id.egame_game_download);
		assertEquals(new ComponentName(GAME_PACKAGE, GAME_PACKAGE + ".Game"), shadowOf(app()).getNextStartedActivity().getComponent());
	}

	@Test
	public void installedGameIsManagedAndUninstalled() throws Exception {
		homeAs(1);
		click(open("星际弹球"), R.id.egame_game_download);
		// The download runs while `MyDownload` is on top; the first Back leaves it and the second
		// leaves the detail.
		runDownload();
		// opened again once downloaded, its button installs it
		click(top("more"), R.id.egame_back);
		click(top("more"), R.id.egame_back);
		click(open("星际弹球"), R.id.egame_game_download);
		// The install activity's data path is the archive's file, which the install and removal
		// below use.
		String apk = shadowOf(app()).getNextStartedActivity().getData().getPath();
		androidPackage(apk, true);
		click(top("more"), R.id.egame_back);
		GameDetail detail = open("星际弹球");
		// Installed, the button shows the run drawable.
		assertEquals(R.drawable.egame_yunxing_selector, shadowOf(detail.download.getBackground()).getCreatedFromResId());

		MyDownload downloads = myDownload();
		click(downloads, R.id.egame_download_manage_text);
		ListView manage = downloads.findViewById(R.id.egame_download_manage_list);
		// The manage list has the one installed game.
		assertEquals(1, manage.getAdapter().getCount());
		manage.getAdapter().getView(0, null, manage).findViewById(R.id.egame_download_manage_game_uninstall_btn).performClick();
		// The uninstall button asks Android to remove the game's package.
		assertEquals("package:" + GAME_PACKAGE, shadowOf(app()).getNextStartedActivity().getDataString());

		androidPackage(apk, false);
		// The package-removed receiver sets the record back to 0 and the open detail's button back
		// to download.
		assertEquals("0", record("101", "state"));
		assertEquals(R.drawable.egame_download_select, shadowOf(detail.download.getBackground()).getCreatedFromResId());
		click(downloads, R.id.egame_back);
		downloads = myDownload();
		// A new `MyDownload` still lists the archive, whose row offers install again.
		assertEquals(View.VISIBLE, downloads.findViewById(R.id.egame_downloadednodata).getVisibility());
		assertEquals(View.VISIBLE, downloadRow(downloads, 0).findViewById(R.id.egame_downloading_game_install_btn).getVisibility());
	}

	@Test
	public void aDownloadIsCancelledFromMyDownload() throws Exception {
		homeAs(1);
		click(open("星际弹球"), R.id.egame_game_download);
		MyDownload downloads = myDownload();
		Intent intent = shadowOf(app()).getNextStartedService();
		File part = new File(Const.DIRECTORY, "101.apk.ct");
		// the server answers nothing while the test holds it, so the download stays under way
		synchronized (server) {
			// The download thread starts once `startCommand` runs and blocks on the server while
			// this lock is held.
			service = Robolectric.buildService(DownloadService2.class, intent).create().startCommand(0, 1);
			// The part file appearing shows the thread is under way, so the cancel hits a running
			// download.
			until(part::exists);
			app().sendBroadcast(new Intent("com.branovex.sdk.MyDownload").putExtra("msg", "refresh"));
			shadowOf(Looper.getMainLooper()).idle();
			View row = downloadRow(downloads, 0);
			assertEquals(View.VISIBLE, row.findViewById(R.id.egame_downloading_game_cancel_btn).getVisibility());
			row.findViewById(R.id.egame_downloading_game_cancel_btn).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The lock is released, so the blocked thread can see the cancel and end.
		until(() -> !downloading());
		refreshed(downloads);
		// Cancelled, the record is deleted, its notification is removed and the part file is gone.
		assertNull(record("101", "state"));
		assertNull(notification(101));
		assertFalse(part.exists());
		assertEquals(0, ((ListView) downloads.findViewById(R.id.egame_downloading_list)).getAdapter().getCount());
	}

	@Test
	public void aFailedDownloadIsRetriedFromMyDownload() throws Exception {
		homeAs(1);
		// With no card mounted the download fails at once.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(open("星际弹球"), R.id.egame_game_download);
		runDownload();
		// State 2 is a failed download; the hint and ticker carry the reason.
		assertEquals("2", record("101", "state"));
		assertEquals("异常终止-sd卡未发现，请插入sd卡后重试", record("101", "hint"));
		assertEquals("星际弹球异常终止-sd卡未发现，请插入sd卡后重试", notification(101).tickerText.toString());

		MyDownload downloads = myDownload();
		View row = downloadRow(downloads, 0);
		// A failed row shows a failure text in place of its size.
		assertEquals("下载异常", text(row, R.id.egame_downloading_game_size));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The retry button starts the service again; `runDownload` takes that new intent.
		row.findViewById(R.id.egame_downloading_game_retry_btn).performClick();
		runDownload();
		assertEquals("0", record("101", "state"));
		// The retried download finishes and its row offers install.
		assertEquals(View.VISIBLE, downloadRow(refreshed(downloads), 0).findViewById(R.id.egame_downloading_game_install_btn).getVisibility());
	}

	/**
	 * A bean with just the two keys the service and the download URL are read from.
	 */
	static ObjBean game(String serviceId, String name) {
		ObjBean bean = new ObjBean();
		bean.put("serviceId", serviceId);
		bean.put("serviceName", name);
		return bean;
	}

	/** Asks DownloadService2 for the game as GameDetail does (size in KB) and runs it. */
	void download(String serviceId, String name, String size) {
		// These tests skip the screens, so the directory is set here, before every start.
		Const.DIRECTORY = app().getExternalFilesDir(null).getPath();
		ObjBean bean = game(serviceId, name);
		// Same extras as the detail's download button: type "new", the bean, the URL and the size
		// as a string.
		app().startService(new Intent(app(), DownloadService2.class).putExtra("type", "new").putExtra("bean", bean)
				.putExtra("url", ServiceUrls.getDownloadUrl(bean)).putExtra("filesize", size));
		runDownload();
	}

	@Test
	public void failedDownloadsKeepTheirReason() throws Exception {
		Const.PHONE_NUM = "13900000108";
		// A size of 0 is refused as an invalid game size.
		download("103", "宝石迷阵", "0");
		assertEquals("2", record("103", "state"));
		assertEquals("异常终止-游戏大小异常", record("103", "hint"));
		// the server refuses an unpaid pay-per-download game; paid (the test's own call) it downloads
		download("102", "雷霆战机", "1");
		assertEquals("异常终止,点击重试", record("102", "hint"));
		assertEquals("雷霆战机异常终止,点击重试", notification(102).tickerText.toString());
		server.payDownload(Const.PHONE_NUM, 102);
		download("102", "雷霆战机", "1");
		assertEquals("0", record("102", "state"));
		// one free block (4 KB) holds no 8 KB game
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1, 1);
		download("105", "弹球大师", "8");
		assertEquals("异常终止-sd卡空间不足", record("105", "hint"));
		// retried with room, the card refuses the write (its part file is the full device): broken off, nothing counted
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		Files.deleteIfExists(Paths.get(Const.DIRECTORY, "105.apk.ct"));
		// With a symbolic link to `/dev/full` as the part file, every write fails with no space
		// left.
		Files.createSymbolicLink(Paths.get(Const.DIRECTORY, "105.apk.ct"), Paths.get("/dev/full"));
		download("105", "弹球大师", "8");
		assertEquals("异常终止,点击重试", record("105", "hint"));
		// The failed write leaves the downloaded size at 0.
		assertEquals("0", record("105", "downsize"));

		// restarted by Android without its intent, the service marks what was under way as broken off
		DBService db = new DBService(app()).open();
		// A record inserted straight into the database stands for a download that was under way.
		db.insert(game("101", "星际弹球"));
		db.close();
		// A null intent is how Android restarts a service; it needs the controller set by the
		// downloads above.
		service.get().onStartCommand(null, 0, 9);
		assertEquals("2", record("101", "state"));
		assertEquals("下载异常中断", record("101", "hint"));
		assertEquals("星际弹球下载异常中断", notification(101).tickerText.toString());
	}

	@Test
	public void aBrokenOffDownloadResumesWhereItsRecordStopped() throws Exception {
		// The record and part file are seeded as after a broken-off download: state 2, 1024 total,
		// 300 fetched.
		Const.DIRECTORY = app().getExternalFilesDir(null).getPath();
		DBService db = new DBService(app()).open();
		db.insert(game("101", "星际弹球"));
		db.updateData("101", "state", "2");
		db.updateTotalSize("101", "1024");
		db.updateDownSize("101", "300");
		db.close();
		// The 300 bytes on the card are x's, not the archive's first bytes.
		byte[] game = Files.readAllBytes(Paths.get("stubs/game.apk")), part = new byte[300];
		Arrays.fill(part, (byte) 'x');
		Files.write(Paths.get(Const.DIRECTORY, "101.apk.ct"), part);

		// only the bytes from 300 on are fetched: the card's 300 stay, so the archive is bad
		download("101", "星际弹球", "1");
		// The first 300 bytes are still the x's and the rest matches the archive from offset 300,
		// so the fetch resumed at the record's count and appended.
		byte[] file = Files.readAllBytes(Paths.get(Const.DIRECTORY, "101.apk"));
		assertArrayEquals(part, Arrays.copyOf(file, 300));
		assertArrayEquals(Arrays.copyOfRange(game, 300, game.length), Arrays.copyOfRange(file, 300, file.length));
		// The archive cannot be parsed, so a toast asks for a new download, the record stays
		// failed and no notification remains.
		assertEquals("解析包错误,请重新下载", ShadowToast.getTextOfLatestToast());
		assertEquals("2", record("101", "state"));
		assertNull(notification(101));
		// its record says all was fetched: the next try finds nothing left and sets the record back to the start
		download("101", "星际弹球", "1");
		// The next try finds nothing left to fetch and sets the count back to 0, with the retry
		// hint.
		assertEquals("0", record("101", "downsize"));
		assertEquals("异常终止,点击重试", record("101", "hint"));
	}
}
