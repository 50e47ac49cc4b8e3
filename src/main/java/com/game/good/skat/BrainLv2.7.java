package com.game.good.skat;

public class BrainLv2 implements Brain {

    boolean isSoloist;
    Card[] opponentCardList = new Card[32];
    Main main;

    // /////////////////////////////////////////////////////
    // Play
    // /////////////////////////////////////////////////////

    // Beats a leading ace or ten with a trump, preferring the most points
    Card checkCardNonsolo3FollowTrumpAceTen(Card[] myCard, boolean[] flag, Card follow) {
        // Only an ace or ten is worth over-trumping here; any other led card returns null so later
        // rules decide.
        if ((follow.getRank() != 1) && (follow.getRank() != 10))
            return null;

        Card leadCard = main.engine.getLeadCard();
        Card winCard = null;
        int point = 0, minWin = 0;
        for (int i = 0; i < myCard.length; i++) {
            if ((myCard[i] != null) && flag[i]) {
                if (!main.engine.checkTrumpCard(myCard[i]))
                    continue;

                // A positive result means this card would take the trick over the card currently
                // winning; zero or less is skipped.
                int card = main.engine.checkTrickCard(myCard[i], follow, leadCard);
                if (card <= 0)
                    continue;

                int currentPoint = main.engine.getCardPoint(myCard[i]);
                int winCount = getTrickWinCount(myCard[i]);
                // Higher card points win; on equal points the card with the lower trick-win count
                // is kept, so the stronger trump is saved.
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
     * Plays the highest ace or ten that beats the card on the table, so points go into a trick
     * this seat takes.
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
                    // A trump ace or ten that is already the top remaining rank is held back
                    // rather than spent here.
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
     * Only for a non-trump lead that this hand can follow in suit; beats it with the highest
     * winning card of that suit.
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
                        // A top-rank card is held back while opponents may still hold the suit,
                        // keeping it as a later winner.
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
     * Only when trump was led; picks among the cards that beat the current winner by win count,
     * with aces and tens weighed in.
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
            winCard = getMinCardByWinCountAceTen(myCard, followCard);
        }

        return winCard;
    }

    /**
     * For a non-trump lead this hand cannot stop except by trumping. Zero from the trick check
     * (tie) still counts as a usable trump.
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
                        // checkWin is passed the points the trick would hold, the followed card
                        // plus this trump, for example 10 + 11 = 21.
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

        // With no usable trump the rule gives up and returns null, even if some trump would merely
        // tie.
        if (totalCount == 0) {
            return null;
        }

        // A trump that makes the trick decisive is preferred; otherwise the cheapest usable trump
        // is played.
        if (winCount > 0) {
            winCard = getMinCardByWinCountAceTen(myCard, winCardFlag);
        } else {
            winCard = getMinCardByWinCountAceTen(myCard, followCard);
        }

        return winCard;
    }

    /**
     * Beats the current winner with the cheapest non-trump that still wins, leaving trumps
     * untouched.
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
     * Null game: the lead card is passed as both the winner and the lead, so a negative result
     * means this card stays under it. The highest such card is shed.
     */
    Card checkCardNonsolo3NullLose(Card[] myCard, boolean[] flag, Card follow) {
        Card winCard = null;
        int winCount = 0;
        boolean[] winCardFlag = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            winCardFlag[i] = false;
            if (myCard[i] != null && flag[i]) {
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
     * Null game: when no card can safely duck, plays the card with the highest null win count in a
     * suit opponents still hold, with ties going to the higher rank.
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
     * Null game fallback: plays the highest card of a suit opponents no longer hold.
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
     * Ouvert: plays the lowest card that matches or beats the lead, where the trick check returns
     * zero or more.
     */
    Card checkCardNonsolo3OuvertAllWin(Card[] myCard, boolean[] flag, Card follow) {
        Card winCard = null;
        int winCount = 0;
        boolean[] winCardFlag = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            winCardFlag[i] = false;
            if (myCard[i] != null && flag[i]) {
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
     * Ouvert: plays the card that the fewest cards would beat when followed. When excludeWinSuit
     * is set, the suit from getOuvertWinSuit is skipped and kept back.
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

            // Ties on win count go to the lower-ranked card.
            if (noWinCard == null || winCountNoWinSuit > winCount || ((winCountNoWinSuit == winCount) && (main.engine.compareGameRank(noWinCard, myCard[i]) > 0))) {
                noWinCard = myCard[i];
                winCountNoWinSuit = winCount;
            }
        }

        // This is null only when every allowed card was filtered out.
        winCard = noWinCard;
        return winCard;
    }

    /**
     * Fourth seat: both earlier cards are known. Rules run in priority order and the first
     * non-null answer is played.
     */
    Card checkCardNonsoloist4(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        // Contracts other than 1 and 2 are not suit or grand; only contract 3 (null) is handled
        // here, and anything else returns null.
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

                // If every null rule fails, the highest allowed card is shed.
                return getMaxCardNull(myCard, flag);
            }
            return null;
        }

        // When contract2 is 2 or 3, the ouvert rules below are used instead of the point rules.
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

            // If no rule fires, the lowest allowed card is played.
            return getMinCard(myCard, flag);
        }

        Card card = checkCardNonsolo4OuvertAllWin(myCard, flag, follow, nexter);
        if (card != null)
            return card;

        // Only for contract2 3 is the winning suit kept back first; otherwise any suit is allowed.
        if (main.engine.getContract2() == 3) {
            card = checkCardNonsolo4OuvertMinWin(myCard, flag, follow, nexter, true);
            if (card != null)
                return card;
        }

        return checkCardNonsolo4OuvertMinWin(myCard, flag, follow, nexter, false);
    }

