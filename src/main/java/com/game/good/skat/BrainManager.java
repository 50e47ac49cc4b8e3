/*
 * Chooses an AI player class by level code and forwards each game decision to it. init must run
 * before any other method, since brain stays null until then; initGame then passes the turn to the
 * chosen brain's init, and the other methods return the brain's answers unchanged.
 */
package com.game.good.skat;

import java.util.Random;

public class BrainManager {
	//for AI
	Brain brain;
	int aiLevel;
	Main main;
	
	public BrainManager(Main main){
		this.main = main;
	}
	
	public void init(int aiLevel){
		// 110: ランダムにレベルを選ぶ
		if(aiLevel == 110){
			aiLevel = getRandomLevel();
		}
		this.aiLevel = aiLevel;

		switch(aiLevel){
		case 120:
			brain = new BrainLv0(main);
			break;
		case 101:
			brain = new BrainLv1D(main);
			break;
		case 102:
			brain = new BrainLv1(main);
			break;
		case 104:
			brain = new BrainLv2D(main);
			break;
		case 105:
			brain = new BrainLv2(main);
			break;
		case 107:
			brain = new BrainLv3D(main);
			break;
		case 108:
			brain = new BrainLv3(main);
			break;
		// Any unknown code gets the same class as 105.
		default:
			brain = new BrainLv2(main);
			break;
		}
	}
	int getRandomLevel(){
		Random random = new Random();
		// nextInt(7) yields 0 to 6, and each value maps to one code, so the final return is never
		// reached and only satisfies the compiler.
		int randomNumber = random.nextInt(7);

		switch (randomNumber) {
			case 0:
				return 120;
			case 1:
				return 101;
			case 2:
				return 102;
			case 3:
				return 104;
			case 4:
				return 105;
			case 5:
				return 107;
			case 6:
				return 108;
		}
		
		return 105;
	}
	
	public void	initGame(int turn){
		brain.init(turn);
	}
	public boolean checkBid(){
		return brain.checkBid();
	}
	public int[] getSkat(){
		return brain.getSkat();
	}
	public int getBidType(){
		return brain.getBidType();
	}
	public int getBidTypeSkat(){
		return brain.getBidTypeSkat();
	}
	public int getContract1(){
		return brain.getContract1();
	}
	public int getContract2(){
		return brain.getContract2();
	}
	public int getBid(){
		return brain.getBid();
	}
	public int getTrumpSuit(){
		return brain.getTrumpSuit();
	}
	public boolean checkKontra(){
		return brain.checkKontra();
	}
	public boolean checkRekontra(){
		return brain.checkRekontra();
	}
	public int checkTrickCard(){
		return brain.checkTrickCard();
	}
	public void memoryTrick(){
		brain.memoryTrick();
	}
	public boolean checkSkat() {
		return brain.checkSkat();
	}
}
