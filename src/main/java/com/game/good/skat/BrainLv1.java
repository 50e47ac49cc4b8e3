package com.game.good.skat;

public class BrainLv1 implements Brain {
	static final int OPENING_LEAD_LONG = 4;
	static final int OPENING_LEAD_SHORT = 2;
	static final int OPENING_LEAD_HAND_SIZE = 8;
	static final int PLAY_CRISIS_POINT = 50;
	static final int PLAY_ZERO_POINT = 0;
	static final int PLAY_SUIT_LONG_LENGTH = 4;
	static final int PLAY_LOSE_COUNT_TRUMP_ACE_TEN = 1;
	static final int PLAY_DISCARD_MAX_POINT = 4;
	static final int WIN_SUIT_LENGTH = 3;
	static final int COUNT_HAVE_OPPONENT = 3;
	
	static final int NOBID = -1;
	
	Main main;
	int direction;
	int initBid;
	boolean isSoloist;
	int contract1, bidContract1;
	int contract2, bidContract2;
	int trumpSuit;
	Card[] remainingCardList = new Card[10*3+2];
	Card[] opponentCardList = new Card[10*3+2];
	boolean[] opponentSuit1 = new boolean[4+1];
	boolean[] opponentSuit2 = new boolean[4+1];
	boolean[] partnerMaxRank = new boolean[4+1];
	int opponentPlayer1;
	int opponentPlayer2;
	int bidTypeCheck;
	int bidType = NOBID;
	int bidTypeSkat = NOBID;

	public BrainLv1(Main main) {
		this.main = main;
	}
	
	public void init(int direction) {
		this.direction = direction;
		isSoloist = false;
		initBid = NOBID;
		contract1 = bidContract1 = 0;
		contract2 = bidContract2 = 0;
		trumpSuit = 0;
		initCardList();
	}
	
	/**
	 * The hand is rated only once per deal, and the result is cached in initBid. Later calls only
	 * compare the engine's current bid with that ceiling. They return true while the ceiling is
	 * still above the current bid.
	 */
	public boolean checkBid() {
		int tmpInitBid = initBid;
		if (tmpInitBid == NOBID) {
			Card[] myHand = main.engine.getHand(direction);
			// setBidValue also sets contract1, contract2, trumpSuit and bidType as side effects.
			// initBid is stored only after discardList has run on the same hand.
			tmpInitBid = setBidValue(myHand);
			discardList(myHand);

			initBid = tmpInitBid;
		}
		int myLastBid = main.engine.getBid();
		return myLastBid < tmpInitBid;
	}
	
	int setBidValue(Card[] hand) {
		bidContract1 = bidContract2 = 0;
		bidType = bidTypeSkat = NOBID;
		
		// Null is tried first. Any positive null value ends the search, so suit and grand are
		// never rated for that hand.
		int topBid = getBidNull(hand, false);
		if (topBid > 0) {
			// check bid null
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidType = 0;
		} else {
			topBid = 0;
			for (int s=1; s<=4; s++) {
				
				int b = getBidSuit(hand, s, false);
				if (b > 0) {
					// The first suit that yields a bid is always taken. A later suit replaces it
					// only when compareBidSuit returns a negative value, so on a full tie the
					// earlier suit stays.
					if (trumpSuit == 0 || compareBidSuit(hand, trumpSuit, s, topBid, b) < 0) {
						// bid suit
						contract1 = 1;
						contract2 = bidContract2;
						trumpSuit = s;
						topBid = b;
						// bidTypeCheck holds whatever the last check in getBidSuit set. It must be
						// copied here, before the next suit or grand evaluation overwrites it.
						bidType = bidTypeCheck;
					}
				}
			}
			
			int b = getBidGrand(hand, false);
			// Grand must beat the best suit bid strictly. On an equal value the suit contract is
			// kept.
			if (b > topBid) {
				// bid grand
				contract1 = 2;
				contract2 = bidContract2;
				trumpSuit = 0;
				topBid = b;
				bidType = bidTypeCheck;
			}
		}

		return topBid;
	}
	
