package com.game.good.skat;

/**
 * Card-choice heuristics for a Skat player. Each check method returns a card when its rule
 * applies, or null so the caller falls through to the next rule; the order of calls in
 * checkCardSoloist2 and checkCardSoloist3 is the priority of the rules.
 */
public class BrainLv2 implements Brain {
	Main main;
	/**
	 * opponentSuit[0] is any value, if trump cards ended
	 * opponentSuit[1-4] is true, if cards ended
	 * opponentSuit[1-4] is false, if not
	 */
	boolean isSoloist;
	/**
	 * Indexed the same way as the comment above: slot 0 refers to trumps, slots 1-4 to suits, so
	 * suit values from getSuit() are used directly as indices.
	 */
	boolean opponentSuit1[] = new boolean[5]; //first opponent
	boolean opponentSuit2[] = new boolean[5]; //second opponent
	
	//solo-1 check lead trump rules when have trumps
	Card checkCardSolo1LeadTrump(Card[] cards){
		int trump = getTrumpCount(cards);
		if(trump == 0)
			return null;
		if(!isSoloist && getPartnerSuit()[0])
			return null;
		// The soloist keeps leading trumps while he holds more trumps than the opponents, or while
		// both opponents are known to be out of trumps. A defender stops as soon as the soloist
		// holds at least as many trumps as he does.
		if(getOpponentTrumpCount() >= trump && (!isSoloist || (!opponentSuit1[0] || !opponentSuit2[0])))
			return null;
		int cardCount = main.engine.getCardCount(cards);
		// With three or more cards, leading trumps needs more than half the hand to be trump. For
		// example, 3 trumps in 6 cards returns null, and 4 in 6 goes on.
		if(cardCount >= 3 && trump <= cardCount / 2)
			return null;
		boolean picked[] = new boolean[cards.length];
		for(int i=0;i<cards.length;i++){
			picked[i] = false;
			// Aces and tens are only led when they are the highest card still out, so point cards
			// are not given away. Jacks and low trumps always qualify.
			if(cards[i] != null && (cards[i].getRank()!=1 && cards[i].getRank()!=10 || checkMaxRank(cards[i])))
				if(main.engine.checkTrumpCard(cards[i]))
					picked[i] = true;
		}
		return getMaxCard(cards, picked);
	}
	
	//check Card for soloist round 1
	//check to call card for suit max length
	Card checkCardSolo1MaxLength(Card[] cards, boolean checkAce){
		int index[] = getSortedSuitByCount(cards);
		for(int i=0;i<index.length;i++){
			int suit = index[i];
			if(suit == main.engine.getTrumpSuit())
				continue;
			//check for opponent suit
			if(existCardOpponent(suit, 1) && existCard(cards, suit, 10) && getSuitCount(cards, suit) <= 2)
				continue;
			boolean picked[] = new boolean[cards.length];
			int pickcount = 0;
			for(int j=0;j<cards.length;j++){
				picked[j] = false;
				// Jacks are trumps, so they are excluded together with aces and tens. This leaves
				// only the low cards of a side suit to lead.
				if(cards[j] != null && cards[j].getRank()!=11 && cards[j].getSuit() == suit && (cards[j].getRank()!=1 && cards[j].getRank()!=10)){
					picked[j] = true;
					pickcount++;
				}
			}
			if(pickcount > 0)
				return getMinCard(cards, picked);
		}
		return null;
	}
	
	//check to call card for Opponent
	boolean checkCardSolo1AceCaptureTen(Card[] cards, Card card){
		// True only for an ace whose suit's ten is still with an opponent, and only while that
		// opponent can still follow the suit, so that the ten has to fall under the ace.
		if(card.getRank() != 1)
			return false;
		int suit = card.getSuit();
		if(!existCardOpponent(suit, 10))
			return false;
		if(!checkHaveOpponentSuit(suit, isSoloist))
			return false;
		return true;
	}
	
	//check if must win
	Card checkCardSolo1MustWin(Card[] cards){
		int opponentTrumpCount = getOpponentTrumpCount();
		for(int i=0;i<cards.length;i++)
			if(cards[i] != null && (opponentTrumpCount <= 0 || main.engine.checkTrumpCard(cards[i])) && checkMaxRank(cards[i]))
				return cards[i];
		return null;
	}

