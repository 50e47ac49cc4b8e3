package com.game.good.skat;

// Skat决策类（等级2）
public class BrainLv2D implements Brain {

	Main main;

	int direction; // 座位方向

	Card[] remainingCardList = new Card[32]; // 剩余的牌

	Card[] opponentCardList = new Card[32]; // 假想的对手牌

	boolean isSoloist; // 是否宣叫者

	int initBid; // 初始叫价

	int bidType = -1; // 叫价类型

	int bidTypeSkat = -1; // 扣底后的叫价类型

	int bidTypeCheck; // 临时变量

	int bidContract1; // 叫牌方式临时变量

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

	int trumpSuit; // 主牌花色
	// 0:无主花色（大贴或对局）
	// 1-4:花色

	boolean[] opponentSuit1 = new boolean[5]; // 上家断花

	boolean[] opponentSuit2 = new boolean[5]; // 下家断花

	boolean[] partnerMaxRank = new boolean[5]; // 同伴最大花

	int opponentPlayer1; // 假想上家

	int opponentPlayer2; // 假想下家

	static final int WIN_SUIT_LENGTH = 3; // 花式胜利的满足基准

	static final int OPENING_LEAD_SHORT = 2; // 起手牌短门

	static final int OPENING_LEAD_LONG = 4; // 起手牌长门

	static final int OPENING_LEAD_HAND_SIZE = 8; // 起手牌张数

	static final int COUNT_HAVE_OPPONENT = 3; // 假想对手持有牌数

	static final int NOBID = -1; // 不叫

	   static final int PLAY_CRISIS_POINT = 50; // 危机分数

	   static final int PLAY_LOSE_COUNT_TRUMP_ACE_TEN = 1; // 允许失王A及王10次数

	   static final int PLAY_SUIT_LONG_LENGTH = 4; // 认识长门最少满足花色

	   static final int PLAY_ZERO_POINT = 0; // 没得分

	   static final int PLAY_DISCARD_MAX_POINT = 4; // 宣告者逃票最大分数 

	public BrainLv2D(Main main) {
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
		initCardList();
	}

	// 判定是否继续叫牌
	public boolean checkBid() {
		// initBid caches the hand evaluation: the hand is scored once per deal (NOBID until then),
		// and later calls only compare the cached value with the engine's current bid.
		int bidValue = initBid;
		if (bidValue == NOBID) {
			Card[] cards = main.engine.getHand(direction);
			bidValue = setBidValue(cards);
			discardList(cards);
			initBid = bidValue;
		}
		// Strict less-than: the player keeps bidding only while the current bid is below its own
		// value, so an equal bid ends its bidding.
		return main.engine.getBid() < bidValue;
	}

	// 决策本人的叫价类型（1：叫花式，2：大贴，3：对局）
	int setBidValue(Card[] cards) {
		int val;
		bidContract1 = 0;
		bidContract2 = 0;
		bidType = -1;
		bidTypeSkat = -1;

		// 查看是否适合叫对局
		val = getBidNull(cards, false); // 叫对局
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
			val = getBidSuit(cards, i, false); // 叫花式
			// trumpSuit is 0 on the first accepted suit, so the comparison runs only when a
			// candidate already exists; a later suit replaces it only when compareBidSuit returns
			// a negative value, so a tie (0) keeps the earlier, lower-numbered suit.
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
		// Grand replaces the best suit only when strictly higher; on equal values the suit
		// contract recorded in contract1/trumpSuit stays.
		if (val > maxValue) {
			contract1 = 2;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidType = bidTypeCheck;
			return val;
		}
		return maxValue;
	}

