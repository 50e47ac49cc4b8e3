package com.game.good.skat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/**
 * Jobs 5 to 13: a deal played from the table, with taps on its buttons and cards and answers in
 * its dialogs. The cards are shuffled at random, so each test acts on what it is dealt.
 */
public class PlayTest extends AppTestBase {
	PanelView p;
	GameEngine e;

	@Before
	public void rules() {
		setting("confirm", false);
		// West deals, so you are middlehand and bid first.
		setting("first_dealer", "3");
	}

	void play() {
		start();
		p = main.vPanel;
		e = main.engine;
	}

	boolean mine() {
		return p.state == GeneralPanelView.STATE_MYTURN && e.getTurn() == 1;
	}

	/** Waits until you are to act and returns the engine state. */
	int myTurn() {
		waitUntil("your turn", this::mine);
		return e.getState();
	}

	/** Taps a table button once it is drawn. */
	void press(DrawBitmap button) {
		waitUntil("button drawn", () -> p.bmpAreaBtn1 == button || p.bmpAreaBtn2 == button);
		tap(button);
	}

	/** Taps the card in hand slot i at its left edge, which the next card does not cover. */
	void tapCard(int i) {
		DrawBitmap b = p.bmpAreaHandS[i];
		tap(b.getStartX() + b.getPosX() + 2, b.getStartY() + b.getPosY() + b.getHeight() / 2);
	}

	void newGame() {
		tap(p.bmpBtnNewgame);
		waitUntil("new game", () -> e.getState() == 0 && p.state == GeneralPanelView.STATE_PLAY);
	}

	/** Opens the bid dialog and bids the value with its slider. */
	void bid(int value) {
		press(p.bmpBtnBid);
		AlertDialog d = dialog();
		((SeekBar) d.findViewById(R.id.bid1_seek)).setProgress(value);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
	}

	/** Deals and bids the value, saying yes to any higher bid; deals again until you win. */
	void winBidding(int value) {
		while (true) {
			press(p.bmpBtn1);
			assertEquals(4, myTurn());
			bid(value);
			int s;
			while ((s = myTurn()) >= 4 && s <= 8) {
				press(s == 5 || s == 7 ? p.bmpBtnYes : p.bmpBtnPass);
			}
			if (s == 9) return;
			newGame();
		}
	}

