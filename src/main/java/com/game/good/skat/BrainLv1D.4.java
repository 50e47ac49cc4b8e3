package com.game.good.skat;

/**
 * Card-choosing logic for one seat in Skat; methods return null when their rule does not apply, so
 * the caller falls through to the next rule. Index 0 of the suit arrays stands for trump, indices
 * 1 to 4 for the plain suits.
 */
public class BrainLv1D implements Brain {
    Main main;
    boolean isSoloist;
    boolean[] opponentSuit1 = new boolean[5];
    boolean[] opponentSuit2 = new boolean[5];

    // リード時：トランプで攻める
    Card checkCardSolo1LeadTrump(Card[] myCard) {
        int myTrumpCount = getTrumpCount(myCard);
        if (myTrumpCount == 0) return null;
        if (!isSoloist) {
            boolean[] partnerSuit = getPartnerSuit();
            if (partnerSuit[0]) return null;
        }
        // When opponents hold at least as many trumps as this hand, leading trump is allowed only
        // for the soloist and only when both opponents are marked as out of trump in index 0.
        if (getOpponentTrumpCount() >= myTrumpCount) {
            if (!isSoloist || !opponentSuit1[0] || !opponentSuit2[0]) return null;
        }

        int myCardCount = main.engine.getCardCount(myCard);
        // 手札残り3枚以上でトランプが半分以下は不可
        if (myCardCount >= 3 && myTrumpCount <= myCardCount/2) return null;
        // 該当カードラベル
        boolean[] labelCard = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            labelCard[i] = false;
            if (myCard[i] == null) continue;
            // Aces and tens are only led when they are the highest remaining of their kind, so
            // points are not handed to a higher card.
            if (myCard[i].getRank() == 1 || myCard[i].getRank() == 10) {
                if (!checkMaxRank(myCard[i])) continue;
            }
            if (main.engine.checkTrumpCard(myCard[i])) {
                labelCard[i] = true;
            }
        }

