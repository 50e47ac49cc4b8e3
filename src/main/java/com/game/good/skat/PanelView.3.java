package com.game.good.skat;

public class PanelView extends GeneralPanelView {

	int						motionTimeWaitMsg;
	int						motionTimeWaitTrick;
	int						posMsgWidthSmall;
	int						posMsgWidthMedium;
	int						posMsgWidthLarge;
	int						netFirstDealer;

	boolean					isShowingDialog;

	boolean					replayNextCancelFlg;

	boolean					motionTrickArrowFlg;

	ReplayData				replayData;

	DrawBitmap				bmpCard2;
	DrawBitmap				bmpCard3;
	DrawBitmap				bmpScore;

	DrawBitmap				bmpBtn1;
	DrawBitmap				bmpBtnDeal;
	DrawBitmap				bmpBtnOk;
	DrawBitmap				bmpBtnYes;
	DrawBitmap				bmpBtnPass;
	DrawBitmap				bmpBtnDone;
	DrawBitmap				bmpBtnBid;
	DrawBitmap				bmpBtnContract;
	DrawBitmap				bmpBtnSkat;
	DrawBitmap				bmpBtnHand;
	DrawBitmap				bmpBtnConcede;
	DrawBitmap				bmpBtnKontra;
	DrawBitmap				bmpBtnRe;

	DrawBitmap				bmpBtnArrow;
	DrawBitmap				bmpBtnArrowS;
	DrawBitmap				bmpBtnArrowW;
	DrawBitmap				bmpBtnArrowN;
	DrawBitmap				bmpBtnArrowE;

	DrawBitmap				bmpBtnReplay;

	DrawBitmap				bmpMsg11;
	DrawBitmap				bmpMsg12;
	DrawBitmap				bmpMsg13;
	DrawBitmap				bmpMsg21;
	DrawBitmap				bmpMsg22;
	DrawBitmap				bmpMsg23;
	DrawBitmap				bmpMsg31;
	DrawBitmap				bmpMsg32;
	DrawBitmap				bmpMsg33;
	DrawBitmap				bmpMsg41;
	DrawBitmap				bmpMsg51;
	DrawBitmap[]			bmpMsgNum			= new DrawBitmap[10];
	DrawBitmap				bmpMsgClub;
	DrawBitmap				bmpMsgSpade;
	DrawBitmap				bmpMsgHeart;
	DrawBitmap				bmpMsgDiamond;
	DrawBitmap				bmpMsgOk;
	DrawBitmap				bmpMsgYes;
	DrawBitmap				bmpMsgPass;
	DrawBitmap				bmpMsgSuit;
	DrawBitmap				bmpMsgGrand;
	DrawBitmap				bmpMsgNull;
	DrawBitmap				bmpMsgSkat;
	DrawBitmap				bmpMsgHand;
	DrawBitmap				bmpMsgSchneider;
	DrawBitmap				bmpMsgSchwarz;
	DrawBitmap				bmpMsgOuvert;
	DrawBitmap				bmpMsgConcede;
	DrawBitmap				bmpMsgKontra;
	DrawBitmap				bmpMsgRe;

	DrawBitmap				bmpIconDisconnect;
	DrawBitmap				bmpIconWarning;
	DrawBitmap				bmpIconRematch;
	DrawBitmap				bmpIconRematchCancel;

	DrawBitmap				bmpAreaBtn1;
	DrawBitmap				bmpAreaBtn2;
	DrawBitmap				bmpAreaScore;
	DrawBitmap[]			bmpAreaSkat			= new DrawBitmap[2];
	DrawBitmap[]			bmpAreaSkatS		= new DrawBitmap[2];
	DrawBitmap[]			bmpAreaSkatW		= new DrawBitmap[2];
	DrawBitmap[]			bmpAreaSkatN		= new DrawBitmap[2];
	DrawBitmap[]			bmpAreaSkatE		= new DrawBitmap[2];
	DrawBitmap[]			bmpAreaHandS		= new DrawBitmap[10];
	DrawBitmap[]			bmpAreaHandW		= new DrawBitmap[10];
	DrawBitmap[]			bmpAreaHandN		= new DrawBitmap[10];
	DrawBitmap[]			bmpAreaHandE		= new DrawBitmap[10];
	DrawBitmap				bmpAreaWaste;
	DrawBitmap				bmpAreaWasteS;
	DrawBitmap				bmpAreaWasteW;
	DrawBitmap				bmpAreaWasteN;
	DrawBitmap				bmpAreaWasteE;
	DrawBitmap				bmpAreaCardS;
	DrawBitmap				bmpAreaCardW;
	DrawBitmap				bmpAreaCardN;
	DrawBitmap				bmpAreaCardE;
	DrawBitmap				bmpAreaArrow;

