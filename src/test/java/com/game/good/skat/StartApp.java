package com.game.good.skat;

import org.junit.Test;

import java.io.File;

/**
 * The app's start under Robolectric: `mvn -q test -Dtest=StartApp`. Starts Skat as a device
 * would, prints what the screen holds and saves the table as target/start.png.
 */
public class StartApp extends AppTestBase {

	@Test
	public void startTheApp() throws Exception {
		start();
		pump(300);
		File png = savePng("start.png");
		String[] sizes = {"s25_", "s50_", "s100_"};
		System.out.println();
		System.out.println("Skat " + activity.getVersionName() + " started");
		System.out.println("Title bar : \"" + activity.getTitle() + "\", centre \"" + activity.titleBarCenter.getText()
				+ "\", right \"" + activity.titleBarRight.getText() + "\"");
		System.out.println("Table     : " + main.getCanvasWidth() + " x " + main.getCanvasHeight() + " px, images "
				+ sizes[main.getSize()] + ", ratio " + main.getRatioX());
		System.out.println("Panel     : state " + main.vPanel.state
				+ (main.vPanel.state == GeneralPanelView.STATE_PLAY ? " (play)" : "") + ", initialised " + main.vPanel.initFlg
				+ ", paused " + main.vPanel.pauseFlg + ", frames drawn " + surface().getFrames());
		System.out.println("Engine    : state " + main.engine.getState() + (main.engine.getState() == 0 ? " (Deal button)" : "")
				+ ", deal " + main.engine.getDeal() + ", dealer " + main.engine.getDealer()
				+ ", playing " + main.engine.getPlaying());
		System.out.println("Screenshot: " + png);
		System.out.println();
	}
}