        // labelCard may be all false here; the result then depends on what getMaxCard returns for
        // an empty selection.
        return getMaxCard(myCard, labelCard);    // 一番大きいカード
    }
    // AでTを取れる可能性があるか
    boolean checkCardSolo1AceCaptureTen(Card[] myCard, Card leadCard) {
        if (leadCard.getRank() != 1) return false;
        int leadSuit = leadCard.getSuit();
        // The ace can only capture a ten that an opponent may still hold and must follow with.
        if (!existCardOpponent(leadSuit, 10)) return false;
        // 相手がそのスート切れの場合
        if (!checkHaveOpponentSuit(leadSuit, isSoloist)) return false;
        return true;
    }
    // 相手にトランプが残っていればトランプの、無ければどのスートでも最上位のカードを出す
    Card checkCardSolo1MustWin(Card[] myCard) {
        int opponentTrump = getOpponentTrumpCount();
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            if (opponentTrump > 0) {
                if (!main.engine.checkTrumpCard(myCard[i])) continue;
            }
            // Returns the first top-ranked card in array order, not the strongest of several.
            if (checkMaxRank(myCard[i])) {
                return myCard[i];
            }
        }
        return null;
    }
    // 相手が持っているスートで、勝てるトリックが無いカードのうち一番小さいカード
    Card checkCardSolo1NullMinLoseZero(Card[] myCard) {
        // 該当カード検索
        boolean[] labelCard = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            if (!checkHaveOpponentSuit(myCard[i].getSuit(), isSoloist)) continue;
            // Null play: only cards that win no trick count, so the lowest safe card is returned.
            if (getTrickWinCountNull(myCard[i]) > 0) continue;
            labelCard[i] = true;
            lagelCount++;
        }
        if (lagelCount == 0) return null;
        return getMinCardNull(myCard, labelCard);
    }
    // 相手が持っているスートで、勝てるトリックが1以下のカードのうち一番小さいカード
    Card checkCardSolo1NullMinLose(Card[] myCard) {
        // 該当カード検索
        boolean[] labelCard = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            if (!checkHaveOpponentSuit(myCard[i].getSuit(), isSoloist)) continue;
            // Looser than checkCardSolo1NullMinLoseZero: cards with at most one possible trick win
            // also qualify.
            if (getTrickWinCountNull(myCard[i]) >= 2) continue;
            labelCard[i] = true;
            lagelCount++;
        }
        if (lagelCount == 0) return null;
        return getMinCardNull(myCard, labelCard);
    }
    // 相手が持っているスートのうち一番小さいカード
    Card checkCardSolo1NullMinCard(Card[] myCard) {
        // 該当カード検索
        boolean[] labelCard = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            // Uses the opponent suit count here, unlike the two methods above, which use
            // checkHaveOpponentSuit.
            if (getOpponentSuitCount(myCard[i].getSuit()) == 0) continue;// 相手が持っていない場合除外
            labelCard[i] = true;
            lagelCount++;
        }
        if (lagelCount == 0) return null;
        return getMinCard(myCard, labelCard);
    }


    // === ２人目 ===
    Card checkCardSoloist2(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // Contracts 1 and 2 share the suit-game logic and 3 is the null game; any other value
        // returns null. A non-zero getContract2 selects the shorter rule list.
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            if (main.engine.getContract2() != 0) {
                // 方針1_1：必ず負けるカードを提供
                Card allLoseCard = checkCardSolo2AllLose(myCard, labelCard, leadCard);
                if (allLoseCard != null) return allLoseCard;
                // 方針1_2：勝てるカード
                Card winCard = checkCardSolo2MustWin(myCard, labelCard, leadCard);
                if (winCard != null) return winCard;
                // 方針1_3
                return getMinCard(myCard, labelCard);

            } else {
                // 方針2_1：全て負けるカードを提供
                Card allLoseCard = checkCardSolo2AllLose(myCard, labelCard, leadCard);
                if (allLoseCard != null) return allLoseCard;
                // 方針2_2：A Tで取る
                Card orderWinCard = checkCardSolo2FollowAceTen(myCard, labelCard, leadCard);
                if (orderWinCard != null) return orderWinCard;
                // 方針2_5：最上位トランプの枚数が相手のトランプより多ければ一番大きいカード
                Card allWinCard = checkCardSolo2TrumpAllWin(myCard, labelCard, leadCard);
                if (allWinCard != null) return allWinCard;
                // 方針2_2：リードがトランプ
                Card followTrump = checkCardSolo2FollowTrump(myCard, labelCard, leadCard);
                if (followTrump != null) return followTrump;
                // 方針2_3：カードが最上位・勝てる
                Card winMaxRankCard = checkCardSolo2WinMaxRank(myCard, labelCard, leadCard);
                if (winMaxRankCard != null) return winMaxRankCard;
                // 方針2_8：カードが最下位・勝てる（方針2_3で見つからない場合）
                Card winMinRankCard = checkCardSolo2WinMinRank(myCard, labelCard, leadCard);
                if (winMinRankCard != null) return winMinRankCard;
                // 方針2_9：リードが非トランプなら、トランプで取る
                Card noSuitTrumpCard = checkCardSolo2FollowNoSuitTrump(myCard, labelCard, leadCard);
                if (noSuitTrumpCard != null) return noSuitTrumpCard;
                // 方針2_7
                return getMinCard(myCard, labelCard);
            }
        } else if (main.engine.getContract1() == 3) {
            // 方針3_1：負けるカードのうち最大を提案
            Card maxCard = checkCardSolo2NullMaxLose(myCard, labelCard, leadCard);
            if (maxCard != null) return maxCard;
            return getMinCardNull(myCard, labelCard);
        }
        return null;
    }
    // どのカードでもリードに勝てない場合は一番小さいカード
    Card checkCardSolo2AllLose(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // リードと同じ色が無ければキャンセル
        if (main.engine.checkTrumpCard(leadCard)) {
            if (getTrumpCount(myCard) == 0) return null;
        } else if (getSuitCount(myCard, leadCard.getSuit()) == 0) {
            return null;
        }
        // 自分の手持ちチェック
        int trumpJackCount = getTrumpJackCount(myCard);
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            // labelCard1 starts as a copy of the playable labels, so the minimum is chosen from
            // all playable cards except the excluded trump aces and tens.
            labelCard1[i] = labelCard[i];
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            // リードに勝てるカード
            if (main.engine.checkTrickCard(myCard[i], leadCard, leadCard) > 0) {
                lagelCount++;
            }
            // While a jack is held, trump aces and tens are kept back from the discard choice.
            if (main.engine.checkTrumpCard(myCard[i]) && (myCard[i].getRank() == 1 || myCard[i].getRank() == 10)) {
                if (trumpJackCount > 0) {
                    labelCard1[i] = false;
                    continue;
                }
            }
        }
        if (lagelCount > 0) return null;
        return getMinCard(myCard, labelCard1);    // 一番小さいカード
    }
    // A Tで取る
    Card checkCardSolo2FollowAceTen(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // The engine's lead card is passed as the trick's lead for comparison, while leadCard is
        // the card actually to beat.
        Card pseudoCard = main.engine.getLeadCard();
        // リードと同じ色が無ければキャンセル
        if (main.engine.checkTrumpCard(pseudoCard)) {
            if (getTrumpCount(myCard) == 0) return null;
        } else if (getSuitCount(myCard, pseudoCard.getSuit()) == 0) {
            return null;
        }
        // 自分の残りと相手のトランプ枚数チェック
        int trumpCount = getTrumpCount(myCard);
        int opponentTrumpCount = getOpponentTrumpCount();
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        boolean[] opponentSuitNext = getOpponentSuitNext();
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (myCard[i].getRank() == 1 || myCard[i].getRank() == 10) {
            } else {
                continue;//ATでない
            }
            if (main.engine.checkTrumpCard(myCard[i])) {
                // Trump aces and tens are not used when the next opponent may still trump.
                if (opponentSuitNext[0]) {
                    continue;
                }
                // 相手にトランプが残る場合、最上位は使わない
                if (opponentTrumpCount > 0) {
                    if (checkMaxRank(myCard[i])) {
                        continue;
                    }
                }
            } else {
                // A plain ace or ten is considered only if the next opponent still holds the lead
                // suit or has no trump left; otherwise it could be trumped.
                if (opponentSuitNext[leadCard.getSuit()] || !opponentSuitNext[0]) {
                    if (myCard[i].getRank() == 1) {
                        // A plain ace is played when the lead is the ten, when this hand is not
                        // ahead in trumps, or when no ten of that suit remains with the opponents;
                        // otherwise it is kept to capture the ten later.
                        if (leadCard.getRank() == 10) {
                            // リードがTなのでTに取られる心配なし
                        } else if (trumpCount <= opponentTrumpCount) {
                            // トランプ枚数で優位でない
                        } else if (existCardOpponent(myCard[i].getSuit(), 10) == false) {
                            // Tの存在がない
                        } else {
                            continue;
                        }
                    } else {
                        // A plain ten is used when the next opponent is void in the lead suit, or
                        // when the ten is the highest remaining.
                        if (!opponentSuitNext[leadCard.getSuit()]) {
                        } else if (checkMaxRank(myCard[i])) {
                        } else {
                            continue;
                        }
                    }
                } else {
                    continue;
                }
            }
            // 勝てるカード
            if (main.engine.checkTrickCard(myCard[i], leadCard, pseudoCard) > 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        if (lagelCount > 0) {
            return getMaxCard(myCard, labelCard1);    // 一番大きいカード
        }
        return null;
    }
    // 方針2_5：最上位トランプの枚数が相手のトランプより多ければ取る
    Card checkCardSolo2TrumpAllWin(Card[] myCard, boolean[] labelCard, Card leadCard) {
        int opponentTrumpCount = getOpponentTrumpCount();
        // With opponents out of trump, this rule gives way to the rules that follow.
        if (opponentTrumpCount == 0) return null;// トランプが切れている場合は他をトライ
        // 手持ちトランプ中の最上位枚数
        int trumpCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (main.engine.checkTrumpCard(myCard[i]) == false) continue;
            if (checkMaxRank(myCard[i])) trumpCount++;
        }
        if (trumpCount == 0) return null;
        // 相手の残りトランプ枚数より手持ち枚数が多いか？
        if (opponentTrumpCount > trumpCount - 1) return null;
        return getMaxCard(myCard, labelCard);    // 一番大きいカード
    }
    // 方針2_2：リードがトランプ
    Card checkCardSolo2FollowTrump(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // リードがトランプでない場合キャンセル
        if (!main.engine.checkTrumpCard(leadCard)) return null;
        // 自分の手持ちチェック
        int trumpCount = getTrumpCount(myCard);
        int trumpJackCount = getTrumpJackCount(myCard);
        // minCard is the lowest playable card; it is compared against below to decide whether a
        // jack must be spent.
        Card minCard = getMinCard(myCard, labelCard);
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        boolean[] opponentSuitNext = getOpponentSuitNext();
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (main.engine.checkTrumpCard(myCard[i]) == false) continue;// トランプ以外は対応外
            if (myCard[i].getRank() == 1 || myCard[i].getRank() == 10) {
                if (opponentSuitNext[0]) {
                    if (checkMaxRank(myCard[i])) {
                        // 上位AT
                    } else if (trumpJackCount > 0) {
                        continue;//上位以外はリスキーなので、ジャックがあれば使わない
                    }
                }
            } else if (myCard[i].getRank() == 11) {
                // ジャックを温存する
                if (minCard.getRank() != 1 && minCard.getRank() != 10 && leadCard.getRank() != 1 && leadCard.getRank() != 10
                        && trumpCount > 1 && trumpJackCount <= 1) {
                    continue;
                }
            }
            // 勝てるカード
            if (main.engine.checkTrickCard(myCard[i], leadCard, leadCard) > 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        // 勝てるカードなし
        if (lagelCount == 0) return null;
        // If the next opponent may still trump on an ace or ten lead, only the top-ranked winner
        // is played, so the points are not overtrumped.
        if (opponentSuitNext[0] && (leadCard.getRank() == 1 || leadCard.getRank() == 10)) {
            Card winCard = getMaxCard(myCard, labelCard1);
            if (checkMaxRank(winCard)) return winCard;
        }
        if (lagelCount > 0) {
            // If the next opponent can neither follow nor trump, the cheapest winner by win count
            // is enough.
            if (!opponentSuitNext[0] && !opponentSuitNext[leadCard.getSuit()]) {
                return getMinCardByWinCountAceTen(myCard, labelCard1);
            } else {
                return getMinCard(myCard, labelCard1);// 一番小さいカード
            }
        }
        return null;
    }
    // 方針2_3：カードが最上位・勝てる
    Card checkCardSolo2WinMaxRank(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        boolean[] opponentSuitNext = getOpponentSuitNext();
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (main.engine.checkTrumpCard(myCard[i])) continue;// トランプは非対応
            // Ties (>= 0) are accepted here, unlike the strict > 0 used elsewhere.
            if (main.engine.checkTrickCard(myCard[i], leadCard, leadCard) >= 0) {
                // When the next opponent is void in the lead suit, a card is taken only if that
                // opponent also has no trump; otherwise only the top-ranked card is taken.
                if (!opponentSuitNext[leadCard.getSuit()]) {
                    if (opponentSuitNext[0]) {
                        continue;
                    }
                } else if (!checkMaxRank(myCard[i])) {// 最上位のみ
                    continue;
                }
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        if (lagelCount > 0) {
            return getMaxCard(myCard, labelCard1);    // 一番大きいカード
        }
        return null;
    }
    // 方針2_8：カードが最下位・勝てる
    Card checkCardSolo2WinMinRank(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (main.engine.checkTrumpCard(myCard[i])) continue;// トランプは非対応
            // 勝てるカード
            if (main.engine.checkTrickCard(myCard[i], leadCard, leadCard) > 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        if (lagelCount > 0) {
            boolean[] opponentSuitNext = getOpponentSuitNext();
            if (!opponentSuitNext[0] && !opponentSuitNext[leadCard.getSuit()]) {
                return getMinCardByWinCount(myCard, labelCard1);
            } else {
                Card minRankCard = getMinCard(myCard, labelCard1);            // 一番小さいカード
                // ATは相手がそのスートを持っていて、最上位の場合のみ
                if (minRankCard.getRank() == 10 || minRankCard.getRank() == 1) {
                    // Passes true as the soloist flag, unlike other calls that pass isSoloist.
                    if (!checkHaveOpponentSuit(minRankCard.getSuit(), true)) return null;
                    if (!checkMaxRank(minRankCard)) return null;
                }
                return minRankCard;
            }
        }
        return null;
    }

    // 方針2_9：リードが非トランプなら、トランプで取る
    Card checkCardSolo2FollowNoSuitTrump(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // リードがトランプの場合キャンセル
        if (main.engine.checkTrumpCard(leadCard)) return null;
        // 自分の手持ちチェック
        int trumpJackCount = getTrumpJackCount(myCard);
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        boolean[] opponentSuitNext = getOpponentSuitNext();
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (!main.engine.checkTrumpCard(myCard[i])) continue;// 非トランプは非対応
            // While the next opponent may overtrump, non-top trump aces and tens are held back if
            // a jack can be used instead.
            if (opponentSuitNext[0]) {

                if (checkMaxRank(myCard[i])) {
                    // 上位
                } else if (myCard[i].getRank() == 1 || myCard[i].getRank() == 10) {
                    if (trumpJackCount > 0) {
                        continue;// ジャックがあればT、Aは使わない
                    }
                }
            }
            labelCard1[i] = true;
            lagelCount++;
        }
        if (lagelCount == 0) return null;
        if (!opponentSuitNext[0]) {
            return getMinCardByWinCountAceTen(myCard, labelCard1);
        } else {
            return getMinCard(myCard, labelCard1);            // 一番小さいカード
        }
    }

    // 勝てるカードのうち最上位、無ければ一番大きいカード
    Card checkCardSolo2MustWin(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        // 発見枚数
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (main.engine.checkTrickCard(myCard[i], leadCard, leadCard) > 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        // 該当カードがなければ、対応できないため無視
        if (lagelCount == 0) return null;
        // Returns the first top-ranked winner in array order, otherwise the largest winner.
        for (int i = 0; i < myCard.length; i++) {
            if (!labelCard1[i]) continue;
            if (checkMaxRank(myCard[i])) {
                return myCard[i];
            }
        }
        return getMaxCard(myCard, labelCard1);    // 一番大きいカード
    }

    // 方針3_1：負けるカードのうち最大を提案
    Card checkCardSolo2NullMaxLose(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            // 負けるカード
            if (main.engine.checkTrickCard(myCard[i], leadCard, leadCard) < 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        if (lagelCount > 0) {
            return getMaxCardNull(myCard, labelCard1);    // 一番大きいカード
        }
        return null;
    }



// === 3人目 ===
    Card checkCardSoloist3(Card[] myCard, boolean[] labelCard, Card[] playCard) {
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            if (main.engine.getContract2() != 0) {
                // 方針1_1：必ず負けるカードを提供
                Card allLoseCard = checkCardSolo3AllLose(myCard, labelCard, playCard);
                if (allLoseCard != null) return allLoseCard;
                // 方針1_2：勝てるカード
                Card winCard = checkCardSolo3MustWin(myCard, labelCard, playCard);
                if (winCard != null) return winCard;
                // 方針1_7
                return getMinCard(myCard, labelCard);

            } else {
                // 方針2_1：全て負けるカードを提供
                Card allLoseCard = checkCardSolo3AllLose(myCard, labelCard, playCard);
                if (allLoseCard != null) return allLoseCard;
                // 2_6：残りがほぼトランプだけ
                Card lastTrump = checkCardSolo3FollowTrumpLast(myCard, labelCard, playCard);
                if (lastTrump != null) return lastTrump;
                // 方針2_2：A/Tで取れる状況ならば取る
                Card followAceTen = checkCardSolo3FollowAceTen(myCard, labelCard, playCard);
                if (followAceTen != null) return followAceTen;
                // 方針2_4：２人に勝てる点数のカードがあるなら出す
                Card followPoint = checkCardSolo3FollowPoint(myCard, labelCard, playCard);
                if (followPoint != null) return followPoint;

                // 方針2_5
                Card followZeroTrump = checkCardSolo3FollowTrumpZero(myCard, labelCard, playCard);
                if (followZeroTrump != null) return followZeroTrump;
                // 方針2_5：トランプで取る
                Card allWinCard = checkCardSolo3FollowTrump(myCard, labelCard, playCard);
                if (allWinCard != null) return allWinCard;
                // 方針2_8
                Card winMinRankCard = checkCardSolo3WinMinRank(myCard, labelCard, playCard);
                if (winMinRankCard != null) return winMinRankCard;
                // 方針2_9：リードが非トランプなら、トランプで取る
                Card noSuitTrumpCard = checkCardSolo3FollowNoSuitTrump(myCard, labelCard, playCard);
                if (noSuitTrumpCard != null) return noSuitTrumpCard;
                // 方針2_7
                return getMinCard(myCard, labelCard);
            }
        } else if (main.engine.getContract1() == 3) {
            // 方針3_1：負けるカードを提供
            Card lostCard = checkCardSolo3NullMaxLose(myCard, labelCard, playCard);
            if (lostCard != null) return lostCard;
            // 提供できるカード無しなら最低
            return getMinCardNull(myCard, labelCard);
        }
        return null;
    }
    // どのカードでも２人に勝てない場合は一番小さいカード
    Card checkCardSolo3AllLose(Card[] myCard, boolean[] labelCard, Card[] playCard) {
        // As the third card, both earlier trick cards must be beaten, so each is compared against
        // the lead card separately.
        Card pseudoCard = main.engine.getLeadCard();
        // リードと同じ色が無ければキャンセル
        if (main.engine.checkTrumpCard(pseudoCard)) {
            if (getTrumpCount(myCard) == 0) return null;
        } else if (getSuitCount(myCard, pseudoCard.getSuit()) == 0) {
            return null;
        }
        // 自分の手持ちチェック
        int trumpJackCount = getTrumpJackCount(myCard);
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = labelCard[i];
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            // Excluded trump aces and tens are skipped before the win test, so they cannot void
            // this rule, unlike checkCardSolo2AllLose.
            if (main.engine.checkTrumpCard(myCard[i]) && (myCard[i].getRank() == 1 || myCard[i].getRank() == 10)) {
                if (trumpJackCount > 0) {
                    labelCard1[i] = false;
                    continue;
                }
            }
            // ２人に勝てるカード
            if (main.engine.checkTrickCard(myCard[i], playCard[0], pseudoCard) > 0 &&
                main.engine.checkTrickCard(myCard[i], playCard[1], pseudoCard) > 0) {
                lagelCount++;
            }
        }
        if (lagelCount > 0) return null;
        return getMinCard(myCard, labelCard1);    // 一番小さいカード
    }
    // 方針2_6：残りがほぼトランプだけの場合
    // ２人に勝てるトランプのうち点数が高く、同点なら勝ちカウントが少ないカード
    Card checkCardSolo3FollowTrumpLast(Card[] myCard, boolean[] labelCard, Card[] playCard) {
        Card pseudoCard = main.engine.getLeadCard();
        // 自分の残りチェック
        int trumpCount = getTrumpCount(myCard);
        // トランプ以外が２枚以上ならNG
        if (main.engine.getCardCount(myCard) > trumpCount + 1) return  null;

        // 提案カード
        Card ret = null;
        // 提案カードのポイント
        int retPoint = 0;
        // 提案カードの勝ちカウント
        int retMustWin = 0;
        // 該当カード検索
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (!main.engine.checkTrumpCard(myCard[i])) continue;// トランプが対象

            // TRUMPの最上位は終わり
            if (checkMaxRank(myCard[i])) return null;

            // ２人に勝てるカード
            if (main.engine.checkTrickCard(myCard[i], playCard[0], pseudoCard) > 0 &&
                main.engine.checkTrickCard(myCard[i], playCard[1], pseudoCard) > 0) {
                // 点数が同じなら勝ちカウントが少ない方
                int myPoint = main.engine.getCardPoint(myCard[i]);
                int myMustWin = getTrickWinCount(myCard[i]);
                // Prefers the higher point value; on equal points, the card with the smaller
                // trick-win count, so the stronger card stays in hand. The first qualifying card
                // is always taken because ret is null.
                if (ret == null || retPoint < myPoint || retPoint == myPoint && retMustWin > myMustWin) {
                    ret = myCard[i];
                    retPoint = myPoint;
                    retMustWin = myMustWin;
                }
            }
        }
        return ret;
    }

    // 方針2_2：A/Tで２人に勝つ
    Card checkCardSolo3FollowAceTen(Card[] myCard, boolean[] labelCard, Card[] playCard) {
        Card pseudoCard = main.engine.getLeadCard();
        // リードと同じ色が無ければキャンセル
        if (main.engine.checkTrumpCard(pseudoCard)) {
            if (getTrumpCount(myCard) == 0) return null;
        } else if (getSuitCount(myCard, pseudoCard.getSuit()) == 0) {
            return null;
        }
        // 自分の残りと相手のトランプ枚数チェック
        int trumpCount = getTrumpCount(myCard);
        int opponentTrumpCount = getOpponentTrumpCount();
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (myCard[i].getRank() != 1 && myCard[i].getRank() != 10) continue;// A/T以外は対象外

            if (main.engine.checkTrumpCard(myCard[i])) {
                // トランプの最上位は除外
                if (checkMaxRank(myCard[i])) {
                    continue;
                }
            } else if (myCard[i].getRank() == 1) {
                // Aは、Tが出ているか、トランプ枚数で優位でないか、相手にTが無い場合のみ
                if (playCard[0].getRank() != 10 && playCard[1].getRank() != 10
                        && trumpCount > opponentTrumpCount && existCardOpponent(myCard[i].getSuit(), 10) == true) {
                    continue;
                }
            }

            // ２人に勝てるカード
            if (main.engine.checkTrickCard(myCard[i], playCard[0], pseudoCard) > 0 &&
                main.engine.checkTrickCard(myCard[i], playCard[1], pseudoCard) > 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        if (lagelCount > 0) {
            return getMaxCard(myCard, labelCard1);    // 一番大きいカード
        }
        return null;
    }

    // 方針2_4：２人に勝てるA/T以外の点数カードを出す
    Card checkCardSolo3FollowPoint(Card[] myCard, boolean[] labelCard, Card[] playCard) {
        Card pseudoCard = main.engine.getLeadCard();
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (myCard[i].getRank() == 1 || myCard[i].getRank() == 10) continue;// A/Tは対象外
            if (main.engine.checkTrumpCard(myCard[i])) continue;// トランプは対象外
            // Only point cards other than aces and tens, so points are added without spending an
            // ace or ten.
            if (main.engine.getCardPoint(myCard[i]) == 0) continue;// 点数カードのみ

            // ２人に勝てるカード
            if (main.engine.checkTrickCard(myCard[i], playCard[0], pseudoCard) > 0 &&
                main.engine.checkTrickCard(myCard[i], playCard[1], pseudoCard) > 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        if (lagelCount > 0) {
            return getMaxCard(myCard, labelCard1);    // 一番大きいカード
        }
        return null;
    }

}
