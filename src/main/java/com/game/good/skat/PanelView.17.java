package com.game.good.skat;

public class PanelView extends GeneralPanelView {

	DrawBitmap[] bmpAreaSkat = new DrawBitmap[2];
	DrawBitmap[] bmpAreaHandS = new DrawBitmap[10];

	DrawBitmap bmpAreaWaste;

	int motionTimeWaitTrick;
	boolean motionTrickArrowFlg;
	boolean motionCardCheckFlg;
	int motionSelectedCardIndex;

	int motionSeq;

	/**
	 * Maps a deal order from 1 to 4 to a player number; any other value gives -1.
	 */
	int getAnimationDealPlayer(int ord) {
		switch (ord) {
		case 1:
			return 0;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		default:
			return -1;
		}
	}

	/**
	 * Players 2 and 4 sit at the sides, so their cards are turned 90 degrees one way or the other;
	 * everyone else gets 0.
	 */
	int getAngle(int player) {
		switch (player) {
		case 2:
			return 90;
		case 4:
			return -90;
		default:
			return 0;
		}
	}

	void initLanguage() {
	}

	void exitAnimationTrick1() {
		
		if (motionSeq == 0) {

			int player = 1;
			
			main.soundManager.play(1);
			CardLayout cl = main.engine.getCardLayout();
			// The chosen card is moved from handS to the single card slot cardS, and the hand slot
			// is left empty.
			cl.cardS = cl.handS[motionSelectedCardIndex];
			cl.handS[motionSelectedCardIndex] = null;

			initDrawMessage();
			
			if (!main.engine.isTrickEnd()) {
				
				// A lead player of 0 means none is recorded yet, so the first card played in a
				// trick fixes the leader.
				if (main.engine.getLeadPlayer() == 0)
					main.engine.setLeadPlayer(main.engine.getTurn());
				
				changeTurn();

				main.engine.setState(18);
				
			} else {

				main.engine.checkTrick();
				
				// With auto face-down the trick is collected at once and this method returns
				// without the state change and redraw below.
				if (main.settings.getAutoFaceDown()) {
					
					clickTrickCheckArrow();
					return;
					
				} else {
					
					main.engine.setTurn(player);
					main.engine.setState(20);
					
				}
			}

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();
			
			return;
			
		} else {
		
			setAnimationTrick1();
			
		}
	}

	void setAnimationTrick2() {

		if (motionSeq == 0) {

			int player = main.engine.getTurn();

			Card[] hand = main.engine.getHand(player);
			int numOfCards = main.engine.getCardCount(hand);
			Card card = hand[motionSelectedCardIndex];

			DrawBitmap bmpOrg = getBitmapAreaHandByOrder(
					player,
					main.engine.getCardOrderByIndex(hand, motionSelectedCardIndex),
					numOfCards
				);
			
			DrawBitmap bmpDst = getBitmapAreaCard(player);
			
			float angle = getAngle(player);

			// A reversed card has to be turned face up while it travels to the trick area, so the
			// flip variant is chosen and the exit step must clear the reverse flag.
			motionCardCheckFlg = card.getReverse();

			// With no cards counted in the hand, only the played card moves and no other hand
			// cards are re-laid.
			if (numOfCards == 0) {

				if (motionCardCheckFlg) {

					setMotionFlipAndMove(
						card, bmpOrg, bmpDst, 2, true, angle, angle
					);
					
					anmManager.init(6, 10);

				} else {

					setMotionMove(
						card, bmpOrg, bmpDst, 2, true, angle, angle
					);
					
					anmManager.init(6, 5);

				}

			} else {

				// Arrays are sized one short because the played card is excluded; the remaining
				// cards slide to their places in the smaller layout.
				Card[] target = new Card[numOfCards - 1];
				DrawBitmap[] bmpOrg2 = new DrawBitmap[numOfCards - 1];
				DrawBitmap[] bmpDst2 = new DrawBitmap[numOfCards - 1];

				int i = 0;
				int j = 0;
				int n = 0;
				// j is the array index in the hand, n the position among the cards held
				for (Card c : hand) {
					if (c != null) {
						if (motionSelectedCardIndex == j) {
							n++;
						} else {
							target[i] = c;
							bmpOrg2[i] = getBitmapAreaHandByOrder(player, n, numOfCards);
							bmpDst2[i] = getBitmapAreaHandByOrder(player, i, numOfCards - 1);
							n++;
							i++;
						}
					}
					j++;
				}

				if (motionCardCheckFlg) {

					setMotionPlayCardFlip(
						card, bmpOrg, bmpDst, 2, true, angle, angle,
						target, bmpOrg2, bmpDst2, true, angle
					);
					
					anmManager.init(6, 14);

				} else {

					setMotionPlayCard(
						card, bmpOrg, bmpDst, 2, true, angle, angle,
						target, bmpOrg2, bmpDst2, true, angle
					);

					anmManager.init(6, 13);

				}
			}

		} else if (motionSeq == 1) {
			anmManager.init(6, 0);
		}

		startAnimation();
	}

