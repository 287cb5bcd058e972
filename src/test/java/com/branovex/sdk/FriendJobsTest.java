/*
 * Drives the friend features end to end against the server. Helpers register fresh users and build
 * friendships through HTTP calls made as those users. Home is then started with one of them saved
 * as logged in, and the test walks the friend tab's screens by tapping rows found by their text.
 * What the helpers set up on the server is what the screens must show, and what the screens send
 * is checked back on the server as the other user. Most tests register their own users, so their
 * friend lists start empty; the counter users and Const.USERID are the only shared static state.
 */
package com.branovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.StringUtil;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.xml.ObjBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** The friend jobs from Home's "friend" tab and the screens that open a player. */
public class FriendJobsTest extends SdkTestBase {
	/**
	 * Bumped by every newUser call, so names made in the same nanosecond remainder still differ.
	 */
	private static int users;

	// ---- the server, asked as another user, for set-up and for what other users see

	private static String text(String userId, String url) throws Exception {
		// Const.USERID is swapped for the given id for one request and put back in finally, so a
		// throwing request never leaves later calls running as the other user.
		String me = Const.USERID;
		Const.USERID = userId;
		try {
			return HttpConnect.getHttpString(url, 5000, null);
		} finally {
			Const.USERID = me;
		}
	}

	/**
	 * Same swap as text; returns the list the response holds under the tag, e.g.
	 * "ClientUserMessage" for a message box.
	 */
	private static List<ObjBean> items(String userId, String url, String tag) throws Exception {
		String me = Const.USERID;
		Const.USERID = userId;
		try {
			return HttpConnect.getHttpData(url, 5000, new String[] { tag }).getListBean().get(tag);
		} finally {
			Const.USERID = me;
		}
	}

	/** Registers a user with a nick name (as Register and InputRealName do); returns its id. */
	private static String newUser(String nickName) throws Exception {
		// For example, a nanoTime ending in 12345678 with users at 0 gives friendjobs123456780:
		// the modulo keeps the name short and the counter separates calls.
		String name = "friendjobs" + System.nanoTime() % 100000000 + users++;
		String id = HttpConnect.getHttpData(ServiceUrls.getRegisterUrl(name, "abc123", ""), 5000, new String[] { "listtag" }).getObjBean()
				.get("userId");
		// The new user sets its own nick name, and the server answers the literal string true on
		// success.
		assertEquals("true", text(id, Const.SERVER + "/sns-client/user/modifyinfo?NICKNAME=" + StringUtil.encode(nickName)));
		return id;
	}

	/** The newest message of a box ("friendmsgs", "systemmsgs") of the user. */
	private static ObjBean lastMessage(String userId, String box) throws Exception {
		// PAGESIZE=1 from STARTINDEX=0 fetches a single message; get(0) throws on an empty box,
		// which fails the calling test.
		return items(userId, Const.SERVER + "/sns-client/msg/" + box + "?STARTINDEX=0&PAGESIZE=1", "ClientUserMessage").get(0);
	}

	/** a asks b to be friends and b agrees, through the server. */
	private static void befriend(String a, String b) throws Exception {
		assertEquals("true", text(a, ServiceUrls.getAddFriendUrl(b)));
		// b's reply names the request by the messageId of b's newest system message, so a's
		// request must still be the newest one at that moment.
		assertEquals("true", text(b, ServiceUrls.getSystemSendUrl("1", a, lastMessage(b, "systemmsgs").get("messageId"))));
	}

	// ---- the screens

	/** Starts Home with a registered user logged in, as Login leaves it. */
	private Home homeAsUser(String id) {
		// commit, not apply, so the login is written before Home reads it in setup; the password
		// is the one newUser registers with.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("userid", id)
				.putString("username", "").putString("password", "abc123").putString("nickname", "").commit();
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		waitForTasks();
		return home;
	}

