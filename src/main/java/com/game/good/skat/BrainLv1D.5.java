package com.game.good.skat;

public class BrainLv1D implements Brain {

	Main main;
	/** 自分が叫び手の場合はtrue */
	boolean isSoloist;
	/** 残りのカードのリスト */
	Card[] remainingCardList = new Card[32];
	/** 他プレイヤーが持っているカードのリスト */
	Card[] opponentCardList = new Card[32];
	/**
	 * Both arrays have five slots and are read at index 0 in line 50.
	 */
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	/** 味方の王を狙ってリード済みの印 */
	boolean[] partnerMaxRank = new boolean[5];
	
	/**
	 * Follows a trump lead with the lowest trump worth keeping cheap. Returns null when the lead
	 * is not trump or no card fits.
	 */
	Card checkCardSolo3FollowTrumpZero(Card[] remainingCardList, boolean[] candidate, Card[] trickCard) {
		final Card leadCard = main.engine.getLeadCard();
		
		if (!main.engine.checkTrumpCard(leadCard)) {
			return null;
		}
		int trickPoint = main.engine.getCardPoint(trickCard[0]) + main.engine.getCardPoint(trickCard[1]);
		int trumpCount = getTrumpCount(remainingCardList);
		int opponentTrumpCount = getOpponentTrumpCount();
		// Stops when this hand has more trumps than the opponents. Past this point trumpCount is
		// never greater than opponentTrumpCount.
		if (opponentTrumpCount < trumpCount) {
			return null;
		}
		// Only a trick that holds no points yet is followed with a low trump.
		if (trickPoint > 0) {
			return null;
		}
		if (checkCrisis(trickPoint) && checkWin(trickPoint)) {
			return null;
		}

		boolean[] candidate2 = new boolean[remainingCardList.length];
		int size2 = 0;
		for (int j = 0; j < remainingCardList.length; j++) {
			candidate2[j] = false;
			if (remainingCardList[j] == null) {
				continue;
			}
			if (!candidate[j]) {
				continue;
			}
			if (!main.engine.checkTrumpCard(remainingCardList[j])) {
				continue;
			}
			// Ace and ten, and point cards that still win a trick, are kept back in this branch.
			// Otherwise any card with points is skipped, so only zero-point trumps stay
			// candidates.
			if (trumpCount <= opponentTrumpCount && (!opponentSuit1[0] || !opponentSuit2[0])) {
				if (remainingCardList[j].getRank() == 1 || remainingCardList[j].getRank() == 10) {
					continue;
				}
				if (main.engine.getCardPoint(remainingCardList[j]) > 0 && getTrickWinCount(remainingCardList[j]) > 0) {
					continue;
				}
			} else {
				if (main.engine.getCardPoint(remainingCardList[j]) > 0) {
					continue;
				}
			}
			candidate2[j] = true;
			size2++;
		}
		if (size2 > 0) {
			return getMinCard(remainingCardList, candidate2);
		}
		return null;
	}
	
	Card checkCardSolo3FollowTrump(Card[] remainingCardList, boolean[] candidate, Card[] trickCard) {
		final Card leadCard = main.engine.getLeadCard();

		// Applies only when one of the two played cards is trump. The card picked must beat both
		// played cards.
		if (!main.engine.checkTrumpCard(trickCard[0]) && !main.engine.checkTrumpCard(trickCard[1])) {
			return null;
		}
		boolean[] candidate2 = new boolean[remainingCardList.length];
		int size2 = 0;
		for (int j = 0; j < remainingCardList.length; j++) {
			candidate2[j] = false;
			if (remainingCardList[j] == null) {
				continue;
			}
			if (!candidate[j]) {
				continue;
			}
			// A card counts only if it beats both cards already in the trick.
			if (main.engine.checkTrickCard(remainingCardList[j], trickCard[0], leadCard) > 0 &&
					main.engine.checkTrickCard(remainingCardList[j], trickCard[1], leadCard) > 0) {
				candidate2[j] = true;
				size2++;
			}
		}
		if (size2 > 0) {
			return getMinCardByWinCountAceTen(remainingCardList, candidate2);
		}		
		return null;		
	}
	
