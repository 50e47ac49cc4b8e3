/*
 * Computer player for the Skat card game. It decides how high to bid, whether to play Hand or take
 * the skat, which two cards to put away, whether to call Kontra or Rekontra, and which card to
 * play in each trick. Bidding scores the hand for null, each trump suit and grand, and stores the
 * winner in contract1, contract2, trumpSuit and the bid-type fields, which checkSkat and getSkat
 * read back later. For card play it keeps two 32-slot lists, the cards not yet seen and the cards
 * the opponents may still hold, plus a flag array per other seat; init must run first, and
 * memoryTrick and the discard helpers shrink this state as cards appear. getTrickCard picks a rule
 * chain by role (Ramsch, soloist, defender) and by seat in the trick. Each rule returns a card or
 * null so the next one is tried, and the chain ends with a lowest or highest card fallback.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

public class BrainLv3D implements Brain {
    static final int OPENING_LEAD_LONG = 4;
    static final int OPENING_LEAD_SHORT = 2;
    static final int OPENING_LEAD_HAND_SIZE = 8;

    static final int PLAY_ZERO_POINT = 0;
    static final int PLAY_DISCARD_MAX_POINT = 4;
    static final int PLAY_CRISIS_POINT = 50;
    static final int PLAY_LOSE_COUNT_TRUMP_ACE_TEN = 1;
    static final int PLAY_SUIT_LONG_LENGTH = 4;

    static final int COUNT_HAVE_OPPONENT = 3;

    /**
     * Shared game object; every hand, bid, trick card, ranking and settings value is read through
     * main.engine or main.settings, so the brain holds no copy of the table itself.
     */
    Main main;
    // 브레인의 방향
	//自身の方向
    int direction;
    // 솔로이스트 여부
	//ソロプレイヤーか否か
    boolean isSoloist;
    /**
     * Bid limit found by the first checkBid call of a deal; NOBID means it has not been worked out
     * yet, so the hand is scored only once however many bidding rounds follow.
     */
    int initBid;
    /**
     * Chosen game: 1 suit, 2 grand, 3 null, as set by setBidValue or setBidValueSkat; init resets
     * it to 0.
     */
    int contract1;
    /**
     * Extra level for the chosen game: 3, 2 or 1 for the ouvert, schwarz and schneider checks, 0
     * for none. While setBidValue runs, a nonzero value left by an earlier candidate makes plain
     * candidates score 0 in getBidSuit and getBidGrand.
     */
    int contract2;
    // 트럼프 무늬
    int trumpSuit;

	//残カードリスト
    Card[]  remainingCardList = new Card[32];
	//自分から見た対戦者のカードリスト(対戦者プレイヤー1と2の区別なし)
    Card[]  opponentCardList  = new Card[32];
	//対戦者プレイヤーIndex
    int opponentPlayer1;
    /**
     * Second of the two other active seats found by getOpponentDirection. getOpponentSuit maps a
     * seat to opponentSuit1 or opponentSuit2, so for a defender one of these seats is the partner
     * and the other the soloist.
     */
    int opponentPlayer2;
	/**
	 * Indexed by suit 1..4; index 0 stands for trump. The code reads these flags as "this opponent
	 * is known to be out of that suit", so the two arrays together decide whether a suit or trump
	 * can still be followed.
	 */
	//対戦者スートリスト
	//0：トランプ、1～4：各スート
	//Trueならまだ手持ち有りの可能性がある
    boolean[] opponentSuit1 = new boolean[5];
    /**
     * Entries only ever change from true to false during a deal: initCardList sets them all true,
     * and discardSuitForPlayer and setOpponentSuit clear them as evidence appears.
     */
    boolean[] opponentSuit2 = new boolean[5];
    /**
     * Per-suit marks set by checkCardNonsolo1PartnerAce once it has led a suit toward a possible
     * partner ace, so that suit is not chosen for that rule again; initTrick clears them at the
     * first trick.
     */
    boolean[] partnerMaxRank = new boolean[5];

    int bidContract1;
    /**
     * Contract2 level found by the most recent bid check; it is copied into contract2 only when
     * that candidate wins the comparison.
     */
    int bidContract2;
    /**
     * Type code of the bid chosen without skat, or NOBID when none qualified; exposed through
     * getBidType.
     */
    int bidType = -1;
    /**
     * Type code of the game chosen after taking the skat, exposed through getBidTypeSkat;
     * setBidValue resets it to NOBID.
     */
    int bidTypeSkat = -1;
    static final int NOBID = -1;
    /**
     * Scratch code written by whichever check accepted the hand last. Callers copy it into bidType
     * or bidTypeSkat right after a successful check, because the next check overwrites it.
     */
    int bidTypeCheck;

    public BrainLv3D(Main main) {
        this.main = main;
    }

    /**
     * Resets the per-deal state for the seat direction. It must run before checkBid and the trick
     * methods, since initCardList fills both card lists from the engine and fixes which seats are
     * opponentPlayer1 and opponentPlayer2.
     */
    @Override
    public void init(int direction) {
        this.direction = direction;
        isSoloist = false;
        initBid = NOBID;
        contract1 = 0;
        contract2 = 0;
        trumpSuit = 0;
        bidContract1 = 0;
        bidContract2 = 0;

        initCardList();
    }

    /**
     * Scores the hand once, caches the result in initBid, and then answers whether the engine's
     * current bid is still below that limit. Example: with a cached limit of 36, a current bid of
     * 33 gives true and a current bid of 36 gives false.
     */
    @Override
    public boolean checkBid() {
        int bid = initBid;
        if (bid == NOBID) {
            Card[] cardList = main.engine.getHand(direction);
            bid = setBidValue(cardList);
            // The brain's own cards cannot be in anyone else's hand, so on the first call they
            // leave both tracking lists.
            discardList(cardList);
            initBid = bid;
        }

        return main.engine.getBid() < bid;
    }

    // 1-1. BID FOR SUIT
    // 1-1-1. BASIC
    int setBidValue(Card[] cardList) {
        // Tries null first and returns as soon as null is biddable, so a null hand is never
        // compared with suit or grand. Otherwise each suit is scored, the best suit is kept, and
        // grand replaces it only with a strictly higher value. Returns the bid limit, or 0 when
        // nothing qualifies, and leaves contract1, contract2, trumpSuit and bidType describing the
        // winner.
        bidContract1 = 0;
        bidContract2 = 0;
        bidType = NOBID;
        bidTypeSkat = NOBID;

        // getBidNull with bidHand false looks at the ten cards as dealt; a positive value already
        // includes the engine's Hand or ouvert base value.
        int bid = getBidNull(cardList, false);
        if (bid > 0) {
            contract1 = 3; // null
            contract2 = bidContract2;
            trumpSuit = 0;
            bidType = 0;
            return bid;
        }

        int bidMax = 0;
        int suit;
        for (suit = 1; suit <= 4; suit++) {
            bid = getBidSuit(cardList, suit, false);
            // The first biddable suit is taken outright because trumpSuit is still 0. Later suits
            // replace it only when compareBidSuit returns a negative result for the pair.
            if (bid > 0 && (trumpSuit == 0 ||
                    compareBidSuit(cardList, trumpSuit, suit, bidMax, bid)  < 0)) {
                contract1 = 1; // suit
                contract2 = bidContract2;
                trumpSuit = suit;
                bidType = bidTypeCheck;
                bidMax = bid;
            }
        }

        // Grand is scored after all suits and must beat bidMax strictly, so on equal values the
        // suit game stays.
        bid = getBidGrand(cardList, false);
        if (bid > bidMax) {
            contract1 = 2; // grand
            contract2 = bidContract2;
            trumpSuit = 0;
            bidType = bidTypeCheck;
            bidMax = bid;
        }

        return bidMax;
    }

    // 1-1-2. WITH SKAT
    int setBidValueSkat(Card[] cardList, int minBid) {
        // Scores the twelve cards of hand plus skat after the skat has been picked up, keeping
        // only options worth at least minBid, the bid already reached. Each suit and grand is
        // judged on the ten cards that getChangeHandWithSkat keeps after dropping its two
        // discards. Returns 0 when nothing reaches minBid, and getSkat then restores the old
        // contract fields.
        bidContract1 = 0;
        bidContract2 = 0;
        trumpSuit = 0;

        // With the skat, null is taken whenever it reaches minBid, and the method returns before
        // suit and grand are tried.
        int bid = getBidNull(cardList, true);
        if (bid > 0 && bid >= minBid) {
            contract1 = 3; // null
            contract2 = bidContract2;
            trumpSuit = 0;
            bidTypeSkat = 0;
            return bid;
        }

        int bidMax = 0;
        int suit;
        for (suit = 1; suit <= 4; suit++) {
            // Each suit gets its own discard choice, because the best two cards to drop depend on
            // which suit is trump.
            Card[] withSkat = getChangeHandWithSkat(cardList, 1, suit);
            bid = getBidSuit(withSkat, suit, true);
            if (bid > 0 && bid >= minBid
                    && (trumpSuit == 0 ||
                    compareBidSuit(withSkat, trumpSuit, suit, bidMax, bid) < 0)) {
                contract1 = 1; // suit
                contract2 = bidContract2;
                trumpSuit = suit;
                bidTypeSkat = bidTypeCheck;
                bidMax = bid;
            }
        }

        // Grand uses a single discard choice made with contract 2 and trump suit 0.
        Card[] withSkat = getChangeHandWithSkat(cardList, 2, 0); // any suit
        bid = getBidGrand(withSkat, true);
        if (bid > bidMax && bid >= minBid) {
            contract1 = 2; // grand
            contract2 = bidContract2;
            trumpSuit = 0;
            bidTypeSkat = bidTypeCheck;
            bidMax = bid;
        }

        return bidMax;
    }

    /**
     * Ranks two candidate trump suits on the same hand: the longer plain suit first, then the
     * total winning runs of the side suits left when that suit is trump, then the count of side
     * winners, then the bid values. Returns 1 when the old suit stays ahead; callers switch to the
     * new suit only on a negative result.
     */
    int compareBidSuit(Card[] hand, int oldSuit, int newSuit, int oldBid, int newBid) {
        //check 1: longest suit
        int oldSize = getSuitCount(hand, oldSuit, true);
        int newSize = getSuitCount(hand, newSuit, true);
        if (oldSize > newSize)
            return 1;
        else if (oldSize < newSize)
            return -1;

        //check 2: winning power of each suit
        int oldPower = getWinSequenceTotal(hand, oldSuit);
        int newPower = getWinSequenceTotal(hand, newSuit);
        if (oldPower > newPower)
            return 1;
        else if (oldPower < newPower)
            return -1;

        //check 3: side strength for anchoring
        int oldAnchor = checkBidSuitSideWin(hand, oldSuit);
        int newAnchor = checkBidSuitSideWin(hand, newSuit);
        if (oldAnchor > newAnchor)
            return 1;
        else if (oldAnchor < newAnchor)
            return -1;

        //check 4: if above all factors are matched (only call priority)
        if (oldBid > newBid)
            return 1;
        else if (oldBid < newBid)
            return 2;

        // 0 when every check ties, so the suit found first stays chosen.
        return 0;
    }

    // 1-1-3. CHECK EACH SUIT
    // base function for checking possibility of the bid and setting a bidding level
    int getBidSuit(Card[] cardList, int suit, boolean skat) {
        // Returns the bid limit for one trump suit as (base + matadors + 1) times the engine's
        // base value for that suit, or 0 when the hand fails the checks. Example without skat: the
        // Hand test passes (base 1), there is no contract2 level, and getMinTop gives 2, so the
        // result is (1 + 2 + 1) times the base value, which is 40 for a base value of 10.
        int baseValue;
        int add;

        bidTypeCheck = 1;
        baseValue = 0;
        // With the skat only acceptance matters: the base stays 0, so the value is the matador
        // part times the base value.
        if (skat) {
            if (checkBidSuitHand(cardList, suit) == false) {
                if (checkBidSuitValidate(cardList, suit, skat) == false)
                    return 0;
            }
        } else {
            // check contract 2
            bidContract2 = checkBidSuitContract2(cardList, suit);
            boolean isValidated = false;

            // Here contract2 is the level stored for an earlier candidate in the same setBidValue
            // run. Once one candidate carries a level, plain candidates score 0 and cannot replace
            // it.
            if (bidContract2 == 0) { // do not check validation after check contract2
                if (contract2 != 0)
                    return 0; // defensive play after previous contract2

                isValidated = checkBidSuitHand(cardList, suit);
                if (isValidated == false) {
                    if (checkBidSuitValidate(cardList, suit, skat) == false)
                        return 0;
                }
            } else
                isValidated = true;

            // Base bonus: 1 for a validated hand, plus 5, 4 or 2 for levels 3, 2 and 1. Example:
            // an ouvert-level hand gets 1 + 5 = 6 before the matadors are added.
            if (isValidated)
                baseValue = 1;
            if (bidContract2 == 3)
                baseValue += 5;
            else if (bidContract2 == 2)
                baseValue += 4;
            else if (bidContract2 == 1)
                baseValue += 2;
        }
        // getMinTop returns the length of the run of top jacks held, or of top jacks missing; the
        // +1 adds the game itself, as in Skat scoring.
        add = getMinTop(cardList, 1, suit, skat) + 1;

        return (baseValue + add) * main.engine.getBaseValueSuit(suit);
    }

    /**
     * Checks from the highest level down. Ouvert uses the loss count without the skat allowance,
     * schwarz and schneider the count with it. Returns 3, 2, 1 or 0 and sets bidTypeCheck for the
     * level found.
     */
    int checkBidSuitContract2(Card[] cardList, int trumpSuit) {
        if (checkBidSuitOuvert(cardList, trumpSuit)) {
            bidTypeCheck = 2;
            return 3;
        }
        if (checkBidSuitSchwarz(cardList, trumpSuit)) {
            bidTypeCheck = 3;
            return 2;
        }
        if (checkBidSuitSchneider(cardList,trumpSuit)) {
            bidTypeCheck = 4;
            return 1;
        }
        return 0;
    }

    // 1-1-3-1. contract2 check : SCHNEIDER
    boolean checkBidSuitSchneider(Card[] cards, int trumpSuit) {
        // Schneider tolerates at most one lost card; schwarz and ouvert below require none.
        int lostPoint = checkBidSuitContract2LostPoint(cards, trumpSuit, true);

        if (lostPoint <= 1)
            return true;
        else
            return false;
    }

    // 1-1-3-2. contract2 check : SCHWARZ
    boolean checkBidSuitSchwarz(Card[] cards, int trumpSuit) {
        int lostPoint = checkBidSuitContract2LostPoint(cards, trumpSuit, true);

        if (lostPoint == 0)
            return true;
        else
            return false;
    }

    // 1-1-3-5. contract2 check : OUVERT HAND (without skat)
    boolean checkBidSuitOuvert(Card[] cards, int trumpSuit) {
        // Ouvert passes withSkat false, so a long side suit with only two top cards is not
        // forgiven here.
        int lostPoint = checkBidSuitContract2LostPoint(cards, trumpSuit, false);

        if (lostPoint == 0)
            return true;
        else
            return false;
    }

    // return lost point by missing card
    int checkBidSuitContract2LostPoint(Card[] cards, int trumpSuit, boolean withSkat) {
        // check trump suit ...
        int trumpSize = getTrumpCountBySuit(cards, trumpSuit);
        // Estimates how many cards of a suit-game hand can lose a trick. trumpSize counts jacks
        // plus plain trumps, and winTrump is the run of top jacks, extended by the top of the
        // trump suit when all four jacks are held. A hand that fails the trump test returns
        // cards.length, which is above every limit callers compare against (0, 1 or 3).
        int winTrump = getWinSequenceTrump(cards, trumpSuit);

        // Forehand passes with winTrump of 5 or more, or with trumpSize of at least 11 - winTrump;
        // the other seats need 6 or more, or 12 - winTrump. Example: forehand holding three top
        // jacks and eight trumps in all needs 11 - 3 = 8 trumps, and passes.
        if (main.engine.getForehand() == direction) {
            if (winTrump < 5 && trumpSize < 4 + 7 - winTrump)
                return cards.length;
        } else {
            if (winTrump < 6 && trumpSize < 4 + 8 - winTrump)
                return cards.length;
        }

        // check side ...
        int suit;
        int sumLostPoint = 0;
        // Side suits: a missing suit costs nothing, and the trump suit is skipped.
        for (suit = 1; suit <= 4; suit++) {
            if (trumpSuit == suit)
                continue;

            int size = getSuitCount(cards, suit, true);

            if (size == 0)
                continue;

            int winCount = getWinSequence(cards, suit);

            int accept = 0;

            // A side suit is accepted when every card is in its top run or when size reaches 7 -
            // winCount; with the skat, four or more cards headed by two winners are also accepted.
            // Otherwise every card below the run counts as lost. Example: A, 10, 8 gives winCount
            // 2 and size 3; 3 < 5, so 1 lost card.
            if (winCount == size ||
                    size >= 7 - winCount) {
                accept = 1;
            }

            if (withSkat && (size >= 4 && winCount >= 2)) {
                accept = 1;
            }

            if (accept == 0)
                sumLostPoint += (size - winCount);
        }
        return sumLostPoint;
    }

    // 1-1-4. WITHOUT SKAT
    boolean checkBidSuitHand(Card[] handList, int trumpSuit) {
        // Hand (no skat) test for a suit. After the loser check it needs at least two jacks, seven
        // trumps counting the jacks, and trumps plus side winning runs of nine or more.
        if (checkBidValidateSuitHand(handList) == false)
            return false;

        int score = getSuitCount(handList, trumpSuit, true);
        int jack = getTrumpJackCount(handList);

        score += jack;

        int winCount = getWinSequenceTotal(handList, trumpSuit);

        // Example: two jacks and five plain trumps make score 7, and side runs worth 2 bring it to
        // 9, so the hand passes. With one jack and seven plain trumps the jack condition fails.
        if (jack >= 2 && score >= 7 && (score + winCount) >= 9) {
            bidTypeCheck = 5;
            return true;
        } else
            return false;
    }

    // 1-1-4-0. returns true if a hand can bid its trump suit
    boolean checkBidValidateSuitHand(Card[] handList) {
        int lowCount, total, i;
        Card notWin;

        // Counts cards that are not in a top run from their ace. 7, 8 and 9 add to both lowCount
        // and total through the switch fall-through; Q and K add only to total; A, 10 and J add to
        // neither.
        for (lowCount = 0, total = 0, i = 0; i < handList.length; i++) {
            if (checkWinCard(handList, handList[i]))
                continue;

            notWin = handList[i];

            // 7, 8 and 9 count as low cards and, falling through, as losers like Q and K
            switch (notWin.getRank()) {
                case 7:
                case 8:
                case 9:
                    lowCount++;
                case 12:
                case 13:
                    total++;
            }
        }

        // The hand passes while there are fewer than five such losers or fewer than three low
        // ones. Example: losers 7, 8, 9, K, Q give total 5 and lowCount 3, so it fails; without
        // the Q, total 4 passes.
        if (total < 5 || lowCount < 3)
            return true;
        else
            return false;
    }

    // 1-1-5. VALIDATION
    boolean checkBidSuitValidate(Card[] cardList, int trumpSuit, boolean skat) {
        // skat selects the skat path, which currently applies the same rules as the path without
        // skat.
        if (!skat)
            return checkBidSuitValidateHand(cardList, trumpSuit);
        else
            return checkBidSuitValidateSkat(cardList, trumpSuit);
    }

    // 1-1-5-0. check hand
    boolean checkBidSuitValidateHand(Card[] cardList, int trumpSuit) {
        // Fallback acceptance after the Hand test fails, graded by trumpWeight = jacks + plain
        // trumps. Weight 7 or more always passes, weight 6 passes unless four or more low side
        // cards are losers, and weight 5 needs side strength whose demand falls as the jack count
        // rises. Weights below 5 fail. Each passing branch leaves its own bidTypeCheck code.
        int trumpSize;
        int trumpWeight;
        int jack;

        // Starts at -1, so a rejected hand leaves no acceptance code from an earlier check.
        bidTypeCheck = -1;

        trumpSize = getSuitCount(cardList, trumpSuit, true);
        jack = getTrumpJackCount(cardList);

        trumpWeight = (jack + trumpSize);

        // When the brain's own contract1 is already null (3), a suit needs a weight of at least 6.
        if (contract1 == 3 && trumpWeight <= 5)
            return false;

        // Seven or more trumps counting jacks is enough on its own, whatever the side cards.
        if (trumpWeight >= 7) {
            bidTypeCheck = 11;
            return true;
        }

        // Six trumps: only the weak-side count is tested; four or more non-winning side 7s, 8s and
        // 9s reject the hand.
        if (trumpWeight == 6) { // 6 suit length
            // too many weak side cards
            if (checkBidSuitSideWeak(cardList, trumpSuit) >= 4)
                return false;

            bidTypeCheck = 12;
            return true;
        } else if (trumpWeight == 5) { // 5 suit
            // too many weak side cards
            if (checkBidSuitSideWeak(cardList, trumpSuit) >= 4)
                return false;

            // With five trumps and at least one jack, three combinations of side aces, aces and
            // tens, and side winners are tried first.
            if (jack > 0) {
                if (checkBidSuitSideAce(cardList, trumpSuit) >= 1 &&
                        checkBidSuitSideWin(cardList, trumpSuit) >= 4 ) {
                    bidTypeCheck = 13;
                    return true;
                } else if (checkBidSuitSideAce(cardList, trumpSuit) >= 2 &&
                        checkBidSuitSideWin(cardList, trumpSuit) >= 3) {
                    bidTypeCheck = 14;
                    return true;
                } else if (checkBidSuitSideAceTen(cardList, trumpSuit) >= 3 &&
                        checkBidSuitSideWin(cardList, trumpSuit) >= 3) {
                    bidTypeCheck = 15;
                    return true;
                }
            }

            if (jack == 0) {
                return false;
            }

            // Otherwise the trump point total from getCardValue decides. One jack needs 45 and two
            // side winners, plus three side aces or tens unless that jack is of suit 4 or suit 1.
            // Example: A, 10, K, 9 of trumps give 20 + 15 + 10 + 5 = 50.
            int pointSum;
            if (jack == 1) {
                pointSum = getTrumpPointTotal(cardList, trumpSuit);
                if (existCard(cardList, 4, 11) ||
                        existCard(cardList, 1, 11)) {
                    if (pointSum >= 45 &&
                            checkBidSuitSideWin(cardList, trumpSuit) >= 2) {
                        bidTypeCheck = 16;
                        return true;
                    }
                } else {
                    if (pointSum >= 45 &&
                            checkBidSuitSideWin(cardList, trumpSuit) >= 2 &&
                            checkBidSuitSideAceTen(cardList, trumpSuit) >= 3) {
                        bidTypeCheck = 18;
                        return true;
                    }
                }
            } else if (jack == 2) {
                pointSum = getTrumpPointTotal(cardList, trumpSuit);
                // Two jacks: 40 points with one side winner, or 30 points with one side winner and
                // two side aces or tens. Three or more jacks need just one side winner.
                if (pointSum >= 40) {
                    if (checkBidSuitSideWin(cardList, trumpSuit) >= 1) {
                        bidTypeCheck = 20;
                        return true;
                    }
                } else if (pointSum >= 30) {
                    if (checkBidSuitSideWin(cardList, trumpSuit) >= 1 &&
                            checkBidSuitSideAceTen(cardList, trumpSuit) >= 2) {
                        bidTypeCheck = 21;
                        return true;
                    }
                }
            } else if (jack >= 3) {
                if (checkBidSuitSideWin(cardList, trumpSuit) >= 1) {
                    bidTypeCheck = 25;
                    return true;
                }
            }
        }
        return false;
    }

    // 1-1-5-1. check skat status
    boolean checkBidSuitValidateSkat(Card[] cardList, int trumpSuit) {
        return checkBidSuitValidateHand(cardList, trumpSuit);
    }

    // 1-1-5-1-1.
    boolean checkBidSuitTrumpPoint(Card[] cardList, int trumpSuit) {
        // Compares the chosen trump suit with every other suit of the same plain length, valuing
        // each suit as if it were trump; returns false when any such suit totals more by
        // getCardValue.
        int trumpSize = getSuitCount(cardList, trumpSuit, true);
        int trumpPoint = getTrumpPointTotal(cardList, trumpSuit);
        int suit;
        for (suit = 1; suit <= 4; suit++) {
            if (suit == trumpSuit)
                continue;

            if (trumpSize == getSuitCount(cardList, suit, true) &&
                    trumpPoint < getTrumpPointTotal(cardList, suit))
                return false;
        }
        return true;
    }

    // 1-1-5-4. side power : count only 789 without trump suit and top card
    int checkBidSuitSideWeak(Card[] cardList, int trumpSuit) {
        // Counts non-winning 7s, 8s and 9s outside the trump suit; jacks never match these ranks,
        // so they are never counted.
        int count = 0;
        for (int i = 0; i < cardList.length; i++) {
            if (checkWinCard(cardList, cardList[i]) == true)
                continue;
            if (cardList[i].getSuit() == trumpSuit)
                continue;

            switch (cardList[i].getRank()) {
                case 7:
                case 8:
                case 9:
                    count++;
            }
        }
        return count;
    }

    // 1-1-5-5. side power : count A without trump suit
    int checkBidSuitSideAce(Card[] cardList, int trumpSuit) {
        // Counts aces outside the trump suit; rank 1 is the ace, so jacks never match.
        int count = 0;
        for (int i = 0; i < cardList.length; i++) {
            if (cardList[i].getSuit() == trumpSuit)
                continue;
            if (cardList[i].getRank() == 1)   // Ace
                count++;
        }
        return count;
    }

    // 1-1-5-6. side power : count A and 10 without trump suit
    int checkBidSuitSideAceTen(Card[] cardList, int trumpSuit) {
        // Counts aces and 10s outside the trump suit. Example: A and 10 of one side suit plus a 10
        // of another give 3.
        int count = 0;
        for (int i = 0; i < cardList.length; i++) {
            if (cardList[i].getSuit() == trumpSuit)
                continue;
            int rank = cardList[i].getRank();
            if (rank == 10 || rank == 1)   // Ace or TEN
                count++;
        }
        return count;
    }

    // 1-1-5-7. side power : count winning cards without trump suit and jacks
    int checkBidSuitSideWin(Card[] cardList, int trumpSuit) {
        // Counts side cards in an unbroken run from the ace of their suit, skipping jacks and the
        // trump suit. Example: A, 10, 9 of a side suit count 2, because the run stops at the
        // missing K.
        int count = 0;
        for (int i = 0; i < cardList.length; i++) {
            if (cardList[i].getSuit() == trumpSuit
                    || cardList[i].getRank() == 11) // J or Trump.
                continue;

            if (checkWinCard(cardList, cardList[i]))
                count++;
        }
        return count;
    }


    // 1-1-5-?. color count
    int checkBidSuitColorCount(Card[] cardList) {
        // Number of suits that hold at least one non-jack card.
        int count = 0;
        int i;
        for (i = 1; i <= 4; i++) {
            if (getSuitCount(cardList, i, true) > 0)
                count++;
        }
        return count;
    }


    // 1-2. BID GRAND
    // 1-2-1.
    int getBidGrand(Card[] cardList, boolean skat) {
        // Same scoring as getBidSuit, but with the engine's grand base value and getMinTop called
        // with suit 0. Without the skat, a contract2 level counts as validated and adds 2, 4 or 5
        // to a base of 1.
        int score;
        int add;

        bidTypeCheck = 6;
        score = 0;
        if (skat) {
            // With the skat, grand is accepted if it passes the Hand test, reaches a contract2
            // level, or passes validation; no bonus is added in this branch.
            if (checkBidGrandHand(cardList) == false
                    && checkBidGrandContract2(cardList) == 0) {
                if (checkBidGrandValidate(cardList, skat) == false)
                    return 0;
            }
        } else {
            // check contract 2
            bidContract2 = checkBidGrandContract2(cardList);
            boolean isValidated = false;

            if (bidContract2 == 0) { // do not check validation after check contract2
                if (contract2 != 0)
                    return 0; // defensive play after previous contract2

                isValidated = checkBidGrandHand(cardList);
                if (isValidated == false) {
                    if (checkBidGrandValidate(cardList, skat) == false)
                        return 0;
                }
            } else
                isValidated = true;

            if (isValidated)
                score = 1;
            if (bidContract2 == 3)
                score += 5;
            else if (bidContract2 == 2)
                score += 4;
            else if (bidContract2 == 1)
                score += 2;
        }
        // getMinTop with suit 0; the sum is multiplied by the engine's grand base value.
        add = getMinTop(cardList, 2, 0, skat) + 1;

        return (score + add) * main.engine.getBaseValueGrand();
    }

    // 1-2-?-1. basic value
    int checkBidGrandContract2(Card[] cards) {
        // Grand counterpart of checkBidSuitContract2: ouvert (3) is tested without the skat
        // allowance, schwarz (2) and schneider (1) with it.
        if (checkBidGrandOuvert(cards)) {
            bidTypeCheck = 7;
            return 3;
        }
        if (checkBidGrandSchwarz(cards)) {
            bidTypeCheck = 8;
            return 2;
        }
        if (checkBidGrandSchneider(cards)) {
            bidTypeCheck = 9;
            return 1;
        }
        return 0;
    }

    // 1-2-?-1-1. contract2 check : SCHNEIDER
    boolean checkBidGrandSchneider(Card[] cards) {
        // Schneider for grand tolerates one lost card; schwarz and ouvert tolerate none.
        int lostPoint = checkBidGrandContract2LostPoint(cards, true);

        if (lostPoint <= 1)
            return true;
        else
            return false;
    }

    // 1-2-?-1-2. contract2 check : SCHWARZ
    boolean checkBidGrandSchwarz(Card[] cards) {
        int lostPoint = checkBidGrandContract2LostPoint(cards, true);

        if (lostPoint == 0)
            return true;
        else
            return false;
    }

    // 1-2-?-1-5. contract2 check : OUVERT HAND (without skat)
    boolean checkBidGrandOuvert(Card[] cards) {
        // Ouvert grand passes withSkat false, so only fully winning or very long suits are
        // accepted.
        int lostPoint = checkBidGrandContract2LostPoint(cards, false);

        if (lostPoint == 0)
            return true;
        else
            return false;
    }

    // return lost point by missing card
    int checkBidGrandContract2LostPoint(Card[] cards, boolean withSkat) {
        // GRAND
        // check Lead
        if (!checkBidGrandLeadWin(cards))
            return cards.length; // large lost point

        // check others ...
        int suit;
        // Grand version of the lost-card estimate. Unless checkBidGrandLeadWin holds, the hand
        // scores cards.length lost cards. Each of the four suits is then judged like a side suit
        // in the suit-game version, since in grand no suit is trump.
        int sumLostPoint = 0;
        for (suit = 1; suit <= 4; suit++) {
            int size = getSuitCount(cards, suit, true);
            if (size == 0)
                continue;

            int winCount = getWinSequence(cards, suit);

            int accept = 0;
            // Example: a suit of A, K, 7 has winCount 1 and size 3; 3 < 6 and the skat exception
            // needs four cards, so it adds 2 lost cards.
            if (winCount == size ||
                    size >= 7 - winCount) {
                accept = 1;
            }

            if (withSkat && (size >= 4 && winCount >= 2)) {
                accept = 1;
            }

            if (accept == 0)
                sumLostPoint += (size - winCount);
        }
        return sumLostPoint;
    }

    // check whether jacks + possible first leading suit cards win or not
    boolean checkBidGrandLeadWin(Card[] cards) {
        // Only forehand can pass. It then needs the jack of suit 4 together with either three or
        // more jacks in all or the jack of suit 1.
        int jack = getTrumpJackCount(cards);

        if (direction != main.engine.getForehand())
            return false;

        if (existCard(cards, 4, 11)) {
            if (jack >= 3) {
                return true;
            } else if (existCard(cards, 1, 11)) {
                return true;
            }
        }
        return false;
    }


    // 1-2-4. WITHOUT SKAT
    boolean checkBidGrandHand(Card[] handList) {
        // Hand test for grand: at least two jacks and two aces. With the jacks of suits 4 and 1
        // together, two jacks are enough only in forehand; otherwise three or more are needed.
        // Finally jacks plus side winning runs must reach 7.
        int total;
        int jack;

        jack = getTrumpJackCount(handList);

        // situation 1: two jacks
        if (jack <= 1)
            return false;

        // situation 2: ace list
        int aceCount = getRankCount(handList, 1);
        if (aceCount <= 1)
            return false;

        // situation 3: two jacks or three jacks or following main
        boolean tryMain = false;
        // Example: the jacks of suits 4 and 1 alone from middle hand fail here, while any three
        // jacks pass this step from any seat.
        if (existCard(handList, 4, 11) &&
                existCard(handList, 1, 11)) {
            if (jack > 2 || (direction == main.engine.getForehand())) {
                tryMain = true;
            }
        } else {
            if (jack > 2) {
                tryMain = true;
            }
        }
        if (tryMain == false)
            return false;

        // situation 4: winning sequence
        total = jack + getWinSequenceTotal(handList, 0);
        // Example: three jacks, a three-card A-10-K suit (run 3, counted as the full suit of 3)
        // and a lone ace (1) give 3 + 3 + 1 = 7, enough.
        if (total >= 7) {
            bidTypeCheck = 10;
            return true;
        } else
            return false;
    }

    // 1-2-5. validate
    boolean checkBidGrandValidate(Card[] cardList, boolean skat) {
        if (!skat)
            return checkBidGrandValidateHand(cardList);
        else
            return checkBidGrandValidateSkat(cardList);
    }

    // 1-2-5-0.
    boolean checkBidGrandValidateHand(Card[] cardList) {
        int jack;
        int winSequence;
        int aceCount;

        // Fallback grand acceptance. Three or fewer lost cards pass at once. A hand with five or
        // more cards outside jacks and runs and five or more low losers fails; the rest is graded
        // by jack count.
        bidTypeCheck = -1;

        jack = getTrumpJackCount(cardList);
        winSequence = getWinSequenceTotal(cardList, 0);
        aceCount = getRankCount(cardList, 1);

        // few losing cards
        if (checkBidGrandContract2LostPoint(cardList, true) <= 3) {
            bidTypeCheck = 28;
            return true;
        }

        //check weak side
        if ((10 - (jack + winSequence)) >= 5 &&
                checkBidGrandSideWeak(cardList) >= 5) {
            return false;
        } else {
            // situation
            if (jack == 4) {
                // Four jacks: a run total of 2, or one strong side suit of two or more cards.
                if (winSequence >= 2) {
                    bidTypeCheck = 30;
                    return true;
                }
                if (checkBidGrandSideStrong(cardList, 2) >= 1) {
                    bidTypeCheck = 31;
                    return true;
                }
            } else if (jack == 3) {
                // Three jacks: a run total of 3, or 2 with a strong side suit of at least three
                // cards.
                if (winSequence >= 3) {
                    bidTypeCheck = 32;
                    return true;
                }
                if (winSequence >= 2 && checkBidGrandSideStrong(cardList, 3) >= 1) {
                    bidTypeCheck = 33;
                    return true;
                }
            } else if (jack == 2) {
                // Two jacks: forehand with the jack of suit 4, two aces and a run total of 4; or
                // four aces from any seat.
                if (direction == main.engine.getForehand()) {
                    if (existCard(cardList, 4, 11) &&
                            aceCount >= 2 && winSequence >= 4) {
                        bidTypeCheck = 34;
                        return true;
                    }
                }
                if (aceCount >= 4) {
                    bidTypeCheck = 35;
                    return true;
                }
            }
        }

        return false;
    }

    // 1-2-5-1.
    boolean checkBidGrandValidateSkat(Card[] cardList) {
        // Stricter grand test used after taking the skat and for Kontra; the hand must first pass
        // checkBidGrandValidateHand. If the brain's own contract1 is a suit game that does not
        // reach schneider, grand is accepted; if it does, grand must pass tighter jack-graded
        // rules. Any other contract1 value returns true.
        int prevType = bidTypeCheck;
        if (!checkBidGrandValidateHand(cardList))
            return false;

        // Compares with the suit game already chosen: grand is held to the higher standard below
        // only when that suit game reaches schneider.
        if (contract1 == 1) {
            if (checkBidSuitSchneider(cardList, trumpSuit) == false)
                return true;

            // few losing cards
            int jack = getTrumpJackCount(cardList);
            int winSequence = getWinSequenceTotal(cardList, 0);
            int aceCount = getRankCount(cardList, 1);
            if (checkBidGrandContract2LostPoint(cardList, true) <= 3) {
                return true;
            } else {
                // situation
                if (jack == 4) {
                    if (winSequence >= 3) {
                        return true;
                    }
                    if (winSequence >= 2 &&
                            checkBidGrandSideStrong(cardList, 2) >= 1) {
                        return true;
                    }
                    if (checkBidGrandSideStrong(cardList, 3) >= 1) {
                        return true;
                    }
                } else if (jack == 3) {
                    if (winSequence >= 4) {
                        return true;
                    }
                    if (winSequence >= 3 &&
                            checkBidGrandSideStrong(cardList, 3) >= 1) {
                        return true;
                    }
                    if (winSequence >= 2 &&
                            checkBidGrandSideStrong(cardList, 4) >= 1) {
                        return true;
                    }
                } else if (jack == 2) {
                    if (direction == main.engine.getForehand()) {
                        if (existCard(cardList, 4, 11) &&
                                aceCount >= 2 && winSequence >= 5) {
                            return true;
                        }
                    }
                    if (aceCount >= 4 && winSequence >= 5) {
                        return true;
                    }
                }
            }
            // Failing the tighter rules puts back the bidTypeCheck that was current before this
            // method ran.
            bidTypeCheck = prevType;
            return false;
        }
        return true;
    }


	/**
	 * Counts suits of at least count cards (jacks excluded) that hold A and 10, or A, K and Q, or
	 * 10, K and Q in four or more cards, or any five or more cards. Example: with count 3, A, 10,
	 * 7 counts and A, K, 7 does not.
	 */
	int checkBidGrandSideStrong(Card[] cards, int count) {
		int result = 0;
		for (int i = 1; i <= 4; i++) {
			int suitCount = getSuitCount(cards, i, true);
			if (suitCount >= count && ((existCard(cards, i, 1) && existCard(cards, i, 10))
					|| (existCard(cards, i, 1) && existCard(cards, i, 13) && existCard(cards, i, 12))
					|| (existCard(cards, i, 10) && existCard(cards, i, 13) && existCard(cards, i, 12) && suitCount >= 4) || suitCount >= 5))
				result++;
		}
		return result;
	}

	/**
	 * Counts 7s, 8s and 9s of any suit that are not in a run from their ace; jacks never have
	 * these ranks.
	 */
	int checkBidGrandSideWeak(Card[] cards) {
		int result = 0;
		for (int i = 0; i < cards.length; i++) {
			if (!checkWinCard(cards, cards[i])) {
				int rank = cards[i].getRank();
				if (rank == 7 || rank == 8 || rank == 9)
					result++;
			}
		}
		return result;
	}

	/**
	 * Sums getCardValue over the non-jack cards of trumpSuit. Example: A, 10 and 7 give 20 + 15 +
	 * 5 = 40.
	 */
	int getTrumpPointTotal(Card[] cards, int trumpSuit) {
		int result = 0;
		for (int i = 0; i < cards.length; i++)
			if (cards[i].getSuit() == trumpSuit && cards[i].getRank() != 11)
				result += getCardValue(cards[i], trumpSuit);
		return result;
	}

	/**
	 * Weighted card value for the bid heuristics, separate from the engine's card points: each
	 * jack has a fixed value by suit, trump-suit cards use a higher scale than side cards, and
	 * unlisted ranks are worth 0.
	 */
	int getCardValue(Card card, int trumpSuit) {
		int rank = card.getRank();
		if (rank == 11) {
			switch (card.getSuit()) {
			case 1:
				return 27;
			case 2:
				return 24;
			case 3:
				return 21;
			case 4:
				return 30;
			}
		} else if (card.getSuit() == trumpSuit) {
			// Non-jack cards of the given trump suit use this higher scale; the same card outside
			// trump falls to the side scale below, where 7, 8 and 9 are worth 0.
			switch (rank) {
			case 1:
				return 20;
			case 13:
				return 10;
			case 12:
				return 10;
			case 10:
				return 15;
			case 7:
				return 5;
			case 8:
				return 5;
			case 9:
				return 5;
			}
		} else {
			switch (rank) {
			case 1:
				return 11;
			case 10:
				return 10;
			case 13:
				return 4;
			case 12:
				return 3;
			}
		}
		return 0;
	}

	/**
	 * Null bid value. With bidHand true, meaning the skat cards are in the list, the hand
	 * qualifies only when some discard pair leaves no weak suit. Without the skat, a hand with no
	 * weak suits is played Hand, and others are still biddable unless both the single and the
	 * double checks find more than one weak card.
	 */
	int getBidNull(Card[] cards, boolean bidHand) {
		if (bidHand) {
			// Any weak suit left after the best discard returns 0, so null with the skat is bid
			// only when a discard clears every weak suit.
			int lostPointCount = getCardSkatChangeNullMinValue(cards);
			if (lostPointCount != 0)
				return 0;

			if (checkBidNullOuvert(cards)) {
				bidContract2 = 3;
			}
		} else {
			boolean bHand = checkBidNullHand(cards);
			if (!bHand) {
				// Without the skat the hand fails only when both counts exceed one. Example:
				// counts 2 and 1 still pass, 2 and 2 fail.
				int singleCount = checkBidNullSingleTotal(cards, null, false);
				int doubleCount = checkBidNullDoubleTotal(cards, null);
				if (singleCount > 1 && doubleCount > 1)
					return 0;
			} else {
				if (checkBidNullOuvert(cards)) {
					bidContract2 = 3;
				}
			}
			// bidHand ends up false only for a Hand null; the engine looks up the base value from
			// this flag and bidContract2.
			bidHand = !bHand;
		}
		// bidContract2 stays as the caller reset it unless ouvert was found above.
		int value = main.engine.getBaseValueNull(bidHand, bidContract2);
		return value;
	}

	/**
	 * True when neither the single nor the double check finds a weak suit.
	 */
	boolean checkBidNullHand(Card[] cards) {
		int singleCount = checkBidNullSingleTotal(cards, null, false);
		int doubleCount = checkBidNullDoubleTotal(cards, null);
		if (singleCount == 0 && doubleCount == 0)
			return true;

		return false;
	}

	boolean checkBidNullOuvert(Card[] cards) {
		// Forehand needs no weak suit under the stricter ouvert pairing; the other seats are
		// always accepted.
		if (direction == main.engine.getForehand())
			return (checkBidNullSingleTotal(cards, null, true) == 0);

		return true;
	}

	int checkBidNullSingleTotal(Card[] cards, Card[] incoming, boolean bOuvert) {
		// Sums checkBidNullSingle over the four suits. incoming lists cards to treat as gone, such
		// as a discarded pair, or is null for none.
		int result = 0;
		for (int i = 1; i <= 4; i++)
			result += checkBidNullSingle(cards, incoming, i, bOuvert);

		return result;
	}

	int checkBidNullSingle(Card[] cards, Card[] incoming, int suit, boolean bOuvert) {
		// Simulates leading one suit in null: each round the own lowest card must be below the
		// lowest outstanding card, and both are then removed. Returns the number of own cards
		// still left when a round fails, or 0 when the suit holds up. In null order 7 is index 0
		// and the ace is index 7.
		int result = 0;
		boolean[] indexHand = new boolean[8];
		boolean[] indexIncoming = new boolean[8];
		int count = setBidNullCheck(indexHand, indexIncoming, cards, incoming, suit);
		if (count == 0)
			return result;

		// In ouvert mode the first own card is first matched against the highest outstanding card,
		// and the whole suit counts as weak when even that card is lower.
		if (bOuvert) {
			int indexHandMin = getBidNullIndexMin(indexHand);
			if (indexHandMin == -1)
				return result;

			int indexIncomingMax = getBidNullIndexMax(indexIncoming);
			if (indexIncomingMax == -1)
				return count;

			if (indexHandMin > indexIncomingMax)
				return count;

			indexHand[indexHandMin] = false;
			indexIncoming[indexIncomingMax] = false;
			count--;
		}
		// Example: own 7, 9, J (indexes 0, 2, 4) against outstanding 8, 10, Q (1, 3, 5): 0 < 1, 2
		// < 3 and 4 < 5, so the result is 0. Own 8, 9 against an outstanding 7 fail at once and
		// return 2.
		while (count > 0) {
			int indexHandMin = getBidNullIndexMin(indexHand);
			if (indexHandMin == -1)
				break;

			int indexIncomingMin = getBidNullIndexMin(indexIncoming);
			if (indexIncomingMin == -1)
				break;

			if (indexHandMin > indexIncomingMin) {
				result = count;
				break;
			}
			indexHand[indexHandMin] = false;
			indexIncoming[indexIncomingMin] = false;
			count--;
		}
		return result;
	}

	int checkBidNullDoubleTotal(Card[] cards, Card[] incoming) {
		// Sums checkBidNullDouble over the four suits.
		int result = 0;
		for (int i = 1; i <= 4; i++)
			result += checkBidNullDouble(cards, incoming, i);

		return result;
	}

	int checkBidNullDouble(Card[] cards, Card[] incoming, int suit) {
		// Models rounds in which both opponents follow: the own lowest card is removed together
		// with the lowest and the highest outstanding cards. The suit fails when the own card is
		// above both of the two lowest outstanding cards; with at most one outstanding card left,
		// only that card is compared. Returns the own cards left at the failure, or 0.
		int result = 0;
		boolean[] indexHand = new boolean[8];
		boolean[] indexIncoming = new boolean[8];
		int count = setBidNullCheck(indexHand, indexIncoming, cards, incoming, suit);
		if (count == 0)
			return result;

		while (count > 0) {
			int indexHandMin = getBidNullIndexMin(indexHand);
			if (indexHandMin == -1)
				break;
			indexHand[indexHandMin] = false;
			int indexIncomingMin = getBidNullIndexMin(indexIncoming);
			if (indexIncomingMin == -1)
				break;
			indexIncoming[indexIncomingMin] = false;
			int handCount = getBidNullCheckCount(indexIncoming);
			// One or no outstanding card left: the own card passes if it is at or below that
			// card's index.
			if (handCount <= 1) {
				if (indexHandMin <= indexIncomingMin) {
					count--;
					continue;
				}
				result = count;
				break;
			} else {
				// Example: own 9 (index 2) against outstanding 7, 8, K: the 7 is removed and min2
				// is the 8; 2 > 0 and 2 > 1, so the suit fails with 1.
				int indexIncomingMin2 = getBidNullIndexMin(indexIncoming);
				int indexIncomingMax = getBidNullIndexMax(indexIncoming);
				if (indexIncomingMax != -1)
					indexIncoming[indexIncomingMax] = false;

				if (indexHandMin > indexIncomingMin && indexHandMin > indexIncomingMin2) {
					result = count;
					break;
				}
			}
			count--;
		}
		return result;
	}

	int setBidNullCheck(boolean[] indexHand, boolean[] indexIncoming, Card[] cards, Card[] incoming, int suit) {
		// Builds the two rank maps for one suit in null order. indexHand marks own ranks, and
		// indexIncoming marks the ranks still outstanding, meaning neither held nor listed in
		// incoming. Returns how many cards of the suit are held.
		for (int i = 0; i < indexHand.length; i++) {
			indexHand[i] = false;
			indexIncoming[i] = true;
		}
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] != null && cards[i].getSuit() == suit) {
				int index = getBidNullRankIndex(cards[i].getRank());
				indexHand[index] = true;
				indexIncoming[index] = false;
				count++;
			}
		}
		if (incoming != null) {
			for (int i = 0; i < incoming.length; i++) {
				if (incoming[i].getSuit() != suit)
					continue;

				indexIncoming[getBidNullRankIndex(incoming[i].getRank())] = false;
			}
		}
		return count;
	}

	/**
	 * Lowest marked index, or -1 when none; the null checks use -1 to stop their loops.
	 */
	int getBidNullIndexMin(boolean[] value) {
		for (int i = 0; i < value.length; i++)
			if (value[i])
				return i;

		return -1;
	}

	/**
	 * Highest marked index, or -1 when none.
	 */
	int getBidNullIndexMax(boolean[] value) {
		for (int i = value.length - 1; i >= 0; i--)
			if (value[i])
				return i;

		return -1;
	}

	/**
	 * Number of marked entries.
	 */
	int getBidNullCheckCount(boolean[] value) {
		int result = 0;
		for (int i = 0; i < value.length; i++)
			if (value[i])
				result++;

		return result;
	}

	/**
	 * Sums, over the suits other than trump (pass 0 to include all four), the length of the top
	 * run from the ace. A run of three or more counts the whole suit instead. Example: A, 10, K, 8
	 * gives run 3, so the suit counts 4.
	 */
	int getWinSequenceTotal(Card[] cards, int trump) {
		int result = 0;
		for (int i = 1; i <= 4; i++) {
			if (trump != i) {
				int value = getWinSequence(cards, i);
				if (value >= 3)
					value = getSuitCount(cards, i, true);

				result += value;
			}
		}
		return result;
	}

	/**
	 * Length of the unbroken run A, 10, K, Q, 9, 8, 7 held in the suit. Example: A, 10, Q gives 2
	 * because the K is missing.
	 */
	int getWinSequence(Card[] cards, int suit) {
		int[] value = { 1, 10, 13, 12, 9, 8, 7 };
		int result = 0;
		for (int i = 0; i < value.length; i++) {
			if (!existCard(cards, suit, value[i]))
				break;

			result++;
		}
		return result;
	}

	/**
	 * Counts held jacks in the order of suits 4, 1, 2, 3, stopping at the first gap; only with all
	 * four jacks is the top run of the trump suit added. Example: jacks of suits 4, 1 and 3 give
	 * 2.
	 */
	int getWinSequenceTrump(Card[] cards, int trump) {
		int[] value = { 4, 1, 2, 3 };
		int result = 0;
		for (int i = 0; i < value.length; i++) {
			if (!existCard(cards, value[i], 11))
				break;

			result++;
		}
		if (result == 4)
			result += getWinSequence(cards, trump);

		return result;
	}

	/**
	 * True when the card lies in the top run of its suit, such as the 10 in A, 10, 7 but not the
	 * 7. A jack never does, since rank 11 is not in the order.
	 */
	boolean checkWinCard(Card[] cards, Card card) {
		int[] value = { 1, 10, 13, 12, 9, 8, 7 };
		for (int i = 0; i < value.length; i++) {
			if (!existCard(cards, card.getSuit(), value[i]))
				break;

			if (card.getRank() == value[i])
				return true;
		}
		return false;
	}

	/**
	 * Counts cards of one rank over all suits; null slots are skipped.
	 */
	int getRankCount(Card[] cards, int rank) {
		int result = 0;
		for (int i = 0; i < cards.length; i++)
			if (cards[i] != null && cards[i].getRank() == rank)
				result++;

		return result;
	}

	/**
	 * Matador count for bidding. getTop counts the run with or without top jacks, starting at the
	 * jack of suit 4, and reports a without-run as negative, which is made positive here. With
	 * block false, that run is then replaced by the held run counted as if the top jack were
	 * present, when the held run is shorter.
	 */
	int getMinTop(Card[] cards, int trump, int suit, boolean block) {
		int value1 = getTop(cards, 1, suit, false);
		// Example: without the jacks of suits 4 and 1 but holding the jack of suit 2, the
		// without-run is 2. The held-run count stops at the missing jack of suit 1 and gives 1, so
		// the result is 1.
		if (value1 < 0) {
			value1 = -value1;
			if (!block) {
				int value2 = getTop(cards, 1, suit, true);
				if (value2 < value1)
					value1 = value2;
			}
		}
		return value1;
	}

	// Negative result: the count is of missing top cards instead of held ones.
	int getTop(Card[] cards, int trump, int suit, boolean block) {
		// With block false, the direction of the run follows whether the jack of suit 4 is held.
		// With block true, held cards are always counted, starting from 1 as if that jack were
		// present.
		boolean value2 = true;
		if (!block)
			value2 = existCard(cards, 4, 11);

		int result = getTopValue(cards, trump, suit, value2);
		if (!value2)
			result = -result;

		return result;
	}

	/**
	 * Starts at 1 for the jack of suit 4, then adds each jack of suits 1, 2 and 3 whose presence
	 * equals value2, stopping at the first mismatch. Example: value2 true with the jacks of suits
	 * 1 and 2 held and suit 3 missing gives 3.
	 */
	int getTopValue(Card[] cards, int trump, int suit, boolean value2) {
		int result = 1;
		int[] value = { 1, 2, 3 };
		for (int i = 0; i < value.length; i++) {
			if (existCard(cards, value[i], 11) == value2)
				result++;
			else
				return result;
		}
		// Trump mode 2 stops after the jacks; other modes go on through A, 10, K, Q, 9, 8, 7 of
		// suit.
		if (trump == 2)
			return result;

		int[] value3 = { 1, 10, 13, 12, 9, 8, 7 };
		for (int i = 0; i < value3.length; i++) {
			if (existCard(cards, suit, value3[i]) == value2)
				result++;
			else
				return result;
		}
		return result;
	}

	/**
	 * Always offers the engine's next step above the current bid; checkBid has already decided
	 * whether to go on.
	 */
	@Override
	public int getBid() {
		int number = main.engine.getBid();
		return main.engine.getNextBid(number);
	}

	@Override
	public int getBidType() {
		return bidType;
	}

	@Override
	public int getBidTypeSkat() {
		return bidTypeSkat;
	}

	/**
	 * Marks this brain as soloist for the trick logic and returns true to pick up the skat or
	 * false to play Hand. A suit or grand is played Hand when a contract2 level was chosen or the
	 * Hand test passes.
	 */
	@Override
	public boolean checkSkat() {
		Card[] cards = main.engine.getHand(direction);
		isSoloist = true;
		boolean result = true;
		if (contract1 == 1) {
			if (contract2 != 0 || checkBidSuitHand(cards, trumpSuit))
				result = false;
		} else if (contract1 == 2) {
			if (contract2 != 0 || checkBidGrandHand(cards))
				result = false;
		} else if (contract1 == 3) {
			// Null is played Hand when the bid is above the engine's null value for flag true and
			// level 0, or when the hand has no weak suit at all.
			if (main.engine.getBid() > main.engine.getBaseValueNull(true, 0) || checkBidNullHand(cards))
				result = false;
		}
		return result;
	}

	@Override
	public int[] getSkat() {
		Card[] cards = main.engine.getHand(direction);
		Card[] skat = main.engine.getSkatCard();
		Card[] cardsEx = appendSkatToHand(cards, skat);
		// The skat cards are now known, so they leave the unseen and opponent lists.
		discardList(skat);
		if (contract1 == 1 || contract1 == 2 || (contract1 == 3 && getCardSkatChangeNullMinValue(cards) >= 2)) {
			// re-assign bid
			int contract11 = contract1;
			int contract12 = contract2;
			int suit = trumpSuit;
			// The contract is re-chosen for suit and grand, and for a null whose ten-card hand
			// scores 2 or more in getCardSkatChangeNullMinValue. If nothing reaches the current
			// bid, the previous contract1, contract2 and trumpSuit are restored.
			int bid = setBidValueSkat(cardsEx, main.engine.getBid());
			if (bid == 0) {
				contract1 = contract11;
				contract2 = contract12;
				trumpSuit = suit;
			}
		}
		if (contract1 == 1 || contract1 == 2)
			return getCardSkatChangeKey(cardsEx, contract1, trumpSuit);
		else if (contract1 == 3) {
			// A null from a seat other than forehand is raised to contract2 3 when the best
			// discard leaves no weak suit.
			if (main.engine.getForehand() != direction) {
				if (getCardSkatChangeNullMinValue(cardsEx) == 0)
					contract2 = 3;
			}
			return getCardSkatChangeNullKey(cardsEx);
		}
		return null;
	}

	/**
	 * New array holding the hand followed by the skat; the Card objects themselves are shared with
	 * the inputs.
	 */
	Card[] appendSkatToHand(Card[] cards, Card[] skat) {
		Card[] result = new Card[cards.length + skat.length];
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			result[count] = cards[i];
			count++;
		}
		for (int i = 0; i < skat.length; i++) {
			result[count] = skat[i];
			count++;
		}
		return result;
	}

	/**
	 * Returns a ten-slot array of the cards not picked for discard, in their original order,
	 * matching by key. With the twelve cards of hand plus skat, exactly ten remain and fill the
	 * array.
	 */
	Card[] getChangeHandWithSkat(Card[] cards, int contract, int trumpSuit) {
		int[] keyList = null;
		if (contract == 1 || contract == 2)
			keyList = getCardSkatChangeKey(cards, contract, trumpSuit);
		else if (contract == 3)
			keyList = getCardSkatChangeNullKey(cards);

		Card[] result = new Card[10];
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			boolean handFound = false;
			for (int j = 0; j < keyList.length; j++) {
				if (cards[i].getKey() == keyList[j]) {
					handFound = true;
				}
			}
			if (handFound)
				continue;

			result[count] = cards[i];
			count++;
		}
		return result;
	}

	// Returns the keys of the 2 cards to discard into the skat.
	int[] getCardSkatChangeKey(Card[] cards, int contract, int trumpSuit) {
		// For suit and grand an exhaustive pair search runs first and returns a pair when one
		// leaves fewer than three lost cards.
		int[] keyList = null;
		if (contract == 1)
			keyList = getCardSkatChangeKeySuit(cards, trumpSuit);
		else if (contract == 2)
			keyList = getCardSkatChangeKeyGrand(cards);
		if (keyList != null)
			return keyList;

		Card[] copyCard = new Card[cards.length];
		for (int i = 0; i < cards.length; i++)
			copyCard[i] = cards[i];

		keyList = new int[2];
		for (int i = 0; i < 2; i++) {
			// Fallback: getCardSkatChange picks one card at a time on a copy, and the chosen slot
			// is nulled so the second pick cannot take it again.
			int index = getCardSkatChange(copyCard, contract, trumpSuit, i);
			keyList[i] = copyCard[index].getKey();
			copyCard[index] = null;
		}
		return keyList;
	}

	int[] getCardSkatChangeKeySuit(Card[] cards, int trumpSuit) {
		// Tries every ordered pair of non-jack side cards and scores the ten remaining cards with
		// the suit lost-card estimate. Pairs leaving three or more lost cards are skipped.
		// compareCardSkatChangeKeySuit keeps the pair with fewer lost cards, then more engine card
		// points put away. Returns null when no pair qualifies.
		int[] result = null;
		boolean select = false;
		Card card1 = null;
		Card card2 = null;
		int lostPointSelect = 0;
		int pointSelect = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getRank() == 11 || cards[i].getSuit() == trumpSuit)
				continue;

			for (int j = 0; j < cards.length; j++) {
				if (i == j || cards[j].getRank() == 11 || cards[j].getSuit() == trumpSuit)
					continue;

				Card[] cardCompare = getCardSkatChangeHand(cards, i, j);
				int lostPoint = checkBidSuitContract2LostPoint(cardCompare, trumpSuit, true);
				// Three or more lost cards after this discard disqualify the pair.
				if (lostPoint >= 3)
					continue;

				int point = main.engine.getCardPoint(cards[i]) + main.engine.getCardPoint(cards[j]);
				if (!select) {
					select = true;
					card1 = cards[i];
					card2 = cards[j];
					lostPointSelect = lostPoint;
					pointSelect = point;
				} else {
					// A positive comparison means the new pair is better, so equal pairs keep the
					// one found first.
					int compare = compareCardSkatChangeKeySuit(lostPoint, point, lostPointSelect, pointSelect);
					if (compare > 0) {
						select = true;
						card1 = cards[i];
						card2 = cards[j];
						lostPointSelect = lostPoint;
						pointSelect = point;
					}
				}
			}
		}
		if (!select)
			return null;

		result = new int[2];
		result[0] = card1.getKey();
		result[1] = card2.getKey();
		return result;
	}

	/**
	 * Grand version of the pair search: every non-jack card may be put away, and pairs are scored
	 * with the grand lost-card estimate.
	 */
	int[] getCardSkatChangeKeyGrand(Card[] cards) {
		int[] result = null;
		boolean select = false;
		Card card1 = null;
		Card card2 = null;
		int lostPointSelect = 0;
		int pointSelect = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getRank() == 11)
				continue;

			for (int j = 0; j < cards.length; j++) {
				if (i == j || cards[j].getRank() == 11)
					continue;

				Card[] cardCompare = getCardSkatChangeHand(cards, i, j);
				int lostPoint = checkBidGrandContract2LostPoint(cardCompare, true);
				if (lostPoint >= 3)
					continue;

				int point = main.engine.getCardPoint(cards[i]) + main.engine.getCardPoint(cards[j]);
				if (!select) {
					select = true;
					card1 = cards[i];
					card2 = cards[j];
					lostPointSelect = lostPoint;
					pointSelect = point;
				} else {
					int compare = compareCardSkatChangeKeySuit(lostPoint, point, lostPointSelect, pointSelect);
					if (compare > 0) {
						select = true;
						card1 = cards[i];
						card2 = cards[j];
						lostPointSelect = lostPoint;
						pointSelect = point;
					}
				}
			}
		}
		if (!select)
			return null;

		result = new int[2];
		result[0] = card1.getKey();
		result[1] = card2.getKey();
		return result;
	}

	// Return index of the card to discard into the skat.
	int getCardSkatChange(Card[] cards, int contract, int trumpSuit, int pick) {
		// Rule ladder for one discard in suit or grand, returning the index of the first rule that
		// matches, or -1 for other contracts. The order: lone 10, lone K or Q, other lone non-ace,
		// doubleton card, K/Q/10 of an ace-less three- or four-card suit, the card losing most
		// often, the lowest non-trump, and finally the lowest card overall.
		if (contract != 1 && contract != 2)
			return -1;

		int totalSuitCard = getSkatChangeSingleSuitCount(cards, contract, trumpSuit);
		// When no side suit is a lone non-winner, or there is just one and this is the first pick,
		// a 10 or K/Q from a two-card suit is tried first.
		if (totalSuitCard == 0 || (totalSuitCard == 1 && pick == 0)) {
			int index3B = getSkatChangeTwoTen(cards, contract, trumpSuit);
			if (index3B != -1)
				return index3B;
			index3B = getSkatChangeTwoPointCard(cards, contract, trumpSuit);
			if (index3B != -1)
				return index3B;
		}
		int index1A0 = getSkatChangeSingleTen(cards, contract, trumpSuit);
		if (index1A0 != -1)
			return index1A0;
		int index1B0 = getSkatChangeSinglePointCard(cards, contract, trumpSuit);
		if (index1B0 != -1)
			return index1B0;
		int index1C0 = getSkatChangeSingleCard(cards, contract, trumpSuit);
		if (index1C0 != -1)
			return index1C0;
		int index2E0 = getSkatChangeTwoCard(cards, contract, trumpSuit);
		if (index2E0 != -1)
			return index2E0;
		int index2I0 = getSkatChangeTenKingQueenCard(cards, contract, trumpSuit);
		if (index2I0 != -1)
			return index2I0;
		int index2J0 = getSkatChangeLoseCard(cards, contract, trumpSuit);
		if (index2J0 != -1)
			return index2J0;
		int index3G = getSkatChangeNonTrumpMin(cards, contract, trumpSuit);
		if (index3G != -1)
			return index3G;
		int index3K0 = getSkatChangeMinCard(cards);

		return index3K0;
	}

	int getSkatChangeSingleSuitCount(Card[] cards, int contract, int trumpSuit) {
		// Counts suits, excluding trump in a suit game, that consist of one non-jack card that is
		// not a winner; a lone ace is a winner by checkWinCard, so it never counts.
		int result = 0;
		for (int i = 1; i <= 4; i++) {
			if (contract == 1 && trumpSuit == i)
				continue;

			for (int j = 0; j < cards.length; j++) {
				if (cards[j] == null || cards[j].getRank() == 11)
					continue;

				if (cards[j].getSuit() != i)
					continue;

				if (checkWinCard(cards, cards[j]) || getSuitCount(cards, cards[j].getSuit(), true) != 1)
					continue;

				result++;
				break;
			}
		}
		return result;
	}

	int getSkatChangeSingleTen(Card[] cards, int contract, int trumpSuit) {
		// Index of the first lone side 10 outside trump, or -1.
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null || cards[i].getRank() == 11)
				continue;

			if (contract == 1 && cards[i].getSuit() == trumpSuit)
				continue;

			if (cards[i].getRank() == 10 && !checkWinCard(cards, cards[i]) && getSuitCount(cards, cards[i].getSuit(), true) == 1)
				return i;
		}
		return -1;
	}


    // 교체: 한장만 있는 무늬의 킹이나 퀸 선택
    int getSkatChangeSinglePointCard(Card[] hand, int bid1, int trumpSuit) {
        // Returns the first match in hand order, or -1.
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
        // Catches any lone side card except an ace, including those the earlier lone-card rules
        // passed over.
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
        // A 10 next to its ace is in the top run and stays; a 10 next to any other card is picked.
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
        // Returns the first K or Q of a two-card side suit, or -1.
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
        // Any non-winning card of a two-card side suit: the 8 from A, 8, but never the A.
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
        // Checks ace-less side suits of exactly three cards, then of four, counting the Q, the K
        // and, in three-card suits, the 10. Two or more hits return one of them. Example: 10, K, 7
        // counts K and 10, and because the K is held the 10 is chosen.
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
        // Among side non-winners of suits still in opponentCardList, picks the card that loses to
        // the most listed cards of its suit. The result depends on which cards have already been
        // removed from that list.
        Card minCard = null;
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
            // On equal loss counts the later card replaces the kept one when the engine ranks it
            // at or below the kept card.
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
        // Lowest by engine rank among non-jack, non-winning cards, skipping the trump suit in a
        // suit game; -1 when none.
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
        // index starts at 0, so the final fallback of getCardSkatChange always yields an array
        // index.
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
        // Tries every ordered pair as the two null discards and scores the remaining ten cards
        // with the single and double checks, with the pair passed as incoming so its ranks do not
        // count as outstanding. Keeps the pair with the lowest total and returns the larger of its
        // two counts; 0 means some discard leaves no weak suit.
        Card[] lowCards = new Card[2];
        int singleCount = 0;
        int doubleCount = 0;
        int totalCount = 0;
        int rankCount = 0;
        boolean first = true;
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
                // On equal totals the pair with the larger engine checkRank sum is kept.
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
        // Uses the same pair ranking as getCardSkatChangeNullMinValue, so both agree on the chosen
        // pair; a null firstCard marks the first candidate.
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
        // Copy of hand without the two given indexes, in a fixed ten-slot array. A twelve-card
        // hand fills it, and a ten-card hand leaves two trailing nulls, which the counting helpers
        // skip.
        Card[] cardList = new Card[10];
        int count = 0;
        for (int i = 0; i < hand.length; i++) {
            if (i == exceptOne || i == exceptTwo) {
                continue;
            }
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
        // Engine-facing entry returning the key of getTrickCard's choice. getTrickCard resets
        // trick state on the first trick, collects the legal cards, and dispatches by Ramsch,
        // soloist or defender and by position in the trick.
        return getTrickCard().getKey();
    }

    // 트릭: 한장의 카드 선택
    public Card getTrickCard() {
        // 0. 손패 추출
        Card[] hand = main.engine.getHand(direction);

        // 1. 첫 트릭이면 초기화
        if (main.engine.getCardCount(hand) == 10) {
            // A ten-card hand means the first trick, so the per-game trick state is reset here
            // rather than in init.
            initTrick();
        }

        // 2. 핸드에서 선택가능한 카드 조사
        boolean[] enableCard = new boolean[hand.length]; // 카드 사용 여부
        // enableCard comes from the engine's legality check for each slot and is passed to every
        // rule, so the rules only ever choose among legal cards; a single legal card ends the
        // search.
        int count = setEnableTrickCard(hand, enableCard); // 사용가능 카드 조사
        // 2.1 선택가능한 카드가 한장이면 선택
        if (count == 1) {
            return getMinCard(hand, enableCard);
        }

        // 3. 람쉬 여부 결정
        if (main.engine.getRamsch()) {
            // 3.1 람쉬 카드 선택
            if (main.engine.checkLead()) {
                // Ramsch has no soloist, so separate lead and follow rules apply.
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
                // On lead no cards are in the trick yet, so the tracking lists need no update
                // first.
                return checkCardSoloist1(hand, enableCard);
            }
            // 후행
            else {
                // The opponents' cards already in this trick leave the tracking lists before
                // choosing, so rank checks no longer count them.
                Card[] oppCards = getTrickCardOpponent();
                discardList(oppCards);
                setOpponentSuit();
                // One opponent card means this brain plays second, two mean it plays third.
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
            // Partner and soloist cards in this trick, null when not yet played, leave the lists
            // first; discard ignores null.
            Card ptnCard = getTrickCardPartner();
            Card slvCard = getTrickCardSoloist();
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
                    // With both cards down this brain plays last. With only the partner's card,
                    // the partner led; with only the soloist's card, the soloist led and the
                    // partner plays after this brain.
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
        // Clears partnerMaxRank, lets a defender load an open soloist hand, and refreshes the suit
        // flags from the card lists.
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
        // Only for engine contract2 3, the value checkBidSuitContract2 uses for ouvert. The
        // soloist's shown hand is read, and every other card leaves opponentCardList, which then
        // holds only the soloist's cards.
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
            // Null lead order: a card that beats no listed card of a suit the opponents hold, then
            // one that beats at most one, then the lowest card of a suit still listed, else the
            // card getMinCardNull picks.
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
            // getMinCardNull prefers the card beating the fewest listed cards, then the lower
            // rank.
            return getMinCardNull(hand, enableCard);
        }
        // 2. 계약1이 1 또는 2인 경우
        else if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            // With a contract2 level the soloist leads a card no listed card beats, else its
            // highest legal card.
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
            // Steps a to e run first with isNormal true, which refuses these side-suit leads while
            // the hand holds more trumps than the estimate, and then with isNormal false.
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
        // Used when one opponent trump is estimated to remain; getOpponentTrumpCount halves the
        // listed count while both opponents may hold trump. It leads the lowest own trump that
        // nothing listed beats. It passes with a single trump when any side card can lose, or when
        // no top trump exists and only one trump is held; otherwise it leads the trump with the
        // fewest engine points.
        if (trumpCount == 0) {
            return null;
        }
        // 3. 파트너 체크
        if (isSoloist == false) {
            // A defender leaves trump alone while the partner may still hold some.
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
                // Fewest engine points first, then the lower game rank, so the cheapest trump is
                // spent.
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
        // Needs two or more own trumps and an estimate of exactly two opponent trumps; leads the
        // lowest own trump that no listed card beats, or nothing.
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
        // When the own top trumps are at least as many as the estimated opponent trumps, leads the
        // highest legal card by engine rank. Example: an estimate of 2 with two top jacks held
        // satisfies 2 <= 2.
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
            // Only once no opponent trump is estimated: leads the highest card of the first suit,
            // from 1 to 4, that the opponents no longer hold and this hand does; the engine's
            // trump suit is skipped.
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
            // With no estimated opponent trump, leads the first side card that nothing listed
            // beats, except an ace that checkCardSolo1AceCaptureTen holds back for the 10.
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
        // Among side top cards, prefers the suit with the most listed cards, then the higher rank.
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
            // Suits where each opponent is still flagged for trump or for that suit are skipped,
            // as are aces held back for the 10.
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
        // Takes the lowest card of the whole hand by engine rank; if that is a trump A or 10, the
        // first jack in hand order is led instead.
        boolean[] enableCard = new boolean[hand.length];
        for (int i = 0; i < hand.length; i++) {
            enableCard[i] = true;
        }
        // 1. 가장 작은 카드를 체크
        Card minCard = getMinCard(hand, enableCard);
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
        // Trump-pulling lead. It needs two or more own trumps and an opponent estimate between one
        // and the own count. In grand with equal counts it also needs the jack of suit 4.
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
            // With two or more jacks the second one held in the order of suits 4, 1, 2, 3 is led.
            // Example: the jacks of suits 4 and 2 held send out the jack of suit 2.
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
                // A trump A or 10 is led only as a top card with no jack left in hand; any other
                // trump qualifies, and the lowest is led.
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




	/**
	 * Leads a side top card, preferring the suit with the most listed cards, then the higher rank.
	 * isNormal refuses every such lead while the hand holds trumps and more of them than the
	 * estimate.
	 */
	Card checkCardSolo1LeadMaxRank(Card[] hand, boolean isNormal, boolean judge1011) {
		int trumpCountHand = getTrumpCount(hand);
		int trumpCountOpponent = getOpponentTrumpCount();
		Card card;
		Card cardMax = null;
		int suitCountMax = 0;

		if (isNormal) {
			if (trumpCountHand > 0 && trumpCountOpponent < trumpCountHand) {
				/* Do not lead max rank normal-suit. */
				return null;
			}
		}

		for (int i = 0; i < hand.length; i++) {
			card = hand[i];

			if (card == null)
				continue;

			if (main.engine.checkTrumpCard(card)) {
				continue;
			}

			if (checkMaxRank(card) == false)
				continue;

			int suit = card.getSuit();

			int suitCountOpponent = getOpponentSuitCount(suit);
			if (suitCountOpponent == 0)
				continue;

			if (isSoloist) {
				// Soloist filters under isNormal: skip a suit the opponents may not hold or an ace
				// held back for the 10 while some trumps are out. In grand, also skip a singleton
				// whose suit has four or more listed cards with both opponents flagged.
				if (isNormal
						&& (trumpCountOpponent > 0 && trumpCountOpponent < trumpCountHand
								&& (!checkHaveOpponentSuit(suit, isSoloist) || checkCardSolo1AceCaptureTen(hand, hand[i]))
								|| main.engine.getContract1() == 2 && suitCountOpponent >= 4
										&& getSuitCount(hand, suit) == 1 && opponentSuit1[suit] && opponentSuit2[suit])) {
					/* Do not lead max rank normal-suit. */
					continue;
				}

				// judge1011 holds back an A or 10 when an opponent still flagged for trump is
				// known to be out of that suit.
				if (judge1011
						&& (card.getRank() == 1 || card.getRank() == 10)
						&& (opponentSuit1[0] && !opponentSuit1[suit] || opponentSuit2[0] && !opponentSuit2[suit])) {
					/* Do not lead 10 or A of normal-suit. */
					continue;
				}
			} else {
				if (checkCardSolo1AceCaptureTen(hand, hand[i]))
					continue;
			}

			// Ties on listed count go to the higher engine rank.
			if (cardMax == null || suitCountOpponent > suitCountMax
					|| suitCountOpponent == suitCountMax && main.engine.compareGameRank(cardMax, hand[i]) < 0) {
				cardMax = hand[i];
				suitCountMax = suitCountOpponent;
			}
		}

		return cardMax;
	}

	/**
	 * Leads the lowest side card of a suit no longer in opponentCardList. isNormal refuses this
	 * while the hand holds more trumps than the estimate, and judge1011 keeps aces and 10s back.
	 */
	Card checkCardSolo1LeadNoSuit(Card[] hand, boolean isNormal, boolean judge1011) {

		if (isNormal) {
			int trumpCountHand = getTrumpCount(hand);
			int trumpCountOpponent = getOpponentTrumpCount();

			if (trumpCountHand > 0 && trumpCountOpponent < trumpCountHand) {
				/* Do not lead no-trump or no-null-suit. */
				return null;
			}
		}

		/* Search card for lead. */
		boolean[] isTarget = new boolean[hand.length];
		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			/* Keep Ace and Ten. */
			if (judge1011 && (hand[i].getRank() == 1 || hand[i].getRank() == 10))
				continue;

			if (main.engine.checkTrumpCard(hand[i]))
				continue;

			int suitHand = hand[i].getSuit();
			if (getOpponentSuitCount(suitHand) > 0)
				continue;
			isTarget[i] = true;
			cardCountTarget++;
		}

		/* No card for lead. */
		if (cardCountTarget > 0)
			return getMinCard(hand, isTarget);
		else
			return null;
	}

	/**
	 * Leads the highest trump, skipping a trump A or 10 that is not top. It is refused with no
	 * trumps, and for a defender whose partner may hold trump.
	 */
	Card checkCardSolo1LeadTrump(Card[] hand) {
		int trumpCountHand = getTrumpCount(hand);
		if (trumpCountHand == 0) {
			return null;
		}

		if (!isSoloist && getPartnerSuit()[0]) {
			return null;
		}

		int trumpCountOpponent = getOpponentTrumpCount();

		// Also refused when the estimate reaches the own count, unless this is the soloist and
		// both opponents are flagged for trump.
		if (trumpCountOpponent >= trumpCountHand && (!isSoloist || !(opponentSuit1[0] && opponentSuit2[0]))) {
			/* Do not lead if trump count of opponent is large or equal and NOT sure. */
			return null;
		}

		int cardCount = main.engine.getCardCount(hand);
		// With three or more cards the hand must be more than half trumps. Example: 8 cards and 4
		// trumps gives 4 <= 4, so no trump lead.
		if (cardCount >= 3 && trumpCountHand <= cardCount / 2) {
			/* Do not lead trump if trump is too few. */
			return null;
		}

		boolean[] isTarget = new boolean[hand.length];
		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			// An A or 10 is kept only if it is top; the trump test below then filters out side
			// cards.
			if (hand[i].getRank() == 1
					|| hand[i].getRank() == 10) {
				if (checkMaxRank(hand[i]) == false)
					continue;
			}

			if (main.engine.checkTrumpCard(hand[i])) {
				isTarget[i] = true;
			}
		}

		return getMaxCard(hand, isTarget);
	}

	/**
	 * Leads the lowest card, other than A, 10 and trumps, from side suits where the hand has two
	 * or more cards and more than the listed count. It needs more own trumps than the estimate.
	 */
	Card checkCardSolo1LeadLongSuit(Card[] hand) {
		int trumpCountHand = getTrumpCount(hand);
		if (trumpCountHand == 0) {
			return null;
		}

		int trumpCountOpponent = getOpponentTrumpCount();
		if (trumpCountOpponent >= trumpCountHand) {
			/* Do not lead through trump. */
			return null;
		}

		boolean[] isTarget = new boolean[hand.length];
		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;
		}

		int cardCount = 0;
		for (int suit = 1; suit <= 4; suit++) {
			int suitCountHand = getSuitCount(hand, suit);
			int suitCountOpponent = getOpponentSuitCount(suit);

			if (suitCountHand == 0)
				continue;

			if (suitCountOpponent == 0)
				continue;

			if (suit == trumpSuit)
				continue;

			// A short suit of up to two cards holding the 10 is skipped while its ace is still
			// listed.
			if (existCardOpponent(suit, 1) && existCard(hand, suit, 10) && suitCountHand <= 2)
				continue;

			if (suitCountHand < 2) {
				continue;
			}

			// Example: four own cards against three listed qualifies; three against three does
			// not.
			if (suitCountOpponent < suitCountHand) {
				for (int i = 0; i < hand.length; i++) {
					if (hand[i] == null)
						continue;

					if (hand[i].getSuit() != suit)
						continue;

					if (hand[i].getRank() == 1
							|| hand[i].getRank() == 10)
						continue;

					/* Card is trump suit. */
					if (main.engine.checkTrumpCard(hand[i]))
						continue;

					isTarget[i] = true;
					cardCount++;
				}
			}
		}

		if (cardCount > 0) {
			return getMinCard(hand, isTarget);
		} else {
			return null;
		}
	}

	/**
	 * Walks suits from longest to shortest in hand and leads the lowest non-jack, non-A/10 card of
	 * the first suit that qualifies; the engine's trump suit is skipped.
	 */
	Card checkCardSolo1MaxLength(Card[] hand, boolean isRanking) {
		int[] suitSorted = getSortedSuitByCount(hand);

		for (int i = 0; i < suitSorted.length; i++) {
			int suit = suitSorted[i];

			if (suit == main.engine.getTrumpSuit()) {
				/* Suit is trump. */
				continue;
			}

			if (isRanking) {
				int suitCountOpponent = getOpponentSuitCount(suit);
				// With isRanking the hand must be longer in the suit than the listed count. For
				// the soloist with both opponents flagged, that count becomes half plus one: 5
				// listed gives 3, so a four-card suit qualifies.
				if (isSoloist && opponentSuit1[suit] && opponentSuit2[suit]) {
					suitCountOpponent = suitCountOpponent / 2 + 1;
				}

				if (suitCountOpponent >= getSuitCount(hand, suit)) {
					/* Do not lead same suitCount card of opponent. */
					continue;
				}
			}

			// A suit of up to two cards holding the 10 is skipped while its ace is listed.
			if (existCardOpponent(suit, 1) && existCard(hand, suit, 10)
					&& getSuitCount(hand, suit) <= 2) {
				/* Do not lead suit if Ace of opponent may capture our Ten. */
				continue;
			}

			/* Card in min rank. */
			boolean[] isTarget = new boolean[hand.length];
			int cardCount = 0;
			for (int card = 0; card < hand.length; card++) {
				isTarget[card] = false;

				if (hand[card] == null)
					continue;

				/* Card is jack. */
				if (hand[card].getRank() == 11) {
					continue;
				}
				if (hand[card].getSuit() != suit)
					continue;

				if (hand[card].getRank() == 1
						|| hand[card].getRank() == 10)
					continue;

				isTarget[card] = true;
				cardCount++;
			}
			if (cardCount > 0) {
				return getMinCard(hand, isTarget);
			}
		}

		/* No card for lead. */
		return null;
	}

	/**
	 * True for an ace whose suit's 10 is still listed together with at least one other listed
	 * card, while checkHaveOpponentSuit reports the suit held; the lead rules keep such an ace
	 * back.
	 */
	boolean checkCardSolo1AceCaptureTen(Card[] hand, Card card) {
		if (card.getRank() != 1) {
			/* Card is not Ace. */
			return false;
		}

		int suit = card.getSuit();
		if (existCardOpponent(suit, 10) == false) {
			/* Card 10 of opponent does not exist. */
			return false;
		}

		// With the 10 as the only listed card of the suit, the ace is not held back.
		if (getOpponentSuitCount(suit) == 1)
			return false;

		if (checkHaveOpponentSuit(suit, isSoloist) == false) {
			/* Opponent does not have same suit. */
			return false;
		}

		return true;
	}

	/**
	 * Returns the first card in hand order that no listed card beats; while opponent trumps
	 * remain, only trumps are considered.
	 */
	Card checkCardSolo1MustWin(Card[] hand) {
		int trumpCount = getOpponentTrumpCount();

		for (int card = 0; card < hand.length; card++) {
			if (hand[card] == null)
				continue;

			if (trumpCount > 0 && !main.engine.checkTrumpCard(hand[card]))
				continue;

			if (!checkMaxRank(hand[card]))
				continue;

			/* Card is max. */
			return hand[card];
		}

		/* No card is max. */
		return null;
	}

	/**
	 * Null lead: among cards of suits checkHaveOpponentSuit reports held, keeps those beating no
	 * listed card of their suit and leads the one getMinCardNull picks.
	 */
	Card checkCardSolo1NullMinLoseZero(Card[] hand) {
		/* Search not win card. */
		boolean[] isTarget = new boolean[hand.length];
		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null)
				continue;
			if (checkHaveOpponentSuit(hand[i].getSuit(), isSoloist) == false)
				continue;

			if (getTrickWinCountNull(hand[i]) <= 0) {
				isTarget[i] = true;
				cardCountTarget++;
			}
		}

		/* Discard minimun card. */
		if (cardCountTarget > 0) {
			return getMinCardNull(hand, isTarget);
		} else {
			/* No card for discard. */
			return null;
		}
	}

	/**
	 * As above, but also accepts cards that beat exactly one listed card.
	 */
	Card checkCardSolo1NullMinLose(Card[] hand) {
		/* Search not win card. */
		boolean[] isTarget = new boolean[hand.length];
		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null)
				continue;
			if (checkHaveOpponentSuit(hand[i].getSuit(), isSoloist) == false)
				continue;

			if (getTrickWinCountNull(hand[i]) < 2) {
				isTarget[i] = true;
				cardCountTarget++;
			}
		}

		/* Discard minimun card. */
		if (cardCountTarget > 0) {
			return getMinCardNull(hand, isTarget);
		} else {
			/* No card for discard. */
			return null;
		}
	}

	/**
	 * Lowest by engine rank among cards whose suit still has listed cards.
	 */
	Card checkCardSolo1NullMinCard(Card[] hand) {
		/* Search have opponent suit card. */
		boolean[] isTarget = new boolean[hand.length];
		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null)
				continue;
			if (getOpponentSuitCount(hand[i].getSuit()) == 0)
				continue;

			isTarget[i] = true;
			cardCountTarget++;
		}

		/* Discard minimun card. */
		if (cardCountTarget > 0) {
			return getMinCard(hand, isTarget);
		} else {
			/* No card for discard. */
			return null;
		}
	}

	Card checkCardSoloist2(Card[] hand, boolean[] playable, Card leadCard) {

		// Soloist playing second, with leadCard the only card down.
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {

			// Without a contract2 level the full ladder runs: lose cheaply, win with trumps late,
			// win with an A or 10, cash top trumps, trump in, win in suit, discard, and finally
			// the lowest card.
			if (main.engine.getContract2() == 0) {
				Card card;
				card = checkCardSolo2AllLose(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2FollowTrumpLast(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2FollowAceTen(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2TrumpAllWin(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2FollowTrump(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2WinMaxRank(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2WinMinRank(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2DiscardSingleCard(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2FollowNoSuitTrump(hand, playable, leadCard);
				if (card != null)
					return card;

				/* Other suit. */
				card = checkCardSoloFollowNoTrumpMinWin(hand, playable);
				if (card != null)
					return card;

				card = checkCardSoloFollowNoSuitMinWin(hand, playable);
				if (card != null)
					return card;

				card = checkCardSoloFollowNoSuitMinWinAll(hand, playable);
				if (card != null)
					return card;

				return getMinCard(hand, playable);

			} else {
				// With a contract2 level only two steps run: play low when nothing can win,
				// otherwise win.
				Card card;
				card = checkCardSolo2AllLose(hand, playable, leadCard);
				if (card != null)
					return card;

				card = checkCardSolo2MustWin(hand, playable, leadCard);
				if (card != null)
					return card;

				return getMinCard(hand, playable);
			}

		} else if (main.engine.getContract1() == 3) {
			Card card;
			// Null: the highest card that still loses to the lead, else the card getMinCardNull
			// picks.
			card = checkCardSolo2NullMaxLose(hand, playable, leadCard);
			if (card != null)
				return card;

			return getMinCardNull(hand, playable);
		}

		return null;
	}

	/**
	 * Applies only when the hand can follow the lead, with trumps for a trump lead or the led suit
	 * otherwise. If no legal card beats the lead, it returns the lowest legal card; trump A and 10
	 * are kept out while a jack is held. Any possible winner returns null, so later rules decide.
	 */
	Card checkCardSolo2AllLose(Card[] hand, boolean[] playable, Card leadCard) {

		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(hand) == 0)
				return null;

		} else {
			if (getSuitCount(hand, leadCard.getSuit()) == 0)
				return null;
		}

		int trumpCountJackHand = getTrumpJackCount(hand);

		boolean[] playable2 = new boolean[hand.length];
		int playable2CountAllLose = 0;

		for (int i = 0; i < hand.length; i++) {
			playable2[i] = playable[i];

			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			/* Check all lose. */
			if (main.engine.checkTrickCard(hand[i], leadCard, leadCard) > 0) {
				playable2CountAllLose++;
			}

			/* Remove card.*/
			if (main.engine.checkTrumpCard(hand[i])) {
				if (hand[i].getRank() == 1
						|| hand[i].getRank() == 10) {
					if (trumpCountJackHand > 0) {
						playable2[i] = false;
					}
				}
			}
		}

		// One legal winner is enough to defer to the winning rules.
		if (playable2CountAllLose > 0) {
			/* Cannot all lose. */
			return null;
		}

		boolean[] isTarget = playable2;
		return getMinCard(hand, isTarget);
	}

	/**
	 * Applies when at most one non-trump card remains in hand. Among legal trumps that beat
	 * topCard, it takes the one with the most engine points, then the fewest future wins. A legal
	 * top trump while opponent trumps remain ends the rule with null.
	 */
	Card checkCardSolo2FollowTrumpLast(Card[] hand, boolean[] playable, Card topCard) {
		Card leadCard = main.engine.getLeadCard();
		int trumpCountHand = getTrumpCount(hand);
		int trumpCountOpponent = getOpponentTrumpCount();

		// Example: 4 cards with 3 trumps gives 4 <= 4, so the rule runs; 4 cards with 2 trumps
		// does not.
		if (main.engine.getCardCount(hand) > trumpCountHand + 1) {
			/* Hand has more than one card other than trump. */
			return null;
		}

		Card cardMax = null;
		int cardPointMax = 0;
		int trickWinCountMin = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (main.engine.checkTrumpCard(hand[i]) == false)
				continue;

			// Returning null, rather than skipping the card, hands the decision to later rules as
			// soon as such a trump exists.
			if (trumpCountOpponent > 0 && checkMaxRank(hand[i])) {
				/* Keep max rank trump while opponent has trump. */
				return null;
			}

			if (main.engine.checkTrickCard(hand[i], topCard, leadCard) > 0) {
				/* Card win, prefer more point and fewer future wins. */
				int cardPoint = main.engine.getCardPoint(hand[i]);
				int trickWinCount = getTrickWinCount(hand[i]);
				if (cardMax == null
						|| cardPointMax < cardPoint
						|| cardPointMax == cardPoint && trickWinCountMin > trickWinCount) {
					cardMax = hand[i];
					cardPointMax = cardPoint;
					trickWinCountMin = trickWinCount;
				}
			}
		}

		return cardMax;
	}

	/**
	 * Tries to win with an A or 10 of the lead's kind, playing the highest qualifying winner. It
	 * needs the hand to follow the lead.
	 */
	Card checkCardSolo2FollowAceTen(Card[] hand, boolean[] playable, Card topCard) {
		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(leadCard)) {
			int trumpCount = getTrumpCount(hand);
			if (trumpCount == 0)
				return null;

		} else {
			int suitCount = getSuitCount(hand, leadCard.getSuit());
			if (suitCount == 0)
				return null;

		}

		int trumpCountHand = getTrumpCount(hand);
		int trumpCountOpponent = getOpponentTrumpCount();

		/* Search card for trick by Ace or Ten.*/
		boolean[] isTarget = new boolean[hand.length];
		boolean[] opponentSuitNext = getOpponentSuitNext();
		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (hand[i].getRank() != 1 && hand[i].getRank() != 10)
				continue;

			// A trump A or 10 is skipped when the next player may hold trump, or when it is top
			// while opponent trumps remain.
			if (main.engine.checkTrumpCard(hand[i])) {
				if (opponentSuitNext[0]) {
					continue;
				}
				if (trumpCountOpponent > 0 && checkMaxRank(hand[i])) {
					/* Keep max rank trump. */
					continue;
				}
			} else {
				// A side A or 10 is skipped when the next player is out of the suit but may trump.
				if (opponentSuitNext[topCard.getSuit()] == false
						&& opponentSuitNext[0]) {
					continue;
				}
				if (hand[i].getRank() == 1) {
					// An ace is held back while its 10 is listed, the top card is not a 10, and
					// the soloist holds more trumps than the estimate.
					if (topCard.getRank() != 10
							&& trumpCountHand > trumpCountOpponent
							&& existCardOpponent(hand[i].getSuit(), 10)) {
						continue;
					}

				} else {
					// A 10 that is not top is skipped while the next player may still follow the
					// suit.
					if (opponentSuitNext[topCard.getSuit()] == true
							&& checkMaxRank(hand[i]) == false) {
						/* Avoid Ace capture. */
						continue;
					}
				}
			}

			if (main.engine.checkTrickCard(hand[i], topCard, leadCard) > 0) {
				/* Card win. */
				isTarget[i] = true;
				cardCountTarget++;
			}
		}

		if (cardCountTarget > 0) {
			return getMaxCard(hand, isTarget);
		}

		return null;
	}

	Card checkCardSolo2TrumpAllWin(Card[] hand, boolean[] playable, Card leadCard) {
		/* Play max rank trump card. */
		int opponentTrumpCount = getOpponentTrumpCount();
		if (opponentTrumpCount == 0)
			return null;

		int playable2TrumpCountAllWin = 0;

		/* Count all win trump card. */
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (main.engine.checkTrumpCard(hand[i]) == false)
				continue;

			if (checkMaxRank(hand[i]))
				playable2TrumpCountAllWin++;
		}

		// The top trumps must exceed the estimate by at least one; example: an estimate of 1 with
		// two legal top trumps leads to the highest legal card.
		if (playable2TrumpCountAllWin == 0)
			return null;

		/* Play all win trump card. */
		if (opponentTrumpCount <= playable2TrumpCountAllWin - 1) {
			boolean[] isTarget = playable;
			return getMaxCard(hand, isTarget);
		}

		return null;
	}

	/**
	 * Only for a trump topCard: collects legal trumps that beat it. A trump A or 10 that is not
	 * top is held back while the next player may hold trump and a jack is in hand.
	 */
	Card checkCardSolo2FollowTrump(Card[] hand, boolean[] playable, Card topCard) {
		if (main.engine.checkTrumpCard(topCard) == false)
			return null;

		int trumpCountHand = getTrumpCount(hand);
		int trumpJackCountHand = getTrumpJackCount(hand);
		Card minCard = getMinCard(hand, playable);

		boolean[] isTarget = new boolean[hand.length];
		boolean[] opponentSuitNext = getOpponentSuitNext();

		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (main.engine.checkTrumpCard(hand[i]) == false)
				continue;

			/* Check overcut. */
			if (hand[i].getRank() == 1
					|| hand[i].getRank() == 10) {
				if (opponentSuitNext[0]) {
					/* Overcut trump Ace or Ten only. */
					if (checkMaxRank(hand[i]) == false
							&& trumpJackCountHand > 0) {
						continue;
					}
				}

			} else if (hand[i].getRank() == 11) {
				// A jack is played only when the lowest legal card is an A or 10, topCard is an A
				// or 10, this is the last trump, or two or more jacks are held.
				if (minCard.getRank() == 1
						|| minCard.getRank() == 10
						|| topCard.getRank() == 1
						|| topCard.getRank() == 10
						|| trumpCountHand <= 1 || trumpJackCountHand > 1) {
					/* Reserve one trump Jack for overcut1. */
				} else {
					/* Do not play third trump. */
					/* Reserve two trump for uppercut Ace, Ten. */
					continue;
				}
			}

			if (main.engine.checkTrickCard(hand[i], topCard, topCard) > 0) {
				/* Card win. */
				isTarget[i] = true;
				cardCountTarget++;
			} else {
				/* Card not win. */
			}
		}

		if (cardCountTarget == 0)
			return null;

		// If the next player may trump and topCard is an A or 10, the highest winner is played
		// when it is top.
		if (opponentSuitNext[0]
				&& (topCard.getRank() == 1
						|| topCard.getRank() == 10)
				) {
			boolean[] isTarget2 = isTarget;
			Card card = getMaxCard(hand, isTarget2);
			if (checkMaxRank(card))
				return card;
		}
		
		if (cardCountTarget > 0) {
			// Otherwise the lowest winner is played while the next player may follow or trump; if
			// he can do neither, getMinCardByWinCountAceTen chooses.
			if (opponentSuitNext[0] || opponentSuitNext[topCard.getSuit()])
				return getMinCard(hand, isTarget);
			else
				return getMinCardByWinCountAceTen(hand, isTarget);
		} else {
			/* No card for winner. */
			return null;
		}
	}

	/**
	 * Considers non-trump legal cards that do not lose to the lead, then plays the highest of
	 * them.
	 */
	Card checkCardSolo2WinMaxRank(Card[] hand, boolean[] playable, Card leadCard) {
		/* Play max card. */

		/* Search winning playable card. */
		int cardCountMax = 0;
		boolean[] isTarget = new boolean[hand.length];
		boolean[] opponentSuitNext = getOpponentSuitNext();

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (main.engine.checkTrumpCard(hand[i]))
				continue;

			// Ties with the lead (result 0) are kept; only losers are dropped.
			if (main.engine.checkTrickCard(hand[i], leadCard, leadCard) < 0)
				continue;

			// If the next player may follow, only top cards are kept; if he can't follow but may
			// trump, no side card is kept.
			if (opponentSuitNext[leadCard.getSuit()]) {
				if (!checkMaxRank(hand[i]))
					continue;
			} else if (opponentSuitNext[0]) {
				continue;
			}

			isTarget[i] = true;
			cardCountMax++;
		}

		if (cardCountMax > 0) {
			boolean[] isTarget2 = isTarget;
			Card card = getMaxCard(hand, isTarget2);
			return card;

		} else {
			return null;

		}
	}
	
	/**
	 * Non-trump legal winners against the lead. When the next player can neither follow nor trump,
	 * getMinCardByWinCount chooses; otherwise the lowest winner is played.
	 */
	Card checkCardSolo2WinMinRank(Card[] hand, boolean[] playable, Card leadCard) {
		/* Search card for winner. */
		boolean[] isTarget = new boolean[hand.length];
		int cardCountTarget = 0;

		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (main.engine.checkTrumpCard(hand[i]))
				continue;

			if (main.engine.checkTrickCard(hand[i], leadCard, leadCard) > 0) {
				/* Card win. */
				isTarget[i] = true;
				cardCountTarget++;
			}

		}

		if (cardCountTarget > 0) {

			boolean[] opponentSuitNext = getOpponentSuitNext();
			// Example: the next player known out of both the led suit and trump lets the card that
			// beats fewer listed cards be played.
			if (opponentSuitNext[0] == false && opponentSuitNext[leadCard.getSuit()] == false) {
				/* Play card, get many winner. */
				return getMinCardByWinCount(hand, isTarget);

			} else {
				/* Play minimun card, get few winner. */
				Card cardMin = getMinCard(hand, isTarget);

				/* Avoid Ace or Ten capture. */
				if (cardMin.getRank() == 10
						|| cardMin.getRank() == 1) {
					// A lowest A or 10 is given up unless the opponents hold the suit and it is
					// top.
					boolean isHaveCompany = checkHaveOpponentSuit(cardMin.getSuit(), true);

					if (!isHaveCompany) {
						/* Company do not follow same suit.*/
						return null;
					}

					if (!checkMaxRank(cardMin)) {
						/* Not max card. */
						return null;
					}
				}

				return cardMin;
			}

		} else {
			/* No card for winner. */
			return null;

		}
	}

	/**
	 * When the lead carries no engine points and the soloist holds trump, throws a lone side card,
	 * not an A or 10, from a suit where an opponent holds the A or 10.
	 */
	Card checkCardSolo2DiscardSingleCard(Card[] hand, boolean[] playable, Card leadCard) {
		/* Search discard target one card. */

		if (getTrumpCount(hand) == 0)
			return null;

		if (main.engine.getCardPoint(leadCard) > 0)
			return null;

		boolean[] isTarget = new boolean[hand.length];
		Card cardMin = null;
		int cardTrumpIntiveMin = 0;

		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			/* Check trump. */
			if (main.engine.checkTrumpCard(hand[i]))
				continue;

			if (hand[i].getRank() == 1
					|| hand[i].getRank() == 10)
				continue;

			int suit = hand[i].getSuit();

			if (getSuitCount(hand, suit) != 1) {
				/* Hand have many suit. */
				continue;
			}

			if (!existCardOpponent(suit, 1) && !existCardOpponent(suit, 10)) {
				/* Opponent does not have Ace or Ten. */
				continue;
			}

			// The lowest win-minus-lose score is kept, then the lower rank. Example: a lone 8 that
			// beats nothing and loses to two listed cards scores -2.
			int cardTrumpIntive = getTrickWinCount(hand[i]) - getTrickLoseCount(hand[i]);
			if (cardMin == null
					|| cardTrumpIntiveMin > cardTrumpIntive
					|| cardTrumpIntiveMin == cardTrumpIntive
							&& main.engine.compareGameRank(cardMin, hand[i]) > 0) {
				cardMin = hand[i];
				cardTrumpIntiveMin = cardTrumpIntive;
			}
		}

		return cardMin;
	}

	/**
	 * For a side lead, collects all legal trumps except a trump A or 10 that is not top while the
	 * next player may hold trump and a jack is held.
	 */
	Card checkCardSolo2FollowNoSuitTrump(Card[] hand, boolean[] playable, Card leadCard) {
		if (main.engine.checkTrumpCard(leadCard)) {
			/* Lead card is trump. */
			return null;
		}

		int trumpJackCountHand = getTrumpJackCount(hand);
		boolean[] isTarget = new boolean[hand.length];
		boolean[] opponentSuitNext = getOpponentSuitNext();

		int cardCountTarget = 0;
		
		for (int i = 0; i < hand.length; i++) {
			isTarget[i] = false;

			if (hand[i] == null)
				continue;

			if (playable[i] == false)
				continue;

			if (main.engine.checkTrumpCard(hand[i]) == false)
				continue;

			/* Check overcut by trump Ace or Ten. */
			if (hand[i].getRank() == 1
					|| hand[i].getRank() == 10) {
				if ((opponentSuitNext[0] == true
						&& checkMaxRank(hand[i]) == false)
						&& trumpJackCountHand > 0) {
					continue;
				}
			}

			isTarget[i] = true;
			cardCountTarget++;
		}

		if (cardCountTarget == 0) {
			/* No card to select. */
			return null;
		}

		// If the next player has no trump, getMinCardByWinCountAceTen chooses; otherwise the
		// lowest trump is played.
		if (opponentSuitNext[0] == false) {
			return getMinCardByWinCountAceTen(hand, isTarget);

		} else {
			return getMinCard(hand, isTarget);
		}
	}

    
    