	//check if not have suit and must lose
	Card checkCardSolo1NullMinLoseZero(Card[] cards){
		boolean picked[] = new boolean[cards.length];
		int pickCount = 0;
		for(int i=0;i<cards.length;i++){
			// Null game: pick cards that the opponents can still follow and that no outstanding
			// card can lose to, so the trick is certain to go to the opponents.
			if(cards[i] != null && checkHaveOpponentSuit(cards[i].getSuit(), isSoloist) && getTrickWinCountNull(cards[i]) <= 0){
				picked[i] = true;
				pickCount++;
			}
		}
		if(pickCount > 0)
			return getMinCardNull(cards, picked);
		else
			return null;
	}
	
	//check if not have suit and must lose
	Card checkCardSolo1NullMinLose(Card[] cards){
		boolean picked[] = new boolean[cards.length];
		int pickCount = 0;
		for(int i=0;i<cards.length;i++){
			// Looser than the zero version: a card that can win at most one trick is accepted. The
			// Zero variant should be tried first.
			if(cards[i] != null && checkHaveOpponentSuit(cards[i].getSuit(), isSoloist) && getTrickWinCountNull(cards[i]) < 2){
				picked[i] = true;
				pickCount++;
			}
		}
		if(pickCount > 0)
			return getMinCardNull(cards, picked);
		else
			return null;
	}

	//check card of min count
	Card checkCardSolo1NullMinCard(Card[] cards){
		boolean picked[] = new boolean[cards.length];
		int pickCount = 0;
		for(int i=0;i<cards.length;i++){
			if(cards[i] != null && getOpponentSuitCount(cards[i].getSuit()) != 0){
				picked[i] = true;
				pickCount++;
			}
		}

		if(pickCount > 0)
			return getMinCard(cards, picked);
		else
			return null;
	}
	
	//-----------------------------------------------------------------------------
	//check Card for soloist round 2
	Card checkCardSoloist2(Card[] cards, boolean picked[], Card card){
		Card ret;
		// getContract1 values 1 and 2 take the suit and grand path, and 3 takes null. Any other
		// value returns null, so callers must handle a null card.
		if(main.engine.getContract1() == 1 || main.engine.getContract1() == 2){
			// With a nonzero contract2, only two rules are applied: discard if the trick cannot be
			// won, otherwise win it.
			if(main.engine.getContract2() != 0){
				ret = checkCardSolo2AllLose(cards, picked, card);
				if(ret != null)
					return ret;
				ret = checkCardSolo2MustWin(cards, picked, card);
				if(ret != null)
					return ret;
				// picked marks the cards that can legally be played. Every fallback chooses only
				// among them, so the result is always a legal card as long as some entry is true.
				return getMinCard(cards, picked);
			}
			ret = checkCardSolo2AllLose(cards, picked, card);
			if(ret != null)
				return ret;

			ret = checkCardSolo2FollowTrumpLast(cards, picked, card);
			if(ret != null)
				return ret;
			
			ret = checkCardSolo2FollowAceTen(cards, picked, card);
			if(ret != null)
				return ret;

			ret = checkCardSolo2TrumpAllWin(cards, picked, card);
			if(ret != null)
				return ret;

			ret = checkCardSolo2FollowTrump(cards, picked, card);
			if(ret != null)	//check follow lead trump
				return ret;
	
			//get max card rank and > card
			ret = checkCardSolo2WinMaxRank(cards, picked, card);
			if(ret != null)
				return ret;

			//get min card rank and > card
			ret = checkCardSolo2WinMinRank(cards, picked, card);
			if(ret != null)
				return ret;
			
			//get single card's rank < ten
			ret = checkCardSolo2DiscardSingleCard(cards, picked, card);
			if(ret != null)
				return ret;

			ret = checkCardSolo2FollowNoSuitTrump(cards, picked, card);
			if(ret != null)
				return ret;

			//if can do nothing, return min card
			return getMinCard(cards, picked);
		}else if(main.engine.getContract1() == 3){
			ret = checkCardSolo2NullMaxLose(cards, picked, card);
			if(ret != null)
				return ret;
			return getMinCardNull(cards, picked);
		}else{
			return null;
		}
	}

