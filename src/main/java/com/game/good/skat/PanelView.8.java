package com.game.good.skat;
import android.graphics.Canvas;

public class PanelView extends GeneralPanelView {

    DrawBitmap bmpAreaWasteS;
    DrawBitmap bmpAreaWasteW;
    DrawBitmap bmpAreaWasteN;
    DrawBitmap bmpAreaWasteE;
    DrawBitmap bmpAreaCardS;
    DrawBitmap bmpAreaCardW;
    DrawBitmap bmpAreaCardN;
    DrawBitmap bmpAreaCardE;
    DrawBitmap bmpAreaScore;
    DrawBitmap bmpAreaWaste;
    DrawBitmap[] bmpAreaSkat = new DrawBitmap[2];
    DrawBitmap[] bmpAreaSkatS = new DrawBitmap[2];
    DrawBitmap[] bmpAreaSkatW = new DrawBitmap[2];
    DrawBitmap[] bmpAreaSkatN = new DrawBitmap[2];
    DrawBitmap[] bmpAreaSkatE = new DrawBitmap[2];
    DrawBitmap[] bmpAreaHandS = new DrawBitmap[10];
    DrawBitmap[] bmpAreaHandW = new DrawBitmap[10];
    DrawBitmap[] bmpAreaHandN = new DrawBitmap[10];
    DrawBitmap[] bmpAreaHandE = new DrawBitmap[10];
    DrawBitmap bmpBtnArrow;
    DrawBitmap bmpBtnArrowS;
    DrawBitmap bmpBtnArrowW;
    DrawBitmap bmpBtnArrowN;
    DrawBitmap bmpBtnArrowE;
    DrawBitmap bmpBtnDeal;
    int posPileX;
    int posPileY;
    int posWasteSX;
    int posWasteSY;
    int posWasteWX;
    int posWasteWY;
    int posWasteNX;
    int posWasteNY;
    int posWasteEX;
    int posWasteEY;
    int posCardSX;
    int posCardSY;
    int posCardWX;
    int posCardWY;
    int posCardNX;
    int posCardNY;
    int posCardEX;
    int posCardEY;
    int posSkatNX;
    int posSkatNY;
    int posSkatSX;
    int posSkatSY;
    int posSkatWX;
    int posSkatWY;
    int posSkatEX;
    int posSkatEY;
    int posSkatExchangeX;
    int posSkatExchangeY;
    int posHandSY;
    int posHandSMargin;
    int posScoreX;
    int posScoreY;
    int posWasteCardSX;
    int posWasteCardSY;
    int posWasteCardWX;
    int posWasteCardWY;
    int posWasteCardNX;
    int posWasteCardNY;
    int posWasteCardEX;
    int posWasteCardEY;
    int posWasteCardMarginS;
    int posWasteCardMargin;
    int posWasteOSX;
    int posWasteOSY;
    int posWasteOWX;
    int posWasteOWY;
    int posWasteONX;
    int posWasteONY;
    int posWasteOEX;
    int posWasteOEY;
    int posBtnArrowGSSX;
    int posBtnArrowGSSY;
    int posBtnArrowGSWX;
    int posBtnArrowGSWY;
    int posBtnArrowGSNX;
    int posBtnArrowGSNY;
    int posBtnArrowGSEX;
    int posBtnArrowGSEY;

    DrawBitmap bmpBtnReplay;
    boolean replayNextCancelFlg;

    Card dragCard;
    int dragMoveDiffX;
    int dragMoveDiffY;

    DrawBitmap bmpScore;

    boolean motionTrickArrowFlg;

    ReplayData replayData;

    DrawBitmap bmpBtnSkat;
    DrawBitmap bmpBtnHand;
    DrawBitmap bmpBtnBid;
    DrawBitmap bmpBtnYes;
    DrawBitmap bmpBtnPass;
    DrawBitmap bmpBtnOk;
    DrawBitmap bmpBtnRe;
    DrawBitmap bmpBtnKontra;
    DrawBitmap bmpBtnContract;
    DrawBitmap bmpBtnConcede;
    DrawBitmap bmpBtnDone;

    @Override
    boolean checkReplayBack() {
        if (replayStopFlg) {
            return false;
        }
        return (replayData.getIndex() > 0);
    }

    @Override
    void clickReplayNext() {
        main.soundManager.stop();

        // At the last checkpoint there is no further engine snapshot to load, so stepping forward
        // instead asks the caller to skip the rest of the replay.
        if (replayData.getIndex() == replayData.getSize()) {
            skipReplayFlg = true;
        } else {
            replayData.next();
            setReplayData();
        }
    }

