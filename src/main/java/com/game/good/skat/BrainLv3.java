/*
 * Computer Skat player behind the Brain interface: it bids, handles the skat, picks each trick
 * card and answers kontra and rekontra through the engine reached via main. init fills two 32-slot
 * lists, remainingCardList and opponentCardList, and the per-player suit flags opponentSuit1 and
 * opponentSuit2; discard, memoryTrick and setOpponentSuit then narrow them as cards are seen or
 * voids inferred. checkBid computes a bid limit once through setBidValue, which also fixes
 * contract1, contract2 and trumpSuit, and getSkat may revise them through setBidValueSkat.
 * getTrickCard runs a chain of rule methods chosen by game type, role and seat and plays the first
 * non-null card. init must run first, memoryTrick after each trick.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds one seat's state for a single deal. contract1 is 1 for a suit game, 2 for grand and 3 for
 * null, as the judgement blocks in setBidValue assign them; contract2 is 3, 2 or 1 when the
 * ouvert, schwarz or schneider lost-point checks pass, and 0 otherwise. Rank 11 is the jack
 * throughout, rank 1 the ace, and suit 4 holds the jack the code ranks first.
 */
public class BrainLv3 implements Brain {
	/**
	 * Marks initBid as not yet computed, so checkBid evaluates the hand only on its first call of
	 * a deal.
	 */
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

	/**
	 * Gives access to the engine for hands, tricks, legality and values, and to the settings for
	 * the opening-lead and Ramsch options.
	 */
	Main main;

	int bidContract1;
	/**
	 * Holds the contract2 level (3, 2, 1 or 0) found by the last getBidSuit, getBidGrand or
	 * getBidNull call; setBidValue and setBidValueSkat copy it into contract2 for the contract
	 * they keep.
	 */
	int bidContract2;

    //是否为独奏
	boolean isSoloist;
	//Contrat
    //主牌花色
	int contract1, contract2, trumpSuit;
	/**
	 * direction is this seat and must be set before initCardList, because getOpponentDirection
	 * compares seats with it. opponentPlayer1 and opponentPlayer2 are the two other active seats
	 * in engine order, so for a defender one of them is the partner and its flags are reached
	 * through getPartnerSuit.
	 */
	int direction, opponentPlayer1, opponentPlayer2;
	/**
	 * Cards not yet seen in any trick, built by the engine's initCardList; played cards are set to
	 * null, so every loop here skips null slots.
	 */
	// 残りカードリスト
	Card[] remainingCardList = new Card[32];
	/**
	 * Cards that may still be held by the other side; entries are nulled both when played and when
	 * the opponents are inferred to be void.
	 */
	// 相手の手札リスト
	Card[] opponentCardList = new Card[32];
	/**
	 * Index 0 is trump and indices 1 to 4 are the suits; true means opponent 1 may still hold that
	 * suit, false means it was shown to be void.
	 */
	// 出すカードが無い,相手1の色
	boolean[] opponentSuit1 = new boolean[5];
	// 出すカードが無い,相手2の色
	boolean[] opponentSuit2 = new boolean[5];
	/**
	 * Per suit index, set by checkCardNonsolo1PartnerAce once a partner suit has been led that
	 * way; initTrick clears it at the first trick of each deal.
	 */
	boolean[] partnerMaxRank = new boolean[5];
	/**
	 * Bid limit cached by checkBid; it stays NOBID until the first call after init.
	 */
	int initBid;
	/**
	 * Rule number of the evaluation that fixed the contract, copied from bidTypeCheck; -1 means
	 * none. bidType covers the ten-card hand, bidTypeSkat the re-evaluation with the skat.
	 */
	int bidType = -1;
	int bidTypeSkat = -1;
	/**
	 * Scratch rule number written as a side effect by each evaluator, such as checkBidSuitHand,
	 * checkBidSuitValidateHand or checkBidGrandContract2. Callers copy it right after the
	 * evaluation that won, so any evaluator called in between overwrites it.
	 */
	int bidTypeCheck;
	
	public BrainLv3(Main m){
		this.main = m;
	}

	/**
	 * Resets the per-deal state for the seat given. bidType and bidTypeSkat are left alone here;
	 * setBidValue resets them and setBidValueSkat overwrites bidTypeSkat.
	 */
	@Override
	public void init (int direction) {

		// Stored first because initCardList, called at the end, finds the other two seats by
		// comparing against this value.
		this.direction = direction;

		// ソロか否か
		isSoloist = false;

		initBid = NOBID;

		// コントラクトとビッド関連の値を初期化
		contract1 = 0;
		contract2 = 0;
		// setBidValue relies on trumpSuit and contract2 being zero here: it never clears them
		// itself, yet accepts the first suit only while trumpSuit is 0, and getBidSuit refuses
		// plain suits once contract2 is non-zero.
		trumpSuit = 0;
		bidContract1 = 0;
		bidContract2 = 0;

		// その他の変数を初期化
		initCardList();

	}
	
	/**
	 * Answers whether to keep bidding: true while the engine's current bid is strictly below this
	 * seat's limit. Example: with a limit of 36, a current bid of 30 gives true and a current bid
	 * of 36 gives false, so the seat stops at its own limit.
	 */
	@Override
	public boolean checkBid(){
		int checkBid;
		
		// 初回のみハンドからビッド上限値を算出する
		if ( (checkBid=initBid) == NOBID) {
			Card[] hand = main.engine.getHand(direction);
			checkBid = setBidValue(hand);
			// The own cards are struck from remainingCardList and opponentCardList here, so later
			// counts of unseen cards never include this hand.
			discardList(hand);
			initBid = checkBid;
		}
		
		return (main.engine.getBid() < checkBid);
	}


	/**
	 * Evaluates the ten-card hand for null, each suit and grand, and returns the highest bid it
	 * will make, 0 for none, while setting contract1, contract2, trumpSuit and bidType for the
	 * winner. Null is tried first and wins outright whenever its value is positive; a later suit
	 * replaces an earlier one when compareBidSuit ranks it higher; grand replaces the suit choice
	 * only with a strictly higher value.
	 */
	int setBidValue(Card[] hand){
		
		int checkBid;
		int bidSuit[] = new int[5];
		
		bidContract1 = 0;
		bidContract2 = 0;
		bidType = -1;
		bidTypeSkat = -1;
	
		// ナル判定
		checkBid = getBidNull(hand, false);
		// A positive null value ends the search here, so suit and grand are never weighed against
		// it.
		if(checkBid > 0) {
			contract1 = 3;
			contract2 = bidContract2;
			trumpSuit = 0;
			bidType = 0;
			return checkBid;
		}
		// Null gave 0, so checkBid now tracks the best suit value found so far.
		checkBid = 0;

		// スート判定
		for (int suit = 1; suit <= 4; suit++) {
			bidSuit[suit] = getBidSuit(hand, suit, false);
			if (bidSuit[suit] > 0) {
				// compareBidSuit(hand, current, candidate) is negative when the candidate is
				// longer, then has more side run cards, then more side winners, then a higher
				// value; trumpSuit == 0 lets the first positive suit in without a comparison.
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
		// Strictly greater, so when grand ties the best suit the suit contract is kept.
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

		// Re-evaluates with the twelve cards of hand plus skat and keeps only contracts worth at
		// least partnerBid, the bid already reached. Null is scored on all twelve cards; each suit
		// and grand are scored on the ten cards left after getChangeHandWithSkat picks two to lay
		// away for that contract. Returns 0 when nothing reaches partnerBid, and getSkat then
		// restores the earlier contract.
		int checkBid;
		int bidSkatSuit[] = new int[5];
		
		bidContract1 = 0;
		bidContract2 = 0;
		trumpSuit = 0;
	
		// ナル判定
		checkBid = getBidNull(hand, true);
		// The null value must be positive and also reach partnerBid; a null value below the bid
		// falls through to the suit and grand checks.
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
			// Each suit gets its own discard, so the cards laid away differ per trump suit;
			// compareBidSuit is then run on this candidate's ten cards for both suits being
			// compared.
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
		// Positive when checkSuit ranks above suit in this hand, negative when below, 0 on a full
		// tie. Keys in order: cards of the suit without jacks, run cards of the other suits from
		// getWinSequenceTotal, side winners from checkBidSuitSideWin, then the two bid values.
		// Example: four cards of checkSuit against five of suit returns -1 at once, whatever the
		// later keys say.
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

		// Bid value of a suit game: the game level times engine.getBaseValueSuit(suit), or 0 when
		// the hand does not qualify. Without the skat the level adds 1 for a hand game (any
		// contract2 level also counts as one), 5, 4 or 2 for contract2 levels 3, 2 or 1, and
		// getMinTop + 1. Example: a hand game with no contract2 and getMinTop returning 2 gives (1
		// + 3) times the base value. After the skat only getMinTop + 1 counts.
		int checkBid = 0;
		boolean isSuitHand;

		// Default rule number for a suit game; the checks below overwrite it when they pass.
		bidTypeCheck = 1;

		// スキャット引取後はコントラクトを宣言しないため、全チェックを行う
		if (skat) {
			// After the skat no contract2 level is sought, and the hand passes when either the
			// hand-game check or the rule table accepts it.
			if (!checkBidSuitHand(hand,suit) && !checkBidSuitValidate(hand, suit, skat)) return 0;
		} else {
			// The level is stored in the field before it is tested, so bidContract2 changes even
			// on the paths that return 0.
			if ((bidContract2 = checkBidSuitContract2(hand, suit)) == 0) {
				// Once an earlier suit set contract2, a suit reaching no contract2 level is not
				// considered at all.
				if (contract2 != 0) return 0;
				isSuitHand = checkBidSuitHand(hand,suit);
				if (!isSuitHand && !checkBidSuitValidate(hand, suit, skat)) {
					return 0;
				}
			} else {
				isSuitHand = true;
			}
			if (isSuitHand) checkBid = 1;
			if (bidContract2 == 3) checkBid += 5;
			else if (bidContract2 == 2) checkBid += 4;
			else if (bidContract2 == 1) checkBid += 2;
		}

		// getMinTop counts the unbroken run of top trumps that are all held or all missing;
		// without the skat the smaller of two such counts is taken.
		int trumpLevel = getMinTop(hand, 1, suit, skat) + 1;	// 最小トランプトップ
		checkBid += trumpLevel;

		int baseBid = main.engine.getBaseValueSuit(suit);
		checkBid *= baseBid;

		return checkBid;

	}

	/**
	 * Highest contract2 level the suit hand reaches, 3, 2, 1 or 0, also setting bidTypeCheck to 2,
	 * 3 or 4. The first test counts lost points without the skat allowance and the allowance only
	 * removes losses, so a hand passing one level passes the ones below it; testing from the top
	 * returns the highest level reached.
	 */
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

	/**
	 * At most one lost point, counted with the skat allowance.
	 */
	boolean checkBidSuitSchneider(Card[] hand, int suit) {
		return (checkBidSuitContract2LostPoint(hand, suit, true) <= 1);
	}

	/**
	 * No lost point at all, counted with the skat allowance.
	 */
	boolean checkBidSuitSchwarz(Card[] hand, int suit) {
		return (checkBidSuitContract2LostPoint(hand, suit, true) == 0);
	}

	/**
	 * No lost point without the skat allowance, the strictest of the three tests.
	 */
	boolean checkBidSuitOuvert(Card[] hand, int suit) {
		return (checkBidSuitContract2LostPoint(hand, suit, false) == 0);
	}

	/**
	 * Estimates how many side-suit cards could lose tricks in a suit game and returns hand.length,
	 * which fails every threshold, when the trumps are too weak. Forehand needs five top trumps in
	 * sequence or at least 11 minus that sequence in trumps; other seats need six, or 12 minus the
	 * sequence. Example: forehand holding the top three jacks needs 8 trumps, since 7 < 10 - 3 + 1
	 * still fails.
	 */
	int checkBidSuitContract2LostPoint(Card[] hand, int suit, boolean skat) {
		
		int lostPoint = 0;
		int trumpCount = getTrumpCountBySuit(hand, suit);
		int trumpSequence = getWinSequenceTrump(hand, suit);
		int forehand = main.engine.getForehand();
		
		if (forehand == direction){
			if (trumpSequence < 5 && trumpCount < 10 - trumpSequence + 1){
				return hand.length;
			}
		}else{
			if (trumpSequence < 6 && trumpCount < 11 - trumpSequence + 1){
				return hand.length;
			}
		}

		// A side suit costs nothing when it is solid from the ace down or long enough that count
		// >= 7 - run; otherwise every card below its top run counts as lost. Example: ace and 7 of
		// a suit give run 1 and count 2, and 2 < 6, so 1 is added.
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
				lostPoint += count - suitSequence;
			}
		}

		return lostPoint;

	}

	/**
	 * Accepts a suit hand game without the skat. It needs checkBidValidateSuitHand, at least two
	 * jacks, at least seven trumps counting jacks, and trumps plus side run cards of at least 9.
	 * Example: two jacks and five suit cards make 7 trumps, and two side run cards lift the total
	 * to 9, which passes. Sets bidTypeCheck 5 on success.
	 */
	boolean checkBidSuitHand(Card[] hand, int suit){

		if (checkBidValidateSuitHand(hand) == false) return false;
		
		int jcount = getTrumpJackCount(hand);
		int count = getSuitCount(hand, suit, true)  + jcount;
		int sequence = getWinSequenceTotal(hand, suit) + count ;

		if(jcount < 2 || count < 7 || sequence < 9) return false;
		
		bidTypeCheck = 5;
		return true;

	}

