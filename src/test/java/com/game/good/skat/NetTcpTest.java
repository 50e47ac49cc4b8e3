package com.game.good.skat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Arrays;

/**
 * Network play between two instances of the app side by side (host and guest). They share the
 * preferences and files, so each side's settings are written right before it starts.
 */
public class NetTcpTest extends AppTestBase {
	ActivityController<Skat> hostApp, guestApp;
	Skat host, guest;
	int port;

	@After
	public void closeBoth() {
		for (ActivityController<Skat> c : new ActivityController[] {guestApp, hostApp}) {
			if (c != null && !c.get().isDestroyed()) c.pause().stop().destroy();
		}
	}

	@Test
	public void tcpHostAndGuestShakeHandsAndPlayADeal() throws Exception {
		connectTcp();
		assertHandshake();
		playDeal();
	}

	// ---- TCP/IP: the host listens on the port setting, the guest enters 127.0.0.1 and the port

	long t0 = System.currentTimeMillis();
	void connectTcp() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		setting("port", port);
		setting("opponent", "3");
		setting("players", "1");
		setting("control", "3");
		setting("face_down", true);
		setting("ramsch_points", "3");
		hostApp = open("Host");
		host = hostApp.get();
		System.err.println("T host started " + (System.currentTimeMillis() - t0));
		click(waitDialog(host, R.string.tcp_item_server), DialogInterface.BUTTON_POSITIVE);
		AlertDialog players = waitDialog(host, R.string.tcp_item_players_two_ai);
		((ShadowAlertDialog) Shadow.extract(players)).clickOnItem(0);
		click(players, DialogInterface.BUTTON_POSITIVE);
		waitDialog(host, host.getString(R.string.net_msg_waiting).replace("#count#", "0").replace("#max_count#", "1"));
		System.err.println("T host waiting " + (System.currentTimeMillis() - t0));