    @Override
    boolean checkReplayNext() {
        if (replayStopFlg) {
            return false;
        }
        // Replay can step forward only after at least one checkpoint has been passed (index 0 is
        // excluded) and while the index is below the number of net games in settings.
        return (replayData.getIndex() != 0) && (replayData.getIndex() < main.settings.getNetGames());
    }

    /**
     * Restores the engine and log position saved at the current replay checkpoint. Everything that
     * could still act on the old engine (run state, animation, dialog) is stopped first, under the
     * same lock on main, so nothing runs against a half-swapped game.
     */
    void setReplayData() {
        synchronized (main) {
            stopRunState();
            // Marks that the index was already moved by the user, so the next nextCheckpoint call
            // does not advance it a second time.
            replayNextCancelFlg = true;
            skipReplayFlg = false;
            replayWaitFlg = false;
            initAnimation();
            dismissDialog();
            initNewgameValue();

            // A clone is installed so that play after this point cannot alter the snapshot kept in
            // replayData, which must stay reusable for stepping back.
            main.engine = replayData.getGameEngine().clone();
            main.log.setDataIndex(replayData.getLogIndex());

            setTitleBar();
            state = getThinkState();

            resumeRunState();
        }

        // Runs outside the synchronized block. A snapshot taken in state 3 is resumed by
        // triggering the deal, as if the button had been pressed.
        if (main.engine.getState() == 3) {
            clickDeal();
        }
    }

    /**
     * Stores a copy of the engine together with the current log index, so setReplayData can later
     * restore both as a matched pair.
     */
    void setCheckpoint() {
        GameEngine engine = main.engine.clone();
        int index = main.log.getDataIndex();
        replayData.addData(engine, index);
    }

    /**
     * Advances the replay index at a checkpoint reached by normal play, unless setReplayData has
     * just positioned it. The cancel flag is consumed here, so it suppresses only one advance.
     */
    void nextCheckpoint() {
        if (!replayNextCancelFlg) {
            replayData.next();
        }
        replayNextCancelFlg = false;

        skipReplayFlg = false;
        setTitleBar();
    }

