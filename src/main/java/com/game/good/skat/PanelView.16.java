package com.game.good.skat;

public class PanelView extends GeneralPanelView {
	/** 自分が出すカードの位置情報 */
	DrawBitmap bmpAreaCardS;
	/** 選択した自分の手札のインデックス */
	int motionSelectedCardIndex;
	/** 選択したスカートのインデックス（スカート交換用） */
	int motionSelectedCardIndex2;
	/** モーションシーケンス */
	int motionSeq;
	/** スカートの位置情報 */
	DrawBitmap[] bmpAreaSkat = new DrawBitmap[2];
	/** 自分が取ったスカートの位置情報 */
	DrawBitmap[] bmpAreaSkatS = new DrawBitmap[2];
	/** 自分の手札の位置情報 */
	DrawBitmap[] bmpAreaHandS = new DrawBitmap[10];

	/** 「配る」アニメーション */
	void setAnimationDeal() {
		// Dealing runs as a chain of phases: 0 deals, 1 flips the own hand, 2 sorts it, 3 only
		// waits. Each exit handler advances motionSeq and calls this method again, so the
		// numbering must match exitAnimationDeal.
		if (motionSeq == 0) {
			// 準備
			initDeal();

			// レイアウトを取得
			CardLayout layout = main.engine.getCardLayout();

			// アニメーションカードを設定
			Card[] animationCard = new Card[32];
			DrawBitmap[] src = new DrawBitmap[32];
			DrawBitmap[] dest = new DrawBitmap[32];
			boolean[] rotate = new boolean[32];
			float[] startAngle = new float[32];
			float[] endAngle = new float[32];
			int[] hand = new int[32];

			// 手札の配置情報
			int[] dealS = { 2, 3, 4 };
			int[] anmDealS = new int[3];
			int[] xDealS = new int[3];
			int[] yDealS = new int[3];
			int[] oDealS = new int[3];
			boolean[] rotateDealS = new boolean[3];
			float[] angleDealS = new float[3];

			// カードを何回に分けて何枚ずつ配るか
			int[] deal = { 3, 3, 3, 2, 4, 4, 4, 3, 3, 3 };
			int[] p = { 1, 2, 3, 0, 1, 2, 3, 1, 2, 3 };
			int[] p1 = { 0, 0, 0 };
			int index = 0;
			DrawBitmap areaPile = getBitmapAreaPile();
			for (int i = 0; i < 10; i++) {
				int player = 0;
				if (p[i] > 0) {
					// Order 0 skips the lookup and leaves player 0, which the branches below treat
					// as the skat.
					player = main.engine.getPlayerByOrder(p[i]);
				}

				for (int j = 0; j < deal[i]; j++) {
					int n = 0;

					// アニメーションカード
					animationCard[index] = layout.pile.popCard();
					src[index] = areaPile;

					// カードが移動する先
					if (p[i] > 0) {
						// p1 counts cards already given to each order position, so n is the next
						// free hand slot, 0..9. For example, the second packet of 4 for order 1
						// fills slots 3..6.
						n = p1[p[i] - 1];
						p1[p[i] - 1]++;
					}
					// スカート
					if (player == 0) {
						// Only the skat round has order 0, and it deals 2 cards, so j stays 0..1
						// and fits bmpAreaSkat.
						dest[index] = bmpAreaSkat[j];
						// 自分
					} else if (player == 1) {
						dest[index] = getBitmapAreaDealS(n);
						// 自分以外
					} else {
						dest[index] = getBitmapAreaDeal(player);
					}

					hand[index] = getAnimationDealPlayer(player);
					rotate[index] = false;
					startAngle[index] = 0.0f;
					endAngle[index] = 0.0f;

					index++;
				}
			}
			// 手札の位置情報
			for (int i = 0; i < 3; i++) {
				int j = dealS[i];
				anmDealS[i] = getAnimationDealPlayer(j);
				DrawBitmap a1 = getBitmapAreaHandByOrder(j, 0, 1);
				xDealS[i] = a1.getPosX();
				yDealS[i] = a1.getPosY();
				oDealS[i] = getHandMargin(j);
				rotateDealS[i] = getRotation(j);
				angleDealS[i] = getAngle(j);
			}

			// アニメーション設定
			setMotionDeal(animationCard, src, dest, hand, anmDealS, xDealS, yDealS,
					oDealS, rotateDealS, angleDealS, 0, rotate, startAngle,
					endAngle);
			anmManager.init(2, 1);
			main.soundManager.play(2, getSoundDealLoopCount());
			
			// リプレイ中で一時停止中なら音を止める
			if(main.context.isReplayMode() && replayStopFlg) {
				main.soundManager.pause();
			}

		} else if (motionSeq == 1) {
			// 自分の手札をめくる
			CardLayout layout = main.engine.getCardLayout();
			int d = layout.handS.length;
			Card[] animationCard = new Card[d];
			DrawBitmap[] dest = new DrawBitmap[d];
			for (int i = 0; i < d; i++) {
				animationCard[i] = layout.handS[i];
				dest[i] = getBitmapAreaDealS(i);
			}
			setMotionFlipAll(animationCard, dest, 2);
			anmManager.init(2, 3);

		} else if (motionSeq == 2) {
			// 自分の手札をソート
			CardLayout layout = main.engine.getCardLayout();
			int d = layout.handS.length;
			Card[] animationCard = main.engine.getSortedHandS(true);
			DrawBitmap[] src = new DrawBitmap[d];
			DrawBitmap[] dest = new DrawBitmap[d];
			for (int i = 0; i < animationCard.length; i++) {
				dest[i] = bmpAreaHandS[i];
				for (int j = 0; j < layout.handS.length; j++) {
					// The source slot is found by matching card keys between the sorted and the
					// current hand. A card that matches no slot keeps a null src.
					if (layout.handS[j] != null
							&& animationCard[i].getKey() == layout.handS[j].getKey()) {
						src[i] = bmpAreaHandS[j];
					}
				}
			}
			// The hand is cleared while the move runs so the cards are not drawn both in place and
			// in motion. The exit handler writes mMoveAll.card back in sorted order.
			for (int i = 0; i < layout.handS.length; i++) {
				layout.handS[i] = null;
			}
			setMotionMoveAll(animationCard, src, dest);
			anmManager.init(2, 6);

		} else if (motionSeq == 3) {
			// なにもしない
			anmManager.init(2, 0);
		}
		startAnimation();
	}

