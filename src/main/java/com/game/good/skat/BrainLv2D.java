/*
 * Picks bids, the skat discard and each trick card for one computer Skat player. During bidding,
 * setBidValue rates the dealt hand as null, as each suit and as grand, and checkBid caches the
 * result in initBid. After the skat is taken, getSkat rates the twelve cards again with
 * setBidValueSkat and returns two discard keys. In play, getTrickCard branches on role (soloist or
 * defender), seat in the trick and contract into chains of check* helpers; each helper returns a
 * card or null, and null passes the choice to the next rule. Shared state is the two 32-slot card
 * arrays and the per-opponent suit flags, all pruned by discard, memoryTrick and setOpponentSuit.
 * init must run first in each deal, and memoryTrick must run after every trick.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

// Skat决策类（等级2）
public class BrainLv2D implements Brain {

	/**
	 * Gives access to main.engine, which every query about hands, bids, trick cards and card order
	 * goes through, and to main.settings for the opening-lead and Ramsch rules.
	 */
	Main main;

	// aktuelle direction
	int direction; // 座位方向

	/**
	 * Cards this player has not yet seen played or held. initCardList fills it through the engine,
	 * and discardRemainingCard nulls a slot once the card is known. Every scan skips null slots.
	 */
	Card[] remainingCardList = new Card[32]; // 剩余的牌

	/**
	 * Cards that may still sit with the opposing side. It starts like remainingCardList, and
	 * memoryTrick and setOpponentSuit also strip whole suits or all trumps from it once a follower
	 * shows out. Win/lose counts, checkMaxRank and checkMinRank all measure against this array.
	 */
	Card[] opponentCardList = new Card[32]; // 假想的对手牌

	// 是否單打
	boolean isSoloist; // 是否宣叫者

	/**
	 * Value of the contract chosen before the skat. checkBid computes it once per deal; NOBID
	 * means it has not been computed yet.
	 */
	int initBid; // 初始叫价

	/**
	 * Rule code copied from bidTypeCheck when the pre-skat evaluation settles on a contract: 0 for
	 * null, -1 when nothing was chosen.
	 */
	int bidType = -1; // 叫价类型

	/**
	 * The same rule code as bidType, but written by setBidValueSkat after the skat is seen.
	 */
	int bidTypeSkat = -1; // 扣底后的叫价类型

	/**
	 * Scratch code that the evaluators write to record which rule accepted or rejected a hand.
	 * Callers copy it straight after the winning call, because the next evaluator call overwrites
	 * it.
	 */
	int bidTypeCheck; // 临时变量

	/**
	 * Reset together with bidContract2 before each round of evaluation.
	 */
	int bidContract1; // 叫牌方式临时变量

	/**
	 * Contract level found by the most recent call to getBidSuit, getBidGrand or getBidNull. It is
	 * copied into contract2 only when that contract becomes the choice.
	 */
	int bidContract2; // 叫牌级别临时变量

	int contract1; // 叫牌方式
	// 0:未定
	// 1:叫花式
	// 2:叫大贴
	// 3:叫对局

	int contract2; // 叫牌级别
	// 3:公开(Ouvert)
	// 2:全赢(Schwarz)
	// 1:大胜(Schneider)
	// 0:普通

	// falls bid oder grand
	int trumpSuit; // 主牌花色
	// 0:无主花色（大贴或对局）
	// 1-4:花色

	// 對方1缺花色
	// 対戦勝負カードなし
	boolean[] opponentSuit1 = new boolean[5]; // 上家断花

	// 對方2缺花色
	// 対戦勝負カードなし
	boolean[] opponentSuit2 = new boolean[5]; // 下家断花

	/**
	 * Suits already led once by checkCardNonsolo1PartnerAce, indexed 1 to 4 by suit and cleared in
	 * initTrick, so that rule leads each suit at most once per deal.
	 */
	boolean[] partnerMaxRank = new boolean[5]; // 同伴最大花

	/**
	 * First of the two other active players in the engine's list order, set by initCardList.
	 * opponentSuit1 belongs to this seat, even when the seat is our partner.
	 */
	int opponentPlayer1; // 假想上家

	/**
	 * Second other active player. opponentSuit2 holds this seat's void flags.
	 */
	int opponentPlayer2; // 假想下家

	static final int WIN_SUIT_LENGTH = 3; // 花式胜利的满足基准

	static final int OPENING_LEAD_SHORT = 2; // 起手牌短门

	static final int OPENING_LEAD_LONG = 4; // 起手牌长门

	static final int OPENING_LEAD_HAND_SIZE = 8; // 起手牌张数

	static final int COUNT_HAVE_OPPONENT = 3; // 假想对手持有牌数

	/**
	 * Marks initBid as not yet computed, so checkBid knows to evaluate the hand.
	 */
	static final int NOBID = -1; // 不叫

	   static final int PLAY_CRISIS_POINT = 50; // 危机分数

	   static final int PLAY_LOSE_COUNT_TRUMP_ACE_TEN = 1; // 允许失王A及王10次数

	   static final int PLAY_SUIT_LONG_LENGTH = 4; // 认识长门最少满足花色

	   static final int PLAY_ZERO_POINT = 0; // 没得分

	   static final int PLAY_DISCARD_MAX_POINT = 4; // 宣告者逃票最大分数 

	public BrainLv2D(Main main) {
		// Keeps only the main reference; init must run before any bidding or play call.
		this.main = main;
	}

	// 初始化处理
	public void init(int direction) {
		this.direction = direction;
		isSoloist = false;
		initBid = NOBID;
		contract1 = 0;
		contract2 = 0;
		trumpSuit = 0;
		bidContract1 = 0;
		bidContract2 = 0;
		// Refills both card lists and recomputes opponentPlayer1/2, so the engine's active player
		// list must already be set for the new deal.
		initCardList();
	}

	// 判定是否继续叫牌
	public boolean checkBid() {
		int bidValue = initBid;
		// The hand is rated only on the first call of a deal. Later raises reuse initBid, so the
		// answer stays the same for the whole auction.
		if (bidValue == NOBID) {
			Card[] cards = main.engine.getHand(direction);
			bidValue = setBidValue(cards);
			// Own cards come out of both card lists, so play analysis never counts them as
			// opponents' cards.
			discardList(cards);
			initBid = bidValue;
		}
		// Bidding goes on while the engine's bid is strictly below our value. With a value of 36
		// the answer is true at 33 and false at 36.
		return main.engine.getBid() < bidValue;
	}

	// 决策本人的叫价类型（1：叫花式，2：大贴，3：对局）
	int setBidValue(Card[] cards) {
		int val;
		// All level and type scratch values are cleared, so a contract that fails leaves nothing
		// stale behind. trumpSuit is not reset here; init clears it.
		bidContract1 = 0;
		bidContract2 = 0;
		bidType = -1;
		bidTypeSkat = -1;

		// 查看是否适合叫对局
		val = getBidNull(cards, false); // 叫对局
		// Null wins outright as soon as getBidNull returns a positive value; suits and grand are
		// then not rated at all.
		if (val > 0) {
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidType = 0;
			return val;
		}

		// 查看是否适合叫花式
		int maxValue = 0;
		for (int i = 1; i <= 4; i++) {
			// getBidSuit reads contract2. Once a suit with a level (for example Schneider) has
			// been chosen, later suits rated at level 0 return 0 and cannot replace it.
			val = getBidSuit(cards, i, false); // 叫花式
			// A suit becomes the choice when its value is positive and either no suit is chosen
			// yet or compareBidSuit ranks the current choice below it (a negative result). Any
			// non-negative result, including 2, keeps the earlier suit.
			if ((val > 0) && !((trumpSuit != 0) && compareBidSuit(cards, trumpSuit, i, maxValue, val) >= 0)) {
				contract1 = 1;
				contract2 = bidContract2;
				trumpSuit = i;
				bidType = bidTypeCheck;
				maxValue = val;
			}
		}

		// 查看是否适合叫大贴,若比花式小则返回花式
		val = getBidGrand(cards, false); // 叫大贴
		// Grand has to beat the best suit value strictly; on a tie the suit stays. Returning early
		// here leaves contract1 set to 2.
		if (val > maxValue) {
			contract1 = 2;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidType = bidTypeCheck;
			return val;
		}
		// maxValue stays 0 when no suit qualified; contract1 may then still hold an earlier value.
		return maxValue;
	}

	// 决策是否扣底的叫价类型
	int setBidValueSkat(Card[] cards, int limitBidValue) {
		int val;
		// Rates the twelve cards (hand plus skat). Every candidate must reach limitBidValue, the
		// bid already made. Suits and grand are judged on the ten cards left after the discard
		// each would make.
		bidContract1 = 0;
		bidContract2 = 0;

		// 查看是否适合叫对局
		val = getBidNull(cards, true); // 叫对局
		if (val > 0 && val >= limitBidValue) {
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidTypeSkat = 0;
			return val;
		}

		// 查看是否适合叫花式
		int maxValue = 0;
		// Cleared so that the first suit reaching the limit is accepted without a comparison.
		trumpSuit = 0;
		for (int i = 1; i <= 4; i++) {
			// getChangeHandWithSkat removes the two cards that getCardSkatChangeKey would discard
			// with this suit as trump, so each suit is rated on its own best ten cards.
			Card[] cards1 = getChangeHandWithSkat(cards, 1, i);
			val = getBidSuit(cards1, i, true); // 叫花式
			if (val > 0 && val >= limitBidValue) {
				// As in setBidValue, a later suit replaces the current one only on a negative
				// comparison. The comparison uses cards1, the hand after this suit's discard.
				if ((trumpSuit == 0) || compareBidSuit(cards1, trumpSuit, i, maxValue, val) < 0) {
					contract1 = 1;
					contract2 = bidContract2;
					trumpSuit = i;
					bidTypeSkat = bidTypeCheck;
					maxValue = val;
				}
			}
		}

		// 查看是否适合叫大贴,若比花式小则返回花式
		Card[] cards2 = getChangeHandWithSkat(cards, 2, 0);
		val = getBidGrand(cards2, true); // 叫大贴
		if (val > maxValue && val >= limitBidValue) {
			contract1 = 2;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidTypeSkat = bidTypeCheck;
			return val;
		}
		// A result of 0 tells getSkat to restore the pre-skat contract.
		return maxValue;
	}

	// 比较两个花式哪个好
	int compareBidSuit(Card[] cards, int maxSuit, int suit, int maxValue, int val) {
		// Compares maxSuit with suit on one hand; the first difference decides. The order is:
		// count of the suit's non-jack cards, then getWinSequenceTotal skipping that suit (the
		// strength of the other suits), then checkBidSuitSideWin, then the two bid values. A
		// positive result keeps maxSuit. Example: maxSuit has 4 cards and suit has 5, so the
		// result is -1 at the first step.
		int pointCardCount1 = getSuitCount(cards, maxSuit, true);
		int pointCardCount2 = getSuitCount(cards, suit, true);
		if (pointCardCount1 > pointCardCount2) {
			return 1;
		} else if (pointCardCount1 < pointCardCount2) {
			return -1;
		}
		// The second argument is the suit to skip, so each figure measures the side suits that
		// would remain beside that trump.
		int aceTenCount1 = getWinSequenceTotal(cards, maxSuit);
		int aceTenCount2 = getWinSequenceTotal(cards, suit);
		if (aceTenCount1 > aceTenCount2) {
			return 1;
		} else if (aceTenCount1 < aceTenCount2) {
			return -1;
		}
		int winCount1 = checkBidSuitSideWin(cards, maxSuit);
		int winCount2 = checkBidSuitSideWin(cards, suit);
		if (winCount1 > winCount2) {
			return 1;
		} else if (winCount1 < winCount2) {
			return -1;
		}
		// The bid values decide only when all three hand measures tie.
		if (maxValue > val) {
			return 1;
		} else if (maxValue < val) {
			return 2;
		}
		return 0;
	}

	// 判断是否适合叫这个花式。返回叫价系数,不为零适合叫牌
	int getBidSuit(Card[] cards, int suit, boolean isDiscardSkat) {
		// Returns multiplier × engine base value for the suit, or 0 when the hand is unfit. Before
		// the skat the level adds to the multiplier: +1 for hand, +2 Schneider, +4 Schwarz, +5
		// Ouvert, and any level above 0 also counts as hand. Example: Schneider with getMinTop 2
		// gives bidValue 1+2=3 and multi 3+2+1=6.
		bidTypeCheck = 1; // 花式类型
		int bidValue = 0; // 初始叫价系数

		// After the skat a hand passes if it is strong enough to play without the skat, or if the
		// validation rules accept it. bidValue then stays 0, so only the top count sets the
		// multiplier.
		if (isDiscardSkat) {
			if (!checkBidSuitHand(cards, suit)) {
				if (!checkBidSuitValidate(cards, suit, isDiscardSkat)) {
					return 0;
				}
			}
		} else { // 从叫牌级别开始判定
			boolean isHand = false;
			bidContract2 = checkBidSuitContract2(cards, suit);
			// For a plain level, the hand is refused when an earlier suit already carries a level;
			// otherwise it must be strong enough for hand or pass validation.
			if (bidContract2 == 0) {
				if (contract2 != 0) {
					return 0;
				}
				isHand = checkBidSuitHand(cards, suit);
				if (!isHand) {
					if (!checkBidSuitValidate(cards, suit, isDiscardSkat)) {
						return 0;
					}
				}
			} else {
				isHand = true;
			}

			if (isHand) {
				bidValue++;
			}

			if (bidContract2 == 3) { // 公开(Ouvert)
				bidValue += 5;
			} else if (bidContract2 == 2) { // 全赢(Schwarz)
				bidValue += 4;
			} else if (bidContract2 == 1) { // 大胜(Schneider)
				bidValue += 2;
			}
		}

		// getMinTop gets isDiscardSkat as its won flag. Before the skat it may fall back to the
		// smaller of the "with" and "without" jack counts.
		int baseValue = getMinTop(cards, 1, suit, isDiscardSkat);
		int multi = bidValue + baseValue + 1;
		int bidSuitValue = multi * main.engine.getBaseValueSuit(suit);

		return bidSuitValue;
	}

	// 返回花式的叫牌级别：3公开，2全赢，1大胜，0普通
	int checkBidSuitContract2(Card[] cards, int suit) {
		// Tests the strongest level first and stops at the first that holds, setting bidTypeCheck;
		// an Ouvert hand is therefore never reported as Schwarz. Every level needs
		// checkBidSuitContract2LostPoint to pass its trump gate.
		if (checkBidSuitOuvert(cards, suit)) {
			bidTypeCheck = 2;
			return 3;
		}
		if (checkBidSuitSchwarz(cards, suit)) {
			bidTypeCheck = 3;
			return 2;
		}
		if (checkBidSuitSchneider(cards, suit)) {
			bidTypeCheck = 4;
			return 1;
		}
		return 0;
	}

	// 判断是否适合叫大胜(Schneider)
	boolean checkBidSuitSchneider(Card[] cards, int suit) {
		// Schneider accepts one card of loss in the side suits; Schwarz below needs none. Ouvert
		// also drops the four-card relief, so an Ouvert hand is always a Schwarz hand and a
		// Schwarz hand is always a Schneider hand.
		return (checkBidSuitContract2LostPoint(cards, suit, true) <= 1);
	}

	// 判断是否适合叫全赢(Schwarz)
	boolean checkBidSuitSchwarz(Card[] cards, int suit) {
		return (checkBidSuitContract2LostPoint(cards, suit, true) == 0);
	}

	// 判断是否适合叫公开(Ouvert)
	boolean checkBidSuitOuvert(Card[] cards, int suit) {
		return (checkBidSuitContract2LostPoint(cards, suit, false) == 0);
	}

	// 判断在主将和各花色上可能失去的牌数
	int checkBidSuitContract2LostPoint(Card[] cards, int suit, boolean isChecksquare) {
		// 检查主将
		int ruffCount = getTrumpCountBySuit(cards, suit);
		// winCount is the unbroken run of jacks in the order 4, 1, 2, 3, and it continues into the
		// trump suit's ranks only when all four jacks are held.
		int winCount = getWinSequenceTrump(cards, suit);
		int playerLostPoint = 0;
		boolean suitOK = false;
		// Trump gate. From the forehand seat the hand needs a run of 5, or trump count ≥ 11 − run;
		// from other seats a run of 6, or ≥ 12 − run. Example: forehand with a jack run of 2 needs
		// 9 trumps.
		if (main.engine.getForehand() == direction) {
			if (winCount >= 5 || ruffCount >= 11 - winCount) {
				suitOK = true;
			}
		} else {
			if (winCount >= 6 || ruffCount >= 12 - winCount) {
				suitOK = true;
			}
		}
		if (!suitOK) {
			// Failing the gate returns the hand size, which is above every level limit, so no
			// level is reported.
			return cards.length;
		}
		// 检查副花色
		for (int i = 1; i <= 4; i++) {
			if (suit == i) {
				continue;
			}
			ruffCount = getSuitCount(cards, i, true);
			if (ruffCount == 0) {
				continue;
			}
			winCount = getWinSequence(cards, i);
			suitOK = false;
			// A side suit is safe when all its cards form the top run, or when its length ≥ 7 −
			// run. Example: A,10,9 has a run of 2 and length 3; 3 is not ≥ 5 and the suit is not
			// all top, so it adds 1 lost card.
			if (winCount == ruffCount || ruffCount >= 7 - winCount) {
				suitOK = true;
			}
			// With isChecksquare, a suit of 4 or more cards headed by at least 2 top cards is also
			// counted safe.
			if ((isChecksquare) && (ruffCount >= 4) && (winCount >= 2)) {
				suitOK = true;
			}
			if (!suitOK) {
				playerLostPoint += (ruffCount - winCount);
			}
		}
		return playerLostPoint;
	}

	// 判断是否适合不看底牌(Hand)叫花式
	boolean checkBidSuitHand(Card[] cards, int suit) {
		// Play-without-skat test for a suit. The hand needs few unwinnable low cards, at least 2
		// jacks, at least 7 trumps, and trumps plus side top runs ≥ 9. Example: 2 jacks and 5 suit
		// cards make 7 trumps; a side suit A,10,13 (run 3, so counted at full length 3) brings the
		// total to 10.
		if (!checkBidValidateSuitHand(cards)) {
			return false;
		}
		int jackCount = getTrumpJackCount(cards);
		int rulfCount = getSuitCount(cards, suit, true) + jackCount;
		// getWinSequenceTotal skips the trump suit here, so only side suits add winners.
		int winCount = rulfCount + getWinSequenceTotal(cards, suit);
		if ((jackCount >= 2) && (rulfCount >= 7) && (winCount >= 9)) {
			bidTypeCheck = 5;
			return true;
		}
		return false;
	}

	// 判断不能赢的小牌是否过多
	boolean checkBidValidateSuitHand(Card[] cards) {
		// Counts cards that are not in their suit's top run (checkWinCard): 7/8/9 go into both
		// tallies, 12/13 only into countAll. The hand fails only with at least 5 such cards of
		// which at least 3 are low. Example: 3 low losers plus two of rank 12/13 gives 5 and 3, so
		// false.
		int countAll = 0;
		int countSmall = 0;
		for (int i = 0; i < cards.length; i++) {
			if (!checkWinCard(cards, cards[i])) {
				int rank = cards[i].getRank();
				if ((rank == 7) || (rank == 8) || (rank == 9)) {
					countSmall++;
					countAll++;
				}
				if ((rank == 12) || (rank == 13)) {
					countAll++;
				}
			}
		}
		return (countAll < 5) || (countSmall < 3);
	}

	// 花式验证，判断主将不足够强的特例
	boolean checkBidSuitValidate(Card[] cards, int suit, boolean isDiscardSkat) {
		// Both paths apply the same thresholds; the flag only selects the wrapper.
		if (!isDiscardSkat) {
			return checkBidSuitValidateHand(cards, suit);
		} else {
			return checkBidSuitValidateSkat(cards, suit);
		}
	}

	// 验证手牌叫花式时，主将不足够强的特例
	boolean checkBidSuitValidateHand(Card[] cards, int suit) {
		// Starts from -1 so a rejected hand leaves no stale code behind; every accepting branch
		// writes its own code.
		bidTypeCheck = -1; // 不叫
		int suitCount = getSuitCount(cards, suit, true);
		int jackCount = getTrumpJackCount(cards);
		int rulfCount = suitCount + jackCount;
		boolean validate = false;
		int aceTenCount = 0;

		// While contract1 still holds 3 (a null choice), 5 or fewer trumps never validate.
		if ((contract1 == 3)) {
			if (rulfCount <= 5) {
				return false;
			}
		}

		// Trump-count tiers: 7 or more always pass; 6 pass unless 4 or more side low cards cannot
		// win; 5 need the combinations below; fewer than 5 never pass because validate stays
		// false.
		if (rulfCount >= 7) {
			validate = true;
			bidTypeCheck = 11;
		} else if (rulfCount == 6) {
			aceTenCount = checkBidSuitSideWeak(cards, suit);
			if (aceTenCount >= 4) {
				return false;
			}
			validate = true;
			bidTypeCheck = 12;
		} else if (rulfCount == 5) {
			// 除了主将外不能赢的7/8/9>=4张则不叫
			aceTenCount = checkBidSuitSideWeak(cards, suit);
			if (aceTenCount >= 4) {
				return false;
			}
			// Quick accepts for 5 trumps with a jack. Example: one side A with 4 side winners
			// gives code 13.
			if (jackCount > 0) {
				// 除了主将外A>=1,W>=4 或 A>=2,W>=3或 A10>=3,W>=3
				aceTenCount = checkBidSuitSideAce(cards, suit);
				if (aceTenCount >= 1 && checkBidSuitSideWin(cards, suit) >= 4) {
					bidTypeCheck = 13;
					return true;
				} else if (aceTenCount >= 2 && checkBidSuitSideWin(cards, suit) >= 3) {
					bidTypeCheck = 14;
					return true;
				} else if (checkBidSuitSideAceTen(cards, suit) >= 3 && checkBidSuitSideWin(cards, suit) >= 3) {
					bidTypeCheck = 15;
					return true;
				}
			}
			if (jackCount == 0) {
				return validate; // 没有将牌直接放弃
			} else if (jackCount == 1) {
				// Tp>=45：持有花色4或花色1的J时W>=2，否则还须A10>=3
				int tp = getTrumpPointTotal(cards, suit);
				// Holding the jack of suit 4 or suit 1 lowers the demand to 2 side winners;
				// without either, at least 3 side A/10 are also needed.
				if (existCard(cards, 4, 11) || existCard(cards, 1, 11)) {
					if (tp >= 45 && checkBidSuitSideWin(cards, suit) >= 2) {
						validate = true;
						bidTypeCheck = 16;
					}
				} else if (tp >= 45) {
					if (checkBidSuitSideWin(cards, suit) >= 2
							&& (checkBidSuitSideAceTen(cards, suit) >= 3)) {
						validate = true;
						bidTypeCheck = 18;
					}
				}
			} else if (jackCount == 2) {
				// Tp>=40且W>=1，或Tp>=30且A10>=2且W>=1
				int tp = getTrumpPointTotal(cards, suit);
				if (tp >= 40) {
					if (checkBidSuitSideWin(cards, suit) >= 1) {
						validate = true;
						bidTypeCheck = 20;
					}
				} else if (tp >= 30) {
					if (checkBidSuitSideWin(cards, suit) >= 1
							&& (checkBidSuitSideAceTen(cards, suit) >= 2)) {
						validate = true;
						bidTypeCheck = 21;
					}
				}
			} else if (jackCount >= 3) {
				if (checkBidSuitSideWin(cards, suit) >= 1) {
					validate = true;
					bidTypeCheck = 25;
				}
			}
		}
		return validate;
	}

	// 验证扣底后叫花式时，主将不足够强的特例
	boolean checkBidSuitValidateSkat(Card[] cards, int suit) {
		// Post-skat validation uses exactly the pre-skat rules on the given cards.
		return checkBidSuitValidateHand(cards, suit);
	}

	// 判断的主将点数的优势
	boolean checkBidSuitTrumpPoint(Card[] cards, int suit) {
		// True unless another suit of the same non-jack length has a higher getTrumpPointTotal; a
		// tie still returns true.
		int suitCount = getSuitCount(cards, suit, true);
		int suitPoint = getTrumpPointTotal(cards, suit);
		for (int i = 1; i <= 4; i++) {
			if (i == suit) {
				continue;
			}
			int suitCountTmp = getSuitCount(cards, i, true);
			if (suitCount == suitCountTmp) {
				int trumpPoint = getTrumpPointTotal(cards, i);
				if (suitPoint < trumpPoint) {
					return false;
				}
			}
		}
		return true;
	}

	// 除了主花色外不能赢的7/8/9的数量
	int checkBidSuitSideWeak(Card[] cards, int suit) {
		// Counts side 7/8/9 that are not in their suit's top run. The trump suit's own cards are
		// left out by the suit test.
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			if (!checkWinCard(cards, cards[i]) && (cards[i].getSuit() != suit)) {
				int rank = cards[i].getRank();
				if ((rank == 7) || (rank == 8) || (rank == 9)) {
					count++;
				}
			}
		}
		return count;
	}

	// 判断除了主将外A的数量
	int checkBidSuitSideAce(Card[] cards, int suit) {
		// A side ace means any rank-1 card outside the trump suit.
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			if ((cards[i].getSuit() != suit) && (cards[i].getRank() == 1)) {
				count++;
			}
		}
		return count;
	}

	// 判断除了主将外AT的数量
	int checkBidSuitSideAceTen(Card[] cards, int suit) {
		// Counts rank 1 and rank 10 cards outside the trump suit, winners or not.
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getSuit() != suit) {
				int rank = cards[i].getRank();
				if ((rank == 10) || (rank == 1)) {
					count++;
				}
			}
		}
		return count;
	}

	// 判断除了主将外胜利牌数量
	int checkBidSuitSideWin(Card[] cards, int suit) {
		// Counts side cards, jacks excluded, inside their suit's top run. Example: side A,10 gives
		// 2; a lone 10 gives 0 because the run needs the A first.
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			if ((cards[i].getSuit() != suit) && (cards[i].getRank() != 11) && checkWinCard(cards, cards[i])) {
				count++;
			}
		}
		return count;
	}

	// 判断色系的数量
	int checkBidSuitColorCount(Card[] cards) {
		// Number of suits 1 to 4 holding at least one non-jack card.
		int bidSuitColorCount = 0;
		for (int i = 1; i <= 4; i++) {
			if (getSuitCount(cards, i, true) > 0) {
				bidSuitColorCount++;
			}
		}
		return bidSuitColorCount;
	}

	// 判断是否适合叫大贴。返回叫价系数,不为零适合叫牌
	int getBidGrand(Card[] cards, boolean isDiscardSkat) {
		// Grand counterpart of getBidSuit, with the same level bonuses. After the skat a grand
		// passes on hand strength, on any level, or on validation.
		bidTypeCheck = 6; // 大贴类型
		int bidValue = 0;
		if (isDiscardSkat) {
			// 不看底牌达标或叫牌级别达标或主将足够强则叫大贴，否则返回不叫
			if (!checkBidGrandHand(cards) && (checkBidGrandContract2(cards) == 0)) {
				if (!checkBidGrandValidate(cards, isDiscardSkat)) {
					return 0;
				}
			}
		} else {
			// 从叫牌级别开始判定
			boolean isHand = false;
			bidContract2 = checkBidGrandContract2(cards);
			if (bidContract2 == 0) {
				if (contract2 != 0) {
					return 0;
				}
				isHand = checkBidGrandHand(cards);
				if (!isHand) {
					if (!checkBidGrandValidate(cards, isDiscardSkat)) {
						return 0;
					}
				}
			} else {
				isHand = true;
			}

			if (isHand) {
				bidValue++;
			}

			if (bidContract2 == 3) { // 公开(Ouvert)
				bidValue += 5;
			} else if (bidContract2 == 2) { // 全赢(Schwarz)
				bidValue += 4;
			} else if (bidContract2 == 1) { // 大胜(Schneider)
				bidValue += 2;
			}
		}

		// getMinTop is called with suit 0, so no held suit rank can extend the jack run.
		int baseValue = getMinTop(cards, 2, 0, isDiscardSkat);
		int multi = bidValue + baseValue + 1;
		int bidGrandValue = multi * main.engine.getBaseValueGrand();

		return bidGrandValue;
	}

	// 返回大贴的叫牌级别：3公开，2全赢，1大胜，0普通
	int checkBidGrandContract2(Card[] cards) {
		// Same strongest-first order as the suit levels, with grand codes 7 to 9.
		if (checkBidGrandOuvert(cards)) {
			bidTypeCheck = 7;
			return 3;
		}
		if (checkBidGrandSchwarz(cards)) {
			bidTypeCheck = 8;
			return 2;
		}
		if (checkBidGrandSchneider(cards)) {
			bidTypeCheck = 9;
			return 1;
		}
		return 0;
	}

	// 判断大贴是否适合叫大胜(Schneider)
	boolean checkBidGrandSchneider(Card[] cards) {
		// Grand Schneider accepts one card of loss; every grand level needs checkBidGrandLeadWin
		// first.
		return checkBidGrandContract2LostPoint(cards, true) <= 1;
	}

	// 判断大贴是否适合叫全赢(Schwarz)
	boolean checkBidGrandSchwarz(Card[] cards) {
		return checkBidGrandContract2LostPoint(cards, true) == 0;
	}

	// 判断大贴是否适合叫公开(Ouvert)
	boolean checkBidGrandOuvert(Card[] cards) {
		return checkBidGrandContract2LostPoint(cards, false) == 0;
	}

	// 判断大贴在各花色上可能失去的牌数
	int checkBidGrandContract2LostPoint(Card[] cards, boolean isChecksquare) {
		// A hand that fails the lead test returns its full size, so no level holds. Each suit is
		// then judged like a side suit in the suit test, with no separate trump suit.
		if (!checkBidGrandLeadWin(cards)) {
			return cards.length;
		}
		int cardCount = 0; // 牌的数量
		int winCount = 0; // 获胜数量
		int playerLostPoint = 0; // 我方总损失分数
		boolean suitOK = false;
		for (int i = 1; i <= 4; i++) {
			cardCount = getSuitCount(cards, i, true);
			if (cardCount == 0) {
				continue;
			}
			winCount = getWinSequence(cards, i);
			suitOK = false;
			if (winCount == cardCount || cardCount >= 7 - winCount) {
				suitOK = true;
			}
			if ((isChecksquare) && (cardCount >= 4) && (winCount >= 2)) {
				suitOK = true;
			}
			if (!suitOK) {
				playerLostPoint += (cardCount - winCount);
			}
		}
		return playerLostPoint;
	}

	// 大贴先手必赢判定：须为先手，且持有花色4的J，并持有3张以上J或花色1的J
	boolean checkBidGrandLeadWin(Card[] cards) {
		// Example: forehand holding the jacks of suits 4 and 1 passes; forehand holding the jack
		// of suit 4 plus any two other jacks passes; any other seat always fails.
		int ruffCount = getTrumpJackCount(cards);
		if (direction != main.engine.getForehand()) {
			return false;
		}
		boolean majorOK = false;
		if (existCard(cards, 4, 11)) {
			if (ruffCount >= 3) {
				majorOK = true;
			} else if (existCard(cards, 1, 11)) {
				majorOK = true;
			}
		}
		return majorOK;
	}

	// 判断是否适合不看底牌(Hand)叫大贴
	boolean checkBidGrandHand(Card[] cards) {
		// Needs 2 or more jacks and 2 or more aces. With the jacks of suits 4 and 1, two jacks are
		// enough from the forehand; otherwise 3 or more jacks are needed. The hand then needs
		// jacks plus all top runs ≥ 7. Example: 3 jacks plus a side suit headed A,10,13 with 4
		// cards gives 3+4=7.
		int ruffCount = getTrumpJackCount(cards);
		if (ruffCount <= 1) {
			return false;
		}
		if (getRankCount(cards, 1) <= 1) {
			return false;
		}
		boolean bidOK = false;

		if (existCard(cards, 4, 11) && (existCard(cards, 1, 11))) {
			if (ruffCount > 2) {
				bidOK = true;
			} else if (direction == main.engine.getForehand()) {
				bidOK = true;
			}
		} else if (ruffCount > 2) {
			bidOK = true;
		}

		if (bidOK) {
			if ((ruffCount + getWinSequenceTotal(cards, 0)) >= 7) {
				bidTypeCheck = 10;
				return true;
			}
		}
		return false;
	}

	// 大贴验证，判断主将不足够强的特例
	boolean checkBidGrandValidate(Card[] cards, boolean isDiscardSkat) {
		if (!isDiscardSkat) {
			return checkBidGrandValidateHand(cards);
		} else {
			return checkBidGrandValidateSkat(cards);
		}
	}

	// 验证手牌叫大贴时，主将不足够强的特例
	boolean checkBidGrandValidateHand(Card[] cards) {
		// Resets the code first, so a rejected hand reports -1.
		bidTypeCheck = -1; // 不叫

		int ruffCount = getTrumpJackCount(cards);
		int winCount = getWinSequenceTotal(cards, 0);
		boolean validate = false;

		int aceCount = getRankCount(cards, 1); // A的数量
		// Quick accept: 2 or more aces and at most 3 lost side cards. The lost count includes the
		// lead test, so this accept works only from the forehand.
		if (aceCount >= 2 && checkBidGrandContract2LostPoint(cards, true) <= 3) {
			bidTypeCheck = 28;
			return true;
		}

		// 不能赢的牌较多且7/8/9>=4张则不叫
		if ((10 - (ruffCount + winCount) >= 4) && (checkBidGrandSideWeak(cards) >= 4)) {
			return false;
		}

		// After that, the run needed falls as jacks rise: 4 jacks need 3 run cards and 3 jacks
		// need 4. With 2 jacks the hand must be in the forehand seat with the jack of suit 4, 3
		// aces and 5 run cards.
		if (ruffCount == 4) {
			if (winCount >= 3) {
				validate = true;
				bidTypeCheck = 30;
			}
		} else if (ruffCount == 3) {
			if (winCount >= 4) {
				validate = true;
				bidTypeCheck = 32;
			}
		} else if (ruffCount == 2) {
			// 先手且持有花色4的J，A>=3，W>=5
			if (direction == main.engine.getForehand()) {
				if (existCard(cards, 4, 11)) {
					if (aceCount >= 3) {
						if (winCount >= 5) {
							validate = true;
							bidTypeCheck = 34;
						}
					}
				}
			}
		}
		return validate;
	}

	// 验证扣底后叫大贴时，主将不足够强的特例
	boolean checkBidGrandValidateSkat(Card[] cards) {
		// Post-skat grand validation reuses the hand rules unchanged.
		return checkBidGrandValidateHand(cards);
	}

	// 大贴时强副花色的数量
	int checkBidGrandSideStrong(Card[] cards, int count) {
		// Counts suits with at least count non-jack cards that hold A+10, or A with 13 and 12, or
		// 10 with 13 and 12 in 4 or more cards, or simply 5 or more cards.
		int squareCount = 0;
		for (int i = 1; i <= 4; i++) {
			int suitCount = getSuitCount(cards, i, true);
			if (suitCount >= count) {
				if (existCard(cards, i, 1) && existCard(cards, i, 10)) {
					squareCount++;
				} else if (existCard(cards, i, 1) && existCard(cards, i, 13) && existCard(cards, i, 12)) {
					squareCount++;
				} else if (existCard(cards, i, 10) && existCard(cards, i, 13) && existCard(cards, i, 12)) {
					if (suitCount >= 4) {
						squareCount++;
					}
				} else if (suitCount >= 5) {
					squareCount++;
				}
			}
		}
		return squareCount;
	}

	// 不能赢的7/8/9的数量
	int checkBidGrandSideWeak(Card[] cards) {
		// Low cards outside their suit's top run, over every suit, for the grand test.
		int countSmall = 0;
		for (int i = 0; i < cards.length; i++) {
			if (!checkWinCard(cards, cards[i])) {
				int rank = cards[i].getRank();
				if ((rank == 7) || (rank == 8) || (rank == 9)) {
					countSmall++;
				}
			}
		}
		return countSmall;
	}

	// 主花色除J外的点数合计
	int getTrumpPointTotal(Card[] cards, int suit) {
		// Sums getCardValue with this suit as trump over its non-jack cards, for the suit tiers in
		// the validators.
		int total = 0;
		for (int i = 0; i < cards.length; i++) {
			if ((cards[i].getSuit() == suit) && (cards[i].getRank() != 11)) {
				total += getCardValue(cards[i], suit);
			}
		}
		return total;
	}

	
	
	/**
	 * Weights for the bid heuristics. Jacks score 21 plus a bonus that follows the jack order 4,
	 * 1, 2, 3 used elsewhere. Cards of the trump argument score higher than side cards of the same
	 * rank; a trump A scores 20 and a side A 11.
	 */
	int getCardValue(Card card, int trump) {
		if (card.getRank() == 11) {
			// jacks
			int suit = card.getSuit();
			if (suit == 1) {
				return 21 + 6;
			}
			if (suit == 2) {
				return 21 + 3;
			}
			if (suit == 3) {
				return 21 + 0;
			}
			if (suit == 4) {
				return 21 + 9;
			}
		} else {
			if (card.getSuit() == trump) {
				int rank = card.getRank();
				if (rank == 1) {
					return 20;
				}
				if (rank == 10) {
					return 10 + 5;
				}
				if (rank == 13 || rank == 12) {
					return 10 + 0;
				}
				if (rank == 9 || rank == 8 || rank == 7) {
					return 0 + 5;
				}

				return 0;
			} else {
				int rank = card.getRank();
				if (rank == 1) {
					return 10 + 1;
				}
				if (rank == 10) {
					return 10 + 0;
				}
				if (rank == 13) {
					return 0 + 4;
				}
				if (rank == 12) {
					return 0 + 3;
				}

				return 0;
			}
		}
		return 0;
	}

	/**
	 * Returns the engine's null base value for the chosen form, or 0 when null does not fit.
	 * bidContract2 becomes 3 when ouvert fits; callers reset it before calling.
	 */
	int getBidNull(Card[] hand, boolean ouvert) {
		boolean withSkat = true;
		if (ouvert) {
			// After the skat, null is kept only if the best two-card discard leaves no single or
			// double error at all.
			if (getCardSkatChangeNullMinValue(hand) != 0) {
				return 0;
			}
			if (checkBidNullOuvert(hand)) {
				bidContract2 = 3;
			}
		} else {
			// Before the skat a hand with no errors is played without the skat. Otherwise it plays
			// with the skat and is refused only when both error totals exceed 1. Example: single
			// errors 2 and double errors 1 still pass.
			withSkat = !checkBidNullHand(hand);
			if (withSkat) {
				int error1 = checkBidNullSingleTotal(hand, null, false);
				int error2 = checkBidNullDoubleTotal(hand, null);
				if (error1 > 1 && error2 > 1) {
					return 0;
				}
			} else {
				// hand
				// ist die hand gut genug fuer ouvert
				if (checkBidNullOuvert(hand)) {
					bidContract2 = 3;
				}
			}
		}
		// withSkat and the level pick the engine's base value.
		return main.engine.getBaseValueNull(withSkat, bidContract2);
	}

	boolean checkBidNullHand(Card[] hand) {
		// A null hand to play without the skat needs zero single and zero double errors in all
		// four suits.
		int error = checkBidNullSingleTotal(hand, null, false);
		int error2 = checkBidNullDoubleTotal(hand, null);
		return (error == 0 && error2 == 0);
	}

	boolean checkBidNullOuvert(Card[] hand) {
		// Any seat other than the forehand counts as ouvert-ready at once; the forehand needs no
		// single errors under the stricter ouvert pairing.
		if (direction != main.engine.getForehand()) {
			return true;
		}
		return checkBidNullSingleTotal(hand, null, true) == 0;
	}

	/**
	 * Sums checkBidNullSingle over suits 1 to 4; handSkat cards are left out of the outside ranks.
	 */
	int checkBidNullSingleTotal(Card[] hand, Card[] handSkat, boolean ouvert) {
		int total = 0;

		for (int suit = 1; suit <= 4; suit++) {
			total += checkBidNullSingle(hand, handSkat, suit, ouvert);
		}
		return total;
	}

	/**
	 * Per-suit null test. Our lowest card is paired with the lowest outside card again and again;
	 * once ours is the higher, every card still unpaired counts as an error. Example: own 7,9
	 * against outside 8,10 pairs 7<8 and 9<10, giving 0. Own 8,9 against an outside 7 gives index
	 * 1 > 0, so 2 errors.
	 */
	int checkBidNullSingle(Card[] hand, Card[] handSkat, int suit, boolean ouvert) {
		boolean[] bidNullOwn = new boolean[8];
		boolean[] bidNullRest = new boolean[8];
		int error = 0;
		// The returned count is our cards in the suit; a suit we lack cannot fail.
		int count = setBidNullCheck(bidNullOwn, bidNullRest, hand, handSkat, suit);
		if (count == 0) {
			return 0;
		}

		// Ouvert first spends our lowest card against the highest outside card. If our lowest is
		// already above every outside card, or no outside card is left, the whole suit counts as
		// errors.
		if (ouvert) {
			// remove pair: own lowest against the highest remaining card
			int index = getBidNullIndexMin(bidNullOwn);
			if (index == -1) {
				return 0;
			}
			int index2 = getBidNullIndexMax(bidNullRest);
			if (index2 == -1) {
				return count;
			}
			if (index > index2) {
				return count;
			} else {
				bidNullOwn[index] = false;
				bidNullRest[index2] = false;
				count--;
			}
		}

		// Ends early, with error 0, when either side runs out of cards.
		while (count > 0) {
			int index = getBidNullIndexMin(bidNullOwn);
			if (index == -1) {
				break;
			}
			int index2 = getBidNullIndexMin(bidNullRest);
			if (index2 == -1) {
				break;
			}
			if (index > index2) {
				error = count;
				break;
			} else {
				bidNullOwn[index] = false;
				bidNullRest[index2] = false;
			}
			count--;
		}
		return error;
	}

	int checkBidNullDoubleTotal(Card[] hand, Card[] handSkat) {
		int total = 0;

		for (int suit = 1; suit <= 4; suit++) {
			total += checkBidNullDouble(hand, handSkat, suit);
		}
		return total;
	}

	/**
	 * Like checkBidNullSingle, but each round also drops the highest outside card, as if two
	 * outside cards fall per round. While two or more outside cards remain, ours fails only when
	 * above both the lowest and the next-lowest.
	 */
	int checkBidNullDouble(Card[] hand, Card[] handSkat, int suit) {
		boolean[] bidNullOwn = new boolean[8];
		boolean[] bidNullRest = new boolean[8];
		int error = 0;
		int count = setBidNullCheck(bidNullOwn, bidNullRest, hand, handSkat, suit);
		if (count == 0) {
			return 0;
		}

		while (count > 0) {

			int index = getBidNullIndexMin(bidNullOwn);
			if (index == -1) {
				break;
			}
			bidNullOwn[index] = false;

			int index2 = getBidNullIndexMin(bidNullRest);
			if (index2 == -1) {
				break;
			}

			bidNullRest[index2] = false;

			// With one outside card left or none, a plain comparison against the lowest decides.
			if (getBidNullCheckCount(bidNullRest) <= 1) {
				if (index > index2) {
					error = count;
					break;
				}
			} else {
				// the highest remaining card is dropped, the next lowest may still be undercut
				int index3 = getBidNullIndexMin(bidNullRest);

				int indexMax = getBidNullIndexMax(bidNullRest);
				if (indexMax != -1) {
					bidNullRest[indexMax] = false;
				}
				
				if (index > index2 && index > index3) {
					error = count;
					break;
				}

			}
			count--;
		}
		return error;
	}

	/**
	 * Fills both rank maps for one suit. Every rank starts as outside; our cards switch to own,
	 * and skat cards leave the outside set because they are out of play. Jacks stay in their
	 * printed suit at index 4. Returns how many of our cards the suit has.
	 */
	int setBidNullCheck(boolean[] bidNullOwn, boolean[] bidNullRest, Card[] hand, Card[] handSkat, int suit) {
		for (int i = 0; i < bidNullOwn.length; i++) {
			bidNullOwn[i] = false;
			bidNullRest[i] = true;
		}

		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			Card cardCheck = hand[i];
			if (cardCheck == null) {
				continue;
			}
			if (cardCheck.getSuit() != suit) {
				continue;
			}
			int index = getBidNullRankIndex(hand[i].getRank());
			bidNullOwn[index] = true;
			bidNullRest[index] = false;
			count++;
		}

		if (handSkat != null) {
			for (int i = 0; i < handSkat.length; i++) {
				if (handSkat[i].getSuit() != suit) {
					continue;
				}
				int index = getBidNullRankIndex(handSkat[i].getRank());
				bidNullRest[index] = false;
			}
		}
		return count;
	}

	/**
	 * Lowest marked rank index, or -1 when none is marked.
	 */
	int getBidNullIndexMin(boolean[] bid) {
		for (int i = 0; i < bid.length; i++) {
			if (bid[i]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Highest marked rank index, or -1 when none is marked.
	 */
	int getBidNullIndexMax(boolean[] bid) {
		for (int i = bid.length - 1; i >= 0; i--) {
			if (bid[i]) {
				return i;
			}
		}
		return -1;
	}

	int getBidNullCheckCount(boolean[] bid) {
		int count = 0;
		for (int i = 0; i < bid.length; i++) {
			if (bid[i]) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Sums over the suits except suitAvoid (0 skips none) the top run of each. A run of 3 or more
	 * is credited with the whole suit length. Example: A,10,13,7 has run 3 and counts 4; A,13 has
	 * run 1 and counts 1.
	 */
	int getWinSequenceTotal(Card[] hand, int suitAvoid) {
		int count = 0;
		for (int suit = 1; suit <= 4; suit++) {
			if (suitAvoid == suit) {
				continue;
			}
			int sequence = getWinSequence(hand, suit);
			if (sequence >= 3) {
				sequence = getSuitCount(hand, suit, true);
			}
			count += sequence;
		}
		return count;
	}

	/**
	 * Length of the unbroken run held from the top in the order 1, 10, 13, 12, 9, 8, 7; a missing
	 * A gives 0.
	 */
	int getWinSequence(Card[] hand, int suit) {
		int[] rank = new int[] { 1, 10, 13, 12, 9, 8, 7 };
		int count = 0;
		for (int i = 0; i < rank.length; i++) {
			if (!existCard(hand, suit, rank[i])) {
				break;
			}
			count++;
		}
		return count;
	}

	/**
	 * Counts jacks held from the top in the order 4, 1, 2, 3 and stops at the first gap. Only with
	 * all four does the suit run add on. Example: jacks of suits 4 and 2 give 1.
	 */
	int getWinSequenceTrump(Card[] hand, int suit) {
		int[] savedSuit = new int[] { 4, 1, 2, 3 };
		int count = 0;
		for (int i = 0; i < savedSuit.length; i++) {
			if (!existCard(hand, savedSuit[i], 11)) {
				break;
			}
			count++;
		}
		if (count == 4) {
			count += getWinSequence(hand, suit);
		}

		return count;
	}

	/**
	 * True when the card's rank lies inside its suit's held top run. Holding A and 13 but not 10,
	 * only the A wins. Jacks are not in the rank list, so they always return false.
	 */
	boolean checkWinCard(Card[] hand, Card card) {
		int[] rank = new int[] { 1, 10, 13, 12, 9, 8, 7 };
		for (int i = 0; i < rank.length; i++) {

			if (!existCard(hand, card.getSuit(), rank[i])) {
				break;
			}

			if (card.getRank() == rank[i]) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Counts cards of the given rank across all suits, skipping null slots.
	 */
	int getRankCount(Card[] hand, int rank) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}

			if (hand[i].getRank() == rank) {
				count++;
			}
		}
		return count;
	}

	int getMinTop(Card[] hand, int bid, int minimumSuit, boolean won) {
		// Starts from the count for the jack of suit 4. When it is missing (a negative result) the
		// sign is dropped; before the skat (won false) the smaller of that count and a second
		// count taken as if jacks were held is used. The bid argument is not read.
		int minTop = getTop(hand, 1, minimumSuit, false);
		if (minTop < 0) {
			minTop = -minTop;
			if (!won) {
				int newTop = getTop(hand, 1, minimumSuit, true);
				if (newTop < minTop) {
					minTop = newTop;
				}
			}
		}
		return minTop;
	}
	
	/**
	 * The result is negative when the jack of suit 4 is missing and won is false, so the caller
	 * can tell a count of missing cards from a count of held cards.
	 */
	int getTop(Card[] hand, int trump, int minimumSuit, boolean won) {
		boolean jackBlank;
		if (won) {
			jackBlank = true;
		} else {
			jackBlank = existCard(hand, 4, 11);
		}
		int top = getTopValue(hand, trump, minimumSuit, jackBlank);
		if (!jackBlank) {
			return -top;
		} else {
			return top;
		}
	}

	// counts the unbroken run of jacks, then of the ranks in minimumSuit, held (or missing) alike
	int getTopValue(Card[] hand, int trump, int minimumSuit, boolean jackBlank) {
		// Starts at 1 for the jack of suit 4. Example: holding jacks 4 and 1 but not 2 gives 1 →
		// 2, then stops at 2. With trump code 2 the suit ranks are not counted.
		int count = 1;
		int[] sortedTrump = new int[] { 1, 2, 3 };
		for (int suit = 0; suit < sortedTrump.length; suit++) {
			if (existCard(hand, sortedTrump[suit], 11) == jackBlank) {
				count++;
			} else {
				return count;
			}
		}

		if (trump == 2) {
			return count;
		}

		int[] rank = new int[] { 1, 10, 13, 12, 9, 8, 7 };

		for (int i = 0; i < rank.length; i++) {
			if (existCard(hand, minimumSuit, rank[i]) == jackBlank) {
				count++;
			} else {
				break;
			}
		}

		return count;
	}

	public int getBid() {
		// Always offers the engine's next step above the current bid; checkBid decides whether to
		// offer at all.
		int bid = main.engine.getBid();
		return main.engine.getNextBid(bid);
	}

	public int getBidType() {
		return bidType;
	}

	public int getBidTypeSkat() {
		return bidTypeSkat;
	}

	public boolean checkSkat() {
		// Called once this player has won the auction, so isSoloist is set here. Returns true to
		// take the skat.
		Card[] hand = main.engine.getHand(direction);
		isSoloist = true;
		if (contract1 == 1) {
			// A suit or grand with a level, or one strong enough to play without the skat, keeps
			// the skat untouched.
			if (contract2 != 0) {
				return false;
			}
			
			if (checkBidSuitHand(hand, trumpSuit)) {
				return false;
			}
			
		} else if (contract1 == 2) {
			if (contract2 != 0) {
				return false;
			}
			if (checkBidGrandHand(hand)) {
				return false;
			}
		} else if (contract1 == 3) {
			// Null is played without the skat when the bid is above the with-skat null value, or
			// when the hand has no errors.
			if (main.engine.getBid() > main.engine.getBaseValueNull(true, 0)) {
				return false;
			}
			if (checkBidNullHand(hand)) {
				return false;
			}
		}
		return true;
	}

	public int[] getSkat() {
		// Takes up the skat: the twelve-card view is rated again and the keys of the two cards to
		// discard are returned.
		Card[] hand = main.engine.getHand(direction);
		Card[] skat = main.engine.getSkatCard();
		
		// append
		Card[] handSkat = appendSkatToHand(hand, skat);
		// set contract and value
		discardList(skat);
		// A null choice is rated again only when its best discard on the dealt ten cards still
		// leaves 2 or more errors; otherwise it stands.
		if (contract1 == 1 || contract1 == 2 || (contract1 == 3 && getCardSkatChangeNullMinValue(hand) >= 2)) {
			int prev = contract1;
			int prev2 = contract2;
			int prev3 = trumpSuit;
			// If nothing on twelve cards reaches the current bid, the earlier contract, level and
			// trump are restored.
			if (setBidValueSkat(handSkat, main.engine.getBid()) == 0) {
				contract1 = prev;
				contract2 = prev2;
				trumpSuit = prev3;
			}
		}
		
		if (contract1 == 1 || contract1 == 2) {
			return getCardSkatChangeKey(handSkat, contract1, trumpSuit);
		} else if (contract1 == 3) {
			// Outside the forehand seat, a null whose best discard leaves no errors is raised to
			// ouvert.
			if (main.engine.getForehand() != direction) {
				if (getCardSkatChangeNullMinValue(handSkat) == 0) {
					contract2 = 3;
				}
			}
			return getCardSkatChangeNullKey(handSkat);
		}
		
		// No contract chosen (contract1 0) gives no discard.
		return null;
	}
	
	Card[] appendSkatToHand(Card[] hand, Card[] skat) {
		// Expects both arrays to be full; null entries would be copied over unchanged.
		Card[] newHand = new Card[hand.length + skat.length];
		int count = 0;
		for(int i=0; i<hand.length; i++) {
			newHand[count] = hand[i];
			count++;
		}
		for(int i=0; i<skat.length; i++) {
			newHand[count] = skat[i];
			count++;
		}
		return newHand;
	}
	
	Card[] getChangeHandWithSkat(Card[] hand, int contract1, int trumpSuit) {
		// Returns a ten-slot copy of the hand without the two cards the discard routine picks for
		// the given contract. From a twelve-card input the copy is exactly full.
		int[] key;
		if (contract1 == 1 || contract1 == 2) {
			key = getCardSkatChangeKey(hand, contract1, trumpSuit);
		} else if (contract1 == 3) {
			key = getCardSkatChangeNullKey(hand);			
		} else {
			key = null;
		}
		
		Card[] key2 = new Card[10];
		int count = 0;
		
		for (int i = 0; i< hand.length; i++) {
			boolean add = true;
			for(int k=0; k<key.length; k++) {
				if (hand[i].getKey() == key[k]) {
					add = false;
					break;
				}
			}
			if (add) {
				key2[count] = hand[i];
				count++;
			}
		}
		
		return key2;
	}
	
	int[] getCardSkatChangeKey(Card[] handSkat, int contract1, int trumpSuit) {

		// First tries the pair search for suit or grand. When no pair leaves fewer than 3 lost
		// cards, it falls back to picking single cards with getCardSkatChange.
		int[] key = null;
		if (contract1 == 1) {
			key = getCardSkatChangeKeySuit(handSkat, trumpSuit);
		} else if (contract1 == 2) {
			key = getCardSkatChangeKeyGrand(handSkat);
		}
		if (key != null) {
			return key;
		}
		
		// Works on a copy and nulls the first pick, so the second call sees the hand without it
		// and cannot choose the same card.
		Card[] copy = new Card[handSkat.length];
		for(int i=0; i<handSkat.length; i++) {
			copy[i] = handSkat[i];
		}
		key = new int[2];
		for (int i = 0; i < 2; i++) {
			int discard = getCardSkatChange(copy, contract1, trumpSuit, i);
			key[i] = copy[discard].getKey();
			copy[discard] = null;
		}
		
		return key;
	}

	int[] getCardSkatChangeKeySuit(Card[] handSkat, int trumpSuit) {
		Card card1 = null;
		Card card2 = null;
		
		int loss = 0;
		int point = 0;
		
		// Tries every ordered pair of non-jack, non-trump cards and rates the ten cards left with
		// checkBidSuitContract2LostPoint. Each unordered pair is visited twice, and a tie keeps
		// the first visit.
		for(int i=0; i<handSkat.length; i++) {			
			if (handSkat[i].getRank() == 11) {
				continue;
			}
			if (handSkat[i].getSuit() == trumpSuit) {
				continue;
			}
			for(int k=0; k<handSkat.length; k++) {				
				if (i == k){
					continue;
				}
				if (handSkat[k].getRank() == 11) {
					continue;
				}
				if (handSkat[k].getSuit() == trumpSuit) {
					continue;
				}
				
			Card[] handBoom = getCardSkatChangeHand(handSkat, i, k);
			int lost = checkBidSuitContract2LostPoint(handBoom, trumpSuit, true);
			// Pairs leaving 3 or more lost cards are skipped, so the pair search may find nothing.
			if (lost >= 3) {
				continue;
			}
			
			int p = main.engine.getCardPoint(handSkat[i]) + main.engine.getCardPoint(handSkat[k]); 			
			// compareCardSkatChangeKeySuit prefers fewer lost cards, then more discarded points.
			// Example: a pair losing 1 with 11 points beats one losing 1 with 4.
			if (card1 == null || compareCardSkatChangeKeySuit(lost, p, loss, point) > 0) {
				card1 = handSkat[i];	
				card2 = handSkat[k];
				
				loss = lost;
				point = p;
			}
				
			}
		}
		
		if (card1 == null) {
			return null;
		} 
		// Returns the two card keys, not hand indices.
		return new int[] {card1.getKey(), card2.getKey()};
	}
	int[] getCardSkatChangeKeyGrand(Card[] handSkat) {
		Card card1 = null;
		Card card2 = null;
		
		int loss = 0;
		int point = 0;
		
		// Grand pair search: only jacks are excluded, and the loss measure includes the grand lead
		// test.
		for(int i=0; i<handSkat.length; i++) {			
			if (handSkat[i].getRank() == 11) {
				continue;
			}
			for(int k=0; k<handSkat.length; k++) {				
				if (i == k){
					continue;
				}
				if (handSkat[k].getRank() == 11) {
					continue;
				}
				
			Card[] handBoom = getCardSkatChangeHand(handSkat, i, k);
			int lost = checkBidGrandContract2LostPoint(handBoom, true);
			if (lost >= 3) {
				continue;
			}
			
			int p = main.engine.getCardPoint(handSkat[i]) + main.engine.getCardPoint(handSkat[k]); 			
			if (card1 == null || compareCardSkatChangeKeySuit(lost, p, loss, point) > 0) {
				card1 = handSkat[i];	
				card2 = handSkat[k];
				
				loss = lost;
				point = p;
			}				
			}
		}
		
		if (card1 == null) {
			return null;
		} 
		return new int[] {card1.getKey(), card2.getKey()};
	}
	
	/**
	 * Picks a single discard as an index into hand; count is 0 for the first discard and 1 for the
	 * second. Each rule returns -1 to hand over to the next.
	 */
	int getCardSkatChange(Card[] hand, int contract1, int trumpSuit, int count) {
		if (contract1 == 1 || contract1 == 2) {
			
			int unsafe = getSkatChangeSingleSuitCount(hand, contract1, trumpSuit);
			// Two-card suits with an unwinnable 10 or 12/13 are emptied first only when no
			// unwinnable singleton exists, or when one exists and this is the first pick. Example:
			// with one such singleton, the first pick may take a two-card 10 and the second then
			// goes to the singleton.
			if (unsafe == 0 || (unsafe == 1 && count == 0)) {
				int card = getSkatChangeTwoTen(hand, contract1, trumpSuit);
				if (card != -1) {
					return card;
				}
				card = getSkatChangeTwoPointCard(hand, contract1, trumpSuit);
				if (card != -1) {
					return card;
				}
			} 

			
			// Singletons next: an unwinnable 10, then 12/13, then any card but an A.
			int card = getSkatChangeSingleTen(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}
			
			card = getSkatChangeSinglePointCard(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}

			card = getSkatChangeSingleCard(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}

			// Then two-card suits, then 10/12/13 holdings without an A, then the card losing most.
			card = getSkatChangeTwoCard(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}

			card = getSkatChangeTenKingQueenCard(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}
			
			card = getSkatChangeLoseCard(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}
			
			card = getSkatChangeNonTrumpMin(hand, contract1, trumpSuit);
			if (card != -1) {
				return card;
			}
			
			// Last resort: the lowest card in the hand, trumps included.
			return getSkatChangeMinCard(hand);
		}
		
		return -1;
	}

	int getSkatChangeSingleSuitCount(Card[] hand, int contract1, int trumpSuit) {
		// Counts side suits (trump suit skipped in a suit game) made of a single non-winning card.
		// The inner loop stops at the first non-jack loser of the suit.
		int suitCount = 0;
		for (int suit = 1; suit <= 4; suit++) {
			if (contract1 == 1 && trumpSuit == suit) {
				continue;
			}
			for (int i = 0; i < hand.length; i++) {
				if (hand[i] == null) {
					continue;
				}
				if (hand[i].getRank() == 11) {
					continue;
				}

				if (hand[i].getSuit() != suit) {
					continue;
				}
				if (checkWinCard(hand, hand[i])) {
					continue;
				}
				if (getSuitCount(hand, hand[i].getSuit(), true) != 1) {
					break;
				}
				suitCount++;
				break;
			}
		}
		return suitCount;
	}
	int getSkatChangeSingleTen(Card[] hand, int contract1, int trumpSuit) {
		// First singleton 10 that is not a winner, that is, one with no A of the same suit in
		// hand.
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				continue;
			}
			if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
				continue;
			}
			if (hand[i].getRank() != 10) {
				continue;
			}
			if (checkWinCard(hand, hand[i])) {
				continue;
			}
			if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
				return i;
			}
		}
		return -1;
	}

	int getSkatChangeSinglePointCard(Card[] hand, int contract1, int trumpSuit) {
		// First singleton 12 or 13 outside the trumps that is not a winner.
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				continue;
			}
			if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
				continue;
			}

			if (hand[i].getRank() != 13 && hand[i].getRank() != 12) {
				continue;
			}
			if (checkWinCard(hand, hand[i])) {
				continue;
			}
			if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
				return i;
			}
		}
		return -1;
	}
	
	int getSkatChangeSingleCard(Card[] hand, int contract1, int trumpSuit) {
		// First singleton of any rank but A; a lone A stays because it wins by itself.
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				continue;
			}
			if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
				continue;
			}
			if (hand[i].getRank() == 1) {
				continue;
			}
			
			if (getSuitCount(hand, hand[i].getSuit(), true) == 1) {
				return i;
			}
		}
		return -1;
	}

	int getSkatChangeTwoTen(Card[] hand, int contract1, int trumpSuit) {
		// First unwinnable 10 in a two-card suit.
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				continue;
			}
			if (contract1 == 1 && hand[i].getSuit() == trumpSuit) {
				continue;
			}
			if (hand[i].getRank() != 10) {
				continue;
			}
			if (checkWinCard(hand, hand[i])) {
				continue;
			}
			if (getSuitCount(hand, hand[i].getSuit(), true) == 2) {
				return i;
			}
		}
		return -1;
	}


	
	

	int getSkatChangeTwoPointCard(Card[] hand,int skatFlag,int cardSuit) {
		// skatFlag is the contract code and cardSuit the trump suit, as in the sibling helpers;
		// picks an unwinnable 12/13 from a two-card suit.
		for(int i=0;i<hand.length;i++) {
			if(hand[i] != null && hand[i].getRank()!=11 &&
					(skatFlag!=1 || hand[i].getSuit() != cardSuit) &&
					(hand[i].getRank()==13 || hand[i].getRank()==12) &&
					!checkWinCard(hand,hand[i]) &&
					getSuitCount(hand, hand[i].getSuit(), true) == 2) {
				return i;
			}
		}
		return -1;
	}
	
	int getSkatChangeTwoCard(Card[] hand,int skatFlag,int cardSuit) {
		// Any unwinnable non-jack card of a two-card side suit.
		for(int i=0;i<hand.length;i++) {
			if(hand[i] != null && hand[i].getRank()!=11 &&
					(skatFlag!=1 || hand[i].getSuit() != cardSuit) &&
					!checkWinCard(hand,hand[i]) &&
					getSuitCount(hand, hand[i].getSuit(), true) == 2) {
				return i;
			}
		}
		return -1;		
	}
	
	/**
	 * Looks at suits of 3 and then 4 cards without an A. k ends on 13 if held, else 12, and
	 * switches to the 10 in 3-card suits that hold 13. It returns when at least 2 of these ranks
	 * are present (the 10 counts only in 3-card suits). Example: 13,10,7 gives k at the 10 with
	 * count 2.
	 */
	int getSkatChangeTenKingQueenCard(Card[] hand,int skatFlag,int cardSuit) {
		for(int suitCount=3;suitCount<=4;suitCount++) {// 只找3或4張的花色
			for(int suit=1;suit<=4;suit++) {// 花色
				if((skatFlag != 1 || suit != cardSuit) 
						&& !existCard(hand, suit, 1) // 無A
						&& suitCount == getSuitCount(hand,suit,true)) {
					int k=-1;// card index of hand
					int count=0;// 有幾張 K Q T
					if(existCard(hand, suit,12)) {
						k=getCardIndex(hand, suit,12);
						count++;
					}
					if(existCard(hand,suit,13)) {
						k=getCardIndex(hand,suit,13);
						count++;
					}
					if(suitCount == 3 && existCard(hand,suit,10)) {
						if(existCard(hand,suit,13)) {
							k=getCardIndex(hand,suit,10);
						}
						count++;
					}
					if(count >= 2)
						return k;
				}
			}
		}
		return -1;		
	}
	
	// 回傳 : 輸牌最多 或 輸牌一樣但分數小
	int getSkatChangeLoseCard(Card[] hand,int skatFlag,int cardSuit) {
		// Among non-jack, non-trump losers in suits the opponents still hold, picks the one that
		// loses to the most opponent cards. A tie goes to the card of lower or equal game rank.
		int ret=-1;
		Card maxCard=null;
		int maxCount=0;
		for(int i=0;i<hand.length;i++) {
			if(hand[i] != null && hand[i].getRank()!=11 &&
					(skatFlag!=1 || hand[i].getSuit() != cardSuit) &&
					checkHaveOpponentSuit(hand[i].getSuit(),isSoloist) &&
					!checkWinCard(hand,hand[i])) {
				int temp=getTrickLoseCount(hand[i]);
				if(maxCard == null || maxCount <= temp &&
						(maxCount !=temp 
						|| main.engine.getGameRank(maxCard)>=main.engine.getGameRank(hand[i]))) {
					maxCard = hand[i];
					ret = i;
					maxCount = temp;
				}
			}
		}
		return ret;		
	}
	
	int getSkatChangeNonTrumpMin(Card[] hand,int skatFlag,int cardSuit) {
		// Lowest-ranked non-jack card that is not a winner, trump suit excluded in a suit game; -1
		// when none qualifies.
		Card ret=null;
		int k=-1;
		for(int i=0;i<hand.length;i++) {
			if(hand[i] != null && hand[i].getRank()!=11 &&
					!checkWinCard(hand,hand[i]) &&
					(skatFlag!=1 || hand[i].getSuit() != cardSuit)) {
				if(ret== null || 
						main.engine.compareGameRank(ret, hand[i]) > 0) {// hand[i]分數小
					ret = hand[i];
					k=i;
				}			
			}
		}
		return k;		
	}
	
	int getSkatChangeMinCard(Card[] hand) {
		Card ret=null;
		// Starts at 0, so a hand of only null slots returns index 0.
		int k=0;
		for(int i=0;i<hand.length;i++) {
			if(hand[i] != null) {
				if(ret== null || 
						main.engine.compareGameRank(ret, hand[i]) > 0) {// hand[i]分數小
					ret = hand[i];
					k=i;
				}			
			}
		}
		return k;
	}
	
	int getCardSkatChangeNullMinValue(Card[] hand) {
		// For every ordered pair of discards, scores single plus double null errors with the pair
		// treated as skat. It keeps the lowest total, and a tie prefers the higher checkRank sum.
		// Returns the larger of that pair's two error counts; 0 means a clean null after the
		// discard.
		int nullSingleMin=0;
		int nullDoubleMin=0;
		int rankSum=0;
		int valueSum=0;
		boolean first=false;
		for(int i=0;i<hand.length;i++) {
			for(int j=0;j<hand.length;j++) {
				if(i != j) {
					Card[] newHand = getCardSkatChangeHand(hand, i, j);
					Card[] newSkat = new Card[2];
					newSkat[0] = hand[i];
					newSkat[1] = hand[j];
					int nullSingle1 = checkBidNullSingleTotal(newHand,newSkat,false);
					int nullDouble1 =checkBidNullDoubleTotal(newHand,newSkat);
					int value1=nullSingle1+nullDouble1;
					int rank=main.engine.checkRank(hand[i]) + main.engine.checkRank(hand[j]);
					if(!first || value1 < valueSum 
							|| (value1==valueSum && rank > rankSum)) {
						nullSingleMin=nullSingle1;
						nullDoubleMin=nullDouble1;
						valueSum=value1;
						rankSum=rank;
						first = true;
					}
				}
			}
		}
		if(nullSingleMin>nullDoubleMin)
			return nullSingleMin;
		return nullDoubleMin;
	}
	
	int[] getCardSkatChangeNullKey(Card[] hand) {
		// Same pair selection as getCardSkatChangeNullMinValue, but returns the two discard keys.
		int rankSum=0;
		int valueSum=0;
		Card key1=null;
		Card key2=null;
		for(int i=0;i<hand.length;i++) {
			for(int j=0;j<hand.length;j++) {
				if(i != j) {
					Card[] newHand = getCardSkatChangeHand(hand, i, j);
					Card[] newSkat = new Card[2];
					newSkat[0] = hand[i];
					newSkat[1] = hand[j];
					int value=checkBidNullSingleTotal(newHand,newSkat,false)
							+ checkBidNullDoubleTotal(newHand,newSkat);
					int rank=main.engine.checkRank(hand[i]) + main.engine.checkRank(hand[j]);
					if(key1 == null || value < valueSum || (value==valueSum && rank > rankSum)) {
						key1=hand[i];
						key2=hand[j];
						rankSum=rank;
						valueSum=value;
					}
				}
			}
		}
		int ret[]=new int[2];
		ret[0]=key1.getKey();
		ret[1]=key2.getKey();
		return ret;
	}
	
	Card[] getCardSkatChangeHand(Card[] hand,int i,int j) {
		// Ten-slot copy without indices i and j. A twelve-card input fills it; a ten-card input
		// leaves two trailing nulls, which the scans skip.
		Card[] newHand = new Card[10];
		int k=0;
		for(int h=0;h<hand.length;h++) {
			if(h!=i && h!=j) {
				newHand[k]=hand[h];
				k++;
			}
		}
		return newHand;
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

	@Override
	public int checkTrickCard() {
		// Hands the engine the key of the chosen card.
		return getTrickCard().getKey();
	}
	
	public Card getTrickCard() {
		Card[] hand = main.engine.getHand(direction);
		// Ten cards in hand means nothing has been played yet in this deal, so per-deal play state
		// is set up first.
		if(main.engine.getCardCount(hand)==10) {
			initTrick();
		}
		boolean[] enable = new boolean[hand.length];
		// setEnableTrickCard asks the engine about each index. With exactly one legal card it is
		// played without further analysis.
		if(setEnableTrickCard(hand, enable)==1) {
			return getMinCard(hand, enable);
		}
		if(main.engine.getRamsch()) {
			if(main.engine.checkLead()) {
				return checkCardRamschLead(hand, enable);
			} else {
				return checkCardRamschFollow(hand, enable);
			}
		}
		if(isSoloist) {// 單打
			if(main.engine.checkLead()) {
				return checkCardSoloist1(hand, enable);
			}
			// As soloist following: one opposing card in the trick means we are second to play,
			// two mean we are last.
			Card[] trickCardOpponent = getTrickCardOpponent();
			// Cards already in the trick are removed before deciding, and the void flags are
			// refreshed to match.
			discardList(trickCardOpponent);
			setOpponentSuit();
			if(trickCardOpponent.length==1) {
				return checkCardSoloist2(hand, enable,trickCardOpponent[0]);
			}
			return checkCardSoloist3(hand, enable,trickCardOpponent);
		}
		// 配合
		Card trickCardPartner = getTrickCardPartner();
		Card trickCardSoloist = getTrickCardSoloist();
		discard(trickCardPartner);
		discard(trickCardSoloist);
		setOpponentSuit();
		if(main.engine.checkLead()) {
			return checkCardNonsoloist1(hand, enable);
		} else if(trickCardPartner != null && trickCardSoloist != null) {
			// Both have played, so we are last; with only the partner's card we are second, and
			// otherwise the soloist led.
			return checkCardNonsoloist4(hand, enable,trickCardPartner,trickCardSoloist);
		} else if(trickCardPartner != null) {
			return checkCardNonsoloist2(hand, enable,trickCardPartner);
		} else {
			return checkCardNonsoloist3(hand, enable,trickCardSoloist);
		}
	}
	
	void initTrick() {
		// Clears the once-per-suit marks for the new deal.
		for(int i=0;i<partnerMaxRank.length;i++) {
			partnerMaxRank[i]=false;
		}
		if(!isSoloist) {
			// Only defenders narrow the unknown cards to the open hand, and only in ouvert.
			checkCardOuvert();
		}
		setOpponentSuit();
	}
	
	void checkCardOuvert() {
		// Applies only at level 3. The local direction shadows the field and holds the bid
		// winner's seat.
		if(main.engine.getContract2() != 3)
			return;
		int direction=main.engine.getBidWinner();
		Card[] hand=main.engine.getHand(direction);
		setCardList(hand);
	}
	
	Card checkCardSoloist1(Card[] hand,boolean[] enable) {
		if(main.engine.getContract1()==1 || 
				main.engine.getContract1()==2 ) {
			// With a declared level the soloist plays a top card, a trump while opponents still
			// hold trumps, and otherwise the highest legal card.
			if(main.engine.getContract2()!= 0 && isSoloist) {
				Card ret=checkCardSolo1MustWin(hand);
				if(ret!=null)
					return ret;
				return getMaxCard(hand, enable);
			}
			// Plain suit or grand: the rules run from drawing the last trumps through cashing top
			// cards to low leads. The smallTrump and skipJack variants retry the same rule with
			// looser guards.
			Card ret=checkCardSolo1BeatTrumpSingle(hand);
			if(ret!=null)
				return ret;
			ret=checkCardSolo1TrumpAllWin(hand, enable);
			if(ret!=null)
				return ret;
			ret=checkCardSolo1WinNoSuit(hand);
			if(ret!=null)
				return ret;
			ret=checkCardSolo1WinMaxRank(hand);
			if(ret!=null)
				return ret;
			ret=checkCardSolo1WinMaxRank2(hand);
			if(ret!=null)
				return ret;
			ret=checkCardSolo1LeadJack(hand);
			if(ret!=null)
				return ret;
			ret=checkCardSolo1BeatTrump(hand);
			if(ret!=null)
				return ret;
			ret=checkCardSolo1LeadMaxRank(hand,true,true);
			if(ret!=null)
				return ret;
			ret=checkCardSolo1LeadNoSuit(hand,true,true);
			if(ret!=null)
				return ret;
			ret=checkCardSolo1LeadTrump(hand);
			if(ret!=null)
				return ret;
			ret=checkCardSolo1LeadMaxRank(hand,false,true);
			if(ret!=null)
				return ret;
			ret=checkCardSolo1LeadNoSuit(hand,false,true);
			if(ret!=null)
				return ret;
			ret = checkCardSolo1MaxLength(hand, true);
			if (ret != null)
				return ret;
			ret = checkCardSolo1MaxLength(hand, false);
			if (ret != null)
				return ret;
			ret=checkCardSolo1LeadMaxRank(hand,true,false);
			if(ret!=null)
				return ret;
			return getMinCard(hand, enable);
		}
		if(main.engine.getContract1()==3) {
			// Null lead: first a card that beats no opponent card, then one beating fewer than
			// two, then any card of a suit the opponents hold.
			Card ret = checkCardSolo1NullMinLoseZero(hand);
			if(ret!=null)
				return ret;
			ret = checkCardSolo1NullMinLose(hand);
			if(ret!=null)
				return ret;
			ret = checkCardSolo1NullMinCard(hand);
			if(ret!=null)
				return ret;
			return getMinCardNull(hand, enable);
		}
		return null;
	}
	
	Card checkCardSolo1BeatTrumpSingle(Card[] hand) {
		// Applies when the opponents are estimated to hold exactly one trump (see
		// getOpponentTrumpCount).
		int opp = getOpponentTrumpCount();
		Card minTrump = null;
		if (opp != 1)
			return null;
		int trump = getTrumpCount(hand);
		if (trump == 0) // 無王
			return null;
		// A defender uses it only when the partner is marked void in trumps.
		if(!isSoloist && getPartnerSuit()[0])
			return null;
		boolean[] enableCard = new boolean[hand.length];
		int losing=0;
		int trump2 = 0;
		for (int i = 0; i < hand.length; i++) {
			enableCard[i] = false;
			if (hand[i] == null)
				continue;
			if (!main.engine.checkTrumpCard(hand[i])) {// 副牌
				if(getTrickLoseCount(hand[i])>0)
					losing++;
				continue;
			}
			if (checkMaxRank(hand[i])) {
				enableCard[i] = true;
				trump2++;
			}
		}
		// A single trump is kept back while any side card would still lose a trick.
		if(trump==1 && losing>0)
			return null;
		// The lowest top trump draws the last opponent trump.
		if (trump2 > 0) {
			return getMinCard(hand, enableCard);
		}
		if (trump == 1)
			return null;
		// Without a top trump, the trump with the fewest card points goes; a tie takes the lower
		// game rank.
		int lastMinPoint = 0;
		for (int i = 0; i < hand.length; i++) {
			enableCard[i] = false;
			if (hand[i] == null)
				continue;
			if (!main.engine.checkTrumpCard(hand[i])) // 副牌
				continue;
			int point = main.engine.getCardPoint(hand[i]);
			if (minTrump == null || point < lastMinPoint || 
					point == lastMinPoint && main.engine
					.compareGameRank(hand[i], minTrump) < 0) {
				enableCard[i] = true;
				minTrump = hand[i];
				lastMinPoint = point;
			}
		}
		return minTrump;
	}
	
	Card checkCardSolo1BeatTrumpTwo(Card[] hand) {
		// Same idea for two opponent trumps: with 2 or more trumps, lead the lowest top trump.
		int trump = getTrumpCount(hand);
		if (trump <= 1) // 無王 或 王剩一張
			return null;
		int opp = getOpponentTrumpCount();
		if (opp != 2)
			return null;
		if(!isSoloist && getPartnerSuit()[0])
			return null;
		boolean[] enableCard = new boolean[hand.length];
		int trump2 = 0;
		for (int i = 0; i < hand.length; i++) {
			enableCard[i] = false;
			if (hand[i] == null)
				continue;
			if (!main.engine.checkTrumpCard(hand[i])) // 副牌
				continue;
			if (checkMaxRank(hand[i])) {
				enableCard[i] = true;
				trump2++;
			}
		}
		if (trump2 > 0)
			return getMinCard(hand, enableCard);
		return null;
	}
	
	/*
	 * 自己最大的王牌張數不少於對方的王牌張數
	 */
	Card checkCardSolo1TrumpAllWin(Card[] hand,boolean[] enableCard) {
		// Leads when our top trumps are at least as many as the opponents' trumps. The highest
		// legal card is chosen.
		int trump = getOpponentTrumpCount();
		if(trump==0)
			return null;
		if(!isSoloist && getPartnerSuit()[0])
			return null;
		
		int trump2=0;
		for(int i=0;i<hand.length;i++) {
			if(hand[i]==null)
				continue;
			if (!main.engine.checkTrumpCard(hand[i])) // 副牌
				continue;
			if (checkMaxRank(hand[i])) {
				trump2++;
			}
		}
		if(trump2==0)
			return null;
		if(trump>trump2)
			return null;
		return getMaxCard(hand, enableCard);		
	}
	
	/*
	 * 對方無王且無此花色，出該花色最大的牌
	 */
	Card checkCardSolo1WinNoSuit(Card[] hand) {
		// With no opponent trumps left, leads the highest card of a side suit the opponents no
		// longer hold.
		int trump = getOpponentTrumpCount();
		if(trump>0)
			return null;
		int trumpSuit=main.engine.getTrumpSuit();
		for(int suit=1;suit<=4;suit++) {
			if(checkHaveOpponentSuit(suit,isSoloist))
				continue;
			// The two-argument getSuitCount leaves jacks out except in null.
			if(getSuitCount(hand, suit)==0)
				continue;// 自己無此花色
			if(suit == trumpSuit)
				continue;
			boolean[] enableCard = new boolean[hand.length];
			int trump2 = 0;
			for (int i = 0; i < hand.length; i++) {
				enableCard[i] = false;
				if (hand[i] == null)
					continue;
				if (main.engine.checkTrumpCard(hand[i])) // 王牌
					continue;
				if (hand[i].getSuit() == suit) {
					enableCard[i] = true;
					trump2++;
				}
			}
			if (trump2 > 0)
				return getMaxCard(hand, enableCard);
		}
		return null;
	}
	
	Card checkCardSolo1WinMaxRank(Card[] hand) {
		// With no opponent trumps, plays the first side card in hand order that is top in its
		// suit, except an A whose 10 an opponent may still have to give up.
		int trump = getOpponentTrumpCount();
		if(trump>0)
			return null;
		for(int i=0;i<hand.length;i++) {
			if(hand[i] == null)
				continue;
			if (main.engine.checkTrumpCard(hand[i])) // 王牌
				continue;
			if(checkCardSolo1AceCaptureTen(hand,hand[i]))
				continue;
			if(checkMaxRank(hand[i]))
				return hand[i];
		}
		return null;
	}
	
	// 對方仍有此花色時，找出副牌中最大的最大牌
	Card checkCardSolo1WinMaxRank2(Card[] hand) {
		Card maxCard=null;
		int suit;
		for(int i=0;i<hand.length;i++) {
			if(hand[i] == null)
				continue;
			if (main.engine.checkTrumpCard(hand[i])) { // 王牌
				continue;
			}
			suit=hand[i].getSuit();
			// A card is skipped when each opponent's flags still allow either trumps or this suit.
			if(checkHaveOpponentSuit(suit,isSoloist)) {
				// 兩家對方皆缺王或缺此花色時不出
				if((opponentSuit1[0] || opponentSuit1[suit])
						&& (opponentSuit2[0] || opponentSuit2[suit]))
					continue;
				if(checkCardSolo1AceCaptureTen(hand,hand[i]))
					continue;
				if(checkMaxRank(hand[i]))
					if(maxCard==null || 
							main.engine.compareGameRank(maxCard, hand[i])<0)// MAX 小於 hand[i]
						maxCard=hand[i];
			}
		}
		return maxCard;
	}
	
	//單打，主動出J
	Card checkCardSolo1LeadJack(Card[] hand) {
		// Leads a jack when the lowest card held is a trump A or 10, so the hand has nothing
		// cheaper to play. It takes the first jack in hand order.
		boolean[] enableCard = new boolean[hand.length];
		for(int i=0;i<enableCard.length;i++) {
			enableCard[i]=true;
		}
		Card c=getMinCard(hand, enableCard);
		if(!main.engine.checkTrumpCard(c))
			return null;
		if(c.getRank()!=1 && c.getRank()!=10)// 最小牌是A或10
			return null;
		for(int i=0;i<hand.length;i++) {
			if(hand[i]==null)
				continue;
			if(hand[i].getRank()==11) {
				return hand[i];
			}
		}
		return null;
	}
	
	Card checkCardSolo1BeatTrump(Card[] hand) {
		// Needs 2 or more trumps and no fewer than the opponents; in grand, an equal count also
		// needs the jack of suit 4.
		int trump=getTrumpCount(hand);
		if(trump<=1)
			return null;
		int opponent=getOpponentTrumpCount();
		if(opponent==0)
			return null;
		if(!isSoloist && getPartnerSuit()[0])
			return null;
		if(opponent>trump)
			return null;
		if(opponent==trump && main.engine.getContract1()==2
				&& !existCard(hand, 4, 11))// 沒有花色4的J不打壓
			return null;
		int jack=getTrumpJackCount(hand);
		int[] suit = {4,1,2,3};
		// With 2 or more jacks, the second jack held in the order 4, 1, 2, 3 is led.
		if(jack>=2) {
			int jackCount=0;
			for(int s=0;s<4;s++) {
				for(int i=0;i<hand.length;i++) {
					if(hand[i]==null)
						continue;
					if(hand[i].getSuit()==suit[s] && hand[i].getRank()==11) {	
						if(jackCount==1) {// 第二張J
							return hand[i];
						}
						jackCount++;
						break;
					}
				}
			}
		}
		boolean[] enableCard = new boolean[hand.length];
		int trump2 = 0;
		for (int i = 0; i < hand.length; i++) {
			enableCard[i] = false;
			if (hand[i] == null)
				continue;
			if (!main.engine.checkTrumpCard(hand[i])) // 副牌
				continue;
			// Otherwise the lowest trump, skipping an A or 10 unless it is top and no jack is
			// held.
			if ((hand[i].getRank() == 1 || hand[i].getRank() == 10)
					&& (!checkMaxRank(hand[i])
						||jack>0))
				continue;
			enableCard[i] = true;
			trump2++;
		}
		if (trump2 > 0)
			return getMinCard(hand, enableCard);
		return null;
	}
	
	Card checkCardSolo1LeadMaxRank(Card[] hand,boolean smallTrump,boolean skipJack) {
		int trump = getTrumpCount(hand);
		int opp = getOpponentTrumpCount();
		Card ret=null;
		// With smallTrump, returns null while we hold more trumps than the opponents, so the trump
		// rules act first.
		if(smallTrump && trump>0 && opp<trump)
			return null;
		for(int i=0;i<hand.length;i++) {
			if(hand[i]==null)
				continue;
			if(main.engine.checkTrumpCard(hand[i]))// 王
				continue;
			if(!checkMaxRank(hand[i]))
				continue;
			int suit=hand[i].getSuit();
			if(!checkHaveOpponentSuit(hand[i].getSuit(),isSoloist))
				continue;
			if(isSoloist) {
				if(smallTrump && opp>0 && opp<trump && (
						!checkHaveOpponentSuit(suit,isSoloist) ||
						checkCardSolo1AceCaptureTen(hand,hand[i])))
					continue;
				if(skipJack && 
						(hand[i].getRank()==1 || hand[i].getRank()==10)) {
					// For the soloist with skipJack, an A or 10 is held back when an opponent who
					// may still trump is void in its suit.
					if(opponentSuit1[0] && !opponentSuit1[suit])	
						continue;
					if(opponentSuit2[0] && !opponentSuit2[suit])	
						continue;
				}
					
			} else {
				if(checkCardSolo1AceCaptureTen(hand,hand[i]))// 是否被抓
					continue;
			}
			// Among the remaining top side cards of suits the opponents hold, the highest game
			// rank is led.
			if(ret==null || (
					main.engine.compareGameRank(ret, hand[i])<0))// ret 小於 hand[i]
				ret=hand[i];
		}
		return ret;
	}
	
	/*
	 * 出對方沒有的花色中最小的牌
	 */
	Card checkCardSolo1LeadNoSuit(Card[] hand,boolean smallTrump,boolean skipJack) {
		// With smallTrump, gives way while our trump count beats theirs.
		if (smallTrump) {
			int trump = getTrumpCount(hand);
			int opp = getOpponentTrumpCount();
			if (trump > 0 && opp < trump)
				return null;
		}
		boolean[] enableCard=new boolean[hand.length];
		int count=0;
		for(int i=0;i<hand.length;i++) {
			enableCard[i]=false;
			if(hand[i]==null)
				continue;
			// With skipJack, ranks 1 and 10 are kept out of the candidates.
			if(skipJack && (hand[i].getRank()==1 || hand[i].getRank()==10))
				continue;
			if(main.engine.checkTrumpCard(hand[i]))// 王
				continue;
			if(checkHaveOpponentSuit(hand[i].getSuit(),isSoloist))
				continue;
			enableCard[i]=true;
			count++;
		}
		if(count>0)
			return getMinCard(hand, enableCard);
		return null;
	}





	Card checkCardSolo1LeadTrump(Card[] cardAry) {
		// ソロの最初が、マストトランプ出した場合問題あり
		int trumpCount = getTrumpCount(cardAry);
		// Leads the highest trump under three guards: a defender's partner must be void in trumps;
		// the opponents' count must be below ours, or a soloist must see both opponents possibly
		// holding trumps; and trumps must be more than half of 3 or more cards.
		if (trumpCount == 0)
			return null;

		if (isSoloist == false) {
			if (getPartnerSuit()[0] == true)
				return null;
		}

		// 対戦トランプ勝負カードがない、またはない可能性が高い、
		if (getOpponentTrumpCount() >= trumpCount) {
			if ((isSoloist == false) || (opponentSuit1[0] == false || opponentSuit2[0] == false))
				return null;
		}

		int cardCount = main.engine.getCardCount(cardAry);
		// Example: 7 cards with 3 trumps gives 3 ≤ 3, so no trump lead; with 4 trumps the lead
		// goes ahead.
		if (cardCount >= 3) {
			// 手札のトランプ数が、過半数以下の場合
			if (trumpCount <= (cardCount / 2))
				return null;
		}

		// 最上位トランプカードからリードする
		boolean followAry[] = new boolean[cardAry.length];
		for (int i = 0; i < cardAry.length; i++) {
			followAry[i] = false;
			if (cardAry[i] == null)
				continue;
			if (cardAry[i].getRank() == 1 || cardAry[i].getRank() == 10) {
				// A、10は最上位の場合のみリードする
				if (checkMaxRank(cardAry[i]) == false) {
					continue;
				}
			}
			if (main.engine.checkTrumpCard(cardAry[i]) == false)
				continue;

			followAry[i] = true;
		}

		return getMaxCard(cardAry, followAry);
	}

	// ロングスートをリードする
	Card checkCardSolo1MaxLength(Card[] cardAry, boolean addAceTen) {
		// Side suits ordered by our length, longest first, with ties starting from the order 4, 1,
		// 2, 3; the trump suit is skipped.
		int sortedSuitAry[] = getSortedSuitByCount(cardAry);

		for (int i = 0; i < sortedSuitAry.length; i++) {
			int suit = sortedSuitAry[i];
			if (suit == main.engine.getTrumpSuit())
				continue;

			// エースA10をリードさせない、エース単体しかない場合を除外
			if (existCardOpponent(suit, 1) == true && existCard(cardAry, suit, 10) == true) {
				if (getSuitCount(cardAry, suit) <= 2)
					continue;
			}

			boolean followAry[] = new boolean[cardAry.length];
			int count = 0;
			for (int j = 0; j < cardAry.length; j++) {
				followAry[j] = false;
				if (cardAry[j] == null)
					continue;

				// Jはカウントしない、
				if (cardAry[j].getRank() == 11)
					continue;

				if (cardAry[j].getSuit() != suit)
					continue;
				
				//  エースA10はリードさせない
				if (cardAry[j].getRank() == 1 || cardAry[j].getRank() == 10)
					continue;
				followAry[j] = true;
				count++;
			}
			if (count > 0) {
				// ロングスートを最低ランクからリードさせる
				return getMinCard(cardAry, followAry);
			}
		}
		return null;
	}

	// 上位カードを出す場合、エースで10を引き出すようにする
	boolean checkCardSolo1AceCaptureTen(Card[] cardAry, Card maxCard) {
		// True only for an A whose 10 is still in opponentCardList and whose suit the opponents
		// still hold; callers then hold back that A.
		int maxRank = maxCard.getRank();
		if (maxRank != 1)
			return false;
		// A10のスート組み合わせ以外はエースで取る
		int suit = maxCard.getSuit();
		if (existCardOpponent(suit, 10) == false)
			return false;
		// 対戦相手が殺せるスート、あるいは対戦相手がフリーの場合エースを出す
		if (checkHaveOpponentSuit(suit, isSoloist) == false)
			return false;
		return true;
	}

	Card checkCardSolo1MustWin(Card[] cardAry) {
		// Level games: the first top card in hand order, limited to trumps while opponents hold
		// any.
		int opponentTrumpCount = getOpponentTrumpCount();
		
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null)
				continue;
			// 対戦トランプがある場合、トランプ以外のカードを使用しない
			if (opponentTrumpCount > 0) {
				if (main.engine.checkTrumpCard(cardAry[i]) == false)
					continue;
			}

			// 最上位カードを出す
			if (checkMaxRank(cardAry[i]) == true) {
				return cardAry[i];
			}
		}
		return null;
	}

	Card checkCardSolo1NullMinLoseZero(Card[] cardAry) {
		// Null lead: among cards of suits the opponents still hold, the lowest by getMinCardNull
		// that beats no opponent card of its suit.
		boolean followAry[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null)
				continue;

			// 対戦相手がフリー、
			if (checkHaveOpponentSuit(cardAry[i].getSuit(), isSoloist) == false)
				continue;

			if (getTrickWinCountNull(cardAry[i]) <= 0) {
				followAry[i] = true;
				count++;
			}
		}

		if (count > 0)
			return getMinCardNull(cardAry, followAry);
		return null;
	}

	// 勝ちトリック数が少ないカードの中から最小ランクのカードを出す
	Card checkCardSolo1NullMinLose(Card[] cardAry) {

		// Relaxed version: cards beating fewer than two opponent cards of their suit.
		boolean followAry[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null)
				continue;

			// 対戦相手がフリー、
			if (checkHaveOpponentSuit(cardAry[i].getSuit(), isSoloist) == false)
				continue;

			// 勝ちトリック数が2未満のカード
			if (getTrickWinCountNull(cardAry[i]) < 2) {
				followAry[i] = true;
				count++;
			}
		}

		if (count > 0)
			return getMinCardNull(cardAry, followAry);

		return null;
	}

	Card checkCardSolo1NullMinCard(Card[] cardAry) {

		// Any card of a suit where opponentCardList still has cards; getMinCard picks by game
		// rank, not by win count.
		boolean followAry[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null)
				continue;

			// 対戦相手がフリーのスートは除外
			if (getOpponentSuitCount(cardAry[i].getSuit()) == 0)
				continue;

			followAry[i] = true;
			count++;
		}

		if (count > 0)
			return getMinCard(cardAry, followAry);
		return null;
	}

	Card checkCardSoloist2(Card[] cardAry, boolean followAry[], Card trickLeadCard) {

		// Null is handled first: the highest legal card that loses to the lead, else the card with
		// the fewest null wins.
		if (main.engine.getContract1() != 1 && main.engine.getContract1() != 2) {
			if (main.engine.getContract1() == 3) {
				Card cardNullMaxLose = checkCardSolo2NullMaxLose(cardAry, followAry, trickLeadCard);
				if (cardNullMaxLose != null)
					return cardNullMaxLose;
				return getMinCardNull(cardAry, followAry);
			}
			// その他の仕様は未実装
			return null;
		}

		// Plain games run the full chain; a declared level only tries losing cheaply and then
		// winning.
		if (main.engine.getContract2() == 0) {

			// 全部負け
			Card cardAllLose = checkCardSolo2AllLose(cardAry, followAry, trickLeadCard);
			if (cardAllLose != null)
				return cardAllLose;

			// 1枚トランプ,最後と負ける
			Card cardFollowTrumpLast = checkCardSolo2FollowTrumpLast(cardAry, followAry, trickLeadCard);
			if (cardFollowTrumpLast != null)
				return cardFollowTrumpLast;

			// 10、エース、下家取る、トランプでない場合
			Card cardFollowAceTen = checkCardSolo2FollowAceTen(cardAry, followAry, trickLeadCard);
			if (cardFollowAceTen != null)
				return cardFollowAceTen;

			// トランプ全部とる場合
			Card cardTrumpAllWin = checkCardSolo2TrumpAllWin(cardAry, followAry, trickLeadCard);
			if (cardTrumpAllWin != null)
				return cardTrumpAllWin;

			// トランプフォロー、
			Card cardTrumpWin = checkCardSolo2FollowTrump(cardAry, followAry, trickLeadCard);
			if (cardTrumpWin != null)
				return cardTrumpWin;

			// 最高ランクを使って取る
			Card cardWinMaxRank = checkCardSolo2WinMaxRank(cardAry, followAry, trickLeadCard);
			if (cardWinMaxRank != null)
				return cardWinMaxRank;

			// 最小ランクを使っても取る
			Card cardWinMinRank = checkCardSolo2WinMinRank(cardAry, followAry, trickLeadCard);
			if (cardWinMinRank != null)
				return cardWinMinRank;

			// 1枚の対象外スート場合
			Card cardTrumpDiscardSingleCard = checkCardSolo2DiscardSingleCard(cardAry, followAry, trickLeadCard);
			if (cardTrumpDiscardSingleCard != null)
				return cardTrumpDiscardSingleCard;

			// 対象外スート、カード
			Card cardNoSuitTrump = checkCardSolo2FollowNoSuitTrump(cardAry, followAry, trickLeadCard);
			if (cardNoSuitTrump != null)
				return cardNoSuitTrump;

			// 最劣カード：F判断
			return getMinCard(cardAry, followAry);
		} else {

			Card cardAllLose = checkCardSolo2AllLose(cardAry, followAry, trickLeadCard);
			if (cardAllLose != null)
				return cardAllLose;

			// トランプ、上位、下家取る
			Card cardTRumpWin = checkCardSolo2MustWin(cardAry, followAry, trickLeadCard);
			if (cardTRumpWin != null)
				return cardTRumpWin;

			// 最劣カード：その他判断
			return getMinCard(cardAry, followAry);
		}
	}

	// 全部消費、エースは捨てられないので考慮
	Card checkCardSolo2AllLose(Card[] cardAry, boolean followAry[], Card leadCard) {
		// 強制消費の場合
		if (main.engine.checkTrumpCard(leadCard)) {
			// Applies only when we hold the lead suit (or a trump on a trump lead). If no legal
			// card beats the lead, the lowest is played, keeping trump A/10 back while a jack is
			// held.
			if (getTrumpCount(cardAry) == 0)
				return null;
		} else {
			if (getSuitCount(cardAry, leadCard.getSuit()) == 0)
				return null;
		}

		int trumpJackCount = getTrumpJackCount(cardAry);

		boolean followNew[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = followAry[i];
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;
			if (main.engine.checkTrickCard(cardAry[i], leadCard, leadCard) > 0)
				count++;
			// トランプJがある場合、トランプのA、10は出さない
			if (main.engine.checkTrumpCard(cardAry[i])) {
				if (cardAry[i].getRank() == 1 || cardAry[i].getRank() == 10) {
					if (trumpJackCount > 0) {
						followNew[i] = false;
						continue;
					}
				}
			}
		}

		if (count > 0)
			return null;

		return getMinCard(cardAry, followNew);
	}

	// 1枚負ける（トランプ強制消費の場合は使用しない）
	Card checkCardSolo2FollowTrumpLast(Card[] cardAry, boolean followAry[], Card leadCard) {
		// Used when at most one non-trump card remains. A top trump in the candidates aborts the
		// rule while opponents still hold trumps.
		Card trickWinCard = main.engine.getLeadCard();

		int trumpCount = getTrumpCount(cardAry);
		int opponentTrumpCount = getOpponentTrumpCount();

		if (main.engine.getCardCount(cardAry) > trumpCount + 1)
			return null;

		Card winNewCard = null;
		int winNewPoint = 0;
		int winNewTrickWinCount = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null || followAry[i] == false)
				continue;

			// トランプフォロー以外は、使用しない
			if (main.engine.checkTrumpCard(cardAry[i]) == false)
				continue;

			// 最上位カードは出さない
			if (opponentTrumpCount > 0) {
				if (checkMaxRank(cardAry[i]) == true) {
					return null;
				}
			}

			if (main.engine.checkTrickCard(cardAry[i], leadCard, trickWinCard) <= 0)
				continue;

			int cardPoint = main.engine.getCardPoint(cardAry[i]);
			int trickWinCount = getTrickWinCount(cardAry[i]);

			if (winNewCard == null) {
				winNewCard = cardAry[i];
				winNewPoint = cardPoint;
				winNewTrickWinCount = trickWinCount;
			} else {

				// Among trumps that beat the lead, more card points win, then fewer
				// getTrickWinCount.
				if (winNewPoint < cardPoint) {
					winNewCard = cardAry[i];
					winNewPoint = cardPoint;
					winNewTrickWinCount = trickWinCount;
				} else if (winNewPoint == cardPoint) {
					if (winNewTrickWinCount > trickWinCount) {
						winNewCard = cardAry[i];
						winNewPoint = cardPoint;
						winNewTrickWinCount = trickWinCount;
					}
				}
			}
		}
		return winNewCard;
	}

	// 10、エースで取る
	Card checkCardSolo2FollowAceTen(Card[] cardAry, boolean followAry[], Card leadCard) {
		// Takes the trick with an A or 10 when the next player, judged by getOpponentSuitNext
		// flags, is unlikely to beat it.
		Card trickWinCard = main.engine.getLeadCard();

		// 強制消費の場合
		if (main.engine.checkTrumpCard(trickWinCard)) {
			if (getTrumpCount(cardAry) == 0)
				return null;
		} else {
			if (getSuitCount(cardAry, trickWinCard.getSuit()) == 0)
				return null;
		}

		int trumpCount = getTrumpCount(cardAry);
		int opponentTrumpCount = getOpponentTrumpCount();

		boolean winAry[] = new boolean[cardAry.length];
		boolean opponentNext[] = getOpponentSuitNext();
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			winAry[i] = false;
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			// 10、エースのみ対象
			if (cardAry[i].getRank() != 1 && cardAry[i].getRank() != 10)
				continue;

			// トランプフォローの場合
			if (main.engine.checkTrumpCard(cardAry[i])) {
				// 対戦相手トランプがフリー、あるいはトランプ最上位カードの場合、使用しない
				if (opponentNext[0] == true)
					continue;
				if (opponentTrumpCount > 0) {
					if (checkMaxRank(cardAry[i]) == true)
						continue;
				}
			} else {
				// リードスートがフリーでなく、トランプがフリーの場合は使用しない
				if (opponentNext[leadCard.getSuit()] == false && opponentNext[0] == true)
					continue;

				if (cardAry[i].getRank() == 1) {
					// 10リード以外で、トランプの枚数が多く対戦相手が10を持つ場合はエースを使用しない
					if (leadCard.getRank() != 10) {
						// An A stays back on a non-10 lead while we have more trumps and the
						// opponents still hold its 10.
						if (trumpCount > opponentTrumpCount) {
							if (existCardOpponent(cardAry[i].getSuit(), 10) == true)
								continue;
						}
					}
				} else {
					// リードスートがフリーの場合、最上位以外の10は使用しない
					if (opponentNext[leadCard.getSuit()] == true) {
						// When the next player may still hold the suit, only a top 10 is played.
						if (checkMaxRank(cardAry[i]) == false)
							continue;
					}
				}
			}

			if (main.engine.checkTrickCard(cardAry[i], leadCard, trickWinCard) <= 0)
				continue;

			winAry[i] = true;
			count++;
		}

		if (count > 0)
			return getMaxCard(cardAry, winAry);

		return null;
	}

	// 最上位カードがトランプ、対戦トランプより多い場合、下家の取り状態に関わらず順番に出す
	Card checkCardSolo2TrumpAllWin(Card[] cardAry, boolean followAry[], Card leadCard) {

		// Fires when opponents hold trumps and our top trumps outnumber them. Example: 3 top
		// trumps against 2 opponent trumps gives 2 ≤ 2, so the highest legal card is played.
		int opponentTrumpCount = getOpponentTrumpCount();
		if (opponentTrumpCount == 0)
			return null;

		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			// 最大ランク以外は考慮しない
			if (main.engine.checkTrumpCard(cardAry[i]) == false)
				continue;
			if (checkMaxRank(cardAry[i]) == false)
				continue;
			count++;
		}
		if (count == 0)
			return null;

		// 対戦トランプの枚数が最上位トランプの枚数より少ない場合のみ
		if (opponentTrumpCount > (count - 1))
			return null;
		return getMaxCard(cardAry, followAry);
	}

	// トランプ、10、エースを抜く、Jを引き出す
	Card checkCardSolo2FollowTrump(Card[] cardAry, boolean followAry[], Card leadCard) {
		// Applies only to a trump lead; candidates are trumps that beat it.
		if (main.engine.checkTrumpCard(leadCard) == false)
			return null;

		int trumpCount = getTrumpCount(cardAry);
		int trumpJackCount = getTrumpJackCount(cardAry);
		// トランプ残り1でのminCardはトランプとなる、Jをリードさせこと場合等、
		Card minCard = getMinCard(cardAry, followAry);

		boolean winAry[] = new boolean[cardAry.length];

		boolean opponentNext[] = getOpponentSuitNext();

		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			winAry[i] = false;
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;
			if (main.engine.checkTrumpCard(cardAry[i]) == false)
				continue;

			// 対戦相手トランプフリーの場合、A、10は最上位かトランプJがない場合のみ出す
			if (cardAry[i].getRank() == 1 || cardAry[i].getRank() == 10) {
				// A trump A/10 that is not top stays back while the next player may trump and we
				// hold a jack.
				if (opponentNext[0] == true) {
					if (checkMaxRank(cardAry[i]) == false) {
						if (trumpJackCount >= 1)
							continue;
					}
				}
			} else if (cardAry[i].getRank() == 11) {
				// トランプJ以下の場合は、除外しない
				if (minCard.getRank() != 1 && minCard.getRank() != 10) {
					// A jack stays back when neither our lowest card nor the lead is an A/10, we
					// hold 2 or more trumps and at most one jack.
					if (leadCard.getRank() != 1 && leadCard.getRank() != 10) {
						// トランプJが1枚以下の場合は使用させない
						if (trumpCount > 1) {
							if (trumpJackCount <= 1) {
								continue;
							}
						}
					}
				}
			}
			if (main.engine.checkTrickCard(cardAry[i], leadCard, leadCard) <= 0)
				continue;

			winAry[i] = true;
			count++;
		}

		if (count == 0) {
			return null;
		}
		
		// 対戦相手トランプフリーでA、10リードの場合、最上位なら最大カードで取る
		if(opponentNext[0] == true) {
			if( leadCard.getRank() == 1 || leadCard.getRank() == 10 ) {
				Card maxCard = getMaxCard(cardAry, winAry);
				if (checkMaxRank(maxCard) == true) {
					return maxCard;
				}
			}
		}

		// 対戦相手がトランプもリードスートもフリーでない場合
		if (count > 0) {
			// When the next player has neither trumps nor the lead suit, the trick is ours, so the
			// card costing fewest future wins is used.
			if (opponentNext[0] == false && opponentNext[leadCard.getSuit()] == false) {
				return getMinCardByWinCountAceTen(cardAry, winAry);
			}
			return getMinCard(cardAry, winAry);
		}
		return null;
	}

	// 最高ランク抜き
	Card checkCardSolo2WinMaxRank(Card[] cardAry, boolean followAry[], Card leadCard) {
		// 最大ランクを抜いて取る
		// 10、エースを抜く、
		boolean followNew[] = new boolean[cardAry.length];
		// Side cards that at least tie the lead. If the next player may hold the suit, only a top
		// card qualifies; if the next player is void, only when they cannot trump. The highest is
		// played.
		boolean opponentNext[] = getOpponentSuitNext();

		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			if (main.engine.checkTrumpCard(cardAry[i]))
				continue;
			boolean winFlag = false;

			if (main.engine.checkTrickCard(cardAry[i], leadCard, leadCard) >= 0) {
				if (opponentNext[leadCard.getSuit()] == true) {
					if (checkMaxRank(cardAry[i]) == true)
						winFlag = true;
				} else {
					if (opponentNext[0] == false)
						winFlag = true;
				}
			}

			if (winFlag == false)
				continue;
			followNew[i] = true;
			count++;
		}

		if (count > 0)
			return getMaxCard(cardAry, followNew);

		return null;
	}

	// 最小ランクで勝つ
	Card checkCardSolo2WinMinRank(Card[] cardAry, boolean followAry[], Card leadCard) {
		// Side cards that beat the lead outright.
		boolean followNew[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = false;
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			if (main.engine.checkTrumpCard(cardAry[i]))
				continue;
			boolean winFlag = false;
			if (main.engine.checkTrickCard(cardAry[i], leadCard, leadCard) > 0)
				winFlag = true;
			if (winFlag == false)
				continue;
			followNew[i] = true;
			count++;
		}

		if (count > 0) {
			boolean opponentNext[] = getOpponentSuitNext();
			// When the next player holds neither trumps nor the lead suit, the win is safe, so the
			// card of lowest win count goes.
			if (opponentNext[0] == false && opponentNext[leadCard.getSuit()] == false) {
				return getMinCardByWinCount(cardAry, followNew);
			}

			Card minCard = getMinCard(cardAry, followNew);
			// Otherwise the lowest winner, but an A/10 is played only if it is top and the
			// opponents still hold its suit.
			if (minCard.getRank() == 10 || minCard.getRank() == 1) {
				// 対戦相手トランプフリーの場合、トランプ強制を抱えるのでマストの場合はfalse
				if (checkHaveOpponentSuit(minCard.getSuit(), true) == false)
					return null;
				if (checkMaxRank(minCard) == false)
					return null;
			}
			return minCard;
		}

		return null;
	}

	// 1スート破棄
	Card checkCardSolo2DiscardSingleCard(Card cardAry[], boolean followAry[], Card leadCard) {
		// Needs a trump in hand and a zero-point lead.
		int trumpCount = getTrumpCount(cardAry);
		if (trumpCount == 0)
			return null;

		// リードカードが得点であると、トランプ強制消費になる場合がある
		if (main.engine.getCardPoint(leadCard) > 0)
			return null;

		boolean followNew[] = new boolean[cardAry.length];
		Card winCard = null;
		int winRank = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = false;
			Card card = cardAry[i];
			if (card == null)
				continue;
			if (followAry[i] == false)
				continue;

			// A、10は捨てない
			if (card.getRank() == 1 || card.getRank() == 10)
				continue;

			// トランプは対象外
			if (main.engine.checkTrumpCard(card))
				continue;

			int suit = cardAry[i].getSuit();
			// 1枚のみ
			if (getSuitCount(cardAry, suit) != 1)
				continue;

			// 対戦相手がA、10を持つスートのみ対象
			boolean opponent1 = existCardOpponent(suit, 1);
			if (opponent1 == false) {
				if (existCardOpponent(suit, 10) == false)
					continue;
			}

			// The lowest win−lose balance is kept, and a tie takes the lower game rank. Example:
			// balance -1 beats balance 2.
			int winRankAfter = getTrickWinCount(cardAry[i]) - getTrickLoseCount(cardAry[i]);

			if (winCard == null) {
				winCard = cardAry[i];
				winRank = winRankAfter;
			} else {
				if (winRank > winRankAfter) {
					winCard = cardAry[i];
					winRank = winRankAfter;
				} else if (winRank == winRankAfter) {
					if (main.engine.compareGameRank(winCard, cardAry[i]) > 0) {
						winCard = cardAry[i];
						winRank = winRankAfter;
					}
				}
			}
		}
		return winCard;
	}

	// 対象外カードもトランプで勝つ
	Card checkCardSolo2FollowNoSuitTrump(Card[] cardAry, boolean followAry[], Card leadCard) {
		// トランプ以外、リードスートがある場合は使用しない
		if (main.engine.checkTrumpCard(leadCard) == true)
			return null;

		// Trumps a side lead; a non-top A/10 stays back while a jack is held and the next player
		// may trump.
		int trumpJackCount = getTrumpJackCount(cardAry);

		boolean followNew[] = new boolean[cardAry.length];

		boolean opponentNext[] = getOpponentSuitNext();

		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = false;
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;
			if (main.engine.checkTrumpCard(cardAry[i]) == false)
				continue;

			// 対戦相手トランプフリーの場合、最上位でないA、10は出さない
			if (opponentNext[0] == true) {
				if (checkMaxRank(cardAry[i]) == false) {
					if (cardAry[i].getRank() == 1 || cardAry[i].getRank() == 10) {

						// トランプJが残っている場合は出さない
						if (trumpJackCount > 0)
							continue;
					}
				}
			}

			followNew[i] = true;
			count++;
		}

		if (count == 0)
			return null;

		// 対戦相手トランプフリーで無い場合、最小勝ちカード
		if (opponentNext[0] == false) {
			return getMinCardByWinCountAceTen(cardAry, followNew);
		}

		// 対戦相手トランプフリーの場合
		return getMinCard(cardAry, followNew);
	}

	// マスト勝負
	Card checkCardSolo2MustWin(Card[] cardAry, boolean followAry[], Card leadCard) {
		// Level games: any legal card beating the lead; the first top card found wins, else the
		// highest.
		boolean followNew[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = false;
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			if (main.engine.checkTrickCard(cardAry[i], leadCard, leadCard) > 0) {
				followNew[i] = true;
				count++;
			}
		}

		if (count == 0)
			return null;

		for (int i = 0; i < cardAry.length; i++) {
			if (followNew[i] == false)
				continue;
			if (checkMaxRank(cardAry[i]) == true)
				return cardAry[i];

		}
		return getMaxCard(cardAry, followNew);
	}

	Card checkCardSolo2NullMaxLose(Card[] cardAry, boolean followAry[], Card leadCard) {

		// Null: among legal cards losing to the lead, the one with the most null wins, ties to the
		// higher rank.
		boolean followNew[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = false;
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			if (main.engine.checkTrickCard(cardAry[i], leadCard, leadCard) < 0) {
				followNew[i] = true;
				count++;
			}
		}
		if (count > 0)
			return getMaxCardNull(cardAry, followNew);

		return null;
	}

	Card checkCardSoloist3(Card[] cardAry, boolean followAry[], Card trickCard[]) {
		
		// Soloist playing last: null first, then the plain chain, then a short chain for declared
		// levels.
		if (main.engine.getContract1() != 1 && main.engine.getContract1() != 2) {
			if (main.engine.getContract1() == 3) {
				Card cardNullMaxLose = checkCardSolo3NullMaxLose(cardAry, followAry, trickCard);
				if (cardNullMaxLose != null)
					return cardNullMaxLose;
				return getMinCardNull(cardAry, followAry);
			}
			// その他の仕様は未実装
			return null;
		}

		if (main.engine.getContract2() == 0) {
			Card cardAllLose = checkCardSolo3AllLose(cardAry, followAry, trickCard);
			if (cardAllLose != null)
				return cardAllLose;

			// 1枚トランプ,最後と負ける
			Card cardFollowTrumpLast = checkCardSolo3FollowTrumpLast(cardAry, followAry, trickCard);
			if (cardFollowTrumpLast != null)
				return cardFollowTrumpLast;

			// 10、エース、下家取る
			Card cardFollowAceTen = checkCardSolo3FollowAceTen(cardAry, followAry, trickCard);
			if (cardFollowAceTen != null)
				return cardFollowAceTen;

			// point捨てる
			Card cardFollowPoint = checkCardSolo3FollowPoint(cardAry, followAry, trickCard);
			if (cardFollowPoint != null)
				return cardFollowPoint;

			// トランプ、フォロー、上位、か下家取る
			Card cardFlowTrumpZero = checkCardSolo3FollowTrumpZero(cardAry, followAry, trickCard);
			if (cardFlowTrumpZero != null)
				return cardFlowTrumpZero;

			// 1枚の対象外スート場合
			Card cardTrumpDiscardSingleCard = checkCardSolo3DiscardSingleCard(cardAry, followAry, trickCard);
			if (cardTrumpDiscardSingleCard != null)
				return cardTrumpDiscardSingleCard;

			// トランプ、フォロー、
			Card cardTrumpWin = checkCardSolo3FollowTrump(cardAry, followAry, trickCard);
			if (cardTrumpWin != null)
				return cardTrumpWin;

			// 最小ランク勝ち
			Card cardWinMinRank = checkCardSolo3WinMinRank(cardAry, followAry, trickCard);
			if (cardWinMinRank != null)
				return cardWinMinRank;

			Card cardNoSuitTrump = checkCardSolo3FollowNoSuitTrump(cardAry, followAry, trickCard);
			if (cardNoSuitTrump != null)
				return cardNoSuitTrump;

			// 最劣カード：F判断
			return getMinCard(cardAry, followAry);
		} else {
			Card cardAllLose = checkCardSolo3AllLose(cardAry, followAry, trickCard);
			if (cardAllLose != null)
				return cardAllLose;

			// トランプ、上位、下家取る
			Card cardTRumpWin = checkCardSolo3MustWin(cardAry, followAry, trickCard);
			if (cardTRumpWin != null)
				return cardTRumpWin;

			// 最劣カード：その他判断
			return getMinCard(cardAry, followAry);

		}
	}

	Card checkCardSolo3AllLose(Card[] cardAry, boolean followAry[], Card trickCard[]) {
		// Like checkCardSolo2AllLose, but a card counts as winning only if it beats both trick
		// cards, with the engine's lead card as the trick reference.
		Card leadCard = main.engine.getLeadCard();

		// 強制消費の場合
		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(cardAry) == 0)
				return null;
		} else {
			if (getSuitCount(cardAry, leadCard.getSuit()) == 0)
				return null;
		}

		int trumpJackCount = getTrumpJackCount(cardAry);

		boolean followNew[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = followAry[i];
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			// トランプJがある場合、トランプのA、10は出さない
			if (main.engine.checkTrumpCard(cardAry[i])) {
				if (cardAry[i].getRank() == 1 || cardAry[i].getRank() == 10) {
					if (trumpJackCount > 0) {
						followNew[i] = false;
						continue;
					}
				}
			}
			if (main.engine.checkTrickCard(cardAry[i], trickCard[0], leadCard) > 0) {
				if (main.engine.checkTrickCard(cardAry[i], trickCard[1], leadCard) > 0) {
					count++;
				}
			}
		}

		if (count > 0)
			return null;

		return getMinCard(cardAry, followNew);
	}

	// 1枚負ける（トランプ強制消費の場合は使用しない）
	Card checkCardSolo3FollowTrumpLast(Card[] cardAry, boolean followAry[], Card trickCard[]) {
		// Last to play with at most one non-trump card. Any top trump among the legal trumps
		// aborts the rule.
		Card leadCard = main.engine.getLeadCard();

		int trumpCount = getTrumpCount(cardAry);
		if (main.engine.getCardCount(cardAry) > trumpCount + 1)
			return null;

		Card winNewCard = null;
		int winNewPoint = 0;
		int winNewTrickWinCount = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null || followAry[i] == false)
				continue;

			if (main.engine.checkTrumpCard(cardAry[i]) == false)
				continue;

			if (checkMaxRank(cardAry[i]) == true) {
				return null;
			}

			// 対戦相手両方に勝つ場合
			if (main.engine.checkTrickCard(cardAry[i], trickCard[0], leadCard) > 0) {
				if (main.engine.checkTrickCard(cardAry[i], trickCard[1], leadCard) <= 0)
					continue;

				// 得点が高く、勝ちトリック数が少ないカードを選ぶ
				int cardPoint = main.engine.getCardPoint(cardAry[i]);
				int trickWinCount = getTrickWinCount(cardAry[i]);

				if (winNewCard == null) {
					winNewCard = cardAry[i];
					winNewPoint = cardPoint;
					winNewTrickWinCount = trickWinCount;
				} else {

					if (winNewPoint < cardPoint) {
						winNewCard = cardAry[i];
						winNewPoint = cardPoint;
						winNewTrickWinCount = trickWinCount;
					} else if (winNewPoint == cardPoint) {
						if (winNewTrickWinCount > trickWinCount) {
							winNewCard = cardAry[i];
							winNewPoint = cardPoint;
							winNewTrickWinCount = trickWinCount;
						}
					}
				}
			}
		}
		return winNewCard;
	}



	
	// Win the trick with the highest non-trump point card other than A or 10.
	Card checkCardSolo3FollowPoint(Card cardList[], boolean select[], Card playCard[]){
		// checkTrickCard measures each card against both played cards, with the engine's lead card
		// as the third argument.
		Card trumpCard = main.engine.getLeadCard();
		int selectCount = 0;
		boolean selectPointOk[] = new boolean[cardList.length];
		for(int i = 0; i < cardList.length; i++){
			selectPointOk[i] = false;				
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(cardList[i].getRank() == 1 || cardList[i].getRank() == 10){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			if(main.engine.getCardPoint(cardList[i]) == 0){
				continue;
			}
			if(main.engine.checkTrickCard(cardList[i], playCard[0], trumpCard) > 0
				&& main.engine.checkTrickCard(cardList[i], playCard[1], trumpCard) > 0){
				selectPointOk[i] = true;
				selectCount++;
			}
		}
		if(selectCount > 0){
			return getMaxCard(cardList, selectPointOk);
		}		
		return null;
	}

	// Win the trick with an A or 10. A trump A or 10 that is the highest remaining rank
	// is kept; a suit A is kept while an opponent still holds the 10 of that suit, no 10
	// has been played and we hold more trumps than the opponents.
	Card checkCardSolo3FollowAceTen(Card cardList[], boolean select[], Card playCard[]){
		Card trumpCard = main.engine.getLeadCard();
		// Applies only when we can follow the led suit, or hold a trump on a trump lead.
		if(main.engine.checkTrumpCard(trumpCard)){
			if(getTrumpCount(cardList) == 0){
				return null;
			}
		}else{
			if(getSuitCount(cardList, trumpCard.getSuit()) == 0){
				return null;
			}
		}
		
		int trumpCount = getTrumpCount(cardList); 
		int opponentTrumpCount = getOpponentTrumpCount();
		
		int selectCount = 0;
		boolean selectAceTen[] = new boolean[cardList.length];
		for(int i = 0; i < cardList.length; i++){
			selectAceTen[i] = false;				
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(cardList[i].getRank() != 1 && cardList[i].getRank() != 10){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				if(checkMaxRank(cardList[i])){
					continue;
				}
			}else{
				if(cardList[i].getRank() == 1){
					// The A is held back only when neither played card is a 10.
					if(playCard[0].getRank() != 10 && playCard[1].getRank() != 10){
						if(trumpCount > opponentTrumpCount && existCardOpponent(cardList[i].getSuit(), 10)){
							continue;
						}
					}
				}
			}
			if(main.engine.checkTrickCard(cardList[i], playCard[0], trumpCard) > 0
				&& main.engine.checkTrickCard(cardList[i], playCard[1], trumpCard) > 0){
				selectAceTen[i] = true;
				selectCount++;
			}
		}
		if(selectCount > 0){
			return getMaxCard(cardList, selectAceTen);
		}		
		return null;
	}
	
	// Discard the only card of a non-trump suit in which an opponent still holds the A or 10,
	// as long as we hold trumps and the played cards carry few points. Among such cards the
	// one with the lowest win count (minus lose count) is taken.
	Card checkCardSolo3DiscardSingleCard(Card cardList[], boolean select[], Card playCard[]){
		if(getTrumpCount(cardList) == 0){
			return null;
		}
		
		int totalPoint = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]);
		// Skipped when the two played cards carry more than 4 points, or when we are in crisis and
		// those points would push our total past a checkWin threshold.
		if(totalPoint > 4){
			return null;
		}
		if(checkCrisis(totalPoint)){
			if(checkWin(totalPoint)){
				return null;
			}
		}

		Card maxCard = null;
		int maxWinCount = 0;
		for(int i = 0; i < cardList.length; i++){
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(cardList[i].getRank() == 1 || cardList[i].getRank() == 10){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			int suit = cardList[i].getSuit();
			if(getSuitCount(cardList, suit) == 1
				&& (existCardOpponent(suit, 1) || existCardOpponent(suit, 10))){
				int winCount = getTrickWinCount(cardList[i]);
				winCount -= getTrickLoseCount(cardList[i]);
				// Lowest win−lose balance first, ties to the lower game rank.
				if(maxCard == null || maxWinCount > winCount 
					|| (maxWinCount == winCount && main.engine.compareGameRank(maxCard, cardList[i]) > 0)){
					maxCard = cardList[i];
					maxWinCount = winCount;
				}
			}
		}
		if(maxCard != null){
			return maxCard;
		}
		
		return null;
	}
	
	// Follow a trump lead with a low trump when the played cards carry no points and the
	// opponents hold at least as many trumps as we do.
	Card checkCardSolo3FollowTrumpZero(Card cardList[], boolean select[], Card playCard[]){
		Card trumpCard = main.engine.getLeadCard();
		if(!main.engine.checkTrumpCard(trumpCard)){
			return null;
		}
		int totalPoint = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]);
		int trumpCount = getTrumpCount(cardList); 
		int opponentTrumpCount = getOpponentTrumpCount();
		// Needs opponents holding at least as many trumps as we do and no points in the trick.
		if(opponentTrumpCount < trumpCount){
			return null;
		}
		if(totalPoint > 0){
			return null;
		}
		if(checkCrisis(totalPoint)){
			if(checkWin(totalPoint)){
				return null;
			}
		}
		boolean trumpCardList[] = new boolean[cardList.length];
		int selectCount = 0;
		for(int i = 0; i < cardList.length; i++){
			trumpCardList[i] = false;
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(!main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			// With more trumps than the opponents, or both opponents possibly holding trumps, only
			// pointless trumps qualify. Otherwise A/10 are excluded, and point cards only when
			// they win no opponent trump.
			if(trumpCount > opponentTrumpCount || (opponentSuit1[0] && opponentSuit2[0])){
				if(main.engine.getCardPoint(cardList[i]) > 0){
					continue;
				}
			}else{
				if(cardList[i].getRank() == 1 || cardList[i].getRank() == 10){
					continue;
				}
				int point = main.engine.getCardPoint(cardList[i]);
				if(point > 0 && getTrickWinCount(cardList[i]) > 0){
					continue;
				}
			}
			trumpCardList[i] = true;
			selectCount++;
		}
		if(selectCount > 0){
			return getMinCard(cardList, trumpCardList);
		}
		return null;
	}
	
	// Win the trick when at least one of the played cards is a trump.
	Card checkCardSolo3FollowTrump(Card cardList[], boolean select[], Card playCard[]){
		Card trumpCard = main.engine.getLeadCard();
		// Needs a trump among the played cards; getMinCardByWinCountAceTen then chooses among
		// cards beating both.
		if(!main.engine.checkTrumpCard(playCard[0]) && !main.engine.checkTrumpCard(playCard[1])){
			return null;
		}
		int selectCount = 0;
		boolean selectWin[] = new boolean[cardList.length];
		for(int i = 0; i < cardList.length; i++){
			selectWin[i] = false;
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(main.engine.checkTrickCard(cardList[i], playCard[0], trumpCard) > 0
				&& main.engine.checkTrickCard(cardList[i], playCard[1], trumpCard) > 0){
				selectWin[i] = true;
				selectCount++;
			}
		}
		if(selectCount > 0){
			return getMinCardByWinCountAceTen(cardList, selectWin);
		}
		return null;
	}
	
	// Win the trick with the non-trump card of minimum win count.
	Card checkCardSolo3WinMinRank(Card cardList[], boolean select[], Card playCard[]){
		Card trumpCard = main.engine.getLeadCard();
		int selectCount = 0;
		boolean selectRank[] = new boolean[cardList.length];
		for(int i = 0; i < cardList.length; i++){
			selectRank[i] = false;
			if(cardList[i] == null || !select[i]){
				continue;
			}
			// Trumps are excluded, so this wins by following suit.
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			if(main.engine.checkTrickCard(cardList[i], playCard[0], trumpCard) > 0
				&& main.engine.checkTrickCard(cardList[i], playCard[1], trumpCard) > 0){
				selectRank[i] = true;
				selectCount++;
			}
		}
		if(selectCount > 0){
			return getMinCardByWinCount(cardList, selectRank);
		}		
		return null;
	}
	
	// Trump in when neither played card is a trump. In a crisis a trump whose points
	// win the game is preferred.
	Card checkCardSolo3FollowNoSuitTrump(Card cardList[], boolean select[], Card playCard[]){
		if(main.engine.checkTrumpCard(playCard[0]) || main.engine.checkTrumpCard(playCard[1])){ 
			return null;
		}
		
		int totalPoint = main.engine.getCardPoint(playCard[0]) + main.engine.getCardPoint(playCard[1]);
		
		// Crisis only applies to the soloist (checkCrisis).
		boolean haveCrisis = checkCrisis(totalPoint);
		
		boolean selectPointOk[] = new boolean[cardList.length];
		boolean selectAll[] = new boolean[cardList.length];
		int selectCount = 0;
		int selectAllCount = 0;
		for(int i = 0; i < cardList.length; i++){
			selectPointOk[i] = false;
			selectAll[i] = false;
			if(cardList[i] == null || !select[i]){
				continue;
			}
			if(!main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			int point = main.engine.getCardPoint(cardList[i]);
			// In crisis, trumps whose points plus the trick's would cross a win threshold are
			// preferred; otherwise any trump.
			if(haveCrisis && checkWin(point+totalPoint)){
				selectPointOk[i] = true;
				selectCount++;
			}
			selectAll[i] = true;
			selectAllCount++;
		}
		
		if(selectAllCount == 0){
			return null;
		}
		
		if(selectCount > 0){
			return getMinCardByWinCountAceTen(cardList, selectPointOk);
		}
		
		return getMinCardByWinCountAceTen(cardList, selectAll);
	}
	
	// Win the trick with the lowest card that beats both played cards.
	Card checkCardSolo3MustWin(Card cardList[], boolean select[], Card playCard[]){
		Card trumpCard = main.engine.getLeadCard();
		int selectCount = 0;
		boolean selectRank[] = new boolean[cardList.length];
		for(int i = 0; i < cardList.length; i++){
			selectRank[i] = false;
			if(cardList[i] == null || !select[i]){
				continue;
			}
			// The lowest card by game rank among those beating both played cards.
			if(main.engine.checkTrickCard(cardList[i], playCard[0], trumpCard) > 0
				&& main.engine.checkTrickCard(cardList[i], playCard[1], trumpCard) > 0){
				selectRank[i] = true;
				selectCount++;
			}
		}
		if(selectCount == 0){
			return null;
		}
		return getMinCard(cardList, selectRank);
	}
	
	// Null: play the highest card that loses to at least one of the played cards.
	Card checkCardSolo3NullMaxLose(Card cardList[], boolean select[], Card playCard[]){
		Card trumpCard = main.engine.getLeadCard();
		boolean selectLose[] = new boolean[cardList.length];
		int selectCount = 0;
		for(int i = 0; i < cardList.length; i++){
			selectLose[i] = false;
			if(cardList[i] == null || !select[i]){
				continue;
			}
			// A card losing to either played card qualifies.
			if(main.engine.checkTrickCard(cardList[i], playCard[0], trumpCard) < 0
				|| main.engine.checkTrickCard(cardList[i], playCard[1], trumpCard) < 0){
				selectLose[i] = true;
				selectCount++;			
			}
		}
		if(selectCount > 0){
			return getMaxCardNull(cardList, selectLose);
		}
		return null;
	}

	
	Card checkCardNonsoloist1(Card cardList[], boolean select[]){

		// Defender lead. In Schwarz/Ouvert suit or grand games, top cards go first, then cards
		// with the fewest follow wins; in Ouvert, the suit chosen by getOuvertWinSuit is saved.
		if((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) 
			&& (main.engine.getContract2() == 3 || main.engine.getContract2() == 2)){
			
			Card ret;

			ret = checkCardNonsolo1OuvertAllWin(cardList);
			if(ret != null){
				return ret;
			}
			if(main.engine.getContract2() == 3){
				ret = checkCardNonsolo1OuvertMinWin(cardList, true);
				if(ret != null){
					return ret;
				}
			}
			return checkCardNonsolo1OuvertMinWin(cardList, false);
			
		}else if(main.engine.getContract1() == 1 || main.engine.getContract1() == 2){
			
			Card ret;

			// Plain games reuse the soloist lead rules; their isSoloist branches switch to the
			// partner's flags and the soloist's suits.
			ret = checkCardSolo1BeatTrumpSingle(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1BeatTrumpTwo(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1TrumpAllWin(cardList, select);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1WinNoSuit(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1WinMaxRank(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1LeadJack(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1BeatTrump(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardNonsolo1OpeningLead(cardList);
			if(ret != null){
				return ret;
			}

			ret = checkCardNonsolo1PartnerAce(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardNonsolo1MaxRank(cardList);
			if(ret != null){
				return ret;
			}
				
			ret = checkCardNonsolo1MaxWinCard(cardList, true);
			if(ret != null){
				return ret;
			}
	
			ret = checkCardNonsolo1MaxWinCard(cardList, false);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardNonsolo1NoSuit(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1LeadMaxRank(cardList, false, true);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1LeadNoSuit(cardList, false, true);
			if(ret != null){
				return ret;
			}
		
			
			ret = checkCardSolo1MaxLength(cardList, true);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1MaxLength(cardList, false);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1LeadMaxRank(cardList, true, false);
			if(ret != null){
				return ret;
			}
	
			return getMinCard(cardList, select);
		}else if(main.engine.getContract1() == 3){
			
			Card ret;

			// Null defence: lead a low card for the partner, then fall back to the soloist null
			// lead rules.
			ret = checkCardNonsolo1NullAbsoluteLose(cardList);
			if(ret != null){
				return ret;
			}

			ret = checkCardNonsolo1NullLose(cardList);
			if(ret != null){
				return ret;
			}
		
			ret = checkCardNonsolo1NullLosePartner(cardList);
			if(ret != null){
				return ret;
			}
		
			ret = checkCardSolo1NullMinLoseZero(cardList);
			if(ret != null){
				return ret;
			}
			
			ret = checkCardSolo1NullMinLose(cardList);
			if(ret != null){
				return ret;
			}
					
			ret = checkCardSolo1NullMinCard(cardList);
			if(ret != null){
				return ret;
			}
					
			return getMinCardNull(cardList, select);
		}

		return null;
		
	}
	
	Card checkCardNonsolo1OpeningLead(Card cardList[]){
	
		// The settings value selects the variant: 1 and 3 have rules, other values skip.
		if(main.settings.getOpeningLead() == 1){
			return checkCardNonsolo1OpeningLead1(cardList);
		}if(main.settings.getOpeningLead() == 3){
			return checkCardNonsolo1OpeningLead2(cardList);
		}
		return null;
	}
	
	// Opening lead from a full hand by suit length: with the soloist next, lead from a
	// non-trump suit of at least four cards (an A, or a 10 that is the highest remaining
	// rank, may be led); otherwise lead a card other than A or 10 from a suit of at most
	// two cards.
	Card checkCardNonsolo1OpeningLead1(Card cardList[]){
		if(main.settings.getOpeningLead() != 1){
			return null;
		}
		
		// Applies only while 8 or more cards remain.
		if(main.engine.getCardCount(cardList) < 8){
			return null;
		}
		
		int suit;
		int trumpSuit = main.engine.getTrumpSuit();
		int[] suitList = Card.getAllSuitList();
		// Our card count for each non-trump suit
		int[] haveCount = new int[suitList.length];
		
		for(int i = 0; i < suitList.length; i++){
			suit = suitList[i];
			if(suit == trumpSuit){
				haveCount[i] = 0;
			}else{
				haveCount[i] = getSuitCount(cardList, suit, true);
			}
		}
		
		int selectCount = 0;
		boolean select[] = new boolean[cardList.length];
		
		for(int i = 0; i < cardList.length; i++){
			select[i] = false;
			if(cardList[i] == null){
				continue;
			}
			if(cardList[i].getRank() == 11){
				continue;
			}
			if(cardList[i].getRank() == 1){
				// An A is led only with the soloist next; a 10 also needs to be top.
				if(!isNextPlayerSoloist()){
					continue;
				}
			}else if(cardList[i].getRank() == 10){
				if(!(isNextPlayerSoloist() && checkMaxRank(cardList[i]))){
					continue;
				}
			}
			suit = Card.getSuitIndex(cardList[i].getSuit());
			// Suits with no unseen cards left are skipped.
			if(haveCount[suit] == 0 || getRemainingSuitCount(cardList[i].getSuit()) == 0){
				continue;
			}
			if(isNextPlayerSoloist()){
				if(haveCount[suit] >= 4){
					select[i] = true;
					selectCount++;
				}
			}else{
				if(haveCount[suit] <= 2){
					select[i] = true; 
					selectCount++;
				}
			}
		}
		
		if(selectCount == 0){
			return null;
		}
		
		// A random pick among the candidates varies the lead between deals.
		return getRandomCard(cardList, select);
	}

	// Opening lead with the highest of the non-trump cards that are the highest remaining
	// rank of a suit the opponents still hold.
	Card checkCardNonsolo1OpeningLead2(Card cardList[]){
		// Also returns null unless the setting is 3.
		if(main.settings.getOpeningLead() != 3){
			return null;
		}
		
		int suit;
		int trumpSuit = main.engine.getTrumpSuit();
		boolean select[] = new boolean[cardList.length];
		
		int selectCount = 0;
		
		for(int i = 0; i < cardList.length; i++){
			select[i] = false;
			if(cardList[i] == null){
				continue;
			}
			if(cardList[i].getRank() == 11){
				continue;
			}
			suit = cardList[i].getSuit();
			if(suit == trumpSuit){
				continue;
			}
			
			if(!checkMaxRank(cardList[i])){
				continue;
			}
			if(checkHaveOpponentSuit(suit, isSoloist)){
				select[i] = true;
				selectCount++;
			}
		}
		
		if(selectCount == 0){
			return null;
		}else{
			return getMaxCard(cardList, select);
		}
	}

	// Lead a low card of a suit marked by getPartnerSuit() whose A is still held by an
	// opponent and not by us; each suit is led this way only once.
	Card checkCardNonsolo1PartnerAce(Card cardList[]){
	
		boolean select[] = new boolean[cardList.length];
		
		int suit;
		int selectCount = 0;
		
		for(int i = 0; i < cardList.length; i++){
			select[i] = false;
			if(cardList[i] == null){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			if(cardList[i].getRank() == 1){
				continue;
			}
			if(cardList[i].getRank() == 10){
				continue;
			}
			suit = cardList[i].getSuit();
			// Each suit is led this way only once per deal (see partnerMaxRank).
			if(partnerMaxRank[suit]){
				continue;
			}
			if(getPartnerSuit()[suit] == false){
				continue;
			}
			// Needs the A of the suit outside our hand and still in opponentCardList.
			if(!existCardOpponent(suit, 1) || existCard(cardList, suit, 1)){
				continue;
			}
			if(checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)){
				select[i] = true;
				selectCount++;
			}
		}
		
		if(selectCount == 0){
			return null;
		}
		Card selectCard = getRandomCard(cardList, select);
		if(selectCard != null){
			// The suit is marked so later leads do not repeat it.
			partnerMaxRank[selectCard.getSuit()] = true;
			return selectCard;
		}
		return null;
		
	}

	// With the soloist next, lead the highest non-trump card that is the highest remaining
	// rank of its suit (only in suits the opponents still hold while they have trumps).
	Card checkCardNonsolo1MaxRank(Card cardList[]){
		
		boolean nextSoloist = isNextPlayerSoloist();
		
		if(!nextSoloist){
			return null;
		}
		
		Card maxCard = null;
		
		for(int i = 0; i < cardList.length; i++){
			if(cardList[i] == null){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			
			if(!checkMaxRank(cardList[i])){
				continue;
			}
			
			// While opponents still hold trumps, the suit must also be one the soloist still
			// holds.
			if(getOpponentTrumpCount() > 0 && !checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)){
				continue;
			}
			
			if(maxCard == null){
				maxCard = cardList[i];
			}else if(main.engine.compareGameRank(maxCard, cardList[i]) < 0){
				maxCard = cardList[i];
			}
			
		}
		return maxCard;
	}

	// With the soloist next, lead the non-trump card other than A or 10 with the highest
	// lead win count, avoiding suits where a short 10 of ours would fall to an opponent A.
	Card checkCardNonsolo1MaxWinCard(Card cardList[], boolean checkAce){

		boolean nextSoloist = isNextPlayerSoloist();
		
		if(!nextSoloist){
			return null;
		}
		
		Card maxCard = null;
		int maxCount = 0;
		
		for(int i = 0; i < cardList.length; i++){

			if(cardList[i] == null){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			if(cardList[i].getRank() == 1 || cardList[i].getRank() == 10){
				continue;
			}

			boolean partnerSuitList[] = getPartnerSuit();

			// Needs the partner marked void in trumps, and the card's suit must be one the partner
			// is void in.
			if(partnerSuitList[0] == false){
				continue;
			}
			if(partnerSuitList[cardList[i].getSuit()] == true){
				continue;
			}
			
			// A suit where an opponent still has the A is skipped when our 10 is in 2 or fewer
			// cards.
			if(existCardOpponent(cardList[i].getSuit(), 1) 
					&& existCard(cardList, cardList[i].getSuit(), 10)
					&& getSuitCount(cardList, cardList[i].getSuit()) <= 2){
				continue;
			}
			
			if(checkAce && !checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist)){
				continue;
			}
			
			int winCount = getTrickWinCountLead(cardList[i]);
			
			// Cards winning nothing when led are skipped; ties in win count take the higher game
			// rank.
			if(winCount == 0){
				continue;
			}
			
			if(maxCard == null){
				maxCard = cardList[i];
				maxCount = winCount;
			}else if(maxCount < winCount){
				maxCard = cardList[i];
				maxCount = winCount;
			}else if(maxCount == winCount){
				if(main.engine.compareGameRank(maxCard, cardList[i]) < 0){
					maxCard = cardList[i];
				}
			}
			
		}
		
		return maxCard;
	}

	// With the soloist next, lead the lowest non-trump card other than A or 10 of a suit
	// the opponents no longer hold.
	Card checkCardNonsolo1NoSuit(Card cardList[]){
		boolean nextSoloist = isNextPlayerSoloist();
		
		if(!nextSoloist){
			return null;
		}
		Card maxCard = null;
		boolean partnerSuitList[] = getPartnerSuit();
		for(int i = 0; i < cardList.length; i++){
			if(cardList[i] == null){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				continue;
			}
			if(cardList[i].getRank() == 1 || cardList[i].getRank() == 10){
				continue;
			}
			if(partnerSuitList[cardList[i].getSuit()] == true){
				continue;
			}
			if(checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist) == true){
				continue;
			}
			// The lowest game rank among the qualifying cards is kept.
			if(maxCard == null){
				maxCard = cardList[i];
			}else if(main.engine.compareGameRank(maxCard, cardList[i]) > 0){
				maxCard = cardList[i];
			}
		}
		return maxCard;
	}

	// Ouvert: lead a trump once the opponents have none left, otherwise the lowest card
	// that is the highest remaining rank.
	Card checkCardNonsolo1OuvertAllWin(Card cardList[]){

		boolean select[] = new boolean[cardList.length];
		int selectCount = 0;
		
		for(int i = 0; i < cardList.length; i++){
			select[i] = false;
			if(cardList[i] == null){
				continue;
			}
			if(main.engine.checkTrumpCard(cardList[i])){
				// The first trump in hand order goes as soon as the opponents have none.
				if(getOpponentTrumpCount() == 0){
					return cardList[i];
				}
			}else{
				// Side suits the opponents no longer hold are skipped.
				if(getOpponentSuitCount(cardList[i].getSuit()) == 0){
					continue;
				}
			}
			if(checkMaxRank(cardList[i])){
				select[i] = true;
				selectCount++;
			}
		}
		if(selectCount > 0){
			return getMinCard(cardList, select);
		}
		return null;
	}

	// Ouvert: lead the card with the lowest follow win count, optionally leaving out the
	// suit given by getOuvertWinSuit().
	Card checkCardNonsolo1OuvertMinWin(Card cardList[], boolean haveWinSuit){
		
		int winSuit = 0;
		if(haveWinSuit){
			// With haveWinSuit, the suit from getOuvertWinSuit is held back.
			winSuit = getOuvertWinSuit(cardList, opponentCardList);
		}
		
		Card minCard = null;
		int minCount = 0;
		
		for(int i = 0; i < cardList.length; i++){
			
			if(cardList[i] == null){
				continue;
			}
			if(haveWinSuit && cardList[i].getSuit() == winSuit){
				continue;
			}
			int winCount = getTrickWinCountFollow(cardList[i]);
			if(minCard == null){
				minCard = cardList[i];
				minCount = winCount;
			}else if(minCount > winCount){
				minCard = cardList[i];
				minCount = winCount;
			}else if(minCount == winCount){
				if(main.engine.compareGameRank(minCard, cardList[i]) > 0){
					minCard = cardList[i];
				}
			}
		}
		return minCard;
	}

	


	

	Card checkCardNonsolo1NullAbsoluteLose(Card[] handCard){
		// Null defence lead among our lowest-in-suit cards of suits the opponents hold. It picks
		// the suit with the most unseen low cards outside opponentCardList; a suit with none
		// scores remainingCardList.length+1 (33), above any real count.
		Card biggestCard = null;
		int biggerCount = 0;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null
				|| getOpponentSuitCount(card.getSuit()) == 0
				|| !checkMinRank(handCard[i])){
				continue;
			}

			int partnerCardCount = checkCardNonsolo1NullPartnerCount(
						handCard[i], true);
			if(partnerCardCount != 0 && (biggestCard == null
				|| biggerCount < partnerCardCount
				|| (biggerCount == partnerCardCount
				&& main.engine.compareGameRank(biggestCard, handCard[i]) > 0))){
				biggestCard = handCard[i];
				biggerCount = partnerCardCount;
			}
		}
		return biggestCard;
	}

	Card checkCardNonsolo1NullLose(Card[] handCard){
		// Same search with the plain count, which may be 0, so any lowest-in-suit card can be
		// picked.
		Card biggestCard = null;
		int biggerCount = 0;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null
				|| getOpponentSuitCount(card.getSuit()) == 0
				|| !checkMinRank(handCard[i])) {
				continue;
			}

			int partnerCardCount = checkCardNonsolo1NullPartnerCount(
						handCard[i], false);
			if(biggestCard == null
				|| biggerCount < partnerCardCount
				|| (biggerCount == partnerCardCount
				&& main.engine.compareGameRank(biggestCard, handCard[i]) > 0)){
				biggestCard = handCard[i];
				biggerCount = partnerCardCount;
			}
		}
		return biggestCard;
	}

	Card checkCardNonsolo1NullLosePartner(Card[] handCard){
		// Applies only when every card we hold in suits the opponents still have is top.
		Card biggestCard = null;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null
				|| checkMaxRank(card)
				|| getOpponentSuitCount(handCard[i].getSuit()) <= 0){
				continue;
			}
			return null;
		}

		// Picks the lowest card whose suit has unseen cards outside opponentCardList that rank
		// above it.
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null
				|| checkCardNonsolo1NullPartnerCount(card, false) == 0
				|| !checkCardNonsolo1NullPartnerWin(handCard[i])) {
				continue;
			}

			if(biggestCard == null
				|| main.engine.compareGameRank(biggestCard, handCard[i]) > 0){
				biggestCard = handCard[i];
			}
		}
		return biggestCard;
	}

	int checkCardNonsolo1NullPartnerCount(Card card, boolean optionNeedOne){
		// Counts unseen cards of the card's suit that are not in opponentCardList. With
		// optionNeedOne, it returns only those lower than every opponent card of that suit, or
		// length+1 when there are none.
		int partnerCardCount = 0;
		int onePartnerCardCount = 0;
		for(int i = 0; i < remainingCardList.length; i++){
			Card tmp = remainingCardList[i]; 
			if(tmp != null
				&& tmp.getSuit() == card.getSuit()
				&& !tmp.equalValue(card)
				&& !existCardOpponent(tmp.getSuit(),
				tmp.getRank())){
					if(checkMinRank(tmp)){
						onePartnerCardCount++;
					}
					partnerCardCount++;
			}
		}
		if(!optionNeedOne){
			return partnerCardCount;
		}
		else{
			if(partnerCardCount == 0){
				return remainingCardList.length + 1;
			}
			return onePartnerCardCount;
		}
	}

	boolean checkCardNonsolo1NullPartnerWin(Card card){
		// True when an unseen card of the same suit outside opponentCardList ranks above the given
		// card.
		for(int i = 0; i < remainingCardList.length; i++){
			Card tmp = remainingCardList[i];
			if(tmp != null
				&& tmp.getSuit() == card.getSuit()
				&& !tmp.equalValue(card)
				&& !existCardOpponent(tmp.getSuit(),
				tmp.getRank())
				&& main.engine.compareGameRank(tmp, card) > 0){
					return true;
			}
		}
		return false;
	}

	Card checkCardNonsoloist2(Card[] handCard, boolean[] canPlay,
				Card leadCard){
		// Partner led and the soloist plays after us: level games use the ouvert rules, plain
		// games the chain, and null its own rules.
		if(main.engine.getContract1() == 1
			|| main.engine.getContract1() == 2){
			if(main.engine.getContract2() == 3
				|| main.engine.getContract2() == 2){
				Card selectCard = checkCardNonsolo2OuvertAllWin(
						handCard, canPlay, leadCard);
				if(selectCard != null){
					return selectCard;
				}

				if(main.engine.getContract2() == 3){
					selectCard = checkCardNonsolo2OuvertMinWin(
						handCard, canPlay, leadCard, true);
					if(selectCard != null){
						return selectCard;
					}	
				}

				selectCard = checkCardNonsolo2OuvertMinWin(handCard,
						canPlay, leadCard, false);
				return selectCard;
			}

			/* normal play */
			Card selectCard = checkCardNonsolo2AllLose(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2WinPartnerCard(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2MaxRank(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2FollowTrump(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2FollowNoSuitTrump(
					handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2WinMinRank(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = getMinCard(handCard, canPlay);
			return selectCard;
		}

		if(main.engine.getContract1() == 3){
			Card selectCard = checkCardNonsolo2NullAbsoluteLose(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2NullWin(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2NullUnderMaxRank(
					handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2NullOverMinRank(
					handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2NullMaxWin(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo2NullNoSuit(
					handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = getMaxCardNull(handCard, canPlay);
			return selectCard;
		}

		return null;
	}
	
	Card checkCardNonsolo2AllLose(Card[] handCard, boolean[] canPlay,
				Card leadCard){
		// Applies when we must follow; if nothing beats the partner's card the choice below
		// follows.
		if(main.engine.checkTrumpCard(leadCard)){
			if(getTrumpCount(handCard) == 0){
				return null;
			}
		}
		else if(getSuitCount(handCard, leadCard.getSuit()) == 0){
			return null;
		}

		int winCount = 0;
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			if(main.engine.checkTrickCard(handCard[i],
					leadCard, leadCard) > 0){
				winCount++;
			}
		}
		if(winCount > 0){
			return null;
		}

		/* 
		if AllLose and maxCard < partnerMaxCard then
			return one of maxCard 
		*/
		Card maxCard = getMaxCard(handCard, canPlay);
		
		
		// When the partner's card is top, our highest legal card is added if it carries points, is
		// not a trump, and either no opponent trumps remain or the soloist still holds its suit.
		if(checkMaxRank(leadCard) 
			&& main.engine.getCardPoint(maxCard) > 0
			&& !main.engine.checkTrumpCard(maxCard)
			&& (getOpponentTrumpCount() == 0
			|| checkHaveOpponentSuit(maxCard.getSuit(),
			isSoloist))){
			return maxCard;
		}

		return getMinCard(handCard, canPlay);
	}

	Card checkCardNonsolo2WinPartnerCard(Card[] handCard, boolean[] canPlay,
				Card leadCard){
		// The partner's card must be top, and either a trump or of a suit the soloist still holds.
		if(!checkMaxRank(leadCard)
			|| !main.engine.checkTrumpCard(leadCard)
			&& !checkHaveOpponentSuit(leadCard.getSuit(),
			isSoloist)){
			return null;
		}

		Card chosenCard = null;
		int tmpPoint = 0;
		int tmpWinCount = 0;
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			// Side cards always qualify; trumps only as A/10 on a trump lead. Most points win,
			// then fewer wins.
			if(!main.engine.checkTrumpCard(handCard[i]) || 
					main.engine.checkTrumpCard(leadCard)
					&& (handCard[i].getRank() == 1
					|| handCard[i].getRank() == 10)){
				int point = main.engine.getCardPoint(handCard[i]);
				int winCount = getTrickWinCount(handCard[i]);
				if(chosenCard == null
					|| point > tmpPoint
					|| (point == tmpPoint
					&& winCount < tmpWinCount)){
					chosenCard = handCard[i];
					tmpPoint = point;
					tmpWinCount = winCount;
				}
			}
		}

		return chosenCard;
	}

	Card checkCardNonsolo2MaxRank(Card[] handCard, boolean[] canPlay,
					Card leadCard){
		/* Suit選択 */
		if(main.engine.checkTrumpCard(leadCard)){
			return null;	
		}
		if(getSuitCount(handCard, leadCard.getSuit()) == 0){
			return null;
		}
		// With opponents holding trumps, the soloist must still hold the suit, or a top card could
		// be trumped.
		if(getOpponentTrumpCount() > 0
			&& !checkHaveOpponentSuit(leadCard.getSuit(), 
			isSoloist)){
			return null;
		}

		boolean[] canPlaySuit = new boolean[handCard.length];
		int suitCount = 0;
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}
			
			if(leadCard.getSuit() == handCard[i].getSuit()
				&& !main.engine.checkTrumpCard(handCard[i])
				&& checkMaxRank(handCard[i])){
				canPlaySuit[i] = true;
				suitCount++;
			}
		}

		Card handMaxCard = null;
		if(suitCount > 0){
			handMaxCard = getMaxCard(handCard, canPlaySuit);
		}
		return handMaxCard;
	}

	Card checkCardNonsolo2FollowTrump(Card[] handCard, boolean[] canPlay,
					Card leadCard){
		// On a trump lead, the trump with the most points is added behind a top lead; otherwise
		// the lowest trump.
		if(!main.engine.checkTrumpCard(leadCard)){
			return null;
		}

		boolean[] followTrumpList = new boolean[handCard.length];
		Card biggerCard = null;
		int biggerPoint = 0;
		int trumpCount = 0;
		for(int i = 0; i < handCard.length; i++){
			followTrumpList[i] = false;
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			if(main.engine.checkTrumpCard(handCard[i])){
				int point = main.engine.getCardPoint(handCard[i]);
				if(biggerCard == null
					|| biggerPoint < point){
					biggerCard = handCard[i];
					biggerPoint = point;
				}

				followTrumpList[i] = true;
				trumpCount++;
			}
		}
		if(trumpCount == 0){
			return null;
		}

		/* leadCard is the highest: add the trump with the most points */
		if(checkMaxRank(leadCard)){
			return biggerCard;
		}
		else{
			return getMinCard(handCard, followTrumpList);
		}
	}

	Card checkCardNonsolo2FollowNoSuitTrump(Card[] handCard, boolean[] canPlay,
					Card leadCard){
		if(main.engine.checkTrumpCard(leadCard)){
			return null;
		}

		int jackCount = getTrumpJackCount(handCard);
		boolean[] followTrumpList = new boolean[handCard.length];
		int trumpCount = 0;
		for(int i = 0; i < handCard.length; i++){
			followTrumpList[i] = false;
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}
			
			if(main.engine.checkTrumpCard(handCard[i])){
				// On an A/10 side lead, a top trump is played at once to take it.
				if((leadCard.getRank() == 1
					|| leadCard.getRank() == 10)
					&& checkMaxRank(handCard[i])){
					return handCard[i];
				}

				// A trump A/10 stays back while we hold a jack.
				if((handCard[i].getRank() != 1
					&& handCard[i].getRank() != 10)
					|| jackCount <= 0){
					followTrumpList[i] = true;
					trumpCount++;
				}
			}
		}
		if(trumpCount == 0){
			return null;
		}

		return getMinCard(handCard, followTrumpList);
	}

	Card checkCardNonsolo2WinMinRank(Card[] handCard, boolean[] canPlay,
					Card leadCard){
		boolean[] followTrickList = new boolean[handCard.length];
		int trickCount = 0;
		for(int i = 0; i < handCard.length; i++){
			followTrickList[i] = false;
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			if(!main.engine.checkTrumpCard(handCard[i])
				&& main.engine.checkTrickCard(
				handCard[i], leadCard, leadCard) > 0){
				followTrickList[i] = true;
				trickCount++;
			}
		}

		if(trickCount > 0){
			Card minCard = getMinCard(handCard, followTrickList);
			// A lowest winner that is an A/10 is played only if it is top and the soloist holds
			// its suit.
			if(minCard.getRank() == 10
				|| minCard.getRank() == 1){
				if(!checkHaveOpponentSuit(
					minCard.getSuit(), isSoloist)){
					return null;
				}

				if(!checkMaxRank(minCard)){
					return null;
				}
			}
			return minCard;
		}

		return null;
	}
	
	Card checkCardNonsolo2NullAbsoluteLose(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		// Null: when the partner's card is lowest in its suit and opponents still hold the suit,
		// our lowest-in-suit card is played.
		if(getSuitCount(handCard, leadCard.getSuit()) == 0){
			return null;
		}

		if(!checkMinRank(leadCard)){
			return null;
		}

		if(getOpponentSuitCount(leadCard.getSuit()) == 0){
			return null;
		}
		
		/* Min
		   =>最弱カードを優先して検索*/
		Card biggestCard = null;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null || !canPlay[i]
				|| !checkMinRank(handCard[i])){
				continue;
			}

			if(biggestCard == null
				|| main.engine.compareGameRank(
				biggestCard, handCard[i]) > 0){
				biggestCard = handCard[i];
			}
		}

		return biggestCard;
	}

	Card checkCardNonsolo2NullWin(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		/* 同じSuit持ちがいない */
		if(getSuitCount(handCard, leadCard.getSuit()) == 0){
			return null;
		}

		// Needs a low card elsewhere that is safe; then the lowest card at or above the partner's
		// card is followed.
		if(!checkCardNonsolo2NullExistMinCard(handCard, leadCard)){
			return null;
		}

		Card biggestCard = null;
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			if(leadCard.getSuit() == handCard[i].getSuit()
				&& main.engine.compareGameRank(
				leadCard, handCard[i]) <= 0){
				if(biggestCard == null
					|| main.engine.compareGameRank(
					biggestCard, handCard[i]) > 0){
					biggestCard = handCard[i];
				}
			}
		}
		return biggestCard;
	}

	boolean checkCardNonsolo2NullExistMinCard(Card[] handCard,
	Card leadCard){
		// Looks for a lowest-in-suit card with no unseen cards outside opponentCardList. Lead-suit
		// cards count only when opponents hold 2 or more of the suit and we hold 2 or more.
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null){
				continue;
			}

			int opponentSuitCount =
				getOpponentSuitCount(
				handCard[i].getSuit());
			if(handCard[i].getSuit() == leadCard.getSuit()){
				if(opponentSuitCount <= 1
					|| getSuitCount(handCard, leadCard.getSuit()) == 1){
					continue;
				}
			}
			else if(opponentSuitCount == 0){
				continue;
			}

			if(checkMinRank(handCard[i])){
				if(checkCardNonsolo1NullPartnerCount(handCard[i], false) <= 0){
					return true;
				}
			}
		}

		return false;
	}

	Card checkCardNonsolo2NullUnderMaxRank(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		// Applies when the partner's card is not top and loses to some opponent card; plays the
		// highest card at or below it.
		if(checkMaxRank(leadCard)){
			return null;
		}

		/* 自身が負けるカードなし */
		if(getTrickLoseCountNull(leadCard) == 0){
			return null;
		}

		/* 同じSuit持ちがいない */
		if(getSuitCount(handCard, leadCard.getSuit()) == 0){
			return null;
		}

		Card selectCard = null;
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			if(main.engine.compareGameRank(leadCard, handCard[i]) >= 0
				&& (selectCard == null
				|| main.engine.compareGameRank(
				selectCard, handCard[i]) < 0)){
				selectCard = handCard[i];
			}
		}
		return selectCard;
	}
	
	Card checkCardNonsolo2NullOverMinRank(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		// Same guards, but plays the lowest card at or above the partner's card.
		if(checkMaxRank(leadCard)){
			return null;
		}

		/* 自身が負けるカードなし */
		if(getTrickLoseCountNull(leadCard) == 0){
			return null;
		}

		/* 同じSuit持ちがいない */
		if(getSuitCount(handCard, leadCard.getSuit()) == 0){
			return null;
		}

		Card selectCard = null;
		for(int i = 0; i < handCard.length; i++){
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			if(main.engine.compareGameRank(leadCard, handCard[i]) <= 0
				&& (selectCard == null
				|| main.engine.compareGameRank(
				selectCard, handCard[i]) > 0)){
				selectCard = handCard[i];
			}
		}
		return selectCard;
	}

	Card checkCardNonsolo2NullMaxWin(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		Card selectCard = null;
		int tmpWinCount = 0;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			// Top cards of suits the opponents hold that still beat some opponent card; the most
			// null wins first, ties to the higher rank.
			if(card == null || !canPlay[i]
				|| getOpponentSuitCount(
				handCard[i].getSuit()) == 0
				|| getTrickWinCountNull(
				handCard[i]) == 0
				|| !checkMaxRank(handCard[i])){
				continue;
			}

			int winCount = getTrickWinCountNull(
						handCard[i]);
			if(selectCard == null
				|| winCount > tmpWinCount
				|| (winCount == tmpWinCount
				&& main.engine.compareGameRank(
				selectCard, handCard[i]) < 0)){
				selectCard = handCard[i];
				tmpWinCount = winCount;
			}
		}
		return selectCard;
	}

	Card checkCardNonsolo2NullNoSuit(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		// The highest card of a suit the opponents no longer hold.
		Card selectCard = null;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null || !canPlay[i]
				|| getOpponentSuitCount(
				handCard[i].getSuit()) > 0){
				continue;	
			}

			if(selectCard == null
				|| main.engine.compareGameRank(
				selectCard, handCard[i]) < 0){
				selectCard = handCard[i];
			}
		}
		return selectCard;
	}
	
	Card checkCardNonsolo2OuvertAllWin(Card[] handCard, boolean[] canPlay,
		Card leadCard){
		boolean[] canPlayModifyArray = new boolean[handCard.length];
		int count = 0;
		for(int i = 0; i < handCard.length; i++){
			canPlayModifyArray[i] = false;
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			// A trump goes at once when opponents have none, or when it is top.
			if(main.engine.checkTrumpCard(handCard[i])){
				/* 相手にTrumpカードがない場合and普通にカード
				 * を引き出したい場合 */
				if(getOpponentTrumpCount() == 0
					|| checkMaxRank(handCard[i])){
					return handCard[i];
				}
			}
			else{
				if(getOpponentSuitCount(
					handCard[i].getSuit()) == 0){
					continue;
				}
			}

			int status = main.engine.checkTrickCard(handCard[i],
					leadCard, leadCard);
			// Otherwise the lowest top card that at least ties the lead.
			if(status >= 0
				&& checkMaxRank(handCard[i])){
				canPlayModifyArray[i] = true;
				count++;
			}
		}

		if(count > 0){
			return getMinCard(handCard, canPlayModifyArray);
		}
		return null;
	}

	Card checkCardNonsolo2OuvertMinWin(Card[] handCard, boolean[] canPlay,
		Card leadCard, boolean grandFlag){
		int grandSuit = 0;
		if(grandFlag){
			// With grandFlag, the suit from getOuvertWinSuit is held back.
			grandSuit = getOuvertWinSuit(handCard, opponentCardList);
		}

		Card selectCard = null;
		int selectWinCount = 0;
		for(int i = 0; i < handCard.length; i++){
			Card card = handCard[i];
			if(card == null || !canPlay[i]){
				continue;
			}

			if(grandFlag){
				/* skip the suit given by getOuvertWinSuit */
				if(card.getSuit() == grandSuit){
					continue;	
				}
			}

			int tmpWinCount = getTrickWinCountFollow(handCard[i]);
			if(selectCard == null
				|| selectWinCount > tmpWinCount
				|| (selectWinCount == tmpWinCount
				&& main.engine.compareGameRank(
				selectCard, handCard[i]) > 0)){
				selectCard = handCard[i];
				selectWinCount = tmpWinCount;
			}
		}

		return selectCard;
	}
	
	Card checkCardNonsoloist3(Card[] handCard, boolean[] canPlay,
	Card leadCard){
		// The soloist led and the partner plays after us; leadCard is the soloist's card.
		if(main.engine.getContract1() == 1
			|| main.engine.getContract1() == 2){
			if(main.engine.getContract2() == 3
				|| main.engine.getContract2() == 2){
				Card selectCard = checkCardNonsolo3OuvertAllWin(
						handCard, canPlay, leadCard);
				if(selectCard != null){
					return selectCard;
				}

				if(main.engine.getContract2() == 3){
					selectCard = checkCardNonsolo3OuvertMinWin(
						handCard, canPlay, leadCard, true);
					if(selectCard != null){
						return selectCard;
					}	
				}

				selectCard = checkCardNonsolo3OuvertMinWin(
						handCard, canPlay, leadCard, false);
				return selectCard;
			}

			/* normal play */
			Card selectCard = checkCardNonsolo3AllLose(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3FollowTrumpAceTen(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3FollowAceTen(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3WinMaxRank(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3FollowTrump(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3FollowNoSuitTrump(
					handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3WinMinRank(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			return getMinCard(handCard, canPlay);
		}

		if(main.engine.getContract1() == 3){
			Card selectCard = checkCardNonsolo3NullLose(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3NullMaxWin(
						handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = checkCardNonsolo3NullNoSuit(
					handCard, canPlay, leadCard);
			if(selectCard != null){
				return selectCard;
			}

			selectCard = getMaxCardNull(handCard, canPlay);
			return selectCard;
		}

		return null;
	}

	Card checkCardNonsolo3AllLose(Card[] handCard, boolean[] canPlay,
				Card leadCard){
		// firstCard is the engine's lead card, here the same trick's first card.
		Card firstCard = main.engine.getLeadCard();
		if(main.engine.checkTrumpCard(firstCard)){
			if(getTrumpCount(handCard) == 0){
				return null;
			}
		}
		else{
			if(getSuitCount(handCard, firstCard.getSuit()) == 0){
				return null;
			}
		}

		int jackCount = getTrumpJackCount(handCard);
		boolean[] followTrickList = new boolean[handCard.length];
		int trickCount = 0;
		for(int i = 0; i < handCard.length; i++){
			followTrickList[i] = canPlay[i];
			if(handCard[i] == null || !canPlay[i]){
				continue;
			}

			// A trump A/10 is kept back while we hold a jack.
			if(main.engine.checkTrumpCard(handCard[i])
				&& (handCard[i].getRank() == 1
				|| handCard[i].getRank() == 10)){
				if(jackCount > 0){
					followTrickList[i] = false;
					continue;
				}
			}

			int status = main.engine.checkTrickCard(handCard[i],
						leadCard, firstCard);
			if(status > 0){
				trickCount++;
			}
		}
		if(trickCount > 0){
			return null;
		}

		return getMinCard(handCard, followTrickList);
	}


	 
    Card checkCardNonsolo3FollowTrumpAceTen(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
	    // On an A/10 lead, the trump beating it with the most points is played, ties to fewer
	    // wins.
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
	        if(main.engine.checkTrickCard(cardList[i],leadCard,firstCard)>0)
	        {
	            int tmp_point=main.engine.getCardPoint(cardList[i]);
	            int tmp_winCount=getTrickWinCount(cardList[i]);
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
        // A top trump A/10 is kept; the highest A/10 that wins is played.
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
    
    Card checkCardNonsolo3WinMaxRank(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	Card firstCard=main.engine.getLeadCard();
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
        	// Only cards of the led suit; top cards of suits the soloist still holds are kept for
        	// later.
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
    
    Card checkCardNonsolo3FollowTrump(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	Card firstCard=main.engine.getLeadCard();
    	// On a trump lead, getMinCardByWinCountAceTen chooses among winning cards.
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
        	// Trumps at least tying the side lead; those whose points with the lead cross a
        	// checkWin threshold are preferred.
        	if(main.engine.checkTrickCard(cardList[i],leadCard, firstCard)>=0) 
        	{
        		int point2=point+main.engine.getCardPoint(cardList[i]);
        		if(checkWin(point2))
        		{
        			candidateList3[i]=true;
        			k++;
        		}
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
        	// Side cards that beat the lead; the fewest-wins card is played.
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
    
    Card checkCardNonsolo3NullLose(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	boolean[] candidateList2= new boolean[cardList.length];
    	int j=0;
        for(int i=0;i<cardList.length;i++)
        {
    	candidateList2[i]=false;
        if(cardList[i]==null)  continue;
        if(! candidateList[i]) continue;
        // Null: among cards losing to the lead, the one with the most null wins.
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
    
    Card checkCardNonsolo3NullMaxWin(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	int win = 0;
    	int win2 = 0;
    	Card candidate = null;
    	for(int i=0;i<cardList.length;i++)
    	{
    		if(cardList[i]==null) continue;
    		if(! candidateList[i]) continue;
    		// Cards of suits the opponents no longer hold are skipped, as are cards beating none.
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
    
    Card checkCardNonsolo3NullNoSuit(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	Card candidate=null;
    	for(int i=0;i<cardList.length;i++)
    	{
    		if(cardList[i]==null) continue;
    		if(! candidateList[i]) continue;
    		// The highest card of a suit the opponents no longer hold.
    		if(getOpponentSuitCount(cardList[i].getSuit())>0) continue;
    		if(candidate==null || 
    		   main.engine.compareGameRank(candidate,cardList[i])<0)
    		{
    			candidate=cardList[i];
    		}
    	}
    	return candidate;
    }
    
    Card checkCardNonsolo3OuvertAllWin(Card[] cardList, boolean[] candidateList, Card leadCard)
    {
    	boolean[] candidateList2= new boolean[cardList.length];	
        int j=0;
        for(int i=0;i<cardList.length;i++)
        {
        	candidateList2[i]=false;
        	if(cardList[i]==null)  continue;
        	if(! candidateList[i]) continue;
        	// The lowest card at least tying the soloist's card.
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
    
    Card checkCardNonsolo3OuvertMinWin(Card[] cardList, boolean[] candidateList, Card leadCard, boolean firstTen)
    {
    Card candidate=null;
    int trump=0;
	// With firstTen, the suit from getOuvertWinSuit is held back.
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
    
    Card checkCardNonsoloist4(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
      // Last to play. leadCard is the partner's card and firstCard the soloist's; the engine's
      // lead card is read separately as leadCard2.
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
    	  return getMaxCardNull(cardList, candidateList);
      }
      return null;
    }
    
    Card checkCardNonsolo4PartnerAceTen(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    int win=0,win2=0;
    int point=0,point2=0;
    Card candidate=null;
    Card leadCard2 = main.engine.getLeadCard();
    // Applies when the partner's card at least ties the soloist's. A or 10 candidates exclude top
    // trumps.
    if(main.engine.checkTrickCard(leadCard, firstCard, leadCard2)<0) return null;
    for(int i=0;i<cardList.length;i++)
    {
        if(cardList[i]==null) continue;
        if(!candidateList[i]) continue;
        if(main.engine.checkTrumpCard(cardList[i])&&checkMaxRank(cardList[i])) continue;
        if(!(cardList[i].getRank()==1||cardList[i].getRank()==10)) continue;
        win2=getTrickWinCount(cardList[i]);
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
    
    Card checkCardNonsolo4PartnerPoint(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
        Card candidate=null;
        int point=0,point2=0;
        int loss=0,loss2=0;        
        Card leadCard2 = main.engine.getLeadCard();
        // Partner ahead: the side card with most points is added, ties to lower win−lose.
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
        // A pointless card goes only when the soloist does not sit next and the card loses to the
        // partner's.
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
    
    Card checkCardNonsolo4AllLose(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    	Card leadCard2 = main.engine.getLeadCard();
    	int k=0;
    	// Applies only when the partner's card does not beat the soloist's.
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
       int l=getTrumpJackCount(cardList);
      	boolean[] candidateList2= new boolean[cardList.length];
      	for(int i=0;i<cardList.length;i++)
        {
        	candidateList2[i]=candidateList[i];
            if(cardList[i]==null) continue;
            if(!candidateList[i]) continue;           
            // A trump A/10 stays back while a jack is held; when no card beats the soloist's, the
            // lowest remaining card goes.
            if(main.engine.checkTrumpCard(cardList[i])&&(cardList[i].getRank()==1||cardList[i].getRank()==10)&&l>0) 	candidateList2[i]=false;
            else
            {
            	if(main.engine.checkTrickCard(cardList[i], firstCard, leadCard2)>0) k++;
            }     
        }
        if(k==0)
        {
        	return getMinCard(cardList, candidateList2);
        }
        else
        {
            return null;
        }
    }
    
    Card checkCardNonsolo4FollowAceTen(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    Card leadCard2 = main.engine.getLeadCard();
   	// Partner behind: the highest A/10 beating the soloist's card, top trumps excluded.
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
    
    Card checkCardNonsolo4WinNextSoloist(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    // With the soloist next, the side card with most points that ties both played cards.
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
    
    Card checkCardNonsolo4WinCard(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    Card leadCard2 = main.engine.getLeadCard();
   	int win=main.engine.checkTrickCard(leadCard, firstCard, leadCard2);
   	if(win>0) return null;
   	// Partner behind: the highest card of the soloist's suit that beats it.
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
    
    Card checkCardNonsolo4FollowTrump(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    Card leadCard2 = main.engine.getLeadCard();
   	int win=main.engine.checkTrickCard(leadCard, firstCard, leadCard2);
   	if(win>0) return null;
    // Partner behind on a trump lead: a winning card chosen by getMinCardByWinCountAceTen.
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
    
    Card checkCardNonsolo4FollowNoSuitTrump(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    Card leadCard2 = main.engine.getLeadCard();
   	int win=main.engine.checkTrickCard(leadCard, firstCard, leadCard2);
   	if(win>0) return null;
    // Partner behind on a side lead: a trump at least tying the soloist's card; those making a
    // checkWin total are preferred.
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
    
    Card checkCardNonsolo4NullLose(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    Card leadCard2 = main.engine.getLeadCard();
    // Null: when the soloist's card at least ties the partner's, our highest null card that loses
    // to one of them is played.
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
    
    Card checkCardNonsolo4NullMaxLose(Card[] cardList, boolean[] candidateList, Card leadCard, Card firstCard)
    {
    Card leadCard2 = main.engine.getLeadCard();
   	// Needs a card of the lead suit, and every card we hold in suits opponents still have must be
   	// top.
   	int win=getSuitCount(cardList, leadCard2.getSuit());
   	if(win==0) return null;
   	for(int i=0;i<cardList.length;i++)
   	{
   	   if(cardList[i]==null) continue;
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
   			// Plays the highest card losing to either played card.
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
    		// Cards of suits the opponents no longer hold, or beating none, are skipped.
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
    		// The highest card of a suit the opponents no longer hold.
    		if(getOpponentSuitCount(cardList[i].getSuit())>0) continue;
    		if(candidate==null || 
    		   main.engine.compareGameRank(candidate,cardList[i])<0)
    		{
    			candidate=cardList[i];
    		}
    	}
    	return candidate;
    }


	
	
	Card checkCardNonsolo4OuvertAllWin(Card[] cardList, boolean[] validList, Card opponentCard1, Card opponentCard2) {
		boolean[] winList = new boolean[cardList.length];
		int winCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			winList[i] = false;
			
			if (cardList[i] != null && validList[i]) {
				
				// Only the soloist's card is checked; the lowest card at least tying it is played.
				if (main.engine.checkTrickCard(cardList[i], opponentCard2, opponentCard2) >= 0) {
					winList[i] = true;
					winCount++;
				}
				
				
			}
			
		}
		
		Card returnCard = null;
		
		if (winCount > 0) {
			returnCard = getMinCard(cardList, winList);
		}
		
		return returnCard;
	}
	
	Card checkCardNonsolo4OuvertMinWin(Card[] cardList, boolean[] validList, Card opponentCard1, Card opponentCard2, boolean isClear) {
		
		int outlawSuit = 0;
		if (isClear) {
			// With isClear, the suit from getOuvertWinSuit is held back.
			outlawSuit = getOuvertWinSuit(cardList, opponentCardList);
		}
		
		Card returnCard = null;
		int winCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null) {
				if (!validList[i]) continue;
				if (isClear && cardList[i].getSuit() == outlawSuit) continue;
				
				int winCardFollow = getTrickWinCountFollow(cardList[i]);
				
				if (returnCard == null || winCount > winCardFollow || (winCount == winCardFollow && main.engine.compareGameRank(returnCard, cardList[i]) > 0)) {
					returnCard = cardList[i];
					winCount = winCardFollow;
				}
				
			}
			
		}
		return returnCard;
	}
	
	int getOuvertWinSuit(Card[] cardList, Card[] exclusionList) {
		
		// Among suits where checkOuvertWinSuit finds a winning round for us, picks the one where
		// we hold the fewest cards; 0 when none.
		int returnSuit = 0;
		int surpassNumber = 0;
		
		for (int trickSuit = 1; trickSuit <= 4; trickSuit++) {
			if (checkOuvertWinSuit(cardList, exclusionList, trickSuit)) {
				
				int result = 0;
				
				if (main.engine.getContract1() == 1 && trickSuit == main.engine.getTrumpSuit()) {
					result = getTrumpCount(cardList);
				} else {
					result = getSuitCount(cardList, trickSuit);
				}
				
				if (returnSuit == 0 || surpassNumber > result) {
					returnSuit = trickSuit;
					surpassNumber = result;
				}
			}
		}
		return returnSuit;
	}
	
	boolean checkOuvertWinSuit(Card[] cardList, Card[] exclusionList, int follow) {
		
		// In a suit game, the trump suit's lists include all jacks.
		boolean isTrumpSuit = false;
		if (main.engine.getContract1() == 1 && follow == main.engine.getTrumpSuit()) isTrumpSuit = true;
		
		Card[] leadList = getCardListBySuit(exclusionList, follow, isTrumpSuit);
		Card[] followList = getCardListBySuit(cardList, follow, isTrumpSuit);
		
		for (int i = 0; i < leadList.length; i++) {
			
			if (i >= followList.length) break;
			
			
			// Plays out rounds: their highest against our highest. True at the first round ours
			// wins; otherwise their top and our lowest are removed and the next round follows, up
			// to our length.
			Card leadCard = getMaxCard(leadList);
			Card followCard = getMaxCard(followList);
			if (main.engine.checkTrickCard(followCard, leadCard, leadCard) > 0) return true;
			
			Card excludeCard = getMinCard(followList);
			leadList[getCardIndex(leadList, leadCard)] = null;
			followList[getCardIndex(followList, excludeCard)] = null;
			
		}
		
		
		return false;
	}
	
	Card checkCardRamschLead(Card[] cardList, boolean[] validList) {
		
		// Ramsch lead always uses the losing-lead rule.
		return checkCardRamschLeadLose(cardList);
		
	}
	
	Card checkCardRamschLeadLose(Card[] cardList) {
		
		// Picks the card that loses to the most opponent cards when led, ties to more points.
		Card returnCard = null;
		int returnPoint = 0;
		int returnWinCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null) {
				
				int winCount = getTrickLoseCountLead(cardList[i]);
				int point = main.engine.getCardPoint(cardList[i]);
				
				if (returnCard == null || winCount > returnWinCount || (winCount == returnWinCount && point > returnPoint)) {
					returnCard = cardList[i];
					returnPoint = point;
					returnWinCount = winCount;
				}
				
			}
			
			
		}
		
		return returnCard;
	}
	
	Card checkCardRamschFollow(Card[] cardList, boolean[] validList) {
		
		
		// Every card already in the trick is passed to the follow rules.
		Card[] trickCards = getTrickCardRamsch();
		Card returnCard = null;
		
		// Rules run in order, and each later one runs only while nothing has been chosen.
		if (returnCard == null) {
			returnCard = checkCardRamschFollowTwoVirgins(cardList, validList, trickCards);
		}
		if (returnCard == null) {
			returnCard = checkCardRamschFollowMaxRankTrump(cardList, validList, trickCards);
		}
		if (returnCard == null) {
			returnCard = checkCardRamschFollowAllLoseAceTen(cardList, validList, trickCards);
		}
		if (returnCard == null) {
			returnCard = checkCardRamschFollowAllLose(cardList, validList, trickCards);
		}
		if (returnCard == null) {
			returnCard = checkCardRamschFollowWinExceptAceTen(cardList, validList, trickCards);
		}
		if (returnCard == null) {
			returnCard = checkCardRamschFollowWin(cardList, validList, trickCards);
		}
		return returnCard;
	}
	
	Card checkCardRamschFollowWin(Card[] cardList, boolean[] validList, Card[] trickCards) {
		Card returnCard = null;
		int returnPoint = 0;
		int returnWinCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null) {
				if (!validList[i]) continue;
				
				int winCount = getTrickWinCountLead(cardList[i]);
				int point = main.engine.getCardPoint(cardList[i]);
				
				// Most wins when led, ties to fewer points.
				if (returnCard == null || winCount > returnWinCount || (winCount == returnWinCount && point < returnPoint)) {
					returnCard = cardList[i];
					returnPoint = point;
					returnWinCount = winCount;
				}
				
			}
			
			
		}
		
		return returnCard;
	}
	
	Card checkCardRamschFollowWinExceptAceTen(Card[] cardList, boolean[] validList, Card[] trickCards) {
		Card returnCard = null;
		int returnPoint = 0;
		int returnWinCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null) {
				if (!validList[i]) continue;
				// Same rule as checkCardRamschFollowWin, but A/10 are excluded.
				if (cardList[i].getRank() == 1 || cardList[i].getRank() == 10) continue;
				
				int winCount = getTrickWinCountLead(cardList[i]);
				int point = main.engine.getCardPoint(cardList[i]);
				
				if (returnCard == null || winCount > returnWinCount || (winCount == returnWinCount && point < returnPoint)) {
					returnCard = cardList[i];
					returnPoint = point;
					returnWinCount = winCount;
				}
				
			}
			
			
		}
		
		return returnCard;
	}
	
	Card checkCardRamschFollowAllLose(Card[] cardList, boolean[] validList, Card[] trickCards) {
		
		Card leadCard = main.engine.getLeadCard();
		Card returnCard = null;
		int returnPoint = 0;
		int returnWinCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null) {
				if (!validList[i]) continue;
				
				boolean allUnder = false;
				if (trickCards.length == 1) {
					if (main.engine.checkTrickCard(cardList[i], trickCards[0], leadCard) <= 0) {
						allUnder = true;
					}
				} else {
					// A card qualifies when it does not beat at least one trick card; most lead
					// wins, then more points.
					if (main.engine.checkTrickCard(cardList[i], trickCards[0], leadCard) <= 0 || 
							main.engine.checkTrickCard(cardList[i], trickCards[1], leadCard) <= 0) {
						allUnder = true;
					}
				}
				
				if (!allUnder) continue;
				
				int winCount = getTrickWinCountLead(cardList[i]);
				int point = main.engine.getCardPoint(cardList[i]);
				
				if (returnCard == null || winCount > returnWinCount || (winCount == returnWinCount && point > returnPoint)) {
					returnCard = cardList[i];
					returnPoint = point;
					returnWinCount = winCount;
				}
				
			}
			
			
		}
		
		return returnCard;
	}
	
	Card checkCardRamschFollowAllLoseAceTen(Card[] cardList, boolean[] validList, Card[] trickCards) {
		
		Card leadCard = main.engine.getLeadCard();
		Card returnCard = null;
		int returnPoint = 0;
		int returnWinCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null) {
				if (!validList[i]) continue;
				// Same as the all-lose rule, but only for A/10, so high point cards go where they
				// take nothing.
				if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10) continue;
				
				boolean allUnder = false;
				if (trickCards.length == 1) {
					if (main.engine.checkTrickCard(cardList[i], trickCards[0], leadCard) <= 0) {
						allUnder = true;
					}
				} else {
					if (main.engine.checkTrickCard(cardList[i], trickCards[0], leadCard) <= 0 || 
							main.engine.checkTrickCard(cardList[i], trickCards[1], leadCard) <= 0) {
						allUnder = true;
					}
				}
				
				if (!allUnder) continue;
				
				int winCount = getTrickWinCountLead(cardList[i]);
				int point = main.engine.getCardPoint(cardList[i]);
				
				if (returnCard == null || winCount > returnWinCount || (winCount == returnWinCount && point > returnPoint)) {
					returnCard = cardList[i];
					returnPoint = point;
					returnWinCount = winCount;
				}
				
			}
			
			
		}
		
		return returnCard;
	}
	
	Card checkCardRamschFollowMaxRankTrump(Card[] cardList, boolean[] validList, Card[] trickCards) {
		
		for (int i = 0; i < cardList.length; i++) {
			
			if (cardList[i] != null && validList[i]) {
				// Only jacks, and only as the last card of the trick.
				if (cardList[i].getRank() != 11) continue;
				if (trickCards.length != 2) continue;
				
				// A top jack is played when the two trick cards carry no points.
				if (checkMaxRank(cardList[i])
					&& main.engine.getCardPoint(trickCards[0]) + main.engine.getCardPoint(trickCards[1]) == 0) {
					return cardList[i];
				}
			}
		}
		
		return null;
	}
	
	Card checkCardRamschFollowTwoVirgins(Card[] cardList, boolean[] validList, Card[] trickCards) {
		
		// Quit if 'net ramsch points' rule is implemented
		if (main.settings.getNetRamschPoints() == 3) return null;
		
		// Quit if 'virgin' rule is implemented
		if (main.settings.getNetRamschVirgin() == 3) return null;
		
		// Quit if 'two virgins' rule is not implemented
		if (main.settings.getNetRamschTwoVirgins() != 2) return null;
		
		// Quit if I hold the jack of suit 4
		if (existCard(cardList, 4, 11)) return null;
		
		// Quit if # of cards is bigger than 5
		if (main.engine.getCardCount(cardList) > 5) return null;
		
		// Quit if I have already taken a trick
		if (main.engine.getWaste(direction).size() > 0) return null;
		
		// Counts active players without a trick yet; the rule needs exactly two.
		int[] players = main.engine.getActivePlayerList();
		
		int virginNumber = 0;
		for (int i = 0; i < players.length; i++) {
			if (main.engine.getWaste(players[i]).size() == 0) virginNumber++;
		}
		
		// Quit if there's not two virgins.
		if (virginNumber != 2) return null;
		
		Card leadCard = main.engine.getLeadCard();
		Card returnCard = null;
		int returnPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || !validList[i]) continue;
			
			// Check if this card beats or ties every card in the trick
			boolean isWin = false;
			if (trickCards.length == 1) {
				if (main.engine.checkTrickCard(cardList[i], trickCards[0], leadCard) >= 0) isWin = true;
			} else {
				if (main.engine.checkTrickCard(cardList[i], trickCards[0], leadCard) >= 0
						&& main.engine.checkTrickCard(cardList[i], trickCards[1], leadCard) >= 0) isWin = true;
			}
			if (isWin) {
				int point = main.engine.getCardPoint(cardList[i]);
				// Among cards tying or beating every trick card, the fewest points.
				if (returnCard == null || point < returnPoint) {
					returnCard = cardList[i];
					returnPoint = point;
				}
			}
			
		}
	
		return returnCard;
	}
	
	
	boolean checkHaveOpponentSuit(int suit, boolean isSoloist) {
		// In Ramsch the opponents hold a suit while unseen cards of it remain. The soloist needs
		// both opponents' flags true; a defender reads the soloist's flags. Index 0 asks about
		// trumps.
		if (main.engine.getRamsch()) return getOpponentSuitCount(suit) != 0;
		if (isSoloist) {
			if (!opponentSuit1[suit]) return false;
			if (!opponentSuit2[suit]) return false;
			return true;
		}
		
		return getSoloistSuit()[suit];
	}
	
	int[] getSortedSuitByCount(Card[] cardList) {
		
		// Starts from the order 4, 1, 2, 3, then exchange-sorts by descending count; the trump
		// suit is counted with getTrumpCount.
		int[] returnList = new int[4];
		returnList[0] = 4;
		returnList[1] = 1;
		returnList[2] = 2;
		returnList[3] = 3;
		
		int[] countList = new int[4];
		int trumpSuit = main.engine.getTrumpSuit();
		for (int i = 0; i < 4; i++) {
			int suit = returnList[i];
			if (suit == trumpSuit) {
				countList[i] = getTrumpCount(cardList);
			} else {
				countList[i] = getSuitCount(cardList, suit);
			}
		}
		
		for (int i = 0; i < 4; i++) {
			for (int j = i + 1; j < 4; j++) {
				if (countList[i] < countList[j]) {
					int count = countList[i];
					countList[i] = countList[j];
					countList[j] = count;
					
					int suit = returnList[i];
					returnList[i] = returnList[j];
					returnList[j] = suit;
				}
			}
		}
		
		return returnList;
	}
	
	int getTrickWinSequenceCount(Card[] cardList) {
		
		int returnCount = 0;
		// Trumps are all counted as winners.
		returnCount += getTrumpCount(cardList);
		
		for (int i = 1; i <= 4; i++) { // suit loop
			if (main.engine.getTrumpSuit() == i) continue;
			
			int result = getSuitCount(cardList, i);
			
			if (result == 0) continue;
			
			// A side suit adds its full length when checkTrickWinSuit holds, otherwise only its
			// top cards.
			if (!checkTrickWinSuit(cardList, i)) {
				result = getTrickMaxRankCount(cardList, i);
			}
			returnCount += result;
		}
		
		return returnCount;
	}
	
	boolean checkTrickWinSuit(Card[] cardList, int suit) {
		
		// Check if there is no card of such suit
		if (getSuitCount(cardList, suit) == 0) return false;
		
		// Check if there is no opponent card of such suit
		if (!checkHaveOpponentSuit(suit, isSoloist)) return true;
		
		boolean returnValue = false;
		
		// At least 3 top-ranked cards of the suit
		if (getTrickMaxRankCount(cardList, suit) >= 3) returnValue = true;
		
		return returnValue;
	}
	
	Card getMinCardByWinCountAceTen(Card[] cardList, boolean[] validList) {
		
		Card returnCard = null;
		int returnPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!validList[i]) continue;
			// Prefers a trump A/10 that loses to at least one opponent card when led, taking the
			// one with most points; otherwise getMinCardByWinCount.
			if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10) continue;
			if (!main.engine.checkTrumpCard(cardList[i])) continue;
			if (getTrickLoseCountLead(cardList[i]) < 1) continue;
			
			int point = main.engine.getCardPoint(cardList[i]);
			
			if (returnCard == null || returnPoint < point) {
				returnCard = cardList[i];
				returnPoint = point;
			}
			
		}
		
		if (returnCard != null) return returnCard;
		
		return getMinCardByWinCount(cardList, validList);
	}
	
	Card getMinCardByWinCount(Card[] cardList, boolean[] validList) {
		
		Card returnCard = null;
		int returnCount = 0;
		int returnPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!validList[i]) continue;
			
			int result = getTrickWinCount(cardList[i]);
			int point = main.engine.getCardPoint(cardList[i]);
			
			// Fewest getTrickWinCount, ties to more points.
			if (returnCard == null || result < returnCount || (result == returnCount && returnPoint < point)) {
				returnCard = cardList[i];
				returnCount = result;
				returnPoint = point;
			}
		}
		return returnCard;
	}
	
	
	int getTrickMaxRankCount(Card[] cardList, int suit) {
		
		int result = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			if (cardList[i].getSuit() != suit) continue;
			
			// Counts non-trump cards of the suit that are top.
			if (checkMaxRank(cardList[i])) result++;
		}
		return result;
	}
	
	
	
	int getTrickWinCount(Card card) {
		
		int returnCount = 0;
		
		// Counts opponent cards this card beats within its group: trumps against trumps, side
		// cards against the same suit. A positive checkTrickCard result with the opponent card as
		// the lead counts as a win.
		boolean isTrump = main.engine.checkTrumpCard(card);
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			boolean isSuit = isTrump ? main.engine.checkTrumpCard(opponentCardList[i]) : card.getSuit() == opponentCardList[i].getSuit();
			
			if (isSuit) {
				if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) > 0) returnCount++;
			}
				
		}
		
		return returnCount;
	}
	
	int getTrickLoseCount(Card card) {
		
		int returnCount = 0;
		
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			// Opponent trumps are left out, so a trump card always counts 0 losses here.
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (card.getSuit() == opponentCardList[i].getSuit()) {
				if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) < 0) returnCount++;
			}
				
		}
		
		return returnCount;
	}
	
	int getTrickLoseCountLead(Card card) {
		
		int returnCount = 0;
		
		boolean checkSuit = false;
		// When the card is a trump or the opponents hold its suit, only same-suit cards and trumps
		// are compared; otherwise every opponent card is, with our card leading.
		if (main.engine.checkTrumpCard(card) || checkHaveOpponentSuit(card.getSuit(), isSoloist)) checkSuit = true;
		
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			if (checkSuit) {
				
				if (!main.engine.checkTrumpCard(opponentCardList[i])) {
					if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				}
				
			}
			
			if (main.engine.checkTrickCard(card, opponentCardList[i], card) < 0) returnCount++;
			
				
		}
		
		return returnCount;
	}
	
	int getTrickWinCountLead(Card card) {
		
		int returnCount = 0;
		
		boolean checkSuit = false;
		// The win-count twin of getTrickLoseCountLead, with the same filter.
		if (main.engine.checkTrumpCard(card) || checkHaveOpponentSuit(card.getSuit(), isSoloist)) checkSuit = true;
		
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			if (checkSuit) {
				
				if (!main.engine.checkTrumpCard(opponentCardList[i])) {
					if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				}
				
			}
			
			if (main.engine.checkTrickCard(card, opponentCardList[i], card) > 0) returnCount++;
			
				
		}
		
		return returnCount;
	}
	
	int getTrickLoseCountFollow(Card card) {
		
		int returnCount = 0;
		
		boolean checkSuit = false;
		// Opponent leads. When the opponents hold the card's suit, only their cards of that suit
		// count, plus their trumps if our card is a trump.
		if (checkHaveOpponentSuit(card.getSuit(), isSoloist)) checkSuit = true;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			if (checkSuit) {
				
				if (main.engine.checkTrumpCard(opponentCardList[i])) {
					if (!main.engine.checkTrumpCard(card)) continue;
				} else {
					if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				}
				
			}
			
			// The opponent card leads the trick
			if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) < 0) returnCount++;
			
				
		}
		
		return returnCount;
	}
	
	int getTrickWinCountFollow(Card card) {
		
		int returnCount = 0;
		
		boolean checkSuit = false;
		// The win-count twin of getTrickLoseCountFollow.
		if (checkHaveOpponentSuit(card.getSuit(), isSoloist)) checkSuit = true;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			if (checkSuit) {
				if (main.engine.checkTrumpCard(opponentCardList[i])) {
					if (!main.engine.checkTrumpCard(card)) continue;
				} else {
					if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				}
				
			}
			
			// The opponent card leads the trick
			if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) > 0) returnCount++;
			
				
		}
		
		return returnCount;
	}
	
	int getTrickWinCountNull(Card card) {
		
		int returnCount = 0;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			// Null counts compare only the same printed suit; jacks stay in their suit.
			if (card.getSuit() != opponentCardList[i].getSuit()) continue;
			
			if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) > 0) returnCount++;
			
				
		}
		
		return returnCount;
	}
	
	int getTrickLoseCountNull(Card card) {
		
		int returnCount = 0;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			
			if (opponentCardList[i] == null) continue;
			
			// Same-suit opponent cards that beat ours in a null comparison.
			if (card.getSuit() != opponentCardList[i].getSuit()) continue;
			
			if (main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) < 0) returnCount++;
			
				
		}
		
		return returnCount;
	}
	
	Card getMaxCardNull(Card[] cardList, boolean[] validList) {
		
		Card returnCard = null;
		int returnCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!validList[i]) continue;
			
			int result = getTrickWinCountNull(cardList[i]);
			// Most null wins, ties to the higher game rank.
			if (returnCard == null || result > returnCount 
					|| (result == returnCount && main.engine.compareGameRank(returnCard, cardList[i]) < 0)) {
				returnCard = cardList[i];
				returnCount = result;
			}
				
			
			
		}
		
		return returnCard;
	}
	
	Card getMinCardNull(Card[] cardList, boolean[] validList) {
		
		Card returnCard = null;
		int returnCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!validList[i]) continue;
			
			int result = getTrickWinCountNull(cardList[i]);
			// Fewest null wins, ties to the lower game rank.
			if (returnCard == null || result < returnCount 
					|| (result == returnCount && main.engine.compareGameRank(returnCard, cardList[i]) > 0)) {
				returnCard = cardList[i];
				returnCount = result;
			}
			
			
			
		}
		
		return returnCard;
	}
	
	boolean checkCrisis(int plusPoint) {
		// Defenders are never in crisis. The soloist is in crisis when the defenders' trick points
		// plus plusPoint reach 50, e.g. 42 + 10.
		if (!isSoloist) return false;
		
		int nonsoloPoint = getNonsoloistPoint();
		
		if (nonsoloPoint + plusPoint >= 50) return true;
		
		return false;
	}
	
	boolean checkWin(int plusPoint) {
		
		// True when plusPoint makes the total cross 90, or cross 61 while it is still below.
		// Example: 55 + 10 crosses 61, so true; 62 + 10 = 72 stays between the thresholds, so
		// false.
		int winCheckPoint = 0;
		
		if (isSoloist) {
			int bidWinner = main.engine.getBidWinner();
			winCheckPoint = main.engine.getLastTrickPoint(bidWinner);
		} else {
			winCheckPoint = getNonsoloistPoint();
		}
		
		if (winCheckPoint >= 90) return false;
		if (winCheckPoint + plusPoint >= 90) return true;
		if (winCheckPoint >= 61) return false;
		if (winCheckPoint + plusPoint >= 61) return true;
		
		return false;
	}
	
	int getNonsoloistPoint() {
		
		// Sums trick points of every active player other than the bid winner.
		int[] players = main.engine.getActivePlayerList();
		int point = 0;
		for (int i = 0; i < players.length; i++) {
			if (players[i] != main.engine.getBidWinner()) {
				CardPile waste = main.engine.getWaste(players[i]);
				if (waste != null) {
					point += main.engine.getTrickPoint(waste);
				}
			}
		}
		return point;
	}



	Card getTrickCardPartner() {
		// For defenders only: the trick card of the other defender, null if not played yet.
		if (isSoloist) {
			return null;
		}
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			int player = activePlayerList[i];
			if (player == direction) {
				continue;
			}
			if (player == main.engine.getBidWinner()) {
				continue;
			}
			return main.engine.getTrickCard(activePlayerList[i]);
		}
		return null;
	}

	Card getTrickCardSoloist() {
		// For defenders only: the bid winner's trick card.
		if (isSoloist) {
			return null;
		}
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			if (activePlayerList[i] == main.engine.getBidWinner()) {
				return main.engine.getTrickCard(activePlayerList[i]);
			}
		}
		return null;
	}

	Card[] getTrickCardOpponent() {
		// For the soloist only: the opposing cards already in the trick, in active-player order.
		if (!isSoloist) {
			return null;
		}
		ArrayList<Card> list = new ArrayList<Card>();
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			int player = activePlayerList[i];
			if (player == direction) {
				continue;
			}
			if (player == main.engine.getBidWinner()) {
				continue;
			}
			Card card = main.engine.getTrickCard(activePlayerList[i]);
			if (card != null) {
				list.add(card);
			}
		}
		return list.toArray(new Card[0]);
	}

	Card[] getTrickCardRamsch() {
		// Every card in the trick so far, in active-player order.
		ArrayList<Card> list = new ArrayList<Card>();
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			Card card = main.engine.getTrickCard(activePlayerList[i]);
			if (card != null) {
				list.add(card);
			}
		}
		return list.toArray(new Card[0]);
	}

	int setEnableTrickCard(Card[] cards, boolean[] enable) {
		// Entries for null slots are left untouched; in a fresh array they are false.
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) {
				continue;
			}
			if (main.engine.enableCardTrick(i) == 1) {
				enable[i] = true;
				count++;
			} else {
				enable[i] = false;
			}
		}
		return count;
	}

	/**
	 * A null enable array means every non-null card is a candidate.
	 */
	Card getMaxCard(Card[] cardSources) {
		return getMaxCard(cardSources, null);
	}

	Card getMaxCard(Card[] cardSources, boolean[] enableSources) {
		return getMaxCard(cardSources, enableSources, 0);
	}

	Card getMaxCard(Card[] cardSources, boolean[] enableSources, int suitNeed) {
		Card cardMax = null;
		for (int i = 0; i < cardSources.length; i++) {
			Card card = cardSources[i];
			if (card == null) {
				continue;
			}
			if (suitNeed != 0 && card.getSuit() != suitNeed) {
				continue;
			}
			if (enableSources != null && enableSources[i] == false) {
				continue;
			}
			if (cardMax == null) {
				cardMax = cardSources[i];
				continue;
			}
			// Ties keep the earlier card.
			if (main.engine.compareGameRank(cardMax, cardSources[i]) >= 0) {
				continue;
			}
			cardMax = cardSources[i];
		}
		return cardMax;
	}

	Card getMinCard(Card[] cardSources) {
		return getMinCard(cardSources, null);
	}

	Card getMinCard(Card[] cardSources, boolean[] enableSources) {
		return getMinCard(cardSources, enableSources, 0);
	}

	Card getMinCard(Card[] cardSources, boolean[] enableSources, int suitNeed) {
		Card cardMin = null;
		for (int i = 0; i < cardSources.length; i++) {
			Card card = cardSources[i];
			if (card == null) {
				continue;
			}
			if (suitNeed != 0 && card.getSuit() != suitNeed) {
				continue;
			}
			if (enableSources != null && enableSources[i] == false) {
				continue;
			}
			if (cardMin == null) {
				cardMin = cardSources[i];
				continue;
			}
			// Ties keep the earlier card; null when no candidate.
			if (main.engine.compareGameRank(cardMin, cardSources[i]) <= 0) {
				continue;
			}
			cardMin = cardSources[i];
		}
		return cardMin;
	}

	Card getRandomCard(Card[] cardSources) {
		return getRandomCard(cardSources, null);
	}

	Card getRandomCard(Card[] cardSources, boolean[] enableSources) {
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i = 0; i < cardSources.length; i++) {
			Card card = cardSources[i];
			if (card == null) {
				continue;
			}
			if (enableSources != null && enableSources[i] == false) {
				continue;
			}
			list.add(card);
		}
		if (list.size() == 0) {
			return null;
		}
		// A fresh Random per call.
		Random ran = new Random();
		int i = ran.nextInt(list.size());
		return list.get(i);
	}

	int getSuitCount(Card[] cards, int suit) {
		// Jacks count in their own suit only in null (engine contract 3); in all other contracts,
		// and before a contract is set, they are excluded.
		if (main.engine.getContract1() != 3) {
			return getSuitCount(cards, suit, true);
		}
		return getSuitCount(cards, suit, false);
	}

	int getSuitCount(Card[] cards, int suit, boolean exceptJack) {
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			Card card = cards[i];
			if (card == null) {
				continue;
			}
			// With exceptJack, rank 11 is left out of every suit.
			if (exceptJack == true && card.getRank() == 11) {
				continue;
			}
			if (cards[i].getSuit() == suit) {
				count++;
			}
		}
		return count;
	}

	int getTrumpJackCount(Card[] cards) {
		// Counts every rank-11 card, whatever its suit.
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
			if (card.getSuit() == suit && cards[i].getRank() == rank) {
				return true;
			}
		}
		return false;
	}

	int getTrumpCountBySuit(Card[] cards, int trumpSuit) {
		// Trump count for a suit game: all jacks plus the suit's other cards.
		int count;
		count = getSuitCount(cards, trumpSuit, true);
		count += getTrumpJackCount(cards);
		return count;
	}

	int getTrumpCount(Card[] cards) {
		// Trumps as the engine's checkTrumpCard defines them for the current contract.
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
			if (card.getSuit() == suit && cards[i].getRank() == rank) {
				return cards[i];
			}
		}
		return null;
	}

	int getCardIndex(Card[] cards, Card card) {
		return getCardIndex(cards, card.getSuit(), card.getRank());
	}

	/**
	 * Index of the first card with this suit and rank, or -1.
	 */
	int getCardIndex(Card[] cards, int suit, int rank) {
		for (int i = 0; i < cards.length; i++) {
			Card card = cards[i];
			if (card == null) {
				continue;
			}
			if (card.getSuit() == suit && cards[i].getRank() == rank) {
				return i;
			}
		}
		return -1;
	}

	Card[] getCardListBySuit(Card[] cards, int suit, boolean includeTrump) {
		// Jacks are taken only with includeTrump; otherwise the non-jack cards of the suit.
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i = 0; i < cards.length; i++) {
			Card card = cards[i];
			if (card == null) {
				continue;
			}
			if (card.getRank() == 11) {
				if (includeTrump == true) {
					list.add(cards[i]);
				}
			} else if (cards[i].getSuit() == suit) {
				list.add(cards[i]);
			}
		}
		return list.toArray(new Card[0]);
	}

	void initCardList() {
		// Both lists start from the engine's full deck, and every void flag starts true (may still
		// hold).
		main.engine.initCardList(remainingCardList);
		main.engine.initCardList(opponentCardList);
		for (int i = 0; i < opponentSuit1.length; i++) {
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}

		int[] opponentDirection = getOpponentDirection();
		opponentPlayer1 = opponentDirection[0];
		opponentPlayer2 = opponentDirection[1];
	}

	int[] getOpponentDirection() {
		// Expects exactly two other active players to fill the two slots.
		int[] opponentList = new int[2];
		int index = 0;
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			int player = activePlayerList[i];
			if (player == direction) {
				continue;
			}
			opponentList[index] = player;
			index++;
		}
		return opponentList;
	}

	void setCardList(Card[] cards) {
		// Keeps in opponentCardList only cards present in cards.
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) {
				continue;
			}
			if (existCard(cards, card.getSuit(), card.getRank()) == true) {
			} else {
				discardOpponentCard(opponentCardList[i]);
			}
		}
	}

	@Override
	public void memoryTrick() {
		// Called after each complete trick: every played card is removed, and followers who showed
		// out are marked.
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			Card trickCard = main.engine.getTrickCard(activePlayerList[i]);
			discard(trickCard);
			discardSuitForPlayer(activePlayerList[i], trickCard);
		}

		Card leadCard = main.engine.getLeadCard();
		// When our side led and every opposing follower failed to follow, that suit, or every
		// trump, is removed from opponentCardList.
		if (checkTrickLead() == true) {
			if (checkTrickSuitNothing(getTrickOpponentFollow()) == true) {
				if (main.engine.checkTrumpCard(leadCard)) {
					discardTrump();
				} else {
					discardSuit(leadCard.getSuit());
				}
			}
		}

		// The flags are then brought in line with the pruned lists.
		setOpponentSuit();
	}

	void discardList(Card[] discardCardList) {
		// Expects non-null array; discard itself ignores null entries.
		for (int i = 0; i < discardCardList.length; i++) {
			discard(discardCardList[i]);
		}
	}

	void discard(Card card) {
		// A known card leaves both lists.
		discardRemainingCard(card);
		discardOpponentCard(card);
	}

	void discardRemainingCard(Card discardCard) {
		if (discardCard == null) {
			return;
		}
		int index;
		for (index = 0; index < remainingCardList.length; index++) {
			if (remainingCardList[index] == null) {
				continue;
			}
			// Key, suit and rank must all match; a card not found leaves the list unchanged.
			if (discardCard.getKey() == remainingCardList[index].getKey()
					&& discardCard.getSuit() == remainingCardList[index].getSuit() && discardCard.getRank() == remainingCardList[index].getRank()) {
				break;
			}
		}
		if (index >= remainingCardList.length) {
			return;
		}
		remainingCardList[index] = null;
	}

	// 相手の手札
	void discardOpponentCard(Card discardCard) {
		if (discardCard == null) {
			return;
		}
		int index;
		for (index = 0; index < opponentCardList.length; index++) {
			if (opponentCardList[index] == null) {
				continue;
			}
			if (discardCard.getKey() == opponentCardList[index].getKey()
					&& discardCard.getSuit() == opponentCardList[index].getSuit() && discardCard.getRank() == opponentCardList[index].getRank()) {
				break;
			}
		}
		if (index >= opponentCardList.length) {
			return;
		}
		opponentCardList[index] = null;
	}

	void discardSuit(int suit) {
		// Removes every non-trump card of the suit from opponentCardList.
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i]) == false) {
				if (suit == opponentCardList[i].getSuit()) {
					opponentCardList[i] = null;
				}
			}
		}
	}

	void discardTrump() {
		// Removes every trump from opponentCardList.
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i]) == true) {
				opponentCardList[i] = null;
			}
		}
	}

	void discardSuitForPlayer(int player, Card card) {
		// The leader shows nothing, so the leader is skipped; players outside opponentPlayer1/2
		// have no flag array.
		if (player == main.engine.getLeadPlayer()) {
			return;
		}

		boolean[] opponentSuit = getOpponentSuit(player);
		if (opponentSuit == null) {
			return;
		}

		Card leadCard = main.engine.getLeadCard();
		// A non-trump on a trump lead marks trumps void (index 0); another suit on a side lead
		// marks that suit void.
		if (main.engine.checkTrumpCard(leadCard)) {
			if (main.engine.checkTrumpCard(card) == false) {
				opponentSuit[0] = false;
			}
		} else {
			if (leadCard.getSuit() != card.getSuit()) {
				opponentSuit[leadCard.getSuit()] = false;
			}
		}
	}

	// 自分がリード
	boolean checkTrickLead() {
		int lead = main.engine.getLeadPlayer();
		int soloist = main.engine.getBidWinner();
		// True when our side led: the soloist for a soloist, any other player for a defender.
		if (isSoloist == true) {
			if (lead == soloist) {
				return true;
			}
		} else {
			if (lead != soloist) {
				return true;
			}
		}
		return false;
	}

	Card[] getTrickOpponentFollow() {
		Card[] trickCardList = main.engine.getAllTrickCard();
		// The soloist (or Ramsch) sees both followers other than the lead card; a defender sees
		// only the soloist's card.
		if (isSoloist == true || main.engine.getRamsch() == true) {
			Card leadCard = main.engine.getLeadCard();
			Card[] followCardList = new Card[2];
			int index = 0;
			for (int i = 0; i < trickCardList.length; i++) {
				if (leadCard.getKey() == trickCardList[i].getKey()) {
					continue;
				}
				followCardList[index] = trickCardList[i];
				index++;
			}
			return followCardList;
		} else {
			Card[] followCardList = new Card[1];
			int soloist = main.engine.getBidWinner();
			Card soloCard = main.engine.getTrickCard(soloist);
			followCardList[0] = soloCard;
			return followCardList;
		}
	}

	boolean checkTrickSuitNothing(Card[] trickCardList) {
		Card leadCard = main.engine.getLeadCard();
		// True when no card in the list followed the lead: no trump on a trump lead, or no card of
		// the led suit.
		if (main.engine.checkTrumpCard(leadCard)) {
			for (int i = 0; i < trickCardList.length; i++) {
				if (main.engine.checkTrumpCard(trickCardList[i])) {
					return false;
				}
			}
		} else {
			for (int i = 0; i < trickCardList.length; i++) {
				if (leadCard.getSuit() == trickCardList[i].getSuit()) {
					return false;
				}
			}
		}
		return true;
	}

	void setOpponentSuit() {
		// Skipped until a contract exists.
		if (main.engine.getContract1() == 0) {
			return;
		}

		// With no unseen trumps left, both trump flags drop.
		if (getRemainingTrumpCount() == 0) {
			opponentSuit1[0] = false;
			opponentSuit2[0] = false;
		}
		if (isSoloist == true) {
			// Soloist: no opponent trumps means both flags false; if both flags are already false
			// while trumps remain unseen, those trumps are removed.
			if (getOpponentTrumpCount() == 0) {
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			} else {
				if (opponentSuit1[0] == true || opponentSuit2[0] == true) {
					// OK
				} else {
					discardTrump();
				}
			}
		} else {
			// Defender: the same, using the soloist's flag.
			boolean[] soloistSuit = getSoloistSuit();
			if (getOpponentTrumpCount() == 0) {
				soloistSuit[0] = false;
			} else {
				if (soloistSuit[0] == true) {
					// OK
				} else {
					discardTrump();
				}
			}
		}
	}

	boolean[] getOpponentSuit(int player) {
		// Flag array for an opponent seat, or null for any other seat.
		if (player == opponentPlayer1) {
			return opponentSuit1;
		} else if (player == opponentPlayer2) {
			return opponentSuit2;
		}
		return null;
	}

	boolean[] getOpponentSuitNext() {
		// Flags of the player after us; null if that seat is neither opponent slot.
		int nextPlayer = main.engine.getNextPlayer(direction);
		if (nextPlayer == opponentPlayer1) {
			return opponentSuit1;
		} else if (nextPlayer == opponentPlayer2) {
			return opponentSuit2;
		}
		return null;
	}

	boolean[] getSoloistSuit() {
		// The bid winner's flags through getOpponentSuit.
		int soloist = main.engine.getBidWinner();
		return getOpponentSuit(soloist);
	}

	boolean[] getPartnerSuit() {
		// The partner's flags through getOpponentSuit.
		int partnerDirection = getPartnerDirection();
		return getOpponentSuit(partnerDirection);
	}

	int getPartnerDirection() {
		// The first active player who is neither us nor the bid winner; 0 when there is none.
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			if (isPartner(activePlayerList[i]) == true) {
				return activePlayerList[i];
			}
		}
		return 0;
	}

	boolean isPartner(int direction) {
		// Every other seat counts as partner except ourselves and the bid winner.
		if (direction == this.direction) {
			return false;
		}
		int soloist = main.engine.getBidWinner();
		if (direction == soloist) {
			return false;
		}
		return true;
	}

	boolean isNextPlayerSoloist() {
		// True when the player after us is the bid winner.
		int nextPlayer = main.engine.getNextPlayer(direction);
		if (nextPlayer == main.engine.getBidWinner()) {
			return true;
		}
		return false;
	}

	int getRemainingSuitCount(int trumpSuit) {
		// Counts unseen non-trump cards of the given suit.
		int count = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i]) == false) {
				if (trumpSuit == remainingCardList[i].getSuit()) {
					count++;
				}
			}
		}
		return count;
	}

	int getRemainingTrumpCount() {
		// Counts unseen trumps.
		int count = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i]) == true) {
				count++;
			}
		}
		return count;
	}

	int getOpponentSuitCount(int suit) {
		// Counts non-trump cards of the suit still possible for opponents.
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i]) == false) {
				if (suit == opponentCardList[i].getSuit()) {
					count++;
				}
			}
		}
		return count;
	}

	int getOpponentTrumpCount() {
		// For the soloist, when both opponents may still hold trumps, the count becomes half plus
		// one as a per-opponent estimate: 5 gives 3, 4 gives 3, 1 gives 1.
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i]) == true) {
				count++;
			}
		}
		if (count == 0) {
			return 0;
		}

		if (isSoloist == true) {
			if (opponentSuit1[0] == true && opponentSuit2[0] == true) {
				return count / 2 + 1;
			}
		}

		return count;
	}

	boolean existCardOpponent(int suit, int rank) {
		// True when the exact suit and rank is still in opponentCardList.
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (opponentCardList[i].getSuit() == suit && opponentCardList[i].getRank() == rank) {
				return true;
			}
		}

		return false;
	}

	boolean checkMaxRank(Card card) {
		// Trumps compare by game rank against every opponent card; side cards only against
		// opponent non-trumps of the same suit. A tie still counts as top.
		if (main.engine.checkTrumpCard(card)) {
			return checkMaxRankWithoutSuit(card);
		}
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				continue;
			}
			if (opponentCardList[i].getSuit() != card.getSuit()) {
				continue;
			}
			if (main.engine.compareRank(card, opponentCardList[i]) < 0) {
				return false;
			}
		}
		return true;
	}

	boolean checkMinRank(Card card) {
		// Mirror of checkMaxRank: true when no comparable opponent card ranks lower.
		if (main.engine.checkTrumpCard(card)) {
			return checkMinRankWithoutSuit(card);
		}
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				continue;
			}
			if (opponentCardList[i].getSuit() != card.getSuit()) {
				continue;
			}
			if (main.engine.compareRank(card, opponentCardList[i]) > 0) {
				return false;
			}
		}
		return true;
	}

	boolean checkMaxRankWithoutSuit(Card card) {
		// Compares by game rank against every opponent card, suit ignored.
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.compareGameRank(card, opponentCardList[i]) < 0) {
				return false;
			}
		}
		return true;
	}

	boolean checkMinRankWithoutSuit(Card card) {
		// True when no opponent card ranks below it by game rank.
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.compareGameRank(card, opponentCardList[i]) > 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean checkKontra() {
		// Defender's Kontra decision.
		Card[] hand = main.engine.getHand(direction);

		// Against a Schwarz or Ouvert suit or grand, any trump of ours that is top, or that meets
		// no opponent trumps, is enough.
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 2 || main.engine.getContract2() == 3) {
				if (checkKontraOuvert(hand) == true) {
					return true;
				}
			}
		}

		// contract1: 1 = suit game, 2 = grand, 3 = null
		if (main.engine.getContract1() == 1) {
			return checkBidSuitValidate(hand, main.engine.getTrumpSuit(), true);
		} else if (main.engine.getContract1() == 2) {
			return checkBidGrandValidate(hand, true);
		} else if (main.engine.getContract1() == 3) {
			return checkKontraNull(hand);
		}
		return false;
	}

	@Override
	public boolean checkRekontra() {
		// Soloist's reply: Re on any level for suit or grand, or for null when it is ouvert.
		Card[] hand = main.engine.getHand(direction);
		Card trickCard = main.engine.getTrickCard();
		Card[] handTmp = new Card[hand.length];
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				handTmp[i] = hand[i];
			} else {
				handTmp[i] = trickCard;
			}
		}
		if (main.engine.getContract1() == 1) {
			int count = checkBidSuitContract2(hand, main.engine.getTrumpSuit());
			if (count != 0) {
				return true;
			}
		} else if (main.engine.getContract1() == 2) {
			int count = checkBidGrandContract2(hand);
			if (count != 0) {
				return true;
			}
		} else if (main.engine.getContract1() == 3) {
			if (main.engine.getContract2() == 3) {
				return true;
			}
		}
		return false;
	}

	boolean checkKontraOuvert(Card[] hand) {
		// True at the first trump in hand that is top or that meets no opponent trumps.
		for (int i = 0; i < hand.length; i++) {
			if (main.engine.checkTrumpCard(hand[i]) == true) {
				if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i])) {
					return true;
				}
			}
		}
		return false;
	}

	boolean checkKontraNull(Card[] hand) {
		// Counts lowest-in-suit cards in suits where we hold fewer than 5; 5 or more such cards
		// give Kontra.
		int count = 0;
		for (int suit = 1; suit <= 4; suit++) {
			if (getSuitCount(hand, suit) >= 5) {
				continue;
			}
			for (int i = 0; i < hand.length; i++) {
				if (hand[i].getSuit() != suit) {
					continue;
				}
				if (checkMinRank(hand[i]) == true) {
					count++;
				}
			}
		}
		if (count >= 5) {
			return true;
		}
		return false;
	}

	/**
	 * Positive means the first pair is better. Callers pass lost counts as key1/key2 and points as
	 * suit1/suit2, so fewer losses win, then more points. Example: (1,11) against (1,4) gives 1.
	 */
	int compareCardSkatChangeKeySuit(int key1, int suit1, int key2, int suit2) {
		if (key1 > key2) {
			return -1;
		} else if (key1 < key2) {
			return 1;
		}
		if (suit1 > suit2) {
			return 1;
		} else if (suit1 < suit2) {
			return -1;
		}
		return 0;
	}

	int getBidNullRankIndex(int rank) {
		// Maps ranks to null order from low to high: 7, 8, 9, 10, 11, 12, 13, 1 become 0 to 7; any
		// other rank gives -1.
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
		}
		return -1;
	}
}
