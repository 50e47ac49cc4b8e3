package com.game.good.skat;

/**
 * Card-play heuristics for a defender (non-soloist) in Skat; each checkCard* method returns a
 * candidate card or null so the caller can fall through to the next rule in order.
 */
public class BrainLv3D implements Brain {
	Main main;
	Card[] opponentCardList = new Card[32];

	boolean isSoloist;

	// 트럼프가 아니면 제일 점수높은 한마크 큰 카드넣기
	Card checkCardNonsolo2WinPartnerCard(Card[] havingCard, boolean[] checkList, Card enemyCard) {

		// Only acts when the card being played against is already the top remaining rank;
		// otherwise null.
		if (checkMaxRank(enemyCard) == false)
			return null;
		if (main.engine.checkTrumpCard(enemyCard) == false) {
			// For a non-trump lead, opponents must still hold that suit, or there is nothing to
			// smear onto it.
			if (checkHaveOpponentSuit(enemyCard.getSuit(), isSoloist) == false)
				return null;
		}

		Card maxCard = null;
		int maxPoint = 0;
		int winCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i])) {
				// A trump is only allowed against a trump card, and then only an ace (rank 1) or
				// ten (rank 10).
				if (main.engine.checkTrumpCard(enemyCard) == false
					|| (havingCard[i].getRank() != 1 && havingCard[i].getRank() != 10))
					continue;
			}

			int point = main.engine.getCardPoint(havingCard[i]);
			int count = getTrickWinCount(havingCard[i]);

			// Highest card points wins; on equal points the card with the lower trick-win count is
			// kept, so stronger cards are held back.
			if (maxCard == null || point > maxPoint || (point == maxPoint && count < winCount)) {
				maxCard = havingCard[i];
				maxPoint = point;
				winCount = count;
			}
		}

		return maxCard;
	}

	// 같은무늬 한마크 큰것 넣기
	Card checkCardNonsolo2MaxRank(Card[] havingCard, boolean[] checkList, Card enemyCard) {
		if (main.engine.checkTrumpCard(enemyCard))
			return null;
		if (getSuitCount(havingCard, enemyCard.getSuit()) == 0)
			return null;
		// The suit check only applies while opponents still hold trump; both branches apply the
		// same test.
		if (getOpponentTrumpCount() > 0) {
			if (isSoloist) {
				if (!checkHaveOpponentSuit(enemyCard.getSuit(), isSoloist))
					return null;

			} else {
				if (!checkHaveOpponentSuit(enemyCard.getSuit(), isSoloist))
					return null;
			}
		}

		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

//		2.	모든 같은 색상에서 존재
		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (enemyCard.getSuit() != havingCard[i].getSuit())
				continue;
			if (main.engine.checkTrumpCard(havingCard[i]))
				continue;

			// Only cards that are themselves the top remaining rank of the suit are candidates.
			if (checkMaxRank(havingCard[i]) == false)
				continue;

			localCheckList[i] = true;
			checkCount++;
		}

		if (checkCount <= 0)
			return null;

		return getMaxCard(havingCard, localCheckList);

	}

	// 트럼프 있으면 한마크 높은 트럼프 넣기
	Card checkCardNonsolo2FollowTrump(Card[] havingCard, boolean[] checkList, Card enemyCard) {

		if (!main.engine.checkTrumpCard(enemyCard))
			return null;

		boolean[] localCheckList = new boolean[havingCard.length];

		Card maxCard = null;
		int maxCount = 0;
		int maxPoint = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i])) {
				// count holds card points here, not a count; maxCount tallies trumps held.
				int count = main.engine.getCardPoint(havingCard[i]);

				if (maxCard == null || maxPoint < count) {
					maxCard = havingCard[i];
					maxPoint = count;
				}

				localCheckList[i] = true;
				maxCount++;
			}
		}

		if (maxCount == 0)
			return null;

		// If the enemy card is unbeatable, give it the most points; otherwise play the cheapest
		// trump.
		if (checkMaxRank(enemyCard))
			return maxCard;
		else
			return getMinCard(havingCard, localCheckList);

	}

	// 트럼프 없으면 J || A || 업는 무늬 시작
	Card checkCardNonsolo2FollowNoSuitTrump(Card[] havingCard, boolean[] checkList, Card enemyCard) {

		if (main.engine.checkTrumpCard(enemyCard))
			return null;

//		1.	마크 J 확인
		int haveJackCount = getTrumpJackCount(havingCard);

		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

//		2.	차례로 전부다 패하게 카드선택
		for (int i = 0; i < havingCard.length; i++) {

			localCheckList[i] = false;
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i])) {

				// Against an ace or ten, a trump that is the top remaining rank is returned at
				// once to capture those points.
				if ((enemyCard.getRank() == 1 || enemyCard.getRank() == 10) && checkMaxRank(havingCard[i]))
					return havingCard[i];

				if (havingCard[i].getRank() == 1 || havingCard[i].getRank() == 10) {
					// Trump aces and tens are held back while the hand still has a trump jack.
					if (haveJackCount > 0) {
						continue;
					}
				}

				localCheckList[i] = true;
				checkCount++;
			}
		}