	void exitAnimationTrick2() {

		if (motionSeq == 0) {

			int player = main.engine.getTurn();

			main.soundManager.play(1);
			// The hand slot is cleared only after the move has finished, so the hand is still laid
			// out with the card present while it animates.
			main.engine.getHand(player)[motionSelectedCardIndex] = null;

			// The card comes from whichever motion setAnimationTrick2 started, so this branch must
			// match the motionCardCheckFlg it set there.
			if (motionCardCheckFlg) {
				main.engine.setTrickCard(player, mFlipAndMove.card);
				mFlipAndMove.card.setReverse(false);
			} else {
				main.engine.setTrickCard(player, mMove.card);
			}

			// Step 1 runs a second, zero-length animation (anmManager.init(6, 0)) before the trick
			// result is evaluated.
			motionSeq++;

		} else if (motionSeq == 1) {

			initDrawMessage();
			
			if (!main.engine.isTrickEnd()) {
				
				if (main.engine.getLeadPlayer() == 0)
					main.engine.setLeadPlayer(main.engine.getTurn());
				
				changeTurn();
				
				main.engine.setState(18);
				
			} else {
				
				main.engine.checkTrick();
				
				if (main.settings.getAutoFaceDown()) {
					
					clickTrickCheckArrow();
					return;
					
				} else {
					
					main.engine.setTurn(1);
					main.engine.setState(20);
					
				}
			}

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();
			return;

		}

		setAnimationTrick2();
	}

	void setAnimationTrickCheck() {

		if (motionSeq == 0) {

			if (!main.context.isReplayMode())
				brainMemory();

			if (!main.settings.getAutoFaceDown() && !main.context.isReplayMode()) {

				anmManager.init(7, 0);

			} else {

				drawView();

				initMotionTime();
				setMotionWait(motionTimeWaitTrick);

				anmManager.init(7, 4);

			}

		} else if (motionSeq == 1) {

			main.soundManager.play(2);
			
			Card[] c = new Card[3];
			DrawBitmap[] bmpOrg = new DrawBitmap[3];
			DrawBitmap[] bmpDst = new DrawBitmap[3];
			boolean[] flag = new boolean[3];
			float[] angle1 = new float[3];
			float[] angle2 = new float[3];
			int[] i = new int[3];

			int trickWinner = main.engine.getTrickWinner();

			// the trick winner's card is moved last
			i[0] = main.engine.getNextPlayer(trickWinner);
			i[1] = main.engine.getNextPlayer(i[0]);
			i[2] = trickWinner;

			// Tricks taken by a defender outside Ramsch go to the shared waste area upright;
			// tricks of the bid winner, or any trick in Ramsch, go to that player's own waste
			// turned to their angle.
			if (trickWinner != main.engine.getBidWinner() && !main.engine.getRamsch()) {
				for (int j = 0; j < i.length; j++) {
					c[j] = main.engine.getTrickCard(i[j]);
					bmpOrg[j] = getBitmapAreaCard(i[j]);
					bmpDst[j] = bmpAreaWaste;
					flag[j] = getRotation(i[j]);
					angle1[j] = getAngle(i[j]);
					angle2[j] = 0;
				}
			} else {
				for (int j = 0; j < i.length; j++) {
					c[j] = main.engine.getTrickCard(i[j]);
					bmpOrg[j] = getBitmapAreaCard(i[j]);
					bmpDst[j] = getBitmapAreaWaste(trickWinner);
					flag[j] = true;
					angle1[j] = getAngle(i[j]);
					angle2[j] = getAngle(trickWinner);
				}
			}

			// Trick cards are cleared from the engine before the move starts; the moving cards are
			// held only by mMoveAll from here on.
			main.engine.initTrickCard();

			setMotionMoveAll(
				c, bmpOrg, bmpDst, 0, flag, angle1, angle2
			);

			anmManager.init(7, 6);

		} else if (motionSeq == 2) {

			Card[] c = new Card[3];
			DrawBitmap[] bmpDst = new DrawBitmap[3];
			boolean[] flag = new boolean[3];
			float[] angle1 = new float[3];
			float[] angle2 = new float[3];

			int trickWinner = main.engine.getTrickWinner();

			for (int i = 0; i < 3; i++) {
				c[i] = mMoveAll.card[i];
				// This repeats the destination rule of step 1 so the flip happens where the move
				// ended.
				if (trickWinner != main.engine.getBidWinner() && !main.engine.getRamsch()) {
					bmpDst[i] = bmpAreaWaste;
					flag[i] = false;
					angle1[i] = 0;
					angle2[i] = 0;
				} else {
					bmpDst[i] = getBitmapAreaWaste(trickWinner);
					flag[i] = getRotation(trickWinner);
					angle1[i] = getAngle(trickWinner);
					angle2[i] = angle1[i];
				}
			}

			setMotionFlipAll(c, bmpDst, 0, flag, angle1, angle2);
			anmManager.init(7, 3);
		}

		startAnimation();
	}