	DrawBitmap[]			bmpDrawMsgS;
	DrawBitmap[]			bmpDrawMsgW;
	DrawBitmap[]			bmpDrawMsgN;
	DrawBitmap[]			bmpDrawMsgE;
	int						drawMsgWidthS;
	int						drawMsgWidthW;
	int						drawMsgWidthN;
	int						drawMsgWidthE;

	@Override
	public void initComponent() {

		// Initialize Component Position
		this.initComponentPos();
		// Set Bitmap
		BitmapManager bmpManager = main.bmpManager;
		bmpCard2		= new DrawBitmap( main, bmpManager.bmpCard2 );
		bmpCard3		= new DrawBitmap( main, bmpManager.bmpCard3 );
		bmpScore		= new DrawBitmap( main, bmpManager.bmpScore );

		bmpBtn1			= new DrawBitmap( main, bmpManager.bmpBtn1 );
		bmpBtnDeal		= new DrawBitmap( main, bmpManager.bmpBtnDeal );
		bmpBtnOk		= new DrawBitmap( main, bmpManager.bmpBtnOk );
		bmpBtnYes		= new DrawBitmap( main, bmpManager.bmpBtnYes );
		bmpBtnPass		= new DrawBitmap( main, bmpManager.bmpBtnPass );
		bmpBtnDone		= new DrawBitmap( main, bmpManager.bmpBtnDone );
		bmpBtnBid		= new DrawBitmap( main, bmpManager.bmpBtnBid );
		bmpBtnContract	= new DrawBitmap( main, bmpManager.bmpBtnContract );
		bmpBtnSkat		= new DrawBitmap( main, bmpManager.bmpBtnSkat );
		bmpBtnHand		= new DrawBitmap( main, bmpManager.bmpBtnHand );
		bmpBtnConcede	= new DrawBitmap( main, bmpManager.bmpBtnConcede );
		bmpBtnKontra	= new DrawBitmap( main, bmpManager.bmpBtnKontra );
		bmpBtnRe		= new DrawBitmap( main, bmpManager.bmpBtnRe );

		bmpBtnArrow		= new DrawBitmap( main, bmpManager.bmpBtnArrow );
		bmpBtnArrowS	= new DrawBitmap( main, bmpManager.bmpBtnArrowS );
		bmpBtnArrowW	= new DrawBitmap( main, bmpManager.bmpBtnArrowW );
		bmpBtnArrowN	= new DrawBitmap( main, bmpManager.bmpBtnArrowN );
		bmpBtnArrowE	= new DrawBitmap( main, bmpManager.bmpBtnArrowE );

		bmpBtnReplay	= new DrawBitmap( main, bmpManager.bmpBtnReplay );

		bmpMsg11		= new DrawBitmap( main, bmpManager.bmpMsg11 );
		bmpMsg12		= new DrawBitmap( main, bmpManager.bmpMsg12 );
		bmpMsg13		= new DrawBitmap( main, bmpManager.bmpMsg13 );
		bmpMsg21		= new DrawBitmap( main, bmpManager.bmpMsg21 );
		bmpMsg22		= new DrawBitmap( main, bmpManager.bmpMsg22 );
		bmpMsg23		= new DrawBitmap( main, bmpManager.bmpMsg23 );
		bmpMsg31		= new DrawBitmap( main, bmpManager.bmpMsg31 );
		bmpMsg32		= new DrawBitmap( main, bmpManager.bmpMsg32 );
		bmpMsg33		= new DrawBitmap( main, bmpManager.bmpMsg33 );
		bmpMsg41		= new DrawBitmap( main, bmpManager.bmpMsg41 );
		bmpMsg51		= new DrawBitmap( main, bmpManager.bmpMsg51 );
		for ( int i = 0; i < bmpManager.bmpMsgNum.length; i++ )		bmpMsgNum[i] = new DrawBitmap( main, bmpManager.bmpMsgNum[i] );
		bmpMsgClub		= new DrawBitmap( main, bmpManager.bmpMsgClub );
		bmpMsgSpade		= new DrawBitmap( main, bmpManager.bmpMsgSpade );
		bmpMsgHeart		= new DrawBitmap( main, bmpManager.bmpMsgHeart );
		bmpMsgDiamond	= new DrawBitmap( main, bmpManager.bmpMsgDiamond );
		bmpMsgOk		= new DrawBitmap( main, bmpManager.bmpMsgOk );
		bmpMsgYes		= new DrawBitmap( main, bmpManager.bmpMsgYes );
		bmpMsgPass		= new DrawBitmap( main, bmpManager.bmpMsgPass );
		bmpMsgSuit		= new DrawBitmap( main, bmpManager.bmpMsgSuit );
		bmpMsgGrand		= new DrawBitmap( main, bmpManager.bmpMsgGrand );
		bmpMsgNull		= new DrawBitmap( main, bmpManager.bmpMsgNull );
		bmpMsgSkat		= new DrawBitmap( main, bmpManager.bmpMsgSkat );
		bmpMsgHand		= new DrawBitmap( main, bmpManager.bmpMsgHand );
		bmpMsgSchneider	= new DrawBitmap( main, bmpManager.bmpMsgSchneider );
		bmpMsgSchwarz	= new DrawBitmap( main, bmpManager.bmpMsgSchwarz );
		bmpMsgOuvert	= new DrawBitmap( main, bmpManager.bmpMsgOuvert );
		bmpMsgConcede	= new DrawBitmap( main, bmpManager.bmpMsgConcede );
		bmpMsgKontra	= new DrawBitmap( main, bmpManager.bmpMsgKontra );
		bmpMsgRe		= new DrawBitmap( main, bmpManager.bmpMsgRe );

		bmpIconDisconnect		= new DrawBitmap( main, bmpManager.bmpIconDisconnect );
		bmpIconWarning			= new DrawBitmap( main, bmpManager.bmpIconWarning );
		bmpIconRematch			= new DrawBitmap( main, bmpManager.bmpIconRematch );
		bmpIconRematchCancel	= new DrawBitmap( main, bmpManager.bmpIconRematchCancel );

		bmpAreaBtn1		= new DrawBitmap( main, bmpManager.bmpBtn1 );
		bmpAreaBtn2		= new DrawBitmap( main, bmpManager.bmpBtn1 );
		bmpAreaScore	= new DrawBitmap( main, bmpManager.bmpScore );
		for ( int i = 0; i < 2; i++ ) {
			bmpAreaSkat[i]		= new DrawBitmap( main, bmpManager.bmpCard1 );
			bmpAreaSkatS[i]		= new DrawBitmap( main, bmpManager.bmpCard1 );
			bmpAreaSkatW[i]		= new DrawBitmap( main, bmpManager.bmpCard1 );
			bmpAreaSkatN[i]		= new DrawBitmap( main, bmpManager.bmpCard1 );
			bmpAreaSkatE[i]		= new DrawBitmap( main, bmpManager.bmpCard1 );
		}
		for ( int i = 0; i < 10; i++ ) {
			bmpAreaHandS[i]		= new DrawBitmap( main, bmpManager.bmpCard1 );
			bmpAreaHandW[i]		= new DrawBitmap( main, bmpManager.bmpCard1 );
			bmpAreaHandN[i]		= new DrawBitmap( main, bmpManager.bmpCard1 );
			bmpAreaHandE[i]		= new DrawBitmap( main, bmpManager.bmpCard1 );
		}
		bmpAreaWaste		= new DrawBitmap( main, bmpManager.bmpCard1 );
		bmpAreaWasteS		= new DrawBitmap( main, bmpManager.bmpCard1 );
		bmpAreaWasteW		= new DrawBitmap( main, bmpManager.bmpCard1 );
		bmpAreaWasteN		= new DrawBitmap( main, bmpManager.bmpCard1 );
		bmpAreaWasteE		= new DrawBitmap( main, bmpManager.bmpCard1 );
		bmpAreaCardS		= new DrawBitmap( main, bmpManager.bmpCard1 );
		bmpAreaCardW		= new DrawBitmap( main, bmpManager.bmpCard1 );
		bmpAreaCardN		= new DrawBitmap( main, bmpManager.bmpCard1 );
		bmpAreaCardE		= new DrawBitmap( main, bmpManager.bmpCard1 );
		bmpAreaArrow		= new DrawBitmap( main, bmpManager.bmpCard1 );

	}

