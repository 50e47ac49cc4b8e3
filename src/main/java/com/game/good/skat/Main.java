/*
 * Main hosts the game surface and owns every shared service: the constructor loads settings and
 * stats, builds the network, sound, save, panel, engine and AI managers, then registers for
 * surface callbacks. Drawing and touch reach the panel only while viewState is VIEW_PANEL.
 * Shutdown runs quit, then finish, whose clean step joins the panel thread and releases bitmaps
 * and sound.
 */
package com.game.good.skat;

import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class Main extends BasicCanvas
	implements SurfaceHolder.Callback{

	/**
	 * Values for viewState; only VIEW_PANEL forwards drawing and touch, and quit sets VIEW_FINISH.
	 */
	public static final int VIEW_NONE = 0;
	public static final int VIEW_PANEL = 1;
	public static final int VIEW_SETTINGS = 2;
	public static final int VIEW_FINISH = -1;

	GeneralActivity	context;
	PanelView vPanel;
	GameEngine engine;
	SoundManager soundManager;
	int viewState = VIEW_PANEL;

	/**
	 * One manager per AI difficulty, picked by getBrainManager.
	 */
	BrainManager[] brain = new BrainManager[3];
	BitmapManager bmpManager;
	GameSettings settings;
	GameStats stats;
	GameSave save;
	GameLog log;
	NetBluetoothService bluetooth;
	NetTCPIPService tcpip;
	NetOnlineServicePrivate onlinePrivate;
	NetOnlineServicePublic onlinePublic;
	NetService net;
	boolean threadStart = false;
	boolean destroy = false;
	boolean error = false;
	boolean isCleaned = false;

	public Main(GeneralActivity context) {
		super(context);
		this.context = context;

		settings = new GameSettings(context);
		settings.load();

		stats = new GameStats(context);
		stats.load();

		log = new GameLog(context);

		bluetooth = new NetBluetoothService(this);
		tcpip = new NetTCPIPService(this);
		onlinePrivate = new NetOnlineServicePrivate(this);
		onlinePublic = new NetOnlineServicePublic(this);
		net = null;
		soundManager = new SoundManager(this);
		save = new GameSave(this);
		vPanel = new PanelView(this);
		engine = new GameEngine(this);

		for (int i = 0; i < brain.length; i++) {
			brain[i] = new BrainManager(this);
		}

		destroy = false;
		error = false;
		isCleaned = false;

		// set pixel format
		if (settings.getGraphicsQuality() == 2) {
			// Graphics quality 2 switches the surface to 16-bit RGB_565.
			getHolder().setFormat(PixelFormat.RGB_565);
		}

		getHolder().addCallback(this);
	}

	/**
	 * Difficulty 2, 3 and 4 map to slots 0, 1 and 2, so difficulty 3 yields brain[1]; any other
	 * value gives null.
	 */
	BrainManager getBrainManager(int difficulty) {
		if (difficulty == 2) {
			return brain[0];
		} else if (difficulty == 3) {
			return brain[1];
		} else if (difficulty == 4) {
			return brain[2];
		}

		return null;
	}

	public void createData(int width, int height, float density) {
		setSize(width, height,
				settings.getButtonPosition(), settings.getButtonSize());
		resizeBitmap();
	}

	public void startThread() {
		if (!threadStart) {
			// start panel
			threadStart = true;
			vPanel.initState();
			vPanel.start();
		}
	}

	/**
	 * The old bitmaps are recycled before a new BitmapManager replaces them, and zoom is
	 * recomputed first so the panel loads bitmaps for the new scale.
	 */
	public void resizeBitmap() {
		vPanel.resizeBitmapPre();
		setZoom();

		if (bmpManager != null) {
			bmpManager.recycleAll();
		}

		bmpManager = new BitmapManager(this);
		vPanel.initBitmap();
		vPanel.resizeBitmapPost();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Only an initialized panel is redrawn: its run state pauses, a forced draw fills the
		// changed surface, then running resumes.
		if (!destroy && !error) {
			if (vPanel.initFlg) {
				vPanel.stopRunState();
				drawView(true);
				vPanel.resumeRunState();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!destroy && !error) {
			// resume panel
			vPanel.resumePanelView();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public void drawView() {
		drawView(false);
	}

	public void drawView(boolean force) {
		// draw view
		if (!destroy && !error) {
			// Nothing is drawn before a size is known.
			if (width != 0 && height != 0) {
				if (viewState == VIEW_PANEL) {
					vPanel.drawView(force);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every path returns true, so events are always consumed; input is dropped while destroyed
		// or paused.
		if (destroy) {
			return true;
		}

		if (vPanel.pauseFlg) {
			return true;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Only presses wait for a size; moves and releases still reach the panel.
			if (width == 0 || height == 0) {
				return true;
			}

			if (viewState == VIEW_PANEL) {
				vPanel.touchEvent((int)event.getX(), (int)event.getY());
			}
		} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
			if (viewState == VIEW_PANEL) {
				vPanel.touchEventMove((int)event.getX(), (int)event.getY());
			}
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			if (viewState == VIEW_PANEL) {
				vPanel.touchEventUp((int)event.getX(), (int)event.getY());
			}
		}

		return true;
	}

	/**
	 * Each non-null network service is stopped through the panel, Bluetooth last; finish runs
	 * directly here only when no Bluetooth service exists.
	 */
	public void quit(){
		context.isQuit = true;
		viewState = VIEW_FINISH;

		if (soundManager != null) {
			soundManager.stop();
		}

		if (tcpip != null) {
			vPanel.stopTCPIP();
		}

		if (onlinePrivate != null) {
			vPanel.stopOnlinePrivate();
		}

		if (onlinePublic != null) {
			vPanel.stopOnlinePublic();
		}

		if (bluetooth != null) {
			vPanel.stopBluetooth(); // Bluetooth is last
		} else {
			finish();
		}
	}

	public void finish() {
		// system call finish()
		vPanel.initFlg = false;
		clean();
		context.finish();
	}

	public void clean() {
		// Repeated calls do nothing once cleaned.
		if (isCleaned) {
			return;
		}

		// quit panel
		vPanel.setSaveFlg();
		vPanel.quitFlg = true;
		boolean thFlg = true;

		// After an error with the panel already stopped, the join is skipped and the view is
		// marked destroyed.
		if (error && vPanel.isStop()) {
			destroy = true;
			thFlg = false;
		}

		// Interrupts are swallowed and the join retried, so this blocks until the panel thread
		// ends.
		while (thFlg) {
			try {
				vPanel.join();
				thFlg = false;
			} catch (InterruptedException e) {
			}
		}

		if (bmpManager != null) {
			bmpManager.recycleAll();
			bmpManager = null;
		}

		if (soundManager != null) {
			soundManager.release();
			soundManager = null;
		}

		getHolder().removeCallback(this);
		isCleaned = true;
	}

	public boolean isCleaned() {
		return isCleaned;
	}

	public boolean isFinished() {
		return (vPanel.state == 7) || destroy;
	}

	/**
	 * setSize runs first with the current size and button settings; zoom 1 and 3 keep its result,
	 * zoom 2 stretches into the margins, zoom 4 applies custom percentages and centers.
	 */
	public void setZoom() {
		int buttonPosition = settings.getButtonPosition();
		int buttonSize = settings.getButtonSize();

		setSize(width, height, buttonPosition, buttonSize);
		int zoom = settings.getZoom();

		if (zoom == 1 || zoom == 3) {
			// none
		} else if (zoom == 2) {
			if (startPosX > 0) {
				// Example: width 1000 with startPosX 100 leaves 800 pixels, so ratioX is scaled by
				// 1000 / 800 = 1.25 and the offset becomes 0.
				ratioX = (width / (width - startPosX * 2.0f)) * ratioX;
			}

			if (startPosY > 0) {
				ratioY = (height / (height - startPosY * 2.0f)) * ratioY;
			}

			startPosX = 0;
			startPosY = 0;
		} else if (zoom == 4) {
			// Example: zoom width 90 scales ratioX by 0.9; startPosX is then half of width minus
			// baseWidth times the new ratioX.
			float customRatioX = settings.getZoomWidth() / 100.0f;
			float customRatioY = settings.getZoomHeight() / 100.0f;
			ratioX = customRatioX * ratioX;
			ratioY = customRatioY * ratioY;
			startPosX = (int)((width- (baseWidth * ratioX))  / 2.0f);
			startPosY = (int)((height - (baseHeight * ratioY)) / 2.0f);
		}
	}

	@Override
	public boolean checkStretchPosition() {
		// True for zoom 1, or zoom 4 with stretching enabled.
		return ((settings.getZoom() == 1)
					|| (settings.getZoom() == 4
						&& settings.getZoomStretch()));
	}
}
