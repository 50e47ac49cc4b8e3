package com.game.good.skat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

//* PanelView
//* Dieses View-Objekt stellt den Spieltisch dar.
public class PanelView extends GeneralPanelView {
    int posMsgWidthSmall;

    DrawBitmap bmpMsgPass = null;
    DrawBitmap bmpMsgYes = null;

    int motionSeq;
    int motionNextState, motionNextPlayer;
    boolean motionMessageInit, motionChangeTurn;

    ReplayData replayData = null;

    AlertDialog dialogInfo = null;
    AlertDialog dialogGameList = null;
    AlertDialog dialogScore = null;
    AlertDialog dialogScoreDetail = null;
    AlertDialog dialogEndScore = null;
    AlertDialog dialogEndScoreDetail = null;

    void clickDeal() {
        try {
            // State 3 is set before shuffling or replay loading, so the deal animation begins in
            // the dealing state.
            main.engine.setState(3);
            if (!main.context.isReplayMode()) {
                main.engine.initLayoutShuffle();
            } else {
                // In replay mode, a checkpoint is recorded if the replay has fewer entries than
                // the current deal number, before moving on to the next one.
                if (replayData.getSize() < main.engine.getDeal()) {
                    setCheckpoint();
                }
                nextCheckpoint();
            }
            if (checkNet()) netWriteDeal();
            // The deal animation sequence restarts from its first step.
            motionSeq = 0;
            setAnimationDeal();
        } catch (IOException e) {
            errorNet();
        }
    }

    //* Reizen Dialog1 anzeigen
    AlertDialog dialogBid1 = null;
    View viewBid1;

