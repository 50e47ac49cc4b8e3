package com.game.good.skat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothServerSocket;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

/**
 * Network play (TCP/IP on loopback, Bluetooth on Robolectric's radio) between two instances of
 * the app side by side, the host and the guest. The two share the preferences and files, so each
 * side's settings are written right before it starts.
 */
public class NetTcpTest extends AppTestBase {
	ActivityController<Skat> hostApp, guestApp;
	Skat host, guest;
	/**
	 * Written on the test thread and read by the carry threads, hence volatile.
	 */
	volatile boolean radioOn;

	@After
	public void closeBoth() {
		// The guest is closed before the host; an instance already destroyed by the test is
		// skipped.
		for (ActivityController<Skat> c : Arrays.asList(guestApp, hostApp)) {
			if (c != null && !c.get().isDestroyed()) c.pause().stop().destroy();
		}
		// Ends the carry loops of a Bluetooth test.
		radioOn = false;
	}

	@Test
	public void tcpHostAndGuestShakeHandsAndPlayADeal() throws Exception {
		setting("opponent", "3");
		hostTcp();
		joinTcp(true);
		seatAndCheckHandshake();
		playDeal();
	}

	@Test
	public void bluetoothAfterThePermissionAndRadioRequestsShakesHandsAndPlaysADeal() throws Exception {
		setting("opponent", "2");
		quickRules();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The radio starts off, so the host must ask the player to turn it on.
		shadowOf(adapter).setEnabled(false);
		// the guest's device knows the host (paired before)
		BluetoothDevice hostDevice = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		((ShadowBluetoothDevice) Shadow.extract(hostDevice)).setName("Host");
		// The guest finds the host among bonded devices, with no discovery.
		shadowOf(adapter).setBondedDevices(Collections.singleton(hostDevice));

		host = (hostApp = open("Host")).get();
		answerPermission(host, 201, Manifest.permission.BLUETOOTH_CONNECT);
		ShadowActivity.IntentForResult enable = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
		shadowOf(adapter).setEnabled(true);
		// The adapter is enabled before the result arrives, so the app sees the radio on.
		shadowOf(host).receiveResult(enable.intent, Activity.RESULT_OK, null);
		click(waitDialog(host, R.string.bt_item_server), DialogInterface.BUTTON_POSITIVE);
		choose(waitDialog(host, R.string.bt_item_players_two_ai), 0, DialogInterface.BUTTON_POSITIVE);
		answerPermission(host, 202, Manifest.permission.BLUETOOTH_SCAN);
		answerPermission(host, 203, Manifest.permission.BLUETOOTH_ADVERTISE);
		ShadowActivity.IntentForResult discoverable = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, discoverable.intent.getAction());
		// The host asks to be discoverable for 120 seconds.
		assertEquals(120, discoverable.intent.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
		shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
		// For a discoverable request the result code is the granted duration, so 120 means
		// accepted.
		shadowOf(host).receiveResult(discoverable.intent, 120, null);
		waitDialog(host, waitingText(host));

		guest = (guestApp = open("Guest")).get();
		choose(waitDialog(guest, R.string.bt_item_client), 1, DialogInterface.BUTTON_POSITIVE);
		// The item is chosen, and the neutral button connects to it.
		choose(waitDialog(guest, "Host(00:11:22:33:44:55)"), 0, DialogInterface.BUTTON_NEUTRAL);

		// the radio: the host accepts the guest's connection, and bytes go both ways
		waitUntil("guest connects", () -> guest.main.bluetooth.clientThread.connection != null);
		BluetoothSocket guestSocket = guest.main.bluetooth.clientThread.clientSocket;
		ShadowBluetoothServerSocket listener = Shadow.extract(host.main.bluetooth.serverThread.serverSocket);
		// The shadow listener hands the host a socket as if a device had connected.
		BluetoothSocket hostSocket = listener.deviceConnected(adapter.getRemoteDevice("66:55:44:33:22:11"));
		// Set before the carry threads start, or their loops end at once.
		radioOn = true;
		// One thread per direction; each socket's output feeds the other's input.
		carry(guestSocket, hostSocket);
		carry(hostSocket, guestSocket);

		seatAndCheckHandshake();
		playDeal();
	}

