package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

public class BrainLv2 implements Brain {

	Main main;
	int direction;
	boolean isSoloist;
	
	Card[] remainingCardList = new Card[32];
	Card[] opponentCardList = new Card[32];
	/**
	 * Index 0 flags trump and 1..4 the plain suits; true means that opponent may still hold cards
	 * of that kind.
	 */
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	int opponentPlayer1, opponentPlayer2;

	

	/**
	 * A defender gets the other defender's card in the current trick; the soloist always gets
	 * null.
	 */
	Card getTrickCardPartner()
	{
		if (isSoloist) return null;
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++)
			if (activePlayer[i] != direction && activePlayer[i] != main.engine.getBidWinner())
				return main.engine.getTrickCard(activePlayer[i]);
		return null;
	}

	Card getTrickCardSoloist()
	{
		if (isSoloist) return null;
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++)
			if (activePlayer[i] == main.engine.getBidWinner())
				return main.engine.getTrickCard(activePlayer[i]);
		return null;
	}
	
	/**
	 * The soloist gets the defenders' cards that are already played, possibly an empty array;
	 * defenders get null.
	 */
	Card[] getTrickCardOpponent()
	{
		if (!isSoloist) return null;
		ArrayList cardList = new ArrayList();
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++)
			if (activePlayer[i] != direction && activePlayer[i] != main.engine.getBidWinner())
			{
				Card card = main.engine.getTrickCard(activePlayer[i]);
				if (card != null) cardList.add(card);
			}
		return (Card[])cardList.toArray(new Card[0]); 
	}

	Card[] getTrickCardRamsch()
	{
		ArrayList cardList = new ArrayList();
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++)
		{
			Card card = main.engine.getTrickCard(activePlayer[i]);
			if (card != null) cardList.add(card);
		}
		return (Card[])cardList.toArray(new Card[0]); 
	}
	
	/**
	 * Only non-null slots are written, so slots for empty hand positions keep their previous flag
	 * value.
	 */
	int setEnableTrickCard(Card[] card, boolean[] enableCard)
	{
		int count = 0;
		for (int i = 0; i < card.length; i++)
			if (card[i] != null)
			{
				if (main.engine.enableCardTrick(i) == 1)
				{
					enableCard[i] = true;
					count++;
				}
				else enableCard[i] = false;
			}
		return count; 
	}
	
	Card getMaxCard(Card[] card)
	{
		return getMaxCard(card, null);
	}

	Card getMaxCard(Card[] card, boolean[] enableCard)
	{
		return getMaxCard(card, enableCard, 0);
	}
	
	Card getMaxCard(Card[] card, boolean[] enableCard, int suit)
	{
		Card max = null;
		for (int i = 0; i < card.length; i++)
		{
			// suit 0 means any suit and a null enableCard means every card is allowed; returns
			// null when no card qualifies.
			if (card[i] != null && (suit == 0 || card[i].getSuit() == suit) && (enableCard == null || enableCard[i]))
				if (max== null || main.engine.compareGameRank(max, card[i]) < 0)
					max = card[i];
		}
		return max;
	}

	Card getMinCard(Card[] card)
	{
		return getMinCard(card, null);
	}

	Card getMinCard(Card[] card, boolean[] enableCard)
	{
		return getMinCard(card, enableCard, 0);
	}
	
	Card getMinCard(Card[] card, boolean[] enableCard, int suit)
	{
		Card min = null;
		for (int i = 0; i < card.length; i++)
		{
			// Same filters as getMaxCard; ties keep the card found first because the comparison is
			// strict.
			if (card[i] != null && (suit == 0 || card[i].getSuit() == suit) && (enableCard == null || enableCard[i]))
				if (min == null || main.engine.compareGameRank(min, card[i]) > 0)
					min = card[i];
		}
		return min;
	}

	Card getRandomCard(Card[] card)
	{
		return getRandomCard(card, null);
	}

	Card getRandomCard(Card[] card, boolean[] enableCard)
	{
		ArrayList cardList = new ArrayList();
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && (enableCard == null || enableCard[i]))
				cardList.add(card[i]);
		// An empty pool gives null rather than letting nextInt throw on a bound of zero.
		if (cardList.size() == 0) return null;
		Random random = new Random();
		return (Card)cardList.get(random.nextInt(cardList.size()));
	}

	int getSuitCount(Card[] card, int suit)
	{
		// in a null game (contract 3) jacks count to their own suit
		if (main.engine.getContract1() != 3)
			return getSuitCount(card, suit, true);
		return getSuitCount(card, suit, false);
	}

	int getSuitCount(Card[] card, int suit, boolean ignoreJack)
	{
		int count = 0;
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && (ignoreJack == false || card[i].getRank() != 11))
				if(card[i].getSuit() ==suit) count++;
		return count;
	}
	
	int getTrumpJackCount(Card[] card)
	{
		int count = 0;
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && card[i].getRank() == 11) count++;
		return count;
	}
	
	boolean existCard(Card[] card, int suit, int rank)
	{
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && card[i].getSuit() == suit && card[i].getRank() == rank) return true;
		return false;
	}

	int getTrumpCountBySuit(Card[] card, int suit)
	{ 
		return getSuitCount(card, suit, true) + getTrumpJackCount(card);
	}
	
	int getTrumpCount(Card[] card)
	{
		int count = 0;
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && main.engine.checkTrumpCard(card[i])) count++;
		return count;
	}
	
	Card getCard(Card[] card, int suit, int rank)
	{
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && card[i].getSuit() == suit && card[i].getRank() == rank) return card[i];
		return null;
	}

	int getCardIndex(Card[] card, Card target)
	{
		return getCardIndex(card, target.getSuit(), target.getRank());
	}
	
	int getCardIndex(Card[] card, int suit, int rank)
	{
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && card[i].getSuit() == suit && card[i].getRank() == rank) return i;
		return -1;
	}
	
	Card[] getCardListBySuit(Card[] card, int suit, boolean includeJack)
	{
		ArrayList cardList = new ArrayList();
		// Jacks are kept or dropped by includeJack alone, whatever their suit; other cards are
		// kept only when their suit matches.
		for (int i = 0; i < card.length; i++)
			if (card[i] != null)
				if (card[i].getRank() == 11 ? includeJack : card[i].getSuit() == suit)
					cardList.add(card[i]);
		return (Card[])cardList.toArray(new Card[0]);		
	}

	void initCardList()
	{
		main.engine.initCardList(remainingCardList);
		main.engine.initCardList(opponentCardList);
		for (int i = 0; i < opponentSuit1.length; i++) 
		{
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}
		int[] opponent = getOpponentDirection();
		opponentPlayer1 = opponent[0];
		opponentPlayer2 = opponent[1];
	}

	
	/**
	 * Assumes exactly two active players besides this one; a third would overflow the two-slot
	 * array.
	 */
	int[] getOpponentDirection()
	{
		int[] opponent = new int[2];
		int count = 0;
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++) 
			if (activePlayer[i] != direction) 
				opponent[count++] = activePlayer[i];
		return opponent;
	}
	
	/**
	 * Anything still listed as unseen but absent from the given opponent hand is removed, leaving
	 * opponentCardList as the intersection.
	 */
	void setCardList(Card[] opponentHand)
	{
		for (int i = 0; i < opponentCardList.length; i++) 
			if (opponentCardList[i] != null)
				if (!existCard(opponentHand, opponentCardList[i].getSuit(), opponentCardList[i].getRank()))
					discardOpponentCard(opponentCardList[i]);
	}

	@Override
	public void memoryTrick()
	{
		int[] triclPlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < triclPlayer.length; i++)
		{
			Card trickCard = main.engine.getTrickCard(triclPlayer[i]);
			discard(trickCard);
			discardSuitForPlayer(triclPlayer[i], trickCard);
		}
		Card leadCard = main.engine.getLeadCard();
		// When the leading side's follower showed none of the led suit (or no trump on a trump
		// lead), no card of that kind can still be out with the opponents, so the whole group is
		// struck from opponentCardList.
		if (checkTrickLead() && checkTrickSuitNothing(getTrickOpponentFollow()))
		{
			if (main.engine.checkTrumpCard(leadCard)) discardTrump();
			else discardSuit(leadCard.getSuit());
		}
		// Runs after the per-card discards so the trump flags see the counts that already exclude
		// this trick.
		setOpponentSuit();
	}
	
	void discardList(Card[] card)
	{
		for (int i = 0; i < card.length; i++) discard(card[i]);
	}

	void discard(Card card)
	{
		discardRemainingCard(card);
		discardOpponentCard(card);
	}

	void discardRemainingCard(Card card)
	{
		if (card == null) return;
		// Cards are matched on key, suit and rank together, so a card with the same suit and rank
		// but a different key stays in the list.
		int index = 0;
		for (index = 0; index < remainingCardList.length; index++)
			if (remainingCardList[index] != null)
				if (card.getKey() == remainingCardList[index].getKey()
						&& card.getSuit() == remainingCardList[index].getSuit()
						&& card.getRank() == remainingCardList[index].getRank())
					break;
		// The match loop breaks on the first equal card, so only one slot is cleared; when nothing
		// matches, index ends at the array length and nothing is cleared.
		if (index < remainingCardList.length) remainingCardList[index] = null;
	}
	
	void discardOpponentCard(Card card)
	{
		if (card == null) return;
		int index = 0;
		for (index = 0; index < opponentCardList.length; index++)
			if (opponentCardList[index] != null)
				if (card.getKey() == opponentCardList[index].getKey()
						&& card.getSuit() == opponentCardList[index].getSuit()
						&& card.getRank() == opponentCardList[index].getRank())
					break;
		if (index < opponentCardList.length) opponentCardList[index] = null;
	}

	void discardSuit(int suit)
	{
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i]!=null
					&& !main.engine.checkTrumpCard(opponentCardList[i])
					&& suit == opponentCardList[i].getSuit())
				opponentCardList[i] = null;
	}
	
	void discardTrump()
	{
		for (int i = 0; i < opponentCardList.length; i++)
		{
			if (opponentCardList[i] !=null && main.engine.checkTrumpCard(opponentCardList[i])) opponentCardList[i] = null;
		}
	}
	
	void discardSuitForPlayer(int player, Card card)
	{
		// The leader sets the led suit and cannot reveal a void, so only followers update the
		// flags.
		if (player == main.engine.getLeadPlayer()) return;
		boolean[] opponentSuit = getOpponentSuit(player);
		if (opponentSuit == null) return;
		Card leadCard = main.engine.getLeadCard();
		// index 0 marks trump, 1..4 the plain suits
		if (main.engine.checkTrumpCard(leadCard))
		{
			if (!main.engine.checkTrumpCard(card)) opponentSuit[0] = false;
		}
		else
		{
			// A plain suit indexes the flags directly, so suits are assumed to run 1..4 with 0
			// kept for trump.
			if (leadCard.getSuit() != card.getSuit()) opponentSuit[leadCard.getSuit()] = false;
		}
	}
	
	boolean checkTrickLead()
	{
		int leadPlayer = main.engine.getLeadPlayer();
		int bidder = main.engine.getBidWinner();
		if (isSoloist) return leadPlayer == bidder;
		else return leadPlayer != bidder;
	}
	
	Card[] getTrickOpponentFollow()
	{
		Card[] trick = main.engine.getAllTrickCard();
		Card[] partner;
		if (isSoloist || main.engine.getRamsch())
		{
			Card lead = main.engine.getLeadCard();
			partner = new Card[2];
			int count = 0;
			for (int i = 0; i < trick.length; i++)
			{
				// Every card except the lead is kept by key; this fills both slots only when the
				// trick holds exactly three cards with one of them the lead, so it assumes a full
				// trick.
				if (lead.getKey() != trick[i].getKey()) partner[count++] = trick[i];
			}
		}
		else
		{
			int bidder = main.engine.getBidWinner();
			partner = new Card[1];
			partner[0] = main.engine.getTrickCard(bidder);
		}
		return partner;
	}
	
	boolean checkTrickSuitNothing(Card[] follow)
	{
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard))
		{
			for (int i = 0; i < follow.length; i++)
				if (main.engine.checkTrumpCard(follow[i])) return false;
		}
		else
		{
			for (int i = 0; i < follow.length; i++)
				if (leadCard.getSuit() == follow[i].getSuit()) return false;
		}
		return true;
	}
	
	void setOpponentSuit()
	{
		// Contract 0 skips all trump inference, so flags in that game change only through
		// discardSuitForPlayer.
		if (main.engine.getContract1() == 0) return;
		if (getRemainingTrumpCount() == 0)
		{
			opponentSuit1[0] = false;
			opponentSuit2[0] = false;
		}
		if (isSoloist) 
		{
			if (getOpponentTrumpCount() == 0)
			{
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			}
			else if (!opponentSuit1[0] && !opponentSuit2[0])
				discardTrump();
		}
		else
		{
			boolean[] soloistSuit = getSoloistSuit();
			if (getOpponentTrumpCount() == 0)
				soloistSuit[0] = false;
			else if (!soloistSuit[0])
				discardTrump();
		}
	}

	boolean[] getOpponentSuit(int player)
	{
		if (player == opponentPlayer1) return opponentSuit1;
		if (player == opponentPlayer2) return opponentSuit2;
		return null;
	}

	boolean[] getOpponentSuitNext()
	{
		int player = main.engine.getNextPlayer(direction);
		if (player == opponentPlayer1) return opponentSuit1;
		if (player == opponentPlayer2) return opponentSuit2;
		return null;
	}

	boolean[] getSoloistSuit()
	{
		return getOpponentSuit(main.engine.getBidWinner());
	}

	boolean[] getPartnerSuit()
	{
		return getOpponentSuit(getPartnerDirection());
	}

	int getPartnerDirection()
	{
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++)
			if (isPartner(activePlayer[i]))
				return activePlayer[i];
		// Returns 0 when no active player is a partner, for example when this brain is the
		// soloist.
		return 0;
	}

	
	boolean isPartner(int direction)
	{
		if (direction == this.direction) return false;
		return direction != main.engine.getBidWinner();
	}
	
	boolean isNextPlayerSoloist()
	{
		return main.engine.getNextPlayer(direction) == main.engine.getBidWinner();
	}
	
	int getRemainingSuitCount(int suit)
	{
		int count=0;
		for (int i = 0; i < remainingCardList.length; i++)
			if (remainingCardList[i] != null && !main.engine.checkTrumpCard(remainingCardList[i]))
				if (suit == remainingCardList[i].getSuit())
					count++;
		return count;
	}

	int getRemainingTrumpCount()
	{
		int count=0;
		for (int i = 0; i < remainingCardList.length; i++)
			if (remainingCardList[i] != null && main.engine.checkTrumpCard(remainingCardList[i]))
				count++;
		return count;
	}

	int getOpponentSuitCount(int suit)
	{
		int count=0;
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i] != null
					&& !main.engine.checkTrumpCard(opponentCardList[i])
					&& suit == opponentCardList[i].getSuit())
				count++;
		return count;
	}

	
	int getOpponentTrumpCount()
	{
		int count=0;
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i] != null && main.engine.checkTrumpCard(opponentCardList[i]))
					count++;
		// With eight trump unseen and both opponents still flagged as holding trump, this returns
		// 8/2+1 = 5, the share the stronger hand may hold.
		if (count == 0) return 0;
		// both opponents may still hold trump: estimate the larger share
		if (isSoloist && opponentSuit1[0] && opponentSuit2[0]) 
			return count/2+1;
		return count;
	}
	
	
	boolean existCardOpponent(int suit, int rank)
	{
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i]!= null && opponentCardList[i].getSuit() == suit && opponentCardList[i].getRank() == rank)
				return true;
		return false;
	}
	
	
	boolean checkMaxRank(Card card)
	{
		if (main.engine.checkTrumpCard(card)) return checkMaxRankWithoutSuit(card);
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i]!= null && !main.engine.checkTrumpCard(opponentCardList[i]) 
					&& opponentCardList[i].getSuit() == card.getSuit()	&& main.engine.compareRank(card, opponentCardList[i]) < 0)
				return false;
		return true;
	}

	boolean checkMinRank(Card card)
	{
		if (main.engine.checkTrumpCard(card)) return checkMinRankWithoutSuit(card);
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i]!= null && !main.engine.checkTrumpCard(opponentCardList[i])
					&& opponentCardList[i].getSuit() == card.getSuit() && main.engine.compareRank(card, opponentCardList[i]) > 0)
				return false;
		return true;
	}
	
	boolean checkMaxRankWithoutSuit(Card card)
	{
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i] != null && main.engine.compareGameRank(card, opponentCardList[i]) < 0)
				return false;
		return true;
	}

	boolean checkMinRankWithoutSuit(Card card)
	{
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i] != null && main.engine.compareGameRank(card, opponentCardList[i]) > 0)
				return false;
		return true;
	}

	@Override
	public boolean checkKontra()
	{
		Card[] myCard = main.engine.getHand(direction);
		// Contract1 1 or 2 with contract2 2 or 3 is tested first, so a hand with a top trump gives
		// kontra before the normal bid checks.
		if (   (main.engine.getContract1() == 1 || main.engine.getContract1() == 2)
				&& (main.engine.getContract2() == 2 || main.engine.getContract2() == 3)
				&& checkKontraOuvert(myCard))
			return true;
		
		if (main.engine.getContract1() == 1)
			return checkBidSuitValidate(myCard, main.engine.getTrumpSuit(), true);
		if (main.engine.getContract1() == 2)
			return checkBidGrandValidate(myCard, true);
		if (main.engine.getContract1() == 3)
			return checkKontraNull(myCard);
		return false;
	}

	@Override
	public boolean checkRekontra()
	{
		Card[] myCard = main.engine.getHand(direction);
		Card discardCard = main.engine.getTrickCard();
		
		// testHand fills each empty slot with the current trick card; the bid checks that follow
		// are passed myCard, not testHand.
		Card[] testHand = new Card[myCard.length];
		for (int i = 0; i < myCard.length; i++)
		{
			if (myCard[i] != null) testHand[i] = myCard[i];
			else testHand[i] = discardCard;
		}
		if (main.engine.getContract1() == 1)
		{
			if (checkBidSuitContract2(myCard, main.engine.getTrumpSuit()) != 0) return true;
		}
		else if (main.engine.getContract1() == 2)
		{
			if (checkBidGrandContract2(myCard) != 0) return true;
		}
		else if (main.engine.getContract1() == 3)
		{
			// In contract 3, rekontra is given only when contract2 is 3.
			if (main.engine.getContract2() == 3)
				return true;
		}
		return false;
	}

	boolean checkKontraOuvert(Card[] myCard)
	{
		for (int i = 0; i < myCard.length; i++)
			if (main.engine.checkTrumpCard(myCard[i]) && (getOpponentTrumpCount() == 0 || checkMaxRank(myCard[i])))
				return true;
		return false;
	}

	boolean checkKontraNull(Card[] myCard)
	{
		int count = 0;
		// Only suits with fewer than five cards are counted, and five cards that are the lowest
		// left among unseen cards give kontra against contract 3.
		for (int suit = 1; suit <= 4; suit++)
			if (getSuitCount(myCard, suit) < 5)
				for (int i = 0; i < myCard.length; i++) 
				{
					if (myCard[i].getSuit() == suit && checkMinRank(myCard[i]))
						count++;
				}
		if (count >= 5) return true;
		return false;
	}

	/**
	 * The suit comparison is inverted (a higher suit sorts first) while rank sorts ascending
	 * within a suit.
	 */
	int compareCardSkatChangeKeySuit(int suit1, int rank1, int suit2, int rank2)
	{
		if (suit1 > suit2) return -1;
		else if (suit1 < suit2) return 1;
		else
		{
			if (rank1 > rank2) return 1;
			else if (rank1 < rank2) return -1;
			else return 0;
		}
	}

	int getBidNullRankIndex(int rank)
	{
		// null order: 7 .. king, then ace (rank 1) highest
		if (rank == 1) return 7;
		// Ranks 7..13 map to 0..6 and ace to 7, e.g. 10 gives 3; any other rank gives -1.
		if (rank < 7 || rank > 13) return -1;
		return rank - 7;
	}

}
