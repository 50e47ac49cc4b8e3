package com.game.good.skat;

public class BrainLv3 implements Brain
{
   int contract1;
   int contract2;
   int direction;
   int trumpSuit;
   Main main;
   boolean isSoloist;
   boolean[] opponentSuit1 = new boolean[5];
   boolean[] opponentSuit2 = new boolean[5];
   boolean[] partnerMaxRank = new boolean[5];
   
   /**
    * Counts non-trump suits in which the hand holds exactly one card that cannot win a trick,
    * skipping suit cardNo2 when cardNo1 is 1; each suit is counted at most once thanks to the
    * break.
    */
   int getSkatChangeSingleSuitCount(Card[] hand, int cardNo1, int cardNo2)
   {
      int singleCount = 0;
      for (int i=1; i<=4; ++i)
      {
         
         if ((cardNo1!=1)||(cardNo2!=i))
         {
            for (int j=0; j<hand.length; ++j)
            {
               // Jacks (rank 11) are skipped because they count as trump, so a lone jack never
               // makes its suit a single-card suit here.
               if ((hand[j]!=null)&&(hand[j].getRank()!=11)&&(hand[j].getSuit()==i)&&(!checkWinCard(hand, hand[j])&&(getSuitCount(hand, hand[j].getSuit(),true)==1)))
               {
                  ++singleCount;
                  break;
               }
            }
         }
         
      }
      return singleCount;
   }
   