		guestApp = open("Guest");
		guest = guestApp.get();
		AlertDialog start = waitDialog(guest, R.string.tcp_item_client);
		((ShadowAlertDialog) Shadow.extract(start)).clickOnItem(1);
		click(start, DialogInterface.BUTTON_POSITIVE);
		// no host yet: Edit, Add
		click(waitDialog(guest, R.string.str_edit), DialogInterface.BUTTON_POSITIVE);
		click(waitDialog(guest, R.string.str_back), DialogInterface.BUTTON_POSITIVE);
		AlertDialog add = waitDialog(guest, R.string.l_host);
		assertEquals(String.valueOf(port), ((EditText) add.findViewById(R.id.text_port)).getText().toString());
		((EditText) add.findViewById(R.id.text_host)).setText("127.0.0.1");
		click(add, DialogInterface.BUTTON_POSITIVE);
		click(waitDialog(guest, R.string.str_back), DialogInterface.BUTTON_NEGATIVE);
		AlertDialog devices = waitDialog(guest, "127.0.0.1:" + port);
		((ShadowAlertDialog) Shadow.extract(devices)).clickOnItem(0);
		click(devices, DialogInterface.BUTTON_NEUTRAL);
		System.err.println("T guest connecting " + (System.currentTimeMillis() - t0));
	}

	// ---- both sides

	/** Starts one app instance; its player name is written just before (shared preferences). */
	ActivityController<Skat> open(String name) {
		setting("player_name", name);
		long t = System.currentTimeMillis();
		ActivityController<Skat> c = Robolectric.buildActivity(Skat.class).setup();
		System.err.println("T setup " + (System.currentTimeMillis() - t));
		attach(c.get());
		System.err.println("T attach " + (System.currentTimeMillis() - t));
		return c;
	}

	/** After the seating (OK on the host): names, rules and seats as each side sees them. */
	void assertHandshake() {
		click(waitDialog(host, host.getString(R.string.direction_s) + ": Host"),
				DialogInterface.BUTTON_POSITIVE);
		waitUntil("guest has the settings", () -> guest.main.engine.getState() == 3);
		waitUntil("host ready to deal", () -> host.main.engine.getState() == 0 && host.main.vPanel.state == 6);
		assertEquals("Guest", guest.main.vPanel.netPlayerName[0]);
		assertTrue(Arrays.asList(guest.main.vPanel.netPlayerName).contains("Host"));
		int seat = guest.main.vPanel.netPlayerDirection;
		assertEquals("Guest", host.main.vPanel.netPlayerName[host.main.net.getPlayerIndex(3, seat)]);
		System.err.println("T handshake " + (System.currentTimeMillis() - t0));
		// the host's rules
		assertEquals(3, guest.main.settings.getNetRamschPoints());
	}

	/** Both players pass their bids and play their cards until each side shows the deal's score. */
	void playDeal() {
		waitUntil("the deal scored on both sides", () -> {
			act(host);
			act(guest);
			return host.main.vPanel.isShowingDialog && guest.main.vPanel.isShowingDialog;
		});
		GameEngine h = host.main.engine, g = guest.main.engine;
		System.err.println("T deal " + (System.currentTimeMillis() - t0) + " pass " + h.getPass() + " value " + h.getValGameValue() + " winner " + h.getBidWinner());
		assertEquals(h.getPass(), g.getPass());
		assertEquals(h.getValGameValue(), g.getValGameValue());
		int[] ht = {h.getTotalS(), h.getTotalW(), h.getTotalE()};
		int[] gt = {g.getTotalS(), g.getTotalW(), g.getTotalE()};
		Arrays.sort(ht);
		Arrays.sort(gt);
		assertArrayEquals(ht, gt);
	}

	/** One move of the local player of an app, through its table, when it is that player's turn. */
	void act(Skat a) {
		PanelView p = a.main.vPanel;
		GameEngine e = a.main.engine;
		if (p.state != 6 || e.getTurn() != 1) return;
		use(a);
		int s = e.getState();
		if (s == 0 && p.checkGameStateNone() || s == 2 || s == 29) {
			tap(p.bmpAreaBtn1);
		} else if (s >= 4 && s <= 8) {
			tap(p.bmpAreaBtn2);
		} else if (s == 20) {
			tap(p.bmpAreaCardS);
		} else if (s == 18) {
			// tap the cards (their visible left edge) until one may be played
			for (int i = 0; i < p.bmpAreaHandS.length && e.getState() == 18 && e.getTurn() == 1; i++) {
				if (e.layout.handS[i] == null) continue;
				DrawBitmap b = p.bmpAreaHandS[i];
				tap(b.getStartX() + b.getPosX() + 2, b.getStartY() + b.getPosY() + b.getHeight() / 2);
			}
		}
	}

	void use(Skat a) {
		activity = a;
		main = a.main;
	}

	void click(AlertDialog d, int button) {
		d.getButton(button).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	AlertDialog waitDialog(Skat a, int textId) {
		return waitDialog(a, a.getString(textId));
	}

	/** Waits for a showing dialog of the app that holds the text: title, message, list item or label. */
	AlertDialog waitDialog(Skat a, String text) {
		AlertDialog[] found = new AlertDialog[1];
		waitUntil("dialog with " + text, () -> (found[0] = findDialog(a, text)) != null);
		return found[0];
	}

	AlertDialog findDialog(Skat a, String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (!(d instanceof AlertDialog) || !d.isShowing() || owner(d) != a) continue;
			ShadowAlertDialog s = Shadow.extract(d);
			if (text.equals(String.valueOf(s.getMessage()))) return (AlertDialog) d;
			android.widget.ListView list = ((AlertDialog) d).getListView();
			if (list != null && list.getAdapter() != null) {
				for (int i = 0; i < list.getAdapter().getCount(); i++) {
					if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) return (AlertDialog) d;
				}
			}
			for (int b : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
				android.widget.Button button = ((AlertDialog) d).getButton(b);
				if (button != null && button.getVisibility() == android.view.View.VISIBLE
						&& text.equals(String.valueOf(button.getText()))) return (AlertDialog) d;
			}
			if (s.getView() != null && hasText(s.getView(), text)) return (AlertDialog) d;
		}
		return null;
	}

	static boolean hasText(android.view.View v, String text) {
		if (v instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) v).getText()))) return true;
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
		}
		return false;
	}

	static Context owner(Dialog d) {
		Context c = d.getContext();
		while (c instanceof ContextWrapper && !(c instanceof Skat)) c = ((ContextWrapper) c).getBaseContext();
		return c;
	}
}
