package com.game.good.skat;

// The Skat player's reasoning about bids, null and grand contracts, and which cards
// to set aside from the skat.
public class BrainLv1 implements Brain {
	
	Main main;
	
	int direction;
	
	int bidType = -1;
	int bidTypeSkat = -1;
	
	boolean isSoloist;
	
	int contract1, contract2, trumpSuit;
	int bidContract2;
	
	int checkBidGrandSideStrong(Card[] scatIntuitHand, int length) {
		int grandSideCount = 0;
		for (int i = 1; i <= 4; i++) {
			int suitCount = getSuitCount(scatIntuitHand, i, true);
			// A side suit counts as strong if it is long enough and holds ace and ten, or ace with
			// king and queen, or ten with king and queen and at least four cards, or at least five
			// cards.
			if (suitCount >= length &&
					(existCard(scatIntuitHand, i, 1) && existCard(scatIntuitHand, i, 10) ||
					 existCard(scatIntuitHand, i, 1) && existCard(scatIntuitHand, i, 13) && existCard(scatIntuitHand, i, 12) ||
					 existCard(scatIntuitHand, i, 10) && existCard(scatIntuitHand, i, 13) && existCard(scatIntuitHand, i, 12) && suitCount >= 4 ||
					 suitCount >= 5))
				grandSideCount++;
		}
		return grandSideCount;
	}
	
	
	int checkBidGrandSideWeak(Card[] scatIntuitHand) {
		int grandSideWeak = 0;
		// Only low cards (7, 8, 9) that are not already sure winners are counted as weak.
		for (int i = 0; i < scatIntuitHand.length; i++)
			if (!checkWinCard(scatIntuitHand, scatIntuitHand[i])) {
				int rank = scatIntuitHand[i].getRank();
				if (rank == 7 || rank == 8 || rank == 9)
					grandSideWeak++;
			}
		return grandSideWeak;
	}
	
	
	int getTrumpPointTotal(Card[] scatIntuitHand, int trumpSuit) {
		int trumpPointTotal = 0;
		for (int i = 0; i < scatIntuitHand.length; i++)
			if (scatIntuitHand[i].getSuit() == trumpSuit && scatIntuitHand[i].getRank() != 11)
				trumpPointTotal += getCardValue(scatIntuitHand[i], trumpSuit);
		return trumpPointTotal;
	}
	
	
	int getCardValue(Card card, int trumpSuit) {
		// Jacks score by suit, with suit 4 the highest, and this ranks them above any plain trump
		// value.
		if (card.getRank() == 11) {
			int suit = card.getSuit();
			if (suit == 1)
				return 27;
			if (suit == 2)
				return 24;
			if (suit == 3)
				return 21;
			if (suit == 4)
				return 30;
		}
		else if (card.getSuit() == trumpSuit) {
			int rank = card.getRank();
			if (rank == 1)
				return 20;
			if (rank == 12 || rank == 13)
				return 10;
			if (rank == 7 || rank == 8 || rank == 9)
				return 5;
			if (rank == 10)
				return 15;
		}
		else {
			int rank = card.getRank();
			if (rank == 1)
				return 11;
			if (rank == 10)
				return 10;
			if (rank == 12)
				return 3;
			if (rank == 13)
				return 4;
		}
		return 0;
	}
	
	
	int getBidNull(Card[] scatIntuitHand, boolean withSkat) {

		if (!withSkat) {
			boolean isHand = checkBidNullHand(scatIntuitHand);
			if (!isHand) {
				int lostCount1 = checkBidNullSingleTotal(scatIntuitHand, null, false);
				int lostCount2 = checkBidNullDoubleTotal(scatIntuitHand, null);
				// Without the skat, null is bid only when at most one of the two loss counts
				// exceeds one.
				if (lostCount1 > 1 && lostCount2 > 1)
					return 0;
			}
			else if (checkBidNullOuvert(scatIntuitHand))
				bidContract2 = 3;
			// The first argument is true only when the hand does not pass checkBidNullHand, so a
			// clean hand gets the value with no skat pickup.
			return main.engine.getBaseValueNull(!isHand, bidContract2);
		}

		//with skat
		if (getCardSkatChangeNullMinValue(scatIntuitHand) != 0)
			return 0;
		
		if (checkBidNullOuvert(scatIntuitHand))
			bidContract2 = 3;
		return main.engine.getBaseValueNull(true, bidContract2);
	}
	
	
	boolean checkBidNullHand(Card[] scatIntuitHand) {
		int confirmLost1 = checkBidNullSingleTotal(scatIntuitHand, null, false);
		int confirmLost2 = checkBidNullDoubleTotal(scatIntuitHand, null);

		return (confirmLost1 == 0 && confirmLost2 == 0);
	}


