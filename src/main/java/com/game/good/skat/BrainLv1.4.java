package com.game.good.skat;

public class BrainLv1 implements Brain {
    Main main;

    boolean isSoloist;
    boolean[] opponentSuit1 = new boolean[5];
    boolean[] opponentSuit2 = new boolean[5];

    /**
     * Picks a trump lead for the first seat, or null when the trump count, partner, opponent or
     * hand-size checks say not to lead trump.
     */
    Card checkCardSolo1LeadTrump(Card[] hand) {
        int trumpCount = getTrumpCount(hand);

        if (trumpCount == 0) {
            return null;
        }

        // A defender does not lead trump while the partner's trump flag in getPartnerSuit() is
        // set.
        if (!isSoloist && getPartnerSuit()[0]) {
            return null;
        }

        if (getOpponentTrumpCount() >= trumpCount) {
            if (!isSoloist) {
                return null;
            }

            // Even when opponents hold as many trumps as this hand, the soloist still leads trump
            // once either opponent's trump flag is cleared; a defender gives up here.
            if (!opponentSuit1[0] || !opponentSuit2[0]) {
                return null;
            }
        }

        // A hand of 1 or 2 cards skips the ratio check; from 3 cards on, trumps must be more than
        // half, e.g. 4 trumps of 7 passes since 4 > 7/2 = 3, but 3 of 6 does not.
        int cardCount = main.engine.getCardCount(hand);
        if (cardCount >= 3) {
            if (trumpCount <= cardCount / 2) {
                return null;
            }
        }

        boolean[] canPlay = new boolean[hand.length];

        for (int i = 0; i < hand.length; i++) {
            canPlay[i] = false;

            if (hand[i] == null) {
                continue;
            }

            // An ace or ten is offered only if checkMaxRank says it is the highest left; otherwise
            // its points could be captured.
            if ((hand[i].getRank() == 1 || hand[i].getRank() == 10) && !checkMaxRank(hand[i])) {
                continue;
            }

            if (!main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            canPlay[i] = true;
        }

        // Leads the highest eligible trump; canPlay may be all false, so the result depends on how
        // getMaxCard handles an empty selection.
        return getMaxCard(hand, canPlay);
    }

    // 檢查叫牌A抓10
    boolean checkCardSolo1AceCaptureTen(Card[] hand, Card trick_card) {
        if (trick_card.getRank() != 1) {
            return false;
        }

        int suit = trick_card.getSuit();
        if (!existCardOpponent(suit, 10)) {
            return false;
        }

        if (!checkHaveOpponentSuit(suit, isSoloist)) {
            return false;
        }

        return true;
    }

    /**
     * Returns the first card that checkMaxRank calls highest; while opponents still hold trumps
     * only trumps qualify, since a top plain card could be ruffed.
     */
    Card checkCardSolo1MustWin(Card[] hand) {
        int opp_trump_count = getOpponentTrumpCount();

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }

            if (opp_trump_count > 0 && !main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (checkMaxRank(hand[i])) {
                return hand[i];
            }
        }

        return null;
    }

    /**
     * Null lead: a card in a suit the other side still holds that getTrickWinCountNull says wins
     * no trick; returns the lowest by getMinCardNull, or null.
     */
    Card checkCardSolo1NullMinLoseZero(Card[] hand) {
        boolean[] canPlay = new boolean[hand.length];

        int canPlayCount = 0;

        for (int i = 0; i < hand.length; i++) {
            Card card = hand[i];

            if (card == null) {
                continue;
            }

            if (!checkHaveOpponentSuit(card.getSuit(), isSoloist)) {
                continue;
            }

            if (getTrickWinCountNull(hand[i]) > 0) {
                continue;
            }

            canPlay[i] = true;
            canPlayCount++;
        }

        if (canPlayCount > 0) {
            return getMinCardNull(hand, canPlay);
        } else {
            return null;
        }
    }

