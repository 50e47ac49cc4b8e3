package com.game.good.skat;

public class BrainLv2 implements Brain {
  int direction;
  int bidType;
  int bidTypeSkat;
  int trumpSuit;
  boolean isSoloist;

  // contract1
  // 1 : suit
  // 2 : grand
  // 3 : null
  int contract1;
  int contract2;

  static final int COUNT_HAVE_OPPONENT = 3;
  static final int PLAY_DISCARD_MAX_POINT = 4;
  static final int PLAY_CRISIS_POINT = 50;
  static final int PLAY_ZERO_POINT = 0;
  static final int PLAY_SUIT_LONG_LENGTH = 4;
  static final int PLAY_LOSE_COUNT_TRUMP_ACE_TEN = 1;
  static final int NOBID = -1;

  static final int OPENING_LEAD_LONG = 4;
  static final int OPENING_LEAD_SHORT = 2;
  static final int OPENING_LEAD_HAND_SIZE = 8;

  static final int WIN_SUIT_LENGTH = 3;

  int opponentPlayer1;
  int opponentPlayer2;

  Card[] remainingCardList = new Card[32];
  Card[] opponentCardList = new Card[32];
  boolean[] opponentSuit1 = new boolean[5];
  boolean[] opponentSuit2 = new boolean[5];
  boolean[] partnerMaxRank = new boolean[5];

  Main main;

  public BrainLv2(Main m) {
    main = m;
    bidType = -1;
    bidTypeSkat  = -1;
  }

  @Override
  public void init(int dir) {
    direction = dir;
    isSoloist = false;
    initBid  = NOBID;
    contract1 = 0;
    contract2 = 0;
    trumpSuit = 0;
    bidContract1 = 0;
    bidContract2 = 0;

    initCardList();
  }

  int initBid;
  @Override
  public boolean checkBid() {
    int ret = 0;
    if ( initBid == NOBID ) {
      Card[] cards = main.engine.getHand(direction);
      ret   = setBidValue(cards);
      discardList(cards);
      initBid = ret;
    } else {
      ret = initBid;
    }
    return main.engine.getBid() < ret;
  };

  /**
   * 入札点設定
   *
   * @param  cards  手札カードリスト
   */
  int bidContract1, bidContract2;
  /**
   * Evaluates Null first and returns at once when it is biddable, so suit and grand are never
   * tried for that hand. Sets contract1 (1 suit, 2 grand, 3 null), contract2, trumpSuit and
   * bidType as side effects and returns the highest bid value found, or 0 when nothing qualifies.
   */
  int setBidValue(Card[] cards) {
    bidContract1 = 0;
    bidContract2 = 0;
    int suitValue = 0;
    int maxValue = 0;
    bidType      = -1;
    bidTypeSkat  = -1;
    // Null
    int nullValue = getBidNull(cards, false) ;
    if ( nullValue > 0 ) {
      contract1  = 3;
      contract2  = bidContract2;
      trumpSuit  = 0;
      bidType    = 0;
      return nullValue;
    }

    // Suits
    for ( int i = 1 ; i <= 4 ; i++ ) {
      // getBidSuit also writes bidContract2 and bidTypeCheck, so they must be copied into
      // contract2 and bidType right here, before the next suit overwrites them.
      suitValue = getBidSuit(cards, i, false) ;
      // The first qualifying suit is taken because trumpSuit is still 0; a later suit replaces it
      // only when compareBidSuit returns a negative value. compareBidSuit returns 2, not -1, when
      // only the bid value is higher, so a later suit never wins on value alone.
      if ( suitValue > 0
          && ( trumpSuit == 0
            || compareBidSuit(cards, trumpSuit, i, maxValue, suitValue) < 0 )
         ) {
        contract1  = 1;
        contract2  = bidContract2;
        trumpSuit  = i;
        maxValue   = suitValue;
        bidType    = bidTypeCheck;
      }
    }

    // Grand
    int grandValue = getBidGrand(cards, false) ;
    // Grand replaces the best suit only when strictly greater; on a tie the suit contract stays.
    if ( grandValue > maxValue ) {
      contract1 = 2;
      contract2 = bidContract2;
      trumpSuit = 0;
      maxValue  = grandValue;
      bidType   = bidTypeCheck;
    }

    return maxValue;
  }

