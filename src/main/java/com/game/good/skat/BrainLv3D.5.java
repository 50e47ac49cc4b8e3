package com.game.good.skat;

public class BrainLv3D implements Brain {
    Main main = null;
    
    boolean[] opponentSuit1 = new boolean[4 + 1];
    boolean[] opponentSuit2 = new boolean[4 + 1];
    
//Solo: winning cards against winCard, prefer one of maximum rank, else the highest
    Card checkCardSolo2MustWin (Card[] cards, boolean[] allow, Card  winCard) {
	// Flags only cards that beat winCard, compared with winCard itself as the lead; unflagged
	// entries stay false so getMaxCard below sees only winners.
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int c = 0; c < cards.length; c++) {
		win[c] = false;
		if (cards[c] == null || !allow[c]) continue;
		// A positive result means cards[c] takes the trick over winCard; zero or negative counts
		// as not winning.
		if (main.engine.checkTrickCard(cards[c], winCard, winCard) > 0) {
			win[c] = true;
			winCount++;
		}
	} // for c
	if (winCount == 0) return null;
    // Prefer a winning card of maximum rank
	for (int c = 0; c < cards.length; c++) {
		if (win[c]) {
			// Returns the first winning card, in array order, that passes checkMaxRank, before
			// falling back to the highest winner.
			if (checkMaxRank(cards[c])) return cards[c];
		}
	}
	return getMaxCard(cards, win);
	} // checkCardSolo2MustWin()

//Solo (null): among cards losing against winCard, return the highest
	Card checkCardSolo2NullMaxLose (Card[] cards, boolean[] allow, Card  winCard) {
	// Marks the allowed cards that lose to winCard, so getMaxCardNull picks the highest card that
	// still stays under it.
	boolean[] isCard = new boolean[cards.length];
	int isCardCount = 0;
	for (int c = 0; c < cards.length; c++) {
		isCard[c] = false;
		if (cards[c] == null || !allow[c]) continue;
		if (main.engine.checkTrickCard(cards[c], winCard, winCard) < 0) { // card loses the trick
			isCard[c] = true;
			isCardCount++;
		}
	} // for c
	// Returns null when every allowed card would beat winCard, leaving the caller to pick a card
	// another way.
	if (isCardCount > 0) return getMaxCardNull(cards, isCard);
	return null;
	} // checkCardSolo2NullMaxLose()

