package com.game.good.skat;

public class BrainLv3 implements Brain {
	

	Main main;
	Card[] opponentCardList = new Card[32];
		
	boolean isSoloist;

	
	////////////////////////////////////////////////////////////
	// nonsolo (lead card) 
	////////////////////////////////////////////////////////////
	
	/*
	 * rule2: lead card
	 */

	// Priority 2 - win maxrank
	// rule1: discard
	Card checkCardNonsolo2WinPartnerCard(Card[] cardList, boolean[] handCardAllow, Card winTmpCard) {

		// opponent can't follow ( also can't ruff ) my high trump card
		// pick up - 10 or a , pick out - J
		// if i lead trump high or only a or 10 , so i can consider these card 

		if ( !checkMaxRank(winTmpCard) ||  
				( !main.engine.checkTrumpCard(winTmpCard) && !checkHaveOpponentSuit( winTmpCard.getSuit() , isSoloist ) ) ) {
			return null;
		}

		Card pickCard = null;
		int maxPoint = 0;
		int maxRank = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			if ( cardList[i] != null && handCardAllow[i] ) {
				// Non-trump cards always qualify. A trump card qualifies only when the winning
				// card is itself trump and this card is an ace or a ten, so jacks and low trumps
				// are never given away here.
				if ( !main.engine.checkTrumpCard(cardList[i]) || ( main.engine.checkTrumpCard(winTmpCard) && 
						( cardList[i].getRank() == 1 || cardList[i].getRank() == 10 ) ) ) {

					int nowPoint = main.engine.getCardPoint(cardList[i]);
					int nowRank = getTrickWinCount(cardList[i]);
					
					// if not exist castSuit, so we pick a bigger point card to throw
					// if have same point card, so we pick small win trick to throw
					if ( pickCard == null || nowPoint > maxPoint || ( nowPoint == maxPoint && nowRank < maxRank )   ) {
						pickCard = cardList[i];
						maxPoint = nowPoint;
						maxRank = nowRank;
					}
							
				}
			}
		}
		