//Solo: winning cards against winCard, prefer one of maximum rank, else the highest
    Card checkCardSolo2MustWin (Card[] cards, boolean[] allow, Card  winCard) {
	// Winning means a positive engine comparison with winCard used both as the card to beat and as
	// the lead.
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int c = 0; c < cards.length; c++) {
		win[c] = false;
		if (cards[c] == null || !allow[c]) continue;
		if (main.engine.checkTrickCard(cards[c], winCard, winCard) > 0) {
			win[c] = true;
			winCount++;
		}
	} // for c
	if (winCount == 0) return null;
    // Prefer a winning card of maximum rank
	for (int c = 0; c < cards.length; c++) {
		if (win[c]) {
			if (checkMaxRank(cards[c])) return cards[c];
		}
	}
	return getMaxCard(cards, win);
	} // checkCardSolo2MustWin()

//Solo (null): among cards losing against winCard, return the highest
	Card checkCardSolo2NullMaxLose (Card[] cards, boolean[] allow, Card  winCard) {
	boolean[] isCard = new boolean[cards.length];
	int isCardCount = 0;
	for (int c = 0; c < cards.length; c++) {
		isCard[c] = false;
		if (cards[c] == null || !allow[c]) continue;
		if (main.engine.checkTrickCard(cards[c], winCard, winCard) < 0) { // card loses the trick
			isCard[c] = true;
			isCardCount++;
		}
	} // for c
	// getMaxCardNull keeps the losing card that beats the most listed cards, then the higher rank.
	if (isCardCount > 0) return getMaxCardNull(cards, isCard);
	return null;
	} // checkCardSolo2NullMaxLose()

