package com.game.good.skat;

/**
 * Card-choosing logic for a non-soloist seat; every chooser returns null when it has no
 * preference, so callers fall through to the next chooser in order.
 */
public class BrainLv3 implements Brain {
    Main main;
    Card[] opponentCardList = new Card[32];
    
    /**
     * Picks the playable card with the fewest follow-wins, ties going to the card compareGameRank
     * orders lower; with outCard set, cards of the suit from getOuvertWinSuit are skipped, and
     * null comes back if every playable card is skipped.
     */
    Card checkCardNonsolo3OuvertMinWin(Card[] cards, boolean[] canPlays, Card leadCard, boolean outCard) {
        // Suit 0 matches no card, so without outCard nothing is skipped.
        int suitNo = (outCard)? getOuvertWinSuit(cards, opponentCardList):0;
        Card minCard = null;
        int minWinCount = 0;
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (outCard && cards[i].getSuit()==suitNo) {
                    continue;
                }
                int winCount = getTrickWinCountFollow(cards[i]);
                // The first playable card always seeds the minimum, so minWinCount's starting
                // value of 0 never wins a comparison.
                if (minCard==null || (minWinCount>winCount || (minWinCount==winCount && main.engine.compareGameRank(minCard, cards[i])>0))) {
                    minCard = cards[i];
                    minWinCount = winCount;
                }
            }
        }
        return minCard;
    }
    
    /**
     * Chooses the card for the fourth seat. Contract1 values 1 and 2 run the ranked trick
     * heuristics, 3 runs the null heuristics, and any other value gives null.
     */
    Card checkCardNonsoloist4(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        // Contract2 of 2 or 3 uses the open-hand choosers; every other contract2 goes through the
        // long point-saving chain below.
        if (main.engine.getContract1()==1 || main.engine.getContract1()==2) {
            if (main.engine.getContract2()==3 || main.engine.getContract2()==2) {
                Card minCard;
                // all win
                minCard = checkCardNonsolo4OuvertAllWin(cards, canPlays, playedCard, partnerCard);
                if (minCard!=null) {
                    return minCard;
                }
                // min win
                if (main.engine.getContract2()==3) {
                    minCard = checkCardNonsolo4OuvertMinWin(cards, canPlays, playedCard, partnerCard, true);
                    if (minCard!=null) {
                        return minCard;
                    }
                }
                minCard = checkCardNonsolo4OuvertMinWin(cards, canPlays, playedCard, partnerCard, false);
                return minCard;
            }
            // The order of these choosers matters: giving points to a partner who holds the trick
            // is tried before any attempt to take the trick.
            Card maxCard;
            // add an ace or ten
            maxCard = checkCardNonsolo4PartnerAceTen(cards, canPlays, playedCard, partnerCard);
            if (maxCard!=null) {
                return maxCard;
            }
            // add points
            maxCard = checkCardNonsolo4PartnerPoint(cards, canPlays, playedCard, partnerCard);
            if (maxCard!=null) {
                return maxCard;
            }
            // all lose
            maxCard = checkCardNonsolo4AllLose(cards, canPlays, playedCard, partnerCard);
            if (maxCard!=null) {
                return maxCard;
            }
            // follow a or t
            maxCard = checkCardNonsolo4FollowAceTen(cards, canPlays, playedCard, partnerCard);
            if (maxCard!=null) {
                return maxCard;
            }
            // win next
            maxCard = checkCardNonsolo4WinNextSoloist(cards, canPlays, playedCard, partnerCard);
            if (maxCard!=null) {
                return maxCard;
            }
            // win
            maxCard = checkCardNonsolo4WinCard(cards, canPlays, playedCard, partnerCard);
            if (maxCard!=null) {
                return maxCard;
            }
            // follow trump
            Card minCard;
            minCard = checkCardNonsolo4FollowTrump(cards, canPlays, playedCard, partnerCard);
            if (minCard!=null) {
                return minCard;
            }
            minCard = checkCardNonsolo4FollowNoSuitTrump(cards, canPlays, playedCard, partnerCard);
            if (minCard!=null) {
                return minCard;
            }
            
            minCard = checkCardNonsolo4WinMinRank(cards, canPlays, playedCard, partnerCard);
            if (minCard!=null) {
                return minCard;
            }

            minCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays);
            if (minCard!=null) {
                return minCard;
            }
            minCard = checkCardNonsoloFollowNoSuitMinWinAll(cards, canPlays);
            if (minCard!=null) {
                return minCard;
            }

            // Final fallback, so a playable hand always yields a card here.
            minCard = getMinCard(cards, canPlays);
            return minCard;
        }
        // Reached only when contract1 is neither 1 nor 2.
        if (main.engine.getContract1()!=3) {
            return null;
        }
        Card minCard;
        // lose under a played card
        minCard = checkCardNonsolo4NullLose(cards, canPlays, playedCard, partnerCard);
        if (minCard!=null) {
            return minCard;
        }
        // max losing card when the other suits are safe
        minCard = checkCardNonsolo4NullMaxLose(cards, canPlays, playedCard, partnerCard);
        if (minCard!=null) {
            return minCard;
        }
        // card with most possible wins
        minCard = checkCardNonsolo4NullMaxWin(cards, canPlays, playedCard, partnerCard);
        if (minCard!=null) {
            return minCard;
        }
        // suit the opponents lack
        minCard = checkCardNonsolo4NullNoSuit(cards, canPlays, playedCard, partnerCard);
        if (minCard!=null) {
            return minCard;
        }
        // all win or lose
        minCard = getMaxCardNull(cards, canPlays);
        return minCard;
    }

    /**
     * When the partner's card beats the played card, adds an ace or ten; a trump that checkMaxRank
     * reports as top rank is kept back.
     */
    Card checkCardNonsolo4PartnerAceTen(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        // A negative result means the partner is not winning, so nothing is added.
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))<0) {
            return null;
        }
        
        Card maxCard = null;
        int minWinDiff = 0;
        int maxCardPoint = 0, cardPoint;
        int winDiff;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrumpCard(cards[i]) && checkMaxRank(cards[i])) {
                    continue;
                }
                if (cards[i].getRank()==1 || cards[i].getRank()==10) {
                    int winCount = getTrickWinCount(cards[i]);
                    winDiff = winCount-getTrickLoseCount(cards[i]);
                    cardPoint = main.engine.getCardPoint(cards[i]);
                    // The first test compares minWinDiff against winCount, not winDiff, so the
                    // stored value and the compared value differ in kind.
                    if (maxCard==null || (minWinDiff>winCount || (minWinDiff==winCount && maxCardPoint<cardPoint))) {
                        maxCard = cards[i];
                        minWinDiff = winDiff;
                        maxCardPoint = cardPoint;
                    }
                }
            }
        }
        return maxCard;
    }

    /**
     * When the partner holds the trick, adds the non-trump with the most points, preferring the
     * lowest win-minus-lose count on equal points.
     */
    Card checkCardNonsolo4PartnerPoint(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))<0) {
            return null;
        }
        
        Card maxCard = null;
        int winDiff, maxPoint = 0;
        int minWinDiff = 0;
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrumpCard(cards[i])) {
                    continue;
                }
                winDiff = getTrickWinCount(cards[i])-getTrickLoseCount(cards[i]);
                int cardPoint = main.engine.getCardPoint(cards[i]);
                if (maxCard==null || (cardPoint>maxPoint || (cardPoint==maxPoint && winDiff<minWinDiff))) {
                    maxCard = cards[i];
                    minWinDiff = winDiff;
                    maxPoint = cardPoint;
                }
            }
        }
        // A card with no points is returned only when the next player is not the soloist and that
        // card also loses to the played card.
        if (maxPoint>0) {
            return maxCard;
        }
        if (maxCard!=null && !isNextPlayerSoloist() && (main.engine.checkTrickCard(maxCard, playedCard, leadCard))<0) {
            return maxCard;
        }
        return null;
    }

    /**
     * When the partner is losing and no card in hand can beat the partner's card, plays the lowest
     * card.
     */
    Card checkCardNonsolo4AllLose(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        // A positive result means the partner already wins, so this chooser gives way to the
        // others.
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))>0) {
            return null;
        }
        // no same type
        if (main.engine.checkTrumpCard(leadCard)) {
            // With no card of the led type in hand, null is returned.
            if (getTrumpCount(cards)==0) {
                return null;
            }
        }
        else {
            if (getSuitCount(cards, leadCard.getSuit())==0) {
                return null;
            }
        }
        // Trump aces and tens are held back from the discard only while getTrumpJackCount is above
        // zero.
        int trumpAJCount = getTrumpJackCount(cards);
        int canWinCount = 0;
        boolean[] canPlays2 = new boolean[cards.length];
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = canPlays[i];
            if (cards[i]!=null && canPlays[i]) {
                // Held-back cards are dropped only from canPlays2, so they are not counted as
                // possible winners either.
                if (main.engine.checkTrumpCard(cards[i]) && (cards[i].getRank()==1 || cards[i].getRank()==10) && trumpAJCount>0) {
                    canPlays2[i] = false;
                }
                else if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>0) {
                    canWinCount++;
                }
            }
        }
        // Any winning card means this is not an all-lose trick.
        if (canWinCount>0) {
            return null;
        }
        // If every playable card was held back, the result comes from getMinCard on an all-false
        // mask.
        Card minCard = getMinCard(cards, canPlays2);
        return minCard;
    }
    
    /**
     * With the partner losing, returns the highest ace or ten that beats the partner's card,
     * skipping a top-rank trump ace or ten.
     */
    Card checkCardNonsolo4FollowAceTen(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))>0) {
            return null;
        }
        boolean[] canPlays2 = new boolean[cards.length];
        int winCount = 0;
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if ((cards[i].getRank()==1 || cards[i].getRank()==10)) {
                    if (main.engine.checkTrumpCard(cards[i]) && checkMaxRank(cards[i])) {
                        continue;
                    }
                    if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>0) {
                        canPlays2[i] = true;
                        winCount++;
                    }
                }
            }
        }
        if (winCount>0) {
            Card minCard = getMaxCard(cards, canPlays2);
            return minCard;
        }
        return null;
    }
    
    /**
     * Only when the soloist plays after this seat: plays the non-trump with the most points that
     * ties or beats both cards already on the table.
     */
    Card checkCardNonsolo4WinNextSoloist(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        if (!isNextPlayerSoloist()) {
            return null;
        }
        Card maxCard = null;
        Card leadCard = main.engine.getLeadCard();
        int maxCardPoint = 0, cardPoint;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrumpCard(cards[i])) {
                    continue;
                }
                // Both comparisons accept 0, so a card that ties still qualifies.
                if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>=0 && main.engine.checkTrickCard(cards[i], playedCard, leadCard)>=0) {
                    cardPoint = main.engine.getCardPoint(cards[i]);
                    if (maxCard==null || maxCardPoint<cardPoint) {
                        maxCard = cards[i];
                        maxCardPoint = cardPoint;
                    }
                }
            }
        }
        return maxCard;
    }

    /**
     * With the partner losing, returns the highest non-trump of the partner's suit that beats the
     * partner's card.
     */
    Card checkCardNonsolo4WinCard(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))>0) {
            return null;
        }
        // no same type
        if (getSuitCount(cards, partnerCard.getSuit())==0) {
            return null;
        }
        int maxWinCardCount = 0;
        boolean[] canPlays2 = new boolean[cards.length];
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if (partnerCard.getSuit()==cards[i].getSuit()) {
                    if (main.engine.checkTrumpCard(cards[i])) {
                        continue;
                    }
                    if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>0) {
                        canPlays2[i] = true;
                        maxWinCardCount++;
                    }
                }
            }
        }
        if (maxWinCardCount>0) {
            Card maxCard = getMaxCard(cards, canPlays2);
            return maxCard;
        }
        return null;
    }
    
    /**
     * Only when trump was led and the partner is losing: plays the winning card chosen by
     * getMinCardByWinCountAceTen.
     */
    Card checkCardNonsolo4FollowTrump(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))>0) {
            return null;
        }
        // trump was not led
        if (!main.engine.checkTrumpCard(leadCard)) {
            return null;
        }
        boolean[] canPlays2 = new boolean[cards.length];
        int winCount = 0;
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>0) {
                    canPlays2[i] = true;
                    winCount++;
                }
            }
        }
        if (winCount>0) {
            Card minCard = getMinCardByWinCountAceTen(cards, canPlays2);
            return minCard;
        }
        return null;
    }

    /**
     * When a plain suit was led and the partner is losing, trumps in; a trump that brings the
     * trick to a count checkWin accepts is preferred.
     */
    Card checkCardNonsolo4FollowNoSuitTrump(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))>0) {
            return null;
        }
        // trump was led
        if (main.engine.checkTrumpCard(leadCard)) {
            return null;
        }
        int cardPoint = main.engine.getCardPoint(partnerCard);
        int cardPoint2 = main.engine.getCardPoint(playedCard);
        int trickCount;
        boolean[] canPlays2 = new boolean[cards.length];
        boolean[] canPlays3 = new boolean[cards.length];
        int winCount = 0, winCount2 = 0;
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            canPlays3[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrumpCard(cards[i])) {
                    if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>=0) {
                        // Trick points are the partner's card plus the played card plus this card;
                        // for example 10 + 11 + 2 gives 23 passed to checkWin.
                        trickCount = cardPoint+cardPoint2+main.engine.getCardPoint(cards[i]);
                        if (checkWin(trickCount)) {
                            canPlays3[i] = true;
                            winCount2++;
                        }
                        canPlays2[i] = true;
                        winCount++;
                    }
                }
            }
        }
        // winCount2 can never be above winCount, so the null case only needs winCount.
        if (winCount==0) {
            return null;
        }
        if (winCount2>0) {
            Card minCard = getMinCardByWinCountAceTen(cards, canPlays3);
            return minCard;
        }
        Card minCard = getMinCardByWinCountAceTen(cards, canPlays2);
        return minCard;
    }

    /**
     * Last winning attempt with the partner losing: the non-trump that beats the partner's card
     * and has the least value to getMinCardByWinCount.
     */
    Card checkCardNonsolo4WinMinRank(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))>0) {
            return null;
        }
        boolean[] canPlays2 = new boolean[cards.length];
        int winCount = 0;
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if (!main.engine.checkTrumpCard(cards[i])) {
                    if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>0) {
                        canPlays2[i] = true;
                        winCount++;
                    }
                }
            }
        }
        if (winCount>0) {
            Card minCard = getMinCardByWinCount(cards, canPlays2);
            return minCard;
        }
        return null;
    }
    
    /**
     * Tries the all-lose discard with noPoint set, first with the one-card test on and then off,
     * then the same pair with allLose off.
     */
    Card checkCardNonsoloFollowNoSuitMinWinAllLose(Card[] cards, boolean[] canPlays) {
        Card maxCard;

        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, true, true, true);
        if (maxCard!=null) {
            return maxCard;
        }
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, true, true, false);
        if (maxCard!=null) {
            return maxCard;
        }
        
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, true, false, true);
        if (maxCard!=null) {
            return maxCard;
        }
        
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, true, false, false);
        if (maxCard!=null) {
            return maxCard;
        }
        return null;
    }

    /**
     * Returns null whenever the all-lose search succeeds, leaving that case to a later chooser;
     * otherwise tries point-free cards before pointed ones.
     */
    Card checkCardNonsoloFollowNoSuitMinWin(Card[] cards, boolean[] canPlays) {
        Card maxCard;

        maxCard = checkCardNonsoloFollowNoSuitMinWinAllLose(cards, canPlays);
        if (maxCard!=null) {
            return null;
        }
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, false, true, true);
        if (maxCard!=null) {
            return maxCard;
        }
        
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, false, false, true);
        if (maxCard!=null) {
            return maxCard;
        }
        
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, false, true, false);
        if (maxCard!=null) {
            return maxCard;
        }
        
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, false, false, false);
        if (maxCard!=null) {
            return maxCard;
        }
        return null;
    }

    /**
     * Discard search over non-trump cards other than aces and tens. noPoint skips pointed cards,
     * allLose keeps only cards with no wins and at least one loss, and isOneCard keeps only suits
     * where the opponents may hold the ace or ten.
     */
    Card checkCardNonsoloFollowNoSuitMinWin(Card[] cards, boolean[] canPlays, boolean noPoint, boolean allLose, boolean isOneCard) {
        Card maxCard = null;
        int winDiff, minWinDiff = 0;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrumpCard(cards[i])) {
                    continue;
                }
                // A - T
                if (cards[i].getRank()==1 || cards[i].getRank()==10) {
                    continue;
                }
                int cardPoint = main.engine.getCardPoint(cards[i]);
                if (noPoint && cardPoint>0) {
                    continue;
                }
                // keep the guard of a ten while the opponents hold the ace
                if (existCardOpponent(cards[i].getSuit(), 1) && existCard(cards, cards[i].getSuit(), 10) && getSuitCount(cards, cards[i].getSuit())==2) {
                    continue;
                }
                
                int winCount = getTrickWinCount(cards[i]);
                int loseCount = getTrickLoseCount(cards[i]);
                winDiff = winCount-loseCount;
                // Negative differences are clamped to 0, so every card with more losses than wins
                // ties at 0 and is ordered by rank.
                if (winDiff<0) {
                    winDiff = 0;
                }
                if (allLose) {
                    if (!(winCount<=0 && loseCount!=0)) {
                        continue;
                    }
                }
                else if (!(winCount<=0 || loseCount!=0)) {
                    continue;
                }
                if (isOneCard && !(existCardOpponent(cards[i].getSuit(), 1) || existCardOpponent(cards[i].getSuit(), 10))) {
                    continue;
                }
                if (maxCard==null || (minWinDiff>winDiff || (minWinDiff==winDiff && main.engine.compareGameRank(maxCard, cards[i])>0))) {
                    maxCard = cards[i];
                    minWinDiff = winDiff;
                }
            }
        }
        return maxCard;
    }

    Card checkCardNonsoloFollowNoSuitMinWinAll(Card[] cards, boolean[] canPlays) {
        Card maxCard;
        
        maxCard = checkCardNonsoloFollowNoSuitMinWinAll(cards, canPlays, true);
        if (maxCard!=null) {
            return maxCard;
        }
        maxCard = checkCardNonsoloFollowNoSuitMinWinAll(cards, canPlays, false);
        if (maxCard!=null) {
            return maxCard;
        }
        return null;
    }

    /**
     * Same ordering as the discard search but over every non-trump; noAJPoint true skips aces and
     * tens, and the false pass lets them through.
     */
    Card checkCardNonsoloFollowNoSuitMinWinAll(Card[] cards, boolean[] canPlays, boolean noAJPoint) {
        Card maxCard = null;
        int winDiff, minWinDiff = 0;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                // A - T
                if (noAJPoint && (cards[i].getRank()==1 || cards[i].getRank()==10)) {
                    continue;
                }
                if (main.engine.checkTrumpCard(cards[i])) {
                    continue;
                }
                
                int winCount = getTrickWinCount(cards[i]);
                int loseCount = getTrickLoseCount(cards[i]);
                winDiff = winCount-loseCount;
                if (winDiff<0) {
                    winDiff = 0;
                }
                if (maxCard==null || (minWinDiff>winDiff || (minWinDiff==winDiff && main.engine.compareGameRank(maxCard, cards[i])>0))) {
                    maxCard = cards[i];
                    minWinDiff = winDiff;
                }
            }
        }
        return maxCard;
    }

    /**
     * Null game: when the partner's card does not lose to the played card, plays the highest card,
     * by getMaxCardNull, that falls under either card on the table.
     */
    Card checkCardNonsolo4NullLose(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        // Card order is reversed from the ranked checks: partner first, then the played card.
        if ((main.engine.checkTrickCard(partnerCard, playedCard, leadCard))<0) {
            return null;
        }
        boolean[] canPlays2 = new boolean[cards.length];
        int loseCount = 0;
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if ((main.engine.checkTrickCard(cards[i], playedCard, leadCard))<0 || (main.engine.checkTrickCard(cards[i], partnerCard, leadCard))<0) {
                    canPlays2[i] = true;
                    loseCount++;
                }
            }
        }
        if (loseCount>0) {
            Card maxCard = getMaxCardNull(cards, canPlays2);
            return maxCard;
        }
        return null;
    }
    
    /**
     * Plays the highest card under the table only when every card in hand is top rank or of a suit
     * the opponents no longer hold.
     */
    Card checkCardNonsolo4NullMaxLose(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        // With no card of the led suit in hand, null is returned.
        if (getSuitCount(cards, leadCard.getSuit())==0) {
            return null;
        }
        for (int i=0; i<cards.length; i++) {
            // This scan covers every card in hand, not just playable ones.
            if (cards[i]!=null && !checkMaxRank(cards[i])) {
                if (getOpponentSuitCount(cards[i].getSuit())>0) {
                    return null;
                }
            }
        }
        Card minCard = null;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if ((main.engine.checkTrickCard(cards[i], playedCard, leadCard))<0 || (main.engine.checkTrickCard(cards[i], partnerCard, leadCard))<0) {
                    if (minCard==null || (main.engine.compareGameRank(minCard, cards[i])<0)) {
                        minCard = cards[i];
                    }
                }
            }
        }
        return minCard;
    }
    
    /**
     * Among suits the opponents still hold, chooses the card with the highest
     * getTrickWinCountNull, ties going to the higher game rank; cards with a count of 0 are
     * skipped.
     */
    Card checkCardNonsolo4NullMaxWin(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card minCard = null;
        int maxWinCount = 0;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (getOpponentSuitCount(cards[i].getSuit())==0) {
                    continue;
                }
                int loseCount = getTrickWinCountNull(cards[i]);
                if (loseCount==0) {
                    continue;
                }
                if (minCard==null || (loseCount>maxWinCount || (loseCount==maxWinCount && main.engine.compareGameRank(minCard, cards[i])<0))) {
                    minCard = cards[i];
                    maxWinCount = loseCount;
                }
            }
        }
        return minCard;
    }
    
    /**
     * Plays the highest card of a suit the opponents no longer hold.
     */
    Card checkCardNonsolo4NullNoSuit(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card minCard = null;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (getOpponentSuitCount(cards[i].getSuit())>0) {
                    continue;
                }
                if (minCard==null || (main.engine.compareGameRank(minCard, cards[i])<0)) {
                    minCard = cards[i];
                }
            }
        }
        return minCard;
    }
    
    /**
     * Open-hand play: the lowest card that ties or beats the partner's card, with partnerCard used
     * as both the card to beat and the lead.
     */
    Card checkCardNonsolo4OuvertAllWin(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        boolean[] canPlays2 = new boolean[cards.length];
        int maxWinCount = 0;
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrickCard(cards[i], partnerCard, partnerCard)>=0) {
                    canPlays2[i] = true;
                    maxWinCount++;
                }
            }
        }
        if (maxWinCount>0) {
            Card minCard = getMinCard(cards, canPlays2);
            return minCard;
        }
        return null;
    }

    /**
     * Same selection as checkCardNonsolo3OuvertMinWin, with the extra played and partner cards
     * accepted but not read.
     */
    Card checkCardNonsolo4OuvertMinWin(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard, boolean outCard) {
        int suitNo = (outCard)? getOuvertWinSuit(cards, opponentCardList):0;
        Card minCard = null;
        int minWinCount = 0;
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (outCard && cards[i].getSuit()==suitNo) {
                    continue;
                }
                int winCount = getTrickWinCountFollow(cards[i]);
                if (minCard==null || (minWinCount>winCount || (minWinCount==winCount && main.engine.compareGameRank(minCard, cards[i])>0))) {
                    minCard = cards[i];
                    minWinCount = winCount;
                }
            }
        }
        return minCard;
    }

    /**
     * Among suits 1 to 4 that pass checkOuvertWinSuit, returns the one this hand holds fewest of,
     * counting trumps for the trump suit in contract1 1; returns 0 when none passes.
     */
    int getOuvertWinSuit(Card[] myCards, Card[] prevCardList) {
        int maxSuit = 0, checkSuit;
        int maxCount = 0, maxCount2;
        for (int i=1; i<=4; i++) {
            if (checkOuvertWinSuit(myCards, prevCardList, i)) {
                if (main.engine.getContract1()==1 && i==main.engine.getTrumpSuit()) {
                    maxCount2 = getTrumpCount(myCards);
                }
                else {
                    checkSuit = i;
                    maxCount2 = getSuitCount(myCards, checkSuit);
                }
                // Strict comparison means the lower-numbered suit wins ties.
                if (maxSuit==0 || (maxCount>maxCount2)) {
                    maxSuit = i;
                    maxCount = maxCount2;
                }
            }
        }
        return maxSuit;
    }
}
