package com.game.good.skat;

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

    Main main;
    int direction;
    boolean isSoloist;
    int initBid;
    int contract1;
    int contract2;
    int trumpSuit;

    Card[]  remainingCardList = new Card[32];
    Card[]  opponentCardList  = new Card[32];
    int opponentPlayer1;
    int opponentPlayer2;
    boolean[] opponentSuit1 = new boolean[5];
    boolean[] opponentSuit2 = new boolean[5];
    boolean[] partnerMaxRank = new boolean[5];

    int bidContract1;
    int bidContract2;
    int bidType = -1;
    int bidTypeSkat = -1;
    static final int NOBID = -1;
    int bidTypeCheck;

    public BrainLv3D(Main main) {
        this.main = main;
    }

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

    @Override
    public boolean checkBid() {
        // The bid is computed once per deal and kept in initBid; init resets it to NOBID, and
        // later calls only compare it with the current engine bid.
        int bid = initBid;
        if (bid == NOBID) {
            Card[] cardList = main.engine.getHand(direction);
            bid = setBidValue(cardList);
            discardList(cardList);
            initBid = bid;
        }

        // The check is strict, so the player holds when the current bid already equals its own
        // value.
        return main.engine.getBid() < bid;
    }

    // 1-1. BID FOR SUIT
    // 1-1-1. BASIC
    int setBidValue(Card[] cardList) {
        bidContract1 = 0;
        bidContract2 = 0;
        bidType = NOBID;
        bidTypeSkat = NOBID;

        int bid = getBidNull(cardList, false);
        // A null bid above zero ends the search at once, so neither the suit nor the grand
        // contracts are scored for this hand.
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
            // When two suits both give a bid, compareBidSuit decides; a negative result lets the
            // new suit replace the current one. Checks 1 to 3 return -1 and the bid tie-break
            // returns 2, so only check 4 can give a result that is not negative when the new bid
            // is higher.
            if (bid > 0 && (trumpSuit == 0 ||
                    compareBidSuit(cardList, trumpSuit, suit, bidMax, bid)  < 0)) {
                contract1 = 1; // suit
                contract2 = bidContract2;
                trumpSuit = suit;
                bidType = bidTypeCheck;
                bidMax = bid;
            }
        }

        bid = getBidGrand(cardList, false);
        // Grand is chosen only on a strictly higher bid, so on a tie the suit game found above is
        // kept.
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
        bidContract1 = 0;
        bidContract2 = 0;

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
            Card[] withSkat = getChangeHandWithSkat(cardList, 1, suit);
            bid = getBidSuit(withSkat, suit, true);
            // With the skat every contract also has to reach minBid; getChangeHandWithSkat is
            // called again for each suit, so each suit is scored on its own exchanged hand.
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

        return 0;
    }

    // 1-1-3. CHECK EACH SUIT
    // base function for checking possibility of the bid and setting a bidding level
    int getBidSuit(Card[] cardList, int suit, boolean skat) {
        int baseValue;
        int add;

        bidTypeCheck = 1;
        baseValue = 0;
        // With the skat, contract2 is never set and baseValue stays 0, so the value comes only
        // from getMinTop + 1.
        if (skat) {
            if (checkBidSuitHand(cardList, suit) == false) {
                if (checkBidSuitValidate(cardList, suit, skat) == false)
                    return 0;
            }
        } else {
            // check contract 2
            bidContract2 = checkBidSuitContract2(cardList, suit);
            boolean isValidated = false;

            // Once a schneider, schwarz or ouvert level is found, the plain validation is skipped
            // and the hand counts as validated.
            if (bidContract2 == 0) { // do not check validation after check contract2
                // contract2 still holds the level from the previous contract checked, so after a
                // suit with contract2 set, a later suit or grand with none is scored 0 and cannot
                // replace it.
                if (contract2 != 0)
                    return 0; // defensive play after previous contract2

                isValidated = checkBidSuitHand(cardList, suit);
                if (isValidated == false) {
                    if (checkBidSuitValidate(cardList, suit, skat) == false)
                        return 0;
                }
            } else
                isValidated = true;

            // The score is the multiplier: 1 for validation, plus 2, 4 or 5 for schneider, schwarz
            // or ouvert, plus getMinTop + 1, all times the suit base value. For example, validated
            // schwarz with getMinTop 2 gives (1 + 4 + 3) times the base value.
            if (isValidated)
                baseValue = 1;
            if (bidContract2 == 3)
                baseValue += 5;
            else if (bidContract2 == 2)
                baseValue += 4;
            else if (bidContract2 == 1)
                baseValue += 2;
        }
        add = getMinTop(cardList, 1, suit, skat) + 1;

        return (baseValue + add) * main.engine.getBaseValueSuit(suit);
    }

    int checkBidSuitContract2(Card[] cardList, int trumpSuit) {
        // Tested from the strongest down, because each needs fewer lost tricks than the one below
        // it: ouvert 0 without skat help, schwarz 0, schneider at most 1.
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
        // Ouvert is checked without the skat exception, so a four-card suit with two winners does
        // not count as safe here.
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
        int winTrump = getWinSequenceTrump(cards, trumpSuit);

        if (main.engine.getForehand() == direction) {
            // Forehand leads the first trick, so it may drop one more of the top five trumps than
            // other seats (below 5 instead of below 6); any shortfall returns the hand length as a
            // lost count large enough to fail every contract2 check.
            if (winTrump < 5 && trumpSize < 4 + 7 - winTrump)
                return cards.length;
        } else {
            if (winTrump < 6 && trumpSize < 4 + 8 - winTrump)
                return cards.length;
        }

        // check side ...
        int suit;
        int sumLostPoint = 0;
        for (suit = 1; suit <= 4; suit++) {
            if (trumpSuit == suit)
                continue;

            int size = getSuitCount(cards, suit, true);

            if (size == 0)
                continue;

            int winCount = getWinSequence(cards, suit);

            int accept = 0;

            // A side suit counts as safe when every card is a sure winner, or when it is long
            // enough that the other seven cards of that suit are used up; 3 sure winners need 4 or
            // more cards, since 7 - 3 = 4.
            if (winCount == size ||
                    size >= 7 - winCount) {
                accept = 1;
            }

            // With the skat, a four-card suit headed by two sure winners is also accepted, because
            // two cards can be laid away.
            if (withSkat && (size >= 4 && winCount >= 2)) {
                accept = 1;
            }

            // Each card of an unsafe suit that is not a sure winner is counted as one lost trick.
            if (accept == 0)
                sumLostPoint += (size - winCount);
        }
        return sumLostPoint;
    }

    // 1-1-4. WITHOUT SKAT
    boolean checkBidSuitHand(Card[] handList, int trumpSuit) {
        if (checkBidValidateSuitHand(handList) == false)
            return false;

        int score = getSuitCount(handList, trumpSuit, true);
        int jack = getTrumpJackCount(handList);

        score += jack;

        int winCount = getWinSequenceTotal(handList, trumpSuit);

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

        // The hand is rejected only when it has at least five losers of which at least three are
        // low; for example, five losers with two low ones still pass.
        if (total < 5 || lowCount < 3)
            return true;
        else
            return false;
    }

    // 1-1-5. VALIDATION
    boolean checkBidSuitValidate(Card[] cardList, int trumpSuit, boolean skat) {
        if (!skat)
            return checkBidSuitValidateHand(cardList, trumpSuit);
        else
            return checkBidSuitValidateSkat(cardList, trumpSuit);
    }

    // 1-1-5-0. check hand
    boolean checkBidSuitValidateHand(Card[] cardList, int trumpSuit) {
        int trumpSize;
        int trumpWeight;
        int jack;

        bidTypeCheck = -1;

        trumpSize = getSuitCount(cardList, trumpSuit, true);
        jack = getTrumpJackCount(cardList);

        trumpWeight = (jack + trumpSize);

        // Once contract1 is null, a suit needs a trump weight of at least 6 here.
        if (contract1 == 3 && trumpWeight <= 5)
            return false;

        // The weight counts jacks and cards of the trump suit, so getSuitCount with true is taken
        // to exclude jacks; seven or more is accepted without other checks.
        if (trumpWeight >= 7) {
            bidTypeCheck = 11;
            return true;
        }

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

            // A five-card trump suit without jacks fails once the three side-strength tests above
            // have not been met.
            if (jack == 0) {
                return false;
            }

            int pointSum;
            if (jack == 1) {
                pointSum = getTrumpPointTotal(cardList, trumpSuit);
                // The two jack cases need a trump point total of at least 45, and the case without
                // that jack also needs three side aces or tens.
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
        // A suit as long as the trump suit but with more points makes this false, meaning a
        // stronger suit of the same length exists.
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
        int count = 0;
        // Jacks are skipped in every suit, since in suit and grand games they are trumps and not
        // side winners.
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
        int score;
        int add;

        bidTypeCheck = 6;
        score = 0;
        if (skat) {
            // With the skat, a grand that already meets a contract2 level skips the validation,
            // but contract2 is not stored in that case.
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
        add = getMinTop(cardList, 2, 0, skat) + 1;

        return (score + add) * main.engine.getBaseValueGrand();
    }

    // 1-2-?-1. basic value
    int checkBidGrandContract2(Card[] cards) {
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
        int sumLostPoint = 0;
        for (suit = 1; suit <= 4; suit++) {
            int size = getSuitCount(cards, suit, true);
            if (size == 0)
                continue;

            int winCount = getWinSequence(cards, suit);

            int accept = 0;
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
        int jack = getTrumpJackCount(cards);

        // Only forehand can lead jacks from the first trick, so a grand from any other seat always
        // yields the full hand length here and can never reach schneider, schwarz or ouvert.
        if (direction != main.engine.getForehand())
            return false;

        // Rank 11 is the jack; suit 4 with suit 1 is taken as the jack pair that opens the lead,
        // otherwise three jacks are needed with the suit-4 jack.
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
                if (winSequence >= 2) {
                    bidTypeCheck = 30;
                    return true;
                }
                if (checkBidGrandSideStrong(cardList, 2) >= 1) {
                    bidTypeCheck = 31;
                    return true;
                }
            } else if (jack == 3) {
                if (winSequence >= 3) {
                    bidTypeCheck = 32;
                    return true;
                }
                if (winSequence >= 2 && checkBidGrandSideStrong(cardList, 3) >= 1) {
                    bidTypeCheck = 33;
                    return true;
                }
            } else if (jack == 2) {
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
        // bidTypeCheck is saved because checkBidGrandValidateHand overwrites it; the saved value
        // is put back when the grand loses to the suit game already held.
        int prevType = bidTypeCheck;
        if (!checkBidGrandValidateHand(cardList))
            return false;

        // Once a suit game is held and meets schneider, the grand must pass stricter thresholds
        // than in checkBidGrandValidateHand before it is chosen instead.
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
            bidTypeCheck = prevType;
            return false;
        }
        return true;
    }


}