	@Test
	public void aDroppedConnectionShowsTheLostDialogAndReturnsEachSideToItsStart() throws Exception {
		setting("opponent", "3");
		hostTcp();
		joinTcp(true);
		seatAndCheckHandshake();
		untilGuestBids();
		// the network goes away under the guest
		guest.main.tcpip.clientThread.clientSocket.close();
		AlertDialog lostOnHost = waitDialog(host, R.string.tcp_err_lost_connection);
		// the guest learns it when its player passes
		String lost = guest.getString(R.string.tcp_err_lost_connection);
		waitUntil("the guest's lost connection", () -> {
			// The guest only notices once its player moves and the app writes to the socket.
			act(guest);
			return findDialog(guest, lost) != null;
		});
		click(findDialog(guest, lost), DialogInterface.BUTTON_POSITIVE);
		click(lostOnHost, DialogInterface.BUTTON_POSITIVE);
		// Each side is back at its first dialog after its lost-connection message is closed.
		waitDialog(host, R.string.tcp_item_server);
		waitDialog(guest, R.string.tcp_item_server);
		assertFalse(host.main.net.isConnected());
		assertFalse(guest.main.net.isConnected());
		// The guest keeps no game; the host's saved game is checked in the next test.
		assertEquals(0, guest.main.engine.getState());
	}

	@Test
	public void aGameSavedOnTheHostResumesWhenTheGuestJoinsAgain() throws Exception {
		setting("opponent", "3");
		hostTcp();
		joinTcp(true);
		seatAndCheckHandshake();
		untilGuestBids();
		// State and hand are kept to compare once the saved game is resumed.
		int bidState = guest.main.engine.getState();
		int[] hand = keys(guest.main.engine.layout.handS);
		// both apps are closed, the host saves its network game
		guestApp.pause().stop().destroy();
		hostApp.pause().stop().destroy();

		host = (hostApp = open("Host")).get();
		// A reopened host that is still playing has loaded the saved game.
		assertTrue(host.main.engine.getPlaying());
		click(waitDialog(host, R.string.tcp_item_server), DialogInterface.BUTTON_POSITIVE);
		choose(waitDialog(host, R.string.tcp_item_resume), 1, DialogInterface.BUTTON_POSITIVE);
		waitDialog(host, waitingText(host));
		// The host entry was saved in the shared files by the first join, so it is not entered
		// again.
		joinTcp(false);
		click(waitDialog(host, host.getString(R.string.direction_s) + ": Host"), DialogInterface.BUTTON_POSITIVE);
		waitUntil("the guest's bid again", () -> guest.main.vPanel.state == 6 && guest.main.engine.getTurn() == 1);
		assertEquals(bidState, guest.main.engine.getState());
		assertArrayEquals(hand, keys(guest.main.engine.layout.handS));
		// The host reports the resumed game.
		assertTrue(host.main.net.checkResume());
	}

	// ---- TCP/IP: the host listens on the port setting, the guest enters 127.0.0.1 and that port

	void hostTcp() throws Exception {
		// Port 0 gets a free port from the system; it is closed again before the host listens on
		// it.
		try (ServerSocket s = new ServerSocket(0)) {
			setting("port", s.getLocalPort());
		}
		quickRules();
		host = (hostApp = open("Host")).get();
		click(waitDialog(host, R.string.tcp_item_server), DialogInterface.BUTTON_POSITIVE);
		choose(waitDialog(host, R.string.tcp_item_players_two_ai), 0, DialogInterface.BUTTON_POSITIVE);
		waitDialog(host, waitingText(host));
	}

	/** The guest joins; the first time it enters the host in its list. */
	void joinTcp(boolean enterHost) {
		guest = (guestApp = open("Guest")).get();
		choose(waitDialog(guest, R.string.tcp_item_client), 1, DialogInterface.BUTTON_POSITIVE);
		// The guest reads the same port setting, since the two apps share preferences.
		String port = String.valueOf(guest.main.settings.getPort());
		if (enterHost) {
			click(waitDialog(guest, R.string.str_edit), DialogInterface.BUTTON_POSITIVE);
			click(waitDialog(guest, R.string.str_back), DialogInterface.BUTTON_POSITIVE);
			AlertDialog add = waitDialog(guest, R.string.l_host);
			// A new host entry starts with the port setting filled in.
			assertEquals(port, ((EditText) add.findViewById(R.id.text_port)).getText().toString());
			((EditText) add.findViewById(R.id.text_host)).setText("127.0.0.1");
			click(add, DialogInterface.BUTTON_POSITIVE);
			// Leaves the edit screen for the list of hosts.
			click(waitDialog(guest, R.string.str_back), DialogInterface.BUTTON_NEGATIVE);
		}
		choose(waitDialog(guest, "127.0.0.1:" + port), 0, DialogInterface.BUTTON_NEUTRAL);
	}

