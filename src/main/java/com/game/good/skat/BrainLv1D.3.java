package com.game.good.skat;

/**
 * Card-play and skat-discard logic for a Skat hand. Fields hold per-deal state, so initTrick must
 * run before follow-play decisions of a new deal rely on opponentSuit1, opponentSuit2 or
 * partnerMaxRank.
 */
public class BrainLv1D implements Brain  {

    Main main;

    int direction;
    boolean isSoloist;

    int contract1;
    int contract2;
    int trumpSuit;

    // チェック用
    boolean[] opponentSuit1 = new boolean[5];
    /**
     * Indexed by suit 1..4; slot 0 is read as a flag by checkCardSolo1LeadMaxRank, so the arrays
     * are sized 5 rather than 4.
     */
    boolean[] opponentSuit2 = new boolean[5];
    /**
     * Cleared in initTrick at the start of each deal, since the flags would otherwise carry over
     * from the previous game.
     */
    boolean[] partnerMaxRank = new boolean[5];


    //------------------------------------------------------------------------------------------------
    // SkatChange
    //------------------------------------------------------------------------------------------------

    int getSkatChangeSingleSuitCount(Card[] cards, int brainSuit, int brainSuitProtect) {
        int count = 0;

        // Counts suits, not cards: the break after a hit means each suit adds at most 1, so the
        // result is 0..4.
        for (int suit=1; suit<=4; suit++) {
            // 保護スートは対象外
            if (brainSuit == 1 && brainSuitProtect == suit) {
                continue;
            }

            for (int i=0; i<cards.length; i++) {
                if (cards[i] == null) {continue;}

                // Jacks are skipped here and in every skat helper because getSuitCount is called
                // with true and the Jack is not treated as a plain card of its printed suit.
                if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

                if (cards[i].getSuit() == suit) {
                    // Those which heading toward to win a trick are excluded.
                    if (checkWinCard(cards, cards[i])) {continue;}

                    int suitCount = getSuitCount(cards, cards[i].getSuit(), true);

                    // 単与1枚
                    if (suitCount == 1) {
                        count++;
                        break;
                    }
                }
            }
        }

        return count;
    }

    int getSkatChangeSingleTen(Card[] cards, int brainSuit, int brainSuitProtect) {
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {continue;}

            if (cards[i].getRank() == 10) {

                // Those which heading toward to win a trick are excluded.
                if (checkWinCard(cards, cards[i])) {continue;}

                // 単与1枚のみ対象
                if (getSuitCount(cards, cards[i].getSuit(), true) == 1) {
                    // Returns the first qualifying index in hand order, not the best one; -1 means
                    // no lone Ten outside the protected suit.
                    return i;
                }
            }

        }

