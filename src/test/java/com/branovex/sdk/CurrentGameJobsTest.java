/*
 * Runs the jobs of Home's "current" tab: achievements, rankings, who plays, comments and rating,
 * sharing and invitations. freshServer starts a CommunityServer for each test and stopServer stops
 * it afterwards. Screens are opened by clicking in top("current") and read by drawing their rows
 * through the list's adapter. get talks to the same server directly, as any user, to add data or
 * to read messages. Contacts, SIM state and the last sent SMS are reset before each test for the
 * sharing flows. later, scroll and tap reproduce the timer, scrolling and touches the lists rely
 * on.
 */
package com.branovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.stub.CommunityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

/** The current-game jobs from Home's "current" tab, each test on a fresh stand-in server. */
public class CurrentGameJobsTest extends SdkTestBase {
	/**
	 * Reassigned when a test restarts the server, so stopServer stops the one currently running.
	 */
	private CommunityServer fresh;

	@Before
	public void freshServer() {
		fresh = CommunityServer.start(0);
		Const.SERVER = fresh.url();
		// Three contacts, the last without a number.
		contacts(new String[] { "1", "赵六", "138-0000-0009" }, new String[] { "2", "钱七", "02112345678" }, new String[] { "3", "孙八", null });
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// A ready SIM lets sharing by SMS go ahead until a test sets it absent.
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(phone).setSimOperator("46000");
		// Clearing the last sent SMS means assertNull in sharingChecksTheSelectionAndTheSim sees
		// only what that test sent.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	@After
	public void stopServer() {
		fresh.stop();
	}

	@Test
	public void achievementsShowWhatMyBestScoreEarned() {
		homeAs(2);
		click(top("current"), R.id.egame_chengjiu);
		ChengJiu chengJiu = top("current");
		ListView list = (ListView) chengJiu.findViewById(R.id.egame_chengjiulist);
		// Three achievements; only the first is earned, and the others show the score they need.
		assertEquals(3, list.getAdapter().getCount());
		assertRow(list, 0, R.id.egame_name, "初出茅庐", R.id.egame_info, "已获得.");
		assertRow(list, 1, R.id.egame_name, "弹球高手", R.id.egame_info, "得分达到500");
		assertRow(list, 2, R.id.egame_name, "星际传说", R.id.egame_info, "得分达到2000");
	}

	@Test
	public void rankingsByBoardWithMyBestAndRowsOpeningThePlayerOrMe() throws Exception {
		homeAs(2);
		click(top("current"), R.id.egame_paihang);
		PaiHang paiHang = top("current");
		assertEquals("最好成绩：320", text(paiHang, R.id.egame_score));
		// Player 2's best of 320 ranks second.
		assertEquals("2", text(paiHang, R.id.egame_paimingscore));
		ListView all = (ListView) paiHang.findViewById(R.id.egame_all_list);
		assertRow(all, 0, R.id.egame_name, "王五", R.id.egame_score, "最近成绩：560");
		assertRow(all, 1, R.id.egame_name, "李四", R.id.egame_paiming, "2");

		click(paiHang, R.id.egame_spinner);
		SpinnerActivity picker = startNext();
		((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 2, 2);
		waitForTasks();
		assertEquals(1, rows(all));
		assertRow(all, 0, R.id.egame_name, "李四", R.id.egame_paiming, "1");

		click(paiHang, R.id.egame_paihang_friend);
		// The friend board loads a second after the tab switch, so later runs that delayed load.
		later();
		ListView friends = (ListView) paiHang.findViewById(R.id.egame_friend_list);
		assertEquals(2, rows(friends));
		assertRow(friends, 0, R.id.egame_name, "王五", R.id.egame_score, "最近成绩：560");

		// Positions count the header rows, unlike assertRow's indexes. Position 2 opens player 3
		// in the "friend" tab, and position 3, the user's own row, switches to the "me" tab.
		friends.performItemClick(null, 2, 2);
		FriendDetail detail = top("friend");
		assertEquals("3", ((Map<?, ?>) detail.getIntent().getSerializableExtra("map")).get("id"));
		friends.performItemClick(null, 3, 3);
		assertEquals("me", Home.instance.getTabHost().getCurrentTabTag());
		assertSame(MyInfoHome.class, top("me").getClass());
	}

	@Test
	public void whoPlaysAllOrFriendsAndARowOpensThePlayer() throws Exception {
		homeAs(2);
		click(top("current"), R.id.egame_whoplay);
		WhoPlay whoPlay = top("current");
		assertEquals("共有2人在玩", text(whoPlay, R.id.egame_all_renshu));
		ListView all = (ListView) whoPlay.findViewById(R.id.egame_all_list);
		assertRow(all, 0, R.id.egame_name, "李四", R.id.egame_show_score, "最近成绩：320");
		assertRow(all, 1, R.id.egame_name, "王五", R.id.egame_show_score, "最近成绩：560");

		click(whoPlay, R.id.egame_whoplay_friend);
		assertEquals("共有1人在玩", text(whoPlay, R.id.egame_friend_renshu));
		ListView friends = (ListView) whoPlay.findViewById(R.id.egame_friend_list);
		assertRow(friends, 0, R.id.egame_name, "王五", R.id.egame_score, "最近成绩：560");
		// The greet button in row 0 opens GreetActivity for that friend.
		friends.getAdapter().getView(0, null, friends).findViewById(R.id.egame_send_greet).performClick();
		GreetActivity greet = startNext();
		click(greet, R.id.egame_greet_send_btn);
		assertEquals("发送动作成功。", ShadowToast.getTextOfLatestToast());
		// User 3's system messages must now hold the greeting.
		assertTrue(get("3", "/sns-client/msg/systemmsgs?STARTINDEX=0&PAGESIZE=10").contains("<messageType>103</messageType><actionId>1</actionId>"));

		// Row 1 of the full list is "王五", user 3.
		all.performItemClick(all.getAdapter().getView(1, null, all), 1, 1);
		assertEquals("3", ((Map<?, ?>) ((FriendDetail) top("friend")).getIntent().getSerializableExtra("map")).get("id"));
	}

	@Test
	public void commentsAllOrFriendsAndRatingOnce() {
		homeAs(1);
		// Clicking without waitForTasks leaves PingJia's first page loading when the game tab is
		// clicked.
		top("current").findViewById(R.id.egame_pingjia).performClick();
		PingJia pingJia = top("current");
		// the game tab tapped while its first page loads shows that page once
		click(pingJia, R.id.egame_pingjia_game);
		assertEquals("星际弹球", text(pingJia, R.id.egame_pingjia_gamename));
		assertEquals("共2次评论", text(pingJia, R.id.egame_pingjia_count));
		ListView all = (ListView) pingJia.findViewById(R.id.egame_gamepingjialist);
		// Two rows, not four, so the page that was loading was not added twice.
		assertEquals(2, rows(all));
		assertRow(all, 0, R.id.egame_name, "王五", R.id.egame_context, "第三关有点难");
		assertRow(all, 1, R.id.egame_name, "李四", R.id.egame_context, "画面很炫，停不下来");

		click(pingJia, R.id.egame_pingjia_friend);
		ListView friends = (ListView) pingJia.findViewById(R.id.egame_pingjialist);
		assertEquals(1, rows(friends));
		assertRow(friends, 0, R.id.egame_friend_name, "李四", R.id.egame_comments_content, "画面很炫，停不下来");

		click(pingJia, R.id.egame_pingjia_star);
		AlertDialog stars = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(stars.isShowing());
		((RatingBar) stars.findViewById(R.id.egame_rating)).setRating(3);
		stars.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForTasks();
		assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
		// The regex keeps the single-digit userScore from the reply, which must be the three stars
		// just given.
		assertEquals("3", get("1", "/sns-client/game/iscomment?TARGETID=1&GAMEID=101").replaceAll(".*<userScore>(\\d)</userScore>.*", "$1"));
		click(pingJia, R.id.egame_pingjia_star);
		assertEquals("您已经评价过该游戏了，不能重复评价。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentsWrittenShowInTheReloadedCommentsWithTheirCountAndPaging() throws Exception {
		// Eight comments from user 3 plus the two already stored make ten, so the first comment
		// sent below brings the count to 11.
		for (int i = 0; i < 8; i++) {
			get("3", "/sns-client/user/gameappraise?GAMEID=101&CONTENT=c" + i);
		}
		homeAs(1);
		click(top("current"), R.id.egame_pingjia);
		PingJia pingJia = top("current");
		ListView all = (ListView) pingJia.findViewById(R.id.egame_gamepingjialist);
		for (int n = 11; n <= 12; n++) {
			click(pingJia, R.id.egame_pinglun);
			MessageSend send = startNext();
			((TextView) send.findViewById(R.id.egame_edit_text)).setText("弹球手感很好" + n);
			click(send, R.id.egame_send_btn);
			assertEquals("评价已发送，等待管理员通过。", ShadowToast.getTextOfLatestToast());
			assertEquals("共" + n + "次评论", text(pingJia, R.id.egame_pingjia_count));
			// The one footer marks that more pages remain.
			assertEquals(1, all.getFooterViewsCount());
			assertRow(all, 0, R.id.egame_name, "张三", R.id.egame_context, "弹球手感很好" + n);
			// Scrolling to the end loads the remaining pages, so all n comments show.
			scroll(all);
			assertEquals(n, rows(all));
		}
	}

	@Test
	public void shareWayLeadsToCommunityFriendsOrPhoneContacts() throws Exception {
		// Game 105 has no players yet, so who-plays shows the first-player tip.
		Const.GAMEID = 105;
		get("2", "/sns-client/user/info?TARGETID=2"); // 李四 is online for five minutes
		homeAs(1);
		click(top("current"), R.id.egame_whoplay);
		WhoPlay whoPlay = top("current");
		assertEquals("你是第一个玩此游戏的人。", text(whoPlay, R.id.egame_reloadtexts));
		// The tip row may be disabled, and then tap does nothing.
		tap((ListView) whoPlay.findViewById(R.id.egame_all_list), 0);
		click(whoPlay, R.id.egame_alertInfo);
		ShowShareWay way = startNext();
		click(way, R.id.egame_share_pingtai);
		assertTrue(way.isFinishing());
		ShareToFriend toFriend = top("current");
		assertEquals("分享到社区好友", text(toFriend, R.id.egame_my_titles));
		AdapterView<?> grid = (AdapterView<?>) toFriend.findViewById(R.id.egame_share_friend_gridview);
		View li = grid.getAdapter().getView(0, null, grid);
		assertEquals("李四", ((TextView) li.findViewById(R.id.egame_name)).getText().toString());
		assertEquals(View.VISIBLE, li.findViewById(R.id.egame_state).getVisibility());
		li.findViewById(R.id.egame_checkbox).performClick();
		assertEquals("当前选择（1）人", text(toFriend, R.id.egame_share_selectnumber));
		click(toFriend, R.id.egame_share_sendshare);
		assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
		// The share message sent to user 2 names game 105.
		assertTrue(get("2", "/sns-client/msg/systemmsgs?STARTINDEX=0&PAGESIZE=10").contains("<gameId>105</gameId><gameName>弹球大师</gameName>"));
		click(toFriend, R.id.egame_share_back);
		assertSame(WhoPlay.class, top("current").getClass());

		click(whoPlay, R.id.egame_alertInfo);
		click(startNext(), R.id.egame_share_phone);
		ShareToPhoneBook toPhone = top("current");
		ListView contacts = (ListView) toPhone.findViewById(R.id.egame_share_phonebook_listview);
		// Only one of the three contacts is listed here, and the SMS goes to its number without
		// dashes; Share below keeps the dashes.
		assertEquals(1, rows(contacts));
		View row = contacts.getAdapter().getView(0, null, contacts);
		assertEquals("赵六", ((TextView) row.findViewById(R.id.egame_name)).getText().toString());
		row.performClick();
		click(toPhone, R.id.egame_share_sendshare);
		assertEquals("发送完成", ShadowToast.getTextOfLatestToast());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("13800000009", sms.getDestinationAddress());
		assertTrue(sms.getText().contains("http://share.example/c/game/details/105"));
	}

	@Test
	public void inviteFriendsWhenNoFriendPlaysYetAndTapsOnTheEmptyBoardsTipRowsDoNothing() throws Exception {
		Const.GAMEID = 105;
		homeAs(1);
		click(top("current"), R.id.egame_paihang);
		PaiHang paiHang = top("current");
		ListView all = (ListView) paiHang.findViewById(R.id.egame_all_list);
		click(paiHang, R.id.egame_spinner);
		((ListView) ((ViewGroup) startNext().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 2, 2);
		waitForTasks();
		tap(all, 2);
		click(paiHang, R.id.egame_paihang_friend);
		later();
		tap((ListView) paiHang.findViewById(R.id.egame_friend_list), 2);
		// With no friend playing, the friend footer shows the first-player tip and the invite
		// button.
		assertEquals("您是第一个玩此游戏的人", ((TextView) paiHang.friendFooter.findViewById(R.id.egame_reloadtexts)).getText().toString());
		paiHang.friendFooter.findViewById(R.id.egame_alertInfo).performClick();
		waitForTasks();
		ShareToFriend invite = top("current");
		assertEquals("邀请好友", text(invite, R.id.egame_my_titles));
		click(invite, R.id.egame_share_select);
		click(invite, R.id.egame_share_sendshare);
		assertEquals("邀请成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(get("2", "/sns-client/msg/systemmsgs?STARTINDEX=0&PAGESIZE=10").contains("<messageType>1</messageType>"));
		click(invite, R.id.egame_share_back);
		// Back returns to the same PaiHang instance, not a new one.
		assertSame(paiHang, top("current"));
		click(paiHang, R.id.egame_paihang_all);
		later();
		// On the empty full board, row 2 is the tip row, so the tap changes nothing.
		tap(all, 2);
	}

	@Test
	public void shareWithCommunityFriendsAndPhoneContactsFromShare() {
		homeAs(1);
		click(top("current"), R.id.egame_share);
		Share share = top("current");
		AdapterView<?> grid = (AdapterView<?>) share.findViewById(R.id.egame_pingtailist);
		View li = grid.getAdapter().getView(0, null, grid);
		assertEquals("李四", ((TextView) li.findViewById(R.id.egame_name)).getText().toString());
		li.performClick();
		assertEquals("1", text(share, R.id.egame_rennum));
		click(share, R.id.egame_sendshare);
		assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(get("2", "/sns-client/msg/systemmsgs?STARTINDEX=0&PAGESIZE=10").contains("http://games.example/game/6/101.html"));

		click(share, R.id.egame_tongxunlun);
		// The contacts tab shows the charge notice.
		assertEquals(View.VISIBLE, share.findViewById(R.id.egame_koufeitips).getVisibility());
		ListView contacts = (ListView) share.findViewById(R.id.egame_phonebooklist);
		// Share lists all three contacts, including the one without a number.
		assertEquals(3, rows(contacts));
		assertRow(contacts, 0, R.id.egame_name, "赵六", R.id.egame_phone_n, "138-0000-0009");
		contacts.getAdapter().getView(0, null, contacts).performClick();
		click(share, R.id.egame_sendshare);
		assertEquals("发送完成", ShadowToast.getTextOfLatestToast());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("138-0000-0009", sms.getDestinationAddress());
		assertTrue(sms.getText().endsWith("http://games.example/game/6/101.html"));
	}

	@Test
	public void pagingEndsOnAShortPage() throws Exception {
		// Ten new users each score 100 + i and comment. With the two players and two comments
		// already stored, each list holds 12 rows: a full page of 10, then a short page of 2 that
		// ends the paging.
		for (int i = 0; i < 10; i++) {
			String id = get("", "/sns-client/user/register?USERNAME=player" + i + "x&PASSWORD=abc123").replaceAll(".*<userId>(\\d+)</userId>.*", "$1");
			get(id, "/sns-client/game/submitscore?GAMEID=101&SCORE=" + (100 + i));
			get(id, "/sns-client/user/gameappraise?GAMEID=101&CONTENT=c" + i);
		}
		homeAs(1);
		int[] screens = { R.id.egame_paihang, R.id.egame_whoplay, R.id.egame_pingjia };
		int[] lists = { R.id.egame_all_list, R.id.egame_all_list, R.id.egame_gamepingjialist };
		for (int i = 0; i < 3; i++) {
			click(top("current"), screens[i]);
			ListView list = (ListView) top("current").findViewById(lists[i]);
			if (i == 0) { // the month's board picked while page 2 loads starts afresh, without the old page
				click(top("current"), R.id.egame_spinner);
				((ListView) ((ViewGroup) startNext().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
				scroll(list);
			}
			// The first page is full, so the loading footer stays.
			assertEquals(10, rows(list));
			assertEquals(1, list.getFooterViewsCount());
			scroll(list);
			assertEquals(12, rows(list));
			// The short second page removes the footer, and the next scroll loads nothing more.
			assertEquals(0, list.getFooterViewsCount());
			scroll(list);
			assertEquals(12, rows(list));
			click(top("current"), R.id.egame_back);
		}
	}

	@Test
	public void aUserWhoRatedIsRefusedWithoutTheDialog() {
		homeAs(2);
		click(top("current"), R.id.egame_pingjia);
		click(top("current"), R.id.egame_pingjia_star);
		assertEquals("您已经评价过该游戏了，不能重复评价。", ShadowToast.getTextOfLatestToast());
		// User 2 has already rated, so the refusal comes without any dialog being built.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void sharingChecksTheSelectionAndTheSim() {
		homeAs(1);
		// switchTab opens ShareToFriend straight in the tab; the "tab" extra is "share".
		Home.instance.switchTab("current", new Intent(Home.instance, ShareToFriend.class).putExtra("tab", "share"));
		waitForTasks();
		ShareToFriend toFriend = top("current");
		click(toFriend, R.id.egame_share_sendshare);
		assertEquals("请选择要发送分享的好友!", ShadowToast.getTextOfLatestToast());
		click(toFriend, R.id.egame_share_select);
		assertEquals("当前选择（1）人", text(toFriend, R.id.egame_share_selectnumber));
		// Clicking select again clears the selection, taking the count back to 0.
		click(toFriend, R.id.egame_share_select);
		assertEquals("当前选择（0）人", text(toFriend, R.id.egame_share_selectnumber));

		Home.instance.switchTab("current", new Intent(Home.instance, ShareToPhoneBook.class).putExtra("gameid", "101"));
		waitForTasks();
		ShareToPhoneBook toPhone = top("current");
		click(toPhone, R.id.egame_share_sendshare);
		assertEquals("没有要发送分享的联系人啊！", ShadowToast.getTextOfLatestToast());
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// With the SIM absent, sending is refused and no SMS is recorded.
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		click(toPhone, R.id.egame_share_select);
		click(toPhone, R.id.egame_share_sendshare);
		assertEquals("未找到SIM卡，请确认插入了SIM卡，然后重试。", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}

	@Test
	public void errorsOfRankingsAPlayersPageAndSharingShowAndTheirRetryReloads() {
		homeAs(2);
		click(top("current"), R.id.egame_paihang);
		PaiHang paiHang = top("current");
		// The server is stopped before the friend board loads, so only that board's footer offers
		// the reload.
		fresh.stop();
		click(paiHang, R.id.egame_paihang_friend);
		later();
		assertEquals(View.VISIBLE, paiHang.friendFooter.findViewById(R.id.egame_reloads).getVisibility());
		assertEquals(View.GONE, paiHang.allFooter.findViewById(R.id.egame_reloads).getVisibility());
		// The new server gets a new port, so Const.SERVER must follow it before the retry.
		fresh = CommunityServer.start(0);
		Const.SERVER = fresh.url();
		paiHang.friendFooter.findViewById(R.id.egame_reloads).performClick();
		waitForTasks();
		assertEquals(2, rows((ListView) paiHang.findViewById(R.id.egame_friend_list)));

		// Stopped again, so the player page and the Share screen both fail and show their reload
		// controls.
		fresh.stop();
		((AdapterView<?>) top("friend").findViewById(R.id.egame_friend_gridview)).performItemClick(null, 0, 0);
		waitForTasks();
		FriendDetail detail = top("friend");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.egame_reload).getVisibility());
		Home.instance.switchTab("current", new Intent(Home.instance, Share.class));
		waitForTasks();
		Share share = top("current");
		assertEquals("网络读取异常", ShadowToast.getTextOfLatestToast());
		assertTrue(share.footerLayout.findViewById(R.id.egame_reload).isShown());
		fresh = CommunityServer.start(0);
		Const.SERVER = fresh.url();
		detail.findViewById(R.id.egame_reload).performClick();
		share.footerLayout.findViewById(R.id.egame_reload).performClick();
		// Both retries run against the restarted server before the asserts.
		waitForTasks();
		assertEquals("好友信息", text(detail, R.id.egame_friend_detial_title));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.egame_friend_detail_gridview).getVisibility());
		assertEquals(2, ((AdapterView<?>) share.findViewById(R.id.egame_pingtailist)).getAdapter().getCount());
	}

	// ---- helpers

	/** A request to the fresh server as the user, its reply as text. */
	private String get(String userId, String path) {
		try {
			// The USERID header names the user the server answers as; an empty id is used for
			// registering.
			HttpURLConnection c = (HttpURLConnection) new URL(fresh.url() + path).openConnection();
			c.setRequestProperty("USERID", userId);
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs what a screen posted for later (PaiHang reloads a second after a tab switch). */
	private static void later() {
		// idleFor advances the main looper clock by a second, so the delayed reload runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitForTasks();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps row i (headers counted) as a finger does: Android clicks only the rows the list enables. */
	private static void tap(ListView list, int i) {
		// Android clicks only rows the adapter enables, so disabled tip rows are skipped here too.
		if (list.getAdapter().isEnabled(i)) {
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		}
		waitForTasks();
	}

	/** The data rows of a list, without its headers and footers. */
	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Draws data row i of the list as the list would and checks two of its texts. */
	private static void assertRow(ListView list, int i, int id1, String text1, int id2, String text2) {
		// The header count is added so that i indexes the data rows.
		View row = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
		assertEquals(text1, ((TextView) row.findViewById(id1)).getText().toString());
		assertEquals(text2, ((TextView) row.findViewById(id2)).getText().toString());
	}

	/** Lays the whole list out, so its last row shows, and tells its scroll listener it was scrolled. */
	private static void scroll(ListView list) throws Exception {
		// A 480×20000 layout is tall enough for every row to be laid out, so the last row counts
		// as shown.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
		// ListView has no getter for its scroll listener, so the private AbsListView field is read
		// through reflection.
		Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
		field.setAccessible(true);
		AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The visible count equals the child count and the total is getCount, so the listener sees
		// the last item as visible and loads the next page.
		listener.onScroll(list, 0, list.getChildCount(), list.getCount());
		waitForTasks();
	}
}
