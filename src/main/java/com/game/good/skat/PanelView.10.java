package com.game.good.skat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

// Represent the class Panel View
public class PanelView extends GeneralPanelView {

    DrawBitmap bmpBtn1;
    DrawBitmap bmpBtnArrow;
    DrawBitmap bmpBtnArrowS;
    DrawBitmap bmpBtnArrowW;
    DrawBitmap bmpBtnArrowN;
    DrawBitmap bmpBtnArrowE;

    DrawBitmap[] bmpAreaSkatS = new DrawBitmap[2];
    DrawBitmap[] bmpAreaSkatW = new DrawBitmap[2];
    DrawBitmap[] bmpAreaSkatN = new DrawBitmap[2];
    DrawBitmap[] bmpAreaSkatE = new DrawBitmap[2];
    DrawBitmap[] bmpAreaHandS = new DrawBitmap[10];
    DrawBitmap[] bmpAreaHandW = new DrawBitmap[10];
    DrawBitmap[] bmpAreaHandN = new DrawBitmap[10];
    DrawBitmap[] bmpAreaHandE = new DrawBitmap[10];
    DrawBitmap bmpAreaWasteS;
    DrawBitmap bmpAreaWasteW;
    DrawBitmap bmpAreaWasteN;
    DrawBitmap bmpAreaWasteE;
    DrawBitmap bmpAreaCardS;
    DrawBitmap bmpAreaCardW;
    DrawBitmap bmpAreaCardN;
    DrawBitmap bmpAreaCardE;
    DrawBitmap bmpAreaArrow;
    DrawBitmap bmpAreaBtn1;
    DrawBitmap bmpAreaBtn2;
    DrawBitmap bmpCard2;
    DrawBitmap bmpMsg11;
    DrawBitmap bmpMsg21;
    DrawBitmap bmpMsg41;
    DrawBitmap bmpMsg51;
    DrawBitmap[] bmpDrawMsgS;
    DrawBitmap[] bmpDrawMsgW;
    DrawBitmap[] bmpDrawMsgN;
    DrawBitmap[] bmpDrawMsgE;

    AlertDialog dialogInfo;
    AlertDialog dialogGameList;

    boolean isShowingDialog = false;
    int backDialog;
    Card dragCard;

    int dragMoveDiffX, dragMoveDiffY;
    int posMsgXS, posMsgYS, posMsgXW, posMsgYW;
    int posMsgXN, posMsgYN, posMsgXE, posMsgYE;
    int drawMsgWidthS, drawMsgWidthW, drawMsgWidthN, drawMsgWidthE;
    int posBtn1X, posBtn1Y, posBtn21X, posBtn21Y, posBtn22X, posBtn22Y, posBtn3X, posBtn3Y;
    int posBtnArrowSX, posBtnArrowSY, posBtnArrowWX, posBtnArrowWY;
    int posBtnArrowNX, posBtnArrowNY, posBtnArrowEX, posBtnArrowEY;
    int posCardSX, posCardSY;

    static int DRAW_MSG_PLAYERS = 1;
    static int DRAW_MSG_PLAYERW = 2;
    static int DRAW_MSG_PLAYERN = 3;
    static int DRAW_MSG_PLAYERE = 4;

    void drawCardListTest(Canvas c) {
        int x = 0, y = 0;
        Card card;

        // Walks suits 1..4 and ranks 1..13. The bmpCard index is value minus one, so bmpCard must
        // be at least 4 by 13.
        for (int i = 1; i <= 4; i++) {
            for (int j = 1; j <= 13; j++) {
                card = new Card();
                card.setKey(1);
                card.setSuit(i);
                card.setRank(j);
                card.setReverse(false);
                main.drawBitmapWithoutStart(c, bmpCard[i - 1][j - 1], x, y);
                // Wraps to a new row when the next card would cross the screen width; x is
                // advanced before the test.
                if ((x += cardWidth) + cardWidth > main.width) {
                    x = 0;
                    y += cardHeight;
                }
            }
        }
        // The joker is drawn only when its bitmap exists, at the slot after the last card.
        if (bmpCardJoker != null) {
            main.drawBitmapWithoutStart(c, bmpCardJoker, x, y);
        }
    }