//		3.	이기는 카드 존재 않됨
		if (checkCount == 0)
			return null;

//		4.	제일 낮은 카드 선택
		return getMinCard(havingCard, localCheckList);

	}

	// 남은 트럼프 있으면 이길수있게 넣기
	Card checkCardNonsolo2WinMinRank(Card[] havingCard, boolean[] checkList, Card enemyCard) {

//		1.	모든 색상에서 존재
		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i]))
				continue;

			// enemyCard is passed as both played and lead card, so a positive result means this
			// non-trump beats it on its own.
			if (main.engine.checkTrickCard(havingCard[i], enemyCard, enemyCard) > 0) {
				localCheckList[i] = true;
				checkCount++;
			}
		}

		if (checkCount > 0) {
			Card min = getMinCard(havingCard, localCheckList);

			// 10과 A는 최강의 패가 아닐경우 사용하지 않는다
			if (min.getRank() == 10 || min.getRank() == 1) {
				// An ace or ten is only used if opponents still hold its suit and it is the top
				// remaining rank; otherwise null instead of falling back to a higher card.
				if (checkHaveOpponentSuit(min.getSuit(), isSoloist) == false)
					return null;
			}

			if (min.getRank() == 10 || min.getRank() == 1) {
				if (checkMaxRank(min) == false)
					return null;
			}

			return min;
		}

		return null;
	}

	// 무프로 적을수 있음 제일 작은카드
	Card checkCardNonsolo2NullAbsoluteLose(Card[] havingCard, boolean[] checkList, Card enemyCard) {

		int count = getSuitCount(havingCard, enemyCard.getSuit());
		if (count == 0)
			return null;

		// Null game: only acts when the enemy card is the lowest remaining rank and opponents
		// still hold its suit.
		if (checkMinRank(enemyCard) == false)
			return null;
		if (getOpponentSuitCount(enemyCard.getSuit()) == 0)
			return null;
		Card minCard = null;
		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (checkMinRank(havingCard[i]) == false)
				continue;

			// compareGameRank greater than zero means minCard outranks the candidate, so the lower
			// card is kept.
			if (minCard == null || main.engine.compareGameRank(minCard, havingCard[i]) > 0)
				minCard = havingCard[i];
		}

		return minCard;
	}

	// 무프 같은 문양있으면 이기지않게 넣기
	Card checkCardNonsolo2NullWin(Card[] havingCard, boolean[] checkList, Card enemyCard) {
		int count = getSuitCount(havingCard, enemyCard.getSuit());
		if (count == 0)
			return null;

		// Requires another low card in hand that can still be ducked safely later; otherwise null.
		if (checkCardNonsolo2NullExistMinCard(havingCard, enemyCard) == false)
			return null;

		Card maxCard = null;
		for (int i = 0; i < havingCard.length; i++) {

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (enemyCard.getSuit() != havingCard[i].getSuit())
				continue;

			// Picks the lowest card that still ranks at or above the enemy card in the same suit.
			if (main.engine.compareGameRank(enemyCard, havingCard[i]) <= 0) {
				if (maxCard == null || main.engine.compareGameRank(maxCard, havingCard[i]) > 0)
					maxCard = havingCard[i];
			}
		}

		return maxCard;
	}

	// 무프 최소 카드가 있으면 true
	boolean checkCardNonsolo2NullExistMinCard(Card[] havingCard, Card enemyCard) {

		for (int i = 0; i < havingCard.length; i++) {

			if (havingCard[i] == null)
				continue;

			int opponentSuitCount = getOpponentSuitCount(havingCard[i].getSuit());

			if (havingCard[i].getSuit() == enemyCard.getSuit()) {

				// For the enemy suit, skip when opponents hold at most one card of it or this is
				// the hand's only card of that suit.
				if (opponentSuitCount <= 1 || getSuitCount(havingCard, enemyCard.getSuit()) == 1)
					continue;

			} else {
				if (opponentSuitCount == 0)
					continue;
			}

			if (checkMinRank(havingCard[i]) == false)
				continue;

			// A card with any partner count above zero is not treated as a safe low card.
			if (checkCardNonsolo1NullPartnerCount(havingCard[i], false) > 0)
				continue;

			return true;
		}
		return false;
	}

	// 무프 한마크 작은 카드 넣기
	Card checkCardNonsolo2NullUnderMaxRank(Card[] havingCard, boolean[] checkList, Card enemyCard) {
		// Skips when the enemy card is top rank or can lose no trick in null.
		if (checkMaxRank(enemyCard) || getTrickLoseCountNull(enemyCard) == 0)
			return null;

		int count = getSuitCount(havingCard, enemyCard.getSuit());
		if (count == 0)
			return null;

		Card maxCard = null;
		for (int i = 0; i < havingCard.length; i++) {

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// Highest card ranking at or below the enemy card, so the trick is ducked by the
			// narrowest margin.
			if (main.engine.compareGameRank(enemyCard, havingCard[i]) >= 0) {
				if (maxCard == null || main.engine.compareGameRank(maxCard, havingCard[i]) < 0)
					maxCard = havingCard[i];
			}
		}

		return maxCard;
	}

	// 무프 최대한 이기면서 지는 카드 넣기
	Card checkCardNonsolo2NullOverMinRank(Card[] havingCard, boolean[] checkList, Card enemyCard) {
		if (checkMaxRank(enemyCard) || getTrickLoseCountNull(enemyCard) == 0)
			return null;

		int count = getSuitCount(havingCard, enemyCard.getSuit());
		if (count == 0)
			return null;

		Card maxCard = null;
		for (int i = 0; i < havingCard.length; i++) {

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// Lowest card at or above the enemy card; unlike the under variant there is no suit
			// filter here.
			if (main.engine.compareGameRank(enemyCard, havingCard[i]) <= 0) {
				if (maxCard == null || main.engine.compareGameRank(maxCard, havingCard[i]) > 0)
					maxCard = havingCard[i];
			}
		}

		return maxCard;
	}

	// 무프 마크가 없을 경우 제일 높은 패 넣기
	Card checkCardNonsolo2NullNoSuit(Card[] havingCard, boolean[] checkList, Card enemyCard) {
		Card maxCard = null;
		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// Only suits opponents are void in, so the card cannot be beaten and is simply
			// discarded high.
			if (getOpponentSuitCount(havingCard[i].getSuit()) > 0)
				continue;

			if (maxCard == null || main.engine.compareGameRank(maxCard, havingCard[i]) < 0)
				maxCard = havingCard[i];
		}

		return maxCard;
	}

	// 무프 이기는 카드 넣기
	Card checkCardNonsolo2NullMaxWin(Card[] havingCard, boolean[] checkList, Card enemyCard) {
		// 적들이 가진 모든수보다 높으면 크게넣기
		Card maxCard = null;
		int trickCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (getOpponentSuitCount(havingCard[i].getSuit()) == 0)
				continue;

			if (getTrickWinCountNull(havingCard[i]) == 0)
				continue;

			if (checkMaxRank(havingCard[i]) == false)
				continue;

			int count = getTrickWinCountNull(havingCard[i]);
			// More winnable tricks first; ties go to the higher-ranked card.
			if (maxCard == null || count > trickCount || (count == trickCount && main.engine.compareGameRank(maxCard, havingCard[i]) < 0)) {
				maxCard = havingCard[i];
				trickCount = count;
			}
		}
		return maxCard;
	}

	// 오버트에서 이길 무늬 일때 최소 카드 넣기 (상대방들이 가질 수 있는 패티킷별로 이길 카드 카운트해서 제일 작은 카드 넣기)
	Card checkCardNonsolo2OuvertMinWin(Card[] havingCard, boolean[] checkList, Card leadCard, boolean winSuitExcept) {
		// 2.	최소 카드 선택
		int checkSuit = 0;
		if (winSuitExcept) {
			checkSuit = getOuvertWinSuit(havingCard, opponentCardList);
		}

		Card minCard = null;
		int minHaveCount = 0;
		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// checkSuit stays 0 when winSuitExcept is false, and the suit test is skipped then.
			if (winSuitExcept && havingCard[i].getSuit() == checkSuit)
				continue;

			int checkWinCount = getTrickWinCountFollow(havingCard[i]);

			// Fewest tricks won when following, ties broken by lower rank.
			if (minCard == null || minHaveCount > checkWinCount
				|| (minHaveCount == checkWinCount && main.engine.compareGameRank(minCard, havingCard[i]) > 0)) {
				minCard = havingCard[i];
				minHaveCount = checkWinCount;
			}
		}

		return minCard;

	}

	// 오버트 다른 사람이 가진 패확인하고 전부다 이길때
	Card checkCardNonsolo2OuvertAllWin(Card[] havingCard, boolean[] checkList, Card leadCard) {
		// 전부다 이길때만 무조건 넣기

		boolean[] localCheckList = new boolean[havingCard.length];
		int useCardCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i])) {
				// A trump is returned at once when opponents have no trump left or it is top rank.
				if (getOpponentTrumpCount() == 0 || checkMaxRank(havingCard[i]))
					return havingCard[i];
			} else {
				if (getOpponentSuitCount(havingCard[i].getSuit()) == 0)
					continue;
			}

			// Cards that lose to the lead card are excluded; of the remaining top-rank cards, the
			// lowest is played.
			if (main.engine.checkTrickCard(havingCard[i], leadCard, leadCard) < 0)
				continue;
			if (checkMaxRank(havingCard[i]) == false)
				continue;

			localCheckList[i] = true;
			useCardCount++;
		}

		// 3.	제일 낮은 카드 선택
		if (useCardCount > 0) {
			return getMinCard(havingCard, localCheckList);
		} else
			return null;

	}

	/**
	 * Third-seat play: contract1 1 or 2 is a suit or grand game, 3 is a null game; any other value
	 * returns null. Rule order matters because the first non-null result wins.
	 */
	Card checkCardNonsoloist3(Card[] havingCard, boolean[] checkList, Card lastCard) {

		// contract2 2 or 3 takes the ouvert branch; contract2 3 first tries excluding the winning
		// suit, then retries with no exclusion.
		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {

			if (main.engine.getContract2() == 2 || main.engine.getContract2() == 3) {
				// Ouvert
				Card allWinCard = checkCardNonsolo3OuvertAllWin(havingCard, checkList, lastCard);
				if (allWinCard != null)
					return allWinCard;

				Card minCard = null;
				if (main.engine.getContract2() == 3) {
					// 현재 오버트에서 질카드 확률 제일 낮은거 넣기
					minCard = checkCardNonsolo3OuvertMinWin(havingCard, checkList, lastCard, true);
					if (minCard != null) {
						return minCard;
					}
				}

				minCard = checkCardNonsolo3OuvertMinWin(havingCard, checkList, lastCard, false);

				return minCard;

			} else {

//				1.	전부다 패배, 제일 작은 점수, 한마크 작은카드
				Card allLoseCard = checkCardNonsolo3AllLose(havingCard, checkList, lastCard);
				if (allLoseCard != null)
					return allLoseCard;

//				2.	A나 10이면 이길 수 있는 트럼프 넣기
				Card winCard = checkCardNonsolo3FollowTrumpAceTen(havingCard, checkList, lastCard);
				if (winCard != null)
					return winCard;

//				3.	이길 수 있는 A나 10 넣기
				Card sameSuitCard = checkCardNonsolo3FollowAceTen(havingCard, checkList, lastCard);
				if (sameSuitCard != null)
					return sameSuitCard;

//				3.	같은무늬 한마크 큰것 넣기
				sameSuitCard = checkCardNonsolo3WinMaxRank(havingCard, checkList, lastCard);
				if (sameSuitCard != null)
					return sameSuitCard;

//				4.	트럼프 있으면 한마크 높은 트럼프 넣기
				Card winFollowCard = checkCardNonsolo3FollowTrump(havingCard, checkList, lastCard);
				if (winFollowCard != null)
					return winFollowCard;

//				5.	트럼프 없으면 J || A || 업는 무늬 시작
				Card winNoCard = checkCardNonsolo3FollowNoSuitTrump(havingCard, checkList, lastCard);
				if (winNoCard != null)
					return winNoCard;

//				6.	남은 트럼프 있으면 이길수있게 넣기
				Card winFirstCard = checkCardNonsolo3WinMinRank(havingCard, checkList, lastCard);
				if (winFirstCard != null)
					return winFirstCard;

//				7.	트럼프 없고 다른색상 제일 작은 카드 찾기
				Card otherQueenCard = checkCardNonsoloFollowNoSuitMinWin(havingCard, checkList);
				if (otherQueenCard != null)
					return otherQueenCard;

//				8.	트럼프 없고 다른색상 만 있는 최대한 이길수 있는 카드 찾기
				otherQueenCard = checkCardNonsoloFollowNoSuitMinWinAll(havingCard, checkList);
				if (otherQueenCard != null)
					return otherQueenCard;

//				무조건 지는 카드 최소
				return getMinCard(havingCard, checkList);

			}

		} else if (main.engine.getContract1() == 3) {

//			1.	지는 무늬 일경우 제일 큰 카드부터 넣기
			Card winCard = checkCardNonsolo3NullLose(havingCard, checkList, lastCard);
			if (winCard != null)
				return winCard;

//			2.	적들이 가진 모든수보다 높으면 크게넣기
			winCard = checkCardNonsolo3NullMaxWin(havingCard, checkList, lastCard);
			if (winCard != null)
				return winCard;

//			3.	마크가 없을 경우 제일 높은 패 넣기
			winCard = checkCardNonsolo3NullNoSuit(havingCard, checkList, lastCard);
			if (winCard != null)
				return winCard;

			// Null game fallback: the highest playable card by null ranking.
			winCard = getMaxCardNull(havingCard, checkList);
			return winCard;

		} else
			return null;

	}

	Card checkCardNonsolo3AllLose(Card[] havingCard, boolean[] checkList, Card lastCard) {
		Card leadCard = main.engine.getLeadCard();

//		1.	차례로 전부다 패하게 카드선택
		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(havingCard) == 0)
				return null;
		} else {
			if (getSuitCount(havingCard, leadCard.getSuit()) == 0)
				return null;
		}

