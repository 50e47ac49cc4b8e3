package com.game.good.skat;

/**
 * Bidding brain for one seat: works out the highest bid it will hold and which contract and trump
 * to declare, caching the hand's value until init runs again.
 */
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

	int direction;
	int initBid;
	Main main;

	int bidType=-1;
	int bidTypeSkat=-1;
	int bidTypeCheck;
	int trumpSuit;
	//contract1: 1=suit, 2=grand, 3=null
	int contract1,contract2;
	//bidContract2: 1=schneider, 2=schwarz, 3=ouvert
	int bidContract1,bidContract2;
	boolean isSoloist;
	int opponentPlayer1,opponentPlayer2;
	/**
	 * Card tracking arrays sized 32, one slot per card of the deck; they are filled by
	 * initCardList.
	 */
	Card[] remainingCardList=new Card[32];
	Card[] opponentCardList=new Card[32];
	/**
	 * Indexed by suit 1..4; slot 0 is left unused so the suit number can index directly.
	 */
	boolean[] opponentSuit1=new boolean[5];
	boolean[] opponentSuit2=new boolean[5];
	boolean[] partnerMaxRank=new boolean[5];

	public BrainLv1D(Main main){
		this.main=main;
	}
	@Override
	public void init(int direction) {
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
		// The hand is evaluated once per deal; later calls reuse the cached value, so a bid war
		// does not re-run the evaluation.
		int initBid=this.initBid;
		if(initBid==NOBID) {
			Card[] cardList=main.engine.getHand(direction);
			initBid=setBidValue(cardList);
			discardList(cardList);
			this.initBid=initBid;
		}
		// Keeps bidding only while the current bid is strictly below its own limit; an equal bid
		// means pass.
		return main.engine.getBid()<initBid;
	}

	/**
	 * Evaluates contracts in a fixed order: null wins outright if it scores, then the best suit,
	 * then grand if it is worth strictly more than that suit.
	 */
	int setBidValue(Card[] cardList) {
		bidContract1=0;
		bidContract2=0;
		bidType=NOBID;
		bidTypeSkat=NOBID;
		int result=0;
		final boolean isSkat=false;
		// A positive null value ends the search, so a suit or grand is never tried once null is
		// playable.
		if((result=getBidNull(cardList, isSkat))>0){
			contract1=3;
			contract2=bidContract2;
			trumpSuit=0;
			bidType=0;
			return result;
		}

		int bidSuitVal=0;
		for(int suit=1;suit<=4;suit++) {
			if((result=getBidSuit(cardList,suit, isSkat))>0) {
				// The first playable suit is always taken because trumpSuit starts at 0; later
				// suits replace it only when compareBidSuit ranks them higher.
				if(trumpSuit==0||compareBidSuit(cardList,trumpSuit,suit,bidSuitVal,result)<0){
					contract1=1;
					contract2=bidContract2;
					trumpSuit=suit;
					bidSuitVal=result;
					bidType=bidTypeCheck;
				}
			}
		}

		// Strictly greater: on a tie with the best suit value, the suit contract is kept.
		if((result=getBidGrand(cardList, isSkat))>bidSuitVal) {
			contract1=2;
			contract2=bidContract2;
			trumpSuit=0;
			bidSuitVal=result;
			bidType=bidTypeCheck;
		}
		return bidSuitVal;
	}


	/**
	 * Same choice as setBidValue but after taking the skat; each contract also has to reach the
	 * bid already made, or it is ignored.
	 */
	int setBidValueSkat(Card[] cardList,int bid) {
		bidContract1=0;
		bidContract2=0;
		int result=0;
		final boolean isSkat=true;
		if((result=getBidNull(cardList, isSkat))>0){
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
			// Each trump candidate is judged on the hand rebuilt with the skat for that suit, not
			// on the original cards.
			Card[] cardListChangeHand=getChangeHandWithSkat(cardList,1,suit);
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

		int suit=0;
		Card[] cardListChangeHand=getChangeHandWithSkat(cardList,2,suit);
		if((result=getBidGrand(cardListChangeHand, isSkat))>bidSuitVal&&result>=bid) {
			contract1=2;
			contract2=bidContract2;
			trumpSuit=0;
			bidSuitVal=result;
			bidTypeSkat=bidTypeCheck;
		}
		return bidSuitVal;
	}

	/**
	 * Returns negative when the new suit is better. Ranking order: fewer cards in the old trump,
	 * then fewer winning top cards, then more side winners for the new suit, then value. A higher
	 * new value returns 2, which is positive, so the value alone never makes the switch.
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
	 * Value is (hand bonus + schneider/schwarz/ouvert bonus + matadors + 1) times the suit base
	 * value. For example, 2 matadors with schneider and no hand bonus gives (2+2+1)*base. After
	 * the skat is taken, the hand and level bonuses are not added.
	 */
	int getBidSuit(Card[] cardList, int suit, boolean isSkat){
		bidTypeCheck=1;
		boolean isCheckHand=false;
		int point=0;
		if(isSkat){
			if(checkBidSuitHand(cardList,suit)||checkBidSuitValidate(cardList,suit,isSkat)){
				isCheckHand=true;
			}else{
				return point;
			}
		}else{
			bidContract2=checkBidSuitContract2(cardList,suit);
			if(bidContract2!=0){
				isCheckHand=true;
			}else if(contract2!=0){
				return point;
			}else{
				isCheckHand=checkBidSuitHand(cardList,suit);
				if(!isCheckHand&&!checkBidSuitValidate(cardList,suit,isSkat)){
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
		
		// The +1 is the "game" step that is added on top of the matadors count.
		point+=getMinTop(cardList,1,suit,isSkat)+1;
		point*=main.engine.getBaseValueSuit(suit);
		return point;
	}

	/**
	 * Checks the strongest level first, so a hand that qualifies for ouvert reports 3 even though
	 * it also meets schwarz.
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

	boolean checkBidSuitSchneider(Card[] cardList, int suit) {
		return checkBidSuitContract2LostPoint(cardList, suit, true)<=1;
	}

	boolean checkBidSuitSchwarz(Card[] cardList, int suit) {
		return checkBidSuitContract2LostPoint(cardList, suit, true)==0;
	}

	boolean checkBidSuitOuvert(Card[] cardList, int suit) {
		return checkBidSuitContract2LostPoint(cardList, suit, false)==0;
	}

	//number of side cards that may be lost; the whole hand size when the trumps are too weak
	int checkBidSuitContract2LostPoint(Card[] cardList, int trumpSuit, boolean isMinusTop){
		int jackCount=getTrumpCountBySuit(cardList, trumpSuit);
		int trumpWinCount=getWinSequenceTrump(cardList,trumpSuit);

		if(main.engine.getForehand()==direction){
			// Forehand needs fewer trump winners because it leads the first trick; the rear seats
			// need one more.
			if(trumpWinCount<5&&jackCount<11-trumpWinCount){
				return cardList.length;
			}
		}else{
			if(trumpWinCount<6&&jackCount<12-trumpWinCount){
				return cardList.length;
			}
		}

		int count=0;
		for(int suit=1;suit<=4;suit++){
			if(trumpSuit!=suit){
				int rankCount=getSuitCount(cardList,suit,true);
				if(rankCount==0){
					continue;
				}
				int topRankCount=getWinSequence(cardList,suit);
				boolean topRankTmp=false;
				// A side suit counts as safe when all its cards win, or when its length plus its
				// top winners reaches 7. For example, 5 cards with 2 top winners gives 5+2=7.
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

	boolean checkBidSuitHand(Card[] cardList, int suit){
		if(!checkBidValidateSuitHand(cardList)){
			return false;
		}
		int rankCount=getSuitCount(cardList,suit,true);
		int jackCount=getTrumpJackCount(cardList);
		int fullCardCount=rankCount+jackCount;
		int topRankCount=getWinSequenceTotal(cardList,suit)+fullCardCount;
		// Requires at least 2 jacks, 7 or more trumps, and a winner-plus-trump total of 9 or more.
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

	boolean checkBidSuitValidate(Card[] cardList,int suit, boolean isSkat){
		if(!isSkat){
			return checkBidSuitValidateHand(cardList,suit);
		}else{
			return checkBidSuitValidateSkat(cardList,suit);
		}
	}
		
	boolean checkBidSuitValidateHand(Card[] cardList, int suit){
		bidTypeCheck=-1;
		int rankCount=getSuitCount(cardList,suit,true);
		int jackCount=getTrumpJackCount(cardList);
		int fullCardCount=rankCount+jackCount;
		// Once a null contract has been set, a suit game needs at least 6 trumps.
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
				// Suit 4 and suit 1 jacks are checked by rank 11; with neither of these jacks,
				// extra side aces or tens are demanded.
				if(!existCard(cardList,4,11)
					&&!existCard(cardList,1,11)) {
					if((trumpPoint>=45)
						&&(checkBidSuitSideWin(cardList,suit)>=2)
						&&(checkBidSuitSideAceTen(cardList,suit)>=3)) {
						bidTypeCheck=18;
						return true;
					}
				}else{
					if((trumpPoint>=45)
						&&(checkBidSuitSideWin(cardList,suit)>=2)) {
						bidTypeCheck=16;
						return true;
					}
				}
			}else if(jackCount==2) {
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
	 * Same scoring scheme as getBidSuit, but uses the grand base value and counts matadors with
	 * trump 0.
	 */
	int getBidGrand(Card[] cardList, boolean isSkat){
		bidTypeCheck=6;
		boolean isCheckHand=false;
		int point=0;
		if(isSkat){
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
		point+=getMinTop(cardList,2,0,isSkat)+1;
		point*=main.engine.getBaseValueGrand();
		return point;
	}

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

	boolean checkBidGrandOuvert(Card[] cardList) {
		return checkBidGrandContract2LostPoint(cardList, false)==0;
	}

	int checkBidGrandContract2LostPoint(Card[] cardList, boolean isMinusTop){
		// Without a sure lead, every card is treated as losable, so no higher level qualifies.
		if(!checkBidGrandLeadWin(cardList)){
			return cardList.length;
		}

		int count=0;
		for(int suit=1;suit<=4;suit++){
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

		return count;
	}

	//forehand holding the jack of suit 4 plus the jack of suit 1 or three jacks in total
	boolean checkBidGrandLeadWin(Card[] cardList){
		int jackCount=getTrumpJackCount(cardList);

		// Only forehand can count on winning the first trick.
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
			// Holding both of these jacks is enough only for forehand; other seats need a third
			// jack.
			if(jackCount<=2
				&&direction!=main.engine.getForehand()) {
				return false;
			}
		}else {
			if(jackCount<=2) {
				return false;
			}
		}
		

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

	boolean checkBidGrandValidateHand(Card[] cardList){
		bidTypeCheck=-1;

		int jackCount=getTrumpJackCount(cardList);
		int topRankCount=getWinSequenceTotal(cardList,0);

		int aceCount=getRankCount(cardList, 1);
		// Two aces and at most 3 losable side cards qualify the grand before the jack tests are
		// applied.
		if(aceCount>=2&&checkBidGrandContract2LostPoint(cardList, true)<=3) {
			bidTypeCheck=28;
			return true;
		}

		int fullCardCount=jackCount+topRankCount;
		// When 4 or more cards are not jacks or top winners, 4 weak side cards reject the grand.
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

}