//Solo3
	Card checkCardSoloist3 (Card[] cards, boolean[] allow, Card[] playCard) {
	// Soloist playing third against the opponents' cards in playCard. The structure matches
	// checkCardSoloist2, but every winning test must beat both cards, and the point tests use the
	// total of the two played cards.
	if (main.engine.getContract1() == 1
		 || main.engine.getContract1() == 2) {
		// With a contract2 level only the all-lose and must-win steps run before the lowest card.
		if (main.engine.getContract2() != 0) {
			Card cardSolo = null;
			cardSolo = checkCardSolo3AllLose(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3MustWin(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			return getMinCard(cards, allow);
			} // contract2 != 0
		else {
			Card cardSolo = null;
			cardSolo = checkCardSolo3AllLose(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3FollowTrumpLast(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3FollowAceTen(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3FollowPoint(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3FollowTrumpZero(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3DiscardSingleCard(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3DiscardWeakCard(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3FollowTrump(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3WinMinRank(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSolo3FollowNoSuitTrump(cards, allow, playCard);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSoloFollowNoTrumpMinWin(cards, allow);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSoloFollowNoSuitMinWin(cards, allow);
			if (cardSolo != null) return cardSolo;
			cardSolo = checkCardSoloFollowNoSuitMinWinAll(cards, allow);
			if (cardSolo != null) return cardSolo;
			return getMinCard(cards, allow);
			} // contract2 == 0
		} // contract1 1, 2
	else if (main.engine.getContract1() == 3) {
		Card cardSolo = null;
		// Null: the highest card that loses to one of the played cards, else the card
		// getMinCardNull picks.
		cardSolo = checkCardSolo3NullMaxLose(cards, allow, playCard);
		if (cardSolo != null) return cardSolo;
		return getMinCardNull(cards, allow);
		} // contract1 3
	return null;
	} // checkCardSoloist3()

	/*
	 * If no card can beat both played cards, return the lowest card,
	 * keeping trump aces and tens when holding a trump jack
	 */
	Card checkCardSolo3AllLose (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	// The rule needs the hand to follow: trumps for a trump lead, the led suit otherwise.
	if (main.engine.checkTrumpCard(leadCard)) {
		if (getTrumpCount(cards) == 0) return null;
	} else {
		if (getSuitCount(cards, leadCard.getSuit()) == 0) return null;
	}
	// maxCount is the number of jacks held; any jack keeps trump A and 10 out of the choice.
	int maxCount = getTrumpJackCount(cards);
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int i = 0; i < cards.length; i++) {
		win[i] = allow[i];
		if (cards[i] == null || !allow[i]) continue;
		if (main.engine.checkTrumpCard(cards[i]) && (cards[i].getRank() == 1 || cards[i].getRank() == 10) && maxCount > 0) { // keep trump ace / ten
			win[i] = false;
			continue;
		}
		// A card counts as a possible winner only when it beats both played cards under the
		// current lead.
		if (main.engine.checkTrickCard(cards[i], playCard[0], leadCard) > 0 && main.engine.checkTrickCard(cards[i], playCard[1], leadCard) > 0) winCount++;
	} // for i
	if (winCount > 0) return null;
	return getMinCard(cards, win);
	} // checkCardSolo3AllLose()

//Only trumps left (at most one other card): win with the trump of most points, fewest trick wins
	Card checkCardSolo3FollowTrumpLast (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	int trumpCount = getTrumpCount(cards);
	// Runs only when at most one non-trump card is left in hand.
	if (main.engine.getCardCount(cards) > trumpCount + 1) return null;
	Card maxCard = null;
	int maxPoint = 0;
	int maxWin = 0;
	for (int c = 0; c < cards.length; c++) {
		if (cards[c] == null || !allow[c]) continue;
		if (!main.engine.checkTrumpCard(cards[c])) continue;
		// Any legal top trump ends the rule with null.
		if (checkMaxRank(cards[c])) return null;
		// The trump must beat both played cards to be considered.
		if (main.engine.checkTrickCard(cards[c], playCard[0], leadCard) <= 0 || main.engine.checkTrickCard(cards[c], playCard[1], leadCard) <= 0) continue;
		int point = main.engine.getCardPoint(cards[c]);
		int win = getTrickWinCount(cards[c]);
		// Most engine points first, then the fewest future wins against listed trumps.
		if (maxCard == null || maxPoint < point || (maxPoint == point && maxWin > win)) {
			maxPoint = point;
			maxWin = win;
			maxCard = cards[c];
		}
	} // for c
	return maxCard;
	} // checkCardSolo3FollowTrumpLast()

//Win the trick with an ace or ten, the highest one
// Return a card if found
	Card checkCardSolo3FollowAceTen (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	if (main.engine.checkTrumpCard(leadCard)) {
		if (getTrumpCount(cards) == 0) return null;
		} // trump led
	else {
		if (getSuitCount(cards, leadCard.getSuit()) == 0) return null;
		} // suit led
	// trumpCount and opponentTrumpCount decide whether an ace is held back for the 10.
	int trumpCount = getTrumpCount(cards);
	int opponentTrumpCount = getOpponentTrumpCount();
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int i = 0; i < cards.length; i++) {
		win[i] = false;
		if (cards[i] == null || !allow[i]) continue;
		if (cards[i].getRank() != 1 && cards[i].getRank() != 10) continue;
		if (main.engine.checkTrumpCard(cards[i])) {
			if (checkMaxRank(cards[i])) continue;
		} else if (cards[i].getRank() == 1) {
			// An ace is held back only when neither played card is a 10, the soloist holds more
			// trumps than the estimate, and the 10 of its suit is still listed; the empty branches
			// mean the ace is allowed.
			if (playCard[0].getRank() == 10 || playCard[1].getRank() == 10) {}
			else if (trumpCount <= opponentTrumpCount) {}
			else {
				if (existCardOpponent(cards[i].getSuit(), 10)) continue;
			} // suit ace
		}
		// Candidates must beat both played cards; the highest of them is played.
		if (main.engine.checkTrickCard(cards[i], playCard[0], leadCard) > 0 && main.engine.checkTrickCard(cards[i], playCard[1], leadCard) > 0) {
			win[i] = true;
			winCount++;
		}
	} // for i
	if (winCount > 0) return getMaxCard(cards, win);
	return null;
	} // checkCardSolo3FollowAceTen()

//Win the trick with a non-trump point card other than ace or ten, the highest one
// Return a card if found
	Card checkCardSolo3FollowPoint (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int i = 0; i < cards.length; i++) {
		win[i] = false;
		if (cards[i] == null || !allow[i]) continue;
		// Aces, 10s and trumps are excluded here; checkCardSolo3FollowAceTen covers them.
		if (cards[i].getRank() == 1 || cards[i].getRank() == 10) continue;
		if (main.engine.checkTrumpCard(cards[i])) continue;
		// A top card is kept back while three or more cards of its suit are listed.
		if (checkMaxRank(cards[i]) && getOpponentSuitCount(cards[i].getSuit()) >= 3) continue;
		// Zero-point cards are skipped, so only cards worth points can take the trick here.
		if (main.engine.getCardPoint(cards[i]) == 0) continue;
		if (main.engine.checkTrickCard(cards[i], playCard[0], leadCard) > 0 && main.engine.checkTrickCard(cards[i], playCard[1], leadCard) > 0) {
			win[i] = true;
			winCount++;
		}
	} // for i
	if (winCount > 0) return getMaxCard(cards, win);
	return null;
	} // checkCardSolo3FollowPoint()

//Trump led and no points played: follow with a low trump
// Return a card if found
	Card checkCardSolo3FollowTrumpZero (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	// Only for a trump lead with no engine points on the table.
	if (!main.engine.checkTrumpCard(leadCard)) return null;
	int playCardPointAll = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]);
	int trumpCount = getTrumpCount(cards);
	int opponentTrumpCount = getOpponentTrumpCount();
	// The rule applies only while the estimate is at least the own trump count.
	if (opponentTrumpCount < trumpCount) return null;
	if (playCardPointAll > 0) return null;
	// Skipped when checkCrisis and checkWin both hold for the trick's points.
	if (checkCrisis(playCardPointAll) && checkWin(playCardPointAll)) return null;
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int i = 0; i < cards.length; i++) {
		win[i] = false;
		if (cards[i] == null || !allow[i]) continue;
		if (!main.engine.checkTrumpCard(cards[i])) continue;
		// With one opponent known out of trump: no A or 10, and no point trump that beats any
		// listed card; otherwise only zero-point trumps qualify. The lowest candidate is played.
		if (trumpCount <= opponentTrumpCount && (!opponentSuit1[0] || !opponentSuit2[0])) {
			if (cards[i].getRank() == 1 || cards[i].getRank() == 10) continue;
			if (main.engine.getCardPoint(cards[i]) > 0 && getTrickWinCount(cards[i]) > 0) continue;
		} else {
			if (main.engine.getCardPoint(cards[i]) > 0) continue;
		}
		win[i] = true;
		winCount++;
	} // for i
	if (winCount > 0) return getMinCard(cards, win);
	return null;
	} // checkCardSolo3FollowTrumpZero()

//Few points in the trick: discard a single card of a suit where an opponent holds ace or ten
// Return a card if found
	Card checkCardSolo3DiscardSingleCard (Card[] cards, boolean[] allow, Card[] playCard) {
	int trumpCount = getTrumpCount(cards);
	if (trumpCount == 0) return null;
	int playCardPointAll = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]);
	// Only when the two played cards total at most 4 engine points.
	if (playCardPointAll > 4) return null;
	if (checkCrisis(playCardPointAll) && checkWin(playCardPointAll)) return null;
	Card maxCard = null;
	int maxPoint = 0;
	boolean[] win = new boolean[cards.length];
	for (int i = 0; i < cards.length; i++) {
		win[i] = false;
		if (cards[i] == null || !allow[i]) continue;
		if (cards[i].getRank() == 1 || cards[i].getRank() == 10) continue;
		if (main.engine.checkTrumpCard(cards[i])) continue;
		int suit = cards[i].getSuit();
		int suitCount = getSuitCount(cards, suit);
		// Only the last card of a suit is thrown, so that suit becomes void.
		if (suitCount != 1) continue; // only the last card of a suit
		if (!existCardOpponent(suit, 1) && !existCardOpponent(suit, 10)) continue; // opponents hold no ace or ten of the suit
		int point = getTrickWinCount(cards[i]) - getTrickLoseCount(cards[i]);
		// Lowest win-minus-lose score first, lower rank on ties; example: a lone Q scoring 1 - 3 =
		// -2 is thrown before a lone 9 scoring 0 - 1 = -1.
		if (maxCard == null || maxPoint > point || (maxPoint == point && main.engine.compareGameRank(maxCard, cards[i]) > 0)) {
			maxPoint = point;
			maxCard = cards[i];
		}
	} // for i
	return maxCard;
	} // checkCardSolo3DiscardSingleCard()

//Few points in the trick: discard a weak card
// Return a card if found
	Card checkCardSolo3DiscardWeakCard (Card[] cards, boolean[] allow, Card[] playCard) {
	int playCardPointAll = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]);

	// Only for tricks of at most 4 points, and not when the crisis check and checkWin both hold.
	if (playCardPointAll > 4) return null;
	if (checkCrisis(playCardPointAll) && checkWin(playCardPointAll)) return null;

	// Uses only the all-losing discard search.
	Card card1 = checkCardSoloFollowNoSuitMinWinAllLose(cards, allow);
	if (card1 != null) return card1;

	return null;
	} // checkCardSolo3DiscardWeakCard()

//A trump was played: beat both cards, least valuable winner by win count
	Card checkCardSolo3FollowTrump (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	// The empty branch continues only when a trump is among the played cards.
	if (main.engine.checkTrumpCard(playCard[0]) || main.engine.checkTrumpCard(playCard[1])) {}
	else return null;
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int c = 0; c < cards.length; c++) {
		win[c] = false;
		if (cards[c] == null || !allow[c]) continue;
		if (main.engine.checkTrickCard(cards[c], playCard[0], leadCard) > 0 && main.engine.checkTrickCard(cards[c], playCard[1], leadCard) > 0) {
			win[c] = true;
			winCount++;
		}
	} // for c
	// getMinCardByWinCountAceTen first looks for a trump A or 10 that some listed card beats when
	// led, taking the one with the most points.
	if (winCount > 0) return getMinCardByWinCountAceTen(cards, win);
	return null;
	} // checkCardSolo3FollowTrump()