//		2.	이기는 카드 있으면 안됨
		int haveJackCount = getTrumpJackCount(havingCard);

		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			// Starts as a copy of checkList so the minimum falls back over all playable cards,
			// minus held-back trump aces and tens.
			localCheckList[i] = checkList[i];

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i]) && (havingCard[i].getRank() == 1 || havingCard[i].getRank() == 10)
				&& haveJackCount > 0) {
				localCheckList[i] = false;
				continue;
			}

			// Any card that would take the trick voids this rule, since it is meant only for hands
			// where every card loses.
			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) > 0) {
				checkCount++;
			}
		}

//		3.	이긴다면 대상 카드가 없음
		if (checkCount > 0)
			return null;

//		4.	제일 낮은 카드 선택
		return getMinCard(havingCard, localCheckList);

	}

	Card checkCardNonsolo3FollowTrumpAceTen(Card[] havingCard, boolean[] checkList, Card lastCard) {

		// Only runs when the last card played is an ace or ten, worth taking with a trump.
		if (!(lastCard.getRank() == 1 || lastCard.getRank() == 10))
			return null;

		Card leadCard = main.engine.getLeadCard();

		Card ousedCard = null;

		int point = 0;
		int count = 0;

		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (!main.engine.checkTrumpCard(havingCard[i]))
				continue;

			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) <= 0)
				continue;

			int nump = main.engine.getCardPoint(havingCard[i]);
			int numc = getTrickWinCount(havingCard[i]);
			// Most points first, then fewest trick wins, as in the second-seat version.
			if (ousedCard == null || nump > point || (nump == point && numc < count)) {
				ousedCard = havingCard[i];
				point = nump;
				count = numc;
			}
		}

		return ousedCard;
	}

	// 트럼프 중 최고가 아닌 A나 10으로 이길 수 있으면 제일 큰 카드 넣기
	Card checkCardNonsolo3FollowAceTen(Card[] havingCard, boolean[] checkList, Card lastCard) {

		Card leadCard = main.engine.getLeadCard();

		boolean[] localCheckList = new boolean[havingCard.length];
		int useCardCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (havingCard[i].getRank() != 1 && havingCard[i].getRank() != 10)
				continue;

			// Skips a trump ace or ten that is the top trump rank, keeping it for later.
			if (main.engine.checkTrumpCard(havingCard[i]) && checkMaxRank(havingCard[i]))
				continue;

			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) <= 0)
				continue;

			localCheckList[i] = true;
			useCardCount++;
		}

		if (useCardCount > 0)
			return getMaxCard(havingCard, localCheckList);

		return null;

	}

	// 같은무늬 한마크 큰것 넣기
	Card checkCardNonsolo3WinMaxRank(Card[] havingCard, boolean[] checkList, Card lastCard) {

		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(lastCard))
			return null;

		int suitCount = getSuitCount(havingCard, lastCard.getSuit());
		if (suitCount == 0)
			return null;

		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

