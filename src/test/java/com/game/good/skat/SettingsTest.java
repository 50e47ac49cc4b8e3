package com.game.good.skat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Arrays;

/**
 * The AI levels, and the rule, play, appearance, display and sound
 * settings changed in the settings screen and seen in the game.
 */
public class SettingsTest extends AppTestBase {

	/** A value chosen in the settings screen: its listener may refuse it, else it is stored. */
	static boolean change(Preferences p, String key, Object value) {
		Preference pref = p.getPreference(key);
		Preference.OnPreferenceChangeListener l = pref.getOnPreferenceChangeListener();
		// A listener that returns false leaves the stored value unchanged, as the settings screen
		// does.
		if (l != null && !l.onPreferenceChange(pref, value)) return false;
		if (pref instanceof ListPreference) ((ListPreference) pref).setValue((String) value);
		else if (pref instanceof EditTextPreference) ((EditTextPreference) pref).setText((String) value);
		else ((CheckBoxPreference) pref).setChecked((Boolean) value);
		return true;
	}

	/** Four players, the user deals and sits out: Deal, then OK to each announcement until the deal's score. */
	void dealSittingOut() {
		PanelView pv = main.vPanel;
		tap(pv.bmpAreaBtn1);
		long end = System.currentTimeMillis() + 60000;
		while (pv.dialogScore == null) {
			assertTrue("the deal ends in time", System.currentTimeMillis() < end);
			int s = main.engine.getState();
			// States 2, 20, 26 and 29 wait for the user's OK. Nothing else is answered, so the
			// user never plays.
			if (pv.state == GeneralPanelView.STATE_MYTURN && (s == 2 || s == 20 || s == 26 || s == 29)) {
				tap(pv.bmpAreaBtn1);
			}
			pump(10);
		}
	}