    DrawBitmap[] getBitmapAreaSkat(int player) {
        DrawBitmap[] bmp;

        if (player == 1) {
            bmp = bmpAreaSkatS;
        } else if (player == 2) {
            bmp = bmpAreaSkatW;
        } else if (player == 3) {
            bmp = bmpAreaSkatN;
        } else if (player == 4) {
            bmp = bmpAreaSkatE;
        } else {
            bmp = null;
        }
        return bmp;
    }

    DrawBitmap[] getBitmapAreaHand(int player) {
        DrawBitmap[] bmp;

        if (player == 1) {
            bmp = bmpAreaHandS;
        } else if (player == 2) {
            bmp = bmpAreaHandW;
        } else if (player == 3) {
            bmp = bmpAreaHandN;
        } else if (player == 4) {
            bmp = bmpAreaHandE;
        } else {
            bmp = null;
        }
        return bmp;
    }

    DrawBitmap getBitmapAreaWaste(int player) {
        DrawBitmap bmp;

        if (player == 1) {
            bmp = bmpAreaWasteS;
        } else if (player == 2) {
            bmp = bmpAreaWasteW;
        } else if (player == 3) {
            bmp = bmpAreaWasteN;
        } else if (player == 4) {
            bmp = bmpAreaWasteE;
        } else {
            bmp = null;
        }
        return bmp;
    }

    DrawBitmap getBitmapAreaCard(int player) {
        DrawBitmap bmp;

        if (player == 1) {
            bmp = bmpAreaCardS;
        } else if (player == 2) {
            bmp = bmpAreaCardW;
        } else if (player == 3) {
            bmp = bmpAreaCardN;
        } else if (player == 4) {
            bmp = bmpAreaCardE;
        } else {
            bmp = null;
        }
        return bmp;
    }

    /**
     * Selection is shown only outside replay mode, and only when it is player 1's turn or
     * auto-sort is set to 5. Otherwise the caller's flag is ignored.
     */
    boolean checkDrawCardSelected(boolean selected) {
        if (main.context.isReplayMode()) {
            return false;
        } else if (main.engine.getTurn() == 1) {
            return selected;
        } else if (main.settings.getAutoSort() == 5) {
            return selected;
        } else {
            return false;
        }
    }

    void drawArrow(Canvas canvas) {
        DrawBitmap bmpBtnArrowCur;
        int x = 0, y = 0;

        // Only trick winners 1..4 get an arrow. Any other value draws nothing and leaves
        // bmpAreaArrow where it was.
        switch (main.engine.getTrickWinner()) {
            case 1:
                bmpBtnArrowCur = bmpBtnArrowS;
                x = posBtnArrowSX;
                y = posBtnArrowSY;
                break;
            case 2:
                bmpBtnArrowCur = bmpBtnArrowW;
                x = posBtnArrowWX;
                y = posBtnArrowWY;
                break;
            case 3:
                bmpBtnArrowCur = bmpBtnArrowN;
                x = posBtnArrowNX;
                y = posBtnArrowNY;
                break;
            case 4:
                bmpBtnArrowCur = bmpBtnArrowE;
                x = posBtnArrowEX;
                y = posBtnArrowEY;
                break;
            default:
                bmpBtnArrowCur = null;
                break;
        }
        if (bmpBtnArrowCur!= null) {
            /* draw the arrow button and the trick winner's arrow on it */
            main.drawBitmap(canvas, bmpBtnArrow, x, y);
            main.drawBitmap(canvas, bmpBtnArrowCur, x, y);
            // bmpAreaArrow is moved to where the arrow was drawn, so the hit area follows the
            // current winner.
            main.setPosition(bmpAreaArrow, x, y);
        }
    }

    void drawMoveCard(Canvas canvas) {
        // Only control mode 2 draws here.
        if (main.settings.getControl() == 2) {
            // The bmpCard2 marker is drawn only in engine state 18 on player 1's turn.
            if (main.engine.getState() == 18 && main.engine.getTurn() == 1) {
                main.drawBitmap(canvas, bmpCard2, posCardSX, posCardSY);
            }
            // The dragged card is drawn last, so it sits on top of the marker.
            if (dragCard != null) {
                drawCardWithoutRatio(canvas, dragCard, dragMoveDiffX, dragMoveDiffY, false, false, 0, 0, 0);
            }
        }
    }