//Solo3
	Card checkCardSoloist3 (Card[] cards, boolean[] allow, Card[] playCard) {
	// Contracts 1 and 2 share the suit and trump logic; contract 3 uses the null handling below;
	// any other value returns null.
	if (main.engine.getContract1() == 1
		 || main.engine.getContract1() == 2) {
		// With contract2 nonzero, only a sure loss or the cheapest win is tried before falling
		// back to the lowest card.
		if (main.engine.getContract2() != 0) {
			Card cardSolo = null;
			cardSolo = checkCardSolo3AllLose(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3MustWin(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			return getMinCard(cards, allow);
			} // contract2 != 0
		else {
			// The order of these checks is the priority: the first strategy that returns a card
			// wins, so moving a call changes play.
			Card cardSolo = null;
			cardSolo = checkCardSolo3AllLose(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3FollowTrumpLast(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3FollowAceTen(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3FollowPoint(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3FollowTrumpZero(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3DiscardSingleCard(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3DiscardWeakCard(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3FollowTrump(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3WinMinRank(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3FollowNoSuitTrump(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSoloFollowNoTrumpMinWin(cards, allow);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSoloFollowNoSuitMinWin(cards, allow);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSoloFollowNoSuitMinWinAll(cards, allow);
			if (cardSolo != null) return cardSolo;
			// Reached only when every strategy returned null; getMinCard still yields a card as
			// long as allow marks one.
			return getMinCard(cards, allow);
			} // contract2 == 0
		} // contract1 1, 2
	else if (main.engine.getContract1() == 3) {
		Card cardSolo = null;
		// Under contract 3 the highest card still under the trick comes first; otherwise the
		// lowest card by null order is played.
		cardSolo = checkCardSolo3NullMaxLose(cards, allow, playCard);
		if (cardSolo != null) return cardSolo;
		return getMinCardNull(cards, allow);
		} // contract1 3
	return null;
	} // checkCardSoloist3()

	/*
	 * If no card can beat both played cards, return the lowest card,
	 * keeping trump aces and tens when holding a trump jack
	 */
	Card checkCardSolo3AllLose (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	// Returns null when the hand cannot follow the led trump or suit, because the all-lose test is
	// only meaningful when following.
	if (main.engine.checkTrumpCard(leadCard)) {
		if (getTrumpCount(cards) == 0) return null;
	} else {
		if (getSuitCount(cards, leadCard.getSuit()) == 0) return null;
	}
	int maxCount = getTrumpJackCount(cards);
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int i = 0; i < cards.length; i++) {
		// Starts from allow, so the lowest card is picked among allowed cards, minus the trump
		// aces and tens held back below.
		win[i] = allow[i];
		if (cards[i] == null || !allow[i]) continue;
		// Trump aces and tens are taken out of the lowest-card choice only while at least one
		// trump jack is held.
		if (main.engine.checkTrumpCard(cards[i]) && (cards[i].getRank() == 1 || cards[i].getRank() == 10) && maxCount > 0) { // keep trump ace / ten
			win[i] = false;
			continue;
		}
		// Counts cards that beat both played cards; any such card makes this strategy step aside
		// with null.
		if (main.engine.checkTrickCard(cards[i], playCard[0], leadCard) > 0 && main.engine.checkTrickCard(cards[i], playCard[1], leadCard) > 0) winCount++;
	} // for i
	if (winCount > 0) return null;
	return getMinCard(cards, win);
	} // checkCardSolo3AllLose()

//Only trumps left (at most one other card): win with the trump of most points, fewest trick wins
	Card checkCardSolo3FollowTrumpLast (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	int trumpCount = getTrumpCount(cards);
	// Applies only when at most one non-trump card remains, e.g. 4 cards with 3 trumps pass, 4
	// cards with 2 trumps do not.
	if (main.engine.getCardCount(cards) > trumpCount + 1) return null;
	Card maxCard = null;
	int maxPoint = 0;
	int maxWin = 0;
	for (int c = 0; c < cards.length; c++) {
		if (cards[c] == null || !allow[c]) continue;
		if (!main.engine.checkTrumpCard(cards[c])) continue;
		// A trump of maximum rank among the allowed cards cancels this strategy entirely rather
		// than being played here.
		if (checkMaxRank(cards[c])) return null;
		if (main.engine.checkTrickCard(cards[c], playCard[0], leadCard) <= 0 || main.engine.checkTrickCard(cards[c], playCard[1], leadCard) <= 0) continue;
		int point = main.engine.getCardPoint(cards[c]);
		int win = getTrickWinCount(cards[c]);
		// Higher card points win; on equal points the trump with fewer trick wins is kept.
		if (maxCard == null || maxPoint < point || (maxPoint == point && maxWin > win)) {
			maxPoint = point;
			maxWin = win;
			maxCard = cards[c];
		}
	} // for c
	return maxCard;
	} // checkCardSolo3FollowTrumpLast()

//Win the trick with an ace or ten, the highest one
// Return a card if found
	Card checkCardSolo3FollowAceTen (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	if (main.engine.checkTrumpCard(leadCard)) {
		if (getTrumpCount(cards) == 0) return null;
		} // trump led
	else {
		if (getSuitCount(cards, leadCard.getSuit()) == 0) return null;
		} // suit led
	int trumpCount = getTrumpCount(cards);
	int opponentTrumpCount = getOpponentTrumpCount();
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int i = 0; i < cards.length; i++) {
		win[i] = false;
		if (cards[i] == null || !allow[i]) continue;
		// Only aces (rank 1) and tens (rank 10) are considered; other ranks are skipped before any
		// trick test.
		if (cards[i].getRank() != 1 && cards[i].getRank() != 10) continue;
		if (main.engine.checkTrumpCard(cards[i])) {
			// A trump ace or ten of maximum rank is kept back and not played from here.
			if (checkMaxRank(cards[i])) continue;
		} else if (cards[i].getRank() == 1) {
			// A suit ace is held back only if no ten was played, we hold more trumps than the
			// opponents, and an opponent still has that suit's ten.
			if (playCard[0].getRank() == 10 || playCard[1].getRank() == 10) {}
			else if (trumpCount <= opponentTrumpCount) {}
			else {
				if (existCardOpponent(cards[i].getSuit(), 10)) continue;
			} // suit ace
		}
		if (main.engine.checkTrickCard(cards[i], playCard[0], leadCard) > 0 && main.engine.checkTrickCard(cards[i], playCard[1], leadCard) > 0) {
			win[i] = true;
			winCount++;
		}
	} // for i
	if (winCount > 0) return getMaxCard(cards, win);
	return null;
	} // checkCardSolo3FollowAceTen()

//Win the trick with a non-trump point card other than ace or ten, the highest one
// Return a card if found
	Card checkCardSolo3FollowPoint (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int i = 0; i < cards.length; i++) {
		win[i] = false;
		if (cards[i] == null || !allow[i]) continue;
		if (cards[i].getRank() == 1 || cards[i].getRank() == 10) continue;
		if (main.engine.checkTrumpCard(cards[i])) continue;
		// A top-ranked card is skipped here when opponents still hold three or more cards of its
		// suit.
		if (checkMaxRank(cards[i]) && getOpponentSuitCount(cards[i].getSuit()) >= 3) continue;
		// Zero-point cards are left to later strategies; this one only plays point cards that are
		// not aces or tens.
		if (main.engine.getCardPoint(cards[i]) == 0) continue;
		if (main.engine.checkTrickCard(cards[i], playCard[0], leadCard) > 0 && main.engine.checkTrickCard(cards[i], playCard[1], leadCard) > 0) {
			win[i] = true;
			winCount++;
		}
	} // for i
	if (winCount > 0) return getMaxCard(cards, win);
	return null;
	} // checkCardSolo3FollowPoint()

//Trump led and no points played: follow with a low trump
// Return a card if found
	Card checkCardSolo3FollowTrumpZero (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	if (!main.engine.checkTrumpCard(leadCard)) return null;
	int playCardPointAll = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]);
	int trumpCount = getTrumpCount(cards);
	int opponentTrumpCount = getOpponentTrumpCount();
	// Applies only when the opponents hold at least as many trumps as we do.
	if (opponentTrumpCount < trumpCount) return null;
	if (playCardPointAll > 0) return null;
	// Steps aside when checkCrisis and checkWin both hold for the points now in the trick.
	if (checkCrisis(playCardPointAll) && checkWin(playCardPointAll)) return null;
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int i = 0; i < cards.length; i++) {
		win[i] = false;
		if (cards[i] == null || !allow[i]) continue;
		if (!main.engine.checkTrumpCard(cards[i])) continue;
		// With no trump advantage and at least one opponent flag at index 0 unset, trump aces and
		// tens and point trumps with trick wins are kept; otherwise any point trump is kept.
		if (trumpCount <= opponentTrumpCount && (!opponentSuit1[0] || !opponentSuit2[0])) {
			if (cards[i].getRank() == 1 || cards[i].getRank() == 10) continue;
			if (main.engine.getCardPoint(cards[i]) > 0 && getTrickWinCount(cards[i]) > 0) continue;
		} else {
			if (main.engine.getCardPoint(cards[i]) > 0) continue;
		}
		win[i] = true;
		winCount++;
	} // for i
	if (winCount > 0) return getMinCard(cards, win);
	return null;
	} // checkCardSolo3FollowTrumpZero()

//Few points in the trick: discard a single card of a suit where an opponent holds ace or ten
// Return a card if found
	Card checkCardSolo3DiscardSingleCard (Card[] cards, boolean[] allow, Card[] playCard) {
	int trumpCount = getTrumpCount(cards);
	if (trumpCount == 0) return null;
	int playCardPointAll = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]);
	// More than 4 points in the trick, for example a ten plus a king, rules out discarding.
	if (playCardPointAll > 4) return null;
	if (checkCrisis(playCardPointAll) && checkWin(playCardPointAll)) return null;
	Card maxCard = null;
	int maxPoint = 0;
	boolean[] win = new boolean[cards.length];
	for (int i = 0; i < cards.length; i++) {
		win[i] = false;
		if (cards[i] == null || !allow[i]) continue;
		if (cards[i].getRank() == 1 || cards[i].getRank() == 10) continue;
		if (main.engine.checkTrumpCard(cards[i])) continue;
		int suit = cards[i].getSuit();
		int suitCount = getSuitCount(cards, suit);
		if (suitCount != 1) continue; // only the last card of a suit
		if (!existCardOpponent(suit, 1) && !existCardOpponent(suit, 10)) continue; // opponents hold no ace or ten of the suit
		// Lower (wins - losses) scores are preferred; ties go to the card that compareGameRank
		// orders first.
		int point = getTrickWinCount(cards[i]) - getTrickLoseCount(cards[i]);
		if (maxCard == null || maxPoint > point || (maxPoint == point && main.engine.compareGameRank(maxCard, cards[i]) > 0)) {
			maxPoint = point;
			maxCard = cards[i];
		}
	} // for i
	return maxCard;
	} // checkCardSolo3DiscardSingleCard()

//Few points in the trick: discard a weak card
// Return a card if found
	Card checkCardSolo3DiscardWeakCard (Card[] cards, boolean[] allow, Card[] playCard) {
	int playCardPointAll = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]);

	if (playCardPointAll > 4) return null;
	if (checkCrisis(playCardPointAll) && checkWin(playCardPointAll)) return null;

	// Only the losing-discard search is tried here; the wider fallbacks run later in
	// checkCardSoloist3.
	Card card1 = checkCardSoloFollowNoSuitMinWinAllLose(cards, allow);
	if (card1 != null) return card1;

	return null;
	} // checkCardSolo3DiscardWeakCard()

//A trump was played: beat both cards, least valuable winner by win count
	Card checkCardSolo3FollowTrump (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	// Applies only when at least one of the two played cards is a trump.
	if (main.engine.checkTrumpCard(playCard[0]) || main.engine.checkTrumpCard(playCard[1])) {}
	else return null;
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int c = 0; c < cards.length; c++) {
		win[c] = false;
		if (cards[c] == null || !allow[c]) continue;
		if (main.engine.checkTrickCard(cards[c], playCard[0], leadCard) > 0 && main.engine.checkTrickCard(cards[c], playCard[1], leadCard) > 0) {
			win[c] = true;
			winCount++;
		}
	} // for c
	if (winCount > 0) return getMinCardByWinCountAceTen(cards, win);
	return null;
	} // checkCardSolo3FollowTrump()

//Beat both cards with a non-trump card, lowest by win count
	Card checkCardSolo3WinMinRank (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int i = 0; i < cards.length; i++) {
		win[i] = false;
		if (cards[i] == null || !allow[i]) continue;
		if (main.engine.checkTrumpCard(cards[i])) continue;
		if (main.engine.checkTrickCard(cards[i], playCard[0], leadCard) > 0 && main.engine.checkTrickCard(cards[i], playCard[1], leadCard) > 0) {
			win[i] = true;
			winCount++;
		}
	} // for i
	if (winCount > 0) return getMinCardByWinCount(cards, win);
	return null;
	} // checkCardSolo3WinMinRank()

