package com.game.good.skat;

import android.app.AlertDialog;
import android.view.View;

/**
 * Game view for Skat that holds the drawing layout, animation, dialog and network play state on
 * top of GeneralPanelView.
 */
public class PanelView extends GeneralPanelView {

	static final int BACK_DIALOG_SCORE = 1;
	static final int BACK_DIALOG_END_DETAIL = 2;
	static final int BACK_DIALOG_FINAL_SCORE = 3;
	static final int BACK_DIALOG_TOURNAMENT_SCORE = 4;
	static final int BACK_DIALOG_TOURNAMENT_DETAIL = 5;
	int backDialog;
	
	/**
	 * Key string used where this view encrypts or decrypts stored data; changing it leaves
	 * anything already written with the old value unreadable.
	 */
	static final String ENCRYPT_KEY = "-*+!%!$%(+!$/*(%!";

	static final int MAX_DRAW_PILE = 6;

	public static final int PLAYER_INDEX_NONE = -1;
	/**
	 * The four-player constant is 1 and the three-player constant is 0, so these values are not
	 * player counts and must not be used in arithmetic as such.
	 */
	public static final int PLAYER_INDEX_FOUR = 1;
	public static final int PLAYER_INDEX_THREE = 0;
	int playersIndex;
	int playersIndexCurrent;
	
	public static final int OPPONENT_INDEX_NONE = -1;
	public static final int OPPONENT_INDEX_LEVEL0 = 0;
	public static final int OPPONENT_INDEX_LEVEL1 = 1;
	public static final int OPPONENT_INDEX_LEVEL2 = 2;
	public static final int OPPONENT_INDEX_LEVEL3 = 3;
	/**
	 * Custom is 5 and random is 4, so these indices are not in declaration order; anything stored
	 * or compared by number depends on these exact values.
	 */
	public static final int OPPONENT_INDEX_CUSTOM = 5;
	public static final int OPPONENT_INDEX_RANDOM = 4;
	public static final int OPPONENT_INDEX_BLUETOOTH = 6;
	public static final int OPPONENT_INDEX_TCPIP = 7;
	public static final int OPPONENT_INDEX_ONLINE_PRIVATE = 8;
	public static final int OPPONENT_INDEX_ONLINE_PUBLIC = 9;
	int opponentsIndex;
	int opponentsIndexCurrent;

	public static final int AC_MSG = 1;
	public static final int AC_DEAL = 2;
	public static final int AC_SKAT = 3;
	public static final int AC_SKAT_EXCHANGE = 4;
	public static final int AC_SKAT_DONE = 5;
	public static final int AC_TRICK = 6;
	public static final int AC_TRICK_CHECK = 7;
	public static final int AC_TRICK_BEGIN = 8;
	public static final int AC_TRICK_END = 9;
	public static final int AC_OUVERT = 10;
	public static final int AC_GAME_SHORTCUT_BEGIN = 11;
	public static final int AC_GAME_SHORTCUT_END = 12;

	/**
	 * North shares the south angle of 0, so the two facing rows are drawn unrotated while west and
	 * east turn by a quarter in opposite directions.
	 */
	public static final int ANGLE_SOUTH = 0;
	public static final int ANGLE_WEST = 90;
	public static final int ANGLE_NORTH = 0;
	public static final int ANGLE_EAST = -90;

	/**
	 * Disabled, fast and very fast all use 250 ms, so choosing among them gives the same message
	 * delay; only medium, slow and very slow lengthen it.
	 */
	public static final int ANIMATION_MESSAGE_DISABLE = 250;
	public static final int ANIMATION_MESSAGE_FAST = 250;
	public static final int ANIMATION_MESSAGE_VERY_FAST = 250;
	public static final int ANIMATION_MESSAGE_MEDIUM = 500;
	public static final int ANIMATION_MESSAGE_SLOW = 750;
	public static final int ANIMATION_MESSAGE_VERY_SLOW = 1000;

	/**
	 * Trick animation time in milliseconds, fixed regardless of the chosen message speed.
	 */
	public static final int ANIMATION_TRICK = 1000;

	Card selectedCard;
	int selectedIndex;

	Card dragCard;
	int dragCardIndex;
	int dragDiffX;
	int dragDiffY;
	int dragMoveDiffX;
	int dragMoveDiffY;

	int motionNextState;
	int motionNextPlayer;

	/**
	 * State carried between animation steps; the next state and next player above are applied once
	 * the current motion sequence completes.
	 */
	int motionSeq;
	int motionTimeWaitMsg;
	int motionTimeWaitTrick;
	boolean motionMessageInit;
	boolean motionCardCheckFlg;
	boolean motionTrickArrowFlg;
	int motionSelectedCardIndex;
	int motionSelectedCardIndex2;
	int motionCallerPlayer;
	boolean motionChangeTurn;

