package com.game.good.skat;

public class BrainLv2D implements Brain {
	
	Main main;
	int bidType = -1;
	int bidTypeSkat = -1;
	int contract1, contract2;
	int bidContract2;
	int direction; // aktuelle direction
	int trumpSuit; // falls bid oder grand
	boolean isSoloist;
	
	/**
	 * Point value plus tie-breaker used for ordering. Jacks lie above 21, so they outrank every
	 * trump-suit card, whose maximum is 20. A rank 11 card with a suit outside 1..4 falls through
	 * to 0.
	 */
	int getCardValue(Card card, int trump) {
		if (card.getRank() == 11) {
			// jacks
			int suit = card.getSuit();
			if (suit == 1) {
				return 21 + 6;
			}
			if (suit == 2) {
				return 21 + 3;
			}
			if (suit == 3) {
				return 21 + 0;
			}
			if (suit == 4) {
				return 21 + 9;
			}
		} else {
			if (card.getSuit() == trump) {
				int rank = card.getRank();
				if (rank == 1) {
					return 20;
				}
				if (rank == 10) {
					return 10 + 5;
				}
				if (rank == 13 || rank == 12) {
					return 10 + 0;
				}
				if (rank == 9 || rank == 8 || rank == 7) {
					return 0 + 5;
				}

				return 0;
			} else {
				int rank = card.getRank();
				if (rank == 1) {
					return 10 + 1;
				}
				if (rank == 10) {
					return 10 + 0;
				}
				if (rank == 13) {
					return 0 + 4;
				}
				if (rank == 12) {
					return 0 + 3;
				}

				return 0;
			}
		}
		return 0;
	}

	/**
	 * Returns 0 when null is not worth bidding, otherwise the engine base value. bidContract2 = 3
	 * marks ouvert.
	 */
	int getBidNull(Card[] hand, boolean ouvert) {
		boolean withSkat = true;
		if (ouvert) {
			if (getCardSkatChangeNullMinValue(hand) != 0) {
				return 0;
			}
			if (checkBidNullOuvert(hand)) {
				bidContract2 = 3;
			}
		} else {
			withSkat = !checkBidNullHand(hand);
			if (withSkat) {
				int error1 = checkBidNullSingleTotal(hand, null, false);
				int error2 = checkBidNullDoubleTotal(hand, null);
				// A null bid with the skat is given up only if both checks report more than one
				// error.
				if (error1 > 1 && error2 > 1) {
					return 0;
				}
			} else {
				// hand
				// ist die hand gut genug fuer ouvert
				if (checkBidNullOuvert(hand)) {
					bidContract2 = 3;
				}
			}
		}
		return main.engine.getBaseValueNull(withSkat, bidContract2);
	}

	/**
	 * A null hand counts as playable without the skat only if both the single and the double
	 * pairing checks report zero errors.
	 */
	boolean checkBidNullHand(Card[] hand) {
		int error = checkBidNullSingleTotal(hand, null, false);
		int error2 = checkBidNullDoubleTotal(hand, null);
		return (error == 0 && error2 == 0);
	}

	/**
	 * Always true when this player is not forehand; forehand additionally needs the ouvert variant
	 * of the single check to be error-free.
	 */
	boolean checkBidNullOuvert(Card[] hand) {
		if (direction != main.engine.getForehand()) {
			return true;
		}
		return checkBidNullSingleTotal(hand, null, true) == 0;
	}

	/**
	 * Sums per-suit error counts over suits 1..4; 0 means no suit had an own card left uncovered
	 * by the opposing cards.
	 */
	int checkBidNullSingleTotal(Card[] hand, Card[] handSkat, boolean ouvert) {
		int total = 0;

		for (int suit = 1; suit <= 4; suit++) {
			total += checkBidNullSingle(hand, handSkat, suit, ouvert);
		}
		return total;
	}

