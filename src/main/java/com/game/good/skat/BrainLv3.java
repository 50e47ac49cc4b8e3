package com.game.good.skat;

public class BrainLv3 implements Brain {
	static final int NOBID = -1;
	
static final int COUNT_HAVE_OPPONENT = 3;	//1人の相手が保持している可能性が十分にある手札枚数

	static final int PLAY_ZERO_POINT = 0;

	static final int PLAY_LOSE_COUNT_TRUMP_ACE_TEN = 1;

	static final int PLAY_SUIT_LONG_LENGTH = 4;	// Win/Loseの判定に関わらず強制的に取りに行くロングスートの最小枚数

	static final int OPENING_LEAD_HAND_SIZE = 8;	// 競りフェイズ時からの手札の大きさ
	static final int OPENING_LEAD_LONG = 4;	// 動かすロングスート
	static final int OPENING_LEAD_SHORT = 2;	// おとりの動かしても良いショートスート

	static final int PLAY_CRISIS_POINT = 50;
	static final int PLAY_DISCARD_MAX_POINT = 4;

	Main main;

	int bidContract1;
	int bidContract2;

	boolean isSoloist;
	int contract1, contract2, trumpSuit;
	int direction, opponentPlayer1, opponentPlayer2;
	Card[] remainingCardList = new Card[32];
	Card[] opponentCardList = new Card[32];
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	boolean[] partnerMaxRank = new boolean[5];
	int initBid;
	int bidType = -1;
	int bidTypeSkat = -1;
	int bidTypeCheck;
	
	public BrainLv3(Main m){
		this.main = m;
	}

	@Override
	public void init (int direction) {

		this.direction = direction;

		// ソロか否か
		isSoloist = false;

		initBid = NOBID;

		// コントラクトとビッド関連の値を初期化
		contract1 = 0;
		contract2 = 0;
		trumpSuit = 0;
		bidContract1 = 0;
		bidContract2 = 0;

		// その他の変数を初期化
		initCardList();

	}
	
	@Override
	public boolean checkBid(){
		int checkBid;
		
		// 初回のみハンドからビッド上限値を算出する
		if ( (checkBid=initBid) == NOBID) {
			Card[] hand = main.engine.getHand(direction);
			checkBid = setBidValue(hand);
			discardList(hand);
			initBid = checkBid;
		}
		
		// Bids only while the engine's current bid is strictly below the cached limit, so it
		// passes when the bid equals the limit.
		return (main.engine.getBid() < checkBid);
	}