	void exitAnimationTrickCheck() {

		if (motionSeq == 0) {

			motionTrickArrowFlg = false;
			motionSeq++;

		} else if (motionSeq == 1) {

			motionSeq++;

		} else if (motionSeq == 2) {

			CardLayout cl = main.engine.getCardLayout();

			for (int i = 0; i < mFlipAll.card.length; i++) {
				mFlipAll.card[i].setReverse(true);
			}

			int trickWinner = main.engine.getTrickWinner();

			CardPile cp = main.engine.getWaste(trickWinner);

			cp.pushCard(mFlipAll.card[0]);
			cp.pushCard(mFlipAll.card[1]);
			cp.pushCard(mFlipAll.card[2]);

			// Only tricks won by someone other than the bid winner are also pushed to the shared
			// layout waste; every trick still goes to the winner's own pile.
			if (trickWinner != main.engine.getBidWinner()) {
				cl.waste.pushCard(mFlipAll.card[0]);
				cl.waste.pushCard(mFlipAll.card[1]);
				cl.waste.pushCard(mFlipAll.card[2]);
			}

			// When the last trick has been taken, play goes to the end sequence and no new trick
			// is set up.
			if (main.engine.checkTrickEnd()) {
				nextState = -1;
				state = 0;
				anmManager.stop();
				initMotionLayout();
				drawView();
				clickTrickEnd1();
				return;
			}

			// A shortcut is offered only when the setting allows it and the engine reports a
			// non-zero result for the trick winner.
			if (
				main.settings.getNetGameShortcut()
				&& main.engine.checkGameShortcut(trickWinner) != 0
			) {
				clickGameShortcutBegin();
				return;
			}

			setTurn(trickWinner);
			main.engine.initTrick();
			main.engine.setState(18);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();
			return;

		}

		setAnimationTrickCheck();
	}

	void setAnimationTrickBegin() {

		if (motionSeq == 0) {

			CardLayout cl = main.engine.getCardLayout();

			// An auto-sort value of 5 skips sorting, so no move is animated and handS keeps its
			// current order.
			if (main.settings.getAutoSort() != 5) {

				int length = cl.handS.length;
				Card[] c = main.engine.getSortedHandS(true);
				DrawBitmap[] bmpOrg = new DrawBitmap[length];
				DrawBitmap[] bmpDst = new DrawBitmap[length];

				for (int i = 0; i < c.length; i++) {

					bmpDst[i] = bmpAreaHandS[i];

					// Each sorted card's start slot is found by matching keys with handS; a card
					// with no match leaves its bmpOrg entry null.
					for (int j = 0; j < cl.handS.length; j++) {

						if (cl.handS[j] != null
							&& c[i].getKey() == cl.handS[j].getKey()) {
							bmpOrg[i] = bmpAreaHandS[j];
						}
					}
				}

				// handS is cleared while the cards are moving so they are not drawn twice;
				// exitAnimationTrickBegin puts them back in sorted order.
				for (int i = 0; i < cl.handS.length; i++) {
					cl.handS[i] = null;
				}

				setMotionMoveAll(c, bmpOrg, bmpDst);
				anmManager.init(8, 6);
				
			} else {
				anmManager.init(8, 0);
			}
		}

		startAnimation();
	}

	void exitAnimationTrickBegin() {

		if (motionSeq == 0) {

			CardLayout cl = main.engine.getCardLayout();

			if (main.settings.getAutoSort() != 5) {
				// The restore depends on mMoveAll still holding the sorted cards from
				// setAnimationTrickBegin.
				for (int i = 0; i < mMoveAll.card.length; i++) {
					cl.handS[i] = mMoveAll.card[i];
				}
			}

			setTurn(main.engine.getForehand());
			main.engine.setState(18);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();
			return;

		} else {

			setAnimationTrickBegin();
		}
	}