    /**
     * Runs only if the card on the table beats nexter. The caller's order (this rule before
     * AllLose and FollowAceTen, which need nexter winning) reads this as partner holding the
     * trick, so an ace or ten is added.
     */
    Card checkCardNonsolo4PartnerAceTen(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card keepAceTen = null;
        int point = 0, lose = 0;
        Card leadCard = main.engine.getLeadCard();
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

                    // Here the win count is compared with the stored net value (winCount -
                    // loseCount); the two use different measures, so reordering them changes which
                    // ace or ten is picked.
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
     * Runs when the partner wins; adds the highest-point non-trump.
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

        // With zero points, a blank is given only if it stays under the current winner and the
        // soloist does not play next.
        if (point > 0)
            return keepPoint;

        if ((keepPoint != null) && (!isNextPlayerSoloist()) && (main.engine.checkTrickCard(keepPoint, follow, leadCard) < 0))
            return keepPoint;

        return null;
    }

    /**
     * When nexter holds the trick and this hand must follow yet has no card that beats it, the
     * lowest card is dumped.
     */
    Card checkCardNonsolo4AllLose(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card leadCard = main.engine.getLeadCard();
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

        // A trump jack count above zero keeps trump aces and tens out of the dump candidates.
        int tjc = getTrumpJackCount(myCard);

        boolean[] loseFlag = new boolean[myCard.length];
        int loseCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            // loseFlag starts as a copy of flag, so cards that are not allowed stay excluded.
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

            if (main.engine.checkTrickCard(myCard[i], nexter, leadCard) > 0) {
                loseCount++;
            }
        }

        // If any candidate could win the trick, this rule gives way to the winning rules that
        // follow.
        if (loseCount > 0) {
            return null;
        }

        Card card = getMinCard(myCard, loseFlag);
        return card;
    }

    /**
     * When the card on the table does not beat nexter, takes the trick with the highest ace or ten
     * that beats nexter.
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
     * When the soloist plays after this hand, a non-trump that beats both table cards is played,
     * with the most points preferred; ties on the check (zero) are accepted.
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
     * Beats nexter within its suit with the highest winning non-trump.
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
     * With trump led and nexter ahead, overtakes nexter with the cheapest winning card.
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
     * Like the third-seat version, but the points in the trick include both table cards, for
     * example 11 + 10 + 2 = 23.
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
     * Null game: applies only when nexter does not stay under follow. A card that ducks either
     * table card qualifies, and the highest such card is shed.
     */
    Card checkCardNonsolo4NullLose(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        int card;
        Card winCard = null;
        Card leadCard = main.engine.getLeadCard();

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

    Card checkCardNonsolo4NullMaxLose(Card[] myCard, boolean[] flag, Card follow, Card nexter) {
        Card leadCard = main.engine.getLeadCard();

        // A void in the led suit here returns null and leaves the choice to later rules.
        if (getSuitCount(myCard, leadCard.getSuit()) == 0) {
            return null;
        }

        // Applies only when every non-top card in the hand is in a suit opponents no longer hold;
        // this check runs on all cards, allowed or not.
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null)
                continue;
            if (!checkMaxRank(myCard[i])) {
                if (getOpponentSuitCount(myCard[i].getSuit()) > 0)
                    return null;
            }
        }

        Card winCard = null;
        for (int i = 0; i < myCard.length; i++) {
            if ((myCard[i] != null) && flag[i]) {
                int card = main.engine.checkTrickCard(myCard[i], follow, leadCard);

                // Both checks can pick the same card; the higher-ranked ducking card is kept.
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

}