	int setBidValue(Card[] hand){
		
		int checkBid;
		int bidSuit[] = new int[5];
		
		bidContract1 = 0;
		bidContract2 = 0;
		bidType = -1;
		bidTypeSkat = -1;
	
		// ナル判定
		checkBid = getBidNull(hand, false);
		// A positive Null value ends the evaluation at once, so suit and Grand are never compared
		// with it.
		if(checkBid > 0) {
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidType = 0;
			return checkBid;
		}
		checkBid = 0;

		// スート判定
		for (int suit = 1; suit <= 4; suit++) {
			bidSuit[suit] = getBidSuit(hand, suit, false);
			if (bidSuit[suit] > 0) {
				// Replaces the current best suit only when compareBidSuit ranks the new suit
				// higher. It compares trump count, then winning sequence, then side winners, then
				// bid value, and ties keep the earlier suit.
				if (trumpSuit == 0 || compareBidSuit(hand, trumpSuit, suit, checkBid, bidSuit[suit]) < 0){
					contract1 = 1;
					contract2 = bidContract2;
					trumpSuit = suit;
					checkBid = bidSuit[suit];
					bidType = bidTypeCheck;
				}
			}
		}

		// グランド判定
		int bidGrand = getBidGrand(hand, false);
		// Grand is chosen only when it bids strictly more than the best suit, so a tie keeps the
		// suit game.
		if (bidGrand > checkBid) {
			contract1 = 2;
			contract2 = bidContract2;
			trumpSuit = 0;
			checkBid = bidGrand;
			bidType = bidTypeCheck;
		}

		return checkBid;

	}

// スキャットを含めたハンドでのビッド値を算出
	int setBidValueSkat(Card[] hand, int partnerBid){

		int checkBid;
		int bidSkatSuit[] = new int[5];
		
		bidContract1 = 0;
		bidContract2 = 0;
	
		// ナル判定
		checkBid = getBidNull(hand, true);
		// With the skat, every candidate must also reach partnerBid; a candidate below it is
		// dropped even when it is the best.
		if(checkBid > 0 && checkBid >= partnerBid) {
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidTypeSkat = 0;
			return checkBid;
		}
		checkBid = 0;

		// スート判定
		//スート別にスキャットを含んだハンドを生成してスートにベットする
		for(int suit=1; suit<=4; suit++){
			// Each suit is scored on its own hand rebuilt with the skat, so the compare runs
			// against hand1 for that suit.
			Card[] hand1 = getChangeHandWithSkat(hand, 1, suit);
			bidSkatSuit[suit] = getBidSuit(hand1, suit, true);
			if (bidSkatSuit[suit] > 0 && bidSkatSuit[suit] >= partnerBid) {
				if (trumpSuit == 0 || compareBidSuit(hand1, trumpSuit, suit, checkBid, bidSkatSuit[suit]) < 0){
					contract1 = 1;
					contract2 = bidContract2;
					trumpSuit = suit;
					checkBid = bidSkatSuit[suit];
					bidTypeSkat = bidTypeCheck;
				}
			}
		}

		// グランド判定
		Card[] hand2 = getChangeHandWithSkat(hand, 2, 0);
		int bidSkatGrand = getBidGrand(hand2, true);
		if (bidSkatGrand > checkBid && bidSkatGrand >= partnerBid) {
			contract1 = 2;
			contract2 = bidContract2;
			trumpSuit = 0;
			checkBid = bidSkatGrand;
			bidTypeSkat = bidTypeCheck;
		}

		return checkBid;

	}

	//スート値比較
	int compareBidSuit(Card[] hand, int checkSuit, int suit, int checkBid, int bidSuit){
		int count = getSuitCount(hand, checkSuit, true);
		int countSuit = getSuitCount(hand, suit, true);
		if(count > countSuit) return 1;
		if(count < countSuit) return -1;
		int sequence = getWinSequenceTotal(hand, checkSuit);
		int sequenceSuit = getWinSequenceTotal(hand, suit);
		if(sequence > sequenceSuit) return 1;
		if(sequence < sequenceSuit) return -1;
		int sideWin1 = checkBidSuitSideWin(hand, checkSuit);
		int sideWin2 = checkBidSuitSideWin(hand, suit);
		if(sideWin1 > sideWin2) return 1;
		if(sideWin1 < sideWin2) return -1;
		if(checkBid > bidSuit) return 1;
		if(checkBid < bidSuit) return -1;
		return 0;
	}
	

// スートビッド
	int getBidSuit(Card[] hand, int suit, boolean skat) {

		int checkBid = 0;
		boolean isSuitHand;

		bidTypeCheck = 1;

		// スキャット引取後はコントラクトを宣言しないため、全チェックを行う
		if (skat) {
			if (!checkBidSuitHand(hand,suit) && !checkBidSuitValidate(hand, suit, skat)) return 0;
		} else {
			// Sets the field bidContract2 as a side effect; setBidValue copies it into contract2
			// when this suit wins.
			if ((bidContract2 = checkBidSuitContract2(hand, suit)) == 0) {
				// Once an earlier candidate has set contract2, a suit with no extra contract of
				// its own is rejected outright.
				if (contract2 != 0) return 0;
				isSuitHand = checkBidSuitHand(hand,suit);
				if (!isSuitHand && !checkBidSuitValidate(hand, suit, skat)) {
					return 0;
				}
			} else {
				isSuitHand = true;
			}
			if (isSuitHand) checkBid = 1;
			// Extra contract levels add to the multiplier: Ouvert +5, Schwarz +4, Schneider +2,
			// and +1 more for a hand game. For example, a Schwarz hand with trump level 2 gives
			// (1+4+2) times the base value.
			if (bidContract2 == 3) checkBid += 5;
			else if (bidContract2 == 2) checkBid += 4;
			else if (bidContract2 == 1) checkBid += 2;
		}

		// Trump level is the minimum top count plus one, so even a hand with no tops gets a
		// multiplier of at least 1.
		int trumpLevel = getMinTop(hand, 1, suit, skat) + 1;	// 最小トランプトップ
		checkBid += trumpLevel;

		int baseBid = main.engine.getBaseValueSuit(suit);
		checkBid *= baseBid;

		return checkBid;

	}

