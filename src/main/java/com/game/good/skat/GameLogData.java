package com.game.good.skat;

import com.game.good.common.Common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One game's log: every decision as an encoded "tag=value" entry, the first dealer, the rules the
 * game was played under and, once it is finished, date and per-seat results (seats 1..4; three
 * players use 1, 2 and 4).
 */
public class GameLogData implements Serializable {
	/**
	 * Kept fixed so stored logs still read after compatible changes, where added fields read as 0,
	 * false or null. Changing a field's type makes old logs unreadable, and readGameLogData then
	 * returns null.
	 */
	private static final long serialVersionUID = 1L;

	static final String TAG_LAYOUT = "d:layout";
	static final String TAG_BOOL = "d:bool";
	static final String TAG_INT = "d:int";
	static final String TAG_SKAT = "d:skat";

	static final String DELIM_VALUE = "=";
	static final String DELIM_LAYOUT = "&";
	static final String DELIM_CARD = ":";
	static final String DELIM_SKAT = ",";

	/**
	 * Entries contain no tab and no newline, because NetResumeData joins them with those.
	 */
	ArrayList<String> dataList;
	int dealer;

	/**
	 * The live settings; their rule values are copied into the fields below when the log is written,
	 * so they hold the rules in force at that time (a network game's negotiated ones included).
	 */
	transient GameSettings gameSettings;
	int players;
	boolean tournament;
	int games;
	int grand;
	int nullGame;
	int handGame;
	boolean concede;
	boolean gameShortcut;
	boolean kontra;
	int ramschPoints;
	int ramschVirgin;
	int ramschTwoVirgins;

	String date;
	int playerNumber;
	/**
	 * The result arrays are indexed by seat 1..4; index 0 is unused and 5 is out of range.
	 */
	String[] name = new String[5];
	int[] score = new int[5];
	boolean[] winner = new boolean[5];
	int[] rank = new int[5];

	public GameLogData() {
		dataList = new ArrayList<String>();
	}

	//
	// Entries
	//

	/**
	 * The value is encoded at once, so a CardLayout is copied before the deal empties its pile.
	 */
	public void addData(String tag, Object value) {
		String str;
		if (tag.equals(TAG_LAYOUT)) {
			str = getLayoutString((CardLayout) value);
		} else if (tag.equals(TAG_SKAT)) {
			str = Common.joinIntegerArray((int[]) value, DELIM_SKAT);
		} else {
			str = String.valueOf(value);
		}
		// Example: addData(TAG_INT, 5) stores "d:int=5", and getValue turns it back into Integer
		// 5.
		dataList.add(tag + DELIM_VALUE + str);
	}

	/**
	 * Decodes one entry; every call returns a new object.
	 */
	public Object getValue(int index) {
		String[] data = Common.splitString(dataList.get(index), DELIM_VALUE, 1);
		String tag = data[0];
		String value = data[1];

		if (tag.equals(TAG_LAYOUT)) {
			return getLayout(value);
		} else if (tag.equals(TAG_SKAT)) {
			return Common.splitToIntegerArray(value, DELIM_SKAT);
		} else if (tag.equals(TAG_INT)) {
			return Integer.valueOf(value);
		} else if (tag.equals(TAG_BOOL)) {
			return Boolean.valueOf(value);
		}
		// An unknown tag decodes to null.
		return null;
	}

	public ArrayList<String> getDataList() {
		return dataList;
	}

	public String getData(int index) {
		return dataList.get(index);
	}

	/**
	 * Appends one encoded entry, as received from a network host. An empty list arrives as "".
	 */
	public void setDataString(String dataString) {
		// An empty string adds no entry, so an empty list arrives as an empty list.
		if (dataString.isEmpty()) {
			return;
		}
		dataList.add(dataString);
	}

	// Layout order: pile, skat, skatS, skatW, skatN, skatE, handS, handW, handN, handE,
	// cardS, cardW, cardN, cardE, wasteS, wasteW, wasteN, wasteE, waste.
	String getLayoutString(CardLayout layout) {
		String[] data = {
			layout.pile.getDataString(),
			getCardListString(layout.skat),
			getCardListString(layout.skatS),
			getCardListString(layout.skatW),
			getCardListString(layout.skatN),
			getCardListString(layout.skatE),
			getCardListString(layout.handS),
			getCardListString(layout.handW),
			getCardListString(layout.handN),
			getCardListString(layout.handE),
			getCardString(layout.cardS),
			getCardString(layout.cardW),
			getCardString(layout.cardN),
			getCardString(layout.cardE),
			layout.wasteS.getDataString(),
			layout.wasteW.getDataString(),
			layout.wasteN.getDataString(),
			layout.wasteE.getDataString(),
			layout.waste.getDataString()
		};
		return Common.joinStringArray(data, DELIM_LAYOUT);
	}

