package com.game.good.skat;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import org.junit.Test;

public class PlayTest extends AppTestBase {
	PanelView p;

	boolean mine() { return p.state == 6 && main.engine.getTurn() == 1; }

	void press(DrawBitmap label) {
		waitUntil("button", () -> p.bmpAreaBtn1 == label || p.bmpAreaBtn2 == label);
		tap(label);
	}

	void tapCard(int i) {
		DrawBitmap b = p.bmpAreaHandS[i];
		tap(b.getStartX() + b.getPosX() + 2, b.getStartY() + b.getPosY() + b.getHeight() / 2);
	}

	@Test
	public void explore() throws Exception {
		setting("first_dealer", System.getProperty("dealer", "3"));
		setting("confirm", false);
		start();
		p = main.vPanel;
		int shortcuts = 0;
		long t0 = System.currentTimeMillis();
		press(p.bmpBtn1);
		for (int d = 0; d < 6; d++) {
			long ts = System.currentTimeMillis();
			while (true) {
				waitUntil("my turn or score", () -> mine() || p.dialogScore != null && p.dialogScore.isShowing());
				if (p.dialogScore != null && p.dialogScore.isShowing()) break;
				int s = main.engine.getState();
				if (s == 4 || s == 6 || s == 8 || s == 5 || s == 7) press(p.bmpBtnPass);
				else if (s == 2) press(p.bmpBtn1);
				else if (s == 29) { shortcuts++; press(p.bmpBtn1); }
				else if (s == 20) tap(p.bmpAreaCardS);
				else if (s == 18) {
					int i = 0;
					while (main.engine.getHand()[i] == null || main.engine.enableCardTrick(i) != 1) i++;
					tapCard(i);
					tap(p.bmpAreaCardS);
				} else fail("state " + s);
				waitUntil("moved", () -> !(mine() && main.engine.getState() == s));
			}
			System.out.println("deal " + d + " c1 " + main.engine.getContract1() + " winner " + main.engine.getBidWinner() + " ramsch " + main.engine.getRamsch() + " shortcuts " + shortcuts + " ms " + (System.currentTimeMillis() - ts));
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		}
		System.out.println("total ms " + (System.currentTimeMillis() - t0));
	}
}
