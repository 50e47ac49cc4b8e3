package com.game.good.skat;

public class BrainLv3D implements Brain {
    Main main;
    boolean isSoloist; // 솔로이스트 여부
    int contract1;
    int contract2;
    int trumpSuit; // 트럼프 무늬
    int direction; // 브레인의 방향
    boolean[] opponentSuit1 = new boolean[5];
    boolean[] opponentSuit2 = new boolean[5];
    boolean[] partnerMaxRank = new boolean[5];

    // 교체: 한장만 있는 무늬의 킹이나 퀸 선택
    int getSkatChangeSinglePointCard(Card[] hand, int bid1, int trumpSuit) {
        // Scanning runs in hand order and returns the first match, so earlier slots win among
        // equal candidates.
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // 1. 잭 제외
            if (hand[i].getRank() == 11) {
                continue;
            }
            // 2. 계약1이 1이면 트럼프 무늬 제외
            if (bid1 == 1 && hand[i].getSuit() == trumpSuit) {
                continue;
            }
            // 3. 킹이나 퀸이면서 한장만 있는 무늬 선택
            if ((hand[i].getRank() == 13 || hand[i].getRank() == 12) && !checkWinCard(hand, hand[i])
                    && getSuitCount(hand, hand[i].getSuit(), true) == 1) {
                return i;
            }
        }
        return -1;
    }

    // 교체: 한장만 있는 무늬에서 에이스가 아닌 카드
    int getSkatChangeSingleCard(Card[] hand, int bid1, int trumpSuit) {
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // 1. 잭 제외
            if (hand[i].getRank() == 11) {
                continue;
            }
            // 2. 계약1이 1이면 트럼프 무늬 제외
            if (bid1 == 1 && hand[i].getSuit() == trumpSuit) {
                continue;
            }
            // 3. 에이스가 아니면서 한장만 있는 무늬 선택
            if (hand[i].getRank() != 1 && getSuitCount(hand, hand[i].getSuit(), true) == 1) {
                return i;
            }
        }
        return -1;
    }

    // 교체: 두장 있는 무늬의 텐 선택
    int getSkatChangeTwoTen(Card[] hand, int bid1, int trumpSuit) {
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // 1. 잭 제외
            if (hand[i].getRank() == 11) {
                continue;
            }
            // 2. 계약1이 1이면 트럼프 무늬 제외
            if (bid1 == 1 && hand[i].getSuit() == trumpSuit) {
                continue;
            }
            // 3. 이기는 카드가 아닌 텐이면서 두장 있는 무늬 선택
            if (hand[i].getRank() == 10 && !checkWinCard(hand, hand[i])
                    && getSuitCount(hand, hand[i].getSuit(), true) == 2) {
                return i;
            }
        }
        return -1;
    }

    // 교체: 두장 있는 무늬에서 킹이나 퀸 선택
    int getSkatChangeTwoPointCard(Card[] hand, int bid1, int trumpSuit) {
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // 1. 잭 제외
            if (hand[i].getRank() == 11) {
                continue;
            }
            // 2. 계약1이 1이면 트럼프 무늬 제외
            if (bid1 == 1 && hand[i].getSuit() == trumpSuit) {
                continue;
            }
            // 3. 이기는 카드는 제외
            if ((hand[i].getRank() == 13 || hand[i].getRank() == 12)
                    && !checkWinCard(hand, hand[i]) && getSuitCount(hand, hand[i].getSuit(), true) == 2) {
                return i;
            }
        }
        return -1;
    }

    // 교체: 두장 있는 무늬의 카드 중 선택
    int getSkatChangeTwoCard(Card[] hand, int bid1, int trumpSuit) {
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // 1. 잭 제외
            if (hand[i].getRank() == 11) {
                continue;
            }
            // 2. 계약1이 1이면 트럼프 무늬 제외
            if (bid1 == 1 && hand[i].getSuit() == trumpSuit) {
                continue;
            }
            // 3. 이기는 카드는 제외
            if (!checkWinCard(hand, hand[i]) && getSuitCount(hand, hand[i].getSuit(), true) == 2) {
                return i;
            }
        }
        return -1;
    }

    // 교체: 텐, 킹, 퀸 중 두장 이상 들어있는 무늬의 카드 하나
    int getSkatChangeTenKingQueenCard(Card[] hand, int bid1, int trumpSuit) {
        // Three-card suits are checked before four-card suits, so the first qualifying three-card
        // suit is preferred.
        for (int cardCount = 3; cardCount <= 4; cardCount++) {
            for (int suit = 1; suit <= 4; suit++) {
                int count = 0;
                int index = -1;
                // 0. 계약1이 1이면 트럼프 무늬 제외
                if (bid1 == 1 && suit == trumpSuit) {
                    continue;
                }
                // 1. 에이스가 있으면 제외
                if (existCard(hand, suit, 1)) {
                    continue;
                }
                // 2. 3장 또는 4장 무늬
                if (cardCount != getSuitCount(hand, suit, true)) {
                    continue;
                }
                // 3. 퀸이 있으면
                if (existCard(hand, suit, 12)) {
                    // When both a queen and a king are present, the king's index overwrites the
                    // queen's because it is assigned later.
                    index = getCardIndex(hand, suit, 12);
                    count++;
                }
                // 4. 킹이 있으면
                if (existCard(hand, suit, 13)) {
                    index = getCardIndex(hand, suit, 13);
                    count++;
                }
                // 5. 3장이고 텐이 있으면
                if (cardCount == 3 && existCard(hand, suit, 10)) {
                    // a. 킹이 있으면 텐 선택
                    if (existCard(hand, suit, 13)) {
                        index = getCardIndex(hand, suit, 10);
                    }
                    count++;
                }
                // 6. 두개 이상 있으면
                if (count >= 2) {
                    return index;
                }
            }
        }
        return -1;
    }

    // 교체: 가장 많이 지는 카드(트럼프 무늬 제외)
    int getSkatChangeLoseCard(Card[] hand, int bid1, int trumpSuit) {
        Card minCard = null;
        // Cards with a lose count of 0 can still be picked, because the first eligible card is
        // always taken while minCard is null.
        int maxLoseCount = 0;
        int index = -1;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // 1. 잭 제외
            if (hand[i].getRank() == 11) {
                continue;
            }
            // 2. 계약1이 1이면 트럼프 무늬 제외
            if (bid1 == 1 && hand[i].getSuit() == trumpSuit) {
                continue;
            }
            // 3. 상대에게 남은 카드가 없는 무늬 제외
            if (getOpponentSuitCount(hand[i].getSuit()) == 0) {
                continue;
            }
            // 4. 이기는 카드는 제외
            if (checkWinCard(hand, hand[i])) {
                continue;
            }
            // 5. 가장 많이 지는 카드 선택(같으면 낮은 카드)
            int loseCount = getTrickLoseCount(hand[i]);
            // Prefers a higher lose count. On a tie, >= lets a later card of equal or lower game
            // rank replace the current one, so the lowest card wins and the last seen wins among
            // equal ranks.
            if (minCard == null || maxLoseCount < loseCount
                    || maxLoseCount == loseCount && main.engine.getGameRank(minCard) >= main.engine.getGameRank(hand[i])) {
                minCard = hand[i];
                maxLoseCount = loseCount;
                index = i;
            }
        }
        return index;
    }

    // 교체: 가장 낮은 카드(트럼프 무늬 제외)
    int getSkatChangeNonTrumpMin(Card[] hand, int bid1, int trumpSuit) {
        Card minCard = null;
        int index = -1;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // 1. 잭 제외
            if (hand[i].getRank() == 11) {
                continue;
            }
            // 2. 이기는 카드는 제외
            if (checkWinCard(hand, hand[i])) {
                continue;
            }
            // 3. 계약1이 1이면 트럼프 무늬 제외
            if (bid1 == 1 && hand[i].getSuit() == trumpSuit) {
                continue;
            }
            // 4. 가장 작은 우선순위 카드 선택
            if (minCard == null || main.engine.compareGameRank(minCard, hand[i]) > 0) {
                minCard = hand[i];
                index = i;
            }
        }
        return index;
    }

    // 교체: 가장 낮은 카드(모두 대상)
    int getSkatChangeMinCard(Card[] hand) {
        Card minCard = null;
        // Starts at 0 rather than -1, so a hand of only nulls still returns index 0.
        int index = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // 1. 가장 작은 우선순위 카드 선택
            if (minCard == null || main.engine.compareGameRank(minCard, hand[i]) > 0) {
                minCard = hand[i];
                index = i;
            }
        }
        return index;
    }

    // 교체: 널 게임에서 가장 좋은 두장을 뺐을 때의 값 추출
    int getCardSkatChangeNullMinValue(Card[] hand) {
        Card[] lowCards = new Card[2];
        int singleCount = 0;
        int doubleCount = 0;
        int totalCount = 0;
        int rankCount = 0;
        boolean first = true;
        for (int i = 0; i < hand.length; i++) {
            // Both (i, j) and (j, i) are tried, so every pair is scored twice; with the strict
            // comparisons below, the first ordering found is the one that is kept.
            for (int j = 0; j < hand.length; j++) {
                if (i == j) {
                    continue;
                }
                // 1. 두장을 빼고 남은 카드
                Card[] cardList = getCardSkatChangeHand(hand, i, j);
                lowCards[0] = hand[i];
                lowCards[1] = hand[j];
                // 2. 각 우선순위 계산
                int singleCurr = checkBidNullSingleTotal(cardList, lowCards, false);
                int doubleCurr = checkBidNullDoubleTotal(cardList, lowCards);
                int totalCurr = singleCurr + doubleCurr;
                int rankCurr = main.engine.checkRank(hand[i]) + main.engine.checkRank(hand[j]);
                // 3. 합계가 가장 작고, 같으면 랭크 합이 큰 조합 선택
                if (first || totalCurr < totalCount || totalCurr == totalCount && rankCurr > rankCount) {
                    first = false;
                    singleCount = singleCurr;
                    doubleCount = doubleCurr;
                    totalCount = totalCurr;
                    rankCount = rankCurr;
                }
            }
        }
        // 4. 선택된 조합의 싱글, 더블 값 중 큰 값 리턴
        return singleCount > doubleCount ? singleCount : doubleCount;
    }

    // 교체: 널 게임에서 뺄 두장의 키 추출
    int[] getCardSkatChangeNullKey(Card[] hand) {
        Card[] lowCards = new Card[2];
        Card firstCard = null;
        Card secondCard = null;
        int totalCount = 0;
        int rankCount = 0;
        for (int i = 0; i < hand.length; i++) {
            for (int j = 0; j < hand.length; j++) {
                if (i == j) {
                    continue;
                }
                // 1. 두장을 빼고 남은 카드
                Card[] cardList = getCardSkatChangeHand(hand, i, j);
                lowCards[0] = hand[i];
                lowCards[1] = hand[j];
                // 2. 각 우선순위 계산
                int singleCurr = checkBidNullSingleTotal(cardList, lowCards, false);
                int doubleCurr = checkBidNullDoubleTotal(cardList, lowCards);
                int totalCurr = singleCurr + doubleCurr;
                int rankCurr = main.engine.checkRank(hand[i]) + main.engine.checkRank(hand[j]);
                // 3. 합계가 가장 작고, 같으면 랭크 합이 큰 조합 선택
                if (firstCard == null || totalCurr < totalCount || totalCurr == totalCount && rankCurr > rankCount) {
                    firstCard = hand[i];
                    secondCard = hand[j];
                    totalCount = totalCurr;
                    rankCount = rankCurr;
                }
            }
        }
        // 4. 선택된 두장의 키 리턴
        return new int[] { firstCard.getKey(), secondCard.getKey() };
    }

    // 교체: 두장 빼고 남은 카드
    Card[] getCardSkatChangeHand(Card[] hand, int exceptOne, int exceptTwo) {
        // Ten slots fit a twelve-card hand (ten dealt plus two skat) after two are removed, e.g.
        // 12 - 2 = 10.
        Card[] cardList = new Card[10];
        int count = 0;
        for (int i = 0; i < hand.length; i++) {
            if (i == exceptOne || i == exceptTwo) {
                continue;
            }
            // Copies every hand slot except the two excluded ones, so null slots are carried over
            // and the result can hold fewer than ten real cards; a hand longer than twelve entries
            // would overflow the ten-slot array.
            cardList[count++] = hand[i];
        }
        return cardList;
    }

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

    @Override
    public int checkTrickCard() {
        return getTrickCard().getKey();
    }

    // 트릭: 한장의 카드 선택
    public Card getTrickCard() {
        // 0. 손패 추출
        Card[] hand = main.engine.getHand(direction);

        // 1. 첫 트릭이면 초기화
        if (main.engine.getCardCount(hand) == 10) {
            initTrick();
        }

        // 2. 핸드에서 선택가능한 카드 조사
        boolean[] enableCard = new boolean[hand.length]; // 카드 사용 여부
        // Marks the legal cards in enableCard and returns how many there are; later selections
        // rely on this mask.
        int count = setEnableTrickCard(hand, enableCard); // 사용가능 카드 조사
        // 2.1 선택가능한 카드가 한장이면 선택
        if (count == 1) {
            return getMinCard(hand, enableCard);
        }

        // 3. 람쉬 여부 결정
        if (main.engine.getRamsch()) {
            // 3.1 람쉬 카드 선택
            if (main.engine.checkLead()) {
                return checkCardRamschLead(hand, enableCard);
            }
            else {
                return checkCardRamschFollow(hand, enableCard);
            }
        }
        // 3.2 솔로이스트 카드 선택
        else if (isSoloist) {
            // 선
            if (main.engine.checkLead()) {
                return checkCardSoloist1(hand, enableCard);
            }
            // 후행
            else {
                // Opponent cards already in the trick are recorded as played before the suit info
                // is rebuilt, so the following checks see current counts.
                Card[] oppCards = getTrickCardOpponent();
                discardList(oppCards);
                setOpponentSuit();
                // One opponent card means the soloist plays second; otherwise two cards are out
                // and the soloist plays third.
                if (oppCards.length == 1) {
                    return checkCardSoloist2(hand, enableCard, oppCards[0]);
                }
                else {
                    return checkCardSoloist3(hand, enableCard, oppCards);
                }
            }
        }
        // 3.3 수비수 카드 선택
        else {
            Card ptnCard = getTrickCardPartner();
            Card slvCard = getTrickCardSoloist();
            // Both the partner and soloist cards are discarded before setOpponentSuit; either may
            // be null when that player has not yet played.
            discard(ptnCard);
            discard(slvCard);
            setOpponentSuit();
            // 선
            if (main.engine.checkLead()) {
                return checkCardNonsoloist1(hand, enableCard);
            }
            // 후행
            else {
                // 파트너와 솔로이스트 카드가 모두 나온 경우
                if (ptnCard != null && slvCard != null) {
                    return checkCardNonsoloist4(hand, enableCard, ptnCard, slvCard);
                }
                // 파트너 카드만 나온 경우
                else if (ptnCard != null) {
                    return checkCardNonsoloist2(hand, enableCard, ptnCard);
                }
                // 솔로이스트 카드만 나온 경우
                else {
                    return checkCardNonsoloist3(hand, enableCard, slvCard);
                }
            }
        }
    }

    // 트릭: 첫 트릭 시작
    void initTrick() {
        // Clears the partner's per-suit highest-rank flags from the previous game.
        for (int i = 0; i < partnerMaxRank.length; i++) {
            partnerMaxRank[i] = false;
        }

        // 1. 수비수 입장
        if (!isSoloist) {
            // 1.1 오픈 게임이면 솔로이스트 손패 설정
            checkCardOuvert();
        }

        // 2. 상대 무늬 정보 설정
        setOpponentSuit();
    }

    // 트릭: 솔로이스트 오픈 체크
    void checkCardOuvert() {
        // A second contract of 3 is treated as an open hand, so the bid winner's cards are loaded
        // as known.
        if (main.engine.getContract2() != 3) {
            return;
        }
        Card[] hand = main.engine.getHand(main.engine.getBidWinner());
        setCardList(hand);
    }

    // 트릭: 선일 때 사용 카드
    Card checkCardSoloist1(Card[] hand, boolean[] enableCard) {
        // 1. 계약1이 3인 경우(널)
        if (main.engine.getContract1() == 3) {
            // 1.1 지지 않는 카드가 있는지 체크
            Card nullCard1 = checkCardSolo1NullMinLoseZero(hand);
            if (nullCard1 != null) {
                return nullCard1;
            }
            // 1.2 가장 적게 지는 카드가 있는지 체크
            Card nullCard2 = checkCardSolo1NullMinLose(hand);
            if (nullCard2 != null) {
                return nullCard2;
            }
            // 1.3 가장 작은 카드부터 순서
            Card nullCard3 = checkCardSolo1NullMinCard(hand);
            if (nullCard3 != null) {
                return nullCard3;
            }
            // This is the null fallback when none of the three null checks picks a card.
            return getMinCardNull(hand, enableCard);
        }
        // 2. 계약1이 1 또는 2인 경우
        else if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            // With a second contract other than 0, the soloist tries only the must-win card and
            // otherwise leads the highest legal card, skipping the rest of the lead order.
            if (main.engine.getContract2() != 0 && isSoloist) {
                Card matchCard = checkCardSolo1MustWin(hand);
                if (matchCard != null) {
                    return matchCard;
                }
                return getMaxCard(hand, enableCard);
            }
            // 2.1 상대 트럼프가 한장 남았을 때 트럼프 사용
            Card beatCard = checkCardSolo1BeatTrumpSingle(hand);
            if (beatCard != null) {
                return beatCard;
            }
            // 2.2 상대 트럼프가 두장 남았을 때 트럼프 사용
            beatCard = checkCardSolo1BeatTrumpTwo(hand);
            if (beatCard != null) {
                return beatCard;
            }
            // 2.3 최대 랭크 트럼프로 상대 트럼프를 모두 이길 수 있으면 사용
            Card trumpCard = checkCardSolo1TrumpAllWin(hand, enableCard);
            if (trumpCard != null) {
                return trumpCard;
            }
            // 2.4 상대에게 남은 카드가 없는 무늬 우선
            Card noSuitCard = checkCardSolo1WinNoSuit(hand);
            if (noSuitCard != null) {
                return noSuitCard;
            }
            // 2.5 최대 랭크 카드 우선
            Card maxCard = checkCardSolo1WinMaxRank(hand);
            if (maxCard != null) {
                return maxCard;
            }
            // 2.6 상대에게 남은 카드가 많은 무늬의 최대 랭크 카드 우선
            Card winCard = checkCardSolo1WinMaxRank2(hand);
            if (winCard != null) {
                return winCard;
            }
            // 2.7 가장 작은 카드가 트럼프 에이스나 텐이면 잭 사용
            Card jackCard = checkCardSolo1LeadJack(hand);
            if (jackCard != null) {
                return jackCard;
            }
            // 2.8 상대 트럼프 빼기
            Card beatTrumpCard = checkCardSolo1BeatTrump(hand);
            if (beatTrumpCard != null) {
                return beatTrumpCard;
            }
            // a. 최대 랭크 카드 우선
            Card needCard1 = checkCardSolo1LeadMaxRank(hand,  true, true);
            if (needCard1 != null) {
                return needCard1;
            }
            // b. 무늬가 없는 경우 우선
            needCard1 = checkCardSolo1LeadNoSuit(hand,  true, true);
            if (needCard1 != null) {
                return needCard1;
            }
            // c. 트럼프 카드를 사용
            needCard1 = checkCardSolo1LeadTrump(hand);
            if (needCard1 != null) {
                return needCard1;
            }
            // d. 최대 랭크 카드 우선
            Card needCard2 = checkCardSolo1LeadMaxRank(hand, false, true);
            if (needCard2 != null) {
                return needCard2;
            }
            // e. 무늬가 없는 경우 우선
            needCard2 = checkCardSolo1LeadNoSuit(hand, false, true);
            if (needCard2 != null) {
                return needCard2;
            }
            // f. 가장 긴 무늬 우선 카드 사용
            Card needCard3 = checkCardSolo1LeadLongSuit(hand);
            if (needCard3 != null) {
                return needCard3;
            }
            // g. 가장 길이가 긴 무늬 우선
            Card needCard4 = checkCardSolo1MaxLength(hand, true);
            if (needCard4 != null) {
                return needCard4;
            }
            // h. 그외 가장 길이가 긴 무늬 우선
            needCard4 = checkCardSolo1MaxLength(hand, false);
            if (needCard4 != null) {
                return needCard4;
            }
            // i. 최대 랭크 카드 사용
            Card needCard5 = checkCardSolo1LeadMaxRank(hand,  true, false);
            if (needCard5 != null) {
                return needCard5;
            }
            return getMinCard(hand, enableCard);
        }
        // 3. 그 외 계약
        else {
            return null;
        }
    }

    // 트릭: 상대 트럼프가 한장 남았을 때 트럼프 카드 사용
    Card checkCardSolo1BeatTrumpSingle(Card[] hand) {
        // 1. 상대 트럼프가 한장만 남았는지 체크
        if (getOpponentTrumpCount() != 1) {
            return null;
        }
        // 2. 내 트럼프 카드가 있는지 체크
        int trumpCount = getTrumpCount(hand);
        if (trumpCount == 0) {
            return null;
        }
        // 3. 파트너 체크
        if (isSoloist == false) {
            // Index 0 of the partner suit info stands for trump, so the defender does not draw
            // trump here when that flag is set.
            if (getPartnerSuit()[0]) {
                return null;
            }
        }
        // 4. 모든 손패 체크
        int maxRankCount = 0; // 최대 랭크 트럼프 수
        int loseCount = 0; // 지는 일반 카드 수
        boolean[] enableSuit = new boolean[hand.length]; // 사용 여부 체크
        Card checkCard = null; // 현재 체크카드
        int checkPoint = 0; // 현재 체크카드 포인트
        for (int j = 0; j < hand.length; j++) {
            enableSuit[j] = false;
            // 5. 카드 없으면 패스
            if (hand[j] == null) {
                continue;
            }
            // 6. 트럼프 카드
            if (main.engine.checkTrumpCard(hand[j])) {
                // 7. 최대 랭크 카드 수 추출
                if (checkMaxRank(hand[j])) {
                    enableSuit[j] = true;
                    maxRankCount++;
                }
            }
            // 8. 일반 카드
            else {
                // 9. 지는 카드 수 더하기
                if (getTrickLoseCount(hand[j]) > 0) {
                    loseCount++;
                }
            }
        }
        // 10. 트럼프가 한장이고 지는 카드가 있으면 패스
        if (trumpCount == 1 && loseCount > 0) {
            return null;
        }
        // 11. 최대 랭크 트럼프 중 가장 작은 카드
        if (maxRankCount > 0) {
            return getMinCard(hand, enableSuit);
        }
        // 12. 트럼프가 한장이면 패스
        if (trumpCount == 1) {
            return null;
        }

        // 13. 그 외에는 가장 낮은 점수의 트럼프 선택
        for (int j = 0; j < hand.length; j++) {
            enableSuit[j] = false;
            // 14. 카드 없으면 패스
            if (hand[j] == null) {
                continue;
            }
            // 15. 트럼프 카드
            if (main.engine.checkTrumpCard(hand[j])) {
                int currPoint = main.engine.getCardPoint(hand[j]);
                // 16. 점수가 가장 낮고, 같으면 랭크가 낮은 트럼프 선택
                if (checkCard == null || currPoint < checkPoint
                        || currPoint == checkPoint && main.engine.compareGameRank(hand[j], checkCard) < 0) {
                    checkCard = hand[j];
                    checkPoint = currPoint;
                    enableSuit[j] = true;
                }
            }
        }
        return checkCard;
    }

    // 트릭: 상대 트럼프가 두장 남았을 때 최대 랭크 트럼프 중 가장 낮은 카드 사용
    Card checkCardSolo1BeatTrumpTwo(Card[] hand) {
        // 1. 내 트럼프 카드가 두장 이상인지 체크
        if (getTrumpCount(hand) <= 1) {
            return null;
        }
        // 2. 상대 트럼프가 두장 남았는지 체크
        if (getOpponentTrumpCount() != 2) {
            return null;
        }
        // 3. 파트너 체크
        if (isSoloist == false) {
            if (getPartnerSuit()[0]) {
                return null;
            }
        }
        // 4. 모든 손패 체크
        int maxRankCount = 0; // 최대 랭크 트럼프 수
        boolean[] enableSuit = new boolean[hand.length]; // 사용 여부 체크
        for (int j = 0; j < hand.length; j++) {
            enableSuit[j] = false;
            // 5. 카드 없으면 패스
            if (hand[j] == null) {
                continue;
            }
            // 6. 트럼프 카드
            if (main.engine.checkTrumpCard(hand[j])) {
                // 7. 최대 랭크 카드 수 추출
                if (checkMaxRank(hand[j])) {
                    enableSuit[j] = true;
                    maxRankCount++;
                }
            }
        }
        // 8. 최대 랭크 트럼프가 없으면 패스
        if (maxRankCount <= 0) {
            return null;
        }

        // 9. 가장 작은 트럼프부터 선택
        return getMinCard(hand, enableSuit);
    }

    // 트릭: 최대 랭크 트럼프 수가 상대 트럼프 수 이상이면 가장 큰 카드 사용
    Card checkCardSolo1TrumpAllWin(Card[] hand, boolean[] enableCard) {
        // 1. 상대 트럼프가 한장 이상 있는지 체크
        int trumpCount = getOpponentTrumpCount();
        if (trumpCount == 0) {
            return null;
        }
        // 2. 파트너 체크
        if (isSoloist == false) {
            if (getPartnerSuit()[0]) {
                return null;
            }
        }
        // 3. 최대 랭크 트럼프 수 추출
        int maxRankCount = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // 4. 최대 랭크 트럼프 체크
            if (main.engine.checkTrumpCard(hand[i]) && checkMaxRank(hand[i])) {
                maxRankCount++;
            }
        }
        if (maxRankCount == 0) {
            return null;
        }
        // 5. 최대 랭크 트럼프 수가 상대 트럼프 수 이상일 경우 사용
        if (trumpCount <= maxRankCount) {
            return getMaxCard(hand, enableCard);
        }
        return null;
    }

    // 트릭: 상대에게 남은 카드가 없는 무늬 선택
    Card checkCardSolo1WinNoSuit(Card[] hand) {
        // 1. 상대 트럼프가 한장 이상 있는지 체크
        if (getOpponentTrumpCount() > 0) {
            return null;
        }
        // 2. 트럼프 무늬 추출
        int checkTrump = main.engine.getTrumpSuit();
        // 3. 무늬별 조사
        for (int m = 1; m <= 4; m++) {
            // 4. 상대에게 남은 카드가 없고 내가 가진 무늬인지 체크
            if (getOpponentSuitCount(m) > 0 || getSuitCount(hand, m) == 0) {
                continue;
            }
            // 5. 트럼프 무늬가 아닐 경우
            if (m != checkTrump) {
                // 6. 해당 무늬 카드 추출
                boolean[] enableSuit = new boolean[hand.length]; // 사용 여부 체크
                int suitCount = 0;
                for (int j = 0; j < hand.length; j++) {
                    enableSuit[j] = false;
                    // 7. 카드 없으면 패스
                    if (hand[j] == null) {
                        continue;
                    }
                    // 8. 트럼프 카드가 아닌지 체크
                    if (!main.engine.checkTrumpCard(hand[j])) {
                        // 9. 해당 무늬인지 체크
                        if (hand[j].getSuit() == m) {
                            enableSuit[j] = true;
                            suitCount++;
                        }
                    }
                }
                // 10. 해당 무늬 없으면 다음 무늬
                if (suitCount == 0) {
                    continue;
                }
                // 11. 가장 높은 카드 추출
                Card maxCard = getMaxCard(hand, enableSuit);
                return maxCard;
            }
        }
        return null;
    }

    // 트릭: 트럼프가 아닌 최대 랭크 카드 우선
    Card checkCardSolo1WinMaxRank(Card[] hand) {
        // 1. 상대 트럼프가 한장 이상 있는지 체크
        if (getOpponentTrumpCount() > 0) {
            return null;
        }
        // 2. 트럼프가 아닌 카드 중 최대 랭크 우선
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            if (main.engine.checkTrumpCard(hand[i])) {
                continue;
            }
            // 3. 에이스로 텐을 잡는 조건에 해당하는 카드는 제외
            if (checkCardSolo1AceCaptureTen(hand, hand[i])) {
                continue;
            }
            // 4. 최대 랭크 우선 카드
            if (checkMaxRank(hand[i])) {
                return hand[i];
            }
        }
        return null;
    }

    // 트릭: 상대에게 남은 카드가 많은 무늬의 최대 랭크 카드 추출
    Card checkCardSolo1WinMaxRank2(Card[] hand) {
        Card winCard = null; // 우선순위 높은 카드
        int winCount = 0;
        // 1. 최대 랭크 카드 선택
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            if (main.engine.checkTrumpCard(hand[i])) {
                continue;
            }
            int currSuit = hand[i].getSuit();
            int currCount = getOpponentSuitCount(currSuit); // 해당 무늬가 몇장 남았는지 추출
            // 2. 해당 무늬가 없으면 패스
            if (currCount == 0) {
                continue;
            }
            // 3. 두 상대 모두 해당 무늬가 표시되어 있으면 제외
            if ((opponentSuit1[0] || opponentSuit1[currSuit]) && (opponentSuit2[0] || opponentSuit2[currSuit])) {
                continue;
            }

            // 4. 에이스로 텐을 잡는 조건에 해당하는 카드는 제외
            if (checkCardSolo1AceCaptureTen(hand, hand[i])) {
                continue;
            }
            // 5. 남은 카드 중 최대 랭크인지 판단
            if (!checkMaxRank(hand[i])) {
                continue;
            }
            // 6. 우선순위가 높은 카드
            if (winCard == null || winCount < currCount
                    || winCount == currCount && main.engine.compareGameRank(winCard, hand[i]) < 0) {
                winCard = hand[i];
                winCount = currCount;
            }
        }
        return winCard;
    }

    // 트릭: 가장 작은 카드가 트럼프 에이스나 텐이면 잭 선택
    Card checkCardSolo1LeadJack(Card[] hand) {
        // Every slot is enabled; this relies on getMinCard ignoring null slots.
        boolean[] enableCard = new boolean[hand.length];
        for (int i = 0; i < hand.length; i++) {
            enableCard[i] = true;
        }
        // 1. 가장 작은 카드를 체크
        Card minCard = getMinCard(hand, enableCard);
        // Fires only when even the lowest card is a trump ace or ten, so a jack is led to protect
        // those high-point cards.
        if (!main.engine.checkTrumpCard(minCard)) {
            return null;
        }
        if (!(minCard.getRank() == 1 || minCard.getRank() == 10)) {
            return null;
        }
        // 2. 잭이 있는지 체크
        for (int j = 0; j < hand.length; j++) {
            if (hand[j] == null) {
                continue;
            }
            if (hand[j].getRank() == 11) {
                return hand[j];
            }
        }
        return null;
    }

    // 트릭: 트럼프를 내서 상대 트럼프 빼기
    Card checkCardSolo1BeatTrump(Card[] hand) {
        // 1. 내 트럼프가 두장 이상 있는지 체크
        int trumpCount = getTrumpCount(hand);
        if (trumpCount <= 1) {
            return null;
        }
        // 2. 상대 트럼프가 남았는지 체크
        int opponentCount = getOpponentTrumpCount();
        if (opponentCount == 0) {
            return null;
        }
        // 3. 파트너 체크
        if (isSoloist == false) {
            if (getPartnerSuit()[0]) {
                return null;
            }
        }
        // 4. 내 트럼프 카드수가 상대 이상인 경우에만 사용
        if (opponentCount > trumpCount) {
            return null;
        }
        // 5. 트럼프 수가 같고 계약1이 2일 때 4번 무늬 잭이 없으면 패스
        if (opponentCount == trumpCount && main.engine.getContract1() == 2) {
            if (!existCard(hand, 4, 11)) {
                return null;
            }
        }
        // 6. 내 트럼프 잭 수
        int activeCount = getTrumpJackCount(hand);
        // 7. 잭 확인 무늬 순서
        int[] checkSuit = { 4, 1, 2, 3 };
        // 8. 잭이 두장 이상이면 순서상 두번째 잭 사용
        if (activeCount >= 2) {
            int jackCount = 0;
            for (int i = 0; i < checkSuit.length; i++) {
                for (int j = 0; j < hand.length; j++) {
                    if (hand[j] == null) {
                        continue;
                    }
                    // 9. 잭 카드
                    if (hand[j].getSuit() == checkSuit[i] && hand[j].getRank() == 11) {
                        // 10. 두번째 잭부터 사용
                        if (jackCount == 1) {
                            return hand[j];
                        }
                        jackCount++;
                        break;
                    }
                }
            }
        }
        boolean[] enableCard = new boolean[hand.length];
        int count = 0;
        // 11. 사용할 트럼프 체크
        for (int i = 0; i < hand.length; i++) {
            enableCard[i] = false;
            if (hand[i] == null) {
                continue;
            }
            if (!main.engine.checkTrumpCard(hand[i])) {
                continue;
            }
            // 12. 에이스나 텐은 최대 랭크이고 잭이 없을 때만 사용
            if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
                if (checkMaxRank(hand[i]) && activeCount <= 0) {
                    enableCard[i] = true;
                    count++;
                }
            }
            else {
                enableCard[i] = true;
                count++;
            }
        }
        if (count > 0) {
            return getMinCard(hand, enableCard);
        }
        return null;
    }
}