    void showDialogBid() {
        dismissDialog();
        LayoutInflater factory = LayoutInflater.from(main.context);
        final View viewBid1Local = factory.inflate(R.layout.bid1, (ViewGroup) main.context.findViewById(R.id.layout_root));
        viewBid1 = viewBid1Local;

        Button b = (Button) viewBid1Local.findViewById(R.id.bid1_minus);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeekBar sb = (SeekBar) viewBid1.findViewById(R.id.bid1_seek);
                sb.setProgress(main.engine.getPreviousBid(sb.getProgress()));
                TextView t = (TextView) viewBid1.findViewById(R.id.bid1_bid);
                t.setText(String.valueOf(sb.getProgress()));
            }
        });
        b = (Button) viewBid1Local.findViewById(R.id.bid1_plus);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeekBar sb = (SeekBar) viewBid1.findViewById(R.id.bid1_seek);
                sb.setProgress(main.engine.getNextBid(sb.getProgress()));
                TextView t = (TextView) viewBid1.findViewById(R.id.bid1_bid);
                t.setText(String.valueOf(sb.getProgress()));
            }
        });
        SeekBar sb = (SeekBar) viewBid1Local.findViewById(R.id.bid1_seek);
        sb.setMax(main.engine.getMaxBid());
        sb.setProgress(main.engine.getNextBid(main.engine.getBid()));
        TextView t = (TextView) viewBid1Local.findViewById(R.id.bid1_bid);
        t.setText(String.valueOf(sb.getProgress()));
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int b = main.engine.getBid();
                // Only bids above the engine's current bid are allowed. A lower or equal position
                // snaps to current+1, and the label shows that value. For example, with the
                // current bid at 18, dragging to 10 shows 19.
                if (progress <= b) {
                    b++;
                    // This setProgress call fires onProgressChanged again, this time with progress
                    // > bid, so the else branch ends the recursion.
                    seekBar.setProgress(b);
                } else {
                    b = progress;
                }
                TextView t = (TextView) viewBid1.findViewById(R.id.bid1_bid);
                t.setText(String.valueOf(b));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // show
        AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(viewBid1Local);
        builder.setTitle(R.string.title_auction);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // A null field means this dialog was already closed elsewhere (dismissDialog or
                // finishDialog), so a late click must not act on the engine.
                if (dialogBid1 == null) return;

                SeekBar sb = (SeekBar) viewBid1.findViewById(R.id.bid1_seek);
                main.engine.setBid(sb.getProgress());
                // State 4 is the first bidding step and goes to clickBid1. Any other state reaches
                // this dialog through the second bidding path, clickBid2.
                if (main.engine.getState() == 4) {
                    clickBid1(main.engine.getBid());
                } else {
                    clickBid2(main.engine.getBid());
                }

                dialog.dismiss();
                dialogBid1 = null;
            }
        });
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogBid1 == null) return;

                dialog.dismiss();
                dialogBid1 = null;
            }
        });
        dialogBid1 = builder.show();
    }

    //* Spielansage Dialog anzeigen
    AlertDialog dialogContract1 = null;
    View viewContract1;

    void showDialogContract1(boolean isConceding) {
        main.engine.setConceding(isConceding);
        dismissDialog();
        LayoutInflater factory = LayoutInflater.from(main.context);
        final View viewContract1Local = factory.inflate(R.layout.contract1, (ViewGroup) main.context.findViewById(R.id.layout_root));
        viewContract1 = viewContract1Local;
        setDialogContract1();


        // show
        AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(viewContract1Local);
        builder.setTitle(R.string.title_contract);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogContract1 == null) return;

                main.engine.setContract1(getDialogContract1());

                // Contract1 values: 1 is suit (asks for the trump suit next), 2 is grand, 3 is
                // null. Null, or playing without the skat, still needs the
                // Schneider/Schwarz/Ouvert dialog. Grand with skat goes straight to the check.
                if (main.engine.getContract1() == 1) {
                    showDialogContract1Suit();
                } else if (main.engine.getContract1() == 3 || !main.engine.getSkat()) {
                    showDialogContract2();
                } else {
                    finishDialog();
                }

                // The next dialog is opened before this one is dismissed. The next dialog's
                // dismissDialog already closed this one and cleared its field, so these two lines
                // only repeat that.
                dialog.dismiss();
                dialogContract1 = null;
            }
        });
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogContract1 == null) return;

                dialog.dismiss();
                dialogContract1 = null;
            }
        });


        dialogContract1 = builder.show();
    }

    AlertDialog dialogContract1Suit = null;
    View viewContract1Suit;

    void showDialogContract1Suit() {
        dismissDialog();
        LayoutInflater factory = LayoutInflater.from(main.context);
        final View viewContract1SuitLocal = factory.inflate(R.layout.contract1_suits, (ViewGroup) main.context.findViewById(R.id.layout_root));
        viewContract1Suit = viewContract1SuitLocal;
        setDialogContract1Suit();


        // show
        AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(viewContract1SuitLocal);
        builder.setTitle(R.string.title_contract);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogContract1Suit == null) return;

                main.engine.setTrumpSuit(getDialogContract1Suit());

                // With the skat taken, a suit game has no extra announcements, so the contract is
                // checked at once. Without the skat the level dialog follows.
                if (main.engine.getSkat()) {
                    finishDialog();
                } else {
                    showDialogContract2();
                }

                dialog.dismiss();
                dialogContract1Suit = null;
            }
        });
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogContract1Suit == null) return;

                // Cancel steps back to the game-type dialog with the conceding flag set earlier,
                // not to the bidding dialog.
                showDialogContract1(main.engine.getConceding());

                dialog.dismiss();
                dialogContract1Suit = null;
            }
        });


        dialogContract1Suit = builder.show();
    }

    AlertDialog dialogContract2 = null;
    View viewContract2;

    void showDialogContract2() {
        dismissDialog();

        LayoutInflater factory = LayoutInflater.from(main.context);
        final View viewContract2Local = factory.inflate(R.layout.contract2, (ViewGroup) main.context.findViewById(R.id.layout_root));
        viewContract2 = viewContract2Local;

        // checkbox events
        CheckBox b = (CheckBox) viewContract2.findViewById(R.id.contract2_schneider);
        // The three checkboxes keep a chain: Ouvert needs Schwarz, which needs Schneider. Clearing
        // Schneider clears both higher levels.
        b.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    CheckBox cb = (CheckBox) viewContract2.findViewById(R.id.contract2_schwarz);
                    cb.setChecked(false);
                    cb = (CheckBox) viewContract2.findViewById(R.id.contract2_ouvert);
                    cb.setChecked(false);
                }
            }
        });
        b = (CheckBox) viewContract2.findViewById(R.id.contract2_schwarz);
        b.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking Schwarz forces Schneider on, and clearing it forces Ouvert off, so the
                // chain always holds.
                if (isChecked) {
                    CheckBox cb = (CheckBox) viewContract2.findViewById(R.id.contract2_schneider);
                    cb.setChecked(true);
                } else {
                    CheckBox cb = (CheckBox) viewContract2.findViewById(R.id.contract2_ouvert);
                    cb.setChecked(false);
                }
            }
        });
        b = (CheckBox) viewContract2.findViewById(R.id.contract2_ouvert);
        b.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // In a null game Schneider and Schwarz are disabled (see setDialogContract2), so
                // Ouvert stands alone and must not tick them.
                if (main.engine.getContract1() == 3) return;

                if (isChecked) {
                    CheckBox cb = (CheckBox) viewContract2.findViewById(R.id.contract2_schneider);
                    cb.setChecked(true);
                    cb = (CheckBox) viewContract2.findViewById(R.id.contract2_schwarz);
                    cb.setChecked(true);
                }
            }
        });

        // This runs after the listeners are attached, so the reset unchecks fire them harmlessly
        // on already-cleared boxes.
        setDialogContract2();

        // show
        AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(viewContract2Local);
        builder.setTitle(R.string.title_contract);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogContract2 == null) return;

                main.engine.setContract2(getDialogContract2());
                finishDialog();

                dialog.dismiss();
                dialogContract2 = null;
            }
        });
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogContract2 == null) return;

                // Cancel returns to the suit choice for suit games and to the game-type choice
                // otherwise, reversing the forward path.
                if (main.engine.getContract1() == 1) {
                    showDialogContract1Suit();
                } else {
                    showDialogContract1(main.engine.getConceding());
                }

                dialog.dismiss();
                dialogContract2 = null;
            }
        });

        dialogContract2 = builder.show();
    }

    AlertDialog dialogWarningBid = null;

    void showDialogWarningBid() {
        String str, pos1;
        dismissDialog();
        str = main.context.getString(R.string.str_warning3);
        // The message template holds #bid1# and #bid2# placeholders. They are filled with the bid
        // reached and the highest bid the chosen contract can cover.
        pos1 = str.replace("#bid1#", String.valueOf(main.engine.getBid()));
        str = pos1.replace("#bid2#", String.valueOf(main.engine.getMaxBidContract()));
        AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setTitle(R.string.title_contract);
        builder.setMessage(str);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogWarningBid == null) return;

                dialog.dismiss();
                dialogWarningBid = null;
            }
        });

        dialogWarningBid = builder.show();
    }

    //* dismiss all dialogs
    void dismissDialog() {
        // This locks on the engine so dialog fields are not cleared while another thread holding
        // the engine lock is working with them.
        synchronized (main.engine) {
            if (dialogWarningBid != null) {
                dialogWarningBid.dismiss();
                dialogWarningBid = null;
            }
            if (dialogBid1 != null) {
                dialogBid1.dismiss();
                dialogBid1 = null;
            }
            if (dialogContract1 != null) {
                dialogContract1.dismiss();
                dialogContract1 = null;
            }
            if (dialogContract1Suit != null) {
                dialogContract1Suit.dismiss();
                dialogContract1Suit = null;
            }
            if (dialogContract2 != null) {
                dialogContract2.dismiss();
                dialogContract2 = null;
            }
            if (dialogInfo != null) {
                dialogInfo.dismiss();
                dialogInfo = null;
            }
            if (dialogGameList != null) {
                dialogGameList.dismiss();
                dialogGameList = null;
            }
            if (dialogScore != null) {
                dialogScore.dismiss();
                dialogScore = null;
            }
            if (dialogScoreDetail != null) {
                dialogScoreDetail.dismiss();
                dialogScoreDetail = null;
            }
            if (dialogEndScore != null) {
                dialogEndScore.dismiss();
                dialogEndScore = null;
            }
            if (dialogEndScoreDetail != null) {
                dialogEndScoreDetail.dismiss();
                dialogEndScoreDetail = null;
            }
        }
    }

    //* set all references to null before
    boolean finishDialog() {
        if (!main.engine.checkContract()) {
            showDialogWarningBid();
            return false;
        }

        viewBid1 = null;
        viewContract1 = null;
        viewContract1Suit = null;
        viewContract2 = null;
        dialogWarningBid = null;
        dialogBid1 = null;
        dialogContract1 = null;
        dialogContract1Suit = null;
        dialogContract2 = null;
        dialogInfo = null;
        dialogGameList = null;
        dialogScore = null;
        dialogScoreDetail = null;
        dialogEndScore = null;
        dialogEndScoreDetail = null;

        clickContract();
        return true;
    }

    /**
     * Only when player 1 won the bidding does this preset the dialogs: suit game, no extra level,
     * trump suit 4 (clubs in the suit dialog).
     */
    public void initDialog() {
        if (main.engine.getBidWinner() == 1) {
            main.engine.setContract1(1);
            main.engine.setContract2(0);
            main.engine.setTrumpSuit(4);
        }
    }

    void setDialogContract1() {
        int cnt;

        cnt = main.engine.getContract1();
        if (cnt == 1) {
            RadioButton rb = (RadioButton) viewContract1.findViewById(R.id.contract1_suit);
            rb.setChecked(true);
        } else if (cnt == 2) {
            RadioButton rb = (RadioButton) viewContract1.findViewById(R.id.contract1_grand);
            rb.setChecked(true);
        } else if (cnt == 3) {
            RadioButton rb = (RadioButton) viewContract1.findViewById(R.id.contract1_null);
            rb.setChecked(true);
        }
    }

    /**
     * Returns 0 when no radio button is checked. The OK handler then falls through to
     * finishDialog, whose checkContract decides.
     */
    int getDialogContract1() {
        if (((RadioButton) viewContract1.findViewById(R.id.contract1_suit)).isChecked()) {
            return 1;
        } else if (((RadioButton) viewContract1.findViewById(R.id.contract1_grand)).isChecked()) {
            return 2;
        } else if (((RadioButton) viewContract1.findViewById(R.id.contract1_null)).isChecked()) {
            return 3;
        }
        return 0;
    }

    //* set trump color in dialog
    void setDialogContract1Suit() {
        int cnt;

        cnt = main.engine.getTrumpSuit();
        if (cnt == 4) {
            RadioButton rb = (RadioButton) viewContract1Suit.findViewById(R.id.contract1s_clubs);
            rb.setChecked(true);
        } else if (cnt == 1) {
            RadioButton rb = (RadioButton) viewContract1Suit.findViewById(R.id.contract1s_spades);
            rb.setChecked(true);
        } else if (cnt == 2) {
            RadioButton rb = (RadioButton) viewContract1Suit.findViewById(R.id.contract1s_hearts);
            rb.setChecked(true);
        } else if (cnt == 3) {
            RadioButton rb = (RadioButton) viewContract1Suit.findViewById(R.id.contract1s_diamonds);
            rb.setChecked(true);
        }
    }

    //* get trump color from dialog
    int getDialogContract1Suit() {
        if (((RadioButton) viewContract1Suit.findViewById(R.id.contract1s_clubs)).isChecked()) {
            return 4;
        } else if (((RadioButton) viewContract1Suit.findViewById(R.id.contract1s_spades)).isChecked()) {
            return 1;
        } else if (((RadioButton) viewContract1Suit.findViewById(R.id.contract1s_hearts)).isChecked()) {
            return 2;
        } else if (((RadioButton) viewContract1Suit.findViewById(R.id.contract1s_diamonds)).isChecked()) {
            return 3;
        }
        return 0;
    }

    /**
     * All boxes start cleared on every opening, so earlier choices are not carried over. For null
     * games only Ouvert stays usable.
     */
    void setDialogContract2() {
        CheckBox b = (CheckBox) viewContract2.findViewById(R.id.contract2_schneider);
        b.setChecked(false);
        b = (CheckBox) viewContract2.findViewById(R.id.contract2_schwarz);
        b.setChecked(false);
        b = (CheckBox) viewContract2.findViewById(R.id.contract2_ouvert);
        b.setChecked(false);
        if (main.engine.getContract1() == 3) {
            b = (CheckBox) viewContract2.findViewById(R.id.contract2_schneider);
            b.setEnabled(false);
            b = (CheckBox) viewContract2.findViewById(R.id.contract2_schwarz);
            b.setEnabled(false);
        } else {
            b = (CheckBox) viewContract2.findViewById(R.id.contract2_schneider);
            b.setEnabled(true);
            b = (CheckBox) viewContract2.findViewById(R.id.contract2_schwarz);
            b.setEnabled(true);
        }
    }

    //* get Schneider, Schwarz and Ouvert from dialog
    int getDialogContract2() {
        if (viewContract2 == null) return 0;

        if (((CheckBox) viewContract2.findViewById(R.id.contract2_ouvert)).isChecked()) {
            return 3;
        } else if (((CheckBox) viewContract2.findViewById(R.id.contract2_schwarz)).isChecked()) {
            return 2;
        } else if (((CheckBox) viewContract2.findViewById(R.id.contract2_schneider)).isChecked()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Sends the bid first when network writing applies, and logs it only outside replay mode, so
     * replays do not record themselves again. Any IOException from the send or the steps after it
     * ends in errorNet.
     */
    void clickBid1(int value) {
        try {
            if (checkNetWrite()) netWriteBid1(value);
            if (!main.context.isReplayMode()) {
                main.log.data.addData("d:bool", true);
                main.log.data.addData("d:int", value);
            }
            main.engine.setBid(value);
            DrawBitmap val[] = getDrawMessageNum(value);
            initDrawMessage();
            setDrawMessage(val, posMsgWidthSmall);

            // The message animation carries the turn to forehand in state 5. When that is player 1
            // outside replay, the wait is skipped so the local player can answer at once.
            motionChangeTurn = true;
            motionNextPlayer = main.engine.getForehand();
            motionNextState = 5;
            motionMessageInit = false;
            if (motionNextPlayer == 1 && !main.context.isReplayMode()) {
                exitAnimationMessageWait();
            } else {
                // State 1 appears to hold the game while the message animation runs. The stored
                // motionNext values are used when it ends.
                main.engine.setState(1);
                setAnimationMessageWait();
            }
        } catch (IOException e) {
            errorNet();
        }
    }

    /**
     * Forehand passing makes forehand the bid winner for now. Bidding then moves on to rearhand in
     * state 6, with the message reset (motionMessageInit true).
     */
    void clickBid1Pass() {
        try {
            if (checkNetWrite()) netWriteBid1Pass();
            if (!main.context.isReplayMode())
                main.log.data.addData("d:bool", false);
            int bidWinner = main.engine.getForehand();
            main.engine.setBidWinner(bidWinner);
            initDrawMessage();
            setDrawMessage(bmpMsgPass, posMsgWidthSmall);

            motionChangeTurn = true;
            motionNextPlayer = main.engine.getRearhand();
            motionNextState = 6;
            motionMessageInit = true;
            main.engine.setState(1);
            setAnimationMessageWait();
        } catch (IOException e) {
            errorNet();
        }
    }

    /**
     * Accepting keeps the bid unchanged. The turn returns to middlehand in state 4 to name the
     * next bid.
     */
    void clickBid1ReplyYes() {
        try {
            if (checkNetWrite()) netWriteBid1ReplyYes();
            if (!main.context.isReplayMode())
                main.log.data.addData("d:bool", true);
            initDrawMessage();
            setDrawMessage(bmpMsgYes, posMsgWidthSmall);

            motionChangeTurn = true;
            motionNextPlayer = main.engine.getMiddlehand();
            motionNextState = 4;
            motionMessageInit = false;
            // As in clickBid1, the local player 1 outside replay skips the message wait.
            if (motionNextPlayer == 1 && !main.context.isReplayMode()) {
                exitAnimationMessageWait();
            } else {
                main.engine.setState(1);
                setAnimationMessageWait();
            }
        } catch (IOException e) {
            errorNet();
        }
    }
}
