/*
 * A single playing card holding an identifier key, a suit code, a rank and a flag for face-up or
 * face-down display, with helpers to compare two cards, copy values, mark a joker and convert to
 * and from a comma-separated string. Suit codes 1 to 4 map to indices 0 to 3 through getSuitIndex.
 */
package com.game.good.skat;

import java.io.Serializable;

public class Card implements Serializable, Cloneable{
	private static final long serialVersionUID = 1L;

	/**
	 * JOKER is stored as both suit and rank, and isJoker requires both.
	 */
	public static final int JOKER = -1;
	public static final int SUIT_NONE = 0;
	public static final int SUIT_SPADE = 1;
	public static final int SUIT_HEART = 2;
	public static final int SUIT_DIAMOND = 3;
	public static final int SUIT_CLUB = 4;
	
	int key;
	int suit;
	int rank;
	boolean reverse;	//画面上に表か裏か

	public Card clone(){
		Card obj = null;
		try {
			// All fields are primitives, so the copy from Object.clone is complete; since the
			// class is Cloneable the catch is not entered.
			obj = (Card) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return obj;
	}
	public void setKey(int key){
		this.key = key;
	}
	public void setSuit(int suit){
		this.suit = suit;
	}
	public void setRank(int rank){
		this.rank = rank;
	}
	public void setReverse(boolean reverse){
		this.reverse = reverse;
	}
	public int getKey(){
		return this.key;
	}
	public int getSuit(){
		return this.suit;
	}
	public int getRank(){
		return this.rank;
	}
	public boolean getReverse(){
		return this.reverse;
	}
	
	/**
	 * ジョーカーに設定する
	 */
	public void setJoker(){
		suit = JOKER;
		rank = JOKER;
	}
	public boolean isJoker(){
		if(suit == JOKER && rank == JOKER) return true;
		else return false;
	}
	
	/**
	 * Copies every field including reverse, unlike setDataStringWithReverse, which takes reverse
	 * from the caller.
	 */
	public void copy(Card card){
		key = card.getKey();
		suit = card.getSuit();
		rank = card.getRank();
		reverse = card.getReverse();
	}
	
	/**
	 * Compares only the key, while equalValue ignores key and reverse and compares suit and rank.
	 */
	public boolean equalKey(Card card){
		if(card.getKey() == getKey()) return true;
		else return false;
	}
	
	public boolean equalValue(Card card){
		if(card.getSuit() == getSuit() &&
			card.getRank() == getRank())
			return true;
		else return false;
	}
	public boolean equalSuitAndRank(int suit, int rank){
		if(suit == this.suit && rank == this.rank){
			return true;
		}
		return false;
	}
	/**
	 * 2枚のカードのマークが同じかどうか調べる
	 * @param card
	 * @return true:同じ	false:違う
	 */
	public boolean isSameSuit(Card card){
		if(card.getSuit() == getSuit()){
			return true;
		} else{
			return false;
		}
	}
	public boolean isSameColor(Card card){
		return !isAltColor(card);
	}
	public boolean isFaceCard(){
		// Ranks 11, 12 and 13 count; the joker rank -1 does not.
		if (rank == 11 || rank == 12 || rank == 13) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 2枚のカードの色が違うかどうか調べる。両方ジョーカーの場合は違わないとみなす
	 * @param card
	 * @return
	 */
	public boolean isAltColor(Card card){
		// Spade and club form one color and heart and diamond the other; any other suit on the
		// argument, such as a joker, falls into the else branch and differs only from spade or
		// club. Example: a joker argument with this spade gives true, while two jokers give false
		// here.
		if(card.getRank()==Card.JOKER && this.getRank() == Card.JOKER) return false;
		
		if(card.getSuit() == SUIT_SPADE || card.getSuit() == SUIT_CLUB){
			if(this.getSuit() == SUIT_HEART || this.getSuit() == SUIT_DIAMOND){
				return true;
			}
		} else{
			if(this.getSuit() == SUIT_SPADE || this.getSuit() == SUIT_CLUB){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 2枚のカードのRankが同じかどうか調べる
	 * @param card
	 * @return true:同じ	false:違う
	 */
	public boolean isSameRank(Card card){
		if(card.getRank() == getRank()) return true;
		else return false;
	}
	
	/**
	 * 2枚のカードがNext(連番)かどうか調べる
	 * @param card
	 * @return true:連番	false:違う
	 */
	public boolean isNextRank(Card card){
		// True only when this card is exactly one rank above the argument, e.g. this 12 and
		// argument 11; the opposite order gives false.
		if(card.getRank() + 1 == getRank()) return true;
		else return false;
	}
	
	/**
	 * 4種類のトランプマーク整数の配列リストを返す
	 * @return
	 */
	public static int[] getAllSuitList(){
		int[] ints = {Card.SUIT_SPADE, Card.SUIT_HEART, 
				Card.SUIT_DIAMOND, Card.SUIT_CLUB};
		return ints;
	}
	
	/**
	 * カードの情報を一度に文字列にして返す
	 * @return
	 */
	public String getDataString(){
		// Produces key,suit,rank,flag with flag 1 for reverse, e.g. 5,2,11,1; setDataString reads
		// the fields back in the same order.
		int reverseNumber = 0;
		if(reverse == true) reverseNumber = 1;
		
		String string = 
				key + "," +
				suit + "," +
				rank + "," +
				reverseNumber;
		return string;
	}
	public void setDataString(String string) throws NumberFormatException{
		// Fewer than four fields make the array index fail, non-numeric text throws
		// NumberFormatException, and any flag other than 1 means false.
		String[] datas = string.split(",");
		int i = 0;
		
		key = Integer.parseInt(datas[i++]);
		suit = Integer.parseInt(datas[i++]);
		rank = Integer.parseInt(datas[i++]);
		if(Integer.parseInt(datas[i++]) == 1) reverse = true;
		else reverse = false;
	}
	public void setDataStringWithReverse(String string, boolean reverse) throws NumberFormatException{
		// Only the first three fields are read, so a string with or without the flag is accepted.
		String[] datas = string.split(",");
		int i = 0;
		
		key = Integer.parseInt(datas[i++]);
		suit = Integer.parseInt(datas[i++]);
		rank = Integer.parseInt(datas[i++]);
		this.reverse = reverse;
	}
	
	/**
	 * マークの添字を返す。該当しない場合は-1
	 * @return
	 */
	public static int getSuitIndex(int suit){
		// Spade, heart, diamond and club map to 0 to 3, the same order as getAllSuitList;
		// SUIT_NONE, JOKER or any other value gives -1.
		switch(suit){
		case Card.SUIT_SPADE:
			return 0;
		case Card.SUIT_HEART:
			return 1;
		case Card.SUIT_DIAMOND:
			return 2;
		case Card.SUIT_CLUB:
			return 3;
		}
		return -1;
	}
}