   /**
    * Returns the index of the first unprotected ten that is the only card of its suit, or -1 if
    * none; suit cardNo2 is excluded only when cardNo1 is 1.
    */
   int getSkatChangeSingleTen(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&(hand[i].getRank()==10)&&(!checkWinCard(hand, hand[i])&&(getSuitCount(hand, hand[i].getSuit(),true)==1)))
         {
            return i;
         }
      }
      return -1;
   }
   
   /**
    * Same search as the single ten, but for a lone king (13) or queen (12).
    */
   int getSkatChangeSinglePointCard(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&((hand[i].getRank()==13)||(hand[i].getRank()==12))&&(!(checkWinCard(hand, hand[i])))&&(getSuitCount(hand, hand[i].getSuit(), true)==1))
         {
            return i;
         }
      }
      return -1;
   }
   
   /**
    * Unlike the other single-card searches this one does not check checkWinCard, so any lone card
    * but an ace or jack qualifies.
    */
   int getSkatChangeSingleCard(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&(hand[i].getRank()!=1)&&(getSuitCount(hand, hand[i].getSuit(), true)==1))
         {
            return i;
         }
      }
      return -1;
   }
   
   /**
    * Looks for a ten in a two-card suit that cannot win on its own, returning its index or -1.
    */
   int getSkatChangeTwoTen(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&(hand[i].getRank()==10)&&(!checkWinCard(hand, hand[i]))&&(getSuitCount(hand, hand[i].getSuit(), true)==2))
         {
            return i;
         }
      }
      return -1;
   }
   
   int getSkatChangeTwoPointCard(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&((hand[i].getRank()==13)||(hand[i].getRank()==12))&&(!(checkWinCard(hand, hand[i])))&&(getSuitCount(hand, hand[i].getSuit(), true)==2))
         {
            return i;
         }
      }
      return -1;
   }
   
   /**
    * Any non-winning, non-jack card from a two-card suit; the caller is expected to try the ten
    * and point-card versions first.
    */
   int getSkatChangeTwoCard(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&(!(checkWinCard(hand, hand[i])))&&(getSuitCount(hand, hand[i].getSuit(), true)==2))
         {
            return i;
         }
      }
      return -1;
   }
   
   /**
    * Suits of length 3 are tried before length 4, and a suit with its ace (rank 1) is skipped.
    */
   int getSkatChangeTenKingQueenCard(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=3; i<=4; ++i)
      {
         for (int j=1; j<=4; ++j)
         {
            // The ten counts only in three-card suits, so a four-card suit needs both queen and
            // king to reach two.
            if (((cardNo1!=1)||(j!=cardNo2))&&(!(existCard(hand, j, 1)))&&(i==getSuitCount(hand, j, true)))
            {
               int to14Count = 0;
               int cardNo3 = -1;
               if (existCard(hand, j, 12))
               {
                  cardNo3  = getCardIndex(hand, j, 12);
                  ++to14Count;
               }
               if (existCard(hand, j, 13))
               {
                  // King overrides queen when both are held, so the later checks decide which card
                  // is returned.
                  cardNo3 = getCardIndex(hand, j, 13);
                  ++to14Count;
               }
               if ((i==3)&&(existCard(hand, j, 10)))
               {
                  // With king and ten in a three-card suit the ten is returned instead of the
                  // king.
                  if (existCard(hand, j, 13))
                  {
                     cardNo3 = getCardIndex(hand, j, 10);
                  }
                  ++to14Count;
               }
               if (to14Count>=2)
               {
                  return cardNo3;
               }
            }
         }
      }
      return -1;
   }
   
   /**
    * Picks the non-jack card that loses most tricks, in a suit the opponents still hold; ties go
    * to the lower game rank.
    */
   int getSkatChangeLoseCard(Card[] hand, int cardNo1, int cardNo2)
   {
      Card maxCard = null;
      int minLoseCount = 0;
      int cardNo3 = -1;
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&(getOpponentSuitCount(hand[i].getSuit())!=0)&&(!checkWinCard(hand, hand[i])))
         {
            int loseCount = getTrickLoseCount(hand[i]);
            // minLoseCount starts at 0 and maxCard at null, so the first match is always taken
            // regardless of its lose count.
            if ((maxCard==null)||((minLoseCount<=loseCount)&&((minLoseCount!=loseCount)||(main.engine.getGameRank(maxCard)>=main.engine.getGameRank(hand[i])))))
            {
               minLoseCount = loseCount;
               maxCard = hand[i];
               cardNo3 = i;
            }
         }
      }
      return cardNo3;
   }
   
   int getSkatChangeNonTrumpMin(Card[] hand, int cardNo1, int cardNo2)
   {
      Card minCard = null;
      int index = -1;
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&(!checkWinCard(hand, hand[i]))&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2)))
         {
            if ((minCard==null)||(main.engine.compareGameRank(minCard, hand[i])>0))
            {
               minCard = hand[i];
               index = i;
            }
         }
      }
      return index;
   }
   
   /**
    * Returns 0, not -1, when the hand has no cards, so callers always receive a usable index.
    */
   int getSkatChangeMinCard(Card[] hand)
   {
      Card minCard = null;
      int index = 0;
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&((minCard==null)||(main.engine.compareGameRank(minCard, hand[i])>0)))
         {
            minCard = hand[i];
            index = i;
         }
      }
      return index;
   }
   
   /**
    * Tries every ordered pair (i1, i2) as the two cards to discard for a null game and keeps the
    * pair with the lowest combined score. With 12 cards this is 132 pairs, each pair scored twice
    * in both orders.
    */
   int getCardSkatChangeNullMinValue(Card[] hand)
   {
      boolean match = false;
      int minValue = 0;
      int scoringMinValue = 0;
      int optCardNo1 = 0;
      for (int i1=0; i1<hand.length; ++i1)
      {
         for (int i2=0; i2<hand.length; ++i2)
         {
            if ((i1!=i2))
            {
               int scoringValue;
               int lowCardValue;
               int highCardValue;
               Card[] wideHand    = getCardSkatChangeHand(hand, i1, i2);
               Card[] lowSkatCard = new Card[2];
               lowSkatCard[0] = hand[i1];
               lowSkatCard[1] = hand[i2];
               
               lowCardValue = checkBidNullSingleTotal(wideHand, lowSkatCard, false);
               highCardValue = checkBidNullDoubleTotal(wideHand, lowSkatCard);
               
               scoringValue = lowCardValue + highCardValue;
               
               int rankValue = main.engine.checkRank(hand[i1]) + main.engine.checkRank(hand[i2]);
               
               // Ties on score favour the pair with the higher rank sum, so higher cards are
               // discarded.
               if ((!match)||(scoringValue<scoringMinValue)||((scoringValue==scoringMinValue)&&(rankValue>optCardNo1)))
               {
                  scoringMinValue = scoringValue;
                  // The returned value is the larger of the two component totals of the chosen
                  // pair, not their sum.
                  if (lowCardValue>highCardValue)
                  {
                     minValue = lowCardValue;
                  }
                  else
                  {
                     minValue = highCardValue;
                  }
                  optCardNo1 = rankValue;
                  match = true;
               }
            }
         }
      }
      return minValue;
   }
   
   /**
    * Same pair search as getCardSkatChangeNullMinValue, but returns the keys of the two chosen
    * cards. hand must hold at least two cards, or lowSkatCard1 stays null and getKey fails.
    */
   int[] getCardSkatChangeNullKey(Card[] hand)
   {
      int scoringMinValue = 0;
      int optCardNo1 = 0;
      Card lowSkatCard1 = null;
      Card lowSkatCard2 = null;
      for (int i1=0; i1<hand.length; ++i1)
      {
         for (int i2=0; i2<hand.length; ++i2)
         {
            if ((i1!=i2))
            {
               int scoringValue;
               int lowCardValue;
               int highCardValue;
               Card[] wideHand    = getCardSkatChangeHand(hand, i1, i2);
               Card[] lowSkatCard = new Card[2];
               lowSkatCard[0] = hand[i1];
               lowSkatCard[1] = hand[i2];
               
               lowCardValue = checkBidNullSingleTotal(wideHand, lowSkatCard, false);
               highCardValue = checkBidNullDoubleTotal(wideHand, lowSkatCard);
               
               scoringValue = lowCardValue + highCardValue;
               
               int rankValue = main.engine.checkRank(hand[i1]) + main.engine.checkRank(hand[i2]);
               
               if ((lowSkatCard1==null)||(scoringValue<scoringMinValue)||((scoringValue==scoringMinValue)&&(rankValue>optCardNo1)))
               {
                  scoringMinValue = scoringValue;
                  optCardNo1 = rankValue;
                  lowSkatCard1  = hand[i1];
                  lowSkatCard2  = hand[i2];
               }
            }
         }
      }
      return new int[] {lowSkatCard1.getKey(), lowSkatCard2.getKey()};
   }
   
   /**
    * Copies every card except positions cardNo1 and cardNo2 into a fixed 10-slot array, so hand
    * may hold at most 12 entries.
    */
   Card[] getCardSkatChangeHand(Card[] hand, int cardNo1, int cardNo2)
   {
      Card[] wideHand = new Card[10];
      int ndx = 0;
      for (int i=0; i<hand.length; ++i)
      {
         if ((i!=cardNo1)&&(i!=cardNo2))
         {
            wideHand[ndx] = hand[i];
            ++ndx;
         }
      }
      
      return wideHand;
   }
   
   public int getContract1()
   {
      return contract1;
   }
   
   public int getContract2()
   {
      return contract2;
   }
   
   public int getTrumpSuit()
   {
      return trumpSuit;
   }
   
   public int checkTrickCard()
   {
      return getTrickCard().getKey();
   }
   
   public Card getTrickCard()
   {
      Card[]    hand    = main.engine.getHand(direction);
      
      // A full 10-card hand means this is the first trick, so per-game tracking is reset before
      // choosing.
      if (main.engine.getCardCount(hand)==10)
      {
         initTrick();
      }
      boolean[] enable = new boolean[hand.length];
      // With only one legal card there is nothing to decide.
      if (setEnableTrickCard(hand, enable)==1)
      {
         return getMinCard(hand, enable);
      }
      else if (main.engine.getRamsch())
      {
         if (main.engine.checkLead())
         {
            return checkCardRamschLead(hand, enable);
         }
         else
         {
            return checkCardRamschFollow(hand, enable);
         }
      }
      else if (isSoloist)
      {
         if (main.engine.checkLead())
         {
            return checkCardSoloist1(hand, enable);
         }
         else
         {
            Card[] oppoCards = getTrickCardOpponent();
            // Cards already played to this trick are recorded before the suit flags are
            // recomputed, so the choice sees current holdings.
            discardList(oppoCards);
            setOpponentSuit();
            if (oppoCards.length==1)
            {
               return checkCardSoloist2(hand, enable, oppoCards[0]);
            }
            else
            {
               return checkCardSoloist3(hand, enable, oppoCards);
            }
         }
      }
      else
      {
         Card  partnerCard = getTrickCardPartner();
         Card soloistCard  = getTrickCardSoloist();
         // Both cards may be null when not yet played; discard receives them as they are.
         discard(partnerCard);
         discard(soloistCard);
         setOpponentSuit();
         if (main.engine.checkLead())
         {
            return checkCardNonsoloist1(hand, enable);
         }
         else
         {
            if ((partnerCard!=null)&&(soloistCard!=null))
            {
               return checkCardNonsoloist4(hand, enable, partnerCard, soloistCard);
            }
            else if (partnerCard!=null)
            {
               return checkCardNonsoloist2(hand, enable, partnerCard);
            }
            else
            {
               return checkCardNonsoloist3(hand, enable, soloistCard);
            }
         }
      }
   }
   
   void initTrick()
   {
      for (int i=0; i<partnerMaxRank.length; ++i)
      {
         partnerMaxRank[i] = false;
      }
      
      if (!isSoloist)
      {
         checkCardOuvert();
      }
      setOpponentSuit();
   }
   
   /**
    * Only contract2 value 3 reveals the soloist's hand, which is then recorded as known.
    */
   void checkCardOuvert()
   {
      if (main.engine.getContract2()!=3)
      {
         return;
      }
      int soloist = main.engine.getBidWinner();
      setCardList(main.engine.getHand(soloist));
   }
   
   /**
    * Tries lead heuristics in fixed order, returning the first non-null card. Contract1 values 1
    * and 2 use the trump sequence, 3 uses the null sequence, and any other value yields null.
    */
   Card checkCardSoloist1(Card[] hand, boolean[] enable)
   {
      if ((main.engine.getContract1()==1)||(main.engine.getContract1()==2))
      {
         // With contract2 not 0, the soloist leads a must-win card or else its highest legal card,
         // skipping the rest.
         if ((main.engine.getContract2()!=0)&&(isSoloist))
         {
            Card card = checkCardSolo1MustWin(hand);
            if (card!=null)
            {
               return card;
            }
            return getMaxCard(hand, enable);
         }
         
         Card card = checkCardSolo1BeatTrumpSingle(hand);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1BeatTrumpTwo(hand);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1TrumpAllWin(hand, enable);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1WinNoSuit(hand);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1WinMaxRank(hand);
         if (card!=null)
         {
            return card;
         }
   
         card = checkCardSolo1WinMaxRank2(hand);
         if (card!=null)
         {
            return card;
         }
   
         
         card = checkCardSolo1LeadJack(hand);
         if (card!=null)
         {
            return card;
         }
   
         
         card = checkCardSolo1BeatTrump(hand);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1LeadMaxRank(hand,	true, true);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1LeadNoSuit(hand, true, true);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1LeadTrump(hand);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1LeadMaxRank(hand, false, true);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1LeadNoSuit(hand, false, true);
         if (card!=null)
         {
            return card;
         }
   
         card = checkCardSolo1LeadLongSuit(hand);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1MaxLength(hand, true);
         if (card!=null)
         {
            return card;
         }
   
         card = checkCardSolo1MaxLength(hand, false);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1LeadMaxRank(hand, true, false);
         if (card!=null)
         {
            return card;
         }
         
         return getMinCard(hand, enable);
      }
      else if (main.engine.getContract1()==3)
      {
         Card card = checkCardSolo1NullMinLoseZero(hand);
         if (card!=null)
         {
            return card;
         }
   
         card = checkCardSolo1NullMinLose(hand);
         if (card!=null)
         {
            return card;
         }
   
         card = checkCardSolo1NullMinCard(hand);
         if (card!=null)
         {
            return card;
         }
   
   
         return getMinCardNull(hand, enable);
      }
      return null;
   }
   
   /**
    * Applies only when exactly one opponent trump remains and this hand has trumps. Leads the
    * lowest top-ranking trump. With two or more trumps and no top trump, it leads the trump with
    * the fewest points, breaking ties by the lower game rank.
    */
   Card checkCardSolo1BeatTrumpSingle(Card[] hand)
   {
      int oppoTrumpCount = getOpponentTrumpCount();
      if (oppoTrumpCount!=1)
      {
         return null;
      }
      
      int numCard = getTrumpCount(hand);
      if (numCard==0)
      {
         return null;
      }
	   
      // As a defender, this play is skipped when getPartnerSuit()[0] is set.
      if ((!isSoloist)&&(getPartnerSuit()[0]))
      {
         return null;
      }
      
      int nonMaxCount = 0;
      int maxCount    = 0;
      boolean[] enable     = new boolean[hand.length];
      for (int i=0; i<hand.length; ++i)
      {
         enable[i] = false;
         if (hand[i]==null)
         {
            continue;
         }
         if (!main.engine.checkTrumpCard(hand[i]))
         {
            if (getTrickLoseCount(hand[i])>0)
            {
               ++nonMaxCount;
            }
         }
         else if (checkMaxRank(hand[i]))
         {
            enable[i] = true;
            ++maxCount;
         }
      }
      // A lone trump is kept when some side card could still lose a trick.
      if ((numCard==1)&&(nonMaxCount>0))
      {
         return null;
      }
      if (maxCount>0)
      {
         return getMinCard(hand, enable);
      }
      if (numCard==1)
      {
         return null;
      }
      
      int minPoint = 0;
      Card minCard = null;
      for (int i=0; i<hand.length; ++i)
      {
         enable[i] = false;
         if ((hand[i]!=null)&&main.engine.checkTrumpCard(hand[i]))
         {
            int point = main.engine.getCardPoint(hand[i]);
            if ((minCard==null)||(point<minPoint)||(point==minPoint)&&(main.engine.compareGameRank(hand[i],  minCard)<0))
            {
               enable[i] = true;
               minCard = hand[i];
               minPoint = point;
            }
         }
      }
      
      return minCard;
   }
   /**
    * With exactly two opponent trumps left and at least two own trumps, leads the lowest
    * top-ranking trump, if any.
    */
   Card checkCardSolo1BeatTrumpTwo(Card[] hand)
   {
      if (getTrumpCount(hand)<=1)
      {
         return null;
      }
      int oppoTrCount = getOpponentTrumpCount();
      if (oppoTrCount!=2)
      {
         return null;
      }
      
      if ((!isSoloist)&&(getPartnerSuit()[0]))
      {
         return null;
      }
      
      int count = 0;
      
      
      boolean[] enable     = new boolean[hand.length];
      for (int i=0; i<hand.length; ++i)
      {
         enable[i] = false;
         if ((hand[i]!=null)&&(main.engine.checkTrumpCard(hand[i]))&&(checkMaxRank(hand[i])))
         {
            enable[i] = true;
            ++count;
         }
      }
      if (count>0)
      {
         return getMinCard(hand, enable);
      }
      
      return null;
   }
   
   
   /**
    * Leads the highest legal card when the number of top-ranking trumps held covers every opponent
    * trump.
    */
   Card checkCardSolo1TrumpAllWin(Card[] hand, boolean[] enable)
   {
      
      int oppTrCount = getOpponentTrumpCount();
      
      if (oppTrCount==0)
      {
         return null;
      }
      
      if ((!isSoloist)&&(getPartnerSuit()[0]))
      {
         return null;
      }
      
      int maxCount = 0;
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(main.engine.checkTrumpCard(hand[i]))&&(checkMaxRank(hand[i])))
         {
            ++maxCount;
         }
      }
      if (maxCount==0)
      {
         return null;
      }
      if (oppTrCount>maxCount)
      {
         return null;
      }
      return getMaxCard(hand, enable);
   }
   
   /**
    * Once the opponents have no trump, leads the highest card of a side suit they no longer hold.
    */
   Card checkCardSolo1WinNoSuit(Card[] hand)
   {
      int oppTrCount = getOpponentTrumpCount();
      if (oppTrCount>0)
      {
         return null;
      }
      
      int trumpSuit = main.engine.getTrumpSuit();
      for (int i=1; i<=4; ++i)
      {
         if ((getOpponentSuitCount(i)<=0)&&(getSuitCount(hand, i)!=0)&&(i!=trumpSuit))
         {
            boolean[] enable = new boolean[hand.length];
            int count = 0;
            for (int j=0; j<hand.length; ++j)
            {
               enable[j] = false;
               if ((hand[j]!=null)&&(!main.engine.checkTrumpCard(hand[j]))&&(hand[j].getSuit()==i))
               {
                  enable[j] = true;
                  ++count;
               }
            }
            if (count>0)
            {
               return getMaxCard(hand, enable);
            }
         }
      }
      return null;
   }
   
   /**
    * With no opponent trump left, leads the first top-ranking side card, unless
    * checkCardSolo1AceCaptureTen rules it out.
    */
   Card checkCardSolo1WinMaxRank(Card[] hand)
   {
      int oppTrCount = getOpponentTrumpCount();
      if (oppTrCount>0)
      {
         return null;
      }
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(!main.engine.checkTrumpCard(hand[i])&&(!checkCardSolo1AceCaptureTen(hand, hand[i])))&&(checkMaxRank(hand[i])))
         {
            return hand[i];
         }
      }
      return null;
   }
   
   // Highest-ranking non-trump card in the suit the opponents still hold most of,
   // skipping suits that both opponents are flagged for
   Card checkCardSolo1WinMaxRank2(Card[] hand)
   {
      
      
      Card maxCard = null;
      int oppoSuitMaxCount = 0;
      
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(!main.engine.checkTrumpCard(hand[i])))
         {
            int suit       = hand[i].getSuit();
            int oppoSuit = getOpponentSuitCount(suit);

            // Index 0 of each opponent flag array applies to all suits, so a set [0] counts as a
            // flag for every suit.
            if ((oppoSuit!=0)&&(!((opponentSuit1[0] || opponentSuit1[suit])&&(opponentSuit2[0] || opponentSuit2[suit]))))
            {
               if ((!checkCardSolo1AceCaptureTen(hand, hand[i]))&&(checkMaxRank(hand[i])))
               {
                  if ((maxCard==null)||(oppoSuitMaxCount<oppoSuit)||((oppoSuitMaxCount==oppoSuit)&&(main.engine.compareGameRank(maxCard, hand[i])<0)))
                  {
                     maxCard = hand[i];
                     oppoSuitMaxCount = oppoSuit;
                  }
               }
            }
         }
      }
      return maxCard;
   }
   
   /**
    * Leads a jack only when the lowest card overall is a trump ace or ten. This uses getMinCard
    * over every slot, so hand must hold at least one card.
    */
   Card checkCardSolo1LeadJack(Card[] hand)
   {
      boolean[] enable = new boolean[hand.length];
      for (int i=0; i<hand.length; ++i)
      {
         enable[i] = true;
      }
      Card minCard = getMinCard(hand, enable);
      if (main.engine.checkTrumpCard(minCard)==false)
      {
         return null;
      }
      if ((minCard.getRank()!=1)&&(minCard.getRank()!=10))
      {
         return null;
      }
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()==11))
         {
            return hand[i];
         }
      }
      return null;
   }
   
}