  /**
   * Same selection as setBidValue, but on the hand after the skat exchange, and each contract must
   * also reach the current bid. trumpSuit is not reset here, so a suit chosen earlier still takes
   * part in the comparison.
   */
  int setBidValueSkat(Card[] cards, int bid) {
    bidContract1 = 0;
    bidContract2 = 0;
    int suitValue = 0;
    int maxValue  = 0;
    // Null
    int nullValue = getBidNull(cards, true);
    if ( nullValue > 0 && nullValue >= bid ) {
      contract1  = 3;
      contract2  = bidContract2;
      trumpSuit  = 0;
      bidTypeSkat = 0;
      return nullValue;
    }
    // Suits
    for ( int i = 1 ; i <= 4 ; i++ ) {
      // Each suit is scored on the hand as it would look after swapping cards with the skat for
      // that suit, so suits can be compared on different hands.
      Card[] skatCards = getChangeHandWithSkat(cards, 1, i);
      suitValue = getBidSuit(skatCards, i, true);
      if ( suitValue > 0
          && suitValue >= bid
          && ( trumpSuit == 0
            || compareBidSuit(skatCards, trumpSuit, i, maxValue, suitValue) < 0 )
         ) {
        contract1  = 1;
        contract2  = bidContract2;
        trumpSuit  = i;
        maxValue   = suitValue;
        bidTypeSkat    = bidTypeCheck;
      }
    }
    // Grand
    Card[] skatCards = getChangeHandWithSkat(cards, 2, 0);
    int grandValue = getBidGrand(skatCards, true);
    if ( grandValue > maxValue && grandValue >= bid ) {
      contract1 = 2;
      contract2 = bidContract2;
      trumpSuit = 0;
      maxValue  = grandValue;
      bidTypeSkat    = bidTypeCheck;
    }
    return maxValue;
  }

  /**
   * 2つの強さ比較
   *
   * @param cards
   * @param trumpSuit1
   * @param trumpSuit2
   * @param suitValue1
   * @param suitValue2
   */
  int compareBidSuit(Card[] cards, int trumpSuit1, int trumpSuit2, int suitValue1, int suitValue2) {
    // Order of tiebreaks: trump suit length, then total winning sequence, then side-suit winners,
    // then bid value. Returns 1 when the first suit is stronger.
    int count1 = getSuitCount(cards, trumpSuit1, true);
    int count2 = getSuitCount(cards, trumpSuit2, true);
    if ( count1 > count2 ) return 1;
    if ( count1 < count2 ) return -1;
    // 同じ色数の時
    int win1 = getWinSequenceTotal(cards, trumpSuit1);
    int win2 = getWinSequenceTotal(cards, trumpSuit2);
    if ( win1 > win2 ) return 1;
    if ( win1 < win2 ) return -1;
    // 同じ手持ち勝ち札数
    int side1 = checkBidSuitSideWin(cards, trumpSuit1);
    int side2 = checkBidSuitSideWin(cards, trumpSuit2);
    if ( side1 > side2 ) return 1;
    if ( side1 < side2 ) return -1;
    // 同じ切り札横勝数
    if ( suitValue1 > suitValue2 ) return 1;
    if ( suitValue1 < suitValue2 ) return 2;
    return 0;
  }

  int bidTypeCheck;
  // スートの入札値（入札できなければ0）
  int getBidSuit(Card[] cards, int suit, boolean fromSkat) {
    bidTypeCheck  = 1;
    int value     = 0;
    boolean skat  = false;

    if ( fromSkat ) {
      if ( !checkBidSuitHand(cards, suit) && !checkBidSuitValidate(cards, suit, true ) ) {
        return 0;
      }
    } else {
      // ouvert > schwarz > schneider
      bidContract2 = checkBidSuitContract2(cards, suit);
      if ( bidContract2 > 0 ) {
        skat = true;
      } else {
        // Once an earlier evaluation has settled on a schneider-or-higher contract, a plain suit
        // is rejected so it cannot replace it.
        if ( contract2 != 0 ) {
          return 0;
        }
        skat = checkBidSuitHand(cards, suit);
        if ( !skat && !checkBidSuitValidate(cards, suit, false) ) {
          return 0;
        }
      }

      value  = skat ? 1:0;
      // Adds 5 for ouvert, 4 for schwarz and 2 for schneider to the multiplier.
      value += bidContract2 == 3 ? 5 : (bidContract2 == 2) ? 4 : (bidContract2 == 1) ? 2 : 0;
    }

    // With fromSkat true, value starts at 0, so the result depends only on matadors; hand and
    // schneider bonuses are never added after the skat.
    int minTop = getMinTop(cards, 1, suit, fromSkat);
    value     += minTop + 1;

    return value * main.engine.getBaseValueSuit(suit);
  }

