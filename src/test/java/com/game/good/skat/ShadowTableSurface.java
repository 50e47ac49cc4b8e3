package com.game.good.skat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The host's drawing surface under Robolectric, whose own SurfaceView holder gives no canvas and
 * reports no surface: this holder draws into a bitmap of the view's size and reports
 * surfaceCreated/surfaceChanged when the view is laid out, as a device does.
 */
@Implements(SurfaceView.class)
public class ShadowTableSurface extends ShadowSurfaceView {
	final Holder holder = new Holder();
	boolean listening;

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	protected void onAttachedToWindow() {
		// Attach can happen more than once; this keeps it to one layout listener.
		if (listening) return;
		listening = true;
		realView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				// The view's bounds give the size, e.g. left 0, right 720 gives width 720.
				holder.setSize(r - l, b - t);
			}
		});
	}

	/** A copy of what the table shows now (null before the surface exists). */
	public Bitmap copyBitmap() {
		// Copied under the holder's lock so the panel cannot draw halfway through the copy.
		synchronized (holder) {
			return holder.bitmap == null ? null : holder.bitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	/** Frames posted so far. */
	public int getFrames() {
		return holder.frames;
	}

	static class Holder implements SurfaceHolder {
		/**
		 * A copy-on-write set lets callbacks be added or removed while setSize is calling them.
		 */
		final Set<Callback> callbacks = new CopyOnWriteArraySet<>();
		volatile Bitmap bitmap;
		volatile int frames;
		int fixedWidth, fixedHeight;

		void setSize(int width, int height) {
			// A size from setFixedSize wins over the layout's.
			if (fixedWidth > 0) {
				width = fixedWidth;
				height = fixedHeight;
			}
			// No surface until both sides are positive.
			if (width <= 0 || height <= 0) return;
			boolean created;
			// Locked like the panel's drawing, which synchronizes on the holder
			synchronized (this) {
				// Same size: no new bitmap and no callbacks, so relayouts stay quiet.
				if (bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height) return;
				created = bitmap == null;
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			// Callbacks run after the lock is released, since a callback may draw, which takes the
			// same lock.
			for (Callback c : callbacks) {
				// surfaceCreated only comes with the first bitmap; later sizes give only
				// surfaceChanged.
				if (created) c.surfaceCreated(this);
				c.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
			}
		}

		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
			fixedWidth = width;
			fixedHeight = height;
			// Before the first layout the size is only stored, and the next layout applies it.
			if (bitmap != null) setSize(width, height);
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Canvas lockCanvas() {
			Bitmap b = bitmap;
			// Null until the first layout; no lock is taken.
			return b == null ? null : new Canvas(b);
		}

		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			// Only counts, because the canvas drew straight into the bitmap.
			frames++;
		}

		public Rect getSurfaceFrame() {
			Bitmap b = bitmap;
			return b == null ? new Rect() : new Rect(0, 0, b.getWidth(), b.getHeight());
		}

		public Surface getSurface() {
			return null;
		}
	}
}