//No trump played: trump in, preferring a trump that wins the game in a crisis
	Card checkCardSolo3FollowNoSuitTrump (Card[] cards, boolean[] allow, Card[] playCard) {
	if (main.engine.checkTrumpCard(playCard[0])) return null;
	if (main.engine.checkTrumpCard(playCard[1])) return null;
	int playCardPointAll = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]); // points of both played cards
	// In a crisis, trumps that would reach a checkWin total with the trick points are preferred
	// over the others.
	boolean carBad2 = checkCrisis(playCardPointAll);
	boolean[] win = new boolean[cards.length];
	boolean[] allShow = new boolean[cards.length];
	int allShowCount = 0;
	int winCount = 0;
	for (int i = 0; i < cards.length; i++) {
		win[i] = false;
		allShow[i] = false;
		if (cards[i] == null || !allow[i]) continue;
		if (!main.engine.checkTrumpCard(cards[i])) continue;
		int point = main.engine.getCardPoint(cards[i]);
		if (carBad2 && checkWin(point + playCardPointAll)) {
			win[i] = true;
			winCount++;
		}
		allShow[i] = true;
		allShowCount++;
	} // for i
	// Without an allowed trump this returns null; otherwise some trump is always chosen.
	if (allShowCount == 0) return null;
	if (winCount > 0) return getMinCardByWinCountAceTen(cards, win);
	return getMinCardByWinCountAceTen(cards, allShow);
	} // checkCardSolo3FollowNoSuitTrump()