	Card checkCardSolo2AllLose(Card[] cards, boolean picked[], Card card){
		if(main.engine.checkTrumpCard(card)){
			if(getTrumpCount(cards) == 0) 
				return null;
		}else{
			if(getSuitCount(cards, card.getSuit()) == 0) 
				return null;
		}
		int jackCount = getTrumpJackCount(cards);
		boolean pick[] = new boolean[cards.length];
		int winCount = 0;
		for(int i=0;i<cards.length;i++){
			pick[i] = picked[i];
			if(cards[i] != null && picked[i]){
				if(main.engine.checkTrickCard(cards[i], card, card) > 0)
					winCount++;
				// Trump aces and tens are held back from the discard while a jack is still in
				// hand, because the jack can protect them later.
				if(main.engine.checkTrumpCard(cards[i]) && (cards[i].getRank()==1 || cards[i].getRank()==10) && jackCount>0)
					pick[i] = false;
			}
		}
		// If any legal card can beat the led card, this rule does not apply.
		if(winCount > 0)
			return null;
		else
			return getMinCard(cards, pick);
	}
	
	Card checkCardSolo2FollowTrumpLast(Card[] cards, boolean picked[], Card card){
		Card lead = main.engine.getLeadCard();
		int trump = getTrumpCount(cards);
		int opponentTrump = getOpponentTrumpCount();
		// Applies only near the end of the hand, when at most one card in hand is not a trump.
		if(main.engine.getCardCount(cards) > trump + 1)
			return null;

		//get card point
		int maxPoint = 0;
		int winCount = 0;
		Card ret = null;
		for(int i=0;i<cards.length;i++){
			if(cards[i] == null || !picked[i] || !main.engine.checkTrumpCard(cards[i]))
				continue;
			// While opponents still hold trumps, a top trump is kept for later and the whole rule
			// is dropped.
			if(opponentTrump > 0)
				if(checkMaxRank(cards[i]))
					return null;
			if(main.engine.checkTrickCard(cards[i], card, lead) > 0){
				int point = main.engine.getCardPoint(cards[i]);
				int wCount = getTrickWinCount(cards[i]);
				// Prefer the trump with the most points. When points are equal, prefer the one
				// with the lower trick win count, keeping the stronger card.
				if(ret == null || maxPoint < point || (maxPoint==point && winCount>wCount)){
					maxPoint = point;
					ret = cards[i];
					winCount = wCount;
				}
			}
		}
		return ret;
	}
	
	//check if can win the trick with an ace or ten
	Card checkCardSolo2FollowAceTen(Card[] cards, boolean picked[], Card card){
		Card lead = main.engine.getLeadCard();
		if(main.engine.checkTrumpCard(lead)){
			if(getTrumpCount(cards) == 0) 
				return null;
		}else{
			if(getSuitCount(cards, lead.getSuit()) == 0) 
				return null;
		}
		int trumpCount = getTrumpCount(cards);
		int opponentTrump = getOpponentTrumpCount();
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		boolean opponentSuit[] = getOpponentSuitNext();

		for(int i=0;i<cards.length;i++){
			pick[i] = false;
			if(cards[i] == null || !picked[i] || (cards[i].getRank() != 1 && cards[i].getRank() != 10))
				continue;
			
			if(main.engine.checkTrumpCard(cards[i])){ //trump ace or ten
				if(opponentSuit[0])
					continue;
				if(opponentTrump > 0 && checkMaxRank(cards[i]))
					continue;
			}else{
				//opponent still has the suit and no trumps
				if(!opponentSuit[card.getSuit()] && opponentSuit[0])
					continue;
				if(cards[i].getRank() == 1){ //ace
					// If the led card is a ten, an ace always takes it, so no check is needed.
					if(card.getRank() == 10){
					}else{
						// The ace is held back to capture the opponents' ten later while the
						// soloist has the trump majority.
						if(trumpCount > opponentTrump && existCardOpponent(cards[i].getSuit(), 10))
							continue;
					}
				}else{
					if(opponentSuit[card.getSuit()] && !checkMaxRank(cards[i])) //opponent no suit and not max rank
						continue;
				}
			}
			
			if(main.engine.checkTrickCard(cards[i], card, lead) > 0){
				pick[i] = true;
				pickCount ++;
			}
		}
		if(pickCount > 0)
			return getMaxCard(cards, pick);
		else
			return null;
	}
	