  /**
   * Checks are tried from strongest to weakest, so the first match sets both the returned level
   * and bidTypeCheck.
   */
  int checkBidSuitContract2(Card[] cards, int suit) {
    if ( checkBidSuitOuvert(cards, suit) ) {
      bidTypeCheck = 2;
      return 3;
    }
    if ( checkBidSuitSchwarz(cards, suit) ) {
      bidTypeCheck = 3;
      return 2;
    }
    if ( checkBidSuitSchneider(cards, suit) ) {
      bidTypeCheck = 4;
      return 1;
    }
    return 0;
  }

  boolean checkBidSuitSchneider(Card[] cards, int suit) {
    // Schneider is allowed when at most one side card can be lost; schwarz and ouvert need zero.
    if ( checkBidSuitContract2LostPoint(cards,  suit, true) <= 1 ) {
      return true;
    }
    return false;
  }
  boolean checkBidSuitSchwarz(Card[] cards, int suit) {
    if ( checkBidSuitContract2LostPoint(cards, suit, true) == 0 ) {
      return true;
    }
    return false;
  }
  boolean checkBidSuitOuvert(Card[] cards, int suit) {
    if ( checkBidSuitContract2LostPoint(cards, suit, false) == 0 ) {
      return true;
    }
    return false;
  }

  /**
   * Counts side-suit cards expected to be lost. Returns cards.length, a value above every
   * threshold, when the trumps cannot draw the opponents.
   */
  int checkBidSuitContract2LostPoint(Card[] cards, int suit, boolean hand) {
  // hand=true schneider/schwarz    hand=false ouvert
    int lostCount = 0;
    int trumpSum  = getTrumpCountBySuit(cards, suit);
    int trumpLead = getWinSequenceTrump(cards, suit);
    // 切り札で勝ち切れないときは全札を失点とする
    if ( main.engine.getForehand() == direction ) {
      if ( trumpLead < 5 && trumpSum < 11-trumpLead) return cards.length;
    } else {
      if ( trumpLead < 6 && trumpSum < 12-trumpLead) return cards.length;
    }
    for ( int i = 1 ; i <= 4 ; i++ ) {
      if ( suit == i ) continue;
      int cardSum  = getSuitCount(cards, i, true);
      if ( cardSum == 0 ) {
        continue;
      }
      // 最大連続勝ち札数を得る
      int winSequence = getWinSequence(cards, i);
      boolean b = false;
      // A suit loses nothing when all of it is winners, or when it is so long that winners plus
      // length reach 7.
      b = ( winSequence == cardSum || cardSum >= ( 7 - winSequence ) ) ? true: false;
      if ( hand ) {
        // Only schneider/schwarz accept a long suit (4 or more) headed by 2 winners; ouvert does
        // not.
        if ( cardSum >= PLAY_SUIT_LONG_LENGTH &&  winSequence >= 2 ) {
          b = true;
        }
      }
      if ( !b ) {
        // Cards below the winning sequence are counted as lost.
        lostCount += cardSum - winSequence;
      }
    }
    return lostCount;
  }


  /**
   * 切り札色手持ち傾向
   * ジャック2枚以上、切り札7枚以上、勝ち札9枚以上ならハンド
   */
  boolean checkBidSuitHand( Card[] cards, int suit ) {
    // Rejects the hand game at once when there are many low losers, before counting trumps.
    if ( !checkBidValidateSuitHand(cards) ) return false;

    int winSum = getSuitCount(cards, suit, true);
    int jackSum = getTrumpJackCount(cards);
    // Trumps are jacks plus cards of the trump suit.
    int trumpSum = winSum + jackSum;
    int gameWinSum = getWinSequenceTotal(cards,suit) + trumpSum;
    if ( jackSum >= 2 && trumpSum >= 7 && gameWinSum >= 9 ) {
      bidTypeCheck = 5;
      return true;
    }
    return false;
  }

