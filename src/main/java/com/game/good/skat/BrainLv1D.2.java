package com.game.good.skat;

public class BrainLv1D implements Brain {
    boolean isSoloist;
    int bidContract2;
    int contract1;
    int contract2;
    int trumpSuit;

    int direction;

    int bidType = -1;
    int bidTypeSkat = -1;

    Main main;

    /**サイドが強い？*/
    int checkBidGrandSideStrong(Card[] hand, int bom) {
        int count = 0, length, i;
        boolean top;
        for (i = 1; i <= 4; i++) {
            length = getSuitCount(hand, i, true);
            // A side suit counts as strong when it has at least bom cards and either holds A and
            // 10, holds A-K-Q, holds 10-K-Q with 4 or more cards, or has 5 or more cards.
            top = length >= bom && (existCard(hand, i, 1) && existCard(hand, i, 10)
                    || existCard(hand, i, 1) && existCard(hand, i, 13) && existCard(hand, i, 12)
                    || existCard(hand, i, 10) && existCard(hand, i, 13) && existCard(hand, i, 12) && length >= 4
                    || length >= 5);
            if (top) count++;
        }
        return count;
    }

    /** サイドが弱い？*/
    int checkBidGrandSideWeak(Card[] hand) {
        int count = 0, rank;
        for (int i = 0; i < hand.length; i++) {
            // Only cards not in an unbroken top run of their suit are counted, and of those only
            // the 7, 8 and 9.
            if(!checkWinCard(hand, hand[i])) {
                rank = hand[i].getRank();
                if (rank == 7 || rank == 8 || rank == 9) count++;
            }
        }
        return count;
    }
    /**
        トランプポイント計算
        @param hand 手札
        @param suit スート
        @return トランプポイント合計
    */
    int getTrumpPointTotal(Card[] hand, int suit) {
        int v = 0;
        for (int i = 0; i < hand.length; i ++) {
            // Jacks are skipped here because getCardValue scores them by their own table whatever
            // the trump.
            if (hand[i].getSuit() == suit && hand[i].getRank() != 11) v += getCardValue(hand[i], suit);
        }
        return v;
    }
    /**
        カードを数値化する
        @param card 数値化するカード
        @param suit トランプのスート
        @return カードの値
    */
    int getCardValue(Card card, int suit) {
        // Jacks always score 30, 27, 24 or 21 by suit, ranking above any other card. Trump cards
        // score 20 down to 5, and side cards score their A/10/K/Q points, for example a side Ace
        // is 11 and a side 9 is 0.
        if (card.getRank() == 11) {
            switch (card.getSuit()) {
                case 1: return 27;
                case 2: return 24;
                case 3: return 21;
                case 4: return 30;
            }
        }
        else if (card.getSuit() == suit) {
            switch (card.getRank()) {
                case 1: return 20;
                case 10: return 15;
                case 13: return 10;
                case 12: return 10;
                case 9: return 5;
                case 8: return 5;
                case 7: return 5;
            }
        }
        else {
            switch (card.getRank()) {
                case 1: return 11;
                case 10: return 10;
                case 13: return 4;
                case 12: return 3;
            }
        }
        return 0;
    }
    /**
        ナルを処理
        @param hand 手札
        @param skat スカット交換後の手札か
        @return 値
    */
    int getBidNull(Card[] hand, boolean skat) {
        boolean b = true;
        if (skat) {
            // After the skat is taken, a non-zero value from getCardSkatChangeNullMinValue rules
            // out null.
            if (getCardSkatChangeNullMinValue(hand) != 0) {
                return 0;
            }
            if (checkBidNullOuvert(hand)) {
                bidContract2 = 3;
            }
        }
        else {
            boolean handGame = checkBidNullHand(hand);
            if (!handGame) {
                int v1 = checkBidNullSingleTotal(hand, null, false);
                int v2 = checkBidNullDoubleTotal(hand, null);
                // A null without a hand game is refused only when both the single and the double
                // checks find more than one risky card.
                if (v1 > 1 && v2 > 1) {
                    return 0;
                }
            }
            else if (checkBidNullOuvert(hand)) {
                bidContract2 = 3;
            }
            // The flag passed to the engine is true when the game is not a hand game.
            b = !handGame;
        }
        return main.engine.getBaseValueNull(b, bidContract2);
    }

    boolean checkBidNullHand(Card[] hand) {
        int v1 = checkBidNullSingleTotal(hand, null, false);
        int v2 = checkBidNullDoubleTotal(hand, null);
        if (v1 == 0 && v2 == 0) return true;
        return false;
    }

