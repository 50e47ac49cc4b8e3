package com.game.good.skat;

import org.junit.Test;

import java.io.File;

/**
 * The app's start under Robolectric: `mvn -q test -Dtest=StartApp`. Starts Skat as a device
 * would, prints what the screen holds and saves the table as target/start.png; then
 * taps Deal as a user would and does the same with target/dealt.png.
 */
public class StartApp extends AppTestBase {

	@Test
	public void startTheApp() throws Exception {
		start();
		pump(300);
		show("Skat " + activity.getVersionName() + " started", "start.png");

		// A user's first tap: Deal
		tap(main.vPanel.bmpAreaBtn1);
		// Waits past state 0 (the Deal button) and for the deal animation to end, so the
		// screenshot shows the hand and not a frame of the animation.
		waitUntil("the dealt hand", () -> main.engine.getPlaying() && main.engine.getState() > 0
				&& main.vPanel.state != GeneralPanelView.STATE_ANIMATION);
		pump(300);
		show("Deal tapped", "dealt.png");
	}

	void show(String title, String pngName) throws Exception {
		File png = savePng(pngName);
		// Indexed by main.getSize(), so that must be 0, 1 or 2.
		String[] sizes = {"s25_", "s50_", "s100_"};
		System.out.println();
		System.out.println(title);
		System.out.println("Title bar : \"" + activity.getTitle() + "\", centre \"" + activity.titleBarCenter.getText()
				+ "\", right \"" + activity.titleBarRight.getText() + "\"");
		System.out.println("Table     : " + main.getCanvasWidth() + " x " + main.getCanvasHeight() + " px, images "
				+ sizes[main.getSize()] + ", ratio " + main.getRatioX());
		System.out.println("Panel     : state " + main.vPanel.state
				+ (main.vPanel.state == GeneralPanelView.STATE_PLAY ? " (play)" : "") + ", initialised " + main.vPanel.initFlg
				+ ", paused " + main.vPanel.pauseFlg + ", frames drawn " + surface().getFrames());
		System.out.println("Engine    : state " + main.engine.getState() + (main.engine.getState() == 0 ? " (Deal button)" : "")
				+ ", deal " + main.engine.getDeal() + ", dealer " + main.engine.getDealer()
				+ ", playing " + main.engine.getPlaying() + ", cards in hand " + count(main.engine.layout.handS)
				+ ", skat " + count(main.engine.layout.skat));
		System.out.println("Screenshot: " + png);
		System.out.println();
	}

	static int count(Card[] cards) {
		int n = 0;
		// Empty places in a hand or the skat are null and are not counted.
		for (Card c : cards) if (c != null) n++;
		return n;
	}
}
