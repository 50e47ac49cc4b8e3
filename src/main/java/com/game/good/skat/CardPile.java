/*
 * Keeps an ordered stack of Card objects in a list whose last element is the top and whose first
 * element is the bottom. Callers push onto the top, pop from either end or cut off everything from
 * an index upward. The whole pile can be saved and restored as one colon-separated string built
 * from each card's own data string.
 */
package com.game.good.skat;

import java.io.Serializable;
import java.util.ArrayList;

public class CardPile implements Serializable, Cloneable {

	private static final long serialVersionUID = 1;
	
	ArrayList<Card> data;
	
	public CardPile() {
		
		data = new ArrayList<Card>();
		
	}
	
	/**
	 * Makes a deep copy: the clone gets its own list holding a clone of each card, so changing a
	 * card in one pile does not reach the other. If cloning fails, the exception is swallowed and
	 * null is returned.
	 */
	public CardPile clone() {
		
		CardPile dst = null;
		
		try {
			
			dst = (CardPile)(super.clone());
			dst.data = new ArrayList<Card>();
			for (int j=0; j<data.size(); j++)
				dst.data.add(data.get(j).clone());
			
		} catch (CloneNotSupportedException e) {  }
		
		return dst;
		
	}
	
	public Card getTopCard()
	{
		Card	card;
		
		if (data.size() == 0)
			return null;
		
		card = data.get(data.size() - 1);
		return card;
	}
	
	public Card getBottomCard()
	{
		Card	card;
		
		if (data.size() == 0)
			return null;
		card = data.get(0);
		return card;
	}
	
	public Card [] getCardList()
	{
		return data.toArray(new Card [0]);
	}
	
	/**
	 * Returns the cards from index up to the top, in pile order, and leaves the pile unchanged; an
	 * index at or beyond the size gives an empty array.
	 */
	public Card [] getCardListByIndex(int index)
	{
		ArrayList<Card>	cL = new ArrayList<Card>();
		
		for (int i = index; i < data.size(); i++)
			cL.add(data.get(i));		
		return cL.toArray(new Card [0]);
	}
	
	public Card popCard()
	{
		Card	card;
		
		if (data.size() == 0)
			return null;
		
		card = data.get(data.size() - 1);
		data.remove(data.size() - 1);
		return card;
	}
	
	public Card [] popCardList()
	{
		Card []	cards;

		cards = data.toArray(new Card [0]);
		data.clear();		
		return cards;
	}
	
	public Card [] popCardListByIndex(int index)
	{
		Card []	cards;
		int		i;

		cards = getCardListByIndex(index);
		// Removes from the top down to index, so each removal leaves the lower indices still
		// valid.
		for (i = data.size() - 1; i >= index; i--)
			data.remove(i);
		return cards;
	}
	
	public Card popBottomCard()
	{
		Card	card;
		
		if (data.size() == 0)
			return null;
		card = data.get(0);
		data.remove(0);
		return card;
	}
	
	public void pushCard(Card card)
	{
		data.add(card);
	}
	
	public void pushCardList(Card [] cards)
	{
		for (int i = 0; i < cards.length; i++)
			data.add(cards[i]);
	}
	
	public void removeCard(int index)
	{
		data.remove(index);
	}
	
	public int size()
	{
		return data.size();
	}
	
	public void clear()
	{
		data.clear();
	}
	
	/**
	 * Appends copies of n's cards on top of this pile without clearing it first.
	 */
	public void copy(CardPile n)
	{
		Card []	cards;
		int		i;
		
		cards = n.getCardList();
		for (i = 0; i < cards.length; i++) {
			Card	card = new Card();
			
			card.copy(cards[i]);
			pushCard(card);
		}
	}
	
	/**
	 * Two piles match only if they hold the same number of cards and the cards at each position
	 * match by equalKey.
	 */
	public boolean equal(CardPile n)
	{
		Card []	cards1, cards2;
		int		i;
		
		if (n.size() != size())
			return false;
		cards1 = n.getCardList();
		cards2 = getCardList();
		for (i = 0; i < cards1.length; i++)
			if (!cards1[i].equalKey(cards2[i]))
				return false;
		return true;
	}
	
	public String getDataString()
	{
		StringBuffer s;
		int		i;

		s = new StringBuffer();
		for (i = 0; i < data.size(); i++) {
			s.append(data.get(i).getDataString());
			if (i != data.size() - 1)
				s.append(":");
		}
		return s.toString();
	}

	/**
	 * Replaces the whole pile; a blank string leaves it empty, otherwise each colon-separated part
	 * becomes a new card, so three parts give three cards with the first one at the bottom.
	 */
	public void setDataString(String s) throws java.lang.NumberFormatException
	{
		String []	s1;
		int			i;
		
		data = new ArrayList<Card>();
		if (s.trim().equals(""))
			return;
		s1 = s.split(":");
		for (i = 0; i < s1.length; i++) {
			Card	c;
			
			c = new Card();
			c.setDataString(s1[i]);
			data.add(c);
		}
	}
	
}
