package com.game.good.skat;

public class BrainLv3D implements Brain {

	Main main;
	
	Card[] opponentCardList = new Card[32];
	
	/**
	 * Picks the lowest selectable card that is not beaten by the given opponent card; returns null
	 * when no selectable card qualifies.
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
			// The opponent card is passed as both the card to beat and the lead card, so a result
			// of 0 or more means this card at least matches the opponent's card in a trick led by
			// it.
			if (main.engine.checkTrickCard(cardList1[j], oponentCard, oponentCard) >= 0) {
				cardSecl2[j] = true;
				n1++;
			}
		}
		if (n1 > 0)
			return getMinCard(cardList1, cardSecl2);
		return null;
	}
	
	/**
	 * Chooses the selectable card with the smallest follow-win count, breaking ties with
	 * compareGameRank so the lower-ranked card wins the tie. When notMainSuit is set, cards of the
	 * suit from getOuvertWinSuit are left out, which can make the result null even with selectable
	 * cards.
	 */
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

			// Equal counts replace r1 only if compareGameRank says r1 ranks above the new card;
			// larger counts are ignored.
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
	
	/**
	 * Fourth-seat card choice for a non-soloist; card1 and card2 are the two cards already in the
	 * trick. Strategies are tried in a fixed priority order and the first non-null result is
	 * played. Contract1 values 1 and 2 share the trump-game path, 3 is the null path; any other
	 * value returns null.
	 */
	Card checkCardNonsoloist4(Card [] cardList1, boolean [] cardSecl,Card card1, Card card2) {
		Card r1;
		
		if (main.engine.getContract1() == 1
	    	     ||  main.engine.getContract1() == 2) {
			// Contract2 values 2 and 3 use the open-hand strategy; this branch always returns,
			// falling back to null rather than the general chain below.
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
    	    
    	    // Final fallback, so this path returns a card whenever any card is selectable.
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
		
    	// Only applies when card1 is not beaten by card2, i.e. the first card of the trick is
    	// still winning.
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
			// The highest-ranked trump is held back even if it is an ace or ten.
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
	   				// The comparison uses n (the raw win count of the current card) against n2,
	   				// which holds the stored win-minus-lose difference, so the two sides are on
	   				// different scales; keep that in mind before changing the tie-break.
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
   			// Net count: wins minus losses for this card.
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
		// A card with points is preferred to give the trick extra value.
		if (point1 > 0) {
			return a3;
		}
		
		
		// Reached only when every non-trump candidate is worth zero points; a zero-point card is
		// then played only if the next player is not the soloist and a3 loses to card1, so the
		// trick stays with card1.
		if (a3 != null && isNextPlayerSoloist() == false) {
			if (main.engine.checkTrickCard(a3, card1, card3) < 0) {
				return a3;
			}
		 }
		
		return null;
	}

	Card checkCardNonsolo4AllLose(Card [] cardList1, boolean [] cardSecl,Card card1,Card card2) {
		Card card3 = main.engine.getLeadCard();
		
    	// Runs only when card2 is not beating card1.
    	if (main.engine.checkTrickCard(card1, card2, card3) > 0)
    		return null;
    	
    	boolean doCheck = false;
    	if (main.engine.checkTrumpCard(card3)) {
    		// Only proceeds if the hand can follow the led colour (trump or the lead suit).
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
	    		
	    		// While trump jacks remain in hand, trump aces and tens are excluded from the
	    		// discard set.
	    		if (jackCount > 0) {
	    			cardSecl2[i] = false;
	    			continue;
	    		}
	    	}		    	

        	if (main.engine.checkTrickCard(cardList1[i], card2, card3) > 0) {
        		c++;
        	}
        }
    	
    	// If any selectable card can beat card2, this method declines and leaves the choice to
    	// later strategies.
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
			// The highest-ranked trump is kept back even when it is an ace or ten.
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
			// Only cards that tie or beat both card1 and card2 count; among them the one with the
			// most points is taken.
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

    	// Requires cards in card2's suit; the loop then only considers non-trump cards of that
    	// suit.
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

		// p1 is the point total already in the trick (card1 plus card2); adding the candidate
		// trump gives the trick value tested by checkWin.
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
	    
	    // Trumps that reach a winning total are preferred; otherwise any trump that at least ties
	    // card2 is used.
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
			// Only non-trump cards that strictly beat card2 are kept.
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
	    
	    // A non-null result here is discarded on purpose: if any no-point losing card exists, this
	    // method yields null and the caller falls through to
	    // checkCardNonsoloFollowNoSuitMinWinAll, so the reordered passes below only run when the
	    // all-lose passes find nothing.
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
	
	/**
	 * zeroPoint limits to pointless cards, lose demands cards with no wins and at least one loss,
	 * and topPoint demands that an opponent still holds the ace or ten of that suit. Aces, tens
	 * and trumps are always excluded.
	 */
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
	    	// Negative net counts are clamped to 0, so all net-losing cards tie and fall to the
	    	// rank tie-break.
	    	if (minCount < 0)
	    		minCount = 0;

			if (lose && (w > 0 || l == 0))
				continue;
			// When lose is false, cards with wins but no losses are skipped.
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
			// With notFirstCard set, aces and tens are skipped; the second pass allows them.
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
    	
    	// Runs only when card2 is not beaten by card1.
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
			// A card qualifies if it loses to card1 or to card2; the highest such card is then
			// discarded.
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
   			// Any card that is not top rank in a suit the opponents still hold stops this
   			// strategy.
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
    		// Prefers the highest win count, ties going to the higher-ranked card; cards with zero
    		// count or suits the opponents no longer hold are skipped.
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
    		// Only suits the opponents no longer hold; the highest-ranked such card is played.
    		if (getOpponentSuitCount(cardList1[j].getSuit()) > 0)
    			continue;
    		if (r == null || (main.engine.compareGameRank(r, cardList1[j]) < 0))
    			r = cardList1[j];
    	}

    	return r;
	}

	/**
	 * card1 is not used; only the opponent card decides which cards qualify.
	 */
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

	
}
