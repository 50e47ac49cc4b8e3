package com.game.good.skat;

public class BrainLv3 implements  Brain {
    boolean isSoloist;         //是否为独奏
    int trumpSuit;           //主牌花色

    /**
     * Indexes 1 to 4 are read per suit, and index 0 is read separately as a trump flag, so the
     * arrays hold five entries.
     */
    boolean opponentSuit1[] = new boolean[5];
    boolean opponentSuit2[] = new boolean[5];

    Main main;


    /**
     * Leads a trump when this hand holds at least two trumps and no fewer than the opponents. It
     * returns null to let the caller try the next rule.
     */
    Card checkCardSolo1BeatTrump(Card[] cards)
    {
        int nTrip;
        int nOpponentTrump;
        int nTrumpJack;
        nTrip=getTrumpCount(cards);
        if(nTrip<=1) return null;
        nOpponentTrump=getOpponentTrumpCount();
        if(nOpponentTrump==0) return null;                         //对方无主牌

        //不自叫时
        if(!isSoloist)
        {
            boolean[] partnerSuit;
            partnerSuit=getPartnerSuit();
            // When not the soloist, slot 0 of the partner's suit flags stops the trump lead.
            if(partnerSuit[0]) return null;
        }
        //对方主牌数比己方多时
        if(nOpponentTrump>nTrip) return null;
        //对方与己方主牌数相同时，叫约为2且手中无花色4的J时
        if(nOpponentTrump==nTrip) {
            // With equal trump counts, contract 2 needs the suit-4 Jack (rank 11) in hand before
            // leading trump.
            if(main.engine.getContract1()==2&&existCard(cards,4,11)==false) return null;
        }
        //有两张以上主Jack时，按花色顺序出找到的第二张Jack
        nTrumpJack=getTrumpJackCount(cards);
        if(nTrumpJack>=2){
            // Jacks are scanned in suit order 4, 1, 2, 3. The first Jack found is kept and the
            // second one is returned. With Jacks of suits 4 and 2, the suit-2 Jack is led.
            int[] suitHand={4,1,2,3};
            int nI,nJ;
            int nFound;
            nFound=0;
            for(nI=0;nI<suitHand.length;nI++){
                for(nJ=0;nJ<cards.length;nJ++){
                    if(cards[nJ]==null) continue;
                    if(cards[nJ].getSuit()!=suitHand[nI]) continue;
                    if(cards[nJ].getRank()!=11) continue;
                    if(nFound==1)  return cards[nJ];
                    else  nFound++;
                    // There is at most one Jack per suit, so the scan moves to the next suit after
                    // a match.
                    break;
                }
            }
        }
        //主牌中A、10只有在最大序且无主Jack时才可出
        boolean[] cardNoValid=new boolean[cards.length];
        int nValidCount=0;
        int nI;
        for(nI=0;nI<cards.length;nI++) {
            cardNoValid[nI]=false;
            if(cards[nI]==null) continue;
            if(!main.engine.checkTrumpCard(cards[nI])) continue;
            // A trump Ace or Ten is a candidate only when it is top rank and this hand holds no
            // trump Jack. Every other trump stays a candidate.
            if((cards[nI].getRank()==1||cards[nI].getRank()==10)
            &&(checkMaxRank(cards[nI])==false||nTrumpJack>0)
            ) continue;
            cardNoValid[nI]=true;
            nValidCount++;
        }
        // Leads the lowest trump among the candidates.
        if(nValidCount>0) return getMinCard(cards,cardNoValid);
        return null;
    }
    /**
     * Leads a top-rank side card in the suit where the opponents hold the most cards, breaking
     * ties by game rank. With bNotCheckSuit set, it returns null while this hand has trumps and
     * more of them than the opponents, so trump leads take priority.
     */
    Card checkCardSolo1LeadMaxRank(Card[] cards, boolean bNotCheckSuit,boolean bAvoidAceTen) {
        //首出非主牌中的最大序牌
        int opponentSuitCount;    //对手花色数
        int nTrip;
        int nOpponentTrip;
        int maxSuitCount;
        int nI;
        Card maxCard;
        nTrip=getTrumpCount(cards);
        nOpponentTrip=getOpponentTrumpCount();
        if(bNotCheckSuit){
            //有主牌，手中的主牌多于对方
            if(nTrip>0&&nOpponentTrip<nTrip) return null;
        }
        //先寻找对手花色数最多的牌
        maxCard=null;
        maxSuitCount=0;
        for(nI=0;nI<cards.length;nI++) {
            if(cards[nI]==null) continue;
            if(main.engine.checkTrumpCard(cards[nI])) continue;
            if(checkMaxRank(cards[nI])==false) continue;
            int nSuit;
            nSuit=cards[nI].getSuit();
            opponentSuitCount=getOpponentSuitCount(nSuit);
            //对手已无此花色
            if(opponentSuitCount==0) continue;
            if(isSoloist){
                //独奏型有主牌且主牌多
                //或两个对手都持有此花色
                if(bNotCheckSuit&&((nOpponentTrip>0&&nOpponentTrip<nTrip&&(checkHaveOpponentSuit( nSuit,isSoloist)==false||checkCardSolo1AceCaptureTen(cards,cards[nI])))
                   ||main.engine.getContract1()==2&&opponentSuitCount>=4&&getSuitCount(cards,nSuit)==1
                    && opponentSuit1[nSuit] && opponentSuit2[nSuit])) continue;
                //不出A，T时，判断A，T是否可以出
                if(bAvoidAceTen&&(cards[nI].getRank()==1||cards[nI].getRank()==10)){
                    // An Ace or Ten is held back when an opponent's slot-0 flag is set and that
                    // opponent lacks this suit.
                    if(opponentSuit1[0]&&!opponentSuit1[nSuit]) continue;
                    if(opponentSuit2[0]&&!opponentSuit2[nSuit]) continue;
                }
            }
            else{
                //手中的A可能吃到对手的10时，先不出
                if(checkCardSolo1AceCaptureTen(cards,cards[nI])) {
                    continue;
                }
            }
            //对手花色数最多，相同时取牌序大的
            if(maxCard==null||
            opponentSuitCount>maxSuitCount||
             opponentSuitCount==maxSuitCount&&
              main.engine.compareGameRank(maxCard,cards[nI])<0) {
                maxCard=cards[nI];
                maxSuitCount=opponentSuitCount;
            }
        }
        return maxCard;
    }

