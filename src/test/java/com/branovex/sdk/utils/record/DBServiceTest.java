/*
 * Tracks downloaded games in DBService and checks how a row's state moves between values. Each
 * test opens the database, inserts games 7 and 8 by service id, name and picture path, and closes
 * it afterwards. Writes go through the update methods, reads come back as Cursors or ObjBeans, and
 * a package receiver changes the state when a game's package is installed or removed.
 */
package com.branovex.sdk.utils.record;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.branovex.sdk.receiver.CollectedGamesReceiver;
import com.branovex.sdk.utils.xml.ObjBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBServiceTest {
	private Context ctx;
	private DBService db;

	@Before
	public void open() {
		ctx = RuntimeEnvironment.getApplication();
		// open() returns the service itself, so it can be chained.
		db = new DBService(ctx).open();
		for (String id : new String[] { "7", "8" }) {
			ObjBean game = new ObjBean();
			game.put("serviceId", id);
			game.put("serviceName", "游戏" + id);
			game.put("picPath", "http://127.0.0.1/pic/" + id + "/");
			db.insert(game);
		}
	}

	@After
	public void close() {
		db.close();
	}

	private String column(Cursor cursor, String name) {
		String value = cursor.getString(cursor.getColumnIndex(name));
		cursor.close();
		return value;
	}

	@Test
	public void aDownloadGoesFromDownloadingToDoneOrFailed() {
		// A newly inserted game has state "1"; 0 and 2 are set later as done and failed.
		assertEquals("1", column(db.getGameByServiceId("7"), "state"));
		db.updateTotalSize("7", "2048");
		db.updateDownSize("7", "1024");
		// getNotInstalledGame(7) returns the row with its recorded downloaded size.
		assertEquals("1024", column(db.getNotInstalledGame(7), "downsize"));
		db.updateData("7", "state", "0");
		db.updateData("8", "state", "2");
		db.updateDownloadHint("8", "异常终止-sd卡空间不足");
		Cursor failed = db.getGameByServiceId("8");
		// column() closes its cursor, so the state is read before the hint.
		assertEquals("2", failed.getString(failed.getColumnIndex("state")));
		assertEquals("异常终止-sd卡空间不足", column(failed, "hint"));
		assertEquals("0", column(db.getGameByServiceId("7"), "state"));
		ObjBean again = db.getObjBeanByServiceid("8");
		assertEquals("游戏8", again.get("serviceName"));
		assertEquals("http://127.0.0.1/pic/8/", again.get("picPath"));
		// Deleting by id leaves an empty cursor for that game.
		db.delGameByServiceId(8);
		assertEquals(0, db.getGameByServiceId("8").getCount());
	}

	@Test
	public void installingHidesTheGameFromTheListAndRemovingBringsItBack() {
		db.updateData("7", "state", "0");
		db.updateData("7", "packagename", "com.example.seven");
		CollectedGamesReceiver receiver = new CollectedGamesReceiver();
		// The receiver matches the package in the Intent's data against the stored packagename and
		// sets that game's state to 3, which removes it from the not-installed list.
		receiver.onReceive(ctx, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.seven")));
		assertEquals("3", column(db.getGameByServiceId("7"), "state"));
		Cursor notInstalled = db.getNotInstalledGame();
		assertEquals(1, notInstalled.getCount());
		assertEquals("8", column(notInstalled, "serviceid"));
		assertEquals(0, db.getNotInstalledGame(7).getCount());

		// Removing the package sets the state back to 0, so both games are listed again.
		receiver.onReceive(ctx, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.seven")));
		assertEquals("0", column(db.getGameByServiceId("7"), "state"));
		assertEquals(2, db.getNotInstalledGame().getCount());
	}
}
