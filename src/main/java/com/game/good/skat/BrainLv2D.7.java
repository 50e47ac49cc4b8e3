package com.game.good.skat;

/**
 * Card-play heuristics for a defender (non-soloist) in the second and third seat of a trick. Each
 * check method returns a chosen card or null, so a caller can try them in priority order and fall
 * through to a default.
 */
public class BrainLv2D implements Brain{
	Main main;
	/**
	 * Sized 32, one slot per card of the deck.
	 */
	Card[] opponentCardList = new Card[32];	
	boolean isSoloist;	
	 
    /**
     * Used when the lead card is an ace or ten: overtrump it with the trump that adds the most
     * points. On equal points the card with the lower trick-win count is kept. Returns null if the
     * lead is not an ace or ten or no trump beats it.
     */
    Card checkCardNonsolo3FollowTrumpAceTen(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
	    // Ranks 1 and 10 are the ace and the ten, the high-point cards this method tries to take.
	    if( ! (leadCard.getRank()==1 || leadCard.getRank()==10)) return null;
	
	    Card candidate=null;
	    Card firstCard=main.engine.getLeadCard();
	    int point=0;
	    int winCount=0;
	    for(int i=0;i<cardList.length;i++)
	    {
	        if(cardList[i]==null) continue;
	        if(! candidateList[i]) continue;
	        if(! main.engine.checkTrumpCard(cardList[i])) continue;
	        // A result above 0 means the card would beat the card currently winning the trick.
	        if(main.engine.checkTrickCard(cardList[i],leadCard,firstCard)>0)
	        {
	            int tmp_point=main.engine.getCardPoint(cardList[i]);
	            int tmp_winCount=getTrickWinCount(cardList[i]);
	            // Points are compared first and the win count only breaks ties, so a higher-point
	            // trump is chosen even if it wins fewer tricks.
	            if(candidate==null ||
		           tmp_point>point ||
		           tmp_point==point && tmp_winCount<winCount
	               )
	            {
	                candidate=cardList[i];
	                point=tmp_point;
	                winCount=tmp_winCount;
	            }
	        }
	    }
	    return candidate;
    }
    
    /**
     * Third seat: play an ace or ten that takes the trick, preferring the highest such card.
     */
    Card checkCardNonsolo3FollowAceTen(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
	Card firstCard=main.engine.getLeadCard();
    Card candidate=null;
    boolean[] candidateList2= new boolean[cardList.length];	
    int j=0;
    for(int i=0;i<cardList.length;i++)
    {
    	candidateList2[i]=false;
        if(cardList[i]==null)  continue;
        if(! candidateList[i]) continue;
        if(! (cardList[i].getRank()==1 || cardList[i].getRank()==10))  continue;
        // A trump ace or ten that is already the top rank is held back, not spent here.
        if(main.engine.checkTrumpCard(cardList[i])&&checkMaxRank(cardList[i])) continue;
        if(main.engine.checkTrickCard(cardList[i],leadCard, firstCard)>0)
        {
          candidateList2[i]=true;
          j++;
        }
    }
    if(j>0)
    {
    	candidate=getMaxCard(cardList,candidateList2);
    }
    return candidate;
    }
    