//Solo without trumps: discard a non-trump card, first with the losing filter, then without
	Card checkCardSoloFollowNoTrumpMinWin (Card[] cards, boolean[] allow) {
	// The strict filter runs first, so the unfiltered search only runs when it finds nothing.
	Card card1 = checkCardSoloFollowNoTrumpMinWin(cards, allow, true);
	if (card1 != null) return card1;
	Card card2 = checkCardSoloFollowNoTrumpMinWin(cards, allow, false);
	if (card2 != null) return card2;
	return null;
	} // checkCardSoloFollowNoTrumpMinWin()

//Solo without trumps: non-trump card with the lowest (win - lose) score, ties by game rank
//allowFollow: only cards without trick wins, with trick losses, other than ace or ten
	Card checkCardSoloFollowNoTrumpMinWin (Card[] cards, boolean[] allow, boolean allowFollow) {
	// Returns null whenever the hand holds any trump.
	if (getTrumpCount(cards) > 0) return null; // holding trumps
	Card maxCard = null;
	int maxPoint = 0;
	for (int c = 0; c < cards.length; c++) {
		if (cards[c] == null || !allow[c]) continue;
		if (main.engine.checkTrumpCard(cards[c])) continue;
		int suitCount = getSuitCount(cards, cards[c].getSuit());
		// A ten guarded by one other card is not broken up while an opponent still holds that
		// suit's ace.
		if (existCardOpponent(cards[c].getSuit(), 1) && existCard(cards, cards[c].getSuit(), 10) && suitCount == 2) continue;
		int wh = getTrickWinCount(cards[c]);
		int lh = getTrickLoseCount(cards[c]);
		int point = wh - lh;
		// Negative scores clamp to 0, so cards with net losses tie with each other and the tie
		// goes to game rank.
		if (point < 0) point = 0;
		if (allowFollow) {
			if (wh > 0 || lh == 0) continue;
			if (cards[c].getRank() == 1 || cards[c].getRank() == 10) continue;
			} // follow
// Not the highest card of its suit: score 0; highest and sure to win: skip
		if (!getMaxCard(cards, null, cards[c].getSuit()).equalKey(cards[c])) point = 0;
		else if (wh > 0 && lh == 0) {
			continue;
			}
		if (maxCard == null || maxPoint > point || (maxPoint == point && main.engine.compareGameRank(maxCard, cards[c]) > 0)) {
			maxPoint = point;
			maxCard = cards[c];
			} // if point						
		} // for c

	return maxCard;
	} // checkCardSoloFollowNoTrumpMinWin()

