package com.game.good.skat;

public class BrainLv3 implements Brain {

	Main main;
	
	boolean isSoloist;
	Card[] remainingCardList = new Card[32];
	Card[] opponentCardList = new Card[32];
	
	boolean[] partnerMaxRank = new boolean[5];
		
	/* 
	 * Solo must win
	 */
	Card checkCardSolo3MustWin(Card[] soloCardList, boolean [] validCard, Card[] PlayedCards)
	{
		Card LeadCard = main.engine.getLeadCard();
		boolean [] listSelectArray = new boolean[soloCardList.length];
		int selectCardCount = 0;
		
		for (int i = 0; i < soloCardList.length; i++)
		{
			listSelectArray[i] = false;
			// A card is a candidate only when it beats both cards already in the trick;
			// PlayedCards must then hold two cards.
			if (soloCardList[i] != null &&
				validCard[i] == true &&
				main.engine.checkTrickCard(soloCardList[i], PlayedCards[0], LeadCard) > 0 &&
				main.engine.checkTrickCard(soloCardList[i], PlayedCards[1], LeadCard) > 0)
			{
				listSelectArray[i] = true;
				selectCardCount++;
			}
		}
		
		if (selectCardCount == 0) return null;
		
		// The cheapest card among those that win is chosen.
		Card MinWinCard = getMinCard(soloCardList, listSelectArray);
		return MinWinCard;
	}
	
	/*
	 * Solo must lose null card (max card, that is under at least one played card)
	 */
	Card checkCardSolo3NullMaxLose(Card[] soloCardList, boolean [] validCard, Card[] PlayedCards)
	{
		Card LeadCard = main.engine.getLeadCard();
		boolean [] listSelectArray = new boolean[soloCardList.length];
		int selectCardCount = 0;
		
		for (int i = 0; i < soloCardList.length; i++)
		{
			listSelectArray[i] = false;
			// In a null game the card must fall under at least one played card, so it loses the
			// trick.
			if (soloCardList[i] != null &&
				validCard[i] == true &&
				(main.engine.checkTrickCard(soloCardList[i], PlayedCards[0], LeadCard) < 0 || 
				main.engine.checkTrickCard(soloCardList[i], PlayedCards[1], LeadCard) < 0))
			{
				listSelectArray[i] = true;
				selectCardCount++;
			}
		}
		if (selectCardCount > 0)
		{
			// Discards the highest such card, getting rid of a dangerous card while it still
			// loses.
			Card maxCard = getMaxCardNull(soloCardList, listSelectArray);
			return maxCard;
		}
		
		return null;
	}
	
