/*
 * Holds one row of game statistics as strings: values for the game and its declared extras, plus a
 * score, won and lost entry for each of the four directions. The direction-indexed getters and
 * setters pick the S, W, N or E field from a direction number from 1 to 4. getDataString and
 * setDataString turn all 25 fields into one comma-delimited line and back again, in a fixed order.
 */
package com.game.good.skat;

import com.game.good.common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameListData implements Serializable
{
	private static final long	serialVersionUID = 1;
	/**
	 * This is the field separator for the saved line; a value containing a comma would make
	 * setDataString shift every later field.
	 */
	private static final String DELIM = ",";
	
	/**
	 * These game-level values are kept as text, exactly as they are saved.
	 */
	String	games;
	String	baseValue;
	String	withTop;
	String	withoutTop;
	String	hand;
	String	schneider;
	String	schneiderDeclared;
	String	schwarz;
	String	schwarzDeclared;
	String	offen;
	
	String	gameValuePlus;
	String	gameValueMinus;
	
	/**
	 * These are the per-direction columns, three for each of S, W, N and E.
	 */
	String	scoreS;
	String	wonS;
	String	lostS;
	String	scoreW;
	String	wonW;
	String	lostW;
	String	scoreN;
	String	wonN;
	String	lostN;
	String	scoreE;
	String	wonE;
	String	lostE;
	
	String	gamesPassed;
	
	/**
	 * Every field starts as an empty string rather than null, so each getter and direction lookup
	 * returns text on a fresh row.
	 */
	public GameListData()
	{
		games = "";
		baseValue = "";
		withTop = "";
		withoutTop = "";
		hand = "";
		schneider = "";
		schneiderDeclared = "";
		schwarz = "";
		schwarzDeclared = "";
		offen = "";
		gameValuePlus = "";
		gameValueMinus = "";
		scoreS = "";
		wonS = "";
		lostS = "";
		scoreW = "";
		wonW = "";
		lostW = "";
		scoreN = "";
		wonN = "";
		lostN = "";
		scoreE = "";
		wonE = "";
		lostE = "";
		gamesPassed = "";
	}
	
	public String getGames() {
		return games;
	}

	public void setGames(String games) {
		this.games = games;
	}

	public String getBaseValue() {
		return baseValue;
	}

	public void setBaseValue(String value) {
		this.baseValue = value;
	}

	public String getWithTop() {
		return withTop;
	}

	public void setWithTop(String withTop) {
		this.withTop = withTop;
	}

	public String getWithoutTop() {
		return withoutTop;
	}

	public void setWithoutTop(String withoutTop) {
		this.withoutTop = withoutTop;
	}

	public String getHand() {
		return hand;
	}

	public void setHand(String hand) {
		this.hand = hand;
	}

	public String getSchneider() {
		return schneider;
	}

	public void setSchneider(String schneider) {
		this.schneider = schneider;
	}

	public String getSchneiderDeclared() {
		return schneiderDeclared;
	}

	public void setSchneiderDeclared(String schneiderDeclared) {
		this.schneiderDeclared = schneiderDeclared;
	}

	public String getSchwarz() {
		return schwarz;
	}

	public void setSchwarz(String schwarz) {
		this.schwarz = schwarz;
	}

	public String getSchwarzDeclared() {
		return schwarzDeclared;
	}

	public void setSchwarzDeclared(String schwarzDeclared) {
		this.schwarzDeclared = schwarzDeclared;
	}

	public String getOffen() {
		return offen;
	}

	public void setOffen(String offen) {
		this.offen = offen;
	}

	public String getGameValuePlus() {
		return gameValuePlus;
	}

	public void setGameValuePlus(String valuePlus) {
		this.gameValuePlus = valuePlus;
	}

	public String getGameValueMinus() {
		return gameValueMinus;
	}

	public void setGameValueMinus(String valueMinus) {
		this.gameValueMinus = valueMinus;
	}

	public String getScoreS() {
		return scoreS;
	}

	public void setScoreS(String score) {
		this.scoreS = score;
	}

	public String getWonS() {
		return wonS;
	}

	public void setWonS(String won) {
		this.wonS = won;
	}

	public String getLostS() {
		return lostS;
	}

	public void setLostS(String lost) {
		this.lostS = lost;
	}

	public String getScoreW() {
		return scoreW;
	}

	public void setScoreW(String score) {
		this.scoreW = score;
	}

	public String getWonW() {
		return wonW;
	}

	public void setWonW(String won) {
		this.wonW = won;
	}

	public String getLostW() {
		return lostW;
	}

	public void setLostW(String lost) {
		this.lostW = lost;
	}

	public String getScoreN() {
		return scoreN;
	}

	public void setScoreN(String score) {
		this.scoreN = score;
	}

	public String getWonN() {
		return wonN;
	}

	public void setWonN(String won) {
		this.wonN = won;
	}

	public String getLostN() {
		return lostN;
	}

	public void setLostN(String lost) {
		this.lostN = lost;
	}

	public String getScoreE() {
		return scoreE;
	}

	public void setScoreE(String score) {
		this.scoreE = score;
	}

	public String getWonE() {
		return wonE;
	}

	public void setWonE(String won) {
		this.wonE = won;
	}

	public String getLostE() {
		return lostE;
	}

	public void setLostE(String lost) {
		this.lostE = lost;
	}

	public String getGamesPassed() {
		return gamesPassed;
	}

	public void setGamesPassed(String gamesPassed) {
		this.gamesPassed = gamesPassed;
	}

	// Directions: 1 = S, 2 = W, 3 = N, 4 = E
	public String getScore(int direction) {
		
		// A direction outside 1 to 4 returns an empty string.
		String	s = "";
		
		switch (direction) {
		case 1:
			s = scoreS;
			break;
		case 2:
			s = scoreW;
			break;
		case 3:
			s = scoreN;
			break;
		case 4:
			s = scoreE;
			break;
		}
		
		return s;
		
	}
	
	public void setScore(int direction, String score) {
		
		// A direction outside 1 to 4 is ignored and no field changes.
		switch (direction) {
		case 1:
			scoreS = score;
			break;
		case 2:
			scoreW = score;
			break;
		case 3:
			scoreN = score;
			break;
		case 4:
			scoreE = score;
			break;
		}
		
	}
	
	public String getWon(int direction) {
		
		// This uses the same direction mapping as getScore; any other direction gives an empty
		// string.
		String	s = "";
		
		switch (direction) {
		case 1:
			s = wonS;
			break;
		case 2:
			s = wonW;
			break;
		case 3:
			s = wonN;
			break;
		case 4:
			s = wonE;
			break;
		}
		
		return s;
		
	}
	
	public void setWon(int direction, String won) {
		
		// As with setScore, any other direction leaves every field unchanged.
		switch (direction) {
		case 1:
			wonS = won;
			break;
		case 2:
			wonW = won;
			break;
		case 3:
			wonN = won;
			break;
		case 4:
			wonE = won;
			break;
		}
		
	}
	
	public String getLost(int direction) {
		
		String	s = "";
		
		switch (direction) {
		case 1:
			s = lostS;
			break;
		case 2:
			s = lostW;
			break;
		case 3:
			s = lostN;
			break;
		case 4:
			s = lostE;
			break;
		}
			
		return s;
	}
	
	public void setLost(int direction, String lost) {
		
		switch (direction) {
		case 1:
			lostS = lost;
			break;
		case 2:
			lostW = lost;
			break;
		case 3:
			lostN = lost;
			break;
		case 4:
			lostE = lost;
			break;
		}
		
	}
	
	public String getDataString()
	{
		// The order here is the format: setDataString reads the same 25 positions, so adding or
		// moving a field means changing both methods together.
		List<String> sl = new ArrayList<String>();
		sl.add(games);
		sl.add(baseValue);
		sl.add(withTop);
		sl.add(withoutTop);
		sl.add(hand);
		sl.add(schneider);
		sl.add(schneiderDeclared);
		sl.add(schwarz);
		sl.add(schwarzDeclared);
		sl.add(offen);
		sl.add(gameValuePlus);
		sl.add(gameValueMinus);
		sl.add(scoreS);
		sl.add(wonS);
		sl.add(lostS);
		sl.add(scoreW);
		sl.add(wonW);
		sl.add(lostW);
		sl.add(scoreN);
		sl.add(wonN);
		sl.add(lostN);
		sl.add(scoreE);
		sl.add(wonE);
		sl.add(lostE);
		sl.add(gamesPassed);
		return Common.joinStringArray(sl.toArray(new String [0]), DELIM);
	}
	
	public void setDataString(String s)
	{
		String []	s1;

		// The limit of -1 keeps trailing empty strings, so a line ending in empty fields still
		// yields all 25 entries. A line with fewer than 25 fields throws
		// ArrayIndexOutOfBoundsException after the earlier fields have already been overwritten,
		// and any extra fields are ignored.
		s1 = s.split(DELIM, -1);
		games = s1[0];
		baseValue = s1[1];
		withTop = s1[2];
		withoutTop = s1[3];
		hand = s1[4];
		schneider = s1[5];
		schneiderDeclared = s1[6];
		schwarz = s1[7];
		schwarzDeclared = s1[8];
		offen = s1[9];
		gameValuePlus = s1[10];
		gameValueMinus = s1[11];
		scoreS = s1[12];
		wonS = s1[13];
		lostS = s1[14];
		scoreW = s1[15];
		wonW = s1[16];
		lostW = s1[17];
		scoreN = s1[18];
		wonN = s1[19];
		lostN = s1[20];
		scoreE = s1[21];
		wonE = s1[22];
		lostE = s1[23];
		gamesPassed = s1[24];
	}

}