//		2.	모든 같은 색상에서 존재
		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (lastCard.getSuit() != havingCard[i].getSuit())
				continue;

			if (main.engine.checkTrumpCard(havingCard[i]))
				continue;

			// Keeps back a top-rank card while opponents still hold its suit.
			if (checkMaxRank(havingCard[i]) && checkHaveOpponentSuit(havingCard[i].getSuit(), isSoloist))
				continue;

			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) <= 0)
				continue;

			localCheckList[i] = true;
			checkCount++;
		}

		if (checkCount <= 0)
			return null;

		Card maxCard = getMaxCard(havingCard, localCheckList);

		return maxCard;

	}

	// 트럼프 있으면 한마크 높은 트럼프 넣기
	Card checkCardNonsolo3FollowTrump(Card[] havingCard, boolean[] checkList, Card lastCard) {

		Card leadCard = main.engine.getLeadCard();

		if (!main.engine.checkTrumpCard(leadCard))
			return null;

		boolean[] tmpCheckList = new boolean[havingCard.length];

		int tmpCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			tmpCheckList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) > 0) {
				tmpCheckList[i] = true;
				tmpCount++;
			}

		}

		if (tmpCount == 0)
			return null;

		return getMinCardByWinCountAceTen(havingCard, tmpCheckList);

	}

	// 트럼프 없으면 J || A || 업는 무늬 시작
	Card checkCardNonsolo3FollowNoSuitTrump(Card[] havingCard, boolean[] checkList, Card lastCard) {

		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(leadCard))
			return null;

		int point = main.engine.getCardPoint(lastCard);

		boolean[] tmpCheckList = new boolean[havingCard.length];
		boolean[] trickWinList = new boolean[havingCard.length];

		int trickWinCount = 0;

		int tmpCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			tmpCheckList[i] = false;
			trickWinList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i]) == false)
				continue;

			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) < 0)
				continue;

			// Points of the trick if this trump wins: the last card plus this card, e.g. 11 plus
			// 10 gives 21; checkWin decides if that total wins.
			int handTrumpPoint = point + main.engine.getCardPoint(havingCard[i]);

			if (checkWin(handTrumpPoint)) {
				trickWinList[i] = true;
				trickWinCount++;
			}

			tmpCheckList[i] = true;
			tmpCount++;
		}

		if (tmpCount == 0)
			return null;

		Card maxCard = null;

		if (trickWinCount > 0) {
			// Prefer trumps whose points secure the win; otherwise choose from all qualifying
			// trumps.
			maxCard = getMinCardByWinCountAceTen(havingCard, trickWinList);
		} else {
			maxCard = getMinCardByWinCountAceTen(havingCard, tmpCheckList);
		}

		return maxCard;

	}

	// 남은 트럼프 있으면 이길수있게 넣기
	Card checkCardNonsolo3WinMinRank(Card[] havingCard, boolean[] checkList, Card lastCard) {
		Card leadCard = main.engine.getLeadCard();

		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (main.engine.checkTrumpCard(havingCard[i]))
				continue;

			if (main.engine.checkTrickCard(havingCard[i], lastCard, leadCard) > 0) {
				localCheckList[i] = true;
				checkCount++;
			}
		}

		return checkCount > 0 ? getMinCardByWinCount(havingCard, localCheckList) : null;

	}

	Card checkCardNonsolo3NullLose(Card[] havingCard, boolean[] checkList, Card lastCard) {

//		제거 대상 없으면 안됨
//		1.	제일 큰 카드부터
		boolean[] localCheckList = new boolean[havingCard.length];
		int checkCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			localCheckList[i] = false;

			if (havingCard[i] == null || checkList[i] == false)
				continue;

			// Cards losing to lastCard are the ducking candidates; the highest of them is played
			// to shed it.
			if (main.engine.checkTrickCard(havingCard[i], lastCard, lastCard) < 0) {
				localCheckList[i] = true;
				checkCount++;
			}
		}

		return checkCount > 0 ? getMaxCardNull(havingCard, localCheckList) : null;

	}