    @Override
    void drawLayout(Canvas canvas) {
        CardLayout cardLayout = main.engine.getCardLayout();

        main.drawBitmap(canvas, bmpScore, posScoreX, posScoreY, 1, 1);
        main.setPosition(bmpAreaScore, posScoreX, posScoreY, 1, 1);

        drawPile(canvas, cardLayout.pile, posPileX, posPileY, 0, 0);

        drawSkat(canvas, cardLayout.skat, bmpAreaSkat);
        drawSkatExchange(canvas, cardLayout.skatS, bmpAreaSkatS);

        // Outside Ramsch, only the bid winner's waste is drawn and the opponents share one pile.
        // In Ramsch every seat's waste is drawn.
        if (!main.engine.getRamsch()) {
            int playerId = main.engine.getBidWinner();

            // In state 24, when contract1 is not 3 and the hand is empty, the bid winner's waste
            // is laid out card by card instead of as a stacked pile. Player ids run 1 to 4 for S,
            // W, N, E.
            if (main.engine.getState() == 24 && main.engine.getContract1() != 3 && main.engine.isHandEmpty()) {
                if (playerId == 1) {
                    drawWasteCard(canvas, cardLayout.wasteS, posWasteCardSX, posWasteCardSY, posWasteCardMarginS, 1);
                } else if (playerId == 2) {
                    drawWasteCard(canvas, cardLayout.wasteW, posWasteCardWX, posWasteCardWY, posWasteCardMargin, 2);
                } else if (playerId == 3) {
                    drawWasteCard(canvas, cardLayout.wasteN, posWasteCardNX, posWasteCardNY, posWasteCardMargin, 3);
                } else if (playerId == 4) {
                    drawWasteCard(canvas, cardLayout.wasteE, posWasteCardEX, posWasteCardEY, posWasteCardMargin, 4);
                }
            } else {
                if (playerId == 1) {
                    drawWaste(canvas, cardLayout.wasteS, posWasteSX, posWasteSY, bmpAreaWasteS, 1);
                } else if (playerId == 2) {
                    drawWaste(canvas, cardLayout.wasteW, posWasteWX, posWasteWY, bmpAreaWasteW, 2);
                } else if (playerId == 3) {
                    drawWaste(canvas, cardLayout.wasteN, posWasteNX, posWasteNY, bmpAreaWasteN, 3);
                } else if (playerId == 4) {
                    drawWaste(canvas, cardLayout.wasteE, posWasteEX, posWasteEY, bmpAreaWasteE, 4);
                }
            }

            drawWasteOpponent(canvas, cardLayout.waste);
        } else {
            if (main.engine.getState() == 24) {
                drawWasteCard(canvas, cardLayout.wasteS, posWasteCardSX, posWasteCardSY, posWasteCardMarginS, 1);
                drawWasteCard(canvas, cardLayout.wasteW, posWasteCardWX, posWasteCardWY, posWasteCardMargin, 2);
                drawWasteCard(canvas, cardLayout.wasteN, posWasteCardNX, posWasteCardNY, posWasteCardMargin, 3);
                drawWasteCard(canvas, cardLayout.wasteE, posWasteCardEX, posWasteCardEY, posWasteCardMargin, 4);
            } else {
                drawWaste(canvas, cardLayout.wasteS, posWasteSX, posWasteSY, bmpAreaWasteS, 1);
                drawWaste(canvas, cardLayout.wasteW, posWasteWX, posWasteWY, bmpAreaWasteW, 2);
                drawWaste(canvas, cardLayout.wasteN, posWasteNX, posWasteNY, bmpAreaWasteN, 3);
                drawWaste(canvas, cardLayout.wasteE, posWasteEX, posWasteEY, bmpAreaWasteE, 4);
            }
        }

        // The frame is drawn before the trick cards so that the south trick card appears over it.
        drawCardFrame(canvas, posCardSX, posCardSY);

        drawTrickCard(canvas, cardLayout.cardS, posCardSX, posCardSY, bmpAreaCardS, 1);
        drawTrickCard(canvas, cardLayout.cardW, posCardWX, posCardWY, bmpAreaCardW, 2);
        drawTrickCard(canvas, cardLayout.cardN, posCardNX, posCardNY, bmpAreaCardN, 3);
        drawTrickCard(canvas, cardLayout.cardE, posCardEX, posCardEY, bmpAreaCardE, 4);

        drawHandS(canvas, cardLayout.handS, posHandSY, posHandSMargin, bmpAreaHandS);
        drawHand(canvas, cardLayout.handW, bmpAreaHandW, 2);
        drawHand(canvas, cardLayout.handN, bmpAreaHandN, 3);
        drawHand(canvas, cardLayout.handE, bmpAreaHandE, 4);

        drawHandSkat(canvas, cardLayout.skatW, bmpAreaSkatW, 2);
        drawHandSkat(canvas, cardLayout.skatN, bmpAreaSkatN, 3);
        drawHandSkat(canvas, cardLayout.skatE, bmpAreaSkatE, 4);

        // Drawing order is back to front: the moving card, messages, arrow and buttons are drawn
        // after all table cards so they stay on top.
        drawMoveCard(canvas);

        drawMessage(canvas);

        if (motionTrickArrowFlg) {
            drawArrow(canvas);
        }

        drawLayoutButton(canvas);
    }

    @Override
    void drawLayoutForeground(Canvas canvas) {
        // Drawn in the foreground pass so the card being dragged is never covered by the layout.
        drawDragCard(canvas);
        drawNetNotification(canvas);
        if (main.settings.getShowingNames()) {
            drawPlayerName(canvas);
        }
        if (checkNet()) {
            drawNetOnlineState(canvas);
        }
    }

    void drawDragCard(Canvas canvas) {
        // Only control mode 2 drags cards. Other modes never draw a drag card, even if one is
        // still set.
        if (main.settings.getControl() != 2) {
            return;
        }
        // Copied to a local so a concurrent change to the field between the null check and the
        // draw cannot pass null.
        Card dragCard = this.dragCard;
        if (dragCard == null) {
            return;
        }

        drawCardWithoutRatio(canvas, dragCard, dragMoveDiffX, dragMoveDiffY);
    }

