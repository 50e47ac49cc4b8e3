package com.game.good.skat;

import android.graphics.Canvas;

public class PanelView extends GeneralPanelView {
	int posPileSX, posPileSY;// south player
	int posPileNX, posPileNY;// north player
	int posPileWX, posPileWY;// west player
	int posPileEX, posPileEY;// east player

	int posDealNX, posDealNY;// deal cards to north player
	int posDealWX, posDealWY;// deal cards to west player
	int posDealEX, posDealEY;// deal cards to east player

	int posHandSX, posHandSY, posHandSMargin;// south player's hand (front
												// side)
	int posHandNX, posHandNY, posHandNMargin;// north player's hand
	int posHandWX, posHandWY, posHandWMargin;// west player's hand
	int posHandEX, posHandEY, posHandEMargin;// east player's hand

	Card dragCard = null;
	Card selectedCard = null;

	DrawBitmap bmpCard2; // frame shown on the south player's turn
	DrawBitmap bmpCard3; // frame for selected card
	DrawBitmap bmpScore;

	void drawHandS(Canvas canvas, Card cardList[], int startIndex,
			int endIndex, DrawBitmap bmpList[]) {
		// south player
		DrawBitmap bmpHand = getBitmapAreaHandByOrder(
				1, 0, main.engine.getCardCount(cardList));
		int handMargin = getHandMargin(1);
		int posX = bmpHand.getPosX(), posY = bmpHand.getPosY();

		int order = 0;
		// Empty slots are skipped and do not advance order, so the south hand stays packed with no
		// gaps.
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null) {
				int x = posX + handMargin * order, y = posY;

				// if drag card matched, do not draw (selected card already is
				// not visible)
				if (dragCard == null || dragCard.getKey() != cardList[i].getKey()) {
					boolean cardSelected = false;
					boolean drawedMoveAll = false;

					// Selection and the move-all overlay only apply when control setting is not 2.
					if (main.settings.getControl() != 2) {
						cardSelected = selectedCard != null && cardList[i].getKey() == selectedCard.getKey();

						// In state 12, when this card belongs to the moving group, the whole group
						// is drawn at this slot, last card first, so the first card ends on top.
						if (main.engine.getState() == 12) {
							// reverse draw
							for (int j = 0; j < mMoveAllLayout.card.length; j++) {
								if (mMoveAllLayout.card[j].getKey() == cardList[i]
										.getKey()) {
									int k;
									for (k = mMoveAllLayout.card.length - 1; k >= 0; k--)
										drawCardWithoutRatio(canvas,
												mMoveAllLayout.card[k],
												x, y, cardSelected, false, 0);
									drawedMoveAll = true;
								}
							}
						}
					}

					// The single card is drawn only if the group drawing above did not already
					// cover it.
					if (!drawedMoveAll)
						drawCardWithoutRatio(canvas, cardList[i], x, y,
								cardSelected, false, 0);
				}

				// The touch area follows the card even when it is hidden for dragging, so a drop
				// can still find its slot.
				main.setPositionWithoutRatio(bmpList[i], x, y);

				order++;
			}
		}
	}

	void drawHand(Canvas canvas, Card cardList[], DrawBitmap bmpList[], int side) {
		DrawBitmap bmpHand = getBitmapAreaHandByOrder(side, 0, main.engine.getCardCount(cardList));
		int handMargin = getHandMargin(side);
		int posX = bmpHand.getPosX();
		int posY = bmpHand.getPosY();
		
		boolean bRotation = getRotation(side);
		float angle = getAngle(side);

		int x = 0;
		int y = 0;

		int order = 0;
		// The position is computed for every slot but only advances on a real card, so an empty
		// slot gets the same position as the next card.
		for (int i = 0; i < cardList.length; i++) {
			if (side == 2) { // west
				x = posX;
				y = posY + handMargin * order;
			}
			else if (side == 3) { // north
				x = posX - handMargin * order;
				y = posY;
			}
			else if (side == 4) { // east
				x = posX;
				y = posY - handMargin * order;
			}
			
			if (cardList[i] != null) {
				// if drag card matched, do not draw (selected card already is
				// not visible)
				if (dragCard == null || dragCard.getKey() != cardList[i].getKey())
					drawCardWithoutRatio(canvas, cardList[i], x, y, false, bRotation, angle);
				order++;
			}

			// Every slot's hit area is updated, including empty ones, which share the next card's
			// position.
			main.setPositionWithoutRatio(bmpList[i], x, y);
		}
	}

	void drawHandSkat(Canvas canvas, Card cardList[], DrawBitmap bmpList[], int side) {
		Card cards[] = main.engine.getHand(side);
		int cardCount = main.engine.getCardCount(cards);
		// Both order and size are the hand's card count, so this resolves to the slot just past
		// the last hand card, where the skat cards start.
		DrawBitmap bmpHand = getBitmapAreaHandByOrder(side, cardCount, cardCount);
		int handMargin = getHandMargin(side);
		int posX = bmpHand.getPosX();
		int posY = bmpHand.getPosY();
		
		boolean bRotation = getRotation(side);
		float angle = getAngle(side);

		int x = 0;
		int y = 0;

		// Unlike drawHand, the offset uses the raw index, so an empty slot still takes its place
		// and the skat cards keep fixed spacing.
		for (int i = 0; i < cardList.length; i++) {
			if (side == 2) { // west
				x = posX;
				y = posY + handMargin * i;
			}
			else if (side == 3) { // north
				x = posX - handMargin * i;
				y = posY;
			}
			else if (side == 4) { // east
				x = posX;
				y = posY - handMargin * i;
			}
			
			Card card = cardList[i];
			
			if ( card != null)
				drawCardWithoutRatio(canvas, card, x, y, false, bRotation, angle);

			main.setPositionWithoutRatio(bmpList[i], x, y);
		}
	}

	DrawBitmap getBitmapAreaPile() {
		int dealer = main.engine.getDealer();

		int x, y;

		// Dealer numbers 1 to 4 are south, west, north, east; any other value puts the pile at the
		// origin.
		if (dealer == 1) {
			x = posPileSX;
			y = posPileSY;
		} else if (dealer == 2) {
			x = posPileWX;
			y = posPileWY;
		} else if (dealer == 3) {
			x = posPileNX;
			y = posPileNY;
		} else if (dealer == 4) {
			x = posPileEX;
			y = posPileEY;
		} else {
			x = 0;
			y = 0;
		}

		return getBitmapArea(x, y);
	}

	// south player
	DrawBitmap getBitmapAreaDealS(int order) {
		// The south deal target assumes a full hand of 10 cards.
		return getBitmapAreaHandByOrder(1, order, 10);
	}

	// not south player
	DrawBitmap getBitmapAreaDeal(int side) {
		int x = 0, y = 0;

		if (side == 2) { // west
			x = getMulRatioX(posDealWX) + main.getDiffPosXWithoutRatio(-1);
			y = getMulRatioY(posDealWY);
		}
		else if (side == 3) { // north
			x = getMulRatioX(posDealNX);
			y = getMulRatioY(posDealNY) + main.getDiffPosYWithoutRatio(-1);
		}
		else if (side == 4) { // east
			x = getMulRatioX(posDealEX) + main.getDiffPosXWithoutRatio(1);
			y = getMulRatioY(posDealEY);
		}

		return getBitmapAreaWithoutRatio(x, y);
	}

	DrawBitmap getBitmapAreaHandByOrder(int side, int order, int handSize) {
		// margin
		int handMargin = getHandMargin(side);

		// hand start position
		int posStartX = 0, posStartY = 0;

		if (side == 1) { // south
			posStartX = getHandPosSX(handSize, handMargin);
			posStartY = getMulRatioY(posHandSY) + main.getDiffPosYWithoutRatio(1);
		} else if (side == 2) { // west
			posStartX = getMulRatioX(posHandWX) + main.getDiffPosXWithoutRatio(-1);
			// West, north and east start positions depend on hand size, so a shrinking hand shifts
			// its start.
			posStartY = getHandStartPos(getMulRatioY(posHandWY), handMargin, handSize);
		} else if (side == 3) { // north
			posStartX = getHandStartPos(getMulRatioX(posHandNX), handMargin, handSize);
			posStartY = getMulRatioY(posHandNY) + main.getDiffPosYWithoutRatio(-1);
		} else if (side == 4) { // east
			posStartX = getMulRatioX(posHandEX) + main.getDiffPosXWithoutRatio(1);
			posStartY = getHandStartPos(getMulRatioY(posHandEY), handMargin, handSize);
		}

		// card position
		int x = 0, y = 0;
		if (side == 1) {
			x = posStartX + handMargin * order;
			y = posStartY;

		} else if (side == 2) {
			x = posStartX;
			y = posStartY + handMargin * order;
		} else if (side == 3) {
			// North and east are laid out back to front: order 0 lands at the far end, so the last
			// card sits at the start position.
			x = posStartX + handMargin * (handSize - order - 1);
			y = posStartY;
		} else if (side == 4) {
			x = posStartX;
			y = posStartY + handMargin * (handSize - order - 1);
		}

		// create bitmap
		DrawBitmap bmpHand = new DrawBitmap(main, main.bmpManager.bmpCard1);

		main.setPositionWithoutRatio(bmpHand, x, y);

		return bmpHand;
	}

	int getHandMargin(int side) {
		int handMargin = 0;
		if (side == 1)
			handMargin = getHandMarginS();
		else if (side == 2)
			handMargin = getMulRatioY(posHandWMargin);
		else if (side == 3)
			handMargin = getMulRatioX(posHandNMargin);
		else if (side == 4)
			handMargin = getMulRatioY(posHandEMargin);
		return handMargin;
	}

	int getHandMarginS() {
		int handMargin = getMulRatioX(posHandSMargin);

		if (main.checkStretchPosition()) {
			int posMax = main.getStartPosXPlusDiffX();

			// Stretch adds the spare left offset spread over 9 gaps, so a 10-card hand grows by
			// twice that offset; e.g. an offset of 90 adds 20 per card.
			posMax = posMax * 2 / (10 - 1);// max is same as 10 card margin

			handMargin += posMax;

			// not wider than one card
			if (handMargin > cardWidth) {
				handMargin = cardWidth;
			}
		}

		return handMargin;
	}

	int getBitmapWidthEnd() {
		return bmpScore.getPosX() + main.getDiffPosXWithoutRatio(1);
	}

	int getHandPosSX(int cardCount, int handMargin) {
		int posStartX = 0;

		// center the hand when it would reach past the score area
		{
			// Centre the hand on the whole canvas first; the span is (cardCount-1)*margin + one
			// card width, e.g. 10 cards, margin 40, width 100 gives 460.
			posStartX = (canvasWidth - ((cardCount - 1) * handMargin + cardWidth)) / 2;
			// If the centred hand would reach past the left edge of the score bitmap, re-centre it
			// within the space left of the score area instead.
			if (posStartX + ((cardCount - 1) * handMargin + cardWidth) > getBitmapWidthEnd()) {
				posStartX = (getBitmapWidthEnd() - ((cardCount - 1) * handMargin + cardWidth)) / 2;
				posStartX += main.getDiffPosXWithoutRatio(-1);
			} else {
				// Otherwise the configured south position is used, not the centred one, so the
				// centring above only serves as the overlap test.
				posStartX = getHandStartPos(getMulRatioX(posHandSX), handMargin, cardCount);
			}
		}

		return posStartX;
	}

	void drawWaste(Canvas canvas, CardPile cardPile, int x, int y, DrawBitmap bmpWaste, int direction) {
		float scaleX = 0, scaleY = 0;

		if (direction == 1) {
			scaleX = -1;
			scaleY = 1;
		} else if (direction == 2) {
			scaleX = -1;
			scaleY = 0;
		} else if (direction == 3) {
			scaleX = 0;
			scaleY = -1;
		} else if (direction == 4) {
			scaleX = 1;
			scaleY = 0;
		} else {
			scaleX = 0;
			scaleY = 0;
		}

		x = getMulRatioX(x);
		y = getMulRatioY(y);

		Card cardList[] = cardPile.getCardList();

		// Only the top six cards are drawn, since lower cards would be covered at the same
		// position anyway.
		int max = 6;

		int start = 0;

		if (cardList.length > max) {
			start = cardList.length - max;
		}

		for (int i = start; i < cardList.length; i++) {
			// Rotation and angle do not depend on the card and could be read once before the loop.
			boolean rotation = getRotation(direction);
			float angle = getAngle(direction);
			drawCardWithoutRatio(canvas, cardList[i], x, y, false, rotation, angle, scaleX, scaleY);
		}

		main.setPositionWithoutRatio(bmpWaste, x, y, scaleX, scaleY);
	}

	void drawWasteCard(Canvas canvas, CardPile cardPile, int x, int y, int diff, int dir) {
		Card card[] = null;

		// An empty pile draws nothing and leaves the hit areas unchanged.
		if (cardPile.size() == 0) {
			return;
		}
		
		card = main.engine.getPointCardList(cardPile);
		
		int sortIndex = main.settings.getAutoSort();
		
		// Sort setting 5 is treated as setting 1 for the waste display.
		if ( sortIndex == 5)
			sortIndex = 1;
		card = main.engine.getSortedCard(card, sortIndex, true);

		int diffWaste = 0;

		float scaleX = 0, scaleY = 0;

		if (dir == 1) {
			diffWaste = getMulRatioX(diff);
			scaleX = 0;
			scaleY = 1;
		} else if (dir == 2) {
			diffWaste = getMulRatioY(diff);
			scaleX = -1;
			scaleY = 0;
		} else if (dir == 3) {
			diffWaste = getMulRatioX(diff);
			scaleX = 0;
			scaleY = -1;
		} else if (dir == 4) {
			diffWaste = getMulRatioY(diff);
			scaleX = 1;
			scaleY = 0;
		}
		
		// Half the fanned span, subtracted so the fan is centred on x or y; e.g. 5 cards with
		// spacing 20 shift the start back by 40.
		int deckCount = (card.length - 1) * diffWaste / 2;

		int sx = 0, sy = 0;
		if (dir == 1) {
			sx = getMulRatioX(x) - deckCount;
			sy = getMulRatioY(y);
		} else if (dir == 2) {
			sx = getMulRatioX(x);
			sy = getMulRatioY(y) - deckCount;
		} else if (dir == 3) {
			sx = getMulRatioX(x) - deckCount;
			sy = getMulRatioY(y);
		} else if (dir == 4) {
			sx = getMulRatioX(x);
			sy = getMulRatioY(y) - deckCount;
		}
		
		boolean rotation = getRotation(dir);
		float angle = getAngle(dir);

		for (int i = 0; i < card.length; i++) {
			int px = 0, py = 0;
			if (dir == 1) {
				px = i * diffWaste;
				py = 0;
			} else if (dir == 2) {
				px = 0;
				py = i * diffWaste;
			} else if (dir == 3) {
				// Directions 3 and 4 fan in reverse, so the first sorted card ends at the far end.
				px = (card.length - i - 1) * diffWaste;
				py = 0;
			} else if (dir == 4) {
				px = 0;
				py = (card.length - i - 1) * diffWaste;
			}

			int posx = sx + px;
			int posy = sy + py;

			// Every shown waste card is turned face up before drawing, which changes the card
			// itself, not just this drawing.
			card[i].setReverse(false);

			drawCardWithoutRatio(canvas, card[i], posx, posy, false, rotation, angle, scaleX, scaleY);
		}
	}
	
	void drawPile(Canvas canvas, CardPile pile, int x, int y, float scaleX,
			float scaleY) {
		Card cardList[] = pile.getCardList();
		int max = 6;

		int start = 0;

		if (cardList.length > max) {
			start = cardList.length - max;
		}

		for (int i = start; i < cardList.length; i++) {
			drawCard(canvas, cardList[i], x, y, scaleX, scaleY);
		}
	}

	void drawCardFrame(Canvas canvas, int x, int y) {
		// The turn frame appears only for the south player in states 18 and 19.
		if ((main.engine.getState() == 18 || main.engine.getState() == 19)
				&& main.engine.getTurn() == 1) {
			main.drawBitmap(canvas, bmpCard2, x, y);
		}
	}



	void drawCard(Canvas canvas, Card card, int x, int y) {
		drawCard(canvas, card, x, y, false, false, 0);
	}

	void drawCard(Canvas canvas, Card card, int x, int y, float scaleX, float scaleY) {
		drawCard(canvas, card, x, y, false, false, 0, scaleX, scaleY);
	}

	void drawCard(Canvas canvas, Card card, int x, int y, boolean isSelected, boolean isRotate, float angle) {
		drawCard(canvas, card, x, y, isSelected, isRotate, angle, 0, 0);
	}

	void drawCard(Canvas canvas, Card card, int x, int y, boolean isSelected, boolean isRotate, float angle, float scaleX, float scaleY) {
		x = getMulRatioX(x);
		y = getMulRatioY(y);
		drawCardWithoutRatio(canvas, card, x, y, isSelected, isRotate, angle, scaleX, scaleY);
	}
	
	void drawCardWithoutRatio(Canvas canvas, Card card, int x, int y) {
		drawCardWithoutRatio(canvas, card, x, y, false, false, 0);
	}

	void drawCardWithoutRatio(Canvas canvas, Card card, int x, int y, boolean isSelected, boolean isRotate, float angle) {
		drawCardWithoutRatio(canvas, card, x, y, isSelected, isRotate, angle, 0, 0);
	}

	void drawCardWithoutRatio(Canvas canvas, Card card, int x, int y, boolean isSelected, boolean isRotate, float angle, float scaleX,
			float scaleY) {
		if (card == null)
			return;
		
		// The scale arguments shift the position here; 0 means no shift.
		x += main.getDiffPosXWithoutRatio(scaleX);
		y += main.getDiffPosYWithoutRatio(scaleY);

		boolean isFlipAnimation = false;
		boolean isFlipAnimationAll = false;

		float scale = 0;
		boolean reverse = false;
		boolean rotation = isRotate;
		float rotateAngle = angle;

		// animation running and animation setting not off
		if (state == 4 && main.settings.getAnimation() != 6) {
			// ONE cards
			if (mMoveLayout != null && mMoveLayout.card != null && ((anmManager.getType() == 5 && mMove.type == 2) || (anmManager.getType() == 13 && mMove.type == 2))) {
				if (card.getKey() == mMoveLayout.card.getKey()) {
					x = mMoveLayout.posX;
					y = mMoveLayout.posY;
					rotation = mMoveLayout.rotation;
					rotateAngle = mMoveLayout.angle;
				}
			}
			// All cards
			if (mMoveAllLayout != null && mMoveAllLayout.card != null && ((anmManager.getType() == 6 && mMoveAll.type == 2) || (anmManager.getType() == 7 && mMoveAllTypeB.type == 2) || (anmManager.getType() == 8 && mMoveAllTypeC.type == 2) || (anmManager.getType() == 13 && mMoveAll.type == 2) || (anmManager.getType() == 14 && mMoveAll.type == 2))) {
				for (int i = 0; i < mMoveAllLayout.card.length; i++) {
					// A null entry ends the animated list; later entries are not checked.
					if (mMoveAllLayout.card[i] == null) {
						break;
					} else {
						if (card.getKey() == mMoveAllLayout.card[i].getKey()) {
							x = mMoveAllLayout.posX[i];
							y = mMoveAllLayout.posY[i];
							rotation = mMoveAllLayout.rotation[i];
							rotateAngle = mMoveAllLayout.angle[i];
							break;
						}
					}
				}
			}

			// flip ONE card
			if (mFlipLayout != null && mFlipLayout.card != null && ((anmManager.getType() == 2 && mFlip.type == 2) || (anmManager.getType() == 10 && mFlipAndMove.type == 2) || (anmManager.getType() == 14 && mFlipAndMove.type == 2))) {
				if (card.getKey() == mFlipLayout.card.getKey()) {
					isFlipAnimation = true;
					x = mFlipLayout.posX;
					y = mFlipLayout.posY;
					scale = mFlipLayout.rate;
					reverse = mFlipLayout.reverse;
					rotation = mFlipLayout.rotation;
					rotateAngle = mFlipLayout.angle;
				}

			}
			// flip ALL cards
			if (mFlipAllLayout != null && mFlipAllLayout.card != null && (anmManager.getType() == 3 && mFlipAll.type == 2)) {
				for (int i = 0; i < mFlipAllLayout.card.length; i++) {
					if (mFlipAllLayout.card[i] == null) {
						break;
					} else {
						if (card.getKey() == mFlipAllLayout.card[i].getKey()) {
							isFlipAnimationAll = true;
							x = mFlipAllLayout.posX[i];
							y = mFlipAllLayout.posY[i];
							scale = mFlipAllLayout.rate;
							reverse = mFlipAllLayout.reverse;
							rotation = mFlipAllLayout.rotation[i];
							rotateAngle = mFlipAllLayout.angle[i];
							break;
						}
					}
				}
			}
		}

		// During a flip the card is drawn squeezed by the flip rate, showing the back while
		// reverse is set; no selection frame is drawn then.
		if (isFlipAnimation || isFlipAnimationAll) {
			if (reverse) {
				main.drawBitmapResizeWithoutRatio(canvas, bmpCardBack, x, y, scale, 1.0f, rotation, rotateAngle);
			} else {
				main.drawBitmapResizeWithoutRatio(canvas, getDrawBitmapCard(card), x, y, scale, 1.0f, rotation, rotateAngle);
			}
		} else if (rotation) {
			if (card.getReverse() == true) {
				main.drawBitmapRotateWithoutRatio(canvas, bmpCardBack, x, y, rotateAngle);
			} else {
				main.drawBitmapRotateWithoutRatio(canvas, getDrawBitmapCard(card), x, y, rotateAngle);
			}
			if ( checkDrawCardSelected(isSelected))
				main.drawBitmapRotateWithoutRatio(canvas, bmpCard3, x, y, rotateAngle);
		} else {
			if (card.getReverse() == true) {
				main.drawBitmapWithoutRatio(canvas, bmpCardBack, x, y);
			} else {
				main.drawBitmapWithoutRatio(canvas, getDrawBitmapCard(card), x, y);
			}
			if ( checkDrawCardSelected(isSelected))
				main.drawBitmapWithoutRatio(canvas, bmpCard3, x, y);
		}
	}

}
