/*
 * Drives two app instances, A as the room's creator and B as the joiner, through online play
 * against a RoomServer that listens on loopback port 14438. The server starts on its own thread
 * before each test and its socket is closed after. Helpers walk each side through its dialogs:
 * createRoom picks the room type and player count, joinRoom accepts the type, the room list and
 * the room info, and atTable waits until both sides reach the table. playUntil then alternates one
 * step per side until a condition holds or two minutes pass. startB and step reassign the
 * inherited main field before acting on a side.
 */
package com.game.good.skat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.widget.TextView;

import com.game.good.skat.server.RoomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Online play: two instances of the app in this JVM (they share preferences and
 * files) against the stand-in room server on this machine; the surefire argLine maps the code's
 * host name to 127.0.0.1. A is the room's creator, B joins.
 */
public class NetOnlineTest extends AppTestBase {
	/**
	 * Bound in startServer and closed in stopServer; the RoomServer thread is given this same
	 * socket.
	 */
	ServerSocket serverSocket;
	ActivityController<Skat> controllerB;
	Main a, b;
	/**
	 * When true, step dismisses each deal's score dialog; when false the dialog stays open so a
	 * done condition can test for it.
	 */
	boolean closeScore;

	@Before
	public void startServer() throws Exception {
		setting("opponent", "5");
		setting("online_name", "Ann");
		setting("games", "1");
		setting("confirm", false);
		// The count is static, so without this reset a value from an earlier test in the same JVM
		// would carry over.
		NetOnlineNotify.roomCount = 0;
		serverSocket = new ServerSocket();
		// Each test binds the same fixed port, so reuse is set before bind to let the next test
		// rebind right after this one closes.
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 14438));
		new Thread(new RoomServer(serverSocket)).start();
	}

	@After
	public void stopServer() throws Exception {
		// rematchCloseAndDrop destroys B itself, so B is only torn down here if it is still alive.
		if (controllerB != null && !controllerB.get().isDestroyed())
			controllerB.pause().stop().destroy();
		serverSocket.close();
	}

	@Test
	public void publicRoomDealSeenOnBothSides() {
		openPublicRoom();
		playUntil("deal scored on both", () -> showing(a.vPanel.dialogScore) && showing(b.vPanel.dialogScore));
		// every seat's tricks and score are the same on both sides (seats matched by name)
		assertEquals(sortedKeys(a.engine.layout.waste), sortedKeys(b.engine.layout.waste));
		// The count starts with the cards in the shared waste and adds every seat's tricks, so a
		// result above zero shows that tricks were played.
		int cards = a.engine.layout.waste.getCardList().length;
		for (int seat : a.engine.getAllPlayerList()) {
			// Seat numbers can differ between the two sides, so B's seat is looked up by A's
			// player name.
			int seatB = seatOf(b, a.vPanel.getPlayerName(seat));
			assertEquals(sortedKeys(a.engine.getWaste(seat)), sortedKeys(b.engine.getWaste(seatB)));
			assertEquals(a.engine.getScore(seat), b.engine.getScore(seatB));
			cards += a.engine.getWaste(seat).getCardList().length;
		}
		assertTrue("tricks played", cards > 0);
	}

	@Test
	public void privateRoomNeedsIdAndPassword() {
		// With this opponent setting the creator's dialogs come from the private service, which
		// asks for an ID and password.
		setting("opponent", "4");
		startA();
		NetOnlineService na = a.onlinePrivate;
		AlertDialog d = showing("room type", () -> na.connectionTypeDialog);
		shadowOf(d).clickOnItem(0);
		ok(d);
		d = showing("players", () -> na.serverPlayerDialog);
		shadowOf(d).clickOnItem(0);
		ok(d);
		enterPassword(showing("ID and password", () -> na.inputPasswordDialog), "table7", "secret");
		showing("waiting", () -> na.waitingDialog);

		startB();
		NetOnlineService nb = b.onlinePrivate;
		ok(showing("room type", () -> nb.connectionTypeDialog));
		// A wrong password leaves B's room list empty; Cancel then returns B to the room type
		// dialog.
		enterPassword(showing("ID and password", () -> nb.inputPasswordDialog), "table7", "wrong");
		d = showing("room list", () -> nb.roomListDialog);
		assertEquals(0, d.getListView().getCount());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ok(showing("room type", () -> nb.connectionTypeDialog));
		enterPassword(showing("ID and password", () -> nb.inputPasswordDialog), "table7", "secret");
		d = showing("room list", () -> nb.roomListDialog);
		assertEquals(1, d.getListView().getCount());
		ok(d);
		// The room info is shown through the same roomListDialog field as the list.
		ok(showing("room info", () -> nb.roomListDialog));
		ok(showing("seating", () -> na.serverSeatingDialog));
		atTable();
		// Seat order may differ between the sides, so the first three names are compared sorted.
		assertEquals(Arrays.asList(a.vPanel.netPlayerName).subList(0, 3).stream().sorted().toList(),
				Arrays.asList(b.vPanel.netPlayerName).subList(0, 3).stream().sorted().toList());
	}

	@Test
	public void rematchCloseAndDrop() {
		openPublicRoom();
		NetOnlineService na = a.onlinePublic, nb = b.onlinePublic;
		// Score dialogs must be dismissed for the rematch question to appear.
		closeScore = true;
		playUntil("rematch asked", () -> showing(na.rematchDialog) && showing(nb.rematchDialog));
		ok(na.rematchDialog);
		ok(nb.rematchDialog);
		// State 4 or above on both engines means the next deal has reached the bidding.
		playUntil("next game dealt", () -> a.engine.getState() >= 4 && b.engine.getState() >= 4);

		playUntil("rematch asked", () -> showing(na.rematchDialog) && showing(nb.rematchDialog));
		ok(na.rematchDialog);
		// B declines the rematch, so A is told the room closed and A's panel records 6 for B's
		// slot.
		nb.rematchDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AlertDialog closed = showing("closed", () -> na.closeDialog);
		assertEquals(a.context.getString(R.string.online_msg_closed), shadowOf(closed).getMessage().toString());
		assertEquals(6, a.vPanel.netOnlineStateRematch[indexOfB()]);
		ok(closed);

		// After the close, the same services create and join a new room.
		createRoom(na);
		joinRoom(nb);
		atTable();
		// Destroying B's activity drops its connection; A must show the lost-connection error and
		// record 3 for B's slot.
		controllerB.pause().stop().destroy();
		AlertDialog lost = showing("lost connection", () -> na.errorDialog);
		assertEquals(a.context.getString(R.string.online_err_lost_connection), shadowOf(lost).getMessage().toString());
		assertEquals(3, a.vPanel.netOnlineState[indexOfB()]);
	}

	@Test
	public void roomCountNoticeOnTheTable() {
		startA();
		createRoom(a.onlinePublic);
		// Written just before B starts, so only B runs with this setting; with one room open, the
		// notice count is 1.
		setting("opponent", "1");
		startB();
		String notice = b.context.getString(R.string.online_notify).replace("#count#", "1");
		waitUntil("notice", () -> notice.equals(drawnNotice(b)));
	}

	void startA() {
		start();
		a = main;
	}

	void startB() {
		controllerB = Robolectric.buildActivity(Skat.class).setup();
		main = b = controllerB.get().main;
		// B's table counts as ready once the panel is initialised and the surface has drawn at
		// least one frame.
		waitUntil("B's table drawn", () -> b.vPanel.initFlg && surface().getFrames() > 0);
	}

	/** A creates a public room for two players and an AI, B joins it; both reach the table. */
	void openPublicRoom() {
		startA();
		createRoom(a.onlinePublic);
		startB();
		joinRoom(b.onlinePublic);
		atTable();
	}

	void createRoom(NetOnlineService n) {
		AlertDialog d = showing("room type", () -> n.connectionTypeDialog);
		shadowOf(d).clickOnItem(0);
		ok(d);
		d = showing("players", () -> n.serverPlayerDialog);
		shadowOf(d).clickOnItem(0);
		ok(d);
		showing("waiting", () -> n.waitingDialog);
	}

	void joinRoom(NetOnlineService n) {
		ok(showing("room type", () -> n.connectionTypeDialog));
		ok(showing("room list", () -> n.roomListDialog));
		ok(showing("room info", () -> n.roomListDialog));
	}

	/** The creator may deal, the other waits for the deal. */
	void atTable() {
		waitUntil("both at the table", () -> a.vPanel.checkGameStateNone() && b.engine.getState() == 3);
	}

	void enterPassword(AlertDialog d, String id, String password) {
		((TextView) d.findViewById(R.id.text_id)).setText(id);
		((TextView) d.findViewById(R.id.text_password)).setText(password);
		ok(d);
	}

	int indexOfB() {
		// Returns the first of four slots whose player type is 2; getAsInt throws if no slot
		// matches.
		return Arrays.stream(new int[] {0, 1, 2, 3}).filter(i -> a.vPanel.netPlayerType[i] == 2).findFirst().getAsInt();
	}

	static int seatOf(Main m, String name) {
		// Finds the seat whose name equals the given one; throws if none does.
		return Arrays.stream(m.engine.getAllPlayerList()).filter(s -> m.vPanel.getPlayerName(s).equals(name)).findFirst().getAsInt();
	}

	static String sortedKeys(CardPile pile) {
		// Keys are sorted before printing, so piles with the same cards compare equal whatever
		// their order.
		return Arrays.toString(Arrays.stream(pile.getCardList()).mapToInt(Card::getKey).sorted().toArray());
	}

	/** The text the table's notification line draws. */
	static String drawnNotice(Main m) {
		StringBuilder text = new StringBuilder();
		// The canvas subclass collects each string passed to drawTextOnPath instead of drawing it;
		// the 10x10 bitmap only backs the canvas.
		m.vPanel.drawNetNotification(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawTextOnPath(String t, Path path, float h, float v, Paint paint) {
				text.append(t);
			}
		});
		return text.toString();
	}

	AlertDialog showing(String what, Supplier<AlertDialog> d) {
		// The supplier is read again on each check and on return, since the field may hold a
		// different dialog by then.
		waitUntil(what, () -> showing(d.get()));
		return d.get();
	}

	static boolean showing(AlertDialog d) {
		return d != null && d.isShowing();
	}

	void ok(AlertDialog d) {
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted before the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Both users play until done: the creator deals, both pass every bid and play a legal card. */
	void playUntil(String what, BooleanSupplier done) {
		// Each round gives A and B one step each, then pumps 10 before checking the condition
		// again.
		long end = System.currentTimeMillis() + 120000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out playing until: " + what);
			step(a);
			step(b);
			pump(10);
		}
	}

	void step(Main m) {
		main = m;
		PanelView pv = m.vPanel;
		if (showing(pv.dialogScore)) {
			if (closeScore) pv.dialogScore.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		} else if (showing(pv.dialogEndScore)) {
			pv.dialogEndScore.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		} else if (pv.state != GeneralPanelView.STATE_ANIMATION && pv.checkGameStateNone()) {
			// With no game running and no animation, button 1 is tapped to deal.
			tap(pv.bmpAreaBtn1);
		} else if (pv.state == GeneralPanelView.STATE_MYTURN && m.engine.getTurn() == 1) {
			// The state is captured here so the check below can tell whether it changed meanwhile.
			int s = m.engine.getState();
			// a player taps what the table shows: only between the panel's frames, once it drew this turn
			if (pv.getState() != Thread.State.TIMED_WAITING || pv.state != GeneralPanelView.STATE_MYTURN
					|| m.engine.getState() != s) return;
			// States 4 to 8 tap button 2; states 2, 20, 26 and 29 tap button 1; state 18 plays a
			// card; any other state is left alone.
			if (s >= 4 && s <= 8) tap(pv.bmpAreaBtn2);
			else if (s == 2 || s == 20 || s == 26 || s == 29) tap(pv.bmpAreaBtn1);
			else if (s == 18) playCard(pv);
		}
	}
}
