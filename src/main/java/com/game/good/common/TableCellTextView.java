/*
 * Draws a text cell itself instead of through TextView's layout, then paints solid border strips
 * on top. setAttribute reads border widths and color, orientation, alignment, auto-sizing and
 * wrapping from styled attributes. drawText picks a font size, through getTextFontSize when
 * auto-sizing, and splits the text into lines with getTextList when wrapping. It then computes a
 * start point from padding, borders, font metrics and alignment, and draws each line along a Path,
 * so vertical text runs bottom to top with lines stacked left to right.
 */
package com.game.good.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.game.good.skat.R;

import java.util.ArrayList;

public class TableCellTextView extends TextView {
	static final int DEFAULT_BORDER_COLOR = Color.BLACK;
	static final int ORIENTATION_VERTICAL = 1;
	static final int ORIENTATION_HORIZONTAL = 2;
	static final int ALIGN_TOP = 1;
	static final int ALIGN_BOTTOM = 2;
	static final int ALIGN_CENTER = 3;
	static final int ALIGN_LEFT = 4;
	static final int ALIGN_RIGHT = 5;

	int borderColor;
	int borderTop;
	int borderBottom;
	int borderLeft;
	int borderRight;
	int orientation;
	int verticalAlign;
	int horizontalAlign;
	boolean autoTextResize;
	boolean wrapText;


	public TableCellTextView(Context context) {
		super(context);
		setAttribute(context, null);
	}

