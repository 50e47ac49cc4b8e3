package com.game.good.skat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

/**
 * Deals played from the table, with taps on its buttons and cards and answers in
 * its dialogs. The cards are shuffled at random, so each test acts on what it is dealt.
 */
public class PlayTest extends AppTestBase {
	PanelView p;
	GameEngine e;
	int deals;

	@Before
	public void rules() {
		setting("frame_rate", "100");
		setting("confirm", false);
		// West deals first, so you are middlehand and bid first.
		setting("first_dealer", "3");
	}

	void play() {
		start();
		p = main.vPanel;
		e = main.engine;
	}

	boolean mine() {
		// Player 1 is you; the turn must be yours and the table waiting for you.
		return p.state == GeneralPanelView.STATE_MYTURN && e.getTurn() == 1;
	}

	boolean scoreShown() {
		return p.dialogScore != null && p.dialogScore.isShowing();
	}

	/** Waits until you are to act and returns the engine state. */
	int myTurn() {
		waitUntil("your turn", this::mine);
		return e.getState();
	}

	/** Taps one of a pair of table buttons (Bid, Pass, Yes...) once it is drawn. */
	void press(DrawBitmap button) {
		// The two button areas point at the buttons drawn now, so this waits until this button is
		// one of them.
		waitUntil("button drawn", () -> p.bmpAreaBtn1 == button || p.bmpAreaBtn2 == button);
		tap(button);
	}

	/** Taps the single table button (Deal, OK, Done) once it is drawn in its place. */
	void pressOne() {
		// The position check sets it apart from the same button drawn elsewhere, such as the
		// kontra button above the trick.
		waitUntil("button drawn", () -> p.bmpAreaBtn1 == p.bmpBtn1
				&& p.bmpBtn1.getPosY() == (int) (p.posBtn1Y * main.getRatioY()));
		tap(p.bmpBtn1);
	}

	/** Taps the card in hand slot i at its left edge, which the next card does not cover. */
	void tapCard(int i) {
		DrawBitmap b = p.bmpAreaHandS[i];
		// Two pixels in from the left edge, which the next card in the hand does not cover.
		tap(b.getStartX() + b.getPosX() + 2, b.getStartY() + b.getPosY() + b.getHeight() / 2);
	}

	/** Plays a card by tapping it and then the trick. */
	void playCard(int i) {
		tapCard(i);
		tap(p.bmpAreaCardS);
	}

	/** A finger pressed on one image, moved and lifted on another. */
	void drag(DrawBitmap from, DrawBitmap to) {
		int x0 = from.getStartX() + from.getPosX() + 2, y0 = from.getStartY() + from.getPosY() + from.getHeight() / 2;
		int x1 = to.getStartX() + to.getPosX() + to.getWidth() / 2, y1 = to.getStartY() + to.getPosY() + to.getHeight() / 2;
		// Down, a move to the midpoint, a move onto the target, then up, 50 ms apart.
		int[][] moves = {{MotionEvent.ACTION_DOWN, x0, y0}, {MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2},
				{MotionEvent.ACTION_MOVE, x1, y1}, {MotionEvent.ACTION_UP, x1, y1}};
		long t = SystemClock.uptimeMillis();
		for (int[] m : moves) {
			MotionEvent ev = MotionEvent.obtain(t, t += 50, m[0], m[1], m[2], 0);
			main.dispatchTouchEvent(ev);
			ev.recycle();
		}
		// The drop's handlers run before the caller reads the hand.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void newGame() {
		tap(p.bmpBtnNewgame);
		waitUntil("new game", () -> !p.newgameFlg && e.getState() == 0 && p.state == GeneralPanelView.STATE_PLAY);
	}

	/** Opens the bid dialog and bids the value with its slider. */
	void bid(int value) {
		press(p.bmpBtnBid);
		((SeekBar) dialog().findViewById(R.id.bid1_seek)).setProgress(value);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
	}

	/** Deals, bids the value and holds any higher bid; starts new games until you win with a wanted hand. */
	void winBidding(int value, Predicate<Card[]> wanted) {
		for (int deal = 0; ; deal++) {
			// Deals are random, so the search is capped at 20 deals.
			assertTrue("no deal won in 20", deal < 20);
			if (deal > 0) newGame();
			pressOne();
			// Right after the deal you are middlehand and first to bid.
			assertEquals(4, myTurn());
			// An unwanted hand is left unbid and the next deal is started.
			if (!wanted.test(e.getHand())) continue;
			bid(value);
			int s;
			while ((s = myTurn()) >= 4 && s <= 8) press(s == 5 || s == 7 ? p.bmpBtnYes : p.bmpBtnPass);
			// State 9 means you won the bidding; any other state means another did, so deal again.
			if (s == 9) return;
		}
	}

