/*
 * Plays one computer seat of Skat: it rates the dealt hand to set a bid ceiling, decides whether
 * to take the skat and which two cards to lay away, answers Kontra and Rekontra, and picks a card
 * for each trick. Bidding runs through setBidValue and the null, suit and grand evaluators, which
 * leave the chosen game in contract1, contract2 and trumpSuit for the engine to read. For card
 * play the class keeps two card lists and per-seat holding flags: discard and memoryTrick remove
 * seen cards, while discardSuitForPlayer and setOpponentSuit narrow what the other seats can still
 * hold. getTrickCard then routes to a cascade of rules chosen by Ramsch, role and seat, where the
 * first rule that returns a card decides. init has to run before each deal because it builds these
 * lists and fixes the other two seats.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

/**
 * One instance holds the state of one seat for the current deal; init resets it, so the same
 * object can be reused from deal to deal.
 */
public class BrainLv1 implements Brain {
	/**
	 * Side-suit thresholds for the lost-card estimates: a suit of at least OPENING_LEAD_LONG cards
	 * with at least OPENING_LEAD_SHORT top winners is treated as losing nothing, but only while
	 * normalCheck is set.
	 */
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
	
	/**
	 * Marks "not yet computed" in initBid and "no game chosen" in bidType and bidTypeSkat.
	 */
	static final int NOBID = -1;
	
	/**
	 * Gives access to the engine (hands, tricks, rank comparisons, game values) and to the
	 * settings read by the opening-lead and Ramsch rules.
	 */
	Main main;
	/**
	 * Seat index of this player; it is compared with engine seat numbers such as getForehand,
	 * getBidWinner, getLeadPlayer and getNextPlayer.
	 */
	int direction;
	/**
	 * Bid ceiling computed once per deal by checkBid from the dealt hand and reused by every later
	 * bidding call of that deal.
	 */
	int initBid;
	/**
	 * Set by checkSkat and cleared by init; many play rules branch on it, and
	 * checkHaveOpponentSuit reads the holding flags differently for each side.
	 */
	boolean isSoloist;
	/**
	 * contract1 holds the chosen game (1 suit, 2 grand, 3 null) and contract2 its extra level (1
	 * schneider, 2 schwarz, 3 ouvert); the bid twins are scratch values the evaluators fill before
	 * a winning candidate copies them over.
	 */
	int contract1, bidContract1;
	int contract2, bidContract2;
	/**
	 * Trump suit number of a suit game; 0 for grand and null.
	 */
	int trumpSuit;
	/**
	 * Cards this player has not yet seen. initCardList fills it through the engine, and discard
	 * removes the own hand, the skat and every played card.
	 */
	Card[] remainingCardList = new Card[10*3+2];
	//操作可能
    /**
     * Indexed by the game's card slots; null entries are skipped in every scan below, so the array
     * can be filled only partly.
     */
    //相手カードリスト
	Card[] opponentCardList = new Card[10*3+2];
	/**
	 * Holding flags for opponentPlayer1 and opponentPlayer2: index 0 stands for trumps and 1 to 4
	 * for the suits, true while that seat may still hold them. A failure to follow clears an
	 * entry, and only initCardList sets them back to true.
	 */
	boolean[] opponentSuit1 = new boolean[4+1];
	boolean[] opponentSuit2 = new boolean[4+1];
	/**
	 * Per-suit marks set by checkCardNonsolo1PartnerAce after it has led a suit, so that rule does
	 * not lead the same suit twice; initTrick clears them at the first trick.
	 */
	boolean[] partnerMaxRank = new boolean[4+1];
	/**
	 * The two other active seats in player-list order, filled by initCardList; for a defender they
	 * are the partner and the soloist, and getOpponentSuit maps each to its flag array.
	 */
	int opponentPlayer1;
	int opponentPlayer2;
	/**
	 * Tag written by whichever bid test accepts a hand, and set to -1 by the validators before
	 * they test; setBidValue and setBidValueSkat copy the tag of the winning candidate into
	 * bidType or bidTypeSkat.
	 */
	int bidTypeCheck;
	int bidType = NOBID;
	int bidTypeSkat = NOBID;

	public BrainLv1(Main main) {
		this.main = main;
	}
	
	/**
	 * Resets per-deal state; it must run before checkBid or getTrickCard because initCardList
	 * rebuilds both card lists, resets every holding flag and fixes the two other seats for this
	 * deal.
	 */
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
	 * Returns whether to keep bidding. On the first call of a deal it rates the dealt hand with
	 * setBidValue, removes that hand from the tracking lists and caches the ceiling in initBid;
	 * later calls only compare. Example: a ceiling of 36 against a current bid of 30 gives true,
	 * against 36 it gives false.
	 */
	public boolean checkBid() {
		int tmpInitBid = initBid;
		if (tmpInitBid == NOBID) {
			Card[] myHand = main.engine.getHand(direction);
			tmpInitBid = setBidValue(myHand);
			// Runs only on the first call, so the own cards leave remainingCardList and
			// opponentCardList exactly once.
			discardList(myHand);

			initBid = tmpInitBid;
		}
		int myLastBid = main.engine.getBid();
		return myLastBid < tmpInitBid;
	}
	
	/**
	 * Rates the hand without the skat and records the chosen game as a side effect. Null is tried
	 * first and, if it has any value, ends the search; otherwise each suit is compared and grand
	 * replaces the best suit only with a strictly higher value. Returns 0 when no game passes its
	 * test.
	 */
	int setBidValue(Card[] hand) {
		bidContract1 = bidContract2 = 0;
		bidType = bidTypeSkat = NOBID;
		
		// getBidNull may set bidContract2 to 3 for null ouvert before contract2 copies it.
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
				
				// Once an earlier suit has put a schneider, schwarz or ouvert level into
				// contract2, getBidSuit returns 0 for any later suit that does not reach such a
				// level itself.
				int b = getBidSuit(hand, s, false);
				if (b > 0) {
					// A suit replaces the current pick only when compareBidSuit is negative: the
					// new suit has more non-jack cards, or as many and more top winners in the
					// other suits, or those tie and it has more side winners; a tie on all three
					// keeps the earlier suit.
					if (trumpSuit == 0 || compareBidSuit(hand, trumpSuit, s, topBid, b) < 0) {
						// bid suit
						contract1 = 1;
						contract2 = bidContract2;
						trumpSuit = s;
						topBid = b;
						bidType = bidTypeCheck;
					}
				}
			}
			
			// Grand is rated after the suits, so its own contract2 test sees whatever level the
			// chosen suit left in contract2.
			int b = getBidGrand(hand, false);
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
	
