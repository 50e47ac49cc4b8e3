package com.game.good.skat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.ArrayList;

public class PanelView extends GeneralPanelView {

	//////////////////////////
	// variable of the drag //
	//////////////////////////
	//
	Card dragCard;
	int dragDiffX;
	int dragDiffY;
	int dragMoveDiffX;
	int dragMoveDiffY;
	Card selectedCard;
	int selectedIndex;
	int dragCardIndex;

	///////////////////////////
	// variable of the media //
	///////////////////////////
	//
	DrawBitmap bmpAreaSkatS[] = new DrawBitmap[2];
	DrawBitmap bmpAreaHandS[] = new DrawBitmap[10];
	DrawBitmap bmpAreaCardS;


	DrawBitmap[] bmpDrawMsgS, bmpDrawMsgW, bmpDrawMsgN, bmpDrawMsgE;
	int drawMsgWidthS, drawMsgWidthW, drawMsgWidthN, drawMsgWidthE;
	DrawBitmap[] bmpMsgNum = new DrawBitmap[10];
	DrawBitmap bmpMsgSuit, bmpMsgGrand, bmpMsgNull;
	DrawBitmap bmpMsgHeart, bmpMsgSpade, bmpMsgDiamond, bmpMsgClub;
	DrawBitmap bmpMsgSchneider, bmpMsgSchwarz, bmpMsgOuvert;

	DrawBitmap bmpAreaArrow;

	// opponents / players dialog selection
	int opponentsIndex;
	int playersIndex;
	int opponentsIndexCurrent;
	int playersIndexCurrent;

	// net-game
	String[] netPlayerName;
	boolean netOnlineRematch;

	// replay game
	ReplayData replayData;

	/**
	 * Handles a drag release or press at (x, y): a first touch on a hand card picks it up, a
	 * second touch on a hand slot reorders the hand, and in the trick or skat states a dragged
	 * card can be dropped onto the play area.
	 */
	public boolean clickEventDragMove(int x, int y) {
		boolean onTouch = false;

		if (!checkEventDragMove()) {
			return false;
		}

		// drag and drop
		//
		if (main.engine.getState() == 20) {
			if (bmpAreaArrow.containsPos(x, y)) {
				clickTrickCheckArrow();
				return true;
			}
		}

		// Searched from the last slot down so the topmost of overlapping card bitmaps wins.
		for (int i = main.engine.layout.handS.length - 1; i >= 0; i--) {
			if (bmpAreaHandS[i].containsPos(x, y)) {
				Card[] tmpArr = main.engine.layout.handS;
				if (dragCard != null) {
					// Reordering is done under the surface holder lock so the drawing thread never
					// sees the hand half shifted.
					synchronized (main.getHolder()) {
						exchangeHandCard(tmpArr, dragCard, dragCardIndex, i);
						initDragCard();
					}
				} else {
					Card card = tmpArr[i];
					if (card == null) {
						// Empty slots are skipped so the search can fall through to a lower,
						// overlapping card.
						continue;
					} else {
						setDragCard(bmpAreaHandS[i], card, x, y);
						dragCardIndex = i;
					}
				}
				// Any hit on a hand slot consumes the event, even when it only picked up a card.
				return true;
			}
		}

		// only the south player (turn 1) may drop cards
		if (main.engine.getTurn() != 1) {
			return false;
		}

		if (main.engine.getState() == 18) {
			if (dragCard != null) {
				if (bmpAreaCardS.containsPos(x, y)) {
					if (clickTrickCard(dragCardIndex)) {
						return true;
					}
				}
			}
		} else if (main.engine.getState() == 11) {
			if (dragCard != null) {
				for (int i = 0; i < bmpAreaSkatS.length; i++) {
					if (bmpAreaSkatS[i].containsPos(x, y)) {
						// The dragged card becomes the selected card so clickSkatCard swaps it
						// with skat slot i.
						selectedCard = dragCard;
						selectedIndex = dragCardIndex;
						clickSkatCard(i);
						return true;
					}
				}
			}
		}

		return onTouch;
	}