	/** 「配る」アニメーション 後処理 */
	void exitAnimationDeal() {
		if (motionSeq == 0) {
			// レイアウトを取得
			CardLayout layout = main.engine.getCardLayout();

			// カードを何回に分けて何枚ずつ配るか
			int[] deal = { 3, 3, 3, 2, 4, 4, 4, 3, 3, 3 };
			int[] p = { 1, 2, 3, 0, 1, 2, 3, 1, 2, 3 };
			int[] p1 = { 0, 0, 0 };
			int index = 0;
			for (int i = 0; i < 10; i++) {
				int player = 0;
				if (p[i] > 0) {
					player = main.engine.getPlayerByOrder(p[i]);
				}
				for (int j = 0; j < deal[i]; j++) {

					// カードが移動する先
					int e = 0;
					if (p[i] > 0) {
						// Post-increment hands out the same slot sequence as p1 in
						// setAnimationDeal, so the cards land where they were animated to.
						e = p1[p[i] - 1] ++;
					}
					if (player == 0) {
						layout.skat[j] = mDeal.card[index];
					} else {
						main.engine.getHand(player)[e] = mDeal.card[index];
					}

					index++;
				}

			}

			// 自分がプレイ中なら手札をめくる
			if (main.engine.isActivePlayer(1)) {
				motionSeq ++;
			} else {
				motionSeq = 3;
			}

		} else if (motionSeq == 1) {
			// 自分の手札をめくる
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < layout.handS.length; i++) {
				if (layout.handS[i] != null) {
					layout.handS[i].setReverse(false);
				}
			}

			motionSeq ++;

		} else if (motionSeq == 2) {
			// 自分の手札をソート
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < mMoveAll.card.length; i++) {
				layout.handS[i] = mMoveAll.card[i];
			}