	boolean checkBidNullOuvert(Card[] scatIntuitHand) {
    	// Only the forehand player runs the ouvert single test; every other seat always gets
    	// ouvert.
    	if (direction != main.engine.getForehand())
			return true;
		return (checkBidNullSingleTotal(scatIntuitHand, null, true) == 0);
    }


    int checkBidNullSingleTotal(Card[] scatIntuitHand, Card[] handOther, boolean isOuvert) {
    	int lost = 0;
		for (int i = 1; i <= 4; i++) {
			lost += checkBidNullSingle(scatIntuitHand, handOther, i, isOuvert);
		}
		return lost;
    }


	int checkBidNullSingle(Card[] scatIntuitHand, Card[] handOther, int cardSuit, boolean isOuvert) {

    	// Index 0..7 is the null rank order from getBidNullRankIndex. bidNullCheck marks own cards
    	// of the suit and bidNullCheckMP marks cards the other players can still hold, so every
    	// index is in at most one of the two.
    	boolean[] bidNullCheck = new boolean[8];
    	boolean[] bidNullCheckMP = new boolean[8];
        int handLength = setBidNullCheck(bidNullCheck, bidNullCheckMP, scatIntuitHand, handOther, cardSuit);

        if (handLength == 0)
        	return 0;

		int lostCount = 0;
		
		// Ouvert pairs our lowest card against their highest first. If they have nothing left, or
		// our lowest already beats their highest, every card of the suit counts as lost.
		if (isOuvert) {
			int indexDiscardHand = getBidNullIndexMin(bidNullCheck);
			if (indexDiscardHand == -1)
				return lostCount;
			int indexDiscardMP = getBidNullIndexMax(bidNullCheckMP);
			if (indexDiscardMP == -1) {
				lostCount = handLength;
				return lostCount;
			}
			if (indexDiscardHand > indexDiscardMP) {
				lostCount = handLength;
				return lostCount;
			}
			bidNullCheck[indexDiscardHand] = false;
			bidNullCheckMP[indexDiscardMP] = false;
			handLength--;
		}
		
		// Each round pairs our lowest card with the lowest outstanding card. When our lowest is
		// higher than theirs, each of the i cards still held is counted as lost. Example: we hold
		// index 2 and 5, they hold 0,1,3,4,6,7: index 2 pairs with 0, then index 5 pairs with 1,
		// so 2 lost.
		for (int i = handLength; i > 0; i--) {
			int indexDiscardHand = getBidNullIndexMin(bidNullCheck);
			if (indexDiscardHand == -1)
				break;
			int indexDiscardMP = getBidNullIndexMin(bidNullCheckMP);
			if (indexDiscardMP == -1)
				break;
			if (indexDiscardHand > indexDiscardMP) {
				lostCount = i;
				break;
			}
			bidNullCheck[indexDiscardHand] = false;
			bidNullCheckMP[indexDiscardMP] = false;
		}
		return lostCount;
    }


