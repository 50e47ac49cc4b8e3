package com.game.good.skat;

import android.graphics.Color;

/**
 * The preset background colours of the bg_color setting, codes 1 to 33 in the order of its list.
 * Code 34 (custom RGB) and the images from 100 on are handled by the callers.
 */
public class BackgroundColor {

	// Red, green, blue of codes 1 to 33
	static final int[][] COLORS = {
		{   0, 100,   0 },	// 1  Dark green (default)
		{   0, 128,   0 },	// 2  Green
		{  34, 139,  34 },	// 3  Forest green
		{  46, 139,  87 },	// 4  Sea green
		{ 128, 128,   0 },	// 5  Olive
		{  85, 107,  47 },	// 6  Dark olive green
		{   0, 128, 128 },	// 7  Teal
		{   0, 139, 139 },	// 8  Dark cyan
		{   0,   0, 128 },	// 9  Navy
		{   0,   0, 139 },	// 10 Dark blue
		{  25,  25, 112 },	// 11 Midnight blue
		{  65, 105, 225 },	// 12 Royal blue
		{  70, 130, 180 },	// 13 Steel blue
		{  95, 158, 160 },	// 14 Cadet blue
		{  72,  61, 139 },	// 15 Dark slate blue
		{  75,   0, 130 },	// 16 Indigo
		{ 128,   0, 128 },	// 17 Purple
		{ 139,   0, 139 },	// 18 Dark magenta
		{ 128,   0,   0 },	// 19 Maroon
		{ 139,   0,   0 },	// 20 Dark red
		{ 165,  42,  42 },	// 21 Brown
		{ 178,  34,  34 },	// 22 Firebrick
		{ 160,  82,  45 },	// 23 Sienna
		{ 139,  69,  19 },	// 24 Saddle brown
		{ 210, 105,  30 },	// 25 Chocolate
		{ 184, 134,  11 },	// 26 Dark goldenrod
		{ 210, 180, 140 },	// 27 Tan
		{  47,  79,  79 },	// 28 Dark slate gray
		{ 112, 128, 144 },	// 29 Slate gray
		{ 105, 105, 105 },	// 30 Dim gray
		{ 128, 128, 128 },	// 31 Gray
		{   0,   0,   0 },	// 32 Black
		{ 255, 255, 255 },	// 33 White
	};

	/**
	 * A code outside the table gives the default colour, code 1.
	 */
	static int[] getRgb(int code)
	{
		// 0, 34 and the image codes from 100 on all get dark green here, so callers test those
		// first. The table order must match the bg_color list, because a row put in between shifts
		// every stored code after it.
		if (code < 1 || code > COLORS.length)
			return COLORS[0];
		// Codes are 1-based: code 12 reads COLORS[11], royal blue.
		return COLORS[code - 1];
	}

	public static int getColor(int code)
	{
		int[] c = getRgb(code);
		// Always opaque; Color.rgb sets alpha to 255.
		return Color.rgb(c[0], c[1], c[2]);
	}

	public static int getRed(int code)
	{
		return getRgb(code)[0];
	}

	public static int getGreen(int code)
	{
		return getRgb(code)[1];
	}

	public static int getBlue(int code)
	{
		return getRgb(code)[2];
	}
}