    /**
     * Looser than the zero-win variant: accepts cards with a win count of 0 or 1, rejecting only 2
     * or more.
     */
    Card checkCardSolo1NullMinLose(Card[] hand) {
        boolean[] canPlay = new boolean[hand.length];

        int canPlayCount = 0;

        for (int i = 0; i < hand.length; i++) {
            Card card = hand[i];

            if (card == null) {
                continue;
            }

            if (!checkHaveOpponentSuit(card.getSuit(), isSoloist)) {
                continue;
            }

            if (getTrickWinCountNull(hand[i]) >= 2) {
                continue;
            }

            canPlay[i] = true;
            canPlayCount++;
        }

        if (canPlayCount > 0) {
            return getMinCardNull(hand, canPlay);
        } else {
            return null;
        }
    }

    /**
     * Lowest card of any suit in which getOpponentSuitCount is not zero; suits the opponents lack
     * are skipped.
     */
    Card checkCardSolo1NullMinCard(Card[] hand) {
        boolean[] canPlay = new boolean[hand.length];

        int canPlayCount = 0;

        for (int i = 0; i < hand.length; i++) {
            Card card = hand[i];

            if (card == null) {
                continue;
            }

            if (getOpponentSuitCount(card.getSuit()) == 0) {
                continue;
            }

            canPlay[i] = true;
            canPlayCount++;
        }

        if (canPlayCount > 0) {
            return getMinCard(hand, canPlay);
        } else {
            return null;
        }
    }