	int checkBidNullDoubleTotal(Card[] scatIntuitHand, Card[] handOther) {
		int confirmLost2 = 0;
		for (int i = 1; i <= 4; i++) {
			confirmLost2 += checkBidNullDouble(scatIntuitHand, handOther, i);
		}
		return confirmLost2;
	}


	int checkBidNullDouble(Card[] scatIntuitHand, Card[] handOther, int cardSuit) {

    	boolean[] bidNullCheck = new boolean[8];
    	boolean[] bidNullCheckMP = new boolean[8];
        int handLength = setBidNullCheck(bidNullCheck, bidNullCheckMP, scatIntuitHand, handOther, cardSuit);
        
        if (handLength == 0)
			return 0;
        
		int lostCount = 0;

		// A two-opponent variant: our lowest is discarded against their lowest, and when they hold
		// more than one card their highest is also removed. A loss is only counted when our card
		// beats both of their two lowest.
		for (int i = handLength; i > 0; i--) {
			int indexDiscardHand = getBidNullIndexMin(bidNullCheck);
			if (indexDiscardHand == -1)
				break;
			bidNullCheck[indexDiscardHand] = false;
			int indexDiscardMP = getBidNullIndexMin(bidNullCheckMP);
			if (indexDiscardMP == -1)
				break;
			bidNullCheckMP[indexDiscardMP] = false;
			if (getBidNullCheckCount(bidNullCheckMP) > 1) {
				int indexDiscardMPSecond = getBidNullIndexMin(bidNullCheckMP);
				int indexDiscardMPFirst = getBidNullIndexMax(bidNullCheckMP);
				if (indexDiscardMPFirst != -1)
					bidNullCheckMP[indexDiscardMPFirst] = false;
				if (indexDiscardHand > indexDiscardMP && indexDiscardHand > indexDiscardMPSecond) {
					lostCount = i;
					break;
				}
			}
			else if (indexDiscardHand > indexDiscardMP) {
				lostCount = i;
				break;
			}
		}

		return lostCount;
	}


	/**
	 * Resets both arrays and returns how many cards of cardSuit the hand holds. Null slots in the
	 * hand are skipped, but handOther must have no nulls.
	 */
	int setBidNullCheck(boolean[] bidNullCheck, boolean[] bidNullCheckMP, Card[] scatIntuitHand, Card[] handOther, int cardSuit) {
        for (int i = 0; i < bidNullCheck.length; i++) {
        	bidNullCheck[i] = false;
    		bidNullCheckMP[i] = true;
        }
        
        int length = 0;
        
        for (int i = 0; i < scatIntuitHand.length; i++) {
        	if (scatIntuitHand[i] == null)
        		continue;
            if (scatIntuitHand[i].getSuit() == cardSuit) {
            	int rank = getBidNullRankIndex(scatIntuitHand[i].getRank());
            	bidNullCheck[rank] = true;
            	bidNullCheckMP[rank] = false;
            	length++;
            }
        }
        
        if (handOther != null)
	        for (int i = 0; i < handOther.length; i++) {
	            if (handOther[i].getSuit() == cardSuit) {
	            	bidNullCheckMP[getBidNullRankIndex(handOther[i].getRank())] = false;
	            }
	        }
        
        return length;
    }
	
	
	int getBidNullIndexMin(boolean[] bidNullCheckHand) {
		for (int i = 0; i < bidNullCheckHand.length; i++)
			if (bidNullCheckHand[i])
				return i;
		return -1;
	}
	
	
	int getBidNullIndexMax(boolean[] bidNullCheckHand) {
		for (int i = bidNullCheckHand.length-1; i >= 0; i--)
			if (bidNullCheckHand[i])
				return i;
		return -1;
	}


	int getBidNullCheckCount(boolean[] bidNullCheck) {
		int handLength = 0;
		for (int i = 0; i < bidNullCheck.length; i++)
			if (bidNullCheck[i])
				handLength++;
		return handLength;
	}


