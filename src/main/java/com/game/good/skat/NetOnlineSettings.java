/*
 * Converts game settings to and from the comma-separated key=value strings used for online rooms.
 * getConditionString and getInfoString encode the local settings, while getConditionValue and
 * getInfoValue decode a room's strings into localized text through GameRules and string resources.
 * Both decoders skip unknown keys and return an empty string on any exception. Info text begins
 * with a player summary derived from the room's player and connection counts.
 */
package com.game.good.skat;

import android.content.res.Resources;

import com.game.good.common.Common;

import java.util.ArrayList;

public class NetOnlineSettings {

	/**
	 * Keys shared by the encoders and decoders below, so both sides must spell them alike.
	 */
	static final String KEY_PLAYERS = "players";
	static final String KEY_NET_AI_LEVEL = "net_ai_level";
	static final String KEY_TOURNAMENT = "tournament";
	static final String KEY_GAMES = "games";
	static final String KEY_GRAND = "grand";
	static final String KEY_NULL_GAME = "null_game";
	static final String KEY_HAND_GAME = "hand_game";
	static final String KEY_CONCEDE = "concede";
	static final String KEY_GAME_SHORTCUT = "game_shortcut";
	static final String KEY_KONTRA = "kontra";
	static final String KEY_RAMSCH_POINTS = "ramsch_points";
	static final String KEY_RAMSCH_VIRGIN = "ramsch_virgin";
	static final String KEY_RAMSCH_TWO_VIRGINS = "ramsch_two_virgins";

	Main main;

	public NetOnlineSettings(Main main) {
		this.main = main;
	}

	/**
	 * Only players and games go into the condition, each as key=value, handed to
	 * Common.joinStringArray with a comma separator.
	 */
	public String getConditionString() {
		GameSettings settings = main.settings;
		int players = settings.getPlayers();
		int games = settings.getGames();

		ArrayList<String> data = new ArrayList<String>();
		data.add(KEY_PLAYERS + "=" + players);
		data.add(KEY_GAMES + "=" + games);
		String result = Common.joinStringArray(data.toArray(new String[0]), ",");
		return result;
	}

	/**
	 * Players is translated through GameRules while games is used as sent; both fill placeholders
	 * in the online_condition resource along with the connection count, and a missing key fills
	 * its placeholder with an empty string.
	 */
	public String getConditionValue(NetOnlineRoomData data) {
		try {
			GameRules rules = new GameRules(main.context);
			String players = "";
			String games = "";
			// A null condition throws here and the catch returns an empty string.
			String[] values = data.getCondition().split(",");

			for (int j = 0; j < values.length; j++) {
				String[] value = values[j].split("=");

				if (value[0].equals(KEY_PLAYERS)) {
					// A pair without '=' has no value[1], so the exception ends the whole decode
					// with an empty result.
					players = rules.getPlayers(value[1]);
				} else if (value[0].equals(KEY_GAMES)) {
					games = value[1];
				}
			}

			String number = String.valueOf(data.getConnectionNumber());
			String result = main.context.getString(R.string.online_condition)
								.replace("#connection_number#", number)
								.replace("#players#", players)
								.replace("#games#", games);
			return result;
		} catch (Exception ex) {
			return "";
		}
	}

	/**
	 * Encodes the full rule set; booleans pass through Common.convertBooleanToString.
	 */
	public String getInfoString() {
		GameSettings settings = main.settings;
		int players = settings.getPlayers();
		int netAILevel = settings.getNetAILevel();
		boolean tournament = settings.getTournament();
		int games = settings.getGames();
		int grand = settings.getGrand();
		int nullGame = settings.getNullGame();
		int handGame = settings.getHandGame();
		boolean concede = settings.getConcede();
		boolean gameShortcut = settings.getGameShortcut();
		boolean kontra = settings.getKontra();
		int ramschPoints = settings.getRamschPoints();
		int ramschVirgin = settings.getRamschVirgin();
		int ramschTwoVirgins = settings.getRamschTwoVirgins();

		ArrayList<String> data = new ArrayList<String>();
		data.add(KEY_PLAYERS + "=" + players);
		data.add(KEY_NET_AI_LEVEL + "=" + netAILevel);
		data.add(KEY_TOURNAMENT + "=" + Common.convertBooleanToString(tournament));
		data.add(KEY_GAMES + "=" + games);
		data.add(KEY_GRAND + "=" + grand);
		data.add(KEY_NULL_GAME + "=" + nullGame);
		data.add(KEY_HAND_GAME + "=" + handGame);
		data.add(KEY_CONCEDE + "=" + Common.convertBooleanToString(concede));
		data.add(KEY_GAME_SHORTCUT + "=" + Common.convertBooleanToString(gameShortcut));
		data.add(KEY_KONTRA + "=" + Common.convertBooleanToString(kontra));
		data.add(KEY_RAMSCH_POINTS + "=" + ramschPoints);

		// Ramsch virgin is sent only when ramsch points is not 3, and two virgins only when ramsch
		// virgin is also not 3; ramsch points 3 ends the list at ramsch_points.
		if (ramschPoints != 3) {
			data.add(KEY_RAMSCH_VIRGIN + "=" + ramschVirgin);

			if (ramschVirgin != 3) {
				data.add(KEY_RAMSCH_TWO_VIRGINS + "=" + ramschTwoVirgins);
			}
		}

		String result = Common.joinStringArray(data.toArray(new String[0]), ",");
		return result;
	}