	/**
	 * Moves card from slot "from" to slot "to" in the hand array, shifting the cards in between
	 * one step toward the source; the shift stops at the first empty slot found walking from the
	 * target toward the source, so nulls between them are filled rather than moved.
	 */
	void exchangeHandCard(Card[] tmpArr, Card card, int from, int to) {
		int start = 0;
		int end = 0;

		// Example with from=2, to=5 and no nulls: slots 3..5 shift down to 2..4 and the card lands
		// in 5; if slot 4 were null, start is 4, only slot 5 shifts to 4.
		if (from < to) {
			// nearest empty slot from the target downwards, otherwise the source slot
			for (start = to; start > from; start--) {
				if (tmpArr[start] == null) {
					break;
				}
			}
			// The source slot is cleared before shifting so, when the loop stops at "from", the
			// shift overwrites it and no card is duplicated.
			tmpArr[from] = null;
			// When start equals to (target slot was empty), no shift happens and the card simply
			// fills the target.
			for (int i = start; i < to; i++) {
				tmpArr[i] = tmpArr[i + 1];
			}
			tmpArr[to] = card;
		} else {
			// nearest empty slot from the target upwards, otherwise the source slot
			for (end = to; end < from; end++) {
				if (tmpArr[end] == null) {
					break;
				}
			}
			// If from equals to, the slot is cleared and then refilled with the same card, so the
			// hand is unchanged.
			tmpArr[from] = null;
			for (int i = end; i > to; i--) {
				tmpArr[i] = tmpArr[i - 1];
			}
			tmpArr[to] = card;
		}

		initDragCard();
	}

	void initDragCard() {
		dragCard = null;
	}

	/**
	 * Stores the touch offset inside the card so the card keeps its grab point while moving; the
	 * move position starts at the bitmap's own position.
	 */
	void setDragCard(DrawBitmap bmp, Card card, int x, int y) {
		dragCard = card;
		dragDiffX = x - bmp.getPosX();
		dragDiffY = y - bmp.getPosY();
		dragMoveDiffX = x - dragDiffX;
		dragMoveDiffY = y - dragDiffY;
	}


	public void touchEventMove(int x, int y) {
		if (dragCard == null) {
			return;
		}

		// Position where the dragged card's top-left corner is drawn, derived from the finger
		// position minus the grab offset.
		dragMoveDiffX = x - dragDiffX;
		dragMoveDiffY = y - dragDiffY;

		// Only requests a redraw; drawing happens elsewhere.
		initDrawViewFlg = true;
	}

	/**
	 * A release ends every drag: the drop is evaluated via clickEvent first, then the drag is
	 * cleared under the holder lock and the view redrawn.
	 */
	public void touchEventUp(int x, int y) {
		if (dragCard == null) {
			return;
		}

		clickEvent(x, y);
		synchronized (main.getHolder()) {
			initDragCard();
		}
		forceDrawView();
	}

	void initDrawMessage() {
		bmpDrawMsgS = null;
		bmpDrawMsgW = null;
		bmpDrawMsgN = null;
		bmpDrawMsgE = null;
	}

	void setDrawMessage(DrawBitmap bmp, int width) {
		setDrawMessage(new DrawBitmap[]{bmp}, width);
	}

	// turn 1..4: south, west, north, east
	void setDrawMessage(DrawBitmap[] bmp, int width) {
		if (main.engine.getTurn() == 1) {
			drawMsgWidthS = width;
			bmpDrawMsgS = bmp;
		} else if (main.engine.getTurn() == 2) {
			drawMsgWidthW = width;
			bmpDrawMsgW = bmp;
		} else if (main.engine.getTurn() == 3) {
			drawMsgWidthN = width;
			bmpDrawMsgN = bmp;
		} else if (main.engine.getTurn() == 4) {
			drawMsgWidthE = width;
			bmpDrawMsgE = bmp;
		}
	}

	/*
	 * set number
	 * ex.
	 * 0 --> bmpMsgNum[0]
	 * 10 --> bmpMsgNum[1], bmpMsgNum[0]
	 * 88 --> bmpMsgNum[8], bmpMsgNum[8]
	 */
	DrawBitmap[] getDrawMessageNum(int number) {
		int[] numberArr = getNumberArray(number);
		DrawBitmap[] bmp = new DrawBitmap[numberArr.length];

		for (int i = 0; i < numberArr.length; i++) {
			bmp[i] = bmpMsgNum[numberArr[i]];
		}
		return bmp;
	}

	DrawBitmap getDrawMessageContract1(int level) {
		DrawBitmap bmp = null;

		if (level == 1) {
			bmp = bmpMsgSuit;
		} else if (level == 2) {
			bmp = bmpMsgGrand;
		} else if (level == 3) {
			bmp = bmpMsgNull;
		}
		return bmp;
	}

	DrawBitmap getDrawMessageContract2(int level) {
		DrawBitmap bmp = null;

		if (level == 1) {
			bmp = bmpMsgSchneider;
		} else if (level == 2) {
			bmp = bmpMsgSchwarz;
		} else if (level == 3) {
			bmp = bmpMsgOuvert;
		}
		return bmp;
	}

