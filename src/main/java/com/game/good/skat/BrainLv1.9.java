package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

public class BrainLv1 implements Brain {
    Main main;

    int direction;
    boolean isSoloist;

    Card[] remainingCardList = new Card[32];
    Card[] opponentCardList = new Card[32];

    int opponentPlayer1;
    int opponentPlayer2;
    boolean[] opponentSuit1 = new boolean[5];
    boolean[] opponentSuit2 = new boolean[5];

    /**
     * Marks each hand slot legal to play in the current trick and returns how many are; empty
     * slots keep their old flag value.
     */
    int setEnableTrickCard(Card[] hand, boolean[] enableTrickCard) {
        int num = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            int enableRank = main.engine.enableCardTrick(i);
            if (enableRank == 1) {
                enableTrickCard[i] = true;
                num++;
            } else {
                enableTrickCard[i] = false;
            }
        }

        return num;
    }

    Card getMaxCard(Card[] cards) {
        return getMaxCard(cards, null);
    }

    Card getMaxCard(Card[] cards, boolean[] flags) {
        return getMaxCard(cards, flags, 0);
    }

    Card getMaxCard(Card[] cards, boolean[] flags, int targetSuit) {
        Card maxCard = null;

        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }

            if (targetSuit != 0 && card.getSuit() != targetSuit) {
                continue;
            }

            if (flags != null && !flags[i]) {
                continue;
            }

            // A negative compareGameRank means the held card ranks below the candidate, so the
            // candidate takes its place; ties keep the first one found.
            if (maxCard == null ||
                0 > main.engine.compareGameRank(maxCard, cards[i])) {
                maxCard = cards[i];
            }
        }

        return maxCard;
    }

    Card getMinCard(Card[] cards) {
        return getMinCard(cards, null);
    }

    Card getMinCard(Card[] cards, boolean[] flags) {
        return getMinCard(cards, flags, 0);
    }

    Card getMinCard(Card[] cards, boolean[] flags, int targetSuit) {
        Card minCard = null;

        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }

            if (targetSuit != 0 && card.getSuit() != targetSuit) {
                continue;
            }

            if (flags != null && !flags[i]) {
                continue;
            }

            // Mirror of getMaxCard: a positive result means the candidate ranks lower.
            if (minCard == null ||
                0 < main.engine.compareGameRank(minCard, cards[i])) {
                minCard = cards[i];
            }
        }

        return minCard;
    }

    Card getRandomCard(Card[] cards) {
        return getRandomCard(cards, null);
    }

    Card getRandomCard(Card[] cards, boolean[] flags) {
        ArrayList<Card> candidateCards = new ArrayList<>();

        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }

            if (flags != null && !flags[i]) {
                continue;
            }

            candidateCards.add(card);
        }

        if (candidateCards.size() == 0) {
            return null;
        }

        Random rand = new Random();
        return candidateCards.get(rand.nextInt(candidateCards.size()));
    }

    int getSuitCount(Card[] cards, int suit) {
        // Contract1 3 counts Jacks under their printed suit, every other contract treats them as
        // trumps outside the suit, so the count leaves them out.
        if (main.engine.getContract1() != 3) {
            return getSuitCount(cards, suit, true);
        } else {
            return getSuitCount(cards, suit, false);
        }
    }

    int getSuitCount(Card[] cards, int suit, boolean excludeJack) {
        int count = 0;

        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }
            if (excludeJack && card.getRank() == 11) {
                continue;
            }
            if (cards[i].getSuit() == suit) {
                count++;
            }
        }

        return count;
    }

    int getTrumpJackCount(Card[] cards) {
        int count = 0;

        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }
            if (card.getRank() == 11) {
                count++;
            }
        }

        return count;
    }

    boolean existCard(Card[] cards, int suit, int rank) {
        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }
            if (card.getSuit() == suit &&
                cards[i].getRank() == rank) {
                return true;
            }
        }

        return false;
    }

    int getTrumpCountBySuit(Card[] cards, int trump) {
        // Trump total for a suit game is the plain cards of the trump suit plus every Jack in the
        // hand.
        return getSuitCount(cards, trump, true) + getTrumpJackCount(cards);
    }

    int getTrumpCount(Card[] cards) {
        int count = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (main.engine.checkTrumpCard(cards[i])) {
                count++;
            }
        }

        return count;
    }

    Card getCard(Card[] cards, int suit, int rank) {
        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }
            if (card.getSuit() == suit &&
                cards[i].getRank() == rank) {
                return cards[i];
            }
        }

        return null;
    }

    int getCardIndex(Card[] cards, Card type) {
        return getCardIndex(cards, type.getSuit(), type.getRank());
    }

    int getCardIndex(Card[] cards, int suit, int rank) {
        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }
            if (card.getSuit() == suit &&
                cards[i].getRank() == rank) {
                return i;
            }
        }

        return -1;
    }

    Card[] getCardListBySuit(Card[] cards, int suit, boolean includeJack) {
        ArrayList<Card> cardList = new ArrayList<>();

        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }

            // A Jack is kept or dropped by includeJack alone, regardless of the requested suit,
            // because Jacks are trumps rather than members of their suit.
            if (card.getRank() == 11) {
                if (includeJack == false) {
                    continue;
                }
            } else {
                if (cards[i].getSuit() != suit) {
                    continue;
                }
            }

            cardList.add(cards[i]);
        }

        return cardList.toArray(new Card[0]);
    }

    /**
     * Must run after direction is set and before the first trick, since opponent directions are
     * taken from the active player list excluding this seat.
     */
    void initCardList() {
        main.engine.initCardList(remainingCardList);
        main.engine.initCardList(opponentCardList);

        for (int i = 0; i < opponentSuit1.length; i++) {
            opponentSuit1[i] = true;
            opponentSuit2[i] = true;
        }

        int [] opponentDirection = getOpponentDirection();
        opponentPlayer1 = opponentDirection[0];
        opponentPlayer2 = opponentDirection[1];
    }

    int[] getOpponentDirection() {
        int[] opponentDirection = new int[2];

        // All suit flags start true, meaning each opponent may still hold every suit until a trick
        // proves otherwise.
        int[] activePlayerList = main.engine.getActivePlayerList();
        int index = 0;
        // Assumes three active players; a fourth non-self entry would overflow the two-element
        // array.
        for (int i = 0; i < activePlayerList.length; i++) {
            int direction = activePlayerList[i];
            if (direction == this.direction) {
                continue;
            } else {
                opponentDirection[index] = direction;
                index++;
            }
        }

        return opponentDirection;
    }

    /**
     * Any opponent candidate that is not in the given cards is removed, so the pool shrinks to the
     * intersection with what is passed in.
     */
    void setCardList(Card[] cards) {
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null &&
                existCard(cards, opponentCardList[i].getSuit(), opponentCardList[i].getRank()) == false) {
                discardOpponentCard(opponentCardList[i]);
            }
        }
    }

    @Override
    public void memoryTrick() {
        int[] activePlayerList = main.engine.getActivePlayerList();

        for (int i = 0; i < activePlayerList.length; i++) {
            Card card = main.engine.getTrickCard(activePlayerList[i]);
            discard(card);
            discardSuitForPlayer(activePlayerList[i], card);
        }

        Card leadCard = main.engine.getLeadCard();
        // Inference runs only on tricks led by our own side: the soloist leading when we are the
        // soloist, a defender leading otherwise.
        if (checkTrickLead()) {
            Card[] cards = getTrickOpponentFollow();
            // Only when no opponent followed the lead can the remaining opponent pool drop that
            // whole suit or all trumps.
            if (checkTrickSuitNothing(cards)) {
                if (main.engine.checkTrumpCard(leadCard)) {
                    discardTrump();
                } else {
                    discardSuit(leadCard.getSuit());
                }
            }
        }

        setOpponentSuit();
    }

    void discardList(Card[] cards) {
        for (int i = 0; i < cards.length; i++) {
            discard(cards[i]);
        }
    }

    void discard(Card card) {
        discardRemainingCard(card);
        discardOpponentCard(card);
    }

    void discardRemainingCard(Card card) {
        if (card == null) return;

        int i = 0;
        // Only the first matching entry is cleared; a card not in the list leaves it unchanged.
        while (i < remainingCardList.length) {
            if (remainingCardList[i] != null &&
                card.getKey() == remainingCardList[i].getKey() &&
                card.getSuit() == remainingCardList[i].getSuit() &&
                card.getRank() == remainingCardList[i].getRank()) {
                break;
            }
            i++;
        }
        if (i >= remainingCardList.length) return;

        remainingCardList[i] = null;
    }

    void discardOpponentCard(Card card) {
        if (card == null) return;

        int i = 0;
        while (i < opponentCardList.length) {
            if (opponentCardList[i] != null &&
                card.getKey() == opponentCardList[i].getKey() &&
                card.getSuit() == opponentCardList[i].getSuit() &&
                card.getRank() == opponentCardList[i].getRank()) {
                break;
            }
            i++;
        }
        if (i >= opponentCardList.length) return;

        opponentCardList[i] = null;
    }

    void discardSuit(int suit) {
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (main.engine.checkTrumpCard(opponentCardList[i]) == false &&
                    suit == opponentCardList[i].getSuit()) {
                    opponentCardList[i] = null;
                }
            }
        }
    }

    void discardTrump() {
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (main.engine.checkTrumpCard(opponentCardList[i])) {
                    opponentCardList[i] = null;
                }
            }
        }
    }

    void discardSuitForPlayer(int direction, Card card) {
        // The lead player sets the suit and cannot fail to follow, so nothing is learned from
        // their card.
        if (direction == main.engine.getLeadPlayer()) {
            return;
        }

        boolean[] suit = getOpponentSuit(direction);
        if (suit == null) {
            return;
        }

        Card leadCard = main.engine.getLeadCard();

        // Index 0 of the suit flags stands for trumps and indices 1..4 for plain suits, which is
        // why the arrays have five slots.
        if (main.engine.checkTrumpCard(leadCard)) {
            // A trump counts as following a trump lead, so only a non-trump card here clears the
            // trump flag.
            if (main.engine.checkTrumpCard(card) == false) {
                suit[0] = false;
            }
        } else {
            int leadCardSuit = leadCard.getSuit();
            // A card of another suit on a plain-suit lead means this player is void in that suit,
            // even if it was a trump.
            if (leadCardSuit != card.getSuit()) {
                suit[leadCardSuit] = false;
            }
        }
    }

    boolean checkTrickLead() {
        int lead = main.engine.getLeadPlayer();
        int winner = main.engine.getBidWinner();

        if (isSoloist) {
            return lead == winner;
        } else {
            return lead != winner;
        }
    }

    Card[] getTrickOpponentFollow() {
        Card[] allTrickCard = main.engine.getAllTrickCard();

        if (isSoloist || main.engine.getRamsch()) {
            Card lead = main.engine.getLeadCard();
            Card[] followCards = new Card[2];

            int index = 0;
            for (int i = 0; i < allTrickCard.length; i++) {
                // Matching on getKey alone, every trick card other than the lead is kept, so this
                // assumes exactly three cards in the trick; a fourth non-lead card would overflow
                // the two-slot array.
                if (lead.getKey() != allTrickCard[i].getKey()) {
                    followCards[index] = allTrickCard[i];
                    index++;
                }
            }
            return followCards;
        } else {
            // A defender's only opponent in the trick is the soloist, so only the bid winner's
            // card is checked for following.
            Card[] followCard = new Card[1];
            int soloist = main.engine.getBidWinner();
            followCard[0] = main.engine.getTrickCard(soloist);

            return followCard;
        }
    }

    boolean checkTrickSuitNothing(Card[] opponentCards) {
        Card lead = main.engine.getLeadCard();

        if (main.engine.checkTrumpCard(lead)) {
            for (int i = 0; i < opponentCards.length; i++) {
                if (main.engine.checkTrumpCard(opponentCards[i])) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < opponentCards.length; i++) {
                if (lead.getSuit() == opponentCards[i].getSuit()) {
                    return false;
                }
            }
        }

        return true;
    }

    void setOpponentSuit() {
        int contract1 = main.engine.getContract1();
        // Contract1 0 skips all trump bookkeeping; checkTrumpCard is not used to infer voids in
        // that case.
        if (contract1 == 0) {
            return;
        }

        if (getRemainingTrumpCount() == 0) {
            opponentSuit1[0] = false;
            opponentSuit2[0] = false;
        }

        if (isSoloist) {
            if (getOpponentTrumpCount() == 0) {
                opponentSuit1[0] = false;
                opponentSuit2[0] = false;
            } else if (opponentSuit1[0] == false && opponentSuit2[0] == false) {
                discardTrump();
            }
        } else {
            boolean[] checkSuit = getSoloistSuit();
            // The soloist flag is cleared when no trumps can remain in opponent hands, and
            // stripped trumps follow once the soloist is shown void in them.
            if (getOpponentTrumpCount() == 0) {
                checkSuit[0] = false;
            } else {
                if (checkSuit[0] == false) {
                    discardTrump();
                }
            }
        }
    }

    boolean[] getOpponentSuit(int dir) {
        if (dir == opponentPlayer1) {
            return opponentSuit1;
        } else if (dir == opponentPlayer2) {
            return opponentSuit2;
        } else {
            return null;
        }
    }

    boolean[] getOpponentSuitNext() {
        int next = main.engine.getNextPlayer(direction);
        if (next == opponentPlayer1) {
            return opponentSuit1;
        } else if (next == opponentPlayer2) {
            return opponentSuit2;
        } else {
            return null;
        }
    }

    boolean[] getSoloistSuit() {
        int soloist = main.engine.getBidWinner();
        return getOpponentSuit(soloist);
    }

    boolean[] getPartnerSuit() {
        int partner = getPartnerDirection();
        return getOpponentSuit(partner);
    }

    /**
     * Returns 0 when no active player is a partner, as happens for the soloist.
     */
    int getPartnerDirection() {
        int[] activePlayerList = main.engine.getActivePlayerList();
        int partnerDirection = 0;

        for (int i = 0; i < activePlayerList.length; i++) {
            if (isPartner(activePlayerList[i])) {
                partnerDirection = activePlayerList[i];
                break;
            }
        }

        return partnerDirection;
    }

    boolean isPartner(int player) {
        if (player == direction) {
            return false;
        }

        int bidWinner = main.engine.getBidWinner();
        if (player == bidWinner) {
            return false;
        }

        return true;
    }

    boolean isNextPlayerSoloist() {
        int next = main.engine.getNextPlayer(direction);
        int soloist = main.engine.getBidWinner();

        return next == soloist;
    }

    int getRemainingSuitCount(int suit) {
        int count = 0;

        for (int i = 0; i < remainingCardList.length; i++) {
            if (remainingCardList[i] != null) {
                if (main.engine.checkTrumpCard(remainingCardList[i]) == false) {
                    if (suit == remainingCardList[i].getSuit()) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    int getRemainingTrumpCount() {
        int count = 0;

        for (int i = 0; i < remainingCardList.length; i++) {
            if (remainingCardList[i] != null) {
                if (main.engine.checkTrumpCard(remainingCardList[i])) {
                    count++;
                }
            }
        }

        return count;
    }

    int getOpponentSuitCount(int suit) {
        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (main.engine.checkTrumpCard(opponentCardList[i]) == false) {
                    if (suit == opponentCardList[i].getSuit()) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    int getOpponentTrumpCount() {
        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (main.engine.checkTrumpCard(opponentCardList[i])) {
                    count++;
                }
            }
        }

        if (count == 0) {
            return 0;
        }

        // both opponents may still hold trumps: estimate one opponent's share
        if (isSoloist && opponentSuit1[0] && opponentSuit2[0]) {
            count = count / 2 + 1;
        }

        return count;
    }

    boolean existCardOpponent(int suit, int rank) {
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (opponentCardList[i].getSuit() == suit &&
                    opponentCardList[i].getRank() == rank) {
                    return true;
                }
            }
        }

        return false;
    }

    //suitに従って判定
    boolean checkMaxRank(Card card) {
        if (main.engine.checkTrumpCard(card)) {
            return checkMaxRankWithoutSuit(card);
        }

        // Only opponent cards of the same plain suit can beat this card here; trumps are ignored,
        // so a true result means no higher card of this suit is unseen.
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (main.engine.checkTrumpCard(opponentCardList[i]) == false &&
                    opponentCardList[i].getSuit() == card.getSuit()) {
                    int result = main.engine.compareRank(card, opponentCardList[i]);
                    if (result < 0) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    boolean checkMinRank(Card card) {
        if (main.engine.checkTrumpCard(card)) {
            return checkMinRankWithoutSuit(card);
        }

        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (main.engine.checkTrumpCard(opponentCardList[i]) == false &&
                    opponentCardList[i].getSuit() == card.getSuit()) {
                    int result = main.engine.compareRank(card, opponentCardList[i]);
                    if (result > 0) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    //suitを無視して判定
    boolean checkMaxRankWithoutSuit(Card card) {
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                int result = main.engine.compareGameRank(card, opponentCardList[i]);
                if (result < 0) {
                    return false;
                }
            }
        }

        return true;
    }

    boolean checkMinRankWithoutSuit(Card card) {
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                int result = main.engine.compareGameRank(card, opponentCardList[i]);
                if (result > 0) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public boolean checkKontra() {
        Card[] hand = main.engine.getHand(direction);

        // An open game in suit or Grand is doubled when we hold any trump that either clears the
        // remaining opponent trumps or cannot be beaten.
        if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) &&
            (main.engine.getContract2() == 2 || main.engine.getContract2() == 3)) {
            if (checkKontraOuvert(hand)) {
                return true;
            }
        }

        if (main.engine.getContract1() == 1) {
            return checkBidSuitValidate(hand, main.engine.getTrumpSuit(), true);
        } else if (main.engine.getContract1() == 2) {
            return checkBidGrandValidate(hand, true);
        } else if (main.engine.getContract1() == 3) {
            return checkKontraNull(hand);
        }

        return false;
    }

    @Override
    public boolean checkRekontra() {
        Card[] hand = main.engine.getHand(direction);

        Card tmpCard = main.engine.getTrickCard();
        // skatCard fills empty hand slots with the current trick card but is not read afterwards.
        Card[] skatCard = new Card[hand.length];

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
                skatCard[i] = hand[i];
            } else {
                skatCard[i] = tmpCard;
            }
        }

        if (main.engine.getContract1() == 1) {
            int bidValue = checkBidSuitContract2(hand, main.engine.getTrumpSuit());
            if (bidValue != 0) {
                return true;
            }
        } else if (main.engine.getContract1() == 2) {
            int bidValue = checkBidGrandContract2(hand);
            if (bidValue != 0) {
                return true;
            }
        } else if (main.engine.getContract1() == 3) {
            if (main.engine.getContract2() == 3) {
                return true;
            }
        }

        return false;
    }

    boolean checkKontraOuvert(Card[] cards) {
        for (int i = 0; i < cards.length; i++) {
            if (main.engine.checkTrumpCard(cards[i])) {
                if (getOpponentTrumpCount() == 0) {
                    return true;
                }
                if (checkMaxRank(cards[i])) {
                    return true;
                }
            }
        }

        return false;
    }

    boolean checkKontraNull(Card[] cards) {
        int count = 0;

        for (int suit = 1; suit <= 4; suit++) {
            // Only suits with fewer than five cards count; five or more cards that are each the
            // lowest unseen in their suit suggest the Null game can be beaten.
            if (getSuitCount(cards, suit) < 5) {
                for (int i = 0; i < cards.length; i++) {
                    if (cards[i].getSuit() != suit) {
                        continue;
                    }

                    if (checkMinRank(cards[i]) == false) {
                        continue;
                    }

                    count++;
                }
            }
        }

        if (5 <= count) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Suits order descending and ranks ascending within a suit, e.g. (4,7) sorts before (3,1), and
     * (2,8) before (2,9).
     */
    int compareCardSkatChangeKeySuit(int xSuit, int xRank, int ySuit, int yRank) {
        if (xSuit > ySuit) {
            return -1;
        } else if (xSuit < ySuit) {
            return 1;
        } else { //xSuit == ySuit
            if (xRank > yRank) {
                return 1;
            } else if (xRank < yRank) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Maps Null rank order 7,8,9,10,Jack(11),Queen(12),King(13),Ace(1) to 0..7, with -1 for any
     * other rank.
     */
    int getBidNullRankIndex(int rank) {
        switch (rank) {
            case 7:
                return 0;
            case 8:
                return 1;
            case 9:
                return 2;
            case 10:
                return 3;
            case 11:
                return 4;
            case 12:
                return 5;
            case 13:
                return 6;
            case 1:
                return 7;
            default:
                return -1;
        }
    }

}
