package com.game.good.skat;

public class BrainLv3D implements Brain {
    boolean isSoloist;
    Card[] remainingCardList = new Card[32];
    Card[] opponentCardList = new Card[32];
    boolean[] partnerMaxRank = new boolean[5];
    Main main;

    /*
     * cards : 플레이어 카드
     * checkList : null 가능한 카드
     * trickCardList : 선공, 중단 카드
     * returns : 트릭 카드 중 하나에 지는 카드 중 최대 카드
     */
    Card checkCardSolo3NullMaxLose(Card[] cards, boolean[] checkList, Card[] trickCardList) {
        Card maxRankCard;
        Card leadCard = main.engine.getLeadCard();
        boolean[] maxLoseCheckList = new boolean[cards.length];
        int maxLoseCount = 0;

        for (int i = 0; i < cards.length; i++) {
            maxLoseCheckList[i] = false;

            if (cards[i] == null)
                continue;

            if (checkList[i] == false)
                continue;

            // Checks the card against both cards already in the trick, so trickCardList must hold
            // at least two entries; a card counts as losing if it loses to either of them.
            if (main.engine.checkTrickCard(cards[i], trickCardList[0], leadCard) < 0
                    || main.engine.checkTrickCard(cards[i], trickCardList[1], leadCard) < 0) {
                maxLoseCheckList[i] = true;
                maxLoseCount++;
            }
        }

        if (maxLoseCount > 0) {
            // Among the losing cards the highest null-rank one is kept, so the smallest cards stay
            // in hand for later tricks.
            maxRankCard = getMaxCardNull(cards, maxLoseCheckList);
        } else {
            maxRankCard = null;
        }

        return maxRankCard;
    }