	/** The row of a setting in the settings screen's list; it is clicked or its shown summary returned. */
	static String row(Preferences p, String key, boolean click) {
		shadowOf(Looper.getMainLooper()).idle();
		PreferenceFragment f = (PreferenceFragment) p.getFragmentManager().findFragmentById(android.R.id.content);
		ListView list = f.getView().findViewById(android.R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) != p.getPreference(key)) continue;
			// A fresh row view, so its summary reflects the current value.
			View row = list.getAdapter().getView(i, null, list);
			if (click) list.performItemClick(row, i, i);
			shadowOf(Looper.getMainLooper()).idle();
			return ((TextView) row.findViewById(android.R.id.summary)).getText().toString();
		}
		throw new AssertionError("no row " + key);
	}

	static String entry(Preferences p, String key, String value) {
		ListPreference l = (ListPreference) p.getPreference(key);
		// The shown label of a stored list value.
		return l.getEntries()[l.findIndexOfValue(value)].toString();
	}

	String text(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	void assertDrawn(DrawBitmap b) {
		// Compares the centre pixel of the bitmap with the surface at the bitmap's start plus
		// position.
		int x = b.getWidth() / 2, y = b.getHeight() / 2;
		assertEquals(b.getBitmap().getPixel(x, y),
				surface().copyBitmap().getPixel(b.getStartX() + b.getPosX() + x, b.getStartY() + b.getPosY() + y));
	}

	/** Each level, random and custom levels per seat play a whole deal in W, N and E. */
	@Test
	public void everyAILevelPlaysAWholeDeal() {
		// Players "2" means four players. First dealer "2" makes the user deal and sit out.
		setting("players", "2");
		setting("first_dealer", "2");
		setting("save", false);
		setting("face_down", true);
		setting("animation", "7");	// custom speed: no motion and no pause after a trick
		setting("animation_rate", "0");
		setting("animation_trick", "0");
		// levels and brains are parallel: a level's index names the expected brain class.
		int[] levels = {120, 101, 102, 104, 105, 107, 108};
		String[] brains = {"BrainLv0", "BrainLv1D", "BrainLv1", "BrainLv2D", "BrainLv2", "BrainLv3D", "BrainLv3"};
		// A single value applies to every seat. 110 may use any level, and 111 takes W, N and E
		// from the following three values.
		int[][] games = {{120}, {101}, {102}, {104}, {105}, {107}, {108}, {110}, {111, 101, 104, 107}};
		for (int[] g : games) {
			setting("difficulty", g[0]);
			String[] seats = {"ai_level_w", "ai_level_n", "ai_level_e"};
			for (int i = 0; i < 3; i++) setting(seats[i], g[g.length == 1 ? 0 : i + 1]);
			start();
			dealSittingOut();
			// The dealer holds no cards.
			assertEquals(0, main.engine.getHandCount(1));
			for (int seat = 2; seat <= 4; seat++) {
				BrainManager b = main.getBrainManager(seat);
				int want = g.length == 1 ? g[0] : g[seat - 1];
				int i = Arrays.stream(levels).boxed().toList().indexOf(b.aiLevel);
				// Any known level passes for 110. Otherwise the seat must use the wanted level.
				assertTrue("level " + b.aiLevel, i >= 0 && (want == 110 || want == b.aiLevel));
				assertEquals(brains[i], b.brain.getClass().getSimpleName());
			}
			// Closed so the next combination starts from its own settings.
			closeApp();
		}
	}

	/**
	 * The settings screen, opened from the game, shows each group's summary, and the
	 * statistics of a list of four players with custom levels that the app has just recorded.
	 */
	@Test
	public void settingsScreenShowsEachGroupAndTheRecordedStatistics() {
		setting("players", "2");
		setting("first_dealer", "2");
		setting("games", "1");
		setting("difficulty", "111");
		setting("ai_level_w", "101");
		setting("ai_level_n", "104");
		setting("ai_level_e", "107");
		setting("face_down", true);
		setting("animation", "7");
		setting("animation_rate", "0");
		setting("animation_trick", "0");
		setting("player_name", "Anna");
		setting("ramsch_points", "2");
		setting("zoom", "3");
		setting("sound", false);
		setting("net_ai_level", "12");
		start();
		dealSittingOut();
		// With one game, closing this score leads straight to the final score.
		main.vPanel.dialogScore.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the final score", () -> main.vPanel.dialogEndScore != null);
		boolean won = main.engine.checkWinner() == 1;
		int rank = main.engine.getGameRankingByPlayer(main.engine.getGameRanking(), 1);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);

		inSettings(p -> {
			assertEquals(entry(p, "difficulty", "111"), row(p, "pre_difficulty", false));
			assertEquals("Anna", row(p, "pre_player_name", false));
			assertEquals(entry(p, "ramsch_points", "2"), row(p, "pre_ramsch", false));
			assertEquals(entry(p, "animation", "7"), row(p, "pre_animation", false));
			assertEquals(entry(p, "bg_color", "1"), row(p, "pre_graphics", false));
			assertEquals(entry(p, "button_position", "2") + p.getString(R.string.str_summary_delimiter)
					+ entry(p, "button_size", "1"), row(p, "pre_button", false));
			assertEquals(entry(p, "theme", "1"), row(p, "pre_display", false));
			assertEquals(entry(p, "zoom", "3"), row(p, "pre_zoom", false));
			assertEquals(p.getString(R.string.p_sound_disable), row(p, "pre_sound", false));
			assertEquals(entry(p, "net_ai_level", "12"), row(p, "pre_net_ai_level", false));
			// The log row shows the date of the last recorded list.
			assertEquals(main.log.getGameLogHeaderLastData().getDate(), row(p, "log", false));

			assertEquals("1", row(p, "games_played", true));
			assertEquals(p.getString(R.string.str_games_player_four), text(R.id.games_player_number));
			int[] ranks = {R.id.games_first, R.id.games_second, R.id.games_third, R.id.games_fourth};
			for (int i = 0; i < 4; i++) assertEquals(i + 1 == rank ? "1" : "0", text(ranks[i]));
			assertEquals("1", text(R.id.games_total));
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);

			String result = won ? "1/1 (100%)" : "0/1 (0%)";
			assertEquals(won ? "1 (100%)" : "0 (0%)", row(p, "games_won", true));
			assertEquals(result, text(R.id.games_difficulty_custom));
			assertEquals("0/0 (0%)", text(R.id.games_difficulty_2));
			assertEquals(result, text(R.id.games_total));
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		});
	}

	/** Rules changed during a deal start a new game that follows them. */
	@Test
	public void ruleSettingsTakeEffect() {
		setting("confirm", false);
		start();
		tap(main.vPanel.bmpAreaBtn1);
		waitUntil("a deal", () -> main.engine.getState() >= 4);
		inSettings(p -> {
			assertTrue(change(p, "players", "2"));
			// Switching to four players resets the list length to 48.
			assertEquals("48", ((EditTextPreference) p.getPreference("games")).getText());
			// Zero games is refused.
			assertFalse(change(p, "games", "0"));
			assertTrue(change(p, "games", "1"));
			assertTrue(change(p, "first_dealer", "2"));
		});
		// A rule change abandons the running deal.
		assertFalse(main.engine.getPlaying());
		assertEquals(4, main.engine.getPlayerNumber());
		// First dealer "2" makes seat 1 the dealer.
		assertEquals(1, main.engine.getDealer());

		// S deals and sits out; the list ends after one game
		dealSittingOut();
		assertEquals(0, main.engine.getHandCount(1));
		assertEquals(1, main.engine.getGameList().length);
		main.vPanel.dialogScore.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the final score", () -> main.vPanel.dialogEndScore != null);
	}

	/** Name, sort and confirm changed during a deal. */
	@Test
	public void playSettingsTakeEffect() {
		start();
		PanelView pv = main.vPanel;
		tap(pv.bmpAreaBtn1);
		waitUntil("a deal", () -> main.engine.getState() >= 4);
		inSettings(p -> {
			// A blank name is refused.
			assertFalse(change(p, "player_name", " "));
			assertTrue(change(p, "player_name", "Anna"));
			assertTrue(change(p, "sort", "2"));
			assertTrue(change(p, "confirm", false));
		});
		// The game goes on; the title bar shows the new name
		assertTrue(main.engine.getPlaying());
		waitUntil("the name in the title bar", () -> activity.titleBarRight.getText().toString().contains("Anna"));

		// New game without a question, and the next hand sorted the new way (ascending)
		tap(pv.bmpBtnNewgame);
		assertNull(dialog());
		waitUntil("a new game", () -> !main.engine.getPlaying() && pv.state != GeneralPanelView.STATE_ANIMATION);
		tap(pv.bmpAreaBtn1);
		waitUntil("a deal", () -> main.engine.getState() >= 4);
		Card[] hand = main.engine.layout.handS;
		// Ten cards give nine neighbouring pairs, each ascending in sort mode 2.
		for (int i = 0; i < 9; i++) assertTrue(main.engine.compareSuitAndRank(hand[i], hand[i + 1], 2) <= 0);
	}

	/** Button and score images are swapped in place; a button size builds the table again. */
	@Test
	public void appearanceSettingsTakeEffect() {
		start();
		PanelView pv = main.vPanel;
		// Copies are taken because the live bitmaps are replaced in place.
		Bitmap options = pv.bmpBtnOptions.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
		Bitmap score = pv.bmpScore.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
		inSettings(p -> {
			assertTrue(change(p, "button_image", "2"));
			assertTrue(change(p, "score_image", "3"));
		});
		// Still the same instance: no rebuild occurred.
		assertSame(main, activity.main);
		assertFalse(options.sameAs(pv.bmpBtnOptions.getBitmap()));
		assertFalse(score.sameAs(pv.bmpScore.getBitmap()));
		assertDrawn(pv.bmpBtnOptions);
		assertDrawn(pv.bmpScore);

		int height = pv.bmpBtnOptions.getHeight();
		inSettings(p -> assertTrue(change(p, "button_size", "2")));
		// A button size change recreates the activity, so the test attaches to the new one.
		waitUntil("the app built again", () -> controller.get() != activity);
		attach(controller.get());
		assertTrue(main.vPanel.bmpBtnOptions.getHeight() > height);
		assertDrawn(main.vPanel.bmpBtnOptions);
	}

	/** Orientation in place, zoom lays the table out again, theme and title bar restart the app. */
	@Test
	public void displaySettingsTakeEffect() {
		start();
		tap(main.vPanel.bmpAreaBtn1);
		waitUntil("the player's turn", () -> main.vPanel.state == GeneralPanelView.STATE_MYTURN);
		// Kept to show that the rebuilt app carries on with the same deal.
		int[] hand = Arrays.stream(main.engine.layout.handS).mapToInt(Card::getKey).toArray();
		inSettings(p -> assertTrue(change(p, "screen_orientation", "3")));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

		// Stretched zoom: no margin left, each axis scaled on its own
		assertTrue(main.getStartPosX() > 0 || main.getStartPosY() > 0);
		int frames = surface().getFrames();
		inSettings(p -> assertTrue(change(p, "zoom", "2")));
		assertSame(main, activity.main);
		assertEquals(0, main.getStartPosX());
		assertEquals(0, main.getStartPosY());
		assertNotEquals(main.getRatioX(), main.getRatioY(), 0.001f);
		// Layout alone is not enough: a new frame must be drawn.
		waitUntil("the table drawn again", () -> surface().getFrames() > frames);

		// Default to Holo, then to Material: each rebuilt with the same hand
		for (String theme : new String[] {"5", "7"}) {
			inSettings(p -> assertTrue(change(p, "theme", theme)));
			waitUntil("the app built again", () -> controller.get() != activity);
			attach(controller.get());
			assertArrayEquals(hand, Arrays.stream(main.engine.layout.handS).mapToInt(Card::getKey).toArray());
		}

		inSettings(p -> assertTrue(change(p, "title_bar", false)));
		waitUntil("the app built again", () -> controller.get() != activity);
		attach(controller.get());
		assertNull(activity.titleBarCenter);
		// The orientation survives the rebuild.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	/** The volume reaches the cards' sounds; sound off releases them. */
	@Test
	public void soundSettingsTakeEffect() {
		setting("animation", "7");	// sounds are silent with animation off
		setting("animation_rate", "0");
		start();
		inSettings(p -> {
			// 150 is refused. 40 becomes a playback volume of 0.4.
			assertFalse(change(p, "sound_volume", "150"));
			assertTrue(change(p, "sound_volume", "40"));
		});
		tap(main.vPanel.bmpAreaBtn1);
		waitUntil("a deal", () -> main.engine.getState() >= 4);
		ShadowSoundPool pool = shadowOf(main.soundManager.pool);
		assertEquals(0.4f, pool.getResourcePlaybacks(R.raw.se_card2).get(0).leftVolume, 0.001f);

		inSettings(p -> assertTrue(change(p, "sound", false)));
		// Sound off releases the pool, and sound on creates it again.
		assertNull(main.soundManager.pool);
		inSettings(p -> assertTrue(change(p, "sound", true)));
		assertNotNull(main.soundManager.pool);
	}
}