    /**
     * Leads the lowest non-trump card of a suit the opponents no longer hold. With safeCheck it
     * returns null when this hand has trumps and more of them than the opponents.
     */
    Card checkCardSolo1LeadNoSuit(Card[] cards, boolean safeCheck,boolean avoidAceTen){
        //首出对手已无的花色
        int nI;
        int nSuit;
        int nTrip,nOpponentTrip;
        if(safeCheck){
            //有主牌，己方主牌多
            nTrip=getTrumpCount(cards);
            nOpponentTrip=getOpponentTrumpCount();
            if(nTrip>0&&nOpponentTrip<nTrip) return null;
        }
        boolean[] cardNoValid=new boolean[cards.length];
        int nValidCount=0;
        for(nI=0;nI<cards.length;nI++) {
            //非空，对手已无此花色，非主牌
            cardNoValid[nI]=false;
            if(cards[nI]==null) continue;
            if(avoidAceTen){
              if(cards[nI].getRank()==1 ||cards[nI].getRank()==10) continue;
            }
            if(main.engine.checkTrumpCard(cards[nI])) continue;
            nSuit=cards[nI].getSuit();
            if(getOpponentSuitCount(nSuit)>0) continue;
            cardNoValid[nI]=true;
            nValidCount++;
        }
        if(nValidCount>0) return getMinCard(cards,cardNoValid);
        return null;
    }

    Card checkCardSolo1LeadTrump(Card[] cards){
        int nTrump=getTrumpCount(cards);
        if(nTrump==0) return null;
        if(!isSoloist) {
            boolean[] partnerSuit;
            partnerSuit=getPartnerSuit();
            if(partnerSuit[0]) return null;
        }
        //对手主牌数>=手中主牌数
        if(getOpponentTrumpCount()>=nTrump &&(!isSoloist ||!(opponentSuit1[0]&&opponentSuit2[0]))) return null;
        //主牌不超过手牌一半时不出
        int cardCount;
        cardCount=main.engine.getCardCount(cards);
        // When trumps are half the hand or less, trump is not led. With 7 cards and 3 trumps, 3 <=
        // 7/2 = 3 returns null. Hands of 1 or 2 cards skip this test.
        if(cardCount>=3&&nTrump<=cardCount/2) return null;
        boolean[] cardNoValid=new boolean[cards.length];
        for(int nI=0;nI<cards.length;nI++) {
            cardNoValid[nI]=false;
            if(cards[nI]==null) continue;
            if(cards[nI].getRank()==1||cards[nI].getRank()==10) {
                //A、10不是最大序时不出
                if(checkMaxRank(cards[nI])==false) continue;
            }
            if(main.engine.checkTrumpCard(cards[nI])==false) continue;
            cardNoValid[nI]=true;
        }
        // Leads the highest trump. An Ace or Ten is excluded unless it is top rank.
        return getMaxCard(cards,cardNoValid);

    }