	int checkBidSuitContract2(Card[] hand, int suit) {
		// チェック順に注意
		if (checkBidSuitOuvert(hand, suit)) {
			bidTypeCheck = 2;
			return 3;
		}
	
		if (checkBidSuitSchwarz(hand, suit)) {
			bidTypeCheck = 3;
			return 2;
		}

		if (checkBidSuitSchneider(hand, suit)) {
			bidTypeCheck = 4;
			return 1;
		}

		return 0;

	}		

	boolean checkBidSuitSchneider(Card[] hand, int suit) {
		return (checkBidSuitContract2LostPoint(hand, suit, true) <= 1);
	}

	boolean checkBidSuitSchwarz(Card[] hand, int suit) {
		return (checkBidSuitContract2LostPoint(hand, suit, true) == 0);
	}

	boolean checkBidSuitOuvert(Card[] hand, int suit) {
		return (checkBidSuitContract2LostPoint(hand, suit, false) == 0);
	}

	int checkBidSuitContract2LostPoint(Card[] hand, int suit, boolean skat) {
		
		int lostPoint = 0;
		int trumpCount = getTrumpCountBySuit(hand, suit);
		int trumpSequence = getWinSequenceTrump(hand, suit);
		int forehand = main.engine.getForehand();
		
		if (forehand == direction){
			// As forehand, the trumps count as enough when trumpSequence + trumpCount >= 11, e.g.
			// a sequence of 3 needs 8 trumps; a sequence of 5 or more skips the check. Otherwise
			// hand.length is returned, which is large enough that no Schneider, Schwarz or Ouvert
			// test passes.
			if (trumpSequence < 5 && trumpCount < 10 - trumpSequence + 1){
				return hand.length;
			}
		}else{
			// Not on lead needs one more than forehand: trumpSequence + trumpCount >= 12, with a
			// sequence of 6 or more skipping the check.
			if (trumpSequence < 6 && trumpCount < 11 - trumpSequence + 1){
				return hand.length;
			}
		}

		for (int checkSuit = 1; checkSuit <= 4; checkSuit++) {
			if (suit == checkSuit) continue;
			int count = getSuitCount(hand, checkSuit, true);
			if (count == 0) continue;
			int trickCount = 0;
			int suitSequence = getWinSequence(hand, checkSuit);
		
			if (suitSequence == count) {
				trickCount = 1;
			} else if (count >= 7 - suitSequence) {
				trickCount = 1;
			}		

			if (skat) {
				// すでに3枚スキャットした状態のため、ロングスートが1枚抜け(2枚抜け)の場合両サイドを動かせばノートランプも除外可能
				if (count >= 4 && suitSequence >= 2) {
					trickCount = 1;
				}
			}

			if (trickCount == 0) {
				// Each card of an unsafe suit below its winning sequence is counted as one
				// expected lost trick.
				lostPoint += count - suitSequence;
			}
		}

		return lostPoint;

	}

	boolean checkBidSuitHand(Card[] hand, int suit){

		if (checkBidValidateSuitHand(hand) == false) return false;
		
		int jcount = getTrumpJackCount(hand);
		int count = getSuitCount(hand, suit, true)  + jcount;
		int sequence = getWinSequenceTotal(hand, suit) + count ;

		// A suit hand game needs at least 2 jacks, at least 7 trumps counting those jacks, and
		// winning sequence plus trump count of at least 9.
		if(jcount < 2 || count < 7 || sequence < 9) return false;
		
		bidTypeCheck = 5;
		return true;

	}

	boolean checkBidValidateSuitHand(Card[] hand) {

		int sideCount = 0;
		int sideLose = 0;
		for(int i=0; i<hand.length; i++){
			if(checkWinCard(hand, hand[i])) continue;
			// Case 7, 8 and 9 have no break, so a non-winning low card counts toward both sideLose
			// and sideCount, while a non-winning queen or king (12, 13) counts only toward
			// sideCount.
			switch(hand[i].getRank()){
				case 7:
				case 8:
				case 9:
				sideLose++;
				case 12:
				case 13:
				sideCount++;
				break;
				default:
				break;
			}
		}
		
		// Returns true, allowing a suit hand, unless there are at least five losing side cards of
		// which at least three are 7 to 9.
		if( sideCount < 5 || sideLose < 3 ) return true;

		return false;

	}