    /**
     * Second seat. Contract1 of 1 or 2 with contract2 of 0 runs the full chain; other contract2
     * values use the short chain; contract1 of 3 uses the null rules; any other value returns
     * null. The order matters because the first non-null helper wins.
     */
    Card checkCardSoloist2(Card[] hand, boolean[] canPlay, Card trick_card) {
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            if (main.engine.getContract2() == 0) {
                Card card;
                card = checkCardSolo2AllLose(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2FollowAceTen(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2TrumpAllWin(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2FollowTrump(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2WinMaxRank(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2WinMinRank(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2FollowNoSuitTrump(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                // Fallback when no rule fired; canPlay is expected to hold at least one legal
                // card.
                card = getMinCard(hand, canPlay);
                return card;
            } else {
                Card card;
                card = checkCardSolo2AllLose(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2MustWin(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = getMinCard(hand, canPlay);
                return card;
            }
        } else if (main.engine.getContract1() == 3) {
            Card card;
            card = checkCardSolo2NullMaxLose(hand, canPlay, trick_card);
            if (card != null) {
                return card;
            }

            card = getMinCardNull(hand, canPlay);
            return card;
        }

        return null;
    }

    // 確認避免全輸條件
    Card checkCardSolo2AllLose(Card[] hand, boolean[] canPlay, Card trick_card) {
        // Returns null when the hand cannot follow the trick card's suit or trump.
        if (main.engine.checkTrumpCard(trick_card)) {
            if (getTrumpCount(hand) == 0) {
                return null;
            }
        } else {
            if (getSuitCount(hand, trick_card.getSuit()) == 0) {
                return null;
            }
        }

        int trumpJackCount = getTrumpJackCount(hand);

        boolean[] canPlay2 = new boolean[hand.length];

        int enableCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = canPlay[i];

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            // The third argument is the trick card itself, since in second seat it is also the
            // lead card.
            if (main.engine.checkTrickCard(hand[i], trick_card, trick_card) > 0) {
                enableCount++;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
                    if (trumpJackCount > 0) {
                        // A trump ace or ten is kept back when a jack is held, so discarding it is
                        // not forced.
                        canPlay2[i] = false;
                    }
                }
            }
        }

        // Any card that can beat the trick means this trick is not a sure loss, so another rule
        // decides.
        if (enableCount > 0) {
            return null;
        }

        // Every card loses, so the lowest is given away, sparing trump aces and tens where a jack
        // exists.
        return getMinCard(hand, canPlay2);
    }

    // 跟牌A抓10
    Card checkCardSolo2FollowAceTen(Card[] hand, boolean[] canPlay, Card trick_card) {
        Card lead_card = main.engine.getLeadCard();
        if (main.engine.checkTrumpCard(lead_card)) {
            if (getTrumpCount(hand) == 0) {
                return null;
            }
        } else {
            if (getSuitCount(hand, lead_card.getSuit()) == 0) {
                return null;
            }
        }

        int trumpCount = getTrumpCount(hand);
        int opp_trump_count = getOpponentTrumpCount();

        boolean[] canPlay2 = new boolean[hand.length];

        // Index 0 of the flags stands for trumps and the other indices for suits, as used with
        // trick_card.getSuit().
        boolean[] opp_suit_next = getOpponentSuitNext();

        int canPlayCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;
            Card card = hand[i];
            if (card == null || !canPlay[i]) {
                continue;
            }

            if (!(card.getRank() == 1 || card.getRank() == 10)) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                if (opp_suit_next[0]) {
                    continue;
                }
                // A top trump ace or ten is skipped while opponents hold trumps, keeping it for a
                // lead.
                if (opp_trump_count > 0) {
                    if (checkMaxRank(hand[i])) {
                        continue;
                    }
                }
            } else {
                if (!opp_suit_next[trick_card.getSuit()] && opp_suit_next[0]) {
                    continue;
                }

                if (hand[i].getRank() == 1) {
                    // The ace is kept back when the trick holds no ten, this hand outnumbers
                    // opponents in trumps and an opponent may hold the ten, so it can capture that
                    // ten later.
                    if (trick_card.getRank() != 10 && trumpCount > opp_trump_count
                            && existCardOpponent(hand[i].getSuit(), 10)) {
                        continue;
                    }
                } else if (hand[i].getRank() == 10) {
                    if (opp_suit_next[trick_card.getSuit()] && !checkMaxRank(hand[i])) {
                        continue;
                    }
                }
            }

            if (main.engine.checkTrickCard(hand[i], trick_card, lead_card) > 0) {
                canPlay2[i] = true;
                canPlayCount++;
            }
        }

        if (canPlayCount > 0) {
            // Plays the highest ace or ten that beats the trick.
            return getMaxCard(hand, canPlay2);
        } else {
            return null;
        }
    }

    // 主牌最大贏
    Card checkCardSolo2TrumpAllWin(Card[] hand, boolean[] canPlay, Card trick_card) {
        int opp_trump_count = getOpponentTrumpCount();
        if (opp_trump_count == 0) {
            return null;
        }

        int trump_count = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (!main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (checkMaxRank(hand[i])) {
                trump_count++;
            }
        }

        if (trump_count == 0) {
            return null;
        }

        // Requires at least one more top trump than opponents hold trumps, e.g. 3 top trumps
        // against 2 passes, 2 against 2 does not.
        if (opp_trump_count > trump_count - 1) {
            return null;
        }

        return getMaxCard(hand, canPlay);
    }

    // 跟牌主牌
    Card checkCardSolo2FollowTrump(Card[] hand, boolean[] canPlay, Card trick_card) {
        if (!main.engine.checkTrumpCard(trick_card)) {
            return null;
        }

        int trump_count = getTrumpCount(hand);
        int jack_count = getTrumpJackCount(hand);
        // min_card is null only if nothing is playable; then no trump passes the loop and the
        // method returns before it is used.
        Card min_card = getMinCard(hand, canPlay);

        int card_count = 0;

        boolean[] canplay2 = new boolean[hand.length];

        boolean[] opp_suit_next = getOpponentSuitNext();

        for (int i = 0; i < hand.length; i++) {
            canplay2[i] = false;

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (!main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (hand[i].getRank() != 1 && hand[i].getRank() != 10) {
                if (hand[i].getRank() == 11) {
                    // 傑克只在有A/10要顧、主牌少或傑克多時出
                    if (min_card.getRank() != 1 && min_card.getRank() != 10
                            && trick_card.getRank() != 1 && trick_card.getRank() != 10
                            && trump_count > 1 && jack_count <= 1) {
                        continue;
                    }
                }
            } else {
                if (opp_suit_next[0] && !checkMaxRank(hand[i]) && jack_count >= 1) {
                    continue;
                }
            }

            if (main.engine.checkTrickCard(hand[i], trick_card, trick_card) > 0) {
                canplay2[i] = true;
                card_count++;
            }

        }

        if (card_count == 0) {
            // 無優勝主牌可出
            return null;
        }

        // Against an ace or ten, while the trump flag at index 0 is set, the highest winning trump
        // is played only if checkMaxRank calls it the top card.
        if (opp_suit_next[0]) {
            if (trick_card.getRank() == 1 || trick_card.getRank() == 10) {
                Card card = getMaxCard(hand, canplay2);
                if (checkMaxRank(card)) {
                    return card;
                }
            }
        }

        if (card_count > 0) {
            // When neither the trump flag nor the trick suit's flag is set,
            // getMinCardByWinCountAceTen is used; otherwise the plain lowest winner is used.
            if (!opp_suit_next[0] && !opp_suit_next[trick_card.getSuit()]) {
                return getMinCardByWinCountAceTen(hand, canplay2);
            } else {
                return getMinCard(hand, canplay2);
            }
        } else {
            return null;
        }
    }

    // 跟牌花色以外，選最大貢獻
    Card checkCardSolo2WinMaxRank(Card[] hand, boolean[] canPlay, Card trick_card) {
        boolean[] canPlay2 = new boolean[hand.length];

        int canPlayCount = 0;
        boolean[] opp_suit_next = getOpponentSuitNext();
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            // Cards that checkTrickCard marks as losing are dropped; a result of zero still
            // passes.
            if (main.engine.checkTrickCard(hand[i], trick_card, trick_card) < 0) {
                continue;
            }

            // With the trick suit's flag set, only a top card is played; with it clear but the
            // trump flag set, plain cards are skipped.
            if (opp_suit_next[trick_card.getSuit()]) {
                if (!checkMaxRank(hand[i])) {
                    continue;
                }
            } else {
                if (opp_suit_next[0]) {
                    continue;
                }
            }

            canPlay2[i] = true;
            canPlayCount++;
        }

        if (canPlayCount > 0) {
            return getMaxCard(hand, canPlay2);
        } else {
            return null;
        }
    }

    // 跟牌花色最小貢獻
    Card checkCardSolo2WinMinRank(Card[] hand, boolean[] canPlay, Card trick_card) {
        boolean[] canPlay2 = new boolean[hand.length];

        int canPlayCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_card, trick_card) <= 0) {
                continue;
            }

            canPlay2[i] = true;
            canPlayCount++;
        }

        if (canPlayCount > 0) {
            boolean[] opp_suit_next = getOpponentSuitNext();
            if (!opp_suit_next[0] && !opp_suit_next[trick_card.getSuit()]) {
                return getMinCardByWinCount(hand, canPlay2);
            } else {
                Card card = getMinCard(hand, canPlay2);
                // An ace or ten shown as the lowest winner is played only if the other side is
                // known to hold its suit and it is the top card; otherwise null lets later rules
                // choose.
                if (card.getRank() == 1 || card.getRank() == 10) {
                    if (!checkHaveOpponentSuit(card.getSuit(), true)) {
                        return null;
                    }

                    if (!checkMaxRank(card)) {
                        return null;
                    }
                }

                return card;
            }
        } else {
            return null;
        }
    }

    // 跟牌花色以外，選最小主牌
    Card checkCardSolo2FollowNoSuitTrump(Card[] hand, boolean[] canPlay, Card trick_card) {
        if (main.engine.checkTrumpCard(trick_card)) {
            return null;
        }

        int jack_count = getTrumpJackCount(hand);

        boolean[] canPlay2 = new boolean[hand.length];

        int canPlayCount = 0;
        boolean[] opp_suit_next = getOpponentSuitNext();
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (!main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (opp_suit_next[0]) {
                // A top trump stays eligible; only non-top trump aces and tens are held back while
                // a jack remains.
                if (checkMaxRank(hand[i])) {
                } else if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
                    if (jack_count > 0) {
                        continue;
                    }
                }
            }

            canPlay2[i] = true;
            canPlayCount++;
        }

        if (canPlayCount == 0) {
            return null;
        }

        if (!opp_suit_next[0]) {
            return getMinCardByWinCountAceTen(hand, canPlay2);
        } else {
            return getMinCard(hand, canPlay2);
        }
    }