    boolean checkBidNullOuvert(Card[] hand) {
        boolean forehand = direction == main.engine.getForehand();

        // Anyone who is not forehand may play ouvert; forehand may do so only when the forehand
        // single check finds no losing card.
        if (!forehand){
            return true;
        }
        else {
            int v1 = checkBidNullSingleTotal(hand, null, true);
            if (v1 == 0) return true;
        }
        return false;
    }

    int checkBidNullSingleTotal(Card[] hand, Card[] remain, boolean forehand) {
        int count = 0;
        for(int i = 1; i <= 4; i++) {
            count += checkBidNullSingle(hand, remain, i, forehand);
        }
        return count;
    }

    int checkBidNullSingle(Card[] hand, Card[] remain, int suit, boolean forehand) {
        int count = 0;
        boolean[] hand2 = new boolean[8];
        boolean[] remain2 = new boolean[8];

        //手札、残りデータ初期化
        count = setBidNullCheck(hand2, remain2, hand, remain, suit);
        // A suit with no cards in hand is never a risk.
        if (count == 0) return 0;

        // On lead, the lowest own card is paired with the highest outstanding card; if own is
        // higher, every card of the suit is counted as lost.
        if (forehand) {
            int min1 = getBidNullIndexMin(hand2);
            if (min1 == -1) return 0;
            int max2 = getBidNullIndexMax(remain2);
            if (max2 == -1) return count;

            // Rank indices grow with card strength, so min1 > max2 means even the lowest card
            // cannot duck.
            if (min1 > max2) return count;
            hand2[min1] = false;
            remain2[max2] = false;
            count --;
        }
        while (count > 0) {
            int min1 = getBidNullIndexMin(hand2);
            if (min1 == -1) break;
            int min2 = getBidNullIndexMin(remain2);
            if (min2 == -1) break;

            // Each round the lowest own card must stay under the lowest outstanding card; the
            // first failure returns the cards still unmatched, and running out of cards on either
            // side returns 0.
            if (min1 > min2) return count;
            hand2[min1] = false;
            remain2[min2] = false;

            count --;
        }
        return 0;
    }

    int checkBidNullDoubleTotal(Card[] hand, Card[] remain) {
        int count = 0;
        for (int i = 1; i <= 4; i++) {
            count += checkBidNullDouble(hand, remain, i);
        }
        return count;
    }

    int checkBidNullDouble(Card[] hand, Card[] remain, int suit) {
        int count = 0;
        boolean[] hand2 = new boolean[8];
        boolean[] remain2 = new boolean[8];

        count = setBidNullCheck(hand2, remain2, hand, remain, suit);
        if (count == 0) return 0;

        // Each own card uses up two outstanding cards, the lowest and the highest, when more than
        // one remains; it is at risk only when it is above both lows.
        while (count > 0) {
            int min1 = getBidNullIndexMin(hand2);
            if (min1 == -1) break;
            hand2[min1] = false;

            int min2 = getBidNullIndexMin(remain2);
            if (min2 == -1) break;
            remain2[min2] = false;

            int length2 = getBidNullCheckCount(remain2);
            if (length2 <= 1) {
               if (min1 > min2) return count;
            } else {
                int min2b = getBidNullIndexMin(remain2);
                int max2 = getBidNullIndexMax(remain2);
                if (max2 != -1) remain2[max2] = false;

                if (min1 > min2b && min1 > min2) return count;
            }
            count --;
        }
        return 0;
    }
    int setBidNullCheck(boolean[] hand, boolean[] remain, Card hand2[], Card remain2[], int suit) {
        int i, count = 0, index;
        for (i = 0; i < hand.length; i ++) {
            hand[i] = false;
            // Outstanding cards start as all eight ranks, then cards in hand and in remain are
            // struck out. Remain entries must not be null.
            remain[i] = true;
        }

        for (i = 0; i < hand2.length; i++) {
            //nullの時は対象外。スートが違う時は対象外
            if (hand2[i] == null || hand2[i].getSuit() != suit) {
                continue;
            } 

            //ランク
            index = getBidNullRankIndex(hand2[i].getRank());
            hand[index] = true;
            remain[index] = false;
            count ++;
        }

        if (remain2 != null) {
            for (i = 0; i < remain2.length; i ++) {
                if (remain2[i].getSuit() != suit) continue;
                index = getBidNullRankIndex(remain2[i].getRank());
                remain[index] = false;
            }
        }
        return count;
    }

