package com.game.good.skat;

public class BrainLv3D implements Brain {
	Main main;

	boolean isSoloist;
	int direction;

	Card[] opponentCardList = new Card[32];
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];

	/**
	 * Picks the suit in which this hand, played open, wins through against every card of suitList;
	 * when several qualify, the one where the hand holds the fewest cards wins, and 0 means no
	 * suit qualifies.
	 */
	int getOuvertWinSuit(Card[] cardList, Card[] suitList) {
		int maxSuit = 0;
		int maxSuitCount = 0;

		for(int suit = 1; suit <= 4; suit++) {
			if(checkOuvertWinSuit(cardList, suitList, suit)) {
				int suitCount;

				if(main.engine.getContract1() == 1 && suit == main.engine.getTrumpSuit())
					suitCount = getTrumpCount(cardList);
				else
					suitCount = getSuitCount(cardList, suit);

				// The comparison keeps the smallest count; on equal counts the lower suit number
				// stays, because suits are tried from 1 to 4.
				if(maxSuit == 0 || maxSuitCount > suitCount) {
					maxSuit = suit;
					maxSuitCount = suitCount;
				}
			}
		}

		return maxSuit;
	}

	/**
	 * Simulates the suit round by round: the opponents' best card meets our best card, and after a
	 * round that our card does not win, we give up our lowest card and they lose their highest.
	 */
	boolean checkOuvertWinSuit(Card[] cardList, Card[] suitList, int suit) {
		boolean isTrump;

		// Only with contract1 equal to 1 does the trump suit collect the trump cards; otherwise
		// the suit is filtered as a plain suit.
		if(main.engine.getContract1() == 1 && suit == main.engine.getTrumpSuit())
			isTrump = true;
		else
			isTrump = false;

		Card[] cardList1 = getCardListBySuit(cardList, suit, isTrump);
		Card[] cardList2 = getCardListBySuit(suitList, suit, isTrump);

		// cardList1 and cardList2 are nulled in place below, so both must be copies made by
		// getCardListBySuit and not the caller's arrays.
		for(int x = 0; x < cardList2.length; x++) {
			// Running out of cards before the opponents do means the suit cannot be held.
			if(x >= cardList1.length)
				return false;

			Card cardMax2 = getMaxCard(cardList2);
			Card cardMax1 = getMaxCard(cardList1);

			// Our best card must beat their best card when that card leads; a positive result
			// means the rest of the suit falls to us.
			if(main.engine.checkTrickCard(cardMax1, cardMax2 , cardMax2) > 0)
				return true;

			Card cardMin1 = getMinCard(cardList1);

			int index = getCardIndex(cardList2, cardMax2);
			cardList2[index] = null;
			index = getCardIndex(cardList1, cardMin1);
			cardList1[index] = null;
		}

		// Reached only when every opponent card has been outlasted without our top card ever
		// winning outright.
		return false;
	}

	/**
	 * validList is ignored, so every non-null card in cardList counts as a choice when leading.
	 */
	Card checkCardRamschLead(Card[] cardList, boolean[] validList) {
		return checkCardRamschLeadLose(cardList);
	}

	/**
	 * When leading in Ramsch, prefers the card that loses to the most opponent cards; on equal
	 * counts the higher-point card goes, so points are shed on a trick likely lost.
	 */
	Card checkCardRamschLeadLose(Card[] cardList) {
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;

		for(int c = 0; c < cardList.length; c++) {
			Card card = cardList[c];

			if(card !=null) {
				int count = getTrickLoseCountLead(card);
				int point = main.engine.getCardPoint(cardList[c]);

				if(maxCard == null || count > maxCount || (count == maxCount && point > maxPoint)) {
					maxCard = cardList[c];
					maxCount = count;
					maxPoint = point;
				}
			}
		}

		return maxCard;
	}

	/**
	 * The strategies run in a fixed priority order; the first one that returns a card wins, so
	 * moving a call changes which situations reach the later fallbacks.
	 */
	Card checkCardRamschFollow(Card[] cardList, boolean[] validList) {
		Card[] cardList2 = getTrickCardRamsch();
		Card returnCard;

		returnCard = checkCardRamschFollowTwoVirgins(cardList, validList, cardList2);
		if(returnCard != null)
			return returnCard;
		returnCard = checkCardRamschFollowMaxRankTrump(cardList, validList, cardList2);
		if(returnCard != null)
			return returnCard;
		returnCard = checkCardRamschFollowAllLoseAceTen(cardList, validList, cardList2);
		if(returnCard != null)
			return returnCard;
		returnCard = checkCardRamschFollowAllLose(cardList, validList, cardList2);
		if(returnCard != null)
			return returnCard;
		returnCard = checkCardRamschFollowWinExceptAceTen(cardList, validList, cardList2);
		if(returnCard != null)
			return returnCard;
		returnCard = checkCardRamschFollowWin(cardList, validList, cardList2);
		return returnCard;
	}

	/**
	 * Applies only when the settings allow it, the hand holds no card of suit 4 rank 11, at most
	 * five cards remain, this player has taken no trick, and exactly two active players still have
	 * empty trick piles.
	 */
	Card checkCardRamschFollowTwoVirgins(Card[] cardList, boolean[] validList, Card[] cardList2) {
		if(main.settings.getNetRamschPoints() == 3)
			return null;
		if(main.settings.getNetRamschVirgin() == 3)
			return null;
		if(main.settings.getNetRamschTwoVirgins() != 2)
			return null;
		if(existCard(cardList, 4, 11))
			return null;
		if(main.engine.getCardCount(cardList) > 5)
			return null;
		CardPile waste = main.engine.getWaste(direction);
		if(waste.size() > 0)
			return null;
		int[] playerList = main.engine.getActivePlayerList();
		int count = 0;
		for(int x = 0; x < playerList.length; x++) {
			waste = main.engine.getWaste(playerList[x]);
			if(waste.size() == 0)
				count += 1;
		}
		if(count != 2)
			return null;

		Card maxCard = null;
		int maxPoint = 0;
		Card leadCard = main.engine.getLeadCard();

		for(int x = 0; x < cardList.length; x++) {
			if(cardList[x] != null && validList[x]) {
				// cardList2 holds one card when this player is second to play and two when third;
				// the card must lose to or tie every card already played.
				if(cardList2.length == 1) {
					if(main.engine.checkTrickCard(cardList[x], cardList2[0], leadCard) >= 0) {
						int point = main.engine.getCardPoint(cardList[x]);
						// Among the cards that lose the trick, the lowest-point one is kept.
						if(maxCard == null || point < maxPoint) {
							maxCard = cardList[x];
							maxPoint = point;
						}
					}
				}
				else {
					if(main.engine.checkTrickCard(cardList[x], cardList2[0], leadCard) >= 0 && main.engine.checkTrickCard(cardList[x], cardList2[1], leadCard) >= 0) {
						int point = main.engine.getCardPoint(cardList[x]);
						if(maxCard == null || point < maxPoint) {
							maxCard = cardList[x];
							maxPoint = point;
						}
					}
				}
			}
		}

		return maxCard;
	}

	/**
	 * A highest remaining rank-11 card is played third only when the two cards already in the
	 * trick are worth zero points, so taking the trick costs nothing.
	 */
	Card checkCardRamschFollowMaxRankTrump(Card[] cardList, boolean[] validList, Card[] cardList2) {
		for(int x = 0; x < cardList.length; x++) {
			Card card = cardList[x];

			if(card != null && validList[x]) {
				if(card.getRank() == 11) {
					if(cardList2.length == 2) {
						if(checkMaxRank(cardList[x])) {
							if(main.engine.getCardPoint(cardList2[0]) + main.engine.getCardPoint(cardList2[1]) == 0) {
								return cardList[x];
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Looks for an Ace or Ten (rank 1 or 10) that does not beat at least one card already played,
	 * so it can be discarded without taking the trick.
	 */
	Card checkCardRamschFollowAllLoseAceTen(Card[] cardList, boolean[] validList, Card[] cardList2) {
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;
		Card leadCard = main.engine.getLeadCard();

		for(int x = 0; x < cardList.length; x++) {
			Card card = cardList[x];

			if(card != null && validList[x]) {
				if(card.getRank() == 1 || cardList[x].getRank() == 10) {
					if(cardList2.length == 1) {
						if(main.engine.checkTrickCard(cardList[x], cardList2[0], leadCard) <= 0) {
							int count = getTrickWinCountLead(cardList[x]);
							int point = main.engine.getCardPoint(cardList[x]);

							// Ties on win count go to the higher-point card, so the most valuable
							// card is given away.
							if(maxCard == null || count > maxCount || (count == maxCount && point > maxPoint)) {
								maxCard = cardList[x];
								maxCount = count;
								maxPoint = point;
							}
						}
					}
					else {
						// With two cards in the trick, losing to either one is enough to pass this
						// test.
						if(main.engine.checkTrickCard(cardList[x], cardList2[0], leadCard) <= 0 || main.engine.checkTrickCard(cardList[x], cardList2[1], leadCard) <= 0) {
							int count = getTrickWinCountLead(cardList[x]);
							int point = main.engine.getCardPoint(cardList[x]);

							if(maxCard == null || count > maxCount || (count == maxCount && point > maxPoint)) {
								maxCard = cardList[x];
								maxCount = count;
								maxPoint = point;
							}
						}
					}
				}
			}
		}

		return maxCard;
	}

	Card checkCardRamschFollowAllLose(Card[] cardList, boolean[] validList, Card[] cardList2) {
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;
		Card leadCard = main.engine.getLeadCard();

		for(int x = 0; x < cardList.length; x++) {
			if(cardList[x] != null && validList[x]) {
				if(cardList2.length == 1) {
					if(main.engine.checkTrickCard(cardList[x], cardList2[0], leadCard) <= 0) {
						int count = getTrickWinCountLead(cardList[x]);
						int point = main.engine.getCardPoint(cardList[x]);

						if(maxCard == null || count > maxCount || (count == maxCount && point > maxPoint)) {
							maxCard = cardList[x];
							maxCount = count;
							maxPoint = point;
						}
					}
				}
				else {
					if(main.engine.checkTrickCard(cardList[x], cardList2[0], leadCard) <= 0 || main.engine.checkTrickCard(cardList[x], cardList2[1], leadCard) <= 0) {
						int count = getTrickWinCountLead(cardList[x]);
						int point = main.engine.getCardPoint(cardList[x]);

						if(maxCard == null || count > maxCount || (count == maxCount && point > maxPoint)) {
							maxCard = cardList[x];
							maxCount = count;
							maxPoint = point;
						}
					}
				}
			}
		}

		return maxCard;
	}

	/**
	 * A fallback that must take the trick: it avoids Aces and Tens and, on equal win counts,
	 * prefers the cheaper card.
	 */
	Card checkCardRamschFollowWinExceptAceTen(Card[] cardList, boolean[] validList, Card[] cardList2) {
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;

		for(int x = 0; x < cardList.length; x++) {
			Card card = cardList[x];

			if(card != null && validList[x]) {
				if(card.getRank() != 1 && cardList[x].getRank() != 10) {
					int count = getTrickWinCountLead(cardList[x]);
					int point = main.engine.getCardPoint(cardList[x]);

					if(maxCard == null || count > maxCount || (count == maxCount && point < maxPoint)) {
						maxCard = cardList[x];
						maxCount = count;
						maxPoint = point;
					}
				}
			}
		}

		return maxCard;
	}

	/**
	 * The last resort, which accepts any valid card under the same ranking.
	 */
	Card checkCardRamschFollowWin(Card[] cardList, boolean[] validList, Card[] cardList2) {
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;

		for(int x = 0; x < cardList.length; x++) {
			Card card = cardList[x];

			if(card != null && validList[x]) {
				int count = getTrickWinCountLead(card);
				int point = main.engine.getCardPoint(cardList[x]);

				if(maxCard == null || count > maxCount || (count == maxCount && point < maxPoint)) {
					maxCard = cardList[x];
					maxCount = count;
					maxPoint = point;
				}
			}
		}

		return maxCard;
	}

	/**
	 * With isInitial set, both opponentSuit flags must hold and at least 3 opponent cards of the
	 * suit must remain; otherwise the result depends on which side holds the suit, and maxCount
	 * drops to 1 when the partner lacks it.
	 */
	boolean checkHaveOpponentSuit(int suit, boolean isInitial) {
		int count;
		int maxCount;

		if(isInitial) {
			if(!opponentSuit1[suit])
				return false;
			if(!opponentSuit2[suit])
				return false;

			count = getOpponentSuitCount(suit);
			maxCount = 3;
		}
		else {
			boolean[] soloistSuit = getSoloistSuit();
			boolean[] partnerSuit = getPartnerSuit();

			// The soloist holds the suit and the partner does not, so any remaining card of the
			// suit is enough.
			if(soloistSuit[suit] && !partnerSuit[suit]) {
				if(getRemainingSuitCount(suit) > 0)
					return true;
			}
			if(!soloistSuit[suit])
				return false;
			count = getOpponentSuitCount(suit);
			maxCount = 3;
			if(!partnerSuit[suit])
				maxCount = 1;
		}

		return count >= maxCount;
	}

	int[] getSortedSuitByCount(Card[] cardList) {
		// The starting order sets the tie order, because the swap below only moves a suit on a
		// strictly larger count.
		int[] sortedSuitList = {4, 1, 2, 3};
		int[] sortedSuitCount = new int[sortedSuitList.length];
		int trumpSuit = main.engine.getTrumpSuit();

		for(int s = 0; s < sortedSuitList.length; s++) {
			int suit = sortedSuitList[s];
			int count;

			if(suit == trumpSuit)
				count = getTrumpCount(cardList);
			else
				count = getSuitCount(cardList, suit);

			sortedSuitCount[s] = count;
		}

		// sort suits by card count, descending
		for(int s1 = 0; s1 < sortedSuitList.length; s1++) {
			for(int s2 = s1 + 1; s2 < sortedSuitList.length; s2++) {
				int count1 = sortedSuitCount[s1];
				int count2 = sortedSuitCount[s2];

				if(count1 < count2) {
					sortedSuitCount[s1] = count2;
					sortedSuitCount[s2] = count1;
					int tmp = sortedSuitList[s1];
					sortedSuitList[s1] = sortedSuitList[s2];
					sortedSuitList[s2] = tmp;
				}
			}
		}

		return sortedSuitList;
	}

	/**
	 * Estimates sure tricks: every trump counts as one, a plain suit the opponents cannot hold
	 * counts in full, and otherwise only the top-rank cards count.
	 */
	int getTrickWinSequenceCount(Card[] cardList) {
		int count = getTrumpCount(cardList);

		for(int suit = 1; suit <= 4; suit++) {
			if(main.engine.getTrumpSuit() != suit) {
				int suitCount = getSuitCount(cardList, suit);
				if(suitCount != 0) {
					if(checkTrickWinSuit(cardList, suit))
						count += suitCount;
					else
						count += getTrickMaxRankCount(cardList, suit);
				}
			}
		}

		return count;
	}

	boolean checkTrickWinSuit(Card[] cardList, int suit) {
		int count1 = getSuitCount(cardList, suit);
		if(count1 == 0)
			return false;
		// If the opponents hold none of the suit, any card of it wins.
		int count2 = getOpponentSuitCount(suit);
		if(count2 == 0)
			return true;
		int count3 = getTrickMaxRankCount(cardList, suit);
		return count3 >= count2;
	}

	Card getMinCardByWinCountAceTen(Card[] cardList, boolean[] validList) {
		Card minCard = null;
		int minPoint = 0;

		for(int x = 0; x < cardList.length; x++) {
			Card card = cardList[x];

			if(card != null && validList[x]) {
				if((card.getRank() == 1 || cardList[x].getRank() == 10)) {
					if(main.engine.checkTrumpCard(cardList[x])) {
						int loseCount = getTrickLoseCountLead(cardList[x]);
						if(loseCount >= 1) {
							int point = main.engine.getCardPoint(cardList[x]);
							if(minCard == null || minPoint < point) {
								minCard = cardList[x];
								minPoint = point;
							}
						}
					}
				}
			}
		}

		if(minCard != null)
			return minCard;

		return getMinCardByWinCount(cardList, validList);
	}

	Card getMinCardByWinCount(Card[] cardList, boolean[] validList) {
		Card minCard  = null;
		int minCount  = 0;
		int minPoint = 0;

		for(int s = 0; s < cardList.length; s++) {
			Card card = cardList[s];

			if(card != null && validList[s]) {
				int count = getTrickWinCount(card);
				int point = main.engine.getCardPoint(cardList[s]);

				if(minCard == null || count < minCount || (count == minCount && point > minPoint)) {
					minCard = cardList[s];
					minCount = count;
					minPoint = point;
				}
			}
		}

		return minCard;
	}

	int getTrickMaxRankCount(Card[] cardList, int suit) {
		int count = 0;

		for(int x = 0; x < cardList.length; x++) {
			// The suit parameter is never used: every non-trump card of top rank in the hand is
			// counted, whatever its suit.
			if(cardList[x] != null && !main.engine.checkTrumpCard(cardList[x])) {
				boolean isMaxRank = checkMaxRank(cardList[x]);
				if(isMaxRank)
					count += 1;
			}
		}

		return count;
	}

	int getTrickWinCount(Card card) {
		int count = 0;

		boolean isTrump = main.engine.checkTrumpCard(card);

		for(int o = 0; o < opponentCardList.length; o++) {
			Card opponentCard = opponentCardList[o];

			if(opponentCard == null)
				continue;

			if(isTrump) {
				if(!main.engine.checkTrumpCard(opponentCard))
					continue;
			}
			else {
				if(card.getSuit() != opponentCard.getSuit())
					continue;
			}

			if(main.engine.checkTrickCard(card, opponentCard, opponentCard) > 0)
				count += 1;
		}

		return count;
	}

	int getTrickLoseCount(Card card) {
		int count = 0;

		for(int o = 0; o < opponentCardList.length; o++) {
			Card opponentCard = opponentCardList[o];

			if(opponentCard == null)
				continue;

			if(main.engine.checkTrumpCard(opponentCard))
				continue;

			if(card.getSuit() != opponentCard.getSuit())
				continue;

			if(main.engine.checkTrickCard(card, opponentCard, opponentCard) < 0)
				count += 1;
		}

		return count;
	}

	/**
	 * Counts the opponent cards that beat this card when it leads. If the card is trump, or
	 * opponents still hold its suit, they must follow, so only trumps and cards of the same suit
	 * are compared; otherwise every card is compared.
	 */
	int getTrickLoseCountLead(Card card) {
		boolean isSuit = false;
		int count = 0;

		if(!main.engine.checkTrumpCard(card)) {
			int count1 = getOpponentSuitCount(card.getSuit());
			if(count1 != 0)
				isSuit = true;
		}
		else
			isSuit = true;

		for(int o = 0; o < opponentCardList.length; o++) {
			if(opponentCardList[o] == null)
				continue;

			if(isSuit && !main.engine.checkTrumpCard(opponentCardList[o])) {
				if(opponentCardList[o].getSuit() != card.getSuit())
					continue;
			}

			if(main.engine.checkTrickCard(card, opponentCardList[o], card) < 0)
				count += 1;
		}

		return count;
	}

	int getTrickWinCountLead(Card card) {
		boolean isSuit = false;
		int count = 0;

		if(!main.engine.checkTrumpCard(card)) {
			int count1 = getOpponentSuitCount(card.getSuit());
			if(count1 != 0)
				isSuit = true;
		}
		else
			isSuit = true;

		for(int o = 0; o < opponentCardList.length; o++) {
			if(opponentCardList[o] == null)
				continue;

			if(isSuit && !main.engine.checkTrumpCard(opponentCardList[o])) {
				if(opponentCardList[o].getSuit() != card.getSuit())
					continue;
			}

			if(main.engine.checkTrickCard(card, opponentCardList[o], card) > 0)
				count += 1;
		}

		return count;
	}

	/**
	 * Follow variant: the opponent card is treated as the lead. When opponents hold the suit,
	 * opponent trumps only count against a trump.
	 */
	int getTrickLoseCountFollow(Card card) {
		boolean isSuit = false;
		int count = 0;

		int count1 = getOpponentSuitCount(card.getSuit());
		if(count1 != 0)
			isSuit = true;

		for(int o = 0; o < opponentCardList.length; o++) {
			if(opponentCardList[o] == null)
				continue;

			if(isSuit) {
				if(main.engine.checkTrumpCard(opponentCardList[o])) {
					if(!main.engine.checkTrumpCard(card))
						continue;
				}
				else {
					if(opponentCardList[o].getSuit() != card.getSuit())
						continue;
				}
			}

			if(main.engine.checkTrickCard(card, opponentCardList[o], opponentCardList[o]) < 0)
				count += 1;
		}

		return count;
	}

	int getTrickWinCountFollow(Card card) {
		boolean isSuit = false;
		int count = 0;

		int count1 = getOpponentSuitCount(card.getSuit());
		if(count1 != 0)
			isSuit = true;

		for(int o = 0; o < opponentCardList.length; o++) {
			if(opponentCardList[o] == null)
				continue;

			if(isSuit) {
				if(main.engine.checkTrumpCard(opponentCardList[o])) {
					if(!main.engine.checkTrumpCard(card))
						continue;
				}
				else {
					if(opponentCardList[o].getSuit() != card.getSuit())
						continue;
				}
			}

			if(main.engine.checkTrickCard(card, opponentCardList[o], opponentCardList[o]) > 0)
				count += 1;
		}

		return count;
	}

	int getTrickWinCountNull(Card card) {
		int count = 0;

		for(int o = 0; o < opponentCardList.length; o++) {
			Card opponentCard = opponentCardList[o];

			if(opponentCard == null)
				continue;

			if(card.getSuit() != opponentCard.getSuit())
				continue;

			if(main.engine.checkTrickCard(card, opponentCard, opponentCard) > 0)
				count += 1;
		}

		return count;
	}

	int getTrickLoseCountNull(Card card) {
		int count = 0;

		for(int o = 0; o < opponentCardList.length; o++) {
			Card opponentCard = opponentCardList[o];

			if(opponentCard == null)
				continue;

			if(card.getSuit() != opponentCard.getSuit())
				continue;

			if(main.engine.checkTrickCard(card, opponentCard, opponentCard) < 0)
				count += 1;
		}

		return count;
	}

	/**
	 * Null play: pick the card that beats the most opponent cards of its suit; on a tie, the
	 * higher game rank goes.
	 */
	Card getMaxCardNull(Card[] cardList, boolean[] validList) {
		Card maxCard  = null;
		int maxCount  = 0;

		for(int s = 0; s < cardList.length; s++) {
			Card card = cardList[s];

			if(card!= null && validList[s]) {
				int count = getTrickWinCountNull(card);

				if(maxCard == null || count > maxCount || (count == maxCount && main.engine.compareGameRank(maxCard, cardList[s]) < 0)) {
					maxCard = cardList[s];
					maxCount = count;
				}
			}
		}

		return maxCard;
	}

	Card getMinCardNull(Card[] cardList, boolean[] validList) {
		Card minCard  = null;
		int minCount  = 0;

		for(int s = 0; s < cardList.length; s++) {
			Card card = cardList[s];

			if(card!= null && validList[s]) {
				int count = getTrickWinCountNull(card);

				if(minCard == null || count < minCount || (count == minCount && main.engine.compareGameRank(minCard, cardList[s]) > 0)) {
					minCard = cardList[s];
					minCount = count;
				}
			}
		}

		return minCard;
	}

	/**
	 * True for the soloist when the defenders' points plus the given amount reach 50.
	 */
	boolean checkCrisis(int tricks) {
		if(!isSoloist)
			return false;

		int point = getNonsoloistPoint();
		point += tricks;

		return point >= 50;
	}

	/**
	 * Checks whether adding point lifts the winner's side across 90 or 61, where the winner is the
	 * soloist or the defenders; a side already at or past a threshold gains nothing from it.
	 */
	boolean checkWin(int point) {
		int winner;
		int winnerPoint;

		if(isSoloist) {
			winner = main.engine.getBidWinner();
			winnerPoint = main.engine.getLastTrickPoint(winner);
		}
		else
			winnerPoint = getNonsoloistPoint();

		if(winnerPoint >= 90)
			return false;
		if(point + winnerPoint >= 90)
			return true;
		if(winnerPoint >= 61)
			return false;
		if(point + winnerPoint >= 61)
			return true;

		return false;
	}

	int getNonsoloistPoint() {
		int[] playerList = main.engine.getActivePlayerList();
		int point = 0;

		for(int p = 0; p < playerList.length; p++) {
			if(playerList[p] == main.engine.getBidWinner())
				continue;

			CardPile trickPile = main.engine.getWaste(playerList[p]);
			if(trickPile == null)
				continue;

			point += main.engine.getTrickPoint(trickPile);
		}

		return point;
	}

	Card getTrickCardPartner() {
		if(isSoloist)
			return null;

		int[] playerList = main.engine.getActivePlayerList();

		for(int x = 0; x < playerList.length; x++) {
			if(playerList[x] == direction)
				continue;
			if(playerList[x] == main.engine.getBidWinner())
				continue;

			return main.engine.getTrickCard(playerList[x]);
		}

		return null;
	}

	/**
	 * Returns the bid winner's card in the current trick, as seen by a defender; the soloist gets
	 * null.
	 */
	Card getTrickCardSoloist() {
		if(isSoloist)
			return null;

		int[] playerList = main.engine.getActivePlayerList();

		for(int x = 0; x < playerList.length; x++) {
			if(playerList[x] != main.engine.getBidWinner())
				continue;

			return main.engine.getTrickCard(playerList[x]);
		}

		return null;
	}
}
