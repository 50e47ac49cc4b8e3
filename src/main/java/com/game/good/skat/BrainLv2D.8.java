package com.game.good.skat;

/**
 * Card-play helpers for one seat. opponentCardList holds the cards this seat still counts as held
 * by others, with null entries skipped. opponentSuit1 and opponentSuit2 have five slots so they
 * can be indexed directly by suits 1 to 4.
 */
public class BrainLv2D implements Brain {
	
	int direction;
	Card[] opponentCardList = new Card[32];
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	Main main;
	boolean isSoloist;
	
	/**
	 * Returns the lowest valid card for which checkTrickCard gives a result of zero or more, or
	 * null when no card qualifies.
	 */
	Card checkCardNonsolo4OuvertAllWin(Card[] cardList, boolean[] validList, Card opponentCard1, Card opponentCard2) {
		boolean[] winList = new boolean[cardList.length];
		int winCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			winList[i] = false;
			
			if (cardList[i] != null && validList[i]) {
				
				// Both trick arguments here are opponentCard2; opponentCard1 is not read.
				if (main.engine.checkTrickCard(cardList[i], opponentCard2, opponentCard2) >= 0) {
					winList[i] = true;
					winCount++;
				}
				
				
			}
			
		}
		
		Card returnCard = null;
		
		if (winCount > 0) {
			returnCard = getMinCard(cardList, winList);
		}
		
