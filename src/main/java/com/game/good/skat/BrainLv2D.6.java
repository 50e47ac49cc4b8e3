package com.game.good.skat;

public class BrainLv2D implements Brain{
	Main main;
	

	boolean isSoloist;

	Card[] remainingCardList = new Card[32];
	Card[] opponentCardList = new Card[32];
	

	/**
	 * Picks a lowest-rank card in a suit the opponent still holds, preferring the suit with the
	 * largest partner count and, on a tie, the card that compareGameRank puts lower.
	 */
	Card checkCardNonsolo1NullAbsoluteLose(Card[] handCard){
		Card biggestCard = null;
		int biggerCount = 0;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null
				|| getOpponentSuitCount(card.getSuit()) == 0
				|| !checkMinRank(handCard[i])){
				continue;
			}

			int partnerCardCount = checkCardNonsolo1NullPartnerCount(
						handCard[i], true);
			// A zero count means the partner holds the suit but not its lowest card, so the card
			// is never chosen here.
			if(partnerCardCount != 0 && (biggestCard == null
				|| biggerCount < partnerCardCount
				|| (biggerCount == partnerCardCount
				&& main.engine.compareGameRank(biggestCard, handCard[i]) > 0))){
				biggestCard = handCard[i];
				biggerCount = partnerCardCount;
			}
		}
		return biggestCard;
	}

	/**
	 * Same choice as checkCardNonsolo1NullAbsoluteLose, except it uses the plain partner count,
	 * and a count of 0 is still accepted.
	 */
	Card checkCardNonsolo1NullLose(Card[] handCard){
		Card biggestCard = null;
		int biggerCount = 0;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null
				|| getOpponentSuitCount(card.getSuit()) == 0
				|| !checkMinRank(handCard[i])) {
				continue;
			}

			int partnerCardCount = checkCardNonsolo1NullPartnerCount(
						handCard[i], false);
			if(biggestCard == null
				|| biggerCount < partnerCardCount
				|| (biggerCount == partnerCardCount
				&& main.engine.compareGameRank(biggestCard, handCard[i]) > 0)){
				biggestCard = handCard[i];
				biggerCount = partnerCardCount;
			}
		}
		return biggestCard;
	}

	/**
	 * Returns null as soon as any card sits in a suit the opponent still holds while failing
	 * checkMaxRank; only a hand with no such card reaches the second loop.
	 */
	Card checkCardNonsolo1NullLosePartner(Card[] handCard){
		Card biggestCard = null;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null
				|| checkMaxRank(card)
				|| getOpponentSuitCount(handCard[i].getSuit()) <= 0){
				continue;
			}
			return null;
		}

		// Among cards whose suit the partner holds and where some partner card beats it, the one
		// compareGameRank puts lowest is kept.
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null
				|| checkCardNonsolo1NullPartnerCount(card, false) == 0
				|| !checkCardNonsolo1NullPartnerWin(handCard[i])) {
				continue;
			}

			if(biggestCard == null
				|| main.engine.compareGameRank(biggestCard, handCard[i]) > 0){
				biggestCard = handCard[i];
			}
		}
		return biggestCard;
	}

	/**
	 * With optionNeedOne false, returns how many still-unplayed cards of this suit are neither in
	 * this card's value nor held by an opponent, so they can only sit with the partner.
	 */
	int checkCardNonsolo1NullPartnerCount(Card card, boolean optionNeedOne){
		int partnerCardCount = 0;
		int onePartnerCardCount = 0;
		for(int i = 0; i < remainingCardList.length; i++){
			Card tmp = remainingCardList[i]; 
			if(tmp != null
				&& tmp.getSuit() == card.getSuit()
				&& !tmp.equalValue(card)
				&& !existCardOpponent(tmp.getSuit(),
				tmp.getRank())){
					if(checkMinRank(tmp)){
						onePartnerCardCount++;
					}
					partnerCardCount++;
			}
		}
		if(!optionNeedOne){
			return partnerCardCount;
		}
		else{
			// A suit where the partner holds nothing returns remainingCardList.length + 1 (33 for
			// a 32-slot list), so it always outranks any real count in the caller's "biggerCount <
			// partnerCardCount" test.
			if(partnerCardCount == 0){
				return remainingCardList.length + 1;
			}
			// With optionNeedOne true and at least one partner card, only partner cards that pass
			// checkMinRank are counted; a result of 0 here means the partner holds cards of the
			// suit but none of the lowest kind.
			return onePartnerCardCount;
		}
	}

	/**
	 * True when some unplayed card of the same suit, held by neither this hand nor the opponent,
	 * ranks above the given card.
	 */
	boolean checkCardNonsolo1NullPartnerWin(Card card){
		for(int i = 0; i < remainingCardList.length; i++){
			Card tmp = remainingCardList[i];
			if(tmp != null
				&& tmp.getSuit() == card.getSuit()
				&& !tmp.equalValue(card)
				&& !existCardOpponent(tmp.getSuit(),
				tmp.getRank())
				&& main.engine.compareGameRank(tmp, card) > 0){
					return true;
			}
		}
		return false;
	}

	/**
	 * Contract1 values 1 and 2 take the suit or grand branch, and 3 takes the null branch; any
	 * other value returns null. Within the first branch, contract2 values 2 and 3 take the ouvert
	 * path. The helpers run in priority order and the first non-null card wins, so reordering them
	 * changes play.
	 */
	Card checkCardNonsoloist2(Card[] handCard, boolean[] canPlay,
				Card leadCard){
		if(main.engine.getContract1() == 1
			|| main.engine.getContract1() == 2){
			if(main.engine.getContract2() == 3
				|| main.engine.getContract2() == 2){
				Card selectCard = checkCardNonsolo2OuvertAllWin(
						handCard, canPlay, leadCard);
				if(selectCard != null){
					return selectCard;
				}

				// The suit-skipping pass, with grandFlag set, runs only when contract2 is 3.
				if(main.engine.getContract2() == 3){
					selectCard = checkCardNonsolo2OuvertMinWin(
						handCard, canPlay, leadCard, true);
					if(selectCard != null){
						return selectCard;
					}	
				}

				selectCard = checkCardNonsolo2OuvertMinWin(handCard,
						canPlay, leadCard, false);
				return selectCard;
			}

			/* normal play */
			Card selectCard = checkCardNonsolo2AllLose(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2WinPartnerCard(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2MaxRank(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2FollowTrump(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2FollowNoSuitTrump(
					handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2WinMinRank(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = getMinCard(handCard, canPlay);
			return selectCard;
		}

		if(main.engine.getContract1() == 3){
			Card selectCard = checkCardNonsolo2NullAbsoluteLose(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2NullWin(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2NullUnderMaxRank(
					handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2NullOverMinRank(
					handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2NullMaxWin(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2NullNoSuit(
					handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			// The last fallback for null always returns a card as long as any card can be played.
			selectCard = getMaxCardNull(handCard, canPlay);
			return selectCard;
		}

		return null;
	}
	
	/**
	 * Runs only when the lead can be followed. It returns null if any playable card would beat the
	 * lead, so the later helpers handle winning cards.
	 */
	Card checkCardNonsolo2AllLose(Card[] handCard, boolean[] canPlay,
				Card leadCard){
		if(main.engine.checkTrumpCard(leadCard)){
			if(getTrumpCount(handCard) == 0){
				return null;
			}
		}
		else if(getSuitCount(handCard, leadCard.getSuit()) == 0){
			return null;
		}

		int winCount = 0;
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			if(main.engine.checkTrickCard(handCard[i],
					leadCard, leadCard) > 0){
				winCount++;
			}
		}
		if(winCount > 0){
			return null;
		}

		/* 
		if AllLose and maxCard < partnerMaxCard then
			return one of maxCard 
		*/
		Card maxCard = getMaxCard(handCard, canPlay);
		
		
		// The lead already wins for the partner, so a card with points that is not a trump is
		// given to the trick. This is done only when the opponent has no trumps left or
		// checkHaveOpponentSuit allows the card's suit.
		if(checkMaxRank(leadCard) 
			&& main.engine.getCardPoint(maxCard) > 0
			&& !main.engine.checkTrumpCard(maxCard)
			&& (getOpponentTrumpCount() == 0
			|| checkHaveOpponentSuit(maxCard.getSuit(),
			isSoloist))){
			return maxCard;
		}

		return getMinCard(handCard, canPlay);
	}

	Card checkCardNonsolo2WinPartnerCard(Card[] handCard, boolean[] canPlay,
				Card leadCard){
		// && binds tighter than ||, so this reads as !max || (!trump && !haveSuit). A trump lead
		// with the highest rank always passes.
		if(!checkMaxRank(leadCard)
			|| !main.engine.checkTrumpCard(leadCard)
			&& !checkHaveOpponentSuit(leadCard.getSuit(),
			isSoloist)){
			return null;
		}

		Card chosenCard = null;
		int tmpPoint = 0;
		int tmpWinCount = 0;
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			// Again && binds first, so any non-trump qualifies, and a trump qualifies only when
			// the lead is a trump and the card's rank is 1 or 10.
			if(!main.engine.checkTrumpCard(handCard[i]) || 
					main.engine.checkTrumpCard(leadCard)
					&& (handCard[i].getRank() == 1
					|| handCard[i].getRank() == 10)){
				int point = main.engine.getCardPoint(handCard[i]);
				int winCount = getTrickWinCount(handCard[i]);
				// Prefers the card with the most points; on equal points it takes the card with
				// the lower trick-win count.
				if(chosenCard == null
					|| point > tmpPoint
					|| (point == tmpPoint
					&& winCount < tmpWinCount)){
					chosenCard = handCard[i];
					tmpPoint = point;
					tmpWinCount = winCount;
				}
			}
		}

		return chosenCard;
	}

	Card checkCardNonsolo2MaxRank(Card[] handCard, boolean[] canPlay,
					Card leadCard){
		/* Suit選択 */
		if(main.engine.checkTrumpCard(leadCard)){
			return null;	
		}
		if(getSuitCount(handCard, leadCard.getSuit()) == 0){
			return null;
		}
		if(getOpponentTrumpCount() > 0
			&& !checkHaveOpponentSuit(leadCard.getSuit(), 
			isSoloist)){
			return null;
		}

		// The mask keeps only cards of the lead suit that are not trumps and pass checkMaxRank, so
		// getMaxCard is limited to them.
		boolean[] canPlaySuit = new boolean[handCard.length];
		int suitCount = 0;
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}
			
			if(leadCard.getSuit() == handCard[i].getSuit()
				&& !main.engine.checkTrumpCard(handCard[i])
				&& checkMaxRank(handCard[i])){
				canPlaySuit[i] = true;
				suitCount++;
			}
		}

		Card handMaxCard = null;
		if(suitCount > 0){
			handMaxCard = getMaxCard(handCard, canPlaySuit);
		}
		return handMaxCard;
	}

	Card checkCardNonsolo2FollowTrump(Card[] handCard, boolean[] canPlay,
					Card leadCard){
		if(!main.engine.checkTrumpCard(leadCard)){
			return null;
		}

		boolean[] followTrumpList = new boolean[handCard.length];
		Card biggerCard = null;
		int biggerPoint = 0;
		int trumpCount = 0;
		for(int i = 0; i < handCard.length; i++){
			followTrumpList[i] = false;
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			if(main.engine.checkTrumpCard(handCard[i])){
				int point = main.engine.getCardPoint(handCard[i]);
				if(biggerCard == null
					|| biggerPoint < point){
					biggerCard = handCard[i];
					biggerPoint = point;
				}

				followTrumpList[i] = true;
				trumpCount++;
			}
		}
		if(trumpCount == 0){
			return null;
		}

		/* leadCard is the highest: add the trump with the most points */
		if(checkMaxRank(leadCard)){
			return biggerCard;
		}
		else{
			return getMinCard(handCard, followTrumpList);
		}
	}

	Card checkCardNonsolo2FollowNoSuitTrump(Card[] handCard, boolean[] canPlay,
					Card leadCard){
		if(main.engine.checkTrumpCard(leadCard)){
			return null;
		}

		int jackCount = getTrumpJackCount(handCard);
		boolean[] followTrumpList = new boolean[handCard.length];
		int trumpCount = 0;
		for(int i = 0; i < handCard.length; i++){
			followTrumpList[i] = false;
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}
			
			if(main.engine.checkTrumpCard(handCard[i])){
				// When the lead is worth points, a trump that passes checkMaxRank is played at
				// once to take the trick.
				if((leadCard.getRank() == 1
					|| leadCard.getRank() == 10)
					&& checkMaxRank(handCard[i])){
					return handCard[i];
				}

				// A trump of rank 1 or 10 is kept back while the hand holds any trump jack.
				if((handCard[i].getRank() != 1
					&& handCard[i].getRank() != 10)
					|| jackCount <= 0){
					followTrumpList[i] = true;
					trumpCount++;
				}
			}
		}
		if(trumpCount == 0){
			return null;
		}

		return getMinCard(handCard, followTrumpList);
	}

	Card checkCardNonsolo2WinMinRank(Card[] handCard, boolean[] canPlay,
					Card leadCard){
		boolean[] followTrickList = new boolean[handCard.length];
		int trickCount = 0;
		for(int i = 0; i < handCard.length; i++){
			followTrickList[i] = false;
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			if(!main.engine.checkTrumpCard(handCard[i])
				&& main.engine.checkTrickCard(
				handCard[i], leadCard, leadCard) > 0){
				followTrickList[i] = true;
				trickCount++;
			}
		}

		if(trickCount > 0){
			Card minCard = getMinCard(handCard, followTrickList);
			// A winning card of rank 10 or 1 is played only when its suit passes
			// checkHaveOpponentSuit and the card passes checkMaxRank; otherwise null is returned.
			if(minCard.getRank() == 10
				|| minCard.getRank() == 1){
				if(!checkHaveOpponentSuit(
					minCard.getSuit(), isSoloist)){
					return null;
				}

				if(!checkMaxRank(minCard)){
					return null;
				}
			}
			return minCard;
		}

		return null;
	}
	
	/**
	 * Used when the lead is the lowest card of its suit and the opponent still holds that suit. It
	 * chooses, among this hand's lowest-rank cards, the one compareGameRank puts lowest.
	 */
	Card checkCardNonsolo2NullAbsoluteLose(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		if(getSuitCount(handCard, leadCard.getSuit()) == 0){
			return null;
		}

		if(!checkMinRank(leadCard)){
			return null;
		}

		if(getOpponentSuitCount(leadCard.getSuit()) == 0){
			return null;
		}
		
		/* Min
		   =>最弱カードを優先して検索*/
		Card biggestCard = null;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null || !canPlay[i]
				|| !checkMinRank(handCard[i])){
				continue;
			}

			if(biggestCard == null
				|| main.engine.compareGameRank(
				biggestCard, handCard[i]) > 0){
				biggestCard = handCard[i];
			}
		}

		return biggestCard;
	}

	Card checkCardNonsolo2NullWin(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		/* 同じSuit持ちがいない */
		if(getSuitCount(handCard, leadCard.getSuit()) == 0){
			return null;
		}

		// Goes on only if checkCardNonsolo2NullExistMinCard finds a low card that still protects
		// this hand.
		if(!checkCardNonsolo2NullExistMinCard(handCard, leadCard)){
			return null;
		}

		Card biggestCard = null;
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			// Among cards of the lead suit that rank at or above the lead, the one compareGameRank
			// puts lowest is played.
			if(leadCard.getSuit() == handCard[i].getSuit()
				&& main.engine.compareGameRank(
				leadCard, handCard[i]) <= 0){
				if(biggestCard == null
					|| main.engine.compareGameRank(
					biggestCard, handCard[i]) > 0){
					biggestCard = handCard[i];
				}
			}
		}
		return biggestCard;
	}

	/**
	 * True if the hand holds a lowest-rank card, in a suit the opponent still holds, where the
	 * partner has nothing. For the lead suit itself, that suit is counted only when the opponent
	 * holds at least 2 cards of it and this hand holds more than one card of it.
	 */
	boolean checkCardNonsolo2NullExistMinCard(Card[] handCard,
	Card leadCard){
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null){
				continue;
			}

			int opponentSuitCount =
				getOpponentSuitCount(
				handCard[i].getSuit());
			if(handCard[i].getSuit() == leadCard.getSuit()){
				if(opponentSuitCount <= 1
					|| getSuitCount(handCard, leadCard.getSuit()) == 1){
					continue;
				}
			}
			else if(opponentSuitCount == 0){
				continue;
			}

			if(checkMinRank(handCard[i])){
				if(checkCardNonsolo1NullPartnerCount(handCard[i], false) <= 0){
					return true;
				}
			}
		}

		return false;
	}

	Card checkCardNonsolo2NullUnderMaxRank(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		if(checkMaxRank(leadCard)){
			return null;
		}

		/* 自身が負けるカードなし */
		if(getTrickLoseCountNull(leadCard) == 0){
			return null;
		}

		/* 同じSuit持ちがいない */
		if(getSuitCount(handCard, leadCard.getSuit()) == 0){
			return null;
		}

		Card selectCard = null;
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			// Plays the highest card that still ranks at or below the lead.
			if(main.engine.compareGameRank(leadCard, handCard[i]) >= 0
				&& (selectCard == null
				|| main.engine.compareGameRank(
				selectCard, handCard[i]) < 0)){
				selectCard = handCard[i];
			}
		}
		return selectCard;
	}
	
	Card checkCardNonsolo2NullOverMinRank(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		if(checkMaxRank(leadCard)){
			return null;
		}

		/* 自身が負けるカードなし */
		if(getTrickLoseCountNull(leadCard) == 0){
			return null;
		}

		/* 同じSuit持ちがいない */
		if(getSuitCount(handCard, leadCard.getSuit()) == 0){
			return null;
		}

		Card selectCard = null;
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			// Plays the lowest card that ranks at or above the lead. It runs only when the step
			// before found no card ranking below the lead.
			if(main.engine.compareGameRank(leadCard, handCard[i]) <= 0
				&& (selectCard == null
				|| main.engine.compareGameRank(
				selectCard, handCard[i]) > 0)){
				selectCard = handCard[i];
			}
		}
		return selectCard;
	}

	Card checkCardNonsolo2NullMaxWin(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		Card selectCard = null;
		int tmpWinCount = 0;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			// Only top-rank cards are considered, in suits the opponent still holds, and only when
			// getTrickWinCountNull is non-zero. The largest count wins; on a tie, the
			// higher-ranked card wins.
			if(card == null || !canPlay[i]
				|| getOpponentSuitCount(
				handCard[i].getSuit()) == 0
				|| getTrickWinCountNull(
				handCard[i]) == 0
				|| !checkMaxRank(handCard[i])){
				continue;
			}

			int winCount = getTrickWinCountNull(
						handCard[i]);
			if(selectCard == null
				|| winCount > tmpWinCount
				|| (winCount == tmpWinCount
				&& main.engine.compareGameRank(
				selectCard, handCard[i]) < 0)){
				selectCard = handCard[i];
				tmpWinCount = winCount;
			}
		}
		return selectCard;
	}

	/**
	 * Plays the highest card among suits the opponent no longer holds.
	 */
	Card checkCardNonsolo2NullNoSuit(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		Card selectCard = null;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null || !canPlay[i]
				|| getOpponentSuitCount(
				handCard[i].getSuit()) > 0){
				continue;	
			}

			if(selectCard == null
				|| main.engine.compareGameRank(
				selectCard, handCard[i]) < 0){
				selectCard = handCard[i];
			}
		}
		return selectCard;
	}
	
	Card checkCardNonsolo2OuvertAllWin(Card[] handCard, boolean[] canPlay,
		Card leadCard){
		boolean[] canPlayModifyArray = new boolean[handCard.length];
		int count = 0;
		for(int i = 0; i < handCard.length; i++){
			canPlayModifyArray[i] = false;
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			// A trump is played at once if the opponent has no trumps left or the trump passes
			// checkMaxRank.
			if(main.engine.checkTrumpCard(handCard[i])){
				/* 相手にTrumpカードがない場合and普通にカード
				 * を引き出したい場合 */
				if(getOpponentTrumpCount() == 0
					|| checkMaxRank(handCard[i])){
					return handCard[i];
				}
			}
			else{
				if(getOpponentSuitCount(
					handCard[i].getSuit()) == 0){
					continue;
				}
			}

			int status = main.engine.checkTrickCard(handCard[i],
					leadCard, leadCard);
			// A status of 0 or more counts as not losing to the lead; of those cards, the lowest
			// that passes checkMaxRank is chosen.
			if(status >= 0
				&& checkMaxRank(handCard[i])){
				canPlayModifyArray[i] = true;
				count++;
			}
		}

		if(count > 0){
			return getMinCard(handCard, canPlayModifyArray);
		}
		return null;
	}

	Card checkCardNonsolo2OuvertMinWin(Card[] handCard, boolean[] canPlay,
		Card leadCard, boolean grandFlag){
		int grandSuit = 0;
		if(grandFlag){
			// The suit returned here is skipped in the selection below.
			grandSuit = getOuvertWinSuit(handCard, opponentCardList);
		}

		Card selectCard = null;
		int selectWinCount = 0;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null || !canPlay[i]){
				continue;
			}

			if(grandFlag){
				/* skip the suit given by getOuvertWinSuit */
				if(card.getSuit() == grandSuit){
					continue;	
				}
			}

			int tmpWinCount = getTrickWinCountFollow(handCard[i]);
			// Prefers the card with the fewest follow wins; on a tie, the card that
			// compareGameRank puts lower.
			if(selectCard == null
				|| selectWinCount > tmpWinCount
				|| (selectWinCount == tmpWinCount
				&& main.engine.compareGameRank(
				selectCard, handCard[i]) > 0)){
				selectCard = handCard[i];
				selectWinCount = tmpWinCount;
			}
		}

		return selectCard;
	}
	
	/**
	 * Same dispatch on contract values as checkCardNonsoloist2, but for the third seat, using the
	 * nonsolo3 helpers.
	 */
	Card checkCardNonsoloist3(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		if(main.engine.getContract1() == 1
			|| main.engine.getContract1() == 2){
			if(main.engine.getContract2() == 3
				|| main.engine.getContract2() == 2){
				Card selectCard = checkCardNonsolo3OuvertAllWin(
						handCard, canPlay, leadCard);
				if(selectCard != null){
					return selectCard;
				}

				if(main.engine.getContract2() == 3){
					selectCard = checkCardNonsolo3OuvertMinWin(
						handCard, canPlay, leadCard, true);
					if(selectCard != null){
						return selectCard;
					}	
				}

				selectCard = checkCardNonsolo3OuvertMinWin(
						handCard, canPlay, leadCard, false);
				return selectCard;
			}

			/* normal play */
			Card selectCard = checkCardNonsolo3AllLose(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3FollowTrumpAceTen(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3FollowAceTen(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3WinMaxRank(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3FollowTrump(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3FollowNoSuitTrump(
					handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3WinMinRank(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			return getMinCard(handCard, canPlay);
		}

		if(main.engine.getContract1() == 3){
			Card selectCard = checkCardNonsolo3NullLose(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3NullMaxWin(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3NullNoSuit(
					handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = getMaxCardNull(handCard, canPlay);
			return selectCard;
		}

		return null;
	}

	Card checkCardNonsolo3AllLose(Card[] handCard, boolean[] canPlay,
				Card leadCard){
		// In third seat, following suit depends on the trick's first card, not on leadCard.
		// checkTrickCard gets both cards.
		Card firstCard = main.engine.getLeadCard();
		if(main.engine.checkTrumpCard(firstCard)){
			if(getTrumpCount(handCard) == 0){
				return null;
			}
		}
		else{
			if(getSuitCount(handCard, firstCard.getSuit()) == 0){
				return null;
			}
		}

		int jackCount = getTrumpJackCount(handCard);
		boolean[] followTrickList = new boolean[handCard.length];
		int trickCount = 0;
		for(int i = 0; i < handCard.length; i++){
			// The mask starts as a copy of canPlay. A trump of rank 1 or 10 is taken out while the
			// hand holds a trump jack, so the fallback minimum never gives such a card away.
			followTrickList[i] = canPlay[i];
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			if(main.engine.checkTrumpCard(handCard[i])
				&& (handCard[i].getRank() == 1
				|| handCard[i].getRank() == 10)){
				if(jackCount > 0){
					followTrickList[i] = false;
					continue;
				}
			}

			int status = main.engine.checkTrickCard(handCard[i],
						leadCard, firstCard);
			if(status > 0){
				trickCount++;
			}
		}
		if(trickCount > 0){
			return null;
		}

		return getMinCard(handCard, followTrickList);
	}
}
