/*
 * Plays whole games through the interface with play() and finishGame(), then inspects the game log
 * four ways: the settings screen's log list and detail dialog, the replay activity, the save file
 * of a quit game, and the log size limit. finishGame keeps the final dialog's names, totals and
 * result in the seat-indexed fields, and later asserts compare the log detail, the replay or the
 * stored scores with them. play() loops until its condition holds, answering whichever step is
 * waiting.
 */
package com.game.good.skat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The log of finished games, its list and detail, the replay, the log saved with a
 * quit game, and the log size.
 */
public class GameLogTest extends AppTestBase {

	/**
	 * Seat numbers index nameId and totalId, so these are south, west and east; seat 3 (north) is
	 * never read.
	 */
	static final int[] SEATS = {1, 2, 4};	// three players

	/**
	 * Five entries so a seat number indexes directly; entries 0 and 3 stay null.
	 */
	String[] names = new String[5];
	String[] totals = new String[5];
	String result;

	@Test
	public void finishedGameIsListedWithItsDateResultNamesAndScores() {
		setting("games", "1");
		start();
		finishGame();

		inSettings(prefs -> {
			openLogDetail(prefs);
			GameLogHeader header = main.log.getGameLogHeaderLastData();
			assertEquals(header.getDate(), prefs.getPreference("log").getSummary());
			// The first list item joins the date and the result text kept from the final dialog.
			assertEquals(header.getDate() + " " + result, prefs.logItems[0]);
			assertEquals(header.getDate(), shadowOf(dialog()).getTitle());
			for (int s : SEATS) {
				assertEquals(names[s], text(nameId(s)));
				assertEquals(totals[s], text(totalId(s)));
			}
		});
	}

	@Test
	public void replayPlaysTheRecordedGameAndMovesBetweenDeals() {
		setting("games", "2");
		start();
		finishGame();
		// Copied so the replay's totals can be checked against what the finished game showed.
		String[] recorded = totals.clone();

		// Replay from the log's detail: the settings screen returns the file to the game
		inSettings(prefs -> {
			openLogDetail(prefs);
			// The detail's negative button starts the replay. Its intent is taken from the
			// activity's started activities.
			clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		});
		Intent replay = shadowOf(activity).getNextStartedActivity();
		controller.pause().stop().destroy();
		// today's rules differ from the logged ones
		setting("games", "5");
		start(replay);
		assertTrue(activity.isReplayMode());
		PanelView pv = main.vPanel;

		// Waiting past state 3, which follows a deal tap, makes sure the deal is under way before
		// moving between deals.
		play("second deal", () -> main.engine.getDeal() == 2 && main.engine.getState() > 3);
		tap(pv.bmpBtnReplayBack);
		waitUntil("first deal again", () -> main.engine.getDeal() == 1 && main.engine.getState() > 3);
		tap(pv.bmpBtnReplayNext);
		waitUntil("second deal again", () -> main.engine.getDeal() == 2 && main.engine.getState() > 3);
		play("final score", () -> pv.dialogEndScore != null);
		for (int s : SEATS) {
			assertEquals(recorded[s], text(totalId(s)));
		}
	}

	@Test
	public void quitGameResumesWithItsLogAndStoresItComplete() {
		setting("games", "1");
		start();
		// State 18 is where play() plays a card, so the game is quit in the middle of the tricks.
		play("tricks", () -> main.engine.getState() == 18);
		activity.onBackPressed();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		waitUntil("saved", () -> main.isCleaned());
		controller.pause().stop().destroy();
		// Copied before start() replaces main, so the resumed log can be compared with it.
		ArrayList<String> saved = new ArrayList<String>(main.log.data.getDataList());
		assertTrue(main.log.existSaveFile());

		start();
		// the game goes on from there; its log is read while the game waits for your turn
		waitUntil("your turn", () -> main.vPanel.state == GeneralPanelView.STATE_MYTURN);
		assertEquals(saved, main.log.data.getDataList().subList(0, saved.size()));
		// The save file is gone once the resumed game has read it.
		assertFalse(main.log.existSaveFile());
		finishGame();

		GameLogData stored = main.log.getGameLogData(main.log.getGameLogHeaderLastData().getFileName());
		assertEquals(saved, stored.getDataList().subList(0, saved.size()));
		// The stored log holds the saved entries as its prefix plus the entries of the rest of the
		// game.
		assertTrue(stored.getDataList().size() > saved.size());
		for (int s : SEATS) {
			assertEquals(totals[s], String.valueOf(stored.getScore(s)));
		}
	}

	@Test
	public void logSizeKeepsOnlyThatManyLogs() {
		setting("games", "1");
		setting("log_size", "1");
		start();
		finishGame();
		String first = main.log.getGameLogHeaderLastData().getFileName();
		finishGame();

		assertEquals(1, main.log.getGameLogHeaderList().size());
		assertNotEquals(first, main.log.getGameLogHeaderLastData().getFileName());
		// With log_size 1 the second game's log evicts the first, whose data is then null.
		assertNull(main.log.getGameLogData(first));
	}

	/** Deals and plays the whole list; keeps the final dialog's names, totals and result, then closes it. */
	void finishGame() {
		PanelView pv = main.vPanel;
		play("final score", () -> pv.dialogEndScore != null);
		for (int s : SEATS) {
			names[s] = text(nameId(s));
			totals[s] = text(totalId(s));
		}
		result = text(R.id.scoref1_winner_s);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
	}

	/** Plays as the user: passes every bid, confirms, plays the first legal card, closes scores. */
	void play(String what, BooleanSupplier done) {
		PanelView pv = main.vPanel;
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out playing until: " + what);
			AlertDialog d = dialog();
			// Only the per-deal score dialog is closed here. The end-score dialog is left open, so
			// finishGame can read it.
			if (d != null && d == pv.dialogScore) {
				d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			} else if (d == null && main.engine.getState() == 0 && pv.state != GeneralPanelView.STATE_ANIMATION) {
				tap(pv.bmpAreaBtn1);
			} else if (d == null && !activity.isReplayMode() && pv.state == GeneralPanelView.STATE_MYTURN
					&& main.engine.getTurn() == 1) {
				int s = main.engine.getState();
				// States 4 to 8 are answered with the second button; 2, 20 and 29 with the first.
				if (s >= 4 && s <= 8) tap(pv.bmpAreaBtn2);
				else if (s == 2 || s == 20 || s == 29) tap(pv.bmpAreaBtn1);
				else if (s == 18) playCard(pv);
			}
			pump(10);
		}
	}

	/** Log → the newest game: that log's detail. */
	void openLogDetail(Preferences prefs) {
		prefs.setPreferenceClickEvent(prefs.getPreference("log"));
		// Item 0 is the newest game, which the header's last data matches.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitUntil("log detail", () -> dialog() != null && dialog().findViewById(R.id.scoref1_name_s) != null);
	}

	String text(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	static int nameId(int seat) {
		// Index 0 is a placeholder so a seat number picks its view id directly.
		return new int[] {0, R.id.scoref1_name_s, R.id.scoref1_name_w, R.id.scoref1_name_n, R.id.scoref1_name_e}[seat];
	}

	static int totalId(int seat) {
		return new int[] {0, R.id.scoref1_total_s, R.id.scoref1_total_w, R.id.scoref1_total_n, R.id.scoref1_total_e}[seat];
	}
}
