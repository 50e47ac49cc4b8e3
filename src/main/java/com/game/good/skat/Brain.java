/*
 * Contract for an AI player: setup by level, bidding and Skat choices, contract and trump, Kontra
 * and Rekontra answers, card play and trick memory.
 */
package com.game.good.skat;

interface Brain {
    public void init(int aiLevel);
    public boolean checkBid();
    public int[] getSkat();
    public int getBidType();
    public int getBidTypeSkat();
    public int getContract1();
    public int getContract2();
    public int getBid();
    public int getTrumpSuit();
    public boolean checkKontra();
    public boolean checkRekontra();
    public int checkTrickCard();
    public void memoryTrick();
    public boolean checkSkat();
}