//Beat both cards with a non-trump card, lowest by win count
	Card checkCardSolo3WinMinRank (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int i = 0; i < cards.length; i++) {
		win[i] = false;
		if (cards[i] == null || !allow[i]) continue;
		// Trumps are left to the trump rules; only side cards that beat both played cards count.
		if (main.engine.checkTrumpCard(cards[i])) continue;
		if (main.engine.checkTrickCard(cards[i], playCard[0], leadCard) > 0 && main.engine.checkTrickCard(cards[i], playCard[1], leadCard) > 0) {
			win[i] = true;
			winCount++;
		}
	} // for i
	// Among winners, fewest wins against listed cards, then more engine points.
	if (winCount > 0) return getMinCardByWinCount(cards, win);
	return null;
	} // checkCardSolo3WinMinRank()

//No trump played: trump in, preferring a trump that wins the game in a crisis
	Card checkCardSolo3FollowNoSuitTrump (Card[] cards, boolean[] allow, Card[] playCard) {
	if (main.engine.checkTrumpCard(playCard[0])) return null;
	if (main.engine.checkTrumpCard(playCard[1])) return null;
	int playCardPointAll = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]); // points of both played cards
	// carBad2 is the crisis flag from checkCrisis for the two played cards.
	boolean carBad2 = checkCrisis(playCardPointAll);
	boolean[] win = new boolean[cards.length];
	boolean[] allShow = new boolean[cards.length];
	int allShowCount = 0;
	int winCount = 0;
	for (int i = 0; i < cards.length; i++) {
		win[i] = false;
		allShow[i] = false;
		if (cards[i] == null || !allow[i]) continue;
		if (!main.engine.checkTrumpCard(cards[i])) continue;
		int point = main.engine.getCardPoint(cards[i]);
		// In a crisis, trumps whose points plus the trick's would carry the soloist across 61 or
		// 90 per checkWin are preferred. Example: soloist at 55 with 4 on the table and a 2-point
		// trump gives 61.
		if (carBad2 && checkWin(point + playCardPointAll)) {
			win[i] = true;
			winCount++;
		}
		allShow[i] = true;
		allShowCount++;
	} // for i
	if (allShowCount == 0) return null;
	// Without such a trump, any legal trump is chosen by getMinCardByWinCountAceTen.
	if (winCount > 0) return getMinCardByWinCountAceTen(cards, win);
	return getMinCardByWinCountAceTen(cards, allShow);
	} // checkCardSolo3FollowNoSuitTrump()

