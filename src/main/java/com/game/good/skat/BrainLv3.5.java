package com.game.good.skat;

public class BrainLv3 implements Brain{
	Main main;
	
	Card checkCardSolo2FollowNoSuitTrump(Card []cards,boolean []allowdCard,Card lead){
		if( main.engine.checkTrumpCard(lead)) return null;

		boolean hasTrumpjack = getTrumpJackCount( cards) >0;
		
		boolean []trumpchecked = new boolean[cards.length];
		int trumpcount = 0;
		boolean[] mastersuit = getOpponentSuitNext();
		for(int i=0;i<cards.length;i++){
			trumpchecked[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			if( main.engine.checkTrumpCard(cards[i]) ==true	){
				// With mastersuit[0] set, a trump ace or ten that is not top rank is held back
				// while a trump jack remains, so a jack can protect it later.
				if( mastersuit[0] == true && checkMaxRank(cards[i]) == false
						&& (cards[i].getRank() == 1 || cards[i].getRank() == 10) && hasTrumpjack){
					continue;
				}
				trumpchecked[i]= true;
				trumpcount++;
			}
		}
		if( trumpcount == 0){
			return null;
		}else if( mastersuit[0]==false){
			// If mastersuit[0] is not set, every allowed trump is a candidate and the
			// ace/ten-aware minimum decides which is given up.
			return getMinCardByWinCountAceTen(cards, trumpchecked);
		}else{
			return getMinCard(cards, trumpchecked);
		}
	}
	Card checkCardSolo2MustWin(Card []cards,boolean []allowdCard,Card lead){
		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			// The lead card is passed as both the card to beat and the lead, so a positive result
			// means this card beats the lead on its own.
			if( main.engine.checkTrickCard(cards[i], lead, lead) > 0 	){
				run[i]= true;
				retnum++;
			}
		}
		if( retnum == 0) return null;
		
		for(int i=0;i< cards.length;i++){
			if(run[i] ==false)continue;
			// A candidate that is top rank wins outright and is returned before the strongest
			// winner is considered.
			if( checkMaxRank(cards[i]) == true)return cards[i];			
		}
		return getMaxCard(cards, run);
	}
	
	//null
	Card checkCardSolo2NullMaxLose(Card []cards,boolean []allowdCard,Card lead){
		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			// In null, a negative result means the card stays under the lead. The highest such
			// card is shed while the trick is still lost.
			if( main.engine.checkTrickCard(cards[i], lead, lead) < 0 	){
				run[i]= true;
				retnum++;
			}
		}
		if( retnum == 0) return null;
		
