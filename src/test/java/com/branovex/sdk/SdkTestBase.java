/*
 * Sets up the shared ground for the screen tests. Before each test it starts the community server
 * (once per run), resets the Const fields and R, and sends every AsyncTask to one background
 * thread that counts tasks in flight. waitForTasks then alternates running the main looper with
 * checking that count until both are quiet. Helpers log in a seed user, start Home, find the top
 * screen of a tab's stack, start the next requested Activity, and provide a fake address book
 * through a ContentProvider.
 */
package com.branovex.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.control.Consistance;
import com.branovex.stub.CommunityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the screen tests: the stand-in server runs in-process (once per run), Const points at
 * it with the host game 101, and the screens' AsyncTasks run on one counted background thread so
 * that waitForTasks() knows when every answer has been shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	/** The seed users of stubs/community.txt (id, user name, nick name); each password is abc123. */
	protected static final String[][] SEED_USERS = { { "1", "zhangsan", "张三" }, { "2", "lisi2024", "李四" }, { "3", "wangwu01", "王五" } };
	protected static CommunityServer server;
	/**
	 * A single thread runs tasks one at a time in the order they were submitted.
	 */
	private static final ExecutorService background = Executors.newSingleThreadExecutor();
	/**
	 * Counts tasks submitted but not yet finished; waitForTasks is done only when this reaches 0.
	 */
	private static final AtomicInteger pending = new AtomicInteger();

	@Before
	public void startServer() {
		if (server == null) {
			server = CommunityServer.start(0);
		}
		// Tests change these static fields, for example pointing SERVER at an unreachable port, so
		// every test starts again from these values.
		Const.SERVER = server.url();
		Const.GAMEID = 101;
		Const.USERID = null;
		Consistance.DIRECTTARGET = 0;
		R.init(RuntimeEnvironment.getApplication());
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			// The count goes up before the task is handed to the thread, so there is no gap in
			// which a queued task looks finished.
			pending.incrementAndGet();
			background.execute(() -> {
				try {
					task.run();
				} finally {
					// Decremented in finally so a task that throws still counts as finished, and
					// waitForTasks does not hang until its deadline.
					pending.decrementAndGet();
				}
			});
		});
	}

	/** Ends the Home a test started with the screens it embeds, so that no poll thread outlives the test. */
	@After
	public void endHome() {
		if (Home.instance != null) {
			// dispatchDestroy(true) ends the screens embedded in Home; clearing instance keeps
			// top() and the next test from reaching an old Home.
			Home.instance.getLocalActivityManager().dispatchDestroy(true);
			Home.instance = null;
		}
	}

	/** Saves the seed user's login (1-3) as Login does, so that Home restores it. */
	protected void saveLogin(int seedUser) {
		// seedUser is counted from 1, so 1 to 3 select rows 0 to 2; any other value throws
		// ArrayIndexOutOfBoundsException.
		String[] user = SEED_USERS[seedUser - 1];
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("userid", user[0])
				.putString("username", user[1]).putString("password", "abc123").putString("nickname", user[2]).commit();
	}

	/** Starts Home as the host does, with the seed user (1-3) logged in, and waits for its screens' answers. */
	protected Home homeAs(int seedUser) {
		saveLogin(seedUser);
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		waitForTasks();
		return home;
	}

	/** The screen shown on top of a tab's stack ("current", "friend", "me", "more"). */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T top(String tab) {
		ActivityStack stack = (ActivityStack) Home.instance.getLocalActivityManager().getActivity(tab);
		List<String> ids = stack.stackComponents;
		// The last id in stackComponents is the top screen; an empty stack throws here.
		return (T) stack.getLocalActivityManager().getActivity(ids.get(ids.size() - 1));
	}

	/** Starts the Activity the last one asked for with startActivity, as Android would, and waits for its answers. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T startNext() throws ClassNotFoundException {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Throws NullPointerException if no Activity was requested since the last one was taken.
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		waitForTasks();
		return activity;
	}

	/** Clicks a view and waits for what it starts. */
	protected void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		waitForTasks();
	}

	/** Runs the main looper until no AsyncTask is running and nothing is left to show. */
	protected static void waitForTasks() {
		// Gives up after 20 s so that a task that never ends fails the test instead of hanging it.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			// A task posts its result before the count drops, so at 0 a second idle delivers that
			// result; if the result starts another task, the count rises again and the loop
			// continues.
			if (pending.get() == 0) {
				shadowOf(Looper.getMainLooper()).idle();
				if (pending.get() == 0) {
					return;
				}
			}
			try {
				// Short pause so the background thread can make progress between checks.
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("AsyncTasks still running after 20 s");
	}

	/** Sets up the address book the screens read with these rows of id, name and number (null: none). */
	protected static void contacts(String[]... people) {
		// Static, so query reads the rows from the last call; query needs this to have run first.
		Contacts.people = people;
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
	}

	/** A stand-in address book: rows of id, name and number (null: none). */
	public static class Contacts extends ContentProvider {
		static String[][] people;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Phone-number queries use a path starting with /data/phones; every other query gets
			// the contact columns.
			boolean phones = uri.getPath().startsWith("/data/phones");
			MatrixCursor cursor = new MatrixCursor(phones ? new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }
					: new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER });
			for (String[] p : people) {
				if (!phones) {
					// HAS_PHONE_NUMBER is 1 only when a number is given.
					cursor.addRow(new Object[] { p[0], p[1], p[2] == null ? 0 : 1 });
				} else if (p[2] != null && selection.endsWith("= " + p[0])) {
					cursor.addRow(new Object[] { p[2] });
				}
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
