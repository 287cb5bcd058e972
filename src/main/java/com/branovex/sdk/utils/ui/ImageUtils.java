/*
 * Bitmap helpers for rounding corners, drawing drawables into bitmaps, scaling and greying. The
 * rounding and greying helpers draw into a new ARGB_8888 bitmap the size of the source.
 */
package com.branovex.sdk.utils.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ImageUtils {

	/** A copy of the bitmap with its corners rounded to the radius r. */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float r) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The rounded rectangle is drawn first as a mask. SRC_IN then keeps the bitmap's pixels
		// only where the mask was drawn, so the corners outside the arcs stay transparent.
		canvas.drawRoundRect(new RectF(rect), r, r, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** The drawable drawn into a bitmap with rounded corners. */
	public static Bitmap getRoundedCornerDrawable(Drawable drawable, float r) {
		return getRoundedCornerBitmap(drawableToBitmap(drawable), r);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A drawable with no intrinsic size, such as a ColorDrawable, reports -1. The size is
		// therefore raised to 1, and such a drawable comes out as a 1x1 bitmap.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The bounds set the drawn area to the whole bitmap; without them, draw may paint nothing.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
		// true turns on filtering, which smooths the scaled result. width and height must be
		// positive.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** A grey copy of the bitmap, for what is not reached yet. */
	public static Bitmap toGrayscale(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 maps each pixel to its luminance and keeps its alpha, so transparent parts
		// stay transparent.
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(output).drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