    // 進階避免全輸
    Card checkCardSolo2MustWin(Card[] hand, boolean[] canPlay, Card trick_card) {
        boolean[] canPlay2 = new boolean[hand.length];

        int canPlayCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_card, trick_card) <= 0) {
                continue;
            }

            canPlay2[i] = true;
            canPlayCount++;
        }

        if (canPlayCount == 0) {
            return null;
        }

        // Prefers a winner that is the top remaining card, falling back to the highest winner.
        for (int i = 0; i < hand.length; i++) {
            if (canPlay2[i]) {
                if (checkMaxRank(hand[i])) {
                    return hand[i];
                }
            }
        }

        return getMaxCard(hand, canPlay2);
    }

    // 避免墊牌失敗
    Card checkCardSolo2NullMaxLose(Card[] hand, boolean[] canPlay, Card trick_card) {
        // Null: plays the highest card that still loses, keeping low cards for later tricks.
        boolean[] canPlay2 = new boolean[hand.length];
        int enableCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_card, trick_card) < 0) {
                canPlay2[i] = true;
                enableCount++;
            }
        }

        if (enableCount > 0) {
            return getMaxCardNull(hand, canPlay2);
        } else {
            return null;
        }
    }

    /**
     * Third seat, same contract dispatch as the second seat but judged against both earlier trick
     * cards.
     */
    Card checkCardSoloist3(Card[] hand, boolean[] canPlay, Card[] trick_cards) {
        Card card;

        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            if (main.engine.getContract2() == 0) {
                card = checkCardSolo3AllLose(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3FollowTrumpLast(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3FollowAceTen(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3FollowPoint(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3FollowTrumpZero(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3FollowTrump(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3WinMinRank(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3FollowNoSuitTrump(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = getMinCard(hand, canPlay);
                return card;
            } else {
                card = checkCardSolo3AllLose(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3MustWin(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = getMinCard(hand, canPlay);
                return card;
            }
        } else if (main.engine.getContract1() == 3) {
            card = checkCardSolo3NullMaxLose(hand, canPlay, trick_cards);
            if (card != null) {
                return card;
            } else {
                card = getMinCardNull(hand, canPlay);
                return card;
            }
        }

        return null;
    }

    // 檢查是否可避免全輸
    Card checkCardSolo3AllLose(Card[] hand, boolean[] canPlay, Card[] trick_cards) {
        Card lead_card = main.engine.getLeadCard();
        if (main.engine.checkTrumpCard(lead_card)) {
            if (getTrumpCount(hand) == 0) {
                return null;
            }
        } else {
            if (getSuitCount(hand, lead_card.getSuit()) == 0) {
                return null;
            }
        }

        int trumpJackCount = getTrumpJackCount(hand);

        boolean[] canPlay2 = new boolean[hand.length];

        int enableCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = canPlay[i];

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
                    if (trumpJackCount > 0) {
                        canPlay2[i] = false;
                        continue;
                    }
                }
            }

            // A card counts only if it beats both earlier cards; trick_cards must hold two
            // entries.
            if (main.engine.checkTrickCard(hand[i], trick_cards[0], lead_card) <= 0) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[1], lead_card) <= 0) {
                continue;
            }

            enableCount++;
        }

        if (enableCount > 0) {
            return null;
        }

        return getMinCard(hand, canPlay2);
    }

    // 跟牌主牌最後手牌(不有主牌最大順手點)
    Card checkCardSolo3FollowTrumpLast(Card[] hand, boolean[] canPlay, Card[] trick_cards) {
        Card lead_card = main.engine.getLeadCard();

        int trump_count = getTrumpCount(hand);
        // Applies only when at most one non-trump card is in hand, e.g. 4 cards with 3 trumps.
        if (main.engine.getCardCount(hand) > trump_count + 1) {
            return null; // 超過一張非主牌
        }

        Card card = null;

        int point_min = 0;
        int win_model_min = 0;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                if (checkMaxRank(hand[i])) {
                    return null; // 手上有最大主牌
                }
            } else {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[0], lead_card) <= 0) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[1], lead_card) <= 0) {
                continue;
            }

            int point = main.engine.getCardPoint(hand[i]);
            int win_model = getTrickWinCount(hand[i]);

            if (card == null) {
                card = hand[i];
                point_min = point;
                win_model_min = win_model;
            } else {
                // Picks the winning trump with the most points; on equal points, the lower
                // getTrickWinCount wins.
                if (point_min < point) {
                    card = hand[i];
                    point_min = point;
                    win_model_min = win_model;
                    continue;
                }

                if (point_min > point) {
                    continue;
                }

                if (point_min == point) {
                    if (win_model_min <= win_model) {
                        continue;
                    }
                }

                card = hand[i];
                point_min = point;
                win_model_min = win_model;
            }
        }

        return card;
    }

    // 跟牌A抓10
    Card checkCardSolo3FollowAceTen(Card[] hand, boolean[] canPlay, Card[] trick_cards) {
        Card lead_card = main.engine.getLeadCard();
        if (main.engine.checkTrumpCard(lead_card)) {
            if (getTrumpCount(hand) == 0) {
                return null;
            }
        } else {
            if (getSuitCount(hand, lead_card.getSuit()) == 0) {
                return null;
            }
        }

        int trumpCount = getTrumpCount(hand);
        int opp_trump_count = getOpponentTrumpCount();

        boolean[] canPlay2 = new boolean[hand.length];

        int enableCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;

            Card card = hand[i];
            if (card == null || !canPlay[i]) {
                continue;
            }

            if (!(card.getRank() == 1 || card.getRank() == 10)) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                if (checkMaxRank(hand[i])) {
                    continue;
                }
            } else if (hand[i].getRank() == 1) {
                // The ace is kept back only when neither trick card is a ten, this hand outnumbers
                // opponents in trumps and an opponent may still hold the ten.
                if (trick_cards[0].getRank() != 10 && trick_cards[1].getRank() != 10
                        && trumpCount > opp_trump_count && existCardOpponent(hand[i].getSuit(), 10)) {
                    continue;
                }
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[0], lead_card) <= 0) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[1], lead_card) <= 0) {
                continue;
            }

            canPlay2[i] = true;
            enableCount++;
        }

        if (enableCount > 0) {
            return getMaxCard(hand, canPlay2);
        }

        return null;
    }

    // 順手點牌
    Card checkCardSolo3FollowPoint(Card[] hand, boolean[] canPlay, Card[] trick_cards) {
        Card lead_card = main.engine.getLeadCard();

        boolean[] canPlay2 = new boolean[hand.length];

        int enableCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;
            Card card = hand[i];
            if (card == null || !canPlay[i]) {
                continue;
            }

            // Aces, tens, trumps and zero-point cards are left out, so a card that beats both
            // earlier cards adds a few points cheaply.
            if (card.getRank() == 1 || card.getRank() == 10) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (main.engine.getCardPoint(hand[i]) == 0) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[0], lead_card) <= 0) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[1], lead_card) <= 0) {
                continue;
            }

            canPlay2[i] = true;
            enableCount++;
        }

        if (enableCount > 0) {
            return getMaxCard(hand, canPlay2);
        }

        return null;
    }
}
