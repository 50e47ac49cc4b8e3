package com.game.good.skat;

public class BrainLv3D implements Brain {
	Main main;
	int direction;
	boolean isSoloist;
	int bidType = -1;
	int bidTypeSkat = -1;
	int contract1, contract2, trumpSuit, bidContract2;

	/**
	 * Counts side suits that are strong enough for grand: at least count cards, plus an ace with a
	 * ten, an ace with king and queen, a ten with king and queen and four or more cards, or five
	 * or more cards.
	 */
	int checkBidGrandSideStrong(Card[] cards, int count) {
		int result = 0;
		for (int i = 1; i <= 4; i++) {
			int suitCount = getSuitCount(cards, i, true);
			if (suitCount >= count && ((existCard(cards, i, 1) && existCard(cards, i, 10))
					|| (existCard(cards, i, 1) && existCard(cards, i, 13) && existCard(cards, i, 12))
					|| (existCard(cards, i, 10) && existCard(cards, i, 13) && existCard(cards, i, 12) && suitCount >= 4) || suitCount >= 5))
				result++;
		}
		return result;
	}

	int checkBidGrandSideWeak(Card[] cards) {
		int result = 0;
		for (int i = 0; i < cards.length; i++) {
			if (!checkWinCard(cards, cards[i])) {
				int rank = cards[i].getRank();
				if (rank == 7 || rank == 8 || rank == 9)
					result++;
			}
		}
		return result;
	}

	int getTrumpPointTotal(Card[] cards, int trumpSuit) {
		int result = 0;
		for (int i = 0; i < cards.length; i++)
			if (cards[i].getSuit() == trumpSuit && cards[i].getRank() != 11)
				result += getCardValue(cards[i], trumpSuit);
		return result;
	}

	/**
	 * Weighting used to rate hand strength. The values are not card points: jacks rank in a fixed
	 * order, and trump cards are valued above the same rank in a side suit.
	 */
	int getCardValue(Card card, int trumpSuit) {
		int rank = card.getRank();
		if (rank == 11) {
			switch (card.getSuit()) {
			case 1:
				return 27;
			case 2:
				return 24;
			case 3:
				return 21;
			case 4:
				return 30;
			}
		} else if (card.getSuit() == trumpSuit) {
			switch (rank) {
			case 1:
				return 20;
			case 13:
				return 10;
			case 12:
				return 10;
			case 10:
				return 15;
			case 7:
				return 5;
			case 8:
				return 5;
			case 9:
				return 5;
			}
		} else {
			switch (rank) {
			case 1:
				return 11;
			case 10:
				return 10;
			case 13:
				return 4;
			case 12:
				return 3;
			}
		}
		return 0;
	}

	/**
	 * Returns 0 when null is not advisable, otherwise the engine's null base value. May set
	 * bidContract2 to 3 for open play. In the non-hand branch, bidHand is reset to whether the
	 * skat should be picked up.
	 */
	int getBidNull(Card[] cards, boolean bidHand) {
		if (bidHand) {
			int lostPointCount = getCardSkatChangeNullMinValue(cards);
			if (lostPointCount != 0)
				return 0;

			if (checkBidNullOuvert(cards)) {
				bidContract2 = 3;
			}
		} else {
			boolean bHand = checkBidNullHand(cards);
			if (!bHand) {
				int singleCount = checkBidNullSingleTotal(cards, null, false);
				int doubleCount = checkBidNullDoubleTotal(cards, null);
				// Gives up only when the suit checks report both single and double risk. Either
				// one alone still allows a null bid with the skat.
				if (singleCount > 1 && doubleCount > 1)
					return 0;
			} else {
				if (checkBidNullOuvert(cards)) {
					bidContract2 = 3;
				}
			}
			bidHand = !bHand;
		}
		int value = main.engine.getBaseValueNull(bidHand, bidContract2);
		return value;
	}

