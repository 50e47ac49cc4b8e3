package com.game.good.skat;

public class BrainLv2 implements Brain {
    int contract1;
    int contract2;

    int trumpSuit;

    int direction;

    boolean isSoloist;
    boolean[] opponentSuit1 = new boolean[5];
    boolean[] opponentSuit2 = new boolean[5];
    boolean[] partnerMaxRank = new boolean[5];

    Main main;

    /**
     * Returns the index of a King or Queen that is one of exactly two cards of its suit (counted
     * with the true flag) and is not judged a winner, or -1. Jacks and, in contract2 1, the bid
     * suit are never chosen.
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
     * Like getSkatChangeTwoPointCard but any non-Jack rank qualifies; the first match in array
     * order is returned, or -1.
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
     * Looks for a suit without its Ace (rank 1) holding exactly 3, then exactly 4 cards, with at
     * least two of Queen, King and Ten; Ten only counts in the 3-card pass. Later checks overwrite
     * result, so the King beats the Queen, and the Ten beats both only when the King is also held.
     */
    int getSkatChangeTenKingQueenCard (Card[] skat, int contract2, int bidSuit) {
        int i, k;
        int iMax;
        int result;

        result=-1;

        // k=3 is tried before k=4, so shorter suits are given up first.
        for (k=3;k<=4;k++) {
            for (i=1;i<=4;i++) {
                if (contract2==1&&i==bidSuit) continue;
                if (existCard(skat, i, 1)) continue;
                iMax=0;
                // iMax is reset per suit so counts never carry over from a rejected suit.
                if (k!=getSuitCount(skat, i, true)) continue;
                if (existCard(skat,i,12)) {
                    iMax++;
                    result=getCardIndex(skat, i, 12);
                }
                if (existCard(skat,i,13)) {
                    iMax++;
                    result=getCardIndex(skat, i, 13);
                }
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
     * Picks the non-Jack card of a suit the other side still holds that loses the most tricks per
     * getTrickLoseCount; on equal counts the one with lower game rank is kept. Returns -1 if none.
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
            if (!checkHaveOpponentSuit(skat[j].getSuit(), isSoloist)) continue;
            if (checkWinCard(skat, skat[j])) continue;
            iLose2=getTrickLoseCount(skat[j]);
            if (card!=null) {
                if (iLose>iLose2) continue;
                if (iLose==iLose2&&main.engine.getGameRank(card)<main.engine.getGameRank(skat[j])) continue;
            }
            iLose=iLose2;
            card=skat[j];
            result=j;
        }
        return result;
    }

    /**
     * Lowest game-ranked non-Jack, non-winning card, skipping the bid suit in contract2 1; -1 if
     * none.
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
     * Unlike the other skat helpers this falls back to 0, not -1, when every slot is null, so
     * callers always get a usable index.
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
                iWin2 = this.checkBidNullSingleTotal(skat,lossCards,false);
                iWin3 = this.checkBidNullDoubleTotal(skat,lossCards);
                iLose2 = iWin2 + iWin3;

                card1 = cardList[i];
                card2 = cardList[j];
                iRank2 = main.engine.checkRank(card1)+main.engine.checkRank(card2);
                // A lower combined count wins; on a tie the pair with the higher summed checkRank
                // is kept, so higher-ranked cards are preferred as the discard.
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

        // Both totals come from the same best discard pair; the larger of the single and double
        // counts is returned, not their sum used for the choice.
        if (iWin>iWinDouble) iRet = iWin;
        else iRet = iWinDouble;

        return iRet;
    }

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
                // Same selection rule as getCardSkatChangeNullMinValue: fewest combined count,
                // ties broken by higher summed checkRank.
                if (discard1==null||(iLose>iLose2)||((iLose==iLose2)&&(iRank2>iRank))) {
                    discard1 = card1;
                    discard2 = card2;
                    iRank = iRank2;
                    iLose = iLose2;
                }
            }
        }

        // discard1 stays null only if no pair i != j exists, meaning cardList has fewer than two
        // entries; getKey would then throw.
        return new int[] {discard1.getKey(),discard2.getKey()};
    }

    /**
     * Builds the hand left after removing indices lossCard1 and lossCard2. The result is always 10
     * slots; with a 12-card list it is full, with fewer the tail stays null, and more than 12
     * entries would overflow it.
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

    @Override
    public int checkTrickCard() {
        return getTrickCard().getKey();
    }

    /**
     * A 10-card hand marks the first trick, so per-deal state is reset before anything else reads
     * it.
     */
    public Card getTrickCard() {
        Card[] cards;
        cards=main.engine.getHand(direction);

        int iCnt;
        iCnt=main.engine.getCardCount(cards);
        if (iCnt==10) initTrick();
        boolean[] bUse = new boolean[cards.length];
        // When only one card is legal it is played at once without further analysis.
        if (setEnableTrickCard(cards, bUse) == 1) {
            return getMinCard(cards,bUse);
        }

        if (main.engine.getRamsch()) {
            if (main.engine.checkLead()) return checkCardRamschLead(cards, bUse);
            else return checkCardRamschFollow(cards, bUse);
        }
        else if (isSoloist) {
            if (main.engine.checkLead()) return checkCardSoloist1(cards, bUse);
            else {
                // Cards already on the table are recorded and the suit flags refreshed before the
                // choice, so the follow logic sees the current trick.
                Card[] opponentCardList = getTrickCardOpponent();
                discardList(opponentCardList);
                setOpponentSuit();
                if (opponentCardList.length==1) return checkCardSoloist2(cards, bUse, opponentCardList[0]);
                else return checkCardSoloist3(cards, bUse, opponentCardList);
            }
        }
        else {
            Card nonsoloist=getTrickCardPartner();
            Card soloist=getTrickCardSoloist();
            discard(nonsoloist);
            discard(soloist);

            setOpponentSuit();

            if (main.engine.checkLead()) return checkCardNonsoloist1(cards, bUse);
            else {
                // Both partner and soloist cards present means this seat plays third; one missing
                // picks the second-seat routine for that card.
                if (nonsoloist!=null&&soloist!=null) return checkCardNonsoloist4(cards, bUse, nonsoloist, soloist);
                else if (nonsoloist!=null) return checkCardNonsoloist2(cards, bUse, nonsoloist);
                else {
                    return checkCardNonsoloist3(cards, bUse, soloist);
                }
            }
        }
    }

    void initTrick() {
        int i;
        for (i=0;i<partnerMaxRank.length;i++) {
            partnerMaxRank[i]=false;
        }

        // Only defenders look at an open hand; checkCardOuvert itself does nothing unless
        // contract2 is 3.
        if (!isSoloist) checkCardOuvert();

        setOpponentSuit();
    }

    void checkCardOuvert() {
        int i;

        if (main.engine.getContract2()!=3) return;
        i=main.engine.getBidWinner();

        setCardList(main.engine.getHand(i));
    }

    Card checkCardSoloist1(Card[] cards, boolean[] bUse) {
        // Contract1 1 or 2 uses the suit or grand leads, 3 the null leads; any other value yields
        // null.
        if (main.engine.getContract1()==1||main.engine.getContract1()==2) {
            Card card;

            // Checks run from the most certain win to plain fallbacks; the first non-null answer
            // is played, so order sets priority.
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
                card=checkCardSolo1MustWin(cards);
                if (card!=null) return card;
                else return getMaxCard(cards,bUse);
            }
        }
        else if (main.engine.getContract1()==3) {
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

    Card checkCardSolo1BeatTrumpSingle(Card[] cards) {
        int i;
        int iTrump;
        Card card, card2;
        boolean[] bAce;

        Card result;

        // Applies only when exactly one trump is left outside; with a lone own trump and any
        // losing side card it holds back.
        if (getOpponentTrumpCount()!=1) return null;
        iTrump=getTrumpCount(cards);
        if (iTrump==0) return null; //勝てない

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

        // With one trump and a side card that can still lose, spending the trump is declined.
        if (iTrump==1&&iLose>0) return null;

        if (iMaxRank>0) {
            return getMinCard(cards,bAce);
        }

        if (iTrump==1) return null;

        // Otherwise leads the trump with the fewest card points, ties broken by the lower game
        // rank, to draw the last trump cheaply.
        card2=null;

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
     * Only when exactly two trumps are outside and this hand holds at least two; leads the lowest
     * of its top-ranked trumps.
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
     * If this hand's top-ranked trumps at least match the trumps left outside, the highest legal
     * card is led to clear them.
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
        if (iOpTrump>iTrump) return null;
        return getMaxCard(cards, bUse);
    }

    /**
     * With no trumps outside, leads the highest card of a non-trump suit the other side cannot
     * follow.
     */
    Card checkCardSolo1WinNoSuit(Card[] cards) {
        if (getOpponentTrumpCount()>0) return null;

        int j;
        int i;
        boolean[] bAce;
        int trumpSuit=main.engine.getTrumpSuit();
        for (j=1;j<=4;j++) {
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

    Card checkCardSolo1WinMaxRank(Card[] cards) {
        if (getOpponentTrumpCount()>0) return null;

        int i;
        for (i=0;i<cards.length;i++) {
            if (cards[i]==null) continue;
            if (main.engine.checkTrumpCard(cards[i])) continue;
            if (checkCardSolo1AceCaptureTen(cards, cards[i])) continue;
            if (checkMaxRank(cards[i])) {
                return cards[i];
            }
        }
        return null;
    }

    Card checkCardSolo1WinMaxRank2(Card[] cards) {
        int i;
        Card card,card2;

        card2=null;
        for (i=0;i<cards.length;i++) {
            if (cards[i]==null) continue;
            if (main.engine.checkTrumpCard(cards[i])) continue;
            if (!checkHaveOpponentSuit(cards[i].getSuit(),isSoloist)) continue;

            // A suit is skipped when both opponents are flagged, generally through index 0 or for
            // that suit.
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
     * Only fires when the weakest card is a trump Ace or Ten; a Jack is then led to protect those
     * points.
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

        for (i=0;i<cards.length;i++) {
            if (cards[i]==null) continue;
            if (cards[i].getRank()==11) return cards[i];
        }

        return null;
    }

    Card checkCardSolo1BeatTrump(Card[] cards){
        int iC, iC2;
        Card[] cards2;

        iC2=getTrumpCount(cards);
        if (iC2<=1) return null;
        iC=getOpponentTrumpCount();
        if (iC==0) return null;

        if (!isSoloist&&getPartnerSuit()[0]) return null;

        if (iC>iC2) return null; //勝てない

        // With equal trump counts in contract1 2, drawing is only tried when holding the Jack of
        // suit 4.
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
            if (cards2[i].getRank()==1||cards2[i].getRank()==10) {
                // Trump Aces and Tens are excluded unless top-ranked and no trump Jack is held, so
                // cheaper trumps are led first.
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

    Card checkCardSolo1LeadMaxRank(Card[] cards, boolean bChk, boolean bAce) {
        Card card,card2;
        int i;
        int iC,iC2;
        iC=getTrumpCount(cards);
        iC2=getOpponentTrumpCount();
        if (bChk) {
            // With bChk, leading side winners is deferred while this hand holds more trumps than
            // remain outside, since drawing trumps comes first.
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
            if (isSoloist) {
                if (bChk&&iC2>0&&iC2<iC) {
                    if (!checkHaveOpponentSuit(iS,isSoloist)||checkCardSolo1AceCaptureTen(cards,card)) {
                        continue;
                    }
                }
                if (bAce) {
                    if (card.getRank()==1||card.getRank()==10) {
                        // With bAce, an Ace or Ten is held back when an opponent has a general
                        // flag set without one for that suit.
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
     * Leads the lowest side card of a suit no opponent holds; bAce leaves out Aces and Tens to
     * keep their points.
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
            if (bAce) {
                if (card.getRank()==1||card.getRank()==10) continue;
            }
            if (main.engine.checkTrumpCard(cards[i])) continue;
            if (checkHaveOpponentSuit(card.getSuit(),isSoloist)) continue;
            bUse[i]=true;
            iCnt++;
        }
        if (iCnt>0) {
            return getMinCard(cards,bUse);
        }
        return null;
    }
}
