/*
 * Places one bitmap element on a Canvas at posX + startX, posY + startY and reports whether a
 * touch point falls inside its click area. setBitmap takes both the source bitmap and the prepared
 * bitmap, with their sizes, from a BasicBitmap. The resize and rotate paths build temporary
 * bitmaps from one of these, scaled according to the zoom setting, then draw them and recycle
 * them. recycleBitmap never recycles srcBmp or bmp, and the createBmpResize flag tells the draw
 * methods whether the bitmap returned by getBitmapResize is a new one.
 */
package com.game.good.skat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class DrawBitmap {
	
	Main	main;
	Bitmap	srcBmp, bmp;
	int		startX, startY;			// Offset for drawing the topleft corner of the bitmap
	int 	posX, posY;				// Position of this element
	int 	baseWidth, baseHeight;	// Basic width and height of drawn bitmap
	int 	width, height;			// Actual width and height of drawn bitmap
	int 	clickWidth, clickHeight;// Width and height of clickable area
	boolean	createBmpResize;		// New bitmap created?

	public DrawBitmap(Main m)
	{
		main = m;
	}
	
	public DrawBitmap(Main m, BasicBitmap b)
	{
		main = m;
		if (b == null)
			return;
		setBitmap(b);
		startX = 0;
		startY = 0;
		posX = 0;
		posY = 0;
		createBmpResize = false;
	}
	
	public void setBitmap(BasicBitmap b)
	{
		if (b == null)
			return;

		srcBmp = b.srcBmp;
		bmp = b.bmp;
		
		baseWidth = b.baseWidth;
		baseHeight = b.baseHeight;
		width = b.width;
		height = b.height;
		// The click area starts as the drawn size until setClickArea changes it.
		clickWidth = width;
		clickHeight = height;
	}
	
	public Bitmap getBitmap()
	{
		return bmp;
	}
	
	public int getBaseWidth()
	{
		return baseWidth;
	}

	public int getBaseHeight()
	{
		return baseHeight;
	}
	
	public int getWidth()
	{
		return width;
	}
	
	public int getHeight()
	{
		return height;
	}
	
	public void setWidth(int w)
	{
		width = w;
	}
	
	public void setHeight(int h)
	{
		height = h;
	}
	
	public int getStartX()
	{
		return startX;
	}
	
	public int getStartY()
	{
		return startY;
	}
	
	public void setPosX(int x)
	{
		posX = x;
	}
		
	public void setPosY(int y)
	{
		posY = y;
	}
	
	public int getPosX()
	{
		return posX;
	}
	
	public int getPosY()
	{
		return posY;
	}
	
	public void setPosition(int sx, int sy, int x, int y)
	{
		startX = sx;
		startY = sy;
		posX = x;
		posY = y;
	}
	
	public void setClickArea(int w, int h)
	{
		clickWidth = w;
		clickHeight = h;
	}
	
	public void drawBitmap(Canvas c)
	{
		c.drawBitmap(bmp, posX + startX, posY + startY, null);
	}
	
	public void drawBitmapResize(Canvas c, float fx, float fy, boolean rotationFrame, float rotationAngle)
	{
		Bitmap	bi;
		
		// The five-argument getBitmapResize does not clear this flag, so whatever it returns is
		// passed to recycleBitmap after drawing.
		createBmpResize = true;
		bi = getBitmapResize(srcBmp, rotationFrame, rotationAngle, fx, fy);
        if (bi == null)
        	return;   
		if (rotationFrame) {
			Bitmap	br = getBitmapRotate(bi, rotationAngle);
			c.drawBitmap(br, posX + startX, posY + startY, null);
			recycleBitmap(br);
		} else {
	        c.drawBitmap(bi, posX + startX, posY + startY, null);
		}
        if (createBmpResize)
        	recycleBitmap(bi); 
	}
	
	public void drawBitmapRotate(Canvas c,float rotationAngle)
	{
		Bitmap	bi, br;
		
		// The three-argument getBitmapResize clears this flag when it returns bmp unscaled, so
		// that bitmap is not recycled below.
		createBmpResize = true;
        bi = getBitmapResize(srcBmp, true, rotationAngle);
        if (bi == null)
        	return;   
        br = getBitmapRotate(bi, rotationAngle);
        c.drawBitmap(br, posX + startX, posY + startY, null);
        recycleBitmap(br);
        if (createBmpResize)
        	recycleBitmap(bi); 
	}

	public boolean containsPos(int x, int y)
	{
		// Edges count as inside: with posX + startX at 10 and clickWidth 40, any x from 10 to 50
		// hits.
		if (posX + startX <= x && posX + startX + clickWidth >= x
			&& posY + startY <= y && posY + startY + clickHeight >= y)
			return true;
		return false;
	}
	
	/**
	 * In zoom modes 1 and 3 this returns bmp as it is; otherwise it scales srcBmp by the element's
	 * own factors, with fx and fy set to 1. An empty bitmap gives null.
	 */
	Bitmap getBitmapResize(Bitmap src, boolean rotationFrame, float rotationAngle)
	{
		// Zoom modes 3 and 1 use the prepared bitmap as it is
		if (main.settings.getZoom() == 3 || main.settings.getZoom() == 1) {
	        if (bmp.getWidth() <= 0 || bmp.getHeight() <= 0)
	        	return null;
	        createBmpResize = false;
	        return bmp;
		}
		
		if (src.getWidth() <= 0 || src.getHeight() <= 0)
        	return null;
		return getBitmapResize(src, rotationFrame, rotationAngle, 1f, 1f);
	}
	
	Bitmap getBitmapResize(Bitmap src, boolean rotationFrame, float rotationAngle, float fx, float fy)
	{
		if (main.settings.getZoom() == 3 || main.settings.getZoom() == 1) {
	        if (bmp.getWidth() <= 0 || bmp.getHeight() <= 0)
	        	return null;
	        if ((int)(bmp.getWidth() * fx) <= 0 || (int)(bmp.getHeight() * fy) <= 0)
	        	return null;
	        Matrix mat = new Matrix();
	        mat.postScale(fx, fy);
	        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, true);
		}
		
		if (src.getWidth() <= 0 || src.getHeight() <= 0)
        	return null;
		// w and h map the base size to the drawn size; for a rotated frame they are blended by
		// |sin angle|, so at 90 degrees they swap and the turned image still fills the frame.
		// Example: a base of 100 by 150 drawn at 50 by 60 gives w 0.5 and h 0.4; at 90 degrees fx2
		// is 0.4 and fy2 is 0.5, and at 30 degrees both are 0.45.
		float sinVal, fx2, fy2, w, h;
		sinVal = 0f;
		if (rotationFrame)
			sinVal = Math.abs((float)Math.sin(Math.toRadians(rotationAngle)));
		w = (float)width / (float)baseWidth;
		h = (float)height / (float)baseHeight;
		fx2 = w + sinVal * (h - w);
		fy2 = h + sinVal * (w - h);
		fx2 *= fx;
		fy2 *= fy;
		// Bitmap.createBitmap rejects a zero width or height, so a side that truncates to zero
		// pixels returns null instead.
		if ((int)(src.getWidth() * fx2) <= 0 || (int)(src.getHeight() * fy2) <= 0)
        	return null;
        Matrix mat = new Matrix();
        mat.preScale(fx2, fy2);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), mat, true);
	}

	Bitmap getBitmapRotate(Bitmap src, float rotationAngle)
	{
		Bitmap mat;
		Matrix matrix = new Matrix();
		
        matrix.postRotate(rotationAngle);
        // The filtered rotation gives a new bitmap sized to the rotated bounds of src.
        mat = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return mat;
	}
	
	void recycleBitmap(Bitmap dst)
	{
		// Only temporary bitmaps are recycled; srcBmp and bmp are the references taken from the
		// BasicBitmap and are kept, because createBitmap can hand back its source unchanged.
		if (dst == srcBmp)
			return;
		if (dst == bmp)
			return;
		if (!dst.isRecycled())
			dst.recycle();
	}
}