	public void changeBitmapScore() {
		BitmapManager bmpManager = main.bmpManager;
		bmpManager.recycleScore();
		bmpManager.loadScore();
		bmpScore.setBitmap ( bmpManager.bmpScore );
	}

	int[]					backupDrawMsgS;
	int[]					backupDrawMsgW;
	int[]					backupDrawMsgN;
	int[]					backupDrawMsgE;
	int						backupDrawMsgWidthS;
	int						backupDrawMsgWidthW;
	int						backupDrawMsgWidthN;
	int						backupDrawMsgWidthE;

	/**
	 * Runs before a resize so the per-seat message sequences survive the bitmaps being rebuilt:
	 * each DrawBitmap is reduced to a stable integer code and each width to a size code. Must be
	 * paired with resizeBitmapPost, which maps the codes back onto whatever objects the message
	 * fields hold at that time.
	 */
	public void resizeBitmapPre() {
		backupDrawMsgS = encDrawBitmapMsg( bmpDrawMsgS );
		backupDrawMsgW = encDrawBitmapMsg( bmpDrawMsgW );
		backupDrawMsgN = encDrawBitmapMsg( bmpDrawMsgN );
		backupDrawMsgE = encDrawBitmapMsg( bmpDrawMsgE );
		backupDrawMsgWidthS = getValueFromWidth( this.drawMsgWidthS );
		backupDrawMsgWidthW = getValueFromWidth( this.drawMsgWidthW );
		backupDrawMsgWidthN = getValueFromWidth( this.drawMsgWidthN );
		backupDrawMsgWidthE = getValueFromWidth( this.drawMsgWidthE );
	}

