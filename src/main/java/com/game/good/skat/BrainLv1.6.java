package com.game.good.skat;

/**
 * Card-play heuristics for a defender: chooses a card as second or third player in a trick from
 * the hand, the cards still out, and the cards known for the opponents.
 */
public class BrainLv1 implements Brain{
	Card[] remainingCardList = new Card[32];
	Card[] opponentCardList = new Card[32];
	boolean isSoloist;
	Main main;
	/**
	 * True when a card of myCard's suit, still out and not known to be with the opponents, ranks
	 * above myCard by game rank. Cards of equal value and null slots are skipped.
	 */
	boolean checkCardNonsolo1NullPartnerWin (Card myCard) {
		for (var i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] != null && remainingCardList[i].getSuit() == myCard.getSuit() && !remainingCardList[i].equalValue(myCard)) {
				if (existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank())) {
					continue;
				}
				if (main.engine.compareGameRank(remainingCardList[i], myCard) > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Picks the second-seat card. Rules are tried in a fixed order and the first non-null result
	 * wins, so reordering the calls changes play. Returns null when getContract1() is neither 1, 2
	 * nor 3.
	 */
	Card checkCardNonsoloist2 (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			// For contract2 values 3 and 2 only the ouvert rules apply; the normal rule chain
			// below is never reached for them.
			if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
				Card ruleCard = checkCardNonsolo2OuvertAllWin(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				// With contract2 3, a first pass skips the suit from getOuvertWinSuit; if that
				// finds nothing, the unfiltered pass runs as a fallback.
				if (main.engine.getContract2() == 3) {
					ruleCard = checkCardNonsolo2OuvertMinWin(handCardList, isPossibleCard, playingCard, true);
					if (ruleCard != null) {
						return ruleCard;
					}
				}
				return checkCardNonsolo2OuvertMinWin(handCardList, isPossibleCard, playingCard, false);
			} else {
				var ruleCard = checkCardNonsolo2AllLose(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}

				ruleCard = checkCardNonsolo2MaxRank(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}

				ruleCard = checkCardNonsolo2FollowTrump(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}

				ruleCard = checkCardNonsolo2FollowNoSuitTrump (handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}

				ruleCard = checkCardNonsolo2WinMinRank(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}

				// Fallback when no rule fires; play the lowest allowed card.
				return getMinCard(handCardList, isPossibleCard);
			}
		}
		else if (main.engine.getContract1() == 3) {
			var ruleCard = checkCardNonsolo2NullAbsoluteLose(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}

			ruleCard = checkCardNonsolo2NullWin(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			ruleCard = checkCardNonsolo2NullUnderMaxRank(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			ruleCard = checkCardNonsolo2NullOverMinRank(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			ruleCard = checkCardNonsolo2NullMaxWin(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			ruleCard = checkCardNonsolo2NullNoSuit(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			return getMaxCardNull(handCardList, isPossibleCard);
		}
		return null;
	}

	/**
	 * Applies only when this hand can follow: it holds a trump against a trump lead, or the led
	 * suit otherwise. Returns null as soon as any allowed card beats the led card, so it covers
	 * only a trick the hand cannot win.
	 */
	Card checkCardNonsolo2AllLose (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (main.engine.checkTrumpCard(playingCard)) {
			if (getTrumpCount(handCardList) == 0) {
				return null;
			}
		}
		else if (getSuitCount(handCardList, playingCard.getSuit()) == 0) {
			return null;
		}

		// check remaining might

		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (main.engine.checkTrickCard(handCardList[i], playingCard, playingCard) > 0) {
					count++;
				}
			}
		}
		if (count > 0) {
			return null;
		}

		var maxCard = getMaxCard(handCardList, isPossibleCard);
		// The top allowed card is given away only if the led card is top rank, the card is worth
		// points and is not trump, and the opponents cannot trump it (no trumps left, or they
		// still hold its suit).
		if (checkMaxRank(playingCard) && main.engine.getCardPoint(maxCard) > 0 && !main.engine.checkTrumpCard(maxCard)) {
			if (getOpponentTrumpCount() == 0) {
				return maxCard;
			}
			else if (checkHaveOpponentSuit(maxCard.getSuit(), isSoloist)) {
				return maxCard;
			}
		}

		return getMinCard (handCardList, isPossibleCard);
	}

	/**
	 * Plays the highest top-rank card of the led non-trump suit. Skipped when opponents hold
	 * trumps but have none of that suit left, since they could trump it.
	 */
	Card checkCardNonsolo2MaxRank (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		//duty
		if (main.engine.checkTrumpCard(playingCard)) {
			return null;
		}
		if (getSuitCount(handCardList, playingCard.getSuit()) == 0) {
			return null;
		}
		if (getOpponentTrumpCount() > 0 && 
			!checkHaveOpponentSuit(playingCard.getSuit(), isSoloist)) {
			return null;
		}
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (playingCard.getSuit() == handCardList[i].getSuit()) {
					if (!main.engine.checkTrumpCard(handCardList[i])) {
						if (checkMaxRank(handCardList[i])) {
							isPossibleCard2[i] = true;
							count++;
						}
					}
				}
			}
		}
		if (count > 0) {
			return getMaxCard (handCardList, isPossibleCard2);
		}
		return null;
	}

	/**
	 * Applies to trump leads only. maxHandCard tracks the highest point value among allowed
	 * trumps; on a tie in points the first card in hand order is kept.
	 */
	Card checkCardNonsolo2FollowTrump (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		//duty
		if (!main.engine.checkTrumpCard(playingCard)) {
			return null;
		}
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		var maxHandCard = (Card)null;
		var maxHandCardPoint = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i] && main.engine.checkTrumpCard(handCardList[i])) {
				var handCardPoint = main.engine.getCardPoint(handCardList[i]);
				if (maxHandCard == null || maxHandCardPoint < handCardPoint) {
					maxHandCard = handCardList[i];
					maxHandCardPoint = handCardPoint;
				}
				isPossibleCard2[i] = true;
				count++;
			}
		}
		if (count == 0) {
			return null;
		}
		// A top-rank lead cannot be beaten, so the most valuable trump is played; otherwise the
		// lowest allowed trump.
		if (checkMaxRank(playingCard)) {
			// return equal trick card
			return maxHandCard;
		}
		else {
			//return min rank win card
			return getMinCard (handCardList, isPossibleCard2);
		}
	}

	/**
	 * Trumping a non-trump lead. An ace or ten (rank 1 or 10) lead is taken at once with a
	 * top-rank trump. Trump aces and tens are held back while the hand has a trump jack.
	 */
	Card checkCardNonsolo2FollowNoSuitTrump(Card[] handCardList,  boolean [] isPossibleCard, Card playingCard) {
		// duty
		if (main.engine.checkTrumpCard(playingCard)) {
			return null;
		}
		var jackCount = getTrumpJackCount(handCardList);
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i] && main.engine.checkTrumpCard(handCardList[i])) {
				// This test runs before the jack filter below, so a top-rank trump ace or ten can
				// still be played here.
				if (playingCard.getRank() == 1 || playingCard.getRank() == 10 ) {
					if (checkMaxRank(handCardList[i])) {
						return handCardList[i];
					}
				}
				if ((handCardList[i].getRank() == 1 || handCardList[i].getRank() == 10) && jackCount > 0) {
					continue;
				}
				isPossibleCard2[i] = true;
				count++;
			}
		}
		if (count == 0) {
			return null;
		}
		return getMinCard(handCardList, isPossibleCard2);
	}

	/**
	 * Chooses the lowest non-trump card that beats the lead. An ace or ten (rank 1 or 10) is
	 * rejected if the opponents hold none of its suit or it is not top rank.
	 */
	Card checkCardNonsolo2WinMinRank (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i] && !main.engine.checkTrumpCard(handCardList[i])) {
				if (main.engine.checkTrickCard(handCardList[i], playingCard, playingCard) > 0) {
					isPossibleCard2[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			var minCard = getMinCard(handCardList, isPossibleCard2);
			if (minCard.getRank() == 10 || minCard.getRank() == 1) {
				if (!checkHaveOpponentSuit(minCard.getSuit(), isSoloist)) {
					return null;
				}
				else if (!checkMaxRank(minCard)) {
					return null;
				}
			}
			return minCard;
		}
		return null;
	}

	/**
	 * Null contract: when the lead is lowest in rank and opponents still hold that suit, plays
	 * this hand's lowest-ranked allowed card that is also lowest in rank.
	 */
	Card checkCardNonsolo2NullAbsoluteLose (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (getSuitCount (handCardList, playingCard.getSuit()) == 0) {
			return null;
		}
		if (!checkMinRank(playingCard)) {
			return null;
		}
		if (getOpponentSuitCount (playingCard.getSuit()) == 0) {
			return null;
		}
		Card minHandCard = null;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null &&isPossibleCard[i]) {
				if (checkMinRank(handCardList[i])) {
					if (minHandCard == null || main.engine.compareGameRank(minHandCard, handCardList[i]) > 0) {
						minHandCard = handCardList[i];
					}
				}
			}
		}
		return minHandCard;
	}

	/**
	 * Null contract: plays the lowest card of the led suit at or above the lead, but only if
	 * checkCardNonsolo2NullExistMinCard finds a safe low card elsewhere.
	 */
	Card checkCardNonsolo2NullWin (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (getSuitCount (handCardList, playingCard.getSuit()) == 0) {
			return null;
		}
		if (!checkCardNonsolo2NullExistMinCard(handCardList, playingCard)) {
			return null;
		}
		Card minHandCard = null;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (playingCard.getSuit() == handCardList[i].getSuit()) {
					if (main.engine.compareGameRank(playingCard, handCardList[i]) <= 0) {
						if (minHandCard == null || main.engine.compareGameRank(minHandCard, handCardList[i]) > 0) {
							minHandCard = handCardList[i];
						}
					}
				}
			}
		}
		return minHandCard;
	}

	/**
	 * Looks for a card that is lowest in rank in a suit the opponents still hold, with no partner
	 * card above it. For the led suit this needs at least two opponent cards and more than one
	 * card of that suit in this hand. isPossibleCard is not consulted.
	 */
	boolean checkCardNonsolo2NullExistMinCard (Card[] handCardList, Card playingCard) {
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null) {
				var existSuit = (getOpponentSuitCount(handCardList[i].getSuit()) != 0);

				if (handCardList[i].getSuit() == playingCard.getSuit()) {
					existSuit = (getOpponentSuitCount(handCardList[i].getSuit()) > 1
							&& getSuitCount(handCardList, playingCard.getSuit()) != 1);
				}

				if (existSuit && checkMinRank(handCardList[i])) {
					if (checkCardNonsolo1NullPartnerCount(handCardList[i], false) <= 0) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Only when the lead is not top rank and getTrickLoseCountNull is non-zero. Picks the highest
	 * allowed card at or below the lead by game rank; that card is not limited to the led suit.
	 */
	Card checkCardNonsolo2NullUnderMaxRank (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (checkMaxRank(playingCard) || getTrickLoseCountNull(playingCard) == 0) {
			return null;
		}
		if (getSuitCount(handCardList, playingCard.getSuit()) == 0) {
			return null;
		}
		Card maxHandCard = null;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard [i]) {
				if (main.engine.compareGameRank(playingCard, handCardList[i]) >= 0) {
					if (maxHandCard == null || main.engine.compareGameRank(maxHandCard, handCardList[i]) < 0) {
						maxHandCard = handCardList[i];
					}
				}
			}
		}
		return maxHandCard;
	}

	/**
	 * Same preconditions as the rule above, but picks the lowest allowed card at or above the
	 * lead.
	 */
	Card checkCardNonsolo2NullOverMinRank (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (checkMaxRank(playingCard) || getTrickLoseCountNull(playingCard) == 0) {
			return null;
		}
		if (getSuitCount(handCardList, playingCard.getSuit()) == 0) {
			return null;
		}
		Card minHandCard = null;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (main.engine.compareGameRank(playingCard, handCardList[i]) <= 0) {
					if (minHandCard == null || main.engine.compareGameRank(minHandCard, handCardList[i]) > 0) {
						minHandCard = handCardList[i];
					}
				}
			}
		}
		return minHandCard;
	}

	/**
	 * Among top-rank cards in suits the opponents still hold, picks the one with the most
	 * getTrickWinCountNull; a tie goes to the higher game rank.
	 */
	Card checkCardNonsolo2NullMaxWin (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		Card maxHandCard = null;
		var maxHandCardWin = 0;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (getOpponentSuitCount(handCardList[i].getSuit()) == 0) {
					continue;
				}
				if (getTrickWinCountNull(handCardList[i]) == 0) {
					continue;
				}
				if (checkMaxRank(handCardList[i])) {
					var winCount = getTrickWinCountNull(handCardList[i]);

					if (maxHandCard == null || winCount > maxHandCardWin ||
						(winCount == maxHandCardWin && main.engine.compareGameRank(maxHandCard, handCardList[i]) < 0)) 
					{
						maxHandCard = handCardList[i];
						maxHandCardWin = winCount;
					}
				}
			}
		}
		return maxHandCard;
	}

	/**
	 * Returns the highest-ranked allowed card in a suit the opponents no longer hold. A count of
	 * zero or less counts as void.
	 */
	Card checkCardNonsolo2NullNoSuit(Card[] handCardList,  boolean [] isPossibleCard, Card playingCard) {
		Card minCard = null;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (getOpponentSuitCount(handCardList[i].getSuit()) <= 0) {
					if (minCard == null || main.engine.compareGameRank(minCard, handCardList[i]) < 0) {
						minCard = handCardList[i];
					}
				}
			}
		}
		return minCard;
	}

	/**
	 * An allowed trump is returned at once if the opponents have no trumps or it is top rank.
	 * Otherwise it returns the lowest card that does not lose to the lead (>= 0) and is top rank,
	 * skipping suits the opponents lack.
	 */
	Card checkCardNonsolo2OuvertAllWin(Card[] handCardList,  boolean [] isPossibleCard, Card playingCard) {
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (main.engine.checkTrumpCard(handCardList[i])) {
					if (getOpponentTrumpCount() == 0) {
						return handCardList[i];
					}
					else {
						if (checkMaxRank(handCardList[i])) {
							return handCardList[i];
						}
					}
				}
				else {
					if (getOpponentSuitCount(handCardList[i].getSuit()) == 0) {
						continue;
					}
				}
				// check trick, min
				if (main.engine.checkTrickCard(handCardList[i], playingCard, playingCard) >= 0 && checkMaxRank(handCardList[i])) {
					isPossibleCard2[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			return getMinCard (handCardList, isPossibleCard2);
		}
		return null;
	}

	/**
	 * Chooses the card with the fewest getTrickWinCountFollow; a tie goes to the lower game rank.
	 * otherSuit stays 0 when isCheckSuit is false, and the filter is gated on isCheckSuit, so no
	 * suit is skipped then.
	 */
	Card checkCardNonsolo2OuvertMinWin (Card[] handCardList, boolean[] isPossibleCard, Card playingCard, boolean isCheckSuit) {
		var otherSuit = 0;
		if (isCheckSuit) {
			otherSuit = getOuvertWinSuit(handCardList, opponentCardList);
		}

		Card minCard = null;
		int minTrickWinCount = 0;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (isCheckSuit && handCardList[i].getSuit() == otherSuit) {
					continue;
				}
				var trickWinCount = getTrickWinCountFollow(handCardList[i]);
				if (minCard == null || minTrickWinCount > trickWinCount 
				||	minTrickWinCount == trickWinCount && main.engine.compareGameRank(minCard, handCardList[i]) > 0)
				{
					minCard = handCardList[i];
					minTrickWinCount = trickWinCount;
				}
			}
		}

		return minCard;
	}

	/**
	 * Third-seat counterpart of checkCardNonsoloist2, with the same contract dispatch and
	 * first-non-null-wins order.
	 */
	Card checkCardNonsoloist3(Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {

			if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
				Card ruleCard = checkCardNonsolo3OuvertAllWin(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				if (main.engine.getContract2() == 3) {
					ruleCard = checkCardNonsolo3OuvertMinWin(handCardList, isPossibleCard, playingCard, true);
					if (ruleCard != null) {
						return ruleCard;
					}
				}
				return checkCardNonsolo3OuvertMinWin(handCardList, isPossibleCard, playingCard, false);
			}
			else {
				var ruleCard = checkCardNonsolo3AllLose(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				ruleCard = checkCardNonsolo3FollowTrumpAceTen(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				ruleCard = checkCardNonsolo3FollowAceTen(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				ruleCard = checkCardNonsolo3WinMaxRank(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				ruleCard = checkCardNonsolo3FollowTrump(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}

				ruleCard = checkCardNonsolo3FollowNoSuitTrump(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				ruleCard = checkCardNonsolo3WinMinRank(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				return getMinCard(handCardList, isPossibleCard);
			}

		}
		else if (main.engine.getContract1() == 3) {
			var ruleCard = checkCardNonsolo3NullLose(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			ruleCard = checkCardNonsolo3NullMaxWin(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			ruleCard = checkCardNonsolo3NullNoSuit(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			return getMaxCardNull(handCardList, isPossibleCard);
		}
		return null;
	}

	/**
	 * Third seat: compares against both the played card and the lead card. Trump aces and tens are
	 * held back while the hand has a trump jack. Returns null if any other allowed card beats the
	 * trick.
	 */
	Card checkCardNonsolo3AllLose (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		var leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(handCardList) == 0) {
				return null;
			}
		}
		else {
			if (getSuitCount(handCardList, leadCard.getSuit()) == 0) {
				return null;
			}
		}

		// check remaining might
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;

		var jackCount = getTrumpJackCount(handCardList);
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = isPossibleCard[i];
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (main.engine.checkTrumpCard(handCardList[i]) && (handCardList[i].getRank() == 1 || handCardList[i].getRank() == 10) && jackCount > 0) {
					isPossibleCard2[i] = false;
				}
				else if (main.engine.checkTrickCard(handCardList[i], playingCard, leadCard) > 0) {
					count++;
				}
			}
		}
		if (count > 0) {
			return null;
		}

		// isPossibleCard2 starts as a copy of isPossibleCard, so the minimum excludes only the
		// held-back aces and tens.
		return getMinCard(handCardList, isPossibleCard2);
	}

	/**
	 * Applies only when the card to beat is an ace or ten (rank 1 or 10). Trumps it with the
	 * highest-point winning trump; a tie in points goes to the lower getTrickWinCount.
	 */
	Card checkCardNonsolo3FollowTrumpAceTen (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		// duty
		if (playingCard.getRank() != 1 && playingCard.getRank() != 10) {
			return null;
		}
		var leadCard = main.engine.getLeadCard();

		Card maxHandCard = null;
		var maxHandCardPoint = 0;
		var maxHandCardTrick = 0;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (main.engine.checkTrumpCard(handCardList[i])) {
					if (main.engine.checkTrickCard(handCardList[i], playingCard, leadCard) > 0) {
						//check max
						var handCardPoint = main.engine.getCardPoint(handCardList[i]);
						var handCardTrick = getTrickWinCount(handCardList[i]);
						if (maxHandCard == null || handCardPoint > maxHandCardPoint 
						||	handCardPoint == maxHandCardPoint && handCardTrick < maxHandCardTrick)
						{
							maxHandCard = handCardList[i];
							maxHandCardPoint = handCardPoint;
							maxHandCardTrick = handCardTrick;
						}
					}
				}
			}
		}
		return maxHandCard;
	}

	/**
	 * Adds points by winning with the highest ace or ten that takes the trick. Trump aces and tens
	 * of top rank are excluded.
	 */
	Card checkCardNonsolo3FollowAceTen (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		var leadCard = main.engine.getLeadCard();
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (handCardList[i].getRank() == 1 || handCardList[i].getRank() == 10) {
					if (main.engine.checkTrumpCard(handCardList[i])) {
						if (checkMaxRank(handCardList[i])) {
							// overwin
							continue;
						}
					}
					if (main.engine.checkTrickCard(handCardList[i], playingCard, leadCard) > 0) {
						isPossibleCard2[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0) {
			return getMaxCard (handCardList, isPossibleCard2);
		}
		return null;
	}

	/**
	 * Wins the non-trump suit with its highest card that beats the trick. Top-rank cards are
	 * skipped while the opponents still hold that suit.
	 */
	Card checkCardNonsolo3WinMaxRank (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		var leadCard = main.engine.getLeadCard();
		//duty
		if (main.engine.checkTrumpCard(playingCard)) {
			return null;
		}
		if (getSuitCount(handCardList, playingCard.getSuit()) == 0) {
			return null;
		}
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (playingCard.getSuit() == handCardList[i].getSuit()) {
					if (!main.engine.checkTrumpCard(handCardList[i])) {
						if (!checkMaxRank(handCardList[i]) || !checkHaveOpponentSuit(handCardList[i].getSuit(), isSoloist)) {
							//overwin
							if (main.engine.checkTrickCard(handCardList[i], playingCard, leadCard) > 0) {
								isPossibleCard2[i] = true;
								count++;
							}
						}
					}
				}
			}
		}
		if (count > 0) {
			return getMaxCard(handCardList, isPossibleCard2);
		}
		return null;
	}

	/**
	 * Applies when the lead is trump. Among cards that take the trick, the pick is left to
	 * getMinCardByWinCountAceTen.
	 */
	Card checkCardNonsolo3FollowTrump (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		var leadCard = main.engine.getLeadCard();
		//duty
		if (!main.engine.checkTrumpCard(leadCard)) {
			return null;
		}
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (main.engine.checkTrickCard(handCardList[i], playingCard, leadCard) > 0) {
					isPossibleCard2[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			return getMinCardByWinCountAceTen(handCardList, isPossibleCard2);
		}
		return null;
	}

}