	Card checkCardSolo2TrumpAllWin(Card[] cards, boolean picked[], Card card){
		int opponentTrump = getOpponentTrumpCount();
		if(opponentTrump == 0) return null;
		int count = 0;
		for(int i=0;i<cards.length;i++)
			if(cards[i] != null && picked[i] && main.engine.checkTrumpCard(cards[i]) && checkMaxRank(cards[i]))
				count++;
		if(count == 0) return null;
		// The soloist's top trumps must outnumber the opponents' remaining trumps. For example,
		// opponents holding 2 trumps need count 3 or more.
		if(opponentTrump > count - 1) return null;
		return getMaxCard(cards, picked);
	}
	
	Card checkCardSolo2FollowTrump(Card[] cards, boolean picked[], Card card){
		if(!main.engine.checkTrumpCard(card))	//follow lead trump
			return null;
		int trumps = getTrumpCount(cards);
		int jacks = getTrumpJackCount(cards);
		// minTrump is the lowest legal card. A jack is not played over a lead unless that lowest
		// card is an ace or ten.
		Card minTrump = getMinCard(cards, picked);
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		boolean opponentSuit[] = getOpponentSuitNext();

		for(int i=0;i<cards.length;i++){
			pick[i] = false;
			if(cards[i] == null || !picked[i] || !main.engine.checkTrumpCard(cards[i]))
				continue;
			
			if(cards[i].getRank() == 1 || cards[i].getRank() == 10){
				if(opponentSuit[0])
					if(!checkMaxRank(cards[i]) && jacks >= 1)
						continue;	//not discard trump ten/ace
			}else if(cards[i].getRank() == 11){
				// A jack is not spent on a non-point trump lead while other trumps are in hand and
				// at most one jack is held.
				if(minTrump.getRank() != 1 && minTrump.getRank() != 10)	//not follow J
					if(card.getRank() != 1 && card.getRank() != 10)
						if(trumps > 1 && jacks <= 1)
							continue;
			}
			
			if(main.engine.checkTrickCard(cards[i], card, card) > 0){
				pick[i] = true;
				pickCount ++;
			}
		}
		if(pickCount == 0)
			return null;
		if(opponentSuit[0]){
			if(card.getRank() == 1 || card.getRank() == 10){	//lead ace or ten ,and check if equal to max card
				Card maxCard = getMaxCard(cards, pick);
				if(checkMaxRank(maxCard))
					return maxCard;
			}
		}

		if(pickCount > 0){
			if(!opponentSuit[0] && !opponentSuit[card.getSuit()]) //not sure whether other has trumps
				return getMinCardByWinCountAceTen(cards, pick);
			else
				return getMinCard(cards, pick);
		}else{
			return null;
		}
	}
	
	Card checkCardSolo2WinMaxRank(Card[] cards, boolean picked[], Card card){
		//compute max rank card
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		boolean opponentSuit[] = getOpponentSuitNext();

		for(int i=0;i<cards.length;i++){
			if(cards[i] == null || !picked[i] || main.engine.checkTrumpCard(cards[i]))
				continue;
			// A result of >= 0 also accepts a tie against the led card. The opponent-suit checks
			// below then decide whether the card is taken.
			if(main.engine.checkTrickCard(cards[i], card, card) >= 0){
				if(opponentSuit[card.getSuit()]){
					if(!checkMaxRank(cards[i])) 
						continue;
				}else{
					if(opponentSuit[0])
						continue;
				}
				pick[i] = true;
				pickCount ++;
			}
		}
		if(pickCount > 0)
			return getMaxCard(cards, pick);
		else
			return null;
	}
	
	Card checkCardSolo2WinMinRank(Card[] cards, boolean picked[], Card card){
		//compute min rank card
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		for(int i=0;i<cards.length;i++){
			pick[i]=false;
			if(cards[i] == null || !picked[i] || main.engine.checkTrumpCard(cards[i]))
				continue;
			if(main.engine.checkTrickCard(cards[i], card, card) > 0){
				pick[i] = true;
				pickCount ++;
			}
		}
		if(pickCount > 0){
			boolean opponentSuit[] = getOpponentSuitNext();
			if(opponentSuit[0] || opponentSuit[card.getSuit()]){
				Card minCard = getMinCard(cards, pick);
				// An ace or ten is only risked when the next opponent can still follow the suit
				// and the card is the highest rank still out.
				if(minCard.getRank() == 10 || minCard.getRank() == 1)
					if(!checkHaveOpponentSuit(minCard.getSuit(), true))
						return null;
				if(minCard.getRank() == 10 || minCard.getRank() == 1)
					if(!checkMaxRank(minCard))
						return null;
				return minCard;
			}else{
				return getMinCardByWinCount(cards, pick);
			}
		}else{
			return null;
		}
	}
	