	int getWinSequenceTotal(Card[] scatIntuitHand, int trumpSuit) {
		int cardSequenceTotal = 0;
		for (int i = 1; i <= 4; i++) {
			if (trumpSuit != i) {
				int cardSequenceSuit = getWinSequence(scatIntuitHand, i);
				// Three or more top cards in a row in a side suit are treated as if the whole suit
				// would win.
				if (cardSequenceSuit >= 3)//three top cards or more -> count the whole suit
					cardSequenceSuit = getSuitCount(scatIntuitHand, i, true);
				cardSequenceTotal += cardSequenceSuit;
			}
		}
		return cardSequenceTotal;
	}


	/**
	 * Counts unbroken top cards from the ace down in play order; a missing ace gives 0.
	 */
	int getWinSequence(Card[] scatIntuitHand, int suit) {
		int cardSequenceSuit = 0;
		int[] RANK_PLAY_ORDER = {1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < RANK_PLAY_ORDER.length; i++) {
			if (existCard(scatIntuitHand, suit, RANK_PLAY_ORDER[i]))
				cardSequenceSuit++;
			else
				break;
		}
		return cardSequenceSuit;
	}


	int getWinSequenceTrump(Card[] scatIntuitHand, int trumpSuit) {
		int cardSequenceSuit = 0;
		int[] SUIT_PLAY_ORDER = {4, 1, 2, 3};
		for (int i = 0; i < SUIT_PLAY_ORDER.length; i++) {
			if (existCard(scatIntuitHand, SUIT_PLAY_ORDER[i], 11))
				cardSequenceSuit++;
			else
				break;
		}
		// The trump suit's top sequence counts only when all four jacks are held.
		if (cardSequenceSuit == 4)
			cardSequenceSuit += getWinSequence(scatIntuitHand, trumpSuit);
		return cardSequenceSuit;
	}


	/**
	 * True when the card and every higher card of its suit are in the hand, so it can't be beaten
	 * by a card of that suit.
	 */
	boolean checkWinCard(Card[] scatIntuitHand, Card card) {
		int cardSuit = card.getSuit();
		int[] RANK_PLAY_ORDER = {1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < RANK_PLAY_ORDER.length; i++) {
			if (!existCard(scatIntuitHand, cardSuit, RANK_PLAY_ORDER[i]))
				return false;
			if (card.getRank() == RANK_PLAY_ORDER[i])
				return true;
		}
		return false;
	}


	int getRankCount(Card[] scatIntuitHand, int cardRank) {
		int rankCount = 0;
		for (int i = 0; i < scatIntuitHand.length; i++) {
			if (scatIntuitHand[i] == null)
				continue;
			if (scatIntuitHand[i].getRank() == cardRank)
				rankCount++;
		}
		return rankCount;
	}
	
	
	int getMinTop(Card[] scatIntuitHand, int suitCount, int cardSuit, boolean grandMiddleGame) {
		int dropCount = getTop(scatIntuitHand, 1, cardSuit, false);
		// With the top jack held the count is kept as is. Without it the missing-run count is
		// used, and outside a grand middle game the smaller held-run count may replace it.
		if (dropCount < 0) {
			dropCount = -dropCount;
			if (!grandMiddleGame) {
				int dropCountMin = getTop(scatIntuitHand, 1, cardSuit, true);
				if (dropCountMin < dropCount)
					dropCount = dropCountMin;
			}
		}
		return dropCount;
	}
	
	
	