	int checkBidNullSingle(Card[] hand, Card[] handSkat, int suit, boolean ouvert) {
		boolean[] bidNullOwn = new boolean[8];
		boolean[] bidNullRest = new boolean[8];
		int error = 0;
		int count = setBidNullCheck(bidNullOwn, bidNullRest, hand, handSkat, suit);
		// No own card in this suit cannot produce an error.
		if (count == 0) {
			return 0;
		}

		if (ouvert) {
			// remove pair: own lowest against the highest remaining card
			int index = getBidNullIndexMin(bidNullOwn);
			if (index == -1) {
				return 0;
			}
			int index2 = getBidNullIndexMax(bidNullRest);
			if (index2 == -1) {
				return count;
			}
			// Own lowest card is above every remaining card of the suit, so no opposing card can
			// undercut it; the whole suit counts as errors.
			if (index > index2) {
				return count;
			} else {
				bidNullOwn[index] = false;
				bidNullRest[index2] = false;
				count--;
			}
		}

		while (count > 0) {
			int index = getBidNullIndexMin(bidNullOwn);
			if (index == -1) {
				break;
			}
			int index2 = getBidNullIndexMin(bidNullRest);
			if (index2 == -1) {
				break;
			}
			// Own lowest card cannot be covered by the lowest remaining opposing card; all cards
			// of the suit still unpaired count as errors.
			if (index > index2) {
				error = count;
				break;
			} else {
				bidNullOwn[index] = false;
				bidNullRest[index2] = false;
			}
			count--;
		}
		return error;
	}

	int checkBidNullDoubleTotal(Card[] hand, Card[] handSkat) {
		int total = 0;

		for (int suit = 1; suit <= 4; suit++) {
			total += checkBidNullDouble(hand, handSkat, suit);
		}
		return total;
	}

	int checkBidNullDouble(Card[] hand, Card[] handSkat, int suit) {
		boolean[] bidNullOwn = new boolean[8];
		boolean[] bidNullRest = new boolean[8];
		int error = 0;
		int count = setBidNullCheck(bidNullOwn, bidNullRest, hand, handSkat, suit);
		if (count == 0) {
			return 0;
		}

		while (count > 0) {

			int index = getBidNullIndexMin(bidNullOwn);
			if (index == -1) {
				break;
			}
			bidNullOwn[index] = false;

			int index2 = getBidNullIndexMin(bidNullRest);
			if (index2 == -1) {
				break;
			}

			bidNullRest[index2] = false;

			// With at most one opposing card left there is nothing to discard, so only the direct
			// pairing decides the error.
			if (getBidNullCheckCount(bidNullRest) <= 1) {
				if (index > index2) {
					error = count;
					break;
				}
			} else {
				// the highest remaining card is dropped, the next lowest may still be undercut
				int index3 = getBidNullIndexMin(bidNullRest);

				int indexMax = getBidNullIndexMax(bidNullRest);
				if (indexMax != -1) {
					bidNullRest[indexMax] = false;
				}
				
				// Error only when our card beats both the paired lowest card and the next lowest,
				// after the highest remaining card was removed from the rest.
				if (index > index2 && index > index3) {
					error = count;
					break;
				}

			}
			count--;
		}
		return error;
	}

	/**
	 * Index space is getBidNullRankIndex, at most 8 slots. Own marks our cards; Rest starts all
	 * true and loses our cards and any skat cards. Returns how many own cards are in the suit.
	 * handSkat entries must be non-null, unlike hand entries.
	 */
	int setBidNullCheck(boolean[] bidNullOwn, boolean[] bidNullRest, Card[] hand, Card[] handSkat, int suit) {
		for (int i = 0; i < bidNullOwn.length; i++) {
			bidNullOwn[i] = false;
			bidNullRest[i] = true;
		}

		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			Card cardCheck = hand[i];
			if (cardCheck == null) {
				continue;
			}
			if (cardCheck.getSuit() != suit) {
				continue;
			}
			int index = getBidNullRankIndex(hand[i].getRank());
			bidNullOwn[index] = true;
			bidNullRest[index] = false;
			count++;
		}

