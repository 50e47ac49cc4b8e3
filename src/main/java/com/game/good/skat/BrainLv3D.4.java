package com.game.good.skat;

/**
 * Card-choice heuristics for the soloist and for a defender: the Solo1 methods pick a lead card,
 * the Solo2 methods pick a follow card. Each helper returns null when its rule does not apply, so
 * the caller falls through to the next helper.
 */
public class BrainLv3D implements Brain {
	Main main;

	/**
	 * Indexed by suit 1..4; index 0 stands for trump. The code reads these flags as "this opponent
	 * is known to be out of that suit", so the two arrays together decide whether a suit or trump
	 * can still be followed.
	 */
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	boolean isSoloist;
	int trumpSuit;

	Card checkCardSolo1LeadMaxRank(Card[] hand, boolean isNormal, boolean judge1011) {
		int trumpCountHand = getTrumpCount(hand);
		int trumpCountOpponent = getOpponentTrumpCount();
		Card card;
		Card cardMax = null;
		int suitCountMax = 0;

		if (isNormal) {
			// With more trump than the opponents, the trump-driving helpers are tried instead, so
			// this helper gives no lead.
			if (trumpCountHand > 0 && trumpCountOpponent < trumpCountHand) {
				/* Do not lead max rank normal-suit. */
				return null;
			}
		}

		for (int i = 0; i < hand.length; i++) {
			card = hand[i];

			if (card == null)
				continue;

			if (main.engine.checkTrumpCard(card)) {
				continue;
			}

			if (checkMaxRank(card) == false)
				continue;

			int suit = card.getSuit();

			int suitCountOpponent = getOpponentSuitCount(suit);
			if (suitCountOpponent == 0)
				continue;

			if (isSoloist) {
				// Even a master card is held back when the opponents have fewer trump than we do
				// but still have some, and either the suit is not held by the opponent or our Ace
				// would meet their Ten. It is also held back under contract 2 when the opponents
				// hold 4+ cards of a suit where we hold a single card and both are flagged out of
				// it.
				if (isNormal
						&& (trumpCountOpponent > 0 && trumpCountOpponent < trumpCountHand
								&& (!checkHaveOpponentSuit(suit, isSoloist) || checkCardSolo1AceCaptureTen(hand, hand[i]))
								|| main.engine.getContract1() == 2 && suitCountOpponent >= 4
										&& getSuitCount(hand, suit) == 1 && opponentSuit1[suit] && opponentSuit2[suit])) {
					/* Do not lead max rank normal-suit. */
					continue;
				}

				// Keep the Ace or Ten when an opponent is out of trump but still flagged as
				// holding this suit.
				if (judge1011
						&& (card.getRank() == 1 || card.getRank() == 10)
						&& (opponentSuit1[0] && !opponentSuit1[suit] || opponentSuit2[0] && !opponentSuit2[suit])) {
					/* Do not lead 10 or A of normal-suit. */
					continue;
				}
			} else {
				if (checkCardSolo1AceCaptureTen(hand, hand[i]))
					continue;
			}

			// Prefer the suit with most opponent cards outstanding; ties go to the higher game
			// rank.
			if (cardMax == null || suitCountOpponent > suitCountMax
					|| suitCountOpponent == suitCountMax && main.engine.compareGameRank(cardMax, hand[i]) < 0) {
				cardMax = hand[i];
				suitCountMax = suitCountOpponent;
			}
		}

		return cardMax;
	}

	Card checkCardSolo1LeadNoSuit(Card[] hand, boolean isNormal, boolean judge1011) {

		if (isNormal) {
			int trumpCountHand = getTrumpCount(hand);
			int trumpCountOpponent = getOpponentTrumpCount();

			if (trumpCountHand > 0 && trumpCountOpponent < trumpCountHand) {
				/* Do not lead no-trump or no-null-suit. */
				return null;
			}
		}

		/* Search card for lead. */
		boolean[] isTarget = new boolean[hand.length];
		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			/* Keep Ace and Ten. */
			if (judge1011 && (hand[i].getRank() == 1 || hand[i].getRank() == 10))
				continue;

			if (main.engine.checkTrumpCard(hand[i]))
				continue;

			int suitHand = hand[i].getSuit();
			// Only suits the opponents no longer hold are targets here, so the lead cannot be
			// beaten in suit.
			if (getOpponentSuitCount(suitHand) > 0)
				continue;
			isTarget[i] = true;
			cardCountTarget++;
		}