    /**
     * Leads a low card from a side suit where this hand has at least 2 cards and more than the
     * opponents. This applies only when this hand has more trumps than the opponents.
     */
    Card checkCardSolo1LeadLongSuit(Card[] cards){
        int nTrump=getTrumpCount(cards);
        if(nTrump==0) return null;
        if(getOpponentTrumpCount()>=nTrump) return null;
        boolean cardNoValid[]=new boolean[cards.length];
        //初始化
        for(int nI=0;nI<cards.length;nI++) cardNoValid[nI]=false;
        int nValidCount=0;
        for(int nSuit=1;nSuit<=4;nSuit++)
        {
            int suitCount;
            int opponentSuitCount;
            suitCount=getSuitCount(cards,nSuit);
            opponentSuitCount=getOpponentSuitCount(nSuit);
            //手中无此花色或者对手无此花色
            if(suitCount==0||opponentSuitCount==0||nSuit==trumpSuit) continue;
            //对手有A、己方有10且此花色不超过2张时跳过
            if(existCardOpponent(nSuit,1)&&existCard(cards,nSuit,10)&&suitCount<=2) continue;
            //对手花色比手中花色少的首出
            if(suitCount>=2&&opponentSuitCount<suitCount){
                for(int nI=0;nI<cards.length;nI++)  {
                    if(cards[nI]==null) continue;
                    if(cards[nI].getSuit()!=nSuit) continue;
                    if(cards[nI].getRank()==1||cards[nI].getRank()==10)continue;
                    // A Jack counts as trump, so this excludes Jacks in the suit.
                    if(main.engine.checkTrumpCard(cards[nI]))continue;
                    cardNoValid[nI]=true;
                    nValidCount++;
                }
            }
        }
        // The lowest card is chosen across all qualifying suits together.
        if(nValidCount>0) return getMinCard(cards,cardNoValid);
        return null;
    }

    /*******************************************************************************
     * 按花色长度首出
        跳过主牌花色
        对手花色比手中花色少
        非Jack，非A-T
        对手有A、手中有T时，此花色需多于2张
     *******************************************************************************/
    Card checkCardSolo1MaxLength(Card[] cards,boolean checkDealt) {
        int nSuit;
        int opponentSuitCount;
        //按长度排序花色
        int nI;
        int nJ;
        // Suits are tried in the order returned by getSortedSuitByCount. The first suit that
        // yields a candidate decides the lead.
        int[]  suitSorted=getSortedSuitByCount(cards);
        for(nI=0;nI<suitSorted.length;nI++){
            nSuit=suitSorted[nI];
            //跳过主牌花色
            if(nSuit==main.engine.getTrumpSuit()) continue;
            if(checkDealt){
                //取对手花色
                opponentSuitCount=getOpponentSuitCount(nSuit);
                // When both opponents hold the suit, their combined count is roughly halved. Five
                // cards become 5/2+1 = 3, which is then compared against this hand's length in the
                // suit.
                if(isSoloist&&opponentSuit1[nSuit]&&opponentSuit2[nSuit]) opponentSuitCount=opponentSuitCount/2+1;
                //对手花色比手中花色少的首出
                if(opponentSuitCount>=getSuitCount(cards,nSuit))   continue;
            }
            //对手有A、己方有10且此花色不超过2张时跳过
            if(existCardOpponent(nSuit,1)&&existCard(cards,nSuit,10)&&getSuitCount(cards,nSuit)<=2) continue;
          boolean cardNoValid[]=new boolean[cards.length];
          int nValidCount=0;
          for(nJ=0;nJ<cards.length;nJ++){
               //非空，非Jack，此花色，非A-T
               cardNoValid[nJ]=false;
               if(cards[nJ]==null) continue;
               if(cards[nJ].getRank()==11) continue;
               if(cards[nJ].getSuit()!=nSuit) continue;
                if(cards[nJ].getRank()==1 ||cards[nJ].getRank()==10) continue;
                cardNoValid[nJ]=true;
                nValidCount++;
            }
        if(nValidCount>0)  return getMinCard(cards,cardNoValid);
            }
           return null;
    }