		return getMaxCardNull(cards, run);
	}
	
	Card checkCardSoloist3(Card []cards,boolean[] allowdCard,Card current[]){

		// Contracts 1 and 2 run the suit/grand ladder and contract 3 runs the null ladder. Any
		// other contract value returns null.
		if( main.engine.getContract1()==1 || main.engine.getContract1() ==2){
			// When contract2 is 0 the long ladder below is tried in order, and the first non-null
			// card is played. The order sets priority, so moving a step changes play.
			if( main.engine.getContract2() == 0){
				Card card =null;
				card = checkCardSolo3AllLose(cards, allowdCard, current);
				if( card != null)return card;	
				card = checkCardSolo3FollowTrumpLast(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3FollowAceTen(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3FollowPoint(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3FollowTrumpZero(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3DiscardSingleCard(cards, allowdCard, current);	
				if( card != null)return card;
				card = checkCardSolo3DiscardWeakCard(cards, allowdCard, current);	
				if( card != null)return card;
				card = checkCardSolo3FollowTrump(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3WinMinRank(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3FollowNoSuitTrump(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSoloFollowNoTrumpMinWin(cards, allowdCard);
				if( card != null)return card;
				card = checkCardSoloFollowNoSuitMinWin(cards, allowdCard);
				if( card != null)return card;
				card = checkCardSoloFollowNoSuitMinWinAll(cards, allowdCard);
				if( card != null)return card;
				return getMinCard(cards, allowdCard);
			}else{
				Card card =null;
				card = checkCardSolo3AllLose(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3MustWin(cards, allowdCard, current);
				if( card != null)return card;
				return getMinCard(cards, allowdCard);				
			}
			
		}else if( main.engine.getContract1()==3){
			Card card =null;
			card = checkCardSolo3NullMaxLose(cards, allowdCard, current);
			if( card != null)return card;
			return getMinCardNull(cards, allowdCard);
		}
		
		return null;
	}
	
	/**
	 * Returns the lowest allowed card only when no allowed card beats both cards already in the
	 * trick. If any card could win, it returns null and later steps decide.
	 */
	Card checkCardSolo3AllLose(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();
		//can't follow the lead: nothing to do
		if(main.engine.checkTrumpCard(lead)==true){
			if( getTrumpCount(cards) == 0) return null;
		}else{ 
			if( getSuitCount(cards, lead.getSuit()) == 0) return null;
		}
		
		boolean hasTrumpjack = getTrumpJackCount( cards) >0;
		
		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = allowdCard[i];
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			
			if( main.engine.checkTrumpCard(cards[i]) ){
				// Trump aces and tens are left out of the minimum while a trump jack is held, so
				// they are not thrown into a lost trick.
				if( (cards[i].getRank() == 1 || cards[i].getRank() == 10) && hasTrumpjack ){
					run[i] = false;
					continue;
				}

			}
			
			if(  main.engine.checkTrickCard(cards[i], current[0], lead) > 0  
					&& main.engine.checkTrickCard(cards[i], current[1], lead) > 0 	){
				retnum++;
			}
		}
		// A card that beats both current cards exists, so losing is not forced.
		if( retnum > 0) return null;
		
		return getMinCard(cards, run);
	}
	
	//only trumps (and at most one other card) left: beat both cards with the highest-point trump
	Card checkCardSolo3FollowTrumpLast(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();
		
		int trumpcount = getTrumpCount(cards);
		// More than one non-trump card in hand means this step does not apply.
		if(main.engine.getCardCount(cards) - trumpcount > 1)return null;
		

		Card maxpointcard =null;
		int maxpoint = 0;
		int maxwinnum =0;
		
		for(int i=0;i< cards.length;i++){
			if( cards[i]== null) continue;
			if(allowdCard[i] ==false)continue;
			if( main.engine.checkTrumpCard(cards[i])==false)continue;
			
			// Holding a top-rank trump aborts this step and leaves the choice to later steps.
			if( checkMaxRank(cards[i]) == true	) return null;			
			
			if(  main.engine.checkTrickCard(cards[i], current[0], lead) > 0  
					&& main.engine.checkTrickCard(cards[i], current[1], lead) > 0 	){
				
				int point = main.engine.getCardPoint(cards[i]);
				int winnum = getTrickWinCount(cards[i]);
				// Prefers the most points. On equal points it keeps the card with fewer trick
				// wins, saving stronger trumps.
				if( maxpointcard ==null || maxpoint < point || (maxpoint == point && maxwinnum > winnum	)	){
					maxpointcard = cards[i];
					maxpoint = point;
					maxwinnum = winnum;
				}
			}
		}		
		return maxpointcard;
	}

	
	//win the trick with an ace or ten that beats both cards
	Card checkCardSolo3FollowAceTen(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();
		//can't follow the lead: nothing to do
		if(main.engine.checkTrumpCard(lead)==true){
			if( getTrumpCount(cards) == 0) return null;
		}else{ 
			if( getSuitCount(cards, lead.getSuit()) == 0) return null;
		}
		int trumpcount = getTrumpCount(cards);
		int opponenttrumpcount = getOpponentTrumpCount();
		
		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;

			if( cards[i].getRank() == 1 || cards[i].getRank() == 10){
				
				if( main.engine.checkTrumpCard(cards[i]) == true ){
					// A top-rank trump ace or ten is skipped here.
					if( checkMaxRank(cards[i]) == true)continue;				
				}else  if( cards[i].getRank() == 1 && 
						//10をまだ出している人が居ない
						current[0].getRank() != 10 && current[1].getRank() != 10 
						//keep the ace while the ten of this suit may still be caught
						&& trumpcount > opponenttrumpcount 	&& existCardOpponent(cards[i].getSuit(),10)  ){
					continue;
					
				}

				if(  main.engine.checkTrickCard(cards[i], current[0], lead) > 0  
						&& main.engine.checkTrickCard(cards[i], current[1], lead) > 0 	){
					run[i] = true;
					retnum++;
				}
			}
		}	
		if( retnum > 0){
			return getMaxCard(cards, run);			
		}else{
			return null;
		}
	}
	
	
	//win the trick with a non-trump point card other than ace or ten
	Card checkCardSolo3FollowPoint(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();
		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			
			if( cards[i].getRank() != 1 && cards[i].getRank() != 10){
				if (main.engine.checkTrumpCard(cards[i]) == false	) {										
					// A top-rank card in a suit where opponents hold at least 3 cards is not used
					// here.
					if( checkMaxRank(cards[i]) ==true && getOpponentSuitCount(cards[i].getSuit())>=3 ) continue;				
				}else{
					continue;
				}
			}else continue;
			
			// Point-free cards are excluded, so only point-bearing non-ace, non-ten suit cards are
			// played here.
			if( main.engine.getCardPoint(cards[i]) == 0 ) continue;

			if(  main.engine.checkTrickCard(cards[i], current[0], lead) > 0  
					&& main.engine.checkTrickCard(cards[i], current[1], lead) > 0 	){
				run[i] = true;
				retnum++;
			}

		}	
		if( retnum > 0){
			return getMaxCard(cards, run);			
		}else{
			return null;
		}
	}
	
	//trump lead with no points in the trick: follow with a trump without points
	Card checkCardSolo3FollowTrumpZero(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();
		if( main.engine.checkTrumpCard(lead) == false	 ) return null;			
		int currentpoint = main.engine.getCardPoint(current[0])	+ main.engine.getCardPoint(current[1]);
		
		int trumpcount = getTrumpCount(cards);
		int opponenttrumpcount = getOpponentTrumpCount();
		
		// Only applies when the opponents hold at least as many trumps as this hand.
		if( opponenttrumpcount < trumpcount) return null;
		if( currentpoint > 0 ) return null;
		// Skipped when checkCrisis and checkWin both hold for the current points.
		if( checkCrisis(currentpoint) ==true && checkWin(currentpoint) == true)return null;
		
		
		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			if( main.engine.checkTrumpCard(cards[i]) ==false	) continue;			

			// When trumps are not in excess and an opponent may be out of trumps, trump aces and
			// tens are excluded. A card passes with no points or no trick wins.
			if( trumpcount<= opponenttrumpcount 
						&& (opponentSuit1[0] == false || opponentSuit2[0] == false)				
			){
				if( cards[i].getRank() != 1 && cards[i].getRank() != 10	){
					if( main.engine.getCardPoint(cards[i]) <= 0 	|| getTrickWinCount(cards[i]) <= 0) {
						run[i] = true;
						retnum++;
					}
				}
			}else{
				if( main.engine.getCardPoint(cards[i]) <= 0 ) {
					run[i] = true;
					retnum++;
				}				
			}
		}	
		if( retnum > 0){
			return getMinCard(cards, run);			
		}else{
			return null;
		}
	}
	
	Card checkCardSolo3DiscardSingleCard(Card []cards,boolean[] allowdCard,Card current[]){
		int trumpcount = getTrumpCount(cards);
		int currentpoint = 0;
		// Without trumps this hand could not win the suit back later, so no single card is
		// discarded.
		if( trumpcount == 0 ) return null;
		currentpoint = main.engine.getCardPoint(current[0])	+ main.engine.getCardPoint(current[1]);
		// Only discards into a cheap trick. Current points above 4 end this step.
		if ( currentpoint > 4) return null;
		if( checkCrisis(currentpoint)==true && checkWin(currentpoint)==true) return null;
		
		//入れて見捨ててしまっても怖くないのは単騎使用のカードがある場合のみ
		int maxdiffwinnum = 0;
		Card maxcard = null;
		boolean []run =new boolean[cards.length];
		
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			if( cards[i].getRank() == 1 || cards[i].getRank() == 10 )	continue;
			if( main.engine.checkTrumpCard(cards[i]) ==true	) continue;
			
			int suit = cards[i].getSuit();
			int diffwin;
			int suitnum = getSuitCount(cards, suit);
			// Only singletons are discarded, and only in suits where an opponent may still hold
			// the ace or ten.
			if( suitnum == 1 ){
				//the opponents may still hold the ace or ten of this suit
				if( existCardOpponent(suit,1) == true || existCardOpponent(suit,10)){
					diffwin = getTrickWinCount(cards[i]) - getTrickLoseCount(cards[i]);			
					if( maxcard ==null 
							|| maxdiffwinnum > diffwin
							|| (maxdiffwinnum == diffwin
							     && main.engine.compareGameRank(maxcard, cards[i]) > 0	)  
					){
						maxcard = cards[i];
						maxdiffwinnum = diffwin;
					}
				}
			}
		}
		return maxcard;			
	}	
	
	Card checkCardSolo3DiscardWeakCard(Card []cards,boolean[] allowdCard,Card current[]){
		int currentpoint = main.engine.getCardPoint(current[0])	+ main.engine.getCardPoint(current[1]);
		
		if ( currentpoint > 4) return null;
		if( checkCrisis(currentpoint)==true && checkWin(currentpoint)==true) return null;
		
		Card card = checkCardSoloFollowNoSuitMinWinAllLose( cards, allowdCard);
		if( card != null) return card;
		
		return null;			
	}	

	Card checkCardSolo3FollowTrump(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();
		// Only applies when at least one card in the trick is a trump.
		if( main.engine.checkTrumpCard(current[0]) ==false	
				&&  main.engine.checkTrumpCard(current[1]) ==false) return null;			

		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;

			if(  main.engine.checkTrickCard(cards[i], current[0], lead) >0  
					&&  main.engine.checkTrickCard(cards[i], current[1], lead) >0){
				run[i] = true;
				retnum++;
			}
		}	
		if( retnum > 0){
			return getMinCardByWinCountAceTen(cards, run);			
		}else{
			return null;
		}
	}
	
	Card checkCardSolo3WinMinRank(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();

		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			// Trumps are excluded, so this step wins only with a suit card, the one with the
			// fewest trick wins.
			if( main.engine.checkTrumpCard(cards[i]) ==true	) continue;			

			if(  main.engine.checkTrickCard(cards[i], current[0], lead) > 0    
					&& main.engine.checkTrickCard(cards[i], current[1], lead) > 0 	){
				run[i] = true;
				retnum++;
			}
		}	
		if( retnum > 0){
			return getMinCardByWinCount(cards, run);			
		}else{
			return null;
		}
	}


	
	Card checkCardSolo3FollowNoSuitTrump(Card []cards,boolean []allowdCard,Card current[]){
		// Only applies when neither trick card is a trump, so any trump allowed here beats both.
		if( main.engine.checkTrumpCard(current[0]) ==true	
				||  main.engine.checkTrumpCard(current[1]) ==true) return null;
		
		int currentpoint = main.engine.getCardPoint(current[0])	+ main.engine.getCardPoint(current[1]);
		
		boolean check = checkCrisis(currentpoint);
		

		
		boolean []run =new boolean[cards.length];
		boolean []checked =new boolean[cards.length];
		int retnum =0,rank0num=0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			checked[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			if( main.engine.checkTrumpCard(cards[i]) ==true	){
				int point =main.engine.getCardPoint(cards[i]);
				// Under checkCrisis, trumps whose points would make checkWin true are preferred
				// over the other trumps.
				if(check == true){
					if( checkWin( currentpoint +  point )==true){
						checked[i]= true;
						rank0num++;
					}
				}
				run[i]= true;
				retnum++;				
			}
		}
		if( retnum == 0){
			return null;
		}else{
			if( rank0num > 0){
				return getMinCardByWinCountAceTen(cards, checked);			
			}else {
				return getMinCardByWinCountAceTen(cards, run);
			}
		}
	}
	
	Card checkCardSoloFollowNoTrumpMinWin(Card []cards,boolean []allowdCard){
		
		// First pass allows only cards that cannot win. The second pass drops that limit.
		Card ret =checkCardSoloFollowNoTrumpMinWin(cards, allowdCard,true);
		if( ret != null)return ret;
		
		ret =checkCardSoloFollowNoTrumpMinWin(cards, allowdCard,false);
		if( ret != null)return ret;
		
		return null;
	}
	
	//only when no trumps are left in hand
	Card checkCardSoloFollowNoTrumpMinWin(Card []cards,boolean []allowdCard,boolean zero){
		
		// Applies only when no trumps are left in hand.
		if( getTrumpCount(cards) >0  	) return null;
		
		int mindiffwinnum = 0;
		Card mincard = null;
		 for(int i=0;i< cards.length;i++){
			if( cards[i]== null) continue;
			if(allowdCard[i] ==false)continue;
			if( main.engine.checkTrumpCard(cards[i]) == true) continue;
			int leadsuit = cards[i].getSuit();
			int mysuitnum = getSuitCount(cards, leadsuit);

			//keep a guarded ten while the opponents still hold the ace
			if( existCardOpponent(cards[i].getSuit(),1) == true 
					&&  existCard(cards, cards[i].getSuit(), 10) ==true){
				// With exactly two cards of the suit, one being the ten, the partner card is kept
				// to guard the ten.
				if( mysuitnum == 2){		
					continue;
				}
			}

			
			int diffwin = getTrickWinCount(cards[i]) - getTrickLoseCount(cards[i]);
			// Negative balances are clamped to 0, so any card that loses more than it wins ranks
			// equally.
			if( diffwin < 0) diffwin = 0;

			if( zero == true){
				//only cards that can't win a trick, excluding ace and ten
				if( getTrickWinCount(cards[i]) > 0 || getTrickLoseCount(cards[i])==0	
						|| cards[i].getRank() == 1 || cards[i].getRank() == 10	
					){
					continue;
				}	
			}
			// A card that is not the highest of its suit in hand is scored 0, so it is ranked with
			// cards that cannot win. The highest card is skipped when it can win and never lose.
			if( getMaxCard(cards, null, leadsuit).equalKey(cards[i]) ==false){
				diffwin = 0;
			}else{
				if( getTrickWinCount(cards[i]) > 0	&& getTrickLoseCount(cards[i]) == 0){
					continue;
				}
			}

			if( mincard ==null 
					|| mindiffwinnum > diffwin 
					||  (mindiffwinnum == diffwin
						&& main.engine.compareGameRank(mincard, cards[i]) > 0	
					)
			){
				mincard = cards[i] ;
				mindiffwinnum = diffwin;
			}					
		}


		return mincard;
	}	
	Card checkCardSoloFollowNoSuitMinWinAllLose(Card []cards,boolean []allowdCard){
		// Flags: allLose, then checkA (suits where an opponent may hold the ace or ten), then
		// checkPoint (no point cards). Stricter combinations are tried first.
		Card mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,true,true,true);
		if( mincard != null)return mincard;
		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,true,true,false);
		if( mincard != null)return mincard;

		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,true,false,true);
		if( mincard != null)return mincard;
		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,true,false,false);
		if( mincard != null)return mincard;
		
		return null;
	}
	Card checkCardSoloFollowNoSuitMinWin(Card []cards,boolean []allowdCard){

		Card mincard = checkCardSoloFollowNoSuitMinWinAllLose( cards, allowdCard );
		// A non-null all-lose candidate makes this return null, not that card, so this ladder only
		// picks a card when no losing discard exists; it is called after
		// checkCardSolo3DiscardWeakCard, which already tried those candidates.
		if( mincard != null)	return null;

		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,false,true,true);
		if( mincard != null)return mincard;
		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,false,false,true);
		if( mincard != null)return mincard;
		
		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,false,true,false);
		if( mincard != null)return mincard;
		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,false,false,false);
		if( mincard != null)return mincard;

		return null;
	}
	
	Card checkCardSoloFollowNoSuitMinWin(Card []cards,boolean []allowdCard,
			boolean allLose,boolean checkA,boolean checkPoint){

		int mindiffwinnum = 0;
		Card mincard = null;
		 for(int i=0;i< cards.length;i++){
			if( cards[i]== null) continue;
			if(allowdCard[i] ==false)continue;
			
			if( main.engine.checkTrumpCard(cards[i]) == true) continue;
			//aces and tens are never discarded here
			if( cards[i].getRank() == 1) continue;
			if( cards[i].getRank() == 10) continue;
			//ポイントを持っているときもチェック
			if( main.engine.getCardPoint(cards[i]) > 0 && checkPoint) continue;
			
			int leadsuit = cards[i].getSuit();
			int mysuitnum = getSuitCount(cards, leadsuit);
			int otherssuitnum = getOpponentSuitCount(leadsuit);
			// Skips suits where this hand is long compared with the opponents; for example, 4
			// cards against 2 unseen gives 4 > 3.0, so the suit is kept.
			if(mysuitnum > otherssuitnum * 1.5f) continue;

			//keep a guarded ten while the opponents still hold the ace
			if( existCardOpponent(cards[i].getSuit(),1) == true 
					&&  existCard(cards, cards[i].getSuit(), 10) ==true){
				if( mysuitnum == 2){		
					continue;
				}
			}
			
			int diffwin =  getTrickWinCount(cards[i])
			 - getTrickLoseCount(cards[i]);
			
			if( diffwin < 0) diffwin = 0;

			if( allLose == true){
				// In all-lose mode a card passes only if it has no net wins and the suit is short
				// (2 held against at least 3 unseen passes the 1.5 test), or if it can never win
				// but can lose.
				if( !(diffwin == 0 && mysuitnum * 1.5f <= otherssuitnum)
						&& !(getTrickWinCount(cards[i]) <= 0 && getTrickLoseCount(cards[i]) != 0)){
					continue;					
				}
			}else{
				if( getTrickWinCount(cards[i]) > 0 && getTrickLoseCount(cards[i]) == 0){
					continue;					
				}
			}
			
			//only suits where the opponents still hold the ace or ten
			if( checkA && existCardOpponent(leadsuit,1) == false && existCardOpponent(leadsuit,10) == false){
				continue;
			}
		
			if( mincard ==null 
					|| mindiffwinnum > diffwin 
					||  (mindiffwinnum == diffwin
						&& main.engine.compareGameRank(mincard, cards[i]) > 0	
					)
			){
				mincard = cards[i] ;
				mindiffwinnum = diffwin;
			}					
		}

		return mincard;
	}
	
	
	/**
	 * Five slots per opponent, indexed by suit code; slot 0 is read as a trump flag in
	 * checkCardSolo3FollowTrumpZero.
	 */
	boolean []opponentSuit1 =new boolean[5];
	boolean []opponentSuit2 =new boolean[5];
	Card checkCardSoloFollowNoSuitMinWinAll(Card []cards,boolean []allowdCard){
		//10とAは避ける
		Card ret =checkCardSoloFollowNoSuitMinWinAll(cards, allowdCard,true);
		if( ret != null)return ret;

		//ランクに関する縛りなし
		ret =checkCardSoloFollowNoSuitMinWinAll(cards, allowdCard,false);
		if( ret != null)return ret;
		
		return null;
	}
	
	Card checkCardSoloFollowNoSuitMinWinAll(Card []cards,boolean []allowdCard,boolean rank10){
		int minpoint = 0;
		Card mincard = null;
		for(int i=0;i<cards.length;i++){
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;

			if( rank10 == true){
				// With rank10 set, aces and tens are kept back. The second pass allows them when
				// nothing else is left.
				if( cards[i].getRank() == 1 || cards[i].getRank() == 10 )	continue;
			}
			if( main.engine.checkTrumpCard(cards[i]) ==true	) continue;			
			
			// Smallest clamped win-minus-lose balance wins, with ties broken by lower game rank.
			int point = getTrickWinCount(cards[i]) - getTrickLoseCount(cards[i]);
			if( point < 0) point = 0;
			if( mincard ==null 
					|| minpoint > point
					|| (minpoint == point
					     && main.engine.compareGameRank(mincard, cards[i]) > 0	)  
			){
				mincard = cards[i];
				minpoint = point;
			}
		}	
		return mincard;
	
	}

}
