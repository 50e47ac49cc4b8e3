package com.game.good.skat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import com.game.good.common.TableCellTextView;

public class PanelView extends GeneralPanelView {

	int backDialog;
	AlertDialog dialogGameList;

	void showGameList() {
		GameListData[] list = main.engine.getGameList();
		// With no game list from the engine, nothing is shown and the current dialog stays open.
		if (list == null) {
			return;
		}

		// Any dialog already showing is dismissed first so the game list does not stack on top of
		// it.
		dismissDialog();

		int playerNumber = main.engine.getPlayerNumber();

		// LayoutInflaterの生成
		LayoutInflater factory = LayoutInflater.from(main.context);
		View view = factory.inflate(R.layout.gamelist,
				(ViewGroup) main.context.findViewById(R.id.layout_root));

		LinearLayout layoutT = (LinearLayout) view.findViewById(R.id.layout_root);

		// A player slot that is not valid has its header column emptied; the matching data cells
		// are removed per row in removePlayerColumn.
		if (!main.engine.checkValidPlayer(1)) {
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.col_s);
			layout.removeAllViews();
		}
		else {
			TableCellTextView col = (TableCellTextView) layoutT.findViewById(R.id.col_name_s);
			col.setText(getPlayerName(1));
		}
		if (!main.engine.checkValidPlayer(2)) {
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.col_w);
			layout.removeAllViews();
		}
		else {
			TableCellTextView col = (TableCellTextView) layoutT.findViewById(R.id.col_name_w);
			col.setText(getPlayerName(2));
		}
		if (!main.engine.checkValidPlayer(3)) {
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.col_n);
			layout.removeAllViews();
		}
		else {
			TableCellTextView col = (TableCellTextView) layoutT.findViewById(R.id.col_name_n);
			col.setText(getPlayerName(3));
		}
		if (!main.engine.checkValidPlayer(4)) {
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.col_e);
			layout.removeAllViews();
		}
		else {
			TableCellTextView col = (TableCellTextView) layoutT.findViewById(R.id.col_name_e);
			col.setText(getPlayerName(4));
		}

		ViewGroup root = (ViewGroup) view.findViewById(R.id.table_layout_data);

		int dealer = main.log.data.getDealer();

		int i;
		for (i = 0; i < list.length; i++) {
			GameListData data = list[i];

			// The last game of each round (every playerNumber-th row) uses a different row layout,
			// e.g. with 3 players rows 2, 5, 8 use gamelist_row1_2.
			if (i % playerNumber == playerNumber - 1) {
				LayoutInflater inflater = main.context.getLayoutInflater();
				inflater.inflate(R.layout.gamelist_row1_2, root);
			}
			else {
				LayoutInflater inflater = main.context.getLayoutInflater();
				inflater.inflate(R.layout.gamelist_row1_1, root);
			}
			// Each iteration inflates exactly one row into root, so child i is the row just added;
			// root must start empty or the index would point at an earlier row.
			TableRow row = (TableRow) root.getChildAt(i);
			// Columns of invalid players are removed from every row so that each row keeps the
			// same column count as the header row.
			removePlayerColumn(row);

			setTableCellValue(row, R.id.col_games, String.valueOf(data.getGames()));
			setTableCellValue(row, R.id.col_base_value, String.valueOf(data.getBaseValue()));
			setTableCellValue(row, R.id.col_with_top, String.valueOf(data.getWithTop()));
			setTableCellValue(row, R.id.col_without_top, String.valueOf(data.getWithoutTop()));
			setTableCellValue(row, R.id.col_hand, String.valueOf(data.getHand()));
			setTableCellValue(row, R.id.col_schneider, String.valueOf(data.getSchneider()));
			setTableCellValue(row, R.id.col_schneider_declared,
					String.valueOf(data.getSchneiderDeclared()));
			setTableCellValue(row, R.id.col_schwarz, String.valueOf(data.getSchwarz()));
			setTableCellValue(row, R.id.col_schwarz_declared,
					String.valueOf(data.getSchwarzDeclared()));
			setTableCellValue(row, R.id.col_offen, String.valueOf(data.getOffen()));
			setTableCellValue(row, R.id.col_game_value_plus,
					String.valueOf(data.getGameValuePlus()));
			setTableCellValue(row, R.id.col_game_value_minus,
					String.valueOf(data.getGameValueMinus()));

			if (main.engine.checkValidPlayer(1)) {
				setTableCellValue(row, R.id.col_score_s, String.valueOf(data.getScoreS()));
				setTableCellValue(row, R.id.col_won_s, String.valueOf(data.getWonS()));
				setTableCellValue(row, R.id.col_lost_s, String.valueOf(data.getLostS()));
			}
			if (main.engine.checkValidPlayer(2)) {
				setTableCellValue(row, R.id.col_score_w, String.valueOf(data.getScoreW()));
				setTableCellValue(row, R.id.col_won_w, String.valueOf(data.getWonW()));
				setTableCellValue(row, R.id.col_lost_w, String.valueOf(data.getLostW()));
			}
			if (main.engine.checkValidPlayer(3)) {
				setTableCellValue(row, R.id.col_score_n, String.valueOf(data.getScoreN()));
				setTableCellValue(row, R.id.col_won_n, String.valueOf(data.getWonN()));
				setTableCellValue(row, R.id.col_lost_n, String.valueOf(data.getLostN()));
			}
			if (main.engine.checkValidPlayer(4)) {
				setTableCellValue(row, R.id.col_score_e, String.valueOf(data.getScoreE()));
				setTableCellValue(row, R.id.col_won_e, String.valueOf(data.getWonE()));
				setTableCellValue(row, R.id.col_lost_e, String.valueOf(data.getLostE()));
			}

			setTableCellValue(row, R.id.col_games_passed, String.valueOf(data.getGamesPassed()));

			// Only with four players is the dealer's column shaded, since in that case the dealer
			// sits out the game.
			if (main.engine.getPlayerNumber() == 4) {
				int color = main.context.getResources().getColor(R.color.gamelist_background2);
				if (dealer == 1) {
					setTableCellColor(row, R.id.col_score_s, color);
					setTableCellColor(row, R.id.col_won_s, color);
					setTableCellColor(row, R.id.col_lost_s, color);
				}
				else if (dealer == 2) {
					setTableCellColor(row, R.id.col_score_w, color);
					setTableCellColor(row, R.id.col_won_w, color);
					setTableCellColor(row, R.id.col_lost_w, color);
				}
				else if (dealer == 3) {
					setTableCellColor(row, R.id.col_score_n, color);
					setTableCellColor(row, R.id.col_won_n, color);
					setTableCellColor(row, R.id.col_lost_n, color);
				}
				else if (dealer == 4) {
					setTableCellColor(row, R.id.col_score_e, color);
					setTableCellColor(row, R.id.col_won_e, color);
					setTableCellColor(row, R.id.col_lost_e, color);
				}
			}

			// The dealer is advanced once per listed game, so the highlight walks through the
			// players in deal order starting from the logged dealer.
			dealer = main.engine.getNextDealer(dealer);
		}

		if (main.settings.getNetTournament()) {
			LayoutInflater inflater = main.context.getLayoutInflater();
			inflater.inflate(R.layout.gamelist_row2_1, root);
		}
		else {
			LayoutInflater inflater = main.context.getLayoutInflater();
			inflater.inflate(R.layout.gamelist_row2_2, root);
		}
		// After the loop i equals list.length, which is the index of the totals row inflated just
		// above.
		TableRow row = (TableRow) root.getChildAt(i);
		removePlayerColumn(row);

		setTableCellValue(row, R.id.col_label,
				main.context.getResources().getString(R.string.str_gamelist_label1));

		if (main.engine.checkValidPlayer(1)) {
			setTableCellValue(row, R.id.col_score_s, String.valueOf(main.engine.getTotalS()));
			setTableCellValue(row, R.id.col_won_s, String.valueOf(main.engine.getGamesWonS()));
			setTableCellValue(row, R.id.col_lost_s, String.valueOf(main.engine.getGamesLostS()));
		}
		if (main.engine.checkValidPlayer(2)) {
			setTableCellValue(row, R.id.col_score_w, String.valueOf(main.engine.getTotalW()));
			setTableCellValue(row, R.id.col_won_w, String.valueOf(main.engine.getGamesWonW()));
			setTableCellValue(row, R.id.col_lost_w, String.valueOf(main.engine.getGamesLostW()));
		}
		if (main.engine.checkValidPlayer(3)) {
			setTableCellValue(row, R.id.col_score_n, String.valueOf(main.engine.getTotalN()));
			setTableCellValue(row, R.id.col_won_n, String.valueOf(main.engine.getGamesWonN()));
			setTableCellValue(row, R.id.col_lost_n, String.valueOf(main.engine.getGamesLostN()));
		}
		if (main.engine.checkValidPlayer(4)) {
			setTableCellValue(row, R.id.col_score_e, String.valueOf(main.engine.getTotalE()));
			setTableCellValue(row, R.id.col_won_e, String.valueOf(main.engine.getGamesWonE()));
			setTableCellValue(row, R.id.col_lost_e, String.valueOf(main.engine.getGamesLostE()));
		}

		setTableCellValue(row, R.id.col_games_passed, String.valueOf(main.engine.getGamesPassed()));

		// Each extra summary row below is inflated and then read back at the next child index, so
		// i must be advanced before every inflate.
		i++;

		if (main.settings.getNetTournament()) {
			LayoutInflater inflater = main.context.getLayoutInflater();
			inflater.inflate(R.layout.gamelist_row2_1, root);
			row = (TableRow) root.getChildAt(i);
			removePlayerColumn(row);

			TableCellTextView label = (TableCellTextView) row.findViewById(R.id.col_label);
			label.setText(main.context.getResources().getString(R.string.str_gamelist_label2));

			// The tournament rows are left without scores until the game has ended and the engine
			// is in state 24.
			if (main.engine.checkGameEnd() && main.engine.getState() == 24) {
				if (main.engine.checkValidPlayer(1)) {
					setTableCellValue(row, R.id.col_score_s, String.valueOf(main.engine
							.getGamesWon50S()
							+ main.engine.getGamesLost50S()));
				}
				if (main.engine.checkValidPlayer(2)) {
					setTableCellValue(row, R.id.col_score_w, String.valueOf(main.engine
							.getGamesWon50W()
							+ main.engine.getGamesLost50W()));
				}
				if (main.engine.checkValidPlayer(3)) {
					setTableCellValue(row, R.id.col_score_n, String.valueOf(main.engine
							.getGamesWon50N()
							+ main.engine.getGamesLost50N()));
				}
				if (main.engine.checkValidPlayer(4)) {
					setTableCellValue(row, R.id.col_score_e, String.valueOf(main.engine
							.getGamesWon50E()
							+ main.engine.getGamesLost50E()));
				}
			}

			i++;

			inflater = main.context.getLayoutInflater();
			inflater.inflate(R.layout.gamelist_row2_1, root);
			row = (TableRow) root.getChildAt(i);
			removePlayerColumn(row);

			label = (TableCellTextView) row.findViewById(R.id.col_label);
			// For any player count other than 3 or 4 the label keeps its layout default.
			if (playerNumber == 3) {
				label.setText(main.context.getResources().getString(R.string.str_gamelist_label3_3));
			}
			else if (playerNumber == 4) {
				label.setText(main.context.getResources().getString(R.string.str_gamelist_label3_4));
			}

			if (main.engine.checkGameEnd() && main.engine.getState() == 24) {
				if (main.engine.checkValidPlayer(1)) {
					setTableCellValue(row, R.id.col_score_s, String.valueOf(main.engine
							.getGamesLostOpponent40S()));
				}
				if (main.engine.checkValidPlayer(2)) {
					setTableCellValue(row, R.id.col_score_w, String.valueOf(main.engine
							.getGamesLostOpponent40W()));
				}
				if (main.engine.checkValidPlayer(3)) {
					setTableCellValue(row, R.id.col_score_n, String.valueOf(main.engine
							.getGamesLostOpponent40N()));
				}
				if (main.engine.checkValidPlayer(4)) {
					setTableCellValue(row, R.id.col_score_e, String.valueOf(main.engine
							.getGamesLostOpponent40E()));
				}
			}

			i++;

			inflater = main.context.getLayoutInflater();
			inflater.inflate(R.layout.gamelist_row2_2, root);
			row = (TableRow) root.getChildAt(i);
			removePlayerColumn(row);

			label = (TableCellTextView) row.findViewById(R.id.col_label);
			label.setText(main.context.getResources().getString(R.string.str_gamelist_label4));

			if (main.engine.checkGameEnd() && main.engine.getState() == 24) {
				if (main.engine.checkValidPlayer(1)) {
					setTableCellValue(row, R.id.col_score_s, String.valueOf(main.engine
							.getFinalTotalS()));
				}
				if (main.engine.checkValidPlayer(2)) {
					setTableCellValue(row, R.id.col_score_w, String.valueOf(main.engine
							.getFinalTotalW()));
				}
				if (main.engine.checkValidPlayer(3)) {
					setTableCellValue(row, R.id.col_score_n, String.valueOf(main.engine
							.getFinalTotalN()));
				}
				if (main.engine.checkValidPlayer(4)) {
					setTableCellValue(row, R.id.col_score_e, String.valueOf(main.engine
							.getFinalTotalE()));
				}
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
		builder.setView(view);

		builder.setTitle(R.string.str_gamelist);
		// The dialog can only be left through the close button, so the return to the previous
		// dialog always runs.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Guards against a second click after the dialog has already been closed; clearing
				// the field first makes any repeat return early.
				if (dialogGameList == null) {
					return;
				}

				dialogGameList = null;

				// return to the dialog the game list was opened from
				if (backDialog == 1) {
					showScore();
				}
				else if (backDialog == 2) {
					showEndDetail();
				}
				else if (backDialog == 3) {
					showFinalScore();
				}
				else if (backDialog == 4) {
					showTournamentScore();
				}
				else if (backDialog == 5) {
					showTournamentDetail();
				}
				dialog.dismiss();
			}
		});
		dialogGameList = builder.show();
	}

	/**
	 * Throws if the row has no view with colId, so callers must only pass columns that
	 * removePlayerColumn left in place.
	 */
	void setTableCellValue(TableRow row, int colId, String value) {
		TableCellTextView column = (TableCellTextView) row.findViewById(colId);
		column.setText(value);
	}

	void setTableCellColor(TableRow row, int colId, int color) {
		TableCellTextView column = (TableCellTextView) row.findViewById(colId);
		column.setBackgroundColor(color);
	}

	/**
	 * findViewById looks inside the given row only, so cells are removed per row; every row layout
	 * must contain all four players' score, won and lost cells.
	 */
	void removePlayerColumn(TableRow row) {
		if (!main.engine.checkValidPlayer(1)) {
			TableCellTextView columnS = (TableCellTextView) row.findViewById(R.id.col_score_s);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_won_s);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_lost_s);
			row.removeView(columnS);
		}
		if (!main.engine.checkValidPlayer(2)) {
			TableCellTextView columnS = (TableCellTextView) row.findViewById(R.id.col_score_w);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_won_w);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_lost_w);
			row.removeView(columnS);
		}
		if (!main.engine.checkValidPlayer(3)) {
			TableCellTextView columnS = (TableCellTextView) row.findViewById(R.id.col_score_n);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_won_n);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_lost_n);
			row.removeView(columnS);
		}
		if (!main.engine.checkValidPlayer(4)) {
			TableCellTextView columnS = (TableCellTextView) row.findViewById(R.id.col_score_e);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_won_e);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_lost_e);
			row.removeView(columnS);
		}
	}

	/**
	 * Returns an empty string before a deal has started (state -1 or 0) and for a position that
	 * holds no hand.
	 */
	String getMessagePlayerPosition(int position) {
		if (main.engine.getState() == -1 || main.engine.getState() == 0) {
			return "";
		}
		if (position == main.engine.getForehand()) {
			return main.context.getResources().getString(R.string.position_forehand);
		}
		if (position == main.engine.getMiddlehand()) {
			return main.context.getResources().getString(R.string.position_middlehand);
		}
		if (position == main.engine.getRearhand()) {
			return main.context.getResources().getString(R.string.position_rearhand);
		}
		return "";
	}

	boolean isShowingDialog;
	/**
	 * Resets card selection and redraws before the end score is shown.
	 */
	void runDialogThread() {
		initDragCard();
		initSelectedCard();
		drawView();

		// In replay mode with skipping requested, the score dialog is bypassed and the next deal
		// starts at once; the flag is cleared so only one deal is skipped.
		if (main.context.isReplayMode() && skipReplayFlg) {
			main.engine.setNextDeal();
			main.engine.changeDealer();
			skipReplayFlg = false;
			clickDeal();
			return;
		}
		
		isShowingDialog = true;
		// The dialog is posted to the UI handler instead of being shown directly, so it appears
		// after the current UI work has finished.
		new Thread(new Runnable(){
			public void run(){
				main.context.handler.post(new Runnable(){
					public void run(){
						// isShowingDialog is checked while holding the lock on main, so clearing
						// it under the same lock before the post runs stops the end score from
						// being shown.
						synchronized(main) {
							if(isShowingDialog) {
								showEndScore();
							}
						}
					}
				});
			}
		}).start();
	}
}