    /*******************************************************************************
    //手中的A是否可能吃到对手此花色的10
     *******************************************************************************/
    boolean checkCardSolo1AceCaptureTen(Card[] cards,Card myCard) {
        int nSuit;
        int nRank;
        nRank=myCard.getRank();
        //此牌不为A时
        if(nRank!=1) return false;
        //对手无10
        nSuit=myCard.getSuit();
        if(existCardOpponent(nSuit,10)==false) return false;
        //对手此花色只有1张
        if(getOpponentSuitCount(nSuit)==1) return false;
        //判断对手是否有此花色
        if(checkHaveOpponentSuit(nSuit,isSoloist)==false) return false;
        return true;
    }

    /**
     * Returns the first top-rank card in hand order. While the opponents still hold trumps, only
     * trumps are considered.
     */
    Card checkCardSolo1MustWin(Card[] cards) {
        //首出必吃牌
            //寻找当前牌为此类花色的最大牌
            //遍历所有的手牌
        int cardCount;
        int nOpponentTrumpCount;
        nOpponentTrumpCount=getOpponentTrumpCount();
        cardCount=cards.length;
        for (int nI = 0; nI < cardCount; nI++) {
            //没有牌了，跳过
            if (cards[nI] == null) continue;
            //如果对手还有主牌，就要打主牌
            if(nOpponentTrumpCount>0&&main.engine.checkTrumpCard(cards[nI])==false) continue;
            //非本类型最大序,跳过
            if(checkMaxRank(cards[nI])==false) continue;
            return cards[nI];
        }
        return null;
    }
    /**
     * Null-game lead that takes no trick. It picks the lowest card of a suit the opponents hold,
     * but only where getTrickWinCountNull reports zero wins.
     */
    Card checkCardSolo1NullMinLoseZero(Card[] cards){
        int nI;
        int cardCount=cards.length;
        int nSuit;
        int nWin;
        boolean cardNoValid[]=new boolean[cards.length];
        int nValidCount=0;

        //查找着手点
        for (nI = 0; nI < cardCount; nI++) {
            if (cards[nI] == null) continue;
            cardNoValid[nI]=false;
            nSuit=cards[nI].getSuit();
            if(checkHaveOpponentSuit(nSuit,isSoloist)==false) continue;
            //此牌出必吃时，跳过
            nWin=getTrickWinCountNull(cards[nI]);
            if(nWin>0) continue;
            cardNoValid[nI]=true;
            nValidCount++;
        }
        if(nValidCount>0)   return getMinCardNull(cards,cardNoValid);
        return null;
    }
    /**
     * Same as the zero-win variant, but it accepts cards expected to win at most one trick.
     */
    Card checkCardSolo1NullMinLose(Card[] cards){
        int nI;
        int cardCount=cards.length;
        int nSuit;
        int nWin;
        boolean cardNoValid[]=new boolean[cards.length];
        int nValidCount=0;

        //查找着手点
        for (nI = 0; nI < cardCount; nI++) {
            if (cards[nI] == null) continue;
            cardNoValid[nI]=false;
            nSuit=cards[nI].getSuit();
            if(checkHaveOpponentSuit(nSuit,isSoloist)==false) continue;
            //可能吃两墩以上时，跳过
            nWin=getTrickWinCountNull(cards[nI]);
            if(nWin>=2) continue;
            cardNoValid[nI]=true;
            nValidCount++;
        }
        if(nValidCount>0)   return getMinCardNull(cards,cardNoValid);
        return null;
    }
    /**
     * Fallback null-game lead: the lowest card of any suit the opponents still hold, with no win
     * check.
     */
    Card checkCardSolo1NullMinCard(Card[] cards){
            int nI;
            int cardCount=cards.length;
            int nSuit;
            boolean cardNoValid[]=new boolean[cards.length];
            int nValidCount=0;

            //查找着手点
            for (nI = 0; nI < cardCount; nI++){
                if (cards[nI] == null) continue;
                cardNoValid[nI]=false;
                nSuit=cards[nI].getSuit();
                if(getOpponentSuitCount(nSuit)==0) continue;
                cardNoValid[nI]=true;
                nValidCount++;
            }
            if(nValidCount>0) return getMinCard(cards,cardNoValid);
            return null;
        }

