package com.game.good.skat;

import java.io.IOException;

/**
 * Click handlers for one game: each action writes the network message and replay log first,
 * updates the engine, then either starts an animation or jumps straight to the next input state.
 */
public class PanelView extends GeneralPanelView {

	// field
	// bitmap
	DrawBitmap bmpMsgHand;
	DrawBitmap bmpMsgPass;
	DrawBitmap bmpMsgOk;
	DrawBitmap bmpMsgConcede;
	DrawBitmap bmpMsgYes;
	DrawBitmap bmpMsgKontra;
	DrawBitmap bmpMsgRe;

	int posMsgWidthSmall;

	// android control
	Card selectedCard;
	int selectedIndex;

	// area
	DrawBitmap[] bmpAreaHandS = new DrawBitmap[10];

	// animation motion field
	int motionSeq;
	int motionNextState;
	int motionNextPlayer;
	boolean motionMessageInit;
	boolean motionChangeTurn;
	int motionSelectedCardIndex;
	int motionSelectedCardIndex2;
	int motionCallerPlayer;

	boolean motionTrickArrowFlg;

	void clickBid1ReplyPass() {

		// bid 1 reply pass
		try {
			if (checkNetWrite()) {
				netWriteBid1ReplyPass();
			}
			// Replay mode reads the log and never writes it, so each handler only logs outside
			// replay; the order of addData calls must match the order the replay reads them back.
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", false);
			}

			// set up bid winner
			int idWinner = main.engine.getMiddlehand();
			main.engine.setBidWinner(idWinner);

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgPass, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = main.engine.getRearhand();
			motionNextState = 6;
			motionMessageInit = true;

			// animation

			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}

	}

	void clickBid2(int value) {

		// bid 2
		try {

			if (checkNetWrite()) {
				netWriteBid2(value);
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", true);
				main.log.data.addData("d:int", value);
			}

			// set up bid
			main.engine.setBid(value);

			// set up message
			DrawBitmap[] bmpMsg = getDrawMessageNum(value);
			initDrawMessage();
			setDrawMessage(bmpMsg, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = main.engine.getBidWinner();
			motionNextState = 7;
			motionMessageInit = false;

			// wait
			if (motionNextPlayer == 1
					&& !main.context.isReplayMode()) {
				exitAnimationMessageWait();
			} else {

				// animation

				main.engine.setState(1);
				setAnimationMessageWait();
			}

		} catch (IOException e) {
			errorNet();
		}
	}

	void clickBid2Pass() {

		// bid 2 pass
		try {

			if (checkNetWrite()) {
				netWriteBid2Pass();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", false);
			}

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgPass, posMsgWidthSmall);
			// A bid still at 17 or below takes state 8 rather than state 9.
			if (main.engine.getBid() <= 17) {
				motionNextState = 8;
			} else {
				motionNextState = 9;
			}
			motionChangeTurn = true;
			motionNextPlayer = main.engine.getBidWinner();
			motionMessageInit = true;

			// animation

			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}
	}

	void clickBid2ReplyYes() {

		// bid 2 reply yes
		try {

			if (checkNetWrite()) {
				netWriteBid2ReplyYes();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", true);
			}

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgYes, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = main.engine.getRearhand();
			motionNextState = 6;
			motionMessageInit = false;

			// wait
			if (motionNextPlayer == 1
					&& !main.context.isReplayMode()) {
				exitAnimationMessageWait();
			} else {

				// animation

				main.engine.setState(1);
				setAnimationMessageWait();
			}

		} catch (IOException e) {
			errorNet();
		}
	}

	void clickBid2ReplyPass() {

		// bid 2 reply pass
		try {

			if (checkNetWrite()) {
				netWriteBid2ReplyPass();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", false);
			}

			// set up bid winner
			int idWinner = main.engine.getRearhand();
			main.engine.setBidWinner(idWinner);

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgPass, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = main.engine.getBidWinner();
			motionNextState = 9;
			motionMessageInit = true;

			// animation

			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}
	}

	void clickBid3() {

		// bid 3
		try {

			if (checkNetWrite()) {
				netWriteBid3();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", true);
			}

			// set up bid
			int value = 18;
			main.engine.setBid(value);

			// set up message
			DrawBitmap[] bmpMsg = getDrawMessageNum(value);
			initDrawMessage();
			setDrawMessage(bmpMsg, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = main.engine.getBidWinner();
			motionNextState = 9;
			motionMessageInit = true;

			// animation

			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}
	}

	void clickBid3Pass() {

		// bid 3 pass
		try {

			if (checkNetWrite()) {
				netWriteBid3Pass();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", false);
			}

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgPass, posMsgWidthSmall);
			motionChangeTurn = false;

			// nobody bid: ramsch or pass
			if (main.settings.getNetRamschPoints() != 3) {

				// ramsch
				main.engine.setRamsch(true);

				// set up bid winner
				main.engine.setBidWinner(0);

				motionNextState = 22;
				motionMessageInit = true;

			} else {

				// pass
				main.engine.setPass(true);

				motionNextState = 23;
				motionMessageInit = true;
			}

			// animation

			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}

	}

	void clickHand(int index) {

		CardLayout cl = main.engine.layout;

		// control type 3 while tricking: play the tapped card at once
		if (main.settings.getControl() == 3
				&& main.engine.getState() == 18) {

			selectedCard = cl.handS[index];
			selectedIndex = index;
			clickTrickFrame();

		} else {

			// check selected card
			if (selectedCard == null || selectedIndex != index) {

				selectedCard = cl.handS[index];
				selectedIndex = index;

			} else {

				// clear seletected card
				initSelectedCard();
			}

			forceDrawView();
		}
	}

	void clickSkatPass() {

		// skat pass
		try {

			// database
			if (checkNetWrite()) {
				netWriteSkatPass();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", false);
			}

			// no skat
			main.engine.setSkat(false);

			initDrawMessage();
			initDialog();

			// contract
			main.engine.setState(13);
			state = getThinkState();
			drawView();

		} catch (IOException e) {
			errorNet();
		}
	}

	void clickSkat() {

		// skat
		try {

			// skat check
			main.engine.setSkat(true);
			// setSkat(true) runs before the check because checkContract reads it; on failure no
			// network write or log entry happens, but the skat flag stays set.
			if (!main.engine.checkContract()) {

				// dialog warning bid
				showDialogWarningBid();

				return;
			}

			// database
			if (checkNetWrite()) {
				netWriteSkat();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", true);
			}

			initDrawMessage();

			// animation skat
			main.engine.setState(10);
			motionSeq = 0;
			setAnimationSkat();

		} catch (IOException e) {
			errorNet();
		}
	}

	void clickSkatCard(int index) {

		// change skat
		if (selectedCard != null) {

			changeSkat(index, selectedIndex);
			initSelectedCard();
		}
	}

	void setSkat(int[] keys) {

		int idPlayer = main.engine.getBidWinner();

		// refer to skat (bidWinner)
		Card[] skat = main.engine.getSkatCard(idPlayer);
		// Orders keys so that a key already in a skat slot stays in that slot, which keeps an
		// unchanged card from being swapped out and back in.
		if (skat[0].getKey() == keys[1] || skat[1].getKey() == keys[0]) {

			int tmp = keys[0];
			keys[0] = keys[1];
			keys[1] = tmp;
		}

		// refer to hand (bidWinner)
		Card[] hand = main.engine.getHand(idPlayer);

		// change skat
		for (int skI = 0; skI < skat.length; skI++) {
			// Only slots whose card differs from the wanted key are exchanged, each with the first
			// hand card carrying that key; a key found in no hand card leaves the slot unchanged.
			if (skat[skI].getKey() != keys[skI]) {
				for (int handI = 0; handI < hand.length; handI++) {
					if (keys[skI] == hand[handI].getKey()) {

						changeSkat(skI, handI);
						break;
					}
				}
			}
		}
	}

	void changeSkat(int skatI, int handI) {

		// Player 1 gets an animated swap through state 12; any other player's cards are swapped in
		// place at once with no animation.
		int idPlayer = main.engine.getTurn();

		if (idPlayer == 1) {

			// animation change skat
			motionSelectedCardIndex = handI;
			motionSelectedCardIndex2 = skatI;
			main.engine.setState(12);
			motionSeq = 0;
			setAnimationSkatExchange();

		} else {

			// refer to hand and skat card
			Card[] hand = main.engine.getHand(idPlayer);
			Card[] skat = main.engine.getSkatCard(idPlayer);
			Card tmp = hand[handI];
			hand[handI] = skat[skatI];
			skat[skatI] = tmp;
		}
	}

	void clickSkatDone() {

		// initialize keys
		Card[] cards = main.engine.layout.skatS;
		int[] keys = new int[cards.length];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = cards[i].getKey();
		}

		clickSkatDone(keys);
	}

	void clickSkatDone(int[] keys) {

		try {

			// database
			if (checkNetWrite()) {
				netWriteSkatDone(main.engine.getSkatCard());
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:skat", keys);
			}

			int idPlayer = main.engine.getTurn();

			// clear select card
			if (idPlayer == 1) {
				initSelectedCard();
			}

			// change state
			main.engine.setState(10);
			motionSeq = 0;
			setAnimationSkatDone();

		} catch (IOException e) {
			errorNet();
		}
	}

	void clickContract() {

		// contract
		try {

			// database
			if (!main.context.isReplayMode()) {
				// Contract 1, trump suit and contract 2 are logged before they are adjusted below,
				// so the log holds the raw choices; the conceding flag is logged only when net
				// concede is on.
				main.log.data.addData("d:int", main.engine.getContract1());
				main.log.data.addData("d:int", main.engine.getTrumpSuit());
				main.log.data.addData("d:int", main.engine.getContract2());
				if (main.settings.getNetConcede()) {
					main.log.data.addData("d:bool", main.engine.getConceding());
				}
			}

			// set up contract
			int contract = main.engine.getContract1();
			int trumpSuit = main.engine.getTrumpSuit();
			int contract2 = main.engine.getContract2();
			boolean conceding = main.engine.getConceding();

			// check contract
			if (contract != 3) {
				if (main.engine.getSkat()) {
					main.engine.setContract2(0);
				}
			} else {
				if (contract2 != 0 && contract2 != 3) {
					main.engine.setContract2(0);
				}
			}
			if (contract != 1) {
				main.engine.setTrumpSuit(0);
			}

			// network write
			if (checkNetWrite()) {
				// The network message sends the values read before the adjustments above, not the
				// adjusted engine values.
				netWriteContract(contract, trumpSuit, contract2, conceding);
			}

			if (main.engine.getSkat()) {

				// skip
				clickContract1();

			} else {

				// confirm pick up hand cards
				initDrawMessage();
				setDrawMessage(bmpMsgHand, posMsgWidthSmall);
				motionChangeTurn = true;
				motionNextPlayer = main.engine.getTurn();
				motionNextState = 14;

				// Player 1 or replay sees the message wait; for another player the turn is handed
				// to player 1 in state 2 so the next step is taken directly.
				if (main.engine.getTurn() == 1
						|| main.context.isReplayMode()) {
					motionMessageInit = true;
					main.engine.setState(1);
					setAnimationMessageWait();
				} else {

					// direct input
					main.engine.setTurn(1);
					main.engine.setState(2);
					state = getThinkState();
					drawView();
				}
			}

		} catch (IOException e) {
			errorNet();
		}
	}

	void clickContract1() {

		int contract = main.engine.getContract1();
		int contract2 = main.engine.getContract2();

		// set up contract (1st category)
		DrawBitmap bmpMsg = getDrawMessageContract1(contract);
		initDrawMessage();
		setDrawMessage(bmpMsg, posMsgWidthSmall);
		motionChangeTurn = true;
		motionNextPlayer = main.engine.getTurn();
		// Contract 1 goes on to suit choice in state 15; otherwise contract 2 of 0 fixes the game
		// and tricks begin in state 22, else contract 2 is chosen in state 16.
		if (contract == 1) {
			motionNextState = 15;
		} else {
			if (contract2 == 0) {
				main.engine.setTop();
				motionNextState = 22;
			} else {
				motionNextState = 16;
			}
		}

		if (main.engine.getTurn() == 1
				|| main.context.isReplayMode()) {
			motionMessageInit = true;
			main.engine.setState(1);
			setAnimationMessageWait();
		} else {

			// direct input
			main.engine.setTurn(1);
			main.engine.setState(2);
			state = getThinkState();
			drawView();
		}
	}

	void clickContract1Suit() {

		int suit = main.engine.getTrumpSuit();
		int contract2 = main.engine.getContract2();

		// set up contract (1st suit)
		DrawBitmap bmpMsg = getDrawMessageTrumpSuit(suit);
		initDrawMessage();
		setDrawMessage(bmpMsg, posMsgWidthSmall);
		motionChangeTurn = true;
		motionNextPlayer = main.engine.getTurn();
		if (contract2 == 0) {
			main.engine.setTop();
			motionNextState = 22;
		} else {
			motionNextState = 16;
		}

		if (main.engine.getTurn() == 1
				|| main.context.isReplayMode()) {
			motionMessageInit = true;
			main.engine.setState(1);
			setAnimationMessageWait();
		} else {

			// direct input
			main.engine.setTurn(1);
			main.engine.setState(2);
			state = getThinkState();
			drawView();
		}
	}

	void clickContract2() {

		int contract2 = main.engine.getContract2();

		// set up contract (2nd category)
		DrawBitmap bmpMsg = getDrawMessageContract2(contract2);
		initDrawMessage();
		setDrawMessage(bmpMsg, posMsgWidthSmall);
		motionChangeTurn = true;
		motionNextPlayer = main.engine.getTurn();
		// State 17 happens only when contract 2 is 3 and player 1 is not declaring; it starts the
		// tricks after the ouvert animation.
		if (contract2 == 3
				&& main.engine.getTurn() != 1) {
			motionNextState = 17;
		} else {
			motionNextState = 22;
		}
		main.engine.setTop();

		if (main.engine.getTurn() == 1
				|| main.context.isReplayMode()) {
			motionMessageInit = true;
			main.engine.setState(1);
			setAnimationMessageWait();
		} else {

			// direct input
			main.engine.setTurn(1);
			main.engine.setState(2);
			state = getThinkState();
			drawView();
		}
	}

	void clickOuvert() {

		// animation ouvert
		main.engine.setState(17);
		motionSeq = 0;
		setAnimationOuvert();
	}

	void clickKontra() {

		// kontra
		try {

			// database
			if (checkNetWrite()) {
				netWriteKontra();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", true);
			}

			// kontra
			main.engine.setKontra(true);

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgKontra, posMsgWidthSmall);
			// The caller is remembered so that after the bid winner answers with ok or re, the
			// turn goes back to the player who said kontra.
			motionCallerPlayer = main.engine.getTurn();

			if (main.engine.getBidWinner() != 1
					|| main.context.isReplayMode()) {

				// change state
				motionChangeTurn = true;
				motionNextPlayer = main.engine.getBidWinner();
				motionNextState = 26;
				motionMessageInit = true;

				// animation
				main.engine.setState(1);
				setAnimationMessageWait();

			} else {

				// direct input
				main.engine.setTurn(1);
				main.engine.setState(26);
				state = getThinkState();
				drawView();
			}

		} catch (IOException e) {
			errorNet();
		}
	}

	void clickKontraOk() {

		// kontra ok
		try {

			// database
			if (checkNetWrite()) {
				netWriteKontraOk();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", false);
			}

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgOk, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = motionCallerPlayer;
			motionNextState = 18;
			motionMessageInit = true;

			// animation
			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}
	}

	void clickRekontra() {

		// re-kontra
		try {

			// database
			if (checkNetWrite()) {
				netWriteRekontra();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", true);
			}

			// rekontra
			main.engine.setRekontra(true);

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgRe, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = motionCallerPlayer;
			motionNextState = 18;
			motionMessageInit = true;

			// animation
			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}
	}

	void clickTrickFrame() {
		if (selectedCard != null) {
			if (clickTrickCard(selectedIndex)) {
				initSelectedCard();
			}
		}
	}

	boolean clickTrickCard(int index) {

		try {

			// Code 2 and 3 from enableCardTrick mark a card that may not be played; the state
			// stays the same and false keeps the selection.
			int code = main.engine.enableCardTrick(index);

			// card not playable: warning 1
			if (code == 2) {

				showToast(R.string.str_warning1);

				return false;
			}

			// card not playable: warning 2
			if (code == 3) {

				showToast(R.string.str_warning2);

				return false;
			}

			// network write
			if (checkNetWrite()) {
				netWriteTrick(index);
			}
			if (!main.context.isReplayMode()) {
				// The kontra answer false is logged before the card only when kontra could still
				// have been offered, which keeps the log in step with the replay.
				if (checkKontra()) {
					main.log.data.addData("d:bool", false);
				}
				Card[] hand = main.engine.getHand();
				main.log.data.addData("d:int", hand[index].getKey());
			}

			// set card
			motionSelectedCardIndex = index;

			// animation trick card
			main.engine.setState(19);
			motionSeq = 0;
			setAnimationTrick();

			return true;

		} catch (IOException e) {
			errorNet();

			return false;
		}
	}

	public void clickTrickCheckArrow() {

		// animation trick check
		if (main.settings.getAutoFaceDown() || main.context.isReplayMode()) {
			motionTrickArrowFlg = true;
		}
		main.engine.setState(21);
		motionSeq = 0;
		setAnimationTrickCheck();
	}

	public void clickTrickBegin() {

		// trick begin
		main.engine.setTrick(true);

		// A conceded game skips the tricks; state 25 shows the concede message, then state 23 ends
		// the game.
		if (main.settings.getNetConcede() && main.engine.getConceding()) {

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgConcede, posMsgWidthSmall);
			motionChangeTurn = false;
			motionNextState = 23;
			motionMessageInit = true;

			// animation
			main.engine.setState(25);
			setAnimationMessageWait();

		} else {

			// animation trick begin
			main.engine.setState(22);
			motionSeq = 0;
			setAnimationTrickBegin();
		}
	}

	public void clickTrickEnd1() {

		// animation trick end
		main.engine.setState(23);
		motionSeq = 0;
		setAnimationTrickEnd();
	}

	public void clickTrickEnd2() {

		// dialog score
		main.engine.setState(24);
		main.engine.calcScore();
		// Tournament score is only set once the game end is reached in a tournament; the score is
		// calculated first because it depends on the current game.
		if (main.settings.getNetTournament() && main.engine.checkGameEnd()) {
			main.engine.setTournamentScore();
		}
		main.engine.setGameListData();

		runDialogThread();
	}

	void clickConfirm() {

		// State 22 always starts the tricks; any other target state is set first, then player 1
		// continues through the matching contract or trick step.
		if (motionNextState == 22) {

			// begin tricks
			initDrawMessage();
			setTurn(motionNextPlayer);
			clickTrickBegin();

		} else {

			initDrawMessage();
			main.engine.setState(motionNextState);

			if (motionNextPlayer == 1) {

				if (motionNextState == 14) {
					clickContract1();
				} else if (motionNextState == 15) {
					clickContract1Suit();
				} else if (motionNextState == 16) {
					clickContract2();
				} else if (motionNextState == 17) {
					clickTrickBegin();
				}

			} else {

				// turn
				if (motionChangeTurn) {
					setTurn(motionNextPlayer);
					state = getThinkState();
				}
				drawView();
			}
		}
	}

	void clickGameShortcutBegin() {

		// animation game shortcut
		main.engine.setState(27);
		motionSeq = 0;
		setAnimationGameShortcutBegin();
	}

	void clickGameShortcutEnd() {

		// animation game shortcut
		main.engine.setState(28);
		motionSeq = 0;
		setAnimationGameShortcutEnd();
	}

	void clickScore() {

		showScore();
	}

	boolean checkKontra() {

		// check kontra
		return main.settings.getNetKontra() && !main.engine.getKontra()
				&& !main.engine.getRamsch()
				&& main.engine.getBidWinner() != main.engine.getTurn()
				&& main.engine.getHandCount() == 10;
	}

	public boolean checkExchangeCard() {

		// check state
		int state = main.engine.getState();
		// States -1, 0, 3 and 12, and player 1's own trick animation in state 19, block hand
		// rearranging.
		if (state == -1 || state == 3
				|| state == 0 || state == 12
				|| (main.engine.getTurn() == 1 && state == 19)) {
			return false;
		}

		return true;
	}

	public boolean clickExchangeCard(int x, int y) {

		// auto sort type
		if (main.settings.getAutoSort() != 5) {
			return false;
		}

		// check exchange card
		if (!checkExchangeCard()) {
			return false;
		}

		// Hand areas are searched from the last to the first so the card drawn on top of an
		// overlap wins.
		for (int i = bmpAreaHandS.length - 1; i >= 0; i--) {
			if (bmpAreaHandS[i].containsPos(x, y)) {

				// check card
				Card[] hand = main.engine.layout.handS;
				if (hand[i] == null) {
					continue;
				}

				// click hand
				if (selectedCard != null && selectedIndex != i) {
					// exchange card
					synchronized (main.getHolder()) {
						exchangeHandCard(hand, selectedCard, selectedIndex, i);

						initSelectedCard();

						forceDrawView();
					}
				} else {
					clickHand(i);
				}

				return true;
			}
		}

		return false;
	}

	public boolean checkEventDragMove() {

		// player game
		if (main.context.isReplayMode()) {
			return false;
		}

		// control type
		if (main.settings.getControl() != 2) {
			return false;
		}

		// game state
		int state = main.engine.getState();
		// Dragging is blocked in the same states as card exchange, but still allowed during state
		// 19.
		if (state == -1 || state == 3
				|| state == 0 || state == 12) {
			return false;
		}

		return true;
	}
}
