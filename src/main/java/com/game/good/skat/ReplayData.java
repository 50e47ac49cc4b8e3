/*
 * Stores replay snapshots as parallel lists of engines and log indices with a 1-based cursor, 0
 * meaning nothing selected. next advances only while snapshots remain ahead and back never goes
 * below 1.
 */
package com.game.good.skat;

import java.util.ArrayList;

public class ReplayData {

	Main main;
	ArrayList<GameEngine> engineList;
	ArrayList<Integer> logIndexList;
	int index;

	public ReplayData(Main main) {
		this.main = main;
		engineList = new ArrayList<GameEngine>();
		logIndexList = new ArrayList<Integer>();
		index = 0;
	}

	public void addData(GameEngine engine, int logIndex) {
		engineList.add(engine);
		logIndexList.add(logIndex);
	}

	public GameEngine getGameEngine() {
		// Cursor n reads slot n - 1; a cursor of 0 or past the end gives null here and -1 from
		// getLogIndex.
		if (index <= 0
				|| engineList.size() <= 0
				|| index > engineList.size()) {
			return null;
		}

		return engineList.get(index - 1);
	}

	public int getLogIndex() {
		if (index <= 0
				|| logIndexList.size() <= 0
				|| index > logIndexList.size()) {
			return -1;
		}

		return logIndexList.get(index - 1);
	}

	public int getSize() {
		return this.engineList.size();
	}

	public int getIndex() {
		return this.index;
	}

	public void back() {
		if (index > 1) {
			index--;
		}
	}

	public void next() {
		if (engineList.size() > index) {
			index++;
		}
	}
}
