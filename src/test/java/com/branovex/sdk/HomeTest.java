/*
 * Checks login and the `Home` tab host: launching `Home` without a logged-in user finishes it and
 * starts `Login`, and a good login starts a new `Home` with four tabs, each showing its root
 * screen. The navigation tests check that each tab keeps a stack of screens: Back, from a screen's
 * button or the key, pops one screen, and `switchTab` to a class already in a stack returns to
 * that instance.
 */
package com.branovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.control.Consistance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends SdkTestBase {
	private Login login(String userName, String password) throws Exception {
		// `Home` finishes itself at once when no user is logged in and starts `Login`.
		Home first = Robolectric.buildActivity(Home.class).setup().get();
		assertTrue(first.isFinishing());
		Login login = startNext();
		((EditText) login.findViewById(R.id.egame_userName)).setText(userName);
		((EditText) login.findViewById(R.id.egame_password)).setText(password);
		// The login button sends the name and password; callers check the outcome.
		click(login, R.id.egame_login);
		return login;
	}

	@Test
	public void logInLandsOnHomeWithEachTabShowingItsRoot() throws Exception {
		login("zhangsan", "abc123");
		// A good login sets the user's id and nickname and keeps the id in the userinfo
		// preferences.
		assertEquals("1", Const.USERID);
		assertEquals("张三", Const.NICKNAME);
		assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("userid", null));
		Home home = startNext();
		assertEquals(4, home.getTabHost().getTabWidget().getTabCount());
		assertEquals("current", home.getTabHost().getCurrentTabTag());
		String[] tabs = { "current", "friend", "me", "more" };
		Class<?>[] roots = { CurrentGameHome.class, FriendInfoHome.class, MyInfoHome.class, NewAdded.class };
		for (int i = 0; i < 4; i++) {
			Activity root = top(tabs[i]);
			assertSame(roots[i], root.getClass());
			// Each tab's root screen runs inside that tab's activity from the
			// `LocalActivityManager`.
			assertSame(home.getLocalActivityManager().getActivity(tabs[i]), root.getParent());
		}
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		Login login = login("zhangsan", "abc124");
		assertEquals("账号或密码错误，请重新输入！", ShadowToast.getTextOfLatestToast());
		// A wrong password leaves no user set, starts nothing and keeps `Login` open.
		assertNull(Const.USERID);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void directTargetOpensItsScreenAndItsBackLeaves() {
		// Set before `homeAs`, so `Home` opens that target screen in the "current" tab.
		Consistance.DIRECTTARGET = Consistance.WHO_PLAY;
		Home home = homeAs(1);
		WhoPlay whoPlay = top("current");
		// opened once the game's detail is in, it shares the game's name
		assertEquals("星际弹球", whoPlay.getIntent().getStringExtra("gamename"));
		click(whoPlay, R.id.egame_back);
		// Back from the direct target closes `Home` as well, not only that screen.
		assertTrue(home.isFinishing());
	}

	@Test
	public void backPopsOneScreen() {
		Home home = homeAs(1);
		click(top("current"), R.id.egame_chengjiu);
		ChengJiu chengJiu = top("current");
		// Screens pushed in the "current" tab run inside `CurrentGame.instance`.
		assertSame(CurrentGame.instance, chengJiu.getParent());
		click(chengJiu, R.id.egame_back);
		assertSame(CurrentGameHome.class, top("current").getClass());
		// Back removes the screen from the stack and destroys it.
		assertTrue(chengJiu.isDestroyed());

		click(top("current"), R.id.egame_paihang);
		// The Back key pops the pushed screen as the button does, leaving `Home` open.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertSame(CurrentGameHome.class, top("current").getClass());
		assertFalse(home.isFinishing());
	}

	@Test
	public void switchTabToAScreenInTheStackGoesBackToIt() {
		Home home = homeAs(1);
		MyInfoHome root = top("me");
		((ListView) root.findViewById(R.id.egame_myInfoListView)).performItemClick(null, 3, 0);
		waitForTasks();
		assertSame(MyAccount.class, top("me").getClass());
		// Switching to a class already in the stack pops back to that instance, leaving one screen
		// in the stack.
		home.switchTab("me", MyInfoHome.class);
		assertSame(root, top("me"));
		assertEquals(1, MyInfo.instance.stackComponents.size());
		assertEquals("me", home.getTabHost().getCurrentTabTag());
	}
}
