/*
 * Holds one finished game's result (type ID, win flag and place from 1 to 4) for
 * GameStats.setGameStatsData to count.
 */
package com.game.good.skat;

public class GameStatsData {

	int gameTypeID;
	boolean winner;
	int rank;

	public void setGameTypeID(int g) {
		gameTypeID = g;
	}

	public int getGameTypeID() {
		return gameTypeID;
	}

	public void setWinner(boolean w) {
		winner = w;
	}

	public boolean getWinner() {
		return winner;
	}

	public void setRank(int r) {
		rank = r;
	}

	public int getRank() {
		return rank;
	}

}