		return pickCard;
	}
	
	// Priority 3 - win maxrank
	Card checkCardNonsolo2MaxRank(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

		// if i can't follow my lead suit, i can't win this high card
		if (main.engine.checkTrumpCard(tmpCard)) {
			return null;
		}
		
		if ( getSuitCount(cardList, tmpCard.getSuit() ) == 0  ) {
			return null;
		}
		
		if ( getOpponentTrumpCount() > 0 && !checkHaveOpponentSuit( tmpCard.getSuit() , isSoloist ) ) {
			return null;
		}

		boolean[] onHandMaxRank = new boolean[cardList.length];
		int havMaxRankCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] && tmpCard.getSuit() == cardList[i].getSuit() ) {
				if (!main.engine.checkTrumpCard(cardList[i])) {
					if ( checkMaxRank( cardList[i] ) ) {
						onHandMaxRank[i] = true;
						havMaxRankCount++;
					}
				}
			}
		}

		if (havMaxRankCount > 0) {
			return getMaxCard(cardList, onHandMaxRank);
		} else {
			return null;
		}
	}

	// Priority 2 - follow trump
	// for saving trump card use "and" logic 
	Card checkCardNonsolo2FollowTrump(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		
		// only lead trump card need check follow trump 
		if ( !main.engine.checkTrumpCard(tmpCard) ) {
			return null;
		}
		
		boolean[] onTrump = new boolean[cardList.length];
		int trumpCount = 0;

		Card pickCard = null;
        int curTrump = 0;

		for (int i = 0; i < cardList.length; i++) {
			onTrump[i] = false;
			if ( cardList[i] != null && onHandCard[i] && main.engine.checkTrumpCard(cardList[i]) ) {

				int nowTrumpPoint = main.engine.getCardPoint(cardList[i]) ;
				if ( pickCard==null || curTrump < nowTrumpPoint ) {
				    pickCard = cardList[i];
                    curTrump = nowTrumpPoint;
                }
				onTrump[i] = true;
				trumpCount++;
            }
		}

		if ( trumpCount == 0 ) {
			return null;
		}

		// If the led trump is already the top remaining rank, the most valuable trump is added to
		// the trick. Otherwise the cheapest trump is spent so that points are not handed over.
		if ( checkMaxRank(tmpCard) ) { // trump card can't use pickCard if i have soloist
			return pickCard;
		} else {
			return getMinCard(cardList, onTrump);
		}

	}
	
	// priority 4 - follow no suit trump
	Card checkCardNonsolo2FollowNoSuitTrump(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		
		// only nonsuit card need check follow trump 
		if ( main.engine.checkTrumpCard(tmpCard) ) {
			return null;
		}
		
		int playJack = getTrumpJackCount(cardList);
		
		boolean[] onTrump = new boolean[cardList.length];
		int trumpCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			onTrump[i] = false;
			if ( cardList[i] != null && onHandCard[i] && main.engine.checkTrumpCard(cardList[i]) ) {
				
				// When the led plain card is an ace or ten, the first top-rank trump found is
				// returned at once. Cards later in the list are not looked at, so list order
				// decides between several such trumps.
				if ( ( tmpCard.getRank() == 1 || tmpCard.getRank() == 10 ) && ( checkMaxRank(cardList[i]) ) ) {
					// if tmp card point = a or 10 , so i can use high trump card to win it
					return cardList[i];
				}
				// While the hand still holds trump jacks, trump aces and tens are kept out of the
				// candidates. With no jack left they count as ordinary trumps.
				if ( ( cardList[i].getRank() == 1 || cardList[i].getRank() == 10 ) && playJack > 0 ) {
					// only jack remain, so do not consider jack(a,10) card 
				} else {
					onTrump[i] = true;
					trumpCount++;
				}
				
			}
		}

		if ( trumpCount == 0 ) {
			return null;
		}
		return getMinCard(cardList, onTrump);
	}
	
	// Priority 5 - win minrank
	Card checkCardNonsolo2WinMinRank(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

		boolean[] onMinRank = new boolean[cardList.length];
		int minRankCount = 0;

		// pick win min rank but not trump
		for (int i = 0; i < cardList.length; i++) {
			onMinRank[i] = false;
			if ( cardList[i] != null && onHandCard[i] && !main.engine.checkTrumpCard(cardList[i]) ) {
				        
				int status = main.engine.checkTrickCard(cardList[i], tmpCard, tmpCard);
				if ( status > 0 ) { // win
					onMinRank[i] = true;
					minRankCount ++;
				}
				
			}
		}

		Card reCard = null;
		if (minRankCount > 0) {
			Card pickMinCard = getMinCard(cardList, onMinRank);
			// An ace or ten is played only when the opponents still hold its suit and it is the
			// top remaining rank. Otherwise the trick could be lost together with its points, so
			// null is returned even if a cheaper winning card exists elsewhere.
			if ( pickMinCard.getRank() == 10 || pickMinCard.getRank() == 1 ) {
				if ( checkHaveOpponentSuit( pickMinCard.getSuit() , isSoloist ) ) {
					if ( checkMaxRank(pickMinCard) ) {
						reCard = pickMinCard;
					}
				}
			} else {
				reCard = pickMinCard;
			}
		}

		return reCard;
		
	}
	
	// (null) win min rank , no trump
    Card checkCardNonsolo2NullAbsoluteLose(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

        // 1. if i have any low card, pickup low card and throw 
        // 2. let opponent win
        
        int castSuitCount = getSuitCount(cardList, tmpCard.getSuit());
        if (castSuitCount == 0) {
            return null;
        }
        
        // This applies only when the led card is itself the lowest remaining rank and the
        // opponents still hold that suit. The lowest low card in hand is then played so that an
        // opponent takes the trick.
        if ( !checkMinRank( tmpCard ) ) { // if lead or tmpcard exist max rank
            return null;
        } else if ( getOpponentSuitCount( tmpCard.getSuit() ) == 0 ) { // opp have no lead suit
            return null; 
        }

        Card reCard = null;
        
        for ( int i = 0; i < cardList.length; i++ ) {
            if ( cardList[i] != null && onHandCard[i] ) {
                if ( checkMinRank(cardList[i]) && 
                        ( reCard==null || main.engine.compareGameRank(reCard, cardList[i] ) > 0 ) ) {
                    reCard = cardList[i];
                }
            }
        }
        return reCard;
    }
	
	// (null) win min rank , no trump
    Card checkCardNonsolo2NullWin(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

        int castSuitCount = getSuitCount(cardList, tmpCard.getSuit());
        if (castSuitCount == 0) {
            return null;
        }

        // 1. n>1, winning tmpcard
        if (checkCardNonsolo2NullExistMinCard(cardList, tmpCard) == false) {
            return null;
        }
        
        Card reCard = null;
        for (int i = 0; i < cardList.length; i++) {
            if ( cardList[i] != null && onHandCard[i] ) {

                // check card must follow lead card suit
                if ( tmpCard.getSuit() == cardList[i].getSuit() ) {

                    // it must smaller than tmpCard
                    if ( main.engine.compareGameRank(tmpCard, cardList[i]) <= 0  ) {
                        if ( reCard == null ||  main.engine.compareGameRank(reCard, cardList[i]) > 0 ) {
                            reCard = cardList[i];
                        }
                    }

                }
            }
        }
        return reCard;
    }
    
	boolean checkCardNonsolo2NullExistMinCard(Card[] cardList, Card tmpCard) {

        // my have a min card on every opp
        
        for ( int i = 0; i < cardList.length; i++ ) {
            if ( cardList[i] != null ) {
                int oppCastCount = getOpponentSuitCount( cardList[i].getSuit() );
                
                boolean isOppKing = false;
                if ( cardList[i].getSuit() == tmpCard.getSuit() ) { // lead suit
                    // A card of the led suit cannot count when the opponents hold at most one card
                    // of it, or when it is this hand's only card of that suit. Any other suit
                    // counts only while the opponents still hold it.
                    if ( oppCastCount <= 1 || getSuitCount(cardList, tmpCard.getSuit() ) == 1 ) { // opp = king or my = 1
                        isOppKing = true;
                    }
                } else if ( oppCastCount == 0 ) { // opp have no such suit
                    isOppKing = true;
                }
                
                if ( !isOppKing ) {
                    if ( checkMinRank(cardList[i]) ) {
                        // Returns true at the first qualifying low card that has no partner count
                        // left.
                        if ( checkCardNonsolo1NullPartnerCount( cardList[i] , false ) <= 0 ) {
                            return true;
                        }
                    }
                }
            }
        }
		
		return false;
	}
	
	// (null) lose max rank over
	Card checkCardNonsolo2NullUnderMaxRank(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		boolean tmpMax = checkMaxRank(tmpCard);
		Card reCard = null;
		
		// tmp card is max
		if ( tmpMax ) {
			return reCard;
		}

		// check exist win card
		if ( getTrickLoseCountNull(tmpCard) == 0  ) {
			return reCard;
		}
		
		// 1. control 1-2 trick win
		// 2. if i have , so i use under max rank
		
		if ( getSuitCount(cardList, tmpCard.getSuit()) == 0 ) {
			return reCard;
		}
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] ) {
				
				// have small card
				if ( main.engine.compareGameRank(tmpCard, cardList[i]) >= 0  ) {
					if ( reCard == null ||  main.engine.compareGameRank(reCard, cardList[i]) < 0 ) {
						reCard = cardList[i];
					}
				}
				
			}
		}

		return reCard;
	}

	// (null) lose max rank over
	Card checkCardNonsolo2NullOverMinRank(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		boolean tmpMax = checkMaxRank(tmpCard);
		Card reCard = null;
		
		// tmp card is max
		if ( tmpMax ) {
			return reCard;
		}

		// check exist win card
		if ( getTrickLoseCountNull(tmpCard) == 0  ) {
			return reCard;
		}
		
		// 1. control no win trick
		// 2. if i have , so i use over min rank <=
		// 3. no win/lose card -> over
		
		if ( getSuitCount(cardList, tmpCard.getSuit()) == 0 ) {
			return reCard;
		}
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] ) {
				
				// have big card
				if ( main.engine.compareGameRank(tmpCard, cardList[i]) <= 0  ) {
					if ( reCard == null ||  main.engine.compareGameRank(reCard, cardList[i]) > 0 ) {
						reCard = cardList[i];
					}
				}
				
			}
		}

		return reCard;
	}
	
	// (null) lose max rank
	Card checkCardNonsolo2NullMaxWin(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		Card reCard = null;

		int rankCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] ) {
				if ( getOpponentSuitCount( cardList[i].getSuit() ) == 0  ) {
					continue;
				}
				int status = getTrickWinCountNull(cardList[i]); // we can keep rank or trump
				if ( status != 0  ) { 	
					if ( checkMaxRank(cardList[i]) ) {
						// The larger getTrickWinCountNull value is preferred. A tie goes to the
						// higher-ranked card. Only cards that are themselves the top remaining
						// rank are candidates.
						if ( reCard == null || status > rankCount || ( status == rankCount && 
								main.engine.compareGameRank(reCard, cardList[i]) < 0 ) ) {
							reCard = cardList[i];
							rankCount = status; 
						}
					}
				}						
			}
		}
		
		return reCard;
	}
	
	// (null) throw the highest card of a suit the opponents no longer have
	Card checkCardNonsolo2NullNoSuit(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		
		Card reCard = null;
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] ) {
				// A suit is treated as void when getOpponentSuitCount is at most zero. The highest
				// such card is dumped because no opponent can follow it.
				if ( getOpponentSuitCount( cardList[i].getSuit() ) <= 0  ) {
					if ( reCard == null ||  main.engine.compareGameRank(reCard, cardList[i]) < 0 ) {
						reCard = cardList[i];
					}
				}
			}
		}
		
		return reCard;
	}
	
    // Priority 2 - out Ouvert card,  still win trick for each player
    Card checkCardNonsolo2OuvertAllWin(Card[] cardList, boolean[] onHandCard, Card winTmpCard) {

        // an opponent can't follow this trump card, so I can out it and win it.
        
        boolean[] reMyCardAllow = new boolean[cardList.length];
        int reAllowCount = 0;
        for ( int i = 0 ; i < cardList.length ; i++ ) {
            reMyCardAllow[i] = false;
            if ( cardList[i] != null && onHandCard[i] ) {
                if ( main.engine.checkTrumpCard(cardList[i] ) ) {
                    // The first trump found is returned at once if the opponents have no trumps
                    // left or it is the top rank. Plain cards of suits the opponents lack are
                    // skipped entirely.
                    if ( getOpponentTrumpCount() == 0 || checkMaxRank(cardList[i] ) ) {
                        return cardList[i];
                    }
                } else {
                    if ( getOpponentSuitCount( cardList[i].getSuit() ) == 0 ) {
                        continue;
                    }
                }
                
                // A zero or positive trick result is accepted here, so ties against the current
                // winning card count as well.
                if ( main.engine.checkTrickCard(cardList[i], winTmpCard, winTmpCard) >= 0 ) {
                    if ( checkMaxRank(cardList[i]) ) { 
                        reMyCardAllow[i] = true;
                        reAllowCount++;
                    }
                }
            }
        }
        if ( reAllowCount > 0 ) {
            return getMinCard(cardList, reMyCardAllow);
        } else {
            return null;
        }
    }

    // Priority 2 - out Ouvert card,  still win trick for each player
    Card checkCardNonsolo2OuvertMinWin(Card[] cardList, boolean[] onHandCard, Card tmpCard, boolean outSuit) {
        
        int ouvertWinSuit = 0;
        if ( outSuit ) {
            ouvertWinSuit = getOuvertWinSuit( cardList , opponentCardList ); 
        }
        
        Card reCard = null;
        int reRank = 0;
        
        for ( int i = 0 ; i < cardList.length ; i++ ) {
            if ( cardList[i] != null && onHandCard[i] ) { 
                if ( outSuit ) {
                    // With outSuit set, every card of the suit from getOuvertWinSuit is skipped.
                    // The smallest getTrickWinCountFollow wins, and on a tie the lower game rank
                    // is chosen.
                    if ( cardList[i].getSuit() == ouvertWinSuit ) {
                        continue;
                    }
                }
                
                int nowRank = getTrickWinCountFollow(cardList[i]);
                
                if ( reCard==null || reRank > nowRank || ( reRank == nowRank && main.engine.compareGameRank( reCard , cardList[i] ) > 0 ) ) {
                    reCard = cardList[i];
                    reRank = nowRank;
                }
            }
        }
        return reCard;
    }
	
	////////////////////////////////////////////////////////////
	// nonsolo (follow card) 
	////////////////////////////////////////////////////////////

    Card checkCardNonsoloist3(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
        
        // Contract1 values 1 and 2 take the suit-game path, and 3 takes the soloist-null path. Any
        // other value returns null, so the caller must handle having no card chosen.
        if ( main.engine.getContract1() == 1 || main.engine.getContract1() == 2  ) {// suit game
            if ( main.engine.getContract2() == 3  || main.engine.getContract2() == 2  ) { // null, ouvert 
                
                Card reCard;
                
                // ouvert out for all win
                reCard = checkCardNonsolo3OuvertAllWin(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }

                // The null contract first tries the outSuit pass. Only if that finds nothing does
                // it retry with every suit allowed.
                if ( main.engine.getContract2() == 3 ) { // null
                    // no suit win min card
                    reCard = checkCardNonsolo3OuvertMinWin(cardList, onHandCard, tmpCard, true);
                    if ( reCard != null ) {
                        return reCard;
                    }
                }
                
                // ouvert out for min win
                reCard = checkCardNonsolo3OuvertMinWin(cardList, onHandCard, tmpCard, false);
                if ( reCard != null ) {
                    return reCard;
                }
            } else { // no null
                Card reCard;

                // Priority 1 - All lose
                reCard = checkCardNonsolo3AllLose(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
                
                reCard = checkCardNonsolo3FollowTrumpAceTen(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
                
                reCard = checkCardNonsolo3FollowAceTen(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
                
                reCard = checkCardNonsolo3WinMaxRank(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
                
                // follow trump
                reCard = checkCardNonsolo3FollowTrump(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
    
                // follow no suit trump
                reCard = checkCardNonsolo3FollowNoSuitTrump(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
    
                // win minrank
                reCard = checkCardNonsolo3WinMinRank(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
                
                reCard = checkCardNonsoloFollowNoSuitMinWin(cardList, onHandCard);
                if ( reCard != null ) {
                    return reCard;
                }
   
                reCard = checkCardNonsoloFollowNoSuitMinWinAll(cardList, onHandCard);
                if ( reCard != null ) {
                    return reCard;
                }

                // Last resort: the cheapest legal card. This is reached only when every earlier
                // rule has returned null.
                return getMinCard(cardList, onHandCard);
                
            }
        }

        if ( main.engine.getContract1() == 3  ) { // soloist null
            Card reCard;
            
            reCard = checkCardNonsolo3NullLose(cardList, onHandCard, tmpCard);
            if ( reCard != null ) {
                return reCard;
            }
            
            reCard = checkCardNonsolo3NullMaxWin(cardList, onHandCard, tmpCard);
            if ( reCard != null ) {
                return reCard;
            }
            
            reCard = checkCardNonsolo3NullNoSuit(cardList, onHandCard, tmpCard);
            if ( reCard != null ) {
                return reCard;
            }
            // If no losing or void-suit card exists, the highest card by null ranking is thrown.
            return getMaxCardNull(cardList, onHandCard);
        }
        
        return null;
    }
	
	// 1 - All lose
	Card checkCardNonsolo3AllLose(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		// A player who cannot follow the lead, whether trump or plain suit, gets null here.
		Card leadCard = main.engine.getLeadCard();
		
		// must follow lead card
		if (main.engine.checkTrumpCard(leadCard)) { // trump
			if ( getTrumpCount(cardList) == 0 ) {
				return null;
			}
		} else { // no trump
			if ( getSuitCount(cardList, leadCard.getSuit() ) == 0 ) {
				return null;
			}
		}

		int playJack = getTrumpJackCount(cardList);
		boolean[] onAce10 = new boolean[cardList.length];
		int winCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			// The mask starts as a copy of onHandCard, so null slots whose hand flag is set stay
			// marked. When the hand holds jacks, trump aces and tens are cleared so that they are
			// never dumped.
			onAce10[i] =  onHandCard[i] ;
			if ( cardList[i] != null && onHandCard[i] ) {
				if ( main.engine.checkTrumpCard(cardList[i]) ) {
					if ( ( cardList[i].getRank() == 1 || cardList[i].getRank() == 10 ) && playJack > 0 ) {
						// only jack remain, so do not consider jack(a,10) card
						onAce10[i] = false;
						continue;
					}
				}
				
				if ( main.engine.checkTrickCard(cardList[i], tmpCard, leadCard) > 0 ) { // win
					winCount++;
				}
			}
		}
		
		// A card is dumped only when no allowed card can take the trick. A single possible win
		// sends the decision on to the later rules.
		if ( winCount > 0 ) { // win , no all lose 
			return null; 
		} 

		return getMinCard(cardList, onAce10);
		
	}

	// Priority 1 - follow trump
	// if opp (a,10) and (q,j) i have no trump(wait out opp (q,j) for getting point )
	Card checkCardNonsolo3FollowTrumpAceTen(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

		// tmp card is a or 10
		if ( tmpCard.getRank() != 1 && tmpCard.getRank() != 10 ) {
			return null;
		}

		Card leadCard = main.engine.getLeadCard();

		Card reCard = null;
		int reMaxPoint = 0;
        int reMinEmpty = 0;

        for ( int i = 0; i < cardList.length; i++ ) {
			if ( cardList[i] != null && onHandCard[i] ) {
				if ( main.engine.checkTrumpCard(cardList[i]) ) {
					int status = main.engine.checkTrickCard(cardList[i], tmpCard, leadCard);
					
					// Only trumps that beat the current card are considered. The highest point
					// value is taken first, and on a tie the one with the smaller
					// getTrickWinCount.
					if ( status > 0 ) { // opp card win , so i can pickup it 
						
						int nowPoint = main.engine.getCardPoint(cardList[i]) ;
						int nowEmpty = getTrickWinCount(cardList[i]);

						if ( reCard==null || ( nowPoint > reMaxPoint ) || ( nowPoint == reMaxPoint && nowEmpty < reMinEmpty ) ) {
							reCard = cardList[i];
							reMaxPoint = nowPoint;
							reMinEmpty = nowEmpty;
						}
					}
				}
			}
		}

		return reCard;
	}
	
	// Priority 2 - follow aceten
	Card checkCardNonsolo3FollowAceTen(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		Card leadCard = main.engine.getLeadCard();
		
		boolean[] onAce10 = new boolean[cardList.length];
		int playAce10 = 0;
		
		for ( int i = 0; i < cardList.length; i++ ) {
			onAce10[i] = false;
			if ( cardList[i] != null && onHandCard[i] ) {
				if ( cardList[i].getRank() == 1 || cardList[i].getRank() == 10 ) {
					// A top-rank trump ace or ten is held back and left to the trump rules. Any
					// other ace or ten that wins the trick is a candidate, and the highest of them
					// is played.
					if ( main.engine.checkTrumpCard(cardList[i]) && checkMaxRank(cardList[i]) ) {
						// a or 10 of trump, i don't care, so i keep it for controling
					} else {
						// priority is smaller than "follow trump" , so i don't consider trump a or 10
						if ( main.engine.checkTrickCard(cardList[i], tmpCard, leadCard) > 0 ) { // win
							onAce10[i] = true;
							playAce10++;
						}
					}
				}
			}
		}
		
		if ( playAce10 > 0 ) { // win , no all lose
			return getMaxCard(cardList, onAce10); 
		} 
		
		return null;
	}
	
	// Priority 2 - win maxrank
	Card checkCardNonsolo3WinMaxRank(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		Card leadCard = main.engine.getLeadCard();
		
		// if i can't follow my lead suit, i can't win this high card
		if (main.engine.checkTrumpCard(tmpCard)) {
			return null;
		}
		
		if ( getSuitCount(cardList, tmpCard.getSuit() ) == 0  ) {
			return null;
		}
		
		boolean[] suitMaxRank = new boolean[cardList.length];
		int suitMaxWin = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			suitMaxRank[i] = false;
			if (cardList[i] != null && onHandCard[i] && tmpCard.getSuit() == cardList[i].getSuit() ) {
				if ( !main.engine.checkTrumpCard(cardList[i]) ) {
					// A top-rank card in a suit the opponents still hold is skipped. All other
					// winning cards of the led suit are candidates, and the highest is returned.
					if ( !checkMaxRank( cardList[i] ) || !checkHaveOpponentSuit( cardList[i].getSuit() , isSoloist ) ) {
						
						int status = main.engine.checkTrickCard(cardList[i], tmpCard, leadCard);
						
						if (status > 0) {
							suitMaxRank[i] = true;
							suitMaxWin++;
						}
					}
				}
			}
		}
		if (suitMaxWin > 0) { // win , no all lose
			return getMaxCard(cardList, suitMaxRank); 
		} 
		return null;
	}
	
	// Priority 3 - follow trump
	Card checkCardNonsolo3FollowTrump(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

		// only lead trump card need check follow trump 
		Card leadCard = main.engine.getLeadCard();
		if ( !main.engine.checkTrumpCard(leadCard) ) {
			return null;
		}
		
		boolean[] onTrump = new boolean[cardList.length];
		int trumpWinCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			onTrump[i] = false;
			if ( cardList[i] != null && onHandCard[i] ) {

				int status = main.engine.checkTrickCard(cardList[i], tmpCard, leadCard);
				// Every card that beats the current trick is a candidate here, not only trumps.
				if ( status > 0 ) { // opp card win , so that can keep or change trump
					onTrump[i] = true;
					trumpWinCount++;
				}
			}
		}

		if ( trumpWinCount > 0 ) {
		    return getMinCardByWinCountAceTen(cardList, onTrump); // save high point card to use
		} else {
		    return null;
		}
	}
	
	// Priority 4 - follow no suit trump
    Card checkCardNonsolo3FollowNoSuitTrump(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
        Card leadCard = main.engine.getLeadCard();
        
        if ( main.engine.checkTrumpCard(leadCard) ) {
            return null;
        }
        
        int tmpNum = main.engine.getCardPoint(tmpCard) ;
        
        boolean[] onTrump = new boolean[cardList.length];
        boolean[] onWinTrump = new boolean[cardList.length];
        
        int trumpCount = 0;
        int winTrumpCount = 0;
        
        for ( int i = 0 ; i < cardList.length ; i++ ) {
            onTrump[i] = false; 
            onWinTrump[i] = false;
            
            if ( cardList[i] != null && onHandCard[i] ) {
                if ( main.engine.checkTrumpCard(cardList[i]) ) {
                    int status = main.engine.checkTrickCard(cardList[i], tmpCard, leadCard) ;
                    
                    // Trumps that tie or beat the current card qualify. Those whose points added
                    // to the current card's points pass checkWin are preferred. For example, a
                    // current card of 10 points plus a trump of 11 gives checkWin a total of 21.
                    if ( status >= 0 ) {
                        if ( checkWin( tmpNum + main.engine.getCardPoint(cardList[i]) ) ) {
                            onWinTrump[i] = true;
                            winTrumpCount ++;
                        }
                        onTrump[i] = true;
                        trumpCount ++;
                    }
                }
            }
        }
        
        if ( trumpCount == 0 ) {
            return null;
        } else if ( winTrumpCount > 0 ) {
            return getMinCardByWinCountAceTen(cardList, onWinTrump); // win by trump
        } else {
            return getMinCardByWinCountAceTen(cardList, onTrump); // win or not, select trump by win count min
        }

    }
	
	// Priority 5 - win minrank
	Card checkCardNonsolo3WinMinRank(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		
		Card leadCard = main.engine.getLeadCard();
		boolean[] onMinRank = new boolean[cardList.length];
		int minRankCount = 0;

		// pick win min rank but not trump
		for (int i = 0; i < cardList.length; i++) {
			onMinRank[i] = false;
			if ( cardList[i] != null && onHandCard[i] && !main.engine.checkTrumpCard(cardList[i]) ) {
				int status = main.engine.checkTrickCard(cardList[i], tmpCard, leadCard);
				if ( status > 0 ) { // win
					onMinRank[i] = true;
					minRankCount ++;
				}
			}
		}

		if (minRankCount > 0) {
			// Among the plain cards that win, the choice is made by getMinCardByWinCount, not by
			// plain rank.
			return getMinCardByWinCount(cardList, onMinRank);
		} 

		return null;
		
	}
	
	// (null) lose the trick
	Card checkCardNonsolo3NullLose(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

		boolean[] onLowRank = new boolean[cardList.length];
		int lowRankCount = 0;

		// pick cards that lose against tmp card
		for (int i = 0; i < cardList.length; i++) {
			onLowRank[i] = false;
			if ( cardList[i] != null && onHandCard[i] ) {
				int status = main.engine.checkTrickCard(cardList[i], tmpCard, tmpCard);
				// A negative result means the card loses the trick. The highest of these is
				// discarded so that high null cards are shed while it is still safe.
				if ( status < 0 ) { // lose
					onLowRank[i] = true;
					lowRankCount++;
				}
			}
		}

		if (lowRankCount > 0) {
			return getMaxCardNull(cardList, onLowRank); // throw max rank
		} 

		return null;
	}
	
	// (null) lose max rank
	Card checkCardNonsolo3NullMaxWin(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		Card reCard = null;
		
		int rankCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] ) {
				if ( getOpponentSuitCount( cardList[i].getSuit() ) == 0  ) {
					continue;
				}
				int status = getTrickWinCountNull(cardList[i]); // we can keep rank or trump
				if ( status != 0  ) { 
					// Same selection as the lead-card version, except that any card with a
					// non-zero win count qualifies, not only top-rank cards.
					if ( reCard == null || status > rankCount || ( status == rankCount && 
							main.engine.compareGameRank(reCard, cardList[i]) < 0 ) ) {
						reCard = cardList[i];
						rankCount = status; 
					}
								
				}						
			}
		}
		
		return reCard;
	}


	// (null) throw the highest card of a suit the opponents no longer have
	Card checkCardNonsolo3NullNoSuit(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		
		Card reCard = null;
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] ) {

				if ( getOpponentSuitCount( cardList[i].getSuit() ) <= 0  ) {

					if ( reCard == null ||  main.engine.compareGameRank( reCard, cardList[i]) < 0 ) {
						reCard = cardList[i];
					}
				}
			}
		}
		
		return reCard;
	}

	// Priority 1 - out Ouvert card,  still win trick for each person
    Card checkCardNonsolo3OuvertAllWin(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
        
        boolean[] reMyCardAllow = new boolean[cardList.length];
        int reAllowCount = 0;
        
        for ( int i = 0 ; i < cardList.length ; i++ ) {
            reMyCardAllow[i] = false;
            if ( cardList[i] != null && onHandCard[i] ) { 
                // Cards that tie or beat the current card are accepted, and the lowest of them is
                // played.
                if ( main.engine.checkTrickCard(cardList[i], tmpCard, tmpCard) >= 0 ) {
                    reMyCardAllow[i] = true;
                    reAllowCount++;
                }
            }
        }
        if ( reAllowCount > 0 ) {
            return getMinCard(cardList, reMyCardAllow);
        } else {
            return null;
        }
    }
	
}
