/*
 * Works the "me" tab of Home against the in-process community server. Each test registers fresh
 * users over HTTP and seeds messages, friend requests, shares or actions as those users through
 * as(). It then saves one user in preferences, starts Home, and drives the screens through
 * openMenu, click and clickIn, each of which waits for background tasks. Results are checked on
 * screen and also by asking the server again through list(). The helpers share the static Const
 * fields, which the base resets before every test; as() changes USERID only for the length of one
 * request.
 */
package com.branovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.model.MessageObject;
import com.branovex.sdk.model.SystemMessageAction;
import com.branovex.sdk.model.SystemMessageInvite;
import com.branovex.sdk.model.SystemMessageShare;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The "me" tab's jobs: card, salary, badge, messages, account records, privacy. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeJobsTest extends SdkTestBase {
	/**
	 * Static because the server lives for the whole run and JUnit makes a new instance per test,
	 * so user names must stay unique across all tests, not just within one.
	 */
	private static int users;
	private ActivityController<Home> home;

	/** A new user on the server, so that no other test has touched its data. */
	private String newUser() throws Exception {
		// The pre-increment gives "mejobs1" on the first call, "mejobs2" on the next, and so on.
		String name = "mejobs" + ++users;
		// Registers with password abc123 and reads the new id from the userId field of the parsed
		// answer.
		return HttpConnect.getHttpData(ServiceUrls.getRegisterUrl(name, "abc123", ""), 0, new String[] { "listtag" }).getObjBean().get("userId");
	}

	/** A request the user makes (the USERID header names the user). */
	private String as(String userId, String url) throws Exception {
		String was = Const.USERID;
		Const.USERID = userId;
		try {
			return HttpConnect.getHttpString(url, 0, null);
		} finally {
			Const.USERID = was;
		}
	}

	private String send(String from, String to, String content) throws Exception {
		// The content goes into the query unencoded, so callers pass plain ASCII such as "m1".
		return as(from, Const.SERVER + "/sns-client/msg/sendmsg?FORWARDID=" + to + "&CONTENT=" + content);
	}

	private Home homeAsUser(String userId) {
		// commit() writes synchronously, so Home reads this userid during setup; unlike the base's
		// saveLogin, only the id is stored.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("userid", userId).commit();
		home = Robolectric.buildActivity(Home.class).setup();
		// Waiting here lets the card and its list finish loading before the test reads them.
		waitForTasks();
		return home.get();
	}

	/** Opens the n-th entry of MyInfoHome's menu (1 = 编辑账号信息 ... 6 = 系统设置). */
	private <T extends Activity> T openMenu(int n) {
		((ListView) top("me").findViewById(R.id.egame_myInfoListView)).performItemClick(null, n, 0);
		waitForTasks();
		// Once the tasks are done, the screen the item pushed is the top of the "me" stack; the
		// generic cast is unchecked, so a different screen shows up as a ClassCastException in the
		// caller.
		return top("me");
	}

	private static View row(ListView list, int position) {
		// Builds a new row from the adapter with no view to reuse, so the row reflects the
		// adapter's state at call time, for example the badge after a message was read.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static void clickIn(View parent, int id) {
		parent.findViewById(id).performClick();
		waitForTasks();
	}

	/** The items of the list the server answers the user. */
	private List<ObjBean> list(String userId, String url) throws Exception {
		// Message lists come as ClientUserMessage elements and every other list as ClientUserBean,
		// so the tag is chosen from the URL path.
		String tag = url.contains("/msg/") ? "ClientUserMessage" : "ClientUserBean";
		// The answer is re-encoded as UTF-8 bytes so that Chinese content survives parsing.
		return new XmlUtil(new String[] { tag }).parser(new ByteArrayInputStream(as(userId, url).getBytes("UTF-8")), false).getListBean().get(tag);
	}

	@Test
	public void myCardShowsProfileBalanceAndHeadAndItsMenuOpensEachScreen() {
		// Seed user 2; the expected name, grade, score and balance come from the server's seed
		// data for that user.
		homeAsUser("2");
		MyInfoHome card = top("me");
		assertEquals("李四", text(card.findViewById(R.id.egame_myinfo_egamename)));
		assertEquals("1", text(card.findViewById(R.id.egame_myinfo_grade)));
		assertEquals("80", text(card.findViewById(R.id.egame_myinfo_score)));
		assertEquals("0", text(card.findViewById(R.id.egame_myinfo_acct)));
		BitmapDrawable head = (BitmapDrawable) card.findViewById(R.id.egame_myinfo_icon).getBackground();
		// Reads the head bitmap's pixel at (32, 32); this only has real pixel data because of the
		// NATIVE graphics mode.
		assertEquals(0xffcc3366, head.getBitmap().getPixel(32, 32));
		Class<?>[] screens = { EditAccount.class, MyMessage.class, MyAccount.class, MyGame.class, MyDownload.class, SystemSetting.class };
		// Menu position i + 1 must open screens[i]; after each popView the card must again be the
		// same instance on top, so the stack restores rather than rebuilds it.
		for (int i = 0; i < screens.length; i++) {
			assertSame(screens[i], openMenu(i + 1).getClass());
			MyInfo.instance.popView();
			assertSame(card, top("me"));
		}
	}

	@Test
	public void theDailySalaryIsPaidOnceADay() throws Exception {
		// A freshly registered user has not yet taken today's salary.
		homeAsUser(newUser());
		MyInfoHome card = top("me");
		click(card, R.id.egame_getScore);
		assertEquals("领取成功，获得20点经验", ShadowToast.getTextOfLatestToast());
		assertEquals("20", text(card.findViewById(R.id.egame_myinfo_score)));
		// A second claim on the same day is refused and the score stays at the 20 from the first
		// claim.
		click(card, R.id.egame_getScore);
		assertEquals("今天的工资已经领取过了，明天再来吧！", ShadowToast.getTextOfLatestToast());
		assertEquals("20", text(card.findViewById(R.id.egame_myinfo_score)));
	}

	@Test
	public void theUnreadBadgeShowsWhileMessagesWaitAndItsPollEndsWithHome() throws Exception {
		String me = newUser();
		// One message from another new user gives me exactly one unread message before Home
		// starts.
		send(newUser(), me, "hello");
		homeAsUser(me);
		MyInfoHome card = top("me");
		ListView menu = (ListView) card.findViewById(R.id.egame_myInfoListView);
		// Row 2 of the menu is the messages entry, which carries the unread icon.
		assertEquals(View.VISIBLE, row(menu, 2).findViewById(R.id.egame_newmessageicon).getVisibility());
		assertTrue(card.msgThread.isAlive());
		MyMessage messages = openMenu(2);
		// Opening the only message marks it read; the menu row rebuilt afterwards must hide the
		// badge.
		row((ListView) messages.findViewById(R.id.egame_friend_message_list), 0).performClick();
		waitForTasks();
		assertEquals(View.GONE, row(menu, 2).findViewById(R.id.egame_newmessageicon).getVisibility());
		// Destroying Home must stop the card's poll thread; join waits up to 5 s before the thread
		// is checked.
		home.destroy();
		home = null;
		card.msgThread.join(5000);
		assertFalse(card.msgThread.isAlive());
	}

	@Test
	public void friendMessagesComePagedAndOneOpensTheConversationWithItsSender() throws Exception {
		String me = newUser(), friend = newUser();
		// Eleven messages from friend plus c1 from a third user give me 12 received messages; r1
		// is sent by me, so it is not in my list but does appear in the conversation.
		for (int i = 1; i <= 11; i++) {
			send(friend, me, "m" + i);
		}
		send(me, friend, "r1");
		send(newUser(), me, "c1");
		homeAsUser(me).getTabHost().setCurrentTabByTag("me");
		MyMessage messages = openMenu(2);
		ListView list = (ListView) messages.findViewById(R.id.egame_friend_message_list);
		// The footer row is left out of the count: the first page holds 10 messages.
		assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
		// Moves to the last row so that the scroll listener sees the end of the list.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// a fling ends in two state changes; the second comes while the next page loads
		OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		scroll.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_FLING);
		scroll.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
		// The page index has already moved to 2 before the second page's task has finished.
		assertEquals(2, (int) ReflectionHelpers.getField(messages, "friendMessagePageIndex"));
		waitForTasks();
		// Page 2 adds the remaining 2 of the 12 messages; the footer is then removed because
		// nothing is left to load.
		assertEquals(12, list.getAdapter().getCount());
		assertEquals(0, list.getFooterViewsCount());

		String name = text(row(list, 11).findViewById(R.id.egame_my_message_friend_name));
		row(list, 11).performClick();
		waitForTasks();
		MessageDetail detail = top("me");
		assertEquals(name, text(detail.findViewById(R.id.egame_message_detail_friend_name)));
		ListView conversation = (ListView) detail.findViewById(R.id.egame_message_detail_list);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < conversation.getAdapter().getCount(); i++) {
			shown.add(conversation.getAdapter().getItemViewType(i) + text(row(conversation, i).findViewById(R.id.egame_message_detail_info)));
		}
		assertEquals("[0m1, 0m2, 0m3, 0m4, 0m5, 0m6, 0m7, 0m8, 0m9, 0m10, 0m11, 1r1]", shown.toString());
		// Back must return to the same MyMessage instance, not a new one.
		click(detail, R.id.egame_back);
		assertSame(messages, top("me"));
	}

	@Test
	public void systemMessagesShowTextAndSharedGamesAndAnswerInvitationsAndActions() throws Exception {
		String me = newUser(), friend = newUser(), stranger = newUser();
		// Five system messages are sent in order: text, a share of game 102, a request from
		// friend, a request from stranger, and action 3. The list shows the newest first, so rows
		// 0 to 4 are action, stranger, friend, share and text.
		as(friend, ServiceUrls.sendPingTaiFenXiang("", me, "你好"));
		as(friend, ServiceUrls.sendPingTaiFenXiang("102", me, "向你分享了"));
		as(friend, ServiceUrls.getAddFriendUrl(me));
		as(stranger, ServiceUrls.getAddFriendUrl(me));
		as(friend, Const.SERVER + "/sns-client/msg/sendmsg?FORWARDID=" + me + "&ACTIONID=3");
		homeAsUser(me);
		MyMessage messages = openMenu(2);
		// Switches to the system-message tab before rows are read.
		click(messages, R.id.egame_system_message_text);
		ListView list = (ListView) messages.findViewById(R.id.egame_system_message_list);
		assertEquals("你好", text(row(list, 4).findViewById(R.id.egame_my_message_friend_info)));
		// The share row names game 102 as the server knows it.
		assertEquals("向你分享雷霆战机", text(row(list, 3).findViewById(R.id.egame_my_message_system_game_name)));

		// Agreeing to the friend's request and refusing the stranger's each show the answered
		// state on the row.
		clickIn(row(list, 2), R.id.egame_my_message_friend_agree_btn);
		assertEquals("回复消息成功。", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.egame_my_message_friend_agreed_btn).getVisibility());
		clickIn(row(list, 1), R.id.egame_my_message_friend_refuse_btn);
		assertEquals("回复消息成功。", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.egame_my_message_friend_refused_btn).getVisibility());
		// After these answers, each side's friend list holds only the other side.
		assertEquals("[" + friend + "]", fieldValues(list(me, ServiceUrls.getFriendListUrl(1, 100)), "userId"));
		assertEquals("[" + me + "]", fieldValues(list(friend, ServiceUrls.getFriendListUrl(1, 100)), "userId"));

		// Answering the action sends a message back to friend, with type 103, action 3 and me as
		// the original user.
		clickIn(row(list, 0), R.id.egame_xtdz_btn);
		assertEquals("回复动作成功。", ShadowToast.getTextOfLatestToast());
		ObjBean returned = list(friend, ServiceUrls.getSystemMsgUrl(1, 10)).get(0);
		assertEquals(me + ":103:3", returned.get("originalUserId") + ":" + returned.get("messageType") + ":" + returned.get("actionId"));

		// Clicking the share row opens GameDetail with game 102 in the map extra.
		row(list, 3).performClick();
		waitForTasks();
		GameDetail game = top("me");
		assertEquals("102", ((Map<?, ?>) game.getIntent().getSerializableExtra("map")).get("id"));
	}

	@Test
	public void selectedMessagesAreDeletedAndADeleteWithNoneSelectedIsRefused() throws Exception {
		String me = newUser(), friend = newUser();
		for (int i = 1; i <= 3; i++) {
			send(friend, me, "m" + i);
		}
		homeAsUser(me);
		MyMessage messages = openMenu(2);
		ListView list = (ListView) messages.findViewById(R.id.egame_friend_message_list);
		// Enters manage mode, where each row shows a selection box.
		click(messages, R.id.egame_manager);
		clickIn(row(list, 0), R.id.egame_my_message_del_sel);
		clickIn(row(list, 1), R.id.egame_my_message_del_sel);
		// The list is newest first, so rows 0 and 1 are m3 and m2; deleting them leaves only m1,
		// both on screen and on the server.
		shadowOf(messages).clickMenuItem(Menu.FIRST + 2);
		waitForTasks();
		assertEquals("消息删除成功。", ShadowToast.getTextOfLatestToast());
		assertEquals("m1", text(row(list, 0).findViewById(R.id.egame_my_message_friend_content)));
		assertEquals("[m1]", fieldValues(list(me, ServiceUrls.getFriendMsgUrl(1, 10)), "content"));
		// Nothing is selected any more, so the delete is refused.
		shadowOf(messages).clickMenuItem(Menu.FIRST + 2);
		waitForTasks();
		assertEquals("未选中删除的消息", ShadowToast.getTextOfLatestToast());
		// all selected on the friend tab, then deleted on the system tab: the hidden rows stay
		click(messages, R.id.egame_manager);
		click(messages, R.id.egame_system_message_text);
		shadowOf(messages).clickMenuItem(Menu.FIRST + 2);
		waitForTasks();
		assertEquals("未选中删除的消息", ShadowToast.getTextOfLatestToast());
		// The server still holds m1, so the refused delete removed nothing.
		assertEquals("[m1]", fieldValues(list(me, ServiceUrls.getFriendMsgUrl(1, 10)), "content"));
	}

	@Test
	public void accountShowsNoRechargeYetWithBalanceAndRechargeLinkOverAChosenRange() throws Exception {
		homeAsUser(newUser());
		// A new user has no records, so the tips panel shows the no-recharge text and the recharge
		// link.
		MyAccount account = openMenu(3);
		View tips = account.findViewById(R.id.egame_account_progress_bar);
		assertEquals("您还没有充值过哦！", text(tips.findViewById(R.id.egame_reloadtext)));
		assertEquals("立即充值,200积分等你来拿", text(tips.findViewById(R.id.egame_recharge_link)));
		assertEquals("0", text(account.findViewById(R.id.egame_recharge_left_acct)));
		// The link opens an ACTION_VIEW Intent to the server's page; the recharge button must open
		// the same URI.
		clickIn(tips, R.id.egame_recharge_link);
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().startsWith(Const.SERVER + "/sns-client/page?TITLE="));
		click(account, R.id.egame_rechargebtn);
		assertEquals(browser.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

		click(account, R.id.egame_my_account_spinner);
		// The range picker is a separate Activity; startNext builds it from the Intent the spinner
		// sent.
		SpinnerActivity picker = startNext();
		((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 2, 2);
		waitForTasks();
		// Choosing position 2 sets the range to 3, and the account reloads for that range.
		assertEquals(3, account.range);
		assertEquals("您还没有充值过哦！", text(tips.findViewById(R.id.egame_reloadtext)));
		// On the cost tab the empty text changes and the recharge link is hidden, while the
		// balance stays 0.
		click(account, R.id.egame_cost_text);
		assertEquals("您还没有消费过哦！", text(tips.findViewById(R.id.egame_reloadtext)));
		assertEquals(View.GONE, tips.findViewById(R.id.egame_recharge_link).getVisibility());
		assertEquals("0", text(account.findViewById(R.id.egame_recharge_left_acct)));
	}

	@Test
	public void accountLoadFailureOffersReloadAndRechargeWaitsForItsLink() throws Exception {
		homeAsUser(newUser());
		// A loopback address on port 1, where the request fails, so the account load ends with the
		// network-error toast; the base resets SERVER before the next test.
		Const.SERVER = "http://127.0.0.1:1";
		MyAccount account = openMenu(3);
		assertEquals("网络读取异常", ShadowToast.getTextOfLatestToast());
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// Recharge does nothing before a load has succeeded, because its link comes from the
		// account answer.
		click(account, R.id.egame_rechargebtn);
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Const.SERVER = server.url();
		// After SERVER points back at the server, reload succeeds and recharge then opens the
		// browser.
		click(account, R.id.egame_reload);
		assertEquals("您还没有充值过哦！", text(account.findViewById(R.id.egame_reloadtext)));
		click(account, R.id.egame_rechargebtn);
		assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
	}

	@Test
	public void privacySettingsAreSavedAndReadBackFromTheServer() throws Exception {
		homeAsUser(newUser());
		SystemSetting setting = openMenu(6);
		ExpandableListView groups = (ExpandableListView) setting.findViewById(R.id.egame_list);
		// Each of the four groups starts at the same default; choosing layout2 and pressing OK
		// saves that option to the server.
		for (int g = 0; g < 4; g++) {
			assertEquals("任何人", text(groups.getExpandableListAdapter().getGroupView(g, false, null, groups).findViewById(R.id.egame_value)));
			View options = groups.getExpandableListAdapter().getChildView(g, 0, true, null, groups);
			clickIn(options, R.id.layout2);
			clickIn(options, R.id.egame_ok);
			assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		}
		click(setting, R.id.egame_back);
		// Leaving and reopening the screen reads the settings back from the server; the label of
		// the second option differs from group to group.
		groups = (ExpandableListView) openMenu(6).findViewById(R.id.egame_list);
		String[] labels = { "仅好友", "仅我好友的好友", "仅好友", "仅好友" };
		for (int g = 0; g < 4; g++) {
			assertEquals(labels[g], text(groups.getExpandableListAdapter().getGroupView(g, false, null, groups).findViewById(R.id.egame_value)));
		}
	}

	/** The id of the newest system message from one user to another. */
	private String messageId(String to, String from) throws Exception {
		// Only the first page of 10 is searched; with no message from that sender the result is
		// null.
		for (ObjBean message : list(to, ServiceUrls.getSystemMsgUrl(1, 10))) {
			if (message.get("originalUserId").equals(from)) {
				return message.get("messageId");
			}
		}
		return null;
	}

	private void answer(String who, String from, String type) throws Exception {
		// Type "1" agrees and "2" refuses, answering the newest request from that user.
		as(who, ServiceUrls.getSystemSendUrl(type, from, messageId(who, from)));
	}

	@Test
	public void eachSystemMessageTypeBecomesItsKindOfRow() throws Exception {
		String me = newUser(), a = newUser(), b = newUser(), c = newUser(), d = newUser(), e = newUser();
		as(a, ServiceUrls.sendPingTaiFenXiang("", me, "你好"));
		as(a, ServiceUrls.sendPingTaiFenXiang("101", me, "分享"));
		as(a, Const.SERVER + "/sns-client/msg/sendmsg?FORWARDID=" + me + "&ACTIONID=99");
		as(a, ServiceUrls.getAddFriendUrl(me));
		as(b, ServiceUrls.getAddFriendUrl(me));
		answer(me, b, "1");
		as(c, ServiceUrls.getAddFriendUrl(me));
		answer(me, c, "2");
		as(me, ServiceUrls.getAddFriendUrl(d));
		answer(d, me, "1");
		as(me, ServiceUrls.getAddFriendUrl(e));
		answer(e, me, "2");
		homeAsUser(me);
		ListView list = (ListView) openMenu(2).findViewById(R.id.egame_system_message_list);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			MessageObject m = (MessageObject) list.getAdapter().getItem(i);
			if (m instanceof SystemMessageInvite) {
				SystemMessageInvite invite = (SystemMessageInvite) m;
				rows.add("invite" + (invite.isHandled ? (invite.isAgree ? "+" : "-") + invite.type : ""));
			} else if (m instanceof SystemMessageAction) {
				rows.add("action" + ((SystemMessageAction) m).actionId + m.content);
			} else if (m instanceof SystemMessageShare) {
				rows.add("share" + ((SystemMessageShare) m).type + ((SystemMessageShare) m).gameId);
			} else {
				rows.add("text" + m.content);
			}
		}
		String firstAction = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.egame_action_content)[0];
		// Newest first: e's refusal and d's agreement have type 1, my refusal of c and my
		// agreement to b have type 0, and a's request is unanswered. ACTIONID 99 comes back as
		// action 1 with the first action text, and the share reads as type 1 with game 101.
		assertEquals("[invite-1, invite+1, invite-0, invite+0, invite, action1" + firstAction + ", share1101, text你好]", rows.toString());
	}

	@Test
	public void theSalaryIsRefusedWithoutAUserOrAnAnswer() throws Exception {
		homeAsUser(newUser());
		MyInfoHome card = top("me");
		// User "0" gets no salary, and the toast matches the one for an unreachable server.
		Const.USERID = "0";
		click(card, R.id.egame_getScore);
		assertEquals("网络异常，请稍后再试!", ShadowToast.getTextOfLatestToast());
		// Clears the first toast so that the next assertion cannot pass on it.
		ShadowToast.reset();
		Const.SERVER = "http://127.0.0.1:1";
		click(card, R.id.egame_getScore);
		assertEquals("网络异常，请稍后再试!", ShadowToast.getTextOfLatestToast());
		// Neither failure changes the score.
		assertEquals("0", text(card.findViewById(R.id.egame_myinfo_score)));
	}

	@Test
	public void selectAllThenUncheckingOneDeletesOnlyTheCheckedOnes() throws Exception {
		String me = newUser(), friend = newUser();
		for (int i = 1; i <= 3; i++) {
			send(friend, me, "m" + i);
		}
		homeAsUser(me);
		MyMessage messages = openMenu(2);
		ListView list = (ListView) messages.findViewById(R.id.egame_friend_message_list);
		// The first click enters manage mode and the second selects every row; unchecking row 1
		// (m2) leaves m3 and m1 to be deleted.
		click(messages, R.id.egame_manager);
		click(messages, R.id.egame_manager);
		clickIn(row(list, 1), R.id.egame_my_message_del_sel);
		shadowOf(messages).clickMenuItem(Menu.FIRST + 2);
		waitForTasks();
		assertEquals("消息删除成功。", ShadowToast.getTextOfLatestToast());
		assertEquals("[m2]", fieldValues(list(me, ServiceUrls.getFriendMsgUrl(1, 10)), "content"));
		assertEquals("m2", text(row(list, 0).findViewById(R.id.egame_my_message_friend_content)));
	}

	private static String fieldValues(List<ObjBean> items, String field) {
		// Returns the field's values through List.toString, for example "[m1]".
		List<String> values = new ArrayList<>();
		for (ObjBean item : items) {
			values.add(item.get(field));
		}
		return values.toString();
	}
}
