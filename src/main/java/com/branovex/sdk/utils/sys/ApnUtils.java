/*
 * A single check on the device's active connection.
 */
package com.branovex.sdk.utils.sys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ApnUtils {

	/** True when the active connection uses the operator's "ctwap" access point. */
	public static boolean isCtwap(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active connection, or a null extra info, gives false; the match ignores case, so
		// "CTWAP" also counts.
		return info != null && "ctwap".equalsIgnoreCase(info.getExtraInfo());
	}
}