//Discard a losing non-trump card
	Card checkCardSoloFollowNoSuitMinWinAllLose (Card[] cards, boolean[] allow) {
	// Filters relax in order: zero-point cards needing an opponent's ace or ten, then point cards,
	// then without that need.
	Card card1 = checkCardSoloFollowNoSuitMinWin(cards, allow, true, true, true);
	if (card1 != null) return card1;
	Card card2 = checkCardSoloFollowNoSuitMinWin(cards, allow, true, true, false);
	if (card2 != null) return card2;
	Card card3 = checkCardSoloFollowNoSuitMinWin(cards, allow, true, false, true);
	if (card3 != null) return card3;
	Card card4 = checkCardSoloFollowNoSuitMinWin(cards, allow, true, false, false);
	if (card4 != null) return card4;
	return null;
	} // checkCardSoloFollowNoSuitMinWinAllLose()

//Discard a non-trump card, only when no losing discard was found
	Card checkCardSoloFollowNoSuitMinWin (Card[] cards, boolean[] allow) {
	// Runs only when the all-lose search fails, so callers never get a card that search could have
	// given.
	if (checkCardSoloFollowNoSuitMinWinAllLose(cards, allow) != null) return null;
	Card card1 = checkCardSoloFollowNoSuitMinWin(cards, allow, false, true, true);
	if (card1 != null) return card1;
	Card card2 = checkCardSoloFollowNoSuitMinWin(cards, allow, false, false, true);
	if (card2 != null) return card2;
	Card card3 = checkCardSoloFollowNoSuitMinWin(cards, allow, false, true, false);
	if (card3 != null) return card3;
	Card card4 = checkCardSoloFollowNoSuitMinWin(cards, allow, false, false, false);
	if (card4 != null) return card4;
	return null;
	} // checkCardSoloFollowNoSuitMinWin()