	DrawBitmap getDrawMessageTrumpSuit(int suit) {
		DrawBitmap bmp = null;

		if (suit == 1) {
			bmp = bmpMsgSpade;
		} else if (suit == 2) {
			bmp = bmpMsgHeart;
		} else if (suit == 3) {
			bmp = bmpMsgDiamond;
		} else if (suit == 4) {
			bmp = bmpMsgClub;
		}
		return bmp;
	}

	/**
	 * Splits a non-negative number into decimal digits, most significant first, e.g. 305 gives {3,
	 * 0, 5}; 0 gives {0}. Digits are collected least significant first, then reversed.
	 */
	int[] getNumberArray(int number) {
		ArrayList list = new ArrayList();

		while (number >= 10) {
			list.add(number % 10);
			number /= 10;
		}
		list.add(number);
		Integer[] numberInt = (Integer[]) list.toArray(new Integer[0]);
		int[] a = new int[numberInt.length];
		for (int i = 0; i < a.length; i++) {
			a[i] = numberInt[numberInt.length - i - 1];
		}

		return a;
	}

	void initSelectedCard() {
		selectedCard = null;
		selectedIndex = 0;
	}

	void setTurn(int turn) {
		main.engine.setTurn(turn);
		setTitleBar();
	}

	void changeTurn() {
		main.engine.changeTurn();
		setTitleBar();
	}

	void setPlaying() {
		if (main.engine.getPlaying()) {
			return;
		}
		main.context.setShowBanner(false);
		main.engine.setPlaying(true);
	}

	@Override
	void setTitleBar() {
		// Title updates are suppressed while a replay is being skipped through.
		if (main.context.isReplayMode() && skipReplayFlg) {
			return;
		}

		// The title text is set on the UI thread through the handler, so this can be called from
		// the game thread.
		Thread t = new Thread(new Runnable() {
			public void run() {
				main.context.handler.post(new Runnable() {
					public void run() {
						showTitleBarText();
					}
				});
			}
		});
		t.start();
	}

	void showTitleBarText() {
		int turn = main.engine.getTurn();
		main.context.showTitleBarCenterText(getTitleBarCenterText());

		if (turn == 1) {
			main.context.showTitleBarRightText(getTitleBarRightText(1));
		} else {
			// With animation setting 6 and no live network connection, the south player's name is
			// shown instead of the current turn.
			if (main.settings.getAnimation() == 6) {
				if (checkNet() && checkNetConnection()) {
					if (turn != 0) {
						main.context.showTitleBarRightText(getTitleBarRightText(turn));
					}
				} else {
					main.context.showTitleBarRightText(getTitleBarRightText(1));
				}
			} else {
				if (turn != 0) {
					main.context.showTitleBarRightText(getTitleBarRightText(turn));
				}
			}
		}
	}

	String getTitleBarCenterText() {
		String title = "";

		if (main.engine.getState() == -1
				|| main.engine.getState() == 0) {
		} else {
			title = main.context.getString(R.string.title_bar_center).replace("#deal#", String.valueOf(main.engine.getDeal()));
		}
		return title;
	}

	String getTitleBarRightText(int turn) {
		String title = "";
		int state = main.engine.getState();
		if (state == -1
				|| state == 0) {
		} else {
			String pName = getPlayerName(turn);
			String pArrow = getPlayerArrow(turn);
			if (pName == null) {
				title = "";
			} else {
				title = main.context.getString(R.string.title_bar_name).replace("#name#", pName)
						.replace("#arrow#", pArrow);
			}
		}
		return title;
	}

	String getPlayerName(int turn) {
		// During an online rematch names are returned even in states -1 and 0, where they are
		// otherwise blank.
		if (checkNet() && checkNetOnline() && netOnlineRematch) {
			// set name during netOnlineRematch
		} else {
			if (main.engine.getState() == -1
					|| main.engine.getState() == 0) {
				return "";
			}
		}

		if (main.context.isReplayMode()) {
			return main.log.data.getName(turn);
		}

		String pName;
		if (checkNet()) {
			// Without netFlg and without a connection no name is available, so an empty name is
			// returned.
			if (!netFlg && !checkNetConnection()) {
				return "";
			}
			int pNum = main.engine.getPlayerNumber();
			// Maps the table seat to an index into netPlayerName relative to this device's player
			// number.
			int pNumSec = main.net.getPlayerIndex(pNum, turn);
			pName = netPlayerName[pNumSec];
		} else {
			pName = getPlayerNameFromSettings(turn);
		}
		return pName;
	}