    void drawMessage(Canvas canvas) {
        if (bmpDrawMsgS != null) {
            drawMessage(canvas, bmpDrawMsgS, drawMsgWidthS, DRAW_MSG_PLAYERS);
        }
        if (bmpDrawMsgW != null) {
            drawMessage(canvas, bmpDrawMsgW, drawMsgWidthW, DRAW_MSG_PLAYERW);
        }
        if (bmpDrawMsgN != null) {
            drawMessage(canvas, bmpDrawMsgN, drawMsgWidthN, DRAW_MSG_PLAYERN);
        }
        if (bmpDrawMsgE != null) {
            drawMessage(canvas, bmpDrawMsgE, drawMsgWidthE, DRAW_MSG_PLAYERE);
        }
    }

    /**
     * Wraps a single image in a one-element array so both overloads share the centring code.
     */
    void drawMessage(Canvas canvas, DrawBitmap bitmap, int width, int player) {
        drawMessage(canvas, new DrawBitmap[] { bitmap }, width, player);
    }

    void drawMessage(Canvas canvas, DrawBitmap[] bitmap, int width, int player) {
        DrawBitmap board;
        int x, y, gap, posx;
        float diffx = 0, diffy = 0;

        if (player == DRAW_MSG_PLAYERS) {
            x = posMsgXS;
            y = posMsgYS;
            board = bmpMsg11;
            diffx = 0;
            diffy = 1;
        } else if (player == DRAW_MSG_PLAYERW) {
            x = posMsgXW;
            y = posMsgYW;
            board = bmpMsg51;
            diffx = -1;
            diffy = 0;
        } else if (player == DRAW_MSG_PLAYERN) {
            x = posMsgXN;
            y = posMsgYN;
            board = bmpMsg21;
            diffx = 0;
            diffy = -1;
        } else if (player == DRAW_MSG_PLAYERE) {
            x = posMsgXE;
            y = posMsgYE;
            board = bmpMsg41;
            diffx = 1;
            diffy = 0;
        } else {
            x = 0;
            y = 0;
            board = null;
        }
        // An unknown player value leaves board null, so nothing is drawn rather than drawing at
        // 0,0.
        if (board == null) {
            return;
        }
        // The stored message position is in unscaled units and is multiplied by the screen ratio
        // here. The per-seat offset is added after scaling, so all later drawing uses the
        // WithoutRatio variants.
        x = getMulRatioX(x) + main.getDiffPosXWithoutRatio(diffx);
        y = getMulRatioY(y) + main.getDiffPosYWithoutRatio(diffy);
        gap = 0;
        // The first pass only measures the total width of the non-null images, so they can be
        // centred before any are drawn. Null entries are skipped and take up no space.
        for (int i = 0; i < bitmap.length; i++) {
            if (bitmap[i] != null) {
                gap += bitmap[i].getWidth();
            }
        }
        // Centres the joined message images inside the scaled width: for example, width 100 at
        // ratio 1.5 gives 150; with images of 40 and 50 pixels the gap is 90, so the first image
        // starts 30 pixels right of x.
        posx = (int)((int)(width * main.getRatioX()) - gap) / 2 + x;
        // The board is drawn before the images because later bitmaps are painted on top of it.
        main.drawBitmapWithoutRatio(canvas, board, x, y);
        gap = 0;
        // The second pass places each image directly after the previous one. Its loop must skip
        // the same nulls as the measuring pass, or the centring would not match.
        for (int i = 0; i < bitmap.length; i++) {
            if (bitmap[i] != null) {
                main.drawBitmapWithoutRatio(canvas, bitmap[i], posx + gap, y);
                gap += bitmap[i].getWidth();
            }
        }
    }

    void drawButton1(Canvas canvas, DrawBitmap btn) {
        main.drawBitmap(canvas, bmpBtn1, posBtn1X, posBtn1Y);
        main.drawBitmap(canvas, btn, posBtn1X, posBtn1Y);
        // The hit area is the button background, not the label drawn over it.
        bmpAreaBtn1 = bmpBtn1;
    }

