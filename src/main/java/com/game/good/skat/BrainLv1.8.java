package com.game.good.skat;

import java.util.ArrayList;

public class BrainLv1 implements Brain{
    Main main;
    boolean isSoloist;
    int direction;
    /**
     * Indexed by the game's card slots; null entries are skipped in every scan below, so the array
     * can be filled only partly.
     */
    Card[] opponentCardList = new Card[32]; //相手カードリスト
    /**
     * Indexed directly by suit number 1 to 4, so index 0 is never read and the length is 5.
     */
    boolean[] opponentSuit1 = new boolean[5];
    boolean[] opponentSuit2 = new boolean[5];

    // ラムッシュリードカード選択
    Card checkCardRamschLeadLose(Card[] hand) {
        // 負けトリック数が多く、カードの点数が高いのを選ぶ
        Card card = null;
        int countMax = 0;
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // 負けトリック数
            int trickCount = getTrickLoseCountLead(hand[i]);
            // カードの点数
            int cardPoint = main.engine.getCardPoint(hand[i]);
            // The first card always seeds the choice. After that a higher lose count wins, and on
            // equal counts the higher point value wins, so points are dumped on a card that loses.
            if ((card == null) || (trickCount > countMax) || ((trickCount == countMax) && (cardPoint > ptMin))) {
                card = hand[i];
                countMax = trickCount;
                ptMin = cardPoint;
            }
        }
        return card;
    }

    // ラムッシュカード選択
    Card checkCardRamschFollow(Card[] hand, boolean[] playable) {
        // Holds only cards already played this trick, in active player order.
        Card[] trickCard = getTrickCardRamsch();

        // Two_Virginsルールを実行
        Card card = checkCardRamschFollowTwoVirgins(hand, playable, trickCard);
        if (card != null) {
            return card;
        }

        // 最強ランクのジャックがあれば、それを出す
        card = checkCardRamschFollowMaxRankTrump(hand, playable, trickCard);
        if (card != null) {
            return card;
        }

        // 負ける可能性がある10かエースを出す
        card = checkCardRamschFollowAllLoseAceTen(hand, playable, trickCard);
        if (card != null) {
            return card;
        }

        // 負ける可能性があるカードを出す
        card = checkCardRamschFollowAllLose(hand, playable, trickCard);
        if (card != null) {
            return card;
        }

        // 10とエース以外から、点数が少ないのを選ぶ
        card = checkCardRamschFollowWinExceptAceTen(hand, playable, trickCard);
        if (card != null) {
            return card;
        }

        // 出すカードが無い場合、全てのカードから選ぶ
        card = checkCardRamschFollowWin(hand, playable, trickCard);
        if (card != null) {
            return card;
        }

        return card;
    }

    /*
      Two_Virginsルールを実行
        ・条件
          ラムッシュ設定が対象であること
          スーツ4のランク11を持っていない
          手札が５枚以下
          自分のウェースが０
          トリック数０のプレイヤーがちょうど２人
        ・トリックカードに負けないカードのうち、点数が最も少ないカードを選ぶ
     */
    Card checkCardRamschFollowTwoVirgins(Card[] hand, boolean[] playable, Card[] trickCard) {
        Card card = null;
        // ラムッシュ設定の確認
        if (main.settings.getNetRamschPoints() == 3) {
            return card;
        }
        if (main.settings.getNetRamschVirgin() == 3) {
            return card;
        }
        // Each setting must pass before the hand is examined; any one failing returns null and the
        // caller moves on to the next rule.
        if (main.settings.getNetRamschTwoVirgins() != 2) {
            return card;
        }
        // スーツ4のランク11を持っていれば対象外
        if (existCard(hand, 4, 11)) {
            return card;
        }
        // カードが６枚以上
        if (main.engine.getCardCount(hand) > 5) {
            return card;
        }
        // 条件：自分のウェースが０
        if (main.engine.getWaste(direction).size() > 0) {
            return card;
        }
        // トリック数０の人数を数える
        int zeroCount = 0;
        // Counts every active player, this one included. With this player at zero and exactly one
        // other at zero, the count is 2.
        int[] playerList = main.engine.getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            if (main.engine.getWaste(playerList[i]).size() == 0) {
                zeroCount++;
            }
        }
        // トリック０がちょうど２人でないとダメ
        if (zeroCount != 2) {
            return card;
        }

        Card leadCard = main.engine.getLeadCard();
        // 対象カードの中で、点数が最も少ないカードを選ぶ
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            int result1 = 0;
            int result2 = 0;
            // Assumes at least one card is already on the table; an empty trick array would fail
            // at trickCard[0]. One card means one earlier player, otherwise the two earlier cards
            // are both checked.
            if (trickCard.length == 1) {
                // A positive result means the first card beats the second, a negative one that it
                // loses, given this lead card.
                result1 = main.engine.checkTrickCard(hand[i], trickCard[0], leadCard);
            }
            else {
                result1 = main.engine.checkTrickCard(hand[i], trickCard[0], leadCard);
                result2 = main.engine.checkTrickCard(hand[i], trickCard[1], leadCard);
            }
            // 負けるカードは対象外
            if ((result1 < 0) || ((trickCard.length != 1) && (result2 < 0))) {
                continue;
            }
            // カードの点数
            int cardPoint = main.engine.getCardPoint(hand[i]);
            // The first candidate always seeds the minimum, so ptMin starting at 0 never blocks a
            // choice.
            if ((card == null) || (cardPoint < ptMin)) {
                card = hand[i];
                ptMin = cardPoint;
            }
        }
        return card;
    }

    // トリックカード２枚の点数が０の場合、最強ランクのジャックを出す
    Card checkCardRamschFollowMaxRankTrump(Card[] hand, boolean[] playable, Card[] trickCard) {
        for (int i = 0; i < hand.length; i++) {
            // ジャックのみ
            if ((hand[i] == null) || !playable[i] || (hand[i].getRank() != 11)) {
                continue;
            }
            // トリックカードが２枚の場合のみ
            if (trickCard.length != 2) {
                continue;
            }
            // マックスランクの場合
            if (!checkMaxRank(hand[i])) {
                continue;
            }
            // 両方点数が０の場合
            if ((main.engine.getCardPoint(trickCard[0]) + main.engine.getCardPoint(trickCard[1])) != 0) {
                continue;
            }
            return hand[i];
        }
        return null;
    }

    // 負ける可能性がある10かエースを選ぶ
    Card checkCardRamschFollowAllLoseAceTen(Card[] hand, boolean[] playable, Card[] trickCard) {
        Card card = null;
        Card leadCard = main.engine.getLeadCard();
        // 勝つトリック数が多く、カードの点数が高いのを選ぶ
        int winCountMax = 0;
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            // 対象は１０又はエース
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            if ((hand[i].getRank() != 1) && (hand[i].getRank() != 10)) {
                continue;
            }
            int result1 = 0;
            int result2 = 0;
            if (trickCard.length == 1) {
                result1 = main.engine.checkTrickCard(hand[i], trickCard[0], leadCard);
            }
            else {
                result1 = main.engine.checkTrickCard(hand[i], trickCard[0], leadCard);
                result2 = main.engine.checkTrickCard(hand[i], trickCard[1], leadCard);
            }
            // 負けるカードを探す
            if ((result1 > 0) && ((trickCard.length == 1) || (result2 > 0))) {
                continue;
            }
            // 勝つトリック数
            int winCount = getTrickWinCountLead(hand[i]);
            // カードの点数
            int cardPoint = main.engine.getCardPoint(hand[i]);
            // Prefers the card that would win most tricks if led later, so a strong card is
            // dropped while it can still lose; ties go to the higher point value.
            if ((card == null) || (winCount > winCountMax) || ((winCount == winCountMax) && (cardPoint > ptMin))) {
                card = hand[i];
                winCountMax = winCount;
                ptMin = cardPoint;
            }
        }
        return card;
    }

    // 負ける可能性があるカードを選ぶ
    Card checkCardRamschFollowAllLose(Card[] hand, boolean[] playable, Card[] trickCard) {
        Card card = null;
        Card leadCard = main.engine.getLeadCard();
        // 勝つトリック数が多く、カードの点数が高いのを選ぶ
        int winCountMax = 0;
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            int result1 = 0;
            int result2 = 0;
            if (trickCard.length == 1) {
                result1 = main.engine.checkTrickCard(hand[i], trickCard[0], leadCard);
            }
            else {
                result1 = main.engine.checkTrickCard(hand[i], trickCard[0], leadCard);
                result2 = main.engine.checkTrickCard(hand[i], trickCard[1], leadCard);
            }
            // 負けるカードを探す
            if ((result1 > 0) && ((trickCard.length == 1) || (result2 > 0))) {
                continue;
            }
            // 勝つトリック数
            int winCount = getTrickWinCountLead(hand[i]);
            // カードの点数
            int cardPoint = main.engine.getCardPoint(hand[i]);
            if ((card == null) || (winCount > winCountMax) || ((winCount == winCountMax) && (cardPoint > ptMin))) {
                card = hand[i];
                winCountMax = winCount;
                ptMin = cardPoint;
            }
        }
        return card;
    }

    // エースと10以外のカードから選ぶ
    Card checkCardRamschFollowWinExceptAceTen(Card[] hand, boolean[] playable, Card[] trickCard) {
        Card card = null;
        // 勝つトリック数が多く、カードの点数が少ないカードを選ぶ
        int winCountMax = 0;
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            // エースと１０は対象外
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) {
                continue;
            }
            // 勝つトリック数
            int winCount = getTrickWinCountLead(hand[i]);
            // カードの点数
            int cardPoint = main.engine.getCardPoint(hand[i]);
            // Here ties go to the lower point value, unlike the losing rules above, because this
            // card is expected to take the trick.
            if ((card == null) || (winCount > winCountMax) || ((winCount == winCountMax) && (cardPoint < ptMin))) {
                card = hand[i];
                winCountMax = winCount;
                ptMin = cardPoint;
            }
        }
        return card;
    }

    // 出すカードが無い場合、全てのカードから選ぶ
    Card checkCardRamschFollowWin(Card[] hand, boolean[] playable, Card[] trickCard) {
        Card card = null;
        // 勝つトリック数が多く、カードの点数が少ないカードを選ぶ
        int winCountMax = 0;
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            // 勝つトリック数
            int winCount = getTrickWinCountLead(hand[i]);
            // カードの点数
            int cardPoint = main.engine.getCardPoint(hand[i]);
            // Last fallback over all playable cards. It returns null only when no card is
            // playable.
            if ((card == null) || (winCount > winCountMax) || ((winCount == winCountMax) && (cardPoint < ptMin))) {
                card = hand[i];
                winCountMax = winCount;
                ptMin = cardPoint;
            }
        }
        return card;
    }

    // 相手がスーツカードを持っているか
    boolean checkHaveOpponentSuit(int suit, boolean isSoloist) {
        // In Ramsch everyone plays alone, so any count of that suit among tracked cards counts.
        if (main.engine.getRamsch()) {
            return getOpponentSuitCount(suit) != 0;
        }
        // The soloist only counts a suit as held when both opponents still may hold it. If either
        // lacks it, the answer is false.
        if (isSoloist) {
            if (!opponentSuit1[suit]) {
                return false;
            }
            if (!opponentSuit2[suit]) {
                return false;
            }
            return true;
        }
        else {
            // A defender only asks whether the soloist holds the suit.
            return getSoloistSuit()[suit];
        }
    }

    // スーツをカード枚数の降順で取得
    int[] getSortedSuitByCount(Card[] hand) {
        // This initial order is used as the starting arrangement before sorting; the trump suit is
        // counted by all trumps rather than by suit.
        int[] suit = {4, 1, 2, 3};
        int[] suitCount = new int[4];

        int trumpSuit = main.engine.getTrumpSuit();
        for (int i = 0; i < 4; i++) {
            if (suit[i] == trumpSuit) {
                // トランプはトランプ枚数
                suitCount[i] = getTrumpCount(hand);
            }
            else {
                suitCount[i] = getSuitCount(hand, suit[i]);
            }
        }

        // Exchange sort, descending by count, swapping only when strictly smaller. For example
        // counts 2,5,0,3 for suits 4,1,2,3 end as suits 1,3,4,2.
        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                if (suitCount[i] < suitCount[j]) {
                    int wk;
                    // カードの枚数
                    wk = suitCount[i];
                    suitCount[i] = suitCount[j];
                    suitCount[j] = wk;
                    // スーツ
                    wk = suit[i];
                    suit[i] = suit[j];
                    suit[j] = wk;
                }
            }
        }

        return suit;
    }

    // トリックを取れるカード数を取得
    int getTrickWinSequenceCount(Card[] hand) {
        // All trumps count as trick winners. A side suit counts fully when it can be run,
        // otherwise only its top-ranked cards count. Example: 3 trumps, one runnable suit of 2,
        // and one other suit with a single top card gives 6.
        int winCount = getTrumpCount(hand);
        for (int i = 1; i <= 4; i++) {
            if (main.engine.getTrumpSuit() == i) {
                continue;
            }
            int suitCount = getSuitCount(hand, i);
            if (suitCount == 0) {
                continue;
            }
            // スーツを取れない場合
            if (!checkTrickWinSuit(hand, i)) {
                // スーツ最強カードの枚数のみ数える
                suitCount = getTrickMaxRankCount(hand, i);
            }
            winCount += suitCount;
        }
        return winCount;
    }

    // スーツを取れる場合
    boolean checkTrickWinSuit(Card[] hand, int trickSuit) {
        // スーツカードを持っていない
        if (getSuitCount(hand, trickSuit) == 0) {
            return false;
        }
        // 相手がスーツカードを持っていなければ取れる
        if (!checkHaveOpponentSuit(trickSuit, isSoloist)) {
            return true;
        }
        // スーツ最強カード枚数を数える（トランプ以外）
        int maxRankCount = getTrickMaxRankCount(hand, trickSuit);
        // Even when opponents hold the suit, three or more top cards in it count as enough to take
        // the suit.
        if (maxRankCount < 3) {
            return false;
        }
        return true;
    }

    // １０かエースのうち負けるカードが優先的（リードカード選択）
    Card getMinCardByWinCountAceTen(Card[] hand, boolean[] playable) {
        Card card = null;
        // 負けるカードを探す
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            // １０かエースのみ
            if ((hand[i].getRank() != 1) && (hand[i].getRank() != 10)) {
                continue;
            }
            // トランプで、負けトリック数が１以上の場合
            if (main.engine.checkTrumpCard(hand[i]) && (getTrickLoseCountLead(hand[i]) >= 1)) {
                // カードの点数
                int pt = main.engine.getCardPoint(hand[i]);
                if ((card == null) || (ptMin < pt)) {
                    card = hand[i];
                    ptMin = pt;
                }
            }
        }
        // 対象が無い場合、通常の取得ロジック
        if (card == null) {
            // With no such Ace or Ten, the normal choice over all playable cards is used.
            card = getMinCardByWinCount(hand, playable);
        }
        return card;
    }

    // 負けるカードが優先的（リードカード選択）
    Card getMinCardByWinCount(Card[] hand, boolean[] playable) {
        Card card = null;
        // 負けるカードを探す
        int winCountMin = 0;
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            // 勝つトリック数
            int winCount = getTrickWinCount(hand[i]);
            // カードの点数
            int pt = main.engine.getCardPoint(hand[i]);
            // Picks the card that wins the fewest tricks against tracked cards; ties go to the
            // higher point value.
            if ((card == null) || (winCount < winCountMin) || ( (winCount == winCountMin) && (pt > ptMin))) {
                card = hand[i];
                winCountMin = winCount;
                ptMin = pt;
            }
        }
        return card;
    }

    // スーツ中のマックスランクカード枚数を取得（トランプ以外）
    int getTrickMaxRankCount(Card[] hand, int suit) {
        int maxRankCount = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // トランプカードは対象外
            if (main.engine.checkTrumpCard(hand[i])) {
                continue;
            }
            // 指定スーツのみ対象
            if (hand[i].getSuit() != suit) {
                continue;
            }
            // 自分手持ちカード中マックスランクの場合
            if (checkMaxRank(hand[i])) {
                maxRankCount++;
            }
        }
        return maxRankCount;
    }

    // 勝つトリック数を取得
    int getTrickWinCount(Card trickCard) {
        int countWin = 0;
        boolean isTrumpLead = main.engine.checkTrumpCard(trickCard);
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (isTrumpLead) {
                // トランプリード
                if (!main.engine.checkTrumpCard(opponentCardList[i])) {
                    continue;
                }
            }
            else {
                // マルチスーツリード
                if (trickCard.getSuit() != opponentCardList[i].getSuit()) {
                    continue;
                }
            }
            // Each tracked opponent card is passed as the lead card, so this counts wins against
            // cards led by an opponent in the same suit or in trump.
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], opponentCardList[i]) > 0) {
                countWin++;
            }
        }
        return countWin;
    }

    // 負けるトリック数を取得
    int getTrickLoseCount(Card trickCard) {
        int count = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            // リード（相手）トランプ以外のみ対象
            if (main.engine.checkTrumpCard(opponentCardList[i])) {
                continue;
            }
            // 自分リードカードのスーツのみ対象
            if (trickCard.getSuit() != opponentCardList[i].getSuit()) {
                continue;
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], opponentCardList[i]) < 0) {
                count++;
            }
        }
        return count;
    }

    // 落ちるトリック数を取得
    int getTrickLoseCountLead(Card trickCard) {
        int count = 0;
        // If this card is trump, or an opponent can follow its suit, only trumps and cards of that
        // suit are compared. Otherwise every tracked card is compared.
        boolean flgTrump = main.engine.checkTrumpCard(trickCard) || checkHaveOpponentSuit(trickCard.getSuit(), isSoloist);
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (flgTrump) {
                // 相手のトランプか自分リードカードのスーツのみ対象
                if (!main.engine.checkTrumpCard(opponentCardList[i])
                        && (trickCard.getSuit() != opponentCardList[i].getSuit())) {
                    continue;
                }
            }
            // Here this card is the lead card, which models this player leading it.
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], trickCard) < 0) {
                count++;
            }
        }
        return count;
    }

    // 勝てるトリック数を取得
    int getTrickWinCountLead(Card trickCard) {
        int count = 0;
        boolean flgTrump = main.engine.checkTrumpCard(trickCard) || checkHaveOpponentSuit(trickCard.getSuit(), isSoloist);
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (flgTrump) {
                // 相手のトランプか自分リードカードのスーツのみ対象
                if (!main.engine.checkTrumpCard(opponentCardList[i])
                        && (trickCard.getSuit() != opponentCardList[i].getSuit())) {
                    continue;
                }
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], trickCard) > 0) {
                count++;
            }
        }
        return count;
    }

    // 落ちるトリック数を取得（フォロー：戦略判断用）
    int getTrickLoseCountFollow(Card trickCard) {
        int count = 0;
        // When opponents can follow, opponent trumps count only against a trump card, and side
        // cards only in the same suit.
        boolean flgTrick = checkHaveOpponentSuit(trickCard.getSuit(), isSoloist);
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (flgTrick) {
                if (main.engine.checkTrumpCard(opponentCardList[i])) {
                    if (!main.engine.checkTrumpCard(trickCard)) {
                        continue;
                    }
                }
                else {
                    if (opponentCardList[i].getSuit() != trickCard.getSuit()) {
                        continue;
                    }
                }
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], opponentCardList[i]) < 0) {
                count++;
            }
        }
        return count;
    }

    // 勝てるトリック数を取得（フォロー：戦略判断用）
    int getTrickWinCountFollow(Card trickCard) {
        int count = 0;
        boolean flgTrick = checkHaveOpponentSuit(trickCard.getSuit(), isSoloist);
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (flgTrick) {
                if (main.engine.checkTrumpCard(opponentCardList[i])) {
                    if (!main.engine.checkTrumpCard(trickCard)) {
                        continue;
                    }
                }
                else {
                    if (opponentCardList[i].getSuit() != trickCard.getSuit()) {
                        continue;
                    }
                }
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], opponentCardList[i]) > 0) {
                count++;
            }
        }
        return count;
    }

    // 勝つトリック数を取得（ヌール用）
    int getTrickWinCountNull(Card trickCard) {
        int countWin = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            // In Null only the same suit can beat a card, so other suits are skipped.
            if (trickCard.getSuit() != opponentCardList[i].getSuit()) {
                continue;
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], opponentCardList[i]) > 0) {
                countWin++;
            }
        }
        return countWin;
    }

    // 負けるトリック数を取得（ヌール用）
    int getTrickLoseCountNull(Card trickCard) {
        int countLose = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (trickCard.getSuit() != opponentCardList[i].getSuit()) {
                continue;
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], opponentCardList[i]) < 0) {
                countLose++;
            }
        }
        return countLose;
    }

    // 勝つトリック数の多いカードを取得（ヌール用）
    Card getMaxCardNull(Card[] hand, boolean[] playable) {
        Card card = null;
        // 勝つトリック数が多いカードを探す
        int winCountMax = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            int winCount = getTrickWinCountNull(hand[i]);
            // On equal win counts the card higher in game rank is preferred.
            if ((card == null) || (winCount > winCountMax) || ((winCount == winCountMax) && (main.engine.compareGameRank(card, hand[i]) < 0))) {
                card = hand[i];
                winCountMax = winCount;
            }
        }
        return card;
    }

    // 勝つトリック数の少ないカードを取得（ヌール用）
    Card getMinCardNull(Card[] hand, boolean[] playable) {
        Card card = null;
        // 勝つトリック数が少ないカードを探す
        int winCountMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            int winCount = getTrickWinCountNull(hand[i]);
            // On equal win counts the card lower in game rank is preferred.
            if ((card == null) || (winCount < winCountMin) || ((winCount == winCountMin) && (main.engine.compareGameRank(card, hand[i]) > 0))) {
                card = hand[i];
                winCountMin = winCount;
            }
        }
        return card;
    }

    // クライシス
    boolean checkCrisis(int ptTrick) {
        // Only the soloist is ever in crisis, that is, when the defenders would reach 50 points or
        // more with this trick.
        if (!isSoloist) {
            return false;
        }
        int pt = getNonsoloistPoint();
        pt += ptTrick;
        if (pt < 50) {
            return false;
        }
        return true;
    }

    // 勝利判定
    boolean checkWin(int ptTrick) {
        int pt = 0;
        if (isSoloist) {
            int bidWinner = main.engine.getBidWinner();
            pt = main.engine.getLastTrickPoint(bidWinner);
        }
        else {
            pt = getNonsoloistPoint();
        }
        // 61 points win and 90 give Schneider. A side already at 90 gains nothing further, so
        // false is returned.
        if (pt >= 90) {
            return false;
        }
        // 本ポイント90未満
        // トリック入力ポイントで勝利チェック
        if (pt + ptTrick >= 90) {
            return true;
        }
        if (pt >= 61) {
            return false;
        }
        // 本ポイント61未満
        // トリック入力ポイントで勝利チェック
        return pt + ptTrick >= 61;
    }

    // ノンソリストのトリック取得ポイント
    int getNonsoloistPoint() {
        int pt = 0;
        int[] playerList = main.engine.getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            if (playerList[i] == main.engine.getBidWinner()) {
                continue;
            }
            // A player with no waste pile adds nothing to the sum.
            CardPile waste = main.engine.getWaste(playerList[i]);
            if (waste != null) {
                pt += main.engine.getTrickPoint(waste);
            }
        }
        return pt;
    }

    // パートナーのトリックカードを取得
    Card getTrickCardPartner() {
        // Defenders only; the soloist has no partner, so null is returned.
        if (isSoloist) {
            return null;
        }
        int[] playerList = main.engine.getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            if (playerList[i] == direction) {
                continue;
            }
            if (playerList[i] == main.engine.getBidWinner()) {
                continue;
            }
            // Returns the card of the first active player who is neither this player nor the
            // soloist; it is null if that player has not played yet.
            return main.engine.getTrickCard(playerList[i]);
        }
        return null;
    }

    // ソリストのトリックカードを取得
    Card getTrickCardSoloist() {
        if (isSoloist) {
            return null;
        }
        int[] playerList = main.engine.getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            if (playerList[i] == main.engine.getBidWinner()) {
                return main.engine.getTrickCard(playerList[i]);
            }
        }
        return null;
    }

    // 対戦相手のトリックカードを取得
    Card[] getTrickCardOpponent() {
        // Soloist only; a defender gets null. The array is empty when neither opponent has played
        // yet.
        if (!isSoloist) {
            return null;
        }
        ArrayList<Card> cardList = new ArrayList<>();
        int[] playerList = main.engine.getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            if (playerList[i] == direction) {
                continue;
            }
            if (playerList[i] == main.engine.getBidWinner()) {
                continue;
            }
            Card c = main.engine.getTrickCard(playerList[i]);
            if (c != null) {
                cardList.add(c);
            }
        }
        return cardList.toArray(new Card[0]);
    }

    // 全プレイヤーのトリックカードを取得（ラムッシュ用）
    Card[] getTrickCardRamsch() {
        ArrayList<Card> cardList = new ArrayList<>();
        int[] playerList = main.engine.getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            Card c = main.engine.getTrickCard(playerList[i]);
            if (c != null) {
                cardList.add(c);
            }
        }
        return cardList.toArray(new Card[0]);
    }
}
