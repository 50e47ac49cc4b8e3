package com.game.good.skat;

public class BrainLv1 implements Brain {
	Main main;
	int contract1;
	int contract2;
	int trumpSuit;
	int direction;
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	boolean[] partnerMaxRank = new boolean[5];
	boolean isSoloist;

	@Override
	public int getContract1() {
		return contract1;
	}

	@Override
	public int getContract2() {
		return contract2;
	}
	
	@Override
	public int getTrumpSuit() {
		return trumpSuit;
	}
	
	/**
	 * Counts suits in which some non-jack card is the only card of its suit and is not a sure
	 * winner; each suit adds at most one.
	 */
	int getSkatChangeSingleSuitCount(Card[] handOut, int game, int suit) {
		int count = 0;
		for ( int suit1 = 1; suit1 <= 4; suit1++ ) {
			// For game 1 the bid suit is trump and is never counted as a discard candidate.
			if ( game != 1 || suit1 != suit ) { 
				for ( int i = 0; i < handOut.length; i++ ) {
					if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;
					if ( handOut[i].getSuit() != suit1 ) continue;
					if ( checkWinCard(handOut,handOut[i]) ) continue;
					if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 1 ) continue;
					count++;
					break;
				}
			}
		}
		return count;
	}

	int getSkatChangeSingleTen(Card[] handOut, int game, int suit) {
		// discard undefended ten
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;						
			if ( game == 1 && handOut[i].getSuit() == suit ) continue;	
			if ( handOut[i].getRank() != 10 ) continue;
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 1 ) continue;
			return i;
		}				
		return -1;
	}

	int getSkatChangeSinglePointCard(Card[] handOut, int game, int suit) {
		// discard undefended point card
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;
			if ( game == 1 && handOut[i].getSuit() == suit ) continue;
			if ( handOut[i].getRank() != 13 && handOut[i].getRank() != 12 ) continue;
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 1 ) continue;
			return i;
		}				
		return -1;
	}

	int getSkatChangeSingleCard(Card[] handOut, int game, int suit) {
		// discard undefended card
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;
			if ( game == 1 && handOut[i].getSuit() == suit ) continue;
			// Aces are never given up here even when they stand alone.
			if ( handOut[i].getRank() == 1 ) continue;
			if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 1 ) continue;
			return i;
		}				
		return -1;
	}

	int getSkatChangeTwoTen(Card[] handOut, int game, int suit) {
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;
			
			if ( game == 1 && handOut[i].getSuit() == suit ) continue; 
			
			if ( handOut[i].getRank() != 10 ) continue; 
			
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			
			if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 2 ) continue;
			
			return i;
		}				
		return -1;
	}
	
	int getSkatChangeTwoPointCard(Card[] handOut, int game, int suit) {
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;
			
			if ( game == 1 && handOut[i].getSuit() == suit ) continue; 
			
			if ( handOut[i].getRank() != 13 && handOut[i].getRank() != 12 ) continue; 
			
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			
			if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 2 ) continue;
			
			return i;
		}				
		return -1;
	}
	
	int getSkatChangeTwoCard(Card[] handOut, int game, int suit) {
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;
			
			if ( game == 1 && handOut[i].getSuit() == suit ) continue; 
			
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			
			if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 2 ) continue;
			return i;
		}				
		return -1;
	}
	
	int getSkatChangeTenKingQueenCard(Card[] handOut, int game, int suit) {
		// suits without ace holding at least two of ten, king, queen
		for ( int i = 3; i <= 4; i++ ) { // number of cards
			for ( int suit1 = 1; suit1 <= 4; suit1++ ) {
				if ( game == 1 && suit1 == suit ) continue; 
				if ( existCard(handOut,suit1,1) ) continue; 
				if ( i != getSuitCount(handOut,suit1,true) ) continue; 
				// discard K or Q
				int count = 0;
				int index = -1;
				if ( existCard(handOut,suit1,12) ) { // queen
					index = getCardIndex(handOut,suit1,12);
					count++; 
				}
				if ( existCard(handOut,suit1,13) ) { // king
					index = getCardIndex(handOut,suit1,13);
					count++; 
				}
				// A ten counts toward the pair only in a three-card suit; in a four-card suit only
				// queen and king count.
				if ( i == 3 && existCard(handOut,suit1,10) ) { // ten
					// With king and ten both held, the ten is the card discarded, overriding the
					// king or queen picked above.
					if ( existCard(handOut,suit1,13) ) { // king
						index = getCardIndex(handOut,suit1,10);
					}
					count++;
				}
				// Index keeps the last match: king beats queen, and ten beats both when the king
				// is also held.
				if ( count >= 2 ) return index;
			}
		}
		return -1;
	}
	
	int getSkatChangeLoseCard(Card[] handOut, int game, int suit) {
		// discard max lose count 
		Card card = null;
		// Returns -1 when every card is a jack, in the bid suit for game 1, in a suit the
		// opponents have no cards of, or a sure winner.
		int lose = 0, k = -1;
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;						
			
			if ( game == 1 && handOut[i].getSuit() == suit ) continue;
			
			if ( !checkHaveOpponentSuit(handOut[i].getSuit(),isSoloist) ) continue;
			
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			
			int lose1 = getTrickLoseCount(handOut[i]);
			// Prefers a higher lose count; on a tie it moves to the card of equal or lower game
			// rank, so later equal cards replace earlier ones.
			if ( card == null || lose <= lose1 && ( 
					lose != lose1 || main.engine.getGameRank(card) >= main.engine.getGameRank(handOut[i]) ) ) {
				card = handOut[i];
				lose = lose1;
				k = i;
			}
		}
		return k;
	}
	
	int getSkatChangeNonTrumpMin(Card[] handOut, int game, int suit) {
		Card card = null;
		int k = -1;
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;						
			
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			
			if ( game == 1 && handOut[i].getSuit() == suit ) continue;
			
			if ( card == null || main.engine.compareGameRank(card, handOut[i]) > 0 ) {
				card = handOut[i];
				k = i;
			}
		}
		return k;
	}
	
	int getSkatChangeMinCard(Card[] handOut) {
		// Starts at 0, so an array of only nulls returns index 0 rather than -1.
		int k = 0;
		Card card = null;
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null ) continue;						
			if ( card == null || main.engine.compareGameRank(card, handOut[i]) > 0 ) {
				card = handOut[i];
				k = i;
			}
		}
		return k;
	}
	
	/**
	 * Tries every ordered pair of cards as the skat, so each pair is scored twice; this is
	 * quadratic in the hand size.
	 */
	int getCardSkatChangeNullMinValue(Card[] handOut) {		
		Card[] skat = new Card[2];
		int minSingleValue = 0;
		int minDoubleValue = 0;
		int minValue = 0;
		int minRank = 0;
		boolean init = false;
		for ( int i = 0; i < handOut.length; i++ ) {
			for ( int j = 0; j < handOut.length; j++ ) {
				if ( i == j ) continue;
				Card[] hand = getCardSkatChangeHand(handOut,i,j);
				skat[0] = handOut[i];
				skat[1] = handOut[j];
				int singleValue = checkBidNullSingleTotal(hand,skat,false); 
				int doubleValue = checkBidNullDoubleTotal(hand,skat);
				int totalValue = singleValue + doubleValue;
				int rank = main.engine.checkRank(handOut[i]) + main.engine.checkRank(handOut[j]);
				// On equal totals the pair with the higher summed rank wins, so the higher cards
				// are put away.
				if ( !init || totalValue < minValue || totalValue == minValue && rank > minRank ) {
					init = true;
					minSingleValue = singleValue;
					minDoubleValue = doubleValue;
					minValue = totalValue;
					minRank = rank;
				}
			}
		}
		// Reports the larger of the two part scores of the best pair, not their sum.
		if ( minSingleValue > minDoubleValue ) return minSingleValue;
		return minDoubleValue;
	}
	
	/**
	 * Same search as the minimum value above, but returns the keys of the chosen two cards.
	 */
	int[] getCardSkatChangeNullKey(Card[] handOut) {		
		Card[] skat = new Card[2];
		int minValue = 0;
		int minRank = 0;
		Card card1 = null, card2 = null;
		for ( int i = 0; i < handOut.length; i++ ) {
			for ( int j = 0; j < handOut.length; j++ ) {
				if ( i == j ) continue;
				Card[] hand = getCardSkatChangeHand(handOut,i,j);
				skat[0] = handOut[i];
				skat[1] = handOut[j];
				int value = checkBidNullSingleTotal(hand,skat,false)
						+ checkBidNullDoubleTotal(hand,skat);
				int rank = main.engine.checkRank(handOut[i]) + main.engine.checkRank(handOut[j]);
				if ( card1 == null || value < minValue 
					|| value == minValue && rank > minRank ) {
					card1 = handOut[i];
					card2 = handOut[j];
					minValue = value;
					minRank = rank;
				}
			}
		}
		int[] key = new int[2];
		// Throws if the hand holds fewer than two cards, because no pair is ever chosen and card1
		// stays null.
		key[0] = card1.getKey();		
		key[1] = card2.getKey();
		return key;
	}
	
	/**
	 * Expects a 12-card hand; removing the two skat cards leaves exactly 10 slots to fill.
	 */
	Card[] getCardSkatChangeHand(Card[] handOut, int index1, int index2) {
		Card[] hand = new Card[10];
		int j = 0;
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( i == index1 ) continue;
			if ( i == index2 ) continue;
			hand[j] = handOut[i]; j++;
		}
		return hand;
	}
	
	@Override
	public int checkTrickCard() {
		return getTrickCard().getKey();
	}
	
	public Card getTrickCard() {
		Card[] hand = main.engine.getHand(direction);
		// A full 10-card hand means the first trick of the deal, so per-deal tracking is reset
		// here.
		if ( main.engine.getCardCount(hand) == 10 ) initTrick();
		boolean[] enable = new boolean[hand.length];
		int count = setEnableTrickCard(hand,enable);
		// With only one legal card there is nothing to choose.
		if ( count == 1 ) return getMinCard(hand,enable);
		if ( main.engine.getRamsch() ) {
			if ( main.engine.checkLead() ) {
				return checkCardRamschLead(hand,enable);
			}
			return checkCardRamschFollow(hand,enable);
		}
		if ( isSoloist ) {
			if ( main.engine.checkLead() ) {
				return checkCardSoloist1(hand,enable);
			}
			// discard opponent card
			Card[] oppoCard = getTrickCardOpponent();
			// The cards already played are removed from the tracked list before the opponent suit
			// flags are rebuilt from it.
			discardList(oppoCard);
			setOpponentSuit();
			// One opponent card means the soloist plays second; two means the soloist plays last.
			if ( oppoCard.length == 1 ) {
				return checkCardSoloist2(hand,enable,oppoCard[0]);
			}
			return checkCardSoloist3(hand,enable,oppoCard);
		}
		// nonsoloist
		// discard trick card		
		Card card1 = getTrickCardPartner();
		Card card2 = getTrickCardSoloist();
		discard(card1);
		discard(card2);
		// reset opponent suit
		setOpponentSuit();
		if ( main.engine.checkLead() ) {
			return checkCardNonsoloist1(hand,enable);
		}
		// Both cards present means this player plays last; only the partner card means the soloist
		// is still to play.
		if ( card1 != null && card2 != null ) {
			return checkCardNonsoloist4(hand,enable,card1,card2);
		} 
		if ( card1 != null ) {
			return checkCardNonsoloist2(hand,enable,card1);
		} 
		return checkCardNonsoloist3(hand,enable,card2);
	}
	
	void initTrick() {
		for ( int i = 0; i < partnerMaxRank.length; i++ ) {
			partnerMaxRank[i] = false;
		}
		if ( !isSoloist ) checkCardOuvert();
		setOpponentSuit();
	}
	
	void checkCardOuvert() {
		// Only an open contract shows the soloist's hand, so its cards can be added to the known
		// list.
		if ( main.engine.getContract2() != 3 ) return;
		int d = main.engine.getBidWinner();
		Card[] hand = main.engine.getHand(d);
		setCardList(hand);
	}
	
	Card checkCardSoloist1(Card[] hand, boolean[] enable) {
		if ( main.engine.getContract1() == 1 ||
			 main.engine.getContract1() == 2 ) {
			Card card = null;
			// Contract2 value 0, or playing as defender, uses the full lead sequence; other values
			// try only a must-win lead, then the highest card.
			if ( main.engine.getContract2() == 0 || !isSoloist ) {
				card = checkCardSolo1WinNoSuit(hand);
				if ( card != null ) return card;
				card = checkCardSolo1WinMaxRank(hand);
				if ( card != null ) return card;
				card = checkCardSolo1LeadJack(hand);
				if ( card != null ) return card;
				card = checkCardSolo1BeatTrump(hand);
				if ( card != null ) return card;
				card = checkCardSolo1LeadMaxRank(hand,true,true);
				if ( card != null ) return card;
				card = checkCardSolo1LeadNoSuit(hand,true,true);
				if ( card != null ) return card;
				card = checkCardSolo1LeadTrump(hand);
				if ( card != null ) return card;
				card = checkCardSolo1LeadMaxRank(hand,false,true);
				if ( card != null ) return card;
				card = checkCardSolo1LeadNoSuit(hand,false,true);
				if ( card != null ) return card;
				card = checkCardSolo1LeadMaxRank(hand,true,false);
				if ( card != null ) return card;
				return getMinCard(hand,enable);
			}
			card = checkCardSolo1MustWin(hand);
			if ( card != null ) return card;
			return getMaxCard(hand,enable);
		}
		
		if ( main.engine.getContract1() == 3 ) {
			Card card = null;
			card = checkCardSolo1NullMinLoseZero(hand);
			if ( card != null ) return card;
			card = checkCardSolo1NullMinLose(hand);
			if ( card != null ) return card;
			card = checkCardSolo1NullMinCard(hand);
			if ( card != null ) return card;
			return getMinCardNull(hand,enable);
		}
		
		return null;
	}

	Card checkCardSolo1WinNoSuit(Card[] hand) {
		// Only applies once the opponents are known to hold no trump, so a suit they lack cannot
		// be ruffed.
		if ( getOpponentTrumpCount() > 0 ) return null;		
		int trumpsuit = main.engine.getTrumpSuit();
		for ( int suit = 1; suit <= 4; suit++ ) {
			if ( checkHaveOpponentSuit(suit,isSoloist) ) continue;		
			if ( getSuitCount(hand,suit) == 0 ) continue;
			if ( suit == trumpsuit ) continue;
			
			boolean[] enable = new boolean[hand.length];
			int count = 0;
			for ( int i = 0; i < hand.length; i++ ) {
				enable[i] = false;
				if ( hand[i] == null ) continue;
				if ( main.engine.checkTrumpCard(hand[i]) ) continue;
				if ( hand[i].getSuit() != suit ) continue;
				enable[i] = true;
				count++;
			}
			// The highest card of such a suit is led, since no one can follow or trump it.
			if ( count > 0 ) return getMaxCard(hand,enable);
		}
		return null;
	}
	
	Card checkCardSolo1WinMaxRank(Card[] hand) {
		if ( getOpponentTrumpCount() > 0 ) return null;		
		
		for ( int i = 0; i < hand.length; i++ ) {
			if ( hand[i] == null ) continue;	
			// do not use trump
			if ( main.engine.checkTrumpCard(hand[i]) ) continue;
			// do not capture ten
			if ( checkCardSolo1AceCaptureTen(hand,hand[i]) ) continue;
			// game rank
			if ( !checkMaxRank(hand[i]) ) continue;
			return hand[i];
		}
		return null;
	}
	
	Card checkCardSolo1LeadJack(Card[] hand) {
		boolean[] enable = new boolean[hand.length];
		for ( int i = 0; i < enable.length; i++ ) {
			enable[i] = true;
		}
		Card card = getMinCard(hand,enable);
		// lowest card must be a trump ace or ten
		if ( !main.engine.checkTrumpCard(card) ) return null;
		// If even the lowest card is a trump ace or ten, the hand is all high trumps, and a jack
		// is led first.
		if ( card.getRank() != 1 && card.getRank() != 10 ) return null;
		
		for ( int i = 0; i < hand.length; i++ ) {
			if ( hand[i] == null ) continue;	
			if ( hand[i].getRank() == 11 ) return hand[i];
		}
		return null;
	}
	
	Card checkCardSolo1BeatTrump(Card[] hand) {
		int trumpCount = getTrumpCount(hand);
		// Trumps are only drawn when this hand holds at least two and outnumbers or matches the
		// opponents.
		if ( trumpCount <= 1 ) return null;
		int trumpCount1 = getOpponentTrumpCount();
		if ( trumpCount1 == 0 ) return null;
		if ( !isSoloist && getPartnerSuit()[0] ) return null;
		if ( trumpCount1 > trumpCount ) return null;
		// On equal trump counts in contract 2 the hand needs the suit-4 jack to go ahead.
		if ( trumpCount1 == trumpCount 
				&& main.engine.getContract1() == 2 
				&& !existCard(hand,4,11) ) return null;
		
		int count1 = getTrumpJackCount(hand);
		// Jack order used here, from suit 4 down to suit 3.
		int[] trumpsuit = { 4,1,2,3 };
		
		// lead jacks
		if ( count1 >= 2 ) {
			int count2 = 0;
			for ( int suit = 0; suit < 4; suit++ ) {
				int i = 0;
				while ( i < hand.length ) {
					if ( hand[i] == null ) {
						i++;
						continue;
					}
					if ( hand[i].getSuit() != trumpsuit[suit] ) {
						i++;
						continue;
					}
					if ( hand[i].getRank() != 11 ) {
						i++;
						continue;
					}
					if ( count2 == 1 ) return hand[i];
					count2++;
					break;
				}
			}
		}
		
		boolean[] enable = new boolean[hand.length];
		int count = 0;
		for ( int i = 0; i < hand.length; i++ ) {
			enable[i] = false;
			if ( hand[i] == null ) continue;
			if ( !main.engine.checkTrumpCard(hand[i]) ) continue;
			if ( hand[i].getRank() == 1 || hand[i].getRank() == 10 ) {			
				// avoid capture jacks
				if ( !checkMaxRank(hand[i]) || count1 > 0 ) continue;
			}
			enable[i] = true;
			count++;
		}
		if ( count > 0 ) return getMinCard(hand,enable);
		return null;
	}
	
	Card checkCardSolo1LeadMaxRank(Card[] hand, boolean checkOppoTrump, boolean checkOppoJack) {
		int count1 = getTrumpCount(hand);
		int trumpcount1 = getOpponentTrumpCount();
		if ( checkOppoTrump && count1 > 0) {
			// With fewer trumps than this hand, the opponents are left to draw first and this lead
			// is skipped.
			if ( trumpcount1 < count1 ) return null;
		}
		
		Card card = null;
		for ( int i = 0; i < hand.length; i++ ) {
			if ( hand[i] == null ) continue;
			// do not use trump
			if ( main.engine.checkTrumpCard(hand[i]) ) continue;
			// game rank
			if ( !checkMaxRank(hand[i]) ) continue;			
			int suit = hand[i].getSuit();
			// rest in hand
			if ( !checkHaveOpponentSuit(hand[i].getSuit(),isSoloist) ) continue;
			if ( isSoloist ) {
				if ( checkOppoTrump && trumpcount1 > 0 && trumpcount1 < count1 ) {
					if ( !checkHaveOpponentSuit(suit,isSoloist)
							|| checkCardSolo1AceCaptureTen(hand,hand[i]) ) {
						continue;
					}
				}
				if ( checkOppoJack ) {
					if ( hand[i].getRank() == 1 || hand[i].getRank() == 10 ) {
						// Index 0 flags that a player is out of trumps; an ace or ten is then held
						// back in suits that player lacks, since it could be trumped.
						if ( opponentSuit1[0] && !opponentSuit1[suit] ) continue;
						if ( opponentSuit2[0] && !opponentSuit2[suit] ) continue;
					}
				}
			} else {
				if ( checkCardSolo1AceCaptureTen(hand,hand[i]) ) continue;
			}
			if ( card == null || main.engine.compareGameRank(card,hand[i]) < 0 ) {
				card = hand[i];
			}			
		}
		return card;
	}
	
	Card checkCardSolo1LeadNoSuit(Card[] hand, boolean checkOppoTrump, boolean checkOppoJack) {
		if ( checkOppoTrump ) {
			int count1 = getTrumpCount(hand);
			int trumpcount1 = getOpponentTrumpCount();
			if ( count1 > 0 && trumpcount1 < count1 ) return null;
		}
			
		boolean[] enable = new boolean[hand.length];
		int count = 0;
		for ( int i = 0; i < hand.length; i++ ) {
			enable[i] = false;
			if ( hand[i] == null ) continue;
			if ( checkOppoJack ) {
				// Aces and tens are kept back from these leads when jack risk is checked.
				if ( hand[i].getRank() == 1 || hand[i].getRank() == 10 ) continue;
			}
			if ( main.engine.checkTrumpCard(hand[i]) ) continue;
			// Only suits the opponents no longer hold are led here.
			if ( checkHaveOpponentSuit(hand[i].getSuit(),isSoloist ) ) continue;
			enable[i] = true;
			count++;
		}
		if ( count > 0 ) return getMinCard(hand,enable);
		
		return null;
	}
}
