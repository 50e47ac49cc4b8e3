package com.game.good.skat;

import java.util.ArrayList;

public class BrainLv3 implements Brain {
	
	Main main;
	int direction;
	boolean isSoloist;
	
	/**
	 * Cards the opponents may still hold, up to the full 32-card deck; null slots are skipped by
	 * every counting loop.
	 */
	Card[] opponentCardList = new Card[32];
	/**
	 * Per-suit flags for each opponent, indexed by suit 1 to 4, so index 0 goes unused;
	 * checkHaveOpponentSuit(all = true) needs both flags set.
	 */
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	
	/**
	 * Can the first hand win a trick in the suit against the second hand? (Open cards)
	 */
	boolean checkOuvertWinSuit(Card[] trumpCardList, Card[] suitCardList, int trumpSuit) {
		//Check the parameter.
		boolean trumpGame = false;
		// The suit is handled as trump only in a contract 1 game whose trump suit matches;
		// otherwise it is grouped as a plain suit.
		if (main.engine.getContract1() == 1 && trumpSuit == main.engine.getTrumpSuit()) {
			trumpGame = true;
		}
		
		//Create cardList A.
		Card[] cardListA = getCardListBySuit(trumpCardList, trumpSuit, trumpGame);
		
		//Create cardList B.
		Card[] cardListB = getCardListBySuit(suitCardList, trumpSuit, trumpGame);
		
		for (int i = 0; i < cardListB.length; i++) {
			// When A has run out of cards while B still holds some in the suit, A cannot answer
			// B's remaining cards, so the suit counts as lost.
			if (i >= cardListA.length) {
				return false;
			}
			
			//Choose the max card.
			Card cardB = getMaxCard(cardListB);
			Card cardA = getMaxCard(cardListA);
			// cardB is passed as the lead card, so cardA must beat B's highest card in B's own
			// suit or with trump; a positive result means A takes the trick.
			int value = main.engine.checkTrickCard(cardA, cardB, cardB);
			if (value > 0) {
				return true;
			}
			
			//Remove all chosen cards.
			Card minCardA = getMinCard(cardListA);
			cardListB[getCardIndex(cardListB, cardB)] = null;
			cardListA[getCardIndex(cardListA, minCardA)] = null;
		}
		
		return false;
	}
	
	// ========================================================================
	// Ramsch
	// ========================================================================
	
	/**
	 * Lead card in Ramsch.
	 */
	Card checkCardRamschLead(Card[] cardList, boolean[] interactiveList) {
		return checkCardRamschLeadLose(cardList);
	}
	