  boolean checkBidValidateSuitHand( Card[] cards ) {
    int winCount  = 0;
    int weakCards = 0;
    // Cards that win their trick are skipped; only losers are counted. Ranks are compared as 7–10,
    // 11 jack, 12 queen, 13 king and 1 ace.
    for ( int i = 0 ; i < cards.length ; i++ ) {
      if ( checkWinCard(cards, cards[i]) ) {
        continue;
      }
      int rank = cards[i].getRank();
      if ( rank == 7 || rank == 8 || rank == 9 ) {
        weakCards++;
        winCount++;
      } else if ( rank == 12 || rank == 13 ) {
        winCount++;
      }
    }
    // 7〜9,Q,Kの負け札が5枚以上、かつそのうち7〜9が3枚以上なら否定
    if ( winCount >= 5 && weakCards >= 3 ) {
      return false;
    } else {
      return true;
    }
  }

  boolean checkBidSuitValidate( Card[] cards, int suit, boolean fromSkat ) {
    if ( !fromSkat ) {
      return checkBidSuitValidateHand(cards, suit);
    } else {
      return checkBidSuitValidateSkat(cards, suit);
    }
  }

  boolean checkBidSuitValidateHand(Card[] cards, int suit) {
    int jackCount     = 0;
    int suitCount     = 0;
    int trumpCount    = 0;

    bidTypeCheck = -1;
    jackCount    = getTrumpJackCount(cards);
    suitCount    = getSuitCount(cards, suit, true);
    trumpCount   = jackCount + suitCount;

    // When a Null contract has already been chosen, a suit game needs at least 6 trumps to replace
    // it.
    if ( contract1 == 3 && trumpCount <= 5 ) {
      return false;
    }

    // トランプ合計 7枚以上は無条件でアガリ
    if ( trumpCount >= 7 ) {
      bidTypeCheck = 11;
      return true;
    }
    // Six trumps is accepted without looking at side cards.
    if ( trumpCount == 6 ) {
      bidTypeCheck = 12;
      return true;
    }
    if ( trumpCount == 5 ) {
      // トランプ合計5枚
      if ( jackCount > 0 ) {
        if ( checkBidSuitSideAce(cards, suit) >= 1 && checkBidSuitSideWin(cards, suit) >= 4 ) {
          bidTypeCheck = 13;
          return true;
        }
        if ( checkBidSuitSideAce(cards, suit) >= 2 && checkBidSuitSideWin(cards, suit) >= 3 ) {
          bidTypeCheck = 14;
          return true;
        }
        if ( checkBidSuitSideAceTen(cards, suit) >= 3 && checkBidSuitSideWin(cards, suit) >= 3 ) {
          bidTypeCheck = 15;
          return true;
        }
      }
      // The branches below use the bidTypeCheck number to show which rule accepted the hand.
      // existCard(4, 11) and existCard(1, 11) test for the two highest jacks.
      if ( jackCount == 1 ) {
        int trumpPointTotal = getTrumpPointTotal(cards, suit);
        if ( existCard(cards, 4, 11) || existCard(cards, 1, 11) ) {
          if ( trumpPointTotal >= 45 ) {
            if ( checkBidSuitSideAce(cards, suit) >= 1 ) {
              bidTypeCheck = 16;
              return true;
            }
          } else if ( trumpPointTotal >= 30 ) {
            if ( checkBidSuitSideAce(cards, suit) >= 1 && checkBidSuitSideAceTen(cards, suit) >= 2 ) {
              bidTypeCheck = 17;
              return true;
            }
          }
        } else {
          if ( trumpPointTotal >= 45 ) {
            if ( checkBidSuitSideAce(cards, suit) >= 1 && checkBidSuitSideAceTen(cards, suit) >= 2 ) {
              bidTypeCheck = 18;
              return true;
            }
          } else if ( trumpPointTotal >= 30 ) {
            if ( checkBidSuitSideWin(cards, suit) >= 2 ) {
              bidTypeCheck = 19;
              return true;
            }
          }
        }
      }
      else if ( jackCount == 2 ) {
        int trumpPointTotal = getTrumpPointTotal(cards, suit);
        if ( trumpPointTotal >= 40 ) {
          bidTypeCheck = 20;
          return true;
        }
        else if ( trumpPointTotal >= 30 ) {
          if ( existCard(cards, 4, 11) || existCard(cards, 1, 11) ) {
            bidTypeCheck = 21;
            return true;
          }
          else if ( checkBidSuitSideAceTen(cards, suit) >= 1 ) {
            bidTypeCheck = 22;
            return true;
          }
        }
        else if ( trumpPointTotal >= 20 ) {
          if ( existCard(cards, 4, 11) || existCard(cards, 1, 11) ) {
            if ( checkBidSuitSideAce(cards, suit) >= 1 ) {
              bidTypeCheck = 23;
              return true;
            }
          } else {
            if ( checkBidSuitSideAce(cards, suit) >= 1 && checkBidSuitSideAceTen(cards, suit) >= 2 ) {
              bidTypeCheck = 24;
              return true;
            }
          }
        }
      }
      else if ( jackCount >= 3 ) {
        bidTypeCheck = 25;
        return true;
      }
    }
    return false;
  }