    int getBidNullIndexMin(boolean[] list) {
        for (int i = 0; i < list.length; i ++) {
            if (list[i]) return i;
        }
        return -1;
    }

    int getBidNullIndexMax(boolean[] list) {
        for (int i = list.length - 1; i >= 0; i --) {
            if (list[i]) return i;
        }
        return -1;
    }

    int getBidNullCheckCount(boolean[] list) {
        int count = 0;
        for (int i = 0; i < list.length; i ++) {
            if (list[i]) count ++;
        }
        return count;
    }

    /**
        全スートの上位をチェック
        @param  hand 手札
        @return 上位カード合計値
    */
    int getWinSequenceTotal(Card[] hand, int trumpSuit) {
        int count = 0;
        for (int i = 1; i <= 4; i++) {
            if(trumpSuit == i) continue;

            int st = getWinSequence(hand, i);
            // A top run of 3 or more counts the whole suit as winners.
            if (st >= 3) st = getSuitCount(hand, i, true);
            count += st;
        }
        return count;
    }

    /** 指定スートの上位から何枚あるか */
    int getWinSequence(Card[] hand, int suit) {
        int counter = 0;
        int[] rankList = {
            1,10,13,12,9,8,7
        };

        for (int i = 0; i < rankList.length; i ++) {
            if (!existCard(hand, suit, rankList[i])) break;
            counter ++;
        }
        return counter;
    }

    int getWinSequenceTrump(Card[] hand, int trumpSuit) {
        int counter = 0;
        int[] suit = {
            4,1,2,3
        };

        for (int i = 0; i < suit.length; i ++) {
            if (!existCard(hand, suit[i], 11)) break;
            counter ++;
        }
        // Only with all four Jacks is the trump suit's own top run added, so the count runs up to
        // 11.
        if (counter == 4) counter += getWinSequence(hand, trumpSuit);

        return counter;
    }

    /** 指定カードが指定スートの上位から連続しているか */
    boolean checkWinCard(Card[] hand, Card card) {
        int[] rankList = {
            1,10,13,12,9,8,7
        };

        for (int i = 0; i < rankList.length; i ++) {
            if (!existCard(hand, card.getSuit(), rankList[i])) return false;
            if (card.getRank() == rankList[i]) return true;
        }
        return false;
    }

    int getRankCount(Card[] hand, int rank) {
        int count = 0;
        for (int i = 0; i < hand.length; i ++) {
            if (hand[i] != null && hand[i].getRank() == rank) count ++;
        }
        return count;
    }

    /**
        ミニマムトップ
        @param hand 手札
        @param bom ルートボン
        @param suit スート
        @param yotsu 4人用か
    */
    int getMinTop(Card[] hand, int bom, int suit, boolean yotsu) {
        int count = getTop(hand, 1, suit, false);
        // A negative count means the club Jack is absent, so the count is of Jacks missing from
        // the top. Outside the four-player variant, the smaller of the missing and held counts is
        // used.
        if (count < 0) {
            count = -count;
            if (!yotsu) {
                int count2 = getTop(hand, 1, suit, true);
                if (count2 < count) count = count2;
            }
        }
        return count;
    }
    int getTop(Card[] hand, int bom, int suit, boolean top) {
        boolean ouvert = true;
        if (!top) ouvert = existCard(hand, 4, 11);
        int count = getTopValue(hand, bom, suit, ouvert);
        if (!ouvert) count = -count;
        return count;
    }
    int getTopValue(Card[] hand, int bom, int suit, boolean keep) {
        int count = 1;
        int[] jack = {
            1, 2, 3
        };
        for (int i = 0; i < jack.length; i ++) {
            // The value counts 1 plus the run of Jacks (clubs first, held before) matching keep;
            // bom 2 stops there, otherwise the trump run from Ace down continues it.
            if (existCard(hand, jack[i], 11) != keep) return count;
            count ++;
        }
        if (bom == 2) return count;

        int[] list = {
            1, 10, 13, 12, 9, 8, 7
        };

        for (int i = 0; i < list.length; i++) {
            if (existCard(hand, suit, list[i]) != keep) {
                break;
            }
            count ++;
        }
        return count;
    }


    @Override
    public int getBid() {
        int bid = main.engine.getBid();
        return main.engine.getNextBid(bid);
    }

    @Override
    public int getBidType() {
        return bidType;
    }