	int setBidValueSkat(Card[] hand, int type) {
		bidContract1 = bidContract2 = 0;
		
		int topBid = getBidNull(hand, true);
		// Both null and the other contracts must reach at least type, which is the value to be
		// matched when the skat is picked up.
		if (topBid > 0 && topBid >= type) {
			// check bid null
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidTypeSkat = 0;
		} else {
			topBid = 0;
			for (int s=1; s<=4; s++) {
				
				// check suit
				Card[] cards = getChangeHandWithSkat(hand, 1, s);
				int b = getBidSuit(cards, s, true);
				if (b > 0 && b >= type) {
					if (trumpSuit == 0 || compareBidSuit(cards, trumpSuit, s, topBid, b) < 0) {
						contract1 = 1;
						contract2 = bidContract2;
						trumpSuit = s;
						topBid = b;
						bidTypeSkat = bidTypeCheck;
					}
				}
			}
			
			Card[] cards = getChangeHandWithSkat(hand, 2, 0);
			int b = getBidGrand(cards, true);
			if (b > topBid && b >= type) {
				// bid grand
				contract1 = 2;
				contract2 = bidContract2;
				trumpSuit = 0;
				topBid = b;
				bidTypeSkat = bidTypeCheck;
			}
		}
		
		return topBid;
	}
	
	/**
	 * Ties are broken in order: trump count with jacks, then total winning sequence, then side
	 * winners, and finally the bid values. When b2 is higher, the result is 2, not -1.
	 */
	int compareBidSuit(Card[] hand, int s1, int s2, int b1, int b2) {
		int i1 = getSuitCount(hand, s1, true);
		int i2 = getSuitCount(hand, s2, true);
		if (i1 > i2) {
			return 1;
		} else if (i1 < i2) {
			return -1;
		} else {
			i1 = getWinSequenceTotal(hand, s1);
			i2 = getWinSequenceTotal(hand, s2);
			if (i1 > i2) {
				return 1;
			} else if (i1 < i2) {
				return -1;
			} else {
				i1 = checkBidSuitSideWin(hand, s1);
				i2 = checkBidSuitSideWin(hand, s2);
				if (i1 > i2) {
					return 1;
				} else if (i1 < i2) {
					return -1;
				} else {
					if (b1 > b2) {
						return 1;
					} else if (b1 < b2) {
						return 2;
					} else {
						return 0;
					}
				}
			}
		}
	}
	
	int getBidSuit(Card[] hand, int suit, boolean isSkat) {
		int bid = 0;
		// This is the default type. Any check called below may overwrite it, so the final value
		// comes from the last check that ran.
		bidTypeCheck = 1;
		
		boolean confirmed = false;
		// With the skat, the hand needs only to pass one check. No hand or extra-contract bonus is
		// added.
		if (isSkat) {
			if (!checkBidSuitHand(hand, suit) 
					&& !checkBidSuitValidate(hand, suit, isSkat)) {
				return 0;
			}
		} else {
			// bid without the skat
			bidContract2 = checkBidSuitContract2(hand, suit);
			if (bidContract2 != 0) {
				confirmed = true;
			} else if (contract2 != 0) {
				return 0;
			} else {
				confirmed = checkBidSuitHand(hand, suit);
				if (!confirmed && !checkBidSuitValidate(hand, suit, isSkat)) {
					return 0;
				}
			}
			
			if (confirmed) {
				bid++;
			}
			// Level steps are added as follows: schneider +2, schwarz +4, ouvert +5, plus 1 more
			// for a confirmed hand. Example: a confirmed schneider hand with getMinTop of 2 gives
			// (1+2+2+1) times the base value, so 6 times that base.
			switch (bidContract2) {
			case 1: // schneider
				bid = bid + 2;
				break;
			case 2: // schwarz
				bid = bid + 4;
				break;
			case 3: // ouvert
				bid = bid + 5;
				break;
			}
		}
		
		// check sequence of cards
		bid = bid + getMinTop(hand, 1, suit, isSkat);
		return (bid+1)*main.engine.getBaseValueSuit(suit);
	}
	