	boolean checkBidSuitValidate(Card[] hand, int suit, boolean skat) {

		if (!skat) {
			return checkBidSuitValidateHand(hand, suit);
		} else {
			return checkBidSuitValidateSkat(hand, suit);
		}

	}
	
	boolean checkBidSuitValidateHand(Card[] hand, int suit) {

		bidTypeCheck = -1;

		int count = getSuitCount(hand, suit, true);
		int jcount = getTrumpJackCount(hand);
		int total = count + jcount;

		// When contract1 is already 3 (Null), a suit needs at least 6 trumps to pass.
		if (contract1 == 3) {
			if (total <= 5) return false;
		}
				
		if (total >= 7) {
			bidTypeCheck = 11;
			return true;
		}
		else if (total == 6){
			bidTypeCheck = 12;
			return true;
		}
		else if (total == 5){
			// Jがある場合はサイドの強さで判定
			if(jcount > 0){
				if(checkBidSuitSideAce(hand, suit) >= 1 && checkBidSuitSideWin(hand, suit) >= 4){
					bidTypeCheck = 13;
					return true;
				}
				if(checkBidSuitSideAce(hand, suit) >= 2 && checkBidSuitSideWin(hand, suit) >= 3){
					bidTypeCheck = 14;
					return true;
				}
				if(checkBidSuitSideAceTen(hand, suit) >= 3 && checkBidSuitSideWin(hand, suit) >= 3){
					bidTypeCheck = 15;
					return true;
				}
			}
			//Jが1枚の場合
			if(jcount == 1){
				int point = getTrumpPointTotal(hand, suit);
				//JJ相手の場合
				if(!existCard(hand, 4, 11) && !existCard(hand, 1, 11)){
					if(point >= 45){
						if(checkBidSuitSideAce(hand, suit) >= 1 && checkBidSuitSideAceTen(hand, suit) >= 2){
							bidTypeCheck = 18;
							return true;
						}
					}else if(point >= 30){
						if(checkBidSuitSideWin(hand, suit) >= 2){
							bidTypeCheck = 19;
							return true;
						}
					}
				//J1枚相手の場合
				}else{
					if (point >= 45) {
						if(checkBidSuitSideAce(hand, suit) >= 1){
							bidTypeCheck = 16;
							return true;
						}
					}else if (point >= 30) {
						if(checkBidSuitSideAce(hand, suit) >= 1 && checkBidSuitSideAceTen(hand, suit) >= 2){
							bidTypeCheck = 17;
							return true;
						}
					}
				}
			}
			else if(jcount != 0){
				if(jcount == 2){
					int point = getTrumpPointTotal(hand, suit);
					if(point >= 40){
						bidTypeCheck = 20;
						return true;
					}
					else if(point >= 30){
						//J1枚相手の場合
						if(existCard(hand, 4, 11) || existCard(hand, 1, 11)){
							bidTypeCheck = 21;
							return true;
						}else{
							if(checkBidSuitSideAceTen(hand, suit) >= 1){
								bidTypeCheck = 22;
								return true;
							}
						}
					}else if(point >= 20){
						//J1枚相手の場合
						if(existCard(hand, 4, 11) || existCard(hand, 1, 11)){
							if(checkBidSuitSideAce(hand, suit) >= 1){
								bidTypeCheck = 23;
								return true;
							}
						}else{
							if(checkBidSuitSideAce(hand, suit) >= 1 && checkBidSuitSideAceTen(hand, suit) >= 2){
								bidTypeCheck = 24;
								return true;
							}
						}
					}
				}
				else if(jcount >= 3){
					bidTypeCheck = 25;
					return true;
				}
			}
		}

		return false;

	}

	boolean checkBidSuitValidateSkat(Card[] hand, int suit) {
		// 判定はハンドと同じ
		return checkBidSuitValidateHand(hand, suit);
	}