	// Negative when the hand lacks the top jack.
	int getTop(Card[] scatIntuitHand, int playerParty, int cardSuit, boolean up) {
		boolean withTop = true;
		if (!up)
			withTop = existCard(scatIntuitHand, 4, 11);
		int topValue = getTopValue(scatIntuitHand, playerParty, cardSuit, withTop);
		return !withTop ? -topValue : topValue;
	}
	
	
	int getTopValue(Card[] scatIntuitHand, int playerParty, int cardSuit, boolean up) {
		int dropCount = 1;
		
		int[] SUIT_PLAY_ORDER = {1, 2, 3};
		for (int i = 0; i < SUIT_PLAY_ORDER.length; i++) {
			if (existCard(scatIntuitHand, SUIT_PLAY_ORDER[i], 11) == up)
				dropCount++;
			else
				return dropCount;
		}
		
		// Party 2 only counts jacks; other parties extend the run into cardSuit in play order.
		if (playerParty == 2)
			return dropCount;
		
		int[] RANK_PLAY_ORDER = {1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < RANK_PLAY_ORDER.length; i++) {
			if (existCard(scatIntuitHand, cardSuit, RANK_PLAY_ORDER[i]) == up)
				dropCount++;
			else
				return dropCount;
		}
		return dropCount;
	}

	
	@Override
	public int getBid() {
		int bid = main.engine.getBid();
		return main.engine.getNextBid(bid);
	}
	
	@Override
	public int getBidType() {
		return bidType;
	}
	
	
	@Override
	public int getBidTypeSkat() {
		return bidTypeSkat;
	}
	

	@Override
	public boolean checkSkat() {
		Card[] skatIntuitHand = main.engine.getHand(direction);
		// Reaching this point means this player won the bidding.
		isSoloist = true;
		
		// Return false means play hand and skip the skat. A declared modifier in contract2 also
		// forces hand play.
		switch (contract1) {
		case 1:
			if (contract2 != 0)
				return false;
			if (checkBidSuitHand(skatIntuitHand, trumpSuit))
				return false;
			break;

		case 2:
			if (contract2 != 0)
				return false;
			if (checkBidGrandHand(skatIntuitHand))
				return false;
			break;

		case 3:
			int highestBid = main.engine.getBid();
			// Null hand is only taken when the current bid is within the base null value.
			if (highestBid > main.engine.getBaseValueNull(true, 0))
				return false;
			if (checkBidNullHand(skatIntuitHand))
				return false;
			break;
		}
		return true;
	}


