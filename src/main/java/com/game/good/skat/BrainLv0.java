/*
 * Chooses bids, the skat exchange and every trick card for one computer seat in a Skat game,
 * reading the table through main.engine and main.settings. Bidding runs first: checkBid scores the
 * ten-card hand once through setBidValue (null, then suits 1 to 4, then grand) and stores the
 * result in contract1, contract2 and trumpSuit. checkSkat and getSkat then reuse those fields,
 * re-scoring the twelve cards and choosing two discards. During play getTrickCard sends each
 * decision, by role (soloist, defender or ramsch) and by how many cards lie in the trick, to an
 * ordered chain of checkCard helpers; each returns null to hand over to the next. Card memory is
 * shared: remainingCardList, opponentCardList and the two void tables are reset by init, trimmed
 * as cards are seen, and updated by memoryTrick after every trick.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

/**
 * This class controls a computer player.
 * Bidding: Evaluate each suit, grand, and null to determine bid value and type.
 * Skat: Estimate the best hand for a contract and change cards between hand and skat.
 * Gameplay: Select card based on patterns.
 */
public class BrainLv0 implements Brain {

	/**
	 * Marker for initBid meaning the hand has not been scored yet; checkBid runs the full
	 * evaluation only while initBid still holds it.
	 */
	static final int NOBID = -1;
	/**
	 * Fewest cards the hand may hold for checkOpeningLead1 to apply; with 7 or fewer it returns
	 * null at once.
	 */
	static final int OPENING_LEAD_HAND_SIZE = 8;
	/**
	 * Side-suit length (jacks not counted) needed to lead from that suit when the soloist plays
	 * right after this seat.
	 */
	static final int OPENING_LEAD_LONG = 4;
	/**
	 * Longest side suit still led from when the soloist is not the next player; suits of 3 or more
	 * are passed over.
	 */
	static final int OPENING_LEAD_SHORT = 2;

	Main main;

	/**
	 * Seat number of this player, passed to engine.getHand and compared with the forehand, the bid
	 * winner and the lead player.
	 */
	int direction;
	/**
	 * Set to true only in checkSkat and back to false by init; it picks the soloist or defender
	 * branch in getTrickCard and which void table checkHaveOpponentSuit reads.
	 */
	boolean isSoloist;
	/**
	 * Cards not yet seen by this seat: filled by engine.initCardList, then emptied slot by slot as
	 * the own hand, the skat and trick cards are discarded.
	 */
	Card[] remainingCardList = new Card[32];
	/**
	 * Cards another seat may still hold: starts like remainingCardList, loses the same seen cards,
	 * and also loses whole suits or all trumps once both other seats are known void, or everything
	 * outside an open hand.
	 */
	Card[] opponentCardList = new Card[32];
	/**
	 * Possible-holding flags for opponentPlayer1: index 0 is trumps, 1 to 4 the side suits; a flag
	 * turns false when that seat fails to follow.
	 */
	boolean[] opponentSuit1 = new boolean[5];
	/**
	 * Same flags for opponentPlayer2.
	 */
	boolean[] opponentSuit2 = new boolean[5];
	/**
	 * The two other active seats, in engine.getActivePlayerList order, as set by initCardList;
	 * they select which flag table discardSuitForPlayer updates.
	 */
	int opponentPlayer1;
	int opponentPlayer2;

	/**
	 * Bid limit cached by checkBid, NOBID until the first call of a deal.
	 */
	int initBid;
	/**
	 * Game type chosen here: 1 suit, 2 grand, 3 null, 0 none yet.
	 */
	int contract1;
	/**
	 * Extra level: 0 plain, or 1, 2, 3 as returned by the schneider, schwarz and ouvert checks;
	 * for null only 3 is set.
	 */
	int contract2;
	/**
	 * Trump suit 1 to 4 for a suit game, 0 for grand and null.
	 */
	int trumpSuit;

	boolean[] partnerMaxRank = new boolean[5];

	/**
	 * Reset with bidContract2 at the start of each evaluation and read nowhere in this class.
	 */
	int bidContract1;
	/**
	 * Scratch level found for the option being scored; copied into contract2 only when that option
	 * becomes the chosen one.
	 */
	int bidContract2;
	/**
	 * Label of the rule that accepted the hand in setBidValue, -1 when nothing was accepted;
	 * exposed through getBidType.
	 */
	int bidType = -1;

	/**
	 * Same label for the re-evaluation after the skat is taken, exposed through getBidTypeSkat.
	 */
	int bidTypeSkat = -1;
	/**
	 * Scratch label written by whichever check accepts a hand; getBidSuit and getBidGrand
	 * overwrite it, so it must be read right after them.
	 */
	int bidTypeCheck;

	public BrainLv0(Main main) {
		this.main = main;
	}

	/**
	 * Must run at the start of each deal before any other call: clears the cached bid and chosen
	 * contract, and rebuilds the card memory and opponent seats.
	 */
	public void init(int direction) {
		this.direction = direction;
		isSoloist = false;
		initBid = NOBID;
		contract1 = 0;
		contract2 = 0;
		trumpSuit = 0;
		bidContract1 = 0;
		bidContract2 = 0;
		initCardList();
	}

	/**
	 * Says whether this seat will go above the engine's current bid. The first call of a deal
	 * scores the hand and caches the limit; later calls only compare. Example: a cached limit of
	 * 36 with a current bid of 33 gives true, a current bid of 36 gives false.
	 */
	public boolean checkBid() {
		int initBid = this.initBid;
		if (initBid != NOBID) {
			return main.engine.getBid() < initBid;
		}
		Card[] hand = main.engine.getHand(direction);
		initBid = setBidValue(hand);
		// The own hand is removed from both memory lists here, exactly once per deal, since later
		// calls take the early return.
		discardList(hand);
		this.initBid = initBid;
		return main.engine.getBid() < initBid;
	}

	/**
	 * Scores the ten-card hand and records the chosen contract. A positive null value ends the
	 * search at once, so suits and grand are never scored for such a hand. Otherwise each suit
	 * from 1 to 4 is scored and the best kept, then grand replaces it only with a strictly higher
	 * value. Returns the bid limit, 0 when nothing qualifies.
	 */
	int setBidValue(Card[] hand) {
		bidContract1 = 0;
		bidContract2 = 0;
		bidType = -1;
		bidTypeSkat = -1;
		int maxBid = 0;

		// Null
		int resultNull = getBidNull(hand, false);
		// Null takes priority over everything: contract2 becomes 3 only when getBidNull set
		// bidContract2 for an ouvert null.
		if (resultNull > 0) {
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidType = 0;
			return resultNull;
		}

		// Suit
		for (int suit = 1; suit <= 4; suit++) {
			int resultSuit = getBidSuit(hand, suit, false);
			// trumpSuit is still 0 until a suit is accepted in this loop, so the first positive
			// suit is always taken; a later suit replaces it only when compareBidSuit ranks the
			// earlier one lower.
			if (resultSuit > 0 && (trumpSuit == 0 || compareBidSuit(hand, trumpSuit, suit, maxBid, resultSuit) < 0)) {
				contract1 = 1;
				contract2 = bidContract2;
				trumpSuit = suit;
				bidType = bidTypeCheck;
				maxBid = resultSuit;
			}
		}

		// Grand
		int resultGrand = getBidGrand(hand, false);
		// maxBid is 0 when no suit qualified, so any positive grand value is taken; otherwise
		// grand must beat the best suit value outright.
		if (resultGrand > maxBid) {
			contract1 = 2;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidType = bidTypeCheck;
			maxBid = resultGrand;
		}

		return maxBid;

	}

	/**
	 * Rescores the twelve cards after the skat pickup. Each suit and grand is scored on the ten
	 * cards left after getChangeHandWithSkat takes out that contract's two discards, and an option
	 * also needs a value at least currentBidValue. Returns 0 when no option reaches the bid, which
	 * getSkat uses to restore its saved contract.
	 */
	int setBidValueSkat(Card[] hand, int currentBidValue) {
		bidContract1 = 0;
		bidContract2 = 0;
		trumpSuit = 0;
		int maxBid = 0;

		// Null
		int resultNull = getBidNull(hand, true);
		// Null is scored on all twelve cards, since getBidNull with isSkat set searches the best
		// two-card discard itself.
		if (resultNull > 0 && resultNull >= currentBidValue) {
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidTypeSkat = 0;
			return resultNull;
		}

		// Suit
		for (int suit = 1; suit <= 4; suit++) {
			// The discards depend on the trump suit, so each suit is judged on its own reduced
			// hand; the same reduced hand is also passed to compareBidSuit.
			Card[] changedHand = getChangeHandWithSkat(hand, 1, suit);
			int resultSuit = getBidSuit(changedHand, suit, true);
			if (resultSuit > 0 && resultSuit >= currentBidValue && (trumpSuit == 0
					|| compareBidSuit(changedHand, trumpSuit, suit, maxBid, resultSuit) < 0)) {
				contract1 = 1;
				contract2 = bidContract2;
				trumpSuit = suit;
				bidTypeSkat = bidTypeCheck;
				maxBid = resultSuit;
			}
		}

		// Grand
		Card[] changedHand = getChangeHandWithSkat(hand, 2, 0);
		int resultGrand = getBidGrand(changedHand, true);
		// Grand must beat the best suit value and still reach the current bid.
		if (resultGrand > maxBid && resultGrand >= currentBidValue) {
			contract1 = 2;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidTypeSkat = bidTypeCheck;
			maxBid = resultGrand;
		}

		return maxBid;

	}

	/**
	 * Tie-break between the kept trump suit1 and the candidate suit2: first more non-jack cards of
	 * the trump suit, then a larger top-sequence total in the remaining suits, then more side
	 * winners, and last the bid value. Example: suit1 with 4 cards against suit2 with 5 gives -1,
	 * so the caller switches to suit2.
	 */
	int compareBidSuit(Card[] hand, int suit1, int suit2, int score1, int score2) {
		int count1 = getSuitCount(hand, suit1, true);
		int count2 = getSuitCount(hand, suit2, true);
		if (count1 > count2) {
			return 1;
		} else if (count1 < count2) {
			return -1;
		}

		int win1 = getWinSequenceTotal(hand, suit1);
		int win2 = getWinSequenceTotal(hand, suit2);
		if (win1 > win2) {
			return 1;
		} else if (win1 < win2) {
			return -1;
		}

		int sideWin1 = checkBidSuitSideWin(hand, suit1);
		int sideWin2 = checkBidSuitSideWin(hand, suit2);
		if (sideWin1 > sideWin2) {
			return 1;
		} else if (sideWin1 < sideWin2) {
			return -1;
		}

		if (score1 > score2) {
			return 1;
		} else if (score1 < score2) {
			return 2;
		}

		return 0;
	}

	/**
	 * Bid value for a suit game: a level count multiplied by engine.getBaseValueSuit. Without the
	 * skat the count starts at 1 for a hand game or a special level, adds 5, 4 or 2 for levels 3,
	 * 2 or 1, then adds 1 plus the top count from getMinTop. Example: a qualifying hand game with
	 * no special level and a top count of 2 gives 1 + 3 = 4 times the base value. From the skat
	 * the count starts at 0 and only the top count is added.
	 */
	int getBidSuit(Card[] hand, int suit, boolean isSkat) {
		int val = 0;
		bidTypeCheck = 1;

		// With the skat no special level is scored; the hand only has to pass the hand-game test
		// or the ordinary validation to count.
		if (isSkat) {
			if (checkBidSuitHand(hand, suit) || checkBidSuitValidate(hand, suit, isSkat)) {
				val = 0;
			} else {
				return 0;
			}
		} else {
			// A nonzero level means schneider, schwarz or ouvert was judged reachable without the
			// skat, and the value starts at 1.
			bidContract2 = checkBidSuitContract2(hand, suit);
			if (bidContract2 == 0) {
				// contract2 still holds the level of a suit accepted earlier in this loop, so once
				// a special level was found, any plain suit scores 0 and cannot replace it.
				if (contract2 != 0) {
					return 0;
				} else if (checkBidSuitHand(hand, suit)) {
					val = 1;
				} else if (!checkBidSuitValidate(hand, suit, isSkat)) {
					return 0;
				}
			} else {
				val = 1;
			}

			// The level bonus is added on top of the 1 already set; level 3 adds 5, level 2 adds
			// 4, level 1 adds 2.
			if (bidContract2 == 3) {
				val += 5;
			} else if (bidContract2 == 2) {
				val += 4;
			} else if (bidContract2 == 1) {
				val += 2;
			}

		}

		// Add top-card
		val += (1 + getMinTop(hand, 1, suit, isSkat));

		// Add basic value
		val *= main.engine.getBaseValueSuit(suit);

		return val;
	}

	/**
	 * Tries the strictest level first, so a hand fit for ouvert never reports the lower levels;
	 * returns 3, 2, 1 or 0 and writes labels 2, 3 and 4 for the three levels.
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
	 * Schneider allows at most one estimated lost card, schwarz none; ouvert also needs none, but
	 * without the relief for long suits held with two top cards.
	 */
	boolean checkBidSuitSchneider(Card[] hand, int suit) {
		int point = checkBidSuitContract2LostPoint(hand, suit, true);
		if (point <= 1) return true;
		return false;
	}

	boolean checkBidSuitSchwarz(Card[] hand, int suit) {
		int point = checkBidSuitContract2LostPoint(hand, suit, true);
		if (point == 0) return true;
		return false;
	}

	boolean checkBidSuitOuvert(Card[] hand, int suit) {
		int point = checkBidSuitContract2LostPoint(hand, suit, false);
		if (point == 0) return true;
		return false;
	}

	/**
	 * Estimates how many side cards would be lost in a suit game. It first requires strong trumps:
	 * as forehand either 5 top trumps in a row or at least 11 minus that run in trumps, otherwise
	 * 6 and 12. A failing hand returns hand.length, above every threshold used by callers.
	 * Example: forehand, run of 3, 7 trumps needs 8, so it fails.
	 */
	int checkBidSuitContract2LostPoint(Card[] hand, int suit, boolean validateSuitCount) {
		int lostPoint = 0;

		// Trumps here are the non-jack cards of the suit plus every jack held.
		int trumpCount = getTrumpCountBySuit(hand, suit);
		int winTrump = getWinSequenceTrump(hand, suit);
		if (main.engine.getForehand() == direction) {
			if (winTrump < 5 && !(trumpCount >= (11 - winTrump))) {
				return hand.length;
			}
		} else {
			if (winTrump < 6 && !(trumpCount >= (12 - winTrump))) {
				return hand.length;
			}
		}

		// Each side suit that is held is judged separately: a suit is safe when all its cards form
		// an unbroken top run, or when its length reaches 7 minus the run. Example: ace, ten and
		// seven give run 2 and length 3, which is below 5, so 1 card is counted as lost.
		for (int suit2 = 1; suit2 <= 4; suit2++) {
			if (suit != suit2) {
				int count = getSuitCount(hand, suit2, true);
				if (count == 0) continue;
				int win = getWinSequence(hand, suit2);
				boolean winCheck = true;
				if (win != count && (count < (7 - win))) {
					winCheck = false;
				} else {
					winCheck = true;
				}

				// Schneider and schwarz also count a suit of 4 or more cards that starts with 2
				// top cards as safe; ouvert passes false and does not.
				if (validateSuitCount && (count >= 4 && win >= 2)) {
					winCheck = true;
				}

				if (winCheck) {
				} else {
					lostPoint += (count - win);
				}
			}
		}

		return lostPoint;
	}

	/**
	 * Hand-game test for a suit: the hand must not be weak by checkBidValidateSuitHand, needs at
	 * least 2 jacks and 7 trumps, and trumps plus the top runs of the other suits must reach 9.
	 * Example: 2 jacks and 5 suit cards make 7, and an ace and ten elsewhere add 2 for 9, so it
	 * passes with label 5.
	 */
	boolean checkBidSuitHand(Card[] hand, int suit) {
		if (!checkBidValidateSuitHand(hand)) return false;
		int count;
		int winCount;

		count = getSuitCount(hand, suit, true);

		int jackCount = getTrumpJackCount(hand);
		int trumpCount = count + jackCount;
		winCount = trumpCount + getWinSequenceTotal(hand, suit);

		if (jackCount < 2 || trumpCount < 7 || winCount < 9) {
			return false;
		} else {
			bidTypeCheck = 5;
			return true;
		}
	}

	/**
	 * Marks a hand as weak when it holds at least 5 low cards, at least 3 of them a 7, 8 or 9;
	 * queens and kings count only as low. Cards inside an unbroken top run of their suit are
	 * skipped, whatever the trump suit.
	 */
	boolean checkBidValidateSuitHand(Card[] hand) {
		int weakCount = 0;
		int lowCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (checkWinCard(hand, hand[i])) continue;
			int rank = hand[i].getRank();
			if (rank == 7 || rank == 8 || rank == 9) {
				weakCount++;
				lowCount++;
			} else if (rank == 12 || rank == 13) {
				lowCount++;
			}
		}

		if (lowCount >= 5 && weakCount >= 3) return false;

