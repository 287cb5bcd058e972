/*
 * Checks the "more" tab's game lists, events and topics, and the "me" tab's lists of the user's
 * events and games, through the screens against the base class's `server`. Lists are read by
 * building each adapter row and reading its text views; taps on rows or buttons are followed by
 * `waitForTasks` so background loads finish. A tap that opens a web page is seen as the next
 * started `ACTION_VIEW` activity, whose `TITLE` query names the page. It reuses `GameJobsTest`'s
 * static helpers, including `androidPackage` to make the stub game installed.
 */
package com.branovex.sdk;

import static com.branovex.sdk.GameJobsTest.GAME_PACKAGE;
import static com.branovex.sdk.GameJobsTest.androidPackage;
import static com.branovex.sdk.GameJobsTest.app;
import static com.branovex.sdk.GameJobsTest.position;
import static com.branovex.sdk.GameJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.utils.FileUtil;
import com.branovex.stub.CommunityServer;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The "more" tab's game lists, events and topics, and my events and games. */
public class GameListJobsTest extends SdkTestBase {
	/**
	 * Reads every row's game name in adapter order, so order checks see the server's order.
	 */
	static List<String> names(NewAdded screen) {
		ListView list = screen.findViewById(R.id.egame_new_added_list);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(text(list.getAdapter().getView(i, null, list), R.id.egame_game_name));
		}
		return names;
	}

	/** The page opened in the browser by the last tap. */
	static String browsed() {
		// Fails unless the last started activity is a view intent, then returns its title query.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getData().getQueryParameter("TITLE");
	}

	/** Picks board i of the charts' sort bar. */
	void board(NewAdded charts, int i) throws Exception {
		// The sort bar starts a separate `SpinnerActivity`; its content's first child is the list
		// of boards.
		click(charts, R.id.egame_spinner_topcharts);
		SpinnerActivity boards = startNext();
		((ListView) ((ViewGroup) boards.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, i, i);
		waitForTasks();
	}

	@Test
	public void newGamesChartsByBoardAndTheHostsOtherProducts() throws Exception {
		homeAs(1);
		NewAdded added = top("more");
		assertEquals("新品上架", text(added, R.id.egame_biao_tile));
		// New games are listed in the server's order.
		assertEquals(Arrays.asList("弹球大师", "文字江湖", "宝石迷阵", "雷霆战机", "星际弹球"), names(added));

		click(More.instance, R.id.egame_charts_btn);
		NewAdded charts = top("more");
		assertEquals("热门榜单", text(charts, R.id.egame_biao_tile));
		List<String> byDownloads = names(charts);
		// By downloads, 弹球大师 comes before 文字江湖.
		assertTrue(byDownloads.indexOf("弹球大师") < byDownloads.indexOf("文字江湖"));
		board(charts, 1);
		// The sort bar shows the name of the picked board.
		assertEquals("评分排行", text(charts, R.id.egame_spinner_topcharts));
		// neither has a rating: by stars they keep the server's order
		List<String> byStars = names(charts);
		assertTrue(byStars.indexOf("文字江湖") < byStars.indexOf("弹球大师"));
		// boards picked while the server is down keep one footer, with its retry
		CommunityServer down = CommunityServer.start(0);
		down.stop();
		Const.SERVER = down.url();
		board(charts, 0);
		board(charts, 2);
		// Two failed loads leave one footer, not one per failure.
		assertEquals(1, ((ListView) charts.findViewById(R.id.egame_new_added_list)).getFooterViewsCount());
		// Restores the server so later requests work.
		Const.SERVER = server.url();

		// the host game's developer made one other game
		click(More.instance, R.id.egame_other_btn);
		assertEquals("开发者其它作品", text(top("more"), R.id.egame_biao_tile));
		assertEquals(Arrays.asList("弹球大师"), names(top("more")));
	}

	@Test
	public void withoutInstalledGamesThePictureOpensTheCharts() {
		// Menu row 4 of the "me" tab opens `MyGame`.
		homeAs(3).getTabHost().setCurrentTabByTag("me");
		((ListView) top("me").findViewById(R.id.egame_myInfoListView)).performItemClick(null, 4, 4);
		waitForTasks();
		ListView installed = top("me").findViewById(R.id.egame_installed_game_list);
		// With no installed games the first row is a picture that leads to the charts.
		installed.getAdapter().getView(0, null, installed).findViewById(R.id.egame_alertInfo).performClick();
		waitForTasks();
		// The tap switches to the "more" tab and opens the charts there.
		assertEquals("more", Home.instance.getTabHost().getCurrentTabTag());
		assertEquals("热门榜单", text(top("more"), R.id.egame_biao_tile));
	}

	@Test
	public void eventsComePageByPageAndTopicsInPairsEachOpeningTheBrowser() {
		homeAs(1).getTabHost().setCurrentTabByTag("more");
		click(More.instance, R.id.egame_wonderful_btn);
		ExcitingActivities events = top("more");
		ListView list = events.findViewById(R.id.egame_exciting_activity_list);
		// The first page holds 10 events.
		assertEquals(10, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("星际弹球周赛", text(first, R.id.egame_publicize_game_name));
		assertEquals("(第一期)", text(first, R.id.egame_show_other_content));
		assertEquals("活动截止日期:2030-12-31", text(first, R.id.egame_publicize_time_end));
		first.performClick();
		// The browsed title joins the event's name and issue.
		assertEquals("星际弹球周赛(第一期)", browsed());
		// scrolled to its last row, the list fetches the next page below the first
		list.setSelection(9);
		waitForTasks();
		events.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitForTasks();
		assertEquals(11, list.getAdapter().getCount());
		// The first row is unchanged, so the new page was appended below.
		assertEquals("星际弹球周赛", text(list.getAdapter().getView(0, null, list), R.id.egame_publicize_game_name));

		click(More.instance, R.id.egame_pop_btn);
		ListView topics = top("more").findViewById(R.id.egame_pop_gridview);
		// Topics come in pairs, so two topics fill one grid row.
		assertEquals(1, topics.getAdapter().getCount());
		View pair = topics.getAdapter().getView(0, null, topics);
		assertEquals("休闲小游戏专题", text(pair, R.id.egame_topics_name));
		assertEquals("射击游戏精选", text(pair, R.id.egame_topics_name1));
		// The second view of a pair opens the second topic.
		pair.findViewById(R.id.egame_pop_topics_view1).performClick();
		assertEquals("射击游戏精选", browsed());
	}

	/** MyParcitipate from the "me" tab's menu. */
	MyParcitipate myEvents() {
		((ListView) top("me").findViewById(R.id.egame_myInfoListView)).performItemClick(null, 7, 7);
		waitForTasks();
		return top("me");
	}

	@Test
	public void myOneEventIsListedAndOpens() {
		homeAs(2);
		ListView list = myEvents().findViewById(R.id.egame_participate_list);
		assertEquals(1, list.getAdapter().getCount());
		View event = list.getAdapter().getView(0, null, list);
		assertEquals("星际弹球周赛(第一期)", text(event, R.id.egame_up_txt));
		// The spacing inside the count is part of the shown text.
		assertEquals("已有    2  人参加", text(event, R.id.egame_center_txt));
		assertEquals("活动正在进行中", text(event, R.id.egame_down_txt));
		list.performItemClick(event, 0, 0);
		assertEquals("星际弹球周赛(第一期)", browsed());
	}

	@Test
	public void withoutEventsTheTipLeadsToTheEventsAndBack() {
		homeAs(3);
		MyParcitipate mine = myEvents();
		// A user with no events sees a tip whose button leads to the events.
		assertEquals("您还没有参加过活动哦！", text(mine, R.id.egame_reloadtext));
		click(mine, R.id.egame_notips_sendintent);
		ExcitingActivities events = top("more");
		click(events, R.id.egame_excit_back_btn);
		// Back from the events returns the "me" tab to the same screen and the "more" tab to its
		// root list.
		assertSame(mine, top("me"));
		assertSame(NewAdded.class, top("more").getClass());
	}

	@Test
	public void myInstalledGameLaunchesAndMyFavouriteOpensItsDetails() throws Exception {
		homeAs(2);
		// Android has the game, with its launcher screen, and the SDK recorded it when it installed it
		androidPackage(new File("stubs/game.apk").getAbsolutePath(), true);
		ComponentName main = new ComponentName(GAME_PACKAGE, GAME_PACKAGE + ".Game");
		FileUtil.writeInstalled(GAME_PACKAGE);

		Home.instance.getTabHost().setCurrentTabByTag("me");
		((ListView) top("me").findViewById(R.id.egame_myInfoListView)).performItemClick(null, 4, 4);
		waitForTasks();
		MyGame myGame = top("me");
		ListView installed = myGame.findViewById(R.id.egame_installed_game_list);
		// Footers are not games, so they are subtracted from the count.
		assertEquals(1, installed.getAdapter().getCount() - installed.getFooterViewsCount());
		installed.performItemClick(null, 0, 0);
		// Tapping the installed game starts its launcher activity.
		assertEquals(main, shadowOf(app()).getNextStartedActivity().getComponent());

		click(myGame, R.id.egame_make_game_text);
		GridView favourites = myGame.findViewById(R.id.egame_make_game_gridview);
		// Favourites are found by name in the grid, whose order is not checked.
		int i = position(favourites, R.id.egame_make_game_name, "星际弹球");
		favourites.performItemClick(null, i, i);
		waitForTasks();
		// The detail opens in the "me" tab, not in "more".
		GameDetail detail = top("me");
		assertEquals("星际弹球", detail.gameName.getText().toString());
		assertEquals("开发商：布拉诺", detail.gamePC.getText().toString());
	}
}