	CardLayout getLayout(String value) {
		// Limit -1 keeps trailing empty parts, so all 19 fields are there even when the last ones
		// are empty.
		String[] data = value.split(DELIM_LAYOUT, -1);
		int i = 0;
		CardLayout layout = new CardLayout();

		// Must read in exactly the order getLayoutString writes; one field out of place shifts all
		// the following ones.
		layout.pile.setDataString(data[i++]);
		layout.skat = getCardList(data[i++]);
		layout.skatS = getCardList(data[i++]);
		layout.skatW = getCardList(data[i++]);
		layout.skatN = getCardList(data[i++]);
		layout.skatE = getCardList(data[i++]);
		layout.handS = getCardList(data[i++]);
		layout.handW = getCardList(data[i++]);
		layout.handN = getCardList(data[i++]);
		layout.handE = getCardList(data[i++]);
		layout.cardS = getCard(data[i++]);
		layout.cardW = getCard(data[i++]);
		layout.cardN = getCard(data[i++]);
		layout.cardE = getCard(data[i++]);
		layout.wasteS.setDataString(data[i++]);
		layout.wasteW.setDataString(data[i++]);
		layout.wasteN.setDataString(data[i++]);
		layout.wasteE.setDataString(data[i++]);
		layout.waste.setDataString(data[i++]);
		return layout;
	}

	String getCardListString(Card[] cards) {
		String[] data = new String[cards.length];
		for (int i = 0; i < cards.length; i++) {
			data[i] = getCardString(cards[i]);
		}
		return Common.joinStringArray(data, DELIM_CARD);
	}

	Card[] getCardList(String value) {
		// Limit -1 keeps trailing empty parts, so the card count is what was written.
		String[] data = value.split(DELIM_CARD, -1);
		Card[] cards = new Card[data.length];
		for (int i = 0; i < data.length; i++) {
			cards[i] = getCard(data[i]);
		}
		return cards;
	}

	String getCardString(Card card) {
		// A null slot is written as Common.VALUE_NULL, and getCard reads it back as null.
		if (card == null) {
			return Common.VALUE_NULL;
		}
		return card.getDataString();
	}

	Card getCard(String value) {
		if (value.equals(Common.VALUE_NULL)) {
			return null;
		}
		Card card = new Card();
		card.setDataString(value);
		return card;
	}

	//
	// Dealer, rules
	//

	public void setDealer(int dealer) {
		this.dealer = dealer;
	}

	public int getDealer() {
		return dealer;
	}

	public void setGameSettings(GameSettings settings) {
		gameSettings = settings;
	}

	/**
	 * Copies the rules from the live settings, if this log has them.
	 */
	void saveGameSettings() {
		// A log read from a file has no live settings until one is attached; its stored rules then
		// stay as they were read.
		if (gameSettings == null) {
			return;
		}
		// The getNet* values are taken, so a network game logs the rules in force for it.
		players = gameSettings.getNetPlayers();
		tournament = gameSettings.getNetTournament();
		games = gameSettings.getNetGames();
		grand = gameSettings.getNetGrand();
		nullGame = gameSettings.getNetNullGame();
		handGame = gameSettings.getNetHandGame();
		concede = gameSettings.getNetConcede();
		gameShortcut = gameSettings.getNetGameShortcut();
		kontra = gameSettings.getNetKontra();
		ramschPoints = gameSettings.getNetRamschPoints();
		ramschVirgin = gameSettings.getNetRamschVirgin();
		ramschTwoVirgins = gameSettings.getNetRamschTwoVirgins();
	}

	/**
	 * Puts the logged rules into settings for a replay, in the player's own fields and in the net
	 * fields, so the getNet* getters return them whatever the opponent setting is. Nothing is
	 * written to the preferences.
	 */
	public void loadGameSettings(GameSettings settings) {
		settings.players = players;
		settings.tournament = tournament;
		settings.games = games;
		settings.grand = grand;
		settings.nullGame = nullGame;
		settings.handGame = handGame;
		settings.concede = concede;
		settings.gameShortcut = gameShortcut;
		settings.kontra = kontra;
		settings.ramschPoints = ramschPoints;
		settings.ramschVirgin = ramschVirgin;
		settings.ramschTwoVirgins = ramschTwoVirgins;
		settings.setNetPlayers(players);
		settings.setNetTournament(tournament);
		settings.setNetGames(games);
		settings.setNetGrand(grand);
		settings.setNetNullGame(nullGame);
		settings.setNetHandGame(handGame);
		settings.setNetConcede(concede);
		settings.setNetGameShortcut(gameShortcut);
		settings.setNetKontra(kontra);
		settings.setNetRamschPoints(ramschPoints);
		settings.setNetRamschVirgin(ramschVirgin);
		settings.setNetRamschTwoVirgins(ramschTwoVirgins);
	}

	//
	// Result
	//

	public void initResultData(int playerNumber) {
		// New arrays, so the results of an earlier game in this log are cleared.
		this.playerNumber = playerNumber;
		name = new String[5];
		score = new int[5];
		winner = new boolean[5];
		rank = new int[5];
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setPlayerNumber(int playerNumber) {
		this.playerNumber = playerNumber;
	}

	public int getPlayerNumber() {
		return playerNumber;
	}

	public void setName(int player, String name) {
		this.name[player] = name;
	}

	public String getName(int player) {
		return name[player];
	}

	public void setScore(int player, int score) {
		this.score[player] = score;
	}

	public int getScore(int player) {
		return score[player];
	}

	public void setWinner(int player, boolean winner) {
		this.winner[player] = winner;
	}

	public boolean getWinner(int player) {
		return winner[player];
	}

	public void setRank(int player, int rank) {
		this.rank[player] = rank;
	}

	public int getRank(int player) {
		return rank[player];
	}
}
