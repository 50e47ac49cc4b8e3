/*
 * Holds a Serializable copy of the GameEngine's game state. This covers the card layout, deal and
 * bidding progress, contract and trump, four-way trick, score, total and win/loss counters
 * (suffixes S, W, N, E), the game-value components and the game list. saveData reads each field
 * from the engine, and loadData writes the same set back field by field, with no validation or
 * recomputation. The layout, bid list and game list are copied as references, so the snapshot and
 * the engine share those objects in memory.
 */
package com.game.good.skat;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * GameSaveData creates one instance, and everything it references is serialized with it.
 * CardLayout and GameListData must therefore be serializable for writing to succeed whenever those
 * fields are non-null.
 */
class GameSaveDataEngine implements Serializable
{
	/**
	 * Changing this fixed UID makes existing save streams unreadable.
	 */
	private static final long serialVersionUID = 1L; 

	// Layout data
	CardLayout layout;

	// Engine data
	boolean playing;
	/**
	 * This field is separate from GameSaveData.state; this class neither reads nor writes that
	 * one.
	 */
	int state;
	int deal;
	int dealer;
	int turn;
	/**
	 * Holds the engine's own list object, not a copy, so bids added to it after saveData appear in
	 * this snapshot until it is serialized.
	 */
	ArrayList<Integer> bidList;
	int bid;
	int bidWinner;
	int contract1, contract2;
	int trumpSuit;
	boolean trick;
	boolean skat;
	int top;
	boolean topWith;
	boolean pass;
	boolean ramsch;
	boolean conceding;
	boolean kontra;
	boolean rekontra;
	/**
	 * These lines declare four counters each, one per suffix. Both saveData and loadData must list
	 * all four. A name missing from saveData is stored as 0, and one missing from loadData leaves
	 * the engine's old value.
	 */
	int trickS, trickW, trickN, trickE;
	int scoreS, scoreW, scoreN, scoreE;
	int totalS, totalW, totalN, totalE;
	int finalScoreS, finalScoreW, finalScoreN, finalScoreE;
	int finalTotalS, finalTotalW, finalTotalN, finalTotalE;
	int gamesWonS, gamesWonW, gamesWonN, gamesWonE;
	int gamesLostS, gamesLostW, gamesLostN, gamesLostE;
	int gamesWon50S, gamesWon50W, gamesWon50N, gamesWon50E;
	int gamesLost50S, gamesLost50W, gamesLost50N, gamesLost50E;
	int gamesLostOpponent40S, gamesLostOpponent40W, gamesLostOpponent40N, gamesLostOpponent40E;
	int gamesPassed;
	int valBid;
	int valTop;
	boolean valGame;
	boolean valHand;
	boolean valOuvert;
	/**
	 * Several names share one declaration, but each still needs its own assignment in both
	 * methods.
	 */
	boolean valSchneider, valSchneiderD, valSchwarz, valSchwarzD;
	int valGameValue;
	int valBaseValue;
	int valMultiplier;
	int valOverbid;
	int leadPlayer;
	int trickWinner;
	/**
	 * Shared by reference with the engine, like bidList; a null array is stored and restored as
	 * null.
	 */
	GameListData[] gameList;

	// SAVE/LOAD DATA
	public void saveData(GameEngine g)
	{
		// Layout data
		this.layout = g.layout;

		// Engine data
		this.playing = g.playing;
		// Every assignment here has a matching one in loadData. A new engine field needs a field
		// above, a line here and a line there, or it is lost on reload.
		this.state = g.state;
		this.deal = g.deal;
		this.dealer = g.dealer;
		this.turn = g.turn;
		// The reference copy means this snapshot and the engine both see later changes to the
		// list.
		this.bidList = g.bidList;
		this.bid = g.bid;
		this.bidWinner = g.bidWinner;
		this.contract1 = g.contract1;
		this.contract2 = g.contract2;
		this.trumpSuit = g.trumpSuit;
		this.trick = g.trick;
		this.skat = g.skat;
		this.top = g.top;
		this.topWith = g.topWith;
		this.pass = g.pass;
		this.ramsch = g.ramsch;
		this.conceding = g.conceding;
		this.kontra = g.kontra;
		this.rekontra = g.rekontra;
		this.trickS = g.trickS;
		this.trickW = g.trickW;
		this.trickN = g.trickN;
		this.trickE = g.trickE;
		this.scoreS = g.scoreS;
		this.scoreW = g.scoreW;
		this.scoreN = g.scoreN;
		this.scoreE = g.scoreE;
		this.totalS = g.totalS;
		this.totalW = g.totalW;
		this.totalN = g.totalN;
		this.totalE = g.totalE;
		this.finalScoreS = g.finalScoreS;
		this.finalScoreW = g.finalScoreW;
		this.finalScoreN = g.finalScoreN;
		this.finalScoreE = g.finalScoreE;
		this.finalTotalS = g.finalTotalS;
		this.finalTotalW = g.finalTotalW;
		this.finalTotalN = g.finalTotalN;
		this.finalTotalE = g.finalTotalE;
		this.gamesWonS = g.gamesWonS;
		this.gamesWonW = g.gamesWonW;
		this.gamesWonN = g.gamesWonN;
		this.gamesWonE = g.gamesWonE;
		this.gamesLostS = g.gamesLostS;
		this.gamesLostW = g.gamesLostW;
		this.gamesLostN = g.gamesLostN;
		this.gamesLostE = g.gamesLostE;
		this.gamesWon50S = g.gamesWon50S;
		this.gamesWon50W = g.gamesWon50W;
		this.gamesWon50N = g.gamesWon50N;
		this.gamesWon50E = g.gamesWon50E;
		this.gamesLost50S = g.gamesLost50S;
		this.gamesLost50W = g.gamesLost50W;
		this.gamesLost50N = g.gamesLost50N;
		this.gamesLost50E = g.gamesLost50E;
		this.gamesLostOpponent40S = g.gamesLostOpponent40S;
		this.gamesLostOpponent40W = g.gamesLostOpponent40W;
		this.gamesLostOpponent40N = g.gamesLostOpponent40N;
		this.gamesLostOpponent40E = g.gamesLostOpponent40E;
		this.gamesPassed = g.gamesPassed;
		this.valBid = g.valBid;
		this.valTop = g.valTop;
		this.valGame = g.valGame;
		this.valHand = g.valHand;
		// The val fields are assigned in a different order from their declarations. This is
		// harmless because each line is an independent copy.
		this.valSchneider = g.valSchneider;
		this.valSchneiderD = g.valSchneiderD;
		this.valSchwarz = g.valSchwarz;
		this.valSchwarzD = g.valSchwarzD;
		this.valOuvert = g.valOuvert;
		this.valOverbid = g.valOverbid;
		this.valMultiplier = g.valMultiplier;
		this.valBaseValue = g.valBaseValue;
		this.valGameValue = g.valGameValue;
		this.leadPlayer = g.leadPlayer;
		this.trickWinner = g.trickWinner;
		// Last field saved. The game list array is not cloned, so entries changed afterwards also
		// change this snapshot.
		this.gameList = g.gameList;
	}

