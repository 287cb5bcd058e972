/*
 * Handles image values itself and leaves everything else to the adapter's default binding.
 */
package com.branovex.sdk.utils.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

/** Lets a SimpleAdapter put Bitmap and Drawable values into image views; other values bind as usual. */
public class BitmapViewBinder implements SimpleAdapter.ViewBinder {

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		// Bitmap is checked first, then Drawable.
		if (view instanceof ImageView && data instanceof Bitmap) {
			((ImageView) view).setImageBitmap((Bitmap) data);
			return true;
		}
		if (view instanceof ImageView && data instanceof Drawable) {
			((ImageView) view).setImageDrawable((Drawable) data);
			return true;
		}
		// Returning false makes SimpleAdapter bind the value itself, as text or as an image
		// resource.
		return false;
	}
}