    void drawLayoutButton(Canvas canvas) {
        // The deal button depends on state 0 only and is drawn for any turn. The remaining buttons
        // are drawn only for player 1 outside replay mode.
        if (main.engine.getState() == 0) {
            drawButtonDeal(canvas);
        }
        if (main.engine.getTurn() != 1) {
            return;
        }
        if (main.context.isReplayMode()) {
            return;
        }

        // States without a button of their own draw nothing here
        if (main.engine.getState() == 1) {
        } else if (main.engine.getState() == 2) {
            drawButton1(canvas, bmpBtnOk);
        } else if (main.engine.getState() == 3) {
        } else if (main.engine.getState() == 4) {
            drawButton2(canvas, bmpBtnBid, bmpBtnPass);
        } else if (main.engine.getState() == 5) {
            drawButton2(canvas, bmpBtnYes, bmpBtnPass);
        } else if (main.engine.getState() == 6) {
            drawButton2(canvas, bmpBtnBid, bmpBtnPass);
        } else if (main.engine.getState() == 7) {
            drawButton2(canvas, bmpBtnYes, bmpBtnPass);
        } else if (main.engine.getState() == 8) {
            drawButton2(canvas, bmpBtnBid, bmpBtnPass);
        } else if (main.engine.getState() == 9) {
            drawButton2(canvas, bmpBtnSkat, bmpBtnHand);
        } else if (main.engine.getState() == 11 || main.engine.getState() == 12) {
            drawButton1(canvas, bmpBtnDone);
        } else if (main.engine.getState() == 13) {
            // The concede button is offered next to the contract button only when the netConcede
            // setting is on.
            if (!main.settings.getNetConcede()) {
                drawButton1(canvas, bmpBtnContract);
            } else {
                drawButton2(canvas, bmpBtnContract, bmpBtnConcede);
            }
        } else if (main.engine.getState() == 14 || main.engine.getState() == 15 || main.engine.getState() == 16) {
        } else if (main.engine.getState() == 18) {
            if (checkKontra()) {
                drawButton3(canvas, bmpBtnKontra, 0, -1);
            }
        } else if (main.engine.getState() == 26) {
            drawButton2(canvas, bmpBtnOk, bmpBtnRe);
        } else if (main.engine.getState() == 20) {
            drawArrow(canvas);
        } else if (main.engine.getState() == 29) {
            drawButtonGameShortcut(canvas);
        }
    }

    void drawButtonDeal(Canvas canvas) {
        if (!checkGameStateNone()) {
            return;
        }

        if (!main.context.isReplayMode()) {
            drawButton1(canvas, bmpBtnDeal);
        } else {
            drawButton1(canvas, bmpBtnReplay);
        }
    }

    /**
     * For contract1 3 an arrow is drawn for every active player except the bid winner. Otherwise
     * it is drawn only for the trick winner.
     */
    void drawButtonGameShortcut(Canvas canvas) {
        drawButton1(canvas, bmpBtnOk);

        int[] players = main.engine.getActivePlayerList();
        for (int i = 0; i < players.length; i++) {
            int playerId = players[i];

            if (main.engine.getContract1() == 3) {
                if (playerId == main.engine.getBidWinner()) {
                    continue;
                }
            } else {
                if (playerId != main.engine.getTrickWinner()) {
                    continue;
                }
            }

            DrawBitmap bmpBtnArrow2 = null;
            int posBtnArrowGSSX = 0;
            int posBtnArrowGSSY = 0;
            if (playerId == 1) {
                bmpBtnArrow2 = bmpBtnArrowS;
                posBtnArrowGSSX = this.posBtnArrowGSSX;
                posBtnArrowGSSY = this.posBtnArrowGSSY;
            } else if (playerId == 2) {
                bmpBtnArrow2 = bmpBtnArrowW;
                posBtnArrowGSSX = this.posBtnArrowGSWX;
                posBtnArrowGSSY = this.posBtnArrowGSWY;
            } else if (playerId == 3) {
                bmpBtnArrow2 = bmpBtnArrowN;
                posBtnArrowGSSX = this.posBtnArrowGSNX;
                posBtnArrowGSSY = this.posBtnArrowGSNY;
            } else if (playerId == 4) {
                bmpBtnArrow2 = bmpBtnArrowE;
                posBtnArrowGSSX = this.posBtnArrowGSEX;
                posBtnArrowGSSY = this.posBtnArrowGSEY;
            }

            // The shared arrow bitmap is drawn first and the seat-specific bitmap is drawn over it
            // at the same spot. Ids outside 1 to 4 draw nothing.
            if (bmpBtnArrow2 != null) {
                main.drawBitmap(canvas, bmpBtnArrow, posBtnArrowGSSX, posBtnArrowGSSY);
                main.drawBitmap(canvas, bmpBtnArrow2, posBtnArrowGSSX, posBtnArrowGSSY);
            }
        }
    }