	@Override
	public int[] getSkat() {
		Card[] skatIntuitHand = main.engine.getHand(direction);
		Card[] skat = main.engine.getSkatCard();

		// The combined array holds 12 cards; the two cards chosen from it are the discards.
		Card[] skatIntuitHandAll = appendSkatToHand(skatIntuitHand, skat);
		discardList(skat);
		int cardSkatChangeNullMinValue;

		switch (contract1) {
			case 1:
			case 2:
				int cardContract1Tmp = contract1;
				int cardContract2Tmp = contract2;
				int cardTrumpSuitTmp = trumpSuit;
				int highestBid = main.engine.getBid();
				int change = setBidValueSkat(skatIntuitHandAll, highestBid);
				// When setBidValueSkat finds no better contract, the contract chosen before the
				// pickup is restored.
				if (change == 0) {
					contract1 = cardContract1Tmp;
					contract2 = cardContract2Tmp;
					trumpSuit = cardTrumpSuitTmp;
				}
				break;

			case 3:
				cardSkatChangeNullMinValue = getCardSkatChangeNullMinValue(skatIntuitHand);
				// Null is only reconsidered for a suit or grand when the hand without the skat
				// would lose at least two cards at null.
				if (cardSkatChangeNullMinValue >= 2) {
					int cardContract1Tmp2 = contract1;
					int cardContract2Tmp2 = contract2;
					int cardTrumpSuitTmp2 = trumpSuit;
					int change2 = setBidValueSkat(skatIntuitHandAll, main.engine.getBid());
					if (change2 == 0) {
						contract1 = cardContract1Tmp2;
						contract2 = cardContract2Tmp2;
						trumpSuit = cardTrumpSuitTmp2;
					}
				}
				break;
		}

		switch (contract1) {
			case 1:
			case 2:
				return getCardSkatChangeKey(skatIntuitHandAll, contract1, trumpSuit);

			case 3:
				// Outside the forehand, null is raised to ouvert when the 12 cards give a discard
				// with no lost card.
				if (main.engine.getForehand() != direction)
					if (getCardSkatChangeNullMinValue(skatIntuitHandAll) == 0)
						contract2 = 3;
			
				return getCardSkatChangeNullKey(skatIntuitHandAll);
		}
		return null;
	}
	
	
	Card[] appendSkatToHand(Card[] skatIntuitHand, Card[] skat) {
		int length = skatIntuitHand.length + skat.length;
		int index = 0;
		Card[] skatIntuitHandAll = new Card[length];
		for (int i = 0; i < skatIntuitHand.length; i++) {
			skatIntuitHandAll[index++] = skatIntuitHand[i];
		}
		for (int i = 0; i < skat.length; i++) {
			skatIntuitHandAll[index++] = skat[i];
		}
		return skatIntuitHandAll;
	}
	
	
	Card[] getChangeHandWithSkat(Card[] handAndSkat, int contract1, int trumpSuit) {
		int[] keyChange = null;
		
		switch (contract1) {
		case 1:
		case 2:
			keyChange = getCardSkatChangeKey(handAndSkat, contract1, trumpSuit);
			break;

		case 3:
			keyChange = getCardSkatChangeNullKey(handAndSkat);
		}
		
		// Assumes keyChange removes exactly two cards from a 12-card input, so 10 remain; a key
		// match on more cards would leave null slots.
		Card[] newHand = new Card[10];
		int index = 0;
		for (int i = 0; i < handAndSkat.length; i++) {
			boolean add = true;
			// keyChange is null when contract1 is not 1, 2 or 3, and this loop would then throw.
			for (int j = 0; j < keyChange.length; j++) {
				if (handAndSkat[i].getKey() == keyChange[j]) {
					add = false;
					break;
				}
			}
			if (add)
				newHand[index++] = handAndSkat[i];
		}
		return newHand;
	}
	
	
	int[] getCardSkatChangeKey(Card[] skatIntuitHandAll, int cardContract1, int cardTrumpSuit) {

		int[] cardsSkatChange = null;
		
		if (cardContract1 == 1) {
			cardsSkatChange = getCardSkatChangeKeySuit(skatIntuitHandAll, cardTrumpSuit);
		}
		else if (cardContract1 == 2) {
			cardsSkatChange = getCardSkatChangeKeyGrand(skatIntuitHandAll);
		}
		
		// Falls back to picking the two discards one at a time by heuristic when no pair keeps the
		// lost count under 3.
		if (cardsSkatChange != null)
			return cardsSkatChange;
		
		Card[] handTmp = new Card[skatIntuitHandAll.length];
		for (int j = 0; j < skatIntuitHandAll.length; j++) {
			handTmp[j] = skatIntuitHandAll[j];
		}
		int length = 2;
		cardsSkatChange = new int[length];

		for (int i = 0; i < length; i++) {
			int indexCard0 = getCardSkatChange(handTmp, cardContract1, cardTrumpSuit, i);
			cardsSkatChange[i] = handTmp[indexCard0].getKey();
			// Nulling the chosen slot keeps the second pick from taking the same card.
			handTmp[indexCard0] = null;
		}
		return cardsSkatChange;
	}