	boolean checkBidNullHand(Card[] cards) {
		int singleCount = checkBidNullSingleTotal(cards, null, false);
		int doubleCount = checkBidNullDoubleTotal(cards, null);
		if (singleCount == 0 && doubleCount == 0)
			return true;

		return false;
	}

	boolean checkBidNullOuvert(Card[] cards) {
		// Open play is checked strictly only when this player has forehand. Otherwise it is always
		// accepted.
		if (direction == main.engine.getForehand())
			return (checkBidNullSingleTotal(cards, null, true) == 0);

		return true;
	}

	int checkBidNullSingleTotal(Card[] cards, Card[] incoming, boolean bOuvert) {
		int result = 0;
		for (int i = 1; i <= 4; i++)
			result += checkBidNullSingle(cards, incoming, i, bOuvert);

		return result;
	}

	/**
	 * Per-suit null risk: rank index slots marked in indexHand are own cards, slots in
	 * indexIncoming are unseen cards still held by others. Returns the suit's card count when some
	 * own card cannot be kept below an opponent card, otherwise 0.
	 */
	int checkBidNullSingle(Card[] cards, Card[] incoming, int suit, boolean bOuvert) {
		int result = 0;
		boolean[] indexHand = new boolean[8];
		boolean[] indexIncoming = new boolean[8];
		int count = setBidNullCheck(indexHand, indexIncoming, cards, incoming, suit);
		if (count == 0)
			return result;

		// Open play: the lowest own card must lie under the highest unseen card or the whole suit
		// is counted as lost. Once it does, that pair is removed before the pairwise check.
		if (bOuvert) {
			int indexHandMin = getBidNullIndexMin(indexHand);
			if (indexHandMin == -1)
				return result;

			int indexIncomingMax = getBidNullIndexMax(indexIncoming);
			if (indexIncomingMax == -1)
				return count;

			if (indexHandMin > indexIncomingMax)
				return count;

			indexHand[indexHandMin] = false;
			indexIncoming[indexIncomingMax] = false;
			count--;
		}
		while (count > 0) {
			int indexHandMin = getBidNullIndexMin(indexHand);
			if (indexHandMin == -1)
				break;

			int indexIncomingMin = getBidNullIndexMin(indexIncoming);
			if (indexIncomingMin == -1)
				break;

			// An own card above the lowest remaining unseen card can be forced to take a trick, so
			// the remaining count is reported.
			if (indexHandMin > indexIncomingMin) {
				result = count;
				break;
			}
			indexHand[indexHandMin] = false;
			indexIncoming[indexIncomingMin] = false;
			count--;
		}
		return result;
	}

	int checkBidNullDoubleTotal(Card[] cards, Card[] incoming) {
		int result = 0;
		for (int i = 1; i <= 4; i++)
			result += checkBidNullDouble(cards, incoming, i);

		return result;
	}

	/**
	 * Like the single check, but assumes each unseen card removed is accompanied by a second
	 * opponent discarding the highest unseen card, so an own card is lost only if it beats both of
	 * the two lowest unseen cards.
	 */
	int checkBidNullDouble(Card[] cards, Card[] incoming, int suit) {
		int result = 0;
		boolean[] indexHand = new boolean[8];
		boolean[] indexIncoming = new boolean[8];
		int count = setBidNullCheck(indexHand, indexIncoming, cards, incoming, suit);
		if (count == 0)
			return result;

		while (count > 0) {
			int indexHandMin = getBidNullIndexMin(indexHand);
			if (indexHandMin == -1)
				break;
			indexHand[indexHandMin] = false;
			int indexIncomingMin = getBidNullIndexMin(indexIncoming);
			if (indexIncomingMin == -1)
				break;
			indexIncoming[indexIncomingMin] = false;
			int handCount = getBidNullCheckCount(indexIncoming);
			// With at most one unseen card left, no second opponent card exists to discard, so
			// only the single lowest unseen card is compared.
			if (handCount <= 1) {
				if (indexHandMin <= indexIncomingMin) {
					count--;
					continue;
				}
				result = count;
				break;
			} else {
				int indexIncomingMin2 = getBidNullIndexMin(indexIncoming);
				int indexIncomingMax = getBidNullIndexMax(indexIncoming);
				if (indexIncomingMax != -1)
					indexIncoming[indexIncomingMax] = false;

				if (indexHandMin > indexIncomingMin && indexHandMin > indexIncomingMin2) {
					result = count;
					break;
				}
			}
			count--;
		}
		return result;
	}