	/**
	 * Rates the twelve-card hand of dealt cards plus skat and requires every candidate to reach
	 * type, the current highest bid. Each suit and grand is rated on the ten cards left after
	 * laying away the two cards their discard search picks, while null is rated on all twelve. A
	 * return of 0 leaves contract1 and contract2 untouched, although trumpSuit has already been
	 * reset to 0.
	 */
	int setBidValueSkat(Card[] hand, int type) {
		bidContract1 = bidContract2 = 0;
		trumpSuit = 0;
		
		int topBid = getBidNull(hand, true);
		// Null wins outright here only when its value also reaches the bid; a smaller null value
		// falls through to suits and grand.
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
				// isSkat true skips the hand and extra-level bonuses, so the value comes from the
				// matador count alone.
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
	 * Ranks two candidate trump suits for the same hand: 1 keeps s1 and -1 prefers s2. The tests
	 * run in order: non-jack cards of each suit, then top-run winners in the other suits, then
	 * side winners from checkBidSuitSideWin; only after all three tie are the bid values b1 and b2
	 * compared.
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
	
	/**
	 * Returns the value of a suit game as (bid + 1) times the engine's base value for the suit.
	 * bid collects the matador count from getMinTop plus, without the skat, 1 for a confirmed hand
	 * game and 2, 4 or 5 for schneider, schwarz or ouvert. Example: no extras and a matador count
	 * of 2 give 3 times the base value. A return of 0 means the hand fails.
	 */
	int getBidSuit(Card[] hand, int suit, boolean isSkat) {
		int bid = 0;
		// Default tag; the extra-level and hand tests overwrite it when they accept.
		bidTypeCheck = 1;
		
		boolean confirmed = false;
		// With the skat only acceptance is checked, and no extra levels are added.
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
				// Another game already holds an extra level in contract2, so a plain suit game is
				// not offered against it.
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
	
	/**
	 * Tries the strictest level first, so a hand meeting ouvert never reports schwarz. Each level
	 * writes its own tag into bidTypeCheck before returning 3, 2 or 1.
	 */
	int checkBidSuitContract2(Card[] hand, int suit) {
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
	
	/**
	 * Schneider tolerates one lost card and schwarz none; both grant the long-suit credit of
	 * normalCheck.
	 */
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
	/**
	 * Ouvert passes normalCheck false, so a long suit with two top cards still counts its lower
	 * cards as lost.
	 */
	boolean checkBidSuitOuvert(Card[] hand, int suit) {
		int loseCard = checkBidSuitContract2LostPoint(hand, suit, false);
		if (loseCard == 0) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Estimates how many cards would lose tricks in a suit game. Trump strength is checked first
	 * and, if short, the whole hand counts as lost: forehand needs trumps of at least 11 minus the
	 * top-jack run unless the run reaches 5, other seats 12 minus the run unless it reaches 6.
	 * Example: forehand with a run of 2 needs 9 trumps, so 8 trumps return hand.length.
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
		// A side suit loses nothing when its top run covers every card, when its length reaches 7
		// minus the run, or (with normalCheck) when it has four or more cards and two top winners;
		// otherwise each card below the run counts once. Example: ace, king and seven give a run
		// of 1 and 3 cards, 3 is below 6, so 2 cards are lost.
		for (int s=1; s<=4; s++) {
			if (suit != s) {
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
		}
		
		return loseCard;
	}
	
	/**
	 * Tests whether the hand can play a suit game without the skat: it must pass the weak-card
	 * limit, hold two or more jacks, seven or more trumps counting jacks, and reach nine with
	 * trumps plus side winners from getWinSequenceTotal. Example: 2 jacks, 5 suit cards and side
	 * runs worth 2 give 7 trumps and a total of 9, which passes.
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
	
	/**
	 * Counts cards that are not top-run winners: count1 takes ranks 7, 8 and 9, count2 also ranks
	 * 12 and 13. The hand fails only with three or more such low cards and five or more such
	 * low-or-picture cards together. Jacks are never winners here, since rank 11 is not in
	 * checkWinCard's order, but they are not counted either.
	 */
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

		if (count2 < 5 || count1 < 3) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Both branches end in checkBidSuitValidateHand, because checkBidSuitValidateSkat delegates to
	 * it.
	 */
	boolean checkBidSuitValidate(Card[] hand, int suit, boolean isSkat) {
		if (!isSkat) {
			return checkBidSuitValidateHand(hand, suit);
		} else {
			return checkBidSuitValidateSkat(hand, suit);
		}
	}

	/**
	 * Accepts a suit game from the count of trump-suit cards plus every jack, tagging the rule
	 * that matched. Seven or more and exactly six pass at once; five pass only with enough side
	 * aces, tens or side winners, with enough weighted trump points for one or two jacks, or with
	 * three or more jacks; fewer than five fail.
	 */
	boolean checkBidSuitValidateHand(Card[] hand, int suit) {
		bidTypeCheck = -1;
		int win = 0;
		
		int suitCount = getSuitCount(hand, suit, true);
		
		int trump = getTrumpJackCount(hand);
		
		int suitTrump = suitCount + trump;
		
		// When null is the game currently held, as when getSkat re-rates a null bid, a suit needs
		// at least six trumps.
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
				// With five trumps side strength is checked first; if none of these three rules
				// match, the jack-count rules below still get a chance.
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
				
				if (trump == 1) {
					// Weighted points of the non-jack trump-suit cards: ace 20, ten 15, king and
					// queen 10, low cards 5. Example: ace, ten, king and nine give 50, enough for
					// the 45 rule.
					win = getTrumpPointTotal(hand, suit);
					// Holding the jack of suit 4 or of suit 1 lowers the side requirements that
					// follow.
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
					// Three or more jacks among five trumps pass without further tests.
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
	
	/**
	 * Returns false when another suit with the same non-jack card count has more weighted trump
	 * points, so it tells whether suit is the best-valued of equally long suits.
	 */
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
		
	/**
	 * Counts low cards, ranks 7 to 9, outside the given suit that are not top-run winners of their
	 * own suit.
	 */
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
	/**
	 * Aces and tens outside the given suit, whether or not they are winners.
	 */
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
	/**
	 * Counts non-jack cards outside the given suit that sit in an unbroken top run of their own
	 * suit, as checkWinCard defines it.
	 */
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
	
	/**
	 * Number of suits holding at least one non-jack card.
	 */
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
	
	/**
	 * Grand counterpart of getBidSuit: the same bonus scheme on top of getMinTop, multiplied by
	 * the engine's grand base value. With the skat a hand is accepted if the hand test, an extra
	 * level or the validator passes.
	 */
	int getBidGrand(Card[] hand, boolean isSkat) {
		
		int bid = 0;
		bidTypeCheck = 6;
		
		boolean confirmed = false;
		if (isSkat) {
			// Any one of the three tests is enough to accept; only when all fail does the skat
			// path return 0.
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

	/**
	 * Same level order as checkBidSuitContract2, with grand tags and the grand lost-card estimate.
	 */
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
	
	/**
	 * Grand lost-card estimate: unless checkBidGrandLeadWin holds the whole hand counts as lost;
	 * otherwise all four suits are scored with the same side-suit rule as suit games use.
	 */
	int checkBidGrandContract2LostPoint(Card[] hand, boolean normalCheck) {
		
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
	
	/**
	 * Only forehand can pass: it needs the jack of suit 4 together with the jack of suit 1 or
	 * three or more jacks in all.
	 */
	boolean checkBidGrandLeadWin(Card[] hand) {
		int jack = getTrumpJackCount(hand);
		if (direction != main.engine.getForehand()) {
			// only the forehand leads
			return false;
		} else {
			if (existCard(hand, 4, 11)) {
				if (jack >= 3 || existCard(hand, 1, 11)) {
					return true;
				} 
			}
		}
		return false;
	}
	/**
	 * Grand without the skat needs two or more jacks and two or more aces. With the jacks of suits
	 * 4 and 1 but only two jacks the seat must be forehand; without that pair three jacks are
	 * required. Jacks plus the top-run total over all four suits must then reach seven. Example:
	 * three jacks, a four-card suit headed by ace, ten and king, and a lone ace give 3 + 4 + 1 =
	 * 8.
	 */
	boolean checkBidGrandHand(Card[] hand) {
		
		int jack = getTrumpJackCount(hand);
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
	
	/**
	 * Grand acceptance rules, tried in order. Two or more aces with at most three lost cards pass
	 * at once. A hand where ten minus jacks and top-run winners is at least four and four or more
	 * low non-winners remain fails. Otherwise four jacks need 3 top-run winners, three jacks need
	 * 4, and two jacks pass only for forehand holding the jack of suit 4, three aces and 5
	 * winners.
	 */
	boolean checkBidGrandValidateHand(Card[] hand) {
		bidTypeCheck = -1;
		
		int jack = getTrumpJackCount(hand);
		
		int trumpWin = getWinSequenceTotal(hand, 0) + jack;

		// For any seat other than forehand the lost count equals hand.length, so this first rule
		// can pass only for forehand.
		if (getRankCount(hand, 1) >= 2 && 
				checkBidGrandContract2LostPoint(hand, true) <= 3) {
			bidTypeCheck = 28;
			return true;
		} else if (10 - trumpWin >= 4 && 
				checkBidGrandSideWeak(hand) >= 4) {
			// The weak-hand rejection stops the jack-count rules below from accepting such a hand.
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

// The Skat player's reasoning about bids, null and grand contracts, and which cards
// to set aside from the skat.

	
	
	
	
	
	
	int checkBidGrandSideStrong(Card[] scatIntuitHand, int length) {
		// Counts suits holding at least length non-jack cards that look strong: ace with ten, ace
		// with king and queen, ten with king and queen in four or more cards, or any five cards.
		int grandSideCount = 0;
		for (int i = 1; i <= 4; i++) {
			int suitCount = getSuitCount(scatIntuitHand, i, true);
			if (suitCount >= length &&
					(existCard(scatIntuitHand, i, 1) && existCard(scatIntuitHand, i, 10) ||
					 existCard(scatIntuitHand, i, 1) && existCard(scatIntuitHand, i, 13) && existCard(scatIntuitHand, i, 12) ||
					 existCard(scatIntuitHand, i, 10) && existCard(scatIntuitHand, i, 13) && existCard(scatIntuitHand, i, 12) && suitCount >= 4 ||
					 suitCount >= 5))
				grandSideCount++;
		}
		return grandSideCount;
	}
	
	
	/**
	 * Counts ranks 7 to 9 over all suits that are not top-run winners; jacks are never counted.
	 */
	int checkBidGrandSideWeak(Card[] scatIntuitHand) {
		int grandSideWeak = 0;
		for (int i = 0; i < scatIntuitHand.length; i++)
			if (!checkWinCard(scatIntuitHand, scatIntuitHand[i])) {
				int rank = scatIntuitHand[i].getRank();
				if (rank == 7 || rank == 8 || rank == 9)
					grandSideWeak++;
			}
		return grandSideWeak;
	}
	
	
	/**
	 * Sums getCardValue over the non-jack cards of trumpSuit only, so the jack weights of
	 * getCardValue never enter this total.
	 */
	int getTrumpPointTotal(Card[] scatIntuitHand, int trumpSuit) {
		int trumpPointTotal = 0;
		for (int i = 0; i < scatIntuitHand.length; i++)
			if (scatIntuitHand[i].getSuit() == trumpSuit && scatIntuitHand[i].getRank() != 11)
				trumpPointTotal += getCardValue(scatIntuitHand[i], trumpSuit);
		return trumpPointTotal;
	}
	
	
	/**
	 * Card weights used by the bid tests: jacks get a fixed weight by suit, trump-suit cards weigh
	 * ace 20, ten 15, king and queen 10 and ranks 7 to 9 5, and other cards weigh ace 11, ten 10,
	 * king 4 and queen 3; anything else is 0.
	 */
	int getCardValue(Card card, int trumpSuit) {
		if (card.getRank() == 11) {
			int suit = card.getSuit();
			if (suit == 1)
				return 27;
			if (suit == 2)
				return 24;
			if (suit == 3)
				return 21;
			if (suit == 4)
				return 30;
		}
		else if (card.getSuit() == trumpSuit) {
			int rank = card.getRank();
			if (rank == 1)
				return 20;
			if (rank == 12 || rank == 13)
				return 10;
			if (rank == 7 || rank == 8 || rank == 9)
				return 5;
			if (rank == 10)
				return 15;
		}
		else {
			int rank = card.getRank();
			if (rank == 1)
				return 11;
			if (rank == 10)
				return 10;
			if (rank == 12)
				return 3;
			if (rank == 13)
				return 4;
		}
		return 0;
	}
	
	
	/**
	 * Returns the null game value or 0. Without the skat the hand is a hand game when the single
	 * and double analyses both lose nothing; otherwise it is still offered unless both lose more
	 * than one card. With the skat the best two-card discard must lose nothing. In both paths
	 * checkBidNullOuvert may raise bidContract2 to 3 before the engine computes the value.
	 */
	int getBidNull(Card[] scatIntuitHand, boolean withSkat) {

		if (!withSkat) {
			boolean isHand = checkBidNullHand(scatIntuitHand);
			if (!isHand) {
				int lostCount1 = checkBidNullSingleTotal(scatIntuitHand, null, false);
				int lostCount2 = checkBidNullDoubleTotal(scatIntuitHand, null);
				// Example: a single loss of 1 and a double loss of 3 is still accepted, because
				// only one of the two exceeds 1.
				if (lostCount1 > 1 && lostCount2 > 1)
					return 0;
			}
			else if (checkBidNullOuvert(scatIntuitHand))
				bidContract2 = 3;
			// The engine receives true when the hand test failed, together with the ouvert level
			// if it was set.
			return main.engine.getBaseValueNull(!isHand, bidContract2);
		}

		//with skat
		if (getCardSkatChangeNullMinValue(scatIntuitHand) != 0)
			return 0;
		
		if (checkBidNullOuvert(scatIntuitHand))
			bidContract2 = 3;
		return main.engine.getBaseValueNull(true, bidContract2);
	}
	
	
	boolean checkBidNullHand(Card[] scatIntuitHand) {
		int confirmLost1 = checkBidNullSingleTotal(scatIntuitHand, null, false);
		int confirmLost2 = checkBidNullDoubleTotal(scatIntuitHand, null);

		return (confirmLost1 == 0 && confirmLost2 == 0);
	}


	/**
	 * Any seat other than forehand counts as ouvert-capable; forehand needs a zero loss from the
	 * single-suit analysis in ouvert mode.
	 */
	boolean checkBidNullOuvert(Card[] scatIntuitHand) {
    	if (direction != main.engine.getForehand())
			return true;
		return (checkBidNullSingleTotal(scatIntuitHand, null, true) == 0);
    }


    int checkBidNullSingleTotal(Card[] scatIntuitHand, Card[] handOther, boolean isOuvert) {
    	int lost = 0;
		for (int i = 1; i <= 4; i++) {
			lost += checkBidNullSingle(scatIntuitHand, handOther, i, isOuvert);
		}
		return lost;
    }


	/**
	 * Simulates one null suit and returns how many own cards would take tricks. Own cards and the
	 * cards that could be with opponents are flags over the null rank order of
	 * getBidNullRankIndex. Each round pairs own lowest card with the opponents' lowest; once own
	 * lowest is higher, every own card still left counts as lost. Example: own 9 and 10 against
	 * opponent 7 and 8 fail in the first round, returning 2.
	 */
	int checkBidNullSingle(Card[] scatIntuitHand, Card[] handOther, int cardSuit, boolean isOuvert) {

    	boolean[] bidNullCheck = new boolean[8];
    	boolean[] bidNullCheckMP = new boolean[8];
        int handLength = setBidNullCheck(bidNullCheck, bidNullCheckMP, scatIntuitHand, handOther, cardSuit);

        // No cards of this suit in hand, so nothing can be lost.
        if (handLength == 0)
        	return 0;

		int lostCount = 0;
		
		// Ouvert mode first plays own lowest against the opponents' highest: if they hold nothing
		// in the suit, or own lowest is above their highest, the whole suit counts as lost;
		// otherwise both cards leave and the normal rounds follow with one card fewer.
		if (isOuvert) {
			int indexDiscardHand = getBidNullIndexMin(bidNullCheck);
			if (indexDiscardHand == -1)
				return lostCount;
			int indexDiscardMP = getBidNullIndexMax(bidNullCheckMP);
			if (indexDiscardMP == -1) {
				lostCount = handLength;
				return lostCount;
			}
			if (indexDiscardHand > indexDiscardMP) {
				lostCount = handLength;
				return lostCount;
			}
			bidNullCheck[indexDiscardHand] = false;
			bidNullCheckMP[indexDiscardMP] = false;
			handLength--;
		}
		
		for (int i = handLength; i > 0; i--) {
			int indexDiscardHand = getBidNullIndexMin(bidNullCheck);
			if (indexDiscardHand == -1)
				break;
			int indexDiscardMP = getBidNullIndexMin(bidNullCheckMP);
			if (indexDiscardMP == -1)
				break;
			if (indexDiscardHand > indexDiscardMP) {
				lostCount = i;
				break;
			}
			bidNullCheck[indexDiscardHand] = false;
			bidNullCheckMP[indexDiscardMP] = false;
		}
		return lostCount;
    }


	int checkBidNullDoubleTotal(Card[] scatIntuitHand, Card[] handOther) {
		int confirmLost2 = 0;
		for (int i = 1; i <= 4; i++) {
			confirmLost2 += checkBidNullDouble(scatIntuitHand, handOther, i);
		}
		return confirmLost2;
	}


	/**
	 * Stricter pairing than checkBidNullSingle: each round removes own lowest and the opponents'
	 * lowest, and while they still hold more than one card also their highest; the round is then
	 * lost only when own card outranks both their lowest and their next-lowest. With one or no
	 * card left to them the plain lowest-against-lowest test applies. Returns the own cards left
	 * when the first round is lost.
	 */
	int checkBidNullDouble(Card[] scatIntuitHand, Card[] handOther, int cardSuit) {

    	boolean[] bidNullCheck = new boolean[8];
    	boolean[] bidNullCheckMP = new boolean[8];
        int handLength = setBidNullCheck(bidNullCheck, bidNullCheckMP, scatIntuitHand, handOther, cardSuit);
        
        if (handLength == 0)
			return 0;
        
		int lostCount = 0;

		for (int i = handLength; i > 0; i--) {
			int indexDiscardHand = getBidNullIndexMin(bidNullCheck);
			if (indexDiscardHand == -1)
				break;
			bidNullCheck[indexDiscardHand] = false;
			int indexDiscardMP = getBidNullIndexMin(bidNullCheckMP);
			if (indexDiscardMP == -1)
				break;
			bidNullCheckMP[indexDiscardMP] = false;
			if (getBidNullCheckCount(bidNullCheckMP) > 1) {
				int indexDiscardMPSecond = getBidNullIndexMin(bidNullCheckMP);
				int indexDiscardMPFirst = getBidNullIndexMax(bidNullCheckMP);
				if (indexDiscardMPFirst != -1)
					bidNullCheckMP[indexDiscardMPFirst] = false;
				if (indexDiscardHand > indexDiscardMP && indexDiscardHand > indexDiscardMPSecond) {
					lostCount = i;
					break;
				}
			}
			else if (indexDiscardHand > indexDiscardMP) {
				lostCount = i;
				break;
			}
		}

		return lostCount;
	}


	/**
	 * Fills the flag arrays for one suit: bidNullCheck marks own cards, bidNullCheckMP marks ranks
	 * that may be with opponents, meaning not held here and not in handOther, the laid-away skat.
	 * Null hand entries are skipped, which lets the partly filled hands of getCardSkatChangeHand
	 * be scanned. Returns the number of own cards in the suit.
	 */
	int setBidNullCheck(boolean[] bidNullCheck, boolean[] bidNullCheckMP, Card[] scatIntuitHand, Card[] handOther, int cardSuit) {
        for (int i = 0; i < bidNullCheck.length; i++) {
        	bidNullCheck[i] = false;
    		bidNullCheckMP[i] = true;
        }
        
        int length = 0;
        
        for (int i = 0; i < scatIntuitHand.length; i++) {
        	if (scatIntuitHand[i] == null)
        		continue;
            if (scatIntuitHand[i].getSuit() == cardSuit) {
            	int rank = getBidNullRankIndex(scatIntuitHand[i].getRank());
            	bidNullCheck[rank] = true;
            	bidNullCheckMP[rank] = false;
            	length++;
            }
        }
        
        if (handOther != null)
	        for (int i = 0; i < handOther.length; i++) {
	            if (handOther[i].getSuit() == cardSuit) {
	            	bidNullCheckMP[getBidNullRankIndex(handOther[i].getRank())] = false;
	            }
	        }
        
        return length;
    }
	
	
	int getBidNullIndexMin(boolean[] bidNullCheckHand) {
		for (int i = 0; i < bidNullCheckHand.length; i++)
			if (bidNullCheckHand[i])
				return i;
		return -1;
	}
	
	
	int getBidNullIndexMax(boolean[] bidNullCheckHand) {
		for (int i = bidNullCheckHand.length-1; i >= 0; i--)
			if (bidNullCheckHand[i])
				return i;
		return -1;
	}


	int getBidNullCheckCount(boolean[] bidNullCheck) {
		int handLength = 0;
		for (int i = 0; i < bidNullCheck.length; i++)
			if (bidNullCheck[i])
				handLength++;
		return handLength;
	}


	/**
	 * Counts likely winners in every suit except trumpSuit: a top run of three or more counts the
	 * whole suit, a shorter run counts only itself. Example: ace, ten, king and eight count 4; ace
	 * and king count 1. With trumpSuit 0 all four suits are included, as the grand tests use it.
	 */
	int getWinSequenceTotal(Card[] scatIntuitHand, int trumpSuit) {
		int cardSequenceTotal = 0;
		for (int i = 1; i <= 4; i++) {
			if (trumpSuit != i) {
				int cardSequenceSuit = getWinSequence(scatIntuitHand, i);
				if (cardSequenceSuit >= 3)//three top cards or more -> count the whole suit
					cardSequenceSuit = getSuitCount(scatIntuitHand, i, true);
				cardSequenceTotal += cardSequenceSuit;
			}
		}
		return cardSequenceTotal;
	}


	/**
	 * Length of the unbroken run from the ace down in the order ace, ten, king, queen, 9, 8, 7.
	 * Example: ace, ten and queen give 2, since the missing king breaks the run.
	 */
	int getWinSequence(Card[] scatIntuitHand, int suit) {
		int cardSequenceSuit = 0;
		int[] RANK_PLAY_ORDER = {1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < RANK_PLAY_ORDER.length; i++) {
			if (existCard(scatIntuitHand, suit, RANK_PLAY_ORDER[i]))
				cardSequenceSuit++;
			else
				break;
		}
		return cardSequenceSuit;
	}


	/**
	 * Run of jacks in the order of suits 4, 1, 2, 3; only when all four are held does the trump
	 * suit's own run from the ace add on. Example: jacks of suits 4, 1 and 3 give 2.
	 */
	int getWinSequenceTrump(Card[] scatIntuitHand, int trumpSuit) {
		int cardSequenceSuit = 0;
		int[] SUIT_PLAY_ORDER = {4, 1, 2, 3};
		for (int i = 0; i < SUIT_PLAY_ORDER.length; i++) {
			if (existCard(scatIntuitHand, SUIT_PLAY_ORDER[i], 11))
				cardSequenceSuit++;
			else
				break;
		}
		if (cardSequenceSuit == 4)
			cardSequenceSuit += getWinSequence(scatIntuitHand, trumpSuit);
		return cardSequenceSuit;
	}


	/**
	 * A card counts as a winner when every card above it in the ace-down order is in the same
	 * hand. Example: with ace, ten and queen the ace and ten are winners but the queen is not.
	 * Ranks outside the order, such as jacks, return false.
	 */
	boolean checkWinCard(Card[] scatIntuitHand, Card card) {
		int cardSuit = card.getSuit();
		int[] RANK_PLAY_ORDER = {1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < RANK_PLAY_ORDER.length; i++) {
			if (!existCard(scatIntuitHand, cardSuit, RANK_PLAY_ORDER[i]))
				return false;
			if (card.getRank() == RANK_PLAY_ORDER[i])
				return true;
		}
		return false;
	}


	int getRankCount(Card[] scatIntuitHand, int cardRank) {
		int rankCount = 0;
		for (int i = 0; i < scatIntuitHand.length; i++) {
			if (scatIntuitHand[i] == null)
				continue;
			if (scatIntuitHand[i].getRank() == cardRank)
				rankCount++;
		}
		return rankCount;
	}
	
	
	/**
	 * Returns the matador count for the bid value. getTop measures the run with or without the top
	 * jack; when without, the negative result is made positive, and for bidding from the dealt
	 * hand it is capped by the count getTop reports with up true. playerParty 1 is always passed,
	 * so the trump suit's own cards extend the run after the jacks.
	 */
	int getMinTop(Card[] scatIntuitHand, int suitCount, int cardSuit, boolean grandMiddleGame) {
		int dropCount = getTop(scatIntuitHand, 1, cardSuit, false);
		if (dropCount < 0) {
			dropCount = -dropCount;
			if (!grandMiddleGame) {
				int dropCountMin = getTop(scatIntuitHand, 1, cardSuit, true);
				if (dropCountMin < dropCount)
					dropCount = dropCountMin;
			}
		}
		return dropCount;
	}
	
	
	
	// Negative when the hand lacks the top jack.
	int getTop(Card[] scatIntuitHand, int playerParty, int cardSuit, boolean up) {
		// With up false the top jack's presence decides whether held or missing cards are counted;
		// with up true held cards are counted either way.
		boolean withTop = true;
		if (!up)
			withTop = existCard(scatIntuitHand, 4, 11);
		int topValue = getTopValue(scatIntuitHand, playerParty, cardSuit, withTop);
		return !withTop ? -topValue : topValue;
	}
	
	
	/**
	 * Starts at 1 for the jack of suit 4 and adds one for each following card whose presence
	 * equals up: first the jacks of suits 1, 2 and 3, then, unless playerParty is 2, cardSuit from
	 * the ace down; it stops at the first mismatch. Example: jacks of suits 4 and 1 but not 2 give
	 * 2 with the top jack; lacking jacks 4, 1 and 2 but holding 3 gives 3 without.
	 */
	int getTopValue(Card[] scatIntuitHand, int playerParty, int cardSuit, boolean up) {
		int dropCount = 1;
		
		int[] SUIT_PLAY_ORDER = {1, 2, 3};
		for (int i = 0; i < SUIT_PLAY_ORDER.length; i++) {
			if (existCard(scatIntuitHand, SUIT_PLAY_ORDER[i], 11) == up)
				dropCount++;
			else
				return dropCount;
		}
		
		if (playerParty == 2)
			return dropCount;
		
		int[] RANK_PLAY_ORDER = {1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < RANK_PLAY_ORDER.length; i++) {
			if (existCard(scatIntuitHand, cardSuit, RANK_PLAY_ORDER[i]) == up)
				dropCount++;
			else
				return dropCount;
		}
		return dropCount;
	}

	
	/**
	 * Always answers with the engine's next bid step above the current bid; the ceiling test lives
	 * in checkBid.
	 */
	@Override
	public int getBid() {
		int bid = main.engine.getBid();
		return main.engine.getNextBid(bid);
	}
	
	@Override
	public int getBidType() {
		return bidType;
	}
	
	
	@Override
	public int getBidTypeSkat() {
		return bidTypeSkat;
	}
	

	/**
	 * Marks this seat as soloist and returns true to pick up the skat, false to play from the
	 * hand. A suit or grand game stays a hand game when an extra level was chosen or the hand test
	 * passes; null stays a hand game when the bid exceeds the engine's null value for true and 0,
	 * or when the hand test passes.
	 */
	@Override
	public boolean checkSkat() {
		Card[] skatIntuitHand = main.engine.getHand(direction);
		isSoloist = true;
		
		switch (contract1) {
		case 1:
			if (contract2 != 0)
				return false;
			if (checkBidSuitHand(skatIntuitHand, trumpSuit))
				return false;
			break;

		case 2:
			if (contract2 != 0)
				return false;
			if (checkBidGrandHand(skatIntuitHand))
				return false;
			break;

		case 3:
			int highestBid = main.engine.getBid();
			if (highestBid > main.engine.getBaseValueNull(true, 0))
				return false;
			if (checkBidNullHand(skatIntuitHand))
				return false;
			break;
		}
		return true;
	}


	/**
	 * Merges hand and skat, removes the skat from the tracking lists, re-rates the game on twelve
	 * cards with the highest bid as the floor, and restores the earlier contract if nothing
	 * reaches it. Returns the keys of the two cards to lay away for the game finally held.
	 */
	@Override
	public int[] getSkat() {
		Card[] skatIntuitHand = main.engine.getHand(direction);
		Card[] skat = main.engine.getSkatCard();

		Card[] skatIntuitHandAll = appendSkatToHand(skatIntuitHand, skat);
		// Laid-away cards come from these twelve, so they stay out of the tracking lists for the
		// rest of the deal.
		discardList(skat);
		int cardSkatChangeNullMinValue;

		switch (contract1) {
			case 1:
			case 2:
				// setBidValueSkat resets trumpSuit even when it finds nothing, so the current
				// contract is saved first.
				int cardContract1Tmp = contract1;
				int cardContract2Tmp = contract2;
				int cardTrumpSuitTmp = trumpSuit;
				int highestBid = main.engine.getBid();
				// The highest bid is the floor, so a game worth less than the bid is never adopted
				// here.
				int change = setBidValueSkat(skatIntuitHandAll, highestBid);
				if (change == 0) {
					contract1 = cardContract1Tmp;
					contract2 = cardContract2Tmp;
					trumpSuit = cardTrumpSuitTmp;
				}
				break;

			case 3:
				// A null game is re-rated only when the null discard analysis still reports two or
				// more lost cards.
				cardSkatChangeNullMinValue = getCardSkatChangeNullMinValue(skatIntuitHand);
				if (cardSkatChangeNullMinValue >= 2) {
					int cardContract1Tmp2 = contract1;
					int cardContract2Tmp2 = contract2;
					int cardTrumpSuitTmp2 = trumpSuit;
					int change2 = setBidValueSkat(skatIntuitHandAll, main.engine.getBid());
					if (change2 == 0) {
						contract1 = cardContract1Tmp2;
						contract2 = cardContract2Tmp2;
						trumpSuit = cardTrumpSuitTmp2;
					}
				}
				break;
		}

		switch (contract1) {
			case 1:
			case 2:
				return getCardSkatChangeKey(skatIntuitHandAll, contract1, trumpSuit);

			case 3:
				// A null soloist other than forehand whose best discard loses nothing announces
				// ouvert.
				if (main.engine.getForehand() != direction)
					if (getCardSkatChangeNullMinValue(skatIntuitHandAll) == 0)
						contract2 = 3;
			
				return getCardSkatChangeNullKey(skatIntuitHandAll);
		}
		return null;
	}
	
	
	/**
	 * Copies the hand and then the skat into one new array, keeping their order.
	 */
	Card[] appendSkatToHand(Card[] skatIntuitHand, Card[] skat) {
		int length = skatIntuitHand.length + skat.length;
		int index = 0;
		Card[] skatIntuitHandAll = new Card[length];
		for (int i = 0; i < skatIntuitHand.length; i++) {
			skatIntuitHandAll[index++] = skatIntuitHand[i];
		}
		for (int i = 0; i < skat.length; i++) {
			skatIntuitHandAll[index++] = skat[i];
		}
		return skatIntuitHandAll;
	}
	
	
	/**
	 * Builds the ten-card hand left after laying away the two cards the discard search picks for
	 * the given game; the output has room for ten cards, so the input is the twelve-card hand.
	 */
	Card[] getChangeHandWithSkat(Card[] handAndSkat, int contract1, int trumpSuit) {
		int[] keyChange = null;
		
		switch (contract1) {
		case 1:
		case 2:
			keyChange = getCardSkatChangeKey(handAndSkat, contract1, trumpSuit);
			break;

		case 3:
			keyChange = getCardSkatChangeNullKey(handAndSkat);
		}
		
		Card[] newHand = new Card[10];
		int index = 0;
		for (int i = 0; i < handAndSkat.length; i++) {
			boolean add = true;
			for (int j = 0; j < keyChange.length; j++) {
				if (handAndSkat[i].getKey() == keyChange[j]) {
					add = false;
					break;
				}
			}
			if (add)
				newHand[index++] = handAndSkat[i];
		}
		return newHand;
	}
	
	
	/**
	 * Picks two discard keys for a suit or grand game. The exhaustive pair search runs first; if
	 * no pair keeps the lost count under 3, the rule cascade of getCardSkatChange picks one card
	 * at a time on a copy, nulling the first pick so it cannot be picked again.
	 */
	int[] getCardSkatChangeKey(Card[] skatIntuitHandAll, int cardContract1, int cardTrumpSuit) {

		int[] cardsSkatChange = null;
		
		if (cardContract1 == 1) {
			cardsSkatChange = getCardSkatChangeKeySuit(skatIntuitHandAll, cardTrumpSuit);
		}
		else if (cardContract1 == 2) {
			cardsSkatChange = getCardSkatChangeKeyGrand(skatIntuitHandAll);
		}
		
		if (cardsSkatChange != null)
			return cardsSkatChange;
		
		Card[] handTmp = new Card[skatIntuitHandAll.length];
		for (int j = 0; j < skatIntuitHandAll.length; j++) {
			handTmp[j] = skatIntuitHandAll[j];
		}
		int length = 2;
		cardsSkatChange = new int[length];

		for (int i = 0; i < length; i++) {
			int indexCard0 = getCardSkatChange(handTmp, cardContract1, cardTrumpSuit, i);
			cardsSkatChange[i] = handTmp[indexCard0].getKey();
			handTmp[indexCard0] = null;
		}
		return cardsSkatChange;
	}


	/**
	 * Tries every ordered pair of non-jack, non-trump cards as the discard, rates the remaining
	 * ten with the suit lost-card estimate, and keeps pairs losing fewer than 3 cards.
	 * compareCardSkatChangeKeySuit prefers fewer lost cards, then more card points laid away.
	 * Returns null when no pair qualifies.
	 */
	int[] getCardSkatChangeKeySuit(Card[] scatIntuitHand, int cardTrumpSuit) {
		Card card1 = null, card2 = null;
		int minLost2 = 0, minPoint = 0;
		
		for (int i = 0; i < scatIntuitHand.length; i++) {
			if (scatIntuitHand[i].getRank() == 11)
				continue;	
			if (scatIntuitHand[i].getSuit() == cardTrumpSuit)
				continue;
			
			for (int j = 0; j < scatIntuitHand.length; j++) {
				if (i == j)
					continue;
				if (scatIntuitHand[j].getRank() == 11)
					continue;
				if (scatIntuitHand[j].getSuit() == cardTrumpSuit)
					continue;

				Card[] handTmp = getCardSkatChangeHand(scatIntuitHand, i, j);
				int lost2 = checkBidSuitContract2LostPoint(handTmp, cardTrumpSuit, true);
				if (lost2 < 3) {
					int point = main.engine.getCardPoint(scatIntuitHand[i]) + main.engine.getCardPoint(scatIntuitHand[j]);
					// Both orders of a pair are tried; the second gives the same figures and is
					// not strictly better, so the order found first is kept.
					if (card1 == null || compareCardSkatChangeKeySuit(lost2, point, minLost2, minPoint) > 0) {
						card1 = scatIntuitHand[i];
						card2 = scatIntuitHand[j];
						minLost2 = lost2;
						minPoint = point;
					}
				}
			}
		}
		
		if (card1 == null)
			return null;
		
		return new int[] {card1.getKey(), card2.getKey()};
	}


	/**
	 * Same search for grand, where only jacks are kept from being laid away.
	 */
	int[] getCardSkatChangeKeyGrand(Card[] scatIntuitHand) {
		Card card1 = null, card2 = null;
		int minLost2 = 0, minPoint = 0;
		
		for (int i = 0; i < scatIntuitHand.length; i++) {
			if (scatIntuitHand[i].getRank() == 11)
				continue;	
			
			for (int j = 0; j < scatIntuitHand.length; j++) {
				if (i == j)
					continue;
				if (scatIntuitHand[j].getRank() == 11)
					continue;
				
				Card[] handTmp = getCardSkatChangeHand(scatIntuitHand, i, j);
				int lost2 = checkBidGrandContract2LostPoint(handTmp, true);
				if (lost2 < 3) {
					int point = main.engine.getCardPoint(scatIntuitHand[i]) + main.engine.getCardPoint(scatIntuitHand[j]);
					if (card1 == null || compareCardSkatChangeKeySuit(lost2, point, minLost2, minPoint) > 0) {
						card1 = scatIntuitHand[i];
						card2 = scatIntuitHand[j];
						minLost2 = lost2;
						minPoint = point;
					}
				}
			}
		}
		
		if (card1 == null)
			return null;
		
		return new int[] {card1.getKey(), card2.getKey()};	
	}
	
	
	/**
	 * Rule cascade for one discard, returning an index into scatIntuitHand. While no suit is down
	 * to one non-winning card, or exactly one is and this is the first pick, two-card suits come
	 * first: a ten, then a king or queen. Then single tens, single kings or queens, any single
	 * non-ace, any non-winner of a two-card suit, the ten-king-queen rule, the card with most
	 * losing tricks, the lowest non-trump non-winner and the lowest card follow. Returns -1 for
	 * games other than suit and grand.
	 */
	int getCardSkatChange(Card[] scatIntuitHand, int cardContract1, int cardTrumpSuit, int changeIndex) {

		if (cardContract1 != 1 && cardContract1 != 2)
			return -1;
		
		int indexCard = getSkatChangeSingleSuitCount(scatIntuitHand, cardContract1, cardTrumpSuit);
		// Example: with no single-card suit, the first pick goes to a ten or picture card standing
		// in a two-card suit.
		if (indexCard == 0 || indexCard == 1 && changeIndex == 0) {
			indexCard = getSkatChangeTwoTen(scatIntuitHand, cardContract1, cardTrumpSuit);
			if (indexCard != -1)
				return indexCard;
			indexCard = getSkatChangeTwoPointCard(scatIntuitHand, cardContract1, cardTrumpSuit);
			if (indexCard != -1)
				return indexCard;
		}
		
		indexCard = getSkatChangeSingleTen(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;
		
		indexCard = getSkatChangeSinglePointCard(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;
		
		indexCard = getSkatChangeSingleCard(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;
		
		indexCard = getSkatChangeTwoCard(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;

		indexCard = getSkatChangeTenKingQueenCard(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;
		
		indexCard = getSkatChangeLoseCard(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;

		indexCard = getSkatChangeNonTrumpMin(scatIntuitHand, cardContract1, cardTrumpSuit);
		if (indexCard != -1)
			return indexCard;
		
		return getSkatChangeMinCard(scatIntuitHand);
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
	
	/**
	 * Counts suits, other than the trump suit of a suit game, that hold exactly one non-jack card
	 * which is not a top-run winner; each suit adds at most one.
	 */
	int getSkatChangeSingleSuitCount(Card[] handOut, int game, int suit) {
		int count = 0;
		for ( int suit1 = 1; suit1 <= 4; suit1++ ) {
			if ( game != 1 || suit1 != suit ) { 
				for ( int i = 0; i < handOut.length; i++ ) {
					if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;
					if ( handOut[i].getSuit() != suit1 ) continue;
					if ( checkWinCard(handOut,handOut[i]) ) continue;
					if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 1 ) continue;
					count++;
					break;
				}
			}
		}
		return count;
	}

	int getSkatChangeSingleTen(Card[] handOut, int game, int suit) {
		// discard undefended ten
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;						
			if ( game == 1 && handOut[i].getSuit() == suit ) continue;	
			if ( handOut[i].getRank() != 10 ) continue;
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 1 ) continue;
			return i;
		}				
		return -1;
	}

	int getSkatChangeSinglePointCard(Card[] handOut, int game, int suit) {
		// discard undefended point card
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;
			if ( game == 1 && handOut[i].getSuit() == suit ) continue;
			if ( handOut[i].getRank() != 13 && handOut[i].getRank() != 12 ) continue;
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 1 ) continue;
			return i;
		}				
		return -1;
	}

	int getSkatChangeSingleCard(Card[] handOut, int game, int suit) {
		// discard undefended card
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;
			if ( game == 1 && handOut[i].getSuit() == suit ) continue;
			if ( handOut[i].getRank() == 1 ) continue;
			if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 1 ) continue;
			return i;
		}				
		return -1;
	}

	/**
	 * Picks a ten that is not a winner in a suit of exactly two non-jack cards.
	 */
	int getSkatChangeTwoTen(Card[] handOut, int game, int suit) {
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;
			
			if ( game == 1 && handOut[i].getSuit() == suit ) continue; 
			
			if ( handOut[i].getRank() != 10 ) continue; 
			
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			
			if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 2 ) continue;
			
			return i;
		}				
		return -1;
	}
	
	int getSkatChangeTwoPointCard(Card[] handOut, int game, int suit) {
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;
			
			if ( game == 1 && handOut[i].getSuit() == suit ) continue; 
			
			if ( handOut[i].getRank() != 13 && handOut[i].getRank() != 12 ) continue; 
			
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			
			if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 2 ) continue;
			
			return i;
		}				
		return -1;
	}
	
	/**
	 * Any non-winner in a two-card suit; array order decides among several.
	 */
	int getSkatChangeTwoCard(Card[] handOut, int game, int suit) {
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;
			
			if ( game == 1 && handOut[i].getSuit() == suit ) continue; 
			
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			
			if ( getSuitCount(handOut,handOut[i].getSuit(),true) != 2 ) continue;
			return i;
		}				
		return -1;
	}
	
	int getSkatChangeTenKingQueenCard(Card[] handOut, int game, int suit) {
		// suits without ace holding at least two of ten, king, queen
		for ( int i = 3; i <= 4; i++ ) { // number of cards
			for ( int suit1 = 1; suit1 <= 4; suit1++ ) {
				if ( game == 1 && suit1 == suit ) continue; 
				if ( existCard(handOut,suit1,1) ) continue; 
				if ( i != getSuitCount(handOut,suit1,true) ) continue; 
				// discard K or Q
				int count = 0;
				// For three-card suits the ten also counts, and replaces the king as the pick when
				// the king is present. Example: ten, king and eight count 2 and the ten goes;
				// king, queen and eight in a four-card suit count 2 and the king goes.
				int index = -1;
				if ( existCard(handOut,suit1,12) ) { // queen
					index = getCardIndex(handOut,suit1,12);
					count++; 
				}
				if ( existCard(handOut,suit1,13) ) { // king
					index = getCardIndex(handOut,suit1,13);
					count++; 
				}
				if ( i == 3 && existCard(handOut,suit1,10) ) { // ten
					if ( existCard(handOut,suit1,13) ) { // king
						index = getCardIndex(handOut,suit1,10);
					}
					count++;
				}
				if ( count >= 2 ) return index;
			}
		}
		return -1;
	}
	
	/**
	 * Among non-trump non-winners in suits the opponents may still hold, picks the card with the
	 * highest getTrickLoseCount; on a tie a card of lower or equal game rank replaces the current
	 * one.
	 */
	int getSkatChangeLoseCard(Card[] handOut, int game, int suit) {
		// discard max lose count 
		Card card = null;
		int lose = 0, k = -1;
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;						
			
			if ( game == 1 && handOut[i].getSuit() == suit ) continue;
			
			if ( !checkHaveOpponentSuit(handOut[i].getSuit(),isSoloist) ) continue;
			
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			
			int lose1 = getTrickLoseCount(handOut[i]);
			// The first qualifying card is always taken; later ones need more losses, or equal
			// losses and no higher game rank.
			if ( card == null || lose <= lose1 && ( 
					lose != lose1 || main.engine.getGameRank(card) >= main.engine.getGameRank(handOut[i]) ) ) {
				card = handOut[i];
				lose = lose1;
				k = i;
			}
		}
		return k;
	}
	
	/**
	 * Lowest non-trump non-winner by game rank, skipping jacks.
	 */
	int getSkatChangeNonTrumpMin(Card[] handOut, int game, int suit) {
		Card card = null;
		int k = -1;
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null || handOut[i].getRank() == 11 ) continue;						
			
			if ( checkWinCard(handOut,handOut[i]) ) continue;
			
			if ( game == 1 && handOut[i].getSuit() == suit ) continue;
			
			if ( card == null || main.engine.compareGameRank(card, handOut[i]) > 0 ) {
				card = handOut[i];
				k = i;
			}
		}
		return k;
	}
	
	int getSkatChangeMinCard(Card[] handOut) {
		int k = 0;
		Card card = null;
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( handOut[i] == null ) continue;						
			if ( card == null || main.engine.compareGameRank(card, handOut[i]) > 0 ) {
				card = handOut[i];
				k = i;
			}
		}
		return k;
	}
	
	/**
	 * Tries every ordered pair of the given cards as the laid-away skat, which also removes them
	 * from the opponents' possible cards, and scores the rest by null single plus double losses.
	 * The best pair has the lowest sum, ties going to the higher checkRank sum. Returns the larger
	 * of that pair's single and double loss; 0 means a lossless discard exists.
	 */
	int getCardSkatChangeNullMinValue(Card[] handOut) {		
		Card[] skat = new Card[2];
		int minSingleValue = 0;
		int minDoubleValue = 0;
		int minValue = 0;
		int minRank = 0;
		boolean init = false;
		for ( int i = 0; i < handOut.length; i++ ) {
			for ( int j = 0; j < handOut.length; j++ ) {
				if ( i == j ) continue;
				Card[] hand = getCardSkatChangeHand(handOut,i,j);
				skat[0] = handOut[i];
				skat[1] = handOut[j];
				int singleValue = checkBidNullSingleTotal(hand,skat,false); 
				int doubleValue = checkBidNullDoubleTotal(hand,skat);
				int totalValue = singleValue + doubleValue;
				int rank = main.engine.checkRank(handOut[i]) + main.engine.checkRank(handOut[j]);
				if ( !init || totalValue < minValue || totalValue == minValue && rank > minRank ) {
					init = true;
					minSingleValue = singleValue;
					minDoubleValue = doubleValue;
					minValue = totalValue;
					minRank = rank;
				}
			}
		}
		if ( minSingleValue > minDoubleValue ) return minSingleValue;
		return minDoubleValue;
	}
	
	/**
	 * Same pair search as getCardSkatChangeNullMinValue, returning the two keys of the best pair
	 * instead of its loss.
	 */
	int[] getCardSkatChangeNullKey(Card[] handOut) {		
		Card[] skat = new Card[2];
		int minValue = 0;
		int minRank = 0;
		Card card1 = null, card2 = null;
		for ( int i = 0; i < handOut.length; i++ ) {
			for ( int j = 0; j < handOut.length; j++ ) {
				if ( i == j ) continue;
				Card[] hand = getCardSkatChangeHand(handOut,i,j);
				skat[0] = handOut[i];
				skat[1] = handOut[j];
				int value = checkBidNullSingleTotal(hand,skat,false)
						+ checkBidNullDoubleTotal(hand,skat);
				int rank = main.engine.checkRank(handOut[i]) + main.engine.checkRank(handOut[j]);
				if ( card1 == null || value < minValue 
					|| value == minValue && rank > minRank ) {
					card1 = handOut[i];
					card2 = handOut[j];
					minValue = value;
					minRank = rank;
				}
			}
		}
		int[] key = new int[2];
		key[0] = card1.getKey();		
		key[1] = card2.getKey();
		return key;
	}
	
	/**
	 * Copies the hand without the two given indices into a ten-slot array; shorter inputs leave
	 * null slots at the end, which the null analysis skips.
	 */
	Card[] getCardSkatChangeHand(Card[] handOut, int index1, int index2) {
		Card[] hand = new Card[10];
		int j = 0;
		for ( int i = 0; i < handOut.length; i++ ) {
			if ( i == index1 ) continue;
			if ( i == index2 ) continue;
			hand[j] = handOut[i]; j++;
		}
		return hand;
	}
	
	@Override
	public int checkTrickCard() {
		return getTrickCard().getKey();
	}
	
	/**
	 * Chooses a card for the current trick. With one legal card it is played at once; otherwise
	 * Ramsch, soloist and defender each get their own rule cascade by seat: leading, second or
	 * third.
	 */
	public Card getTrickCard() {
		Card[] hand = main.engine.getHand(direction);
		// Ten cards in hand means no trick has been played yet, so initTrick runs at the start of
		// card play.
		if ( main.engine.getCardCount(hand) == 10 ) initTrick();
		boolean[] enable = new boolean[hand.length];
		int count = setEnableTrickCard(hand,enable);
		if ( count == 1 ) return getMinCard(hand,enable);
		if ( main.engine.getRamsch() ) {
			if ( main.engine.checkLead() ) {
				return checkCardRamschLead(hand,enable);
			}
			return checkCardRamschFollow(hand,enable);
		}
		if ( isSoloist ) {
			if ( main.engine.checkLead() ) {
				return checkCardSoloist1(hand,enable);
			}
			// discard opponent card
			Card[] oppoCard = getTrickCardOpponent();
			// Cards already in this trick leave the tracking lists before the rules run; discard
			// ignores cards it cannot find, so memoryTrick removing them again later changes
			// nothing.
			discardList(oppoCard);
			setOpponentSuit();
			// One opponent card means the soloist plays second, two that it plays last.
			if ( oppoCard.length == 1 ) {
				return checkCardSoloist2(hand,enable,oppoCard[0]);
			}
			return checkCardSoloist3(hand,enable,oppoCard);
		}
		// nonsoloist
		// discard trick card		
		Card card1 = getTrickCardPartner();
		Card card2 = getTrickCardSoloist();
		discard(card1);
		discard(card2);
		// reset opponent suit
		setOpponentSuit();
		if ( main.engine.checkLead() ) {
			return checkCardNonsoloist1(hand,enable);
		}
		// card1 is the partner's card and card2 the soloist's, each null if not yet played. Both
		// played means third seat, only the partner's means the partner led, otherwise the soloist
		// led.
		if ( card1 != null && card2 != null ) {
			return checkCardNonsoloist4(hand,enable,card1,card2);
		} 
		if ( card1 != null ) {
			return checkCardNonsoloist2(hand,enable,card1);
		} 
		return checkCardNonsoloist3(hand,enable,card2);
	}
	
	/**
	 * Runs at the first trick: clears the partner-lead marks, lets a defender read an open soloist
	 * hand, and refreshes the trump flags.
	 */
	void initTrick() {
		for ( int i = 0; i < partnerMaxRank.length; i++ ) {
			partnerMaxRank[i] = false;
		}
		if ( !isSoloist ) checkCardOuvert();
		setOpponentSuit();
	}
	
	/**
	 * In an ouvert game the soloist's hand is visible, so a defender narrows opponentCardList to
	 * exactly those cards.
	 */
	void checkCardOuvert() {
		if ( main.engine.getContract2() != 3 ) return;
		int d = main.engine.getBidWinner();
		Card[] hand = main.engine.getHand(d);
		setCardList(hand);
	}
	
	/**
	 * Soloist lead. In a plain suit or grand game rules run from safest to loosest: winners
	 * against void opponents, top cards, jack leads, drawing trumps, then top-card and void-suit
	 * leads with relaxed checks, and finally the lowest card. With an extra level it plays a top
	 * card or else its highest. Null leads look for cards that cannot take a trick.
	 */
	Card checkCardSoloist1(Card[] hand, boolean[] enable) {
		if ( main.engine.getContract1() == 1 ||
			 main.engine.getContract1() == 2 ) {
			Card card = null;
			// The plain cascade runs when no schneider, schwarz or ouvert level is set.
			if ( main.engine.getContract2() == 0 || !isSoloist ) {
				card = checkCardSolo1WinNoSuit(hand);
				if ( card != null ) return card;
				card = checkCardSolo1WinMaxRank(hand);
				if ( card != null ) return card;
				card = checkCardSolo1LeadJack(hand);
				if ( card != null ) return card;
				card = checkCardSolo1BeatTrump(hand);
				if ( card != null ) return card;
				card = checkCardSolo1LeadMaxRank(hand,true,true);
				if ( card != null ) return card;
				card = checkCardSolo1LeadNoSuit(hand,true,true);
				if ( card != null ) return card;
				card = checkCardSolo1LeadTrump(hand);
				if ( card != null ) return card;
				card = checkCardSolo1LeadMaxRank(hand,false,true);
				if ( card != null ) return card;
				card = checkCardSolo1LeadNoSuit(hand,false,true);
				if ( card != null ) return card;
				card = checkCardSolo1LeadMaxRank(hand,true,false);
				if ( card != null ) return card;
				return getMinCard(hand,enable);
			}
			card = checkCardSolo1MustWin(hand);
			if ( card != null ) return card;
			return getMaxCard(hand,enable);
		}
		
		if ( main.engine.getContract1() == 3 ) {
			Card card = null;
			card = checkCardSolo1NullMinLoseZero(hand);
			if ( card != null ) return card;
			card = checkCardSolo1NullMinLose(hand);
			if ( card != null ) return card;
			card = checkCardSolo1NullMinCard(hand);
			if ( card != null ) return card;
			return getMinCardNull(hand,enable);
		}
		
		return null;
	}

	/**
	 * When the opponents are thought to hold no trumps, leads the highest card of the first
	 * non-trump suit they are void in and this hand holds, so nobody can follow or trump it.
	 */
	Card checkCardSolo1WinNoSuit(Card[] hand) {
		if ( getOpponentTrumpCount() > 0 ) return null;		
		int trumpsuit = main.engine.getTrumpSuit();
		for ( int suit = 1; suit <= 4; suit++ ) {
			if ( checkHaveOpponentSuit(suit,isSoloist) ) continue;		
			if ( getSuitCount(hand,suit) == 0 ) continue;
			if ( suit == trumpsuit ) continue;
			
			boolean[] enable = new boolean[hand.length];
			int count = 0;
			for ( int i = 0; i < hand.length; i++ ) {
				enable[i] = false;
				if ( hand[i] == null ) continue;
				if ( main.engine.checkTrumpCard(hand[i]) ) continue;
				if ( hand[i].getSuit() != suit ) continue;
				enable[i] = true;
				count++;
			}
			if ( count > 0 ) return getMaxCard(hand,enable);
		}
		return null;
	}
	
	/**
	 * With no opponent trumps, leads the first non-trump card that is top in its suit, skipping an
	 * ace while the opponents may still hold that suit together with its ten.
	 */
	Card checkCardSolo1WinMaxRank(Card[] hand) {
		if ( getOpponentTrumpCount() > 0 ) return null;		
		
		for ( int i = 0; i < hand.length; i++ ) {
			if ( hand[i] == null ) continue;	
			// do not use trump
			if ( main.engine.checkTrumpCard(hand[i]) ) continue;
			// do not capture ten
			if ( checkCardSolo1AceCaptureTen(hand,hand[i]) ) continue;
			// game rank
			if ( !checkMaxRank(hand[i]) ) continue;
			return hand[i];
		}
		return null;
	}
	
	/**
	 * Leads a jack when the lowest card of the whole hand is a trump ace or ten, returning the
	 * first jack in array order.
	 */
	Card checkCardSolo1LeadJack(Card[] hand) {
		boolean[] enable = new boolean[hand.length];
		for ( int i = 0; i < enable.length; i++ ) {
			enable[i] = true;
		}
		Card card = getMinCard(hand,enable);
		// lowest card must be a trump ace or ten
		if ( !main.engine.checkTrumpCard(card) ) return null;
		// Any other lowest card, or a trump below ace and ten, leaves the lead to later rules.
		if ( card.getRank() != 1 && card.getRank() != 10 ) return null;
		
		for ( int i = 0; i < hand.length; i++ ) {
			if ( hand[i] == null ) continue;	
			if ( hand[i].getRank() == 11 ) return hand[i];
		}
		return null;
	}
	
	/**
	 * Draws trumps. It needs two or more own trumps and an opponent estimate above zero but not
	 * above own; a defender gives up while the partner may still hold trumps, and in grand an
	 * equal count needs the jack of suit 4. With two or more jacks it leads the second jack met in
	 * the order of suits 4, 1, 2, 3; otherwise the lowest trump.
	 */
	Card checkCardSolo1BeatTrump(Card[] hand) {
		int trumpCount = getTrumpCount(hand);
		if ( trumpCount <= 1 ) return null;
		int trumpCount1 = getOpponentTrumpCount();
		if ( trumpCount1 == 0 ) return null;
		if ( !isSoloist && getPartnerSuit()[0] ) return null;
		if ( trumpCount1 > trumpCount ) return null;
		if ( trumpCount1 == trumpCount 
				&& main.engine.getContract1() == 2 
				&& !existCard(hand,4,11) ) return null;
		
		int count1 = getTrumpJackCount(hand);
		int[] trumpsuit = { 4,1,2,3 };
		
		// lead jacks
		if ( count1 >= 2 ) {
			// Example: holding the jacks of suits 4 and 2 returns the jack of suit 2, the second
			// one met.
			int count2 = 0;
			for ( int suit = 0; suit < 4; suit++ ) {
				int i = 0;
				while ( i < hand.length ) {
					if ( hand[i] == null ) {
						i++;
						continue;
					}
					if ( hand[i].getSuit() != trumpsuit[suit] ) {
						i++;
						continue;
					}
					if ( hand[i].getRank() != 11 ) {
						i++;
						continue;
					}
					if ( count2 == 1 ) return hand[i];
					count2++;
					break;
				}
			}
		}
		
		// A trump ace or ten is allowed only when it is top and no jack is held.
		boolean[] enable = new boolean[hand.length];
		int count = 0;
		for ( int i = 0; i < hand.length; i++ ) {
			enable[i] = false;
			if ( hand[i] == null ) continue;
			if ( !main.engine.checkTrumpCard(hand[i]) ) continue;
			if ( hand[i].getRank() == 1 || hand[i].getRank() == 10 ) {			
				// avoid capture jacks
				if ( !checkMaxRank(hand[i]) || count1 > 0 ) continue;
			}
			enable[i] = true;
			count++;
		}
		if ( count > 0 ) return getMinCard(hand,enable);
		return null;
	}
	
	/**
	 * Leads the highest non-trump card that is top in its suit and still held by the opponents.
	 * With checkOppoTrump and own trumps it applies only when the opponents have at least as many
	 * estimated trumps. With checkOppoJack a soloist skips aces and tens in a suit that an
	 * opponent who may hold trumps is void in; a defender skips aces that could capture a ten.
	 */
	Card checkCardSolo1LeadMaxRank(Card[] hand, boolean checkOppoTrump, boolean checkOppoJack) {
		int count1 = getTrumpCount(hand);
		int trumpcount1 = getOpponentTrumpCount();
		if ( checkOppoTrump && count1 > 0) {
			if ( trumpcount1 < count1 ) return null;
		}
		
		Card card = null;
		for ( int i = 0; i < hand.length; i++ ) {
			if ( hand[i] == null ) continue;
			// do not use trump
			if ( main.engine.checkTrumpCard(hand[i]) ) continue;
			// game rank
			if ( !checkMaxRank(hand[i]) ) continue;			
			int suit = hand[i].getSuit();
			// rest in hand
			if ( !checkHaveOpponentSuit(hand[i].getSuit(),isSoloist) ) continue;
			if ( isSoloist ) {
				if ( checkOppoTrump && trumpcount1 > 0 && trumpcount1 < count1 ) {
					if ( !checkHaveOpponentSuit(suit,isSoloist)
							|| checkCardSolo1AceCaptureTen(hand,hand[i]) ) {
						continue;
					}
				}
				if ( checkOppoJack ) {
					if ( hand[i].getRank() == 1 || hand[i].getRank() == 10 ) {
						if ( opponentSuit1[0] && !opponentSuit1[suit] ) continue;
						if ( opponentSuit2[0] && !opponentSuit2[suit] ) continue;
					}
				}
			} else {
				if ( checkCardSolo1AceCaptureTen(hand,hand[i]) ) continue;
			}
			if ( card == null || main.engine.compareGameRank(card,hand[i]) < 0 ) {
				card = hand[i];
			}			
		}
		return card;
	}
	
	/**
	 * Leads the lowest non-trump card of a suit the opponents are void in, forcing them to trump
	 * or discard. checkOppoTrump blocks the rule when own trumps outnumber the opponents'
	 * estimate, and checkOppoJack keeps aces and tens back.
	 */
	Card checkCardSolo1LeadNoSuit(Card[] hand, boolean checkOppoTrump, boolean checkOppoJack) {
		if ( checkOppoTrump ) {
			int count1 = getTrumpCount(hand);
			int trumpcount1 = getOpponentTrumpCount();
			if ( count1 > 0 && trumpcount1 < count1 ) return null;
		}
			
		boolean[] enable = new boolean[hand.length];
		int count = 0;
		for ( int i = 0; i < hand.length; i++ ) {
			enable[i] = false;
			if ( hand[i] == null ) continue;
			if ( checkOppoJack ) {
				if ( hand[i].getRank() == 1 || hand[i].getRank() == 10 ) continue;
			}
			if ( main.engine.checkTrumpCard(hand[i]) ) continue;
			if ( checkHaveOpponentSuit(hand[i].getSuit(),isSoloist ) ) continue;
			enable[i] = true;
			count++;
		}
		if ( count > 0 ) return getMinCard(hand,enable);
		
		return null;
	}



    /**
     * Leads the highest trump, leaving out aces and tens that are not top; it applies only when
     * trumps are held and the rules below allow.
     */
    Card checkCardSolo1LeadTrump(Card[] hand) {
        int trumpCount = getTrumpCount(hand);

        if (trumpCount == 0) {
            return null;
        }

        // A defender leaves trump leads alone while the partner may still hold trumps.
        if (!isSoloist && getPartnerSuit()[0]) {
            return null;
        }

        if (getOpponentTrumpCount() >= trumpCount) {
            if (!isSoloist) {
                return null;
            }

            // Even when opponents hold as many trumps as this hand, the soloist still leads trump
            // while both opponents' trump flags are set; a defender gives up here.
            if (!opponentSuit1[0] || !opponentSuit2[0]) {
                return null;
            }
        }

        int cardCount = main.engine.getCardCount(hand);
        // With three or more cards trumps must be more than half of them. Example: with 7 cards, 3
        // trumps fail because 7 / 2 is 3, while 4 trumps pass.
        if (cardCount >= 3) {
            if (trumpCount <= cardCount / 2) {
                return null;
            }
        }

        boolean[] canPlay = new boolean[hand.length];

        for (int i = 0; i < hand.length; i++) {
            canPlay[i] = false;

            if (hand[i] == null) {
                continue;
            }

            if ((hand[i].getRank() == 1 || hand[i].getRank() == 10) && !checkMaxRank(hand[i])) {
                continue;
            }

            if (!main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            canPlay[i] = true;
        }

        return getMaxCard(hand, canPlay);
    }

    // 檢查叫牌A抓10
    boolean checkCardSolo1AceCaptureTen(Card[] hand, Card trick_card) {
        // Only an ace qualifies; it must still face the ten of its suit among the opponents'
        // possible cards and an opponent side that may follow the suit.
        if (trick_card.getRank() != 1) {
            return false;
        }

        int suit = trick_card.getSuit();
        if (!existCardOpponent(suit, 10)) {
            return false;
        }

        if (!checkHaveOpponentSuit(suit, isSoloist)) {
            return false;
        }

        return true;
    }

    /**
     * Used when an extra level is announced: returns the first top card in array order, looking
     * only at trumps while the opponents may hold trumps.
     */
    Card checkCardSolo1MustWin(Card[] hand) {
        int opp_trump_count = getOpponentTrumpCount();

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }

            if (opp_trump_count > 0 && !main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (checkMaxRank(hand[i])) {
                return hand[i];
            }
        }

        return null;
    }

    /**
     * Null lead: among cards in suits the opponents may hold, keeps those that beat no opponent
     * card of their suit, so the lead cannot take the trick, and chooses with getMinCardNull.
     */
    Card checkCardSolo1NullMinLoseZero(Card[] hand) {
        boolean[] canPlay = new boolean[hand.length];

        int canPlayCount = 0;

        for (int i = 0; i < hand.length; i++) {
            Card card = hand[i];

            if (card == null) {
                continue;
            }

            if (!checkHaveOpponentSuit(card.getSuit(), isSoloist)) {
                continue;
            }

            if (getTrickWinCountNull(hand[i]) > 0) {
                continue;
            }

            canPlay[i] = true;
            canPlayCount++;
        }

        if (canPlayCount > 0) {
            return getMinCardNull(hand, canPlay);
        } else {
            return null;
        }
    }

    /**
     * Fallback that also allows cards beating one opponent card.
     */
    Card checkCardSolo1NullMinLose(Card[] hand) {
        boolean[] canPlay = new boolean[hand.length];

        int canPlayCount = 0;

        for (int i = 0; i < hand.length; i++) {
            Card card = hand[i];

            if (card == null) {
                continue;
            }

            if (!checkHaveOpponentSuit(card.getSuit(), isSoloist)) {
                continue;
            }

            if (getTrickWinCountNull(hand[i]) >= 2) {
                continue;
            }

            canPlay[i] = true;
            canPlayCount++;
        }

        if (canPlayCount > 0) {
            return getMinCardNull(hand, canPlay);
        } else {
            return null;
        }
    }

    /**
     * Last null fallback: the lowest card of any suit where opponent cards remain.
     */
    Card checkCardSolo1NullMinCard(Card[] hand) {
        boolean[] canPlay = new boolean[hand.length];

        int canPlayCount = 0;

        for (int i = 0; i < hand.length; i++) {
            Card card = hand[i];

            if (card == null) {
                continue;
            }

            if (getOpponentSuitCount(card.getSuit()) == 0) {
                continue;
            }

            canPlay[i] = true;
            canPlayCount++;
        }

        if (canPlayCount > 0) {
            return getMinCard(hand, canPlay);
        } else {
            return null;
        }
    }

    /**
     * Soloist in second seat after one opponent led trick_card. Plain games try dumping when
     * beaten, taking with an ace or ten, winning with top trumps, answering trump, winning with
     * top or cheap side cards and trumping a side lead; with an extra level it tries to win at any
     * cost; in null it ducks under the trick card.
     */
    Card checkCardSoloist2(Card[] hand, boolean[] canPlay, Card trick_card) {
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            if (main.engine.getContract2() == 0) {
                Card card;
                card = checkCardSolo2AllLose(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2FollowAceTen(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2TrumpAllWin(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2FollowTrump(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2WinMaxRank(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2WinMinRank(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2FollowNoSuitTrump(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = getMinCard(hand, canPlay);
                return card;
            } else {
                Card card;
                card = checkCardSolo2AllLose(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo2MustWin(hand, canPlay, trick_card);
                if (card != null) {
                    return card;
                }

                card = getMinCard(hand, canPlay);
                return card;
            }
        } else if (main.engine.getContract1() == 3) {
            Card card;
            card = checkCardSolo2NullMaxLose(hand, canPlay, trick_card);
            if (card != null) {
                return card;
            }

            card = getMinCardNull(hand, canPlay);
            return card;
        }

        return null;
    }

    // 確認避免全輸條件
    Card checkCardSolo2AllLose(Card[] hand, boolean[] canPlay, Card trick_card) {
        // If this hand can follow but nothing legal beats the led card, throws the lowest legal
        // card, keeping trump aces and tens back while a jack is held; it returns null when a
        // winning card exists, leaving the choice to later rules.
        if (main.engine.checkTrumpCard(trick_card)) {
            if (getTrumpCount(hand) == 0) {
                return null;
            }
        } else {
            if (getSuitCount(hand, trick_card.getSuit()) == 0) {
                return null;
            }
        }

        int trumpJackCount = getTrumpJackCount(hand);

        boolean[] canPlay2 = new boolean[hand.length];

        int enableCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = canPlay[i];

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_card, trick_card) > 0) {
                enableCount++;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
                    if (trumpJackCount > 0) {
                        canPlay2[i] = false;
                    }
                }
            }
        }

        if (enableCount > 0) {
            return null;
        }

        return getMinCard(hand, canPlay2);
    }

    // 跟牌A抓10
    Card checkCardSolo2FollowAceTen(Card[] hand, boolean[] canPlay, Card trick_card) {
        // Takes the trick with an ace or ten; opp_suit_next holds the third player's flags. Trump
        // aces and tens are skipped while that player may trump, and top ones while opponents hold
        // trumps. Side ones are skipped when that player may trump the suit; an ace is saved while
        // its ten is out, own trumps outnumber theirs and the led card is not that ten; a ten is
        // skipped when that player may follow and it is not top.
        Card lead_card = main.engine.getLeadCard();
        if (main.engine.checkTrumpCard(lead_card)) {
            if (getTrumpCount(hand) == 0) {
                return null;
            }
        } else {
            if (getSuitCount(hand, lead_card.getSuit()) == 0) {
                return null;
            }
        }

        int trumpCount = getTrumpCount(hand);
        int opp_trump_count = getOpponentTrumpCount();

        boolean[] canPlay2 = new boolean[hand.length];

        boolean[] opp_suit_next = getOpponentSuitNext();

        int canPlayCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;
            Card card = hand[i];
            if (card == null || !canPlay[i]) {
                continue;
            }

            if (!(card.getRank() == 1 || card.getRank() == 10)) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                if (opp_suit_next[0]) {
                    continue;
                }
                if (opp_trump_count > 0) {
                    if (checkMaxRank(hand[i])) {
                        continue;
                    }
                }
            } else {
                if (!opp_suit_next[trick_card.getSuit()] && opp_suit_next[0]) {
                    continue;
                }

                if (hand[i].getRank() == 1) {
                    if (trick_card.getRank() != 10 && trumpCount > opp_trump_count
                            && existCardOpponent(hand[i].getSuit(), 10)) {
                        continue;
                    }
                } else if (hand[i].getRank() == 10) {
                    if (opp_suit_next[trick_card.getSuit()] && !checkMaxRank(hand[i])) {
                        continue;
                    }
                }
            }

            if (main.engine.checkTrickCard(hand[i], trick_card, lead_card) > 0) {
                canPlay2[i] = true;
                canPlayCount++;
            }
        }

        if (canPlayCount > 0) {
            return getMaxCard(hand, canPlay2);
        } else {
            return null;
        }
    }

    // 主牌最大贏
    Card checkCardSolo2TrumpAllWin(Card[] hand, boolean[] canPlay, Card trick_card) {
        // Plays the highest legal card when legal top trumps here outnumber the opponents'
        // estimated trumps. Example: 3 top trumps against an estimate of 2 pass, since 2 is not
        // above 3 - 1.
        int opp_trump_count = getOpponentTrumpCount();
        if (opp_trump_count == 0) {
            return null;
        }

        int trump_count = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (!main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (checkMaxRank(hand[i])) {
                trump_count++;
            }
        }

        if (trump_count == 0) {
            return null;
        }

        if (opp_trump_count > trump_count - 1) {
            return null;
        }

        return getMaxCard(hand, canPlay);
    }

    // 跟牌主牌
    Card checkCardSolo2FollowTrump(Card[] hand, boolean[] canPlay, Card trick_card) {
        // Answers a trump lead with a trump that beats it. Jacks are used only when the lowest
        // legal card or the led card is an ace or ten, when one trump is held, or when two or more
        // jacks are held. Non-top trump aces and tens stay back while the third player may trump
        // and a jack is held.
        if (!main.engine.checkTrumpCard(trick_card)) {
            return null;
        }

        int trump_count = getTrumpCount(hand);
        int jack_count = getTrumpJackCount(hand);
        Card min_card = getMinCard(hand, canPlay);

        int card_count = 0;

        boolean[] canplay2 = new boolean[hand.length];

        boolean[] opp_suit_next = getOpponentSuitNext();

        for (int i = 0; i < hand.length; i++) {
            canplay2[i] = false;

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (!main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (hand[i].getRank() != 1 && hand[i].getRank() != 10) {
                if (hand[i].getRank() == 11) {
                    // 傑克只在有A/10要顧、主牌少或傑克多時出
                    if (min_card.getRank() != 1 && min_card.getRank() != 10
                            && trick_card.getRank() != 1 && trick_card.getRank() != 10
                            && trump_count > 1 && jack_count <= 1) {
                        continue;
                    }
                }
            } else {
                if (opp_suit_next[0] && !checkMaxRank(hand[i]) && jack_count >= 1) {
                    continue;
                }
            }

            if (main.engine.checkTrickCard(hand[i], trick_card, trick_card) > 0) {
                canplay2[i] = true;
                card_count++;
            }

        }

        if (card_count == 0) {
            // 無優勝主牌可出
            return null;
        }

        // Against a led trump ace or ten with the third player possibly holding trumps, the
        // highest candidate is played only if it is top; otherwise the choice depends on whether
        // that player is void in trumps and the led suit.
        if (opp_suit_next[0]) {
            if (trick_card.getRank() == 1 || trick_card.getRank() == 10) {
                Card card = getMaxCard(hand, canplay2);
                if (checkMaxRank(card)) {
                    return card;
                }
            }
        }

        if (card_count > 0) {
            if (!opp_suit_next[0] && !opp_suit_next[trick_card.getSuit()]) {
                return getMinCardByWinCountAceTen(hand, canplay2);
            } else {
                return getMinCard(hand, canplay2);
            }
        } else {
            return null;
        }
    }

    // 跟牌花色以外，選最大貢獻
    Card checkCardSolo2WinMaxRank(Card[] hand, boolean[] canPlay, Card trick_card) {
        // Side-suit cards that do not lose to the led card: only top cards when the third player
        // may follow, none when that player is void but may trump. The highest candidate is
        // played.
        boolean[] canPlay2 = new boolean[hand.length];

        int canPlayCount = 0;
        boolean[] opp_suit_next = getOpponentSuitNext();
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_card, trick_card) < 0) {
                continue;
            }

            if (opp_suit_next[trick_card.getSuit()]) {
                if (!checkMaxRank(hand[i])) {
                    continue;
                }
            } else {
                if (opp_suit_next[0]) {
                    continue;
                }
            }

            canPlay2[i] = true;
            canPlayCount++;
        }

        if (canPlayCount > 0) {
            return getMaxCard(hand, canPlay2);
        } else {
            return null;
        }
    }

    // 跟牌花色最小貢獻
    Card checkCardSolo2WinMinRank(Card[] hand, boolean[] canPlay, Card trick_card) {
        // Non-trump cards that beat the led card. If the third player can neither follow nor
        // trump, the cheapest by getMinCardByWinCount is taken; otherwise the lowest, but an ace
        // or ten as the lowest is played only if both opponents may hold the suit and it is top.
        boolean[] canPlay2 = new boolean[hand.length];

        int canPlayCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_card, trick_card) <= 0) {
                continue;
            }

            canPlay2[i] = true;
            canPlayCount++;
        }

