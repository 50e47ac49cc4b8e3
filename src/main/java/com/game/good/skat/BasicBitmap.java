package com.game.good.skat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * A drawable decoded at its own pixel size (the s25_/s50_/s100_ prefix already picks the size set)
 * and scaled to the screen. bmp is the scaled bitmap of width x height that is drawn as it is;
 * srcBmp of baseWidth x baseHeight is what DrawBitmap scales from when it draws a card resized or
 * rotated, by the factor width / baseWidth.
 */
public class BasicBitmap {

	Bitmap	srcBmp, bmp;
	int		baseWidth, baseHeight;	// Size of srcBmp
	int		width, height;			// Size of bmp

	/**
	 * Scales each axis by its own ratio; the zoom modes can make them differ.
	 */
	public BasicBitmap(Main main, int resId, float ratioX, float ratioY)
	{
		this(main, resId, ratioX, ratioY, false);
	}

	/**
	 * keepSrc keeps the unscaled bitmap as srcBmp, for images that are later drawn resized or
	 * rotated (cards and backs). Without it srcBmp is bmp itself and baseWidth equals width, so
	 * scaling from srcBmp still gives the screen size.
	 */
	public BasicBitmap(Main main, int resId, float ratioX, float ratioY, boolean keepSrc)
	{
		Bitmap src = decode(main, resId);
		// Rounded to the nearest pixel as BasicCanvas does; at least 1 or createScaledBitmap fails
		int w = Math.max(1, (int)(src.getWidth() * ratioX + 0.5f));
		// Example: 71 px at ratio 0.5 is 35.5, which the + 0.5f rounds to 36.
		int h = Math.max(1, (int)(src.getHeight() * ratioY + 0.5f));
		setBitmap(src, w, h, keepSrc);
	}

	/**
	 * Scales to exactly width x height whatever the image's proportions (the full-screen
	 * background).
	 */
	public BasicBitmap(Main main, int resId, int width, int height)
	{
		setBitmap(decode(main, resId), width, height, false);
	}

	Bitmap decode(Main main, int resId)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The size set is chosen by the prefix, so no density scaling
		opts.inScaled = false;
		return BitmapFactory.decodeResource(main.getResources(), resId, opts);
	}

	void setBitmap(Bitmap src, int w, int h, boolean keepSrc)
	{
		// Filtered scaling keeps the soft alpha edges that initCardSize measures. It returns src
		// itself when the size does not change.
		bmp = Bitmap.createScaledBitmap(src, w, h, true);
		// src must stay alive here: DrawBitmap scales from srcBmp.
		if (keepSrc) {
			srcBmp = src;
		} else {
			// Only a replaced src is recycled; when the size was unchanged src is bmp, and
			// recycling it would free the drawn bitmap.
			if (src != bmp)
				src.recycle();
			srcBmp = bmp;
		}
		setSize();
	}

	void setSize()
	{
		// Example: a card decoded 100 px wide and kept as srcBmp, shown at 50: baseWidth 100,
		// width 50, so DrawBitmap's factor is 0.5.
		baseWidth = srcBmp.getWidth();
		baseHeight = srcBmp.getHeight();
		width = bmp.getWidth();
		height = bmp.getHeight();
	}

	/**
	 * Frees both bitmaps. The fields keep their references, so the object must be reloaded before
	 * it is drawn again.
	 */
	public void recycle()
	{
		// srcBmp may be the same bitmap as bmp, so each one is checked before it is recycled.
		if (!bmp.isRecycled())
			bmp.recycle();
		if (!srcBmp.isRecycled())
			srcBmp.recycle();
	}

	/**
	 * Turns both bitmaps in place by the given degrees; at 90 the width and height swap. Must run
	 * before a DrawBitmap takes the fields.
	 */
	public void rotate(int degrees)
	{
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap old = bmp;
		bmp = Bitmap.createBitmap(old, 0, 0, old.getWidth(), old.getHeight(), matrix, true);
		// Shared bitmap: it is turned once and both fields point at the result.
		if (srcBmp == old) {
			srcBmp = bmp;
		} else {
			Bitmap oldSrc = srcBmp;
			srcBmp = Bitmap.createBitmap(oldSrc, 0, 0, oldSrc.getWidth(), oldSrc.getHeight(), matrix, true);
			// createBitmap can return its source unchanged (at 0 degrees, for example); only a
			// replaced bitmap is recycled.
			if (oldSrc != srcBmp)
				oldSrc.recycle();
		}
		// Recycled last, once neither field refers to it any more.
		if (old != bmp)
			old.recycle();
		setSize();
	}
}