	/**
	 * Rejects hands with too many loose cards. Every card of the hand outside the top run of its
	 * suit with rank 7, 8, 9, 12 or 13 adds to sideCount, and 7, 8 and 9 fall through their case
	 * so they add to sideLose as well. True when sideCount < 5 or sideLose < 3. Example: loose 7,
	 * 8, 9 and a 13 give sideLose 3 and sideCount 4, which still passes.
	 */
	boolean checkBidValidateSuitHand(Card[] hand) {

		int sideCount = 0;
		int sideLose = 0;
		for(int i=0; i<hand.length; i++){
			if(checkWinCard(hand, hand[i])) continue;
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
	
	/**
	 * Rule table for a suit game keyed by the trump total, suit cards plus jacks: 7 or more passes
	 * as rule 11, 6 passes as rule 12, 5 passes only through the side-strength and point rules 13
	 * to 25, and fewer always fails. The rule number is left in bidTypeCheck, or -1 when nothing
	 * passed.
	 */
	boolean checkBidSuitValidateHand(Card[] hand, int suit) {

		bidTypeCheck = -1;

		int count = getSuitCount(hand, suit, true);
		int jcount = getTrumpJackCount(hand);
		int total = count + jcount;

		// When contract1 is already 3, a total of 5 or less fails outright, so only the 6 and 7
		// tiers can pass.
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
				// With at least one jack, side aces and side run cards can carry a five-trump
				// hand; rules 13, 14 and 15 trade aces against side winners in turn.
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
				// Weighted trump points from getCardValue, jacks left out. Example: trump ace,
				// ten, 13 and 7 give 20 + 15 + 10 + 5 = 50, which meets the 45 tier.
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
				// Two jacks: 40 points pass alone; 30 to 39 pass at once when the suit-4 or suit-1
				// jack is among them, else with one side ace or ten; 20 to 29 need a side ace,
				// plus a second side ace or ten when neither of those jacks is held.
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

	/**
	 * True when no other suit of the same length, jacks excluded, has a higher getTrumpPointTotal
	 * than checkSuit; suits of other lengths are ignored.
	 */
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
	
	/**
	 * Counts loose 7s, 8s and 9s outside the trump suit, meaning cards outside the top run of
	 * their suit.
	 */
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

	/**
	 * Counts aces outside the trump suit.
	 */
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
	
	/**
	 * Counts aces and tens outside the trump suit.
	 */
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
	
	/**
	 * Counts side cards, jacks excluded, that lie in the top run of their suit as checkWinCard
	 * sees it. Example: ace, ten and 9 of a side suit count 2, because the missing 13 ends the
	 * run.
	 */
	int checkBidSuitSideWin(Card[] hand, int trump){
		int count = 0;
		for(int i=0; i<hand.length; i++){
			if(hand[i].getSuit() == trump) continue;
			if(hand[i].getRank() == 11) continue;
			if(checkWinCard(hand, hand[i])) count++;
		}
		return count;
	}

	/**
	 * Number of suits holding at least one non-jack card.
	 */
	int checkBidSuitColorCount(Card[] hand){

		int total = 0;
		for(int suit=1; suit<=4; suit++){
			if(getSuitCount(hand, suit, true) > 0) total++;
		}
		return total;

	}

// グランドビッド
	int getBidGrand(Card[] hand, boolean skat) {

		// Grand counterpart of getBidSuit: the same level sum, with getMinTop in grand mode and
		// engine.getBaseValueGrand as the multiplier, or 0 when the hand does not qualify. Unlike
		// the suit path, after the skat a contract2 level alone is enough to qualify.
		int checkBid = 0;
		boolean isGrandHand;

		// Default rule number for grand; the checks below overwrite it.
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

	/**
	 * Same strictest-first order as checkBidSuitContract2, here with rule numbers 7, 8 and 9.
	 */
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

	/**
	 * Lost-point estimate for grand: hand.length when checkBidGrandLeadWin fails, otherwise the
	 * same per-suit count as the suit version applied to all four suits, as only the jacks are
	 * trumps.
	 */
	int checkBidGrandContract2LostPoint(Card[] hand, boolean skat) {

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

	/**
	 * True only for the forehand holding the suit-4 jack together with either two more jacks or
	 * the suit-1 jack.
	 */
	boolean checkBidGrandLeadWin(Card[] hand) {

		int jcount = getTrumpJackCount(hand);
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

	/**
	 * Accepts grand without the skat: at least two jacks and two aces; with exactly two jacks
	 * these must be the suit-4 and suit-1 jacks and the seat must be forehand. Jacks plus
	 * getWinSequenceTotal over all suits must then reach 7. Example: three jacks, ace-ten-13-7 of
	 * one suit (run 3, so all four count) and a lone ace give 3 + 4 + 1 = 8. Sets rule 10.
	 */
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
		
	/**
	 * Rule table for grand after the skat or when judging a kontra: a lost-point estimate of at
	 * most 3 passes first as rule 28, hands with many weak cards are cut next, and the jack count
	 * decides the rest. sequence holds the number of aces.
	 */
	boolean checkBidGrandValidateHand(Card[] hand) {

		bidTypeCheck = -1;

		int jcount = getTrumpJackCount(hand);
		int count = getWinSequenceTotal(hand, 0);
		int sequence = getRankCount(hand, 1);

		if (checkBidGrandContract2LostPoint(hand, true) <= 2 + 1) {
			bidTypeCheck = 28;
			return true;
		}

		// 8 + 2 is the ten cards and 4 + 1 is five: when jacks plus side run cards total 5 or
		// fewer, more than four loose 7s to 9s reject the hand. Example: 2 jacks and 2 run cards
		// give 10 - 4 = 6, so the weak-card count runs.
		if (8 + 2 - (jcount + count) >= 4 + 1) {
			if (checkBidGrandSideWeak(hand) >= 4 + 1) return false;
		}

		// Four jacks need two side run cards or one strong side suit of two or more cards; three
		// need three run cards, or two plus a strong suit of three; two need four aces, or
		// forehand with the suit-4 jack, two aces and four run cards.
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

	
	
	
	/**
	 * Vérifie si un Grand reste jouable avec le talon
	 * @param cards main avec le talon
	 * @return <code>true</code> si le Grand est jouable
	 */
    boolean checkBidGrandValidateSkat(Card[] cards) {
    	// bidTypeCheck is saved before the hand check overwrites it, so the rejection at the end
    	// restores what the caller had; the early returns keep the rule number
    	// checkBidGrandValidateHand set.
    	int bidTypeCheck = this.bidTypeCheck;
    	
		//Vérification combinaison
    	if (!checkBidGrandValidateHand(cards)) return false;
    	
    	// The stricter tiers below apply only when this seat's own contract is a suit game whose
    	// trump suit passes checkBidSuitSchneider; in every other case the hand check alone
    	// decides.
    	if (contract1 != 1) return true;
    	
    	if (!checkBidSuitSchneider(cards, trumpSuit)) return true;
    	
    	int suitCount = getTrumpJackCount(cards);
    	int suitWin = getWinSequenceTotal(cards, 0);
    	int aceCount = getRankCount(cards, 1);

    	//Si la main est déjà solide, ne pas se soucier du talon
    	if (checkBidGrandContract2LostPoint(cards, true) <= 3) return true;
    	
    	// Four jacks need 3 side run cards, or 2 plus a strong suit of two, or a strong suit of
    	// three; three jacks need 4, or 3 plus a strong suit of three, or 2 plus one of four; two
    	// jacks need 5 run cards with four aces, or forehand with the suit-4 jack and two aces.
    	if (suitCount == 4) {
        	if (suitWin >= 3) return true;
        	if (suitWin >= 2 && checkBidGrandSideStrong(cards, 2) >= 1) return true;
        	if (checkBidGrandSideStrong(cards, 3) >= 1) return true;
    	}
    	else {
        	if (suitCount == 3) {
        		if (suitWin >= 4) return true;
        		if (suitWin >= 3 && checkBidGrandSideStrong(cards, 3) >= 1) return true;
        		if (suitWin >= 2 && checkBidGrandSideStrong(cards, 4) >= 1) return true;
        	}
        	else {
        		if (suitCount == 2) {
        			if (direction == main.engine.getForehand()  && existCard(cards, 4, 11) &&
        				aceCount >= 2 && suitWin >= 5) return true;
        			if (aceCount >= 4 && suitWin >= 5) return true;
        		}
        	}
    	}
    	
    	this.bidTypeCheck = bidTypeCheck;
    	return false;
    }
    
    /**
     * Vérifie combien de bonnes couleurs il y a
     */
    int checkBidGrandSideStrong(Card[] cards, int minCount) {
    	// Counts suits with at least minCount non-jack cards holding ace and ten, or ace with 13
    	// and 12, or ten with 13 and 12 in a suit of four or more, or any five or more cards. By
    	// operator precedence the four-card condition binds only to the ten-13-12 case.
    	int strong = 0;
    	
    	for (int suit = 1; suit <=4; suit++) {
    		int suitCount = getSuitCount(cards, suit, true);
    		
    		if (suitCount >= minCount) {
    			if ((existCard(cards, suit, 1) && existCard(cards, suit, 10)) ||
	        			(existCard(cards, suit, 1) && existCard(cards, suit, 13) &&
	        					existCard(cards, suit, 12)) ||
    	        		(existCard(cards, suit, 10) && existCard(cards, suit, 13) &&
    	        				existCard(cards, suit, 12)) && suitCount >= 4 ||
    		    		suitCount >= 5) strong++;
    		}
    	}
    	
    	return strong;
    }
    
    /**
     * Vérifie combien de mauvaises cartes (7, 8, 9 non maîtres) il y a dans une main
     */
	int checkBidGrandSideWeak(Card[] cards) {
		// The trump suit is not skipped here, and jacks never count since their rank is 11.
		int badCards = 0;
		for (int i=0; i<cards.length; i++) {
    		if (!checkWinCard(cards, cards[i])) {
    			int rank = cards[i].getRank();
    			if (rank == 7 || rank == 8 || rank == 9) badCards++;
    		}
    	}
		return badCards;
	}
	
	/**
	 * Somme de la valeur des cartes atout, hors valets
	 * @param deck
	 * @param suit
	 * @return
	 */
	int getTrumpPointTotal(Card[] deck, int suit) {
		int temp = 0;
		for (int i=0; i<deck.length; i++) {
			//Les valets ne sont pas comptés
			if (deck[i].getSuit() == suit && deck[i].getRank() != 11)
				temp += getCardValue(deck[i], suit);
		}
		return temp;
	}
	
	/**
	 * Valeur de la carte, selon la couleur d'atout
	 * @param card
	 * @param suit
	 * @return
	 */
	int getCardValue(Card card, int suit) {
		//Valets
		if (card.getRank() == 11) {
			// Jack weights put suit 4 highest at 30, then suits 1, 2 and 3; these weights serve
			// only to compare hands in the bidding rules.
			if (card.getSuit() == 1) return 27;
			if (card.getSuit() == 2) return 24;
			if (card.getSuit() == 3) return 21;
			if (card.getSuit() == 4) return 30;
		}
		else {
			//Atout
			if (card.getSuit() == suit) {
				if (card.getRank() == 1) return 20;
				if (card.getRank() == 12 || card.getRank() == 13) return 10;
				if (card.getRank() == 10) return 15;
				if (card.getRank() == 7 || card.getRank() == 8 ||
								card.getRank() == 9) return 5;
				
			}
			//Couleur normale
			else {
				if (card.getRank() == 1) return 11;
				if (card.getRank() == 10) return 10;
				if (card.getRank() == 12) return 3;
				if (card.getRank() == 13) return 4;
			}
		}
		// Ranks with no listed weight, such as a side 7, 8 or 9, score 0.
		return 0;
	}

	/**
	 * Null bid value from engine.getBaseValueNull, or 0 when the hand is unfit. The parameter
	 * named hand is true for the twelve cards with the skat: then some two-card discard must leave
	 * no risky suit. With false, a hand that is not a clean hand game is kept only when its single
	 * or its double danger count is 1 or less. isRisky is false only for a clean ten-card hand,
	 * and bidContract2 becomes 3 when checkBidNullOuvert passes on the paths that test it.
	 */
	int getBidNull(Card[] deck, boolean hand) {
		boolean isRisky = true;
		
		if (hand) {
			if (getCardSkatChangeNullMinValue(deck) != 0) return 0;			
			if (checkBidNullOuvert(deck)) bidContract2 = 3;			
		}
		
		if (!hand) {
			boolean ifHand = checkBidNullHand(deck);
			
			if (!ifHand){
				int singleLeast = checkBidNullSingleTotal(deck, null, false);
				int doubleLeast = checkBidNullDoubleTotal(deck, null);
				if (singleLeast > 1 && doubleLeast > 1) return 0;
			}
			else if (checkBidNullOuvert(deck)) bidContract2 = 3;
			isRisky = !ifHand;
		}
		
		return main.engine.getBaseValueNull(isRisky, bidContract2);	
	}
	
	/**
	 * Vérifie si le Null peut se jouer sans talon
	 */
	boolean checkBidNullHand(Card[] deck) {
		// Both danger counts must be zero across all four suits.
		int suit1 = checkBidNullSingleTotal(deck, null, false);
		int suit2 = checkBidNullDoubleTotal(deck, null);
		return (suit1 == 0 && suit2 == 0);
	}
	
	/**
	 * Vérifie si le Null peut se jouer ouvert
	 * @param cards
	 * @return
	 */
	boolean checkBidNullOuvert(Card[] cards) {
		// Every seat except forehand passes; forehand passes only when no suit has a card it
		// cannot duck under the lead-first rule of checkBidNullSingle.
		if (direction != main.engine.getForehand()) return true;
		if (checkBidNullSingleTotal(cards, null, true) == 0) return true;
		return false;
	}
	
	/**
	 * Sum over the four suits of checkBidNullSingle.
	 */
	int checkBidNullSingleTotal(Card[] leastCards, Card[] otherCards, boolean isForehand) {
		int SuitNull = 0;
		for (int suit = 1; suit <= 4; suit++)
			SuitNull += checkBidNullSingle(leastCards, otherCards, suit, isForehand);
		return SuitNull;
	}
	
	/**
	 * Counts cards of suit in leastCards that cannot be kept below the others' cards, in null
	 * order from 7 (index 0) to ace (7). Each round pairs our lowest with their lowest; when ours
	 * is higher, the x cards still held are returned. Example: holding 8 and 10 with the 7 out, 8
	 * meets 7 and 2 is returned; holding 7 and 9 with 8 and 10 out, both stay below, so 0.
	 */
	int checkBidNullSingle(Card[] leastCards, Card[] otherCards, int suit, boolean isForehand) {
		boolean[] handRank = new boolean[8];
		boolean[] deckRank = new boolean[8];
		
		int ListedCard = setBidNullCheck(handRank, deckRank, leastCards, otherCards, suit);
		
		if (ListedCard == 0) return 0;

		// When leading, our lowest card first meets their highest: if it is above even that, or
		// they hold none, every held card counts.
		if (isForehand) {
			int hand = getBidNullIndexMin(handRank);
			if (hand == -1) return 0; 
			int dealer = getBidNullIndexMax(deckRank);
			if (dealer == -1) return ListedCard;
			if (hand > dealer) return ListedCard;
			handRank[hand] = false;
			deckRank[dealer] = false;
			ListedCard--;
		}	

		//Plus petite carte en main contre plus petite carte adverse
		for (int x = ListedCard; x > 0; x--) {
			int hand = getBidNullIndexMin(handRank);
			if (hand == -1) return 0;
			int dealer = getBidNullIndexMin(deckRank);
			if (dealer == -1) return 0;
			if (hand > dealer) return x;
			handRank[hand] = false;
			deckRank[dealer] = false;
		}	
		return 0;
	}
	
	/**
	 * Sum over the four suits of checkBidNullDouble.
	 */
	int checkBidNullDoubleTotal(Card[] leastCards, Card[] otherCards) {
		int SuitNull = 0;
		for (int suit = 1; suit <= 4; suit++)
			SuitNull += checkBidNullDouble(leastCards, otherCards, suit);
		return SuitNull;
	}
	
	/**
	 * Stricter count over two-card rounds: each round removes our lowest and their lowest; while
	 * they still have two or more cards, their highest remaining card is struck too and our card
	 * must not exceed their second-lowest. Returns the x cards left at the first failure, 0 when
	 * all pass. Example: a lone 9 with the 7 and 8 both out fails, since 9 is above the
	 * second-lowest.
	 */
	int checkBidNullDouble(Card[] leastCards, Card[] otherCards, int suit) {
		
		boolean[] handRank = new boolean[8];
		boolean[] deckRank = new boolean[8];
		
		int ListedCard = setBidNullCheck(handRank, deckRank, leastCards, otherCards, suit);
		
		if (ListedCard == 0) return 0;

		for (int x = ListedCard; x > 0; x--) {
			int hand = getBidNullIndexMin(handRank);
			if (hand == -1) return 0;
			handRank[hand] = false;
			
			int dealer = getBidNullIndexMin(deckRank);
			if (dealer == -1) return 0;
			deckRank[dealer] = false;
			
			if (getBidNullCheckCount(deckRank) <= 1) {
				if (hand <= dealer) continue;
			}
			else {
				//Deux cartes adverses plus petites, la plus haute est retirée
				int dealer2 = getBidNullIndexMin(deckRank);
				int dealerMax = getBidNullIndexMax(deckRank);
				if (dealerMax != -1) deckRank[dealerMax] = false;
				if (hand <= dealer || hand <= dealer2) continue;
			}
			return x;
		}	
		return 0;
	}

	/**
	 * Remplit les tableaux de rangs de la couleur et retourne le nombre de cartes en main
	 */
	int setBidNullCheck(boolean[] leastRank, boolean[] otherRank, Card[] leastCards, Card[] otherCards, int suit) {
		// Ranks are mapped by getBidNullRankIndex. otherRank starts all true and loses our ranks
		// and those of otherCards, whose entries must be non-null; leastCards may contain null
		// slots.
		for (int i = 0; i < leastRank.length; i++) {
			leastRank[i] = false;
			otherRank[i] = true;
		}
		
		int ListedCard = 0;
		for (int i = 0; i < leastCards.length; i++) {
			if (leastCards[i] != null) {
				if (leastCards[i].getSuit() == suit) {
					int rank = getBidNullRankIndex(leastCards[i].getRank());
					leastRank[rank] = true;
					otherRank[rank] = false;
					ListedCard++;
				}
			}
		}
		
		//Cartes connues qui ne sont pas chez l'adversaire
		if (otherCards != null) {
			for (int i = 0; i < otherCards.length; i++) {
				if (otherCards[i].getSuit() == suit) {
					int rank = getBidNullRankIndex(otherCards[i].getRank());
					otherRank[rank] = false;
				}
			}
		}
		return ListedCard;
	}
	
	/**
	 * Premier index vrai du tableau, -1 sinon
	 */
	int getBidNullIndexMin(boolean[] deckRank) {
		for (int i = 0; i < deckRank.length; i++)
			if (deckRank[i]) return i;
		return -1;
	}
	
	/**
	 * Dernier index vrai du tableau, -1 sinon
	 */
	int getBidNullIndexMax(boolean[] deckRank) {
		for (int i = deckRank.length-1; i >= 0; i--)
			if (deckRank[i]) return i;
		return -1;
	}
	
	/**
	 * Nombre de valeurs vraies du tableau
	 */
	int getBidNullCheckCount(boolean[] Rank) {
		int count = 0;
		for (int i = 0; i < Rank.length; i++)
			if (Rank[i]) count++;
		return count;
	}
	
	/**
	 * Somme des séquences maîtresses des couleurs autres que celle donnée
	 */
	int getWinSequenceTotal(Card[] deck, int suit) {
		int seq = 0;
		for (int i = 1; i <= 4; i++) {
			if (suit != i) {
				int x = getWinSequence(deck, i);
				// A run of three or more counts as the whole suit length. suit 0 matches no suit,
				// so all four are summed. Example: ace, ten, 13 and 7 of one suit give run 3, so 4
				// is added.
				if (x >= 3) x = getSuitCount(deck, i, true);
				seq += x;
			}
		}
		return seq;
	}
	
	/**
	 * Longueur de la séquence maîtresse dans une couleur
	 */
	int getWinSequence(Card[] deck,int suit) {
		int seq = 0;
		// Order is ace, ten, 13, 12, 9, 8, 7; jacks are not in it, so a suit's run never includes
		// its jack. Example: ace, ten and 12 give 2, as the missing 13 stops the count.
		int[] rank = new int[]{1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < 7; i++) {
			if (existCard(deck, suit, rank[i])) seq++;
			else break;
		}
		return seq;
	}
	
	/**
	 * Longueur de la séquence maîtresse à l'atout, valets compris
	 */
	int getWinSequenceTrump(Card[] deck,int suit) {
		int seq = 0;
		// Held jacks are counted in the order of suits 4, 1, 2, 3 up to the first missing; only
		// with all four does the trump suit's own run get added. Example: jacks of suits 4 and 1
		// without suit 2 give 2.
		int[] trumpSuit = new int[]{4, 1, 2, 3};
		
		for (int i = 0; i < 4; i++) {
			if (existCard(deck, trumpSuit[i], 11)) seq++;
			else break;
		}
		if (seq != trumpSuit.length) return seq;
		return seq+getWinSequence(deck, suit);
	}
	
	/**
	 * Vérifie si la carte fait partie de la séquence maîtresse de sa couleur
	 */
	boolean checkWinCard(Card[] deck, Card card) {
		// A jack never qualifies, since rank 11 is not in this order.
		int[] rank = new int[]{1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < 7; i++) {
			if (existCard(deck, card.getSuit(), rank[i])) {
				if (card.getRank() == rank[i]) return true;
			}
			else break;
		}
		return false;
	}
	
	/**
	 * Nombre de cartes d'un rang donné
	 */
	int getRankCount(Card[] cards, int rank) {
		int count = 0;
		for (int i=0; i<cards.length; i++) {
			if (cards[i] != null) {
				if (cards[i].getRank() == rank) count++;
		    }
        }	
    	return count;
	}
	
	/**
	 * Length of the unbroken top run used as the game level. getTop returns a held run as a
	 * positive count and, when the suit-4 jack is absent, a missing run as a negative one. For a
	 * missing run with valetGood false, a second count is taken as if that jack were held, and the
	 * smaller is used. Example: no suit-4 or suit-1 jack but the suit-2 jack: missing run 2,
	 * second count 1, result 1.
	 */
	int getMinTop(Card[] cards, int contractType, int contractSuit, boolean valetGood) {
		int minTop = getTop(cards, 1, contractSuit, false);
		if (minTop < 0) {
			minTop = -minTop;
			if (!valetGood) {
				int autreTop = getTop(cards, 1, contractSuit, true);
				if (autreTop < minTop) minTop = autreTop;
			}	
		}
		return minTop;
	}
	
	/**
	 * Négatif si le valet de trèfle manque
	 */
	int getTop(Card[] cards, int contractType, int contractSuit, boolean valetGood) {
		if (valetGood) valetGood = true;
		else valetGood = existCard(cards, 4, 11);
		
		int top = getTopValue(cards, contractType, contractSuit, valetGood);
		if (!valetGood) return -top;
		return top;
	}
	
	/**
	 * Starts at 1 for the suit-4 jack, then adds the jacks of suits 1, 2, 3 and, outside grand,
	 * the trump ranks from the ace down while each card's presence equals valetGood, stopping at
	 * the first change.
	 */
	int getTopValue(Card[] cards, int contractType, int contractSuit, boolean valetGood) {
		int top = 1;
		int[] lowSuits = new int[]{1, 2, 3};
		for (int i = 0; i < 3; i++) {
			if (existCard(cards, lowSuits[i], 11) == valetGood) {
				top++;
			}
			else return top;
		}
		
		//Grand : seuls les valets comptent
		if (contractType == 2) return top;
		
		int[] rank = new int[]{1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < 7; i++) {
			if (existCard(cards, contractSuit, rank[i]) == valetGood) {
				top++;
			}
			else break;
		}	
		return top;
	}
	
	/**
	 * Offers the engine's next value above the current bid; whether to offer at all is decided by
	 * checkBid.
	 */
	@Override
	public int getBid() {
		int bidValue = main.engine.getBid();
		return main.engine.getNextBid(bidValue);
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
	 * Sets isSoloist, which the play rules read from here on. Returns false when a hand game was
	 * found: a contract2 level, a passing checkBidSuitHand or checkBidGrandHand, or for null a
	 * clean hand or a bid already above engine.getBaseValueNull(true, 0); true otherwise.
	 */
	@Override
	public boolean checkSkat() {
		Card[] cards = main.engine.getHand(direction);
		isSoloist = true;

		if (contract1 == 1) {
			if (contract2 != 0) return false;
			if (checkBidSuitHand(cards, trumpSuit)) return false;
		}
		else if (contract1 == 2) {
			if (contract2 != 0) return false;
			if (checkBidGrandHand(cards)) return false;
		}
		else if (contract1 == 3) {
			if (main.engine.getBid() > main.engine.getBaseValueNull(true, 0)) return false;
			if (checkBidNullHand(cards)) return false;
		}
		return true;
	}

	/**
	 * Takes up the skat and returns the keys of the two cards to lay away. The skat cards leave
	 * the unseen lists first. Suit and grand, or null when getCardSkatChangeNullMinValue of the
	 * ten cards is 2 or more, are then re-evaluated on twelve cards, keeping the old contract when
	 * nothing reaches the bid. Returns null when contract1 is none of 1, 2 or 3.
	 */
	@Override
	public int[] getSkat() {
		Card[] cards = main.engine.getHand(direction);
		Card[] skatCards = main.engine.getSkatCard();
		Card[] deck = appendSkatToHand(cards, skatCards);
		
		discardList(skatCards);
		
		if ((contract1 == 1 || contract1 == 2) ||
				(contract1 == 3 && getCardSkatChangeNullMinValue(cards) >= 2)) {
			int handBid = contract1;
			int spaceBid = contract2;
			int trump = trumpSuit;
			
			int newBidMin = setBidValueSkat(deck, main.engine.getBid());
			// 0 means setBidValueSkat found no contract worth the bid; it may already have cleared
			// trumpSuit, so the saved values are put back.
			if (newBidMin == 0) {
				//Restaure le contrat précédent
				contract1 = handBid;
				contract2 = spaceBid;
				trumpSuit = trump;
			}
		}
		
		if (contract1 == 1 || contract1 == 2) 
			return getCardSkatChangeKey(deck, contract1, trumpSuit);
		
		if (contract1 == 3) {
			// A non-forehand null whose best discard leaves no risky suit is raised to contract2
			// 3, in line with checkBidNullOuvert passing every non-forehand seat.
			if (main.engine.getForehand() != direction && getCardSkatChangeNullMinValue(deck) == 0)
				contract2 = 3;
			return getCardSkatChangeNullKey(deck);
		}
		return null;
	}
	
	/**
	 * New array holding c1's cards followed by c2's, order kept.
	 */
	Card[] appendSkatToHand(Card[] c1, Card[] c2) {
		Card[] c = new Card[c1.length + c2.length];
		int x = 0;
		
		for (int i = 0; i < c1.length; i++) {
			c[x] = c1[i];
			x++;
		}
		for (int i = 0; i < c2.length; i++) {
			c[x] = c2[i];
			x++;
		}
		return c;
	}
	
	/**
	 * Ten-card hand left after laying away the two cards getCardSkatChangeKey or
	 * getCardSkatChangeNullKey choose for the contract. deck must hold twelve cards so exactly ten
	 * remain for the fixed array.
	 */
	Card[] getChangeHandWithSkat(Card[] deck, int contractType, int contractSuit) {
		int[] key = null;
		
		if (contractType == 1 || contractType == 2)
			 key = getCardSkatChangeKey(deck, contractType, contractSuit);
		
		if (contractType == 3)
			key = getCardSkatChangeNullKey(deck);
		
		Card[] temp = new Card[10];
		int x = 0;
		
		for (int i = 0; i < deck.length; i++) {
			boolean check = true;
			for (int k = 0; k < key.length; k++)
				if (deck[i].getKey() == key[k]) check = false;
			if (check) {
				temp[x] = deck[i];
				x++;
			}
		}
		
		return temp;
	}
	
	/**
	 * Two discard keys for a suit or grand game. The pair search runs first; when no pair keeps
	 * losses below 3, two single picks are made by getCardSkatChange on a copy, the first pick
	 * nulled so the second differs and the caller's deck is left as it was.
	 */
	int[] getCardSkatChangeKey(Card[] deck, int contractType, int contractSuit) {
		int[] key = null;
		
		//Contrat Couleur
		if (contractType == 1) key = getCardSkatChangeKeySuit(deck, contractSuit);
		
		//Contrat Grand
		else if (contractType == 2) key = getCardSkatChangeKeyGrand(deck);
		
		if (key != null) return key;
		
		
		Card[] dFake = new Card[deck.length];
		for (int i = 0; i < deck.length; i++)
			dFake[i] = deck[i];
		
		//Choix des deux cartes une à une
		key = new int[2];
		for (int i = 0; i < 2; i++) {
			int j = getCardSkatChange(dFake, contractType, contractSuit, i);
			key[i] = dFake[j].getKey();
			dFake[j] = null;
		}
		
		return key;
	}
	
	/**
	 * Tries every ordered pair of non-jack, non-trump cards, so each pair twice, scoring the ten
	 * cards left with checkBidSuitContract2LostPoint and the skat allowance. Pairs below 3 lost
	 * points compete through compareCardSkatChangeKeySuit: fewer lost points first, then more
	 * points laid away by getCardPoint. Returns null when no pair qualifies.
	 */
	int[] getCardSkatChangeKeySuit(Card[] cards, int contractSuit) {
		Card initC1 = null;
		Card initC2 = null;
		int initLosePoint = 0;
		int initTotalPoint = 0;

		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getRank() != 11) {
				if (cards[i].getSuit() != contractSuit) {
					
					for (int j = 0; j < cards.length; j++) {
						if (i != j && cards[j].getRank() != 11) {
							if (cards[j].getSuit() != contractSuit) {
								Card[] newHand = getCardSkatChangeHand(cards, i, j);
								
								int losePoint = checkBidSuitContract2LostPoint(newHand, contractSuit, true);
								
								if (losePoint < 3) {
									int totalPoint = (main.engine.getCardPoint(cards[i]) +
											main.engine.getCardPoint(cards[j]));
									
									if (initC1 == null || compareCardSkatChangeKeySuit(
											losePoint, totalPoint, initLosePoint, initTotalPoint) > 0) {
										initC1 = cards[i];
										initC2 = cards[j];
										initLosePoint = losePoint;
										initTotalPoint = totalPoint;
									}
								}
							}
						}
					}
				}
			}
		}
		
		if (initC1 == null) return null;
		
		int[] temp = new int[]{initC1.getKey(), initC2.getKey()};
		return temp;
	}
	
	/**
	 * Grand version: any two non-jack cards, scored with checkBidGrandContract2LostPoint.
	 */
	int[] getCardSkatChangeKeyGrand(Card[] cards) {
		Card initC1 = null;
		Card initC2 = null;
		int initLosePoint = 0;
		int initTotalPoint = 0;

		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getRank() != 11) {
				
					for (int j = 0; j < cards.length; j++) {
						if (i != j && cards[j].getRank() != 11) {
								Card[] newHand = getCardSkatChangeHand(cards, i, j);
								int losePoint = checkBidGrandContract2LostPoint(newHand, true);
								
								if (losePoint < 3) {
									int totalPoint = (main.engine.getCardPoint(cards[i]) +
											main.engine.getCardPoint(cards[j]));
									
									if (initC1 == null || compareCardSkatChangeKeySuit(
											losePoint, totalPoint, initLosePoint, initTotalPoint) > 0) {
										initC1 = cards[i];
										initC2 = cards[j];
										initLosePoint = losePoint;
										initTotalPoint = totalPoint;
									}
								}
							
						}
					}
			}
		}
		
		if (initC1 == null) return null;
		
		int[] temp = new int[]{initC1.getKey(), initC2.getKey()};
		return temp;
	}
	
	/**
	 * Index de la carte à écarter, par ordre de priorité des règles
	 */
	int getCardSkatChange(Card[] cards, int contractType, int contractSuit, int i) {
		// Index of one card to lay away, by fixed priority; i is the pick number, 0 or 1. When no
		// suit, or on the first pick only one, has a loose lone card, a ten and then a 12 or 13
		// from a two-card suit go first. Then a lone ten, a lone 12 or 13, any lone non-ace, a
		// loose card of a two-card suit, a card from a 3- or 4-card suit without ace, the card
		// most likely to lose, the lowest loose side card, and last the lowest card. -1 for null
		// or no contract.
		if (contractType != 1 && contractType != 2) return -1;
		
		int singlePoint = getSkatChangeSingleSuitCount(cards, contractType, contractSuit);
		if (singlePoint == 0 ||
			singlePoint == 1 && i == 0) {
			
			int index = getSkatChangeTwoTen(cards, contractType, contractSuit);
			if (index != -1) return index;
			
			int index2 = getSkatChangeTwoPointCard(cards, contractType, contractSuit);
			if (index2 != -1) return index2;
		}
		
		int index = getSkatChangeSingleTen(cards, contractType, contractSuit);
		if (index != -1) return index;
		
		index = getSkatChangeSinglePointCard(cards, contractType, contractSuit);
		if (index != -1) return index;

		index = getSkatChangeSingleCard(cards, contractType, contractSuit);
		if (index != -1) return index;
		
		index = getSkatChangeTwoCard(cards, contractType, contractSuit);
		if (index != -1) return index;
		
		int index2 = getSkatChangeTenKingQueenCard(cards, contractType, contractSuit);
		if (index2 != -1) return index2;

		index2 = getSkatChangeLoseCard(cards, contractType, contractSuit);
		if (index2 != -1) return index2;
		
		index2 = getSkatChangeNonTrumpMin(cards, contractType, contractSuit);
		if (index2 != -1) return index2;
		
		//Par défaut
		return getSkatChangeMinCard(cards);
	}

   
   /**
    * Counts suits other than the trump suit, every suit in grand, holding a lone non-jack card
    * outside the top run, that is a lone card other than an ace. cardNo1 and cardNo2 carry the
    * contract type and suit here and in the pickers below.
    */
   int getSkatChangeSingleSuitCount(Card[] hand, int cardNo1, int cardNo2)
   {
      int singleCount = 0;
      for (int i=1; i<=4; ++i)
      {
         
         if ((cardNo1!=1)||(cardNo2!=i))
         {
            for (int j=0; j<hand.length; ++j)
            {
               if ((hand[j]!=null)&&(hand[j].getRank()!=11)&&(hand[j].getSuit()==i)&&(!checkWinCard(hand, hand[j])&&(getSuitCount(hand, hand[j].getSuit(),true)==1)))
               {
                  ++singleCount;
                  break;
               }
            }
         }
         
      }
      return singleCount;
   }
   
   /**
    * First lone ten outside the trump suit; a lone ten is never in a top run since the ace is
    * absent.
    */
   int getSkatChangeSingleTen(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&(hand[i].getRank()==10)&&(!checkWinCard(hand, hand[i])&&(getSuitCount(hand, hand[i].getSuit(),true)==1)))
         {
            return i;
         }
      }
      return -1;
   }
   
   /**
    * First lone 12 or 13 outside the trump suit.
    */
   int getSkatChangeSinglePointCard(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&((hand[i].getRank()==13)||(hand[i].getRank()==12))&&(!(checkWinCard(hand, hand[i])))&&(getSuitCount(hand, hand[i].getSuit(), true)==1))
         {
            return i;
         }
      }
      return -1;
   }
   