	// ---- Bluetooth: the permission answers and the radio

	/** The system asks the player, who allows it. */
	void answerPermission(Skat a, int requestCode, String permission) {
		// Waits for this request code, since an earlier request stays the last one until the next
		// is made.
		waitUntil("permission request " + requestCode, () -> shadowOf(a).getLastRequestedPermission() != null
				&& shadowOf(a).getLastRequestedPermission().requestCode == requestCode);
		assertEquals(permission, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		// Granted in the application first, so the app's own permission checks pass after the
		// callback.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
		a.onRequestPermissionsResult(requestCode, new String[] {permission},
				new int[] {PackageManager.PERMISSION_GRANTED});
		// Lets the app act on the grant before the caller looks for the next request or dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Carries the bytes one socket writes to the other socket's input, while the radio is on. */
	void carry(BluetoothSocket from, BluetoothSocket to) {
		PipedInputStream in = ((ShadowBluetoothSocket) Shadow.extract(from)).getOutputStreamSink();
		PipedOutputStream out = ((ShadowBluetoothSocket) Shadow.extract(to)).getInputStreamFeeder();
		Thread t = new Thread(() -> {
			byte[] b = new byte[1024];
			try {
				while (radioOn) {
					// Reads only what is available, so the loop never blocks and notices radioOn
					// going false.
					int n = Math.min(in.available(), b.length);
					if (n == 0) {
						// Polls every 2 ms while nothing is waiting.
						Thread.sleep(2);
						continue;
					}
					n = in.read(b, 0, n);
					out.write(b, 0, n);
					out.flush();
				}
			} catch (Exception e) {
				// the link is gone
			}
		});
		// A daemon, so a loop left running does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	// ---- both sides

	/** Short deals: no Ramsch when all pass, one tap plays a card, tricks close by themselves. */
	void quickRules() {
		setting("players", "1");
		setting("ramsch_points", "3");
		setting("control", "3");
		setting("face_down", true);
		setting("animation", "7");
		setting("animation_rate", "0");
		setting("animation_trick", "0");
	}

	/** Starts one app instance; its player name is written just before (shared preferences). */
	ActivityController<Skat> open(String name) {
		// Written just before setup, since both instances read the same shared preferences.
		setting("player_name", name);
		ActivityController<Skat> c = Robolectric.buildActivity(Skat.class).setup();
		attach(c.get());
		return c;
	}

	static String waitingText(Skat a) {
		// No guest has joined yet of the one place to fill: "#count#" becomes 0 and "#max_count#"
		// 1.
		return a.getString(R.string.net_msg_waiting).replace("#count#", "0").replace("#max_count#", "1");
	}

	/** The host confirms the seating; then each side has the other's name, the host's rules and its seat. */
	void seatAndCheckHandshake() {
		// The seating dialog lists the host in the south seat.
		click(waitDialog(host, host.getString(R.string.direction_s) + ": Host"), DialogInterface.BUTTON_POSITIVE);
		// State 3 on the guest is reached once the host's settings have arrived.
		waitUntil("guest has the settings", () -> guest.main.engine.getState() == 3);
		waitUntil("host ready to deal", () -> host.main.engine.getState() == 0 && host.main.vPanel.state == 6);
		assertEquals("Guest", guest.main.vPanel.netPlayerName[0]);
		assertTrue(Arrays.asList(guest.main.vPanel.netPlayerName).contains("Host"));
		int seat = guest.main.vPanel.netPlayerDirection;
		// The guest's seat is mapped to the host's own index to find the guest's name there.
		assertEquals("Guest", host.main.vPanel.netPlayerName[host.main.net.getPlayerIndex(3, seat)]);
		// The guest plays by the host's value of 3 from quickRules, not by its own setting.
		assertEquals(3, guest.main.settings.getNetRamschPoints());
	}

	/** The host deals and both pass their bids until it is the guest's turn to bid. */
	void untilGuestBids() {
		waitUntil("the guest's bid", () -> {
			act(host);
			int s = guest.main.engine.getState();
			return guest.main.vPanel.state == 6 && guest.main.engine.getTurn() == 1 && s >= 4 && s <= 8;
		});
	}

	/** Both players pass their bids and play their cards until each side shows the deal's score. */
	void playDeal() {
		waitUntil("the deal scored on both sides", () -> {
			act(host);
			act(guest);
			return host.main.vPanel.isShowingDialog && guest.main.vPanel.isShowingDialog;
		});
		GameEngine h = host.main.engine, g = guest.main.engine;
		// Both sides must agree on the passes and the game's value.
		assertEquals(h.getPass(), g.getPass());
		assertEquals(h.getValGameValue(), g.getValGameValue());
		int[] ht = {h.getTotalS(), h.getTotalW(), h.getTotalE()};
		int[] gt = {g.getTotalS(), g.getTotalW(), g.getTotalE()};
		// Each side orders the totals from its own seat, so they are compared sorted.
		Arrays.sort(ht);
		Arrays.sort(gt);
		assertArrayEquals(ht, gt);
	}

	/** One move of an app's own player, through its table, when it is that player's turn. */
	void act(Skat a) {
		PanelView p = a.main.vPanel;
		GameEngine e = a.main.engine;
		// Cheap check first; most calls are not this player's turn.
		if (p.state != 6 || e.getTurn() != 1) return;
		int s = e.getState();
		// a player taps what the table shows: only between the panel's frames, once it drew this turn
		if (p.getState() != Thread.State.TIMED_WAITING || p.state != 6 || e.getTurn() != 1 || e.getState() != s) return;
		activity = a;
		main = a.main;
		// && binds tighter: state 0 only when nothing is in progress, or state 2 or 29 at any
		// time.
		if (s == 0 && p.checkGameStateNone() || s == 2 || s == 29) {
			tap(p.bmpAreaBtn1);
		} else if (s >= 4 && s <= 8) {
			tap(p.bmpAreaBtn2);
		} else if (s == 18) {
			// the cards' visible left edges, until one may be played
			for (int i = 0; i < p.bmpAreaHandS.length && e.getState() == 18 && e.getTurn() == 1; i++) {
				if (e.layout.handS[i] == null) continue;
				DrawBitmap b = p.bmpAreaHandS[i];
				// Two pixels in from the left edge, which the next card in the hand does not
				// cover.
				tap(b.getStartX() + b.getPosX() + 2, b.getStartY() + b.getPosY() + b.getHeight() / 2);
			}
		}
	}

	static int[] keys(Card[] cards) {
		// Empty slots are dropped and keys sorted, so hands compare regardless of arrangement.
		return Arrays.stream(cards).filter(c -> c != null).mapToInt(Card::getKey).sorted().toArray();
	}

	void click(AlertDialog d, int button) {
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void choose(AlertDialog d, int item, int button) {
		((ShadowAlertDialog) Shadow.extract(d)).clickOnItem(item);
		click(d, button);
	}

	AlertDialog waitDialog(Skat a, int textId) {
		return waitDialog(a, a.getString(textId));
	}

	/** Waits for a showing dialog of the app that holds the text (message, list item, button, label). */
	AlertDialog waitDialog(Skat a, String text) {
		AlertDialog[] found = new AlertDialog[1];
		// The array carries the lambda's result out, since captured locals cannot be assigned.
		waitUntil("dialog with " + text, () -> (found[0] = findDialog(a, text)) != null);
		return found[0];
	}

	static AlertDialog findDialog(Skat a, String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Both apps' dialogs are in the one shown list, so each is matched to its activity.
			if (!(d instanceof AlertDialog) || !d.isShowing() || owner(d) != a) continue;
			AlertDialog ad = (AlertDialog) d;
			// A dialog with no message yields "null" here and matches no real text.
			if (text.equals(String.valueOf(((ShadowAlertDialog) Shadow.extract(d)).getMessage()))) return ad;
			ListAdapter items = ad.getListView() != null ? ad.getListView().getAdapter() : null;
			for (int i = 0; items != null && i < items.getCount(); i++) {
				if (text.equals(String.valueOf(items.getItem(i)))) return ad;
			}
			// Falls back to any visible text view in the window, such as buttons and labels.
			if (hasText(d.getWindow().getDecorView(), text)) return ad;
		}
		return null;
	}

	static boolean hasText(View v, String text) {
		// A hidden view is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE) return false;
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return true;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
			}
		}
		return false;
	}

	static Context owner(Dialog d) {
		Context c = d.getContext();
		while (c instanceof ContextWrapper && !(c instanceof Skat)) c = ((ContextWrapper) c).getBaseContext();
		return c;
	}
}
