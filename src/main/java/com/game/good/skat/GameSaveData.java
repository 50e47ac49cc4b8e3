/*
 * Bundles everything written for one save: an engine snapshot, a panel snapshot, a state value,
 * and an AI level and brain snapshot for each of nrBrains brains.
 */
package com.game.good.skat;

import java.io.Serializable;

class GameSaveData implements Serializable
{
	private static final long serialVersionUID = 1L; 

	GameSaveDataEngine engine = new GameSaveDataEngine();
	GameSavePanel panel = new GameSavePanel();
	int aiLevel[];
	int state;
	GameSaveBrain brain[];
	
	public GameSaveData(int nrBrains)
	{
		this.aiLevel = new int[nrBrains];
		this.brain = new GameSaveBrain[nrBrains];
		
		for(int i=0; i<nrBrains; i++)
		{
			this.brain[i] = new GameSaveBrain();
		}
	}
}