	/**
	 * These message targets are mutable statics, so a change made through one view is seen by
	 * every instance.
	 */
	static int DRAW_MSG_PLAYERS = 1;
	static int DRAW_MSG_PLAYERW = 2;
	static int DRAW_MSG_PLAYERN = 3;
	static int DRAW_MSG_PLAYERE = 4;
	static int DRAW_MSG_PLAIN = 0;

	DrawBitmap bmpMsg11;
	DrawBitmap bmpMsg12;
	DrawBitmap bmpMsg13;
	DrawBitmap bmpScore;

	DrawBitmap bmpMsg21;
	DrawBitmap bmpMsg22;
	DrawBitmap bmpMsg23;

	DrawBitmap bmpMsg31;
	DrawBitmap bmpMsg32;
	DrawBitmap bmpMsg33;
	DrawBitmap bmpBtnHand;

	DrawBitmap bmpMsg41;

	DrawBitmap bmpMsg51;

	DrawBitmap bmpMsgSuit;
	DrawBitmap bmpMsgHand;
	DrawBitmap bmpMsgSchneider;
	DrawBitmap bmpMsgSchwarz;
	DrawBitmap bmpMsgOuvert;
	DrawBitmap bmpMsgKontra;
	DrawBitmap bmpMsgRe;
	DrawBitmap bmpMsgOk;
	DrawBitmap bmpMsgNull;
	DrawBitmap bmpMsgGrand;
	DrawBitmap bmpMsgYes;
	DrawBitmap bmpMsgPass;
	DrawBitmap bmpMsgConcede;
	DrawBitmap bmpMsgHeart;
	DrawBitmap bmpMsgSpade;
	DrawBitmap bmpMsgClub;
	DrawBitmap bmpMsgDiamond;
	DrawBitmap bmpMsgSkat;

	/**
	 * Message pieces queued for each seat, with the backup arrays and widths below holding a saved
	 * copy so a seat's message can be restored after being replaced.
	 */
	DrawBitmap[] bmpDrawMsgS;
	DrawBitmap[] bmpDrawMsgW;
	DrawBitmap[] bmpDrawMsgN;
	DrawBitmap[] bmpDrawMsgE;

	int[] backupDrawMsgS;
	int[] backupDrawMsgW;
	int[] backupDrawMsgN;
	int[] backupDrawMsgE;

	int drawMsgWidthS;
	int drawMsgWidthW;
	int drawMsgWidthN;
	int drawMsgWidthE;

	int backupDrawMsgWidthS;
	int backupDrawMsgWidthW;
	int backupDrawMsgWidthN;
	int backupDrawMsgWidthE;

	/**
	 * One bitmap per decimal digit, 0 to 9, so a number is shown by combining digit images.
	 */
	DrawBitmap[] bmpMsgNum = new DrawBitmap[10];

	DrawBitmap bmpAreaScore;
	DrawBitmap bmpAreaArrow;
	DrawBitmap bmpAreaBtn1;
	DrawBitmap bmpAreaBtn2;

	DrawBitmap bmpAreaCardS;
	DrawBitmap bmpAreaCardN;
	DrawBitmap bmpAreaCardW;
	DrawBitmap bmpAreaCardE;

	DrawBitmap bmpAreaWaste;
	DrawBitmap bmpAreaWasteS;
	DrawBitmap bmpAreaWasteN;
	DrawBitmap bmpAreaWasteW;
	DrawBitmap bmpAreaWasteE;

	/**
	 * The skat holds two cards, so each skat area array has exactly two slots.
	 */
	DrawBitmap[] bmpAreaSkat = new DrawBitmap[2];
	DrawBitmap[] bmpAreaSkatS = new DrawBitmap[2];
	DrawBitmap[] bmpAreaSkatN = new DrawBitmap[2];
	DrawBitmap[] bmpAreaSkatW = new DrawBitmap[2];
	DrawBitmap[] bmpAreaSkatE = new DrawBitmap[2];

	/**
	 * Ten slots per hand, the number of cards each player holds after the deal.
	 */
	DrawBitmap[] bmpAreaHandS = new DrawBitmap[10];
	DrawBitmap[] bmpAreaHandW = new DrawBitmap[10];
	DrawBitmap[] bmpAreaHandN = new DrawBitmap[10];
	DrawBitmap[] bmpAreaHandE = new DrawBitmap[10];

	DrawBitmap bmpBtn1;
	DrawBitmap bmpBtnContract;
	DrawBitmap bmpBtnSkat;
	DrawBitmap bmpBtnRe;
	DrawBitmap bmpBtnOk;
	DrawBitmap bmpBtnPass;
	DrawBitmap bmpBtnYes;
	DrawBitmap bmpBtnReplay;
	DrawBitmap bmpBtnConcede;
	DrawBitmap bmpBtnDeal;
	DrawBitmap bmpBtnArrow;
	DrawBitmap bmpBtnArrowS;
	DrawBitmap bmpBtnArrowN;
	DrawBitmap bmpBtnArrowW;
	DrawBitmap bmpBtnArrowE;
	DrawBitmap bmpBtnDone;
	DrawBitmap bmpBtnBid;
	DrawBitmap bmpBtnKontra;