	String getPlayerNameFromSettings(int turn) {
		String pName;
		if (turn == 1) {
			pName = main.settings.getPlayerName();
		} else {
			pName = main.settings.getAIName(turn);
		}
		return pName;
	}

	String getPlayerArrow(int turn) {
		String pHand = "";

		if (turn == 1) {
			pHand = main.context.getResources().getString(R.string.arrow_s);
		} else if (turn == 2) {
			pHand = main.context.getResources().getString(R.string.arrow_w);
		} else if (turn == 3) {
			pHand = main.context.getResources().getString(R.string.arrow_n);
		} else if (turn == 4) {
			pHand = main.context.getResources().getString(R.string.arrow_e);
		}
		return pHand;
	}

	@Override
	void clickOpponents() {
		pausePanelView();

		// default setting
		opponentsIndex = -1;
		// -1 in opponentsIndex and playersIndex means the user has not picked a row yet, so the
		// current setting is used.
		opponentsIndexCurrent = -1;
		int player = main.settings.getOpponent();
		int difficulty = main.settings.getDifficulty();
		if (player == 1) {
			if (difficulty == 120) {
				opponentsIndexCurrent = 0;
			} else if (difficulty == 102) {
				opponentsIndexCurrent = 1;
			} else if (difficulty == 105) {
				opponentsIndexCurrent = 2;
			} else if (difficulty == 108) {
				opponentsIndexCurrent = 3;
			} else if (difficulty == 110) {
				opponentsIndexCurrent = 4;
			} else if (difficulty == 111) {
				opponentsIndexCurrent = 5;
			} else {
				opponentsIndexCurrent = 2;
			}
		} else if (player == 2) {
			opponentsIndexCurrent = 6;
		} else if (player == 3) {
			opponentsIndexCurrent = 7;
		} else if (player == 4) {
			opponentsIndexCurrent = 8;
		} else if (player == 5) {
			opponentsIndexCurrent = 9;
		}

		// default setting
		playersIndex = -1;
		playersIndexCurrent = -1;
		int players = main.settings.getPlayers();
		if (players == 1) {
			playersIndexCurrent = 0;
		} else if (players == 2) {
			playersIndexCurrent = 1;
		}

		showOpponentsDialog();
	}

