/*
 * Drives the Skat activity through Robolectric as a user would, tapping drawn toolbar images and
 * dialog buttons with the AppTestBase helpers, then checking the engine state, the pause flag, the
 * saved data, the title bar texts and drawn pixels. Every test begins with start(), and deal()
 * then moves play on to the player's turn. Settings are written either before start() or inside
 * inSettings, which pauses the game around the settings screen and resumes it afterwards.
 */
package com.game.good.skat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.preference.ListPreference;

import com.game.good.common.Language;

import org.junit.Test;


public class ActivityTest extends AppTestBase {

	void deal() {
		tap(main.vPanel.bmpBtnDeal);
		waitUntil("the player's turn", () -> main.vPanel.state == GeneralPanelView.STATE_MYTURN);
	}

	/** The image is on the table at its drawn place. */
	void assertDrawn(DrawBitmap b) {
		// Compares only the centre pixel. For a 100x60 image, pixel (50,30) of its bitmap must
		// equal the table pixel at its start plus position plus (50,30).
		int x = b.getWidth() / 2, y = b.getHeight() / 2;
		assertEquals(b.getBitmap().getPixel(x, y),
				surface().copyBitmap().getPixel(b.getStartX() + b.getPosX() + x, b.getStartY() + b.getPosY() + y));
	}

	@Test
	public void startsWithTheTableAndDealButton() {
		start();
		assertEquals(0, main.engine.getState());
		assertFalse(main.engine.getPlaying());
		assertDrawn(main.vPanel.bmpBtnDeal);
		assertDrawn(main.vPanel.bmpBtnNewgame);
		assertDrawn(main.vPanel.bmpBtnQuit);
	}

	@Test
	public void pauseAndResumeKeepTheGameAndDestroySavesIt() {
		start();
		deal();
		// The state after the deal is the reference for both the resume check and the check after
		// the restart.
		int state = main.engine.getState();
		controller.pause();
		assertTrue(main.vPanel.pauseFlg);
		controller.resume();
		assertFalse(main.vPanel.pauseFlg);
		assertEquals(state, main.engine.getState());

		// Only the full pause, stop and destroy path writes the save. The next start() builds a
		// new activity that reads it back, so it is playing again and at the same state.
		controller.pause().stop().destroy();
		assertTrue(main.save.existData());
		start();
		assertTrue(main.engine.getPlaying());
		assertEquals(state, main.engine.getState());
	}

	@Test
	public void quitAsksWhenConfirmIsOnAndQuitsAtOnceWhenOff() {
		start();
		tap(main.vPanel.bmpBtnQuit);
		assertEquals(activity.getString(R.string.msg_quit), shadowOf(dialog()).getMessage().toString());
		// The negative button must neither finish the activity nor leave the game paused.
		clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertFalse(main.vPanel.pauseFlg);
		tap(main.vPanel.bmpBtnQuit);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(main.isCleaned());

		// Written before the second start() so the new activity reads it. The deal gives it a
		// running game to save on quit.
		setting("confirm", false);
		start();
		deal();
		tap(main.vPanel.bmpBtnQuit);
		assertNull(dialog());
		assertTrue(activity.isFinishing());
		assertTrue(main.save.existData());
	}

	@Test
	public void newGameAsksAndStartsAgain() {
		start();
		deal();
		tap(main.vPanel.bmpBtnNewgame);
		assertEquals(activity.getString(R.string.msg_restart), shadowOf(dialog()).getMessage().toString());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		waitUntil("a new game", () -> main.engine.getState() == 0 && !main.engine.getPlaying());
		assertFalse(main.engine.getPlaying());
		assertFalse(main.vPanel.pauseFlg);
	}

	@Test
	public void optionsChangesAreAppliedOnReturn() {
		start();
		// card back: the table is drawn again with it
		Bitmap before = surface().copyBitmap();
		inSettings(p -> ((ListPreference) p.getPreference("card_back")).setValue("2"));
		assertFalse(before.sameAs(surface().copyBitmap()));

		// a rule: a new game
		deal();
		// Written straight into shared preferences as a string, like list values. Changing a rule
		// resets the engine to state 0 and stops play.
		inSettings(p -> p.getPreference("games").getSharedPreferences().edit().putString("games", "12").commit());
		assertEquals(12, main.settings.getGames());
		assertEquals(0, main.engine.getState());
		assertFalse(main.engine.getPlaying());

		// language: the app starts again in it, back in the settings
		inSettings(p -> {
			ListPreference l = (ListPreference) p.getPreference("language");
			// Runs the change listener first, as the settings screen does, and sets the value only
			// if the listener accepts it.
			if (l.getOnPreferenceChangeListener().onPreferenceChange(l, "3")) l.setValue("3");
		});
		// The language change recreates the activity, so the test waits for a different instance
		// and follows it with attach().
		waitUntil("a new instance", () -> controller.get() != activity);
		attach(controller.get());
		assertEquals(Language.DE, activity.getLanguage());
		assertEquals(Preferences.class.getName(),
				shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void titleBarShowsTheDealAndWhoseTurn() {
		start();
		// Before any deal the centre text is empty.
		assertEquals("", activity.titleBarCenter.getText().toString());
		deal();
		// The texts are filled after the deal, so this waits until the right-hand text appears.
		waitUntil("title texts", () -> activity.titleBarRight.getText().length() > 0);
		assertEquals(activity.getString(R.string.title_bar_center).replace("#deal#", "1"),
				activity.titleBarCenter.getText().toString());
		assertEquals(activity.getString(R.string.title_bar_name).replace("#name#", main.settings.getPlayerName())
				.replace("#arrow#", activity.getString(R.string.arrow_s)), activity.titleBarRight.getText().toString());
	}
}