	/**
	 * Card with the most lose count.
	 */
	Card checkCardRamschLeadLose(Card[] cardList) {
		Card selectedCard = null;
		int selectedValue = 0;
		int selectedPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			
			//Evaluation formula
			int value = getTrickLoseCountLead(cardList[i]);
			int sPoint = main.engine.getCardPoint(cardList[i]);
			
			// The card with the most opponent cards that beat it goes first; on a tie the
			// higher-point card wins, so points are shed while the trick is likely lost.
			if (selectedCard == null || value > selectedValue || (value == selectedValue && sPoint > selectedPoint)) {
				selectedCard = cardList[i];
				selectedValue = value;
				selectedPoint = sPoint;
			}
		}
		return selectedCard;
	}
	
	/**
	 * Follow card in Ramsch.
	 */
	Card checkCardRamschFollow(Card[] cardList, boolean[] interactiveList) {
		//Get the trick card..
		Card[] trickCardRamsch = getTrickCardRamsch();
		
		Card selectedCard = null;
		
		//Rule No.1
		selectedCard = checkCardRamschFollowTwoVirgins(cardList, interactiveList, trickCardRamsch);
		if (selectedCard != null) {
			return selectedCard;
		}
		
		//Rule No.2
		selectedCard = checkCardRamschFollowMaxRankTrump(cardList, interactiveList, trickCardRamsch);
		if (selectedCard != null) {
			return selectedCard;
		}
		
		//Rule No.3
		selectedCard = checkCardRamschFollowAllLoseAceTen(cardList, interactiveList, trickCardRamsch);
		if (selectedCard != null) {
			return selectedCard;
		}
		
		//Rule No.4
		selectedCard = checkCardRamschFollowAllLose(cardList, interactiveList, trickCardRamsch);
		if (selectedCard != null) {
			return selectedCard;
		}
		
		//Rule No.5
		selectedCard = checkCardRamschFollowWinExceptAceTen(cardList, interactiveList, trickCardRamsch);
		if (selectedCard != null) {
			return selectedCard;
		}
		
		//Rule No.6
		selectedCard = checkCardRamschFollowWin(cardList, interactiveList, trickCardRamsch);
		if (selectedCard != null) {
			return selectedCard;
		}
		
		return selectedCard;
	}
	
	/**
	 * Card with the fewest points that does not lose the trick, when exactly two players have no tricks yet.
	 */
	Card checkCardRamschFollowTwoVirgins(Card[] cardList, boolean[] interactiveList, Card[] trickCardRamsch) {
		// This rule applies only under those Ramsch settings, only without the suit-4 jack in
		// hand, and only with five cards or fewer left.
		if (main.settings.getNetRamschPoints() == 3) {
			return null;
		}
		
		if (main.settings.getNetRamschVirgin() == 3) {
			return null;
		}
		
		if (main.settings.getNetRamschTwoVirgins() != 2) {
			return null;
		}
		
		if (existCard(cardList, 4, 11)) {
			return null;
		}
		
		if (main.engine.getCardCount(cardList) > 5) {
			return null;
		}
		
		// This player must not have taken a trick yet, and exactly two active players must have
		// empty waste piles.
		if (main.engine.getWaste(direction).size() > 0) {
			return null;
		}
		
		int[] activePlayerList = main.engine.getActivePlayerList();
		int count = 0;
		for (int i = 0; i < activePlayerList.length; i++) {
			CardPile waste = main.engine.getWaste(activePlayerList[i]);
			if (waste.size() == 0) {
				count++;
			}
		}
		
		if (count != 2) {
			return null;
		}
		
		//Evaluation formula A
		Card selectedCard = null;
		int selectedPoint = 0;
		Card leadCard = main.engine.getLeadCard();
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			
			// A card is kept if checkTrickCard is zero or more against every card already in the
			// trick. Among those the lowest-point card is chosen, since a card that takes the
			// trick costs this player the status of having no tricks.
			if (trickCardRamsch.length == 1) {
				int value = main.engine.checkTrickCard(cardList[i], trickCardRamsch[0], leadCard);
				if (value >= 0) {
					int cPoint = main.engine.getCardPoint(cardList[i]);
					if (selectedCard == null || cPoint < selectedPoint) {
						selectedCard = cardList[i];
						selectedPoint = cPoint;
					}
				}
			}
			else {
				int value1 = main.engine.checkTrickCard(cardList[i], trickCardRamsch[0], leadCard);
				int value2 = main.engine.checkTrickCard(cardList[i], trickCardRamsch[1], leadCard);
				if (value1 >= 0 && value2 >= 0) {
					int cPoint = main.engine.getCardPoint(cardList[i]);
					if (selectedCard == null || cPoint < selectedPoint) {
						selectedCard = cardList[i];
						selectedPoint = cPoint;
					}
				}
			}
		}
		return selectedCard;
	}
	
	/**
	 * Highest-ranking jack when the two trick cards carry no points.
	 */
	Card checkCardRamschFollowMaxRankTrump(Card[] cardList, boolean[] interactiveList, Card[] trickCardRamsch) {
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			if (cardList[i].getRank() != 11) continue;
			// The trick must already hold two cards; a top-ranked jack then takes a trick worth 0
			// points, with no cost.
			if (trickCardRamsch.length != 2) continue;
			if (!checkMaxRank(cardList[i])) continue;
			if ((main.engine.getCardPoint(trickCardRamsch[0]) + main.engine.getCardPoint(trickCardRamsch[1])) == 0) {
				return cardList[i];
			}
		}
		
		return null;
	}
	
	/**
	 * All lose Ace/Ten.
	 */
	Card checkCardRamschFollowAllLoseAceTen(Card[] cardList, boolean[] interactiveList, Card[] trickCardRamsch) {
		//Evaluation formula B
		Card selectedCard = null;
		int selectedValue = 0;
		int selectedPoint = 0;
		Card leadCard = main.engine.getLeadCard();
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			// Only Aces and Tens may be chosen here. A card is dropped only when it beats every
			// card in the trick; among the rest, the one that would win the most tricks as a lead
			// goes, which sheds a card that would otherwise take tricks later.
			if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10) continue;
			
			boolean flag = true;
			if (trickCardRamsch.length == 1) {
				int value = main.engine.checkTrickCard(cardList[i], trickCardRamsch[0], leadCard);
				if (value > 0) {
					flag = false;
				}
			}
			else {
				int value1 = main.engine.checkTrickCard(cardList[i], trickCardRamsch[0], leadCard);
				int value2 = main.engine.checkTrickCard(cardList[i], trickCardRamsch[1], leadCard);
				// This test is the same as in the Ace/Ten rule, but here any rank may be chosen.
				if (value1 > 0 && value2 > 0) {
					flag = false;
				}
			}
			
			if (!flag) continue;
			
			int sValue = getTrickWinCountLead(cardList[i]);
			int sPoint = main.engine.getCardPoint(cardList[i]);
			
			if (selectedCard == null || sValue > selectedValue || (sValue == selectedValue && sPoint > selectedPoint)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
				selectedPoint = sPoint;
			}
		}
		return selectedCard;
	}
	
	/**
	 * All lose All cards.
	 */
	Card checkCardRamschFollowAllLose(Card[] cardList, boolean[] interactiveList, Card[] trickCardRamsch) {
		//Evaluation formula C
		Card selectedCard = null;
		int selectedValue = 0;
		int selectedPoint = 0;
		Card leadCard = main.engine.getLeadCard();
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			
			boolean flag = true;
			if (trickCardRamsch.length == 1) {
				int value = main.engine.checkTrickCard(cardList[i], trickCardRamsch[0], leadCard);
				if (value > 0) {
					flag = false;
				}
			}
			else {
				int value1 = main.engine.checkTrickCard(cardList[i], trickCardRamsch[0], leadCard);
				int value2 = main.engine.checkTrickCard(cardList[i], trickCardRamsch[1], leadCard);
				if (value1 > 0 && value2 > 0) {
					flag = false;
				}
			}
			
			if (!flag) continue;
			
			int sValue = getTrickWinCountLead(cardList[i]);
			int sPoint = main.engine.getCardPoint(cardList[i]);
			
			if (selectedCard == null || sValue > selectedValue || (sValue == selectedValue && sPoint > selectedPoint)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
				selectedPoint = sPoint;
			}
		}
		return selectedCard;
	}
	
	/**
	 * Win except Ace/Ten.
	 */
	Card checkCardRamschFollowWinExceptAceTen(Card[] cardList, boolean[] interactiveList, Card[] trickCardRamsch) {
		//Evaluation formula D
		Card selectedCard = null;
		int selectedValue = 0;
		int selectedPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			// Aces and Tens are left out so a trick won here picks up fewer points. On a tie the
			// lower-point card is chosen, the reverse of rules 3 and 4.
			if (cardList[i].getRank() == 1 || cardList[i].getRank() == 10) continue;
			
			int sValue = getTrickWinCountLead(cardList[i]);
			int sPoint = main.engine.getCardPoint(cardList[i]);
			if (selectedCard == null || sValue > selectedValue || (sValue == selectedValue && sPoint < selectedPoint)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
				selectedPoint = sPoint;
			}
		}
		
		return selectedCard;
	}
	
	/**
	 * Win All cards.
	 */
	Card checkCardRamschFollowWin(Card[] cardList, boolean[] interactiveList, Card[] trickCardRamsch) {
		//Evaluation formula E
		Card selectedCard = null;
		int selectedValue = 0;
		int selectedPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			
			int sValue = getTrickWinCountLead(cardList[i]);
			int sPoint = main.engine.getCardPoint(cardList[i]);
			if (selectedCard == null || sValue > selectedValue || (sValue == selectedValue && sPoint < selectedPoint)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
				selectedPoint = sPoint;
			}
		}
		
		return selectedCard;
	}
	
	// =========================================================================
	// Utils
	// =========================================================================
	
	/**
	 * Can the opponents still hold cards of the suit?
	 */
	boolean checkHaveOpponentSuit(int trumpSuit, boolean all) {
		// This default is used when all is true; only one card still held by an opponent is enough
		// then.
		int minCount = 3;
		if (all) {
			if (!opponentSuit1[trumpSuit]) {
				return false;
			}
			if (!opponentSuit2[trumpSuit]) {
				return false;
			}
		}
		else {
			//Get soloistSuit
			boolean[] soloistSuit = getSoloistSuit();
			
			//Get partnerSuit
			boolean[] partnerSuit = getPartnerSuit();
			
			// When the soloist still shows the suit but the partner does not, any remaining card
			// of the suit is enough.
			if (soloistSuit[trumpSuit] && !partnerSuit[trumpSuit]) {
				//Return true if more than 0 card.
				if (getRemainingSuitCount(trumpSuit) > 0) {
					return true;
				}
			}
			
			if (!soloistSuit[trumpSuit]) {
				return false;
			}
			
			// When both may hold the suit, at least 3 cards are required before the suit counts as
			// held.
			if (partnerSuit[trumpSuit]) {
				minCount = 3;
			}
			else {
				minCount = 1;
			}
		}
		
		//Return true if at least minCount
		int count = getOpponentSuitCount(trumpSuit);
		if (count >= minCount) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Suits ordered by card count, most cards first.
	 */
	int[] getSortedSuitByCount(Card[] cardList) {
		//Create suit.
		int[] suitList = new int[4];
		// The order before sorting is 4, 1, 2, 3. The sort below only swaps on a strict less-than,
		// so on equal counts a suit earlier in this order stays ahead.
		suitList[0] = 4;
		suitList[1] = 1;
		suitList[2] = 2;
		suitList[3] = 3;
		
		//Create countList.
		int[] countList = new int[4];
		int trumpSuit = main.engine.getTrumpSuit();
		for (int i = 0; i < countList.length; i++) {
			int suit = suitList[i];
			if (suit == trumpSuit) {
				// The trump suit is counted with all trump cards, jacks included, instead of only
				// its plain cards.
				countList[i] = getTrumpCount(cardList);
			}
			else {
				countList[i] = getSuitCount(cardList, suit);
			}
		}
		
		//Sort
		for (int i = 0; i < countList.length; i++) {
			for (int j = i+1; j < countList.length; j++) {
				if (countList[i] < countList[j]) {
					int temp0 = countList[i];
					countList[i] = countList[j];
					countList[j] = temp0;
					int temp1 = suitList[i];
					suitList[i] = suitList[j];
					suitList[j] = temp1;
				}
			}
		}
		
		return suitList;
	}
	
	/**
	 * Counts the tricks expected to be won: every trump card, plus each plain suit in full if it
	 * is safe, otherwise only its top-ranked cards.
	 */
	int getTrickWinSequenceCount(Card[] cardList) {
		int count = 0;
		
		//Trump
		count += getTrumpCount(cardList);
		
		//Suit
		for (int i = 1; i <= 4; i++) {
			//We don't count the trump suit again.
			int trumpSuit = main.engine.getTrumpSuit();
			if (trumpSuit == i) continue;
			
			int suitCount = getSuitCount(cardList, i);
			if (suitCount != 0) {
				boolean checkTrickWinSuit = checkTrickWinSuit(cardList, i);
				int trickMaxRankCount;
				if (checkTrickWinSuit) {
					trickMaxRankCount = suitCount;
				}
				else {
					trickMaxRankCount = getTrickMaxRankCount(cardList, i);
				}
				count += trickMaxRankCount;
			}
		}
		
		return count;
	}
	
	/**
	 * Can you win the suit?
	 */
	boolean checkTrickWinSuit(Card[] cardList, int suit) {
		int suitCount = getSuitCount(cardList, suit);
		if (suitCount == 0) {
			return false;
		}
		
		int opponentSuitCount = getOpponentSuitCount(suit);
		// If no opponent card of the suit remains, every card of it wins the trick.
		if (opponentSuitCount == 0) {
			return true;
		}
		
		int maxRankCount = getTrickMaxRankCount(cardList, suit);
		// The suit is safe when our top-ranked cards are at least as many as the opponent cards of
		// the suit. Example: 2 top cards against 2 opponent cards gives true.
		return maxRankCount >= opponentSuitCount;
	}
	
	/**
	 * Get min card by WinCount (Ace/Ten only).
	 */
	Card getMinCardByWinCountAceTen(Card[] cardList, boolean[] interactiveList) {
		//Evaluation formula E
		Card selectedCard = null;
		int selectedPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			// First choice is a trump Ace or Ten that at least one opponent card beats when led,
			// taking the one with the most points. If there is none, the choice falls back to
			// getMinCardByWinCount.
			if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10) continue;
			
			boolean checkTrumpCard = main.engine.checkTrumpCard(cardList[i]);
			if (!checkTrumpCard) continue;
			
			int sValue = getTrickLoseCountLead(cardList[i]);
			if (sValue < 1) continue;
			
			int sPoint = main.engine.getCardPoint(cardList[i]);
			
			if (selectedCard == null || selectedPoint < sPoint) {
				selectedCard = cardList[i];
				selectedPoint = sPoint;
			}
		}
		if (selectedCard != null) {
			return selectedCard;
		}
		else {
			return getMinCardByWinCount(cardList, interactiveList);
		}
	}
	
	/**
	 * Get min card by WinCount.
	 */
	Card getMinCardByWinCount(Card[] cardList, boolean[] interactiveList) {
		//Evaluation formula D
		Card selectedCard = null;
		int selectedValue = 0;
		int selectedPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			
			int sValue = getTrickWinCount(cardList[i]);
			int sPoint = main.engine.getCardPoint(cardList[i]);
			// Plays the card that beats the fewest opponent cards; on a tie the higher-point card
			// goes.
			if (selectedCard == null || sValue < selectedValue || (sValue == selectedValue && sPoint > selectedPoint)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
				selectedPoint = sPoint;
			}
			
		}
		return selectedCard;
	}
	
	/**
	 * Number of non-trump cards of the suit that are the highest remaining rank.
	 */
	int getTrickMaxRankCount(Card[] cardList, int suit) {
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) {
				continue;
			}
			
			//Trump
			boolean trumpCard = main.engine.checkTrumpCard(cardList[i]);
			if (trumpCard) {
				continue;
			}
			
			//Suit
			if (cardList[i].getSuit() != suit) {
				continue;
			}
			
			//Max rank
			boolean maxRank = checkMaxRank(cardList[i]);
			if (maxRank) {
				count++;
			}
		}
		
		return count;
	}
	
	/**
	 * getTrickWinCount() cares only about the trick card and not the winner.
	 * getTrickWinCountLead() cares about the trick card and the winner. It cares about KO. 
	 */
	int getTrickWinCount(Card myCard) {
		int count = 0;
		boolean checkTrumpCard = main.engine.checkTrumpCard(myCard);
		// A trump card is compared only with opponent trumps, and a plain card only with the same
		// suit. Opponent cards of other suits are never counted.
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) continue;
			
			if (checkTrumpCard) {
				if (main.engine.checkTrumpCard(card)) {
					int value = main.engine.checkTrickCard(myCard, card, card);
					if (value > 0) {
						count++;
					}
				}
			}
			else {
				if (myCard.getSuit() == card.getSuit()) {
					int value = main.engine.checkTrickCard(myCard, card, card);
					if (value > 0) {
						count++;
					}
				}
			}
		}
		
		return count;
	}
	
	int getTrickLoseCount(Card myCard) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) continue;
			
			//Card
			if (!main.engine.checkTrumpCard(card)) {
				if (myCard.getSuit() == card.getSuit()) {
					int value = main.engine.checkTrickCard(myCard, card, card);
					if (value < 0) {
						count++;
					}
				}
			}
		}
		return count;
	}
	
	int getTrickLoseCountLead(Card myCard) {
		int count = 0;
		
		//Check if we play follow or ko.
		boolean isFollow = true; //Must the opponents follow this card?
		if (!main.engine.checkTrumpCard(myCard)) {
			int opponentSuitCount = getOpponentSuitCount(myCard.getSuit());
			if (opponentSuitCount == 0) {
				isFollow = false;
			}
		}
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (isFollow) {
				if (!main.engine.checkTrumpCard(opponentCardList[i])) {
					if (opponentCardList[i].getSuit() != myCard.getSuit()) {
						continue;
					}
				}
			}
			
			// myCard is passed as the lead card, because this models leading it.
			int value = main.engine.checkTrickCard(myCard, opponentCardList[i], myCard);
			if (value < 0) {
				count++;
			}
		}
		return count;
	}
	
	int getTrickWinCountLead(Card myCard) {
		int count = 0;
		
		//Check if we play follow or ko.
		boolean isFollow = true; //Must the opponents follow this card?
		if (!main.engine.checkTrumpCard(myCard)) {
			int opponentSuitCount = getOpponentSuitCount(myCard.getSuit());
			if (opponentSuitCount == 0) {
				isFollow = false;
			}
		}
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (isFollow) {
				if (!main.engine.checkTrumpCard(opponentCardList[i])) {
					if (opponentCardList[i].getSuit() != myCard.getSuit()) {
						continue;
					}
				}
			}
			
			int value = main.engine.checkTrickCard(myCard, opponentCardList[i], myCard);
			if (value > 0) {
				count++;
			}
		}
		return count;
	}
	
	int getTrickLoseCountFollow(Card myCard) {
		int count = 0;
		
		//Check if we play follow or ko.
		boolean isFollow = true; //Do the opponents hold this suit?
		int opponentSuitCount = getOpponentSuitCount(myCard.getSuit());
		if (opponentSuitCount == 0) {
			isFollow = false;
		}
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (isFollow) {
				// When following, an opponent trump is counted only if myCard is trump too; the
				// opponent's card is passed as the lead card.
				if (main.engine.checkTrumpCard(opponentCardList[i])) {
					if (!main.engine.checkTrumpCard(myCard)) {
						continue;
					}
				}
				else {
					if (opponentCardList[i].getSuit() != myCard.getSuit()) {
						continue;
					}
				}
			}
			
			int value = main.engine.checkTrickCard(myCard, opponentCardList[i], opponentCardList[i]);
			if (value < 0) {
				count++;
			}
		}
		return count;
	}
	
	int getTrickWinCountFollow(Card myCard) {
		int count = 0;
		
		//Check if we play follow or ko.
		boolean isFollow = true; //Do the opponents hold this suit?
		int opponentSuitCount = getOpponentSuitCount(myCard.getSuit());
		if (opponentSuitCount == 0) {
			isFollow = false;
		}
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (isFollow) {
				if (main.engine.checkTrumpCard(opponentCardList[i])) {
					if (!main.engine.checkTrumpCard(myCard)) {
						continue;
					}
				}
				else {
					if (opponentCardList[i].getSuit() != myCard.getSuit()) {
						continue;
					}
				}
			}
			
			int value = main.engine.checkTrickCard(myCard, opponentCardList[i], opponentCardList[i]);
			if (value > 0) {
				count++;
			}
		}
		return count;
	}
	
	//Null games
	int getTrickWinCountNull(Card myCard) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) continue;
			
			if (myCard.getSuit() == card.getSuit()) {
				int value = main.engine.checkTrickCard(myCard, card, card);
				if (value > 0) {
					count++;
				}
			}
		}
		return count;
	}
	
	//Null games
	int getTrickLoseCountNull(Card myCard) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) continue;
			
			if (myCard.getSuit() == card.getSuit()) {
				int value = main.engine.checkTrickCard(myCard, card, card);
				if (value < 0) {
					count++;
				}
			}
		}
		return count;
	}
	
	//Null games
	Card getMaxCardNull(Card[] cardList, boolean[] interactiveList) {
		Card selectedCard = null;
		int selectedValue = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			
			int sValue = getTrickWinCountNull(cardList[i]);
			
			// On equal win counts, compareGameRank breaks the tie: the max variant prefers the
			// higher card, the min variant the lower.
			if (selectedCard == null || sValue > selectedValue || (sValue == selectedValue && main.engine.compareGameRank(selectedCard, cardList[i]) < 0)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
			}
		}
		return selectedCard;
	}
	
	//Null games
	Card getMinCardNull(Card[] cardList, boolean[] interactiveList) {
		Card selectedCard = null;
		int selectedValue = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			
			int sValue = getTrickWinCountNull(cardList[i]);
			
			if (selectedCard == null || sValue < selectedValue || (sValue == selectedValue && main.engine.compareGameRank(selectedCard, cardList[i]) > 0)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
			}
		}
		return selectedCard;
	}
	
	/**
	 * Would the defenders reach 50 points with the given extra points?
	 */
	boolean checkCrisis(int maxValuePass) {
		if (!isSoloist) {
			return false;
		}
		
		int NonSoloistPoint = getNonsoloistPoint();
		// Only a soloist can be in crisis. 50 is the limit used here, just below the 60 points the
		// defenders score at most while the soloist still wins.
		if ((NonSoloistPoint + maxValuePass) >= 50) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Would the given extra points reach the next threshold (61 or 90) for our side?
	 */
	boolean checkWin(int maxValueNoPass) {
		int point;
		if (isSoloist) {
			int bidWinner = main.engine.getBidWinner();
			point = main.engine.getLastTrickPoint(bidWinner);
		}
		else {
			point = getNonsoloistPoint();
		}
		
		// 90 is checked before 61, so a pass that crosses both counts once. Example: at 55 points
		// a gain of 10 reaches 65, which crosses 61 and returns true. At 61 or more only reaching
		// 90 returns true; from 90 up nothing more counts.
		if (point >= 90) {
			return false;
		}
		
		if ((point + maxValueNoPass) >= 90) {
			return true;
		}
		
		if (point >= 61) {
			return false;
		}
		
		if ((point + maxValueNoPass) >= 61) {
			return true;
		}
		
		return false;
	}
	
	int getNonsoloistPoint() {
		int point = 0;
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			// The defenders' points are the trick points in every waste pile except the bid
			// winner's.
			if (activePlayerList[i] != main.engine.getBidWinner()) {
				//Waste
				CardPile waste = main.engine.getWaste(activePlayerList[i]);
				if (waste != null) {
					point += main.engine.getTrickPoint(waste);
				}
			}
		}
		return point;
	}
	
	Card getTrickCardPartner() {
		if (isSoloist) {
			return null;
		}
		
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			// The partner is the active player who is neither this player nor the bid winner; the
			// first one found is returned even if its trick card is null.
			if (activePlayerList[i] != direction) {
				if (activePlayerList[i] != main.engine.getBidWinner()) {
					Card card = main.engine.getTrickCard(activePlayerList[i]);
					return card;
				}
			}
		}
		
		return null;
	}
	
	Card getTrickCardSoloist() {
		if (isSoloist) {
			return null;
		}
		
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			if (activePlayerList[i] == main.engine.getBidWinner()) {
				Card card = main.engine.getTrickCard(activePlayerList[i]);
				return card;
			}
		}
		
		return null;
	}
	
	Card[] getTrickCardOpponent() {
		if (!isSoloist) {
			return null;
		}
		
		ArrayList trickCardList = new ArrayList();
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			if (activePlayerList[i] != direction) {
				if (activePlayerList[i] != main.engine.getBidWinner()) {
					Card card = main.engine.getTrickCard(activePlayerList[i]);
					if (card != null) {
						trickCardList.add(card);
					}
				}
			}
		}
		
		// Only cards already played are included, so the array holds 0 to 2 cards.
		return (Card[]) trickCardList.toArray(new Card[0]);
	}
	
	/**
	 * Cards already played to the current trick.
	 */
	Card[] getTrickCardRamsch() {
		// Order follows getActivePlayerList, not the order of play. The Ramsch follow rules read
		// only the first two entries.
		ArrayList trickCardList = new ArrayList();
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			Card card = main.engine.getTrickCard(activePlayerList[i]);
			if (card != null) {
				trickCardList.add(card);
			}
		}
		
		return (Card[]) trickCardList.toArray(new Card[0]);
	}
	
}