	boolean checkBidSuitTrumpPoint(Card[] hand, int checkSuit) {
		int checkCount = getSuitCount(hand, checkSuit, true);
		int checkTotal = getTrumpPointTotal(hand, checkSuit);
		for (int suit = 1; suit <= 4; suit++) {
			if (suit == checkSuit) continue;
			int count = getSuitCount(hand, suit, true);
			if (checkCount != count) continue;
			int total = getTrumpPointTotal(hand, suit);
			if (checkTotal < total) return false;
		}
		return true;
	}
	
	int checkBidSuitSideWeak(Card[] hand, int trump){
		int count = 0;
		for(int i=0; i<hand.length; i++){
			if(checkWinCard(hand, hand[i])) continue;
			if(hand[i].getSuit() == trump) continue;
			switch(hand[i].getRank()){
				case 7:
				case 8:
				case 9:
				count++;
				default:
				break;
			}
		}
		
		return count;
	}

	int checkBidSuitSideAce(Card[] hand, int trump){
		int count = 0;
		for(int i=0; i<hand.length; i++){
			if(hand[i].getSuit() == trump) continue;
			switch(hand[i].getRank()){
				case 1:
				count++;
				default:
				break;
			}
		}
		return count;
	}
	
	int checkBidSuitSideAceTen(Card[] hand, int trump){
		int count = 0;
		for(int i=0; i<hand.length; i++){
			if(hand[i].getSuit() == trump) continue;
			switch(hand[i].getRank()){
				case 1:
				case 10:
				count++;
				default:
				break;
			}
		}
		return count;
	}
	
	int checkBidSuitSideWin(Card[] hand, int trump){
		int count = 0;
		for(int i=0; i<hand.length; i++){
			if(hand[i].getSuit() == trump) continue;
			// Jacks are skipped because they count as trumps rather than as side winners.
			if(hand[i].getRank() == 11) continue;
			if(checkWinCard(hand, hand[i])) count++;
		}
		return count;
	}

	int checkBidSuitColorCount(Card[] hand){

		int total = 0;
		for(int suit=1; suit<=4; suit++){
			if(getSuitCount(hand, suit, true) > 0) total++;
		}
		return total;

	}

// グランドビッド
	int getBidGrand(Card[] hand, boolean skat) {

		int checkBid = 0;
		boolean isGrandHand;

		bidTypeCheck = 6;

		// スキャット引取後はコントラクトを宣言しないため、全チェックを行う
		if (skat) {
			if (!checkBidGrandHand(hand) && checkBidGrandContract2(hand) == 0 && !checkBidGrandValidate(hand, skat)) return 0;
		} else {
			if ((bidContract2 = checkBidGrandContract2(hand)) == 0) {
				if (contract2 != 0) return 0;
				isGrandHand = checkBidGrandHand(hand);
				if (!isGrandHand && !checkBidGrandValidate(hand, skat)) {
					return 0;
				}
			} else {
				isGrandHand = true;
			}
			if (isGrandHand) checkBid = 1;
			if (bidContract2 == 3) checkBid += 5;
			else if (bidContract2 == 2) checkBid += 4;
			else if (bidContract2 == 1) checkBid += 2;
		}

		int trumpLevel = getMinTop(hand, 2, 0, skat) + 1;	// 最小トランプトップ
		checkBid += trumpLevel;

		int baseBid = main.engine.getBaseValueGrand();
		checkBid *= baseBid;

		return checkBid;

	}

	int checkBidGrandContract2(Card[] hand) {

		// チェック順に注意
		if (checkBidGrandOuvert(hand)) {
			bidTypeCheck = 7;
			return 3;
		}

		if (checkBidGrandSchwarz(hand)) {
			bidTypeCheck = 8;
			return 2;
		}

		if (checkBidGrandSchneider(hand)) {
			bidTypeCheck = 9;
			return 1;
		}

		return 0;

	}

	boolean checkBidGrandSchneider(Card[] hand) {
		return (checkBidGrandContract2LostPoint(hand, true) <= 1);
	}

	boolean checkBidGrandSchwarz(Card[] hand) {
		return (checkBidGrandContract2LostPoint(hand, true) == 0);
	}