//Non-trump card other than ace or ten with the lowest (win - lose) score, ties by game rank
//allLose: losing cards only, needOpponentAceTen: an opponent holds ace or ten of the suit, zeroPoint: cards without points only
	Card checkCardSoloFollowNoSuitMinWin (Card[] cards, boolean[] allow, boolean allLose, boolean needOpponentAceTen, boolean zeroPoint) {
	Card minCard = null;
	int minPoint = 0;
	for (int c = 0; c < cards.length; c++) {
		if (cards[c] == null || !allow[c]) continue;
		if (main.engine.checkTrumpCard(cards[c])) continue;
		if (cards[c].getRank() == 1 || cards[c].getRank() == 10) continue;
		int cardPoint = main.engine.getCardPoint(cards[c]);
		if (zeroPoint && cardPoint > 0) continue;
		int suitCount = getSuitCount(cards, cards[c].getSuit());
		int opponentCount = getOpponentSuitCount(cards[c].getSuit());
		// Skips suits we hold more than 1.5 times the opponents' count of, e.g. 4 cards against 2
		// opponent cards (4 > 3).
		if (suitCount > opponentCount * 1.5f) continue; // much longer than the opponents in this suit
		if (existCardOpponent(cards[c].getSuit(), 1) && existCard(cards, cards[c].getSuit(), 10) && suitCount == 2) continue;
		int wh = getTrickWinCount(cards[c]);
		int lh = getTrickLoseCount(cards[c]);
		int point = wh - lh;
		if (point < 0) point = 0;
		if (allLose) {
			// A card passes allLose if it scores 0 and the opponents have at least 1.5 times our
			// count, or it has no wins and some losses.
			if (!(point == 0 && suitCount * 1.5f <= opponentCount) && !(wh <= 0 && lh != 0)) continue;
			} // allLose
		else {
			// Without allLose only sure winners, with wins and no losses, are excluded.
			if (wh > 0 && lh == 0) continue;
			}
		if (needOpponentAceTen && !existCardOpponent(cards[c].getSuit(), 1) && !existCardOpponent(cards[c].getSuit(), 10)) continue;
		if (minCard == null || minPoint > point || (minPoint == point && main.engine.compareGameRank(minCard, cards[c]) > 0)) {
			minPoint = point;
			minCard = cards[c];
			} // if point						
		} // for c

	return minCard;
	} // checkCardSoloFollowNoSuitMinWin()

//Discard any non-trump card, first without aces and tens
	Card checkCardSoloFollowNoSuitMinWinAll (Card[] cards, boolean[] allow) {
	// Aces and tens are tried only when no other non-trump card is allowed.
	Card card1 = checkCardSoloFollowNoSuitMinWinAll(cards, allow, true); // Exclude 1/10 cards first
	if (card1 != null) return card1;
	Card card2 = checkCardSoloFollowNoSuitMinWinAll(cards, allow, false);
	if (card2 != null) return card2;
	return null;
	} // checkCardSoloFollowNoSuitMinWinAll()

//Non-trump card with the lowest (win - lose) score, ties by game rank
	Card checkCardSoloFollowNoSuitMinWinAll (Card[] cards, boolean[] allow, boolean noAce10) {
	Card maxCard = null;
	int maxPoint = 0;
	for (int i = 0; i < cards.length; i++) {
		if (cards[i] == null || !allow[i]) continue;
		if (noAce10) {
			if (cards[i].getRank() == 1 || cards[i].getRank() == 10) continue;
			} // only minor card				
		if (main.engine.checkTrumpCard(cards[i])) continue;
		int wh = getTrickWinCount(cards[i]);
		int lh = getTrickLoseCount(cards[i]);
		int point = wh - lh;
		if (point < 0) point = 0;
		if (maxCard == null || maxPoint > point || (maxPoint == point && main.engine.compareGameRank(maxCard, cards[i]) > 0)) {
			maxPoint = point;
			maxCard = cards[i];
			} // if point						
		} // for i
	return maxCard;
	} // checkCardSoloFollowNoSuitMinWinAll()

//Solo: lowest card that beats both played cards
	Card checkCardSolo3MustWin (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int c = 0; c < cards.length; c++) {
		win[c] = false;
		if (cards[c] == null || !allow[c]) continue;
		// A card must beat both played cards against the lead; the lowest such card is returned.
		if (main.engine.checkTrickCard(cards[c], playCard[0], leadCard) > 0 && main.engine.checkTrickCard(cards[c], playCard[1], leadCard) > 0) {
			win[c] = true;
			winCount++;
		}
	} // for c
	if (winCount == 0) return null;
	return getMinCard(cards, win);
	} // checkCardSolo3MustWin()

} // class BrainLv3D
