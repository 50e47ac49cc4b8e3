package com.game.good.skat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.game.good.common.ImageListPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * The table's bitmaps, motions and backgrounds, and the image lists of the settings.
 */
public class DrawingTest extends AppTestBase {

	static int count(Card[] cards) {
		return (int) Arrays.stream(cards).filter(c -> c != null).count();
	}

	static int[] keys(Card[] cards) {
		// Empty slots become -1, so hands are compared slot by slot.
		return Arrays.stream(cards).mapToInt(c -> c == null ? -1 : c.getKey()).toArray();
	}

	/** Cards per hand and in the skat, which of them face down, and whether the own hand is sorted. */
	String dealtState() {
		CardLayout l = main.engine.layout;
		StringBuilder s = new StringBuilder();
		// Order is S, W, N, E, skat. Each pile adds its count and "d" if any card is face down,
		// otherwise "u". For example, "10u 10d 0u 10d 2d" means N holds nothing.
		Card[][] piles = {l.handS, l.handW, l.handN, l.handE, l.skat};
		for (Card[] p : piles) {
			s.append(count(p)).append(Arrays.stream(p).anyMatch(c -> c != null && c.getReverse()) ? "d " : "u ");
		}
		// The hand counts as "sorted" when its keys equal the engine's sorted hand, slot for slot.
		return s.append(Arrays.equals(keys(l.handS), keys(main.engine.getSortedHandS(true))) ? "sorted" : "unsorted").toString();
	}

	int wasted() {
		CardLayout l = main.engine.layout;
		// After one trick the total is 3, one card from each of the three players.
		return l.wasteS.data.size() + l.wasteW.data.size() + l.wasteN.data.size() + l.wasteE.data.size();
	}

	/** The deal and a played card are drawn in motion; the trick is then taken. */
	@Test
	public void dealAndTrickAreAnimated() {
		setting("animation", "4");
		setting("control", "3");
		setting("concede", false);
		setting("game_shortcut", false);
		start();
		PanelView p = main.vPanel;
		int frames = surface().getFrames();
		tap(p.bmpAreaBtn1);
		// Tapping deal enters state 3 at once; the deal animation runs while the state is 3.
		assertEquals(3, main.engine.getState());
		waitUntil("the deal ends", () -> main.engine.getState() != 3);
		// More than 5 new frames shows the deal was drawn in motion.
		assertTrue(surface().getFrames() - frames > 5);
		assertEquals("10u 10d 0u 10d 2d sorted", dealtState());

		// The player passes, confirms and plays the first card allowed until a trick is taken
		Card played = null;
		long end = System.currentTimeMillis() + 30000;
		while (wasted() == 0) {
			assertTrue("a trick taken in time", System.currentTimeMillis() < end);
			int e = main.engine.getState();
			// Buttons and cards are tapped only while the panel waits for the player and it is
			// turn 1.
			if (p.state == GeneralPanelView.STATE_MYTURN && main.engine.getTurn() == 1) {
				// States 4 to 8 pass with button 2; states 0, 2 and 20 confirm with button 1.
				if (e >= 4 && e <= 8) {
					tap(p.bmpAreaBtn2);
				} else if (e == 0 || e == 2 || e == 20) {
					tap(p.bmpAreaBtn1);
				} else if (e == 18) {
					int i = 0;
					while (main.engine.layout.handS[i] == null || main.engine.enableCardTrick(i) != GameEngine.ENABLE_OK) i++;
					played = main.engine.layout.handS[i];
					frames = surface().getFrames();
					tap(p.bmpAreaHandS[i]);
					// The state is 19 while the card moves to the trick.
					waitUntil("the card reaches the trick", () -> main.engine.getState() != 19);
					assertTrue(surface().getFrames() - frames > 1);
					assertSame(played, main.engine.layout.cardS);
				}
			}
			pump(10);
		}
		assertNotNull(played);
		assertEquals(3, wasted());
		// The taken trick leaves the trick areas empty. N is not checked because it held no cards
		// in this deal.
		assertNull(main.engine.layout.cardS);
		assertNull(main.engine.layout.cardW);
		assertNull(main.engine.layout.cardE);
	}

	/** Animation off, each speed and a custom rate: the deal ends the same way. */
	@Test
	public void everyAnimationSpeedDealsTheSame() {
		// Saving is off, so each start deals anew instead of restoring the previous run.
		setting("save", false);
		setting("animation_rate", "10");
		// The first run, with animation off, sets the reference that every other speed must match.
		String off = null;
		for (String animation : new String[] {"6", "1", "2", "3", "4", "5", "7"}) {
			setting("animation", animation);
			start();
			tap(main.vPanel.bmpAreaBtn1);
			waitUntil("the deal ends", () -> main.engine.getState() != 3);
			if (off == null) off = dealtState();
			else assertEquals("animation " + animation, off, dealtState());
			// Each run closes before the next start, and the guard in closeApp() skips a second
			// destroy.
			closeApp();
		}
	}

	/** A preset colour and a background image fill the table. */
	@Test
	public void backgroundColourAndImageAreDrawn() {
		setting("save", false);
		setting("bg_color", "17");
		start();
		assertEquals(BackgroundColor.getColor(17), surface().copyBitmap().getPixel(0, 0));
		closeApp();

		// "101" selects a background image. Its size and two of its pixels must match the table.
		setting("bg_color", "101");
		start();
		Bitmap table = surface().copyBitmap();
		Bitmap bg = main.bmpManager.bmpBackground.bmp;
		assertEquals(table.getWidth(), bg.getWidth());
		assertEquals(table.getHeight(), bg.getHeight());
		assertEquals(bg.getPixel(0, 0), table.getPixel(0, 0));
		assertEquals(bg.getPixel(bg.getWidth() - 1, bg.getHeight() / 2), table.getPixel(bg.getWidth() - 1, bg.getHeight() / 2));
	}

	/** The card face and card back lists of the settings show an image per entry. */
	@Test
	public void cardPickersShowTheirImages() {
		start();
		tap(main.vPanel.bmpBtnOptions);
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		Preferences prefs = Robolectric.buildActivity(Preferences.class, intent).setup().get();
		for (String key : new String[] {"card_face", "card_back"}) {
			ImageListPreference list = (ImageListPreference) prefs.getPreference(key);
			// The dialog opens through the preference's click; pump lets it show.
			list.performClick(null);
			pump(50);
			AlertDialog d = (AlertDialog) list.getDialog();
			assertTrue(d.isShowing());
			ListView lv = d.getListView();
			ListAdapter a = lv.getAdapter();
			assertEquals(list.getEntries().length, a.getCount());
			for (int i = 0; i < a.getCount(); i++) {
				View row = a.getView(i, null, lv);
				ImageView image = row.findViewById(R.id.image);
				// An intrinsic width of 0 would mean the row has no image loaded.
				assertTrue(key + " " + i, image.getDrawable().getIntrinsicWidth() > 0);
			}
			d.dismiss();
		}
	}
}