		if (handSkat != null) {
			for (int i = 0; i < handSkat.length; i++) {
				if (handSkat[i].getSuit() != suit) {
					continue;
				}
				int index = getBidNullRankIndex(handSkat[i].getRank());
				bidNullRest[index] = false;
			}
		}
		return count;
	}

	int getBidNullIndexMin(boolean[] bid) {
		for (int i = 0; i < bid.length; i++) {
			if (bid[i]) {
				return i;
			}
		}
		return -1;
	}

	int getBidNullIndexMax(boolean[] bid) {
		for (int i = bid.length - 1; i >= 0; i--) {
			if (bid[i]) {
				return i;
			}
		}
		return -1;
	}

	int getBidNullCheckCount(boolean[] bid) {
		int count = 0;
		for (int i = 0; i < bid.length; i++) {
			if (bid[i]) {
				count++;
			}
		}
		return count;
	}

	int getWinSequenceTotal(Card[] hand, int suitAvoid) {
		int count = 0;
		for (int suit = 1; suit <= 4; suit++) {
			if (suitAvoid == suit) {
				continue;
			}
			int sequence = getWinSequence(hand, suit);
			// A run of three or more top cards counts the whole suit as winners, not just the run.
			if (sequence >= 3) {
				sequence = getSuitCount(hand, suit, true);
			}
			count += sequence;
		}
		return count;
	}

	/**
	 * Rank order is 1, 10, 13, 12, 9, 8, 7 from highest to lowest; counts the held cards from the
	 * top until the first gap. Holding 1, 10 and 12 gives 2.
	 */
	int getWinSequence(Card[] hand, int suit) {
		int[] rank = new int[] { 1, 10, 13, 12, 9, 8, 7 };
		int count = 0;
		for (int i = 0; i < rank.length; i++) {
			if (!existCard(hand, suit, rank[i])) {
				break;
			}
			count++;
		}
		return count;
	}

	int getWinSequenceTrump(Card[] hand, int suit) {
		// Jack order is suit 4, 1, 2, 3; the suit's own cards are added only after all four jacks
		// are held.
		int[] savedSuit = new int[] { 4, 1, 2, 3 };
		int count = 0;
		for (int i = 0; i < savedSuit.length; i++) {
			if (!existCard(hand, savedSuit[i], 11)) {
				break;
			}
			count++;
		}
		if (count == 4) {
			count += getWinSequence(hand, suit);
		}

		return count;
	}

	/**
	 * A card is a sure winner when it and every higher rank of its suit are in hand.
	 */
	boolean checkWinCard(Card[] hand, Card card) {
		int[] rank = new int[] { 1, 10, 13, 12, 9, 8, 7 };
		for (int i = 0; i < rank.length; i++) {

			if (!existCard(hand, card.getSuit(), rank[i])) {
				break;
			}

			if (card.getRank() == rank[i]) {
				return true;
			}

		}
		return false;
	}

	int getRankCount(Card[] hand, int rank) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}

			if (hand[i].getRank() == rank) {
				count++;
			}
		}
		return count;
	}

	int getMinTop(Card[] hand, int bid, int minimumSuit, boolean won) {
		int minTop = getTop(hand, 1, minimumSuit, false);
		// A negative result from getTop means the suit-4 jack is absent; the value is made
		// positive, and unless won is set, the held-card count is used when it is smaller.
		if (minTop < 0) {
			minTop = -minTop;
			if (!won) {
				int newTop = getTop(hand, 1, minimumSuit, true);
				if (newTop < minTop) {
					minTop = newTop;
				}
			}
		}
		return minTop;
	}
	
	int getTop(Card[] hand, int trump, int minimumSuit, boolean won) {
		boolean jackBlank;
		if (won) {
			jackBlank = true;
		} else {
			jackBlank = existCard(hand, 4, 11);
		}
		int top = getTopValue(hand, trump, minimumSuit, jackBlank);
		// The sign encodes which case was counted: negative means the suit-4 jack is missing and
		// missing cards were counted, positive means held cards were counted.
		if (!jackBlank) {
			return -top;
		} else {
			return top;
		}
	}

	// counts the unbroken run of jacks, then of the ranks in minimumSuit, held (or missing) alike
	int getTopValue(Card[] hand, int trump, int minimumSuit, boolean jackBlank) {
		int count = 1;
		int[] sortedTrump = new int[] { 1, 2, 3 };
		for (int suit = 0; suit < sortedTrump.length; suit++) {
			if (existCard(hand, sortedTrump[suit], 11) == jackBlank) {
				count++;
			} else {
				return count;
			}
		}

		// With trump 2 only the jacks are counted; the side-suit run in minimumSuit is skipped.
		if (trump == 2) {
			return count;
		}

		int[] rank = new int[] { 1, 10, 13, 12, 9, 8, 7 };

		for (int i = 0; i < rank.length; i++) {
			if (existCard(hand, minimumSuit, rank[i]) == jackBlank) {
				count++;
			} else {
				break;
			}
		}

		return count;
	}

	public int getBid() {
		int bid = main.engine.getBid();
		return main.engine.getNextBid(bid);
	}

	public int getBidType() {
		return bidType;
	}

	public int getBidTypeSkat() {
		return bidTypeSkat;
	}

	/**
	 * Returns false to play hand, with no skat pickup. isSoloist is set before any branch.
	 */
	public boolean checkSkat() {
		Card[] hand = main.engine.getHand(direction);
		isSoloist = true;
		if (contract1 == 1) {
			if (contract2 != 0) {
				return false;
			}
			
			if (checkBidSuitHand(hand, trumpSuit)) {
				return false;
			}
			
		} else if (contract1 == 2) {
			if (contract2 != 0) {
				return false;
			}
			if (checkBidGrandHand(hand)) {
				return false;
			}
		} else if (contract1 == 3) {
			// Null is played hand when the bid already exceeds the base value of null with the
			// skat, since that contract could not cover it.
			if (main.engine.getBid() > main.engine.getBaseValueNull(true, 0)) {
				return false;
			}
			if (checkBidNullHand(hand)) {
				return false;
			}
		}
		return true;
	}

	public int[] getSkat() {
		Card[] hand = main.engine.getHand(direction);
		Card[] skat = main.engine.getSkatCard();
		
		// append
		Card[] handSkat = appendSkatToHand(hand, skat);
		// set contract and value
		discardList(skat);
		// Null is only re-evaluated when the null skat-change value of the original hand is at
		// least 2. A failed re-evaluation, which returns 0, restores all three contract fields.
		if (contract1 == 1 || contract1 == 2 || (contract1 == 3 && getCardSkatChangeNullMinValue(hand) >= 2)) {
			int prev = contract1;
			int prev2 = contract2;
			int prev3 = trumpSuit;
			if (setBidValueSkat(handSkat, main.engine.getBid()) == 0) {
				contract1 = prev;
				contract2 = prev2;
				trumpSuit = prev3;
			}
		}
		
		if (contract1 == 1 || contract1 == 2) {
			return getCardSkatChangeKey(handSkat, contract1, trumpSuit);
		} else if (contract1 == 3) {
			// Only a non-forehand player raises null to ouvert after the pickup, and only when the
			// skat-change value reaches zero.
			if (main.engine.getForehand() != direction) {
				if (getCardSkatChangeNullMinValue(handSkat) == 0) {
					contract2 = 3;
				}
			}
			return getCardSkatChangeNullKey(handSkat);
		}
		
		return null;
	}
	
	Card[] appendSkatToHand(Card[] hand, Card[] skat) {
		Card[] newHand = new Card[hand.length + skat.length];
		int count = 0;
		for(int i=0; i<hand.length; i++) {
			newHand[count] = hand[i];
			count++;
		}
		for(int i=0; i<skat.length; i++) {
			newHand[count] = skat[i];
			count++;
		}
		return newHand;
	}
	
	/**
	 * The result has a fixed length of 10, for a hand of 12 minus 2 discards. key must not be
	 * null, so contract1 has to be 1, 2 or 3.
	 */
	Card[] getChangeHandWithSkat(Card[] hand, int contract1, int trumpSuit) {
		int[] key;
		if (contract1 == 1 || contract1 == 2) {
			key = getCardSkatChangeKey(hand, contract1, trumpSuit);
		} else if (contract1 == 3) {
			key = getCardSkatChangeNullKey(hand);			
		} else {
			key = null;
		}
		
		Card[] key2 = new Card[10];
		int count = 0;
		
		for (int i = 0; i< hand.length; i++) {
			boolean add = true;
			for(int k=0; k<key.length; k++) {
				if (hand[i].getKey() == key[k]) {
					add = false;
					break;
				}
			}
			if (add) {
				key2[count] = hand[i];
				count++;
			}
		}
		
		return key2;
	}
	
	int[] getCardSkatChangeKey(Card[] handSkat, int contract1, int trumpSuit) {

		int[] key = null;
		if (contract1 == 1) {
			key = getCardSkatChangeKeySuit(handSkat, trumpSuit);
		} else if (contract1 == 2) {
			key = getCardSkatChangeKeyGrand(handSkat);
		}
		if (key != null) {
			return key;
		}
		
		// Works on a copy and nulls each picked card, so the second pick cannot choose the first
		// again. The later helpers skip null entries.
		Card[] copy = new Card[handSkat.length];
		for(int i=0; i<handSkat.length; i++) {
			copy[i] = handSkat[i];
		}
		key = new int[2];
		for (int i = 0; i < 2; i++) {
			int discard = getCardSkatChange(copy, contract1, trumpSuit, i);
			key[i] = copy[discard].getKey();
			copy[discard] = null;
		}
		
		return key;
	}

	/**
	 * Tries every ordered pair of non-jack, non-trump cards. Pairs whose lost-point estimate is 3
	 * or more are skipped. Returns null when no pair qualifies, and the caller then falls back to
	 * picking one card at a time.
	 */
	int[] getCardSkatChangeKeySuit(Card[] handSkat, int trumpSuit) {
		Card card1 = null;
		Card card2 = null;
		
		int loss = 0;
		int point = 0;
		
		for(int i=0; i<handSkat.length; i++) {			
			if (handSkat[i].getRank() == 11) {
				continue;
			}
			if (handSkat[i].getSuit() == trumpSuit) {
				continue;
			}
			for(int k=0; k<handSkat.length; k++) {				
				if (i == k){
					continue;
				}
				if (handSkat[k].getRank() == 11) {
					continue;
				}
				if (handSkat[k].getSuit() == trumpSuit) {
					continue;
				}
				
			Card[] handBoom = getCardSkatChangeHand(handSkat, i, k);
			int lost = checkBidSuitContract2LostPoint(handBoom, trumpSuit, true);
			if (lost >= 3) {
				continue;
			}
			
			int p = main.engine.getCardPoint(handSkat[i]) + main.engine.getCardPoint(handSkat[k]); 			
			if (card1 == null || compareCardSkatChangeKeySuit(lost, p, loss, point) > 0) {
				card1 = handSkat[i];	
				card2 = handSkat[k];
				
				loss = lost;
				point = p;
			}
				
			}
		}
		
		if (card1 == null) {
			return null;
		} 
		return new int[] {card1.getKey(), card2.getKey()};
	}
	int[] getCardSkatChangeKeyGrand(Card[] handSkat) {
		Card card1 = null;
		Card card2 = null;
		
		int loss = 0;
		int point = 0;
		
		for(int i=0; i<handSkat.length; i++) {			
			if (handSkat[i].getRank() == 11) {
				continue;
			}
			for(int k=0; k<handSkat.length; k++) {				
				if (i == k){
					continue;
				}
				if (handSkat[k].getRank() == 11) {
					continue;
				}
				
			Card[] handBoom = getCardSkatChangeHand(handSkat, i, k);
			int lost = checkBidGrandContract2LostPoint(handBoom, true);
			if (lost >= 3) {
				continue;
			}
			
			int p = main.engine.getCardPoint(handSkat[i]) + main.engine.getCardPoint(handSkat[k]); 			
			if (card1 == null || compareCardSkatChangeKeySuit(lost, p, loss, point) > 0) {
				card1 = handSkat[i];	
				card2 = handSkat[k];
				
				loss = lost;
				point = p;
			}				
			}
		}
		
		if (card1 == null) {
			return null;
		} 
		return new int[] {card1.getKey(), card2.getKey()};
	}
	
	/**
	 * Fallbacks run from most to least preferred. A ten standing alone comes first and the lowest
	 * card comes last. Returns -1 for null contracts.
	 */
	int getCardSkatChange(Card[] hand, int contract1, int trumpSuit, int count) {
		if (contract1 == 1 || contract1 == 2) {
			
			int unsafe = getSkatChangeSingleSuitCount(hand, contract1, trumpSuit);
			// Discarding a ten or point card that lies next to another card of its suit is tried
			// only when there is no unprotected singleton, or when there is exactly one and this
			// is the first of the two discards.
			if (unsafe == 0 || (unsafe == 1 && count == 0)) {
				int card = getSkatChangeTwoTen(hand, contract1, trumpSuit);
				if (card != -1) {
					return card;
				}
				card = getSkatChangeTwoPointCard(hand, contract1, trumpSuit);
				if (card != -1) {
					return card;
				}
			} 

			
			int card = getSkatChangeSingleTen(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}
			
			card = getSkatChangeSinglePointCard(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}

			card = getSkatChangeSingleCard(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}

			card = getSkatChangeTwoCard(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}

			card = getSkatChangeTenKingQueenCard(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}
			
			card = getSkatChangeLoseCard(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}
			
			card = getSkatChangeNonTrumpMin(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}
			
			return getSkatChangeMinCard(hand);
		}
		
		return -1;
	}

	/**
	 * Counts side suits whose first non-jack card in hand is not a sure winner and is the only
	 * card of its suit.
	 */
	int getSkatChangeSingleSuitCount(Card[] hand, int contract1, int trumpSuit) {
		int suitCount = 0;
		for (int suit = 1; suit <= 4; suit++) {
			if (contract1 == 1 && trumpSuit == suit) {
				continue;
			}
			for (int i = 0; i < hand.length; i++) {
				if (hand[i] == null) {
					continue;
				}
				if (hand[i].getRank() == 11) {
					continue;
				}

				if (hand[i].getSuit() != suit) {
					continue;
				}
				if (checkWinCard(hand, hand[i])) {
					continue;
				}
				if (getSuitCount(hand, hand[i].getSuit(), true) != 1) {
					break;
				}
				suitCount++;
				break;
			}
		}
		return suitCount;
	}
	int getSkatChangeSingleTen(Card[] hand, int contract1, int trumpSuit) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				continue;
			}
			if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
				continue;
			}
			if (hand[i].getRank() != 10) {
				continue;
			}
			if (checkWinCard(hand, hand[i])) {
				continue;
			}
			if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
				return i;
			}
		}
		return -1;
	}

	int getSkatChangeSinglePointCard(Card[] hand, int contract1, int trumpSuit) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				continue;
			}
			if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
				continue;
			}

			if (hand[i].getRank() != 13 && hand[i].getRank() != 12) {
				continue;
			}
			if (checkWinCard(hand, hand[i])) {
				continue;
			}
			if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
				return i;
			}
		}
		return -1;
	}
	
	int getSkatChangeSingleCard(Card[] hand, int contract1, int trumpSuit) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				continue;
			}
			if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
				continue;
			}
			// Single aces are kept because they win their trick.
			if (hand[i].getRank() == 1) {
				continue;
			}
			
			if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
				return i;
			}
		}
		return -1;
	}

	int getSkatChangeTwoTen(Card[] hand, int contract1, int trumpSuit) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				continue;
			}
			if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
				continue;
			}
			if (hand[i].getRank() != 10) {
				continue;
			}
			if (checkWinCard(hand, hand[i])) {
				continue;
			}
			if (getSuitCount(hand, hand[i].getSuit(), true) == 2) {
				return i;
			}
		}
		return -1;
	}

}