        if (canPlayCount > 0) {
            boolean[] opp_suit_next = getOpponentSuitNext();
            if (!opp_suit_next[0] && !opp_suit_next[trick_card.getSuit()]) {
                return getMinCardByWinCount(hand, canPlay2);
            } else {
                Card card = getMinCard(hand, canPlay2);
                if (card.getRank() == 1 || card.getRank() == 10) {
                    if (!checkHaveOpponentSuit(card.getSuit(), true)) {
                        return null;
                    }

                    if (!checkMaxRank(card)) {
                        return null;
                    }
                }

                return card;
            }
        } else {
            return null;
        }
    }

    // 跟牌花色以外，選最小主牌
    Card checkCardSolo2FollowNoSuitTrump(Card[] hand, boolean[] canPlay, Card trick_card) {
        // Trumps a side-suit lead. While the third player may hold trumps, non-top trump aces and
        // tens stay back if a jack is held, and top trumps stay candidates. If that player has no
        // trumps an ace or ten is preferred, otherwise the lowest trump is played.
        if (main.engine.checkTrumpCard(trick_card)) {
            return null;
        }

        int jack_count = getTrumpJackCount(hand);

        boolean[] canPlay2 = new boolean[hand.length];

        int canPlayCount = 0;
        boolean[] opp_suit_next = getOpponentSuitNext();
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (!main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (opp_suit_next[0]) {
                if (checkMaxRank(hand[i])) {
                } else if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
                    if (jack_count > 0) {
                        continue;
                    }
                }
            }

            canPlay2[i] = true;
            canPlayCount++;
        }

        if (canPlayCount == 0) {
            return null;
        }

        if (!opp_suit_next[0]) {
            return getMinCardByWinCountAceTen(hand, canPlay2);
        } else {
            return getMinCard(hand, canPlay2);
        }
    }

    // 進階避免全輸
    Card checkCardSolo2MustWin(Card[] hand, boolean[] canPlay, Card trick_card) {
        // With an extra level announced: among legal cards beating the led card, the first top
        // card in array order, else the highest.
        boolean[] canPlay2 = new boolean[hand.length];

        int canPlayCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_card, trick_card) <= 0) {
                continue;
            }

            canPlay2[i] = true;
            canPlayCount++;
        }

        if (canPlayCount == 0) {
            return null;
        }

        for (int i = 0; i < hand.length; i++) {
            if (canPlay2[i]) {
                if (checkMaxRank(hand[i])) {
                    return hand[i];
                }
            }
        }

        return getMaxCard(hand, canPlay2);
    }

    // 避免墊牌失敗
    Card checkCardSolo2NullMaxLose(Card[] hand, boolean[] canPlay, Card trick_card) {
        // Null, second seat: among legal cards that lose to the led card, getMaxCardNull picks the
        // one beating most opponent cards, shedding the strongest card while it is safe.
        boolean[] canPlay2 = new boolean[hand.length];
        int enableCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_card, trick_card) < 0) {
                canPlay2[i] = true;
                enableCount++;
            }
        }

        if (enableCount > 0) {
            return getMaxCardNull(hand, canPlay2);
        } else {
            return null;
        }
    }

    /**
     * Soloist in third seat after both opponents played trick_cards. Plain games try dumping when
     * beaten, a last trump when only trumps remain, ace or ten winners, point cards, a cheap trump
     * on a pointless trump lead, overtrumping, cheap side winners and trumping in; extra levels
     * and null follow the second-seat patterns.
     */
    Card checkCardSoloist3(Card[] hand, boolean[] canPlay, Card[] trick_cards) {
        Card card;

        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            if (main.engine.getContract2() == 0) {
                card = checkCardSolo3AllLose(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3FollowTrumpLast(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3FollowAceTen(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3FollowPoint(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3FollowTrumpZero(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3FollowTrump(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3WinMinRank(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3FollowNoSuitTrump(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = getMinCard(hand, canPlay);
                return card;
            } else {
                card = checkCardSolo3AllLose(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = checkCardSolo3MustWin(hand, canPlay, trick_cards);
                if (card != null) {
                    return card;
                }

                card = getMinCard(hand, canPlay);
                return card;
            }
        } else if (main.engine.getContract1() == 3) {
            card = checkCardSolo3NullMaxLose(hand, canPlay, trick_cards);
            if (card != null) {
                return card;
            } else {
                card = getMinCardNull(hand, canPlay);
                return card;
            }
        }

        return null;
    }

    // 檢查是否可避免全輸
    Card checkCardSolo3AllLose(Card[] hand, boolean[] canPlay, Card[] trick_cards) {
        // Like checkCardSolo2AllLose, but a card must beat both trick cards to count as a winner,
        // and trump aces and tens held back while a jack is held do not count either.
        Card lead_card = main.engine.getLeadCard();
        if (main.engine.checkTrumpCard(lead_card)) {
            if (getTrumpCount(hand) == 0) {
                return null;
            }
        } else {
            if (getSuitCount(hand, lead_card.getSuit()) == 0) {
                return null;
            }
        }

        int trumpJackCount = getTrumpJackCount(hand);

        boolean[] canPlay2 = new boolean[hand.length];

        int enableCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = canPlay[i];

            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                if (hand[i].getRank() == 1 || hand[i].getRank() == 10) {
                    if (trumpJackCount > 0) {
                        canPlay2[i] = false;
                        continue;
                    }
                }
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[0], lead_card) <= 0) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[1], lead_card) <= 0) {
                continue;
            }

            enableCount++;
        }

        if (enableCount > 0) {
            return null;
        }

        return getMinCard(hand, canPlay2);
    }

    // 跟牌主牌最後手牌(不有主牌最大順手點)
    Card checkCardSolo3FollowTrumpLast(Card[] hand, boolean[] canPlay, Card[] trick_cards) {
        // Applies when at most one non-trump card is left. If any legal trump is top it defers to
        // later rules; otherwise among trumps beating both trick cards it plays the one with most
        // card points, ties going to fewer getTrickWinCount. point_min and win_model_min hold the
        // best so far.
        Card lead_card = main.engine.getLeadCard();

        int trump_count = getTrumpCount(hand);
        if (main.engine.getCardCount(hand) > trump_count + 1) {
            return null; // 超過一張非主牌
        }

        Card card = null;

        int point_min = 0;
        int win_model_min = 0;

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null || !canPlay[i]) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                if (checkMaxRank(hand[i])) {
                    return null; // 手上有最大主牌
                }
            } else {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[0], lead_card) <= 0) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[1], lead_card) <= 0) {
                continue;
            }

            int point = main.engine.getCardPoint(hand[i]);
            int win_model = getTrickWinCount(hand[i]);

            if (card == null) {
                card = hand[i];
                point_min = point;
                win_model_min = win_model;
            } else {
                if (point_min < point) {
                    card = hand[i];
                    point_min = point;
                    win_model_min = win_model;
                    continue;
                }

                if (point_min > point) {
                    continue;
                }

                if (point_min == point) {
                    if (win_model_min <= win_model) {
                        continue;
                    }
                }

                card = hand[i];
                point_min = point;
                win_model_min = win_model;
            }
        }

        return card;
    }

    // 跟牌A抓10
    Card checkCardSolo3FollowAceTen(Card[] hand, boolean[] canPlay, Card[] trick_cards) {
        // Takes the trick with an ace or ten that beats both trick cards, never a top trump ace or
        // ten. A side ace is saved when neither trick card is a ten, own trumps outnumber the
        // opponents' and that suit's ten is still out. The highest qualifier is played.
        Card lead_card = main.engine.getLeadCard();
        if (main.engine.checkTrumpCard(lead_card)) {
            if (getTrumpCount(hand) == 0) {
                return null;
            }
        } else {
            if (getSuitCount(hand, lead_card.getSuit()) == 0) {
                return null;
            }
        }

        int trumpCount = getTrumpCount(hand);
        int opp_trump_count = getOpponentTrumpCount();

        boolean[] canPlay2 = new boolean[hand.length];

        int enableCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;

            Card card = hand[i];
            if (card == null || !canPlay[i]) {
                continue;
            }

            if (!(card.getRank() == 1 || card.getRank() == 10)) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                if (checkMaxRank(hand[i])) {
                    continue;
                }
            } else if (hand[i].getRank() == 1) {
                if (trick_cards[0].getRank() != 10 && trick_cards[1].getRank() != 10
                        && trumpCount > opp_trump_count && existCardOpponent(hand[i].getSuit(), 10)) {
                    continue;
                }
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[0], lead_card) <= 0) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[1], lead_card) <= 0) {
                continue;
            }

            canPlay2[i] = true;
            enableCount++;
        }

        if (enableCount > 0) {
            return getMaxCard(hand, canPlay2);
        }

        return null;
    }

    // 順手點牌
    Card checkCardSolo3FollowPoint(Card[] hand, boolean[] canPlay, Card[] trick_cards) {
        // Wins with a non-trump card worth points that is neither ace nor ten, using the highest
        // such card that beats both trick cards.
        Card lead_card = main.engine.getLeadCard();

        boolean[] canPlay2 = new boolean[hand.length];

        int enableCount = 0;
        for (int i = 0; i < hand.length; i++) {
            canPlay2[i] = false;
            Card card = hand[i];
            if (card == null || !canPlay[i]) {
                continue;
            }

            if (card.getRank() == 1 || card.getRank() == 10) {
                continue;
            }

            if (main.engine.checkTrumpCard(hand[i])) {
                continue;
            }

            if (main.engine.getCardPoint(hand[i]) == 0) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[0], lead_card) <= 0) {
                continue;
            }

            if (main.engine.checkTrickCard(hand[i], trick_cards[1], lead_card) <= 0) {
                continue;
            }

            canPlay2[i] = true;
            enableCount++;
        }

        if (enableCount > 0) {
            return getMaxCard(hand, canPlay2);
        }

        return null;
    }

