package com.game.good.skat;

public class BrainLv2 implements Brain
{
	Main main;

	Card[] opponentCardList = new Card[32]; // 对手的牌
	boolean[] opponentSuit1 = new boolean[5]; // 对手1持有的花色
	boolean[] opponentSuit2 = new boolean[5]; // 对手2持有的花色
	int direction;
	boolean isSoloist; // true（庄家）、false（闲家）

	// 双明牌时跟牌，在能赢的牌中取最小的
	Card checkCardNonsolo4OuvertAllWin(Card[] cardList, boolean[] enabledList, Card trickCard0, Card leadCard)
	{
		boolean[] allWinList = new boolean[cardList.length];
		int count = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			allWinList[i] = false;
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			// The candidate is compared against the lead card in both trick positions, so
			// trickCard0 is never consulted; a tie (== 0) also counts as a win.
			if(main.engine.checkTrickCard(cardList[i], leadCard, leadCard) >= 0) // 能赢
			{
				allWinList[i] = true;
				count++;
			}
		}
		if(count > 0)
		{
			return getMinCard(cardList, allWinList);
		}
		return null;
	}

	// 双明牌时，出赢牌张数最少的牌
	Card checkCardNonsolo4OuvertMinWin(Card[] cardList, boolean[] enabledList, Card trickCard0, Card leadCard, boolean isFirst)
	{
		int ouvertWinSuit = 0;
		if(isFirst)
			ouvertWinSuit = getOuvertWinSuit(cardList, opponentCardList);
			
		Card minCard = null;
		int minWin = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			// 首家出牌时，不出控牌花色
			if(isFirst && cardList[i].getSuit() == ouvertWinSuit)
				continue;
			int win = getTrickWinCountFollow(cardList[i]);
			// On equal win counts the lower game-ranked card is kept, so the result does not
			// depend on hand order.
			if(minCard == null || minWin > win || (minWin == win && main.engine.compareGameRank(minCard, cardList[i]) > 0))
			{
				minCard = cardList[i];
				minWin = win;
			}
		}
		return minCard;
	}

	// 获取控牌花色，若有多个则取手牌张数最少的
	int getOuvertWinSuit(Card[] cardList, Card[] opponentCardList)
	{
		int resultSuit = 0;
		int resultCount = 0; // 控牌花色的手牌张数
		for(int suit = 1; suit <= 4; suit++)
		{
			// 是否为控牌花色
			if(checkOuvertWinSuit(cardList, opponentCardList, suit) == false)
				continue;

			// 本花色手牌张数
			int count;
			// In a suit game the trump suit is counted with getTrumpCount, so the jacks are
			// included in its size.
			if(main.engine.getContract1() == 1 && suit == main.engine.getTrumpSuit())
				count = getTrumpCount(cardList);
			else
				count = getSuitCount(cardList, suit);

			// Among several controlled suits the one with the fewest cards in hand wins; with a
			// tie the lower suit number (checked first) stays.
			if(resultSuit == 0 || resultCount > count)
			{
				resultSuit = suit;
				resultCount = count;
			}
		}
		return resultSuit;
	}

	// 是否为控牌花色（对照对手的牌）
	boolean checkOuvertWinSuit(Card[] cardList, Card[] opponentCardList, int suit)
	{
		boolean isTrumpSuit = false;
		if(main.engine.getContract1() == 1 && suit == main.engine.getTrumpSuit())
			isTrumpSuit = true;

		// 获取本花色牌
		Card[] suitCardList = getCardListBySuit(cardList, suit, isTrumpSuit);
		Card[] suitCardList2 = getCardListBySuit(opponentCardList, suit, isTrumpSuit);
		// 逐轮比较
		for(int i = 0; i < suitCardList2.length; i++)
		{
			// Round i needs our i-th card; once our suit runs out while the opponent still holds
			// cards of it, the suit cannot be controlled.
			if(i >= suitCardList.length) // 若对手还有牌，自己没牌了，则非控牌
				return false;
			Card maxCard2 = getMaxCard(suitCardList2);
			Card maxCard = getMaxCard(suitCardList);
			// Only a strict win (> 0) makes the suit controlled; on a tie or loss the opponent's
			// top card is paired off against our lowest card and the next round is compared, so
			// each round costs both sides one card.
			if(main.engine.checkTrickCard(maxCard, maxCard2, maxCard2) > 0) // 若自己最大牌赢对手最大牌，则是控牌
			{
				return true;
			}
			else // 否则去掉对手最大牌和自己最小牌，继续比较
			{
				Card minCard = getMinCard(suitCardList);
				// The two lists are modified in place with nulls, which works because
				// getCardListBySuit returns new arrays here, not views of cardList or
				// opponentCardList.
				suitCardList2[getCardIndex(suitCardList2, maxCard2)] = null;
				suitCardList[getCardIndex(suitCardList, minCard)] = null;
			}
		}

		return false;
	}

	// 首家出牌（Ramsch）
	Card checkCardRamschLead(Card[] cardList, boolean[] enabledList)
	{
		return checkCardRamschLeadLose(cardList);
	}

	// 输最多的，输一样点数多的
	Card checkCardRamschLeadLose(Card[] cardList)
	{
		Card minCard = null;
		int minLoseCount = 0;
		int minRamschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			int loseCount = getTrickLoseCountLead(cardList[i]);
			// 牌点数
			int ramschPoint = main.engine.getCardPoint(cardList[i]);
			// Prefers the card that loses to the most opponent cards; a tie goes to the card worth
			// more points, so points are dumped on tricks we expect to lose.
			if(minCard == null || loseCount > minLoseCount || (loseCount == minLoseCount && ramschPoint > minRamschPoint))
			{
				minCard = cardList[i];
				minLoseCount = loseCount;
				minRamschPoint = ramschPoint;
			}
		}
		return minCard;
	}

	// 跟牌（Ramsch）
	Card checkCardRamschFollow(Card[] cardList, boolean[] enabledList)
	{
		Card[] trickCardList = getTrickCardRamsch(); // 本墩已出的牌

		// 两家都未得墩时
		Card trickCardA = checkCardRamschFollowTwoVirgins(cardList, enabledList, trickCardList);
		if(trickCardA != null)
			return trickCardA;

		// 最大的J
		Card trickCardJ = checkCardRamschFollowMaxRankTrump(cardList, enabledList, trickCardList);
		if(trickCardJ != null)
			return trickCardJ;

		// 输出A10
		Card loseAceTen = checkCardRamschFollowAllLoseAceTen(cardList, enabledList, trickCardList);
		if(loseAceTen != null)
			return loseAceTen;

		// 输出
		Card loseCard = checkCardRamschFollowAllLose(cardList, enabledList, trickCardList);
		if(loseCard != null)
			return loseCard;

		// 除A10外
		Card winCard = checkCardRamschFollowWinExceptAceTen(cardList, enabledList, trickCardList);
		if(winCard != null)
			return winCard;

		// 其余的牌
		return checkCardRamschFollowWin(cardList, enabledList, trickCardList);
	}

	// 两家都未得墩时，出必赢本墩的点数最少的牌
	Card checkCardRamschFollowTwoVirgins(Card[] cardList, boolean[] enabledList, Card[] trickCardList)
	{
		// This rule applies only under one setting combination: net points not mode 3, virgin not
		// mode 3, and two-virgins exactly mode 2.
		if(main.settings.getNetRamschPoints() == 3)
			return null;
		if(main.settings.getNetRamschVirgin() == 3)
			return null;
		if(main.settings.getNetRamschTwoVirgins() != 2)
			return null;
		// Holding the card of suit 4 and rank 11 rules this out.
		if(existCard(cardList, 4, 11))
			return null;
		// 手牌多于5张时不考虑
		if(main.engine.getCardCount(cardList) > 5)
			return null;

		CardPile waste = main.engine.getWaste(direction);
		// Our own waste must be empty: only a player who has not taken a trick yet uses this rule.
		if(waste.size() > 0)
			return null;
		int[] playerList = main.engine.getActivePlayerList();
		int emptyCount = 0;
		for(int i = 0; i < playerList.length; i++)
		{
			CardPile waste2 = main.engine.getWaste(playerList[i]);
			if(waste2.size() == 0)
			{
				emptyCount++;
			}
		}
		// Exactly two active players may still be without tricks, us and one other; with 0 or 3
		// the rule does not apply.
		if(emptyCount != 2)
			return null;

		Card leadCard = main.engine.getLeadCard();
		Card minCard = null;
		int minRamschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;

			// 必须赢下本墩
			boolean isWin = false;
			// 本墩已出一张牌
			if(trickCardList.length == 1)
			{
				if(main.engine.checkTrickCard(cardList[i], trickCardList[0], leadCard) >= 0)
				{
					isWin = true;
				}
			}
			else
			{
				if(main.engine.checkTrickCard(cardList[i], trickCardList[0], leadCard) >= 0
					&& main.engine.checkTrickCard(cardList[i], trickCardList[1], leadCard) >= 0)
					isWin = true;
			}
			if(isWin == false)
				continue;
			int ramschPoint = main.engine.getCardPoint(cardList[i]);
			// Among winning cards the lowest point value is chosen; the first card found wins a
			// tie.
			if(minCard == null || ramschPoint < minRamschPoint)
			{
				minCard = cardList[i];
				minRamschPoint = ramschPoint;
			}
		}
		return minCard;
	}

	// 最后出牌且本墩无点数时，出最大的J
	Card checkCardRamschFollowMaxRankTrump(Card[] cardList, boolean[] enabledList, Card[] trickCardList)
	{
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			if(cardList[i].getRank() != 11)
				continue;

			// 本墩已出两张牌
			if(trickCardList.length == 2 && checkMaxRank(cardList[i]))
			{
				// 本墩无点数
				if(main.engine.getCardPoint(trickCardList[0]) + main.engine.getCardPoint(trickCardList[1]) == 0)
					return cardList[i];
			}
		}
		return null;
	}

	// 输出A10
	Card checkCardRamschFollowAllLoseAceTen(Card[] cardList, boolean[] enabledList, Card[] trickCardList)
	{
		Card leadCard = main.engine.getLeadCard();
		Card loseCard = null;
		int loseCount = 0;
		int ramschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;

			// 只考虑A10
			if(cardList[i].getRank() != 1 && cardList[i].getRank() != 10)
				continue;

			// 判定“输”
			boolean isLose = false;
			// 本墩已出一张牌
			if(trickCardList.length == 1)
			{
				if(main.engine.checkTrickCard(cardList[i], trickCardList[0], leadCard) <= 0)
				{
					isLose = true;
				}
			}
			else // 本墩已出两张牌，则只要输一张
			{
				if(main.engine.checkTrickCard(cardList[i], trickCardList[0], leadCard) <= 0
					|| main.engine.checkTrickCard(cardList[i], trickCardList[1], leadCard) <= 0)
					isLose = true;
			}
			// 若不“输”，则跳过
			if(isLose == false)
				continue;

			// 选择赢牌张数最多的
			int loseCount2 = getTrickWinCountLead(cardList[i]);
			// 其次点数最多的
			int ramschPoint2 = main.engine.getCardPoint(cardList[i]);
			if(loseCard == null || loseCount2 > loseCount || (loseCount2 == loseCount && ramschPoint2 > ramschPoint))
			{
				loseCard = cardList[i];
				loseCount = loseCount2;
				ramschPoint = ramschPoint2;
			}
		}
		return loseCard;
	}

	// 输出
	Card checkCardRamschFollowAllLose(Card[] cardList, boolean[] enabledList, Card[] trickCardList)
	{
		Card leadCard = main.engine.getLeadCard();
		Card loseCard = null;
		int loseCount = 0;
		int ramschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;

			// 判定“输”
			boolean isLose = false;
			// 本墩已出一张牌
			if(trickCardList.length == 1)
			{
				if(main.engine.checkTrickCard(cardList[i], trickCardList[0], leadCard) <= 0)
				{
					isLose = true;
				}
			}
			else // 本墩已出两张牌，则只要输一张
			{
				if(main.engine.checkTrickCard(cardList[i], trickCardList[0], leadCard) <= 0
					|| main.engine.checkTrickCard(cardList[i], trickCardList[1], leadCard) <= 0)
					isLose = true;
			}
			// 若不“输”，则跳过
			if(isLose == false)
				continue;

			// 选择赢牌张数最多的
			int loseCount2 = getTrickWinCountLead(cardList[i]);
			// 其次点数最多的
			int ramschPoint2 = main.engine.getCardPoint(cardList[i]);
			if(loseCard == null || loseCount2 > loseCount || (loseCount2 == loseCount && ramschPoint2 > ramschPoint))
			{
				loseCard = cardList[i];
				loseCount = loseCount2;
				ramschPoint = ramschPoint2;
			}
		}
		return loseCard;
	}

	// 除A10外的牌
	Card checkCardRamschFollowWinExceptAceTen(Card[] cardList, boolean[] enabledList, Card[] trickCardList)
	{
		Card winCard = null;	
		int loseCount = 0;
		int ramschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			// 不出A10
			if(cardList[i].getRank() == 1 || cardList[i].getRank() == 10)
				continue;

			// 选择赢牌张数最多的
			int loseCount2 = getTrickWinCountLead(cardList[i]);
			// 其次点数最少的
			int ramschPoint2 = main.engine.getCardPoint(cardList[i]);
			// The tie-break here is the lowest point value, unlike the losing rules above, because
			// this card may take the trick.
			if(winCard == null || loseCount2 > loseCount || (loseCount2 == loseCount && ramschPoint2 < ramschPoint))
			{
				winCard = cardList[i];
				loseCount = loseCount2;
				ramschPoint = ramschPoint2;
			}
		}
		return winCard;
	}

	// 其余的牌
	Card checkCardRamschFollowWin(Card[] cardList, boolean[] enabledList, Card[] trickCardList)
	{
		Card winCard = null;
		int loseCount = 0;
		int ramschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;

			// 选择赢牌张数最多的
			int loseCount2 = getTrickWinCountLead(cardList[i]);
			// 其次点数最少的
			int ramschPoint2 = main.engine.getCardPoint(cardList[i]);
			if(winCard == null || loseCount2 > loseCount || (loseCount2 == loseCount && ramschPoint2 < ramschPoint))
			{
				winCard = cardList[i];
				loseCount = loseCount2;
				ramschPoint = ramschPoint2;
			}
		}
		return winCard;
	}

	// 判定对手有无此花色
	boolean checkHaveOpponentSuit(int suit, boolean isOpponent)
	{
		// In Ramsch the count of seen opponent cards is used; otherwise the soloist needs both
		// opponents to hold the suit, and a defender checks the soloist's suits.
		if(main.engine.getRamsch())
		{
			if(getOpponentSuitCount(suit) == 0)
				return false;
			return true;
		}
		if(isOpponent)//（庄家判断）
		{
			if(opponentSuit1[suit] == false)
				return false;
			if(opponentSuit2[suit] == false)
				return false;
			return true;
		}

		return getSoloistSuit()[suit];//（闲家判断）
	}

	// 按手牌各花色牌数排序，手牌多的在前
	int[] getSortedSuitByCount(Card[] cardList)
	{
		// Starting order 4,1,2,3 and the strict < comparison keep this order among equal counts;
		// for example counts 3,3,2,2 keep suits 4,1,2,3.
		int[] resultSuitList = new int[4];
		resultSuitList[0] = 4;
		resultSuitList[1] = 1;
		resultSuitList[2] = 2;
		resultSuitList[3] = 3;

		// 手牌各花色数量
		int[] cardCount = new int[4];
		int trumpSuit = main.engine.getTrumpSuit();
		for(int i = 0; i < 4; i++)
		{
			int suit = resultSuitList[i];
			// 主牌
			if(suit == trumpSuit)
				cardCount[i] = getTrumpCount(cardList);
			else
				cardCount[i] = getSuitCount(cardList, suit);
		}

		// 选择排序
		for(int i = 0; i < 4; i++)
		{
			for(int j = i + 1; j < 4; j++)
			{
				if(cardCount[i] < cardCount[j])
				{
					int b = cardCount[i];
					cardCount[i] = cardCount[j];
					cardCount[j] = b;
					b = resultSuitList[i];
					resultSuitList[i] = resultSuitList[j];
					resultSuitList[j] = b;
				}
			}
		}

		return resultSuitList;
	}

	// 获取赢牌张数
	// 主牌全部计入；能控牌的花色计入全部张数，否则只计入最大牌张数
	int getTrickWinSequenceCount(Card[] cardList)
	{
		// Trump cards always count as winners; each other suit adds either all its cards or only
		// its top-ranking cards.
		int resultCount = getTrumpCount(cardList);
		for(int suit = 1; suit <= 4; suit++)
		{
			// 主花色
			if(main.engine.getTrumpSuit() == suit)
				continue;

			// 合计本花色牌数
			int count = getSuitCount(cardList, suit);
			if(count == 0)
				continue;

			// 本花色能控牌，则整个花色都能赢
			if(checkTrickWinSuit(cardList, suit) == false)
			{
				// 若无法控牌，只计入最大牌张数
				count = getTrickMaxRankCount(cardList, suit);
			}

			resultCount += count;
		}
		return resultCount;
	}

	// 判定本花色能否控牌
	boolean checkTrickWinSuit(Card[] cardList, int suit)
	{
		// 合计本花色牌数
		int count = getSuitCount(cardList, suit);
		if(count == 0)
			return false;
		// 若对手无此花色，则能控牌
		if(checkHaveOpponentSuit(suit, isSoloist) == false)
			return true;
		// 最大牌至少3张
		return getTrickMaxRankCount(cardList, suit) >= 3;
	}

	// 优先出能输的主牌A10（点数最多的），否则出赢牌张数最少的
	Card getMinCardByWinCountAceTen(Card[] cardList, boolean[] enabledList)
	{
		Card loseCard = null;
		int ramschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;

			// 只考虑A10
			if(cardList[i].getRank() != 1 && cardList[i].getRank() != 10)
				continue;
			// 主牌
			if(main.engine.checkTrumpCard(cardList[i]) == false)
				continue;
			// 至少输一张
			int loseCount2 = getTrickLoseCountLead(cardList[i]);
			// Only a trump ace or ten that loses to at least one opponent card qualifies; among
			// these the highest point value is taken.
			if(loseCount2 < 1)
				continue;
			int ramschPoint2 = main.engine.getCardPoint(cardList[i]);
			if(loseCard == null || ramschPoint < ramschPoint2)
			{
				loseCard = cardList[i];
				ramschPoint = ramschPoint2;
			}
		}
		// 匹配条件
		if(loseCard != null)
			return loseCard;
		// 赢牌张数最少的
		return getMinCardByWinCount(cardList, enabledList);
	}

	// 获取赢牌张数最少的、同牌张数点数最多的
	Card getMinCardByWinCount(Card[] cardList, boolean[] enabledList)
	{
		Card minCard = null;
		int winCount = 0;
		int ramschPoint = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			int winCount2 = getTrickWinCount(cardList[i]);
			// 牌点数
			int ramschPoint2 = main.engine.getCardPoint(cardList[i]);
			// Fewest wins first; a tie goes to the higher point value.
			if(minCard == null || winCount2 < winCount || (winCount2 == winCount && ramschPoint2 > ramschPoint))
			{
				minCard = cardList[i];
				winCount = winCount2;
				ramschPoint = ramschPoint2;
			}
		}
		return minCard;
	}

	// 获取本花色非主牌中最大牌的张数
	int getTrickMaxRankCount(Card[] cardList, int suit)
	{
		int count = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			// 只考虑本花色
			if(cardList[i].getSuit() != suit)
				continue;
			// 不考虑主牌
			if(main.engine.checkTrumpCard(cardList[i]) == true)
				continue;
			// 最大牌
			if(checkMaxRank(cardList[i]) == false)
				continue;
			count++;
		}
		return count;
	}

	// 本牌能赢的对手牌张数
	int getTrickWinCount(Card card)
	{
		boolean isTrumpSuit = main.engine.checkTrumpCard(card);
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			if(isTrumpSuit)
			{
				// 若两张都是主牌
				if(main.engine.checkTrumpCard(opponentCardList[i]) == false)
					continue;
			}
			else
			{
				// 若为本花色牌
				if(card.getSuit() != opponentCardList[i].getSuit())
					continue;
			}

			// 判定赢牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) > 0)
			{
				count++;
			}
		}
		return count;
	}

	// 本牌会输给的对手非主牌同花色牌张数
	int getTrickLoseCount(Card card)
	{
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			// 不考虑主牌
			if(main.engine.checkTrumpCard(opponentCardList[i]) == true)
				continue;

			// 若为本花色牌
			if(card.getSuit() != opponentCardList[i].getSuit())
				continue;

			// 判定输牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) < 0)
				count++;
		}
		return count;
	}

	// 首家出本牌时，会输给的对手牌张数
	int getTrickLoseCountLead(Card card)
	{
		// 是否只比较主牌和同花色牌
		boolean bMatchSuit = true;
		// 若非主牌
		if(main.engine.checkTrumpCard(card) == false)
		{
			// 若对手无此花色，则比较全部牌
			if(checkHaveOpponentSuit(card.getSuit(), isSoloist) == false)
				bMatchSuit = false;
		}

		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			// 只比较主牌和同花色牌
			if(bMatchSuit && main.engine.checkTrumpCard(opponentCardList[i]) == false && opponentCardList[i].getSuit() != card.getSuit())
				continue;

			// 判定输牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], card) < 0)
				count++;
		}

		return count;
	}

	// 首家出本牌时，能赢的对手牌张数
	int getTrickWinCountLead(Card card)
	{
		// 是否只比较主牌和同花色牌
		boolean bMatchSuit = true;
		// 若非主牌
		if(main.engine.checkTrumpCard(card) == false)
		{
			// 若对手无此花色，则比较全部牌
			if(checkHaveOpponentSuit(card.getSuit(), isSoloist) == false)
				bMatchSuit = false;
		}

		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			// 只比较主牌和同花色牌
			if(bMatchSuit && main.engine.checkTrumpCard(opponentCardList[i]) == false && opponentCardList[i].getSuit() != card.getSuit())
				continue;
			// 判定赢牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], card) > 0)
				count++;
		}

		return count;
	}

	// 跟对手出的牌时，本牌会输的对手牌张数
	int getTrickLoseCountFollow(Card card)
	{
		// 对手有此花色时，只比较同类的牌
		boolean bMatchSuit = checkHaveOpponentSuit(card.getSuit(), isSoloist);
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			// 主牌只比主牌，非主牌只比同花色
			if(bMatchSuit
				&& ((main.engine.checkTrumpCard(opponentCardList[i]) && (main.engine.checkTrumpCard(card) == false))
					|| (main.engine.checkTrumpCard(opponentCardList[i]) == false && (card.getSuit() != opponentCardList[i].getSuit()))))
				continue;
			// 判定输牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) < 0)
				count++;
		}
		return count;
	}

	// 跟对手出的牌时，本牌能赢的对手牌张数
	int getTrickWinCountFollow(Card card)
	{
		// 对手有此花色时，只比较同类的牌
		boolean bMatchSuit = checkHaveOpponentSuit(card.getSuit(), isSoloist);
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			// 主牌只比主牌，非主牌只比同花色
			if(bMatchSuit
				&& ((main.engine.checkTrumpCard(opponentCardList[i]) && (main.engine.checkTrumpCard(card) == false))
					|| (main.engine.checkTrumpCard(opponentCardList[i]) == false && (card.getSuit() != opponentCardList[i].getSuit()))))
				continue;

			// 判定赢牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) > 0)
			{
				count++;
			}
		}
		return count;
	}

	// Null游戏：本牌能赢的对手同花色牌张数
	int getTrickWinCountNull(Card card)
	{
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;
			// 若为本花色牌
			if(card.getSuit() != opponentCardList[i].getSuit())
				continue;

			// 判定赢牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) > 0)
			{
				count++;
			}
		}
		return count;
	}

	// Null游戏：本牌会输的对手同花色牌张数
	int getTrickLoseCountNull(Card card)
	{
		int count = 0;
		for(int i = 0; i < opponentCardList.length; i++)
		{
			if(opponentCardList[i] == null)
				continue;

			// 若为本花色牌
			if(card.getSuit() != opponentCardList[i].getSuit())
				continue;

			// 判定输牌
			if(main.engine.checkTrickCard(card, opponentCardList[i], opponentCardList[i]) < 0)
				count++;
		}
		return count;
	}

	// Null游戏：赢牌张数最多的牌
	Card getMaxCardNull(Card[] cardList, boolean[] enabledList)
	{
		Card maxCard = null;
		int winCount = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			int winCount2 = getTrickWinCountNull(cardList[i]);
			// On equal win counts the higher game-ranked card is preferred.
			if(maxCard == null || winCount2 > winCount || (winCount2 == winCount && main.engine.compareGameRank(maxCard, cardList[i]) < 0))
			{
				maxCard = cardList[i];
				winCount = winCount2;
			}
		}
		return maxCard;
	}

	// Null游戏：赢牌张数最少的牌
	Card getMinCardNull(Card[] cardList, boolean[] enabledList)
	{
		Card minCard = null;
		int winCount = 0;
		for(int i = 0; i < cardList.length; i++)
		{
			if(cardList[i] == null)
				continue;
			if(enabledList[i] == false)
				continue;
			int winCount2 = getTrickWinCountNull(cardList[i]);
			// On equal win counts the lower game-ranked card is preferred.
			if(minCard == null || winCount2 < winCount || (winCount2 == winCount && main.engine.compareGameRank(minCard, cardList[i]) > 0))
			{
				minCard = cardList[i];
				winCount = winCount2;
			}
		}
		return minCard;
	}

	// 判定庄家是否危机
	boolean checkCrisis(int finalPoint)
	{
		if(isSoloist == false) // 闲家不判定
			return false;
		// 闲家得分加上本墩点数达到50
		if(getNonsoloistPoint() + finalPoint >= 50)
			return true;
		return false;
	}

	// 判定加上本墩点数后能否达到61或90
	boolean checkWin(int finalPoint)
	{
		int lastPoint = 0;
		if(isSoloist == true)
		{
			// 庄家已得的分
			int bid = main.engine.getBidWinner();
			lastPoint = main.engine.getLastTrickPoint(bid);
		}
		else
		{
			// 闲家已得的分
			lastPoint = getNonsoloistPoint();
		}

		// 已达到90
		if(lastPoint >= 90)
		{
			return false;
		}
		int maxPoint = finalPoint + lastPoint;
		// 达到90
		if(maxPoint >= 90)
			return true;
		// 已达到61
		if(lastPoint >= 61)
			return false;
		// 达到61
		return maxPoint >= 61;
	}

	// 闲家已得牌分
	int getNonsoloistPoint()
	{
		int sum = 0;
		int[] playerList = main.engine.getActivePlayerList();
		for(int i = 0; i < playerList.length; i++)
		{
			// 跳过庄家
			if(playerList[i] == main.engine.getBidWinner())
				continue;
			// 闲家已得的牌
			CardPile waste = main.engine.getWaste(playerList[i]);
			// Players with no waste pile add nothing.
			if(waste != null)
			{
				sum += main.engine.getTrickPoint(waste);
			}
		}
		return sum;
	}
}