	Card checkCardSolo3WinMinRank(Card[] remainingCardList, boolean[] candidate, Card[] trickCard) {
		final Card leadCard = main.engine.getLeadCard();
		boolean[] candidate2 = new boolean[remainingCardList.length];
		int size2 = 0;
		for (int j = 0; j < remainingCardList.length; j++) {
			candidate2[j] = false;
			if (remainingCardList[j] == null) {
				continue;
			}
			if (!candidate[j]) {
				continue;
			}
			// Trumps are left out, so this picks the lowest plain card that wins both comparisons.
			if (main.engine.checkTrumpCard(remainingCardList[j])) {
				continue;
			}
			if (main.engine.checkTrickCard(remainingCardList[j], trickCard[0], leadCard) > 0 &&
					main.engine.checkTrickCard(remainingCardList[j], trickCard[1], leadCard) > 0) {
				candidate2[j] = true;
				size2++;
			}
		}
		if (size2 > 0) {
			return getMinCardByWinCount(remainingCardList, candidate2);
		}		
		return null;		
	}

	/**
	 * Covers the case where neither played card is trump, so a trump played here wins on suit.
	 */
	Card checkCardSolo3FollowNoSuitTrump(Card[] remainingCardList, boolean[] candidate, Card[] trickCard) {
		//非トランプ印で受けるときのみ
		if (main.engine.checkTrumpCard(trickCard[0]) || main.engine.checkTrumpCard(trickCard[1])) {
			return null;
		}
		int trickPoint = main.engine.getCardPoint(trickCard[0]) + main.engine.getCardPoint(trickCard[1]);
		boolean crisis = checkCrisis(trickPoint);
		boolean[] candidate2 = new boolean[remainingCardList.length];
		boolean[] candidate3 = new boolean[remainingCardList.length];
		int size2 = 0;
		int size3 = 0;
		for (int j = 0; j < remainingCardList.length; j++) {
			candidate2[j] = false;
			candidate3[j] = false;
			if (remainingCardList[j] == null) {
				continue;
			}
			if (!candidate[j]) {
				continue;
			}
			//トランプ印のみ
			if (!main.engine.checkTrumpCard(remainingCardList[j])) {
				continue;
			}
			int value = main.engine.getCardPoint(remainingCardList[j]);
			//ピンチで、このカードの点数を加えると勝てる場合
			if (crisis && checkWin(value + trickPoint)) {
				candidate3[j] = true;
				size3++;
			}
			candidate2[j] = true;
			size2++;
		}
		if (size2 == 0) {
			return null;
		}
		if (size3 > 0) {
			return getMinCardByWinCountAceTen(remainingCardList, candidate3);
		}
		return getMinCardByWinCountAceTen(remainingCardList, candidate2);
	}
	
	Card checkCardSolo3MustWin(Card[] remainingCardList, boolean[] candidate, Card[] trickCard) {
		final Card leadCard = main.engine.getLeadCard();
		boolean[] candidate2 = new boolean[remainingCardList.length];
		int size2 = 0;
		for (int j = 0; j < remainingCardList.length; j++) {
			candidate2[j] = false;
			if (remainingCardList[j] == null) {
				continue;
			}
			if (!candidate[j]) {
				continue;
			}
			if (main.engine.checkTrickCard(remainingCardList[j], trickCard[0], leadCard) > 0 &&
					main.engine.checkTrickCard(remainingCardList[j], trickCard[1], leadCard) > 0) {
				candidate2[j] = true;
				size2++;
			}
		}
		if (size2 == 0) {
			return null;
		}
		return getMinCard(remainingCardList, candidate2);
	}
	