// LV1

	
	// root(solo) 5) 如果下手玩家不是断品方(solo)
	// 奖底为零分(solo) 在成功条件下，尽可能不得墩(solo) E 否
	// 如果此时断品方无对应色，将本族出尽，得不到墩，或只有王牌能赢墩，打出王牌
	// 尽可能不得墩
	Card checkCardSolo3FollowTrumpZero(Card[] remainingCardList, boolean[] cardEnableFlag, Card[] trickCardList){
		// On a trump lead whose two cards carry no points, while the opponents hold at least as
		// many trumps, plays the lowest cheap trump: only pointless trumps when both opponents may
		// hold trumps, otherwise non-ace, non-ten trumps that are pointless or beat no opponent
		// card.
		Card leadCard = main.engine.getLeadCard();
		
		if(main.engine.checkTrumpCard(leadCard) == false) return null;
		
		int kittySum = main.engine.getCardPoint(trickCardList[0]) + main.engine.getCardPoint(trickCardList[1]);
		
		int ownTrumpCount = getTrumpCount(remainingCardList);
		int opponentTrumpCount = getOpponentTrumpCount();
		
		// 自己的王牌比对方多时，不处理
		if(opponentTrumpCount < ownTrumpCount) return null;
		
		// A trick already worth points is left to the later rules.
		if(kittySum > 0) return null;
		
		// 满足爆墩小时，不处理
		if(checkCrisis(kittySum)) if(checkWin(kittySum)) return null;
		
		boolean[] cardEnableFlag1 = new boolean[remainingCardList.length];
		int count = 0;
		boolean check;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag1[i] = false;
			
			if(remainingCardList[i] == null) continue;
			if(cardEnableFlag[i] == false) continue;
			
			// 只选王牌
			if(main.engine.checkTrumpCard(remainingCardList[i]) == false) continue;

			check = false;
			
			// 情况1：断品方王牌多，只出无分的王牌
			if(ownTrumpCount > opponentTrumpCount){
				check = (main.engine.getCardPoint(remainingCardList[i]) <= 0);
			}
			// 或者断品方无对应色，只出无分的王牌
			else if(opponentSuit1[0] && opponentSuit2[0]){
				check = (main.engine.getCardPoint(remainingCardList[i]) <= 0);
			}
			else{
				// 不能打出10和A
				// 无分或不能赢墩的牌
				if((remainingCardList[i].getRank() != 1) && (remainingCardList[i].getRank() != 10) && ((main.engine.getCardPoint(remainingCardList[i]) <= 0) || (getTrickWinCount(remainingCardList[i]) <= 0))){
					check = true;
				}
			}
			
			if(check){
				cardEnableFlag1[i] = true;
				count++;
			}
		}
		
		if(count > 0){
			// 使用最小的牌
			return getMinCard(remainingCardList, cardEnableFlag1);
		}
		else{
			return null;
		}
	}
	
	// root(solo) 5) 如果下手玩家不是断品方(solo)
	// 奖底为零分(solo) E 在成功条件下，尽可能不得墩(solo) 是
	// 已出的牌中有王牌时，选择能赢两张牌的牌
	Card checkCardSolo3FollowTrump(Card[] remainingCardList, boolean[] cardEnableFlag, Card[] trickCardList){
		// When either trick card is a trump, keeps legal cards that beat both and prefers an ace
		// or ten through getMinCardByWinCountAceTen.
		Card leadCard = main.engine.getLeadCard();

		if((main.engine.checkTrumpCard(trickCardList[0]) == false) && (main.engine.checkTrumpCard(trickCardList[1]) == false)) return null;
		
		boolean[] cardEnableFlag1 = new boolean[remainingCardList.length];
		int count = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag1[i] = false;
			
			if(remainingCardList[i] == null) continue;
			if(cardEnableFlag[i] == false) continue;
			
			if((main.engine.checkTrickCard(remainingCardList[i], trickCardList[0], leadCard) <= 0) || (main.engine.checkTrickCard(remainingCardList[i], trickCardList[1], leadCard) <= 0)) continue;
			
			cardEnableFlag1[i] = true;
			count++;
		}
		
		if(count > 0){
			// 优先出A，10
			return getMinCardByWinCountAceTen(remainingCardList, cardEnableFlag1);
		}
		else{
			return null;
		}
	}

	// root(solo) 6) 如果下手玩家不是断品方(solo)
	// 奖底为零分(solo) E 在失败条件下(solo)
	// 除王牌外，用最小的牌赢墩
	Card checkCardSolo3WinMinRank(Card[] remainingCardList, boolean[] cardEnableFlag, Card[] trickCardList){
		// Wins with a non-trump card beating both trick cards, taking the one that beats fewest
		// opponent cards.
		Card leadCard = main.engine.getLeadCard();

		boolean[] cardEnableFlag1 = new boolean[remainingCardList.length];
		int count = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag1[i] = false;
			
			if(remainingCardList[i] == null) continue;
			if(cardEnableFlag[i] == false) continue;
			
			// 不用王牌赢墩
			if(main.engine.checkTrumpCard(remainingCardList[i])) continue;

			if((main.engine.checkTrickCard(remainingCardList[i], trickCardList[0], leadCard) <= 0) || (main.engine.checkTrickCard(remainingCardList[i], trickCardList[1], leadCard) <= 0)) continue;
			
			cardEnableFlag1[i] = true;
			count++;
		}
		
		if(count > 0){
			// 使用最小的赢墩牌
			return getMinCardByWinCount(remainingCardList, cardEnableFlag1);
		}
		else{
			return null;
		}
	}

	// root(solo) 6) 如果下手玩家不是断品方(solo)
	// 奖底为零分(solo) 在失败条件下(solo) E 否
	// 只需保证爆墩即可
	// 不赢墩时打小的牌，除非无法失败时，打大的牌
	Card checkCardSolo3FollowNoSuitTrump(Card[] remainingCardList, boolean[] cardEnableFlag, Card[] trickCardList){
		// 已出的牌中有王牌时，不处理
		if(main.engine.checkTrumpCard(trickCardList[0]) || main.engine.checkTrumpCard(trickCardList[1])) return null;
		
		// Trumps a side-suit trick. When checkCrisis says the defenders would reach 50 with this
		// trick, trumps for which checkWin holds on the trick points plus the card's own points
		// are preferred. Example: defenders at 40 and a 14-point trick make 54, a crisis.
		int kittySum = main.engine.getCardPoint(trickCardList[0]) + main.engine.getCardPoint(trickCardList[1]);
		boolean checkCrisis = checkCrisis(kittySum);	// 是否满足爆墩条件
		boolean[] cardEnableFlag1 = new boolean[remainingCardList.length];
		boolean[] cardEnableFlag2 = new boolean[remainingCardList.length];
		int count = 0;
		int max2Count = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag1[i] = false;
			cardEnableFlag2[i] = false;
			
			if(remainingCardList[i] == null) continue;
			if(cardEnableFlag[i] == false) continue;
			
			// 只选择王牌
			if(main.engine.checkTrumpCard(remainingCardList[i]) == false) continue;

			int cardPoint1 = main.engine.getCardPoint(remainingCardList[i]);
			
			// 不能保证失败时，考虑满足爆墩小的牌
			if(checkCrisis){
				if(checkWin(kittySum + cardPoint1)){
					cardEnableFlag2[i] = true;
					max2Count++;
				}
			}
			
			cardEnableFlag1[i] = true;
			count++;
		}
		
		if(count == 0) return null;
		else{
			if(max2Count > 0){
				// 使用最小的爆墩牌
				return getMinCardByWinCountAceTen(remainingCardList, cardEnableFlag2);
			}
			else{
				// 使用最小的牌
				return getMinCardByWinCountAceTen(remainingCardList, cardEnableFlag1);
			}
		}
	}

	// root(solo) 10) 如果下手玩家是断品方(solo)
	// 必须赢墩的情况，选择赢墩中最小的牌
	// 如果只有10和A，出能赢得墩的牌
	Card checkCardSolo3MustWin(Card[] remainingCardList, boolean[] cardEnableFlag, Card[] trickCardList){
		// With an extra level announced: the lowest legal card that beats both trick cards.
		Card leadCard = main.engine.getLeadCard();
		
		boolean[] cardEnableFlag1 = new boolean[remainingCardList.length];
		int count = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag1[i] = false;
			
			if(remainingCardList[i] == null) continue;
			if(cardEnableFlag[i] == false) continue;
			
			if((main.engine.checkTrickCard(remainingCardList[i], trickCardList[0], leadCard) <= 0) || (main.engine.checkTrickCard(remainingCardList[i], trickCardList[1], leadCard) <= 0)) continue;
			
			cardEnableFlag1[i] = true;
			count++;
		}
		
		if(count == 0){
			return null;
		}
		else{
			return getMinCard(remainingCardList, cardEnableFlag1);
		}
	}

	// root(solo) 11) 如果下手玩家是断品方(solo)
	// 输墩的牌中，选择最大的牌
	Card checkCardSolo3NullMaxLose(Card[] remainingCardList, boolean[] cardEnableFlag, Card[] trickCardList){
		// Null third seat: legal cards that lose to at least one trick card, the strongest of them
		// by getMaxCardNull.
		Card leadCard = main.engine.getLeadCard();
		
		boolean[] cardEnableFlag1 = new boolean[remainingCardList.length];
		int count = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag1[i] = false;
			
			if(remainingCardList[i] == null) continue;
			if(cardEnableFlag[i] == false) continue;
			
			if((main.engine.checkTrickCard(remainingCardList[i], trickCardList[0], leadCard) >= 0) && (main.engine.checkTrickCard(remainingCardList[i], trickCardList[1], leadCard) >= 0)) continue;
			
			cardEnableFlag1[i] = true;
			count++;
		}
		
		if(count > 0){
			// 使用最大的墩牌
			return getMaxCardNull(remainingCardList, cardEnableFlag1);
		}
		else{
			return null;
		}
	}
	
	// root（二人打法-非断品方(solo)） 1）如果上手或后手玩家是主叫方(solo)
	// 25和4(solo) 及以下，使用最小的牌赢墩
	Card checkCardNonsoloist1(Card[] remainingCardList, boolean[] cardEnableFlag){
		// Defender leading. Against schwarz or ouvert it plays top cards and then the cards that
		// concede fewest tricks; in plain suit and grand it mixes defender-only leads into the
		// soloist lead rules; in null it leads cards meant to force the soloist to take a trick.
		Card ruleCard;
		
		if(((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2)) &&
				((main.engine.getContract2() == 3) || (main.engine.getContract2() == 2))){
			// 25至4
		
			ruleCard = checkCardNonsolo1OuvertAllWin(remainingCardList);
			if(ruleCard != null) return ruleCard;

			if(main.engine.getContract2() == 3){
				ruleCard = checkCardNonsolo1OuvertMinWin(remainingCardList, true);
				if(ruleCard != null) return ruleCard;
			}
			
			return checkCardNonsolo1OuvertMinWin(remainingCardList, false);
		}
		else if((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2)){
			// 31 至5

			ruleCard = checkCardSolo1WinNoSuit(remainingCardList);	// 25至3规则
			if(ruleCard != null) return ruleCard;
			
			ruleCard = checkCardSolo1WinMaxRank(remainingCardList);
			if(ruleCard != null) return ruleCard;

			ruleCard = checkCardSolo1LeadJack(remainingCardList);
			if(ruleCard != null) return ruleCard;

			ruleCard = checkCardSolo1BeatTrump(remainingCardList);
			if(ruleCard != null) return ruleCard;

			// （叫33的断品方）玩家非单牌完成跑洗时且手牌不是双卡，打头牌
			ruleCard = checkCardNonsolo1OpeningLead(remainingCardList);
			if(ruleCard != null) return ruleCard;

			// 如果上家或对家是119法，断品方出线后，出A
			ruleCard = checkCardNonsolo1PartnerAce(remainingCardList);
			if(ruleCard != null) return ruleCard;

			// 如果自己有最大的牌，用最大的牌赢墩
			ruleCard = checkCardNonsolo1MaxRank(remainingCardList);
			if(ruleCard != null) return ruleCard;

			// 如果自己有最多赢墩的花色，用这种的花色做将
			ruleCard = checkCardNonsolo1MaxWinCard(remainingCardList, true);
			if(ruleCard != null) return ruleCard;

			// 其他打头
			ruleCard = checkCardNonsolo1MaxWinCard(remainingCardList, false);
			if(ruleCard != null) return ruleCard;

			// 打没有的花色
			ruleCard = checkCardNonsolo1NoSuit(remainingCardList);
			if(ruleCard != null) return ruleCard;
			
			// 打最大的牌
			ruleCard = checkCardSolo1LeadMaxRank(remainingCardList, false, true);	// 出最大分
			if(ruleCard != null) return ruleCard;

			// 出有的牌最少的花色
			ruleCard = checkCardSolo1LeadNoSuit(remainingCardList, false, true);	// 出花色最少
			if(ruleCard != null) return ruleCard;

			// 只有王牌时，出最大的牌
			ruleCard = checkCardSolo1LeadMaxRank(remainingCardList, true, false);
			if(ruleCard != null) return ruleCard;

			// 使用最小的牌
			return getMinCard(remainingCardList, cardEnableFlag);
		}
		else if(main.engine.getContract1() == 3){
			// 33 至5

			ruleCard = checkCardNonsolo1NullAbsoluteLose(remainingCardList);
			if(ruleCard != null) return ruleCard;
			
			ruleCard = checkCardNonsolo1NullLose(remainingCardList);
			if(ruleCard != null) return ruleCard;

			ruleCard = checkCardNonsolo1NullLosePartner(remainingCardList);
			if(ruleCard != null) return ruleCard;

			// 断品方的最下手 89 赢得墩牌的对面是最大点立即取得墩的牌时，打对面的到完成abwurfen的时机
			ruleCard = checkCardSolo1NullMinLoseZero(remainingCardList);	// 奖底为零分(solo) C
			if(ruleCard != null) return ruleCard;

			ruleCard = checkCardSolo1NullMinLose(remainingCardList);	// 奖底为零分(solo) C
			if(ruleCard != null) return ruleCard;
			
			ruleCard = checkCardSolo1NullMinCard(remainingCardList);
			if(ruleCard != null) return ruleCard;
			
			// 使用最小的牌
			return getMinCardNull(remainingCardList, cardEnableFlag);
		}
		else{
			return null;
		}
	}
	
	// 按设置选择起首打法
	Card checkCardNonsolo1OpeningLead(Card[] remainingCardList){
		// The opening-lead setting selects the variant: 1 and 3 each have one, and any other value
		// skips this rule.
		if(main.settings.getOpeningLead() == 1) return checkCardNonsolo1OpeningLead1(remainingCardList);
		
		if(main.settings.getOpeningLead() == 3) return checkCardNonsolo1OpeningLead2(remainingCardList);
		
		return null;
	}
	
	// root（非单牌跑洗的起首打法） 如果本族和A都已打出，打10完成跑洗
	Card checkCardNonsolo1OpeningLead1(Card[] remainingCardList){
		// Early lead for a defender holding eight or more cards. Jacks are never led; an ace only
		// with the soloist next, a ten only then and only if top. The suit must still have unseen
		// cards elsewhere; with the soloist next it must be four or more long here, otherwise two
		// or fewer. A random qualifier is returned.
		if(main.settings.getOpeningLead() != 1) return null;
		
		// 8个以上的牌
		if(main.engine.getCardCount(remainingCardList) < 8) return null;
		
		// 自色没有的话，选择可以出头A，或者10的可能性大的牌
		
		int trumpSuit = main.engine.getTrumpSuit();
		int count;
		int[] allSuitList = Card.getAllSuitList();
		int[] suitCount = new int[allSuitList.length];

		// 自己对手里留有有A和10的可能
		for(int i = 0; i < allSuitList.length; i++){
			int suit = allSuitList[i];
			
			// 其他非王牌
			if(suit == trumpSuit){
				suitCount[i] = 0;
			}
			else{
				// 玩家已经打出的牌，可能性都减少
				count = getSuitCount(remainingCardList, suit, true);
				
				suitCount[i] = count;
			}
		}
		
		boolean[] cardEnableFlag = new boolean[remainingCardList.length];
		int optionCount = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag[i] = false;
			
			if(remainingCardList[i] == null) continue;

			int rank = remainingCardList[i].getRank();

			if(rank == 11){
				// 跳过
				continue;
			}
			else if(rank == 1){
				// 下一个玩家是断品方时才打A
				if(isNextPlayerSoloist() == false) continue;
			}
			else if(rank == 10){
				if(isNextPlayerSoloist()){
					// 本族最大，A打到前就可以出10
					if(checkMaxRank(remainingCardList[i]) == false) continue;
				}
				else{
					// 不能出10，保证抓不到A
					continue;
				}
			}
			
			int suitIndex = Card.getSuitIndex(remainingCardList[i].getSuit());
			if(suitCount[suitIndex] == 0) continue;
			
			if(getRemainingSuitCount(remainingCardList[i].getSuit()) == 0) continue;
			
			if(isNextPlayerSoloist()){
				// 第一张牌打任何A或10，如果该花色牌超过4张，就集中拿到这个花色，打完这个花色后，可以得到A或10。
				if(suitCount[suitIndex] < 4) continue;
				
				cardEnableFlag[i] = true;
			}
			else{
				// 第一张牌打任何A或10，通常在牌较少，打完这个花色后，可以得到A或10。
				if(suitCount[suitIndex] > 2) continue;
				
				cardEnableFlag[i] = true;
			}
			
			optionCount++;
		}
		
		if(optionCount == 0) return null;
		else{
			return getRandomCard(remainingCardList, cardEnableFlag);
		}
	}

	// root（非单牌跑洗的起首打法2） 如果拿到0个A或0个10或2个A或2个10，第一张牌起首
	Card checkCardNonsolo1OpeningLead2(Card[] remainingCardList){
		// Leads the highest non-jack, non-trump card that is top in its suit, in a suit the
		// soloist may still hold.
		if(main.settings.getOpeningLead() != 3) return null;
		
		int trumpSuit = main.engine.getTrumpSuit();
		boolean[] cardEnableFlag = new boolean[remainingCardList.length];
		int optionCount = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag[i] = false;
			
			if(remainingCardList[i] == null) continue;
			
			int rank = remainingCardList[i].getRank();
			int suit = remainingCardList[i].getSuit();
			
			if(rank == 11){
				// 跳过
				continue;
			}
			else if(suit == trumpSuit){
				// 跳过
				continue;
			}
			
			// 最大
			if(checkMaxRank(remainingCardList[i]) == false) continue;
				
			if(checkHaveOpponentSuit(suit, isSoloist) == false) continue;
			
			cardEnableFlag[i] = true;
			optionCount++;
		}
		
		if(optionCount == 0) return null;
		else{
			return getMaxCard(remainingCardList, cardEnableFlag);
		}
	}

	// root（使打头A时集中一色抓到打完的指标）玩家本族的AQ完成等形时，如果有10，先停下Q，等待10手出线
	Card checkCardNonsolo1PartnerAce(Card[] remainingCardList){
		// Leads a small non-trump card of a suit the partner may still hold while that suit's ace
		// is among the unseen cards and not here. The chosen suit is marked in partnerMaxRank, so
		// this rule does not lead it again in the deal.
		boolean[] cardEnableFlag = new boolean[remainingCardList.length];
		int optionCount = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag[i] = false;
			
			if(remainingCardList[i] == null) continue;

			// 跳过王牌
			if(main.engine.checkTrumpCard(remainingCardList[i])) continue;
			
			int rank = remainingCardList[i].getRank();

			// 跳过A和10
			if((rank == 1) || (rank == 10)) continue;
			
			int suit  = remainingCardList[i].getSuit();
			
			// 本族最大的花色，跳过
			if(partnerMaxRank[suit]) continue;
			
			// 不是本族的花色，跳过
			if(getPartnerSuit()[suit] == false) continue;
			
			// 断品方中还有A
			if(existCardOpponent(suit, 1) == false) continue;
			
			// 没有A
			if(existCard(remainingCardList, suit, 1)) continue;
			
			if(checkHaveOpponentSuit(remainingCardList[i].getSuit(), isSoloist) == false) continue;
			
			cardEnableFlag[i] = true;
			optionCount++;
		}
		
		if(optionCount == 0) return null;
		else{
			Card resultCard = getRandomCard(remainingCardList, cardEnableFlag);
			
			if(resultCard != null){
				partnerMaxRank[resultCard.getSuit()] = true;
				return resultCard;
			}
			else{
				return null;
			}
		}
	}
	
	// root（最大点） 有最大牌出最大的
	Card checkCardNonsolo1MaxRank(Card[] remainingCardList){
		// With the soloist next, leads the highest non-trump top card; if the soloist may hold
		// trumps, only in suits the soloist may also hold.
		if(isNextPlayerSoloist() == false) return null;
		
		Card targetCard = null;
		
		for(int i = 0; i < remainingCardList.length; i++){
			if(remainingCardList[i] == null) continue;
			
			// 跳过王牌
			if(main.engine.checkTrumpCard(remainingCardList[i])) continue;

			// 最大的牌
			if(checkMaxRank(remainingCardList[i]) == false) continue;
			
			// 如果王牌没有了，不会警卡
			if(getOpponentTrumpCount() > 0){
				// 削王还是出这个最大花色
				// 异色没有，则不会警卡
				if(checkHaveOpponentSuit(remainingCardList[i].getSuit(), isSoloist) == false) continue;
			}
			
			// 选择最大的
			if(targetCard == null){
				targetCard = remainingCardList[i];
			}
			else{
				if(main.engine.compareGameRank(targetCard, remainingCardList[i]) < 0){
					targetCard = remainingCardList[i];
				}
			}
		}
		
		return targetCard;
	}
	
	// root（赢墩数最多的花色） 同花色中拿到赢牌墩最多的花色
	// 但是要注意断品方是否有剩余花色
	Card checkCardNonsolo1MaxWinCard(Card[] remainingCardList, boolean checkHaveOpponentSuit){
		// With the soloist next, leads the non-trump, non-ace, non-ten card that beats most
		// opponent cards as a lead, ties to higher rank. The partner must possibly hold trumps and
		// be void in the card's suit; suits of two or fewer cards holding the ten while the ace is
		// still out are skipped.
		if(isNextPlayerSoloist() == false) return null;
		
		Card targetCard = null;
		int targetWinCount = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			if(remainingCardList[i] == null) continue;
			
			// 跳过王牌
			if(main.engine.checkTrumpCard(remainingCardList[i])) continue;

			// 跳过10和A
			if(remainingCardList[i].getRank() == 1) continue;
			if(remainingCardList[i].getRank() == 10) continue;

			boolean[] partnerSuit = getPartnerSuit();
			
			// 如果王牌没有了，不会警卡
			if(partnerSuit[0] == false) continue;
			
			// 赢墩最多的花色（或者剩下的牌最多的花色）
			if(partnerSuit[remainingCardList[i].getSuit()]) continue;
			
			// 不点的花色
			// --- 拿到的都是10的情况，墩是分散的 ---
			if(existCardOpponent(remainingCardList[i].getSuit(), 1)){
				if(existCard(remainingCardList, remainingCardList[i].getSuit(), 10)){
					// 拿到的都是10和A的情况，判断十个这个花才有微小的可能抓到A。但断品方一般抓不了那么广的花色，因此用对面的墩也不会那么少
					// 因此这种情况算对方墩少得比较可笑，因此不考虑
					if(getSuitCount(remainingCardList, remainingCardList[i].getSuit()) <= 2){
						continue;
					}
				}
			}

			if(checkHaveOpponentSuit){
				// 这种花色还有王牌以外的剩余花色
				if(checkHaveOpponentSuit(remainingCardList[i].getSuit(), isSoloist) == false) continue;
			}
			
			int winCount = getTrickWinCountLead(remainingCardList[i]);
			if(winCount == 0) continue;
			
			// 选择赢墩最多的
			if(targetCard == null){
				targetCard = remainingCardList[i];
				targetWinCount = winCount;
			}
			else{
				if(targetWinCount < winCount){
					targetCard = remainingCardList[i];
					targetWinCount = winCount;
				}
				// 墩数相同的，选择点数大的
				else if(targetWinCount == winCount){
					if(main.engine.compareGameRank(targetCard, remainingCardList[i]) < 0){
						targetCard = remainingCardList[i];
						targetWinCount = winCount;
					}
				}
			}
		}
		
		return targetCard;
	}
	
	// root（出没有的牌） 同花色中，断品方没有剩余花色时，打出最小的牌
	Card checkCardNonsolo1NoSuit(Card[] remainingCardList){
		// With the soloist next, leads the lowest non-trump, non-ace, non-ten card of a suit that
		// both the partner and the soloist are void in.
		if(isNextPlayerSoloist() == false) return null;
		
		Card targetCard = null;
		boolean[] partnerSuit = getPartnerSuit();
		
		for(int i = 0; i < remainingCardList.length; i++){
			if(remainingCardList[i] == null) continue;
			
			// 跳过王牌
			if(main.engine.checkTrumpCard(remainingCardList[i])) continue;

			// 跳过10和A
			if(remainingCardList[i].getRank() == 1) continue;
			if(remainingCardList[i].getRank() == 10) continue;

			// 赢墩的花色
			if(partnerSuit[remainingCardList[i].getSuit()]) continue;
			
			if(checkHaveOpponentSuit(remainingCardList[i].getSuit(), isSoloist)) continue;
			
			// 选择最小的
			if(targetCard == null){
				targetCard = remainingCardList[i];
			}
			else{
				if(main.engine.compareGameRank(targetCard, remainingCardList[i]) > 0){
					targetCard = remainingCardList[i];
				}
			}
		}
		
		return targetCard;
	}

	// root（25至4） 随机使用手持的牌，让对手争取赢墩最小，且自己手持牌中不会同时有10和A
	Card checkCardNonsolo1OuvertAllWin(Card[] remainingCardList){
		// Against schwarz or ouvert: returns a trump at once when the soloist has none, otherwise
		// leads the lowest top card, skipping suits the soloist no longer holds.
		boolean[] cardEnableFlag = new boolean[remainingCardList.length];
		int optionCount = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag[i] = false;
			
			if(remainingCardList[i] == null) continue;
			
			if(main.engine.checkTrumpCard(remainingCardList[i])){
				// 王牌为0
				if(getOpponentTrumpCount() == 0){
					// 摸到王牌全部使用
					return remainingCardList[i];
				}
			}
			else{
				if(getOpponentSuitCount(remainingCardList[i].getSuit()) == 0) continue;
			}
			
			// 最大的牌，全部打出成功
			if(checkMaxRank(remainingCardList[i]) == false) continue;
			
			cardEnableFlag[i] = true;
			optionCount++;
		}
		
		if(optionCount > 0){
			// 优先使用最小的牌
			return getMinCard(remainingCardList, cardEnableFlag);
		}
		else{
			return null;
		}
	}
	
	// root（25至4） 让对手只要争取赢墩最小，且自己手持牌中不会同时有10和A
	Card checkCardNonsolo1OuvertMinWin(Card[] remainingCardList, boolean first){
		// Leads the card beating fewest opponent cards when followed, ties to lower rank; with
		// first set, the suit getOuvertWinSuit picks is kept back.
		int suitExclusive = first ? getOuvertWinSuit(remainingCardList, opponentCardList) : 0;
		
		Card targetCard = null;
		int targetWinCount = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			if(remainingCardList[i] == null) continue;
			
			// 第一张
			if(first)
				if(remainingCardList[i].getSuit() == suitExclusive) continue;

			// 赢得墩是否都落在10和A上的必要条件
			int winCount = getTrickWinCountFollow(remainingCardList[i]);
			
			// 选择赢墩最少的
			if(targetCard == null){
				targetCard = remainingCardList[i];
				targetWinCount = winCount;
			}
			else{
				if(targetWinCount > winCount){
					targetCard = remainingCardList[i];
					targetWinCount = winCount;
				}
				// 墩数相同的，选择点数小的
				else if(targetWinCount == winCount){
					if(main.engine.compareGameRank(targetCard, remainingCardList[i]) > 0){
						targetCard = remainingCardList[i];
						targetWinCount = winCount;
					}
				}
			}
		}
		
		return targetCard;
	}
	
	// root（断方墩最少点完成无主执行要领） 如果断品方绝对败北的情况，出自己对面能大点让断品方失败的牌
	Card checkCardNonsolo1NullAbsoluteLose(Card[] remainingCardList){
		// Null lead aimed at the soloist: among own lowest cards in suits the opponents still
		// hold, picks the highest count from checkCardNonsolo1NullPartnerCount in its
		// abPositionMax mode, skipping zero; ties go to lower rank.
		Card targetCard = null;
		int targetNum = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			if(remainingCardList[i] == null) continue;
			
			// 空缺产生、或已经不存在花样的情况，被对面追上。警卡
			if(getOpponentSuitCount(remainingCardList[i].getSuit()) == 0) continue;
			
			if(checkMinRank(remainingCardList[i]) == false) continue;
			
			int checkPartnerCount = checkCardNonsolo1NullPartnerCount(remainingCardList[i], true);
			if(checkPartnerCount == 0) continue;
			
			if(targetCard == null){
				targetCard = remainingCardList[i];
				targetNum = checkPartnerCount;
			}
			else{
				if(targetNum < checkPartnerCount){
					targetCard = remainingCardList[i];
					targetNum = checkPartnerCount;
				}
				else if(targetNum == checkPartnerCount){
					if(main.engine.compareGameRank(targetCard, remainingCardList[i]) > 0){
						targetCard = remainingCardList[i];
						targetNum = checkPartnerCount;
					}
				}
			}
		}
		
		return targetCard;
	}

	// root（断方墩最少点完成无主执行要领） 同色时，对面能小点时让断品方失败的牌
	Card checkCardNonsolo1NullLose(Card[] remainingCardList){
		// Same choice with the plain count of checkCardNonsolo1NullPartnerCount, and a zero count
		// is not skipped.
		Card targetCard = null;
		int targetNum = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			if(remainingCardList[i] == null) continue;
			
			// 空缺产生、或已经不存在花样的情况，被对面追上。警卡
			if(getOpponentSuitCount(remainingCardList[i].getSuit()) == 0) continue;
			
			if(checkMinRank(remainingCardList[i]) == false) continue;
			
			int checkPartnerCount = checkCardNonsolo1NullPartnerCount(remainingCardList[i], false);
			
			if(targetCard == null){
				targetCard = remainingCardList[i];
				targetNum = checkPartnerCount;
			}
			else{
				if(targetNum < checkPartnerCount){
					targetCard = remainingCardList[i];
					targetNum = checkPartnerCount;
				}
				else if(targetNum == checkPartnerCount){
					// 不能保证对面能打到最小
					if(main.engine.compareGameRank(targetCard, remainingCardList[i]) > 0){
						targetCard = remainingCardList[i];
						targetNum = checkPartnerCount;
					}
				}
			}
		}
		
		return targetCard;
	}
	
	// root（断方墩最少点完成无主执行要领） 如果已经确保达成，同时让对面失败
	// 假定断品方最大的牌在自己手里
	Card checkCardNonsolo1NullLosePartner(Card[] remainingCardList){
		// Runs only when every non-top card here is in a suit the opponents are out of. It then
		// leads the lowest card that has unseen cards of its suit outside opponentCardList, one of
		// them ranking above it.
		for(int i = 0; i < remainingCardList.length; i++){
			if(remainingCardList[i] == null) continue;
			
			// 不是断品方相对最大点
			if(checkMaxRank(remainingCardList[i])) continue;
			
			// 如果还存在空缺的花样，则被对面追上
			if(getOpponentSuitCount(remainingCardList[i].getSuit()) > 0) return null;
		}
		
		Card targetCard = null;
		
		for(int i = 0; i < remainingCardList.length; i++){
			if(remainingCardList[i] == null) continue;
			
			if(checkCardNonsolo1NullPartnerCount(remainingCardList[i], false) == 0) continue;
			
			if(checkCardNonsolo1NullPartnerWin(remainingCardList[i]) == false) continue;
			
			if(targetCard == null) targetCard = remainingCardList[i];
			else{
				if(main.engine.compareGameRank(targetCard, remainingCardList[i]) > 0) targetCard = remainingCardList[i];
			}
		}
		
		return targetCard;
	}

	// 断方无主中，同色，比自己小或相同点的牌的个数
	// abPositionMax：如果没有，是否要求是自己对面才行
	int checkCardNonsolo1NullPartnerCount(Card card, boolean abPositionMax){
		// Looks at unseen cards of card's suit, other than card itself, that are no longer among
		// the opponents' possible cards: numSame counts them and numEquals those that are also
		// lowest against the opponents. abPositionMax returns numEquals, or
		// remainingCardList.length + 1 (33) when there are none; otherwise numSame is returned.
		int numEquals = 0;
		int numSame = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			if(remainingCardList[i] == null) continue;
			
			// 同色
			if(remainingCardList[i].getSuit() != card.getSuit()) continue;

			// 准自己的点没有必要考虑
			if(remainingCardList[i].equalValue(card)) continue;
			
			// 空缺产生、或已经不存在花样的情况，被对面追上。警卡
			if(existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank()) == false){
				// 自己能打的能降低失败条件
				if(checkMinRank(remainingCardList[i])){
					numEquals++;
				}
				
				numSame++;
			}
		}
		
		if(abPositionMax){
			// 如果没有，需要是自己最大才行
			if(numSame == 0){
				return remainingCardList.length + 1;
			}
			else{
				return numEquals;
			}
		}
		else{
			// 只要比自己小或等点的数就行了
			return numSame;
		}
	}


	/**
	 * True when an unseen card of the same suit that the opponents cannot hold ranks above myCard.
	 */
	boolean checkCardNonsolo1NullPartnerWin (Card myCard) {
		for (var i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] != null && remainingCardList[i].getSuit() == myCard.getSuit() && !remainingCardList[i].equalValue(myCard)) {
				if (existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank())) {
					continue;
				}
				if (main.engine.compareGameRank(remainingCardList[i], myCard) > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Defender second seat after the partner led playingCard, with the soloist still to play.
	 * Against schwarz or ouvert it wins with top cards or concedes least; in plain games it dumps,
	 * wins with top side cards, smears points or trumps; in null it works to leave the soloist the
	 * trick.
	 */
	Card checkCardNonsoloist2 (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
				Card ruleCard = checkCardNonsolo2OuvertAllWin(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				if (main.engine.getContract2() == 3) {
					ruleCard = checkCardNonsolo2OuvertMinWin(handCardList, isPossibleCard, playingCard, true);
					if (ruleCard != null) {
						return ruleCard;
					}
				}
				return checkCardNonsolo2OuvertMinWin(handCardList, isPossibleCard, playingCard, false);
			} else {
				var ruleCard = checkCardNonsolo2AllLose(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}

				ruleCard = checkCardNonsolo2MaxRank(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}

				ruleCard = checkCardNonsolo2FollowTrump(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}

				ruleCard = checkCardNonsolo2FollowNoSuitTrump (handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}

				ruleCard = checkCardNonsolo2WinMinRank(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}

				return getMinCard(handCardList, isPossibleCard);
			}
		}
		else if (main.engine.getContract1() == 3) {
			var ruleCard = checkCardNonsolo2NullAbsoluteLose(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}

			ruleCard = checkCardNonsolo2NullWin(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			ruleCard = checkCardNonsolo2NullUnderMaxRank(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			ruleCard = checkCardNonsolo2NullOverMinRank(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			ruleCard = checkCardNonsolo2NullMaxWin(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			ruleCard = checkCardNonsolo2NullNoSuit(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			return getMaxCardNull(handCardList, isPossibleCard);
		}
		return null;
	}

	/**
	 * If this hand can follow but cannot beat the partner, it gives its highest legal non-trump
	 * card with points when the partner's card is top and the soloist has no trumps or may still
	 * follow that card's suit; otherwise its lowest card.
	 */
	Card checkCardNonsolo2AllLose (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (main.engine.checkTrumpCard(playingCard)) {
			if (getTrumpCount(handCardList) == 0) {
				return null;
			}
		}
		else if (getSuitCount(handCardList, playingCard.getSuit()) == 0) {
			return null;
		}

		// check remaining might

		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (main.engine.checkTrickCard(handCardList[i], playingCard, playingCard) > 0) {
					count++;
				}
			}
		}
		if (count > 0) {
			return null;
		}

		var maxCard = getMaxCard(handCardList, isPossibleCard);
		if (checkMaxRank(playingCard) && main.engine.getCardPoint(maxCard) > 0 && !main.engine.checkTrumpCard(maxCard)) {
			if (getOpponentTrumpCount() == 0) {
				return maxCard;
			}
			else if (checkHaveOpponentSuit(maxCard.getSuit(), isSoloist)) {
				return maxCard;
			}
		}

		return getMinCard (handCardList, isPossibleCard);
	}

	/**
	 * Partner led a side suit this hand holds: plays the highest top card of that suit, unless the
	 * soloist may have trumps and be void in it.
	 */
	Card checkCardNonsolo2MaxRank (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		//duty
		if (main.engine.checkTrumpCard(playingCard)) {
			return null;
		}
		if (getSuitCount(handCardList, playingCard.getSuit()) == 0) {
			return null;
		}
		if (getOpponentTrumpCount() > 0 && 
			!checkHaveOpponentSuit(playingCard.getSuit(), isSoloist)) {
			return null;
		}
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (playingCard.getSuit() == handCardList[i].getSuit()) {
					if (!main.engine.checkTrumpCard(handCardList[i])) {
						if (checkMaxRank(handCardList[i])) {
							isPossibleCard2[i] = true;
							count++;
						}
					}
				}
			}
		}
		if (count > 0) {
			return getMaxCard (handCardList, isPossibleCard2);
		}
		return null;
	}

	/**
	 * Partner led trump: if the partner's card is top, adds the legal trump with most points,
	 * otherwise plays the lowest legal trump.
	 */
	Card checkCardNonsolo2FollowTrump (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		//duty
		if (!main.engine.checkTrumpCard(playingCard)) {
			return null;
		}
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		var maxHandCard = (Card)null;
		var maxHandCardPoint = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i] && main.engine.checkTrumpCard(handCardList[i])) {
				var handCardPoint = main.engine.getCardPoint(handCardList[i]);
				if (maxHandCard == null || maxHandCardPoint < handCardPoint) {
					maxHandCard = handCardList[i];
					maxHandCardPoint = handCardPoint;
				}
				isPossibleCard2[i] = true;
				count++;
			}
		}
		if (count == 0) {
			return null;
		}
		if (checkMaxRank(playingCard)) {
			// return equal trick card
			return maxHandCard;
		}
		else {
			//return min rank win card
			return getMinCard (handCardList, isPossibleCard2);
		}
	}

	/**
	 * Partner led a side suit: returns the first top trump when the partner's card is an ace or
	 * ten, otherwise the lowest trump, keeping trump aces and tens back while a jack is held.
	 */
	Card checkCardNonsolo2FollowNoSuitTrump(Card[] handCardList,  boolean [] isPossibleCard, Card playingCard) {
		// duty
		if (main.engine.checkTrumpCard(playingCard)) {
			return null;
		}
		var jackCount = getTrumpJackCount(handCardList);
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i] && main.engine.checkTrumpCard(handCardList[i])) {
				if (playingCard.getRank() == 1 || playingCard.getRank() == 10 ) {
					if (checkMaxRank(handCardList[i])) {
						return handCardList[i];
					}
				}
				if ((handCardList[i].getRank() == 1 || handCardList[i].getRank() == 10) && jackCount > 0) {
					continue;
				}
				isPossibleCard2[i] = true;
				count++;
			}
		}
		if (count == 0) {
			return null;
		}
		return getMinCard(handCardList, isPossibleCard2);
	}

	/**
	 * Wins over the partner with the lowest non-trump card; an ace or ten is used only if the
	 * soloist may hold the suit and it is top.
	 */
	Card checkCardNonsolo2WinMinRank (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i] && !main.engine.checkTrumpCard(handCardList[i])) {
				if (main.engine.checkTrickCard(handCardList[i], playingCard, playingCard) > 0) {
					isPossibleCard2[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			var minCard = getMinCard(handCardList, isPossibleCard2);
			if (minCard.getRank() == 10 || minCard.getRank() == 1) {
				if (!checkHaveOpponentSuit(minCard.getSuit(), isSoloist)) {
					return null;
				}
				else if (!checkMaxRank(minCard)) {
					return null;
				}
			}
			return minCard;
		}
		return null;
	}

	/**
	 * Null: when the partner led the lowest card of a suit the opponents still hold and this hand
	 * holds that suit, plays its own lowest legal card that is also lowest against the opponents.
	 */
	Card checkCardNonsolo2NullAbsoluteLose (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (getSuitCount (handCardList, playingCard.getSuit()) == 0) {
			return null;
		}
		if (!checkMinRank(playingCard)) {
			return null;
		}
		if (getOpponentSuitCount (playingCard.getSuit()) == 0) {
			return null;
		}
		Card minHandCard = null;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null &&isPossibleCard[i]) {
				if (checkMinRank(handCardList[i])) {
					if (minHandCard == null || main.engine.compareGameRank(minHandCard, handCardList[i]) > 0) {
						minHandCard = handCardList[i];
					}
				}
			}
		}
		return minHandCard;
	}

	/**
	 * Null: when checkCardNonsolo2NullExistMinCard finds a card that can later force the soloist,
	 * overtakes the partner with the lowest legal card of the led suit ranking at or above the
	 * partner's card.
	 */
	Card checkCardNonsolo2NullWin (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (getSuitCount (handCardList, playingCard.getSuit()) == 0) {
			return null;
		}
		if (!checkCardNonsolo2NullExistMinCard(handCardList, playingCard)) {
			return null;
		}
		Card minHandCard = null;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (playingCard.getSuit() == handCardList[i].getSuit()) {
					if (main.engine.compareGameRank(playingCard, handCardList[i]) <= 0) {
						if (minHandCard == null || main.engine.compareGameRank(minHandCard, handCardList[i]) > 0) {
							minHandCard = handCardList[i];
						}
					}
				}
			}
		}
		return minHandCard;
	}

	/**
	 * Looks for a card here that is lowest against the opponents, in a suit they still hold, with
	 * no unseen outside cards in its suit; for the led suit the opponents must hold more than one
	 * card and this hand must not hold exactly one.
	 */
	boolean checkCardNonsolo2NullExistMinCard (Card[] handCardList, Card playingCard) {
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null) {
				var existSuit = (getOpponentSuitCount(handCardList[i].getSuit()) != 0);

				if (handCardList[i].getSuit() == playingCard.getSuit()) {
					existSuit = (getOpponentSuitCount(handCardList[i].getSuit()) > 1
							&& getSuitCount(handCardList, playingCard.getSuit()) != 1);
				}

				if (existSuit && checkMinRank(handCardList[i])) {
					if (checkCardNonsolo1NullPartnerCount(handCardList[i], false) <= 0) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Null: when the partner's card is not top and some opponent card of the suit outranks it,
	 * plays the highest legal card ranking at or below the partner's card.
	 */
	Card checkCardNonsolo2NullUnderMaxRank (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (checkMaxRank(playingCard) || getTrickLoseCountNull(playingCard) == 0) {
			return null;
		}
		if (getSuitCount(handCardList, playingCard.getSuit()) == 0) {
			return null;
		}
		Card maxHandCard = null;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard [i]) {
				if (main.engine.compareGameRank(playingCard, handCardList[i]) >= 0) {
					if (maxHandCard == null || main.engine.compareGameRank(maxHandCard, handCardList[i]) < 0) {
						maxHandCard = handCardList[i];
					}
				}
			}
		}
		return maxHandCard;
	}

	/**
	 * Same gate; reached only when no legal card ranks at or below the partner's, it plays the
	 * lowest at or above.
	 */
	Card checkCardNonsolo2NullOverMinRank (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (checkMaxRank(playingCard) || getTrickLoseCountNull(playingCard) == 0) {
			return null;
		}
		if (getSuitCount(handCardList, playingCard.getSuit()) == 0) {
			return null;
		}
		Card minHandCard = null;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (main.engine.compareGameRank(playingCard, handCardList[i]) <= 0) {
					if (minHandCard == null || main.engine.compareGameRank(minHandCard, handCardList[i]) > 0) {
						minHandCard = handCardList[i];
					}
				}
			}
		}
		return minHandCard;
	}

	/**
	 * Null: among legal top cards in suits the opponents hold that beat at least one opponent
	 * card, plays the one beating most, ties to higher rank.
	 */
	Card checkCardNonsolo2NullMaxWin (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		Card maxHandCard = null;
		var maxHandCardWin = 0;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (getOpponentSuitCount(handCardList[i].getSuit()) == 0) {
					continue;
				}
				if (getTrickWinCountNull(handCardList[i]) == 0) {
					continue;
				}
				if (checkMaxRank(handCardList[i])) {
					var winCount = getTrickWinCountNull(handCardList[i]);

					if (maxHandCard == null || winCount > maxHandCardWin ||
						(winCount == maxHandCardWin && main.engine.compareGameRank(maxHandCard, handCardList[i]) < 0)) 
					{
						maxHandCard = handCardList[i];
						maxHandCardWin = winCount;
					}
				}
			}
		}
		return maxHandCard;
	}

	/**
	 * Null: the highest-ranked legal card of a suit the opponents no longer hold.
	 */
	Card checkCardNonsolo2NullNoSuit(Card[] handCardList,  boolean [] isPossibleCard, Card playingCard) {
		Card minCard = null;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (getOpponentSuitCount(handCardList[i].getSuit()) <= 0) {
					if (minCard == null || main.engine.compareGameRank(minCard, handCardList[i]) < 0) {
						minCard = handCardList[i];
					}
				}
			}
		}
		return minCard;
	}

	/**
	 * Against schwarz or ouvert: returns a trump at once if the soloist has none, or the first top
	 * trump; otherwise the lowest top card not losing to the partner's card, skipping suits the
	 * soloist lacks.
	 */
	Card checkCardNonsolo2OuvertAllWin(Card[] handCardList,  boolean [] isPossibleCard, Card playingCard) {
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (main.engine.checkTrumpCard(handCardList[i])) {
					if (getOpponentTrumpCount() == 0) {
						return handCardList[i];
					}
					else {
						if (checkMaxRank(handCardList[i])) {
							return handCardList[i];
						}
					}
				}
				else {
					if (getOpponentSuitCount(handCardList[i].getSuit()) == 0) {
						continue;
					}
				}
				// check trick, min
				if (main.engine.checkTrickCard(handCardList[i], playingCard, playingCard) >= 0 && checkMaxRank(handCardList[i])) {
					isPossibleCard2[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			return getMinCard (handCardList, isPossibleCard2);
		}
		return null;
	}

	/**
	 * Concedes least: the legal card beating fewest opponent cards when followed, ties to lower
	 * rank, optionally keeping back the suit from getOuvertWinSuit.
	 */
	Card checkCardNonsolo2OuvertMinWin (Card[] handCardList, boolean[] isPossibleCard, Card playingCard, boolean isCheckSuit) {
		var otherSuit = 0;
		if (isCheckSuit) {
			otherSuit = getOuvertWinSuit(handCardList, opponentCardList);
		}

		Card minCard = null;
		int minTrickWinCount = 0;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (isCheckSuit && handCardList[i].getSuit() == otherSuit) {
					continue;
				}
				var trickWinCount = getTrickWinCountFollow(handCardList[i]);
				if (minCard == null || minTrickWinCount > trickWinCount 
				||	minTrickWinCount == trickWinCount && main.engine.compareGameRank(minCard, handCardList[i]) > 0)
				{
					minCard = handCardList[i];
					minTrickWinCount = trickWinCount;
				}
			}
		}

		return minCard;
	}

	/**
	 * Defender second seat after the soloist led playingCard, with the partner still to play.
	 */
	Card checkCardNonsoloist3(Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {

			if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
				Card ruleCard = checkCardNonsolo3OuvertAllWin(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				if (main.engine.getContract2() == 3) {
					ruleCard = checkCardNonsolo3OuvertMinWin(handCardList, isPossibleCard, playingCard, true);
					if (ruleCard != null) {
						return ruleCard;
					}
				}
				return checkCardNonsolo3OuvertMinWin(handCardList, isPossibleCard, playingCard, false);
			}
			else {
				var ruleCard = checkCardNonsolo3AllLose(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				ruleCard = checkCardNonsolo3FollowTrumpAceTen(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				ruleCard = checkCardNonsolo3FollowAceTen(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				ruleCard = checkCardNonsolo3WinMaxRank(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				ruleCard = checkCardNonsolo3FollowTrump(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}

				ruleCard = checkCardNonsolo3FollowNoSuitTrump(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				ruleCard = checkCardNonsolo3WinMinRank(handCardList, isPossibleCard, playingCard);
				if (ruleCard != null) {
					return ruleCard;
				}
				return getMinCard(handCardList, isPossibleCard);
			}

		}
		else if (main.engine.getContract1() == 3) {
			var ruleCard = checkCardNonsolo3NullLose(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			ruleCard = checkCardNonsolo3NullMaxWin(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			ruleCard = checkCardNonsolo3NullNoSuit(handCardList, isPossibleCard, playingCard);
			if (ruleCard != null) {
				return ruleCard;
			}
			return getMaxCardNull(handCardList, isPossibleCard);
		}
		return null;
	}

	/**
	 * If nothing legal beats the soloist's card, plays the lowest legal card, holding back trump
	 * aces and tens while a jack is held.
	 */
	Card checkCardNonsolo3AllLose (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		var leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(handCardList) == 0) {
				return null;
			}
		}
		else {
			if (getSuitCount(handCardList, leadCard.getSuit()) == 0) {
				return null;
			}
		}

		// check remaining might
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;

		var jackCount = getTrumpJackCount(handCardList);
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = isPossibleCard[i];
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (main.engine.checkTrumpCard(handCardList[i]) && (handCardList[i].getRank() == 1 || handCardList[i].getRank() == 10) && jackCount > 0) {
					isPossibleCard2[i] = false;
				}
				else if (main.engine.checkTrickCard(handCardList[i], playingCard, leadCard) > 0) {
					count++;
				}
			}
		}
		if (count > 0) {
			return null;
		}

		return getMinCard(handCardList, isPossibleCard2);
	}

	/**
	 * When the soloist led an ace or ten, takes it with the trump worth most points, ties going to
	 * fewer getTrickWinCount.
	 */
	Card checkCardNonsolo3FollowTrumpAceTen (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		// duty
		if (playingCard.getRank() != 1 && playingCard.getRank() != 10) {
			return null;
		}
		var leadCard = main.engine.getLeadCard();

		Card maxHandCard = null;
		var maxHandCardPoint = 0;
		var maxHandCardTrick = 0;
		for (var i = 0; i < handCardList.length; i++) {
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (main.engine.checkTrumpCard(handCardList[i])) {
					if (main.engine.checkTrickCard(handCardList[i], playingCard, leadCard) > 0) {
						//check max
						var handCardPoint = main.engine.getCardPoint(handCardList[i]);
						var handCardTrick = getTrickWinCount(handCardList[i]);
						if (maxHandCard == null || handCardPoint > maxHandCardPoint 
						||	handCardPoint == maxHandCardPoint && handCardTrick < maxHandCardTrick)
						{
							maxHandCard = handCardList[i];
							maxHandCardPoint = handCardPoint;
							maxHandCardTrick = handCardTrick;
						}
					}
				}
			}
		}
		return maxHandCard;
	}

	/**
	 * Takes the soloist's card with the highest ace or ten that beats it, never spending a top
	 * trump ace or ten.
	 */
	Card checkCardNonsolo3FollowAceTen (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		var leadCard = main.engine.getLeadCard();
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (handCardList[i].getRank() == 1 || handCardList[i].getRank() == 10) {
					if (main.engine.checkTrumpCard(handCardList[i])) {
						if (checkMaxRank(handCardList[i])) {
							// overwin
							continue;
						}
					}
					if (main.engine.checkTrickCard(handCardList[i], playingCard, leadCard) > 0) {
						isPossibleCard2[i] = true;
						count++;
					}
				}
			}
		}
		if (count > 0) {
			return getMaxCard (handCardList, isPossibleCard2);
		}
		return null;
	}

	/**
	 * Soloist led a side suit this hand holds: plays the highest card of that suit that beats it,
	 * considering only cards that are not top or whose suit the soloist lacks.
	 */
	Card checkCardNonsolo3WinMaxRank (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		var leadCard = main.engine.getLeadCard();
		//duty
		if (main.engine.checkTrumpCard(playingCard)) {
			return null;
		}
		if (getSuitCount(handCardList, playingCard.getSuit()) == 0) {
			return null;
		}
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (playingCard.getSuit() == handCardList[i].getSuit()) {
					if (!main.engine.checkTrumpCard(handCardList[i])) {
						if (!checkMaxRank(handCardList[i]) || !checkHaveOpponentSuit(handCardList[i].getSuit(), isSoloist)) {
							//overwin
							if (main.engine.checkTrickCard(handCardList[i], playingCard, leadCard) > 0) {
								isPossibleCard2[i] = true;
								count++;
							}
						}
					}
				}
			}
		}
		if (count > 0) {
			return getMaxCard(handCardList, isPossibleCard2);
		}
		return null;
	}

	/**
	 * On a trump lead, plays a card that beats the soloist's, preferring an ace or ten through
	 * getMinCardByWinCountAceTen.
	 */
	Card checkCardNonsolo3FollowTrump (Card[] handCardList, boolean[] isPossibleCard, Card playingCard) {
		var leadCard = main.engine.getLeadCard();
		//duty
		if (!main.engine.checkTrumpCard(leadCard)) {
			return null;
		}
		var isPossibleCard2 = new boolean[handCardList.length];
		var count = 0;
		for (var i = 0; i < handCardList.length; i++) {
			isPossibleCard2[i] = false;
			if (handCardList[i] != null && isPossibleCard[i]) {
				if (main.engine.checkTrickCard(handCardList[i], playingCard, leadCard) > 0) {
					isPossibleCard2[i] = true;
					count++;
				}
			}
		}
		if (count > 0) {
			return getMinCardByWinCountAceTen(handCardList, isPossibleCard2);
		}
		return null;
	}

	
	
	
	/**
	 * Here leadCard is the soloist's card and masterCard the trick's lead. It trumps a side-suit
	 * lead with a trump not losing to it, preferring trumps for which checkWin holds on the two
	 * cards' points.
	 */
	Card checkCardNonsolo3FollowNoSuitTrump(Card[] cardList, boolean[] isPossibleCard, Card leadCard){
		//NoSuit時
		Card card = null;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(masterCard)) return null;
		int pointLead = main.engine.getCardPoint(leadCard) ;
		boolean[] zCheck = new boolean[cardList.length];
		int zCheckCount = 0;
		boolean[] zWin = new boolean[cardList.length];
		int zWinCount = 0;
		for (int i = 0; i < cardList.length; i++){
			zCheck[i] = false;
			zWin[i] = false;
			if (cardList[i] != null){
				if (isPossibleCard[i] == true){
					//NoSuit
					if (main.engine.checkTrumpCard(cardList[i])){
						if (main.engine.checkTrickCard(cardList[i], leadCard, masterCard) >= 0){
							//MAX判定
							if (checkWin(pointLead + main.engine.getCardPoint(cardList[i]))){
								zWin[i] = true;
								zWinCount++;
							}
							zCheck[i] = true;
							zCheckCount++;
						}
					}
				}
			}
		}
		if (zCheckCount == 0){
			return null;
		}else{
			if (zWinCount > 0){
				card = getMinCardByWinCountAceTen(cardList, zWin);
			}else{
				card = getMinCardByWinCountAceTen(cardList, zCheck);
			}
		}
		return card;
	}
	
	/**
	 * Beats the soloist's card with the non-trump card that beats fewest opponent cards.
	 */
	Card checkCardNonsolo3WinMinRank(Card[] cardList, boolean[] isPossibleCard, Card leadCard){
		//とりあえず非トランプを返す
		//TRUMP除外
		Card card = null;
		Card masterCard = main.engine.getLeadCard();
		boolean[] zCheck = new boolean[cardList.length];
		int zCheckCount = 0;
		for (int i = 0; i < cardList.length; i++){
			zCheck[i] = false;
			if (cardList[i] != null){
				if (isPossibleCard[i] == true){
					if (!main.engine.checkTrumpCard(cardList[i])){
						if (main.engine.checkTrickCard(cardList[i], leadCard, masterCard) > 0){
							zCheck[i] = true;
							zCheckCount++;
						}
					}
				}
			}
		}
		if (zCheckCount > 0){
			card = getMinCardByWinCount(cardList, zCheck);
		}
		return card;
	}
	
	/**
	 * Null: among legal cards losing to the soloist's card, the strongest by getMaxCardNull.
	 */
	Card checkCardNonsolo3NullLose(Card[] cardList, boolean[] isPossibleCard, Card leadCard){
		Card card = null;
		boolean[] zCheck = new boolean[cardList.length];
		int zCheckCount = 0;
		for (int i = 0; i < cardList.length; i++){
			zCheck[i] = false;
			if (cardList[i] != null){
				if (isPossibleCard[i] == true){
					if (main.engine.checkTrickCard(cardList[i], leadCard, leadCard) < 0){
						zCheck[i] = true;
						zCheckCount++;
					}
				}
			}
		}
		if (zCheckCount > 0){
			card = getMaxCardNull(cardList, zCheck);
		}
		return card;
	}
	
	/**
	 * Null: legal cards in suits the opponents hold that beat at least one opponent card; the one
	 * beating most is played, ties to higher rank.
	 */
	Card checkCardNonsolo3NullMaxWin(Card[] cardList, boolean[] isPossibleCard, Card leadCard){
		Card card = null;
		Card cardOut = null;
		int count = 0;
		int countWin = 0;
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (isPossibleCard[i] == true){
					//OPPONENT
					if (getOpponentSuitCount(cardList[i].getSuit()) != 0){
						card = cardList[i];
						count = getTrickWinCountNull(cardList[i]);
						if (count != 0){
							if (cardOut == null){
								//更新
								cardOut = card;
								countWin = count;
							}else{
								if (countWin > count){
								}else if (countWin == count){
									if (main.engine.compareGameRank(cardOut, card) < 0){
										//更新
										cardOut = card;
										countWin = count;
									}
								}else{
									//更新
									cardOut = card;
									countWin = count;
								}
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	/**
	 * Null: the highest-ranked legal card of a suit the opponents lack.
	 */
	Card checkCardNonsolo3NullNoSuit(Card[] cardList, boolean[] isPossibleCard, Card leadCard){
		Card card = null;
		Card cardOut = null;
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (isPossibleCard[i] == true){
					//OPPONENT
					if (getOpponentSuitCount(cardList[i].getSuit()) > 0) continue;
					card = cardList[i];
					if (cardOut == null){
						//更新
						cardOut = card;
					}else{
						if (main.engine.compareGameRank(cardOut, card) < 0){
							//更新
							cardOut = card;
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	/**
	 * Against schwarz or ouvert: the lowest legal card that does not lose to the soloist's card.
	 */
	Card checkCardNonsolo3OuvertAllWin(Card[] cardList, boolean[] isPossibleCard, Card leadCard){
		Card card = null;
		Card masterCard = leadCard;
		boolean[] zCheck = new boolean[cardList.length];
		int zCheckCount = 0;
		for (int i = 0; i < cardList.length; i++){
			zCheck[i] = false;
			if (cardList[i] != null){
				if (isPossibleCard[i] == true){
					if (main.engine.checkTrickCard(cardList[i], leadCard ,masterCard) >= 0){
						zCheck[i] = true;
						zCheckCount++;
					}
				}
			}
		}
		if (zCheckCount > 0){
			card = getMinCard(cardList, zCheck);
		}
		return card;
	}
	
	/**
	 * Same fewest-wins choice as checkCardNonsolo2OuvertMinWin.
	 */
	Card checkCardNonsolo3OuvertMinWin(Card[] cardList, boolean[] isPossibleCard, Card leadCard, boolean ZEROSUIT){
		Card card = null;
		Card cardOut = null;
		int count = 0;
		int countWin = 0;
		int winSuit = 0;
		if (ZEROSUIT == true){
			//勝ち切れるスートは除外する
			winSuit = getOuvertWinSuit(cardList, opponentCardList);
		}
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (isPossibleCard[i] == true){
					if ((ZEROSUIT == true) && (cardList[i].getSuit() == winSuit)) continue;
					card = cardList[i];
					count = getTrickWinCountFollow(cardList[i]);
					if (cardOut == null){
						//更新
						cardOut = card;
						countWin = count;
					}else{
						if (countWin > count){
							//更新
							cardOut = card;
							countWin = count;
						}else if (countWin == count){
							if (main.engine.compareGameRank(cardOut, card) > 0){
								//更新
								cardOut = card;
								countWin = count;
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	
	
	
	
	/**
	 * Defender in third seat. leadCard receives the partner's card and trumpCard the soloist's,
	 * whichever of them led; masterCard inside the rules is the real lead. Plain games first feed
	 * points to a winning partner, then try to beat a winning soloist; the null rules try to stay
	 * under both cards.
	 */
	Card checkCardNonsoloist4(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		Card card = null;
		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2)){
			if ((main.engine.getContract2() == 3) || (main.engine.getContract2() == 2)){
				//OuvertAllWin
				card = checkCardNonsolo4OuvertAllWin(cardList, isPossibleCard, leadCard, trumpCard);
				if (card != null){ return card; }
				//OuvertMinWin
				if (main.engine.getContract2() == 3){
					card = checkCardNonsolo4OuvertMinWin(cardList, isPossibleCard, leadCard, trumpCard, true);
					if (card != null){ return card; }
				}
				card = checkCardNonsolo4OuvertMinWin(cardList, isPossibleCard, leadCard, trumpCard, false);
				if (card != null){ return card; }
			}else{
				card = checkCardNonsolo4PartnerAceTen(cardList, isPossibleCard, leadCard, trumpCard);
				if (card != null){ return card; }
				card = checkCardNonsolo4PartnerPoint(cardList, isPossibleCard, leadCard, trumpCard);
				if (card != null){ return card; }
				card = checkCardNonsolo4AllLose(cardList, isPossibleCard, leadCard, trumpCard);
				if (card != null){ return card; }
				card = checkCardNonsolo4FollowAceTen(cardList, isPossibleCard, leadCard, trumpCard);
				if (card != null){ return card; }
				card = checkCardNonsolo4WinMaxRank(cardList, isPossibleCard, leadCard, trumpCard);
				if (card != null){ return card; }
				card = checkCardNonsolo4FollowTrump(cardList, isPossibleCard, leadCard, trumpCard);
				if (card != null){ return card; }
				card = checkCardNonsolo4FollowNoSuitTrump(cardList, isPossibleCard, leadCard, trumpCard);
				if (card != null){ return card; }
				card = getMinCard(cardList, isPossibleCard);
				if (card != null){ return card; }
			}
		}else if (main.engine.getContract1() == 3){
			//NULLLose
			card = checkCardNonsolo4NullLose(cardList, isPossibleCard, leadCard, trumpCard);
			if (card != null){ return card; }
			card = checkCardNonsolo4NullMaxLose(cardList, isPossibleCard, leadCard, trumpCard);
			if (card != null){ return card; }
			card = checkCardNonsolo4NullMaxWin(cardList, isPossibleCard, leadCard, trumpCard);
			if (card != null){ return card; }
			card = checkCardNonsolo4NullNoSuit(cardList, isPossibleCard, leadCard, trumpCard);
			if (card != null){ return card; }
			card = getMaxCardNull(cardList, isPossibleCard);
			if (card != null){ return card; }
		}
		return card;
	}
	
	/**
	 * If the partner's card is ahead of the soloist's, gives the partner an ace or ten, never a
	 * top trump. The stored figure is win minus lose count, and a card replaces it when that
	 * figure exceeds the card's win count, or equals it and the card has more points.
	 */
	Card checkCardNonsolo4PartnerAceTen(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		Card card = null;
		Card cardOut = null;
		int count = 0;
		int countWin = 0;
		int point = 0;
		int pointWin = 0;
		Card masterCard = main.engine.getLeadCard();
		// A negative result means the soloist's card is beating the partner's.
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) < 0){
			//後行はWin
			return null;
		}else{
			//先行
			for (int i = 0; i < cardList.length; i++){
				if (cardList[i] != null){
					if (isPossibleCard[i] == true){
						if (main.engine.checkTrumpCard(cardList[i])){
							if (checkMaxRank(cardList[i])) continue;
						}
						//AceTen
						if ((cardList[i].getRank() == 1) || (cardList[i].getRank() == 10)){
							card = cardList[i];
							//Win
							count = getTrickWinCount(cardList[i]);
							point = main.engine.getCardPoint(cardList[i]);
							if (cardOut == null){
								//更新
								cardOut = card;
								countWin = count - (getTrickLoseCount(cardList[i]));
								pointWin = point;
							}else{
								if (countWin > count){
									//更新
									cardOut = card;
									countWin = count - (getTrickLoseCount(cardList[i]));
									pointWin = point;
								}else if (countWin == count){
									if (pointWin < point){
										//更新
										cardOut = card;
										countWin = count - (getTrickLoseCount(cardList[i]));
										pointWin = point;
									}
								}
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	
	/**
	 * If the partner is ahead, adds the non-trump legal card with most points, ties to the larger
	 * win-minus-lose count.
	 */
	Card checkCardNonsolo4PartnerPoint(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		//Winのうちで最も得点にできる
		Card card = null;
		Card cardOut = null;
		int count = 0;
		int countWin = 0;
		int point = 0;
		int pointWin = 0;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) < 0){
			//後行はWin
			return null;
		}else{
			//先行
			for (int i = 0; i < cardList.length; i++){
				if (cardList[i] != null){
					if (isPossibleCard[i] == true){
						if (main.engine.checkTrumpCard(cardList[i])) continue;
						card = cardList[i];
						//Win
						count = getTrickWinCount(cardList[i]) - (getTrickLoseCount(cardList[i]));
						point = main.engine.getCardPoint(cardList[i]);
						if (cardOut == null){
							//更新
							cardOut = card;
							pointWin = point;
							countWin = count;
						}else{
							if (point > pointWin){
								//更新
								cardOut = card;
								pointWin = point;
								countWin = count;
							}else if (point == pointWin){
								if (count > countWin){
									//更新
									cardOut = card;
									pointWin = point;
									countWin = count;
								}
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	/**
	 * If the soloist is ahead and this hand can follow, but no legal card beats the soloist's,
	 * throws the lowest, holding back trump aces and tens while a jack is held.
	 */
	Card checkCardNonsolo4AllLose(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) > 0){
			//先行はWin
			return null;
		}else{
			//後行
			if (main.engine.checkTrumpCard(masterCard)){
				if (getTrumpCount(cardList) == 0){
					return null;
				}
			}else{
				if (getSuitCount(cardList, masterCard.getSuit()) == 0){
					return null;
				}
			}
			boolean[] zMin = new boolean[cardList.length];
			for (int i = 0; i < cardList.length; i++) zMin[i] = isPossibleCard[i];
			int countWin = 0;
			int countJack = getTrumpJackCount(cardList);
			for (int i = 0; i < cardList.length; i++){
				if (cardList[i] != null){
					if (isPossibleCard[i] == true){
						if (main.engine.checkTrumpCard(cardList[i])){
							//JackがあればTrumpのAceTenは出さない
							if ((cardList[i].getRank() == 1) || (cardList[i].getRank() == 10)){
								if (countJack > 0){
									zMin[i] = false;
									continue;
								}
							}
						}
						if (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) > 0){
							//このカードでWinできる
							countWin++;
						}
					}
				}
			}
			if (countWin > 0){
				//Loseにできない場合
			}else{
				//LoseにできるMINRANK
				cardOut = getMinCard(cardList, zMin);
			}
		}
		return cardOut;
	}
	
	/**
	 * Soloist ahead: beats it with the highest ace or ten, never a top trump.
	 */
	Card checkCardNonsolo4FollowAceTen(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) > 0){
			//先行はWin
			return null;
		}else{
			//後行
			int countWin = 0;
			boolean[] zMax = new boolean[cardList.length];
			for (int i = 0; i < cardList.length; i++){
				zMax[i] = false;
				if (cardList[i] != null){
					if (isPossibleCard[i] == true){
						//AceTen
						if ((cardList[i].getRank() == 1) || (cardList[i].getRank() == 10)){
							//最高ランクのTrumpは通さない
							if (main.engine.checkTrumpCard(cardList[i])){
								if (checkMaxRank(cardList[i])) continue;
							}
							if (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) > 0){
								//このカードでWinできる
								zMax[i] = true;
								countWin++;
							}
						}
					}
				}
			}
			if (countWin > 0){
				cardOut = getMaxCard(cardList, zMax);
			}
		}
		return cardOut;
	}
	
	/**
	 * Soloist ahead with a card of a suit this hand holds: the highest non-trump card of that suit
	 * that beats it.
	 */
	Card checkCardNonsolo4WinMaxRank(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) > 0){
			//先行はWin
			return null;
		}else{
			//後行
			if (getSuitCount(cardList, trumpCard.getSuit()) == 0) return null;
			int countWin = 0;
			boolean[] zMax = new boolean[cardList.length];
			for (int i = 0; i < cardList.length; i++){
				zMax[i] = false;
				if (cardList[i] != null){
					if (isPossibleCard[i] == true){
						//スート同じ　Trumpは通さない
						if (trumpCard.getSuit() == cardList[i].getSuit()){
							if (!main.engine.checkTrumpCard(cardList[i])){
								if (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) > 0){
									//このカードでWinできる
									zMax[i] = true;
									countWin++;
								}
							}
						}
					}
				}
			}
			if (countWin > 0){
				cardOut = getMaxCard(cardList, zMax);
			}
		}
		return cardOut;
	}
	
	/**
	 * Soloist ahead on a trump lead: a card beating the soloist's, preferring an ace or ten.
	 */
	Card checkCardNonsolo4FollowTrump(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		//trumpからmin
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) > 0){
			//先行はWin
			return null;
		}else{
			//後行+トランプ
			if (main.engine.checkTrumpCard(masterCard)){
				boolean[] zCheck = new boolean[cardList.length];
				int zCheckCount = 0;
				for (int i = 0; i < cardList.length; i++){
					zCheck[i] = false;
					if (cardList[i] != null){
						if (isPossibleCard[i] == true){
							if (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) > 0){
								zCheck[i] = true;
								zCheckCount++;
							}
						}
					}
				}
				if (zCheckCount > 0){
					cardOut = getMinCardByWinCountAceTen(cardList, zCheck);
				}else{
					//Loseすることになる
				}
			}else{
				return null;
			}
		}
		return cardOut;
	}
	
	/**
	 * Soloist ahead on a side-suit lead: trumps not losing to the soloist's card, preferring those
	 * for which checkWin holds on all three cards' points.
	 */
	Card checkCardNonsolo4FollowNoSuitTrump(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) > 0){
			//先行はWin
			return null;
		}
		if (main.engine.checkTrumpCard(masterCard)) return null;
		//先行は非トランプ
		int pointLead = main.engine.getCardPoint(leadCard);
		int pointLeadMax = main.engine.getCardPoint(trumpCard);
		boolean[] zCheck = new boolean[cardList.length];
		int zCheckCount = 0;
		boolean[] zWin = new boolean[cardList.length];
		int zWinCount = 0;
			for (int i = 0; i < cardList.length; i++){
				zCheck[i] = false;
				zWin[i] = false;
				if (cardList[i] != null){
					if (isPossibleCard[i] == true){
						//NoSuit
						if (main.engine.checkTrumpCard(cardList[i])){
							if (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) >= 0){
								//MAX判定
								if (checkWin(pointLeadMax + pointLead + main.engine.getCardPoint(cardList[i]))){
									zWin[i] = true;
									zWinCount++;
								}
								zCheck[i] = true;
								zCheckCount++;
							}
						}
					}
				}
			}
			if (zCheckCount == 0){
				return null;
			}else{
				if (zWinCount > 0){
					cardOut = getMinCardByWinCountAceTen(cardList, zWin);
				}else{
					cardOut = getMinCardByWinCountAceTen(cardList, zCheck);
				}
			}
		return cardOut;
	}
	
	/**
	 * Null: unless the soloist's card already loses to the partner's, plays the strongest legal
	 * card that loses to either of them.
	 */
	Card checkCardNonsolo4NullLose(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(trumpCard, leadCard, masterCard) < 0){
			//後行はLose
			return null;
		}else{
			boolean[] zCheck = new boolean[cardList.length];
			int zCheckCount = 0;
			for (int i = 0; i < cardList.length; i++){
				zCheck[i] = false;
				if (cardList[i] != null){
					if (isPossibleCard[i] == true){
						if ((main.engine.checkTrickCard(cardList[i], leadCard, masterCard) < 0)
							|| (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) < 0)){
							zCheck[i] = true;
							zCheckCount++;
						}
					}
				}
			}
			if (zCheckCount > 0){
				cardOut = getMaxCardNull(cardList, zCheck);
			}else{
				//全てWinになる場合NullLoseできない
			}
		}
		return cardOut;
	}
	
	/**
	 * Null: only with the led suit in hand and every non-top card in suits the opponents lack;
	 * then the highest-ranked legal card that loses to either trick card.
	 */
	Card checkCardNonsolo4NullMaxLose(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		//フォロースートがある時のみ
		if (getSuitCount(cardList, masterCard.getSuit()) == 0) return null;
		//最高ランク以外に相手の持つスートがあれば処理しない
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (checkMaxRank(cardList[i])){
				}else{
					if (getOpponentSuitCount(cardList[i].getSuit()) > 0){
						return null;
					}
				}
			}
		}
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (isPossibleCard[i] == true){
					if ((main.engine.checkTrickCard(cardList[i], leadCard, masterCard) < 0)
						|| (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) < 0)){
						//Loseすることになる
						if (cardOut == null){
							cardOut = cardList[i];
						}else{
							if (main.engine.compareGameRank(cardOut, cardList[i]) < 0){
								cardOut = cardList[i];
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	/**
	 * Same choice as checkCardNonsolo3NullMaxWin.
	 */
	Card checkCardNonsolo4NullMaxWin(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		Card card = null;
		Card cardOut = null;
		int count = 0;
		int countWin = 0;
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (isPossibleCard[i] == true){
					//OPPONENT
					if (getOpponentSuitCount(cardList[i].getSuit()) == 0) continue;
					card = cardList[i];
					count = getTrickWinCountNull(cardList[i]);
					if (count != 0){
						if (cardOut == null){
							//更新
							cardOut = card;
							countWin = count;
						}else{
							if (countWin > count){
							}else if (countWin == count){
								if (main.engine.compareGameRank(cardOut, card) < 0){
									//更新
									cardOut = card;
									countWin = count;
								}
							}else{
								//更新
								cardOut = card;
								countWin = count;
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	/**
	 * Same choice as checkCardNonsolo3NullNoSuit.
	 */
	Card checkCardNonsolo4NullNoSuit(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		Card card = null;
		Card cardOut = null;
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (isPossibleCard[i] == true){
					//OPPONENT
					if (getOpponentSuitCount(cardList[i].getSuit()) > 0) continue;
					card = cardList[i];
					if (cardOut == null){
						//更新
						cardOut = card;
					}else{
						if (main.engine.compareGameRank(cardOut, card) < 0){
							//更新
							cardOut = card;
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	/**
	 * Against schwarz or ouvert: the lowest legal card that does not lose to the soloist's card.
	 */
	Card checkCardNonsolo4OuvertAllWin(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard){
		Card card = null;
		Card masterCard = trumpCard;
		boolean[] zCheck = new boolean[cardList.length];
		int zCheckCount = 0;
		for (int i = 0; i < cardList.length; i++){
			zCheck[i] = false;
			if (cardList[i] != null){
				if (isPossibleCard[i] == true){
					if (main.engine.checkTrickCard(cardList[i], trumpCard ,masterCard) >= 0){
						zCheck[i] = true;
						zCheckCount++;
					}
				}
			}
		}
		if (zCheckCount > 0){
			card = getMinCard(cardList, zCheck);
		}
		return card;
	}
	
	Card checkCardNonsolo4OuvertMinWin(Card[] cardList, boolean[] isPossibleCard, Card leadCard, Card trumpCard, boolean ZEROSUIT){
		Card card = null;
		Card cardOut = null;
		int count = 0;
		int countWin = 0;
		int winSuit = 0;
		if (ZEROSUIT == true){
			//勝ち切れるスートは除外する
			winSuit = getOuvertWinSuit(cardList, opponentCardList);
		}
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (isPossibleCard[i] == true){
					if ((ZEROSUIT == true) && (cardList[i].getSuit() == winSuit)) continue;
					card = cardList[i];
					count = getTrickWinCountFollow(cardList[i]);
					if (cardOut == null){
						//更新
						cardOut = card;
						countWin = count;
					}else{
						if (countWin > count){
							//更新
							cardOut = card;
							countWin = count;
						}else if (countWin == count){
							if (main.engine.compareGameRank(cardOut, card) > 0){
								//更新
								cardOut = card;
								countWin = count;
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	/**
	 * Among suits where checkOuvertWinSuit holds, returns the one where this hand has fewest
	 * cards, counting all trumps for a suit game's trump suit; 0 when none holds.
	 */
	int getOuvertWinSuit(Card[] cardList ,Card[] opponentCardList){
		int suitOut = 0;
		int countOut = 0;
		int countWin = 0;
		for (int i = 1; i <= 4; i++){
			if (checkOuvertWinSuit(cardList, opponentCardList, i)){
				//ウィン許容
				if ((main.engine.getContract1() == 1) && (i == main.engine.getTrumpSuit())){
					countWin = getTrumpCount(cardList);
				}else{
					countWin = getSuitCount(cardList, i);
				}
				if (suitOut == 0){
					//更新
					suitOut = i;
					countOut = countWin;
				}else{
					if (countOut > countWin){
						//更新
						suitOut = i;
						countOut = countWin;
					}
				}
			}
		}
		return suitOut;
	}
	
	/**
	 * Plays one suit out against the opponents' possible cards: each round own highest meets their
	 * highest, and it succeeds once own wins; otherwise their highest and own lowest leave.
	 * Running out of own cards first, or facing no opponent cards, fails. Example: ten and seven
	 * against ace and king: the ten loses, ace and seven leave, then the ten beats the king. Jacks
	 * join the lists for a suit game's trump suit.
	 */
	boolean checkOuvertWinSuit(Card[] cardList, Card[] opponentCardList, int suit){
		Card[] cardListTemp = null;			//詰直す MAINCARD
		Card[] opponentCardListTemp = null;	//詰直す OPPONENT
		Card cardOpponentMax = null;
		Card cardMax = null;
		Card cardMin = null;
		boolean zTrump = false;
		if (main.engine.getContract1() == 1){
			if (suit == main.engine.getTrumpSuit()) zTrump = true;
		}
		cardListTemp = getCardListBySuit(cardList, suit, zTrump);
		opponentCardListTemp = getCardListBySuit(opponentCardList, suit, zTrump);
		for (int i = 0; i < opponentCardListTemp.length; i++){
			if (i >= cardListTemp.length){
				//自分の限界 -> Break
				return false;
			}
			cardOpponentMax = getMaxCard(opponentCardListTemp);
			cardMax = getMaxCard(cardListTemp);
			if (main.engine.checkTrickCard(cardMax, cardOpponentMax, cardOpponentMax) > 0){
				//判定OK
				return true;
			}
			cardMin = getMinCard(cardListTemp);
			opponentCardListTemp[getCardIndex(opponentCardListTemp, cardOpponentMax)] = null;
			cardListTemp[getCardIndex(cardListTemp, cardMin)] = null;
		}
		return false;
	}
	
	
	/**
	 * Ramsch leads always use the most-losing card rule.
	 */
	Card checkCardRamschLead(Card[] cardList, boolean[] isPossibleCard){
		return checkCardRamschLeadLose(cardList);
	}


    // ラムッシュリードカード選択
    Card checkCardRamschLeadLose(Card[] hand) {
        // 負けトリック数が多く、カードの点数が高いのを選ぶ
        Card card = null;
        // Keeps the card that the most opponent cards would beat, ties going to more card points.
        int countMax = 0;
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // 負けトリック数
            int trickCount = getTrickLoseCountLead(hand[i]);
            // カードの点数
            int cardPoint = main.engine.getCardPoint(hand[i]);
            if ((card == null) || (trickCount > countMax) || ((trickCount == countMax) && (cardPoint > ptMin))) {
                card = hand[i];
                countMax = trickCount;
                ptMin = cardPoint;
            }
        }
        return card;
    }

    // ラムッシュカード選択
    Card checkCardRamschFollow(Card[] hand, boolean[] playable) {
        // Ramsch follow cascade; the cards already in the trick come from getTrickCardRamsch and
        // may number one or two.
        Card[] trickCard = getTrickCardRamsch();

        // Two_Virginsルールを実行
        Card card = checkCardRamschFollowTwoVirgins(hand, playable, trickCard);
        if (card != null) {
            return card;
        }

        // 最強ランクのジャックがあれば、それを出す
        card = checkCardRamschFollowMaxRankTrump(hand, playable, trickCard);
        if (card != null) {
            return card;
        }

        // 負ける可能性がある10かエースを出す
        card = checkCardRamschFollowAllLoseAceTen(hand, playable, trickCard);
        if (card != null) {
            return card;
        }

        // 負ける可能性があるカードを出す
        card = checkCardRamschFollowAllLose(hand, playable, trickCard);
        if (card != null) {
            return card;
        }

        // 10とエース以外から、点数が少ないのを選ぶ
        card = checkCardRamschFollowWinExceptAceTen(hand, playable, trickCard);
        if (card != null) {
            return card;
        }

        // 出すカードが無い場合、全てのカードから選ぶ
        card = checkCardRamschFollowWin(hand, playable, trickCard);
        if (card != null) {
            return card;
        }

        return card;
    }

    /*
      Two_Virginsルールを実行
        ・条件
          ラムッシュ設定が対象であること
          スーツ4のランク11を持っていない
          手札が５枚以下
          自分のウェースが０
          トリック数０のプレイヤーがちょうど２人
        ・トリックカードに負けないカードのうち、点数が最も少ないカードを選ぶ
     */
    Card checkCardRamschFollowTwoVirgins(Card[] hand, boolean[] playable, Card[] trickCard) {
        Card card = null;
        // ラムッシュ設定の確認
        if (main.settings.getNetRamschPoints() == 3) {
            return card;
        }
        if (main.settings.getNetRamschVirgin() == 3) {
            return card;
        }
        if (main.settings.getNetRamschTwoVirgins() != 2) {
            return card;
        }
        // スーツ4のランク11を持っていれば対象外
        if (existCard(hand, 4, 11)) {
            return card;
        }
        // カードが６枚以上
        if (main.engine.getCardCount(hand) > 5) {
            return card;
        }
        // 条件：自分のウェースが０
        if (main.engine.getWaste(direction).size() > 0) {
            return card;
        }
        // トリック数０の人数を数える
        int zeroCount = 0;
        // A player with an empty waste pile has taken no trick yet.
        int[] playerList = main.engine.getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            if (main.engine.getWaste(playerList[i]).size() == 0) {
                zeroCount++;
            }
        }
        // トリック０がちょうど２人でないとダメ
        if (zeroCount != 2) {
            return card;
        }

        Card leadCard = main.engine.getLeadCard();
        // 対象カードの中で、点数が最も少ないカードを選ぶ
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            int result1 = 0;
            int result2 = 0;
            if (trickCard.length == 1) {
                result1 = main.engine.checkTrickCard(hand[i], trickCard[0], leadCard);
            }
            else {
                result1 = main.engine.checkTrickCard(hand[i], trickCard[0], leadCard);
                result2 = main.engine.checkTrickCard(hand[i], trickCard[1], leadCard);
            }
            // 負けるカードは対象外
            if ((result1 < 0) || ((trickCard.length != 1) && (result2 < 0))) {
                continue;
            }
            // カードの点数
            int cardPoint = main.engine.getCardPoint(hand[i]);
            if ((card == null) || (cardPoint < ptMin)) {
                card = hand[i];
                ptMin = cardPoint;
            }
        }
        return card;
    }

    // トリックカード２枚の点数が０の場合、最強ランクのジャックを出す
    Card checkCardRamschFollowMaxRankTrump(Card[] hand, boolean[] playable, Card[] trickCard) {
        for (int i = 0; i < hand.length; i++) {
            // ジャックのみ
            if ((hand[i] == null) || !playable[i] || (hand[i].getRank() != 11)) {
                continue;
            }
            // トリックカードが２枚の場合のみ
            if (trickCard.length != 2) {
                continue;
            }
            // マックスランクの場合
            if (!checkMaxRank(hand[i])) {
                continue;
            }
            // 両方点数が０の場合
            if ((main.engine.getCardPoint(trickCard[0]) + main.engine.getCardPoint(trickCard[1])) != 0) {
                continue;
            }
            return hand[i];
        }
        return null;
    }

    // 負ける可能性がある10かエースを選ぶ
    Card checkCardRamschFollowAllLoseAceTen(Card[] hand, boolean[] playable, Card[] trickCard) {
        Card card = null;
        Card leadCard = main.engine.getLeadCard();
        // 勝つトリック数が多く、カードの点数が高いのを選ぶ
        int winCountMax = 0;
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            // 対象は１０又はエース
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            if ((hand[i].getRank() != 1) && (hand[i].getRank() != 10)) {
                continue;
            }
            int result1 = 0;
            int result2 = 0;
            if (trickCard.length == 1) {
                result1 = main.engine.checkTrickCard(hand[i], trickCard[0], leadCard);
            }
            else {
                result1 = main.engine.checkTrickCard(hand[i], trickCard[0], leadCard);
                result2 = main.engine.checkTrickCard(hand[i], trickCard[1], leadCard);
            }
            // 負けるカードを探す
            if ((result1 > 0) && ((trickCard.length == 1) || (result2 > 0))) {
                continue;
            }
            // 勝つトリック数
            int winCount = getTrickWinCountLead(hand[i]);
            // カードの点数
            int cardPoint = main.engine.getCardPoint(hand[i]);
            if ((card == null) || (winCount > winCountMax) || ((winCount == winCountMax) && (cardPoint > ptMin))) {
                card = hand[i];
                winCountMax = winCount;
                ptMin = cardPoint;
            }
        }
        return card;
    }

    // 負ける可能性があるカードを選ぶ
    Card checkCardRamschFollowAllLose(Card[] hand, boolean[] playable, Card[] trickCard) {
        Card card = null;
        Card leadCard = main.engine.getLeadCard();
        // 勝つトリック数が多く、カードの点数が高いのを選ぶ
        int winCountMax = 0;
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            int result1 = 0;
            int result2 = 0;
            if (trickCard.length == 1) {
                result1 = main.engine.checkTrickCard(hand[i], trickCard[0], leadCard);
            }
            else {
                result1 = main.engine.checkTrickCard(hand[i], trickCard[0], leadCard);
                result2 = main.engine.checkTrickCard(hand[i], trickCard[1], leadCard);
            }
            // 負けるカードを探す
            if ((result1 > 0) && ((trickCard.length == 1) || (result2 > 0))) {
                continue;
            }
            // 勝つトリック数
            int winCount = getTrickWinCountLead(hand[i]);
            // カードの点数
            int cardPoint = main.engine.getCardPoint(hand[i]);
            if ((card == null) || (winCount > winCountMax) || ((winCount == winCountMax) && (cardPoint > ptMin))) {
                card = hand[i];
                winCountMax = winCount;
                ptMin = cardPoint;
            }
        }
        return card;
    }

    // エースと10以外のカードから選ぶ
    Card checkCardRamschFollowWinExceptAceTen(Card[] hand, boolean[] playable, Card[] trickCard) {
        Card card = null;
        // 勝つトリック数が多く、カードの点数が少ないカードを選ぶ
        int winCountMax = 0;
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            // エースと１０は対象外
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            if ((hand[i].getRank() == 1) || (hand[i].getRank() == 10)) {
                continue;
            }
            // 勝つトリック数
            int winCount = getTrickWinCountLead(hand[i]);
            // カードの点数
            int cardPoint = main.engine.getCardPoint(hand[i]);
            if ((card == null) || (winCount > winCountMax) || ((winCount == winCountMax) && (cardPoint < ptMin))) {
                card = hand[i];
                winCountMax = winCount;
                ptMin = cardPoint;
            }
        }
        return card;
    }

    // 出すカードが無い場合、全てのカードから選ぶ
    Card checkCardRamschFollowWin(Card[] hand, boolean[] playable, Card[] trickCard) {
        Card card = null;
        // 勝つトリック数が多く、カードの点数が少ないカードを選ぶ
        int winCountMax = 0;
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            // 勝つトリック数
            int winCount = getTrickWinCountLead(hand[i]);
            // カードの点数
            int cardPoint = main.engine.getCardPoint(hand[i]);
            if ((card == null) || (winCount > winCountMax) || ((winCount == winCountMax) && (cardPoint < ptMin))) {
                card = hand[i];
                winCountMax = winCount;
                ptMin = cardPoint;
            }
        }
        return card;
    }

    // 相手がスーツカードを持っているか
    boolean checkHaveOpponentSuit(int suit, boolean isSoloist) {
        // Whether the other side may still hold suit: in Ramsch any possible opponent card of the
        // suit decides; a soloist needs both opponents' flags set; a defender reads the soloist's
        // flag.
        if (main.engine.getRamsch()) {
            return getOpponentSuitCount(suit) != 0;
        }
        if (isSoloist) {
            if (!opponentSuit1[suit]) {
                return false;
            }
            if (!opponentSuit2[suit]) {
                return false;
            }
            return true;
        }
        else {
            return getSoloistSuit()[suit];
        }
    }

    // スーツをカード枚数の降順で取得
    int[] getSortedSuitByCount(Card[] hand) {
        // Returns suits ordered by descending count, counting all trumps for the trump suit.
        // Example: counts 2, 5, 0 and 3 for suits 4, 1, 2 and 3 give the order 1, 3, 4, 2.
        int[] suit = {4, 1, 2, 3};
        int[] suitCount = new int[4];

        int trumpSuit = main.engine.getTrumpSuit();
        for (int i = 0; i < 4; i++) {
            if (suit[i] == trumpSuit) {
                // トランプはトランプ枚数
                suitCount[i] = getTrumpCount(hand);
            }
            else {
                suitCount[i] = getSuitCount(hand, suit[i]);
            }
        }

        for (int i = 0; i < 4; i++) {
            for (int j = i + 1; j < 4; j++) {
                if (suitCount[i] < suitCount[j]) {
                    int wk;
                    // カードの枚数
                    wk = suitCount[i];
                    suitCount[i] = suitCount[j];
                    suitCount[j] = wk;
                    // スーツ
                    wk = suit[i];
                    suit[i] = suit[j];
                    suit[j] = wk;
                }
            }
        }

        return suit;
    }

    // トリックを取れるカード数を取得
    int getTrickWinSequenceCount(Card[] hand) {
        // Estimates tricks this hand can take: every trump, plus whole side suits that
        // checkTrickWinSuit accepts, plus only the top cards of the rest.
        int winCount = getTrumpCount(hand);
        for (int i = 1; i <= 4; i++) {
            if (main.engine.getTrumpSuit() == i) {
                continue;
            }
            int suitCount = getSuitCount(hand, i);
            if (suitCount == 0) {
                continue;
            }
            // スーツを取れない場合
            if (!checkTrickWinSuit(hand, i)) {
                // スーツ最強カードの枚数のみ数える
                suitCount = getTrickMaxRankCount(hand, i);
            }
            winCount += suitCount;
        }
        return winCount;
    }

    // スーツを取れる場合
    boolean checkTrickWinSuit(Card[] hand, int trickSuit) {
        // スーツカードを持っていない
        if (getSuitCount(hand, trickSuit) == 0) {
            return false;
        }
        // 相手がスーツカードを持っていなければ取れる
        if (!checkHaveOpponentSuit(trickSuit, isSoloist)) {
            return true;
        }
        // スーツ最強カード枚数を数える（トランプ以外）
        int maxRankCount = getTrickMaxRankCount(hand, trickSuit);
        if (maxRankCount < 3) {
            return false;
        }
        return true;
    }

    // １０かエースのうち負けるカードが優先的（リードカード選択）
    Card getMinCardByWinCountAceTen(Card[] hand, boolean[] playable) {
        // Prefers a trump ace or ten that some opponent card could beat, taking the one with most
        // points; without one it falls back to getMinCardByWinCount.
        Card card = null;
        // 負けるカードを探す
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            // １０かエースのみ
            if ((hand[i].getRank() != 1) && (hand[i].getRank() != 10)) {
                continue;
            }
            // トランプで、負けトリック数が１以上の場合
            if (main.engine.checkTrumpCard(hand[i]) && (getTrickLoseCountLead(hand[i]) >= 1)) {
                // カードの点数
                int pt = main.engine.getCardPoint(hand[i]);
                if ((card == null) || (ptMin < pt)) {
                    card = hand[i];
                    ptMin = pt;
                }
            }
        }
        // 対象が無い場合、通常の取得ロジック
        if (card == null) {
            card = getMinCardByWinCount(hand, playable);
        }
        return card;
    }

    // 負けるカードが優先的（リードカード選択）
    Card getMinCardByWinCount(Card[] hand, boolean[] playable) {
        // Takes the card beating fewest opponent cards, ties to more points.
        Card card = null;
        // 負けるカードを探す
        int winCountMin = 0;
        int ptMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            // 勝つトリック数
            int winCount = getTrickWinCount(hand[i]);
            // カードの点数
            int pt = main.engine.getCardPoint(hand[i]);
            if ((card == null) || (winCount < winCountMin) || ( (winCount == winCountMin) && (pt > ptMin))) {
                card = hand[i];
                winCountMin = winCount;
                ptMin = pt;
            }
        }
        return card;
    }

    // スーツ中のマックスランクカード枚数を取得（トランプ以外）
    int getTrickMaxRankCount(Card[] hand, int suit) {
        int maxRankCount = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            // トランプカードは対象外
            if (main.engine.checkTrumpCard(hand[i])) {
                continue;
            }
            // 指定スーツのみ対象
            if (hand[i].getSuit() != suit) {
                continue;
            }
            // 自分手持ちカード中マックスランクの場合
            if (checkMaxRank(hand[i])) {
                maxRankCount++;
            }
        }
        return maxRankCount;
    }

    // 勝つトリック数を取得
    int getTrickWinCount(Card trickCard) {
        // Counts opponent cards this card would beat if it led and they followed: on a trump lead
        // only their trumps count, otherwise only their cards of its suit.
        int countWin = 0;
        boolean isTrumpLead = main.engine.checkTrumpCard(trickCard);
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (isTrumpLead) {
                // トランプリード
                if (!main.engine.checkTrumpCard(opponentCardList[i])) {
                    continue;
                }
            }
            else {
                // マルチスーツリード
                if (trickCard.getSuit() != opponentCardList[i].getSuit()) {
                    continue;
                }
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], opponentCardList[i]) > 0) {
                countWin++;
            }
        }
        return countWin;
    }

    // 負けるトリック数を取得
    int getTrickLoseCount(Card trickCard) {
        // Counts opponent non-trump cards of the same suit that would beat this card.
        int count = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            // リード（相手）トランプ以外のみ対象
            if (main.engine.checkTrumpCard(opponentCardList[i])) {
                continue;
            }
            // 自分リードカードのスーツのみ対象
            if (trickCard.getSuit() != opponentCardList[i].getSuit()) {
                continue;
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], opponentCardList[i]) < 0) {
                count++;
            }
        }
        return count;
    }

    // 落ちるトリック数を取得
    int getTrickLoseCountLead(Card trickCard) {
        // Counts opponent cards that would beat this card as a lead. If the card is a trump or the
        // opponents may hold its suit, only their trumps and same-suit cards are compared;
        // otherwise every possible opponent card is.
        int count = 0;
        boolean flgTrump = main.engine.checkTrumpCard(trickCard) || checkHaveOpponentSuit(trickCard.getSuit(), isSoloist);
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (flgTrump) {
                // 相手のトランプか自分リードカードのスーツのみ対象
                if (!main.engine.checkTrumpCard(opponentCardList[i])
                        && (trickCard.getSuit() != opponentCardList[i].getSuit())) {
                    continue;
                }
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], trickCard) < 0) {
                count++;
            }
        }
        return count;
    }

    // 勝てるトリック数を取得
    int getTrickWinCountLead(Card trickCard) {
        // Counterpart counting the opponent cards this lead would beat, under the same filter.
        int count = 0;
        boolean flgTrump = main.engine.checkTrumpCard(trickCard) || checkHaveOpponentSuit(trickCard.getSuit(), isSoloist);
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (flgTrump) {
                // 相手のトランプか自分リードカードのスーツのみ対象
                if (!main.engine.checkTrumpCard(opponentCardList[i])
                        && (trickCard.getSuit() != opponentCardList[i].getSuit())) {
                    continue;
                }
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], trickCard) > 0) {
                count++;
            }
        }
        return count;
    }

    // 落ちるトリック数を取得（フォロー：戦略判断用）
    int getTrickLoseCountFollow(Card trickCard) {
        // Counts opponent cards that would beat this card if they led and it followed. While the
        // opponents may hold its suit, their trumps count only against a trump and their other
        // cards only within its suit.
        int count = 0;
        boolean flgTrick = checkHaveOpponentSuit(trickCard.getSuit(), isSoloist);
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (flgTrick) {
                if (main.engine.checkTrumpCard(opponentCardList[i])) {
                    if (!main.engine.checkTrumpCard(trickCard)) {
                        continue;
                    }
                }
                else {
                    if (opponentCardList[i].getSuit() != trickCard.getSuit()) {
                        continue;
                    }
                }
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], opponentCardList[i]) < 0) {
                count++;
            }
        }
        return count;
    }

    // 勝てるトリック数を取得（フォロー：戦略判断用）
    int getTrickWinCountFollow(Card trickCard) {
        // Counterpart counting the opponent leads this card would beat.
        int count = 0;
        boolean flgTrick = checkHaveOpponentSuit(trickCard.getSuit(), isSoloist);
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (flgTrick) {
                if (main.engine.checkTrumpCard(opponentCardList[i])) {
                    if (!main.engine.checkTrumpCard(trickCard)) {
                        continue;
                    }
                }
                else {
                    if (opponentCardList[i].getSuit() != trickCard.getSuit()) {
                        continue;
                    }
                }
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], opponentCardList[i]) > 0) {
                count++;
            }
        }
        return count;
    }

    // 勝つトリック数を取得（ヌール用）
    int getTrickWinCountNull(Card trickCard) {
        // Null: opponent cards of the same suit that this card would beat as a lead.
        int countWin = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (trickCard.getSuit() != opponentCardList[i].getSuit()) {
                continue;
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], opponentCardList[i]) > 0) {
                countWin++;
            }
        }
        return countWin;
    }

    // 負けるトリック数を取得（ヌール用）
    int getTrickLoseCountNull(Card trickCard) {
        int countLose = 0;
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] == null) {
                continue;
            }
            if (trickCard.getSuit() != opponentCardList[i].getSuit()) {
                continue;
            }
            if (main.engine.checkTrickCard(trickCard, opponentCardList[i], opponentCardList[i]) < 0) {
                countLose++;
            }
        }
        return countLose;
    }

    // 勝つトリック数の多いカードを取得（ヌール用）
    Card getMaxCardNull(Card[] hand, boolean[] playable) {
        // Null: the card beating most opponent cards, ties to higher rank.
        Card card = null;
        // 勝つトリック数が多いカードを探す
        int winCountMax = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            int winCount = getTrickWinCountNull(hand[i]);
            if ((card == null) || (winCount > winCountMax) || ((winCount == winCountMax) && (main.engine.compareGameRank(card, hand[i]) < 0))) {
                card = hand[i];
                winCountMax = winCount;
            }
        }
        return card;
    }

    // 勝つトリック数の少ないカードを取得（ヌール用）
    Card getMinCardNull(Card[] hand, boolean[] playable) {
        Card card = null;
        // 勝つトリック数が少ないカードを探す
        int winCountMin = 0;
        for (int i = 0; i < hand.length; i++) {
            if ((hand[i] == null) || !playable[i]) {
                continue;
            }
            int winCount = getTrickWinCountNull(hand[i]);
            if ((card == null) || (winCount < winCountMin) || ((winCount == winCountMin) && (main.engine.compareGameRank(card, hand[i]) > 0))) {
                card = hand[i];
                winCountMin = winCount;
            }
        }
        return card;
    }

    // クライシス
    boolean checkCrisis(int ptTrick) {
        // Soloist only: true when the defenders' collected points plus ptTrick reach 50. Example:
        // 42 collected and a 10-point trick give 52.
        if (!isSoloist) {
            return false;
        }
        int pt = getNonsoloistPoint();
        pt += ptTrick;
        if (pt < 50) {
            return false;
        }
        return true;
    }

    // 勝利判定
    boolean checkWin(int ptTrick) {
        // True when ptTrick carries the side's points across 90, or below that across 61. The
        // soloist reads the engine's getLastTrickPoint for the bid winner, a defender the
        // defenders' waste points. Example: 55 plus 10 crosses 61 and is true; 62 plus 10 stays
        // under 90 and is false.
        int pt = 0;
        if (isSoloist) {
            int bidWinner = main.engine.getBidWinner();
            pt = main.engine.getLastTrickPoint(bidWinner);
        }
        else {
            pt = getNonsoloistPoint();
        }
        if (pt >= 90) {
            return false;
        }
        // 本ポイント90未満
        // トリック入力ポイントで勝利チェック
        if (pt + ptTrick >= 90) {
            return true;
        }
        if (pt >= 61) {
            return false;
        }
        // 本ポイント61未満
        // トリック入力ポイントで勝利チェック
        return pt + ptTrick >= 61;
    }

    // ノンソリストのトリック取得ポイント
    int getNonsoloistPoint() {
        // Adds the trick points in the waste piles of every active player except the bid winner.
        int pt = 0;
        int[] playerList = main.engine.getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            if (playerList[i] == main.engine.getBidWinner()) {
                continue;
            }
            CardPile waste = main.engine.getWaste(playerList[i]);
            if (waste != null) {
                pt += main.engine.getTrickPoint(waste);
            }
        }
        return pt;
    }

    // パートナーのトリックカードを取得
    Card getTrickCardPartner() {
        // Defender only: the trick card of the other defender, the first active seat that is
        // neither this one nor the bid winner, or null if that player has not played.
        if (isSoloist) {
            return null;
        }
        int[] playerList = main.engine.getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            if (playerList[i] == direction) {
                continue;
            }
            if (playerList[i] == main.engine.getBidWinner()) {
                continue;
            }
            return main.engine.getTrickCard(playerList[i]);
        }
        return null;
    }

    // ソリストのトリックカードを取得
    Card getTrickCardSoloist() {
        if (isSoloist) {
            return null;
        }
        int[] playerList = main.engine.getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            if (playerList[i] == main.engine.getBidWinner()) {
                return main.engine.getTrickCard(playerList[i]);
            }
        }
        return null;
    }

    // 対戦相手のトリックカードを取得
    Card[] getTrickCardOpponent() {
        // Soloist only: the cards the two defenders have already played, without nulls, so its
        // length tells the soloist's seat in the trick.
        if (!isSoloist) {
            return null;
        }
        ArrayList<Card> cardList = new ArrayList<>();
        int[] playerList = main.engine.getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            if (playerList[i] == direction) {
                continue;
            }
            if (playerList[i] == main.engine.getBidWinner()) {
                continue;
            }
            Card c = main.engine.getTrickCard(playerList[i]);
            if (c != null) {
                cardList.add(c);
            }
        }
        return cardList.toArray(new Card[0]);
    }

    // 全プレイヤーのトリックカードを取得（ラムッシュ用）
    Card[] getTrickCardRamsch() {
        ArrayList<Card> cardList = new ArrayList<>();
        int[] playerList = main.engine.getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            Card c = main.engine.getTrickCard(playerList[i]);
            if (c != null) {
                cardList.add(c);
            }
        }
        return cardList.toArray(new Card[0]);
    }





    /**
     * Marks legal cards using the engine's per-slot check, where 1 means playable, and returns how
     * many there are; null slots stay false.
     */
    int setEnableTrickCard(Card[] hand, boolean[] enableTrickCard) {
        int num = 0;
        for (int i = 0; i < hand.length; i++) {
            if (hand[i] == null) {
                continue;
            }
            int enableRank = main.engine.enableCardTrick(i);
            if (enableRank == 1) {
                enableTrickCard[i] = true;
                num++;
            } else {
                enableTrickCard[i] = false;
            }
        }

        return num;
    }

    Card getMaxCard(Card[] cards) {
        return getMaxCard(cards, null);
    }

    Card getMaxCard(Card[] cards, boolean[] flags) {
        return getMaxCard(cards, flags, 0);
    }

    /**
     * Scans for the card of highest game rank, optionally limited to flagged slots and to
     * targetSuit, where 0 means any suit; of equally ranked cards the first stays.
     */
    Card getMaxCard(Card[] cards, boolean[] flags, int targetSuit) {
        Card maxCard = null;

        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }

            if (targetSuit != 0 && card.getSuit() != targetSuit) {
                continue;
            }

            if (flags != null && !flags[i]) {
                continue;
            }

            if (maxCard == null ||
                0 > main.engine.compareGameRank(maxCard, cards[i])) {
                maxCard = cards[i];
            }
        }

        return maxCard;
    }

    Card getMinCard(Card[] cards) {
        return getMinCard(cards, null);
    }

    Card getMinCard(Card[] cards, boolean[] flags) {
        return getMinCard(cards, flags, 0);
    }

    Card getMinCard(Card[] cards, boolean[] flags, int targetSuit) {
        Card minCard = null;

        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }

            if (targetSuit != 0 && card.getSuit() != targetSuit) {
                continue;
            }

            if (flags != null && !flags[i]) {
                continue;
            }

            if (minCard == null ||
                0 < main.engine.compareGameRank(minCard, cards[i])) {
                minCard = cards[i];
            }
        }

        return minCard;
    }

    Card getRandomCard(Card[] cards) {
        return getRandomCard(cards, null);
    }

    /**
     * Picks uniformly among non-null flagged cards with a new Random on each call; null when none
     * qualify.
     */
    Card getRandomCard(Card[] cards, boolean[] flags) {
        ArrayList<Card> candidateCards = new ArrayList<>();

        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }

            if (flags != null && !flags[i]) {
                continue;
            }

            candidateCards.add(card);
        }

        if (candidateCards.size() == 0) {
            return null;
        }

        Random rand = new Random();
        return candidateCards.get(rand.nextInt(candidateCards.size()));
    }

    /**
     * Counts cards of a suit, leaving jacks out except in null, where jacks belong to their own
     * suit.
     */
    int getSuitCount(Card[] cards, int suit) {
        if (main.engine.getContract1() != 3) {
            return getSuitCount(cards, suit, true);
        } else {
            return getSuitCount(cards, suit, false);
        }
    }

    int getSuitCount(Card[] cards, int suit, boolean excludeJack) {
        int count = 0;

        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }
            if (excludeJack && card.getRank() == 11) {
                continue;
            }
            if (cards[i].getSuit() == suit) {
                count++;
            }
        }

        return count;
    }

    /**
     * Counts rank-11 cards of every suit.
     */
    int getTrumpJackCount(Card[] cards) {
        int count = 0;

        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }
            if (card.getRank() == 11) {
                count++;
            }
        }

        return count;
    }

    boolean existCard(Card[] cards, int suit, int rank) {
        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }
            if (card.getSuit() == suit &&
                cards[i].getRank() == rank) {
                return true;
            }
        }

        return false;
    }

    /**
     * Trumps of a suit game: non-jack cards of that suit plus every jack.
     */
    int getTrumpCountBySuit(Card[] cards, int trump) {
        return getSuitCount(cards, trump, true) + getTrumpJackCount(cards);
    }

    int getTrumpCount(Card[] cards) {
        int count = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (main.engine.checkTrumpCard(cards[i])) {
                count++;
            }
        }

        return count;
    }

    Card getCard(Card[] cards, int suit, int rank) {
        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }
            if (card.getSuit() == suit &&
                cards[i].getRank() == rank) {
                return cards[i];
            }
        }

        return null;
    }

    int getCardIndex(Card[] cards, Card type) {
        return getCardIndex(cards, type.getSuit(), type.getRank());
    }

    int getCardIndex(Card[] cards, int suit, int rank) {
        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }
            if (card.getSuit() == suit &&
                cards[i].getRank() == rank) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Collects non-jack cards of suit; jacks of every suit are added when includeJack is true and
     * left out otherwise.
     */
    Card[] getCardListBySuit(Card[] cards, int suit, boolean includeJack) {
        ArrayList<Card> cardList = new ArrayList<>();

        for (int i = 0; i < cards.length; i++) {
            Card card = cards[i];
            if (card == null) {
                continue;
            }

            if (card.getRank() == 11) {
                if (includeJack == false) {
                    continue;
                }
            } else {
                if (cards[i].getSuit() != suit) {
                    continue;
                }
            }

            cardList.add(cards[i]);
        }

        return cardList.toArray(new Card[0]);
    }

    /**
     * Resets deal tracking: the engine fills both card lists, every holding flag starts true, and
     * the two other seats are recorded.
     */
    void initCardList() {
        main.engine.initCardList(remainingCardList);
        main.engine.initCardList(opponentCardList);

        for (int i = 0; i < opponentSuit1.length; i++) {
            opponentSuit1[i] = true;
            opponentSuit2[i] = true;
        }

        int [] opponentDirection = getOpponentDirection();
        opponentPlayer1 = opponentDirection[0];
        opponentPlayer2 = opponentDirection[1];
    }

    /**
     * Returns the active players other than this seat, in list order, in a two-slot array.
     */
    int[] getOpponentDirection() {
        int[] opponentDirection = new int[2];

        int[] activePlayerList = main.engine.getActivePlayerList();
        int index = 0;
        for (int i = 0; i < activePlayerList.length; i++) {
            int direction = activePlayerList[i];
            if (direction == this.direction) {
                continue;
            } else {
                opponentDirection[index] = direction;
                index++;
            }
        }

        return opponentDirection;
    }

    /**
     * Removes from opponentCardList every card not found in cards, so only that hand remains
     * possible.
     */
    void setCardList(Card[] cards) {
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null &&
                existCard(cards, opponentCardList[i].getSuit(), opponentCardList[i].getRank()) == false) {
                discardOpponentCard(opponentCardList[i]);
            }
        }
    }

    /**
     * Records a played trick: its cards leave both lists and each seat that failed to follow loses
     * a holding flag. When this player's side led and every card from the other side failed to
     * follow, all cards of the led suit, or all trumps, leave opponentCardList. The trump flags
     * are refreshed last.
     */
    @Override
    public void memoryTrick() {
        int[] activePlayerList = main.engine.getActivePlayerList();

        for (int i = 0; i < activePlayerList.length; i++) {
            Card card = main.engine.getTrickCard(activePlayerList[i]);
            discard(card);
            discardSuitForPlayer(activePlayerList[i], card);
        }

        Card leadCard = main.engine.getLeadCard();
        // True when the soloist led for a soloist, or when someone other than the soloist led for
        // a defender.
        if (checkTrickLead()) {
            Card[] cards = getTrickOpponentFollow();
            if (checkTrickSuitNothing(cards)) {
                if (main.engine.checkTrumpCard(leadCard)) {
                    discardTrump();
                } else {
                    discardSuit(leadCard.getSuit());
                }
            }
        }

        setOpponentSuit();
    }

    void discardList(Card[] cards) {
        for (int i = 0; i < cards.length; i++) {
            discard(cards[i]);
        }
    }

    void discard(Card card) {
        discardRemainingCard(card);
        discardOpponentCard(card);
    }

    /**
     * Removes the first entry matching key, suit and rank; a null card or a card already gone
     * changes nothing.
     */
    void discardRemainingCard(Card card) {
        if (card == null) return;

        int i = 0;
        while (i < remainingCardList.length) {
            if (remainingCardList[i] != null &&
                card.getKey() == remainingCardList[i].getKey() &&
                card.getSuit() == remainingCardList[i].getSuit() &&
                card.getRank() == remainingCardList[i].getRank()) {
                break;
            }
            i++;
        }
        if (i >= remainingCardList.length) return;

        remainingCardList[i] = null;
    }

    void discardOpponentCard(Card card) {
        if (card == null) return;

        int i = 0;
        while (i < opponentCardList.length) {
            if (opponentCardList[i] != null &&
                card.getKey() == opponentCardList[i].getKey() &&
                card.getSuit() == opponentCardList[i].getSuit() &&
                card.getRank() == opponentCardList[i].getRank()) {
                break;
            }
            i++;
        }
        if (i >= opponentCardList.length) return;

        opponentCardList[i] = null;
    }

    /**
     * Drops the opponents' possible non-trump cards of one suit once they have shown a void in it.
     */
    void discardSuit(int suit) {
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (main.engine.checkTrumpCard(opponentCardList[i]) == false &&
                    suit == opponentCardList[i].getSuit()) {
                    opponentCardList[i] = null;
                }
            }
        }
    }

    void discardTrump() {
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (main.engine.checkTrumpCard(opponentCardList[i])) {
                    opponentCardList[i] = null;
                }
            }
        }
    }

    /**
     * The leader cannot fail to follow, so only other seats are checked, and a seat without a flag
     * array, this one, is ignored. Not following a trump lead clears flag 0; not following a side
     * suit clears that suit's flag.
     */
    void discardSuitForPlayer(int direction, Card card) {
        if (direction == main.engine.getLeadPlayer()) {
            return;
        }

        boolean[] suit = getOpponentSuit(direction);
        if (suit == null) {
            return;
        }

        Card leadCard = main.engine.getLeadCard();

        if (main.engine.checkTrumpCard(leadCard)) {
            if (main.engine.checkTrumpCard(card) == false) {
                suit[0] = false;
            }
        } else {
            int leadCardSuit = leadCard.getSuit();
            if (leadCardSuit != card.getSuit()) {
                suit[leadCardSuit] = false;
            }
        }
    }

    boolean checkTrickLead() {
        int lead = main.engine.getLeadPlayer();
        int winner = main.engine.getBidWinner();

        if (isSoloist) {
            return lead == winner;
        } else {
            return lead != winner;
        }
    }

    /**
     * The cards from the other side in the trick: both non-lead cards for a soloist or in Ramsch,
     * only the soloist's card for a defender.
     */
    Card[] getTrickOpponentFollow() {
        Card[] allTrickCard = main.engine.getAllTrickCard();

        if (isSoloist || main.engine.getRamsch()) {
            Card lead = main.engine.getLeadCard();
            Card[] followCards = new Card[2];

            int index = 0;
            for (int i = 0; i < allTrickCard.length; i++) {
                if (lead.getKey() != allTrickCard[i].getKey()) {
                    followCards[index] = allTrickCard[i];
                    index++;
                }
            }
            return followCards;
        } else {
            Card[] followCard = new Card[1];
            int soloist = main.engine.getBidWinner();
            followCard[0] = main.engine.getTrickCard(soloist);

            return followCard;
        }
    }

    /**
     * True when none of the given cards follows the lead, trumps counting as following a trump
     * lead.
     */
    boolean checkTrickSuitNothing(Card[] opponentCards) {
        Card lead = main.engine.getLeadCard();

        if (main.engine.checkTrumpCard(lead)) {
            for (int i = 0; i < opponentCards.length; i++) {
                if (main.engine.checkTrumpCard(opponentCards[i])) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < opponentCards.length; i++) {
                if (lead.getSuit() == opponentCards[i].getSuit()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Refreshes trump knowledge. With no unseen trumps left both trump flags clear. A soloist also
     * clears them when opponentCardList has no trumps, and drops all trumps from it once both
     * opponents show none; a defender does the same with the soloist's flag alone.
     */
    void setOpponentSuit() {
        int contract1 = main.engine.getContract1();
        if (contract1 == 0) {
            return;
        }

        if (getRemainingTrumpCount() == 0) {
            opponentSuit1[0] = false;
            opponentSuit2[0] = false;
        }

        if (isSoloist) {
            if (getOpponentTrumpCount() == 0) {
                opponentSuit1[0] = false;
                opponentSuit2[0] = false;
            } else if (opponentSuit1[0] == false && opponentSuit2[0] == false) {
                discardTrump();
            }
        } else {
            boolean[] checkSuit = getSoloistSuit();
            if (getOpponentTrumpCount() == 0) {
                checkSuit[0] = false;
            } else {
                if (checkSuit[0] == false) {
                    discardTrump();
                }
            }
        }
    }

    boolean[] getOpponentSuit(int dir) {
        if (dir == opponentPlayer1) {
            return opponentSuit1;
        } else if (dir == opponentPlayer2) {
            return opponentSuit2;
        } else {
            return null;
        }
    }

    /**
     * Flags of the player who plays after this seat; null when that is not one of the two tracked
     * seats.
     */
    boolean[] getOpponentSuitNext() {
        int next = main.engine.getNextPlayer(direction);
        if (next == opponentPlayer1) {
            return opponentSuit1;
        } else if (next == opponentPlayer2) {
            return opponentSuit2;
        } else {
            return null;
        }
    }

    boolean[] getSoloistSuit() {
        int soloist = main.engine.getBidWinner();
        return getOpponentSuit(soloist);
    }

    boolean[] getPartnerSuit() {
        int partner = getPartnerDirection();
        return getOpponentSuit(partner);
    }

    /**
     * First active seat that is neither this seat nor the bid winner; 0 when none is found.
     */
    int getPartnerDirection() {
        int[] activePlayerList = main.engine.getActivePlayerList();
        int partnerDirection = 0;

        for (int i = 0; i < activePlayerList.length; i++) {
            if (isPartner(activePlayerList[i])) {
                partnerDirection = activePlayerList[i];
                break;
            }
        }

        return partnerDirection;
    }

    boolean isPartner(int player) {
        if (player == direction) {
            return false;
        }

        int bidWinner = main.engine.getBidWinner();
        if (player == bidWinner) {
            return false;
        }

        return true;
    }

    boolean isNextPlayerSoloist() {
        int next = main.engine.getNextPlayer(direction);
        int soloist = main.engine.getBidWinner();

        return next == soloist;
    }

    int getRemainingSuitCount(int suit) {
        int count = 0;

        for (int i = 0; i < remainingCardList.length; i++) {
            if (remainingCardList[i] != null) {
                if (main.engine.checkTrumpCard(remainingCardList[i]) == false) {
                    if (suit == remainingCardList[i].getSuit()) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    int getRemainingTrumpCount() {
        int count = 0;

        for (int i = 0; i < remainingCardList.length; i++) {
            if (remainingCardList[i] != null) {
                if (main.engine.checkTrumpCard(remainingCardList[i])) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Counts the opponents' possible cards of a suit, trumps left out.
     */
    int getOpponentSuitCount(int suit) {
        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (main.engine.checkTrumpCard(opponentCardList[i]) == false) {
                    if (suit == opponentCardList[i].getSuit()) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Counts trumps among the opponents' possible cards before the share estimate below.
     */
    int getOpponentTrumpCount() {
        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (main.engine.checkTrumpCard(opponentCardList[i])) {
                    count++;
                }
            }
        }

        if (count == 0) {
            return 0;
        }

        // both opponents may still hold trumps: estimate one opponent's share
        if (isSoloist && opponentSuit1[0] && opponentSuit2[0]) {
            // Example: 7 possible trumps with both flags set give 7 / 2 + 1 = 4.
            count = count / 2 + 1;
        }

        return count;
    }

    boolean existCardOpponent(int suit, int rank) {
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (opponentCardList[i].getSuit() == suit &&
                    opponentCardList[i].getRank() == rank) {
                    return true;
                }
            }
        }

        return false;
    }

    //suitに従って判定
    boolean checkMaxRank(Card card) {
        // A trump must outrank every possible opponent card by game rank; a side card only has to
        // outrank opponent side cards of its own suit.
        if (main.engine.checkTrumpCard(card)) {
            return checkMaxRankWithoutSuit(card);
        }

        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (main.engine.checkTrumpCard(opponentCardList[i]) == false &&
                    opponentCardList[i].getSuit() == card.getSuit()) {
                    int result = main.engine.compareRank(card, opponentCardList[i]);
                    if (result < 0) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    boolean checkMinRank(Card card) {
        // Mirror of checkMaxRank: no possible opponent card in the comparison set may rank below
        // the card.
        if (main.engine.checkTrumpCard(card)) {
            return checkMinRankWithoutSuit(card);
        }

        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                if (main.engine.checkTrumpCard(opponentCardList[i]) == false &&
                    opponentCardList[i].getSuit() == card.getSuit()) {
                    int result = main.engine.compareRank(card, opponentCardList[i]);
                    if (result > 0) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    //suitを無視して判定
    boolean checkMaxRankWithoutSuit(Card card) {
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                int result = main.engine.compareGameRank(card, opponentCardList[i]);
                if (result < 0) {
                    return false;
                }
            }
        }

        return true;
    }

    boolean checkMinRankWithoutSuit(Card card) {
        for (int i = 0; i < opponentCardList.length; i++) {
            if (opponentCardList[i] != null) {
                int result = main.engine.compareGameRank(card, opponentCardList[i]);
                if (result > 0) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Defender's Kontra decision: against schwarz or ouvert a top trump, or any trump while the
     * soloist is out of them, is enough; otherwise the hand must pass the suit or grand bid
     * validator for the game played, or the count in checkKontraNull.
     */
    @Override
    public boolean checkKontra() {
        Card[] hand = main.engine.getHand(direction);

        if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) &&
            (main.engine.getContract2() == 2 || main.engine.getContract2() == 3)) {
            if (checkKontraOuvert(hand)) {
                return true;
            }
        }

        if (main.engine.getContract1() == 1) {
            return checkBidSuitValidate(hand, main.engine.getTrumpSuit(), true);
        } else if (main.engine.getContract1() == 2) {
            return checkBidGrandValidate(hand, true);
        } else if (main.engine.getContract1() == 3) {
            return checkKontraNull(hand);
        }

        return false;
    }

    /**
     * Soloist's Rekontra: yes when the hand would meet schneider, schwarz or ouvert for the game
     * played by the lost-card estimate, and always in null ouvert.
     */
    @Override
    public boolean checkRekontra() {
        Card[] hand = main.engine.getHand(direction);

        Card tmpCard = main.engine.getTrickCard();
        Card[] skatCard = new Card[hand.length];

        for (int i = 0; i < hand.length; i++) {
            if (hand[i] != null) {
                skatCard[i] = hand[i];
            } else {
                skatCard[i] = tmpCard;
            }
        }

        if (main.engine.getContract1() == 1) {
            int bidValue = checkBidSuitContract2(hand, main.engine.getTrumpSuit());
            if (bidValue != 0) {
                return true;
            }
        } else if (main.engine.getContract1() == 2) {
            int bidValue = checkBidGrandContract2(hand);
            if (bidValue != 0) {
                return true;
            }
        } else if (main.engine.getContract1() == 3) {
            if (main.engine.getContract2() == 3) {
                return true;
            }
        }

        return false;
    }

    /**
     * True as soon as a trump here is top, or any trump is held while the opponents are estimated
     * to hold none.
     */
    boolean checkKontraOuvert(Card[] cards) {
        for (int i = 0; i < cards.length; i++) {
            if (main.engine.checkTrumpCard(cards[i])) {
                if (getOpponentTrumpCount() == 0) {
                    return true;
                }
                if (checkMaxRank(cards[i])) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Counts cards in suits of fewer than five that are lowest against the opponents' possible
     * cards; five or more such cards mean Kontra.
     */
    boolean checkKontraNull(Card[] cards) {
        int count = 0;

        for (int suit = 1; suit <= 4; suit++) {
            if (getSuitCount(cards, suit) < 5) {
                for (int i = 0; i < cards.length; i++) {
                    if (cards[i].getSuit() != suit) {
                        continue;
                    }

                    if (checkMinRank(cards[i]) == false) {
                        continue;
                    }

                    count++;
                }
            }
        }

        if (5 <= count) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares discard candidates: the first pair is the new candidate's lost count and points,
     * the second the best so far. Fewer lost cards give 1, more give -1, and with equal losses
     * more points give 1. Example: (1, 21) against (2, 4) returns 1.
     */
    int compareCardSkatChangeKeySuit(int xSuit, int xRank, int ySuit, int yRank) {
        if (xSuit > ySuit) {
            return -1;
        } else if (xSuit < ySuit) {
            return 1;
        } else { //xSuit == ySuit
            if (xRank > yRank) {
                return 1;
            } else if (xRank < yRank) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Position in the null rank order, lowest first: 7, 8, 9, 10, jack, queen, king and ace map to
     * 0 through 7; other ranks give -1.
     */
    int getBidNullRankIndex(int rank) {
        switch (rank) {
            case 7:
                return 0;
            case 8:
                return 1;
            case 9:
                return 2;
            case 10:
                return 3;
            case 11:
                return 4;
            case 12:
                return 5;
            case 13:
                return 6;
            case 1:
                return 7;
            default:
                return -1;
        }
    }
}
