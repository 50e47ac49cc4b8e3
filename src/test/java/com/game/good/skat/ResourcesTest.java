package com.game.good.skat;

import static org.junit.Assert.*;

import com.game.good.common.Language;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;

/**
 * Every image the table can ask for exists at each size.
 */
public class ResourcesTest extends AppTestBase {

	final Set<String> asked = new TreeSet<>();
	final Set<String> missing = new TreeSet<>();

	/**
	 * Swallows the failure so one absent image does not end the walk; every missing name is then
	 * reported together by the assertion at the end.
	 */
	static void load(Runnable load) {
		try {
			load.run();
		} catch (RuntimeException e) {
			// a missing image: its name is in missing
		}
	}

	/** Each value of a setting, with the app's loader of the images it picks. */
	void walk(String key, int from, int to, Runnable load) {
		for (int v = from; v <= to; v++) {
			setting(key, v);
			main.settings.load();
			load(load);
		}
	}

	/**
	 * The app's BitmapManager loads each group for every setting that picks its images, in English
	 * and German, at each size prefix; it asks for every drawable there is and finds each one.
	 */
	@Test
	public void everyImageTheTableAsksForExistsAtEachSize() throws Exception {
		start();
		controller.pause();	// the table waits, as behind the settings screen
		BitmapManager bm = new BitmapManager(main) {
			@Override
			int getResId(String prefix, String name) {
				int id = super.getResId(prefix, name);
				asked.add(prefix + name);
				if (id == 0) missing.add(prefix + name);
				return id;
			}
		};
		// Each size prefix is checked on its own against the same set of settings.
		for (String p : new String[] {BitmapManager.PREFIX_25, BitmapManager.PREFIX_50, BitmapManager.PREFIX_100}) {
			for (String language : new String[] {Language.DEFAULT, Language.DE}) {
				activity.language = language;
				load(() -> bm.loadBitmap(p));
				bm.recycleAll();
			}
			walk("bg_color", 100, 104, () -> { bm.loadBackgroundBitmap(p); bm.recycleBackground(); });
			// Every button_image value under each button_size value: 2 x 2 = 4 loads.
			walk("button_size", 1, 2, () -> walk("button_image", 1, 2, () -> { bm.loadButtonBitmap(p); bm.recycleButton(); }));
			walk("card_face", 1, 11, () -> { bm.loadCardFaceBitmap(p); bm.recycleFace(); });
			walk("card_back", 1, 16, () -> { bm.loadCardBackBitmap(p); bm.recycleBack(); });
			walk("score_image", 1, 3, () -> { bm.loadScoreBitmap(p); bm.recycleScore(); });
		}
		assertEquals(Set.of(), missing);
		Set<String> drawables = new TreeSet<>();
		// Only names with a size prefix count. The equality below also fails when a drawable
		// exists that no setting ever asks for.
		for (Field f : R.drawable.class.getFields()) {
			if (f.getName().matches("s(25|50|100)_.*")) drawables.add(f.getName());
		}
		assertEquals(drawables, asked);
	}
}