	void showOpponentsDialog() {

		Context context = main.context;
		final CharSequence[] items = {
				context.getString(R.string.str_games_difficulty_0) + " " + context.getString(R.string.str_games_difficulty_easiest),
				context.getString(R.string.str_games_difficulty_1),
				context.getString(R.string.str_games_difficulty_2),
				context.getString(R.string.str_games_difficulty_3) + " " + context.getString(R.string.str_games_difficulty_hardest),
				context.getString(R.string.str_games_difficulty_random),
				context.getString(R.string.str_games_difficulty_custom),
				context.getString(R.string.bt_title),
				context.getString(R.string.tcp_title),
				context.getString(R.string.online_title_private),
				context.getString(R.string.online_title_public),
		};

		int selectIndex;
		if (opponentsIndex == -1) {
			selectIndex = opponentsIndexCurrent;
		} else {
			selectIndex = opponentsIndex;
		}

		new AlertDialog.Builder(context)
				.setTitle(R.string.p_opponent)
				.setCancelable(false)
				.setSingleChoiceItems(items, selectIndex, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						opponentsIndex = which;
					}
				})
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showPlayersDialog();
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						resumePanelView();
					}
				})
				.show();
	}

	void showPlayersDialog() {

		Context context = main.context;
		final CharSequence[] items = {
				context.getString(R.string.str_games_player_three),
				context.getString(R.string.str_games_player_four)
		};

		int selectIndex;
		if (playersIndex == -1) {
			selectIndex = playersIndexCurrent;
		} else {
			selectIndex = playersIndex;
		}

		new AlertDialog.Builder(context)
				.setTitle(R.string.p_players)
				.setCancelable(false)
				.setSingleChoiceItems(items, selectIndex, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						playersIndex = which;
					}
				})
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Network rows are always written, even if unchanged; AI rows are written
						// only when the choice differs from the current setting.
						if (opponentsIndex == 6 || (opponentsIndex == -1 && opponentsIndexCurrent == 6)) {
							setOpponents(2, 0);
						} else if (opponentsIndex == 7 || (opponentsIndex == -1 && opponentsIndexCurrent == 7)) {
							setOpponents(3, 0);
						} else if (opponentsIndex == 8 || (opponentsIndex == -1 && opponentsIndexCurrent == 8)) {
							setOpponents(4, 0);
						} else if (opponentsIndex == 9 || (opponentsIndex == -1 && opponentsIndexCurrent == 9)) {
							setOpponents(5, 0);
						} else if (opponentsIndex != -1 && opponentsIndex != opponentsIndexCurrent) {

							if (opponentsIndex == 0) {
								setOpponents(1, 120);
							} else if (opponentsIndex == 1) {
								setOpponents(1, 102);
							} else if (opponentsIndex == 2) {
								setOpponents(1, 105);
							} else if (opponentsIndex == 3) {
								setOpponents(1, 108);
							} else if (opponentsIndex == 4) {
								setOpponents(1, 110);
							} else if (opponentsIndex == 5) {
								setOpponents(1, 111);
							}
						}

						if (playersIndex != -1 && playersIndex != playersIndexCurrent) {
							if (playersIndex == 0) {
								setPlayers(1);
							} else if (playersIndex == 1) {
								setPlayers(2);
							}
						}

						// newLevelFlg is set by setOpponents or setPlayers; any running network
						// session is stopped before settings are reloaded.
						if (newLevelFlg) {
							if (main.net != null) {
								main.net.stop();
							}
							main.settings.load();
						}

						resumePanelView();
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancel returns to the opponents dialog, keeping the row already picked
						// there.
						showOpponentsDialog();
					}
				})
				.show();
	}

	/**
	 * Writes the opponent type and, for player 1, the difficulty and the per-AI levels to the
	 * default shared preferences.
	 */
	void setOpponents(int player, int difficulty) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(main.context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("opponent", String.valueOf(player));

		if (player == 1) {
			editor.putString("difficulty", String.valueOf(difficulty));

			// 111: custom levels per AI player
			if (difficulty == 111) {
				String wValue = GameSettings.getSysprefString(main.context
						, "custom_ai_level_w", main.getResources().getString(R.string.pd_ai_level_w));
				String nValue = GameSettings.getSysprefString(main.context
						, "custom_ai_level_n", main.getResources().getString(R.string.pd_ai_level_n));
				String eValue = GameSettings.getSysprefString(main.context
						, "custom_ai_level_e", main.getResources().getString(R.string.pd_ai_level_e));
				editor.putString("ai_level_w", String.valueOf(wValue));
				editor.putString("ai_level_n", String.valueOf(nValue));
				editor.putString("ai_level_e", String.valueOf(eValue));
			} else {
				int level = 0;
				switch (difficulty) {
					case 120:
						level = 120;
						break;
					case 101:
						level = 101;
						break;
					case 102:
						level = 102;
						break;
					case 103:
						level = 103;
						break;
					case 104:
						level = 104;
						break;
					case 105:
						level = 105;
						break;
					case 106:
						level = 106;
						break;
					case 107:
						level = 107;
						break;
					case 108:
						level = 108;
						break;
					case 109:
						level = 109;
						break;
					case 110:
						level = 110;
						break;
					// Difficulties not listed store level 0 for all three AIs.
					default:
						level = 0;
						break;
				}
				editor.putString("ai_level_w", String.valueOf(level));
				editor.putString("ai_level_n", String.valueOf(level));
				editor.putString("ai_level_e", String.valueOf(level));
			}
		}
		editor.commit();
		newLevelFlg = true;
	}

	void setPlayers(int players) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(main.context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("players", String.valueOf(players));

		// The games count preference depends on the player count: the four-player default for 2,
		// otherwise the standard default.
		String pGames = "";
		if (players == 2) {
			pGames = main.context.getResources().getString(R.string.pd_games_4);
		} else {
			pGames = main.context.getResources().getString(R.string.pd_games);
		}
		editor.putString("games", pGames);

		editor.commit();
		newLevelFlg = true;
	}

	@Override
	void clickRules() {
		GameRules rules = new GameRules(main.context);

		new AlertDialog.Builder(main.context)
				.setTitle(R.string.menu_rules)
				.setMessage(rules.getSettingInfo(main.settings))
				.setCancelable(false)
				.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.show();
	}

	@Override
	void clickReplayPlay() {
		// Toggles pause when a replay can play; in state 0 it only clears the stop flag.
		if (checkReplayPlay()) {
			if (replayStopFlg) {
				setReplayStopFlg(false);
			} else {
				setReplayStopFlg(true);
			}
		} else {
			setReplayStopFlg(false);
		}
		forceDrawView();
	}

	@Override
	boolean checkReplayPlay() {
		if (main.engine.getState() == 0) {
			if (replayStopFlg) {
				setReplayStopFlg(false);
			}
			return false;
		}
		return true;
	}

	@Override
	void clickReplayBack() {
		main.soundManager.stop();
		replayData.back();
		setReplayData();
	}
}