		return true;
	}

	/**
	 * Both paths use the same rules, since checkBidSuitValidateSkat only forwards to the hand
	 * version.
	 */
	boolean checkBidSuitValidate(Card[] hand, int suit, boolean isSkat) {
		if (!isSkat) {
			return checkBidSuitValidateHand(hand, suit);
		} else {
			return checkBidSuitValidateSkat(hand, suit);
		}
	}

	/**
	 * Main acceptance test for a suit game, graded by trump count (non-jack suit cards plus all
	 * jacks). Seven or more always pass; six pass unless 4 or more weak side cards; five need
	 * jacks plus side aces or winners, or enough trump points. Four or fewer never pass. Writes
	 * label -1 when rejected.
	 */
	boolean checkBidSuitValidateHand(Card[] hand, int suit) {
		bidTypeCheck = -1;

		int count = getSuitCount(hand, suit, true);

		int trumpCount = count + getTrumpJackCount(hand);
		// contract1 is 3 only when null was chosen earlier in this deal, as during the getSkat
		// re-evaluation; then a suit needs at least 6 trumps to replace it.
		if (contract1 == 3 && trumpCount <= 5) return false;

		if (trumpCount >= 7) {
			bidTypeCheck = 11;
			return true;
		} else if (trumpCount == 6) {
			// Weak cards are side 7s, 8s and 9s outside a top run, as counted by
			// checkBidSuitSideWeak.
			if (checkBidSuitSideWeak(hand, suit) >= 4) return false;
			bidTypeCheck = 12;
			return true;
		} else if (trumpCount == 5) {
			if (checkBidSuitSideWeak(hand, suit) >= 4) return false;
			// The three side-strength patterns in turn: one ace with 4 side winners, two aces with
			// 3, or three aces or tens with 3, labelled 13, 14 and 15.
			int jackCount = getTrumpJackCount(hand);
			if (jackCount > 0) {
				if (checkBidSuitSideAce(hand, suit) >= 1 && checkBidSuitSideWin(hand, suit) >= 4) {
					bidTypeCheck = 13;
					return true;
				} else if (checkBidSuitSideAce(hand, suit) >= 2 && checkBidSuitSideWin(hand, suit) >= 3) {
					bidTypeCheck = 14;
					return true;
				} else if (checkBidSuitSideAceTen(hand, suit) >= 3 && checkBidSuitSideWin(hand, suit) >= 3) {
					bidTypeCheck = 15;
					return true;
				}
			}

			// With no jack and five trumps the method falls through to return false.
			if (jackCount == 0) {
			} else if (jackCount == 1) {
				// Trump points sum getCardValue over the non-jack trump-suit cards. Example: ace,
				// ten, king and seven give 20 + 15 + 10 + 5 = 50, above the 45 needed with one
				// jack.
				int trumpPoint = getTrumpPointTotal(hand, suit);
				// The single jack is one of the two highest in the order 4, 1, 2, 3 used here;
				// only then do 45 points and 2 side winners suffice.
				if (existCard(hand, 4, 11) || existCard(hand, 1, 11)) {
					if (trumpPoint >= 45 && checkBidSuitSideWin(hand, suit) >= 2) {
						bidTypeCheck = 16;
						return true;
					}
				} else if (trumpPoint >= 45 && (checkBidSuitSideWin(hand, suit) >= 2 & checkBidSuitSideAceTen(hand, suit) >= 3)) {
					bidTypeCheck = 18;
					return true;
				}
			} else if (jackCount == 2) {
				// Two jacks need 40 trump points and one side winner, or 30 points with a side
				// winner and two side aces or tens.
				int trumpPoint = getTrumpPointTotal(hand, suit);
				if (trumpPoint >= 40) {
					if (checkBidSuitSideWin(hand, suit) >= 1) {
						bidTypeCheck = 20;
						return true;
					}
				} else if (trumpPoint >= 30 && (checkBidSuitSideWin(hand, suit) >= 1 & checkBidSuitSideAceTen(hand, suit) >= 2)) {
					bidTypeCheck = 21;
					return true;
				}
			} else {
				// With 3 or 4 jacks a single side winner is enough.
				if (checkBidSuitSideWin(hand, suit) >= 1) {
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
	 * True unless another suit with the same non-jack length has a higher trump-point total, so
	 * among equally long suits only the one with the most points passes.
	 */
	boolean checkBidSuitTrumpPoint(Card[] hand, int suit) {
		int count = getSuitCount(hand, suit, true);

		int point = getTrumpPointTotal(hand, suit);
		for (int i = 1; i <= 4; i++) {
			if (i == suit) continue;
			if (count == getSuitCount(hand, i, true)) {
				if (point < getTrumpPointTotal(hand, i)) return false;
			}
		}
		return true;

	}

	/**
	 * Counts side 7s, 8s and 9s that are not inside a top run, skipping every card of the given
	 * suit.
	 */
	int checkBidSuitSideWeak(Card[] hand, int suit) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (checkWinCard(hand, hand[i])) continue;
			if (hand[i].getSuit() == suit) continue;
			int rank = hand[i].getRank();
			if (rank == 7 || rank == 8 || rank == 9) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts side aces, skipping the given suit.
	 */
	int checkBidSuitSideAce(Card[] hand, int suit) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i].getSuit() == suit) continue;
			if (hand[i].getRank() == 1) count++;
		}
		return count;
	}

	/**
	 * Counts side aces and tens, skipping the given suit.
	 */
	int checkBidSuitSideAceTen(Card[] hand, int suit) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i].getSuit() == suit) continue;
			int rank = hand[i].getRank();
			if (rank == 10 || rank == 1) count++;
		}
		return count;
	}

	/**
	 * Counts side cards inside an unbroken top run, skipping the suit and all jacks. Example: side
	 * ace, ten and nine count 2, since the nine would also need king and queen.
	 */
	int checkBidSuitSideWin(Card[] hand, int suit) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i].getSuit() == suit) continue;
			if (hand[i].getRank() == 11) continue;
			if (checkWinCard(hand, hand[i])) count++;
		}
		return count;
	}

	/**
	 * Number of suits holding at least one non-jack card.
	 */
	int checkBidSuitColorCount(Card[] hand) {
		int count = 0;
		for (int i = 1; i <= 4; i++) {
			if (getSuitCount(hand, i, true) > 0) count++;
		}

		return count;
	}

	/**
	 * Same scoring shape as getBidSuit with the grand base value: level bonuses without the skat,
	 * then 1 plus the top count. On the skat path a grand is also accepted when it reaches a
	 * special level, which the suit path does not check.
	 */
	int getBidGrand(Card[] hand, boolean isSkat) {
		int val = 0;
		bidTypeCheck = 6;

		if (isSkat) {
			if (checkBidGrandHand(hand) || checkBidGrandContract2(hand) != 0 || checkBidGrandValidate(hand, isSkat)) {
				val = 0;
			} else {
				return 0;
			}
		} else {
			// A grand with a special level scores 1 plus the level bonus; a plain grand needs the
			// hand-game test or the validation.
			bidContract2 = checkBidGrandContract2(hand);
			if (bidContract2 == 0) {
				// contract2 holds the level of an earlier accepted suit, so a plain grand cannot
				// replace a suit with a special level.
				if (contract2 != 0) {
					return 0;
				} else if (checkBidGrandHand(hand)) {
					val = 1;
				} else if (!checkBidGrandValidate(hand, isSkat)) {
					return 0;
				}
			} else {
				val = 1;
			}
			if (bidContract2 == 3) {
				val += 5;
			} else if (bidContract2 == 2) {
				val += 4;
			} else if (bidContract2 == 1) {
				val += 2;
			}
		}

		// Add top-card
		val += (1 + getMinTop(hand, 2, 0, isSkat));

		// Add basic value
		val *= main.engine.getBaseValueGrand();

		return val;
	}

	/**
	 * Same order and codes as the suit version, with labels 7, 8 and 9.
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

	/**
	 * Same thresholds as for suits: at most one estimated lost card for schneider, none for
	 * schwarz and ouvert.
	 */
	boolean checkBidGrandSchneider(Card[] hand) {
		int point = checkBidGrandContract2LostPoint(hand, true);
		if (point <= 1) return true;
		return false;
	}

	boolean checkBidGrandSchwarz(Card[] hand) {
		int point = checkBidGrandContract2LostPoint(hand, true);
		if (point == 0) return true;
		return false;
	}

	boolean checkBidGrandOuvert(Card[] hand) {
		int point = checkBidGrandContract2LostPoint(hand, false);
		if (point == 0) return true;
		return false;
	}

	/**
	 * Grand version of the lost-card estimate: without the lead control of checkBidGrandLeadWin it
	 * returns hand.length. Then all four suits are judged by the same run and length rules as side
	 * suits in a suit game.
	 */
	int checkBidGrandContract2LostPoint(Card[] hand, boolean validateSuitCount) {
		int lostPoint = 0;

		if (!checkBidGrandLeadWin(hand)) return hand.length;

		for (int suit = 1; suit <= 4; suit++) {
			int count = getSuitCount(hand, suit, true);
			if (count == 0) continue;
			int win = getWinSequence(hand, suit);
			boolean winCheck = true;
			if (win != count && (count < (7 - win))) {
				winCheck = false;
			} else {
				winCheck = true;
			}

			if (validateSuitCount && (count >= 4 && win >= 2)) {
				winCheck = true;
			}

			if (winCheck) {
			} else {
				lostPoint += (count - win);
			}
		}

		return lostPoint;

	}

	/**
	 * Lead control needs this seat to be forehand and hold the suit-4 jack, plus either the suit-1
	 * jack or three or more jacks.
	 */
	boolean checkBidGrandLeadWin(Card[] hand) {
		int jackCount = getTrumpJackCount(hand);
		if (direction != main.engine.getForehand()) return false;
		if (existCard(hand, 4, 11)) {
			if (jackCount >= 3) return true;
			if (existCard(hand, 1, 11)) return true;
		}
		return false;
	}

	/**
	 * Hand-game test for grand: at least 2 jacks and 2 aces, with jack rules depending on the two
	 * highest jacks and the forehand, then jacks plus the top-run total of all suits must reach 7.
	 * Example: 3 jacks plus an ace, ten, king run in a 4-card suit counts 3 + 4 = 7, label 10.
	 */
	boolean checkBidGrandHand(Card[] hand) {
		int jackCount = getTrumpJackCount(hand);
		if (jackCount <= 1) return false;

		int rank1Count = getRankCount(hand, 1);
		if (rank1Count <= 1) return false;

		// Holding both top jacks, two jacks suffice only as forehand; any other holding needs at
		// least 3 jacks.
		if (existCard(hand, 4, 11)) {
			if (existCard(hand, 1, 11)) {
				if (jackCount <= 2 && direction != main.engine.getForehand()) return false;
			} else {
				if (jackCount <= 2) return false;
			}
		} else {
			if (jackCount <= 2) return false;
		}

		int totalCount = 0;
		int count = 0;
		totalCount += jackCount;
		count = getWinSequenceTotal(hand, 0);
		totalCount += count;

		if (totalCount < 7) {
			return false;
		} else {
			bidTypeCheck = 10;
			return true;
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
	 * Grand acceptance without the hand-game rule. Two aces with at most 3 estimated lost cards
	 * pass first with label 28. A hand with 4 or more slots outside jacks and runs and 4 or more
	 * weak cards is rejected. Then 4 jacks need 3 run cards, 3 jacks need 4, and 2 jacks need the
	 * forehand, the suit-4 jack, 3 aces and 5 run cards.
	 */
	boolean checkBidGrandValidateHand(Card[] hand) {
		bidTypeCheck = -1;

		int jackCount = getTrumpJackCount(hand);
		int winCount = getWinSequenceTotal(hand, 0);
		// achtCount counts the rank-1 cards.
		int achtCount = getRankCount(hand, 1);
		if (achtCount >= 2 && checkBidGrandContract2LostPoint(hand, true) <= 3) {
			bidTypeCheck = 28;
			return true;
		}

		// Example: 2 jacks and 3 run cards leave 10 - 5 = 5 slots, so 4 weak cards reject the
		// hand.
		if ((10 - (jackCount + winCount)) >= 4 && checkBidGrandSideWeak(hand) >= 4) return false;

		if (jackCount == 4) {
			if (winCount >= 3) {
				bidTypeCheck = 30;
				return true;
			}
		} else if (jackCount == 3) {
			if (winCount >= 4) {
				bidTypeCheck = 32;
				return true;
			}
		} else if (jackCount == 2) {
			if (direction == main.engine.getForehand() && existCard(hand, 4, 11)) {
				if (achtCount >= 3 && winCount >= 5) {
					bidTypeCheck = 34;
					return true;
				}
			}

		}

		return false;
	}

	boolean checkBidGrandValidateSkat(Card[] hand) {
		return checkBidGrandValidateHand(hand);
	}

	/**
	 * Counts suits of at least minCount cards that look strong: ace with ten, ace with king and
	 * queen, ten with king and queen in 4 or more cards, or any 5 or more cards.
	 */
	int checkBidGrandSideStrong(Card[] hand, int minCount) {
		int count = 0;
		for (int suit = 1; suit <= 4; suit++) {
			int suitCount = getSuitCount(hand, suit, true);
			if (suitCount >= minCount) {
				if ((existCard(hand, suit, 1) && existCard(hand, suit, 10))
						|| (existCard(hand, suit, 1) && existCard(hand, suit, 13) && existCard(hand, suit, 12))
						|| (existCard(hand, suit, 10) && existCard(hand, suit, 13) && existCard(hand, suit, 12) && suitCount >= 4)
						|| (suitCount >= 5)
						) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Counts 7s, 8s and 9s outside a top run in every suit, trump suits included.
	 */
	int checkBidGrandSideWeak(Card[] hand) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (checkWinCard(hand, hand[i])) continue;
			int rank = hand[i].getRank();
			if (rank == 7 || rank == 8 || rank == 9) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Sums getCardValue for the non-jack cards of the given suit; jacks are skipped even though
	 * getCardValue would rate them.
	 */
	int getTrumpPointTotal(Card[] hand, int trump) {
		int total = 0;
		for (int i = 0; i < hand.length; i++) {
			int suit = hand[i].getSuit();
			int rank = hand[i].getRank();
			if (rank == 11) continue;
			if (suit == trump) {
				total += getCardValue(hand[i], trump);
			}
		}
		return total;
	}

	/**
	 * Strength weights for bid checks: jacks 30, 27, 24, 21 for suits 4, 1, 2, 3 whatever the
	 * trump; trump-suit cards 20, 15, 10 or 5; other cards the card points 11, 10, 4 and 3 for
	 * ace, ten, king (13) and queen (12), otherwise 0.
	 */
	int getCardValue(Card card, int trump) {
		int val = 0;

		if (card.getRank() == 11) {
			switch (card.getSuit()) {
				case 4:
					val = 30;
					break;
				case 1:
					val = 27;
					break;
				case 2:
					val = 24;
					break;
				case 3:
					val = 21;
					break;
			}
			return val;
		} else if (card.getSuit() == trump) {
			switch (card.getRank()) {
				case 1:
					val = 20;
					break;
				case 10:
					val = 15;
					break;
				case 13:
				case 12:
					val = 10;
					break;
				case 9:
				case 8:
				case 7:
					val = 5;
					break;
			}
			return val;
		}

		switch (card.getRank()) {
			case 1:
				val = 11;
				break;
			case 10:
				val = 10;
				break;
			case 13:
				val = 4;
				break;
			case 12:
				val = 3;
				break;
		}
		return val;
	}

	/**
	 * Null bid value from engine.getBaseValueNull(withSkat, level). Without the skat, a hand with
	 * no risk plays without the skat and may be ouvert; otherwise a skat null is allowed unless
	 * both single and double risk exceed 1. From the skat, only a discard leaving zero risk
	 * qualifies. Example: single risk 2 and double risk 0 still gives a skat null.
	 */
	int getBidNull(Card[] hand, boolean isSkat) {
		boolean type;

		if (isSkat) {
			// Zero means some pair of discards leaves no risk at all; the result is then the
			// with-skat null value, ouvert when checkBidNullOuvert allows.
			if (getCardSkatChangeNullMinValue(hand) == 0) {
				if (checkBidNullOuvert(hand)) {
					bidContract2 = 3;
				}
			} else {
				return 0;
			}

			type = true;
		} else {
			if (checkBidNullHand(hand)) {
				type = false;
				if (checkBidNullOuvert(hand)) {
					bidContract2 = 3;
				}
			} else {
				type = true;
				int sum1 = checkBidNullSingleTotal(hand, null, false);
				int sum2 = checkBidNullDoubleTotal(hand, null);
				if (sum1 > 1 && sum2 > 1) return 0;
			}

		}

		// bidContract2 was reset to 0 by the caller, so it is 3 only when an ouvert check above
		// set it.
		return main.engine.getBaseValueNull(type, bidContract2);

	}

	/**
	 * A hand null needs zero risk in both the single and the double test.
	 */
	boolean checkBidNullHand(Card[] hand) {
		int sum1 = checkBidNullSingleTotal(hand, null, false);
		int sum2 = checkBidNullDoubleTotal(hand, null);
		if (sum1 == 0 && sum2 == 0) return true;
		return false;
	}

	/**
	 * Away from the forehand ouvert is always allowed; as forehand the single test must also pass
	 * its stricter ouvert variant.
	 */
	boolean checkBidNullOuvert(Card[] hand) {
		if (direction != main.engine.getForehand()) return true;
		int sum = checkBidNullSingleTotal(hand, null, true);
		if (sum == 0) return true;
		return false;
	}

	/**
	 * Adds the single-risk counts of suits 1 to 4; hand2 holds cards known to be out of play, such
	 * as planned discards, or null.
	 */
	int checkBidNullSingleTotal(Card[] hand, Card[] hand2, boolean ouvert) {
		int count = 0;
		for (int suit = 1; suit <= 4; suit++) {
			count += checkBidNullSingle(hand, hand2, suit, ouvert);
		}
		return count;
	}

	/**
	 * Risk count for one suit against one opponent card at a time, in null order from 7 (index 0)
	 * to ace (7). ok1 marks held ranks, ok2 ranks still outstanding. Our lowest card is paired
	 * with the lowest outstanding one; when ours is higher the number of our cards still unpaired
	 * is returned. Example: holding 8 and king with the 7 out gives index 1 above 0, so 2.
	 */
	int checkBidNullSingle(Card[] hand, Card[] hand2, int suit, boolean ouvert) {
		boolean[] ok1 = new boolean[8];
		boolean[] ok2 = new boolean[8];
		int count = 0;
		int noSuc = 0;

		count = setBidNullCheck(ok1, ok2, hand, hand2, suit);
		if (count == 0) return 0;

		// The ouvert variant first pairs our lowest card with the highest outstanding one; our
		// lowest must then sit below it.
		if (ouvert) {
			noSuc = getBidNullIndexMin(ok1);
			if (noSuc == -1) return 0;
			int noSuc2 = getBidNullIndexMax(ok2);
			if (noSuc2 == -1) return count;
			if (noSuc > noSuc2) return count;
			ok1[noSuc] = false;
			ok2[noSuc2] = false;
			count--;
		}

		for (int i = count; i > 0; i--) {
			noSuc = getBidNullIndexMin(ok1);
			if (noSuc == -1) break;
			int noSuc2 = getBidNullIndexMin(ok2);
			if (noSuc2 == -1) break;
			if (noSuc > noSuc2) return i;
			ok1[noSuc] = false;
			ok2[noSuc2] = false;
		}

		return 0;
	}

	int checkBidNullDoubleTotal(Card[] hand, Card[] hand2) {
		int count = 0;
		for (int suit = 1; suit <= 4; suit++) {
			count += checkBidNullDouble(hand, hand2, suit);
		}
		return count;
	}

	/**
	 * Risk count against two opponents: each step removes our lowest, the lowest outstanding card
	 * and, while at least two more remain, the highest outstanding one as well. A step fails when
	 * our card is above both the lowest and the next-lowest outstanding card. Example: a lone 9
	 * against 7 and 8 returns 1.
	 */
	int checkBidNullDouble(Card[] hand, Card[] hand2, int suit) {
		boolean[] ok1 = new boolean[8];
		boolean[] ok2 = new boolean[8];
		int count = 0;

		count = setBidNullCheck(ok1, ok2, hand, hand2, suit);
		if (count == 0) return 0;

		for (int i = count; i > 0; i--) {
			int num1 = getBidNullIndexMin(ok1);
			if (num1 == -1) break;
			ok1[num1] = false;
			int num2 = getBidNullIndexMin(ok2);
			if (num2 == -1) break;
			ok2[num2] = false;
			int count2 = getBidNullCheckCount(ok2);
			if (count2 <= 1) {
				if (num1 <= num2) continue;
			} else {
				int num2_min = getBidNullIndexMin(ok2);
				int num2_max = getBidNullIndexMax(ok2);
				if (num2_max != -1) ok2[num2_max] = false;
				if (num1 <= num2) continue;
				if (num1 <= num2_min) continue;
			}
			return i;
		}

		return 0;
	}

	/**
	 * Fills ok1 with the ranks held in the suit and ok2 with the ranks not held and not in hand2,
	 * returning how many cards of the suit are held. Null slots in hand are skipped; hand2 is not
	 * null-checked.
	 */
	int setBidNullCheck(boolean[] ok1, boolean[] ok2, Card[] hand, Card[] hand2, int suit) {
		int sum = 0;
		for (int i = 0; i < ok1.length; i++) {
			ok1[i] = false;
			ok2[i] = true;
		}
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (hand[i].getSuit() == suit) {
				int rank_num = getBidNullRankIndex(hand[i].getRank());
				ok1[rank_num] = true;
				ok2[rank_num] = false;
				sum++;
			}
		}

		if (hand2 != null) {
			for (int i = 0; i < hand2.length; i++) {
				if (hand2[i].getSuit() == suit) {
					int rank_num = getBidNullRankIndex(hand2[i].getRank());
					ok2[rank_num] = false;
				}
			}
		}

		return sum;
	}

	/**
	 * Index of the first true entry, -1 when none.
	 */
	int getBidNullIndexMin(boolean[] list) {
		for (int i = 0; i < list.length; i++) {
			if (list[i]) return i;
		}
		return -1;
	}

	/**
	 * Index of the last true entry, -1 when none.
	 */
	int getBidNullIndexMax(boolean[] list) {
		for (int i = list.length - 1; i >= 0; i--) {
			if (list[i]) return i;
		}
		return -1;
	}

	int getBidNullCheckCount(boolean[] list) {
		int count = 0;
		for (int i = 0; i < list.length; i++) {
			if (list[i]) count++;
		}
		return count;
	}

	/**
	 * Adds the top-run lengths of every suit except suitExclude (0 excludes none); a run of 3 or
	 * more counts as the whole suit length. Example: ace, ten, king and seven count 4, ace and ten
	 * alone count 2.
	 */
	int getWinSequenceTotal(Card[] hand, int suitExclude) {
		int total = 0;
		for (int suit = 1; suit <= 4; suit++) {
			if (suitExclude != suit) {
				int count = getWinSequence(hand, suit);
				if (count >= 3) count = getSuitCount(hand, suit, true);
				total += count;
			}
		}
		return total;
	}

	/**
	 * Length of the unbroken run from the ace in the order ace, ten, king, queen, 9, 8, 7; jacks
	 * are not part of it.
	 */
	int getWinSequence(Card[] hand, int suit) {
		int[] rankList = {1, 10, 13, 12, 9, 8, 7};

		int count = 0;

		for (int i = 0; i < rankList.length; i++) {
			if (!existCard(hand, suit, rankList[i])) break;
			count++;
		}

		return count;
	}

	/**
	 * Counts jacks held in a row from the top of the order 4, 1, 2, 3; only with all four does it
	 * add the trump-suit run. Example: jacks 4 and 1 without 2 give 2.
	 */
	int getWinSequenceTrump(Card[] hand, int suit) {
		int[] suitList = {4, 1, 2, 3};

		int count = 0;

		for (int i = 0; i < suitList.length; i++) {
			if (!existCard(hand, suitList[i], 11)) break;
			count++;
		}
		if (count == 4) {
			return count + getWinSequence(hand, suit);
		}
		return count;
	}

	/**
	 * True when the card lies inside the unbroken top run of its own suit held in this hand; jacks
	 * never match, so they are never counted as side winners.
	 */
	boolean checkWinCard(Card[] hand, Card card) {
		int[] rankList = {1, 10, 13, 12, 9, 8, 7};

		for (int i = 0; i < rankList.length; i++) {
			if (!existCard(hand, card.getSuit(), rankList[i])) return false;
			if (card.getRank() == rankList[i]) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Counts cards of one rank, skipping null slots.
	 */
	int getRankCount(Card[] hand, int rank) {
		int count = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (hand[i].getRank() == rank) count++;
		}

		return count;
	}

	/**
	 * Top count used in bid values. When the suit-4 jack is held the with count is returned
	 * directly; otherwise the without count is used. Before the skat is taken the smaller of that
	 * count and the one from getTop with the with flag forced on is kept.
	 */
	int getMinTop(Card[] hand, int bidType, int trump, boolean isSkat) {
		int min_top = getTop(hand, 1, trump, false);
		if (min_top >= 0) return min_top;
		min_top = -min_top;
		if (!isSkat) {
			int top1 = getTop(hand, 1, trump, true);
			if (top1 < min_top) min_top = top1;
		}

		return min_top;
	}

	/**
	 * Signed top count: the flag is whether the suit-4 jack is held, or forced true from the skat
	 * path; a negative result marks a without count.
	 */
	int getTop(Card[] hand, int bidType, int suit, boolean isSkat) {
		boolean valFlg = false;
		if (!isSkat)
			valFlg = existCard(hand, 4, 11);
		else
			valFlg = true;
		int val = getTopValue(hand, bidType, suit, valFlg);
		if (!valFlg) val = -val;
		return val;
	}

	/**
	 * Counts from the top: val starts at 1 for the suit-4 jack and grows while each further jack
	 * (suits 1, 2, 3), then each trump-suit rank from ace down, is held exactly as valFlg says.
	 * Example: jacks 4 and 1 but not 2 with valFlg true gives 2. Grand (bidType 2) stops after the
	 * jacks.
	 */
	int getTopValue(Card[] hand, int bidType, int trump, boolean valFlg) {
		int[] suitList = {1, 2, 3};
		int[] rankList = {1, 10, 13, 12, 9, 8, 7};
		int val = 1;

		for (int i = 0; i < suitList.length; i++) {
			if (existCard(hand, suitList[i], 11) == valFlg) {
				val++;
			} else {
				return val;
			}
		}
		if (bidType == 2) return val;

		for (int i = 0; i < rankList.length; i++) {
			if (existCard(hand, trump, rankList[i]) == valFlg) {
				val++;
			} else {
				return val;
			}
		}

		return val;
	}

	/**
	 * Always offers the engine's next bid step above the current bid; the decision to offer it is
	 * made in checkBid.
	 */
	public int getBid() {
		int prevBid = main.engine.getBid();
		return main.engine.getNextBid(prevBid);
	}

	public int getBidType() {
		return bidType;
	}

	public int getBidTypeSkat() {
		return bidTypeSkat;
	}

	/**
	 * Called when this seat won the bidding, so it marks the seat as soloist. Returns false to
	 * play without the skat when a special level was chosen or the hand-game test passes, and for
	 * null when the bid exceeds the with-skat null value or a hand null is possible; otherwise
	 * true.
	 */
	public boolean checkSkat() {
		Card[] hand = main.engine.getHand(direction);
		boolean ret = true;
		isSoloist = true;

		if (contract1 == 1) {
			if (contract2 != 0) {
				return false;
			} else if (checkBidSuitHand(hand, trumpSuit)) {
				return false;
			}
		} else if (contract1 == 2) {
			if (contract2 != 0) {
				return false;
			} else if (checkBidGrandHand(hand)) {
				return false;
			}
		} else if (contract1 == 3) {
			if (main.engine.getBid() > main.engine.getBaseValueNull(true, 0)) {
				return false;
			} else if (checkBidNullHand(hand)) {
				return false;
			}
		}

		return ret;

	}

	/**
	 * Takes the skat: appends it to the hand, removes it from memory and, for suit or grand or a
	 * still risky null, rescores the twelve cards. Then it returns the keys of the two discards
	 * for the final contract, or null when no contract was chosen.
	 */
	public int[] getSkat() {
		Card[] hand = main.engine.getHand(direction);
		Card[] skat = main.engine.getSkatCard();
		Card[] handWithSkat = appendSkatToHand(hand, skat);

		discardList(skat);

		// A null is rescored only when the best discard from the ten hand cards still leaves risk
		// 2 or more; getCardSkatChangeHand then fills only 8 of its 10 slots, which
		// setBidNullCheck skips.
		if (contract1 == 1 || contract1 == 2 ||
				(contract1 == 3 && getCardSkatChangeNullMinValue(hand) >= 2)) {
			int contract1Bk = contract1;
			int contract2Bk = contract2;
			int trumpSuitBk = trumpSuit;
			int bid = setBidValueSkat(handWithSkat, main.engine.getBid());
			// A zero result means no option reached the current bid, so the contract chosen during
			// bidding is put back.
			if (bid == 0) {
				contract1 = contract1Bk;
				contract2 = contract2Bk;
				trumpSuit = trumpSuitBk;
			}
		}

		if (contract1 == 1 || contract1 == 2) {
			return getCardSkatChangeKey(handWithSkat, contract1, trumpSuit);
		} else if (contract1 == 3) {
			// Away from the forehand a null whose best discard leaves no risk is raised to ouvert.
			if (main.engine.getForehand() != direction && getCardSkatChangeNullMinValue(handWithSkat) == 0) {
				contract2 = 3;
			}
			return getCardSkatChangeNullKey(handWithSkat);
		}

		return null;
	}

	/**
	 * New array of hand cards followed by skat cards; null hand slots are copied as they are.
	 */
	Card[] appendSkatToHand(Card[] hand, Card[] skat) {
		Card[] hand2 = new Card[hand.length + skat.length];
		int j = 0;
		for (int i = 0; i < hand.length; i++, j++) {
			hand2[j] = hand[i];
		}
		for (int i = 0; i < skat.length; i++, j++) {
			hand2[j] = skat[i];
		}
		return hand2;
	}

	/**
	 * Returns a ten-slot hand with the two cards chosen as discards for the given contract removed
	 * by key; the input is expected to hold twelve cards without nulls.
	 */
	Card[] getChangeHandWithSkat(Card[] hand, int contract1, int trumpSuit) {
		int[] key_list2 = null;
		if (contract1 == 1 || contract1 == 2) {
			key_list2 = getCardSkatChangeKey(hand, contract1, trumpSuit);
		} else if (contract1 == 3) {
			key_list2 = getCardSkatChangeNullKey(hand);
		}

		Card[] hand2 = new Card[10];
		int i2 = 0;
		for (int i = 0; i < hand.length; i++) {
			boolean check_remain = true;
			for (int i3 = 0; i3 < key_list2.length; i3++) {
				if (hand[i].getKey() == key_list2[i3]) {
					check_remain = false;
					break;
				}
			}
			if (!check_remain) continue;
			hand2[i2++] = hand[i];
		}
		return hand2;
	}

	/**
	 * Tries the pair search for the contract first; if no pair keeps the lost-card estimate below
	 * 3 it picks two cards one by one with getCardSkatChange, nulling the first pick in a copy so
	 * it cannot be chosen twice.
	 */
	int[] getCardSkatChangeKey(Card[] hand, int contract1, int trumpSuit) {
		int[] key_list = null;

		if (contract1 == 1) {
			key_list = getCardSkatChangeKeySuit(hand, trumpSuit);
		} else if (contract1 == 2) {
			key_list = getCardSkatChangeKeyGrand(hand);
		}

		if (key_list != null) return key_list;

		Card[] remaining_cards = new Card[hand.length];
		for (int i = 0; i < hand.length; i++) {
			remaining_cards[i] = hand[i];
		}

		key_list = new int[2];
		for (int i = 0; i < 2; i++) {
			int i2 = getCardSkatChange(remaining_cards, contract1, trumpSuit, i);
			key_list[i] = remaining_cards[i2].getKey();
			remaining_cards[i2] = null;
		}
		return key_list;
	}


	/**
	 * Tries every ordered pair of non-jack, non-trump cards, scoring the ten cards left with
	 * checkBidSuitContract2LostPoint. Pairs scoring 3 or more are ignored; of the rest the fewest
	 * lost cards wins, ties going to more card points discarded. Each pair is seen twice, and an
	 * equal score keeps the first one.
	 */
	int[] getCardSkatChangeKeySuit(Card[] hand, int trump) {
		int[] key_list = null;

		Card card1 = null;
		Card card2 = null;
		int card1_lose_point = 0;
		int card1_point = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i].getRank() == 11) continue;
			if (hand[i].getSuit() == trump) continue;
			for (int i2 = 0; i2 < hand.length; i2++) {
				if (i == i2) continue;
				if (hand[i2].getRank() == 11) continue;
				if (hand[i2].getSuit() == trump) continue;
				Card[] hand2 = getCardSkatChangeHand(hand, i, i2);
				int lost_point = checkBidSuitContract2LostPoint(hand2, trump, true);
				// A pair leaving 3 or more lost cards is not used, so this search returns null for
				// hands that need the fallback picks.
				if (lost_point >= 3) continue;
				int point = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[i2]);
				if (card1 == null || compareCardSkatChangeKeySuit(lost_point, point, card1_lose_point, card1_point) > 0) {
					card1 = hand[i];
					card2 = hand[i2];
					card1_lose_point = lost_point;
					card1_point = point;
				}
			}
		}

		if (card1 == null) return null;

		key_list = new int[2];
		key_list[0] = card1.getKey();
		key_list[1] = card2.getKey();
		return key_list;
	}

	/**
	 * Grand version of the pair search: every non-jack card may be discarded and the remaining ten
	 * are scored with the grand estimate.
	 */
	int[] getCardSkatChangeKeyGrand(Card[] hand) {
		int[] key_list = null;

		Card card1 = null;
		Card card2 = null;
		int card1_lose_point = 0;
		int card1_point = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i].getRank() == 11) continue;
			for (int i2 = 0; i2 < hand.length; i2++) {
				if (i == i2) continue;
				if (hand[i2].getRank() == 11) continue;
				Card[] hand2 = getCardSkatChangeHand(hand, i, i2);
				int lost_point = checkBidGrandContract2LostPoint(hand2, true);
				if (lost_point >= 3) continue;
				int point = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[i2]);
				if (card1 == null || compareCardSkatChangeKeySuit(lost_point, point, card1_lose_point, card1_point) > 0) {
					card1 = hand[i];
					card2 = hand[i2];
					card1_lose_point = lost_point;
					card1_point = point;
				}
			}
		}

		if (card1 == null) return null;

		key_list = new int[2];
		key_list[0] = card1.getKey();
		key_list[1] = card2.getKey();
		return key_list;
	}

	/**
	 * Chooses one discard index by an ordered list of patterns. For suit and grand, when there is
	 * no unprotected singleton suit, or exactly one on the first pick, a ten and then a king or
	 * queen from a two-card suit are tried first. Then singletons, two-card suits, ten-king-queen
	 * suits without an ace, likely losers and the lowest cards follow. Other contract types get
	 * -1.
	 */
	int getCardSkatChange(Card[] hand, int bidType, int trump, int set_loop) {
		int card_sel = 0;

		if (bidType == 1 || bidType == 2) {
			int count = getSkatChangeSingleSuitCount(hand, bidType, trump);
			// The empty branch skips the two-card checks when singletons exist, except when a lone
			// singleton is the first pick.
			if (count != 0 && !(count == 1 && set_loop == 0)) {
			} else {
				card_sel = getSkatChangeTwoTen(hand, bidType, trump);
				if (card_sel != -1) return card_sel;
				card_sel = getSkatChangeTwoPointCard(hand, bidType, trump);
				if (card_sel != -1) return card_sel;
			}
		} else {
			return -1;
		}

		card_sel = getSkatChangeSingleTen(hand, bidType, trump);
		if (card_sel != -1) return card_sel;
		card_sel = getSkatChangeSinglePointCard(hand, bidType, trump);
		if (card_sel != -1) return card_sel;
		card_sel = getSkatChangeSingleCard(hand, bidType, trump);
		if (card_sel != -1) return card_sel;
		card_sel = getSkatChangeTwoCard(hand, bidType, trump);
		if (card_sel != -1) return card_sel;
		card_sel = getSkatChangeTenKingQueenCard(hand, bidType, trump);
		if (card_sel != -1) return card_sel;
		card_sel = getSkatChangeLoseCard(hand, bidType, trump);
		if (card_sel != -1) return card_sel;
		card_sel = getSkatChangeNonTrumpMin(hand, bidType, trump);
		if (card_sel != -1) return card_sel;
		card_sel = getSkatChangeMinCard(hand);
		return card_sel;
	}

	/**
	 * Counts side suits (jacks excluded, trump skipped in suit games) whose single remaining card
	 * is not a top winner.
	 */
	int getSkatChangeSingleSuitCount(Card[] hand, int bidType, int trump) {
		int count = 0;

		for (int suit = 1; suit <= 4; suit++) {
			if (bidType == 1 && trump == suit) continue;
			for (int i = 0; i < hand.length; i++) {
				if (hand[i] == null) continue;
				if (hand[i].getRank() == 11) continue;
				if (hand[i].getSuit() != suit) continue;
				if (checkWinCard(hand, hand[i])) continue;
				int suit_count = getSuitCount(hand, hand[i].getSuit(), true);
				if (suit_count == 1) {
					count++;
					break;
				}
			}
		}

		return count;
	}

	/**
	 * Index of a ten that is the only card of its side suit and not a top winner, -1 when none.
	 */
	int getSkatChangeSingleTen(Card[] hand, int bidType, int trump) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (hand[i].getRank() == 11) continue;
			if (bidType == 1 && hand[i].getSuit() == trump) continue;
			if (hand[i].getRank() != 10) continue;
			if (checkWinCard(hand, hand[i])) continue;
			int suit_count = getSuitCount(hand, hand[i].getSuit(), true);
			if (suit_count == 1) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Index of a lone king or queen in a side suit that is not a top winner, -1 when none.
	 */
	int getSkatChangeSinglePointCard(Card[] hand, int bidType, int trump) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (hand[i].getRank() == 11) continue;
			if (bidType == 1 && hand[i].getSuit() == trump) continue;
			if (hand[i].getRank() != 13 && hand[i].getRank() != 12) continue;
			if (checkWinCard(hand, hand[i])) continue;
			int suit_count = getSuitCount(hand, hand[i].getSuit(), true);
			if (suit_count == 1) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Index of any lone side card except an ace, -1 when none; here a lone ten or king is taken
	 * even if it is a top winner.
	 */
	int getSkatChangeSingleCard(Card[] hand, int bidType, int trump) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (hand[i].getRank() == 11) continue;
			if (bidType == 1 && hand[i].getSuit() == trump) continue;
			if (hand[i].getRank() == 1) continue;
			int suit_count = getSuitCount(hand, hand[i].getSuit(), true);
			if (suit_count == 1) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Index of a ten in a two-card side suit that is not a top winner, -1 when none.
	 */
	int getSkatChangeTwoTen(Card[] hand, int bidType, int trump) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (hand[i].getRank() == 11) continue;
			if (bidType == 1 && hand[i].getSuit() == trump) continue;
			if (hand[i].getRank() != 10) continue;
			if (checkWinCard(hand, hand[i])) continue;
			int suit_count = getSuitCount(hand, hand[i].getSuit(), true);
			if (suit_count == 2) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Index of a king or queen in a two-card side suit that is not a top winner, -1 when none.
	 */
	int getSkatChangeTwoPointCard(Card[] hand, int bidType, int trump) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (hand[i].getRank() == 11) continue;
			if (bidType == 1 && hand[i].getSuit() == trump) continue;
			if (hand[i].getRank() != 13 && hand[i].getRank() != 12) continue;
			if (checkWinCard(hand, hand[i])) continue;
			int suit_count = getSuitCount(hand, hand[i].getSuit(), true);
			if (suit_count == 2) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Index of any non-winner card of a two-card side suit, -1 when none.
	 */
	int getSkatChangeTwoCard(Card[] hand, int bidType, int trump) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (hand[i].getRank() == 11) continue;
			if (bidType == 1 && hand[i].getSuit() == trump) continue;
			if (checkWinCard(hand, hand[i])) continue;
			int suit_count = getSuitCount(hand, hand[i].getSuit(), true);
			if (suit_count == 2) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Looks at aceless side suits of 3, then of 4 cards; when at least two of queen, king and (in
	 * 3-card suits) ten are held it returns the king, the queen if no king, or the ten when a
	 * 3-card suit holds both ten and king. Example: king, ten, 8 gives the ten.
	 */
	int getSkatChangeTenKingQueenCard(Card[] hand, int bidType, int trump) {
		int card_sel1 = -1;

		for (int suit_count = 3; suit_count <= 4; suit_count++) {
			for (int suit = 1; suit <= 4; suit++) {
				if (bidType == 1 && trump == suit) continue;
				if (existCard(hand, suit, 1)) continue;
				if (suit_count != getSuitCount(hand, suit, true)) continue;

				int count = 0;
				card_sel1 = -1;
				if (existCard(hand, suit, 12)) {
					card_sel1 = getCardIndex(hand, suit, 12);
					count++;
				}
				if (existCard(hand, suit, 13)) {
					card_sel1 = getCardIndex(hand, suit, 13);
					count++;
				}

				if (suit_count == 3) {
					if (existCard(hand, suit, 10)) {
						if (existCard(hand, suit, 13)) {
							card_sel1 = getCardIndex(hand, suit, 10);
						}
						count++;
					}
				}

				if (count < 2) continue;
				return card_sel1;
			}
		}

		return -1;
	}

	/**
	 * Among non-jack, non-trump, non-winner cards of suits the other seats may still hold, picks
	 * the one with the most outstanding same-suit cards above it; on a tie a later card with an
	 * equal or lower engine game rank replaces the earlier one.
	 */
	int getSkatChangeLoseCard(Card[] hand, int bidType, int trump) {
		Card card_sel = null;
		int lose_point = 0;
		int card_sel_i = -1;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (hand[i].getRank() == 11) continue;
			if (bidType == 1 && hand[i].getSuit() == trump) continue;
			// Before play starts the void flags are all still true, so this filter only matters
			// once flags have been cleared.
			if (!checkHaveOpponentSuit(hand[i].getSuit(), isSoloist)) continue;
			if (checkWinCard(hand, hand[i])) continue;
			int lose_point_check = getTrickLoseCount(hand[i]);
			if (card_sel == null || lose_point < lose_point_check ||
					(lose_point == lose_point_check && main.engine.getGameRank(card_sel) >= main.engine.getGameRank(hand[i]))
					) {
				card_sel = hand[i];
				card_sel_i = i;
				lose_point = lose_point_check;
			}
		}

		return card_sel_i;
	}

	/**
	 * Index of the lowest game-rank card that is not a jack, not a top winner and not trump in a
	 * suit game; -1 when none.
	 */
	int getSkatChangeNonTrumpMin(Card[] hand, int bidType, int trump) {
		Card card_sel = null;
		int card_sel_i = -1;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (hand[i].getRank() == 11) continue;
			if (checkWinCard(hand, hand[i])) continue;
			if (bidType == 1 && hand[i].getSuit() == trump) continue;
			if (card_sel == null || main.engine.compareGameRank(card_sel, hand[i]) > 0) {
				card_sel = hand[i];
				card_sel_i = i;
			}
		}

		return card_sel_i;
	}

	/**
	 * Index of the lowest game-rank card overall; with only null slots it falls back to 0.
	 */
	int getSkatChangeMinCard(Card[] hand) {
		Card card_sel = null;
		int card_sel_i = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (card_sel == null || main.engine.compareGameRank(card_sel, hand[i]) > 0) {
				card_sel = hand[i];
				card_sel_i = i;
			}
		}

		return card_sel_i;
	}

	/**
	 * Tries every ordered pair of discards, scoring the rest with the null single and double tests
	 * while treating the pair as out of play. The lowest combined score wins, ties going to the
	 * higher total of engine.checkRank for the discarded pair. Returns the larger of the winner's
	 * single and double part, so 0 means a discard leaves no risk.
	 */
	int getCardSkatChangeNullMinValue(Card[] hand) {
		Card[] hand2;
		int null_point1 = 0;
		int null_point2 = 0;
		int null_point;
		Card[] card_sel = new Card[2];
		boolean card_sel_flg = false;
		int min_null = 0;
		int min_null1 = 0;
		int min_null2 = 0;
		int min_rank1 = 0;
		int min_rank2 = 0;
		int min_rank = 0;
		int best_rank = 0;

		for (int dir1 = 0; dir1 < hand.length; dir1++) {
			for (int dir2 = 0; dir2 < hand.length; dir2++) {
				if (dir1 == dir2) continue;

				hand2 = getCardSkatChangeHand(hand, dir1, dir2);

				card_sel[0] = hand[dir1];
				card_sel[1] = hand[dir2];
				null_point1 = checkBidNullSingleTotal(hand2, card_sel, false);
				null_point2 = checkBidNullDoubleTotal(hand2, card_sel);
				null_point = null_point1 + null_point2;
				min_rank1 = main.engine.checkRank(hand[dir1]);
				min_rank2 = main.engine.checkRank(hand[dir2]);
				min_rank = min_rank1 + min_rank2;

				if (!card_sel_flg || (null_point < min_null1) ||
						(null_point == min_null1 && min_rank > best_rank)) {

					min_null1 = null_point;
					min_null2 = null_point2;
					min_null = null_point1;
					best_rank = min_rank;
					card_sel_flg = true;
				}
			}
		}

		if (min_null > min_null2) {
			return min_null;
		} else {
			return min_null2;
		}
	}

	/**
	 * Same search as getCardSkatChangeNullMinValue, returning the keys of the winning pair; the
	 * hand must hold at least two cards or card1 stays null.
	 */
	int[] getCardSkatChangeNullKey(Card[] hand) {
		Card[] hand2;
		int null_point1 = 0;
		int null_point2 = 0;
		int null_point;
		Card[] card_sel = new Card[2];
		Card card1 = null;
		Card card2 = null;
		int min_null = 0;
		int min_rank1 = 0;
		int min_rank2 = 0;
		int min_rank = 0;
		int best_rank = 0;

		for (int dir1 = 0; dir1 < hand.length; dir1++) {
			for (int dir2 = 0; dir2 < hand.length; dir2++) {
				if (dir1 == dir2) continue;

				hand2 = getCardSkatChangeHand(hand, dir1, dir2);

				card_sel[0] = hand[dir1];
				card_sel[1] = hand[dir2];
				null_point1 = checkBidNullSingleTotal(hand2, card_sel, false);
				null_point2 = checkBidNullDoubleTotal(hand2, card_sel);
				null_point = null_point1 + null_point2;
				min_rank1 = main.engine.checkRank(hand[dir1]);
				min_rank2 = main.engine.checkRank(hand[dir2]);
				min_rank = min_rank1 + min_rank2;

				if (card1 == null || (null_point < min_null) ||
						(null_point == min_null && min_rank > best_rank)) {

					min_null = null_point;
					best_rank = min_rank;
					card1 = hand[dir1];
					card2 = hand[dir2];
				}
			}
		}

		int[] key_list = new int[2];
		key_list[0] = card1.getKey();
		key_list[1] = card2.getKey();
		return key_list;

	}

	/**
	 * Copies every card except the two given indices into a new ten-slot array; a ten-card input
	 * leaves the last two slots null.
	 */
	Card[] getCardSkatChangeHand(Card[] hand1, int remain1, int remain2) {
		Card[] hand2 = new Card[10];
		int i2 = 0;
		for (int i = 0; i < hand1.length; i++) {
			if (i == remain1 || i == remain2) continue;
			hand2[i2++] = hand1[i];
		}
		return hand2;
	}

	public int getContract1() {
		return contract1;
	}

	public int getContract2() {
		return contract2;
	}

	public int getTrumpSuit() {
		return trumpSuit;
	}

	/**
	 * Key of the card chosen by getTrickCard, for the engine.
	 */
	public int checkTrickCard() {
		Card c = getTrickCard();
		return c.getKey();
	}

	/**
	 * Chooses the card to play. On the first trick of the deal it reads an open soloist hand and
	 * refreshes the void flags. A single legal card is played at once; ramsch uses its own rules.
	 * The soloist leads or follows by how many opponent cards lie in the trick, and a defender
	 * branches on whether the partner's card, the soloist's card or both are present.
	 */
	public Card getTrickCard() {
		Card c = null;
		Card[] cards = main.engine.getHand(direction);

		// A full ten-card hand marks the first trick of the deal for this seat.
		if (main.engine.getCardCount(cards) == 10) {
			if (!isSoloist) {
				checkCardOuvert();
			}
			setOpponentSuit();
		}

		boolean[] enable = new boolean[cards.length];

		// Legality comes from engine.enableCardTrick, so every helper below only chooses among
		// cards marked true.
		int enable_count = setEnableTrickCard(cards, enable);

		if (enable_count == 1) {
			c = getMinCard(cards, enable);
			return c;
		}

		if (main.engine.getRamsch()) {
			if (main.engine.checkLead()) {
				c = checkCardRamschLead(cards, enable);
			} else {
				c = checkCardRamschFollow(cards, enable);
			}
			return c;
		}

		if (isSoloist) {
			if (main.engine.checkLead()) {
				c = checkCardSoloist1(cards, enable);
			} else {
				// Cards already in the trick are removed from memory before choosing, so rank
				// checks see only cards still outstanding.
				Card[] opponentPlayedCards = getTrickCardOpponent();
				discardList(opponentPlayedCards);
				setOpponentSuit();

				if (opponentPlayedCards.length == 1) {
					c = checkCardSoloist2(cards, enable, opponentPlayedCards[0]);
				} else {
					c = checkCardSoloist3(cards, enable, opponentPlayedCards);
				}
			}
		} else {
			Card partnerPlayedCard = getTrickCardPartner();
			Card soloistPlayedCard = getTrickCardSoloist();
			// Both played cards may be null; discard ignores a null card.
			discard(partnerPlayedCard);
			discard(soloistPlayedCard);
			setOpponentSuit();

			if (main.engine.checkLead()) {
				c = checkCardNonsoloist1(cards, enable);
			} else if (partnerPlayedCard != null && soloistPlayedCard != null) {
				c = checkCardNonsoloist4(cards, enable, partnerPlayedCard, soloistPlayedCard);
			} else if (partnerPlayedCard != null) {
				c = checkCardNonsoloist2(cards, enable, partnerPlayedCard);
			} else {
				c = checkCardNonsoloist3(cards, enable, soloistPlayedCard);
			}
		}
		return c;
	}

	/**
	 * Only when the engine's contract level is 3 (ouvert) is opponentCardList cut down to the bid
	 * winner's visible hand.
	 */
	void checkCardOuvert() {
		if (main.engine.getContract2() != 3) return;

		int direct = main.engine.getBidWinner();
		setCardList(main.engine.getHand(direct));
	}

	/**
	 * Soloist lead. With a special level in a suit or grand game it cashes a sure winner, else the
	 * highest legal card. In a plain game it tries a trump lead, a top side card, then a suit an
	 * opponent is void in, then any random legal card. In null it prefers cards least likely to
	 * win a trick.
	 */
	Card checkCardSoloist1(Card[] hand, boolean[] enable) {
		Card c = null;

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			// isSoloist is always true on this path, so the level alone decides.
			if (main.engine.getContract2() != 0 && isSoloist) {
				c = checkCardSolo1MustWin(hand);
				if (c != null) return c;
				c = getMaxCard(hand, enable);
			} else {
				c = checkCardSolo1LeadTrump(hand);
				if (c != null) return c;
				c = checkCardSolo1LeadMaxRank(hand);
				if (c != null) return c;
				c = checkCardSolo1LeadNoSuit(hand);
				if (c != null) return c;
				c = getRandomCard(hand, enable);

			}
		} else if (main.engine.getContract1() == 3) {

			// For null the fallbacks go from cards that beat no outstanding card to cards beating
			// fewer than two, then any card of a suit the others still hold.
			c = checkCardSolo1NullMinLoseZero(hand);
			if (c != null) return c;

			c = checkCardSolo1NullMinLose(hand);
			if (c != null) return c;

			c = checkCardSolo1NullMinCard(hand);
			if (c != null) return c;

			c = getMinCardNull(hand, enable);
		}

		return c;
	}

	/**
	 * Leads trump only while trumps are at least half of the hand; with 3 or more cards and trumps
	 * at or below half it returns null. Example: 6 cards with 3 trumps gives null. Trump aces and
	 * tens are left out unless they are the top remaining card.
	 */
	Card checkCardSolo1LeadTrump(Card[] hand) {
		Card c = null;
		boolean[] enable = new boolean[hand.length];

		int trump_count = getTrumpCount(hand);

		if (trump_count == 0) return c;

		int hand_count = main.engine.getCardCount(hand);
		if (hand_count >= 3 && trump_count <= hand_count / 2) return c;

		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if ((hand[i].getRank() == 1 || hand[i].getRank() == 10) && !checkMaxRank(hand[i])) continue;
			if (main.engine.checkTrumpCard(hand[i])) {
				enable[i] = true;
			}
		}

		c = getRandomCard(hand, enable);
		return c;
	}

	/**
	 * Random non-trump card that no outstanding same-suit card outranks; null when there is none.
	 */
	Card checkCardSolo1LeadMaxRank(Card[] hand) {
		boolean[] enable = new boolean[hand.length];
		int enable_count = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (main.engine.checkTrumpCard(hand[i])) continue;
			if (!checkMaxRank(hand[i])) continue;

			enable[i] = true;
			enable_count++;
		}

		if (enable_count <= 0) return null;

		return getRandomCard(hand, enable);
	}

	/**
	 * Random non-trump card whose suit at least one opponent is known to be void in, since for the
	 * soloist checkHaveOpponentSuit needs both flags true.
	 */
	Card checkCardSolo1LeadNoSuit(Card[] hand) {
		Card c = null;
		boolean[] enable = new boolean[hand.length];
		int enable_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (!main.engine.checkTrumpCard(hand[i])) {
				if (!checkHaveOpponentSuit(hand[i].getSuit(), isSoloist)) {
					enable[i] = true;
					enable_count++;
				}
			}
		}

		if (enable_count <= 0) return null;

		c = getRandomCard(hand, enable);
		return c;
	}

	/**
	 * First card in hand that outranks everything still outstanding; while opponents may hold
	 * trumps only trumps are considered.
	 */
	Card checkCardSolo1MustWin(Card[] hand) {
		int trump_count = getOpponentTrumpCount();
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (trump_count > 0) {
				if (!main.engine.checkTrumpCard(hand[i])) continue;
			}
			if (checkMaxRank(hand[i])) {
				return hand[i];
			}
		}
		return null;
	}

	/**
	 * Null lead: among suits the others may still hold, cards that beat no outstanding card of
	 * their suit, lowest by getMinCardNull; null when none.
	 */
	Card checkCardSolo1NullMinLoseZero(Card[] hand) {
		Card c = null;
		boolean[] enable = new boolean[hand.length];
		int enable_count = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!checkHaveOpponentSuit(hand[i].getSuit(), isSoloist)) continue;
			if (getTrickWinCountNull(hand[i]) <= 0) {
				enable[i] = true;
				enable_count++;
			}
		}

		if (enable_count > 0) {
			c = getMinCardNull(hand, enable);
			return c;
		}

		return null;
	}

	/**
	 * Same as above but accepting cards that beat at most one outstanding card.
	 */
	Card checkCardSolo1NullMinLose(Card[] hand) {
		Card c = null;
		boolean[] enable = new boolean[hand.length];
		int enable_count = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!checkHaveOpponentSuit(hand[i].getSuit(), isSoloist)) continue;
			if (getTrickWinCountNull(hand[i]) < 2) {
				enable[i] = true;
				enable_count++;
			}
		}

		if (enable_count > 0) {
			c = getMinCardNull(hand, enable);
			return c;
		}

		return null;
	}

	/**
	 * Lowest card of any suit in which opponentCardList still holds a non-trump card.
	 */
	Card checkCardSolo1NullMinCard(Card[] hand) {
		Card c = null;
		boolean[] enable = new boolean[hand.length];
		int enable_count = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
			enable[i] = true;
			enable_count++;
		}

		if (enable_count > 0) {
			c = getMinCard(hand, enable);
			return c;
		}

		return null;
	}

	/**
	 * Soloist in the second seat after one opponent card c0. Plain games: discard cheaply when
	 * nothing wins, overtrump a trump lead, win with a side card, trump a side lead, else play the
	 * lowest. With a special level: discard when nothing wins, otherwise win the trick. Null: play
	 * the most dangerous card that still loses.
	 */
	Card checkCardSoloist2(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 0) {
				c = checkCardSolo2AllLose(hand, enable, c0);
				if (c != null) return c;
				c = checkCardSolo2FollowTrump(hand, enable, c0);
				if (c != null) return c;
				c = checkCardSolo2FollowWinCard(hand, enable, c0);
				if (c != null) return c;
				c = checkCardSolo2FollowNoSuitTrump(hand, enable, c0);
				if (c != null) return c;
				c = getMinCard(hand, enable);
			} else {
				c = checkCardSolo2AllLose(hand, enable, c0);
				if (c != null) return c;
				c = checkCardSolo2MustWin(hand, enable, c0);
				if (c != null) return c;
				c = getMinCard(hand, enable);
			}
		} else if (main.engine.getContract1() == 3) {

			c = checkCardSolo2NullMaxLose(hand, enable, c0);
			if (c != null) return c;

			c = getMinCardNull(hand, enable);
		}

		return c;
	}

	/**
	 * When no legal card beats c0 (engine.checkTrickCard positive), returns a random legal card
	 * that is not an ace or ten, keeping those points; null when some card wins or only aces and
	 * tens are legal.
	 */
	Card checkCardSolo2AllLose(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;
		boolean[] enable2 = new boolean[hand.length];
		int follow_win = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			enable2[i] = enable[i];
			if (!enable[i]) continue;
			if (main.engine.checkTrickCard(hand[i], c0, c0) > 0) follow_win++;
			if (hand[i].getRank() == 1) {
				enable2[i] = false;
			} else if (hand[i].getRank() == 10) {
				enable2[i] = false;
			}
		}

		if (follow_win > 0) return c;

		c = getRandomCard(hand, enable2);
		return c;
	}

	/**
	 * Only for a trump c0: random legal trump that beats it.
	 */
	Card checkCardSolo2FollowTrump(Card[] hand, boolean[] enable, Card c0) {
		if (!main.engine.checkTrumpCard(c0)) return null;

		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.checkTrumpCard(hand[i])) {
				if (main.engine.checkTrickCard(hand[i], c0, c0) > 0) {
					enable2[i] = true;
					enable2_count++;
				}
			}
		}

		if (enable2_count == 0) return null;

		Card c = getRandomCard(hand, enable2);
		return c;
	}

	/**
	 * Random legal non-trump card whose engine.checkTrickCard result against c0 is zero or
	 * positive.
	 */
	Card checkCardSolo2FollowWinCard(Card[] hand, boolean[] enable, Card c0) {
		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (!main.engine.checkTrumpCard(hand[i])) {
				if (main.engine.checkTrickCard(hand[i], c0, c0) >= 0) {
					enable2[i] = true;
					enable2_count++;
				}
			}
		}

		if (enable2_count == 0) return null;

		Card c = getRandomCard(hand, enable2);
		return c;
	}

	/**
	 * Only for a non-trump c0: random legal trump; null when no trump is legal.
	 */
	Card checkCardSolo2FollowNoSuitTrump(Card[] hand, boolean[] enable, Card c0) {
		if (main.engine.checkTrumpCard(c0)) return null;

		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (!main.engine.checkTrumpCard(hand[i])) continue;
			enable2[i] = true;
			enable2_count++;
		}

		if (enable2_count == 0) return null;

		Card c = getRandomCard(hand, enable2);
		return c;
	}

	/**
	 * Among legal cards that beat c0, the first one outranking everything outstanding, else the
	 * highest; null when nothing beats c0.
	 */
	Card checkCardSolo2MustWin(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;
		boolean[] enable2 = new boolean[hand.length];
		int follow_win = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.checkTrickCard(hand[i], c0, c0) > 0) {
				enable2[i] = true;
				follow_win++;
			}
		}

		if (follow_win == 0) return c;

		for (int i = 0; i < hand.length; i++) {
			if (!enable2[i]) continue;

			if (checkMaxRank(hand[i])) {
				c = hand[i];
				return c;
			}
		}

		c = getMaxCard(hand, enable2);

		return c;
	}


	/**
	 * Null follow: among legal cards that lose to c0, the one beating the most outstanding cards,
	 * so a dangerous card is shed safely.
	 */
	Card checkCardSolo2NullMaxLose(Card[] hand, boolean[] enable, Card c0) {
		Card c;
		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.checkTrickCard(hand[i], c0, c0) < 0) {
				enable2[i] = true;
				enable2_count++;
			}
		}

		if (enable2_count > 0) {
			c = getMaxCardNull(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Soloist in the third seat after both opponents played. Plain games try a cheap discard,
	 * winning with an ace or ten, overtrumping, winning with a side card, trumping a side lead,
	 * then a random legal card. With a special level it tries a discard, then the lowest winner.
	 * Null sheds the most dangerous card that still loses.
	 */
	Card checkCardSoloist3(Card[] hand, boolean[] enable, Card[] cards) {
		Card c = null;

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 0) {
				c = checkCardSolo3AllLose(hand, enable, cards);
				if (c != null) return c;

				c = checkCardSolo3FollowAceTen(hand, enable, cards);
				if (c != null) return c;

				c = checkCardSolo3FollowTrump(hand, enable, cards);
				if (c != null) return c;
				c = checkCardSolo3FollowWinCard(hand, enable, cards);
				if (c != null) return c;
				c = checkCardSolo3FollowNoSuitTrump(hand, enable, cards);
				if (c != null) return c;

				c = getRandomCard(hand, enable);
			} else {
				c = checkCardSolo3AllLose(hand, enable, cards);
				if (c != null) return c;
				c = checkCardSolo3MustWin(hand, enable, cards);
				if (c != null) return c;
				c = getMinCard(hand, enable);
			}
		} else if (main.engine.getContract1() == 3) {

			c = checkCardSolo3NullMaxLose(hand, enable, cards);
			if (c != null) return c;

			c = getMinCardNull(hand, enable);
		}

		return c;
	}

	/**
	 * Returns null when void in the led suit or trump. Otherwise, when no legal card other than an
	 * ace or ten beats both played cards, returns a random legal non-ace non-ten card.
	 */
	Card checkCardSolo3AllLose(Card[] hand, boolean[] enable, Card[] cards) {
		Card c = null;
		Card c0 = main.engine.getLeadCard();
		boolean[] enable2 = new boolean[hand.length];
		int follow_win = 0;

		// The two-argument getSuitCount counts jacks in their own suit only in null.
		if (main.engine.checkTrumpCard(c0)) {
			if (getTrumpCount(hand) == 0) return c;
		} else {
			if (getSuitCount(hand, c0.getSuit()) == 0) return c;
		}

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = enable[i];
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			if (hand[i].getRank() == 1) {
				enable2[i] = false;
			} else if (hand[i].getRank() == 10) {
				enable2[i] = false;
			} else {
				if (main.engine.checkTrickCard(hand[i], cards[0], c0) > 0 &&
						main.engine.checkTrickCard(hand[i], cards[1], c0) > 0) {
					follow_win++;
				}
			}
		}

		if (follow_win > 0) return c;

		c = getRandomCard(hand, enable2);
		return c;
	}

	/**
	 * Random legal ace or ten that beats both played cards, taking the points with the trick.
	 */
	Card checkCardSolo3FollowAceTen(Card[] hand, boolean[] enable, Card[] cards) {
		Card c = main.engine.getLeadCard();
		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (hand[i].getRank() != 1 && hand[i].getRank() != 10) continue;

			if (main.engine.checkTrickCard(hand[i], cards[0], c) > 0 &&
					main.engine.checkTrickCard(hand[i], cards[1], c) > 0) {
				enable2[i] = true;
				enable2_count++;
			}
		}

		if (enable2_count > 0) {
			c = getRandomCard(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Only when at least one played card is trump: random legal card beating both.
	 */
	Card checkCardSolo3FollowTrump(Card[] hand, boolean[] enable, Card[] cards) {
		Card c0 = main.engine.getLeadCard();
		boolean trump_flg = false;

		if (main.engine.checkTrumpCard(cards[0]) || main.engine.checkTrumpCard(cards[1])) {
			trump_flg = true;
		}

		if (!trump_flg) return null;

		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.checkTrickCard(hand[i], cards[0], c0) > 0
					&& main.engine.checkTrickCard(hand[i], cards[1], c0) > 0) {
				enable2[i] = true;
				enable2_count++;
			}
		}

		if (enable2_count > 0) {
			Card c = getRandomCard(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Random legal non-trump card beating both played cards.
	 */
	Card checkCardSolo3FollowWinCard(Card[] hand, boolean[] enable, Card[] cards) {
		Card c0 = main.engine.getLeadCard();
		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.checkTrumpCard(hand[i])) continue;
			if (main.engine.checkTrickCard(hand[i], cards[0], c0) > 0 &&
					main.engine.checkTrickCard(hand[i], cards[1], c0) > 0) {
				enable2[i] = true;
				enable2_count++;
			}
		}

		if (enable2_count > 0) {
			Card c = getRandomCard(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Only when neither played card is trump: random legal trump, null when none is legal.
	 */
	Card checkCardSolo3FollowNoSuitTrump(Card[] hand, boolean[] enable, Card[] cards) {
		if (main.engine.checkTrumpCard(cards[0]) || main.engine.checkTrumpCard(cards[1])) {
			return null;
		}

		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (!main.engine.checkTrumpCard(hand[i])) continue;
			enable2[i] = true;
			enable2_count++;
		}

		if (enable2_count == 0) return null;

		Card c = getRandomCard(hand, enable2);
		return c;
	}

	/**
	 * Lowest legal card beating both played cards, null when none does.
	 */
	Card checkCardSolo3MustWin(Card[] hand, boolean[] enable, Card[] cards) {
		Card c0 = main.engine.getLeadCard();
		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.checkTrickCard(hand[i], cards[0], c0) > 0 &&
					main.engine.checkTrickCard(hand[i], cards[1], c0) > 0) {
				enable2[i] = true;
				enable2_count++;
			}
		}

		if (enable2_count > 0) {
			Card c = getMinCard(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Null third seat: legal cards losing to at least one played card, choosing the one that beats
	 * the most outstanding cards.
	 */
	Card checkCardSolo3NullMaxLose(Card[] hand, boolean[] enable, Card[] cards) {
		Card c0 = main.engine.getLeadCard();
		Card c;
		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.checkTrickCard(hand[i], cards[0], c0) < 0 ||
					main.engine.checkTrickCard(hand[i], cards[1], c0) < 0) {
				enable2[i] = true;
				enable2_count++;
			}
		}

		if (enable2_count > 0) {
			c = getMaxCardNull(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Defender lead. Against schwarz or ouvert in suit or grand it first cashes sure winners, then
	 * against ouvert avoids the soloist's strongest suit, then leads the card beating the fewest
	 * outstanding cards. Plain games use the opening-lead setting or a random card. Null tries
	 * cards that pass the lead to the partner, then the soloist's null lead rules.
	 */
	Card checkCardNonsoloist1(Card[] hand, boolean[] enable) {
		Card c = null;

		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) &&
				(main.engine.getContract2() == 3 || main.engine.getContract2() == 2)) {
			c = checkCardNonsolo1OuvertAllWin(hand);
			if (c != null) return c;
			if (main.engine.getContract2() == 3) {
				c = checkCardNonsolo1OuvertMinWin(hand, true);
				if (c != null) return c;
			}
			c = checkCardNonsolo1OuvertMinWin(hand, false);
		} else if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {

			c = checkCardNonsolo1OpeningLead(hand);
			if (c != null) return c;
			c = getRandomCard(hand, enable);
		} else if (main.engine.getContract1() == 3) {

			c = checkCardNonsolo1NullAbsoluteLose(hand);
			if (c != null) return c;

			c = checkCardNonsolo1NullLose(hand);
			if (c != null) return c;

			c = checkCardNonsolo1NullLosePartner(hand);
			if (c != null) return c;

			c = checkCardSolo1NullMinLoseZero(hand);
			if (c != null) return c;

			c = checkCardSolo1NullMinLose(hand);
			if (c != null) return c;

			c = checkCardSolo1NullMinCard(hand);
			if (c != null) return c;

			c = getMinCardNull(hand, enable);
		}

		return c;
	}

	/**
	 * Chooses the opening-lead rule by main.settings.getOpeningLead: 1 for suit length, 3 for top
	 * cards, any other value gives null.
	 */
	Card checkCardNonsolo1OpeningLead(Card[] hand) {
		Card c = null;

		if (main.settings.getOpeningLead() == 1) {
			c = checkCardNonsolo1OpeningLead1(hand);
		} else if (main.settings.getOpeningLead() == 3) {
			c = checkCardNonsolo1OpeningLead2(hand);
		}

		return c;
	}

	/**
	 * Length rule from the first tricks only: with the soloist next, leads from side suits of 4 or
	 * more cards; otherwise from side suits of 1 or 2. The trump suit's count is set to 0, so it
	 * is never chosen.
	 */
	Card checkCardNonsolo1OpeningLead1(Card[] hand) {
		if (main.settings.getOpeningLead() != 1) return null;
		// Example: after two tricks the hand holds 8 cards and the rule still applies; after three
		// it holds 7 and returns null.
		if (main.engine.getCardCount(hand) < OPENING_LEAD_HAND_SIZE) return null;
		int trump_suit = main.engine.getTrumpSuit();
		int[] allSuitList = Card.getAllSuitList();
		int[] android_suit_count = new int[allSuitList.length];
		for (int i = 0; i < allSuitList.length; i++) {
			int suit = allSuitList[i];
			if (suit == trump_suit) {
				android_suit_count[i] = 0;
				continue;
			}
			android_suit_count[i] = getSuitCount(hand, suit, true);
		}

		boolean[] enable = new boolean[hand.length];
		int enable_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			int suit_index = Card.getSuitIndex(hand[i].getSuit());
			if (android_suit_count[suit_index] == 0) continue;
			if (isNextPlayerSoloist()) {
				if (android_suit_count[suit_index] < OPENING_LEAD_LONG) continue;
			} else {
				if (android_suit_count[suit_index] > OPENING_LEAD_SHORT) continue;
			}

			enable[i] = true;
			enable_count++;
		}

		if (enable_count == 0) return null;

		return getRandomCard(hand, enable);
	}


	/**
	 * Top-card rule: the highest of the side cards that outrank every outstanding card of their
	 * suit, in suits the soloist may still hold.
	 */
	Card checkCardNonsolo1OpeningLead2(Card[] hand) {
		if (main.settings.getOpeningLead() != 3) return null;

		int trump_suit = main.engine.getTrumpSuit();

		boolean[] enable = new boolean[hand.length];
		int enable_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			int rank = hand[i].getRank();
			int suit = hand[i].getSuit();
			if (rank == 11) continue;
			if (suit == trump_suit) continue;
			if (!checkMaxRank(hand[i])) continue;
			if (!checkHaveOpponentSuit(suit, isSoloist)) continue;

			enable[i] = true;
			enable_count++;
		}

		if (enable_count == 0) return null;

		return getMaxCard(hand, enable);
	}

	/**
	 * Against schwarz or ouvert: returns the first trump at once when opponents can hold no trump.
	 * Otherwise it keeps cards outranking all outstanding cards, skipping side suits with no
	 * outstanding card, and plays the lowest of them.
	 */
	Card checkCardNonsolo1OuvertAllWin(Card[] hand) {
		boolean[] enable = new boolean[hand.length];
		int enable_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable[i] = false;
			if (hand[i] == null) continue;
			if (main.engine.checkTrumpCard(hand[i])) {
				// getOpponentTrumpCount is 0 only when no trump is left in opponentCardList.
				if (getOpponentTrumpCount() == 0) {
					return hand[i];
				}
			} else {
				if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
			}

			if (!checkMaxRank(hand[i])) continue;

			enable[i] = true;
			enable_count++;
		}

		if (enable_count > 0) {
			Card c = getMinCard(hand, enable);
			return c;
		}

		return null;
	}

	/**
	 * Leads the card that beats the fewest outstanding cards by getTrickWinCountFollow, ties going
	 * to the lower game rank; when skip_max_suit is set the suit from getOuvertWinSuit is left
	 * out.
	 */
	Card checkCardNonsolo1OuvertMinWin(Card[] hand, boolean skip_max_suit) {
		int win_suit = 0;
		if (skip_max_suit) {
			win_suit = getOuvertWinSuit(hand, opponentCardList);
		}

		Card c = null;
		int lose_point = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (skip_max_suit && hand[i].getSuit() == win_suit) continue;

			int lose_point_check = getTrickWinCountFollow(hand[i]);
			if (c == null || lose_point > lose_point_check ||
					(lose_point == lose_point_check && main.engine.compareGameRank(c, hand[i]) > 0)
					) {
				c = hand[i];
				lose_point = lose_point_check;
			}
		}

		return c;

	}

	/**
	 * Null lead as defender: among the lowest outstanding cards of suits still held by others,
	 * picks the one scoring highest in checkCardNonsolo1NullPartnerCount with the empty flag; a
	 * suit with no such cards scores above any count.
	 */
	Card checkCardNonsolo1NullAbsoluteLose(Card[] hand) {
		Card c = null;
		int null_point = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
			// checkMinRank holds when no outstanding non-trump card of the suit ranks lower than
			// this one.
			if (!checkMinRank(hand[i])) continue;
			int null_point_new = checkCardNonsolo1NullPartnerCount(hand[i], true);
			if (null_point_new == 0) continue;
			if (c == null || null_point < null_point_new ||
					(null_point == null_point_new && main.engine.compareGameRank(c, hand[i]) > 0)
					) {

				c = hand[i];
				null_point = null_point_new;
			}
		}
		return c;
	}

	/**
	 * Same choice without the empty-suit bonus and accepting a count of 0; ties go to the lower
	 * game rank.
	 */
	Card checkCardNonsolo1NullLose(Card[] hand) {
		Card c = null;
		int null_point = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
			if (!checkMinRank(hand[i])) continue;
			int null_point_new = checkCardNonsolo1NullPartnerCount(hand[i], false);
			if (c == null || null_point < null_point_new ||
					(null_point == null_point_new && main.engine.compareGameRank(c, hand[i]) > 0)
					) {
				c = hand[i];
				null_point = null_point_new;
			}
		}
		return c;
	}

	/**
	 * Applies only when every card not on top of its suit belongs to a suit with no outstanding
	 * cards left; then it plays the lowest card whose suit still has higher unseen cards outside
	 * opponentCardList.
	 */
	Card checkCardNonsolo1NullLosePartner(Card[] hand) {
		Card c = null;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (checkMaxRank(hand[i])) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) > 0) return null;
		}

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (checkCardNonsolo1NullPartnerCount(hand[i], false) == 0) continue;
			if (!checkCardNonsolo1NullPartnerWin(hand[i])) continue;
			if (c == null || main.engine.compareGameRank(c, hand[i]) > 0) c = hand[i];
		}
		return c;
	}

	/**
	 * Counts unseen cards of the card's suit, excluding the card itself and those still in
	 * opponentCardList. With empty_flg a count of 0 becomes remainingCardList.length + 1 (33),
	 * otherwise the count of those that are lowest in the suit is returned.
	 */
	int checkCardNonsolo1NullPartnerCount(Card hand_card, boolean empty_flg) {
		int count = 0;
		int min_count = 0;

		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) continue;
			if (remainingCardList[i].getSuit() != hand_card.getSuit()) continue;
			if (remainingCardList[i].equalValue(hand_card)) continue;
			if (existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank())) continue;
			if (checkMinRank(remainingCardList[i])) min_count++;
			count++;
		}

		if (!empty_flg) return count;

		if (count == 0) {
			return remainingCardList.length + 1;
		} else {
			return min_count;
		}
	}

	/**
	 * True when an unseen card of the same suit, outside opponentCardList, ranks above hand_card.
	 */
	boolean checkCardNonsolo1NullPartnerWin(Card hand_card) {
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) continue;
			if (remainingCardList[i].getSuit() != hand_card.getSuit()) continue;
			if (remainingCardList[i].equalValue(hand_card)) continue;
			if (existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank())) continue;
			if (main.engine.compareGameRank(remainingCardList[i], hand_card) > 0) return true;
		}

		return false;
	}

	/**
	 * Defender after the partner led c0. Against schwarz or ouvert the same winning and minimum
	 * rules as the lead are used. In plain games a cheap discard when nothing wins, else a random
	 * non-trump non-ace non-ten card, else any legal card. Null tries in turn a chain of rules
	 * about who should take the trick.
	 */
	Card checkCardNonsoloist2(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
				c = checkCardNonsolo2OuvertAllWin(hand, enable, c0);
				if (c != null) return c;
				if (main.engine.getContract2() == 3) {
					c = checkCardNonsolo2OuvertMinWin(hand, enable, c0, true);
					if (c != null) return c;
				}
				c = checkCardNonsolo2OuvertMinWin(hand, enable, c0, false);
			} else {
				c = checkCardNonsolo2AllLose(hand, enable, c0);
				if (c != null) return c;
				c = checkCardNonsolo2Follow(hand, enable, c0);
				if (c != null) return c;
				c = getRandomCard(hand, enable);
			}
		} else if (main.engine.getContract1() == 3) {
			c = checkCardNonsolo2NullAbsoluteLose(hand, enable, c0);
			if (c != null) return c;

			c = checkCardNonsolo2NullWin(hand, enable, c0);
			if (c != null) return c;

			c = checkCardNonsolo2NullUnderMaxRank(hand, enable, c0);
			if (c != null) return c;

			c = checkCardNonsolo2NullOverMinRank(hand, enable, c0);
			if (c != null) return c;

			c = checkCardNonsolo2NullMaxWin(hand, enable, c0);
			if (c != null) return c;

			c = checkCardNonsolo2NullNoSuit(hand, enable, c0);
			if (c != null) return c;

			c = getMaxCardNull(hand, enable);
		}

		return c;
	}

	/**
	 * Same rule as checkCardSolo2AllLose: when no legal card beats c0, a random legal card other
	 * than an ace or ten.
	 */
	Card checkCardNonsolo2AllLose(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;
		boolean[] enable2 = new boolean[hand.length];
		int follow_win = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = enable[i];
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			if (main.engine.checkTrickCard(hand[i], c0, c0) > 0) follow_win++;
			if (hand[i].getRank() == 1) {
				enable2[i] = false;
			} else if (hand[i].getRank() == 10) {
				enable2[i] = false;
			}
		}

		if (follow_win > 0) return c;

		c = getRandomCard(hand, enable2);
		return c;
	}

	/**
	 * Random legal non-trump card that is not an ace or ten; null when none.
	 */
	Card checkCardNonsolo2Follow(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;
		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.checkTrumpCard(hand[i])) continue;
			if (hand[i].getRank() == 1) continue;
			if (hand[i].getRank() == 10) continue;
			enable2[i] = true;
			enable2_count++;
		}

		if (enable2_count == 0) return c;

		c = getRandomCard(hand, enable2);

		return c;
	}

	/**
	 * Applies when this seat holds the led suit, the partner's c0 is the lowest outstanding card
	 * and others may still hold the suit; then plays the highest legal card that is also lowest
	 * among outstanding cards.
	 */
	Card checkCardNonsolo2NullAbsoluteLose(Card[] hand, boolean[] enable, Card c0) {
		int count = getSuitCount(hand, c0.getSuit());
		if (count == 0) return null;
		if (!checkMinRank(c0)) return null;
		if (getOpponentSuitCount(c0.getSuit()) == 0) return null;

		Card c_max = null;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (!checkMinRank(hand[i])) continue;

			if (c_max == null || main.engine.compareGameRank(c_max, hand[i]) > 0) {
				c_max = hand[i];
			}
		}

		return c_max;
	}

	/**
	 * When this seat holds a lowest card elsewhere, takes the trick with the lowest legal card of
	 * the led suit ranking at or above c0, to win the lead.
	 */
	Card checkCardNonsolo2NullWin(Card[] hand, boolean[] enable, Card c0) {
		int count = getSuitCount(hand, c0.getSuit());
		if (count == 0) return null;
		if (!checkCardNonsolo2NullExistMinCard(hand, c0)) return null;

		Card c = null;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (c0.getSuit() != hand[i].getSuit()) continue;
			// A card that c0 outranks is skipped, so only cards at or above c0 are candidates.
			if (main.engine.compareGameRank(c0, hand[i]) > 0) continue;

			if (c == null || main.engine.compareGameRank(c, hand[i]) > 0) {
				c = hand[i];
			}
		}
		return c;
	}

	/**
	 * Looks for a card that is lowest among outstanding cards, in a suit others may hold and with
	 * no unseen cards outside opponentCardList. In the led suit it also needs at least 2
	 * outstanding cards and more than one card held here.
	 */
	boolean checkCardNonsolo2NullExistMinCard(Card[] hand, Card c0) {
		int suit_android_card_count = getSuitCount(hand, c0.getSuit());

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;

			int count = getOpponentSuitCount(hand[i].getSuit());
			if (hand[i].getSuit() == c0.getSuit()) {
				if (count <= 1) continue;
				if (suit_android_card_count == 1) continue;
			} else {
				if (count == 0) continue;
			}

			if (!checkMinRank(hand[i])) continue;
			if (checkCardNonsolo1NullPartnerCount(hand[i], false) <= 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * When c0 is not top and some outstanding card beats it, plays the highest legal card ranked
	 * at or below c0.
	 */
	Card checkCardNonsolo2NullUnderMaxRank(Card[] hand, boolean[] enable, Card c0) {
		if (checkMaxRank(c0)) return null;
		// getTrickLoseCountNull counts outstanding same-suit cards that beat the card; 0 means
		// nothing can beat c0.
		if (getTrickLoseCountNull(c0) == 0) return null;

		int count = getSuitCount(hand, c0.getSuit());
		if (count == 0) return null;

		Card c = null;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.compareGameRank(c0, hand[i]) >= 0) {
				if (c == null || main.engine.compareGameRank(c, hand[i]) < 0) {
					c = hand[i];
				}
			}
		}

		return c;
	}

	/**
	 * Under the same conditions, plays the lowest legal card ranked at or above c0.
	 */
	Card checkCardNonsolo2NullOverMinRank(Card[] hand, boolean[] enable, Card c0) {
		if (checkMaxRank(c0)) return null;
		if (getTrickLoseCountNull(c0) == 0) return null;

		int count = getSuitCount(hand, c0.getSuit());
		if (count == 0) return null;

		Card c = null;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.compareGameRank(c0, hand[i]) <= 0) {
				if (c == null || main.engine.compareGameRank(c, hand[i]) > 0) {
					c = hand[i];
				}
			}
		}

		return c;
	}

	/**
	 * Legal top-ranked cards of suits others still hold that beat at least one outstanding card;
	 * picks the most such cards, ties to the higher game rank.
	 */
	Card checkCardNonsolo2NullMaxWin(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;
		int win_cnt = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
			if (getTrickWinCountNull(hand[i]) == 0) continue;
			if (!checkMaxRank(hand[i])) continue;

			int win_cnt_new = getTrickWinCountNull(hand[i]);
			if (c == null || win_cnt_new > win_cnt ||
					((win_cnt_new == win_cnt) && (main.engine.compareGameRank(c, hand[i]) < 0))
					) {
				c = hand[i];
				win_cnt = win_cnt_new;
			}
		}
		return c;
	}

	/**
	 * Highest legal card of a suit with no outstanding cards left.
	 */
	Card checkCardNonsolo2NullNoSuit(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) > 0) continue;

			if (c == null || main.engine.compareGameRank(c, hand[i]) < 0) {
				c = hand[i];
			}
		}
		return c;
	}

	/**
	 * Returns a legal trump at once when opponents have no trumps or it is top. Otherwise keeps
	 * legal cards that tie or beat c0 and outrank all outstanding cards, skipping side suits with
	 * none outstanding, and plays the lowest.
	 */
	Card checkCardNonsolo2OuvertAllWin(Card[] hand, boolean[] enable, Card c0) {
		boolean[] enable2 = new boolean[hand.length];
		int enable2_cnt = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.checkTrumpCard(hand[i])) {
				if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i])) {
					return hand[i];
				}
			} else {
				if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;
			}

			if (main.engine.checkTrickCard(hand[i], c0, c0) >= 0 && checkMaxRank(hand[i])) {
				enable2[i] = true;
				enable2_cnt++;
			}
		}

		Card c;

		if (enable2_cnt > 0) {
			c = getMinCard(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Same minimum rule as checkCardNonsolo1OuvertMinWin, limited to legal cards.
	 */
	Card checkCardNonsolo2OuvertMinWin(Card[] hand, boolean[] enable, Card c0, boolean skip_max_suit) {
		int win_suit = 0;
		if (skip_max_suit) {
			win_suit = getOuvertWinSuit(hand, opponentCardList);
		}

		Card c = null;
		int lose_point = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (skip_max_suit && hand[i].getSuit() == win_suit) continue;

			int lose_point_check = getTrickWinCountFollow(hand[i]);
			if (c == null || lose_point > lose_point_check ||
					(lose_point == lose_point_check && main.engine.compareGameRank(c, hand[i]) > 0)
					) {
				c = hand[i];
				lose_point = lose_point_check;
			}
		}

		return c;
	}

	/**
	 * Defender after the soloist led c0. Against schwarz or ouvert it uses the win and minimum
	 * rules. In plain games: a cheap discard, winning with an ace or ten, any winner, then a
	 * random legal card. In null: shed the most dangerous losing card, then the top card beating
	 * the most, then a card of an empty suit.
	 */
	Card checkCardNonsoloist3(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
				c = checkCardNonsolo3OuvertAllWin(hand, enable, c0);
				if (c != null) return c;
				if (main.engine.getContract2() == 3) {
					c = checkCardNonsolo3OuvertMinWin(hand, enable, c0, true);
					if (c != null) return c;
				}
				c = checkCardNonsolo3OuvertMinWin(hand, enable, c0, false);
			} else {
				c = checkCardNonsolo3AllLose(hand, enable, c0);
				if (c != null) return c;
				c = checkCardNonsolo3FollowAceTen(hand, enable, c0);
				if (c != null) return c;
				c = checkCardNonsolo3FollowWinCard(hand, enable, c0);
				if (c != null) return c;
				c = getRandomCard(hand, enable);
			}
		} else if (main.engine.getContract1() == 3) {
			c = checkCardNonsolo3NullLose(hand, enable, c0);
			if (c != null) return c;
			c = checkCardNonsolo3NullMaxWin(hand, enable, c0);
			if (c != null) return c;
			c = checkCardNonsolo3NullNoSuit(hand, enable, c0);
			if (c != null) return c;

			c = getMaxCardNull(hand, enable);
		}

		return c;
	}

	/**
	 * Same cheap-discard rule as the soloist version, measured against the soloist's card with the
	 * lead card as led.
	 */
	Card checkCardNonsolo3AllLose(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;
		Card c1 = main.engine.getLeadCard();
		boolean[] enable2 = new boolean[hand.length];
		int follow_win = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = enable[i];
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			if (hand[i].getRank() == 1) {
				enable2[i] = false;
			} else if (hand[i].getRank() == 10) {
				enable2[i] = false;
			} else {
				if (main.engine.checkTrickCard(hand[i], c0, c1) > 0) follow_win++;
			}
		}

		if (follow_win > 0) return c;

		c = getRandomCard(hand, enable2);
		return c;
	}

	/**
	 * Random legal ace or ten that beats c0; a trump ace or ten that is top is kept back.
	 */
	Card checkCardNonsolo3FollowAceTen(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;
		Card c1 = main.engine.getLeadCard();
		boolean[] enable2 = new boolean[hand.length];
		int enable2_cnt = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (hand[i].getRank() != 1 && hand[i].getRank() != 10) continue;
			if (main.engine.checkTrumpCard(hand[i]) && checkMaxRank(hand[i])) continue;

			if (main.engine.checkTrickCard(hand[i], c0, c1) > 0) {
				enable2[i] = true;
				enable2_cnt++;
			}
		}

		if (enable2_cnt > 0) {
			c = getRandomCard(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Random legal card that beats c0.
	 */
	Card checkCardNonsolo3FollowWinCard(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;
		Card c1 = main.engine.getLeadCard();
		boolean[] enable2 = new boolean[hand.length];
		int enable2_cnt = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			if (main.engine.checkTrickCard(hand[i], c0, c1) > 0) {
				enable2[i] = true;
				enable2_cnt++;
			}

		}

		if (enable2_cnt > 0) {
			c = getRandomCard(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Legal cards losing to c0 with c0 also passed as the lead, choosing the one beating the most
	 * outstanding cards.
	 */
	Card checkCardNonsolo3NullLose(Card[] hand, boolean[] enable, Card c0) {
		Card c;
		Card c1 = c0;
		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.checkTrickCard(hand[i], c0, c1) < 0) {
				enable2[i] = true;
				enable2_count++;
			}
		}

		if (enable2_count > 0) {
			c = getMaxCardNull(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Legal cards of suits others still hold that beat at least one outstanding card; most such
	 * cards, ties to the higher rank.
	 */
	Card checkCardNonsolo3NullMaxWin(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;
		int win_cnt = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;

			int win_cnt_new = getTrickWinCountNull(hand[i]);
			if (win_cnt_new == 0) continue;

			if (c == null || win_cnt_new > win_cnt ||
					(win_cnt_new == win_cnt && main.engine.compareGameRank(c, hand[i]) < 0)
					) {
				c = hand[i];
				win_cnt = win_cnt_new;
			}
		}
		return c;
	}

	/**
	 * Highest legal card of a suit with no outstanding cards left.
	 */
	Card checkCardNonsolo3NullNoSuit(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) > 0) continue;

			if (c == null || main.engine.compareGameRank(c, hand[i]) < 0) {
				c = hand[i];
			}
		}
		return c;
	}

	/**
	 * Lowest legal card whose engine.checkTrickCard result against c0 is not negative.
	 */
	Card checkCardNonsolo3OuvertAllWin(Card[] hand, boolean[] enable, Card c0) {
		Card c = null;
		boolean[] enable2 = new boolean[hand.length];
		int enable2_cnt = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			if (main.engine.checkTrickCard(hand[i], c0, c0) < 0) continue;

			enable2[i] = true;
			enable2_cnt++;
		}

		if (enable2_cnt > 0) {
			c = getMinCard(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Same minimum rule as the lead version, limited to legal cards.
	 */
	Card checkCardNonsolo3OuvertMinWin(Card[] hand, boolean[] enable, Card c0, boolean skip_max_suit) {
		int win_suit = 0;
		if (skip_max_suit) {
			win_suit = getOuvertWinSuit(hand, opponentCardList);
		}

		Card c = null;
		int lose_point = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (skip_max_suit && hand[i].getSuit() == win_suit) continue;

			int lose_point_check = getTrickWinCountFollow(hand[i]);
			if (c == null || lose_point > lose_point_check ||
					(lose_point == lose_point_check && main.engine.compareGameRank(c, hand[i]) > 0)
					) {
				c = hand[i];
				lose_point = lose_point_check;
			}

		}

		return c;

	}

	/**
	 * Defender in the third seat with the partner's card c0 and the soloist's card c1. Against
	 * schwarz or ouvert it uses the win and minimum rules. In plain games: a cheap discard, an ace
	 * or ten when the trick looks won, a winning card of the soloist's suit, then a random legal
	 * card. Null has its own four-step chain.
	 */
	Card checkCardNonsoloist4(Card[] hand, boolean[] enable, Card c0, Card c1) {
		Card c = null;

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 3 || main.engine.getContract2() == 2) {
				c = checkCardNonsolo4OuvertAllWin(hand, enable, c0, c1);
				if (c != null) return c;
				if (main.engine.getContract2() == 3) {
					c = checkCardNonsolo4OuvertMinWin(hand, enable, c0, c1, true);
					if (c != null) return c;
				}
				c = checkCardNonsolo4OuvertMinWin(hand, enable, c0, c1, false);
			} else {
				c = checkCardNonsolo4AllLose(hand, enable, c0, c1);
				if (c != null) return c;
				c = checkCardNonsolo4FollowAceTen(hand, enable, c0, c1);
				if (c != null) return c;
				c = checkCardNonsolo4FollowWinCard(hand, enable, c0, c1);
				if (c != null) return c;
				c = getRandomCard(hand, enable);
			}
		} else if (main.engine.getContract1() == 3) {
			c = checkCardNonsolo4NullLose(hand, enable, c0, c1);
			if (c != null) return c;
			c = checkCardNonsolo4NullMaxLose(hand, enable, c0, c1);
			if (c != null) return c;
			c = checkCardNonsolo4NullMaxWin(hand, enable, c0, c1);
			if (c != null) return c;
			c = checkCardNonsolo4NullNoSuit(hand, enable, c0, c1);
			if (c != null) return c;

			c = getMaxCardNull(hand, enable);
		}

		return c;
	}

	/**
	 * Returns null when the partner's card already beats the soloist's; otherwise, when no legal
	 * non-ace non-ten card beats c1, a random legal card that is not an ace or ten.
	 */
	Card checkCardNonsolo4AllLose(Card[] hand, boolean[] enable, Card c0, Card c1) {
		Card c = null;
		Card c2 = main.engine.getLeadCard();
		boolean[] enable2 = new boolean[hand.length];
		int follow_win = 0;

		// c2 is the lead card, so engine.checkTrickCard is judged against the suit actually led.
		if (main.engine.checkTrickCard(c0, c1, c2) > 0) return c;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = enable[i];
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			if (hand[i].getRank() == 1) {
				enable2[i] = false;
			} else if (hand[i].getRank() == 10) {
				enable2[i] = false;
			} else {
				if (main.engine.checkTrickCard(hand[i], c1, c2) > 0) follow_win++;
			}
		}

		if (follow_win > 0) return c;

		c = getRandomCard(hand, enable2);
		return c;
	}

	/**
	 * Marks every legal ace and ten except a top trump, and plays one at random when one of them
	 * beats the soloist's card or the partner's card already beats it.
	 */
	Card checkCardNonsolo4FollowAceTen(Card[] hand, boolean[] enable, Card c0, Card c1) {
		Card c = null;
		Card c2 = main.engine.getLeadCard();
		boolean[] enable2 = new boolean[hand.length];
		int follow_win = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			if (hand[i].getRank() != 1 && hand[i].getRank() != 10) continue;
			if (main.engine.checkTrumpCard(hand[i]) && checkMaxRank(hand[i])) continue;

			if (main.engine.checkTrickCard(hand[i], c1, c2) > 0) {
				follow_win++;
			}

			enable2[i] = true;
		}

		if (follow_win > 0 || main.engine.checkTrickCard(c0, c1, c2) > 0) {
			c = getRandomCard(hand, enable2);
		}

		return c;
	}

	/**
	 * Random legal non-trump card of the soloist's suit that beats c1.
	 */
	Card checkCardNonsolo4FollowWinCard(Card[] hand, boolean[] enable, Card c0, Card c1) {
		Card c = null;
		Card c2 = main.engine.getLeadCard();
		boolean[] enable2 = new boolean[hand.length];
		int enable2_cnt = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (c1.getSuit() != hand[i].getSuit()) continue;
			if (main.engine.checkTrumpCard(hand[i])) continue;

			if (main.engine.checkTrickCard(hand[i], c1, c2) > 0) {
				enable2[i] = true;
				enable2_cnt++;
			}
		}

		if (enable2_cnt > 0) {
			c = getRandomCard(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Returns null when the soloist's card loses to the partner's; otherwise plays the most
	 * dangerous legal card losing to either played card.
	 */
	Card checkCardNonsolo4NullLose(Card[] hand, boolean[] enable, Card c0, Card c1) {
		Card c;
		Card c2 = main.engine.getLeadCard();
		boolean[] enable2 = new boolean[hand.length];
		int enable2_count = 0;

		if (main.engine.checkTrickCard(c1, c0, c2) < 0) return null;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.checkTrickCard(hand[i], c0, c2) < 0 ||
					main.engine.checkTrickCard(hand[i], c1, c2) < 0) {
				enable2[i] = true;
				enable2_count++;
			}
		}

		if (enable2_count > 0) {
			c = getMaxCardNull(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Needs cards of the led suit, and every non-top card held must be in a suit with no
	 * outstanding cards; then plays the highest legal card that loses to either played card.
	 */
	Card checkCardNonsolo4NullMaxLose(Card[] hand, boolean[] enable, Card c0, Card c1) {
		Card c = null;
		Card c2 = main.engine.getLeadCard();
		int lose_count = getSuitCount(hand, c2.getSuit());
		if (lose_count == 0) return null;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (checkMaxRank(hand[i])) continue;

			int count = getOpponentSuitCount(hand[i].getSuit());
			if (count > 0) {
				return null;
			}
		}

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (main.engine.checkTrickCard(hand[i], c0, c2) < 0 ||
					main.engine.checkTrickCard(hand[i], c1, c2) < 0) {
				if (c == null || main.engine.compareGameRank(c, hand[i]) < 0) {
					c = hand[i];
				}
			}
		}

		return c;
	}

	/**
	 * Legal cards of suits others still hold beating at least one outstanding card; most such
	 * cards, ties to the higher rank.
	 */
	Card checkCardNonsolo4NullMaxWin(Card[] hand, boolean[] enable, Card c0, Card c1) {
		Card c = null;
		int win_cnt = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) == 0) continue;

			int win_cnt_new = getTrickWinCountNull(hand[i]);
			if (win_cnt_new == 0) continue;

			if (c == null || win_cnt_new > win_cnt ||
					(win_cnt_new == win_cnt && main.engine.compareGameRank(c, hand[i]) < 0)
					) {
				c = hand[i];
				win_cnt = win_cnt_new;
			}

		}

		return c;
	}

	/**
	 * Highest legal card of a suit with no outstanding cards left.
	 */
	Card checkCardNonsolo4NullNoSuit(Card[] hand, boolean[] enable, Card c0, Card c1) {
		Card c = null;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (getOpponentSuitCount(hand[i].getSuit()) > 0) continue;

			if (c == null || main.engine.compareGameRank(c, hand[i]) < 0) {
				c = hand[i];
			}
		}
		return c;
	}

	/**
	 * Lowest legal card whose engine.checkTrickCard result against the soloist's card, taken as
	 * lead, is not negative.
	 */
	Card checkCardNonsolo4OuvertAllWin(Card[] hand, boolean[] enable, Card c0, Card c1) {
		Card c = null;
		boolean[] enable2 = new boolean[hand.length];
		int enable2_cnt = 0;

		for (int i = 0; i < hand.length; i++) {
			enable2[i] = false;
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			// c1 is passed as both opponent card and lead here.
			int lose_point_check = main.engine.checkTrickCard(hand[i], c1, c1);
			if (lose_point_check < 0) continue;

			enable2[i] = true;
			enable2_cnt++;
		}

		if (enable2_cnt > 0) {
			c = getMinCard(hand, enable2);
			return c;
		}

		return null;
	}

	/**
	 * Same minimum rule as the lead version, limited to legal cards.
	 */
	Card checkCardNonsolo4OuvertMinWin(Card[] hand, boolean[] enable, Card c0, Card c1, boolean skip_max_suit) {

		int win_suit = 0;
		if (skip_max_suit) {
			win_suit = getOuvertWinSuit(hand, opponentCardList);
		}

		Card c = null;
		int lose_point = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (skip_max_suit && hand[i].getSuit() == win_suit) continue;

			int lose_point_check = getTrickWinCountFollow(hand[i]);
			if (c == null || lose_point > lose_point_check ||
					(lose_point == lose_point_check && main.engine.compareGameRank(c, hand[i]) > 0)
					) {
				c = hand[i];
				lose_point = lose_point_check;
			}
		}

		return c;
	}

	/**
	 * Returns the suit, among those checkOuvertWinSuit accepts, with the smallest count, the first
	 * found winning ties; 0 when no suit is accepted.
	 */
	int getOuvertWinSuit(Card[] hand, Card[] opponentCards) {
		int win_suit = 0;
		int win_suit_count = 0;
		for (int suit = 1; suit <= 4; suit++) {
			if (checkOuvertWinSuit(hand, opponentCards, suit)) {

				int count;
				if (main.engine.getContract1() == 1 && win_suit == main.engine.getTrumpSuit()) {
					count = getTrumpCount(hand);
				} else {
					count = getSuitCount(hand, suit);
				}

				if (win_suit == 0 || win_suit_count > count) {
					win_suit = suit;
					win_suit_count = count;
				}
			}
		}
		return win_suit;
	}

	/**
	 * Simulates one suit (jacks included when it is the trump suit of a suit game): each round our
	 * highest card is compared with the highest opponent card, and when ours wins the result is
	 * true. Otherwise their highest and our lowest are removed. Running out of our cards first
	 * gives false.
	 */
	boolean checkOuvertWinSuit(Card[] hand, Card[] opponentCards, int suit) {
		boolean trump_flg = false;
		if (main.engine.getContract1() == 1 && suit == main.engine.getTrumpSuit()) {
			trump_flg = true;
		}

		Card[] hand2;
		Card[] opponentCards2;

		hand2 = getCardListBySuit(hand, suit, trump_flg);
		opponentCards2 = getCardListBySuit(opponentCards, suit, trump_flg);

		for (int i = 0; i < opponentCards2.length; i++) {
			if (i >= hand2.length) return false;

			Card c0a = getMaxCard(opponentCards2);
			Card c0b = getMaxCard(hand2);
			if (main.engine.checkTrickCard(c0b, c0a, c0a) > 0) return true;
			Card c0b2 = getMinCard(hand2);

			opponentCards2[getCardIndex(opponentCards2, c0a)] = null;
			hand2[getCardIndex(hand2, c0b2)] = null;
		}

		return false;
	}

	/**
	 * Ramsch lead uses only the lead-loss rule.
	 */
	Card checkCardRamschLead(Card[] hand, boolean[] enable) {
		Card c = null;

		c = checkCardRamschLeadLose(hand);

		return c;
	}

	/**
	 * Picks the card that the most outstanding cards can beat when it is led, ties going to more
	 * card points, so a losing lead also sheds points.
	 */
	Card checkCardRamschLeadLose(Card[] hand) {
		Card c = null;
		int lose_point = 0;
		int card_point = 0;

		for (int i = 0; i < hand.length; i++) {

			if (hand[i] == null) continue;
			int lose_point_check = getTrickLoseCountLead(hand[i]);
			int card_point_check = main.engine.getCardPoint(hand[i]);
			if (c == null || lose_point_check > lose_point ||
					(lose_point_check == lose_point && card_point_check > card_point)
					) {
				c = hand[i];
				lose_point = lose_point_check;
				card_point = card_point_check;
			}
		}

		return c;
	}

	/**
	 * Ramsch follow: a cheap winner in the two-virgins case, a top jack on a pointless trick, then
	 * aces or tens that lose, any losing card, a cheap winner without aces or tens, and finally
	 * any legal card.
	 */
	Card checkCardRamschFollow(Card[] hand, boolean[] enable) {

		Card[] cards = getTrickCardRamsch();

		Card c = null;

		c = checkCardRamschFollowTwoVirgins(hand, enable, cards);
		if (c != null) return c;
		c = checkCardRamschFollowMaxRankTrump(hand, enable, cards);
		if (c != null) return c;
		c = checkCardRamschFollowAllLoseAceTen(hand, enable, cards);
		if (c != null) return c;
		c = checkCardRamschFollowAllLose(hand, enable, cards);
		if (c != null) return c;
		c = checkCardRamschFollowWinExceptAceTen(hand, enable, cards);
		if (c != null) return c;

		c = checkCardRamschFollowWin(hand, enable, cards);

		return c;
	}

	/**
	 * Applies only under certain settings values, when not holding the suit-4 jack, with 5 or
	 * fewer cards left, after this seat has taken no trick, and with exactly two active seats
	 * trickless. It then takes the trick with the lowest-point legal card that does not lose to
	 * any played card.
	 */
	Card checkCardRamschFollowTwoVirgins(Card[] hand, boolean[] enable, Card[] cards) {
		Card c = null;

		if (main.settings.getNetRamschPoints() == 3)
			return c;

		if (main.settings.getNetRamschVirgin() == 3)
			return c;

		if (main.settings.getNetRamschTwoVirgins() != 2)
			return c;

		// getWaste is taken here as the cards this seat has won so far; an empty list means no
		// trick taken yet.
		if (existCard(hand, 4, 11)) return c;

		if (main.engine.getCardCount(hand) > 5) return c;

		if (main.engine.getWaste(direction).size() > 0) return c;

		int[] directionList = main.engine.getActivePlayerList();
		int virgin_count = 0;
		for (int i = 0; i < directionList.length; i++) {
			if (main.engine.getWaste(directionList[i]).size() == 0) {
				virgin_count++;
			}
		}

		if (virgin_count != 2) return c;

		Card c0 = main.engine.getLeadCard();
		int card_point = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			if (cards.length == 1) {
				if (main.engine.checkTrickCard(hand[i], cards[0], c0) < 0) continue;
			} else {
				if (main.engine.checkTrickCard(hand[i], cards[0], c0) < 0 ||
						main.engine.checkTrickCard(hand[i], cards[1], c0) < 0) continue;
			}

			int card_point_check = main.engine.getCardPoint(hand[i]);
			if (c == null || card_point_check < card_point) {
				c = hand[i];
				card_point = card_point_check;
			}
		}

		return c;
	}

	/**
	 * With two cards played and zero points in them, plays a legal jack that outranks every
	 * outstanding card.
	 */
	Card checkCardRamschFollowMaxRankTrump(Card[] hand, boolean[] enable, Card[] cards) {

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			if (hand[i].getRank() != 11) continue;
			if (cards.length != 2) continue;
			if (!checkMaxRank(hand[i])) continue;

			int card_point12 = main.engine.getCardPoint(cards[0]) + main.engine.getCardPoint(cards[1]);
			if (card_point12 == 0) {
				return hand[i];
			}
		}

		return null;
	}

	/**
	 * Legal aces and tens that do not beat every played card; picks the one beating the most
	 * outstanding cards when led, ties to more card points.
	 */
	Card checkCardRamschFollowAllLoseAceTen(Card[] hand, boolean[] enable, Card[] cards) {
		Card c = null;
		Card c0 = main.engine.getLeadCard();
		int lose_count = 0;
		int card_point = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (hand[i].getRank() != 1 && hand[i].getRank() != 10) continue;

			if (cards.length == 1) {
				if (main.engine.checkTrickCard(hand[i], cards[0], c0) > 0) continue;
			} else {
				if (main.engine.checkTrickCard(hand[i], cards[0], c0) > 0 &&
						main.engine.checkTrickCard(hand[i], cards[1], c0) > 0) continue;
			}

			int lose_count_new = getTrickWinCountLead(hand[i]);
			int card_point_new = main.engine.getCardPoint(hand[i]);

			if (c == null || lose_count_new > lose_count ||
					(lose_count_new == lose_count && card_point_new > card_point)) {
				c = hand[i];
				lose_count = lose_count_new;
				card_point = card_point_new;
			}
		}
		return c;
	}

	/**
	 * Same choice over every legal card that does not beat every played card.
	 */
	Card checkCardRamschFollowAllLose(Card[] hand, boolean[] enable, Card[] cards) {
		Card c = null;
		Card c0 = main.engine.getLeadCard();
		int lose_count = 0;
		int card_point = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			if (cards.length == 1) {
				if (main.engine.checkTrickCard(hand[i], cards[0], c0) > 0) continue;
			} else {
				if (main.engine.checkTrickCard(hand[i], cards[0], c0) > 0 &&
						main.engine.checkTrickCard(hand[i], cards[1], c0) > 0) continue;
			}

			int lose_count_new = getTrickWinCountLead(hand[i]);
			int card_point_new = main.engine.getCardPoint(hand[i]);

			if (c == null || lose_count_new > lose_count ||
					(lose_count_new == lose_count && card_point_new > card_point)) {
				c = hand[i];
				lose_count = lose_count_new;
				card_point = card_point_new;
			}
		}

		return c;
	}

	/**
	 * Legal cards other than aces and tens, preferring the most outstanding cards beaten, ties to
	 * fewer card points.
	 */
	Card checkCardRamschFollowWinExceptAceTen(Card[] hand, boolean[] enable, Card[] cards) {
		Card c = null;
		int card_point = 0;
		int lose_count = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;
			if (hand[i].getRank() == 1 || hand[i].getRank() == 10) continue;

			int lose_count_new = getTrickWinCountLead(hand[i]);
			int card_point_new = main.engine.getCardPoint(hand[i]);

			if (c == null || lose_count_new > lose_count ||
					(lose_count_new == lose_count && card_point_new < card_point)) {
				c = hand[i];
				lose_count = lose_count_new;
				card_point = card_point_new;
			}
		}

		return c;
	}

	/**
	 * Same as above over all legal cards; the final fallback of the ramsch follow chain.
	 */
	Card checkCardRamschFollowWin(Card[] hand, boolean[] enable, Card[] cards) {
		Card c = null;
		int card_point = 0;
		int lose_count = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			int lose_count_new = getTrickWinCountLead(hand[i]);
			int card_point_new = main.engine.getCardPoint(hand[i]);

			if (c == null || lose_count_new > lose_count ||
					(lose_count_new == lose_count && card_point_new < card_point)) {
				c = hand[i];
				lose_count = lose_count_new;
				card_point = card_point_new;
			}
		}

		return c;
	}

	/**
	 * Whether a suit may still be held by the side that plays against this seat. In ramsch any
	 * outstanding non-trump card of the suit counts. As soloist both opponents' flags must be
	 * true, and as defender the soloist's flag decides.
	 */
	boolean checkHaveOpponentSuit(int suit, boolean soloist) {

		if (main.engine.getRamsch()) {
			if (getOpponentSuitCount(suit) == 0) return false;
			return true;
		}

		if (soloist) {
			if (!opponentSuit1[suit]) return false;
			if (!opponentSuit2[suit]) return false;
			return true;
		} else {
			return getSoloistSuit()[suit];
		}
	}

	/**
	 * Counts outstanding non-trump cards of the same suit that engine.checkTrickCard ranks above
	 * this card, with the outstanding card as lead.
	 */
	int getTrickLoseCount(Card card) {
		int lose_count = 0;

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (card.getSuit() != opponentCardList[i].getSuit()) continue;
			if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) >= 0) continue;
			lose_count++;
		}

		return lose_count;
	}

	/**
	 * Counts outstanding cards that beat this card when it is led. When opponents may follow
	 * (trump, or a suit they may hold) only trumps and same-suit cards are counted.
	 */
	int getTrickLoseCountLead(Card card) {
		boolean follow_flg = false;
		int lose_count = 0;

		if (main.engine.checkTrumpCard(card) ||
				checkHaveOpponentSuit(card.getSuit(), isSoloist)
				) {
			follow_flg = true;
		}

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;

			if (follow_flg) {
				if (!main.engine.checkTrumpCard(opponentCardList[i])) {
					if (opponentCardList[i].getSuit() != card.getSuit()) {
						continue;
					}
				}
			}

			if (main.engine.checkTrickCard(card, opponentCardList[i], card) >= 0) continue;
			lose_count++;
		}

		return lose_count;
	}

	/**
	 * Mirror of getTrickLoseCountLead counting outstanding cards this led card beats.
	 */
	int getTrickWinCountLead(Card card) {
		boolean follow_flg = false;
		int win_count = 0;

		if (main.engine.checkTrumpCard(card) ||
				checkHaveOpponentSuit(card.getSuit(), isSoloist)
				) {
			follow_flg = true;
		}

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;

			if (follow_flg) {
				if (!main.engine.checkTrumpCard(opponentCardList[i])) {
					if (opponentCardList[i].getSuit() != card.getSuit()) {
						continue;
					}
				}
			}

			if (main.engine.checkTrickCard(card, opponentCardList[i], card) <= 0) continue;
			win_count++;
		}

		return win_count;
	}

	/**
	 * Counts outstanding cards this card beats when the outstanding card leads. When opponents may
	 * hold the suit only same-suit cards count, and trumps only if this card is trump.
	 */
	int getTrickWinCountFollow(Card card) {
		boolean trump_flg = false;

		if (checkHaveOpponentSuit(card.getSuit(), isSoloist)) {
			trump_flg = true;
		}

		int win_count = 0;

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;

			if (trump_flg) {
				if (main.engine.checkTrumpCard(opponentCardList[i])) {
					if (!main.engine.checkTrumpCard(card)) continue;
				} else {
					if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				}
			}

			if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) <= 0) continue;
			win_count++;
		}

		return win_count;
	}

	/**
	 * Counts outstanding cards of the same suit that this card beats when they lead; in null a
	 * higher count means more danger of taking a trick.
	 */
	int getTrickWinCountNull(Card card) {
		int win_count = 0;

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (card.getSuit() != opponentCardList[i].getSuit()) continue;
			if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) <= 0) continue;
			win_count++;
		}

		return win_count;
	}

	/**
	 * Counts outstanding cards of the same suit that beat this card when they lead.
	 */
	int getTrickLoseCountNull(Card card) {
		int lose_count = 0;

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (card.getSuit() != opponentCardList[i].getSuit()) continue;
			if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) >= 0) continue;
			lose_count++;
		}

		return lose_count;
	}

	/**
	 * Null-sense highest card: most outstanding cards beaten, ties to the higher game rank.
	 */
	Card getMaxCardNull(Card[] hand, boolean[] enable) {
		Card c = null;
		int win_cnt = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			int win_cnt_new = getTrickWinCountNull(hand[i]);
			if (c == null || win_cnt_new > win_cnt ||
					(win_cnt_new == win_cnt && main.engine.compareGameRank(c, hand[i]) < 0)
					) {
				c = hand[i];
				win_cnt = win_cnt_new;
			}
		}

		return c;
	}

	/**
	 * Null-sense lowest card: fewest outstanding cards beaten, ties to the lower game rank.
	 */
	Card getMinCardNull(Card[] hand, boolean[] enable) {
		Card c = null;
		int lose_cnt = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;
			if (!enable[i]) continue;

			int lose_cnt_new = getTrickWinCountNull(hand[i]);
			if (c == null || lose_cnt_new < lose_cnt ||
					(lose_cnt_new == lose_cnt && main.engine.compareGameRank(c, hand[i]) > 0)
					) {
				c = hand[i];
				lose_cnt = lose_cnt_new;
			}
		}

		return c;
	}

	/**
	 * As defender, the trick card of the one active seat that is neither this seat nor the bid
	 * winner; null if it has not played yet or this seat is the soloist.
	 */
	Card getTrickCardPartner() {
		if (isSoloist) return null;
		int[] directionList = main.engine.getActivePlayerList();
		for (int i = 0; i < directionList.length; i++) {
			int dir = directionList[i];

			if (dir == direction) continue;
			if (dir == main.engine.getBidWinner()) continue;
			return main.engine.getTrickCard(directionList[i]);
		}
		return null;
	}

	/**
	 * As defender, the bid winner's trick card, null when not played yet.
	 */
	Card getTrickCardSoloist() {
		if (isSoloist) return null;
		int[] directionList = main.engine.getActivePlayerList();
		for (int i = 0; i < directionList.length; i++) {
			int dir = directionList[i];
			if (dir == main.engine.getBidWinner()) return main.engine.getTrickCard(directionList[i]);
		}
		return null;
	}

	/**
	 * As soloist, the cards the two other seats have already put in the trick, in seat order;
	 * empty when none.
	 */
	Card[] getTrickCardOpponent() {
		if (!isSoloist) return null;
		Card c;
		ArrayList<Card> list = new ArrayList<Card>();
		int[] directionList = main.engine.getActivePlayerList();
		for (int i = 0; i < directionList.length; i++) {
			int dir = directionList[i];
			if (dir == direction) continue;
			if (dir == main.engine.getBidWinner()) continue;
			c = main.engine.getTrickCard(directionList[i]);
			if (c == null) continue;
			list.add(c);
		}

		return list.toArray(new Card[0]);
	}

	/**
	 * Every card currently in the trick, in active-seat order.
	 */
	Card[] getTrickCardRamsch() {
		Card[] cards = null;
		ArrayList<Card> list = new ArrayList<Card>();
		Card c;
		int[] directionList = main.engine.getActivePlayerList();
		for (int i = 0; i < directionList.length; i++) {
			c = main.engine.getTrickCard(directionList[i]);
			if (c == null) continue;
			list.add(c);
		}
		cards = list.toArray(new Card[0]);
		return cards;
	}

	/**
	 * Marks legal slots by engine.enableCardTrick(i) equal to 1; null slots keep their old value,
	 * false in a new array.
	 */
	int setEnableTrickCard(Card[] hand, boolean[] enable) {
		int enable_count = 0;

		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) continue;

			if (main.engine.enableCardTrick(i) == 1) {
				enable[i] = true;
				enable_count++;
			} else {
				enable[i] = false;
				continue;
			}
		}

		return enable_count;
	}

	Card getMaxCard(Card[] cards) {
		return getMaxCard(cards, null);
	}

	Card getMaxCard(Card[] cards, boolean[] enable) {
		return getMaxCard(cards, enable, 0);
	}

	/**
	 * Highest card by engine.compareGameRank; suit 0 allows any suit, a null enable array allows
	 * every slot. Returns null when nothing qualifies.
	 */
	Card getMaxCard(Card[] cards, boolean[] enable, int suit) {
		Card maxCard = null;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) continue;
			if (suit != 0) {
				if (cards[i].getSuit() != suit) continue;
			}
			if (enable != null) {
				if (!enable[i]) continue;
			}

			if (maxCard == null || main.engine.compareGameRank(maxCard, cards[i]) < 0) {
				maxCard = cards[i];
			}
		}

		return maxCard;
	}

	Card getMinCard(Card[] cards) {
		return getMinCard(cards, null);
	}

	Card getMinCard(Card[] cards, boolean[] enable) {
		return getMinCard(cards, enable, 0);
	}

	/**
	 * Lowest card by engine.compareGameRank with the same filters as getMaxCard.
	 */
	Card getMinCard(Card[] cards, boolean[] enable, int suit) {
		Card minCard = null;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) continue;
			if (suit != 0) {
				if (cards[i].getSuit() != suit) continue;
			}
			if (enable != null) {
				if (!enable[i]) continue;
			}
			if (minCard == null || main.engine.compareGameRank(minCard, cards[i]) > 0) {
				minCard = cards[i];
			}
		}

		return minCard;
	}

	Card getRandomCard(Card[] cards) {
		return getRandomCard(cards, null);
	}

	/**
	 * Uniform random choice among non-null, enabled cards, null when none; a new Random is made on
	 * every call.
	 */
	Card getRandomCard(Card[] cards, boolean[] enable) {
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) continue;
			if (enable != null) {
				if (enable[i] == false) continue;
			}
			list.add(cards[i]);
		}
		if (list.size() == 0) return null;
		return list.get(new Random().nextInt(list.size()));
	}

	/**
	 * Contract-aware count: jacks are left out except in null, where they count in their own suit.
	 */
	int getSuitCount(Card[] cards, int suit) {
		if (main.engine.getContract1() != 3) {
			return getSuitCount(cards, suit, true);
		}
		return getSuitCount(cards, suit, false);
	}

	/**
	 * With isTrump set, jacks are left out of every suit count.
	 */
	int getSuitCount(Card[] cards, int suit, boolean isTrump) {
		int count = 0;

		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) continue;
			if (isTrump) {
				if (cards[i].getRank() == 11) continue;
			}
			if (cards[i].getSuit() == suit) count++;
		}

		return count;
	}

	/**
	 * Counts rank-11 cards of every suit.
	 */
	int getTrumpJackCount(Card[] cards) {
		int count = 0;

		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) continue;
			if (cards[i].getRank() == 11) count++;
		}

		return count;
	}

	/**
	 * True when a card of that suit and rank is present, skipping nulls.
	 */
	boolean existCard(Card[] cards, int suit, int rank) {
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) continue;
			if (cards[i].getSuit() == suit && cards[i].getRank() == rank) return true;
		}
		return false;
	}

	/**
	 * Trumps for a suit game: non-jack cards of the suit plus all jacks.
	 */
	int getTrumpCountBySuit(Card[] cards, int suit) {
		return getSuitCount(cards, suit, true) + getTrumpJackCount(cards);
	}

	/**
	 * Counts cards that engine.checkTrumpCard marks as trump in the current contract.
	 */
	int getTrumpCount(Card[] cards) {
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) continue;
			if (main.engine.checkTrumpCard(cards[i])) count++;
		}
		return count;
	}

	/**
	 * First card matching suit and rank, null when absent.
	 */
	Card getCard(Card[] cards, int suit, int rank) {
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) continue;
			if (cards[i].getSuit() == suit && cards[i].getRank() == rank) {
				return cards[i];
			}
		}
		return null;
	}

	int getCardIndex(Card[] cards, Card c) {
		return getCardIndex(cards, c.getSuit(), c.getRank());
	}

	/**
	 * Index of the first card matching suit and rank, -1 when absent.
	 */
	int getCardIndex(Card[] cards, int suit, int rank) {
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) continue;
			if (cards[i].getSuit() == suit && cards[i].getRank() == rank) return i;
		}
		return -1;
	}

	/**
	 * Non-jack cards of the suit, plus every jack when trump_flg is set.
	 */
	Card[] getCardListBySuit(Card[] cards, int suit, boolean trump_flg) {
		ArrayList<Card> list = new ArrayList<Card>();

		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) continue;

			if (cards[i].getRank() == 11) {
				if (!trump_flg) continue;
			} else {
				if (cards[i].getSuit() != suit) continue;
			}

			list.add(cards[i]);
		}

		return list.toArray(new Card[0]);
	}

	/**
	 * Resets the card memory: both lists are filled by the engine, every void flag becomes true,
	 * and the two other seats are read again.
	 */
	void initCardList() {
		main.engine.initCardList(remainingCardList);
		main.engine.initCardList(opponentCardList);
		for (int i = 0; i < opponentSuit1.length; i++) {
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}

		int[] directionList = getOpponentDirection();
		opponentPlayer1 = directionList[0];
		opponentPlayer2 = directionList[1];
	}

	/**
	 * The first two active seats other than this one, in engine order.
	 */
	int[] getOpponentDirection() {
		int[] dirList = new int[2];

		int[] directionList = main.engine.getActivePlayerList();
		int j = 0;
		for (int i = 0; i < directionList.length; i++) {
			int dir = directionList[i];
			if (dir == direction) continue;
			dirList[j++] = dir;
		}

		return dirList;
	}

	/**
	 * Removes from opponentCardList every card not in the given hand, so afterwards only that
	 * hand's cards can remain.
	 */
	void setCardList(Card[] hand) {
		for (int i = 0; i < opponentCardList.length; i++) {
			Card c = opponentCardList[i];
			if (c == null) continue;
			if (!existCard(hand, c.getSuit(), c.getRank())) {
				discardOpponentCard(opponentCardList[i]);
			}
		}
	}

	/**
	 * Must run after each completed trick. Removes the trick's cards from memory and records
	 * failures to follow for non-leading seats. When our side led and the others did not follow,
	 * the whole suit or all trumps are removed from opponentCardList. The trump flags are then
	 * refreshed.
	 */
	public void memoryTrick() {
		int[] directionList = main.engine.getActivePlayerList();
		for (int i = 0; i < directionList.length; i++) {
			int dir = directionList[i];
			Card trick_card = main.engine.getTrickCard(dir);
			discard(trick_card);
			// discardSuitForPlayer uses the trick card of dir, so dir must have played; a null
			// card is ignored by discard.
			discardSuitForPlayer(dir, trick_card);
		}

		Card lead_card = main.engine.getLeadCard();

		// Both failing to follow leaves the remaining cards of that suit outside the others'
		// hands, so they are dropped from the outstanding list.
		if (checkTrickLead() && checkTrickSuitNothing(getTrickOpponentFollow())) {
			if (main.engine.checkTrumpCard(lead_card)) {
				discardTrump();
			} else {
				discardSuit(lead_card.getSuit());
			}
		}
		setOpponentSuit();
	}

	/**
	 * Every card is removed from both lists; nulls are skipped by discard.
	 */
	void discardList(Card[] cards) {
		for (int i = 0; i < cards.length; i++) {
			discard(cards[i]);
		}
	}

	void discard(Card c) {
		discardRemainingCard(c);
		discardOpponentCard(c);
	}

	void discardRemainingCard(Card c) {
		if (c == null) return;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) continue;
			// Match needs key, suit and rank; only the first match is cleared.
			if (c.getKey() == remainingCardList[i].getKey() &&
					c.getSuit() == remainingCardList[i].getSuit() &&
					c.getRank() == remainingCardList[i].getRank()) {
				remainingCardList[i] = null;
				return;
			}
		}
	}

	void discardOpponentCard(Card c) {
		if (c == null) return;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (c.getKey() == opponentCardList[i].getKey() &&
					c.getSuit() == opponentCardList[i].getSuit() &&
					c.getRank() == opponentCardList[i].getRank()) {
				opponentCardList[i] = null;
				return;
			}
		}
	}

	/**
	 * Drops outstanding non-trump cards of the suit; trumps of that suit stay.
	 */
	void discardSuit(int suit) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (suit == opponentCardList[i].getSuit()) {
				opponentCardList[i] = null;
			}
		}
	}

	/**
	 * Drops every outstanding trump.
	 */
	void discardTrump() {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				opponentCardList[i] = null;
			}
		}
	}

	/**
	 * Records that a non-leading opponent seat failed to follow. Trump led and a non-trump played
	 * clears flag 0; a side suit led and a card of another suit played clears that suit's flag.
	 */
	void discardSuitForPlayer(int player, Card trick_card) {
		int leadPlayer = main.engine.getLeadPlayer();
		if (player == leadPlayer) return;

		boolean[] opponentSuit = getOpponentSuit(player);
		// getOpponentSuit returns null for this seat itself, so own plays change no flag.
		if (opponentSuit == null) return;

		Card c = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(c)) {
			if (!main.engine.checkTrumpCard(trick_card)) {
				opponentSuit[0] = false;
				return;
			}
		} else if (c.getSuit() != trick_card.getSuit()) {
			opponentSuit[c.getSuit()] = false;
		}
	}

	boolean checkTrickLead() {
		int leadPlayer = main.engine.getLeadPlayer();
		int winPlayer = main.engine.getBidWinner();

		if (isSoloist) {
			if (leadPlayer != winPlayer) return false;
		} else {
			if (leadPlayer == winPlayer) return false;
		}
		return true;
	}

	Card[] getTrickOpponentFollow() {
		Card[] cards = null;
		Card[] allTrickCard = main.engine.getAllTrickCard();

		if (!isSoloist && !main.engine.getRamsch()) {
			cards = new Card[1];
			int winPlayer = main.engine.getBidWinner();
			cards[0] = main.engine.getTrickCard(winPlayer);
			return cards;
		}

		Card lead_card = main.engine.getLeadCard();

		cards = new Card[2];
		int j = 0;
		for (int i = 0; i < allTrickCard.length; i++) {
			if (lead_card.getKey() != allTrickCard[i].getKey()) {
				cards[j++] = allTrickCard[i];
			}
		}

		return cards;
	}

	boolean checkTrickSuitNothing(Card[] cards) {
		Card c = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(c)) {
			for (int i = 0; i < cards.length; i++) {
				if (main.engine.checkTrumpCard(cards[i])) return false;
			}
			return true;
		} else {
			for (int i = 0; i < cards.length; i++) {
				if (c.getSuit() == cards[i].getSuit()) return false;
			}
			return true;
		}
	}

	/**
	 * Refreshes the trump flags after memory changes: with no trumps left unseen both become
	 * false. As soloist, no outstanding trumps clear both flags, while both flags false drop every
	 * outstanding trump. As defender the soloist's flag is handled the same way.
	 */
	void setOpponentSuit() {
		if (main.engine.getContract1() == 0) return;

		if (getRemainingTrumpCount() == 0) {
			opponentSuit1[0] = false;
			opponentSuit2[0] = false;
		}

		if (isSoloist) {
			if (getOpponentTrumpCount() == 0) {
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			} else {
				if (!opponentSuit1[0] && !opponentSuit2[0]) {
					discardTrump();
				}
			}
		} else {
			boolean[] soloistSuit = getSoloistSuit();
			if (getOpponentTrumpCount() == 0) {
				soloistSuit[0] = false;
			} else {
				if (!soloistSuit[0]) {
					discardTrump();
				}
			}
		}
	}

	/**
	 * Flag table for one of the two other seats, null for any other seat number.
	 */
	boolean[] getOpponentSuit(int direction) {
		if (direction == opponentPlayer1) {
			return opponentSuit1;
		} else if (direction == opponentPlayer2) {
			return opponentSuit2;
		}
		return null;
	}

	/**
	 * Flag table of the seat after this one by engine.getNextPlayer, null when that is no tracked
	 * seat.
	 */
	boolean[] getOpponentSuitNext() {
		int player = main.engine.getNextPlayer(direction);
		if (player == opponentPlayer1) {
			return opponentSuit1;
		} else if (player == opponentPlayer2) {
			return opponentSuit2;
		}
		return null;
	}

	/**
	 * Flag table of the bid winner, null when this seat is the bid winner.
	 */
	boolean[] getSoloistSuit() {
		return getOpponentSuit(main.engine.getBidWinner());
	}

	boolean[] getPartnerSuit() {
		return getOpponentSuit(getPartnerDirection());
	}

	/**
	 * First active seat that is neither this one nor the bid winner, 0 when none.
	 */
	int getPartnerDirection() {
		int[] directionList = main.engine.getActivePlayerList();
		for (int i = 0; i < directionList.length; i++) {
			int direct = directionList[i];
			if (isPartner(direct)) {
				return direct;
			}
		}
		return 0;
	}

	boolean isPartner(int dir) {
		if (dir == direction) return false;
		if (dir == main.engine.getBidWinner()) return false;
		return true;
	}

	/**
	 * True when the bid winner plays directly after this seat.
	 */
	boolean isNextPlayerSoloist() {
		if (main.engine.getNextPlayer(direction) == main.engine.getBidWinner()) return true;
		return false;
	}

	/**
	 * Unseen non-trump cards of one suit.
	 */
	int getRemainingSuitCount(int suit) {
		int count = 0;

		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(remainingCardList[i])) continue;

			if (suit == remainingCardList[i].getSuit()) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Unseen trumps.
	 */
	int getRemainingTrumpCount() {
		int count = 0;

		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Outstanding non-trump cards of one suit.
	 */
	int getOpponentSuitCount(int suit) {
		int count = 0;

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;

			if (suit == opponentCardList[i].getSuit()) {
				count++;
			}
		}

		return count;
	}

	/**
	 * Outstanding trumps. As soloist, while both opponents may still hold trumps, the count is cut
	 * to half plus one for one opponent's share; example: 5 gives 3.
	 */
	int getOpponentTrumpCount() {
		int count = 0;

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				count++;
			}
		}
		if (count == 0) return 0;
		if (isSoloist && opponentSuit1[0] && opponentSuit2[0]) {
			return (count / 2) + 1;
		} else {
			return count;
		}
	}

	boolean existCardOpponent(int suit, int rank) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (opponentCardList[i].getSuit() == suit && opponentCardList[i].getRank() == rank) return true;
		}

		return false;
	}

	/**
	 * Trumps must not rank below any outstanding card by game rank; side cards must not rank below
	 * any outstanding card of their suit by engine.compareRank. True when nothing is outstanding.
	 */
	boolean checkMaxRank(Card c) {
		boolean ret = true;

		if (main.engine.checkTrumpCard(c)) {
			ret = checkMaxRankWithoutSuit(c);
		} else {
			for (int j = 0; j < opponentCardList.length; j++) {
				if (opponentCardList[j] == null) continue;
				if (main.engine.checkTrumpCard(opponentCardList[j])) continue;
				if (opponentCardList[j].getSuit() != c.getSuit()) continue;
				int ret_check = main.engine.compareRank(c, opponentCardList[j]);
				if (ret_check < 0) {
					ret = false;
					break;
				}
			}
		}

		return ret;
	}

	/**
	 * Mirror of checkMaxRank: true when no outstanding card ranks lower.
	 */
	boolean checkMinRank(Card c) {
		boolean ret = true;

		if (main.engine.checkTrumpCard(c)) {
			ret = checkMinRankWithoutSuit(c);
		} else {
			for (int j = 0; j < opponentCardList.length; j++) {
				if (opponentCardList[j] == null) continue;
				if (main.engine.checkTrumpCard(opponentCardList[j])) continue;
				if (opponentCardList[j].getSuit() != c.getSuit()) continue;
				int ret_check = main.engine.compareRank(c, opponentCardList[j]);
				if (ret_check > 0) {
					ret = false;
					break;
				}
			}
		}

		return ret;
	}

	boolean checkMaxRankWithoutSuit(Card c) {
		for (int j = 0; j < opponentCardList.length; j++) {
			if (opponentCardList[j] == null) continue;
			int ret_check = main.engine.compareGameRank(c, opponentCardList[j]);
			if (ret_check < 0) return false;
		}
		return true;
	}

	boolean checkMinRankWithoutSuit(Card c) {
		for (int j = 0; j < opponentCardList.length; j++) {
			if (opponentCardList[j] == null) continue;
			int ret_check = main.engine.compareGameRank(c, opponentCardList[j]);
			if (ret_check > 0) return false;
		}
		return true;
	}

	/**
	 * Defender's double decision. Against schwarz or ouvert it doubles when some trump here is top
	 * or the others have none. Otherwise a suit or grand is judged as if this seat bid it from the
	 * skat, and null by checkKontraNull.
	 */
	public boolean checkKontra() {
		Card[] hand = main.engine.getHand(direction);

		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) &&
				(main.engine.getContract2() == 3 || main.engine.getContract2() == 2) &&
				checkKontraOuvert(hand)) {
			return true;
		} else if (main.engine.getContract1() == 1) {
			return checkBidSuitValidate(hand, main.engine.getTrumpSuit(), true);
		} else if (main.engine.getContract1() == 2) {
			return checkBidGrandValidate(hand, true);
		} else if (main.engine.getContract1() == 3) {
			return checkKontraNull(hand);
		}
		return false;
	}

	/**
	 * Soloist's redouble: in a suit or grand when its own hand reaches a special level, and in
	 * null when the contract is ouvert.
	 */
	public boolean checkRekontra() {
		Card[] opponentCards1 = main.engine.getHand(direction);
		Card trick_card = main.engine.getTrickCard();
		Card[] opponentCards2 = new Card[opponentCards1.length];
		for (int i = 0; i < opponentCards1.length; i++) {
			if (opponentCards1[i] != null) {
				opponentCards2[i] = opponentCards1[i];
			} else {
				opponentCards2[i] = trick_card;
			}
		}

		if (main.engine.getContract1() == 1) {
			if (checkBidSuitContract2(opponentCards1, main.engine.getTrumpSuit()) != 0) {
				return true;
			}
		} else if (main.engine.getContract1() == 2) {
			if (checkBidGrandContract2(opponentCards1) != 0) {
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
	 * True when the others have no trumps or some trump in the given cards outranks every
	 * outstanding card.
	 */
	boolean checkKontraOuvert(Card[] opponentCards) {
		for (int i = 0; i < opponentCards.length; i++) {
			if (main.engine.checkTrumpCard(opponentCards[i])) {
				if (getOpponentTrumpCount() == 0 || checkMaxRank(opponentCards[i])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Counts cards that are lowest outstanding in their suit, ignoring suits where 5 or more cards
	 * are held here; 5 or more such cards give a double.
	 */
	boolean checkKontraNull(Card[] opponentCards) {
		int count = 0;
		for (int j = 1; j <= 4; j++) {
			if (getSuitCount(opponentCards, j) >= 5) continue;

			for (int i = 0; i < opponentCards.length; i++) {
				if (opponentCards[i].getSuit() != j) continue;
				if (checkMinRank(opponentCards[i])) count++;
			}
		}
		return (count >= 5);
	}

	/**
	 * Compares two discard pairs: fewer lost cards (p against p3) wins, then more card points (p2
	 * against p4); 1 prefers the first pair, -1 the second, 0 is a tie.
	 */
	int compareCardSkatChangeKeySuit(int p, int p2, int p3, int p4) {
		if (p <= p3) {
			if (p < p3) return 1;
			if (p2 > p4) return 1;
			if (p2 < p4) return -1;
		} else {
			return -1;
		}
		return 0;
	}

	/**
	 * Maps a rank to its position in null order, 7 lowest at 0 up to ace at 7; any other rank
	 * gives -1.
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