    /*
     * cards : 플레이어 카드
     * checkList : null 가능한 카드
     * returns : 선공인 상대측이 플레이할 카드
     */
    Card checkCardNonsoloist1(Card[] cards, boolean[] checkList) {
        Card nonsolo1Card = null;

        // Contract1 of 1 or 2 together with contract2 of 2 or 3 is treated as an open game, and it
        // is checked before the plain contract1 branches, which would otherwise catch it first.
        if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2)
                && (main.engine.getContract2() == 3 || main.engine.getContract2() == 2)) {
            // 오픈 게임
            nonsolo1Card = checkCardNonsolo1OuvertAllWin(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            // The pass that skips the open-win suit runs only when contract2 is 3; the next pass
            // is the same search without that filter, used as a fallback.
            if (main.engine.getContract2() == 3) {
                nonsolo1Card = checkCardNonsolo1OuvertMinWin(cards, true);
                if (nonsolo1Card != null)
                    return nonsolo1Card;
            }

            nonsolo1Card = checkCardNonsolo1OuvertMinWin(cards, false);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            // An open game returns null here when neither pass finds a card, without using the
            // getMinCard fallback of the other branches.
            return null;
        }

        // The checks run in priority order and the first non-null card wins, so moving a line
        // changes which rule decides the lead.
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            nonsolo1Card = checkCardNonsolo1AbsoluteWin(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1BeatTrumpSingle(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1BeatTrumpTwo(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1TrumpAllWin(cards, checkList);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1WinNoSuit(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1WinMaxRank(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1LeadJack(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1BeatTrump(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardNonsolo1OpeningLead(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardNonsolo1PartnerAce(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardNonsolo1MaxRank(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardNonsolo1MaxWinCard(cards, true);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardNonsolo1MaxWinCard(cards, false);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardNonsolo1NoSuit(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1LeadMaxRank(cards, false, true);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1LeadNoSuit(cards, false, true);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1LeadLongSuit(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1MaxLength(cards, true);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1MaxLength(cards, false);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1LeadMaxRank(cards, true, false);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            // The last fallback uses getMinCard, while the contract1 == 3 branch uses
            // getMinCardNull, because cards rank differently in a null game.
            nonsolo1Card = getMinCard(cards, checkList);
            return nonsolo1Card;
        }

        if (main.engine.getContract1() == 3) {
            nonsolo1Card = checkCardNonsolo1NullAbsoluteLose(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardNonsolo1NullLose(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardNonsolo1NullLosePartner(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1NullMinLoseZero(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1NullMinLose(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = checkCardSolo1NullMinCard(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            nonsolo1Card = getMinCardNull(cards, checkList);
            return nonsolo1Card;
        }

        // Contracts other than 1, 2 or 3 give no card here.
        return null;
    }

    /*
     * cards : 플레이어 카드
     * returns : 절대 승리가 가능한 카드
     */
    Card checkCardNonsolo1AbsoluteWin(Card[] cards) {
        Card maxRankCard;
        boolean[] soloistCard = getSoloistSuit();
        boolean[] partnerCard = getPartnerSuit();
        boolean[] maxRankCheckList = new boolean[cards.length];
        int maxRankCount = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null)
                continue;

            if (main.engine.checkTrumpCard(cards[i]))
                continue;

            if (checkMaxRank(cards[i])) {
                int suit = cards[i].getSuit();

                // 수트의 장수와 partner 카드 유무 체크
                if (getRemainingSuitCount(suit) > 2
                        && soloistCard[suit] == true
                        && partnerCard[suit] == false) {
                    maxRankCheckList[i] = true;
                    maxRankCount++;
                }
            }
        }

        if (maxRankCount > 0) {
            maxRankCard = getMaxCard(cards, maxRankCheckList);
        } else {
            maxRankCard = null;
        }
        return maxRankCard;
    }

    /*
     * cards : 플레이어 카드
     * returns : 오프닝 리드 설정에 따른 카드
     */
    Card checkCardNonsolo1OpeningLead(Card[] cards) {
        // 설정 1
        if (main.settings.getOpeningLead() == 1)
            return checkCardNonsolo1OpeningLead1(cards);
        // 설정 3
        if (main.settings.getOpeningLead() == 3)
            return checkCardNonsolo1OpeningLead2(cards);

        return null;
    }

    /*
     * cards : 플레이어 카드
     * returns : 수트 장수 기준 오프닝 리드 카드
     */
    Card checkCardNonsolo1OpeningLead1(Card[] cards) {
        if (main.settings.getOpeningLead() != 1)
            return null;

        // This rule applies only while the hand still holds at least 8 cards, which limits it to
        // the first tricks.
        if (main.engine.getCardCount(cards) < 8)
            return null;

        int trumpSuit = main.engine.getTrumpSuit();
        int[] suitList = Card.getAllSuitList();
        int[] suitCount = new int[suitList.length];
        for (int i = 0; i < suitList.length; i++) {
            int suit = suitList[i];
            if (suit == trumpSuit)
                suitCount[i] = 0;
            else
                suitCount[i] = getSuitCount(cards, suit, true);
        }

        boolean[] openCheckList = new boolean[cards.length];
        int openCount = 0;
        for (int i = 0; i < cards.length; i++) {
            openCheckList[i] = false;
            Card card = cards[i];
            if (card == null)
                continue;
            int rank = card.getRank();
            // J, 1, 10 (조건에 따라) 는 패스
            if (rank == 11)
                continue;
            if (rank == 1) {
                // An ace is kept only when the next player is the soloist; otherwise it is
                // skipped.
                if (isNextPlayerSoloist()) {
                } else
                    continue;
            } else if (rank == 10) {
                // 솔로 측이며 최고 랭크이면 처리
                if (isNextPlayerSoloist() && checkMaxRank(cards[i])) {
                } else
                    continue;
            }

            int index = Card.getSuitIndex(cards[i].getSuit());
            // 트럼프, 남은 장수 0장인 수트는 패스
            if (suitCount[index] == 0 || getRemainingSuitCount(cards[i].getSuit()) == 0)
                continue;

            if (isNextPlayerSoloist()) {
                // With the soloist next to play, the suit must be long (4 or more cards);
                // otherwise only short suits of 1 or 2 cards qualify. A count of 0 has already
                // been skipped.
                if (suitCount[index] >= 4) {
                } else
                    continue;
            } else {
                if (suitCount[index] <= 2) {
                } else
                    continue;

            }

            openCheckList[i] = true;
            openCount++;
        }

        if (openCount == 0)
            return null;
        else
            return getRandomCard(cards, openCheckList);
    }

    /*
     * cards : 플레이어 카드
     * returns : 최고 랭크 카드로 하는 오프닝 리드 카드
     */
    Card checkCardNonsolo1OpeningLead2(Card[] cards) {
        if (main.settings.getOpeningLead() != 3)
            return null;

        int trumpSuit = main.engine.getTrumpSuit();
        boolean[] openCheckList = new boolean[cards.length];
        int openCount = 0;
        for (int i = 0; i < cards.length; i++) {
            openCheckList[i] = false;
            Card card = cards[i];
            if (card == null)
                continue;
            int rank = card.getRank();
            int suit = cards[i].getSuit();
            // J 는 패스
            if (rank == 11)
                continue;
            // 트럼프 패스
            if (suit == trumpSuit)
                continue;
            // 최고 랭크가 아니면 패스
            if (!checkMaxRank(cards[i]))
                continue;
            // 상대편에 해당 카드 없으면 패스
            if (!checkHaveOpponentSuit(suit, isSoloist))
                continue;

            openCheckList[i] = true;
            openCount++;
        }

        if (openCount == 0)
            return null;
        else
            return getMaxCard(cards, openCheckList);
    }

    /*
     * cards : 플레이어 카드
     * returns : 상대편에 에이스가 남은 partner 수트의 카드
     */
    Card checkCardNonsolo1PartnerAce(Card[] cards) {
        Card parterAce;
        boolean[] aceCheckList = new boolean[cards.length];
        int aceCount = 0;

        for (int i = 0; i < cards.length; i++) {
            aceCheckList[i] = false;
            if (cards[i] == null)
                continue;
            if (main.engine.checkTrumpCard(cards[i]))
                continue;
            if (cards[i].getRank() == 1)
                continue;
            if (cards[i].getRank() == 10)
                continue;

            int suit = cards[i].getSuit();
            // partnerMaxRank marks suits already used by this rule, and the marking at the end
            // means each suit is led this way only once.
            if (partnerMaxRank[suit])
                continue;
            if (getPartnerSuit()[suit] == false)
                continue;
            if (existCardOpponent(suit, 1) == false)
                continue;
            // Suits where this hand already holds the ace are skipped, so an ace still outside can
            // only be with the opponents.
            if (existCard(cards, suit, 1))
                continue;

            // 상대편에 해당 수트가 없으면 패스
            if (checkHaveOpponentSuit(cards[i].getSuit(), isSoloist) == false)
                continue;

            aceCheckList[i] = true;
            aceCount++;
        }

        if (aceCount == 0) {
            parterAce = null;
        } else {
            parterAce = getRandomCard(cards, aceCheckList);
        }

        // A chosen card sets the flag for its suit; the flag stays set between calls on this
        // instance.
        if (parterAce != null)
            partnerMaxRank[parterAce.getSuit()] = true;

        return parterAce;
    }

    /*
     * cards : 플레이어 카드
     * returns : 최고 우위 카드를 가지고 있는 경우
     */
    Card checkCardNonsolo1MaxRank(Card[] cards) {
        if (isNextPlayerSoloist() == false)
            return null;

        Card rankCard = null;
        int rankSuitCount = 0;
        for (int i = 0; i < cards.length; i++) {
            // 버려지는 경우 계산안함
            if (cards[i] == null)
                continue;
            // 트럼프 계산안함
            if (main.engine.checkTrumpCard(cards[i]))
                continue;
            // max랭크가 아닌 경우 계산 안함
            if (checkMaxRank(cards[i]) == false)
                continue;
            // 상대편에 트럼프가 남아 있고 해당 수트가 없으면 계산안함
            if (getOpponentTrumpCount() > 0
                    && checkHaveOpponentSuit(cards[i].getSuit(), isSoloist) == false)
                continue;

            int cardCount = getOpponentSuitCount(cards[i].getSuit());

            // 장수 비교
            if (rankCard != null) {
                // The suit the opponents hold most cards of is preferred; ties are broken by the
                // higher game rank.
                if (cardCount < rankSuitCount)
                    continue;

                if (cardCount == rankSuitCount) {
                    int gameRank = main.engine.compareGameRank(rankCard, cards[i]);
                    if (gameRank >= 0)
                        continue;
                }
            }
            // max 갱신
            rankCard = cards[i];
            rankSuitCount = cardCount;
        }

        return rankCard;
    }

    /*
     * cards : 플레이어 카드
     * returns : 트릭 승리 수가 가장 많은 카드
     */
    Card checkCardNonsolo1MaxWinCard(Card[] cards, boolean check) {
        Card rankCard;
        if (isNextPlayerSoloist() == false)
            return null;

        rankCard = null;
        int rankWinningCount = 0;
        for (int i = 0; i < cards.length; i++) {
            // 버려지는 경우 계산안함
            if (cards[i] == null)
                continue;
            // 트럼프 계산안함
            if (main.engine.checkTrumpCard(cards[i]))
                continue;
            // 1, 10 제외
            if (cards[i].getRank() == 1)
                continue;
            if (cards[i].getRank() == 10)
                continue;
            // 파트너 수트 0번이 없으면 패스
            boolean[] partnerSuit = getPartnerSuit();
            // This looks only at index 0 of the array returned by getPartnerSuit; a card is
            // skipped when that entry is false.
            if (partnerSuit[0] == false)
                continue;
            // 파트너의 수트이면 패스
            if (partnerSuit[cards[i].getSuit()] == true)
                continue;
            // 상대편에 1, 내 손에 10 이 있고 짧은 수트 패스
            if (existCardOpponent(cards[i].getSuit(), 1) == true
                    && existCard(cards, cards[i].getSuit(), 10) == true
                    && getSuitCount(cards, cards[i].getSuit()) <= 2)
                continue;

            // 상대편에 해당 수트가 있는지 체크
            if (check && checkHaveOpponentSuit(cards[i].getSuit(), isSoloist) == false)
                continue;

            // 승리가 possible 한 경우 계산하고, 기존 max 보다 높을 경우 카드 갱신
            int winningCount = getTrickWinCountLead(cards[i]);
            // Cards with zero trick wins are never picked; ties go to the higher game rank.
            if (winningCount != 0 &&
                    (rankCard == null ||
                            rankWinningCount < winningCount ||
                            rankWinningCount == winningCount
                                    && main.engine.compareGameRank(rankCard, cards[i]) < 0)) {
                rankCard = cards[i];
                rankWinningCount = winningCount;
            }
        }

        return rankCard;
    }

    /*
     * cards : 플레이어 카드
     * returns : no suit 카드
     */
    Card checkCardNonsolo1NoSuit(Card[] cards) {
        if (!isNextPlayerSoloist())
            return null;

        Card noSuitCard = null;
        boolean[] partnerSuit = getPartnerSuit();
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null)
                continue;
            if (main.engine.checkTrumpCard(cards[i]))
                continue;

            if (cards[i].getRank() == 1)
                continue;
            if (cards[i].getRank() == 10)
                continue;
            if (partnerSuit[cards[i].getSuit()] == true)
                continue;
            // Only suits the opponents no longer hold qualify; among those the lowest game rank is
            // kept.
            if (getOpponentSuitCount(cards[i].getSuit()) > 0)
                continue;

            if (noSuitCard != null) {
                int rank = main.engine.compareGameRank(noSuitCard, cards[i]);
                if (rank <= 0)
                    continue;
            }

            noSuitCard = cards[i];
        }

        return noSuitCard;
    }

    /*
     * cards : 플레이어 카드
     * returns : 오픈 게임에서 무조건 이기는 카드
     */
    Card checkCardNonsolo1OuvertAllWin(Card[] cards) {
        boolean[] maxRankCheckList = new boolean[cards.length];
        int maxRankCount = 0;

        // 절대승리
        for (int i = 0; i < cards.length; i++) {
            maxRankCheckList[i] = false;
            if (cards[i] == null)
                continue;

            if (main.engine.checkTrumpCard(cards[i])) {
                // A trump wins outright once the opponents have no trumps left, so it is returned
                // at once without comparing it to other candidates.
                if (getOpponentTrumpCount() == 0)
                    return cards[i];
            } else {
                // Suits the opponents no longer hold are skipped; those cards could not draw
                // anything from them.
                if (getOpponentSuitCount(cards[i].getSuit()) == 0)
                    continue;
            }
            // 지금 최강 카드 여부
            if (checkMaxRank(cards[i])) {
                maxRankCheckList[i] = true;
                maxRankCount++;
            }
        }

        Card maxRankCard;
        if (maxRankCount > 0) {
            // Of the sure winners the lowest card is played, so higher ones stay in hand.
            maxRankCard = getMinCard(cards, maxRankCheckList);
        } else {
            maxRankCard = null;
        }

        return maxRankCard;
    }

    /*
     * cards : 플레이어 카드
     * checkTrick : 오픈 승리 수트 제외 여부
     * returns : 트릭 승리 수가 가장 적은 카드
     */
    Card checkCardNonsolo1OuvertMinWin(Card[] cards, boolean checkTrick) {

        int trickSuit;
        if (checkTrick)
            trickSuit = getOuvertWinSuit(cards, opponentCardList);
        else
            trickSuit = 0;

        Card minWinCard = null;
        int minWinCount = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null)
                continue;

            if (checkTrick) {
                if (cards[i].getSuit() == trickSuit)
                    continue;
            }

            int winCount = getTrickWinCountFollow(cards[i]);

            if (minWinCard != null) {
                // The card with the fewest trick wins is kept; ties go to the lower game rank.
                if (minWinCount < winCount)
                    continue;
                if (minWinCount == winCount) {
                    int cardCompare = main.engine.compareGameRank(minWinCard, cards[i]);
                    if (cardCompare <= 0)
                        continue;
                }
            }

            minWinCard = cards[i];
            minWinCount = winCount;
        }

        return minWinCard;
    }

    /*
     * cards : 플레이어 카드
     * returns : solo측이 null 인 경우 플레이할 카드
     */
    Card checkCardNonsolo1NullAbsoluteLose(Card[] cards) {
        Card absoluteLoseCard = null;
        int absoluteLoseCount = 0;

        // 최소 랭크 카드 중에서 선정
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null)
                continue;
            if (getOpponentSuitCount(cards[i].getSuit()) == 0)
                continue;
            if (checkMinRank(cards[i]) == false)
                continue;

            // 같은 수트의 남은 카드가 파트너 손에 있을가능성 체크
            int absoluteLosePartner = checkCardNonsolo1NullPartnerCount(
                    cards[i], true);
            // A count of 0 means no lower card of the suit is with the partner or unplaced, so the
            // card is not taken in this pass.
            if (absoluteLosePartner != 0) {
                if (absoluteLoseCard == null ||
                        absoluteLoseCount < absoluteLosePartner ||
                        (absoluteLoseCount == absoluteLosePartner &&
                                main.engine.compareGameRank(absoluteLoseCard, cards[i]) > 0)) {
                    absoluteLoseCard = cards[i];
                    absoluteLoseCount = absoluteLosePartner;
                }
            }
        }

        return absoluteLoseCard;
    }

    /*
     * cards : 플레이어 카드
     * returns : solo측이 null 인 경우 플레이할 카드
     */
    Card checkCardNonsolo1NullLose(Card[] cards) {
        Card loseCard = null;
        int loseCount = 0;
        // 최소 랭크 카드 중에서 선정
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null)
                continue;
            if (getOpponentSuitCount(cards[i].getSuit()) == 0)
                continue;
            if (checkMinRank(cards[i]) == false)
                continue;

            int losePartner = checkCardNonsolo1NullPartnerCount(cards[i], false);
            // Unlike the previous method, a count of 0 is accepted here, so any minimum-rank card
            // in a suit the opponents hold can be chosen.
            if (loseCard == null ||
                    loseCount < losePartner ||
                    (loseCount == losePartner &&
                            main.engine.compareGameRank(loseCard, cards[i]) > 0)) {
                loseCard = cards[i];
                loseCount = losePartner;
            }
        }

        return loseCard;
    }

    /*
     * cards : 플레이어 카드
     * returns : solo측이 null 인 경우 플레이할 카드
     */
    Card checkCardNonsolo1NullLosePartner(Card[] cards) {
        Card noSuitCard = null;
        // 최고 랭크 아닌 카드의 수트가 상대편에 있으면 리턴하지 않음
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null)
                continue;
            // The method returns null outright as soon as one non-top card's suit is still held by
            // the opponents.
            if (checkMaxRank(cards[i]))
                continue;
            if (getOpponentSuitCount(cards[i].getSuit()) > 0)
                return null;
        }
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null)
                continue;
            // 같은 수트의 남은 카드가 파트너 손에 있을가능성 체크
            int losePartner = checkCardNonsolo1NullPartnerCount(cards[i], false);
            if (losePartner == 0)
                continue;

            // 파트너가 이길 수 있는 카드
            if (checkCardNonsolo1NullPartnerWin(cards[i]) == false)
                continue;

            if (noSuitCard == null ||
                    main.engine.compareGameRank(noSuitCard, cards[i]) > 0) {
                noSuitCard = cards[i];
            }
        }

        return noSuitCard;
    }

    /*
     * card : 플레이어 카드
     * minimum : 최소랭크 여부
     * returns : 상대편에 없는 같은 수트의 남은 카드 장수
     */
    int checkCardNonsolo1NullPartnerCount(Card card, boolean minimum) {
        int count = 0;
        int belowMinCount = 0;
        for (int i = 0; i < remainingCardList.length; i++) {
            if (remainingCardList[i] == null)
                continue;
            if (remainingCardList[i].getSuit() != card.getSuit())
                continue;
            // The card itself may still be in remainingCardList, so it is excluded by value rather
            // than by reference.
            if (remainingCardList[i].equalValue(card))
                continue;
            // Cards the opponents are known to hold are skipped, so what is counted can only be
            // with the partner or still unplaced.
            if (existCardOpponent(
                    remainingCardList[i].getSuit(),
                    remainingCardList[i].getRank()))
                continue;
            if (checkMinRank(remainingCardList[i])) {
                belowMinCount++;
            }
            count++;
        }

        if (minimum == false) {
            return count;
        } else {
            if (count == 0) {
                // When no other card of the suit is left outside the opponents, this returns one
                // more than any possible count, so the caller ranks this card above every card
                // that does have such cards left.
                return remainingCardList.length + 1;
            } else {
                // With minimum set, only remaining cards of minimum rank are counted, not every
                // remaining card of the suit.
                return belowMinCount;
            }
        }
    }

    /*
     * card : 플레이어 카드
     * returns : 상대편에 없는 같은 수트의 더 높은 카드가 남아 있으면 true
     */
    boolean checkCardNonsolo1NullPartnerWin(Card card) {
        for (int j = 0; j < remainingCardList.length; j++) {
            if (remainingCardList[j] == null)
                continue;
            if (remainingCardList[j].getSuit() != card.getSuit())
                continue;
            if (remainingCardList[j].equalValue(card))
                continue;
            if (existCardOpponent(
                    remainingCardList[j].getSuit(),
                    remainingCardList[j].getRank()))
                continue;

            // Returns true on the first higher card of the suit outside the opponents' known
            // cards; the caller takes that as the partner being able to win the trick.
            int gameRank = main.engine.compareGameRank(remainingCardList[j], card);
            if (gameRank > 0)
                return true;
        }

        return false;
    }

    /*
     * cards : 플레이어 카드
     * checkList : null 가능한 카드
     * trickCard : 선공 카드
     * returns : 두 번째 상대측이 플레이할 카드
     */
    Card checkCardNonsoloist2(Card[] cards, boolean[] checkList, Card trickCard) {

        if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2)
                && (main.engine.getContract2() == 3 || main.engine.getContract2() == 2)) {
            // 오픈 게임
            Card nonsolo2Card = checkCardNonsolo2OuvertAllWin(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            if (main.engine.getContract2() == 3) {
                nonsolo2Card = checkCardNonsolo2OuvertMinWin(cards, checkList, trickCard, true);
                if (nonsolo2Card != null)
                    return nonsolo2Card;
            }

            nonsolo2Card = checkCardNonsolo2OuvertMinWin(cards, checkList, trickCard, false);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            return null;
        }

        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            Card nonsolo2Card = checkCardNonsolo2AllLose(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = checkCardNonsolo2WinPartnerCard(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = checkCardNonsolo2MaxRank(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = checkCardNonsolo2FollowTrump(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = checkCardNonsolo2FollowNoSuitTrump(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = checkCardNonsolo2WinMinRank(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = checkCardNonsoloFollowNoSuitMinWin(cards, checkList);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = checkCardNonsoloFollowNoSuitMinWinAll(cards, checkList);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = getMinCard(cards, checkList);
            return nonsolo2Card;
        }

        if (main.engine.getContract1() == 3) {
            // 상대측 null
            Card nonsolo2Card = checkCardNonsolo2NullAbsoluteLose(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = checkCardNonsolo2NullWin(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = checkCardNonsolo2NullUnderMaxRank(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = checkCardNonsolo2NullOverMinRank(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = checkCardNonsolo2NullMaxWin(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = checkCardNonsolo2NullNoSuit(cards, checkList, trickCard);
            if (nonsolo2Card != null)
                return nonsolo2Card;

            nonsolo2Card = getMaxCardNull(cards, checkList);
            return nonsolo2Card;
        }

        return null;
    }

    /*
     * cards : 플레이어 카드
     * checkList : null 가능한 카드
     * trickCard : 선공 카드
     * returns : 선공에 무조건 지는 경우
     */
    Card checkCardNonsolo2AllLose(Card[] cards, boolean[] checkList, Card trickCard) {
        // If this hand cannot follow the led suit or trump, null is returned, because the play is
        // then not forced to lose.
        if (main.engine.checkTrumpCard(trickCard)) {
            if (getTrumpCount(cards) == 0)
                return null;
        } else {
            if (getSuitCount(cards, trickCard.getSuit()) == 0)
                return null;
        }

        int allLoseCount = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null)
                continue;
            if (checkList[i] == false)
                continue;

            // 선공 카드를 이기는 카드 수
            int trickCheck = main.engine.checkTrickCard(
                    cards[i], trickCard,
                    trickCard);
            if (trickCheck > 0) {
                allLoseCount++;
            }
        }

        // When any allowed card can beat the lead, this rule does not apply.
        if (allLoseCount > 0)
            return null;

        Card maxRankCard = getMaxCard(cards, checkList);

        // 선공 카드가 최고 랭크이면 점수 있는 최대 카드를 낸다
        if (checkMaxRank(trickCard)
                &&
                main.engine.getCardPoint(maxRankCard) > 0
                && main.engine.checkTrumpCard(maxRankCard) == false
                && (getOpponentTrumpCount() == 0 || checkHaveOpponentSuit(maxRankCard.getSuit(), isSoloist))) {
            return maxRankCard;
        } else {
            return getMinCard(cards, checkList);
        }
    }

}
