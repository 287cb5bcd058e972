/*
 * A single-line text view that is its own click listener and keeps the address it was given.
 */
package com.branovex.sdk.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.branovex.sdk.utils.sys.IntentUtils;

/** One news line of the top ticker; a tap opens its address in the browser. */
public class FlipperTextView extends TextView implements View.OnClickListener {

	private String url;

	public FlipperTextView(Activity activity, String content, String url) {
		super(activity);
		this.url = url;
		setText(content);
		// Single line, so a long headline stays one row in the ticker.
		setSingleLine(true);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// getContext() is the Activity passed to the constructor, so the browser is started from
		// an activity.
		IntentUtils.startIeDefault(url, getContext());
	}
}