    @Override
    public int getBidTypeSkat() {
        return bidTypeSkat;
    }

    @Override
    public boolean checkSkat() {
        Card[] hand;
        boolean take = true;
        hand = main.engine.getHand(direction);

        isSoloist = true;
        if (contract1 == 1) {
            // Any non-zero type is never picked up, and neither is a hand that checkBidSuitHand or
            // checkBidGrandHand flags.
            if (contract2 != 0) return false;
            boolean lossKizz = checkBidSuitHand(hand, trumpSuit);
            if (lossKizz) return false;
        }
        else if (contract1 == 2) {
            if (contract2 != 0) return false;

            boolean lossKizz = checkBidGrandHand(hand);
            if (lossKizz) return false;
        }
        else if (contract1 == 3) {
            // A null is played as a hand game when the bid already exceeds the plain null value,
            // or when the hand has no risky card.
            if (main.engine.getBid() > main.engine.getBaseValueNull(true, 0)) return false;
            if (checkBidNullHand(hand)) return false;
        }
        return take;
    }

    /*---------------
       skat change
     ----------------*/

    @Override
    public int[] getSkat() {
        Card[] hand = main.engine.getHand(direction);
        Card[] skat = main.engine.getSkatCard();
        Card[] list = appendSkatToHand(hand, skat);
        discardList(skat);

        int contract;
        int type;

        // For a null contract the bid is re-evaluated only when the pre-skat hand scores at least
        // 2 on getCardSkatChangeNullMinValue. A price of 0 means no contract fits, so the earlier
        // contract, type and trump are put back.
        if (contract1 == 1 || contract1 == 2 || contract1 == 3 && getCardSkatChangeNullMinValue(hand) >= 2) {
            contract = this.contract1;
            type = this.contract2;
            int trump = this.trumpSuit;

            int price = setBidValueSkat(list, main.engine.getBid());
            if (price == 0) {
                this.contract1 = contract;
                this.contract2 = type;
                this.trumpSuit = trump;
            }
        }
        if(contract1 == 1 || contract1 == 2) {
            return getCardSkatChangeKey(list, this.contract1, this.trumpSuit);
        }
        else if (contract1 == 3) {

            // As a non-forehand player with a hand scoring 0 after the skat is taken, the null
            // game is raised to type 3.
            if(main.engine.getForehand()!= direction && getCardSkatChangeNullMinValue(list) == 0) {
                this.contract2 = 3;
            }
            return getCardSkatChangeNullKey(list);
        }
        return null;
    }

    Card[] appendSkatToHand(Card[] hand, Card[] skat) {
        Card[] list = new Card[hand.length + skat.length];
        int i2 = 0;
        for(int i = 0; i < hand.length; i ++) {
            list[i2] = hand[i];
            i2++;
        }
        for(int i = 0; i < skat.length; i ++) {
            list[i2] = skat[i];
            i2++;
        }
        return list;
    }

    Card[] getChangeHandWithSkat(Card[] list, int contract1, int trumpSuit) {
        int[] key = null;
        if (contract1 == 1 || contract1 == 2) {
            key = getCardSkatChangeKey(list, contract1, trumpSuit);
        }
        else if (contract1 == 3) {
            key = getCardSkatChangeNullKey(list);
        }

        // The result holds 10 cards, which assumes the list is hand plus skat and the key marks
        // exactly the cards to drop. If key is null, because contract1 is not 1 to 3, the loop
        // throws.
        Card[] hand = new Card[10];
        int i2 = 0;
        for(int i = 0; i < list.length; i ++) {
            boolean ok = true;
            for (int i3 = 0; i3 < key.length; i3 ++) {
                if (list[i].getKey() == key[i3]) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                hand[i2] = list[i]; 
                i2 ++;
            }
        }
        return hand;
    }

    int[] getCardSkatChangeKey(Card[] hand, int contract1, int trumpSuit) {
        int[] key2 = null;
        //負け点の少ない2枚
        if(contract1 == 1) {
            key2 = getCardSkatChangeKeySuit(hand, trumpSuit);
        }
        else if (contract1 == 2) {
            key2 = getCardSkatChangeKeyGrand(hand);
        }
        if(key2 != null) return key2;

        //スカット交換
        int index;
        // Work on a copy so that nulling the first pick does not change the caller's array; the
        // second pick then cannot choose the same card.
        Card[] hand2 = new Card[hand.length];
        for(int i = 0; i < hand.length; i ++) {
            hand2[i] = hand[i];
        }
        key2 = new int[2];
        for (int i =0; i < 2; i++) {
            index = getCardSkatChange(hand2, contract1, trumpSuit, i);
            key2[i] = hand2[index].getKey();
            hand2[index] = null;
        }
        return key2;
    }

