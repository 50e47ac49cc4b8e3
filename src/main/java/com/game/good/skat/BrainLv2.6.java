package com.game.good.skat;

public class BrainLv2 implements Brain {
    Card[] remainingCardList = new Card[32];

    Main main;
    Card[] opponentCardList = new Card[32];
    boolean isSoloist;

    Card checkCardNonsolo1NullAbsoluteLose(Card[] cards) {
        Card result = null;
        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (getOpponentSuitCount(cards[i].getSuit()) != 0) {
                    if (checkMinRank(cards[i])) {
                        // Passes checkWin true, so a suit the partner lacks scores
                        // remainingCardList.length + 1 and beats every real count.
                        int count2 = checkCardNonsolo1NullPartnerCount(cards[i], true);
                        if (count2 == 0) {
                            continue;
                        }
                        // Keeps the card with the most partner cards in its suit. On a tie it
                        // keeps the card for which compareGameRank(result, card) is positive. A
                        // zero count was skipped above, so only suits where the partner has low
                        // cards or is void can win.
                        if (result == null || count < count2 || (count == count2 && main.engine.compareGameRank(result, cards[i]) > 0)) {
                            result = cards[i];
                            count = count2;
                        }
                    }
                }
            }
        }
        return result;
    }

    Card checkCardNonsolo1NullLose(Card[] cards) {
        Card result = null;
        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (getOpponentSuitCount(cards[i].getSuit()) != 0) {
                    if (checkMinRank(cards[i])) {
                        int count2 = checkCardNonsolo1NullPartnerCount(cards[i], false);
                        // Unlike the absolute variant, a zero count is not skipped. This is why a
                        // card is still returned whenever any low card of a suit the opponent
                        // still holds is present.
                        if (result == null || count < count2 || (count == count2 && main.engine.compareGameRank(result, cards[i]) > 0)) {
                            result = cards[i];
                            count = count2;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null as soon as one non-top card lies in a suit the opponent still holds. Only when
     * every such card is top-ranked does it look for a lead the partner can overtake.
     */
    Card checkCardNonsolo1NullLosePartner(Card[] cards) {
        Card result = null;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (!checkMaxRank(cards[i])) {
                    if (getOpponentSuitCount(cards[i].getSuit()) > 0) {
                        // 弱そうなカードがある
                        return null;
                    }
                }
            }
        }
        // The first loop returning null means this loop only runs for hands with nothing weak left
        // in suits the opponent holds.
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (checkCardNonsolo1NullPartnerCount(cards[i], false) != 0) {
                    if (checkCardNonsolo1NullPartnerWin(cards[i])) {
                        if (result == null || main.engine.compareGameRank(result, cards[i]) > 0) {
                            result = cards[i];
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Counts the unplayed cards of inCard's suit that no opponent holds, so they are assumed to be
     * the partner's. With checkWin false it returns all such cards. With checkWin true it returns
     * only the partner's low-ranked ones, as judged by checkMinRank.
     */
    int checkCardNonsolo1NullPartnerCount(Card inCard, boolean checkWin) {
        int result = 0;
        int result2 = 0;
        for (int i = 0; i < remainingCardList.length; i++) {
            if (remainingCardList[i] != null) {
                if (remainingCardList[i].getSuit() == inCard.getSuit()) {
                    if (!remainingCardList[i].equalValue(inCard)) {
                        if (!existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank())) {
                            if (checkMinRank(remainingCardList[i])) {
                                result++;
                            }
                            result2++;
                        }
                    }
                }
            }
        }
        if (!checkWin) {
            return result2;
        } else {
            if (result2 == 0) {
                // 味方がこのスートを持っていない
                return remainingCardList.length + 1;
            }
            return result;
        }
    }

    /**
     * True if some card of the same suit, not held by an opponent and so taken as the partner's,
     * outranks inCard. This means the partner can take the trick.
     */
    boolean checkCardNonsolo1NullPartnerWin(Card inCard) {
        for (int i = 0; i < remainingCardList.length; i++) {
            if (remainingCardList[i] != null) {
                if (remainingCardList[i].getSuit() == inCard.getSuit()) {
                    if (!remainingCardList[i].equalValue(inCard)) {
                        if (!existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank())) {
                            if (main.engine.compareGameRank(remainingCardList[i], inCard) > 0) {
                                // 味方のカードが勝てる
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /*---------------------------------------*/
    /*                 2/3                   */
    /*---------------------------------------*/

    Card checkCardNonsoloist2(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        // Contract1 values 1 and 2 take the suit and trump path and 3 takes the null path. Any
        // other value falls through and returns null.
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            // Contract2 values 3 and 2 use the open-hand strategies, and the remaining helpers are
            // skipped. Value 3 also first tries excluding the suit that getOuvertWinSuit reports.
            if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
                result = checkCardNonsolo2OuvertAllWin(cards, validCardFlag, lastCard);
                if (result != null) {
                    return result;
                }
                if (main.engine.getContract2() == 3) {
                    result = checkCardNonsolo2OuvertMinWin(cards, validCardFlag, lastCard, true);
                    if (result != null) {
                        return result;
                    }
                }
                result = checkCardNonsolo2OuvertMinWin(cards, validCardFlag, lastCard, false);
                return result;
            }
            // The helpers run in priority order and the first non-null card is played. Moving a
            // step changes play, for example dumping points on the partner's winner before trying
            // to beat it.
            result = checkCardNonsolo2AllLose(cards, validCardFlag, lastCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo2WinPartnerCard(cards, validCardFlag, lastCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo2MaxRank(cards, validCardFlag, lastCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo2FollowTrump(cards, validCardFlag, lastCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo2FollowNoSuitTrump(cards, validCardFlag, lastCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo2WinMinRank(cards, validCardFlag, lastCard);
            if (result != null) {
                return result;
            }
            result = getMinCard(cards, validCardFlag);
            return result;
        }
        if (main.engine.getContract1() == 3) {
            // Null helpers follow the same first-non-null order. getMaxCardNull is the fallback,
            // so a card is always returned when one is playable.
            result = checkCardNonsolo2NullAbsoluteLose(cards, validCardFlag, lastCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo2NullWin(cards, validCardFlag, lastCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo2NullUnderMaxRank(cards, validCardFlag, lastCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo2NullOverMinRank(cards, validCardFlag, lastCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo2NullMaxWin(cards, validCardFlag, lastCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo2NullNoSuit(cards, validCardFlag, lastCard);
            if (result != null) {
                return result;
            }
            result = getMaxCardNull(cards, validCardFlag);
            return result;
        }
        return null;
    }


    Card checkCardNonsolo2AllLose(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;

        // 絶対に負け
        if (main.engine.checkTrumpCard(lastCard)) {
            if (getTrumpCount(cards) == 0) {
                return null;
            }
        } else {
            if (getSuitCount(cards, lastCard.getSuit()) == 0) {
                return null;
            }
        }

        int losecount = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    // checkTrickCard is called with lastCard as both the trick's current best and
                    // its lead. A positive result means this card would win.
                    if (main.engine.checkTrickCard(cards[i], lastCard, lastCard) > 0) {
                        losecount++;
                    }
                }
            }
        }
        // Any winning card present means the trick is not hopeless, so the choice is left to later
        // helpers.
        if (losecount > 0) {
            // 自分の手持ちで勝てるカードがある
            return null;
        }

        result = getMaxCard(cards, validCardFlag);
        // When the partner's lead is top-ranked, the highest card is given as points. It must not
        // be a trump, and the opponent must be out of trumps or still hold the suit, so it cannot
        // be ruffed.
        if (checkMaxRank(lastCard) && main.engine.getCardPoint(result) > 0) {
            if (!main.engine.checkTrumpCard(result)) {
                if (getOpponentTrumpCount() == 0 || checkHaveOpponentSuit(result.getSuit(), isSoloist)) {
                    return result;
                }
            }
        }
        // Otherwise the cheapest valid card is thrown into the lost trick.
        result = getMinCard(cards, validCardFlag);
        return result;
    }

    Card checkCardNonsolo2WinPartnerCard(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        if (checkMaxRank(lastCard)) {
            if (main.engine.checkTrumpCard(lastCard) || checkHaveOpponentSuit(lastCard.getSuit(), isSoloist)) {
                // 味方のカードが強ければ点数の高いカードを落とす
                int resultPoint = 0;
                int resultTrick = 0;
                for (int i = 0; i < cards.length; i++) {
                    if (cards[i] != null) {
                        if (validCardFlag[i]) {
                            // Non-trumps always qualify. A trump of rank 1 or 10 qualifies only
                            // when the lead itself was trump.
                            if (!main.engine.checkTrumpCard(cards[i]) ||
                                    main.engine.checkTrumpCard(lastCard) &&
                                            (cards[i].getRank() == 1 || cards[i].getRank() == 10)) {
                                int point = main.engine.getCardPoint(cards[i]);
                                int trick = getTrickWinCount(cards[i]);

                                // Highest point value wins. On a tie the card that
                                // getTrickWinCount says could win fewer tricks later is preferred.
                                if (result == null ||
                                        point > resultPoint ||
                                        ((point == resultPoint) && trick < resultTrick)) {
                                    result = cards[i];
                                    resultPoint = point;
                                    resultTrick = trick;
                                }
                            }
                        }
                    }
                }

                return result;
            }
        }
        return null;
    }

    Card checkCardNonsolo2MaxRank(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        if (main.engine.checkTrumpCard(lastCard)) {
            return null;
        }

        if (getSuitCount(cards, lastCard.getSuit()) == 0) {
            return null;
        }
        // If the opponent can ruff because they have trumps but not this suit, a top card is not
        // wasted.
        if (getOpponentTrumpCount() > 0 && !checkHaveOpponentSuit(lastCard.getSuit(), isSoloist)) {
            return null;
        }

        boolean[] card = new boolean[cards.length];
        int count = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (lastCard.getSuit() == cards[i].getSuit()) {
                        if (!main.engine.checkTrumpCard(cards[i])) {
                            if (checkMaxRank(cards[i])) {
                                card[i] = true;
                                count++;
                            }
                        }
                    }
                }
            }
        }

        if (count > 0) {
            // Among the top-ranked same-suit cards, the highest is played to take the trick.
            result = getMaxCard(cards, card);
            return result;
        }
        return null;
    }

    Card checkCardNonsolo2FollowTrump(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;

        if (!main.engine.checkTrumpCard(lastCard)) {
            return null;
        }
        boolean[] card = new boolean[cards.length];
        int count = 0;
        int resultPoint = 0;
        for (int i = 0; i < cards.length; i++) {
            card[i] = false;
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (main.engine.checkTrumpCard(cards[i])) {
                        int point = main.engine.getCardPoint(cards[i]);
                        if (result == null || resultPoint < point) {
                            result = cards[i];
                            resultPoint = point;
                        }
                        card[i] = true;
                        count++;
                    }
                }
            }
        }
        if (count == 0) {
            // 出せる切り札がない
            return null;
        }
        // The same valid-trump set is used in both branches. Only the choice of highest-points or
        // lowest card differs.
        if (checkMaxRank(lastCard)) {
            // 味方が勝つので点数の高い切り札を落とす
            return result;
        } else {
            result = getMinCard(cards, card);
            return result;
        }
    }

    Card checkCardNonsolo2FollowNoSuitTrump(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;

        if (main.engine.checkTrumpCard(lastCard)) {
            return null;
        }

        int trumpJackCount = getTrumpJackCount(cards);
        // This flag is built from the lead's rank alone, even though the lead here is never trump.
        boolean bLastCardTrumpJack = (lastCard.getRank() == 1 || lastCard.getRank() == 10);


        boolean[] card = new boolean[cards.length];
        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            card[i] = false;
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (main.engine.checkTrumpCard(cards[i])) {
                        // Returns immediately on the first qualifying trump found in array order,
                        // so it is not necessarily the best one.
                        if (bLastCardTrumpJack && checkMaxRank(cards[i])) {
                            // 自分の中の強いカードで頑張る
                            return cards[i];
                        }
                        // Trump cards of rank 1 or 10 are held back while the hand has a trump
                        // jack, unless getTrumpJackCount reports none.
                        if ((cards[i].getRank() != 1 && cards[i].getRank() != 10) || trumpJackCount <= 0) {
                            card[i] = true;
                            count++;
                        }
                    }
                }
            }
        }
        if (count == 0) {
            // 出せる切り札がない
            return null;
        }
        result = getMinCard(cards, card);
        return result;
    }

    Card checkCardNonsolo2WinMinRank(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        boolean[] card = new boolean[cards.length];
        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            card[i] = false;
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (!main.engine.checkTrumpCard(cards[i])) {
                        if (main.engine.checkTrickCard(cards[i], lastCard, lastCard) > 0) {
                            card[i] = true;
                            count++;
                        }
                    }
                }
            }
        }
        if (count > 0) {
            result = getMinCard(cards, card);
            // If the cheapest winner is a 10 or an Ace, it is played only when the opponent still
            // holds that suit and the card is top-ranked. Otherwise it returns null and the
            // fallback plays the lowest card.
            if (result.getRank() == 10 || result.getRank() == 1) {
                // 10やエースは相手がそのスートを持っていて最強の時だけ出す
                if (!checkHaveOpponentSuit(result.getSuit(), isSoloist)) {
                    return null;
                }
                if (!checkMaxRank(result)) {
                    return null;
                }
            }
            return result;
        }
        return null;
    }


    Card checkCardNonsolo2NullAbsoluteLose(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;

        // All three guards must pass: the hand can follow, the lead is low, and the opponent still
        // holds the suit. Only then is the lowest low card ducked.
        if (getSuitCount(cards, lastCard.getSuit()) == 0) {
            // フォローできない
            return null;
        }
        if (!checkMinRank(lastCard)) {
            // 出されたカードが低いカードではない
            return null;
        }
        if (getOpponentSuitCount(lastCard.getSuit()) == 0) {
            // 相手が切り終わっている
            return null;
        }

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (checkMinRank(cards[i])) {
                        // In null, compareGameRank(result, c) > 0 keeps the lower card, which
                        // sheds the safest duck.
                        if (result == null ||
                                main.engine.compareGameRank(result, cards[i]) > 0) {
                            result = cards[i];
                        }
                    }
                }
            }
        }
        return result;
    }

    Card checkCardNonsolo2NullWin(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        if (getSuitCount(cards, lastCard.getSuit()) == 0) {
            // フォローできない
            return null;
        }
        // Overtaking the lead is only worth it when a low card is left that the opponent must beat
        // later.
        if (!checkCardNonsolo2NullExistMinCard(cards, lastCard)) {
            // 落とせるカードがない
            return null;
        }

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (lastCard.getSuit() == cards[i].getSuit()) {
                        if (main.engine.compareGameRank(lastCard, cards[i]) <= 0) {
                            if (result == null ||
                                    main.engine.compareGameRank(result, cards[i]) > 0) {
                                result = cards[i];
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    boolean checkCardNonsolo2NullExistMinCard(Card[] cards, Card lastCard) {
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                int opponentSuitCount = getOpponentSuitCount(cards[i].getSuit());
                if (cards[i].getSuit() == lastCard.getSuit()) {
                    // A card in the led suit does not count as a future low lead if the opponent
                    // has at most one left, or if it is the hand's only card of that suit.
                    if (opponentSuitCount <= 1 || getSuitCount(cards, lastCard.getSuit()) == 1) {
                        // 出されたスートで相手の残りが少ないか自分の手持ちが1枚だけ
                        continue;
                    }
                } else {
                    if (opponentSuitCount == 0) {
                        // 相手がこのスートを持っていない
                        continue;
                    }
                }

                if (checkMinRank(cards[i])) {
                    // A count of 0 means no partner cards remain in that suit, so the opponent
                    // alone has to answer it.
                    if (checkCardNonsolo1NullPartnerCount(cards[i], false) <= 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    Card checkCardNonsolo2NullUnderMaxRank(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        if (!checkMaxRank(lastCard)) {
            // Only runs when the lead is not top-ranked and getTrickLoseCountNull is nonzero.
            if (getTrickLoseCountNull(lastCard) != 0) {

                if (getSuitCount(cards, lastCard.getSuit()) == 0) {
                    // フォローできない
                    return null;
                }

                for (int i = 0; i < cards.length; i++) {
                    if (cards[i] != null) {
                        if (validCardFlag[i]) {
                            // This helper keeps the highest card that does not exceed the lead.
                            // The next helper keeps the lowest card that overtakes, and is only
                            // reached when no under-card exists.
                            if (main.engine.compareGameRank(lastCard, cards[i]) >= 0) {
                                if (result == null ||
                                        main.engine.compareGameRank(result, cards[i]) < 0) {
                                    result = cards[i];
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    Card checkCardNonsolo2NullOverMinRank(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        if (!checkMaxRank(lastCard)) {
            if (getTrickLoseCountNull(lastCard) != 0) {

                if (getSuitCount(cards, lastCard.getSuit()) == 0) {
                    // フォローできない
                    return null;
                }

                for (int i = 0; i < cards.length; i++) {
                    if (cards[i] != null) {
                        if (validCardFlag[i]) {
                            if (main.engine.compareGameRank(lastCard, cards[i]) <= 0) {
                                if (result == null ||
                                        main.engine.compareGameRank(result, cards[i]) > 0) {
                                    result = cards[i];
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    Card checkCardNonsolo2NullMaxWin(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        int resultCount = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (getOpponentSuitCount(cards[i].getSuit()) != 0) {
                        if (getTrickWinCountNull(cards[i]) != 0) {
                            if (checkMaxRank(cards[i])) {
                                // Prefers the top card with the most null trick wins. On a tie it
                                // keeps the card for which compareGameRank(result, card) is
                                // negative.
                                int count = getTrickWinCountNull(cards[i]);
                                if (result == null ||
                                        count > resultCount ||
                                        (count == resultCount && main.engine.compareGameRank(result, cards[i]) < 0)) {
                                    result = cards[i];
                                    resultCount = count;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    Card checkCardNonsolo2NullNoSuit(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    // Discards from suits the opponent no longer holds, keeping the card for which
                    // compareGameRank(result, card) is negative.
                    if (getOpponentSuitCount(cards[i].getSuit()) <= 0) {
                        if (result == null ||
                                main.engine.compareGameRank(result, cards[i]) < 0) {
                            result = cards[i];
                        }
                    }
                }
            }
        }
        return result;
    }

    Card checkCardNonsolo2OuvertAllWin(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        boolean[] card = new boolean[cards.length];
        int count = 0;
        // 絶対勝てるカードを探す
        for (int i = 0; i < cards.length; i++) {
            card[i] = false;
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (main.engine.checkTrumpCard(cards[i])) {
                        // A trump is returned at once when the opponent has no trumps or it is
                        // top-ranked. Non-trumps in suits the opponent lacks are skipped, and
                        // other cards must not lose to the lead and must be top-ranked.
                        if (getOpponentTrumpCount() == 0 || checkMaxRank(cards[i])) {
                            return cards[i];
                        }
                    } else {
                        if (getOpponentSuitCount(cards[i].getSuit()) == 0) {
                            continue;
                        }
                    }
                    if (main.engine.checkTrickCard(cards[i], lastCard, lastCard) >= 0 &&
                            checkMaxRank(cards[i])) {
                        card[i] = true;
                        count++;
                    }
                }
            }
        }
        if (count > 0) {
            // Among the sure winners, the lowest card is spent.
            Card result = getMinCard(cards, card);
            return result;
        } else {
            return null;
        }
    }

    Card checkCardNonsolo2OuvertMinWin(Card[] cards, boolean[] validCardFlag, Card finalCard, boolean excludeSuitFlag) {
        // 勝てる枚数が最も少ないカードを出す
        // excludeSuitFlagの時は勝ちスートを除く
        int excludeSuit = 0;
        if (excludeSuitFlag) {
            // excludeSuit stays 0 when the flag is false. It is only compared when the flag is
            // true, so 0 never filters a card by accident.
            excludeSuit = getOuvertWinSuit(cards, opponentCardList);
        }

        Card result = null;
        int resultCount = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (!excludeSuitFlag ||
                            cards[i].getSuit() != excludeSuit) {
                        // Keeps the card with the smallest getTrickWinCountFollow count. On a tie
                        // it keeps the card for which compareGameRank(result, card) is positive,
                        // holding stronger cards back.
                        int count = getTrickWinCountFollow(cards[i]);
                        if (result == null ||
                                resultCount > count ||
                                ((resultCount == count) && (main.engine.compareGameRank(result, cards[i])) > 0)) {
                            result = cards[i];
                            resultCount = count;
                        }
                    }
                }
            }
        }
        return result;
    }

    /*---------------------------------------*/
    /*                 3/3                   */
    /*---------------------------------------*/


    Card checkCardNonsoloist3(Card[] cards, boolean[] validCardFlag, Card finalCard) {
        Card result = null;
        // Third-seat dispatch mirrors the second seat's: contract1 1 or 2 is suit or trump play,
        // and 3 is null. Other values return null.
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
                result = checkCardNonsolo3OuvertAllWin(cards, validCardFlag, finalCard);
                if (result != null) {
                    return result;
                }
                if (main.engine.getContract2() == 3) {
                    result = checkCardNonsolo3OuvertMinWin(cards, validCardFlag, finalCard, true);
                    if (result != null) {
                        return result;
                    }
                }
                result = checkCardNonsolo3OuvertMinWin(cards, validCardFlag, finalCard, false);
                return result;
            }
            result = checkCardNonsolo3AllLose(cards, validCardFlag, finalCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo3FollowTrumpAceTen(cards, validCardFlag, finalCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo3FollowAceTen(cards, validCardFlag, finalCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo3WinMaxRank(cards, validCardFlag, finalCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo3FollowTrump(cards, validCardFlag, finalCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo3FollowNoSuitTrump(cards, validCardFlag, finalCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo3WinMinRank(cards, validCardFlag, finalCard);
            if (result != null) {
                return result;
            }
            result = getMinCard(cards, validCardFlag);
            return result;
        }
        if (main.engine.getContract1() == 3) {
            result = checkCardNonsolo3NullLose(cards, validCardFlag, finalCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo3NullMaxWin(cards, validCardFlag, finalCard);
            if (result != null) {
                return result;
            }
            result = checkCardNonsolo3NullNoSuit(cards, validCardFlag, finalCard);
            if (result != null) {
                return result;
            }
            result = getMaxCardNull(cards, validCardFlag);
            return result;
        }
        return result;
    }

    Card checkCardNonsolo3AllLose(Card[] cards, boolean[] validCardFlag, Card finalCard) {
        Card result = null;
        // In third seat the lead card comes from the engine. finalCard is the current card to beat
        // and is passed to checkTrickCard.
        Card lastCard = main.engine.getLeadCard();
        // 絶対に負け
        if (main.engine.checkTrumpCard(lastCard)) {
            if (getTrumpCount(cards) == 0) {
                return null;
            }
        } else {
            if (getSuitCount(cards, lastCard.getSuit()) == 0) {
                return null;
            }
        }

        int losecount = 0;
        int trumpJackCount = getTrumpJackCount(cards);
        boolean[] card = new boolean[cards.length];
        for (int i = 0; i < cards.length; i++) {
            // The filter starts as a copy of validCardFlag. Trump cards of rank 1 or 10 are
            // removed while a trump jack is held, so getMinCard never throws them away.
            card[i] = validCardFlag[i];
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (main.engine.checkTrumpCard(cards[i]) &&
                            (cards[i].getRank() == 1 || cards[i].getRank() == 10) &&
                            (trumpJackCount > 0)) {
                        // Removed cards are also left out of the win check, so holding only such
                        // winners still counts as a hopeless trick.
                        card[i] = false;
                    } else {
                        if (main.engine.checkTrickCard(cards[i], finalCard, lastCard) > 0) {
                            losecount++;
                        }
                    }
                }
            }
        }
        if (losecount > 0) {
            // 自分の手持ちで勝てるカードがある
            return null;
        }
        result = getMinCard(cards, card);
        return result;
    }
}