	Card checkCardSolo2DiscardSingleCard(Card[] cards, boolean picked[], Card card){
		int trumpCount = getTrumpCount(cards);
		if(trumpCount==0) return null;
		// A discard is only made when the lead carries no points.
		if(main.engine.getCardPoint(card) > 0)	// lead point card
			return null;
		
		Card ret = null;
		int minSuit = 0;
		boolean pick[] = new boolean[cards.length];
		for(int i=0;i<cards.length;i++){
			pick[i] = false;
			if(cards[i]==null || !picked[i] || cards[i].getRank() == 10 || cards[i].getRank() == 1
					|| main.engine.checkTrumpCard(cards[i]))
				continue;
			int suit = cards[i].getSuit();
			int suitCount = getSuitCount(cards, suit);
			// A singleton low card is discarded so that the suit becomes void while an opponent
			// still holds its ace or ten. This sets up later trumping.
			if(suitCount == 1 && (existCardOpponent(suit, 1) || existCardOpponent(suit, 10))){
				int winSuit = getTrickWinCount(cards[i]) - getTrickLoseCount(cards[i]);
				// Prefer the card with the lowest win-minus-lose balance. On a tie, prefer the
				// lower game rank.
				if(ret == null || minSuit>winSuit || (minSuit==winSuit && main.engine.compareGameRank(ret, cards[i])>0) ){
					minSuit = winSuit;
					ret = cards[i];
				}
			}
		}
		return ret;
	}

	Card checkCardSolo2FollowNoSuitTrump(Card[] cards, boolean picked[], Card card){
		if(main.engine.checkTrumpCard(card))	//not follow lead trump
			return null;
		int jacks = getTrumpJackCount(cards);
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		boolean opponentSuit[] = getOpponentSuitNext();

		for(int i=0;i<cards.length;i++){
			pick[i] = false;
			if(cards[i] == null || !picked[i] || !main.engine.checkTrumpCard(cards[i]))
				continue;
			if(opponentSuit[0] && !checkMaxRank(cards[i]))
				if(cards[i].getRank() == 1 || cards[i].getRank() == 10)
					if(jacks > 0)
						continue;	//not discard trump ten/ace
			pick[i] = true;
			pickCount ++;
		}
		if(pickCount == 0)
			return null;
		if(!opponentSuit[0]){	//not sure whether other has ten/ace
			return getMinCardByWinCountAceTen(cards, pick);
		}else{
			return getMinCard(cards, pick);
		}
	}

	Card checkCardSolo2MustWin(Card[] cards, boolean picked[], Card card){
		//compute min rank card
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		
		for(int i=0;i<cards.length;i++){
			pick[i] = false;
			if(cards[i] != null && picked[i] && main.engine.checkTrickCard(cards[i], card, card) > 0){
				pick[i] = true;
				pickCount ++;
			}
		}
		if(pickCount == 0)
			return null;

		//check if a card has the max rank, if yes output it
		for(int i=0;i<cards.length;i++)
			if(pick[i])
				if(checkMaxRank(cards[i]))
					return cards[i];
		return getMaxCard(cards, pick);
	}

	Card checkCardSolo2NullMaxLose(Card[] cards, boolean picked[], Card card){
		//compute max rank card
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		
		for(int i=0;i<cards.length;i++){
			pick[i] = false;
			// Null game: among the cards that lose to the lead, play the highest one, keeping the
			// low cards.
			if(cards[i] != null && picked[i] && main.engine.checkTrickCard(cards[i], card, card) < 0){
				pick[i] = true;
				pickCount ++;
			}
		}
		if(pickCount > 0)
			return getMaxCardNull(cards, pick);
		else
			return null;
	}

