/*
 * A list preference whose dialog shows an image beside each entry. The constructor turns the entry
 * values into drawable ids by reflection and reads size, padding and scale type from styled
 * attributes into one ImageListParam. onPrepareDialogBuilder hands that param to an
 * ImageListAdapter, together with the index of the stored value.
 */
package com.game.good.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.ImageView.ScaleType;

import com.game.good.skat.R;

import java.lang.reflect.Field;

public class ImageListPreference extends ListPreference {
	public final static int DEFAULT_CHECKED_INDEX = 1;
	public final static int DEFAULT_IMAGE_HEIGHT = 100;
	public final static int DEFAULT_IMAGE_WIDTH = 100;
	public final static int DEFAULT_IMAGE_PADDING = 10;

	ImageListParam param;

	public ImageListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.param = new ImageListParam();
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.ImageListPreference);
		// The text array at styled index 4 holds drawable names; each is looked up as a field of
		// R.drawable, and a slot stays 0 if the lookup throws.
		CharSequence[] entryValues = ta.getTextArray(4);
		this.param.images = new int[entryValues.length];
		for(int i=0;i<entryValues.length;i++) {
			try {
				Field field = R.drawable.class.getField(
						String.valueOf(entryValues[i]));
				this.param.images[i] = field.getInt(null);
			} catch (Exception e) {
			}
		}
		// Indices 3, 0 and 1 give width, height and padding, which fall back to 100, 100 and 10
		// when absent.
		this.param.imageWidth = ta.getInt(3,
				DEFAULT_IMAGE_WIDTH);
		this.param.imageHeight = ta.getInt(0,
				DEFAULT_IMAGE_HEIGHT);
		this.param.imagePadding = ta.getInt(1,
				DEFAULT_IMAGE_PADDING);
		String value = ta.getString(2);
		this.param.imageScaleType = getScaleTypeValue(value);
		ta.recycle();
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		SharedPreferences sharedPreferences = getSharedPreferences();
		// With nothing stored, the default string "1" is looked up among the entry values; a value
		// that isn't found gives -1, so the adapter checks no row.
		int checkedIndex = findIndexOfValue(sharedPreferences.getString(
				this.getKey(), String.valueOf(DEFAULT_CHECKED_INDEX)));
		CharSequence[] items = getEntries();
		ImageListAdapter adapter = new ImageListAdapter(getContext(),
				R.layout.image_list, items, this.param, checkedIndex);
		builder.setAdapter(adapter,this);
		super.onPrepareDialogBuilder(builder);
	}

	/**
	 * A null or unrecognised name falls back to CENTER.
	 */
	ScaleType getScaleTypeValue(String value) {
		if (value == null) {
			return ScaleType.CENTER;
		}
		if (value.equals("center")) {
			return ScaleType.CENTER;
		} else if (value.equals("centerCrop")) {
			return ScaleType.CENTER_CROP;
		} else if (value.equals("centerInside")) {
			return ScaleType.CENTER_INSIDE;
		} else if (value.equals("fitCenter")) {
			return ScaleType.FIT_CENTER;
		} else if (value.equals("fitEnd")) {
			return ScaleType.FIT_END;
		} else if (value.equals("fitStart")) {
			return ScaleType.FIT_START;
		} else if (value.equals("fitXY")) {
			return ScaleType.FIT_XY;
		} else if (value.equals("matrix")) {
			return ScaleType.MATRIX;
		}
		return ScaleType.CENTER;
	}
}
