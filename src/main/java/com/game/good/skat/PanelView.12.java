package com.game.good.skat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.game.good.common.Common;

// This file is an excerpt of the PanelView class. It holds the dialogs that show the
// end-of-deal score, the detailed score breakdown and the final game score.
// Members used here but declared elsewhere in the class:
//   void clickDeal()
//   void dismissDialog()
//   String getPlayerName(int i)
//   void showGameList()
//   void showTournamentScore()
//   void setGameEnd()
//   void savePlayLogAndStats()
//   String getScoreString(int i)
//   String getScoreInfo(boolean z)
//   String getRankString(int i)
//   boolean checkNetAI(int i)
public class PanelView extends GeneralPanelView {

    /**
     * Collects the local player's win and rank at game end; it is filled only outside replay mode.
     */
    GameStatsData statsData = new GameStatsData();
    AlertDialog dialogScore, dialogScoreDetail, dialogEndScore;
    boolean isShowingDialog;
    /**
     * Tells the game list which score dialog to reopen: 2 for the detail dialog, 3 for the final
     * score.
     */
    int backDialog;

    //  showing score of the deal
    void showEndScore() {
        dismissDialog();

        LayoutInflater inflater = LayoutInflater.from(main.context);
        View scoreLayout = inflater.inflate(R.layout.score2,
            (ViewGroup) main.context.findViewById(R.id.layout_root));
        TableLayout table = (TableLayout)scoreLayout.findViewById(R.id.table_score);

        // South
        if (main.engine.checkValidPlayer(1)) {
            ((TextView)scoreLayout.findViewById(R.id.score2_name_s)).
                                   setText(getPlayerName(1));
            // A zero deal score leaves the score cell empty rather than showing 0; the running
            // total below is always shown.
            if (main.engine.getScoreS() != 0)
                ((TextView)scoreLayout.findViewById(R.id.score2_score_s)).
                                       setText(getScoreString(main.engine.getScoreS()));
            ((TextView)scoreLayout.findViewById(R.id.score2_total_s)).
                                   setText(String.valueOf(main.engine.getTotalS()));
        }
        else {
            // Seats that are not valid players have their row removed, so a three-player game
            // shows only three rows.
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_s));
        }

        // West
        if (main.engine.checkValidPlayer(2)) {
            ((TextView)scoreLayout.findViewById(R.id.score2_name_w)).
                                   setText(getPlayerName(2));
            if (main.engine.getScoreW() != 0)
                ((TextView)scoreLayout.findViewById(R.id.score2_score_w)).
                                       setText(getScoreString(main.engine.getScoreW()));
            ((TextView)scoreLayout.findViewById(R.id.score2_total_w)).
                                   setText(String.valueOf(main.engine.getTotalW()));
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_w));
        }

        // North
        if (main.engine.checkValidPlayer(3)) {
            ((TextView)scoreLayout.findViewById(R.id.score2_name_n)).
                                   setText(getPlayerName(3));
            if (main.engine.getScoreN() != 0)
                ((TextView)scoreLayout.findViewById(R.id.score2_score_n)).
                                       setText(getScoreString(main.engine.getScoreN()));
            ((TextView)scoreLayout.findViewById(R.id.score2_total_n)).
                                   setText(String.valueOf(main.engine.getTotalN()));
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_n));
        }

        // East
        if (main.engine.checkValidPlayer(4)) {
            ((TextView)scoreLayout.findViewById(R.id.score2_name_e)).
                                   setText(getPlayerName(4));
            if (main.engine.getScoreE() != 0)
                ((TextView)scoreLayout.findViewById(R.id.score2_score_e)).
                                       setText(getScoreString(main.engine.getScoreE()));
            ((TextView)scoreLayout.findViewById(R.id.score2_total_e)).
                                   setText(String.valueOf(main.engine.getTotalE()));
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_e));
        }

        // tricks won
        if ( (!main.engine.getPass()) &&
             (!main.engine.getConceding()) &&
             (main.engine.getContract1() != 3) ) {

            // South
            if ((main.engine.checkValidPlayer(1)) &&
                (main.engine.getRamsch() ||
                 (main.engine.getBidWinner() == 1)))
                ((TextView)scoreLayout.findViewById(R.id.score2_trick_s)).
                                       setText(String.valueOf(main.engine.getLastTrickS()));

            // West
            if ((main.engine.checkValidPlayer(2)) &&
                (main.engine.getRamsch() ||
                 (main.engine.getBidWinner() == 2)))
                ((TextView)scoreLayout.findViewById(R.id.score2_trick_w)).
                                       setText(String.valueOf(main.engine.getLastTrickW()));

            // North
            if ((main.engine.checkValidPlayer(3)) &&
                (main.engine.getRamsch() ||
                 (main.engine.getBidWinner() == 3)))
                ((TextView)scoreLayout.findViewById(R.id.score2_trick_n)).
                                       setText(String.valueOf(main.engine.getLastTrickN()));

            // East
            if ((main.engine.checkValidPlayer(4)) &&
                (main.engine.getRamsch() ||
                 (main.engine.getBidWinner() == 4)))
                ((TextView)scoreLayout.findViewById(R.id.score2_trick_e)).
                                       setText(String.valueOf(main.engine.getLastTrickE()));
        }

        // game info
        ((TextView)scoreLayout.findViewById(R.id.game_info)).setText(getScoreInfo(true));

        // soloist
        if (!main.engine.getPass()) {
            String soloistStr = main.context.getResources().getString(R.string.str_soloist);

            // South
            if ((main.engine.checkValidPlayer(1)) &&
                (main.engine.getBidWinner() == 1))
                ((TextView)scoreLayout.findViewById(R.id.score2_soloist_s)).
                                       setText(soloistStr);

            // West
            if ((main.engine.checkValidPlayer(2)) &&
                (main.engine.getBidWinner() == 2))
                ((TextView)scoreLayout.findViewById(R.id.score2_soloist_w)).
                                       setText(soloistStr);

            // North
            if ((main.engine.checkValidPlayer(3)) &&
                (main.engine.getBidWinner() == 3))
                ((TextView)scoreLayout.findViewById(R.id.score2_soloist_n)).
                                       setText(soloistStr);

            // East
            if ((main.engine.checkValidPlayer(4)) &&
                (main.engine.getBidWinner() == 4))
                ((TextView)scoreLayout.findViewById(R.id.score2_soloist_e)).
                                       setText(soloistStr);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(scoreLayout);
        builder.setTitle(R.string.title_score);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Clearing the field first makes a second tap a no-op, so the next deal is never
                // advanced twice; dismissDialog and the other buttons rely on a null field meaning
                // the dialog is already handled.
                if (dialogScore == null) return;
                dialogScore = null;

                // At game end the deal is not advanced; the tournament score or final score dialog
                // takes over and isShowingDialog stays set.
                if (main.engine.checkGameEnd()) {
                    if (main.settings.getNetTournament())
                        showTournamentScore();
                    else
                        showFinalScore();
                }
                else {
                    isShowingDialog = false;

                    // set next deal
                    main.engine.setNextDeal();
                    main.engine.changeDealer();

                    if (checkNet()) {
                        int newDealer = main.engine.getDealer();
                        // In a network game only the local player (1) or a network AI seat deals
                        // here; for any other dealer the view waits in the think state for the
                        // remote dealer instead of dealing.
                        if ((newDealer != 1) && 
                            (!checkNetAI(newDealer))) {
                            main.engine.initLayout();
                            main.engine.setState(3);
                            state = getThinkState();
                            drawView();
                        }
                        else
                            clickDeal();
                    }
                    else
                        clickDeal();
                }
                // The dialog is dismissed last, after the follow-up dialog or deal has already
                // been started from this handler.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.str_detail, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Same guard as the close button, so only one of the two buttons can act on this
                // dialog.
                if (dialogScore == null) return;
                dialogScore = null;

                showEndDetail();
                dialog.dismiss();
            }
        });
        dialogScore = builder.show();
    }

    //  showing detail of score of the deal
    void showEndDetail() {
        dismissDialog();

        LayoutInflater inflater = LayoutInflater.from(main.context);
        View scoreLayout = inflater.inflate(R.layout.score3,
            (ViewGroup) main.context.findViewById(R.id.layout_root));

        // Values of zero or less leave their cells empty; the same rule applies to overbid,
        // multiplier, base value and game value below.
        if (main.engine.getValBid() > 0)
            ((TextView)scoreLayout.findViewById(R.id.value_bid)).
                                   setText(String.valueOf(main.engine.getValBid()));
        // detailValue is a running count: each line shows the total reached so far, starting from
        // the top value. Example: top 2, then game and hand give 2, 3, 4.
        int detailValue = 0;
        if (main.engine.getValTop() > 0) {
            String topName = main.context.getResources().getString(R.string.str_top);
            if (main.engine.getTopWith())
                topName += "(" +
                           main.context.getResources().getString(R.string.str_with) +
                           ")";
            else
                topName += "(" +
                           main.context.getResources().getString(R.string.str_without) +
                           ")";
            ((TextView)scoreLayout.findViewById(R.id.top)).setText(topName);
            detailValue += main.engine.getValTop();
            ((TextView)scoreLayout.findViewById(R.id.value_top)).
                                   setText(String.valueOf(detailValue));
        }
        if (main.engine.getValGame()) {
            detailValue++;
            ((TextView)scoreLayout.findViewById(R.id.value_game)).
                                   setText(String.valueOf(detailValue));
        }
        if (main.engine.getValHand()) {
            TextView tv = (TextView)scoreLayout.findViewById(R.id.value_hand);
            // When contract1 is 3, hand and ouvert are marked with "+" and do not add to the
            // running count.
            if (main.engine.getContract1() == 3)
                tv.setText("+");
            else {
                detailValue++;
                tv.setText(String.valueOf(detailValue));
            }
        }
        if (main.engine.getValSchneider()) {
            detailValue++;
            ((TextView)scoreLayout.findViewById(R.id.value_schneider)).
                                   setText(String.valueOf(detailValue));
        }
        if (main.engine.getValSchneiderD()) {
            detailValue++;
            ((TextView)scoreLayout.findViewById(R.id.value_schneider_declared)).
                                   setText(String.valueOf(detailValue));
        }
        if (main.engine.getValSchwarz()) {
            detailValue++;
            ((TextView)scoreLayout.findViewById(R.id.value_schwarz)).
                                   setText(String.valueOf(detailValue));
        }
        if (main.engine.getValSchwarzD()) {
            detailValue++;
            ((TextView)scoreLayout.findViewById(R.id.value_schwarz_declared)).
                                   setText(String.valueOf(detailValue));
        }
        if (main.engine.getValOuvert()) {
            TextView tv = (TextView)scoreLayout.findViewById(R.id.value_ouvert);
            if (main.engine.getContract1() == 3)
                tv.setText("+");
            else {
                detailValue++;
                tv.setText(String.valueOf(detailValue));
            }
        }
        if (main.engine.getValOverbid() > 0)
            ((TextView)scoreLayout.findViewById(R.id.value_overbid)).
                                   setText(String.valueOf(main.engine.getValOverbid()));
        if (main.engine.getValMultiplier() > 0)
            ((TextView)scoreLayout.findViewById(R.id.value_multiplier)).
                                   setText(String.valueOf(main.engine.getValMultiplier()));
        if (main.engine.getValBaseValue() > 0)
            ((TextView)scoreLayout.findViewById(R.id.value_base_value)).
                                   setText(String.valueOf(main.engine.getValBaseValue()));
        if (main.engine.getValGameValue() > 0)
            ((TextView)scoreLayout.findViewById(R.id.value_game_value)).
                                   setText(String.valueOf(main.engine.getValGameValue()));

        final AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(scoreLayout);
        builder.setTitle(R.string.title_score);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (dialogScoreDetail == null) return;
                dialogScoreDetail = null;

                showEndScore();
                dialog.dismiss();
            }
        });
        if (main.engine.getGameList() != null) {
            builder.setNegativeButton(R.string.str_gamelist,
                new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The game list may have been cleared after the button was added, so it is
                    // checked again on click.
                    if ((dialogScoreDetail == null) ||
                        (main.engine.getGameList() == null)) return;
                    dialogScoreDetail = null;

                    // backDialog records which dialog the game list returns to: 2 means this
                    // detail dialog, 3 means the final score.
                    backDialog = 2;
                    showGameList();
                    dialog.dismiss();
                }
            });
        }
        dialogScoreDetail = builder.show();
    }

    // final score
    void showFinalScore() {
        dismissDialog();

        // Replay mode only displays results, so nothing is written to the log or stats for a
        // replayed game.
        if (!main.context.isReplayMode()) {
            main.log.data.initResultData(main.engine.getPlayerNumber());
            main.log.data.setDate(Common.getDateTimeString());
            main.log.data.setPlayerNumber(main.engine.getPlayerNumber());    
        }

        int[] gameRanking = main.engine.getGameRanking();
        int winner = main.engine.checkWinner();
        String winnerString = main.context.getResources().getString(R.string.str_winner);

        LayoutInflater inflater = LayoutInflater.from(main.context);
        View scoreLayout = inflater.inflate(R.layout.scoref1,
            (ViewGroup) main.context.findViewById(R.id.layout_root));
        TableLayout table = (TableLayout)scoreLayout.findViewById(R.id.table_score);

        // South
        if (main.engine.checkValidPlayer(1)) {
            ((TextView)scoreLayout.findViewById(R.id.scoref1_name_s)).
                                   setText(getPlayerName(1));
            ((TextView)scoreLayout.findViewById(R.id.scoref1_total_s)).
                                   setText(String.valueOf(main.engine.getTotalS()));

            int rank = main.engine.getGameRankingByPlayer(gameRanking, 1);
            TextView tv = (TextView)scoreLayout.findViewById(R.id.scoref1_winner_s);
            // The winner gets the winner label instead of a rank string, even though a rank is
            // still computed and logged for it.
            if (winner == 1)
                tv.setText(winnerString);
            else
                tv.setText(getRankString(rank));

            if (!main.context.isReplayMode()) {
                boolean isWinner = (winner == 1) ? true : false;
                main.log.data.setName(1, getPlayerName(1));
                main.log.data.setScore(1, main.engine.getTotalS());
                main.log.data.setWinner(1, isWinner);
                main.log.data.setRank(1, rank);
                // Stats are recorded only for seat 1; the other seats go to the play log only.
                statsData.setWinner(isWinner);
                statsData.setRank(rank);
            }
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_s));
        }

        // West
        if (main.engine.checkValidPlayer(2)) {
            ((TextView)scoreLayout.findViewById(R.id.scoref1_name_w)).
                                   setText(getPlayerName(2));
            ((TextView)scoreLayout.findViewById(R.id.scoref1_total_w)).
                                   setText(String.valueOf(main.engine.getTotalW()));

            int rank = main.engine.getGameRankingByPlayer(gameRanking, 2);
            TextView tv = (TextView)scoreLayout.findViewById(R.id.scoref1_winner_w);
            if (winner == 2)
                tv.setText(winnerString);
            else
                tv.setText(getRankString(rank));

            if (!main.context.isReplayMode()) {
                boolean isWinner = (winner == 2) ? true : false;
                main.log.data.setName(2, getPlayerName(2));
                main.log.data.setScore(2, main.engine.getTotalW());
                main.log.data.setWinner(2, isWinner);
                main.log.data.setRank(2, rank);
            }
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_w));
        }

        // North
        if (main.engine.checkValidPlayer(3)) {
            ((TextView)scoreLayout.findViewById(R.id.scoref1_name_n)).
                                   setText(getPlayerName(3));
            ((TextView)scoreLayout.findViewById(R.id.scoref1_total_n)).
                                   setText(String.valueOf(main.engine.getTotalN()));

            int rank = main.engine.getGameRankingByPlayer(gameRanking, 3);
            TextView tv = (TextView)scoreLayout.findViewById(R.id.scoref1_winner_n);
            if (winner == 3)
                tv.setText(winnerString);
            else
                tv.setText(getRankString(rank));

            if (!main.context.isReplayMode()) {
                boolean isWinner = (winner == 3) ? true : false;
                main.log.data.setName(3, getPlayerName(3));
                main.log.data.setScore(3, main.engine.getTotalN());
                main.log.data.setWinner(3, isWinner);
                main.log.data.setRank(3, rank);
            }
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_n));
        }

        // East
        if (main.engine.checkValidPlayer(4)) {
            ((TextView)scoreLayout.findViewById(R.id.scoref1_name_e)).
                                   setText(getPlayerName(4));
            ((TextView)scoreLayout.findViewById(R.id.scoref1_total_e)).
                                   setText(String.valueOf(main.engine.getTotalE()));

            int rank = main.engine.getGameRankingByPlayer(gameRanking, 4);
            TextView tv = (TextView)scoreLayout.findViewById(R.id.scoref1_winner_e);
            if (winner == 4)
                tv.setText(winnerString);
            else
                tv.setText(getRankString(rank));

            if (!main.context.isReplayMode()) {
                boolean isWinner = (winner == 4) ? true : false;
                main.log.data.setName(4, getPlayerName(4));
                main.log.data.setScore(4, main.engine.getTotalE());
                main.log.data.setWinner(4, isWinner);
                main.log.data.setRank(4, rank);
            }
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_e));
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(scoreLayout);
        builder.setTitle(R.string.title_score);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (dialogEndScore == null) return;
                dialogEndScore = null;
                isShowingDialog = false;

                // Log and stats are saved before the state is reset to 0 and setGameEnd runs.
                // Because the field is cleared first, a repeated tap cannot save twice.
                savePlayLogAndStats();
                main.engine.setState(0);
                state = 0;

                setGameEnd();
                dialog.dismiss();
            }
        });
        if (main.engine.getGameList() != null) {
            builder.setNegativeButton(R.string.str_gamelist,
                new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if ((dialogEndScore == null) ||
                        (main.engine.getGameList() == null)) return;
                    // Opening the game list abandons this dialog without saving the log or stats;
                    // that happens only through the Close button.
                    dialogEndScore = null;

                    backDialog = 3;
                    showGameList();
                    dialog.dismiss();
                }
            });
        }
        dialogEndScore = builder.show();
    }
}