	/**
	 * Restores the message arrays and widths saved by resizeBitmapPre. If it is called without a
	 * prior resizeBitmapPre, the backups are null and 0, so the message arrays become null and the
	 * widths fall back to posMsgWidthLarge.
	 */
	public void resizeBitmapPost() {
		bmpDrawMsgS = decDrawBitmapMsg( backupDrawMsgS );
		bmpDrawMsgW = decDrawBitmapMsg( backupDrawMsgW );
		bmpDrawMsgN = decDrawBitmapMsg( backupDrawMsgN );
		bmpDrawMsgE = decDrawBitmapMsg( backupDrawMsgE );
		this.drawMsgWidthS = getWidthFromValue( backupDrawMsgWidthS );
		this.drawMsgWidthW = getWidthFromValue( backupDrawMsgWidthW );
		this.drawMsgWidthN = getWidthFromValue( backupDrawMsgWidthN );
		this.drawMsgWidthE = getWidthFromValue( backupDrawMsgWidthE );
	}

	/**
	 * A null array stays null so that "no message" survives the round trip; otherwise the result
	 * has the same length, with one code per slot.
	 */
	public int[] encDrawBitmapMsg( DrawBitmap[] src ) {
		if ( src == null ) return null;
		int count = src.length;
		int[] dest = new int[count];
		for ( int i = 0; i < count; i++ ) {
			dest[i] = getDrawBitmapMsgValue( src[i] );
		}
		return dest;
	}

	public DrawBitmap[] decDrawBitmapMsg( int[] src ) {
		if ( src == null ) return null;
		int count = src.length;
		DrawBitmap[] dest = new DrawBitmap[count];
		for ( int i = 0; i < count; i++ ) {
			dest[i] = getDrawBitmapMsgBmp( src[i] );
		}
		return dest;
	}

