package com.game.good.skat;

public class BrainLv2D implements Brain{

	Main main;
	boolean isSoloist;

	/**
	 * These per-suit arrays have size 5 and are indexed directly by the getSuit() value.
	 */
	Card opponentCardList[] = new Card[32];
	boolean opponentSuit1[] = new boolean[5];
	boolean opponentSuit2[] = new boolean[5];
	/**
	 * Marks a suit already led by checkCardNonsolo1PartnerAce, so each suit is led that way at
	 * most once.
	 */
	boolean partnerMaxRank[] = new boolean[5];
	
	// Win the trick with the highest non-trump point card other than A or 10.
	Card checkCardSolo3FollowPoint(Card cardList[], boolean select[], Card playCard[]){
		// Despite its name, trumpCard holds the lead card of the trick. checkTrickCard takes it as
		// the third argument to judge whether a card follows suit.
		Card trumpCard = main.engine.getLeadCard();
		int selectCount = 0;
		// The flags run parallel to cardList. Only flagged, non-null cards reach getMaxCard.
		boolean selectPointOk[] = new boolean[cardList.length];
		for(int i = 0; i < cardList.length; i++){
			selectPointOk[i] = false;				
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(cardList[i].getRank() == 1 || cardList[i].getRank() == 10){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			if(main.engine.getCardPoint(cardList[i]) == 0){
				continue;
			}
			// A card qualifies only if it beats both played cards, so playCard[0] and playCard[1]
			// must both be non-null. This method is only for the last seat of a trick.
			if(main.engine.checkTrickCard(cardList[i], playCard[0], trumpCard) > 0
				&& main.engine.checkTrickCard(cardList[i], playCard[1], trumpCard) > 0){
				selectPointOk[i] = true;
				selectCount++;
			}
		}
		if(selectCount > 0){
			return getMaxCard(cardList, selectPointOk);
		}		
		return null;
	}

	// Win the trick with an A or 10. A trump A or 10 that is the highest remaining rank
	// is kept; a suit A is kept while an opponent still holds the 10 of that suit, no 10
	// has been played and we hold more trumps than the opponents.
	Card checkCardSolo3FollowAceTen(Card cardList[], boolean select[], Card playCard[]){
		Card trumpCard = main.engine.getLeadCard();
		if(main.engine.checkTrumpCard(trumpCard)){
			if(getTrumpCount(cardList) == 0){
				return null;
			}
		}else{
			if(getSuitCount(cardList, trumpCard.getSuit()) == 0){
				return null;
			}
		}
		
		int trumpCount = getTrumpCount(cardList); 
		int opponentTrumpCount = getOpponentTrumpCount();
		
		int selectCount = 0;
		boolean selectAceTen[] = new boolean[cardList.length];
		for(int i = 0; i < cardList.length; i++){
			selectAceTen[i] = false;				
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(cardList[i].getRank() != 1 && cardList[i].getRank() != 10){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				if(checkMaxRank(cardList[i])){
					continue;
				}
			}else{
				if(cardList[i].getRank() == 1){
					// Keeping the A back only makes sense while no 10 of the suit is in this
					// trick. If a 10 was just played, taking it with the A is allowed.
					if(playCard[0].getRank() != 10 && playCard[1].getRank() != 10){
						// With more trumps than the opponents, the A can wait for the 10 an
						// opponent still holds, since the suit can be regained by trumping.
						if(trumpCount > opponentTrumpCount && existCardOpponent(cardList[i].getSuit(), 10)){
							continue;
						}
					}
				}
			}
			if(main.engine.checkTrickCard(cardList[i], playCard[0], trumpCard) > 0
				&& main.engine.checkTrickCard(cardList[i], playCard[1], trumpCard) > 0){
				selectAceTen[i] = true;
				selectCount++;
			}
		}
		if(selectCount > 0){
			return getMaxCard(cardList, selectAceTen);
		}		
		return null;
	}
	
	// Discard the only card of a non-trump suit in which an opponent still holds the A or 10,
	// as long as we hold trumps and the played cards carry few points. Among such cards the
	// one with the lowest win count (minus lose count) is taken.
	Card checkCardSolo3DiscardSingleCard(Card cardList[], boolean select[], Card playCard[]){
		if(getTrumpCount(cardList) == 0){
			return null;
		}
		
		int totalPoint = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]);
		// Card points are A 11, 10 10, K 4, Q 3, J 2. A lone K (4) still passes, but K+Q (7) stops
		// the discard, because the points are worth winning instead.
		if(totalPoint > 4){
			return null;
		}
		// When checkCrisis reports a crisis and these points alone would win the game, the discard
		// is skipped so a later rule can take the trick.
		if(checkCrisis(totalPoint)){
			if(checkWin(totalPoint)){
				return null;
			}
		}

