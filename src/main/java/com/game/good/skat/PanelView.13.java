package com.game.good.skat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.game.good.common.Common;

public class PanelView extends GeneralPanelView {
	
	int posNameY;
	int netFirstDealer;
	boolean netOnlineRematch;
	int backDialog;
	AlertDialog dialogEndScore;
	AlertDialog dialogEndScoreDetail;
	GameStatsData statsData = new GameStatsData();
	boolean isShowingDialog;
	
	/**
	 * Builds the end-of-tournament score dialog with one row per seat (1=S, 2=W, 3=N, 4=E).
	 * Outside replay mode it also fills the play log and statsData, so it must run before
	 * savePlayLogAndStats is reached from the close button.
	 */
	void showTournamentScore() {
		int gameRanking[];
		int winner;
		boolean bWin;
		TableLayout tl;
		TextView tvName_s;
		TextView tvTotal_s;
		TextView tvScore_s;
		TextView tvFinal_s;
		TextView tvWinner_s;
		TextView tvName_w;
		TextView tvTotal_w;
		TextView tvScore_w;
		TextView tvFinal_w;
		TextView tvWinner_w;
		TextView tvName_n;
		TextView tvTotal_n;
		TextView tvScore_n;
		TextView tvFinal_n;
		TextView tvWinner_n;
		TextView tvName_e;
		TextView tvTotal_e;
		TextView tvScore_e;
		TextView tvFinal_e;
		TextView tvWinner_e;
		TableRow dlgTR;
		AlertDialog.Builder dlg;
		View v;
		OnClickListener close = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The null check makes a second click, or a click after another path cleared the
				// field, a no-op. Without it, stats and the log could be saved twice for one game.
				if(dialogEndScore==null) {
					return;
				}
				// The field is cleared before anything else, so a repeated callback stops at the
				// guard above.
				dialogEndScore = null;
				isShowingDialog = false;
				// Stats and the log are saved before the engine state is reset and the next game
				// is set up, while the engine still holds this tournament's results.
				savePlayLogAndStats();
				main.engine.setState(0);
				state = 0;
				setGameEnd();
				dialog.dismiss();
			}
		};
		OnClickListener detail = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Clearing the field before switching means the close handler of this dialog can
				// no longer act once the detail view is open. The detail dialog's own close button
				// rebuilds this dialog later.
				if(dialogEndScore==null) {
					return;
				}
				dialogEndScore = null;
				showTournamentDetail();
				dialog.dismiss();
			}
		};

		// Any dialog already on screen is closed first, so only one score dialog is shown at a
		// time.
		dismissDialog();
		// Replays only display a finished game. Date, player count and per-seat results are
		// written to the log only for a live game.
		if(!main.context.isReplayMode()) {
			main.log.data.setDate(Common.getDateTimeString());
			main.log.data.setPlayerNumber(main.engine.getPlayerNumber());
		}
		gameRanking = main.engine.getGameRanking();
		winner = main.engine.checkWinner();
	
		Resources resources = main.context.getResources();
		String strWinner = resources.getString(R.string.str_winner);
		
		LayoutInflater li = LayoutInflater.from(main.context);
		v = li.inflate(R.layout.scoref2, (ViewGroup)main.context.findViewById(R.id.layout_root));
		tl = (TableLayout) v.findViewById(R.id.table_score);
		// A seat without a valid player has its whole row removed from the table instead of being
		// left blank.
		if(main.engine.checkValidPlayer(1)) {
			// S
			tvName_s = (TextView) v.findViewById(R.id.scoref2_name_s);
			tvName_s.setText(getPlayerName(1));
			tvTotal_s = (TextView) v.findViewById(R.id.scoref2_total_s);
			tvTotal_s.setText(String.valueOf(main.engine.getTotalS()));
			// A zero final adjustment leaves the score cell as the layout defines it, so it is not
			// filled with "0".
			if(main.engine.getFinalScoreS()!=0) {
				tvScore_s = (TextView) v.findViewById(R.id.scoref2_score_s);
				tvScore_s.setText(getScoreString(main.engine.getFinalScoreS()));
			}
			tvFinal_s = (TextView) v.findViewById(R.id.scoref2_final_s);
			tvFinal_s.setText(String.valueOf(main.engine.getFinalTotalS()));
			
			int iRank = main.engine.getGameRankingByPlayer(gameRanking, 1);

			tvWinner_s = (TextView) v.findViewById(R.id.scoref2_winner_s);
			// The winner's seat shows the winner label instead of its rank. Every other seat shows
			// its rank text.
			if(winner==1) {
				tvWinner_s.setText(strWinner);
			}
			else {
				tvWinner_s.setText(getRankString(iRank));
			}

			if(!main.context.isReplayMode()) {
				bWin = (winner==1)?true:false;
				main.log.data.setName(1, getPlayerName(1));
				main.log.data.setScore(1, main.engine.getFinalTotalS());
				main.log.data.setWinner(1, bWin);
				main.log.data.setRank(1, iRank);
				// Only seat 1 feeds statsData, so the stored statistics cover that seat's result
				// alone.
				statsData.setWinner(bWin);
				statsData.setRank(iRank);
			}
		}
		else {
			dlgTR = (TableRow)v.findViewById(R.id.tr_score_s);
			tl.removeView(dlgTR);
		}

		if(main.engine.checkValidPlayer(2)) {
			// W
			tvName_w = (TextView) v.findViewById(R.id.scoref2_name_w);
			tvName_w.setText(getPlayerName(2));
			tvTotal_w = (TextView) v.findViewById(R.id.scoref2_total_w);
			tvTotal_w.setText(String.valueOf(main.engine.getTotalW()));
			if(main.engine.getFinalScoreW()!=0) {
				tvScore_w = (TextView) v.findViewById(R.id.scoref2_score_w);
				tvScore_w.setText(getScoreString(main.engine.getFinalScoreW()));
			}
			tvFinal_w = (TextView) v.findViewById(R.id.scoref2_final_w);
			tvFinal_w.setText(String.valueOf(main.engine.getFinalTotalW()));

			int iRank = main.engine.getGameRankingByPlayer(gameRanking, 2);
			tvWinner_w = (TextView) v.findViewById(R.id.scoref2_winner_w);
			if(winner==2) {
				tvWinner_w.setText(strWinner);
			}
			else {
				tvWinner_w.setText(getRankString(iRank));
			}

			if(!main.context.isReplayMode()) {
				bWin = (winner==2)?true:false;
				main.log.data.setName(2, getPlayerName(2));
				main.log.data.setScore(2, main.engine.getFinalTotalW());
				main.log.data.setWinner(2, bWin);
				main.log.data.setRank(2, iRank);
			}
		}
		else {
			dlgTR = (TableRow)v.findViewById(R.id.tr_score_w);
			tl.removeView(dlgTR);
		}

		if(main.engine.checkValidPlayer(3)) {
			// N
			tvName_n = (TextView) v.findViewById(R.id.scoref2_name_n);
			tvName_n.setText(getPlayerName(3));
			tvTotal_n = (TextView) v.findViewById(R.id.scoref2_total_n);
			tvTotal_n.setText(String.valueOf(main.engine.getTotalN()));
			if(main.engine.getFinalScoreN()!=0) {
				tvScore_n = (TextView) v.findViewById(R.id.scoref2_score_n);
				tvScore_n.setText(getScoreString(main.engine.getFinalScoreN()));
			}
			tvFinal_n = (TextView) v.findViewById(R.id.scoref2_final_n);
			tvFinal_n.setText(String.valueOf(main.engine.getFinalTotalN()));

			int iRank = main.engine.getGameRankingByPlayer(gameRanking, 3);
			tvWinner_n = (TextView) v.findViewById(R.id.scoref2_winner_n);
			if(winner==3) {
				tvWinner_n.setText(strWinner);
			}
			else {
				tvWinner_n.setText(getRankString(iRank));
			}

			if(!main.context.isReplayMode()) {
				bWin = (winner==3)?true:false;
				main.log.data.setName(3, getPlayerName(3));
				main.log.data.setScore(3, main.engine.getFinalTotalN());
				main.log.data.setWinner(3, bWin);
				main.log.data.setRank(3, iRank);
			}
		}
		else {
			dlgTR = (TableRow)v.findViewById(R.id.tr_score_n);
			tl.removeView(dlgTR);
		}

		if(main.engine.checkValidPlayer(4)) {
			// E
			tvName_e = (TextView) v.findViewById(R.id.scoref2_name_e);
			tvName_e.setText(getPlayerName(4));
			tvTotal_e = (TextView) v.findViewById(R.id.scoref2_total_e);
			tvTotal_e.setText(String.valueOf(main.engine.getTotalE()));
			if(main.engine.getFinalScoreE()!=0) {
				tvScore_e = (TextView) v.findViewById(R.id.scoref2_score_e);
				tvScore_e.setText(getScoreString(main.engine.getFinalScoreE()));
			}
			tvFinal_e = (TextView) v.findViewById(R.id.scoref2_final_e);
			tvFinal_e.setText(String.valueOf(main.engine.getFinalTotalE()));

			int iRank = main.engine.getGameRankingByPlayer(gameRanking, 4);
			tvWinner_e = (TextView) v.findViewById(R.id.scoref2_winner_e);
			if(winner==4) {
				tvWinner_e.setText(strWinner);
			}
			else {
				tvWinner_e.setText(getRankString(iRank));
			}
			
			if(!main.context.isReplayMode()) {
				bWin = (winner==4)?true:false;
				main.log.data.setName(4, getPlayerName(4));
				main.log.data.setScore(4, main.engine.getFinalTotalE());
				main.log.data.setWinner(4, bWin);
				main.log.data.setRank(4, iRank);
			}
		}
		else {
			dlgTR = (TableRow)v.findViewById(R.id.tr_score_e);
			tl.removeView(dlgTR);
		}

		dlg = new AlertDialog.Builder(main.context);
		dlg.setView(v);
		dlg.setTitle(R.string.title_score);
		// The dialog cannot be cancelled, so it can only be left through the close or detail
		// button, and each of those runs its handler.
		dlg.setCancelable(false);

		dlg.setPositiveButton(R.string.str_close, close);
		dlg.setNegativeButton(R.string.str_detail, detail);

		dialogEndScore = dlg.show();
	}

	/**
	 * Shows per-seat game counts. Closing it returns to the tournament score dialog, and the
	 * game-list button only appears when the engine has a game list.
	 */
	void showTournamentDetail() {
		TableLayout tl;
		TableRow directionRow;
		TableRow gamesWonRow;
		TableRow gamesWon50Row;
		TableRow gamesLostRow;
		TableRow gamesLost50Row;
		TableRow games40Row;
		TableRow gamesTotalRow;
		TextView tvName_s;
		TextView tvGamesWon_s;
		TextView tvGamesWon50_s;
		TextView tvGamesLost_s;
		TextView tvGamesLost50_s;
		TextView tvGames40_s;
		TextView tvGamesTotal_s;
		TextView tvName_w;
		TextView tvGamesWon_w;
		TextView tvGamesWon50_w;
		TextView tvGamesLost_w;
		TextView tvGamesLost50_w;
		TextView tvGames40_w;
		TextView tvGamesTotal_w;
		TextView tvName_n;
		TextView tvGamesWon_n;
		TextView tvGamesWon50_n;
		TextView tvGamesLost_n;
		TextView tvGamesLost50_n;
		TextView tvGames40_n;
		TextView tvGamesTotal_n;
		TextView tvName_e;
		TextView tvGamesWon_e;
		TextView tvGamesWon50_e;
		TextView tvGamesLost_e;
		TextView tvGamesLost50_e;
		TextView tvGames40_e;
		TextView tvGamesTotal_e;
		TextView tvGames40;
		AlertDialog.Builder dlg;
		View v;
		OnClickListener close = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(dialogEndScoreDetail==null) {
					return;
				}
				dialogEndScoreDetail = null;
				// Rebuilding the score dialog also rewrites the log fields outside replay mode.
				// The values are the same, because they come from the same engine state.
				showTournamentScore();
				dialog.dismiss();
			}
		};
		OnClickListener gameList = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(dialogEndScoreDetail==null) {
					return;
				}
				// With no game list the click is ignored, and the handler returns before the
				// dialog's field is cleared.
				if(main.engine.getGameList()==null) {
					return;
				}
	
				dialogEndScoreDetail = null;
	
				// return to the score detail dialog when the game list is closed
				backDialog = 5;
				showGameList();
				dialog.dismiss();
			}
		};

		dismissDialog();

		LayoutInflater li = LayoutInflater.from(main.context);
		v = li.inflate(R.layout.scoref3, (ViewGroup)main.context.findViewById(R.id.layout_root));

		tl = (TableLayout) v.findViewById(R.id.table_score);
		directionRow = (TableRow) v.findViewById(R.id.tr_direction);
		gamesWonRow = (TableRow) v.findViewById(R.id.tr_games_won);
		gamesWon50Row = (TableRow) v.findViewById(R.id.tr_games_won_50);
		gamesLostRow = (TableRow) v.findViewById(R.id.tr_games_lost);
		gamesLost50Row = (TableRow) v.findViewById(R.id.tr_games_lost_50);
		games40Row = (TableRow) v.findViewById(R.id.tr_games_40);
		gamesTotalRow = (TableRow) v.findViewById(R.id.tr_games_total);
		tvGames40 = (TextView) v.findViewById(R.id.scoref3_games_40);

		// The label of this row depends on the player count: the games_40 text with 3 players, the
		// games_30 text otherwise.
		if(main.engine.getPlayerNumber()==3) {
			tvGames40.setText(R.string.str_games_40);
		}
		else {
			tvGames40.setText(R.string.str_games_30);
		}

		// S
		tvGamesWon_s = (TextView) v.findViewById(R.id.scoref3_games_won_s);
		tvGamesWon50_s = (TextView) v.findViewById(R.id.scoref3_games_won_50_s);
		tvGamesLost_s = (TextView) v.findViewById(R.id.scoref3_games_lost_s);
		tvGamesLost50_s = (TextView) v.findViewById(R.id.scoref3_games_lost_50_s);
		tvGames40_s = (TextView) v.findViewById(R.id.scoref3_games_40_s);
		tvGamesTotal_s = (TextView) v.findViewById(R.id.scoref3_games_total_s);
		// Seats without a valid player have their cell removed from every row, which keeps the
		// columns aligned with the header.
		if(main.engine.checkValidPlayer(1)) {
			tvGamesWon_s.setText(String.valueOf(main.engine.getGamesWonS()));
			tvGamesWon50_s.setText(String.valueOf(main.engine.getGamesWon50S()));
			tvGamesLost_s.setText(String.valueOf(main.engine.getGamesLostS()));
			tvGamesLost50_s.setText(String.valueOf(main.engine.getGamesLost50S()));
			tvGames40_s.setText(String.valueOf(main.engine.getGamesLostOpponent40S()));
			tvGamesTotal_s.setText(String.valueOf(main.engine.getFinalScoreS()));
		}
		else {
			tvName_s = (TextView) v.findViewById(R.id.scoref3_direction_s);
			directionRow.removeView(tvName_s);
			gamesWonRow.removeView(tvGamesWon_s);
			gamesWon50Row.removeView(tvGamesWon50_s);
			gamesLostRow.removeView(tvGamesLost_s);
			gamesLost50Row.removeView(tvGamesLost50_s);
			games40Row.removeView(tvGames40_s);
			gamesTotalRow.removeView(tvGamesTotal_s);
		}

		// W
		tvGamesWon_w = (TextView) v.findViewById(R.id.scoref3_games_won_w);
		tvGamesWon50_w = (TextView) v.findViewById(R.id.scoref3_games_won_50_w);
		tvGamesLost_w = (TextView) v.findViewById(R.id.scoref3_games_lost_w);
		tvGamesLost50_w = (TextView) v.findViewById(R.id.scoref3_games_lost_50_w);
		tvGames40_w = (TextView) v.findViewById(R.id.scoref3_games_40_w);
		tvGamesTotal_w = (TextView) v.findViewById(R.id.scoref3_games_total_w);
		if(main.engine.checkValidPlayer(2)) {
			tvGamesWon_w.setText(String.valueOf(main.engine.getGamesWonW()));
			tvGamesWon50_w.setText(String.valueOf(main.engine.getGamesWon50W()));
			tvGamesLost_w.setText(String.valueOf(main.engine.getGamesLostW()));
			tvGamesLost50_w.setText(String.valueOf(main.engine.getGamesLost50W()));
			tvGames40_w.setText(String.valueOf(main.engine.getGamesLostOpponent40W()));
			tvGamesTotal_w.setText(String.valueOf(main.engine.getFinalScoreW()));
		}
		else {
			tvName_w = (TextView) v.findViewById(R.id.scoref3_direction_w);
			directionRow.removeView(tvName_w);
			gamesWonRow.removeView(tvGamesWon_w);
			gamesWon50Row.removeView(tvGamesWon50_w);
			gamesLostRow.removeView(tvGamesLost_w);
			gamesLost50Row.removeView(tvGamesLost50_w);
			games40Row.removeView(tvGames40_w);
			gamesTotalRow.removeView(tvGamesTotal_w);
		}

		// N
		tvGamesWon_n = (TextView) v.findViewById(R.id.scoref3_games_won_n);
		tvGamesWon50_n = (TextView) v.findViewById(R.id.scoref3_games_won_50_n);
		tvGamesLost_n = (TextView) v.findViewById(R.id.scoref3_games_lost_n);
		tvGamesLost50_n = (TextView) v.findViewById(R.id.scoref3_games_lost_50_n);
		tvGames40_n = (TextView) v.findViewById(R.id.scoref3_games_40_n);
		tvGamesTotal_n = (TextView) v.findViewById(R.id.scoref3_games_total_n);
		if(main.engine.checkValidPlayer(3)) {
			tvGamesWon_n.setText(String.valueOf(main.engine.getGamesWonN()));
			tvGamesWon50_n.setText(String.valueOf(main.engine.getGamesWon50N()));
			tvGamesLost_n.setText(String.valueOf(main.engine.getGamesLostN()));
			tvGamesLost50_n.setText(String.valueOf(main.engine.getGamesLost50N()));
			tvGames40_n.setText(String.valueOf(main.engine.getGamesLostOpponent40N()));
			tvGamesTotal_n.setText(String.valueOf(main.engine.getFinalScoreN()));
		}
		else {
			tvName_n = (TextView) v.findViewById(R.id.scoref3_direction_n);
			directionRow.removeView(tvName_n);
			gamesWonRow.removeView(tvGamesWon_n);
			gamesWon50Row.removeView(tvGamesWon50_n);
			gamesLostRow.removeView(tvGamesLost_n);
			gamesLost50Row.removeView(tvGamesLost50_n);
			games40Row.removeView(tvGames40_n);
			gamesTotalRow.removeView(tvGamesTotal_n);
		}

		// E
		tvGamesWon_e = (TextView) v.findViewById(R.id.scoref3_games_won_e);
		tvGamesWon50_e = (TextView) v.findViewById(R.id.scoref3_games_won_50_e);
		tvGamesLost_e = (TextView) v.findViewById(R.id.scoref3_games_lost_e);
		tvGamesLost50_e = (TextView) v.findViewById(R.id.scoref3_games_lost_50_e);
		tvGames40_e = (TextView) v.findViewById(R.id.scoref3_games_40_e);
		tvGamesTotal_e = (TextView) v.findViewById(R.id.scoref3_games_total_e);
		if(main.engine.checkValidPlayer(4)) {
			tvGamesWon_e.setText(String.valueOf(main.engine.getGamesWonE()));
			tvGamesWon50_e.setText(String.valueOf(main.engine.getGamesWon50E()));
			tvGamesLost_e.setText(String.valueOf(main.engine.getGamesLostE()));
			tvGamesLost50_e.setText(String.valueOf(main.engine.getGamesLost50E()));
			tvGames40_e.setText(String.valueOf(main.engine.getGamesLostOpponent40E()));
			tvGamesTotal_e.setText(String.valueOf(main.engine.getFinalScoreE()));
		}
		else {
			tvName_e = (TextView) v.findViewById(R.id.scoref3_direction_e);
			directionRow.removeView(tvName_e);
			gamesWonRow.removeView(tvGamesWon_e);
			gamesWon50Row.removeView(tvGamesWon50_e);
			gamesLostRow.removeView(tvGamesLost_e);
			gamesLost50Row.removeView(tvGamesLost50_e);
			games40Row.removeView(tvGames40_e);
			gamesTotalRow.removeView(tvGamesTotal_e);
		}

		dlg = new AlertDialog.Builder(main.context);
		dlg.setView(v);
		dlg.setTitle(R.string.title_score);
		dlg.setCancelable(false);

		dlg.setPositiveButton(R.string.str_close, close);
		// The game-list button is added only when a list exists, which matches the guard in its
		// handler.
		if(main.engine.getGameList()!=null) {
			dlg.setNegativeButton(R.string.str_gamelist, gameList);
		}

		dialogEndScoreDetail = dlg.show();
	}

	/**
	 * Runs after the final score dialog closes. Replays and local games go straight to newgame().
	 * Network games either wait for an online rematch or restart right away with the first dealer.
	 */
	void setGameEnd() {
		if(main.context.isReplayMode()) {
			newgame();
			return;
		}

		main.context.showInterstitial();
		if(checkNet()) {
			// For online play the restart is left to the network layer via next().
			// netOnlineRematch records that a rematch is pending, and setOnlineRematch or
			// setOnlineRematchCancel finishes it.
			if(checkNetOnline()) {
				netOnlineRematch = true;
				main.net.next();
				return;
			}

			initNewgame(true);
			main.engine.setDealer(netFirstDealer);
			// When netFirstDealer is seat 1 the game starts in state 6, otherwise in state 5.
			// setOnlineRematch uses the same rule.
			if(netFirstDealer==1) {
				state = 6;
			}
			else {
				state = 5;
			}
			drawView();
		}
		else {
			newgame();
		}
	}

	void setOnlineRematch() {
		initNewgame(true);
		main.engine.setDealer(netFirstDealer);
		if(netFirstDealer==1) {
			state = 6;
		}
		else {
			state = 5;
		}
		drawView();
	}

	/**
	 * Ends the network session and returns to state 0. initNewgame(false) is passed here, while a
	 * rematch passes true.
	 */
	void setOnlineRematchCancel() {
		main.net.end();
		initNewgame(false);
		state = 0;
		drawView();
	}

	/**
	 * Replays are never saved. For a live game the steps run in this order: stats are saved, then
	 * the save data is deleted, then this game is added to the log, then the log's save file is
	 * deleted.
	 */
	void savePlayLogAndStats() {
		int pn;
		int op;
		int diff;
		int gametypeid;
		int logsize;

		if(main.context.isReplayMode()) {
			return;
		}

		pn = main.settings.getNetPlayers();
		op = main.settings.getOpponent();
		// a human opponent over the network is counted as a remote opponent
		if(op==1&&netFlg) {
			op = 5;
		}
		diff = main.settings.getDifficulty();
		// The stats bucket is chosen by network player count, opponent type (with 5 standing for a
		// network human) and difficulty.
		gametypeid = main.stats.getGameTypeID(pn, op, diff);
		statsData.setGameTypeID(gametypeid);
		main.stats.setGameStatsData(statsData);
		main.stats.save();

		main.save.deleteData();
		logsize = main.settings.getLogSize();
		// The log size setting is passed along, so adding an entry is bounded by the user's chosen
		// log size.
		main.log.addGameLogData(logsize);
		main.log.deleteSaveFile();
	}

	/**
	 * Positive scores get an explicit sign: 5 gives "+5", -3 gives "-3" and 0 gives "0".
	 */
	String getScoreString(int score) {
		if(score>0) {
			return "+"+score;
		}

		return String.valueOf(score);
	}

	/**
	 * Builds the deal counter, for example deal 3 of 12 gives "3/12 ". With pass false only that
	 * counter is returned. Otherwise a pass or ramsch label ends the text, or the contract, its
	 * suit, the extra contract and kontra are added.
	 */
	String getScoreInfo(boolean pass) {
		String strScore;
		Resources resources = main.context.getResources();

		strScore = main.engine.getDeal()+"/"+main.settings.getNetGames()+" ";
		if(!pass) {
			return strScore;
		}

		if(main.engine.getPass()) {
			strScore += resources.getString(R.string.str_pass);
			return strScore;
		}
		if(main.engine.getRamsch()) {
			strScore += resources.getString(R.string.str_ramsch);
			return strScore;
		}

		if(main.engine.getContract1()!=0) {
			strScore += getNameContract1(main.engine.getContract1());
			// The suit name is added only for contract 1, the suit game.
			if(main.engine.getContract1()==1) {
				strScore += " "+getNameContract1Suit(main.engine.getTrumpSuit());
			}
		}

		if(main.engine.getContract2()!=0) {
			strScore += " "+getNameContract2(main.engine.getContract2());
		}
		// Rekontra takes precedence, so kontra is shown only when there is no rekontra.
		if(main.engine.getRekontra()) {
			strScore += " "+resources.getString(R.string.str_rekontra);
		}
		else if(main.engine.getKontra()) {
			strScore += " "+resources.getString(R.string.str_kontra);
		}
		return strScore;
	}

	/**
	 * Contract codes: 1 suit, 2 grand, 3 null.
	 */
	String getNameContract1(int contract1) {
		int id = 0;

		switch(contract1) {
		case 1:
			id = R.string.contract1_suit;
			break;
		case 2:
			id = R.string.contract1_grand;
			break;
		case 3:
			id = R.string.contract1_null;
			break;
		default:
			break;
		}
		Resources resources = main.context.getResources();
		return resources.getString(id);
	}

	/**
	 * Suit codes: 1 spades, 2 hearts, 3 diamonds, 4 clubs.
	 */
	String getNameContract1Suit(int suit) {
		int id = 0;

		switch(suit) {
		case 1:
			id = R.string.contract1s_spades;
			break;
		case 2:
			id = R.string.contract1s_hearts;
			break;
		case 3:
			id = R.string.contract1s_diamonds;
			break;
		case 4:
			id = R.string.contract1s_clubs;
			break;
		default:
			break;
		}
		Resources resources = main.context.getResources();
		return resources.getString(id);
	}

	String getNameContract2(int contract2) {
		int id = 0;

		// Zero means no extra contract and gives an empty string. Codes 1, 2 and 3 map to
		// schneider, schwarz and ouvert.
		if(contract2==0) {
			return "";
		}
		switch(contract2) {
		case 3:
			id = R.string.contract2_ouvert;
			break;
		case 2:
			id = R.string.contract2_schwarz;
			break;
		case 1:
			id = R.string.contract2_schneider;
			break;
		default:
			break;
		}
		Resources resources = main.context.getResources();
		return resources.getString(id);
	}

	/**
	 * Ranks 1 to 4 map to their ordinal texts.
	 */
	String getRankString(int rank) {
		Resources resources = main.context.getResources();

		int id = 0;
		switch(rank) {
		case 1:
			id = R.string.str_games_first;
			break;
		case 2:
			id = R.string.str_games_second;
			break;
		case 3:
			id = R.string.str_games_third;
			break;
		case 4:
			id = R.string.str_games_fourth;
			break;
		default:
			break;
		}
		return resources.getString(id);
	}

	/**
	 * Draws names for seats 2 to 4 only. Seat 1 is not drawn here. N gets the horizontal centre,
	 * while W and E get the scaled vertical position.
	 */
	void drawPlayerName(Canvas c) {
		int x, y;

		x = main.getCanvasWidth()/2;
		y = getMulRatioY(posNameY);
		if(main.engine.checkValidPlayer(2)) {
			drawText(c, getPlayerName(2), 0, y, 2);
		}
		if(main.engine.checkValidPlayer(3)) {
			drawText(c, getPlayerName(3), x, 0, 3);
		}
		if(main.engine.checkValidPlayer(4)) {
			drawText(c, getPlayerName(4), 0, y, 4);
		}
	}

	/**
	 * level selects the edge: 2=W, 3=N, 4=E. The text is centred on the given coordinate along its
	 * direction of travel, and start and end points are passed as a line for drawInfoLineText.
	 */
	void drawText(Canvas c, String str, int x, int y, int level) {
		int startX, startY, endX, endY;
		int strWidth, strHeight;
		TextPaint tp;

		// Null or empty names draw nothing.
		if(str==null||str.equals("")) {
			return;
		}

		tp = getInfoLineTextPaint(getFontSizeName());
		strWidth = getInfoLineTextWidth(tp, str);
		strHeight = getInfoLineTextHeight(tp);

		startX = 0;
		startY = 0;
		endX = 0;
		endY = 0;
		if(level==2) {
			// W: text runs vertically along the left edge
			x = 0;
			// Centring vertically: with y=400 and a 100-pixel-wide name, the text starts at 350
			// (plus the offset) and ends 100 further down.
			y -= (strWidth/2);
			startY = y+main.getStartPosYPlusDiffY();
			endY = startY+strWidth;
		}
		else if(level==3) {
			// N: text runs horizontally along the top edge
			x -= (strWidth/2);
			x += main.getDiffX();
			startX = x;
			startY = main.getDiffY();
			endX = startX+strWidth;
			endY = startY;
		}
		else if(level==4) {
			// E: text runs vertically along the right edge
			y += (strWidth/2);
			startX = main.getCanvasWidth();
			startY = y+main.getStartPosYPlusDiffY();
			endX = startX;
			endY = startY-strWidth;
		}

		drawInfoLineText(c, tp, str, strWidth, strHeight, startX, startY, endX, endY);
	}
}