	DrawBitmap bmpIconWarning;
	DrawBitmap bmpIconDisconnect;
	DrawBitmap bmpIconRematch;
	DrawBitmap bmpIconRematchCancel;

	DrawBitmap bmpCard2;
	DrawBitmap bmpCard3;

	int posCardSX;
	int posCardSY;
	int posCardWX;
	int posCardWY;

	int posCardNX;
	int posCardNY;
	int posCardEX;
	int posCardEY;

	int posHandSX;
	int posHandSY;
	int posHandWX;
	int posHandWY;
	int posHandNX;
	int posHandNY;
	int posHandEX;
	int posHandEY;

	int posHandSMargin;
	int posHandWMargin;
	int posHandNMargin;
	int posHandEMargin;

	int posPileX;
	int posPileY;

	int posPileSX;
	int posPileSY;
	int posPileWX;
	int posPileWY;
	int posPileNX;
	int posPileNY;
	int posPileEX;
	int posPileEY;

	int posWasteSX;
	int posWasteSY;
	int posWasteWX;
	int posWasteWY;
	int posWasteNX;
	int posWasteNY;
	int posWasteEX;
	int posWasteEY;

	int posWasteOSX;
	int posWasteOSY;
	int posWasteOWX;
	int posWasteOWY;
	int posWasteONX;
	int posWasteONY;
	int posWasteOEX;
	int posWasteOEY;

	int posWasteCardSX;
	int posWasteCardSY;
	int posWasteCardWX;
	int posWasteCardWY;
	int posWasteCardNX;
	int posWasteCardNY;
	int posWasteCardEX;
	int posWasteCardEY;

	int posWasteCardMargin;
	int posWasteCardMarginS;

	int posBtn1X;
	int posBtn1Y;

	int posBtn21X;
	int posBtn21Y;
	int posBtn22X;
	int posBtn22Y;

	int posBtn3X;
	int posBtn3Y;

	int posNameY;

	int posDealWX;
	int posDealWY;
	int posDealNX;
	int posDealNY;
	int posDealEX;
	int posDealEY;

	int posSkatSX;
	int posSkatSY;
	int posSkatWX;
	int posSkatWY;
	int posSkatNX;
	int posSkatNY;
	int posSkatEX;
	int posSkatEY;

	int posSkatExchangeX;
	int posSkatExchangeY;

	int posMsgXS;
	int posMsgYS;
	int posMsgXW;
	int posMsgYW;
	int posMsgXN;
	int posMsgYN;
	int posMsgXE;
	int posMsgYE;

	int posMsgWidthSmall;
	int posMsgWidthMedium;
	int posMsgWidthLarge;

	int posScoreX;
	int posScoreY;

	int posBtnArrowNX;
	int posBtnArrowNY;
	int posBtnArrowWX;
	int posBtnArrowWY;
	int posBtnArrowEX;
	int posBtnArrowEY;
	int posBtnArrowSX;
	int posBtnArrowSY;
	int posBtnArrowGSSX;
	int posBtnArrowGSSY;
	int posBtnArrowGSNX;
	int posBtnArrowGSNY;
	int posBtnArrowGSWX;
	int posBtnArrowGSWY;
	int posBtnArrowGSEX;
	int posBtnArrowGSEY;

	/**
	 * Network seat data; the saved copies below keep the player index, names and types so they can
	 * be restored after a reconnect or rematch.
	 */
	int netPlayerDirection;
	String[] netPlayerName;
	int[] netPlayerType;
	int[] netInitStage;
	boolean[] netInitStageCheck;
	
	int netSavedPlayerIndex;
	String[] netSavedPlayerName;
	int[] netSavedPlayerType;
	
	int[] netOnlineState;
	boolean netOnlineRematch;
	int[] netOnlineStateRematch;
	int netInitStageClient;
	int netFirstDealer;
	
	String netResumingData;
	
	/**
	 * Starts false, so network state is not saved until this flag is set.
	 */
	boolean netSaveFlg = false;

	AlertDialog dialogScore;
	AlertDialog dialogScoreDetail;
	AlertDialog dialogEndScore;
	AlertDialog dialogEndScoreDetail;
	AlertDialog dialogContract1;
	AlertDialog dialogContract2;
	AlertDialog dialogContract1Suit;
	AlertDialog dialogBid1;
	AlertDialog dialogInfo;
	AlertDialog dialogGameList;
	AlertDialog dialogWarningBid;

	View viewBid1;
	View viewContract1;
	View viewContract1Suit;
	View viewContract2;

	boolean isShowingDialog;

	boolean logSkatSCheck;
	int[] logSkatSValue;

	ReplayData replayData;
	boolean replayNextCancelFlg;

	GameStatsData statsData = new GameStatsData();
	
	/**
	 * Network online state is initialised before the language setup, so it already exists when the
	 * constructor returns.
	 */
	public PanelView(Main ctx) {
		super(ctx);

		initNetOnlineState();
		
		initLanguage();
	}

}
