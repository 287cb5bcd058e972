/*
 * Static helpers that start the browser or show a one-button alert.
 */
package com.branovex.sdk.utils.sys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

	/** Opens the address in the browser. */
	public static void startIeDefault(String url, Context context) {
		// The address is passed to ACTION_VIEW, so any app that handles it may open it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}

	/** An alert with the title and the string resource as message, closed by its button. */
	public static void showMessage(Activity activity, String title, int resId) {
		// A null listener on the button only closes the dialog.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(resId)
				.setPositiveButton("确定", null).show();
	}
}