	// 决策是否扣底的叫价类型
	int setBidValueSkat(Card[] cards, int limitBidValue) {
		int val;
		bidContract1 = 0;
		bidContract2 = 0;

		// 查看是否适合叫对局
		val = getBidNull(cards, true); // 叫对局
		// Every candidate must also reach limitBidValue, so a contract worth less than the bid
		// already reached is never chosen after taking the skat.
		if (val > 0 && val >= limitBidValue) {
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidTypeSkat = 0;
			return val;
		}

		// 查看是否适合叫花式
		int maxValue = 0;
		for (int i = 1; i <= 4; i++) {
			Card[] cards1 = getChangeHandWithSkat(cards, 1, i);
			val = getBidSuit(cards1, i, true); // 叫花式
			if (val > 0 && val >= limitBidValue) {
				// Here a replacement needs compareBidSuit < 0, which includes the case where only
				// maxValue < val and the method returns 2 is not taken; only -1 replaces.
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
		return maxValue;
	}

	// 比较两个花式哪个好
	int compareBidSuit(Card[] cards, int maxSuit, int suit, int maxValue, int val) {
		// Ties are broken in a fixed order: trump length, then winning top cards, then side
		// winners, and finally raw value. Returns 1 when maxSuit is better, -1 when suit is better
		// by hand shape, 2 when only the value favours suit, 0 on a full tie.
		int pointCardCount1 = getSuitCount(cards, maxSuit, true);
		int pointCardCount2 = getSuitCount(cards, suit, true);
		if (pointCardCount1 > pointCardCount2) {
			return 1;
		} else if (pointCardCount1 < pointCardCount2) {
			return -1;
		}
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
		if (maxValue > val) {
			return 1;
		} else if (maxValue < val) {
			return 2;
		}
		return 0;
	}

	// 判断是否适合叫这个花式。返回叫价系数,不为零适合叫牌
	int getBidSuit(Card[] cards, int suit, boolean isDiscardSkat) {
		// bidTypeCheck is a shared field; each check below overwrites it, so its value after this
		// call reflects the last check that set it.
		bidTypeCheck = 1; // 花式类型
		int bidValue = 0; // 初始叫价系数

		if (isDiscardSkat) {
			if (!checkBidSuitHand(cards, suit)) {
				if (!checkBidSuitValidate(cards, suit, isDiscardSkat)) {
					return 0;
				}
			}
		} else { // 从叫牌级别开始判定
			boolean isHand = false;
			bidContract2 = checkBidSuitContract2(cards, suit);
			if (bidContract2 == 0) {
				// With a normal level on this suit, a contract2 already raised by an earlier suit
				// rejects this suit outright.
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
				// Multiplier adds 1 for hand, then the level bonuses below; example: hand and
				// Schneider gives 1 + 2 = 3, plus baseValue and 1, times the suit base value.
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

		int baseValue = getMinTop(cards, 1, suit, isDiscardSkat);
		// The trailing +1 counts the game itself, so even with baseValue 0 and no extras the value
		// equals one times the suit base value.
		int multi = bidValue + baseValue + 1;
		int bidSuitValue = multi * main.engine.getBaseValueSuit(suit);

		return bidSuitValue;
	}

	// 返回花式的叫牌级别：3公开，2全赢，1大胜，0普通
	int checkBidSuitContract2(Card[] cards, int suit) {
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
		int winCount = getWinSequenceTrump(cards, suit);
		int playerLostPoint = 0;
		boolean suitOK = false;
		if (main.engine.getForehand() == direction) {
			// The forehand leads first, so it is given a looser trump requirement (5 winning
			// trumps, or 11 minus winners in trump count) than the other seats (6, or 12 minus
			// winners).
			if (winCount >= 5 || ruffCount >= 11 - winCount) {
				suitOK = true;
			}
		} else {
			if (winCount >= 6 || ruffCount >= 12 - winCount) {
				suitOK = true;
			}
		}
		if (!suitOK) {
			// Returning the hand size makes every level test (<= 1, == 0) fail when trumps are too
			// weak.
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
			// A side suit counts as safe when all its cards are winners, or when length plus
			// winners reaches 7; example: 4 cards with 3 winners gives 4 >= 4.
			if (winCount == ruffCount || ruffCount >= 7 - winCount) {
				suitOK = true;
			}
			// Only the Schneider and Schwarz checks allow the looser rule of at least 4 cards with
			// 2 winners; the Ouvert check never does.
			if ((isChecksquare) && (ruffCount >= 4) && (winCount >= 2)) {
				suitOK = true;
			}
			if (!suitOK) {
				// Each unsafe side suit adds its non-winning cards to the expected losses.
				playerLostPoint += (ruffCount - winCount);
			}
		}
		return playerLostPoint;
	}

	// 判断是否适合不看底牌(Hand)叫花式
	boolean checkBidSuitHand(Card[] cards, int suit) {
		if (!checkBidValidateSuitHand(cards)) {
			return false;
		}
		int jackCount = getTrumpJackCount(cards);
		int rulfCount = getSuitCount(cards, suit, true) + jackCount;
		int winCount = rulfCount + getWinSequenceTotal(cards, suit);
		if ((jackCount >= 2) && (rulfCount >= 7) && (winCount >= 9)) {
			bidTypeCheck = 5;
			return true;
		}
		return false;
	}

	// 判断不能赢的小牌是否过多
	boolean checkBidValidateSuitHand(Card[] cards) {
		int countAll = 0;
		int countSmall = 0;
		for (int i = 0; i < cards.length; i++) {
			if (!checkWinCard(cards, cards[i])) {
				int rank = cards[i].getRank();
				// Kings (13) and queens (12) count toward the total of weak cards but not toward
				// the small-card count; the hand fails only when both limits are reached.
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
		if (!isDiscardSkat) {
			return checkBidSuitValidateHand(cards, suit);
		} else {
			return checkBidSuitValidateSkat(cards, suit);
		}
	}

	// 验证手牌叫花式时，主将不足够强的特例
	boolean checkBidSuitValidateHand(Card[] cards, int suit) {
		bidTypeCheck = -1; // 不叫
		int suitCount = getSuitCount(cards, suit, true);
		int jackCount = getTrumpJackCount(cards);
		int rulfCount = suitCount + jackCount;
		boolean validate = false;
		int aceTenCount = 0;

		// When contract1 is already 3 from this evaluation, a suit needs at least 6 trumps
		// including jacks.
		if ((contract1 == 3)) {
			if (rulfCount <= 5) {
				return false;
			}
		}

		if (rulfCount >= 7) {
			validate = true;
			bidTypeCheck = 11;
		} else if (rulfCount == 6) {
			aceTenCount = checkBidSuitSideWeak(cards, suit);
			// Four or more unwinnable 7/8/9 outside trumps rule out six- and five-trump hands.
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
				// Five trumps without a jack are rejected here unless validate was set earlier,
				// which it never is on this path, so the result is false.
				return validate; // 没有将牌直接放弃
			} else if (jackCount == 1) {
				// Tp>=45：持有花色4或花色1的J时W>=2，否则还须A10>=3
				int tp = getTrumpPointTotal(cards, suit);
				// Holding the suit 4 or suit 1 jack lowers the side requirement to two winners;
				// otherwise three side aces or tens are also required.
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
		return checkBidSuitValidateHand(cards, suit);
	}

	// 判断的主将点数的优势
	boolean checkBidSuitTrumpPoint(Card[] cards, int suit) {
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

		int baseValue = getMinTop(cards, 2, 0, isDiscardSkat);
		int multi = bidValue + baseValue + 1;
		int bidGrandValue = multi * main.engine.getBaseValueGrand();

		return bidGrandValue;
	}

	// 返回大贴的叫牌级别：3公开，2全赢，1大胜，0普通
	int checkBidGrandContract2(Card[] cards) {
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
		// The grand level checks need the lead-win condition; without it the hand size is returned
		// so every level test fails.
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
		int ruffCount = getTrumpJackCount(cards);
		// Only the forehand can pass this test, so Schneider, Schwarz and Ouvert in grand are
		// never chosen from other seats.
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
		int ruffCount = getTrumpJackCount(cards);
		// Hand grand needs at least two jacks and at least two aces.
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
			// Example: 3 jacks plus 4 winning top cards reach the threshold of 7.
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
		bidTypeCheck = -1; // 不叫

		int ruffCount = getTrumpJackCount(cards);
		int winCount = getWinSequenceTotal(cards, 0);
		boolean validate = false;

		int aceCount = getRankCount(cards, 1); // A的数量
		// Two aces with at most three expected losses accepts the grand before the weak-card and
		// jack-count rules below are applied.
		if (aceCount >= 2 && checkBidGrandContract2LostPoint(cards, true) <= 3) {
			bidTypeCheck = 28;
			return true;
		}

		// 不能赢的牌较多且7/8/9>=4张则不叫
		if ((10 - (ruffCount + winCount) >= 4) && (checkBidGrandSideWeak(cards) >= 4)) {
			return false;
		}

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
		return checkBidGrandValidateHand(cards);
	}

	// 大贴时强副花色的数量
	int checkBidGrandSideStrong(Card[] cards, int count) {
		int squareCount = 0;
		for (int i = 1; i <= 4; i++) {
			int suitCount = getSuitCount(cards, i, true);
			if (suitCount >= count) {
				// A suit counts as strong with A and 10, with A, K and Q, with 10, K and Q at
				// length 4 or more, or at length 5 or more with none of those.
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
		int total = 0;
		for (int i = 0; i < cards.length; i++) {
			// Jacks are excluded, so only the suit's own cards add to the point total used in the
			// trump strength thresholds (30, 40, 45).
			if ((cards[i].getSuit() == suit) && (cards[i].getRank() != 11)) {
				total += getCardValue(cards[i], suit);
			}
		}
		return total;
	}

}