	/*
	 * Lead card for a non-soloist: ouvert, normal or null contract.
	 */
	Card checkCardNonsoloist1(Card[] opponentCardList, boolean [] validCard)
	{
		// In this file, contract1 is 1 or 2 for normal games and 3 for null; contract2 is 2 or 3
		// for ouvert. Mode 3 adds a search that skips the ouvert win suit.
		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) && 
				(main.engine.getContract2() == 3 || main.engine.getContract2() == 2))       //Ouvert single and double	
		{
			Card returnCard = checkCardNonsolo1OuvertAllWin(opponentCardList);
			if (returnCard != null) return returnCard;
			
			if (main.engine.getContract2() == 3)
			{
				returnCard = checkCardNonsolo1OuvertMinWin(opponentCardList, true);    //search card, that can make min win (skip ouvert win suit)
				if (returnCard != null) return returnCard;
			}
			
			returnCard = checkCardNonsolo1OuvertMinWin(opponentCardList, false);       //search card, that can make min win
			return returnCard;
		}
		else if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2)   //Normal single and double
		{
			Card returnCard;

			// The order is the priority: the first rule that finds a card decides, and getMinCard
			// is the last fallback.
			returnCard = checkCardNonsolo1AbsoluteWin(opponentCardList);               //1.Absolute strong card 
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1BeatTrumpSingle(opponentCardList);
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1BeatTrumpTwo(opponentCardList);
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1TrumpAllWin(opponentCardList, validCard);       //check all trump win
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1WinNoSuit(opponentCardList);
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1WinMaxRank(opponentCardList);                   //find maxRank cards, that can win.
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1LeadJack(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1BeatTrump(opponentCardList);              //check trump
			if (returnCard != null) return returnCard;

			returnCard = checkCardNonsolo1OpeningLead(opponentCardList); 	 //check opening lead
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo1PartnerAce(opponentCardList);	 	   		 //partner suit, opponent has ace
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo1MaxRank(opponentCardList);	 	   		 //max rank card with soloist next
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo1MaxWinCard(opponentCardList, true);    //opponents must still have the suit
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo1MaxWinCard(opponentCardList, false);
			if (returnCard != null) return returnCard;

			returnCard = checkCardNonsolo1NoSuit(opponentCardList);				 //lead a suit the opponents no longer hold
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1LeadMaxRank(opponentCardList, false, true);	   //make lead of max rank 
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1LeadNoSuit(opponentCardList, false, true);
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1LeadLongSuit(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1MaxLength(opponentCardList, true);
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1MaxLength(opponentCardList, false);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1LeadMaxRank(opponentCardList, true, false);
			if (returnCard != null) return returnCard;
			
			returnCard = getMinCard(opponentCardList, validCard);
			return returnCard;
		}
		else if (main.engine.getContract1() == 3)
		{
			//contract = Null
			Card returnCard = checkCardNonsolo1NullAbsoluteLose(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo1NullLose(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo1NullLosePartner(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1NullMinLoseZero(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1NullMinLose(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1NullMinCard(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = getMinCardNull(opponentCardList, validCard);
			return returnCard;
		}
		
		return null;
	}

	
	/*
	 * Check that exist card, can make absolute strong: maximum rank card, 
	 * but not trump card, more than 2 cards of this suit remaining, soloist suit flag set.
	 * Partner suit flag not set.
	 */
	Card checkCardNonsolo1AbsoluteWin(Card[] opponentCardList)
	{
		boolean [] SoloistSuitMap = getSoloistSuit();
		boolean [] PartnerSuitMap = getPartnerSuit();
		
		boolean [] AbsoluteOpponentCardMap = new boolean[opponentCardList.length];
		int opponentCheatCount = 0;
		for (int i = 0; i < opponentCardList.length; i++)
		{
			if (opponentCardList[i] != null && 
				main.engine.checkTrumpCard(opponentCardList[i]) == false && 
				checkMaxRank(opponentCardList[i]))
			{
				int suit = opponentCardList[i].getSuit();
				// Suits with 2 or fewer remaining cards are skipped, since the ace could be
				// trumped or run out of followers.
				if (getRemainingSuitCount(suit) <= 2) continue;
				
				// The soloist suit flag must be set and the partner suit flag clear.
				if (SoloistSuitMap[suit] == true && PartnerSuitMap[suit] == false)
				{
					AbsoluteOpponentCardMap[i] = true;
					opponentCheatCount++;
				}
				else AbsoluteOpponentCardMap[i] = false;
			}
			else AbsoluteOpponentCardMap[i] = false;
		}
		if (opponentCheatCount > 0)
		{
			Card returnCard = getMaxCard(opponentCardList, AbsoluteOpponentCardMap);
			return returnCard;
		}
		return null;
	}

	/*
	 * Opening lead, depending on the opening lead setting.
	 */
	Card checkCardNonsolo1OpeningLead(Card[] opponentCardList) {
		if (main.settings.getOpeningLead() == 1) {
			return checkCardNonsolo1OpeningLead1(opponentCardList);
		} else if (main.settings.getOpeningLead() == 3) {
			return checkCardNonsolo1OpeningLead2(opponentCardList);
		}

		return null;
	}

	/**
	 * Opening lead setting 1. If next user is soloist: lead from a suit with
	 * 4 or more cards. Otherwise: lead from a suit with 2 or less cards.
	 */
	Card checkCardNonsolo1OpeningLead1(Card[] opponentCardList) {
		// Return null, if opening lead setting is not 1
		if (main.settings.getOpeningLead() != 1) return null;
		
		// we need check opening lead only early, with 8 or more cards in hand
		int cardCount = main.engine.getCardCount(opponentCardList);
		// With fewer than 8 cards in hand it is no longer the opening, so this rule gives way to
		// the later checks.
		if (cardCount < 8) return null;
		
		// [1] Suit count for all non-trump suits
		int trumpSuit = main.engine.getTrumpSuit();
		int[] suitList = Card.getAllSuitList();
		int[] boardCount = new int[suitList.length];
		for (int i = 0; i < suitList.length; i++) {
			int suit = suitList[i];
			if (suit == trumpSuit) {
				boardCount[i] = 0;
				continue;
			}
			int suitTotalCount = getSuitCount(opponentCardList, suit, true);
			boardCount[i] = suitTotalCount; 
		}
		
		// [2] Check every card in this list, is next user player or soloist.
		boolean[] validMap = new boolean[opponentCardList.length];
		int validCount = 0;

		for (int i = 0; i < opponentCardList.length; i++)   //for all cards
		{
			validMap[i] = false;   //init
			Card localCard = opponentCardList[i];
			if (localCard == null)	continue;
			
			int localRank = localCard.getRank();
			// Rank 11 is skipped here and in the other lead checks, so these opening leads never
			// start with that rank.
			if (localRank == 11) continue;

			// An ace is led only into a soloist who sits next; otherwise it is kept back.
			if (localRank == 1) {
				if (isNextPlayerSoloist() == false) continue;
			} 
			else if (localRank == 10) {
				// The empty statement is intentional: a ten passes only when the soloist sits next
				// and the ten is the highest card left in its suit; every other ten is skipped.
				if (isNextPlayerSoloist() == true && checkMaxRank(opponentCardList[i]) == true);
				else continue;
			}

			int suitIndex = Card.getSuitIndex(opponentCardList[i].getSuit());
			// A count of 0 covers both the trump suit, forced to 0 above, and suits this hand does
			// not hold.
			if (boardCount[suitIndex] == 0) continue;
			if (getRemainingSuitCount(opponentCardList[i].getSuit()) == 0) continue;

			// With the soloist next, a suit of 4 or more is wanted; otherwise only a suit of 2 or
			// fewer. A suit of exactly 3 never qualifies.
			if (isNextPlayerSoloist()) {
				if (boardCount[suitIndex] < 4) continue;
			} else {
				if (boardCount[suitIndex] > 2) continue;
			}

			validMap[i] = true;
			validCount++;
		}
		
		if (validCount == 0) return null;
		Card AccelerationCard = getRandomCard(opponentCardList, validMap);
		return AccelerationCard;
	}
	
	/*
	 * Opening lead setting 3. Lead the highest max rank non-trump card
	 * of a suit the opponents still have.
	 */
	Card checkCardNonsolo1OpeningLead2(Card[] opponentCardList) {
		// Return null, if opening lead setting is not 3
		if (main.settings.getOpeningLead() != 3) return null;
		
		int trumpSuit = main.engine.getTrumpSuit();
		
		// Check every card in this list
		boolean[] validMap = new boolean[opponentCardList.length];
		int validCount = 0;

		for (int i = 0; i < opponentCardList.length; i++)   //for all cards
		{
			validMap[i] = false;   //init
			Card localCard = opponentCardList[i];
			if (localCard == null)	continue;
			
			int localRank = localCard.getRank();
			if (localRank == 11) continue;
			
			int localSuit = opponentCardList[i].getSuit();
			if (localSuit == trumpSuit) continue;

			if (checkMaxRank(opponentCardList[i]) == false) continue;
			if (checkHaveOpponentSuit(localSuit, isSoloist) == false) continue; 

			validMap[i] = true;
			validCount++;
		}
		
		if (validCount == 0) return null;
		Card AccelerationCard = getMaxCard(opponentCardList, validMap);
		return AccelerationCard;
	}

	/*
	 * Lead a low card (not ace or ten) of a partner suit, where an opponent
	 * has the ace and we have not. Each suit only once.
	 */
	Card checkCardNonsolo1PartnerAce(Card[] opponentCardList) {
		boolean[] listSelectArray = new boolean[opponentCardList.length];
		int selectCardCount = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			listSelectArray[i] = false;
			
			Card localCard = opponentCardList[i];
			if (localCard == null) continue;
			if (main.engine.checkTrumpCard(localCard)) continue;
	
			int localRank = localCard.getRank();
			if (localRank == 1 || localRank == 10) continue;
	
			// partnerMaxRank is set below, once a suit has been led by this rule, so each suit is
			// used at most once per game. Nothing here resets it.
			if (partnerMaxRank[localCard.getSuit()] == true) continue;
	
			boolean[] partnerMap = getPartnerSuit();
			if (partnerMap[localCard.getSuit()] == true) {
				int suit = localCard.getSuit();
				// Both conditions are needed: an opponent holds the ace (rank 1) of the partner
				// suit and this hand does not.
				if (existCardOpponent(suit, 1) == true
						&& existCard(opponentCardList, suit, 1) == false) {
					if (checkHaveOpponentSuit(opponentCardList[i].getSuit(), isSoloist) == false) continue;
					listSelectArray[i] = true;
					selectCardCount++;
				}
			}
		}

		// Search card
		if (selectCardCount == 0) return null;
		Card AccelerationCard = getRandomCard(opponentCardList, listSelectArray);
		if (AccelerationCard != null)	{
			// Marks the suit as used, so later calls of this rule skip it.
			partnerMaxRank[AccelerationCard.getSuit()] = true;
		}
		
		return AccelerationCard;
	}

	/*
	 * With soloist as next user, lead the max rank card of the suit the opponents hold most.
	 */
	Card checkCardNonsolo1MaxRank(Card[] opponentCardList) {
		// We check cards only when soloist is next user
		if (isNextPlayerSoloist() == false)
			return null;

		Card foundCard = null;
		int foundCount = 0;

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			
			// Ignore trump card
			if (main.engine.checkTrumpCard(opponentCardList[i]))
				continue;
			
			// Only maximum rank cards are valid
			if (checkMaxRank(opponentCardList[i]) == false) continue;
			
			// If exist opponent trump, the opponents must still have this suit.
			if (getOpponentTrumpCount() > 0) {
				// The empty statement means the card is kept only when the opponents can still
				// follow the suit, so it cannot be trumped.
				if (checkHaveOpponentSuit(opponentCardList[i].getSuit(), isSoloist) == true);
				else continue;
			}

			int suit = opponentCardList[i].getSuit();
			int suitCount = getOpponentSuitCount(suit);
			// Prefers the suit the opponents hold the most cards of; on a tie, the higher card by
			// game rank wins.
			if (foundCard == null || suitCount > foundCount
					|| (suitCount == foundCount && main.engine.compareGameRank(foundCard, opponentCardList[i]) < 0)) {
				foundCard = opponentCardList[i];
				foundCount = suitCount;
			}
		}

		return foundCard;
	}

	/*
	 * Find card for add to soloist, without rank A and 10, with most trick wins.
	 */
	Card checkCardNonsolo1MaxWinCard(Card[] opponentCardList, boolean checkHaveOpponent) {
		// We check cards only when soloist is next user
		if (isNextPlayerSoloist() == false) return null;

		Card foundCard = null;
		int foundCount = 0;

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			
			// Ignore trump card
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			
			// Ignore cards, that need to keep reserved
			if (opponentCardList[i].getRank() == 1) continue;
			if (opponentCardList[i].getRank() == 10) continue;
			
			// Partner suit flag 0 must be set, and the card must not be in a partner suit
			boolean[] partnerMap = getPartnerSuit();
			// partnerMap[0] is only a guard flag; without it set, this whole rule finds nothing.
			if (partnerMap[0] == false) continue;
			if (partnerMap[opponentCardList[i].getSuit()] == true) continue;

			// Ignore suit, where opponent has the ace and we keep the ten with 2 or less cards.
			if (existCardOpponent(opponentCardList[i].getSuit(), 1) == true &&
					existCard(opponentCardList, opponentCardList[i].getSuit(), 10) == true &&
					getSuitCount(opponentCardList, opponentCardList[i].getSuit()) <= 2)
				continue;

			if (checkHaveOpponent) {
				if (checkHaveOpponentSuit(opponentCardList[i].getSuit(), isSoloist) == false) continue;
			}

			// And last we need check, that this card can win tricks
			int count = getTrickWinCountLead(opponentCardList[i]);
			// A card that would win no trick is never chosen, even if it is the only candidate.
			if (count == 0) continue;

			// Most expected trick wins first; on a tie, the higher card by game rank.
			if (foundCard == null || foundCount < count
					|| (foundCount == count && main.engine.compareGameRank(foundCard, opponentCardList[i]) < 0)) {
				foundCard = opponentCardList[i];
				foundCount = count;
			}
		}

		return foundCard;
	}

	/*
	 * Lead the lowest card (not A or 10) of a non-partner suit, that the opponents no longer hold.
	 */
	Card checkCardNonsolo1NoSuit(Card[] opponentCardList) {
		// we check this only when soloist is next user
		if (isNextPlayerSoloist() == false) return null;

		Card lowRankCard = null;
		boolean[] partnerMap = getPartnerSuit();

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (opponentCardList[i].getRank() == 1) continue;
			if (opponentCardList[i].getRank() == 10) continue;

			if (partnerMap[opponentCardList[i].getSuit()] == true) continue;
			
			int suit = opponentCardList[i].getSuit();
			int count = getOpponentSuitCount(suit);
			// Only suits the opponents are out of qualify, so the soloist, who sits next, must
			// trump or discard.
			if (count > 0) continue;

			// Keeps the lowest card by game rank among the candidates.
			if (lowRankCard == null || main.engine.compareGameRank(lowRankCard, opponentCardList[i]) > 0)
				lowRankCard = opponentCardList[i];
		}

		return lowRankCard;
	}

	/*
	 * Check, what all partner tricks can make win
	 */
	Card checkCardNonsolo1OuvertAllWin(Card[] opponentCardList) {
		boolean[] listSelectArray = new boolean[opponentCardList.length];
		int selectCardCount = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			listSelectArray[i] = false;

			Card localCard = opponentCardList[i];
			if (localCard == null)	continue;

			// First we check, that it is trump and opponent has no trump card
			if (main.engine.checkTrumpCard(localCard)) {
				// A trump is returned at once when the opponents have no trump left; it is then
				// sure to win, so no further search is needed.
				if (getOpponentTrumpCount() == 0) 
					return localCard;
			} else {
				// Is it not a trump, then we check that corresponding suit has no opponent card,
				// we must not process it.
				if (getOpponentSuitCount(localCard.getSuit()) == 0)	continue;
			}

			// And last we need check, that this card has maximum rank.
			if (checkMaxRank(opponentCardList[i])) {
				listSelectArray[i] = true;
				selectCardCount++;
			}
		}
		if (selectCardCount == 0) return null;
		Card AccelerationCard = getMinCard(opponentCardList, listSelectArray);
		return AccelerationCard;
	}

	/*
	 * Check what partner card for min win exists
	 */
	Card checkCardNonsolo1OuvertMinWin(Card[] opponentCardList, boolean checkSuit) {
		Card foundCard = null;
		int foundCount = 0;
		
		int partnerMaxCountSuitWS = 0;
		// The two lists differ: the parameter is the hand, and this.opponentCardList is the field.
		// The suit found here is excluded below.
		if (checkSuit) partnerMaxCountSuitWS = getOuvertWinSuit(opponentCardList, this.opponentCardList); 

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (checkSuit)
				if (opponentCardList[i].getSuit() == partnerMaxCountSuitWS)
					continue;   //ignore this suit in this mode

			int count = getTrickWinCountFollow(opponentCardList[i]);
			// Picks the fewest expected wins, and on a tie the lower card, so the cheapest card
			// that still wins is used.
			if (foundCard == null || foundCount > count
					|| (foundCount == count && main.engine.compareGameRank(foundCard, opponentCardList[i]) > 0)) {
				foundCard = opponentCardList[i];
				foundCount = count;
			}
		}

		return foundCard;
	}

	/*
	 * Check, that no exists card, that not can be win (min rank, but exists
	 * higher rank cards).
	 */
	Card checkCardNonsolo1NullAbsoluteLose(Card[] opponentCardList) {
		Card returnCard = null;
		int returnCount = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			
			// No opponent card in this suit, we ignore this suit
			if (getOpponentSuitCount(opponentCardList[i].getSuit()) == 0)	continue;

			// Need check, that this is minimum rank card
			boolean success = checkMinRank(opponentCardList[i]);
			if (success == false) continue;

			int count = checkCardNonsolo1NullPartnerCount(opponentCardList[i], true);
			// A count of 0 means no partner-side card in the suit has minimum rank, so the suit is
			// skipped.
			if (count == 0) continue;

			// Most matches wins; on a tie, the lower card.
			if (returnCard == null || returnCount < count
					|| (returnCount == count && main.engine.compareGameRank(returnCard, opponentCardList[i]) > 0)) {
				returnCount = count;
				returnCard = opponentCardList[i];
			}
		}

		return returnCard;
	}

	/*
	 * Find minimum rank card with most partner cards in the suit
	 */
	Card checkCardNonsolo1NullLose(Card[] opponentCardList) {
		Card returnCard = null;
		int returnCount = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			
			// No opponent card in this suit, we ignore this suit
			if (getOpponentSuitCount(opponentCardList[i].getSuit()) == 0) continue;

			// Need check, that this is minimum rank card
			boolean success = checkMinRank(opponentCardList[i]);
			if (success == false) continue;

			// Here the count may be 0; such a card can still be chosen when nothing better is
			// found.
			int count = checkCardNonsolo1NullPartnerCount(opponentCardList[i], false);

			if (returnCard == null || returnCount < count
					|| (returnCount == count && main.engine.compareGameRank(returnCard, opponentCardList[i]) > 0)) {
				returnCount = count;
				returnCard = opponentCardList[i];
			}
		}

		return returnCard;
	}

	/*
	 * Check, what is even one card for partner and a partner card can win
	 * over this card.
	 */
	Card checkCardNonsolo1NullLosePartner(Card[] opponentCardList) {
		boolean success = true;
		Card returnCard = null;

		// To start, we check, that all in hand cards are maximum rank or in suits without opponent cards
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			// The empty branch means a max-rank card always passes; only the other cards are
			// tested against the opponent count.
			if (checkMaxRank(opponentCardList[i]) == true);
			else if (getOpponentSuitCount(opponentCardList[i].getSuit()) > 0)
				return null;
		}

		// Than find stick card for partner
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			int count = checkCardNonsolo1NullPartnerCount(opponentCardList[i], false);
			if (count == 0) continue;
			success = checkCardNonsolo1NullPartnerWin(opponentCardList[i]);
			if (success == true) {
				// Among the cards the partner can beat, the lowest by game rank is kept.
				if (returnCard == null || main.engine.compareGameRank(returnCard, opponentCardList[i]) > 0)
					returnCard = opponentCardList[i];
			}
		}
		return returnCard;
	}

	/*
	 * Count remaining cards of the same suit, that are not in opponent hands
	 * (with NeedMinRank: only minimum rank cards)
	 */
	int checkCardNonsolo1NullPartnerCount(Card compareCard, boolean NeedMinRank) {
		int matchCount = 0;
		int edgeCount = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null)
				continue;
			if (remainingCardList[i].getSuit() != compareCard.getSuit())
				continue;
			// The compared card itself is not counted.
			if (remainingCardList[i].equalValue(compareCard) == true)
				continue;

			// ignore card in opponent hands
			if (existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank()) == true)
				continue;

			if (NeedMinRank == true) {
				boolean success = checkMinRank(remainingCardList[i]);
				if (success)
					edgeCount++;
			}
			matchCount++;
		}

		// Without NeedMinRank this is a plain count, and 0 is possible.
		if (NeedMinRank == false) return matchCount;

		// If no such card exists, return a count higher than any possible.
		if (matchCount != 0) return edgeCount;
		else return (1 + remainingCardList.length);
	}

	/*
	 * Check, that a card not in opponent hands has higher rank than compare card
	 */
	boolean checkCardNonsolo1NullPartnerWin(Card compareCard) {
		boolean SuccessWin = false;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null)
				continue;
			if (remainingCardList[i].getSuit() != compareCard.getSuit())
				continue;
			if (remainingCardList[i].equalValue(compareCard) == true)
				continue;

			// ignore card in opponent hands
			if (existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank()) == true)
				continue;

			if (main.engine.compareGameRank(remainingCardList[i], compareCard) > 0) {
				SuccessWin = true;
				break;
			}
		}

		return SuccessWin;
	}

	/**
	 * Follow play as the second player: the same contract split as the lead, with lastCard being
	 * the card already played.
	 */
	Card checkCardNonsoloist2(Card[] calculatingCardList, boolean[] validCard, final Card lastCard) {
		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) && 
				(main.engine.getContract2() == 3 || main.engine.getContract2() == 2))       //Ouvert single and double	
		{
			Card returnCard = checkCardNonsolo2OuvertAllWin(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			if (main.engine.getContract2() == 3)
			{
				returnCard = checkCardNonsolo2OuvertMinWin(calculatingCardList, validCard, lastCard, true);
				if (returnCard != null) return returnCard;
			}
			
			returnCard = checkCardNonsolo2OuvertMinWin(calculatingCardList, validCard, lastCard, false);
			return returnCard;
		}
		else if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2)   //Normal single and double
		{
			Card returnCard = checkCardNonsolo2AllLose(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2WinPartnerCard(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2MaxRank(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2FollowTrump(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2FollowNoSuitTrump(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;

			returnCard = checkCardNonsolo2WinMinRank(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsoloFollowNoSuitMinWin(calculatingCardList, validCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsoloFollowNoSuitMinWinAll(calculatingCardList, validCard);
			if (returnCard != null) return returnCard;
			
			returnCard = getMinCard(calculatingCardList, validCard);
			return returnCard;
		}
		else if (main.engine.getContract1() == 3)
		{
			Card returnCard = checkCardNonsolo2NullAbsoluteLose(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2NullWin(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2NullUnderMaxRank(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2NullOverMinRank(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2NullMaxWin(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2NullNoSuit(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = getMaxCardNull(calculatingCardList, validCard);
			return returnCard;
		}
		
		return null;
	}
	
	Card checkCardNonsolo2AllLose(Card[] calculatingCardList, boolean[] validCard, final Card lastCard) {
		// Check, that exist no cards in suit, or no trump
		if (main.engine.checkTrumpCard(lastCard)) {
			// A hand without a trump, or without the led suit, may play any card, so the "cannot
			// beat it" logic does not apply.
			if (getTrumpCount(calculatingCardList) == 0)
				return null;
		} else {
			if (getSuitCount(calculatingCardList, lastCard.getSuit()) == 0)
				return null;
		}

		// If some winning cards exists, then ignore this check.
		int foundCount = 0;
		for (int i = 0; i < calculatingCardList.length; i++) {
			if (calculatingCardList[i] == null)	continue;
			if (validCard[i] == false) continue;
			
			// lastCard is passed both as the card to beat and as the lead card.
			int compareResult = main.engine.checkTrickCard(calculatingCardList[i], lastCard, lastCard);
			if (compareResult <= 0) continue;
			foundCount++;
		}

		// If any valid card beats lastCard, this rule gives way to the later checks.
		if (foundCount > 0) return null;

		// Best solution - it is minimum card. But, if next opponent cannot win, we can throw max card
		Card returnCard = getMaxCard(calculatingCardList, validCard);
		// The highest card carrying points is given up only on a lead of maximum rank, which
		// already wins. This is only done when the card is not a trump and either the opponents
		// have no trump left or they must still follow the suit, so the points go to the winning
		// side.
		if (checkMaxRank(lastCard) == true && main.engine.getCardPoint(returnCard) > 0
				&& main.engine.checkTrumpCard(returnCard) == false) {
			if (getOpponentTrumpCount() == 0)
				return returnCard;
			if (checkHaveOpponentSuit(returnCard.getSuit(), isSoloist) == true)
				return returnCard;
		}

		// Otherwise the lowest valid card is played, since the trick is lost anyway.
		return getMinCard(calculatingCardList, validCard);
	}
}