    void drawButton2(Canvas canvas, DrawBitmap bmpBid, DrawBitmap bmpPass) {
        main.drawBitmap(canvas, bmpBtn1, posBtn21X, posBtn21Y);
        main.drawBitmap(canvas, bmpBid, posBtn21X, posBtn21Y);
        // Unlike drawButton1, the hit areas here are set to the label bitmaps, not the background.
        bmpAreaBtn1 = bmpBid;
        main.drawBitmap(canvas, bmpBtn1, posBtn22X, posBtn22Y);
        main.drawBitmap(canvas, bmpPass, posBtn22X, posBtn22Y);
        bmpAreaBtn2 = bmpPass;
    }

    void drawButton3(Canvas canvas, DrawBitmap btn, float pos1, float pos2) {
        main.drawBitmap(canvas, bmpBtn1, posBtn3X, posBtn3Y, pos1, pos2);
        main.drawBitmap(canvas, btn, posBtn3X, posBtn3Y, pos1, pos2);
        bmpAreaBtn1 = bmpBtn1;
    }

    DrawBitmap getBitmapArea(int x, int y) {
        // The new bitmap uses bmpCard1's image only for its size; it serves as a hit area at the
        // given position.
        DrawBitmap bmp = new DrawBitmap(main, main.bmpManager.bmpCard1);
        main.setPosition(bmp, x, y);
        return bmp;
    }

    DrawBitmap getBitmapAreaWithoutRatio(int x, int y) {
        DrawBitmap bmp = new DrawBitmap(main, main.bmpManager.bmpCard1);
        // The position is taken as already scaled.
        main.setPositionWithoutRatio(bmp, x, y);
        return bmp;
    }

    int getMulRatioX(int x) {
        // The cast truncates toward zero, so 10 * 1.55 gives 15, not 16.
        return (int)(x * main.getRatioX());
    }

    int getMulRatioY(int y) {
        return (int)(y * main.getRatioY());
    }

