package com.game.good.skat;

public class BrainLv1D implements Brain {
	
	Main main;
	Card[] opponentCardList = new Card[32];

	/**
	 * Only applies when a non-trump suit was led. Among trumps that are not beaten by firstCard,
	 * ones whose points together with firstCard's reach checkWin are preferred.
	 */
	Card checkCardNonsolo3FollowNoSuitTrump(Card[] cardList,boolean[] checkList,Card firstCard) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) return null;
		
		int firstPoint = main.engine.getCardPoint(firstCard);
		
		boolean[] listA = new boolean[cardList.length];
		boolean[] listB = new boolean[cardList.length];

		int countA = 0, countB = 0;
		
		for (int i=0;i<cardList.length;i++) {
			listA[i] = false;
			listB[i] = false;
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (!main.engine.checkTrumpCard(cardList[i])) continue;
			// 无法赢这墩
			if (main.engine.checkTrickCard(cardList[i], firstCard, leadCard)<0) continue;
			if (checkWin(firstPoint+main.engine.getCardPoint(cardList[i]))) {
				listB[i] = true;
				countB++;
			}
			listA[i] = true;
			countA++;
		}
		if (countA==0) return null;
		if (countB>0) return getMinCardByWinCountAceTen(cardList, listB);
		
		return getMinCardByWinCountAceTen(cardList, listA);
	}

	/**
	 * Picks a non-trump that strictly beats firstCard. A result of 0 is treated as not winning.
	 */
	Card checkCardNonsolo3WinMinRank(Card[] cardList,boolean[] checkList,Card firstCard) {
		Card leadCard = main.engine.getLeadCard();
		boolean[] listA = new boolean[cardList.length];
		
		int countA = 0;
		for (int i=0;i<cardList.length;i++) {
			listA[i] = false;
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			// 无法赢这墩
			if (main.engine.checkTrickCard(cardList[i], firstCard, leadCard)<=0) continue;
			listA[i] = true;
			countA++;
		}
		if (countA>0) return getMinCardByWinCount(cardList, listA);
		return null;
	}
	
	/**
	 * Gives the highest card (getMaxCardNull) among those that lose to firstCard when firstCard is
	 * also taken as the lead.
	 */
	Card checkCardNonsolo3NullLose(Card[] cardList,boolean[] checkList,Card firstCard) {
		boolean[] listA = new boolean[cardList.length];
		
		int countA = 0;
		for (int i=0;i<cardList.length;i++) {
			listA[i] = false;
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (main.engine.checkTrickCard(cardList[i], firstCard, firstCard)>=0) continue;
			listA[i] = true;
			countA++;
		}
		if (countA>0) return getMaxCardNull(cardList, listA);

		return null;
	}
	
	/**
	 * Choice order: the largest null win count, then the higher game rank. Suits the opponents no
	 * longer hold are skipped, and so are cards that win nothing.
	 */
	Card checkCardNonsolo3NullMaxWin(Card[] cardList,boolean[] checkList,Card firstCard) {
		Card maxCard = null;
		int maxWin = 0;
		for (int i=0;i<cardList.length;i++) {
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (getOpponentSuitCount(cardList[i].getSuit())==0) continue;
			int winCount = getTrickWinCountNull(cardList[i]);
			if (winCount == 0) continue;
			if ((maxCard==null)||(maxWin<winCount)) {
				maxCard = cardList[i];
				maxWin = winCount;
				continue;
			}
			if ((maxWin==winCount)&&(main.engine.compareGameRank(maxCard, cardList[i])<0)) {
				maxCard = cardList[i];
				maxWin = winCount;
				continue;
			}
		}
		
		return maxCard;
	}

	/**
	 * Fallback that discards the highest-ranked card of a suit the opponents are void in.
	 */
	Card checkCardNonsolo3NullNoSuit(Card[] cardList,boolean[] checkList,Card firstCard) {
		Card maxCard = null;
		for (int i=0;i<cardList.length;i++) {
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (getOpponentSuitCount(cardList[i].getSuit())>0) continue;
			if ((maxCard==null)||(main.engine.compareGameRank(maxCard, cardList[i])<0)) {
				maxCard = cardList[i];
				continue;
			}
		}
		
		return maxCard;
	}
	
	/**
	 * Lowest card that is not beaten by firstCard. A result of 0 counts as winning here, unlike in
	 * WinMinRank.
	 */
	Card checkCardNonsolo3OuvertAllWin(Card[] cardList,boolean[] checkList,Card firstCard) {
		boolean[] listA = new boolean[cardList.length];
		
		int countA = 0;
		for (int i=0;i<cardList.length;i++) {
			listA[i] = false;
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			// 赢这墩
			if (main.engine.checkTrickCard(cardList[i], firstCard, firstCard)<0) continue;
			listA[i] = true;
			countA++;
		}
		if (countA>0) return getMinCard(cardList, listA);

		return null;
	}
	
	/**
	 * Picks the card with the fewest follow-wins, breaking ties by lower game rank. With
	 * usePartner, cards of the suit from getOuvertWinSuit are held back; when that returns 0, any
	 * card whose getSuit() is 0 is skipped.
	 */
	Card checkCardNonsolo3OuvertMinWin(Card[] cardList,boolean[] checkList,Card firstCard,boolean usePartner) {
		int partnerSuit = 0;
		if (usePartner) {
			partnerSuit = getOuvertWinSuit(cardList, opponentCardList);
		}
		Card minCard = null;
		int minWin = 0;
		for (int i=0;i<cardList.length;i++) {
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (usePartner && (cardList[i].getSuit()==partnerSuit)) continue;
			int winCount = getTrickWinCountFollow(cardList[i]);
			
			if ((minCard==null)||(minWin>winCount)) {
				minCard = cardList[i];
				minWin = winCount;
				continue;
			}
			if ((minWin==winCount)&&(main.engine.compareGameRank(minCard, cardList[i])>0)) {
				minCard = cardList[i];
				minWin = winCount;
				continue;
			}
		}
		
		return minCard;
	}

	
	/**
	 * contract1 1 or 2 with contract2 2 or 3 uses the ouvert helpers; other contract2 values use
	 * the partner/point helpers; contract1 3 uses the null helpers. Any other contract1 returns
	 * null. Each helper is tried in order, and the first non-null card is played.
	 */
	Card checkCardNonsoloist4(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {

		if ((main.engine.getContract1()==1)||(main.engine.getContract1()==2)) {
			if ((main.engine.getContract2()==3)||(main.engine.getContract2()==2)) {
				Card goodCard1 = checkCardNonsolo4OuvertAllWin(cardList,checkList,firstCard,secondCard);
				if (goodCard1!=null) return goodCard1;

				if (main.engine.getContract2()==3) {
					Card goodCard2 = checkCardNonsolo4OuvertMinWin(cardList,checkList,firstCard,secondCard,true);
					if (goodCard2!=null) return goodCard2;
				}
				
				Card goodCard3 = checkCardNonsolo4OuvertMinWin(cardList,checkList,firstCard,secondCard,false);
				if (goodCard3!=null) return goodCard3;

				return null;
			} else {
				Card goodCard1 = checkCardNonsolo4PartnerAceTen(cardList,checkList,firstCard,secondCard);
				if (goodCard1!=null) return goodCard1;

				Card goodCard2 = checkCardNonsolo4PartnerPoint(cardList,checkList,firstCard,secondCard);
				if (goodCard2!=null) return goodCard2;

				Card goodCard3 = checkCardNonsolo4AllLose(cardList,checkList,firstCard,secondCard);
				if (goodCard3!=null) return goodCard3;
				
				Card goodCard4 = checkCardNonsolo4FollowAceTen(cardList,checkList,firstCard,secondCard);
				if (goodCard4!=null) return goodCard4;

				Card goodCard5 = checkCardNonsolo4WinMaxRank(cardList,checkList,firstCard,secondCard);
				if (goodCard5!=null) return goodCard5;

				Card goodCard6 = checkCardNonsolo4FollowTrump(cardList,checkList,firstCard,secondCard);
				if (goodCard6!=null) return goodCard6;

				Card goodCard7 = checkCardNonsolo4FollowNoSuitTrump(cardList,checkList,firstCard,secondCard);
				if (goodCard7!=null) return goodCard7;

				// Last resort: getMinCard over every allowed card, so a card is returned whenever
				// one is allowed.
				return getMinCard(cardList,checkList);
			}
		} else if (main.engine.getContract1()==3) {
			Card goodCard1 = checkCardNonsolo4NullLose(cardList,checkList,firstCard,secondCard);
			if (goodCard1!=null) return goodCard1;

			Card goodCard2 = checkCardNonsolo4NullMaxLose(cardList,checkList,firstCard,secondCard);
			if (goodCard2!=null) return goodCard2;
			
			Card goodCard3 = checkCardNonsolo4NullMaxWin(cardList,checkList,firstCard,secondCard);
			if (goodCard3!=null) return goodCard3;
						
			Card goodCard4 = checkCardNonsolo4NullNoSuit(cardList,checkList,firstCard,secondCard);
			if (goodCard4!=null) return goodCard4;
			
			return getMaxCardNull(cardList, checkList);
		}

		return null;
	}

	/**
	 * Only runs when firstCard is still holding the trick against secondCard. It looks at aces and
	 * tens, skipping the top trump.
	 */
	Card checkCardNonsolo4PartnerAceTen(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrickCard(firstCard, secondCard, leadCard)<0) return null;
		
		Card bestCard = null;
		int bestTrickCount = 0;
		int minLoseCount = 0;
		for (int i=0;i<cardList.length;i++) {
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if ((main.engine.checkTrumpCard(cardList[i]))&&(checkMaxRank(cardList[i]))) continue;
			
			if ((cardList[i].getRank()!=1)&&(cardList[i].getRank()!=10)) continue;
			
			int trickWinCount = getTrickWinCount(cardList[i]);
			int realTrickCount = trickWinCount - getTrickLoseCount(cardList[i]);
			int realLoseCount = main.engine.getCardPoint(cardList[i]);
			
			// The comparison is against trickWinCount, but the stored value is realTrickCount, so
			// the two can differ after the first pick.
			if ((bestCard == null)||(bestTrickCount>trickWinCount)) {
				bestCard = cardList[i];
				bestTrickCount = realTrickCount;
				minLoseCount = realLoseCount;
				continue;
			}
			
			if ((bestTrickCount == trickWinCount)&&(minLoseCount<realLoseCount)) {
				bestCard = cardList[i];
				bestTrickCount = realTrickCount;
				minLoseCount = realLoseCount;
				continue;
			}
		}
		
		return bestCard;
	}
	/**
	 * When firstCard holds the trick, gives the non-trump worth the most points, and on equal
	 * points the one with the higher realTrickCount.
	 */
	Card checkCardNonsolo4PartnerPoint(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrickCard(firstCard, secondCard, leadCard)<0) return null;
		
		Card bestCard = null;
		int bestTrickCount = 0;
		int maxLoseCount = 0;
		for (int i=0;i<cardList.length;i++) {
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			
			int trickWinCount = getTrickWinCount(cardList[i]);
			int realTrickCount = trickWinCount - getTrickLoseCount(cardList[i]);
			int realLoseCount = main.engine.getCardPoint(cardList[i]);
			
			if ((bestCard == null)||(realLoseCount>maxLoseCount)) {
				bestCard = cardList[i];
				bestTrickCount = realTrickCount;
				maxLoseCount = realLoseCount;
				continue;
			}
			
			if ((maxLoseCount == realLoseCount)&&(realTrickCount>bestTrickCount)) {
				bestCard = cardList[i];
				bestTrickCount = realTrickCount;
				maxLoseCount = realLoseCount;
				continue;
			}
		}
		
		return bestCard;
	}
	
	/**
	 * Returns null when secondCard holds the trick, or when we cannot follow the lead. It also
	 * returns null when any allowed card could beat secondCard. Trump aces and tens stay out of
	 * the discard while we hold a trump jack.
	 */
	Card checkCardNonsolo4AllLose(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrickCard(firstCard, secondCard, leadCard)>0) return null;
		
		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(cardList)==0) return null;
		} else {
			if (getSuitCount(cardList, leadCard.getSuit())==0) return null;
		}
		
		int jackCount = getTrumpJackCount(cardList);
		
		boolean[] listA = new boolean[cardList.length];
		int countA = 0;
		for (int i=0;i<cardList.length;i++) {
			// listA starts as a copy of checkList, so null slots may still be marked true.
			// getMinCard must tolerate this.
			listA[i] = checkList[i];
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if ((main.engine.checkTrumpCard(cardList[i]))&&((cardList[i].getRank()==1)||(cardList[i].getRank()==10))&&(jackCount>0)) {
				listA[i] = false;
				continue;
			}
			if (main.engine.checkTrickCard(cardList[i], secondCard, leadCard)>0) {
				countA++;
			}
		}
		
		if (countA>0) return null;
		
		return getMinCard(cardList, listA);
	}
	
	Card checkCardNonsolo4FollowAceTen(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrickCard(firstCard, secondCard, leadCard)>0) return null;
		
		boolean[] listA = new boolean[cardList.length];
		int countA = 0;
		for (int i=0;i<cardList.length;i++) {
			listA[i] = false;
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if ((cardList[i].getRank()!=1)&&(cardList[i].getRank()!=10)) continue;
			if ((main.engine.checkTrumpCard(cardList[i]))&&(checkMaxRank(cardList[i]))) continue;
			if (main.engine.checkTrickCard(cardList[i], secondCard, leadCard)<=0) continue;
			listA[i] = true;
			countA++;
		}
		
		if (countA>0) return getMaxCard(cardList,listA);
		
		return null;
	}
	
	/**
	 * Returns null when we hold no card of secondCard's suit.
	 */
	Card checkCardNonsolo4WinMaxRank(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card leadCard = main.engine.getLeadCard();
		
		if (main.engine.checkTrickCard(firstCard, secondCard, leadCard)>0) return null;
		
		if (getSuitCount(cardList, secondCard.getSuit())==0) return null;
		
		boolean[] listA = new boolean[cardList.length];
		int countA = 0;
		for (int i=0;i<cardList.length;i++) {
			listA[i] = false;
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (secondCard.getSuit()!=cardList[i].getSuit()) continue;
			if (main.engine.checkTrumpCard(cardList[i])) continue;
			if (main.engine.checkTrickCard(cardList[i], secondCard, leadCard)<=0) continue;
			listA[i] = true;
			countA++;
		}
		if (countA>0) return getMaxCard(cardList,listA);
		
		return null;
	}

	Card checkCardNonsolo4FollowTrump(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card leadCard = main.engine.getLeadCard();

		if (main.engine.checkTrickCard(firstCard, secondCard, leadCard)>0) return null;
		if (!main.engine.checkTrumpCard(leadCard)) return null;
		
		boolean[] listA = new boolean[cardList.length];
		int countA = 0;
		for (int i=0;i<cardList.length;i++) {
			listA[i] = false;
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (main.engine.checkTrickCard(cardList[i], secondCard, leadCard)<=0) continue;
			listA[i] = true;
			countA++;
		}
		if (countA>0) return getMinCardByWinCountAceTen(cardList, listA);
		
		return null;
	}

	/**
	 * Point total for checkWin here is secondCard plus firstCard plus our card.
	 */
	Card checkCardNonsolo4FollowNoSuitTrump(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(firstCard, secondCard, leadCard)>0) return null;
		if (main.engine.checkTrumpCard(leadCard)) return null;
		
		// Despite its name, firstPoint holds secondCard's points.
		int firstPoint = main.engine.getCardPoint(secondCard);
		int firstPoint2 = main.engine.getCardPoint(firstCard);
		
		boolean[] listA = new boolean[cardList.length];
		boolean[] listB = new boolean[cardList.length];

		int countA = 0, countB = 0;
		
		for (int i=0;i<cardList.length;i++) {
			listA[i] = false;
			listB[i] = false;
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (!main.engine.checkTrumpCard(cardList[i])) continue;
			if (main.engine.checkTrickCard(cardList[i], secondCard, leadCard)<0) continue;
			if (checkWin(firstPoint+firstPoint2+main.engine.getCardPoint(cardList[i]))) {
				listB[i] = true;
				countB++;
			}
			listA[i] = true;
			countA++;
		}
		if (countA==0) return null;
		if (countB>0) return getMinCardByWinCountAceTen(cardList, listB);
		
		return getMinCardByWinCountAceTen(cardList, listA);
	}

	
	/**
	 * Only when secondCard is not beaten by firstCard. It gives the highest card that stays under
	 * either firstCard or secondCard.
	 */
	Card checkCardNonsolo4NullLose(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(secondCard, firstCard, leadCard)<0) return null;
		
		boolean[] listA = new boolean[cardList.length];
		
		int countA = 0;
		for (int i=0;i<cardList.length;i++) {
			listA[i] = false;
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if ((main.engine.checkTrickCard(cardList[i], firstCard, leadCard)<0)||(main.engine.checkTrickCard(cardList[i], secondCard, leadCard)<0)) {
				listA[i] = true;
				countA++;
			}
		}
		if (countA>0) return getMaxCardNull(cardList, listA);

		return null;
	}

	/**
	 * Returns null if we cannot follow the lead. It also returns null if we hold a card that is
	 * not top-ranked in a suit the opponents still have.
	 */
	Card checkCardNonsolo4NullMaxLose(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card leadCard = main.engine.getLeadCard();
		if (getSuitCount(cardList, leadCard.getSuit())==0) return null;
		
		for (int i=0;i<cardList.length;i++) {
			if (cardList[i]==null) continue;
			// Unlike the second loop, this one ignores checkList and looks at the whole hand.
			if (checkMaxRank(cardList[i])) continue;
			if (getOpponentSuitCount(cardList[i].getSuit())<=0) continue;
			return null;
		}
		
		Card maxCard = null;
		for (int i=0;i<cardList.length;i++) {
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if ((main.engine.checkTrickCard(cardList[i], firstCard, leadCard)<0)||(main.engine.checkTrickCard(cardList[i], secondCard, leadCard)<0)) {
				if ((maxCard==null)||(main.engine.compareGameRank(maxCard, cardList[i])<0)) {
					maxCard = cardList[i];
					continue;
				}
			}
		}
		
		return maxCard;
	}
	
	Card checkCardNonsolo4NullMaxWin(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card maxCard = null;
		int maxWin = 0;
		for (int i=0;i<cardList.length;i++) {
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (getOpponentSuitCount(cardList[i].getSuit())==0) continue;
			int winCount = getTrickWinCountNull(cardList[i]);
			if (winCount == 0) continue;
			if ((maxCard==null)||(winCount>maxWin)) {
				maxCard = cardList[i];
				maxWin = winCount;
				continue;
			}
			if ((winCount==maxWin)&&(main.engine.compareGameRank(maxCard, cardList[i])<0)) {
				maxCard = cardList[i];
				maxWin = winCount;
				continue;
			}
		}
		
		return maxCard;
	}
	
	Card checkCardNonsolo4NullNoSuit(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card maxCard = null;
		for (int i=0;i<cardList.length;i++) {
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (getOpponentSuitCount(cardList[i].getSuit())>0) continue;
			if ((maxCard==null)||(main.engine.compareGameRank(maxCard, cardList[i])<0)) {
				maxCard = cardList[i];
				continue;
			}
		}
		
		return maxCard;
	}
	
	Card checkCardNonsolo4OuvertAllWin(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		boolean[] listA = new boolean[cardList.length];
		
		int countA = 0;
		for (int i=0;i<cardList.length;i++) {
			listA[i] = false;
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			// 赢这墩
			if (main.engine.checkTrickCard(cardList[i], secondCard, secondCard)<0) continue;
			listA[i] = true;
			countA++;
		}
		if (countA>0) return getMinCard(cardList, listA);

		return null;
	}
	
	Card checkCardNonsolo4OuvertMinWin(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard,boolean usePartner) {
		
		int partnerSuit = 0;
		if (usePartner) {
			partnerSuit = getOuvertWinSuit(cardList, opponentCardList);
		}
		Card minCard = null;
		int minWin = 0;
		for (int i=0;i<cardList.length;i++) {
			if (cardList[i] == null) continue;
			if (!checkList[i]) continue;
			if (usePartner && (cardList[i].getSuit()==partnerSuit)) continue;
			int winCount = getTrickWinCountFollow(cardList[i]);
			
			if ((minCard==null)||(minWin>winCount)) {
				minCard = cardList[i];
				minWin = winCount;
				continue;
			}
			if ((minWin==winCount)&&(main.engine.compareGameRank(minCard, cardList[i])>0)) {
				minCard = cardList[i];
				minWin = winCount;
				continue;
			}
		}
		
		return minCard;
	}
	
	
	/**
	 * Returns the suit (1..4) that passes checkOuvertWinSuit with the fewest of our own cards in
	 * it, or 0 when no suit passes. With contract1 == 1 the trump suit is counted by getTrumpCount
	 * rather than getSuitCount.
	 */
	int getOuvertWinSuit(Card[] cardList,Card[] cardList2) {

		int maxWinSuit = 0;
		int maxWinCount = 0;
		
		for (int i=1;i<=4;i++) {
			if (!checkOuvertWinSuit(cardList,cardList2,i)) continue;
			int winCardCount = 0;
			if ((main.engine.getContract1()==1)&&(i==main.engine.getTrumpSuit())) {
				winCardCount = getTrumpCount(cardList);
			} else {
				winCardCount = getSuitCount(cardList, i);
			}
			// The strict '>' keeps the lowest-numbered suit when two suits tie on card count.
			if ((maxWinSuit==0)||(maxWinCount>winCardCount)) {
				maxWinSuit = i;
				maxWinCount = winCardCount;
			}
		}
		
		return maxWinSuit;

	}
	
	/**
	 * With contract1 == 1 and suit equal to the trump suit, the lists are built in trump mode, so
	 * both hands are compared on their trumps.
	 */
	boolean checkOuvertWinSuit(Card[] cardList,Card[] cardList2,int suit) {

		boolean isTrump = false;
		if ((main.engine.getContract1()==1)&&
				(suit==main.engine.getTrumpSuit())) {
			isTrump = true;
		}

		Card[] cardList3 = getCardListBySuit(cardList,suit,isTrump);
		Card[] cardList4 = getCardListBySuit(cardList2,suit,isTrump);
		
		// each round the opponents' highest card meets our highest; our lowest card is given up for it
		for (int i=0;i<cardList4.length;i++) {
			// We hold fewer cards in the suit than the opponents still have to play, so they
			// outlast us.
			if (i>=cardList3.length) return false;
			Card bestCard1 = getMaxCard(cardList4);
			Card bestCard2 = getMaxCard(cardList3);
			
			// Passing bestCard1 as both the opposing card and the lead card makes the comparison
			// one of rank within the suit led by the opponents.
			if (main.engine.checkTrickCard(bestCard2, bestCard1, bestCard1)>0) return true;
			
			Card worseCard2 = getMinCard(cardList3);
			// Removal is done by nulling in place, so getMaxCard/getMinCard on these arrays must
			// skip null entries for the next round to see only the remaining cards.
			cardList4[getCardIndex(cardList4,bestCard1)] = null;
			cardList3[getCardIndex(cardList3,worseCard2)] = null;

		}
		
		return false;
	}
	
	Card checkCardRamschLead(Card[] cardList,boolean[] checkList) {
	    return checkCardRamschLeadLose(cardList);
	}
		
}