	/**
	 * Matching is by object identity, not content, so a bitmap that is not one of these fields
	 * encodes as 0 and decodes back to null. Codes 1-18 are the named messages and 100 plus the
	 * index is a digit, e.g. bmpMsgNum[7] becomes 107. Named codes and digit codes must not
	 * overlap, and both tables must change together.
	 */
	public int getDrawBitmapMsgValue( DrawBitmap src ) {
		if ( src == null )					return 0;
		if ( src == bmpMsgClub )			return 1;
		if ( src == bmpMsgSpade )			return 2;
		if ( src == bmpMsgHeart )			return 3;
		if ( src == bmpMsgDiamond )			return 4;
		if ( src == bmpMsgOk )				return 5;
		if ( src == bmpMsgYes )				return 6;
		if ( src == bmpMsgPass )			return 7;
		if ( src == bmpMsgSuit )			return 8;
		if ( src == bmpMsgGrand )			return 9;
		if ( src == bmpMsgNull )			return 10;
		if ( src == bmpMsgSkat )			return 11;
		if ( src == bmpMsgHand )			return 12;
		if ( src == bmpMsgSchneider )		return 13;
		if ( src == bmpMsgSchwarz )			return 14;
		if ( src == bmpMsgOuvert )			return 15;
		if ( src == bmpMsgConcede )			return 16;
		if ( src == bmpMsgKontra )			return 17;
		if ( src == bmpMsgRe )				return 18;
		for ( int i = 0; i < bmpMsgNum.length; i++ ) {
			// The offset of 100 keeps digit codes clear of the named codes 1-18.
			if ( src == bmpMsgNum[i] )			return i + 100;
		}
		return 0;
	}

	/**
	 * Inverse of getDrawBitmapMsgValue. Any unknown code yields null. Codes from 110 to 199 pass
	 * the range check but would index past the 10-element bmpMsgNum.
	 */
	public DrawBitmap getDrawBitmapMsgBmp( int src ) {
		if ( src == 0 )						return null;
		if ( src == 1 )						return bmpMsgClub;
		if ( src == 2 )						return bmpMsgSpade;
		if ( src == 3 )						return bmpMsgHeart;
		if ( src == 4 )						return bmpMsgDiamond;
		if ( src == 5 )						return bmpMsgOk;
		if ( src == 6 )						return bmpMsgYes;
		if ( src == 7 )						return bmpMsgPass;
		if ( src == 8 )						return bmpMsgSuit;
		if ( src == 9 )						return bmpMsgGrand;
		if ( src == 10 )					return bmpMsgNull;
		if ( src == 11 )					return bmpMsgSkat;
		if ( src == 12 )					return bmpMsgHand;
		if ( src == 13 )					return bmpMsgSchneider;
		if ( src == 14 )					return bmpMsgSchwarz;
		if ( src == 15 )					return bmpMsgOuvert;
		if ( src == 16 )					return bmpMsgConcede;
		if ( src == 17 )					return bmpMsgKontra;
		if ( src == 18 )					return bmpMsgRe;
		if ( src >= 100 && src < 200 )		return bmpMsgNum[src-100];
		return null;
	}

	/**
	 * Compares against the current pixel widths, so it must run before those widths are
	 * recomputed. If two of the widths are equal, the smaller size code wins. A width matching
	 * none of them gives 0.
	 */
	int getValueFromWidth( int src ) {
		if ( src == this.posMsgWidthSmall )		return 1;
		if ( src == this.posMsgWidthMedium )	return 2;
		if ( src == this.posMsgWidthLarge )		return 3;
		return 0;
	}

	/**
	 * Both 0 and unknown codes fall back to the large width.
	 */
	int getWidthFromValue( int src ) {
		if ( src == 1 )		return this.posMsgWidthSmall;
		if ( src == 2 )		return this.posMsgWidthMedium;
		if ( src == 3 )		return this.posMsgWidthLarge;
		return this.posMsgWidthLarge;
	}

	// **********************************************************************
	void initMotionTime() {
		motionTimeWaitMsg = getAnimationMessage();
		motionTimeWaitTrick = getAnimationTrick();
	}

