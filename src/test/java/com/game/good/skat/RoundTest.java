package com.game.good.skat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;

import java.util.function.BooleanSupplier;

public class RoundTest extends AppTestBase {

	@Test
	public void raceExperiment() throws Exception {
		start();
		PanelView pv = main.vPanel;
		int bad = 0;
		for (int i = 0; i < 40; i++) {
			boolean four = i % 2 == 0;
			tap(pv.bmpBtnOpponents);
			shadowOf(dialog()).clickOnItem(four ? 0 : 3);
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);
			shadowOf(dialog()).clickOnItem(four ? 1 : 0);
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);
			waitUntil("new game", () -> !pv.newLevelFlg && !pv.pauseFlg);
			pump(150);
			int len = main.engine.getGameList().length;
			int lv = main.getBrainManager(2).aiLevel;
			boolean ok = len == (four ? 48 : 36) && lv == (four ? 120 : 108);
			if (!ok) bad++;
			System.out.println("RUN " + i + " four=" + four + " list=" + len + " level=" + lv + " settingsPlayers=" + main.settings.getPlayers() + (ok ? "" : "  WRONG"));
		}
		System.out.println("BAD " + bad);
	}
}