	int[] getCardSkatChangeKeySuit(Card[] scatIntuitHand, int cardTrumpSuit) {
		Card card1 = null, card2 = null;
		int minLost2 = 0, minPoint = 0;
		
		// Tries every ordered pair of non-jack, non-trump cards. A pair is a candidate only if the
		// rest loses fewer than 3, and compareCardSkatChangeKeySuit decides which candidate wins.
		for (int i = 0; i < scatIntuitHand.length; i++) {
			if (scatIntuitHand[i].getRank() == 11)
				continue;	
			if (scatIntuitHand[i].getSuit() == cardTrumpSuit)
				continue;
			
			for (int j = 0; j < scatIntuitHand.length; j++) {
				if (i == j)
					continue;
				if (scatIntuitHand[j].getRank() == 11)
					continue;
				if (scatIntuitHand[j].getSuit() == cardTrumpSuit)
					continue;

				Card[] handTmp = getCardSkatChangeHand(scatIntuitHand, i, j);
				int lost2 = checkBidSuitContract2LostPoint(handTmp, cardTrumpSuit, true);
				if (lost2 < 3) {
					int point = main.engine.getCardPoint(scatIntuitHand[i]) + main.engine.getCardPoint(scatIntuitHand[j]);
					if (card1 == null || compareCardSkatChangeKeySuit(lost2, point, minLost2, minPoint) > 0) {
						card1 = scatIntuitHand[i];
						card2 = scatIntuitHand[j];
						minLost2 = lost2;
						minPoint = point;
					}
				}
			}
		}
		
		if (card1 == null)
			return null;
		
		return new int[] {card1.getKey(), card2.getKey()};
	}


	int[] getCardSkatChangeKeyGrand(Card[] scatIntuitHand) {
		Card card1 = null, card2 = null;
		int minLost2 = 0, minPoint = 0;
		
		// Same search as the suit version but for grand, where only jacks are trump.
		for (int i = 0; i < scatIntuitHand.length; i++) {
			if (scatIntuitHand[i].getRank() == 11)
				continue;	
			
			for (int j = 0; j < scatIntuitHand.length; j++) {
				if (i == j)
					continue;
				if (scatIntuitHand[j].getRank() == 11)
					continue;
				
				Card[] handTmp = getCardSkatChangeHand(scatIntuitHand, i, j);
				int lost2 = checkBidGrandContract2LostPoint(handTmp, true);
				if (lost2 < 3) {
					int point = main.engine.getCardPoint(scatIntuitHand[i]) + main.engine.getCardPoint(scatIntuitHand[j]);
					if (card1 == null || compareCardSkatChangeKeySuit(lost2, point, minLost2, minPoint) > 0) {
						card1 = scatIntuitHand[i];
						card2 = scatIntuitHand[j];
						minLost2 = lost2;
						minPoint = point;
					}
				}
			}
		}
		
		if (card1 == null)
			return null;
		
		return new int[] {card1.getKey(), card2.getKey()};	
	}
	
	
	int getCardSkatChange(Card[] scatIntuitHand, int cardContract1, int cardTrumpSuit, int changeIndex) {

		// Returns -1 for null or unknown contracts, which the caller would use as an index.
		if (cardContract1 != 1 && cardContract1 != 2)
			return -1;
		
		int indexCard = getSkatChangeSingleSuitCount(scatIntuitHand, cardContract1, cardTrumpSuit);
		// Pair-based discards are tried when no single-card suit is found, or for the first of two
		// picks when there is one.
		if (indexCard == 0 || indexCard == 1 && changeIndex == 0) {
			indexCard = getSkatChangeTwoTen(scatIntuitHand, cardContract1, cardTrumpSuit);
			if (indexCard != -1)
				return indexCard;
			indexCard = getSkatChangeTwoPointCard(scatIntuitHand, cardContract1, cardTrumpSuit);
			if (indexCard != -1)
				return indexCard;
		}
		
		indexCard = getSkatChangeSingleTen(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;
		
		indexCard = getSkatChangeSinglePointCard(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;
		
		indexCard = getSkatChangeSingleCard(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;
		
		indexCard = getSkatChangeTwoCard(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;

		indexCard = getSkatChangeTenKingQueenCard(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;
		
		indexCard = getSkatChangeLoseCard(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;

		indexCard = getSkatChangeNonTrumpMin(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;
		
		return getSkatChangeMinCard(scatIntuitHand);
	}
	
}