	/**
	 * Resets both arrays each call. Every rank starts as unseen except those held. incoming cards
	 * are removed from the unseen set as well. Returns how many cards of the suit are in hand.
	 * Null entries in cards are skipped, but entries in incoming must be non-null.
	 */
	int setBidNullCheck(boolean[] indexHand, boolean[] indexIncoming, Card[] cards, Card[] incoming, int suit) {
		for (int i = 0; i < indexHand.length; i++) {
			indexHand[i] = false;
			indexIncoming[i] = true;
		}
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] != null && cards[i].getSuit() == suit) {
				int index = getBidNullRankIndex(cards[i].getRank());
				indexHand[index] = true;
				indexIncoming[index] = false;
				count++;
			}
		}
		if (incoming != null) {
			for (int i = 0; i < incoming.length; i++) {
				if (incoming[i].getSuit() != suit)
					continue;

				indexIncoming[getBidNullRankIndex(incoming[i].getRank())] = false;
			}
		}
		return count;
	}

	int getBidNullIndexMin(boolean[] value) {
		for (int i = 0; i < value.length; i++)
			if (value[i])
				return i;

		return -1;
	}

	int getBidNullIndexMax(boolean[] value) {
		for (int i = value.length - 1; i >= 0; i--)
			if (value[i])
				return i;

		return -1;
	}

	int getBidNullCheckCount(boolean[] value) {
		int result = 0;
		for (int i = 0; i < value.length; i++)
			if (value[i])
				result++;

		return result;
	}

	/**
	 * Sums winner runs in each side suit. A run of three or more counts the whole suit as winners.
	 */
	int getWinSequenceTotal(Card[] cards, int trump) {
		int result = 0;
		for (int i = 1; i <= 4; i++) {
			if (trump != i) {
				int value = getWinSequence(cards, i);
				if (value >= 3)
					value = getSuitCount(cards, i, true);

				result += value;
			}
		}
		return result;
	}

	int getWinSequence(Card[] cards, int suit) {
		int[] value = { 1, 10, 13, 12, 9, 8, 7 };
		int result = 0;
		for (int i = 0; i < value.length; i++) {
			if (!existCard(cards, suit, value[i]))
				break;

			result++;
		}
		return result;
	}

	/**
	 * Counts held jacks in the order club, spade, heart, diamond until the first gap. Only with
	 * all four does it continue into the trump suit's run.
	 */
	int getWinSequenceTrump(Card[] cards, int trump) {
		int[] value = { 4, 1, 2, 3 };
		int result = 0;
		for (int i = 0; i < value.length; i++) {
			if (!existCard(cards, value[i], 11))
				break;

			result++;
		}
		if (result == 4)
			result += getWinSequence(cards, trump);

		return result;
	}

	/**
	 * True only if the card belongs to an unbroken run from the ace of its suit, e.g. an ace and
	 * ten held make the ten a winner, but a ten without the ace does not.
	 */
	boolean checkWinCard(Card[] cards, Card card) {
		int[] value = { 1, 10, 13, 12, 9, 8, 7 };
		for (int i = 0; i < value.length; i++) {
			if (!existCard(cards, card.getSuit(), value[i]))
				break;

			if (card.getRank() == value[i])
				return true;
		}
		return false;
	}

	int getRankCount(Card[] cards, int rank) {
		int result = 0;
		for (int i = 0; i < cards.length; i++)
			if (cards[i] != null && cards[i].getRank() == rank)
				result++;

		return result;
	}

	int getMinTop(Card[] cards, int trump, int suit, boolean block) {
		// Trump is passed as 1 so the run extends into the suit. For a negative (missing-cards)
		// count without block, takes the smaller of that and the count of jacks held.
		int value1 = getTop(cards, 1, suit, false);
		if (value1 < 0) {
			value1 = -value1;
			if (!block) {
				int value2 = getTop(cards, 1, suit, true);
				if (value2 < value1)
					value1 = value2;
			}
		}
		return value1;
	}

	// Negative result: the count is of missing top cards instead of held ones.
	int getTop(Card[] cards, int trump, int suit, boolean block) {
		boolean value2 = true;
		if (!block)
			value2 = existCard(cards, 4, 11);

		int result = getTopValue(cards, trump, suit, value2);
		if (!value2)
			result = -result;

		return result;
	}

	int getTopValue(Card[] cards, int trump, int suit, boolean value2) {
		// Starts at 1, so a run of n matching cards returns n + 1 ("with n, game n+1"). Stops at
		// the first card that breaks the run.
		int result = 1;
		int[] value = { 1, 2, 3 };
		for (int i = 0; i < value.length; i++) {
			if (existCard(cards, value[i], 11) == value2)
				result++;
			else
				return result;
		}
		// Trump 2 stops after the jacks; any other value continues the run into the given suit
		// from the ace downward.
		if (trump == 2)
			return result;

		int[] value3 = { 1, 10, 13, 12, 9, 8, 7 };
		for (int i = 0; i < value3.length; i++) {
			if (existCard(cards, suit, value3[i]) == value2)
				result++;
			else
				return result;
		}
		return result;
	}

	@Override
	public int getBid() {
		int number = main.engine.getBid();
		return main.engine.getNextBid(number);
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
		Card[] cards = main.engine.getHand(direction);
		isSoloist = true;
		boolean result = true;
		if (contract1 == 1) {
			// Picks up the skat unless a hand game is already planned or the hand is strong enough
			// to play without it.
			if (contract2 != 0 || checkBidSuitHand(cards, trumpSuit))
				result = false;
		} else if (contract1 == 2) {
			if (contract2 != 0 || checkBidGrandHand(cards))
				result = false;
		} else if (contract1 == 3) {
			// Null is played from the hand when the bid already exceeds the null hand base value,
			// or the hand passes the null hand test.
			if (main.engine.getBid() > main.engine.getBaseValueNull(true, 0) || checkBidNullHand(cards))
				result = false;
		}
		return result;
	}

	@Override
	public int[] getSkat() {
		Card[] cards = main.engine.getHand(direction);
		Card[] skat = main.engine.getSkatCard();
		Card[] cardsEx = appendSkatToHand(cards, skat);
		discardList(skat);
		// Re-evaluates the bid with all twelve cards. If setBidValueSkat returns 0, the earlier
		// contract, contract2 and trump are restored.
		if (contract1 == 1 || contract1 == 2 || (contract1 == 3 && getCardSkatChangeNullMinValue(cards) >= 2)) {
			// re-assign bid
			int contract11 = contract1;
			int contract12 = contract2;
			int suit = trumpSuit;
			int bid = setBidValueSkat(cardsEx, main.engine.getBid());
			if (bid == 0) {
				contract1 = contract11;
				contract2 = contract12;
				trumpSuit = suit;
			}
		}
		if (contract1 == 1 || contract1 == 2)
			return getCardSkatChangeKey(cardsEx, contract1, trumpSuit);
		else if (contract1 == 3) {
			// Without forehand, open null is declared if the twelve cards show no loss.
			if (main.engine.getForehand() != direction) {
				if (getCardSkatChangeNullMinValue(cardsEx) == 0)
					contract2 = 3;
			}
			return getCardSkatChangeNullKey(cardsEx);
		}
		return null;
	}

	Card[] appendSkatToHand(Card[] cards, Card[] skat) {
		Card[] result = new Card[cards.length + skat.length];
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			result[count] = cards[i];
			count++;
		}
		for (int i = 0; i < skat.length; i++) {
			result[count] = skat[i];
			count++;
		}
		return result;
	}

	Card[] getChangeHandWithSkat(Card[] cards, int contract, int trumpSuit) {
		int[] keyList = null;
		if (contract == 1 || contract == 2)
			keyList = getCardSkatChangeKey(cards, contract, trumpSuit);
		else if (contract == 3)
			keyList = getCardSkatChangeNullKey(cards);

		// Assumes keyList removes exactly the extra cards, so twelve cards fill ten slots. With
		// contract not 1 to 3, keyList stays null and the loop throws.
		Card[] result = new Card[10];
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			boolean handFound = false;
			for (int j = 0; j < keyList.length; j++) {
				if (cards[i].getKey() == keyList[j]) {
					handFound = true;
				}
			}
			if (handFound)
				continue;

			result[count] = cards[i];
			count++;
		}
		return result;
	}

	// Returns the keys of the 2 cards to discard into the skat.
	int[] getCardSkatChangeKey(Card[] cards, int contract, int trumpSuit) {
		int[] keyList = null;
		if (contract == 1)
			keyList = getCardSkatChangeKeySuit(cards, trumpSuit);
		else if (contract == 2)
			keyList = getCardSkatChangeKeyGrand(cards);
		if (keyList != null)
			return keyList;

		Card[] copyCard = new Card[cards.length];
		for (int i = 0; i < cards.length; i++)
			copyCard[i] = cards[i];

		keyList = new int[2];
		for (int i = 0; i < 2; i++) {
			int index = getCardSkatChange(copyCard, contract, trumpSuit, i);
			keyList[i] = copyCard[index].getKey();
			copyCard[index] = null;
		}
		return keyList;
	}

	int[] getCardSkatChangeKeySuit(Card[] cards, int trumpSuit) {
		int[] result = null;
		boolean select = false;
		Card card1 = null;
		Card card2 = null;
		int lostPointSelect = 0;
		int pointSelect = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getRank() == 11 || cards[i].getSuit() == trumpSuit)
				continue;

			for (int j = 0; j < cards.length; j++) {
				if (i == j || cards[j].getRank() == 11 || cards[j].getSuit() == trumpSuit)
					continue;

				Card[] cardCompare = getCardSkatChangeHand(cards, i, j);
				int lostPoint = checkBidSuitContract2LostPoint(cardCompare, trumpSuit, true);
				// Pairs leaving three or more lost points are skipped. The remaining pairs are
				// ranked by compareCardSkatChangeKeySuit on lost points and discarded card points.
				if (lostPoint >= 3)
					continue;

				int point = main.engine.getCardPoint(cards[i]) + main.engine.getCardPoint(cards[j]);
				if (!select) {
					select = true;
					card1 = cards[i];
					card2 = cards[j];
					lostPointSelect = lostPoint;
					pointSelect = point;
				} else {
					int compare = compareCardSkatChangeKeySuit(lostPoint, point, lostPointSelect, pointSelect);
					if (compare > 0) {
						select = true;
						card1 = cards[i];
						card2 = cards[j];
						lostPointSelect = lostPoint;
						pointSelect = point;
					}
				}
			}
		}
		if (!select)
			return null;

		result = new int[2];
		result[0] = card1.getKey();
		result[1] = card2.getKey();
		return result;
	}

	int[] getCardSkatChangeKeyGrand(Card[] cards) {
		int[] result = null;
		boolean select = false;
		Card card1 = null;
		Card card2 = null;
		int lostPointSelect = 0;
		int pointSelect = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getRank() == 11)
				continue;

			for (int j = 0; j < cards.length; j++) {
				if (i == j || cards[j].getRank() == 11)
					continue;

				Card[] cardCompare = getCardSkatChangeHand(cards, i, j);
				int lostPoint = checkBidGrandContract2LostPoint(cardCompare, true);
				if (lostPoint >= 3)
					continue;

				int point = main.engine.getCardPoint(cards[i]) + main.engine.getCardPoint(cards[j]);
				if (!select) {
					select = true;
					card1 = cards[i];
					card2 = cards[j];
					lostPointSelect = lostPoint;
					pointSelect = point;
				} else {
					int compare = compareCardSkatChangeKeySuit(lostPoint, point, lostPointSelect, pointSelect);
					if (compare > 0) {
						select = true;
						card1 = cards[i];
						card2 = cards[j];
						lostPointSelect = lostPoint;
						pointSelect = point;
					}
				}
			}
		}
		if (!select)
			return null;

		result = new int[2];
		result[0] = card1.getKey();
		result[1] = card2.getKey();
		return result;
	}

	// Return index of the card to discard into the skat.
	int getCardSkatChange(Card[] cards, int contract, int trumpSuit, int pick) {
		if (contract != 1 && contract != 2)
			return -1;

		int totalSuitCard = getSkatChangeSingleSuitCount(cards, contract, trumpSuit);
		// Two-card voids are tried only when no singleton exists, or when there is a single one
		// and this is the first pick.
		if (totalSuitCard == 0 || (totalSuitCard == 1 && pick == 0)) {
			int index3B = getSkatChangeTwoTen(cards, contract, trumpSuit);
			if (index3B != -1)
				return index3B;
			index3B = getSkatChangeTwoPointCard(cards, contract, trumpSuit);
			if (index3B != -1)
				return index3B;
		}
		int index1A0 = getSkatChangeSingleTen(cards, contract, trumpSuit);
		if (index1A0 != -1)
			return index1A0;
		int index1B0 = getSkatChangeSinglePointCard(cards, contract, trumpSuit);
		if (index1B0 != -1)
			return index1B0;
		int index1C0 = getSkatChangeSingleCard(cards, contract, trumpSuit);
		if (index1C0 != -1)
			return index1C0;
		int index2E0 = getSkatChangeTwoCard(cards, contract, trumpSuit);
		if (index2E0 != -1)
			return index2E0;
		int index2I0 = getSkatChangeTenKingQueenCard(cards, contract, trumpSuit);
		if (index2I0 != -1)
			return index2I0;
		int index2J0 = getSkatChangeLoseCard(cards, contract, trumpSuit);
		if (index2J0 != -1)
			return index2J0;
		int index3G = getSkatChangeNonTrumpMin(cards, contract, trumpSuit);
		if (index3G != -1)
			return index3G;
		int index3K0 = getSkatChangeMinCard(cards);

		return index3K0;
	}

	/**
	 * Counts suits held as a lone non-winning card. Jacks are skipped, and so is trump in a suit
	 * contract.
	 */
	int getSkatChangeSingleSuitCount(Card[] cards, int contract, int trumpSuit) {
		int result = 0;
		for (int i = 1; i <= 4; i++) {
			if (contract == 1 && trumpSuit == i)
				continue;

			for (int j = 0; j < cards.length; j++) {
				if (cards[j] == null || cards[j].getRank() == 11)
					continue;

				if (cards[j].getSuit() != i)
					continue;

				if (checkWinCard(cards, cards[j]) || getSuitCount(cards, cards[j].getSuit(), true) != 1)
					continue;

				result++;
				break;
			}
		}
		return result;
	}

	int getSkatChangeSingleTen(Card[] cards, int contract, int trumpSuit) {
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null || cards[i].getRank() == 11)
				continue;

			if (contract == 1 && cards[i].getSuit() == trumpSuit)
				continue;

			if (cards[i].getRank() == 10 && !checkWinCard(cards, cards[i]) && getSuitCount(cards, cards[i].getSuit(), true) == 1)
				return i;
		}
		return -1;
	}
}
