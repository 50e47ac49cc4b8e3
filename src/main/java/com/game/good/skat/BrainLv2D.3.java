package com.game.good.skat;

public class BrainLv2D implements Brain {

	Main main;
	
	int direction;
	int contract1;
	int contract2;
	int trumpSuit;
	boolean isSoloist; // 是否單打
	
	boolean[] opponentSuit1 = new boolean[5]; // 對方1缺花色
	boolean[] opponentSuit2 = new boolean[5]; // 對方2缺花色
	boolean[] partnerMaxRank = new boolean[5];

	/**
	 * Returns the first K or Q, not a Jack, outside the skipped suit when skatFlag is 1, that is
	 * not a sure winner and sits in a suit of exactly two cards; -1 if none.
	 */
	int getSkatChangeTwoPointCard(Card[] hand,int skatFlag,int cardSuit) {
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
	
	int getSkatChangeTenKingQueenCard(Card[] hand,int skatFlag,int cardSuit) {
		for(int suitCount=3;suitCount<=4;suitCount++) {// 只找3或4張的花色
			for(int suit=1;suit<=4;suit++) {// 花色
				if((skatFlag != 1 || suit != cardSuit) 
						&& !existCard(hand, suit, 1) // 無A
						&& suitCount == getSuitCount(hand,suit,true)) {
					// Only 3- or 4-card suits without an Ace are scanned; the returned index is
					// the last of Q, K, T found, so K replaces Q, and T replaces K only when a K
					// is held.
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
					// A Ten counts only in a 3-card suit, so a 4-card suit needs both K and Q to
					// reach the count of two.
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
		int ret=-1;
		Card maxCard=null;
		int maxCount=0;
		for(int i=0;i<hand.length;i++) {
			if(hand[i] != null && hand[i].getRank()!=11 &&
					(skatFlag!=1 || hand[i].getSuit() != cardSuit) &&
					checkHaveOpponentSuit(hand[i].getSuit(),isSoloist) &&
					!checkWinCard(hand,hand[i])) {
				int temp=getTrickLoseCount(hand[i]);
				// With maxCard null the first candidate is always taken; afterwards a card
				// replaces it only if its loss count is at least maxCount.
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
		// Starts at zero so an all-null hand returns index 0 rather than -1.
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
	
	/**
	 * Tries every ordered pair of cards as the discarded skat and keeps the pair whose new hand
	 * has the lowest combined null single plus double score; ties go to the pair with the higher
	 * summed rank. Returns the larger of the two scores of that best pair.
	 */
	int getCardSkatChangeNullMinValue(Card[] hand) {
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
					// The first flag makes the first pair always win, since valueSum starts at
					// zero and would otherwise block any positive value.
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
	
	/**
	 * Same pair search as the minimum-value scan, but returns the keys of the two cards to put in
	 * the skat. A hand with fewer than two cards leaves key1 null and throws here.
	 */
	int[] getCardSkatChangeNullKey(Card[] hand) {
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
					// Pairs (i, j) and (j, i) give the same value and rank, so the strict
					// comparison keeps the earlier ordering.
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
	
	/**
	 * Builds a 10-slot hand from a 12-card hand by dropping indices i and j; order of the other
	 * cards is kept and unused slots stay null.
	 */
	Card[] getCardSkatChangeHand(Card[] hand,int i,int j) {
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
		return getTrickCard().getKey();
	}
	
	public Card getTrickCard() {
		Card[] hand = main.engine.getHand(direction);
		// A full hand of 10 cards means the first trick of the game, so per-game tracking is reset
		// here.
		if(main.engine.getCardCount(hand)==10) {
			initTrick();
		}
		boolean[] enable = new boolean[hand.length];
		// When only one card is playable it is returned at once without any strategy.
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
			// Soloist following: the opponents' cards already in the trick are recorded before the
			// missing-suit flags are recomputed, so the choice sees this trick.
			Card[] trickCardOpponent = getTrickCardOpponent();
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
		// Defenders record both the partner's and the soloist's trick cards; either may be null
		// when that player has not yet played.
		discard(trickCardPartner);
		discard(trickCardSoloist);
		setOpponentSuit();
		if(main.engine.checkLead()) {
			return checkCardNonsoloist1(hand, enable);
		} else if(trickCardPartner != null && trickCardSoloist != null) {
			return checkCardNonsoloist4(hand, enable,trickCardPartner,trickCardSoloist);
		} else if(trickCardPartner != null) {
			return checkCardNonsoloist2(hand, enable,trickCardPartner);
		} else {
			return checkCardNonsoloist3(hand, enable,trickCardSoloist);
		}
	}
	
	void initTrick() {
		for(int i=0;i<partnerMaxRank.length;i++) {
			partnerMaxRank[i]=false;
		}
		if(!isSoloist) {
			checkCardOuvert();
		}
		setOpponentSuit();
	}
	
	void checkCardOuvert() {
		// Only contract2 value 3 exposes the bid winner's hand, which is then recorded as known
		// cards.
		if(main.engine.getContract2() != 3)
			return;
		int direction=main.engine.getBidWinner();
		Card[] hand=main.engine.getHand(direction);
		setCardList(hand);
	}
	
	Card checkCardSoloist1(Card[] hand,boolean[] enable) {
		if(main.engine.getContract1()==1 || 
				main.engine.getContract1()==2 ) {
			// With a nonzero contract2 the soloist plays for must-win cards first and otherwise
			// its highest legal card.
			if(main.engine.getContract2()!= 0 && isSoloist) {
				Card ret=checkCardSolo1MustWin(hand);
				if(ret!=null)
					return ret;
				return getMaxCard(hand, enable);
			}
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
	
	/**
	 * Acts only when the opponents hold exactly one trump; it draws it with a top trump, or with
	 * the lowest-point trump when none is top.
	 */
	Card checkCardSolo1BeatTrumpSingle(Card[] hand) {
		int opp = getOpponentTrumpCount();
		Card minTrump = null;
		if (opp != 1)
			return null;
		int trump = getTrumpCount(hand);
		if (trump == 0) // 無王
			return null;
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
		// With a single trump and side cards that can still lose, the last trump is kept back.
		if(trump==1 && losing>0)
			return null;
		if (trump2 > 0) {
			return getMinCard(hand, enableCard);
		}
		if (trump == 1)
			return null;
		int lastMinPoint = 0;
		for (int i = 0; i < hand.length; i++) {
			enableCard[i] = false;
			if (hand[i] == null)
				continue;
			if (!main.engine.checkTrumpCard(hand[i])) // 副牌
				continue;
			int point = main.engine.getCardPoint(hand[i]);
			// Lowest card points first, then lower game rank on a tie.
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
		// Leads high trumps only if the count of top trumps is at least the opponents' trump
		// count.
		if(trump>trump2)
			return null;
		return getMaxCard(hand, enableCard);		
	}
	
	/*
	 * 對方無王且無此花色，出該花色最大的牌
	 */
	Card checkCardSolo1WinNoSuit(Card[] hand) {
		int trump = getOpponentTrumpCount();
		if(trump>0)
			return null;
		int trumpSuit=main.engine.getTrumpSuit();
		for(int suit=1;suit<=4;suit++) {
			if(checkHaveOpponentSuit(suit,isSoloist))
				continue;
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
		boolean[] enableCard = new boolean[hand.length];
		for(int i=0;i<enableCard.length;i++) {
			enableCard[i]=true;
		}
		Card c=getMinCard(hand, enableCard);
		// Leads a Jack only when even the lowest card in hand is a trump Ace or Ten, meaning the
		// hand holds nothing smaller to lead.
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
		// With equal trump counts in contract1 value 2, trumps are only drawn when holding the
		// suit-4 Jack.
		if(opponent==trump && main.engine.getContract1()==2
				&& !existCard(hand, 4, 11))// 沒有花色4的J不打壓
			return null;
		int jack=getTrumpJackCount(hand);
		// Jacks are checked in suit order 4, 1, 2, 3; the second Jack found in that order is led,
		// keeping the highest one back.
		int[] suit = {4,1,2,3};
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
			// Trump Aces and Tens are kept unless they are top cards and no Jack is held.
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
		// In the smallTrump pass, a hand with more trumps than the opponents skips this lead and
		// lets trump-drawing run first.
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
					if(opponentSuit1[0] && !opponentSuit1[suit])	
						continue;
					if(opponentSuit2[0] && !opponentSuit2[suit])	
						continue;
				}
					
			} else {
				if(checkCardSolo1AceCaptureTen(hand,hand[i]))// 是否被抓
					continue;
			}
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
			// skipJack here skips Aces and Tens, not Jacks.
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
}
