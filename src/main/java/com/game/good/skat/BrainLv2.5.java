package com.game.good.skat;

public class BrainLv2 implements Brain {

	Main main;
	boolean isSoloist;
	
	/**
	 * Indexed by the 32 cards of the deck; filled with the soloist's open hand and used by the
	 * ouvert tactic to find suits the soloist wins outright.
	 */
	Card[] opponentCardList = new Card[32];
	/**
	 * Indexed by suit with slot 0 for trump; a true slot marks a suit one opponent is known to be
	 * void in.
	 */
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	/**
	 * Set when this player has led a low card into a suit for the partner to win with the ace, so
	 * the same suit is not used for that lead again.
	 */
	boolean[] partnerMaxRank = new boolean[5];
	
	/**
	 * Third hand as soloist: take the trick with an ace or ten only when the card beats both cards
	 * already played. Returns null if the hand cannot follow the led suit or trump.
	 */
	Card checkCardSolo3FollowAceTen(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(cardList) == 0) return null;
		} else {
			if (getSuitCount(cardList, leadCard.getSuit()) == 0) return null;
		}
		int myTrumpCount = getTrumpCount(cardList);
		int opTrumpCount = getOpponentTrumpCount();
		
		boolean[] isContainList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isContainList[i] = false;
			if (cardList[i] == null) continue;
			if (!isAllowList[i]) continue;
			if (cardList[i].getRank() == 1 || cardList[i].getRank() == 10) {
				if (main.engine.checkTrumpCard(cardList[i])) {
					// A trump ace or ten that is already the highest trump left is kept back
					// rather than spent on this trick.
					if (checkMaxRank(cardList[i])) continue;
				} else {
					if (cardList[i].getRank() == 1) {
						// A side-suit ace is played only when neither card on the table is a ten,
						// the soloist holds more trumps than the opponents, and an opponent still
						// holds the ten of that suit. Otherwise the ace is held back.
						if (!(playCardList[0].getRank() != 10 && playCardList[1].getRank() != 10 && myTrumpCount > opTrumpCount && existCardOpponent(cardList[i].getSuit(), 10))) continue;
					}
				}
				// checkTrickCard above zero is read as this card beating the given card under the
				// lead; it must beat both cards on the table.
				if (main.engine.checkTrickCard(cardList[i], playCardList[0], leadCard) > 0 && main.engine.checkTrickCard(cardList[i], playCardList[1], leadCard) > 0) {
					isContainList[i] = true;
					count++;
				}
			}
		}
		// When several cards qualify, the highest is played.
		if (count > 0) {
			Card card = getMaxCard(cardList, isContainList);
			return card;
		} else return null;
	}
	
	/**
	 * Third hand as soloist: win with a side-suit card that is worth points but is not an ace or
	 * ten, which keeps aces and tens out of the trick.
	 */
	Card checkCardSolo3FollowPoint(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] isContainList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isContainList[i] = false;
			if (cardList[i] == null) continue;
			if (!isAllowList[i]) continue;
			if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10 
					&& !main.engine.checkTrumpCard(cardList[i]) && main.engine.getCardPoint(cardList[i]) != 0) {
				if (main.engine.checkTrickCard(cardList[i], playCardList[0], leadCard) > 0 && main.engine.checkTrickCard(cardList[i], playCardList[1], leadCard) > 0) {
					isContainList[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			Card card = getMaxCard(cardList, isContainList);
			return card;
		} else return null;
	}
	
	/**
	 * Third hand as soloist on a trump lead where both cards on the table are worth zero. Plays
	 * the lowest trump, avoiding counting trumps whenever the opponents may still take the trick.
	 */
	Card checkCardSolo3FollowTrumpZero(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		if (!main.engine.checkTrumpCard(leadCard)) return null;
		int currentPoints = main.engine.getCardPoint(playCardList[0]) + main.engine.getCardPoint(playCardList[1]);
		int myTrumpCount = getTrumpCount(cardList);
		int opTrumpCount = getOpponentTrumpCount();
		// Returns early if the opponents hold fewer trumps than the soloist.
		if (opTrumpCount < myTrumpCount) return null;
		if (currentPoints > 0) return null; 
		// This tactic is skipped when checkCrisis and checkWin both hold for the current trick
		// points.
		if (!(checkCrisis(currentPoints) && checkWin(currentPoints))) {
			boolean[] isContainList = new boolean[cardList.length];
			int count = 0;
			for (int i = 0; i < cardList.length; i++) {
				isContainList[i] = false;
				if (cardList[i] == null) continue;
				if (!isAllowList[i]) continue;
				if (main.engine.checkTrumpCard(cardList[i])) {
					// Opponent trump strength is low either when the soloist holds more trumps or
					// when both opponents are marked void in trump. In that case only zero-point
					// trumps are considered.
					if (myTrumpCount > opTrumpCount || (opponentSuit1[0] && opponentSuit2[0])) {
						if (main.engine.getCardPoint(cardList[i]) > 0) continue;
					} else {
						if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10) {
							// With the opponents strong in trump, the trump ace and ten are never
							// given up. Other counting trumps are excluded while getTrickWinCount
							// reports they could still win a trick.
							if (main.engine.getCardPoint(cardList[i]) > 0 && getTrickWinCount(cardList[i]) > 0) continue;
						} else continue;
					}
					isContainList[i] = true;
					count++;
				}
			}
			if (count > 0) {
				Card card = getMinCard(cardList, isContainList);
				return card;
			} else return null;
		}
		return null;
	}
	
	/**
	 * Third hand as soloist: throw a lone side-suit card, other than an ace or ten, while an
	 * opponent still holds the ace or ten of that suit. This empties the suit so a later lead in
	 * it can be trumped.
	 */
	Card checkCardSolo3DiscardSingleCard(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		if (getTrumpCount(cardList) == 0) return null;
		int currentPoints = main.engine.getCardPoint(playCardList[0]) + main.engine.getCardPoint(playCardList[1]);
		// Only used when the trick holds at most 4 points, so little is given away by not taking
		// it.
		if (currentPoints > 4) return null;
		if (!(checkCrisis(currentPoints) && checkWin(currentPoints))) {
			boolean[] isContainList = new boolean[cardList.length];
			Card maxCard = null;
			int maxCardTrickCount = 0;
			for (int i = 0; i < cardList.length; i++) {
				isContainList[i] = false;
				if (cardList[i] == null) continue;
				if (!isAllowList[i]) continue;
				if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10 && !main.engine.checkTrumpCard(cardList[i])) {
					int suit = cardList[i].getSuit();
					if (getSuitCount(cardList, suit) == 1) {
						if (existCardOpponent(suit, 1) || existCardOpponent(suit, 10)) {
							// Net value of the card is its wins minus its losses. The card with
							// the lowest net value is thrown, and ties go to the lower card. For
							// example, 1 win and 3 losses gives -2, which is preferred over 0.
							int trickCount = getTrickWinCount(cardList[i]) 
									- getTrickLoseCount(cardList[i]);
							if (maxCard == null || maxCardTrickCount > trickCount 
									|| (maxCardTrickCount == trickCount && main.engine.compareGameRank(maxCard, cardList[i]) > 0)) {
								maxCard = cardList[i];
								maxCardTrickCount = trickCount;
							}
						}
					}
				}
			}
			return maxCard;
		}
		return null;
	}
	
	/**
	 * Applies when at least one card on the table is a trump. Wins with the cheapest card that
	 * beats both, ranked by getMinCardByWinCountAceTen.
	 */
	Card checkCardSolo3FollowTrump(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(playCardList[0]) || main.engine.checkTrumpCard(playCardList[1])) {
			boolean[] isContainList = new boolean[cardList.length];
			int count = 0;
			for (int i = 0; i < cardList.length; i++) {
				isContainList[i] = false;
				if (cardList[i] == null) continue;
				if (!isAllowList[i]) continue;
				if (main.engine.checkTrickCard(cardList[i], playCardList[0], leadCard) > 0 && main.engine.checkTrickCard(cardList[i], playCardList[1], leadCard) > 0) {
					isContainList[i] = true;
					count++;
				}
			}
			if (count > 0) {
				return getMinCardByWinCountAceTen(cardList, isContainList);
			} else return null;
		} else return null;
	}
	
	Card checkCardSolo3WinMinRank(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] isContainList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isContainList[i] = false;
			if (cardList[i] == null) continue;
			if (!isAllowList[i]) continue;
			if (!main.engine.checkTrumpCard(cardList[i])) {
				if (main.engine.checkTrickCard(cardList[i], playCardList[0], leadCard) > 0 && main.engine.checkTrickCard(cardList[i], playCardList[1], leadCard) > 0) {
					isContainList[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			return getMinCardByWinCount(cardList, isContainList);
		} else return null;
	}
	
	/**
	 * Applies when neither card on the table is a trump, so any trump taken here wins the trick by
	 * ruffing.
	 */
	Card checkCardSolo3FollowNoSuitTrump(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		if (!(main.engine.checkTrumpCard(playCardList[0]) || main.engine.checkTrumpCard(playCardList[1]))) {
			int currentPoints = main.engine.getCardPoint(playCardList[0]) + main.engine.getCardPoint(playCardList[1]);
			boolean isDanger = checkCrisis(currentPoints);
			boolean[] isContainList = new boolean[cardList.length];
			int count = 0;
			boolean[] isWinList = new boolean[cardList.length];
			int winCount = 0;
			for (int i = 0; i < cardList.length; i++) {
				isContainList[i] = false;
				isWinList[i] = false;
				if (cardList[i] == null) continue;
				if (!isAllowList[i]) continue;
				if (main.engine.checkTrumpCard(cardList[i])) {
					int cardPoint = main.engine.getCardPoint(cardList[i]);
					// While checkCrisis holds, the first choice is a trump whose points push the
					// total past checkWin. For example, 11 points on the table plus a trump ten is
					// tested as 21.
					if (isDanger && checkWin(cardPoint + currentPoints)) {
						isWinList[i] = true;
						winCount++;
					}
					isContainList[i] = true;
					count++;
				}
			}
			if (count == 0) return null;
			else {
				if (winCount > 0) {
					return getMinCardByWinCountAceTen(cardList, isWinList);
				} else {
					return getMinCardByWinCountAceTen(cardList, isContainList);
				}
			}
		} else return null;
	}
	
	/**
	 * Last-resort winner for the soloist: the lowest card that beats both cards on the table.
	 */
	Card checkCardSolo3MustWin(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] isContainList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isContainList[i] = false;
			if (cardList[i] == null) continue;
			if (!isAllowList[i]) continue;
			if (main.engine.checkTrickCard(cardList[i], playCardList[0], leadCard) > 0 && main.engine.checkTrickCard(cardList[i], playCardList[1], leadCard) > 0) {
				isContainList[i] = true;
				count++;
			}
		}
		if (count == 0) return null;
		else return getMinCard(cardList, isContainList);
	}
	
	/**
	 * Null game: pick from the cards that lose to at least one card on the table, taking the
	 * highest of them by null ranking to get rid of a dangerous card.
	 */
	Card checkCardSolo3NullMaxLose(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] isContainList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isContainList[i] = false;
			if (cardList[i] == null) continue;
			if (!isAllowList[i]) continue;
			// A result below zero is read as this card losing to that card. Losing to either card
			// on the table is enough.
			if (main.engine.checkTrickCard(cardList[i], playCardList[0], leadCard) < 0 || main.engine.checkTrickCard(cardList[i], playCardList[1], leadCard) < 0) {
				isContainList[i] = true;
				count++;
			}
		}
		if (count > 0) {
			Card card = getMaxCardNull(cardList, isContainList);
			return card;
		} else return null;
	}
	
	/**
	 * Lead choice for a defender. Contract values 1 and 2 with second value 2 or 3 are handled by
	 * the open-hand tactics, value 3 by the null tactics, and any other value returns null. The
	 * remaining tactics are tried in priority order, and the first non-null result wins.
	 */
	Card checkCardNonsoloist1(Card[] cardList, boolean[] isAllowList) {
		
		// Against an open hand: first look for a sure winner. Where the second value is 3, avoid
		// the suit the soloist wins outright, then fall back to the card least likely to win.
		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2)
				&& (main.engine.getContract2() == 3 || main.engine.getContract2() == 2)) {
			Card card = checkCardNonsolo1OuvertAllWin(cardList);
			if (card != null) return card;
			if (main.engine.getContract2() == 3) {
				card = checkCardNonsolo1OuvertMinWin(cardList, true);
				if (card != null) return card;
			}
			card = checkCardNonsolo1OuvertMinWin(cardList, false);
			return card;
		}
		
		if (main.engine.getContract1() != 1 && main.engine.getContract1() != 2) {
			if (main.engine.getContract1() == 3) {
				Card card = checkCardNonsolo1NullAbsoluteLose(cardList);
				if (card != null) return card;
				card = checkCardNonsolo1NullLose(cardList);
				if (card != null) return card;
				card = checkCardNonsolo1NullLosePartner(cardList);
				if (card != null) return card;
				card = checkCardSolo1NullMinLoseZero(cardList);
				if (card != null) return card;
				card = checkCardSolo1NullMinLose(cardList);
				if (card != null) return card;
				card = checkCardSolo1NullMinCard(cardList);
				if (card != null) return card;
				// Falls back to the lowest null card, so a null game always returns a card.
				return getMinCardNull(cardList, isAllowList);
			} else return null;
		}
		
		Card card = checkCardSolo1BeatTrumpSingle(cardList);
		if (card != null) return card;
		
		card = checkCardSolo1BeatTrumpTwo(cardList);
		if (card != null) return card;
		
		card = checkCardSolo1TrumpAllWin(cardList, isAllowList);
		if (card != null) return card;
		
		card = checkCardSolo1WinNoSuit(cardList);
		if (card != null) return card;
		
		card = checkCardSolo1WinMaxRank(cardList);
		if (card != null) return card;
		
		card = checkCardSolo1LeadJack(cardList);
		if (card != null) return card;
		
		card = checkCardSolo1BeatTrump(cardList);
		if (card != null) return card;
		
		card = checkCardNonsolo1OpeningLead(cardList);
		if (card != null) return card;
		
		card = checkCardNonsolo1PartnerAce(cardList);
		if (card != null) return card;
		
		card = checkCardNonsolo1MaxRank(cardList);
		if (card != null) return card;
		
		card = checkCardNonsolo1MaxWinCard(cardList, true);
		if (card != null) return card;
		
		card = checkCardNonsolo1MaxWinCard(cardList, false);
		if (card != null) return card;
		
		card = checkCardNonsolo1NoSuit(cardList);
		if (card != null) return card;
		
		card = checkCardSolo1LeadMaxRank(cardList, false, true);
		if (card != null) return card;
		
		card = checkCardSolo1LeadNoSuit(cardList, false, true);
		if (card != null) return card;

		card = checkCardSolo1MaxLength(cardList, true);
    	if (card != null) return card;
		    	
    	card = checkCardSolo1MaxLength(cardList, false);
    	if (card != null) return card;
    	
    	card = checkCardSolo1LeadMaxRank(cardList, true, false);
		if (card != null) return card;
    	
		// Final fallback is the lowest allowed card, so this path always returns a card when the
		// hand is not empty.
		return getMinCard(cardList, isAllowList);
	}
	
	Card checkCardNonsolo1OpeningLead(Card[] cardList) {
		if (main.settings.getOpeningLead() == 1) {
			return checkCardNonsolo1OpeningLead1(cardList);
		} else if (main.settings.getOpeningLead() == 3) {
			return checkCardNonsolo1OpeningLead2(cardList);
		} else return null;
	}
	
	/**
	 * Opening-lead style 1 applies only while the hand is still full, with 8 or more cards. Jacks
	 * and trump suits are never led. With the soloist next, the lead comes from a suit of length 4
	 * or more, and a ten only when it is the top card left. Otherwise the lead comes from a short
	 * suit of at most 2 cards, and an ace or ten never.
	 */
	Card checkCardNonsolo1OpeningLead1(Card[] cardList) {
		if (main.settings.getOpeningLead() != 1) return null;
		if (main.engine.getCardCount(cardList) < 8) return null;
		int trumpSuit = main.engine.getTrumpSuit();
		int[] suitList = Card.getAllSuitList();
		int[] suitCountList = new int[suitList.length];
		for (int i = 0; i < suitList.length; i++) {
			int checkSuit = suitList[i];
			if (checkSuit == trumpSuit) suitCountList[i] = 0;
			else suitCountList[i] = getSuitCount(cardList, checkSuit, true);
		}
		boolean[] isAllowList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isAllowList[i] = false;
			if (cardList[i] == null) continue;
			int rank = cardList[i].getRank();
			if (rank == 11) continue;
			if (rank == 1) {
				if (!isNextPlayerSoloist()) continue;
			} else if (rank == 10) {
				if (!isNextPlayerSoloist()) continue;
				else {
					if (!checkMaxRank(cardList[i])) continue;				
				}
			}
			int checkSuitCount = suitCountList[Card.getSuitIndex(cardList[i].getSuit())];
			if (checkSuitCount == 0) continue;
			int checkSuit = cardList[i].getSuit();
			// Suits with no cards left outside this hand are skipped, since nobody could follow.
			if (getRemainingSuitCount(checkSuit) == 0) continue;
			if (isNextPlayerSoloist()) {
				if (checkSuitCount < 4) continue;
				else isAllowList[i] = true;
			} else {
				if (checkSuitCount > 2) continue;
				else isAllowList[i] = true;
			}
			count++;
		}
		if (count == 0) return null;
		else {
			Card card = getRandomCard(cardList, isAllowList);
			return card;
		}
	}
	
	/**
	 * Opening-lead style 3: lead the highest card that is top of a non-trump suit the opponent
	 * still holds.
	 */
	Card checkCardNonsolo1OpeningLead2(Card[] cardList) {
		if (main.settings.getOpeningLead() != 3) return null;
	
		int trumpSuit = main.engine.getTrumpSuit();
		boolean[] isAllowList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isAllowList[i] = false;
			if (cardList[i] == null) continue;
			int rank = cardList[i].getRank();
			if (rank == 11) continue;
			int checkSuit = cardList[i].getSuit();
			if (checkSuit == trumpSuit) continue;
			if (!checkMaxRank(cardList[i])) continue;
			if (checkHaveOpponentSuit(checkSuit, isSoloist)) {
				isAllowList[i] = true;
				count++;
			}
		}
		if (count == 0) return null;
		else {
			Card card = getMaxCard(cardList, isAllowList);
			return card;
		}
	}
	
	/**
	 * Leads a low card in a suit the partner is credited with, while an opponent holds the ace and
	 * this hand does not.
	 */
	Card checkCardNonsolo1PartnerAce(Card[] cardList) {
		boolean[] isAllowList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isAllowList[i] = false;
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			int rank = cardList[i].getRank();
			if (rank == 1 || rank == 10) continue; 
			int checkSuit = cardList[i].getSuit();
			if (partnerMaxRank[checkSuit]) continue;
			if (getPartnerSuit()[checkSuit]) {
				if (existCardOpponent(checkSuit, 1)) {
					if (!existCard(cardList, checkSuit, 1)) {
						if (checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)) {
							isAllowList[i] = true;
							count++;
						}
					}
				}
				
			}
		}
		if (count == 0) return null;
		else {
			Card card = getRandomCard(cardList, isAllowList);
			if (card != null) {
				// Marks the suit so this tactic does not choose it again.
				partnerMaxRank[card.getSuit()] = true;
				return card;
			} else return null;
		}
	}
	
	/**
	 * With the soloist next, cash the highest side-suit top card. While opponents have trumps,
	 * this happens only if the soloist can follow the suit.
	 */
	Card checkCardNonsolo1MaxRank(Card[] cardList) {
		if (!isNextPlayerSoloist()) return null;
		Card maxCard = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			if (checkMaxRank(cardList[i])) {
				if (getOpponentTrumpCount() > 0) {
					if (!checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)) continue;
				}
				if (maxCard == null || main.engine.compareGameRank(maxCard, cardList[i]) < 0) maxCard = cardList[i];
			}
		}	
		if (maxCard != null) return maxCard;
		else return null;
	}

	Card checkCardNonsolo1MaxWinCard(Card[] cardList, boolean checkSoloist) {
		if (!isNextPlayerSoloist()) return null;
		Card maxCard = null;
		int maxTrickCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			int r = cardList[i].getRank();
			if (r == 1 || r == 10) continue;
			boolean[] partnerSuit = getPartnerSuit();
			// partnerSuit slot 0 is used here as a prerequisite flag. The suit led must be one the
			// partner is not marked in.
			if (partnerSuit[0] && !partnerSuit[cardList[i].getSuit()]) {
				if (!existCardOpponent(cardList[i].getSuit(), 1) 
						|| !existCard(cardList, cardList[i].getSuit(), 10) 
						|| getSuitCount(cardList, cardList[i].getSuit()) > 2) {
					if (checkSoloist) {
						if (!checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)) continue;
					}
					int trickCount = getTrickWinCountLead(cardList[i]);
					if (trickCount != 0) {
						if (maxCard == null || maxTrickCount < trickCount
								|| (maxTrickCount == trickCount && main.engine.compareGameRank(maxCard, cardList[i]) < 0)) {
							maxCard = cardList[i];
							maxTrickCount = trickCount;
						}
					}
				}
			}
		}
		return maxCard;
	}
	
	/**
	 * Leads the lowest plain card in a suit that neither the partner is marked in nor the soloist
	 * holds, giving the trick to trumps or discards.
	 */
	Card checkCardNonsolo1NoSuit(Card[] cardList) {
		if (!isNextPlayerSoloist()) return null;
		Card minCard = null;
		boolean[] partnerSuit = getPartnerSuit();
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			int r = cardList[i].getRank();
			if (r == 1 || r == 10) continue;
			if (!partnerSuit[cardList[i].getSuit()]) {
				if (!checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)) {
					if (minCard == null || main.engine.compareGameRank(minCard, cardList[i]) > 0) minCard = cardList[i];
				}
			}
		}
		if (minCard != null) return minCard;
		else return null;
	}
	
	/**
	 * Returns a trump at once if the opponents hold no trumps. Otherwise picks the lowest
	 * top-ranked card in a suit the opponents still hold.
	 */
	Card checkCardNonsolo1OuvertAllWin(Card[] cardList) {
		boolean[] isAllowList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isAllowList[i] = false;
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) {
				if (getOpponentTrumpCount() == 0) return cardList[i];
			} else {
				if (getOpponentSuitCount(cardList[i].getSuit()) == 0) continue;
			}
			if (checkMaxRank(cardList[i])) {
				isAllowList[i] = true;
				count++;
			}
		}
		if (count > 0) {
			return getMinCard(cardList, isAllowList);
		} else return null;
	}
	
	/**
	 * Returns the card least likely to win when following, and ties go to the lower card. With
	 * checkSoloist set, the open suit the soloist wins outright is avoided. Suit 0 means no such
	 * suit is excluded.
	 */
	Card checkCardNonsolo1OuvertMinWin(Card[] cardList, boolean checkSoloist) {
		int openWinSuit = 0;
		if (checkSoloist) {
			openWinSuit = getOuvertWinSuit(cardList, opponentCardList);
		}
		int minTrickCount = 0;
		Card minCard = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (checkSoloist) {
				if (cardList[i].getSuit() == openWinSuit) continue;
			}
			int trickCount = getTrickWinCountFollow(cardList[i]);
			if (minCard == null || minTrickCount > trickCount 
					|| (minTrickCount == trickCount && main.engine.compareGameRank(minCard, cardList[i]) > 0)) {
				minCard = cardList[i];
				minTrickCount = trickCount;
			}
		}
		return minCard;
	}
	
}