   /**
    * First lone non-jack card other than an ace, any other rank.
    */
   int getSkatChangeSingleCard(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&(hand[i].getRank()!=1)&&(getSuitCount(hand, hand[i].getSuit(), true)==1))
         {
            return i;
         }
      }
      return -1;
   }
   
   /**
    * First ten of a two-card suit without the ace above it.
    */
   int getSkatChangeTwoTen(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&(hand[i].getRank()==10)&&(!checkWinCard(hand, hand[i]))&&(getSuitCount(hand, hand[i].getSuit(), true)==2))
         {
            return i;
         }
      }
      return -1;
   }
   
   /**
    * First 12 or 13 of a two-card suit that is not in a top run.
    */
   int getSkatChangeTwoPointCard(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&((hand[i].getRank()==13)||(hand[i].getRank()==12))&&(!(checkWinCard(hand, hand[i])))&&(getSuitCount(hand, hand[i].getSuit(), true)==2))
         {
            return i;
         }
      }
      return -1;
   }
   
   /**
    * First card of a two-card suit that is not in a top run.
    */
   int getSkatChangeTwoCard(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&(!(checkWinCard(hand, hand[i])))&&(getSuitCount(hand, hand[i].getSuit(), true)==2))
         {
            return i;
         }
      }
      return -1;
   }
   
   /**
    * Looks at suits of three, then four, non-jack cards without the ace and counts the 12, the 13
    * and, for three cards, the ten. With two or more it returns one index: the 13 overrides the
    * 12, and in a three-card suit the ten replaces the 13 when both are held. Example: ten, 13, 7
    * returns the ten; ten, 12, 8 returns the 12.
    */
   int getSkatChangeTenKingQueenCard(Card[] hand, int cardNo1, int cardNo2)
   {
      for (int i=3; i<=4; ++i)
      {
         for (int j=1; j<=4; ++j)
         {
            if (((cardNo1!=1)||(j!=cardNo2))&&(!(existCard(hand, j, 1)))&&(i==getSuitCount(hand, j, true)))
            {
               int to14Count = 0;
               int cardNo3 = -1;
               if (existCard(hand, j, 12))
               {
                  cardNo3  = getCardIndex(hand, j, 12);
                  ++to14Count;
               }
               if (existCard(hand, j, 13))
               {
                  cardNo3 = getCardIndex(hand, j, 13);
                  ++to14Count;
               }
               if ((i==3)&&(existCard(hand, j, 10)))
               {
                  if (existCard(hand, j, 13))
                  {
                     cardNo3 = getCardIndex(hand, j, 10);
                  }
                  ++to14Count;
               }
               if (to14Count>=2)
               {
                  return cardNo3;
               }
            }
         }
      }
      return -1;
   }
   
   /**
    * Among loose side cards of suits with unseen cards, the one with the most unseen same-suit
    * cards above it by getTrickLoseCount; on a tie a card whose game rank is no higher than the
    * current pick replaces it.
    */
   int getSkatChangeLoseCard(Card[] hand, int cardNo1, int cardNo2)
   {
      Card maxCard = null;
      int minLoseCount = 0;
      int cardNo3 = -1;
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2))&&(getOpponentSuitCount(hand[i].getSuit())!=0)&&(!checkWinCard(hand, hand[i])))
         {
            int loseCount = getTrickLoseCount(hand[i]);
            if ((maxCard==null)||((minLoseCount<=loseCount)&&((minLoseCount!=loseCount)||(main.engine.getGameRank(maxCard)>=main.engine.getGameRank(hand[i])))))
            {
               minLoseCount = loseCount;
               maxCard = hand[i];
               cardNo3 = i;
            }
         }
      }
      return cardNo3;
   }
   
   /**
    * Lowest loose side card by compareGameRank, or -1 when there is none.
    */
   int getSkatChangeNonTrumpMin(Card[] hand, int cardNo1, int cardNo2)
   {
      Card minCard = null;
      int index = -1;
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()!=11)&&(!checkWinCard(hand, hand[i]))&&((cardNo1!=1)||(hand[i].getSuit()!=cardNo2)))
         {
            if ((minCard==null)||(main.engine.compareGameRank(minCard, hand[i])>0))
            {
               minCard = hand[i];
               index = i;
            }
         }
      }
      return index;
   }
   
   /**
    * Lowest card overall; index 0 when every slot is null.
    */
   int getSkatChangeMinCard(Card[] hand)
   {
      Card minCard = null;
      int index = 0;
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&((minCard==null)||(main.engine.compareGameRank(minCard, hand[i])>0)))
         {
            minCard = hand[i];
            index = i;
         }
      }
      return index;
   }
   
   /**
    * Searches every ordered pair to lay away for null and returns the danger left by the best one,
    * 0 meaning some discard leaves no risky suit. Each pair is scored as single plus double danger
    * on the rest, passing the pair as cards known not to be out; lower scores win, and ties go to
    * the larger engine.checkRank sum. The larger of the two components is returned. With ten cards
    * the rest is eight cards padded with nulls.
    */
   int getCardSkatChangeNullMinValue(Card[] hand)
   {
      boolean match = false;
      int minValue = 0;
      int scoringMinValue = 0;
      int optCardNo1 = 0;
      for (int i1=0; i1<hand.length; ++i1)
      {
         for (int i2=0; i2<hand.length; ++i2)
         {
            if ((i1!=i2))
            {
               int scoringValue;
               int lowCardValue;
               int highCardValue;
               Card[] wideHand    = getCardSkatChangeHand(hand, i1, i2);
               Card[] lowSkatCard = new Card[2];
               lowSkatCard[0] = hand[i1];
               lowSkatCard[1] = hand[i2];
               
               lowCardValue = checkBidNullSingleTotal(wideHand, lowSkatCard, false);
               highCardValue = checkBidNullDoubleTotal(wideHand, lowSkatCard);
               
               scoringValue = lowCardValue + highCardValue;
               
               int rankValue = main.engine.checkRank(hand[i1]) + main.engine.checkRank(hand[i2]);
               
               if ((!match)||(scoringValue<scoringMinValue)||((scoringValue==scoringMinValue)&&(rankValue>optCardNo1)))
               {
                  scoringMinValue = scoringValue;
                  if (lowCardValue>highCardValue)
                  {
                     minValue = lowCardValue;
                  }
                  else
                  {
                     minValue = highCardValue;
                  }
                  optCardNo1 = rankValue;
                  match = true;
               }
            }
         }
      }
      return minValue;
   }
   
   /**
    * Same search as getCardSkatChangeNullMinValue, returning the two keys of the best pair; hand
    * must hold at least two cards.
    */
   int[] getCardSkatChangeNullKey(Card[] hand)
   {
      int scoringMinValue = 0;
      int optCardNo1 = 0;
      Card lowSkatCard1 = null;
      Card lowSkatCard2 = null;
      for (int i1=0; i1<hand.length; ++i1)
      {
         for (int i2=0; i2<hand.length; ++i2)
         {
            if ((i1!=i2))
            {
               int scoringValue;
               int lowCardValue;
               int highCardValue;
               Card[] wideHand    = getCardSkatChangeHand(hand, i1, i2);
               Card[] lowSkatCard = new Card[2];
               lowSkatCard[0] = hand[i1];
               lowSkatCard[1] = hand[i2];
               
               lowCardValue = checkBidNullSingleTotal(wideHand, lowSkatCard, false);
               highCardValue = checkBidNullDoubleTotal(wideHand, lowSkatCard);
               
               scoringValue = lowCardValue + highCardValue;
               
               int rankValue = main.engine.checkRank(hand[i1]) + main.engine.checkRank(hand[i2]);
               
               if ((lowSkatCard1==null)||(scoringValue<scoringMinValue)||((scoringValue==scoringMinValue)&&(rankValue>optCardNo1)))
               {
                  scoringMinValue = scoringValue;
                  optCardNo1 = rankValue;
                  lowSkatCard1  = hand[i1];
                  lowSkatCard2  = hand[i2];
               }
            }
         }
      }
      return new int[] {lowSkatCard1.getKey(), lowSkatCard2.getKey()};
   }
   
   /**
    * Copies hand into a new ten-slot array, skipping the two indices; a twelve-card hand fills it
    * exactly and shorter hands leave trailing nulls.
    */
   Card[] getCardSkatChangeHand(Card[] hand, int cardNo1, int cardNo2)
   {
      Card[] wideHand = new Card[10];
      int ndx = 0;
      for (int i=0; i<hand.length; ++i)
      {
         if ((i!=cardNo1)&&(i!=cardNo2))
         {
            wideHand[ndx] = hand[i];
            ++ndx;
         }
      }
      
      return wideHand;
   }
   
   public int getContract1()
   {
      return contract1;
   }
   
   public int getContract2()
   {
      return contract2;
   }
   
   public int getTrumpSuit()
   {
      return trumpSuit;
   }
   
   /**
    * Key of the card getTrickCard chooses.
    */
   public int checkTrickCard()
   {
      return getTrickCard().getKey();
   }
   
   /**
    * Chooses the card for this seat's turn. Ten cards in hand mean the first trick, so initTrick
    * runs. With exactly one legal card that card is played. Otherwise the Ramsch, soloist and
    * defender branches each split by leading or following, and by how many cards already lie in
    * the trick.
    */
   public Card getTrickCard()
   {
      Card[]    hand    = main.engine.getHand(direction);
      
      if (main.engine.getCardCount(hand)==10)
      {
         initTrick();
      }
      boolean[] enable = new boolean[hand.length];
      // setEnableTrickCard asks the engine by index, so hand must be the engine's own array; with
      // one enabled card getMinCard returns exactly that card.
      if (setEnableTrickCard(hand, enable)==1)
      {
         return getMinCard(hand, enable);
      }
      else if (main.engine.getRamsch())
      {
         if (main.engine.checkLead())
         {
            return checkCardRamschLead(hand, enable);
         }
         else
         {
            return checkCardRamschFollow(hand, enable);
         }
      }
      else if (isSoloist)
      {
         if (main.engine.checkLead())
         {
            return checkCardSoloist1(hand, enable);
         }
         else
         {
            // The defenders' cards in this trick leave the unseen lists and the flags are
            // refreshed before choosing; one card means this seat plays second, two mean third.
            Card[] oppoCards = getTrickCardOpponent();
            discardList(oppoCards);
            setOpponentSuit();
            if (oppoCards.length==1)
            {
               return checkCardSoloist2(hand, enable, oppoCards[0]);
            }
            else
            {
               return checkCardSoloist3(hand, enable, oppoCards);
            }
         }
      }
      else
      {
         // Either card may be null, and discard ignores null. Both present means third seat, only
         // the partner's means the partner led, only the soloist's means the soloist led.
         Card  partnerCard = getTrickCardPartner();
         Card soloistCard  = getTrickCardSoloist();
         discard(partnerCard);
         discard(soloistCard);
         setOpponentSuit();
         if (main.engine.checkLead())
         {
            return checkCardNonsoloist1(hand, enable);
         }
         else
         {
            if ((partnerCard!=null)&&(soloistCard!=null))
            {
               // The arguments go in as partner's card then soloist's card, so inside
               // checkCardNonsoloist4 the parameter playedCard holds the partner's card and
               // partnerCard holds the soloist's.
               return checkCardNonsoloist4(hand, enable, partnerCard, soloistCard);
            }
            else if (partnerCard!=null)
            {
               return checkCardNonsoloist2(hand, enable, partnerCard);
            }
            else
            {
               return checkCardNonsoloist3(hand, enable, soloistCard);
            }
         }
      }
   }
   
   /**
    * Start-of-deal setup for play: clears partnerMaxRank, lets a defender read an open soloist
    * hand, and refreshes the suit flags.
    */
   void initTrick()
   {
      for (int i=0; i<partnerMaxRank.length; ++i)
      {
         partnerMaxRank[i] = false;
      }
      
      if (!isSoloist)
      {
         checkCardOuvert();
      }
      setOpponentSuit();
   }
   
   /**
    * With the engine's contract2 at 3 the soloist's hand is known: setCardList drops from
    * opponentCardList every card not in it, so afterwards that list holds exactly the soloist's
    * remaining cards.
    */
   void checkCardOuvert()
   {
      if (main.engine.getContract2()!=3)
      {
         return;
      }
      int soloist = main.engine.getBidWinner();
      setCardList(main.engine.getHand(soloist));
   }
   
   /**
    * Soloist lead. With a contract2 level in a suit or grand game, only a certain winner or the
    * highest card is led. Otherwise the chain runs from the rules for one or two unseen trumps,
    * through certain winners, jack and trump leads, to suit-length leads, and ends with the lowest
    * legal card. In null it leads a card that cannot win, then one winning at most once, then any
    * card of a suit still out.
    */
   Card checkCardSoloist1(Card[] hand, boolean[] enable)
   {
      if ((main.engine.getContract1()==1)||(main.engine.getContract1()==2))
      {
         if ((main.engine.getContract2()!=0)&&(isSoloist))
         {
            Card card = checkCardSolo1MustWin(hand);
            if (card!=null)
            {
               return card;
            }
            return getMaxCard(hand, enable);
         }
         
         Card card = checkCardSolo1BeatTrumpSingle(hand);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1BeatTrumpTwo(hand);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1TrumpAllWin(hand, enable);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1WinNoSuit(hand);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1WinMaxRank(hand);
         if (card!=null)
         {
            return card;
         }
   
         card = checkCardSolo1WinMaxRank2(hand);
         if (card!=null)
         {
            return card;
         }
   
         
         card = checkCardSolo1LeadJack(hand);
         if (card!=null)
         {
            return card;
         }
   
         
         card = checkCardSolo1BeatTrump(hand);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1LeadMaxRank(hand,	true, true);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1LeadNoSuit(hand, true, true);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1LeadTrump(hand);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1LeadMaxRank(hand, false, true);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1LeadNoSuit(hand, false, true);
         if (card!=null)
         {
            return card;
         }
   
         card = checkCardSolo1LeadLongSuit(hand);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1MaxLength(hand, true);
         if (card!=null)
         {
            return card;
         }
   
         card = checkCardSolo1MaxLength(hand, false);
         if (card!=null)
         {
            return card;
         }
         
         card = checkCardSolo1LeadMaxRank(hand, true, false);
         if (card!=null)
         {
            return card;
         }
         
         return getMinCard(hand, enable);
      }
      else if (main.engine.getContract1()==3)
      {
         Card card = checkCardSolo1NullMinLoseZero(hand);
         if (card!=null)
         {
            return card;
         }
   
         card = checkCardSolo1NullMinLose(hand);
         if (card!=null)
         {
            return card;
         }
   
         card = checkCardSolo1NullMinCard(hand);
         if (card!=null)
         {
            return card;
         }
   
   
         return getMinCardNull(hand, enable);
      }
      return null;
   }
   
   /**
    * When the other side is estimated to hold exactly one trump, leads a trump: the lowest top
    * trump if any, else with two or more trumps the one with fewest points, lower rank on ties.
    * With a single trump and any side card that could lose, nothing is led. A defender skips the
    * rule while the partner may still hold trumps.
    */
   Card checkCardSolo1BeatTrumpSingle(Card[] hand)
   {
      int oppoTrumpCount = getOpponentTrumpCount();
      if (oppoTrumpCount!=1)
      {
         return null;
      }
      
      int numCard = getTrumpCount(hand);
      if (numCard==0)
      {
         return null;
      }
	   
      if ((!isSoloist)&&(getPartnerSuit()[0]))
      {
         return null;
      }
      
      int nonMaxCount = 0;
      int maxCount    = 0;
      boolean[] enable     = new boolean[hand.length];
      for (int i=0; i<hand.length; ++i)
      {
         enable[i] = false;
         if (hand[i]==null)
         {
            continue;
         }
         if (!main.engine.checkTrumpCard(hand[i]))
         {
            if (getTrickLoseCount(hand[i])>0)
            {
               ++nonMaxCount;
            }
         }
         else if (checkMaxRank(hand[i]))
         {
            enable[i] = true;
            ++maxCount;
         }
      }
      if ((numCard==1)&&(nonMaxCount>0))
      {
         return null;
      }
      if (maxCount>0)
      {
         return getMinCard(hand, enable);
      }
      if (numCard==1)
      {
         return null;
      }
      
      int minPoint = 0;
      Card minCard = null;
      for (int i=0; i<hand.length; ++i)
      {
         enable[i] = false;
         if ((hand[i]!=null)&&main.engine.checkTrumpCard(hand[i]))
         {
            int point = main.engine.getCardPoint(hand[i]);
            if ((minCard==null)||(point<minPoint)||(point==minPoint)&&(main.engine.compareGameRank(hand[i],  minCard)<0))
            {
               enable[i] = true;
               minCard = hand[i];
               minPoint = point;
            }
         }
      }
      
      return minCard;
   }
   Card checkCardSolo1BeatTrumpTwo(Card[] hand)
   {
      if (getTrumpCount(hand)<=1)
      {
         return null;
      }
      int oppoTrCount = getOpponentTrumpCount();
      if (oppoTrCount!=2)
      {
         return null;
      }
      
      if ((!isSoloist)&&(getPartnerSuit()[0]))
      {
         return null;
      }
      
      int count = 0;
      
      
      boolean[] enable     = new boolean[hand.length];
      for (int i=0; i<hand.length; ++i)
      {
         enable[i] = false;
         if ((hand[i]!=null)&&(main.engine.checkTrumpCard(hand[i]))&&(checkMaxRank(hand[i])))
         {
            enable[i] = true;
            ++count;
         }
      }
      if (count>0)
      {
         return getMinCard(hand, enable);
      }
      
      return null;
   }
   
   
   Card checkCardSolo1TrumpAllWin(Card[] hand, boolean[] enable)
   {
      
      int oppTrCount = getOpponentTrumpCount();
      
      if (oppTrCount==0)
      {
         return null;
      }
      
      if ((!isSoloist)&&(getPartnerSuit()[0]))
      {
         return null;
      }
      
      int maxCount = 0;
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(main.engine.checkTrumpCard(hand[i]))&&(checkMaxRank(hand[i])))
         {
            ++maxCount;
         }
      }
      if (maxCount==0)
      {
         return null;
      }
      if (oppTrCount>maxCount)
      {
         return null;
      }
      return getMaxCard(hand, enable);
   }
   
   Card checkCardSolo1WinNoSuit(Card[] hand)
   {
      int oppTrCount = getOpponentTrumpCount();
      if (oppTrCount>0)
      {
         return null;
      }
      
      int trumpSuit = main.engine.getTrumpSuit();
      for (int i=1; i<=4; ++i)
      {
         if ((getOpponentSuitCount(i)<=0)&&(getSuitCount(hand, i)!=0)&&(i!=trumpSuit))
         {
            boolean[] enable = new boolean[hand.length];
            int count = 0;
            for (int j=0; j<hand.length; ++j)
            {
               enable[j] = false;
               if ((hand[j]!=null)&&(!main.engine.checkTrumpCard(hand[j]))&&(hand[j].getSuit()==i))
               {
                  enable[j] = true;
                  ++count;
               }
            }
            if (count>0)
            {
               return getMaxCard(hand, enable);
            }
         }
      }
      return null;
   }
   
   Card checkCardSolo1WinMaxRank(Card[] hand)
   {
      int oppTrCount = getOpponentTrumpCount();
      if (oppTrCount>0)
      {
         return null;
      }
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(!main.engine.checkTrumpCard(hand[i])&&(!checkCardSolo1AceCaptureTen(hand, hand[i])))&&(checkMaxRank(hand[i])))
         {
            return hand[i];
         }
      }
      return null;
   }
   
   // Highest-ranking non-trump card in the suit the opponents still hold most of,
   // skipping suits that both opponents are flagged for
   Card checkCardSolo1WinMaxRank2(Card[] hand)
   {
      
      
      Card maxCard = null;
      int oppoSuitMaxCount = 0;
      
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(!main.engine.checkTrumpCard(hand[i])))
         {
            int suit       = hand[i].getSuit();
            int oppoSuit = getOpponentSuitCount(suit);

            if ((oppoSuit!=0)&&(!((opponentSuit1[0] || opponentSuit1[suit])&&(opponentSuit2[0] || opponentSuit2[suit]))))
            {
               if ((!checkCardSolo1AceCaptureTen(hand, hand[i]))&&(checkMaxRank(hand[i])))
               {
                  if ((maxCard==null)||(oppoSuitMaxCount<oppoSuit)||((oppoSuitMaxCount==oppoSuit)&&(main.engine.compareGameRank(maxCard, hand[i])<0)))
                  {
                     maxCard = hand[i];
                     oppoSuitMaxCount = oppoSuit;
                  }
               }
            }
         }
      }
      return maxCard;
   }
   
   Card checkCardSolo1LeadJack(Card[] hand)
   {
      boolean[] enable = new boolean[hand.length];
      for (int i=0; i<hand.length; ++i)
      {
         enable[i] = true;
      }
      Card minCard = getMinCard(hand, enable);
      if (main.engine.checkTrumpCard(minCard)==false)
      {
         return null;
      }
      if ((minCard.getRank()!=1)&&(minCard.getRank()!=10))
      {
         return null;
      }
      for (int i=0; i<hand.length; ++i)
      {
         if ((hand[i]!=null)&&(hand[i].getRank()==11))
         {
            return hand[i];
         }
      }
      return null;
   }





    Card checkCardSolo1BeatTrump(Card[] cards)
    {
        int nTrip;
        int nOpponentTrump;
        int nTrumpJack;
        nTrip=getTrumpCount(cards);
        if(nTrip<=1) return null;
        nOpponentTrump=getOpponentTrumpCount();
        if(nOpponentTrump==0) return null;                         //对方无主牌

        //不自叫时
        if(!isSoloist)
        {
            boolean[] partnerSuit;
            partnerSuit=getPartnerSuit();
            if(partnerSuit[0]) return null;
        }
        //对方主牌数比己方多时
        if(nOpponentTrump>nTrip) return null;
        //对方与己方主牌数相同时，叫约为2且手中无花色4的J时
        if(nOpponentTrump==nTrip) {
            if(main.engine.getContract1()==2&&existCard(cards,4,11)==false) return null;
        }
        //有两张以上主Jack时，按花色顺序出找到的第二张Jack
        nTrumpJack=getTrumpJackCount(cards);
        if(nTrumpJack>=2){
            int[] suitHand={4,1,2,3};
            int nI,nJ;
            int nFound;
            nFound=0;
            for(nI=0;nI<suitHand.length;nI++){
                for(nJ=0;nJ<cards.length;nJ++){
                    if(cards[nJ]==null) continue;
                    if(cards[nJ].getSuit()!=suitHand[nI]) continue;
                    if(cards[nJ].getRank()!=11) continue;
                    if(nFound==1)  return cards[nJ];
                    else  nFound++;
                    break;
                }
            }
        }
        //主牌中A、10只有在最大序且无主Jack时才可出
        boolean[] cardNoValid=new boolean[cards.length];
        int nValidCount=0;
        int nI;
        for(nI=0;nI<cards.length;nI++) {
            cardNoValid[nI]=false;
            if(cards[nI]==null) continue;
            if(!main.engine.checkTrumpCard(cards[nI])) continue;
            if((cards[nI].getRank()==1||cards[nI].getRank()==10)
            &&(checkMaxRank(cards[nI])==false||nTrumpJack>0)
            ) continue;
            cardNoValid[nI]=true;
            nValidCount++;
        }
        if(nValidCount>0) return getMinCard(cards,cardNoValid);
        return null;
    }
    Card checkCardSolo1LeadMaxRank(Card[] cards, boolean bNotCheckSuit,boolean bAvoidAceTen) {
        //首出非主牌中的最大序牌
        int opponentSuitCount;    //对手花色数
        int nTrip;
        int nOpponentTrip;
        int maxSuitCount;
        int nI;
        Card maxCard;
        nTrip=getTrumpCount(cards);
        nOpponentTrip=getOpponentTrumpCount();
        if(bNotCheckSuit){
            //有主牌，手中的主牌多于对方
            if(nTrip>0&&nOpponentTrip<nTrip) return null;
        }
        //先寻找对手花色数最多的牌
        maxCard=null;
        maxSuitCount=0;
        for(nI=0;nI<cards.length;nI++) {
            if(cards[nI]==null) continue;
            if(main.engine.checkTrumpCard(cards[nI])) continue;
            if(checkMaxRank(cards[nI])==false) continue;
            int nSuit;
            nSuit=cards[nI].getSuit();
            opponentSuitCount=getOpponentSuitCount(nSuit);
            //对手已无此花色
            if(opponentSuitCount==0) continue;
            if(isSoloist){
                //独奏型有主牌且主牌多
                //或两个对手都持有此花色
                if(bNotCheckSuit&&((nOpponentTrip>0&&nOpponentTrip<nTrip&&(checkHaveOpponentSuit( nSuit,isSoloist)==false||checkCardSolo1AceCaptureTen(cards,cards[nI])))
                   ||main.engine.getContract1()==2&&opponentSuitCount>=4&&getSuitCount(cards,nSuit)==1
                    && opponentSuit1[nSuit] && opponentSuit2[nSuit])) continue;
                //不出A，T时，判断A，T是否可以出
                if(bAvoidAceTen&&(cards[nI].getRank()==1||cards[nI].getRank()==10)){
                    if(opponentSuit1[0]&&!opponentSuit1[nSuit]) continue;
                    if(opponentSuit2[0]&&!opponentSuit2[nSuit]) continue;
                }
            }
            else{
                //手中的A可能吃到对手的10时，先不出
                if(checkCardSolo1AceCaptureTen(cards,cards[nI])) {
                    continue;
                }
            }
            //对手花色数最多，相同时取牌序大的
            if(maxCard==null||
            opponentSuitCount>maxSuitCount||
             opponentSuitCount==maxSuitCount&&
              main.engine.compareGameRank(maxCard,cards[nI])<0) {
                maxCard=cards[nI];
                maxSuitCount=opponentSuitCount;
            }
        }
        return maxCard;
    }

    Card checkCardSolo1LeadNoSuit(Card[] cards, boolean safeCheck,boolean avoidAceTen){
        //首出对手已无的花色
        int nI;
        int nSuit;
        int nTrip,nOpponentTrip;
        if(safeCheck){
            //有主牌，己方主牌多
            nTrip=getTrumpCount(cards);
            nOpponentTrip=getOpponentTrumpCount();
            if(nTrip>0&&nOpponentTrip<nTrip) return null;
        }
        boolean[] cardNoValid=new boolean[cards.length];
        int nValidCount=0;
        for(nI=0;nI<cards.length;nI++) {
            //非空，对手已无此花色，非主牌
            cardNoValid[nI]=false;
            if(cards[nI]==null) continue;
            if(avoidAceTen){
              if(cards[nI].getRank()==1 ||cards[nI].getRank()==10) continue;
            }
            if(main.engine.checkTrumpCard(cards[nI])) continue;
            nSuit=cards[nI].getSuit();
            if(getOpponentSuitCount(nSuit)>0) continue;
            cardNoValid[nI]=true;
            nValidCount++;
        }
        if(nValidCount>0) return getMinCard(cards,cardNoValid);
        return null;
    }

    Card checkCardSolo1LeadTrump(Card[] cards){
        int nTrump=getTrumpCount(cards);
        if(nTrump==0) return null;
        if(!isSoloist) {
            boolean[] partnerSuit;
            partnerSuit=getPartnerSuit();
            if(partnerSuit[0]) return null;
        }
        //对手主牌数>=手中主牌数
        if(getOpponentTrumpCount()>=nTrump &&(!isSoloist ||!(opponentSuit1[0]&&opponentSuit2[0]))) return null;
        //主牌不超过手牌一半时不出
        int cardCount;
        cardCount=main.engine.getCardCount(cards);
        if(cardCount>=3&&nTrump<=cardCount/2) return null;
        boolean[] cardNoValid=new boolean[cards.length];
        for(int nI=0;nI<cards.length;nI++) {
            cardNoValid[nI]=false;
            if(cards[nI]==null) continue;
            if(cards[nI].getRank()==1||cards[nI].getRank()==10) {
                //A、10不是最大序时不出
                if(checkMaxRank(cards[nI])==false) continue;
            }
            if(main.engine.checkTrumpCard(cards[nI])==false) continue;
            cardNoValid[nI]=true;
        }
        return getMaxCard(cards,cardNoValid);

    }

    Card checkCardSolo1LeadLongSuit(Card[] cards){
        int nTrump=getTrumpCount(cards);
        if(nTrump==0) return null;
        if(getOpponentTrumpCount()>=nTrump) return null;
        boolean cardNoValid[]=new boolean[cards.length];
        //初始化
        for(int nI=0;nI<cards.length;nI++) cardNoValid[nI]=false;
        int nValidCount=0;
        for(int nSuit=1;nSuit<=4;nSuit++)
        {
            int suitCount;
            int opponentSuitCount;
            suitCount=getSuitCount(cards,nSuit);
            opponentSuitCount=getOpponentSuitCount(nSuit);
            //手中无此花色或者对手无此花色
            if(suitCount==0||opponentSuitCount==0||nSuit==trumpSuit) continue;
            //对手有A、己方有10且此花色不超过2张时跳过
            if(existCardOpponent(nSuit,1)&&existCard(cards,nSuit,10)&&suitCount<=2) continue;
            //对手花色比手中花色少的首出
            if(suitCount>=2&&opponentSuitCount<suitCount){
                for(int nI=0;nI<cards.length;nI++)  {
                    if(cards[nI]==null) continue;
                    if(cards[nI].getSuit()!=nSuit) continue;
                    if(cards[nI].getRank()==1||cards[nI].getRank()==10)continue;
                    if(main.engine.checkTrumpCard(cards[nI]))continue;
                    cardNoValid[nI]=true;
                    nValidCount++;
                }
            }
        }
        if(nValidCount>0) return getMinCard(cards,cardNoValid);
        return null;
    }

    /*******************************************************************************
     * 按花色长度首出
        跳过主牌花色
        对手花色比手中花色少
        非Jack，非A-T
        对手有A、手中有T时，此花色需多于2张
     *******************************************************************************/
    Card checkCardSolo1MaxLength(Card[] cards,boolean checkDealt) {
        int nSuit;
        int opponentSuitCount;
        //按长度排序花色
        int nI;
        int nJ;
        int[]  suitSorted=getSortedSuitByCount(cards);
        for(nI=0;nI<suitSorted.length;nI++){
            nSuit=suitSorted[nI];
            //跳过主牌花色
            if(nSuit==main.engine.getTrumpSuit()) continue;
            if(checkDealt){
                //取对手花色
                opponentSuitCount=getOpponentSuitCount(nSuit);
                if(isSoloist&&opponentSuit1[nSuit]&&opponentSuit2[nSuit]) opponentSuitCount=opponentSuitCount/2+1;
                //对手花色比手中花色少的首出
                if(opponentSuitCount>=getSuitCount(cards,nSuit))   continue;
            }
            //对手有A、己方有10且此花色不超过2张时跳过
            if(existCardOpponent(nSuit,1)&&existCard(cards,nSuit,10)&&getSuitCount(cards,nSuit)<=2) continue;
          boolean cardNoValid[]=new boolean[cards.length];
          int nValidCount=0;
          for(nJ=0;nJ<cards.length;nJ++){
               //非空，非Jack，此花色，非A-T
               cardNoValid[nJ]=false;
               if(cards[nJ]==null) continue;
               if(cards[nJ].getRank()==11) continue;
               if(cards[nJ].getSuit()!=nSuit) continue;
                if(cards[nJ].getRank()==1 ||cards[nJ].getRank()==10) continue;
                cardNoValid[nJ]=true;
                nValidCount++;
            }
        if(nValidCount>0)  return getMinCard(cards,cardNoValid);
            }
           return null;
    }

    /*******************************************************************************
    //手中的A是否可能吃到对手此花色的10
     *******************************************************************************/
    boolean checkCardSolo1AceCaptureTen(Card[] cards,Card myCard) {
        int nSuit;
        int nRank;
        nRank=myCard.getRank();
        //此牌不为A时
        if(nRank!=1) return false;
        //对手无10
        nSuit=myCard.getSuit();
        if(existCardOpponent(nSuit,10)==false) return false;
        //对手此花色只有1张
        if(getOpponentSuitCount(nSuit)==1) return false;
        //判断对手是否有此花色
        if(checkHaveOpponentSuit(nSuit,isSoloist)==false) return false;
        return true;
    }

    Card checkCardSolo1MustWin(Card[] cards) {
        //首出必吃牌
            //寻找当前牌为此类花色的最大牌
            //遍历所有的手牌
        int cardCount;
        int nOpponentTrumpCount;
        nOpponentTrumpCount=getOpponentTrumpCount();
        cardCount=cards.length;
        for (int nI = 0; nI < cardCount; nI++) {
            //没有牌了，跳过
            if (cards[nI] == null) continue;
            //如果对手还有主牌，就要打主牌
            if(nOpponentTrumpCount>0&&main.engine.checkTrumpCard(cards[nI])==false) continue;
            //非本类型最大序,跳过
            if(checkMaxRank(cards[nI])==false) continue;
            return cards[nI];
        }
        return null;
    }
    Card checkCardSolo1NullMinLoseZero(Card[] cards){
        int nI;
        int cardCount=cards.length;
        int nSuit;
        int nWin;
        boolean cardNoValid[]=new boolean[cards.length];
        int nValidCount=0;

        //查找着手点
        for (nI = 0; nI < cardCount; nI++) {
            if (cards[nI] == null) continue;
            cardNoValid[nI]=false;
            nSuit=cards[nI].getSuit();
            if(checkHaveOpponentSuit(nSuit,isSoloist)==false) continue;
            //此牌出必吃时，跳过
            nWin=getTrickWinCountNull(cards[nI]);
            if(nWin>0) continue;
            cardNoValid[nI]=true;
            nValidCount++;
        }
        if(nValidCount>0)   return getMinCardNull(cards,cardNoValid);
        return null;
    }
    Card checkCardSolo1NullMinLose(Card[] cards){
        int nI;
        int cardCount=cards.length;
        int nSuit;
        int nWin;
        boolean cardNoValid[]=new boolean[cards.length];
        int nValidCount=0;

        //查找着手点
        for (nI = 0; nI < cardCount; nI++) {
            if (cards[nI] == null) continue;
            cardNoValid[nI]=false;
            nSuit=cards[nI].getSuit();
            if(checkHaveOpponentSuit(nSuit,isSoloist)==false) continue;
            //可能吃两墩以上时，跳过
            nWin=getTrickWinCountNull(cards[nI]);
            if(nWin>=2) continue;
            cardNoValid[nI]=true;
            nValidCount++;
        }
        if(nValidCount>0)   return getMinCardNull(cards,cardNoValid);
        return null;
    }
    Card checkCardSolo1NullMinCard(Card[] cards){
            int nI;
            int cardCount=cards.length;
            int nSuit;
            boolean cardNoValid[]=new boolean[cards.length];
            int nValidCount=0;

            //查找着手点
            for (nI = 0; nI < cardCount; nI++){
                if (cards[nI] == null) continue;
                cardNoValid[nI]=false;
                nSuit=cards[nI].getSuit();
                if(getOpponentSuitCount(nSuit)==0) continue;
                cardNoValid[nI]=true;
                nValidCount++;
            }
            if(nValidCount>0) return getMinCard(cards,cardNoValid);
            return null;
        }

    Card checkCardSoloist2(Card[] cards, boolean[] cardNoValid, Card hisCard){
        Card mustDoCard;
        if(main.engine.getContract1()==1||main.engine.getContract1()==2){
            if(main.engine.getContract2()==0){
                mustDoCard=checkCardSolo2AllLose(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                //最后只剩主牌时跟主牌
                mustDoCard=checkCardSolo2FollowTrumpLast(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                //跟A-T
                mustDoCard=checkCardSolo2FollowAceTen(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;

                //主牌全赢
                mustDoCard=checkCardSolo2TrumpAllWin(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                //跟主牌
                mustDoCard=checkCardSolo2FollowTrump(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                mustDoCard=checkCardSolo2WinMaxRank(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                mustDoCard=checkCardSolo2WinMinRank(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                mustDoCard=checkCardSolo2DiscardSingleCard(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                //手上无此类花色
                mustDoCard=checkCardSolo2FollowNoSuitTrump(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                mustDoCard=checkCardSoloFollowNoTrumpMinWin(cards,cardNoValid);
                if(mustDoCard!=null)  return mustDoCard;
                mustDoCard=checkCardSoloFollowNoSuitMinWin(cards,cardNoValid);
                if(mustDoCard!=null)  return mustDoCard;
                mustDoCard=checkCardSoloFollowNoSuitMinWinAll(cards,cardNoValid);
                if(mustDoCard!=null)  return mustDoCard;
                //最小的垫
                return getMinCard(cards,cardNoValid);
            }
        else{
                mustDoCard=checkCardSolo2AllLose(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                //必吃牌
                mustDoCard=checkCardSolo2MustWin(cards,cardNoValid,hisCard);
                if(mustDoCard!=null) return mustDoCard;
                //最小的垫
                return getMinCard(cards,cardNoValid);
            }
        }
        if(main.engine.getContract1()==3){
            mustDoCard=checkCardSolo2NullMaxLose(cards,cardNoValid,hisCard);
            if(mustDoCard!=null) return mustDoCard;
            return getMinCardNull(cards,cardNoValid);
        }
        return null;
        }
    Card checkCardSolo2AllLose(Card[] cards, boolean[] cardNoValid, Card hisCard) {
        //出全输牌判断
        int nI;
        int cardCount=cards.length;
        boolean checkCardPos[]=new boolean[cardCount];
        int nTrip;
        int nWin;
        if(main.engine.checkTrumpCard(hisCard)){
            nTrip=getTrumpCount(cards);
            if(nTrip==0) return null;
        }
        else{
            int suitCount;
            suitCount=getSuitCount(cards,hisCard.getSuit());
            if(suitCount==0) return null;
        }
        //判断出牌后是否全输
        nWin=0;
        int trumpJackCount;
        trumpJackCount=getTrumpJackCount(cards);
        //寻找出不吃牌时的选项
        for(nI=0;nI<cardCount;nI++){
            checkCardPos[nI]=cardNoValid[nI];
            if(cards[nI]==null)continue;
            //不能出时，跳过
            if(cardNoValid[nI]==false) continue;
            //吃
            if(main.engine.checkTrickCard(cards[nI],hisCard,hisCard)>0)  nWin++;
            //有主Jack时，不出主牌A-T
            if(main.engine.checkTrumpCard(cards[nI])&&(cards[nI].getRank()==1||cards[nI].getRank()==10)){
                if(trumpJackCount>0) checkCardPos[nI]=false;
            }
        }
        //有可吃的牌时不处理
        if(nWin>0) return null;
        return getMinCard(cards,checkCardPos);
    }

    Card checkCardSolo2FollowTrumpLast(Card[] cards, boolean[] cardNoValid, Card hisCard) {
        //手中除一张外全是主牌时跟主牌
        Card hisLeadCard;
        int nI;
        int trumpCount;
        int cardCount;
        int nOpponentTrumpCount;
        hisLeadCard=main.engine.getLeadCard();
        trumpCount=getTrumpCount(cards);
        nOpponentTrumpCount=getOpponentTrumpCount();
        cardCount=main.engine.getCardCount(cards);
        if(cardCount>trumpCount+1) return null;
        Card maxCard=null;
        int nMaxPoint=0;
        int nMinWin=0;
        int cardPoint;
        int nWin;
        for (nI = 0; nI < cards.length; nI++) {
            //没有牌了，跳过
            if (cards[nI] == null) continue;
            //不能出时，跳过
            if(cardNoValid[nI]==false) continue;
            //不是主牌，跳过
            if(main.engine.checkTrumpCard(cards[nI])==false) continue;
            //对手还有主牌且此牌为最大序时不处理
            if(nOpponentTrumpCount>0&&checkMaxRank(cards[nI])==true)  return null;
            //跟牌比对手大时选点
            if(main.engine.checkTrickCard(cards[nI],hisCard,hisLeadCard)>0){
                cardPoint=main.engine.getCardPoint(cards[nI]);
                nWin=getTrickWinCount(cards[nI]);
                //分数高的优先，分数相同时取可赢墩数少的
                if(maxCard==null||nMaxPoint<cardPoint|| nMaxPoint==cardPoint&&nMinWin>nWin){
                    maxCard=cards[nI];
                    nMaxPoint=cardPoint;
                    nMinWin=nWin;
                }
            }
        }
        return maxCard;

    }

    Card checkCardSolo2FollowAceTen(Card[] cards, boolean[] cardNoValid, Card hisCard) {
        //用A-T吃牌

        Card hisLeadCard;
        int nI;
        int suitCount;
        int trumpCount;
        int opponentTrumpCount;
        int nOpponentSuit;
        boolean[] opponentSuit;
        hisLeadCard=main.engine.getLeadCard();
        if(main.engine.checkTrumpCard(hisLeadCard)){
            if(getTrumpCount(cards)==0) return null;
        }
        else {
            //无此色时不处理
            suitCount=getSuitCount(cards,hisLeadCard.getSuit());
            if(suitCount==0) return null;
        }
        trumpCount=getTrumpCount(cards);
        opponentTrumpCount=getOpponentTrumpCount();
        //遍历所有的手牌
        boolean mayNotWinCardPos[]=new boolean[cards.length];
        int nValidCount;
        nValidCount=0;
        opponentSuit=getOpponentSuitNext();
        for(nI=0;nI<cards.length;nI++) {
            //没有牌了，跳过
            mayNotWinCardPos[nI]=false;
            if (cards[nI] == null) continue;
            //不能出时，跳过
            if(cardNoValid[nI]==false) continue;
            if(cards[nI].getRank()==1||cards[nI].getRank()==10) {
                //主牌时
                if (main.engine.checkTrumpCard(cards[nI])) {
                    if (opponentSuit[0] == true) continue;
                    //对手还有主牌时，不出最大序的主牌
                    if(opponentTrumpCount>0&&checkMaxRank(cards[nI])) continue;
                }
                else {
                    nOpponentSuit=hisCard.getSuit();
                    if(opponentSuit[nOpponentSuit]==false&&opponentSuit[0]==true)  continue;
                     if (cards[nI].getRank() == 1) {
                         if (hisCard.getRank() != 10){
                             //主牌比对手多且对手还有此花色的10时，留A
                             if(trumpCount>opponentTrumpCount && existCardOpponent(cards[nI].getSuit(),10)) continue;
                          }
                     }
                    if(cards[nI].getRank()==10){
                        if(opponentSuit[nOpponentSuit]==true
                            &&checkMaxRank(cards[nI])==false)    continue; //不是最大序

                    }
                }
            }
            else continue;
            if(main.engine.checkTrickCard(cards[nI],hisCard,hisLeadCard)>0){
                mayNotWinCardPos[nI]=true;
                nValidCount++;
            }
        }
        if(nValidCount>0) return getMaxCard(cards,mayNotWinCardPos);
        return null;
    }

    Card checkCardSolo2TrumpAllWin(Card[] cards, boolean[] cardNoValid, Card hisCard) {
     int opponentTrumpCount;
     opponentTrumpCount=getOpponentTrumpCount();
    if(opponentTrumpCount==0) return null;
     int nI;
     int myMaxTrumpCount;
     myMaxTrumpCount=0;
     for(nI=0;nI<cards.length;nI++){
         if(cards[nI]==null) continue;
         if(cardNoValid[nI]==false) continue;
         if(main.engine.checkTrumpCard(cards[nI])==false) continue;
         //统计最大序主牌
         if(checkMaxRank(cards[nI])==false) continue;
         myMaxTrumpCount++;
     }
     //判断出牌后是否全赢
     if(myMaxTrumpCount==0) return null;
     if(opponentTrumpCount>myMaxTrumpCount-1) return null;
     return getMaxCard(cards,cardNoValid);
    }
    Card checkCardSolo2FollowTrump(Card[] cards, boolean[] cardNoValid, Card hisCard) {
        //跟主牌
        if(main.engine.checkTrumpCard(hisCard)==false) return null;
        int nI;
        int myRank;
        int trumpCount;
        int trumpJackCount;
        Card minCard;
        trumpCount=getTrumpCount(cards);
        trumpJackCount=getTrumpJackCount(cards);
        minCard=getMinCard(cards,cardNoValid);
        boolean mayNotWinCardPos[]=new boolean[cards.length];
        int nValidCount;
        nValidCount=0;
        boolean[]opponentSuit;
        opponentSuit=getOpponentSuitNext();
        for(nI=0;nI<cards.length;nI++){
            //不能出时，跳过
            mayNotWinCardPos[nI]=false;
            if(cards[nI]==null)continue;
            if(cardNoValid[nI]==false) continue;
            //非主牌，跳过
            if(main.engine.checkTrumpCard(cards[nI])==false) continue;
            myRank=cards[nI].getRank();
            if(myRank==1||myRank==10){
                if(opponentSuit[0]==true&&checkMaxRank(cards[nI])==false&&trumpJackCount>=1) continue;
            }
            else if(myRank==11){
                //最小牌与对方的牌都不是A-T，且主牌多于1张、主Jack不超过1张时，不出Jack
                if(minCard.getRank()!=1&&minCard.getRank()!=10) {
                    if(hisCard.getRank()!=1&&hisCard.getRank()!=10) {
                        if(trumpCount>1&&trumpJackCount<=1) continue;
                    }
                }
            }
            //不能赢时，跳过
            if (main.engine.checkTrickCard(cards[nI], hisCard, hisCard) <= 0) continue;
            mayNotWinCardPos[nI]=true;
            nValidCount++;
        }
        if(nValidCount==0) return null;
        if(opponentSuit[0]&&(hisCard.getRank()== 1||hisCard.getRank()== 10)) {
            Card maxAceTenCard=getMaxCard(cards,mayNotWinCardPos);
            if(checkMaxRank(maxAceTenCard)) return maxAceTenCard;
        }
        if(nValidCount>0){
            if(opponentSuit[0]||opponentSuit[hisCard.getSuit()])
            return getMinCard(cards,mayNotWinCardPos);
            return getMinCardByWinCountAceTen(cards,mayNotWinCardPos);
        }
        return null;
    }

    Card checkCardSolo2WinMaxRank(Card[] cards, boolean[] cardNoValid, Card hisCard) {

        int nValidCount;
        int nI;
        boolean mayNotWinCardPos[]=new boolean[cards.length];
        nValidCount=0;
        boolean[] opponentSuit;
        opponentSuit=getOpponentSuitNext();
        for(nI=0;nI<cards.length;nI++) {
            mayNotWinCardPos[nI]=false;
            //没有牌了，跳过
            if (cards[nI] == null) continue;
            //不能出时，跳过
            if(cardNoValid[nI]==false) continue;
            //是否为主牌
            if(main.engine.checkTrumpCard(cards[nI])) continue;
            //比对方的牌小时跳过
            if(main.engine.checkTrickCard(cards[nI],hisCard,hisCard)<0) continue;
            if(opponentSuit[hisCard.getSuit()]){
               //只出最大序牌
               if(checkMaxRank(cards[nI])==false) continue;
            }
            else{
                if(opponentSuit[0]==true)
                    continue;
            }
            mayNotWinCardPos[nI]=true;
            nValidCount++;
        }
        if(nValidCount>0){
            return getMaxCard(cards,mayNotWinCardPos);
        }
        return null;
    }
    Card checkCardSolo2WinMinRank(Card[] cards, boolean[] cardNoValid, Card hisCard) {
        //出能赢的最小牌
        int nI;
        int nValidCount;
        boolean mayNotWinCardPos[]=new boolean[cards.length];
        nValidCount=0;
        for(nI=0;nI<cards.length;nI++) {
            mayNotWinCardPos[nI]=false;
            //没有牌了，跳过
            if (cards[nI] == null) continue;
            //不能出时，跳过
            if(cardNoValid[nI]==false) continue;
            //是否为主牌
            if(main.engine.checkTrumpCard(cards[nI])) continue;
            //不能赢时跳过
            if(main.engine.checkTrickCard(cards[nI],hisCard,hisCard)<=0) continue;
            mayNotWinCardPos[nI]=true;
            nValidCount++;
        }
        if(nValidCount>0){
            boolean[]opponentSuit;
            opponentSuit=getOpponentSuitNext();
            if(!opponentSuit[0]&&!opponentSuit[hisCard.getSuit()])
              return getMinCardByWinCount(cards,mayNotWinCardPos);
            Card retCard;
            retCard=getMinCard(cards,mayNotWinCardPos);
            if(retCard.getRank()==10||retCard.getRank()==1){
                //对手已无此花色时不出
                if(checkHaveOpponentSuit(retCard.getSuit(),true)==false) return null;
                //不是最大序时不出
                if(checkMaxRank(retCard)==false) return null;
            }
            return retCard;
        }
        return null;
    }
    Card checkCardSolo2DiscardSingleCard(Card[] cards, boolean[] cardNoValid, Card hisCard){
        int trumpCount;
        int maxWin=0;
        int opponentSuit;
        int suitCount;
        Card maxCard;
        maxCard=null;
        boolean checkPos[];
        trumpCount=getTrumpCount(cards);
        if(trumpCount==0) return null;
        if(main.engine.getCardPoint(hisCard)>0) return null;
        checkPos=new boolean[cards.length];
        for(int nI=0;nI<cards.length;nI++) {
            checkPos[nI]=false;
            //没有牌了，跳过
            if (cards[nI] == null) continue;
            //不能出时，跳过
            if(cardNoValid[nI]==false) continue;
            if(cards[nI].getRank()==1||cards[nI].getRank()==10) continue;
            //主牌，跳过
            if(main.engine.checkTrumpCard(cards[nI])) continue;
            opponentSuit=cards[nI].getSuit();
            suitCount=getSuitCount(cards,opponentSuit);
            //只处理单张
            if(suitCount!=1) continue;
            //对手没有此花色的A和10时，不处理
            if(existCardOpponent(opponentSuit,1)==false&&
                    existCardOpponent(opponentSuit,10)==false) continue;
            int win=getTrickWinCount(cards[nI]);
            int lose=getTrickLoseCount(cards[nI]);
            if(maxCard==null) {
                maxCard=cards[nI];
                maxWin=win-lose;
            }
            else{
                int maxCardDiff=maxWin;
                int nMaxWin=win-lose;
                if(maxCardDiff>nMaxWin)  {
                    maxWin=nMaxWin;
                    maxCard=cards[nI];
                }
                else if(maxCardDiff==nMaxWin) {
                    //按比赛条件比较出大小
                    if(main.engine.compareGameRank(maxCard,cards[nI])>0) {
                        maxCard=cards[nI];
                    }
                }
            }
        }
        return maxCard;
    }

	
	Card checkCardSolo2FollowNoSuitTrump(Card []cards,boolean []allowdCard,Card lead){
		if( main.engine.checkTrumpCard(lead)) return null;

		boolean hasTrumpjack = getTrumpJackCount( cards) >0;
		
		boolean []trumpchecked = new boolean[cards.length];
		int trumpcount = 0;
		boolean[] mastersuit = getOpponentSuitNext();
		for(int i=0;i<cards.length;i++){
			trumpchecked[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			if( main.engine.checkTrumpCard(cards[i]) ==true	){
				if( mastersuit[0] == true && checkMaxRank(cards[i]) == false
						&& (cards[i].getRank() == 1 || cards[i].getRank() == 10) && hasTrumpjack){
					continue;
				}
				trumpchecked[i]= true;
				trumpcount++;
			}
		}
		if( trumpcount == 0){
			return null;
		}else if( mastersuit[0]==false){
			return getMinCardByWinCountAceTen(cards, trumpchecked);
		}else{
			return getMinCard(cards, trumpchecked);
		}
	}
	Card checkCardSolo2MustWin(Card []cards,boolean []allowdCard,Card lead){
		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			if( main.engine.checkTrickCard(cards[i], lead, lead) > 0 	){
				run[i]= true;
				retnum++;
			}
		}
		if( retnum == 0) return null;
		
		for(int i=0;i< cards.length;i++){
			if(run[i] ==false)continue;
			if( checkMaxRank(cards[i]) == true)return cards[i];			
		}
		return getMaxCard(cards, run);
	}
	
	//null
	Card checkCardSolo2NullMaxLose(Card []cards,boolean []allowdCard,Card lead){
		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			if( main.engine.checkTrickCard(cards[i], lead, lead) < 0 	){
				run[i]= true;
				retnum++;
			}
		}
		if( retnum == 0) return null;
		
		return getMaxCardNull(cards, run);
	}
	
	Card checkCardSoloist3(Card []cards,boolean[] allowdCard,Card current[]){

		if( main.engine.getContract1()==1 || main.engine.getContract1() ==2){
			if( main.engine.getContract2() == 0){
				Card card =null;
				card = checkCardSolo3AllLose(cards, allowdCard, current);
				if( card != null)return card;	
				card = checkCardSolo3FollowTrumpLast(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3FollowAceTen(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3FollowPoint(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3FollowTrumpZero(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3DiscardSingleCard(cards, allowdCard, current);	
				if( card != null)return card;
				card = checkCardSolo3DiscardWeakCard(cards, allowdCard, current);	
				if( card != null)return card;
				card = checkCardSolo3FollowTrump(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3WinMinRank(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3FollowNoSuitTrump(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSoloFollowNoTrumpMinWin(cards, allowdCard);
				if( card != null)return card;
				card = checkCardSoloFollowNoSuitMinWin(cards, allowdCard);
				if( card != null)return card;
				card = checkCardSoloFollowNoSuitMinWinAll(cards, allowdCard);
				if( card != null)return card;
				return getMinCard(cards, allowdCard);
			}else{
				Card card =null;
				card = checkCardSolo3AllLose(cards, allowdCard, current);
				if( card != null)return card;
				card = checkCardSolo3MustWin(cards, allowdCard, current);
				if( card != null)return card;
				return getMinCard(cards, allowdCard);				
			}
			
		}else if( main.engine.getContract1()==3){
			Card card =null;
			card = checkCardSolo3NullMaxLose(cards, allowdCard, current);
			if( card != null)return card;
			return getMinCardNull(cards, allowdCard);
		}
		
		return null;
	}
	
	Card checkCardSolo3AllLose(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();
		//can't follow the lead: nothing to do
		if(main.engine.checkTrumpCard(lead)==true){
			if( getTrumpCount(cards) == 0) return null;
		}else{ 
			if( getSuitCount(cards, lead.getSuit()) == 0) return null;
		}
		
		boolean hasTrumpjack = getTrumpJackCount( cards) >0;
		
		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = allowdCard[i];
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			
			if( main.engine.checkTrumpCard(cards[i]) ){
				if( (cards[i].getRank() == 1 || cards[i].getRank() == 10) && hasTrumpjack ){
					run[i] = false;
					continue;
				}

			}
			
			if(  main.engine.checkTrickCard(cards[i], current[0], lead) > 0  
					&& main.engine.checkTrickCard(cards[i], current[1], lead) > 0 	){
				retnum++;
			}
		}
		if( retnum > 0) return null;
		
		return getMinCard(cards, run);
	}
	
	//only trumps (and at most one other card) left: beat both cards with the highest-point trump
	Card checkCardSolo3FollowTrumpLast(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();
		
		int trumpcount = getTrumpCount(cards);
		if(main.engine.getCardCount(cards) - trumpcount > 1)return null;
		

		Card maxpointcard =null;
		int maxpoint = 0;
		int maxwinnum =0;
		
		for(int i=0;i< cards.length;i++){
			if( cards[i]== null) continue;
			if(allowdCard[i] ==false)continue;
			if( main.engine.checkTrumpCard(cards[i])==false)continue;
			
			if( checkMaxRank(cards[i]) == true	) return null;			
			
			if(  main.engine.checkTrickCard(cards[i], current[0], lead) > 0  
					&& main.engine.checkTrickCard(cards[i], current[1], lead) > 0 	){
				
				int point = main.engine.getCardPoint(cards[i]);
				int winnum = getTrickWinCount(cards[i]);
				if( maxpointcard ==null || maxpoint < point || (maxpoint == point && maxwinnum > winnum	)	){
					maxpointcard = cards[i];
					maxpoint = point;
					maxwinnum = winnum;
				}
			}
		}		
		return maxpointcard;
	}

	
	//win the trick with an ace or ten that beats both cards
	Card checkCardSolo3FollowAceTen(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();
		//can't follow the lead: nothing to do
		if(main.engine.checkTrumpCard(lead)==true){
			if( getTrumpCount(cards) == 0) return null;
		}else{ 
			if( getSuitCount(cards, lead.getSuit()) == 0) return null;
		}
		int trumpcount = getTrumpCount(cards);
		int opponenttrumpcount = getOpponentTrumpCount();
		
		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;

			if( cards[i].getRank() == 1 || cards[i].getRank() == 10){
				
				if( main.engine.checkTrumpCard(cards[i]) == true ){
					if( checkMaxRank(cards[i]) == true)continue;				
				}else  if( cards[i].getRank() == 1 && 
						//10をまだ出している人が居ない
						current[0].getRank() != 10 && current[1].getRank() != 10 
						//keep the ace while the ten of this suit may still be caught
						&& trumpcount > opponenttrumpcount 	&& existCardOpponent(cards[i].getSuit(),10)  ){
					continue;
					
				}

				if(  main.engine.checkTrickCard(cards[i], current[0], lead) > 0  
						&& main.engine.checkTrickCard(cards[i], current[1], lead) > 0 	){
					run[i] = true;
					retnum++;
				}
			}
		}	
		if( retnum > 0){
			return getMaxCard(cards, run);			
		}else{
			return null;
		}
	}
	
	
	//win the trick with a non-trump point card other than ace or ten
	Card checkCardSolo3FollowPoint(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();
		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			
			if( cards[i].getRank() != 1 && cards[i].getRank() != 10){
				if (main.engine.checkTrumpCard(cards[i]) == false	) {										
					if( checkMaxRank(cards[i]) ==true && getOpponentSuitCount(cards[i].getSuit())>=3 ) continue;				
				}else{
					continue;
				}
			}else continue;
			
			if( main.engine.getCardPoint(cards[i]) == 0 ) continue;

			if(  main.engine.checkTrickCard(cards[i], current[0], lead) > 0  
					&& main.engine.checkTrickCard(cards[i], current[1], lead) > 0 	){
				run[i] = true;
				retnum++;
			}

		}	
		if( retnum > 0){
			return getMaxCard(cards, run);			
		}else{
			return null;
		}
	}
	
	//trump lead with no points in the trick: follow with a trump without points
	Card checkCardSolo3FollowTrumpZero(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();
		if( main.engine.checkTrumpCard(lead) == false	 ) return null;			
		int currentpoint = main.engine.getCardPoint(current[0])	+ main.engine.getCardPoint(current[1]);
		
		int trumpcount = getTrumpCount(cards);
		int opponenttrumpcount = getOpponentTrumpCount();
		
		if( opponenttrumpcount < trumpcount) return null;
		if( currentpoint > 0 ) return null;
		if( checkCrisis(currentpoint) ==true && checkWin(currentpoint) == true)return null;
		
		
		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			if( main.engine.checkTrumpCard(cards[i]) ==false	) continue;			

			if( trumpcount<= opponenttrumpcount 
						&& (opponentSuit1[0] == false || opponentSuit2[0] == false)				
			){
				if( cards[i].getRank() != 1 && cards[i].getRank() != 10	){
					if( main.engine.getCardPoint(cards[i]) <= 0 	|| getTrickWinCount(cards[i]) <= 0) {
						run[i] = true;
						retnum++;
					}
				}
			}else{
				if( main.engine.getCardPoint(cards[i]) <= 0 ) {
					run[i] = true;
					retnum++;
				}				
			}
		}	
		if( retnum > 0){
			return getMinCard(cards, run);			
		}else{
			return null;
		}
	}
	
	Card checkCardSolo3DiscardSingleCard(Card []cards,boolean[] allowdCard,Card current[]){
		int trumpcount = getTrumpCount(cards);
		int currentpoint = 0;
		if( trumpcount == 0 ) return null;
		currentpoint = main.engine.getCardPoint(current[0])	+ main.engine.getCardPoint(current[1]);
		if ( currentpoint > 4) return null;
		if( checkCrisis(currentpoint)==true && checkWin(currentpoint)==true) return null;
		
		//入れて見捨ててしまっても怖くないのは単騎使用のカードがある場合のみ
		int maxdiffwinnum = 0;
		Card maxcard = null;
		boolean []run =new boolean[cards.length];
		
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			if( cards[i].getRank() == 1 || cards[i].getRank() == 10 )	continue;
			if( main.engine.checkTrumpCard(cards[i]) ==true	) continue;
			
			int suit = cards[i].getSuit();
			int diffwin;
			int suitnum = getSuitCount(cards, suit);
			if( suitnum == 1 ){
				//the opponents may still hold the ace or ten of this suit
				if( existCardOpponent(suit,1) == true || existCardOpponent(suit,10)){
					diffwin = getTrickWinCount(cards[i]) - getTrickLoseCount(cards[i]);			
					if( maxcard ==null 
							|| maxdiffwinnum > diffwin
							|| (maxdiffwinnum == diffwin
							     && main.engine.compareGameRank(maxcard, cards[i]) > 0	)  
					){
						maxcard = cards[i];
						maxdiffwinnum = diffwin;
					}
				}
			}
		}
		return maxcard;			
	}	
	
	Card checkCardSolo3DiscardWeakCard(Card []cards,boolean[] allowdCard,Card current[]){
		int currentpoint = main.engine.getCardPoint(current[0])	+ main.engine.getCardPoint(current[1]);
		
		if ( currentpoint > 4) return null;
		if( checkCrisis(currentpoint)==true && checkWin(currentpoint)==true) return null;
		
		Card card = checkCardSoloFollowNoSuitMinWinAllLose( cards, allowdCard);
		if( card != null) return card;
		
		return null;			
	}	

	Card checkCardSolo3FollowTrump(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();
		if( main.engine.checkTrumpCard(current[0]) ==false	
				&&  main.engine.checkTrumpCard(current[1]) ==false) return null;			

		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;

			if(  main.engine.checkTrickCard(cards[i], current[0], lead) >0  
					&&  main.engine.checkTrickCard(cards[i], current[1], lead) >0){
				run[i] = true;
				retnum++;
			}
		}	
		if( retnum > 0){
			return getMinCardByWinCountAceTen(cards, run);			
		}else{
			return null;
		}
	}
	
	Card checkCardSolo3WinMinRank(Card []cards,boolean[] allowdCard,Card current[]){
		Card lead= main.engine.getLeadCard();

		boolean []run =new boolean[cards.length];
		int retnum =0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			if( main.engine.checkTrumpCard(cards[i]) ==true	) continue;			

			if(  main.engine.checkTrickCard(cards[i], current[0], lead) > 0    
					&& main.engine.checkTrickCard(cards[i], current[1], lead) > 0 	){
				run[i] = true;
				retnum++;
			}
		}	
		if( retnum > 0){
			return getMinCardByWinCount(cards, run);			
		}else{
			return null;
		}
	}


	
	Card checkCardSolo3FollowNoSuitTrump(Card []cards,boolean []allowdCard,Card current[]){
		if( main.engine.checkTrumpCard(current[0]) ==true	
				||  main.engine.checkTrumpCard(current[1]) ==true) return null;
		
		int currentpoint = main.engine.getCardPoint(current[0])	+ main.engine.getCardPoint(current[1]);
		
		boolean check = checkCrisis(currentpoint);
		

		
		boolean []run =new boolean[cards.length];
		boolean []checked =new boolean[cards.length];
		int retnum =0,rank0num=0;
		for(int i=0;i<cards.length;i++){
			run[i] = false;
			checked[i] = false;
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;
			if( main.engine.checkTrumpCard(cards[i]) ==true	){
				int point =main.engine.getCardPoint(cards[i]);
				if(check == true){
					if( checkWin( currentpoint +  point )==true){
						checked[i]= true;
						rank0num++;
					}
				}
				run[i]= true;
				retnum++;				
			}
		}
		if( retnum == 0){
			return null;
		}else{
			if( rank0num > 0){
				return getMinCardByWinCountAceTen(cards, checked);			
			}else {
				return getMinCardByWinCountAceTen(cards, run);
			}
		}
	}
	
	Card checkCardSoloFollowNoTrumpMinWin(Card []cards,boolean []allowdCard){
		
		Card ret =checkCardSoloFollowNoTrumpMinWin(cards, allowdCard,true);
		if( ret != null)return ret;
		
		ret =checkCardSoloFollowNoTrumpMinWin(cards, allowdCard,false);
		if( ret != null)return ret;
		
		return null;
	}
	
	//only when no trumps are left in hand
	Card checkCardSoloFollowNoTrumpMinWin(Card []cards,boolean []allowdCard,boolean zero){
		
		if( getTrumpCount(cards) >0  	) return null;
		
		int mindiffwinnum = 0;
		Card mincard = null;
		 for(int i=0;i< cards.length;i++){
			if( cards[i]== null) continue;
			if(allowdCard[i] ==false)continue;
			if( main.engine.checkTrumpCard(cards[i]) == true) continue;
			int leadsuit = cards[i].getSuit();
			int mysuitnum = getSuitCount(cards, leadsuit);

			//keep a guarded ten while the opponents still hold the ace
			if( existCardOpponent(cards[i].getSuit(),1) == true 
					&&  existCard(cards, cards[i].getSuit(), 10) ==true){
				if( mysuitnum == 2){		
					continue;
				}
			}

			
			int diffwin = getTrickWinCount(cards[i]) - getTrickLoseCount(cards[i]);
			if( diffwin < 0) diffwin = 0;

			if( zero == true){
				//only cards that can't win a trick, excluding ace and ten
				if( getTrickWinCount(cards[i]) > 0 || getTrickLoseCount(cards[i])==0	
						|| cards[i].getRank() == 1 || cards[i].getRank() == 10	
					){
					continue;
				}	
			}
			if( getMaxCard(cards, null, leadsuit).equalKey(cards[i]) ==false){
				diffwin = 0;
			}else{
				if( getTrickWinCount(cards[i]) > 0	&& getTrickLoseCount(cards[i]) == 0){
					continue;
				}
			}

			if( mincard ==null 
					|| mindiffwinnum > diffwin 
					||  (mindiffwinnum == diffwin
						&& main.engine.compareGameRank(mincard, cards[i]) > 0	
					)
			){
				mincard = cards[i] ;
				mindiffwinnum = diffwin;
			}					
		}


		return mincard;
	}	
	Card checkCardSoloFollowNoSuitMinWinAllLose(Card []cards,boolean []allowdCard){
		Card mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,true,true,true);
		if( mincard != null)return mincard;
		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,true,true,false);
		if( mincard != null)return mincard;

		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,true,false,true);
		if( mincard != null)return mincard;
		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,true,false,false);
		if( mincard != null)return mincard;
		
		return null;
	}
	Card checkCardSoloFollowNoSuitMinWin(Card []cards,boolean []allowdCard){

		Card mincard = checkCardSoloFollowNoSuitMinWinAllLose( cards, allowdCard );
		if( mincard != null)	return null;

		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,false,true,true);
		if( mincard != null)return mincard;
		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,false,false,true);
		if( mincard != null)return mincard;
		
		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,false,true,false);
		if( mincard != null)return mincard;
		mincard = checkCardSoloFollowNoSuitMinWin( cards, allowdCard,false,false,false);
		if( mincard != null)return mincard;

		return null;
	}
	
	Card checkCardSoloFollowNoSuitMinWin(Card []cards,boolean []allowdCard,
			boolean allLose,boolean checkA,boolean checkPoint){

		int mindiffwinnum = 0;
		Card mincard = null;
		 for(int i=0;i< cards.length;i++){
			if( cards[i]== null) continue;
			if(allowdCard[i] ==false)continue;
			
			if( main.engine.checkTrumpCard(cards[i]) == true) continue;
			//aces and tens are never discarded here
			if( cards[i].getRank() == 1) continue;
			if( cards[i].getRank() == 10) continue;
			//ポイントを持っているときもチェック
			if( main.engine.getCardPoint(cards[i]) > 0 && checkPoint) continue;
			
			int leadsuit = cards[i].getSuit();
			int mysuitnum = getSuitCount(cards, leadsuit);
			int otherssuitnum = getOpponentSuitCount(leadsuit);
			if(mysuitnum > otherssuitnum * 1.5f) continue;

			//keep a guarded ten while the opponents still hold the ace
			if( existCardOpponent(cards[i].getSuit(),1) == true 
					&&  existCard(cards, cards[i].getSuit(), 10) ==true){
				if( mysuitnum == 2){		
					continue;
				}
			}
			
			int diffwin =  getTrickWinCount(cards[i])
			 - getTrickLoseCount(cards[i]);
			
			if( diffwin < 0) diffwin = 0;

			if( allLose == true){
				if( !(diffwin == 0 && mysuitnum * 1.5f <= otherssuitnum)
						&& !(getTrickWinCount(cards[i]) <= 0 && getTrickLoseCount(cards[i]) != 0)){
					continue;					
				}
			}else{
				if( getTrickWinCount(cards[i]) > 0 && getTrickLoseCount(cards[i]) == 0){
					continue;					
				}
			}
			
			//only suits where the opponents still hold the ace or ten
			if( checkA && existCardOpponent(leadsuit,1) == false && existCardOpponent(leadsuit,10) == false){
				continue;
			}
		
			if( mincard ==null 
					|| mindiffwinnum > diffwin 
					||  (mindiffwinnum == diffwin
						&& main.engine.compareGameRank(mincard, cards[i]) > 0	
					)
			){
				mincard = cards[i] ;
				mindiffwinnum = diffwin;
			}					
		}

		return mincard;
	}
	
	
	Card checkCardSoloFollowNoSuitMinWinAll(Card []cards,boolean []allowdCard){
		//10とAは避ける
		Card ret =checkCardSoloFollowNoSuitMinWinAll(cards, allowdCard,true);
		if( ret != null)return ret;

		//ランクに関する縛りなし
		ret =checkCardSoloFollowNoSuitMinWinAll(cards, allowdCard,false);
		if( ret != null)return ret;
		
		return null;
	}
	
	Card checkCardSoloFollowNoSuitMinWinAll(Card []cards,boolean []allowdCard,boolean rank10){
		int minpoint = 0;
		Card mincard = null;
		for(int i=0;i<cards.length;i++){
			if( cards[i] == null)continue;
			if( allowdCard[i] == false)continue;

			if( rank10 == true){
				if( cards[i].getRank() == 1 || cards[i].getRank() == 10 )	continue;
			}
			if( main.engine.checkTrumpCard(cards[i]) ==true	) continue;			
			
			int point = getTrickWinCount(cards[i]) - getTrickLoseCount(cards[i]);
			if( point < 0) point = 0;
			if( mincard ==null 
					|| minpoint > point
					|| (minpoint == point
					     && main.engine.compareGameRank(mincard, cards[i]) > 0	)  
			){
				mincard = cards[i];
				minpoint = point;
			}
		}	
		return mincard;
	
	}


	
	
		
	/* 
	 * Solo must win
	 */
	Card checkCardSolo3MustWin(Card[] soloCardList, boolean [] validCard, Card[] PlayedCards)
	{
		Card LeadCard = main.engine.getLeadCard();
		boolean [] listSelectArray = new boolean[soloCardList.length];
		int selectCardCount = 0;
		
		for (int i = 0; i < soloCardList.length; i++)
		{
			listSelectArray[i] = false;
			if (soloCardList[i] != null &&
				validCard[i] == true &&
				main.engine.checkTrickCard(soloCardList[i], PlayedCards[0], LeadCard) > 0 &&
				main.engine.checkTrickCard(soloCardList[i], PlayedCards[1], LeadCard) > 0)
			{
				listSelectArray[i] = true;
				selectCardCount++;
			}
		}
		
		if (selectCardCount == 0) return null;
		
		Card MinWinCard = getMinCard(soloCardList, listSelectArray);
		return MinWinCard;
	}
	
	/*
	 * Solo must lose null card (max card, that is under at least one played card)
	 */
	Card checkCardSolo3NullMaxLose(Card[] soloCardList, boolean [] validCard, Card[] PlayedCards)
	{
		Card LeadCard = main.engine.getLeadCard();
		boolean [] listSelectArray = new boolean[soloCardList.length];
		int selectCardCount = 0;
		
		for (int i = 0; i < soloCardList.length; i++)
		{
			listSelectArray[i] = false;
			if (soloCardList[i] != null &&
				validCard[i] == true &&
				(main.engine.checkTrickCard(soloCardList[i], PlayedCards[0], LeadCard) < 0 || 
				main.engine.checkTrickCard(soloCardList[i], PlayedCards[1], LeadCard) < 0))
			{
				listSelectArray[i] = true;
				selectCardCount++;
			}
		}
		if (selectCardCount > 0)
		{
			Card maxCard = getMaxCardNull(soloCardList, listSelectArray);
			return maxCard;
		}
		
		return null;
	}
	
	/*
	 * Lead card for a non-soloist: ouvert, normal or null contract.
	 */
	Card checkCardNonsoloist1(Card[] opponentCardList, boolean [] validCard)
	{
		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) && 
				(main.engine.getContract2() == 3 || main.engine.getContract2() == 2))       //Ouvert single and double	
		{
			Card returnCard = checkCardNonsolo1OuvertAllWin(opponentCardList);
			if (returnCard != null) return returnCard;
			
			if (main.engine.getContract2() == 3)
			{
				returnCard = checkCardNonsolo1OuvertMinWin(opponentCardList, true);    //search card, that can make min win (skip ouvert win suit)
				if (returnCard != null) return returnCard;
			}
			
			returnCard = checkCardNonsolo1OuvertMinWin(opponentCardList, false);       //search card, that can make min win
			return returnCard;
		}
		else if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2)   //Normal single and double
		{
			Card returnCard;

			returnCard = checkCardNonsolo1AbsoluteWin(opponentCardList);               //1.Absolute strong card 
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1BeatTrumpSingle(opponentCardList);
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1BeatTrumpTwo(opponentCardList);
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1TrumpAllWin(opponentCardList, validCard);       //check all trump win
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1WinNoSuit(opponentCardList);
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1WinMaxRank(opponentCardList);                   //find maxRank cards, that can win.
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1LeadJack(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1BeatTrump(opponentCardList);              //check trump
			if (returnCard != null) return returnCard;

			returnCard = checkCardNonsolo1OpeningLead(opponentCardList); 	 //check opening lead
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo1PartnerAce(opponentCardList);	 	   		 //partner suit, opponent has ace
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo1MaxRank(opponentCardList);	 	   		 //max rank card with soloist next
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo1MaxWinCard(opponentCardList, true);    //opponents must still have the suit
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo1MaxWinCard(opponentCardList, false);
			if (returnCard != null) return returnCard;

			returnCard = checkCardNonsolo1NoSuit(opponentCardList);				 //lead a suit the opponents no longer hold
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1LeadMaxRank(opponentCardList, false, true);	   //make lead of max rank 
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1LeadNoSuit(opponentCardList, false, true);
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1LeadLongSuit(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1MaxLength(opponentCardList, true);
			if (returnCard != null) return returnCard;

			returnCard = checkCardSolo1MaxLength(opponentCardList, false);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1LeadMaxRank(opponentCardList, true, false);
			if (returnCard != null) return returnCard;
			
			returnCard = getMinCard(opponentCardList, validCard);
			return returnCard;
		}
		else if (main.engine.getContract1() == 3)
		{
			//contract = Null
			Card returnCard = checkCardNonsolo1NullAbsoluteLose(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo1NullLose(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo1NullLosePartner(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1NullMinLoseZero(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1NullMinLose(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardSolo1NullMinCard(opponentCardList);
			if (returnCard != null) return returnCard;
			
			returnCard = getMinCardNull(opponentCardList, validCard);
			return returnCard;
		}
		
		return null;
	}

	
	/*
	 * Check that exist card, can make absolute strong: maximum rank card, 
	 * but not trump card, more than 2 cards of this suit remaining, soloist suit flag set.
	 * Partner suit flag not set.
	 */
	Card checkCardNonsolo1AbsoluteWin(Card[] opponentCardList)
	{
		boolean [] SoloistSuitMap = getSoloistSuit();
		boolean [] PartnerSuitMap = getPartnerSuit();
		
		boolean [] AbsoluteOpponentCardMap = new boolean[opponentCardList.length];
		int opponentCheatCount = 0;
		for (int i = 0; i < opponentCardList.length; i++)
		{
			if (opponentCardList[i] != null && 
				main.engine.checkTrumpCard(opponentCardList[i]) == false && 
				checkMaxRank(opponentCardList[i]))
			{
				int suit = opponentCardList[i].getSuit();
				if (getRemainingSuitCount(suit) <= 2) continue;
				
				if (SoloistSuitMap[suit] == true && PartnerSuitMap[suit] == false)
				{
					AbsoluteOpponentCardMap[i] = true;
					opponentCheatCount++;
				}
				else AbsoluteOpponentCardMap[i] = false;
			}
			else AbsoluteOpponentCardMap[i] = false;
		}
		if (opponentCheatCount > 0)
		{
			Card returnCard = getMaxCard(opponentCardList, AbsoluteOpponentCardMap);
			return returnCard;
		}
		return null;
	}

	/*
	 * Opening lead, depending on the opening lead setting.
	 */
	Card checkCardNonsolo1OpeningLead(Card[] opponentCardList) {
		if (main.settings.getOpeningLead() == 1) {
			return checkCardNonsolo1OpeningLead1(opponentCardList);
		} else if (main.settings.getOpeningLead() == 3) {
			return checkCardNonsolo1OpeningLead2(opponentCardList);
		}

		return null;
	}

	/**
	 * Opening lead setting 1. If next user is soloist: lead from a suit with
	 * 4 or more cards. Otherwise: lead from a suit with 2 or less cards.
	 */
	Card checkCardNonsolo1OpeningLead1(Card[] opponentCardList) {
		// Return null, if opening lead setting is not 1
		if (main.settings.getOpeningLead() != 1) return null;
		
		// we need check opening lead only early, with 8 or more cards in hand
		int cardCount = main.engine.getCardCount(opponentCardList);
		if (cardCount < 8) return null;
		
		// [1] Suit count for all non-trump suits
		int trumpSuit = main.engine.getTrumpSuit();
		int[] suitList = Card.getAllSuitList();
		int[] boardCount = new int[suitList.length];
		for (int i = 0; i < suitList.length; i++) {
			int suit = suitList[i];
			if (suit == trumpSuit) {
				boardCount[i] = 0;
				continue;
			}
			int suitTotalCount = getSuitCount(opponentCardList, suit, true);
			boardCount[i] = suitTotalCount; 
		}
		
		// [2] Check every card in this list, is next user player or soloist.
		boolean[] validMap = new boolean[opponentCardList.length];
		int validCount = 0;

		for (int i = 0; i < opponentCardList.length; i++)   //for all cards
		{
			validMap[i] = false;   //init
			Card localCard = opponentCardList[i];
			if (localCard == null)	continue;
			
			int localRank = localCard.getRank();
			if (localRank == 11) continue;

			if (localRank == 1) {
				if (isNextPlayerSoloist() == false) continue;
			} 
			else if (localRank == 10) {
				if (isNextPlayerSoloist() == true && checkMaxRank(opponentCardList[i]) == true);
				else continue;
			}

			int suitIndex = Card.getSuitIndex(opponentCardList[i].getSuit());
			if (boardCount[suitIndex] == 0) continue;
			if (getRemainingSuitCount(opponentCardList[i].getSuit()) == 0) continue;

			if (isNextPlayerSoloist()) {
				if (boardCount[suitIndex] < 4) continue;
			} else {
				if (boardCount[suitIndex] > 2) continue;
			}

			validMap[i] = true;
			validCount++;
		}
		
		if (validCount == 0) return null;
		Card AccelerationCard = getRandomCard(opponentCardList, validMap);
		return AccelerationCard;
	}
	
	/*
	 * Opening lead setting 3. Lead the highest max rank non-trump card
	 * of a suit the opponents still have.
	 */
	Card checkCardNonsolo1OpeningLead2(Card[] opponentCardList) {
		// Return null, if opening lead setting is not 3
		if (main.settings.getOpeningLead() != 3) return null;
		
		int trumpSuit = main.engine.getTrumpSuit();
		
		// Check every card in this list
		boolean[] validMap = new boolean[opponentCardList.length];
		int validCount = 0;

		for (int i = 0; i < opponentCardList.length; i++)   //for all cards
		{
			validMap[i] = false;   //init
			Card localCard = opponentCardList[i];
			if (localCard == null)	continue;
			
			int localRank = localCard.getRank();
			if (localRank == 11) continue;
			
			int localSuit = opponentCardList[i].getSuit();
			if (localSuit == trumpSuit) continue;

			if (checkMaxRank(opponentCardList[i]) == false) continue;
			if (checkHaveOpponentSuit(localSuit, isSoloist) == false) continue; 

			validMap[i] = true;
			validCount++;
		}
		
		if (validCount == 0) return null;
		Card AccelerationCard = getMaxCard(opponentCardList, validMap);
		return AccelerationCard;
	}

	/*
	 * Lead a low card (not ace or ten) of a partner suit, where an opponent
	 * has the ace and we have not. Each suit only once.
	 */
	Card checkCardNonsolo1PartnerAce(Card[] opponentCardList) {
		boolean[] listSelectArray = new boolean[opponentCardList.length];
		int selectCardCount = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			listSelectArray[i] = false;
			
			Card localCard = opponentCardList[i];
			if (localCard == null) continue;
			if (main.engine.checkTrumpCard(localCard)) continue;
	
			int localRank = localCard.getRank();
			if (localRank == 1 || localRank == 10) continue;
	
			if (partnerMaxRank[localCard.getSuit()] == true) continue;
	
			boolean[] partnerMap = getPartnerSuit();
			if (partnerMap[localCard.getSuit()] == true) {
				int suit = localCard.getSuit();
				if (existCardOpponent(suit, 1) == true
						&& existCard(opponentCardList, suit, 1) == false) {
					if (checkHaveOpponentSuit(opponentCardList[i].getSuit(), isSoloist) == false) continue;
					listSelectArray[i] = true;
					selectCardCount++;
				}
			}
		}

		// Search card
		if (selectCardCount == 0) return null;
		Card AccelerationCard = getRandomCard(opponentCardList, listSelectArray);
		if (AccelerationCard != null)	{
			partnerMaxRank[AccelerationCard.getSuit()] = true;
		}
		
		return AccelerationCard;
	}

	/*
	 * With soloist as next user, lead the max rank card of the suit the opponents hold most.
	 */
	Card checkCardNonsolo1MaxRank(Card[] opponentCardList) {
		// We check cards only when soloist is next user
		if (isNextPlayerSoloist() == false)
			return null;

		Card foundCard = null;
		int foundCount = 0;

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			
			// Ignore trump card
			if (main.engine.checkTrumpCard(opponentCardList[i]))
				continue;
			
			// Only maximum rank cards are valid
			if (checkMaxRank(opponentCardList[i]) == false) continue;
			
			// If exist opponent trump, the opponents must still have this suit.
			if (getOpponentTrumpCount() > 0) {
				if (checkHaveOpponentSuit(opponentCardList[i].getSuit(), isSoloist) == true);
				else continue;
			}

			int suit = opponentCardList[i].getSuit();
			int suitCount = getOpponentSuitCount(suit);
			if (foundCard == null || suitCount > foundCount
					|| (suitCount == foundCount && main.engine.compareGameRank(foundCard, opponentCardList[i]) < 0)) {
				foundCard = opponentCardList[i];
				foundCount = suitCount;
			}
		}

		return foundCard;
	}

	/*
	 * Find card for add to soloist, without rank A and 10, with most trick wins.
	 */
	Card checkCardNonsolo1MaxWinCard(Card[] opponentCardList, boolean checkHaveOpponent) {
		// We check cards only when soloist is next user
		if (isNextPlayerSoloist() == false) return null;

		Card foundCard = null;
		int foundCount = 0;

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			
			// Ignore trump card
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			
			// Ignore cards, that need to keep reserved
			if (opponentCardList[i].getRank() == 1) continue;
			if (opponentCardList[i].getRank() == 10) continue;
			
			// Partner suit flag 0 must be set, and the card must not be in a partner suit
			boolean[] partnerMap = getPartnerSuit();
			if (partnerMap[0] == false) continue;
			if (partnerMap[opponentCardList[i].getSuit()] == true) continue;

			// Ignore suit, where opponent has the ace and we keep the ten with 2 or less cards.
			if (existCardOpponent(opponentCardList[i].getSuit(), 1) == true &&
					existCard(opponentCardList, opponentCardList[i].getSuit(), 10) == true &&
					getSuitCount(opponentCardList, opponentCardList[i].getSuit()) <= 2)
				continue;

			if (checkHaveOpponent) {
				if (checkHaveOpponentSuit(opponentCardList[i].getSuit(), isSoloist) == false) continue;
			}

			// And last we need check, that this card can win tricks
			int count = getTrickWinCountLead(opponentCardList[i]);
			if (count == 0) continue;

			if (foundCard == null || foundCount < count
					|| (foundCount == count && main.engine.compareGameRank(foundCard, opponentCardList[i]) < 0)) {
				foundCard = opponentCardList[i];
				foundCount = count;
			}
		}

		return foundCard;
	}

	/*
	 * Lead the lowest card (not A or 10) of a non-partner suit, that the opponents no longer hold.
	 */
	Card checkCardNonsolo1NoSuit(Card[] opponentCardList) {
		// we check this only when soloist is next user
		if (isNextPlayerSoloist() == false) return null;

		Card lowRankCard = null;
		boolean[] partnerMap = getPartnerSuit();

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (opponentCardList[i].getRank() == 1) continue;
			if (opponentCardList[i].getRank() == 10) continue;

			if (partnerMap[opponentCardList[i].getSuit()] == true) continue;
			
			int suit = opponentCardList[i].getSuit();
			int count = getOpponentSuitCount(suit);
			if (count > 0) continue;

			if (lowRankCard == null || main.engine.compareGameRank(lowRankCard, opponentCardList[i]) > 0)
				lowRankCard = opponentCardList[i];
		}

		return lowRankCard;
	}

	/*
	 * Check, what all partner tricks can make win
	 */
	Card checkCardNonsolo1OuvertAllWin(Card[] opponentCardList) {
		boolean[] listSelectArray = new boolean[opponentCardList.length];
		int selectCardCount = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			listSelectArray[i] = false;

			Card localCard = opponentCardList[i];
			if (localCard == null)	continue;

			// First we check, that it is trump and opponent has no trump card
			if (main.engine.checkTrumpCard(localCard)) {
				if (getOpponentTrumpCount() == 0) 
					return localCard;
			} else {
				// Is it not a trump, then we check that corresponding suit has no opponent card,
				// we must not process it.
				if (getOpponentSuitCount(localCard.getSuit()) == 0)	continue;
			}

			// And last we need check, that this card has maximum rank.
			if (checkMaxRank(opponentCardList[i])) {
				listSelectArray[i] = true;
				selectCardCount++;
			}
		}
		if (selectCardCount == 0) return null;
		Card AccelerationCard = getMinCard(opponentCardList, listSelectArray);
		return AccelerationCard;
	}

	/*
	 * Check what partner card for min win exists
	 */
	Card checkCardNonsolo1OuvertMinWin(Card[] opponentCardList, boolean checkSuit) {
		Card foundCard = null;
		int foundCount = 0;
		
		int partnerMaxCountSuitWS = 0;
		if (checkSuit) partnerMaxCountSuitWS = getOuvertWinSuit(opponentCardList, this.opponentCardList); 

		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (checkSuit)
				if (opponentCardList[i].getSuit() == partnerMaxCountSuitWS)
					continue;   //ignore this suit in this mode

			int count = getTrickWinCountFollow(opponentCardList[i]);
			if (foundCard == null || foundCount > count
					|| (foundCount == count && main.engine.compareGameRank(foundCard, opponentCardList[i]) > 0)) {
				foundCard = opponentCardList[i];
				foundCount = count;
			}
		}

		return foundCard;
	}

	/*
	 * Check, that no exists card, that not can be win (min rank, but exists
	 * higher rank cards).
	 */
	Card checkCardNonsolo1NullAbsoluteLose(Card[] opponentCardList) {
		Card returnCard = null;
		int returnCount = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			
			// No opponent card in this suit, we ignore this suit
			if (getOpponentSuitCount(opponentCardList[i].getSuit()) == 0)	continue;

			// Need check, that this is minimum rank card
			boolean success = checkMinRank(opponentCardList[i]);
			if (success == false) continue;

			int count = checkCardNonsolo1NullPartnerCount(opponentCardList[i], true);
			if (count == 0) continue;

			if (returnCard == null || returnCount < count
					|| (returnCount == count && main.engine.compareGameRank(returnCard, opponentCardList[i]) > 0)) {
				returnCount = count;
				returnCard = opponentCardList[i];
			}
		}

		return returnCard;
	}

	/*
	 * Find minimum rank card with most partner cards in the suit
	 */
	Card checkCardNonsolo1NullLose(Card[] opponentCardList) {
		Card returnCard = null;
		int returnCount = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			
			// No opponent card in this suit, we ignore this suit
			if (getOpponentSuitCount(opponentCardList[i].getSuit()) == 0) continue;

			// Need check, that this is minimum rank card
			boolean success = checkMinRank(opponentCardList[i]);
			if (success == false) continue;

			int count = checkCardNonsolo1NullPartnerCount(opponentCardList[i], false);

			if (returnCard == null || returnCount < count
					|| (returnCount == count && main.engine.compareGameRank(returnCard, opponentCardList[i]) > 0)) {
				returnCount = count;
				returnCard = opponentCardList[i];
			}
		}

		return returnCard;
	}

	/*
	 * Check, what is even one card for partner and a partner card can win
	 * over this card.
	 */
	Card checkCardNonsolo1NullLosePartner(Card[] opponentCardList) {
		boolean success = true;
		Card returnCard = null;

		// To start, we check, that all in hand cards are maximum rank or in suits without opponent cards
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (checkMaxRank(opponentCardList[i]) == true);
			else if (getOpponentSuitCount(opponentCardList[i].getSuit()) > 0)
				return null;
		}

		// Than find stick card for partner
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			int count = checkCardNonsolo1NullPartnerCount(opponentCardList[i], false);
			if (count == 0) continue;
			success = checkCardNonsolo1NullPartnerWin(opponentCardList[i]);
			if (success == true) {
				if (returnCard == null || main.engine.compareGameRank(returnCard, opponentCardList[i]) > 0)
					returnCard = opponentCardList[i];
			}
		}
		return returnCard;
	}

	/*
	 * Count remaining cards of the same suit, that are not in opponent hands
	 * (with NeedMinRank: only minimum rank cards)
	 */
	int checkCardNonsolo1NullPartnerCount(Card compareCard, boolean NeedMinRank) {
		int matchCount = 0;
		int edgeCount = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null)
				continue;
			if (remainingCardList[i].getSuit() != compareCard.getSuit())
				continue;
			if (remainingCardList[i].equalValue(compareCard) == true)
				continue;

			// ignore card in opponent hands
			if (existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank()) == true)
				continue;

			if (NeedMinRank == true) {
				boolean success = checkMinRank(remainingCardList[i]);
				if (success)
					edgeCount++;
			}
			matchCount++;
		}

		if (NeedMinRank == false) return matchCount;

		// If no such card exists, return a count higher than any possible.
		if (matchCount != 0) return edgeCount;
		else return (1 + remainingCardList.length);
	}

	/*
	 * Check, that a card not in opponent hands has higher rank than compare card
	 */
	boolean checkCardNonsolo1NullPartnerWin(Card compareCard) {
		boolean SuccessWin = false;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null)
				continue;
			if (remainingCardList[i].getSuit() != compareCard.getSuit())
				continue;
			if (remainingCardList[i].equalValue(compareCard) == true)
				continue;

			// ignore card in opponent hands
			if (existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank()) == true)
				continue;

			if (main.engine.compareGameRank(remainingCardList[i], compareCard) > 0) {
				SuccessWin = true;
				break;
			}
		}

		return SuccessWin;
	}

	Card checkCardNonsoloist2(Card[] calculatingCardList, boolean[] validCard, final Card lastCard) {
		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) && 
				(main.engine.getContract2() == 3 || main.engine.getContract2() == 2))       //Ouvert single and double	
		{
			Card returnCard = checkCardNonsolo2OuvertAllWin(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			if (main.engine.getContract2() == 3)
			{
				returnCard = checkCardNonsolo2OuvertMinWin(calculatingCardList, validCard, lastCard, true);
				if (returnCard != null) return returnCard;
			}
			
			returnCard = checkCardNonsolo2OuvertMinWin(calculatingCardList, validCard, lastCard, false);
			return returnCard;
		}
		else if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2)   //Normal single and double
		{
			Card returnCard = checkCardNonsolo2AllLose(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2WinPartnerCard(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2MaxRank(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2FollowTrump(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2FollowNoSuitTrump(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;

			returnCard = checkCardNonsolo2WinMinRank(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsoloFollowNoSuitMinWin(calculatingCardList, validCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsoloFollowNoSuitMinWinAll(calculatingCardList, validCard);
			if (returnCard != null) return returnCard;
			
			returnCard = getMinCard(calculatingCardList, validCard);
			return returnCard;
		}
		else if (main.engine.getContract1() == 3)
		{
			Card returnCard = checkCardNonsolo2NullAbsoluteLose(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2NullWin(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2NullUnderMaxRank(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2NullOverMinRank(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2NullMaxWin(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = checkCardNonsolo2NullNoSuit(calculatingCardList, validCard, lastCard);
			if (returnCard != null) return returnCard;
			
			returnCard = getMaxCardNull(calculatingCardList, validCard);
			return returnCard;
		}
		
		return null;
	}
	
	Card checkCardNonsolo2AllLose(Card[] calculatingCardList, boolean[] validCard, final Card lastCard) {
		// Check, that exist no cards in suit, or no trump
		if (main.engine.checkTrumpCard(lastCard)) {
			if (getTrumpCount(calculatingCardList) == 0)
				return null;
		} else {
			if (getSuitCount(calculatingCardList, lastCard.getSuit()) == 0)
				return null;
		}

		// If some winning cards exists, then ignore this check.
		int foundCount = 0;
		for (int i = 0; i < calculatingCardList.length; i++) {
			if (calculatingCardList[i] == null)	continue;
			if (validCard[i] == false) continue;
			
			int compareResult = main.engine.checkTrickCard(calculatingCardList[i], lastCard, lastCard);
			if (compareResult <= 0) continue;
			foundCount++;
		}

		if (foundCount > 0) return null;

		// Best solution - it is minimum card. But, if next opponent cannot win, we can throw max card
		Card returnCard = getMaxCard(calculatingCardList, validCard);
		if (checkMaxRank(lastCard) == true && main.engine.getCardPoint(returnCard) > 0
				&& main.engine.checkTrumpCard(returnCard) == false) {
			if (getOpponentTrumpCount() == 0)
				return returnCard;
			if (checkHaveOpponentSuit(returnCard.getSuit(), isSoloist) == true)
				return returnCard;
		}

		return getMinCard(calculatingCardList, validCard);
	}

	

		

	
	////////////////////////////////////////////////////////////
	// nonsolo (lead card) 
	////////////////////////////////////////////////////////////
	
	/*
	 * rule2: lead card
	 */

	// Priority 2 - win maxrank
	// rule1: discard
	Card checkCardNonsolo2WinPartnerCard(Card[] cardList, boolean[] handCardAllow, Card winTmpCard) {

		// opponent can't follow ( also can't ruff ) my high trump card
		// pick up - 10 or a , pick out - J
		// if i lead trump high or only a or 10 , so i can consider these card 

		if ( !checkMaxRank(winTmpCard) ||  
				( !main.engine.checkTrumpCard(winTmpCard) && !checkHaveOpponentSuit( winTmpCard.getSuit() , isSoloist ) ) ) {
			return null;
		}

		Card pickCard = null;
		int maxPoint = 0;
		int maxRank = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			if ( cardList[i] != null && handCardAllow[i] ) {
				if ( !main.engine.checkTrumpCard(cardList[i]) || ( main.engine.checkTrumpCard(winTmpCard) && 
						( cardList[i].getRank() == 1 || cardList[i].getRank() == 10 ) ) ) {

					int nowPoint = main.engine.getCardPoint(cardList[i]);
					int nowRank = getTrickWinCount(cardList[i]);
					
					// if not exist castSuit, so we pick a bigger point card to throw
					// if have same point card, so we pick small win trick to throw
					if ( pickCard == null || nowPoint > maxPoint || ( nowPoint == maxPoint && nowRank < maxRank )   ) {
						pickCard = cardList[i];
						maxPoint = nowPoint;
						maxRank = nowRank;
					}
							
				}
			}
		}
		
		return pickCard;
	}
	
	// Priority 3 - win maxrank
	Card checkCardNonsolo2MaxRank(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

		// if i can't follow my lead suit, i can't win this high card
		if (main.engine.checkTrumpCard(tmpCard)) {
			return null;
		}
		
		if ( getSuitCount(cardList, tmpCard.getSuit() ) == 0  ) {
			return null;
		}
		
		if ( getOpponentTrumpCount() > 0 && !checkHaveOpponentSuit( tmpCard.getSuit() , isSoloist ) ) {
			return null;
		}

		boolean[] onHandMaxRank = new boolean[cardList.length];
		int havMaxRankCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] && tmpCard.getSuit() == cardList[i].getSuit() ) {
				if (!main.engine.checkTrumpCard(cardList[i])) {
					if ( checkMaxRank( cardList[i] ) ) {
						onHandMaxRank[i] = true;
						havMaxRankCount++;
					}
				}
			}
		}

		if (havMaxRankCount > 0) {
			return getMaxCard(cardList, onHandMaxRank);
		} else {
			return null;
		}
	}

	// Priority 2 - follow trump
	// for saving trump card use "and" logic 
	Card checkCardNonsolo2FollowTrump(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		
		// only lead trump card need check follow trump 
		if ( !main.engine.checkTrumpCard(tmpCard) ) {
			return null;
		}
		
		boolean[] onTrump = new boolean[cardList.length];
		int trumpCount = 0;

		Card pickCard = null;
        int curTrump = 0;

		for (int i = 0; i < cardList.length; i++) {
			onTrump[i] = false;
			if ( cardList[i] != null && onHandCard[i] && main.engine.checkTrumpCard(cardList[i]) ) {

				int nowTrumpPoint = main.engine.getCardPoint(cardList[i]) ;
				if ( pickCard==null || curTrump < nowTrumpPoint ) {
				    pickCard = cardList[i];
                    curTrump = nowTrumpPoint;
                }
				onTrump[i] = true;
				trumpCount++;
            }
		}

		if ( trumpCount == 0 ) {
			return null;
		}

		if ( checkMaxRank(tmpCard) ) { // trump card can't use pickCard if i have soloist
			return pickCard;
		} else {
			return getMinCard(cardList, onTrump);
		}

	}
	
	// priority 4 - follow no suit trump
	Card checkCardNonsolo2FollowNoSuitTrump(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		
		// only nonsuit card need check follow trump 
		if ( main.engine.checkTrumpCard(tmpCard) ) {
			return null;
		}
		
		int playJack = getTrumpJackCount(cardList);
		
		boolean[] onTrump = new boolean[cardList.length];
		int trumpCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			onTrump[i] = false;
			if ( cardList[i] != null && onHandCard[i] && main.engine.checkTrumpCard(cardList[i]) ) {
				
				if ( ( tmpCard.getRank() == 1 || tmpCard.getRank() == 10 ) && ( checkMaxRank(cardList[i]) ) ) {
					// if tmp card point = a or 10 , so i can use high trump card to win it
					return cardList[i];
				}
				if ( ( cardList[i].getRank() == 1 || cardList[i].getRank() == 10 ) && playJack > 0 ) {
					// only jack remain, so do not consider jack(a,10) card 
				} else {
					onTrump[i] = true;
					trumpCount++;
				}
				
			}
		}

		if ( trumpCount == 0 ) {
			return null;
		}
		return getMinCard(cardList, onTrump);
	}
	
	// Priority 5 - win minrank
	Card checkCardNonsolo2WinMinRank(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

		boolean[] onMinRank = new boolean[cardList.length];
		int minRankCount = 0;

		// pick win min rank but not trump
		for (int i = 0; i < cardList.length; i++) {
			onMinRank[i] = false;
			if ( cardList[i] != null && onHandCard[i] && !main.engine.checkTrumpCard(cardList[i]) ) {
				        
				int status = main.engine.checkTrickCard(cardList[i], tmpCard, tmpCard);
				if ( status > 0 ) { // win
					onMinRank[i] = true;
					minRankCount ++;
				}
				
			}
		}

		Card reCard = null;
		if (minRankCount > 0) {
			Card pickMinCard = getMinCard(cardList, onMinRank);
			if ( pickMinCard.getRank() == 10 || pickMinCard.getRank() == 1 ) {
				if ( checkHaveOpponentSuit( pickMinCard.getSuit() , isSoloist ) ) {
					if ( checkMaxRank(pickMinCard) ) {
						reCard = pickMinCard;
					}
				}
			} else {
				reCard = pickMinCard;
			}
		}

		return reCard;
		
	}
	
	// (null) win min rank , no trump
    Card checkCardNonsolo2NullAbsoluteLose(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

        // 1. if i have any low card, pickup low card and throw 
        // 2. let opponent win
        
        int castSuitCount = getSuitCount(cardList, tmpCard.getSuit());
        if (castSuitCount == 0) {
            return null;
        }
        
        if ( !checkMinRank( tmpCard ) ) { // if lead or tmpcard exist max rank
            return null;
        } else if ( getOpponentSuitCount( tmpCard.getSuit() ) == 0 ) { // opp have no lead suit
            return null; 
        }

        Card reCard = null;
        
        for ( int i = 0; i < cardList.length; i++ ) {
            if ( cardList[i] != null && onHandCard[i] ) {
                if ( checkMinRank(cardList[i]) && 
                        ( reCard==null || main.engine.compareGameRank(reCard, cardList[i] ) > 0 ) ) {
                    reCard = cardList[i];
                }
            }
        }
        return reCard;
    }
	
	// (null) win min rank , no trump
    Card checkCardNonsolo2NullWin(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

        int castSuitCount = getSuitCount(cardList, tmpCard.getSuit());
        if (castSuitCount == 0) {
            return null;
        }

        // 1. n>1, winning tmpcard
        if (checkCardNonsolo2NullExistMinCard(cardList, tmpCard) == false) {
            return null;
        }
        
        Card reCard = null;
        for (int i = 0; i < cardList.length; i++) {
            if ( cardList[i] != null && onHandCard[i] ) {

                // check card must follow lead card suit
                if ( tmpCard.getSuit() == cardList[i].getSuit() ) {

                    // it must smaller than tmpCard
                    if ( main.engine.compareGameRank(tmpCard, cardList[i]) <= 0  ) {
                        if ( reCard == null ||  main.engine.compareGameRank(reCard, cardList[i]) > 0 ) {
                            reCard = cardList[i];
                        }
                    }

                }
            }
        }
        return reCard;
    }
    
	boolean checkCardNonsolo2NullExistMinCard(Card[] cardList, Card tmpCard) {

        // my have a min card on every opp
        
        for ( int i = 0; i < cardList.length; i++ ) {
            if ( cardList[i] != null ) {
                int oppCastCount = getOpponentSuitCount( cardList[i].getSuit() );
                
                boolean isOppKing = false;
                if ( cardList[i].getSuit() == tmpCard.getSuit() ) { // lead suit
                    if ( oppCastCount <= 1 || getSuitCount(cardList, tmpCard.getSuit() ) == 1 ) { // opp = king or my = 1
                        isOppKing = true;
                    }
                } else if ( oppCastCount == 0 ) { // opp have no such suit
                    isOppKing = true;
                }
                
                if ( !isOppKing ) {
                    if ( checkMinRank(cardList[i]) ) {
                        if ( checkCardNonsolo1NullPartnerCount( cardList[i] , false ) <= 0 ) {
                            return true;
                        }
                    }
                }
            }
        }
		
		return false;
	}
	
	// (null) lose max rank over
	Card checkCardNonsolo2NullUnderMaxRank(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		boolean tmpMax = checkMaxRank(tmpCard);
		Card reCard = null;
		
		// tmp card is max
		if ( tmpMax ) {
			return reCard;
		}

		// check exist win card
		if ( getTrickLoseCountNull(tmpCard) == 0  ) {
			return reCard;
		}
		
		// 1. control 1-2 trick win
		// 2. if i have , so i use under max rank
		
		if ( getSuitCount(cardList, tmpCard.getSuit()) == 0 ) {
			return reCard;
		}
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] ) {
				
				// have small card
				if ( main.engine.compareGameRank(tmpCard, cardList[i]) >= 0  ) {
					if ( reCard == null ||  main.engine.compareGameRank(reCard, cardList[i]) < 0 ) {
						reCard = cardList[i];
					}
				}
				
			}
		}

		return reCard;
	}

	// (null) lose max rank over
	Card checkCardNonsolo2NullOverMinRank(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		boolean tmpMax = checkMaxRank(tmpCard);
		Card reCard = null;
		
		// tmp card is max
		if ( tmpMax ) {
			return reCard;
		}

		// check exist win card
		if ( getTrickLoseCountNull(tmpCard) == 0  ) {
			return reCard;
		}
		
		// 1. control no win trick
		// 2. if i have , so i use over min rank <=
		// 3. no win/lose card -> over
		
		if ( getSuitCount(cardList, tmpCard.getSuit()) == 0 ) {
			return reCard;
		}
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] ) {
				
				// have big card
				if ( main.engine.compareGameRank(tmpCard, cardList[i]) <= 0  ) {
					if ( reCard == null ||  main.engine.compareGameRank(reCard, cardList[i]) > 0 ) {
						reCard = cardList[i];
					}
				}
				
			}
		}

		return reCard;
	}
	
	// (null) lose max rank
	Card checkCardNonsolo2NullMaxWin(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		Card reCard = null;

		int rankCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] ) {
				if ( getOpponentSuitCount( cardList[i].getSuit() ) == 0  ) {
					continue;
				}
				int status = getTrickWinCountNull(cardList[i]); // we can keep rank or trump
				if ( status != 0  ) { 	
					if ( checkMaxRank(cardList[i]) ) {
						if ( reCard == null || status > rankCount || ( status == rankCount && 
								main.engine.compareGameRank(reCard, cardList[i]) < 0 ) ) {
							reCard = cardList[i];
							rankCount = status; 
						}
					}
				}						
			}
		}
		
		return reCard;
	}
	
	// (null) throw the highest card of a suit the opponents no longer have
	Card checkCardNonsolo2NullNoSuit(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		
		Card reCard = null;
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] ) {
				if ( getOpponentSuitCount( cardList[i].getSuit() ) <= 0  ) {
					if ( reCard == null ||  main.engine.compareGameRank(reCard, cardList[i]) < 0 ) {
						reCard = cardList[i];
					}
				}
			}
		}
		
		return reCard;
	}
	
    // Priority 2 - out Ouvert card,  still win trick for each player
    Card checkCardNonsolo2OuvertAllWin(Card[] cardList, boolean[] onHandCard, Card winTmpCard) {

        // an opponent can't follow this trump card, so I can out it and win it.
        
        boolean[] reMyCardAllow = new boolean[cardList.length];
        int reAllowCount = 0;
        for ( int i = 0 ; i < cardList.length ; i++ ) {
            reMyCardAllow[i] = false;
            if ( cardList[i] != null && onHandCard[i] ) {
                if ( main.engine.checkTrumpCard(cardList[i] ) ) {
                    if ( getOpponentTrumpCount() == 0 || checkMaxRank(cardList[i] ) ) {
                        return cardList[i];
                    }
                } else {
                    if ( getOpponentSuitCount( cardList[i].getSuit() ) == 0 ) {
                        continue;
                    }
                }
                
                if ( main.engine.checkTrickCard(cardList[i], winTmpCard, winTmpCard) >= 0 ) {
                    if ( checkMaxRank(cardList[i]) ) { 
                        reMyCardAllow[i] = true;
                        reAllowCount++;
                    }
                }
            }
        }
        if ( reAllowCount > 0 ) {
            return getMinCard(cardList, reMyCardAllow);
        } else {
            return null;
        }
    }

    // Priority 2 - out Ouvert card,  still win trick for each player
    Card checkCardNonsolo2OuvertMinWin(Card[] cardList, boolean[] onHandCard, Card tmpCard, boolean outSuit) {
        
        int ouvertWinSuit = 0;
        if ( outSuit ) {
            ouvertWinSuit = getOuvertWinSuit( cardList , opponentCardList ); 
        }
        
        Card reCard = null;
        int reRank = 0;
        
        for ( int i = 0 ; i < cardList.length ; i++ ) {
            if ( cardList[i] != null && onHandCard[i] ) { 
                if ( outSuit ) {
                    if ( cardList[i].getSuit() == ouvertWinSuit ) {
                        continue;
                    }
                }
                
                int nowRank = getTrickWinCountFollow(cardList[i]);
                
                if ( reCard==null || reRank > nowRank || ( reRank == nowRank && main.engine.compareGameRank( reCard , cardList[i] ) > 0 ) ) {
                    reCard = cardList[i];
                    reRank = nowRank;
                }
            }
        }
        return reCard;
    }
	
	////////////////////////////////////////////////////////////
	// nonsolo (follow card) 
	////////////////////////////////////////////////////////////

    Card checkCardNonsoloist3(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
        
        if ( main.engine.getContract1() == 1 || main.engine.getContract1() == 2  ) {// suit game
            if ( main.engine.getContract2() == 3  || main.engine.getContract2() == 2  ) { // null, ouvert 
                
                Card reCard;
                
                // ouvert out for all win
                reCard = checkCardNonsolo3OuvertAllWin(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }

                if ( main.engine.getContract2() == 3 ) { // null
                    // no suit win min card
                    reCard = checkCardNonsolo3OuvertMinWin(cardList, onHandCard, tmpCard, true);
                    if ( reCard != null ) {
                        return reCard;
                    }
                }
                
                // ouvert out for min win
                reCard = checkCardNonsolo3OuvertMinWin(cardList, onHandCard, tmpCard, false);
                if ( reCard != null ) {
                    return reCard;
                }
            } else { // no null
                Card reCard;

                // Priority 1 - All lose
                reCard = checkCardNonsolo3AllLose(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
                
                reCard = checkCardNonsolo3FollowTrumpAceTen(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
                
                reCard = checkCardNonsolo3FollowAceTen(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
                
                reCard = checkCardNonsolo3WinMaxRank(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
                
                // follow trump
                reCard = checkCardNonsolo3FollowTrump(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
    
                // follow no suit trump
                reCard = checkCardNonsolo3FollowNoSuitTrump(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
    
                // win minrank
                reCard = checkCardNonsolo3WinMinRank(cardList, onHandCard, tmpCard);
                if ( reCard != null ) {
                    return reCard;
                }
                
                reCard = checkCardNonsoloFollowNoSuitMinWin(cardList, onHandCard);
                if ( reCard != null ) {
                    return reCard;
                }
   
                reCard = checkCardNonsoloFollowNoSuitMinWinAll(cardList, onHandCard);
                if ( reCard != null ) {
                    return reCard;
                }

                return getMinCard(cardList, onHandCard);
                
            }
        }

        if ( main.engine.getContract1() == 3  ) { // soloist null
            Card reCard;
            
            reCard = checkCardNonsolo3NullLose(cardList, onHandCard, tmpCard);
            if ( reCard != null ) {
                return reCard;
            }
            
            reCard = checkCardNonsolo3NullMaxWin(cardList, onHandCard, tmpCard);
            if ( reCard != null ) {
                return reCard;
            }
            
            reCard = checkCardNonsolo3NullNoSuit(cardList, onHandCard, tmpCard);
            if ( reCard != null ) {
                return reCard;
            }
            return getMaxCardNull(cardList, onHandCard);
        }
        
        return null;
    }
	
	// 1 - All lose
	Card checkCardNonsolo3AllLose(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		Card leadCard = main.engine.getLeadCard();
		
		// must follow lead card
		if (main.engine.checkTrumpCard(leadCard)) { // trump
			if ( getTrumpCount(cardList) == 0 ) {
				return null;
			}
		} else { // no trump
			if ( getSuitCount(cardList, leadCard.getSuit() ) == 0 ) {
				return null;
			}
		}

		int playJack = getTrumpJackCount(cardList);
		boolean[] onAce10 = new boolean[cardList.length];
		int winCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			onAce10[i] =  onHandCard[i] ;
			if ( cardList[i] != null && onHandCard[i] ) {
				if ( main.engine.checkTrumpCard(cardList[i]) ) {
					if ( ( cardList[i].getRank() == 1 || cardList[i].getRank() == 10 ) && playJack > 0 ) {
						// only jack remain, so do not consider jack(a,10) card
						onAce10[i] = false;
						continue;
					}
				}
				
				if ( main.engine.checkTrickCard(cardList[i], tmpCard, leadCard) > 0 ) { // win
					winCount++;
				}
			}
		}
		
		if ( winCount > 0 ) { // win , no all lose 
			return null; 
		} 

		return getMinCard(cardList, onAce10);
		
	}

	// Priority 1 - follow trump
	// if opp (a,10) and (q,j) i have no trump(wait out opp (q,j) for getting point )
	Card checkCardNonsolo3FollowTrumpAceTen(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

		// tmp card is a or 10
		if ( tmpCard.getRank() != 1 && tmpCard.getRank() != 10 ) {
			return null;
		}

		Card leadCard = main.engine.getLeadCard();

		Card reCard = null;
		int reMaxPoint = 0;
        int reMinEmpty = 0;

        for ( int i = 0; i < cardList.length; i++ ) {
			if ( cardList[i] != null && onHandCard[i] ) {
				if ( main.engine.checkTrumpCard(cardList[i]) ) {
					int status = main.engine.checkTrickCard(cardList[i], tmpCard, leadCard);
					
					if ( status > 0 ) { // opp card win , so i can pickup it 
						
						int nowPoint = main.engine.getCardPoint(cardList[i]) ;
						int nowEmpty = getTrickWinCount(cardList[i]);

						if ( reCard==null || ( nowPoint > reMaxPoint ) || ( nowPoint == reMaxPoint && nowEmpty < reMinEmpty ) ) {
							reCard = cardList[i];
							reMaxPoint = nowPoint;
							reMinEmpty = nowEmpty;
						}
					}
				}
			}
		}

		return reCard;
	}
	
	// Priority 2 - follow aceten
	Card checkCardNonsolo3FollowAceTen(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		Card leadCard = main.engine.getLeadCard();
		
		boolean[] onAce10 = new boolean[cardList.length];
		int playAce10 = 0;
		
		for ( int i = 0; i < cardList.length; i++ ) {
			onAce10[i] = false;
			if ( cardList[i] != null && onHandCard[i] ) {
				if ( cardList[i].getRank() == 1 || cardList[i].getRank() == 10 ) {
					if ( main.engine.checkTrumpCard(cardList[i]) && checkMaxRank(cardList[i]) ) {
						// a or 10 of trump, i don't care, so i keep it for controling
					} else {
						// priority is smaller than "follow trump" , so i don't consider trump a or 10
						if ( main.engine.checkTrickCard(cardList[i], tmpCard, leadCard) > 0 ) { // win
							onAce10[i] = true;
							playAce10++;
						}
					}
				}
			}
		}
		
		if ( playAce10 > 0 ) { // win , no all lose
			return getMaxCard(cardList, onAce10); 
		} 
		
		return null;
	}
	
	// Priority 2 - win maxrank
	Card checkCardNonsolo3WinMaxRank(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		Card leadCard = main.engine.getLeadCard();
		
		// if i can't follow my lead suit, i can't win this high card
		if (main.engine.checkTrumpCard(tmpCard)) {
			return null;
		}
		
		if ( getSuitCount(cardList, tmpCard.getSuit() ) == 0  ) {
			return null;
		}
		
		boolean[] suitMaxRank = new boolean[cardList.length];
		int suitMaxWin = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			suitMaxRank[i] = false;
			if (cardList[i] != null && onHandCard[i] && tmpCard.getSuit() == cardList[i].getSuit() ) {
				if ( !main.engine.checkTrumpCard(cardList[i]) ) {
					if ( !checkMaxRank( cardList[i] ) || !checkHaveOpponentSuit( cardList[i].getSuit() , isSoloist ) ) {
						
						int status = main.engine.checkTrickCard(cardList[i], tmpCard, leadCard);
						
						if (status > 0) {
							suitMaxRank[i] = true;
							suitMaxWin++;
						}
					}
				}
			}
		}
		if (suitMaxWin > 0) { // win , no all lose
			return getMaxCard(cardList, suitMaxRank); 
		} 
		return null;
	}
	
	// Priority 3 - follow trump
	Card checkCardNonsolo3FollowTrump(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

		// only lead trump card need check follow trump 
		Card leadCard = main.engine.getLeadCard();
		if ( !main.engine.checkTrumpCard(leadCard) ) {
			return null;
		}
		
		boolean[] onTrump = new boolean[cardList.length];
		int trumpWinCount = 0;
		
		for (int i = 0; i < cardList.length; i++) {
			onTrump[i] = false;
			if ( cardList[i] != null && onHandCard[i] ) {

				int status = main.engine.checkTrickCard(cardList[i], tmpCard, leadCard);
				if ( status > 0 ) { // opp card win , so that can keep or change trump
					onTrump[i] = true;
					trumpWinCount++;
				}
			}
		}

		if ( trumpWinCount > 0 ) {
		    return getMinCardByWinCountAceTen(cardList, onTrump); // save high point card to use
		} else {
		    return null;
		}
	}
	
	// Priority 4 - follow no suit trump
    Card checkCardNonsolo3FollowNoSuitTrump(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
        Card leadCard = main.engine.getLeadCard();
        
        if ( main.engine.checkTrumpCard(leadCard) ) {
            return null;
        }
        
        int tmpNum = main.engine.getCardPoint(tmpCard) ;
        
        boolean[] onTrump = new boolean[cardList.length];
        boolean[] onWinTrump = new boolean[cardList.length];
        
        int trumpCount = 0;
        int winTrumpCount = 0;
        
        for ( int i = 0 ; i < cardList.length ; i++ ) {
            onTrump[i] = false; 
            onWinTrump[i] = false;
            
            if ( cardList[i] != null && onHandCard[i] ) {
                if ( main.engine.checkTrumpCard(cardList[i]) ) {
                    int status = main.engine.checkTrickCard(cardList[i], tmpCard, leadCard) ;
                    
                    if ( status >= 0 ) {
                        if ( checkWin( tmpNum + main.engine.getCardPoint(cardList[i]) ) ) {
                            onWinTrump[i] = true;
                            winTrumpCount ++;
                        }
                        onTrump[i] = true;
                        trumpCount ++;
                    }
                }
            }
        }
        
        if ( trumpCount == 0 ) {
            return null;
        } else if ( winTrumpCount > 0 ) {
            return getMinCardByWinCountAceTen(cardList, onWinTrump); // win by trump
        } else {
            return getMinCardByWinCountAceTen(cardList, onTrump); // win or not, select trump by win count min
        }

    }
	
	// Priority 5 - win minrank
	Card checkCardNonsolo3WinMinRank(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		
		Card leadCard = main.engine.getLeadCard();
		boolean[] onMinRank = new boolean[cardList.length];
		int minRankCount = 0;

		// pick win min rank but not trump
		for (int i = 0; i < cardList.length; i++) {
			onMinRank[i] = false;
			if ( cardList[i] != null && onHandCard[i] && !main.engine.checkTrumpCard(cardList[i]) ) {
				int status = main.engine.checkTrickCard(cardList[i], tmpCard, leadCard);
				if ( status > 0 ) { // win
					onMinRank[i] = true;
					minRankCount ++;
				}
			}
		}

		if (minRankCount > 0) {
			return getMinCardByWinCount(cardList, onMinRank);
		} 

		return null;
		
	}
	
	// (null) lose the trick
	Card checkCardNonsolo3NullLose(Card[] cardList, boolean[] onHandCard, Card tmpCard) {

		boolean[] onLowRank = new boolean[cardList.length];
		int lowRankCount = 0;

		// pick cards that lose against tmp card
		for (int i = 0; i < cardList.length; i++) {
			onLowRank[i] = false;
			if ( cardList[i] != null && onHandCard[i] ) {
				int status = main.engine.checkTrickCard(cardList[i], tmpCard, tmpCard);
				if ( status < 0 ) { // lose
					onLowRank[i] = true;
					lowRankCount++;
				}
			}
		}

		if (lowRankCount > 0) {
			return getMaxCardNull(cardList, onLowRank); // throw max rank
		} 

		return null;
	}
	
	// (null) lose max rank
	Card checkCardNonsolo3NullMaxWin(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		Card reCard = null;
		
		int rankCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] ) {
				if ( getOpponentSuitCount( cardList[i].getSuit() ) == 0  ) {
					continue;
				}
				int status = getTrickWinCountNull(cardList[i]); // we can keep rank or trump
				if ( status != 0  ) { 
					if ( reCard == null || status > rankCount || ( status == rankCount && 
							main.engine.compareGameRank(reCard, cardList[i]) < 0 ) ) {
						reCard = cardList[i];
						rankCount = status; 
					}
								
				}						
			}
		}
		
		return reCard;
	}


	// (null) throw the highest card of a suit the opponents no longer have
	Card checkCardNonsolo3NullNoSuit(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
		
		Card reCard = null;
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null && onHandCard[i] ) {

				if ( getOpponentSuitCount( cardList[i].getSuit() ) <= 0  ) {

					if ( reCard == null ||  main.engine.compareGameRank( reCard, cardList[i]) < 0 ) {
						reCard = cardList[i];
					}
				}
			}
		}
		
		return reCard;
	}

	// Priority 1 - out Ouvert card,  still win trick for each person
    Card checkCardNonsolo3OuvertAllWin(Card[] cardList, boolean[] onHandCard, Card tmpCard) {
        
        boolean[] reMyCardAllow = new boolean[cardList.length];
        int reAllowCount = 0;
        
        for ( int i = 0 ; i < cardList.length ; i++ ) {
            reMyCardAllow[i] = false;
            if ( cardList[i] != null && onHandCard[i] ) { 
                if ( main.engine.checkTrickCard(cardList[i], tmpCard, tmpCard) >= 0 ) {
                    reMyCardAllow[i] = true;
                    reAllowCount++;
                }
            }
        }
        if ( reAllowCount > 0 ) {
            return getMinCard(cardList, reMyCardAllow);
        } else {
            return null;
        }
    }


    
    Card checkCardNonsolo3OuvertMinWin(Card[] cards, boolean[] canPlays, Card leadCard, boolean outCard) {
        int suitNo = (outCard)? getOuvertWinSuit(cards, opponentCardList):0;
        Card minCard = null;
        int minWinCount = 0;
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (outCard && cards[i].getSuit()==suitNo) {
                    continue;
                }
                int winCount = getTrickWinCountFollow(cards[i]);
                if (minCard==null || (minWinCount>winCount || (minWinCount==winCount && main.engine.compareGameRank(minCard, cards[i])>0))) {
                    minCard = cards[i];
                    minWinCount = winCount;
                }
            }
        }
        return minCard;
    }
    
    Card checkCardNonsoloist4(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        if (main.engine.getContract1()==1 || main.engine.getContract1()==2) {
            if (main.engine.getContract2()==3 || main.engine.getContract2()==2) {
                Card minCard;
                // all win
                minCard = checkCardNonsolo4OuvertAllWin(cards, canPlays, playedCard, partnerCard);
                if (minCard!=null) {
                    return minCard;
                }
                // min win
                if (main.engine.getContract2()==3) {
                    minCard = checkCardNonsolo4OuvertMinWin(cards, canPlays, playedCard, partnerCard, true);
                    if (minCard!=null) {
                        return minCard;
                    }
                }
                minCard = checkCardNonsolo4OuvertMinWin(cards, canPlays, playedCard, partnerCard, false);
                return minCard;
            }
            Card maxCard;
            // add an ace or ten
            maxCard = checkCardNonsolo4PartnerAceTen(cards, canPlays, playedCard, partnerCard);
            if (maxCard!=null) {
                return maxCard;
            }
            // add points
            maxCard = checkCardNonsolo4PartnerPoint(cards, canPlays, playedCard, partnerCard);
            if (maxCard!=null) {
                return maxCard;
            }
            // all lose
            maxCard = checkCardNonsolo4AllLose(cards, canPlays, playedCard, partnerCard);
            if (maxCard!=null) {
                return maxCard;
            }
            // follow a or t
            maxCard = checkCardNonsolo4FollowAceTen(cards, canPlays, playedCard, partnerCard);
            if (maxCard!=null) {
                return maxCard;
            }
            // win next
            maxCard = checkCardNonsolo4WinNextSoloist(cards, canPlays, playedCard, partnerCard);
            if (maxCard!=null) {
                return maxCard;
            }
            // win
            maxCard = checkCardNonsolo4WinCard(cards, canPlays, playedCard, partnerCard);
            if (maxCard!=null) {
                return maxCard;
            }
            // follow trump
            Card minCard;
            minCard = checkCardNonsolo4FollowTrump(cards, canPlays, playedCard, partnerCard);
            if (minCard!=null) {
                return minCard;
            }
            minCard = checkCardNonsolo4FollowNoSuitTrump(cards, canPlays, playedCard, partnerCard);
            if (minCard!=null) {
                return minCard;
            }
            
            minCard = checkCardNonsolo4WinMinRank(cards, canPlays, playedCard, partnerCard);
            if (minCard!=null) {
                return minCard;
            }

            minCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays);
            if (minCard!=null) {
                return minCard;
            }
            minCard = checkCardNonsoloFollowNoSuitMinWinAll(cards, canPlays);
            if (minCard!=null) {
                return minCard;
            }

            minCard = getMinCard(cards, canPlays);
            return minCard;
        }
        if (main.engine.getContract1()!=3) {
            return null;
        }
        Card minCard;
        // lose under a played card
        minCard = checkCardNonsolo4NullLose(cards, canPlays, playedCard, partnerCard);
        if (minCard!=null) {
            return minCard;
        }
        // max losing card when the other suits are safe
        minCard = checkCardNonsolo4NullMaxLose(cards, canPlays, playedCard, partnerCard);
        if (minCard!=null) {
            return minCard;
        }
        // card with most possible wins
        minCard = checkCardNonsolo4NullMaxWin(cards, canPlays, playedCard, partnerCard);
        if (minCard!=null) {
            return minCard;
        }
        // suit the opponents lack
        minCard = checkCardNonsolo4NullNoSuit(cards, canPlays, playedCard, partnerCard);
        if (minCard!=null) {
            return minCard;
        }
        // all win or lose
        minCard = getMaxCardNull(cards, canPlays);
        return minCard;
    }

    Card checkCardNonsolo4PartnerAceTen(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))<0) {
            return null;
        }
        
        Card maxCard = null;
        int minWinDiff = 0;
        int maxCardPoint = 0, cardPoint;
        int winDiff;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrumpCard(cards[i]) && checkMaxRank(cards[i])) {
                    continue;
                }
                if (cards[i].getRank()==1 || cards[i].getRank()==10) {
                    int winCount = getTrickWinCount(cards[i]);
                    winDiff = winCount-getTrickLoseCount(cards[i]);
                    cardPoint = main.engine.getCardPoint(cards[i]);
                    if (maxCard==null || (minWinDiff>winCount || (minWinDiff==winCount && maxCardPoint<cardPoint))) {
                        maxCard = cards[i];
                        minWinDiff = winDiff;
                        maxCardPoint = cardPoint;
                    }
                }
            }
        }
        return maxCard;
    }

    Card checkCardNonsolo4PartnerPoint(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))<0) {
            return null;
        }
        
        Card maxCard = null;
        int winDiff, maxPoint = 0;
        int minWinDiff = 0;
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrumpCard(cards[i])) {
                    continue;
                }
                winDiff = getTrickWinCount(cards[i])-getTrickLoseCount(cards[i]);
                int cardPoint = main.engine.getCardPoint(cards[i]);
                if (maxCard==null || (cardPoint>maxPoint || (cardPoint==maxPoint && winDiff<minWinDiff))) {
                    maxCard = cards[i];
                    minWinDiff = winDiff;
                    maxPoint = cardPoint;
                }
            }
        }
        if (maxPoint>0) {
            return maxCard;
        }
        if (maxCard!=null && !isNextPlayerSoloist() && (main.engine.checkTrickCard(maxCard, playedCard, leadCard))<0) {
            return maxCard;
        }
        return null;
    }

    Card checkCardNonsolo4AllLose(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))>0) {
            return null;
        }
        // no same type
        if (main.engine.checkTrumpCard(leadCard)) {
            if (getTrumpCount(cards)==0) {
                return null;
            }
        }
        else {
            if (getSuitCount(cards, leadCard.getSuit())==0) {
                return null;
            }
        }
        int trumpAJCount = getTrumpJackCount(cards);
        int canWinCount = 0;
        boolean[] canPlays2 = new boolean[cards.length];
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = canPlays[i];
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrumpCard(cards[i]) && (cards[i].getRank()==1 || cards[i].getRank()==10) && trumpAJCount>0) {
                    canPlays2[i] = false;
                }
                else if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>0) {
                    canWinCount++;
                }
            }
        }
        if (canWinCount>0) {
            return null;
        }
        Card minCard = getMinCard(cards, canPlays2);
        return minCard;
    }
    
    Card checkCardNonsolo4FollowAceTen(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))>0) {
            return null;
        }
        boolean[] canPlays2 = new boolean[cards.length];
        int winCount = 0;
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if ((cards[i].getRank()==1 || cards[i].getRank()==10)) {
                    if (main.engine.checkTrumpCard(cards[i]) && checkMaxRank(cards[i])) {
                        continue;
                    }
                    if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>0) {
                        canPlays2[i] = true;
                        winCount++;
                    }
                }
            }
        }
        if (winCount>0) {
            Card minCard = getMaxCard(cards, canPlays2);
            return minCard;
        }
        return null;
    }
    
    Card checkCardNonsolo4WinNextSoloist(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        if (!isNextPlayerSoloist()) {
            return null;
        }
        Card maxCard = null;
        Card leadCard = main.engine.getLeadCard();
        int maxCardPoint = 0, cardPoint;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrumpCard(cards[i])) {
                    continue;
                }
                if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>=0 && main.engine.checkTrickCard(cards[i], playedCard, leadCard)>=0) {
                    cardPoint = main.engine.getCardPoint(cards[i]);
                    if (maxCard==null || maxCardPoint<cardPoint) {
                        maxCard = cards[i];
                        maxCardPoint = cardPoint;
                    }
                }
            }
        }
        return maxCard;
    }

    Card checkCardNonsolo4WinCard(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))>0) {
            return null;
        }
        // no same type
        if (getSuitCount(cards, partnerCard.getSuit())==0) {
            return null;
        }
        int maxWinCardCount = 0;
        boolean[] canPlays2 = new boolean[cards.length];
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if (partnerCard.getSuit()==cards[i].getSuit()) {
                    if (main.engine.checkTrumpCard(cards[i])) {
                        continue;
                    }
                    if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>0) {
                        canPlays2[i] = true;
                        maxWinCardCount++;
                    }
                }
            }
        }
        if (maxWinCardCount>0) {
            Card maxCard = getMaxCard(cards, canPlays2);
            return maxCard;
        }
        return null;
    }
    
    Card checkCardNonsolo4FollowTrump(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))>0) {
            return null;
        }
        // trump was not led
        if (!main.engine.checkTrumpCard(leadCard)) {
            return null;
        }
        boolean[] canPlays2 = new boolean[cards.length];
        int winCount = 0;
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>0) {
                    canPlays2[i] = true;
                    winCount++;
                }
            }
        }
        if (winCount>0) {
            Card minCard = getMinCardByWinCountAceTen(cards, canPlays2);
            return minCard;
        }
        return null;
    }

    Card checkCardNonsolo4FollowNoSuitTrump(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))>0) {
            return null;
        }
        // trump was led
        if (main.engine.checkTrumpCard(leadCard)) {
            return null;
        }
        int cardPoint = main.engine.getCardPoint(partnerCard);
        int cardPoint2 = main.engine.getCardPoint(playedCard);
        int trickCount;
        boolean[] canPlays2 = new boolean[cards.length];
        boolean[] canPlays3 = new boolean[cards.length];
        int winCount = 0, winCount2 = 0;
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            canPlays3[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrumpCard(cards[i])) {
                    if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>=0) {
                        trickCount = cardPoint+cardPoint2+main.engine.getCardPoint(cards[i]);
                        if (checkWin(trickCount)) {
                            canPlays3[i] = true;
                            winCount2++;
                        }
                        canPlays2[i] = true;
                        winCount++;
                    }
                }
            }
        }
        if (winCount==0) {
            return null;
        }
        if (winCount2>0) {
            Card minCard = getMinCardByWinCountAceTen(cards, canPlays3);
            return minCard;
        }
        Card minCard = getMinCardByWinCountAceTen(cards, canPlays2);
        return minCard;
    }

    Card checkCardNonsolo4WinMinRank(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(playedCard, partnerCard, leadCard))>0) {
            return null;
        }
        boolean[] canPlays2 = new boolean[cards.length];
        int winCount = 0;
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if (!main.engine.checkTrumpCard(cards[i])) {
                    if (main.engine.checkTrickCard(cards[i], partnerCard, leadCard)>0) {
                        canPlays2[i] = true;
                        winCount++;
                    }
                }
            }
        }
        if (winCount>0) {
            Card minCard = getMinCardByWinCount(cards, canPlays2);
            return minCard;
        }
        return null;
    }
    
    Card checkCardNonsoloFollowNoSuitMinWinAllLose(Card[] cards, boolean[] canPlays) {
        Card maxCard;

        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, true, true, true);
        if (maxCard!=null) {
            return maxCard;
        }
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, true, true, false);
        if (maxCard!=null) {
            return maxCard;
        }
        
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, true, false, true);
        if (maxCard!=null) {
            return maxCard;
        }
        
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, true, false, false);
        if (maxCard!=null) {
            return maxCard;
        }
        return null;
    }

    Card checkCardNonsoloFollowNoSuitMinWin(Card[] cards, boolean[] canPlays) {
        Card maxCard;

        maxCard = checkCardNonsoloFollowNoSuitMinWinAllLose(cards, canPlays);
        if (maxCard!=null) {
            return null;
        }
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, false, true, true);
        if (maxCard!=null) {
            return maxCard;
        }
        
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, false, false, true);
        if (maxCard!=null) {
            return maxCard;
        }
        
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, false, true, false);
        if (maxCard!=null) {
            return maxCard;
        }
        
        maxCard = checkCardNonsoloFollowNoSuitMinWin(cards, canPlays, false, false, false);
        if (maxCard!=null) {
            return maxCard;
        }
        return null;
    }

    Card checkCardNonsoloFollowNoSuitMinWin(Card[] cards, boolean[] canPlays, boolean noPoint, boolean allLose, boolean isOneCard) {
        Card maxCard = null;
        int winDiff, minWinDiff = 0;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrumpCard(cards[i])) {
                    continue;
                }
                // A - T
                if (cards[i].getRank()==1 || cards[i].getRank()==10) {
                    continue;
                }
                int cardPoint = main.engine.getCardPoint(cards[i]);
                if (noPoint && cardPoint>0) {
                    continue;
                }
                // keep the guard of a ten while the opponents hold the ace
                if (existCardOpponent(cards[i].getSuit(), 1) && existCard(cards, cards[i].getSuit(), 10) && getSuitCount(cards, cards[i].getSuit())==2) {
                    continue;
                }
                
                int winCount = getTrickWinCount(cards[i]);
                int loseCount = getTrickLoseCount(cards[i]);
                winDiff = winCount-loseCount;
                if (winDiff<0) {
                    winDiff = 0;
                }
                if (allLose) {
                    if (!(winCount<=0 && loseCount!=0)) {
                        continue;
                    }
                }
                else if (!(winCount<=0 || loseCount!=0)) {
                    continue;
                }
                if (isOneCard && !(existCardOpponent(cards[i].getSuit(), 1) || existCardOpponent(cards[i].getSuit(), 10))) {
                    continue;
                }
                if (maxCard==null || (minWinDiff>winDiff || (minWinDiff==winDiff && main.engine.compareGameRank(maxCard, cards[i])>0))) {
                    maxCard = cards[i];
                    minWinDiff = winDiff;
                }
            }
        }
        return maxCard;
    }

    Card checkCardNonsoloFollowNoSuitMinWinAll(Card[] cards, boolean[] canPlays) {
        Card maxCard;
        
        maxCard = checkCardNonsoloFollowNoSuitMinWinAll(cards, canPlays, true);
        if (maxCard!=null) {
            return maxCard;
        }
        maxCard = checkCardNonsoloFollowNoSuitMinWinAll(cards, canPlays, false);
        if (maxCard!=null) {
            return maxCard;
        }
        return null;
    }

    Card checkCardNonsoloFollowNoSuitMinWinAll(Card[] cards, boolean[] canPlays, boolean noAJPoint) {
        Card maxCard = null;
        int winDiff, minWinDiff = 0;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                // A - T
                if (noAJPoint && (cards[i].getRank()==1 || cards[i].getRank()==10)) {
                    continue;
                }
                if (main.engine.checkTrumpCard(cards[i])) {
                    continue;
                }
                
                int winCount = getTrickWinCount(cards[i]);
                int loseCount = getTrickLoseCount(cards[i]);
                winDiff = winCount-loseCount;
                if (winDiff<0) {
                    winDiff = 0;
                }
                if (maxCard==null || (minWinDiff>winDiff || (minWinDiff==winDiff && main.engine.compareGameRank(maxCard, cards[i])>0))) {
                    maxCard = cards[i];
                    minWinDiff = winDiff;
                }
            }
        }
        return maxCard;
    }

    Card checkCardNonsolo4NullLose(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if ((main.engine.checkTrickCard(partnerCard, playedCard, leadCard))<0) {
            return null;
        }
        boolean[] canPlays2 = new boolean[cards.length];
        int loseCount = 0;
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if ((main.engine.checkTrickCard(cards[i], playedCard, leadCard))<0 || (main.engine.checkTrickCard(cards[i], partnerCard, leadCard))<0) {
                    canPlays2[i] = true;
                    loseCount++;
                }
            }
        }
        if (loseCount>0) {
            Card maxCard = getMaxCardNull(cards, canPlays2);
            return maxCard;
        }
        return null;
    }
    
    Card checkCardNonsolo4NullMaxLose(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card leadCard = main.engine.getLeadCard();
        if (getSuitCount(cards, leadCard.getSuit())==0) {
            return null;
        }
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && !checkMaxRank(cards[i])) {
                if (getOpponentSuitCount(cards[i].getSuit())>0) {
                    return null;
                }
            }
        }
        Card minCard = null;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if ((main.engine.checkTrickCard(cards[i], playedCard, leadCard))<0 || (main.engine.checkTrickCard(cards[i], partnerCard, leadCard))<0) {
                    if (minCard==null || (main.engine.compareGameRank(minCard, cards[i])<0)) {
                        minCard = cards[i];
                    }
                }
            }
        }
        return minCard;
    }
    
    Card checkCardNonsolo4NullMaxWin(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card minCard = null;
        int maxWinCount = 0;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (getOpponentSuitCount(cards[i].getSuit())==0) {
                    continue;
                }
                int loseCount = getTrickWinCountNull(cards[i]);
                if (loseCount==0) {
                    continue;
                }
                if (minCard==null || (loseCount>maxWinCount || (loseCount==maxWinCount && main.engine.compareGameRank(minCard, cards[i])<0))) {
                    minCard = cards[i];
                    maxWinCount = loseCount;
                }
            }
        }
        return minCard;
    }
    
    Card checkCardNonsolo4NullNoSuit(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        Card minCard = null;
        
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (getOpponentSuitCount(cards[i].getSuit())>0) {
                    continue;
                }
                if (minCard==null || (main.engine.compareGameRank(minCard, cards[i])<0)) {
                    minCard = cards[i];
                }
            }
        }
        return minCard;
    }
    
    Card checkCardNonsolo4OuvertAllWin(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard) {
        boolean[] canPlays2 = new boolean[cards.length];
        int maxWinCount = 0;
        for (int i=0; i<cards.length; i++) {
            canPlays2[i] = false;
            if (cards[i]!=null && canPlays[i]) {
                if (main.engine.checkTrickCard(cards[i], partnerCard, partnerCard)>=0) {
                    canPlays2[i] = true;
                    maxWinCount++;
                }
            }
        }
        if (maxWinCount>0) {
            Card minCard = getMinCard(cards, canPlays2);
            return minCard;
        }
        return null;
    }

    Card checkCardNonsolo4OuvertMinWin(Card[] cards, boolean[] canPlays, Card playedCard, Card partnerCard, boolean outCard) {
        int suitNo = (outCard)? getOuvertWinSuit(cards, opponentCardList):0;
        Card minCard = null;
        int minWinCount = 0;
        for (int i=0; i<cards.length; i++) {
            if (cards[i]!=null && canPlays[i]) {
                if (outCard && cards[i].getSuit()==suitNo) {
                    continue;
                }
                int winCount = getTrickWinCountFollow(cards[i]);
                if (minCard==null || (minWinCount>winCount || (minWinCount==winCount && main.engine.compareGameRank(minCard, cards[i])>0))) {
                    minCard = cards[i];
                    minWinCount = winCount;
                }
            }
        }
        return minCard;
    }

    int getOuvertWinSuit(Card[] myCards, Card[] prevCardList) {
        int maxSuit = 0, checkSuit;
        int maxCount = 0, maxCount2;
        for (int i=1; i<=4; i++) {
            if (checkOuvertWinSuit(myCards, prevCardList, i)) {
                if (main.engine.getContract1()==1 && i==main.engine.getTrumpSuit()) {
                    maxCount2 = getTrumpCount(myCards);
                }
                else {
                    checkSuit = i;
                    maxCount2 = getSuitCount(myCards, checkSuit);
                }
                if (maxSuit==0 || (maxCount>maxCount2)) {
                    maxSuit = i;
                    maxCount = maxCount2;
                }
            }
        }
        return maxSuit;
    }

	
	
	
	/**
	 * Can the first hand win a trick in the suit against the second hand? (Open cards)
	 */
	boolean checkOuvertWinSuit(Card[] trumpCardList, Card[] suitCardList, int trumpSuit) {
		//Check the parameter.
		boolean trumpGame = false;
		if (main.engine.getContract1() == 1 && trumpSuit == main.engine.getTrumpSuit()) {
			trumpGame = true;
		}
		
		//Create cardList A.
		Card[] cardListA = getCardListBySuit(trumpCardList, trumpSuit, trumpGame);
		
		//Create cardList B.
		Card[] cardListB = getCardListBySuit(suitCardList, trumpSuit, trumpGame);
		
		for (int i = 0; i < cardListB.length; i++) {
			if (i >= cardListA.length) {
				return false;
			}
			
			//Choose the max card.
			Card cardB = getMaxCard(cardListB);
			Card cardA = getMaxCard(cardListA);
			int value = main.engine.checkTrickCard(cardA, cardB, cardB);
			if (value > 0) {
				return true;
			}
			
			//Remove all chosen cards.
			Card minCardA = getMinCard(cardListA);
			cardListB[getCardIndex(cardListB, cardB)] = null;
			cardListA[getCardIndex(cardListA, minCardA)] = null;
		}
		
		return false;
	}
	
	// ========================================================================
	// Ramsch
	// ========================================================================
	
	/**
	 * Lead card in Ramsch.
	 */
	Card checkCardRamschLead(Card[] cardList, boolean[] interactiveList) {
		return checkCardRamschLeadLose(cardList);
	}
	
	/**
	 * Card with the most lose count.
	 */
	Card checkCardRamschLeadLose(Card[] cardList) {
		Card selectedCard = null;
		int selectedValue = 0;
		int selectedPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			
			//Evaluation formula
			int value = getTrickLoseCountLead(cardList[i]);
			int sPoint = main.engine.getCardPoint(cardList[i]);
			
			if (selectedCard == null || value > selectedValue || (value == selectedValue && sPoint > selectedPoint)) {
				selectedCard = cardList[i];
				selectedValue = value;
				selectedPoint = sPoint;
			}
		}
		return selectedCard;
	}
	
	/**
	 * Follow card in Ramsch.
	 */
	Card checkCardRamschFollow(Card[] cardList, boolean[] interactiveList) {
		//Get the trick card..
		Card[] trickCardRamsch = getTrickCardRamsch();
		
		Card selectedCard = null;
		
		//Rule No.1
		selectedCard = checkCardRamschFollowTwoVirgins(cardList, interactiveList, trickCardRamsch);
		if (selectedCard != null) {
			return selectedCard;
		}
		
		//Rule No.2
		selectedCard = checkCardRamschFollowMaxRankTrump(cardList, interactiveList, trickCardRamsch);
		if (selectedCard != null) {
			return selectedCard;
		}
		
		//Rule No.3
		selectedCard = checkCardRamschFollowAllLoseAceTen(cardList, interactiveList, trickCardRamsch);
		if (selectedCard != null) {
			return selectedCard;
		}
		
		//Rule No.4
		selectedCard = checkCardRamschFollowAllLose(cardList, interactiveList, trickCardRamsch);
		if (selectedCard != null) {
			return selectedCard;
		}
		
		//Rule No.5
		selectedCard = checkCardRamschFollowWinExceptAceTen(cardList, interactiveList, trickCardRamsch);
		if (selectedCard != null) {
			return selectedCard;
		}
		
		//Rule No.6
		selectedCard = checkCardRamschFollowWin(cardList, interactiveList, trickCardRamsch);
		if (selectedCard != null) {
			return selectedCard;
		}
		
		return selectedCard;
	}
	
	/**
	 * Card with the fewest points that does not lose the trick, when exactly two players have no tricks yet.
	 */
	Card checkCardRamschFollowTwoVirgins(Card[] cardList, boolean[] interactiveList, Card[] trickCardRamsch) {
		if (main.settings.getNetRamschPoints() == 3) {
			return null;
		}
		
		if (main.settings.getNetRamschVirgin() == 3) {
			return null;
		}
		
		if (main.settings.getNetRamschTwoVirgins() != 2) {
			return null;
		}
		
		if (existCard(cardList, 4, 11)) {
			return null;
		}
		
		if (main.engine.getCardCount(cardList) > 5) {
			return null;
		}
		
		if (main.engine.getWaste(direction).size() > 0) {
			return null;
		}
		
		int[] activePlayerList = main.engine.getActivePlayerList();
		int count = 0;
		for (int i = 0; i < activePlayerList.length; i++) {
			CardPile waste = main.engine.getWaste(activePlayerList[i]);
			if (waste.size() == 0) {
				count++;
			}
		}
		
		if (count != 2) {
			return null;
		}
		
		//Evaluation formula A
		Card selectedCard = null;
		int selectedPoint = 0;
		Card leadCard = main.engine.getLeadCard();
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			
			if (trickCardRamsch.length == 1) {
				int value = main.engine.checkTrickCard(cardList[i], trickCardRamsch[0], leadCard);
				if (value >= 0) {
					int cPoint = main.engine.getCardPoint(cardList[i]);
					if (selectedCard == null || cPoint < selectedPoint) {
						selectedCard = cardList[i];
						selectedPoint = cPoint;
					}
				}
			}
			else {
				int value1 = main.engine.checkTrickCard(cardList[i], trickCardRamsch[0], leadCard);
				int value2 = main.engine.checkTrickCard(cardList[i], trickCardRamsch[1], leadCard);
				if (value1 >= 0 && value2 >= 0) {
					int cPoint = main.engine.getCardPoint(cardList[i]);
					if (selectedCard == null || cPoint < selectedPoint) {
						selectedCard = cardList[i];
						selectedPoint = cPoint;
					}
				}
			}
		}
		return selectedCard;
	}
	
	/**
	 * Highest-ranking jack when the two trick cards carry no points.
	 */
	Card checkCardRamschFollowMaxRankTrump(Card[] cardList, boolean[] interactiveList, Card[] trickCardRamsch) {
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			if (cardList[i].getRank() != 11) continue;
			if (trickCardRamsch.length != 2) continue;
			if (!checkMaxRank(cardList[i])) continue;
			if ((main.engine.getCardPoint(trickCardRamsch[0]) + main.engine.getCardPoint(trickCardRamsch[1])) == 0) {
				return cardList[i];
			}
		}
		
		return null;
	}
	
	/**
	 * All lose Ace/Ten.
	 */
	Card checkCardRamschFollowAllLoseAceTen(Card[] cardList, boolean[] interactiveList, Card[] trickCardRamsch) {
		//Evaluation formula B
		Card selectedCard = null;
		int selectedValue = 0;
		int selectedPoint = 0;
		Card leadCard = main.engine.getLeadCard();
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10) continue;
			
			boolean flag = true;
			if (trickCardRamsch.length == 1) {
				int value = main.engine.checkTrickCard(cardList[i], trickCardRamsch[0], leadCard);
				if (value > 0) {
					flag = false;
				}
			}
			else {
				int value1 = main.engine.checkTrickCard(cardList[i], trickCardRamsch[0], leadCard);
				int value2 = main.engine.checkTrickCard(cardList[i], trickCardRamsch[1], leadCard);
				if (value1 > 0 && value2 > 0) {
					flag = false;
				}
			}
			
			if (!flag) continue;
			
			int sValue = getTrickWinCountLead(cardList[i]);
			int sPoint = main.engine.getCardPoint(cardList[i]);
			
			if (selectedCard == null || sValue > selectedValue || (sValue == selectedValue && sPoint > selectedPoint)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
				selectedPoint = sPoint;
			}
		}
		return selectedCard;
	}
	
	/**
	 * All lose All cards.
	 */
	Card checkCardRamschFollowAllLose(Card[] cardList, boolean[] interactiveList, Card[] trickCardRamsch) {
		//Evaluation formula C
		Card selectedCard = null;
		int selectedValue = 0;
		int selectedPoint = 0;
		Card leadCard = main.engine.getLeadCard();
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			
			boolean flag = true;
			if (trickCardRamsch.length == 1) {
				int value = main.engine.checkTrickCard(cardList[i], trickCardRamsch[0], leadCard);
				if (value > 0) {
					flag = false;
				}
			}
			else {
				int value1 = main.engine.checkTrickCard(cardList[i], trickCardRamsch[0], leadCard);
				int value2 = main.engine.checkTrickCard(cardList[i], trickCardRamsch[1], leadCard);
				if (value1 > 0 && value2 > 0) {
					flag = false;
				}
			}
			
			if (!flag) continue;
			
			int sValue = getTrickWinCountLead(cardList[i]);
			int sPoint = main.engine.getCardPoint(cardList[i]);
			
			if (selectedCard == null || sValue > selectedValue || (sValue == selectedValue && sPoint > selectedPoint)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
				selectedPoint = sPoint;
			}
		}
		return selectedCard;
	}
	
	/**
	 * Win except Ace/Ten.
	 */
	Card checkCardRamschFollowWinExceptAceTen(Card[] cardList, boolean[] interactiveList, Card[] trickCardRamsch) {
		//Evaluation formula D
		Card selectedCard = null;
		int selectedValue = 0;
		int selectedPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			if (cardList[i].getRank() == 1 || cardList[i].getRank() == 10) continue;
			
			int sValue = getTrickWinCountLead(cardList[i]);
			int sPoint = main.engine.getCardPoint(cardList[i]);
			if (selectedCard == null || sValue > selectedValue || (sValue == selectedValue && sPoint < selectedPoint)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
				selectedPoint = sPoint;
			}
		}
		
		return selectedCard;
	}
	
	/**
	 * Win All cards.
	 */
	Card checkCardRamschFollowWin(Card[] cardList, boolean[] interactiveList, Card[] trickCardRamsch) {
		//Evaluation formula E
		Card selectedCard = null;
		int selectedValue = 0;
		int selectedPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			
			int sValue = getTrickWinCountLead(cardList[i]);
			int sPoint = main.engine.getCardPoint(cardList[i]);
			if (selectedCard == null || sValue > selectedValue || (sValue == selectedValue && sPoint < selectedPoint)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
				selectedPoint = sPoint;
			}
		}
		
		return selectedCard;
	}
	
	// =========================================================================
	// Utils
	// =========================================================================
	
	/**
	 * Can the opponents still hold cards of the suit?
	 */
	boolean checkHaveOpponentSuit(int trumpSuit, boolean all) {
		int minCount = 3;
		if (all) {
			if (!opponentSuit1[trumpSuit]) {
				return false;
			}
			if (!opponentSuit2[trumpSuit]) {
				return false;
			}
		}
		else {
			//Get soloistSuit
			boolean[] soloistSuit = getSoloistSuit();
			
			//Get partnerSuit
			boolean[] partnerSuit = getPartnerSuit();
			
			if (soloistSuit[trumpSuit] && !partnerSuit[trumpSuit]) {
				//Return true if more than 0 card.
				if (getRemainingSuitCount(trumpSuit) > 0) {
					return true;
				}
			}
			
			if (!soloistSuit[trumpSuit]) {
				return false;
			}
			
			if (partnerSuit[trumpSuit]) {
				minCount = 3;
			}
			else {
				minCount = 1;
			}
		}
		
		//Return true if at least minCount
		int count = getOpponentSuitCount(trumpSuit);
		if (count >= minCount) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Suits ordered by card count, most cards first.
	 */
	int[] getSortedSuitByCount(Card[] cardList) {
		//Create suit.
		int[] suitList = new int[4];
		suitList[0] = 4;
		suitList[1] = 1;
		suitList[2] = 2;
		suitList[3] = 3;
		
		//Create countList.
		int[] countList = new int[4];
		int trumpSuit = main.engine.getTrumpSuit();
		for (int i = 0; i < countList.length; i++) {
			int suit = suitList[i];
			if (suit == trumpSuit) {
				countList[i] = getTrumpCount(cardList);
			}
			else {
				countList[i] = getSuitCount(cardList, suit);
			}
		}
		
		//Sort
		for (int i = 0; i < countList.length; i++) {
			for (int j = i+1; j < countList.length; j++) {
				if (countList[i] < countList[j]) {
					int temp0 = countList[i];
					countList[i] = countList[j];
					countList[j] = temp0;
					int temp1 = suitList[i];
					suitList[i] = suitList[j];
					suitList[j] = temp1;
				}
			}
		}
		
		return suitList;
	}
	
	int getTrickWinSequenceCount(Card[] cardList) {
		int count = 0;
		
		//Trump
		count += getTrumpCount(cardList);
		
		//Suit
		for (int i = 1; i <= 4; i++) {
			//We don't count the trump suit again.
			int trumpSuit = main.engine.getTrumpSuit();
			if (trumpSuit == i) continue;
			
			int suitCount = getSuitCount(cardList, i);
			if (suitCount != 0) {
				boolean checkTrickWinSuit = checkTrickWinSuit(cardList, i);
				int trickMaxRankCount;
				if (checkTrickWinSuit) {
					trickMaxRankCount = suitCount;
				}
				else {
					trickMaxRankCount = getTrickMaxRankCount(cardList, i);
				}
				count += trickMaxRankCount;
			}
		}
		
		return count;
	}
	
	/**
	 * Can you win the suit?
	 */
	boolean checkTrickWinSuit(Card[] cardList, int suit) {
		int suitCount = getSuitCount(cardList, suit);
		if (suitCount == 0) {
			return false;
		}
		
		int opponentSuitCount = getOpponentSuitCount(suit);
		if (opponentSuitCount == 0) {
			return true;
		}
		
		int maxRankCount = getTrickMaxRankCount(cardList, suit);
		return maxRankCount >= opponentSuitCount;
	}
	
	/**
	 * Get min card by WinCount (Ace/Ten only).
	 */
	Card getMinCardByWinCountAceTen(Card[] cardList, boolean[] interactiveList) {
		//Evaluation formula E
		Card selectedCard = null;
		int selectedPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10) continue;
			
			boolean checkTrumpCard = main.engine.checkTrumpCard(cardList[i]);
			if (!checkTrumpCard) continue;
			
			int sValue = getTrickLoseCountLead(cardList[i]);
			if (sValue < 1) continue;
			
			int sPoint = main.engine.getCardPoint(cardList[i]);
			
			if (selectedCard == null || selectedPoint < sPoint) {
				selectedCard = cardList[i];
				selectedPoint = sPoint;
			}
		}
		if (selectedCard != null) {
			return selectedCard;
		}
		else {
			return getMinCardByWinCount(cardList, interactiveList);
		}
	}
	
	/**
	 * Get min card by WinCount.
	 */
	Card getMinCardByWinCount(Card[] cardList, boolean[] interactiveList) {
		//Evaluation formula D
		Card selectedCard = null;
		int selectedValue = 0;
		int selectedPoint = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			
			int sValue = getTrickWinCount(cardList[i]);
			int sPoint = main.engine.getCardPoint(cardList[i]);
			if (selectedCard == null || sValue < selectedValue || (sValue == selectedValue && sPoint > selectedPoint)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
				selectedPoint = sPoint;
			}
			
		}
		return selectedCard;
	}
	
	/**
	 * Number of non-trump cards of the suit that are the highest remaining rank.
	 */
	int getTrickMaxRankCount(Card[] cardList, int suit) {
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) {
				continue;
			}
			
			//Trump
			boolean trumpCard = main.engine.checkTrumpCard(cardList[i]);
			if (trumpCard) {
				continue;
			}
			
			//Suit
			if (cardList[i].getSuit() != suit) {
				continue;
			}
			
			//Max rank
			boolean maxRank = checkMaxRank(cardList[i]);
			if (maxRank) {
				count++;
			}
		}
		
		return count;
	}
	
	/**
	 * getTrickWinCount() cares only about the trick card and not the winner.
	 * getTrickWinCountLead() cares about the trick card and the winner. It cares about KO. 
	 */
	int getTrickWinCount(Card myCard) {
		int count = 0;
		boolean checkTrumpCard = main.engine.checkTrumpCard(myCard);
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) continue;
			
			if (checkTrumpCard) {
				if (main.engine.checkTrumpCard(card)) {
					int value = main.engine.checkTrickCard(myCard, card, card);
					if (value > 0) {
						count++;
					}
				}
			}
			else {
				if (myCard.getSuit() == card.getSuit()) {
					int value = main.engine.checkTrickCard(myCard, card, card);
					if (value > 0) {
						count++;
					}
				}
			}
		}
		
		return count;
	}
	
	int getTrickLoseCount(Card myCard) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) continue;
			
			//Card
			if (!main.engine.checkTrumpCard(card)) {
				if (myCard.getSuit() == card.getSuit()) {
					int value = main.engine.checkTrickCard(myCard, card, card);
					if (value < 0) {
						count++;
					}
				}
			}
		}
		return count;
	}
	
	int getTrickLoseCountLead(Card myCard) {
		int count = 0;
		
		//Check if we play follow or ko.
		boolean isFollow = true; //Must the opponents follow this card?
		if (!main.engine.checkTrumpCard(myCard)) {
			int opponentSuitCount = getOpponentSuitCount(myCard.getSuit());
			if (opponentSuitCount == 0) {
				isFollow = false;
			}
		}
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (isFollow) {
				if (!main.engine.checkTrumpCard(opponentCardList[i])) {
					if (opponentCardList[i].getSuit() != myCard.getSuit()) {
						continue;
					}
				}
			}
			
			int value = main.engine.checkTrickCard(myCard, opponentCardList[i], myCard);
			if (value < 0) {
				count++;
			}
		}
		return count;
	}
	
	int getTrickWinCountLead(Card myCard) {
		int count = 0;
		
		//Check if we play follow or ko.
		boolean isFollow = true; //Must the opponents follow this card?
		if (!main.engine.checkTrumpCard(myCard)) {
			int opponentSuitCount = getOpponentSuitCount(myCard.getSuit());
			if (opponentSuitCount == 0) {
				isFollow = false;
			}
		}
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (isFollow) {
				if (!main.engine.checkTrumpCard(opponentCardList[i])) {
					if (opponentCardList[i].getSuit() != myCard.getSuit()) {
						continue;
					}
				}
			}
			
			int value = main.engine.checkTrickCard(myCard, opponentCardList[i], myCard);
			if (value > 0) {
				count++;
			}
		}
		return count;
	}
	
	int getTrickLoseCountFollow(Card myCard) {
		int count = 0;
		
		//Check if we play follow or ko.
		boolean isFollow = true; //Do the opponents hold this suit?
		int opponentSuitCount = getOpponentSuitCount(myCard.getSuit());
		if (opponentSuitCount == 0) {
			isFollow = false;
		}
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (isFollow) {
				if (main.engine.checkTrumpCard(opponentCardList[i])) {
					if (!main.engine.checkTrumpCard(myCard)) {
						continue;
					}
				}
				else {
					if (opponentCardList[i].getSuit() != myCard.getSuit()) {
						continue;
					}
				}
			}
			
			int value = main.engine.checkTrickCard(myCard, opponentCardList[i], opponentCardList[i]);
			if (value < 0) {
				count++;
			}
		}
		return count;
	}
	
	int getTrickWinCountFollow(Card myCard) {
		int count = 0;
		
		//Check if we play follow or ko.
		boolean isFollow = true; //Do the opponents hold this suit?
		int opponentSuitCount = getOpponentSuitCount(myCard.getSuit());
		if (opponentSuitCount == 0) {
			isFollow = false;
		}
		
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (isFollow) {
				if (main.engine.checkTrumpCard(opponentCardList[i])) {
					if (!main.engine.checkTrumpCard(myCard)) {
						continue;
					}
				}
				else {
					if (opponentCardList[i].getSuit() != myCard.getSuit()) {
						continue;
					}
				}
			}
			
			int value = main.engine.checkTrickCard(myCard, opponentCardList[i], opponentCardList[i]);
			if (value > 0) {
				count++;
			}
		}
		return count;
	}
	
	//Null games
	int getTrickWinCountNull(Card myCard) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) continue;
			
			if (myCard.getSuit() == card.getSuit()) {
				int value = main.engine.checkTrickCard(myCard, card, card);
				if (value > 0) {
					count++;
				}
			}
		}
		return count;
	}
	
	//Null games
	int getTrickLoseCountNull(Card myCard) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) continue;
			
			if (myCard.getSuit() == card.getSuit()) {
				int value = main.engine.checkTrickCard(myCard, card, card);
				if (value < 0) {
					count++;
				}
			}
		}
		return count;
	}
	
	//Null games
	Card getMaxCardNull(Card[] cardList, boolean[] interactiveList) {
		Card selectedCard = null;
		int selectedValue = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			
			int sValue = getTrickWinCountNull(cardList[i]);
			
			if (selectedCard == null || sValue > selectedValue || (sValue == selectedValue && main.engine.compareGameRank(selectedCard, cardList[i]) < 0)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
			}
		}
		return selectedCard;
	}
	
	//Null games
	Card getMinCardNull(Card[] cardList, boolean[] interactiveList) {
		Card selectedCard = null;
		int selectedValue = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (!interactiveList[i]) continue;
			
			int sValue = getTrickWinCountNull(cardList[i]);
			
			if (selectedCard == null || sValue < selectedValue || (sValue == selectedValue && main.engine.compareGameRank(selectedCard, cardList[i]) > 0)) {
				selectedCard = cardList[i];
				selectedValue = sValue;
			}
		}
		return selectedCard;
	}
	
	/**
	 * Would the defenders reach 50 points with the given extra points?
	 */
	boolean checkCrisis(int maxValuePass) {
		if (!isSoloist) {
			return false;
		}
		
		int NonSoloistPoint = getNonsoloistPoint();
		if ((NonSoloistPoint + maxValuePass) >= 50) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Would the given extra points reach the next threshold (61 or 90) for our side?
	 */
	boolean checkWin(int maxValueNoPass) {
		int point;
		if (isSoloist) {
			int bidWinner = main.engine.getBidWinner();
			point = main.engine.getLastTrickPoint(bidWinner);
		}
		else {
			point = getNonsoloistPoint();
		}
		
		if (point >= 90) {
			return false;
		}
		
		if ((point + maxValueNoPass) >= 90) {
			return true;
		}
		
		if (point >= 61) {
			return false;
		}
		
		if ((point + maxValueNoPass) >= 61) {
			return true;
		}
		
		return false;
	}
	
	int getNonsoloistPoint() {
		int point = 0;
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			if (activePlayerList[i] != main.engine.getBidWinner()) {
				//Waste
				CardPile waste = main.engine.getWaste(activePlayerList[i]);
				if (waste != null) {
					point += main.engine.getTrickPoint(waste);
				}
			}
		}
		return point;
	}
	
	Card getTrickCardPartner() {
		if (isSoloist) {
			return null;
		}
		
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			if (activePlayerList[i] != direction) {
				if (activePlayerList[i] != main.engine.getBidWinner()) {
					Card card = main.engine.getTrickCard(activePlayerList[i]);
					return card;
				}
			}
		}
		
		return null;
	}
	
	Card getTrickCardSoloist() {
		if (isSoloist) {
			return null;
		}
		
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			if (activePlayerList[i] == main.engine.getBidWinner()) {
				Card card = main.engine.getTrickCard(activePlayerList[i]);
				return card;
			}
		}
		
		return null;
	}
	
	Card[] getTrickCardOpponent() {
		if (!isSoloist) {
			return null;
		}
		
		ArrayList trickCardList = new ArrayList();
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			if (activePlayerList[i] != direction) {
				if (activePlayerList[i] != main.engine.getBidWinner()) {
					Card card = main.engine.getTrickCard(activePlayerList[i]);
					if (card != null) {
						trickCardList.add(card);
					}
				}
			}
		}
		
		return (Card[]) trickCardList.toArray(new Card[0]);
	}
	
	/**
	 * Cards already played to the current trick.
	 */
	Card[] getTrickCardRamsch() {
		ArrayList trickCardList = new ArrayList();
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			Card card = main.engine.getTrickCard(activePlayerList[i]);
			if (card != null) {
				trickCardList.add(card);
			}
		}
		
		return (Card[]) trickCardList.toArray(new Card[0]);
	}



	int setEnableTrickCard(Card[] hand, boolean[] bEnable) {
		int enableCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				if (main.engine.enableCardTrick(i) == 1) {
					bEnable[i] = true;
					enableCount += 1;
				} else {
					bEnable[i] = false;
				}
			}
		}
		return enableCount;
	}

	/* 最強カードを取得 */
	Card getMaxCard(Card[] list) {
		return getMaxCard(list, null);
	}

	Card getMaxCard(Card[] list, boolean[] bEnable) {
		return getMaxCard(list, bEnable, 0);
	}

	Card getMaxCard(Card[] list, boolean[] bEnable, int suit) {
		Card max = null;
		for (int i = 0; i < list.length; i++) {
			if (list[i] == null) {
				continue;
			}
			if (suit != 0 && list[i].getSuit() != suit) {
				continue;
			}
			if (bEnable != null && bEnable[i] == false) {
				continue;
			}
			if (max == null) {
				max = list[i];
			} else if (main.engine.compareGameRank(max, list[i]) < 0) {
				max = list[i];
			}
		}
		return max;
	}

	/* 最弱カードを取得 */
	Card getMinCard(Card[] list) {
		return getMinCard(list, null);
	}

	Card getMinCard(Card[] list, boolean[] bEnable) {
		return getMinCard(list, bEnable, 0);
	}

	Card getMinCard(Card[] list, boolean[] bEnable, int suit) {
		Card min = null;
		for (int i = 0; i < list.length; i++) {
			if (list[i] == null) {
				continue;
			}
			if (suit != 0 && list[i].getSuit() != suit) {
				continue;
			}
			if (bEnable != null && bEnable[i] == false) {
				continue;
			}
			if (min == null) {
				min = list[i];
			} else if (main.engine.compareGameRank(min, list[i]) > 0) {
				min = list[i];
			}
		}
		return min;
	}

	/* ランダムカード取得 */
	Card getRandomCard(Card[] list) {
		return getRandomCard(list, null);
	}

	Card getRandomCard(Card[] list, boolean[] bEnable) {
		ArrayList<Card> tmp = new ArrayList<Card>();
		for (int i = 0; i < list.length; i++) {
			if (list[i] == null) {
				continue;
			}
			if (bEnable != null && bEnable[i] == false) {
				continue;
			}
			tmp.add(list[i]);
		}
		if (tmp.size() == 0) {
			return null;
		}
		return tmp.get(new Random().nextInt(tmp.size()));
	}

	/* 色の枚数を数える */
	int getSuitCount(Card[] hand, int suit) {
		if (main.engine.getContract1() != 3) {
			return getSuitCount(hand, suit, true);
		}
		return getSuitCount(hand, suit, false);
	}

	int getSuitCount(Card[] hand, int suit, boolean excludeJ) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (excludeJ && hand[i].getRank() == 11) {
				continue;
			}
			if (hand[i].getSuit() == suit) {
				count += 1;
			}
		}
		return count;
	}

	int getTrumpJackCount(Card[] hand) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				count += 1;
			}
		}
		return count;
	}

	/* カードが存在するか */
	boolean existCard(Card[] hand, int suit, int rank) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getSuit() == suit) {
				if (hand[i].getRank() == rank) {
					return true;
				}
			}
		}
		return false;
	}

	int getTrumpCountBySuit(Card[] hand, int suit) {
		return getSuitCount(hand, suit, true) + getTrumpJackCount(hand);
	}

	int getTrumpCount(Card[] hand) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(hand[i]) == true) {
				count += 1;
			}
		}
		return count;
	}

	Card getCard(Card[] hand, int suit, int rank) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getSuit() == suit) {
				if (hand[i].getRank() == rank) {
					return hand[i];
				}
			}
		}
		return null;
	}

	int getCardIndex(Card[] hand, Card card) {
		return getCardIndex(hand, card.getSuit(), card.getRank());
	}

	int getCardIndex(Card[] hand, int suit, int rank) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getSuit() == suit) {
				if (hand[i].getRank() == rank) {
					return i;
				}
			}
		}
		return -1; // エラー
	}

	/* 色カードを取得 */
	Card[] getCardListBySuit(Card[] hand, int suit, boolean bTrump) {
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				if (bTrump == true) {
					list.add(hand[i]);
				}
			} else if (hand[i].getSuit() == suit) {
				list.add(hand[i]);
			}
		}
		return list.toArray(new Card[0]);
	}

	/* カードリストを初期化 */
	void initCardList() {
		main.engine.initCardList(remainingCardList);
		main.engine.initCardList(opponentCardList);
		for (int i = 0; i < opponentSuit1.length; i++) {
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}
		int[] op = getOpponentDirection();
		opponentPlayer1 = op[0];
		opponentPlayer2 = op[1];
	}

	/* 相手の方向を取得 */
	int[] getOpponentDirection() {
		int[] op = new int[2];
		int[] playerList = main.engine.getActivePlayerList();
		int idx = 0;
		for (int i = 0; i < playerList.length; i++) {
			if (playerList[i] != direction) {
				op[idx] = playerList[i];
				idx += 1;
			}
		}
		return op;
	}

	/* カードリスト設定 */
	void setCardList(Card[] opCardList) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (existCard(opCardList, opponentCardList[i].getSuit(), opponentCardList[i].getRank()) == false) {
				discardOpponentCard(opponentCardList[i]);
			}
		}
	}

	@Override
	public void memoryTrick() {
		// 相手の手札リストから消し、フォローしなかった色を記録する
		int[] playerList = main.engine.getActivePlayerList();
		for (int i = 0; i < playerList.length; i++) {
			Card card = main.engine.getTrickCard(playerList[i]);
			discard(card);
			discardSuitForPlayer(playerList[i], card);
		}

		Card leadCard = main.engine.getLeadCard();
		if (checkTrickLead()) {
			Card[] oppo = getTrickOpponentFollow();
			if (checkTrickSuitNothing(oppo)) {
				if (main.engine.checkTrumpCard(leadCard)) {
					// すべての主牌をもっていないこと
					discardTrump();
				} else {
					// この色をもっていないこと
					discardSuit(leadCard.getSuit());
				}
			}
		}
		setOpponentSuit();
	}

	void discardList(Card[] list) {
		for (int i = 0; i < list.length; i++) {
			discard(list[i]);
		}
	}

	void discard(Card card) {
		discardRemainingCard(card);
		discardOpponentCard(card);
	}

	/* 残りカードリストから消す */
	void discardRemainingCard(Card card) {
		if (card == null) {
			return;
		}
		int idx;
		for (idx = 0; idx < remainingCardList.length; idx++) {
			if (remainingCardList[idx] == null) {
				continue;
			}
			if (card.getKey() != remainingCardList[idx].getKey()) {
				continue;
			}
			if (card.getSuit() != remainingCardList[idx].getSuit()) {
				continue;
			}
			if (card.getRank() != remainingCardList[idx].getRank()) {
				continue;
			}
			break;
		}
		if (idx >= remainingCardList.length) {
			return;
		}
		remainingCardList[idx] = null;
	}

	/* 相手の手札リストから消す */
	void discardOpponentCard(Card card) {
		if (card == null) {
			return;
		}
		int idx;
		for (idx = 0; idx < opponentCardList.length; idx++) {
			if (opponentCardList[idx] == null) {
				continue;
			}
			if (card.getKey() != opponentCardList[idx].getKey()) {
				continue;
			}
			if (card.getSuit() != opponentCardList[idx].getSuit()) {
				continue;
			}
			if (card.getRank() != opponentCardList[idx].getRank()) {
				continue;
			}
			break;
		}
		if (idx >= opponentCardList.length) {
			return;
		}
		opponentCardList[idx] = null;
	}

	void discardSuit(int suit) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i]) == true) {
				continue;
			}
			if (suit != opponentCardList[i].getSuit()) {
				continue;
			}
			opponentCardList[i] = null;
		}
	}

	/* すべての主牌を相手の手札リストから消す */
	void discardTrump() {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i]) == false) {
				continue;
			}
			opponentCardList[i] = null;
		}
	}

	/* リードの色を出さなかった相手の色を記録する */
	void discardSuitForPlayer(int dir, Card card) {
		if (dir == main.engine.getLeadPlayer()) {
			return;
		}
		boolean[] suit = getOpponentSuit(dir);
		if (suit == null) {
			return;
		}
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			if (main.engine.checkTrumpCard(card) == false) {
				suit[0] = false;
			}
		} else {
			if (leadCard.getSuit() != card.getSuit()) {
				suit[leadCard.getSuit()] = false;
			}
		}
	}

	/* 自分の側がリードしているか */
	boolean checkTrickLead() {
		int lead = main.engine.getLeadPlayer();
		int bidWin = main.engine.getBidWinner();
		if (isSoloist) {
			return (lead == bidWin) ? true : false;
		} else {
			return (lead != bidWin) ? true : false;
		}
	}

	/* トリック中の相手のカードを取得 */
	Card[] getTrickOpponentFollow() {
		Card[] trick = main.engine.getAllTrickCard();
		if (isSoloist || main.engine.getRamsch()) {
			Card lead = main.engine.getLeadCard();
			Card[] oppo = new Card[2];
			int idx = 0;
			for (int i = 0; i < trick.length; i++) {
				if (lead.getKey() != trick[i].getKey()) {
					oppo[idx] = trick[i];
					idx += 1;
				}
			}
			return oppo;
		} else {
			Card[] oppo = new Card[1];
			int dir = main.engine.getBidWinner();
			oppo[0] = main.engine.getTrickCard(dir);
			return oppo;
		}
	}

	/* 相手がリードカードの色を出していないか */
	boolean checkTrickSuitNothing(Card[] oppoCard) {
		Card lead = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(lead)) {
			for (int i = 0; i < oppoCard.length; i++) {
				if (main.engine.checkTrumpCard(oppoCard[i])) {
					return false;
				}
			}
		} else {
			for (int i = 0; i < oppoCard.length; i++) {
				if (lead.getSuit() == oppoCard[i].getSuit()) {
					return false;
				}
			}
		}
		return true;
	}

	void setOpponentSuit() {
		if (main.engine.getContract1() == 0) {
			return;
		}
		// 残りの主牌が無い
		if (getRemainingTrumpCount() == 0) {
			opponentSuit1[0] = false;
			opponentSuit2[0] = false;
		}
		for (int i = 1; i <= 4; i++) {
			if (getRemainingSuitCount(i) == 0) {
				opponentSuit1[i] = false;
				opponentSuit2[i] = false;
			}
		}
		if (isSoloist) {
			// 相手のオールパス
			if (getOpponentTrumpCount() == 0) {
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			} else if (opponentSuit1[0] == false
					&& opponentSuit2[0] == false) {
				discardTrump();
			}
			for (int i = 1; i <= 4; i++) {
				if (getOpponentSuitCount(i) == 0) {
					opponentSuit1[i] = false;
					opponentSuit2[i] = false;
				} else if (opponentSuit1[i] == false && opponentSuit2[i] == false) {
					discardSuit(i);
				}
			}
		} else {
			boolean[] soloist = getSoloistSuit();
			// ソロイストのオールパス
			if (getOpponentTrumpCount() == 0) {
				soloist[0] = false;
			} else if (soloist[0] == false) {
				discardTrump();
			}
			for (int i = 1; i <= 4; i++) {
				if (getOpponentSuitCount(i) == 0) {
					soloist[i] = false;
				} else if (soloist[i] == false) {
					discardSuit(i);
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

	boolean[] getOpponentSuitNext() {
		int nextPlayer = main.engine.getNextPlayer(direction);
		if (nextPlayer == opponentPlayer1) {
			return opponentSuit1;
		} else if (nextPlayer == opponentPlayer2) {
			return opponentSuit2;
		} else {
			return null; // エラー
		}
	}

	boolean[] getSoloistSuit() {
		return getOpponentSuit(main.engine.getBidWinner());
	}

	boolean[] getPartnerSuit() {
		return getOpponentSuit(getPartnerDirection());
	}

	int getPartnerDirection() {
		int[] playerList = main.engine.getActivePlayerList();
		for (int i = 0; i < playerList.length; i++) {
			if (isPartner(playerList[i])) {
				return playerList[i];
			}
		}
		return 0; // エラー
	}

	boolean isPartner(int dir) {
		if (dir == direction) {
			return false;
		}
		return dir == main.engine.getBidWinner() ? false : true;
	}

	boolean isNextPlayerSoloist() {
		int nextP = main.engine.getNextPlayer(direction);
		return (nextP == main.engine.getBidWinner()) ? true : false;
	}

	/* 残りカードの色の枚数を数える */
	int getRemainingSuitCount(int suit) {
		int count = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i]) == true) {
				continue;
			}
			if (suit == remainingCardList[i].getSuit()) {
				count += 1;
			}
		}
		return count;
	}

	/* 残りカードの主牌の枚数を数える */
	int getRemainingTrumpCount() {
		int count = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i]) == true) {
				count += 1;
			}
		}
		return count;
	}

	/* 相手の色の枚数を数える */
	int getOpponentSuitCount(int suit) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				continue;
			}
			if (suit == opponentCardList[i].getSuit()) {
				count += 1;
			}
		}
		return count;
	}

	/* 相手の主牌の枚数を数える */
	int getOpponentTrumpCount() {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				count += 1;
			}
		}
		if (count == 0) {
			return 0;
		}
		if (isSoloist && opponentSuit1[0] && opponentSuit2[0]) {
			// 2人に主牌が残っている場合
			return count / 2 + 1;
		} else {
			return count;
		}
	}

	boolean existCardOpponent(int suit, int rank) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (opponentCardList[i].getSuit() == suit) {
				if (opponentCardList[i].getRank() == rank) {
					return true;
				}
			}
		}
		return false;
	}

	/* 最強カードか */
	boolean checkMaxRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMaxRankWithoutSuit(card);
		} else {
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
		}
		return true;
	}

	/* 最弱カードか */
	boolean checkMinRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMinRankWithoutSuit(card);
		} else {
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
		}
		return true;
	}

	/* 最強カードか */
	boolean checkMaxRankWithoutSuit(Card card) {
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

	/* 最弱カードか */
	boolean checkMinRankWithoutSuit(Card card) {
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
		Card[] hand = main.engine.getHand(direction);
		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2)
				&& (main.engine.getContract2() == 2 || main.engine.getContract2() == 3)) {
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
		} else {
			return false;
		}
	}

	@Override
	public boolean checkRekontra() {
		Card[] hand = main.engine.getHand(direction);
		Card trick = main.engine.getTrickCard();
		Card[] enableHand = new Card[hand.length];
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				enableHand[i] = hand[i];
			} else {
				enableHand[i] = trick;
			}
		}
		if (main.engine.getContract1() == 1) {
			if (checkBidSuitContract2(hand, main.engine.getTrumpSuit()) != 0) {
				return true;
			}
		} else if (main.engine.getContract1() == 2) {
			if (checkBidGrandContract2(hand) != 0) {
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
		for (int i = 0; i < hand.length; i++) {
			if (main.engine.checkTrumpCard(hand[i])) {
				if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i])) {
					return true;
				}
			}
		}
		return false;
	}

	boolean checkKontraNull(Card[] hand) {
		int success = 0;
		for (int suit = 1; suit <= 4; suit++) {
			int suitCount = getSuitCount(hand, suit);
			if (suitCount < 5) {
				for (int j = 0; j < hand.length; j++) {
					if (hand[j].getSuit() == suit) {
						if (checkMinRank(hand[j])) {
							success += 1;
						}
					}
				}
			}
		}
		return (success >= 5) ? true : false;
	}

	int compareCardSkatChangeKeySuit(int bidKey, int bidSuit, int key, int suit) {
		if (bidKey > key) {
			return -1;
		} else if (bidKey < key) {
			return 1;
		} else {
			if (bidSuit > suit) {
				return 1;
			} else if (bidSuit < suit) {
				return -1;
			} else {
				return 0;
			}
		}
	}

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