	//-----------------------------------------------------------------------------
	//check Card for soloist round 3
	Card checkCardSoloist3(Card[] cards, boolean picked[], Card playedCards[]){
		Card ret;
		if(main.engine.getContract1() == 1 || main.engine.getContract1() == 2){
			if(main.engine.getContract2() != 0){
				ret = checkCardSolo3AllLose(cards, picked, playedCards);
				if(ret != null)
					return ret;
				ret = checkCardSolo3MustWin(cards, picked, playedCards);
				if(ret != null)
					return ret;
				return getMinCard(cards, picked);
			}
			ret = checkCardSolo3AllLose(cards, picked, playedCards);
			if(ret != null)
				return ret;

			ret = checkCardSolo3FollowTrumpLast(cards, picked, playedCards);
			if(ret != null)
				return ret;
			
			ret = checkCardSolo3FollowAceTen(cards, picked, playedCards);
			if(ret != null)
				return ret;
			
			ret = checkCardSolo3FollowPoint(cards, picked, playedCards);
			if(ret != null)
				return ret;
			
			ret = checkCardSolo3FollowTrumpZero(cards, picked, playedCards);
			if(ret != null)
				return ret;
			
			ret = checkCardSolo3DiscardSingleCard(cards, picked, playedCards);
			if(ret != null)
				return ret;

			ret = checkCardSolo3FollowTrump(cards, picked, playedCards);
			if(ret != null)
				return ret;

			//get min card rank and > card
			ret = checkCardSolo3WinMinRank(cards, picked, playedCards);
			if(ret != null)
				return ret;
			
			ret = checkCardSolo3FollowNoSuitTrump(cards, picked, playedCards);
			if(ret != null)
				return ret;

			//if can do nothing, return min card
			return getMinCard(cards, picked);
		}else if(main.engine.getContract1() == 3){
			ret = checkCardSolo3NullMaxLose(cards, picked, playedCards);
			if(ret != null)
				return ret;
			return getMinCardNull(cards, picked);
		}else{
			return null;
		}
	}

	Card checkCardSolo3AllLose(Card[] cards, boolean picked[], Card playedCards[]){
		Card lead = main.engine.getLeadCard();
		if(main.engine.checkTrumpCard(lead)){
			if(getTrumpCount(cards) == 0) 
				return null;
		}else{
			if(getSuitCount(cards, lead.getSuit()) == 0) 
				return null;
		}
		int jackCount = getTrumpJackCount(cards);
		boolean pick[] = new boolean[cards.length];
		int winCount = 0;
		for(int i=0;i<cards.length;i++){
			pick[i] = picked[i];
			if(cards[i] != null && picked[i]){
				// Trump aces and tens held under a jack are removed from the candidates. They are
				// not counted as possible winners either.
				if(main.engine.checkTrumpCard(cards[i]) && (cards[i].getRank()==1 || cards[i].getRank()==10) && jackCount>0)
					pick[i] = false;
				else if(main.engine.checkTrickCard(cards[i], playedCards[0], lead) > 0 && main.engine.checkTrickCard(cards[i], playedCards[1], lead) > 0)
					winCount++;
			}
		}
		if(winCount > 0)
			return null;
		else
			return getMinCard(cards, pick);
	}
	
	Card checkCardSolo3FollowTrumpLast(Card[] cards, boolean picked[], Card playedCards[]){
		Card lead = main.engine.getLeadCard();
		int trump = getTrumpCount(cards);
		if(main.engine.getCardCount(cards) > trump + 1)
			return null;

		//get card point
		int maxPoint = 0;
		int winCount = 0;
		Card ret = null;
		for(int i=0;i<cards.length;i++){
			if(cards[i] == null || !picked[i] || !main.engine.checkTrumpCard(cards[i]))
				continue;
			// Unlike round 2, a top trump aborts this rule even when the opponents are out of
			// trumps.
			if(checkMaxRank(cards[i]))
				return null;
			if(main.engine.checkTrickCard(cards[i], playedCards[0], lead) > 0 && main.engine.checkTrickCard(cards[i], playedCards[1], lead) > 0){
				int point = main.engine.getCardPoint(cards[i]);
				int wCount = getTrickWinCount(cards[i]);
				if(ret == null || maxPoint < point || maxPoint==point && winCount>wCount){
					maxPoint = point;
					ret = cards[i];
					winCount = wCount;
				}
			}
		}
		return ret;
	}
	
	
}