		Card maxCard = null;
		int maxWinCount = 0;
		for(int i = 0; i < cardList.length; i++){
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(cardList[i].getRank() == 1 || cardList[i].getRank() == 10){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			int suit = cardList[i].getSuit();
			if(getSuitCount(cardList, suit) == 1
				&& (existCardOpponent(suit, 1) || existCardOpponent(suit, 10))){
				int winCount = getTrickWinCount(cardList[i]);
				winCount -= getTrickLoseCount(cardList[i]);
				// Despite the name, maxWinCount tracks the smallest win-minus-lose count. Ties go
				// to the lower game rank, so the weakest lone card is thrown.
				if(maxCard == null || maxWinCount > winCount 
					|| (maxWinCount == winCount && main.engine.compareGameRank(maxCard, cardList[i]) > 0)){
					maxCard = cardList[i];
					maxWinCount = winCount;
				}
			}
		}
		if(maxCard != null){
			return maxCard;
		}
		
		return null;
	}
	
	// Follow a trump lead with a low trump when the played cards carry no points and the
	// opponents hold at least as many trumps as we do.
	Card checkCardSolo3FollowTrumpZero(Card cardList[], boolean select[], Card playCard[]){
		Card trumpCard = main.engine.getLeadCard();
		if(!main.engine.checkTrumpCard(trumpCard)){
			return null;
		}
		int totalPoint = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]);
		int trumpCount = getTrumpCount(cardList); 
		int opponentTrumpCount = getOpponentTrumpCount();
		// This rule applies only while the opponents hold at least as many trumps as we do.
		// Otherwise null is returned and later rules decide.
		if(opponentTrumpCount < trumpCount){
			return null;
		}
		if(totalPoint > 0){
			return null;
		}
		if(checkCrisis(totalPoint)){
			if(checkWin(totalPoint)){
				return null;
			}
		}
		boolean trumpCardList[] = new boolean[cardList.length];
		int selectCount = 0;
		for(int i = 0; i < cardList.length; i++){
			trumpCardList[i] = false;
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(!main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			// Here the zero-point rule applies: only trumps worth 0 points qualify. In the else
			// branch a point trump is still allowed if it can never win a trick.
			if(trumpCount > opponentTrumpCount || (opponentSuit1[0] && opponentSuit2[0])){
				if(main.engine.getCardPoint(cardList[i]) > 0){
					continue;
				}
			}else{
				if(cardList[i].getRank() == 1 || cardList[i].getRank() == 10){
					continue;
				}
				int point = main.engine.getCardPoint(cardList[i]);
				// A trump that carries points and could still win a later trick is kept back.
				if(point > 0 && getTrickWinCount(cardList[i]) > 0){
					continue;
				}
			}
			trumpCardList[i] = true;
			selectCount++;
		}
		if(selectCount > 0){
			// The lowest eligible trump is given up. With no eligible trump the result is null,
			// not a forced card.
			return getMinCard(cardList, trumpCardList);
		}
		return null;
	}
	
	// Win the trick when at least one of the played cards is a trump.
	Card checkCardSolo3FollowTrump(Card cardList[], boolean select[], Card playCard[]){
		Card trumpCard = main.engine.getLeadCard();
		// This rule applies if either played card is a trump. The winning card must still beat
		// both.
		if(!main.engine.checkTrumpCard(playCard[0]) && !main.engine.checkTrumpCard(playCard[1])){
			return null;
		}
		int selectCount = 0;
		boolean selectWin[] = new boolean[cardList.length];
		for(int i = 0; i < cardList.length; i++){
			selectWin[i] = false;
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(main.engine.checkTrickCard(cardList[i], playCard[0], trumpCard) > 0
				&& main.engine.checkTrickCard(cardList[i], playCard[1], trumpCard) > 0){
				selectWin[i] = true;
				selectCount++;
			}
		}
		if(selectCount > 0){
			return getMinCardByWinCountAceTen(cardList, selectWin);
		}
		return null;
	}
	
	// Win the trick with the non-trump card of minimum win count.
	Card checkCardSolo3WinMinRank(Card cardList[], boolean select[], Card playCard[]){
		Card trumpCard = main.engine.getLeadCard();
		int selectCount = 0;
		boolean selectRank[] = new boolean[cardList.length];
		for(int i = 0; i < cardList.length; i++){
			selectRank[i] = false;
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			if(main.engine.checkTrickCard(cardList[i], playCard[0], trumpCard) > 0
				&& main.engine.checkTrickCard(cardList[i], playCard[1], trumpCard) > 0){
				selectRank[i] = true;
				selectCount++;
			}
		}
		if(selectCount > 0){
			return getMinCardByWinCount(cardList, selectRank);
		}		
		return null;
	}
	
	// Trump in when neither played card is a trump. In a crisis a trump whose points
	// win the game is preferred.
	Card checkCardSolo3FollowNoSuitTrump(Card cardList[], boolean select[], Card playCard[]){
		// This is the mirror case of checkCardSolo3FollowTrump: neither played card is a trump, so
		// any trump of ours wins the trick.
		if(main.engine.checkTrumpCard(playCard[0]) || main.engine.checkTrumpCard(playCard[1])){ 
			return null;
		}
		
		int totalPoint = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]);
		
		boolean haveCrisis = checkCrisis(totalPoint);
		
		boolean selectPointOk[] = new boolean[cardList.length];
		boolean selectAll[] = new boolean[cardList.length];
		int selectCount = 0;
		int selectAllCount = 0;
		for(int i = 0; i < cardList.length; i++){
			selectPointOk[i] = false;
			selectAll[i] = false;
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(!main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			int point = main.engine.getCardPoint(cardList[i]);
			// checkWin is given our trump's points plus the trick's points. For example, a trump
			// 10 (10) on cards worth 14 tests 24 points.
			if(haveCrisis && checkWin(point+totalPoint)){
				selectPointOk[i] = true;
				selectCount++;
			}
			selectAll[i] = true;
			selectAllCount++;
		}
		
		if(selectAllCount == 0){
			return null;
		}
		
		if(selectCount > 0){
			return getMinCardByWinCountAceTen(cardList, selectPointOk);
		}
		
		// If no trump reaches a win in a crisis, every selectable trump is a candidate.
		return getMinCardByWinCountAceTen(cardList, selectAll);
	}
	
	// Win the trick with the lowest card that beats both played cards.
	Card checkCardSolo3MustWin(Card cardList[], boolean select[], Card playCard[]){
		Card trumpCard = main.engine.getLeadCard();
		int selectCount = 0;
		boolean selectRank[] = new boolean[cardList.length];
		for(int i = 0; i < cardList.length; i++){
			selectRank[i] = false;
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(main.engine.checkTrickCard(cardList[i], playCard[0], trumpCard) > 0
				&& main.engine.checkTrickCard(cardList[i], playCard[1], trumpCard) > 0){
				selectRank[i] = true;
				selectCount++;
			}
		}
		if(selectCount == 0){
			return null;
		}
		// The lowest winner is used, unlike the Ace/Ten rule that picks the highest.
		return getMinCard(cardList, selectRank);
	}
	
	// Null: play the highest card that loses to at least one of the played cards.
	Card checkCardSolo3NullMaxLose(Card cardList[], boolean select[], Card playCard[]){
		Card trumpCard = main.engine.getLeadCard();
		boolean selectLose[] = new boolean[cardList.length];
		int selectCount = 0;
		for(int i = 0; i < cardList.length; i++){
			selectLose[i] = false;
			if(cardList[i] == null || !select[i]){
				continue;
			}
			// Losing to either played card is enough, because a single higher card takes the
			// trick.
			if(main.engine.checkTrickCard(cardList[i], playCard[0], trumpCard) < 0
				|| main.engine.checkTrickCard(cardList[i], playCard[1], trumpCard) < 0){
				selectLose[i] = true;
				selectCount++;			
			}
		}
		if(selectCount > 0){
			return getMaxCardNull(cardList, selectLose);
		}
		return null;
	}

	
	Card checkCardNonsoloist1(Card cardList[], boolean select[]){

		// Each branch below is an ordered chain. The first rule to return a card decides the lead,
		// so reordering the calls changes play.
		if((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) 
			&& (main.engine.getContract2() == 3 || main.engine.getContract2() == 2)){
			
			Card ret;

			ret = checkCardNonsolo1OuvertAllWin(cardList);
			if(ret != null){
				return ret;
			}
			if(main.engine.getContract2() == 3){
				ret = checkCardNonsolo1OuvertMinWin(cardList, true);
				if(ret != null){
					return ret;
				}
			}
			return checkCardNonsolo1OuvertMinWin(cardList, false);
			
		}else if(main.engine.getContract1() == 1 || main.engine.getContract1() == 2){
			
			Card ret;

			ret = checkCardSolo1BeatTrumpSingle(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1BeatTrumpTwo(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1TrumpAllWin(cardList, select);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1WinNoSuit(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1WinMaxRank(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1LeadJack(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1BeatTrump(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardNonsolo1OpeningLead(cardList);
			if(ret != null){
				return ret;
			}

			ret = checkCardNonsolo1PartnerAce(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardNonsolo1MaxRank(cardList);
			if(ret != null){
				return ret;
			}
				
			ret = checkCardNonsolo1MaxWinCard(cardList, true);
			if(ret != null){
				return ret;
			}
	
			ret = checkCardNonsolo1MaxWinCard(cardList, false);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardNonsolo1NoSuit(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1LeadMaxRank(cardList, false, true);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1LeadNoSuit(cardList, false, true);
			if(ret != null){
				return ret;
			}
		
			
			ret = checkCardSolo1MaxLength(cardList, true);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1MaxLength(cardList, false);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1LeadMaxRank(cardList, true, false);
			if(ret != null){
				return ret;
			}
	
			// This is the final fallback. It returns null only if select flags no card.
			return getMinCard(cardList, select);
		}else if(main.engine.getContract1() == 3){
			
			Card ret;

			ret = checkCardNonsolo1NullAbsoluteLose(cardList);
			if(ret != null){
				return ret;
			}

			ret = checkCardNonsolo1NullLose(cardList);
			if(ret != null){
				return ret;
			}
		
			ret = checkCardNonsolo1NullLosePartner(cardList);
			if(ret != null){
				return ret;
			}
		
			ret = checkCardSolo1NullMinLoseZero(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1NullMinLose(cardList);
			if(ret != null){
				return ret;
			}
					
			ret = checkCardSolo1NullMinCard(cardList);
			if(ret != null){
				return ret;
			}
					
			// This is the fallback for contract 3, used when no null rule above matched.
			return getMinCardNull(cardList, select);
		}

		return null;
		
	}
	
	Card checkCardNonsolo1OpeningLead(Card cardList[]){
	
		// The opening-lead setting chooses between the two strategies. Any other value skips this
		// rule.
		if(main.settings.getOpeningLead() == 1){
			return checkCardNonsolo1OpeningLead1(cardList);
		}if(main.settings.getOpeningLead() == 3){
			return checkCardNonsolo1OpeningLead2(cardList);
		}
		return null;
	}
	
	// Opening lead from a full hand by suit length: with the soloist next, lead from a
	// non-trump suit of at least four cards (an A, or a 10 that is the highest remaining
	// rank, may be led); otherwise lead a card other than A or 10 from a suit of at most
	// two cards.
	Card checkCardNonsolo1OpeningLead1(Card cardList[]){
		if(main.settings.getOpeningLead() != 1){
			return null;
		}
		
		// Only fewer than eight cards in hand stops this rule, so it runs in the first tricks of
		// the game.
		if(main.engine.getCardCount(cardList) < 8){
			return null;
		}
		
		int suit;
		int trumpSuit = main.engine.getTrumpSuit();
		int[] suitList = Card.getAllSuitList();
		// Our card count for each non-trump suit
		int[] haveCount = new int[suitList.length];
		
		for(int i = 0; i < suitList.length; i++){
			suit = suitList[i];
			if(suit == trumpSuit){
				haveCount[i] = 0;
			}else{
				// haveCount uses the order of getAllSuitList. It is indexed below by getSuitIndex,
				// not by the raw getSuit() value.
				haveCount[i] = getSuitCount(cardList, suit, true);
			}
		}
		
		int selectCount = 0;
		boolean select[] = new boolean[cardList.length];
		
		for(int i = 0; i < cardList.length; i++){
			select[i] = false;
			if(cardList[i] == null){
				continue;
			}
			if(cardList[i].getRank() == 11){
				continue;
			}
			if(cardList[i].getRank() == 1){
				// An A is led only with the soloist next. A 10 is led only if it is also the
				// highest remaining rank of its suit.
				if(!isNextPlayerSoloist()){
					continue;
				}
			}else if(cardList[i].getRank() == 10){
				if(!(isNextPlayerSoloist() && checkMaxRank(cardList[i]))){
					continue;
				}
			}
			suit = Card.getSuitIndex(cardList[i].getSuit());
			// A suit is skipped if it is trump (count 0) or if no other cards of it remain outside
			// our hand.
			if(haveCount[suit] == 0 || getRemainingSuitCount(cardList[i].getSuit()) == 0){
				continue;
			}
			if(isNextPlayerSoloist()){
				if(haveCount[suit] >= 4){
					select[i] = true;
					selectCount++;
				}
			}else{
				// With the soloist not next, leading from short suits of at most two cards keeps
				// long holdings intact.
				if(haveCount[suit] <= 2){
					select[i] = true; 
					selectCount++;
				}
			}
		}
		
		if(selectCount == 0){
			return null;
		}
		
		return getRandomCard(cardList, select);
	}

	// Opening lead with the highest of the non-trump cards that are the highest remaining
	// rank of a suit the opponents still hold.
	Card checkCardNonsolo1OpeningLead2(Card cardList[]){
		if(main.settings.getOpeningLead() != 3){
			return null;
		}
		
		int suit;
		int trumpSuit = main.engine.getTrumpSuit();
		boolean select[] = new boolean[cardList.length];
		
		int selectCount = 0;
		
		for(int i = 0; i < cardList.length; i++){
			select[i] = false;
			if(cardList[i] == null){
				continue;
			}
			if(cardList[i].getRank() == 11){
				continue;
			}
			suit = cardList[i].getSuit();
			if(suit == trumpSuit){
				continue;
			}
			
			// Only cards that currently top their suit qualify, so the lead wins unless it is
			// trumped.
			if(!checkMaxRank(cardList[i])){
				continue;
			}
			if(checkHaveOpponentSuit(suit, isSoloist)){
				select[i] = true;
				selectCount++;
			}
		}
		
		if(selectCount == 0){
			return null;
		}else{
			return getMaxCard(cardList, select);
		}
	}

	// Lead a low card of a suit marked by getPartnerSuit() whose A is still held by an
	// opponent and not by us; each suit is led this way only once.
	Card checkCardNonsolo1PartnerAce(Card cardList[]){
	
		boolean select[] = new boolean[cardList.length];
		
		int suit;
		int selectCount = 0;
		
		for(int i = 0; i < cardList.length; i++){
			select[i] = false;
			if(cardList[i] == null){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			if(cardList[i].getRank() == 1){
				continue;
			}
			if(cardList[i].getRank() == 10){
				continue;
			}
			suit = cardList[i].getSuit();
			// A suit already used by this rule is skipped. The flag is set below when a card is
			// returned.
			if(partnerMaxRank[suit]){
				continue;
			}
			if(getPartnerSuit()[suit] == false){
				continue;
			}
			// The opponents must still hold the A and we must not. That way a low lead lets the
			// partner's higher card compete with it.
			if(!existCardOpponent(suit, 1) || existCard(cardList, suit, 1)){
				continue;
			}
			if(checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)){
				select[i] = true;
				selectCount++;
			}
		}
		
		if(selectCount == 0){
			return null;
		}
		Card selectCard = getRandomCard(cardList, select);
		if(selectCard != null){
			// The flag is recorded before returning, so this suit is not chosen by this rule
			// again.
			partnerMaxRank[selectCard.getSuit()] = true;
			return selectCard;
		}
		return null;
		
	}

	// With the soloist next, lead the highest non-trump card that is the highest remaining
	// rank of its suit (only in suits the opponents still hold while they have trumps).
	Card checkCardNonsolo1MaxRank(Card cardList[]){
		
		boolean nextSoloist = isNextPlayerSoloist();
		
		if(!nextSoloist){
			return null;
		}
		
		Card maxCard = null;
		
		for(int i = 0; i < cardList.length; i++){
			if(cardList[i] == null){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			
			if(!checkMaxRank(cardList[i])){
				continue;
			}
			
			// While the opponents still have trumps, leading a suit they are void in would be
			// ruffed, so such suits are skipped.
			if(getOpponentTrumpCount() > 0 && !checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)){
				continue;
			}
			
			if(maxCard == null){
				maxCard = cardList[i];
			}else if(main.engine.compareGameRank(maxCard, cardList[i]) < 0){
				maxCard = cardList[i];
			}
			
		}
		return maxCard;
	}

	// With the soloist next, lead the non-trump card other than A or 10 with the highest
	// lead win count, avoiding suits where a short 10 of ours would fall to an opponent A.
	Card checkCardNonsolo1MaxWinCard(Card cardList[], boolean checkAce){

		boolean nextSoloist = isNextPlayerSoloist();
		
		if(!nextSoloist){
			return null;
		}
		
		Card maxCard = null;
		int maxCount = 0;
		
		for(int i = 0; i < cardList.length; i++){

			if(cardList[i] == null){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			if(cardList[i].getRank() == 1 || cardList[i].getRank() == 10){
				continue;
			}

			boolean partnerSuitList[] = getPartnerSuit();

			// If getPartnerSuit()[0] is false, this rule selects no card at all.
			if(partnerSuitList[0] == false){
				continue;
			}
			if(partnerSuitList[cardList[i].getSuit()] == true){
				continue;
			}
			
			// A suit is avoided if the opponent holds its A and our 10 of that suit is short (at
			// most two cards). Leading it could cost the 10.
			if(existCardOpponent(cardList[i].getSuit(), 1) 
					&& existCard(cardList, cardList[i].getSuit(), 10)
					&& getSuitCount(cardList, cardList[i].getSuit()) <= 2){
				continue;
			}
			
			// On the first pass (checkAce true), only suits the opponents still hold qualify. The
			// second pass drops that test.
			if(checkAce && !checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)){
				continue;
			}
			
			int winCount = getTrickWinCountLead(cardList[i]);
			
			// Cards with no chance to win the lead are left to later rules.
			if(winCount == 0){
				continue;
			}
			
			// Ties on win count go to the higher game rank.
			if(maxCard == null){
				maxCard = cardList[i];
				maxCount = winCount;
			}else if(maxCount < winCount){
				maxCard = cardList[i];
				maxCount = winCount;
			}else if(maxCount == winCount){
				if(main.engine.compareGameRank(maxCard, cardList[i]) < 0){
					maxCard = cardList[i];
				}
			}
			
		}
		
		return maxCard;
	}

	// With the soloist next, lead the lowest non-trump card other than A or 10 of a suit
	// the opponents no longer hold.
	Card checkCardNonsolo1NoSuit(Card cardList[]){
		boolean nextSoloist = isNextPlayerSoloist();
		
		if(!nextSoloist){
			return null;
		}
		// Despite the name, maxCard ends up as the card with the lowest game rank among the
		// candidates.
		Card maxCard = null;
		boolean partnerSuitList[] = getPartnerSuit();
		for(int i = 0; i < cardList.length; i++){
			if(cardList[i] == null){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			if(cardList[i].getRank() == 1 || cardList[i].getRank() == 10){
				continue;
			}
			if(partnerSuitList[cardList[i].getSuit()] == true){
				continue;
			}
			if(checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist) == true){
				continue;
			}
			if(maxCard == null){
				maxCard = cardList[i];
			}else if(main.engine.compareGameRank(maxCard, cardList[i]) > 0){
				maxCard = cardList[i];
			}
		}
		return maxCard;
	}

	// Ouvert: lead a trump once the opponents have none left, otherwise the lowest card
	// that is the highest remaining rank.
	Card checkCardNonsolo1OuvertAllWin(Card cardList[]){

		boolean select[] = new boolean[cardList.length];
		int selectCount = 0;
		
		for(int i = 0; i < cardList.length; i++){
			select[i] = false;
			if(cardList[i] == null){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				// The first trump found in hand order is returned once the opponents have no
				// trumps. It is not the lowest trump.
				if(getOpponentTrumpCount() == 0){
					return cardList[i];
				}
			}else{
				// A non-trump suit the opponents no longer hold is skipped, because the lead could
				// not win.
				if(getOpponentSuitCount(cardList[i].getSuit()) == 0){
					continue;
				}
			}
			if(checkMaxRank(cardList[i])){
				select[i] = true;
				selectCount++;
			}
		}
		if(selectCount > 0){
			// Among the cards that top their suit, the cheapest one is led.
			return getMinCard(cardList, select);
		}
		return null;
	}

	// Ouvert: lead the card with the lowest follow win count, optionally leaving out the
	// suit given by getOuvertWinSuit().
	Card checkCardNonsolo1OuvertMinWin(Card cardList[], boolean haveWinSuit){
		
		// winSuit is only read when haveWinSuit is true, so the starting 0 never excludes a suit.
		int winSuit = 0;
		if(haveWinSuit){
			winSuit = getOuvertWinSuit(cardList, opponentCardList);
		}
		
		Card minCard = null;
		int minCount = 0;
		
		for(int i = 0; i < cardList.length; i++){
			
			if(cardList[i] == null){
				continue;
			}
			if(haveWinSuit && cardList[i].getSuit() == winSuit){
				continue;
			}
			// The card least likely to win when following is led. Ties go to the lower game rank.
			int winCount = getTrickWinCountFollow(cardList[i]);
			if(minCard == null){
				minCard = cardList[i];
				minCount = winCount;
			}else if(minCount > winCount){
				minCard = cardList[i];
				minCount = winCount;
			}else if(minCount == winCount){
				if(main.engine.compareGameRank(minCard, cardList[i]) > 0){
					minCard = cardList[i];
				}
			}
		}
		return minCard;
	}

}