	/**
	 * Items appear in the order of ruleInfo's keys, each as a label line and a value line.
	 */
	public String getInfoValue(NetOnlineRoomData data, String ruleInfo) {
		try {
			StringBuilder buf = new StringBuilder();
			GameRules rules = new GameRules(main.context);
			buf.append(getInfoPlayer(data) + "\n\n");
			String[] values = ruleInfo.split(",");

			for (int j = 0; j < values.length; j++) {
				String[] value = values[j].split("=");

				if (value[0].equals(KEY_PLAYERS)) {
					buf.append(getInfoItemString(R.string.p_players, rules.getPlayers(value[1])) + "\n");
				} else if (value[0].equals(KEY_NET_AI_LEVEL)) {
					// The AI level appears only when existAIPlayer reports AI seats.
					if (existAIPlayer(data)) {
						buf.append(getInfoItemString(R.string.p_net_ai_level, rules.getNetAILevel(value[1])) + "\n");
					}
				} else if (value[0].equals(KEY_TOURNAMENT)) {
					buf.append(getInfoItemString(R.string.p_tournament,
						rules.getTournament(Common.convertStringToBoolean(value[1]))) + "\n");
				} else if (value[0].equals(KEY_GAMES)) {
					buf.append(getInfoItemString(R.string.p_games, value[1]) + "\n");
				} else if (value[0].equals(KEY_GRAND)) {
					buf.append(getInfoItemString(R.string.p_grand, rules.getGrand(value[1])) + "\n");
				} else if (value[0].equals(KEY_NULL_GAME)) {
					buf.append(getInfoItemString(R.string.p_null, rules.getNullGame(value[1])) + "\n");
				} else if (value[0].equals(KEY_HAND_GAME)) {
					buf.append(getInfoItemString(R.string.p_hand_game, rules.getHandGame(value[1])) + "\n");
				} else if (value[0].equals(KEY_CONCEDE)) {
					buf.append(getInfoItemString(R.string.p_concede,
						rules.getConcede(Common.convertStringToBoolean(value[1]))) + "\n");
				} else if (value[0].equals(KEY_GAME_SHORTCUT)) {
					buf.append(getInfoItemString(R.string.p_game_shortcut,
						rules.getGameShortcut(Common.convertStringToBoolean(value[1]))) + "\n");
				} else if (value[0].equals(KEY_KONTRA)) {
					buf.append(getInfoItemString(R.string.p_kontra,
						rules.getKontra(Common.convertStringToBoolean(value[1]))) + "\n");
				} else if (value[0].equals(KEY_RAMSCH_POINTS)) {
					buf.append(getInfoItemString(R.string.p_subcategory_ramsch, rules.getRamschPoints(value[1])) + "\n");
				} else if (value[0].equals(KEY_RAMSCH_VIRGIN)) {
					buf.append(getInfoItemString(R.string.p_ramsch_virgin, rules.getRamschVirgin(value[1])) + "\n");
				} else if (value[0].equals(KEY_RAMSCH_TWO_VIRGINS)) {
					buf.append(getInfoItemString(R.string.p_ramsch_two_virgins, rules.getRamschTwoVirgins(value[1])) + "\n");
				}
			}

			return buf.toString();
		} catch (Exception ex) {
			return "";
		}
	}

	/**
	 * Known pairs are 3 players with 2 or 3 connections and 4 players with 2, 3 or 4 connections;
	 * every other pair yields an empty string.
	 */
	String getInfoPlayer(NetOnlineRoomData data) {
		int playerNumber = data.getPlayerNumber();
		int connectionNumber = data.getConnectionNumber();
		Resources res = main.context.getResources();

		if (playerNumber == 3) {
			if (connectionNumber == 2) {
				return res.getString(R.string.online_item_players_two_ai);
			} else if (connectionNumber == 3) {
				return res.getString(R.string.online_item_players_three);
			}
		} else if (playerNumber == 4) {
			if (connectionNumber == 2) {
				return res.getString(R.string.online_item_players_two_ai);
			} else if (connectionNumber == 3) {
				return res.getString(R.string.online_item_players_three_ai);
			} else if (connectionNumber == 4) {
				return res.getString(R.string.online_item_players_four);
			}
		}

		return "";
	}

	/**
	 * AI seats exist unless the room has 2 players or its player count equals its connection
	 * count; 4 players with 3 connections gives true.
	 */
	boolean existAIPlayer(NetOnlineRoomData data) {
		int playerNumber = data.getPlayerNumber();
		int connectionNumber = data.getConnectionNumber();

		if ((playerNumber == 2)) {
			return false;
		} else if (playerNumber == connectionNumber) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The trailing newline here plus the caller's one leave a blank line between items.
	 */
	String getInfoItemString(int itemID, String value) {
		Resources res = main.context.getResources();
		return (res.getString(itemID) + "\n" + value + "\n");
	}
}
