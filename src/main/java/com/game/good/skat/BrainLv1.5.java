package com.game.good.skat;

// LV1
public class BrainLv1 implements Brain{
	Main main;
	boolean isSoloist;
	Card[] remainingCardList = new Card[32];
	Card[] opponentCardList = new Card[32];
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	boolean[] partnerMaxRank = new boolean[5];
	
	// root(solo) 5) 如果下手玩家不是断品方(solo)
	// 奖底为零分(solo) 在成功条件下，尽可能不得墩(solo) E 否
	// 如果此时断品方无对应色，将本族出尽，得不到墩，或只有王牌能赢墩，打出王牌
	// 尽可能不得墩
	Card checkCardSolo3FollowTrumpZero(Card[] remainingCardList, boolean[] cardEnableFlag, Card[] trickCardList){
		// Reads the lead card from the engine rather than from trickCardList, and returns null
		// unless that lead is a trump.
		Card leadCard = main.engine.getLeadCard();
		
		if(main.engine.checkTrumpCard(leadCard) == false) return null;
		
		// Despite the name, kittySum is the point total of the two cards already in the trick, not
		// of the kitty. For example, cards worth 0 and 10 give 10.
		int kittySum = main.engine.getCardPoint(trickCardList[0]) + main.engine.getCardPoint(trickCardList[1]);
		
		int ownTrumpCount = getTrumpCount(remainingCardList);
		int opponentTrumpCount = getOpponentTrumpCount();
		
		// 自己的王牌比对方多时，不处理
		if(opponentTrumpCount < ownTrumpCount) return null;
		
		// Only a trick with no points so far goes on. This check comes after the trump-count
		// check, so an empty trick still stops here if we hold more trumps than the opponents.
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
		Card leadCard = main.engine.getLeadCard();

		if((main.engine.checkTrumpCard(trickCardList[0]) == false) && (main.engine.checkTrumpCard(trickCardList[1]) == false)) return null;
		
		boolean[] cardEnableFlag1 = new boolean[remainingCardList.length];
		int count = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag1[i] = false;
			
			if(remainingCardList[i] == null) continue;
			if(cardEnableFlag[i] == false) continue;
			
			// checkTrickCard must be positive against both trick cards. A tie or a loss against
			// either one excludes the card, so only cards that beat both are kept.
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
		Card leadCard = main.engine.getLeadCard();

		boolean[] cardEnableFlag1 = new boolean[remainingCardList.length];
		int count = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag1[i] = false;
			
			if(remainingCardList[i] == null) continue;
			if(cardEnableFlag[i] == false) continue;
			
			// 不用王牌赢墩
			if(main.engine.checkTrumpCard(remainingCardList[i])) continue;

			// Uses the same test as line 99, "must beat both played cards", but trumps were
			// already filtered out above.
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
				// A trump goes into the second set only if adding its own points to the trick
				// total still satisfies checkWin. For example, a trick worth 4 followed with a
				// 10-point card is tested at 14.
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
			// The second set is non-empty only when checkCrisis was true, and it is always a
			// subset of the first.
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
		Card leadCard = main.engine.getLeadCard();
		
		boolean[] cardEnableFlag1 = new boolean[remainingCardList.length];
		int count = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag1[i] = false;
			
			if(remainingCardList[i] == null) continue;
			if(cardEnableFlag[i] == false) continue;
			
			// Keeps only cards that beat both trick cards. If none exists this returns null, so
			// the caller must fall back to another rule.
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
		Card leadCard = main.engine.getLeadCard();
		
		boolean[] cardEnableFlag1 = new boolean[remainingCardList.length];
		int count = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			cardEnableFlag1[i] = false;
			
			if(remainingCardList[i] == null) continue;
			if(cardEnableFlag[i] == false) continue;
			
			// Skips cards that tie or beat both trick cards. A card stays a candidate if it loses
			// to at least one of them.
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
		Card ruleCard;
		
		// Contract1 of 1 or 2 together with contract2 of 2 or 3 chooses the open-hand rules.
		// Contract1 of 1 or 2 alone falls to the second branch, and contract1 of 3 chooses the
		// null-style rules. Any other combination returns null.
		if(((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2)) &&
				((main.engine.getContract2() == 3) || (main.engine.getContract2() == 2))){
			// 25至4
		
			ruleCard = checkCardNonsolo1OuvertAllWin(remainingCardList);
			if(ruleCard != null) return ruleCard;

			// The suit-excluding pass of OuvertMinWin is tried first only when contract2 is 3.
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
		// Setting 1 and setting 3 choose different rules. Any other value leads nothing here.
		if(main.settings.getOpeningLead() == 1) return checkCardNonsolo1OpeningLead1(remainingCardList);
		
		if(main.settings.getOpeningLead() == 3) return checkCardNonsolo1OpeningLead2(remainingCardList);
		
		return null;
	}
	
	// root（非单牌跑洗的起首打法） 如果本族和A都已打出，打10完成跑洗
	Card checkCardNonsolo1OpeningLead1(Card[] remainingCardList){
		// Each variant checks the setting again, so it can be called directly without going
		// through checkCardNonsolo1OpeningLead.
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
				// The trump suit gets a count of 0, so line 429 excludes it.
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

			// Cards of rank 11 are never led by this rule.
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
			// suitCount is indexed through Card.getSuitIndex, not the raw suit value. The two must
			// use the same mapping as getAllSuitList.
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
			// The choice among qualifying cards is random, so this rule does not always pick the
			// same card.
			return getRandomCard(remainingCardList, cardEnableFlag);
		}
	}

