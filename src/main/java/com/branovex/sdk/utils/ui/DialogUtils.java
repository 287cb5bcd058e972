/*
 * Opens and closes the indeterminate waiting dialog.
 */
package com.branovex.sdk.utils.ui;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogUtils {

	/** Shows a waiting dialog with the message; the caller closes it with closeDialog. */
	public static ProgressDialog showDialog(Activity activity, String message) {
		// The four-argument show gives an indeterminate dialog that the user cannot cancel.
		return ProgressDialog.show(activity, null, message, true);
	}

	public static void closeDialog(ProgressDialog dialog) {
		// Does nothing for null or for a dialog that is already closed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
