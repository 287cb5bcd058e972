/*
 * Keeps one tab's screens as a stack of child activities inside one LinearLayout, showing only the
 * top one's window. addView pushes a screen, or goes back to it if it is already on the stack;
 * popView and clearStack remove screens through dropAbove. After a removal, dropAbove restarts the
 * new top screen to get its window back. stackComponents holds the LocalActivityManager ids in
 * stack order, and the back key pops screens until only the root is left. A subclass must set
 * mainView before its first addView.
 */
package com.branovex.sdk;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of Home: a stack of screens embedded as child activities in mainView, so that their
 * getParent() is this group. The subclass sets its layout and mainView, then pushes its root.
 * The tab's flag in sharedPreferences (key = the tab tag) is true while only the root is shown.
 */
public class ActivityStack extends ActivityGroup {
	/**
	 * Opened in onCreate as the "stack" file; it holds one boolean per tab tag and is written
	 * after every addView.
	 */
	SharedPreferences sharedPreferences;
	LinearLayout mainView;
	boolean isTop;
	/** Ids of the embedded screens in the LocalActivityManager, the root first. */
	List<String> stackComponents = new ArrayList<String>();
	/**
	 * Only ever incremented, so each pushed screen gets an id not used before in this group, even
	 * after earlier screens were destroyed.
	 */
	private int nextId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPreferences = getSharedPreferences("stack", MODE_PRIVATE);
	}

	/** Pushes a screen. A screen already in the stack is shown again instead, with the screens above it dropped, unless the intent names another friend, game or list ("id", "map", "which_str"). */
	public void addView(Intent intent, String tag) {
		addView(intent, tag, false);
	}

	/** Pushes a screen; with root, it replaces the whole stack as its new root. */
	public void addView(Intent intent, String tag, boolean root) {
		// A root push skips the search, so it always starts a new screen after the old stack is
		// cleared.
		int index = root ? -1 : indexOf(intent);
		if (index >= 0) {
			// Keeps the match as the top screen: with ids [0,1,2] and a match at index 1,
			// dropAbove(2) destroys "2" and shows "1" again.
			dropAbove(index + 1);
		} else {
			if (root) {
				// keep 0 destroys every screen and shows none of them, because a new one is pushed
				// straight after.
				dropAbove(0);
			}
			String id = String.valueOf(nextId++);
			stackComponents.add(id);
			show(getLocalActivityManager().startActivity(id, intent).getDecorView());
		}
		// True only when the root alone remains, e.g. after a root push or after going back to the
		// root.
		sharedPreferences.edit().putBoolean(tag, stackComponents.size() == 1).commit();
	}

	private int indexOf(Intent intent) {
		for (int i = 0; i < stackComponents.size(); i++) {
			// Assumes every id still names a live activity in the manager; a match needs the same
			// component and equal "id", "map" and "which_str" extras.
			Intent shown = getLocalActivityManager().getActivity(stackComponents.get(i)).getIntent();
			if (intent.getComponent().equals(shown.getComponent()) && sameExtra(intent, shown, "id") && sameExtra(intent, shown, "map")
					&& sameExtra(intent, shown, "which_str")) {
				return i;
			}
		}
		return -1;
	}

	/** Pops the top screen, never the root, and returns how many remain. */
	public int popView() {
		// The floor of 1 protects the root: size 3 keeps 2, while size 1 (or 0) gives keep 1,
		// which returns without changing anything.
		dropAbove(Math.max(stackComponents.size() - 1, 1));
		return stackComponents.size();
	}

	/** Drops every screen above the root. */
	public void clearStack() {
		dropAbove(1);
	}

	private void dropAbove(int keep) {
		// Nothing lies above keep, so the shown view is left in place.
		if (keep >= stackComponents.size()) {
			return;
		}
		// The old window is taken off before the activities behind it are destroyed.
		mainView.removeAllViews();
		while (stackComponents.size() > keep) {
			getLocalActivityManager().destroyActivity(stackComponents.remove(stackComponents.size() - 1), true);
		}
		if (keep > 0) {
			String id = stackComponents.get(keep - 1);
			// Asks the manager again for the screen now on top, using its own id and intent, to
			// get back the window that show puts in place.
			show(getLocalActivityManager().startActivity(id, getLocalActivityManager().getActivity(id).getIntent()).getDecorView());
		}
	}

	/**
	 * Replaces whatever mainView held, so only one screen's window is ever attached, filling the
	 * container.
	 */
	private void show(View view) {
		mainView.removeAllViews();
		mainView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		view.requestFocus();
	}

	private static boolean sameExtra(Intent a, Intent b, String name) {
		// A missing bundle counts as a missing extra, so two intents without "id" match on that
		// key.
		Object x = a.getExtras() == null ? null : a.getExtras().get(name);
		Object y = b.getExtras() == null ? null : b.getExtras().get(name);
		return x == null ? y == null : x.equals(y);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back pops one screen while one is above the root; at the root it goes on to Home.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && stackComponents.size() > 1) {
			// Only the key-down pops, but the key-up is also consumed, so Home never sees half of
			// a back press while a screen is above the root.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				popView();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