    int[] getCardSkatChangeKeySuit(Card[] hand, int trumpSuit) {
        Card card1 = null, card2 = null;
        int lostPoint = 0, lostPoint2 = 0;
        int point = 0, point2 = 0;
        int result = 0;
        Card[] handNew;

        for(int i = 0; i < hand.length; i ++) {
            if (hand[i].getRank() == 11 || hand[i].getSuit() == trumpSuit) continue;
            for(int i2 = 0; i2 < hand.length; i2 ++) {
                if (i == i2 || hand[i2].getRank() == 11 || hand[i2].getSuit() == trumpSuit) continue;

                handNew = getCardSkatChangeHand(hand, i,i2);
                lostPoint2 = checkBidSuitContract2LostPoint(handNew, trumpSuit, true);
                if (lostPoint2 < 3) {
                    point2 = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[i2]);
                    if (card1 == null)  result = 1;
                    else {
                        result = compareCardSkatChangeKeySuit(lostPoint2, point2, lostPoint, point);
                    }
                    if (result > 0) {
                        card1 = hand[i];
                        card2 = hand[i2];
                        lostPoint = lostPoint2;
                        point = point2;
                    }
                }
            }
        }
        // Null when no pair leaves under 3 lost points, so the caller falls back to picking the
        // two cards one at a time.
        if (card1 == null) return null;
        int[] key = new int[2];
        key[0] = card1.getKey();
        key[1] = card2.getKey();
        return key;
    }
    
    int[] getCardSkatChangeKeyGrand(Card[] hand) {
        Card card1 = null, card2 = null;
        int lostPoint = 0, lostPoint2 = 0;
        int point = 0, point2 = 0;
        int result = 0;
        Card[] handNew;

        // Same search as the suit version but only Jacks are held back, since in a grand every
        // other card is a side card; the suit comparator is reused for ranking.
        for(int i = 0; i < hand.length; i ++) {
            if (hand[i].getRank() == 11) continue;
            for(int i2 = 0; i2 < hand.length; i2 ++) {
                if (i == i2 || hand[i2].getRank() == 11) continue;

                handNew = getCardSkatChangeHand(hand, i,i2);
                lostPoint2 = checkBidGrandContract2LostPoint(handNew, true);
                if (lostPoint2 < 3) {
                    point2 = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[i2]);
                    if (card1 == null)  result = 1;
                    else {
                        result = compareCardSkatChangeKeySuit(lostPoint2, point2, lostPoint, point);
                    }
                    if (result > 0) {
                        card1 = hand[i];
                        card2 = hand[i2];
                        lostPoint = lostPoint2;
                        point = point2;
                    }
                }
            }
        }
        if (card1 == null) return null;
        int[] key = new int[2];
        key[0] = card1.getKey();
        key[1] = card2.getKey();
        return key;
    }

    int getCardSkatChange(Card[] hand, int contract1, int trumpSuit, int count) {
        int index = -1, tmp;

        if (contract1 == 1 || contract1 == 2) {
            tmp = getSkatChangeSingleSuitCount(hand, contract1, trumpSuit);
            // The two-suit rules are tried only when no single-card suit exists, or when exactly
            // one exists and this is the first pick; otherwise the single-suit rules below come
            // first. The order of the checks is the priority order of the discard.
            if (tmp == 0 || tmp == 1 && count == 0) {

                //二種のスート(10)
                index = getSkatChangeTwoTen(hand, contract1, trumpSuit);
                if (index != -1) return index;

                //二種のスート(A/K)
                index = getSkatChangeTwoPointCard(hand, contract1, trumpSuit);
                if (index != -1) return index;
            }

            //単種のスート(10)
            index = getSkatChangeSingleTen(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //単種のスート(A/K)
            index = getSkatChangeSinglePointCard(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //単種のスート(カード)
            index = getSkatChangeSingleCard(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //二種のスート
            index = getSkatChangeTwoCard(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //10/K/Q
            index = getSkatChangeTenKingQueenCard(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //負けるカード
            index = getSkatChangeLoseCard(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //非トランプ最小
            index = getSkatChangeNonTrumpMin(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //最小値
            index = getSkatChangeMinCard(hand);
            return index;
        }
        return -1;
    }
}
