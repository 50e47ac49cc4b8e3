/*
 * Plays one Skat seat for the computer: it values the hand for bidding, decides whether to take
 * the skat and what to lay away, and picks each card to play. checkBid values the ten cards once
 * through setBidValue (null, then each suit, then grand) and leaves the choice in contract1,
 * contract2 and trumpSuit, which checkSkat and getSkat read. getSkat then revalues all twelve
 * cards with setBidValueSkat before naming two keys to discard. getTrickCard branches on Ramsch,
 * role and trick position, and runs a fixed chain of checks where the first non-null card is
 * played. Those checks share card memory that init resets each deal and memoryTrick updates after
 * every trick.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

public class BrainLv1D implements Brain {

	////////////////////////////////////////////////////////
	// Constant
	final static int NOBID=-1;
	final static int WIN_SUIT_LENGTH=3;
	final static int COUNT_HAVE_OPPONENT=3;
	final static int OPENING_LEAD_HAND_SIZE=8;
	final static int OPENING_LEAD_LONG=4;
	final static int OPENING_LEAD_SHORT=2;
	final static int PLAY_CRISIS_POINT=50;
	final static int PLAY_DISCARD_MAX_POINT=4;
	final static int PLAY_LOSE_COUNT_TRUMP_ACE_TEN=1;
	final static int PLAY_SUIT_LONG_LENGTH=4;
	final static int PLAY_ZERO_POINT=0;

	/**
	 * Seat of this player; it is compared with the engine's forehand, bid winner and next player,
	 * and it is used to fetch this player's hand from the engine.
	 */
	int direction;
	/**
	 * Value found by the first checkBid of a deal. It is NOBID until then, so the hand is valued,
	 * and removed from card memory, only once per deal.
	 */
	int initBid;
	Main main;

	/**
	 * Rule code of the contract chosen before the skat. It is copied from bidTypeCheck when
	 * setBidValue picks a suit or grand, set to 0 for null, and left at NOBID when nothing
	 * qualified; getBidType reports it.
	 */
	int bidType=-1;
	/**
	 * Same kind of code as bidType, but for the evaluation after the skat in setBidValueSkat;
	 * getBidTypeSkat reports it.
	 */
	int bidTypeSkat=-1;
	/**
	 * Scratch output of the check methods. Each rule that accepts a hand writes its own code here
	 * (values from 1 to 34, or -1 when a validate check rejects). The caller must copy it right
	 * after the call that chose the contract, before another check overwrites it.
	 */
	int bidTypeCheck;
	/**
	 * Trump suit 1..4 for a suit contract; 0 for grand and for null.
	 */
	int trumpSuit;
	//contract1: 1=suit, 2=grand, 3=null
	int contract1,contract2;
	//bidContract2: 1=schneider, 2=schwarz, 3=ouvert
	int bidContract1,bidContract2;
	/** 自分が叫び手の場合はtrue */
	boolean isSoloist;
	/**
	 * The two other active seats, in getActivePlayerList order, set by initCardList.
	 * getOpponentSuit maps them to opponentSuit1 and opponentSuit2. From a defender's view one of
	 * the two is the partner, so "opponent" here means any other player.
	 */
	int opponentPlayer1,opponentPlayer2;
	/** 残りのカードのリスト */
	Card[] remainingCardList=new Card[32];
	/** 他プレイヤーが持っているカードのリスト */
    // known opponent cards;
	Card[] opponentCardList=new Card[32];
	/**
	 * Indexed by suit 1..4; slot 0 is left unused so the suit number can index directly.
	 */
    // チェック用
	/**
	 * Both arrays have five slots and are read at index 0 in line 50.
	 */
	// index 0 is the trump slot, 1..4 are the plain suits
	boolean[] opponentSuit1=new boolean[5];
	/**
	 * opponentSuit1 and opponentSuit2 track opponentPlayer1 and opponentPlayer2. Slot 0 stays true
	 * while that player may still hold a trump, and slot s while he may still follow plain suit s.
	 * initCardList sets every slot true. The rest of the class only ever sets slots to false, in
	 * discardSuitForPlayer, setOpponentSuit and through the array that getSoloistSuit returns.
	 */
	boolean[] opponentSuit2=new boolean[5];
	/** 味方の王を狙ってリード済みの印 */
	boolean[] partnerMaxRank=new boolean[5];

	/**
	 * Keeps main for access to main.engine and main.settings; all per-deal state is set in init.
	 */
	public BrainLv1D(Main main){
		this.main=main;
	}
	@Override
	public void init(int direction) {
		// Must run at the start of each deal, before checkBid. Resetting initBid to NOBID makes
		// the next checkBid value the new hand. initCardList refills the card memory and needs the
		// engine's active player list for this deal.
		this.direction=direction;
		isSoloist=false;
		initBid=NOBID;
		contract1=0;
		contract2=0;
		bidContract1=0;
		bidContract2=0;
		trumpSuit=0;
		initCardList();
	}

	@Override
	public boolean checkBid() {
		// The local copy shadows the field so that a freshly computed value can be compared before
		// it is stored.
		int initBid=this.initBid;
		if(initBid==NOBID) {
			Card[] cardList=main.engine.getHand(direction);
			// Valuing also writes contract1, contract2, trumpSuit and bidType, so the chosen
			// contract stays available to checkSkat and getSkat.
			initBid=setBidValue(cardList);
			// This player's own cards leave remainingCardList and opponentCardList here, once per
			// deal, so the play logic never counts them as held by another player.
			discardList(cardList);
			this.initBid=initBid;
		}
		// Bidding goes on only while the engine's current bid is below the hand value. With
		// initBid 36, a current bid of 30 returns true and a bid of 36 returns false. A value of 0
		// therefore never bids over a non-negative bid.
		return main.engine.getBid()<initBid;
	}

	/**
	 * Chooses the best contract for the ten cards before the skat and returns its value, 0 when
	 * none qualifies. Null is tried first and any positive null value is returned at once, so null
	 * wins over suit and grand. Otherwise each qualifying suit is compared with the best so far,
	 * and grand replaces the result only with a strictly higher value.
	 */
	int setBidValue(Card[] cardList) {
		// bidContract2 and the type codes are cleared because the getBid methods write them as
		// side effects and the code below copies them.
		bidContract1=0;
		bidContract2=0;
		bidType=NOBID;
		bidTypeSkat=NOBID;
		int result=0;
		final boolean isSkat=false;
		// getBidNull leaves its level in bidContract2 (3 for ouvert), which becomes contract2
		// here.
		if((result=getBidNull(cardList, isSkat))>0){
			contract1=3;
			contract2=bidContract2;
			trumpSuit=0;
			bidType=0;
			return result;
		}

		int bidSuitVal=0;
		for(int suit=1;suit<=4;suit++) {
			// getBidSuit sets bidContract2 and bidTypeCheck as side effects, so both are copied
			// inside this branch before the next suit overwrites them.
			if((result=getBidSuit(cardList,suit, isSkat))>0) {
				// The first qualifying suit is taken as long as trumpSuit is 0. A later suit
				// replaces it only when compareBidSuit returns a negative number, meaning the
				// later suit wins on the length of its suit, then on the side top-card total, then
				// on side winners.
				if(trumpSuit==0||compareBidSuit(cardList,trumpSuit,suit,bidSuitVal,result)<0){
					contract1=1;
					contract2=bidContract2;
					trumpSuit=suit;
					bidSuitVal=result;
					bidType=bidTypeCheck;
				}
			}
		}

		// Grand must beat the best suit value strictly. getBidGrand applies the same contract2
		// check, so a suit already found with schneider or a higher level blocks a grand that
		// reaches no level.
		if((result=getBidGrand(cardList, isSkat))>bidSuitVal) {
			contract1=2;
			contract2=bidContract2;
			trumpSuit=0;
			bidSuitVal=result;
			bidType=bidTypeCheck;
		}
		// 0 means that neither suit nor grand qualified and that null was rejected too.
		return bidSuitVal;
	}


	/**
	 * Revalues the twelve cards after the skat and returns the best value that reaches bid, or 0.
	 * Null is checked on all twelve cards. For each suit and for grand, the two cards the discard
	 * logic would lay away for that contract are removed first, so the value is that of the ten
	 * cards actually kept. Results go to contract1, contract2, trumpSuit and bidTypeSkat.
	 */
	int setBidValueSkat(Card[] cardList,int bid) {
		bidContract1=0;
		bidContract2=0;
		// trumpSuit is reset here, unlike in setBidValue, so the first suit that reaches the bid
		// is taken without comparison.
		trumpSuit=0;
		int result=0;
		final boolean isSkat=true;
		if((result=getBidNull(cardList, isSkat))>0){
			// A null value below the bid is passed over, and the suits are tried instead.
			if(result>=bid) {
				contract1=3;
				contract2=bidContract2;
				trumpSuit=0;
				bidTypeSkat=0;
				return result;
			}
		}

		int bidSuitVal=0;
		for(int suit=1;suit<=4;suit++) {
			// The discard choice depends on the trump suit, so the kept hand is rebuilt for each
			// suit.
			Card[] cardListChangeHand=getChangeHandWithSkat(cardList,1,suit);
			// With isSkat true, getBidSuit adds no hand or level bonus, so the value here is
			// (getMinTop count + 1) times the suit's base value.
			if((result=getBidSuit(cardListChangeHand,suit, isSkat))>0&&result>=bid) {
				if(trumpSuit==0||compareBidSuit(cardListChangeHand,trumpSuit,suit,bidSuitVal,result)<0){
					contract1=1;
					contract2=bidContract2;
					trumpSuit=suit;
					bidSuitVal=result;
					bidTypeSkat=bidTypeCheck;
				}
			}
		}

		// suit stays 0 here, so the grand discard protects no trump suit.
		int suit=0;
		Card[] cardListChangeHand=getChangeHandWithSkat(cardList,2,suit);
		// As before the skat, grand must beat the best suit value strictly and must also reach the
		// bid.
		if((result=getBidGrand(cardListChangeHand, isSkat))>bidSuitVal&&result>=bid) {
			contract1=2;
			contract2=bidContract2;
			trumpSuit=0;
			bidSuitVal=result;
			bidTypeSkat=bidTypeCheck;
		}
		// getSkat treats 0 as failure and puts back the contract chosen before the skat.
		return bidSuitVal;
	}

	/**
	 * Decides between the suit already chosen (trumpSuit) and a candidate (suit) on the same
	 * cards; the callers replace only on a negative result. The candidate wins with more non-jack
	 * cards in its suit, then with a larger getWinSequenceTotal outside its suit, then with more
	 * side winners. When all three counts tie, a higher earlier value gives 1 and a higher
	 * candidate value gives 2; both are positive, so a tie on the counts keeps the earlier suit.
	 */
	int compareBidSuit(Card[] cardList,int trumpSuit,int suit,int bidSuitVal,int result) {
		int rankCountNew=getSuitCount(cardList,trumpSuit,true);
		int rankCountOld=getSuitCount(cardList,suit,true);
		if(rankCountNew>rankCountOld){
			return 1;
		}else if(rankCountNew<rankCountOld){
			return -1;
		}

		int topRankCountNew=getWinSequenceTotal(cardList,trumpSuit);
		int topRankCountOld=getWinSequenceTotal(cardList,suit);
		if(topRankCountNew>topRankCountOld){
			return 1;
		}else if(topRankCountNew<topRankCountOld){
			return -1;
		}

		int sideWinCountOld=checkBidSuitSideWin(cardList,trumpSuit);
		int sideWinCountNew=checkBidSuitSideWin(cardList,suit);
		if(sideWinCountOld>sideWinCountNew){
			return 1;
		}else if(sideWinCountOld<sideWinCountNew){
			return -1;
		}

		if(bidSuitVal>result){
			return 1;
		}else if(bidSuitVal<result){
			return 2;
		}else{
			return 0;
		}
	}

	/**
	 * Values one suit contract and returns 0 when the hand is not good enough. Before the skat, a
	 * hand that reaches schneider, schwarz or ouvert counts as a hand game with that level;
	 * otherwise it must pass checkBidSuitHand or checkBidSuitValidate. The value is (hand bonus +
	 * level bonus + getMinTop + 1) times the engine's base value for the suit. For example, a hand
	 * game with no level and getMinTop 2 gives 1 + 2 + 1 = 4 times the base value. After the skat
	 * only getMinTop + 1 is multiplied.
	 */
	int getBidSuit(Card[] cardList, int suit, boolean isSkat){
		// Base code for a suit game; the check calls below overwrite it when their own rules
		// apply.
		bidTypeCheck=1;
		boolean isCheckHand=false;
		int point=0;
		if(isSkat){
			// After the skat no bonuses are added, so isCheckHand only records that one of the
			// tests passed.
			if(checkBidSuitHand(cardList,suit)||checkBidSuitValidate(cardList,suit,isSkat)){
				isCheckHand=true;
			}else{
				return point;
			}
		}else{
			// Sets bidTypeCheck to 2, 3 or 4 when a level is found.
			bidContract2=checkBidSuitContract2(cardList,suit);
			if(bidContract2!=0){
				isCheckHand=true;
			}else if(contract2!=0){
				return point;
			}else{
				isCheckHand=checkBidSuitHand(cardList,suit);
				// A hand that is not strong enough for a hand game must still pass the ordinary
				// validation.
				if(!isCheckHand&&!checkBidSuitValidate(cardList,suit,isSkat)){
					return point;
				}
			}
			
			if(isCheckHand){
				point+=1;
			}
			// Bonus steps are ouvert 5, schwarz 4 and schneider 2; only one of them applies, they
			// do not add up.
			if(bidContract2==3){//ouvert
				point+=5;
			}else if(bidContract2==2){//schwarz
				point+=4;
			}else if(bidContract2==1){//schneider
				point+=2;
			}
		}
		
		// getMinTop counts the run of held or missing top trumps, and the +1 is added on top of
		// that count before the base value multiplies it.
		point+=getMinTop(cardList,1,suit,isSkat)+1;
		point*=main.engine.getBaseValueSuit(suit);
		return point;
	}

	/**
	 * Returns the highest level the hand supports for this trump suit: 3 ouvert, 2 schwarz, 1
	 * schneider, 0 none. The strictest test is tried first, and bidTypeCheck is set to 2, 3 or 4
	 * to match.
	 */
	int checkBidSuitContract2(Card[] cardList, int suit) {
		if(checkBidSuitOuvert(cardList, suit)) {
			bidTypeCheck=2;
			return 3;
		}else if(checkBidSuitSchwarz(cardList, suit)) {
			bidTypeCheck=3;
			return 2;
		}else if(checkBidSuitSchneider(cardList, suit)) {
			bidTypeCheck=4;
			return 1;
		}else{
			return 0;
		}
	}

	/**
	 * Schneider allows one side card that may be lost.
	 */
	boolean checkBidSuitSchneider(Card[] cardList, int suit) {
		return checkBidSuitContract2LostPoint(cardList, suit, true)<=1;
	}

	/**
	 * Schwarz allows no side loser, with the four-card exception of the loser count switched on.
	 */
	boolean checkBidSuitSchwarz(Card[] cardList, int suit) {
		return checkBidSuitContract2LostPoint(cardList, suit, true)==0;
	}

	/**
	 * Ouvert allows no side loser and also drops the four-card exception, so it is the strictest
	 * of the three tests.
	 */
	boolean checkBidSuitOuvert(Card[] cardList, int suit) {
		return checkBidSuitContract2LostPoint(cardList, suit, false)==0;
	}

	//number of side cards that may be lost; the whole hand size when the trumps are too weak
	int checkBidSuitContract2LostPoint(Card[] cardList, int trumpSuit, boolean isMinusTop){
		// jackCount holds all trumps here: the non-jack cards of trumpSuit plus every jack.
		int jackCount=getTrumpCountBySuit(cardList, trumpSuit);
		// Unbroken run of jacks in the order 4, 1, 2, 3; it extends into the trump suit only when
		// all four jacks are held.
		int trumpWinCount=getWinSequenceTrump(cardList,trumpSuit);

		// Too few sure trumps makes the method return the hand size, which fails every level test.
		// In forehand, fewer than 5 top trumps need at least 11 minus that many trumps: with 3 top
		// trumps, 7 trumps fail and 8 pass. Other seats need one more of each.
		if(main.engine.getForehand()==direction){
			if(trumpWinCount<5&&jackCount<11-trumpWinCount){
				return cardList.length;
			}
		}else{
			if(trumpWinCount<6&&jackCount<12-trumpWinCount){
				return cardList.length;
			}
		}

		int count=0;
		// Each side suit adds its cards below the top run as losers unless it counts as safe: the
		// whole suit is the run, or its length is at least 7 minus the run, or (with isMinusTop)
		// it has 4 or more cards headed by 2 top cards. For example A, 10, 7 has a run of 2 and
		// length 3, fails all three tests and adds 1 loser.
		for(int suit=1;suit<=4;suit++){
			if(trumpSuit!=suit){
				int rankCount=getSuitCount(cardList,suit,true);
				if(rankCount==0){
					continue;
				}
				int topRankCount=getWinSequence(cardList,suit);
				boolean topRankTmp=false;
				if(topRankCount==rankCount
					||rankCount>=7-topRankCount){
					topRankTmp=true;
				}
				if(isMinusTop&&rankCount>=4&&topRankCount>=2){
					topRankTmp=true;
				}
				if(!topRankTmp){
					count+=rankCount-topRankCount;
				}
			}
		}
		return count;
	}

	/**
	 * Tests whether the hand is strong enough to play without the skat: no large set of losing low
	 * cards, at least two jacks, at least seven trumps, and trumps plus the side top-card total of
	 * at least 9. For example, two jacks with five trump-suit cards make 7, and two side top cards
	 * bring the total to 9, so the test passes with bidTypeCheck 5.
	 */
	boolean checkBidSuitHand(Card[] cardList, int suit){
		if(!checkBidValidateSuitHand(cardList)){
			return false;
		}
		int rankCount=getSuitCount(cardList,suit,true);
		int jackCount=getTrumpJackCount(cardList);
		int fullCardCount=rankCount+jackCount;
		int topRankCount=getWinSequenceTotal(cardList,suit)+fullCardCount;
		if(jackCount>=2&&fullCardCount>=7&&topRankCount>=9){
			bidTypeCheck=5;
			return true;
		}
		return false;
	}

	//false when at least 5 non-winning 7,8,9,Q,K cards, 3 or more of them 7,8,9
	boolean checkBidValidateSuitHand(Card[] cardList){
		int count=0;
		int goodRankCount=0;
		// Cards in their suit's top run are skipped. Each other 7, 8 or 9 counts toward both
		// totals, and each other queen or king counts toward the first total only. Aces, tens and
		// jacks outside a run are ignored, and the trump suit is not left out.
		for(int i=0;i<cardList.length;i++){
			if(checkWinCard(cardList,cardList[i])){
				continue;
			}
			int rank=cardList[i].getRank();
			if (rank==7||rank==8||rank==9){
				goodRankCount++;
			}else if (rank!=12&&rank!=13){
				continue;
			}
			count++;
		}
		if(count>=5&&goodRankCount>=3){
			return false;
		}
		return true;
	}

	/**
	 * Both branches end in checkBidSuitValidateHand, since the skat version delegates to it.
	 */
	boolean checkBidSuitValidate(Card[] cardList,int suit, boolean isSkat){
		if(!isSkat){
			return checkBidSuitValidateHand(cardList,suit);
		}else{
			return checkBidSuitValidateSkat(cardList,suit);
		}
	}
		
	/**
	 * Ordinary suit validation by trump length (suit cards plus jacks). Seven or more trumps pass.
	 * Six pass unless four or more side 7, 8 or 9 cards can be lost. Five need the jack, ace, ten,
	 * trump-point and side-winner combinations below. Each passing rule leaves its own code in
	 * bidTypeCheck; -1 remains when none applies, and fewer than five trumps always fail.
	 */
	boolean checkBidSuitValidateHand(Card[] cardList, int suit){
		bidTypeCheck=-1;
		int rankCount=getSuitCount(cardList,suit,true);
		int jackCount=getTrumpJackCount(cardList);
		int fullCardCount=rankCount+jackCount;
		// While this player's own recorded contract is null, five or fewer trumps are rejected
		// outright.
		if(contract1==3&&fullCardCount<=5) return false;
		if(fullCardCount>=7) {
			bidTypeCheck=11;
			return true;
		}
		if(fullCardCount==6) {
			if(checkBidSuitSideWeak(cardList,suit)>=4) return false;

			bidTypeCheck=12;
			return true;
		}
		if(fullCardCount==5) {
			if(checkBidSuitSideWeak(cardList,suit)>=4) return false;

			// With at least one jack, side strength alone can carry five trumps: one side ace with
			// four side winners, two side aces with three, or three side aces or tens with three
			// winners.
			if(jackCount>0) {
				if((checkBidSuitSideAce(cardList,suit)>=1
					&&checkBidSuitSideWin(cardList,suit)>=4)) {
					bidTypeCheck=13;
					return true;
				}
				if((checkBidSuitSideAce(cardList,suit)>=2
					&&checkBidSuitSideWin(cardList,suit)>=3)) {
					bidTypeCheck=14;
					return true;
				}
				if((checkBidSuitSideAceTen(cardList,suit)>=3
					&&checkBidSuitSideWin(cardList,suit)>=3)) {
					bidTypeCheck=15;
					return true;
				}
			}

			if(jackCount==0) {
				//nothing
			}else if(jackCount==1) {
				int trumpPoint=getTrumpPointTotal(cardList,suit);
				// A single jack that is neither the suit-4 nor the suit-1 jack: the four other
				// trumps need 45 getCardValue points, plus two side winners and three side aces or
				// tens. For example trump A, 10, K, 9 give 20 + 15 + 10 + 5 = 50.
				if(!existCard(cardList,4,11)
					&&!existCard(cardList,1,11)) {
					if((trumpPoint>=45)
						&&(checkBidSuitSideWin(cardList,suit)>=2)
						&&(checkBidSuitSideAceTen(cardList,suit)>=3)) {
						bidTypeCheck=18;
						return true;
					}
				}else{
					// A single jack of suit 4 or suit 1: 45 trump points and two side winners are
					// enough.
					if((trumpPoint>=45)
						&&(checkBidSuitSideWin(cardList,suit)>=2)) {
						bidTypeCheck=16;
						return true;
					}
				}
			}else if(jackCount==2) {
				// Two jacks: 40 trump points with one side winner, or 30 points with one side
				// winner and two side aces or tens.
				int trumpPoint=getTrumpPointTotal(cardList,suit);
				if(trumpPoint>=40) {
					if((checkBidSuitSideWin(cardList,suit)>=1)) {
						bidTypeCheck=20;
						return true;
					}
				}else	if(trumpPoint>=30) {
					if((checkBidSuitSideWin(cardList,suit)>=1)
						&&(checkBidSuitSideAceTen(cardList,suit)>=2)) {
						bidTypeCheck=21;
						return true;
					}
				}
			}else if(jackCount>=3) {
				// Three or four jacks among five trumps need only one side winner.
				if((checkBidSuitSideWin(cardList,suit)>=1)) {
					bidTypeCheck=25;
					return true;
				}
			}
		}
		return false;
	}

	boolean checkBidSuitValidateSkat(Card[] cardList, int suit) {
		return checkBidSuitValidateHand(cardList,suit);
	}

	/**
	 * True unless another suit of the same non-jack length would score more trump points as trump;
	 * getTrumpPointTotal values each suit as if it were trump.
	 */
	boolean checkBidSuitTrumpPoint(Card[] cardList, int suit){
		boolean result=true;
		int rankCount=getSuitCount(cardList,suit,true);
		int trumpPoint=getTrumpPointTotal(cardList,suit);
		for(int suits=1;suits<=4;suits++){
			if(suits==suit){
				continue;
			}
			int rankCountOther=getSuitCount(cardList,suits,true);
			if(rankCount==rankCountOther){
				int trumpPointOther=getTrumpPointTotal(cardList,suits);
				if(trumpPoint<trumpPointOther){
					result=false;
				}
			}
		}
		return result;
	}

	//non-winning side cards of rank 7,8,9
	int checkBidSuitSideWeak(Card[] cardList, int trumpSuit) {
		int result=0;
		// A card counts only when it is outside its suit's top run and not of trumpSuit. Jacks are
		// never counted, because their rank is not 7, 8 or 9.
		for(int i=0;i<cardList.length;i++){
			if(checkWinCard(cardList,cardList[i])){
				continue;
			}
			if(cardList[i].getSuit()==trumpSuit){
				continue;
			}
			int rank=cardList[i].getRank();
			if(rank==7||rank==8||rank==9){
				result++;
			}
		}
		return result;
	}

	/**
	 * Counts aces outside trumpSuit; the rank test alone keeps jacks out.
	 */
	int checkBidSuitSideAce(Card[] cardList, int trumpSuit) {
		int result=0;
		for(int i=0;i<cardList.length;i++){
			if(cardList[i].getSuit()==trumpSuit){
				continue;
			}
			int rank=cardList[i].getRank();
			if(rank==1){
				result++;
			}
		}
		return result;
	}

	/**
	 * Counts aces and tens outside trumpSuit; jacks fail the rank test.
	 */
	int checkBidSuitSideAceTen(Card[] cardList, int trumpSuit) {
		int result=0;
		for(int i=0;i<cardList.length;i++){
			if(cardList[i].getSuit()==trumpSuit){
				continue;
			}
			int rank=cardList[i].getRank();
			if(rank==10||rank==1){
				result++;
			}
		}
		return result;
	}

	/**
	 * Counts side cards in their suit's top run. Jacks are skipped explicitly, because their
	 * printed suit may differ from trumpSuit.
	 */
	int checkBidSuitSideWin(Card[] cardList, int trumpSuit) {
		int result=0;
		for(int i=0;i<cardList.length;i++){
			if(cardList[i].getSuit()==trumpSuit||cardList[i].getRank()==11){
				continue;
			}
			if(checkWinCard(cardList,cardList[i])){
				result++;
			}
		}
		return result;
	}

	/**
	 * Number of suits that hold at least one non-jack card.
	 */
	int checkBidSuitColorCount(Card[] cardList){
		int count=0;
		for(int suit=1;suit<=4;suit++){
			if(getSuitCount(cardList,suit,true)>0){
				count++;
			}
		}
		return count;
	}

	/**
	 * Values a grand the same way getBidSuit values a suit, using checkBidGrandHand,
	 * checkBidGrandContract2 and checkBidGrandValidate. getMinTop is asked with bom 2, so only the
	 * jacks count: holding the jacks of suits 4 and 1 but not 2 gives 2, and a hand game with no
	 * level is then worth (1 + 2 + 1) times the grand base value.
	 */
	int getBidGrand(Card[] cardList, boolean isSkat){
		bidTypeCheck=6;
		boolean isCheckHand=false;
		int point=0;
		if(isSkat){
			// After the skat, a level or a hand-game shape is also enough, and no bonus is added.
			if((checkBidGrandHand(cardList)||checkBidGrandContract2(cardList)!=0)
				||checkBidGrandValidate(cardList,isSkat)){
				isCheckHand=true;
			}else{
				return point;
			}
		}else{
			bidContract2=checkBidGrandContract2(cardList);
			if(bidContract2!=0){
				isCheckHand=true;
			}else if(contract2!=0){
				return point;
			}else{
				isCheckHand=checkBidGrandHand(cardList);
				if(!isCheckHand&&!checkBidGrandValidate(cardList,isSkat)){
					return point;
				}
			}
			if(isCheckHand){
				point+=1;
			}

			if(bidContract2==3){//ouvert
				point+=5;
			}else if(bidContract2==2){//schwarz
				point+=4;
			}else if(bidContract2==1){//schneider
				point+=2;
			}
		}
		// Suit argument 0: with bom 2, getTopValue never looks at a suit.
		point+=getMinTop(cardList,2,0,isSkat)+1;
		point*=main.engine.getBaseValueGrand();
		return point;
	}

	/**
	 * Grand counterpart of checkBidSuitContract2, with codes 7, 8 and 9.
	 */
	int checkBidGrandContract2(Card[] cardList){
		if(checkBidGrandOuvert(cardList)) {
			bidTypeCheck=7;
			return 3;
		}else if(checkBidGrandSchwarz(cardList)) {
			bidTypeCheck=8;
			return 2;
		}else if(checkBidGrandSchneider(cardList)) {
			bidTypeCheck=9;
			return 1;
		}else{
			return 0;
		}
	}

	boolean checkBidGrandSchneider(Card[] cardList) {
		return checkBidGrandContract2LostPoint(cardList, true)<=1;
	}

	boolean checkBidGrandSchwarz(Card[] cardList) {
		return checkBidGrandContract2LostPoint(cardList, true)==0;
	}

	/**
	 * Ouvert drops the four-card exception, as in the suit version.
	 */
	boolean checkBidGrandOuvert(Card[] cardList) {
		return checkBidGrandContract2LostPoint(cardList, false)==0;
	}

	/**
	 * Counts side cards that may be lost in a grand, over all four suits, since none is trump.
	 * Without a safe jack lead from checkBidGrandLeadWin it returns the hand size, which fails
	 * every level, so grand levels are found only in forehand.
	 */
	int checkBidGrandContract2LostPoint(Card[] cardList, boolean isMinusTop){
		if(!checkBidGrandLeadWin(cardList)){
			return cardList.length;
		}

		int count=0;
		for(int suit=1;suit<=4;suit++){
			int rankCount=getSuitCount(cardList,suit,true);
			if(rankCount==0){
				continue;
			}
			// Same safe-suit rules as the suit version: the whole suit is in the run, or its
			// length is at least 7 minus the run, or with isMinusTop it has four or more cards
			// headed by two top cards.
			int topRankCount=getWinSequence(cardList,suit);
			boolean topRankTmp=false;
			if(topRankCount==rankCount
				||rankCount>=7-topRankCount){
				topRankTmp=true;
			}
			if(isMinusTop&&rankCount>=4&&topRankCount>=2){
				topRankTmp=true;
			}
			if(!topRankTmp){
				count+=rankCount-topRankCount;
			}
		}

		return count;
	}

	//forehand holding the jack of suit 4 plus the jack of suit 1 or three jacks in total
	boolean checkBidGrandLeadWin(Card[] cardList){
		int jackCount=getTrumpJackCount(cardList);

		// Any seat other than forehand fails at once.
		if(direction!=main.engine.getForehand()) return false;

		if(existCard(cardList,4,11)) {
			if(jackCount>=3) {
				return true;
			}

			if(existCard(cardList,1,11)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tests a grand without the skat. It needs at least two jacks and two aces. Two jacks are
	 * enough only when they are the suit-4 and suit-1 jacks and this seat is forehand; otherwise
	 * three are needed. Then jacks plus the side top-card total must reach 7. For example three
	 * jacks, A, 10, K, 8 of one suit (counted whole as 4) and a single ace give 3 + 4 + 1 = 8.
	 */
	boolean checkBidGrandHand(Card[] cardList){
		int jackCount=getTrumpJackCount(cardList);
		if(jackCount<=1){
			return false;
		}
		
		int aceCount=getRankCount(cardList, 1);

		if(aceCount<=1) {
			return false;
		}

		if(existCard(cardList,4,11)&&existCard(cardList,1,11)) {
			if(jackCount<=2
				&&direction!=main.engine.getForehand()) {
				return false;
			}
		}else {
			if(jackCount<=2) {
				return false;
			}
		}
		

		// Trump suit 0 counts top runs in all four suits, and each run of three or more counts its
		// whole suit.
		int topRankCount=getWinSequenceTotal(cardList,0);
		int fullCardCount=jackCount+topRankCount;
		if(fullCardCount>=7) {
			bidTypeCheck=10;
			return true;
		}
		return false;
	}

	boolean checkBidGrandValidate(Card[] cardList, boolean isSkat){
		if(!isSkat){
			return checkBidGrandValidateHand(cardList);
		}else{
			return checkBidGrandValidateSkat(cardList);
		}
	}

	/**
	 * Ordinary grand validation. Two aces with at most three side losers pass first (code 28);
	 * outside forehand that loser count is the hand size, so this rule only applies in forehand.
	 * Hands with four or more cards outside jacks and top runs and four or more losing 7, 8, 9
	 * cards fail. Otherwise four jacks need three top cards, three jacks need four, and two jacks
	 * including the suit-4 jack in forehand need three aces and five top cards.
	 */
	boolean checkBidGrandValidateHand(Card[] cardList){
		bidTypeCheck=-1;

		int jackCount=getTrumpJackCount(cardList);
		int topRankCount=getWinSequenceTotal(cardList,0);

		int aceCount=getRankCount(cardList, 1);
		if(aceCount>=2&&checkBidGrandContract2LostPoint(cardList, true)<=3) {
			bidTypeCheck=28;
			return true;
		}

		int fullCardCount=jackCount+topRankCount;
		// On a ten-card hand, 10 minus fullCardCount is the number of cards outside jacks and top
		// runs.
		if(10-fullCardCount>=4&&checkBidGrandSideWeak(cardList)>=4) return false;

		if(jackCount==4){
			if(topRankCount>=3) {
				bidTypeCheck=30;
				return true;
			}
		}else if(jackCount==3){
			if(topRankCount>=4) {
				bidTypeCheck=32;
				return true;
			}
		}else if(jackCount==2
			&&direction==main.engine.getForehand()
			&&existCard(cardList,4,11)){
			
			if(aceCount>=3
				&&topRankCount>=5) {
				bidTypeCheck=34;
				return true;
			}
		}
		
		return false;
	}

	boolean checkBidGrandValidateSkat(Card[] cardList) {
		return checkBidGrandValidateHand(cardList);
	}





    /**サイドが強い？*/
    int checkBidGrandSideStrong(Card[] hand, int bom) {
        // Counts suits with at least bom non-jack cards that hold ace and ten, or ace, king and
        // queen, or ten, king and queen with four or more cards, or any five or more cards.
        int count = 0, length, i;
        boolean top;
        for (i = 1; i <= 4; i++) {
            length = getSuitCount(hand, i, true);
            top = length >= bom && (existCard(hand, i, 1) && existCard(hand, i, 10)
                    || existCard(hand, i, 1) && existCard(hand, i, 13) && existCard(hand, i, 12)
                    || existCard(hand, i, 10) && existCard(hand, i, 13) && existCard(hand, i, 12) && length >= 4
                    || length >= 5);
            if (top) count++;
        }
        return count;
    }

    /** サイドが弱い？*/
    int checkBidGrandSideWeak(Card[] hand) {
        // Counts every 7, 8 or 9 outside its suit's top run across the whole hand; unlike
        // checkBidSuitSideWeak, there is no trump suit to skip.
        int count = 0, rank;
        for (int i = 0; i < hand.length; i++) {
            if(!checkWinCard(hand, hand[i])) {
                rank = hand[i].getRank();
                if (rank == 7 || rank == 8 || rank == 9) count++;
            }
        }
        return count;
    }
    /**
        トランプポイント計算
        @param hand 手札
        @param suit スート
        @return トランプポイント合計
    */
    int getTrumpPointTotal(Card[] hand, int suit) {
        int v = 0;
        for (int i = 0; i < hand.length; i ++) {
            // Jacks are left out, and every other card of the suit is valued as a trump by
            // getCardValue.
            if (hand[i].getSuit() == suit && hand[i].getRank() != 11) v += getCardValue(hand[i], suit);
        }
        return v;
    }
    /**
        カードを数値化する
        @param card 数値化するカード
        @param suit トランプのスート
        @return カードの値
    */
    int getCardValue(Card card, int suit) {
        // Jacks score by suit, suit 4 highest and then 1, 2, 3, the same order getWinSequenceTrump
        // uses. Trump-suit cards score from 20 for the ace down to 5 for 7, 8 and 9. Other cards
        // score their Skat card points, and anything else scores 0.
        if (card.getRank() == 11) {
            switch (card.getSuit()) {
                case 1: return 27;
                case 2: return 24;
                case 3: return 21;
                case 4: return 30;
            }
        }
        else if (card.getSuit() == suit) {
            switch (card.getRank()) {
                case 1: return 20;
                case 10: return 15;
                case 13: return 10;
                case 12: return 10;
                case 9: return 5;
                case 8: return 5;
                case 7: return 5;
            }
        }
        else {
            switch (card.getRank()) {
                case 1: return 11;
                case 10: return 10;
                case 13: return 4;
                case 12: return 3;
            }
        }
        return 0;
    }
    /**
        ナルを処理
        @param hand 手札
        @param skat スカット交換後の手札か
        @return 値
    */
    int getBidNull(Card[] hand, boolean skat) {
        // b is passed to getBaseValueNull. After the skat it stays true; before the skat it is
        // true unless checkBidNullHand passed.
        boolean b = true;
        // After the skat, the best two-card discard must leave no risky suit at all.
        if (skat) {
            if (getCardSkatChangeNullMinValue(hand) != 0) {
                return 0;
            }
            if (checkBidNullOuvert(hand)) {
                bidContract2 = 3;
            }
        }
        else {
            boolean handGame = checkBidNullHand(hand);
            if (!handGame) {
                // Without a clean hand, null is still valued unless both the single-player and the
                // paired checks report more than one risky card. A hand with at most one risk in
                // either check stays a null bid.
                int v1 = checkBidNullSingleTotal(hand, null, false);
                int v2 = checkBidNullDoubleTotal(hand, null);
                if (v1 > 1 && v2 > 1) {
                    return 0;
                }
            }
            else if (checkBidNullOuvert(hand)) {
                bidContract2 = 3;
            }
            b = !handGame;
        }
        // setBidValue and setBidValueSkat clear bidContract2 before this call, so it holds 3 when
        // ouvert was found and 0 otherwise.
        return main.engine.getBaseValueNull(b, bidContract2);
    }

    /**
     * A null hand game needs no risky suit in either check.
     */
    boolean checkBidNullHand(Card[] hand) {
        int v1 = checkBidNullSingleTotal(hand, null, false);
        int v2 = checkBidNullDoubleTotal(hand, null);
        if (v1 == 0 && v2 == 0) return true;
        return false;
    }

    /**
     * Ouvert is accepted for any seat but forehand. Forehand must also survive the single check
     * with its own opening lead modelled.
     */
    boolean checkBidNullOuvert(Card[] hand) {
        boolean forehand = direction == main.engine.getForehand();

        if (!forehand){
            return true;
        }
        else {
            int v1 = checkBidNullSingleTotal(hand, null, true);
            if (v1 == 0) return true;
        }
        return false;
    }

    /**
     * Sum of checkBidNullSingle over suits 1 to 4; remain lists cards known to be out of play, or
     * is null.
     */
    int checkBidNullSingleTotal(Card[] hand, Card[] remain, boolean forehand) {
        int count = 0;
        for(int i = 1; i <= 4; i++) {
            count += checkBidNullSingle(hand, remain, i, forehand);
        }
        return count;
    }

    /**
     * Counts how many cards of one suit could be forced to win a trick in null. Held ranks and
     * ranks other players may hold are laid out in null order, 7 low to ace high. Each round pairs
     * our lowest card with the lowest other card, and when ours is higher the remaining count is
     * returned. For example 7 and 9 against unknown others pair 7 with 8 and 9 with 10 and return
     * 0, while 8 and 9 meet the 7 first and return 2.
     */
    int checkBidNullSingle(Card[] hand, Card[] remain, int suit, boolean forehand) {
        int count = 0;
        boolean[] hand2 = new boolean[8];
        boolean[] remain2 = new boolean[8];

        //手札、残りデータ初期化
        count = setBidNullCheck(hand2, remain2, hand, remain, suit);
        if (count == 0) return 0;

        // In forehand the first round is our own lead: our lowest card meets the others' highest,
        // and if ours is above even that, the whole count is returned. When no other card of the
        // suit is left at all, the count is returned as it stands.
        if (forehand) {
            int min1 = getBidNullIndexMin(hand2);
            if (min1 == -1) return 0;
            int max2 = getBidNullIndexMax(remain2);
            if (max2 == -1) return count;

            if (min1 > max2) return count;
            hand2[min1] = false;
            remain2[max2] = false;
            count --;
        }
        while (count > 0) {
            int min1 = getBidNullIndexMin(hand2);
            if (min1 == -1) break;
            int min2 = getBidNullIndexMin(remain2);
            if (min2 == -1) break;

            if (min1 > min2) return count;
            hand2[min1] = false;
            remain2[min2] = false;

            count --;
        }
        // Every own card found a lower card to pair with, so the suit is counted as safe.
        return 0;
    }

    int checkBidNullDoubleTotal(Card[] hand, Card[] remain) {
        int count = 0;
        for (int i = 1; i <= 4; i++) {
            count += checkBidNullDouble(hand, remain, i);
        }
        return count;
    }

    /**
     * Paired variant of checkBidNullSingle for two other players. Each round uses up our lowest
     * card and the others' lowest, and, while more than one other card is left, their highest too.
     * The suit is flagged when our lowest is above both the lowest and the next-lowest other card.
     * For example a lone 8 meets 7 and then 9, is not above 9 and returns 0; a lone 9 is above 7
     * and 8 and returns 1.
     */
    int checkBidNullDouble(Card[] hand, Card[] remain, int suit) {
        int count = 0;
        boolean[] hand2 = new boolean[8];
        boolean[] remain2 = new boolean[8];

        count = setBidNullCheck(hand2, remain2, hand, remain, suit);
        if (count == 0) return 0;

        while (count > 0) {
            int min1 = getBidNullIndexMin(hand2);
            if (min1 == -1) break;
            hand2[min1] = false;

            int min2 = getBidNullIndexMin(remain2);
            if (min2 == -1) break;
            remain2[min2] = false;

            int length2 = getBidNullCheckCount(remain2);
            // With at most one other card left, only the single lowest is compared.
            if (length2 <= 1) {
               if (min1 > min2) return count;
            } else {
                int min2b = getBidNullIndexMin(remain2);
                int max2 = getBidNullIndexMax(remain2);
                if (max2 != -1) remain2[max2] = false;

                if (min1 > min2b && min1 > min2) return count;
            }
            count --;
        }
        return 0;
    }
    /**
     * Fills the two flag arrays for one suit by getBidNullRankIndex: hand marks ranks held here,
     * and remain marks ranks neither held here nor listed in remain2. Jacks belong to their
     * printed suit here, as in null order. Returns the number of held cards of the suit. Null
     * entries of hand2 are skipped, entries of remain2 must be non-null, and a rank outside 1 and
     * 7..13 would index -1.
     */
    int setBidNullCheck(boolean[] hand, boolean[] remain, Card hand2[], Card remain2[], int suit) {
        int i, count = 0, index;
        for (i = 0; i < hand.length; i ++) {
            hand[i] = false;
            remain[i] = true;
        }

        for (i = 0; i < hand2.length; i++) {
            //nullの時は対象外。スートが違う時は対象外
            if (hand2[i] == null || hand2[i].getSuit() != suit) {
                continue;
            } 

            //ランク
            index = getBidNullRankIndex(hand2[i].getRank());
            hand[index] = true;
            remain[index] = false;
            count ++;
        }

        if (remain2 != null) {
            for (i = 0; i < remain2.length; i ++) {
                if (remain2[i].getSuit() != suit) continue;
                index = getBidNullRankIndex(remain2[i].getRank());
                remain[index] = false;
            }
        }
        return count;
    }

    /**
     * Index of the lowest set flag in null order, -1 when none is set.
     */
    int getBidNullIndexMin(boolean[] list) {
        for (int i = 0; i < list.length; i ++) {
            if (list[i]) return i;
        }
        return -1;
    }

    /**
     * Index of the highest set flag, -1 when none is set.
     */
    int getBidNullIndexMax(boolean[] list) {
        for (int i = list.length - 1; i >= 0; i --) {
            if (list[i]) return i;
        }
        return -1;
    }

    int getBidNullCheckCount(boolean[] list) {
        int count = 0;
        for (int i = 0; i < list.length; i ++) {
            if (list[i]) count ++;
        }
        return count;
    }

    /**
        全スートの上位をチェック
        @param  hand 手札
        @return 上位カード合計値
    */
    int getWinSequenceTotal(Card[] hand, int trumpSuit) {
        int count = 0;
        for (int i = 1; i <= 4; i++) {
            if(trumpSuit == i) continue;

            // A run of three or more counts the whole suit, so A, 10, K, 8 counts 4 while A, 10, 8
            // counts 2; trumpSuit 0 includes all four suits.
            int st = getWinSequence(hand, i);
            if (st >= 3) st = getSuitCount(hand, i, true);
            count += st;
        }
        return count;
    }

    /** 指定スートの上位から何枚あるか */
    int getWinSequence(Card[] hand, int suit) {
        int counter = 0;
        int[] rankList = {
            1,10,13,12,9,8,7
        };

        // Counts down A, 10, K, Q, 9, 8, 7 and stops at the first missing rank, so A, 10, Q gives
        // 2.
        for (int i = 0; i < rankList.length; i ++) {
            if (!existCard(hand, suit, rankList[i])) break;
            counter ++;
        }
        return counter;
    }

    /**
     * Counts held jacks in the order 4, 1, 2, 3 and stops at the first gap; only all four jacks
     * let the count go on into the trump suit's run.
     */
    int getWinSequenceTrump(Card[] hand, int trumpSuit) {
        int counter = 0;
        int[] suit = {
            4,1,2,3
        };

        for (int i = 0; i < suit.length; i ++) {
            if (!existCard(hand, suit[i], 11)) break;
            counter ++;
        }
        if (counter == 4) counter += getWinSequence(hand, trumpSuit);

        return counter;
    }

    /** 指定カードが指定スートの上位から連続しているか */
    boolean checkWinCard(Card[] hand, Card card) {
        int[] rankList = {
            1,10,13,12,9,8,7
        };

        // Walks the same order. A rank missing before the card's own rank ends with false, so a
        // king held with the ace but no ten gives false. Jacks never match a rank in the list and
        // always give false.
        for (int i = 0; i < rankList.length; i ++) {
            if (!existCard(hand, card.getSuit(), rankList[i])) return false;
            if (card.getRank() == rankList[i]) return true;
        }
        return false;
    }

    /**
     * Null-safe count of cards with the given rank in any suit.
     */
    int getRankCount(Card[] hand, int rank) {
        int count = 0;
        for (int i = 0; i < hand.length; i ++) {
            if (hand[i] != null && hand[i].getRank() == rank) count ++;
        }
        return count;
    }

    /**
        ミニマムトップ
        @param hand 手札
        @param bom ルートボン
        @param suit スート
        @param yotsu 4人用か
    */
    int getMinTop(Card[] hand, int bom, int suit, boolean yotsu) {
        // getTop returns a positive count when the suit-4 jack is held (a run of held cards) and a
        // negative one when it is missing (a run of missing cards). A negative result is turned
        // positive, and unless yotsu is true the count of held cards starting from the suit-1 jack
        // is also taken and the smaller one kept. For example, without the suit-4 jack but with
        // the suit-1 jack, the missing run is 1 and the held run 2, so 1 is returned.
        int count = getTop(hand, 1, suit, false);
        if (count < 0) {
            count = -count;
            if (!yotsu) {
                int count2 = getTop(hand, 1, suit, true);
                if (count2 < count) count = count2;
            }
        }
        return count;
    }
    /**
     * top true forces counting held cards; otherwise whether the suit-4 jack is held decides, and
     * a count of missing cards comes back negative.
     */
    int getTop(Card[] hand, int bom, int suit, boolean top) {
        boolean ouvert = true;
        if (!top) ouvert = existCard(hand, 4, 11);
        int count = getTopValue(hand, bom, suit, ouvert);
        if (!ouvert) count = -count;
        return count;
    }
    /**
     * Starts at 1 for the suit-4 jack and adds each of the jacks 1, 2, 3 whose presence matches
     * keep, returning at the first mismatch. With bom 2 it stops after the jacks; otherwise, once
     * all three match, it goes on through the suit's A, 10, K, Q, 9, 8, 7. For example, all four
     * jacks with trump A and 10 but no king give 1 + 3 + 2 = 6.
     */
    int getTopValue(Card[] hand, int bom, int suit, boolean keep) {
        int count = 1;
        int[] jack = {
            1, 2, 3
        };
        for (int i = 0; i < jack.length; i ++) {
            if (existCard(hand, jack[i], 11) != keep) return count;
            count ++;
        }
        if (bom == 2) return count;

        int[] list = {
            1, 10, 13, 12, 9, 8, 7
        };

        for (int i = 0; i < list.length; i++) {
            if (existCard(hand, suit, list[i]) != keep) {
                break;
            }
            count ++;
        }
        return count;
    }


    @Override
    public int getBid() {
        // Always offers the engine's next step above the current bid; checkBid decides whether
        // this seat keeps bidding at all.
        int bid = main.engine.getBid();
        return main.engine.getNextBid(bid);
    }

    @Override
    public int getBidType() {
        return bidType;
    }

    @Override
    public int getBidTypeSkat() {
        return bidTypeSkat;
    }

    @Override
    public boolean checkSkat() {
        // Returns true to pick up the skat and false to play from the hand, and marks this seat as
        // soloist for the play. Suit and grand contracts that already hold a level, or that pass
        // the hand-game test, stay in hand. A null stays in hand when the bid is above the
        // engine's null value for (true, 0), or when the hand passed checkBidNullHand.
        Card[] hand;
        boolean take = true;
        hand = main.engine.getHand(direction);

        isSoloist = true;
        if (contract1 == 1) {
            if (contract2 != 0) return false;
            // checkBidSuitHand also overwrites bidTypeCheck; only its yes or no is used here.
            boolean lossKizz = checkBidSuitHand(hand, trumpSuit);
            if (lossKizz) return false;
        }
        else if (contract1 == 2) {
            if (contract2 != 0) return false;

            boolean lossKizz = checkBidGrandHand(hand);
            if (lossKizz) return false;
        }
        else if (contract1 == 3) {
            if (main.engine.getBid() > main.engine.getBaseValueNull(true, 0)) return false;
            if (checkBidNullHand(hand)) return false;
        }
        return take;
    }

    /*---------------
       skat change
     ----------------*/

    @Override
    public int[] getSkat() {
        // Lays away two cards after taking the skat. The skat cards are removed from card memory,
        // so they are never counted as held by another player. Suit and grand, and a null whose
        // best discard from the ten-card hand still leaves a value of 2 or more, are revalued on
        // the twelve cards; when that yields 0, the previous contract is put back. Returns the two
        // keys to discard, or null when there is no contract.
        Card[] hand = main.engine.getHand(direction);
        Card[] skat = main.engine.getSkatCard();
        Card[] list = appendSkatToHand(hand, skat);
        discardList(skat);

        int contract;
        int type;

        // && binds tighter than ||, so the null minimum is computed only for a null contract.
        if (contract1 == 1 || contract1 == 2 || contract1 == 3 && getCardSkatChangeNullMinValue(hand) >= 2) {
            contract = this.contract1;
            type = this.contract2;
            int trump = this.trumpSuit;

            // setBidValueSkat clears trumpSuit at its start, so a failed revaluation would lose
            // it; the saved copies restore all three fields.
            int price = setBidValueSkat(list, main.engine.getBid());
            if (price == 0) {
                this.contract1 = contract;
                this.contract2 = type;
                this.trumpSuit = trump;
            }
        }
        if(contract1 == 1 || contract1 == 2) {
            return getCardSkatChangeKey(list, this.contract1, this.trumpSuit);
        }
        else if (contract1 == 3) {

            // Outside forehand, a null whose twelve cards allow a discard with no risky suit is
            // raised to ouvert.
            if(main.engine.getForehand()!= direction && getCardSkatChangeNullMinValue(list) == 0) {
                this.contract2 = 3;
            }
            return getCardSkatChangeNullKey(list);
        }
        return null;
    }

    /**
     * Hand followed by skat in one new array; with ten and two cards the result has twelve.
     */
    Card[] appendSkatToHand(Card[] hand, Card[] skat) {
        Card[] list = new Card[hand.length + skat.length];
        int i2 = 0;
        for(int i = 0; i < hand.length; i ++) {
            list[i2] = hand[i];
            i2++;
        }
        for(int i = 0; i < skat.length; i ++) {
            list[i2] = skat[i];
            i2++;
        }
        return list;
    }

    /**
     * Returns the ten cards kept when the discard logic for the given contract lays away two keys
     * from list. contract1 must be 1, 2 or 3, since any other value leaves key null. list must
     * hold twelve distinct keys, so that exactly ten cards remain.
     */
    Card[] getChangeHandWithSkat(Card[] list, int contract1, int trumpSuit) {
        int[] key = null;
        if (contract1 == 1 || contract1 == 2) {
            key = getCardSkatChangeKey(list, contract1, trumpSuit);
        }
        else if (contract1 == 3) {
            key = getCardSkatChangeNullKey(list);
        }

        Card[] hand = new Card[10];
        int i2 = 0;
        for(int i = 0; i < list.length; i ++) {
            boolean ok = true;
            // A card is kept unless its key is one of the discard keys.
            for (int i3 = 0; i3 < key.length; i3 ++) {
                if (list[i].getKey() == key[i3]) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                hand[i2] = list[i]; 
                i2 ++;
            }
        }
        return hand;
    }

    /**
     * Picks two discard keys for a suit or grand. The pair search (fewest side losers, then most
     * points laid away) is used whenever it finds a pair. Otherwise two cards are picked one at a
     * time from a copy by getCardSkatChange, and the first picked slot is set to null so that the
     * second pick sees eleven cards.
     */
    int[] getCardSkatChangeKey(Card[] hand, int contract1, int trumpSuit) {
        int[] key2 = null;
        //負け点の少ない2枚
        if(contract1 == 1) {
            key2 = getCardSkatChangeKeySuit(hand, trumpSuit);
        }
        else if (contract1 == 2) {
            key2 = getCardSkatChangeKeyGrand(hand);
        }
        if(key2 != null) return key2;

        //スカット交換
        int index;
        Card[] hand2 = new Card[hand.length];
        for(int i = 0; i < hand.length; i ++) {
            hand2[i] = hand[i];
        }
        key2 = new int[2];
        for (int i =0; i < 2; i++) {
            // The argument i tells getCardSkatChange whether this is the first or the second pick.
            index = getCardSkatChange(hand2, contract1, trumpSuit, i);
            key2[i] = hand2[index].getKey();
            hand2[index] = null;
        }
        return key2;
    }

    /**
     * Tries every ordered pair of non-jack, non-trump cards as the discard and keeps only pairs
     * that leave fewer than three side losers. It prefers fewer losers, then more card points laid
     * away; for example, a pair worth 21 points with one loser replaces a pair worth 7 with one
     * loser. Returns null when no pair qualifies.
     */
    int[] getCardSkatChangeKeySuit(Card[] hand, int trumpSuit) {
        Card card1 = null, card2 = null;
        int lostPoint = 0, lostPoint2 = 0;
        int point = 0, point2 = 0;
        int result = 0;
        Card[] handNew;

        for(int i = 0; i < hand.length; i ++) {
            if (hand[i].getRank() == 11 || hand[i].getSuit() == trumpSuit) continue;
            for(int i2 = 0; i2 < hand.length; i2 ++) {
                if (i == i2 || hand[i2].getRank() == 11 || hand[i2].getSuit() == trumpSuit) continue;

                handNew = getCardSkatChangeHand(hand, i,i2);
                lostPoint2 = checkBidSuitContract2LostPoint(handNew, trumpSuit, true);
                if (lostPoint2 < 3) {
                    point2 = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[i2]);
                    if (card1 == null)  result = 1;
                    else {
                        // compareCardSkatChangeKeySuit takes loser counts in its first and third
                        // arguments and point totals in its second and fourth; a positive result
                        // means the new pair has fewer losers, or as many losers and more points.
                        result = compareCardSkatChangeKeySuit(lostPoint2, point2, lostPoint, point);
                    }
                    if (result > 0) {
                        card1 = hand[i];
                        card2 = hand[i2];
                        lostPoint = lostPoint2;
                        point = point2;
                    }
                }
            }
        }
        if (card1 == null) return null;
        int[] key = new int[2];
        key[0] = card1.getKey();
        key[1] = card2.getKey();
        return key;
    }
    
    /**
     * Grand version of the pair search: only jacks are kept back, and losers are counted by
     * checkBidGrandContract2LostPoint.
     */
    int[] getCardSkatChangeKeyGrand(Card[] hand) {
        Card card1 = null, card2 = null;
        int lostPoint = 0, lostPoint2 = 0;
        int point = 0, point2 = 0;
        int result = 0;
        Card[] handNew;

        for(int i = 0; i < hand.length; i ++) {
            if (hand[i].getRank() == 11) continue;
            for(int i2 = 0; i2 < hand.length; i2 ++) {
                if (i == i2 || hand[i2].getRank() == 11) continue;

                handNew = getCardSkatChangeHand(hand, i,i2);
                lostPoint2 = checkBidGrandContract2LostPoint(handNew, true);
                if (lostPoint2 < 3) {
                    point2 = main.engine.getCardPoint(hand[i]) + main.engine.getCardPoint(hand[i2]);
                    if (card1 == null)  result = 1;
                    else {
                        // The same comparison as in the suit search: fewer losers first, then more
                        // points.
                        result = compareCardSkatChangeKeySuit(lostPoint2, point2, lostPoint, point);
                    }
                    if (result > 0) {
                        card1 = hand[i];
                        card2 = hand[i2];
                        lostPoint = lostPoint2;
                        point = point2;
                    }
                }
            }
        }
        if (card1 == null) return null;
        int[] key = new int[2];
        key[0] = card1.getKey();
        key[1] = card2.getKey();
        return key;
    }

    /**
     * Picks the index of one card to lay away by trying the discard rules in a fixed order, each
     * returning -1 when nothing fits: doubletons first in some cases, then singletons, doubletons,
     * ten-king-queen holdings, likely losers, the lowest non-trump and finally the lowest card.
     * contract1 is passed on as brainSuit and trumpSuit as the suit protected in suit games; other
     * contracts return -1.
     */
    int getCardSkatChange(Card[] hand, int contract1, int trumpSuit, int count) {
        int index = -1, tmp;

        if (contract1 == 1 || contract1 == 2) {
            tmp = getSkatChangeSingleSuitCount(hand, contract1, trumpSuit);
            // Doubletons come first when the hand has no singleton, or when it has one and this is
            // the first of the two picks.
            if (tmp == 0 || tmp == 1 && count == 0) {

                //二種のスート(10)
                index = getSkatChangeTwoTen(hand, contract1, trumpSuit);
                if (index != -1) return index;

                //二種のスート(A/K)
                index = getSkatChangeTwoPointCard(hand, contract1, trumpSuit);
                if (index != -1) return index;
            }

            //単種のスート(10)
            index = getSkatChangeSingleTen(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //単種のスート(A/K)
            index = getSkatChangeSinglePointCard(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //単種のスート(カード)
            index = getSkatChangeSingleCard(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //二種のスート
            index = getSkatChangeTwoCard(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //10/K/Q
            index = getSkatChangeTenKingQueenCard(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //負けるカード
            index = getSkatChangeLoseCard(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //非トランプ最小
            index = getSkatChangeNonTrumpMin(hand, contract1, trumpSuit);
            if (index != -1) return index;

            //最小値
            index = getSkatChangeMinCard(hand);
            return index;
        }
        return -1;
    }








    //------------------------------------------------------------------------------------------------
    // SkatChange
    //------------------------------------------------------------------------------------------------

    int getSkatChangeSingleSuitCount(Card[] cards, int brainSuit, int brainSuitProtect) {
        // Counts suits (the protected trump suit excepted) that hold exactly one non-jack card
        // outside a top run; the break stops a suit from being counted twice. A lone ace is a run
        // of one and does not count.
        int count = 0;

        for (int suit=1; suit<=4; suit++) {
            // 保護スートは対象外
            if (brainSuit == 1 && brainSuitProtect == suit) {
                continue;
            }

            for (int i=0; i<cards.length; i++) {
                if (cards[i] == null) {continue;}

                if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

                if (cards[i].getSuit() == suit) {
                    // Those which heading toward to win a trick are excluded.
                    if (checkWinCard(cards, cards[i])) {continue;}

                    int suitCount = getSuitCount(cards, cards[i].getSuit(), true);

                    // 単与1枚
                    if (suitCount == 1) {
                        count++;
                        break;
                    }
                }
            }
        }

        return count;
    }

    /**
     * First lone ten outside jacks and the protected suit. A lone ten has no ace beside it, so it
     * is never in a run.
     */
    int getSkatChangeSingleTen(Card[] cards, int brainSuit, int brainSuitProtect) {
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {continue;}

            if (cards[i].getRank() == 10) {

                // Those which heading toward to win a trick are excluded.
                if (checkWinCard(cards, cards[i])) {continue;}

                // 単与1枚のみ対象
                if (getSuitCount(cards, cards[i].getSuit(), true) == 1) {
                    return i;
                }
            }

        }

        return -1;
    }

    /**
     * First lone king or queen, under the same exclusions.
     */
    int getSkatChangeSinglePointCard(Card[] cards, int brainSuit, int brainSuitProtect) {
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {continue;}

            if (cards[i].getRank() == 13 || cards[i].getRank() == 12) {

                // Those which heading toward to win a trick are excluded.
                if (checkWinCard(cards, cards[i])) {continue;}

                // 単与1枚のみ対象
                if (getSuitCount(cards, cards[i].getSuit(), true) == 1) {
                    return i;
                }
            }

        }

        return -1;
    }

    /**
     * First lone card other than an ace. Tens, kings and queens are normally taken by the earlier
     * rules, so this mostly reaches 7, 8 and 9.
     */
    int getSkatChangeSingleCard(Card[] cards, int brainSuit, int brainSuitProtect) {
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {continue;}

            // Aの単与は対象外
            if (cards[i].getRank() == 1) {continue;}

            if (getSuitCount(cards, cards[i].getSuit(), true) == 1) {
                return i;
            }

        }

        return -1;
    }

    /**
     * First ten in a two-card suit that is not part of a top run, that is, one without the ace.
     */
    int getSkatChangeTwoTen(Card[] cards, int brainSuit, int brainSuitProtect) {
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {continue;}

            if (cards[i].getRank() == 10) {

                // Those which heading toward to win a trick are excluded.
                if (checkWinCard(cards, cards[i])) {continue;}

                if (getSuitCount(cards, cards[i].getSuit(), true) == 2) {
                    return i;
                }
            }

        }

        return -1;
    }

    /**
     * First king or queen in a two-card suit outside a top run.
     */
    int getSkatChangeTwoPointCard(Card[] cards, int brainSuit, int brainSuitProtect) {
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {continue;}

            if (cards[i].getRank() == 13 || cards[i].getRank() == 12) {

                // Those which heading toward to win a trick are excluded.
                if (checkWinCard(cards, cards[i])) {continue;}

                if (getSuitCount(cards, cards[i].getSuit(), true) == 2) {
                    return i;
                }
            }

        }

        return -1;
    }

    /**
     * First card of a two-card suit outside a top run, of any rank.
     */
    int getSkatChangeTwoCard(Card[] cards, int brainSuit, int brainSuitProtect) {
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {continue;}

            // Those which heading toward to win a trick are excluded.
            if (checkWinCard(cards, cards[i])) {continue;}

            if (getSuitCount(cards, cards[i].getSuit(), true) == 2) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Looks at suits of three, then four, non-jack cards without an ace. Two hits among queen and
     * king (and the ten, for a three-card suit) select a card: the king if held, else the queen,
     * and for three cards the ten when ten and king are both there. For example 10, K, 7 gives
     * hits K and 10 and returns the ten.
     */
    int getSkatChangeTenKingQueenCard(Card[] cards, int brainSuit, int brainSuitProtect) {

        for (int count=3; count<=4; count++) {
            for (int suit=1; suit<=4; suit++) {
                if (brainSuit == 1 && suit == brainSuitProtect) {
                    continue;
                }

                if (existCard(cards, suit, 1)) {continue;}

                if (count != getSuitCount(cards, suit, true)) {continue;}

                int index;
                int hitCount = 0;
                if (existCard(cards, suit, 12)) {
                    index = getCardIndex(cards, suit, 12);
                    hitCount++;
                } else {
                    index = -1;
                }

                if (existCard(cards, suit, 13)) {
                    index = getCardIndex(cards, suit, 13);
                    hitCount++;
                }

                // 3枚の場合10も
                if (count == 3) {
                    if (existCard(cards, suit, 10)) {

                        if (existCard(cards, suit, 13)) {
                            index = getCardIndex(cards, suit, 10);
                        }
                        hitCount++;
                    }
                }

                if (hitCount >= 2) {
                    return index;
                }
            }

        }

        return -1;
    }

    /**
     * Among unprotected non-jack cards outside top runs, in suits the other side may still hold,
     * returns the one with the most getTrickLoseCount losses. On equal counts, a card of equal or
     * lower game rank replaces the current one.
     */
    int getSkatChangeLoseCard(Card[] cards, int brainSuit, int brainSuitProtect) {
        Card maxCard = null;
        int maxLoseCount = 0;
        int maxIndex = -1;
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {
                continue;
            }

            // 相手チームが持っていないスートは対象外
            if (!checkHaveOpponentSuit(cards[i].getSuit(), isSoloist)) {continue;}

            // Those which heading toward to win a trick are excluded.
            if (checkWinCard(cards, cards[i])) {continue;}

            int loseCount = getTrickLoseCount(cards[i]);
            if (maxCard == null) {
                maxCard = cards[i];
                maxIndex = i;
                maxLoseCount = loseCount;
            } else if (maxLoseCount < loseCount) {
                maxCard = cards[i];
                maxIndex = i;
                maxLoseCount = loseCount;
            } else if (maxLoseCount == loseCount) { // 同数の場合 低いランク優先
                // The >= makes a later card of equal game rank win the tie.
                if (main.engine.getGameRank(maxCard) >= main.engine.getGameRank(cards[i])) {
                    maxCard = cards[i];
                    maxIndex = i;
                    maxLoseCount = loseCount;
                }
            }
        }

        return maxIndex;
    }

    /**
     * Lowest card by game rank that is not a jack, not in a top run and not in the protected suit.
     */
    int getSkatChangeNonTrumpMin(Card[] cards, int brainSuit, int brainSuitProtect) {
        Card minCard = null;
        int minIndex = -1;
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {continue;}  // Jackは対象外

            // Those which heading toward to win a trick are excluded.
            if (checkWinCard(cards, cards[i])) {continue;}

            if (brainSuit == 1 && cards[i].getSuit() == brainSuitProtect) {
                continue;
            }

            if (minCard == null) {
                minCard = cards[i];
                minIndex = i;
            } else if (main.engine.compareGameRank(minCard, cards[i]) > 0) {
                minCard = cards[i];
                minIndex = i;
            }
        }

        return minIndex;
    }

    // 最小ランクのカードのインデックス
    int getSkatChangeMinCard(Card[] cards) {
        // Lowest card by game rank in the array; index 0 comes back when every slot is null.
        Card minCard = null;
        int minIndex = 0;
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (minCard == null) {
                minCard = cards[i];
                minIndex = i;
            } else if (main.engine.compareGameRank(minCard, cards[i]) > 0) {
                minCard = cards[i];
                minIndex = i;
            }
        }

        return minIndex;
    }

    // Null contract の skat 交換で 手札とskatでカード交換したときの結果の最小値を返す
    int getCardSkatChangeNullMinValue(Card[] cards) {
        // Tries every ordered pair of cards as a null discard, treating the pair as known out of
        // play, and scores the rest with checkBidNullSingleTotal plus checkBidNullDoubleTotal. The
        // lowest total wins, with ties going to the pair with the higher checkRank sum. The larger
        // of that pair's two counts is returned, so 0 means some discard leaves a clean null hand.
        // Ten-card input leaves two null slots in each rebuilt hand, which setBidNullCheck skips.
        Card[] cardSkat = new Card[2];

        int minSingleSuit = 0;
        int minDoubleSuit = 0;
        int minTotal = 0;
        int minCardTotal = 0;
        boolean findMin = false;

        for (int i=0; i<cards.length; i++) {
            for (int j = 0; j < cards.length; j++) {
                if (i == j) {continue;}

                Card[] cardsHand = getCardSkatChangeHand(cards, i, j);
                cardSkat[0] = cards[i];
                cardSkat[1] = cards[j];

                int total = 0;
                int skatChangeSingleSuitCount = checkBidNullSingleTotal(cardsHand, cardSkat, false);
                int skatChangeDoubleSuitCount = checkBidNullDoubleTotal(cardsHand, cardSkat);
                total = skatChangeSingleSuitCount + skatChangeDoubleSuitCount;

                // The tie-break prefers laying away the pair the engine's checkRank scores higher.
                int cardTotal = main.engine.checkRank(cards[i]) + main.engine.checkRank(cards[j]);

                if (!findMin) {
                    findMin = true;
                    minSingleSuit = skatChangeSingleSuitCount;
                    minDoubleSuit = skatChangeDoubleSuitCount;
                    minTotal = total;
                    minCardTotal = cardTotal;
                } else if (total < minTotal) {
                    minSingleSuit = skatChangeSingleSuitCount;
                    minDoubleSuit = skatChangeDoubleSuitCount;
                    minTotal = total;
                    minCardTotal = cardTotal;
                } else if (total == minTotal && cardTotal > minCardTotal) {
                    minSingleSuit = skatChangeSingleSuitCount;
                    minDoubleSuit = skatChangeDoubleSuitCount;
                    minTotal = total;
                    minCardTotal = cardTotal;
                }
            }
        }

        // maxCount ends as the larger of the two counts for the chosen pair.
        int maxCount = minSingleSuit;
        if (minSingleSuit > minDoubleSuit) {
            maxCount = minSingleSuit;
        } else {
            maxCount = minDoubleSuit;
        }

        return maxCount;
    }

    // Null contract の skat 交換で 手札とskatでカード交換したときの結果が最小値となる
    // 捨てるべきカードのkeyを返す
    int[] getCardSkatChangeNullKey(Card[] cards) {
        // Same search as getCardSkatChangeNullMinValue, returning the keys of the chosen pair
        // instead of its count; it needs at least two cards, or minCard1 stays null.
        Card[] cardSkat = new Card[2];

        Card minCard1 = null;
        Card minCard2 = null;
        int minTotal = 0;
        int minCardTotal = 0;

        for (int i=0; i<cards.length; i++) {
            for (int j = 0; j < cards.length; j++) {
                if (i == j) {continue;}

                Card[] cardsHand = getCardSkatChangeHand(cards, i, j);
                cardSkat[0] = cards[i];
                cardSkat[1] = cards[j];

                int total = 0;
                int skatChangeSingleSuitCount = checkBidNullSingleTotal(cardsHand, cardSkat, false);
                int skatChangeDoubleSuitCount = checkBidNullDoubleTotal(cardsHand, cardSkat);
                total = skatChangeSingleSuitCount + skatChangeDoubleSuitCount;

                int cardTotal = main.engine.checkRank(cards[i]) + main.engine.checkRank(cards[j]);

                if (minCard1 == null) {
                    minCard1 = cards[i];
                    minCard2 = cards[j];
                    minTotal = total;
                    minCardTotal = cardTotal;
                } else if (total < minTotal) {
                    minCard1 = cards[i];
                    minCard2 = cards[j];
                    minTotal = total;
                    minCardTotal = cardTotal;
                } else if (total == minTotal && cardTotal > minCardTotal) {
                    minCard1 = cards[i];
                    minCard2 = cards[j];
                    minTotal = total;
                    minCardTotal = cardTotal;
                }
            }
        }

        int[] keys = new int[2];
        keys[0] = minCard1.getKey();
        keys[1] = minCard2.getKey();
        return keys;
    }

    /**
     * Copies the cards except the two given indices into a ten-slot array. Input longer than
     * twelve would overflow it; shorter input leaves trailing nulls.
     */
    Card[] getCardSkatChangeHand(Card[] cards, int index1, int index2) {
        Card[] set = new Card[10];

        int count = 0;
        for (int i=0; i<cards.length; i++) {
            if (i == index1) {continue;}
            if (i == index2) {continue;}

            set[count] = cards[i];
            count++;
        }

        return set;
    }

    //------------------------------------------------------------------------------------------------
    // Getter Setter
    //------------------------------------------------------------------------------------------------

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



    //------------------------------------------------------------------------------------------------
    // Trick
    //------------------------------------------------------------------------------------------------
    @Override
    public int checkTrickCard() {
        // Engine-facing entry for the play; returns the key of the card getTrickCard picks.
        return getTrickCard().getKey();
    }

    /**
     * Chooses the card to play. A single legal card is played at once; otherwise the choice
     * branches on Ramsch, on soloist or defender, and on the cards already in the trick. Each
     * branch runs a chain of checks in which the first non-null card is played.
     */
    public Card getTrickCard() {
        Card[] cards = main.engine.getHand(direction);

        // 手札が10枚の場合 Trick開始
        if (main.engine.getCardCount(cards) == 10) {
            // A full ten-card hand marks the first trick, so per-deal play state is reset before
            // deciding.
            initTrick();
        }

        // Selectableのカードを格納するbooleans
        boolean[] enables = new boolean[cards.length];

        // Enableが1枚だけのときは それを返す
        if (setEnableTrickCard(cards, enables) == 1) {
            // 出すカードの決定
            return getMinCard(cards, enables);
        }

        // 以降はEnableが2枚以上のとき

        // Ramschの場合
        if (main.engine.getRamsch()) {
            if (main.engine.checkLead()) {
                // Ramsch lead and follow use their own rules, without soloist or partner.
                return checkCardRamschLead(cards, enables);
            } else {
                return checkCardRamschFollow(cards, enables);
            }
        }

        if (isSoloist) {
            // 宣言役のリード
            if (main.engine.checkLead()) {
                // The soloist's lead rules also serve the defenders' lead chain through
                // checkCardNonsoloist1.
                return checkCardSoloist1(cards, enables);
            }

            // ここから 宣言役のフォロー

            // 相手チームがTrickに出したカード
            Card[] trickCards = getTrickCardOpponent();

            // 捨て札
            discardList(trickCards);

            // 相手チームが無いスートを格納する
            setOpponentSuit();

            // Trickに出ているカードが1枚の場合
            if (trickCards.length == 1) {
                // One opponent card means this seat plays second; two mean it plays third.
                return checkCardSoloist2(cards, enables, trickCards[0]);

            } else {
                return checkCardSoloist3(cards, enables, trickCards);
            }

        } else {
            // Either card may be null when that player has not yet played in this trick.
            Card trickPartnerCard = getTrickCardPartner();
            Card trickSoloistCard = getTrickCardSoloist();

            // 捨て札
            discard(trickPartnerCard);
            // Cards already in the trick are struck from memory now, so the checks see them as
            // gone. discard ignores null and cards already removed, so memoryTrick striking them
            // again later does no harm.
            discard(trickSoloistCard);

            // 相手チームが無いスートを格納する
            setOpponentSuit();

            // リードの場合
            if (main.engine.checkLead()) {
                // A defender's lead also comes after the trick cards were struck, though at a lead
                // there are none.
                return checkCardNonsoloist1(cards, enables);
            }

            // ここから Follow

            // 味方と宣言役のカードが出ている場合
            if (trickPartnerCard != null && trickSoloistCard != null) {
                // Both other players have played, so this seat plays third.
                return checkCardNonsoloist4(cards, enables, trickPartnerCard, trickSoloistCard);

            } else if (trickPartnerCard != null) {
                // 味方のカードだけ出ている場合
                return checkCardNonsoloist2(cards, enables, trickPartnerCard);

            } else {
                // 宣言役のカードだけ出ている場合
                return checkCardNonsoloist3(cards, enables, trickSoloistCard);
            }
        }

    }

    // 初期化 ------------------------------------------------
    void initTrick() {
        // partnerMaxRank :マックスランクのカード
        for (int i=0; i<partnerMaxRank.length; i++) {
            // partnerMaxRank marks suits already led toward the partner's ace; it is cleared at
            // the first trick of each deal.
            partnerMaxRank[i] = false;
        }

        // 宣言役以外
        if (!isSoloist) {
            // A defender facing an open game loads the soloist's shown hand into opponentCardList.
            checkCardOuvert();
        }

        // opponentSuit : 相手チームが無いスート
        setOpponentSuit();
    }

    // Ouvertのとき宣言役の手札をカードリストに設定する
    void checkCardOuvert() {
        // contract2が3以外は処理しない
        if (main.engine.getContract2() != 3) {return;}

        // 宣言役の確認
        int soloist = main.engine.getBidWinner();

        // 宣言役の手札をカードリストに設定
        setCardList(main.engine.getHand(soloist));
    }


    // Soloist Lead ------------------------------------------------
    Card checkCardSoloist1(Card[] cards, boolean[] enables) {
        // 通常コントラクト
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {

            // contract2が0以外 かつ 宣言役の場合
            if (main.engine.getContract2() != 0 && isSoloist) {
                // With schneider or a higher level declared, the soloist first tries a sure winner
                // and otherwise plays its highest legal card.
                Card card = checkCardSolo1MustWin(cards);
                if (card != null) {return card;}

                // maxcard
                return getMaxCard(cards, enables);
            }

            // 相手チームが無いスートで切り込み
            Card card = checkCardSolo1WinNoSuit(cards);
            if (card != null) {return card;}

            // 最大ランクのカードで切り込み
            card = checkCardSolo1WinMaxRank(cards);
            if (card != null) {return card;}

            // Jackでリード
            card = checkCardSolo1LeadJack(cards);
            if (card != null) {return card;}

            // トランプで切り込み
            card = checkCardSolo1BeatTrump(cards);
            if (card != null) {return card;}

            // The remaining rules repeat lead choices with loosening flags. With beatTrump true
            // they apply only while this hand does not hold more trumps than the other side is
            // estimated to have. maxAceTen true keeps aces and tens back, in
            // checkCardSolo1LeadMaxRank only where an opponent may ruff.
            card = checkCardSolo1LeadMaxRank(cards, true, true);
            if (card != null) {return card;}

            card = checkCardSolo1LeadNoSuit(cards, true, true);
            if (card != null) {return card;}

            card = checkCardSolo1LeadTrump(cards);
            if (card != null) {return card;}

            card = checkCardSolo1LeadMaxRank(cards, false, true);
            if (card != null) {return card;}

            card = checkCardSolo1LeadNoSuit(cards, false, true);
            if (card != null) {return card;}

            card = checkCardSolo1LeadMaxRank(cards, true, false);
            if (card != null) {return card;}

            return getMinCard(cards, enables);

        } else if (main.engine.getContract1() == 3){
            // Null コントラクト

            Card card = checkCardSolo1NullMinLoseZero(cards);
            if (card != null) {return card;}

            card = checkCardSolo1NullMinLose(cards);
            if (card != null) {return card;}

            card = checkCardSolo1NullMinCard(cards);
            if (card != null) {return card;}

            return getMinCardNull(cards, enables);
        }

        return null;
    }

    // 相手チームが無いスートで切り込み
    Card checkCardSolo1WinNoSuit(Card[] cards) {
        // 相手チームにトランプが残っている場合は対象外
        if (getOpponentTrumpCount() > 0) {
            return null;
        }

        // Only when the other side is estimated to be out of trumps: leads the highest card of the
        // first plain suit this hand holds and that the other side is not both still thought to
        // follow; for a defender, a suit the soloist no longer follows.
        int trumpSuit = main.engine.getTrumpSuit();

        for (int i=1; i<=4; i++) {
            // 相手チームが持っているスートは対象外
            if (checkHaveOpponentSuit(i, isSoloist)) {continue;}

            // 手持ちがない場合は対象外
            if (getSuitCount(cards, i) == 0) {continue;}

            // トランプスートも除く
            if (i == trumpSuit) {continue;}

            boolean[] enables = new boolean[cards.length];
            int count = 0;

            for (int j=0; j<cards.length; j++) {
                enables[j] = false;

                // trump除く
                if (cards[j] == null) {continue;}
                // Jacks count as trumps through checkTrumpCard and are left out, whatever their
                // printed suit.
                if (main.engine.checkTrumpCard(cards[j])) {continue;}

                if (cards[j].getSuit() == i) {
                    enables[j] = true;
                    count++;
                }
            }

            // 出すカードの選択
            if (count > 0) {
                return getMaxCard(cards, enables);
            }

        }

        return null;
    }

    // 最大ランクのカードで切り込み
    Card checkCardSolo1WinMaxRank(Card[] cards) {
        // 相手チームにトランプが残っている場合は対象外
        if (getOpponentTrumpCount() > 0) {
            return null;
        }

        // With the other side out of trumps, leads the first plain card that no unseen card of its
        // suit outranks, skipping an ace that may still catch an unseen ten.
        for (int i=0; i<cards.length; i++) {
            // 除外条件
            if (cards[i] == null) {continue;}

            // trump除く
            if (main.engine.checkTrumpCard(cards[i])) {continue;}

            // A, 10の関係は対象外
            if (checkCardSolo1AceCaptureTen(cards, cards[i])) {continue;}

            if (checkMaxRank(cards[i])) {
                return cards[i];
            }
        }

        return null;
    }

    /**
     * If the lowest card by game rank is a trump ace or ten, leads the first jack found in hand
     * order instead; otherwise returns null.
     */
    Card checkCardSolo1LeadJack(Card[] cards) {
        boolean[] enables = new boolean[cards.length];
        for (int i=0; i<cards.length; i++) {
            enables[i] = true;
        }

        Card card = getMinCard(cards, enables);

        // check 1st trump
        if (!main.engine.checkTrumpCard(card)) {
            return null;
        }

        // check A, 10
        if (card.getRank() != 1 && card.getRank() != 10) {
            return null;
        }

        // find Jack
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            if (cards[i].getRank() == 11) {
                return cards[i];
            }
        }

        return null;
    }

    // トランプで切り込む
    Card checkCardSolo1BeatTrump(Card[] cards) {
        // 自分のカウント
        int trumpCount = getTrumpCount(cards);
        // 0, 1は対象外
        if (trumpCount <= 1) {return null;}

        // 相手チームのトランプが無い場合は対象外
        int opponentTrumpCount = getOpponentTrumpCount();
        // Leads trump to draw the other side's trumps. It requires two or more own trumps, some
        // trumps left outside, for a defender a partner already out of trumps, and no more outside
        // trumps than own ones; in grand, an equal count also needs the suit-4 jack.
        if (opponentTrumpCount == 0) {return null;}

        if (!isSoloist && getPartnerSuit()[0]) {
            // A defender does not draw trumps while the partner may still hold some.
            return null;
        }

        // 相手チームが自分より多い場合 対象外
        if (opponentTrumpCount > trumpCount) {
            return null;
        }

        // トランプが同枚数の場合
        if (opponentTrumpCount == trumpCount && main.engine.getContract1() == 2) {
            // スート4のJackがないと切り込まない
            if (!existCard(cards, 4, 11)) {
                return null;
            }
        }

        // ==========================================================================

        int trumpJackCount = getTrumpJackCount(cards);

        // Jackを探すスートの順
        int[] suit = {4, 1, 2, 3};

        // With two or more jacks, it leads the second jack held in the order 4, 1, 2, 3; holding
        // jacks 1 and 3, for example, gives the suit-3 jack.
        if (trumpJackCount >= 2) {
            int counter = 0;

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < cards.length; j++) {
                    if (cards[j] == null) {continue;}

                    // ジャックを探す
                    if (cards[j].getSuit() == suit[i] && cards[j].getRank() == 11) {
                        if (counter == 1) {
                            // 2枚目のジャック
                            return cards[j];
                        } else {
                            counter++;
                        }

                        break;
                    }
                }
            }
        }

        boolean[] enables = new boolean[cards.length];
        int count = 0;

        for (int i=0; i<cards.length; i++) {
            enables[i] = false;

            if (cards[i] == null) {continue;}

            // 出すカードはトランプ限定
            if (main.engine.checkTrumpCard(cards[i])) {
                // Otherwise the lowest trump is led, but a trump ace or ten only when it is the
                // top trump and no jack is held.
                if (cards[i].getRank() == 1 || cards[i].getRank() == 10) {
                    // 切り込むカードがA, 10のとき

                    if (checkMaxRank(cards[i]) && trumpJackCount <= 0) {
                        // 最大ランクでジャックが無ければ対象
                    } else {
                        continue;
                    }
                }

                count++;
                enables[i] = true;
            }
        }

        if (count > 0) {
            return getMinCard(cards, enables);
        }

        return null;
    }

    /**
     * Leads the highest plain card that no unseen card of its suit outranks, in a suit the other
     * side still follows. With beatTrump it gives way while this hand holds more trumps than the
     * other side. With maxAceTen the soloist keeps back a top ace or ten if either opponent may
     * hold trumps but is void in the suit. A defender skips an ace that may catch an unseen ten.
     */
    Card checkCardSolo1LeadMaxRank(Card[] cards, boolean beatTrump, boolean maxAceTen) {
        // 自分のカウント
        int trumpCount = getTrumpCount(cards);
        // 相手チームのCount
        int opponentTrumpCount = getOpponentTrumpCount();

        if (beatTrump) {
            if (trumpCount > 0 && opponentTrumpCount < trumpCount) {
                return null;
            }
        }

        Card maxCard = null;
        for (int i=0; i<cards.length; i++) {
            if (cards[i] == null) {continue;}

            // trump除く
            if (main.engine.checkTrumpCard(cards[i])) {continue;}

            // 最大ランクに限る
            if (!checkMaxRank(cards[i])) {continue;}

            // 相手チームに無いスートは対象外
            int suit = cards[i].getSuit();
            if (!checkHaveOpponentSuit(cards[i].getSuit(), isSoloist)) {continue;}

            if (isSoloist) {
                if (beatTrump && opponentTrumpCount > 0 && opponentTrumpCount < trumpCount) {
                    if (!checkHaveOpponentSuit(suit, isSoloist) || checkCardSolo1AceCaptureTen(cards, cards[i])) {
                        continue;
                    }
                }

                if (maxAceTen) {
                    // A, 10は 相手が持っていないスートの場合は出さない
                    if (cards[i].getRank() == 1 || cards[i].getRank() == 10) {
                        // Slot 0 true with the suit slot false means that opponent may ruff this
                        // suit.
                        if (opponentSuit1[0] && !opponentSuit1[suit]) {
                            continue;
                        }
                        if (opponentSuit2[0] && !opponentSuit2[suit]) {
                            continue;
                        }
                    }
                }
            } else if (checkCardSolo1AceCaptureTen(cards, cards[i])) {
                continue;
            }

            if (maxCard == null) {
                maxCard = cards[i];
            } else if(main.engine.compareGameRank(maxCard, cards[i]) < 0) {
                maxCard = cards[i];
            }        
        }

        return maxCard;
    }


    /**
     * Leads the lowest plain card in a suit the other side is not both still thought to follow
     * (for a defender, a suit the soloist no longer follows). beatTrump works as in
     * checkCardSolo1LeadMaxRank, and maxAceTen here excludes every ace and ten.
     */
    Card checkCardSolo1LeadNoSuit(Card[] cards, boolean beatTrump, boolean maxAceTen) {
        if (beatTrump) {
            int trumpCount = getTrumpCount(cards);
            int opponentTrumpCount = getOpponentTrumpCount();

            if (trumpCount > 0 && opponentTrumpCount < trumpCount) {
                return null;
            }
        }

        boolean[] enables = new boolean[cards.length];
        int count = 0;

        for (int i=0; i<cards.length; i++) {
            enables[i] = false;

            if (cards[i] == null) {continue;}

            // A, 10除外
            if (maxAceTen && (cards[i].getRank() == 1 || cards[i].getRank() == 10)) {continue;}

            // trump除く
            if (main.engine.checkTrumpCard(cards[i])) {continue;}

            // No Suit
            if (!checkHaveOpponentSuit(cards[i].getSuit(), isSoloist)) {
                enables[i] = true;
                count++;
            }
        }

        // 最小のカードを出す
        if (count > 0) {
            return getMinCard(cards, enables);
        }

        return null;
    }



    // リード時：トランプで攻める
    Card checkCardSolo1LeadTrump(Card[] myCard) {
        // Leads the highest trump when drawing trumps looks worthwhile. A defender does not while
        // the partner may hold trumps. If the other side holds at least as many trumps, only the
        // soloist goes on. With three or more cards left, more than half must be trumps, so 3
        // trumps of 6 are not enough. Trump aces and tens qualify only as the top trump.
        int myTrumpCount = getTrumpCount(myCard);
        if (myTrumpCount == 0) return null;
        if (!isSoloist) {
            boolean[] partnerSuit = getPartnerSuit();
            if (partnerSuit[0]) return null;
        }
        // When opponents hold at least as many trumps as this hand, leading trump is allowed only
        // for the soloist and only when both opponents may still hold trump (index 0).
        if (getOpponentTrumpCount() >= myTrumpCount) {
            if (!isSoloist || !opponentSuit1[0] || !opponentSuit2[0]) return null;
        }

        int myCardCount = main.engine.getCardCount(myCard);
        // 手札残り3枚以上でトランプが半分以下は不可
        if (myCardCount >= 3 && myTrumpCount <= myCardCount/2) return null;
        // 該当カードラベル
        boolean[] labelCard = new boolean[myCard.length];
        for (int i = 0; i < myCard.length; i++) {
            labelCard[i] = false;
            if (myCard[i] == null) continue;
            if (myCard[i].getRank() == 1 || myCard[i].getRank() == 10) {
                if (!checkMaxRank(myCard[i])) continue;
            }
            if (main.engine.checkTrumpCard(myCard[i])) {
                labelCard[i] = true;
            }
        }

        return getMaxCard(myCard, labelCard);    // 一番大きいカード
    }
    // AでTを取れる可能性があるか
    boolean checkCardSolo1AceCaptureTen(Card[] myCard, Card leadCard) {
        // True for an ace whose ten is still unseen, in a suit the other side follows, so the ace
        // is kept back to catch the ten.
        if (leadCard.getRank() != 1) return false;
        int leadSuit = leadCard.getSuit();
        if (!existCardOpponent(leadSuit, 10)) return false;
        // 相手がそのスート切れの場合
        if (!checkHaveOpponentSuit(leadSuit, isSoloist)) return false;
        return true;
    }
    // 相手にトランプが残っていればトランプの、無ければどのスートでも最上位のカードを出す
    Card checkCardSolo1MustWin(Card[] myCard) {
        int opponentTrump = getOpponentTrumpCount();
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            if (opponentTrump > 0) {
                if (!main.engine.checkTrumpCard(myCard[i])) continue;
            }
            if (checkMaxRank(myCard[i])) {
                return myCard[i];
            }
        }
        return null;
    }
    // 相手が持っているスートで、勝てるトリックが無いカードのうち一番小さいカード
    Card checkCardSolo1NullMinLoseZero(Card[] myCard) {
        // 該当カード検索
        boolean[] labelCard = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            if (!checkHaveOpponentSuit(myCard[i].getSuit(), isSoloist)) continue;
            // getTrickWinCountNull counts unseen cards of the suit that this card would beat; 0
            // means it can only lose.
            if (getTrickWinCountNull(myCard[i]) > 0) continue;
            labelCard[i] = true;
            lagelCount++;
        }
        if (lagelCount == 0) return null;
        return getMinCardNull(myCard, labelCard);
    }
    // 相手が持っているスートで、勝てるトリックが1以下のカードのうち一番小さいカード
    Card checkCardSolo1NullMinLose(Card[] myCard) {
        // 該当カード検索
        boolean[] labelCard = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            if (!checkHaveOpponentSuit(myCard[i].getSuit(), isSoloist)) continue;
            // This pass also allows cards that beat exactly one unseen card.
            if (getTrickWinCountNull(myCard[i]) >= 2) continue;
            labelCard[i] = true;
            lagelCount++;
        }
        if (lagelCount == 0) return null;
        return getMinCardNull(myCard, labelCard);
    }
    // 相手が持っているスートのうち一番小さいカード
    Card checkCardSolo1NullMinCard(Card[] myCard) {
        // 該当カード検索
        boolean[] labelCard = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            // getOpponentSuitCount counts unseen cards of the suit that checkTrumpCard does not
            // class as trump; the pick here is by game rank, not by null win count.
            if (getOpponentSuitCount(myCard[i].getSuit()) == 0) continue;// 相手が持っていない場合除外
            labelCard[i] = true;
            lagelCount++;
        }
        if (lagelCount == 0) return null;
        return getMinCard(myCard, labelCard);
    }


    // === ２人目 ===
    Card checkCardSoloist2(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // Soloist playing second after one opponent led. With a level declared, it ducks when no
        // legal card wins and otherwise wins with a top card. Without a level, a longer chain
        // weighs ducking, taking with an ace or ten, drawing trumps and ruffing. In null it plays
        // the highest card that still loses to the lead.
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            if (main.engine.getContract2() != 0) {
                // 方針1_1：必ず負けるカードを提供
                Card allLoseCard = checkCardSolo2AllLose(myCard, labelCard, leadCard);
                if (allLoseCard != null) return allLoseCard;
                // 方針1_2：勝てるカード
                Card winCard = checkCardSolo2MustWin(myCard, labelCard, leadCard);
                if (winCard != null) return winCard;
                // 方針1_3
                return getMinCard(myCard, labelCard);

            } else {
                // 方針2_1：全て負けるカードを提供
                Card allLoseCard = checkCardSolo2AllLose(myCard, labelCard, leadCard);
                if (allLoseCard != null) return allLoseCard;
                // 方針2_2：A Tで取る
                Card orderWinCard = checkCardSolo2FollowAceTen(myCard, labelCard, leadCard);
                if (orderWinCard != null) return orderWinCard;
                // 方針2_5：最上位トランプの枚数が相手のトランプより多ければ一番大きいカード
                Card allWinCard = checkCardSolo2TrumpAllWin(myCard, labelCard, leadCard);
                if (allWinCard != null) return allWinCard;
                // 方針2_2：リードがトランプ
                Card followTrump = checkCardSolo2FollowTrump(myCard, labelCard, leadCard);
                if (followTrump != null) return followTrump;
                // 方針2_3：カードが最上位・勝てる
                Card winMaxRankCard = checkCardSolo2WinMaxRank(myCard, labelCard, leadCard);
                if (winMaxRankCard != null) return winMaxRankCard;
                // 方針2_8：カードが最下位・勝てる（方針2_3で見つからない場合）
                Card winMinRankCard = checkCardSolo2WinMinRank(myCard, labelCard, leadCard);
                if (winMinRankCard != null) return winMinRankCard;
                // 方針2_9：リードが非トランプなら、トランプで取る
                Card noSuitTrumpCard = checkCardSolo2FollowNoSuitTrump(myCard, labelCard, leadCard);
                if (noSuitTrumpCard != null) return noSuitTrumpCard;
                // 方針2_7
                return getMinCard(myCard, labelCard);
            }
        } else if (main.engine.getContract1() == 3) {
            // 方針3_1：負けるカードのうち最大を提案
            Card maxCard = checkCardSolo2NullMaxLose(myCard, labelCard, leadCard);
            if (maxCard != null) return maxCard;
            return getMinCardNull(myCard, labelCard);
        }
        return null;
    }
    // どのカードでもリードに勝てない場合は一番小さいカード
    Card checkCardSolo2AllLose(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // リードと同じ色が無ければキャンセル
        if (main.engine.checkTrumpCard(leadCard)) {
            if (getTrumpCount(myCard) == 0) return null;
        } else if (getSuitCount(myCard, leadCard.getSuit()) == 0) {
            return null;
        }
        // 自分の手持ちチェック
        int trumpJackCount = getTrumpJackCount(myCard);
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        // When this hand can follow but no legal card beats the lead, plays the lowest legal card,
        // keeping trump aces and tens back while a jack is held. Returns null if the lead cannot
        // be followed or any legal card wins.
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = labelCard[i];
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            // リードに勝てるカード
            if (main.engine.checkTrickCard(myCard[i], leadCard, leadCard) > 0) {
                lagelCount++;
            }
            // The win test runs first here, so a held-back trump ace or ten still counts as a
            // winner.
            if (main.engine.checkTrumpCard(myCard[i]) && (myCard[i].getRank() == 1 || myCard[i].getRank() == 10)) {
                if (trumpJackCount > 0) {
                    labelCard1[i] = false;
                    continue;
                }
            }
        }
        if (lagelCount > 0) return null;
        return getMinCard(myCard, labelCard1);    // 一番小さいカード
    }
    // A Tで取る
    Card checkCardSolo2FollowAceTen(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // Takes the lead with an ace or ten when the player behind is unlikely to beat it. A trump
        // ace or ten is skipped if the next player may hold trumps, and a top one is saved while
        // the other side has trumps. The highest qualifying winner is played.
        Card pseudoCard = main.engine.getLeadCard();
        // リードと同じ色が無ければキャンセル
        if (main.engine.checkTrumpCard(pseudoCard)) {
            if (getTrumpCount(myCard) == 0) return null;
        } else if (getSuitCount(myCard, pseudoCard.getSuit()) == 0) {
            return null;
        }
        // 自分の残りと相手のトランプ枚数チェック
        int trumpCount = getTrumpCount(myCard);
        int opponentTrumpCount = getOpponentTrumpCount();
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        // Suit flags of the seat that plays after this one.
        boolean[] opponentSuitNext = getOpponentSuitNext();
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (myCard[i].getRank() == 1 || myCard[i].getRank() == 10) {
            } else {
                continue;//ATでない
            }
            if (main.engine.checkTrumpCard(myCard[i])) {
                if (opponentSuitNext[0]) {
                    continue;
                }
                // 相手にトランプが残る場合、最上位は使わない
                if (opponentTrumpCount > 0) {
                    if (checkMaxRank(myCard[i])) {
                        continue;
                    }
                }
            } else {
                // A plain ace or ten needs the next player to follow the lead suit or to be out of
                // trumps. An ace is then risked only after a ten lead, without trump advantage, or
                // with no ten unseen.
                if (opponentSuitNext[leadCard.getSuit()] || !opponentSuitNext[0]) {
                    if (myCard[i].getRank() == 1) {
                        if (leadCard.getRank() == 10) {
                            // リードがTなのでTに取られる心配なし
                        } else if (trumpCount <= opponentTrumpCount) {
                            // トランプ枚数で優位でない
                        } else if (existCardOpponent(myCard[i].getSuit(), 10) == false) {
                            // Tの存在がない
                        } else {
                            continue;
                        }
                    } else {
                        // A ten is risked only if the next player is void in the suit or the ten
                        // is top.
                        if (!opponentSuitNext[leadCard.getSuit()]) {
                        } else if (checkMaxRank(myCard[i])) {
                        } else {
                            continue;
                        }
                    }
                } else {
                    continue;
                }
            }
            // 勝てるカード
            if (main.engine.checkTrickCard(myCard[i], leadCard, pseudoCard) > 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        if (lagelCount > 0) {
            return getMaxCard(myCard, labelCard1);    // 一番大きいカード
        }
        return null;
    }
    // 方針2_5：最上位トランプの枚数が相手のトランプより多ければ取る
    Card checkCardSolo2TrumpAllWin(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // Plays the highest legal card when own legal top trumps outnumber the other side's
        // estimated trumps by at least one: with 3 top trumps, 2 outside trumps qualify and 3 do
        // not. Returns null when no trumps are outside or none of ours is top.
        int opponentTrumpCount = getOpponentTrumpCount();
        if (opponentTrumpCount == 0) return null;// トランプが切れている場合は他をトライ
        // 手持ちトランプ中の最上位枚数
        int trumpCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (main.engine.checkTrumpCard(myCard[i]) == false) continue;
            if (checkMaxRank(myCard[i])) trumpCount++;
        }
        if (trumpCount == 0) return null;
        // 相手の残りトランプ枚数より手持ち枚数が多いか？
        if (opponentTrumpCount > trumpCount - 1) return null;
        return getMaxCard(myCard, labelCard);    // 一番大きいカード
    }
    // 方針2_2：リードがトランプ
    Card checkCardSolo2FollowTrump(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // リードがトランプでない場合キャンセル
        if (!main.engine.checkTrumpCard(leadCard)) return null;
        // 自分の手持ちチェック
        int trumpCount = getTrumpCount(myCard);
        // Follows a trump lead with a winning trump. Non-top aces and tens are kept back while a
        // jack is held and the next player may still trump. A jack is kept back when neither the
        // lowest card nor the lead is an ace or ten and this hand has more than one trump but at
        // most one jack.
        int trumpJackCount = getTrumpJackCount(myCard);
        Card minCard = getMinCard(myCard, labelCard);
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        boolean[] opponentSuitNext = getOpponentSuitNext();
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (main.engine.checkTrumpCard(myCard[i]) == false) continue;// トランプ以外は対応外
            if (myCard[i].getRank() == 1 || myCard[i].getRank() == 10) {
                if (opponentSuitNext[0]) {
                    if (checkMaxRank(myCard[i])) {
                        // 上位AT
                    } else if (trumpJackCount > 0) {
                        continue;//上位以外はリスキーなので、ジャックがあれば使わない
                    }
                }
            } else if (myCard[i].getRank() == 11) {
                // ジャックを温存する
                if (minCard.getRank() != 1 && minCard.getRank() != 10 && leadCard.getRank() != 1 && leadCard.getRank() != 10
                        && trumpCount > 1 && trumpJackCount <= 1) {
                    continue;
                }
            }
            // 勝てるカード
            if (main.engine.checkTrickCard(myCard[i], leadCard, leadCard) > 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        // 勝てるカードなし
        if (lagelCount == 0) return null;
        // If the lead is an ace or ten and the next player may trump, the highest winner is played
        // when it is top.
        if (opponentSuitNext[0] && (leadCard.getRank() == 1 || leadCard.getRank() == 10)) {
            Card winCard = getMaxCard(myCard, labelCard1);
            if (checkMaxRank(winCard)) return winCard;
        }
        if (lagelCount > 0) {
            // When the next player can neither follow nor trump, a trump ace or ten is preferred;
            // otherwise the lowest winner is played.
            if (!opponentSuitNext[0] && !opponentSuitNext[leadCard.getSuit()]) {
                return getMinCardByWinCountAceTen(myCard, labelCard1);
            } else {
                return getMinCard(myCard, labelCard1);// 一番小さいカード
            }
        }
        return null;
    }
    // 方針2_3：カードが最上位・勝てる
    Card checkCardSolo2WinMaxRank(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        // Among plain cards that do not lose to the lead, keeps the highest that is safe from the
        // next player.
        int lagelCount = 0;
        boolean[] opponentSuitNext = getOpponentSuitNext();
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (main.engine.checkTrumpCard(myCard[i])) continue;// トランプは非対応
            if (main.engine.checkTrickCard(myCard[i], leadCard, leadCard) >= 0) {
                // If the next player cannot follow the lead suit, every card is skipped while he
                // may trump; if he can follow, only top cards are kept.
                if (!opponentSuitNext[leadCard.getSuit()]) {
                    if (opponentSuitNext[0]) {
                        continue;
                    }
                } else if (!checkMaxRank(myCard[i])) {// 最上位のみ
                    continue;
                }
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        if (lagelCount > 0) {
            return getMaxCard(myCard, labelCard1);    // 一番大きいカード
        }
        return null;
    }
    // 方針2_8：カードが最下位・勝てる
    Card checkCardSolo2WinMinRank(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        // Plays the lowest plain card that beats the lead. If the next player can neither follow
        // nor trump, the card with the fewest later wins is chosen instead; otherwise an ace or
        // ten is played only when it is top and both opponents follow the suit.
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (main.engine.checkTrumpCard(myCard[i])) continue;// トランプは非対応
            // 勝てるカード
            if (main.engine.checkTrickCard(myCard[i], leadCard, leadCard) > 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        if (lagelCount > 0) {
            boolean[] opponentSuitNext = getOpponentSuitNext();
            if (!opponentSuitNext[0] && !opponentSuitNext[leadCard.getSuit()]) {
                return getMinCardByWinCount(myCard, labelCard1);
            } else {
                Card minRankCard = getMinCard(myCard, labelCard1);            // 一番小さいカード
                // ATは相手がそのスートを持っていて、最上位の場合のみ
                if (minRankCard.getRank() == 10 || minRankCard.getRank() == 1) {
                    if (!checkHaveOpponentSuit(minRankCard.getSuit(), true)) return null;
                    if (!checkMaxRank(minRankCard)) return null;
                }
                return minRankCard;
            }
        }
        return null;
    }

    // 方針2_9：リードが非トランプなら、トランプで取る
    Card checkCardSolo2FollowNoSuitTrump(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // リードがトランプの場合キャンセル
        if (main.engine.checkTrumpCard(leadCard)) return null;
        // 自分の手持ちチェック
        int trumpJackCount = getTrumpJackCount(myCard);
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        // Ruffs a plain lead with a trump. When the next player may still hold trumps, non-top
        // aces and tens are kept back while a jack is held and the lowest trump is played; when he
        // has none, getMinCardByWinCountAceTen may choose a trump ace or ten.
        int lagelCount = 0;
        boolean[] opponentSuitNext = getOpponentSuitNext();
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (!main.engine.checkTrumpCard(myCard[i])) continue;// 非トランプは非対応
            if (opponentSuitNext[0]) {

                if (checkMaxRank(myCard[i])) {
                    // 上位
                } else if (myCard[i].getRank() == 1 || myCard[i].getRank() == 10) {
                    if (trumpJackCount > 0) {
                        continue;// ジャックがあればT、Aは使わない
                    }
                }
            }
            labelCard1[i] = true;
            lagelCount++;
        }
        if (lagelCount == 0) return null;
        if (!opponentSuitNext[0]) {
            return getMinCardByWinCountAceTen(myCard, labelCard1);
        } else {
            return getMinCard(myCard, labelCard1);            // 一番小さいカード
        }
    }

    // 勝てるカードのうち最上位、無ければ一番大きいカード
    Card checkCardSolo2MustWin(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        // 発見枚数
        int lagelCount = 0;
        // Among legal cards that beat the lead, plays the first top card in hand order, else the
        // highest.
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (main.engine.checkTrickCard(myCard[i], leadCard, leadCard) > 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        // 該当カードがなければ、対応できないため無視
        if (lagelCount == 0) return null;
        for (int i = 0; i < myCard.length; i++) {
            if (!labelCard1[i]) continue;
            if (checkMaxRank(myCard[i])) {
                return myCard[i];
            }
        }
        return getMaxCard(myCard, labelCard1);    // 一番大きいカード
    }

    // 方針3_1：負けるカードのうち最大を提案
    Card checkCardSolo2NullMaxLose(Card[] myCard, boolean[] labelCard, Card leadCard) {
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        // Null: the highest card that still loses to the lead, preferring cards that beat the most
        // unseen cards.
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            // 負けるカード
            if (main.engine.checkTrickCard(myCard[i], leadCard, leadCard) < 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        if (lagelCount > 0) {
            return getMaxCardNull(myCard, labelCard1);    // 一番大きいカード
        }
        return null;
    }



// === 3人目 ===
    Card checkCardSoloist3(Card[] myCard, boolean[] labelCard, Card[] playCard) {
        // Soloist playing third with both opponents' cards in the trick; same structure as the
        // second-seat chain, but each win test must beat both cards.
        if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
            if (main.engine.getContract2() != 0) {
                // 方針1_1：必ず負けるカードを提供
                Card allLoseCard = checkCardSolo3AllLose(myCard, labelCard, playCard);
                if (allLoseCard != null) return allLoseCard;
                // 方針1_2：勝てるカード
                Card winCard = checkCardSolo3MustWin(myCard, labelCard, playCard);
                if (winCard != null) return winCard;
                // 方針1_7
                return getMinCard(myCard, labelCard);

            } else {
                // 方針2_1：全て負けるカードを提供
                Card allLoseCard = checkCardSolo3AllLose(myCard, labelCard, playCard);
                if (allLoseCard != null) return allLoseCard;
                // 2_6：残りがほぼトランプだけ
                Card lastTrump = checkCardSolo3FollowTrumpLast(myCard, labelCard, playCard);
                if (lastTrump != null) return lastTrump;
                // 方針2_2：A/Tで取れる状況ならば取る
                Card followAceTen = checkCardSolo3FollowAceTen(myCard, labelCard, playCard);
                if (followAceTen != null) return followAceTen;
                // 方針2_4：２人に勝てる点数のカードがあるなら出す
                Card followPoint = checkCardSolo3FollowPoint(myCard, labelCard, playCard);
                if (followPoint != null) return followPoint;

                // 方針2_5
                Card followZeroTrump = checkCardSolo3FollowTrumpZero(myCard, labelCard, playCard);
                if (followZeroTrump != null) return followZeroTrump;
                // 方針2_5：トランプで取る
                Card allWinCard = checkCardSolo3FollowTrump(myCard, labelCard, playCard);
                if (allWinCard != null) return allWinCard;
                // 方針2_8
                Card winMinRankCard = checkCardSolo3WinMinRank(myCard, labelCard, playCard);
                if (winMinRankCard != null) return winMinRankCard;
                // 方針2_9：リードが非トランプなら、トランプで取る
                Card noSuitTrumpCard = checkCardSolo3FollowNoSuitTrump(myCard, labelCard, playCard);
                if (noSuitTrumpCard != null) return noSuitTrumpCard;
                // 方針2_7
                return getMinCard(myCard, labelCard);
            }
        } else if (main.engine.getContract1() == 3) {
            // 方針3_1：負けるカードを提供
            Card lostCard = checkCardSolo3NullMaxLose(myCard, labelCard, playCard);
            if (lostCard != null) return lostCard;
            // 提供できるカード無しなら最低
            return getMinCardNull(myCard, labelCard);
        }
        return null;
    }
    // どのカードでも２人に勝てない場合は一番小さいカード
    Card checkCardSolo3AllLose(Card[] myCard, boolean[] labelCard, Card[] playCard) {
        // Unlike the second-seat version, a trump ace or ten kept back is removed before the win
        // test, so it is not counted as a winner.
        Card pseudoCard = main.engine.getLeadCard();
        // リードと同じ色が無ければキャンセル
        if (main.engine.checkTrumpCard(pseudoCard)) {
            if (getTrumpCount(myCard) == 0) return null;
        } else if (getSuitCount(myCard, pseudoCard.getSuit()) == 0) {
            return null;
        }
        // 自分の手持ちチェック
        int trumpJackCount = getTrumpJackCount(myCard);
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = labelCard[i];
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (main.engine.checkTrumpCard(myCard[i]) && (myCard[i].getRank() == 1 || myCard[i].getRank() == 10)) {
                if (trumpJackCount > 0) {
                    labelCard1[i] = false;
                    continue;
                }
            }
            // ２人に勝てるカード
            if (main.engine.checkTrickCard(myCard[i], playCard[0], pseudoCard) > 0 &&
                main.engine.checkTrickCard(myCard[i], playCard[1], pseudoCard) > 0) {
                lagelCount++;
            }
        }
        if (lagelCount > 0) return null;
        return getMinCard(myCard, labelCard1);    // 一番小さいカード
    }
    // 方針2_6：残りがほぼトランプだけの場合
    // ２人に勝てるトランプのうち点数が高く、同点なら勝ちカウントが少ないカード
    Card checkCardSolo3FollowTrumpLast(Card[] myCard, boolean[] labelCard, Card[] playCard) {
        // When no more than one non-trump card is left, plays the trump that beats both cards with
        // the most points, or on equal points the one with fewer later wins. Any legal top trump
        // ends the rule with null, so that later rules can use it.
        Card pseudoCard = main.engine.getLeadCard();
        // 自分の残りチェック
        int trumpCount = getTrumpCount(myCard);
        // トランプ以外が２枚以上ならNG
        if (main.engine.getCardCount(myCard) > trumpCount + 1) return  null;

        // 提案カード
        Card ret = null;
        // 提案カードのポイント
        int retPoint = 0;
        // 提案カードの勝ちカウント
        int retMustWin = 0;
        // 該当カード検索
        for (int i = 0; i < myCard.length; i++) {
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (!main.engine.checkTrumpCard(myCard[i])) continue;// トランプが対象

            // TRUMPの最上位は終わり
            if (checkMaxRank(myCard[i])) return null;

            // ２人に勝てるカード
            if (main.engine.checkTrickCard(myCard[i], playCard[0], pseudoCard) > 0 &&
                main.engine.checkTrickCard(myCard[i], playCard[1], pseudoCard) > 0) {
                // 点数が同じなら勝ちカウントが少ない方
                int myPoint = main.engine.getCardPoint(myCard[i]);
                int myMustWin = getTrickWinCount(myCard[i]);
                // The first candidate is always taken; later ones replace it on more points, or on
                // equal points with fewer later wins.
                if (ret == null || retPoint < myPoint || retPoint == myPoint && retMustWin > myMustWin) {
                    ret = myCard[i];
                    retPoint = myPoint;
                    retMustWin = myMustWin;
                }
            }
        }
        return ret;
    }

    // 方針2_2：A/Tで２人に勝つ
    Card checkCardSolo3FollowAceTen(Card[] myCard, boolean[] labelCard, Card[] playCard) {
        // Third-seat ace or ten capture: top trumps are saved, and a plain ace is risked only if a
        // ten is already in the trick, this hand has no trump advantage, or no ten is unseen. The
        // highest card beating both is played.
        Card pseudoCard = main.engine.getLeadCard();
        // リードと同じ色が無ければキャンセル
        if (main.engine.checkTrumpCard(pseudoCard)) {
            if (getTrumpCount(myCard) == 0) return null;
        } else if (getSuitCount(myCard, pseudoCard.getSuit()) == 0) {
            return null;
        }
        // 自分の残りと相手のトランプ枚数チェック
        int trumpCount = getTrumpCount(myCard);
        int opponentTrumpCount = getOpponentTrumpCount();
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (myCard[i].getRank() != 1 && myCard[i].getRank() != 10) continue;// A/T以外は対象外

            if (main.engine.checkTrumpCard(myCard[i])) {
                // トランプの最上位は除外
                if (checkMaxRank(myCard[i])) {
                    continue;
                }
            } else if (myCard[i].getRank() == 1) {
                // Aは、Tが出ているか、トランプ枚数で優位でないか、相手にTが無い場合のみ
                if (playCard[0].getRank() != 10 && playCard[1].getRank() != 10
                        && trumpCount > opponentTrumpCount && existCardOpponent(myCard[i].getSuit(), 10) == true) {
                    continue;
                }
            }

            // ２人に勝てるカード
            if (main.engine.checkTrickCard(myCard[i], playCard[0], pseudoCard) > 0 &&
                main.engine.checkTrickCard(myCard[i], playCard[1], pseudoCard) > 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        if (lagelCount > 0) {
            return getMaxCard(myCard, labelCard1);    // 一番大きいカード
        }
        return null;
    }

    // 方針2_4：２人に勝てるA/T以外の点数カードを出す
    Card checkCardSolo3FollowPoint(Card[] myCard, boolean[] labelCard, Card[] playCard) {
        // Plays the highest plain point card other than an ace or ten that beats both cards in the
        // trick.
        Card pseudoCard = main.engine.getLeadCard();
        // 該当カード検索
        boolean[] labelCard1 = new boolean[myCard.length];
        int lagelCount = 0;
        for (int i = 0; i < myCard.length; i++) {
            labelCard1[i] = false;
            if (myCard[i] == null) continue;
            if (!labelCard[i]) continue;
            if (myCard[i].getRank() == 1 || myCard[i].getRank() == 10) continue;// A/Tは対象外
            if (main.engine.checkTrumpCard(myCard[i])) continue;// トランプは対象外
            if (main.engine.getCardPoint(myCard[i]) == 0) continue;// 点数カードのみ

            // ２人に勝てるカード
            if (main.engine.checkTrickCard(myCard[i], playCard[0], pseudoCard) > 0 &&
                main.engine.checkTrickCard(myCard[i], playCard[1], pseudoCard) > 0) {
                labelCard1[i] = true;
                lagelCount++;
            }
        }
        if (lagelCount > 0) {
            return getMaxCard(myCard, labelCard1);    // 一番大きいカード
        }
        return null;
    }


	
	/**
	 * After a trump lead with no points in the trick and no trump advantage, plays a low trump.
	 * The lowest remaining candidate trump is played.
	 */
	Card checkCardSolo3FollowTrumpZero(Card[] remainingCardList, boolean[] candidate, Card[] trickCard) {
		final Card leadCard = main.engine.getLeadCard();
		
		if (!main.engine.checkTrumpCard(leadCard)) {
			return null;
		}
		int trickPoint = main.engine.getCardPoint(trickCard[0]) + main.engine.getCardPoint(trickCard[1]);
		int trumpCount = getTrumpCount(remainingCardList);
		int opponentTrumpCount = getOpponentTrumpCount();
		if (opponentTrumpCount < trumpCount) {
			return null;
		}
		if (trickPoint > 0) {
			return null;
		}
		if (checkCrisis(trickPoint) && checkWin(trickPoint)) {
			return null;
		}

		boolean[] candidate2 = new boolean[remainingCardList.length];
		int size2 = 0;
		for (int j = 0; j < remainingCardList.length; j++) {
			candidate2[j] = false;
			if (remainingCardList[j] == null) {
				continue;
			}
			if (!candidate[j]) {
				continue;
			}
			if (!main.engine.checkTrumpCard(remainingCardList[j])) {
				continue;
			}
			// The count check above leaves only the case of no more trumps than the other side. If
			// either opponent may already be out of trumps, aces, tens and point trumps that can
			// still win are kept; if both may still hold trumps, every point trump is kept.
			if (trumpCount <= opponentTrumpCount && (!opponentSuit1[0] || !opponentSuit2[0])) {
				if (remainingCardList[j].getRank() == 1 || remainingCardList[j].getRank() == 10) {
					continue;
				}
				if (main.engine.getCardPoint(remainingCardList[j]) > 0 && getTrickWinCount(remainingCardList[j]) > 0) {
					continue;
				}
			} else {
				if (main.engine.getCardPoint(remainingCardList[j]) > 0) {
					continue;
				}
			}
			candidate2[j] = true;
			size2++;
		}
		if (size2 > 0) {
			return getMinCard(remainingCardList, candidate2);
		}
		return null;
	}
	
	/**
	 * If either card in the trick is a trump, plays the lowest-cost card beating both, preferring
	 * a trump ace or ten that could be lost later.
	 */
	Card checkCardSolo3FollowTrump(Card[] remainingCardList, boolean[] candidate, Card[] trickCard) {
		final Card leadCard = main.engine.getLeadCard();

		if (!main.engine.checkTrumpCard(trickCard[0]) && !main.engine.checkTrumpCard(trickCard[1])) {
			return null;
		}
		boolean[] candidate2 = new boolean[remainingCardList.length];
		int size2 = 0;
		for (int j = 0; j < remainingCardList.length; j++) {
			candidate2[j] = false;
			if (remainingCardList[j] == null) {
				continue;
			}
			if (!candidate[j]) {
				continue;
			}
			if (main.engine.checkTrickCard(remainingCardList[j], trickCard[0], leadCard) > 0 &&
					main.engine.checkTrickCard(remainingCardList[j], trickCard[1], leadCard) > 0) {
				candidate2[j] = true;
				size2++;
			}
		}
		if (size2 > 0) {
			return getMinCardByWinCountAceTen(remainingCardList, candidate2);
		}		
		return null;		
	}
	
	/**
	 * Plain card beating both cards, chosen by fewest later wins.
	 */
	Card checkCardSolo3WinMinRank(Card[] remainingCardList, boolean[] candidate, Card[] trickCard) {
		final Card leadCard = main.engine.getLeadCard();
		boolean[] candidate2 = new boolean[remainingCardList.length];
		int size2 = 0;
		for (int j = 0; j < remainingCardList.length; j++) {
			candidate2[j] = false;
			if (remainingCardList[j] == null) {
				continue;
			}
			if (!candidate[j]) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[j])) {
				continue;
			}
			if (main.engine.checkTrickCard(remainingCardList[j], trickCard[0], leadCard) > 0 &&
					main.engine.checkTrickCard(remainingCardList[j], trickCard[1], leadCard) > 0) {
				candidate2[j] = true;
				size2++;
			}
		}
		if (size2 > 0) {
			return getMinCardByWinCount(remainingCardList, candidate2);
		}		
		return null;		
	}

	/**
	 * Both cards in the trick are plain, so this hand ruffs with a trump. When the defenders are
	 * near 50 points, trumps whose points carry the soloist's total across 61 or 90 are preferred;
	 * otherwise any legal trump is considered.
	 */
	Card checkCardSolo3FollowNoSuitTrump(Card[] remainingCardList, boolean[] candidate, Card[] trickCard) {
		//非トランプ印で受けるときのみ
		if (main.engine.checkTrumpCard(trickCard[0]) || main.engine.checkTrumpCard(trickCard[1])) {
			return null;
		}
		int trickPoint = main.engine.getCardPoint(trickCard[0]) + main.engine.getCardPoint(trickCard[1]);
		boolean crisis = checkCrisis(trickPoint);
		boolean[] candidate2 = new boolean[remainingCardList.length];
		boolean[] candidate3 = new boolean[remainingCardList.length];
		int size2 = 0;
		int size3 = 0;
		for (int j = 0; j < remainingCardList.length; j++) {
			candidate2[j] = false;
			candidate3[j] = false;
			if (remainingCardList[j] == null) {
				continue;
			}
			if (!candidate[j]) {
				continue;
			}
			//トランプ印のみ
			if (!main.engine.checkTrumpCard(remainingCardList[j])) {
				continue;
			}
			int value = main.engine.getCardPoint(remainingCardList[j]);
			//ピンチで、このカードの点数を加えると勝てる場合
			if (crisis && checkWin(value + trickPoint)) {
				candidate3[j] = true;
				size3++;
			}
			candidate2[j] = true;
			size2++;
		}
		if (size2 == 0) {
			return null;
		}
		if (size3 > 0) {
			return getMinCardByWinCountAceTen(remainingCardList, candidate3);
		}
		return getMinCardByWinCountAceTen(remainingCardList, candidate2);
	}
	
	/**
	 * With a level declared: the lowest card that beats both.
	 */
	Card checkCardSolo3MustWin(Card[] remainingCardList, boolean[] candidate, Card[] trickCard) {
		final Card leadCard = main.engine.getLeadCard();
		boolean[] candidate2 = new boolean[remainingCardList.length];
		int size2 = 0;
		for (int j = 0; j < remainingCardList.length; j++) {
			candidate2[j] = false;
			if (remainingCardList[j] == null) {
				continue;
			}
			if (!candidate[j]) {
				continue;
			}
			if (main.engine.checkTrickCard(remainingCardList[j], trickCard[0], leadCard) > 0 &&
					main.engine.checkTrickCard(remainingCardList[j], trickCard[1], leadCard) > 0) {
				candidate2[j] = true;
				size2++;
			}
		}
		if (size2 == 0) {
			return null;
		}
		return getMinCard(remainingCardList, candidate2);
	}
	
	/**
	 * Null: the highest card losing to at least one of the two cards, by null win count.
	 */
	Card checkCardSolo3NullMaxLose(Card[] remainingCardList, boolean[] candidate, Card[] trickCard) {
		final Card leadCard = main.engine.getLeadCard();
		boolean[] candidate2 = new boolean[remainingCardList.length];
		int size2 = 0;
		for (int j = 0; j < remainingCardList.length; j++) {
			candidate2[j] = false;
			if (remainingCardList[j] == null) {
				continue;
			}
			if (!candidate[j]) {
				continue;
			}
			//どちらかに負ける
			if (main.engine.checkTrickCard(remainingCardList[j], trickCard[0], leadCard) < 0 ||
					main.engine.checkTrickCard(remainingCardList[j], trickCard[1], leadCard) < 0) {
				candidate2[j] = true;
				size2++;
			}
		}
		if (size2 > 0) {
			return getMaxCardNull(remainingCardList, candidate2);
		}
		return null;
	}

	/**
	 * Defender lead. Against a schwarz or ouvert declaration it plays sure winners, then the card
	 * least likely to win. In normal suit or grand games it reuses the soloist lead rules, which
	 * read the soloist's suit flags because isSoloist is false, mixed with defender rules. In null
	 * it leads low cards ranked by what is left outside opponentCardList.
	 */
	Card checkCardNonsoloist1(Card[] candidate, boolean[] candidate2) {
		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) &&
				(main.engine.getContract2() == 3 || main.engine.getContract2() == 2)) {
			Card decision;
			decision = checkCardNonsolo1OuvertAllWin(candidate);
			if (decision != null) {
				return decision;
			}
			if (main.engine.getContract2() == 3) {
				decision = checkCardNonsolo1OuvertMinWin(candidate, true);
				if (decision != null) {
					return decision;
				}
			}
			return checkCardNonsolo1OuvertMinWin(candidate, false);
		} else if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			Card decision;
			decision = checkCardSolo1WinNoSuit(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1WinMaxRank(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1LeadJack(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1BeatTrump(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1OpeningLead(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1PartnerAce(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1MaxRank(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1MaxWinCard(candidate, true);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1MaxWinCard(candidate, false);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1NoSuit(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1LeadMaxRank(candidate, false, true);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1LeadNoSuit(candidate, false, true);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1LeadMaxRank(candidate, true, false);
			if (decision != null) {
				return decision;
			}
			return getMinCard(candidate, candidate2);
		} else if (main.engine.getContract1() == 3) {
			Card decision;
			//ナル
			decision = checkCardNonsolo1NullAbsoluteLose(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1NullLose(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardNonsolo1NullLosePartner(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1NullMinLoseZero(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1NullMinLose(candidate);
			if (decision != null) {
				return decision;
			}
			decision = checkCardSolo1NullMinCard(candidate);
			if (decision != null) {
				return decision;
			}
			return getMinCardNull(candidate, candidate2);
		} else {
			return null;
		}
	}
	
	/**
	 * Uses the opening-lead setting: 1 picks checkCardNonsolo1OpeningLead1, 3 picks
	 * checkCardNonsolo1OpeningLead2, anything else returns null.
	 */
	Card checkCardNonsolo1OpeningLead(Card[] remainingCardList) {
		if (main.settings.getOpeningLead() == 1) {
			return checkCardNonsolo1OpeningLead1(remainingCardList);
		} else if (main.settings.getOpeningLead() == 3) {
			return checkCardNonsolo1OpeningLead2(remainingCardList);
		}
		return null;
	}
	
	/**
	 * Opening leads while eight or more cards are still in hand. Jacks are skipped; an ace only
	 * when the soloist sits next, and a ten only then and if top. The suit must still have other
	 * unplayed cards. With the soloist next, suits of four or more are led; otherwise suits of two
	 * or fewer. One candidate is picked at random.
	 */
	Card checkCardNonsolo1OpeningLead1(Card[] remainingCardList) {
		if (main.settings.getOpeningLead() != 1) {
			return null;
		}
		if (main.engine.getCardCount(remainingCardList) < 8) {
			return null;
		}
		final int trumpSuit = main.engine.getTrumpSuit();
		int[] suitList = Card.getAllSuitList();
		//すべての印にかんし、枚数を求める
		int[] suitCountList = new int[suitList.length];
		for (int i = 0; i < suitList.length; i++) {
			// The trump suit's count is forced to 0, so its cards never qualify.
			if (suitList[i] == trumpSuit) {
				suitCountList[i] = 0;
			} else {
				suitCountList[i] = getSuitCount(remainingCardList, suitList[i], true);
			}
		}
		boolean[] candidate2 = new boolean[remainingCardList.length];
		int size2 = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			candidate2[i] = false;
			if (remainingCardList[i] == null) {
				continue;
			}
			int rank = remainingCardList[i].getRank();
			if (rank == 11) {
				continue;
			}
			if (rank == 1) {
				// Aces are led only when the soloist plays right after this seat.
				if (!isNextPlayerSoloist()) {
					continue;
				}
			} else if (rank == 10) {
				//10は条件が揃っている場合のみ
				if (!isNextPlayerSoloist() || !checkMaxRank(remainingCardList[i])) {
					continue;
				}
			}
			int suitIndex = Card.getSuitIndex(remainingCardList[i].getSuit());
			if (suitCountList[suitIndex] == 0) {
				continue;
			}
			if (getRemainingSuitCount(remainingCardList[i].getSuit()) == 0) {
				continue;
			}
			if (isNextPlayerSoloist()) {
				// Long suits are led into the soloist and short suits otherwise.
				if (suitCountList[suitIndex] < 4) {
					continue;
				}				
				candidate2[i] = true;
				size2++;
			} else {
				if (suitCountList[suitIndex] > 2) {
					continue;
				}
				candidate2[i] = true;
				size2++;
			}
		}
		if (size2 == 0) {
			return null;
		}
		return getRandomCard(remainingCardList, candidate2);
	}
	
	/**
	 * Leads the highest top plain card in a suit the soloist may still hold.
	 */
	Card checkCardNonsolo1OpeningLead2(Card[] remainingCardList) {
		if (main.settings.getOpeningLead() != 3) {
			return null;
		}
		
		final int trumpSuit = main.engine.getTrumpSuit();
		boolean[] candidate = new boolean[remainingCardList.length];
		int size = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			candidate[i] = false;
			if (remainingCardList[i] == null) {
				continue;
			}
			//ランク11は除く
			int rank = remainingCardList[i].getRank();
			if (rank == 11) {
				continue;
			}
			int suit = remainingCardList[i].getSuit();
			if (suit == trumpSuit) {
				continue;
			}
			if (!checkMaxRank(remainingCardList[i])) {
				continue;
			}
			if (checkHaveOpponentSuit(suit, isSoloist)) {
				candidate[i] = true;
				size++;
			}
		}
		if (size == 0) {
			return null;
		}
		return getMaxCard(remainingCardList, candidate);
	}
	
	/**
	 * Leads a low plain card (not an ace or ten) toward a partner who may still follow, in a suit
	 * whose ace is unseen and not in this hand, and which the soloist also follows. partnerMaxRank
	 * records the suit so it is tried only once per deal; the card is chosen at random.
	 */
	Card checkCardNonsolo1PartnerAce(Card[] remainingCardList) {
		boolean[] candidate = new boolean[remainingCardList.length];
		int size = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			candidate[i] = false;
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				continue;
			}
			if (remainingCardList[i].getRank() == 1 || remainingCardList[i].getRank() == 10) {
				continue;
			}
			int suit = remainingCardList[i].getSuit();
			//その印でまだ王を狙っておらず、王が他プレイヤーにあり、自分がこの印の王を持っていない
			if (!partnerMaxRank[suit] && getPartnerSuit()[suit] && existCardOpponent(suit, 1) && !existCard(remainingCardList, suit, 1)) {
				if (checkHaveOpponentSuit(remainingCardList[i].getSuit(), isSoloist)) {
					candidate[i] = true;
					size++;
				}
			}
		}
		if (size == 0) {
			return null;
		}
		Card card = getRandomCard(remainingCardList, candidate);
		if (card != null) {
			partnerMaxRank[card.getSuit()] = true;
		}
		return card;
	}
	
	/** 最大ランクの非トランプカードのうち、もっともランクが高いカードを出す */
	Card checkCardNonsolo1MaxRank(Card[] remainingCardList) {
		Card decision = null;
		// Only when the soloist plays right after this seat; while the soloist may hold trumps,
		// suits he no longer follows are skipped.
		if (!isNextPlayerSoloist()) {
			return null;
		}
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				continue;
			}
			if (!checkMaxRank(remainingCardList[i])) {
				continue;
			}
			if (getOpponentTrumpCount() > 0) {
				if (!checkHaveOpponentSuit(remainingCardList[i].getSuit(), isSoloist)) {
					continue;
				}
			}
			if (decision == null || main.engine.compareGameRank(decision, remainingCardList[i]) < 0) {
				decision = remainingCardList[i];
			}
		}
		return decision;
	}

	/**
	 * With the soloist next, leads the plain non-ace, non-ten card that wins most often when led,
	 * with ties going to the higher rank. With checkOpponentSuit true, the soloist must still
	 * follow the suit.
	 */
	Card checkCardNonsolo1MaxWinCard(Card[] remainingCardList, boolean checkOpponentSuit) {
		Card decision = null;
		int win = 0;
		if (!isNextPlayerSoloist()) {
			return null;
		}
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				continue;
			}
			if (remainingCardList[i].getRank() == 1 || remainingCardList[i].getRank() == 10) {
				continue;
			}
			boolean partnerSuit[] = getPartnerSuit();
			// Only suits the partner cannot follow while still holding trumps qualify, and a card
			// from a suit of two or fewer is skipped when this hand holds the ten and the ace is
			// unseen.
			if (partnerSuit[0] && !partnerSuit[remainingCardList[i].getSuit()]) {
				//他プレイヤーがこの印の王を持っていて、自分が10を持っている場合は、3枚以上のときのみ
				if (!existCardOpponent(remainingCardList[i].getSuit(), 1) || !existCard(remainingCardList, remainingCardList[i].getSuit(), 10) || getSuitCount(remainingCardList, remainingCardList[i].getSuit()) > 2) {
					if (checkOpponentSuit && !checkHaveOpponentSuit(remainingCardList[i].getSuit(), isSoloist)) {
						continue;
					}
					int winCount = getTrickWinCountLead(remainingCardList[i]);
					if (winCount == 0) {
						continue;
					}
					if (decision == null || win < winCount || (win == winCount && main.engine.compareGameRank(decision, remainingCardList[i]) < 0)) {
						decision = remainingCardList[i];
						win = winCount;
					}
				}
			}
		}
		return decision;
	}
	
	/** 王、10以外で、相手が持っていない印のもっとも低いカードを出す */
	Card checkCardNonsolo1NoSuit(Card[] remainingCardList) {
		Card decision = null;
		if (!isNextPlayerSoloist()) {
			return null;
		}
		boolean[] partnerSuit = getPartnerSuit();
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				continue;
			}
			if (remainingCardList[i].getRank() == 1 || remainingCardList[i].getRank() == 10) {
				continue;
			}
			// Suits the partner may still hold are skipped as well, so only suits both other
			// players are thought void in remain.
			if (partnerSuit[remainingCardList[i].getSuit()]) {
				continue;
			}
			if (checkHaveOpponentSuit(remainingCardList[i].getSuit(), isSoloist)) {
				continue;
			}
			if (decision == null || main.engine.compareGameRank(decision, remainingCardList[i]) > 0) {
				decision = remainingCardList[i];
			}
		}
		return decision;
	}
	
	/**
	 * Against an open or schwarz game: leads any trump at once when the other side has none;
	 * otherwise the lowest card that no unseen card outranks, among trumps and plain suits that
	 * still have unseen cards.
	 */
	Card checkCardNonsolo1OuvertAllWin(Card[] remainingCardList) {
		boolean[] candidate = new boolean[remainingCardList.length];
		int size = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			candidate[i] = false;
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				//相手がトランプを持っていなければそのまま出す
				if (getOpponentTrumpCount() == 0) {
					return remainingCardList[i];
				}
			} else {
				//相手の印枚数が0の場合は飛ばす
				if (getOpponentSuitCount(remainingCardList[i].getSuit()) == 0) {
					continue;
				}
			}
			if (checkMaxRank(remainingCardList[i])) {
				candidate[i] = true;
				size++;
			}
		}
		if (size > 0) {
			return getMinCard(remainingCardList, candidate);
		}
		return null;
	}
	
	/**
	 * Leads the card with the fewest getTrickWinCountFollow wins, lowest rank on ties; with
	 * doesCarefully, the suit named by getOuvertWinSuit is kept.
	 */
	Card checkCardNonsolo1OuvertMinWin(Card[] remainingCardList, boolean doesCarefully) {
		Card decision = null;
		//避ける印
		int doubleSuit = 0;
		if (doesCarefully) {
			doubleSuit = getOuvertWinSuit(remainingCardList, opponentCardList);
		}
		int win = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (doesCarefully && remainingCardList[i].getSuit() == doubleSuit) {
				continue;
			}
			int winCount = getTrickWinCountFollow(remainingCardList[i]);
			// The first card is always taken; later ones replace it with fewer wins, or equal wins
			// and a lower game rank.
			if (decision == null || win > winCount || (win == winCount && main.engine.compareGameRank(decision, remainingCardList[i]) > 0)) {
				decision = remainingCardList[i];
				win = winCount;
			}
		}
		return decision;
	}
	
	/**
	 * Null defence lead: among cards that are lowest in their suit, in suits with unseen cards,
	 * picks the one whose suit has the most low cards outside opponentCardList, as counted by
	 * checkCardNonsolo1NullPartnerCount.
	 */
	Card checkCardNonsolo1NullAbsoluteLose(Card[] remainingCardList) {
		Card decision = null;
		int pair = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			//相手の印枚数が0の場合は飛ばす
			if (getOpponentSuitCount(remainingCardList[i].getSuit()) == 0) {
				continue;
			}
			//最小ランクのみ
			if (!checkMinRank(remainingCardList[i])) {
				continue;
			}
			int pairCount = checkCardNonsolo1NullPartnerCount(remainingCardList[i], true);
			if (pairCount == 0) {
				continue;
			}
			// A suit with no cards outside opponentCardList counts as hand length plus one and
			// wins any comparison.
			if (decision == null || pair < pairCount || (pair == pairCount && main.engine.compareGameRank(decision, remainingCardList[i]) > 0)) {
				decision = remainingCardList[i];
				pair = pairCount;
			}
		}
		return decision;
	}
	
	/**
	 * Same choice, using the plain count of other cards outside opponentCardList and allowing zero
	 * counts.
	 */
	Card checkCardNonsolo1NullLose(Card[] remainingCardList) {
		Card decision = null;
		int pair = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (getOpponentSuitCount(remainingCardList[i].getSuit()) == 0) {
				continue;
			}
			if (!checkMinRank(remainingCardList[i])) {
				continue;
			}
			int pairCount = checkCardNonsolo1NullPartnerCount(remainingCardList[i], false);
			if (decision == null || pair < pairCount || (pair == pairCount && main.engine.compareGameRank(decision, remainingCardList[i]) > 0)) {
				decision = remainingCardList[i];
				pair = pairCount;
			}
		}
		return decision;
	}
	
	/**
	 * Only when every card in a suit with unseen cards is top: leads the lowest card whose suit
	 * has cards outside opponentCardList, one of which outranks it.
	 */
	Card checkCardNonsolo1NullLosePartner(Card[] remainingCardList) {
		Card decision = null;
		//相手も持っている印に最大ランクでないカードがある場合は行わない
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (!checkMaxRank(remainingCardList[i]) && getOpponentSuitCount(remainingCardList[i].getSuit()) > 0) {
				return null;
			}
		}
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (checkCardNonsolo1NullPartnerCount(remainingCardList[i], false) == 0) {
				continue;
			}
			if (!checkCardNonsolo1NullPartnerWin(remainingCardList[i])) {
				continue;
			}
			if (decision == null || main.engine.compareGameRank(decision, remainingCardList[i]) > 0) {
				decision = remainingCardList[i];
			}
		}
		return decision;
	}
	
	/**
	 * Counts remaining cards of the card's suit that are absent from opponentCardList, other than
	 * the card itself; with the soloist's hand loaded in an open game, these are the cards outside
	 * that open hand.
	 */
	int checkCardNonsolo1NullPartnerCount(Card card, boolean doesCheckMin) {
		int countAll = 0;
		int countMin = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (remainingCardList[i].getSuit() != card.getSuit()) {
				continue;
			}
			//同じカードは無視
			if (remainingCardList[i].equalValue(card)) {
				continue;
			}
			//相手が持っているカードは無視
			if (existCardOpponent(remainingCardList[i].getSuit(), remainingCardList[i].getRank())) {
				continue;
			}
			//最小ランクの場合
			if (checkMinRank(remainingCardList[i])) {
				countMin++;
			}
			countAll++;
		}
		// doesCheckMin false returns the full count.
		if (!doesCheckMin) {
			return countAll;
		}
		if (countAll == 0) {
			// With doesCheckMin true and no such card, remainingCardList.length + 1, that is 33,
			// is returned, so the suit outranks any real count; otherwise the number of those
			// cards that are lowest in the suit.
			return remainingCardList.length + 1;
		}
		return countMin;
	}


	
	
	

	// true if a remaining card of the same suit, not held by the opponent, outranks the given card
	boolean checkCardNonsolo1NullPartnerWin(Card card) {

		// Scans remainingCardList in order; the loop ends with false once the index passes the
		// end.
		for (int i = 0; true; i++) {
			if (i < remainingCardList.length) {
				Card cardTmp = remainingCardList[i];
				if (cardTmp == null || cardTmp.getSuit() != card.getSuit() || cardTmp.equalValue(card)
						|| existCardOpponent(cardTmp.getSuit(), cardTmp.getRank())
						|| main.engine.compareGameRank(cardTmp, card) <= 0) {
					continue;
				}
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Defender following the partner's lead before the soloist plays. In normal games: duck or
	 * throw points, overtake with a top card, follow or ruff with trumps, win cheaply, else the
	 * lowest card. In open and schwarz games: sure winners, then least-winning cards. In null:
	 * rules on ranks relative to the partner's card and the unseen cards.
	 */
	Card checkCardNonsoloist2(Card[] cardList, boolean[] valueList, Card card) {

		Card cardTmp;

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() != 3 && main.engine.getContract2() != 2) {
				cardTmp = checkCardNonsolo2AllLose(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo2MaxRank(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo2FollowTrump(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo2FollowNoSuitTrump(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo2WinMinRank(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				return getMinCard(cardList, valueList);
			}

			// ouvert games
			cardTmp = checkCardNonsolo2OuvertAllWin(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			if (main.engine.getContract2() == 3) {
				cardTmp = checkCardNonsolo2OuvertMinWin(cardList, valueList, card, true);
				if (cardTmp != null) {
					return cardTmp;
				}
			}

			cardTmp = checkCardNonsolo2OuvertMinWin(cardList, valueList, card, false);
			return cardTmp;
		}

		// null games
		if (main.engine.getContract1() == 3) {
			cardTmp = checkCardNonsolo2NullAbsoluteLose(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo2NullWin(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo2NullUnderMaxRank(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo2NullOverMinRank(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo2NullMaxWin(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo2NullNoSuit(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			return getMaxCardNull(cardList, valueList);
		}

		return null;
	}

	/**
	 * When no legal card beats the partner's card: if that card is top and the highest legal card
	 * is a plain point card, gives those points unless the soloist may ruff; otherwise plays the
	 * lowest card.
	 */
	Card checkCardNonsolo2AllLose(Card[] cardList, boolean[] valueList, Card card) {

		Card cardTmp, cardFirstWin;

		// 1. must be able to follow
		if (main.engine.checkTrumpCard(card)) {
			if (getTrumpCount(cardList) == 0) {
				return null;
			}
		} else {
			if (getSuitCount(cardList, card.getSuit()) == 0) {
				return null;
			}
		}

		// 2. count playable cards that would win the trick
		int trickWinCount = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrickCard(cardList[i], card, card) <= 0) {
				continue;
			}

			trickWinCount++;
		}

		if (trickWinCount > 0) {
			return null;
		}

		cardFirstWin = getMaxCard(cardList, valueList);

		// 3. lead card is the highest: give points to it
		if (checkMaxRank(card) && main.engine.getCardPoint(cardFirstWin) > 0
				&& main.engine.checkTrumpCard(cardFirstWin) == false) {

			// The soloist cannot ruff when the other side has no trumps or the soloist still
			// follows the suit.
			if (getOpponentTrumpCount() == 0 || checkHaveOpponentSuit(cardFirstWin.getSuit(), isSoloist) == true) {
				return cardFirstWin;
			}
		}

		cardTmp = getMinCard(cardList, valueList);

		return cardTmp;
	}

	/**
	 * Partner led a plain suit this hand holds: plays the highest top card of that suit, unless
	 * the soloist is void in it while trumps remain outside.
	 */
	Card checkCardNonsolo2MaxRank(Card[] myCardList, boolean[] valueList, Card card) {

		if (main.engine.checkTrumpCard(card)) {
			return null;
		}

		if (getSuitCount(myCardList, card.getSuit()) == 0) {
			return null;
		}

		if (getOpponentTrumpCount() > 0 && checkHaveOpponentSuit(card.getSuit(), isSoloist) == false) {
			return null;
		}

		boolean[] valueListTmp = new boolean[myCardList.length];
		int numTmp = 0;

		for (int i = 0; i < myCardList.length; i++) {
			if (myCardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (card.getSuit() != myCardList[i].getSuit()) {
				continue;
			}

			if (main.engine.checkTrumpCard(myCardList[i])) {
				continue;
			}

			if (checkMaxRank(myCardList[i]) == false) {
				continue;
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp > 0) {
			return getMaxCard(myCardList, valueListTmp);
		}

		return null;
	}

	/**
	 * Partner led trump: if the lead is top, adds the trump with the most points (the first in
	 * hand order on ties); otherwise plays the lowest trump.
	 */
	Card checkCardNonsolo2FollowTrump(Card[] myCardList, boolean[] valueList, Card card) {

		if (main.engine.checkTrumpCard(card) == false) {
			return null;
		}

		Card cardTmp = null;
		int pointMax = 0;
		int pointTmp;
		boolean[] valueListTmp = new boolean[myCardList.length];
		int numTmp = 0;

		for (int i = 0; i < myCardList.length; i++) {
			valueListTmp[i] = false;

			if (myCardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrumpCard(myCardList[i]) == false) {
				continue;
			}

			// trump with the most points
			pointTmp = main.engine.getCardPoint(myCardList[i]);
			if (cardTmp == null || pointMax < pointTmp) {
				cardTmp = myCardList[i];
				pointMax = pointTmp;
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp == 0) {
			return null;
		}

		// The partner's trump cannot be beaten, so points are added to it.
		if (checkMaxRank(card)) {
			return cardTmp;
		}

		cardTmp = getMinCard(myCardList, valueListTmp);

		return cardTmp;
	}

	/**
	 * Partner led plain and this hand ruffs: a top trump takes a led ace or ten; otherwise the
	 * lowest trump, with aces and tens kept while a jack is held.
	 */
	Card checkCardNonsolo2FollowNoSuitTrump(Card[] myCardList, boolean[] valueList, Card card) {

		if (main.engine.checkTrumpCard(card)) {
			return null;
		}

		int trumpJackCount = getTrumpJackCount(myCardList);

		boolean[] valueListTmp = new boolean[myCardList.length];
		int numTmp = 0;

		for (int i = 0; i < myCardList.length; i++) {
			valueListTmp[i] = false;

			if (myCardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrumpCard(myCardList[i]) == false) {
				continue;
			}

			// lead card is an ace or ten: trump it with the highest trump
			if ((card.getRank() == 1 || card.getRank() == 10) && checkMaxRank(myCardList[i]) == true) {
				return myCardList[i];
			}

			// keep trump aces and tens while holding a trump jack
			if (myCardList[i].getRank() == 1 || myCardList[i].getRank() == 10) {
				if (trumpJackCount > 0) {
					continue;
				}
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp == 0) {
			return null;
		}

		return getMinCard(myCardList, valueListTmp);
	}

	/**
	 * Lowest plain card beating the partner's card; an ace or ten only when the soloist follows
	 * the suit and it is top.
	 */
	Card checkCardNonsolo2WinMinRank(Card[] myCardList, boolean[] valueList, Card card) {

		boolean[] valueListTmp = new boolean[myCardList.length];
		int numTmp = 0;

		for (int i = 0; i < myCardList.length; i++) {
			valueListTmp[i] = false;

			if (myCardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrumpCard(myCardList[i]) == true) {
				continue;
			}

			if (main.engine.checkTrickCard(myCardList[i], card, card) <= 0) {
				continue;
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp > 0) {
			Card cardTmp = getMinCard(myCardList, valueListTmp);

			// an ace or ten is only played when it is safe
			if (cardTmp.getRank() == 10 || cardTmp.getRank() == 1) {
				if (checkHaveOpponentSuit(cardTmp.getSuit(), isSoloist) == false) {
					return null;
				}

				if (checkMaxRank(cardTmp) == false) {
					return null;
				}
			}

			return cardTmp;
		}

		return null;
	}

	/**
	 * Null: if the partner's card is lowest in its suit and unseen cards of the suit remain, plays
	 * the lowest legal card that is also lowest in its suit.
	 */
	Card checkCardNonsolo2NullAbsoluteLose(Card[] cardList, boolean[] valueList, Card card) {

		int count = getSuitCount(cardList, card.getSuit());
		if (count == 0) {
			return null;
		}

		if (checkMinRank(card) == false) {
			return null;
		}

		count = getOpponentSuitCount(card.getSuit());
		if (count == 0) {
			return null;
		}

		Card cardMinTmp = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (checkMinRank(cardList[i]) == false) {
				continue;
			}

			if (cardMinTmp == null || main.engine.compareGameRank(cardMinTmp, cardList[i]) > 0) {
				cardMinTmp = cardList[i];
			}
		}

		return cardMinTmp;
	}

	/**
	 * Null: when checkCardNonsolo2NullExistMinCard finds a spare low card, plays the lowest legal
	 * card of the lead suit that is not below the partner's card.
	 */
	Card checkCardNonsolo2NullWin(Card[] cardList, boolean[] valueList, Card card) {

		int count = getSuitCount(cardList, card.getSuit());
		if (count == 0) {
			return null;
		}

		if (checkCardNonsolo2NullExistMinCard(cardList, card) == false) {
			return null;
		}

		// lowest card of the suit that does not rank below the lead card
		Card cardMaxTmp = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (card.getSuit() != cardList[i].getSuit()) {
				continue;
			}

			if (main.engine.compareGameRank(card, cardList[i]) > 0) {
				continue;
			}

			if (cardMaxTmp == null || main.engine.compareGameRank(cardMaxTmp, cardList[i]) > 0) {
				cardMaxTmp = cardList[i];
			}
		}

		return cardMaxTmp;
	}

	/**
	 * Looks for a card that is lowest in its suit with no card of that suit outside
	 * opponentCardList. Cards of the lead suit count only with two or more unseen cards of it and
	 * more than one held; other suits need at least one unseen card.
	 */
	boolean checkCardNonsolo2NullExistMinCard(Card[] cardList, Card card) {

		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) {
				continue;
			}

			int count = getOpponentSuitCount(cardList[i].getSuit());

			if (cardList[i].getSuit() == card.getSuit()) {

				// Lead-suit cards are skipped with at most one unseen card of the suit or a single
				// held card.
				if (count <= 1 || getSuitCount(cardList, card.getSuit()) == 1) {
					continue;
				}

			} else {

				if (count == 0) {
					continue;
				}

			}

			if (checkMinRank(cardList[i]) == true
					&& checkCardNonsolo1NullPartnerCount(cardList[i], false) <= 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Null: when the partner's card is not top and some unseen card of its suit beats it, plays
	 * the highest legal card that does not outrank it.
	 */
	Card checkCardNonsolo2NullUnderMaxRank(Card[] cardList, boolean[] valueList, Card card) {

		if (checkMaxRank(card) == false) {
			if (getTrickLoseCountNull(card) != 0) {
				int count = getSuitCount(cardList, card.getSuit());
				if (count == 0) {
					return null;
				}

				// highest card not ranking above the lead card
				Card cardMaxTmp = null;
				for (int i = 0; i < cardList.length; i++) {
					if (cardList[i] == null || valueList[i] == false) {
						continue;
					}

					if (main.engine.compareGameRank(card, cardList[i]) < 0) {
						continue;
					}

					if (cardMaxTmp == null || main.engine.compareGameRank(cardMaxTmp, cardList[i]) < 0) {
						cardMaxTmp = cardList[i];
					}
				}

				return cardMaxTmp;
			}
		}

		return null;
	}

	/**
	 * Same trigger as checkCardNonsolo2NullUnderMaxRank, which under that trigger returns null
	 * only when this hand lacks the suit or every legal card outranks the partner's card; in the
	 * second case this plays the lowest of them.
	 */
	Card checkCardNonsolo2NullOverMinRank(Card[] cardList, boolean[] valueList, Card card) {

		if (checkMaxRank(card) == false) {
			if (getTrickLoseCountNull(card) != 0) {
				int count = getSuitCount(cardList, card.getSuit());
				if (count == 0) {
					return null;
				}

				// lowest card not ranking below the lead card
				Card cardMinTmp = null;
				for (int i = 0; i < cardList.length; i++) {
					if (cardList[i] == null || valueList[i] == false) {
						continue;
					}

					if (main.engine.compareGameRank(card, cardList[i]) > 0) {
						continue;
					}

					if (cardMinTmp == null || main.engine.compareGameRank(cardMinTmp, cardList[i]) > 0) {
						cardMinTmp = cardList[i];
					}
				}

				return cardMinTmp;
			}
		}

		return null;
	}

	/**
	 * Null: among top cards in suits with unseen cards, the one that beats the most unseen cards,
	 * with ties going to the higher rank.
	 */
	Card checkCardNonsolo2NullMaxWin(Card[] cardList, boolean[] valueList, Card card) {

		Card cardTmp = null;
		int winCountMax = 0;
		int winCountTmp;
		for (int i = 0; i < cardList.length; i++) {

			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (getOpponentSuitCount(cardList[i].getSuit()) == 0) {
				continue;
			}

			if (getTrickWinCountNull(cardList[i]) == 0) {
				continue;
			}

			if (checkMaxRank(cardList[i]) == false) {
				continue;
			}

			winCountTmp = getTrickWinCountNull(cardList[i]);

			if (cardTmp == null || winCountTmp > winCountMax
					|| (winCountTmp == winCountMax && main.engine.compareGameRank(cardTmp, cardList[i]) < 0)) {
				cardTmp = cardList[i];
				winCountMax = winCountTmp;
			}
		}

		return cardTmp;
	}

	/**
	 * Null: highest legal card in a suit with no unseen cards.
	 */
	Card checkCardNonsolo2NullNoSuit(Card[] cardList, boolean[] valueList, Card card) {

		Card cardTmp = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			// only suits the opponent no longer holds
			if (getOpponentSuitCount(cardList[i].getSuit()) > 0) {
				continue;
			}

			if (cardTmp == null || main.engine.compareGameRank(cardTmp, cardList[i]) < 0) {
				cardTmp = cardList[i];
			}
		}

		return cardTmp;
	}

	/**
	 * Open or schwarz game: plays any top legal trump, or any legal trump if the other side has
	 * none, at once; otherwise the lowest top card that does not lose to the played card.
	 */
	Card checkCardNonsolo2OuvertAllWin(Card[] cardList, boolean[] valueList, Card card) {

		boolean[] valueListTmp = new boolean[cardList.length];
		int numTmp = 0;

		for (int i = 0; i < cardList.length; i++) {
			valueListTmp[i] = false;

			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrumpCard(cardList[i]) == true) {
				// The first qualifying trump in hand order is returned without comparing.
				if (getOpponentTrumpCount() == 0 || checkMaxRank(cardList[i]) == true) {
					return cardList[i];
				}
			} else {
				if (getOpponentSuitCount(cardList[i].getSuit()) == 0) {
					continue;
				}
			}

			if (main.engine.checkTrickCard(cardList[i], card, card) >= 0 && checkMaxRank(cardList[i]) == true) {
				valueListTmp[i] = true;
				numTmp++;
			}
		}

		if (numTmp > 0) {
			return getMinCard(cardList, valueListTmp);
		}

		return null;
	}

	/**
	 * Plays the card with the fewest getTrickWinCountFollow wins, lowest rank on ties; with
	 * flagSuit, the suit from getOuvertWinSuit is kept.
	 */
	Card checkCardNonsolo2OuvertMinWin(Card[] cardList, boolean[] valueList, Card card, boolean flagSuit) {

		int trumpWinSuit;
		if (flagSuit == true) {
			trumpWinSuit = getOuvertWinSuit(cardList, opponentCardList);
		} else {
			trumpWinSuit = 0;
		}

		Card cardTmp = null;
		int winCountMin = 0;
		int winCountTmp;

		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			// keep the suit that wins against the open hand
			if (flagSuit == true) {
				if (cardList[i].getSuit() == trumpWinSuit) {
					continue;
				}
			}

			winCountTmp = getTrickWinCountFollow(cardList[i]);

			// The first candidate is always taken; later ones replace it with fewer wins, or equal
			// wins and a lower rank.
			if (cardTmp == null || winCountMin > winCountTmp
					|| (winCountMin == winCountTmp && main.engine.compareGameRank(cardTmp, cardList[i]) > 0)) {
				cardTmp = cardList[i];
				winCountMin = winCountTmp;
			}
		}

		return cardTmp;
	}

	/**
	 * Defender following when only the soloist has played: same grouping as the partner-lead case,
	 * with rules aimed at beating the soloist's card.
	 */
	Card checkCardNonsoloist3(Card[] cardList, boolean[] valueList, Card card) {

		Card cardTmp;

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() != 3 && main.engine.getContract2() != 2) {
				cardTmp = checkCardNonsolo3AllLose(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo3FollowTrumpAceTen(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo3FollowAceTen(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo3WinMaxRank(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo3FollowTrump(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo3FollowNoSuitTrump(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				cardTmp = checkCardNonsolo3WinMinRank(cardList, valueList, card);
				if (cardTmp != null) {
					return cardTmp;
				}

				return getMinCard(cardList, valueList);
			}

			// ouvert games
			cardTmp = checkCardNonsolo3OuvertAllWin(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			if (main.engine.getContract2() == 3) {
				cardTmp = checkCardNonsolo3OuvertMinWin(cardList, valueList, card, true);
				if (cardTmp != null) {
					return cardTmp;
				}
			}

			cardTmp = checkCardNonsolo3OuvertMinWin(cardList, valueList, card, false);
			return cardTmp;
		}

		// null games
		if (main.engine.getContract1() == 3) {
			cardTmp = checkCardNonsolo3NullLose(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo3NullMaxWin(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			cardTmp = checkCardNonsolo3NullNoSuit(cardList, valueList, card);
			if (cardTmp != null) {
				return cardTmp;
			}

			return getMaxCardNull(cardList, valueList);
		}

		return null;
	}

	/**
	 * If this hand can follow but no legal card beats the soloist's card, plays the lowest,
	 * keeping trump aces and tens while a jack is held.
	 */
	Card checkCardNonsolo3AllLose(Card[] cardList, boolean[] valueList, Card card) {

		Card cardTmp;

		Card cardLead = main.engine.getLeadCard();

		// 1. must be able to follow the lead
		if (main.engine.checkTrumpCard(cardLead) == true) {
			if (getTrumpCount(cardList) == 0) {
				return null;
			}
		} else {
			if (getSuitCount(cardList, cardLead.getSuit()) == 0) {
				return null;
			}
		}

		// 2. keep trump aces and tens while holding a trump jack
		int trumpJackCount = getTrumpJackCount(cardList);
		boolean[] valueListTmp = new boolean[cardList.length];
		int numTmp = 0;

		for (int i = 0; i < cardList.length; i++) {
			valueListTmp[i] = valueList[i];

			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrumpCard(cardList[i]) == true) {
				if (cardList[i].getRank() == 1 || cardList[i].getRank() == 10) {

					if (trumpJackCount > 0) {
						valueListTmp[i] = false;
						continue;
					}
				}
			}

			if (main.engine.checkTrickCard(cardList[i], card, cardLead) > 0) {
				numTmp++;
			}
		}

		if (numTmp > 0) {
			return null;
		}

		cardTmp = getMinCard(cardList, valueListTmp);

		return cardTmp;
	}

	/**
	 * The soloist's card is an ace or ten: takes it with the trump that beats it carrying the most
	 * points, with ties going to fewer later wins.
	 */
	Card checkCardNonsolo3FollowTrumpAceTen(Card[] cardList, boolean[] valueList, Card card) {

		// 1. only when the current winning card is an ace or ten
		if (card.getRank() != 1 && card.getRank() != 10) {
			return null;
		}

		Card cardLead = main.engine.getLeadCard();

		Card cardTmp = null;
		int pointMax = 0;
		int pointTmp;
		int winCountMin = 0;
		int winCountTmp;

		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrumpCard(cardList[i]) == false) {
				continue;
			}

			if (main.engine.checkTrickCard(cardList[i], card, cardLead) <= 0) {
				continue;
			}

			pointTmp = main.engine.getCardPoint(cardList[i]);
			winCountTmp = getTrickWinCount(cardList[i]);

			// 2. most points, then fewest later winning tricks
			if (cardTmp == null || pointTmp > pointMax || (pointTmp == pointMax && winCountTmp < winCountMin)) {
				cardTmp = cardList[i];
				pointMax = pointTmp;
				winCountMin = winCountTmp;
			}
		}

		return cardTmp;
	}

	/**
	 * Takes the soloist's card with the highest ace or ten that beats it, saving top trumps.
	 */
	Card checkCardNonsolo3FollowAceTen(Card[] cardList, boolean[] valueList, Card card) {

		Card cardLead = main.engine.getLeadCard();

		boolean[] valueListTmp = new boolean[cardList.length];
		int numTmp = 0;

		for (int i = 0; i < cardList.length; i++) {
			valueListTmp[i] = false;

			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (cardList[i].getRank() != 1 && cardList[i].getRank() != 10) {
				continue;
			}

			if (main.engine.checkTrumpCard(cardList[i]) == true) {
				if (checkMaxRank(cardList[i]) == true) {
					continue;
				}
			}

			if (main.engine.checkTrickCard(cardList[i], card, cardLead) <= 0) {
				continue;
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp > 0) {
			return getMaxCard(cardList, valueListTmp);
		}

		return null;
	}

	/**
	 * Soloist played plain: beats it with the highest card of that suit, keeping back a top card
	 * while the soloist still follows the suit.
	 */
	Card checkCardNonsolo3WinMaxRank(Card[] cardList, boolean[] valueList, Card card) {

		Card cardLead = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(card) == true) {
			return null;
		}

		if (getSuitCount(cardList, card.getSuit()) == 0) {
			return null;
		}

		boolean[] valueListTmp = new boolean[cardList.length];
		int numTmp = 0;
		for (int i = 0; i < cardList.length; i++) {
			valueListTmp[i] = false;

			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (card.getSuit() != cardList[i].getSuit()) {
				continue;
			}

			if (main.engine.checkTrumpCard(cardList[i]) == true) {
				continue;
			}

			// keep the top card of a suit the opponent still holds
			if (checkMaxRank(cardList[i]) == true
					&& checkHaveOpponentSuit(cardList[i].getSuit(), isSoloist) == true) {
				continue;
			}

			if (main.engine.checkTrickCard(cardList[i], card, cardLead) <= 0) {
				continue;
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp > 0) {
			return getMaxCard(cardList, valueListTmp);
		}

		return null;
	}

	/**
	 * Trump lead: the lowest-cost card beating the soloist's card.
	 */
	Card checkCardNonsolo3FollowTrump(Card[] cardList, boolean[] valueList, Card card) {

		Card cardLead = main.engine.getLeadCard();

		if (main.engine.checkTrumpCard(cardLead) == false) {
			return null;
		}

		boolean[] valueListTmp = new boolean[cardList.length];
		int numTmp = 0;
		for (int i = 0; i < cardList.length; i++) {
			valueListTmp[i] = false;

			if (cardList[i] == null || valueList[i] == false) {
				continue;
			}

			if (main.engine.checkTrickCard(cardList[i], card, cardLead) <= 0) {
				continue;
			}

			valueListTmp[i] = true;
			numTmp++;
		}

		if (numTmp > 0) {
			return getMinCardByWinCountAceTen(cardList, valueListTmp);
		}

		return null;
	}

	

	/**
	 * Plain lead: ruffs with a trump that does not lose to the soloist's card, preferring one
	 * whose points bring the defenders across 61 or 90.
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
	 * Plain card beating the soloist's card, chosen by fewest later wins.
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
	 * Null: highest card that loses to the soloist's card.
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
	 * Null: the legal card beating the most unseen cards in suits with unseen cards, with ties
	 * going to the higher rank.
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
	 * Null: highest card in a suit with no unseen cards.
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
	 * Open or schwarz game: lowest card that does not lose to the soloist's card.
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
	 * Plays the card with the fewest getTrickWinCountFollow wins; usePartner keeps the suit from
	 * getOuvertWinSuit.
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
	 * Defender playing third, after partner and soloist. Open or schwarz games: win if possible,
	 * else least-winning cards, null when nothing fits. Normal games: first throw an ace, ten or
	 * points onto a trick the partner is taking, then duck, win or ruff against the soloist. Null:
	 * lose under either card, or play by null win counts.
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
	 * When the soloist's card does not beat the partner's, throws an ace or ten (top trumps
	 * excluded).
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
			
			// The first candidate is kept, and it is replaced under the two conditions below,
			// which compare getTrickWinCount with the stored count and then card points.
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
	 * When the partner is ahead, throws the plain card with the most points, with ties going to
	 * the higher wins minus losses.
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
	 * When the soloist's card beats the partner's and no legal card beats the soloist's, plays the
	 * lowest, keeping trump aces and tens while a jack is held.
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
	
	/**
	 * When the soloist is ahead, takes with the highest ace or ten that beats his card, saving top
	 * trumps.
	 */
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
	 * When the soloist is ahead, beats his card with the highest card of his suit.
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

	/**
	 * Trump lead with the soloist ahead: the lowest-cost card beating his card.
	 */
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
	 * Plain lead with the soloist ahead: ruffs, preferring a trump whose points, added to both
	 * trick cards, bring the defenders across 61 or 90.
	 */
	Card checkCardNonsolo4FollowNoSuitTrump(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(firstCard, secondCard, leadCard)>0) return null;
		if (main.engine.checkTrumpCard(leadCard)) return null;
		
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
	 * Null: if the soloist's card does not lose to the partner's, plays the highest card losing to
	 * at least one of the two.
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
	 * Null: when this hand holds the lead suit and every card in a suit with unseen cards is top,
	 * plays the highest card by game rank that loses to either card.
	 */
	Card checkCardNonsolo4NullMaxLose(Card[] cardList,boolean[] checkList,Card firstCard,Card secondCard) {
		Card leadCard = main.engine.getLeadCard();
		if (getSuitCount(cardList, leadCard.getSuit())==0) return null;
		
		for (int i=0;i<cardList.length;i++) {
			if (cardList[i]==null) continue;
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
	
	/**
	 * Null: the card beating the most unseen cards, in suits with unseen cards.
	 */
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
	
	/**
	 * Null: highest card in a suit with no unseen cards.
	 */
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
	
	/**
	 * Lowest card that does not lose to the soloist's card.
	 */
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
	
	/**
	 * Plays the card with the fewest getTrickWinCountFollow wins; usePartner keeps the suit from
	 * getOuvertWinSuit.
	 */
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
	 * Among suits in which this hand beats the other list (in open games, the soloist's hand),
	 * picks the one with the fewest own cards, the first on ties; the trump suit in a suit game
	 * counts all trumps. Returns 0 when no suit qualifies.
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
			if ((maxWinSuit==0)||(maxWinCount>winCardCount)) {
				maxWinSuit = i;
				maxWinCount = winCardCount;
			}
		}
		
		return maxWinSuit;

	}
	
	/**
	 * Simulates the suit round by round: our highest meets their highest, and if ours wins the
	 * suit counts as won; otherwise their highest and our lowest are removed. Running out of our
	 * cards, or of theirs, gives false. In a suit game, the trump suit lists include every jack.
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
			if (i>=cardList3.length) return false;
			Card bestCard1 = getMaxCard(cardList4);
			Card bestCard2 = getMaxCard(cardList3);
			
			// A positive checkTrickCard means our card beats theirs with their card setting the
			// suit.
			if (main.engine.checkTrickCard(bestCard2, bestCard1, bestCard1)>0) return true;
			
			Card worseCard2 = getMinCard(cardList3);
			// Slots are nulled, not removed, so the array lengths stay fixed and getMaxCard and
			// getMinCard skip the gaps.
			cardList4[getCardIndex(cardList4,bestCard1)] = null;
			cardList3[getCardIndex(cardList3,worseCard2)] = null;

		}
		
		return false;
	}
	
	Card checkCardRamschLead(Card[] cardList,boolean[] checkList) {
	    return checkCardRamschLeadLose(cardList);
	}




    // RAMSCH

    Card checkCardRamschLeadLose(Card[] cards) {

        // Ramsch lead: the card that loses to the most unseen cards when led, with ties going to
        // more points.
        Card retmin = null;
        int retlose = 0;
        int retpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }

            int alose = getTrickLoseCountLead(cards[i]);
            int apoint = main.engine.getCardPoint(cards[i]);

            if (retmin == null || (alose > retlose) || (alose == retlose && apoint > retpoint)) {
                retmin = cards[i];
                retlose = alose;
                retpoint = apoint;
                continue;
            }
        }

        return retmin;
    }

    /**
     * Ramsch follow: a fixed chain from special cases to the card most likely to win later,
     * returning null when none applies.
     */
    Card checkCardRamschFollow(Card[] cards, boolean[] moves) {

        Card check;

        Card[] trickCard = getTrickCardRamsch();

        check = checkCardRamschFollowTwoVirgins(cards, moves, trickCard);
        if (check != null) {
            return check;
        }

        check = checkCardRamschFollowMaxRankTrump(cards, moves, trickCard);
        if (check != null) {
            return check;
        }

        check = checkCardRamschFollowAllLoseAceTen(cards, moves, trickCard);
        if (check != null) {
            return check;
        }

        check = checkCardRamschFollowAllLose(cards, moves, trickCard);
        if (check != null) {
            return check;
        }

        check = checkCardRamschFollowWinExceptAceTen(cards, moves, trickCard);
        if (check != null) {
            return check;
        }

        check = checkCardRamschFollowWin(cards, moves, trickCard);
        if (check != null) {
            return check;
        }

        return null;
    }

    /**
     * Special Ramsch case, only under the settings values tested below: without the suit-4 jack,
     * with five or fewer cards, while this seat has taken no trick and exactly two active players
     * have none. Plays the legal card with the fewest points that does not lose to the trick
     * cards.
     */
    Card checkCardRamschFollowTwoVirgins(Card[] cards, boolean[] moves, Card[] trickCard) {

        if (main.settings.getNetRamschPoints() == 3) {
            return null;
        }

        if (main.settings.getNetRamschVirgin() == 3) {
            return null;
        }

        if (main.settings.getNetRamschTwoVirgins() != 2) {
            return null;
        }

        if (existCard(cards, 4, 11)) {
            return null;
        }

        if (main.engine.getCardCount(cards) > 5) {
            return null;
        }

        if (main.engine.getWaste(direction).size() > 0) {
            return null;
        }

        int[] activePlayerList = main.engine.getActivePlayerList();
        int count = 0;
        for (int i = 0; i < activePlayerList.length; i++) {
            // An empty waste pile marks a player who has taken no trick yet.
            if (main.engine.getWaste(activePlayerList[i]).size() == 0) {
                count++;
            }
        }
        if (count != 2) {
            return null;
        }

        Card lead = main.engine.getLeadCard();

        Card min = null;
        int minpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }
            if (trickCard.length == 1) {

                // Negative means the card loses to that trick card, so it is skipped.
                if (main.engine.checkTrickCard(cards[i], trickCard[0], lead) < 0) {
                    continue;
                }

            } else {

                if (main.engine.checkTrickCard(cards[i], trickCard[0], lead) < 0) {
                    continue;
                }

                if (main.engine.checkTrickCard(cards[i], trickCard[1], lead) < 0) {
                    continue;
                }
            }

            int point = main.engine.getCardPoint(cards[i]);

            if (min == null || (point < minpoint)) {
                min = cards[i];
                minpoint = point;
                continue;
            }
        }

        return min;
    }

    /**
     * Third seat in Ramsch: takes a pointless trick with a top jack.
     */
    Card checkCardRamschFollowMaxRankTrump(Card[] cards, boolean[] moves, Card[] trickCard) {
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }
            if (cards[i].getRank() != 11) {
                continue;
            }
            if (trickCard.length != 2) {
                continue;
            }
            if (!checkMaxRank(cards[i])) {
                continue;
            }
            if (main.engine.getCardPoint(trickCard[0]) + main.engine.getCardPoint(trickCard[1]) != 0) {
                continue;
            }
            return cards[i];
        }
        return null;
    }

    /**
     * Dumps an ace or ten that does not beat every card in the trick, preferring the one that
     * would win most often when led, then more points.
     */
    Card checkCardRamschFollowAllLoseAceTen(Card[] cards, boolean[] moves, Card[] trickCard) {

        Card lead = main.engine.getLeadCard();

        Card min = null;
        int mincount = 0;
        int minpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }
            if (cards[i].getRank() != 1 && cards[i].getRank() != 10) {
                continue;
            }
            if (trickCard.length == 1) {

                if (main.engine.checkTrickCard(cards[i], trickCard[0], lead) > 0) {
                    continue;
                }

            } else {

                if (main.engine.checkTrickCard(cards[i], trickCard[0], lead) > 0
                        && main.engine.checkTrickCard(cards[i], trickCard[1], lead) > 0) {
                    continue;
                }
            }

            int count = getTrickWinCountLead(cards[i]);
            int point = main.engine.getCardPoint(cards[i]);

            // The first candidate is always taken; later ones replace it with more lead wins, or
            // equal wins and more points.
            if (min == null || (count > mincount) || (count == mincount && point > minpoint)) {
                min = cards[i];
                mincount = count;
                minpoint = point;
                continue;
            }
        }

        return min;
    }

    /**
     * Same choice as checkCardRamschFollowAllLoseAceTen, for any legal card.
     */
    Card checkCardRamschFollowAllLose(Card[] cards, boolean[] moves, Card[] trickCard) {

        Card lead = main.engine.getLeadCard();

        Card maxcard = null;
        int maxcount = 0;
        int maxpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }

            if (trickCard.length == 1) {

                if (main.engine.checkTrickCard(cards[i], trickCard[0], lead) > 0) {
                    continue;
                }

            } else {

                if (main.engine.checkTrickCard(cards[i], trickCard[0], lead) > 0
                        && main.engine.checkTrickCard(cards[i], trickCard[1], lead) > 0) {
                    continue;
                }
            }

            int count = getTrickWinCountLead(cards[i]);
            int point = main.engine.getCardPoint(cards[i]);

            if (maxcard == null || (count > maxcount) || (count == maxcount && point > maxpoint)) {
                maxcard = cards[i];
                maxcount = count;
                maxpoint = point;
                continue;
            }
        }

        return maxcard;
    }

    /**
     * Among legal non-ace, non-ten cards, the one that wins most often when led, with ties going
     * to fewer points.
     */
    Card checkCardRamschFollowWinExceptAceTen(Card[] cards, boolean[] moves, Card[] trickCard) {

        Card maxcard = null;
        int maxcount = 0;
        int maxpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }
            if (cards[i].getRank() == 1 || cards[i].getRank() == 10) {
                continue;
            }

            int count = getTrickWinCountLead(cards[i]);
            int point = main.engine.getCardPoint(cards[i]);

            if (maxcard == null || (count > maxcount) || (count == maxcount && point < maxpoint)) {
                maxcard = cards[i];
                maxcount = count;
                maxpoint = point;
                continue;
            }
        }

        return maxcard;
    }

    /**
     * Same as checkCardRamschFollowWinExceptAceTen, with aces and tens allowed.
     */
    Card checkCardRamschFollowWin(Card[] cards, boolean[] moves, Card[] trickCard) {

        Card maxcard = null;
        int maxcount = 0;
        int maxpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }

            int count = getTrickWinCountLead(cards[i]);
            int point = main.engine.getCardPoint(cards[i]);

            if (maxcard == null || (count > maxcount) || (count == maxcount && point < maxpoint)) {
                maxcard = cards[i];
                maxcount = count;
                maxpoint = point;
                continue;
            }
        }

        return maxcard;
    }

    /**
     * Whether the other side may still follow the suit. In Ramsch, any unseen plain card of the
     * suit; with lead true, both opponents' flags must still allow it; otherwise the soloist's
     * flag decides. Callers pass isSoloist as lead.
     */
    boolean checkHaveOpponentSuit(int suit, boolean lead) {

        if (main.engine.getRamsch()) {

            if (getOpponentSuitCount(suit) != 0) {
                return true;
            }

        } else if (lead) {
            if (opponentSuit1[suit]) {
                if (opponentSuit2[suit]) {
                    return true;
                }
            }

        } else {
            boolean[] soloistSuit = getSoloistSuit();

            if (soloistSuit[suit]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the suits in the order 4, 1, 2, 3, re-sorted by descending count, the trump suit
     * counting all trumps.
     */
    int[] getSortedSuitByCount(Card[] cards) {
        int[] suit = new int[4];
        suit[0] = 4;
        suit[1] = 1;
        suit[2] = 2;
        suit[3] = 3;

        int[] suitCount = new int[4];
        int trump = main.engine.getTrumpSuit();

        for (int i = 0; i < 4; i++) {
            int s = suit[i];

            if (s == trump) {
                suitCount[i] = getTrumpCount(cards);
            } else {
                suitCount[i] = getSuitCount(cards, s);
            }
        }

        for (int j = 0; j < 4; j++) {
            for (int i = j + 1; i < 4; i++) {
                int suitcount1 = suitCount[j];
                int suitcount2 = suitCount[i];

                if (suitcount1 < suitcount2) {
                    suitCount[j] = suitcount2;
                    suitCount[i] = suitcount1;

                    int temp1 = suit[j];
                    suit[j] = suit[i];
                    suit[i] = temp1;
                }
            }
        }

        return suit;
    }

    /**
     * Trumps, plus for each plain suit the whole suit when checkTrickWinSuit holds, or else its
     * number of top cards.
     */
    int getTrickWinSequenceCount(Card[] cards) {

        int count = getTrumpCount(cards);

        for (int s = 1; s <= 4; s++) {

            if (main.engine.getTrumpSuit() == s) {
                continue;
            }

            int suitCount = getSuitCount(cards, s);

            if (suitCount == 0) {
                continue;
            }

            if (!checkTrickWinSuit(cards, s)) {
                suitCount = getTrickMaxRankCount(cards, s);
            }
            count += suitCount;
        }

        return count;
    }

    /**
     * A suit counts as won when the other side cannot follow it or this hand holds three or more
     * top cards in it.
     */
    boolean checkTrickWinSuit(Card[] cards, int s) {

        int suitCount = getSuitCount(cards, s);

        if (suitCount == 0) {
            return false;
        }

        if (!checkHaveOpponentSuit(s, isSoloist)) {
            return true;
        }

        int count = getTrickMaxRankCount(cards, s);

        if (count >= 3) {
            return true;
        }

        return false;
    }

    /**
     * Prefers a trump ace or ten that could still lose to at least one unseen card when led, the
     * one with the most points; otherwise falls back to getMinCardByWinCount.
     */
    Card getMinCardByWinCountAceTen(Card[] cards, boolean[] moves) {

        Card min = null;
        int minpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }

            if (cards[i].getRank() != 1 && cards[i].getRank() != 10) {
                continue;
            }

            if (!main.engine.checkTrumpCard(cards[i])) {
                continue;
            }

            int count = getTrickLoseCountLead(cards[i]);

            // A trump ace or ten that no unseen card beats on lead is left to the fallback.
            if (count < 1) {
                continue;
            }

            int point = main.engine.getCardPoint(cards[i]);

            if (min == null || (minpoint < point)) {
                min = cards[i];
                minpoint = point;
                continue;
            }
        }

        if (min != null) {
            return min;
        }

        return getMinCardByWinCount(cards, moves);
    }

    /**
     * Legal card with the fewest getTrickWinCount wins, with ties going to more points.
     */
    Card getMinCardByWinCount(Card[] cards, boolean[] moves) {

        Card min = null;
        int mincount = 0;
        int minpoint = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }

            int count = getTrickWinCount(cards[i]);
            int point = main.engine.getCardPoint(cards[i]);

            if (min == null || (count < mincount) || (count == mincount && point > minpoint)) {
                min = cards[i];
                mincount = count;
                minpoint = point;
                continue;
            }
        }
        return min;
    }

    /**
     * Number of plain cards of suit s that no unseen card of their suit outranks.
     */
    int getTrickMaxRankCount(Card[] cards, int s) {

        int count = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }

            if (main.engine.checkTrumpCard(cards[i])) {
                continue;
            }

            if (cards[i].getSuit() != s) {
                continue;
            }

            if (checkMaxRank(cards[i])) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts unseen cards this card beats when the unseen card leads: trumps against trumps, plain
     * cards against their own suit.
     */
    int getTrickWinCount(Card card) {

        boolean trump = main.engine.checkTrumpCard(card);
        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            Card opponentCard = opponentCardList[i];

            if (opponentCard == null) {
                continue;
            }

            boolean t = false;

            if (trump) {
                t = main.engine.checkTrumpCard(opponentCard);
            } else {
                t = (card.getSuit() == opponentCard.getSuit());
            }

            if (!t) {
                continue;
            }

            // the lead card will be the opponent card
            int winner = main.engine.checkTrickCard(card, opponentCard, opponentCard);

            // Positive means this card beats the unseen card.
            if (winner > 0) { // if the card wins
                count++;
            }
        }

        return count;
    }

    /**
     * Counts unseen plain cards of the same suit that beat this card when they lead; unseen trumps
     * are ignored.
     */
    int getTrickLoseCount(Card card) {

        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            Card opponentCard = opponentCardList[i];

            if (opponentCard == null) {
                continue;
            }

            if (main.engine.checkTrumpCard(opponentCard)) {
                continue;
            }

            if (card.getSuit() != opponentCard.getSuit()) {
                continue;
            }

            int winner = main.engine.checkTrickCard(card, opponentCard, opponentCard);

            if (winner < 0) { // if the lead card wins
                count++;
            }
        }

        return count;
    }

    /**
     * Counts unseen cards that beat this card when it leads. For a trump, or a suit the other side
     * still follows, only unseen trumps and cards of the same suit are compared; otherwise every
     * unseen card is.
     */
    int getTrickLoseCountLead(Card card) {

        boolean t = false;

        if (main.engine.checkTrumpCard(card)) {
            t = true;

        } else if (checkHaveOpponentSuit(card.getSuit(), isSoloist)) { // opponent have same suit // at least 1
            t = true;
        }

        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            if (opponentCardList[i] == null) {
                continue;
            }

            if (t) {
                // Unseen cards that are neither trump nor of the led suit cannot take the trick
                // and are skipped.
                if (!main.engine.checkTrumpCard(opponentCardList[i]) && opponentCardList[i].getSuit() != card.getSuit()) {
                    continue;
                }
            }

            // the lead card will be declared trick card
            int winner = main.engine.checkTrickCard(card, opponentCardList[i], card);

            if (winner < 0) { // if the opponent wins
                count++;
            }
        }

        return count;
    }

    /**
     * Mirror of getTrickLoseCountLead, counting unseen cards this card beats when it leads.
     */
    int getTrickWinCountLead(Card card) {

        boolean t = false;

        if (main.engine.checkTrumpCard(card)) {
            t = true;

        } else if (checkHaveOpponentSuit(card.getSuit(), isSoloist)) { // opponent have same suit // at least 1
            t = true;
        }

        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            if (opponentCardList[i] == null) {
                continue;
            }

            if (t) {
                if (!main.engine.checkTrumpCard(opponentCardList[i]) && opponentCardList[i].getSuit() != card.getSuit()) {
                    continue;
                }
            }

            // the lead card will be declared trick card
            int winner = main.engine.checkTrickCard(card, opponentCardList[i], card);

            if (winner > 0) { // if the lead card wins
                count++;
            }
        }

        return count;
    }

    /**
     * Counts unseen cards that beat this card when they lead and this card follows. When the other
     * side still follows the suit, unseen trumps are compared only against a trump, and plain
     * cards only of the same suit; otherwise all are compared.
     */
    int getTrickLoseCountFollow(Card card) {

        boolean t = checkHaveOpponentSuit(card.getSuit(), isSoloist);
        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            Card opponentCard = opponentCardList[i];

            if (opponentCard == null) {
                continue;
            }

            if (t) {
                if (main.engine.checkTrumpCard(opponentCard)) {

                    if (!main.engine.checkTrumpCard(card)) {
                        continue;
                    }
                } else {
                    if (opponentCard.getSuit() != card.getSuit()) {
                        continue;
                    }
                }
            }

            // the opponent card will be declared trick card
            int winner = main.engine.checkTrickCard(card, opponentCard, opponentCard);

            if (winner < 0) { // if the opponent card wins // LOSE
                count++;
            }
        }

        return count;
    }

    /**
     * Mirror of getTrickLoseCountFollow, counting unseen leads this card beats.
     */
    int getTrickWinCountFollow(Card card) {

        boolean t = checkHaveOpponentSuit(card.getSuit(), isSoloist);
        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            Card opponentCard = opponentCardList[i];

            if (opponentCard == null) {
                continue;
            }

            if (t) {
                if (main.engine.checkTrumpCard(opponentCard)) {

                    if (!main.engine.checkTrumpCard(card)) {
                        continue;
                    }
                } else {
                    if (opponentCard.getSuit() != card.getSuit()) {
                        continue;
                    }
                }
            }

            // the opponent card will be declared trick card
            int winner = main.engine.checkTrickCard(card, opponentCard, opponentCard);

            if (winner > 0) { // if the card wins // WIN
                count++;
            }
        }

        return count;
    }

    /**
     * Null: unseen cards of the same suit that this card beats when they lead.
     */
    int getTrickWinCountNull(Card card) {

        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            Card opponentCard = opponentCardList[i];

            if (opponentCard == null) {
                continue;
            }

            if (card.getSuit() != opponentCard.getSuit()) {
                continue;
            }

            // the lead card will be the opponent card
            int winner = main.engine.checkTrickCard(card, opponentCard, opponentCard);

            if (winner > 0) { // if the card wins
                count++;
            }
        }

        return count;
    }

    /**
     * Null: unseen cards of the same suit that beat this card when they lead.
     */
    int getTrickLoseCountNull(Card card) {

        int count = 0;

        for (int i = 0; i < opponentCardList.length; i++) {

            Card opponentCard = opponentCardList[i];

            if (opponentCard == null) {
                continue;
            }

            if (card.getSuit() != opponentCard.getSuit()) {
                continue;
            }

            int winner = main.engine.checkTrickCard(card, opponentCard, opponentCard);

            if (winner < 0) { // if the lead card wins
                count++;
            }
        }

        return count;
    }

    /**
     * Null: the legal card beating the most unseen cards, with ties going to the higher game rank.
     */
    Card getMaxCardNull(Card[] cards, boolean[] moves) {

        Card maxcard = null;
        int maxrank = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }

            int wincount = getTrickWinCountNull(cards[i]);

            // The first card is always taken; later ones replace it with more wins or an equal
            // count and a higher rank.
            if (maxcard == null || (wincount > maxrank) || (wincount == maxrank && main.engine.compareGameRank(maxcard, cards[i]) < 0)) {
                maxcard = cards[i];
                maxrank = wincount;
                continue;
            }
        }
        return maxcard;
    }

    /**
     * Null: the legal card beating the fewest unseen cards, with ties going to the lower game
     * rank.
     */
    Card getMinCardNull(Card[] cards, boolean[] moves) {

        Card mincard = null;
        int minrank = 0;

        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                continue;
            }
            if (!moves[i]) {
                continue;
            }

            int wincount = getTrickWinCountNull(cards[i]);

            if (mincard == null || (wincount < minrank) || (wincount == minrank && main.engine.compareGameRank(mincard, cards[i]) > 0)) {
                mincard = cards[i];
                minrank = wincount;
                continue;
            }
        }
        return mincard;
    }

    // NORMAL - RAMSCH

    boolean checkCrisis(int trickpoint) {
        // Only for the soloist: true when the defenders' tricks plus trickpoint reach 50.
        if (!isSoloist) {
            return false;
        }

        int nspoint = getNonsoloistPoint();

        if (nspoint + trickpoint < 50) {
            return false;
        }

        return true;
    }

    /**
     * True when trickpoint moves the deciding side's total across 90, or across 61 while still
     * below it. For example 55 plus 8 reaches 63 and returns true, while 61 plus 10 returns false,
     * because 61 is already reached and 90 is not.
     */
    boolean checkWin(int trickpoint) {
        int point = 0;
        if (isSoloist) {
            int soloist = main.engine.getBidWinner();
            point = main.engine.getLastTrickPoint(soloist);

        } else {
            point = getNonsoloistPoint();
        }

        // A total already at 90 has nothing left to cross.
        if (point >= 90) {
            return false;
        }
        if (point + trickpoint >= 90) {
            return true;
        }
        if (point >= 61) {
            return false;
        }
        if (point + trickpoint >= 61) {
            return true;
        }
        return false;
    }

    /**
     * Sums trick points from the waste piles of every active player except the bid winner.
     */
    int getNonsoloistPoint() {

        int point = 0;

        int[] activePlayerList = main.engine.getActivePlayerList();

        for (int i = 0; i < activePlayerList.length; i++) {
            if (activePlayerList[i] == main.engine.getBidWinner()) {
                continue;
            }
            CardPile waste = main.engine.getWaste(activePlayerList[i]);
            if (waste != null) {
                point += main.engine.getTrickPoint(waste);
            }
        }
        return point;
    }

    /**
     * Card the partner has in the trick, or null for the soloist; the partner is the first active
     * seat that is neither this one nor the bid winner.
     */
    Card getTrickCardPartner() {
        if (isSoloist) {
            return null;
        }

        int[] activePlayerList = main.engine.getActivePlayerList();

        for (int i = 0; i < activePlayerList.length; i++) {

            if (activePlayerList[i] == direction) {
                continue;
            }

            if (activePlayerList[i] == main.engine.getBidWinner()) {
                continue;
            }

            // May be null when the partner has not played yet.
            return main.engine.getTrickCard(activePlayerList[i]);
        }

        return null;
    }

    /**
     * Card the bid winner has in the trick, or null for the soloist or before he plays.
     */
    Card getTrickCardSoloist() {
        if (isSoloist) {
            return null;
        }

        int[] activePlayerList = main.engine.getActivePlayerList();

        for (int i = 0; i < activePlayerList.length; i++) {

            if (activePlayerList[i] != main.engine.getBidWinner()) {
                continue;
            }

            return main.engine.getTrickCard(activePlayerList[i]);
        }
        return null;
    }

    /**
     * Cards of the two opponents in the current trick, for the soloist only; empty slots are left
     * out, so the length tells how many have played.
     */
    Card[] getTrickCardOpponent() {
        if (!isSoloist) {
            return null;
        }

        ArrayList list = new ArrayList();

        int[] activePlayerList = main.engine.getActivePlayerList();

        for (int i = 0; i < activePlayerList.length; i++) {

            if (activePlayerList[i] == direction) {
                continue;
            }

            if (activePlayerList[i] == main.engine.getBidWinner()) {
                continue;
            }

            Card trickCard = main.engine.getTrickCard(activePlayerList[i]);
            if (trickCard != null) {
                list.add(trickCard);
            }
        }
        return (Card[]) list.toArray(new Card[0]);
    }

    /**
     * All cards in the current trick, in active player order, empty slots left out.
     */
    Card[] getTrickCardRamsch() {
        ArrayList list = new ArrayList();
        int[] activePlayerList = main.engine.getActivePlayerList();

        for (int i = 0; i < activePlayerList.length; i++) {

            Card trickCard = main.engine.getTrickCard(activePlayerList[i]);
            if (trickCard != null) {
                list.add(trickCard);
            }
        }
        return (Card[]) list.toArray(new Card[0]);
    }

	

	
	/**
	 * Marks which hand slots the engine allows now (enableCardTrick returns 1) and returns how
	 * many. Slots holding null keep their default false.
	 */
	int setEnableTrickCard(Card[] c, boolean[] enableCard) {
		int enableCount = 0;
		int enable;
		
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null) {
				continue;
			}
			enable = main.engine.enableCardTrick(i);
			if (enable == 1) {
				enableCard[i] = true;
				enableCount++;
			} else {
				enableCard[i] = false;
			}
		}
		return enableCount;
	}
	
	Card getMaxCard(Card[] c) {
		return getMaxCard(c, null);
	}
	
	Card getMaxCard(Card[] c, boolean[] e) {
		return getMaxCard(c, e, 0);
	}
	
	/**
	 * Highest card by game rank among non-null cards passing the optional mask and suit filter (0
	 * for any suit); among equal cards the first is kept.
	 */
	Card getMaxCard(Card[] c, boolean[] e, int filterSuit) {
		Card maxCard = null;
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| (filterSuit != 0 && c[i].getSuit() != filterSuit)
					|| (e != null && !e[i])) {
				continue;
			}

			if (maxCard == null) {
				maxCard = c[i];
			} else if (main.engine.compareGameRank(maxCard, c[i]) < 0) {
				maxCard = c[i];
			}
		}
		return maxCard;
	}
	
	Card getMinCard(Card[] c) {
		return getMinCard(c, null);
	}
	
	Card getMinCard(Card[] c, boolean[] e) {
		return getMinCard(c, e, 0);
	}
	
	/**
	 * Lowest card by game rank among non-null cards passing the optional mask and suit filter;
	 * among equal cards the first is kept.
	 */
	Card getMinCard(Card[] c, boolean[] e, int filterSuit) {
		Card minCard = null;
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| (filterSuit != 0 && c[i].getSuit() != filterSuit)
					|| (e != null && !e[i])) {
				continue;
			}
			if (minCard == null) {
				minCard = c[i];
			} else if (main.engine.compareGameRank(minCard, c[i]) > 0) {
				minCard = c[i];
			}
		}
		return minCard;
	}
	
	Card getRandomCard(Card[] c) {
		return getRandomCard(c, null);
	}
	
	/**
	 * Uniform random card among the allowed slots, null when none.
	 */
	Card getRandomCard(Card[] c, boolean[] e) {
		ArrayList<Card> aaa = new ArrayList<Card>();

		for (int i = 0; i < c.length; i++) {
			if (c[i] == null || (e != null && !e[i])) {
				continue;
			}
			aaa.add(c[i]);
		}
		if (aaa.size() == 0) {
			return null;
		}
		// A new Random is created on each call.
		return aaa.get(new Random().nextInt(aaa.size()));
	}
	
	int getSuitCount(Card[] c, int suit) {
		// jacks count as a suit only in a null game (contract 3)
		if (main.engine.getContract1() == 3) {
			return getSuitCount(c, suit, false);
		} else {
			return getSuitCount(c, suit, true);
		}
	}
	
	/**
	 * With trump true, jacks are not counted in their printed suit.
	 */
	int getSuitCount(Card[] c, int suit, boolean trump) {
		int count = 0;
		
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| (trump && c[i].getRank() == 11)
					|| c[i].getSuit() != suit) {
				continue;
			}
			count++;
		}
		return count;
	}
	
	/**
	 * Counts every jack, since in suit and grand games all jacks are trumps.
	 */
	int getTrumpJackCount(Card[] c) {
		int count = 0; 
		
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| c[i].getRank() != 11) {
				continue;
			}
			count++;
		}
		return count;
	}
	
	boolean existCard(Card[] c, int suit, int rank) {
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| c[i].getSuit() != suit
					|| c[i].getRank() != rank) {
				continue;
			}
			return true;
		}
		return false;
	}
	
	int getTrumpCountBySuit(Card[] c, int suit) {
		return getSuitCount(c, suit, true) + getTrumpJackCount(c);
	}
	
	int getTrumpCount(Card[] c) {
		int count = 0;
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null || !main.engine.checkTrumpCard(c[i])) {
				continue;
			}
			count++;
		}
		return count;
	}
	
	Card getCard(Card[] c, int suit, int rank) {
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| c[i].getSuit() != suit
					|| c[i].getRank() != rank) {
				continue;
			}
			return c[i];
		}
		return null;
	}
	
	int getCardIndex(Card[] c, Card card) {
		return getCardIndex(c, card.getSuit(), card.getRank());
	}
	
	int getCardIndex(Card[] c, int suit, int rank) {
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| c[i].getSuit() != suit
					|| c[i].getRank() != rank) {
				continue;
			}
			return i;
		}
		return -1;
	}
	
	Card[] getCardListBySuit(Card[] c, int suit, boolean trump) {
		ArrayList<Card> aaa = new ArrayList<Card>();
		
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null) {
				continue;
			}
			if (c[i].getRank() == 11) {
				if (!trump) {
					continue;
				}
			} else if (c[i].getSuit() != suit) {
				continue;
			}
			aaa.add(c[i]);
		}
		return aaa.toArray(new Card[0]);
	}
	
	void initCardList() {
		main.engine.initCardList(remainingCardList);
		main.engine.initCardList(opponentCardList);
		for (int i = 0; i < opponentSuit1.length; i++) {
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}
		
		int[] opponent = getOpponentDirection();
		opponentPlayer1 = opponent[0];
		opponentPlayer2 = opponent[1];
	}
	
	int[] getOpponentDirection() {
		int[] opponent = new int[2];
		int i = 0;
		int[] activePlayer = main.engine.getActivePlayerList();
		
		for (int p : activePlayer) {
			if (p == direction) {
				continue;
			}
			opponent[i] = p;
			i++;
		}
		return opponent;
	}
	
	void setCardList(Card[] c) {
		Card card;
		
		for (int i = 0; i < opponentCardList.length; i++) {
			card = opponentCardList[i];
			if (card == null
					|| existCard(c, card.getSuit(), card.getRank())) {
				continue;
			}
			discardOpponentCard(opponentCardList[i]);
		}
	}

	@Override
	public void memoryTrick() {
		Card trickCard;
		int[] activePlayer = main.engine.getActivePlayerList();
		
		for (int i = 0; i < activePlayer.length; i++) {
			trickCard = main.engine.getTrickCard(activePlayer[i]);
			discard(trickCard);
			discardSuitForPlayer(activePlayer[i], trickCard);
		}
		
		Card leadCard = main.engine.getLeadCard();
		if (checkTrickLead() && checkTrickSuitNothing(getTrickOpponentFollow())) {
			if (main.engine.checkTrumpCard(leadCard)) {
				discardTrump();
			} else {
				discardSuit(leadCard.getSuit());
			}
		}
		
		setOpponentSuit();
	}
	
	void discardList(Card[] c) {
		int aaa = c.length;
		for (int i = 0; i < aaa; i++) {
			discard(c[i]);
		}
	}
	
	void discard(Card card) {
		discardRemainingCard(card);
		discardOpponentCard(card);
	}
	
	void discardRemainingCard(Card card) {
		if (card == null) {
			return;
		}
		int aaa = remainingCardList.length;
		int i = 0;
		for (; i < aaa; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (card.getKey() == remainingCardList[i].getKey()
					&& card.getSuit() == remainingCardList[i].getSuit()
					&& card.getRank() == remainingCardList[i].getRank()) {
				break;
			}
		}
		if (i >= aaa) {
			return;
		}
		remainingCardList[i] = null;
	}
	
	void discardOpponentCard(Card card) {
		if (card == null) {
			return;
		}
		int aaa = opponentCardList.length;
		int i = 0;
		for (; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (card.getKey() == opponentCardList[i].getKey()
					&& card.getSuit() == opponentCardList[i].getSuit()
					&& card.getRank() == opponentCardList[i].getRank()) {
				break;
			}
		}
		if (i >= aaa) {
			return;
		}
		opponentCardList[i] = null;
	}
	
	void discardSuit(int suit) {
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				continue;
			}
			if (suit == opponentCardList[i].getSuit()) {
				opponentCardList[i] = null;
			}
		}
	}
	
	void discardTrump() {
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				opponentCardList[i] = null;
			}
		}
	}
	
	void discardSuitForPlayer(int player, Card trickCard) {
		if (player == main.engine.getLeadPlayer()) {
			return;
		}
		
		boolean[] suit = getOpponentSuit(player);
		if (suit == null) {
			return;
		}
		
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			if (!main.engine.checkTrumpCard(trickCard)) {
				suit[0] = false;
			}
		} else {
			if (leadCard.getSuit() != trickCard.getSuit()) {
				suit[leadCard.getSuit()] = false;
			}
		}
	}
	
	boolean checkTrickLead() {
		int lead = main.engine.getLeadPlayer();
		int soloist = main.engine.getBidWinner();
		
		if (isSoloist) {
			return (lead == soloist);
		} else {
			return (lead != soloist);
		}
	}
	
	Card[] getTrickOpponentFollow() {
		Card[] trickCard = main.engine.getAllTrickCard();
		if (isSoloist || main.engine.getRamsch()) {
			Card leadCard = main.engine.getLeadCard(); 
			int j = 0;
			Card[] followCard = new Card[2];
			for (int i = 0; i < trickCard.length; i++) {
				if (leadCard.getKey() != trickCard[i].getKey()) {
					followCard[j] = trickCard[i];
					j++;
				}
			}
			return followCard;
		} else {
			int soloist = main.engine.getBidWinner();
			return new Card[] { main.engine.getTrickCard(soloist) };
		}
	}
	
	boolean checkTrickSuitNothing(Card[] cardList) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			for (int i = 0; i < cardList.length; i++) {
				if (main.engine.checkTrumpCard(cardList[i])) {
					return false;
				}
			}
		} else {
			for (int i = 0; i < cardList.length; i++) {
				if (leadCard.getSuit() == cardList[i].getSuit()) {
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
		
		if (getRemainingTrumpCount() == 0) {
			opponentSuit1[0] = false;
			opponentSuit2[0] = false;
		}
		
		if (isSoloist) {
			if (getOpponentTrumpCount() == 0) {
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			} else if (!opponentSuit1[0]
					&& !opponentSuit2[0]) {
				discardTrump();
			}
		} else {
			boolean[] suit = getSoloistSuit();
			if (getOpponentTrumpCount() == 0) {
				suit[0] = false;
			} else if (!suit[0]) {
				discardTrump();
			}
		}
	}
	
	boolean[] getOpponentSuit(int player) {
		if (player == opponentPlayer1) {
			return opponentSuit1;
		} else if (player == opponentPlayer2) {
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
			return null;
		}
	}
	
	boolean[] getSoloistSuit() {
		int soloist = main.engine.getBidWinner();
		return getOpponentSuit(soloist);
	}
	
	boolean[] getPartnerSuit() {
		int partner = getPartnerDirection();
		return getOpponentSuit(partner);
	}
	
	int getPartnerDirection() {
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++) {
			if (isPartner(activePlayer[i])) {
				return activePlayer[i];
			}
		}
		return 0;
	}
	
	boolean isPartner(int player) {
		if (player == direction) {
			return false;
		}
		return (player != main.engine.getBidWinner());
	}
	
	boolean isNextPlayerSoloist() {
		return main.engine.getNextPlayer(direction) == main.engine.getBidWinner();
	}
	
	int getRemainingSuitCount(int suit) {
		int count = 0;
		int aaa = remainingCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				continue;
			}
			if (suit == remainingCardList[i].getSuit()) {
				count++;
			}
		}
		return count;
	}
	
	int getRemainingTrumpCount() {
		int count = 0;
		int aaa = remainingCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				count++;
			}
		}
		return count;
	}
	
	int getOpponentSuitCount(int suit) {
		int count = 0;
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				continue;
			}
			if (suit == opponentCardList[i].getSuit()) {
				count++;
			}
		}
		return count;
	}
	
	int getOpponentTrumpCount() {
		int count = 0;
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				count++;
			}
		}
		if (count == 0) {
			return 0;
		}
		// both defenders may still hold trumps: estimate the larger share
		if (isSoloist && opponentSuit1[0] && opponentSuit2[0]) {
			return count / 2 + 1;
		} else {
			return count;
		}
	}
	
	boolean existCardOpponent(int suit, int rank) {
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (opponentCardList[i].getSuit() != suit) {
				continue;
			}
			if (opponentCardList[i].getRank() != rank) {
				continue;
			}
			return true;
		}
		return false;
	}
	
	// プレイ中に局面でより大きいカードがあるかどうか（カードのスートを問う）
	boolean checkMaxRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMaxRankWithoutSuit(card);
		} else {
			int aaa = opponentCardList.length;
			for (int i = 0; i < aaa; i++) {
				if (opponentCardList[i] == null) {
					continue;
				}
				if (main.engine.checkTrumpCard(opponentCardList[i])) { // 相手の残り手札にトランプあり
					continue;
				}
				if (opponentCardList[i].getSuit() != card.getSuit()) { // 相手の残り手札のスートが違う
					continue;
				}
				if (main.engine.compareRank(card, opponentCardList[i]) < 0) { // 既プレイカードより大きいカードあり
					return false;
				}
			}
		}
		return true;
	}
	
	// プレイ中に局面でより小さいカードがあるかどうか（カードのスートを問う）
	boolean checkMinRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMinRankWithoutSuit(card);
		} else {
			int aaa = opponentCardList.length;
			for (int i = 0; i < aaa; i++) {
				if (opponentCardList[i] == null) {
					continue;
				}
				if (main.engine.checkTrumpCard(opponentCardList[i])) { // 相手の残り手札にトランプあり
					continue;
				}
				if (opponentCardList[i].getSuit() != card.getSuit()) { // 相手の残り手札のスートが違う
					continue;
				}
				if (main.engine.compareRank(card, opponentCardList[i]) > 0) { // 既プレイカードより小さいカードあり
					return false;
				}
			}
		}
		return true;
	}
	
	// プレイ中に局面でより大きいカードがあるかどうか（カードのスートを問わない）
	boolean checkMaxRankWithoutSuit(Card card) {
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}

			if (main.engine.compareGameRank(card, opponentCardList[i]) < 0) {
				return false;
			}
		}
		return true;
	}
	
	// プレイ中に局面でより小さいカードがあるかどうか（カードのスートを問わない）
	boolean checkMinRankWithoutSuit(Card card) {
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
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
		Card[] cardList = main.engine.getHand(direction);
		
		if ((main.engine.getContract1() == 1
				|| main.engine.getContract1() == 2)
				&& (main.engine.getContract2() == 2
				|| main.engine.getContract2() == 3)) {
			if (checkKontraOuvert(cardList)) {
				return true;
			}
		}
		
		if (main.engine.getContract1() == 1) {
			return checkBidSuitValidate(cardList, main.engine.getTrumpSuit(), true);
		} else if (main.engine.getContract1() == 2) {
			return checkBidGrandValidate(cardList, true);
		} else if (main.engine.getContract1() == 3) {
			return checkKontraNull(cardList);
		}
		return false;
	}
	
	@Override
	public boolean checkRekontra() {
		Card[] cardList = main.engine.getHand(direction);
		Card starter = main.engine.getTrickCard();
		Card[] starterCard = new Card[cardList.length];
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null) {
				starterCard[i] = cardList[i];
			} else {
				starterCard[i] = starter;
			}
		}
		
		if (main.engine.getContract1() == 1) {
			if (checkBidSuitContract2(cardList, main.engine.getTrumpSuit()) != 0) {
				return true;
			}
		} else if (main.engine.getContract1() == 2) {
			if (checkBidGrandContract2(cardList) != 0) {
				return true;
			}
		} else if (main.engine.getContract1() == 3) {
			if (main.engine.getContract2() == 3) {
				return true;
			}
		}
		return false;
	}
	
	boolean checkKontraOuvert(Card[] cardList) {
		for (int i = 0; i < cardList.length; i++) {
			if (main.engine.checkTrumpCard(cardList[i])) {
				if (getOpponentTrumpCount() == 0) {
					return true;
				}
				if (checkMaxRank(cardList[i])) {
					return true;
				}
			}
		}
		return false;
	}
	
	boolean checkKontraNull(Card[] cardList) {
		int stopperCount = 0;
		
		for (int suit = 1; suit <= 4; suit++) {
			if (getSuitCount(cardList, suit) < 5) {
				for (int i = 0; i < cardList.length; i++) {
					if (cardList[i].getSuit() == suit) {
						if (checkMinRank(cardList[i])) {
							stopperCount++;
						}
					}
				}
			}
		}
		return (stopperCount >= 5);
	}
	
	int compareCardSkatChangeKeySuit(int suit1, int rank1, int suit2, int rank2) {
		if (suit1 > suit2) {
			return -1;
		} else if (suit1 < suit2){
			return 1;
		} else { // suit1 == suit2
			if (rank1 > rank2) {
				return 1;
			} else if (rank1 < rank2){
				return -1;
			} else { // rank1 == rank2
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