    /**
     * Plain-suit lead only: win with the highest card of the led suit. Cards that are top rank
     * while the opponents still hold that suit are kept for a later trick.
     */
    Card checkCardNonsolo3WinMaxRank(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	Card firstCard=main.engine.getLeadCard();
    	// Returns null on a trump lead, and also when the hand has no card of the led suit.
    	if(main.engine.checkTrumpCard(leadCard)) return null;
    	int count=getSuitCount(cardList, leadCard.getSuit());
    	if(count==0) return null;
        boolean[] candidateList2= new boolean[cardList.length];	
        int j=0;
        for(int i=0;i<cardList.length;i++)
        {
        	candidateList2[i]=false;
        	if(cardList[i]==null)  continue;
        	if(! candidateList[i]) continue;
        	// Together with the trump skip on the next line, only cards of the led suit get
        	// through.
        	if(!(leadCard.getSuit()==cardList[i].getSuit() || main.engine.checkTrumpCard(cardList[i]))) continue;
        	if(main.engine.checkTrumpCard(cardList[i])) continue;
        	if(checkMaxRank(cardList[i])&&checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)) continue;
        	if(main.engine.checkTrickCard(cardList[i],leadCard, firstCard)>0)
        	{
        		j++ ;
        		candidateList2[i]=true;
        	}
        }
        if(j>0)
        {
        	return getMaxCard(cardList, candidateList2);
        }
        return null;
    }
    
    /**
     * Trump lead: beat it with the cheapest winning card, ranked by getMinCardByWinCountAceTen.
     */
    Card checkCardNonsolo3FollowTrump(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	Card firstCard=main.engine.getLeadCard();
    	if(!main.engine.checkTrumpCard(firstCard)) return null;
    	boolean[] candidateList2= new boolean[cardList.length];	
        int j=0;
        for(int i=0;i<cardList.length;i++)
        {
        	candidateList2[i]=false;
        	if(cardList[i]==null)  continue;
        	if(! candidateList[i]) continue;
        	if(main.engine.checkTrickCard(cardList[i],leadCard, firstCard)>0) 
        	{
        	j++ ;
        	candidateList2[i]=true;
        	}
        }
        if(j>0)
        {
 
        	return getMinCardByWinCountAceTen(cardList, candidateList2);
        }
        return null;
    }
    
    /**
     * Plain-suit lead: look at trumping in. Trumps whose points plus the lead card's points pass
     * checkWin are preferred. Otherwise any trump that ties or beats the lead is used.
     */
    Card checkCardNonsolo3FollowNoSuitTrump(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    Card firstCard=main.engine.getLeadCard();
    if(main.engine.checkTrumpCard(firstCard)) return null;
	int point=main.engine.getCardPoint(leadCard);
	boolean[] candidateList2= new boolean[cardList.length];	
    boolean[] candidateList3= new boolean[cardList.length];	
    int j=0,k=0;
    for(int i=0;i<cardList.length;i++)
    {
    	candidateList2[i]=false;
    	candidateList3[i]=false;
        if(cardList[i]==null)  continue;
        if(! candidateList[i]) continue;
        if(main.engine.checkTrumpCard(cardList[i]))
        {
        	// ">= 0" also admits a tie result, unlike the strict "> 0" used by most other checks.
        	if(main.engine.checkTrickCard(cardList[i],leadCard, firstCard)>=0) 
        	{
        		int point2=point+main.engine.getCardPoint(cardList[i]);
        		if(checkWin(point2))
        		{
        			candidateList3[i]=true;
        			k++;
        		}
        	// A trump that passes the check always goes into candidateList2, whether or not it
        	// also reaches the winning total.
        	candidateList2[i]=true;
            j++ ;
        	}
         }
    }
    if(j==0) return null;
    if(k>0)
    {
    return getMinCardByWinCountAceTen(cardList, candidateList3);
    }
    else
    {
    return getMinCardByWinCountAceTen(cardList,candidateList2);
    }
    }
    
    Card checkCardNonsolo3WinMinRank(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	Card firstCard=main.engine.getLeadCard();
    	boolean[] candidateList2= new boolean[cardList.length];	
        int j=0;
        for(int i=0;i<cardList.length;i++)
        {
        	candidateList2[i]=false;
        	if(cardList[i]==null)  continue;
        	if(! candidateList[i]) continue;
        	if(main.engine.checkTrumpCard(cardList[i])) continue;
        	if(main.engine.checkTrickCard(cardList[i],leadCard, firstCard)>0)
        	{
        		candidateList2[i]=true;
        		j++;
        	}
        }
        if(j>0)
        {
        	return getMinCardByWinCount(cardList, candidateList2);
        }
    	return null;
    }
    
    /**
     * Null game: duck under the lead, giving up the highest card that still loses. Returns null if
     * every card would win.
     */
    Card checkCardNonsolo3NullLose(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	boolean[] candidateList2= new boolean[cardList.length];
    	int j=0;
        for(int i=0;i<cardList.length;i++)
        {
    	candidateList2[i]=false;
        if(cardList[i]==null)  continue;
        if(! candidateList[i]) continue;
        // leadCard is passed as both the current and the first card because in the third seat the
        // lead card is the only card on the table.
        if(main.engine.checkTrickCard(cardList[i], leadCard, leadCard)<0)
        {
        	candidateList2[i]=true;
        	j++;
        }
        }
        if(j>0)
        {
        return getMaxCardNull(cardList,candidateList2);
        }
        else
        {
        return null;
        }
    }
    
    /**
     * Null game: choose a card of a suit the opponents still hold that wins the most tricks by
     * getTrickWinCountNull. Ties go to the card with the higher game rank.
     */
    Card checkCardNonsolo3NullMaxWin(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	int win = 0;
    	int win2 = 0;
    	Card candidate = null;
    	for(int i=0;i<cardList.length;i++)
    	{
    		if(cardList[i]==null) continue;
    		if(! candidateList[i]) continue;
    		if(getOpponentSuitCount(cardList[i].getSuit())==0) continue;
    		win = getTrickWinCountNull(cardList[i]);
    		if(win==0) continue;
    		if(candidate==null || 
    		   win>win2 ||
    		   win==win2 && main.engine.compareGameRank(candidate,cardList[i])<0)
    		{
    			win2=win;
    			candidate=cardList[i];
    		}
    	}
    	return candidate;
    }
    
    /**
     * Null game, suits the opponents are void in: throw away the highest-ranked such card.
     */
    Card checkCardNonsolo3NullNoSuit(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	Card candidate=null;
    	for(int i=0;i<cardList.length;i++)
    	{
    		if(cardList[i]==null) continue;
    		if(! candidateList[i]) continue;
    		if(getOpponentSuitCount(cardList[i].getSuit())>0) continue;
    		if(candidate==null || 
    		   main.engine.compareGameRank(candidate,cardList[i])<0)
    		{
    			candidate=cardList[i];
    		}
    	}
    	return candidate;
    }
    
    /**
     * Open contract (contract2 is 2 or 3): take the trick with the lowest card that ties or beats
     * the lead.
     */
    Card checkCardNonsolo3OuvertAllWin(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	boolean[] candidateList2= new boolean[cardList.length];	
        int j=0;
        for(int i=0;i<cardList.length;i++)
        {
        	candidateList2[i]=false;
        	if(cardList[i]==null)  continue;
        	if(! candidateList[i]) continue;
        	if(main.engine.checkTrickCard(cardList[i],leadCard, leadCard)>=0) 
        	{
        	j++ ;
        	candidateList2[i]=true;
        	}
        }
        if(j>0)
        {
        	return getMinCard(cardList, candidateList2);
        }
        return null;
    }
    
    /**
     * The card with the lowest getTrickWinCountFollow is kept, and ties go to the lower game rank.
     * When firstTen is set, cards of the suit from getOuvertWinSuit are left out.
     */
    Card checkCardNonsolo3OuvertMinWin(Card[] cardList, boolean[] candidateList, Card leadCard, boolean firstTen)
    {
    Card candidate=null;
    int trump=0;
	if(firstTen) trump=getOuvertWinSuit(cardList,opponentCardList);
    int win=0;
    int win2=0;
    for(int i=0;i<cardList.length;i++)
    {
    	if(cardList[i]==null) continue;
    	if(! candidateList[i]) continue;
    	if(firstTen && cardList[i].getSuit()==trump) continue;
    	win2=getTrickWinCountFollow(cardList[i]);
    	if(candidate==null || 
    	   win>win2 ||
    	   win==win2 && 
    	   main.engine.compareGameRank(candidate, cardList[i])>0)
    	{
    		win=win2;
    		candidate=cardList[i];
    	}
    }
    return candidate;
    }
    
    /**
     * Fourth-seat dispatcher. Checks run in priority order and the first non-null card is played.
     * contract1 of 1 or 2 uses the suit/trump logic, 3 uses the null logic, and any other value
     * returns null.
     */
    Card checkCardNonsoloist4(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
      if(main.engine.getContract1()==1 || 
    	 main.engine.getContract1()==2) 
      {
    		  if(main.engine.getContract2()==3 || main.engine.getContract2()==2)
    		  {
    			Card c1=checkCardNonsolo4OuvertAllWin(cardList, candidateList, leadCard, firstCard);
    			  if(c1!=null) return c1;
    			  if(main.engine.getContract2()==3)
    			  {
    			   c1=checkCardNonsolo4OuvertMinWin(cardList, candidateList, leadCard, firstCard, true);
    			  if(c1!=null) return c1;
    			  }
    			 c1=checkCardNonsolo4OuvertMinWin(cardList, candidateList, leadCard, firstCard, false);
    			 return c1;
    		  }
    		  else
    		  {
    			  Card c1=checkCardNonsolo4PartnerAceTen(cardList, candidateList, leadCard, firstCard);
    			  if(c1!=null) return c1;
    			  c1=checkCardNonsolo4PartnerPoint(cardList, candidateList, leadCard, firstCard);
    			  if(c1!=null) return c1;
    			  c1=checkCardNonsolo4AllLose(cardList, candidateList, leadCard, firstCard);
    			  if(c1!=null) return c1;
    			  c1=checkCardNonsolo4FollowAceTen(cardList, candidateList, leadCard, firstCard);  
    			  if(c1!=null) return c1;
    			  c1=checkCardNonsolo4WinNextSoloist(cardList, candidateList, leadCard, firstCard);  
    			  if(c1!=null) return c1;
    			  c1=checkCardNonsolo4WinCard(cardList, candidateList, leadCard, firstCard);	
    			  if(c1!=null) return c1;    	
    			  c1=checkCardNonsolo4FollowTrump(cardList, candidateList, leadCard, firstCard);
    			  if(c1!=null) return c1;
    			  c1=checkCardNonsolo4FollowNoSuitTrump(cardList, candidateList, leadCard, firstCard);	
    			  if(c1!=null) return c1;
    			  // Default when no heuristic applies: the lowest legal card.
    			  return getMinCard(cardList,candidateList);
    		  }
      } 
      else if(main.engine.getContract1()==3)
      {
    	  Card c1=checkCardNonsolo4NullLose(cardList, candidateList, leadCard, firstCard);
    	  if(c1!=null) return c1;
    	  c1=checkCardNonsolo4NullMaxLose(cardList, candidateList, leadCard, firstCard);
    	  if(c1!=null) return c1;
    	  c1=checkCardNonsolo4NullMaxWin(cardList, candidateList, leadCard, firstCard);
    	  if(c1!=null) return c1;
    	  c1=checkCardNonsolo4NullNoSuit(cardList, candidateList, leadCard, firstCard);
    	  if(c1!=null) return c1;
    	  // Null default: dump the highest legal card.
    	  return getMaxCardNull(cardList, candidateList);
      }
      return null;
    }
    
    /**
     * Partner already holds the trick (the lead card ranks at or above the first card), so add an
     * ace or ten to it. Top-rank trumps are held back.
     */
    Card checkCardNonsolo4PartnerAceTen(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    int win=0,win2=0;
    int point=0,point2=0;
    Card candidate=null;
    Card leadCard2 = main.engine.getLeadCard();
    // Only the sign is used here: a negative result means the opponent is winning, so there is
    // nothing to add points to.
    if(main.engine.checkTrickCard(leadCard, firstCard, leadCard2)<0) return null;
    for(int i=0;i<cardList.length;i++)
    {
        if(cardList[i]==null) continue;
        if(!candidateList[i]) continue;
        if(main.engine.checkTrumpCard(cardList[i])&&checkMaxRank(cardList[i])) continue;
        if(!(cardList[i].getRank()==1||cardList[i].getRank()==10)) continue;
        win2=getTrickWinCount(cardList[i]);
        // The stored score is wins minus losses, but the comparison uses the raw win count win2
        // against that stored balance.
        int balance=win2-getTrickLoseCount(cardList[i]);
        point2=main.engine.getCardPoint(cardList[i]);
        if(candidate==null)
        {
            win=balance;
            point=point2;
            candidate=cardList[i];
        }
        else 
	       { 
            if(win>win2||
        	   win==win2&&point<point2)
            {
                win=balance;
                point=point2;
                candidate=cardList[i];
            }
            }	
        }
    return candidate;
    }
    
    /**
     * Partner is winning: add the card, trumps excluded, with the most points. On equal points the
     * one with the lower win-minus-lose balance is kept.
     */
    Card checkCardNonsolo4PartnerPoint(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
        Card candidate=null;
        int point=0,point2=0;
        int loss=0,loss2=0;        
        Card leadCard2 = main.engine.getLeadCard();
        if(main.engine.checkTrickCard(leadCard, firstCard, leadCard2)<0) return null;
        for(int i=0;i<cardList.length;i++)
        {
            if(cardList[i]==null) continue;
            if(!candidateList[i]) continue;
            if(main.engine.checkTrumpCard(cardList[i]))continue;
            loss2=getTrickWinCount(cardList[i])-getTrickLoseCount(cardList[i]);
            point2=main.engine.getCardPoint(cardList[i]);
            if(candidate==null)
            {
                loss=loss2;
                point=point2;
	            candidate=cardList[i];
            }
            else if(point2>point
                    ||point2==point&&loss2<loss
                    )
            {
                    loss=loss2;
                    point=point2;
	                candidate=cardList[i];
            }
            
        }
        // With no points to add, a zero-point card is only played when the soloist is not next to
        // act and the card stays under partner's card.
        if(point>0)   
     	return candidate;
        if(isNextPlayerSoloist()) return null;
        if(candidate!=null)
        {        	
		int trickResult = main.engine.checkTrickCard(candidate, leadCard, leadCard2);
		if(trickResult<0) return candidate;
        }
        return null;
    }
    
    /**
     * When neither card on the table can be beaten and the hand can follow, give away the lowest
     * card. A trump ace or ten is withheld while the hand still holds a trump jack.
     */
    Card checkCardNonsolo4AllLose(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    	Card leadCard2 = main.engine.getLeadCard();
    	int k=0;
    	int win=main.engine.checkTrickCard(leadCard, firstCard, leadCard2);
    	if(win>0) return null;
    	if(main.engine.checkTrumpCard(leadCard2))
    	{
    		if(getTrumpCount(cardList)==0) return null;
    	}
    	else
    	{
    		if(getSuitCount(cardList, leadCard2.getSuit())==0) return null;
    	}
       // l counts trump jacks, which is the condition for holding back a trump ace or ten.
       int l=getTrumpJackCount(cardList);
      	boolean[] candidateList2= new boolean[cardList.length];
      	for(int i=0;i<cardList.length;i++)
        {
        	// The list is copied as it is, so only the withheld cards become false. Null or
        	// non-candidate slots keep their original flag.
        	candidateList2[i]=candidateList[i];
            if(cardList[i]==null) continue;
            if(!candidateList[i]) continue;           
            if(main.engine.checkTrumpCard(cardList[i])&&(cardList[i].getRank()==1||cardList[i].getRank()==10)&&l>0) 	candidateList2[i]=false;
            else
            {
            	if(main.engine.checkTrickCard(cardList[i], firstCard, leadCard2)>0) k++;
            }     
        }
        // If even one card could win, return null and let a later check play that card.
        if(k==0)
        {
        	return getMinCard(cardList, candidateList2);
        }
        else
        {
            return null;
        }
    }
    
    /**
     * The opponent holds the trick: take it with the highest ace or ten that beats the first card.
     */
    Card checkCardNonsolo4FollowAceTen(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    Card leadCard2 = main.engine.getLeadCard();
   	int win=main.engine.checkTrickCard(leadCard, firstCard, leadCard2);
   	if(win>0) return null;
    Card candidate=null;
    boolean[] candidateList2= new boolean[cardList.length];	
    int j=0;
    for(int i=0;i<cardList.length;i++)
    {
        candidateList2[i]=false;
        if(cardList[i]==null)  continue;
        if(!candidateList[i]) continue;
        if(! (cardList[i].getRank()==1||cardList[i].getRank()==10))  continue;
        if(main.engine.checkTrumpCard(cardList[i])&&checkMaxRank(cardList[i])) continue;
      
        win=main.engine.checkTrickCard(cardList[i],firstCard,leadCard2);
        if(win>0)
        {
          candidateList2[i]=true;
          j++;
        }
    }
    if(j>0)
    {
        candidate=getMaxCard(cardList, candidateList2);
    }
    return candidate;
    }
    
    /**
     * The soloist plays after this seat, so drop the highest-point non-trump card that beats or
     * ties both cards already on the table.
     */
    Card checkCardNonsolo4WinNextSoloist(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    if(!isNextPlayerSoloist()) return null;
    Card candidate=null;
    Card leadCard2 = main.engine.getLeadCard();
    int k=0;   
    for(int i=0;i<cardList.length;i++)
    { 	
        if(cardList[i]==null) continue;
        if(!candidateList[i]) continue;
        if(main.engine.checkTrumpCard(cardList[i])) continue;
    	if(main.engine.checkTrickCard(cardList[i], firstCard, leadCard2)>=0 &&
            		    	   main.engine.checkTrickCard(cardList[i], leadCard, leadCard2)>=0&&
                               (candidate==null||k<main.engine.getCardPoint(cardList[i])))
    	{
                            	k=main.engine.getCardPoint(cardList[i]);
        	               	candidate=cardList[i];
    	}
    }
    return candidate;
    }
    
    /**
     * The opponent is winning: take the trick with the highest non-trump card of the first card's
     * suit.
     */
    Card checkCardNonsolo4WinCard(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    Card leadCard2 = main.engine.getLeadCard();
   	int win=main.engine.checkTrickCard(leadCard, firstCard, leadCard2);
   	if(win>0) return null;
   	if(getSuitCount(cardList, firstCard.getSuit())==0) return null;
  	boolean[] candidateList2= new boolean[cardList.length];	
  	int j=0;
    for(int i=0;i<cardList.length;i++)
    {
	candidateList2[i]=false;
    if(cardList[i]==null)  continue;
    if(!candidateList[i]) continue;
    if(firstCard.getSuit()!=cardList[i].getSuit()) continue;
    if(main.engine.checkTrumpCard(cardList[i])) continue;
	if(main.engine.checkTrickCard(cardList[i],firstCard,leadCard2)>0) 
	{
	j++ ;
	candidateList2[i]=true;
	}
    }
    if(j>0)
    {
	return getMaxCard(cardList, candidateList2);
    }
    return null;
    }
    
    /**
     * Trump was led and the opponent is winning: overtrump with the cheapest winning trump.
     */
    Card checkCardNonsolo4FollowTrump(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    Card leadCard2 = main.engine.getLeadCard();
   	int win=main.engine.checkTrickCard(leadCard, firstCard, leadCard2);
   	if(win>0) return null;
    if(!main.engine.checkTrumpCard(leadCard2)) return null;
	boolean[] candidateList2= new boolean[cardList.length];	
    int j=0;
    for(int i=0;i<cardList.length;i++)
    {
    	candidateList2[i]=false;
        if(cardList[i]==null)   continue;
        if(!candidateList[i]) continue;
        if(main.engine.checkTrickCard(cardList[i],firstCard,leadCard2)>0) 
    	{
        	j++ ;
        	candidateList2[i]=true;
    	}
    }
    if(j>0)
    {
        return getMinCardByWinCountAceTen(cardList, candidateList2);
    }
    return null;
    }
    
    /**
     * Plain-suit lead and the opponent is winning: trump in. Trumps where the trick's total points
     * (both table cards plus this card) pass checkWin are preferred.
     */
    Card checkCardNonsolo4FollowNoSuitTrump(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    Card leadCard2 = main.engine.getLeadCard();
   	int win=main.engine.checkTrickCard(leadCard, firstCard, leadCard2);
   	if(win>0) return null;
    if(main.engine.checkTrumpCard(leadCard2)) return null;
    int point=main.engine.getCardPoint(firstCard);
    int point2=main.engine.getCardPoint(leadCard);
	boolean[] candidateList2= new boolean[cardList.length];	
    boolean[] candidateList3= new boolean[cardList.length];	
    int j=0,k=0;
    for(int i=0;i<cardList.length;i++)
    {
    	candidateList2[i]=false;
    	candidateList3[i]=false;
        if(cardList[i]==null)  continue;
        if(!candidateList[i]) continue;
         if(main.engine.checkTrumpCard(cardList[i]))
        {
        	 if(main.engine.checkTrickCard(cardList[i],firstCard,leadCard2)>=0) 
        	{
                    // Example: a ten (10) and an ace (11) on the table plus a trump jack (2) give
                    // point3 = 23.
                    int point3=point+point2;
                    point3=point3+main.engine.getCardPoint(cardList[i]);
                    if(checkWin(point3))
            		{
                    	candidateList3[i]=true;
                    	k++;
            		}
                    j++ ;
                    candidateList2[i]=true;
        	}
         }
        }
    if(j==0) return null;
    if(k>0)
    {
    return getMinCardByWinCountAceTen(cardList,candidateList3);
    }
    else 
    {
    return getMinCardByWinCountAceTen(cardList,candidateList2);
    }
    }
    
    /**
     * Null game: if partner is not the one winning, duck under either card on the table with the
     * highest card that still loses.
     */
    Card checkCardNonsolo4NullLose(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    Card leadCard2 = main.engine.getLeadCard();
    // win0 < 0 means firstCard does not beat leadCard, and in that case the method returns null.
    int win0=main.engine.checkTrickCard(firstCard, leadCard, leadCard2);
    if(win0<0) return null;
    boolean[] candidateList2= new boolean[cardList.length];
    int j=0;
    for(int i=0;i<cardList.length;i++)
    {
    	candidateList2[i]=false;
        if(cardList[i]==null)  continue;
        if(!candidateList[i]) continue;
        if(main.engine.checkTrickCard(cardList[i], leadCard, leadCard2)<0||main.engine.checkTrickCard(cardList[i], firstCard, leadCard2)<0)
        {
        	candidateList2[i]=true;
        	j++;
        }
        }
    if(j>0)
    {
        return getMaxCardNull(cardList, candidateList2);
    }
    return null;
    }
    
    /**
     * Null game: runs only if the hand holds the led suit. Every card in the hand must be top rank
     * or in a suit the opponents are void in.
     */
    Card checkCardNonsolo4NullMaxLose(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    Card leadCard2 = main.engine.getLeadCard();
   	int win=getSuitCount(cardList, leadCard2.getSuit());
   	if(win==0) return null;
   	for(int i=0;i<cardList.length;i++)
   	{
   	   if(cardList[i]==null) continue;
   	   // This loop goes over every card in the hand, not just candidates. A single card that fails
   	   // the test stops the whole method.
   	   if(checkMaxRank(cardList[i])) continue;
   	   if(getOpponentSuitCount(cardList[i].getSuit())<=0) continue;
   	   return null;
    }
   	Card candidate=null;
   	for(int i=0;i<cardList.length;i++)
   	{
   		if(cardList[i]==null) continue;
   		if(! candidateList[i]) continue;
   		if(main.engine.checkTrickCard(cardList[i], leadCard, leadCard2)<0||main.engine.checkTrickCard(cardList[i], firstCard, leadCard2)<0)
   		{
   			// Among the cards that duck, the highest game rank is dumped.
   			if(candidate==null||main.engine.compareGameRank(candidate,cardList[i])<0) candidate=cardList[i];
   		}
   	}
   	return candidate;
    }
    
    Card checkCardNonsolo4NullMaxWin(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    	int win = 0;
    	int win2 = 0;
    	Card candidate = null;
    	for(int i=0;i<cardList.length;i++)
    	{
    		if(cardList[i]==null) continue;
    		if(! candidateList[i]) continue;
    		if(getOpponentSuitCount(cardList[i].getSuit())==0) continue;
    		win = getTrickWinCountNull(cardList[i]);
    		if(win==0) continue;
    		if(candidate==null || 
    		   win>win2 ||
    		   win==win2 && main.engine.compareGameRank(candidate,cardList[i])<0)
    		{
    			win2=win;
    			candidate=cardList[i];
    		}
    	}
    	return candidate;
    }
    
    Card checkCardNonsolo4NullNoSuit(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    	Card candidate=null;
    	for(int i=0;i<cardList.length;i++)
    	{
    		if(cardList[i]==null) continue;
    		if(! candidateList[i]) continue;
    		if(getOpponentSuitCount(cardList[i].getSuit())>0) continue;
    		if(candidate==null || 
    		   main.engine.compareGameRank(candidate,cardList[i])<0)
    		{
    			candidate=cardList[i];
    		}
    	}
    	return candidate;
    }
}