	public TableCellTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAttribute(context, attrs);
	}

	public TableCellTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setAttribute(context, attrs);
	}

	/**
	 * Missing attributes give black borders of width 0, horizontal orientation and centered
	 * alignment; any orientation other than "vertical", and any unrecognised alignment word, also
	 * fall back to horizontal and center.
	 */
	void setAttribute(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(
				attrs, R.styleable.TableCellTextView);
		this.borderColor = ta.getColor(2,DEFAULT_BORDER_COLOR);
		this.borderTop = ta.getDimensionPixelSize(5,0);
		this.borderBottom = ta.getDimensionPixelSize(1,0);
		this.borderLeft = ta.getDimensionPixelSize(3,0);
		this.borderRight = ta.getDimensionPixelSize(4,0);
		String orientation = ta.getString(7);
		if (orientation != null) {
			if (orientation.equals("vertical")) {
				this.orientation = ORIENTATION_VERTICAL;
			}else {
				this.orientation = ORIENTATION_HORIZONTAL;
			}
		}else {
			this.orientation = ORIENTATION_HORIZONTAL;
		}
		String verticalAlign = ta.getString(8);
		if (verticalAlign != null) {
			if (verticalAlign.equals("top")) {
				this.verticalAlign = ALIGN_TOP;
			}else if (verticalAlign.equals("bottom")) {
				this.verticalAlign = ALIGN_BOTTOM;
			}else {
				this.verticalAlign = ALIGN_CENTER;
			}
		}else {
			this.verticalAlign = ALIGN_CENTER;
		}
		String horizontalAlign = ta.getString(6);
		if (horizontalAlign != null) {
			if (horizontalAlign.equals("left")) {
				this.horizontalAlign = ALIGN_LEFT;
			}else if (horizontalAlign.equals("right")) {
				this.horizontalAlign = ALIGN_RIGHT;
			}else {
				this.horizontalAlign = ALIGN_CENTER;
			}
		}else {
			this.horizontalAlign = ALIGN_CENTER;
		}
		this.autoTextResize = ta.getBoolean(0,false);
		this.wrapText = ta.getBoolean(9,false);
		ta.recycle();
	}

	/**
	 * super.onDraw is not called, so only the text drawn here appears; borders are drawn last, so
	 * they cover any text that reaches the edges.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		drawText(canvas);
		if (this.borderTop>0) drawBorderTop(canvas);
		if (this.borderBottom>0) drawBorderBottom(canvas);
		if (this.borderLeft>0) drawBorderLeft(canvas);
		if (this.borderRight>0) drawBorderRight(canvas);
	}

	void drawBorderTop(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(this.borderColor);
		canvas.drawRect(0, 0, getWidth(), this.borderTop, paint);
	}

	void drawBorderBottom(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(this.borderColor);
		canvas.drawRect(0, getHeight()-this.borderBottom,
				getWidth(), getHeight(), paint);
	}

	void drawBorderLeft(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(this.borderColor);
		canvas.drawRect(0, 0, this.borderLeft, getHeight(), paint);
	}

	void drawBorderRight(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(this.borderColor);
		canvas.drawRect(getWidth()-this.borderRight, 0, getWidth(), getHeight(), paint);
	}

	void drawText(Canvas canvas) {
		String text = getText().toString();
		if (text==null) return;
		// Blank or whitespace-only text draws nothing, while onDraw still draws the borders.
		if (text.trim().equals("")) return;
		int width = getWidth();
		int height = getHeight();
		//calculate the usage area except for padding.
		int paddingLeft = getPaddingLeft();
		int paddingBottom = getPaddingBottom();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int textColor = getTextColors().getDefaultColor();
		TextPaint paint = getPaint();
		paint.setColor(textColor);
		paint.setAntiAlias(true);
		float fontSize;
		if (this.autoTextResize) {
			// The available length is measured along the line direction: the inner height for
			// vertical text and the inner width otherwise, both after padding and borders.
			if (this.orientation == ORIENTATION_VERTICAL) {
				//calculate the maximum font size
				//in the orientation of text being displayed by vertically.
				int maxHeight = (height - paddingTop - paddingBottom -
						this.borderTop - this.borderBottom);
				fontSize = getTextFontSize(
						text, maxHeight, paint);
			}else {
				//calculate the maximum font size
				//in the orientation of text being displayed by horizontally.
				int maxWidth = (width - paddingLeft - paddingRight - this.borderLeft - this.borderRight);
				fontSize = getTextFontSize(
						text, maxWidth, paint);
			}
		} else {
			fontSize = getTextSize();
		}
		paint.setTextSize(fontSize);
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// Ascent is negative in font metrics, hence abs; ascent plus descent is the pitch between
		// stacked lines.
		int upperCharacterHeight = (int)Math.abs(fontMetrics.ascent);
		int lowerCharacterHeight = (int)Math.abs(fontMetrics.descent);
		int character_height = upperCharacterHeight + lowerCharacterHeight;
		//calculate the text length along the line direction.
		int maxWidth = (int)paint.measureText(text);
		TextLineInfo[] textList;
		if (this.wrapText) {
			//calculate the available line length for wrapping.
			int maxHeight;
			if (this.orientation == ORIENTATION_VERTICAL) {
				maxHeight = (height - paddingTop - paddingBottom -
						this.borderTop - this.borderBottom);
			}else {
				maxHeight = (width - paddingLeft - paddingRight - this.borderLeft - this.borderRight);
			}
			textList = getTextList(text, maxHeight, paint);
			maxWidth = getMaxTextWidth(textList);
		} else {
			textList = new TextLineInfo[1];
			textList[0] = new TextLineInfo();
			textList[0].text = text;
			textList[0].width = maxWidth;
		}
		int startPositionX = 0;
		int leftTopX;
		int leftTopY;
		int centerX;
		int centerY;
		int rightBottomX;
		int rightBottomY;
		int startPositionY = 0;
		// For vertical text, X is the baseline and glyphs rise toward smaller X, so left alignment
		// adds the ascent to the left edge, and right alignment puts the last line's descent
		// against the right edge.
		if (this.orientation == ORIENTATION_VERTICAL) {
			switch (this.horizontalAlign) {
			case ALIGN_LEFT:
				leftTopX = 0 + paddingLeft + upperCharacterHeight;
				startPositionX = leftTopX + this.borderLeft;
				break;
			case ALIGN_RIGHT:
				rightBottomX = width - paddingRight - this.borderRight -
						lowerCharacterHeight -
						(textList.length-1)*character_height;
				startPositionX = rightBottomX;
				break;
			case ALIGN_CENTER:
				// Centering spaces the whole block of lines, each one pitch wide, evenly inside
				// padding and borders, then shifts by the ascent to reach the first baseline.
				centerX = (width - character_height*textList.length -
						paddingLeft - paddingRight -
						this.borderLeft - this.borderRight)/2 +
						upperCharacterHeight;
				startPositionX = centerX + paddingLeft + this.borderLeft;
			}
		}else {
			switch (this.horizontalAlign) {
			case ALIGN_LEFT:
				leftTopX = 0 + paddingLeft + this.borderLeft;
				startPositionX = leftTopX;
				break;
			case ALIGN_RIGHT:
				rightBottomX = width - paddingRight - maxWidth - this.borderRight;
				startPositionX = rightBottomX;
				break;
			case ALIGN_CENTER:
				// Example: width 200, text length 80, paddings 10 and borders 2 give
				// (200-80-20-4)/2 = 48; adding 12 makes 60, leaving 60 pixels on each side.
				centerX = (width - maxWidth -
						paddingLeft - paddingRight -
						this.borderLeft - this.borderRight)/2;
				startPositionX = centerX + paddingLeft + this.borderLeft;
			}
		}
		// Vertical text runs upward from its start point, so top alignment starts one text length
		// below the top edge, and bottom alignment starts at the bottom edge.
		if (this.orientation == ORIENTATION_VERTICAL) {
			switch (this.verticalAlign) {
			case ALIGN_TOP:
				leftTopY = 0 + paddingTop + maxWidth + this.borderTop;
				startPositionY = leftTopY;
				break;
			case ALIGN_BOTTOM:
				rightBottomY = height - paddingBottom - this.borderBottom;
				startPositionY = rightBottomY;
				break;
			case ALIGN_CENTER:
				centerY = (height - maxWidth -
						paddingTop - paddingBottom -
						this.borderTop - this.borderBottom)/2;
				startPositionY = centerY + paddingTop + maxWidth + this.borderTop;
			}
		}else {
			switch (this.verticalAlign) {
			case ALIGN_TOP:
				leftTopY = 0 + paddingTop + upperCharacterHeight + this.borderTop;
				startPositionY = leftTopY;
				break;
			case ALIGN_BOTTOM:
				// Bottom alignment puts the last line's descent on the bottom edge, which moves
				// the first baseline up by one pitch for each extra line.
				rightBottomY = height - paddingBottom - lowerCharacterHeight -
						this.borderBottom - (textList.length-1)*character_height;
				startPositionY = rightBottomY;
				break;
			case ALIGN_CENTER:
				centerY = (height - character_height*textList.length -
						paddingTop - paddingBottom -
						this.borderTop - this.borderBottom)/2 +
						upperCharacterHeight;
				startPositionY = centerY + paddingTop + this.borderTop;
			}
		}
		// Each line gets its own path, as long as the longest line and offset by one pitch per
		// line; with zero offsets every line starts at its path's start, so all lines share one
		// starting edge.
		for (int i=0;i<textList.length;i++) {
			int positionX;
			int positionY;
			Path path = new Path();
			if (this.orientation == ORIENTATION_VERTICAL) {
				positionX = startPositionX + character_height*i;
				positionY = startPositionY;
				path.moveTo(positionX, positionY);
				path.lineTo(positionX, positionY - maxWidth);
			}else {
				positionX = startPositionX;
				positionY = startPositionY + character_height*i;
				path.moveTo(positionX, positionY);
				path.lineTo(positionX + maxWidth, positionY);
			}
			canvas.drawTextOnPath(textList[i].text, path, 0, 0, paint);
		}
	}

	/**
	 * Tries sizes 1, 2, 3 and upward until the text, kept on one line, is longer than maxHeight or
	 * the size passes the view's text size, then returns the last size before that. So the result
	 * never exceeds the set text size. Example: with text size 20, text that first overflows at 15
	 * returns 14, and text that always fits returns 20. The paint keeps the last size tried, which
	 * drawText overwrites afterwards.
	 */
	float getTextFontSize(String text, int maxHeight, Paint paint) {
		float fontSize = paint.getTextSize();
		float newFontSize = 1;
		for (; ; newFontSize++) {
			paint.setTextSize(newFontSize);
			if (maxHeight < (int)paint.measureText(text) ||
					newFontSize > fontSize) {
				break;
			}
		}
		return newFontSize-1;
	}

	/**
	 * Greedy wrap by character: a character that would push the line past maxHeight closes the
	 * current line and starts the next one. With a limit of 30 and characters 10 wide, "abcdefg"
	 * becomes "abc", "def" and "g". Widths are measured at the paint's current size.
	 */
	TextLineInfo[] getTextList(String text, int maxHeight, Paint paint) {
	    ArrayList<TextLineInfo> list = new ArrayList<TextLineInfo>();
		String lineText = "";
		//parsing string one character by one
		for (int i=0;i<text.length();i++) {
			char c = text.charAt(i);
			if (maxHeight < paint.measureText(lineText + c)) {
				TextLineInfo lineTextInfo = new TextLineInfo();
				lineTextInfo.text = lineText;
				lineTextInfo.width = (int)paint.measureText(lineText);
				list.add(lineTextInfo);
				lineText = "" + c;
			}else {
				lineText += c;
			}
		}
		if (lineText.length()>0) {
			TextLineInfo lineTextInfo = new TextLineInfo();
			lineTextInfo.text = lineText;
			lineTextInfo.width = (int)paint.measureText(lineText);
			list.add(lineTextInfo);
		}
		TextLineInfo textList[] = list.toArray(new TextLineInfo[0]);
		return textList;
	}

	/**
	 * Returns 0 for an empty array.
	 */
	int getMaxTextWidth(TextLineInfo[] textList) {
		int maxWidth = 0;
		for (int i=0;i<textList.length;i++) {
			if (textList[i].width>maxWidth) maxWidth = textList[i].width;
		}
		return maxWidth;
	}

	class TextLineInfo {
		String text;
		int width;
	}



}
