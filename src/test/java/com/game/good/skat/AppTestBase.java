package com.game.good.skat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a device would: Skat through create/start/resume/visible, with a drawing
 * surface (ShadowTableSurface), and the main looper pumped while the panel thread runs.
 * Animation is off unless a test sets it (setting() before start()).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTableSurface.class, qualifiers = "w360dp-h640dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
	/**
	 * This stays null until start(), which closeApp() checks for.
	 */
	protected ActivityController<Skat> controller;
	protected Skat activity;
	protected Main main;

	@Before
	public void quickSettings() {
		// "6" turns animation off. It is written before every test, so only a test that sets it
		// again before start() gets motion.
		setting("animation", "6");
	}

	@After
	public void closeApp() {
		// A test may already have destroyed the activity (closeApp() in a loop, or before a
		// restart), so it is not destroyed a second time.
		if (controller != null && !controller.get().isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/** Writes a setting as the settings screen does (list values are strings). */
	protected static void setting(String key, Object value) {
		android.content.SharedPreferences.Editor e =
				PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		// Booleans stay booleans; anything else is stored as text, so 12 becomes "12".
		if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
		else e.putString(key, String.valueOf(value));
		e.commit();
	}

	/** Starts the app and waits until the table is drawn. */
	protected Skat start() {
		return start(new Intent(RuntimeEnvironment.getApplication(), Skat.class));
	}

	protected Skat start(Intent intent) {
		// setup() runs create, start, resume and makes the activity visible.
		controller = Robolectric.buildActivity(Skat.class, intent).setup();
		return attach(controller.get());
	}

	/** Follows a new instance (after a restart) until its table is drawn. */
	protected Skat attach(Skat a) {
		activity = a;
		main = a.main;
		// The table is ready only once the panel is initialised and at least one frame has been
		// drawn.
		waitUntil("table drawn", () -> main.vPanel.initFlg && surface().getFrames() > 0);
		return a;
	}

	protected ShadowTableSurface surface() {
		// This works because the config registers ShadowTableSurface for the table view.
		return Shadow.extract(main);
	}

	/** Runs the main looper for the given time while the panel thread works. */
	protected void pump(long millis) {
		// do/while idles the looper at least once, even for 0 millis.
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(5);
		} while (System.currentTimeMillis() < end);
	}

	protected void waitUntil(String what, BooleanSupplier condition) {
		// The wait is limited to 20 s; past that the test fails and names what it was waiting for.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for: " + what);
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(5);
		}
		// One last idle runs the work posted by the step that made the condition true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap at a screen point, through the table view's touch entry. */
	protected void tap(int x, int y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		// Up comes 50 ms after down at the same point, so the view sees a tap and not a drag.
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		main.dispatchTouchEvent(down);
		main.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap at a point of the table's base layout (1200x1624 portrait, 1920x900 landscape). */
	protected void tapTable(int baseX, int baseY) {
		// Base coordinates are scaled, then offset. For example, baseX 600 with ratioX 0.3 and an
		// offset of 20 gives x 200.
		tap(main.getStartPosXPlusDiffX() + (int) (baseX * main.getRatioX()),
				main.getStartPosYPlusDiffY() + (int) (baseY * main.getRatioY()));
	}

	/** A tap in the middle of a drawn image, e.g. a toolbar button. */
	protected void tap(DrawBitmap b) {
		tap(b.getStartX() + b.getPosX() + b.getWidth() / 2, b.getStartY() + b.getPosY() + b.getHeight() / 2);
	}

	/** The latest alert dialog, if it is showing. */
	protected AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog counts as no dialog.
		return d != null && d.isShowing() ? d : null;
	}

	/** Clicks a button (DialogInterface.BUTTON_POSITIVE ...) of the showing alert dialog. */
	protected void clickDialogButton(int which) {
		// The dialog may be shown only after some looper work, so the test waits for it first.
		waitUntil("a dialog", () -> dialog() != null);
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves the table as a PNG in the build directory (target/ by default). */
	protected File savePng(String name) throws Exception {
		// <build dir>/test-classes/com/game/good/skat/AppTestBase.class
		File dir = new File(AppTestBase.class.getResource("AppTestBase.class").toURI());
		// Six steps up from the class file: skat, good, game, com, test-classes, and then the
		// build dir.
		for (int i = 0; i < 6; i++) dir = dir.getParentFile();
		File file = new File(dir, name);
		Bitmap b = surface().copyBitmap();
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/**
	 * Options opens the settings screen (the game pauses), something is done there, and the screen
	 * closes with its result back to the game, which resumes.
	 */
	protected void inSettings(java.util.function.Consumer<Preferences> action) {
		tap(main.vPanel.bmpBtnOptions);
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The game pauses here, as it does when the settings screen covers it.
		controller.pause();
		ActivityController<Preferences> pc = Robolectric.buildActivity(Preferences.class, intent).setup();
		action.accept(pc.get());
		pc.get().finish();
		// The result is delivered before resume, the same order Android uses for onActivityResult
		// and onResume.
		shadowOf(activity).receiveResult(intent, shadowOf(pc.get()).getResultCode(), shadowOf(pc.get()).getResultIntent());
		pc.pause().stop().destroy();
		controller.resume();
		// This gives the game time to redraw after it resumes.
		pump(100);
	}

	/** Taps the first card that may be played (at its left edge, which no later card covers), then the trick. */
	protected void playCard(PanelView pv) {
		Card[] hand = main.engine.layout.handS;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null && main.engine.enableCardTrick(i) == GameEngine.ENABLE_OK) {
				DrawBitmap b = pv.bmpAreaHandS[i];
				// The tap lands 2 px inside the left edge because later cards cover the rest. If
				// no card may be played, nothing is tapped.
				tap(b.getStartX() + b.getPosX() + 2, b.getStartY() + b.getPosY() + b.getHeight() / 2);
				tap(pv.bmpAreaCardS);
				return;
			}
		}
	}
}
