package com.game.good.skat;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

/**
 * The current game's log with its read position for replay, and the stored logs of finished
 * games. Private app files: the running game's log ("log_save"), one file per stored game
 * ("log_" + time) and the header list ("log_header", one GameLogHeader line per game, oldest
 * first).
 */
public class GameLog {

	static final String FILENAME_SAVE = "log_save";
	static final String FILENAME_HEADER = "log_header";
	static final String FILENAME_LOG = "log_";

	Context context;
	GameLogData data;
	/**
	 * Read position in data's entries for popLogValue.
	 */
	int dataIndex;

	public GameLog(Context c) {
		context = c;
		data = new GameLogData();
		dataIndex = 0;
	}

	/**
	 * A fresh log for a new game. The rules are read from settings when the log is written.
	 */
	public void initData(GameSettings settings) {
		data = new GameLogData();
		data.setGameSettings(settings);
		dataIndex = 0;
	}

	//
	// Replay
	//

	/**
	 * Returns the entry at the read position and moves past it.
	 */
	public Object popLogValue() {
		// Reading past the last entry throws IndexOutOfBoundsException from the list.
		Object value = data.getValue(dataIndex);
		dataIndex++;
		return value;
	}

	public int getDataIndex() {
		return dataIndex;
	}

	public void setDataIndex(int index) {
		dataIndex = index;
	}

	public void resetDataIndex() {
		dataIndex = 0;
	}

	//
	// Save file of the running game
	//

	public boolean saveData() {
		if (existSaveFile()) {
			deleteSaveFile();
		}
		// gameSettings is transient, so the rules are copied into the serialized fields before the
		// write.
		data.saveGameSettings();
		return writeGameLogData(FILENAME_SAVE, data);
	}

	/**
	 * Replaces the log with the saved one. The live settings of the current log are kept.
	 */
	public boolean loadData() {
		GameLogData loadData = readGameLogData(FILENAME_SAVE);
		if (loadData == null) {
			return false;
		}
		// gameSettings is not serialized and is null after reading, so the live settings are
		// attached again.
		loadData.setGameSettings(data.gameSettings);
		data = loadData;
		dataIndex = 0;
		return true;
	}

	public boolean existSaveFile() {
		return existFile(FILENAME_SAVE);
	}

	public boolean deleteSaveFile() {
		return deleteFile(FILENAME_SAVE);
	}

	//
	// Stored logs
	//

	/**
	 * Stores the finished game and keeps only the newest logSize logs; the files of the dropped
	 * ones are deleted. With logSize 0 nothing is kept.
	 */
	public boolean addGameLogData(int logSize) {
		ArrayList<GameLogHeader> headerList = getGameLogHeaderList();

		// With logSize 0 the game is not written, but the older logs are still trimmed below.
		if (logSize > 0) {
			String fileName = getNewFileName();
			data.saveGameSettings();
			if (!writeGameLogData(fileName, data)) {
				return false;
			}
			GameLogHeader header = new GameLogHeader();
			header.setDate(data.getDate());
			header.setWinner(data.getWinner(1));
			header.setRank(data.getRank(1));
			header.setFileName(fileName);
			headerList.add(header);
		}
		// Removes from the front, the oldest. With logSize 3 and four headers, the first header
		// and its file go.
		while (headerList.size() > logSize) {
			GameLogHeader header = headerList.remove(0);
			deleteFile(header.getFileName());
		}
		// The header file is rewritten even when nothing changed.
		return saveGameLogHeaderList(headerList);
	}

	/**
	 * Oldest first; empty when there are no logs.
	 */
	public ArrayList<GameLogHeader> getGameLogHeaderList() {
		ArrayList<GameLogHeader> headerList = new ArrayList<GameLogHeader>();
		BufferedReader br = null;
		try {
			if (!existFile(FILENAME_HEADER)) {
				return headerList;
			}
			br = new BufferedReader(new InputStreamReader(context
					.openFileInput(FILENAME_HEADER)));
			String s;
			while ((s = br.readLine()) != null) {
				GameLogHeader header = new GameLogHeader();
				header.setDataString(s);
				headerList.add(header);
			}
		} catch (IOException e) {
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
		return headerList;
	}

	/**
	 * The newest header, or null when there are no logs.
	 */
	public GameLogHeader getGameLogHeaderLastData() {
		ArrayList<GameLogHeader> headerList = getGameLogHeaderList();
		if (headerList.size() == 0) {
			return null;
		}
		return headerList.get(headerList.size() - 1);
	}

	/**
	 * Null for an unknown or unreadable log.
	 */
	public GameLogData getGameLogData(String fileName) {
		// Only stored log names are read, never the save or header file, whatever name the caller
		// passes.
		if (fileName == null || !fileName.startsWith(FILENAME_LOG)
				|| fileName.equals(FILENAME_SAVE) || fileName.equals(FILENAME_HEADER)) {
			return null;
		}
		return readGameLogData(fileName);
	}

	boolean saveGameLogHeaderList(ArrayList<GameLogHeader> headerList) {
		PrintWriter pw = null;
		try {
			if (existFile(FILENAME_HEADER)) {
				deleteFile(FILENAME_HEADER);
			}
			pw = new PrintWriter(context.openFileOutput(FILENAME_HEADER,
					Context.MODE_PRIVATE));
			for (int i = 0; i < headerList.size(); i++) {
				pw.println(headerList.get(i).getDataString());
			}
			pw.flush();
		} catch (IOException e) {
			return false;
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
		return true;
	}

	String getNewFileName() {
		long time = System.currentTimeMillis();
		// Two logs in the same millisecond: count up until the name is free. If log_1000 exists,
		// the new one is log_1001.
		while (existFile(FILENAME_LOG + time)) {
			time++;
		}
		return FILENAME_LOG + time;
	}

	boolean writeGameLogData(String fileName, GameLogData logData) {
		ObjectOutputStream stream = null;
		try {
			stream = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
			stream.writeObject(logData);
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {}
		}
		return true;
	}

	GameLogData readGameLogData(String fileName) {
		ObjectInputStream stream = null;
		try {
			if (!existFile(fileName)) {
				return null;
			}
			stream = new ObjectInputStream(context.openFileInput(fileName));
			// Any read or cast failure returns null, so callers treat an unreadable log like a
			// missing one.
			return (GameLogData) stream.readObject();
		} catch (StreamCorruptedException e) {
			return null;
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		} catch (ClassCastException e) {
			return null;
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
			} catch (IOException e) {}
		}
	}

	boolean existFile(String fileName) {
		String path = context.getFilesDir().getPath() + "/" + fileName;
		return new File(path).exists();
	}

	boolean deleteFile(String fileName) {
		return context.deleteFile(fileName);
	}
}