	/** The row or cell of a list or grid whose view shows the text somewhere, or -1. */
	private static int find(AdapterView<?> list, String text) {
		// Each item's view is built fresh from the adapter, so items the list has not laid out are
		// found too; the first match wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (shows(list.getAdapter().getView(i, null, list), text)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean shows(View view, String text) {
		// Depth first: a TextView containing the text matches, otherwise each child of a ViewGroup
		// is searched; any other view never matches.
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** Taps the row or cell showing the text, as a user would. */
	private static void tap(AdapterView<?> list, String text) {
		int i = find(list, text);
		assertTrue(text + " is not listed", i >= 0);
		View row = list.getAdapter().getView(i, null, list);
		// performItemClick returns false when the list has no item listener, and then the row's
		// own click listener is tried instead.
		if (!list.performItemClick(row, i, i)) {
			row.performClick();
		}
		waitForTasks();
	}

	/** Taps a view inside the row showing the text. */
	private static void tapIn(AdapterView<?> list, String text, int id) {
		int i = find(list, text);
		assertTrue(text + " is not listed", i >= 0);
		// The tapped view is found in a freshly built row; a row without that id fails here with a
		// NullPointerException.
		list.getAdapter().getView(i, null, list).findViewById(id).performClick();
		waitForTasks();
	}

	/**
	 * The generic return lets callers assign to any View subtype without a cast; a wrong type
	 * fails with ClassCastException at the caller.
	 */
	private static <T extends View> T view(Activity screen, int id) {
		return screen.findViewById(id);
	}

	private static String textOf(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Opens a friend's page from the friend tab's list. */
	private FriendDetail openFriend(String name) {
		tap(view(top("friend"), R.id.egame_friend_gridview), name);
		return top("friend");
	}

	/** Finds a player by name from the friend tab (FindFriend, then FriendSearch). */
	private FriendSearch search(String key) {
		// Each click replaces the friend tab's top screen, so top is read again after every step
		// instead of being reused.
		click(top("friend"), R.id.egame_find_friend);
		FindFriend find = top("friend");
		((EditText) find.findViewById(R.id.egame_input)).setText(key);
		click(find, R.id.egame_search_btn);
		return top("friend");
	}

	/** The system messages, as the user opens them from a player's page or the "me" tab. */
	private MyMessage systemMessages() {
		// The screen is switched into the "me" tab, which is why top is read for "me" rather than
		// "friend".
		Intent intent = new Intent(Home.instance, MyMessage.class);
		intent.putExtra("sys", "sys");
		intent.putExtra("tab", "info");
		Home.instance.switchTab("me", intent);
		waitForTasks();
		return top("me");
	}

	/** Taps the grid of "Ta 的..." screens of a player's page. */
	private <T extends Activity> T his(FriendDetail detail, int position) {
		// Positions 0 to 5 open status, games, friends, comments, favourites and achievements, in
		// the order the six-screen test checks.
		GridView grid = view(detail, R.id.egame_friend_detail_gridview);
		grid.getAdapter().getView(position, null, grid).performClick();
		waitForTasks();
		return top("friend");
	}

	// ---- one test per job

	@Test
	public void friendListIsPagedPastAVisitToTheFeedAndTheFeedOpensTheGameOrTheFriend() throws Exception {
		String hub = newUser("好友多");
		// 19 friends plus the fan below make 20, two more than the first page of 18, so paging has
		// something to load.
		for (int i = 0; i < 19; i++) {
			befriend(newUser("朋友" + i), hub);
		}
		assertEquals("true", text(hub, ServiceUrls.getFavUrl("104", "文字江湖", 0)));
		assertEquals("true", text(hub, Const.SERVER + "/sns-client/user/modifyinfo?USERPLATITUDE=" + StringUtil.encode("好友越多越好")));
		String fan = newUser("粉丝");
		befriend(fan, hub);

		homeAsUser(hub);
		FriendInfoHome home = top("friend");
		assertEquals("好友：20位", textOf(home, R.id.egame_friend_num));
		// Only 18 of the 20 are loaded at first, while the heading already counts all 20.
		assertEquals(18, home.friendList.size());
		assertEquals(View.GONE, home.grid_footer.findViewById(R.id.egame_no_progress).getVisibility());
		// A trip to the feed and back must neither reset nor double the paged list.
		click(home, R.id.egame_friend_status_button);
		click(home, R.id.egame_friend_list_button);
		GridView grid = view(home, R.id.egame_friend_gridview);
		// Making the friend tab current and selecting the last cell puts the grid at its end
		// before the scroll listener is called.
		Home.instance.getTabHost().setCurrentTabByTag("friend");
		grid.setSelection(grid.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The grid's own listener is read from AbsListView's private field and called with
		// SCROLL_STATE_IDLE, as when a user's scroll stops; this loads the next page.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(grid, "mOnScrollListener");
		scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitForTasks();
		assertEquals(20, home.friendList.size());
		assertEquals("好友：20位", textOf(home, R.id.egame_friend_num));
		// With all 20 loaded, the footer stays visible and shows its no-more indicator.
		assertEquals(View.VISIBLE, home.grid_footer.getVisibility());
		assertEquals(View.VISIBLE, home.grid_footer.findViewById(R.id.egame_no_progress).getVisibility());

		homeAsUser(fan);
		home = top("friend");
		click(home, R.id.egame_friend_status_button);
		ListView feed = view(home, R.id.egame_friend_status_list);
		// The fan sees hub's feed: the favourite line opens the game's detail with the id 104
		// given to getFavUrl, and popView returns to the feed for the signature line, which opens
		// hub's page.
		tapIn(feed, "收藏了文字江湖", R.id.egame_friend_status);
		GameDetail game = top("friend");
		assertEquals("104", ((Map<?, ?>) game.getIntent().getSerializableExtra("map")).get("id"));
		FriendInfo.instance.popView();
		tapIn(feed, "更新了签名：好友越多越好", R.id.egame_friend_status);
		assertEquals("好友多", textOf(top("friend"), R.id.egame_friend_name));
	}

	@Test
	public void peopleIMayKnowAndTheInviteAndGoNowOfEmptyTabs() throws Exception {
		String me = newUser("新人"), friend = newUser("中间人"), stranger = newUser("朋友的朋友");
		// The chain me, friend, stranger makes the stranger the only person me may know.
		befriend(me, friend);
		befriend(friend, stranger);
		homeAsUser(me);
		click(top("friend"), R.id.egame_friend_know_button);
		assertEquals("可能认识的人：1位", textOf(top("friend"), R.id.egame_friend_num2));
		tap(view(top("friend"), R.id.egame_friend_gridview2), "朋友的朋友");
		assertEquals("陌生人信息", textOf(top("friend"), R.id.egame_friend_detial_title));

		// A user with no friends sees the empty tips, whose buttons lead to FindFriend and
		// EditAccount.
		homeAsUser(newUser("孤单"));
		FriendInfoHome home = top("friend");
		assertEquals(View.VISIBLE, home.friendEmptyTip.getVisibility());
		click(home, R.id.egame_yaoqinghaoyou);
		assertSame(FindFriend.class, top("friend").getClass());
		FriendInfo.instance.popView();
		click(home, R.id.egame_friend_know_button);
		assertEquals(View.VISIBLE, home.mayKnowEmptyTip.getVisibility());
		click(home, R.id.egame_xianzaijiuqu);
		assertSame(EditAccount.class, top("friend").getClass());
	}

	@Test
	public void inviteContactsBySmsAndSearchUsersByName() throws Exception {
		// The list leaves the 057 number's contact out, as the later find of 前台 returning -1
		// shows, so this list holds only its no-data row.
		contacts(new String[] { "2", "前台", "057188886666" });
		homeAs(1);
		click(top("friend"), R.id.egame_find_friend);
		ListView none = view(top("friend"), R.id.egame_phones_list);
		assertFalse(none.getAdapter().isEnabled(0)); // a finger cannot tap the no-data row as a contact

		contacts(new String[] { "1", "小明", "13900000001" }, new String[] { "2", "前台", "057188886666" });
		homeAs(1);
		click(top("friend"), R.id.egame_find_friend);
		FindFriend find = top("friend");
		ListView contacts = view(find, R.id.egame_phones_list);
		assertEquals(-1, find(contacts, "前台"));
		// Sending before any contact is tapped only toasts.
		click(find, R.id.egame_send);
		assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
		tap(contacts, "小明");
		assertEquals("已选择1位联系人", textOf(find, R.id.egame_friend_num));
		click(find, R.id.egame_send);
		assertEquals("邀请发送成功", ShadowToast.getTextOfLatestToast());
		// The shadowed SmsManager records the last text: it goes to the tapped contact's number
		// and carries the fixed invitation.
		assertEquals("13900000001", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("我在游戏社区玩游戏，快来和我一起玩吧！", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

		// An empty search box only toasts and keeps FindFriend on top.
		click(find, R.id.egame_search_btn);
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertSame(find, top("friend"));
		((EditText) find.findViewById(R.id.egame_input)).setText("wangwu");
		click(find, R.id.egame_search_btn);
		FriendSearch search = top("friend");
		assertEquals("为你找到1位用户", textOf(search, R.id.egame_friend_num));
		assertTrue(find(view(search, R.id.egame_friend_list), "王五") >= 0);
	}

	@Test
	public void friendRequestFromSearchIsAgreedInMessagesAndEachListsTheOther() throws Exception {
		String asker = newUser("提问者"), answerer = newUser("回答者");
		homeAsUser(asker);
		FriendSearch search = search("回答者");
		ListView results = view(search, R.id.egame_friend_list);
		// The first request is tapped on the result row, then the results are searched again; a
		// tap on the reloaded row gets the same success toast and the row then shows its requested
		// mark.
		results.getAdapter().getView(0, null, results).findViewById(R.id.egame_item_select).performClick();
		click(search, R.id.egame_search_btn); // searched again before the request answered
		assertEquals("发送好友请求成功,请等待回复.", ShadowToast.getTextOfLatestToast());
		tapIn(results, "回答者", R.id.egame_item_select);
		assertEquals("发送好友请求成功,请等待回复.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, results.getAdapter().getView(0, null, results).findViewById(R.id.egame_friend_add_end).getVisibility());

		homeAsUser(answerer);
		MyMessage messages = systemMessages();
		// Tapping the agree button inside the request's row answers it; each side's friend grid,
		// read after a fresh login, then lists the other.
		tapIn(view(messages, R.id.egame_system_message_list), "提问者", R.id.egame_my_message_friend_agree_btn);
		assertEquals("回复消息成功。", ShadowToast.getTextOfLatestToast());
		homeAsUser(answerer);
		assertTrue(find(view(top("friend"), R.id.egame_friend_gridview), "提问者") >= 0);
		homeAsUser(asker);
		assertTrue(find(view(top("friend"), R.id.egame_friend_gridview), "回答者") >= 0);
		// The asker receives type 106 once the request is agreed.
		assertEquals("106", lastMessage(asker, "systemmsgs").get("messageType"));
	}

	@Test
	public void playersPageDeletesAFriendAfterConfirmingAndAddsAStranger() throws Exception {
		String me = newUser("主人"), friend = newUser("老友"), other = newUser("旧识");
		befriend(me, friend);
		befriend(me, other);
		// The other friend's signature leaves the feed one entry after the delete, and the
		// friend's city and gender fill the page.
		assertEquals("true", text(other, Const.SERVER + "/sns-client/user/modifyinfo?USERPLATITUDE=" + StringUtil.encode("老样子")));
		assertEquals("true", text(friend, Const.SERVER + "/sns-client/user/modifyinfo?USERCITY=" + StringUtil.encode("苏州") + "&USERGENDER=1"));
		homeAsUser(me);
		FriendInfoHome home = top("friend");
		FriendDetail detail = openFriend("老友");
		assertEquals("好友信息", textOf(detail, R.id.egame_friend_detial_title));
		assertEquals("性别:男", textOf(detail, R.id.egame_friend_info));
		assertEquals("所在地:苏州", textOf(detail, R.id.egame_friend_city));
		assertEquals("等级:1", textOf(detail, R.id.egame_friend_level));
		assertEquals(View.VISIBLE, view(detail, R.id.egame_friend_detail_gridview).getVisibility());

		click(detail, R.id.egame_delete_friend);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("您确定要删除好友么?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForTasks();
		assertEquals("刪除成功", ShadowToast.getTextOfLatestToast());
		// After the delete the same page turns into a stranger's page, and Home's friend tab shows
		// one friend without being reopened.
		assertEquals("陌生人信息", textOf(detail, R.id.egame_friend_detial_title));
		assertEquals("好友：1位", textOf(home, R.id.egame_friend_num));
		assertEquals(1, home.friendList.size());
		// Opening the feed shows exactly one entry, so the reload the delete started is not added
		// twice.
		click(home, R.id.egame_friend_status_button); // the feed the delete reloaded shows once
		assertEquals(1, home.friendStatusList.size());

		// The delete button now sends a friend request: it hides, the sent mark shows, and the
		// server holds a type 102 request from me.
		click(detail, R.id.egame_delete_friend);
		assertEquals("请求发送成功，请耐心等待对方回复。", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, view(detail, R.id.egame_add_friend_over).getVisibility());
		assertEquals(View.GONE, view(detail, R.id.egame_delete_friend).getVisibility());
		ObjBean request = lastMessage(friend, "systemmsgs");
		assertEquals("102", request.get("messageType"));
		assertEquals(me, request.get("originalUserId"));
	}

	@Test
	public void privateMessageAndGreetingFromAPlayersPageReachTheirMessages() throws Exception {
		String me = newUser("写信人"), friend = newUser("收信人");
		befriend(me, friend);
		homeAsUser(me);
		FriendDetail detail = openFriend("收信人");
		click(detail, R.id.egame_send_message);
		MessageSend send = startNext();
		((EditText) send.findViewById(R.id.egame_edit_text)).setText("今晚来一局雷霆战机");
		click(send, R.id.egame_send_btn);
		assertEquals("消息发送成功。", ShadowToast.getTextOfLatestToast());
		// A sent message closes its screen; the friend's newest friend message carries the text
		// and the sender.
		assertTrue(send.isFinishing());
		ObjBean message = lastMessage(friend, "friendmsgs");
		assertEquals("今晚来一局雷霆战机", message.get("content"));
		assertEquals(me, message.get("originalUserId"));

		click(detail, R.id.egame_say_hello);
		GreetActivity greet = startNext();
		GridView actions = view(greet, R.id.egame_greety);
		assertEquals(16, actions.getAdapter().getCount());
		// 拥抱, one of the 16 actions, reaches the friend as a type 103 system message with actionId
		// 7.
		tap(actions, "拥抱");
		click(greet, R.id.egame_greet_send_btn);
		assertEquals("发送动作成功。", ShadowToast.getTextOfLatestToast());
		ObjBean greeting = lastMessage(friend, "systemmsgs");
		assertEquals("103", greeting.get("messageType"));
		assertEquals("7", greeting.get("actionId"));
	}

	@Test
	public void aPlayersStatusGamesFriendsCommentsFavouritesAndAchievementsOpenGamesAndPlayers() throws Exception {
		// homeAs(1) logs in a user whose friend 李四 has data behind each of the six screens.
		homeAs(1);
		FriendDetail detail = openFriend("李四");
		// Each pair gives the text to tap on screen i and the game id the opened screen must
		// carry, or null where a player's page opens instead.
		String[][] shown = { { "在星际弹球中得了320分", "101" }, { "雷霆战机", "102" }, { "王五", null }, { "画面很炫，停不下来", "101" },
				{ "星际弹球", "101" }, { "初出茅庐", "101" } };
		Class<?>[] screens = { HisStatus.class, HisGames.class, HisFriend.class, HisComments.class, HisCollect.class, HisHonor.class };
		for (int i = 0; i < 6; i++) {
			Activity his = his(detail, i);
			assertSame(screens[i], his.getClass());
			// The status screen lists in egame_friend_status_list, the comments screen in
			// egame_his_comments_list, and the others in a grid.
			AdapterView<?> list = view(his, i == 0 ? R.id.egame_friend_status_list : i == 3 ? R.id.egame_his_comments_list : R.id.egame_friend_gridview);
			tap(list, shown[i][0]);
			Activity opened = top("friend");
			if (shown[i][1] == null) {
				assertEquals("王五", textOf(opened, R.id.egame_friend_name));
			} else {
				Map<?, ?> game = (Map<?, ?>) opened.getIntent().getSerializableExtra("map");
				assertEquals(shown[i][1], game.get("id"));
				// Only the favourites screen, i == 4, must pass a picPath; every other case checks
				// a non-null literal.
				assertNotNull(i == 4 ? game.get("picPath") : "");
			}
			// Two pops leave the opened screen and the His screen, returning to the friend's page
			// before the next position.
			FriendInfo.instance.popView();
			FriendInfo.instance.popView();
		}
	}

	// ---- the rules the jobs rest on

	@Test
	public void privacyLimitsAStrangersViewMessagesGreetingsAndRequestsButNotAFriends() throws Exception {
		String shy = newUser("隐私控"), friend = newUser("密友");
		befriend(friend, shy);
		// shy's privacy values are sent as the server takes them; the test then shows their effect
		// on a stranger and on a friend.
		assertEquals("true", text(shy, Const.SERVER + "/sns-client/user/modifyprivacy?VISITHOMEPAGE=12&MESSAGE=62&GREETING=72&FRIENDSHIP=32"));
		homeAsUser(newUser("路人"));
		// Tapping the name in the search results opens shy's page as a stranger sees it.
		tapIn(view(search("隐私控"), R.id.egame_friend_list), "隐私控", R.id.egame_friend_name);
		FriendDetail detail = top("friend");
		assertEquals(View.VISIBLE, view(detail, R.id.egame_tipLayout).getVisibility());
		assertEquals(View.GONE, view(detail, R.id.egame_friend_detail_gridview).getVisibility());
		click(detail, R.id.egame_send_message);
		MessageSend send = startNext();
		// An empty message is rejected on the phone first; the filled one is refused by the server
		// and leaves the screen open.
		click(send, R.id.egame_send_btn);
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		((EditText) send.findViewById(R.id.egame_edit_text)).setText("你好");
		click(send, R.id.egame_send_btn);
		assertEquals("对方只接受好友的消息", ShadowToast.getTextOfLatestToast());
		assertFalse(send.isFinishing());
		click(detail, R.id.egame_say_hello);
		click(startNext(), R.id.egame_greet_send_btn);
		assertEquals("对方只接受好友的招呼", ShadowToast.getTextOfLatestToast());
		// The add request is refused too, and its button stays visible, unlike the accepted
		// request in the delete test.
		click(detail, R.id.egame_delete_friend);
		assertEquals("对方只接受朋友的朋友加为好友", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, view(detail, R.id.egame_delete_friend).getVisibility());

		homeAsUser(friend);
		detail = openFriend("隐私控");
		assertEquals(View.VISIBLE, view(detail, R.id.egame_friend_detail_gridview).getVisibility());
		assertEquals(View.GONE, view(detail, R.id.egame_tipLayout).getVisibility());
	}

	@Test
	public void refusedRequestsMakeNoFriendsAndFriendsCannotBeAskedAgain() throws Exception {
		String asker = newUser("求友"), refuser = newUser("婉拒");
		// The request is sent through the server, so the refuser sees it only among system
		// messages.
		assertEquals("true", text(asker, ServiceUrls.getAddFriendUrl(refuser)));
		homeAsUser(refuser);
		ListView list = view(systemMessages(), R.id.egame_system_message_list);
		tapIn(list, "求友", R.id.egame_my_message_friend_refuse_btn);
		assertEquals("回复消息成功。", ShadowToast.getTextOfLatestToast());
		// The refused row shows its refused mark, and the asker receives type 107 and stays with
		// no friends.
		assertEquals(View.VISIBLE, list.getAdapter().getView(find(list, "求友"), null, list)
				.findViewById(R.id.egame_my_message_friend_refused_btn).getVisibility());
		assertEquals("107", lastMessage(asker, "systemmsgs").get("messageType"));
		homeAsUser(asker);
		assertEquals("好友：0位", textOf(top("friend"), R.id.egame_friend_num));

		String friend = newUser("老朋友");
		befriend(asker, friend);
		homeAsUser(asker);
		// Asking an existing friend again fails, with the server's already-friends reason in the
		// toast.
		tapIn(view(search("老朋友"), R.id.egame_friend_list), "老朋友", R.id.egame_item_select);
		assertEquals("发送好友请求失败.已经是好友了", ShadowToast.getTextOfLatestToast());
	}
}