    void showScore() {
        // The first check refuses to open while another dialog is flagged as showing. The second
        // refuses while the score or game list dialog is still open.
        if (isShowingDialog) {
            // another dialog is being shown, do not show this one
            return;
        } else if (dialogInfo != null || dialogGameList != null) {
            // a dialog is already shown, do not show this one
            return;
        }
        // This clears any leftover dialog state before building a new one.
        dismissDialog();

        int layout;
        View view;
        TableLayout layoutScore;
        boolean trick;

        // The trick flag picks the layout, and it also decides later whether trick and soloist
        // columns or positions are filled in.
        if (main.engine.getTrick()) {
            layout = R.layout.score1a;
            trick = true;
        } else {
            layout = R.layout.score1b;
            trick = false;
        }
        view = LayoutInflater.from(main.context).inflate(
                layout,
                (ViewGroup)main.context.findViewById(R.id.layout_root));
        layoutScore = (TableLayout)view.findViewById(R.id.table_score);

        if (main.engine.checkValidPlayer(1)) {
            ((TextView) view.findViewById(R.id.score1_name_s))
                    .setText(getPlayerName(1));
            ((TextView) view.findViewById(R.id.score1_total_s))
                    .setText(String.valueOf(main.engine.getTotalS()));
        } else {
            // Seats that are not valid have their row removed from the table rather than left
            // blank.
            layoutScore.removeView((TableRow)view.findViewById(R.id.tr_score_s));
        }
        if (main.engine.checkValidPlayer(2)) {
            ((TextView) view.findViewById(R.id.score1_name_w))
                    .setText(getPlayerName(2));
            ((TextView) view.findViewById(R.id.score1_total_w))
                    .setText(String.valueOf(main.engine.getTotalW()));
        } else {
            layoutScore.removeView((TableRow)view.findViewById(R.id.tr_score_w));
        }
        if (main.engine.checkValidPlayer(3)) {
            ((TextView) view.findViewById(R.id.score1_name_n))
                    .setText(getPlayerName(3));
            ((TextView) view.findViewById(R.id.score1_total_n))
                    .setText(String.valueOf(main.engine.getTotalN()));
        } else {
            layoutScore.removeView((TableRow)view.findViewById(R.id.tr_score_n));
        }
        if (main.engine.checkValidPlayer(4)) {
            ((TextView) view.findViewById(R.id.score1_name_e))
                    .setText(getPlayerName(4));
            ((TextView) view.findViewById(R.id.score1_total_e))
                    .setText(String.valueOf(main.engine.getTotalE()));
        } else {
            layoutScore.removeView((TableRow)view.findViewById(R.id.tr_score_e));
        }
        ((TextView)view.findViewById(R.id.game_info)).setText(getScoreInfo(trick));
        if (main.engine.getTrick()) {
            if (main.settings.getTrickPoints() || main.context.isReplayMode()) {
                // Trick points are left blank when contract1 is 3.
                if (main.engine.getContract1() != 3) {
                    if (main.engine.checkValidPlayer(1)) {
                        ((TextView) view.findViewById(R.id.score1_trick_s))
                                .setText(String.valueOf(main.engine.getTrickS()));
                    }
                    if (main.engine.checkValidPlayer(2)) {
                        ((TextView) view.findViewById(R.id.score1_trick_w))
                                .setText(String.valueOf(main.engine.getTrickW()));
                    }
                    if (main.engine.checkValidPlayer(3)) {
                        ((TextView) view.findViewById(R.id.score1_trick_n))
                                .setText(String.valueOf(main.engine.getTrickN()));
                    }
                    if (main.engine.checkValidPlayer(4)) {
                        ((TextView) view.findViewById(R.id.score1_trick_e))
                                .setText(String.valueOf(main.engine.getTrickE()));
                    }
                }
            }
            String str = main.context.getResources().getString(R.string.str_soloist);
            if (main.engine.checkValidPlayer(1) &&
                    main.engine.getBidWinner() == 1) {
                ((TextView)view.findViewById(R.id.score1_soloist_s)).setText(str);
            }
            if (main.engine.checkValidPlayer(2) &&
                    main.engine.getBidWinner() == 2) {
                ((TextView)view.findViewById(R.id.score1_soloist_w)).setText(str);
            }
            if (main.engine.checkValidPlayer(3) &&
                    main.engine.getBidWinner() == 3) {
                ((TextView)view.findViewById(R.id.score1_soloist_n)).setText(str);
            }
            if (main.engine.checkValidPlayer(4) &&
                    main.engine.getBidWinner() == 4) {
                ((TextView)view.findViewById(R.id.score1_soloist_e)).setText(str);
            }
        } else {
            if (main.engine.checkValidPlayer(1)) {
                ((TextView) view.findViewById(R.id.score1_position_s))
                        .setText(getMessagePlayerPosition(1));
            }
            if (main.engine.checkValidPlayer(2)) {
                ((TextView) view.findViewById(R.id.score1_position_w))
                        .setText(getMessagePlayerPosition(2));
            }
            if (main.engine.checkValidPlayer(3)) {
                ((TextView) view.findViewById(R.id.score1_position_n))
                        .setText(getMessagePlayerPosition(3));
            }
            if (main.engine.checkValidPlayer(4)) {
                ((TextView) view.findViewById(R.id.score1_position_e))
                        .setText(getMessagePlayerPosition(4));
            }
        }

        AlertDialog.Builder ad = new AlertDialog.Builder(main.context);
        ad.setView(view);
        ad.setTitle(R.string.title_score);
        // The dialog cannot be cancelled, so it only closes through its buttons. Each button
        // resets dialogInfo, which reopens the guard at the top.
        ad.setCancelable(false);
        ad.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null dialogInfo means another click has already handled the dialog, so a
                // second click does nothing.
                if (dialogInfo == null) {
                    // dialog already closed by another button click
                    return;
                }
                dialogInfo = null;
                dialog.dismiss();
            }
        });
        // The game list button is added only when the engine has a game list.
        if (main.engine.getGameList() != null) {
            ad.setNegativeButton(R.string.str_gamelist, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialogInfo == null) {
                        // dialog already closed by another button click
                        return;
                    }
                    dialogInfo = null;
                    // backDialog is set to 1 before the game list is shown, so the list knows to
                    // return to this score dialog.
                    backDialog = 1;
                    showGameList();
                    dialog.dismiss();
                }
            });
        }
        // The shown dialog is kept in dialogInfo, and the re-entry guard above depends on it.
        dialogInfo = ad.show();
    }

}