	void setAnimationTrickEnd() {

		if (motionSeq ==0) {

			setMotionFlipAll(main.engine.getCardLayout().skat, bmpAreaSkat, 2);
			anmManager.init(9, 3);
			main.soundManager.play(2);

		}

		startAnimation();
	}

	void exitAnimationTrickEnd() {

		if (motionSeq == 0) {

			CardLayout cl = main.engine.getCardLayout();

			for (int i = 0; i < cl.skat.length; i++) {
				cl.skat[i].setReverse(false);
			}

			anmManager.stop();
			initMotionLayout();
			drawView();

			nextState = -1;
			state = 0;
			clickTrickEnd2();
			return;

		} else {

			setAnimationTrickEnd();

		}
	}

	void setAnimationOuvert() {

		if (motionSeq == 0) {

			int player = main.engine.getTurn();

			// Player 1 has no flip animation here; only other players' hands are sorted and turned
			// face up.
			if (player == 1) {

				anmManager.init(10, 0);

			} else {

				main.soundManager.play(2);
				
				main.engine.sortHand(player);

				Card[] c = main.engine.getHand(player);
				Card[] target = new Card[10];
				DrawBitmap[] bmpOrg = new DrawBitmap[10];
				boolean[] flag = new boolean[10];
				float[] angle1 = new float[10];
				float[] angle2 = new float[10];

				DrawBitmap[] bmp = getBitmapAreaHand(player);

				// This assumes a full hand of 10 cards, which holds when the open hand is shown
				// before the first trick.
				for (int i = 0; i < 10; i++) {
					target[i] = c[i];
					bmpOrg[i] = bmp[i];
					flag[i] = getRotation(player);
					angle1[i] = getAngle(player);
					angle2[i] = angle1[i];
				}

				setMotionFlipAll(target, bmpOrg, 2, flag, angle1, angle2);
				anmManager.init(10, 3);
			}
		}

		startAnimation();
	}

	void exitAnimationOuvert() {

		if (motionSeq == 0) {

			if (main.engine.getTurn() != 1) {
				for (int i = 0; i < mFlipAll.card.length; i++) {
					mFlipAll.card[i].setReverse(false);
				}
			}

			main.engine.setState(22);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			clickTrickBegin();
			return;

		} else {

			setAnimationOuvert();

		}
	}

	void setAnimationGameShortcutBegin() {

		if (motionSeq == 0) {

			main.soundManager.play(2);
			
			Card[] c = main.engine.getOpponentCard(1);

			// Reversed cards are counted first so the arrays are sized to exactly the cards that
			// will be flipped.
			int num = 0;
			for (int i = 0; i < c.length; i++) {
				if (c[i].getReverse())
					num++;
			}

			Card[] target = new Card[num];
			DrawBitmap[] bmpOrg = new DrawBitmap[num];
			boolean[] flag = new boolean[num];
			float[] angle1 = new float[num];
			float[] angle2 = new float[num];

			int count1 = 0;

			int[] activePlayerList = main.engine.getActivePlayerList();

			for (int i = 0; i < activePlayerList.length; i++) {

				if (activePlayerList[i] != 1) {

					main.engine.sortHand(activePlayerList[i]);

					c = main.engine.getHand(activePlayerList[i]);

					// count2 counts only this player's face-down cards, so it gives the layout
					// position used by getBitmapAreaHandByOrder.
					int count2 = 0;
					int numOfCards = main.engine.getCardCount(c);

					for (int j = 0; j < c.length; j++) {

						// Reversed cards of every player except player 1 are collected into one
						// list, in the same order as they were counted.
						if (c[j] != null && c[j].getReverse()) {

							target[count1] = c[j];
							bmpOrg[count1] = getBitmapAreaHandByOrder(activePlayerList[i], count2, numOfCards);
							flag[count1] = getRotation(activePlayerList[i]);
							angle1[count1] = getAngle(activePlayerList[i]);
							angle2[count1] = angle1[count1];

							count1++;
							count2++;
						}
					}
				}
			}

			setMotionFlipAll(target, bmpOrg, 2, flag, angle1, angle2);
			anmManager.init(11, 3);
		}

		startAnimation();
	}

	void exitAnimationGameShortcutBegin() {

		if (motionSeq == 0) {

			for (int i = 0; i < mFlipAll.card.length; i++) {
				mFlipAll.card[i].setReverse(false);
			}

			setTurn(1);
			main.engine.setState(29);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();
			return;

		} else {

			setAnimationGameShortcutBegin();

		}
	}