	/**
	 * Animation settings 1-6 step the message delay down from 1000 to 250 ms, with 4-6 sharing the
	 * minimum. Setting 7 and unknown values use 500 ms.
	 */
	int getAnimationMessage() {
		if ( main.settings.getAnimation() == 1 )		return 1000;
		if ( main.settings.getAnimation() == 2 )		return 750;
		if ( main.settings.getAnimation() == 3 )		return 500;
		if ( main.settings.getAnimation() == 4 )		return 250;
		if ( main.settings.getAnimation() == 5 )		return 250;
		if ( main.settings.getAnimation() == 6 )		return 250;
		return 500;
	}

	/**
	 * Only setting 7 takes a user-set trick delay; every other setting uses 1000 ms.
	 */
	int getAnimationTrick() {
		if ( main.settings.getAnimation() == 7 )		return main.settings.getAnimationTrick();
		return 1000;
	}

	/**
	 * The loop count follows the same speed scale, and setting 6 plays no deal sound. For setting
	 * 7, the rate is scaled against a base of 19, which matches setting 3: for example, a rate of
	 * 150 gives 150/100*19 = 28.5, truncated to 28.
	 */
	int getSoundDealLoopCount() {
		if ( main.settings.getAnimation() == 1 )		return 28;
		if ( main.settings.getAnimation() == 2 )		return 23;
		if ( main.settings.getAnimation() == 3 )		return 19;
		if ( main.settings.getAnimation() == 4 )		return 10;
		if ( main.settings.getAnimation() == 5 )		return  5;
		if ( main.settings.getAnimation() == 6 )		return  0;
		if ( main.settings.getAnimation() == 7 )		return((int)(main.settings.getAnimationRate()/100.0f*19.0f));
		return 0;
	}

	/**
	 * True when the seat is drawn at any angle other than 0, i.e. its cards are drawn rotated.
	 */
	boolean getRotation( int player ) {
		return( getAngle( player ) != 0 );
	}

	// **********************************************************************
	@Override
	public void initNewgame( boolean isWaste ) {
		// Replays read from the existing log, so it is reset only for live games.
		if ( !main.context.isReplayMode() )		main.log.initData( main.settings );

		if ( isWaste )		initAnimation();
		// The dialog is closed before the values reset, so isShowingDialog does not remain true
		// for a dialog that has been dismissed.
		dismissDialog();
		initNewgameValue();

		main.engine.newgame();
		// The engine is reset first, but play is held off until the deal begins.
		main.engine.setPlaying( false );

		setTitleBar();

		if ( !isWaste ) {
			if ( netFlg ) {
				// Closes the dialog before releasing the connection. Both calls are guarded
				// because main.net may already be gone while netFlg is still set.
				if ( main.net != null ) { main.net.closeDialog(); main.net.releaseConnection(); }
				setNetFlg( false );
			}
			initNet();			// Initialize Network
			initNetOnlineState();
		}
		if ( !main.context.isReplayMode() ) {
			// A fresh game logs the engine's new dealer. A continued network game logs
			// netFirstDealer instead, so that the log matches the dealer the session began with.
			if ( !isWaste )		main.log.data.setDealer(main.engine.getDealer() );
			else				main.log.data.setDealer(netFirstDealer);
			main.context.setShowBanner(true);
		} else {
			// The replay dealer is taken from the log, overriding the one chosen by
			// engine.newgame, so that the replayed deal lines up with the recorded actions. The
			// log read index is then rewound to the start.
			replayData = new ReplayData(main);
			replayNextCancelFlg = false;
			replayStopFlg = false;
			replayWaitFlg = false;
			main.engine.setDealer( main.log.data.getDealer() );
			main.log.resetDataIndex();

			// Hide Banner
			main.context.setShowBanner(false);
		}
	}

	/**
	 * Clears the per-game UI state so nothing from the previous game, such as the selected card,
	 * messages or the trick arrow, shows up in the new one.
	 */
	void initNewgameValue() {
		motionTrickArrowFlg = false;
		isShowingDialog = false;
		initSelectedCard();
		initDrawMessage();
	}
}
