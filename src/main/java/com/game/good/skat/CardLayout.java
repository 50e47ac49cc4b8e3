/*
 * Holds the card table for the seats S, W, N and E: a shared pile, a two-card skat slot overall
 * and per seat, hands of up to ten cards, each seat's current card, and waste piles per seat plus
 * a shared one. clone builds a copy whose arrays, cards and piles are replaced by clones, so
 * changing the copy's slots leaves the original alone; initLayout empties every slot, and
 * setLayout calls it before filling the pile.
 */
package com.game.good.skat;

import java.io.Serializable;

public class CardLayout implements Serializable, Cloneable{
	private static final long serialVersionUID = 1L;

	CardPile pile;
	
	//Skat
	Card[] skat = new Card[2];
	Card[] skatS = new Card[2];
	Card[] skatW = new Card[2];
	Card[] skatN = new Card[2];
	Card[] skatE = new Card[2];

	// 最高10枚
	Card[] handS = new Card[10];
	Card[] handW = new Card[10];
	Card[] handN = new Card[10];
	Card[] handE = new Card[10];

	Card cardS = null;
	Card cardW = null;
	Card cardN = null;
	Card cardE = null;

	CardPile wasteS = new CardPile();
	CardPile wasteW = new CardPile();
	CardPile wasteN = new CardPile();
	CardPile wasteE = new CardPile();
	CardPile waste = new CardPile();

	public CardLayout(){
		pile = new CardPile();
	}

	/**
	 * クローンしたデータを返す
	 * @return
	 */
	public CardLayout clone(){
		CardLayout obj = null;
		try {
			obj = (CardLayout) super.clone();
			// super.clone copies only references, so each array, card and pile is replaced here; a
			// new field must be added to this list too.
			obj.pile = getCloneCardPile(pile);
			obj.skat = getCloneCardList(skat);
			obj.skatS = getCloneCardList(skatS);
			obj.skatW = getCloneCardList(skatW);
			obj.skatN = getCloneCardList(skatN);
			obj.skatE = getCloneCardList(skatE);
			obj.handS = getCloneCardList(handS);
			obj.handW = getCloneCardList(handW);
			obj.handN = getCloneCardList(handN);
			obj.handE = getCloneCardList(handE);
			obj.cardS = getCloneCard(cardS);
			obj.cardW = getCloneCard(cardW);
			obj.cardN = getCloneCard(cardN);
			obj.cardE = getCloneCard(cardE);
			obj.wasteS = getCloneCardPile(wasteS);
			obj.wasteW = getCloneCardPile(wasteW);
			obj.wasteN = getCloneCardPile(wasteN);
			obj.wasteE = getCloneCardPile(wasteE);
			obj.waste = getCloneCardPile(waste);
		} catch (CloneNotSupportedException e) {
		}
		return obj;
	}
	public Card getCloneCard(Card card){
		// A null card stays null instead of failing on clone.
		if(card == null) return null;
		return card.clone();
	}
	public Card[] getCloneCardList(Card[] cardList){
		// The copy keeps the same length and null slots, with a fresh clone for each non-null
		// card.
		Card[] newCardList = new Card[cardList.length];
		for(int i = 0 ; i < cardList.length ; i++){
			Card card = cardList[i];
			if(card != null){
				Card newCard = card.clone();
				newCardList[i] = newCard;
			} else{
				newCardList[i] = null;
			}
		}
		return newCardList;
	}
	public CardPile getCloneCardPile(CardPile pile2){
		if(pile2 == null) return null;
		return pile2.clone();
	}

	/**
	 * initLayoutを行い、Layoutを反映
	 * @param layout
	 */
	public void setLayout(Card[] layout){
		// Everything is cleared first so no cards from an earlier layout remain; the cards are
		// then pushed onto the pile in array order.
		initLayout();
		for(int i = 0 ; i < layout.length ; i++){
			pile.pushCard(layout[i]);
		}
	}

	/**
	 * 盤面を初期化
	 */
	public void initLayout(){
		pile.clear();
		// The arrays are nulled in place rather than reallocated, so they keep their sizes of 2
		// and 10.
		for(int i = 0 ; i < 2 ; i++){
			skat[i] = null;
			skatS[i] = null;
			skatW[i] = null;
			skatN[i] = null;
			skatE[i] = null;
		}
		for(int i = 0 ; i < 10 ; i++){
			handS[i] = null;
			handW[i] = null;
			handN[i] = null;
			handE[i] = null;
		}
		cardS = null;
		cardW = null;
		cardN = null;
		cardE = null;
		wasteS.clear();
		wasteW.clear();
		wasteN.clear();
		wasteE.clear();
		waste.clear();
	}
}