			motionSeq ++;

		} else if (motionSeq == 3) {
			// ゲーム処理の続き
			setTurn(main.engine.getMiddlehand());
			main.engine.setState(4);
			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			return;
		}
		// Re-entering setAnimationDeal starts the phase that motionSeq now names.
		setAnimationDeal();
	}

	/**************************************************************************
	 * 「スカート」アニメーション
	 **************************************************************************/
	/** 「スカート」アニメーション */
	void setAnimationSkat() {
		// 1: 自分
		if (main.engine.getTurn() == 1) {
			setAnimationSkat1();
		} else {
			setAnimationSkat2();
		}
	}

	/** 「スカート」アニメーション後処理 */
	void exitAnimationSkat() {
		if (main.engine.getTurn() == 1) {
			exitAnimationSkat1();
		} else {
			exitAnimationSkat2();
		}
	}

	/** 「スカート」アニメーション（自分） */
	void setAnimationSkat1() {
		if (motionSeq == 0) {
			// 横画面ではカードを移動しない
			if (main.getOrientation() == 2) {
				anmManager.init(3, 0);
				startAnimation();
				return;
			}
			// スカートのカードを移動
			CardLayout layout = main.engine.getCardLayout();
			Card[] animationCard = new Card[2];
			DrawBitmap[] src = new DrawBitmap[2];
			DrawBitmap[] dest = new DrawBitmap[2];
			for (int i = 0; i < 2; i++) {
				animationCard[i] = layout.skat[i];
				src[i] = bmpAreaSkat[i];
				dest[i] = bmpAreaSkatS[i];
			}
			setMotionMoveAll(animationCard, src, dest, 2);
			anmManager.init(3, 6);
			main.soundManager.play(2);

		} else if (motionSeq == 1) {
			// スカートをめくる
			CardLayout layout = main.engine.getCardLayout();
			Card[] animationCard = layout.skatS;
			DrawBitmap[] dest = bmpAreaSkatS;
			setMotionFlipAll(animationCard, dest, 2);
			anmManager.init(3, 3);
		}
		startAnimation();
	}

	/** 「スカート」アニメーション後処理（自分） */
	void exitAnimationSkat1() {
		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < layout.skat.length; i++) {
				// This copies up to skat.length entries, so skatS must be at least as long as
				// skat.
				layout.skatS[i] = layout.skat[i];
				layout.skat[i] = null;
			}

			motionSeq += 1;

		} else if (motionSeq == 1) {
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < layout.skatS.length; i++) {
				// skatS entries are dereferenced without a null check, so both skat cards must be
				// present here.
				layout.skatS[i].setReverse(false);
			}
			main.engine.setState(11);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			return;
		}
		setAnimationSkat1();
	}

	/** 「スカート」アニメーション（自分以外） */
	void setAnimationSkat2() {

		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			int turn = main.engine.getTurn();

			// スカートのカードを移動
			Card[] animationCard = new Card[2];
			DrawBitmap[] src = new DrawBitmap[2];
			DrawBitmap[] dest = new DrawBitmap[2];
			boolean[] rotate = new boolean[2];
			float[] startAngle = new float[2];
			float[] endAngle = new float[2];
			DrawBitmap[] bmpAreaSkat2 = getBitmapAreaSkat(turn);
			for (int i = 0; i < layout.skat.length; i++) {
				animationCard[i] = layout.skat[i];
				src[i] = bmpAreaSkat[i];
				rotate[i] = getRotation(turn);
				startAngle[i] = 0.0f;
				dest[i] = bmpAreaSkat2[i];
				endAngle[i] = getAngle(turn);
				// The skat slots are cleared before the move starts; the cards come back through
				// mMoveAllTypeC.card in the exit handler.
				layout.skat[i] = null;

			}
			setMotionMoveAllTypeC(animationCard, src, dest, 0, rotate,
					startAngle, endAngle);
			anmManager.init(3, 8);
			main.soundManager.play(2);

		} else if (motionSeq == 1) {
			anmManager.init(3, 0);
		}
		startAnimation();
	}

	/** 「スカート」アニメーション後処理（自分以外） */
	void exitAnimationSkat2() {
		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			int turn = main.engine.getTurn();
			for (int i = 0; i < layout.skat.length; i++) {
				main.engine.getSkatCard(turn)[i] = mMoveAllTypeC.card[i];
			}

			motionSeq += 1;

		} else if (motionSeq == 1) {
			main.engine.setState(11);
			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			return;
		}
		setAnimationSkat2();
	}

	/**************************************************************************
	 * 「スカート交換」アニメーション
	 **************************************************************************/
	/** 「スカート交換」アニメーション */
	void setAnimationSkatExchange() {
		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			// With control mode 2, the cards are swapped in the layout at once and only the skat
			// card is animated into the hand. The exit handler then skips the swap and only
			// advances.
			if(main.settings.getControl() == 2){
				// スカートのカード1枚を手札へ移動
				Card c = layout.skatS[motionSelectedCardIndex2];
				DrawBitmap a_skat = bmpAreaSkatS[motionSelectedCardIndex2];
				DrawBitmap a_hand = bmpAreaHandS[motionSelectedCardIndex];
				layout.skatS[motionSelectedCardIndex2] = layout.handS[motionSelectedCardIndex];
				layout.handS[motionSelectedCardIndex] = c;
				setMotionMove(c, a_skat, a_hand, 2);
				anmManager.init(4, 5);
				main.soundManager.play(1);
			} else {
				// スカートのカードと手札のカードを入れ替え
				Card[] animationCard = new Card[2];
				DrawBitmap[] src = new DrawBitmap[2];
				DrawBitmap[] dest = new DrawBitmap[2];
				animationCard[0] = layout.skatS[motionSelectedCardIndex2];
				animationCard[1] = layout.handS[motionSelectedCardIndex];
				src[0] = bmpAreaSkatS[motionSelectedCardIndex2];
				src[1] = bmpAreaHandS[motionSelectedCardIndex];
				dest[0] = bmpAreaHandS[motionSelectedCardIndex];
				dest[1] = bmpAreaSkatS[motionSelectedCardIndex2];
				// The skat slot is emptied during the two-way move so the card does not also show
				// at its old place. exitAnimationSkatExchange fills it from mMoveAll.card[1], and
				// the hand slot from card[0].
				layout.skatS[motionSelectedCardIndex2] = null;
				setMotionMoveAll(animationCard, src, dest, 2);
				anmManager.init(4, 6);
			}

		} else if (motionSeq == 1) {
			// 自分の手札をソート
			CardLayout layout = main.engine.getCardLayout();
			int d = layout.handS.length;
			Card[] animationCard = main.engine.getSortedHandS(true);
			DrawBitmap[] src = new DrawBitmap[d];
			DrawBitmap[] dest = new DrawBitmap[d];
			for (int i = 0; i < animationCard.length; i++) {
				dest[i] = bmpAreaHandS[i];
				for (int j = 0; j < layout.handS.length; j++) {
					if (layout.handS[j] != null
							&& animationCard[i].getKey() == layout.handS[j].getKey()) {
						src[i] = bmpAreaHandS[j];
					}
				}
			}
			for (int i = 0; i < layout.handS.length; i++) {
				layout.handS[i] = null;
			}
			setMotionMoveAll(animationCard, src, dest);
			anmManager.init(4, 6);
		}
		startAnimation();
	}

	/** 「スカート交換」アニメーション後処理 */
	void exitAnimationSkatExchange() {
		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			
			// The swap sound plays here only for the two-way move; mode 2 already played it when
			// the animation started.
			if(main.settings.getControl() != 2){
				main.soundManager.play(1);
				layout.skatS[motionSelectedCardIndex2] = mMoveAll.card[1];
				layout.handS[motionSelectedCardIndex] = mMoveAll.card[0];
			}
			motionSeq++;

			// 自分の手札をソート
		} else if (motionSeq == 1) {
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < mMoveAll.card.length; i++) {
				layout.handS[i] = mMoveAll.card[i];
			}

			main.engine.setState(11);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			return;
		}
		setAnimationSkatExchange();
	}

	/**************************************************************************
	 * 「スカートを戻す」アニメーション
	 **************************************************************************/
	/** 「スカートを戻す」アニメーション */
	void setAnimationSkatDone() {
		if (main.engine.getTurn() == 1) {
			setAnimationSkatDone1();
		} else {
			setAnimationSkatDone2();
		}
	}

	/** 「スカートを戻す」アニメーション後処理 */
	void exitAnimationSkatDone() {
		if (main.engine.getTurn() == 1) {
			exitAnimationSkatDone1();
		} else {
			exitAnimationSkatDone2();
		}
	}

	/** 「スカートを戻す」アニメーション（自分） */
	void setAnimationSkatDone1() {
		if (motionSeq == 0) {
			// スカートを伏せる
			CardLayout layout = main.engine.getCardLayout();
			Card[] animationCard = layout.skatS;
			DrawBitmap[] dest = bmpAreaSkatS;
			setMotionFlipAll(animationCard, dest, 2);
			anmManager.init(5, 3);
			main.soundManager.play(2);

		} else if (motionSeq == 1) {
			// スカートのカードを移動
			CardLayout layout = main.engine.getCardLayout();

			Card[] animationCard = new Card[2];
			DrawBitmap[] src = new DrawBitmap[2];
			DrawBitmap[] dest = new DrawBitmap[2];
			for (int i = 0; i < 2; i++) {
				animationCard[i] = layout.skatS[i];
				src[i] = bmpAreaSkatS[i];
				dest[i] = bmpAreaSkat[i];
			}
			setMotionMoveAll(animationCard, src, dest, 2);
			anmManager.init(5, 6);

		}
		startAnimation();
	}

	/** 「スカートを戻す」アニメーション後処理（自分） */
	void exitAnimationSkatDone1() {
		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < layout.skatS.length; i++) {
				// Cards are turned face down after the flip animation, before being moved back to
				// the skat area in phase 1.
				layout.skatS[i].setReverse(true);
			}

			motionSeq += 1;

		} else if (motionSeq == 1) {
			// スカートのカードを戻す
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < layout.skat.length; i++) {
				// Ownership moves back from skatS to skat, and skatS is left empty.
				layout.skat[i] = layout.skatS[i];
				layout.skatS[i] = null;
			}

			initDialog();
			// Both return paths, own and others, end in state 13 after resetting the dialog.
			main.engine.setState(13);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			return;
		}
		setAnimationSkatDone();
	}

	/** 「スカートを戻す」アニメーション（自分以外） */
	void setAnimationSkatDone2() {

		if (motionSeq == 0) {
			int turn = main.engine.getTurn();

			// スカートのカードを移動
			Card[] animationCard = new Card[2];
			DrawBitmap[] src = new DrawBitmap[2];
			DrawBitmap[] dest = new DrawBitmap[2];
			boolean[] rotate = new boolean[2];
			float[] startAngle = new float[2];
			float[] endAngle = new float[2];
			Card[] c = main.engine.getSkatCard(turn);
			DrawBitmap[] a = getBitmapAreaSkat(turn);
			for (int i = 0; i < 2; i++) {
				animationCard[1 - i] = c[1 - i];
				src[i] = a[1 - i];
				dest[i] = bmpAreaSkat[i];
				rotate[i] = getRotation(turn);
				startAngle[i] = getAngle(turn);
				endAngle[i] = 0.0f;
				// The opponent's skat slots are emptied as the cards leave; exitAnimationSkatDone2
				// puts them into layout.skat.
				c[1 - i] = null;
			}
			setMotionMoveAllTypeC(animationCard, src, dest, 0, rotate,
					startAngle, endAngle);
			anmManager.init(5, 8);
			main.soundManager.play(2);
		}
		startAnimation();
	}

	/** 「スカートを戻す」アニメーション後処理（自分以外） */
	void exitAnimationSkatDone2() {

		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < mMoveAllTypeC.card.length; i++) {
				layout.skat[i] = mMoveAllTypeC.card[i];
			}
			initDialog();
			main.engine.setState(13);
			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			return;
		}
		setAnimationSkatDone();
	}

	/**************************************************************************
	 * 「カードを出す」アニメーション
	 **************************************************************************/
	/** 「カードを出す」アニメーション */
	void setAnimationTrick() {
		if (main.engine.getTurn() == 1) {
			setAnimationTrick1();
		} else {
			setAnimationTrick2();
		}
	}

	/** 「カードを出す」アニメーション後処理 */
	void exitAnimationTrick() {
		if (main.engine.getTurn() == 1) {
			exitAnimationTrick1();
		} else {
			exitAnimationTrick2();
		}
	}

	/** 「カードを出す」アニメーション（自分） */
	void setAnimationTrick1() {
		if (motionSeq == 0) {
			// With control mode 2 no card move is animated and an empty phase is run instead.
			if (main.settings.getControl() == 2) {
				anmManager.init(6, 0);
				startAnimation();
				return;
			}
			// 選択したカードを出す位置へ、残りの手札を詰めた位置へ移動
			Card[] hand = main.engine.getHand(1);
			int count = main.engine.getCardCount(hand);
			Card[] animationCard = new Card[count];
			DrawBitmap[] src = new DrawBitmap[count];
			DrawBitmap[] dest = new DrawBitmap[count];
			int n = 0;
			int m = 0;
			// n counts only non-null cards, so src follows the current compact layout of count
			// cards. The chosen card goes to bmpAreaCardS, and the others close up into a layout
			// of count - 1 using their own counter m.
			for (int i = 0; i < hand.length; i++) {
				Card c = hand[i];
				if (c != null) {
					animationCard[n] = c;
					src[n] = getBitmapAreaHandByOrder(1, n, count);
					if (i == motionSelectedCardIndex) {
						dest[n] = bmpAreaCardS;
					} else {
						dest[n] = getBitmapAreaHandByOrder(1, m, count - 1);
						m++;
					}
					n++;
				}
			}
			setMotionMoveAll(animationCard, src, dest, 2);
			anmManager.init(6, 6);
		}
		startAnimation();
	}

}
