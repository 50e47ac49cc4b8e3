/*
 * Keeps win, game and finishing-place counts for 28 game types, 14 for local play and 14 for
 * network play. A finished game enters through setGameStatsData, whose type ID comes from
 * getGameTypeID. save writes one "wins:total" line and one comma-joined place line per type into
 * two app-private files, and load reads them back line by line. Rates are whole percentages
 * derived from those counts.
 */
package com.game.good.skat;

import android.content.Context;

import com.game.good.common.Common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class GameStats {

	static final String FILENAME_WINS = "stats";
	static final String FILENAME_RANK = "rank";

	static final String DELIM_WINS = ":";
	static final String DELIM_RANK = ",";

	/**
	 * 28 = 2 × 14; IDs 0–13 are local games and 14–27 network games.
	 */
	static final int ALL_GAME_TYPE_NUMBER = 28;
	static final int GAME_TYPE_NUMBER = 14;

	Context context;
	long[] wins = new long[ALL_GAME_TYPE_NUMBER];
	long[] total = new long[ALL_GAME_TYPE_NUMBER];
	/**
	 * rank[type][place - 1] counts how often each of places 1 to 4 was reached.
	 */
	long[][] rank = new long[ALL_GAME_TYPE_NUMBER][4];

	//
	// Construct
	//

	public GameStats(Context c) {
		context = c;
	}

	/**
	 * Zeroes every counter; load falls back to this on an I/O error.
	 */
	public void initData() {
		for (int i = 0; i < wins.length; i++) {
			wins[i] = 0;
		}
		for (int i = 0; i < total.length; i++) {
			total[i] = 0;
		}
		for (int i = 0; i < rank.length; i++) {
			for (int j = 0; j < rank[i].length; j++) {
				rank[i][j] = 0;
			}
		}
	}

	//
	// Get
	//

	public long getWins() {
		int c = 0;
		for (int i = 0; i < wins.length; i++) {
			c += wins[i];
		}
		return c;
	}

	/**
	 * Each entry must be an index from 0 to 27, and a type listed twice is counted twice.
	 */
	public long getWins(int[] types) {
		long c = 0;
		for (int i = 0; i < types.length; i++) {
			c += wins[types[i]];
		}
		return c;
	}

	public long getWins(int type) {
		return wins[type];
	}

	public long getTotal() {
		int c = 0;
		for (int i = 0; i < total.length; i++) {
			c += total[i];
		}
		return c;
	}

	public long getTotal(int[] types) {
		long c = 0;
		for (int i = 0; i < types.length; i++) {
			c += total[types[i]];
		}
		return c;
	}

	public long getTotal(int type) {
		return total[type];
	}

	/**
	 * Example: 12 wins in 30 games gives (int)(100 × 0.4) = 40.
	 */
	public int getWinsRate() {
		long w = getWins();
		long t = getTotal();
		return getWinsRate(w, t);
	}

	public int getWinsRate(int[] types) {
		long w = getWins(types);
		long t = getTotal(types);
		return getWinsRate(w, t);
	}

	public int getWinsRate(int type) {
		long w = wins[type];
		long t = total[type];
		return getWinsRate(w, t);
	}

	/**
	 * Returns the internal row itself, so a caller's writes change the stored counts.
	 */
	public long[] getRank(int type) {
		return rank[type];
	}

	//
	// Set
	//

	public void setGameStatsData(GameStatsData data) {
		// The rank must be 1 to 4. With rank 0 the index -1 throws after wins and total have
		// already been incremented.
		int t = data.getGameTypeID();
		if (data.getWinner()) {
			wins[t]++;
		}
		total[t]++;

		rank[t][data.getRank() - 1]++;
	}

	//
	// GameTypeID
	//

	public int getGameTypeID(GameSettings s) {
		return getGameTypeID(s.getNetPlayers(), s.getOpponent(),
				s.getDifficulty());
	}

	//
	// Save
	//

	public void save() {
		// Each file handles its own errors, so a failed wins write still lets the rank file be
		// written.
		saveWins();
		saveRank();
	}

	void saveWins() {
		PrintWriter pw = null;
		try {
			// The old file is removed before the new one is opened.
			if (existFile(FILENAME_WINS)) {
				deleteFile(FILENAME_WINS);
			}
			pw = new PrintWriter(context.openFileOutput(FILENAME_WINS,
					Context.MODE_PRIVATE));
			for (int i = 0; i < wins.length; i++) {
				String s = Long.toString(wins[i]) + DELIM_WINS
						+ Long.toString(total[i]);
				pw.println(s);
			}
			pw.flush();
			pw.close();
			// PrintWriter does not throw on write errors; checkError reports them, and throwing
			// here routes the failure to the catch block.
			if (pw.checkError()) {
				throw new IOException("write failed");
			}
		} catch (IOException e) {
			// On a write error the partial file is removed and the in-memory counts are kept.
			deleteFile(FILENAME_WINS);
		} finally {
			// Closes the writer when an exception skipped the close above; closing a PrintWriter
			// twice has no effect.
			if (pw != null) {
				pw.close();
			}
		}
	}

	void saveRank() {
		PrintWriter pw = null;
		try {
			if (existFile(FILENAME_RANK)) {
				deleteFile(FILENAME_RANK);
			}
			pw = new PrintWriter(context.openFileOutput(FILENAME_RANK,
					Context.MODE_PRIVATE));
			for (int i = 0; i < rank.length; i++) {
				String s = Common.joinLongArray(rank[i], DELIM_RANK);
				pw.println(s);
			}
			pw.flush();
			pw.close();
			if (pw.checkError()) {
				throw new IOException("write failed");
			}
		} catch (IOException e) {
			// On a write error the partial file is removed and the in-memory counts are kept.
			deleteFile(FILENAME_RANK);
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}

	//
	// Load
	//

	public void load() {
		loadWins();
		loadRank();
	}

	/**
	 * Line i belongs to type i. A short file leaves later types at their current values.
	 */
	void loadWins() {
		BufferedReader br = null;
		try {
			if (!existFile(FILENAME_WINS)) {
				return;
			}
			br = new BufferedReader(new InputStreamReader(context
					.openFileInput(FILENAME_WINS)));
			for (int i = 0; i < wins.length; i++) {
				String s = br.readLine();
				if (s == null) {
					break;
				}
				// Example: "12:30" gives 12 wins and 30 games.
				String[] xs = s.split(DELIM_WINS);
				// A malformed line stops loading, like a short file.
				if (xs.length < 2) {
					break;
				}
				try {
					// wins is parsed into a local first, so when the total fails to parse, neither
					// count of this line changes.
					long w = Long.parseLong(xs[0]);
					total[i] = Long.parseLong(xs[1]);
					wins[i] = w;
				} catch (NumberFormatException e) {
					break;
				}
			}
			br.close();
		} catch (IOException e) {
			// An I/O error resets all counts, the place counts included.
			initData();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
	}

	void loadRank() {
		BufferedReader br = null;
		try {
			if (!existFile(FILENAME_RANK)) {
				return;
			}
			br = new BufferedReader(new InputStreamReader(context
					.openFileInput(FILENAME_RANK)));
			for (int i = 0; i < rank.length; i++) {
				String s = br.readLine();
				if (s == null) {
					break;
				}
				// Fields after the fourth are ignored. A non-numeric field throws
				// NumberFormatException, which is not caught here; rows read before it keep their
				// values.
				String[] xs = s.split(DELIM_RANK);
				for (int j = 0; j < xs.length; j++) {
					if (j < rank[i].length) {
						rank[i][j] = Long.parseLong(xs[j]);
					}
				}
			}
			br.close();
		} catch (IOException e) {
			initData();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
	}

	boolean existFile(String filename) {
		// Looks in getFilesDir, the same directory that openFileOutput and openFileInput use.
		String path = context.getFilesDir().getPath() + "/" + filename;
		File f = new File(path);
		return f.exists();
	}

	boolean deleteFile(String filename) {
		return context.deleteFile(filename);
	}

	//
	// Utility
	//

	public int getGameTypeID(int netPlayers, int opponent, int difficulty) {

		// only a network game (2) counts in the second half of the types
		int netNum = 0;
		// Any netPlayers value other than 2 leaves netNum at 0.
		if (netPlayers == 1) {
			netNum = 0;
		} else if (netPlayers == 2) {
			netNum = 1;
		}

		int opponentNum = 0;
		// Opponent kinds 2 to 5 map to 0 whatever the difficulty. Otherwise difficulty 101–111
		// maps to 1–11, 120 to 13, and any other value to 12.
		if (opponent == 2
				|| opponent == 3
				|| opponent == 4
				|| opponent == 5) {
			opponentNum = 0;
		} else {
			if (difficulty == 120) {
				opponentNum = 13;
			} else {
				if (difficulty == 101) {
					opponentNum = 1;
				} else if (difficulty == 102) {
					opponentNum = 2;
				} else if (difficulty == 103) {
					opponentNum = 3;
				} else if (difficulty == 104) {
					opponentNum = 4;
				} else if (difficulty == 105) {
					opponentNum = 5;
				} else if (difficulty == 106) {
					opponentNum = 6;
				} else if (difficulty == 107) {
					opponentNum = 7;
				} else if (difficulty == 108) {
					opponentNum = 8;
				} else if (difficulty == 109) {
					opponentNum = 9;
				} else if (difficulty == 110) {
					opponentNum = 10;
				} else if (difficulty == 111) {
					opponentNum = 11;
				} else {
					opponentNum = 12;
				}
			}
		}

		// Example: netPlayers 2, opponent 1, difficulty 105 gives 1 × 14 + 5 = 19, within the
		// range 0 to 27.
		return netNum * GAME_TYPE_NUMBER + opponentNum;
	}

	public int getWinsRate(long w, long t) {
		// A type with no games yet reports 0 instead of dividing by zero.
		if (t == 0) {
			return 0;
		} else {
			// The float result is truncated: 2 wins in 3 games gives 66.
			return (int) (100 * ((float) w / (float) t));
		}
	}

}
