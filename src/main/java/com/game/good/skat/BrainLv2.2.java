package com.game.good.skat;

/**
 * Computer player for bidding and skat exchange; contract1 1, 2 and 3 are the suit, grand and null
 * branches used below, and contract2/bidContract2 carry the extra declaration level (3 is set for
 * the open declaration).
 */
public class BrainLv2 implements Brain {

    // Main
    Main main;
    // 玩家方向
    int direction;
    // 最大具宣告類型
    int contract1;
    // 最大具宣告類型2
    int contract2;
    // 叫牌時的宣告類型2
    int bidContract2;
    // 最大具王牌
    int trumpSuit;
    // 是否為單獨
    boolean isSoloist;
    // 叫牌類型
    int bidType = -1;
    // 拿拆類型
    int bidTypeSkat = -1;

    /**
     * Ranking weight for a card: jacks outrank everything (30 for suit 4 down to 21 for suit 3),
     * then trump ace 20, trump ten 15; off-suit cards score by their ace/ten/king/queen value.
     * Ranks not listed, including a non-trump 9/8/7, fall through to 0.
     */
    int getCardValue(Card card, int trumpSuit) {
        // 為j的情況
        if (card.getRank() == 11) {
            switch (card.getSuit()) {
                case 1:
                    return 27;
                case 2:
                    return 24;
                case 3:
                    return 21;
                // 梅花
                case 4:
                    return 30;
            }
        } else {
            // 判斷是否為王牌花色
            if (card.getSuit() == trumpSuit) {
                switch (card.getRank()) {
                    case 1:
                        return 20;
                    case 13:
                    case 12:
                        return 10;
                    case 10:
                        return 15;
                    case 9:
                    case 8:
                    case 7:
                        return 5;
                }
            } else {
                switch (card.getRank()) {
                    case 10:
                        return 10;
                    case 1:
                        return 11;
                    case 13:
                        return 4;
                    case 12:
                        return 3;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the null base value to bid, or 0 to stay out. isPass means the skat exchange is
     * assumed, so the hand must have no weakness left after discarding two cards.
     */
    int getBidNull(Card[] cards, boolean isPass) {
        boolean isBid;
        if (isPass) {
            // 換拆後仍有弱點則不叫
            if (getCardSkatChangeNullMinValue(cards) != 0) {
                return 0;
            }
            
            if (checkBidNullOuvert(cards)) {
                // 公開牌
                bidContract2 = 3;
            }
            isBid = true;
        } else {
            if (checkBidNullHand(cards)) {
                // 公開牌
                if (checkBidNullOuvert(cards)) {
                    bidContract2 = 3;
                }
                isBid = false;
            } else {
                int value1 = checkBidNullSingleTotal(cards, null, false);
                int value2 = checkBidNullDoubleTotal(cards, null);
                // Without the skat only one kind of weakness is tolerated: if both the single-card
                // and the paired-card checks find more than one weak spot, the bid is dropped.
                if (value1 > 1 && value2 > 1) {
                    return 0;
                }
                isBid = true;
            }
        }

        // isBid false asks for the hand-game value, true for the value with skat pickup.
        return main.engine.getBaseValueNull(isBid, bidContract2);
    }

    boolean checkBidNullHand(Card[] cards) {

        int value1 = checkBidNullSingleTotal(cards, null, false);
        int value2 = checkBidNullDoubleTotal(cards, null);

        return value1 == 0 && value2 == 0;
    }

    /**
     * Only the forehand needs the stricter check; any other seat is treated as able to play open.
     */
    boolean checkBidNullOuvert(Card[] cards) {

        // 如果不是第一家
        if (direction != main.engine.getForehand()) {
            return true;
        }

        return checkBidNullSingleTotal(cards, null, true) == 0;
    }

    /**
     * Sums weak cards over suits 1..4 for a null game; 0 means every suit can always duck under
     * the opponents' cards.
     */
    int checkBidNullSingleTotal(Card[] cards, Card[] outCards, boolean isOnly) {
        int length = 0;
        for (int i = 1; i <= 4; i++) {
            length += checkBidNullSingle(cards, outCards, i, isOnly);
        }
        return length;
    }

    /**
     * Pairs our cards, lowest first, with the lowest outstanding card of the suit; if our card
     * ever ranks above the opponents' lowest, the remaining count i is the number of cards that
     * can be forced to win a trick. isOnly first spends our lowest card against the highest
     * outside card, modelling a lead the opponents cannot undercut.
     */
    int checkBidNullSingle(Card[] cards, Card[] outCards, int suit, boolean isOnly) {
        boolean[] lied = new boolean[8];
        boolean[] notLied = new boolean[8];
        int length = setBidNullCheck(lied, notLied, cards, outCards, suit);

        if (length == 0) {
            return 0;
        }

        // 先用最小的牌抵銷最大的外牌
        if (isOnly) {
            int minLied = getBidNullIndexMin(lied);
            if (minLied == -1) {
                return 0;
            }
            int maxNoLied = getBidNullIndexMax(notLied);
            if (maxNoLied == -1) {
                return length;
            }
            // Our lowest card already beats every outstanding card, so all of them are losers.
            if (minLied > maxNoLied) {
                return length;
            }
            lied[minLied] = false;
            notLied[maxNoLied] = false;
            length--;
        }

        for (int i = length; i > 0; i--) {
            int minLied = getBidNullIndexMin(lied);
            if (minLied == -1) {
                break;
            }
            int minNoLied = getBidNullIndexMin(notLied);
            if (minNoLied == -1) {
                break;
            }
            if (minLied > minNoLied) {
                return i;
            }
            lied[minLied] = false;
            notLied[minNoLied] = false;
        }

        return 0;
    }

    int checkBidNullDoubleTotal(Card[] cards, Card[] outCards) {
        int length = 0;
        for (int i = 1; i <= 4; i++) {
            length += checkBidNullDouble(cards, outCards, i);
        }
        return length;
    }

    /**
     * Like the single check, but each of our cards is matched against two opponents' cards per
     * round, discarding the highest outstanding one as well, for suits where two defenders can
     * play.
     */
    int checkBidNullDouble(Card[] cards, Card[] outCards, int suit) {
        boolean[] lied = new boolean[8];
        boolean[] notLied = new boolean[8];
        int length = setBidNullCheck(lied, notLied, cards, outCards, suit);

        if (length == 0) {
            return 0;
        }

        for (int i = length; i > 0; i--) {
            int minLied = getBidNullIndexMin(lied);
            if (minLied == -1) {
                break;
            }
            lied[minLied] = false;
            int minNoLied = getBidNullIndexMin(notLied);
            if (minNoLied == -1) {
                break;
            }
            notLied[minNoLied] = false;
            // With one or no outstanding card left, only the lowest one is compared.
            if (getBidNullCheckCount(notLied) <= 1) {
                if (minLied > minNoLied) {
                    return i;
                }
            } else {
                int minNoLied2 = getBidNullIndexMin(notLied);
                int maxNoLied2 = getBidNullIndexMax(notLied);
                if (maxNoLied2 != -1) {
                    notLied[maxNoLied2] = false;
                }
                if (minLied > minNoLied && minLied > minNoLied2) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Index 0..7 follow null rank order from getBidNullRankIndex; lied marks our cards, notLied
     * the cards still held by others. outCards removes cards already seen, and its entries must be
     * non-null unlike cards.
     */
    int setBidNullCheck(boolean[] lied, boolean[] notLied, Card[] cards, Card[] outCards, int suit) {
        int length = lied.length;
        for (int i = 0; i < length; i++) {
            lied[i] = false;
            notLied[i] = true;
        }

        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null && cards[i].getSuit() == suit) {
                int index = getBidNullRankIndex(cards[i].getRank());
                lied[index] = true;
                notLied[index] = false;
                count++;
            }
        }

        if (outCards != null) {
            for (int i = 0; i < outCards.length; i++) {
                if (outCards[i].getSuit() == suit) {
                    int index = getBidNullRankIndex(outCards[i].getRank());
                    notLied[index] = false;
                }
            }
        }

        return count;
    }

    int getBidNullIndexMin(boolean[] flags) {
        int size = flags.length;
        for (int i = 0; i < size; i++) {
            if (flags[i]) {
                return i;
            }
        }
        return -1;
    }

    int getBidNullIndexMax(boolean[] flags) {
        int size = flags.length;
        for (int i = size - 1; i >= 0; i--) {
            if (flags[i]) {
                return i;
            }
        }
        return -1;
    }

    int getBidNullCheckCount(boolean[] flags) {
        int count = 0;
        int size = flags.length;
        for (int i = 0; i < size; i++) {
            if (flags[i]) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts sure tricks in side suits; a run of three or more from the ace is counted as the
     * whole suit, on the assumption the rest falls after the top cards.
     */
    int getWinSequenceTotal(Card[] cards, int skipSuit) {
        int count = 0;
        for (int i = 1; i <= 4; i++) {
            if (skipSuit != i) {
                int temp = getWinSequence(cards, i);
                if (temp >= 3) {
                    temp = getSuitCount(cards, i, true);
                }
                count += temp;
            }
        }
        return count;
    }

    int getWinSequence(Card[] cards, int suit) {
        // Trick-taking order for suit games without jacks: ace, ten, king, queen, 9, 8, 7.
        int[] rankValue = {1, 10, 13, 12, 9, 8, 7};
        int count = 0;
        for (int i = 0; i < rankValue.length; i++) {
            if (existCard(cards, suit, rankValue[i])) {
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * Jacks are checked in order suit 4, 1, 2, 3; the trump run is only added when all four jacks
     * are held.
     */
    int getWinSequenceTrump(Card[] cards, int trumpSuit) {
        int[] suits = {4, 1, 2, 3};

        int count = 0;
        for (int i = 0; i < suits.length; i++) {
            if (existCard(cards, suits[i], 11)) {
                count++;
            } else {
                break;
            }
        }
        if (count == suits.length) {
            count += getWinSequence(cards, trumpSuit);
        }
        return count;
    }

    /**
     * True only when the card sits inside an unbroken run from the ace in its suit, so it cannot
     * be beaten by a higher card of that suit.
     */
    boolean checkWinCard(Card[] cards, Card card) {
        int[] rankValue = {1, 10, 13, 12, 9, 8, 7};
        for (int i = 0; i < rankValue.length; i++) {
            if (existCard(cards, card.getSuit(), rankValue[i])) {
                if (card.getRank() == rankValue[i]) {
                    return true;
                }
            } else {
                break;
            }
        }
        return false;
    }

    int getRankCount(Card[] cards, int rank) {
        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null && cards[i].getRank() == rank) {
                count++;
            }
        }
        return count;
    }

    /**
     * kind is ignored here and 1 is always passed. A negative result from getTop means "without"
     * the top jack; its absolute value is then compared with the "with" count and the smaller one
     * kept.
     */
    int getMinTop(Card[] cards, int kind, int s, boolean assumeTrump) {

        int value1 = getTop(cards, 1, s, false);
        if (value1 < 0) {
            value1 = -value1;
            if (!assumeTrump) {
                int value2 = getTop(cards, 1, s, true);
                if (value2 < value1) {
                    value1 = value2;
                }
            }
        }

        return value1;
    }

    /**
     * Positive result counts tops held ("with"), negative counts tops missing ("without"),
     * depending on the suit 4 jack unless assumeTrump forces "with".
     */
    int getTop(Card[] cards, int kind, int s, boolean assumeTrump) {
        // 確認有無梅花J
        if (assumeTrump) {
            return getTopValue(cards, kind, s, true);
        } else {
            if (existCard(cards, 4, 11)) {
                return getTopValue(cards, kind, s, true);
            } else {
                return -getTopValue(cards, kind, s, false);
            }
        }
    }

    /**
     * value starts at 1 for the suit 4 jack; e.g. holding jacks of suits 4, 1 and 2 but not 3
     * gives 3.
     */
    int getTopValue(Card[] cards, int kind, int s, boolean have) {
        int value = 1;

        int[] suits = {1, 2, 3};
        for (int i = 0; i < suits.length; i++) {
            if (existCard(cards, suits[i], 11) == have) {
                value++;
            } else {
                return value;
            }
        }

        // 類型2只計J
        if (kind == 2) {
            return value;
        }

        int[] rankValue = {1, 10, 13, 12, 9, 8, 7};
        for (int i = 0; i < rankValue.length; i++) {
            if (existCard(cards, s, rankValue[i]) == have) {
                value++;
            } else {
                break;
            }
        }

        return value;
    }

    public int getBid() {
        int value = main.engine.getBid();
        return main.engine.getNextBid(value);
    }

    public int getBidType() {
        return bidType;
    }

    public int getBidTypeSkat() {
        return bidTypeSkat;
    }

    public boolean checkSkat() {
        Card[] cards = main.engine.getHand(direction);
        // Set before any return so the role holds whether or not the skat is taken.
        isSoloist = true;
        if (contract1 == 1) {
            if (contract2 != 0) {
                return false;
            }
            if (checkBidSuitHand(cards, trumpSuit)) {
                return false;
            }
        } else if (contract1 == 2) {
            if (contract2 != 0) {
                return false;
            }
            if (checkBidGrandHand(cards)) {
                return false;
            }
        } else if (contract1 == 3) {
            // A null bid already above the base null-with-skat value is played from hand.
            if (main.engine.getBid() > main.engine.getBaseValueNull(true, 0)) {
                return false;
            }

            if (checkBidNullHand(cards)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the two card keys to discard, or null when contract1 is none of 1..3.
     */
    public int[] getSkat() {
        Card[] hand = main.engine.getHand(direction);
        Card[] skats = main.engine.getSkatCard();

        Card[] cards = appendSkatToHand(hand, skats);
        // skats is cleared only after being copied into cards.
        discardList(skats);

        // 拿拆後重新檢測最大具
        if (contract1 == 1 || contract1 == 2
                || (contract1 == 3 && getCardSkatChangeNullMinValue(hand) >= 2)) {
            // 先儲存
            int oldContract1 = contract1;
            int oldContract2 = contract2;
            int oldTrumpSuit = trumpSuit;

            int bidValue = main.engine.getBid();
            // A result of 0 means no contract reaches the current bid, so the earlier choice is
            // restored instead of the failed one.
            if (setBidValueSkat(cards, bidValue) == 0) {
                // 還原最大具
                contract1 = oldContract1;
                contract2 = oldContract2;
                trumpSuit = oldTrumpSuit;
            }
        }

        int[] value;
        if (contract1 == 1 || contract1 == 2) {
            value = getCardSkatChangeKey(cards, contract1, trumpSuit);
        } else if (contract1 == 3) {
            if (main.engine.getForehand() != direction) {
                // The non-forehand with a flawless null hand after pickup declares open.
                if (getCardSkatChangeNullMinValue(cards) == 0) {
                    contract2 = 3;
                }
            }
            value = getCardSkatChangeNullKey(cards);
        } else {
            value = null;
        }
        return value;
    }

    Card[] appendSkatToHand(Card[] cards, Card[] skats) {
        Card[] card = new Card[cards.length + skats.length];
        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            card[count] = cards[i];
            count++;
        }
        for (int i = 0; i < skats.length; i++) {
            card[count] = skats[i];
            count++;
        }
        return card;
    }

    /**
     * Result has exactly 10 slots, assuming the hand has 12 cards and both keys match. keys stays
     * null for any other contract1.
     */
    Card[] getChangeHandWithSkat(Card[] cards, int contract1, int trumpSuit) {
        int[] keys = null;
        if (contract1 == 1 || contract1 == 2) {
            keys = getCardSkatChangeKey(cards, contract1, trumpSuit);
        } else if (contract1 == 3) {
            keys = getCardSkatChangeNullKey(cards);
        }

        Card[] card = new Card[10];
        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            boolean isEquals = false;
            for (int j = 0; j < keys.length; j++) {
                if (cards[i].getKey() == keys[j]) {
                    isEquals = true;
                    break;
                }
            }
            if (!isEquals) {
                card[count] = cards[i];
                count++;
            }
        }
        return card;
    }

    int[] getCardSkatChangeKey(Card[] cards, int contract1, int trumpSuit) {
        int[] key = null;
        if (contract1 == 1) {
            key = getCardSkatChangeKeySuit(cards, trumpSuit);
        } else if (contract1 == 2) {
            key = getCardSkatChangeKeyGrand(cards);
        }
        if (key != null) {
            return key;
        }

        // 如果沒有組合的話，就選牌
        Card[] cards2 = new Card[cards.length];
        for (int i = 0; i < cards.length; i++) {
            cards2[i] = cards[i];
        }

        key = new int[2];
        for (int i = 0; i < key.length; i++) {
            int cardIndex = getCardSkatChange(cards2, contract1, trumpSuit, i);
            // 取得牌的鍵值
            key[i] = cards2[cardIndex].getKey();
            // 去掉這一張牌
            cards2[cardIndex] = null;
        }
        return key;
    }

    /**
     * Tries every ordered pair of non-jack, non-trump cards and keeps the one that leaves fewer
     * than 3 lost points with the best score from compareCardSkatChangeKeySuit. Returns null when
     * no pair qualifies, so the caller falls back to single-card rules.
     */
    int[] getCardSkatChangeKeySuit(Card[] cards, int trumpSuit) {
        Card card1 = null;
        Card card2 = null;
        int lostPoint = 0;
        int basePoint = 0;
         for (int i = 0; i < cards.length; i++) {
            // 跳過J
            if (cards[i].getRank() == 11) {
                continue;
            }
            // 跳過王牌
            if (cards[i].getSuit() == trumpSuit) {
                continue;
            }
            for (int j = 0; j < cards.length; j++) {
                if (i == j) {
                    continue;
                }
                // 跳過J
                if (cards[j].getRank() == 11) {
                    continue;
                }
                // 跳過王牌
                if (cards[j].getSuit() == trumpSuit) {
                    continue;
                }
                // 檢測丟兩張牌是否達成
                int lostPoint2 = checkBidSuitContract2LostPoint(getCardSkatChangeHand(cards, i, j), trumpSuit, true);
                if (lostPoint2 >= 3) {
                    continue;
                }
                // 計算點數
                int point2 = main.engine.getCardPoint(cards[i]) + main.engine.getCardPoint(cards[j]);
                
                if (card1 == null) {
                    card1 = cards[i];
                    card2 = cards[j];
                    lostPoint = lostPoint2;
                    basePoint = point2;
                } else {
                    if (compareCardSkatChangeKeySuit(lostPoint2, point2, lostPoint, basePoint) > 0) {
                        card1 = cards[i];
                        card2 = cards[j];
                        lostPoint = lostPoint2;
                        basePoint = point2;
                    }
                }
            }
        }
        
        if (card1 == null) {
            return null;
        }
        
        return new int[]{card1.getKey(), card2.getKey()};
    }

    /**
     * Same search as the suit version, but only jacks are excluded since a grand has no trump
     * suit.
     */
    int[] getCardSkatChangeKeyGrand(Card[] cards) {
        Card card1 = null;
        Card card2 = null;
        int lostPoint = 0;
        int basePoint = 0;
        for (int i = 0; i < cards.length; i++) {
            // 跳過J
            if (cards[i].getRank() == 11) {
                continue;
            }
            for (int j = 0; j < cards.length; j++) {
                if (i == j) {
                    continue;
                }
                // 跳過J
                if (cards[j].getRank() == 11) {
                    continue;
                }
                // 檢測丟兩張牌是否達成
                int lostPoint2 = checkBidGrandContract2LostPoint(getCardSkatChangeHand(cards, i, j), true);
                if (lostPoint2 >= 3) {
                    continue;
                }
                // 計算點數
                int point2 = main.engine.getCardPoint(cards[i]) + main.engine.getCardPoint(cards[j]);
                
                if (card1 == null) {
                    card1 = cards[i];
                    card2 = cards[j];
                    lostPoint = lostPoint2;
                    basePoint = point2;
                } else {
                    if (compareCardSkatChangeKeySuit(lostPoint2, point2, lostPoint, basePoint) > 0) {
                        card1 = cards[i];
                        card2 = cards[j];
                        lostPoint = lostPoint2;
                        basePoint = point2;
                    }
                }
            }
        }
        
        if (card1 == null) {
            return null;
        }
        
        return new int[]{card1.getKey(), card2.getKey()};
    }

    /**
     * Picks one discard index by priority; loop 0 is the first card and 1 the second. Returns -1
     * for contracts other than suit or grand.
     */
    int getCardSkatChange(Card[] cards, int contract1, int trumpSuit, int loop) {
        if (contract1 != 1 && contract1 != 2) {
            return -1;
        }

        int index;

        int count = getSkatChangeSingleSuitCount(cards, contract1, trumpSuit);
        // Two-card discards in one suit are preferred when no suit has a lone losing card, or only
        // one has and this is the first pick, so a lone card is kept for the second.
        if (count == 0 || (count == 1 && loop == 0)) {
            // 兩張10棄牌
            index = getSkatChangeTwoTen(cards, contract1, trumpSuit);
            if (index != -1) {
                return index;
            }
            // 兩張點數牌棄牌
            index = getSkatChangeTwoPointCard(cards, contract1, trumpSuit);
            if (index != -1) {
                return index;
            }
        }

        // 單獨的10丟牌
        index = getSkatChangeSingleTen(cards, contract1, trumpSuit);
        if (index != -1) {
            return index;
        }

        // 單獨點牌丟牌
        index = getSkatChangeSinglePointCard(cards, contract1, trumpSuit);
        if (index != -1) {
            return index;
        }

        // 單獨牌丟牌
        index = getSkatChangeSingleCard(cards, contract1, trumpSuit);
        if (index != -1) {
            return index;
        }

        // 兩張一般絲牌頭棄牌
        index = getSkatChangeTwoCard(cards, contract1, trumpSuit);
        if (index != -1) {
            return index;
        }

        // 10/K/Q絲頭
        index = getSkatChangeTenKingQueenCard(cards, contract1, trumpSuit);
        if (index != -1) {
            return index;
        }

        // 混亂棄牌
        index = getSkatChangeLoseCard(cards, contract1, trumpSuit);
        if (index != -1) {
            return index;
        }

        // 花色丟牌
        index = getSkatChangeNonTrumpMin(cards, contract1, trumpSuit);
        if (index != -1) {
            return index;
        }

        // 已無牌可丟牌，故用最小值丟牌
        return getSkatChangeMinCard(cards);
    }

    // 計算有單張非贏牌的花色數
    int getSkatChangeSingleSuitCount(Card[] cards, int contract1, int trumpSuit) {
        int count = 0;
        for (int s = 1; s <= 4; s++) {
            if (contract1 == 1 && trumpSuit == s) {
                continue;
            }

            boolean isCount = false;
            for (int i = 0; i < cards.length; i++) {
                if (cards[i] == null) {
                    continue;
                }
                if (cards[i].getRank() == 11) {// 是否為J
                    continue;
                }
                if (cards[i].getSuit() == s) {
                    if (!checkWinCard(cards, cards[i])) {
                        if (getSuitCount(cards, cards[i].getSuit(), true) == 1) {
                            isCount = true;
                            break;
                        }
                    }
                }
            }

            if (isCount) {
                count++;
            }
        }
        return count;
    }

    // 單獨的10丟牌
    int getSkatChangeSingleTen(Card[] cards, int contract1, int trumpSuit) {
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (cards[i].getRank() == 11) {// 是否為J
                continue;
            }
            // 判斷是不是王牌
            if (contract1 == 1) {
                if (cards[i].getSuit() == trumpSuit) {
                    continue;
                }
            }

            if (cards[i].getRank() == 10) {
                // A ten backed by the ace is a sure winner and is kept.
                if (!checkWinCard(cards, cards[i])) {
                    if (getSuitCount(cards, cards[i].getSuit(), true) == 1) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    // 單獨點牌丟牌
    int getSkatChangeSinglePointCard(Card[] cards, int contract1, int trumpSuit) {
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (cards[i].getRank() == 11) {// 是否為J
                continue;
            }
            // 判斷是不是王牌
            if (contract1 == 1) {
                if (cards[i].getSuit() == trumpSuit) {
                    continue;
                }
            }

            if (cards[i].getRank() == 13 || cards[i].getRank() == 12) {
                if (!checkWinCard(cards, cards[i])) {
                    if (getSuitCount(cards, cards[i].getSuit(), true) == 1) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    int getSkatChangeSingleCard(Card[] cards, int contract1, int trumpSuit) {
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (cards[i].getRank() == 11) {// 是否為J
                continue;
            }
            // 判斷是不是王牌
            if (contract1 == 1) {
                if (cards[i].getSuit() == trumpSuit) {
                    continue;
                }
            }

            // A lone ace is always a winner, so it is never thrown here.
            if (cards[i].getRank() == 1) {
                continue;
            }

            if (getSuitCount(cards, cards[i].getSuit(), true) == 1) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Ten with exactly one companion in the suit, not protected by the ace; throwing it first
     * leaves the other card for the second pick.
     */
    int getSkatChangeTwoTen(Card[] cards, int contract1, int trumpSuit) {
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (cards[i].getRank() == 11) {// 是否為J
                continue;
            }
            // 判斷是不是王牌
            if (contract1 == 1) {
                if (cards[i].getSuit() == trumpSuit) {
                    continue;
                }
            }

            if (cards[i].getRank() == 10) {
                if (!checkWinCard(cards, cards[i])) {
                    if (getSuitCount(cards, cards[i].getSuit(), true) == 2) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

}