//Solo without trumps: discard a non-trump card, first with the losing filter, then without
	Card checkCardSoloFollowNoTrumpMinWin (Card[] cards, boolean[] allow) {
	Card card1 = checkCardSoloFollowNoTrumpMinWin(cards, allow, true);
	if (card1 != null) return card1;
	Card card2 = checkCardSoloFollowNoTrumpMinWin(cards, allow, false);
	if (card2 != null) return card2;
	return null;
	} // checkCardSoloFollowNoTrumpMinWin()

//Solo without trumps: non-trump card with the lowest (win - lose) score, ties by game rank
//allowFollow: only cards without trick wins, with trick losses, other than ace or ten
	Card checkCardSoloFollowNoTrumpMinWin (Card[] cards, boolean[] allow, boolean allowFollow) {
	// Only when the hand holds no trump at all.
	if (getTrumpCount(cards) > 0) return null; // holding trumps
	Card maxCard = null;
	int maxPoint = 0;
	for (int c = 0; c < cards.length; c++) {
		if (cards[c] == null || !allow[c]) continue;
		if (main.engine.checkTrumpCard(cards[c])) continue;
		int suitCount = getSuitCount(cards, cards[c].getSuit());
		// A 10 guarded by exactly one other card is kept while the ace of its suit is listed.
		if (existCardOpponent(cards[c].getSuit(), 1) && existCard(cards, cards[c].getSuit(), 10) && suitCount == 2) continue;
		int wh = getTrickWinCount(cards[c]);
		int lh = getTrickLoseCount(cards[c]);
		int point = wh - lh;
		if (point < 0) point = 0;
		if (allowFollow) {
			// allowFollow keeps only cards that beat nothing listed, lose to something, and are
			// not A or 10.
			if (wh > 0 || lh == 0) continue;
			if (cards[c].getRank() == 1 || cards[c].getRank() == 10) continue;
			} // follow
// Not the highest card of its suit: score 0; highest and sure to win: skip
		if (!getMaxCard(cards, null, cards[c].getSuit()).equalKey(cards[c])) point = 0;
		else if (wh > 0 && lh == 0) {
			continue;
			}
		// Lowest score first, ties to the lower engine rank.
		if (maxCard == null || maxPoint > point || (maxPoint == point && main.engine.compareGameRank(maxCard, cards[c]) > 0)) {
			maxPoint = point;
			maxCard = cards[c];
			} // if point						
		} // for c

	return maxCard;
	} // checkCardSoloFollowNoTrumpMinWin()

//Discard a losing non-trump card
	Card checkCardSoloFollowNoSuitMinWinAllLose (Card[] cards, boolean[] allow) {
	// Tries the strictest filter first: zero-point cards with a listed A or 10 in the suit, then
	// point cards, then the same two without the A/10 condition.
	Card card1 = checkCardSoloFollowNoSuitMinWin(cards, allow, true, true, true);
	if (card1 != null) return card1;
	Card card2 = checkCardSoloFollowNoSuitMinWin(cards, allow, true, true, false);
	if (card2 != null) return card2;
	Card card3 = checkCardSoloFollowNoSuitMinWin(cards, allow, true, false, true);
	if (card3 != null) return card3;
	Card card4 = checkCardSoloFollowNoSuitMinWin(cards, allow, true, false, false);
	if (card4 != null) return card4;
	return null;
	} // checkCardSoloFollowNoSuitMinWinAllLose()

//Discard a non-trump card, only when no losing discard was found
	Card checkCardSoloFollowNoSuitMinWin (Card[] cards, boolean[] allow) {
	// Returns null whenever the all-losing search finds a card, so this variant only covers hands
	// without such a discard. Zero-point cards are tried before point cards.
	if (checkCardSoloFollowNoSuitMinWinAllLose(cards, allow) != null) return null;
	Card card1 = checkCardSoloFollowNoSuitMinWin(cards, allow, false, true, true);
	if (card1 != null) return card1;
	Card card2 = checkCardSoloFollowNoSuitMinWin(cards, allow, false, false, true);
	if (card2 != null) return card2;
	Card card3 = checkCardSoloFollowNoSuitMinWin(cards, allow, false, true, false);
	if (card3 != null) return card3;
	Card card4 = checkCardSoloFollowNoSuitMinWin(cards, allow, false, false, false);
	if (card4 != null) return card4;
	return null;
	} // checkCardSoloFollowNoSuitMinWin()

//Non-trump card other than ace or ten with the lowest (win - lose) score, ties by game rank
//allLose: losing cards only, needOpponentAceTen: an opponent holds ace or ten of the suit, zeroPoint: cards without points only
	Card checkCardSoloFollowNoSuitMinWin (Card[] cards, boolean[] allow, boolean allLose, boolean needOpponentAceTen, boolean zeroPoint) {
	Card minCard = null;
	int minPoint = 0;
	for (int c = 0; c < cards.length; c++) {
		if (cards[c] == null || !allow[c]) continue;
		if (main.engine.checkTrumpCard(cards[c])) continue;
		if (cards[c].getRank() == 1 || cards[c].getRank() == 10) continue;
		int cardPoint = main.engine.getCardPoint(cards[c]);
		// zeroPoint drops every card worth engine points.
		if (zeroPoint && cardPoint > 0) continue;
		int suitCount = getSuitCount(cards, cards[c].getSuit());
		int opponentCount = getOpponentSuitCount(cards[c].getSuit());
		// Skips suits much longer in hand than listed. Example: 4 own cards and 2 listed gives 4 >
		// 3, so the suit is skipped.
		if (suitCount > opponentCount * 1.5f) continue; // much longer than the opponents in this suit
		if (existCardOpponent(cards[c].getSuit(), 1) && existCard(cards, cards[c].getSuit(), 10) && suitCount == 2) continue;
		int wh = getTrickWinCount(cards[c]);
		int lh = getTrickLoseCount(cards[c]);
		int point = wh - lh;
		if (point < 0) point = 0;
		if (allLose) {
			// allLose keeps a card whose clamped score is 0 in a suit at most two-thirds as long
			// as the listed count, or one that beats nothing and loses to something. Example: 2
			// own and 3 listed gives 3 <= 3.
			if (!(point == 0 && suitCount * 1.5f <= opponentCount) && !(wh <= 0 && lh != 0)) continue;
			} // allLose
		else {
			if (wh > 0 && lh == 0) continue;
			}
		// needOpponentAceTen keeps only suits whose A or 10 is still listed.
		if (needOpponentAceTen && !existCardOpponent(cards[c].getSuit(), 1) && !existCardOpponent(cards[c].getSuit(), 10)) continue;
		// Lowest clamped score first, lower engine rank on ties.
		if (minCard == null || minPoint > point || (minPoint == point && main.engine.compareGameRank(minCard, cards[c]) > 0)) {
			minPoint = point;
			minCard = cards[c];
			} // if point						
		} // for c

	return minCard;
	} // checkCardSoloFollowNoSuitMinWin()

//Discard any non-trump card, first without aces and tens
	Card checkCardSoloFollowNoSuitMinWinAll (Card[] cards, boolean[] allow) {
	Card card1 = checkCardSoloFollowNoSuitMinWinAll(cards, allow, true); // Exclude 1/10 cards first
	if (card1 != null) return card1;
	Card card2 = checkCardSoloFollowNoSuitMinWinAll(cards, allow, false);
	if (card2 != null) return card2;
	return null;
	} // checkCardSoloFollowNoSuitMinWinAll()

//Non-trump card with the lowest (win - lose) score, ties by game rank
	Card checkCardSoloFollowNoSuitMinWinAll (Card[] cards, boolean[] allow, boolean noAce10) {
	Card maxCard = null;
	int maxPoint = 0;
	for (int i = 0; i < cards.length; i++) {
		if (cards[i] == null || !allow[i]) continue;
		// noAce10 keeps aces and 10s out on the first pass.
		if (noAce10) {
			if (cards[i].getRank() == 1 || cards[i].getRank() == 10) continue;
			} // only minor card				
		if (main.engine.checkTrumpCard(cards[i])) continue;
		int wh = getTrickWinCount(cards[i]);
		int lh = getTrickLoseCount(cards[i]);
		int point = wh - lh;
		if (point < 0) point = 0;
		// The score is clamped at 0, so all losing cards tie and the lower engine rank decides.
		if (maxCard == null || maxPoint > point || (maxPoint == point && main.engine.compareGameRank(maxCard, cards[i]) > 0)) {
			maxPoint = point;
			maxCard = cards[i];
			} // if point						
		} // for i
	return maxCard;
	} // checkCardSoloFollowNoSuitMinWinAll()

//Solo: lowest card that beats both played cards
	Card checkCardSolo3MustWin (Card[] cards, boolean[] allow, Card[] playCard) {
	Card leadCard = main.engine.getLeadCard();
	boolean[] win = new boolean[cards.length];
	int winCount = 0;
	for (int c = 0; c < cards.length; c++) {
		win[c] = false;
		if (cards[c] == null || !allow[c]) continue;
		// The lowest card that beats both played cards is played.
		if (main.engine.checkTrickCard(cards[c], playCard[0], leadCard) > 0 && main.engine.checkTrickCard(cards[c], playCard[1], leadCard) > 0) {
			win[c] = true;
			winCount++;
		}
	} // for c
	if (winCount == 0) return null;
	return getMinCard(cards, win);
	} // checkCardSolo3MustWin()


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

            // A card below either played card cannot take the trick, which is what the null
            // soloist wants.
            if (main.engine.checkTrickCard(cards[i], trickCardList[0], leadCard) < 0
                    || main.engine.checkTrickCard(cards[i], trickCardList[1], leadCard) < 0) {
                maxLoseCheckList[i] = true;
                maxLoseCount++;
            }
        }

        // getMaxCardNull keeps the losing card that beats the most listed cards.
        if (maxLoseCount > 0) {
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

        // Against an open suit or grand (contract2 3 or 2): a sure winner first, then for level 3
        // the card with the fewest follow wins outside the soloist's winning suit, then the same
        // over all cards.
        if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2)
                && (main.engine.getContract2() == 3 || main.engine.getContract2() == 2)) {
            // 오픈 게임
            nonsolo1Card = checkCardNonsolo1OuvertAllWin(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            // Only level 3 leaves out the suit getOuvertWinSuit names.
            if (main.engine.getContract2() == 3) {
                nonsolo1Card = checkCardNonsolo1OuvertMinWin(cards, true);
                if (nonsolo1Card != null)
                    return nonsolo1Card;
            }

            nonsolo1Card = checkCardNonsolo1OuvertMinWin(cards, false);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            return null;
        }

        // A plain suit or grand reuses the soloist's lead rules, with defender-only steps added
        // for the opening lead, a partner ace, top cards, and suits the partner can trump.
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

            // The opening-lead rule depends on the settings value.
            nonsolo1Card = checkCardNonsolo1OpeningLead(cards);
            if (nonsolo1Card != null)
                return nonsolo1Card;

            // The partner-ace lead is tried before the general top-card leads.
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

            // Final fallback: the lowest legal card.
            nonsolo1Card = getMinCard(cards, checkList);
            return nonsolo1Card;
        }

        // Null defence: push low cards whose suit has unlisted remaining cards, then the
        // soloist-style null leads.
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

        return null;
    }

    /*
     * cards : 플레이어 카드
     * returns : 절대 승리가 가능한 카드
     */
    Card checkCardNonsolo1AbsoluteWin(Card[] cards) {
        Card maxRankCard;
        // Leads the highest side top card of a suit with more than two unseen cards, where the
        // soloist may still hold the suit and the partner is known out of it.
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
                // Trumps are skipped, and top status is judged against opponentCardList.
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

        // Settings value 1 chooses by suit length and 3 by top cards; any other value returns
        // null.
        return null;
    }

    /*
     * cards : 플레이어 카드
     * returns : 수트 장수 기준 오프닝 리드 카드
     */
    Card checkCardNonsolo1OpeningLead1(Card[] cards) {
        // Opening-lead rule while eight or more cards remain.
        if (main.settings.getOpeningLead() != 1)
            return null;

        // Fewer than eight cards means the opening phase is over.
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
            // Jacks are never led. Aces are led only with the soloist next, and 10s only then and
            // only when top.
            if (rank == 1) {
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

            // With the soloist next the suit must be four or more cards long, otherwise two or
            // fewer; a random card among the matches is led, so the play varies.
            if (isNextPlayerSoloist()) {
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
        // Leads the highest side top card of a suit checkHaveOpponentSuit reports held; jacks and
        // the engine's trump suit are skipped.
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
        // Looks for a low side card, not an A or 10, in a suit the partner may hold, whose ace is
        // listed and not in this hand, and which has not been tried yet; picks one at random.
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
            if (partnerMaxRank[suit])
                continue;
            if (getPartnerSuit()[suit] == false)
                continue;
            if (existCardOpponent(suit, 1) == false)
                continue;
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

        // Marking the suit stops this rule from leading it again in the same game.
        if (parterAce != null)
            partnerMaxRank[parterAce.getSuit()] = true;

        return parterAce;
    }

    /*
     * cards : 플레이어 카드
     * returns : 최고 우위 카드를 가지고 있는 경우
     */
    Card checkCardNonsolo1MaxRank(Card[] cards) {
        // Only with the soloist next: leads a side top card, preferring the suit with more listed
        // cards, then the higher rank.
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

            // While listed trumps remain, suits the opponents cannot follow were skipped above.
            int cardCount = getOpponentSuitCount(cards[i].getSuit());

            // 장수 비교
            if (rankCard != null) {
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
        // With the soloist next and the partner possibly holding trump, leads the non-A/10 side
        // card that beats the most listed cards when led, in a suit the partner is out of.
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
            // The partner must still be flagged for trump and known out of the card's suit.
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
            // Cards that beat nothing are never chosen; ties go to the higher rank.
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
        // With the soloist next, leads the lowest non-A/10 side card of a suit the partner is out
        // of and that is no longer listed.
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
            if (getOpponentSuitCount(cards[i].getSuit()) > 0)
                continue;

            // Keeps the lower engine rank.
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
        // Open play: if no trump is listed, the first trump in hand order is led at once;
        // otherwise the lowest card that no listed card beats, ignoring side suits no longer
        // listed.
        boolean[] maxRankCheckList = new boolean[cards.length];
        int maxRankCount = 0;

        // 절대승리
        for (int i = 0; i < cards.length; i++) {
            maxRankCheckList[i] = false;
            if (cards[i] == null)
                continue;

            // A trump returns immediately only when no trump is listed; otherwise it must pass the
            // top-card test below.
            if (main.engine.checkTrumpCard(cards[i])) {
                if (getOpponentTrumpCount() == 0)
                    return cards[i];
            } else {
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
        // Leads the card that beats the fewest listed cards when following, per
        // getTrickWinCountFollow, with the lower rank on ties; checkTrick leaves out the suit
        // getOuvertWinSuit names.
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

            // Strictly fewer wins replace the kept card; on equal counts the lower engine rank
            // wins.
            if (minWinCard != null) {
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
        // Null defence lead: among own cards that are lowest against the list, in suits still
        // listed, picks the one with the highest checkCardNonsolo1NullPartnerCount in minimum
        // mode.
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
            // A count of 0 is never chosen; ties go to the lower rank.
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
        // Same as above but with the plain count, and a card with count 0 may be chosen.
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
        // Gives up when any non-top card belongs to a listed suit.
        Card noSuitCard = null;
        // 최고 랭크 아닌 카드의 수트가 상대편에 있으면 리턴하지 않음
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null)
                continue;
            if (checkMaxRank(cards[i]))
                continue;
            if (getOpponentSuitCount(cards[i].getSuit()) > 0)
                return null;
        }
        // Then picks the lowest card whose suit has unlisted remaining cards, one of them higher
        // than the card.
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
        // Counts remaining cards of the card's suit, other than the card itself, that are not in
        // opponentCardList. In minimum mode it returns how many of them are lowest against the
        // list, or remainingCardList.length + 1 when there are none. Example: three others
        // remaining, one of them listed, gives a plain count of 2.
        int count = 0;
        int belowMinCount = 0;
        for (int i = 0; i < remainingCardList.length; i++) {
            if (remainingCardList[i] == null)
                continue;
            if (remainingCardList[i].getSuit() != card.getSuit())
                continue;
            if (remainingCardList[i].equalValue(card))
                continue;
            if (existCardOpponent(
                    remainingCardList[i].getSuit(),
                    remainingCardList[i].getRank()))
                continue;
            if (checkMinRank(remainingCardList[i])) {
                belowMinCount++;
            }
            count++;
        }

        // With no unlisted cards, minimum mode returns a value larger than any real count.
        if (minimum == false) {
            return count;
        } else {
            if (count == 0) {
                return remainingCardList.length + 1;
            } else {
                return belowMinCount;
            }
        }
    }

    /*
     * card : 플레이어 카드
     * returns : 상대편에 없는 같은 수트의 더 높은 카드가 남아 있으면 true
     */
    boolean checkCardNonsolo1NullPartnerWin(Card card) {
        // True when an unlisted remaining card of the same suit ranks above the card.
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

            // A positive comparison means that remaining card ranks higher.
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

        // Defender playing second after the partner's lead; trickCard is the partner's card, and
        // the soloist plays after this brain.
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

        // Plain suit or grand: stay low or load points onto a top card, win with a top card in
        // suit, play trumps, then discard.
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

        // Null: play under or over the lead depending on the listed cards, else the card
        // getMaxCardNull picks.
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
        // Applies when the hand can follow and no legal card beats the lead.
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

        if (allLoseCount > 0)
            return null;

        // If the lead is top and the highest legal card carries points and is not trump, that card
        // goes on the trick, provided no trump is listed or the suit is held per
        // checkHaveOpponentSuit; otherwise the lowest card.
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




	// 트럼프가 아니면 제일 점수높은 한마크 큰 카드넣기
	Card checkCardNonsolo2WinPartnerCard(Card[] havingCard, boolean[] checkList, Card enemyCard) {

		// If the lead is top and, for a side lead, the suit is still held per
		// checkHaveOpponentSuit, plays the legal card with the most engine points, fewer future
		// wins on ties.
		if (checkMaxRank(enemyCard) == false)
			return null;
		if (main.engine.checkTrumpCard(enemyCard) == false) {
			if (checkHaveOpponentSuit(enemyCard.getSuit(), isSoloist) == false)
				return null;
		}

		Card maxCard = null;
		int maxPoint = 0;
		int winCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// Trumps are considered only for a trump lead and only as A or 10.
			if (main.engine.checkTrumpCard(havingCard[i])) {
				if (main.engine.checkTrumpCard(enemyCard) == false
					|| (havingCard[i].getRank() != 1 && havingCard[i].getRank() != 10))
					continue;
			}

			int point = main.engine.getCardPoint(havingCard[i]);
			int count = getTrickWinCount(havingCard[i]);

			// Most points first; on ties, fewer wins against listed trumps.
			if (maxCard == null || point > maxPoint || (point == maxPoint && count < winCount)) {
				maxCard = havingCard[i];
				maxPoint = point;
				winCount = count;
			}
		}

		return maxCard;
	}

	// 같은무늬 한마크 큰것 넣기
	Card checkCardNonsolo2MaxRank(Card[] havingCard, boolean[] checkList, Card enemyCard) {
		// Side lead that the hand can follow: plays the highest top card of the led suit.
		if (main.engine.checkTrumpCard(enemyCard))
			return null;
		if (getSuitCount(havingCard, enemyCard.getSuit()) == 0)
			return null;
		// While trumps are listed, the suit must be held per checkHaveOpponentSuit.
		if (getOpponentTrumpCount() > 0) {
			if (isSoloist) {
				if (!checkHaveOpponentSuit(enemyCard.getSuit(), isSoloist))
					return null;

			} else {
				if (!checkHaveOpponentSuit(enemyCard.getSuit(), isSoloist))
					return null;
			}
		}

		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

//		2.	모든 같은 색상에서 존재
		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (enemyCard.getSuit() != havingCard[i].getSuit())
				continue;
			if (main.engine.checkTrumpCard(havingCard[i]))
				continue;

			if (checkMaxRank(havingCard[i]) == false)
				continue;

			localCheckList[i] = true;
			checkCount++;
		}

		if (checkCount <= 0)
			return null;

		return getMaxCard(havingCard, localCheckList);

	}

	// 트럼프 있으면 한마크 높은 트럼프 넣기
	Card checkCardNonsolo2FollowTrump(Card[] havingCard, boolean[] checkList, Card enemyCard) {

		// Trump lead: the trump with the most engine points when the lead is top, otherwise the
		// lowest trump.
		if (!main.engine.checkTrumpCard(enemyCard))
			return null;

		boolean[] localCheckList = new boolean[havingCard.length];

		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i])) {
				int count = main.engine.getCardPoint(havingCard[i]);

				if (maxCard == null || maxPoint < count) {
					maxCard = havingCard[i];
					maxPoint = count;
				}

				localCheckList[i] = true;
				maxCount++;
			}
		}

		if (maxCount == 0)
			return null;

		// The first trump reaching the highest point value is kept, since the comparison is
		// strict.
		if (checkMaxRank(enemyCard))
			return maxCard;
		else
			return getMinCard(havingCard, localCheckList);

	}

	// 트럼프 없으면 J || A || 업는 무늬 시작
	Card checkCardNonsolo2FollowNoSuitTrump(Card[] havingCard, boolean[] checkList, Card enemyCard) {

		// Side lead: trumps in.
		if (main.engine.checkTrumpCard(enemyCard))
			return null;

//		1.	마크 J 확인
		int haveJackCount = getTrumpJackCount(havingCard);

		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

//		2.	차례로 전부다 패하게 카드선택
		for (int i = 0; i < havingCard.length; i++) {

			localCheckList[i] = false;
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i])) {

				// Against an A or 10 lead, a top trump is played at once.
				if ((enemyCard.getRank() == 1 || enemyCard.getRank() == 10) && checkMaxRank(havingCard[i]))
					return havingCard[i];

				// Trump A and 10 are kept while a jack is held; the lowest remaining trump is
				// played.
				if (havingCard[i].getRank() == 1 || havingCard[i].getRank() == 10) {
					if (haveJackCount > 0) {
						continue;
					}
				}

				localCheckList[i] = true;
				checkCount++;
			}
		}

//		3.	이기는 카드 존재 않됨
		if (checkCount == 0)
			return null;