  /**
   * The after-skat check uses the same rules as the before-skat check.
   */
  boolean checkBidSuitValidateSkat(Card[] cards, int suit) {
    boolean bid = checkBidSuitValidateHand(cards, suit);
    return bid;
  }

  /**
   * Returns false when another suit of the same length holds more points in its non-jack cards.
   */
  boolean checkBidSuitTrumpPoint(Card[] cards, int suit) {
    int suitCount = getSuitCount(cards, suit, true);
    int trumpPointTotal = getTrumpPointTotal(cards, suit);
    for ( int i = 1 ; i <= 4 ; i++ ) {
      if ( i == suit ) {
        continue;
      }
      if ( suitCount == getSuitCount(cards, i, true) ) {
        if ( trumpPointTotal < getTrumpPointTotal(cards, i) ) {
          return false;
        }
      }
    }
    return true;
  }

  // 切り札以外で勝てない7〜9の数
  int checkBidSuitSideWeak(Card[] cards, int suit) {
    int cnt = 0;
    for ( int i = 0 ; i < cards.length ; i++ ) {
      if ( checkWinCard(cards, cards[i]) ) {
        continue;
      }
      if ( cards[i].getSuit() == suit ) {
        continue;
      }
      int r = cards[i].getRank();
      if ( r == 7 || r == 8 || r == 9 ) {
        cnt++;
      }
    }
    return cnt;
  }

  // 切り札以外のエースの数
  int checkBidSuitSideAce(Card[] cards, int suit) {
    int cnt = 0;
    for ( int i = 0 ; i < cards.length ; i++ ) {
      if ( cards[i].getSuit() == suit ) continue;
      int r = cards[i].getRank();
      if ( r == 1 ) {
        cnt++;
      }
    }
    return cnt;
  }

  // 切り札以外のエースと10の数
  int checkBidSuitSideAceTen(Card[] cards, int suit) {
    int cnt = 0;
    for ( int i = 0 ; i < cards.length ; i++ ) {
      if ( cards[i].getSuit() == suit ) continue;
      int r = cards[i].getRank();
      if ( r == 10 || r == 1 ) {
        cnt++;
      }
    }
    return cnt;
  }

  // 非切り札勝ち札の数
  int checkBidSuitSideWin(Card[] cards, int suit) {
    int cnt = 0;
    for ( int i = 0 ; i < cards.length ; i++ ) {
      if ( cards[i].getSuit() == suit ) continue;
      // Jacks are trumps, so they are not counted as side-suit winners.
      if ( cards[i].getRank() == 11 ) continue;
      if ( checkWinCard(cards, cards[i]) ) {
        cnt++;
      }
    }
    return cnt;
  }

