package com.game.good.skat;

import static org.junit.Assert.*;

import org.junit.Test;

public class SettingsTest extends AppTestBase {

	/**
	 * Job 21: with four players and the user dealing, the user sits out and W, N and E play the
	 * whole deal with the AI level the settings give each seat; the user only deals and confirms.
	 */
	@Test
	public void everyAILevelPlaysAWholeDeal() throws Exception {
		setting("players", "2");
		setting("first_dealer", "2");
		setting("save", false);
		setting("face_down", true);
		setting("animation", "7");
		setting("animation_rate", "0");
		setting("animation_trick", "0");
		setting("frame_rate", "100");
		int[][] levels = {{120}, {101}, {102}, {104}, {105}, {107}, {108}, {110}, {111, 101, 104, 107}};
		String[] names = {"BrainLv0", "BrainLv1D", "BrainLv1", "BrainLv2D", "BrainLv2", "BrainLv3D", "BrainLv3"};
		int[] codes = {120, 101, 102, 104, 105, 107, 108};
		for (int[] l : levels) {
			setting("difficulty", l[0]);
			setting("ai_level_w", l[l.length == 1 ? 0 : 1]);
			setting("ai_level_n", l[l.length == 1 ? 0 : 2]);
			setting("ai_level_e", l[l.length == 1 ? 0 : 3]);
			long t0 = System.currentTimeMillis();
			start();
			System.out.println("started " + (System.currentTimeMillis() - t0));
			PanelView pv = main.vPanel;
			tap(pv.bmpAreaBtn1);
			long end = System.currentTimeMillis() + 60000;
			while (pv.dialogScore == null) {
				assertTrue("deal with level " + l[0] + " ended", System.currentTimeMillis() < end);
				int s = main.engine.getState();
				if (pv.state == GeneralPanelView.STATE_MYTURN && (s == 2 || s == 20 || s == 26 || s == 29)) {
					tap(pv.bmpAreaBtn1);
				}
				pump(10);
			}
			for (int seat = 2; seat <= 4; seat++) {
				BrainManager b = main.getBrainManager(seat);
				int want = l.length == 1 ? l[0] : l[seat - 1];
				if (want == 110) assertTrue(java.util.Arrays.toString(codes), java.util.Arrays.stream(codes).anyMatch(c -> c == b.aiLevel));
				else assertEquals(want, b.aiLevel);
				int i = java.util.Arrays.stream(codes).boxed().collect(java.util.stream.Collectors.toList()).indexOf(b.aiLevel);
				assertEquals(names[i], b.brain.getClass().getSimpleName());
			}
			System.out.println("LEVEL " + l[0] + " " + (System.currentTimeMillis() - t0) + " ms; brains "
				+ main.getBrainManager(2).brain.getClass().getSimpleName() + " "
				+ main.getBrainManager(3).brain.getClass().getSimpleName() + " "
				+ main.getBrainManager(4).brain.getClass().getSimpleName() + " ramsch=" + main.engine.getRamsch()
				+ " pass=" + main.engine.getPass() + " state " + main.engine.getState());
			closeApp();
		}
	}
}