	boolean checkBidGrandOuvert(Card[] hand) {
		return (checkBidGrandContract2LostPoint(hand, false) == 0);
	}

	int checkBidGrandContract2LostPoint(Card[] hand, boolean skat) {

		// A Grand contract beyond the basic game is considered only when the player leads and
		// holds the top jacks; otherwise hand.length blocks every extra-contract test.
		if (!checkBidGrandLeadWin(hand)) return hand.length;

		int lostPoint = 0;

		for (int suit = 1; suit <= 4; suit++) {
			int count = getSuitCount(hand, suit, true);
			if (count == 0) continue;
			int trickCount = 0;
			int suitSequence = getWinSequence(hand, suit);
		
			if (suitSequence == count) {
				trickCount = 1;
			} else if (count >= 7 - suitSequence) {
				trickCount = 1;
			}		

			if (skat) {
				// すでに3枚スキャットした状態のため、ロングスートが1枚抜け(2枚抜け)の場合両サイドを動かせばノートランプも除外可能
				if (count >= 4 && suitSequence >= 2) {
					trickCount = 1;
				}
			}

			if (trickCount == 0) {
				lostPoint += count - suitSequence;
			}
		}

		return lostPoint;

	}

	boolean checkBidGrandLeadWin(Card[] hand) {

		int jcount = getTrumpJackCount(hand);
		// Only the forehand can pass. With the jack of suit 4, also holding three or more jacks,
		// or the jack of suit 1, is enough.
		if (direction != main.engine.getForehand()) return false;
		if (existCard(hand,4,11)) {
			if(jcount >= 3) {
				return true;
			} else if(existCard(hand,1,11)) {
					return true;
			}
		}

		return false;

	}

	boolean checkBidGrandHand(Card[] hand) {

		int jcount = getTrumpJackCount(hand);

		if (jcount <= 1) return false;
		
		if (getRankCount(hand, 1) <= 1) return false;
	
		if (existCard(hand,4,11) && existCard(hand,1,11)) {
			if ( jcount <= 2 && direction != main.engine.getForehand()) return false;
		} else {
			if ( jcount <= 2) return false;
		}

		int trickCount = jcount + getWinSequenceTotal(hand, 0);

		if (trickCount >= 7) {
			bidTypeCheck = 10;
			return true;
		}
		
		return false;

	}

	boolean checkBidGrandValidate(Card[] hand, boolean skat) {

		if (!skat) {
			return checkBidGrandValidateHand(hand);
		} else {
			return checkBidGrandValidateSkat(hand);
		}

	}
		
	boolean checkBidGrandValidateHand(Card[] hand) {

		bidTypeCheck = -1;

		int jcount = getTrumpJackCount(hand);
		int count = getWinSequenceTotal(hand, 0);
		int sequence = getRankCount(hand, 1);

		// Lost points of at most 3 are enough to allow a Grand without any jack tests.
		if (checkBidGrandContract2LostPoint(hand, true) <= 2 + 1) {
			bidTypeCheck = 28;
			return true;
		}

		// This reads as (jcount + count) <= 5. In that case a hand with 5 or more weak side cards
		// is rejected.
		if (8 + 2 - (jcount + count) >= 4 + 1) {
			if (checkBidGrandSideWeak(hand) >= 4 + 1) return false;
		}

		if (jcount == 4) {
			if (count >= 2) {
				bidTypeCheck = 30;
				return true;
			}
			if (checkBidGrandSideStrong(hand, 2) >= 1) {
				bidTypeCheck = 31;
				return true;
			}
		} else if (jcount == 3){
			if (count >= 3) {
				bidTypeCheck = 32;
				return true;
			}
			if (count >= 2 && checkBidGrandSideStrong(hand, 3) >= 1) {
				bidTypeCheck = 33;
				return true;
			}
		} else if (jcount == 2){
			// With 2 jacks, the forehand holding the jack of suit 4 and at least 2 aces needs 4
			// winning sequence cards; otherwise 4 aces alone are enough.
			if (direction == main.engine.getForehand() && existCard(hand,4,11) && sequence >= 2){
				if (count >= 4) {
					bidTypeCheck = 34;
					return true;
				}
			}
			if (sequence >= 4) {
				bidTypeCheck = 35;
				return true;
			}
		}

		return false;

	}
	
}