		/* No card for lead. */
		if (cardCountTarget > 0)
			return getMinCard(hand, isTarget);
		else
			return null;
	}

	Card checkCardSolo1LeadTrump(Card[] hand) {
		int trumpCountHand = getTrumpCount(hand);
		if (trumpCountHand == 0) {
			return null;
		}

		if (!isSoloist && getPartnerSuit()[0]) {
			return null;
		}

		int trumpCountOpponent = getOpponentTrumpCount();

		// A soloist may still lead trump against equal or larger opponent trump, but only when
		// both opponents are flagged void in trump (index 0).
		if (trumpCountOpponent >= trumpCountHand && (!isSoloist || !(opponentSuit1[0] && opponentSuit2[0]))) {
			/* Do not lead if trump count of opponent is large or equal and NOT sure. */
			return null;
		}

		int cardCount = main.engine.getCardCount(hand);
		// With 3 or more cards, trump must be more than half the hand before trump is led, e.g. 6
		// cards need at least 4 trumps.
		if (cardCount >= 3 && trumpCountHand <= cardCount / 2) {
			/* Do not lead trump if trump is too few. */
			return null;
		}

		boolean[] isTarget = new boolean[hand.length];
		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			// A trump Ace or Ten is led only if it is the highest card left; lower trump is always
			// eligible.
			if (hand[i].getRank() == 1
					|| hand[i].getRank() == 10) {
				if (checkMaxRank(hand[i]) == false)
					continue;
			}

			if (main.engine.checkTrumpCard(hand[i])) {
				isTarget[i] = true;
			}
		}

		return getMaxCard(hand, isTarget);
	}

	Card checkCardSolo1LeadLongSuit(Card[] hand) {
		int trumpCountHand = getTrumpCount(hand);
		if (trumpCountHand == 0) {
			return null;
		}

		int trumpCountOpponent = getOpponentTrumpCount();
		if (trumpCountOpponent >= trumpCountHand) {
			/* Do not lead through trump. */
			return null;
		}

		boolean[] isTarget = new boolean[hand.length];
		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;
		}

		int cardCount = 0;
		for (int suit = 1; suit <= 4; suit++) {
			int suitCountHand = getSuitCount(hand, suit);
			int suitCountOpponent = getOpponentSuitCount(suit);

			if (suitCountHand == 0)
				continue;

			if (suitCountOpponent == 0)
				continue;

			if (suit == trumpSuit)
				continue;

			// A short holding (two cards or fewer) with our Ten while an opponent keeps the Ace
			// would expose the Ten, so that suit is skipped.
			if (existCardOpponent(suit, 1) && existCard(hand, suit, 10) && suitCountHand <= 2)
				continue;

			if (suitCountHand < 2) {
				continue;
			}

			if (suitCountOpponent < suitCountHand) {
				for (int i = 0; i < hand.length; i++) {
					if (hand[i] == null)
						continue;

					if (hand[i].getSuit() != suit)
						continue;

					if (hand[i].getRank() == 1
							|| hand[i].getRank() == 10)
						continue;

					/* Card is trump suit. */
					if (main.engine.checkTrumpCard(hand[i]))
						continue;

					isTarget[i] = true;
					cardCount++;
				}
			}
		}

		if (cardCount > 0) {
			return getMinCard(hand, isTarget);
		} else {
			return null;
		}
	}

	Card checkCardSolo1MaxLength(Card[] hand, boolean isRanking) {
		int[] suitSorted = getSortedSuitByCount(hand);

		for (int i = 0; i < suitSorted.length; i++) {
			int suit = suitSorted[i];

			if (suit == main.engine.getTrumpSuit()) {
				/* Suit is trump. */
				continue;
			}

			if (isRanking) {
				int suitCountOpponent = getOpponentSuitCount(suit);
				if (isSoloist && opponentSuit1[suit] && opponentSuit2[suit]) {
					// When both opponents are out of the suit, the opponent count is cut to half
					// plus one before it is compared with our own length, e.g. 5 becomes 3.
					suitCountOpponent = suitCountOpponent / 2 + 1;
				}

				if (suitCountOpponent >= getSuitCount(hand, suit)) {
					/* Do not lead same suitCount card of opponent. */
					continue;
				}
			}

			if (existCardOpponent(suit, 1) && existCard(hand, suit, 10)
					&& getSuitCount(hand, suit) <= 2) {
				/* Do not lead suit if Ace of opponent may capture our Ten. */
				continue;
			}

			/* Card in min rank. */
			boolean[] isTarget = new boolean[hand.length];
			int cardCount = 0;
			for (int card = 0; card < hand.length; card++) {
				isTarget[card] = false;

				if (hand[card] == null)
					continue;

				/* Card is jack. */
				if (hand[card].getRank() == 11) {
					continue;
				}
				if (hand[card].getSuit() != suit)
					continue;

				if (hand[card].getRank() == 1
						|| hand[card].getRank() == 10)
					continue;

				isTarget[card] = true;
				cardCount++;
			}
			if (cardCount > 0) {
				return getMinCard(hand, isTarget);
			}
		}

		/* No card for lead. */
		return null;
	}

	boolean checkCardSolo1AceCaptureTen(Card[] hand, Card card) {
		if (card.getRank() != 1) {
			/* Card is not Ace. */
			return false;
		}

		int suit = card.getSuit();
		if (existCardOpponent(suit, 10) == false) {
			/* Card 10 of opponent does not exist. */
			return false;
		}

		// A lone outstanding card is always the Ten here, so leading the Ace catches it and the
		// check returns false.
		if (getOpponentSuitCount(suit) == 1)
			return false;

		if (checkHaveOpponentSuit(suit, isSoloist) == false) {
			/* Opponent does not have same suit. */
			return false;
		}

		return true;
	}

	Card checkCardSolo1MustWin(Card[] hand) {
		int trumpCount = getOpponentTrumpCount();

		for (int card = 0; card < hand.length; card++) {
			if (hand[card] == null)
				continue;

			// While opponents still hold trump, only a trump can be a sure winner.
			if (trumpCount > 0 && !main.engine.checkTrumpCard(hand[card]))
				continue;

			if (!checkMaxRank(hand[card]))
				continue;

			/* Card is max. */
			return hand[card];
		}

		/* No card is max. */
		return null;
	}

	Card checkCardSolo1NullMinLoseZero(Card[] hand) {
		/* Search not win card. */
		boolean[] isTarget = new boolean[hand.length];
		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null)
				continue;
			if (checkHaveOpponentSuit(hand[i].getSuit(), isSoloist) == false)
				continue;

			// Nonpositive win count means the card cannot win any trick; this variant is stricter
			// than the one below, which accepts fewer than 2.
			if (getTrickWinCountNull(hand[i]) <= 0) {
				isTarget[i] = true;
				cardCountTarget++;
			}
		}

		/* Discard minimun card. */
		if (cardCountTarget > 0) {
			return getMinCardNull(hand, isTarget);
		} else {
			/* No card for discard. */
			return null;
		}
	}

	Card checkCardSolo1NullMinLose(Card[] hand) {
		/* Search not win card. */
		boolean[] isTarget = new boolean[hand.length];
		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null)
				continue;
			if (checkHaveOpponentSuit(hand[i].getSuit(), isSoloist) == false)
				continue;

			if (getTrickWinCountNull(hand[i]) < 2) {
				isTarget[i] = true;
				cardCountTarget++;
			}
		}

		/* Discard minimun card. */
		if (cardCountTarget > 0) {
			return getMinCardNull(hand, isTarget);
		} else {
			/* No card for discard. */
			return null;
		}
	}

	Card checkCardSolo1NullMinCard(Card[] hand) {
		/* Search have opponent suit card. */
		boolean[] isTarget = new boolean[hand.length];
		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null)
				continue;
			if (getOpponentSuitCount(hand[i].getSuit()) == 0)
				continue;

			isTarget[i] = true;
			cardCountTarget++;
		}

		/* Discard minimun card. */
		if (cardCountTarget > 0) {
			return getMinCard(hand, isTarget);
		} else {
			/* No card for discard. */
			return null;
		}
	}

	Card checkCardSoloist2(Card[] hand, boolean[] playable, Card leadCard) {

		// Contracts 1 and 2 use the suit and grand helpers; contract 3 is the null game. Each
		// helper order matters, since the first non-null answer is played.
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {

			// Contract2 0 takes the full chain; any other value only tries to lose everything or
			// to win for sure.
			if (main.engine.getContract2() == 0) {
				Card card;
				card = checkCardSolo2AllLose(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2FollowTrumpLast(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2FollowAceTen(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2TrumpAllWin(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2FollowTrump(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2WinMaxRank(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2WinMinRank(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2DiscardSingleCard(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2FollowNoSuitTrump(hand, playable, leadCard);
				if (card != null)
					return card;

				/* Other suit. */
				card = checkCardSoloFollowNoTrumpMinWin(hand, playable);
				if (card != null)
					return card;

				card = checkCardSoloFollowNoSuitMinWin(hand, playable);
				if (card != null)
					return card;

				card = checkCardSoloFollowNoSuitMinWinAll(hand, playable);
				if (card != null)
					return card;

				return getMinCard(hand, playable);

			} else {
				Card card;
				card = checkCardSolo2AllLose(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2MustWin(hand, playable, leadCard);
				if (card != null)
					return card;

				return getMinCard(hand, playable);
			}

		} else if (main.engine.getContract1() == 3) {
			Card card;
			card = checkCardSolo2NullMaxLose(hand, playable, leadCard);
			if (card != null)
				return card;

			return getMinCardNull(hand, playable);
		}

		return null;
	}

	Card checkCardSolo2AllLose(Card[] hand, boolean[] playable, Card leadCard) {

		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(hand) == 0)
				return null;

		} else {
			if (getSuitCount(hand, leadCard.getSuit()) == 0)
				return null;
		}

		int trumpCountJackHand = getTrumpJackCount(hand);

		boolean[] playable2 = new boolean[hand.length];
		int playable2CountAllLose = 0;

		for (int i = 0; i < hand.length; i++) {
			playable2[i] = playable[i];

			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			/* Check all lose. */
			if (main.engine.checkTrickCard(hand[i], leadCard, leadCard) > 0) {
				playable2CountAllLose++;
			}

			/* Remove card.*/
			if (main.engine.checkTrumpCard(hand[i])) {
				// A trump Ace or Ten is removed from the pool while Jacks remain, so points are
				// not thrown onto a trick we lose.
				if (hand[i].getRank() == 1
						|| hand[i].getRank() == 10) {
					if (trumpCountJackHand > 0) {
						playable2[i] = false;
					}
				}
			}
		}

		if (playable2CountAllLose > 0) {
			/* Cannot all lose. */
			return null;
		}

		boolean[] isTarget = playable2;
		return getMinCard(hand, isTarget);
	}

	Card checkCardSolo2FollowTrumpLast(Card[] hand, boolean[] playable, Card topCard) {
		Card leadCard = main.engine.getLeadCard();
		int trumpCountHand = getTrumpCount(hand);
		int trumpCountOpponent = getOpponentTrumpCount();

		// Applies only when at most one non-trump card remains.
		if (main.engine.getCardCount(hand) > trumpCountHand + 1) {
			/* Hand has more than one card other than trump. */
			return null;
		}

		Card cardMax = null;
		int cardPointMax = 0;
		int trickWinCountMin = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (main.engine.checkTrumpCard(hand[i]) == false)
				continue;

			if (trumpCountOpponent > 0 && checkMaxRank(hand[i])) {
				/* Keep max rank trump while opponent has trump. */
				return null;
			}

			if (main.engine.checkTrickCard(hand[i], topCard, leadCard) > 0) {
				/* Card win, prefer more point and fewer future wins. */
				int cardPoint = main.engine.getCardPoint(hand[i]);
				int trickWinCount = getTrickWinCount(hand[i]);
				// Among the winning trumps, prefer the most points, then the fewest future trick
				// wins, e.g. a Ten (10) over an Ace with more wins left.
				if (cardMax == null
						|| cardPointMax < cardPoint
						|| cardPointMax == cardPoint && trickWinCountMin > trickWinCount) {
					cardMax = hand[i];
					cardPointMax = cardPoint;
					trickWinCountMin = trickWinCount;
				}
			}
		}

		return cardMax;
	}

	Card checkCardSolo2FollowAceTen(Card[] hand, boolean[] playable, Card topCard) {
		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(leadCard)) {
			int trumpCount = getTrumpCount(hand);
			if (trumpCount == 0)
				return null;

		} else {
			int suitCount = getSuitCount(hand, leadCard.getSuit());
			if (suitCount == 0)
				return null;

		}

		int trumpCountHand = getTrumpCount(hand);
		int trumpCountOpponent = getOpponentTrumpCount();

		/* Search card for trick by Ace or Ten.*/
		boolean[] isTarget = new boolean[hand.length];
		boolean[] opponentSuitNext = getOpponentSuitNext();
		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (hand[i].getRank() != 1 && hand[i].getRank() != 10)
				continue;

			if (main.engine.checkTrumpCard(hand[i])) {
				// A trump Ace or Ten is not risked when the next opponent can still hold trump.
				if (opponentSuitNext[0]) {
					continue;
				}
				if (trumpCountOpponent > 0 && checkMaxRank(hand[i])) {
					/* Keep max rank trump. */
					continue;
				}
			} else {
				// A plain Ace or Ten is withheld when the next player is out of the suit and may
				// still trump in.
				if (opponentSuitNext[topCard.getSuit()] == false
						&& opponentSuitNext[0]) {
					continue;
				}
				if (hand[i].getRank() == 1) {
					// Unless the trick already holds a Ten, and we hold more trump, the Ace waits
					// to catch the opponents' Ten later.
					if (topCard.getRank() != 10
							&& trumpCountHand > trumpCountOpponent
							&& existCardOpponent(hand[i].getSuit(), 10)) {
						continue;
					}

				} else {
					if (opponentSuitNext[topCard.getSuit()] == true
							&& checkMaxRank(hand[i]) == false) {
						/* Avoid Ace capture. */
						continue;
					}
				}
			}

			if (main.engine.checkTrickCard(hand[i], topCard, leadCard) > 0) {
				/* Card win. */
				isTarget[i] = true;
				cardCountTarget++;
			}
		}

		if (cardCountTarget > 0) {
			return getMaxCard(hand, isTarget);
		}

		return null;
	}

	Card checkCardSolo2TrumpAllWin(Card[] hand, boolean[] playable, Card leadCard) {
		/* Play max rank trump card. */
		int opponentTrumpCount = getOpponentTrumpCount();
		if (opponentTrumpCount == 0)
			return null;

		int playable2TrumpCountAllWin = 0;

		/* Count all win trump card. */
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (main.engine.checkTrumpCard(hand[i]) == false)
				continue;

			if (checkMaxRank(hand[i]))
				playable2TrumpCountAllWin++;
		}

		if (playable2TrumpCountAllWin == 0)
			return null;

		/* Play all win trump card. */
		if (opponentTrumpCount <= playable2TrumpCountAllWin - 1) {
			boolean[] isTarget = playable;
			return getMaxCard(hand, isTarget);
		}

		return null;
	}

	Card checkCardSolo2FollowTrump(Card[] hand, boolean[] playable, Card topCard) {
		if (main.engine.checkTrumpCard(topCard) == false)
			return null;

		int trumpCountHand = getTrumpCount(hand);
		int trumpJackCountHand = getTrumpJackCount(hand);
		Card minCard = getMinCard(hand, playable);

		boolean[] isTarget = new boolean[hand.length];
		boolean[] opponentSuitNext = getOpponentSuitNext();

		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (main.engine.checkTrumpCard(hand[i]) == false)
				continue;

			/* Check overcut. */
			if (hand[i].getRank() == 1
					|| hand[i].getRank() == 10) {
				if (opponentSuitNext[0]) {
					/* Overcut trump Ace or Ten only. */
					if (checkMaxRank(hand[i]) == false
							&& trumpJackCountHand > 0) {
						continue;
					}
				}

			} else if (hand[i].getRank() == 11) {
				// A Jack is used only when our lowest card or the top card is an Ace or Ten, when
				// we have at most one trump, or when we hold two or more Jacks; otherwise trump is
				// kept for later overcuts.
				if (minCard.getRank() == 1
						|| minCard.getRank() == 10
						|| topCard.getRank() == 1
						|| topCard.getRank() == 10
						|| trumpCountHand <= 1 || trumpJackCountHand > 1) {
					/* Reserve one trump Jack for overcut1. */
				} else {
					/* Do not play third trump. */
					/* Reserve two trump for uppercut Ace, Ten. */
					continue;
				}
			}

			if (main.engine.checkTrickCard(hand[i], topCard, topCard) > 0) {
				/* Card win. */
				isTarget[i] = true;
				cardCountTarget++;
			} else {
				/* Card not win. */
			}
		}

		if (cardCountTarget == 0)
			return null;

		// When the next opponent may be out of trump and the trick carries an Ace or Ten, take it
		// with our top trump, but only if that trump cannot be beaten.
		if (opponentSuitNext[0]
				&& (topCard.getRank() == 1
						|| topCard.getRank() == 10)
				) {
			boolean[] isTarget2 = isTarget;
			Card card = getMaxCard(hand, isTarget2);
			if (checkMaxRank(card))
				return card;
		}
		
		if (cardCountTarget > 0) {
			if (opponentSuitNext[0] || opponentSuitNext[topCard.getSuit()])
				return getMinCard(hand, isTarget);
			else
				return getMinCardByWinCountAceTen(hand, isTarget);
		} else {
			/* No card for winner. */
			return null;
		}
	}

	Card checkCardSolo2WinMaxRank(Card[] hand, boolean[] playable, Card leadCard) {
		/* Play max card. */

		/* Search winning playable card. */
		int cardCountMax = 0;
		boolean[] isTarget = new boolean[hand.length];
		boolean[] opponentSuitNext = getOpponentSuitNext();

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (main.engine.checkTrumpCard(hand[i]))
				continue;

			// Ties count as possible wins here; only clearly losing cards are dropped.
			if (main.engine.checkTrickCard(hand[i], leadCard, leadCard) < 0)
				continue;

			// If the next opponent still holds the led suit, only a master card is safe; if he is
			// out of it but may hold trump, skip, since he can trump in.
			if (opponentSuitNext[leadCard.getSuit()]) {
				if (!checkMaxRank(hand[i]))
					continue;
			} else if (opponentSuitNext[0]) {
				continue;
			}

			isTarget[i] = true;
			cardCountMax++;
		}

		if (cardCountMax > 0) {
			boolean[] isTarget2 = isTarget;
			Card card = getMaxCard(hand, isTarget2);
			return card;

		} else {
			return null;

		}
	}
	
	Card checkCardSolo2WinMinRank(Card[] hand, boolean[] playable, Card leadCard) {
		/* Search card for winner. */
		boolean[] isTarget = new boolean[hand.length];
		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (main.engine.checkTrumpCard(hand[i]))
				continue;

			if (main.engine.checkTrickCard(hand[i], leadCard, leadCard) > 0) {
				/* Card win. */
				isTarget[i] = true;
				cardCountTarget++;
			}

		}

		if (cardCountTarget > 0) {

			boolean[] opponentSuitNext = getOpponentSuitNext();
			// When the next opponent can neither follow suit nor trump, no later card threatens
			// the trick.
			if (opponentSuitNext[0] == false && opponentSuitNext[leadCard.getSuit()] == false) {
				/* Play card, get many winner. */
				return getMinCardByWinCount(hand, isTarget);

			} else {
				/* Play minimun card, get few winner. */
				Card cardMin = getMinCard(hand, isTarget);

				/* Avoid Ace or Ten capture. */
				if (cardMin.getRank() == 10
						|| cardMin.getRank() == 1) {
					boolean isHaveCompany = checkHaveOpponentSuit(cardMin.getSuit(), true);

					// An Ace or Ten won with a low margin is played only if the partner can follow
					// and the card is the master.
					if (!isHaveCompany) {
						/* Company do not follow same suit.*/
						return null;
					}

					if (!checkMaxRank(cardMin)) {
						/* Not max card. */
						return null;
					}
				}

				return cardMin;
			}

		} else {
			/* No card for winner. */
			return null;

		}
	}

	Card checkCardSolo2DiscardSingleCard(Card[] hand, boolean[] playable, Card leadCard) {
		/* Search discard target one card. */

		if (getTrumpCount(hand) == 0)
			return null;

		// A discard is made only on a trick with no points, so the single card is thrown away
		// cheaply.
		if (main.engine.getCardPoint(leadCard) > 0)
			return null;

		boolean[] isTarget = new boolean[hand.length];
		Card cardMin = null;
		int cardTrumpIntiveMin = 0;

		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			/* Check trump. */
			if (main.engine.checkTrumpCard(hand[i]))
				continue;

			if (hand[i].getRank() == 1
					|| hand[i].getRank() == 10)
				continue;

			int suit = hand[i].getSuit();

			// Only a singleton is discarded, so the suit becomes void and can be trumped later.
			if (getSuitCount(hand, suit) != 1) {
				/* Hand have many suit. */
				continue;
			}

			if (!existCardOpponent(suit, 1) && !existCardOpponent(suit, 10)) {
				/* Opponent does not have Ace or Ten. */
				continue;
			}

			// Lower (wins − losses) means the card is less useful to keep; ties go to the lower
			// game rank.
			int cardTrumpIntive = getTrickWinCount(hand[i]) - getTrickLoseCount(hand[i]);
			if (cardMin == null
					|| cardTrumpIntiveMin > cardTrumpIntive
					|| cardTrumpIntiveMin == cardTrumpIntive
							&& main.engine.compareGameRank(cardMin, hand[i]) > 0) {
				cardMin = hand[i];
				cardTrumpIntiveMin = cardTrumpIntive;
			}
		}

		return cardMin;
	}

	Card checkCardSolo2FollowNoSuitTrump(Card[] hand, boolean[] playable, Card leadCard) {
		if (main.engine.checkTrumpCard(leadCard)) {
			/* Lead card is trump. */
			return null;
		}

		int trumpJackCountHand = getTrumpJackCount(hand);
		boolean[] isTarget = new boolean[hand.length];
		boolean[] opponentSuitNext = getOpponentSuitNext();

		int cardCountTarget = 0;
		
		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (main.engine.checkTrumpCard(hand[i]) == false)
				continue;

			/* Check overcut by trump Ace or Ten. */
			if (hand[i].getRank() == 1
					|| hand[i].getRank() == 10) {
				// A non-master trump Ace or Ten is withheld if the next player may overtrump and
				// we still have a Jack to use instead.
				if ((opponentSuitNext[0] == true
						&& checkMaxRank(hand[i]) == false)
						&& trumpJackCountHand > 0) {
					continue;
				}
			}

			isTarget[i] = true;
			cardCountTarget++;
		}

		if (cardCountTarget == 0) {
			/* No card to select. */
			return null;
		}

		if (opponentSuitNext[0] == false) {
			return getMinCardByWinCountAceTen(hand, isTarget);

		} else {
			return getMinCard(hand, isTarget);
		}
	}
}