	/**
	 * For null play, picks the highest card that still loses to at least one of the two played
	 * cards.
	 */
	Card checkCardSolo3NullMaxLose(Card[] remainingCardList, boolean[] candidate, Card[] trickCard) {
		final Card leadCard = main.engine.getLeadCard();
		boolean[] candidate2 = new boolean[remainingCardList.length];
		int size2 = 0;
		for (int j = 0; j < remainingCardList.length; j++) {
			candidate2[j] = false;
			if (remainingCardList[j] == null) {
				continue;
			}
			if (!candidate[j]) {
				continue;
			}
			//どちらかに負ける
			if (main.engine.checkTrickCard(remainingCardList[j], trickCard[0], leadCard) < 0 ||
					main.engine.checkTrickCard(remainingCardList[j], trickCard[1], leadCard) < 0) {
				candidate2[j] = true;
				size2++;
			}
		}
		if (size2 > 0) {
			return getMaxCardNull(remainingCardList, candidate2);
		}
		return null;
	}

	/**
	 * Dispatches on contract1, and for ouvert also on contract2. Each check returns null to hand
	 * over to the next, so the order of the calls sets the priority. Returns null for any other
	 * contract1 value.
	 */
	Card checkCardNonsoloist1(Card[] candidate, boolean[] candidate2) {
		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) &&
				(main.engine.getContract2() == 3 || main.engine.getContract2() == 2)) {
			Card decision;
			decision = checkCardNonsolo1OuvertAllWin(candidate);
			if (decision != null) {
				return decision;
			}
			// The careful pass, which avoids the suit from getOuvertWinSuit, is tried only when
			// contract2 is 3.
			if (main.engine.getContract2() == 3) {
				decision = checkCardNonsolo1OuvertMinWin(candidate, true);
				if (decision != null) {
					return decision;
				}
			}
			return checkCardNonsolo1OuvertMinWin(candidate, false);
		} else if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			Card decision;
			decision = checkCardSolo1WinNoSuit(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1WinMaxRank(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1LeadJack(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1BeatTrump(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1OpeningLead(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1PartnerAce(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1MaxRank(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1MaxWinCard(candidate, true);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1MaxWinCard(candidate, false);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1NoSuit(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1LeadMaxRank(candidate, false, true);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1LeadNoSuit(candidate, false, true);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1LeadMaxRank(candidate, true, false);
			if (decision != null) {
				return decision;
			}
			return getMinCard(candidate, candidate2);
		} else if (main.engine.getContract1() == 3) {
			Card decision;
			//ナル
			decision = checkCardNonsolo1NullAbsoluteLose(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1NullLose(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1NullLosePartner(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1NullMinLoseZero(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1NullMinLose(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1NullMinCard(candidate);
			if (decision != null) {
				return decision;
			}
			return getMinCardNull(candidate, candidate2);
		} else {
			return null;
		}
	}
	
	Card checkCardNonsolo1OpeningLead(Card[] remainingCardList) {
		if (main.settings.getOpeningLead() == 1) {
			return checkCardNonsolo1OpeningLead1(remainingCardList);
		} else if (main.settings.getOpeningLead() == 3) {
			return checkCardNonsolo1OpeningLead2(remainingCardList);
		}
		return null;
	}
	
	Card checkCardNonsolo1OpeningLead1(Card[] remainingCardList) {
		if (main.settings.getOpeningLead() != 1) {
			return null;
		}
		// Opening lead 1 applies only while at least eight cards remain in hand.
		if (main.engine.getCardCount(remainingCardList) < 8) {
			return null;
		}
		final int trumpSuit = main.engine.getTrumpSuit();
		int[] suitList = Card.getAllSuitList();
		//すべての印にかんし、枚数を求める
		int[] suitCountList = new int[suitList.length];
		for (int i = 0; i < suitList.length; i++) {
			// The trump suit gets a count of zero, so line 369 drops every card of that suit.
			if (suitList[i] == trumpSuit) {
				suitCountList[i] = 0;
			} else {
				suitCountList[i] = getSuitCount(remainingCardList, suitList[i], true);
			}
		}
		boolean[] candidate2 = new boolean[remainingCardList.length];
		int size2 = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			candidate2[i] = false;
			if (remainingCardList[i] == null) {
				continue;
			}
			int rank = remainingCardList[i].getRank();
			// Rank 11 is never led here. An ace needs the soloist to sit next. A ten also needs to
			// be the top remaining card of its suit.
			if (rank == 11) {
				continue;
			}
			if (rank == 1) {
				if (!isNextPlayerSoloist()) {
					continue;
				}
			} else if (rank == 10) {
				//10は条件が揃っている場合のみ
				if (!isNextPlayerSoloist() || !checkMaxRank(remainingCardList[i])) {
					continue;
				}
			}
			int suitIndex = Card.getSuitIndex(remainingCardList[i].getSuit());
			if (suitCountList[suitIndex] == 0) {
				continue;
			}
			if (getRemainingSuitCount(remainingCardList[i].getSuit()) == 0) {
				continue;
			}
			// With the soloist next, a suit of four or more cards is led. Otherwise a suit of at
			// most two is led.
			if (isNextPlayerSoloist()) {
				if (suitCountList[suitIndex] < 4) {
					continue;
				}				
				candidate2[i] = true;
				size2++;
			} else {
				if (suitCountList[suitIndex] > 2) {
					continue;
				}
				candidate2[i] = true;
				size2++;
			}
		}
		if (size2 == 0) {
			return null;
		}
		return getRandomCard(remainingCardList, candidate2);
	}
	
	Card checkCardNonsolo1OpeningLead2(Card[] remainingCardList) {
		if (main.settings.getOpeningLead() != 3) {
			return null;
		}
		
		final int trumpSuit = main.engine.getTrumpSuit();
		boolean[] candidate = new boolean[remainingCardList.length];
		int size = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			candidate[i] = false;
			if (remainingCardList[i] == null) {
				continue;
			}
			//ランク11は除く
			int rank = remainingCardList[i].getRank();
			if (rank == 11) {
				continue;
			}
			int suit = remainingCardList[i].getSuit();
			if (suit == trumpSuit) {
				continue;
			}
			// Only the top remaining card of a non-trump suit that the opponent still holds is
			// led, and the highest of these is chosen.
			if (!checkMaxRank(remainingCardList[i])) {
				continue;
			}
			if (checkHaveOpponentSuit(suit, isSoloist)) {
				candidate[i] = true;
				size++;
			}
		}
		if (size == 0) {
			return null;
		}
		return getMaxCard(remainingCardList, candidate);
	}
	
	Card checkCardNonsolo1PartnerAce(Card[] remainingCardList) {
		boolean[] candidate = new boolean[remainingCardList.length];
		int size = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			candidate[i] = false;
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				continue;
			}
			if (remainingCardList[i].getRank() == 1 || remainingCardList[i].getRank() == 10) {
				continue;
			}
			int suit = remainingCardList[i].getSuit();
			//その印でまだ王を狙っておらず、王が他プレイヤーにあり、自分がこの印の王を持っていない
			if (!partnerMaxRank[suit] && getPartnerSuit()[suit] && existCardOpponent(suit, 1) && !existCard(remainingCardList, suit, 1)) {
				if (checkHaveOpponentSuit(remainingCardList[i].getSuit(), isSoloist)) {
					candidate[i] = true;
					size++;
				}
			}
		}
		if (size == 0) {
			return null;
		}
		Card card = getRandomCard(remainingCardList, candidate);
		if (card != null) {
			// Marks the suit so this lead aimed at the partner's top card happens at most once per
			// suit. Line 447 skips marked suits.
			partnerMaxRank[card.getSuit()] = true;
		}
		return card;
	}
	
	/** 最大ランクの非トランプカードのうち、もっともランクが高いカードを出す */
	Card checkCardNonsolo1MaxRank(Card[] remainingCardList) {
		Card decision = null;
		if (!isNextPlayerSoloist()) {
			return null;
		}
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				continue;
			}
			if (!checkMaxRank(remainingCardList[i])) {
				continue;
			}
			// The suit check is needed only while opponents may still trump in.
			if (getOpponentTrumpCount() > 0) {
				if (!checkHaveOpponentSuit(remainingCardList[i].getSuit(), isSoloist)) {
					continue;
				}
			}
			if (decision == null || main.engine.compareGameRank(decision, remainingCardList[i]) < 0) {
				decision = remainingCardList[i];
			}
		}
		return decision;
	}

	Card checkCardNonsolo1MaxWinCard(Card[] remainingCardList, boolean checkOpponentSuit) {
		Card decision = null;
		int win = 0;
		if (!isNextPlayerSoloist()) {
			return null;
		}
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				continue;
			}
			if (remainingCardList[i].getRank() == 1 || remainingCardList[i].getRank() == 10) {
				continue;
			}
			boolean partnerSuit[] = getPartnerSuit();
			// Needs partnerSuit[0] set and this suit's entry clear.
			if (partnerSuit[0] && !partnerSuit[remainingCardList[i].getSuit()]) {
				//他プレイヤーがこの印の王を持っていて、自分が10を持っている場合は、3枚以上のときのみ
				if (!existCardOpponent(remainingCardList[i].getSuit(), 1) || !existCard(remainingCardList, remainingCardList[i].getSuit(), 10) || getSuitCount(remainingCardList, remainingCardList[i].getSuit()) > 2) {
					if (checkOpponentSuit && !checkHaveOpponentSuit(remainingCardList[i].getSuit(), isSoloist)) {
						continue;
					}
					int winCount = getTrickWinCountLead(remainingCardList[i]);
					if (winCount == 0) {
						continue;
					}
					// Prefers more trick wins. On a tie, the higher rank wins.
					if (decision == null || win < winCount || (win == winCount && main.engine.compareGameRank(decision, remainingCardList[i]) < 0)) {
						decision = remainingCardList[i];
						win = winCount;
					}
				}
			}
		}
		return decision;
	}
	
	/** 王、10以外で、相手が持っていない印のもっとも低いカードを出す */
	Card checkCardNonsolo1NoSuit(Card[] remainingCardList) {
		Card decision = null;
		if (!isNextPlayerSoloist()) {
			return null;
		}
		boolean[] partnerSuit = getPartnerSuit();
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				continue;
			}
			if (remainingCardList[i].getRank() == 1 || remainingCardList[i].getRank() == 10) {
				continue;
			}
			if (partnerSuit[remainingCardList[i].getSuit()]) {
				continue;
			}
			if (checkHaveOpponentSuit(remainingCardList[i].getSuit(), isSoloist)) {
				continue;
			}
			// Keeps the lowest-ranked card among the suits neither partner nor opponent is marked
			// for.
			if (decision == null || main.engine.compareGameRank(decision, remainingCardList[i]) > 0) {
				decision = remainingCardList[i];
			}
		}
		return decision;
	}
	
	Card checkCardNonsolo1OuvertAllWin(Card[] remainingCardList) {
		boolean[] candidate = new boolean[remainingCardList.length];
		int size = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			candidate[i] = false;
			if (remainingCardList[i] == null) {
				continue;
			}
			// Once opponents hold no trumps, any trump is returned at once.
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				//相手がトランプを持っていなければそのまま出す
				if (getOpponentTrumpCount() == 0) {
					return remainingCardList[i];
				}
			} else {
				//相手の印枚数が0の場合は飛ばす
				if (getOpponentSuitCount(remainingCardList[i].getSuit()) == 0) {
					continue;
				}
			}
			if (checkMaxRank(remainingCardList[i])) {
				candidate[i] = true;
				size++;
			}
		}
		if (size > 0) {
			return getMinCard(remainingCardList, candidate);
		}
		return null;
	}
	
	Card checkCardNonsolo1OuvertMinWin(Card[] remainingCardList, boolean doesCarefully) {
		Card decision = null;
		//避ける印
		int doubleSuit = 0;
		if (doesCarefully) {
			doubleSuit = getOuvertWinSuit(remainingCardList, opponentCardList);
		}
		int win = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			// When careful, the suit from getOuvertWinSuit is skipped entirely.
			if (doesCarefully && remainingCardList[i].getSuit() == doubleSuit) {
				continue;
			}
			int winCount = getTrickWinCountFollow(remainingCardList[i]);
			// Prefers the fewest wins. On a tie, the lower rank wins.
			if (decision == null || win > winCount || (win == winCount && main.engine.compareGameRank(decision, remainingCardList[i]) > 0)) {
				decision = remainingCardList[i];
				win = winCount;
			}
		}
		return decision;
	}
	
	Card checkCardNonsolo1NullAbsoluteLose(Card[] remainingCardList) {
		Card decision = null;
		int pair = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			//相手の印枚数が0の場合は飛ばす
			if (getOpponentSuitCount(remainingCardList[i].getSuit()) == 0) {
				continue;
			}
			//最小ランクのみ
			if (!checkMinRank(remainingCardList[i])) {
				continue;
			}
			int pairCount = checkCardNonsolo1NullPartnerCount(remainingCardList[i], true);
			// A zero count means no helping card exists, so the card is skipped.
			if (pairCount == 0) {
				continue;
			}
			if (decision == null || pair < pairCount || (pair == pairCount && main.engine.compareGameRank(decision, remainingCardList[i]) > 0)) {
				decision = remainingCardList[i];
				pair = pairCount;
			}
		}
		return decision;
	}
	
	Card checkCardNonsolo1NullLose(Card[] remainingCardList) {
		Card decision = null;
		int pair = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (getOpponentSuitCount(remainingCardList[i].getSuit()) == 0) {
				continue;
			}
			if (!checkMinRank(remainingCardList[i])) {
				continue;
			}
			int pairCount = checkCardNonsolo1NullPartnerCount(remainingCardList[i], false);
			if (decision == null || pair < pairCount || (pair == pairCount && main.engine.compareGameRank(decision, remainingCardList[i]) > 0)) {
				decision = remainingCardList[i];
				pair = pairCount;
			}
		}
		return decision;
	}
	
	Card checkCardNonsolo1NullLosePartner(Card[] remainingCardList) {
		Card decision = null;
		//相手も持っている印に最大ランクでないカードがある場合は行わない
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (!checkMaxRank(remainingCardList[i]) && getOpponentSuitCount(remainingCardList[i].getSuit()) > 0) {
				return null;
			}
		}
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (checkCardNonsolo1NullPartnerCount(remainingCardList[i], false) == 0) {
				continue;
			}
			if (!checkCardNonsolo1NullPartnerWin(remainingCardList[i])) {
				continue;
			}
			if (decision == null || main.engine.compareGameRank(decision, remainingCardList[i]) > 0) {
				decision = remainingCardList[i];
			}
		}
		return decision;
	}
	
	/**
	 * Counts the same-suit cards, other than the card itself, in the field remainingCardList that
	 * no opponent holds. It reads the field, not the list a caller passes in. With doesCheckMin
	 * false it returns the plain count. With it true it returns only how many of those cards are
	 * of minimum rank.
	 */
	int checkCardNonsolo1NullPartnerCount(Card card, boolean doesCheckMin) {
		int countAll = 0;
		int countMin = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (remainingCardList[i].getSuit() != card.getSuit()) {
				continue;
			}
			//同じカードは無視
			if (remainingCardList[i].equalValue(card)) {
				continue;
			}
			//相手が持っているカードは無視
			if (existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank())) {
				continue;
			}
			//最小ランクの場合
			if (checkMinRank(remainingCardList[i])) {
				countMin++;
			}
			countAll++;
		}
		if (!doesCheckMin) {
			return countAll;
		}
		if (countAll == 0) {
			// With no other same-suit cards left outside the opponents' hands, the count is made
			// larger than any real count. With the 32-slot field that is 33, so NullAbsoluteLose
			// ranks such a card above every card that has partners.
			return remainingCardList.length + 1;
		}
		return countMin;
	}

}