	int checkBidSuitContract2(Card[] hand, int suit) {
		// Ouvert is tested first because it uses the strict count without the long-suit allowance.
		// A hand that passes it would also pass schwarz and schneider.
		if (checkBidSuitOuvert(hand, suit)) {
			bidTypeCheck = 2;
			return 3;
		} else if (checkBidSuitSchwarz(hand, suit)) {
			bidTypeCheck = 3;
			return 2;
		} else if (checkBidSuitSchneider(hand, suit)) {
			bidTypeCheck = 4;
			return 1;
		}
		return 0;
	}
	
	boolean checkBidSuitSchneider(Card[] hand, int suit) {
		int loseCard = checkBidSuitContract2LostPoint(hand, suit, true);
		if (loseCard <= 1) {
			return true;
		} else {
			return false;
		}
	}
	boolean checkBidSuitSchwarz(Card[] hand, int suit) {
		int loseCard = checkBidSuitContract2LostPoint(hand, suit, true);
		if (loseCard == 0) {
			return true;
		} else {
			return false;
		}
	}
	boolean checkBidSuitOuvert(Card[] hand, int suit) {
		int loseCard = checkBidSuitContract2LostPoint(hand, suit, false);
		if (loseCard == 0) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * This returns hand.length when the trumps cannot be drawn. That value exceeds every
	 * threshold, so it means "too many losers". Example: forehand holding 3 winning trumps needs
	 * at least 8 trumps, and a player not in forehand needs 9.
	 */
	int checkBidSuitContract2LostPoint(Card[] hand, int suit, boolean normalCheck) {
		int trumpCount = getTrumpCountBySuit(hand, suit);
		int trumpWin = getWinSequenceTrump(hand, suit);
		if (main.engine.getForehand() == direction) {
			if (trumpWin < 5 && trumpCount < 11 - trumpWin) {
				return hand.length;
			}
		} else {
			if (trumpWin < 6 && trumpCount < 12 - trumpWin) {
				return hand.length;
			}
		}
		
		int loseCard = 0;
		for (int s=1; s<=4; s++) {
			if (suit != s) {
				int suitCount = getSuitCount(hand, s, true);
				if (suitCount == 0) {
					continue;
				}
				
				int suitWin = getWinSequence(hand, s);
				// A side suit costs nothing if every card in it wins, or if it is long enough next
				// to its winners. Example: 2 winners with 5 or more cards.
				boolean b1 = (suitWin == suitCount || suitCount >= 7 - suitWin) ? true : false;
				// In the normal check, a suit of 4 or more with 2 top cards is also counted as
				// free.
				boolean b2 = normalCheck && suitCount >= OPENING_LEAD_LONG && suitWin >= OPENING_LEAD_SHORT ? true : false;
				
				if (b1 || b2) {
					continue;
				}
				// Every card of a losing suit after its winning sequence counts as one lost card.
				loseCard += (suitCount - suitWin);
			}
		}
		
		return loseCard;
	}
	
	/**
	 * This requires at least 2 jacks, 7 trumps including jacks, and 9 counted winners.
	 */
	boolean checkBidSuitHand(Card[] hand, int suit) {
		if (!checkBidValidateSuitHand(hand)) {
			return false;
		}
		
		int t1 = 0;
		
		int trump = getSuitCount(hand, suit, true);
		
		t1 = getTrumpJackCount(hand);
		trump += t1;
		
		int winSequence = getWinSequenceTotal(hand, suit) + trump;
		
		if (t1 >= 2 && trump >= 7 && winSequence >= 9) {
			bidTypeCheck = 5;
			return true;
		}
		return false;
	}
	
	boolean checkBidValidateSuitHand(Card[] hand) {
		int count1 = 0;
		int count2 = 0;
		for (int i=0; i<hand.length; i++) {
			if (!checkWinCard(hand, hand[i])) {
				int rank = hand[i].getRank();
				if (rank == 7 || rank == 8 || rank == 9) {
					count1++;
				}
				if (rank == 7 || rank == 8 || rank == 9 || rank == 12 || rank == 13) {
					count2++;
				}
			}
		}

		// The hand is rejected only when it holds 5 or more non-winning cards of rank 7, 8, 9, 12
		// or 13, with at least 3 of them ranked 7 to 9.
		if (count2 < 5 || count1 < 3) {
			return true;
		} else {
			return false;
		}
	}

	boolean checkBidSuitValidate(Card[] hand, int suit, boolean isSkat) {
		if (!isSkat) {
			return checkBidSuitValidateHand(hand, suit);
		} else {
			return checkBidSuitValidateSkat(hand, suit);
		}
	}

	boolean checkBidSuitValidateHand(Card[] hand, int suit) {
		bidTypeCheck = -1;
		int win = 0;
		
		int suitCount = getSuitCount(hand, suit, true);
		
		int trump = getTrumpJackCount(hand);
		
		int suitTrump = suitCount + trump;
		
		// contract1 still holds the result of an earlier evaluation. If null was chosen, a suit
		// needs 6 or more trumps.
		if (contract1 == 3 && suitTrump <= 5) {
			return false;
		} else {
			if (suitTrump >= 7) {
				bidTypeCheck = 11;
				return true;
			} else if (suitTrump == 6) {
				bidTypeCheck = 12;
				return true;
			} else if (suitTrump == 5) {
				if (trump > 0) {
					if (checkBidSuitSideAce(hand, suit) >= 1 &&
							checkBidSuitSideWin(hand, suit) >= 4) {
						bidTypeCheck = 13;
						return true;
					} else if (checkBidSuitSideAce(hand, suit) >= 2 &&
							checkBidSuitSideWin(hand, suit) >= 3) {
						bidTypeCheck = 14;
						return true;
					} else if (checkBidSuitSideAceTen(hand, suit) >= 3 &&
							checkBidSuitSideWin(hand, suit) >= 3) {
						bidTypeCheck = 15;
						return true;
					}
				} 
				
				// With exactly 5 trumps, these tiers are used only when the side-card rules above
				// failed.
				if (trump == 1) {
					win = getTrumpPointTotal(hand, suit);
					if (existCard(hand, 4, 11) ||
							existCard(hand, 1, 11)) {
						if (win >= 45 && checkBidSuitSideAce(hand, suit) >= 1) {
							bidTypeCheck = 16;
							return true;
						} else if (win >= 30 && checkBidSuitSideAce(hand, suit) >= 1 && checkBidSuitSideAceTen(hand, suit) >= 2) {
							bidTypeCheck = 17;
							return true;
						}
					} else {
						if (win >= 45) {
							if (checkBidSuitSideAceTen(hand, suit) >= 2 &&
									checkBidSuitSideAce(hand, suit) >= 1) {
								bidTypeCheck = 18;
								return true;
							}
						} else if (win >= 30 && checkBidSuitSideWin(hand, suit) >= 2) {
							bidTypeCheck = 19;
							return true;
						}
					}
				} else if (trump == 2) {
					win = getTrumpPointTotal(hand, suit);
					if (win >= 40) {
						bidTypeCheck = 20;
						return true;
					} else if (win >= 30) {
						if (existCard(hand, 4, 11) ||
								existCard(hand, 1, 11)) {
							bidTypeCheck = 21;
							return true;
						} else {
							if (checkBidSuitSideAceTen(hand, suit) >= 1) {
								bidTypeCheck = 22;
								return true;
							}
						}
					} else if (win >= 20) {
						if (existCard(hand, 4, 11) ||
								existCard(hand, 1, 11)) {
							if (checkBidSuitSideAce(hand, suit) >= 1) {
								bidTypeCheck = 23;
								return true;
							}
						} else {
							if (checkBidSuitSideAce(hand, suit) >= 1 &&
									checkBidSuitSideAceTen(hand, suit) >= 2) {
								bidTypeCheck = 24;
								return true;
							}
						}
					}
				} else if (trump >= 3) {
					bidTypeCheck = 25;
					return true;
				}
			}
		}
		
		return false;
	}
	
	boolean checkBidSuitValidateSkat(Card[] hand, int suit) {
		return checkBidSuitValidateHand(hand, suit);
	}
	
	boolean checkBidSuitTrumpPoint(Card[] hand, int suit) {
		int trump = getSuitCount(hand, suit, true);
		int trumpWin = getTrumpPointTotal(hand, suit);
		for (int s=1; s<=4; s++) {
			if (s != suit) {
				if (trump == getSuitCount(hand, s, true)) {
					if (trumpWin < getTrumpPointTotal(hand, s)) {
						return false;
					}
				}
			}
		}
		return true;
	}
		
	int checkBidSuitSideWeak(Card[] hand, int suit) {
		int result = 0;
		for (int i=0; i<hand.length; i++) {
			if (!checkWinCard(hand, hand[i]) && hand[i].getSuit() != suit) {
				int rank = hand[i].getRank();
				if (rank == 7 || rank == 8 || rank == 9) {
					result++;
				}
			}
		}
		return result;
	}
	int checkBidSuitSideAce(Card[] hand, int suit) {
		int result = 0;
		for (int i=0; i<hand.length; i++) {
			if (hand[i].getSuit() != suit && hand[i].getRank() == 1) {
				result++;
			}
		}
		return result;
	}
	int checkBidSuitSideAceTen(Card[] hand, int suit) {
		int result = 0;
		for (int i=0; i<hand.length; i++) {
			if (hand[i].getSuit() != suit) {
				int rank = hand[i].getRank();
				if (rank == 1 || rank == 10) {
					result++;
				}
			}
		}
		return result;
	}
	int checkBidSuitSideWin(Card[] myHand, int suit) {
		int result = 0;
		for (int i=0; i<myHand.length; i++) {
			if (myHand[i].getSuit() != suit && myHand[i].getRank() != 11) {
				if (checkWinCard(myHand, myHand[i])) {
					result++;
				}
			}
		}
		return result;
	}
	
	int checkBidSuitColorCount(Card[] hand) {
		int result = 0;
		for (int s=1; s<=4; s++) {
			int cnt = getSuitCount(hand, s, true);
			if (cnt > 0) {
				result++;
			}
		}
		return result;
	}
	
	int getBidGrand(Card[] hand, boolean isSkat) {
		
		int bid = 0;
		bidTypeCheck = 6;
		
		boolean confirmed = false;
		if (isSkat) {
			// With the skat, grand is accepted if any one of the three checks passes. Here
			// checkBidGrandContract2 may also set bidTypeCheck.
			if (!checkBidGrandHand(hand) && checkBidGrandContract2(hand) == 0 && !checkBidGrandValidate(hand, isSkat)) {
				return 0;
			}
			
		} else {
			// bid without the skat
			bidContract2 = checkBidGrandContract2(hand);
			if (bidContract2 != 0) {
				confirmed = true;
			} else if (contract2 != 0) {
				return 0;
			} else {
				confirmed = checkBidGrandHand(hand);
				if (!confirmed && !checkBidGrandValidate(hand, isSkat)) {
					return 0;
				}
			}
			
			if (confirmed) {
				bid++;
			}
			switch (bidContract2) {
			case 1: // schneider
				bid = bid + 2;
				break;
			case 2: // schwarz
				bid = bid + 4;
				break;
			case 3: // ouvert
				bid = bid + 5;
				break;
			}
		}
		// check sequence of cards
		bid = bid + getMinTop(hand, 2, 0, isSkat);
		return (bid+1)*main.engine.getBaseValueGrand();
	}

	int checkBidGrandContract2(Card[] hand) {
		if (checkBidGrandOuvert(hand)) {
			bidTypeCheck = 7;
			return 3;
		} else if (checkBidGrandSchwarz(hand)) {
			bidTypeCheck = 8;
			return 2;
		} else if (checkBidGrandSchneider(hand)) {
			bidTypeCheck = 9;
			return 1;
		}
		return 0;
	}
	boolean checkBidGrandSchneider(Card[] hand) {
		int loseCard = checkBidGrandContract2LostPoint(hand, true);
		if (loseCard <= 1) {
			return true;
		} else {
			return false;
		}
	}
	boolean checkBidGrandSchwarz(Card[] hand) {
		int loseCard = checkBidGrandContract2LostPoint(hand, true);
		if (loseCard == 0) {
			return true;
		} else {
			return false;
		}
	}
	boolean checkBidGrandOuvert(Card[] hand) {
		int loseCard = checkBidGrandContract2LostPoint(hand, false);
		if (loseCard == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	int checkBidGrandContract2LostPoint(Card[] hand, boolean normalCheck) {
		
		// Without a sure lead of the jacks, every card is counted as lost, so no extra grand level
		// is possible.
		if (!checkBidGrandLeadWin(hand)) {
			return hand.length;
		}
		
		int loseCard = 0;
		
		for (int s=1; s<=4; s++) {
			int suitCount = getSuitCount(hand, s, true);
			if (suitCount == 0) {
				continue;
			}
			
			int suitWin = getWinSequence(hand, s);
			boolean b1 = (suitWin == suitCount || suitCount >= 7 - suitWin) ? true : false;
			boolean b2 = normalCheck && suitCount >= OPENING_LEAD_LONG && suitWin >= OPENING_LEAD_SHORT ? true : false;
			
			if (b1 || b2) {
				continue;
			}
			loseCard += (suitCount - suitWin);
		}
		
		return loseCard;
	}
	
	boolean checkBidGrandLeadWin(Card[] hand) {
		int jack = getTrumpJackCount(hand);
		// Only forehand can pass this check, whatever the cards are.
		if (direction != main.engine.getForehand()) {
			// only the forehand leads
			return false;
		} else {
			if (existCard(hand, 4, 11)) {
				// Forehand also needs the jack of suit 4, together with either 3 jacks or the jack
				// of suit 1.
				if (jack >= 3 || existCard(hand, 1, 11)) {
					return true;
				} 
			}
		}
		return false;
	}
	boolean checkBidGrandHand(Card[] hand) {
		
		int jack = getTrumpJackCount(hand);
		// This requires 2 or more jacks and 2 or more cards of rank 1. With exactly 2 jacks, the
		// hand must hold the jacks of suits 4 and 1 and be in forehand. Otherwise it needs 3 or
		// more jacks.
		if (jack <= 1) {
			return false;
		}
		int rank1 = getRankCount(hand, 1);
		if (rank1 <= 1) {
			return false;
		}
		if (existCard(hand, 4, 11)
				&& existCard(hand, 1, 11)) {
			if (jack <= 2) {
				if (direction != main.engine.getForehand()) {
					return false;
				}
			}
		} else {
			if (jack <= 2) {
				return false;
			}
		}
		int win = jack + getWinSequenceTotal(hand, 0);
		if (win >= 7) {
			bidTypeCheck = 10;
			return true;
		} else {
			return false;
		}
	}
	
	boolean checkBidGrandValidate(Card[] hand, boolean isSkat) {
		if (!isSkat) {
			return checkBidGrandValidateHand(hand);
		} else {
			return checkBidGrandValidateSkat(hand);
		}
	}
	
	boolean checkBidGrandValidateHand(Card[] hand) {
		bidTypeCheck = -1;
		
		int jack = getTrumpJackCount(hand);
		
		int trumpWin = getWinSequenceTotal(hand, 0) + jack;

		// A hand with 2 or more cards of rank 1 and at most 3 expected losers passes before any
		// jack rule is applied.
		if (getRankCount(hand, 1) >= 2 && 
				checkBidGrandContract2LostPoint(hand, true) <= 3) {
			bidTypeCheck = 28;
			return true;
		} else if (10 - trumpWin >= 4 && 
				checkBidGrandSideWeak(hand) >= 4) {
			return false;
		} else {
			if (jack == 4) {
				if (getWinSequenceTotal(hand, 0) >= 3) {
					bidTypeCheck = 30;
					return true;
				} 
			} else if (jack == 3) {
				if (getWinSequenceTotal(hand, 0) >= 4) {
					bidTypeCheck = 32;
					return true;
				}
			} else if (jack == 2) {
				// With 2 jacks, the hand must be in forehand and hold the jack of suit 4.
				if (direction == main.engine.getForehand() && existCard(hand, 4, 11)) {
					if (getRankCount(hand, 1) >= 3
							&& getWinSequenceTotal(hand, 0) >= 5) {
						bidTypeCheck = 34;
						return true;
					}
				} 
			}
		}
		return false;
	}

	boolean checkBidGrandValidateSkat(Card[] hand) {
		return checkBidGrandValidateHand(hand);
	}
	
}