//		4.	제일 낮은 카드 선택
		return getMinCard(havingCard, localCheckList);

	}

	// 남은 트럼프 있으면 이길수있게 넣기
	Card checkCardNonsolo2WinMinRank(Card[] havingCard, boolean[] checkList, Card enemyCard) {

//		1.	모든 색상에서 존재
		boolean[] localCheckList = new boolean[havingCard.length];
		// The lowest non-trump legal card that beats the lead.
		int checkCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i]))
				continue;

			if (main.engine.checkTrickCard(havingCard[i], enemyCard, enemyCard) > 0) {
				localCheckList[i] = true;
				checkCount++;
			}
		}

		if (checkCount > 0) {
			// A lowest A or 10 is given up unless the suit is held per checkHaveOpponentSuit and
			// the card is top.
			Card min = getMinCard(havingCard, localCheckList);

			// 10과 A는 최강의 패가 아닐경우 사용하지 않는다
			if (min.getRank() == 10 || min.getRank() == 1) {
				if (checkHaveOpponentSuit(min.getSuit(), isSoloist) == false)
					return null;
			}

			if (min.getRank() == 10 || min.getRank() == 1) {
				if (checkMaxRank(min) == false)
					return null;
			}

			return min;
		}

		return null;
	}

	// 무프로 적을수 있음 제일 작은카드
	Card checkCardNonsolo2NullAbsoluteLose(Card[] havingCard, boolean[] checkList, Card enemyCard) {

		// Null: follows a lead that is lowest among the listed cards of its suit.
		int count = getSuitCount(havingCard, enemyCard.getSuit());
		if (count == 0)
			return null;

		// Plays the lowest of the own cards that checkMinRank calls lowest.
		if (checkMinRank(enemyCard) == false)
			return null;
		if (getOpponentSuitCount(enemyCard.getSuit()) == 0)
			return null;
		Card minCard = null;
		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (checkMinRank(havingCard[i]) == false)
				continue;

			if (minCard == null || main.engine.compareGameRank(minCard, havingCard[i]) > 0)
				minCard = havingCard[i];
		}

		return minCard;
	}

	// 무프 같은 문양있으면 이기지않게 넣기
	Card checkCardNonsolo2NullWin(Card[] havingCard, boolean[] checkList, Card enemyCard) {
		// If checkCardNonsolo2NullExistMinCard finds a lowest card worth keeping, plays the lowest
		// own card of the led suit ranking at or above the lead.
		int count = getSuitCount(havingCard, enemyCard.getSuit());
		if (count == 0)
			return null;

		// Without such a card this rule does not apply.
		if (checkCardNonsolo2NullExistMinCard(havingCard, enemyCard) == false)
			return null;

		Card maxCard = null;
		for (int i = 0; i < havingCard.length; i++) {

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (enemyCard.getSuit() != havingCard[i].getSuit())
				continue;

			// A comparison of 0 or less means the own card is at or above the lead.
			if (main.engine.compareGameRank(enemyCard, havingCard[i]) <= 0) {
				if (maxCard == null || main.engine.compareGameRank(maxCard, havingCard[i]) > 0)
					maxCard = havingCard[i];
			}
		}

		return maxCard;
	}

	// 무프 최소 카드가 있으면 true
	boolean checkCardNonsolo2NullExistMinCard(Card[] havingCard, Card enemyCard) {

		// True when the hand holds a lowest card, per checkMinRank, in a listed suit with no
		// unlisted remaining cards. For the led suit it also needs two or more listed cards and
		// more than one own card.
		for (int i = 0; i < havingCard.length; i++) {

			if (havingCard[i] == null)
				continue;

			int opponentSuitCount = getOpponentSuitCount(havingCard[i].getSuit());

			if (havingCard[i].getSuit() == enemyCard.getSuit()) {

				// The led suit needs company on both sides before its lowest card counts.
				if (opponentSuitCount <= 1 || getSuitCount(havingCard, enemyCard.getSuit()) == 1)
					continue;

			} else {
				if (opponentSuitCount == 0)
					continue;
			}

			if (checkMinRank(havingCard[i]) == false)
				continue;

			// Suits with unlisted remaining cards are skipped.
			if (checkCardNonsolo1NullPartnerCount(havingCard[i], false) > 0)
				continue;

			return true;
		}
		return false;
	}

	// 무프 한마크 작은 카드 넣기
	Card checkCardNonsolo2NullUnderMaxRank(Card[] havingCard, boolean[] checkList, Card enemyCard) {
		// When the lead is not top and loses to some listed card, plays the highest own card
		// ranking at or below the lead.
		if (checkMaxRank(enemyCard) || getTrickLoseCountNull(enemyCard) == 0)
			return null;

		int count = getSuitCount(havingCard, enemyCard.getSuit());
		if (count == 0)
			return null;

		Card maxCard = null;
		for (int i = 0; i < havingCard.length; i++) {

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// A comparison of 0 or more means the own card is at or below the lead.
			if (main.engine.compareGameRank(enemyCard, havingCard[i]) >= 0) {
				if (maxCard == null || main.engine.compareGameRank(maxCard, havingCard[i]) < 0)
					maxCard = havingCard[i];
			}
		}

		return maxCard;
	}

	// 무프 최대한 이기면서 지는 카드 넣기
	Card checkCardNonsolo2NullOverMinRank(Card[] havingCard, boolean[] checkList, Card enemyCard) {
		// Same preconditions; plays the lowest own card ranking at or above the lead.
		if (checkMaxRank(enemyCard) || getTrickLoseCountNull(enemyCard) == 0)
			return null;

		int count = getSuitCount(havingCard, enemyCard.getSuit());
		if (count == 0)
			return null;

		Card maxCard = null;
		for (int i = 0; i < havingCard.length; i++) {

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// Lowest among cards at or above the lead.
			if (main.engine.compareGameRank(enemyCard, havingCard[i]) <= 0) {
				if (maxCard == null || main.engine.compareGameRank(maxCard, havingCard[i]) > 0)
					maxCard = havingCard[i];
			}
		}

		return maxCard;
	}

	// 무프 마크가 없을 경우 제일 높은 패 넣기
	Card checkCardNonsolo2NullNoSuit(Card[] havingCard, boolean[] checkList, Card enemyCard) {
		// Highest card of a suit no longer listed.
		Card maxCard = null;
		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (getOpponentSuitCount(havingCard[i].getSuit()) > 0)
				continue;

			if (maxCard == null || main.engine.compareGameRank(maxCard, havingCard[i]) < 0)
				maxCard = havingCard[i];
		}

		return maxCard;
	}

	// 무프 이기는 카드 넣기
	Card checkCardNonsolo2NullMaxWin(Card[] havingCard, boolean[] checkList, Card enemyCard) {
		// 적들이 가진 모든수보다 높으면 크게넣기
		Card maxCard = null;
		// Among top cards of listed suits that beat some listed card, picks the one beating the
		// most, higher rank on ties.
		int trickCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (getOpponentSuitCount(havingCard[i].getSuit()) == 0)
				continue;

			// getTrickWinCountNull is computed twice; a card beating nothing is skipped first.
			if (getTrickWinCountNull(havingCard[i]) == 0)
				continue;

			if (checkMaxRank(havingCard[i]) == false)
				continue;

			int count = getTrickWinCountNull(havingCard[i]);
			if (maxCard == null || count > trickCount || (count == trickCount && main.engine.compareGameRank(maxCard, havingCard[i]) < 0)) {
				maxCard = havingCard[i];
				trickCount = count;
			}
		}
		return maxCard;
	}

	// 오버트에서 이길 무늬 일때 최소 카드 넣기 (상대방들이 가질 수 있는 패티킷별로 이길 카드 카운트해서 제일 작은 카드 넣기)
	Card checkCardNonsolo2OuvertMinWin(Card[] havingCard, boolean[] checkList, Card leadCard, boolean winSuitExcept) {
		// 2.	최소 카드 선택
		int checkSuit = 0;
		// winSuitExcept leaves out the suit getOuvertWinSuit names.
		if (winSuitExcept) {
			checkSuit = getOuvertWinSuit(havingCard, opponentCardList);
		}

		Card minCard = null;
		int minHaveCount = 0;
		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (winSuitExcept && havingCard[i].getSuit() == checkSuit)
				continue;

			int checkWinCount = getTrickWinCountFollow(havingCard[i]);

			// Fewest follow wins, then the lower engine rank.
			if (minCard == null || minHaveCount > checkWinCount
				|| (minHaveCount == checkWinCount && main.engine.compareGameRank(minCard, havingCard[i]) > 0)) {
				minCard = havingCard[i];
				minHaveCount = checkWinCount;
			}
		}

		return minCard;

	}

	// 오버트 다른 사람이 가진 패확인하고 전부다 이길때
	Card checkCardNonsolo2OuvertAllWin(Card[] havingCard, boolean[] checkList, Card leadCard) {
		// 전부다 이길때만 무조건 넣기

		boolean[] localCheckList = new boolean[havingCard.length];
		// Open play: a trump is played at once when none is listed or it is top; otherwise the
		// lowest top card that does not lose to the lead.
		int useCardCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// For a trump, the early return skips the checks below.
			if (main.engine.checkTrumpCard(havingCard[i])) {
				if (getOpponentTrumpCount() == 0 || checkMaxRank(havingCard[i]))
					return havingCard[i];
			} else {
				if (getOpponentSuitCount(havingCard[i].getSuit()) == 0)
					continue;
			}

			// Cards that lose to the lead are dropped, and the remaining ones must be top.
			if (main.engine.checkTrickCard(havingCard[i], leadCard, leadCard) < 0)
				continue;
			if (checkMaxRank(havingCard[i]) == false)
				continue;

			localCheckList[i] = true;
			useCardCount++;
		}

		// 3.	제일 낮은 카드 선택
		if (useCardCount > 0) {
			return getMinCard(havingCard, localCheckList);
		} else
			return null;

	}

	/**
	 * Defender playing second after the soloist's lead, with lastCard as the soloist's card; the
	 * partner plays after this brain.
	 */
	Card checkCardNonsoloist3(Card[] havingCard, boolean[] checkList, Card lastCard) {

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {

			// Open suit or grand: a card not losing to the lead, then the fewest follow wins, with
			// level 3 first leaving out the soloist's winning suit.
			if (main.engine.getContract2() == 2 || main.engine.getContract2() == 3) {
				// Ouvert
				Card allWinCard = checkCardNonsolo3OuvertAllWin(havingCard, checkList, lastCard);
				if (allWinCard != null)
					return allWinCard;

				Card minCard = null;
				if (main.engine.getContract2() == 3) {
					// 현재 오버트에서 질카드 확률 제일 낮은거 넣기
					minCard = checkCardNonsolo3OuvertMinWin(havingCard, checkList, lastCard, true);
					if (minCard != null) {
						return minCard;
					}
				}

				minCard = checkCardNonsolo3OuvertMinWin(havingCard, checkList, lastCard, false);

				return minCard;

			} else {

//				1.	전부다 패배, 제일 작은 점수, 한마크 작은카드
				Card allLoseCard = checkCardNonsolo3AllLose(havingCard, checkList, lastCard);
				if (allLoseCard != null)
					return allLoseCard;

//				2.	A나 10이면 이길 수 있는 트럼프 넣기
				Card winCard = checkCardNonsolo3FollowTrumpAceTen(havingCard, checkList, lastCard);
				if (winCard != null)
					return winCard;

//				3.	이길 수 있는 A나 10 넣기
				Card sameSuitCard = checkCardNonsolo3FollowAceTen(havingCard, checkList, lastCard);
				if (sameSuitCard != null)
					return sameSuitCard;

//				3.	같은무늬 한마크 큰것 넣기
				sameSuitCard = checkCardNonsolo3WinMaxRank(havingCard, checkList, lastCard);
				if (sameSuitCard != null)
					return sameSuitCard;

//				4.	트럼프 있으면 한마크 높은 트럼프 넣기
				Card winFollowCard = checkCardNonsolo3FollowTrump(havingCard, checkList, lastCard);
				if (winFollowCard != null)
					return winFollowCard;

//				5.	트럼프 없으면 J || A || 업는 무늬 시작
				Card winNoCard = checkCardNonsolo3FollowNoSuitTrump(havingCard, checkList, lastCard);
				if (winNoCard != null)
					return winNoCard;

//				6.	남은 트럼프 있으면 이길수있게 넣기
				Card winFirstCard = checkCardNonsolo3WinMinRank(havingCard, checkList, lastCard);
				if (winFirstCard != null)
					return winFirstCard;

//				7.	트럼프 없고 다른색상 제일 작은 카드 찾기
				Card otherQueenCard = checkCardNonsoloFollowNoSuitMinWin(havingCard, checkList);
				if (otherQueenCard != null)
					return otherQueenCard;

//				8.	트럼프 없고 다른색상 만 있는 최대한 이길수 있는 카드 찾기
				otherQueenCard = checkCardNonsoloFollowNoSuitMinWinAll(havingCard, checkList);
				if (otherQueenCard != null)
					return otherQueenCard;

//				무조건 지는 카드 최소
				return getMinCard(havingCard, checkList);

			}

		} else if (main.engine.getContract1() == 3) {

//			1.	지는 무늬 일경우 제일 큰 카드부터 넣기
			Card winCard = checkCardNonsolo3NullLose(havingCard, checkList, lastCard);
			if (winCard != null)
				return winCard;

//			2.	적들이 가진 모든수보다 높으면 크게넣기
			winCard = checkCardNonsolo3NullMaxWin(havingCard, checkList, lastCard);
			if (winCard != null)
				return winCard;

//			3.	마크가 없을 경우 제일 높은 패 넣기
			winCard = checkCardNonsolo3NullNoSuit(havingCard, checkList, lastCard);
			if (winCard != null)
				return winCard;

			winCard = getMaxCardNull(havingCard, checkList);
			return winCard;

		} else
			return null;

	}

	Card checkCardNonsolo3AllLose(Card[] havingCard, boolean[] checkList, Card lastCard) {
		// Applies when the hand can follow and no legal card beats the soloist's card; returns the
		// lowest legal card.
		Card leadCard = main.engine.getLeadCard();

//		1.	차례로 전부다 패하게 카드선택
		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(havingCard) == 0)
				return null;
		} else {
			if (getSuitCount(havingCard, leadCard.getSuit()) == 0)
				return null;
		}

//		2.	이기는 카드 있으면 안됨
		int haveJackCount = getTrumpJackCount(havingCard);

		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = checkList[i];

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// Trump A and 10 are kept out while a jack is held.
			if (main.engine.checkTrumpCard(havingCard[i]) && (havingCard[i].getRank() == 1 || havingCard[i].getRank() == 10)
				&& haveJackCount > 0) {
				localCheckList[i] = false;
				continue;
			}

			// Any legal card that beats lastCard makes this rule step aside.
			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) > 0) {
				checkCount++;
			}
		}

//		3.	이긴다면 대상 카드가 없음
		if (checkCount > 0)
			return null;

//		4.	제일 낮은 카드 선택
		return getMinCard(havingCard, localCheckList);

	}

	/**
	 * When the soloist led an A or 10, ruffs with the trump carrying the most engine points, fewer
	 * future wins on ties.
	 */
	Card checkCardNonsolo3FollowTrumpAceTen(Card[] havingCard, boolean[] checkList, Card lastCard) {

		// Applies only to an A or 10 lead.
		if (!(lastCard.getRank() == 1 || lastCard.getRank() == 10))
			return null;

		Card leadCard = main.engine.getLeadCard();

		Card ousedCard = null;

		int point = 0;
		int count = 0;

		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (!main.engine.checkTrumpCard(havingCard[i]))
				continue;

			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) <= 0)
				continue;

			int nump = main.engine.getCardPoint(havingCard[i]);
			int numc = getTrickWinCount(havingCard[i]);
			// Most points first; on equal points, fewer wins against listed trumps.
			if (ousedCard == null || nump > point || (nump == point && numc < count)) {
				ousedCard = havingCard[i];
				point = nump;
				count = numc;
			}
		}

		return ousedCard;
	}

	// 트럼프 중 최고가 아닌 A나 10으로 이길 수 있으면 제일 큰 카드 넣기
	Card checkCardNonsolo3FollowAceTen(Card[] havingCard, boolean[] checkList, Card lastCard) {

		// Highest A or 10 that beats the lead; top trump A and 10 are kept.
		Card leadCard = main.engine.getLeadCard();

		boolean[] localCheckList = new boolean[havingCard.length];
		int useCardCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (havingCard[i].getRank() != 1 && havingCard[i].getRank() != 10)
				continue;

			// A top trump A or 10 is saved for later.
			if (main.engine.checkTrumpCard(havingCard[i]) && checkMaxRank(havingCard[i]))
				continue;

			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) <= 0)
				continue;

			localCheckList[i] = true;
			useCardCount++;
		}

		if (useCardCount > 0)
			return getMaxCard(havingCard, localCheckList);

		return null;

	}

	// 같은무늬 한마크 큰것 넣기
	Card checkCardNonsolo3WinMaxRank(Card[] havingCard, boolean[] checkList, Card lastCard) {

		// Side lead the hand can follow: highest own card of the suit beating the lead.
		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(lastCard))
			return null;

		int suitCount = getSuitCount(havingCard, lastCard.getSuit());
		if (suitCount == 0)
			return null;

		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

//		2.	모든 같은 색상에서 존재
		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (lastCard.getSuit() != havingCard[i].getSuit())
				continue;

			if (main.engine.checkTrumpCard(havingCard[i]))
				continue;

			// Top cards of suits the opponents hold are skipped.
			if (checkMaxRank(havingCard[i]) && checkHaveOpponentSuit(havingCard[i].getSuit(), isSoloist))
				continue;

			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) <= 0)
				continue;

			localCheckList[i] = true;
			checkCount++;
		}

		if (checkCount <= 0)
			return null;

		Card maxCard = getMaxCard(havingCard, localCheckList);

		return maxCard;

	}

	// 트럼프 있으면 한마크 높은 트럼프 넣기
	Card checkCardNonsolo3FollowTrump(Card[] havingCard, boolean[] checkList, Card lastCard) {

		// Trump lead: the legal winners go to getMinCardByWinCountAceTen.
		Card leadCard = main.engine.getLeadCard();

		// Only for a trump lead.
		if (!main.engine.checkTrumpCard(leadCard))
			return null;

		boolean[] tmpCheckList = new boolean[havingCard.length];

		int tmpCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			tmpCheckList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) > 0) {
				tmpCheckList[i] = true;
				tmpCount++;
			}

		}

		if (tmpCount == 0)
			return null;

		// Prefers a beatable trump A or 10 with the most points, else the winner beating the
		// fewest listed cards.
		return getMinCardByWinCountAceTen(havingCard, tmpCheckList);

	}

	// 트럼프 없으면 J || A || 업는 무늬 시작
	Card checkCardNonsolo3FollowNoSuitTrump(Card[] havingCard, boolean[] checkList, Card lastCard) {

		// Side lead: trumps that do not lose to the lead.
		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(leadCard))
			return null;

		// point is the lead's engine value, added to each trump's value for checkWin.
		int point = main.engine.getCardPoint(lastCard);

		boolean[] tmpCheckList = new boolean[havingCard.length];
		boolean[] trickWinList = new boolean[havingCard.length];

		int trickWinCount = 0;

		int tmpCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			tmpCheckList[i] = false;
			trickWinList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i]) == false)
				continue;

			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) < 0)
				continue;

			// For a defender, checkWin compares the defenders' points plus this sum with 61 and
			// 90.
			int handTrumpPoint = point + main.engine.getCardPoint(havingCard[i]);

			if (checkWin(handTrumpPoint)) {
				trickWinList[i] = true;
				trickWinCount++;
			}

			tmpCheckList[i] = true;
			tmpCount++;
		}

		if (tmpCount == 0)
			return null;

		Card maxCard = null;

		// Trumps that would cross a threshold are preferred; otherwise any candidate.
		if (trickWinCount > 0) {
			maxCard = getMinCardByWinCountAceTen(havingCard, trickWinList);
		} else {
			maxCard = getMinCardByWinCountAceTen(havingCard, tmpCheckList);
		}

		return maxCard;

	}

	// 남은 트럼프 있으면 이길수있게 넣기
	Card checkCardNonsolo3WinMinRank(Card[] havingCard, boolean[] checkList, Card lastCard) {
		// Lowest-win non-trump winner against the lead.
		Card leadCard = main.engine.getLeadCard();

		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i]))
				continue;

			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) > 0) {
				localCheckList[i] = true;
				checkCount++;
			}
		}

		// getMinCardByWinCount picks the fewest wins against listed cards, more points on ties.
		return checkCount > 0 ? getMinCardByWinCount(havingCard, localCheckList) : null;

	}

	/**
	 * Null: highest card losing to the lead, chosen by getMaxCardNull.
	 */
	Card checkCardNonsolo3NullLose(Card[] havingCard, boolean[] checkList, Card lastCard) {

//		제거 대상 없으면 안됨
//		1.	제일 큰 카드부터
		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// A negative comparison means the card loses to lastCard.
			if (main.engine.checkTrickCard(havingCard[i], lastCard, lastCard) < 0) {
				localCheckList[i] = true;
				checkCount++;
			}
		}

		return checkCount > 0 ? getMaxCardNull(havingCard, localCheckList) : null;

	}