        return -1;
    }

    int getSkatChangeSinglePointCard(Card[] cards, int brainSuit, int brainSuitProtect) {
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {continue;}

            if (cards[i].getRank() == 13 || cards[i].getRank() == 12) {

                // Those which heading toward to win a trick are excluded.
                if (checkWinCard(cards, cards[i])) {continue;}

                // 単与1枚のみ対象
                if (getSuitCount(cards, cards[i].getSuit(), true) == 1) {
                    return i;
                }
            }

        }

        return -1;
    }

    int getSkatChangeSingleCard(Card[] cards, int brainSuit, int brainSuitProtect) {
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {continue;}

            // Aの単与は対象外
            if (cards[i].getRank() == 1) {continue;}

            // Unlike the other single helpers this one does not call checkWinCard, so any lone
            // non-Ace, non-Jack card qualifies, including a winning one.
            if (getSuitCount(cards, cards[i].getSuit(), true) == 1) {
                return i;
            }

        }

        return -1;
    }

    int getSkatChangeTwoTen(Card[] cards, int brainSuit, int brainSuitProtect) {
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {continue;}

            if (cards[i].getRank() == 10) {

                // Those which heading toward to win a trick are excluded.
                if (checkWinCard(cards, cards[i])) {continue;}

                if (getSuitCount(cards, cards[i].getSuit(), true) == 2) {
                    return i;
                }
            }

        }

        return -1;
    }

    int getSkatChangeTwoPointCard(Card[] cards, int brainSuit, int brainSuitProtect) {
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {continue;}

            if (cards[i].getRank() == 13 || cards[i].getRank() == 12) {

                // Those which heading toward to win a trick are excluded.
                if (checkWinCard(cards, cards[i])) {continue;}

                if (getSuitCount(cards, cards[i].getSuit(), true) == 2) {
                    return i;
                }
            }

        }

        return -1;
    }

    int getSkatChangeTwoCard(Card[] cards, int brainSuit, int brainSuitProtect) {
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {continue;}

            // Those which heading toward to win a trick are excluded.
            if (checkWinCard(cards, cards[i])) {continue;}

            if (getSuitCount(cards, cards[i].getSuit(), true) == 2) {
                return i;
            }
        }

        return -1;
    }

    int getSkatChangeTenKingQueenCard(Card[] cards, int brainSuit, int brainSuitProtect) {

        // Three-card suits are tried before four-card suits, and suits in order 1..4, so a shorter
        // suit wins ties across suits.
        for (int count=3; count<=4; count++) {
            for (int suit=1; suit<=4; suit++) {
                if (brainSuit == 1 && suit == brainSuitProtect) {
                    continue;
                }

                // A suit holding the Ace is left alone.
                if (existCard(cards, suit, 1)) {continue;}

                if (count != getSuitCount(cards, suit, true)) {continue;}

                int index;
                int hitCount = 0;
                if (existCard(cards, suit, 12)) {
                    index = getCardIndex(cards, suit, 12);
                    hitCount++;
                } else {
                    index = -1;
                }

                // If both Queen and King are held, the King overwrites the Queen's index, so the
                // King is the card returned.
                if (existCard(cards, suit, 13)) {
                    index = getCardIndex(cards, suit, 13);
                    hitCount++;
                }

                // 3枚の場合10も
                if (count == 3) {
                    if (existCard(cards, suit, 10)) {

                        // With three cards holding both 10 and King, the Ten is preferred over the
                        // King; with 10 and Queen only, the Queen stays chosen.
                        if (existCard(cards, suit, 13)) {
                            index = getCardIndex(cards, suit, 10);
                        }
                        hitCount++;
                    }
                }

                // Needs two of Queen, King or (for three-card suits) Ten; example: a three-card
                // suit 10, King, 7 gives hitCount 2 and returns the Ten.
                if (hitCount >= 2) {
                    return index;
                }
            }

        }

        return -1;
    }

    int getSkatChangeLoseCard(Card[] cards, int brainSuit, int brainSuitProtect) {
        Card maxCard = null;
        int maxLoseCount = 0;
        int maxIndex = -1;
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {
                continue;
            }

            // 相手チームが持っていないスートは対象外
            if (!checkHaveOpponentSuit(cards[i].getSuit(), isSoloist)) {continue;}

            // Those which heading toward to win a trick are excluded.
            if (checkWinCard(cards, cards[i])) {continue;}

            int loseCount = getTrickLoseCount(cards[i]);
            if (maxCard == null) {
                maxCard = cards[i];
                maxIndex = i;
                maxLoseCount = loseCount;
            } else if (maxLoseCount < loseCount) {
                maxCard = cards[i];
                maxIndex = i;
                maxLoseCount = loseCount;
            } else if (maxLoseCount == loseCount) { // 同数の場合 低いランク優先
                // With equal lose counts the lower game rank is taken, keeping higher cards in
                // hand.
                if (main.engine.getGameRank(maxCard) >= main.engine.getGameRank(cards[i])) {
                    maxCard = cards[i];
                    maxIndex = i;
                    maxLoseCount = loseCount;
                }
            }
        }

        return maxIndex;
    }

    int getSkatChangeNonTrumpMin(Card[] cards, int brainSuit, int brainSuitProtect) {
        Card minCard = null;
        int minIndex = -1;
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            // Those which heading toward to win a trick are excluded.
            if (checkWinCard(cards, cards[i])) {continue;}

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {
                continue;
            }

            if (minCard == null) {
                minCard = cards[i];
                minIndex = i;
            } else if (main.engine.compareGameRank(minCard, cards[i]) > 0) {
                minCard = cards[i];
                minIndex = i;
            }
        }

        return minIndex;
    }

    // 最小ランクのカードのインデックス
    int getSkatChangeMinCard(Card[] cards) {
        Card minCard = null;
        // Starts at 0, not -1, so an all-null array returns index 0 instead of a "not found"
        // value.
        int minIndex = 0;
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (minCard == null) {
                minCard = cards[i];
                minIndex = i;
            } else if (main.engine.compareGameRank(minCard, cards[i]) > 0) {
                minCard = cards[i];
                minIndex = i;
            }
        }

        return minIndex;
    }

    // Null contract の skat 交換で 手札とskatでカード交換したときの結果の最小値を返す
    int getCardSkatChangeNullMinValue(Card[] cards) {
        Card[] cardSkat = new Card[2];

        int minSingleSuit = 0;
        int minDoubleSuit = 0;
        int minTotal = 0;
        int minCardTotal = 0;
        boolean findMin = false;

        for (int i=0; i<cards.length; i++) {
            // Tries every ordered pair, so each unordered pair is scored twice; results are the
            // same both ways, only the work doubles.
            for (int j = 0; j < cards.length; j++) {
                if (i == j) {continue;}

                Card[] cardsHand = getCardSkatChangeHand(cards, i, j);
                cardSkat[0] = cards[i];
                cardSkat[1] = cards[j];

                int total = 0;
                int skatChangeSingleSuitCount = checkBidNullSingleTotal(cardsHand, cardSkat, false);
                int skatChangeDoubleSuitCount = checkBidNullDoubleTotal(cardsHand, cardSkat);
                total = skatChangeSingleSuitCount + skatChangeDoubleSuitCount;

                // Ties on total are broken by the larger checkRank sum, so higher cards are
                // discarded when the danger score is equal.
                int cardTotal = main.engine.checkRank(cards[i]) + main.engine.checkRank(cards[j]);

                if (!findMin) {
                    findMin = true;
                    minSingleSuit = skatChangeSingleSuitCount;
                    minDoubleSuit = skatChangeDoubleSuitCount;
                    minTotal = total;
                    minCardTotal = cardTotal;
                } else if (total < minTotal) {
                    minSingleSuit = skatChangeSingleSuitCount;
                    minDoubleSuit = skatChangeDoubleSuitCount;
                    minTotal = total;
                    minCardTotal = cardTotal;
                } else if (total == minTotal && cardTotal > minCardTotal) {
                    minSingleSuit = skatChangeSingleSuitCount;
                    minDoubleSuit = skatChangeDoubleSuitCount;
                    minTotal = total;
                    minCardTotal = cardTotal;
                }
            }
        }

        // Returns the larger of the single-suit and double-suit counts of the best pair, not their
        // sum used to pick it.
        int maxCount = minSingleSuit;
        if (minSingleSuit > minDoubleSuit) {
            maxCount = minSingleSuit;
        } else {
            maxCount = minDoubleSuit;
        }

        return maxCount;
    }

    // Null contract の skat 交換で 手札とskatでカード交換したときの結果が最小値となる
    // 捨てるべきカードのkeyを返す
    int[] getCardSkatChangeNullKey(Card[] cards) {
        Card[] cardSkat = new Card[2];

        Card minCard1 = null;
        Card minCard2 = null;
        int minTotal = 0;
        int minCardTotal = 0;

        for (int i=0; i<cards.length; i++) {
            for (int j = 0; j < cards.length; j++) {
                if (i == j) {continue;}

                Card[] cardsHand = getCardSkatChangeHand(cards, i, j);
                cardSkat[0] = cards[i];
                cardSkat[1] = cards[j];

                int total = 0;
                int skatChangeSingleSuitCount = checkBidNullSingleTotal(cardsHand, cardSkat, false);
                int skatChangeDoubleSuitCount = checkBidNullDoubleTotal(cardsHand, cardSkat);
                total = skatChangeSingleSuitCount + skatChangeDoubleSuitCount;

                int cardTotal = main.engine.checkRank(cards[i]) + main.engine.checkRank(cards[j]);

                if (minCard1 == null) {
                    minCard1 = cards[i];
                    minCard2 = cards[j];
                    minTotal = total;
                    minCardTotal = cardTotal;
                } else if (total < minTotal) {
                    minCard1 = cards[i];
                    minCard2 = cards[j];
                    minTotal = total;
                    minCardTotal = cardTotal;
                } else if (total == minTotal && cardTotal > minCardTotal) {
                    minCard1 = cards[i];
                    minCard2 = cards[j];
                    minTotal = total;
                    minCardTotal = cardTotal;
                }
            }
        }

        int[] keys = new int[2];
        // Throws NullPointerException if fewer than two cards are passed, because no pair is ever
        // recorded.
        keys[0] = minCard1.getKey();
        keys[1] = minCard2.getKey();
        return keys;
    }

    Card[] getCardSkatChangeHand(Card[] cards, int index1, int index2) {
        // Fixed size 10 assumes cards holds 12 entries (hand plus skat); more than 12 would
        // overflow the array.
        Card[] set = new Card[10];

        int count = 0;
        for (int i=0; i<cards.length; i++) {
            if (i == index1) {continue;}
            if (i == index2) {continue;}

            set[count] = cards[i];
            count++;
        }

        return set;
    }

    //------------------------------------------------------------------------------------------------
    // Getter Setter
    //------------------------------------------------------------------------------------------------

    @Override
    public int getContract1() {
        return contract1;
    }

    @Override
    public int getContract2() {
        return contract2;
    }

    @Override
    public int getTrumpSuit() {
        return trumpSuit;
    }



    //------------------------------------------------------------------------------------------------
    // Trick
    //------------------------------------------------------------------------------------------------
    @Override
    public int checkTrickCard() {
        // Key of the chosen card, as read by the engine.
        return getTrickCard().getKey();
    }

    public Card getTrickCard() {
        Card[] cards = main.engine.getHand(direction);

        // 手札が10枚の場合 Trick開始
        if (main.engine.getCardCount(cards) == 10) {
            initTrick();
        }

        // Selectableのカードを格納するbooleans
        boolean[] enables = new boolean[cards.length];

        // Enableが1枚だけのときは それを返す
        if (setEnableTrickCard(cards, enables) == 1) {
            // 出すカードの決定
            return getMinCard(cards, enables);
        }

        // 以降はEnableが2枚以上のとき

        // Ramschの場合
        if (main.engine.getRamsch()) {
            if (main.engine.checkLead()) {
                return checkCardRamschLead(cards, enables);
            } else {
                return checkCardRamschFollow(cards, enables);
            }
        }

        if (isSoloist) {
            // 宣言役のリード
            if (main.engine.checkLead()) {
                return checkCardSoloist1(cards, enables);
            }

            // ここから 宣言役のフォロー

            // 相手チームがTrickに出したカード
            Card[] trickCards = getTrickCardOpponent();

            // 捨て札
            discardList(trickCards);

            // 相手チームが無いスートを格納する
            setOpponentSuit();

            // Trickに出ているカードが1枚の場合
            if (trickCards.length == 1) {
                return checkCardSoloist2(cards, enables, trickCards[0]);

            } else {
                return checkCardSoloist3(cards, enables, trickCards);
            }

        } else {
            Card trickPartnerCard = getTrickCardPartner();
            Card trickSoloistCard = getTrickCardSoloist();

            // 捨て札
            discard(trickPartnerCard);
            discard(trickSoloistCard);

            // 相手チームが無いスートを格納する
            setOpponentSuit();

            // リードの場合
            if (main.engine.checkLead()) {
                return checkCardNonsoloist1(cards, enables);
            }

            // ここから Follow

            // 味方と宣言役のカードが出ている場合
            if (trickPartnerCard != null && trickSoloistCard != null) {
                return checkCardNonsoloist4(cards, enables, trickPartnerCard, trickSoloistCard);

            } else if (trickPartnerCard != null) {
                // 味方のカードだけ出ている場合
                return checkCardNonsoloist2(cards, enables, trickPartnerCard);

            } else {
                // 宣言役のカードだけ出ている場合
                return checkCardNonsoloist3(cards, enables, trickSoloistCard);
            }
        }

    }

    // 初期化 ------------------------------------------------
    void initTrick() {
        // partnerMaxRank :マックスランクのカード
        for (int i=0; i<partnerMaxRank.length; i++) {
            partnerMaxRank[i] = false;
        }

        // 宣言役以外
        if (!isSoloist) {
            checkCardOuvert();
        }

        // opponentSuit : 相手チームが無いスート
        setOpponentSuit();
    }

    // Ouvertのとき宣言役の手札をカードリストに設定する
    void checkCardOuvert() {
        // contract2が3以外は処理しない
        if (main.engine.getContract2() != 3) {return;}

        // 宣言役の確認
        int soloist = main.engine.getBidWinner();

        // 宣言役の手札をカードリストに設定
        setCardList(main.engine.getHand(soloist));
    }


    // Soloist Lead ------------------------------------------------
    Card checkCardSoloist1(Card[] cards, boolean[] enables) {
        // 通常コントラクト
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {

            // contract2が0以外 かつ 宣言役の場合
            if (main.engine.getContract2() != 0 && isSoloist) {
                Card card = checkCardSolo1MustWin(cards);
                if (card != null) {return card;}

                // maxcard
                return getMaxCard(cards, enables);
            }

            // 相手チームが無いスートで切り込み
            Card card = checkCardSolo1WinNoSuit(cards);
            if (card != null) {return card;}

            // 最大ランクのカードで切り込み
            card = checkCardSolo1WinMaxRank(cards);
            if (card != null) {return card;}

            // Jackでリード
            card = checkCardSolo1LeadJack(cards);
            if (card != null) {return card;}

            // トランプで切り込み
            card = checkCardSolo1BeatTrump(cards);
            if (card != null) {return card;}

            // The boolean pairs loosen step by step: first only when trumps are not in control and
            // A/10 held back, then trumps allowed, then A/10 allowed.
            card = checkCardSolo1LeadMaxRank(cards, true, true);
            if (card != null) {return card;}

            card = checkCardSolo1LeadNoSuit(cards, true, true);
            if (card != null) {return card;}

            card = checkCardSolo1LeadTrump(cards);
            if (card != null) {return card;}

            card = checkCardSolo1LeadMaxRank(cards, false, true);
            if (card != null) {return card;}

            card = checkCardSolo1LeadNoSuit(cards, false, true);
            if (card != null) {return card;}

            card = checkCardSolo1LeadMaxRank(cards, true, false);
            if (card != null) {return card;}

            // Fallback when no rule picked a card.
            return getMinCard(cards, enables);

        } else if (main.engine.getContract1() == 3){
            // Null コントラクト

            Card card = checkCardSolo1NullMinLoseZero(cards);
            if (card != null) {return card;}

            card = checkCardSolo1NullMinLose(cards);
            if (card != null) {return card;}

            card = checkCardSolo1NullMinCard(cards);
            if (card != null) {return card;}

            return getMinCardNull(cards, enables);
        }

        // Reached only for contract1 values other than 1, 2 and 3.
        return null;
    }

    // 相手チームが無いスートで切り込み
    Card checkCardSolo1WinNoSuit(Card[] cards) {
        // 相手チームにトランプが残っている場合は対象外
        if (getOpponentTrumpCount() > 0) {
            return null;
        }

        int trumpSuit = main.engine.getTrumpSuit();

        for (int i=1; i<=4; i++) {
            // 相手チームが持っているスートは対象外
            if (checkHaveOpponentSuit(i, isSoloist)) {continue;}

            // 手持ちがない場合は対象外
            if (getSuitCount(cards, i) == 0) {continue;}

            // トランプスートも除く
            if (i == trumpSuit) {continue;}

            boolean[] enables = new boolean[cards.length];
            int count = 0;

            for (int j=0; j<cards.length; j++) {
                enables[j] = false;

                // trump除く
                if (cards[j] == null) {continue;}
                if (main.engine.checkTrumpCard(cards[j])) {continue;}

                if (cards[j].getSuit() == i) {
                    enables[j] = true;
                    count++;
                }
            }

            // 出すカードの選択
            if (count > 0) {
                // Highest card of the first such suit in order 1..4.
                return getMaxCard(cards, enables);
            }

        }

        return null;
    }

    // 最大ランクのカードで切り込み
    Card checkCardSolo1WinMaxRank(Card[] cards) {
        // 相手チームにトランプが残っている場合は対象外
        if (getOpponentTrumpCount() > 0) {
            return null;
        }

        for (int i=0; i<cards.length; i++) {
            // 除外条件
            if (cards[i] == null) {continue;}

            // trump除く
            if (main.engine.checkTrumpCard(cards[i])) {continue;}

            // A, 10の関係は対象外
            if (checkCardSolo1AceCaptureTen(cards, cards[i])) {continue;}

            if (checkMaxRank(cards[i])) {
                return cards[i];
            }
        }

        return null;
    }

    Card checkCardSolo1LeadJack(Card[] cards) {
        boolean[] enables = new boolean[cards.length];
        for (int i=0; i<cards.length; i++) {
            enables[i] = true;
        }

        // Every slot is enabled, including nulls; getMinCard is relied on to pick the lowest real
        // card.
        Card card = getMinCard(cards, enables);

        // check 1st trump
        if (!main.engine.checkTrumpCard(card)) {
            return null;
        }

        // check A, 10
        if (card.getRank() != 1 && card.getRank() != 10) {
            return null;
        }

        // find Jack
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {
                return cards[i];
            }
        }

        return null;
    }

    // トランプで切り込む
    Card checkCardSolo1BeatTrump(Card[] cards) {
        // 自分のカウント
        int trumpCount = getTrumpCount(cards);
        // 0, 1は対象外
        if (trumpCount <= 1) {return null;}

        // 相手チームのトランプが無い場合は対象外
        int opponentTrumpCount = getOpponentTrumpCount();
        if (opponentTrumpCount == 0) {return null;}

        // Non-soloist side: slot 0 of getPartnerSuit blocks the trump lead.
        if (!isSoloist && getPartnerSuit()[0]) {
            return null;
        }

        // 相手チームが自分より多い場合 対象外
        if (opponentTrumpCount > trumpCount) {
            return null;
        }

        // トランプが同枚数の場合
        if (opponentTrumpCount == trumpCount && main.engine.getContract1() == 2) {
            // スート4のJackがないと切り込まない
            if (!existCard(cards, 4, 11)) {
                return null;
            }
        }

        // ==========================================================================

        int trumpJackCount = getTrumpJackCount(cards);

        // Jackを探すスートの順
        int[] suit = {4, 1, 2, 3};

        if (trumpJackCount >= 2) {
            int counter = 0;

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < cards.length; j++) {
                    if (cards[j] == null) {continue;}

                    // ジャックを探す
                    if (cards[j].getSuit() == suit[i] && cards[j].getRank() == 11) {
                        if (counter == 1) {
                            // 2枚目のジャック
                            return cards[j];
                        } else {
                            counter++;
                        }

                        // Each suit holds one Jack, so the inner scan stops at the first match.
                        break;
                    }
                }
            }
        }

        boolean[] enables = new boolean[cards.length];
        int count = 0;

        for (int i=0; i<cards.length; i++) {
            enables[i] = false;

            if (cards[i] == null) {continue;}

            // 出すカードはトランプ限定
            if (main.engine.checkTrumpCard(cards[i])) {
                if (cards[i].getRank() == 1 || cards[i].getRank() == 10) {
                    // 切り込むカードがA, 10のとき

                    if (checkMaxRank(cards[i]) && trumpJackCount <= 0) {
                        // 最大ランクでジャックが無ければ対象
                    } else {
                        continue;
                    }
                }

                count++;
                enables[i] = true;
            }
        }

        if (count > 0) {
            // The lowest eligible trump is led, using small trumps to draw the opponents' ones.
            return getMinCard(cards, enables);
        }

        return null;
    }

    Card checkCardSolo1LeadMaxRank(Card[] cards, boolean beatTrump, boolean maxAceTen) {
        // 自分のカウント
        int trumpCount = getTrumpCount(cards);
        // 相手チームのCount
        int opponentTrumpCount = getOpponentTrumpCount();

        if (beatTrump) {
            // With beatTrump, this lead is skipped while this hand holds more trumps than the
            // opponents, since pulling trumps comes first.
            if (trumpCount > 0 && opponentTrumpCount < trumpCount) {
                return null;
            }
        }

        Card maxCard = null;
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            // trump除く
            if (main.engine.checkTrumpCard(cards[i])) {continue;}

            // 最大ランクに限る
            if (!checkMaxRank(cards[i])) {continue;}

            // 相手チームに無いスートは対象外
            int suit = cards[i].getSuit();
            // Suits the opponents lack are left out, as a card there may be ruffed.
            if (!checkHaveOpponentSuit(cards[i].getSuit(), isSoloist)) {continue;}

            if (isSoloist) {
                // Inside this block the suit has already passed checkHaveOpponentSuit, so only the
                // Ace-Ten test can skip the card.
                if (beatTrump && opponentTrumpCount > 0 && opponentTrumpCount < trumpCount) {
                    if (!checkHaveOpponentSuit(suit, isSoloist) || checkCardSolo1AceCaptureTen(cards, cards[i])) {
                        continue;
                    }
                }

                if (maxAceTen) {
                    // A, 10は 相手が持っていないスートの場合は出さない
                    if (cards[i].getRank() == 1 || cards[i].getRank() == 10) {
                        // When slot 0 is set, that opponent's suit record applies; an Ace or Ten
                        // is not led into a suit that opponent is marked void in.
                        if (opponentSuit1[0] && !opponentSuit1[suit]) {
                            continue;
                        }
                        if (opponentSuit2[0] && !opponentSuit2[suit]) {
                            continue;
                        }
                    }
                }
            } else if (checkCardSolo1AceCaptureTen(cards, cards[i])) {
                continue;
            }

            if (maxCard == null) {
                maxCard = cards[i];
            } else if(main.engine.compareGameRank(maxCard, cards[i]) < 0) {
                maxCard = cards[i];
            }        
        }

        return maxCard;
    }


    Card checkCardSolo1LeadNoSuit(Card[] cards, boolean beatTrump, boolean maxAceTen) {
        if (beatTrump) {
            int trumpCount = getTrumpCount(cards);
            int opponentTrumpCount = getOpponentTrumpCount();

            // Same trump gate as checkCardSolo1LeadMaxRank: leads are held back while this hand
            // has more trumps than the opponents.
            if (trumpCount > 0 && opponentTrumpCount < trumpCount) {
                return null;
            }
        }

        boolean[] enables = new boolean[cards.length];
        int count = 0;

        for (int i=0; i<cards.length; i++) {
            enables[i] = false;

            if (cards[i] == null) {continue;}

            // A, 10除外
            if (maxAceTen && (cards[i].getRank() == 1 || cards[i].getRank() == 10)) {continue;}

            // trump除く
            if (main.engine.checkTrumpCard(cards[i])) {continue;}

            // No Suit
            if (!checkHaveOpponentSuit(cards[i].getSuit(), isSoloist)) {
                enables[i] = true;
                count++;
            }
        }

        // 最小のカードを出す
        if (count > 0) {
            return getMinCard(cards, enables);
        }

        return null;
    }

}
