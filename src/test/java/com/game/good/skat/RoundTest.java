/*
 * Drives the app under Robolectric from a fresh start as a user would, then checks the engine's
 * numbers against the texts of the dialogs that show them. Each test sets preferences with
 * setting(), calls start(), and lets playUntil() or dealUntilAllPass() call step() and pump()
 * repeatedly until a condition holds. step() reads the engine state and the showing dialog to
 * choose one tap: Deal at state 0, pass at states 4 to 8, confirm at 2, 20 or 29, a card at 18,
 * and OK on a deal's score. The helpers text() and id() read views in the dialog that is showing,
 * so a dialog must be open when they are called.
 */
package com.game.good.skat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * All pass, the score dialogs, the end of the list, the score
 * sheet, the rules, the Opponents and Players dialogs, the statistics and the reset, played from
 * the start as a user plays (three players S, W, E; the user passes every bid).
 */
public class RoundTest extends AppTestBase {

	/**
	 * Engine seat numbers of a three-player game; id() maps them to the letters s, w and e, so
	 * seat 3 never appears.
	 */
	static final int[] SEATS = {1, 2, 4};

	@Test
	public void allPassIsPlayedAsRamschOrPassedPerTheSetting() {
		// With confirm off, New game in dealUntilAllPass() starts over at once, without a question
		// dialog.
		setting("confirm", false);
		setting("ramsch_points", "2");	// the loser pays his card points
		setting("ramsch_virgin", "3");
		start();
		PanelView pv = main.vPanel;
		dealUntilAllPass();
		assertTrue(main.engine.getRamsch());
		playUntil("the Ramsch score", () -> pv.dialogScore != null);
		// Only the seats with the most card points lose, and nobody loses if all three tie: points
		// 50, 40, 30 give one loser at -50; 60, 60, 0 give two at -60; 40, 40, 40 give none.
		int max = 0, losers = 0;
		for (int s : SEATS) max = Math.max(max, main.engine.getLastTrick(s));
		for (int s : SEATS) if (main.engine.getLastTrick(s) == max) losers++;
		for (int s : SEATS) {
			boolean loser = main.engine.getLastTrick(s) == max && losers < 3;
			assertEquals(loser ? -max : 0, main.engine.getScore(s));
			assertEquals(loser ? String.valueOf(-max) : "", text(id("score2_score_", s)));
			assertEquals(String.valueOf(main.engine.getLastTrick(s)), text(id("score2_trick_", s)));
		}
		// The game info reads deal/games and then the game's name; 36 is the default list length.
		assertEquals("1/36 " + activity.getString(R.string.str_ramsch), text(R.id.game_info));
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);