//	적들이 가질수 있는 모든수보다 높으면 크게넣기
	Card checkCardNonsolo3NullMaxWin(Card[] havingCard, boolean[] checkList, Card lastCard) {
		// Among cards of listed suits that beat some listed card, the one beating the most, higher
		// rank on ties.
		Card maxCard = null;
		int trickCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// Suits no longer listed are skipped.
			if (getOpponentSuitCount(havingCard[i].getSuit()) == 0)
				continue;

			int count = getTrickWinCountNull(havingCard[i]);
			if (count == 0)
				continue;

			if (maxCard == null || count > trickCount || (count == trickCount && main.engine.compareGameRank(maxCard, havingCard[i]) < 0)) {
				maxCard = havingCard[i];
				trickCount = count;
			}
		}
		return maxCard;
	}

	/**
	 * Highest card of a suit no longer listed.
	 */
	Card checkCardNonsolo3NullNoSuit(Card[] havingCard, boolean[] checkList, Card lastCard) {
//		가지고 있는 최고값부터
		Card maxCard = null;
		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// A suit no one else holds cannot win a trick for this card by being followed, so its
			// highest card is discarded.
			if (getOpponentSuitCount(havingCard[i].getSuit()) > 0)
				continue;

			// 아닌것 중에 젤큰것 넣기
			if (maxCard == null || main.engine.compareGameRank(maxCard, havingCard[i]) < 0) {
				maxCard = havingCard[i];
			}
		}
		return maxCard;
	}


	
	
	/**
	 * Lowest legal card whose comparison with the soloist's card is not negative.
	 */
	Card checkCardNonsolo3OuvertAllWin(Card [] cardList1, boolean [] cardSecl, Card oponentCard){
		boolean[] cardSecl2 = new boolean[cardList1.length];
		int n1 = 0;
		for (int j = 0 ; j < cardList1.length;j++) {
			cardSecl2[j] = false;
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
			// Ties count as acceptable.
			if (main.engine.checkTrickCard(cardList1[j], oponentCard, oponentCard) >= 0) {
				cardSecl2[j] = true;
				n1++;
			}
		}
		if (n1 > 0)
			return getMinCard(cardList1, cardSecl2);
		return null;
	}
	
	Card checkCardNonsolo3OuvertMinWin(Card [] cardList1, boolean [] cardSecl, Card oponentCard, boolean notMainSuit) {
		int ouvertSuit;
		
		ouvertSuit = 0;
		if (notMainSuit)
			ouvertSuit = getOuvertWinSuit(cardList1, opponentCardList);

		int min1 = 0;
		Card r1 = null;
		
		for (int j = 0 ; j < cardList1.length;j++) {
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
			if (notMainSuit && cardList1[j].getSuit() == ouvertSuit)
				continue;
			int n = getTrickWinCountFollow(cardList1[j]);
			if (r1 == null) {
				min1 = n;
				r1 = cardList1[j];
				continue;
			}

			if (min1 <= n) {
				if (min1 == n &&
					main.engine.compareGameRank(r1, cardList1[j]) > 0) {
					min1 = n;
					r1 = cardList1[j];									
				}
				continue;
			}
			min1 = n;
			r1 = cardList1[j];
		}
		
		return r1;
	}
	
	Card checkCardNonsoloist4(Card [] cardList1, boolean [] cardSecl,Card card1, Card card2) {
		Card r1;
		
		if (main.engine.getContract1() == 1
	    	     ||  main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 3
				||  main.engine.getContract2() == 2) {
	    		r1 = checkCardNonsolo4OuvertAllWin(cardList1, cardSecl, card1, card2);    	    	
	    	    if (r1 != null) return r1;	    	    	

	    		if (main.engine.getContract2() == 3) {
	    		    r1 = checkCardNonsolo4OuvertMinWin(cardList1, cardSecl, card1, card2, true);    	    	
	    	        if (r1 != null) return r1;	    	    	
        		}

    		    r1 = checkCardNonsolo4OuvertMinWin(cardList1, cardSecl, card1, card2, false);    	    	
    	        if (r1 != null) return r1;	    	    		
		    	return null;
		    }
    		r1 = checkCardNonsolo4PartnerAceTen(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;	    	    	

    		r1 = checkCardNonsolo4PartnerPoint(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;

    		r1 = checkCardNonsolo4AllLose(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;	    	    	

    		r1 = checkCardNonsolo4FollowAceTen(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;	    	    	

    		r1 = checkCardNonsolo4WinNextSoloist(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;	    	    	

    		r1 = checkCardNonsolo4WinCard(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;	    	    	

   		    r1 = checkCardNonsolo4FollowTrump(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;	    	    	

   		    r1 = checkCardNonsolo4FollowNoSuitTrump(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;	 
    	    
   		    r1 = checkCardNonsolo4WinMinRank(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;	    	    	

    	    r1 = checkCardNonsoloFollowNoSuitMinWin(cardList1, cardSecl);	    	
    	    if (r1 != null) return r1;
    	    
    	    r1 = checkCardNonsoloFollowNoSuitMinWinAll(cardList1, cardSecl);	    	
    	    if (r1 != null) return r1;
    	    
    	    return getMinCard(cardList1, cardSecl);    	    	
		}

		if (main.engine.getContract1() == 3) {
      		r1 = checkCardNonsolo4NullLose(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;	    	    	

    		r1 = checkCardNonsolo4NullMaxLose(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;	    	    	

    		r1 = checkCardNonsolo4NullMaxWin(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;	    	    	

    		r1 = checkCardNonsolo4NullNoSuit(cardList1, cardSecl, card1, card2);    	    	
    	    if (r1 != null) return r1;	    	    	
    	    
    	    return getMaxCardNull(cardList1, cardSecl);
		}
		
		return null;
	}


	Card checkCardNonsolo4PartnerAceTen(Card [] cardList1, boolean [] cardSecl,Card card1, Card card2) {
		
		Card card3 = main.engine.getLeadCard();
		
    	if (main.engine.checkTrickCard(card1, card2, card3) < 0)
    		return null;

		int n2 = 0;
		Card a2 = null;
		int point2 = 0;

		for (int j = 0 ; j < cardList1.length;j++) {
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
			if (main.engine.checkTrumpCard(cardList1[j]) && checkMaxRank(cardList1[j]))
				continue;
			// ace or ten
			if (cardList1[j].getRank() == 1
				||	cardList1[j].getRank() == 10) {
	
   				int n = getTrickWinCount(cardList1[j]);

   				int n3 = n - getTrickLoseCount(cardList1[j]);
   				int p = main.engine.getCardPoint(cardList1[j]);

				if (a2 == null) {
	   				a2 = cardList1[j];
	   				n2 = n3;
	   				point2 = p;
	   			} else {
	   				if (n2  > n ||
	   						( (n2 == n)
	   					      && point2 < p) ) {
	   					a2 = cardList1[j];
	   					n2 = n3;
	   					point2 = p;
	   				}
	   			}				
			}
		}
    	
    	return a2;
	}

    
	Card checkCardNonsolo4PartnerPoint(Card [] cardList1, boolean [] cardSecl,Card card1, Card card2) {
		Card card3 = main.engine.getLeadCard();
		
    	if (main.engine.checkTrickCard(card1, card2, card3) < 0)
    		return null;

		//find max point 
		int point1 = 0; 
		int n3 = 0;
		Card a3 = null;
		for (int j = 0 ; j < cardList1.length;j++) {
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
			if (main.engine.checkTrumpCard(cardList1[j]))
				continue;
   			int n = getTrickWinCount(cardList1[j]) - getTrickLoseCount(cardList1[j]);
   			int p = main.engine.getCardPoint(cardList1[j]);
			if (a3 == null) {
		   		a3 = cardList1[j];
		   		point1 = p;
		   		n3 = n;
		   	}
		   	else {
		   		if (point1  < p ||
		   				( (point1 == p)
		   					      && n3 >  n) ) {
		   			point1 = p;
		   			a3 = cardList1[j];
		   			n3 = n;
		   		}
		   	}
		}
		if (point1 > 0) {
			return a3;
		}
		
		
		if (a3 != null && isNextPlayerSoloist() == false) {
			if (main.engine.checkTrickCard(a3, card1, card3) < 0) {
				return a3;
			}
		 }
		
		return null;
	}

	Card checkCardNonsolo4AllLose(Card [] cardList1, boolean [] cardSecl,Card card1,Card card2) {
		Card card3 = main.engine.getLeadCard();
		
    	if (main.engine.checkTrickCard(card1, card2, card3) > 0)
    		return null;
    	
    	boolean doCheck = false;
    	if (main.engine.checkTrumpCard(card3)) {
    		if (getTrumpCount(cardList1) != 0)
    			doCheck = true;
    	} else {
    		if (getSuitCount(cardList1, card3.getSuit()) != 0)
    			doCheck = true;
    	}
    	
    	if (doCheck == false)
    		return null;

    	int jackCount = getTrumpJackCount(cardList1);
    	boolean cardSecl2[] = new boolean[cardList1.length]; 
    	int c = 0;
    	
    	for (int i = 0; i < cardList1.length; i++) {
    		cardSecl2[i] = cardSecl[i];
    		if (cardList1[i] == null)
    			continue;
    		if (cardSecl[i] == false)
    			continue;
    			
	    	if (main.engine.checkTrumpCard(cardList1[i]) && 
	    			(cardList1[i].getRank() == 1 || 
	    		     cardList1[i].getRank() == 10)) {
	    		
	    		if (jackCount > 0) {
	    			cardSecl2[i] = false;
	    			continue;
	    		}
	    	}		    	

        	if (main.engine.checkTrickCard(cardList1[i], card2, card3) > 0) {
        		c++;
        	}
        }
    	
    	if (c > 0) {
    		return null;
    	}
		    
    	return getMinCard(cardList1, cardSecl2);
	}

		
	Card checkCardNonsolo4FollowAceTen(Card [] cardList1, boolean [] cardSecl,Card card1,Card card2) {
    	Card card3 = main.engine.getLeadCard();
    	
    	if (main.engine.checkTrickCard(card1, card2, card3) > 0)
    		return null;

		boolean[] cardSecl2 = new boolean[cardList1.length];
		int n1 = 0;
		for (int j = 0 ; j < cardList1.length;j++) {
			cardSecl2[j] = false;
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
			if (cardList1[j].getRank() != 1
			   &&	cardList1[j].getRank() != 10)
				continue;
			if (main.engine.checkTrumpCard(cardList1[j]) && checkMaxRank(cardList1[j]))
				continue;
   			if (main.engine.checkTrickCard(cardList1[j], card2, card3) > 0) {
				cardSecl2[j] = true; 
				n1++;
   				continue;
   			}
		}
	    if (n1 > 0) {
	   		// play max for win
			return getMaxCard(cardList1, cardSecl2);
	    }

    	
    	return null;
	}
	
	Card checkCardNonsolo4WinNextSoloist(Card [] cardList1, boolean [] cardSecl,Card card1,Card card2) {
    	if (isNextPlayerSoloist() == false)
    		return null;
    	
    	Card card3 = main.engine.getLeadCard();
		int point1 = 0;
		
		Card a1 = null; 
		for (int j = 0 ; j < cardList1.length;j++) {
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
			if (main.engine.checkTrumpCard(cardList1[j]))
				continue;
			if (main.engine.checkTrickCard(cardList1[j], card2, card3) >= 0 &&
					main.engine.checkTrickCard(cardList1[j], card1, card3) >= 0) {
				int p1 = main.engine.getCardPoint(cardList1[j]);

   				if (a1 == null) {
   					a1 = cardList1[j];
   					point1 = p1;
   				} else {
   					if (point1 < p1) {
   						a1 = cardList1[j];
   						point1 = p1;
   					}
   				}
   				continue;
			}
		}
		
		return a1;
	}
	
	Card checkCardNonsolo4WinCard(Card [] cardList1, boolean [] cardSecl,Card card1,Card card2) {
		Card card3 = main.engine.getLeadCard();
    	
    	if (main.engine.checkTrickCard(card1, card2, card3) > 0)
    		return null;

    	if (getSuitCount(cardList1, card2.getSuit()) == 0)
    		return null;

		boolean[] cardSecl2 = new boolean[cardList1.length];
		int n1 = 0;
		for (int j = 0 ; j < cardList1.length;j++) {
			cardSecl2[j] = false;
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
			if (card2.getSuit() != cardList1[j].getSuit())
				continue;
			if (main.engine.checkTrumpCard(cardList1[j]))
				continue;
   			if (main.engine.checkTrickCard(cardList1[j], card2, card3) > 0) {
   				cardSecl2[j] = true;
   				n1++;
   			}
		}
	    if (n1 > 0) {
	   		// play max for win
	   		return getMaxCard(cardList1, cardSecl2);
	    }

		
	    return null;
	}


	Card checkCardNonsolo4FollowTrump(Card [] cardList1, boolean [] cardSecl,Card card1, Card card2) {
    	
    	Card card3 = main.engine.getLeadCard();
    	
    	if (main.engine.checkTrickCard(card1, card2, card3) > 0)
    		return null;
    	
    	if (!main.engine.checkTrumpCard(card3))
    		return null;

		int n1 = 0;
		boolean[] cardSecl2 = new boolean[cardList1.length];
		for (int j = 0 ; j < cardList1.length;j++) {
			cardSecl2[j] = false;
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
   			if (main.engine.checkTrickCard(cardList1[j], card2, card3) > 0) {
   				cardSecl2[j] = true; 
   				n1++;
   			}
		}
	    if (n1 > 0) {
			return getMinCardByWinCountAceTen(cardList1, cardSecl2);
	    }
	    
		return null;
	}

	Card checkCardNonsolo4FollowNoSuitTrump(Card [] cardList1, boolean [] cardSecl,Card card1, Card card2) {
    	Card card3 = main.engine.getLeadCard();
    	int p;
    	
    	if (main.engine.checkTrickCard(card1, card2, card3) > 0)
    		return null;

    	if (main.engine.checkTrumpCard(card3))
    		return null;

		int p1 = main.engine.getCardPoint(card2);
    	p = main.engine.getCardPoint(card1);
   		p1 += p;

		int n1 = 0;
		int n2 = 0;
		boolean[] cardSecl2 = new boolean[cardList1.length];
		boolean[] cardSecl3 = new boolean[cardList1.length];
		for (int j = 0 ; j < cardList1.length;j++) {
			cardSecl2[j] = false;
			cardSecl3[j] = false;
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
			if (main.engine.checkTrumpCard(cardList1[j]) == false)
				continue;
   			if (main.engine.checkTrickCard(cardList1[j], card2, card3) >= 0) {
   				int p2;
   				p2 = p1 + main.engine.getCardPoint(cardList1[j]);
   				if (checkWin(p2)) {
   					cardSecl3[j] = true;
   					n2++;
   				}
   				cardSecl2[j] = true; 
   				n1++;
   			}
		}
		
	    if (n1 == 0) {
	    	return null;
	    }
	    
	    if (n2 > 0)
	    	return getMinCardByWinCountAceTen(cardList1, cardSecl3);
	    
		return getMinCardByWinCountAceTen(cardList1, cardSecl2);
	}
	
	Card checkCardNonsolo4WinMinRank(Card [] cardList1, boolean [] cardSecl,Card card1, Card card2) {
    	
    	Card card3 = main.engine.getLeadCard();
    	
    	if (main.engine.checkTrickCard(card1, card2, card3) > 0)
    		return null;
    	

		//find min win on next
		boolean[] cardSecl2 = new boolean[cardList1.length];
		int n1 = 0;
		for (int j = 0 ; j < cardList1.length;j++) {
			cardSecl2[j] = false;
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
			if (main.engine.checkTrumpCard(cardList1[j]))
				continue;
			if (main.engine.checkTrickCard(cardList1[j], card2, card3) <= 0)
				continue;
			n1++;
			cardSecl2[j] = true;
			continue;
		}
	    if (n1 > 0) {
			return getMinCardByWinCount(cardList1, cardSecl2);
	    }
	    

		return null;
	}
	
	
	Card checkCardNonsoloFollowNoSuitMinWinAllLose(Card [] cardList1, boolean [] cardSecl) {
	    Card a = null;
	    
	    // only cards without points
	    a = checkCardNonsoloFollowNoSuitMinWin(cardList1, cardSecl, true, true, true);
	    if (a != null) return a;

	    a = checkCardNonsoloFollowNoSuitMinWin(cardList1, cardSecl, true, true, false);
	    if (a != null) return a;

	    a = checkCardNonsoloFollowNoSuitMinWin(cardList1, cardSecl, true, false, true);
	    if (a != null) return a;

	    a = checkCardNonsoloFollowNoSuitMinWin(cardList1, cardSecl, true, false, false);
	    if (a != null) return a;

	    return null;
	}
	
	Card checkCardNonsoloFollowNoSuitMinWin(Card [] cardList1, boolean [] cardSecl) {
	    Card a = null;
	    
	    a =  checkCardNonsoloFollowNoSuitMinWinAllLose(cardList1, cardSecl);
	    if (a != null)	return null;

	    a = checkCardNonsoloFollowNoSuitMinWin(cardList1, cardSecl, false, true, true);
	    if (a != null) return a;

	    a = checkCardNonsoloFollowNoSuitMinWin(cardList1, cardSecl, false, false, true);
	    if (a != null) return a;

	    a = checkCardNonsoloFollowNoSuitMinWin(cardList1, cardSecl, false, true, false);
	    if (a != null) return a;
	    
	    a = checkCardNonsoloFollowNoSuitMinWin(cardList1, cardSecl, false, false, false);
	    if (a != null) return a;
	    
	    return null;
	}
	
	Card checkCardNonsoloFollowNoSuitMinWin(Card [] cardList1, boolean [] cardSecl, boolean zeroPoint, boolean lose, boolean topPoint) {
	    
		int n = 0;
		Card r = null;
		
	    for (int i = 0; i < cardList1.length; i++) {
	    	if (cardList1[i] == null)
				continue;
			if (cardSecl[i] == false)
				continue;
			if (main.engine.checkTrumpCard(cardList1[i]))
				continue;
			if (cardList1[i].getRank() == 1 || cardList1[i].getRank() == 10)
				continue;

			int p = main.engine.getCardPoint(cardList1[i]);
			if (zeroPoint && p > 0)
				continue;

			// keep a ten guarded while an opponent still holds the ace
			if (existCardOpponent(cardList1[i].getSuit(), 1)) {
				if (existCard(cardList1, cardList1[i].getSuit(), 10)
					&& getSuitCount(cardList1, cardList1[i].getSuit()) == 2)
					continue;
			}
			
			int w = getTrickWinCount(cardList1[i]);
	    	int l = getTrickLoseCount(cardList1[i]);

	    	int minCount = w - l;
	    	if (minCount < 0)
	    		minCount = 0;

			if (lose && (w > 0 || l == 0))
				continue;
			if (lose == false && w > 0 && l == 0)
				continue;

			if (topPoint && 
				existCardOpponent(cardList1[i].getSuit(), 1) == false && 
				existCardOpponent(cardList1[i].getSuit(), 10) == false)
				continue;


	    	if (r == null) {
	    		r = cardList1[i];
	    		n = minCount;
	    		continue;
	    	}
	    	
	    	if (n > minCount
	    	|| (n == minCount
	    		&& main.engine.compareGameRank(r, cardList1[i]) > 0)) {
	    		r = cardList1[i];
	    		n = minCount;
	    		continue;	    		
	    	}
	    }
	
		return r;
	}

	Card checkCardNonsoloFollowNoSuitMinWinAll(Card [] cardList1, boolean [] cardSecl) {
	    Card a = null;
	    
	    a = checkCardNonsoloFollowNoSuitMinWinAll(cardList1, cardSecl, true);
	    if (a != null) return a;

	    a = checkCardNonsoloFollowNoSuitMinWinAll(cardList1, cardSecl, false);
	    if (a != null) return a;
	    
	    return null;
	}
	
	
	Card checkCardNonsoloFollowNoSuitMinWinAll(Card [] cardList1, boolean [] cardSecl, boolean notFirstCard) {
	    int n = 0;
		Card r = null;
		
	    for (int i = 0; i < cardList1.length; i++) {
	    	if (cardList1[i] == null)
				continue;
			if (cardSecl[i] == false)
				continue;
			if (notFirstCard && (cardList1[i].getRank() == 1 || cardList1[i].getRank() == 10) )
				continue;
			
			if (main.engine.checkTrumpCard(cardList1[i]))
				continue;

			int w = getTrickWinCount(cardList1[i]);
	    	int l = getTrickLoseCount(cardList1[i]);

	    	int minCount = w - l;
	    	if (minCount < 0)
	    		minCount = 0;

	    	if (r == null) {
	    		r = cardList1[i];
	    		n = minCount;
	    		continue;
	    	}
	    	
	    	if (n > minCount
	    	|| (n == minCount
	    		&& main.engine.compareGameRank(r, cardList1[i]) > 0)) {
	    		r = cardList1[i];
	    		n = minCount;
	    		continue;	    		
	    	}
	    }
	    return r;
	}

	Card checkCardNonsolo4NullLose(Card [] cardList1, boolean [] cardSecl,Card card1, Card card2) {
    	Card card3 = main.engine.getLeadCard();
    	
    	if (main.engine.checkTrickCard(card2, card1, card3) < 0)
    		return null;

		int c = 0;
		boolean[] cardSecl2 = new boolean[cardList1.length];
		for (int j = 0 ; j < cardList1.length;j++) {
			cardSecl2[j] = false;
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
			if (main.engine.checkTrickCard(cardList1[j], card1, card3) < 0
				|| main.engine.checkTrickCard(cardList1[j], card2, card3) < 0) {
				cardSecl2[j] = true;
				c++;
			}
		}

	    if (c > 0) {
	    	return getMaxCardNull(cardList1, cardSecl2);
	 	}
	    return null;
	}	

	
	Card checkCardNonsolo4NullMaxLose(Card [] cardList1, boolean [] cardSecl,Card card1, Card card2) {
    	Card r = null;
    	Card card3 = main.engine.getLeadCard();
    	
    	int n = getSuitCount(cardList1, card3.getSuit());
    	if (n == 0)
   			return null;


    	for (int j = 0 ; j < cardList1.length;j++) {
    		if (cardList1[j] == null)
   				continue;
   			if (checkMaxRank(cardList1[j]) == false) {
   				if (getOpponentSuitCount(cardList1[j].getSuit()) > 0) {
   					return null;
   				}
   			}
   		} 
    	
    	for (int j = 0 ; j < cardList1.length;j++) {
    		if (cardList1[j] == null)
	   			continue;
    		if (cardSecl[j] == false)
    			continue;
   			// play max which still could be taken card1 or card2
   			if (main.engine.checkTrickCard(cardList1[j], card1, card3) < 0
   				|| main.engine.checkTrickCard(cardList1[j], card2, card3) < 0) {
   				if (r == null || main.engine.compareGameRank(r, cardList1[j]) < 0) {
   					r = cardList1[j];
   					continue;
   				}
   			}
    	}

    	return r;
	}

	Card checkCardNonsolo4NullMaxWin(Card [] cardList1, boolean [] cardSecl,Card card1, Card card2) {
    	Card r = null;
    	int min1 = 0;
    	int n;
    	
    	for (int j = 0 ; j < cardList1.length;j++) {
    		if (cardList1[j] == null)
	   			continue;
    		if (cardSecl[j] == false)
    			continue;
    		if (getOpponentSuitCount(cardList1[j].getSuit()) == 0)
    			continue;
    		n = getTrickWinCountNull(cardList1[j]);
    		if (n == 0)
    			continue;
    		if (r == null || n > min1 || (n == min1 && main.engine.compareGameRank(r, cardList1[j]) < 0)) {
    			min1 = n;
    			r = cardList1[j];
    		}
    	}

    	return r;
	}

	Card checkCardNonsolo4NullNoSuit(Card [] cardList1, boolean [] cardSecl,Card card1, Card card2) {
    	Card r = null;
    	
    	for (int j = 0 ; j < cardList1.length;j++) {
    		if (cardList1[j] == null)
	   			continue;
    		if (cardSecl[j] == false)
    			continue;
    		if (getOpponentSuitCount(cardList1[j].getSuit()) > 0)
    			continue;
    		if (r == null || (main.engine.compareGameRank(r, cardList1[j]) < 0))
    			r = cardList1[j];
    	}

    	return r;
	}

	Card checkCardNonsolo4OuvertAllWin(Card [] cardList1, boolean [] cardSecl, Card card1, Card oponentCard){
		boolean[] cardSecl2 = new boolean[cardList1.length];
		int n1 = 0;
		for (int j = 0 ; j < cardList1.length;j++) {
			cardSecl2[j] = false;
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
			if (main.engine.checkTrickCard(cardList1[j], oponentCard, oponentCard) >= 0) {
				cardSecl2[j] = true;
				n1++;
			}
		}
		if (n1 > 0)
			return getMinCard(cardList1, cardSecl2);
		return null;
	}

	Card checkCardNonsolo4OuvertMinWin(Card [] cardList1, boolean [] cardSecl, Card card1, Card oponentCard, boolean notMainSuit) {
		int ouvertSuit;
		
		ouvertSuit = 0;
		if (notMainSuit)
			ouvertSuit = getOuvertWinSuit(cardList1, opponentCardList);

		int min1 = 0;
		Card r1 = null;
		
		for (int j = 0 ; j < cardList1.length;j++) {
			if (cardList1[j] == null)
				continue;
			if (cardSecl[j] == false)
				continue;
			if (notMainSuit && cardList1[j].getSuit() == ouvertSuit)
				continue;
			int n = getTrickWinCountFollow(cardList1[j]);
			if (r1 == null) {
				min1 = n;
				r1 = cardList1[j];
				continue;
			}

			if (min1 <= n) {
				if (min1 == n &&
					main.engine.compareGameRank(r1, cardList1[j]) > 0) {
					min1 = n;
					r1 = cardList1[j];									
				}
				continue;
			}
			min1 = n;
			r1 = cardList1[j];
		}
		
		return r1;
	}




	int getOuvertWinSuit(Card[] cardList, Card[] suitList) {
		int maxSuit = 0;
		int maxSuitCount = 0;

		for(int suit = 1; suit <= 4; suit++) {
			if(checkOuvertWinSuit(cardList, suitList, suit)) {
				int suitCount;

				if(main.engine.getContract1() == 1 && suit == main.engine.getTrumpSuit())
					suitCount = getTrumpCount(cardList);
				else
					suitCount = getSuitCount(cardList, suit);

				if(maxSuit == 0 || maxSuitCount > suitCount) {
					maxSuit = suit;
					maxSuitCount = suitCount;
				}
			}
		}

		return maxSuit;
	}

	boolean checkOuvertWinSuit(Card[] cardList, Card[] suitList, int suit) {
		boolean isTrump;

		if(main.engine.getContract1() == 1 && suit == main.engine.getTrumpSuit())
			isTrump = true;
		else
			isTrump = false;

		Card[] cardList1 = getCardListBySuit(cardList, suit, isTrump);
		Card[] cardList2 = getCardListBySuit(suitList, suit, isTrump);

		for(int x = 0; x < cardList2.length; x++) {
			if(x >= cardList1.length)
				return false;

			Card cardMax2 = getMaxCard(cardList2);
			Card cardMax1 = getMaxCard(cardList1);

			if(main.engine.checkTrickCard(cardMax1, cardMax2 , cardMax2) > 0)
				return true;

			Card cardMin1 = getMinCard(cardList1);

			int index = getCardIndex(cardList2, cardMax2);
			cardList2[index] = null;
			index = getCardIndex(cardList1, cardMin1);
			cardList1[index] = null;
		}

		return false;
	}

	Card checkCardRamschLead(Card[] cardList, boolean[] validList) {
		return checkCardRamschLeadLose(cardList);
	}

	Card checkCardRamschLeadLose(Card[] cardList) {
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;

		for(int c = 0; c < cardList.length; c++) {
			Card card = cardList[c];

			if(card !=null) {
				int count = getTrickLoseCountLead(card);
				int point = main.engine.getCardPoint(cardList[c]);

				if(maxCard == null || count > maxCount || (count == maxCount && point > maxPoint)) {
					maxCard = cardList[c];
					maxCount = count;
					maxPoint = point;
				}
			}
		}

		return maxCard;
	}

	Card checkCardRamschFollow(Card[] cardList, boolean[] validList) {
		Card[] cardList2 = getTrickCardRamsch();
		Card returnCard;

		returnCard = checkCardRamschFollowTwoVirgins(cardList, validList, cardList2);
		if(returnCard != null)
			return returnCard;
		returnCard = checkCardRamschFollowMaxRankTrump(cardList, validList, cardList2);
		if(returnCard != null)
			return returnCard;
		returnCard = checkCardRamschFollowAllLoseAceTen(cardList, validList, cardList2);
		if(returnCard != null)
			return returnCard;
		returnCard = checkCardRamschFollowAllLose(cardList, validList, cardList2);
		if(returnCard != null)
			return returnCard;
		returnCard = checkCardRamschFollowWinExceptAceTen(cardList, validList, cardList2);
		if(returnCard != null)
			return returnCard;
		returnCard = checkCardRamschFollowWin(cardList, validList, cardList2);
		return returnCard;
	}

	Card checkCardRamschFollowTwoVirgins(Card[] cardList, boolean[] validList, Card[] cardList2) {
		if(main.settings.getNetRamschPoints() == 3)
			return null;
		if(main.settings.getNetRamschVirgin() == 3)
			return null;
		if(main.settings.getNetRamschTwoVirgins() != 2)
			return null;
		if(existCard(cardList, 4, 11))
			return null;
		if(main.engine.getCardCount(cardList) > 5)
			return null;
		CardPile waste = main.engine.getWaste(direction);
		if(waste.size() > 0)
			return null;
		int[] playerList = main.engine.getActivePlayerList();
		int count = 0;
		for(int x = 0; x < playerList.length; x++) {
			waste = main.engine.getWaste(playerList[x]);
			if(waste.size() == 0)
				count += 1;
		}
		if(count != 2)
			return null;

		Card maxCard = null;
		int maxPoint = 0;
		Card leadCard = main.engine.getLeadCard();

		for(int x = 0; x < cardList.length; x++) {
			if(cardList[x] != null && validList[x]) {
				if(cardList2.length == 1) {
					if(main.engine.checkTrickCard(cardList[x], cardList2[0], leadCard) >= 0) {
						int point = main.engine.getCardPoint(cardList[x]);
						if(maxCard == null || point < maxPoint) {
							maxCard = cardList[x];
							maxPoint = point;
						}
					}
				}
				else {
					if(main.engine.checkTrickCard(cardList[x], cardList2[0], leadCard) >= 0 && main.engine.checkTrickCard(cardList[x], cardList2[1], leadCard) >= 0) {
						int point = main.engine.getCardPoint(cardList[x]);
						if(maxCard == null || point < maxPoint) {
							maxCard = cardList[x];
							maxPoint = point;
						}
					}
				}
			}
		}

		return maxCard;
	}

	Card checkCardRamschFollowMaxRankTrump(Card[] cardList, boolean[] validList, Card[] cardList2) {
		for(int x = 0; x < cardList.length; x++) {
			Card card = cardList[x];

			if(card != null && validList[x]) {
				if(card.getRank() == 11) {
					if(cardList2.length == 2) {
						if(checkMaxRank(cardList[x])) {
							if(main.engine.getCardPoint(cardList2[0]) + main.engine.getCardPoint(cardList2[1]) == 0) {
								return cardList[x];
							}
						}
					}
				}
			}
		}

		return null;
	}

	Card checkCardRamschFollowAllLoseAceTen(Card[] cardList, boolean[] validList, Card[] cardList2) {
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;
		Card leadCard = main.engine.getLeadCard();

		for(int x = 0; x < cardList.length; x++) {
			Card card = cardList[x];

			if(card != null && validList[x]) {
				if(card.getRank() == 1 || cardList[x].getRank() == 10) {
					if(cardList2.length == 1) {
						if(main.engine.checkTrickCard(cardList[x], cardList2[0], leadCard) <= 0) {
							int count = getTrickWinCountLead(cardList[x]);
							int point = main.engine.getCardPoint(cardList[x]);

							if(maxCard == null || count > maxCount || (count == maxCount && point > maxPoint)) {
								maxCard = cardList[x];
								maxCount = count;
								maxPoint = point;
							}
						}
					}
					else {
						if(main.engine.checkTrickCard(cardList[x], cardList2[0], leadCard) <= 0 || main.engine.checkTrickCard(cardList[x], cardList2[1], leadCard) <= 0) {
							int count = getTrickWinCountLead(cardList[x]);
							int point = main.engine.getCardPoint(cardList[x]);

							if(maxCard == null || count > maxCount || (count == maxCount && point > maxPoint)) {
								maxCard = cardList[x];
								maxCount = count;
								maxPoint = point;
							}
						}
					}
				}
			}
		}

		return maxCard;
	}

	Card checkCardRamschFollowAllLose(Card[] cardList, boolean[] validList, Card[] cardList2) {
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;
		Card leadCard = main.engine.getLeadCard();

		for(int x = 0; x < cardList.length; x++) {
			if(cardList[x] != null && validList[x]) {
				if(cardList2.length == 1) {
					if(main.engine.checkTrickCard(cardList[x], cardList2[0], leadCard) <= 0) {
						int count = getTrickWinCountLead(cardList[x]);
						int point = main.engine.getCardPoint(cardList[x]);

						if(maxCard == null || count > maxCount || (count == maxCount && point > maxPoint)) {
							maxCard = cardList[x];
							maxCount = count;
							maxPoint = point;
						}
					}
				}
				else {
					if(main.engine.checkTrickCard(cardList[x], cardList2[0], leadCard) <= 0 || main.engine.checkTrickCard(cardList[x], cardList2[1], leadCard) <= 0) {
						int count = getTrickWinCountLead(cardList[x]);
						int point = main.engine.getCardPoint(cardList[x]);

						if(maxCard == null || count > maxCount || (count == maxCount && point > maxPoint)) {
							maxCard = cardList[x];
							maxCount = count;
							maxPoint = point;
						}
					}
				}
			}
		}

		return maxCard;
	}

	Card checkCardRamschFollowWinExceptAceTen(Card[] cardList, boolean[] validList, Card[] cardList2) {
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;

		for(int x = 0; x < cardList.length; x++) {
			Card card = cardList[x];

			if(card != null && validList[x]) {
				if(card.getRank() != 1 && cardList[x].getRank() != 10) {
					int count = getTrickWinCountLead(cardList[x]);
					int point = main.engine.getCardPoint(cardList[x]);

					if(maxCard == null || count > maxCount || (count == maxCount && point < maxPoint)) {
						maxCard = cardList[x];
						maxCount = count;
						maxPoint = point;
					}
				}
			}
		}

		return maxCard;
	}

	Card checkCardRamschFollowWin(Card[] cardList, boolean[] validList, Card[] cardList2) {
		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;

		for(int x = 0; x < cardList.length; x++) {
			Card card = cardList[x];

			if(card != null && validList[x]) {
				int count = getTrickWinCountLead(card);
				int point = main.engine.getCardPoint(cardList[x]);

				if(maxCard == null || count > maxCount || (count == maxCount && point < maxPoint)) {
					maxCard = cardList[x];
					maxCount = count;
					maxPoint = point;
				}
			}
		}

		return maxCard;
	}

	boolean checkHaveOpponentSuit(int suit, boolean isInitial) {
		int count;
		int maxCount;

		if(isInitial) {
			if(!opponentSuit1[suit])
				return false;
			if(!opponentSuit2[suit])
				return false;

			count = getOpponentSuitCount(suit);
			maxCount = 3;
		}
		else {
			boolean[] soloistSuit = getSoloistSuit();
			boolean[] partnerSuit = getPartnerSuit();

			if(soloistSuit[suit] && !partnerSuit[suit]) {
				if(getRemainingSuitCount(suit) > 0)
					return true;
			}
			if(!soloistSuit[suit])
				return false;
			count = getOpponentSuitCount(suit);
			maxCount = 3;
			if(!partnerSuit[suit])
				maxCount = 1;
		}

		return count >= maxCount;
	}

	int[] getSortedSuitByCount(Card[] cardList) {
		int[] sortedSuitList = {4, 1, 2, 3};
		int[] sortedSuitCount = new int[sortedSuitList.length];
		int trumpSuit = main.engine.getTrumpSuit();

		for(int s = 0; s < sortedSuitList.length; s++) {
			int suit = sortedSuitList[s];
			int count;

			if(suit == trumpSuit)
				count = getTrumpCount(cardList);
			else
				count = getSuitCount(cardList, suit);

			sortedSuitCount[s] = count;
		}

		// sort suits by card count, descending
		for(int s1 = 0; s1 < sortedSuitList.length; s1++) {
			for(int s2 = s1 + 1; s2 < sortedSuitList.length; s2++) {
				int count1 = sortedSuitCount[s1];
				int count2 = sortedSuitCount[s2];

				if(count1 < count2) {
					sortedSuitCount[s1] = count2;
					sortedSuitCount[s2] = count1;
					int tmp = sortedSuitList[s1];
					sortedSuitList[s1] = sortedSuitList[s2];
					sortedSuitList[s2] = tmp;
				}
			}
		}

		return sortedSuitList;
	}

	int getTrickWinSequenceCount(Card[] cardList) {
		int count = getTrumpCount(cardList);

		for(int suit = 1; suit <= 4; suit++) {
			if(main.engine.getTrumpSuit() != suit) {
				int suitCount = getSuitCount(cardList, suit);
				if(suitCount != 0) {
					if(checkTrickWinSuit(cardList, suit))
						count += suitCount;
					else
						count += getTrickMaxRankCount(cardList, suit);
				}
			}
		}

		return count;
	}

	boolean checkTrickWinSuit(Card[] cardList, int suit) {
		int count1 = getSuitCount(cardList, suit);
		if(count1 == 0)
			return false;
		int count2 = getOpponentSuitCount(suit);
		if(count2 == 0)
			return true;
		int count3 = getTrickMaxRankCount(cardList, suit);
		return count3 >= count2;
	}

	Card getMinCardByWinCountAceTen(Card[] cardList, boolean[] validList) {
		Card minCard = null;
		int minPoint = 0;

		for(int x = 0; x < cardList.length; x++) {
			Card card = cardList[x];

			if(card != null && validList[x]) {
				if((card.getRank() == 1 || cardList[x].getRank() == 10)) {
					if(main.engine.checkTrumpCard(cardList[x])) {
						int loseCount = getTrickLoseCountLead(cardList[x]);
						if(loseCount >= 1) {
							int point = main.engine.getCardPoint(cardList[x]);
							if(minCard == null || minPoint < point) {
								minCard = cardList[x];
								minPoint = point;
							}
						}
					}
				}
			}
		}

		if(minCard != null)
			return minCard;

		return getMinCardByWinCount(cardList, validList);
	}

	Card getMinCardByWinCount(Card[] cardList, boolean[] validList) {
		Card minCard  = null;
		int minCount  = 0;
		int minPoint = 0;

		for(int s = 0; s < cardList.length; s++) {
			Card card = cardList[s];

			if(card != null && validList[s]) {
				int count = getTrickWinCount(card);
				int point = main.engine.getCardPoint(cardList[s]);

				if(minCard == null || count < minCount || (count == minCount && point > minPoint)) {
					minCard = cardList[s];
					minCount = count;
					minPoint = point;
				}
			}
		}

		return minCard;
	}

	int getTrickMaxRankCount(Card[] cardList, int suit) {
		int count = 0;

		for(int x = 0; x < cardList.length; x++) {
			if(cardList[x] != null && !main.engine.checkTrumpCard(cardList[x])) {
				boolean isMaxRank = checkMaxRank(cardList[x]);
				if(isMaxRank)
					count += 1;
			}
		}

		return count;
	}

	int getTrickWinCount(Card card) {
		int count = 0;

		boolean isTrump = main.engine.checkTrumpCard(card);

		for(int o = 0; o < opponentCardList.length; o++) {
			Card opponentCard = opponentCardList[o];

			if(opponentCard == null)
				continue;

			if(isTrump) {
				if(!main.engine.checkTrumpCard(opponentCard))
					continue;
			}
			else {
				if(card.getSuit() != opponentCard.getSuit())
					continue;
			}

			if(main.engine.checkTrickCard(card, opponentCard, opponentCard) > 0)
				count += 1;
		}

		return count;
	}

	int getTrickLoseCount(Card card) {
		int count = 0;

		for(int o = 0; o < opponentCardList.length; o++) {
			Card opponentCard = opponentCardList[o];

			if(opponentCard == null)
				continue;

			if(main.engine.checkTrumpCard(opponentCard))
				continue;

			if(card.getSuit() != opponentCard.getSuit())
				continue;

			if(main.engine.checkTrickCard(card, opponentCard, opponentCard) < 0)
				count += 1;
		}

		return count;
	}

	int getTrickLoseCountLead(Card card) {
		boolean isSuit = false;
		int count = 0;

		if(!main.engine.checkTrumpCard(card)) {
			int count1 = getOpponentSuitCount(card.getSuit());
			if(count1 != 0)
				isSuit = true;
		}
		else
			isSuit = true;

		for(int o = 0; o < opponentCardList.length; o++) {
			if(opponentCardList[o] == null)
				continue;

			if(isSuit && !main.engine.checkTrumpCard(opponentCardList[o])) {
				if(opponentCardList[o].getSuit() != card.getSuit())
					continue;
			}

			if(main.engine.checkTrickCard(card, opponentCardList[o], card) < 0)
				count += 1;
		}

		return count;
	}

	int getTrickWinCountLead(Card card) {
		boolean isSuit = false;
		int count = 0;

		if(!main.engine.checkTrumpCard(card)) {
			int count1 = getOpponentSuitCount(card.getSuit());
			if(count1 != 0)
				isSuit = true;
		}
		else
			isSuit = true;

		for(int o = 0; o < opponentCardList.length; o++) {
			if(opponentCardList[o] == null)
				continue;

			if(isSuit && !main.engine.checkTrumpCard(opponentCardList[o])) {
				if(opponentCardList[o].getSuit() != card.getSuit())
					continue;
			}

			if(main.engine.checkTrickCard(card, opponentCardList[o], card) > 0)
				count += 1;
		}

		return count;
	}

	int getTrickLoseCountFollow(Card card) {
		boolean isSuit = false;
		int count = 0;

		int count1 = getOpponentSuitCount(card.getSuit());
		if(count1 != 0)
			isSuit = true;

		for(int o = 0; o < opponentCardList.length; o++) {
			if(opponentCardList[o] == null)
				continue;

			if(isSuit) {
				if(main.engine.checkTrumpCard(opponentCardList[o])) {
					if(!main.engine.checkTrumpCard(card))
						continue;
				}
				else {
					if(opponentCardList[o].getSuit() != card.getSuit())
						continue;
				}
			}

			if(main.engine.checkTrickCard(card, opponentCardList[o], opponentCardList[o]) < 0)
				count += 1;
		}

		return count;
	}

	int getTrickWinCountFollow(Card card) {
		boolean isSuit = false;
		int count = 0;

		int count1 = getOpponentSuitCount(card.getSuit());
		if(count1 != 0)
			isSuit = true;

		for(int o = 0; o < opponentCardList.length; o++) {
			if(opponentCardList[o] == null)
				continue;

			if(isSuit) {
				if(main.engine.checkTrumpCard(opponentCardList[o])) {
					if(!main.engine.checkTrumpCard(card))
						continue;
				}
				else {
					if(opponentCardList[o].getSuit() != card.getSuit())
						continue;
				}
			}

			if(main.engine.checkTrickCard(card, opponentCardList[o], opponentCardList[o]) > 0)
				count += 1;
		}

		return count;
	}

	int getTrickWinCountNull(Card card) {
		int count = 0;

		for(int o = 0; o < opponentCardList.length; o++) {
			Card opponentCard = opponentCardList[o];

			if(opponentCard == null)
				continue;

			if(card.getSuit() != opponentCard.getSuit())
				continue;

			if(main.engine.checkTrickCard(card, opponentCard, opponentCard) > 0)
				count += 1;
		}

		return count;
	}

	int getTrickLoseCountNull(Card card) {
		int count = 0;

		for(int o = 0; o < opponentCardList.length; o++) {
			Card opponentCard = opponentCardList[o];

			if(opponentCard == null)
				continue;

			if(card.getSuit() != opponentCard.getSuit())
				continue;

			if(main.engine.checkTrickCard(card, opponentCard, opponentCard) < 0)
				count += 1;
		}

		return count;
	}

	Card getMaxCardNull(Card[] cardList, boolean[] validList) {
		Card maxCard  = null;
		int maxCount  = 0;

		for(int s = 0; s < cardList.length; s++) {
			Card card = cardList[s];

			if(card!= null && validList[s]) {
				int count = getTrickWinCountNull(card);

				if(maxCard == null || count > maxCount || (count == maxCount && main.engine.compareGameRank(maxCard, cardList[s]) < 0)) {
					maxCard = cardList[s];
					maxCount = count;
				}
			}
		}

		return maxCard;
	}

	Card getMinCardNull(Card[] cardList, boolean[] validList) {
		Card minCard  = null;
		int minCount  = 0;

		for(int s = 0; s < cardList.length; s++) {
			Card card = cardList[s];

			if(card!= null && validList[s]) {
				int count = getTrickWinCountNull(card);

				if(minCard == null || count < minCount || (count == minCount && main.engine.compareGameRank(minCard, cardList[s]) > 0)) {
					minCard = cardList[s];
					minCount = count;
				}
			}
		}

		return minCard;
	}

	boolean checkCrisis(int tricks) {
		if(!isSoloist)
			return false;

		int point = getNonsoloistPoint();
		point += tricks;

		return point >= 50;
	}

	boolean checkWin(int point) {
		int winner;
		int winnerPoint;

		if(isSoloist) {
			winner = main.engine.getBidWinner();
			winnerPoint = main.engine.getLastTrickPoint(winner);
		}
		else
			winnerPoint = getNonsoloistPoint();

		if(winnerPoint >= 90)
			return false;
		if(point + winnerPoint >= 90)
			return true;
		if(winnerPoint >= 61)
			return false;
		if(point + winnerPoint >= 61)
			return true;

		return false;
	}

	int getNonsoloistPoint() {
		int[] playerList = main.engine.getActivePlayerList();
		int point = 0;

		for(int p = 0; p < playerList.length; p++) {
			if(playerList[p] == main.engine.getBidWinner())
				continue;

			CardPile trickPile = main.engine.getWaste(playerList[p]);
			if(trickPile == null)
				continue;

			point += main.engine.getTrickPoint(trickPile);
		}

		return point;
	}

	Card getTrickCardPartner() {
		if(isSoloist)
			return null;

		int[] playerList = main.engine.getActivePlayerList();

		for(int x = 0; x < playerList.length; x++) {
			if(playerList[x] == direction)
				continue;
			if(playerList[x] == main.engine.getBidWinner())
				continue;

			return main.engine.getTrickCard(playerList[x]);
		}

		return null;
	}

	Card getTrickCardSoloist() {
		if(isSoloist)
			return null;

		int[] playerList = main.engine.getActivePlayerList();

		for(int x = 0; x < playerList.length; x++) {
			if(playerList[x] != main.engine.getBidWinner())
				continue;

			return main.engine.getTrickCard(playerList[x]);
		}

		return null;
	}





	
	


	

	
	/**
	 * 直近の手番の対戦者カードリストを取得する
	 * @return
	 */
	Card[] getTrickCardOpponent() {
		if (isSoloist == false) return null;
		ArrayList<Card> list = new ArrayList<Card>();
		
		int[] playerIndexs = main.engine.getActivePlayerList();
		for (int i = 0; i < playerIndexs.length; i++) {
			if (playerIndexs[i] == direction) continue;
			if (playerIndexs[i] == main.engine.getBidWinner()) continue;
			Card card = main.engine.getTrickCard(playerIndexs[i]);
			if (card != null) list.add(card);
		}
		return list.toArray(new Card[0]);
	}


	/**
	 * 直近の手番のカードリストを取得する
	 * @return
	 */
	Card[] getTrickCardRamsch() {
		ArrayList<Card> list = new ArrayList<Card>();
		
		int[] playerIndexs = main.engine.getActivePlayerList();
		for (int i = 0; i < playerIndexs.length; i++) {
			Card card = main.engine.getTrickCard(playerIndexs[i]);
			if (card != null) list.add(card);
		}
		return list.toArray(new Card[0]);
	}
	

	/**
	 * カードリストからプレイ可能なカードインデックスを抽出する
	 * @param cardList
	 * @param indexList
	 */
	int setEnableTrickCard(Card[] cardList, boolean[] indexList) {
		int sum = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (main.engine.enableCardTrick(i) == 1) {
				indexList[i] = true;
				sum++;
			} else {
				indexList[i] = false;
			}
		}
		return sum;
	}
	

	/**
	 * プレイ可能なカードリストの最強カードを取得する
	 * @param cardList
	 * @return
	 */
	Card getMaxCard(Card[] cardList) {
		return getMaxCard(cardList, null);
	}
	
	Card getMaxCard(Card[] cardList, boolean[] indexList) {
		return getMaxCard(cardList, indexList, 0);
	}

	/**
	 * カードリストからプレイ可能なカードリストと同じスートの最強カードを取得する
	 * @param cardList
	 * @return
	 */
	Card getMaxCard(Card[] cardList, boolean[] indexList, int suit) {
		Card maxCard = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (suit != 0) {
				if (cardList[i].getSuit() != suit) continue;
			}
			if (indexList != null) {
				if (indexList[i] == false) continue;
			}
			if (maxCard == null) {
				maxCard = cardList[i];
				continue;
			}
			int cmp = main.engine.compareGameRank(maxCard, cardList[i]);
			if (cmp < 0) {
				maxCard = cardList[i];
			}
		}
		return maxCard;
	}
	

	/**
	 * プレイ可能なカードリストの最弱カードを取得する
	 * @param cardList
	 * @return
	 */
	Card getMinCard(Card[] cardList) {
		return getMinCard(cardList, null);
	}
	
	Card getMinCard(Card[] cardList, boolean[] indexList) {
		return getMinCard(cardList, indexList, 0);
	}

	/**
	 * カードリストからプレイ可能なカードリストと同じスートの最弱カードを取得する
	 * @param cardList
	 * @return
	 */
	Card getMinCard(Card[] cardList, boolean[] indexList, int suit) {
		Card minCard = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (suit != 0) {
				if (cardList[i].getSuit() != suit) continue;
			}
			if (indexList != null) {
				if (indexList[i] == false) continue;
			}
			if (minCard == null) {
				minCard = cardList[i];
				continue;
			}
			int cmp = main.engine.compareGameRank(minCard, cardList[i]);
			if (cmp > 0) {
				minCard = cardList[i];
			}
		}
		return minCard;
	}


	/**
	 * カードリストからランダムに取得する
	 * @param cardList
	 * @return
	 */
	Card getRandomCard(Card[] cardList) {
		return getRandomCard(cardList, null);
	}
	
	Card getRandomCard(Card[] cardList, boolean[] indexList) {
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (indexList != null) {
				if (indexList[i] == false) continue;
			}
			list.add(cardList[i]);
		}
		if (list.size() == 0) return null;

		Random rand = new Random();
		int index = rand.nextInt(list.size());
		return list.get(index);
	}
	

	/**
	 * カードリストから指定スートのカード枚数を取得する
	 * ナル以外ではJackを含めない
	 * @param cardList
	 * @return
	 */
	int getSuitCount(Card[] cardList, int suit) {
		if (main.engine.getContract1() != 3) {
			return getSuitCount(cardList, suit, true);
		} else {
			return getSuitCount(cardList, suit, false);
		}
	}

	int getSuitCount(Card[] cardList, int suit, boolean isWithoutJack) {
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (isWithoutJack == true) {
				if (cardList[i].getRank() == 11) continue;
			}
			if (cardList[i].getSuit() == suit) {
				count++;
			}
		}
		return count;
	}

	
	/**
	 * カードリストからJackの枚数を取得する
	 * @param cardList
	 * @return
	 */
	int getTrumpJackCount(Card[] cardList) {
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (cardList[i].getRank() == 11) {
				count++;
			}
		}
		return count;
	}
	

	/**
	 * カードリストから指定カードが存在するか確認する
	 * @param cardList, suit, rank
	 * @return
	 */
	boolean existCard(Card[] cardList, int suit, int rank) {
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (cardList[i].getSuit() == suit && cardList[i].getRank() == rank) {
				return true;
			}
		}
		return false;
	}

	
	/**
	 * スートを指定してトランプの枚数を取得
	 * @param cardList
	 * @return
	 */
	int getTrumpCountBySuit(Card[] cardList, int suit) {
		return getSuitCount(cardList, suit, true) + getTrumpJackCount(cardList);
	}
	

	/**
	 * トランプの枚数を取得
	 * @param cardList
	 * @return
	 */
	int getTrumpCount(Card[] cardList) {
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) count++;
		}
		return count;
	}

	
	/**
	 * カードを取得する
	 * @param cardList
	 * @param suit
	 * @param rank
	 * @return
	 */
	Card getCard(Card[] cardList, int suit, int rank) {
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (cardList[i].getSuit() == suit && cardList[i].getRank() == rank) {
				return cardList[i];
			}
		}
		return null;
	}


	/**
	 * カードのIndexを取得
	 * @param cardList
	 * @param card
	 * @return
	 */
	int getCardIndex(Card[] cardList, Card card) {
		return getCardIndex(cardList, card.getSuit(), card.getRank());
	}

	/**
	 * カードのIndexを取得
	 * @param cardList
	 * @param suit
	 * @param rank
	 * @return
	 */
	int getCardIndex(Card[] cardList, int suit, int rank) {
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (cardList[i].getSuit() == suit && cardList[i].getRank() == rank) return i;
		}
		return -1;
	}


	/**
	 * カードリストから指定スートのカードリストを取得する、JackはisTrumpの場合のみ含める
	 * @param cardList
	 * @return
	 */
	Card[] getCardListBySuit(Card[] cardList, int suit, boolean isTrump) {
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (cardList[i].getRank() == 11) {
				if (isTrump == false) continue;
			} else {
				if (cardList[i].getSuit() != suit) continue;
			}
			list.add(cardList[i]);
		}
		return list.toArray(new Card[0]);
	}


	/**
	 * カード初期化処理
	 */
	void initCardList() {
		main.engine.initCardList(remainingCardList);
		main.engine.initCardList(opponentCardList);
		
		for (int i = 0; i < opponentSuit1.length; i++) {
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}

		int[] directions = getOpponentDirection();
		opponentPlayer1 = directions[0];
		opponentPlayer2 = directions[1];
	}


	/**
	 * 対戦者プレイヤーIndexを取得する
	 * @return
	 */
	int[] getOpponentDirection() {
		int[] opponent = new int[2];
		
		int[] playerIndexs = main.engine.getActivePlayerList();
		
		int index = 0;
		for (int i = 0; i < playerIndexs.length; i++) {
			if (playerIndexs[i] == direction) continue;
			opponent[index] = playerIndexs[i];
			index++;
		}
		return opponent;
	}
	

	 
	/**
	 * 指定カードリストに存在しないカードを対戦者リストから消す
	 * @param cardList
	 */
	void setCardList(Card[] cardList) {
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) continue;
			if (existCard(cardList, card.getSuit(), card.getRank()) == false) {
				discardOpponentCard(opponentCardList[i]);
			}
		}
	}
	
	
	/**
	 * トリックのカードを記憶し、対戦者が持ちうるカードを更新する
	 */
	@Override
	public void memoryTrick() {
		int[] playerIndexs = main.engine.getActivePlayerList();
		for (int i = 0; i < playerIndexs.length; i++) {
			Card card = main.engine.getTrickCard(playerIndexs[i]);
			//残カードと対戦者リストから捨てる
			discard(card);
			//フォローできなかったスートを記録する
			discardSuitForPlayer(playerIndexs[i], card);
		}
		
		
		//自分側のリードに対戦者がフォローしなかった場合、そのスートを対戦者リストから捨てる
		Card leadCard = main.engine.getLeadCard();
		if (checkTrickLead() && checkTrickSuitNothing(getTrickOpponentFollow())) {
			if (main.engine.checkTrumpCard(leadCard)) {
				discardTrump();
			} else {
				discardSuit(leadCard.getSuit());
			}
		}
		setOpponentSuit();
	}


	/**
	 * カードリストを無くなったカードとして消す
	 * @param cardList
	 */
	void discardList(Card[] cardList) {
		for (int i = 0; i < cardList.length; i++) discard(cardList[i]);
	}
	

	/**
	 * 残カードリストと対戦者リストから無くなったカードとして消す
	 * @param card
	 */
	void discard(Card card) {
		discardRemainingCard(card);
		discardOpponentCard(card);
	}
	
	void discardRemainingCard(Card card) {
		if (card == null) return;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) continue;
			if (card.getKey() == remainingCardList[i].getKey()
					&& card.getSuit() == remainingCardList[i].getSuit()
					&& card.getRank() == remainingCardList[i].getRank()) {
				remainingCardList[i] = null;
				return;
			}
		}
	}
	void discardOpponentCard(Card card) {
		if (card == null) return;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (card.getKey() == opponentCardList[i].getKey()
					&& card.getSuit() == opponentCardList[i].getSuit()
					&& card.getRank() == opponentCardList[i].getRank()) {
				opponentCardList[i] = null;
				return;
			}
		}
	}


	/**
	 * 対戦者リストから指定スート(トランプ以外)を消す
	 * @param suit
	 */
	void discardSuit(int suit) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (suit == opponentCardList[i].getSuit()) opponentCardList[i] = null;
		}
	}

	void discardTrump() {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i]) == true) {
				opponentCardList[i] = null;
			}
		}
	}
	

	/**
	 * リードにフォローしなかった対戦者のスートを無しとして記録する
	 * @param playerIndex, card
	 */
	void discardSuitForPlayer(int playerIndex, Card card) {
		if (playerIndex == main.engine.getLeadPlayer()) return;

		boolean[] opponentSuit = getOpponentSuit(playerIndex);
		if (opponentSuit == null) return;
			
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			if (main.engine.checkTrumpCard(card) == false) {
				opponentSuit[0] = false;
				return;
			}
		} else {
			if (leadCard.getSuit() != card.getSuit()) {
				opponentSuit[leadCard.getSuit()] = false;
			}
		}
		return;
	}


	/**
	 * 自分側のリードかチェックする
	 * @return
	 */
	boolean checkTrickLead() {
		int leadPlayerIndex = main.engine.getLeadPlayer();
		int soloPlayerIndex = main.engine.getBidWinner();
		if (isSoloist) {
			if (leadPlayerIndex == soloPlayerIndex) return true;
		} else {
			if (leadPlayerIndex != soloPlayerIndex) return true;
		}
		return false;
	}


	/**
	 * フォロー側の対戦者のトリックカードを取得する
	 * @return
	 */
	Card[] getTrickOpponentFollow() {
		Card[] trickCardList = main.engine.getAllTrickCard();
		int playerIndex;
		if (isSoloist == true || main.engine.getRamsch() == true) {
			Card leadCard = main.engine.getLeadCard();
			Card[] trickCardOpponentFollow = new Card[2];
			int index = 0;
			for (int i = 0; i < trickCardList.length; i++) {
				if (leadCard.getKey() == trickCardList[i].getKey()) continue;
				trickCardOpponentFollow[index] = trickCardList[i];
				index++;
			}
			return trickCardOpponentFollow;
		} else {
			playerIndex = main.engine.getBidWinner();
			return new Card[] {main.engine.getTrickCard(playerIndex)};
		}
	}
 

	/**
	 * フォロー側のカードにリードと一致するスートがないか確認する
	 * @param trickCardOpponentFollow
	 */
	boolean checkTrickSuitNothing(Card[] trickCardOpponentFollow) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			for (int i = 0; i < trickCardOpponentFollow.length; i++) {
				if (main.engine.checkTrumpCard(trickCardOpponentFollow[i])) return false;
			}
		} else {
			for (int i = 0; i < trickCardOpponentFollow.length; i++) {
				if (leadCard.getSuit() == trickCardOpponentFollow[i].getSuit()) return false;
			}
		}
		return true;
	}

	
	/**
	 * 残りカード枚数から、手持ちがないスートをfalseにする
	 */
	void setOpponentSuit() {
		if (main.engine.getContract1() == 0) return;
		
		//残カードに無ければ、両方の対戦者も0枚
		if (getRemainingTrumpCount() == 0) {
			opponentSuit1[0] = false;
			opponentSuit2[0] = false;
		}
		for (int suit = 1; suit <= 4; suit++) {
			if (getRemainingSuitCount(suit) == 0) {
				opponentSuit1[suit] = false;
				opponentSuit2[suit] = false;
			}
		} 
		if (isSoloist) {
			if (getOpponentTrumpCount() == 0) {
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			} else if (opponentSuit1[0] == false && opponentSuit2[0] == false) {
				discardTrump();
			}
			for (int suit = 1; suit <= 4; suit++) {
				if (getOpponentSuitCount(suit) == 0) {
					opponentSuit1[suit] = false;
					opponentSuit2[suit] = false;
				} else if (opponentSuit1[suit] == false && opponentSuit2[suit] == false) {
					discardSuit(suit);
				}
			}
		} else {
			boolean[] soloistSuit = getSoloistSuit();
			if (getOpponentTrumpCount() == 0) {
				soloistSuit[0] = false;
			} else if (soloistSuit[0] == false) {
				discardTrump();
			}
			for (int suit = 1; suit <= 4; suit++) {
				if (getOpponentSuitCount(suit) == 0) {
					soloistSuit[suit] = false;
				} else if (soloistSuit[suit] == false) {
					discardSuit(suit);
				}
			}
		}
	}

	
	/**
	 * 任意のプレイヤーの為の情報を取得する
	 * @param playerIndex
	 */
	boolean[] getOpponentSuit(int playerIndex) {
		if (playerIndex == opponentPlayer1) {
			return opponentSuit1;
		} else if (playerIndex == opponentPlayer2) {
			return opponentSuit2;
		} else {
			return null;
		}
	}


	/**
	 * 自分の次のプレイヤーの為の情報を取得する
	 */
	boolean[] getOpponentSuitNext() {
		int playerIndex = main.engine.getNextPlayer(direction);
		if (playerIndex == opponentPlayer1) {
			return opponentSuit1;
		} else if (playerIndex == opponentPlayer2) {
			return opponentSuit2;
		} else {
			return null;
		}
	}
	

	/**
	 * ソロプレイヤーの為の情報を取得する
	 */
	boolean[] getSoloistSuit() {
		int playerIndex = main.engine.getBidWinner();
		return getOpponentSuit(playerIndex);
	}
	
	
	/**
	 * 仲間プレイヤーの為の情報を取得する
	 */
	boolean[] getPartnerSuit() {
		int playerIndex = getPartnerDirection();
		return getOpponentSuit(playerIndex);
	}
	
	
	/**
	 * 仲間プレイヤーのIndexを取得する
	 */
	int getPartnerDirection() {
		int[] playerIndexs = main.engine.getActivePlayerList();
		for (int i = 0; i < playerIndexs.length; i++) {
			if (isPartner(playerIndexs[i])) return playerIndexs[i];
		}
		return 0;
	}


	/**
	 * プレイヤーが仲間か否かをチェックする
	 * @param playerIndex
	 */
	boolean isPartner(int playerIndex) {
		if (playerIndex == direction) return false;

		int soloIndex = main.engine.getBidWinner();
		if (playerIndex != soloIndex) return true;
		return false;
	}


	/**
	 * 自分の次のプレイヤーがソロプレイヤーかをチェックする
	 * @return
	 */
	boolean isNextPlayerSoloist() {
		int nextPlayerIndex = main.engine.getNextPlayer(this.direction);
		int soloistIndex = main.engine.getBidWinner();
		if (nextPlayerIndex == soloistIndex) return true;
		return false;
	}
	
	
	/**
	 * 残カードリストの指定スート(トランプ以外)の枚数
	 * @param suit
	 */
	int getRemainingSuitCount(int suit) {
		int count = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(remainingCardList[i])) continue;
			if (suit == remainingCardList[i].getSuit()) count++;
		}
		return count;
	}


	/**
	 * 残カードリストのトランプ枚数
	 */
	int getRemainingTrumpCount() {
		int count = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(remainingCardList[i])) count++;
		}
		return count;
	}




	/**
	 * 対戦者リストの指定スート(トランプ以外)の枚数
	 * @param suit
	 */
	int getOpponentSuitCount(int suit) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (suit == opponentCardList[i].getSuit()) count++;
		}
		return count;
	}


	/**
	 * 対戦者リストのトランプ枚数
	 */
	int getOpponentTrumpCount() {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i])) count++;
		}
		if (count == 0) return 0;
		//ソロで両対戦者ともトランプを持ちうる場合は半分程度とする
		if (isSoloist && opponentSuit1[0] && opponentSuit2[0]) count = (count / 2) + 1;
		return count;
	}
	
	
	
	/**
	 * カードが対戦者に存在するか確認する
	 * @param suit, rank
	 * @return
	 */
	boolean existCardOpponent(int suit, int rank) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (opponentCardList[i].getSuit() == suit && opponentCardList[i].getRank() == rank) return true;
		}
		return false;
	}
	
	boolean checkMaxRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMaxRankWithoutSuit(card);
		} else {
			for (int i = 0; i < opponentCardList.length; i++) {
				if (opponentCardList[i] == null) continue;
				if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
				if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				if (main.engine.compareRank(card, opponentCardList[i]) < 0) return false;
			}
			return true;
		}
	}
	
	boolean checkMinRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMinRankWithoutSuit(card);
		} else {
			for (int i = 0; i < opponentCardList.length; i++) {
				if (opponentCardList[i] == null) continue;
				if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
				if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				if (main.engine.compareRank(card, opponentCardList[i]) > 0) return false;
			}
			return true;
		}
	}
	
	boolean checkMaxRankWithoutSuit(Card card) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.compareGameRank(card, opponentCardList[i]) < 0) return false;
		}
		return true;
	}
	
	boolean checkMinRankWithoutSuit(Card card) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.compareGameRank(card, opponentCardList[i]) > 0) return false;
		}
		return true;
	}
	
	
	/**
	 * 強カードを持っているかチェック
	 */
	@Override
	public boolean checkKontra() {
		Card[] cardList = main.engine.getHand(direction);
		
		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) 
				&& (main.engine.getContract2() == 2 || main.engine.getContract2() == 3)) {
			if (checkKontraOuvert(cardList)) return true;
		}

		if (main.engine.getContract1() == 1) {
			return checkBidSuitValidate(cardList, main.engine.getTrumpSuit(), true);
		} else if (main.engine.getContract1() == 2) {
			return checkBidGrandValidate(cardList, true);
		} else if (main.engine.getContract1() == 3) {
			return checkKontraNull(cardList);
		}
		return false;
	}

    
	/**
	 * 強カードを持っているかチェック
	 */
	@Override
	public boolean checkRekontra() {
		Card[] cardList = main.engine.getHand(direction);
		
		Card card = main.engine.getTrickCard();
		Card[] fullCardList = new Card[cardList.length];
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null) {
				fullCardList[i] = cardList[i];
			} else {
				fullCardList[i] = card;
			}
		}
		
		if (main.engine.getContract1() == 1) {
			int highest = checkBidSuitContract2(cardList, main.engine.getTrumpSuit());
			//2nd以上があれば
			if (highest != 0) return true;
		} else if (main.engine.getContract1() == 2) {
			int highest = checkBidGrandContract2(cardList);
			//2nd以上があれば
			if (highest != 0) return true;
		} else if (main.engine.getContract1() == 3) {
			if (main.engine.getContract2() == 3) return true;
		}
		return false;
	}
	

	
	/**
	 * 最高位のトランプが1枚でもあれば
	 * @param cardList
	 * @return
	 */
	boolean checkKontraOuvert(Card[] cardList) {
		for (int i = 0; i < cardList.length; i++) {
			if (main.engine.checkTrumpCard(cardList[i]) == false) continue;
			if (getOpponentTrumpCount() == 0 || checkMaxRank(cardList[i]) == true) return true;
		}
		return false;
	}
	
	
	/**
	 * Nullのチェック
	 * @param cardList
	 * @return
	 */
	boolean checkKontraNull(Card[] cardList) {
		int minCount = 0;
		for (int suit = 1; suit <= 4; suit++) {
			if (getSuitCount(cardList, suit) >= 5) continue;
			for (int j = 0; j < cardList.length; j++) {
				if (cardList[j].getSuit() != suit) continue;
				if (checkMinRank(cardList[j])) minCount++;
			}
		}
		//5枚以上下位カードがあれば
		if (minCount >= 5) return true;
		return false;
	}

	
	int compareCardSkatChangeKeySuit(int cardAKey, int cardARank, int cardBKey, int cardBRank) {
	
		//キーが小さい方が強い
		if (cardAKey > cardBKey) return -1;
		if (cardAKey < cardBKey) return 1;

		//ランクが大きい方が強い
		if (cardARank > cardBRank) return 1;
		if (cardARank < cardBRank) return -1;
		return 0;
	}

	
	int getBidNullRankIndex(int rank) {
		switch(rank) 	{
			case 7: return 0;
			case 8: return 1;
			case 9: return 2;
			case 10: return 3;
			case 11: return 4;
			case 12: return 5;
			case 13: return 6;
			case 1: return 7;
		}
		return -1;
	}
}