    void drawSkat(Canvas canvas, Card[] skat, DrawBitmap[] bmpAreaSkat) {
        int type;
        int posSkatX = 0;
        int posSkatY = 0;
        float ratioX = 0;
        float ratioY = 0;

        // With three players the skat is always placed north. With four it sits at the dealer's
        // seat, and the ratios anchor it toward that table edge. Any other player count leaves the
        // position at 0,0.
        int playerNumber = main.engine.getPlayerNumber();
        if (playerNumber == 3) {
            posSkatX = this.posSkatNX;
            posSkatY = this.posSkatNY;
            ratioX = 0;
            ratioY = -1;
        } else if (playerNumber == 4) {
            type = main.engine.getDealer();

            if (type == 1) {
                posSkatX = this.posSkatSX;
                posSkatY = this.posSkatSY;
                ratioX = 0;
                ratioY = 1;
            } else if (type == 2) {
                posSkatX = this.posSkatWX;
                posSkatY = this.posSkatWY;
                ratioX = -1;
                ratioY = 0;
            } else if (type == 3) {
                posSkatX = this.posSkatNX;
                posSkatY = this.posSkatNY;
                ratioX = 0;
                ratioY = -1;
            } else if (type == 4) {
                posSkatX = this.posSkatEX;
                posSkatY = this.posSkatEY;
                ratioX = 1;
                ratioY = 0;
            }
        }

        drawSkatCard(canvas, skat, posSkatX, posSkatY, bmpAreaSkat, ratioX, ratioY);
    }

    void drawSkatExchange(Canvas canvas, Card[] skat, DrawBitmap[] bmpAreaSkat) {
        // Orientation 2 reuses the normal skat position. Otherwise the exchange skat has its own
        // spot, anchored half a card down.
        if (main.getOrientation() == 2) {
            drawSkat(canvas, skat, bmpAreaSkat);
        } else {
            drawSkatCard(canvas, skat, posSkatExchangeX, posSkatExchangeY, bmpAreaSkat, 0, 0.5f);
        }
    }

    void drawSkatCard(Canvas canvas, Card[] skat, int x, int y, DrawBitmap[] bmpAreaSkat, float ratioX, float ratioY) {
        // The position is scaled once here, and the cards are then placed with the unscaled
        // variants so the ratio is not applied twice.
        int posX = getMulRatioX(x);
        int posY = getMulRatioY(y);

        int skatWidth = cardWidth;
        for (int i = 0; i < skat.length; i++) {
            // The cards sit side by side one card width apart. For example, with cardWidth 80 the
            // second card starts 80 px right of the first.
            int offset = skatWidth * i;

            Card card = skat[i];
            if (card != null) {
                drawCardWithoutRatio(canvas, card, posX + offset, posY, false, false, 0.0f, ratioX, ratioY);
            }

            // The touch area is positioned even for an empty slot, so an empty skat slot can still
            // be hit, for example as a drop target.
            DrawBitmap bmpArea = bmpAreaSkat[i];
            main.setPositionWithoutRatio(bmpArea, posX + offset, posY, ratioX, ratioY);
        }
    }

    void drawWasteOpponent(Canvas canvas, CardPile pile) {
        int posWasteX = 0;
        int posWasteY = 0;
        float ratioX = 0;
        float ratioY = 0;

        // Same seat rules as drawSkat, except that top and bottom piles use ratioX 0.5 to center
        // horizontally on their anchor.
        int playerNumber = main.engine.getPlayerNumber();
        if (playerNumber == 3) {
            posWasteX = this.posWasteONX;
            posWasteY = this.posWasteONY;
            ratioX = 0.5f;
            ratioY = -1;
        } else if (playerNumber == 4) {
            int type = main.engine.getDealer();

            if (type == 1) {
                posWasteX = this.posWasteOSX;
                posWasteY = this.posWasteOSY;
                ratioX = 0.5f;
                ratioY = 1;
            } else if (type == 2) {
                posWasteX = this.posWasteOWX;
                posWasteY = this.posWasteOWY;
                ratioX = -1;
                ratioY = 0;
            } else if (type == 3) {
                posWasteX = this.posWasteONX;
                posWasteY = this.posWasteONY;
                ratioX = 0.5f;
                ratioY = -1;
            } else if (type == 4) {
                posWasteX = this.posWasteOEX;
                posWasteY = this.posWasteOEY;
                ratioX = 1;
                ratioY = 0;
            }
        }

        drawPile(canvas, pile, posWasteX, posWasteY, ratioX, ratioY);

        main.setPosition(bmpAreaWaste, posWasteX, posWasteY, ratioX, ratioY);
    }

    void drawTrickCard(Canvas canvas, Card card, int x, int y, DrawBitmap bmpArea, int playerId) {
        drawCard(canvas, card, x, y, false, getRotation(playerId), getAngle(playerId));
        main.setPosition(bmpArea, x, y);
    }
}
