/*
 * Keeps the game download table in step with package installs and removals. On install it calls
 * copyToBak from "downloadbak" to "download" and marks the first game with that package as state
 * "3". On removal it copies the other way.
 */
package com.branovex.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.record.DBService;

public class CollectedGamesReceiver extends BroadcastReceiver {

	private final String TAG = "BroadcastReceiver";
	@Override
	public void onReceive(Context context, Intent intent) {
		DBService dbService = new DBService(context);
		dbService.open();

			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				// data string is "package:<name>"
				String name = intent.getDataString().substring(8);
				L.d(TAG, "安装了:" + name);

				dbService.copyToBak("downloadbak",
						"download", name);
				Cursor cursor = dbService.getGameByPackageName(name);
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					// Updates the row found by the first match's serviceid, setting its state
					// column to "3".
					dbService.updateData(cursor.getString(cursor.getColumnIndex("serviceid")), "state", "3");
				}
				if (cursor != null) {
					cursor.close();
				}
			} else if (intent.getAction().equals(
					Intent.ACTION_PACKAGE_REMOVED)) {
				String name = intent.getDataString().substring(8);
				L.d(TAG, "卸载了:" + name);
				dbService.copyToBak("download",
						"downloadbak", name);
			}
		// Reached on every action, including unrelated ones, so the database opened above is
		// always closed.
		dbService.close();
	}

}