	// root（非单牌跑洗的起首打法2） 如果拿到0个A或0个10或2个A或2个10，第一张牌起首
	Card checkCardNonsolo1OpeningLead2(Card[] remainingCardList){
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
				
			// Keeps a suit only while checkHaveOpponentSuit reports the opponents can still follow
			// it.
			if(checkHaveOpponentSuit(suit, isSoloist) == false) continue;
			
			cardEnableFlag[i] = true;
			optionCount++;
		}
		
		if(optionCount == 0) return null;
		else{
			// Unlike OpeningLead1, this picks the highest qualifying card, not a random one.
			return getMaxCard(remainingCardList, cardEnableFlag);
		}
	}

	// root（使打头A时集中一色抓到打完的指标）玩家本族的AQ完成等形时，如果有10，先停下Q，等待10手出线
	Card checkCardNonsolo1PartnerAce(Card[] remainingCardList){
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
				// Records the suit just led so that this rule does not lead the same suit again
				// later.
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
		// These lead rules only act when the soloist plays next. Otherwise they return null.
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
			// Cards that would win no trick as a lead are ignored. Ties on win count go to the
			// higher-ranked card.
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
			
			// Keeps only suits the opponents can no longer follow, and picks the lowest of them.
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
		// Without first, suitExclusive is 0 but never read, because line 737 checks it only when
		// first is true.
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
					// When win counts tie, the lower-ranked card is preferred.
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
		Card targetCard = null;
		int targetNum = 0;
		
		for(int i = 0; i < remainingCardList.length; i++){
			if(remainingCardList[i] == null) continue;
			
			// 空缺产生、或已经不存在花样的情况，被对面追上。警卡
			if(getOpponentSuitCount(remainingCardList[i].getSuit()) == 0) continue;
			
			if(checkMinRank(remainingCardList[i]) == false) continue;
			
			int checkPartnerCount = checkCardNonsolo1NullPartnerCount(remainingCardList[i], true);
			// A zero count rules the card out here. In NullLose (line 815) zero counts remain as
			// candidates.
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
		// A precheck: if any card that is not the highest of its suit belongs to a suit the
		// opponents still hold, the rule returns null for the whole hand.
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
			
			// The card must have a nonzero count and also pass checkCardNonsolo1NullPartnerWin.
			// The lowest such card is chosen.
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
		// Counts cards of the same suit in the field remainingCardList, not in the card parameter,
		// that the opponents no longer hold. Equal-value cards are skipped.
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
				// If no such card exists, returns length + 1. This exceeds any real count, so the
				// caller's maximum selection favours it, and it is nonzero, so line 779 does not
				// skip it.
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

}