  // 色数
  int checkBidSuitColorCount(Card[] cards) {
    int colorCount = 0;
    for ( int i = 1 ; i <= 4 ; i++ ) {
      if ( getSuitCount(cards, i, true) > 0 ) {
        colorCount++;
      }
    }
    return colorCount;
  }

  // グランドの入札値（入札できなければ0）
  int getBidGrand(Card[] cards, boolean fromSkat) {
    bidTypeCheck   = 6;
    int value      = 0;
    boolean skat   = false;

    // ouvert > schwarz > schneider
    if ( fromSkat ) {
      // After the skat exchange, grand is accepted if any one of hand pattern, schneider-or-higher
      // forecast or the basic check passes; the extra multiplier is not added.
      if ( !checkBidGrandHand(cards) && checkBidGrandContract2(cards) == 0 &&
           !checkBidGrandValidate(cards, true) ) {
        return 0;
      }
    } else {
      bidContract2 = checkBidGrandContract2(cards);
      if ( bidContract2 > 0 ) {
        skat = true;
      } else {
        if ( contract2 != 0 ) {
          return 0;
        }
        skat = checkBidGrandHand(cards);
        if ( !skat && !checkBidGrandValidate(cards, false) ) {
          return 0;
        }
      }
      value  = skat ? 1:0;
      value  += bidContract2 == 3 ? 5 : (bidContract2 == 2) ? 4 : (bidContract2 == 1) ? 2 : 0;
    }

    int minTop = getMinTop(cards, 2, 0, fromSkat);
    value  += minTop + 1;
    return value * main.engine.getBaseValueGrand();
  }

  int checkBidGrandContract2(Card[] cards) {
    if ( checkBidGrandOuvert(cards) ) {
      bidTypeCheck = 7;
      return 3;
    }
    if ( checkBidGrandSchwarz(cards) ) {
      bidTypeCheck = 8;
      return 2;
    }
    if ( checkBidGrandSchneider(cards) ) {
      bidTypeCheck = 9;
      return 1;
    }
    return 0;
  }

  boolean checkBidGrandSchneider(Card[] cards) {
    if ( checkBidGrandContract2LostPoint(cards,  true) <= 1 ) {
      return true;
    }
    return false;
  }
  boolean checkBidGrandSchwarz(Card[] cards) {
    if ( checkBidGrandContract2LostPoint(cards, true) == 0 ) {
      return true;
    }
    return false;
  }
  boolean checkBidGrandOuvert(Card[] cards) {
    if ( checkBidGrandContract2LostPoint(cards, false) == 0 ) {
      return true;
    }
    return false;
  }

  int checkBidGrandContract2LostPoint(Card[] cards, boolean hand) {
    // hand=true schneider/schwarz    hand=false ouvert
    if ( !checkBidGrandLeadWin(cards) ) {
      return cards.length;
    }
    int lostCount = 0;
    for ( int i = 1 ; i <= 4 ; i++ ) {
      int cardSum     = getSuitCount(cards, i, true);
      if ( cardSum == 0 ) {
        continue;
      }
      int winSequence = getWinSequence(cards, i);
      boolean h = false;
      h = ( winSequence == cardSum
        || cardSum >= (7-winSequence)
      ) ? true: false;
      if ( hand ) {
        if ( (cardSum >= PLAY_SUIT_LONG_LENGTH) && (winSequence >= 2) ) {
          h = true;
        }
      }
      if ( !h ) {
        lostCount += cardSum-winSequence;
      }
    }
    return lostCount;
  }

  /**
   * ジャックのリードがとれるか否か
   */
  boolean checkBidGrandLeadWin(Card[] cards) {
    int trumpJackCount = getTrumpJackCount(cards);
    // Only the player on lead can start by drawing jacks.
    if ( direction != main.engine.getForehand() ) {
      return false;
    }
    if ( existCard(cards, 4, 11) ) {
      if ( trumpJackCount >= 3 ) {
        return true;
      }
      if ( existCard(cards, 1, 11) ) {
        return true;
      }
    }
    return false;
  }