	/** Index of the first card in your hand that the rules let you play (wanted) or not. */
	int card(boolean legal) {
		Card[] hand = e.getHand();
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null && (e.enableCardTrick(i) == GameEngine.ENABLE_OK) == legal) return i;
		}
		return -1;
	}

	@Test
	public void dealGivesTenCardsEachAndTwoToTheSkat() {
		play();
		press(p.bmpBtn1);
		assertEquals(4, myTurn());
		assertEquals(1, e.getMiddlehand());
		Set<Integer> keys = new HashSet<>();
		for (int player : e.getActivePlayerList()) {
			assertEquals(10, e.getHandCount(player));
			for (Card c : e.getHand(player)) {
				keys.add(c.getKey());
				assertEquals(player != 1, c.getReverse());
			}
		}
		for (Card c : e.getCardLayout().skat) keys.add(c.getKey());
		assertEquals(32, keys.size());
		Card[] sorted = e.getSortedHandS(true);
		for (int i = 0; i < sorted.length; i++) assertSame(sorted[i], e.getHand()[i]);
	}

	@Test
	public void bidWithPlusMinusAndSliderThenAnswerBids() {
		play();
		boolean answered = false;
		for (int deal = 0; !answered; deal++) {
			assertTrue("no bid to answer in 25 deals", deal < 25);
			if (deal > 0) newGame();
			press(p.bmpBtn1);
			assertEquals(4, myTurn());
			press(p.bmpBtnBid);
			AlertDialog d = dialog();
			TextView shown = d.findViewById(R.id.bid1_bid);
			SeekBar slider = d.findViewById(R.id.bid1_seek);
			assertEquals("18", shown.getText().toString());
			d.findViewById(R.id.bid1_plus).performClick();
			assertEquals("20", shown.getText().toString());
			slider.setProgress(40);
			assertEquals("40", shown.getText().toString());
			d.findViewById(R.id.bid1_minus).performClick();
			assertEquals("36", shown.getText().toString());
			slider.setProgress(18);
			clickDialogButton(DialogInterface.BUTTON_POSITIVE);
			assertEquals(18, e.getBid());
			int s;
			while ((s = myTurn()) >= 4 && s <= 8) {
				if (s == 7) {
					// Rearhand bid more: you hold, and the bid stays
					int asked = e.getBid();
					press(p.bmpBtnYes);
					assertEquals(asked, e.getBid());
					answered = true;
				} else {
					press(p.bmpBtnPass);
				}
			}
		}
		assertEquals(9, e.getState());
		assertEquals(1, e.getBidWinner());
	}

	@Test
	public void takeTheSkatAndDiscardTwo() {
		play();
		winBidding(100);
		press(p.bmpBtnSkat);
		assertEquals(11, myTurn());
		Card[] skat = e.getCardLayout().skatS;
		Set<Integer> taken = new HashSet<>();
		for (Card c : skat) taken.add(c.getKey());
		Set<Integer> laid = new HashSet<>();
		for (int slot = 0; slot < 2; slot++) {
			int i = 0;
			while (taken.contains(e.getHand()[i].getKey())) i++;
			laid.add(e.getHand()[i].getKey());
			tapCard(i);
			tap(p.bmpAreaSkatS[slot]);
			assertEquals(11, myTurn());
		}
		press(p.bmpBtn1);
		assertEquals(13, myTurn());
		assertTrue(e.getSkat());
		Set<Integer> skatNow = new HashSet<>();
		for (Card c : e.getCardLayout().skat) skatNow.add(c.getKey());
		assertEquals(laid, skatNow);
		Set<Integer> hand = new HashSet<>();
		for (Card c : e.getHand()) hand.add(c.getKey());
		assertTrue(hand.containsAll(taken));
		assertEquals(10, hand.size());
	}

	@Test
	public void declareWithWarningsUntilTheGameCoversTheBid() {
		play();
		winBidding(264);
		// Only a hand game is worth that much: taking the skat is refused
		press(p.bmpBtnSkat);
		assertEquals("Your bid of 264 is higher than this game is worth (144). Declare another game.",
				shadowOf(dialog()).getMessage().toString());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		press(p.bmpBtnHand);
		assertEquals(13, myTurn());

		// Clubs hand schwarz: the boxes keep schneider under schwarz; still worth too little
		press(p.bmpBtnContract);
		AlertDialog d = dialog();
		assertTrue(((RadioButton) d.findViewById(R.id.contract1_suit)).isChecked());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		d = dialog();
		assertTrue(((RadioButton) d.findViewById(R.id.contract1s_clubs)).isChecked());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		d = dialog();
		CheckBox schneider = d.findViewById(R.id.contract2_schneider);
		CheckBox schwarz = d.findViewById(R.id.contract2_schwarz);
		schwarz.performClick();
		assertTrue(schneider.isChecked());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Your bid of 264 is higher than this game is worth (204). Declare another game.",
				shadowOf(dialog()).getMessage().toString());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);

		// Null hand ouvert: schneider and schwarz are not offered; 59 is too little as well
		press(p.bmpBtnContract);
		d = dialog();
		((RadioButton) d.findViewById(R.id.contract1_null)).performClick();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		d = dialog();
		assertFalse(d.findViewById(R.id.contract2_schneider).isEnabled());
		assertFalse(d.findViewById(R.id.contract2_schwarz).isEnabled());
		d.findViewById(R.id.contract2_ouvert).performClick();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Your bid of 264 is higher than this game is worth (59). Declare another game.",
				shadowOf(dialog()).getMessage().toString());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);

		// Grand hand ouvert is worth 264
		press(p.bmpBtnContract);
		d = dialog();
		((RadioButton) d.findViewById(R.id.contract1_grand)).performClick();
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		d = dialog();
		d.findViewById(R.id.contract2_ouvert).performClick();
		assertTrue(((CheckBox) d.findViewById(R.id.contract2_schwarz)).isChecked());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		waitUntil("tricks begin", () -> e.getState() == 18);
		assertEquals(2, e.getContract1());
		assertEquals(3, e.getContract2());
		assertFalse(e.getSkat());
	}
}