	void setAnimationGameShortcutEnd() {

		if (motionSeq == 0) {

			main.soundManager.play(2);
			
			int trickWinner = main.engine.getTrickWinner();
			
			// The total has to match the number of non-null hand cards gathered below, or the
			// arrays go out of step.
			int total = main.engine.getAllHandCount();
			
			Card[] target = new Card[total];
			DrawBitmap[] bmpOrg = new DrawBitmap[total];
			DrawBitmap[] bmpDst = new DrawBitmap[total];
			boolean[] flag = new boolean[total];
			float[] angle1 = new float[total];
			float[] angle2 = new float[total];

			DrawBitmap bmpDefault;
			int angleDefault;

			// All cards still in hands end up with the trick winner: on their own waste if that is
			// the bid winner, otherwise on the shared waste.
			if (trickWinner == main.engine.getBidWinner()) {
				bmpDefault = getBitmapAreaWaste(trickWinner);
				angleDefault = getAngle(trickWinner);
			} else {
				bmpDefault = bmpAreaWaste;
				angleDefault = 0;
			}

			int count = 0;
			int[] activePlayerList = main.engine.getActivePlayerList();
			for (int i = 0; i < activePlayerList.length; i++) {

				Card[] c = main.engine.getHand(activePlayerList[i]);

				DrawBitmap[] bmp = getBitmapAreaHand(activePlayerList[i]);

				for (int j = 0; j < c.length; j++) {

					if (c[j] != null) {

						target[count] = c[j];
						bmpOrg[count] = bmp[j];
						bmpDst[count] = bmpDefault;
						flag[count] = true;
						angle1[count] = getAngle(activePlayerList[i]);
						angle2[count] = angleDefault;

						count++;
					}
				}
			}

			setMotionMoveAll(
				target, bmpOrg, bmpDst, 2, flag, angle1, angle2
			);

			anmManager.init(12, 6);

		} else if (motionSeq == 1) {

			int trickWinner = main.engine.getTrickWinner();

			Card[] target = new Card[mMoveAll.card.length];
			DrawBitmap[] bmpDst = new DrawBitmap[target.length];
			boolean[] flag = new boolean[target.length];
			float[] angle1 = new float[target.length];
			float[] angle2 = new float[target.length];

			DrawBitmap bmpDefault;
			boolean flagDefault;
			int angleDefault;

			if (trickWinner == main.engine.getBidWinner()) {
				bmpDefault = getBitmapAreaWaste(trickWinner);
				flagDefault = getRotation(trickWinner);
				angleDefault = getAngle(trickWinner);
			} else {
				bmpDefault = bmpAreaWaste;
				flagDefault = false;
				angleDefault = 0;
			}

			int count = 0;
			for (int i = 0; i < mMoveAll.card.length; i++) {
				target[count] = mMoveAll.card[i];
				bmpDst[count] = bmpDefault;
				flag[count] = flagDefault;
				angle1[count] = angleDefault;
				angle2[count] = angle1[count];
				count++;
			}

			setMotionFlipAll(target, bmpDst, 0, flag, angle1, angle2);
			anmManager.init(12, 3);

		}

		startAnimation();
	}

	void exitAnimationGameShortcutEnd() {

		if (motionSeq == 0) {

			int[] activePlayerList = main.engine.getActivePlayerList();
			for (int i = 0; i < activePlayerList.length; i++) {
				Card[] c = main.engine.getHand(activePlayerList[i]);
				// Hands are emptied only after the move, while the cards themselves live on in
				// mMoveAll and then mFlipAll.
				for (int j = 0; j < c.length; j++) {
					c[j] = null;
				}
			}

			motionSeq++;

		} else if (motionSeq == 1) {

			CardLayout cl = main.engine.getCardLayout();
			int trickWinner = main.engine.getTrickWinner();
			CardPile cp = main.engine.getWaste(trickWinner);

			Card[] c = mFlipAll.card;
			for (int i = 0; i < c.length; i++) {
				c[i].setReverse(true);
				cp.pushCard(c[i]);
				// As with a normal trick, only cards taken by a player other than the bid winner
				// also go to the shared layout waste.
				if (trickWinner != main.engine.getBidWinner()) {
					cl.waste.pushCard(c[i]);
				}
			}

			nextState = -1;
			state = 0;
			anmManager.stop();
			initMotionLayout();
			drawView();
			clickTrickEnd1();
			return;

		}

		setAnimationGameShortcutEnd();
	}
}
