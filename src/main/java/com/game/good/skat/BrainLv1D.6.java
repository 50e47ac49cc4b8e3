package com.game.good.skat;

/**
 * Card-play AI for one Skat seat. The checkCardNonsoloist2/3 methods choose a card when this
 * player is not the soloist, playing second or third in a trick. Each strategy returns null when
 * it does not apply, so the dispatchers fall through to the next one.
 */
public class BrainLv1D implements Brain{
	
	Main main;
	
	boolean isSoloist;
	
	Card[] remainingCardList = new Card[32];
	Card[] opponentCardList = new Card[32];

	// true if a remaining card of the same suit, not held by the opponent, outranks the given card
	boolean checkCardNonsolo1NullPartnerWin(Card card) {

		// Walks the whole remaining-card array. The if/continue/break form is an ordinary bounded
		// scan that ends at the array length.
		for (int i = 0; true; i++) {
			if (i < remainingCardList.length) {
				Card cardTmp = remainingCardList[i];
				// A candidate only counts if it is not the card itself and not a card the opponent
				// is known to hold, so it can only be an unseen card that outranks the given one.
				if (cardTmp == null || cardTmp.getSuit() != card.getSuit() || cardTmp.equalValue(card)
						|| existCardOpponent(cardTmp.getSuit(), cardTmp.getRank())
						|| main.engine.compareGameRank(cardTmp, card) <= 0) {
					continue;
				}
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Second-seat choice. card is the lead card. Contract1 values 1 and 2 use the trump-based
	 * strategies and 3 uses the null strategies. Any other value returns null, so callers must
	 * handle a null result.
	 */
	Card checkCardNonsoloist2(Card[] cardList, boolean[] valueList, Card card) {

		Card cardTmp;

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			// Contract2 values 2 and 3 take the ouvert branch below. Every other value uses the
			// ordinary follow sequence, which ends in getMinCard so it always yields a card when a
			// playable one exists.
			if (main.engine.getContract2() != 3 && main.engine.getContract2() != 2) {
				cardTmp = checkCardNonsolo2AllLose(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo2MaxRank(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo2FollowTrump(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo2FollowNoSuitTrump(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo2WinMinRank(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				return getMinCard(cardList, valueList);
			}

			// ouvert games
			cardTmp = checkCardNonsolo2OuvertAllWin(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			// Only contract2 value 3 first tries to keep back the suit returned by
			// getOuvertWinSuit. Otherwise the plain minimum-win choice is used.
			if (main.engine.getContract2() == 3) {
				cardTmp = checkCardNonsolo2OuvertMinWin(cardList, valueList, card, true);
				if (cardTmp != null) {
					return cardTmp;
				}
			}

			// Last ouvert fallback. It may return null if no card in valueList is playable.
			cardTmp = checkCardNonsolo2OuvertMinWin(cardList, valueList, card, false);
			return cardTmp;
		}

		// null games
		if (main.engine.getContract1() == 3) {
			cardTmp = checkCardNonsolo2NullAbsoluteLose(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo2NullWin(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo2NullUnderMaxRank(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo2NullOverMinRank(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo2NullMaxWin(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo2NullNoSuit(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			// Null-game fallback discards the highest playable card.
			return getMaxCardNull(cardList, valueList);
		}

		return null;
	}

	/**
	 * Applies only when no playable card can beat the lead. A null return means either this seat
	 * cannot follow or some card can win.
	 */
	Card checkCardNonsolo2AllLose(Card[] cardList, boolean[] valueList, Card card) {

		Card cardTmp, cardFirstWin;

		// 1. must be able to follow
		if (main.engine.checkTrumpCard(card)) {
			if (getTrumpCount(cardList) == 0) {
				return null;
			}
		} else {
			if (getSuitCount(cardList, card.getSuit()) == 0) {
				return null;
			}
		}

		// 2. count playable cards that would win the trick
		int trickWinCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			// The lead card is passed as both the current winner and the lead, because playing
			// second it is the only card on the table.
			if (main.engine.checkTrickCard(cardList[i], card, card) <= 0) {
				continue;
			}

			trickWinCount++;
		}

		if (trickWinCount > 0) {
			return null;
		}

		cardFirstWin = getMaxCard(cardList, valueList);

		// 3. lead card is the highest: give points to it
		if (checkMaxRank(card) && main.engine.getCardPoint(cardFirstWin) > 0
				&& main.engine.checkTrumpCard(cardFirstWin) == false) {

			if (getOpponentTrumpCount() == 0 || checkHaveOpponentSuit(cardFirstWin.getSuit(), isSoloist) == true) {
				return cardFirstWin;
			}
		}

		cardTmp = getMinCard(cardList, valueList);

		return cardTmp;
	}

	/**
	 * Following a non-trump lead, play the top remaining card of that suit when the opponent
	 * cannot trump in: either they have no trumps, or they still have to follow suit.
	 */
	Card checkCardNonsolo2MaxRank(Card[] myCardList, boolean[] valueList, Card card) {

		if (main.engine.checkTrumpCard(card)) {
			return null;
		}

		if (getSuitCount(myCardList, card.getSuit()) == 0) {
			return null;
		}

		if (getOpponentTrumpCount() > 0 && checkHaveOpponentSuit(card.getSuit(), isSoloist) == false) {
			return null;
		}

		boolean[] valueListTmp = new boolean[myCardList.length];
		int numTmp = 0;

		for (int i = 0; i < myCardList.length; i++) {
			if (myCardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (card.getSuit() != myCardList[i].getSuit()) {
				continue;
			}

			if (main.engine.checkTrumpCard(myCardList[i])) {
				continue;
			}

			if (checkMaxRank(myCardList[i]) == false) {
				continue;
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp > 0) {
			// The candidates are all in one suit and are all top-ranked, so getMaxCard picks among
			// them.
			return getMaxCard(myCardList, valueListTmp);
		}

		return null;
	}

	/**
	 * Trump lead. If the lead is the top remaining trump, the trick is lost anyway, so put in the
	 * richest trump. Otherwise spend the cheapest trump.
	 */
	Card checkCardNonsolo2FollowTrump(Card[] myCardList, boolean[] valueList, Card card) {

		if (main.engine.checkTrumpCard(card) == false) {
			return null;
		}

		Card cardTmp = null;
		int pointMax = 0;
		int pointTmp;
		boolean[] valueListTmp = new boolean[myCardList.length];
		int numTmp = 0;

		for (int i = 0; i < myCardList.length; i++) {
			valueListTmp[i] = false;

			if (myCardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrumpCard(myCardList[i]) == false) {
				continue;
			}

			// trump with the most points
			pointTmp = main.engine.getCardPoint(myCardList[i]);
			// A strict less-than comparison keeps the first trump found when point values tie.
			if (cardTmp == null || pointMax < pointTmp) {
				cardTmp = myCardList[i];
				pointMax = pointTmp;
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp == 0) {
			return null;
		}

		if (checkMaxRank(card)) {
			return cardTmp;
		}

		cardTmp = getMinCard(myCardList, valueListTmp);

		return cardTmp;
	}

	/**
	 * Non-trump lead that this seat may trump. The caller reaches this only after the same-suit
	 * strategies above have returned null.
	 */
	Card checkCardNonsolo2FollowNoSuitTrump(Card[] myCardList, boolean[] valueList, Card card) {

		if (main.engine.checkTrumpCard(card)) {
			return null;
		}

		int trumpJackCount = getTrumpJackCount(myCardList);

		boolean[] valueListTmp = new boolean[myCardList.length];
		int numTmp = 0;

		for (int i = 0; i < myCardList.length; i++) {
			valueListTmp[i] = false;

			if (myCardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrumpCard(myCardList[i]) == false) {
				continue;
			}

			// lead card is an ace or ten: trump it with the highest trump
			if ((card.getRank() == 1 || card.getRank() == 10) && checkMaxRank(myCardList[i]) == true) {
				return myCardList[i];
			}

			// keep trump aces and tens while holding a trump jack
			if (myCardList[i].getRank() == 1 || myCardList[i].getRank() == 10) {
				if (trumpJackCount > 0) {
					continue;
				}
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp == 0) {
			return null;
		}

		return getMinCard(myCardList, valueListTmp);
	}

	/**
	 * Win a non-trump trick with the cheapest non-trump that beats the lead. An ace or ten is used
	 * only when the opponent must still follow its suit and it is top-ranked.
	 */
	Card checkCardNonsolo2WinMinRank(Card[] myCardList, boolean[] valueList, Card card) {

		boolean[] valueListTmp = new boolean[myCardList.length];
		int numTmp = 0;

		for (int i = 0; i < myCardList.length; i++) {
			valueListTmp[i] = false;

			if (myCardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrumpCard(myCardList[i]) == true) {
				continue;
			}

			if (main.engine.checkTrickCard(myCardList[i], card, card) <= 0) {
				continue;
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp > 0) {
			Card cardTmp = getMinCard(myCardList, valueListTmp);

			// an ace or ten is only played when it is safe
			if (cardTmp.getRank() == 10 || cardTmp.getRank() == 1) {
				if (checkHaveOpponentSuit(cardTmp.getSuit(), isSoloist) == false) {
					return null;
				}

				if (checkMaxRank(cardTmp) == false) {
					return null;
				}
			}

			return cardTmp;
		}

		return null;
	}

	/**
	 * Null game. When the lead is the lowest card of its suit and the opponent still holds that
	 * suit, duck with the lowest-ranked card for which checkMinRank holds.
	 */
	Card checkCardNonsolo2NullAbsoluteLose(Card[] cardList, boolean[] valueList, Card card) {

		int count = getSuitCount(cardList, card.getSuit());
		if (count == 0) {
			return null;
		}

		if (checkMinRank(card) == false) {
			return null;
		}

		count = getOpponentSuitCount(card.getSuit());
		if (count == 0) {
			return null;
		}

		Card cardMinTmp = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (checkMinRank(cardList[i]) == false) {
				continue;
			}

			// A compareGameRank result above zero means the stored card ranks higher, so the
			// minimum is kept.
			if (cardMinTmp == null || main.engine.compareGameRank(cardMinTmp, cardList[i]) > 0) {
				cardMinTmp = cardList[i];
			}
		}

		return cardMinTmp;
	}

	Card checkCardNonsolo2NullWin(Card[] cardList, boolean[] valueList, Card card) {

		int count = getSuitCount(cardList, card.getSuit());
		if (count == 0) {
			return null;
		}

		// Only try to win this trick when some other card can later force a lead that the soloist
		// cannot get under.
		if (checkCardNonsolo2NullExistMinCard(cardList, card) == false) {
			return null;
		}

		// lowest card of the suit that does not rank below the lead card
		Card cardMaxTmp = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (card.getSuit() != cardList[i].getSuit()) {
				continue;
			}

			// Skips cards ranking below the lead. The scan keeps the lowest card at or above it,
			// which takes the lead.
			if (main.engine.compareGameRank(card, cardList[i]) > 0) {
				continue;
			}

			if (cardMaxTmp == null || main.engine.compareGameRank(cardMaxTmp, cardList[i]) > 0) {
				cardMaxTmp = cardList[i];
			}
		}

		return cardMaxTmp;
	}

	/**
	 * True if the hand holds a lowest-rank card in a suit the opponent still holds. For the lead
	 * suit, the opponent must hold at least 2 of it and the hand more than 1, since one card goes
	 * now.
	 */
	boolean checkCardNonsolo2NullExistMinCard(Card[] cardList, Card card) {

		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) {
				continue;
			}

			int count = getOpponentSuitCount(cardList[i].getSuit());

			if (cardList[i].getSuit() == card.getSuit()) {

				if (count <= 1 || getSuitCount(cardList, card.getSuit()) == 1) {
					continue;
				}

			} else {

				if (count == 0) {
					continue;
				}

			}

			if (checkMinRank(cardList[i]) == true
					&& checkCardNonsolo1NullPartnerCount(cardList[i], false) <= 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * When the lead is not top-ranked and some card can still beat it, play the highest card that
	 * stays under it.
	 */
	Card checkCardNonsolo2NullUnderMaxRank(Card[] cardList, boolean[] valueList, Card card) {

		if (checkMaxRank(card) == false) {
			if (getTrickLoseCountNull(card) != 0) {
				int count = getSuitCount(cardList, card.getSuit());
				if (count == 0) {
					return null;
				}

				// highest card not ranking above the lead card
				Card cardMaxTmp = null;
				for (int i = 0; i < cardList.length; i++) {
					if (cardList[i] == null || valueList[i] == false) {
						continue;
					}

					// This candidate scan does not filter by suit, unlike the suit check above it.
					if (main.engine.compareGameRank(card, cardList[i]) < 0) {
						continue;
					}

					if (cardMaxTmp == null || main.engine.compareGameRank(cardMaxTmp, cardList[i]) < 0) {
						cardMaxTmp = cardList[i];
					}
				}

				return cardMaxTmp;
			}
		}

		return null;
	}

	/**
	 * Same precondition as the method above, but it picks the lowest card at or above the lead.
	 */
	Card checkCardNonsolo2NullOverMinRank(Card[] cardList, boolean[] valueList, Card card) {

		if (checkMaxRank(card) == false) {
			if (getTrickLoseCountNull(card) != 0) {
				int count = getSuitCount(cardList, card.getSuit());
				if (count == 0) {
					return null;
				}

				// lowest card not ranking below the lead card
				Card cardMinTmp = null;
				for (int i = 0; i < cardList.length; i++) {
					if (cardList[i] == null || valueList[i] == false) {
						continue;
					}

					if (main.engine.compareGameRank(card, cardList[i]) > 0) {
						continue;
					}

					if (cardMinTmp == null || main.engine.compareGameRank(cardMinTmp, cardList[i]) > 0) {
						cardMinTmp = cardList[i];
					}
				}

				return cardMinTmp;
			}
		}

		return null;
	}

	/**
	 * Among top-ranked cards of suits the opponent holds, prefer the one with most later trick
	 * wins. Ties go to the higher-ranked card.
	 */
	Card checkCardNonsolo2NullMaxWin(Card[] cardList, boolean[] valueList, Card card) {

		Card cardTmp = null;
		int winCountMax = 0;
		int winCountTmp;
		for (int i = 0; i < cardList.length; i++) {

			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (getOpponentSuitCount(cardList[i].getSuit()) == 0) {
				continue;
			}

			if (getTrickWinCountNull(cardList[i]) == 0) {
				continue;
			}

			if (checkMaxRank(cardList[i]) == false) {
				continue;
			}

			winCountTmp = getTrickWinCountNull(cardList[i]);

			if (cardTmp == null || winCountTmp > winCountMax
					|| (winCountTmp == winCountMax && main.engine.compareGameRank(cardTmp, cardList[i]) < 0)) {
				cardTmp = cardList[i];
				winCountMax = winCountTmp;
			}
		}

		return cardTmp;
	}

	/**
	 * Discard the highest card of a suit the opponent is out of.
	 */
	Card checkCardNonsolo2NullNoSuit(Card[] cardList, boolean[] valueList, Card card) {

		Card cardTmp = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			// only suits the opponent no longer holds
			if (getOpponentSuitCount(cardList[i].getSuit()) > 0) {
				continue;
			}

			if (cardTmp == null || main.engine.compareGameRank(cardTmp, cardList[i]) < 0) {
				cardTmp = cardList[i];
			}
		}

		return cardTmp;
	}

	/**
	 * Ouvert. Any playable trump wins at once if the opponent has no trumps or the trump is
	 * top-ranked. Otherwise take the cheapest top-ranked card that beats or ties the lead.
	 */
	Card checkCardNonsolo2OuvertAllWin(Card[] cardList, boolean[] valueList, Card card) {

		boolean[] valueListTmp = new boolean[cardList.length];
		int numTmp = 0;

		for (int i = 0; i < cardList.length; i++) {
			valueListTmp[i] = false;

			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrumpCard(cardList[i]) == true) {
				if (getOpponentTrumpCount() == 0 || checkMaxRank(cardList[i]) == true) {
					return cardList[i];
				}
			} else {
				if (getOpponentSuitCount(cardList[i].getSuit()) == 0) {
					continue;
				}
			}

			// Here >= 0 also accepts cards that only tie the lead, unlike the > 0 tests elsewhere.
			if (main.engine.checkTrickCard(cardList[i], card, card) >= 0 && checkMaxRank(cardList[i]) == true) {
				valueListTmp[i] = true;
				numTmp++;
			}
		}

		if (numTmp > 0) {
			return getMinCard(cardList, valueListTmp);
		}

		return null;
	}

	/**
	 * Plays the card with the fewest follow wins, breaking ties toward the lower rank. With
	 * flagSuit set, cards of the suit from getOuvertWinSuit are kept back. When flagSuit is false,
	 * 0 is used as the suit to skip, but that value is never compared.
	 */
	Card checkCardNonsolo2OuvertMinWin(Card[] cardList, boolean[] valueList, Card card, boolean flagSuit) {

		int trumpWinSuit;
		if (flagSuit == true) {
			trumpWinSuit = getOuvertWinSuit(cardList, opponentCardList);
		} else {
			trumpWinSuit = 0;
		}

		Card cardTmp = null;
		int winCountMin = 0;
		int winCountTmp;

		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			// keep the suit that wins against the open hand
			if (flagSuit == true) {
				if (cardList[i].getSuit() == trumpWinSuit) {
					continue;
				}
			}

			winCountTmp = getTrickWinCountFollow(cardList[i]);

			if (cardTmp == null || winCountMin > winCountTmp
					|| (winCountMin == winCountTmp && main.engine.compareGameRank(cardTmp, cardList[i]) > 0)) {
				cardTmp = cardList[i];
				winCountMin = winCountTmp;
			}
		}

		return cardTmp;
	}

	/**
	 * Third-seat choice. card is the currently winning card and the lead comes from getLeadCard.
	 * The dispatch mirrors checkCardNonsoloist2.
	 */
	Card checkCardNonsoloist3(Card[] cardList, boolean[] valueList, Card card) {

		Card cardTmp;

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() != 3 && main.engine.getContract2() != 2) {
				cardTmp = checkCardNonsolo3AllLose(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo3FollowTrumpAceTen(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo3FollowAceTen(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo3WinMaxRank(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo3FollowTrump(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo3FollowNoSuitTrump(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo3WinMinRank(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				return getMinCard(cardList, valueList);
			}

			// ouvert games
			cardTmp = checkCardNonsolo3OuvertAllWin(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			if (main.engine.getContract2() == 3) {
				cardTmp = checkCardNonsolo3OuvertMinWin(cardList, valueList, card, true);
				if (cardTmp != null) {
					return cardTmp;
				}
			}

			cardTmp = checkCardNonsolo3OuvertMinWin(cardList, valueList, card, false);
			return cardTmp;
		}

		// null games
		if (main.engine.getContract1() == 3) {
			cardTmp = checkCardNonsolo3NullLose(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo3NullMaxWin(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo3NullNoSuit(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			return getMaxCardNull(cardList, valueList);
		}

		return null;
	}

	/**
	 * Returns the cheapest card only when nothing can beat the current winner. Trump aces and tens
	 * are removed from consideration while a trump jack is held.
	 */
	Card checkCardNonsolo3AllLose(Card[] cardList, boolean[] valueList, Card card) {

		Card cardTmp;

		Card cardLead = main.engine.getLeadCard();

		// 1. must be able to follow the lead
		if (main.engine.checkTrumpCard(cardLead) == true) {
			if (getTrumpCount(cardList) == 0) {
				return null;
			}
		} else {
			if (getSuitCount(cardList, cardLead.getSuit()) == 0) {
				return null;
			}
		}

		// 2. keep trump aces and tens while holding a trump jack
		int trumpJackCount = getTrumpJackCount(cardList);
		boolean[] valueListTmp = new boolean[cardList.length];
		int numTmp = 0;

		for (int i = 0; i < cardList.length; i++) {
			// The copy keeps valueList so getMinCard sees every playable card except the withheld
			// aces and tens.
			valueListTmp[i] = valueList[i];

			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrumpCard(cardList[i]) == true) {
				if (cardList[i].getRank() == 1 || cardList[i].getRank() == 10) {

					if (trumpJackCount > 0) {
						valueListTmp[i] = false;
						continue;
					}
				}
			}

			if (main.engine.checkTrickCard(cardList[i], card, cardLead) > 0) {
				numTmp++;
			}
		}

		if (numTmp > 0) {
			return null;
		}

		cardTmp = getMinCard(cardList, valueListTmp);

		return cardTmp;
	}

	/**
	 * When the trick holds an ace or ten, beat it with the trump worth the most points. Ties go to
	 * the trump with fewer later trick wins.
	 */
	Card checkCardNonsolo3FollowTrumpAceTen(Card[] cardList, boolean[] valueList, Card card) {

		// 1. only when the current winning card is an ace or ten
		if (card.getRank() != 1 && card.getRank() != 10) {
			return null;
		}

		Card cardLead = main.engine.getLeadCard();

		Card cardTmp = null;
		int pointMax = 0;
		int pointTmp;
		int winCountMin = 0;
		int winCountTmp;

		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrumpCard(cardList[i]) == false) {
				continue;
			}

			if (main.engine.checkTrickCard(cardList[i], card, cardLead) <= 0) {
				continue;
			}

			pointTmp = main.engine.getCardPoint(cardList[i]);
			winCountTmp = getTrickWinCount(cardList[i]);

			// 2. most points, then fewest later winning tricks
			if (cardTmp == null || pointTmp > pointMax || (pointTmp == pointMax && winCountTmp < winCountMin)) {
				cardTmp = cardList[i];
				pointMax = pointTmp;
				winCountMin = winCountTmp;
			}
		}

		return cardTmp;
	}

	/**
	 * Put a winning ace or ten on the trick, but never a top-ranked trump one. The highest
	 * candidate is played.
	 */
	Card checkCardNonsolo3FollowAceTen(Card[] cardList, boolean[] valueList, Card card) {

		Card cardLead = main.engine.getLeadCard();

		boolean[] valueListTmp = new boolean[cardList.length];
		int numTmp = 0;

		for (int i = 0; i < cardList.length; i++) {
			valueListTmp[i] = false;

			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10) {
				continue;
			}

			if (main.engine.checkTrumpCard(cardList[i]) == true) {
				if (checkMaxRank(cardList[i]) == true) {
					continue;
				}
			}

			if (main.engine.checkTrickCard(cardList[i], card, cardLead) <= 0) {
				continue;
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp > 0) {
			return getMaxCard(cardList, valueListTmp);
		}

		return null;
	}

	/**
	 * Beat a non-trump winner with the highest same-suit card, keeping back the top card of a suit
	 * the opponent still holds.
	 */
	Card checkCardNonsolo3WinMaxRank(Card[] cardList, boolean[] valueList, Card card) {

		Card cardLead = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(card) == true) {
			return null;
		}

		if (getSuitCount(cardList, card.getSuit()) == 0) {
			return null;
		}

		boolean[] valueListTmp = new boolean[cardList.length];
		int numTmp = 0;
		for (int i = 0; i < cardList.length; i++) {
			valueListTmp[i] = false;

			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (card.getSuit() != cardList[i].getSuit()) {
				continue;
			}

			if (main.engine.checkTrumpCard(cardList[i]) == true) {
				continue;
			}

			// keep the top card of a suit the opponent still holds
			if (checkMaxRank(cardList[i]) == true
					&& checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist) == true) {
				continue;
			}

			if (main.engine.checkTrickCard(cardList[i], card, cardLead) <= 0) {
				continue;
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp > 0) {
			return getMaxCard(cardList, valueListTmp);
		}

		return null;
	}

	/**
	 * Trump lead. Among cards that beat the current winner, the choice is left to
	 * getMinCardByWinCountAceTen.
	 */
	Card checkCardNonsolo3FollowTrump(Card[] cardList, boolean[] valueList, Card card) {

		Card cardLead = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(cardLead) == false) {
			return null;
		}

		boolean[] valueListTmp = new boolean[cardList.length];
		int numTmp = 0;
		for (int i = 0; i < cardList.length; i++) {
			valueListTmp[i] = false;

			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrickCard(cardList[i], card, cardLead) <= 0) {
				continue;
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp > 0) {
			return getMinCardByWinCountAceTen(cardList, valueListTmp);
		}

		return null;
	}

}
