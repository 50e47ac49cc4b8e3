/*
 * Computer Skat player that values a hand for bidding, decides whether to take the skat and what
 * to discard, answers kontra and rekontra, and picks every card it plays, reading all game state
 * through main.engine. Bidding scores null, each of the four suits and grand, and leaves the best
 * game in contract1, contract2 and trumpSuit; checkSkat and getSkat reuse those fields, so
 * checkBid has to run first in each deal. Card play marks the legal cards, then tries an ordered
 * list of tactic methods for the current seat, side and contract, and the first non-null card
 * wins. All tactics share one model of unseen cards: remainingCardList and opponentCardList start
 * as the whole deck and lose each card this player sees, while memoryTrick and setOpponentSuit
 * also strike whole suits that the other players are shown to lack.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

public class BrainLv2 implements Brain {
    // 玩家方向
  int direction;
    // 叫牌類型
  int bidType;
    // 拿拆類型
  int bidTypeSkat;
    // 最大具王牌
  int trumpSuit;
    // 是否為單獨
	/**
	 * opponentSuit[0] is any value, if trump cards ended
	 * opponentSuit[1-4] is true, if cards ended
	 * opponentSuit[1-4] is false, if not
	 */
	// true（庄家）、false（闲家）
  boolean isSoloist;

  // contract1
  // 1 : suit
  // 2 : grand
  // 3 : null
    // 最大具宣告類型
  int contract1;
    // 最大具宣告類型2
  int contract2;

  static final int COUNT_HAVE_OPPONENT = 3;
  static final int PLAY_DISCARD_MAX_POINT = 4;
  static final int PLAY_CRISIS_POINT = 50;
  static final int PLAY_ZERO_POINT = 0;
  /**
   * Length at which a side suit headed by two top cards counts as safe in the loss estimates for
   * hand announcements.
   */
  static final int PLAY_SUIT_LONG_LENGTH = 4;
  static final int PLAY_LOSE_COUNT_TRUMP_ACE_TEN = 1;
  /**
   * Marker kept in initBid meaning this deal's hand has not been valued yet; init writes it back
   * at the start of each deal.
   */
  static final int NOBID = -1;

  static final int OPENING_LEAD_LONG = 4;
  static final int OPENING_LEAD_SHORT = 2;
  static final int OPENING_LEAD_HAND_SIZE = 8;

  static final int WIN_SUIT_LENGTH = 3;

  /**
   * Seats of the two other active players, in the order getActivePlayerList gives them. They
   * decide whether opponentSuit1 or opponentSuit2 holds a seat's void flags. In those arrays a
   * slot stays true until that seat fails to follow, so false marks a known void and true only
   * means the seat may still hold the suit; slot 0 is trump.
   */
  int opponentPlayer1;
  int opponentPlayer2;

  /**
   * Cards not yet seen by this player: the deck minus its own hand, the skat when taken and every
   * card played. Unlike opponentCardList it never loses cards through void deductions, so a card
   * here but missing there is one the code has reasoned out of the other side's hand.
   */
  Card[] remainingCardList = new Card[32];
	/**
	 * Indexed by the 32 cards of the deck; filled with the soloist's open hand and used by the
	 * ouvert tactic to find suits the soloist wins outright.
	 */
	// 对手的牌
  Card[] opponentCardList = new Card[32];
	/**
	 * Indexed the same way as the comment above: slot 0 refers to trumps, slots 1-4 to suits, so
	 * suit values from getSuit() are used directly as indices.
	 */
	//first opponent
	/**
	 * Indexed by suit with slot 0 for trump; a true slot marks a suit one opponent is known to be
	 * void in.
	 */
	// 对手1持有的花色
  boolean[] opponentSuit1 = new boolean[5];
	//second opponent
	// 对手2持有的花色
  boolean[] opponentSuit2 = new boolean[5];
  /**
   * Per suit, set when this defender has led a low card of that suit towards the partner's
   * possible ace (checkCardNonsolo1PartnerAce), so that lead is not repeated; cleared in initTrick
   * at the first trick.
   */
  boolean[] partnerMaxRank = new boolean[5];

    // Main
  Main main;

  /**
   * bidType and bidTypeSkat start at -1, the value that means no valuation rule has accepted a
   * hand.
   */
  public BrainLv2(Main m) {
    main = m;
    bidType = -1;
    bidTypeSkat  = -1;
  }

  /**
   * Resets per-deal state. Writing NOBID into initBid is what makes the next checkBid value the
   * new hand, and initCardList refills both unseen-card lists and sets every void flag back to
   * true.
   */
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
  /**
   * Values the hand once per deal and caches the result in initBid, so later calls in the same
   * auction reuse it. The first call also strikes the player's own cards from the unseen-card
   * lists. It returns true while the engine's current bid is below that value: a hand worth 36
   * keeps bidding at 33 and stops at 36.
   */
  @Override
  public boolean checkBid() {
    int ret = 0;
    if ( initBid == NOBID ) {
      Card[] cards = main.engine.getHand(direction);
      ret   = setBidValue(cards);
      // Our own cards can never be in another player's hand, so they leave both tracking lists
      // before any play tactic reads them.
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
    // 叫牌時的宣告類型2
  int bidContract1, bidContract2;
  /**
   * Picks the game to bid for from the ten dealt cards and returns its value, 0 when nothing
   * qualifies. As side effects contract1 (1 suit, 2 grand, 3 null), contract2 (the announcement),
   * trumpSuit and bidType describe the chosen game, and checkSkat and getSkat read them later.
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
    // Any positive null value is taken at once, even if a suit or grand game would be worth more.
    if ( nullValue > 0 ) {
      contract1  = 3;
      contract2  = bidContract2;
      trumpSuit  = 0;
      bidType    = 0;
      return nullValue;
    }

    // Suits
    for ( int i = 1 ; i <= 4 ; i++ ) {
      suitValue = getBidSuit(cards, i, false) ;
      // The first qualifying suit is taken while trumpSuit is still 0. A later suit replaces it
      // only when compareBidSuit, which weighs card count, side-suit runs and side winners before
      // value, returns a negative result.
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
    // Grand must beat the best suit value strictly; on a tie the suit game is kept.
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
   * also reach the current bid.
   */
  int setBidValueSkat(Card[] cards, int bid) {
    bidContract1 = 0;
    bidContract2 = 0;
    // trumpSuit is cleared here, so the first qualifying suit in the loop is always accepted.
    // getSkat puts back the game from the auction when this returns 0.
    trumpSuit    = 0;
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
      // Each suit is judged on the ten cards left after the two discards getCardSkatChangeKey
      // would choose for that suit, so the value describes the hand actually kept.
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
    // Compares suits in tiers: plain cards of the suit (jacks excluded), then side-suit winners
    // from getWinSequenceTotal, then side win cards from checkBidSuitSideWin. 1 means the first
    // suit is stronger and -1 the second. Example: four plain cards of suit 2 against three of
    // suit 3 gives 1 at the first tier.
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

  /**
   * Code of the rule that last accepted a hand. The check methods write it as a side effect and
   * the callers copy it into bidType or bidTypeSkat. The validate methods first write -1, so a
   * failed validation leaves -1.
   */
  int bidTypeCheck;
  // スートの入札値（入札できなければ0）
  int getBidSuit(Card[] cards, int suit, boolean fromSkat) {
    // Value = multiplier times the suit's base value from the engine. The multiplier adds 1 for a
    // hand game, the announcement bonus and getMinTop + 1 for the tops and the game itself.
    bidTypeCheck  = 1;
    int value     = 0;
    boolean skat  = false;

    // After the skat is taken only playability is tested. No hand or announcement bonus is added,
    // so value starts at 0 and only the tops count.
    if ( fromSkat ) {
      if ( !checkBidSuitHand(cards, suit) && !checkBidSuitValidate(cards, suit, true ) ) {
        return 0;
      }
    } else {
      // ouvert > schwarz > schneider
      bidContract2 = checkBidSuitContract2(cards, suit);
      // Any announcement requires a hand game, so skat is forced to true.
      if ( bidContract2 > 0 ) {
        skat = true;
      } else {
        // A nonzero contract2, an announcement already stored for a game picked earlier in this
        // valuation, makes any suit without its own announcement score 0.
        if ( contract2 != 0 ) {
          return 0;
        }
        skat = checkBidSuitHand(cards, suit);
        if ( !skat && !checkBidSuitValidate(cards, suit, false) ) {
          return 0;
        }
      }

      // Bonus for bidContract2 1, 2 and 3 (schneider, schwarz, ouvert) is 2, 4 and 5. Example:
      // hand game with schneider announced and getMinTop 1 gives 1 + 2 + 2 = 5 times the base
      // value.
      value  = skat ? 1:0;
      value += bidContract2 == 3 ? 5 : (bidContract2 == 2) ? 4 : (bidContract2 == 1) ? 2 : 0;
    }

    // getMinTop counts the unbroken top run of jacks and trumps, held or missing. With fromSkat
    // false and the suit-4 jack missing, it takes the smaller of that count and the count it would
    // give if that jack were held.
    int minTop = getMinTop(cards, 1, suit, fromSkat);
    value     += minTop + 1;

    return value * main.engine.getBaseValueSuit(suit);
  }

  /**
   * Returns 3, 2, 1 or 0 for ouvert, schwarz, schneider or none, and writes bidTypeCheck 2, 3 or
   * 4. Ouvert uses the non-hand loss estimate, which never reports fewer losers than the hand
   * estimate, so it is the strictest test and is tried first.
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

  /**
   * Schneider tolerates one estimated loser, schwarz none; both use the hand-mode estimate.
   */
  boolean checkBidSuitSchneider(Card[] cards, int suit) {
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
   * Estimates how many cards the soloist would lose in a game with trump suit suit. A hand whose
   * trumps cannot control the game counts every card as lost, which fails every announcement.
   */
  int checkBidSuitContract2LostPoint(Card[] cards, int suit, boolean hand) {
  // hand=true schneider/schwarz    hand=false ouvert
    int lostCount = 0;
    // trumpSum counts trumps including jacks. trumpLead counts the unbroken run from the suit-4
    // jack down, continuing into the trump suit only when all four jacks are held.
    int trumpSum  = getTrumpCountBySuit(cards, suit);
    int trumpLead = getWinSequenceTrump(cards, suit);
    // 切り札で勝ち切れないときは全札を失点とする
    if ( main.engine.getForehand() == direction ) {
      // Forehand leads the first trick and gets a lower bar: with trumpLead 2 it needs at least 9
      // trumps, while another seat needs 10. A run of 5 (6 outside forehand) passes whatever the
      // count.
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
      // A side suit is safe when all its cards are in the top run or when it is long compared with
      // that run: with two top cards it needs 5 cards. Example: A, 10, 9 gives a run of 2 in 3
      // cards, so the 9 is counted as one loser.
      b = ( winSequence == cardSum || cardSum >= ( 7 - winSequence ) ) ? true: false;
      if ( hand ) {
        // For hand announcements a 4-card suit headed by two top cards also counts as safe; the
        // ouvert estimate (hand false) gets no such allowance.
        if ( cardSum >= PLAY_SUIT_LONG_LENGTH &&  winSequence >= 2 ) {
          b = true;
        }
      }
      if ( !b ) {
        // Only the cards below the unbroken top run count as losers.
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
    // A hand carrying too many losing low cards never becomes a hand game, whatever its trumps.
    if ( !checkBidValidateSuitHand(cards) ) return false;

    int winSum = getSuitCount(cards, suit, true);
    int jackSum = getTrumpJackCount(cards);
    int trumpSum = winSum + jackSum;
    // gameWinSum is trumps plus side winners from getWinSequenceTotal. Example: 2 jacks and 5
    // plain trumps make 7 trumps; with 2 side winners the total is 9 and the hand qualifies, with
    // bidTypeCheck 5.
    int gameWinSum = getWinSequenceTotal(cards,suit) + trumpSum;
    if ( jackSum >= 2 && trumpSum >= 7 && gameWinSum >= 9 ) {
      bidTypeCheck = 5;
      return true;
    }
    return false;
  }

  /**
   * Does not depend on the trump suit. It looks only at cards outside their suit's top run: aces,
   * tens and jacks there are ignored, while 7-9, Q and K raise winCount and 7-9 also raise
   * weakCards. Example: losing 7, 8, 9, Q and K give 5 and 3, so the hand is rejected.
   */
  boolean checkBidValidateSuitHand( Card[] cards ) {
    int winCount  = 0;
    int weakCards = 0;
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

  /**
   * fromSkat picks the post-skat rule set; both sets currently apply the same thresholds.
   */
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

    // Writes -1 first so a rejected hand leaves no stale code; every accepting branch writes its
    // own code between 11 and 25.
    bidTypeCheck = -1;
    jackCount    = getTrumpJackCount(cards);
    suitCount    = getSuitCount(cards, suit, true);
    trumpCount   = jackCount + suitCount;

    // While null is the current contract, which can happen after the skat is taken for a null
    // game, a suit game needs at least six trumps.
    if ( contract1 == 3 && trumpCount <= 5 ) {
      return false;
    }

    // トランプ合計 7枚以上は無条件でアガリ
    if ( trumpCount >= 7 ) {
      bidTypeCheck = 11;
      return true;
    }
    // Six trumps pass with no further test, like seven or more.
    if ( trumpCount == 6 ) {
      bidTypeCheck = 12;
      return true;
    }
    // Five trumps need support from side cards, and the rules below get looser as the jack count
    // rises; three or more jacks pass at once.
    if ( trumpCount == 5 ) {
      // トランプ合計5枚
      if ( jackCount > 0 ) {
        // With any jack: one side ace and 4 side win cards, or two side aces and 3, or three side
        // aces or tens and 3 win cards.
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
      if ( jackCount == 1 ) {
        // trumpPointTotal weighs the plain trumps by getCardValue: A 20, 10 15, K or Q 10, 7-9 5.
        // Example: A, 10, K and 7 give 50.
        int trumpPointTotal = getTrumpPointTotal(cards, suit);
        // Holding the suit-4 or the suit-1 jack, the two highest by getCardValue, lets the same
        // trump points pass with weaker side cards.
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
        // With two jacks, 40 trump points pass at once; 30 need a high jack or one side ace or
        // ten; 20 need side aces as in the one-jack rules.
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
        // Three or four jacks among five trumps always pass.
        bidTypeCheck = 25;
        return true;
      }
    }
    return false;
  }

  /**
   * Post-skat validation reuses the dealt-hand rules, so the contract1 == 3 guard there is what
   * separates the two in practice.
   */
  boolean checkBidSuitValidateSkat(Card[] cards, int suit) {
    boolean bid = checkBidSuitValidateHand(cards, suit);
    return bid;
  }

  /**
   * False when another suit has the same plain card count as suit but more trump points, so a tie
   * in length is broken by card quality.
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
    // Aces of the trump suit are skipped; only side aces count.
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
    // Jacks are skipped because they are trumps. A side card counts when checkWinCard puts it in
    // its suit's top run: A and 10 of one suit and a lone K of another give 2.
    int cnt = 0;
    for ( int i = 0 ; i < cards.length ; i++ ) {
      if ( cards[i].getSuit() == suit ) continue;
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
    // Same value scheme as getBidSuit, using the engine's grand base value and getMinTop with
    // trump suit 0.
    bidTypeCheck   = 6;
    int value      = 0;
    boolean skat   = false;

    // ouvert > schwarz > schneider
    if ( fromSkat ) {
      // After the skat a grand passes when it is hand-quality, qualifies for any announcement, or
      // passes validation.
      if ( !checkBidGrandHand(cards) && checkBidGrandContract2(cards) == 0 &&
           !checkBidGrandValidate(cards, true) ) {
        return 0;
      }
    } else {
      // checkBidGrandContract2 writes bidTypeCheck 7, 8 or 9 for ouvert, schwarz or schneider,
      // mirroring the suit codes.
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

    // Value example: no announcement, not hand, getMinTop 2 gives 0 + 2 + 1 = 3 times the grand
    // base value.
    int minTop = getMinTop(cards, 2, 0, fromSkat);
    value  += minTop + 1;
    return value * main.engine.getBaseValueGrand();
  }

  /**
   * Same order as for suits: the strictest test, ouvert, comes first.
   */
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

  /**
   * Grand counterpart of checkBidSuitContract2LostPoint: every suit is a side suit, so all four
   * are checked.
   */
  int checkBidGrandContract2LostPoint(Card[] cards, boolean hand) {
    // hand=true schneider/schwarz    hand=false ouvert
    if ( !checkBidGrandLeadWin(cards) ) {
      // Without a sure jack lead the whole hand counts as lost, which rules out every grand
      // announcement.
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
      // Same safe-suit rule as for suit games: all cards in the top run, or at least 7 minus the
      // run length; with hand set a 4-card suit with two top cards is also safe.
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
    // Only forehand qualifies, and it must hold the suit-4 jack plus the suit-1 jack or at least
    // three jacks. Example: forehand with the jacks of suits 4, 2 and 3 gives true.
    int trumpJackCount = getTrumpJackCount(cards);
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
    // Hand grand needs at least two jacks and two aces; bidTypeCheck 10 marks acceptance.
    int trumpJackCount  = getTrumpJackCount(cards);
    // ジャック2枚未満はありえない
    if ( trumpJackCount <= 1 ) {
      return false;
    }
    // エース1枚以下なら、ない
    if ( getRankCount(cards, 1) <= 1 ) {
      return false;
    }
    // Holding both top jacks, only forehand may go on with exactly two jacks; without both, three
    // or more jacks are required.
    if ( existCard(cards, 4, 11)
      && existCard(cards, 1, 11)
    ) {
      if ( trumpJackCount <= 2 && direction != main.engine.getForehand() ) {
        return false;
      }
    } else {
      if ( trumpJackCount <= 2 ) {
        return false;
      }
    }
    // Jacks plus side win cards must reach 7. Example: 3 jacks, A, 10, K, 9 of one suit (a run of
    // 3, so all 4 count) and a lone ace elsewhere give 3 + 4 + 1 = 8.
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

  /**
   * Non-hand grand rules; each accepting branch writes a code of 28 or more.
   */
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
      // Two aces and at most 3 estimated losers accept at once.
      bidTypeCheck = 28;
      return true;
    }
    // 勝ち札が少なく弱い札が多ければ否定
    if ( (10-(jackCount + gameWinCount)) >= 4 ) {
      // When jacks plus win cards total 6 or less, four or more losing 7-9s reject the hand.
      int s = checkBidGrandSideWeak(cards);
      if ( s >= 4 ) {
        return false;
      }
    }
    // Otherwise the jack count sets the win cards needed: four jacks need 3, three need 4, two
    // only from forehand with the suit-4 jack, three aces and 5 win cards.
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
    // A suit counts as strong with at least countCards cards and A+10, or A+K+Q, or 10+K+Q in 4 or
    // more cards, or simply 5 cards.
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

  /**
   * Low cards (7-9) that sit outside their suit's top run, in any suit.
   */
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
    // Jacks are skipped, so only plain trump-suit cards add, weighted by getCardValue.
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




    /**
     * Bidding weights, not card points. Jacks weigh 30, 27, 24, 21 for suits 4, 1, 2, 3.
     * Trump-suit cards weigh A 20, 10 15, K or Q 10, 7-9 5. Side cards weigh A 11, 10 10, K 4, Q
     * 3; anything else weighs 0.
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
     * Returns the null value from the engine or 0 when null should not be played. isPass is true
     * for the 12-card hand after the skat; the caller has already cleared bidContract2 to 0, so it
     * ends up 3 only for ouvert.
     */
    int getBidNull(Card[] cards, boolean isPass) {
        boolean isBid;
        // After the skat: if even the best discard leaves a weak card, null is refused; otherwise
        // it is a normal null, raised to ouvert when checkBidNullOuvert allows.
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
            // Before the skat: a hand with no weak card at all is a hand null (isBid false).
            // Otherwise a pickup null is still allowed unless both the single and the double
            // weakness counts exceed 1.
            if (checkBidNullHand(cards)) {
                // 公開牌
                if (checkBidNullOuvert(cards)) {
                    bidContract2 = 3;
                }
                isBid = false;
            } else {
                int value1 = checkBidNullSingleTotal(cards, null, false);
                int value2 = checkBidNullDoubleTotal(cards, null);
                if (value1 > 1 && value2 > 1) {
                    return 0;
                }
                isBid = true;
            }
        }

        // isBid false marks the hand variant for the engine's null value.
        return main.engine.getBaseValueNull(isBid, bidContract2);
    }

    /**
     * Hand null only when neither trick simulation finds any card that could be forced to win.
     */
    boolean checkBidNullHand(Card[] cards) {

        int value1 = checkBidNullSingleTotal(cards, null, false);
        int value2 = checkBidNullDoubleTotal(cards, null);

        return value1 == 0 && value2 == 0;
    }

    boolean checkBidNullOuvert(Card[] cards) {

        // 如果不是第一家
        if (direction != main.engine.getForehand()) {
            // Outside forehand ouvert is accepted with no further test.
            return true;
        }

        // Forehand must pass the stricter single check, which first spends its lowest card against
        // the highest outstanding card.
        return checkBidNullSingleTotal(cards, null, true) == 0;
    }

    /**
     * Sums the weak-card counts of checkBidNullSingle over suits 1 to 4; outCards (may be null)
     * lists cards already gone.
     */
    int checkBidNullSingleTotal(Card[] cards, Card[] outCards, boolean isOnly) {
        int length = 0;
        for (int i = 1; i <= 4; i++) {
            length += checkBidNullSingle(cards, outCards, i, isOnly);
        }
        return length;
    }

    /**
     * Counts the cards of one suit that could be forced to win when the suit is played card for
     * card. Our lowest card is matched with the lowest outstanding card in null rank order; once
     * ours is higher, the i cards still unmatched are returned as weak.
     */
    int checkBidNullSingle(Card[] cards, Card[] outCards, int suit, boolean isOnly) {
        boolean[] lied = new boolean[8];
        boolean[] notLied = new boolean[8];
        int length = setBidNullCheck(lied, notLied, cards, outCards, suit);

        // We hold nothing of this suit, so it cannot cost a trick.
        if (length == 0) {
            return 0;
        }

        // 先用最小的牌抵銷最大的外牌
        if (isOnly) {
            // isOnly first pairs our lowest card with the highest outstanding one. If nothing is
            // outstanding, or even our lowest card beats it, the whole suit is reported weak;
            // otherwise both cards leave the simulation.
            int minLied = getBidNullIndexMin(lied);
            if (minLied == -1) {
                return 0;
            }
            int maxNoLied = getBidNullIndexMax(notLied);
            if (maxNoLied == -1) {
                return length;
            }
            if (minLied > maxNoLied) {
                return length;
            }
            lied[minLied] = false;
            notLied[maxNoLied] = false;
            length--;
        }

        // Example: we hold 7, 9, Q (indices 0, 2, 5), the rest is outstanding. 7 goes under 8, 9
        // under 10, then Q (5) is above J (4), so 1 is returned. Running out of either side ends
        // the loop with 0.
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

    /**
     * Sums checkBidNullDouble over suits 1 to 4.
     */
    int checkBidNullDoubleTotal(Card[] cards, Card[] outCards) {
        int length = 0;
        for (int i = 1; i <= 4; i++) {
            length += checkBidNullDouble(cards, outCards, i);
        }
        return length;
    }

    /**
     * Variant of the single check where each round also removes a second outstanding card, as in a
     * trick where two other cards fall.
     */
    int checkBidNullDouble(Card[] cards, Card[] outCards, int suit) {
        boolean[] lied = new boolean[8];
        boolean[] notLied = new boolean[8];
        int length = setBidNullCheck(lied, notLied, cards, outCards, suit);

        if (length == 0) {
            return 0;
        }

        // Each round removes our lowest card and the lowest outstanding card. With two or more
        // cards still outstanding, the highest of them is also removed, and our card is weak only
        // if it beats both lowest cards.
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
            // Example: we hold 7, 8, outstanding 9 to A. Round 1 removes 7, 9 and A, and 7 is
            // below 9 and 10; round 2 removes 8, 10 and K, and 8 is below J. Nothing is weak, so 0
            // is returned.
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
     * Fills lied with our ranks of suit and notLied with every other rank of the suit not listed
     * in outCards, indexed by getBidNullRankIndex; jacks stay in their printed suit. Returns how
     * many of our cards are in the suit; null slots in cards are skipped.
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

        // Cards in outCards, such as the two discards, are marked as not outstanding so they
        // cannot cover our cards.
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

    /**
     * Lowest set index, -1 when none; with getBidNullIndexMax this walks the null rank order from
     * either end.
     */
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

    /**
     * Number of ranks still flagged.
     */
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
     * Side-suit winners, skipping skipSuit (0 skips none, as grand uses it). A run of 3 or more
     * counts the whole suit. Example: A, 10, K, 8 is a run of 3, so all 4 cards count; A, K counts
     * 1.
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

    /**
     * Length of the unbroken run from the ace down in plain order A, 10, K, Q, 9, 8, 7; jacks are
     * outside it. Example: A, 10, Q gives 2 because K is missing.
     */
    int getWinSequence(Card[] cards, int suit) {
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
     * Counts held jacks in the order 4, 1, 2, 3, stopping at the first missing one. Example: jacks
     * 4 and 1 but not 2 give 2.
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
        // Only with all four jacks does the run continue into the trump suit, e.g. four jacks plus
        // trump A and 10 give 6.
        if (count == suits.length) {
            count += getWinSequence(cards, trumpSuit);
        }
        return count;
    }

    /**
     * True when card lies in the top run of its suit within cards. Example: holding A, 10, 9, the
     * A and 10 are win cards but the 9 is not, because K breaks the run. Jacks are never win cards
     * here.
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
     * Top count used in the bid multiplier, always positive. Holding the suit-4 jack gives the
     * 'with' count. Without it the 'without' count is used, and when assumeTrump is false the
     * smaller of that and the 'with' count is taken.
     */
    int getMinTop(Card[] cards, int kind, int s, boolean assumeTrump) {

        int value1 = getTop(cards, 1, s, false);
        if (value1 < 0) {
            value1 = -value1;
            // During the auction a missing top jack may still come from the skat, so the smaller
            // of the two counts keeps the bid within either case.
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
     * Positive result: counted as holding the suit-4 jack. Negative result: the count of missing
     * tops, negated so getMinTop can tell the cases apart.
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
     * Starts at 1 for the suit-4 jack, then adds each jack of suits 1, 2, 3 while its presence
     * equals have, stopping at the first mismatch.
     */
    int getTopValue(Card[] cards, int kind, int s, boolean have) {
        int value = 1;

        // Example: with have true, holding the jacks of suits 4 and 1 but not 2 gives 2. With have
        // false, missing the jacks of suits 4 and 1 but holding suit 2's also gives 2.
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
            // For grand the count ends with the jacks.
            return value;
        }

        // For a suit game the run continues through the trump suit in plain order while presence
        // still equals have.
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

    /**
     * Bids one step above the engine's current bid.
     */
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

    /**
     * Runs once this player has won the auction, hence the isSoloist flag. Returns true to pick up
     * the skat, false to play from hand. Any announced game, and a suit or grand hand that meets
     * the hand-game test, stays a hand game.
     */
    public boolean checkSkat() {
        Card[] cards = main.engine.getHand(direction);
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
            // A null bid above the plain pickup null value can only be covered by a hand null, so
            // the skat is left alone.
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
     * Returns the keys of the two cards to put away, or null when no contract is set. It may
     * change contract1, contract2 and trumpSuit to a better game found with the skat.
     */
    public int[] getSkat() {
        Card[] hand = main.engine.getHand(direction);
        Card[] skats = main.engine.getSkatCard();

        Card[] cards = appendSkatToHand(hand, skats);
        // The skat cards are now known, so they leave both unseen-card lists before any play
        // tactic runs.
        discardList(skats);

        // 拿拆後重新檢測最大具
        if (contract1 == 1 || contract1 == 2
                || (contract1 == 3 && getCardSkatChangeNullMinValue(hand) >= 2)) {
            // 先儲存
            int oldContract1 = contract1;
            // Null is reconsidered only when getCardSkatChangeNullMinValue on the original ten
            // cards reports a weakness of 2 or more; suit and grand are always reconsidered.
            int oldContract2 = contract2;
            int oldTrumpSuit = trumpSuit;

            // Re-values all 12 cards against the bid already reached. When nothing reaches it, the
            // auction's game is restored and kept.
            int bidValue = main.engine.getBid();
            if (setBidValueSkat(cards, bidValue) == 0) {
                // 還原最大具
                contract1 = oldContract1;
                contract2 = oldContract2;
                trumpSuit = oldTrumpSuit;
            }
        }

        int[] value;
        // Discards follow the final contract, so they match what setBidValueSkat assumed for that
        // game.
        if (contract1 == 1 || contract1 == 2) {
            value = getCardSkatChangeKey(cards, contract1, trumpSuit);
        } else if (contract1 == 3) {
            // Outside forehand, a null whose best discard leaves no weak card is raised to ouvert.
            if (main.engine.getForehand() != direction) {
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

    /**
     * New array with the hand cards first and the skat cards after; neither input is changed.
     */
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
     * The ten cards kept after the two discards this contract would make, matched by getKey. Slots
     * past the kept cards stay null.
     */
    Card[] getChangeHandWithSkat(Card[] cards, int contract1, int trumpSuit) {
        int[] keys = null;
        if (contract1 == 1 || contract1 == 2) {
            keys = getCardSkatChangeKey(cards, contract1, trumpSuit);
        } else if (contract1 == 3) {
            keys = getCardSkatChangeNullKey(cards);
        }

        // Ten slots fit the 12-card hand minus two discards.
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

    /**
     * Looks for the best pair by search first. Only when no pair keeps the estimated losers under
     * 3 does it fall back to picking two cards by rule.
     */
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
        // Works on a copy so nulling the first pick neither changes the caller's array nor lets
        // the second call pick the same card.
        for (int i = 0; i < cards.length; i++) {
            cards2[i] = cards[i];
        }

        // loop 0 is the first discard and loop 1 the second; getCardSkatChange treats them
        // differently.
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
     * Tries every ordered pair of non-jack side cards as discards and scores the kept ten with the
     * hand-mode loss estimate. Pairs leaving 3 or more losers are ignored. Fewest losers wins,
     * then the most card points put away; returns null when no pair qualifies.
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
                // Both orders of a pair are tried; an equal score never replaces the pair already
                // found.
                if (lostPoint2 >= 3) {
                    continue;
                }
                // 計算點數
                int point2 = main.engine.getCardPoint(cards[i]) + main.engine.getCardPoint(cards[j]);
                
                // The first qualifying pair seeds the best score.
                if (card1 == null) {
                    card1 = cards[i];
                    card2 = cards[j];
                    lostPoint = lostPoint2;
                    basePoint = point2;
                } else {
                    // compareCardSkatChangeKeySuit is reused with (losers, points): positive means
                    // fewer losers, or equal losers and more points. Example: (1, 21) replaces (2,
                    // 30) and (1, 15) but not (0, 5).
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
     * Grand version of the pair search: every non-jack card is a candidate, since grand has no
     * trump suit, and losers come from the grand loss estimate.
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
                // Same cut-off as for suits: 3 or more estimated losers rule the pair out.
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
     * Picks one discard index by a fixed priority list, -1 for null contracts. contract1 1 means
     * suit, 2 grand, and trumpSuit is only used for suit games.
     */
    int getCardSkatChange(Card[] cards, int contract1, int trumpSuit, int loop) {
        if (contract1 != 1 && contract1 != 2) {
            return -1;
        }

        int index;

        // count is the number of side suits whose only card is not a win card, a lone ace being a
        // win card.
        int count = getSkatChangeSingleSuitCount(cards, contract1, trumpSuit);
        // With no such lone card, or only one on the first pick, the first discard comes from a
        // two-card suit (a losing ten, then K or Q), leaving the lone card for the second pick.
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
        // Counts side suits where some non-jack card loses and the suit holds one card, i.e. a
        // lone losing card; trump is skipped only in suit games.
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
                        // Jacks are excluded from the suit length, so a jack never keeps a lone
                        // card company.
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
        // First lone ten of a side suit, which cannot be in a top run without its ace.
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
        // First lone K or Q of a side suit.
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

    /**
     * First lone side card of any rank except ace.
     */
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

            // Lone aces are kept here even though they are not losers.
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
     * Ten in a two-card side suit without the ace, so it is not a win card.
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






    /**
     * contract2 here receives the contract kind (1 suit, 2 grand) and bidSuit the trump suit.
     * Returns the first losing K or Q of a two-card side suit.
     */
    int getSkatChangeTwoPointCard (Card[] skat, int contract2, int bidSuit) {
        int j, result;
        result=-1;
        for (j=0;j<skat.length;j++) {
            if (skat[j]==null) continue;
            if (skat[j].getRank()==11) continue;
            if (contract2==1&&skat[j].getSuit()==bidSuit) continue;
            if (skat[j].getRank()==13||skat[j].getRank()==12) {
                if (checkWinCard(skat, skat[j])) continue;
                if (getSuitCount(skat, skat[j].getSuit(), true)==2) {
                    result=j;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * First losing card of any rank in a two-card side suit.
     */
    int getSkatChangeTwoCard (Card[] skat, int contract2, int bidSuit) {
        int j, result;
        result=-1;
        for (j=0;j<skat.length;j++) {
            if (skat[j]==null) continue;
            if (skat[j].getRank()==11) continue;
            if (contract2==1&&skat[j].getSuit()==bidSuit) continue;
            if (checkWinCard(skat, skat[j])) continue;
            if (getSuitCount(skat, skat[j].getSuit(), true)==2) {
                result=j;
                break;
            }
        }
        return result;
    }

    /**
     * Looks at side suits without an ace holding 3 cards, then 4. A suit qualifies with two of Q,
     * K and (in 3-card suits) 10; the index returned is the last of them found, with the 10 taking
     * precedence over a K it sits with.
     */
    int getSkatChangeTenKingQueenCard (Card[] skat, int contract2, int bidSuit) {
        int i, k;
        int iMax;
        int result;

        result=-1;

        // Example: three cards 10, K, 8 find K first, then the 10 with K present becomes the
        // result; with 2 hits the 10's index is returned.
        for (k=3;k<=4;k++) {
            for (i=1;i<=4;i++) {
                if (contract2==1&&i==bidSuit) continue;
                if (existCard(skat, i, 1)) continue;
                iMax=0;
                if (k!=getSuitCount(skat, i, true)) continue;
                if (existCard(skat,i,12)) {
                    iMax++;
                    result=getCardIndex(skat, i, 12);
                }
                if (existCard(skat,i,13)) {
                    iMax++;
                    result=getCardIndex(skat, i, 13);
                }
                // In 3-card suits the 10 counts as a third honour; it replaces the pick only when
                // the K is also held.
                if (k==3) {
                    if (existCard(skat, i, 10)) {
                        if (existCard(skat, i, 13)) result=getCardIndex(skat, i, 10);
                        iMax++;
                    }
                }
                if (iMax>=2) {
                    return result;
                }
            }
        }

        return -1;
    }

    /**
     * Among losing side cards in suits the opponents still hold, picks the one most unseen cards
     * beat (getTrickLoseCount); on equal counts the earlier card stays while its getGameRank is
     * lower.
     */
    int getSkatChangeLoseCard (Card[] skat, int contract2, int bidSuit) {
        int j, result, iLose, iLose2;
        Card card;

        card=null;
        iLose=0;
        result=-1;
        for (j=0;j<skat.length;j++) {
            if (skat[j]==null) continue;
            if (skat[j].getRank()==11) continue;
            if (contract2==1&&skat[j].getSuit()==bidSuit) continue;
            // isSoloist is already true when discarding, so this asks whether both opponents may
            // still hold the suit; at that point every void flag is still true.
            if (!checkHaveOpponentSuit(skat[j].getSuit(), isSoloist)) continue;
            if (checkWinCard(skat, skat[j])) continue;
            iLose2=getTrickLoseCount(skat[j]);
            if (card!=null) {
                if (iLose>iLose2) continue;
                // Equal loss counts keep the current card when its getGameRank is lower than the
                // candidate's.
                if (iLose==iLose2&&main.engine.getGameRank(card)<main.engine.getGameRank(skat[j])) continue;
            }
            iLose=iLose2;
            card=skat[j];
            result=j;
        }
        return result;
    }

    /**
     * Lowest side card by compareGameRank that is not a win card; jacks and, in suit games, trumps
     * are skipped.
     */
    int getSkatChangeNonTrumpMin (Card[] skat, int contract2, int bidSuit) {
        int j, result;
        Card card;

        card=null;
        result=-1;
        for (j=0;j<skat.length;j++) {
            if (skat[j]==null) continue;
            if (skat[j].getRank()==11) continue;
            if (checkWinCard(skat, skat[j])) continue;
            if (contract2==1&&skat[j].getSuit()==bidSuit) continue;
            if (card!=null) {
                if (main.engine.compareGameRank(card, skat[j])<=0) continue;
            }
            card=skat[j];
            result=j;
        }
        return result;
    }

    /**
     * Last resort: lowest card by compareGameRank among all remaining slots; returns index 0 if
     * every slot is null.
     */
    int getSkatChangeMinCard (Card[] skat) {
        int j, result;
        Card card;

        card=null;
        result=0;
        for (j=0;j<skat.length;j++) {
            if (skat[j]==null) continue;
            if (card==null||main.engine.compareGameRank(card, skat[j])>0) {
                card=skat[j];
                result=j;
            }
        }

        return result;
    }

    /**
     * Tries every ordered pair of discards from cardList. Each pair is scored by the single plus
     * the double weakness of the remaining cards, with the discards counted as gone. The lowest
     * sum wins, then the larger checkRank sum; the result is the larger of the best pair's two
     * weakness counts, 0 meaning a discard leaves no weak card.
     */
    int getCardSkatChangeNullMinValue(Card[] cardList){
        Card[] skat;
        Card[] lossCards;
        Card card1, card2;
        int iWin, iWin2, iWin3, iWinDouble;
        int iLose, iLose2;
        int iRank, iRank2;

        iLose = 0;
        iWin = 0;
        iWinDouble = 0;
        iRank = 0;
        boolean bFirst;
        bFirst = true;
        lossCards = new Card[2];

        for (int i=0;i<cardList.length;i++) {
            for (int j=0;j<cardList.length; j++) {
                if (i==j) continue;
                skat = this.getCardSkatChangeHand(cardList, i,j);
                lossCards[0] = cardList[i];
                lossCards[1] = cardList[j];
                // lossCards marks the two discards as out, so they no longer cover our cards in
                // the simulations.
                iWin2 = this.checkBidNullSingleTotal(skat,lossCards,false);
                iWin3 = this.checkBidNullDoubleTotal(skat,lossCards);
                iLose2 = iWin2 + iWin3;

                card1 = cardList[i];
                card2 = cardList[j];
                iRank2 = main.engine.checkRank(card1)+main.engine.checkRank(card2);
                // bFirst makes the first pair the starting best even when its score is 0.
                if (bFirst||(iLose>iLose2)||((iLose==iLose2)&&(iRank2>iRank))) {
                    iRank = iRank2;
                    iLose = iLose2;
                    iWin = iWin2;
                    iWinDouble = iWin3;
                    bFirst = false;
                }
            }
        }
        int iRet;

        // Reports the worse of the two simulations for the chosen pair.
        if (iWin>iWinDouble) iRet = iWin;
        else iRet = iWinDouble;

        return iRet;
    }

    /**
     * Same pair search as getCardSkatChangeNullMinValue, returning the keys of the chosen pair.
     * Ties prefer the pair with the larger checkRank sum.
     */
    int[] getCardSkatChangeNullKey(Card[] cardList){
        Card[] skat;
        Card[] lossCards;
        Card card1, card2;
        Card discard1, discard2;
        int iWin2, iWin3;
        int iLose, iLose2;
        int iRank, iRank2;

        iLose = 0;
        iRank = 0;
        discard1 = null;
        discard2 = null;
        lossCards = new Card[2];

        for (int i=0;i<cardList.length;i++) {
            for (int j=0;j<cardList.length; j++) {
                if (i==j) continue;
                skat = this.getCardSkatChangeHand(cardList, i,j);
                lossCards[0] = cardList[i];
                lossCards[1] = cardList[j];
                iWin2 = this.checkBidNullSingleTotal(skat,lossCards,false);
                iWin3 = this.checkBidNullDoubleTotal(skat,lossCards);
                iLose2 = iWin2 + iWin3;
                card1 = cardList[i];
                card2 = cardList[j];
                iRank2 = main.engine.checkRank(card1)+main.engine.checkRank(card2);
                // discard1 == null lets the first pair seed the search.
                if (discard1==null||(iLose>iLose2)||((iLose==iLose2)&&(iRank2>iRank))) {
                    discard1 = card1;
                    discard2 = card2;
                    iRank = iRank2;
                    iLose = iLose2;
                }
            }
        }

        return new int[] {discard1.getKey(),discard2.getKey()};
    }

    /**
     * Copy of cardList without positions lossCard1 and lossCard2, in a 10-slot array: 12 input
     * cards fill it exactly, 10 leave two trailing nulls that the helpers skip.
     */
    Card[] getCardSkatChangeHand(Card[] cardList, int lossCard1,int lossCard2) {
        int iX;
        Card[] skat = new Card[10];

        iX=0;

        for (int i=0;i<cardList.length;i++) {
            if (i==lossCard1) continue;
            if (i==lossCard2) continue;
            skat[iX] = cardList[i];
            iX++;
        }
        return skat;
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

    /**
     * Engine entry point for card play; returns the key of the card getTrickCard picks.
     */
    @Override
    public int checkTrickCard() {
        return getTrickCard().getKey();
    }

    /**
     * cards is the full hand array with null in played slots, so indexes line up with
     * engine.enableCardTrick.
     */
    public Card getTrickCard() {
        Card[] cards;
        cards=main.engine.getHand(direction);

        int iCnt;
        iCnt=main.engine.getCardCount(cards);
        // Ten cards means this is the first trick, when per-deal play state is reset.
        if (iCnt==10) initTrick();
        boolean[] bUse = new boolean[cards.length];
        // With one legal card there is nothing to decide.
        if (setEnableTrickCard(cards, bUse) == 1) {
            return getMinCard(cards,bUse);
        }

        // Ramsch has no soloist, so it has its own lead and follow rules.
        if (main.engine.getRamsch()) {
            if (main.engine.checkLead()) return checkCardRamschLead(cards, bUse);
            else return checkCardRamschFollow(cards, bUse);
        }
        else if (isSoloist) {
            if (main.engine.checkLead()) return checkCardSoloist1(cards, bUse);
            else {
                // This local array holds the defenders' cards already in the current trick and
                // hides the field of the same name inside this block; those cards are struck from
                // the tracking lists before the void flags are updated.
                Card[] opponentCardList = getTrickCardOpponent();
                discardList(opponentCardList);
                setOpponentSuit();
                // One card on the table means the soloist plays second, two mean third.
                if (opponentCardList.length==1) return checkCardSoloist2(cards, bUse, opponentCardList[0]);
                else return checkCardSoloist3(cards, bUse, opponentCardList);
            }
        }
        else {
            // Both of these are null until that player has played in this trick; seen cards leave
            // the tracking lists at once.
            Card nonsoloist=getTrickCardPartner();
            Card soloist=getTrickCardSoloist();
            discard(nonsoloist);
            discard(soloist);

            setOpponentSuit();

            if (main.engine.checkLead()) return checkCardNonsoloist1(cards, bUse);
            else {
                // Both cards present means this defender plays last. Only the partner's card means
                // it plays second after the partner's lead, only the soloist's card means second
                // after the soloist's lead.
                if (nonsoloist!=null&&soloist!=null) return checkCardNonsoloist4(cards, bUse, nonsoloist, soloist);
                else if (nonsoloist!=null) return checkCardNonsoloist2(cards, bUse, nonsoloist);
                else {
                    return checkCardNonsoloist3(cards, bUse, soloist);
                }
            }
        }
    }

    /**
     * Runs at the first trick: clears the partner-lead memory, narrows the unseen cards to the
     * soloist's open hand against ouvert, and refreshes void flags.
     */
    void initTrick() {
        int i;
        for (i=0;i<partnerMaxRank.length;i++) {
            partnerMaxRank[i]=false;
        }

        if (!isSoloist) checkCardOuvert();

        setOpponentSuit();
    }

    /**
     * Against an ouvert game (contract2 3) the soloist's hand is readable from the engine, so
     * every unseen card not in it is struck.
     */
    void checkCardOuvert() {
        int i;

        if (main.engine.getContract2()!=3) return;
        i=main.engine.getBidWinner();

        setCardList(main.engine.getHand(i));
    }

    /**
     * Lead tactics for suit and grand games, tried in order until one returns a card, with the
     * lowest legal card as the final fallback. With an announcement it leads any sure winner, else
     * its highest card; null games use the null lead rules.
     */
    Card checkCardSoloist1(Card[] cards, boolean[] bUse) {
        if (main.engine.getContract1()==1||main.engine.getContract1()==2) {
            Card card;

            // !isSoloist keeps the normal order for defenders, although this method is only called
            // on the soloist path.
            if (main.engine.getContract2()==0||!isSoloist) {
                card=checkCardSolo1BeatTrumpSingle(cards);
                if (card!=null) return card;

                card=checkCardSolo1TrumpAllWin(cards, bUse);
                if (card!=null) return card;

                card=checkCardSolo1WinNoSuit(cards);
                if (card!=null) return card;

                card=checkCardSolo1WinMaxRank(cards);
                if (card!=null) return card;

                card=checkCardSolo1WinMaxRank2(cards);
                if (card!=null) return card;

                card=checkCardSolo1LeadJack(cards);
                if (card!=null) return card;

                card=checkCardSolo1BeatTrump(cards);
                if (card!=null) return card;

                card=checkCardSolo1LeadMaxRank(cards, true, true);
                if (card!=null) return card;

                card=checkCardSolo1LeadNoSuit(cards, true, true);
                if (card!=null) return card;

                card=checkCardSolo1LeadTrump(cards);
                if (card!=null) return card;

                card=checkCardSolo1LeadMaxRank(cards, false, true);
                if (card!=null) return card;

                card=checkCardSolo1LeadNoSuit(cards, false, true);
                if (card!=null) return card;

                card=checkCardSolo1MaxLength(cards, true);
                if (card!=null) return card;

                card=checkCardSolo1MaxLength(cards, false);
                if (card!=null) return card;

                card=checkCardSolo1LeadMaxRank(cards, true, false);
                if (card!=null) return card;

                return getMinCard(cards,bUse);
            }
            else {
                // With an announcement every trick matters, so a top card is led when there is
                // one.
                card=checkCardSolo1MustWin(cards);
                if (card!=null) return card;
                else return getMaxCard(cards,bUse);
            }
        }
        else if (main.engine.getContract1()==3) {
            // Null lead: prefer cards in suits the opponents hold that beat no unseen card of the
            // suit, then those beating at most one, then any card of a suit still outstanding.
            Card card;

            card=checkCardSolo1NullMinLoseZero(cards);
            if (card!=null) return card;

            card=checkCardSolo1NullMinLose(cards);
            if (card!=null) return card;

            card=checkCardSolo1NullMinCard(cards);
            if (card!=null) return card;

            return getMinCardNull(cards,bUse);
        }
        else return null;
    }

    /**
     * Draws the last trump when the opponents are estimated to hold exactly one. It leads the
     * lowest top trump if any; otherwise, with two or more trumps, the trump with the fewest
     * points, the lower one on equal points.
     */
    Card checkCardSolo1BeatTrumpSingle(Card[] cards) {
        int i;
        int iTrump;
        Card card, card2;
        boolean[] bAce;

        Card result;

        // getOpponentTrumpCount is an estimate for the soloist, so 1 may also mean one or two
        // trumps shared between both opponents.
        if (getOpponentTrumpCount()!=1) return null;
        iTrump=getTrumpCount(cards);
        if (iTrump==0) return null; //勝てない

        // A defender whose partner is not known to be out of trumps does not lead trumps here.
        if (!isSoloist&&getPartnerSuit()[0]) return null;

        result=null;
        bAce=new boolean[cards.length];

        int iMaxRank=0;
        int iLose=0;

        for (i=0;i<cards.length;i++) {
            bAce[i]=false;
            if (cards[i]==null) continue;
            if (!main.engine.checkTrumpCard(cards[i])) {
                if (getTrickLoseCount(cards[i])>0) iLose++;
                continue;
            }
            if (checkMaxRank(cards[i])) {
                bAce[i]=true;
                iMaxRank++;
            }
        }

        // With a single trump and any side card that unseen cards beat, the trump is kept.
        if (iTrump==1&&iLose>0) return null;

        if (iMaxRank>0) {
            return getMinCard(cards,bAce);
        }

        // A lone non-top trump is not led.
        if (iTrump==1) return null;

        card2=null;

        // Scans the trumps for the fewest card points; among equal points the lower
        // compareGameRank wins.
        for (i=0;i<cards.length;i++) {
            bAce[i]=false;
            if (cards[i]==null) continue;
            if (!main.engine.checkTrumpCard(cards[i])) continue;
            card=cards[i];
            if (card2==null) {
                card2=card;
                bAce[i]=true;
                result=card;
            }
            else {
                int i1;
                int i2;
                i1=main.engine.getCardPoint(card);
                i2=main.engine.getCardPoint(card2);
                if (i1>=i2) {
                    if (i1==i2) {
                        if (main.engine.compareGameRank(card, card2)<0) {
                            bAce[i]=true;
                            card2=card;
                            result=card;
                        }
                    }
                }
                else {
                    card2=card;
                    bAce[i]=true;
                    result=card;
                }
            }
        }

        return result;
    }

    /**
     * With two trumps estimated out and at least two of our own, leads the lowest of our trumps
     * that no unseen card can beat.
     */
    Card checkCardSolo1BeatTrumpTwo(Card[] cards) {
        if (getTrumpCount(cards)<=1) return null; //勝てない
        if (getOpponentTrumpCount()!=2) return null;

        if (!isSoloist&&getPartnerSuit()[0]) return null;

        Card result=null;
        boolean[] bAce=new boolean[cards.length];

        int iCnt;
        iCnt=0;

        int i;

        for (i=0;i<cards.length;i++) {
            bAce[i]=false;
            if (cards[i]==null) continue;
            if (!main.engine.checkTrumpCard(cards[i])) continue;
            result=cards[i];
            if (!checkMaxRank(result)) continue;
            iCnt++;
            bAce[i]=true;
        }

        if (iCnt>0) {
            return getMinCard(cards, bAce);
        }
        return null;
    }

    /**
     * When our top trumps are at least as many as the estimated outstanding trumps, leads the
     * highest legal card, the top trump when one is held.
     */
    Card checkCardSolo1TrumpAllWin(Card[] cards, boolean[] bUse) {
        int iOpTrump;
        iOpTrump=getOpponentTrumpCount();
        if (iOpTrump==0) return null;

        if (!isSoloist&&getPartnerSuit()[0]) return null;

        int i;
        int iTrump;
        iTrump=0;
        for (i=0;i<cards.length;i++) {
            if (cards[i]==null) continue;
            if (!main.engine.checkTrumpCard(cards[i])) continue;
            if (checkMaxRank(cards[i])) {
                iTrump++;
            }
        }

        if (iTrump==0) return null;
        // Fewer top trumps than outstanding ones means the trumps cannot be drawn for certain.
        if (iOpTrump>iTrump) return null;
        return getMaxCard(cards, bUse);
    }

    /**
     * Once no trumps are outstanding, leads the highest card of the first side suit (order 1 to 4)
     * that we hold and the other side is known to lack.
     */
    Card checkCardSolo1WinNoSuit(Card[] cards) {
        if (getOpponentTrumpCount()>0) return null;

        int j;
        int i;
        boolean[] bAce;
        int trumpSuit=main.engine.getTrumpSuit();
        for (j=1;j<=4;j++) {
            // For the soloist checkHaveOpponentSuit is false as soon as one opponent is known
            // void; for a defender it reads the soloist's flags.
            if (checkHaveOpponentSuit(j,isSoloist)) continue;
            if (getSuitCount(cards,j)==0)continue;
            if (j==trumpSuit)continue;
            bAce=new boolean[cards.length];
            int iCnt;
            iCnt=0;
            for (i=0;i<cards.length;i++) {
                bAce[i]=false;
                if (cards[i]==null) continue;
                if (main.engine.checkTrumpCard(cards[i])) continue;
                if (cards[i].getSuit()==j) {
                    bAce[i]=true;
                    iCnt++;
                }
            }
            if (iCnt>0) {
                return getMaxCard(cards,bAce);
            }
        }

        return null;
    }

    /**
     * With no trumps outstanding, leads the first side card in hand order that no unseen card of
     * its suit beats. An ace whose suit's ten is still out, in a suit the other side follows, is
     * held back.
     */
    Card checkCardSolo1WinMaxRank(Card[] cards) {
        if (getOpponentTrumpCount()>0) return null;

        int i;
        for (i=0;i<cards.length;i++) {
            if (cards[i]==null) continue;
            if (main.engine.checkTrumpCard(cards[i])) continue;
            // Holding the ace back keeps it to capture the ten later.
            if (checkCardSolo1AceCaptureTen(cards, cards[i])) continue;
            if (checkMaxRank(cards[i])) {
                return cards[i];
            }
        }
        return null;
    }

    /**
     * Highest top side card in a suit the other side still holds; trumps may still be out here.
     */
    Card checkCardSolo1WinMaxRank2(Card[] cards) {
        int i;
        Card card,card2;

        card2=null;
        for (i=0;i<cards.length;i++) {
            if (cards[i]==null) continue;
            if (main.engine.checkTrumpCard(cards[i])) continue;
            if (!checkHaveOpponentSuit(cards[i].getSuit(),isSoloist)) continue;

            // The suit is skipped when both other players' flags still allow either a trump or the
            // suit.
            if ((opponentSuit1[0]||opponentSuit1[cards[i].getSuit()])
                    &&(opponentSuit2[0]||opponentSuit2[cards[i].getSuit()])) continue;

            if (checkCardSolo1AceCaptureTen(cards, cards[i])) continue;

            if (checkMaxRank(cards[i])) {
                card=cards[i];
                if (card2==null) card2=card;
                else {
                    if (main.engine.compareGameRank(card2,card)<0) {
                        card2=card;
                    }
                }
            }
        }

        return card2;
    }

    /**
     * Example: if the lowest card by game rank is the trump ace, the hand holds only jacks and
     * trumps from the ace up, so a jack goes first; the first jack in hand order is led.
     */
    Card checkCardSolo1LeadJack(Card[] cards) {
        //最も弱いカードがトランプのエースか10の場合にJをリードする
        Card card;
        int i;

        boolean[] bTemp = new boolean[cards.length];

        for (i=0;i<bTemp.length;i++) bTemp[i] = true;

        card=getMinCard(cards,bTemp);

        if (!main.engine.checkTrumpCard(card)) return null;
        if (card.getRank()!=1&&card.getRank()!=10) return null;

        // Returns the first jack found, not a chosen one.
        for (i=0;i<cards.length;i++) {
            if (cards[i]==null) continue;
            if (cards[i].getRank()==11) return cards[i];
        }

        return null;
    }

    /**
     * Leads trumps when we hold at least two and at least as many as the estimated outstanding
     * count; a defender whose partner may hold trumps does not.
     */
    Card checkCardSolo1BeatTrump(Card[] cards){
        int iC, iC2;
        Card[] cards2;

        iC2=getTrumpCount(cards);
        if (iC2<=1) return null;
        iC=getOpponentTrumpCount();
        if (iC==0) return null;

        if (!isSoloist&&getPartnerSuit()[0]) return null;

        if (iC>iC2) return null; //勝てない

        // In grand, an equal count still needs the suit-4 jack, the top trump.
        if (iC==iC2) {
            if (main.engine.getContract1()==2) {
                if (!existCard(cards, 4, 11)) return null;
            }
        }

        cards2=cards;

        boolean[] bCards;
        bCards = new boolean[cards2.length];

        //Jが2枚以上なら、スート順に探して2枚目に見つかったJを出す
        iC2=getTrumpJackCount(cards);
        int[] diamandFirst = {4,1,2,3};
        int i,j;

        // Suits are scanned in the order 4, 1, 2, 3, and the second jack found is led, keeping the
        // higher one back.
        if (iC2>=2) {
            iC=0;
            for (i=0;i<4;i++) {
                for (j=0;j<cards2.length;j++) {
                    if (cards2[j]==null) continue;
                    if (cards2[j].getSuit()!=diamandFirst[i]) continue;
                    if (cards2[j].getRank()==11) {
                        if (iC==1) {
                            return cards2[j];
                        }
                        else {
                            iC++;
                            break;
                        }
                    }
                }
            }
        }

        iC=0;
        for (i=0;i<cards2.length;i++) {
            bCards[i]=false;
            if (cards2[i]==null) continue;
            if (!main.engine.checkTrumpCard(cards2[i])) continue;
            // Trump aces and tens are led only when they are top trumps and no jack is held;
            // otherwise the lowest remaining trump is led.
            if (cards2[i].getRank()==1||cards2[i].getRank()==10) {
                if (!checkMaxRank(cards2[i])||iC2>0) continue;
            }
            bCards[i]=true;
            iC++;
        }
        if (iC>0) {
            return getMinCard(cards2,bCards);
        }
        else return null;
    }

    /**
     * Highest top side card in a suit the other side still holds. With bChk it gives way to
     * drawing trumps when we hold trumps and the opponents fewer. bAce protects aces and tens from
     * being trumped.
     */
    Card checkCardSolo1LeadMaxRank(Card[] cards, boolean bChk, boolean bAce) {
        Card card,card2;
        int i;
        int iC,iC2;
        iC=getTrumpCount(cards);
        iC2=getOpponentTrumpCount();
        // Holding more trumps than the opponents, trump leads come first, so this returns nothing.
        if (bChk) {
            if (iC>0&&iC2<iC) return null;
        }

        card2=null;
        for (i=0;i<cards.length;i++) {
            if (cards[i]==null) continue;
            if (main.engine.checkTrumpCard(cards[i])) continue;
            if (!checkMaxRank(cards[i])) continue;

            card=cards[i];
            int iS=card.getSuit();
            if (!checkHaveOpponentSuit(card.getSuit(),isSoloist)) continue;
            // Soloist only: with bAce an ace or ten is skipped when either opponent may hold
            // trumps and is known out of the suit.
            if (isSoloist) {
                if (bChk&&iC2>0&&iC2<iC) {
                    if (!checkHaveOpponentSuit(iS,isSoloist)||checkCardSolo1AceCaptureTen(cards,card)) {
                        continue;
                    }
                }
                // opponentSuitX[0] true with the suit flag false means that opponent can trump the
                // card.
                if (bAce) {
                    if (card.getRank()==1||card.getRank()==10) {
                        if (opponentSuit1[0]&&!opponentSuit1[iS]) continue;
                        if (opponentSuit2[0]&&!opponentSuit2[iS]) continue;
                    }
                }
            }
            else {
                if (checkCardSolo1AceCaptureTen(cards, card)) continue;
            }
            if (card2==null) card2=card;
            else {
                if (main.engine.compareGameRank(card2, card)<0) {
                    card2=card;
                }
            }
        }

        return card2;
    }

    /**
     * Leads the lowest side card of a suit the other side lacks. With bChk it stands aside when we
     * hold more trumps than the opponents; with bAce aces and tens are not led.
     */
    Card checkCardSolo1LeadNoSuit(Card[] cards, boolean bChk, boolean bAce) {

        if (bChk) {
            int iC,iC2;
            iC=getTrumpCount(cards);
            iC2=getOpponentTrumpCount();
            if (iC>0&&iC2<iC) return null;
        }

        int i;
        boolean[] bUse;
        int iCnt;
        Card card;

        bUse=new boolean[cards.length];
        iCnt=0;

        for (i=0;i<cards.length;i++) {
            bUse[i]=false;
            card=cards[i];
            if (card==null) continue;
            // Aces and tens are worth too many points to lead into a void.
            if (bAce) {
                if (card.getRank()==1||card.getRank()==10) continue;
            }
            if (main.engine.checkTrumpCard(cards[i])) continue;
            // Only suits the other side lacks, by checkHaveOpponentSuit, are eligible.
            if (checkHaveOpponentSuit(card.getSuit(),isSoloist)) continue;
            bUse[i]=true;
            iCnt++;
        }
        if (iCnt>0) {
            return getMinCard(cards,bUse);
        }
        return null;
    }


	
	//solo-1 check lead trump rules when have trumps
	Card checkCardSolo1LeadTrump(Card[] cards){
		// Returns null when we hold no trumps.
		int trump = getTrumpCount(cards);
		if(trump == 0)
			return null;
		if(!isSoloist && getPartnerSuit()[0])
			return null;
		// The soloist keeps leading trumps while he holds more trumps than the opponents, or while
		// both opponents may still hold trumps. A defender stops as soon as the soloist
		// holds at least as many trumps as he does.
		if(getOpponentTrumpCount() >= trump && (!isSoloist || (!opponentSuit1[0] || !opponentSuit2[0])))
			return null;
		// Trumps must also exceed half the remaining hand once 3 or more cards are left: 3 trumps
		// in 7 cards is not enough, 4 is.
		int cardCount = main.engine.getCardCount(cards);
		if(cardCount >= 3 && trump <= cardCount / 2)
			return null;
		boolean picked[] = new boolean[cards.length];
		for(int i=0;i<cards.length;i++){
			picked[i] = false;
			// Trump aces and tens are led only when they are top trumps; the highest eligible
			// trump is returned.
			if(cards[i] != null && (cards[i].getRank()!=1 && cards[i].getRank()!=10 || checkMaxRank(cards[i])))
				if(main.engine.checkTrumpCard(cards[i]))
					picked[i] = true;
		}
		return getMaxCard(cards, picked);
	}
	
	//check Card for soloist round 1
	//check to call card for suit max length
	Card checkCardSolo1MaxLength(Card[] cards, boolean checkAce){
		// Suits are tried longest first (getSortedSuitByCount), skipping the trump suit. The
		// lowest card other than ace, ten or jack of the first usable suit is led.
		int index[] = getSortedSuitByCount(cards);
		for(int i=0;i<index.length;i++){
			int suit = index[i];
			// getTrumpSuit is 0 outside suit games, so no suit is skipped then.
			if(suit == main.engine.getTrumpSuit())
				continue;
			//check for opponent suit
			if(existCardOpponent(suit, 1) && existCard(cards, suit, 10) && getSuitCount(cards, suit) <= 2)
				continue;
			// A suit with only ace and ten in it yields no card and the next suit is tried.
			boolean picked[] = new boolean[cards.length];
			int pickcount = 0;
			for(int j=0;j<cards.length;j++){
				picked[j] = false;
				if(cards[j] != null && cards[j].getRank()!=11 && cards[j].getSuit() == suit && (cards[j].getRank()!=1 && cards[j].getRank()!=10)){
					picked[j] = true;
					pickcount++;
				}
			}
			if(pickcount > 0)
				return getMinCard(cards, picked);
		}
		return null;
	}
	
	//check to call card for Opponent
	boolean checkCardSolo1AceCaptureTen(Card[] cards, Card card){
		// True for an ace whose suit's ten is still unseen and which the other side still follows,
		// so the ace may later catch the ten.
		if(card.getRank() != 1)
			return false;
		int suit = card.getSuit();
		if(!existCardOpponent(suit, 10))
			return false;
		if(!checkHaveOpponentSuit(suit, isSoloist))
			return false;
		return true;
	}
	
	//check if must win
	Card checkCardSolo1MustWin(Card[] cards){
		// First card in hand order that is a top card and either a trump or, with no trumps
		// estimated out, any suit.
		int opponentTrumpCount = getOpponentTrumpCount();
		for(int i=0;i<cards.length;i++)
			if(cards[i] != null && (opponentTrumpCount <= 0 || main.engine.checkTrumpCard(cards[i])) && checkMaxRank(cards[i]))
				return cards[i];
		return null;
	}

	//check if not have suit and must lose
	Card checkCardSolo1NullMinLoseZero(Card[] cards){
		// Null lead: cards that beat none of the unseen cards of their suit, in suits the other
		// side still holds; the chosen one beats the fewest, lowest rank on ties.
		boolean picked[] = new boolean[cards.length];
		int pickCount = 0;
		for(int i=0;i<cards.length;i++){
			if(cards[i] != null && checkHaveOpponentSuit(cards[i].getSuit(), isSoloist) && getTrickWinCountNull(cards[i]) <= 0){
				picked[i] = true;
				pickCount++;
			}
		}
		if(pickCount > 0)
			return getMinCardNull(cards, picked);
		else
			return null;
	}
	
	//check if not have suit and must lose
	Card checkCardSolo1NullMinLose(Card[] cards){
		// Looser variant: cards beating at most one unseen card of their suit.
		boolean picked[] = new boolean[cards.length];
		int pickCount = 0;
		for(int i=0;i<cards.length;i++){
			if(cards[i] != null && checkHaveOpponentSuit(cards[i].getSuit(), isSoloist) && getTrickWinCountNull(cards[i]) < 2){
				picked[i] = true;
				pickCount++;
			}
		}
		if(pickCount > 0)
			return getMinCardNull(cards, picked);
		else
			return null;
	}

	//check card of min count
	Card checkCardSolo1NullMinCard(Card[] cards){
		// Any card whose suit still has unseen cards; lowest by game rank.
		boolean picked[] = new boolean[cards.length];
		int pickCount = 0;
		for(int i=0;i<cards.length;i++){
			if(cards[i] != null && getOpponentSuitCount(cards[i].getSuit()) != 0){
				picked[i] = true;
				pickCount++;
			}
		}

		if(pickCount > 0)
			return getMinCard(cards, picked);
		else
			return null;
	}
	
	//-----------------------------------------------------------------------------
	//check Card for soloist round 2
	Card checkCardSoloist2(Card[] cards, boolean picked[], Card card){
		// Soloist plays second, after one defender's card. Announced games try to lose cheaply,
		// else win; other suit and grand games go through the list below; null stays under the
		// lead.
		Card ret;
		if(main.engine.getContract1() == 1 || main.engine.getContract1() == 2){
			// With an announcement only two tactics apply, then the lowest legal card.
			if(main.engine.getContract2() != 0){
				ret = checkCardSolo2AllLose(cards, picked, card);
				if(ret != null)
					return ret;
				ret = checkCardSolo2MustWin(cards, picked, card);
				if(ret != null)
					return ret;
				return getMinCard(cards, picked);
			}
			ret = checkCardSolo2AllLose(cards, picked, card);
			if(ret != null)
				return ret;

			ret = checkCardSolo2FollowTrumpLast(cards, picked, card);
			if(ret != null)
				return ret;
			
			ret = checkCardSolo2FollowAceTen(cards, picked, card);
			if(ret != null)
				return ret;

			ret = checkCardSolo2TrumpAllWin(cards, picked, card);
			if(ret != null)
				return ret;

			ret = checkCardSolo2FollowTrump(cards, picked, card);
			if(ret != null)	//check follow lead trump
				return ret;
	
			//get max card rank and > card
			ret = checkCardSolo2WinMaxRank(cards, picked, card);
			if(ret != null)
				return ret;

			//get min card rank and > card
			ret = checkCardSolo2WinMinRank(cards, picked, card);
			if(ret != null)
				return ret;
			
			//get single card's rank < ten
			ret = checkCardSolo2DiscardSingleCard(cards, picked, card);
			if(ret != null)
				return ret;

			ret = checkCardSolo2FollowNoSuitTrump(cards, picked, card);
			if(ret != null)
				return ret;

			//if can do nothing, return min card
			return getMinCard(cards, picked);
		}else if(main.engine.getContract1() == 3){
			// Null: the highest card that still goes under the led card, else the card beating
			// fewest unseen cards.
			ret = checkCardSolo2NullMaxLose(cards, picked, card);
			if(ret != null)
				return ret;
			return getMinCardNull(cards, picked);
		}else{
			return null;
		}
	}

	/**
	 * When we can follow but no legal card beats the defender's card, throws the lowest. Trump
	 * aces and tens are kept back while a jack is held; if nothing else is left, getMinCard gives
	 * null and later tactics decide.
	 */
	Card checkCardSolo2AllLose(Card[] cards, boolean picked[], Card card){
		if(main.engine.checkTrumpCard(card)){
			if(getTrumpCount(cards) == 0) 
				return null;
		}else{
			if(getSuitCount(cards, card.getSuit()) == 0) 
				return null;
		}
		int jackCount = getTrumpJackCount(cards);
		boolean pick[] = new boolean[cards.length];
		int winCount = 0;
		for(int i=0;i<cards.length;i++){
			pick[i] = picked[i];
			if(cards[i] != null && picked[i]){
				if(main.engine.checkTrickCard(cards[i], card, card) > 0)
					winCount++;
				// Trump aces and tens are unflagged in pick only; they still count as possible
				// winners.
				if(main.engine.checkTrumpCard(cards[i]) && (cards[i].getRank()==1 || cards[i].getRank()==10) && jackCount>0)
					pick[i] = false;
			}
		}
		if(winCount > 0)
			return null;
		else
			return getMinCard(cards, pick);
	}
	
	/**
	 * Applies with at most one non-trump card left. It gives up if one of our trumps is a top
	 * trump while trumps are out; otherwise it plays the winning trump with the most points, and
	 * on equal points the one beating fewer unseen cards.
	 */
	Card checkCardSolo2FollowTrumpLast(Card[] cards, boolean picked[], Card card){
		Card lead = main.engine.getLeadCard();
		int trump = getTrumpCount(cards);
		int opponentTrump = getOpponentTrumpCount();
		// More than one non-trump card left means the hand is not down to trumps yet.
		if(main.engine.getCardCount(cards) > trump + 1)
			return null;

		//get card point
		int maxPoint = 0;
		int winCount = 0;
		Card ret = null;
		for(int i=0;i<cards.length;i++){
			if(cards[i] == null || !picked[i] || !main.engine.checkTrumpCard(cards[i]))
				continue;
			// A top trump is saved for drawing trumps, so the whole tactic stands aside.
			if(opponentTrump > 0)
				if(checkMaxRank(cards[i]))
					return null;
			if(main.engine.checkTrickCard(cards[i], card, lead) > 0){
				int point = main.engine.getCardPoint(cards[i]);
				int wCount = getTrickWinCount(cards[i]);
				// Smaller getTrickWinCount replaces on equal points, keeping stronger trumps for
				// later.
				if(ret == null || maxPoint < point || (maxPoint==point && winCount>wCount)){
					maxPoint = point;
					ret = cards[i];
					winCount = wCount;
				}
			}
		}
		return ret;
	}
	
	//check if can win the trick with an ace or ten
	Card checkCardSolo2FollowAceTen(Card[] cards, boolean picked[], Card card){
		// Wins the trick with an ace or ten when that is fairly safe from the player still to
		// come, whose flags are read through getOpponentSuitNext. Of the candidates, the highest
		// is played.
		Card lead = main.engine.getLeadCard();
		if(main.engine.checkTrumpCard(lead)){
			if(getTrumpCount(cards) == 0) 
				return null;
		}else{
			if(getSuitCount(cards, lead.getSuit()) == 0) 
				return null;
		}
		int trumpCount = getTrumpCount(cards);
		int opponentTrump = getOpponentTrumpCount();
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		// Flags of the defender who plays after us.
		boolean opponentSuit[] = getOpponentSuitNext();

		for(int i=0;i<cards.length;i++){
			pick[i] = false;
			if(cards[i] == null || !picked[i] || (cards[i].getRank() != 1 && cards[i].getRank() != 10))
				continue;
			
			// A trump ace or ten is skipped when the next player may still trump it, or when it is
			// a top trump while trumps are out.
			if(main.engine.checkTrumpCard(cards[i])){ //trump ace or ten
				if(opponentSuit[0])
					continue;
				if(opponentTrump > 0 && checkMaxRank(cards[i]))
					continue;
			}else{
				//opponent still has the suit and no trumps
				if(!opponentSuit[card.getSuit()] && opponentSuit[0])
					continue;
				// A side ace is not played when we hold more trumps than the estimate and the
				// suit's ten is still out, unless the led card is that ten.
				if(cards[i].getRank() == 1){ //ace
					if(card.getRank() == 10){
					}else{
						if(trumpCount > opponentTrump && existCardOpponent(cards[i].getSuit(), 10))
							continue;
					}
				}else{
					// A side ten is kept when the next player may still follow and it is not the
					// top card.
					if(opponentSuit[card.getSuit()] && !checkMaxRank(cards[i])) //opponent no suit and not max rank
						continue;
				}
			}
			
			if(main.engine.checkTrickCard(cards[i], card, lead) > 0){
				pick[i] = true;
				pickCount ++;
			}
		}
		if(pickCount > 0)
			return getMaxCard(cards, pick);
		else
			return null;
	}
	
	/**
	 * Plays the highest legal card when our legal top trumps exceed the outstanding estimate by at
	 * least one. Example: 3 top trumps against 2 estimated plays; 2 against 2 does not.
	 */
	Card checkCardSolo2TrumpAllWin(Card[] cards, boolean picked[], Card card){
		int opponentTrump = getOpponentTrumpCount();
		if(opponentTrump == 0) return null;
		int count = 0;
		for(int i=0;i<cards.length;i++)
			if(cards[i] != null && picked[i] && main.engine.checkTrumpCard(cards[i]) && checkMaxRank(cards[i]))
				count++;
		if(count == 0) return null;
		// count - 1 leaves one top trump in reserve beyond the estimate.
		if(opponentTrump > count - 1) return null;
		return getMaxCard(cards, picked);
	}
	
	/**
	 * A trump was led: play a trump that beats it, saving aces, tens and jacks where the
	 * conditions below allow.
	 */
	Card checkCardSolo2FollowTrump(Card[] cards, boolean picked[], Card card){
		if(!main.engine.checkTrumpCard(card))	//follow lead trump
			return null;
		int trumps = getTrumpCount(cards);
		int jacks = getTrumpJackCount(cards);
		Card minTrump = getMinCard(cards, picked);
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		boolean opponentSuit[] = getOpponentSuitNext();

		for(int i=0;i<cards.length;i++){
			pick[i] = false;
			if(cards[i] == null || !picked[i] || !main.engine.checkTrumpCard(cards[i]))
				continue;
			
			// A non-top trump ace or ten is kept while the next player may hold trumps and we hold
			// a jack.
			if(cards[i].getRank() == 1 || cards[i].getRank() == 10){
				if(opponentSuit[0])
					if(!checkMaxRank(cards[i]) && jacks >= 1)
						continue;	//not discard trump ten/ace
			}else if(cards[i].getRank() == 11){
				// A jack is not spent when neither our lowest legal card nor the led card is an
				// ace or ten, and we hold more than one trump with at most one jack.
				if(minTrump.getRank() != 1 && minTrump.getRank() != 10)	//not follow J
					if(card.getRank() != 1 && card.getRank() != 10)
						if(trumps > 1 && jacks <= 1)
							continue;
			}
			
			if(main.engine.checkTrickCard(cards[i], card, card) > 0){
				pick[i] = true;
				pickCount ++;
			}
		}
		if(pickCount == 0)
			return null;
		// If the next player may still hold trumps and the led card is an ace or ten, our highest
		// winner is played only when it is a top trump.
		if(opponentSuit[0]){
			if(card.getRank() == 1 || card.getRank() == 10){	//lead ace or ten ,and check if equal to max card
				Card maxCard = getMaxCard(cards, pick);
				if(checkMaxRank(maxCard))
					return maxCard;
			}
		}

		// When the next player is known out of trumps and of the led card's suit, a losable trump
		// ace or ten is preferred; otherwise the lowest winning trump.
		if(pickCount > 0){
			if(!opponentSuit[0] && !opponentSuit[card.getSuit()]) //not sure whether other has trumps
				return getMinCardByWinCountAceTen(cards, pick);
			else
				return getMinCard(cards, pick);
		}else{
			return null;
		}
	}
	
	/**
	 * Highest side card that at least ties the led card. When the next player may still follow it
	 * must be a top card; when he is out of the suit it is skipped if he may still trump.
	 */
	Card checkCardSolo2WinMaxRank(Card[] cards, boolean picked[], Card card){
		//compute max rank card
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		boolean opponentSuit[] = getOpponentSuitNext();

		for(int i=0;i<cards.length;i++){
			if(cards[i] == null || !picked[i] || main.engine.checkTrumpCard(cards[i]))
				continue;
			if(main.engine.checkTrickCard(cards[i], card, card) >= 0){
				// opponentSuit[suit] true means the next player may still follow.
				if(opponentSuit[card.getSuit()]){
					if(!checkMaxRank(cards[i])) 
						continue;
				}else{
					if(opponentSuit[0])
						continue;
				}
				pick[i] = true;
				pickCount ++;
			}
		}
		if(pickCount > 0)
			return getMaxCard(cards, pick);
		else
			return null;
	}
	
	/**
	 * Side cards that beat the led card. If the next player may hold trumps or the suit, the
	 * lowest is played, but an ace or ten only if it is a top card in a suit the opponents both
	 * follow; otherwise the card beating fewest unseen cards.
	 */
	Card checkCardSolo2WinMinRank(Card[] cards, boolean picked[], Card card){
		//compute min rank card
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		for(int i=0;i<cards.length;i++){
			pick[i]=false;
			if(cards[i] == null || !picked[i] || main.engine.checkTrumpCard(cards[i]))
				continue;
			if(main.engine.checkTrickCard(cards[i], card, card) > 0){
				pick[i] = true;
				pickCount ++;
			}
		}
		if(pickCount > 0){
			boolean opponentSuit[] = getOpponentSuitNext();
			// The next player can still interfere, so the cheapest winner is used.
			if(opponentSuit[0] || opponentSuit[card.getSuit()]){
				Card minCard = getMinCard(cards, pick);
				if(minCard.getRank() == 10 || minCard.getRank() == 1)
					if(!checkHaveOpponentSuit(minCard.getSuit(), true))
						return null;
				if(minCard.getRank() == 10 || minCard.getRank() == 1)
					if(!checkMaxRank(minCard))
						return null;
				return minCard;
			}else{
				// Next player void in both: any winner takes the trick, so the weakest is used.
				return getMinCardByWinCount(cards, pick);
			}
		}else{
			return null;
		}
	}
	
	/**
	 * On a led card worth 0 points, while holding trumps, throws a lone low side card (not ace or
	 * ten) from a suit whose ace or ten is still unseen.
	 */
	Card checkCardSolo2DiscardSingleCard(Card[] cards, boolean picked[], Card card){
		int trumpCount = getTrumpCount(cards);
		if(trumpCount==0) return null;
		if(main.engine.getCardPoint(card) > 0)	// lead point card
			return null;
		
		Card ret = null;
		int minSuit = 0;
		boolean pick[] = new boolean[cards.length];
		for(int i=0;i<cards.length;i++){
			pick[i] = false;
			if(cards[i]==null || !picked[i] || cards[i].getRank() == 10 || cards[i].getRank() == 1
					|| main.engine.checkTrumpCard(cards[i]))
				continue;
			int suit = cards[i].getSuit();
			int suitCount = getSuitCount(cards, suit);
			// Emptying that suit lets a later lead of it be trumped.
			if(suitCount == 1 && (existCardOpponent(suit, 1) || existCardOpponent(suit, 10))){
				// Prefers the lowest (cards beaten minus cards beating it); ties go to the lower
				// rank.
				int winSuit = getTrickWinCount(cards[i]) - getTrickLoseCount(cards[i]);
				if(ret == null || minSuit>winSuit || (minSuit==winSuit && main.engine.compareGameRank(ret, cards[i])>0) ){
					minSuit = winSuit;
					ret = cards[i];
				}
			}
		}
		return ret;
	}

	/**
	 * A side card was led and we can only trump: a non-top trump ace or ten is kept while the next
	 * player may hold trumps and we hold a jack.
	 */
	Card checkCardSolo2FollowNoSuitTrump(Card[] cards, boolean picked[], Card card){
		if(main.engine.checkTrumpCard(card))	//not follow lead trump
			return null;
		int jacks = getTrumpJackCount(cards);
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		boolean opponentSuit[] = getOpponentSuitNext();

		for(int i=0;i<cards.length;i++){
			pick[i] = false;
			if(cards[i] == null || !picked[i] || !main.engine.checkTrumpCard(cards[i]))
				continue;
			// picked already limits us to legal cards, so a trump here means we cannot follow.
			if(opponentSuit[0] && !checkMaxRank(cards[i]))
				if(cards[i].getRank() == 1 || cards[i].getRank() == 10)
					if(jacks > 0)
						continue;	//not discard trump ten/ace
			pick[i] = true;
			pickCount ++;
		}
		if(pickCount == 0)
			return null;
		// Next player known out of trumps: a losable trump ace or ten is preferred, else the
		// lowest trump.
		if(!opponentSuit[0]){	//not sure whether other has ten/ace
			return getMinCardByWinCountAceTen(cards, pick);
		}else{
			return getMinCard(cards, pick);
		}
	}

	/**
	 * Plays a top card that beats the led card when one exists, else the highest winner.
	 */
	Card checkCardSolo2MustWin(Card[] cards, boolean picked[], Card card){
		//compute min rank card
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		
		for(int i=0;i<cards.length;i++){
			pick[i] = false;
			if(cards[i] != null && picked[i] && main.engine.checkTrickCard(cards[i], card, card) > 0){
				pick[i] = true;
				pickCount ++;
			}
		}
		if(pickCount == 0)
			return null;

		//check if a card has the max rank, if yes output it
		for(int i=0;i<cards.length;i++)
			if(pick[i])
				if(checkMaxRank(cards[i]))
					return cards[i];
		return getMaxCard(cards, pick);
	}

	/**
	 * Null: of the cards that stay under the led card, the one beating the most unseen cards.
	 */
	Card checkCardSolo2NullMaxLose(Card[] cards, boolean picked[], Card card){
		//compute max rank card
		boolean pick[] = new boolean[cards.length];
		int pickCount = 0;
		
		for(int i=0;i<cards.length;i++){
			pick[i] = false;
			// checkTrickCard < 0 means our card would not take the trick.
			if(cards[i] != null && picked[i] && main.engine.checkTrickCard(cards[i], card, card) < 0){
				pick[i] = true;
				pickCount ++;
			}
		}
		if(pickCount > 0)
			return getMaxCardNull(cards, pick);
		else
			return null;
	}

	//-----------------------------------------------------------------------------
	//check Card for soloist round 3
	Card checkCardSoloist3(Card[] cards, boolean picked[], Card playedCards[]){
		// Soloist plays last and sees both defenders' cards in playedCards[0] and [1]; a card must
		// beat both to take the trick.
		Card ret;
		if(main.engine.getContract1() == 1 || main.engine.getContract1() == 2){
			if(main.engine.getContract2() != 0){
				ret = checkCardSolo3AllLose(cards, picked, playedCards);
				if(ret != null)
					return ret;
				ret = checkCardSolo3MustWin(cards, picked, playedCards);
				if(ret != null)
					return ret;
				return getMinCard(cards, picked);
			}
			ret = checkCardSolo3AllLose(cards, picked, playedCards);
			if(ret != null)
				return ret;

			ret = checkCardSolo3FollowTrumpLast(cards, picked, playedCards);
			if(ret != null)
				return ret;
			
			ret = checkCardSolo3FollowAceTen(cards, picked, playedCards);
			if(ret != null)
				return ret;
			
			ret = checkCardSolo3FollowPoint(cards, picked, playedCards);
			if(ret != null)
				return ret;
			
			ret = checkCardSolo3FollowTrumpZero(cards, picked, playedCards);
			if(ret != null)
				return ret;
			
			ret = checkCardSolo3DiscardSingleCard(cards, picked, playedCards);
			if(ret != null)
				return ret;

			ret = checkCardSolo3FollowTrump(cards, picked, playedCards);
			if(ret != null)
				return ret;

			//get min card rank and > card
			ret = checkCardSolo3WinMinRank(cards, picked, playedCards);
			if(ret != null)
				return ret;
			
			ret = checkCardSolo3FollowNoSuitTrump(cards, picked, playedCards);
			if(ret != null)
				return ret;

			//if can do nothing, return min card
			return getMinCard(cards, picked);
		}else if(main.engine.getContract1() == 3){
			ret = checkCardSolo3NullMaxLose(cards, picked, playedCards);
			if(ret != null)
				return ret;
			return getMinCardNull(cards, picked);
		}else{
			return null;
		}
	}

	/**
	 * Lowest card when we follow but nothing beats both defenders' cards. Trump aces and tens held
	 * with a jack are neither played nor counted as winners.
	 */
	Card checkCardSolo3AllLose(Card[] cards, boolean picked[], Card playedCards[]){
		Card lead = main.engine.getLeadCard();
		if(main.engine.checkTrumpCard(lead)){
			if(getTrumpCount(cards) == 0) 
				return null;
		}else{
			if(getSuitCount(cards, lead.getSuit()) == 0) 
				return null;
		}
		int jackCount = getTrumpJackCount(cards);
		boolean pick[] = new boolean[cards.length];
		int winCount = 0;
		for(int i=0;i<cards.length;i++){
			pick[i] = picked[i];
			if(cards[i] != null && picked[i]){
				// The ace/ten exemption is checked first, so those cards never raise winCount.
				if(main.engine.checkTrumpCard(cards[i]) && (cards[i].getRank()==1 || cards[i].getRank()==10) && jackCount>0)
					pick[i] = false;
				else if(main.engine.checkTrickCard(cards[i], playedCards[0], lead) > 0 && main.engine.checkTrickCard(cards[i], playedCards[1], lead) > 0)
					winCount++;
			}
		}
		if(winCount > 0)
			return null;
		else
			return getMinCard(cards, pick);
	}
	
	/**
	 * With at most one non-trump card left, plays the winning trump with the most points, the one
	 * beating fewer unseen cards on equal points. Any top trump in hand makes it stand aside.
	 */
	Card checkCardSolo3FollowTrumpLast(Card[] cards, boolean picked[], Card playedCards[]){
		Card lead = main.engine.getLeadCard();
		int trump = getTrumpCount(cards);
		if(main.engine.getCardCount(cards) > trump + 1)
			return null;

		//get card point
		int maxPoint = 0;
		int winCount = 0;
		Card ret = null;
		for(int i=0;i<cards.length;i++){
			if(cards[i] == null || !picked[i] || !main.engine.checkTrumpCard(cards[i]))
				continue;
			// Unlike the second-seat version this gives up on a top trump whether or not trumps
			// are out.
			if(checkMaxRank(cards[i]))
				return null;
			if(main.engine.checkTrickCard(cards[i], playedCards[0], lead) > 0 && main.engine.checkTrickCard(cards[i], playedCards[1], lead) > 0){
				int point = main.engine.getCardPoint(cards[i]);
				int wCount = getTrickWinCount(cards[i]);
				if(ret == null || maxPoint < point || maxPoint==point && winCount>wCount){
					maxPoint = point;
					ret = cards[i];
					winCount = wCount;
				}
			}
		}
		return ret;
	}


	
	
	/**
	 * Takes the trick with an ace or ten that beats both defenders' cards, the highest such. Top
	 * trump aces and tens are kept.
	 */
	Card checkCardSolo3FollowAceTen(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(cardList) == 0) return null;
		} else {
			if (getSuitCount(cardList, leadCard.getSuit()) == 0) return null;
		}
		int myTrumpCount = getTrumpCount(cardList);
		int opTrumpCount = getOpponentTrumpCount();
		
		boolean[] isContainList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isContainList[i] = false;
			if (cardList[i] == null) continue;
			if (!isAllowList[i]) continue;
			if (cardList[i].getRank() == 1 || cardList[i].getRank() == 10) {
				if (main.engine.checkTrumpCard(cardList[i])) {
					if (checkMaxRank(cardList[i])) continue;
				} else {
					if (cardList[i].getRank() == 1) {
						// A side ace is played only when neither defender played a ten, we hold
						// more trumps than the estimate and the suit's ten is still unseen.
						if (!(playCardList[0].getRank() != 10 && playCardList[1].getRank() != 10 && myTrumpCount > opTrumpCount && existCardOpponent(cardList[i].getSuit(), 10))) continue;
					}
				}
				if (main.engine.checkTrickCard(cardList[i], playCardList[0], leadCard) > 0 && main.engine.checkTrickCard(cardList[i], playCardList[1], leadCard) > 0) {
					isContainList[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			Card card = getMaxCard(cardList, isContainList);
			return card;
		} else return null;
	}
	
	/**
	 * Takes the trick with a point-carrying side card that is not an ace or ten, i.e. a K or Q;
	 * the highest such.
	 */
	Card checkCardSolo3FollowPoint(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] isContainList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isContainList[i] = false;
			if (cardList[i] == null) continue;
			if (!isAllowList[i]) continue;
			// getCardPoint separates point cards from zero-point 7-9.
			if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10 
					&& !main.engine.checkTrumpCard(cardList[i]) && main.engine.getCardPoint(cardList[i]) != 0) {
				if (main.engine.checkTrickCard(cardList[i], playCardList[0], leadCard) > 0 && main.engine.checkTrickCard(cardList[i], playCardList[1], leadCard) > 0) {
					isContainList[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			Card card = getMaxCard(cardList, isContainList);
			return card;
		} else return null;
	}
	
	/**
	 * A trump was led and the trick holds no points: under trump pressure, plays the cheapest
	 * trump.
	 */
	Card checkCardSolo3FollowTrumpZero(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		if (!main.engine.checkTrumpCard(leadCard)) return null;
		int currentPoints = main.engine.getCardPoint(playCardList[0]) + main.engine.getCardPoint(playCardList[1]);
		int myTrumpCount = getTrumpCount(cardList);
		int opTrumpCount = getOpponentTrumpCount();
		// Holding more trumps than the opponents, trumps are not spent on an empty trick here.
		if (opTrumpCount < myTrumpCount) return null;
		if (currentPoints > 0) return null; 
		// Skipped when the zero-point trick would still cross a winning threshold in a crisis.
		if (!(checkCrisis(currentPoints) && checkWin(currentPoints))) {
			boolean[] isContainList = new boolean[cardList.length];
			int count = 0;
			for (int i = 0; i < cardList.length; i++) {
				isContainList[i] = false;
				if (cardList[i] == null) continue;
				if (!isAllowList[i]) continue;
				if (main.engine.checkTrumpCard(cardList[i])) {
					// If both opponents are out of trumps only point-free trumps qualify.
					if (myTrumpCount > opTrumpCount || (opponentSuit1[0] && opponentSuit2[0])) {
						if (main.engine.getCardPoint(cardList[i]) > 0) continue;
					} else {
						// Otherwise aces and tens are kept, as are point trumps that still beat
						// unseen cards.
						if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10) {
							if (main.engine.getCardPoint(cardList[i]) > 0 && getTrickWinCount(cardList[i]) > 0) continue;
						} else continue;
					}
					isContainList[i] = true;
					count++;
				}
			}
			if (count > 0) {
				Card card = getMinCard(cardList, isContainList);
				return card;
			} else return null;
		}
		return null;
	}
	
	/**
	 * On a trick worth 4 points or less, while holding trumps, throws a lone low side card from a
	 * suit whose ace or ten is still unseen.
	 */
	Card checkCardSolo3DiscardSingleCard(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		if (getTrumpCount(cardList) == 0) return null;
		int currentPoints = main.engine.getCardPoint(playCardList[0]) + main.engine.getCardPoint(playCardList[1]);
		// Above 4 points the trick is worth winning instead.
		if (currentPoints > 4) return null;
		if (!(checkCrisis(currentPoints) && checkWin(currentPoints))) {
			boolean[] isContainList = new boolean[cardList.length];
			Card maxCard = null;
			int maxCardTrickCount = 0;
			for (int i = 0; i < cardList.length; i++) {
				isContainList[i] = false;
				if (cardList[i] == null) continue;
				if (!isAllowList[i]) continue;
				if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10 && !main.engine.checkTrumpCard(cardList[i])) {
					int suit = cardList[i].getSuit();
					if (getSuitCount(cardList, suit) == 1) {
						if (existCardOpponent(suit, 1) || existCardOpponent(suit, 10)) {
							int trickCount = getTrickWinCount(cardList[i]) 
									- getTrickLoseCount(cardList[i]);
							if (maxCard == null || maxCardTrickCount > trickCount 
									|| (maxCardTrickCount == trickCount && main.engine.compareGameRank(maxCard, cardList[i]) > 0)) {
								maxCard = cardList[i];
								maxCardTrickCount = trickCount;
							}
						}
					}
				}
			}
			return maxCard;
		}
		return null;
	}
	
	/**
	 * When a defender trumped, overtrumps with the cheapest trump that beats both cards.
	 */
	Card checkCardSolo3FollowTrump(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(playCardList[0]) || main.engine.checkTrumpCard(playCardList[1])) {
			boolean[] isContainList = new boolean[cardList.length];
			int count = 0;
			for (int i = 0; i < cardList.length; i++) {
				isContainList[i] = false;
				if (cardList[i] == null) continue;
				if (!isAllowList[i]) continue;
				if (main.engine.checkTrickCard(cardList[i], playCardList[0], leadCard) > 0 && main.engine.checkTrickCard(cardList[i], playCardList[1], leadCard) > 0) {
					isContainList[i] = true;
					count++;
				}
			}
			if (count > 0) {
				return getMinCardByWinCountAceTen(cardList, isContainList);
			} else return null;
		} else return null;
	}
	
	/**
	 * Cheapest side card that beats both defenders' cards.
	 */
	Card checkCardSolo3WinMinRank(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] isContainList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isContainList[i] = false;
			if (cardList[i] == null) continue;
			if (!isAllowList[i]) continue;
			if (!main.engine.checkTrumpCard(cardList[i])) {
				if (main.engine.checkTrickCard(cardList[i], playCardList[0], leadCard) > 0 && main.engine.checkTrickCard(cardList[i], playCardList[1], leadCard) > 0) {
					isContainList[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			return getMinCardByWinCount(cardList, isContainList);
		} else return null;
	}
	
	/**
	 * Neither defender trumped: trumps in. In a crisis the trumps whose points reach 61 or 90 for
	 * the soloist are preferred.
	 */
	Card checkCardSolo3FollowNoSuitTrump(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		if (!(main.engine.checkTrumpCard(playCardList[0]) || main.engine.checkTrumpCard(playCardList[1]))) {
			int currentPoints = main.engine.getCardPoint(playCardList[0]) + main.engine.getCardPoint(playCardList[1]);
			boolean isDanger = checkCrisis(currentPoints);
			boolean[] isContainList = new boolean[cardList.length];
			int count = 0;
			boolean[] isWinList = new boolean[cardList.length];
			int winCount = 0;
			for (int i = 0; i < cardList.length; i++) {
				isContainList[i] = false;
				isWinList[i] = false;
				if (cardList[i] == null) continue;
				if (!isAllowList[i]) continue;
				if (main.engine.checkTrumpCard(cardList[i])) {
					int cardPoint = main.engine.getCardPoint(cardList[i]);
					// cardPoint + currentPoints is what the soloist would add by taking this
					// trick.
					if (isDanger && checkWin(cardPoint + currentPoints)) {
						isWinList[i] = true;
						winCount++;
					}
					isContainList[i] = true;
					count++;
				}
			}
			if (count == 0) return null;
			else {
				if (winCount > 0) {
					return getMinCardByWinCountAceTen(cardList, isWinList);
				} else {
					return getMinCardByWinCountAceTen(cardList, isContainList);
				}
			}
		} else return null;
	}
	
	/**
	 * Announced game: the lowest card that beats both played cards.
	 */
	Card checkCardSolo3MustWin(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] isContainList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isContainList[i] = false;
			if (cardList[i] == null) continue;
			if (!isAllowList[i]) continue;
			if (main.engine.checkTrickCard(cardList[i], playCardList[0], leadCard) > 0 && main.engine.checkTrickCard(cardList[i], playCardList[1], leadCard) > 0) {
				isContainList[i] = true;
				count++;
			}
		}
		if (count == 0) return null;
		else return getMinCard(cardList, isContainList);
	}
	
	/**
	 * Null: the highest card that stays under at least one of the two played cards.
	 */
	Card checkCardSolo3NullMaxLose(Card[] cardList, boolean[] isAllowList, Card[] playCardList) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] isContainList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isContainList[i] = false;
			if (cardList[i] == null) continue;
			if (!isAllowList[i]) continue;
			// Going under either card is enough here, since one higher card already takes the
			// trick.
			if (main.engine.checkTrickCard(cardList[i], playCardList[0], leadCard) < 0 || main.engine.checkTrickCard(cardList[i], playCardList[1], leadCard) < 0) {
				isContainList[i] = true;
				count++;
			}
		}
		if (count > 0) {
			Card card = getMaxCardNull(cardList, isContainList);
			return card;
		} else return null;
	}
	
	/**
	 * Defender lead. Against announced schwarz or ouvert it uses the ouvert tactics; in null it
	 * leads cards the soloist must beat; otherwise it tries trump draws, sure winners,
	 * opening-lead rules and partner leads in order.
	 */
	Card checkCardNonsoloist1(Card[] cardList, boolean[] isAllowList) {
		
		// Announced schwarz (2) or ouvert (3): every trick counts.
		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2)
				&& (main.engine.getContract2() == 3 || main.engine.getContract2() == 2)) {
			Card card = checkCardNonsolo1OuvertAllWin(cardList);
			if (card != null) return card;
			if (main.engine.getContract2() == 3) {
				card = checkCardNonsolo1OuvertMinWin(cardList, true);
				if (card != null) return card;
			}
			card = checkCardNonsolo1OuvertMinWin(cardList, false);
			return card;
		}
		
		// Null, or no contract at all.
		if (main.engine.getContract1() != 1 && main.engine.getContract1() != 2) {
			if (main.engine.getContract1() == 3) {
				Card card = checkCardNonsolo1NullAbsoluteLose(cardList);
				if (card != null) return card;
				card = checkCardNonsolo1NullLose(cardList);
				if (card != null) return card;
				card = checkCardNonsolo1NullLosePartner(cardList);
				if (card != null) return card;
				card = checkCardSolo1NullMinLoseZero(cardList);
				if (card != null) return card;
				card = checkCardSolo1NullMinLose(cardList);
				if (card != null) return card;
				card = checkCardSolo1NullMinCard(cardList);
				if (card != null) return card;
				return getMinCardNull(cardList, isAllowList);
			} else return null;
		}
		
		// The soloist tactics run first; their isSoloist checks adapt them to a defender.
		Card card = checkCardSolo1BeatTrumpSingle(cardList);
		if (card != null) return card;
		
		card = checkCardSolo1BeatTrumpTwo(cardList);
		if (card != null) return card;
		
		card = checkCardSolo1TrumpAllWin(cardList, isAllowList);
		if (card != null) return card;
		
		card = checkCardSolo1WinNoSuit(cardList);
		if (card != null) return card;
		
		card = checkCardSolo1WinMaxRank(cardList);
		if (card != null) return card;
		
		card = checkCardSolo1LeadJack(cardList);
		if (card != null) return card;
		
		card = checkCardSolo1BeatTrump(cardList);
		if (card != null) return card;
		
		card = checkCardNonsolo1OpeningLead(cardList);
		if (card != null) return card;
		
		card = checkCardNonsolo1PartnerAce(cardList);
		if (card != null) return card;
		
		card = checkCardNonsolo1MaxRank(cardList);
		if (card != null) return card;
		
		card = checkCardNonsolo1MaxWinCard(cardList, true);
		if (card != null) return card;
		
		card = checkCardNonsolo1MaxWinCard(cardList, false);
		if (card != null) return card;
		
		card = checkCardNonsolo1NoSuit(cardList);
		if (card != null) return card;
		
		card = checkCardSolo1LeadMaxRank(cardList, false, true);
		if (card != null) return card;
		
		card = checkCardSolo1LeadNoSuit(cardList, false, true);
		if (card != null) return card;

		card = checkCardSolo1MaxLength(cardList, true);
    	if (card != null) return card;
		    	
    	card = checkCardSolo1MaxLength(cardList, false);
    	if (card != null) return card;
    	
    	card = checkCardSolo1LeadMaxRank(cardList, true, false);
		if (card != null) return card;
    	
		return getMinCard(cardList, isAllowList);
	}
	
	/**
	 * Lead style comes from the settings: 1 picks by suit length, 3 leads a top side card; other
	 * values skip this tactic.
	 */
	Card checkCardNonsolo1OpeningLead(Card[] cardList) {
		if (main.settings.getOpeningLead() == 1) {
			return checkCardNonsolo1OpeningLead1(cardList);
		} else if (main.settings.getOpeningLead() == 3) {
			return checkCardNonsolo1OpeningLead2(cardList);
		} else return null;
	}
	
	/**
	 * From 8 or more cards, a random side card. With the soloist sitting next, from suits of 4 or
	 * more (aces allowed, tens only if top); otherwise from suits of 1 or 2 without aces or tens.
	 */
	Card checkCardNonsolo1OpeningLead1(Card[] cardList) {
		if (main.settings.getOpeningLead() != 1) return null;
		if (main.engine.getCardCount(cardList) < 8) return null;
		int trumpSuit = main.engine.getTrumpSuit();
		int[] suitList = Card.getAllSuitList();
		int[] suitCountList = new int[suitList.length];
		for (int i = 0; i < suitList.length; i++) {
			int checkSuit = suitList[i];
			if (checkSuit == trumpSuit) suitCountList[i] = 0;
			else suitCountList[i] = getSuitCount(cardList, checkSuit, true);
		}
		boolean[] isAllowList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isAllowList[i] = false;
			if (cardList[i] == null) continue;
			int rank = cardList[i].getRank();
			if (rank == 11) continue;
			// Aces and tens are only led through to a soloist who plays next.
			if (rank == 1) {
				if (!isNextPlayerSoloist()) continue;
			} else if (rank == 10) {
				if (!isNextPlayerSoloist()) continue;
				else {
					if (!checkMaxRank(cardList[i])) continue;				
				}
			}
			int checkSuitCount = suitCountList[Card.getSuitIndex(cardList[i].getSuit())];
			if (checkSuitCount == 0) continue;
			int checkSuit = cardList[i].getSuit();
			// Suits with no unseen cards left are not led.
			if (getRemainingSuitCount(checkSuit) == 0) continue;
			// Long suits towards the next-seated soloist, short suits otherwise.
			if (isNextPlayerSoloist()) {
				if (checkSuitCount < 4) continue;
				else isAllowList[i] = true;
			} else {
				if (checkSuitCount > 2) continue;
				else isAllowList[i] = true;
			}
			count++;
		}
		if (count == 0) return null;
		else {
			Card card = getRandomCard(cardList, isAllowList);
			return card;
		}
	}
	
	/**
	 * Highest top side card in a suit the soloist still holds.
	 */
	Card checkCardNonsolo1OpeningLead2(Card[] cardList) {
		if (main.settings.getOpeningLead() != 3) return null;
	
		int trumpSuit = main.engine.getTrumpSuit();
		boolean[] isAllowList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isAllowList[i] = false;
			if (cardList[i] == null) continue;
			int rank = cardList[i].getRank();
			if (rank == 11) continue;
			int checkSuit = cardList[i].getSuit();
			if (checkSuit == trumpSuit) continue;
			if (!checkMaxRank(cardList[i])) continue;
			if (checkHaveOpponentSuit(checkSuit, isSoloist)) {
				isAllowList[i] = true;
				count++;
			}
		}
		if (count == 0) return null;
		else {
			Card card = getMaxCard(cardList, isAllowList);
			return card;
		}
	}
	
	/**
	 * Leads a random low side card (not ace or ten) of a suit the partner may still hold, whose
	 * ace is unseen and not ours, while the soloist still follows it. The suit is then marked in
	 * partnerMaxRank so this lead is not repeated.
	 */
	Card checkCardNonsolo1PartnerAce(Card[] cardList) {
		boolean[] isAllowList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isAllowList[i] = false;
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			int rank = cardList[i].getRank();
			if (rank == 1 || rank == 10) continue; 
			int checkSuit = cardList[i].getSuit();
			// This suit was already led for the partner's ace.
			if (partnerMaxRank[checkSuit]) continue;
			if (getPartnerSuit()[checkSuit]) {
				if (existCardOpponent(checkSuit, 1)) {
					if (!existCard(cardList, checkSuit, 1)) {
						if (checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)) {
							isAllowList[i] = true;
							count++;
						}
					}
				}
				
			}
		}
		if (count == 0) return null;
		else {
			// A random pick spreads these leads over the qualifying suits.
			Card card = getRandomCard(cardList, isAllowList);
			if (card != null) {
				partnerMaxRank[card.getSuit()] = true;
				return card;
			} else return null;
		}
	}
	
	/**
	 * Soloist plays next: leads the highest top side card; with trumps still out, only in suits
	 * the soloist follows.
	 */
	Card checkCardNonsolo1MaxRank(Card[] cardList) {
		if (!isNextPlayerSoloist()) return null;
		Card maxCard = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			if (checkMaxRank(cardList[i])) {
				if (getOpponentTrumpCount() > 0) {
					if (!checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)) continue;
				}
				if (maxCard == null || main.engine.compareGameRank(maxCard, cardList[i]) < 0) maxCard = cardList[i];
			}
		}	
		if (maxCard != null) return maxCard;
		else return null;
	}

	/**
	 * Soloist plays next: leads the side card (not ace or ten) that beats the most unseen cards
	 * when led, in a suit the partner may trump. checkSoloist limits it to suits the soloist still
	 * follows.
	 */
	Card checkCardNonsolo1MaxWinCard(Card[] cardList, boolean checkSoloist) {
		if (!isNextPlayerSoloist()) return null;
		Card maxCard = null;
		int maxTrickCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			int r = cardList[i].getRank();
			if (r == 1 || r == 10) continue;
			boolean[] partnerSuit = getPartnerSuit();
			// partnerSuit[0] true with the suit flag false: the partner may still trump this suit.
			if (partnerSuit[0] && !partnerSuit[cardList[i].getSuit()]) {
				// Skipped when an unseen ace could catch our ten in a short suit of 2 or fewer.
				if (!existCardOpponent(cardList[i].getSuit(), 1) 
						|| !existCard(cardList, cardList[i].getSuit(), 10) 
						|| getSuitCount(cardList, cardList[i].getSuit()) > 2) {
					if (checkSoloist) {
						if (!checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)) continue;
					}
					// Zero means the card beats nothing, so it is not led here.
					int trickCount = getTrickWinCountLead(cardList[i]);
					if (trickCount != 0) {
						if (maxCard == null || maxTrickCount < trickCount
								|| (maxTrickCount == trickCount && main.engine.compareGameRank(maxCard, cardList[i]) < 0)) {
							maxCard = cardList[i];
							maxTrickCount = trickCount;
						}
					}
				}
			}
		}
		return maxCard;
	}
	
	/**
	 * Soloist plays next: lowest low side card of a suit both the partner and the soloist are
	 * known to lack.
	 */
	Card checkCardNonsolo1NoSuit(Card[] cardList) {
		if (!isNextPlayerSoloist()) return null;
		Card minCard = null;
		boolean[] partnerSuit = getPartnerSuit();
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			int r = cardList[i].getRank();
			if (r == 1 || r == 10) continue;
			// partnerSuit false means the partner is known void in that suit.
			if (!partnerSuit[cardList[i].getSuit()]) {
				if (!checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)) {
					if (minCard == null || main.engine.compareGameRank(minCard, cardList[i]) > 0) minCard = cardList[i];
				}
			}
		}
		if (minCard != null) return minCard;
		else return null;
	}
	
	/**
	 * Against an announced game: any trump at once when no trumps are outstanding, otherwise the
	 * lowest top card, skipping side suits with no unseen cards.
	 */
	Card checkCardNonsolo1OuvertAllWin(Card[] cardList) {
		boolean[] isAllowList = new boolean[cardList.length];
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			isAllowList[i] = false;
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) {
				// With no trumps left elsewhere, any trump is a sure winner.
				if (getOpponentTrumpCount() == 0) return cardList[i];
			} else {
				if (getOpponentSuitCount(cardList[i].getSuit()) == 0) continue;
			}
			if (checkMaxRank(cardList[i])) {
				isAllowList[i] = true;
				count++;
			}
		}
		if (count > 0) {
			return getMinCard(cardList, isAllowList);
		} else return null;
	}
	
	/**
	 * Leads the card beating the fewest unseen cards (getTrickWinCountFollow), the lower rank on
	 * ties. With checkSoloist the suit getOuvertWinSuit marks as controlled is avoided.
	 */
	Card checkCardNonsolo1OuvertMinWin(Card[] cardList, boolean checkSoloist) {
		int openWinSuit = 0;
		if (checkSoloist) {
			openWinSuit = getOuvertWinSuit(cardList, opponentCardList);
		}
		int minTrickCount = 0;
		Card minCard = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (checkSoloist) {
				if (cardList[i].getSuit() == openWinSuit) continue;
			}
			// Compares against the soloist's visible cards when opponentCardList was narrowed for
			// ouvert.
			int trickCount = getTrickWinCountFollow(cardList[i]);
			if (minCard == null || minTrickCount > trickCount 
					|| (minTrickCount == trickCount && main.engine.compareGameRank(minCard, cardList[i]) > 0)) {
				minCard = cardList[i];
				minTrickCount = trickCount;
			}
		}
		return minCard;
	}



    /**
     * Null defence lead: a card that nothing unseen of its suit goes under, in a suit the soloist
     * holds, where the partner holds the most bottom cards. Suits where the partner holds none
     * score remainingCardList.length + 1 and are preferred.
     */
    Card checkCardNonsolo1NullAbsoluteLose(Card[] cards) {
        Card result = null;
        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (getOpponentSuitCount(cards[i].getSuit()) != 0) {
                    if (checkMinRank(cards[i])) {
                        // A partner count of 0 means the partner has cards of the suit but no
                        // bottom card, so it cannot help.
                        int count2 = checkCardNonsolo1NullPartnerCount(cards[i], true);
                        if (count2 == 0) {
                            continue;
                        }
                        // Highest partner count wins; ties go to the lower card.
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
     * Looser form: the partner count is simply how many cards of the suit the partner may hold,
     * zero allowed.
     */
    Card checkCardNonsolo1NullLose(Card[] cards) {
        Card result = null;
        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (getOpponentSuitCount(cards[i].getSuit()) != 0) {
                    if (checkMinRank(cards[i])) {
                        int count2 = checkCardNonsolo1NullPartnerCount(cards[i], false);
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
     * When every non-top card we hold is in a suit the soloist lacks, leads the lowest card of a
     * suit where the partner holds a card that beats it.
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
        // Each candidate lets the partner take the trick and lead next.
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
     * Looks at cards still unplayed but no longer on the unseen list for the other side, i.e. the
     * partner's cards once opponentCardList holds the soloist's open hand. Without checkWin it
     * returns how many there are in inCard's suit; with checkWin, how many of them are bottom
     * cards, or remainingCardList.length + 1 when there are none.
     */
    int checkCardNonsolo1NullPartnerCount(Card inCard, boolean checkWin) {
        int result = 0;
        int result2 = 0;
        for (int i = 0; i < remainingCardList.length; i++) {
            if (remainingCardList[i] != null) {
                if (remainingCardList[i].getSuit() == inCard.getSuit()) {
                    if (!remainingCardList[i].equalValue(inCard)) {
                        // Not being on the other side's list is what marks the card as the
                        // partner's.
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
        // checkWin false returns every partner card of the suit.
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
     * True when the partner holds a card of inCard's suit ranked above it.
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
        // Defender second after the partner's lead, with the soloist still to play: announced
        // games use the ouvert tactics, null uses the null defence, and other games try the list
        // below.
        Card result = null;
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            // Announced schwarz or ouvert.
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
            // From here the order is: throw when nothing wins, smear points on a sure partner
            // winner, take with a top card, then trump handling.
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
        // Null defence, second seat after the partner.
        if (main.engine.getContract1() == 3) {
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


    /**
     * When we follow but nothing beats the partner's card, we usually throw the lowest; losecount
     * counts cards that would beat the partner.
     */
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

        // Any card able to beat the partner's card hands the decision to later tactics.
        int losecount = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (main.engine.checkTrickCard(cards[i], lastCard, lastCard) > 0) {
                        losecount++;
                    }
                }
            }
        }
        if (losecount > 0) {
            // 自分の手持ちで勝てるカードがある
            return null;
        }

        // When the partner's card is a top card, the highest legal card is smeared if it is a side
        // card with points and the soloist can follow or has no trumps.
        result = getMaxCard(cards, validCardFlag);
        // Example: partner's top ace of suit 2 and our highest legal card a side ten give the ten
        // to the partner's trick.
        if (checkMaxRank(lastCard) && main.engine.getCardPoint(result) > 0) {
            if (!main.engine.checkTrumpCard(result)) {
                if (getOpponentTrumpCount() == 0 || checkHaveOpponentSuit(result.getSuit(), isSoloist)) {
                    return result;
                }
            }
        }
        result = getMinCard(cards, validCardFlag);
        return result;
    }

    /**
     * The partner's card is a top card, and trumped or in a suit the soloist follows: gives it the
     * most points, side cards or, when the partner trumped, a trump ace or ten; ties prefer cards
     * beating fewer unseen cards.
     */
    Card checkCardNonsolo2WinPartnerCard(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        // A top card from the partner will take the trick unless the soloist trumps.
        if (checkMaxRank(lastCard)) {
            if (main.engine.checkTrumpCard(lastCard) || checkHaveOpponentSuit(lastCard.getSuit(), isSoloist)) {
                // 味方のカードが強ければ点数の高いカードを落とす
                int resultPoint = 0;
                int resultTrick = 0;
                for (int i = 0; i < cards.length; i++) {
                    if (cards[i] != null) {
                        if (validCardFlag[i]) {
                            // Only side cards, or trump aces and tens when the partner's card is a
                            // trump, are smeared.
                            if (!main.engine.checkTrumpCard(cards[i]) ||
                                    main.engine.checkTrumpCard(lastCard) &&
                                            (cards[i].getRank() == 1 || cards[i].getRank() == 10)) {
                                int point = main.engine.getCardPoint(cards[i]);
                                int trick = getTrickWinCount(cards[i]);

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

    /**
     * A side suit was led and we follow: plays our highest top card of the suit, unless trumps are
     * out and the soloist is known void.
     */
    Card checkCardNonsolo2MaxRank(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        if (main.engine.checkTrumpCard(lastCard)) {
            return null;
        }

        if (getSuitCount(cards, lastCard.getSuit()) == 0) {
            return null;
        }
        // The soloist could trump our top card, so it is not played.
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
            result = getMaxCard(cards, card);
            return result;
        }
        return null;
    }

    /**
     * The partner led a trump: if it is a top trump, the trump with most points goes on it,
     * otherwise our lowest trump.
     */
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
        // A top trump from the partner will take the trick, so points go on it.
        if (checkMaxRank(lastCard)) {
            // 味方が勝つので点数の高い切り札を落とす
            return result;
        } else {
            result = getMinCard(cards, card);
            return result;
        }
    }

    /**
     * A side card was led and we trump. If the partner's card is an ace or ten, a top trump is
     * played at once; otherwise the lowest trump, keeping aces and tens while holding a jack.
     */
    Card checkCardNonsolo2FollowNoSuitTrump(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;

        if (main.engine.checkTrumpCard(lastCard)) {
            return null;
        }

        int trumpJackCount = getTrumpJackCount(cards);
        // bLastCardTrumpJack is true when the partner's card is an ace or ten.
        boolean bLastCardTrumpJack = (lastCard.getRank() == 1 || lastCard.getRank() == 10);


        boolean[] card = new boolean[cards.length];
        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            card[i] = false;
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (main.engine.checkTrumpCard(cards[i])) {
                        // A top trump secures the partner's ace or ten against the soloist.
                        if (bLastCardTrumpJack && checkMaxRank(cards[i])) {
                            // 自分の中の強いカードで頑張る
                            return cards[i];
                        }
                        // Without jacks a trump ace or ten may be used.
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

    /**
     * Lowest side card beating the partner's card; an ace or ten is only used as a top card in a
     * suit the soloist follows.
     */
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


    /**
     * Null defence: the partner led a bottom card of a suit the soloist still holds; we follow
     * with our lowest bottom card.
     */
    Card checkCardNonsolo2NullAbsoluteLose(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;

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

        // checkMinRank means no unseen card of the suit goes under it.
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (checkMinRank(cards[i])) {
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

    /**
     * Overtakes the partner's card with our lowest card of the suit at or above it, but only when
     * we hold a bottom card to lead afterwards (checkCardNonsolo2NullExistMinCard).
     */
    Card checkCardNonsolo2NullWin(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        if (getSuitCount(cards, lastCard.getSuit()) == 0) {
            // フォローできない
            return null;
        }
        if (!checkCardNonsolo2NullExistMinCard(cards, lastCard)) {
            // 落とせるカードがない
            return null;
        }

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (lastCard.getSuit() == cards[i].getSuit()) {
                        // compareGameRank <= 0 keeps cards not lower than the partner's card.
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

    /**
     * True when we hold a bottom card worth leading next, with the partner holding no card of that
     * suit.
     */
    boolean checkCardNonsolo2NullExistMinCard(Card[] cards, Card lastCard) {
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                int opponentSuitCount = getOpponentSuitCount(cards[i].getSuit());
                if (cards[i].getSuit() == lastCard.getSuit()) {
                    // In the led suit the card is not counted when the soloist has at most one
                    // card left or we hold just this one.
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

                // A bottom card with no partner cards in its suit forces the soloist alone.
                if (checkMinRank(cards[i])) {
                    if (checkCardNonsolo1NullPartnerCount(cards[i], false) <= 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The partner's card is not top and some unseen card is above it: we play our highest card
     * that does not exceed it, leaving the trick open for the soloist.
     */
    Card checkCardNonsolo2NullUnderMaxRank(Card[] cards, boolean[] validCardFlag, Card lastCard) {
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
                            // compareGameRank >= 0 keeps cards at or below the partner's.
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

    /**
     * Same case, but the lowest card at or above the partner's card.
     */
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

    /**
     * Null: our top card beating the most unseen cards, in a suit the soloist still holds, the
     * higher rank on ties.
     */
    Card checkCardNonsolo2NullMaxWin(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        int resultCount = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (getOpponentSuitCount(cards[i].getSuit()) != 0) {
                        if (getTrickWinCountNull(cards[i]) != 0) {
                            if (checkMaxRank(cards[i])) {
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

    /**
     * Null: highest card of a suit the soloist lacks, which cannot be overtaken there.
     */
    Card checkCardNonsolo2NullNoSuit(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        Card result = null;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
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

    /**
     * Against schwarz or ouvert: a trump when none are outstanding or it is a top trump, else the
     * lowest card that at least ties the partner's card and is top; side suits with no unseen
     * cards are skipped.
     */
    Card checkCardNonsolo2OuvertAllWin(Card[] cards, boolean[] validCardFlag, Card lastCard) {
        boolean[] card = new boolean[cards.length];
        int count = 0;
        // 絶対勝てるカードを探す
        for (int i = 0; i < cards.length; i++) {
            card[i] = false;
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (main.engine.checkTrumpCard(cards[i])) {
                        // Returns at once, without comparing with the partner's card.
                        if (getOpponentTrumpCount() == 0 || checkMaxRank(cards[i])) {
                            return cards[i];
                        }
                    } else {
                        if (getOpponentSuitCount(cards[i].getSuit()) == 0) {
                            continue;
                        }
                    }
                    // checkTrickCard >= 0 includes a tie with the partner's card.
                    if (main.engine.checkTrickCard(cards[i], lastCard, lastCard) >= 0 &&
                            checkMaxRank(cards[i])) {
                        card[i] = true;
                        count++;
                    }
                }
            }
        }
        if (count > 0) {
            Card result = getMinCard(cards, card);
            return result;
        } else {
            return null;
        }
    }

    /**
     * Plays the card beating the fewest unseen cards, lower rank on ties; with excludeSuitFlag the
     * controlled suit from getOuvertWinSuit is kept.
     */
    Card checkCardNonsolo2OuvertMinWin(Card[] cards, boolean[] validCardFlag, Card finalCard, boolean excludeSuitFlag) {
        // 勝てる枚数が最も少ないカードを出す
        // excludeSuitFlagの時は勝ちスートを除く
        int excludeSuit = 0;
        if (excludeSuitFlag) {
            excludeSuit = getOuvertWinSuit(cards, opponentCardList);
        }

        Card result = null;
        int resultCount = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    if (!excludeSuitFlag ||
                            cards[i].getSuit() != excludeSuit) {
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
        // Defender second after the soloist's lead, with the partner still to play; finalCard is
        // the soloist's card.
        Card result = null;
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
            // Order: throw when nothing wins, take an ace or ten lead with a trump, take with an
            // ace or ten, then the cheaper winners.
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
        // Null defence after the soloist's lead.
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

    /**
     * Lowest card when we follow but nothing beats the soloist's card. Trump aces and tens held
     * with a jack are neither thrown nor counted.
     */
    Card checkCardNonsolo3AllLose(Card[] cards, boolean[] validCardFlag, Card finalCard) {
        Card result = null;
        // lastCard here is the engine's lead card, the soloist's card in this seat.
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
            card[i] = validCardFlag[i];
            if (cards[i] != null) {
                if (validCardFlag[i]) {
                    // The ace/ten exemption comes first, so those cards never count as winners.
                    if (main.engine.checkTrumpCard(cards[i]) &&
                            (cards[i].getRank() == 1 || cards[i].getRank() == 10) &&
                            (trumpJackCount > 0)) {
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



    // /////////////////////////////////////////////////////
    // Play
    // /////////////////////////////////////////////////////

    // Beats a leading ace or ten with a trump, preferring the most points
    Card checkCardNonsolo3FollowTrumpAceTen(Card[] myCard, boolean[] flag, Card follow) {
        // Only when the soloist led an ace or ten.
        if ((follow.getRank() != 1) && (follow.getRank() != 10))
            return null;

        Card leadCard = main.engine.getLeadCard();
        Card winCard = null;
        int point = 0, minWin = 0;
        for (int i = 0; i < myCard.length; i++) {
            if ((myCard[i] != null) && flag[i]) {
                if (!main.engine.checkTrumpCard(myCard[i]))
                    continue;

                int card = main.engine.checkTrickCard(myCard[i], follow, leadCard);
                if (card <= 0)
                    continue;

                int currentPoint = main.engine.getCardPoint(myCard[i]);
                int winCount = getTrickWinCount(myCard[i]);
                // Most points first; among equal points the trump beating fewer unseen cards.
                if ((winCard == null) || (currentPoint > point) || ((currentPoint == point) && (winCount < minWin))) {
                    winCard = myCard[i];
                    point = currentPoint;
                    minWin = winCount;
                }
            }
        }

        return winCard;
    }

    /**
     * Takes the soloist's card with our highest ace or ten; top trump aces and tens are kept.
     */
    Card checkCardNonsolo3FollowAceTen(Card[] myCard, boolean[] flag, Card follow) {
        Card keepAceTen = null;
        int aceTenCount = 0;
        Card leadCard = main.engine.getLeadCard();
        boolean[] aceTenCard = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            aceTenCard[i] = false;
            if (myCard[i] != null && flag[i]) {
                if ((myCard[i].getRank() == 1 || myCard[i].getRank() == 10)) {
                    // A top trump ace or ten is kept for the soloist's trumps.
                    if (main.engine.checkTrumpCard(myCard[i]) && checkMaxRank(myCard[i]))
                        continue;

                    int card = main.engine.checkTrickCard(myCard[i], follow, leadCard);
                    if (card > 0) {
                        aceTenCard[i] = true;
                        aceTenCount++;
                    }
                }
            }
        }
        if (aceTenCount > 0) {
            keepAceTen = getMaxCard(myCard, aceTenCard);
        }
        return keepAceTen;
    }

    /**
     * Side suit led: highest card of the suit beating the soloist's card, except top cards in
     * suits the soloist follows.
     */
    Card checkCardNonsolo3WinMaxRank(Card[] myCard, boolean[] flag, Card follow) {
        Card winCard = null;
        Card leadCard = main.engine.getLeadCard();

        if (main.engine.checkTrumpCard(follow))
            return null;

        if (getSuitCount(myCard, follow.getSuit()) == 0)
            return null;

        int winCount = 0;
        boolean[] winCardFlag = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            winCardFlag[i] = false;
            if (myCard[i] != null && flag[i]) {
                if (follow.getSuit() == myCard[i].getSuit()) {
                    if (!main.engine.checkTrumpCard(myCard[i])) {
                        // Those top cards stay in hand to win a later trick in the suit.
                        if (checkMaxRank(myCard[i]) && checkHaveOpponentSuit(myCard[i].getSuit(), isSoloist))
                            continue;
                        int card = main.engine.checkTrickCard(myCard[i], follow, leadCard);
                        if (card > 0) {
                            winCardFlag[i] = true;
                            winCount++;
                        }
                    }
                }
            }
        }

        if (winCount > 0) {
            winCard = getMaxCard(myCard, winCardFlag);
        }

        return winCard;
    }

    /**
     * Trump led: the winning trump that getMinCardByWinCountAceTen prefers, which may be a losable
     * ace or ten.
     */
    Card checkCardNonsolo3FollowTrump(Card[] myCard, boolean[] flag, Card follow) {
        Card winCard = null;
        Card leadCard = main.engine.getLeadCard();
        if (!main.engine.checkTrumpCard(leadCard)) {
            return null;
        }

        int followCount = 0;
        boolean[] followCard = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            followCard[i] = false;
            if (myCard[i] != null && flag[i]) {
                int card = main.engine.checkTrickCard(myCard[i], follow, leadCard);
                if (card > 0) {
                    followCard[i] = true;
                    followCount++;
                }
            }
        }
        if (followCount > 0) {
            // A losable trump ace or ten first, else the trump beating fewest unseen cards.
            winCard = getMinCardByWinCountAceTen(myCard, followCard);
        }

        return winCard;
    }

    /**
     * Side suit led and we trump: prefers trumps that bring our side to 61 or 90 with this trick.
     */
    Card checkCardNonsolo3FollowNoSuitTrump(Card[] myCard, boolean[] flag, Card follow) {
        Card winCard = null;
        Card leadCard = main.engine.getLeadCard();
        if (main.engine.checkTrumpCard(leadCard)) {
            return null;
        }

        int followPoint = main.engine.getCardPoint(follow);
        int point, winCount = 0, totalCount = 0;
        boolean[] winCardFlag = new boolean[myCard.length];
        boolean[] followCard = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            winCardFlag[i] = false;
            followCard[i] = false;
            if (myCard[i] != null && flag[i]) {
                if (main.engine.checkTrumpCard(myCard[i])) {
                    int card = main.engine.checkTrickCard(myCard[i], follow, leadCard);
                    if (card >= 0) {
                        point = main.engine.getCardPoint(myCard[i]);
                        // checkWin adds the trick to the defenders' points already taken.
                        if (checkWin(point + followPoint)) {
                            winCardFlag[i] = true;
                            winCount++;
                        }

                        followCard[i] = true;
                        totalCount++;
                    }
                }
            }
        }

        if (totalCount == 0) {
            return null;
        }

        if (winCount > 0) {
            winCard = getMinCardByWinCountAceTen(myCard, winCardFlag);
        } else {
            winCard = getMinCardByWinCountAceTen(myCard, followCard);
        }

        return winCard;
    }

    /**
     * Cheapest side card beating the soloist's card.
     */
    Card checkCardNonsolo3WinMinRank(Card[] myCard, boolean[] flag, Card follow) {
        Card winCard = null;
        Card leadCard = main.engine.getLeadCard();
        int winCount = 0;
        boolean[] winCardFlag = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            winCardFlag[i] = false;
            if (myCard[i] != null && flag[i]) {
                if (!main.engine.checkTrumpCard(myCard[i])) {
                    int card = main.engine.checkTrickCard(myCard[i], follow, leadCard);
                    if (card > 0) {
                        winCardFlag[i] = true;
                        winCount++;
                    }
                }
            }
        }

        if (winCount > 0) {
            winCard = getMinCardByWinCount(myCard, winCardFlag);
        }

        return winCard;
    }

    /**
     * Null: highest of our cards that stay under the soloist's card.
     */
    Card checkCardNonsolo3NullLose(Card[] myCard, boolean[] flag, Card follow) {
        Card winCard = null;
        int winCount = 0;
        boolean[] winCardFlag = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            winCardFlag[i] = false;
            if (myCard[i] != null && flag[i]) {
                // The soloist's card is both compared card and lead here.
                int card = main.engine.checkTrickCard(myCard[i], follow, follow);
                if (card < 0) {
                    winCardFlag[i] = true;
                    winCount++;
                }
            }
        }

        if (winCount > 0) {
            winCard = getMaxCardNull(myCard, winCardFlag);
        }

        return winCard;
    }

    /**
     * Null: card beating the most unseen cards in a suit the soloist holds, higher rank on ties.
     */
    Card checkCardNonsolo3NullMaxWin(Card[] myCard, boolean[] flag, Card follow) {
        Card winCard = null;
        int maxWin = 0;
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] != null && flag[i]) {
                if (getOpponentSuitCount(myCard[i].getSuit()) == 0)
                    continue;

                int winCount = getTrickWinCountNull(myCard[i]);
                if (winCount == 0)
                    continue;
                if ((winCard == null) || (winCount > maxWin) || ((winCount == maxWin) && (main.engine.compareGameRank(winCard, myCard[i]) < 0))) {
                    winCard = myCard[i];
                    maxWin = winCount;
                }
            }
        }

        return winCard;
    }

    /**
     * Null: highest card of a suit the soloist lacks.
     */
    Card checkCardNonsolo3NullNoSuit(Card[] myCard, boolean[] flag, Card follow) {
        Card winCard = null;
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] != null && flag[i]) {
                if (getOpponentSuitCount(myCard[i].getSuit()) > 0)
                    continue;

                if ((winCard == null) || (main.engine.compareGameRank(winCard, myCard[i]) < 0)) {
                    winCard = myCard[i];
                }
            }
        }

        return winCard;
    }

    /**
     * Against an announced game: lowest card that at least ties the soloist's card.
     */
    Card checkCardNonsolo3OuvertAllWin(Card[] myCard, boolean[] flag, Card follow) {
        Card winCard = null;
        int winCount = 0;
        boolean[] winCardFlag = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            winCardFlag[i] = false;
            if (myCard[i] != null && flag[i]) {
                // checkTrickCard >= 0 accepts ties.
                int card = main.engine.checkTrickCard(myCard[i], follow, follow);
                if (card >= 0) {
                    winCardFlag[i] = true;
                    winCount++;
                }
            }
        }

        if (winCount > 0) {
            winCard = getMinCard(myCard, winCardFlag);
        }

        return winCard;
    }

    /**
     * Card beating the fewest unseen cards; with excludeWinSuit the controlled suit is kept.
     */
    Card checkCardNonsolo3OuvertMinWin(Card[] myCard, boolean[] flag, Card follow, boolean excludeWinSuit) {
        Card winCard = null;
        int winSuit = 0;

        if (excludeWinSuit)
            winSuit = getOuvertWinSuit(myCard, opponentCardList);
        Card noWinCard = null;
        int winCountNoWinSuit = 0;
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null || !flag[i])
                continue;

            if (excludeWinSuit && (myCard[i].getSuit() == winSuit))
                continue;

            int winCount = getTrickWinCountFollow(myCard[i]);

            if (noWinCard == null || winCountNoWinSuit > winCount || ((winCountNoWinSuit == winCount) && (main.engine.compareGameRank(noWinCard, myCard[i]) > 0))) {
                noWinCard = myCard[i];
                winCountNoWinSuit = winCount;
            }
        }

        winCard = noWinCard;
        return winCard;
    }

    /**
     * Defender plays last: follow is the partner's card and nexter the soloist's. Null, normal and
     * announced games each have their own list.
     */
    Card checkCardNonsoloist4(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        if ((main.engine.getContract1() != 1) && (main.engine.getContract1() != 2)) {
            // null game
            if (main.engine.getContract1() == 3) {
                Card card = checkCardNonsolo4NullLose(myCard, flag, follow, nexter);
                if (card != null)
                    return card;

                card = checkCardNonsolo4NullMaxLose(myCard, flag, follow, nexter);
                if (card != null)
                    return card;

                card = checkCardNonsolo4NullMaxWin(myCard, flag, follow, nexter);
                if (card != null)
                    return card;

                card = checkCardNonsolo4NullNoSuit(myCard, flag, follow, nexter);
                if (card != null)
                    return card;

                return getMaxCardNull(myCard, flag);
            }
            return null;
        }

        // Suit and grand without schwarz or ouvert.
        if ((main.engine.getContract2() != 3) && (main.engine.getContract2() != 2)) {
            Card card = checkCardNonsolo4PartnerAceTen(myCard, flag, follow, nexter);
            if (card != null)
                return card;

            card = checkCardNonsolo4PartnerPoint(myCard, flag, follow, nexter);
            if (card != null)
                return card;

            card = checkCardNonsolo4AllLose(myCard, flag, follow, nexter);
            if (card != null)
                return card;

            card = checkCardNonsolo4FollowAceTen(myCard, flag, follow, nexter);
            if (card != null)
                return card;

            card = checkCardNonsolo4WinNextSoloist(myCard, flag, follow, nexter);
            if (card != null)
                return card;

            card = checkCardNonsolo4WinCard(myCard, flag, follow, nexter);
            if (card != null)
                return card;

            card = checkCardNonsolo4FollowTrump(myCard, flag, follow, nexter);
            if (card != null)
                return card;

            card = checkCardNonsolo4FollowNoSuitTrump(myCard, flag, follow, nexter);
            if (card != null)
                return card;

            return getMinCard(myCard, flag);
        }

        // Against schwarz or ouvert.
        Card card = checkCardNonsolo4OuvertAllWin(myCard, flag, follow, nexter);
        if (card != null)
            return card;

        if (main.engine.getContract2() == 3) {
            card = checkCardNonsolo4OuvertMinWin(myCard, flag, follow, nexter, true);
            if (card != null)
                return card;
        }

        return checkCardNonsolo4OuvertMinWin(myCard, flag, follow, nexter, false);
    }

    /**
     * If the partner's card is not beaten by the soloist's, smears an ace or ten on it; top trumps
     * are kept. Among candidates the choice uses trick win and lose counts, then card points.
     */
    Card checkCardNonsolo4PartnerAceTen(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card keepAceTen = null;
        int point = 0, lose = 0;
        Card leadCard = main.engine.getLeadCard();
        // Negative means the soloist's card beats the partner's.
        if (main.engine.checkTrickCard(follow, nexter, leadCard) < 0)
            return null;

        for (int i = 0; i < myCard.length; i++) {
            if ((myCard[i] != null) && flag[i]) {
                if (main.engine.checkTrumpCard(myCard[i])) {
                    if (checkMaxRank(myCard[i])) {
                        continue;
                    }
                }

                if ((myCard[i].getRank() == 1) || (myCard[i].getRank() == 10)) {
                    int winCount = getTrickWinCount(myCard[i]);
                    int loseCount = getTrickLoseCount(myCard[i]);
                    int currentPoint = main.engine.getCardPoint(myCard[i]);

                    // winCount is checked against the stored win-minus-lose value; ties go to more
                    // points.
                    if ((keepAceTen == null) ||
                            (winCount < lose) ||
                            ((winCount == lose) && (currentPoint > point))) {
                        keepAceTen = myCard[i];
                        lose = winCount - loseCount;
                        point = currentPoint;
                    }
                }
            }
        }

        return keepAceTen;
    }

    /**
     * Partner currently winning: the side card with most points, ties prefer a smaller
     * win-minus-lose. A zero-point card is returned only when the soloist does not sit next to us
     * and the card stays under the partner's.
     */
    Card checkCardNonsolo4PartnerPoint(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card keepPoint = null;
        int point = 0, lLose = 0;
        Card leadCard = main.engine.getLeadCard();
        if (main.engine.checkTrickCard(follow, nexter, leadCard) < 0)
            return null;

        for (int i = 0; i < myCard.length; i++) {
            if ((myCard[i] != null) && flag[i]) {
                if (main.engine.checkTrumpCard(myCard[i])) {
                    continue;
                }

                int lose = getTrickWinCount(myCard[i]) - getTrickLoseCount(myCard[i]);
                int currentPoint = main.engine.getCardPoint(myCard[i]);
                if ((keepPoint == null) ||
                        (currentPoint > point) || ((currentPoint == point) && (lose < lLose))) {
                    keepPoint = myCard[i];
                    point = currentPoint;
                    lLose = lose;
                }
            }
        }

        // Any points go to the partner's trick.
        if (point > 0)
            return keepPoint;

        // A zero-point card under the partner's card is still a safe discard.
        if ((keepPoint != null) && (!isNextPlayerSoloist()) && (main.engine.checkTrickCard(keepPoint, follow, leadCard) < 0))
            return keepPoint;

        return null;
    }

    /**
     * Soloist's card beats the partner's and nothing of ours beats it: lowest card, keeping trump
     * aces and tens while holding jacks.
     */
    Card checkCardNonsolo4AllLose(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card leadCard = main.engine.getLeadCard();
        // Positive means the partner's card is winning, so this case does not apply.
        if (main.engine.checkTrickCard(follow, nexter, leadCard) > 0)
            return null;

        if (main.engine.checkTrumpCard(leadCard)) {
            if (getTrumpCount(myCard) == 0)
                return null;
        } else {
            if (getSuitCount(myCard, leadCard.getSuit()) == 0) {
                return null;
            }
        }

        int tjc = getTrumpJackCount(myCard);

        boolean[] loseFlag = new boolean[myCard.length];
        int loseCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            loseFlag[i] = flag[i];
            if ((myCard[i] == null) || !flag[i])
                continue;

            // keep trump aces and tens while holding trump jacks
            if (main.engine.checkTrumpCard(myCard[i]))
                if ((myCard[i].getRank() == 1) || (myCard[i].getRank() == 10))
                    if (tjc > 0) {
                        loseFlag[i] = false;
                        continue;
                    }

            // Only beating the soloist's card matters here.
            if (main.engine.checkTrickCard(myCard[i], nexter, leadCard) > 0) {
                loseCount++;
            }
        }

        if (loseCount > 0) {
            return null;
        }

        Card card = getMinCard(myCard, loseFlag);
        return card;
    }

    /**
     * Soloist's card is winning: take it with our highest ace or ten, keeping top trump aces and
     * tens.
     */
    Card checkCardNonsolo4FollowAceTen(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card winCard = null;
        Card leadCard = main.engine.getLeadCard();
        if (main.engine.checkTrickCard(follow, nexter, leadCard) > 0) {
            return null;
        }

        int winCount = 0;
        boolean[] winCardFlag = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            winCardFlag[i] = false;
            if ((myCard[i] != null) && flag[i]) {
                if ((myCard[i].getRank() == 1) || (myCard[i].getRank() == 10)) {
                    if (main.engine.checkTrumpCard(myCard[i]) && checkMaxRank(myCard[i])) {
                        continue;
                    }
                    int card = main.engine.checkTrickCard(myCard[i], nexter, leadCard);
                    if (card > 0) {
                        winCardFlag[i] = true;
                        winCount++;
                    }
                }
            }
        }

        if (winCount > 0) {
            winCard = getMaxCard(myCard, winCardFlag);
        }

        return winCard;
    }

    /**
     * When the soloist sits next, plays the side card with most points that at least ties both the
     * soloist's and the partner's cards.
     */
    Card checkCardNonsolo4WinNextSoloist(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card keepTrick = null;
        if (!isNextPlayerSoloist())
            return keepTrick;

        Card leadCard = main.engine.getLeadCard();
        int card, points, point = 0;

        for (int i = 0; i < myCard.length; i++) {
            if ((myCard[i] != null) && flag[i]) {
                if (main.engine.checkTrumpCard(myCard[i]))
                    continue;

                // Must not lose to the soloist's card.
                card = main.engine.checkTrickCard(myCard[i], nexter, leadCard);
                if (card < 0)
                    continue;

                card = main.engine.checkTrickCard(myCard[i], follow, leadCard);
                if (card < 0)
                    continue;

                points = main.engine.getCardPoint(myCard[i]);
                if ((keepTrick == null) || (point < points)) {
                    keepTrick = myCard[i];
                    point = points;
                }
            }
        }

        return keepTrick;
    }

    /**
     * Soloist winning and we hold its suit: highest side card of that suit that beats it.
     */
    Card checkCardNonsolo4WinCard(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card winCard = null;
        Card leadCard = main.engine.getLeadCard();
        if (main.engine.checkTrickCard(follow, nexter, leadCard) > 0)
            return null;

        if (getSuitCount(myCard, nexter.getSuit()) == 0)
            return null;

        int winCount = 0;
        boolean[] winCardFlag = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            winCardFlag[i] = false;
            if ((myCard[i] != null) && flag[i]) {
                if (nexter.getSuit() == myCard[i].getSuit()) {
                    if (!main.engine.checkTrumpCard(myCard[i])) {
                        int card = main.engine.checkTrickCard(myCard[i], nexter, leadCard);
                        if (card > 0) {
                            winCardFlag[i] = true;
                            winCount++;
                        }
                    }
                }
            }
        }

        if (winCount > 0) {
            winCard = getMaxCard(myCard, winCardFlag);
        }

        return winCard;
    }

    /**
     * Trump led and the soloist winning: the cheapest trump that beats it.
     */
    Card checkCardNonsolo4FollowTrump(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card winCard = null;
        Card leadCard = main.engine.getLeadCard();
        if (main.engine.checkTrickCard(follow, nexter, leadCard) > 0)
            return null;
        if (!main.engine.checkTrumpCard(leadCard)) {
            return null;
        }

        int winCount = 0;
        boolean[] winCardFlag = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            winCardFlag[i] = false;
            if ((myCard[i] != null) && flag[i]) {
                int card = main.engine.checkTrickCard(myCard[i], nexter, leadCard);
                if (card > 0) {
                    winCardFlag[i] = true;
                    winCount++;
                }
            }
        }

        if (winCount > 0) {
            winCard = getMinCardByWinCountAceTen(myCard, winCardFlag);
        }

        return winCard;
    }

    /**
     * Side suit led, soloist winning, we trump: prefer trumps that bring the defenders to 61 or 90
     * with this trick.
     */
    Card checkCardNonsolo4FollowNoSuitTrump(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card winCard = null;
        Card leadCard = main.engine.getLeadCard();
        if (main.engine.checkTrickCard(follow, nexter, leadCard) > 0) {
            return null;
        }
        if (main.engine.checkTrumpCard(leadCard)) {
            return null;
        }

        int nexterPoint = main.engine.getCardPoint(nexter);
        int followPoint = main.engine.getCardPoint(follow);
        int point, winCount = 0, totalCount = 0;
        boolean[] winCardFlag = new boolean[myCard.length];
        boolean[] followCard = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            winCardFlag[i] = false;
            followCard[i] = false;
            if ((myCard[i] != null) && flag[i]) {
                if (main.engine.checkTrumpCard(myCard[i])) {
                    int card = main.engine.checkTrickCard(myCard[i], nexter, leadCard);
                    if (card >= 0) {
                        point = main.engine.getCardPoint(myCard[i]);
                        // The trick's value is all three cards: the soloist's, the partner's and
                        // ours.
                        if (checkWin(nexterPoint + followPoint + point)) {
                            winCardFlag[i] = true;
                            winCount++;
                        }

                        followCard[i] = true;
                        totalCount++;
                    }
                }
            }
        }

        if (totalCount == 0) {
            return null;
        }

        if (winCount > 0) {
            winCard = getMinCardByWinCountAceTen(myCard, winCardFlag);
        } else {
            winCard = getMinCardByWinCountAceTen(myCard, followCard);
        }

        return winCard;
    }

    /**
     * Null: if the soloist's card is not below the partner's, play our highest card that stays
     * under either card.
     */
    Card checkCardNonsolo4NullLose(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        int card;
        Card winCard = null;
        Card leadCard = main.engine.getLeadCard();

        // Negative means the soloist's card is already under the partner's, so the soloist is not
        // taking the trick.
        if (main.engine.checkTrickCard(nexter, follow, leadCard) < 0) {
            return null;
        }

        boolean[] winCardFlag = new boolean[myCard.length];
        int winCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            winCardFlag[i] = false;
            if ((myCard[i] != null) && flag[i]) {
                card = main.engine.checkTrickCard(myCard[i], follow, leadCard);
                if (card < 0) {
                    winCardFlag[i] = true;
                    winCount++;
                    continue;
                }
                card = main.engine.checkTrickCard(myCard[i], nexter, leadCard);
                if (card < 0) {
                    winCardFlag[i] = true;
                    winCount++;
                }
            }
        }

        if (winCount > 0) {
            winCard = getMaxCardNull(myCard, winCardFlag);
        }

        return winCard;
    }

    /**
     * Null: when we can follow and every non-top card we hold is in a suit the soloist lacks,
     * plays our highest card that stays under either played card.
     */
    Card checkCardNonsolo4NullMaxLose(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card leadCard = main.engine.getLeadCard();

        if (getSuitCount(myCard, leadCard.getSuit()) == 0) {
            return null;
        }

        // Any non-top card in a suit the soloist still holds ends this tactic.
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null)
                continue;
            if (!checkMaxRank(myCard[i])) {
                if (getOpponentSuitCount(myCard[i].getSuit()) > 0)
                    return null;
            }
        }

        // Higher game rank replaces, so the highest losing card is kept.
        Card winCard = null;
        for (int i = 0; i < myCard.length; i++) {
            if ((myCard[i] != null) && flag[i]) {
                int card = main.engine.checkTrickCard(myCard[i], follow, leadCard);

                if (card < 0) {
                    if ((winCard == null) || (main.engine.compareGameRank(winCard, myCard[i]) < 0))
                        winCard = myCard[i];
                }

                card = main.engine.checkTrickCard(myCard[i], nexter, leadCard);
                if (card < 0) {
                    if ((winCard == null) || (main.engine.compareGameRank(winCard, myCard[i]) < 0))
                        winCard = myCard[i];
                }
            }
        }

        return winCard;
    }

    /**
     * Null: card beating the most unseen cards in a suit the soloist holds.
     */
    Card checkCardNonsolo4NullMaxWin(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card winCard = null;
        int maxWin = 0;
        for (int i = 0; i < myCard.length; i++) {
            if ((myCard[i] != null) && flag[i]) {
                if (getOpponentSuitCount(myCard[i].getSuit()) == 0)
                    continue;

                int winCount = getTrickWinCountNull(myCard[i]);
                if (winCount == 0)
                    continue;
                if ((winCard == null) || (winCount > maxWin) || ((winCount == maxWin) && (main.engine.compareGameRank(winCard, myCard[i]) < 0))) {
                    winCard = myCard[i];
                    maxWin = winCount;
                }
            }
        }

        return winCard;
    }

    /**
     * Null: highest card of a suit the soloist lacks.
     */
    Card checkCardNonsolo4NullNoSuit(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card winCard = null;

        for (int i = 0; i < myCard.length; i++) {
            if ((myCard[i] != null) && flag[i]) {
                if (getOpponentSuitCount(myCard[i].getSuit()) > 0)
                    continue;

                if ((winCard == null) || (main.engine.compareGameRank(winCard, myCard[i]) < 0)) {
                    winCard = myCard[i];
                }
            }
        }

        return winCard;
    }



	// 双明牌时跟牌，在能赢的牌中取最小的
	Card checkCardNonsolo4OuvertAllWin(Card[] cardList, boolean[] enabledList, Card trickCard0, Card leadCard)
	{
		// leadCard here receives the soloist's card, so the result is the lowest card that at
		// least ties it.
		boolean[] allWinList = new boolean[cardList.length];
		int count = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			allWinList[i] = false;
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			// checkTrickCard >= 0 accepts ties.
			if(main.engine.checkTrickCard(cardList[i], leadCard, leadCard) >= 0) // 能赢
			{
				allWinList[i] = true;
				count++;
			}
		}
		if(count > 0)
		{
			return getMinCard(cardList, allWinList);
		}
		return null;
	}

	// 双明牌时，出赢牌张数最少的牌
	Card checkCardNonsolo4OuvertMinWin(Card[] cardList, boolean[] enabledList, Card trickCard0, Card leadCard, boolean isFirst)
	{
		// isFirst keeps the controlled suit out of play.
		int ouvertWinSuit = 0;
		if(isFirst)
			ouvertWinSuit = getOuvertWinSuit(cardList, opponentCardList);
			
		Card minCard = null;
		int minWin = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			// 首家出牌时，不出控牌花色
			if(isFirst && cardList[i].getSuit() == ouvertWinSuit)
				continue;
			// Fewest unseen cards beaten first, lower rank on ties.
			int win = getTrickWinCountFollow(cardList[i]);
			if(minCard == null || minWin > win || (minWin == win && main.engine.compareGameRank(minCard, cardList[i]) > 0))
			{
				minCard = cardList[i];
				minWin = win;
			}
		}
		return minCard;
	}

	// 获取控牌花色，若有多个则取手牌张数最少的
	int getOuvertWinSuit(Card[] cardList, Card[] opponentCardList)
	{
		// Among suits where we control the other side's cards (checkOuvertWinSuit), returns the
		// one where we hold fewest cards; 0 when none.
		int resultSuit = 0;
		int resultCount = 0; // 控牌花色的手牌张数
		for(int suit = 1; suit <= 4; suit++)
		{
			// 是否为控牌花色
			if(checkOuvertWinSuit(cardList, opponentCardList, suit) == false)
				continue;

			// 本花色手牌张数
			int count;
			// In suit games the trump suit's length counts all trumps, jacks included.
			if(main.engine.getContract1() == 1 && suit == main.engine.getTrumpSuit())
				count = getTrumpCount(cardList);
			else
				count = getSuitCount(cardList, suit);

			if(resultSuit == 0 || resultCount > count)
			{
				resultSuit = suit;
				resultCount = count;
			}
		}
		return resultSuit;
	}

	// 是否为控牌花色（对照对手的牌）
	boolean checkOuvertWinSuit(Card[] cardList, Card[] opponentCardList, int suit)
	{
		// Plays out the suit round by round: each round our highest card is compared with the
		// other side's highest. The first time ours wins, the suit is controlled; otherwise their
		// highest and our lowest are removed.
		boolean isTrumpSuit = false;
		if(main.engine.getContract1() == 1 && suit == main.engine.getTrumpSuit())
			isTrumpSuit = true;

		// 获取本花色牌
		Card[] suitCardList = getCardListBySuit(cardList, suit, isTrumpSuit);
		// includeJack adds every jack for the trump suit, since jacks are trumps there.
		Card[] suitCardList2 = getCardListBySuit(opponentCardList, suit, isTrumpSuit);
		// 逐轮比较
		for(int i = 0; i < suitCardList2.length; i++)
		{
			// We run out of the suit first, so it is not controlled.
			if(i >= suitCardList.length) // 若对手还有牌，自己没牌了，则非控牌
				return false;
			Card maxCard2 = getMaxCard(suitCardList2);
			Card maxCard = getMaxCard(suitCardList);
			// Example: ours A, 8 against their 10, 9: our A beats their 10 in round 1, so true.
			if(main.engine.checkTrickCard(maxCard, maxCard2, maxCard2) > 0) // 若自己最大牌赢对手最大牌，则是控牌
			{
				return true;
			}
			else // 否则去掉对手最大牌和自己最小牌，继续比较
			{
				// Our lowest card is given up to their highest and the next round starts.
				Card minCard = getMinCard(suitCardList);
				suitCardList2[getCardIndex(suitCardList2, maxCard2)] = null;
				suitCardList[getCardIndex(suitCardList, minCard)] = null;
			}
		}

		return false;
	}

	// 首家出牌（Ramsch）
	Card checkCardRamschLead(Card[] cardList, boolean[] enabledList)
	{
		// Ramsch lead uses a single rule.
		return checkCardRamschLeadLose(cardList);
	}

	// 输最多的，输一样点数多的
	Card checkCardRamschLeadLose(Card[] cardList)
	{
		// Leads the card that loses to the most unseen cards when led, the higher-point card on
		// ties.
		Card minCard = null;
		int minLoseCount = 0;
		int minRamschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			// Counts unseen cards that beat this card when it is led.
			int loseCount = getTrickLoseCountLead(cardList[i]);
			// 牌点数
			int ramschPoint = main.engine.getCardPoint(cardList[i]);
			if(minCard == null || loseCount > minLoseCount || (loseCount == minLoseCount && ramschPoint > minRamschPoint))
			{
				minCard = cardList[i];
				minLoseCount = loseCount;
				minRamschPoint = ramschPoint;
			}
		}
		return minCard;
	}

	// 跟牌（Ramsch）
	Card checkCardRamschFollow(Card[] cardList, boolean[] enabledList)
	{
		// Cards already on the table in this trick, one or two.
		Card[] trickCardList = getTrickCardRamsch(); // 本墩已出的牌

		// 两家都未得墩时
		Card trickCardA = checkCardRamschFollowTwoVirgins(cardList, enabledList, trickCardList);
		if(trickCardA != null)
			return trickCardA;

		// 最大的J
		Card trickCardJ = checkCardRamschFollowMaxRankTrump(cardList, enabledList, trickCardList);
		if(trickCardJ != null)
			return trickCardJ;

		// 输出A10
		Card loseAceTen = checkCardRamschFollowAllLoseAceTen(cardList, enabledList, trickCardList);
		if(loseAceTen != null)
			return loseAceTen;

		// 输出
		Card loseCard = checkCardRamschFollowAllLose(cardList, enabledList, trickCardList);
		if(loseCard != null)
			return loseCard;

		// 除A10外
		Card winCard = checkCardRamschFollowWinExceptAceTen(cardList, enabledList, trickCardList);
		if(winCard != null)
			return winCard;

		// 其余的牌
		return checkCardRamschFollowWin(cardList, enabledList, trickCardList);
	}

	// 两家都未得墩时，出必赢本墩的点数最少的牌
	Card checkCardRamschFollowTwoVirgins(Card[] cardList, boolean[] enabledList, Card[] trickCardList)
	{
		// Only with these three setting values; any other combination skips the tactic.
		if(main.settings.getNetRamschPoints() == 3)
			return null;
		if(main.settings.getNetRamschVirgin() == 3)
			return null;
		if(main.settings.getNetRamschTwoVirgins() != 2)
			return null;
		// Holding the suit-4 jack, the top card, also skips it.
		if(existCard(cardList, 4, 11))
			return null;
		// 手牌多于5张时不考虑
		if(main.engine.getCardCount(cardList) > 5)
			return null;

		// We have already taken a trick, so this case does not apply.
		CardPile waste = main.engine.getWaste(direction);
		if(waste.size() > 0)
			return null;
		int[] playerList = main.engine.getActivePlayerList();
		int emptyCount = 0;
		for(int i = 0; i < playerList.length; i++)
		{
			CardPile waste2 = main.engine.getWaste(playerList[i]);
			if(waste2.size() == 0)
			{
				emptyCount++;
			}
		}
		// Exactly two active players must still have no tricks, counting this player.
		if(emptyCount != 2)
			return null;

		Card leadCard = main.engine.getLeadCard();
		Card minCard = null;
		int minRamschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;

			// 必须赢下本墩
			boolean isWin = false;
			// 本墩已出一张牌
			if(trickCardList.length == 1)
			{
				if(main.engine.checkTrickCard(cardList[i], trickCardList[0], leadCard) >= 0)
				{
					isWin = true;
				}
			}
			else
			{
				if(main.engine.checkTrickCard(cardList[i], trickCardList[0], leadCard) >= 0
					&& main.engine.checkTrickCard(cardList[i], trickCardList[1], leadCard) >= 0)
					isWin = true;
			}
			if(isWin == false)
				continue;
			int ramschPoint = main.engine.getCardPoint(cardList[i]);
			if(minCard == null || ramschPoint < minRamschPoint)
			{
				minCard = cardList[i];
				minRamschPoint = ramschPoint;
			}
		}
		return minCard;
	}

	// 最后出牌且本墩无点数时，出最大的J
	Card checkCardRamschFollowMaxRankTrump(Card[] cardList, boolean[] enabledList, Card[] trickCardList)
	{
		// As last to play with a pointless trick, plays a top jack.
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			if(cardList[i].getRank() != 11)
				continue;

			// 本墩已出两张牌
			if(trickCardList.length == 2 && checkMaxRank(cardList[i]))
			{
				// 本墩无点数
				if(main.engine.getCardPoint(trickCardList[0]) + main.engine.getCardPoint(trickCardList[1]) == 0)
					return cardList[i];
			}
		}
		return null;
	}

	// 输出A10
	Card checkCardRamschFollowAllLoseAceTen(Card[] cardList, boolean[] enabledList, Card[] trickCardList)
	{
		// Ace or ten that loses at least one comparison with the played cards; the one beating the
		// most unseen cards when led, then most points.
		Card leadCard = main.engine.getLeadCard();
		Card loseCard = null;
		int loseCount = 0;
		int ramschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;

			// 只考虑A10
			if(cardList[i].getRank() != 1 && cardList[i].getRank() != 10)
				continue;

			// 判定“输”
			boolean isLose = false;
			// 本墩已出一张牌
			if(trickCardList.length == 1)
			{
				if(main.engine.checkTrickCard(cardList[i], trickCardList[0], leadCard) <= 0)
				{
					isLose = true;
				}
			}
			else // 本墩已出两张牌，则只要输一张
			{
				if(main.engine.checkTrickCard(cardList[i], trickCardList[0], leadCard) <= 0
					|| main.engine.checkTrickCard(cardList[i], trickCardList[1], leadCard) <= 0)
					isLose = true;
			}
			// 若不“输”，则跳过
			if(isLose == false)
				continue;

			// 选择赢牌张数最多的
			int loseCount2 = getTrickWinCountLead(cardList[i]);
			// 其次点数最多的
			int ramschPoint2 = main.engine.getCardPoint(cardList[i]);
			// A high win-when-led count marks the strongest loser to be rid of.
			if(loseCard == null || loseCount2 > loseCount || (loseCount2 == loseCount && ramschPoint2 > ramschPoint))
			{
				loseCard = cardList[i];
				loseCount = loseCount2;
				ramschPoint = ramschPoint2;
			}
		}
		return loseCard;
	}

	// 输出
	Card checkCardRamschFollowAllLose(Card[] cardList, boolean[] enabledList, Card[] trickCardList)
	{
		// Same as the ace/ten rule, for any losing legal card.
		Card leadCard = main.engine.getLeadCard();
		Card loseCard = null;
		int loseCount = 0;
		int ramschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;

			// 判定“输”
			boolean isLose = false;
			// 本墩已出一张牌
			if(trickCardList.length == 1)
			{
				if(main.engine.checkTrickCard(cardList[i], trickCardList[0], leadCard) <= 0)
				{
					isLose = true;
				}
			}
			else // 本墩已出两张牌，则只要输一张
			{
				if(main.engine.checkTrickCard(cardList[i], trickCardList[0], leadCard) <= 0
					|| main.engine.checkTrickCard(cardList[i], trickCardList[1], leadCard) <= 0)
					isLose = true;
			}
			// 若不“输”，则跳过
			if(isLose == false)
				continue;

			// 选择赢牌张数最多的
			int loseCount2 = getTrickWinCountLead(cardList[i]);
			// 其次点数最多的
			int ramschPoint2 = main.engine.getCardPoint(cardList[i]);
			if(loseCard == null || loseCount2 > loseCount || (loseCount2 == loseCount && ramschPoint2 > ramschPoint))
			{
				loseCard = cardList[i];
				loseCount = loseCount2;
				ramschPoint = ramschPoint2;
			}
		}
		return loseCard;
	}

	// 除A10外的牌
	Card checkCardRamschFollowWinExceptAceTen(Card[] cardList, boolean[] enabledList, Card[] trickCardList)
	{
		// Every legal card here wins; aces and tens are kept, and the card beating the most unseen
		// cards when led, fewer points on ties, is played.
		Card winCard = null;	
		int loseCount = 0;
		int ramschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			// 不出A10
			if(cardList[i].getRank() == 1 || cardList[i].getRank() == 10)
				continue;

			// 选择赢牌张数最多的
			int loseCount2 = getTrickWinCountLead(cardList[i]);
			// 其次点数最少的
			int ramschPoint2 = main.engine.getCardPoint(cardList[i]);
			if(winCard == null || loseCount2 > loseCount || (loseCount2 == loseCount && ramschPoint2 < ramschPoint))
			{
				winCard = cardList[i];
				loseCount = loseCount2;
				ramschPoint = ramschPoint2;
			}
		}
		return winCard;
	}

	// 其余的牌
	Card checkCardRamschFollowWin(Card[] cardList, boolean[] enabledList, Card[] trickCardList)
	{
		// Last resort for Ramsch: any legal card, by the same ranking.
		Card winCard = null;
		int loseCount = 0;
		int ramschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;

			// 选择赢牌张数最多的
			int loseCount2 = getTrickWinCountLead(cardList[i]);
			// 其次点数最少的
			int ramschPoint2 = main.engine.getCardPoint(cardList[i]);
			if(winCard == null || loseCount2 > loseCount || (loseCount2 == loseCount && ramschPoint2 < ramschPoint))
			{
				winCard = cardList[i];
				loseCount = loseCount2;
				ramschPoint = ramschPoint2;
			}
		}
		return winCard;
	}

	// 判定对手有无此花色
	boolean checkHaveOpponentSuit(int suit, boolean isOpponent)
	{
		// In Ramsch it asks whether any unseen card of the suit remains, ignoring trumps.
		if(main.engine.getRamsch())
		{
			if(getOpponentSuitCount(suit) == 0)
				return false;
			return true;
		}
		// Soloist: true only while both opponents may still hold the suit; one known void makes it
		// false.
		if(isOpponent)//（庄家判断）
		{
			if(opponentSuit1[suit] == false)
				return false;
			if(opponentSuit2[suit] == false)
				return false;
			return true;
		}

		// Defender: reads the soloist's flag for the suit.
		return getSoloistSuit()[suit];//（闲家判断）
	}

	// 按手牌各花色牌数排序，手牌多的在前
	int[] getSortedSuitByCount(Card[] cardList)
	{
		// Suit order starts as 4, 1, 2, 3; the trump suit's entry counts all trumps.
		int[] resultSuitList = new int[4];
		resultSuitList[0] = 4;
		resultSuitList[1] = 1;
		resultSuitList[2] = 2;
		resultSuitList[3] = 3;

		// 手牌各花色数量
		int[] cardCount = new int[4];
		int trumpSuit = main.engine.getTrumpSuit();
		for(int i = 0; i < 4; i++)
		{
			int suit = resultSuitList[i];
			// 主牌
			if(suit == trumpSuit)
				cardCount[i] = getTrumpCount(cardList);
			else
				cardCount[i] = getSuitCount(cardList, suit);
		}

		// 选择排序
		for(int i = 0; i < 4; i++)
		{
			// Swaps when a later suit is longer, giving descending counts.
			for(int j = i + 1; j < 4; j++)
			{
				if(cardCount[i] < cardCount[j])
				{
					int b = cardCount[i];
					cardCount[i] = cardCount[j];
					cardCount[j] = b;
					b = resultSuitList[i];
					resultSuitList[i] = resultSuitList[j];
					resultSuitList[j] = b;
				}
			}
		}

		return resultSuitList;
	}

	// 获取赢牌张数
	// 主牌全部计入；能控牌的花色计入全部张数，否则只计入最大牌张数
	int getTrickWinSequenceCount(Card[] cardList)
	{
		// All trumps count as winners; each side suit adds its whole length when controlled, else
		// only its top cards.
		int resultCount = getTrumpCount(cardList);
		for(int suit = 1; suit <= 4; suit++)
		{
			// 主花色
			if(main.engine.getTrumpSuit() == suit)
				continue;

			// 合计本花色牌数
			int count = getSuitCount(cardList, suit);
			// Suits we do not hold add nothing.
			if(count == 0)
				continue;

			// 本花色能控牌，则整个花色都能赢
			if(checkTrickWinSuit(cardList, suit) == false)
			{
				// 若无法控牌，只计入最大牌张数
				count = getTrickMaxRankCount(cardList, suit);
			}

			resultCount += count;
		}
		return resultCount;
	}

	// 判定本花色能否控牌
	boolean checkTrickWinSuit(Card[] cardList, int suit)
	{
		// 合计本花色牌数
		int count = getSuitCount(cardList, suit);
		// A suit is controlled when the other side lacks it, or when we hold 3 or more top cards
		// in it.
		if(count == 0)
			return false;
		// 若对手无此花色，则能控牌
		if(checkHaveOpponentSuit(suit, isSoloist) == false)
			return true;
		// 最大牌至少3张
		return getTrickMaxRankCount(cardList, suit) >= 3;
	}

	// 优先出能输的主牌A10（点数最多的），否则出赢牌张数最少的
	Card getMinCardByWinCountAceTen(Card[] cardList, boolean[] enabledList)
	{
		// Prefers a trump ace or ten that some unseen card beats when led, taking the most points.
		// Otherwise it falls back to the card beating fewest unseen cards.
		Card loseCard = null;
		int ramschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;

			// 只考虑A10
			if(cardList[i].getRank() != 1 && cardList[i].getRank() != 10)
				continue;
			// 主牌
			if(main.engine.checkTrumpCard(cardList[i]) == false)
				continue;
			// 至少输一张
			int loseCount2 = getTrickLoseCountLead(cardList[i]);
			// A trump ace or ten nothing unseen beats is kept.
			if(loseCount2 < 1)
				continue;
			int ramschPoint2 = main.engine.getCardPoint(cardList[i]);
			if(loseCard == null || ramschPoint < ramschPoint2)
			{
				loseCard = cardList[i];
				ramschPoint = ramschPoint2;
			}
		}
		// 匹配条件
		if(loseCard != null)
			return loseCard;
		// 赢牌张数最少的
		return getMinCardByWinCount(cardList, enabledList);
	}

	// 获取赢牌张数最少的、同牌张数点数最多的
	Card getMinCardByWinCount(Card[] cardList, boolean[] enabledList)
	{
		// Card beating the fewest unseen cards; on ties the one with more points.
		Card minCard = null;
		int winCount = 0;
		int ramschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			int winCount2 = getTrickWinCount(cardList[i]);
			// 牌点数
			int ramschPoint2 = main.engine.getCardPoint(cardList[i]);
			if(minCard == null || winCount2 < winCount || (winCount2 == winCount && ramschPoint2 > ramschPoint))
			{
				minCard = cardList[i];
				winCount = winCount2;
				ramschPoint = ramschPoint2;
			}
		}
		return minCard;
	}

	// 获取本花色非主牌中最大牌的张数
	int getTrickMaxRankCount(Card[] cardList, int suit)
	{
		// Counts our side cards of suit that no unseen card of the suit beats.
		int count = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			// 只考虑本花色
			if(cardList[i].getSuit() != suit)
				continue;
			// 不考虑主牌
			if(main.engine.checkTrumpCard(cardList[i]) == true)
				continue;
			// 最大牌
			if(checkMaxRank(cardList[i]) == false)
				continue;
			count++;
		}
		return count;
	}

	// 本牌能赢的对手牌张数
	int getTrickWinCount(Card card)
	{
		// Counts unseen cards this card beats: trumps only for a trump, same-suit cards for a side
		// card. Each unseen card is taken as the lead.
		boolean isTrumpSuit = main.engine.checkTrumpCard(card);
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			if(isTrumpSuit)
			{
				// 若两张都是主牌
				if(main.engine.checkTrumpCard(opponentCardList[i]) == false)
					continue;
			}
			else
			{
				// 若为本花色牌
				if(card.getSuit() != opponentCardList[i].getSuit())
					continue;
			}

			// 判定赢牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) > 0)
			{
				count++;
			}
		}
		return count;
	}

	// 本牌会输给的对手非主牌同花色牌张数
	int getTrickLoseCount(Card card)
	{
		// Counts unseen side cards of the same suit that beat this card; unseen trumps are
		// ignored.
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			// 不考虑主牌
			if(main.engine.checkTrumpCard(opponentCardList[i]) == true)
				continue;

			// 若为本花色牌
			if(card.getSuit() != opponentCardList[i].getSuit())
				continue;

			// 判定输牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) < 0)
				count++;
		}
		return count;
	}

	// 首家出本牌时，会输给的对手牌张数
	int getTrickLoseCountLead(Card card)
	{
		// 是否只比较主牌和同花色牌
		boolean bMatchSuit = true;
		// 若非主牌
		if(main.engine.checkTrumpCard(card) == false)
		{
			// 若对手无此花色，则比较全部牌
			if(checkHaveOpponentSuit(card.getSuit(), isSoloist) == false)
				bMatchSuit = false;
		}

		// With the suit matched, only trumps and same-suit cards are compared; with the other side
		// void, all unseen cards are, with our card as the lead.
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			// 只比较主牌和同花色牌
			if(bMatchSuit && main.engine.checkTrumpCard(opponentCardList[i]) == false && opponentCardList[i].getSuit() != card.getSuit())
				continue;

			// 判定输牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], card) < 0)
				count++;
		}

		return count;
	}

	// 首家出本牌时，能赢的对手牌张数
	int getTrickWinCountLead(Card card)
	{
		// 是否只比较主牌和同花色牌
		boolean bMatchSuit = true;
		// 若非主牌
		if(main.engine.checkTrumpCard(card) == false)
		{
			// 若对手无此花色，则比较全部牌
			if(checkHaveOpponentSuit(card.getSuit(), isSoloist) == false)
				bMatchSuit = false;
		}

		// Mirror of getTrickLoseCountLead, counting cards this card beats when led.
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			// 只比较主牌和同花色牌
			if(bMatchSuit && main.engine.checkTrumpCard(opponentCardList[i]) == false && opponentCardList[i].getSuit() != card.getSuit())
				continue;
			// 判定赢牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], card) > 0)
				count++;
		}

		return count;
	}

	// 跟对手出的牌时，本牌会输的对手牌张数
	int getTrickLoseCountFollow(Card card)
	{
		// 对手有此花色时，只比较同类的牌
		boolean bMatchSuit = checkHaveOpponentSuit(card.getSuit(), isSoloist);
		// When the other side holds the suit, a side card is compared only with same-suit cards
		// and a trump with trumps and same-suit cards; otherwise with everything, the unseen card
		// leading.
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			// 主牌只比主牌，非主牌只比同花色
			if(bMatchSuit
				&& ((main.engine.checkTrumpCard(opponentCardList[i]) && (main.engine.checkTrumpCard(card) == false))
					|| (main.engine.checkTrumpCard(opponentCardList[i]) == false && (card.getSuit() != opponentCardList[i].getSuit()))))
				continue;
			// 判定输牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) < 0)
				count++;
		}
		return count;
	}

	// 跟对手出的牌时，本牌能赢的对手牌张数
	int getTrickWinCountFollow(Card card)
	{
		// 对手有此花色时，只比较同类的牌
		boolean bMatchSuit = checkHaveOpponentSuit(card.getSuit(), isSoloist);
		// Same comparison set as getTrickLoseCountFollow, counting cards this card beats.
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			// 主牌只比主牌，非主牌只比同花色
			if(bMatchSuit
				&& ((main.engine.checkTrumpCard(opponentCardList[i]) && (main.engine.checkTrumpCard(card) == false))
					|| (main.engine.checkTrumpCard(opponentCardList[i]) == false && (card.getSuit() != opponentCardList[i].getSuit()))))
				continue;

			// 判定赢牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) > 0)
			{
				count++;
			}
		}
		return count;
	}

	// Null游戏：本牌能赢的对手同花色牌张数
	int getTrickWinCountNull(Card card)
	{
		// Null: same-suit unseen cards this card beats, each taken as the lead.
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			// 若为本花色牌
			if(card.getSuit() != opponentCardList[i].getSuit())
				continue;

			// 判定赢牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) > 0)
			{
				count++;
			}
		}
		return count;
	}

	// Null游戏：本牌会输的对手同花色牌张数
	int getTrickLoseCountNull(Card card)
	{
		// Null: same-suit unseen cards that beat this card.
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;

			// 若为本花色牌
			if(card.getSuit() != opponentCardList[i].getSuit())
				continue;

			// 判定输牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) < 0)
				count++;
		}
		return count;
	}

	// Null游戏：赢牌张数最多的牌
	Card getMaxCardNull(Card[] cardList, boolean[] enabledList)
	{
		// Card beating the most same-suit unseen cards, higher rank on ties.
		Card maxCard = null;
		int winCount = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			int winCount2 = getTrickWinCountNull(cardList[i]);
			if(maxCard == null || winCount2 > winCount || (winCount2 == winCount && main.engine.compareGameRank(maxCard, cardList[i]) < 0))
			{
				maxCard = cardList[i];
				winCount = winCount2;
			}
		}
		return maxCard;
	}

	// Null游戏：赢牌张数最少的牌
	Card getMinCardNull(Card[] cardList, boolean[] enabledList)
	{
		// Card beating the fewest same-suit unseen cards, lower rank on ties.
		Card minCard = null;
		int winCount = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			int winCount2 = getTrickWinCountNull(cardList[i]);
			if(minCard == null || winCount2 < winCount || (winCount2 == winCount && main.engine.compareGameRank(minCard, cardList[i]) > 0))
			{
				minCard = cardList[i];
				winCount = winCount2;
			}
		}
		return minCard;
	}

	// 判定庄家是否危机
	boolean checkCrisis(int finalPoint)
	{
		// Soloist in crisis when the defenders' points plus this trick reach 50. Example:
		// defenders have 42 and the trick holds 10, 52, so true.
		if(isSoloist == false) // 闲家不判定
			return false;
		// 闲家得分加上本墩点数达到50
		if(getNonsoloistPoint() + finalPoint >= 50)
			return true;
		return false;
	}

	// 判定加上本墩点数后能否达到61或90
	boolean checkWin(int finalPoint)
	{
		// True when adding finalPoint lifts our side's points across 61 or 90. Example: 55 taken
		// plus 10 gives 65, true; 61 taken needs 29 more to reach 90.
		int lastPoint = 0;
		if(isSoloist == true)
		{
			// 庄家已得的分
			int bid = main.engine.getBidWinner();
			lastPoint = main.engine.getLastTrickPoint(bid);
		}
		else
		{
			// 闲家已得的分
			lastPoint = getNonsoloistPoint();
		}

		// 已达到90
		if(lastPoint >= 90)
		{
			return false;
		}
		// Already 90 or more returns false before this, since no threshold is left to cross.
		int maxPoint = finalPoint + lastPoint;
		// 达到90
		if(maxPoint >= 90)
			return true;
		// 已达到61
		if(lastPoint >= 61)
			return false;
		// 达到61
		return maxPoint >= 61;
	}

	// 闲家已得牌分
	int getNonsoloistPoint()
	{
		// Card points in the defenders' taken tricks, from the engine's waste piles of every
		// active player other than the bid winner.
		int sum = 0;
		int[] playerList = main.engine.getActivePlayerList();
		for(int i = 0; i < playerList.length; i++)
		{
			// 跳过庄家
			if(playerList[i] == main.engine.getBidWinner())
				continue;
			// 闲家已得的牌
			CardPile waste = main.engine.getWaste(playerList[i]);
			// A player with no waste pile adds nothing.
			if(waste != null)
			{
				sum += main.engine.getTrickPoint(waste);
			}
		}
		return sum;
	}


	

	

	/**
	 * Partner's card in the current trick, null for the soloist or before the partner plays.
	 */
	Card getTrickCardPartner()
	{
		if (isSoloist) return null;
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++)
			if (activePlayer[i] != direction && activePlayer[i] != main.engine.getBidWinner())
				return main.engine.getTrickCard(activePlayer[i]);
		return null;
	}

	/**
	 * Soloist's card in the current trick, seen by defenders; null when the soloist has not played
	 * yet.
	 */
	Card getTrickCardSoloist()
	{
		if (isSoloist) return null;
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++)
			if (activePlayer[i] == main.engine.getBidWinner())
				return main.engine.getTrickCard(activePlayer[i]);
		return null;
	}
	
	/**
	 * Soloist's view of the defenders' cards already in the trick, an empty array when none; null
	 * for defenders.
	 */
	Card[] getTrickCardOpponent()
	{
		if (!isSoloist) return null;
		// Raw list because only Card objects are added; the cast on return restores the type.
		ArrayList cardList = new ArrayList();
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++)
			if (activePlayer[i] != direction && activePlayer[i] != main.engine.getBidWinner())
			{
				Card card = main.engine.getTrickCard(activePlayer[i]);
				if (card != null) cardList.add(card);
			}
		return (Card[])cardList.toArray(new Card[0]); 
	}

	/**
	 * All cards already in the current trick, in active-player order.
	 */
	Card[] getTrickCardRamsch()
	{
		ArrayList cardList = new ArrayList();
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++)
		{
			Card card = main.engine.getTrickCard(activePlayer[i]);
			if (card != null) cardList.add(card);
		}
		return (Card[])cardList.toArray(new Card[0]); 
	}
	
	/**
	 * Marks enableCard[i] by the engine's rule for hand index i and returns how many cards are
	 * legal. Slots for played cards stay at the array default false.
	 */
	int setEnableTrickCard(Card[] card, boolean[] enableCard)
	{
		int count = 0;
		for (int i = 0; i < card.length; i++)
			if (card[i] != null)
			{
				// 1 from the engine means the card at this index may be played.
				if (main.engine.enableCardTrick(i) == 1)
				{
					enableCard[i] = true;
					count++;
				}
				else enableCard[i] = false;
			}
		return count; 
	}
	
	Card getMaxCard(Card[] card)
	{
		return getMaxCard(card, null);
	}

	Card getMaxCard(Card[] card, boolean[] enableCard)
	{
		return getMaxCard(card, enableCard, 0);
	}
	
	/**
	 * Highest card by compareGameRank among non-null flagged cards, optionally limited to suit (0
	 * means any); null when none qualify.
	 */
	Card getMaxCard(Card[] card, boolean[] enableCard, int suit)
	{
		Card max = null;
		for (int i = 0; i < card.length; i++)
		{
			if (card[i] != null && (suit == 0 || card[i].getSuit() == suit) && (enableCard == null || enableCard[i]))
				if (max== null || main.engine.compareGameRank(max, card[i]) < 0)
					max = card[i];
		}
		return max;
	}

	Card getMinCard(Card[] card)
	{
		return getMinCard(card, null);
	}

	Card getMinCard(Card[] card, boolean[] enableCard)
	{
		return getMinCard(card, enableCard, 0);
	}
	
	/**
	 * Lowest-card counterpart of getMaxCard with the same filters.
	 */
	Card getMinCard(Card[] card, boolean[] enableCard, int suit)
	{
		Card min = null;
		for (int i = 0; i < card.length; i++)
		{
			if (card[i] != null && (suit == 0 || card[i].getSuit() == suit) && (enableCard == null || enableCard[i]))
				if (min == null || main.engine.compareGameRank(min, card[i]) > 0)
					min = card[i];
		}
		return min;
	}

	Card getRandomCard(Card[] card)
	{
		return getRandomCard(card, null);
	}

	/**
	 * Uniform random choice among the flagged cards, null when none qualify.
	 */
	Card getRandomCard(Card[] card, boolean[] enableCard)
	{
		ArrayList cardList = new ArrayList();
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && (enableCard == null || enableCard[i]))
				cardList.add(card[i]);
		if (cardList.size() == 0) return null;
		// A new Random each call; there is no shared seed.
		Random random = new Random();
		return (Card)cardList.get(random.nextInt(cardList.size()));
	}

	int getSuitCount(Card[] card, int suit)
	{
		// in a null game (contract 3) jacks count to their own suit
		if (main.engine.getContract1() != 3)
			return getSuitCount(card, suit, true);
		return getSuitCount(card, suit, false);
	}

	/**
	 * With ignoreJack true jacks are left out of every suit, as in suit and grand games.
	 */
	int getSuitCount(Card[] card, int suit, boolean ignoreJack)
	{
		int count = 0;
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && (ignoreJack == false || card[i].getRank() != 11))
				if(card[i].getSuit() ==suit) count++;
		return count;
	}
	
	/**
	 * Counts every jack in hand, of any suit.
	 */
	int getTrumpJackCount(Card[] card)
	{
		int count = 0;
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && card[i].getRank() == 11) count++;
		return count;
	}
	
	boolean existCard(Card[] card, int suit, int rank)
	{
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && card[i].getSuit() == suit && card[i].getRank() == rank) return true;
		return false;
	}

	/**
	 * Trumps of a suit game with trump suit suit: its plain cards plus all jacks.
	 */
	int getTrumpCountBySuit(Card[] card, int suit)
	{ 
		return getSuitCount(card, suit, true) + getTrumpJackCount(card);
	}
	
	/**
	 * Uses the engine's rule for the current contract.
	 */
	int getTrumpCount(Card[] card)
	{
		int count = 0;
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && main.engine.checkTrumpCard(card[i])) count++;
		return count;
	}
	
	Card getCard(Card[] card, int suit, int rank)
	{
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && card[i].getSuit() == suit && card[i].getRank() == rank) return card[i];
		return null;
	}

	int getCardIndex(Card[] card, Card target)
	{
		return getCardIndex(card, target.getSuit(), target.getRank());
	}
	
	int getCardIndex(Card[] card, int suit, int rank)
	{
		for (int i = 0; i < card.length; i++) 
			if (card[i] != null && card[i].getSuit() == suit && card[i].getRank() == rank) return i;
		return -1;
	}
	
	/**
	 * includeJack decides for jacks alone: true adds every jack of any suit, false adds none.
	 * Other cards are added only when of suit.
	 */
	Card[] getCardListBySuit(Card[] card, int suit, boolean includeJack)
	{
		// Example: for the trump suit with includeJack true, the result is all four jacks held
		// plus that suit's plain cards.
		ArrayList cardList = new ArrayList();
		for (int i = 0; i < card.length; i++)
			if (card[i] != null)
				if (card[i].getRank() == 11 ? includeJack : card[i].getSuit() == suit)
					cardList.add(card[i]);
		return (Card[])cardList.toArray(new Card[0]);		
	}

	/**
	 * Fills both unseen-card lists from the engine, treats every other player as possibly holding
	 * every suit, and records the two other seats.
	 */
	void initCardList()
	{
		// Own cards are struck later, in checkBid.
		main.engine.initCardList(remainingCardList);
		main.engine.initCardList(opponentCardList);
		// true means 'may still hold'; only observed failures to follow set a slot to false.
		for (int i = 0; i < opponentSuit1.length; i++) 
		{
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}
		// Relies on getActivePlayerList being set for the deal.
		int[] opponent = getOpponentDirection();
		opponentPlayer1 = opponent[0];
		opponentPlayer2 = opponent[1];
	}

	
	/**
	 * The two active seats other than this player, in engine order.
	 */
	int[] getOpponentDirection()
	{
		int[] opponent = new int[2];
		int count = 0;
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++) 
			if (activePlayer[i] != direction) 
				opponent[count++] = activePlayer[i];
		return opponent;
	}
	
	/**
	 * Strikes every unseen card not in opponentHand, so the list becomes exactly that hand minus
	 * what we have already seen.
	 */
	void setCardList(Card[] opponentHand)
	{
		for (int i = 0; i < opponentCardList.length; i++) 
			if (opponentCardList[i] != null)
				if (!existCard(opponentHand, opponentCardList[i].getSuit(), opponentCardList[i].getRank()))
					discardOpponentCard(opponentCardList[i]);
	}

	/**
	 * After each trick: removes the played cards from tracking, records who failed to follow, and
	 * may clear a suit from the other side entirely.
	 */
	@Override
	public void memoryTrick()
	{
		int[] triclPlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < triclPlayer.length; i++)
		{
			Card trickCard = main.engine.getTrickCard(triclPlayer[i]);
			discard(trickCard);
			// The lead player is skipped inside, so only followers' voids are recorded.
			discardSuitForPlayer(triclPlayer[i], trickCard);
		}
		// When our side led and no one on the other side followed, they hold none of that suit, so
		// it is struck from opponentCardList.
		Card leadCard = main.engine.getLeadCard();
		// checkTrickLead is true when our side led.
		if (checkTrickLead() && checkTrickSuitNothing(getTrickOpponentFollow()))
		{
			if (main.engine.checkTrumpCard(leadCard)) discardTrump();
			else discardSuit(leadCard.getSuit());
		}
		setOpponentSuit();
	}
	
	/**
	 * Strikes each card from both tracking lists; null entries are ignored.
	 */
	void discardList(Card[] card)
	{
		for (int i = 0; i < card.length; i++) discard(card[i]);
	}

	/**
	 * A card seen anywhere is gone from both lists.
	 */
	void discard(Card card)
	{
		discardRemainingCard(card);
		discardOpponentCard(card);
	}

	/**
	 * Matches on key, suit and rank and nulls the first hit; an unknown card leaves the list
	 * unchanged.
	 */
	void discardRemainingCard(Card card)
	{
		if (card == null) return;
		int index = 0;
		for (index = 0; index < remainingCardList.length; index++)
			if (remainingCardList[index] != null)
				if (card.getKey() == remainingCardList[index].getKey()
						&& card.getSuit() == remainingCardList[index].getSuit()
						&& card.getRank() == remainingCardList[index].getRank())
					break;
		// index equals the length when no slot matched.
		if (index < remainingCardList.length) remainingCardList[index] = null;
	}
	
	void discardOpponentCard(Card card)
	{
		if (card == null) return;
		int index = 0;
		for (index = 0; index < opponentCardList.length; index++)
			if (opponentCardList[index] != null)
				if (card.getKey() == opponentCardList[index].getKey()
						&& card.getSuit() == opponentCardList[index].getSuit()
						&& card.getRank() == opponentCardList[index].getRank())
					break;
		if (index < opponentCardList.length) opponentCardList[index] = null;
	}

	/**
	 * Strikes every unseen side card of suit, trumps excluded.
	 */
	void discardSuit(int suit)
	{
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i]!=null
					&& !main.engine.checkTrumpCard(opponentCardList[i])
					&& suit == opponentCardList[i].getSuit())
				opponentCardList[i] = null;
	}
	
	/**
	 * Strikes every unseen trump.
	 */
	void discardTrump()
	{
		for (int i = 0; i < opponentCardList.length; i++)
		{
			if (opponentCardList[i] !=null && main.engine.checkTrumpCard(opponentCardList[i])) opponentCardList[i] = null;
		}
	}
	
	/**
	 * Records a void when player did not follow the lead. Index 0 is trump and 1 to 4 the suits;
	 * null is returned for this player's own seat.
	 */
	void discardSuitForPlayer(int player, Card card)
	{
		// The leader cannot fail to follow.
		if (player == main.engine.getLeadPlayer()) return;
		boolean[] opponentSuit = getOpponentSuit(player);
		if (opponentSuit == null) return;
		Card leadCard = main.engine.getLeadCard();
		// index 0 marks trump, 1..4 the plain suits
		if (main.engine.checkTrumpCard(leadCard))
		{
			if (!main.engine.checkTrumpCard(card)) opponentSuit[0] = false;
		}
		else
		{
			if (leadCard.getSuit() != card.getSuit()) opponentSuit[leadCard.getSuit()] = false;
		}
	}
	
	/**
	 * True when our side led the trick: the soloist itself, or for a defender anyone but the bid
	 * winner.
	 */
	boolean checkTrickLead()
	{
		int leadPlayer = main.engine.getLeadPlayer();
		int bidder = main.engine.getBidWinner();
		if (isSoloist) return leadPlayer == bidder;
		else return leadPlayer != bidder;
	}
	
	/**
	 * Cards played by the other side after the lead: the two non-lead cards for the soloist or in
	 * Ramsch, the soloist's card for a defender.
	 */
	Card[] getTrickOpponentFollow()
	{
		Card[] trick = main.engine.getAllTrickCard();
		Card[] partner;
		// The lead card is matched by key, so the other two fill the array.
		if (isSoloist || main.engine.getRamsch())
		{
			Card lead = main.engine.getLeadCard();
			partner = new Card[2];
			int count = 0;
			for (int i = 0; i < trick.length; i++)
			{
				if (lead.getKey() != trick[i].getKey()) partner[count++] = trick[i];
			}
		}
		else
		{
			// A defender only needs the soloist's response.
			int bidder = main.engine.getBidWinner();
			partner = new Card[1];
			partner[0] = main.engine.getTrickCard(bidder);
		}
		return partner;
	}
	
	/**
	 * True when none of the given cards followed the lead, trump for a trump lead and the suit
	 * otherwise.
	 */
	boolean checkTrickSuitNothing(Card[] follow)
	{
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard))
		{
			for (int i = 0; i < follow.length; i++)
				if (main.engine.checkTrumpCard(follow[i])) return false;
		}
		else
		{
			for (int i = 0; i < follow.length; i++)
				if (leadCard.getSuit() == follow[i].getSuit()) return false;
		}
		return true;
	}
	
	/**
	 * Refreshes trump voids. When no trumps remain unplayed, nobody holds one; when both other
	 * players are known out of trump, unseen trumps are struck.
	 */
	void setOpponentSuit()
	{
		if (main.engine.getContract1() == 0) return;
		// No trumps left anywhere means every trump flag is false.
		if (getRemainingTrumpCount() == 0)
		{
			opponentSuit1[0] = false;
			opponentSuit2[0] = false;
		}
		// For the soloist, an empty trump estimate marks both opponents out of trumps.
		if (isSoloist) 
		{
			if (getOpponentTrumpCount() == 0)
			{
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			}
			else if (!opponentSuit1[0] && !opponentSuit2[0])
				discardTrump();
		}
		else
		{
			// For a defender only the soloist's trump flag matters.
			boolean[] soloistSuit = getSoloistSuit();
			if (getOpponentTrumpCount() == 0)
				soloistSuit[0] = false;
			else if (!soloistSuit[0])
				discardTrump();
		}
	}

	/**
	 * Maps a seat to its void-flag array; null for any other seat.
	 */
	boolean[] getOpponentSuit(int player)
	{
		if (player == opponentPlayer1) return opponentSuit1;
		if (player == opponentPlayer2) return opponentSuit2;
		return null;
	}

	/**
	 * Void flags of the player who plays after this one; null when that is neither tracked seat.
	 */
	boolean[] getOpponentSuitNext()
	{
		int player = main.engine.getNextPlayer(direction);
		if (player == opponentPlayer1) return opponentSuit1;
		if (player == opponentPlayer2) return opponentSuit2;
		return null;
	}

	/**
	 * Soloist's flags; null when this player is the soloist.
	 */
	boolean[] getSoloistSuit()
	{
		return getOpponentSuit(main.engine.getBidWinner());
	}

	boolean[] getPartnerSuit()
	{
		return getOpponentSuit(getPartnerDirection());
	}

	/**
	 * For a defender, the other defender's seat.
	 */
	int getPartnerDirection()
	{
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++)
			if (isPartner(activePlayer[i]))
				return activePlayer[i];
		// 0 when no seat qualifies, e.g. for the soloist.
		return 0;
	}

	
	/**
	 * This parameter hides the field of the same name, so this.direction is the own seat.
	 */
	boolean isPartner(int direction)
	{
		if (direction == this.direction) return false;
		return direction != main.engine.getBidWinner();
	}
	
	/**
	 * True when the bid winner plays directly after this player.
	 */
	boolean isNextPlayerSoloist()
	{
		return main.engine.getNextPlayer(direction) == main.engine.getBidWinner();
	}
	
	/**
	 * Unplayed, unseen side cards of suit; trumps excluded.
	 */
	int getRemainingSuitCount(int suit)
	{
		int count=0;
		for (int i = 0; i < remainingCardList.length; i++)
			if (remainingCardList[i] != null && !main.engine.checkTrumpCard(remainingCardList[i]))
				if (suit == remainingCardList[i].getSuit())
					count++;
		return count;
	}

	/**
	 * Unplayed, unseen trumps.
	 */
	int getRemainingTrumpCount()
	{
		int count=0;
		for (int i = 0; i < remainingCardList.length; i++)
			if (remainingCardList[i] != null && main.engine.checkTrumpCard(remainingCardList[i]))
				count++;
		return count;
	}

	/**
	 * Unseen side cards of suit, after void deductions; trumps excluded.
	 */
	int getOpponentSuitCount(int suit)
	{
		int count=0;
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i] != null
					&& !main.engine.checkTrumpCard(opponentCardList[i])
					&& suit == opponentCardList[i].getSuit())
				count++;
		return count;
	}

	
	/**
	 * Counts unseen trumps after void deductions.
	 */
	int getOpponentTrumpCount()
	{
		int count=0;
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i] != null && main.engine.checkTrumpCard(opponentCardList[i]))
					count++;
		// Example: 5 unseen trumps with both opponents possibly holding trump gives 5/2 + 1 = 3.
		if (count == 0) return 0;
		// both opponents may still hold trump: estimate the larger share
		if (isSoloist && opponentSuit1[0] && opponentSuit2[0]) 
			return count/2+1;
		return count;
	}
	
	
	/**
	 * True while the given card is still on the unseen list.
	 */
	boolean existCardOpponent(int suit, int rank)
	{
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i]!= null && opponentCardList[i].getSuit() == suit && opponentCardList[i].getRank() == rank)
				return true;
		return false;
	}
	
	
	/**
	 * True when no unseen card outranks this one: a trump is compared with all unseen cards by
	 * game rank, a side card only with unseen side cards of its suit.
	 */
	boolean checkMaxRank(Card card)
	{
		// Trumps can be beaten by any higher trump, so the whole list is checked.
		if (main.engine.checkTrumpCard(card)) return checkMaxRankWithoutSuit(card);
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i]!= null && !main.engine.checkTrumpCard(opponentCardList[i]) 
					&& opponentCardList[i].getSuit() == card.getSuit()	&& main.engine.compareRank(card, opponentCardList[i]) < 0)
				return false;
		return true;
	}

	/**
	 * True when no unseen card ranks below this one, by the same comparison sets as checkMaxRank.
	 */
	boolean checkMinRank(Card card)
	{
		if (main.engine.checkTrumpCard(card)) return checkMinRankWithoutSuit(card);
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i]!= null && !main.engine.checkTrumpCard(opponentCardList[i])
					&& opponentCardList[i].getSuit() == card.getSuit() && main.engine.compareRank(card, opponentCardList[i]) > 0)
				return false;
		return true;
	}
	
	/**
	 * Compares by game rank with every unseen card.
	 */
	boolean checkMaxRankWithoutSuit(Card card)
	{
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i] != null && main.engine.compareGameRank(card, opponentCardList[i]) < 0)
				return false;
		return true;
	}

	boolean checkMinRankWithoutSuit(Card card)
	{
		for (int i = 0; i < opponentCardList.length; i++)
			if (opponentCardList[i] != null && main.engine.compareGameRank(card, opponentCardList[i]) > 0)
				return false;
		return true;
	}

	/**
	 * Kontra against an announced schwarz or ouvert when we hold a sure trump winner. Otherwise it
	 * judges our ten cards as if we had bid the same game, and for null it counts bottom cards.
	 */
	@Override
	public boolean checkKontra()
	{
		Card[] myCard = main.engine.getHand(direction);
		// An announced game fails if we can take a single trick.
		if (   (main.engine.getContract1() == 1 || main.engine.getContract1() == 2)
				&& (main.engine.getContract2() == 2 || main.engine.getContract2() == 3)
				&& checkKontraOuvert(myCard))
			return true;
		
		// Uses the post-skat rules on our own hand with the soloist's trump suit.
		if (main.engine.getContract1() == 1)
			return checkBidSuitValidate(myCard, main.engine.getTrumpSuit(), true);
		if (main.engine.getContract1() == 2)
			return checkBidGrandValidate(myCard, true);
		if (main.engine.getContract1() == 3)
			return checkKontraNull(myCard);
		return false;
	}

	/**
	 * Rekontra when the game could have carried an announcement with our cards, or when we play
	 * null ouvert.
	 */
	@Override
	public boolean checkRekontra()
	{
		Card[] myCard = main.engine.getHand(direction);
		Card discardCard = main.engine.getTrickCard();
		
		Card[] testHand = new Card[myCard.length];
		for (int i = 0; i < myCard.length; i++)
		{
			if (myCard[i] != null) testHand[i] = myCard[i];
			else testHand[i] = discardCard;
		}
		// checkBidSuitContract2 also writes bidTypeCheck as a side effect.
		if (main.engine.getContract1() == 1)
		{
			if (checkBidSuitContract2(myCard, main.engine.getTrumpSuit()) != 0) return true;
		}
		else if (main.engine.getContract1() == 2)
		{
			if (checkBidGrandContract2(myCard) != 0) return true;
		}
		else if (main.engine.getContract1() == 3)
		{
			// Ouvert null counts as strong enough.
			if (main.engine.getContract2() == 3)
				return true;
		}
		return false;
	}

	/**
	 * True when any card of ours is a trump that is top or faces no outstanding trumps.
	 */
	boolean checkKontraOuvert(Card[] myCard)
	{
		for (int i = 0; i < myCard.length; i++)
			if (main.engine.checkTrumpCard(myCard[i]) && (getOpponentTrumpCount() == 0 || checkMaxRank(myCard[i])))
				return true;
		return false;
	}

	/**
	 * Counts bottom cards in every suit where we hold fewer than 5; five or more mean kontra.
	 */
	boolean checkKontraNull(Card[] myCard)
	{
		int count = 0;
		for (int suit = 1; suit <= 4; suit++)
			if (getSuitCount(myCard, suit) < 5)
				for (int i = 0; i < myCard.length; i++) 
				{
					if (myCard[i].getSuit() == suit && checkMinRank(myCard[i]))
						count++;
				}
		// Example: 7s of three suits and 8, 9 of the fourth, all bottom cards, give 5.
		if (count >= 5) return true;
		return false;
	}

	/**
	 * Used with (losers, points): fewer losers ranks higher, then more points.
	 */
	int compareCardSkatChangeKeySuit(int suit1, int rank1, int suit2, int rank2)
	{
		if (suit1 > suit2) return -1;
		else if (suit1 < suit2) return 1;
		else
		{
			if (rank1 > rank2) return 1;
			else if (rank1 < rank2) return -1;
			else return 0;
		}
	}

	/**
	 * Example: 10 maps to 3, jack 11 to 4, ace 1 to 7.
	 */
	int getBidNullRankIndex(int rank)
	{
		// null order: 7 .. king, then ace (rank 1) highest
		if (rank == 1) return 7;
		// Ranks outside 7 to 13 yield -1.
		if (rank < 7 || rank > 13) return -1;
		return rank - 7;
	}
}
