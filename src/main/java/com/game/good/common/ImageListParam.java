package com.game.good.common;

import android.widget.ImageView.ScaleType;

/**
 * Settings of an ImageListPreference's image rows, filled by the preference and read by
 * ImageListAdapter. Sizes and padding are in pixels.
 */
class ImageListParam {
	int[]		images;			// Drawable id per entry, 0 when the name is not found
	/**
	 * Shown size of every entry's image; imageScaleType fits the drawable into that box.
	 */
	int			imageWidth;
	int			imageHeight;
	int			imagePadding;
	ScaleType	imageScaleType;
}