    /**
     * Follows as the second player. The rules run in a fixed priority order, and the first
     * non-null answer is played. Contract 1 or 2 with contract 2 value 0 uses the full chain, and
     * any other value of contract 2 uses only all-lose and must-win. Contract 3 uses the null-game
     * rules. Any other contract returns null.
     */
    Card checkCardSoloist2(Card[] cards, boolean[] cardNoValid, Card hisCard){
        Card mustDoCard;
        if(main.engine.getContract1()==1||main.engine.getContract1()==2){
            if(main.engine.getContract2()==0){
                mustDoCard=checkCardSolo2AllLose(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                //最后只剩主牌时跟主牌
                mustDoCard=checkCardSolo2FollowTrumpLast(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                //跟A-T
                mustDoCard=checkCardSolo2FollowAceTen(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;

                //主牌全赢
                mustDoCard=checkCardSolo2TrumpAllWin(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                //跟主牌
                mustDoCard=checkCardSolo2FollowTrump(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                mustDoCard=checkCardSolo2WinMaxRank(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                mustDoCard=checkCardSolo2WinMinRank(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                mustDoCard=checkCardSolo2DiscardSingleCard(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                //手上无此类花色
                mustDoCard=checkCardSolo2FollowNoSuitTrump(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                mustDoCard=checkCardSoloFollowNoTrumpMinWin(cards,cardNoValid);
                if(mustDoCard!=null)  return mustDoCard;
                mustDoCard=checkCardSoloFollowNoSuitMinWin(cards,cardNoValid);
                if(mustDoCard!=null)  return mustDoCard;
                mustDoCard=checkCardSoloFollowNoSuitMinWinAll(cards,cardNoValid);
                if(mustDoCard!=null)  return mustDoCard;
                //最小的垫
                return getMinCard(cards,cardNoValid);
            }
        else{
                mustDoCard=checkCardSolo2AllLose(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                //必吃牌
                mustDoCard=checkCardSolo2MustWin(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                //最小的垫
                return getMinCard(cards,cardNoValid);
            }
        }
        if(main.engine.getContract1()==3){
            mustDoCard=checkCardSolo2NullMaxLose(cards,cardNoValid,hisCard);
            if(mustDoCard!=null) return mustDoCard;
            return getMinCardNull(cards,cardNoValid);
        }
        return null;
        }
    /**
     * If no legal card beats hisCard, it discards the lowest one. A trump Ace or Ten is kept back
     * while a trump Jack is held. It returns null when any legal card can win, or when this hand
     * has none of the led suit or trump.
     */
    Card checkCardSolo2AllLose(Card[] cards, boolean[] cardNoValid, Card hisCard) {
        //出全输牌判断
        int nI;
        int cardCount=cards.length;
        boolean checkCardPos[]=new boolean[cardCount];
        int nTrip;
        int nWin;
        if(main.engine.checkTrumpCard(hisCard)){
            nTrip=getTrumpCount(cards);
            if(nTrip==0) return null;
        }
        else{
            int suitCount;
            suitCount=getSuitCount(cards,hisCard.getSuit());
            if(suitCount==0) return null;
        }
        //判断出牌后是否全输
        nWin=0;
        int trumpJackCount;
        trumpJackCount=getTrumpJackCount(cards);
        //寻找出不吃牌时的选项
        for(nI=0;nI<cardCount;nI++){
            // The copy starts from the legal-move flags, so a card that is not allowed can never
            // be chosen.
            checkCardPos[nI]=cardNoValid[nI];
            if(cards[nI]==null)continue;
            //不能出时，跳过
            if(cardNoValid[nI]==false) continue;
            //吃
            if(main.engine.checkTrickCard(cards[nI],hisCard,hisCard)>0)  nWin++;
            //有主Jack时，不出主牌A-T
            if(main.engine.checkTrumpCard(cards[nI])&&(cards[nI].getRank()==1||cards[nI].getRank()==10)){
                if(trumpJackCount>0) checkCardPos[nI]=false;
            }
        }
        //有可吃的牌时不处理
        if(nWin>0) return null;
        return getMinCard(cards,checkCardPos);
    }

    /**
     * Applies only when at most one card in hand is not trump. Among winning trumps it picks the
     * one with the most points, then the one with fewer expected trick wins. It gives up as soon
     * as a top-rank trump is met while the opponents still have trumps, so that card is saved.
     */
    Card checkCardSolo2FollowTrumpLast(Card[] cards, boolean[] cardNoValid, Card hisCard) {
        //手中除一张外全是主牌时跟主牌
        Card hisLeadCard;
        int nI;
        int trumpCount;
        int cardCount;
        int nOpponentTrumpCount;
        hisLeadCard=main.engine.getLeadCard();
        trumpCount=getTrumpCount(cards);
        nOpponentTrumpCount=getOpponentTrumpCount();
        cardCount=main.engine.getCardCount(cards);
        // Example: 4 cards with 3 trumps passes, because 4 > 3+1 is false. 5 cards with 3 trumps
        // returns null.
        if(cardCount>trumpCount+1) return null;
        Card maxCard=null;
        int nMaxPoint=0;
        int nMinWin=0;
        int cardPoint;
        int nWin;
        for (nI = 0; nI < cards.length; nI++) {
            //没有牌了，跳过
            if (cards[nI] == null) continue;
            //不能出时，跳过
            if(cardNoValid[nI]==false) continue;
            //不是主牌，跳过
            if(main.engine.checkTrumpCard(cards[nI])==false) continue;
            //对手还有主牌且此牌为最大序时不处理
            if(nOpponentTrumpCount>0&&checkMaxRank(cards[nI])==true)  return null;
            //跟牌比对手大时选点
            if(main.engine.checkTrickCard(cards[nI],hisCard,hisLeadCard)>0){
                cardPoint=main.engine.getCardPoint(cards[nI]);
                nWin=getTrickWinCount(cards[nI]);
                //分数高的优先，分数相同时取可赢墩数少的
                if(maxCard==null||nMaxPoint<cardPoint|| nMaxPoint==cardPoint&&nMinWin>nWin){
                    maxCard=cards[nI];
                    nMaxPoint=cardPoint;
                    nMinWin=nWin;
                }
            }
        }
        return maxCard;

    }

    /**
     * Takes the trick with an Ace or Ten, choosing the highest such winner. Other ranks are never
     * chosen here.
     */
    Card checkCardSolo2FollowAceTen(Card[] cards, boolean[] cardNoValid, Card hisCard) {
        //用A-T吃牌

        Card hisLeadCard;
        int nI;
        int suitCount;
        int trumpCount;
        int opponentTrumpCount;
        int nOpponentSuit;
        boolean[] opponentSuit;
        hisLeadCard=main.engine.getLeadCard();
        if(main.engine.checkTrumpCard(hisLeadCard)){
            if(getTrumpCount(cards)==0) return null;
        }
        else {
            //无此色时不处理
            suitCount=getSuitCount(cards,hisLeadCard.getSuit());
            if(suitCount==0) return null;
        }
        trumpCount=getTrumpCount(cards);
        opponentTrumpCount=getOpponentTrumpCount();
        //遍历所有的手牌
        boolean mayNotWinCardPos[]=new boolean[cards.length];
        int nValidCount;
        nValidCount=0;
        opponentSuit=getOpponentSuitNext();
        for(nI=0;nI<cards.length;nI++) {
            //没有牌了，跳过
            mayNotWinCardPos[nI]=false;
            if (cards[nI] == null) continue;
            //不能出时，跳过
            if(cardNoValid[nI]==false) continue;
            if(cards[nI].getRank()==1||cards[nI].getRank()==10) {
                //主牌时
                if (main.engine.checkTrumpCard(cards[nI])) {
                    // A trump Ace or Ten is withheld when the next opponent's slot-0 flag is set.
                    if (opponentSuit[0] == true) continue;
                    //对手还有主牌时，不出最大序的主牌
                    if(opponentTrumpCount>0&&checkMaxRank(cards[nI])) continue;
                }
                else {
                    nOpponentSuit=hisCard.getSuit();
                    if(opponentSuit[nOpponentSuit]==false&&opponentSuit[0]==true)  continue;
                     if (cards[nI].getRank() == 1) {
                         if (hisCard.getRank() != 10){
                             //主牌比对手多且对手还有此花色的10时，留A
                             if(trumpCount>opponentTrumpCount && existCardOpponent(cards[nI].getSuit(),10)) continue;
                          }
                     }
                    if(cards[nI].getRank()==10){
                        if(opponentSuit[nOpponentSuit]==true
                            &&checkMaxRank(cards[nI])==false)    continue; //不是最大序

                    }
                }
            }
            else continue;
            if(main.engine.checkTrickCard(cards[nI],hisCard,hisLeadCard)>0){
                mayNotWinCardPos[nI]=true;
                nValidCount++;
            }
        }
        if(nValidCount>0) return getMaxCard(cards,mayNotWinCardPos);
        return null;
    }

    /**
     * When every opponent trump can be drawn by this hand's top trumps with one to spare, it plays
     * the highest legal card. With 3 top trumps, up to 2 opponent trumps pass, and 3 return null.
     */
    Card checkCardSolo2TrumpAllWin(Card[] cards, boolean[] cardNoValid, Card hisCard) {
     int opponentTrumpCount;
     opponentTrumpCount=getOpponentTrumpCount();
    if(opponentTrumpCount==0) return null;
     int nI;
     int myMaxTrumpCount;
     myMaxTrumpCount=0;
     for(nI=0;nI<cards.length;nI++){
         if(cards[nI]==null) continue;
         if(cardNoValid[nI]==false) continue;
         if(main.engine.checkTrumpCard(cards[nI])==false) continue;
         //统计最大序主牌
         if(checkMaxRank(cards[nI])==false) continue;
         myMaxTrumpCount++;
     }
     //判断出牌后是否全赢
     if(myMaxTrumpCount==0) return null;
     if(opponentTrumpCount>myMaxTrumpCount-1) return null;
     return getMaxCard(cards,cardNoValid);
    }
    Card checkCardSolo2FollowTrump(Card[] cards, boolean[] cardNoValid, Card hisCard) {
        //跟主牌
        if(main.engine.checkTrumpCard(hisCard)==false) return null;
        int nI;
        int myRank;
        int trumpCount;
        int trumpJackCount;
        Card minCard;
        trumpCount=getTrumpCount(cards);
        trumpJackCount=getTrumpJackCount(cards);
        // The lowest legal card is read only for its rank in the Jack test below.
        minCard=getMinCard(cards,cardNoValid);
        boolean mayNotWinCardPos[]=new boolean[cards.length];
        int nValidCount;
        nValidCount=0;
        boolean[]opponentSuit;
        opponentSuit=getOpponentSuitNext();
        for(nI=0;nI<cards.length;nI++){
            //不能出时，跳过
            mayNotWinCardPos[nI]=false;
            if(cards[nI]==null)continue;
            if(cardNoValid[nI]==false) continue;
            //非主牌，跳过
            if(main.engine.checkTrumpCard(cards[nI])==false) continue;
            myRank=cards[nI].getRank();
            if(myRank==1||myRank==10){
                // A trump Ace or Ten that is not top rank is held back when a Jack is in hand and
                // the next opponent's slot-0 flag is set.
                if(opponentSuit[0]==true&&checkMaxRank(cards[nI])==false&&trumpJackCount>=1) continue;
            }
            else if(myRank==11){
                //最小牌与对方的牌都不是A-T，且主牌多于1张、主Jack不超过1张时，不出Jack
                if(minCard.getRank()!=1&&minCard.getRank()!=10) {
                    if(hisCard.getRank()!=1&&hisCard.getRank()!=10) {
                        // A Jack is spared for a pointless trick when other trumps can do the job
                        // and at most one Jack is held.
                        if(trumpCount>1&&trumpJackCount<=1) continue;
                    }
                }
            }
            //不能赢时，跳过
            if (main.engine.checkTrickCard(cards[nI], hisCard, hisCard) <= 0) continue;
            mayNotWinCardPos[nI]=true;
            nValidCount++;
        }
        if(nValidCount==0) return null;
        // When an Ace or Ten was played and the next opponent's slot-0 flag is set, the highest
        // winner is used if it is top rank.
        if(opponentSuit[0]&&(hisCard.getRank()== 1||hisCard.getRank()== 10)) {
            Card maxAceTenCard=getMaxCard(cards,mayNotWinCardPos);
            if(checkMaxRank(maxAceTenCard)) return maxAceTenCard;
        }
        if(nValidCount>0){
            // If the next opponent may still overtrump or follow, the lowest winner is played.
            // Otherwise the choice is made by win count.
            if(opponentSuit[0]||opponentSuit[hisCard.getSuit()])
            return getMinCard(cards,mayNotWinCardPos);
            return getMinCardByWinCountAceTen(cards,mayNotWinCardPos);
        }
        return null;
    }

    /**
     * Wins with the highest non-trump card. When the next opponent holds the suit, only a top-rank
     * card is accepted. When they do not and their slot-0 flag is set, nothing is chosen.
     */
    Card checkCardSolo2WinMaxRank(Card[] cards, boolean[] cardNoValid, Card hisCard) {

        int nValidCount;
        int nI;
        boolean mayNotWinCardPos[]=new boolean[cards.length];
        nValidCount=0;
        boolean[] opponentSuit;
        opponentSuit=getOpponentSuitNext();
        for(nI=0;nI<cards.length;nI++) {
            mayNotWinCardPos[nI]=false;
            //没有牌了，跳过
            if (cards[nI] == null) continue;
            //不能出时，跳过
            if(cardNoValid[nI]==false) continue;
            //是否为主牌
            if(main.engine.checkTrumpCard(cards[nI])) continue;
            //比对方的牌小时跳过
            if(main.engine.checkTrickCard(cards[nI],hisCard,hisCard)<0) continue;
            if(opponentSuit[hisCard.getSuit()]){
               //只出最大序牌
               if(checkMaxRank(cards[nI])==false) continue;
            }
            else{
                if(opponentSuit[0]==true)
                    continue;
            }
            mayNotWinCardPos[nI]=true;
            nValidCount++;
        }
        if(nValidCount>0){
            return getMaxCard(cards,mayNotWinCardPos);
        }
        return null;
    }
    Card checkCardSolo2WinMinRank(Card[] cards, boolean[] cardNoValid, Card hisCard) {
        //出能赢的最小牌
        int nI;
        int nValidCount;
        boolean mayNotWinCardPos[]=new boolean[cards.length];
        nValidCount=0;
        for(nI=0;nI<cards.length;nI++) {
            mayNotWinCardPos[nI]=false;
            //没有牌了，跳过
            if (cards[nI] == null) continue;
            //不能出时，跳过
            if(cardNoValid[nI]==false) continue;
            //是否为主牌
            if(main.engine.checkTrumpCard(cards[nI])) continue;
            //不能赢时跳过
            if(main.engine.checkTrickCard(cards[nI],hisCard,hisCard)<=0) continue;
            mayNotWinCardPos[nI]=true;
            nValidCount++;
        }
        if(nValidCount>0){
            boolean[]opponentSuit;
            opponentSuit=getOpponentSuitNext();
            // With no threat from the next opponent, the choice is made by win count instead of
            // the plain minimum.
            if(!opponentSuit[0]&&!opponentSuit[hisCard.getSuit()])
              return getMinCardByWinCount(cards,mayNotWinCardPos);
            Card retCard;
            retCard=getMinCard(cards,mayNotWinCardPos);
            // An Ace or Ten is played only if the suit is still held and the card is top rank.
            // Otherwise this rule yields null rather than a lower card.
            if(retCard.getRank()==10||retCard.getRank()==1){
                //对手已无此花色时不出
                if(checkHaveOpponentSuit(retCard.getSuit(),true)==false) return null;
                //不是最大序时不出
                if(checkMaxRank(retCard)==false) return null;
            }
            return retCard;
        }
        return null;
    }
    /**
     * Discards a singleton side card on a pointless trick, in a suit whose Ace or Ten is still
     * out. This applies only while this hand holds trumps.
     */
    Card checkCardSolo2DiscardSingleCard(Card[] cards, boolean[] cardNoValid, Card hisCard){
        int trumpCount;
        int maxWin=0;
        int opponentSuit;
        int suitCount;
        Card maxCard;
        maxCard=null;
        boolean checkPos[];
        trumpCount=getTrumpCount(cards);
        if(trumpCount==0) return null;
        if(main.engine.getCardPoint(hisCard)>0) return null;
        checkPos=new boolean[cards.length];
        for(int nI=0;nI<cards.length;nI++) {
            checkPos[nI]=false;
            //没有牌了，跳过
            if (cards[nI] == null) continue;
            //不能出时，跳过
            if(cardNoValid[nI]==false) continue;
            if(cards[nI].getRank()==1||cards[nI].getRank()==10) continue;
            //主牌，跳过
            if(main.engine.checkTrumpCard(cards[nI])) continue;
            opponentSuit=cards[nI].getSuit();
            suitCount=getSuitCount(cards,opponentSuit);
            //只处理单张
            if(suitCount!=1) continue;
            //对手没有此花色的A和10时，不处理
            if(existCardOpponent(opponentSuit,1)==false&&
                    existCardOpponent(opponentSuit,10)==false) continue;
            int win=getTrickWinCount(cards[nI]);
            int lose=getTrickLoseCount(cards[nI]);
            if(maxCard==null) {
                maxCard=cards[nI];
                maxWin=win-lose;
            }
            else{
                int maxCardDiff=maxWin;
                int nMaxWin=win-lose;
                // maxWin actually tracks the smallest win minus lose value. Example: candidates at
                // 1 and -1 keep the one at -1. Ties go to the card with the lower game rank.
                if(maxCardDiff>nMaxWin)  {
                    maxWin=nMaxWin;
                    maxCard=cards[nI];
                }
                else if(maxCardDiff==nMaxWin) {
                    //按比赛条件比较出大小
                    if(main.engine.compareGameRank(maxCard,cards[nI])>0) {
                        maxCard=cards[nI];
                    }
                }
            }
        }
        return maxCard;
    }


    }