		// No Ramsch: an all-pass deal is only counted, and the next one is dealt
		inSettings(p -> ((ListPreference) p.getPreference("ramsch_points")).setValue("3"));
		dealUntilAllPass();
		assertTrue(main.engine.getPass());
		waitUntil("the score", () -> pv.dialogScore != null);
		assertEquals("1/36 " + activity.getString(R.string.str_pass), text(R.id.game_info));
		for (int s : SEATS) assertEquals("", text(id("score2_score_", s)));
		assertEquals(1, main.engine.getGamesPassed());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		// The deal number must step to 2, and state 3 or above is this test's sign that the next
		// deal is under way.
		waitUntil("the next deal", () -> main.engine.getDeal() == 2 && main.engine.getState() >= 3);
	}

	@Test
	public void dealScoreDetailAndGameListDialogs() {
		setting("ramsch_points", "3");	// a deal nobody bids for is passed, not played
		start();
		PanelView pv = main.vPanel;
		// The user passes every bid, so the declarer here is always an AI seat; passed deals are
		// skipped by the condition.
		playUntil("a declarer's score", () -> pv.dialogScore != null && !main.engine.getPass());
		int w = main.engine.getBidWinner();
		int deal = main.engine.getDeal();
		int score = main.engine.getScore(w);
		int value = main.engine.getValGameValue();
		// For a game value of 24, the declarer's score is either 24 or -48.
		assertTrue(score == value || score == -2 * value);	// a lost game counts double
		assertEquals(activity.getString(R.string.str_soloist), text(id("score2_soloist_", w)));
		assertEquals((score > 0 ? "+" : "") + score, text(id("score2_score_", w)));
		assertEquals(String.valueOf(main.engine.getTotal(w)), text(id("score2_total_", w)));

		// The negative buttons lead from the score to its detail and then to the game list; the
		// positive buttons go back the same way.
		clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertNotNull(pv.dialogScoreDetail);
		assertEquals(String.valueOf(main.engine.getBid()), text(R.id.value_bid));
		assertEquals(String.valueOf(value), text(R.id.value_game_value));

		clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertNotNull(pv.dialogGameList);
		// Row deal-1 holds that deal, so the first deal is child 0.
		View row = ((ViewGroup) dialog().findViewById(R.id.table_layout_data)).getChildAt(deal - 1);
		assertEquals(String.valueOf(deal), ((TextView) row.findViewById(R.id.col_games)).getText().toString());
		assertEquals(String.valueOf(main.engine.getTotal(w)), ((TextView) row.findViewById(id("col_score_", w))).getText().toString());
		// The game's value is written in the plus or minus column depending on its sign.
		assertEquals(String.valueOf(score), ((TextView) row.findViewById(score > 0 ? R.id.col_game_value_plus
				: R.id.col_game_value_minus)).getText().toString());

		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(pv.dialogScoreDetail);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(pv.dialogScore);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		waitUntil("the next deal", () -> main.engine.getDeal() == deal + 1 && main.engine.getState() >= 3);
	}

	@Test
	public void endOfListShowsTheFinalOrTournamentScoreAndWritesStats() throws IOException {
		setting("games", "2");
		// a stats file cut short by an earlier failed save: the app starts and keeps its whole lines
		int gid = new GameStats(RuntimeEnvironment.getApplication()).getGameTypeID(1, 1, 105);
		StringBuilder cut = new StringBuilder();
		for (int i = 0; i < gid; i++) cut.append("0:0\n");
		// Mode 0 is private and replaces any earlier file.
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("stats", 0)) {
			out.write((cut + "2:4\n1:").getBytes());
		}
		start();
		PanelView pv = main.vPanel;
		playUntil("the final score", () -> pv.dialogEndScore != null);
		// With games set to 2, the final score follows deal 2.
		assertEquals(2, main.engine.getDeal());
		int winner = main.engine.checkWinner();
		for (int s : SEATS) assertEquals(String.valueOf(main.engine.getTotal(s)), text(id("scoref1_total_", s)));
		// Only the seat that checkWinner() returns shows the winner text.
		for (int s : SEATS) assertEquals(s == winner, text(id("scoref1_winner_", s)).equals(activity.getString(R.string.str_winner)));
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		GameStats stored = new GameStats(activity);
		stored.load();
		// The kept line's total of 4 rises to 5 with this finished list.
		assertEquals(5, stored.getTotal(gid));
		assertEquals(1, main.log.getGameLogHeaderList().size());
		// After the final score the list has ended: state 0 and no game in play.
		assertEquals(0, main.engine.getState());
		assertFalse(main.engine.getPlaying());

		// Tournament scoring: 50 for each game won, -50 for each lost, 40 for each lost by another
		inSettings(p -> p.getPreference("tournament").getSharedPreferences().edit()
				.putBoolean("tournament", true).putString("games", "1").commit());
		playUntil("the tournament score", () -> pv.dialogEndScore != null);
		for (int s : SEATS) {
			int others = 0;
			for (int o : SEATS) if (o != s) others += main.engine.getGamesLost(o);
			// A seat that won 1 and lost 0, while the others lost 1 in all, gets 50 + 40 = 90
			// extra; with a total of 30 it shows 120.
			int extra = 50 * main.engine.getGamesWon(s) - 50 * main.engine.getGamesLost(s) + 40 * others;
			assertEquals(String.valueOf(main.engine.getTotal(s) + extra), text(id("scoref2_final_", s)));
		}
		clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertNotNull(pv.dialogEndScoreDetail);
		for (int s : SEATS) assertEquals(String.valueOf(main.engine.getGamesWon(s)), text(id("scoref3_games_won_", s)));
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(pv.dialogEndScore);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		stored.load();
		// The second finished list raises the same total to 6, and the log holds two headers.
		assertEquals(6, stored.getTotal(gid));
		assertEquals(2, main.log.getGameLogHeaderList().size());
	}

	@Test
	public void scoreSheetAndGameListDuringPlay() {
		setting("games", "3");
		start();
		PanelView pv = main.vPanel;
		// States 4 to 8 are when step() passes, so the user has a bid to answer.
		playUntil("a bid to answer", () -> userTurn() && main.engine.getState() >= 4 && main.engine.getState() <= 8);
		tap(pv.bmpAreaScore);
		assertNotNull(pv.dialogInfo);
		// The user is seat 1; the expected text follows which hand seat 1 holds this deal.
		int position = main.engine.getForehand() == 1 ? R.string.position_forehand
				: main.engine.getMiddlehand() == 1 ? R.string.position_middlehand : R.string.position_rearhand;
		assertEquals(activity.getString(position), text(R.id.score1_position_s));
		// During bidding no game name follows the count, so the text ends in a space.
		assertEquals("1/3 ", text(R.id.game_info));

		clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertNotNull(pv.dialogGameList);
		// One row per game of the three-game list, plus one more row.
		assertEquals(3 + 1, ((ViewGroup) dialog().findViewById(R.id.table_layout_data)).getChildCount());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(pv.dialogInfo);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);

		playUntil("a card to play", () -> userTurn() && main.engine.getState() == 18);
		tap(pv.bmpAreaScore);
		// Indexed by seat number, so slots 0 and 3 go unused by seats 1, 2 and 4.
		int[] points = {0, main.engine.getTrickS(), main.engine.getTrickW(), 0, main.engine.getTrickE()};
		for (int s : SEATS) {
			// When getContract1() is 3, the trick column stays empty.
			assertEquals(main.engine.getContract1() == 3 ? "" : String.valueOf(points[s]),
					text(id("score1_trick_", s)));
			assertEquals(s == main.engine.getBidWinner() ? activity.getString(R.string.str_soloist) : "",
					text(id("score1_soloist_", s)));
		}
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertNull(pv.dialogInfo);
	}

	@Test
	public void rulesDialogShowsTheRulesOfTheReplayedGame() {
		setting("games", "1");
		setting("kontra", true);
		start();
		playUntil("the final score", () -> main.vPanel.dialogEndScore != null);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);

		// Options, Log, the game, Replay
		tap(main.vPanel.bmpBtnOptions);
		// The Options tap starts Preferences for a result; building it from the same intent lets
		// the result be handed back below.
		Intent options = shadowOf(activity).getNextStartedActivityForResult().intent;
		Preferences prefs = Robolectric.buildActivity(Preferences.class, options).setup().get();
		clickPreference(prefs, "log");
		// The first log entry is opened, and its negative button asks for a replay.
		shadowOf(dialog()).clickOnItem(0);
		clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		shadowOf(activity).receiveResult(options, Activity.RESULT_OK, shadowOf(prefs).getResultIntent());
		Intent replay = shadowOf(activity).getNextStartedActivity();
		// The app is closed and kontra and games are changed, so the rules dialog must show the
		// replayed game's recorded rules (kontra on, one game), not the current ones.
		controller.pause().stop().destroy();
		setting("kontra", false);
		setting("games", "5");
		start(replay);

		tap(main.vPanel.bmpBtnRules);
		String rules = shadowOf(dialog()).getMessage().toString();
		GameRules r = new GameRules(activity);
		// Each rule appears as its label, a newline, its value and a newline.
		assertTrue(rules.contains(activity.getString(R.string.p_kontra) + "\n" + r.getKontra(true) + "\n"));
		assertTrue(rules.contains(activity.getString(R.string.p_games) + "\n1\n"));
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertNull(dialog());
	}

	@Test
	public void opponentsAndPlayersStartANewGameWithTheChoice() {
		start();
		PanelView pv = main.vPanel;
		playUntil("a deal", () -> main.engine.getPlaying());
		tap(pv.bmpBtnOpponents);
		assertEquals(2, dialog().getListView().getCheckedItemPosition());	// level 2 (105), the default
		shadowOf(dialog()).clickOnItem(0);	// the easiest level (120)
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		// OK on Opponents opens the Players dialog; item 1 picks four players, as the asserts
		// below confirm.
		assertEquals(0, dialog().getListView().getCheckedItemPosition());	// three players
		shadowOf(dialog()).clickOnItem(1);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);

		// The new game has started once nothing is in play and newLevelFlg is cleared.
		waitUntil("a new game", () -> !main.engine.getPlaying() && !pv.newLevelFlg);
		assertEquals(4, main.engine.getAllPlayerList().length);
		// A four-player list is 48 deals long here, and each AI seat gets the chosen level 120.
		assertEquals(48, main.engine.getGameList().length);
		for (int seat = 2; seat <= 4; seat++) assertTrue(main.getBrainManager(seat).brain instanceof BrainLv0);
	}

	@Test
	public void statisticsShowTheGamesPlayedAndWon() {
		setting("games", "1");
		start();
		playUntil("the final score", () -> main.vPanel.dialogEndScore != null);
		// The result and rank are read before OK closes the final score.
		boolean won = main.engine.checkWinner() == 1;
		int rank = main.engine.getGameRankingByPlayer(main.engine.getGameRanking(), 1);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);

		inSettings(p -> {
			assertEquals("1", p.getPreference("games_played").getSummary().toString());
			clickPreference(p, "games_played");
			assertEquals("1", text(R.id.games_total));
			// Only the row for the user's rank counts the one game.
			assertEquals("1", text(rank == 1 ? R.id.games_first : rank == 2 ? R.id.games_second : R.id.games_third));
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);

			clickPreference(p, "games_won");
			String result = won ? "1/1 (100%)" : "0/1 (0%)";
			// The default level's row gets the game, and level 0 stays empty.
			assertEquals(result, text(R.id.games_difficulty_2));
			assertEquals("0/0 (0%)", text(R.id.games_difficulty_0));
			assertEquals(result, text(R.id.games_total));
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		});
	}

	@Test
	public void resetSettingsRestoresTheDefaults() {
		setting("games", "2");
		setting("kontra", true);
		setting("player_name", "Tester");
		start();
		playUntil("a deal", () -> main.engine.getPlaying());
		inSettings(p -> {
			clickPreference(p, "reset");
			assertEquals(p.getString(R.string.msg_reset), shadowOf(dialog()).getMessage().toString());
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		});
		// Reset restores 36 games, kontra off and the name Player, and starts a new list of that
		// length.
		assertEquals(36, main.settings.getGames());
		assertFalse(main.settings.getKontra());
		assertEquals("Player", main.settings.getPlayerName());
		assertFalse(main.engine.getPlaying());
		assertEquals(36, main.engine.getGameList().length);
	}

	// ---------------------------------------------------------------------------------------------

	boolean userTurn() {
		// All three must hold: the panel waits for a move, the engine's turn is seat 1, and no
		// dialog covers the table.
		return main.vPanel.state == GeneralPanelView.STATE_MYTURN && main.engine.getTurn() == 1 && dialog() == null;
	}

	/** Plays as the user until done: deals, passes, confirms, plays a legal card, closes deal scores. */
	void playUntil(String what, BooleanSupplier done) {
		// Fails after 60 seconds and names the goal, so a stalled game does not hang the run.
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out playing until: " + what);
			step();
			pump(10);
		}
	}

	/** Deals until nobody bids; a deal where someone bids is left with New game (confirm off). */
	void dealUntilAllPass() {
		long end = System.currentTimeMillis() + 90000;
		while (!main.engine.getRamsch() && !main.engine.getPass()) {
			if (System.currentTimeMillis() > end) fail("timed out dealing until all pass");
			// A bid above the initial value means someone bid; the deal is abandoned with New game
			// and the loop waits for newgameFlg to clear.
			if (main.engine.getBid() > GameEngine.INIT_BID) {
				tap(main.vPanel.bmpBtnNewgame);
				waitUntil("a new game", () -> !main.vPanel.newgameFlg);
			} else {
				step();
			}
			pump(10);
		}
	}

	void step() {
		PanelView pv = main.vPanel;
		AlertDialog d = dialog();
		// Any dialog except the deal score is left open, so the caller's condition can stop on it.
		if (d != null) {
			if (d == pv.dialogScore) d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		} else if (main.engine.getState() == 0 && pv.state != GeneralPanelView.STATE_ANIMATION) {
			tap(pv.bmpAreaBtn1);
		} else if (userTurn()) {
			int s = main.engine.getState();
			if (s >= 4 && s <= 8) tap(pv.bmpAreaBtn2);
			else if (s == 2 || s == 20 || s == 29) tap(pv.bmpAreaBtn1);
			else if (s == 18) playCard(pv);
		}
	}

	/** A tap on a row of the settings screen's list. */
	void clickPreference(Preferences p, String key) {
		// Idling the main looper lets the fragment fill its list before the rows are searched.
		shadowOf(Looper.getMainLooper()).idle();
		PreferenceFragment f = (PreferenceFragment) p.getFragmentManager().findFragmentById(android.R.id.content);
		ListView list = f.getView().findViewById(android.R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are matched by the identical Preference object; a key with no row fails the
			// test.
			if (list.getItemAtPosition(i) == p.getPreference(key)) {
				list.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no row " + key);
	}

	/** A text of the showing dialog. */
	String text(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	/** The id of a seat's view, e.g. id("score2_total_", 2) is R.id.score2_total_w. */
	int id(String prefix, int seat) {
		// Seat 1, 2, 3 or 4 picks s, w, n or e, and the id is looked up by name at run time.
		return activity.getResources().getIdentifier(prefix + "swne".charAt(seat - 1), "id", activity.getPackageName());
	}
}