		return returnCard;
	}
	
	/**
	 * Picks the valid card that beats the fewest opponent cards when following, with ties going to
	 * the lower game rank. When isClear is set, cards of the suit from getOuvertWinSuit are
	 * skipped. That suit is 0 when none was found, and then nothing is skipped for it.
	 */
	Card checkCardNonsolo4OuvertMinWin(Card[] cardList, boolean[] validList, Card opponentCard1, Card opponentCard2, boolean isClear) {
		
		int outlawSuit = 0;
		if (isClear) {
			outlawSuit = getOuvertWinSuit(cardList, opponentCardList);
		}
		
		Card returnCard = null;
		int winCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null) {
				if (!validList[i]) continue;
				if (isClear && cardList[i].getSuit() == outlawSuit) continue;
				
				int winCardFollow = getTrickWinCountFollow(cardList[i]);
				
				// A strictly lower win count replaces the choice. On equal counts the card ranked
				// lower by compareGameRank replaces it.
				if (returnCard == null || winCount > winCardFollow || (winCount == winCardFollow && main.engine.compareGameRank(returnCard, cardList[i]) > 0)) {
					returnCard = cardList[i];
					winCount = winCardFollow;
				}
				
			}
			
		}
		return returnCard;
	}
	
	/**
	 * Among suits where checkOuvertWinSuit holds, returns the one where this hand holds the fewest
	 * cards. The trump count is used for the trump suit when getContract1() is 1. Returns 0 when
	 * no suit qualifies; on equal counts the lower suit number is kept.
	 */
	int getOuvertWinSuit(Card[] cardList, Card[] exclusionList) {
		
		int returnSuit = 0;
		int surpassNumber = 0;
		
		for (int trickSuit = 1; trickSuit <= 4; trickSuit++) {
			if (checkOuvertWinSuit(cardList, exclusionList, trickSuit)) {
				
				int result = 0;
				
				if (main.engine.getContract1() == 1 && trickSuit == main.engine.getTrumpSuit()) {
					result = getTrumpCount(cardList);
				} else {
					result = getSuitCount(cardList, trickSuit);
				}
				
				if (returnSuit == 0 || surpassNumber > result) {
					returnSuit = trickSuit;
					surpassNumber = result;
				}
			}
		}
		return returnSuit;
	}
	
	/**
	 * Simulates rounds: the highest remaining card of exclusionList leads and the highest
	 * remaining card of cardList follows. If the follower ever beats the leader, this returns
	 * true. Otherwise the leader's card and the follower's lowest card are struck out. The
	 * simulation stops when either side runs out.
	 */
	boolean checkOuvertWinSuit(Card[] cardList, Card[] exclusionList, int follow) {
		
		boolean isTrumpSuit = false;
		if (main.engine.getContract1() == 1 && follow == main.engine.getTrumpSuit()) isTrumpSuit = true;
		
		// These lists come from getCardListBySuit, and the loop below nulls entries in them, so
		// the two lists passed in must not be the ones being written to.
		Card[] leadList = getCardListBySuit(exclusionList, follow, isTrumpSuit);
		Card[] followList = getCardListBySuit(cardList, follow, isTrumpSuit);
		
		for (int i = 0; i < leadList.length; i++) {
			
			if (i >= followList.length) break;
			
			
			Card leadCard = getMaxCard(leadList);
			Card followCard = getMaxCard(followList);
			if (main.engine.checkTrickCard(followCard, leadCard, leadCard) > 0) return true;
			
			Card excludeCard = getMinCard(followList);
			// getMaxCard and getMinCard must skip null entries, or later rounds would pick cards
			// already struck out.
			leadList[getCardIndex(leadList, leadCard)] = null;
			followList[getCardIndex(followList, excludeCard)] = null;
			
		}
		
		
		return false;
	}
	
	Card checkCardRamschLead(Card[] cardList, boolean[] validList) {
		
		return checkCardRamschLeadLose(cardList);
		
	}
	
	/**
	 * In Ramsch, leads the card with the most opponent cards that would beat it. On equal counts
	 * the card worth more points is preferred, so points are shed while losing.
	 */
	Card checkCardRamschLeadLose(Card[] cardList) {
		
		Card returnCard = null;
		int returnPoint = 0;
		int returnWinCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null) {
				
				int winCount = getTrickLoseCountLead(cardList[i]);
				int point = main.engine.getCardPoint(cardList[i]);
				
				if (returnCard == null || winCount > returnWinCount || (winCount == returnWinCount && point > returnPoint)) {
					returnCard = cardList[i];
					returnPoint = point;
					returnWinCount = winCount;
				}
				
			}
			
			
		}
		
		return returnCard;
	}
	
	/**
	 * The strategies are tried in priority order and the first non-null result wins. The order is:
	 * the two-virgins rule, a top jack on a pointless trick, losing with an ace or ten, losing
	 * with anything, winning without an ace or ten, and finally winning with anything. Moving a
	 * step changes which card is thrown.
	 */
	Card checkCardRamschFollow(Card[] cardList, boolean[] validList) {
		
		
		Card[] trickCards = getTrickCardRamsch();
		Card returnCard = null;
		
		if (returnCard == null) {
			returnCard = checkCardRamschFollowTwoVirgins(cardList, validList, trickCards);
		}
		if (returnCard == null) {
			returnCard = checkCardRamschFollowMaxRankTrump(cardList, validList, trickCards);
		}
		if (returnCard == null) {
			returnCard = checkCardRamschFollowAllLoseAceTen(cardList, validList, trickCards);
		}
		if (returnCard == null) {
			returnCard = checkCardRamschFollowAllLose(cardList, validList, trickCards);
		}
		if (returnCard == null) {
			returnCard = checkCardRamschFollowWinExceptAceTen(cardList, validList, trickCards);
		}
		if (returnCard == null) {
			returnCard = checkCardRamschFollowWin(cardList, validList, trickCards);
		}
		return returnCard;
	}
	
	/**
	 * Used when nothing can lose. Prefers cards that beat the most opponent cards as a lead, and
	 * on equal counts the card with the fewest points.
	 */
	Card checkCardRamschFollowWin(Card[] cardList, boolean[] validList, Card[] trickCards) {
		Card returnCard = null;
		int returnPoint = 0;
		int returnWinCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null) {
				if (!validList[i]) continue;
				
				int winCount = getTrickWinCountLead(cardList[i]);
				int point = main.engine.getCardPoint(cardList[i]);
				
				if (returnCard == null || winCount > returnWinCount || (winCount == returnWinCount && point < returnPoint)) {
					returnCard = cardList[i];
					returnPoint = point;
					returnWinCount = winCount;
				}
				
			}
			
			
		}
		
		return returnCard;
	}
	
	Card checkCardRamschFollowWinExceptAceTen(Card[] cardList, boolean[] validList, Card[] trickCards) {
		Card returnCard = null;
		int returnPoint = 0;
		int returnWinCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null) {
				if (!validList[i]) continue;
				// Ranks 1 and 10 are skipped so the costlier cards are not spent on a won trick.
				if (cardList[i].getRank() == 1 || cardList[i].getRank() == 10) continue;
				
				int winCount = getTrickWinCountLead(cardList[i]);
				int point = main.engine.getCardPoint(cardList[i]);
				
				if (returnCard == null || winCount > returnWinCount || (winCount == returnWinCount && point < returnPoint)) {
					returnCard = cardList[i];
					returnPoint = point;
					returnWinCount = winCount;
				}
				
			}
			
			
		}
		
		return returnCard;
	}
	
	Card checkCardRamschFollowAllLose(Card[] cardList, boolean[] validList, Card[] trickCards) {
		
		Card leadCard = main.engine.getLeadCard();
		Card returnCard = null;
		int returnPoint = 0;
		int returnWinCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null) {
				if (!validList[i]) continue;
				
				// A card qualifies when it does not beat at least one card already in the trick.
				// With two trick cards, a single comparison of zero or less is enough.
				boolean allUnder = false;
				if (trickCards.length == 1) {
					if (main.engine.checkTrickCard(cardList[i], trickCards[0], leadCard) <= 0) {
						allUnder = true;
					}
				} else {
					if (main.engine.checkTrickCard(cardList[i], trickCards[0], leadCard) <= 0 || 
							main.engine.checkTrickCard(cardList[i], trickCards[1], leadCard) <= 0) {
						allUnder = true;
					}
				}
				
				if (!allUnder) continue;
				
				int winCount = getTrickWinCountLead(cardList[i]);
				int point = main.engine.getCardPoint(cardList[i]);
				
				// Among losing cards, prefers the one that would win most as a lead, and then the
				// higher point value. This gets rid of dangerous and costly cards while the trick
				// goes to someone else.
				if (returnCard == null || winCount > returnWinCount || (winCount == returnWinCount && point > returnPoint)) {
					returnCard = cardList[i];
					returnPoint = point;
					returnWinCount = winCount;
				}
				
			}
			
			
		}
		
		return returnCard;
	}
	
	Card checkCardRamschFollowAllLoseAceTen(Card[] cardList, boolean[] validList, Card[] trickCards) {
		
		Card leadCard = main.engine.getLeadCard();
		Card returnCard = null;
		int returnPoint = 0;
		int returnWinCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null) {
				if (!validList[i]) continue;
				// Only ranks 1 and 10 are considered here. These are tried before any other losing
				// card.
				if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10) continue;
				
				boolean allUnder = false;
				if (trickCards.length == 1) {
					if (main.engine.checkTrickCard(cardList[i], trickCards[0], leadCard) <= 0) {
						allUnder = true;
					}
				} else {
					if (main.engine.checkTrickCard(cardList[i], trickCards[0], leadCard) <= 0 || 
							main.engine.checkTrickCard(cardList[i], trickCards[1], leadCard) <= 0) {
						allUnder = true;
					}
				}
				
				if (!allUnder) continue;
				
				int winCount = getTrickWinCountLead(cardList[i]);
				int point = main.engine.getCardPoint(cardList[i]);
				
				if (returnCard == null || winCount > returnWinCount || (winCount == returnWinCount && point > returnPoint)) {
					returnCard = cardList[i];
					returnPoint = point;
					returnWinCount = winCount;
				}
				
			}
			
			
		}
		
		return returnCard;
	}
	
	/**
	 * Plays a top-ranked rank-11 card only as the third card, and only when the two trick cards
	 * together carry zero points.
	 */
	Card checkCardRamschFollowMaxRankTrump(Card[] cardList, boolean[] validList, Card[] trickCards) {
		
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null && validList[i]) {
				if (cardList[i].getRank() != 11) continue;
				if (trickCards.length != 2) continue;
				
				if (checkMaxRank(cardList[i])
					&& main.engine.getCardPoint(trickCards[0]) + main.engine.getCardPoint(trickCards[1]) == 0) {
					return cardList[i];
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Under the 'two virgins' rule, this seat takes a trick on purpose with its cheapest winning
	 * card. That only happens when exactly two active players, this one included, have taken no
	 * trick yet.
	 */
	Card checkCardRamschFollowTwoVirgins(Card[] cardList, boolean[] validList, Card[] trickCards) {
		
		// Quit if 'net ramsch points' rule is implemented
		if (main.settings.getNetRamschPoints() == 3) return null;
		
		// Quit if 'virgin' rule is implemented
		if (main.settings.getNetRamschVirgin() == 3) return null;
		
		// Quit if 'two virgins' rule is not implemented
		if (main.settings.getNetRamschTwoVirgins() != 2) return null;
		
		// Quit if I hold the jack of suit 4
		if (existCard(cardList, 4, 11)) return null;
		
		// Quit if # of cards is bigger than 5
		if (main.engine.getCardCount(cardList) > 5) return null;
		
		// Quit if I have already taken a trick
		if (main.engine.getWaste(direction).size() > 0) return null;
		
		int[] players = main.engine.getActivePlayerList();
		
		int virginNumber = 0;
		for (int i = 0; i < players.length; i++) {
			if (main.engine.getWaste(players[i]).size() == 0) virginNumber++;
		}
		
		// Quit if there's not two virgins.
		if (virginNumber != 2) return null;
		
		Card leadCard = main.engine.getLeadCard();
		Card returnCard = null;
		int returnPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || !validList[i]) continue;
			
			// Check if this card beats or ties every card in the trick
			boolean isWin = false;
			if (trickCards.length == 1) {
				if (main.engine.checkTrickCard(cardList[i], trickCards[0], leadCard) >= 0) isWin = true;
			} else {
				if (main.engine.checkTrickCard(cardList[i], trickCards[0], leadCard) >= 0
						&& main.engine.checkTrickCard(cardList[i], trickCards[1], leadCard) >= 0) isWin = true;
			}
			if (isWin) {
				int point = main.engine.getCardPoint(cardList[i]);
				// Among winning cards, the lowest point value is kept, and on equal points the
				// first one found is kept.
				if (returnCard == null || point < returnPoint) {
					returnCard = cardList[i];
					returnPoint = point;
				}
			}
			
		}
	
		return returnCard;
	}
	
	
	/**
	 * Reports whether the opponents may still hold the suit. In Ramsch this goes by the opponents'
	 * card count. The soloist needs both opponentSuit flags set, so one player void in the suit
	 * makes this false. A non-soloist uses getSoloistSuit().
	 */
	boolean checkHaveOpponentSuit(int suit, boolean isSoloist) {
		if (main.engine.getRamsch()) return getOpponentSuitCount(suit) != 0;
		if (isSoloist) {
			if (!opponentSuit1[suit]) return false;
			if (!opponentSuit2[suit]) return false;
			return true;
		}
		
		return getSoloistSuit()[suit];
	}
	
	/**
	 * Returns the four suits ordered by how many cards this hand holds in each, most first. The
	 * trump suit is counted with getTrumpCount. The starting order is 4, 1, 2, 3, and only a
	 * strictly larger count causes a swap.
	 */
	int[] getSortedSuitByCount(Card[] cardList) {
		
		int[] returnList = new int[4];
		returnList[0] = 4;
		returnList[1] = 1;
		returnList[2] = 2;
		returnList[3] = 3;
		
		int[] countList = new int[4];
		int trumpSuit = main.engine.getTrumpSuit();
		for (int i = 0; i < 4; i++) {
			int suit = returnList[i];
			if (suit == trumpSuit) {
				countList[i] = getTrumpCount(cardList);
			} else {
				countList[i] = getSuitCount(cardList, suit);
			}
		}
		
		for (int i = 0; i < 4; i++) {
			for (int j = i + 1; j < 4; j++) {
				if (countList[i] < countList[j]) {
					int count = countList[i];
					countList[i] = countList[j];
					countList[j] = count;
					
					int suit = returnList[i];
					returnList[i] = returnList[j];
					returnList[j] = suit;
				}
			}
		}
		
		return returnList;
	}
	
	/**
	 * Estimates the tricks this hand can take in a row. All trumps count. A side suit counts in
	 * full when checkTrickWinSuit holds. Otherwise only its top-ranked cards count.
	 */
	int getTrickWinSequenceCount(Card[] cardList) {
		
		int returnCount = 0;
		returnCount += getTrumpCount(cardList);
		
		for (int i = 1; i <= 4; i++) { // suit loop
			if (main.engine.getTrumpSuit() == i) continue;
			
			int result = getSuitCount(cardList, i);
			
			if (result == 0) continue;
			
			if (!checkTrickWinSuit(cardList, i)) {
				result = getTrickMaxRankCount(cardList, i);
			}
			returnCount += result;
		}
		
		return returnCount;
	}
	
	/**
	 * A suit is a sure winner when this hand holds it and the opponents are void in it, or when
	 * this hand holds at least three top-ranked cards of it.
	 */
	boolean checkTrickWinSuit(Card[] cardList, int suit) {
		
		// Check if there is no card of such suit
		if (getSuitCount(cardList, suit) == 0) return false;
		
		// Check if there is no opponent card of such suit
		if (!checkHaveOpponentSuit(suit, isSoloist)) return true;
		
		boolean returnValue = false;
		
		// At least 3 top-ranked cards of the suit
		if (getTrickMaxRankCount(cardList, suit) >= 3) returnValue = true;
		
		return returnValue;
	}
	
	/**
	 * First choice is the valid trump ace or ten that can be beaten when led at least once, taking
	 * the one worth the most points. Without one, this falls back to getMinCardByWinCount.
	 */
	Card getMinCardByWinCountAceTen(Card[] cardList, boolean[] validList) {
		
		Card returnCard = null;
		int returnPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!validList[i]) continue;
			if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10) continue;
			if (!main.engine.checkTrumpCard(cardList[i])) continue;
			if (getTrickLoseCountLead(cardList[i]) < 1) continue;
			
			int point = main.engine.getCardPoint(cardList[i]);
			
			if (returnCard == null || returnPoint < point) {
				returnCard = cardList[i];
				returnPoint = point;
			}
			
		}
		
		if (returnCard != null) return returnCard;
		
		return getMinCardByWinCount(cardList, validList);
	}
	
	Card getMinCardByWinCount(Card[] cardList, boolean[] validList) {
		
		Card returnCard = null;
		int returnCount = 0;
		int returnPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!validList[i]) continue;
			
			int result = getTrickWinCount(cardList[i]);
			int point = main.engine.getCardPoint(cardList[i]);
			
			// Fewer wins is preferred. On equal wins, the card with higher points replaces the
			// choice.
			if (returnCard == null || result < returnCount || (result == returnCount && returnPoint < point)) {
				returnCard = cardList[i];
				returnCount = result;
				returnPoint = point;
			}
		}
		return returnCard;
	}
	
	
	int getTrickMaxRankCount(Card[] cardList, int suit) {
		
		int result = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			if (cardList[i].getSuit() != suit) continue;
			
			if (checkMaxRank(cardList[i])) result++;
		}
		return result;
	}
	
	
	
	/**
	 * Counts opponent cards of the same kind that this card beats when the opponent card leads.
	 * For a trump card that means trumps; for any other card it means the same suit.
	 */
	int getTrickWinCount(Card card) {
		
		int returnCount = 0;
		
		boolean isTrump = main.engine.checkTrumpCard(card);
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			boolean isSuit = isTrump ? main.engine.checkTrumpCard(opponentCardList[i]) : card.getSuit() == opponentCardList[i].getSuit();
			
			if (isSuit) {
				if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) > 0) returnCount++;
			}
				
		}
		
		return returnCount;
	}
	
	int getTrickLoseCount(Card card) {
		
		int returnCount = 0;
		
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			// Opponent trumps are never counted here, even against a trump card.
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (card.getSuit() == opponentCardList[i].getSuit()) {
				if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) < 0) returnCount++;
			}
				
		}
		
		return returnCount;
	}
	
	int getTrickLoseCountLead(Card card) {
		
		int returnCount = 0;
		
		boolean checkSuit = false;
		// If the card is trump or the opponents can follow suit, only trumps and cards of the
		// card's own suit can oppose it. Otherwise every opponent card is compared.
		if (main.engine.checkTrumpCard(card) || checkHaveOpponentSuit(card.getSuit(), isSoloist)) checkSuit = true;
		
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			if (checkSuit) {
				
				if (!main.engine.checkTrumpCard(opponentCardList[i])) {
					if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				}
				
			}
			
			if (main.engine.checkTrickCard(card, opponentCardList[i], card) < 0) returnCount++;
			
				
		}
		
		return returnCount;
	}
	
	int getTrickWinCountLead(Card card) {
		
		int returnCount = 0;
		
		boolean checkSuit = false;
		if (main.engine.checkTrumpCard(card) || checkHaveOpponentSuit(card.getSuit(), isSoloist)) checkSuit = true;
		
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			if (checkSuit) {
				
				if (!main.engine.checkTrumpCard(opponentCardList[i])) {
					if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				}
				
			}
			
			if (main.engine.checkTrickCard(card, opponentCardList[i], card) > 0) returnCount++;
			
				
		}
		
		return returnCount;
	}
	
	int getTrickLoseCountFollow(Card card) {
		
		int returnCount = 0;
		
		boolean checkSuit = false;
		// When following, the opponent leads. If they may hold this suit, only their cards of this
		// suit count, plus their trumps when this card is itself trump.
		if (checkHaveOpponentSuit(card.getSuit(), isSoloist)) checkSuit = true;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			if (checkSuit) {
				
				if (main.engine.checkTrumpCard(opponentCardList[i])) {
					if (!main.engine.checkTrumpCard(card)) continue;
				} else {
					if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				}
				
			}
			
			// The opponent card leads the trick
			if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) < 0) returnCount++;
			
				
		}
		
		return returnCount;
	}
	
	int getTrickWinCountFollow(Card card) {
		
		int returnCount = 0;
		
		boolean checkSuit = false;
		if (checkHaveOpponentSuit(card.getSuit(), isSoloist)) checkSuit = true;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			if (checkSuit) {
				if (main.engine.checkTrumpCard(opponentCardList[i])) {
					if (!main.engine.checkTrumpCard(card)) continue;
				} else {
					if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				}
				
			}
			
			// The opponent card leads the trick
			if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) > 0) returnCount++;
			
				
		}
		
		return returnCount;
	}
	
	/**
	 * The Null variants compare only cards of the same suit, with no trump handling.
	 */
	int getTrickWinCountNull(Card card) {
		
		int returnCount = 0;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			if (card.getSuit() != opponentCardList[i].getSuit()) continue;
			
			if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) > 0) returnCount++;
			
				
		}
		
		return returnCount;
	}
	
	int getTrickLoseCountNull(Card card) {
		
		int returnCount = 0;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			if (card.getSuit() != opponentCardList[i].getSuit()) continue;
			
			if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) < 0) returnCount++;
			
				
		}
		
		return returnCount;
	}
	
	Card getMaxCardNull(Card[] cardList, boolean[] validList) {
		
		Card returnCard = null;
		int returnCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!validList[i]) continue;
			
			int result = getTrickWinCountNull(cardList[i]);
			// Prefers the most wins, and on equal wins the higher game rank, so the card most
			// likely to take tricks is shed first.
			if (returnCard == null || result > returnCount 
					|| (result == returnCount && main.engine.compareGameRank(returnCard, cardList[i]) < 0)) {
				returnCard = cardList[i];
				returnCount = result;
			}
				
			
			
		}
		
		return returnCard;
	}
	
	Card getMinCardNull(Card[] cardList, boolean[] validList) {
		
		Card returnCard = null;
		int returnCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!validList[i]) continue;
			
			int result = getTrickWinCountNull(cardList[i]);
			// Prefers the fewest wins, and on equal wins the lower game rank.
			if (returnCard == null || result < returnCount 
					|| (result == returnCount && main.engine.compareGameRank(returnCard, cardList[i]) > 0)) {
				returnCard = cardList[i];
				returnCount = result;
			}
			
			
			
		}
		
		return returnCard;
	}
	
	/**
	 * This is only true for the soloist, once the other players' points plus plusPoint reach 50.
	 * For example, 42 plus 10 is 52, so this returns true.
	 */
	boolean checkCrisis(int plusPoint) {
		if (!isSoloist) return false;
		
		int nonsoloPoint = getNonsoloistPoint();
		
		if (nonsoloPoint + plusPoint >= 50) return true;
		
		return false;
	}
	
	/**
	 * Returns true only when plusPoint moves the side across 61 or 90 for the first time. For
	 * example, 55 plus 11 is 66, which gives true. A side already at 61 or more with plusPoint 10
	 * crosses no new line and gets false.
	 */
	boolean checkWin(int plusPoint) {
		
		int winCheckPoint = 0;
		
		if (isSoloist) {
			int bidWinner = main.engine.getBidWinner();
			winCheckPoint = main.engine.getLastTrickPoint(bidWinner);
		} else {
			winCheckPoint = getNonsoloistPoint();
		}
		
		if (winCheckPoint >= 90) return false;
		if (winCheckPoint + plusPoint >= 90) return true;
		if (winCheckPoint >= 61) return false;
		if (winCheckPoint + plusPoint >= 61) return true;
		
		return false;
	}
	
	/**
	 * Sums the trick points of every active player except the bid winner. Players with no waste
	 * pile add nothing.
	 */
	int getNonsoloistPoint() {
		
		int[] players = main.engine.getActivePlayerList();
		int point = 0;
		for (int i = 0; i < players.length; i++) {
			if (players[i] != main.engine.getBidWinner()) {
				CardPile waste = main.engine.getWaste(players[i]);
				if (waste != null) {
					point += main.engine.getTrickPoint(waste);
				}
			}
		}
		return point;
	}
	
	
	
}