	/**
	 * Plays on as a plain player until you are to act in a state the condition accepts: passes in
	 * the bidding, says OK, plays the first card the rules allow, takes the trick and closes the
	 * score of a deal, which deals the next.
	 */
	int playUntil(IntPredicate stop) {
		while (true) {
			waitUntil("your turn", () -> mine() || scoreShown());
			if (scoreShown()) {
				// More than eight deals means the stop state never came.
				assertTrue("still playing after 8 deals", ++deals < 8);
				clickDialogButton(DialogInterface.BUTTON_POSITIVE);
				continue;
			}
			int s = e.getState();
			if (stop.test(s)) return s;
			// State 18 plays a card, 20 takes the trick, 2 and 29 tap the single button;
			// everything else passes.
			if (s == 18) playCard(card(true));
			else if (s == 20) tap(p.bmpAreaCardS);
			else if (s == 2 || s == 29) pressOne();
			else press(p.bmpBtnPass);
		}
	}

	/** Index of the first card in your hand that the rules let you play, or that they do not. */
	int card(boolean legal) {
		Card[] hand = e.getHand();
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null && (e.enableCardTrick(i) == GameEngine.ENABLE_OK) == legal) return i;
		}
		// -1 when no card in the hand matches.
		return -1;
	}

	Set<Integer> keys(Card[] cards) {
		Set<Integer> k = new HashSet<>();
		for (Card c : cards) if (c != null) k.add(c.getKey());
		return k;
	}

	/** The overbid warning for a bid of 264 and a game worth the value. */
	String warning(int worth) {
		// Every test that uses it bids 264.
		return activity.getString(R.string.str_warning3).replace("#bid1#", "264").replace("#bid2#", String.valueOf(worth));
	}

	int trickCards() {
		int n = 0;
		for (int player : e.getActivePlayerList()) if (e.getTrickCard(player) != null) n++;
		return n;
	}

	@Test
	public void dealGivesTenCardsEachAndTwoToTheSkat() {
		play();
		pressOne();
		assertEquals(4, myTurn());
		assertEquals(1, e.getMiddlehand());
		// The skat plus every hand must give 32 distinct keys: no card dealt twice, none missing.
		Set<Integer> all = keys(e.getCardLayout().skat);
		for (int player : e.getActivePlayerList()) {
			assertEquals(10, e.getHandCount(player));
			// Only your own cards are face up.
			for (Card c : e.getHand(player)) assertEquals(player != 1, c.getReverse());
			all.addAll(keys(e.getHand(player)));
		}
		assertEquals(32, all.size());
		Card[] sorted = e.getSortedHandS(true);
		// The hand is kept sorted in place.
		for (int i = 0; i < sorted.length; i++) assertSame(sorted[i], e.getHand()[i]);
	}

	@Test
	public void bidWithPlusMinusAndSliderThenHoldABid() {
		play();
		pressOne();
		assertEquals(4, myTurn());
		press(p.bmpBtnBid);
		AlertDialog d = dialog();
		TextView shown = d.findViewById(R.id.bid1_bid);
		SeekBar slider = d.findViewById(R.id.bid1_seek);
		// The dialog starts at 18; plus steps to the next bid, 20, and minus from 40 goes back to
		// 36.
		assertEquals("18", shown.getText().toString());
		d.findViewById(R.id.bid1_plus).performClick();
		assertEquals("20", shown.getText().toString());
		slider.setProgress(40);
		assertEquals("40", shown.getText().toString());
		d.findViewById(R.id.bid1_minus).performClick();
		assertEquals("36", shown.getText().toString());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(36, e.getBid());

		// Started again with East to deal, you are forehand and asked when another bids: you
		// hold, and the bid stays
		controller.pause().stop().destroy();
		setting("first_dealer", "5");
		play();
		int s = 0;
		// Deals again until another bid asks you to hold (state 5 or 7).
		for (int deal = 0; s != 5 && s != 7; deal++) {
			assertTrue("no bid to answer in 20 deals", deal < 20);
			newGame();
			pressOne();
			s = myTurn();
		}
		int asked = e.getBid();
		press(p.bmpBtnYes);
		// Holding keeps the bid as asked; it does not raise it.
		assertEquals(asked, e.getBid());
		// Holding every bid, you win the bidding at the last one
		while ((s = myTurn()) == 5 || s == 7) press(p.bmpBtnYes);
		assertEquals(9, s);
		assertEquals(1, e.getBidWinner());
		assertTrue(e.getBid() >= asked);
	}

	@Test
	public void takeTheSkatAndDiscardTwo() {
		play();
		winBidding(100, hand -> true);
		press(p.bmpBtnSkat);
		assertEquals(11, myTurn());
		Set<Integer> taken = keys(e.getCardLayout().skatS);
		Set<Integer> laid = new HashSet<>();
		for (int slot = 0; slot < 2; slot++) {
			int i = 0;
			while (taken.contains(e.getHand()[i].getKey())) i++;
			laid.add(e.getHand()[i].getKey());
			tapCard(i);
			tap(p.bmpAreaSkatS[slot]);
			assertEquals(11, myTurn());
		}
		pressOne();
		assertEquals(13, myTurn());
		assertTrue(e.getSkat());
		// The two cards laid down become the new skat.
		assertEquals(laid, keys(e.getCardLayout().skat));
		Set<Integer> hand = keys(e.getHand());
		assertEquals(10, hand.size());
		assertTrue(hand.containsAll(taken));
	}

	@Test
	public void declareWithWarningsUntilTheGameCoversTheBid() {
		play();
		winBidding(264, hand -> true);
		// Only a hand game is worth that much: taking the skat is refused
		press(p.bmpBtnSkat);
		// The refusal names 144 as the most this hand is worth against the bid of 264.
		assertEquals(warning(144), shadowOf(dialog()).getMessage().toString());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		press(p.bmpBtnHand);
		assertEquals(13, myTurn());

		// Clubs hand schwarz: ticking schwarz ticks schneider; still worth too little
		press(p.bmpBtnContract);
		assertTrue(((RadioButton) dialog().findViewById(R.id.contract1_suit)).isChecked());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(((RadioButton) dialog().findViewById(R.id.contract1s_clubs)).isChecked());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		AlertDialog d = dialog();
		d.findViewById(R.id.contract2_schwarz).performClick();
		assertTrue(((CheckBox) d.findViewById(R.id.contract2_schneider)).isChecked());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(warning(204), shadowOf(dialog()).getMessage().toString());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);

		// Null hand ouvert: schneider and schwarz are not offered; 59 is too little as well
		press(p.bmpBtnContract);
		dialog().findViewById(R.id.contract1_null).performClick();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		d = dialog();
		assertFalse(d.findViewById(R.id.contract2_schneider).isEnabled());
		assertFalse(d.findViewById(R.id.contract2_schwarz).isEnabled());
		d.findViewById(R.id.contract2_ouvert).performClick();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(warning(59), shadowOf(dialog()).getMessage().toString());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);

		// Grand hand ouvert is worth 264
		press(p.bmpBtnContract);
		dialog().findViewById(R.id.contract1_grand).performClick();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		d = dialog();
		d.findViewById(R.id.contract2_ouvert).performClick();
		assertTrue(((CheckBox) d.findViewById(R.id.contract2_schwarz)).isChecked());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		waitUntil("tricks", () -> e.getState() == 18);
		assertEquals(2, e.getContract1());
		assertEquals(3, e.getContract2());
		assertFalse(e.getSkat());
	}

	@Test
	public void kontraAsDefenderAndReAsDeclarer() {
		setting("kontra", true);
		play();
		// You bid 18 and leave the game to another; against it you say kontra
		int s = 0;
		for (int deal = 0; s != 18; deal++) {
			assertTrue("no game of another in 10 deals", deal < 10);
			if (deal > 0) newGame();
			pressOne();
			assertEquals(4, myTurn());
			bid(18);
			// Stops at 9 when you won the bidding after all, and the next deal is tried.
			s = playUntil(state -> state == 9 || state == 18);
		}
		// All ten of your cards are still in hand; no trick has been played yet.
		assertEquals(10, e.getHandCount(1));
		// The kontra button is drawn above the trick, unlike where pressOne expects its button.
		waitUntil("kontra button", () -> p.bmpAreaBtn1 == p.bmpBtn1 && p.bmpBtn1.getPosY() < p.bmpAreaCardS.getPosY());
		tap(p.bmpBtn1);
		assertTrue(e.getKontra());
		assertEquals(18, myTurn());

		// You play clubs hand schwarz without the jack of clubs; who holds it says kontra, you re
		for (int deal = 0; s != 26; deal++) {
			assertTrue("no kontra in 10 deals", deal < 10);
			newGame();
			winBidding(100, hand -> Arrays.stream(hand).noneMatch(c -> c.getSuit() == 4 && c.getRank() == 11));
			press(p.bmpBtnHand);
			assertEquals(13, myTurn());
			press(p.bmpBtnContract);
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);
			dialog().findViewById(R.id.contract2_schwarz).performClick();
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);
			while ((s = myTurn()) == 18) playCard(card(true));
		}
		assertTrue(e.getKontra());
		press(p.bmpBtnRe);
		assertTrue(e.getRekontra());
		// Who said kontra plays on
		int played = trickCards();
		waitUntil("next card", () -> trickCards() > played);
	}

	@Test
	public void playTricksByTapWithTheFollowSuitWarning() {
		play();
		pressOne();
		playUntil(s -> s == 18 && card(false) >= 0);
		int illegal = card(false);
		// A card that does not follow is refused with a warning
		int count = e.getHandCount(1);
		playCard(illegal);
		String warned = ShadowToast.getTextOfLatestToast();
		// Either of the two warnings may be given, depending on the hand.
		assertTrue(warned, warned.equals(activity.getString(R.string.str_warning1))
				|| warned.equals(activity.getString(R.string.str_warning2)));
		assertTrue(mine());
		// The refused card stays in your hand and it is still your turn.
		assertEquals(count, e.getHandCount(1));
		// One that follows is played
		int legal = card(true);
		Card played = e.getHand()[legal];
		playCard(legal);
		waitUntil("card on the trick", () -> e.getCardLayout().cardS == played);
		assertEquals(count - 1, e.getHandCount(1));
		// When all have played, a tap gives the trick to its winner
		assertEquals(20, playUntil(s -> s == 20));
		int winner = e.getTrickWinner();
		int taken = e.getWaste(winner).size();
		tap(p.bmpAreaCardS);
		// A trick holds three cards, so the winner's pile grows by exactly three.
		waitUntil("trick taken", () -> e.getWaste(winner).size() == taken + 3);
		assertNull(e.getCardLayout().cardS);
	}

	@Test
	public void dragToArrangeTheHandAndToPlay() {
		setting("control", "2");
		play();
		pressOne();
		assertEquals(4, myTurn());
		Card[] before = e.getHand().clone();
		drag(p.bmpAreaHandS[0], p.bmpAreaHandS[9]);
		Card[] after = e.getHand();
		// Moving the first card to the last slot shifts every other card one slot to the left.
		assertSame(before[0], after[9]);
		assertSame(before[1], after[0]);
		assertSame(before[9], after[8]);
		playUntil(s -> s == 18);
		int i = card(true);
		Card played = e.getHand()[i];
		drag(p.bmpAreaHandS[i], p.bmpAreaCardS);
		waitUntil("card on the trick", () -> e.getCardLayout().cardS == played);
		assertEquals(9, e.getHandCount(1));
	}

	@Test
	public void concedeLosesTheGame() {
		play();
		winBidding(100, hand -> true);
		press(p.bmpBtnHand);
		assertEquals(13, myTurn());
		press(p.bmpBtnConcede);
		dialog().findViewById(R.id.contract1_grand).performClick();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		waitUntil("score", this::scoreShown);
		assertTrue(e.getConceding());
		assertEquals(10, e.getHandCount(1));
		assertTrue(e.getScore(1) < 0);
		// A conceded game scores minus twice its value.
		assertEquals(-2 * e.getValGameValue(), e.getScore(1));
	}

	@Test
	public void gameShortcutWhenTheRestIsSure() {
		play();
		pressOne();
		// Plays on until state 29 is offered.
		playUntil(s -> s == 29);
		// The others' cards are shown; OK gives all that is left to the trick's winner
		int winner = e.getTrickWinner();
		int left = 0;
		for (int player : e.getActivePlayerList()) {
			for (Card c : e.getHand(player)) {
				if (c == null) continue;
				left++;
				assertFalse(c.getReverse());
			}
		}
		// The shortcut is only offered with cards left in play.
		assertTrue(left > 0);
		int taken = e.getWaste(winner).size();
		pressOne();
		waitUntil("score", this::scoreShown);
		// Every card still in hand goes to that trick's winner and all hands end empty.
		assertEquals(taken + left, e.getWaste(winner).size());
		for (int player : e.getActivePlayerList()) assertEquals(0, e.getHandCount(player));
	}
}