//	적들이 가질수 있는 모든수보다 높으면 크게넣기
	Card checkCardNonsolo3NullMaxWin(Card[] havingCard, boolean[] checkList, Card lastCard) {
		Card maxCard = null;
		int trickCount = 0;

		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (getOpponentSuitCount(havingCard[i].getSuit()) == 0)
				continue;

			// Only cards able to win at least one trick in null count; the most tricks wins, and
			// ties go to the higher rank.
			int count = getTrickWinCountNull(havingCard[i]);
			if (count == 0)
				continue;

			if (maxCard == null || count > trickCount || (count == trickCount && main.engine.compareGameRank(maxCard, havingCard[i]) < 0)) {
				maxCard = havingCard[i];
				trickCount = count;
			}
		}
		return maxCard;
	}

	Card checkCardNonsolo3NullNoSuit(Card[] havingCard, boolean[] checkList, Card lastCard) {
//		가지고 있는 최고값부터
		Card maxCard = null;
		for (int i = 0; i < havingCard.length; i++) {
			if (havingCard[i] == null || checkList[i] == false)
				continue;

			if (getOpponentSuitCount(havingCard[i].getSuit()) > 0)
				continue;

			// 아닌것 중에 젤큰것 넣기
			if (maxCard == null || main.engine.compareGameRank(maxCard, havingCard[i]) < 0) {
				maxCard = havingCard[i];
			}
		}
		return maxCard;
	}

}