	/**
	 * Overwrites the engine's fields with the stored values, and the engine takes over the layout,
	 * bidList and gameList objects as its own. Nothing is recomputed here, so engine state derived
	 * from these fields is not refreshed by this method.
	 */
	public void loadData(GameEngine g)
	{
		// Layout data
		g.layout = this.layout;

		// Engine data
		g.playing = this.playing;
		// The engine's state comes from this class's field, not from GameSaveData.state.
		g.state = this.state;
		g.deal = this.deal;
		g.dealer = this.dealer;
		g.turn = this.turn;
		// The engine now uses the snapshot's list object itself, so bids the engine adds later
		// also change this snapshot.
		g.bidList = this.bidList;
		g.bid = this.bid;
		g.bidWinner = this.bidWinner;
		g.contract1 = this.contract1;
		g.contract2 = this.contract2;
		g.trumpSuit = this.trumpSuit;
		g.trick = this.trick;
		g.skat = this.skat;
		g.top = this.top;
		g.topWith = this.topWith;
		g.pass = this.pass;
		g.ramsch = this.ramsch;
		g.conceding = this.conceding;
		g.kontra = this.kontra;
		g.rekontra = this.rekontra;
		g.trickS = this.trickS;
		g.trickW = this.trickW;
		g.trickN = this.trickN;
		g.trickE = this.trickE;
		g.scoreS = this.scoreS;
		g.scoreW = this.scoreW;
		g.scoreN = this.scoreN;
		g.scoreE = this.scoreE;
		g.totalS = this.totalS;
		g.totalW = this.totalW;
		g.totalN = this.totalN;
		g.totalE = this.totalE;
		g.finalScoreS = this.finalScoreS;
		g.finalScoreW = this.finalScoreW;
		g.finalScoreN = this.finalScoreN;
		g.finalScoreE = this.finalScoreE;
		g.finalTotalS = this.finalTotalS;
		g.finalTotalW = this.finalTotalW;
		g.finalTotalN = this.finalTotalN;
		g.finalTotalE = this.finalTotalE;
		// Win and loss counters are restored as stored; no totals are rebuilt from them.
		g.gamesWonS = this.gamesWonS;
		g.gamesWonW = this.gamesWonW;
		g.gamesWonN = this.gamesWonN;
		g.gamesWonE = this.gamesWonE;
		g.gamesLostS = this.gamesLostS;
		g.gamesLostW = this.gamesLostW;
		g.gamesLostN = this.gamesLostN;
		g.gamesLostE = this.gamesLostE;
		g.gamesWon50S = this.gamesWon50S;
		g.gamesWon50W = this.gamesWon50W;
		g.gamesWon50N = this.gamesWon50N;
		g.gamesWon50E = this.gamesWon50E;
		g.gamesLost50S = this.gamesLost50S;
		g.gamesLost50W = this.gamesLost50W;
		g.gamesLost50N = this.gamesLost50N;
		g.gamesLost50E = this.gamesLost50E;
		g.gamesLostOpponent40S = this.gamesLostOpponent40S;
		g.gamesLostOpponent40W = this.gamesLostOpponent40W;
		g.gamesLostOpponent40N = this.gamesLostOpponent40N;
		g.gamesLostOpponent40E = this.gamesLostOpponent40E;
		g.gamesPassed = this.gamesPassed;
		g.valBid = this.valBid;
		g.valTop = this.valTop;
		g.valGame = this.valGame;
		g.valHand = this.valHand;
		g.valSchneider = this.valSchneider;
		g.valSchneiderD = this.valSchneiderD;
		g.valSchwarz = this.valSchwarz;
		g.valSchwarzD = this.valSchwarzD;
		g.valOuvert = this.valOuvert;
		g.valOverbid = this.valOverbid;
		g.valMultiplier = this.valMultiplier;
		g.valBaseValue = this.valBaseValue;
		g.valGameValue = this.valGameValue;
		g.leadPlayer = this.leadPlayer;
		g.trickWinner = this.trickWinner;
		// Last restored field. A snapshot whose gameList was null leaves the engine with a null
		// list.
		g.gameList = this.gameList;
	}
}