  /**
   * 手札傾向
   */
  boolean checkBidGrandHand(Card[] cards) {
    int trumpJackCount  = getTrumpJackCount(cards);
    // ジャック2枚未満はありえない
    if ( trumpJackCount <= 1 ) {
      return false;
    }
    // エース1枚以下なら、ない
    if ( getRankCount(cards, 1) <= 1 ) {
      return false;
    }
    if ( existCard(cards, 4, 11)
      && existCard(cards, 1, 11)
    ) {
      // Holding the two top jacks with only two jacks is enough only for forehand.
      if ( trumpJackCount <= 2 && direction != main.engine.getForehand() ) {
        return false;
      }
    } else {
      if ( trumpJackCount <= 2 ) {
        return false;
      }
    }
    // Example: 3 jacks and 4 side winners make 7 and qualify.
    if ( trumpJackCount + getWinSequenceTotal(cards, 0) >= 7) {
      bidTypeCheck = 10;
      return true;
    }
    return false;
  }

  boolean checkBidGrandValidate( Card[] cards, boolean fromSkat ) {
    if ( !fromSkat ) {
      return checkBidGrandValidateHand( cards );
    } else {
      return checkBidGrandValidateSkat(cards);
    }
  }

  boolean checkBidGrandValidateHand( Card[] cards ) {
    int jackCount = 0;
    int gameWinCount  = 0;
    int aceCount  = 0;
    bidTypeCheck  = -1;
    jackCount    = getTrumpJackCount(cards);
    gameWinCount = getWinSequenceTotal(cards,0);
    aceCount     = getRankCount(cards,1);

    // エース2枚以上で失点3以下なら条件なしでOKとする
    if ( aceCount >= 2 && checkBidGrandContract2LostPoint(cards, true) <= 3 ) {
      bidTypeCheck = 28;
      return true;
    }
    // 勝ち札が少なく弱い札が多ければ否定
    if ( (10-(jackCount + gameWinCount)) >= 4 ) {
      int s = checkBidGrandSideWeak(cards);
      if ( s >= 4 ) {
        return false;
      }
    }
    if ( jackCount == 4 ) {
      if ( gameWinCount >= 3 ) {
        bidTypeCheck = 30;
        return true;
      }
    } else if ( jackCount == 3 ) {
      if ( gameWinCount >= 4 ) {
        bidTypeCheck = 32;
        return true;
      }
    } else if ( jackCount == 2 ) {
      if ( direction == main.engine.getForehand()) {
        if ( existCard(cards, 4, 11) ) {
          if ( aceCount >= 3 ) {
            if ( gameWinCount >= 5 ) {
              bidTypeCheck = 34;
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  boolean checkBidGrandValidateSkat( Card[] cards ) {
    return checkBidGrandValidateHand( cards );
  }

  // countCards枚以上ある強いスートの数を返す
  int checkBidGrandSideStrong(Card[] cards, int countCards) {
    int countStrong = 0;
    for ( int i = 1 ; i <= 4 ; i++ ) {
      int s = getSuitCount(cards, i, true);
      if (   ( s >= countCards )
        && ( ( existCard(cards, i, 1) && existCard(cards, i, 10) )
            || ( existCard(cards, i, 1) && existCard(cards, i, 13) && existCard(cards, i, 12) )
            || ( existCard(cards, i, 10) && existCard(cards, i, 13) && existCard(cards, i, 12) && ( s >= 4 ) )
            || ( s >= 5 )
            )
         ) {
           countStrong++;
         }
    }
    return countStrong;
  }

  int checkBidGrandSideWeak(Card[] cards) {
    int countWeak = 0;
    for ( int i = 0 ; i < cards.length ; i++ ) {
      if ( checkWinCard(cards, cards[i]) ) {
        continue;
      }
      int rank = cards[i].getRank();
      if ( rank == 7 || rank == 8 || rank == 9 ) {
        countWeak++;
      }
    }
    return countWeak;
  }

  /**
   * トランプ合計点（ジャックは含まず）
   */
  int getTrumpPointTotal(Card[] cards, int trumpSuit) {
    int pointSum = 0;
    for ( int i = 0 ; i < cards.length ; i++ ) {
      if ( cards[i].getSuit() != trumpSuit ) {
        continue;
      }
      if ( cards[i].getRank() == 11 ) continue;
      pointSum += getCardValue(cards[i], trumpSuit);
    }
    return pointSum;
  }

}
