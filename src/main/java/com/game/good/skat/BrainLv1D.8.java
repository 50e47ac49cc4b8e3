package com.game.good.skat;

import java.util.ArrayList;

public class BrainLv1D implements Brain {
    int direction;
    Main main;

    boolean isSoloist;
    Card[] opponentCardList = new Card[32]; // known opponent cards;
    boolean[] opponentSuit1 = new boolean[5];
    boolean[] opponentSuit2 = new boolean[5];


    // RAMSCH

    Card checkCardRamschLeadLose(Card[] cards) {

        Card retmin = null;
        int retlose = 0;
        int retpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }

            int alose = getTrickLoseCountLead(cards[i]);
            int apoint = main.engine.getCardPoint(cards[i]);

            if (retmin == null || (alose > retlose) || (alose == retlose && apoint > retpoint)) {
                retmin = cards[i];
                retlose = alose;
                retpoint = apoint;
                continue;
            }
        }

        return retmin;
    }

    Card checkCardRamschFollow(Card[] cards, boolean[] moves) {

        Card check;

        Card[] trickCard = getTrickCardRamsch();

        check = checkCardRamschFollowTwoVirgins(cards, moves, trickCard);
        if (check != null) {
            return check;
        }

        check = checkCardRamschFollowMaxRankTrump(cards, moves, trickCard);
        if (check != null) {
            return check;
        }

        check = checkCardRamschFollowAllLoseAceTen(cards, moves, trickCard);
        if (check != null) {
            return check;
        }

        check = checkCardRamschFollowAllLose(cards, moves, trickCard);
        if (check != null) {
            return check;
        }

        check = checkCardRamschFollowWinExceptAceTen(cards, moves, trickCard);
        if (check != null) {
            return check;
        }

        check = checkCardRamschFollowWin(cards, moves, trickCard);
        if (check != null) {
            return check;
        }

        return null;
    }

    Card checkCardRamschFollowTwoVirgins(Card[] cards, boolean[] moves, Card[] trickCard) {

        // Each bail-out leaves the choice to the later steps in checkCardRamschFollow, so this
        // step only applies when the settings give value 2 for two virgins and neither the points
        // rule nor the virgin rule has value 3.
        if (main.settings.getNetRamschPoints() == 3) {
            return null;
        }

        if (main.settings.getNetRamschVirgin() == 3) {
            return null;
        }

        if (main.settings.getNetRamschTwoVirgins() != 2) {
            return null;
        }

        // Holding the card of suit 4 and rank 11 skips this step, and so does holding more than
        // five cards.
        if (existCard(cards, 4, 11)) {
            return null;
        }

        if (main.engine.getCardCount(cards) > 5) {
            return null;
        }

        // This step only applies while this player has taken no trick yet and exactly two active
        // players, this one among them, have an empty waste.
        if (main.engine.getWaste(direction).size() > 0) {
            return null;
        }

        int[] activePlayerList = main.engine.getActivePlayerList();
        int count = 0;
        for (int i = 0; i < activePlayerList.length; i++) {
            if (main.engine.getWaste(activePlayerList[i]).size() == 0) {
                count++;
            }
        }
        if (count != 2) {
            return null;
        }

        Card lead = main.engine.getLeadCard();

        Card min = null;
        int minpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }
            // With one card on the table it must not beat this card; with two, neither may beat
            // it. The cheapest card that still takes the trick is picked, so the trick goes to
            // this player.
            if (trickCard.length == 1) {

                if (main.engine.checkTrickCard(cards[i], trickCard[0], lead) < 0) {
                    continue;
                }

            } else {

                if (main.engine.checkTrickCard(cards[i], trickCard[0], lead) < 0) {
                    continue;
                }

                if (main.engine.checkTrickCard(cards[i], trickCard[1], lead) < 0) {
                    continue;
                }
            }

            int point = main.engine.getCardPoint(cards[i]);

            if (min == null || (point < minpoint)) {
                min = cards[i];
                minpoint = point;
                continue;
            }
        }

        return min;
    }

    /**
     * Plays a rank 11 card only as the third card, only when checkMaxRank holds for it, and only
     * when the two cards already played carry zero points together.
     */
    Card checkCardRamschFollowMaxRankTrump(Card[] cards, boolean[] moves, Card[] trickCard) {
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }
            if (cards[i].getRank() != 11) {
                continue;
            }
            if (trickCard.length != 2) {
                continue;
            }
            if (!checkMaxRank(cards[i])) {
                continue;
            }
            if (main.engine.getCardPoint(trickCard[0]) + main.engine.getCardPoint(trickCard[1]) != 0) {
                continue;
            }
            return cards[i];
        }
        return null;
    }

    /**
     * Follows the same losing rule as checkCardRamschFollowAllLose but only looks at rank 1 and
     * rank 10 cards, so they are shed while someone else takes the trick.
     */
    Card checkCardRamschFollowAllLoseAceTen(Card[] cards, boolean[] moves, Card[] trickCard) {

        Card lead = main.engine.getLeadCard();

        Card min = null;
        int mincount = 0;
        int minpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }
            if (cards[i].getRank() != 1 && cards[i].getRank() != 10) {
                continue;
            }
            // A card is kept only if it does not beat the single card on the table, or if it fails
            // to beat at least one of the two cards. With two cards on the table, beating just one
            // of them still counts as losing.
            if (trickCard.length == 1) {

                if (main.engine.checkTrickCard(cards[i], trickCard[0], lead) > 0) {
                    continue;
                }

            } else {

                if (main.engine.checkTrickCard(cards[i], trickCard[0], lead) > 0
                        && main.engine.checkTrickCard(cards[i], trickCard[1], lead) > 0) {
                    continue;
                }
            }

            int count = getTrickWinCountLead(cards[i]);
            int point = main.engine.getCardPoint(cards[i]);

            // Among losing cards it prefers the one that would win the most tricks if led later,
            // and on a tie the one with more points, so the most dangerous card is dropped now.
            if (min == null || (count > mincount) || (count == mincount && point > minpoint)) {
                min = cards[i];
                mincount = count;
                minpoint = point;
                continue;
            }
        }

        return min;
    }

    /**
     * This step covers every rank, and it runs after the ace and ten step, so rank 1 and rank 10
     * cards are tried first.
     */
    Card checkCardRamschFollowAllLose(Card[] cards, boolean[] moves, Card[] trickCard) {

        Card lead = main.engine.getLeadCard();

        Card maxcard = null;
        int maxcount = 0;
        int maxpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }

            if (trickCard.length == 1) {

                if (main.engine.checkTrickCard(cards[i], trickCard[0], lead) > 0) {
                    continue;
                }

            } else {

                if (main.engine.checkTrickCard(cards[i], trickCard[0], lead) > 0
                        && main.engine.checkTrickCard(cards[i], trickCard[1], lead) > 0) {
                    continue;
                }
            }

            int count = getTrickWinCountLead(cards[i]);
            int point = main.engine.getCardPoint(cards[i]);

            if (maxcard == null || (count > maxcount) || (count == maxcount && point > maxpoint)) {
                maxcard = cards[i];
                maxcount = count;
                maxpoint = point;
                continue;
            }
        }

        return maxcard;
    }

    /**
     * This step is reached only when every legal card would take the trick. It picks the card with
     * the highest lead win count and, on a tie, fewer points, leaving out rank 1 and rank 10.
     */
    Card checkCardRamschFollowWinExceptAceTen(Card[] cards, boolean[] moves, Card[] trickCard) {

        Card maxcard = null;
        int maxcount = 0;
        int maxpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }
            if (cards[i].getRank() == 1 || cards[i].getRank() == 10) {
                continue;
            }

            int count = getTrickWinCountLead(cards[i]);
            int point = main.engine.getCardPoint(cards[i]);

            // The tie-break is reversed from the losing steps: when this player must take the
            // trick, the cheaper card is played.
            if (maxcard == null || (count > maxcount) || (count == maxcount && point < maxpoint)) {
                maxcard = cards[i];
                maxcount = count;
                maxpoint = point;
                continue;
            }
        }

        return maxcard;
    }

    /**
     * This is the last resort and has no rank filter. It returns null only when no card is both
     * present and allowed by moves.
     */
    Card checkCardRamschFollowWin(Card[] cards, boolean[] moves, Card[] trickCard) {

        Card maxcard = null;
        int maxcount = 0;
        int maxpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }

            int count = getTrickWinCountLead(cards[i]);
            int point = main.engine.getCardPoint(cards[i]);

            if (maxcard == null || (count > maxcount) || (count == maxcount && point < maxpoint)) {
                maxcard = cards[i];
                maxcount = count;
                maxpoint = point;
                continue;
            }
        }

        return maxcard;
    }

    /**
     * Ramsch asks whether any known opponent card is still in the suit. When lead is true, both
     * opponentSuit1 and opponentSuit2 must be set for the suit. Otherwise the answer comes from
     * getSoloistSuit.
     */
    boolean checkHaveOpponentSuit(int suit, boolean lead) {

        if (main.engine.getRamsch()) {

            if (getOpponentSuitCount(suit) != 0) {
                return true;
            }

        } else if (lead) {
            if (opponentSuit1[suit]) {
                if (opponentSuit2[suit]) {
                    return true;
                }
            }

        } else {
            boolean[] soloistSuit = getSoloistSuit();

            if (soloistSuit[suit]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Orders suits by how many cards of each the hand holds. For the trump suit the whole trump
     * count is used in place of the plain suit count.
     */
    int[] getSortedSuitByCount(Card[] cards) {
        int[] suit = new int[4];
        // The start order 4, 1, 2, 3 decides ties, because the swap below only runs on a strictly
        // smaller count. For example, with equal counts in suits 4 and 1, suit 4 stays first.
        suit[0] = 4;
        suit[1] = 1;
        suit[2] = 2;
        suit[3] = 3;

        int[] suitCount = new int[4];
        int trump = main.engine.getTrumpSuit();

        for (int i = 0; i < 4; i++) {
            int s = suit[i];

            if (s == trump) {
                suitCount[i] = getTrumpCount(cards);
            } else {
                suitCount[i] = getSuitCount(cards, s);
            }
        }

        for (int j = 0; j < 4; j++) {
            for (int i = j + 1; i < 4; i++) {
                int suitcount1 = suitCount[j];
                int suitcount2 = suitCount[i];

                if (suitcount1 < suitcount2) {
                    suitCount[j] = suitcount2;
                    suitCount[i] = suitcount1;

                    int temp1 = suit[j];
                    suit[j] = suit[i];
                    suit[i] = temp1;
                }
            }
        }

        return suit;
    }

    /**
     * Adds the trump count to, for each plain suit, either the whole suit when checkTrickWinSuit
     * holds or only the cards that checkMaxRank accepts. For example, 3 trumps plus a 4-card suit
     * that wins gives 7.
     */
    int getTrickWinSequenceCount(Card[] cards) {

        int count = getTrumpCount(cards);

        for (int s = 1; s <= 4; s++) {

            if (main.engine.getTrumpSuit() == s) {
                continue;
            }

            int suitCount = getSuitCount(cards, s);

            if (suitCount == 0) {
                continue;
            }

            if (!checkTrickWinSuit(cards, s)) {
                suitCount = getTrickMaxRankCount(cards, s);
            }
            count += suitCount;
        }

        return count;
    }

    boolean checkTrickWinSuit(Card[] cards, int s) {

        int suitCount = getSuitCount(cards, s);

        if (suitCount == 0) {
            return false;
        }

        // A suit the opponents cannot follow counts as all winners, whatever its ranks.
        if (!checkHaveOpponentSuit(s, isSoloist)) {
            return true;
        }

        int count = getTrickMaxRankCount(cards, s);

        if (count >= 3) {
            return true;
        }

        return false;
    }

    /**
     * First looks for a trump rank 1 or rank 10 card that loses to at least one known opponent
     * card, taking the one with the most points. When there is none, it falls back to the lowest
     * win count.
     */
    Card getMinCardByWinCountAceTen(Card[] cards, boolean[] moves) {

        Card min = null;
        int minpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }

            if (cards[i].getRank() != 1 && cards[i].getRank() != 10) {
                continue;
            }

            if (!main.engine.checkTrumpCard(cards[i])) {
                continue;
            }

            int count = getTrickLoseCountLead(cards[i]);

            if (count < 1) {
                continue;
            }

            int point = main.engine.getCardPoint(cards[i]);

            if (min == null || (minpoint < point)) {
                min = cards[i];
                minpoint = point;
                continue;
            }
        }

        if (min != null) {
            return min;
        }

        return getMinCardByWinCount(cards, moves);
    }

    Card getMinCardByWinCount(Card[] cards, boolean[] moves) {

        Card min = null;
        int mincount = 0;
        int minpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }

            int count = getTrickWinCount(cards[i]);
            int point = main.engine.getCardPoint(cards[i]);

            // On equal win counts the card with more points is chosen.
            if (min == null || (count < mincount) || (count == mincount && point > minpoint)) {
                min = cards[i];
                mincount = count;
                minpoint = point;
                continue;
            }
        }
        return min;
    }

    int getTrickMaxRankCount(Card[] cards, int s) {

        int count = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }

            if (main.engine.checkTrumpCard(cards[i])) {
                continue;
            }

            if (cards[i].getSuit() != s) {
                continue;
            }

            if (checkMaxRank(cards[i])) {
                count++;
            }
        }
        return count;
    }

    /**
     * Trump cards are compared only with opponent trumps, and plain cards only with opponent cards
     * of the same suit. The opponent card is passed as the lead card.
     */
    int getTrickWinCount(Card card) {

        boolean trump = main.engine.checkTrumpCard(card);
        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            Card opponentCard = opponentCardList[i];

            if (opponentCard == null) {
                continue;
            }

            boolean t = false;

            if (trump) {
                t = main.engine.checkTrumpCard(opponentCard);
            } else {
                t = (card.getSuit() == opponentCard.getSuit());
            }

            if (!t) {
                continue;
            }

            // the lead card will be the opponent card
            int winner = main.engine.checkTrickCard(card, opponentCard, opponentCard);

            if (winner > 0) { // if the card wins
                count++;
            }
        }

        return count;
    }

    int getTrickLoseCount(Card card) {

        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            Card opponentCard = opponentCardList[i];

            if (opponentCard == null) {
                continue;
            }

            // Opponent trumps are skipped, so only same-suit plain cards are counted, even when
            // the card being checked is a trump.
            if (main.engine.checkTrumpCard(opponentCard)) {
                continue;
            }

            if (card.getSuit() != opponentCard.getSuit()) {
                continue;
            }

            int winner = main.engine.checkTrickCard(card, opponentCard, opponentCard);

            if (winner < 0) { // if the lead card wins
                count++;
            }
        }

        return count;
    }

    int getTrickLoseCountLead(Card card) {

        boolean t = false;

        // When the suit can be followed, or the card is trump, only opponent trumps and same-suit
        // cards are compared. Otherwise every known opponent card is compared, because each could
        // be thrown on the trick.
        if (main.engine.checkTrumpCard(card)) {
            t = true;

        } else if (checkHaveOpponentSuit(card.getSuit(), isSoloist)) { // opponent have same suit // at least 1
            t = true;
        }

        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            if (opponentCardList[i] == null) {
                continue;
            }

            if (t) {
                if (!main.engine.checkTrumpCard(opponentCardList[i]) && opponentCardList[i].getSuit() != card.getSuit()) {
                    continue;
                }
            }

            // the lead card will be declared trick card
            int winner = main.engine.checkTrickCard(card, opponentCardList[i], card);

            if (winner < 0) { // if the opponent wins
                count++;
            }
        }

        return count;
    }

    int getTrickWinCountLead(Card card) {

        boolean t = false;

        if (main.engine.checkTrumpCard(card)) {
            t = true;

        } else if (checkHaveOpponentSuit(card.getSuit(), isSoloist)) { // opponent have same suit // at least 1
            t = true;
        }

        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            if (opponentCardList[i] == null) {
                continue;
            }

            if (t) {
                if (!main.engine.checkTrumpCard(opponentCardList[i]) && opponentCardList[i].getSuit() != card.getSuit()) {
                    continue;
                }
            }

            // the lead card will be declared trick card
            int winner = main.engine.checkTrickCard(card, opponentCardList[i], card);

            if (winner > 0) { // if the lead card wins
                count++;
            }
        }

        return count;
    }

    int getTrickLoseCountFollow(Card card) {

        // Here t depends only on the suit. An opponent trump is compared only when this card is a
        // trump too, and a plain opponent card only when it has the same suit.
        boolean t = checkHaveOpponentSuit(card.getSuit(), isSoloist);
        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            Card opponentCard = opponentCardList[i];

            if (opponentCard == null) {
                continue;
            }

            if (t) {
                if (main.engine.checkTrumpCard(opponentCard)) {

                    if (!main.engine.checkTrumpCard(card)) {
                        continue;
                    }
                } else {
                    if (opponentCard.getSuit() != card.getSuit()) {
                        continue;
                    }
                }
            }

            // the opponent card will be declared trick card
            int winner = main.engine.checkTrickCard(card, opponentCard, opponentCard);

            if (winner < 0) { // if the opponent card wins // LOSE
                count++;
            }
        }

        return count;
    }

    int getTrickWinCountFollow(Card card) {

        boolean t = checkHaveOpponentSuit(card.getSuit(), isSoloist);
        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            Card opponentCard = opponentCardList[i];

            if (opponentCard == null) {
                continue;
            }

            if (t) {
                if (main.engine.checkTrumpCard(opponentCard)) {

                    if (!main.engine.checkTrumpCard(card)) {
                        continue;
                    }
                } else {
                    if (opponentCard.getSuit() != card.getSuit()) {
                        continue;
                    }
                }
            }

            // the opponent card will be declared trick card
            int winner = main.engine.checkTrickCard(card, opponentCard, opponentCard);

            if (winner > 0) { // if the card wins // WIN
                count++;
            }
        }

        return count;
    }

    /**
     * There are no trumps in this count; only cards of the same suit are compared.
     */
    int getTrickWinCountNull(Card card) {

        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            Card opponentCard = opponentCardList[i];

            if (opponentCard == null) {
                continue;
            }

            if (card.getSuit() != opponentCard.getSuit()) {
                continue;
            }

            // the lead card will be the opponent card
            int winner = main.engine.checkTrickCard(card, opponentCard, opponentCard);

            if (winner > 0) { // if the card wins
                count++;
            }
        }

        return count;
    }

    int getTrickLoseCountNull(Card card) {

        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            Card opponentCard = opponentCardList[i];

            if (opponentCard == null) {
                continue;
            }

            if (card.getSuit() != opponentCard.getSuit()) {
                continue;
            }

            int winner = main.engine.checkTrickCard(card, opponentCard, opponentCard);

            if (winner < 0) { // if the lead card wins
                count++;
            }
        }

        return count;
    }

    Card getMaxCardNull(Card[] cards, boolean[] moves) {

        Card maxcard = null;
        int maxrank = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }

            int wincount = getTrickWinCountNull(cards[i]);

            // Ties on win count go to the card that compareGameRank places higher, so the
            // strongest card of equal standing is shed. getMinCardNull below keeps the lower one.
            if (maxcard == null || (wincount > maxrank) || (wincount == maxrank && main.engine.compareGameRank(maxcard, cards[i]) < 0)) {
                maxcard = cards[i];
                maxrank = wincount;
                continue;
            }
        }
        return maxcard;
    }

    Card getMinCardNull(Card[] cards, boolean[] moves) {

        Card mincard = null;
        int minrank = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }

            int wincount = getTrickWinCountNull(cards[i]);

            if (mincard == null || (wincount < minrank) || (wincount == minrank && main.engine.compareGameRank(mincard, cards[i]) > 0)) {
                mincard = cards[i];
                minrank = wincount;
                continue;
            }
        }
        return mincard;
    }

    // NORMAL - RAMSCH

    boolean checkCrisis(int trickpoint) {
        // Only the soloist can be in crisis: it is true once the defenders' points plus this trick
        // reach 50 or more.
        if (!isSoloist) {
            return false;
        }

        int nspoint = getNonsoloistPoint();

        if (nspoint + trickpoint < 50) {
            return false;
        }

        return true;
    }

    /**
     * True only when this trick would lift this side across 61 or across 90 for the first time. A
     * side already at 90 or more never counts, and a side between 61 and 89 counts only if it now
     * reaches 90.
     */
    boolean checkWin(int trickpoint) {
        int point = 0;
        if (isSoloist) {
            int soloist = main.engine.getBidWinner();
            point = main.engine.getLastTrickPoint(soloist);

        } else {
            point = getNonsoloistPoint();
        }

        if (point >= 90) {
            return false;
        }
        if (point + trickpoint >= 90) {
            return true;
        }
        if (point >= 61) {
            return false;
        }
        if (point + trickpoint >= 61) {
            return true;
        }
        return false;
    }

    int getNonsoloistPoint() {

        int point = 0;

        int[] activePlayerList = main.engine.getActivePlayerList();

        for (int i = 0; i < activePlayerList.length; i++) {
            // The waste of every active player other than the bid winner is added in. A null waste
            // adds nothing.
            if (activePlayerList[i] == main.engine.getBidWinner()) {
                continue;
            }
            CardPile waste = main.engine.getWaste(activePlayerList[i]);
            if (waste != null) {
                point += main.engine.getTrickPoint(waste);
            }
        }
        return point;
    }

    /**
     * For a defender, returns the card the other defender has on the table, or null. It is always
     * null for the soloist.
     */
    Card getTrickCardPartner() {
        if (isSoloist) {
            return null;
        }

        int[] activePlayerList = main.engine.getActivePlayerList();

        for (int i = 0; i < activePlayerList.length; i++) {

            if (activePlayerList[i] == direction) {
                continue;
            }

            if (activePlayerList[i] == main.engine.getBidWinner()) {
                continue;
            }

            return main.engine.getTrickCard(activePlayerList[i]);
        }

        return null;
    }

    /**
     * For a defender, returns the card the bid winner has on the table, or null. It is always null
     * for the soloist.
     */
    Card getTrickCardSoloist() {
        if (isSoloist) {
            return null;
        }

        int[] activePlayerList = main.engine.getActivePlayerList();

        for (int i = 0; i < activePlayerList.length; i++) {

            if (activePlayerList[i] != main.engine.getBidWinner()) {
                continue;
            }

            return main.engine.getTrickCard(activePlayerList[i]);
        }
        return null;
    }

    /**
     * For the soloist, returns the cards already on the table from the other active players. The
     * array can be empty but is never null; a defender gets null.
     */
    Card[] getTrickCardOpponent() {
        if (!isSoloist) {
            return null;
        }

        ArrayList list = new ArrayList();

        int[] activePlayerList = main.engine.getActivePlayerList();

        for (int i = 0; i < activePlayerList.length; i++) {

            if (activePlayerList[i] == direction) {
                continue;
            }

            if (activePlayerList[i] == main.engine.getBidWinner()) {
                continue;
            }

            Card trickCard = main.engine.getTrickCard(activePlayerList[i]);
            if (trickCard != null) {
                list.add(trickCard);
            }
        }
        return (Card[]) list.toArray(new Card[0]);
    }

    /**
     * Returns every active player's card on the table, this player's included, in active player
     * order. The array is empty when nothing has been played.
     */
    Card[] getTrickCardRamsch() {
        ArrayList list = new ArrayList();
        int[] activePlayerList = main.engine.getActivePlayerList();

        for (int i = 0; i < activePlayerList.length; i++) {

            Card trickCard = main.engine.getTrickCard(activePlayerList[i]);
            if (trickCard != null) {
                list.add(trickCard);
            }
        }
        return (Card[]) list.toArray(new Card[0]);
    }
}
