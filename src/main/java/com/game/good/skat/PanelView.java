/*
 * Draws the Skat table and runs one deal from shuffle to score. It lays out fixed coordinates and
 * wraps shared bitmaps in hit-test areas. Touches, computer decisions, network messages and replay
 * log entries all go through the same click handlers. Each handler logs the decision unless
 * replaying, sends it over the network when this device owns the seat, updates the engine, puts a
 * word bubble on the acting seat and stores the follow-up in motionNextState, motionNextPlayer and
 * motionChangeTurn. A timed or card animation then runs, and process hands its end to an
 * exitAnimation method, which advances motionSeq step by step and finally sets the next engine
 * state. initComponent must run before drawing, and resizeBitmapPre and resizeBitmapPost must
 * bracket any rebuild of the bitmaps.
 */
package com.game.good.skat;

import android.app.AlertDialog;
import android.view.View;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.IOException;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.ArrayList;
import android.graphics.Canvas;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.LinearLayout;
import com.game.good.common.TableCellTextView;
import com.game.good.common.Common;
import android.content.DialogInterface.OnClickListener;
import android.content.res.Resources;
import android.text.TextPaint;

public class PanelView extends GeneralPanelView {

	/**
	 * Codes kept in backDialog so the game list's close button can reopen the dialog it was opened
	 * from: 1 deal score, 2 deal detail, 3 final score, 4 tournament score, 5 tournament detail.
	 * The handlers assign the plain numbers, so these constants and the branches in showGameList
	 * must stay in step.
	 */
	static final int BACK_DIALOG_SCORE = 1;
	static final int BACK_DIALOG_END_DETAIL = 2;
	static final int BACK_DIALOG_FINAL_SCORE = 3;
	static final int BACK_DIALOG_TOURNAMENT_SCORE = 4;
	static final int BACK_DIALOG_TOURNAMENT_DETAIL = 5;
	/**
	 * Each caller sets this right before calling showGameList, so it holds the origin of the game
	 * list currently on screen.
	 */
	int backDialog;
	
	/**
	 * Key for Common.encrypt and Common.decrypt on the deck and resume strings. The network
	 * methods pass an identical literal rather than this constant, so a change must be made at
	 * every call site or peers cannot read each other's data.
	 */
	static final String ENCRYPT_KEY = "-*+!%!$%(+!$/*(%!";

	/**
	 * Cap on how many cards of a pile are painted. drawWaste and drawPile use their own local
	 * value of 6 for the same purpose and draw only the last six cards, because all cards of a
	 * pile lie on the same spot.
	 */
	static final int MAX_DRAW_PILE = 6;

	/**
	 * Positions in the players dialog list: 0 is the three-player entry, 1 the four-player entry.
	 * playersIndex holds the row the user tapped and stays -1 until a tap; playersIndexCurrent is
	 * the row matching the stored setting.
	 */
	public static final int PLAYER_INDEX_NONE = -1;
	public static final int PLAYER_INDEX_FOUR = 1;
	public static final int PLAYER_INDEX_THREE = 0;
	int playersIndex;
	int playersIndexCurrent;
	
	/**
	 * Row positions in the opponents dialog. Random (4) comes before custom (5) because that is
	 * the order of the items built in showOpponentsDialog, and the network rows follow from 6.
	 */
	public static final int OPPONENT_INDEX_NONE = -1;
	public static final int OPPONENT_INDEX_LEVEL0 = 0;
	public static final int OPPONENT_INDEX_LEVEL1 = 1;
	public static final int OPPONENT_INDEX_LEVEL2 = 2;
	public static final int OPPONENT_INDEX_LEVEL3 = 3;
	public static final int OPPONENT_INDEX_CUSTOM = 5;
	public static final int OPPONENT_INDEX_RANDOM = 4;
	public static final int OPPONENT_INDEX_BLUETOOTH = 6;
	public static final int OPPONENT_INDEX_TCPIP = 7;
	public static final int OPPONENT_INDEX_ONLINE_PRIVATE = 8;
	public static final int OPPONENT_INDEX_ONLINE_PUBLIC = 9;
	// opponents / players dialog selection
	int opponentsIndex;
	int opponentsIndexCurrent;

	/**
	 * Animation categories passed as the first argument of anmManager.init. process maps each
	 * value back to the matching exitAnimation method, so a new category needs both an init call
	 * and a case there.
	 */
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
	 * Rotation angles for cards drawn at each seat. getAngle returns the same values as literals:
	 * 90 for west, -90 for east and 0 for south and north, and getRotation is true only for a
	 * nonzero angle.
	 */
	public static final int ANGLE_SOUTH = 0;
	public static final int ANGLE_WEST = 90;
	public static final int ANGLE_NORTH = 0;
	public static final int ANGLE_EAST = -90;

	/**
	 * Message wait times in milliseconds. getAnimationMessage returns the same values as literals:
	 * setting 1 waits 1000, 2 waits 750, 3 waits 500 and settings 4 to 6 wait 250.
	 */
	public static final int ANIMATION_MESSAGE_DISABLE = 250;
	public static final int ANIMATION_MESSAGE_FAST = 250;
	public static final int ANIMATION_MESSAGE_VERY_FAST = 250;
	public static final int ANIMATION_MESSAGE_MEDIUM = 500;
	public static final int ANIMATION_MESSAGE_SLOW = 750;
	public static final int ANIMATION_MESSAGE_VERY_SLOW = 1000;

	/**
	 * Default trick display time in milliseconds; getAnimationTrick uses it unless the animation
	 * setting is the custom value 7.
	 */
	public static final int ANIMATION_TRICK = 1000;

	// android control
	Card selectedCard;
	/**
	 * Together with selectedCard, the south hand slot picked by a first tap. initSelectedCard
	 * resets the index to 0, which is also a valid slot, so code tests selectedCard for null to
	 * know whether anything is selected.
	 */
	int selectedIndex;

	//////////////////////////
	// variable of the drag //
	//////////////////////////
	//
	Card dragCard;
	/**
	 * Hand slot the dragged card came from; exchangeHandCard and clickTrickCard use it as the
	 * source index when the card is dropped.
	 */
	int dragCardIndex;
	/**
	 * Offset from the card's top-left corner to the touch point at pickup, kept fixed during the
	 * drag. Example: a card at x 100 touched at x 130 gives dragDiffX 30.
	 */
	int dragDiffX;
	int dragDiffY;
	/**
	 * Top-left corner where the dragged card is painted now, that is the touch minus the pickup
	 * offset. With the example above, moving the finger to x 200 gives dragMoveDiffX 170.
	 */
	int dragMoveDiffX;
	int dragMoveDiffY;

	/**
	 * Engine state to enter once the current message wait ends; read by exitAnimationMessageWait,
	 * or by clickConfirm when the local player taps OK instead of waiting.
	 */
	int motionNextState;
	/**
	 * Seat that gets the turn at that point; applied only when motionChangeTurn is set.
	 */
	int motionNextPlayer;

	/**
	 * State carried between animation steps; the next state and next player above are applied once
	 * the current motion sequence completes.
	 */
	// animation motion field
	/** モーションシーケンス */
	int motionSeq;
	/**
	 * Message wait and trick display time in milliseconds. initMotionTime refreshes both from
	 * settings before each wait, so a changed speed applies to the next animation.
	 */
	int motionTimeWaitMsg;
	int motionTimeWaitTrick;
	/**
	 * When true the word bubbles are cleared after the wait ends. Handlers leave it false when the
	 * next player answers right away, so the bid they answer stays on screen while they decide.
	 */
	boolean motionMessageInit;
	/**
	 * Whether the card another seat plays was face down when its animation started.
	 * exitAnimationTrick2 then takes the card from the flip-and-move layout and turns it face up,
	 * otherwise from the plain move layout.
	 */
	boolean motionCardCheckFlg;
	/**
	 * While true drawLayout paints the trick-winner arrow even though no tap is needed, so
	 * automatic face-down and replay still show who took the trick. The first step of
	 * exitAnimationTrickCheck clears it.
	 */
	boolean motionTrickArrowFlg;
	/** 選択した自分の手札のインデックス */
	int motionSelectedCardIndex;
	/** 選択したスカートのインデックス（スカート交換用） */
	int motionSelectedCardIndex2;
	/**
	 * Seat that declared Kontra. After the declarer answers with OK or Re, the turn returns here
	 * so that player can go on to play a card.
	 */
	int motionCallerPlayer;
	/**
	 * When true, motionNextPlayer becomes the current turn at the end of the wait; false keeps the
	 * turn, as after the last bid pass or a concession.
	 */
	boolean motionChangeTurn;

	/**
	 * Seat selectors for drawMessage, which picks the board bitmap, anchor position and edge
	 * offset from them. DRAW_MSG_PLAIN has no branch there, so a message with it draws nothing.
	 */
	static int DRAW_MSG_PLAYERS = 1;
	static int DRAW_MSG_PLAYERW = 2;
	static int DRAW_MSG_PLAYERN = 3;
	static int DRAW_MSG_PLAYERE = 4;
	static int DRAW_MSG_PLAIN = 0;

	/**
	 * Message boards by seat as chosen in drawMessage: bmpMsg11 for south, bmpMsg21 north,
	 * bmpMsg41 east and bmpMsg51 west.
	 */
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

	/**
	 * Word images shown inside a bubble. getDrawBitmapMsgValue gives each a fixed integer code and
	 * getDrawBitmapMsgBmp maps it back, so a new word needs an entry in both methods.
	 */
	DrawBitmap bmpMsgSuit;
	// field
	// bitmap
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
	 * Current bubble contents per seat, drawn left to right; null means that seat shows no bubble.
	 * initDrawMessage clears all four and setDrawMessage fills the one of the seat whose turn it
	 * is.
	 */
	DrawBitmap[] bmpDrawMsgS;
	DrawBitmap[] bmpDrawMsgW;
	DrawBitmap[] bmpDrawMsgN;
	DrawBitmap[] bmpDrawMsgE;

	/**
	 * Integer codes of the bubble contents, saved by resizeBitmapPre and turned back into bitmaps
	 * by resizeBitmapPost.
	 */
	int[] backupDrawMsgS;
	int[] backupDrawMsgW;
	int[] backupDrawMsgN;
	int[] backupDrawMsgE;

	/**
	 * Pixel width of each seat's bubble area, always one of the three posMsgWidth values so it can
	 * be encoded.
	 */
	int drawMsgWidthS;
	int drawMsgWidthW;
	int drawMsgWidthN;
	int drawMsgWidthE;

	/**
	 * Width codes 1 small, 2 medium, 3 large saved across a resize, since the pixel widths
	 * themselves change with the layout.
	 */
	int backupDrawMsgWidthS;
	int backupDrawMsgWidthW;
	int backupDrawMsgWidthN;
	int backupDrawMsgWidthE;

	/**
	 * Digit images indexed by digit value, used to spell out bid numbers in a bubble.
	 */
	DrawBitmap[] bmpMsgNum = new DrawBitmap[10];

	/**
	 * Hit areas tested by the click handlers. bmpAreaBtn1 and bmpAreaBtn2 are replaced by whatever
	 * drawButton1, drawButton2 or drawButton3 painted in the last frame, so a tap is tested
	 * against the button currently visible.
	 */
	DrawBitmap bmpAreaScore;
	DrawBitmap bmpAreaArrow;
	DrawBitmap bmpAreaBtn1;
	DrawBitmap bmpAreaBtn2;

	/** 自分が出すカードの位置情報 */
	DrawBitmap bmpAreaCardS;
	/**
	 * Trick-card areas of the other seats. drawTrickCard repositions all four every frame, and the
	 * trick animations use them as start and end points.
	 */
	DrawBitmap bmpAreaCardN;
	DrawBitmap bmpAreaCardW;
	DrawBitmap bmpAreaCardE;

	/**
	 * Won-trick pile areas: bmpAreaWaste is the defenders' shared pile, placed by dealer seat or
	 * at the top, while the S, W, N and E areas are each player's own pile.
	 */
	DrawBitmap bmpAreaWaste;
	DrawBitmap bmpAreaWasteS;
	DrawBitmap bmpAreaWasteN;
	DrawBitmap bmpAreaWasteW;
	DrawBitmap bmpAreaWasteE;

	/** スカートの位置情報 */
	DrawBitmap[] bmpAreaSkat = new DrawBitmap[2];
	///////////////////////////
	// variable of the media //
	///////////////////////////
	//
	/** 自分が取ったスカートの位置情報 */
	DrawBitmap[] bmpAreaSkatS = new DrawBitmap[2];
	/**
	 * Areas beside each other seat's hand where the two skat cards go when that player picks them
	 * up; drawHandSkat places them after the held cards.
	 */
	DrawBitmap[] bmpAreaSkatN = new DrawBitmap[2];
	DrawBitmap[] bmpAreaSkatW = new DrawBitmap[2];
	DrawBitmap[] bmpAreaSkatE = new DrawBitmap[2];

	/**
	 * Ten slots per hand, the number of cards each player holds after the deal.
	 */
	// area
	/** 自分の手札の位置情報 */
	DrawBitmap[] bmpAreaHandS = new DrawBitmap[10];
	/**
	 * Hand slot areas of the other seats. drawHand places one per array slot, so an empty slot
	 * still has an area at the spot the next card would take.
	 */
	DrawBitmap[] bmpAreaHandW = new DrawBitmap[10];
	DrawBitmap[] bmpAreaHandN = new DrawBitmap[10];
	DrawBitmap[] bmpAreaHandE = new DrawBitmap[10];

	/**
	 * Button faces and labels: bmpBtn1 is the empty button drawn first, and a label such as
	 * bmpBtnOk is drawn over it at the same place.
	 */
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

	/**
	 * Online status icons painted by drawNetOnlineStateIcon beside a seat's name.
	 */
	DrawBitmap bmpIconWarning;
	DrawBitmap bmpIconDisconnect;
	DrawBitmap bmpIconRematch;
	DrawBitmap bmpIconRematchCancel;

	// frame shown on the south player's turn
	DrawBitmap bmpCard2;
	// frame for selected card
	DrawBitmap bmpCard3;

	/**
	 * Trick-card positions in the reference layout. These and the other pos fields are rescaled in
	 * initComponentPos and multiplied by the screen ratio when drawn.
	 */
	int posCardSX;
	int posCardSY;
	int posCardWX;
	int posCardWY;

	int posCardNX;
	int posCardNY;
	int posCardEX;
	int posCardEY;

	// south player's hand (front
	int posHandSX;
	int posHandSY;
	// west player's hand
	int posHandWX;
	int posHandWY;
												// side)
	// north player's hand
	int posHandNX;
	int posHandNY;
	// east player's hand
	int posHandEX;
	int posHandEY;

	/**
	 * Spacing between overlapping hand cards per seat; getHandMargin scales it to the screen and
	 * getHandMarginS may widen the south spacing further.
	 */
	int posHandSMargin;
	int posHandWMargin;
	int posHandNMargin;
	int posHandEMargin;

	/**
	 * Centre spot where the undealt deck is drawn.
	 */
	int posPileX;
	int posPileY;

	// south player
	int posPileSX;
	int posPileSY;
	// west player
	int posPileWX;
	int posPileWY;
	// north player
	int posPileNX;
	int posPileNY;
	// east player
	int posPileEX;
	int posPileEY;

	/**
	 * Top-left of each player's own won-trick pile.
	 */
	int posWasteSX;
	int posWasteSY;
	int posWasteWX;
	int posWasteWY;
	int posWasteNX;
	int posWasteNY;
	int posWasteEX;
	int posWasteEY;

	/**
	 * Defenders' shared pile spot, chosen by dealer seat in four-player games and taken from the
	 * north entry in three-player games.
	 */
	int posWasteOSX;
	int posWasteOSY;
	int posWasteOWX;
	int posWasteOWY;
	int posWasteONX;
	int posWasteONY;
	int posWasteOEX;
	int posWasteOEY;

	/**
	 * Start of the face-up point-card fan shown on each seat at scoring time, followed by the
	 * spacing between cards for south and for the other seats.
	 */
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

	/**
	 * Button spots: posBtn1 for a single button, posBtn21 and posBtn22 for a pair, posBtn3 near
	 * the top for the Kontra button.
	 */
	int posBtn1X;
	int posBtn1Y;

	int posBtn21X;
	int posBtn21Y;
	int posBtn22X;
	int posBtn22Y;

	int posBtn3X;
	int posBtn3Y;

	/**
	 * Vertical spot of the west and east name labels; north's label is drawn at the top edge
	 * instead.
	 */
	int posNameY;

	// deal cards to west player
	int posDealWX;
	int posDealWY;
	// deal cards to north player
	int posDealNX;
	int posDealNY;
	// deal cards to east player
	int posDealEX;
	int posDealEY;

	/**
	 * Skat spots by seat, used in four-player games where the skat lies at the dealer;
	 * three-player games always use the north values.
	 */
	int posSkatSX;
	int posSkatSY;
	int posSkatWX;
	int posSkatWY;
	int posSkatNX;
	int posSkatNY;
	int posSkatEX;
	int posSkatEY;

	/**
	 * Portrait-only spot for the south player's skat during the exchange. Landscape leaves it at 0
	 * because drawSkatExchange then calls drawSkat.
	 */
	int posSkatExchangeX;
	int posSkatExchangeY;

	/**
	 * Bubble anchors per seat, then the three bubble widths that getValueFromWidth turns into
	 * codes 1 to 3.
	 */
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

	/**
	 * Trick-winner arrows by seat for the trick-check step, then the game-shortcut arrows that
	 * drawButtonGameShortcut shows beside the players receiving the remaining cards.
	 */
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
	 * This device's seat as sent by the server in the settings message: 1 south, 2 west, 3 north,
	 * 4 east.
	 */
	int netPlayerDirection;
	// net-game
	String[] netPlayerName;
	/**
	 * Player-type codes per seat from the online service; doNetOnlineChangeState matches an
	 * incoming code against them to find whose state changed.
	 */
	int[] netPlayerType;
	/**
	 * Per-client handshake stage on the server, advanced by netServer; netInitStageCheck turns
	 * true when that client has sent its final ok.
	 */
	int[] netInitStage;
	boolean[] netInitStageCheck;
	
	/**
	 * Seat index, types and names of the roster saved on the server in netWriteSettings; handed
	 * back to the service when a saved game is resumed.
	 */
	int netSavedPlayerIndex;
	String[] netSavedPlayerName;
	int[] netSavedPlayerType;
	
	/**
	 * Connection state per seat index: 2 draws the warning icon and 3 the disconnect icon.
	 */
	int[] netOnlineState;
	/**
	 * True between the end of an online game and the next deal. While set, names stay visible in
	 * the idle state and the host's Deal button waits for every human seat to reach rematch state
	 * 5.
	 */
	boolean netOnlineRematch;
	/**
	 * Rematch state per seat index: 5 shows the rematch icon, 6 the cancel icon and 4 neither.
	 */
	int[] netOnlineStateRematch;
	/**
	 * Client-side handshake stage advanced by netClient.
	 */
	int netInitStageClient;
	/**
	 * Seat of the first dealer from this device's view. The server stores 1, so only the device
	 * for which it is 1 gets the Deal button.
	 */
	int netFirstDealer;
	
	/**
	 * Decrypted resume string received in the handshake, or null for a fresh game; netReadSettings
	 * loads it instead of waiting for a deck.
	 */
	String netResumingData;
	
	/**
	 * True only on the server after it sent the settings, and cleared on clients; isSaved uses it
	 * to allow saving a network game.
	 */
	boolean netSaveFlg = false;

	/**
	 * Dialogs currently on screen; each is non-null only while shown. Button handlers check their
	 * own field first and null it, so a second tap, or a tap after dismissDialog already closed
	 * the dialog, does nothing.
	 */
	AlertDialog dialogScore;
	AlertDialog dialogScoreDetail;
	AlertDialog dialogEndScore;
	AlertDialog dialogEndScoreDetail;
    //* Spielansage Dialog anzeigen
	AlertDialog dialogContract1;
	AlertDialog dialogContract2;
	AlertDialog dialogContract1Suit;
    //* Reizen Dialog1 anzeigen
	AlertDialog dialogBid1;
	AlertDialog dialogInfo;
	AlertDialog dialogGameList;
	AlertDialog dialogWarningBid;

	/**
	 * Inflated dialog contents, kept so the listeners and the get and set helpers can look up
	 * their widgets.
	 */
	View viewBid1;
	View viewContract1;
	View viewContract1Suit;
	View viewContract2;

	/**
	 * True from the end of a deal until the score flow closes. showScore refuses to open
	 * meanwhile, and the task posted by runDialogThread shows the end score only if it is still
	 * set.
	 */
	boolean isShowingDialog;

	/**
	 * Replay of the south skat exchange: logSkatSCheck is true once the logged discard pair has
	 * been read into logSkatSValue, so the later swap steps of the same decision reuse it.
	 */
	boolean logSkatSCheck;
	int[] logSkatSValue;

	// replay game
	ReplayData replayData;
	/**
	 * Set when a replay jump has already chosen the checkpoint, so the nextCheckpoint that follows
	 * the next deal does not advance a second time.
	 */
	boolean replayNextCancelFlg;

	/**
	 * Result for the local player, filled by the final score dialogs and saved by
	 * savePlayLogAndStats.
	 */
	GameStatsData statsData = new GameStatsData();
	
	/**
	 * Creates the online state arrays before anything can draw them.
	 */
	public PanelView(Main ctx) {
		super(ctx);

		initNetOnlineState();
		
		initLanguage();
	}

//****************************************************************************************************


    //****************************************************************************************************
    //Koordinaten
    //****************************************************************************************************















    //****************************************************************************************************
    void initComponentPos() {
        //festlegen welches Layout benutzt werden soll
        if (main.getOrientation() == 1) {   //Hochformat
            //Kartenstapel;
            posPileX = 518;
            // Portrait layout (orientation 1) in reference units; negative values lie left of or
            // above the reference area.
            posPileY = 695;
            posPileSX = 518;
            posPileSY = 954;
            posPileWX = 369;
            posPileWY = 695;
            posPileNX = 518;
            posPileNY = 433;
            posPileEX = 666;
            posPileEY = 695;

            posDealWX = 1;
            posDealWY = 695;
            posDealNX = 518;
            posDealNY = 5;
            posDealEX = 1034;
            posDealEY = 695;

            posSkatSX = 439;
            posSkatSY = 1380;
            posSkatWX = 8;
            posSkatWY = 695;
            posSkatNX = 439;
            posSkatNY = 5;
            posSkatEX = 866;
            posSkatEY = 695;
            posSkatExchangeX = 439;
            posSkatExchangeY = 1012;

            posHandSX = 518;
            posHandSY = 1380;
            posHandSMargin = 99;
            posHandWX = -117;
            posHandWY = 730;
            posHandWMargin = 55;
            posHandNX = 518;
            posHandNY = 5;
            posHandNMargin = 55;
            posHandEX = 1083;
            posHandEY = 730;
            posHandEMargin = 55;

            posCardSX = 518;
            posCardSY = 954;
            posCardWX = 333;
            posCardWY = 730;
            posCardNX = 518;
            posCardNY = 433;
            posCardEX = 630;
            posCardEY = 730;

            posWasteSX = 17;
            posWasteSY = 1101;
            posWasteWX = -117;
            posWasteWY = 268;
            posWasteNX = 984;
            posWasteNY = 5;
            posWasteEX = 1083;
            posWasteEY = 268;
            posWasteOSX = 843;
            posWasteOSY = 1380;
            posWasteOWX = 88;
            posWasteOWY = 397;
            posWasteONX = 843;
            posWasteONY = 5;
            posWasteOEX = 946;
            posWasteOEY = 397;

            posWasteCardSX = 518;
            posWasteCardSY = 1380;
            posWasteCardWX = -117;
            posWasteCardWY = 730;
            posWasteCardNX = 518;
            posWasteCardNY = 5;
            posWasteCardEX = 1083;
            posWasteCardEY = 730;
            posWasteCardMarginS = 47;
            posWasteCardMargin = 47;

            posScoreX = 1079;
            posScoreY = 1481;

            //Buttons;
            posBtn1X = 373;
            posBtn1Y = 743;
            posBtn21X = 129;
            posBtn21Y = 743;
            posBtn22X = 617;
            posBtn22Y = 743;
            posBtn3X = 373;
            posBtn3Y = 53;

            posBtnArrowSX = 529;
            posBtnArrowSY = 1228;
            posBtnArrowWX = 154;
            posBtnArrowWY = 745;
            posBtnArrowNX = 529;
            posBtnArrowNY = 257;
            posBtnArrowEX = 904;
            posBtnArrowEY = 745;

            posBtnArrowGSSX = 530;
            posBtnArrowGSSY = 882;
            posBtnArrowGSWX = 231;
            posBtnArrowGSWY = 743;
            posBtnArrowGSNX = 530;
            posBtnArrowGSNY = 603;
            posBtnArrowGSEX = 831;
            posBtnArrowGSEY = 743;

            //Text;
            posMsgXS = 395;
            posMsgYS = 1073;
            posMsgXW = 27;
            posMsgYW = 444;
            posMsgXN = 395;
            posMsgYN = 246;
            posMsgXE = 765;
            posMsgYE = 444;

            posMsgWidthSmall = 410;
            posMsgWidthMedium = 562;
            posMsgWidthLarge = 774;
            //Namen, nur y-Position;
            posNameY = 810;
        } else {  //Landscape (Quer)
            // Landscape layout. Positions and margins differ, but the bubble widths are the same
            // as in portrait.
            posPileX = 879;
            posPileY = 331;
            posPileSX = 879;
            posPileSY = 395;
            posPileWX = 648;
            posPileWY = 268;
            posPileNX = 879;
            posPileNY = 268;
            posPileEX = 1108;
            posPileEY = 268;

            posDealWX = 3;
            posDealWY = 268;
            posDealNX = 879;
            posDealNY = -117;
            posDealEX = 1754;
            posDealEY = 268;

            posSkatSX = 798;
            posSkatSY = 658;
            posSkatWX = 3;
            posSkatWY = 268;
            posSkatNX = 798;
            posSkatNY = 5;
            posSkatEX = 1594;
            posSkatEY = 268;
            posSkatExchangeX = 0;
            posSkatExchangeY = 0;

            posHandSX = 879;
            posHandSY = 658;
            posHandSMargin = 160;
            posHandWX = -117;
            posHandWY = 303;
            posHandWMargin = 37;
            posHandNX = 879;
            posHandNY = -117;
            posHandNMargin = 37;
            posHandEX = 1800;
            posHandEY = 303;
            posHandEMargin = 37;

            posCardSX = 879;
            posCardSY = 395;
            posCardWX = 623;
            posCardWY = 303;
            posCardNX = 879;
            posCardNY = 142;
            posCardEX = 1063;
            posCardEY = 303;

            posWasteSX = 4;
            posWasteSY = 658;
            posWasteWX = -117;
            posWasteWY = -81;
            posWasteNX = 1273;
            posWasteNY = -117;
            posWasteEX = 1800;
            posWasteEY = -81;
            posWasteOSX = 1274;
            posWasteOSY = 658;
            posWasteOWX = 83;
            posWasteOWY = 16;
            posWasteONX = 1273;
            posWasteONY = 5;
            posWasteOEX = 1674;
            posWasteOEY = 16;

            posWasteCardSX = 879;
            posWasteCardSY = 658;
            posWasteCardWX = -117;
            posWasteCardWY = 303;
            posWasteCardNX = 879;
            posWasteCardNY = -117;
            posWasteCardEX = 1800;
            posWasteCardEY = 303;
            posWasteCardMarginS = 76;
            posWasteCardMargin = 31;

            posScoreX = 1797;
            posScoreY = 759;

            //Buttons;
            posBtn1X = 733;
            posBtn1Y = 380;
            posBtn21X = 489;
            posBtn21Y = 380;
            posBtn22X = 977;
            posBtn22Y = 380;
            posBtn3X = 733;
            posBtn3Y = 54;

            posBtnArrowSX = 890;
            posBtnArrowSY = 635;
            posBtnArrowWX = 478;
            posBtnArrowWY = 318;
            posBtnArrowNX = 890;
            posBtnArrowNY = 0;
            posBtnArrowEX = 1303;
            posBtnArrowEY = 318;

            posBtnArrowGSSX = 890;
            posBtnArrowGSSY = 519;
            posBtnArrowGSWX = 591;
            posBtnArrowGSWY = 380;
            posBtnArrowGSNX = 890;
            posBtnArrowGSNY = 240;
            posBtnArrowGSEX = 1191;
            posBtnArrowGSEY = 380;

            //Text;
            posMsgXS = 755;
            posMsgYS = 352;
            posMsgXW = 27;
            posMsgYW = 87;
            posMsgXN = 755;
            posMsgYN = 124;
            posMsgXE = 1482;
            posMsgYE = 87;

            posMsgWidthSmall = 410;
            posMsgWidthMedium = 562;
            posMsgWidthLarge = 774;
            //Namen;
            posNameY = 383;
        }

        // depends on screen resolution skalate coordinate
        if (main.getSize() != 2) {
            // Scales every position for screen size classes other than 2. Adding 0.5 before the
            // int cast rounds positive values to the nearest pixel: at rate 0.75, 518 becomes
            // 388.5 + 0.5 = 389. Negative values truncate toward zero: -117 gives -87.75 + 0.5 =
            // -87.25, then -87. Each call starts again from the literals above, so calling this
            // twice does not compound the scaling.
            float rate = main.getRate();
            posPileX = (int) ((posPileX * rate) + 0.5f);
            posPileY = (int) ((posPileY * rate) + 0.5f);
            posPileSX = (int) ((posPileSX * rate) + 0.5f);
            posPileSY = (int) ((posPileSY * rate) + 0.5f);
            posPileWX = (int) ((posPileWX * rate) + 0.5f);
            posPileWY = (int) ((posPileWY * rate) + 0.5f);
            posPileNX = (int) ((posPileNX * rate) + 0.5f);
            posPileNY = (int) ((posPileNY * rate) + 0.5f);
            posPileEX = (int) ((posPileEX * rate) + 0.5f);
            posPileEY = (int) ((posPileEY * rate) + 0.5f);

            posDealWX = (int) ((posDealWX * rate) + 0.5f);
            posDealWY = (int) ((posDealWY * rate) + 0.5f);
            posDealNX = (int) ((posDealNX * rate) + 0.5f);
            posDealNY = (int) ((posDealNY * rate) + 0.5f);
            posDealEX = (int) ((posDealEX * rate) + 0.5f);
            posDealEY = (int) ((posDealEY * rate) + 0.5f);

            posSkatSX = (int) ((posSkatSX * rate) + 0.5f);
            posSkatSY = (int) ((posSkatSY * rate) + 0.5f);
            posSkatWX = (int) ((posSkatWX * rate) + 0.5f);
            posSkatWY = (int) ((posSkatWY * rate) + 0.5f);
            posSkatNX = (int) ((posSkatNX * rate) + 0.5f);
            posSkatNY = (int) ((posSkatNY * rate) + 0.5f);
            posSkatEX = (int) ((posSkatEX * rate) + 0.5f);
            posSkatEY = (int) ((posSkatEY * rate) + 0.5f);
            posSkatExchangeX = (int) ((posSkatExchangeX * rate) + 0.5f);
            posSkatExchangeY = (int) ((posSkatExchangeY * rate) + 0.5f);

            posHandSX = (int) ((posHandSX * rate) + 0.5f);
            posHandSY = (int) ((posHandSY * rate) + 0.5f);
            // Margins are scaled the same way, so hand spacing shrinks along with the positions.
            posHandSMargin = (int) ((posHandSMargin * rate) + 0.5f);
            posHandWX = (int) ((posHandWX * rate) + 0.5f);
            posHandWY = (int) ((posHandWY * rate) + 0.5f);
            posHandWMargin = (int) ((posHandWMargin * rate) + 0.5f);
            posHandNX = (int) ((posHandNX * rate) + 0.5f);
            posHandNY = (int) ((posHandNY * rate) + 0.5f);
            posHandNMargin = (int) ((posHandNMargin * rate) + 0.5f);
            posHandEX = (int) ((posHandEX * rate) + 0.5f);
            posHandEY = (int) ((posHandEY * rate) + 0.5f);
            posHandEMargin = (int) ((posHandEMargin * rate) + 0.5f);

            posCardSX = (int) ((posCardSX * rate) + 0.5f);
            posCardSY = (int) ((posCardSY * rate) + 0.5f);
            posCardWX = (int) ((posCardWX * rate) + 0.5f);
            posCardWY = (int) ((posCardWY * rate) + 0.5f);
            posCardNX = (int) ((posCardNX * rate) + 0.5f);
            posCardNY = (int) ((posCardNY * rate) + 0.5f);
            posCardEX = (int) ((posCardEX * rate) + 0.5f);
            posCardEY = (int) ((posCardEY * rate) + 0.5f);

            posWasteSX = (int) ((posWasteSX * rate) + 0.5f);
            posWasteSY = (int) ((posWasteSY * rate) + 0.5f);
            posWasteWX = (int) ((posWasteWX * rate) + 0.5f);
            posWasteWY = (int) ((posWasteWY * rate) + 0.5f);
            posWasteNX = (int) ((posWasteNX * rate) + 0.5f);
            posWasteNY = (int) ((posWasteNY * rate) + 0.5f);
            posWasteEX = (int) ((posWasteEX * rate) + 0.5f);
            posWasteEY = (int) ((posWasteEY * rate) + 0.5f);
            posWasteOSX = (int) ((posWasteOSX * rate) + 0.5f);
            posWasteOSY = (int) ((posWasteOSY * rate) + 0.5f);
            posWasteOWX = (int) ((posWasteOWX * rate) + 0.5f);
            posWasteOWY = (int) ((posWasteOWY * rate) + 0.5f);
            posWasteONX = (int) ((posWasteONX * rate) + 0.5f);
            posWasteONY = (int) ((posWasteONY * rate) + 0.5f);
            posWasteOEX = (int) ((posWasteOEX * rate) + 0.5f);
            posWasteOEY = (int) ((posWasteOEY * rate) + 0.5f);

            posWasteCardSX = (int) ((posWasteCardSX * rate) + 0.5f);
            posWasteCardSY = (int) ((posWasteCardSY * rate) + 0.5f);
            posWasteCardWX = (int) ((posWasteCardWX * rate) + 0.5f);
            posWasteCardWY = (int) ((posWasteCardWY * rate) + 0.5f);
            posWasteCardNX = (int) ((posWasteCardNX * rate) + 0.5f);
            posWasteCardNY = (int) ((posWasteCardNY * rate) + 0.5f);
            posWasteCardEX = (int) ((posWasteCardEX * rate) + 0.5f);
            posWasteCardEY = (int) ((posWasteCardEY * rate) + 0.5f);
            posWasteCardMarginS = (int) ((posWasteCardMarginS * rate) + 0.5f);
            posWasteCardMargin = (int) ((posWasteCardMargin * rate) + 0.5f);

            posScoreX = (int) ((posScoreX * rate) + 0.5f);
            posScoreY = (int) ((posScoreY * rate) + 0.5f);

            //Buttons;
            posBtn1X = (int) ((posBtn1X * rate) + 0.5f);
            posBtn1Y = (int) ((posBtn1Y * rate) + 0.5f);
            posBtn21X = (int) ((posBtn21X * rate) + 0.5f);
            posBtn21Y = (int) ((posBtn21Y * rate) + 0.5f);
            posBtn22X = (int) ((posBtn22X * rate) + 0.5f);
            posBtn22Y = (int) ((posBtn22Y * rate) + 0.5f);
            posBtn3X = (int) ((posBtn3X * rate) + 0.5f);
            posBtn3Y = (int) ((posBtn3Y * rate) + 0.5f);

            posBtnArrowSX = (int) ((posBtnArrowSX * rate) + 0.5f);
            posBtnArrowSY = (int) ((posBtnArrowSY * rate) + 0.5f);
            posBtnArrowWX = (int) ((posBtnArrowWX * rate) + 0.5f);
            posBtnArrowWY = (int) ((posBtnArrowWY * rate) + 0.5f);
            posBtnArrowNX = (int) ((posBtnArrowNX * rate) + 0.5f);
            posBtnArrowNY = (int) ((posBtnArrowNY * rate) + 0.5f);
            posBtnArrowEX = (int) ((posBtnArrowEX * rate) + 0.5f);
            posBtnArrowEY = (int) ((posBtnArrowEY * rate) + 0.5f);

            posBtnArrowGSSX = (int) ((posBtnArrowGSSX * rate) + 0.5f);
            posBtnArrowGSSY = (int) ((posBtnArrowGSSY * rate) + 0.5f);
            posBtnArrowGSWX = (int) ((posBtnArrowGSWX * rate) + 0.5f);
            posBtnArrowGSWY = (int) ((posBtnArrowGSWY * rate) + 0.5f);
            posBtnArrowGSNX = (int) ((posBtnArrowGSNX * rate) + 0.5f);
            posBtnArrowGSNY = (int) ((posBtnArrowGSNY * rate) + 0.5f);
            posBtnArrowGSEX = (int) ((posBtnArrowGSEX * rate) + 0.5f);
            posBtnArrowGSEY = (int) ((posBtnArrowGSEY * rate) + 0.5f);

            //Text;
            posMsgXS = (int) ((posMsgXS * rate) + 0.5f);
            posMsgYS = (int) ((posMsgYS * rate) + 0.5f);
            posMsgXW = (int) ((posMsgXW * rate) + 0.5f);
            posMsgYW = (int) ((posMsgYW * rate) + 0.5f);
            posMsgXN = (int) ((posMsgXN * rate) + 0.5f);
            posMsgYN = (int) ((posMsgYN * rate) + 0.5f);
            posMsgXE = (int) ((posMsgXE * rate) + 0.5f);
            posMsgYE = (int) ((posMsgYE * rate) + 0.5f);

            // The bubble widths are scaled too. getValueFromWidth compares against these scaled
            // values, which is why the resize backup stores width codes rather than pixels.
            posMsgWidthSmall = (int) ((posMsgWidthSmall * rate) + 0.5f);
            posMsgWidthMedium = (int) ((posMsgWidthMedium * rate) + 0.5f);
            posMsgWidthLarge = (int) ((posMsgWidthLarge * rate) + 0.5f);

            //Namen;
            posNameY = (int) ((posNameY * rate) + 0.5f);
        }
    }















	/**
	 * Builds the layout first, then wraps every shared bitmap in its own DrawBitmap. The area
	 * objects all wrap the card bitmap only to get a card-sized rectangle for containsPos and for
	 * animation start and end points. Must run before the first draw or tap, because the area and
	 * button fields are null until then.
	 */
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
		// One wrapper per digit, indexed by digit value.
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

		// The button hit areas start as plain button-sized wrappers; drawButton1, drawButton2 and
		// drawButton3 replace them once buttons are drawn.
		bmpAreaBtn1		= new DrawBitmap( main, bmpManager.bmpBtn1 );
		bmpAreaBtn2		= new DrawBitmap( main, bmpManager.bmpBtn1 );
		bmpAreaScore	= new DrawBitmap( main, bmpManager.bmpScore );
		// Two slots per skat location and ten per hand, matching the array sizes declared above.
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

	/**
	 * Reloads the score button image and points bmpScore at the new bitmap. The old bitmap is
	 * recycled first, so nothing may draw bmpScore between these calls.
	 */
	public void changeBitmapScore() {
		BitmapManager bmpManager = main.bmpManager;
		bmpManager.recycleScore();
		bmpManager.loadScore();
		bmpScore.setBitmap ( bmpManager.bmpScore );
	}


	/**
	 * Saves bubble contents as integer codes before the bitmaps are rebuilt. getDrawBitmapMsgValue
	 * matches by object identity, so this must run while the fields still hold the old wrappers,
	 * and resizeBitmapPost must run after the new ones exist, mapping each code onto the new
	 * object.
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
	 * A null array stays null, so a seat without a bubble stays without one; every bitmap becomes
	 * its code.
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
	 * Compares by identity with the current word fields, so only the exact objects stored there
	 * are recognized; null and anything unknown give 0. Digits get 100 plus the digit, so
	 * bmpMsgNum[7] gives 107.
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
			if ( src == bmpMsgNum[i] )			return i + 100;
		}
		return 0;
	}

	/**
	 * Inverse of getDrawBitmapMsgValue: 0 and unknown codes give null, which drawMessage skips,
	 * and 100 plus a digit gives that digit's image, so 107 gives bmpMsgNum[7].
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
	 * Turns a pixel width into code 1, 2 or 3 by exact match against the current widths; any other
	 * width gives 0.
	 */
	int getValueFromWidth( int src ) {
		if ( src == this.posMsgWidthSmall )		return 1;
		if ( src == this.posMsgWidthMedium )	return 2;
		if ( src == this.posMsgWidthLarge )		return 3;
		return 0;
	}

	/**
	 * Code 0 and unknown codes fall back to the large width, so a bubble whose width was not
	 * recognized is drawn large.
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
	 * Message wait per animation setting: 1 gives 1000 ms, 2 gives 750, 3 gives 500 and 4 to 6
	 * give 250; setting 7 and any other value fall back to 500.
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
	 * Only the custom setting 7 uses its own trick time; every other setting shows a finished
	 * trick for 1000 ms.
	 */
	int getAnimationTrick() {
		if ( main.settings.getAnimation() == 7 )		return main.settings.getAnimationTrick();
		return 1000;
	}

	/**
	 * Loop count for the dealing sound per animation setting, from 28 at setting 1 down to 0 at
	 * setting 6. Setting 7 scales 19 loops by the custom rate: rate 50 gives 50 / 100 * 19 = 9.5,
	 * cast to 9.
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
	 * True for west and east, whose angle is 90 or -90, so their cards are drawn rotated.
	 */
	boolean getRotation( int player ) {
		return( getAngle( player ) != 0 );
	}

	// **********************************************************************
	@Override
	public void initNewgame( boolean isWaste ) {
		// Starts a new game. isWaste true restarts inside an existing network session: the
		// connection is kept, running animations are cleared and netFirstDealer becomes the logged
		// dealer. false also tears down any connection and resets the handshake and online state.
		// In replay the log is not reinitialized because it is the source being played.
		if ( !main.context.isReplayMode() )		main.log.initData( main.settings );

		if ( isWaste )		initAnimation();
		dismissDialog();
		initNewgameValue();

		main.engine.newgame();
		main.engine.setPlaying( false );

		setTitleBar();

		// Only a full restart closes the session; the connection is released before initNet clears
		// the names and handshake stages.
		if ( !isWaste ) {
			if ( netFlg ) {
				if ( main.net != null ) { main.net.closeDialog(); main.net.releaseConnection(); }
				setNetFlg( false );
			}
			initNet();			// Initialize Network
			initNetOnlineState();
		}
		if ( !main.context.isReplayMode() ) {
			if ( !isWaste )		main.log.data.setDealer(main.engine.getDealer() );
			else				main.log.data.setDealer(netFirstDealer);
			main.context.setShowBanner(true);
		} else {
			// A replay starts with an empty checkpoint list and unpaused flags, takes the dealer
			// recorded in the log, and rewinds the log so popLogValue returns the first recorded
			// decision.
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
	 * Resets the per-deal view state: no trick arrow, no end-score flag, no selection and no
	 * bubbles.
	 */
	void initNewgameValue() {
		motionTrickArrowFlg = false;
		isShowingDialog = false;
		initSelectedCard();
		initDrawMessage();
	}



    /**
     * Preloads an interstitial while a game is under way, so it is loaded before doNewgame or
     * setGameEnd shows it.
     */
    @Override
    void initNewgameEnd() {
        if (main.engine.getPlaying()) {
            main.context.loadInterstitial();
        }
    }

    /**
     * Shows the interstitial when a live game is abandoned for a new one; replays never show it.
     */
    @Override
    void doNewgame() {
        if (!main.context.isReplayMode()) {
            if (main.engine.getPlaying()) {
                main.context.showInterstitial();
            }
        }
    }

    /**
     * Gives each computer seat its level before play. Seat 1 is the local player and is skipped,
     * and replays skip everything because decisions come from the log. Offline games against the
     * computer (opponent 1) use the per-seat AI level, every other case the network AI level.
     */
    @Override
    public void initBrain() {
        if (main.context.isReplayMode()) return;
        int[] list = main.engine.getAllPlayerList();
        for (int i = 0; i < list.length; i++) {
            if (list[i] == 1) continue;
            main.getBrainManager(list[i]).init(
                    !netFlg && main.settings.getOpponent() == 1 ? main.settings.getAILevel(list[i]) : main.settings.getNetAILevel(list[i]));
        }
    }

    /**
     * Saving needs the save setting and either an offline game against the computer or a network
     * game in which this device sent the settings.
     */
    @Override
    public boolean isSaved() {
        if (!main.settings.getSave()) return false;
        if (main.settings.getOpponent() == 1) {
            return true;
        } else if (netSaveFlg) {
            return true;
        }
        return false;
    }

    /**
     * Called when an animation finishes. The category given to anmManager.init decides which
     * exitAnimation method runs; that method either advances motionSeq and starts the next step or
     * sets the next engine state.
     */
    @Override
    void process() {
        switch (anmManager.getCategory()) {
            case 1:
                exitAnimationMessageWait();
                break;
            case 2:
                exitAnimationDeal();
                break;
            case 3:
                exitAnimationSkat();
                break;
            case 4:
                exitAnimationSkatExchange();
                break;
            case 5:
                exitAnimationSkatDone();
                break;
            case 6:
                exitAnimationTrick();
                break;
            case 7:
                exitAnimationTrickCheck();
                break;
            case 8:
                exitAnimationTrickBegin();
                break;
            case 9:
                exitAnimationTrickEnd();
                break;
            case 10:
                exitAnimationOuvert();
                break;
            case 11:
                exitAnimationGameShortcutBegin();
                break;
            case 12:
                exitAnimationGameShortcutEnd();
                break;
            default:
                break;
        }
    }

    /**
     * Runs a turn that does not wait for a local touch. Replays read the decision from the log.
     * When the seat is not computer-controlled here, that is a remote human or a lost connection,
     * the next network message is read instead. Otherwise the seat's brain decides according to
     * the engine state and the same click handler as for a human move is called, so logging,
     * network writes and animations behave identically.
     */
    @Override
    void aiturn() {
        closeBanner();
        if (main.context.isReplayMode()) {
            aiturnLog();
            return;
        }
        int turn = main.engine.getTurn();
        if (!checkAIPlayer(turn)) {
            doNetRead();
            return;
        }
        BrainManager brain = main.getBrainManager(turn);
        if (brain == null) return;
        // Bidding states: 4 and 6 are the bids, 5 and 7 the answers, 8 the last chance to open at
        // 18. checkBid decides whether to go on and getBid supplies the number.
        if (main.engine.getState() == 4) {
            if (brain.checkBid()) {
                clickBid1(brain.getBid());
            } else {
                clickBid1Pass();
            }
        }
        else if (main.engine.getState() == 5) {
            if (brain.checkBid()) {
                clickBid1ReplyYes();
            } else {
                clickBid1ReplyPass();
            }
        }
        else if (main.engine.getState() == 6) {
            if (brain.checkBid()) {
                clickBid2(brain.getBid());
            } else {
                clickBid2Pass();
            }
        }
        else if (main.engine.getState() == 7) {
            if (brain.checkBid()) {
                clickBid2ReplyYes();
            } else {
                clickBid2ReplyPass();
            }
        }
        else if (main.engine.getState() == 8) {
            if (brain.checkBid()) {
                clickBid3();
            } else {
                clickBid3Pass();
            }
        }
        else if (main.engine.getState() == 9) {
            // State 9: pick up the skat or play a hand game.
            if (brain.checkSkat()) {
                clickSkat();
            } else {
                clickSkatPass();
            }
        }
        else if (main.engine.getState() == 11) {
            // State 11: the brain returns the two keys to discard; setSkat swaps those cards into
            // the skat before clickSkatDone records them.
            int[] c = brain.getSkat();
            setSkat(c);
            clickSkatDone(c);
        }
        else if (main.engine.getState() == 13) {
            // State 13: the brain's choice is written straight into the engine; clickContract then
            // normalizes, logs and sends it.
            main.engine.setContract1(brain.getContract1());
            main.engine.setTrumpSuit(brain.getTrumpSuit());
            main.engine.setContract2(brain.getContract2());
            clickContract();
        }
        else if (main.engine.getState() == 14) {
            // States 14 to 17 only announce what was already chosen, so nothing is asked of the
            // brain.
            clickContract1();
        }
        else if (main.engine.getState() == 15) {
            clickContract1Suit();
        }
        else if (main.engine.getState() == 16) {
            clickContract2();
        }
        else if (main.engine.getState() == 17) {
            clickOuvert();
        }
        else if (main.engine.getState() == 18) {
            // State 18: Kontra is offered before a card when the rules allow it. Otherwise the
            // brain returns a card key, which is matched to a hand slot because clickTrickCard
            // takes an index; if no slot holds the key, nothing is played on this call.
            if (checkKontra() && brain.checkKontra()) {
                clickKontra();
                return;
            }
            int key = brain.checkTrickCard();
            Card[] c = main.engine.getHand();
            for (int i = 0; i < c.length; i++) {
                if (c[i] != null && key == c[i].getKey()) {
                    clickTrickCard(i);
                    break;
                }
            }
        }
        else if (main.engine.getState() == 26) {
            // State 26: the declarer answers a Kontra with Re or OK.
            if (brain.checkRekontra()) {
                clickRekontra();
            } else {
                clickKontraOk();
            }
        }
    }

    /**
     * Live local turns wait for touches; only a replay acts for the local player automatically.
     */
    @Override
    void myturn() {
        closeBanner();
        if (main.context.isReplayMode()) {
            myturnLog();
        }
    }

    // Replays a logged opponent decision for the current engine state.
    void aiturnLog() {
        // Reads values in exactly the order the click handlers wrote them: clickBid1 logs true and
        // then the bid, a pass logs only false. Popping one value too many or too few shifts every
        // later decision. A paused replay does nothing until resumed.
        if (replayStopFlg) return;
        if (main.engine.getState() == 4) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickBid1((Integer) main.log.popLogValue());
            } else {
                clickBid1Pass();
            }
        }
        else if (main.engine.getState() == 5) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickBid1ReplyYes();
            } else {
                clickBid1ReplyPass();
            }
        }
        else if (main.engine.getState() == 6) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickBid2((Integer) main.log.popLogValue());
            } else {
                clickBid2Pass();
            }
        }
        else if (main.engine.getState() == 7) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickBid2ReplyYes();
            } else {
                clickBid2ReplyPass();
            }
        }
        else if (main.engine.getState() == 8) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickBid3();
            } else {
                clickBid3Pass();
            }
        }
        else if (main.engine.getState() == 9) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickSkat();
            } else {
                clickSkatPass();
            }
        }
        else if (main.engine.getState() == 11) {
            int[] dat = (int[]) main.log.popLogValue();
            setSkat(dat);
            clickSkatDone(dat);
        }
        else if (main.engine.getState() == 13) {
            // Contract: three integers, then a concede flag only when the concede rule is on,
            // matching what clickContract writes.
            Integer datContract1 = (Integer) main.log.popLogValue();
            Integer datSuit = (Integer) main.log.popLogValue();
            Integer datContract2 = (Integer) main.log.popLogValue();
            main.engine.setContract1(datContract1);
            main.engine.setTrumpSuit(datSuit);
            main.engine.setContract2(datContract2);
            if (!main.settings.getNetConcede()) {
                clickContract();
            } else {
                Boolean b = (Boolean) main.log.popLogValue();
                main.engine.setConceding(b);
                clickContract();
            }
        }
        else if (main.engine.getState() == 14) {
            clickContract1();
        }
        else if (main.engine.getState() == 15) {
            clickContract1Suit();
        }
        else if (main.engine.getState() == 16) {
            clickContract2();
        }
        else if (main.engine.getState() == 17) {
            clickOuvert();
        }
        else if (main.engine.getState() == 18) {
            // The Kontra flag is in the log only when checkKontra held at recording time; the
            // short-circuit && pops it only then, which relies on checkKontra giving the same
            // answer during replay.
            if (checkKontra() && (boolean) main.log.popLogValue()) {
                clickKontra();
                return;
            }
            Card[] c = main.engine.getHand();
            // The log stores a card key; checkLogListIndex finds the slot holding it now, or -1 if
            // none.
            int key = (int) main.log.popLogValue();
            int index = checkLogListIndex(c, key);
            clickTrickCard(index);
        }
        else if (main.engine.getState() == 26) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickRekontra();
            } else {
                clickKontraOk();
            }
        }
    }

    // Replays a logged decision of the local player for the current engine state.
    void myturnLog() {
        // Same reading order as aiturnLog, plus local-only states: 2 confirms an announcement, 20
        // collects the trick and 29 ends a game shortcut, none of which logged a value.
        if (replayStopFlg) return;
        if (main.engine.getState() == 2) {
            clickConfirm();
        }
        else if (main.engine.getState() == 4) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickBid1((Integer) main.log.popLogValue());
            } else {
                clickBid1Pass();
            }
        }
        else if (main.engine.getState() == 5) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickBid1ReplyYes();
            } else {
                clickBid1ReplyPass();
            }
        }
        else if (main.engine.getState() == 6) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickBid2((Integer) main.log.popLogValue());
            } else {
                clickBid2Pass();
            }
        }
        else if (main.engine.getState() == 7) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickBid2ReplyYes();
            } else {
                clickBid2ReplyPass();
            }
        }
        else if (main.engine.getState() == 8) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickBid3();
            } else {
                clickBid3Pass();
            }
        }
        else if (main.engine.getState() == 9) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                // A new skat pickup must read a fresh discard pair once state 11 starts.
                logSkatSCheck = false;
                clickSkat();
            } else {
                clickSkatPass();
            }
        }
        else if (main.engine.getState() == 11) {
            // The logged skat is read once, then cards are exchanged one at a time until it matches.
            if (!logSkatSCheck) {
                logSkatSValue = (int[]) main.log.popLogValue();
                logSkatSCheck = true;
            }
            Card[] skat = main.engine.layout.skatS;

            // Each pass through state 11 makes at most one swap, which starts the exchange
            // animation; the next turn checks again. Example: logged pair {12, 30}, skat {12, 5}:
            // key 5 sits at skat index 1, key 12 is not in the hand but 30 is, so that hand card
            // is selected and swapped into skat slot 1. Once the skat holds the logged pair the
            // exchange is finished.
            if (checkLogSkat(skat, logSkatSValue)) clickSkatDone();
            else {
                int hand = checkLogSkatHandIndex(main.engine.layout.handS, logSkatSValue);
                int skatIndex = checkLogSkatIndex(skat, logSkatSValue);
                clickHand(hand);
                clickSkatCard(skatIndex);
            }
        }
        else if (main.engine.getState() == 13) {
            Integer datContract1 = (Integer) main.log.popLogValue();
            Integer datSuit = (Integer) main.log.popLogValue();
            Integer datContract2 = (Integer) main.log.popLogValue();
            main.engine.setContract1(datContract1);
            main.engine.setTrumpSuit(datSuit);
            main.engine.setContract2(datContract2);
            if (!main.settings.getNetConcede()) {
                clickContract();
            } else {
                Boolean b = (Boolean) main.log.popLogValue();
                main.engine.setConceding(b);
                clickContract();
            }
        }
        else if (main.engine.getState() == 18) {
            if (checkKontra() && (boolean) main.log.popLogValue()) {
                clickKontra();
                return;
            }
            int key = (int) main.log.popLogValue();
            // The logged card is selected and then played through the trick frame, the same path a
            // tap takes.
            int index = checkLogListIndex(main.engine.layout.handS, key);
            clickHand(index);
            clickTrickFrame();
        }
        else if (main.engine.getState() == 26) {
            boolean b = (Boolean) main.log.popLogValue();
            if (b) {
                clickRekontra();
            } else {
                clickKontraOk();
            }
        }
        else if (main.engine.getState() == 20) {
            clickTrickCheckArrow();
        }
        else if (main.engine.getState() == 29) {
            clickGameShortcutEnd();
        }
    }

    /**
     * True when every current skat card appears among the logged keys, in any order.
     */
    boolean checkLogSkat(Card[] skat, int[] skatLog) {
        return checkLogSkatIndex(skat, skatLog) == -1;
    }

    // Index of the first skat card that is not in the logged skat, or -1.
    int checkLogSkatIndex(Card[] skat, int[] skatLog) {
        for (int i = 0; i < skat.length; i++) {
            boolean b = false;
            for (int j = 0; j < skatLog.length; j++) {
                if (skat[i].getKey() == skatLog[j]) {
                    b = true;
                    break;
                }
            }
            if (!b) return i;
        }
        return -1;
    }

    /**
     * Slot in the hand of the first logged key still held there; -1 when both logged cards already
     * lie in the skat.
     */
    int checkLogSkatHandIndex(Card[] hand, int[] skatLog) {
        for (int i = 0; i < skatLog.length; i++) {
            int index = checkLogListIndex(hand, skatLog[i]);
            if (index != -1) return index;
        }
        return -1;
    }

    /**
     * Slot holding the given key, skipping empty slots; -1 when absent.
     */
    int checkLogListIndex(Card[] list, int key) {
        for (int i = 0; i < list.length; i++) {
            if (list[i] != null && list[i].getKey() == key) return i;
        }
        return -1;
    }

    /**
     * Hides the banner once per deal: the first turn after the idle state marks the game as
     * playing, and every later call returns at the first check.
     */
    void closeBanner() {
        if (main.engine.getPlaying()) return;
        if (main.engine.getState() != 0) {
            main.engine.setPlaying(true);
            main.context.setShowBanner(false);
        }
    }

    /**
     * Whether this device must decide for the seat. Seat 1 is always the local human. In network
     * games only the server's computer seats qualify, and only while connected; remote humans are
     * read from the network.
     */
    boolean checkAIPlayer(int playerIdx) {
        if (playerIdx == 1) return false;
        if (checkNet()) {
            if (!checkNetAI(playerIdx)) return false;
            if (main.net == null || !main.net.isConnected()) return false;
        }
        return true;
    }

    /**
     * Tells each locally controlled computer seat that a new deal has started.
     */
    void brainInitGame() {
        int[] list = main.engine.getActivePlayerList();
        for (int i = 0; i < list.length; i++) {
            int idx = list[i];
            if (checkAIPlayer(idx)) {
                main.getBrainManager(idx).initGame(idx);
            }
        }
    }

    /**
     * Lets each locally controlled computer seat remember the finished trick; called before the
     * cards are collected.
     */
    void brainMemory() {
        int[] list = main.engine.getActivePlayerList();
        for (int i = 0; i < list.length; i++) {
            int idx = list[i];
            if (checkAIPlayer(idx)) {
                main.getBrainManager(idx).memoryTrick();
            }
        }
    }

    /**
     * View states 9 and 10 ignore touches; doNet sets 10 while the connection is set up. The score
     * button works whenever play input did not take the tap.
     */
    @Override
    boolean clickEvent(int x, int y) {
        if (state == 9) return false;
        if (state == 10) return false;
        if (clickEventPlay(x, y)) return true;
        if (bmpAreaScore.containsPos(x, y)) {
            clickScore();
            return true;
        }
        return false;
    }

    boolean clickEventPlay(int x, int y) {
        if (main.context.isReplayMode()) {
            return clickEventLog(x, y);
        }
        // While the engine waits for network settings (state -1) taps are swallowed.
        if (main.engine.getState() == -1) return true;
        // Order matters: an active drag takes the tap first, then the manual-sort exchange, and
        // only then is a leftover drag dropped, reporting the tap as unhandled.
        if (clickEventDragMove(x, y)) return true;
        if (clickExchangeCard(x, y)) return true;
        if (dragCard != null) {
            dragCard = null;
            return false;
        }
        // View state 4 means an animation is running; taps are ignored until it ends.
        if (state == 4) return false;
        if (checkGameStateNone()) {
            if (bmpAreaBtn1.containsPos(x, y)) {
                clickDeal();
                return true;
            }
        }
        // The remaining branches need the local player's turn and view state 6, in which the table
        // takes the player's input.
        if (main.engine.getTurn() != 1) return false;
        if (state != 6) return false;
        if (main.engine.getState() == 2) {
            if (bmpAreaBtn1.containsPos(x, y)) {
                clickConfirm();
                return true;
            }
        }
        else if (main.engine.getState() == 4) {
            if (bmpAreaBtn1.containsPos(x, y)) {
                // The Bid button opens the number dialog, whose OK calls clickBid1 or clickBid2
                // according to the state.
                showDialogBid();
                return true;
            }
            if (bmpAreaBtn2.containsPos(x, y)) {
                clickBid1Pass();
                return true;
            }
        }
        else if (main.engine.getState() == 5) {
            if (bmpAreaBtn1.containsPos(x, y)) {
                clickBid1ReplyYes();
                return true;
            }
            if (bmpAreaBtn2.containsPos(x, y)) {
                clickBid1ReplyPass();
                return true;
            }
        }
        else if (main.engine.getState() == 6) {
            if (bmpAreaBtn1.containsPos(x, y)) {
                showDialogBid();
                return true;
            }
            if (bmpAreaBtn2.containsPos(x, y)) {
                clickBid2Pass();
                return true;
            }
        }
        else if (main.engine.getState() == 7) {
            if (bmpAreaBtn1.containsPos(x, y)) {
                clickBid2ReplyYes();
                return true;
            }
            if (bmpAreaBtn2.containsPos(x, y)) {
                clickBid2ReplyPass();
                return true;
            }
        }
        else if (main.engine.getState() == 8) {
            if (bmpAreaBtn1.containsPos(x, y)) {
                clickBid3();
                return true;
            }
            if (bmpAreaBtn2.containsPos(x, y)) {
                clickBid3Pass();
                return true;
            }
        }
        else if (main.engine.getState() == 9) {
            if (bmpAreaBtn1.containsPos(x, y)) {
                clickSkat();
                return true;
            }
            if (bmpAreaBtn2.containsPos(x, y)) {
                clickSkatPass();
                return true;
            }
        }
        else if (main.engine.getState() == 11) {
            // Scanned from the last slot down because later cards are drawn over earlier ones, so
            // a tap on an overlap picks the visible card. Empty slots are skipped.
            for (int i = bmpAreaHandS.length - 1; i >= 0; i--) {
                if (bmpAreaHandS[i].containsPos(x, y) && main.engine.layout.handS[i] != null) {
                    clickHand(i);
                    return true;
                }
            }
            for (int i = 0; i < bmpAreaSkatS.length; i++) {
                if (bmpAreaSkatS[i].containsPos(x, y)) {
                    clickSkatCard(i);
                    return true;
                }
            }
            if (bmpAreaBtn1.containsPos(x, y)) {
                clickSkatDone();
                return true;
            }
        }
        else if (main.engine.getState() == 13) {
            // With the concede rule a second button opens the same contract dialog in conceding
            // mode.
            if (!main.settings.getNetConcede()) {
                if (bmpAreaBtn1.containsPos(x, y)) {
                    showDialogContract1(false);
                    return true;
                }
            } else {
                if (bmpAreaBtn1.containsPos(x, y)) {
                    showDialogContract1(false);
                    return true;
                }
                if (bmpAreaBtn2.containsPos(x, y)) {
                    showDialogContract1(true);
                    return true;
                }
            }
        }
        else if (main.engine.getState() == 18) {
            for (int i = bmpAreaHandS.length - 1; i >= 0; i--) {
                if (bmpAreaHandS[i].containsPos(x, y) && main.engine.layout.handS[i] != null) {
                    clickHand(i);
                    return true;
                }
            }
            // Tapping the trick frame plays the selected card.
            if (bmpAreaCardS.containsPos(x, y)) {
                clickTrickFrame();
                return true;
            }
            // The Kontra button is drawn only when checkKontra allows it, so the same test guards
            // the tap.
            if (checkKontra() && bmpAreaBtn1.containsPos(x, y)) {
                clickKontra();
                return true;
            }
        }
        else if (main.engine.getState() == 26) {
            if (bmpAreaBtn1.containsPos(x, y)) {
                clickKontraOk();
                return true;
            }
            if (bmpAreaBtn2.containsPos(x, y)) {
                clickRekontra();
                return true;
            }
        }
        else if (main.engine.getState() == 20) {
            // State 20: any tap collects the trick.
            clickTrickCheckArrow();
            return true;
        }
        else if (main.engine.getState() == 29) {
            if (bmpAreaBtn1.containsPos(x, y)) {
                clickGameShortcutEnd();
                return true;
            }
        }
        return false;
    }

    // Whether a new deal may be started by the local player.
    boolean checkGameStateNone() {
        // The Deal button is available only in engine state 0. In network games it also needs an
        // open connection, a finished handshake and this device as first dealer; on an online host
        // after a game, every human seat must first have chosen rematch.
        if (main.engine.getState() != 0) return false;
        if (checkNet()) {
            if (checkNetOnline() && netOnlineRematch && main.net.getConnectionType() == 0) {
                if (!checkGameStateNoneRematch()) return false;
            }
            if (main.net == null || !checkNetConnection() || !checkNetInitDone() || netFirstDealer != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when each remote human seat reports rematch state 5; the local seat and the server's
     * computer seats are skipped.
     */
    boolean checkGameStateNoneRematch() {
        boolean b = true;
        int[] playerList = main.engine.getAllPlayerList();
        for (int i = 0; i < playerList.length; i++) {
            int idx = playerList[i];
            if (idx == 1) continue;
            if (checkNetAI(idx)) continue;
            int playerIndexNet = main.net.getPlayerIndex(playerList.length, idx);
            if (netOnlineStateRematch[playerIndexNet] != 5) {
                b = false;
                break;
            }
        }
        return b;
    }

    /**
     * In replay, taps can only open the score or start the replay at the Deal button; everything
     * else plays from the log.
     */
    boolean clickEventLog(int x, int y) {
        if (main.engine.getState() == -1) return true;
        if (bmpAreaScore.containsPos(x, y)) {
            clickScore();
            return true;
        }
        if (state == 4) return false;
        if (main.engine.getState() == 0) {
            if (bmpAreaBtn1.containsPos(x, y)) {
                clickDeal();
                return true;
            }
        }
        if (main.engine.getTurn() != 1) return false;
        return false;
    }

    /**
     * Prepares a deal: marks the game as playing and, in network games, ends a pending rematch. A
     * live deal starts the brains and logs the card layout; a replay instead restores the layout
     * recorded for this deal.
     */
    void initDeal() {
        setPlaying();
        setTitleBar();
        if (checkNet()) {
            initNetGame();
        }
        if (!main.context.isReplayMode()) {
            brainInitGame();
            main.log.data.addData("d:layout", main.engine.getCardLayout());
            main.context.loadInterstitial();
        } else {
            CardLayout c = (CardLayout) main.log.popLogValue();
            main.engine.setCardLayout(c);
        }
        drawView();
    }

//* PanelView
//* Dieses View-Objekt stellt den Spieltisch dar.






    void clickDeal() {
        // Starts a deal in engine state 3. A live game shuffles; a replay saves a checkpoint for a
        // deal not yet reached (fewer checkpoints than the deal number) and then moves to it. In
        // network games the deck is sent before the animation so every device deals the same
        // cards. A send failure goes to errorNet.
        try {
            main.engine.setState(3);
            if (!main.context.isReplayMode()) {
                main.engine.initLayoutShuffle();
            } else {
                if (replayData.getSize() < main.engine.getDeal()) {
                    setCheckpoint();
                }
                nextCheckpoint();
            }
            if (checkNet()) netWriteDeal();
            motionSeq = 0;
            setAnimationDeal();
        } catch (IOException e) {
            errorNet();
        }
    }


    /**
     * Shows the bid picker. Plus and minus step through the values the engine allows; the bar runs
     * up to getMaxBid and starts at the next bid above the current one.
     */
    void showDialogBid() {
        dismissDialog();
        LayoutInflater factory = LayoutInflater.from(main.context);
        final View viewBid1Local = factory.inflate(R.layout.bid1, (ViewGroup) main.context.findViewById(R.id.layout_root));
        viewBid1 = viewBid1Local;

        Button b = (Button) viewBid1Local.findViewById(R.id.bid1_minus);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeekBar sb = (SeekBar) viewBid1.findViewById(R.id.bid1_seek);
                sb.setProgress(main.engine.getPreviousBid(sb.getProgress()));
                TextView t = (TextView) viewBid1.findViewById(R.id.bid1_bid);
                t.setText(String.valueOf(sb.getProgress()));
            }
        });
        b = (Button) viewBid1Local.findViewById(R.id.bid1_plus);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeekBar sb = (SeekBar) viewBid1.findViewById(R.id.bid1_seek);
                sb.setProgress(main.engine.getNextBid(sb.getProgress()));
                TextView t = (TextView) viewBid1.findViewById(R.id.bid1_bid);
                t.setText(String.valueOf(sb.getProgress()));
            }
        });
        SeekBar sb = (SeekBar) viewBid1Local.findViewById(R.id.bid1_seek);
        sb.setMax(main.engine.getMaxBid());
        sb.setProgress(main.engine.getNextBid(main.engine.getBid()));
        TextView t = (TextView) viewBid1Local.findViewById(R.id.bid1_bid);
        t.setText(String.valueOf(sb.getProgress()));
        // The bar cannot go to or below the current bid: with a current bid of 20, dragging to 18
        // snaps to 21 and the label shows 21.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int b = main.engine.getBid();
                if (progress <= b) {
                    b++;
                    seekBar.setProgress(b);
                } else {
                    b = progress;
                }
                TextView t = (TextView) viewBid1.findViewById(R.id.bid1_bid);
                t.setText(String.valueOf(b));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // show
        AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(viewBid1Local);
        builder.setTitle(R.string.title_auction);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // OK after dismissDialog has already run finds the field null and does nothing. In
                // state 4 the value is sent as a first-round bid, in any other state as a
                // second-round bid.
                if (dialogBid1 == null) return;

                SeekBar sb = (SeekBar) viewBid1.findViewById(R.id.bid1_seek);
                main.engine.setBid(sb.getProgress());
                if (main.engine.getState() == 4) {
                    clickBid1(main.engine.getBid());
                } else {
                    clickBid2(main.engine.getBid());
                }

                dialog.dismiss();
                dialogBid1 = null;
            }
        });
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogBid1 == null) return;

                dialog.dismiss();
                dialogBid1 = null;
            }
        });
        dialogBid1 = builder.show();
    }


    /**
     * Opens the game-type dialog, storing first whether the player chose to concede so the later
     * dialogs and clickContract keep it.
     */
    void showDialogContract1(boolean isConceding) {
        main.engine.setConceding(isConceding);
        dismissDialog();
        LayoutInflater factory = LayoutInflater.from(main.context);
        final View viewContract1Local = factory.inflate(R.layout.contract1, (ViewGroup) main.context.findViewById(R.id.layout_root));
        viewContract1 = viewContract1Local;
        setDialogContract1();


        // show
        AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(viewContract1Local);
        builder.setTitle(R.string.title_contract);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogContract1 == null) return;

                main.engine.setContract1(getDialogContract1());

                // A suit game (1) asks for trump next; a null game (3) or a hand game asks for
                // extras; a grand with skat has none and finishes at once.
                if (main.engine.getContract1() == 1) {
                    showDialogContract1Suit();
                } else if (main.engine.getContract1() == 3 || !main.engine.getSkat()) {
                    showDialogContract2();
                } else {
                    finishDialog();
                }

                dialog.dismiss();
                dialogContract1 = null;
            }
        });
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogContract1 == null) return;

                dialog.dismiss();
                dialogContract1 = null;
            }
        });


        dialogContract1 = builder.show();
    }


    /**
     * Trump dialog. With skat the choice is complete; a hand game continues to the extras.
     */
    void showDialogContract1Suit() {
        dismissDialog();
        LayoutInflater factory = LayoutInflater.from(main.context);
        final View viewContract1SuitLocal = factory.inflate(R.layout.contract1_suits, (ViewGroup) main.context.findViewById(R.id.layout_root));
        viewContract1Suit = viewContract1SuitLocal;
        setDialogContract1Suit();


        // show
        AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(viewContract1SuitLocal);
        builder.setTitle(R.string.title_contract);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogContract1Suit == null) return;

                main.engine.setTrumpSuit(getDialogContract1Suit());

                if (main.engine.getSkat()) {
                    finishDialog();
                } else {
                    showDialogContract2();
                }

                dialog.dismiss();
                dialogContract1Suit = null;
            }
        });
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogContract1Suit == null) return;

                // Cancel goes back to the type dialog, keeping the concede choice.
                showDialogContract1(main.engine.getConceding());

                dialog.dismiss();
                dialogContract1Suit = null;
            }
        });


        dialogContract1Suit = builder.show();
    }


    /**
     * Extras dialog. The listeners keep the boxes consistent: unchecking Schneider clears Schwarz
     * and Ouvert, checking Schwarz checks Schneider, unchecking Schwarz clears Ouvert, and
     * checking Ouvert checks both unless the game is null (3), where Ouvert stands alone.
     */
    void showDialogContract2() {
        dismissDialog();

        LayoutInflater factory = LayoutInflater.from(main.context);
        final View viewContract2Local = factory.inflate(R.layout.contract2, (ViewGroup) main.context.findViewById(R.id.layout_root));
        viewContract2 = viewContract2Local;

        // checkbox events
        CheckBox b = (CheckBox) viewContract2.findViewById(R.id.contract2_schneider);
        b.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    CheckBox cb = (CheckBox) viewContract2.findViewById(R.id.contract2_schwarz);
                    cb.setChecked(false);
                    cb = (CheckBox) viewContract2.findViewById(R.id.contract2_ouvert);
                    cb.setChecked(false);
                }
            }
        });
        b = (CheckBox) viewContract2.findViewById(R.id.contract2_schwarz);
        b.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CheckBox cb = (CheckBox) viewContract2.findViewById(R.id.contract2_schneider);
                    cb.setChecked(true);
                } else {
                    CheckBox cb = (CheckBox) viewContract2.findViewById(R.id.contract2_ouvert);
                    cb.setChecked(false);
                }
            }
        });
        b = (CheckBox) viewContract2.findViewById(R.id.contract2_ouvert);
        b.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (main.engine.getContract1() == 3) return;

                if (isChecked) {
                    CheckBox cb = (CheckBox) viewContract2.findViewById(R.id.contract2_schneider);
                    cb.setChecked(true);
                    cb = (CheckBox) viewContract2.findViewById(R.id.contract2_schwarz);
                    cb.setChecked(true);
                }
            }
        });

        // The reset runs after the listeners are attached, so their cascading clears also run
        // during it.
        setDialogContract2();

        // show
        AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(viewContract2Local);
        builder.setTitle(R.string.title_contract);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogContract2 == null) return;

                main.engine.setContract2(getDialogContract2());
                finishDialog();

                dialog.dismiss();
                dialogContract2 = null;
            }
        });
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogContract2 == null) return;

                // Cancel returns to the trump dialog for a suit game, otherwise to the type
                // dialog.
                if (main.engine.getContract1() == 1) {
                    showDialogContract1Suit();
                } else {
                    showDialogContract1(main.engine.getConceding());
                }

                dialog.dismiss();
                dialogContract2 = null;
            }
        });

        dialogContract2 = builder.show();
    }


    /**
     * Tells the player the bid is above what the chosen contract is worth: #bid1# becomes the
     * current bid and #bid2# the contract's maximum.
     */
    void showDialogWarningBid() {
        String str, pos1;
        dismissDialog();
        str = main.context.getString(R.string.str_warning3);
        pos1 = str.replace("#bid1#", String.valueOf(main.engine.getBid()));
        str = pos1.replace("#bid2#", String.valueOf(main.engine.getMaxBidContract()));
        AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setTitle(R.string.title_contract);
        builder.setMessage(str);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (dialogWarningBid == null) return;

                dialog.dismiss();
                dialogWarningBid = null;
            }
        });

        dialogWarningBid = builder.show();
    }

    //* dismiss all dialogs
    void dismissDialog() {
        // Closes every dialog and nulls its field, so pending button handlers see null and return.
        // Runs while holding the engine object's lock.
        synchronized (main.engine) {
            if (dialogWarningBid != null) {
                dialogWarningBid.dismiss();
                dialogWarningBid = null;
            }
            if (dialogBid1 != null) {
                dialogBid1.dismiss();
                dialogBid1 = null;
            }
            if (dialogContract1 != null) {
                dialogContract1.dismiss();
                dialogContract1 = null;
            }
            if (dialogContract1Suit != null) {
                dialogContract1Suit.dismiss();
                dialogContract1Suit = null;
            }
            if (dialogContract2 != null) {
                dialogContract2.dismiss();
                dialogContract2 = null;
            }
            if (dialogInfo != null) {
                dialogInfo.dismiss();
                dialogInfo = null;
            }
            if (dialogGameList != null) {
                dialogGameList.dismiss();
                dialogGameList = null;
            }
            if (dialogScore != null) {
                dialogScore.dismiss();
                dialogScore = null;
            }
            if (dialogScoreDetail != null) {
                dialogScoreDetail.dismiss();
                dialogScoreDetail = null;
            }
            if (dialogEndScore != null) {
                dialogEndScore.dismiss();
                dialogEndScore = null;
            }
            if (dialogEndScoreDetail != null) {
                dialogEndScoreDetail.dismiss();
                dialogEndScoreDetail = null;
            }
        }
    }

    //* set all references to null before
    boolean finishDialog() {
        // Accepts the chosen contract only when the engine's check passes; otherwise a warning
        // appears and the player can open the contract dialog again. On success all view and
        // dialog references are dropped and clickContract proceeds.
        if (!main.engine.checkContract()) {
            showDialogWarningBid();
            return false;
        }

        viewBid1 = null;
        viewContract1 = null;
        viewContract1Suit = null;
        viewContract2 = null;
        dialogWarningBid = null;
        dialogBid1 = null;
        dialogContract1 = null;
        dialogContract1Suit = null;
        dialogContract2 = null;
        dialogInfo = null;
        dialogGameList = null;
        dialogScore = null;
        dialogScoreDetail = null;
        dialogEndScore = null;
        dialogEndScoreDetail = null;

        clickContract();
        return true;
    }

    /**
     * Defaults for the local declarer's dialogs: suit game, clubs (trump code 4), no extras.
     */
    public void initDialog() {
        if (main.engine.getBidWinner() == 1) {
            main.engine.setContract1(1);
            main.engine.setContract2(0);
            main.engine.setTrumpSuit(4);
        }
    }

    /**
     * Checks the radio for the current type: 1 suit, 2 grand, 3 null; other values leave the
     * layout's default.
     */
    void setDialogContract1() {
        int cnt;

        cnt = main.engine.getContract1();
        if (cnt == 1) {
            RadioButton rb = (RadioButton) viewContract1.findViewById(R.id.contract1_suit);
            rb.setChecked(true);
        } else if (cnt == 2) {
            RadioButton rb = (RadioButton) viewContract1.findViewById(R.id.contract1_grand);
            rb.setChecked(true);
        } else if (cnt == 3) {
            RadioButton rb = (RadioButton) viewContract1.findViewById(R.id.contract1_null);
            rb.setChecked(true);
        }
    }

    /**
     * Reads the type back with the same codes; 0 when none is checked.
     */
    int getDialogContract1() {
        if (((RadioButton) viewContract1.findViewById(R.id.contract1_suit)).isChecked()) {
            return 1;
        } else if (((RadioButton) viewContract1.findViewById(R.id.contract1_grand)).isChecked()) {
            return 2;
        } else if (((RadioButton) viewContract1.findViewById(R.id.contract1_null)).isChecked()) {
            return 3;
        }
        return 0;
    }

    //* set trump color in dialog
    void setDialogContract1Suit() {
        // Suit codes: 4 clubs, 1 spades, 2 hearts, 3 diamonds, the same mapping used by
        // getDrawMessageTrumpSuit and getNameContract1Suit.
        int cnt;

        cnt = main.engine.getTrumpSuit();
        if (cnt == 4) {
            RadioButton rb = (RadioButton) viewContract1Suit.findViewById(R.id.contract1s_clubs);
            rb.setChecked(true);
        } else if (cnt == 1) {
            RadioButton rb = (RadioButton) viewContract1Suit.findViewById(R.id.contract1s_spades);
            rb.setChecked(true);
        } else if (cnt == 2) {
            RadioButton rb = (RadioButton) viewContract1Suit.findViewById(R.id.contract1s_hearts);
            rb.setChecked(true);
        } else if (cnt == 3) {
            RadioButton rb = (RadioButton) viewContract1Suit.findViewById(R.id.contract1s_diamonds);
            rb.setChecked(true);
        }
    }

    //* get trump color from dialog
    int getDialogContract1Suit() {
        // Same suit codes read back; 0 when no radio is checked.
        if (((RadioButton) viewContract1Suit.findViewById(R.id.contract1s_clubs)).isChecked()) {
            return 4;
        } else if (((RadioButton) viewContract1Suit.findViewById(R.id.contract1s_spades)).isChecked()) {
            return 1;
        } else if (((RadioButton) viewContract1Suit.findViewById(R.id.contract1s_hearts)).isChecked()) {
            return 2;
        } else if (((RadioButton) viewContract1Suit.findViewById(R.id.contract1s_diamonds)).isChecked()) {
            return 3;
        }
        return 0;
    }

    /**
     * Starts with every box clear. A null game cannot announce Schneider or Schwarz, so only
     * Ouvert stays enabled.
     */
    void setDialogContract2() {
        CheckBox b = (CheckBox) viewContract2.findViewById(R.id.contract2_schneider);
        b.setChecked(false);
        b = (CheckBox) viewContract2.findViewById(R.id.contract2_schwarz);
        b.setChecked(false);
        b = (CheckBox) viewContract2.findViewById(R.id.contract2_ouvert);
        b.setChecked(false);
        if (main.engine.getContract1() == 3) {
            b = (CheckBox) viewContract2.findViewById(R.id.contract2_schneider);
            b.setEnabled(false);
            b = (CheckBox) viewContract2.findViewById(R.id.contract2_schwarz);
            b.setEnabled(false);
        } else {
            b = (CheckBox) viewContract2.findViewById(R.id.contract2_schneider);
            b.setEnabled(true);
            b = (CheckBox) viewContract2.findViewById(R.id.contract2_schwarz);
            b.setEnabled(true);
        }
    }

    //* get Schneider, Schwarz and Ouvert from dialog
    int getDialogContract2() {
        // The highest checked extra wins: Ouvert 3, Schwarz 2, Schneider 1, none 0. The listeners
        // make sure the lower boxes are checked as well.
        if (viewContract2 == null) return 0;

        if (((CheckBox) viewContract2.findViewById(R.id.contract2_ouvert)).isChecked()) {
            return 3;
        } else if (((CheckBox) viewContract2.findViewById(R.id.contract2_schwarz)).isChecked()) {
            return 2;
        } else if (((CheckBox) viewContract2.findViewById(R.id.contract2_schneider)).isChecked()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * First-round bid. The pattern shared by every bidding handler: send to peers when this device
     * owns the seat, log unless replaying, update the engine, show the bubble and store the
     * follow-up. Logging writes true and then the value, the order the replay readers expect.
     */
    void clickBid1(int value) {
        try {
            if (checkNetWrite()) netWriteBid1(value);
            if (!main.context.isReplayMode()) {
                main.log.data.addData("d:bool", true);
                main.log.data.addData("d:int", value);
            }
            main.engine.setBid(value);
            // Example: bid 23 becomes the images for 2 and 3.
            DrawBitmap val[] = getDrawMessageNum(value);
            initDrawMessage();
            setDrawMessage(val, posMsgWidthSmall);

            motionChangeTurn = true;
            // Forehand must answer the bid in state 5, and the bubble stays while they decide.
            motionNextPlayer = main.engine.getForehand();
            motionNextState = 5;
            motionMessageInit = false;
            // When the answer is the local player's, no wait is needed and the buttons appear at
            // once; otherwise engine state 1 holds play during the timed wait.
            if (motionNextPlayer == 1 && !main.context.isReplayMode()) {
                exitAnimationMessageWait();
            } else {
                main.engine.setState(1);
                setAnimationMessageWait();
            }
        } catch (IOException e) {
            errorNet();
        }
    }

    /**
     * Middlehand passes: forehand holds the bid for now, and rearhand bids against them in state
     * 6.
     */
    void clickBid1Pass() {
        try {
            if (checkNetWrite()) netWriteBid1Pass();
            if (!main.context.isReplayMode())
                main.log.data.addData("d:bool", false);
            int bidWinner = main.engine.getForehand();
            main.engine.setBidWinner(bidWinner);
            initDrawMessage();
            setDrawMessage(bmpMsgPass, posMsgWidthSmall);

            motionChangeTurn = true;
            motionNextPlayer = main.engine.getRearhand();
            motionNextState = 6;
            motionMessageInit = true;
            main.engine.setState(1);
            setAnimationMessageWait();
        } catch (IOException e) {
            errorNet();
        }
    }

    /**
     * Forehand holds: middlehand must bid higher or pass in state 4.
     */
    void clickBid1ReplyYes() {
        try {
            if (checkNetWrite()) netWriteBid1ReplyYes();
            if (!main.context.isReplayMode())
                main.log.data.addData("d:bool", true);
            initDrawMessage();
            setDrawMessage(bmpMsgYes, posMsgWidthSmall);

            motionChangeTurn = true;
            motionNextPlayer = main.engine.getMiddlehand();
            motionNextState = 4;
            motionMessageInit = false;
            if (motionNextPlayer == 1 && !main.context.isReplayMode()) {
                exitAnimationMessageWait();
            } else {
                main.engine.setState(1);
                setAnimationMessageWait();
            }
        } catch (IOException e) {
            errorNet();
        }
    }









	/**
	 * Forehand passes: middlehand becomes bid holder and rearhand bids against them.
	 */
	void clickBid1ReplyPass() {

		// bid 1 reply pass
		try {
			if (checkNetWrite()) {
				netWriteBid1ReplyPass();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", false);
			}

			// set up bid winner
			int idWinner = main.engine.getMiddlehand();
			main.engine.setBidWinner(idWinner);

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgPass, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = main.engine.getRearhand();
			motionNextState = 6;
			motionMessageInit = true;

			// animation

			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}

	}

	/**
	 * Second-round bid by rearhand; the current holder answers in state 7.
	 */
	void clickBid2(int value) {

		// bid 2
		try {

			if (checkNetWrite()) {
				netWriteBid2(value);
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", true);
				main.log.data.addData("d:int", value);
			}

			// set up bid
			main.engine.setBid(value);

			// set up message
			DrawBitmap[] bmpMsg = getDrawMessageNum(value);
			initDrawMessage();
			setDrawMessage(bmpMsg, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = main.engine.getBidWinner();
			motionNextState = 7;
			motionMessageInit = false;

			// wait
			if (motionNextPlayer == 1
					&& !main.context.isReplayMode()) {
				exitAnimationMessageWait();
			} else {

				// animation

				main.engine.setState(1);
				setAnimationMessageWait();
			}

		} catch (IOException e) {
			errorNet();
		}
	}

	/**
	 * Rearhand passes. If no number above 17 was ever bid, the holder gets one chance to open at
	 * 18 in state 8; otherwise the holder goes to the skat decision in state 9. The bubble is
	 * cleared after the wait.
	 */
	void clickBid2Pass() {

		// bid 2 pass
		try {

			if (checkNetWrite()) {
				netWriteBid2Pass();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", false);
			}

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgPass, posMsgWidthSmall);
			if (main.engine.getBid() <= 17) {
				motionNextState = 8;
			} else {
				motionNextState = 9;
			}
			motionChangeTurn = true;
			motionNextPlayer = main.engine.getBidWinner();
			motionMessageInit = true;

			// animation

			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}
	}

	/**
	 * Holder accepts: rearhand must bid higher in state 6.
	 */
	void clickBid2ReplyYes() {

		// bid 2 reply yes
		try {

			if (checkNetWrite()) {
				netWriteBid2ReplyYes();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", true);
			}

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgYes, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = main.engine.getRearhand();
			motionNextState = 6;
			motionMessageInit = false;

			// wait
			if (motionNextPlayer == 1
					&& !main.context.isReplayMode()) {
				exitAnimationMessageWait();
			} else {

				// animation

				main.engine.setState(1);
				setAnimationMessageWait();
			}

		} catch (IOException e) {
			errorNet();
		}
	}

	/**
	 * Holder passes: rearhand wins the auction and decides on the skat.
	 */
	void clickBid2ReplyPass() {

		// bid 2 reply pass
		try {

			if (checkNetWrite()) {
				netWriteBid2ReplyPass();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", false);
			}

			// set up bid winner
			int idWinner = main.engine.getRearhand();
			main.engine.setBidWinner(idWinner);

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgPass, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = main.engine.getBidWinner();
			motionNextState = 9;
			motionMessageInit = true;

			// animation

			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}
	}

	/**
	 * The last player opens at the lowest value 18 and goes straight to the skat decision.
	 */
	void clickBid3() {

		// bid 3
		try {

			if (checkNetWrite()) {
				netWriteBid3();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", true);
			}

			// set up bid
			int value = 18;
			main.engine.setBid(value);

			// set up message
			DrawBitmap[] bmpMsg = getDrawMessageNum(value);
			initDrawMessage();
			setDrawMessage(bmpMsg, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = main.engine.getBidWinner();
			motionNextState = 9;
			motionMessageInit = true;

			// animation

			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}
	}

	/**
	 * Nobody bid. With any ramsch-points setting other than 3 the deal is played as ramsch with no
	 * declarer (bid winner 0) and tricks start (22); with 3 it is passed in and ends at once (23).
	 * The turn stays where it is.
	 */
	void clickBid3Pass() {

		// bid 3 pass
		try {

			if (checkNetWrite()) {
				netWriteBid3Pass();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", false);
			}

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgPass, posMsgWidthSmall);
			motionChangeTurn = false;

			// nobody bid: ramsch or pass
			if (main.settings.getNetRamschPoints() != 3) {

				// ramsch
				main.engine.setRamsch(true);

				// set up bid winner
				main.engine.setBidWinner(0);

				motionNextState = 22;
				motionMessageInit = true;

			} else {

				// pass
				main.engine.setPass(true);

				motionNextState = 23;
				motionMessageInit = true;
			}

			// animation

			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}

	}

	/**
	 * Control mode 3 plays a tapped card at once during tricks. Otherwise the first tap selects a
	 * slot, a tap on the same slot clears it, and a tap on another slot moves the selection there.
	 */
	void clickHand(int index) {

		CardLayout cl = main.engine.layout;

		// control type 3 while tricking: play the tapped card at once
		if (main.settings.getControl() == 3
				&& main.engine.getState() == 18) {

			selectedCard = cl.handS[index];
			selectedIndex = index;
			clickTrickFrame();

		} else {

			// check selected card
			if (selectedCard == null || selectedIndex != index) {

				selectedCard = cl.handS[index];
				selectedIndex = index;

			} else {

				// clear seletected card
				initSelectedCard();
			}

			forceDrawView();
		}
	}

	/**
	 * The declarer plays from the hand: no skat pickup, the contract dialog defaults are prepared
	 * and state 13 is entered directly.
	 */
	void clickSkatPass() {

		// skat pass
		try {

			// database
			if (checkNetWrite()) {
				netWriteSkatPass();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", false);
			}

			// no skat
			main.engine.setSkat(false);

			initDrawMessage();
			initDialog();

			// contract
			main.engine.setState(13);
			state = getThinkState();
			drawView();

		} catch (IOException e) {
			errorNet();
		}
	}

	/**
	 * Marks the skat as taken before checkContract so the check sees a game with skat. If the bid
	 * is above the contract, the warning is shown and nothing is logged or sent.
	 */
	void clickSkat() {

		// skat
		try {

			// skat check
			main.engine.setSkat(true);
			if (!main.engine.checkContract()) {

				// dialog warning bid
				showDialogWarningBid();

				return;
			}

			// database
			if (checkNetWrite()) {
				netWriteSkat();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", true);
			}

			initDrawMessage();

			// animation skat
			main.engine.setState(10);
			motionSeq = 0;
			setAnimationSkat();

		} catch (IOException e) {
			errorNet();
		}
	}

	/**
	 * Swaps the selected hand card with the tapped skat slot; without a selection the tap does
	 * nothing.
	 */
	void clickSkatCard(int index) {

		// change skat
		if (selectedCard != null) {

			changeSkat(index, selectedIndex);
			initSelectedCard();
		}
	}

	/**
	 * Makes the bid winner's skat hold the given keys. If the keys arrive crosswise, a card
	 * already in the skat would be moved, so they are swapped first. Example: skat {A, B}, keys
	 * {C, A}: skat[0] equals keys[1], so keys become {A, C}; slot 0 already matches and only C is
	 * fetched from the hand into slot 1. The keys array is changed in place.
	 */
	void setSkat(int[] keys) {

		int idPlayer = main.engine.getBidWinner();

		// refer to skat (bidWinner)
		Card[] skat = main.engine.getSkatCard(idPlayer);
		if (skat[0].getKey() == keys[1] || skat[1].getKey() == keys[0]) {

			int tmp = keys[0];
			keys[0] = keys[1];
			keys[1] = tmp;
		}

		// refer to hand (bidWinner)
		Card[] hand = main.engine.getHand(idPlayer);

		// change skat
		for (int skI = 0; skI < skat.length; skI++) {
			if (skat[skI].getKey() != keys[skI]) {
				for (int handI = 0; handI < hand.length; handI++) {
					if (keys[skI] == hand[handI].getKey()) {

						changeSkat(skI, handI);
						break;
					}
				}
			}
		}
	}

	/**
	 * The local player's swap is animated through state 12; other seats swap their arrays at once.
	 */
	void changeSkat(int skatI, int handI) {

		int idPlayer = main.engine.getTurn();

		if (idPlayer == 1) {

			// animation change skat
			motionSelectedCardIndex = handI;
			motionSelectedCardIndex2 = skatI;
			main.engine.setState(12);
			motionSeq = 0;
			setAnimationSkatExchange();

		} else {

			// refer to hand and skat card
			Card[] hand = main.engine.getHand(idPlayer);
			Card[] skat = main.engine.getSkatCard(idPlayer);
			Card tmp = hand[handI];
			hand[handI] = skat[skatI];
			skat[skatI] = tmp;
		}
	}

	/**
	 * Collects the keys of the south skat for the version below.
	 */
	void clickSkatDone() {

		// initialize keys
		Card[] cards = main.engine.layout.skatS;
		int[] keys = new int[cards.length];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = cards[i].getKey();
		}

		clickSkatDone(keys);
	}

	/**
	 * Finishes the exchange: sends the skat, logs the keys, clears the local selection, and starts
	 * the animation that returns the skat to the centre; its end enters state 13.
	 */
	void clickSkatDone(int[] keys) {

		try {

			// database
			if (checkNetWrite()) {
				netWriteSkatDone(main.engine.getSkatCard());
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:skat", keys);
			}

			int idPlayer = main.engine.getTurn();

			// clear select card
			if (idPlayer == 1) {
				initSelectedCard();
			}

			// change state
			main.engine.setState(10);
			motionSeq = 0;
			setAnimationSkatDone();

		} catch (IOException e) {
			errorNet();
		}
	}

	/**
	 * Logs the raw choice, then normalizes it: a non-null game with skat loses any extras, a null
	 * game keeps only none or Ouvert, and any non-suit game loses its trump. The network gets the
	 * raw values captured before normalization, so receivers apply the same rules in their own
	 * clickContract.
	 */
	void clickContract() {

		// contract
		try {

			// database
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:int", main.engine.getContract1());
				main.log.data.addData("d:int", main.engine.getTrumpSuit());
				main.log.data.addData("d:int", main.engine.getContract2());
				if (main.settings.getNetConcede()) {
					main.log.data.addData("d:bool", main.engine.getConceding());
				}
			}

			// set up contract
			int contract = main.engine.getContract1();
			int trumpSuit = main.engine.getTrumpSuit();
			int contract2 = main.engine.getContract2();
			boolean conceding = main.engine.getConceding();

			// check contract
			if (contract != 3) {
				if (main.engine.getSkat()) {
					main.engine.setContract2(0);
				}
			} else {
				if (contract2 != 0 && contract2 != 3) {
					main.engine.setContract2(0);
				}
			}
			if (contract != 1) {
				main.engine.setTrumpSuit(0);
			}

			// network write
			if (checkNetWrite()) {
				netWriteContract(contract, trumpSuit, contract2, conceding);
			}

			// With skat the type is announced next; a hand game first shows a Hand bubble and then
			// moves to state 14.
			if (main.engine.getSkat()) {

				// skip
				clickContract1();

			} else {

				// confirm pick up hand cards
				initDrawMessage();
				setDrawMessage(bmpMsgHand, posMsgWidthSmall);
				motionChangeTurn = true;
				motionNextPlayer = main.engine.getTurn();
				motionNextState = 14;

				// When the local player or the replay made the choice, a timed wait follows. For
				// another seat the turn passes to the local player in state 2, who taps OK
				// (clickConfirm) after reading the bubble.
				if (main.engine.getTurn() == 1
						|| main.context.isReplayMode()) {
					motionMessageInit = true;
					main.engine.setState(1);
					setAnimationMessageWait();
				} else {

					// direct input
					main.engine.setTurn(1);
					main.engine.setState(2);
					state = getThinkState();
					drawView();
				}
			}

		} catch (IOException e) {
			errorNet();
		}
	}

	/**
	 * Announces the game type: a suit game goes on to the trump (15); other games without extras
	 * set the top count and start tricks (22); with extras those are announced next (16).
	 */
	void clickContract1() {

		int contract = main.engine.getContract1();
		int contract2 = main.engine.getContract2();

		// set up contract (1st category)
		DrawBitmap bmpMsg = getDrawMessageContract1(contract);
		initDrawMessage();
		setDrawMessage(bmpMsg, posMsgWidthSmall);
		motionChangeTurn = true;
		motionNextPlayer = main.engine.getTurn();
		if (contract == 1) {
			motionNextState = 15;
		} else {
			if (contract2 == 0) {
				main.engine.setTop();
				motionNextState = 22;
			} else {
				motionNextState = 16;
			}
		}

		if (main.engine.getTurn() == 1
				|| main.context.isReplayMode()) {
			motionMessageInit = true;
			main.engine.setState(1);
			setAnimationMessageWait();
		} else {

			// direct input
			main.engine.setTurn(1);
			main.engine.setState(2);
			state = getThinkState();
			drawView();
		}
	}

	/**
	 * Announces trump, then starts tricks or goes on to the extras.
	 */
	void clickContract1Suit() {

		int suit = main.engine.getTrumpSuit();
		int contract2 = main.engine.getContract2();

		// set up contract (1st suit)
		DrawBitmap bmpMsg = getDrawMessageTrumpSuit(suit);
		initDrawMessage();
		setDrawMessage(bmpMsg, posMsgWidthSmall);
		motionChangeTurn = true;
		motionNextPlayer = main.engine.getTurn();
		if (contract2 == 0) {
			main.engine.setTop();
			motionNextState = 22;
		} else {
			motionNextState = 16;
		}

		if (main.engine.getTurn() == 1
				|| main.context.isReplayMode()) {
			motionMessageInit = true;
			main.engine.setState(1);
			setAnimationMessageWait();
		} else {

			// direct input
			main.engine.setTurn(1);
			main.engine.setState(2);
			state = getThinkState();
			drawView();
		}
	}

	/**
	 * Announces extras and sets the top count. Another seat's Ouvert goes to state 17 so their
	 * cards are revealed; the local player's own cards are already visible, so that step is
	 * skipped.
	 */
	void clickContract2() {

		int contract2 = main.engine.getContract2();

		// set up contract (2nd category)
		DrawBitmap bmpMsg = getDrawMessageContract2(contract2);
		initDrawMessage();
		setDrawMessage(bmpMsg, posMsgWidthSmall);
		motionChangeTurn = true;
		motionNextPlayer = main.engine.getTurn();
		if (contract2 == 3
				&& main.engine.getTurn() != 1) {
			motionNextState = 17;
		} else {
			motionNextState = 22;
		}
		main.engine.setTop();

		if (main.engine.getTurn() == 1
				|| main.context.isReplayMode()) {
			motionMessageInit = true;
			main.engine.setState(1);
			setAnimationMessageWait();
		} else {

			// direct input
			main.engine.setTurn(1);
			main.engine.setState(2);
			state = getThinkState();
			drawView();
		}
	}

	/**
	 * Reveals the declarer's hand before tricks begin.
	 */
	void clickOuvert() {

		// animation ouvert
		main.engine.setState(17);
		motionSeq = 0;
		setAnimationOuvert();
	}

	/**
	 * A defender doubles. The true value logged here is the flag the trick replay pops before a
	 * card. The declarer answers; if that is the local player in a live game, they get the buttons
	 * at once in state 26.
	 */
	void clickKontra() {

		// kontra
		try {

			// database
			if (checkNetWrite()) {
				netWriteKontra();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", true);
			}

			// kontra
			main.engine.setKontra(true);

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgKontra, posMsgWidthSmall);
			motionCallerPlayer = main.engine.getTurn();

			if (main.engine.getBidWinner() != 1
					|| main.context.isReplayMode()) {

				// change state
				motionChangeTurn = true;
				motionNextPlayer = main.engine.getBidWinner();
				motionNextState = 26;
				motionMessageInit = true;

				// animation
				main.engine.setState(1);
				setAnimationMessageWait();

			} else {

				// direct input
				main.engine.setTurn(1);
				main.engine.setState(26);
				state = getThinkState();
				drawView();
			}

		} catch (IOException e) {
			errorNet();
		}
	}

	/**
	 * The declarer accepts the Kontra; the turn returns to the player who declared it, who now
	 * plays a card in state 18.
	 */
	void clickKontraOk() {

		// kontra ok
		try {

			// database
			if (checkNetWrite()) {
				netWriteKontraOk();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", false);
			}

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgOk, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = motionCallerPlayer;
			motionNextState = 18;
			motionMessageInit = true;

			// animation
			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}
	}

	/**
	 * The declarer answers with Re; play continues as after OK.
	 */
	void clickRekontra() {

		// re-kontra
		try {

			// database
			if (checkNetWrite()) {
				netWriteRekontra();
			}
			if (!main.context.isReplayMode()) {
				main.log.data.addData("d:bool", true);
			}

			// rekontra
			main.engine.setRekontra(true);

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgRe, posMsgWidthSmall);
			motionChangeTurn = true;
			motionNextPlayer = motionCallerPlayer;
			motionNextState = 18;
			motionMessageInit = true;

			// animation
			main.engine.setState(1);
			setAnimationMessageWait();

		} catch (IOException e) {
			errorNet();
		}
	}

	/**
	 * Plays the selected card and clears the selection only if the play was accepted.
	 */
	void clickTrickFrame() {
		if (selectedCard != null) {
			if (clickTrickCard(selectedIndex)) {
				initSelectedCard();
			}
		}
	}

	/**
	 * Codes 2 and 3 from the engine mean the card may not be played, each with its own toast.
	 * Before the animation the play is sent and logged; when Kontra was possible a false flag
	 * precedes the card key so replay knows none was declared. Returns false on refusal or network
	 * error.
	 */
	boolean clickTrickCard(int index) {

		try {

			int code = main.engine.enableCardTrick(index);

			// card not playable: warning 1
			if (code == 2) {

				showToast(R.string.str_warning1);

				return false;
			}

			// card not playable: warning 2
			if (code == 3) {

				showToast(R.string.str_warning2);

				return false;
			}

			// network write
			if (checkNetWrite()) {
				netWriteTrick(index);
			}
			if (!main.context.isReplayMode()) {
				if (checkKontra()) {
					main.log.data.addData("d:bool", false);
				}
				Card[] hand = main.engine.getHand();
				main.log.data.addData("d:int", hand[index].getKey());
			}

			// set card
			motionSelectedCardIndex = index;

			// animation trick card
			main.engine.setState(19);
			motionSeq = 0;
			setAnimationTrick();

			return true;

		} catch (IOException e) {
			errorNet();

			return false;
		}
	}

	/**
	 * Collects the finished trick; with automatic face-down or in replay the arrow is shown during
	 * the wait.
	 */
	public void clickTrickCheckArrow() {

		// animation trick check
		if (main.settings.getAutoFaceDown() || main.context.isReplayMode()) {
			motionTrickArrowFlg = true;
		}
		main.engine.setState(21);
		motionSeq = 0;
		setAnimationTrickCheck();
	}

	/**
	 * Starts trick play. A declarer who conceded skips all tricks: a Concede bubble is shown in
	 * state 25 and the deal then ends (23).
	 */
	public void clickTrickBegin() {

		// trick begin
		main.engine.setTrick(true);

		if (main.settings.getNetConcede() && main.engine.getConceding()) {

			// set up message
			initDrawMessage();
			setDrawMessage(bmpMsgConcede, posMsgWidthSmall);
			motionChangeTurn = false;
			motionNextState = 23;
			motionMessageInit = true;

			// animation
			main.engine.setState(25);
			setAnimationMessageWait();

		} else {

			// animation trick begin
			main.engine.setState(22);
			motionSeq = 0;
			setAnimationTrickBegin();
		}
	}

	/**
	 * Ends trick play by revealing the skat.
	 */
	public void clickTrickEnd1() {

		// animation trick end
		main.engine.setState(23);
		motionSeq = 0;
		setAnimationTrickEnd();
	}

	/**
	 * Scores the deal in state 24, adds tournament totals after the last game, records the
	 * game-list row and then opens the score dialog.
	 */
	public void clickTrickEnd2() {

		// dialog score
		main.engine.setState(24);
		main.engine.calcScore();
		if (main.settings.getNetTournament() && main.engine.checkGameEnd()) {
			main.engine.setTournamentScore();
		}
		main.engine.setGameListData();

		runDialogThread();
	}

	/**
	 * Local OK after another seat's announcement. State 22 begins tricks; otherwise the pending
	 * state is entered and, when the local player is next, the following announcement step runs
	 * directly.
	 */
	void clickConfirm() {

		if (motionNextState == 22) {

			// begin tricks
			initDrawMessage();
			setTurn(motionNextPlayer);
			clickTrickBegin();

		} else {

			initDrawMessage();
			main.engine.setState(motionNextState);

			if (motionNextPlayer == 1) {

				if (motionNextState == 14) {
					clickContract1();
				} else if (motionNextState == 15) {
					clickContract1Suit();
				} else if (motionNextState == 16) {
					clickContract2();
				} else if (motionNextState == 17) {
					clickTrickBegin();
				}

			} else {

				// turn
				if (motionChangeTurn) {
					setTurn(motionNextPlayer);
					state = getThinkState();
				}
				drawView();
			}
		}
	}

	void clickGameShortcutBegin() {

		// animation game shortcut
		main.engine.setState(27);
		motionSeq = 0;
		setAnimationGameShortcutBegin();
	}

	void clickGameShortcutEnd() {

		// animation game shortcut
		main.engine.setState(28);
		motionSeq = 0;
		setAnimationGameShortcutEnd();
	}

	void clickScore() {

		showScore();
	}

	/**
	 * Kontra is allowed only with the rule on, not yet declared, outside ramsch, for a defender,
	 * and while the engine's hand count is still 10, before that player has played a card.
	 */
	boolean checkKontra() {

		// check kontra
		return main.settings.getNetKontra() && !main.engine.getKontra()
				&& !main.engine.getRamsch()
				&& main.engine.getBidWinner() != main.engine.getTurn()
				&& main.engine.getHandCount() == 10;
	}

	/**
	 * Manual rearranging is blocked during setup, dealing, the idle state, the skat exchange
	 * animation and while the local card is being played.
	 */
	public boolean checkExchangeCard() {

		// check state
		int state = main.engine.getState();
		if (state == -1 || state == 3
				|| state == 0 || state == 12
				|| (main.engine.getTurn() == 1 && state == 19)) {
			return false;
		}

		return true;
	}

	/**
	 * Manual sort mode (auto-sort 5): with a card selected, tapping another hand card moves the
	 * selected card there. The move runs while holding the surface holder's lock. Any tap on a
	 * hand card is taken here, so in this mode selection also goes through this path.
	 */
	public boolean clickExchangeCard(int x, int y) {

		// auto sort type
		if (main.settings.getAutoSort() != 5) {
			return false;
		}

		// check exchange card
		if (!checkExchangeCard()) {
			return false;
		}

		for (int i = bmpAreaHandS.length - 1; i >= 0; i--) {
			if (bmpAreaHandS[i].containsPos(x, y)) {

				// check card
				Card[] hand = main.engine.layout.handS;
				if (hand[i] == null) {
					continue;
				}

				// click hand
				if (selectedCard != null && selectedIndex != i) {
					// exchange card
					synchronized (main.getHolder()) {
						exchangeHandCard(hand, selectedCard, selectedIndex, i);

						initSelectedCard();

						forceDrawView();
					}
				} else {
					clickHand(i);
				}

				return true;
			}
		}

		return false;
	}

	/**
	 * Drag input applies only in control mode 2, outside replay, and outside setup, dealing, idle
	 * and the skat exchange animation.
	 */
	public boolean checkEventDragMove() {

		// player game
		if (main.context.isReplayMode()) {
			return false;
		}

		// control type
		if (main.settings.getControl() != 2) {
			return false;
		}

		// game state
		int state = main.engine.getState();
		if (state == -1 || state == 3
				|| state == 0 || state == 12) {
			return false;
		}

		return true;
	}










	/**
	 * Drag mode. In state 20 the arrow collects the trick. A tap on a hand card either drops the
	 * held card there, rearranging the hand, or picks up the tapped card. Elsewhere a card is
	 * dropped only on the local turn: on the trick frame in state 18 or on a skat slot in state
	 * 11.
	 */
	public boolean clickEventDragMove(int x, int y) {
		boolean onTouch = false;

		if (!checkEventDragMove()) {
			return false;
		}

		// drag and drop
		//
		if (main.engine.getState() == 20) {
			if (bmpAreaArrow.containsPos(x, y)) {
				clickTrickCheckArrow();
				return true;
			}
		}

		for (int i = main.engine.layout.handS.length - 1; i >= 0; i--) {
			if (bmpAreaHandS[i].containsPos(x, y)) {
				Card[] tmpArr = main.engine.layout.handS;
				if (dragCard != null) {
					synchronized (main.getHolder()) {
						exchangeHandCard(tmpArr, dragCard, dragCardIndex, i);
						initDragCard();
					}
				} else {
					Card card = tmpArr[i];
					if (card == null) {
						continue;
					} else {
						setDragCard(bmpAreaHandS[i], card, x, y);
						dragCardIndex = i;
					}
				}
				return true;
			}
		}

		// only the south player (turn 1) may drop cards
		if (main.engine.getTurn() != 1) {
			return false;
		}

		if (main.engine.getState() == 18) {
			if (dragCard != null) {
				if (bmpAreaCardS.containsPos(x, y)) {
					if (clickTrickCard(dragCardIndex)) {
						return true;
					}
				}
			}
		} else if (main.engine.getState() == 11) {
			if (dragCard != null) {
				for (int i = 0; i < bmpAreaSkatS.length; i++) {
					if (bmpAreaSkatS[i].containsPos(x, y)) {
						selectedCard = dragCard;
						selectedIndex = dragCardIndex;
						clickSkatCard(i);
						return true;
					}
				}
			}
		}

		return onTouch;
	}

	/**
	 * Moves card from slot from to slot to and shifts the cards between them by one. The nearest
	 * empty slot between them takes the shift, otherwise the vacated source slot. Example: [A, B,
	 * C, D] from 0 to 2 gives [B, C, A, D]. With [A, B, null, D] from 0 to 3 the gap at 2 absorbs
	 * the shift: [null, B, D, A].
	 */
	void exchangeHandCard(Card[] tmpArr, Card card, int from, int to) {
		int start = 0;
		int end = 0;

		if (from < to) {
			// nearest empty slot from the target downwards, otherwise the source slot
			for (start = to; start > from; start--) {
				if (tmpArr[start] == null) {
					break;
				}
			}
			tmpArr[from] = null;
			for (int i = start; i < to; i++) {
				tmpArr[i] = tmpArr[i + 1];
			}
			tmpArr[to] = card;
		} else {
			// nearest empty slot from the target upwards, otherwise the source slot
			for (end = to; end < from; end++) {
				if (tmpArr[end] == null) {
					break;
				}
			}
			tmpArr[from] = null;
			for (int i = end; i > to; i--) {
				tmpArr[i] = tmpArr[i - 1];
			}
			tmpArr[to] = card;
		}

		initDragCard();
	}

	void initDragCard() {
		dragCard = null;
	}

	/**
	 * Remembers the grab offset so the card does not jump to the finger: a touch at x 130 on a
	 * card at 100 keeps the card's corner 30 pixels left of the finger.
	 */
	void setDragCard(DrawBitmap bmp, Card card, int x, int y) {
		dragCard = card;
		dragDiffX = x - bmp.getPosX();
		dragDiffY = y - bmp.getPosY();
		dragMoveDiffX = x - dragDiffX;
		dragMoveDiffY = y - dragDiffY;
	}


	/**
	 * Moves the dragged card with the finger and requests a redraw.
	 */
	public void touchEventMove(int x, int y) {
		if (dragCard == null) {
			return;
		}

		dragMoveDiffX = x - dragDiffX;
		dragMoveDiffY = y - dragDiffY;

		initDrawViewFlg = true;
	}

	/**
	 * Releasing treats the drop point as a tap, so dropping on the trick frame plays the card; the
	 * drag ends afterward either way.
	 */
	public void touchEventUp(int x, int y) {
		if (dragCard == null) {
			return;
		}

		clickEvent(x, y);
		synchronized (main.getHolder()) {
			initDragCard();
		}
		forceDrawView();
	}

	void initDrawMessage() {
		bmpDrawMsgS = null;
		bmpDrawMsgW = null;
		bmpDrawMsgN = null;
		bmpDrawMsgE = null;
	}

	void setDrawMessage(DrawBitmap bmp, int width) {
		setDrawMessage(new DrawBitmap[]{bmp}, width);
	}

	// turn 1..4: south, west, north, east
	void setDrawMessage(DrawBitmap[] bmp, int width) {
		// The bubble goes to whoever holds the turn now, so handlers call this before the turn
		// changes.
		if (main.engine.getTurn() == 1) {
			drawMsgWidthS = width;
			bmpDrawMsgS = bmp;
		} else if (main.engine.getTurn() == 2) {
			drawMsgWidthW = width;
			bmpDrawMsgW = bmp;
		} else if (main.engine.getTurn() == 3) {
			drawMsgWidthN = width;
			bmpDrawMsgN = bmp;
		} else if (main.engine.getTurn() == 4) {
			drawMsgWidthE = width;
			bmpDrawMsgE = bmp;
		}
	}

	/*
	 * set number
	 * ex.
	 * 0 --> bmpMsgNum[0]
	 * 10 --> bmpMsgNum[1], bmpMsgNum[0]
	 * 88 --> bmpMsgNum[8], bmpMsgNum[8]
	 */
	DrawBitmap[] getDrawMessageNum(int number) {
		// Each digit maps to its image in order, most significant first, so drawMessage spells the
		// number left to right.
		int[] numberArr = getNumberArray(number);
		DrawBitmap[] bmp = new DrawBitmap[numberArr.length];

		for (int i = 0; i < numberArr.length; i++) {
			bmp[i] = bmpMsgNum[numberArr[i]];
		}
		return bmp;
	}

	/**
	 * Type bubble: 1 suit, 2 grand, 3 null; other values give null, which shows an empty board.
	 */
	DrawBitmap getDrawMessageContract1(int level) {
		DrawBitmap bmp = null;

		if (level == 1) {
			bmp = bmpMsgSuit;
		} else if (level == 2) {
			bmp = bmpMsgGrand;
		} else if (level == 3) {
			bmp = bmpMsgNull;
		}
		return bmp;
	}

	/**
	 * Extras bubble: 1 Schneider, 2 Schwarz, 3 Ouvert; other values give null.
	 */
	DrawBitmap getDrawMessageContract2(int level) {
		DrawBitmap bmp = null;

		if (level == 1) {
			bmp = bmpMsgSchneider;
		} else if (level == 2) {
			bmp = bmpMsgSchwarz;
		} else if (level == 3) {
			bmp = bmpMsgOuvert;
		}
		return bmp;
	}

	/**
	 * Trump bubble with the same suit codes as the dialog: 1 spades, 2 hearts, 3 diamonds, 4
	 * clubs.
	 */
	DrawBitmap getDrawMessageTrumpSuit(int suit) {
		DrawBitmap bmp = null;

		if (suit == 1) {
			bmp = bmpMsgSpade;
		} else if (suit == 2) {
			bmp = bmpMsgHeart;
		} else if (suit == 3) {
			bmp = bmpMsgDiamond;
		} else if (suit == 4) {
			bmp = bmpMsgClub;
		}
		return bmp;
	}

	/**
	 * Splits a number into decimal digits, most significant first. Digits are collected least
	 * significant first and then reversed, so 240 gives the list 0, 4, 2 and the result 2, 4, 0; a
	 * single digit such as 7 gives just 7.
	 */
	int[] getNumberArray(int number) {
		ArrayList list = new ArrayList();

		while (number >= 10) {
			list.add(number % 10);
			number /= 10;
		}
		list.add(number);
		Integer[] numberInt = (Integer[]) list.toArray(new Integer[0]);
		int[] a = new int[numberInt.length];
		for (int i = 0; i < a.length; i++) {
			a[i] = numberInt[numberInt.length - i - 1];
		}

		return a;
	}

	void initSelectedCard() {
		selectedCard = null;
		selectedIndex = 0;
	}

	/**
	 * Changing the turn also refreshes the title bar.
	 */
	void setTurn(int turn) {
		main.engine.setTurn(turn);
		setTitleBar();
	}

	void changeTurn() {
		main.engine.changeTurn();
		setTitleBar();
	}

	/**
	 * Marks the game as playing and hides the banner, only the first time.
	 */
	void setPlaying() {
		if (main.engine.getPlaying()) {
			return;
		}
		main.context.setShowBanner(false);
		main.engine.setPlaying(true);
	}

	@Override
	void setTitleBar() {
		// While a replay is being skipped the title is left alone. Otherwise the update is posted
		// to the UI handler from a new thread, so it can be requested from any thread.
		if (main.context.isReplayMode() && skipReplayFlg) {
			return;
		}

		Thread t = new Thread(new Runnable() {
			public void run() {
				main.context.handler.post(new Runnable() {
					public void run() {
						showTitleBarText();
					}
				});
			}
		});
		t.start();
	}

	/**
	 * The centre shows the deal number. The right side names the player to move; with animation
	 * setting 6 outside a connected network game it always names the local player, and a turn of 0
	 * leaves the text unchanged.
	 */
	void showTitleBarText() {
		int turn = main.engine.getTurn();
		main.context.showTitleBarCenterText(getTitleBarCenterText());

		if (turn == 1) {
			main.context.showTitleBarRightText(getTitleBarRightText(1));
		} else {
			if (main.settings.getAnimation() == 6) {
				if (checkNet() && checkNetConnection()) {
					if (turn != 0) {
						main.context.showTitleBarRightText(getTitleBarRightText(turn));
					}
				} else {
					main.context.showTitleBarRightText(getTitleBarRightText(1));
				}
			} else {
				if (turn != 0) {
					main.context.showTitleBarRightText(getTitleBarRightText(turn));
				}
			}
		}
	}

	/**
	 * Empty before play (states -1 and 0); otherwise #deal# in the template is replaced by the
	 * deal number.
	 */
	String getTitleBarCenterText() {
		String title = "";

		if (main.engine.getState() == -1
				|| main.engine.getState() == 0) {
		} else {
			title = main.context.getString(R.string.title_bar_center).replace("#deal#", String.valueOf(main.engine.getDeal()));
		}
		return title;
	}

	/**
	 * Empty before play or when the name is null; otherwise fills #name# and #arrow# of the title
	 * template.
	 */
	String getTitleBarRightText(int turn) {
		String title = "";
		int state = main.engine.getState();
		if (state == -1
				|| state == 0) {
		} else {
			String pName = getPlayerName(turn);
			String pArrow = getPlayerArrow(turn);
			if (pName == null) {
				title = "";
			} else {
				title = main.context.getString(R.string.title_bar_name).replace("#name#", pName)
						.replace("#arrow#", pArrow);
			}
		}
		return title;
	}

	/**
	 * During an online rematch names are shown even in the idle state. Replays take names from the
	 * log, network games map the seat through main.net.getPlayerIndex into netPlayerName, and
	 * offline games use the settings.
	 */
	String getPlayerName(int turn) {
		if (checkNet() && checkNetOnline() && netOnlineRematch) {
			// set name during netOnlineRematch
		} else {
			if (main.engine.getState() == -1
					|| main.engine.getState() == 0) {
				return "";
			}
		}

		if (main.context.isReplayMode()) {
			return main.log.data.getName(turn);
		}

		String pName;
		if (checkNet()) {
			if (!netFlg && !checkNetConnection()) {
				return "";
			}
			int pNum = main.engine.getPlayerNumber();
			int pNumSec = main.net.getPlayerIndex(pNum, turn);
			pName = netPlayerName[pNumSec];
		} else {
			pName = getPlayerNameFromSettings(turn);
		}
		return pName;
	}

	String getPlayerNameFromSettings(int turn) {
		String pName;
		if (turn == 1) {
			pName = main.settings.getPlayerName();
		} else {
			pName = main.settings.getAIName(turn);
		}
		return pName;
	}

	/**
	 * Seat arrow string from resources; empty for other values.
	 */
	String getPlayerArrow(int turn) {
		String pHand = "";

		if (turn == 1) {
			pHand = main.context.getResources().getString(R.string.arrow_s);
		} else if (turn == 2) {
			pHand = main.context.getResources().getString(R.string.arrow_w);
		} else if (turn == 3) {
			pHand = main.context.getResources().getString(R.string.arrow_n);
		} else if (turn == 4) {
			pHand = main.context.getResources().getString(R.string.arrow_e);
		}
		return pHand;
	}

	/**
	 * Opens the opponent chooser with the current setting preselected. A computer game maps
	 * difficulty 120, 102, 105, 108, 110 and 111 to rows 0 to 5 and any other difficulty to row 2;
	 * opponent types 2 to 5 map to network rows 6 to 9. Players 1 and 2 map to the three- and
	 * four-player rows.
	 */
	@Override
	void clickOpponents() {
		pausePanelView();

		// default setting
		opponentsIndex = -1;
		opponentsIndexCurrent = -1;
		int player = main.settings.getOpponent();
		int difficulty = main.settings.getDifficulty();
		if (player == 1) {
			if (difficulty == 120) {
				opponentsIndexCurrent = 0;
			} else if (difficulty == 102) {
				opponentsIndexCurrent = 1;
			} else if (difficulty == 105) {
				opponentsIndexCurrent = 2;
			} else if (difficulty == 108) {
				opponentsIndexCurrent = 3;
			} else if (difficulty == 110) {
				opponentsIndexCurrent = 4;
			} else if (difficulty == 111) {
				opponentsIndexCurrent = 5;
			} else {
				opponentsIndexCurrent = 2;
			}
		} else if (player == 2) {
			opponentsIndexCurrent = 6;
		} else if (player == 3) {
			opponentsIndexCurrent = 7;
		} else if (player == 4) {
			opponentsIndexCurrent = 8;
		} else if (player == 5) {
			opponentsIndexCurrent = 9;
		}

		// default setting
		playersIndex = -1;
		playersIndexCurrent = -1;
		int players = main.settings.getPlayers();
		if (players == 1) {
			playersIndexCurrent = 0;
		} else if (players == 2) {
			playersIndexCurrent = 1;
		}

		showOpponentsDialog();
	}

	/**
	 * The list shows the user's last tap when coming back from the players dialog, else the stored
	 * setting. OK moves on to the players dialog; Cancel resumes the game unchanged.
	 */
	void showOpponentsDialog() {

		Context context = main.context;
		final CharSequence[] items = {
				context.getString(R.string.str_games_difficulty_0) + " " + context.getString(R.string.str_games_difficulty_easiest),
				context.getString(R.string.str_games_difficulty_1),
				context.getString(R.string.str_games_difficulty_2),
				context.getString(R.string.str_games_difficulty_3) + " " + context.getString(R.string.str_games_difficulty_hardest),
				context.getString(R.string.str_games_difficulty_random),
				context.getString(R.string.str_games_difficulty_custom),
				context.getString(R.string.bt_title),
				context.getString(R.string.tcp_title),
				context.getString(R.string.online_title_private),
				context.getString(R.string.online_title_public),
		};

		int selectIndex;
		if (opponentsIndex == -1) {
			selectIndex = opponentsIndexCurrent;
		} else {
			selectIndex = opponentsIndex;
		}

		new AlertDialog.Builder(context)
				.setTitle(R.string.p_opponent)
				.setCancelable(false)
				.setSingleChoiceItems(items, selectIndex, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						opponentsIndex = which;
					}
				})
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showPlayersDialog();
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						resumePanelView();
					}
				})
				.show();
	}

	/**
	 * Second step. OK writes a network choice always and a computer difficulty only when it
	 * changed, and the player count likewise. Any write sets newLevelFlg, after which a running
	 * network service is stopped and settings are reloaded. Cancel goes back to the opponents
	 * dialog.
	 */
	void showPlayersDialog() {

		Context context = main.context;
		final CharSequence[] items = {
				context.getString(R.string.str_games_player_three),
				context.getString(R.string.str_games_player_four)
		};

		int selectIndex;
		if (playersIndex == -1) {
			selectIndex = playersIndexCurrent;
		} else {
			selectIndex = playersIndex;
		}

		new AlertDialog.Builder(context)
				.setTitle(R.string.p_players)
				.setCancelable(false)
				.setSingleChoiceItems(items, selectIndex, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						playersIndex = which;
					}
				})
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (opponentsIndex == 6 || (opponentsIndex == -1 && opponentsIndexCurrent == 6)) {
							setOpponents(2, 0);
						} else if (opponentsIndex == 7 || (opponentsIndex == -1 && opponentsIndexCurrent == 7)) {
							setOpponents(3, 0);
						} else if (opponentsIndex == 8 || (opponentsIndex == -1 && opponentsIndexCurrent == 8)) {
							setOpponents(4, 0);
						} else if (opponentsIndex == 9 || (opponentsIndex == -1 && opponentsIndexCurrent == 9)) {
							setOpponents(5, 0);
						} else if (opponentsIndex != -1 && opponentsIndex != opponentsIndexCurrent) {

							if (opponentsIndex == 0) {
								setOpponents(1, 120);
							} else if (opponentsIndex == 1) {
								setOpponents(1, 102);
							} else if (opponentsIndex == 2) {
								setOpponents(1, 105);
							} else if (opponentsIndex == 3) {
								setOpponents(1, 108);
							} else if (opponentsIndex == 4) {
								setOpponents(1, 110);
							} else if (opponentsIndex == 5) {
								setOpponents(1, 111);
							}
						}

						if (playersIndex != -1 && playersIndex != playersIndexCurrent) {
							if (playersIndex == 0) {
								setPlayers(1);
							} else if (playersIndex == 1) {
								setPlayers(2);
							}
						}

						if (newLevelFlg) {
							if (main.net != null) {
								main.net.stop();
							}
							main.settings.load();
						}

						resumePanelView();
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showOpponentsDialog();
					}
				})
				.show();
	}

	/**
	 * Stores the opponent type and, for computer games, the difficulty. Custom (111) copies the
	 * three per-seat custom levels; any other difficulty gives all three seats the same level,
	 * where unknown codes become 0.
	 */
	void setOpponents(int player, int difficulty) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(main.context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("opponent", String.valueOf(player));

		if (player == 1) {
			editor.putString("difficulty", String.valueOf(difficulty));

			// 111: custom levels per AI player
			if (difficulty == 111) {
				String wValue = GameSettings.getSysprefString(main.context
						, "custom_ai_level_w", main.getResources().getString(R.string.pd_ai_level_w));
				String nValue = GameSettings.getSysprefString(main.context
						, "custom_ai_level_n", main.getResources().getString(R.string.pd_ai_level_n));
				String eValue = GameSettings.getSysprefString(main.context
						, "custom_ai_level_e", main.getResources().getString(R.string.pd_ai_level_e));
				editor.putString("ai_level_w", String.valueOf(wValue));
				editor.putString("ai_level_n", String.valueOf(nValue));
				editor.putString("ai_level_e", String.valueOf(eValue));
			} else {
				int level = 0;
				switch (difficulty) {
					case 120:
						level = 120;
						break;
					case 101:
						level = 101;
						break;
					case 102:
						level = 102;
						break;
					case 103:
						level = 103;
						break;
					case 104:
						level = 104;
						break;
					case 105:
						level = 105;
						break;
					case 106:
						level = 106;
						break;
					case 107:
						level = 107;
						break;
					case 108:
						level = 108;
						break;
					case 109:
						level = 109;
						break;
					case 110:
						level = 110;
						break;
					default:
						level = 0;
						break;
				}
				editor.putString("ai_level_w", String.valueOf(level));
				editor.putString("ai_level_n", String.valueOf(level));
				editor.putString("ai_level_e", String.valueOf(level));
			}
		}
		editor.commit();
		newLevelFlg = true;
	}

	/**
	 * Stores the player count and resets the number of games to the default for that count.
	 */
	void setPlayers(int players) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(main.context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("players", String.valueOf(players));

		String pGames = "";
		if (players == 2) {
			pGames = main.context.getResources().getString(R.string.pd_games_4);
		} else {
			pGames = main.context.getResources().getString(R.string.pd_games);
		}
		editor.putString("games", pGames);

		editor.commit();
		newLevelFlg = true;
	}

	/**
	 * Shows the active rule settings; the close button only dismisses.
	 */
	@Override
	void clickRules() {
		GameRules rules = new GameRules(main.context);

		new AlertDialog.Builder(main.context)
				.setTitle(R.string.menu_rules)
				.setMessage(rules.getSettingInfo(main.settings))
				.setCancelable(false)
				.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.show();
	}

	/**
	 * While a deal runs the button toggles pause; in the idle state checkReplayPlay clears pause,
	 * so the button only unpauses.
	 */
	@Override
	void clickReplayPlay() {
		if (checkReplayPlay()) {
			if (replayStopFlg) {
				setReplayStopFlg(false);
			} else {
				setReplayStopFlg(true);
			}
		} else {
			setReplayStopFlg(false);
		}
		forceDrawView();
	}

	@Override
	boolean checkReplayPlay() {
		if (main.engine.getState() == 0) {
			if (replayStopFlg) {
				setReplayStopFlg(false);
			}
			return false;
		}
		return true;
	}

	@Override
	void clickReplayBack() {
		main.soundManager.stop();
		replayData.back();
		setReplayData();
	}









    /**
     * Going back needs the replay running and a checkpoint before the current one.
     */
    @Override
    boolean checkReplayBack() {
        if (replayStopFlg) {
            return false;
        }
        return (replayData.getIndex() > 0);
    }

    /**
     * At the newest checkpoint there is nothing to jump to, so skipReplayFlg makes the rest of the
     * deal run without title updates or the score dialog; otherwise the next checkpoint is
     * restored.
     */
    @Override
    void clickReplayNext() {
        main.soundManager.stop();

        if (replayData.getIndex() == replayData.getSize()) {
            skipReplayFlg = true;
        } else {
            replayData.next();
            setReplayData();
        }
    }

    /**
     * Forward jumps need the replay running, a started replay and a position below the number of
     * games.
     */
    @Override
    boolean checkReplayNext() {
        if (replayStopFlg) {
            return false;
        }
        return (replayData.getIndex() != 0) && (replayData.getIndex() < main.settings.getNetGames());
    }

    /**
     * Restores a checkpoint while holding the lock on main: stops the run loop, clears animations,
     * dialogs and per-deal values, installs a clone of the saved engine so the checkpoint stays
     * usable for later jumps, and rewinds the log. replayNextCancelFlg keeps the following deal
     * from advancing the index again. A checkpoint saved at state 3 is dealt at once.
     */
    void setReplayData() {
        synchronized (main) {
            stopRunState();
            replayNextCancelFlg = true;
            skipReplayFlg = false;
            replayWaitFlg = false;
            initAnimation();
            dismissDialog();
            initNewgameValue();

            main.engine = replayData.getGameEngine().clone();
            main.log.setDataIndex(replayData.getLogIndex());

            setTitleBar();
            state = getThinkState();

            resumeRunState();
        }

        if (main.engine.getState() == 3) {
            clickDeal();
        }
    }

    /**
     * Saves a clone of the engine with the current log position, so jumping back replays the same
     * later decisions.
     */
    void setCheckpoint() {
        GameEngine engine = main.engine.clone();
        int index = main.log.getDataIndex();
        replayData.addData(engine, index);
    }

    /**
     * Advances to the checkpoint of the deal being started, unless a jump already positioned it.
     */
    void nextCheckpoint() {
        if (!replayNextCancelFlg) {
            replayData.next();
        }
        replayNextCancelFlg = false;

        skipReplayFlg = false;
        setTitleBar();
    }

    /**
     * Paints back to front: score button, deck, skat, won piles, trick frame and cards, hands,
     * skat beside hands, dragged card, bubbles, arrow and buttons. Each draw also refreshes the
     * matching hit areas, so taps follow what is on screen.
     */
    @Override
    void drawLayout(Canvas canvas) {
        CardLayout cardLayout = main.engine.getCardLayout();

        main.drawBitmap(canvas, bmpScore, posScoreX, posScoreY, 1, 1);
        main.setPosition(bmpAreaScore, posScoreX, posScoreY, 1, 1);

        drawPile(canvas, cardLayout.pile, posPileX, posPileY, 0, 0);

        drawSkat(canvas, cardLayout.skat, bmpAreaSkat);
        drawSkatExchange(canvas, cardLayout.skatS, bmpAreaSkatS);

        if (!main.engine.getRamsch()) {
            int playerId = main.engine.getBidWinner();

            // At scoring (state 24), outside null games and once all hands are empty, the
            // declarer's pile is fanned face up; otherwise it is drawn as a stack. Ramsch has no
            // declarer, so all four piles are drawn, fanned at scoring.
            if (main.engine.getState() == 24 && main.engine.getContract1() != 3 && main.engine.isHandEmpty()) {
                if (playerId == 1) {
                    drawWasteCard(canvas, cardLayout.wasteS, posWasteCardSX, posWasteCardSY, posWasteCardMarginS, 1);
                } else if (playerId == 2) {
                    drawWasteCard(canvas, cardLayout.wasteW, posWasteCardWX, posWasteCardWY, posWasteCardMargin, 2);
                } else if (playerId == 3) {
                    drawWasteCard(canvas, cardLayout.wasteN, posWasteCardNX, posWasteCardNY, posWasteCardMargin, 3);
                } else if (playerId == 4) {
                    drawWasteCard(canvas, cardLayout.wasteE, posWasteCardEX, posWasteCardEY, posWasteCardMargin, 4);
                }
            } else {
                if (playerId == 1) {
                    drawWaste(canvas, cardLayout.wasteS, posWasteSX, posWasteSY, bmpAreaWasteS, 1);
                } else if (playerId == 2) {
                    drawWaste(canvas, cardLayout.wasteW, posWasteWX, posWasteWY, bmpAreaWasteW, 2);
                } else if (playerId == 3) {
                    drawWaste(canvas, cardLayout.wasteN, posWasteNX, posWasteNY, bmpAreaWasteN, 3);
                } else if (playerId == 4) {
                    drawWaste(canvas, cardLayout.wasteE, posWasteEX, posWasteEY, bmpAreaWasteE, 4);
                }
            }

            drawWasteOpponent(canvas, cardLayout.waste);
        } else {
            if (main.engine.getState() == 24) {
                drawWasteCard(canvas, cardLayout.wasteS, posWasteCardSX, posWasteCardSY, posWasteCardMarginS, 1);
                drawWasteCard(canvas, cardLayout.wasteW, posWasteCardWX, posWasteCardWY, posWasteCardMargin, 2);
                drawWasteCard(canvas, cardLayout.wasteN, posWasteCardNX, posWasteCardNY, posWasteCardMargin, 3);
                drawWasteCard(canvas, cardLayout.wasteE, posWasteCardEX, posWasteCardEY, posWasteCardMargin, 4);
            } else {
                drawWaste(canvas, cardLayout.wasteS, posWasteSX, posWasteSY, bmpAreaWasteS, 1);
                drawWaste(canvas, cardLayout.wasteW, posWasteWX, posWasteWY, bmpAreaWasteW, 2);
                drawWaste(canvas, cardLayout.wasteN, posWasteNX, posWasteNY, bmpAreaWasteN, 3);
                drawWaste(canvas, cardLayout.wasteE, posWasteEX, posWasteEY, bmpAreaWasteE, 4);
            }
        }

        drawCardFrame(canvas, posCardSX, posCardSY);

        drawTrickCard(canvas, cardLayout.cardS, posCardSX, posCardSY, bmpAreaCardS, 1);
        drawTrickCard(canvas, cardLayout.cardW, posCardWX, posCardWY, bmpAreaCardW, 2);
        drawTrickCard(canvas, cardLayout.cardN, posCardNX, posCardNY, bmpAreaCardN, 3);
        drawTrickCard(canvas, cardLayout.cardE, posCardEX, posCardEY, bmpAreaCardE, 4);

        drawHandS(canvas, cardLayout.handS, posHandSY, posHandSMargin, bmpAreaHandS);
        drawHand(canvas, cardLayout.handW, bmpAreaHandW, 2);
        drawHand(canvas, cardLayout.handN, bmpAreaHandN, 3);
        drawHand(canvas, cardLayout.handE, bmpAreaHandE, 4);

        drawHandSkat(canvas, cardLayout.skatW, bmpAreaSkatW, 2);
        drawHandSkat(canvas, cardLayout.skatN, bmpAreaSkatN, 3);
        drawHandSkat(canvas, cardLayout.skatE, bmpAreaSkatE, 4);

        drawMoveCard(canvas);

        drawMessage(canvas);

        if (motionTrickArrowFlg) {
            drawArrow(canvas);
        }

        drawLayoutButton(canvas);
    }

    /**
     * Painted over the table: the dragged card, network notices, names if enabled and online
     * icons.
     */
    @Override
    void drawLayoutForeground(Canvas canvas) {
        drawDragCard(canvas);
        drawNetNotification(canvas);
        if (main.settings.getShowingNames()) {
            drawPlayerName(canvas);
        }
        if (checkNet()) {
            drawNetOnlineState(canvas);
        }
    }

    /**
     * Read once into a local so the check and the draw use the same card even if the field changes
     * in between.
     */
    void drawDragCard(Canvas canvas) {
        if (main.settings.getControl() != 2) {
            return;
        }
        Card dragCard = this.dragCard;
        if (dragCard == null) {
            return;
        }

        drawCardWithoutRatio(canvas, dragCard, dragMoveDiffX, dragMoveDiffY);
    }

    /**
     * The Deal button can show in state 0 for anyone; all other buttons only on a live local turn.
     * Bidding gets Bid or Yes with Pass, state 9 Skat or Hand, 11 and 12 Done, 13 Contract with
     * optional Concede, 18 Kontra when allowed, 26 OK or Re, 20 the arrow and 29 the shortcut OK.
     */
    void drawLayoutButton(Canvas canvas) {
        if (main.engine.getState() == 0) {
            drawButtonDeal(canvas);
        }
        if (main.engine.getTurn() != 1) {
            return;
        }
        if (main.context.isReplayMode()) {
            return;
        }

        // States without a button of their own draw nothing here
        if (main.engine.getState() == 1) {
        } else if (main.engine.getState() == 2) {
            drawButton1(canvas, bmpBtnOk);
        } else if (main.engine.getState() == 3) {
        } else if (main.engine.getState() == 4) {
            drawButton2(canvas, bmpBtnBid, bmpBtnPass);
        } else if (main.engine.getState() == 5) {
            drawButton2(canvas, bmpBtnYes, bmpBtnPass);
        } else if (main.engine.getState() == 6) {
            drawButton2(canvas, bmpBtnBid, bmpBtnPass);
        } else if (main.engine.getState() == 7) {
            drawButton2(canvas, bmpBtnYes, bmpBtnPass);
        } else if (main.engine.getState() == 8) {
            drawButton2(canvas, bmpBtnBid, bmpBtnPass);
        } else if (main.engine.getState() == 9) {
            drawButton2(canvas, bmpBtnSkat, bmpBtnHand);
        } else if (main.engine.getState() == 11 || main.engine.getState() == 12) {
            drawButton1(canvas, bmpBtnDone);
        } else if (main.engine.getState() == 13) {
            if (!main.settings.getNetConcede()) {
                drawButton1(canvas, bmpBtnContract);
            } else {
                drawButton2(canvas, bmpBtnContract, bmpBtnConcede);
            }
        } else if (main.engine.getState() == 14 || main.engine.getState() == 15 || main.engine.getState() == 16) {
        } else if (main.engine.getState() == 18) {
            if (checkKontra()) {
                drawButton3(canvas, bmpBtnKontra, 0, -1);
            }
        } else if (main.engine.getState() == 26) {
            drawButton2(canvas, bmpBtnOk, bmpBtnRe);
        } else if (main.engine.getState() == 20) {
            drawArrow(canvas);
        } else if (main.engine.getState() == 29) {
            drawButtonGameShortcut(canvas);
        }
    }

    /**
     * Hidden unless a deal may start here; replay shows its own label instead.
     */
    void drawButtonDeal(Canvas canvas) {
        if (!checkGameStateNone()) {
            return;
        }

        if (!main.context.isReplayMode()) {
            drawButton1(canvas, bmpBtnDeal);
        } else {
            drawButton1(canvas, bmpBtnReplay);
        }
    }

    /**
     * OK plus arrows pointing at the players who receive the remaining cards: in a null game every
     * active seat except the declarer, otherwise the trick winner.
     */
    void drawButtonGameShortcut(Canvas canvas) {
        drawButton1(canvas, bmpBtnOk);

        int[] players = main.engine.getActivePlayerList();
        for (int i = 0; i < players.length; i++) {
            int playerId = players[i];

            if (main.engine.getContract1() == 3) {
                if (playerId == main.engine.getBidWinner()) {
                    continue;
                }
            } else {
                if (playerId != main.engine.getTrickWinner()) {
                    continue;
                }
            }

            DrawBitmap bmpBtnArrow2 = null;
            int posBtnArrowGSSX = 0;
            int posBtnArrowGSSY = 0;
            if (playerId == 1) {
                bmpBtnArrow2 = bmpBtnArrowS;
                posBtnArrowGSSX = this.posBtnArrowGSSX;
                posBtnArrowGSSY = this.posBtnArrowGSSY;
            } else if (playerId == 2) {
                bmpBtnArrow2 = bmpBtnArrowW;
                posBtnArrowGSSX = this.posBtnArrowGSWX;
                posBtnArrowGSSY = this.posBtnArrowGSWY;
            } else if (playerId == 3) {
                bmpBtnArrow2 = bmpBtnArrowN;
                posBtnArrowGSSX = this.posBtnArrowGSNX;
                posBtnArrowGSSY = this.posBtnArrowGSNY;
            } else if (playerId == 4) {
                bmpBtnArrow2 = bmpBtnArrowE;
                posBtnArrowGSSX = this.posBtnArrowGSEX;
                posBtnArrowGSSY = this.posBtnArrowGSEY;
            }

            if (bmpBtnArrow2 != null) {
                main.drawBitmap(canvas, bmpBtnArrow, posBtnArrowGSSX, posBtnArrowGSSY);
                main.drawBitmap(canvas, bmpBtnArrow2, posBtnArrowGSSX, posBtnArrowGSSY);
            }
        }
    }

    /**
     * Skat placement: three-player games put it at the top, four-player games at the dealer's
     * side. The ratio pair tells drawing and hit-area code which edge the position refers to; any
     * other player count leaves it at the origin.
     */
    void drawSkat(Canvas canvas, Card[] skat, DrawBitmap[] bmpAreaSkat) {
        int type;
        int posSkatX = 0;
        int posSkatY = 0;
        float ratioX = 0;
        float ratioY = 0;

        int playerNumber = main.engine.getPlayerNumber();
        if (playerNumber == 3) {
            posSkatX = this.posSkatNX;
            posSkatY = this.posSkatNY;
            ratioX = 0;
            ratioY = -1;
        } else if (playerNumber == 4) {
            type = main.engine.getDealer();

            if (type == 1) {
                posSkatX = this.posSkatSX;
                posSkatY = this.posSkatSY;
                ratioX = 0;
                ratioY = 1;
            } else if (type == 2) {
                posSkatX = this.posSkatWX;
                posSkatY = this.posSkatWY;
                ratioX = -1;
                ratioY = 0;
            } else if (type == 3) {
                posSkatX = this.posSkatNX;
                posSkatY = this.posSkatNY;
                ratioX = 0;
                ratioY = -1;
            } else if (type == 4) {
                posSkatX = this.posSkatEX;
                posSkatY = this.posSkatEY;
                ratioX = 1;
                ratioY = 0;
            }
        }

        drawSkatCard(canvas, skat, posSkatX, posSkatY, bmpAreaSkat, ratioX, ratioY);
    }

    /**
     * Landscape shows the picked-up skat where the skat normally lies; portrait uses the exchange
     * spot.
     */
    void drawSkatExchange(Canvas canvas, Card[] skat, DrawBitmap[] bmpAreaSkat) {
        if (main.getOrientation() == 2) {
            drawSkat(canvas, skat, bmpAreaSkat);
        } else {
            drawSkatCard(canvas, skat, posSkatExchangeX, posSkatExchangeY, bmpAreaSkat, 0, 0.5f);
        }
    }

    /**
     * Two cards side by side, one card width apart. The areas are placed even for empty slots, so
     * the skat slots stay tappable while a card is being exchanged.
     */
    void drawSkatCard(Canvas canvas, Card[] skat, int x, int y, DrawBitmap[] bmpAreaSkat, float ratioX, float ratioY) {
        int posX = getMulRatioX(x);
        int posY = getMulRatioY(y);

        int skatWidth = cardWidth;
        for (int i = 0; i < skat.length; i++) {
            int offset = skatWidth * i;

            Card card = skat[i];
            if (card != null) {
                drawCardWithoutRatio(canvas, card, posX + offset, posY, false, false, 0.0f, ratioX, ratioY);
            }

            DrawBitmap bmpArea = bmpAreaSkat[i];
            main.setPositionWithoutRatio(bmpArea, posX + offset, posY, ratioX, ratioY);
        }
    }

    /**
     * Defenders' pile, placed by the same seat rule as the skat; its area is where collected
     * defender tricks fly to.
     */
    void drawWasteOpponent(Canvas canvas, CardPile pile) {
        int posWasteX = 0;
        int posWasteY = 0;
        float ratioX = 0;
        float ratioY = 0;

        int playerNumber = main.engine.getPlayerNumber();
        if (playerNumber == 3) {
            posWasteX = this.posWasteONX;
            posWasteY = this.posWasteONY;
            ratioX = 0.5f;
            ratioY = -1;
        } else if (playerNumber == 4) {
            int type = main.engine.getDealer();

            if (type == 1) {
                posWasteX = this.posWasteOSX;
                posWasteY = this.posWasteOSY;
                ratioX = 0.5f;
                ratioY = 1;
            } else if (type == 2) {
                posWasteX = this.posWasteOWX;
                posWasteY = this.posWasteOWY;
                ratioX = -1;
                ratioY = 0;
            } else if (type == 3) {
                posWasteX = this.posWasteONX;
                posWasteY = this.posWasteONY;
                ratioX = 0.5f;
                ratioY = -1;
            } else if (type == 4) {
                posWasteX = this.posWasteOEX;
                posWasteY = this.posWasteOEY;
                ratioX = 1;
                ratioY = 0;
            }
        }

        drawPile(canvas, pile, posWasteX, posWasteY, ratioX, ratioY);

        main.setPosition(bmpAreaWaste, posWasteX, posWasteY, ratioX, ratioY);
    }

    /**
     * The area is placed even when the seat has no card yet, since the play animations use it as
     * their destination.
     */
    void drawTrickCard(Canvas canvas, Card card, int x, int y, DrawBitmap bmpArea, int playerId) {
        drawCard(canvas, card, x, y, false, getRotation(playerId), getAngle(playerId));
        main.setPosition(bmpArea, x, y);
    }






	/**
	 * South hand without gaps: order counts only held cards, so positions close up as cards leave,
	 * while each hit area is stored under the card's array slot so taps map back to the slot. The
	 * dragged card is left out. In state 12, when this card belongs to the exchange animation, all
	 * animated cards are drawn here from last to first instead of this one alone.
	 */
	void drawHandS(Canvas canvas, Card cardList[], int startIndex,
			int endIndex, DrawBitmap bmpList[]) {
		// south player
		DrawBitmap bmpHand = getBitmapAreaHandByOrder(
				1, 0, main.engine.getCardCount(cardList));
		int handMargin = getHandMargin(1);
		int posX = bmpHand.getPosX(), posY = bmpHand.getPosY();

		int order = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null) {
				int x = posX + handMargin * order, y = posY;

				// if drag card matched, do not draw (selected card already is
				// not visible)
				if (dragCard == null || dragCard.getKey() != cardList[i].getKey()) {
					boolean cardSelected = false;
					boolean drawedMoveAll = false;

					if (main.settings.getControl() != 2) {
						cardSelected = selectedCard != null && cardList[i].getKey() == selectedCard.getKey();

						if (main.engine.getState() == 12) {
							// reverse draw
							for (int j = 0; j < mMoveAllLayout.card.length; j++) {
								if (mMoveAllLayout.card[j].getKey() == cardList[i]
										.getKey()) {
									int k;
									for (k = mMoveAllLayout.card.length - 1; k >= 0; k--)
										drawCardWithoutRatio(canvas,
												mMoveAllLayout.card[k],
												x, y, cardSelected, false, 0);
									drawedMoveAll = true;
								}
							}
						}
					}

					if (!drawedMoveAll)
						drawCardWithoutRatio(canvas, cardList[i], x, y,
								cardSelected, false, 0);
				}

				main.setPositionWithoutRatio(bmpList[i], x, y);

				order++;
			}
		}
	}

	/**
	 * West stacks downward, north leftward and east upward from the start spot. Empty slots still
	 * get a hit area at the spot the next card would take.
	 */
	void drawHand(Canvas canvas, Card cardList[], DrawBitmap bmpList[], int side) {
		DrawBitmap bmpHand = getBitmapAreaHandByOrder(side, 0, main.engine.getCardCount(cardList));
		int handMargin = getHandMargin(side);
		int posX = bmpHand.getPosX();
		int posY = bmpHand.getPosY();
		
		boolean bRotation = getRotation(side);
		float angle = getAngle(side);

		int x = 0;
		int y = 0;

		int order = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (side == 2) { // west
				x = posX;
				y = posY + handMargin * order;
			}
			else if (side == 3) { // north
				x = posX - handMargin * order;
				y = posY;
			}
			else if (side == 4) { // east
				x = posX;
				y = posY - handMargin * order;
			}
			
			if (cardList[i] != null) {
				// if drag card matched, do not draw (selected card already is
				// not visible)
				if (dragCard == null || dragCard.getKey() != cardList[i].getKey())
					drawCardWithoutRatio(canvas, cardList[i], x, y, false, bRotation, angle);
				order++;
			}

			main.setPositionWithoutRatio(bmpList[i], x, y);
		}
	}

	/**
	 * Skat cards beside another player's hand continue after the held cards, the first one at
	 * order cardCount.
	 */
	void drawHandSkat(Canvas canvas, Card cardList[], DrawBitmap bmpList[], int side) {
		Card cards[] = main.engine.getHand(side);
		int cardCount = main.engine.getCardCount(cards);
		DrawBitmap bmpHand = getBitmapAreaHandByOrder(side, cardCount, cardCount);
		int handMargin = getHandMargin(side);
		int posX = bmpHand.getPosX();
		int posY = bmpHand.getPosY();
		
		boolean bRotation = getRotation(side);
		float angle = getAngle(side);

		int x = 0;
		int y = 0;

		for (int i = 0; i < cardList.length; i++) {
			if (side == 2) { // west
				x = posX;
				y = posY + handMargin * i;
			}
			else if (side == 3) { // north
				x = posX - handMargin * i;
				y = posY;
			}
			else if (side == 4) { // east
				x = posX;
				y = posY - handMargin * i;
			}
			
			Card card = cardList[i];
			
			if ( card != null)
				drawCardWithoutRatio(canvas, card, x, y, false, bRotation, angle);

			main.setPositionWithoutRatio(bmpList[i], x, y);
		}
	}

	/**
	 * Deck spot at the dealer's seat as a fresh area; unknown dealer values give the origin.
	 */
	DrawBitmap getBitmapAreaPile() {
		int dealer = main.engine.getDealer();

		int x, y;

		if (dealer == 1) {
			x = posPileSX;
			y = posPileSY;
		} else if (dealer == 2) {
			x = posPileWX;
			y = posPileWY;
		} else if (dealer == 3) {
			x = posPileNX;
			y = posPileNY;
		} else if (dealer == 4) {
			x = posPileEX;
			y = posPileEY;
		} else {
			x = 0;
			y = 0;
		}

		return getBitmapArea(x, y);
	}

	// south player
	DrawBitmap getBitmapAreaDealS(int order) {
		// Slot in a full ten-card south hand, where dealt cards land.
		return getBitmapAreaHandByOrder(1, order, 10);
	}

	// not south player
	DrawBitmap getBitmapAreaDeal(int side) {
		// Landing spot at another seat's edge for dealt cards, shifted by that side's edge offset.
		int x = 0, y = 0;

		if (side == 2) { // west
			x = getMulRatioX(posDealWX) + main.getDiffPosXWithoutRatio(-1);
			y = getMulRatioY(posDealWY);
		}
		else if (side == 3) { // north
			x = getMulRatioX(posDealNX);
			y = getMulRatioY(posDealNY) + main.getDiffPosYWithoutRatio(-1);
		}
		else if (side == 4) { // east
			x = getMulRatioX(posDealEX) + main.getDiffPosXWithoutRatio(1);
			y = getMulRatioY(posDealEY);
		}

		return getBitmapAreaWithoutRatio(x, y);
	}

	/**
	 * Returns a new card-sized area for the card at position order in a hand of handSize cards.
	 * South and west count from the start; north and east count from the far end, so with ten
	 * cards north's order 0 lies nine margins from the start.
	 */
	DrawBitmap getBitmapAreaHandByOrder(int side, int order, int handSize) {
		// margin
		int handMargin = getHandMargin(side);

		// hand start position
		int posStartX = 0, posStartY = 0;

		if (side == 1) { // south
			posStartX = getHandPosSX(handSize, handMargin);
			posStartY = getMulRatioY(posHandSY) + main.getDiffPosYWithoutRatio(1);
		} else if (side == 2) { // west
			posStartX = getMulRatioX(posHandWX) + main.getDiffPosXWithoutRatio(-1);
			posStartY = getHandStartPos(getMulRatioY(posHandWY), handMargin, handSize);
		} else if (side == 3) { // north
			posStartX = getHandStartPos(getMulRatioX(posHandNX), handMargin, handSize);
			posStartY = getMulRatioY(posHandNY) + main.getDiffPosYWithoutRatio(-1);
		} else if (side == 4) { // east
			posStartX = getMulRatioX(posHandEX) + main.getDiffPosXWithoutRatio(1);
			posStartY = getHandStartPos(getMulRatioY(posHandEY), handMargin, handSize);
		}

		// card position
		int x = 0, y = 0;
		if (side == 1) {
			x = posStartX + handMargin * order;
			y = posStartY;

		} else if (side == 2) {
			x = posStartX;
			y = posStartY + handMargin * order;
		} else if (side == 3) {
			x = posStartX + handMargin * (handSize - order - 1);
			y = posStartY;
		} else if (side == 4) {
			x = posStartX;
			y = posStartY + handMargin * (handSize - order - 1);
		}

		// create bitmap
		DrawBitmap bmpHand = new DrawBitmap(main, main.bmpManager.bmpCard1);

		main.setPositionWithoutRatio(bmpHand, x, y);

		return bmpHand;
	}

	/**
	 * Spacing by seat scaled to the screen; west and east use the vertical ratio because their
	 * cards stack vertically.
	 */
	int getHandMargin(int side) {
		int handMargin = 0;
		if (side == 1)
			handMargin = getHandMarginS();
		else if (side == 2)
			handMargin = getMulRatioY(posHandWMargin);
		else if (side == 3)
			handMargin = getMulRatioX(posHandNMargin);
		else if (side == 4)
			handMargin = getMulRatioY(posHandEMargin);
		return handMargin;
	}

	/**
	 * On stretched screens the south spacing grows by two ninths of the extra width, as if ten
	 * cards shared it, and never beyond one card width. Example: scaled base 80, extra 90, card
	 * width 100: 80 + 90 * 2 / 9 = 100.
	 */
	int getHandMarginS() {
		int handMargin = getMulRatioX(posHandSMargin);

		if (main.checkStretchPosition()) {
			int posMax = main.getStartPosXPlusDiffX();

			posMax = posMax * 2 / (10 - 1);// max is same as 10 card margin

			handMargin += posMax;

			// not wider than one card
			if (handMargin > cardWidth) {
				handMargin = cardWidth;
			}
		}

		return handMargin;
	}

	int getBitmapWidthEnd() {
		return bmpScore.getPosX() + main.getDiffPosXWithoutRatio(1);
	}

	/**
	 * Centres the fan on the canvas. If it would reach past the score button it is centred in the
	 * space left of the button instead; otherwise it is centred on the configured point. Example:
	 * canvas 1000, ten cards, margin 80, width 100: fan 820, start 90, end 910; with a limit of
	 * 850 the start becomes (850 - 820) / 2 = 15 plus the edge offset.
	 */
	int getHandPosSX(int cardCount, int handMargin) {
		int posStartX = 0;

		// center the hand when it would reach past the score area
		{
			posStartX = (canvasWidth - ((cardCount - 1) * handMargin + cardWidth)) / 2;
			if (posStartX + ((cardCount - 1) * handMargin + cardWidth) > getBitmapWidthEnd()) {
				posStartX = (getBitmapWidthEnd() - ((cardCount - 1) * handMargin + cardWidth)) / 2;
				posStartX += main.getDiffPosXWithoutRatio(-1);
			} else {
				posStartX = getHandStartPos(getMulRatioX(posHandSX), handMargin, cardCount);
			}
		}

		return posStartX;
	}

	/**
	 * Stack of won cards at one spot; only the top six are painted because they lie exactly on
	 * each other.
	 */
	void drawWaste(Canvas canvas, CardPile cardPile, int x, int y, DrawBitmap bmpWaste, int direction) {
		float scaleX = 0, scaleY = 0;

		if (direction == 1) {
			scaleX = -1;
			scaleY = 1;
		} else if (direction == 2) {
			scaleX = -1;
			scaleY = 0;
		} else if (direction == 3) {
			scaleX = 0;
			scaleY = -1;
		} else if (direction == 4) {
			scaleX = 1;
			scaleY = 0;
		} else {
			scaleX = 0;
			scaleY = 0;
		}

		x = getMulRatioX(x);
		y = getMulRatioY(y);

		Card cardList[] = cardPile.getCardList();

		int max = 6;

		int start = 0;

		if (cardList.length > max) {
			start = cardList.length - max;
		}

		for (int i = start; i < cardList.length; i++) {
			boolean rotation = getRotation(direction);
			float angle = getAngle(direction);
			drawCardWithoutRatio(canvas, cardList[i], x, y, false, rotation, angle, scaleX, scaleY);
		}

		main.setPositionWithoutRatio(bmpWaste, x, y, scaleX, scaleY);
	}

	/**
	 * Fans only the point cards of a pile, sorted (manual sort 5 becomes 1 here) and centred on
	 * the given spot. deckCount is half the fan: five cards 40 apart give 80, so south's cards
	 * start from x - 80 to x + 80. North and east fans run in reverse order. The cards are turned
	 * face up.
	 */
	void drawWasteCard(Canvas canvas, CardPile cardPile, int x, int y, int diff, int dir) {
		Card card[] = null;

		if (cardPile.size() == 0) {
			return;
		}
		
		card = main.engine.getPointCardList(cardPile);
		
		int sortIndex = main.settings.getAutoSort();
		
		if ( sortIndex == 5)
			sortIndex = 1;
		card = main.engine.getSortedCard(card, sortIndex, true);

		int diffWaste = 0;

		float scaleX = 0, scaleY = 0;

		if (dir == 1) {
			diffWaste = getMulRatioX(diff);
			scaleX = 0;
			scaleY = 1;
		} else if (dir == 2) {
			diffWaste = getMulRatioY(diff);
			scaleX = -1;
			scaleY = 0;
		} else if (dir == 3) {
			diffWaste = getMulRatioX(diff);
			scaleX = 0;
			scaleY = -1;
		} else if (dir == 4) {
			diffWaste = getMulRatioY(diff);
			scaleX = 1;
			scaleY = 0;
		}
		
		int deckCount = (card.length - 1) * diffWaste / 2;

		int sx = 0, sy = 0;
		if (dir == 1) {
			sx = getMulRatioX(x) - deckCount;
			sy = getMulRatioY(y);
		} else if (dir == 2) {
			sx = getMulRatioX(x);
			sy = getMulRatioY(y) - deckCount;
		} else if (dir == 3) {
			sx = getMulRatioX(x) - deckCount;
			sy = getMulRatioY(y);
		} else if (dir == 4) {
			sx = getMulRatioX(x);
			sy = getMulRatioY(y) - deckCount;
		}
		
		boolean rotation = getRotation(dir);
		float angle = getAngle(dir);

		for (int i = 0; i < card.length; i++) {
			int px = 0, py = 0;
			if (dir == 1) {
				px = i * diffWaste;
				py = 0;
			} else if (dir == 2) {
				px = 0;
				py = i * diffWaste;
			} else if (dir == 3) {
				px = (card.length - i - 1) * diffWaste;
				py = 0;
			} else if (dir == 4) {
				px = 0;
				py = (card.length - i - 1) * diffWaste;
			}

			int posx = sx + px;
			int posy = sy + py;

			card[i].setReverse(false);

			drawCardWithoutRatio(canvas, card[i], posx, posy, false, rotation, angle, scaleX, scaleY);
		}
	}
	
	/**
	 * Same six-card cap as drawWaste.
	 */
	void drawPile(Canvas canvas, CardPile pile, int x, int y, float scaleX,
			float scaleY) {
		Card cardList[] = pile.getCardList();
		int max = 6;

		int start = 0;

		if (cardList.length > max) {
			start = cardList.length - max;
		}

		for (int i = start; i < cardList.length; i++) {
			drawCard(canvas, cardList[i], x, y, scaleX, scaleY);
		}
	}

	/**
	 * The south frame shows while the local player must play (18) and during their play (19).
	 */
	void drawCardFrame(Canvas canvas, int x, int y) {
		if ((main.engine.getState() == 18 || main.engine.getState() == 19)
				&& main.engine.getTurn() == 1) {
			main.drawBitmap(canvas, bmpCard2, x, y);
		}
	}



	void drawCard(Canvas canvas, Card card, int x, int y) {
		drawCard(canvas, card, x, y, false, false, 0);
	}

	void drawCard(Canvas canvas, Card card, int x, int y, float scaleX, float scaleY) {
		drawCard(canvas, card, x, y, false, false, 0, scaleX, scaleY);
	}

	void drawCard(Canvas canvas, Card card, int x, int y, boolean isSelected, boolean isRotate, float angle) {
		drawCard(canvas, card, x, y, isSelected, isRotate, angle, 0, 0);
	}

	/**
	 * Scales reference coordinates to the screen before the pixel-based drawing below.
	 */
	void drawCard(Canvas canvas, Card card, int x, int y, boolean isSelected, boolean isRotate, float angle, float scaleX, float scaleY) {
		x = getMulRatioX(x);
		y = getMulRatioY(y);
		drawCardWithoutRatio(canvas, card, x, y, isSelected, isRotate, angle, scaleX, scaleY);
	}
	
	void drawCardWithoutRatio(Canvas canvas, Card card, int x, int y) {
		drawCardWithoutRatio(canvas, card, x, y, false, false, 0);
	}

	void drawCardWithoutRatio(Canvas canvas, Card card, int x, int y, boolean isSelected, boolean isRotate, float angle) {
		drawCardWithoutRatio(canvas, card, x, y, isSelected, isRotate, angle, 0, 0);
	}

	/**
	 * Every card goes through here, and a null card draws nothing. While an animation runs (view
	 * state 4 and animations not switched off by setting 6), a card whose key matches an active
	 * move or flip layout is drawn at that layout's current spot and angle, so the static drawing
	 * code shows moving cards. The type numbers refer to the second argument of anmManager.init.
	 */
	void drawCardWithoutRatio(Canvas canvas, Card card, int x, int y, boolean isSelected, boolean isRotate, float angle, float scaleX,
			float scaleY) {
		if (card == null)
			return;
		
		x += main.getDiffPosXWithoutRatio(scaleX);
		y += main.getDiffPosYWithoutRatio(scaleY);

		boolean isFlipAnimation = false;
		boolean isFlipAnimationAll = false;

		float scale = 0;
		boolean reverse = false;
		boolean rotation = isRotate;
		float rotateAngle = angle;

		// animation running and animation setting not off
		if (state == 4 && main.settings.getAnimation() != 6) {
			// ONE cards
			if (mMoveLayout != null && mMoveLayout.card != null && ((anmManager.getType() == 5 && mMove.type == 2) || (anmManager.getType() == 13 && mMove.type == 2))) {
				if (card.getKey() == mMoveLayout.card.getKey()) {
					x = mMoveLayout.posX;
					y = mMoveLayout.posY;
					rotation = mMoveLayout.rotation;
					rotateAngle = mMoveLayout.angle;
				}
			}
			// All cards
			if (mMoveAllLayout != null && mMoveAllLayout.card != null && ((anmManager.getType() == 6 && mMoveAll.type == 2) || (anmManager.getType() == 7 && mMoveAllTypeB.type == 2) || (anmManager.getType() == 8 && mMoveAllTypeC.type == 2) || (anmManager.getType() == 13 && mMoveAll.type == 2) || (anmManager.getType() == 14 && mMoveAll.type == 2))) {
				for (int i = 0; i < mMoveAllLayout.card.length; i++) {
					if (mMoveAllLayout.card[i] == null) {
						break;
					} else {
						if (card.getKey() == mMoveAllLayout.card[i].getKey()) {
							x = mMoveAllLayout.posX[i];
							y = mMoveAllLayout.posY[i];
							rotation = mMoveAllLayout.rotation[i];
							rotateAngle = mMoveAllLayout.angle[i];
							break;
						}
					}
				}
			}

			// flip ONE card
			if (mFlipLayout != null && mFlipLayout.card != null && ((anmManager.getType() == 2 && mFlip.type == 2) || (anmManager.getType() == 10 && mFlipAndMove.type == 2) || (anmManager.getType() == 14 && mFlipAndMove.type == 2))) {
				if (card.getKey() == mFlipLayout.card.getKey()) {
					isFlipAnimation = true;
					x = mFlipLayout.posX;
					y = mFlipLayout.posY;
					scale = mFlipLayout.rate;
					reverse = mFlipLayout.reverse;
					rotation = mFlipLayout.rotation;
					rotateAngle = mFlipLayout.angle;
				}

			}
			// flip ALL cards
			if (mFlipAllLayout != null && mFlipAllLayout.card != null && (anmManager.getType() == 3 && mFlipAll.type == 2)) {
				for (int i = 0; i < mFlipAllLayout.card.length; i++) {
					if (mFlipAllLayout.card[i] == null) {
						break;
					} else {
						if (card.getKey() == mFlipAllLayout.card[i].getKey()) {
							isFlipAnimationAll = true;
							x = mFlipAllLayout.posX[i];
							y = mFlipAllLayout.posY[i];
							scale = mFlipAllLayout.rate;
							reverse = mFlipAllLayout.reverse;
							rotation = mFlipAllLayout.rotation[i];
							rotateAngle = mFlipAllLayout.angle[i];
							break;
						}
					}
				}
			}
		}

		// A flip draws the back or face squeezed horizontally by the layout's rate. Otherwise
		// face-down cards show the back, and the selection frame is added when
		// checkDrawCardSelected allows it.
		if (isFlipAnimation || isFlipAnimationAll) {
			if (reverse) {
				main.drawBitmapResizeWithoutRatio(canvas, bmpCardBack, x, y, scale, 1.0f, rotation, rotateAngle);
			} else {
				main.drawBitmapResizeWithoutRatio(canvas, getDrawBitmapCard(card), x, y, scale, 1.0f, rotation, rotateAngle);
			}
		} else if (rotation) {
			if (card.getReverse() == true) {
				main.drawBitmapRotateWithoutRatio(canvas, bmpCardBack, x, y, rotateAngle);
			} else {
				main.drawBitmapRotateWithoutRatio(canvas, getDrawBitmapCard(card), x, y, rotateAngle);
			}
			if ( checkDrawCardSelected(isSelected))
				main.drawBitmapRotateWithoutRatio(canvas, bmpCard3, x, y, rotateAngle);
		} else {
			if (card.getReverse() == true) {
				main.drawBitmapWithoutRatio(canvas, bmpCardBack, x, y);
			} else {
				main.drawBitmapWithoutRatio(canvas, getDrawBitmapCard(card), x, y);
			}
			if ( checkDrawCardSelected(isSelected))
				main.drawBitmapWithoutRatio(canvas, bmpCard3, x, y);
		}
	}

// Represent the class Panel View








    void drawCardListTest(Canvas c) {
        // Draws every card bitmap in a grid, wrapping to a new row at the screen width, followed
        // by the joker if one is loaded.
        int x = 0, y = 0;
        Card card;

        for (int i = 1; i <= 4; i++) {
            for (int j = 1; j <= 13; j++) {
                card = new Card();
                card.setKey(1);
                card.setSuit(i);
                card.setRank(j);
                card.setReverse(false);
                main.drawBitmapWithoutStart(c, bmpCard[i - 1][j - 1], x, y);
                if ((x += cardWidth) + cardWidth > main.width) {
                    x = 0;
                    y += cardHeight;
                }
            }
        }
        if (bmpCardJoker != null) {
            main.drawBitmapWithoutStart(c, bmpCardJoker, x, y);
        }
    }

    /**
     * Area lookups by seat 1 to 4; other values give null.
     */
    DrawBitmap[] getBitmapAreaSkat(int player) {
        DrawBitmap[] bmp;

        if (player == 1) {
            bmp = bmpAreaSkatS;
        } else if (player == 2) {
            bmp = bmpAreaSkatW;
        } else if (player == 3) {
            bmp = bmpAreaSkatN;
        } else if (player == 4) {
            bmp = bmpAreaSkatE;
        } else {
            bmp = null;
        }
        return bmp;
    }

    DrawBitmap[] getBitmapAreaHand(int player) {
        DrawBitmap[] bmp;

        if (player == 1) {
            bmp = bmpAreaHandS;
        } else if (player == 2) {
            bmp = bmpAreaHandW;
        } else if (player == 3) {
            bmp = bmpAreaHandN;
        } else if (player == 4) {
            bmp = bmpAreaHandE;
        } else {
            bmp = null;
        }
        return bmp;
    }

    DrawBitmap getBitmapAreaWaste(int player) {
        DrawBitmap bmp;

        if (player == 1) {
            bmp = bmpAreaWasteS;
        } else if (player == 2) {
            bmp = bmpAreaWasteW;
        } else if (player == 3) {
            bmp = bmpAreaWasteN;
        } else if (player == 4) {
            bmp = bmpAreaWasteE;
        } else {
            bmp = null;
        }
        return bmp;
    }

    DrawBitmap getBitmapAreaCard(int player) {
        DrawBitmap bmp;

        if (player == 1) {
            bmp = bmpAreaCardS;
        } else if (player == 2) {
            bmp = bmpAreaCardW;
        } else if (player == 3) {
            bmp = bmpAreaCardN;
        } else if (player == 4) {
            bmp = bmpAreaCardE;
        } else {
            bmp = null;
        }
        return bmp;
    }

    /**
     * The selection frame shows on the local turn or at any time in manual sort mode, never in
     * replay.
     */
    boolean checkDrawCardSelected(boolean selected) {
        if (main.context.isReplayMode()) {
            return false;
        } else if (main.engine.getTurn() == 1) {
            return selected;
        } else if (main.settings.getAutoSort() == 5) {
            return selected;
        } else {
            return false;
        }
    }

    /**
     * Base arrow plus the trick winner's direction; its area is stored for the drag-mode arrow
     * tap. Without a trick winner nothing is drawn.
     */
    void drawArrow(Canvas canvas) {
        DrawBitmap bmpBtnArrowCur;
        int x = 0, y = 0;

        switch (main.engine.getTrickWinner()) {
            case 1:
                bmpBtnArrowCur = bmpBtnArrowS;
                x = posBtnArrowSX;
                y = posBtnArrowSY;
                break;
            case 2:
                bmpBtnArrowCur = bmpBtnArrowW;
                x = posBtnArrowWX;
                y = posBtnArrowWY;
                break;
            case 3:
                bmpBtnArrowCur = bmpBtnArrowN;
                x = posBtnArrowNX;
                y = posBtnArrowNY;
                break;
            case 4:
                bmpBtnArrowCur = bmpBtnArrowE;
                x = posBtnArrowEX;
                y = posBtnArrowEY;
                break;
            default:
                bmpBtnArrowCur = null;
                break;
        }
        if (bmpBtnArrowCur!= null) {
            /* draw the arrow button and the trick winner's arrow on it */
            main.drawBitmap(canvas, bmpBtnArrow, x, y);
            main.drawBitmap(canvas, bmpBtnArrowCur, x, y);
            main.setPosition(bmpAreaArrow, x, y);
        }
    }

    /**
     * Drag mode draws the play frame on the local trick turn and the dragged card at the finger.
     */
    void drawMoveCard(Canvas canvas) {
        if (main.settings.getControl() == 2) {
            if (main.engine.getState() == 18 && main.engine.getTurn() == 1) {
                main.drawBitmap(canvas, bmpCard2, posCardSX, posCardSY);
            }
            if (dragCard != null) {
                drawCardWithoutRatio(canvas, dragCard, dragMoveDiffX, dragMoveDiffY, false, false, 0, 0, 0);
            }
        }
    }

    /**
     * One bubble per seat that has content.
     */
    void drawMessage(Canvas canvas) {
        if (bmpDrawMsgS != null) {
            drawMessage(canvas, bmpDrawMsgS, drawMsgWidthS, DRAW_MSG_PLAYERS);
        }
        if (bmpDrawMsgW != null) {
            drawMessage(canvas, bmpDrawMsgW, drawMsgWidthW, DRAW_MSG_PLAYERW);
        }
        if (bmpDrawMsgN != null) {
            drawMessage(canvas, bmpDrawMsgN, drawMsgWidthN, DRAW_MSG_PLAYERN);
        }
        if (bmpDrawMsgE != null) {
            drawMessage(canvas, bmpDrawMsgE, drawMsgWidthE, DRAW_MSG_PLAYERE);
        }
    }

    void drawMessage(Canvas canvas, DrawBitmap bitmap, int width, int player) {
        drawMessage(canvas, new DrawBitmap[] { bitmap }, width, player);
    }

    /**
     * Draws the seat's board and centres the images inside the bubble width: with width 410, ratio
     * 1 and two digits of 40 pixels, the images start (410 - 80) / 2 = 165 pixels in. Null images
     * are skipped both in the width sum and in the drawing.
     */
    void drawMessage(Canvas canvas, DrawBitmap[] bitmap, int width, int player) {
        DrawBitmap board;
        int x, y, gap, posx;
        float diffx = 0, diffy = 0;

        if (player == DRAW_MSG_PLAYERS) {
            x = posMsgXS;
            y = posMsgYS;
            board = bmpMsg11;
            diffx = 0;
            diffy = 1;
        } else if (player == DRAW_MSG_PLAYERW) {
            x = posMsgXW;
            y = posMsgYW;
            board = bmpMsg51;
            diffx = -1;
            diffy = 0;
        } else if (player == DRAW_MSG_PLAYERN) {
            x = posMsgXN;
            y = posMsgYN;
            board = bmpMsg21;
            diffx = 0;
            diffy = -1;
        } else if (player == DRAW_MSG_PLAYERE) {
            x = posMsgXE;
            y = posMsgYE;
            board = bmpMsg41;
            diffx = 1;
            diffy = 0;
        } else {
            x = 0;
            y = 0;
            board = null;
        }
        if (board == null) {
            return;
        }
        x = getMulRatioX(x) + main.getDiffPosXWithoutRatio(diffx);
        y = getMulRatioY(y) + main.getDiffPosYWithoutRatio(diffy);
        gap = 0;
        for (int i = 0; i < bitmap.length; i++) {
            if (bitmap[i] != null) {
                gap += bitmap[i].getWidth();
            }
        }
        posx = (int)((int)(width * main.getRatioX()) - gap) / 2 + x;
        main.drawBitmapWithoutRatio(canvas, board, x, y);
        gap = 0;
        for (int i = 0; i < bitmap.length; i++) {
            if (bitmap[i] != null) {
                main.drawBitmapWithoutRatio(canvas, bitmap[i], posx + gap, y);
                gap += bitmap[i].getWidth();
            }
        }
    }

    /**
     * Draws the empty button and then its label; the hit area becomes the button bitmap just
     * drawn.
     */
    void drawButton1(Canvas canvas, DrawBitmap btn) {
        main.drawBitmap(canvas, bmpBtn1, posBtn1X, posBtn1Y);
        main.drawBitmap(canvas, btn, posBtn1X, posBtn1Y);
        bmpAreaBtn1 = bmpBtn1;
    }

    /**
     * Left and right button; each hit area is the label bitmap drawn on it.
     */
    void drawButton2(Canvas canvas, DrawBitmap bmpBid, DrawBitmap bmpPass) {
        main.drawBitmap(canvas, bmpBtn1, posBtn21X, posBtn21Y);
        main.drawBitmap(canvas, bmpBid, posBtn21X, posBtn21Y);
        bmpAreaBtn1 = bmpBid;
        main.drawBitmap(canvas, bmpBtn1, posBtn22X, posBtn22Y);
        main.drawBitmap(canvas, bmpPass, posBtn22X, posBtn22Y);
        bmpAreaBtn2 = bmpPass;
    }

    /**
     * The floats are edge offsets for the top button.
     */
    void drawButton3(Canvas canvas, DrawBitmap btn, float pos1, float pos2) {
        main.drawBitmap(canvas, bmpBtn1, posBtn3X, posBtn3Y, pos1, pos2);
        main.drawBitmap(canvas, btn, posBtn3X, posBtn3Y, pos1, pos2);
        bmpAreaBtn1 = bmpBtn1;
    }

    /**
     * Fresh card-sized area at a reference position; getBitmapAreaWithoutRatio does the same with
     * pixel coordinates.
     */
    DrawBitmap getBitmapArea(int x, int y) {
        DrawBitmap bmp = new DrawBitmap(main, main.bmpManager.bmpCard1);
        main.setPosition(bmp, x, y);
        return bmp;
    }

    DrawBitmap getBitmapAreaWithoutRatio(int x, int y) {
        DrawBitmap bmp = new DrawBitmap(main, main.bmpManager.bmpCard1);
        main.setPositionWithoutRatio(bmp, x, y);
        return bmp;
    }

    /**
     * Scales to screen pixels, truncating: 101 at ratio 0.5 gives 50.
     */
    int getMulRatioX(int x) {
        return (int)(x * main.getRatioX());
    }

    int getMulRatioY(int y) {
        return (int)(y * main.getRatioY());
    }

    /**
     * Running score. Refused while the end-of-deal flow is active or another info or game-list
     * dialog is open. During tricks it shows card points (only with the setting on or in replay,
     * never for null games) and marks the declarer; before tricks it shows each seat's forehand,
     * middlehand or rearhand position. Rows of seats not in the game are removed.
     */
    void showScore() {
        if (isShowingDialog) {
            // another dialog is being shown, do not show this one
            return;
        } else if (dialogInfo != null || dialogGameList != null) {
            // a dialog is already shown, do not show this one
            return;
        }
        dismissDialog();

        int layout;
        View view;
        TableLayout layoutScore;
        boolean trick;

        if (main.engine.getTrick()) {
            layout = R.layout.score1a;
            trick = true;
        } else {
            layout = R.layout.score1b;
            trick = false;
        }
        view = LayoutInflater.from(main.context).inflate(
                layout,
                (ViewGroup)main.context.findViewById(R.id.layout_root));
        layoutScore = (TableLayout)view.findViewById(R.id.table_score);

        if (main.engine.checkValidPlayer(1)) {
            ((TextView) view.findViewById(R.id.score1_name_s))
                    .setText(getPlayerName(1));
            ((TextView) view.findViewById(R.id.score1_total_s))
                    .setText(String.valueOf(main.engine.getTotalS()));
        } else {
            layoutScore.removeView((TableRow)view.findViewById(R.id.tr_score_s));
        }
        if (main.engine.checkValidPlayer(2)) {
            ((TextView) view.findViewById(R.id.score1_name_w))
                    .setText(getPlayerName(2));
            ((TextView) view.findViewById(R.id.score1_total_w))
                    .setText(String.valueOf(main.engine.getTotalW()));
        } else {
            layoutScore.removeView((TableRow)view.findViewById(R.id.tr_score_w));
        }
        if (main.engine.checkValidPlayer(3)) {
            ((TextView) view.findViewById(R.id.score1_name_n))
                    .setText(getPlayerName(3));
            ((TextView) view.findViewById(R.id.score1_total_n))
                    .setText(String.valueOf(main.engine.getTotalN()));
        } else {
            layoutScore.removeView((TableRow)view.findViewById(R.id.tr_score_n));
        }
        if (main.engine.checkValidPlayer(4)) {
            ((TextView) view.findViewById(R.id.score1_name_e))
                    .setText(getPlayerName(4));
            ((TextView) view.findViewById(R.id.score1_total_e))
                    .setText(String.valueOf(main.engine.getTotalE()));
        } else {
            layoutScore.removeView((TableRow)view.findViewById(R.id.tr_score_e));
        }
        ((TextView)view.findViewById(R.id.game_info)).setText(getScoreInfo(trick));
        if (main.engine.getTrick()) {
            if (main.settings.getTrickPoints() || main.context.isReplayMode()) {
                if (main.engine.getContract1() != 3) {
                    if (main.engine.checkValidPlayer(1)) {
                        ((TextView) view.findViewById(R.id.score1_trick_s))
                                .setText(String.valueOf(main.engine.getTrickS()));
                    }
                    if (main.engine.checkValidPlayer(2)) {
                        ((TextView) view.findViewById(R.id.score1_trick_w))
                                .setText(String.valueOf(main.engine.getTrickW()));
                    }
                    if (main.engine.checkValidPlayer(3)) {
                        ((TextView) view.findViewById(R.id.score1_trick_n))
                                .setText(String.valueOf(main.engine.getTrickN()));
                    }
                    if (main.engine.checkValidPlayer(4)) {
                        ((TextView) view.findViewById(R.id.score1_trick_e))
                                .setText(String.valueOf(main.engine.getTrickE()));
                    }
                }
            }
            String str = main.context.getResources().getString(R.string.str_soloist);
            if (main.engine.checkValidPlayer(1) &&
                    main.engine.getBidWinner() == 1) {
                ((TextView)view.findViewById(R.id.score1_soloist_s)).setText(str);
            }
            if (main.engine.checkValidPlayer(2) &&
                    main.engine.getBidWinner() == 2) {
                ((TextView)view.findViewById(R.id.score1_soloist_w)).setText(str);
            }
            if (main.engine.checkValidPlayer(3) &&
                    main.engine.getBidWinner() == 3) {
                ((TextView)view.findViewById(R.id.score1_soloist_n)).setText(str);
            }
            if (main.engine.checkValidPlayer(4) &&
                    main.engine.getBidWinner() == 4) {
                ((TextView)view.findViewById(R.id.score1_soloist_e)).setText(str);
            }
        } else {
            if (main.engine.checkValidPlayer(1)) {
                ((TextView) view.findViewById(R.id.score1_position_s))
                        .setText(getMessagePlayerPosition(1));
            }
            if (main.engine.checkValidPlayer(2)) {
                ((TextView) view.findViewById(R.id.score1_position_w))
                        .setText(getMessagePlayerPosition(2));
            }
            if (main.engine.checkValidPlayer(3)) {
                ((TextView) view.findViewById(R.id.score1_position_n))
                        .setText(getMessagePlayerPosition(3));
            }
            if (main.engine.checkValidPlayer(4)) {
                ((TextView) view.findViewById(R.id.score1_position_e))
                        .setText(getMessagePlayerPosition(4));
            }
        }

        AlertDialog.Builder ad = new AlertDialog.Builder(main.context);
        ad.setView(view);
        ad.setTitle(R.string.title_score);
        ad.setCancelable(false);
        // Close nulls the field first, so a second tap does nothing.
        ad.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogInfo == null) {
                    // dialog already closed by another button click
                    return;
                }
                dialogInfo = null;
                dialog.dismiss();
            }
        });
        if (main.engine.getGameList() != null) {
            // Game-list button; backDialog 1 brings this dialog back when the list closes.
            ad.setNegativeButton(R.string.str_gamelist, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialogInfo == null) {
                        // dialog already closed by another button click
                        return;
                    }
                    dialogInfo = null;
                    backDialog = 1;
                    showGameList();
                    dialog.dismiss();
                }
            });
        }
        dialogInfo = ad.show();
    }



	/**
	 * One row per finished deal. Every playerNumber-th row uses a different row layout, marking
	 * the end of a round: with three players rows 2, 5, 8 and so on. In four-player games the
	 * dealer's columns are tinted, the dealer rotating from the logged first dealer. getChildAt(i)
	 * relies on each inflate appending exactly one row to an empty table.
	 */
	void showGameList() {
		GameListData[] list = main.engine.getGameList();
		if (list == null) {
			return;
		}

		dismissDialog();

		int playerNumber = main.engine.getPlayerNumber();

		// LayoutInflaterの生成
		LayoutInflater factory = LayoutInflater.from(main.context);
		View view = factory.inflate(R.layout.gamelist,
				(ViewGroup) main.context.findViewById(R.id.layout_root));

		LinearLayout layoutT = (LinearLayout) view.findViewById(R.id.layout_root);

		if (!main.engine.checkValidPlayer(1)) {
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.col_s);
			layout.removeAllViews();
		}
		else {
			TableCellTextView col = (TableCellTextView) layoutT.findViewById(R.id.col_name_s);
			col.setText(getPlayerName(1));
		}
		if (!main.engine.checkValidPlayer(2)) {
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.col_w);
			layout.removeAllViews();
		}
		else {
			TableCellTextView col = (TableCellTextView) layoutT.findViewById(R.id.col_name_w);
			col.setText(getPlayerName(2));
		}
		if (!main.engine.checkValidPlayer(3)) {
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.col_n);
			layout.removeAllViews();
		}
		else {
			TableCellTextView col = (TableCellTextView) layoutT.findViewById(R.id.col_name_n);
			col.setText(getPlayerName(3));
		}
		if (!main.engine.checkValidPlayer(4)) {
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.col_e);
			layout.removeAllViews();
		}
		else {
			TableCellTextView col = (TableCellTextView) layoutT.findViewById(R.id.col_name_e);
			col.setText(getPlayerName(4));
		}

		ViewGroup root = (ViewGroup) view.findViewById(R.id.table_layout_data);

		int dealer = main.log.data.getDealer();

		int i;
		for (i = 0; i < list.length; i++) {
			GameListData data = list[i];

			if (i % playerNumber == playerNumber - 1) {
				LayoutInflater inflater = main.context.getLayoutInflater();
				inflater.inflate(R.layout.gamelist_row1_2, root);
			}
			else {
				LayoutInflater inflater = main.context.getLayoutInflater();
				inflater.inflate(R.layout.gamelist_row1_1, root);
			}
			TableRow row = (TableRow) root.getChildAt(i);
			removePlayerColumn(row);

			setTableCellValue(row, R.id.col_games, String.valueOf(data.getGames()));
			setTableCellValue(row, R.id.col_base_value, String.valueOf(data.getBaseValue()));
			setTableCellValue(row, R.id.col_with_top, String.valueOf(data.getWithTop()));
			setTableCellValue(row, R.id.col_without_top, String.valueOf(data.getWithoutTop()));
			setTableCellValue(row, R.id.col_hand, String.valueOf(data.getHand()));
			setTableCellValue(row, R.id.col_schneider, String.valueOf(data.getSchneider()));
			setTableCellValue(row, R.id.col_schneider_declared,
					String.valueOf(data.getSchneiderDeclared()));
			setTableCellValue(row, R.id.col_schwarz, String.valueOf(data.getSchwarz()));
			setTableCellValue(row, R.id.col_schwarz_declared,
					String.valueOf(data.getSchwarzDeclared()));
			setTableCellValue(row, R.id.col_offen, String.valueOf(data.getOffen()));
			setTableCellValue(row, R.id.col_game_value_plus,
					String.valueOf(data.getGameValuePlus()));
			setTableCellValue(row, R.id.col_game_value_minus,
					String.valueOf(data.getGameValueMinus()));

			if (main.engine.checkValidPlayer(1)) {
				setTableCellValue(row, R.id.col_score_s, String.valueOf(data.getScoreS()));
				setTableCellValue(row, R.id.col_won_s, String.valueOf(data.getWonS()));
				setTableCellValue(row, R.id.col_lost_s, String.valueOf(data.getLostS()));
			}
			if (main.engine.checkValidPlayer(2)) {
				setTableCellValue(row, R.id.col_score_w, String.valueOf(data.getScoreW()));
				setTableCellValue(row, R.id.col_won_w, String.valueOf(data.getWonW()));
				setTableCellValue(row, R.id.col_lost_w, String.valueOf(data.getLostW()));
			}
			if (main.engine.checkValidPlayer(3)) {
				setTableCellValue(row, R.id.col_score_n, String.valueOf(data.getScoreN()));
				setTableCellValue(row, R.id.col_won_n, String.valueOf(data.getWonN()));
				setTableCellValue(row, R.id.col_lost_n, String.valueOf(data.getLostN()));
			}
			if (main.engine.checkValidPlayer(4)) {
				setTableCellValue(row, R.id.col_score_e, String.valueOf(data.getScoreE()));
				setTableCellValue(row, R.id.col_won_e, String.valueOf(data.getWonE()));
				setTableCellValue(row, R.id.col_lost_e, String.valueOf(data.getLostE()));
			}

			setTableCellValue(row, R.id.col_games_passed, String.valueOf(data.getGamesPassed()));

			if (main.engine.getPlayerNumber() == 4) {
				int color = main.context.getResources().getColor(R.color.gamelist_background2);
				if (dealer == 1) {
					setTableCellColor(row, R.id.col_score_s, color);
					setTableCellColor(row, R.id.col_won_s, color);
					setTableCellColor(row, R.id.col_lost_s, color);
				}
				else if (dealer == 2) {
					setTableCellColor(row, R.id.col_score_w, color);
					setTableCellColor(row, R.id.col_won_w, color);
					setTableCellColor(row, R.id.col_lost_w, color);
				}
				else if (dealer == 3) {
					setTableCellColor(row, R.id.col_score_n, color);
					setTableCellColor(row, R.id.col_won_n, color);
					setTableCellColor(row, R.id.col_lost_n, color);
				}
				else if (dealer == 4) {
					setTableCellColor(row, R.id.col_score_e, color);
					setTableCellColor(row, R.id.col_won_e, color);
					setTableCellColor(row, R.id.col_lost_e, color);
				}
			}

			dealer = main.engine.getNextDealer(dealer);
		}

		// Totals row. Tournament games add three rows that stay blank until the last game is
		// scored (state 24): won-and-lost-50 counts, opponent-loss counts and final totals.
		if (main.settings.getNetTournament()) {
			LayoutInflater inflater = main.context.getLayoutInflater();
			inflater.inflate(R.layout.gamelist_row2_1, root);
		}
		else {
			LayoutInflater inflater = main.context.getLayoutInflater();
			inflater.inflate(R.layout.gamelist_row2_2, root);
		}
		TableRow row = (TableRow) root.getChildAt(i);
		removePlayerColumn(row);

		setTableCellValue(row, R.id.col_label,
				main.context.getResources().getString(R.string.str_gamelist_label1));

		if (main.engine.checkValidPlayer(1)) {
			setTableCellValue(row, R.id.col_score_s, String.valueOf(main.engine.getTotalS()));
			setTableCellValue(row, R.id.col_won_s, String.valueOf(main.engine.getGamesWonS()));
			setTableCellValue(row, R.id.col_lost_s, String.valueOf(main.engine.getGamesLostS()));
		}
		if (main.engine.checkValidPlayer(2)) {
			setTableCellValue(row, R.id.col_score_w, String.valueOf(main.engine.getTotalW()));
			setTableCellValue(row, R.id.col_won_w, String.valueOf(main.engine.getGamesWonW()));
			setTableCellValue(row, R.id.col_lost_w, String.valueOf(main.engine.getGamesLostW()));
		}
		if (main.engine.checkValidPlayer(3)) {
			setTableCellValue(row, R.id.col_score_n, String.valueOf(main.engine.getTotalN()));
			setTableCellValue(row, R.id.col_won_n, String.valueOf(main.engine.getGamesWonN()));
			setTableCellValue(row, R.id.col_lost_n, String.valueOf(main.engine.getGamesLostN()));
		}
		if (main.engine.checkValidPlayer(4)) {
			setTableCellValue(row, R.id.col_score_e, String.valueOf(main.engine.getTotalE()));
			setTableCellValue(row, R.id.col_won_e, String.valueOf(main.engine.getGamesWonE()));
			setTableCellValue(row, R.id.col_lost_e, String.valueOf(main.engine.getGamesLostE()));
		}

		setTableCellValue(row, R.id.col_games_passed, String.valueOf(main.engine.getGamesPassed()));

		i++;

		if (main.settings.getNetTournament()) {
			LayoutInflater inflater = main.context.getLayoutInflater();
			inflater.inflate(R.layout.gamelist_row2_1, root);
			row = (TableRow) root.getChildAt(i);
			removePlayerColumn(row);

			TableCellTextView label = (TableCellTextView) row.findViewById(R.id.col_label);
			label.setText(main.context.getResources().getString(R.string.str_gamelist_label2));

			if (main.engine.checkGameEnd() && main.engine.getState() == 24) {
				if (main.engine.checkValidPlayer(1)) {
					setTableCellValue(row, R.id.col_score_s, String.valueOf(main.engine
							.getGamesWon50S()
							+ main.engine.getGamesLost50S()));
				}
				if (main.engine.checkValidPlayer(2)) {
					setTableCellValue(row, R.id.col_score_w, String.valueOf(main.engine
							.getGamesWon50W()
							+ main.engine.getGamesLost50W()));
				}
				if (main.engine.checkValidPlayer(3)) {
					setTableCellValue(row, R.id.col_score_n, String.valueOf(main.engine
							.getGamesWon50N()
							+ main.engine.getGamesLost50N()));
				}
				if (main.engine.checkValidPlayer(4)) {
					setTableCellValue(row, R.id.col_score_e, String.valueOf(main.engine
							.getGamesWon50E()
							+ main.engine.getGamesLost50E()));
				}
			}

			i++;

			inflater = main.context.getLayoutInflater();
			inflater.inflate(R.layout.gamelist_row2_1, root);
			row = (TableRow) root.getChildAt(i);
			removePlayerColumn(row);

			label = (TableCellTextView) row.findViewById(R.id.col_label);
			if (playerNumber == 3) {
				label.setText(main.context.getResources().getString(R.string.str_gamelist_label3_3));
			}
			else if (playerNumber == 4) {
				label.setText(main.context.getResources().getString(R.string.str_gamelist_label3_4));
			}

			if (main.engine.checkGameEnd() && main.engine.getState() == 24) {
				if (main.engine.checkValidPlayer(1)) {
					setTableCellValue(row, R.id.col_score_s, String.valueOf(main.engine
							.getGamesLostOpponent40S()));
				}
				if (main.engine.checkValidPlayer(2)) {
					setTableCellValue(row, R.id.col_score_w, String.valueOf(main.engine
							.getGamesLostOpponent40W()));
				}
				if (main.engine.checkValidPlayer(3)) {
					setTableCellValue(row, R.id.col_score_n, String.valueOf(main.engine
							.getGamesLostOpponent40N()));
				}
				if (main.engine.checkValidPlayer(4)) {
					setTableCellValue(row, R.id.col_score_e, String.valueOf(main.engine
							.getGamesLostOpponent40E()));
				}
			}

			i++;

			inflater = main.context.getLayoutInflater();
			inflater.inflate(R.layout.gamelist_row2_2, root);
			row = (TableRow) root.getChildAt(i);
			removePlayerColumn(row);

			label = (TableCellTextView) row.findViewById(R.id.col_label);
			label.setText(main.context.getResources().getString(R.string.str_gamelist_label4));

			if (main.engine.checkGameEnd() && main.engine.getState() == 24) {
				if (main.engine.checkValidPlayer(1)) {
					setTableCellValue(row, R.id.col_score_s, String.valueOf(main.engine
							.getFinalTotalS()));
				}
				if (main.engine.checkValidPlayer(2)) {
					setTableCellValue(row, R.id.col_score_w, String.valueOf(main.engine
							.getFinalTotalW()));
				}
				if (main.engine.checkValidPlayer(3)) {
					setTableCellValue(row, R.id.col_score_n, String.valueOf(main.engine
							.getFinalTotalN()));
				}
				if (main.engine.checkValidPlayer(4)) {
					setTableCellValue(row, R.id.col_score_e, String.valueOf(main.engine
							.getFinalTotalE()));
				}
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
		builder.setView(view);

		builder.setTitle(R.string.str_gamelist);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Close reopens the dialog named by backDialog.
				if (dialogGameList == null) {
					return;
				}

				dialogGameList = null;

				// return to the dialog the game list was opened from
				if (backDialog == 1) {
					showScore();
				}
				else if (backDialog == 2) {
					showEndDetail();
				}
				else if (backDialog == 3) {
					showFinalScore();
				}
				else if (backDialog == 4) {
					showTournamentScore();
				}
				else if (backDialog == 5) {
					showTournamentDetail();
				}
				dialog.dismiss();
			}
		});
		dialogGameList = builder.show();
	}

	void setTableCellValue(TableRow row, int colId, String value) {
		TableCellTextView column = (TableCellTextView) row.findViewById(colId);
		column.setText(value);
	}

	void setTableCellColor(TableRow row, int colId, int color) {
		TableCellTextView column = (TableCellTextView) row.findViewById(colId);
		column.setBackgroundColor(color);
	}

	/**
	 * Drops the score, won and lost cells of seats not in the game, so the remaining columns line
	 * up with the header.
	 */
	void removePlayerColumn(TableRow row) {
		if (!main.engine.checkValidPlayer(1)) {
			TableCellTextView columnS = (TableCellTextView) row.findViewById(R.id.col_score_s);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_won_s);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_lost_s);
			row.removeView(columnS);
		}
		if (!main.engine.checkValidPlayer(2)) {
			TableCellTextView columnS = (TableCellTextView) row.findViewById(R.id.col_score_w);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_won_w);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_lost_w);
			row.removeView(columnS);
		}
		if (!main.engine.checkValidPlayer(3)) {
			TableCellTextView columnS = (TableCellTextView) row.findViewById(R.id.col_score_n);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_won_n);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_lost_n);
			row.removeView(columnS);
		}
		if (!main.engine.checkValidPlayer(4)) {
			TableCellTextView columnS = (TableCellTextView) row.findViewById(R.id.col_score_e);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_won_e);
			row.removeView(columnS);
			columnS = (TableCellTextView) row.findViewById(R.id.col_lost_e);
			row.removeView(columnS);
		}
	}

	/**
	 * Forehand, middlehand or rearhand label; empty before play or for a seat with none of these.
	 */
	String getMessagePlayerPosition(int position) {
		if (main.engine.getState() == -1 || main.engine.getState() == 0) {
			return "";
		}
		if (position == main.engine.getForehand()) {
			return main.context.getResources().getString(R.string.position_forehand);
		}
		if (position == main.engine.getMiddlehand()) {
			return main.context.getResources().getString(R.string.position_middlehand);
		}
		if (position == main.engine.getRearhand()) {
			return main.context.getResources().getString(R.string.position_rearhand);
		}
		return "";
	}

	/**
	 * Ends a deal: clears drag and selection, then either, when skipping a replay, starts the next
	 * deal at once, or sets isShowingDialog and posts the end-score dialog to the UI thread. The
	 * flag is checked again while holding the lock on main, so a reset such as initNewgameValue in
	 * between cancels the dialog.
	 */
	void runDialogThread() {
		initDragCard();
		initSelectedCard();
		drawView();

		if (main.context.isReplayMode() && skipReplayFlg) {
			main.engine.setNextDeal();
			main.engine.changeDealer();
			skipReplayFlg = false;
			clickDeal();
			return;
		}
		
		isShowingDialog = true;
		new Thread(new Runnable(){
			public void run(){
				main.context.handler.post(new Runnable(){
					public void run(){
						synchronized(main) {
							if(isShowingDialog) {
								showEndScore();
							}
						}
					}
				});
			}
		}).start();
	}

// This file is an excerpt of the PanelView class. It holds the dialogs that show the
// end-of-deal score, the detailed score breakdown and the final game score.
// Members used here but declared elsewhere in the class:
//   void clickDeal()
//   void dismissDialog()
//   String getPlayerName(int i)
//   void showGameList()
//   void showTournamentScore()
//   void setGameEnd()
//   void savePlayLogAndStats()
//   String getScoreString(int i)
//   String getScoreInfo(boolean z)
//   String getRankString(int i)
//   boolean checkNetAI(int i)



    //  showing score of the deal
    void showEndScore() {
        // Deal result: each seat's name, the signed deal score when nonzero and the running total.
        // Card points are shown for played non-null games, only for the declarer except in ramsch,
        // where every seat gets them.
        dismissDialog();

        LayoutInflater inflater = LayoutInflater.from(main.context);
        View scoreLayout = inflater.inflate(R.layout.score2,
            (ViewGroup) main.context.findViewById(R.id.layout_root));
        TableLayout table = (TableLayout)scoreLayout.findViewById(R.id.table_score);

        // South
        if (main.engine.checkValidPlayer(1)) {
            ((TextView)scoreLayout.findViewById(R.id.score2_name_s)).
                                   setText(getPlayerName(1));
            if (main.engine.getScoreS() != 0)
                ((TextView)scoreLayout.findViewById(R.id.score2_score_s)).
                                       setText(getScoreString(main.engine.getScoreS()));
            ((TextView)scoreLayout.findViewById(R.id.score2_total_s)).
                                   setText(String.valueOf(main.engine.getTotalS()));
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_s));
        }

        // West
        if (main.engine.checkValidPlayer(2)) {
            ((TextView)scoreLayout.findViewById(R.id.score2_name_w)).
                                   setText(getPlayerName(2));
            if (main.engine.getScoreW() != 0)
                ((TextView)scoreLayout.findViewById(R.id.score2_score_w)).
                                       setText(getScoreString(main.engine.getScoreW()));
            ((TextView)scoreLayout.findViewById(R.id.score2_total_w)).
                                   setText(String.valueOf(main.engine.getTotalW()));
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_w));
        }

        // North
        if (main.engine.checkValidPlayer(3)) {
            ((TextView)scoreLayout.findViewById(R.id.score2_name_n)).
                                   setText(getPlayerName(3));
            if (main.engine.getScoreN() != 0)
                ((TextView)scoreLayout.findViewById(R.id.score2_score_n)).
                                       setText(getScoreString(main.engine.getScoreN()));
            ((TextView)scoreLayout.findViewById(R.id.score2_total_n)).
                                   setText(String.valueOf(main.engine.getTotalN()));
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_n));
        }

        // East
        if (main.engine.checkValidPlayer(4)) {
            ((TextView)scoreLayout.findViewById(R.id.score2_name_e)).
                                   setText(getPlayerName(4));
            if (main.engine.getScoreE() != 0)
                ((TextView)scoreLayout.findViewById(R.id.score2_score_e)).
                                       setText(getScoreString(main.engine.getScoreE()));
            ((TextView)scoreLayout.findViewById(R.id.score2_total_e)).
                                   setText(String.valueOf(main.engine.getTotalE()));
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_e));
        }

        // tricks won
        if ( (!main.engine.getPass()) &&
             (!main.engine.getConceding()) &&
             (main.engine.getContract1() != 3) ) {

            // South
            if ((main.engine.checkValidPlayer(1)) &&
                (main.engine.getRamsch() ||
                 (main.engine.getBidWinner() == 1)))
                ((TextView)scoreLayout.findViewById(R.id.score2_trick_s)).
                                       setText(String.valueOf(main.engine.getLastTrickS()));

            // West
            if ((main.engine.checkValidPlayer(2)) &&
                (main.engine.getRamsch() ||
                 (main.engine.getBidWinner() == 2)))
                ((TextView)scoreLayout.findViewById(R.id.score2_trick_w)).
                                       setText(String.valueOf(main.engine.getLastTrickW()));

            // North
            if ((main.engine.checkValidPlayer(3)) &&
                (main.engine.getRamsch() ||
                 (main.engine.getBidWinner() == 3)))
                ((TextView)scoreLayout.findViewById(R.id.score2_trick_n)).
                                       setText(String.valueOf(main.engine.getLastTrickN()));

            // East
            if ((main.engine.checkValidPlayer(4)) &&
                (main.engine.getRamsch() ||
                 (main.engine.getBidWinner() == 4)))
                ((TextView)scoreLayout.findViewById(R.id.score2_trick_e)).
                                       setText(String.valueOf(main.engine.getLastTrickE()));
        }

        // game info
        ((TextView)scoreLayout.findViewById(R.id.game_info)).setText(getScoreInfo(true));

        // soloist
        if (!main.engine.getPass()) {
            String soloistStr = main.context.getResources().getString(R.string.str_soloist);

            // South
            if ((main.engine.checkValidPlayer(1)) &&
                (main.engine.getBidWinner() == 1))
                ((TextView)scoreLayout.findViewById(R.id.score2_soloist_s)).
                                       setText(soloistStr);

            // West
            if ((main.engine.checkValidPlayer(2)) &&
                (main.engine.getBidWinner() == 2))
                ((TextView)scoreLayout.findViewById(R.id.score2_soloist_w)).
                                       setText(soloistStr);

            // North
            if ((main.engine.checkValidPlayer(3)) &&
                (main.engine.getBidWinner() == 3))
                ((TextView)scoreLayout.findViewById(R.id.score2_soloist_n)).
                                       setText(soloistStr);

            // East
            if ((main.engine.checkValidPlayer(4)) &&
                (main.engine.getBidWinner() == 4))
                ((TextView)scoreLayout.findViewById(R.id.score2_soloist_e)).
                                       setText(soloistStr);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(scoreLayout);
        builder.setTitle(R.string.title_score);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (dialogScore == null) return;
                dialogScore = null;

                // After the last game the final or tournament dialog follows and the flag stays
                // set. Otherwise the next deal starts with the next dealer. In network games, when
                // the new dealer is a remote human, this device resets the layout and waits in
                // state 3 for their deck; otherwise it deals itself.
                if (main.engine.checkGameEnd()) {
                    if (main.settings.getNetTournament())
                        showTournamentScore();
                    else
                        showFinalScore();
                }
                else {
                    isShowingDialog = false;

                    // set next deal
                    main.engine.setNextDeal();
                    main.engine.changeDealer();

                    if (checkNet()) {
                        int newDealer = main.engine.getDealer();
                        if ((newDealer != 1) && 
                            (!checkNetAI(newDealer))) {
                            main.engine.initLayout();
                            main.engine.setState(3);
                            state = getThinkState();
                            drawView();
                        }
                        else
                            clickDeal();
                    }
                    else
                        clickDeal();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.str_detail, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (dialogScore == null) return;
                dialogScore = null;

                showEndDetail();
                dialog.dismiss();
            }
        });
        dialogScore = builder.show();
    }

    //  showing detail of score of the deal
    void showEndDetail() {
        // Game value breakdown. detailValue is the running multiplier: the top count, then one
        // more for game, hand (not in null games, which show +), each Schneider and Schwarz step,
        // and Ouvert. Example: with 2 gives 2, game 3, hand 4, Schneider 5. Bid, overbid,
        // multiplier, base value and game value are shown when positive.
        dismissDialog();

        LayoutInflater inflater = LayoutInflater.from(main.context);
        View scoreLayout = inflater.inflate(R.layout.score3,
            (ViewGroup) main.context.findViewById(R.id.layout_root));

        if (main.engine.getValBid() > 0)
            ((TextView)scoreLayout.findViewById(R.id.value_bid)).
                                   setText(String.valueOf(main.engine.getValBid()));
        int detailValue = 0;
        if (main.engine.getValTop() > 0) {
            String topName = main.context.getResources().getString(R.string.str_top);
            if (main.engine.getTopWith())
                topName += "(" +
                           main.context.getResources().getString(R.string.str_with) +
                           ")";
            else
                topName += "(" +
                           main.context.getResources().getString(R.string.str_without) +
                           ")";
            ((TextView)scoreLayout.findViewById(R.id.top)).setText(topName);
            detailValue += main.engine.getValTop();
            ((TextView)scoreLayout.findViewById(R.id.value_top)).
                                   setText(String.valueOf(detailValue));
        }
        if (main.engine.getValGame()) {
            detailValue++;
            ((TextView)scoreLayout.findViewById(R.id.value_game)).
                                   setText(String.valueOf(detailValue));
        }
        if (main.engine.getValHand()) {
            TextView tv = (TextView)scoreLayout.findViewById(R.id.value_hand);
            if (main.engine.getContract1() == 3)
                tv.setText("+");
            else {
                detailValue++;
                tv.setText(String.valueOf(detailValue));
            }
        }
        if (main.engine.getValSchneider()) {
            detailValue++;
            ((TextView)scoreLayout.findViewById(R.id.value_schneider)).
                                   setText(String.valueOf(detailValue));
        }
        if (main.engine.getValSchneiderD()) {
            detailValue++;
            ((TextView)scoreLayout.findViewById(R.id.value_schneider_declared)).
                                   setText(String.valueOf(detailValue));
        }
        if (main.engine.getValSchwarz()) {
            detailValue++;
            ((TextView)scoreLayout.findViewById(R.id.value_schwarz)).
                                   setText(String.valueOf(detailValue));
        }
        if (main.engine.getValSchwarzD()) {
            detailValue++;
            ((TextView)scoreLayout.findViewById(R.id.value_schwarz_declared)).
                                   setText(String.valueOf(detailValue));
        }
        if (main.engine.getValOuvert()) {
            TextView tv = (TextView)scoreLayout.findViewById(R.id.value_ouvert);
            if (main.engine.getContract1() == 3)
                tv.setText("+");
            else {
                detailValue++;
                tv.setText(String.valueOf(detailValue));
            }
        }
        if (main.engine.getValOverbid() > 0)
            ((TextView)scoreLayout.findViewById(R.id.value_overbid)).
                                   setText(String.valueOf(main.engine.getValOverbid()));
        if (main.engine.getValMultiplier() > 0)
            ((TextView)scoreLayout.findViewById(R.id.value_multiplier)).
                                   setText(String.valueOf(main.engine.getValMultiplier()));
        if (main.engine.getValBaseValue() > 0)
            ((TextView)scoreLayout.findViewById(R.id.value_base_value)).
                                   setText(String.valueOf(main.engine.getValBaseValue()));
        if (main.engine.getValGameValue() > 0)
            ((TextView)scoreLayout.findViewById(R.id.value_game_value)).
                                   setText(String.valueOf(main.engine.getValGameValue()));

        final AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(scoreLayout);
        builder.setTitle(R.string.title_score);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (dialogScoreDetail == null) return;
                dialogScoreDetail = null;

                showEndScore();
                dialog.dismiss();
            }
        });
        if (main.engine.getGameList() != null) {
            builder.setNegativeButton(R.string.str_gamelist,
                new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if ((dialogScoreDetail == null) ||
                        (main.engine.getGameList() == null)) return;
                    dialogScoreDetail = null;

                    backDialog = 2;
                    showGameList();
                    dialog.dismiss();
                }
            });
        }
        dialogScoreDetail = builder.show();
    }

    // final score
    void showFinalScore() {
        // Final result of a game series. Outside replay it records names, totals, winner and rank
        // for the log, and the local player's winner flag and rank for the stats. Close saves log
        // and stats, returns to idle and hands over to setGameEnd.
        dismissDialog();

        if (!main.context.isReplayMode()) {
            main.log.data.initResultData(main.engine.getPlayerNumber());
            main.log.data.setDate(Common.getDateTimeString());
            main.log.data.setPlayerNumber(main.engine.getPlayerNumber());    
        }

        int[] gameRanking = main.engine.getGameRanking();
        int winner = main.engine.checkWinner();
        String winnerString = main.context.getResources().getString(R.string.str_winner);

        LayoutInflater inflater = LayoutInflater.from(main.context);
        View scoreLayout = inflater.inflate(R.layout.scoref1,
            (ViewGroup) main.context.findViewById(R.id.layout_root));
        TableLayout table = (TableLayout)scoreLayout.findViewById(R.id.table_score);

        // South
        if (main.engine.checkValidPlayer(1)) {
            ((TextView)scoreLayout.findViewById(R.id.scoref1_name_s)).
                                   setText(getPlayerName(1));
            ((TextView)scoreLayout.findViewById(R.id.scoref1_total_s)).
                                   setText(String.valueOf(main.engine.getTotalS()));

            int rank = main.engine.getGameRankingByPlayer(gameRanking, 1);
            TextView tv = (TextView)scoreLayout.findViewById(R.id.scoref1_winner_s);
            if (winner == 1)
                tv.setText(winnerString);
            else
                tv.setText(getRankString(rank));

            if (!main.context.isReplayMode()) {
                boolean isWinner = (winner == 1) ? true : false;
                main.log.data.setName(1, getPlayerName(1));
                main.log.data.setScore(1, main.engine.getTotalS());
                main.log.data.setWinner(1, isWinner);
                main.log.data.setRank(1, rank);
                statsData.setWinner(isWinner);
                statsData.setRank(rank);
            }
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_s));
        }

        // West
        if (main.engine.checkValidPlayer(2)) {
            ((TextView)scoreLayout.findViewById(R.id.scoref1_name_w)).
                                   setText(getPlayerName(2));
            ((TextView)scoreLayout.findViewById(R.id.scoref1_total_w)).
                                   setText(String.valueOf(main.engine.getTotalW()));

            int rank = main.engine.getGameRankingByPlayer(gameRanking, 2);
            TextView tv = (TextView)scoreLayout.findViewById(R.id.scoref1_winner_w);
            if (winner == 2)
                tv.setText(winnerString);
            else
                tv.setText(getRankString(rank));

            if (!main.context.isReplayMode()) {
                boolean isWinner = (winner == 2) ? true : false;
                main.log.data.setName(2, getPlayerName(2));
                main.log.data.setScore(2, main.engine.getTotalW());
                main.log.data.setWinner(2, isWinner);
                main.log.data.setRank(2, rank);
            }
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_w));
        }

        // North
        if (main.engine.checkValidPlayer(3)) {
            ((TextView)scoreLayout.findViewById(R.id.scoref1_name_n)).
                                   setText(getPlayerName(3));
            ((TextView)scoreLayout.findViewById(R.id.scoref1_total_n)).
                                   setText(String.valueOf(main.engine.getTotalN()));

            int rank = main.engine.getGameRankingByPlayer(gameRanking, 3);
            TextView tv = (TextView)scoreLayout.findViewById(R.id.scoref1_winner_n);
            if (winner == 3)
                tv.setText(winnerString);
            else
                tv.setText(getRankString(rank));

            if (!main.context.isReplayMode()) {
                boolean isWinner = (winner == 3) ? true : false;
                main.log.data.setName(3, getPlayerName(3));
                main.log.data.setScore(3, main.engine.getTotalN());
                main.log.data.setWinner(3, isWinner);
                main.log.data.setRank(3, rank);
            }
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_n));
        }

        // East
        if (main.engine.checkValidPlayer(4)) {
            ((TextView)scoreLayout.findViewById(R.id.scoref1_name_e)).
                                   setText(getPlayerName(4));
            ((TextView)scoreLayout.findViewById(R.id.scoref1_total_e)).
                                   setText(String.valueOf(main.engine.getTotalE()));

            int rank = main.engine.getGameRankingByPlayer(gameRanking, 4);
            TextView tv = (TextView)scoreLayout.findViewById(R.id.scoref1_winner_e);
            if (winner == 4)
                tv.setText(winnerString);
            else
                tv.setText(getRankString(rank));

            if (!main.context.isReplayMode()) {
                boolean isWinner = (winner == 4) ? true : false;
                main.log.data.setName(4, getPlayerName(4));
                main.log.data.setScore(4, main.engine.getTotalE());
                main.log.data.setWinner(4, isWinner);
                main.log.data.setRank(4, rank);
            }
        }
        else {
            table.removeView((TableRow)scoreLayout.findViewById(R.id.tr_score_e));
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(main.context);
        builder.setView(scoreLayout);
        builder.setTitle(R.string.title_score);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.str_close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (dialogEndScore == null) return;
                dialogEndScore = null;
                isShowingDialog = false;

                savePlayLogAndStats();
                main.engine.setState(0);
                state = 0;

                setGameEnd();
                dialog.dismiss();
            }
        });
        if (main.engine.getGameList() != null) {
            builder.setNegativeButton(R.string.str_gamelist,
                new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if ((dialogEndScore == null) ||
                        (main.engine.getGameList() == null)) return;
                    dialogEndScore = null;

                    backDialog = 3;
                    showGameList();
                    dialog.dismiss();
                }
            });
        }
        dialogEndScore = builder.show();
    }

	
	
	/**
	 * Tournament version of the final result, showing running totals, the tournament adjustment
	 * when nonzero, and final totals. The log records the final totals; close works like the final
	 * score, and detail opens showTournamentDetail.
	 */
	void showTournamentScore() {
		int gameRanking[];
		int winner;
		boolean bWin;
		TableLayout tl;
		TextView tvName_s;
		TextView tvTotal_s;
		TextView tvScore_s;
		TextView tvFinal_s;
		TextView tvWinner_s;
		TextView tvName_w;
		TextView tvTotal_w;
		TextView tvScore_w;
		TextView tvFinal_w;
		TextView tvWinner_w;
		TextView tvName_n;
		TextView tvTotal_n;
		TextView tvScore_n;
		TextView tvFinal_n;
		TextView tvWinner_n;
		TextView tvName_e;
		TextView tvTotal_e;
		TextView tvScore_e;
		TextView tvFinal_e;
		TextView tvWinner_e;
		TableRow dlgTR;
		AlertDialog.Builder dlg;
		View v;
		OnClickListener close = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(dialogEndScore==null) {
					return;
				}
				dialogEndScore = null;
				isShowingDialog = false;
				savePlayLogAndStats();
				main.engine.setState(0);
				state = 0;
				setGameEnd();
				dialog.dismiss();
			}
		};
		OnClickListener detail = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(dialogEndScore==null) {
					return;
				}
				dialogEndScore = null;
				showTournamentDetail();
				dialog.dismiss();
			}
		};

		dismissDialog();
		if(!main.context.isReplayMode()) {
			main.log.data.setDate(Common.getDateTimeString());
			main.log.data.setPlayerNumber(main.engine.getPlayerNumber());
		}
		gameRanking = main.engine.getGameRanking();
		winner = main.engine.checkWinner();
	
		Resources resources = main.context.getResources();
		String strWinner = resources.getString(R.string.str_winner);
		
		LayoutInflater li = LayoutInflater.from(main.context);
		v = li.inflate(R.layout.scoref2, (ViewGroup)main.context.findViewById(R.id.layout_root));
		tl = (TableLayout) v.findViewById(R.id.table_score);
		if(main.engine.checkValidPlayer(1)) {
			// S
			tvName_s = (TextView) v.findViewById(R.id.scoref2_name_s);
			tvName_s.setText(getPlayerName(1));
			tvTotal_s = (TextView) v.findViewById(R.id.scoref2_total_s);
			tvTotal_s.setText(String.valueOf(main.engine.getTotalS()));
			if(main.engine.getFinalScoreS()!=0) {
				tvScore_s = (TextView) v.findViewById(R.id.scoref2_score_s);
				tvScore_s.setText(getScoreString(main.engine.getFinalScoreS()));
			}
			tvFinal_s = (TextView) v.findViewById(R.id.scoref2_final_s);
			tvFinal_s.setText(String.valueOf(main.engine.getFinalTotalS()));
			
			int iRank = main.engine.getGameRankingByPlayer(gameRanking, 1);

			tvWinner_s = (TextView) v.findViewById(R.id.scoref2_winner_s);
			if(winner==1) {
				tvWinner_s.setText(strWinner);
			}
			else {
				tvWinner_s.setText(getRankString(iRank));
			}

			if(!main.context.isReplayMode()) {
				bWin = (winner==1)?true:false;
				main.log.data.setName(1, getPlayerName(1));
				main.log.data.setScore(1, main.engine.getFinalTotalS());
				main.log.data.setWinner(1, bWin);
				main.log.data.setRank(1, iRank);
				statsData.setWinner(bWin);
				statsData.setRank(iRank);
			}
		}
		else {
			dlgTR = (TableRow)v.findViewById(R.id.tr_score_s);
			tl.removeView(dlgTR);
		}

		if(main.engine.checkValidPlayer(2)) {
			// W
			tvName_w = (TextView) v.findViewById(R.id.scoref2_name_w);
			tvName_w.setText(getPlayerName(2));
			tvTotal_w = (TextView) v.findViewById(R.id.scoref2_total_w);
			tvTotal_w.setText(String.valueOf(main.engine.getTotalW()));
			if(main.engine.getFinalScoreW()!=0) {
				tvScore_w = (TextView) v.findViewById(R.id.scoref2_score_w);
				tvScore_w.setText(getScoreString(main.engine.getFinalScoreW()));
			}
			tvFinal_w = (TextView) v.findViewById(R.id.scoref2_final_w);
			tvFinal_w.setText(String.valueOf(main.engine.getFinalTotalW()));

			int iRank = main.engine.getGameRankingByPlayer(gameRanking, 2);
			tvWinner_w = (TextView) v.findViewById(R.id.scoref2_winner_w);
			if(winner==2) {
				tvWinner_w.setText(strWinner);
			}
			else {
				tvWinner_w.setText(getRankString(iRank));
			}

			if(!main.context.isReplayMode()) {
				bWin = (winner==2)?true:false;
				main.log.data.setName(2, getPlayerName(2));
				main.log.data.setScore(2, main.engine.getFinalTotalW());
				main.log.data.setWinner(2, bWin);
				main.log.data.setRank(2, iRank);
			}
		}
		else {
			dlgTR = (TableRow)v.findViewById(R.id.tr_score_w);
			tl.removeView(dlgTR);
		}

		if(main.engine.checkValidPlayer(3)) {
			// N
			tvName_n = (TextView) v.findViewById(R.id.scoref2_name_n);
			tvName_n.setText(getPlayerName(3));
			tvTotal_n = (TextView) v.findViewById(R.id.scoref2_total_n);
			tvTotal_n.setText(String.valueOf(main.engine.getTotalN()));
			if(main.engine.getFinalScoreN()!=0) {
				tvScore_n = (TextView) v.findViewById(R.id.scoref2_score_n);
				tvScore_n.setText(getScoreString(main.engine.getFinalScoreN()));
			}
			tvFinal_n = (TextView) v.findViewById(R.id.scoref2_final_n);
			tvFinal_n.setText(String.valueOf(main.engine.getFinalTotalN()));

			int iRank = main.engine.getGameRankingByPlayer(gameRanking, 3);
			tvWinner_n = (TextView) v.findViewById(R.id.scoref2_winner_n);
			if(winner==3) {
				tvWinner_n.setText(strWinner);
			}
			else {
				tvWinner_n.setText(getRankString(iRank));
			}

			if(!main.context.isReplayMode()) {
				bWin = (winner==3)?true:false;
				main.log.data.setName(3, getPlayerName(3));
				main.log.data.setScore(3, main.engine.getFinalTotalN());
				main.log.data.setWinner(3, bWin);
				main.log.data.setRank(3, iRank);
			}
		}
		else {
			dlgTR = (TableRow)v.findViewById(R.id.tr_score_n);
			tl.removeView(dlgTR);
		}

		if(main.engine.checkValidPlayer(4)) {
			// E
			tvName_e = (TextView) v.findViewById(R.id.scoref2_name_e);
			tvName_e.setText(getPlayerName(4));
			tvTotal_e = (TextView) v.findViewById(R.id.scoref2_total_e);
			tvTotal_e.setText(String.valueOf(main.engine.getTotalE()));
			if(main.engine.getFinalScoreE()!=0) {
				tvScore_e = (TextView) v.findViewById(R.id.scoref2_score_e);
				tvScore_e.setText(getScoreString(main.engine.getFinalScoreE()));
			}
			tvFinal_e = (TextView) v.findViewById(R.id.scoref2_final_e);
			tvFinal_e.setText(String.valueOf(main.engine.getFinalTotalE()));

			int iRank = main.engine.getGameRankingByPlayer(gameRanking, 4);
			tvWinner_e = (TextView) v.findViewById(R.id.scoref2_winner_e);
			if(winner==4) {
				tvWinner_e.setText(strWinner);
			}
			else {
				tvWinner_e.setText(getRankString(iRank));
			}
			
			if(!main.context.isReplayMode()) {
				bWin = (winner==4)?true:false;
				main.log.data.setName(4, getPlayerName(4));
				main.log.data.setScore(4, main.engine.getFinalTotalE());
				main.log.data.setWinner(4, bWin);
				main.log.data.setRank(4, iRank);
			}
		}
		else {
			dlgTR = (TableRow)v.findViewById(R.id.tr_score_e);
			tl.removeView(dlgTR);
		}

		dlg = new AlertDialog.Builder(main.context);
		dlg.setView(v);
		dlg.setTitle(R.string.title_score);
		dlg.setCancelable(false);

		dlg.setPositiveButton(R.string.str_close, close);
		dlg.setNegativeButton(R.string.str_detail, detail);

		dialogEndScore = dlg.show();
	}

	/**
	 * Tournament breakdown per seat. The opponent-loss row is labelled 40 for three players and 30
	 * otherwise. Absent seats lose their cell in every row.
	 */
	void showTournamentDetail() {
		TableLayout tl;
		TableRow directionRow;
		TableRow gamesWonRow;
		TableRow gamesWon50Row;
		TableRow gamesLostRow;
		TableRow gamesLost50Row;
		TableRow games40Row;
		TableRow gamesTotalRow;
		TextView tvName_s;
		TextView tvGamesWon_s;
		TextView tvGamesWon50_s;
		TextView tvGamesLost_s;
		TextView tvGamesLost50_s;
		TextView tvGames40_s;
		TextView tvGamesTotal_s;
		TextView tvName_w;
		TextView tvGamesWon_w;
		TextView tvGamesWon50_w;
		TextView tvGamesLost_w;
		TextView tvGamesLost50_w;
		TextView tvGames40_w;
		TextView tvGamesTotal_w;
		TextView tvName_n;
		TextView tvGamesWon_n;
		TextView tvGamesWon50_n;
		TextView tvGamesLost_n;
		TextView tvGamesLost50_n;
		TextView tvGames40_n;
		TextView tvGamesTotal_n;
		TextView tvName_e;
		TextView tvGamesWon_e;
		TextView tvGamesWon50_e;
		TextView tvGamesLost_e;
		TextView tvGamesLost50_e;
		TextView tvGames40_e;
		TextView tvGamesTotal_e;
		TextView tvGames40;
		AlertDialog.Builder dlg;
		View v;
		OnClickListener close = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(dialogEndScoreDetail==null) {
					return;
				}
				dialogEndScoreDetail = null;
				showTournamentScore();
				dialog.dismiss();
			}
		};
		OnClickListener gameList = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(dialogEndScoreDetail==null) {
					return;
				}
				if(main.engine.getGameList()==null) {
					return;
				}
	
				dialogEndScoreDetail = null;
	
				// return to the score detail dialog when the game list is closed
				backDialog = 5;
				showGameList();
				dialog.dismiss();
			}
		};

		dismissDialog();

		LayoutInflater li = LayoutInflater.from(main.context);
		v = li.inflate(R.layout.scoref3, (ViewGroup)main.context.findViewById(R.id.layout_root));

		tl = (TableLayout) v.findViewById(R.id.table_score);
		directionRow = (TableRow) v.findViewById(R.id.tr_direction);
		gamesWonRow = (TableRow) v.findViewById(R.id.tr_games_won);
		gamesWon50Row = (TableRow) v.findViewById(R.id.tr_games_won_50);
		gamesLostRow = (TableRow) v.findViewById(R.id.tr_games_lost);
		gamesLost50Row = (TableRow) v.findViewById(R.id.tr_games_lost_50);
		games40Row = (TableRow) v.findViewById(R.id.tr_games_40);
		gamesTotalRow = (TableRow) v.findViewById(R.id.tr_games_total);
		tvGames40 = (TextView) v.findViewById(R.id.scoref3_games_40);

		if(main.engine.getPlayerNumber()==3) {
			tvGames40.setText(R.string.str_games_40);
		}
		else {
			tvGames40.setText(R.string.str_games_30);
		}

		// S
		tvGamesWon_s = (TextView) v.findViewById(R.id.scoref3_games_won_s);
		tvGamesWon50_s = (TextView) v.findViewById(R.id.scoref3_games_won_50_s);
		tvGamesLost_s = (TextView) v.findViewById(R.id.scoref3_games_lost_s);
		tvGamesLost50_s = (TextView) v.findViewById(R.id.scoref3_games_lost_50_s);
		tvGames40_s = (TextView) v.findViewById(R.id.scoref3_games_40_s);
		tvGamesTotal_s = (TextView) v.findViewById(R.id.scoref3_games_total_s);
		if(main.engine.checkValidPlayer(1)) {
			tvGamesWon_s.setText(String.valueOf(main.engine.getGamesWonS()));
			tvGamesWon50_s.setText(String.valueOf(main.engine.getGamesWon50S()));
			tvGamesLost_s.setText(String.valueOf(main.engine.getGamesLostS()));
			tvGamesLost50_s.setText(String.valueOf(main.engine.getGamesLost50S()));
			tvGames40_s.setText(String.valueOf(main.engine.getGamesLostOpponent40S()));
			tvGamesTotal_s.setText(String.valueOf(main.engine.getFinalScoreS()));
		}
		else {
			tvName_s = (TextView) v.findViewById(R.id.scoref3_direction_s);
			directionRow.removeView(tvName_s);
			gamesWonRow.removeView(tvGamesWon_s);
			gamesWon50Row.removeView(tvGamesWon50_s);
			gamesLostRow.removeView(tvGamesLost_s);
			gamesLost50Row.removeView(tvGamesLost50_s);
			games40Row.removeView(tvGames40_s);
			gamesTotalRow.removeView(tvGamesTotal_s);
		}

		// W
		tvGamesWon_w = (TextView) v.findViewById(R.id.scoref3_games_won_w);
		tvGamesWon50_w = (TextView) v.findViewById(R.id.scoref3_games_won_50_w);
		tvGamesLost_w = (TextView) v.findViewById(R.id.scoref3_games_lost_w);
		tvGamesLost50_w = (TextView) v.findViewById(R.id.scoref3_games_lost_50_w);
		tvGames40_w = (TextView) v.findViewById(R.id.scoref3_games_40_w);
		tvGamesTotal_w = (TextView) v.findViewById(R.id.scoref3_games_total_w);
		if(main.engine.checkValidPlayer(2)) {
			tvGamesWon_w.setText(String.valueOf(main.engine.getGamesWonW()));
			tvGamesWon50_w.setText(String.valueOf(main.engine.getGamesWon50W()));
			tvGamesLost_w.setText(String.valueOf(main.engine.getGamesLostW()));
			tvGamesLost50_w.setText(String.valueOf(main.engine.getGamesLost50W()));
			tvGames40_w.setText(String.valueOf(main.engine.getGamesLostOpponent40W()));
			tvGamesTotal_w.setText(String.valueOf(main.engine.getFinalScoreW()));
		}
		else {
			tvName_w = (TextView) v.findViewById(R.id.scoref3_direction_w);
			directionRow.removeView(tvName_w);
			gamesWonRow.removeView(tvGamesWon_w);
			gamesWon50Row.removeView(tvGamesWon50_w);
			gamesLostRow.removeView(tvGamesLost_w);
			gamesLost50Row.removeView(tvGamesLost50_w);
			games40Row.removeView(tvGames40_w);
			gamesTotalRow.removeView(tvGamesTotal_w);
		}

		// N
		tvGamesWon_n = (TextView) v.findViewById(R.id.scoref3_games_won_n);
		tvGamesWon50_n = (TextView) v.findViewById(R.id.scoref3_games_won_50_n);
		tvGamesLost_n = (TextView) v.findViewById(R.id.scoref3_games_lost_n);
		tvGamesLost50_n = (TextView) v.findViewById(R.id.scoref3_games_lost_50_n);
		tvGames40_n = (TextView) v.findViewById(R.id.scoref3_games_40_n);
		tvGamesTotal_n = (TextView) v.findViewById(R.id.scoref3_games_total_n);
		if(main.engine.checkValidPlayer(3)) {
			tvGamesWon_n.setText(String.valueOf(main.engine.getGamesWonN()));
			tvGamesWon50_n.setText(String.valueOf(main.engine.getGamesWon50N()));
			tvGamesLost_n.setText(String.valueOf(main.engine.getGamesLostN()));
			tvGamesLost50_n.setText(String.valueOf(main.engine.getGamesLost50N()));
			tvGames40_n.setText(String.valueOf(main.engine.getGamesLostOpponent40N()));
			tvGamesTotal_n.setText(String.valueOf(main.engine.getFinalScoreN()));
		}
		else {
			tvName_n = (TextView) v.findViewById(R.id.scoref3_direction_n);
			directionRow.removeView(tvName_n);
			gamesWonRow.removeView(tvGamesWon_n);
			gamesWon50Row.removeView(tvGamesWon50_n);
			gamesLostRow.removeView(tvGamesLost_n);
			gamesLost50Row.removeView(tvGamesLost50_n);
			games40Row.removeView(tvGames40_n);
			gamesTotalRow.removeView(tvGamesTotal_n);
		}

		// E
		tvGamesWon_e = (TextView) v.findViewById(R.id.scoref3_games_won_e);
		tvGamesWon50_e = (TextView) v.findViewById(R.id.scoref3_games_won_50_e);
		tvGamesLost_e = (TextView) v.findViewById(R.id.scoref3_games_lost_e);
		tvGamesLost50_e = (TextView) v.findViewById(R.id.scoref3_games_lost_50_e);
		tvGames40_e = (TextView) v.findViewById(R.id.scoref3_games_40_e);
		tvGamesTotal_e = (TextView) v.findViewById(R.id.scoref3_games_total_e);
		if(main.engine.checkValidPlayer(4)) {
			tvGamesWon_e.setText(String.valueOf(main.engine.getGamesWonE()));
			tvGamesWon50_e.setText(String.valueOf(main.engine.getGamesWon50E()));
			tvGamesLost_e.setText(String.valueOf(main.engine.getGamesLostE()));
			tvGamesLost50_e.setText(String.valueOf(main.engine.getGamesLost50E()));
			tvGames40_e.setText(String.valueOf(main.engine.getGamesLostOpponent40E()));
			tvGamesTotal_e.setText(String.valueOf(main.engine.getFinalScoreE()));
		}
		else {
			tvName_e = (TextView) v.findViewById(R.id.scoref3_direction_e);
			directionRow.removeView(tvName_e);
			gamesWonRow.removeView(tvGamesWon_e);
			gamesWon50Row.removeView(tvGamesWon50_e);
			gamesLostRow.removeView(tvGamesLost_e);
			gamesLost50Row.removeView(tvGamesLost50_e);
			games40Row.removeView(tvGames40_e);
			gamesTotalRow.removeView(tvGamesTotal_e);
		}

		dlg = new AlertDialog.Builder(main.context);
		dlg.setView(v);
		dlg.setTitle(R.string.title_score);
		dlg.setCancelable(false);

		dlg.setPositiveButton(R.string.str_close, close);
		if(main.engine.getGameList()!=null) {
			dlg.setNegativeButton(R.string.str_gamelist, gameList);
		}

		dialogEndScoreDetail = dlg.show();
	}

	/**
	 * Runs after the final dialog. A replay simply restarts; a live game shows an interstitial.
	 * Online games wait for a rematch through net.next; other network games restart inside the
	 * session, giving the first dealer view state 6 and the others 5; offline games start anew.
	 */
	void setGameEnd() {
		if(main.context.isReplayMode()) {
			newgame();
			return;
		}

		main.context.showInterstitial();
		if(checkNet()) {
			if(checkNetOnline()) {
				netOnlineRematch = true;
				main.net.next();
				return;
			}

			initNewgame(true);
			main.engine.setDealer(netFirstDealer);
			if(netFirstDealer==1) {
				state = 6;
			}
			else {
				state = 5;
			}
			drawView();
		}
		else {
			newgame();
		}
	}

	/**
	 * Online rematch accepted: restart inside the session, as a local network game does.
	 */
	void setOnlineRematch() {
		initNewgame(true);
		main.engine.setDealer(netFirstDealer);
		if(netFirstDealer==1) {
			state = 6;
		}
		else {
			state = 5;
		}
		drawView();
	}

	/**
	 * Rematch refused: ends the session and starts from scratch.
	 */
	void setOnlineRematchCancel() {
		main.net.end();
		initNewgame(false);
		state = 0;
		drawView();
	}

	void savePlayLogAndStats() {
		int pn;
		int op;
		int diff;
		int gametypeid;
		int logsize;

		if(main.context.isReplayMode()) {
			return;
		}

		// Stats are keyed by player count, opponent type and difficulty. Afterwards the saved game
		// is deleted, the play log is appended within the log size limit and the log save file
		// removed.
		pn = main.settings.getNetPlayers();
		op = main.settings.getOpponent();
		// a human opponent over the network is counted as a remote opponent
		if(op==1&&netFlg) {
			op = 5;
		}
		diff = main.settings.getDifficulty();
		gametypeid = main.stats.getGameTypeID(pn, op, diff);
		statsData.setGameTypeID(gametypeid);
		main.stats.setGameStatsData(statsData);
		main.stats.save();

		main.save.deleteData();
		logsize = main.settings.getLogSize();
		main.log.addGameLogData(logsize);
		main.log.deleteSaveFile();
	}

	/**
	 * Adds a plus to positive scores: 25 gives "+25", while -25 and 0 stay as they are.
	 */
	String getScoreString(int score) {
		if(score>0) {
			return "+"+score;
		}

		return String.valueOf(score);
	}

	/**
	 * Starts with deal and game count, such as "3/36 ". With false only that prefix is returned;
	 * otherwise pass, ramsch, or type, trump, extras and Kontra or Re are appended, Re replacing
	 * Kontra.
	 */
	String getScoreInfo(boolean pass) {
		String strScore;
		Resources resources = main.context.getResources();

		strScore = main.engine.getDeal()+"/"+main.settings.getNetGames()+" ";
		if(!pass) {
			return strScore;
		}

		if(main.engine.getPass()) {
			strScore += resources.getString(R.string.str_pass);
			return strScore;
		}
		if(main.engine.getRamsch()) {
			strScore += resources.getString(R.string.str_ramsch);
			return strScore;
		}

		if(main.engine.getContract1()!=0) {
			strScore += getNameContract1(main.engine.getContract1());
			if(main.engine.getContract1()==1) {
				strScore += " "+getNameContract1Suit(main.engine.getTrumpSuit());
			}
		}

		if(main.engine.getContract2()!=0) {
			strScore += " "+getNameContract2(main.engine.getContract2());
		}
		if(main.engine.getRekontra()) {
			strScore += " "+resources.getString(R.string.str_rekontra);
		}
		else if(main.engine.getKontra()) {
			strScore += " "+resources.getString(R.string.str_kontra);
		}
		return strScore;
	}

	String getNameContract1(int contract1) {
		int id = 0;

		switch(contract1) {
		case 1:
			id = R.string.contract1_suit;
			break;
		case 2:
			id = R.string.contract1_grand;
			break;
		case 3:
			id = R.string.contract1_null;
			break;
		default:
			break;
		}
		Resources resources = main.context.getResources();
		return resources.getString(id);
	}

	String getNameContract1Suit(int suit) {
		int id = 0;

		switch(suit) {
		case 1:
			id = R.string.contract1s_spades;
			break;
		case 2:
			id = R.string.contract1s_hearts;
			break;
		case 3:
			id = R.string.contract1s_diamonds;
			break;
		case 4:
			id = R.string.contract1s_clubs;
			break;
		default:
			break;
		}
		Resources resources = main.context.getResources();
		return resources.getString(id);
	}

	/**
	 * Empty for 0; 1 to 3 give Schneider, Schwarz and Ouvert.
	 */
	String getNameContract2(int contract2) {
		int id = 0;

		if(contract2==0) {
			return "";
		}
		switch(contract2) {
		case 3:
			id = R.string.contract2_ouvert;
			break;
		case 2:
			id = R.string.contract2_schwarz;
			break;
		case 1:
			id = R.string.contract2_schneider;
			break;
		default:
			break;
		}
		Resources resources = main.context.getResources();
		return resources.getString(id);
	}

	String getRankString(int rank) {
		Resources resources = main.context.getResources();

		int id = 0;
		switch(rank) {
		case 1:
			id = R.string.str_games_first;
			break;
		case 2:
			id = R.string.str_games_second;
			break;
		case 3:
			id = R.string.str_games_third;
			break;
		case 4:
			id = R.string.str_games_fourth;
			break;
		default:
			break;
		}
		return resources.getString(id);
	}

	/**
	 * Labels west, north and east; south is never labelled.
	 */
	void drawPlayerName(Canvas c) {
		int x, y;

		x = main.getCanvasWidth()/2;
		y = getMulRatioY(posNameY);
		if(main.engine.checkValidPlayer(2)) {
			drawText(c, getPlayerName(2), 0, y, 2);
		}
		if(main.engine.checkValidPlayer(3)) {
			drawText(c, getPlayerName(3), x, 0, 3);
		}
		if(main.engine.checkValidPlayer(4)) {
			drawText(c, getPlayerName(4), 0, y, 4);
		}
	}

	/**
	 * Computes the text path for drawInfoLineText: west runs down the left edge centred on y,
	 * north runs across the top centred on x, east runs up the right edge. Empty or null text
	 * draws nothing.
	 */
	void drawText(Canvas c, String str, int x, int y, int level) {
		int startX, startY, endX, endY;
		int strWidth, strHeight;
		TextPaint tp;

		if(str==null||str.equals("")) {
			return;
		}

		tp = getInfoLineTextPaint(getFontSizeName());
		strWidth = getInfoLineTextWidth(tp, str);
		strHeight = getInfoLineTextHeight(tp);

		startX = 0;
		startY = 0;
		endX = 0;
		endY = 0;
		if(level==2) {
			// W: text runs vertically along the left edge
			x = 0;
			y -= (strWidth/2);
			startY = y+main.getStartPosYPlusDiffY();
			endY = startY+strWidth;
		}
		else if(level==3) {
			// N: text runs horizontally along the top edge
			x -= (strWidth/2);
			x += main.getDiffX();
			startX = x;
			startY = main.getDiffY();
			endX = startX+strWidth;
			endY = startY;
		}
		else if(level==4) {
			// E: text runs vertically along the right edge
			y += (strWidth/2);
			startX = main.getCanvasWidth();
			startY = y+main.getStartPosYPlusDiffY();
			endX = startX;
			endY = startY-strWidth;
		}

		drawInfoLineText(c, tp, str, strWidth, strHeight, startX, startY, endX, endY);
	}






	/**
	 * True once every client has sent its final ok.
	 */
	boolean checkNetInitDone() {

		for (int i = 0; i < main.net.getClientCount(); i++) {
			if (netInitStageCheck[i] == false)
				return false;
		}
		return true;
	}

	/**
	 * Only the device owning the seat sends: the local player's turn, or on the server one of its
	 * computer seats.
	 */
	boolean checkNetWrite() {

		if (checkNet()) {

			int turn = main.engine.getTurn();
			if (turn == 1)
				return true;
			else if (checkNetAI(turn))
				return true;
		}
		return false;
	}

	/**
	 * Computer seats exist only on the server (connection type 0), as player types 5 and 6.
	 */
	boolean checkNetAI(int player){

		if (main.net.getConnectionType() != 0)
			return false;

		if ((main.net.getPlayerType(player) == 5)
			|| (main.net.getPlayerType(player) == 6)) {
			return true;
		}
		return false;
	}

	boolean checkNetServer(){

		if (main.net.getConnectionType() == 0)
			return true;
		else
			return false;
	}

	/**
	 * Four empty slots; slot 0 holds this device's own name, and the server puts client i's name
	 * at i + 1.
	 */
	void initNet() {

		netInitStage = new int[4];
		netInitStageCheck = new boolean[4];
		netPlayerName = new String[4];
		for (int i = 0; i < 4; i++) {
			netInitStage[i] = 0;
			netInitStageCheck[i] = false;
			netPlayerName[i] = null;
		}

		netPlayerName[0] = netGetName();
		netFirstDealer = 0;
		netInitStageClient = 0;

		main.settings.initNetValue();

	}

	/**
	 * Enters the connecting view state 10 and resets network values.
	 */
	@Override
	void doNet() {

		state = 10;
		errorNetFlg = false;
		setNetFlg(true);

		initNet();

		initNetOnlineState();

		drawView();
	}

	/**
	 * Polled repeatedly: the server advances each client's handshake one step, a client advances
	 * its own.
	 */
	@Override
	void doNetInit() {

		try {

			if (main.net.getConnectionType() == 0) {

				for (int i = 0; i < main.net.getClientCount(); i++)
					netServer(i);
			}
			else
				netClient();
		}
		catch (IOException e) {

			errorNet();
		}
	}

	// Server side of the connection handshake, advanced one stage per call for each client
	void netServer(int client) throws IOException {

		// Stages: 0 expects the greeting, 1 echoes it, 2 stores the client's name, 3 acknowledges,
		// 4 expects the position query, 5 answers non-dealer, 6 answers setting queries until the
		// client says ok. A null read means nothing has arrived, so the stage stays and the next
		// poll retries. A wrong greeting or query throws IOException, handled by errorNet.
		if (netInitStage[client] == 0) {

			String reply = main.net.readFromClient(client);
			if (reply == null) {
				return;
			}

			if (!reply.equals("hello skat")) {
				throw new IOException();
			}
			netInitStage[client]++;
		}
		else if (netInitStage[client] == 1) {

			main.net.writeToClient(client, "hello skat");
			netInitStage[client]++;
		}
		else if (netInitStage[client] == 2) {

			String reply = main.net.readFromClient(client);
			if (reply == null) {
				return;
			}

			netPlayerName[client + 1] = reply;
			netInitStage[client]++;
		}
		else if (netInitStage[client] == 3) {

			main.net.writeToClient(client, "ok");
			netInitStage[client]++;
		}
		else if (netInitStage[client] == 4) {

			String reply = main.net.readFromClient(client);
			if (reply == null) {
				return;
			}

			if (!reply.equals("position")) {
				throw new IOException();
			}
			netInitStage[client]++;
		}
		else if (netInitStage[client] == 5) {

			main.net.writeToClient(client, "non-dealer");
			netInitStage[client]++;
		}
		else if (netInitStage[client] == 6) {

			String reply = main.net.readFromClient(client);
			if (reply == null) {
				return;
			}

			// Each answer also stores the server's value as the network value, so both sides play
			// with the server's rules. Unknown queries get disable, which the client reads as
			// keeping its own value.
			if (reply.equals("players")) {

				int reply2 = main.settings.getPlayers();
				main.settings.setNetPlayers(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("tournament")) {

				int reply2 = main.settings.getTournament() ? 1 : 0;
				main.settings.setNetTournament(main.settings.getTournament());

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("games")) {

				int reply2 = main.settings.getGames();
				main.settings.setNetGames(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("grand")) {

				int reply2 = main.settings.getGrand();
				main.settings.setNetGrand(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("null game")) {

				int reply2 = main.settings.getNullGame();
				main.settings.setNetNullGame(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("hand game")) {

				int reply2 = main.settings.getHandGame();
				main.settings.setNetHandGame(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("concede")) {

				int reply2 = main.settings.getConcede() ? 1 : 0;
				main.settings.setNetConcede(main.settings.getConcede());

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("game shortcut")) {

				int reply2 = main.settings.getGameShortcut() ? 1 : 0;
				main.settings.setNetGameShortcut(main.settings.getGameShortcut());

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("kontra")) {

				int reply2 = main.settings.getKontra() ? 1 : 0;
				main.settings.setNetKontra(main.settings.getKontra());

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("ramsch points")) {

				int reply2 = main.settings.getRamschPoints();
				main.settings.setNetRamschPoints(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("ramsch virgin")) {

				int reply2 = main.settings.getRamschVirgin();
				main.settings.setNetRamschVirgin(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("ramsch two virgins")) {

				int reply2 = main.settings.getRamschTwoVirgins();
				main.settings.setNetRamschTwoVirgins(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("resuming")) {

				String reply2;
				if (main.net.checkResume()) {

					NetResumeData data = new NetResumeData(main);
					data.setData();

					// The resume snapshot is sent encrypted, or none for a new game.
					reply2 = Common.encrypt(data.getDataString(), "-*+!%!$%(+!$/*(%!");
				}
				else
					reply2 = "none";

				main.net.writeToClient(client, reply2);
			}
			else if (reply.equals("ok")) {

				// Client finished. When all clients are connected and finished, names are
				// completed and numbered, seats are shuffled for a new game or restored from the
				// saved roster, and the seating dialog opens on the UI thread.
				netInitStageCheck[client] = true;

				if (main.net.checkAllConnect()) {
					if (checkNetInitDone()) {

						netSetName();
						main.net.setPlayerName(netPlayerName);

						if (!main.net.checkResume()) {
							main.net.shufflePlayer();
						}
						else {

							main.net.setResumingData(netSavedPlayerType, netSavedPlayerName);
						}

						netServerSeatingDialog();
					}
				}
			}
			else
				main.net.writeToClient(client, "disable");
		}
	}

	void netServerSeatingDialog() {

		new Thread(new Runnable() {

			public void run() {

				main.context.handler.post(new Runnable() {

					public void run() {

						main.net.setServerSeatingDialog();
					}
				});
			}
		}).start();
	}

	/**
	 * Seating dialog cancelled: back to idle.
	 */
	public void netServerInitCancel() {

		state = 0;
	}

	/**
	 * Seating done: sends each client its seat and the roster.
	 */
	public void netServerInitEnd(){

		try {
			netWriteSettings();
		} catch (IOException e) {

			errorNet();
		}
	}

	// Client side of the connection handshake, advanced one stage per call
	void netClient() throws IOException {

		// Mirror of netServer: even stages send, odd stages wait for the answer and retry on null.
		// Each setting query is followed by its answer, and disable keeps the client's own value.
		// The last stage sends ok and waits for the settings in engine state -1.
		if (netInitStageClient == 0) {

			main.net.writeToServer("hello skat");
			netInitStageClient++;
		}
		else if (netInitStageClient == 1) {

			String reply = main.net.readFromServer();
			if (reply == null) {
				return;
			}

			if (!reply.equals("hello skat")) {
				throw new IOException();
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 2) {

			String reply = netGetName();
			main.net.writeToServer(reply);
			netInitStageClient++;
		}
		else if (netInitStageClient == 3) {

			String reply = main.net.readFromServer();
			if (reply == null) {
				return;
			}

			if (!reply.equals("ok")) {
				throw new IOException();
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 4) {

			main.net.writeToServer("position");
			netInitStageClient++;
		}
		else if (netInitStageClient == 5) {

			String reply = main.net.readFromServer();
			if (reply == null) {
				return;
			}

			if (!reply.equals("non-dealer")) {
				throw new IOException();
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 6) {

			main.net.writeToServer("players");
			netInitStageClient++;
		}
		else if (netInitStageClient == 7) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetPlayers(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 8) {

			main.net.writeToServer("tournament");
			netInitStageClient++;
		}
		else if (netInitStageClient == 9) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				boolean bool = (Integer.parseInt(reply) == 1)? true: false;

				main.settings.setNetTournament(bool);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 10) {

			main.net.writeToServer("games");
			netInitStageClient++;
		}
		else if (netInitStageClient == 11) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetGames(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 12) {

			main.net.writeToServer("grand");
			netInitStageClient++;
		}
		else if (netInitStageClient == 13) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetGrand(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 14) {

			main.net.writeToServer("null game");
			netInitStageClient++;
		}
		else if (netInitStageClient == 15) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetNullGame(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 16) {

			main.net.writeToServer("hand game");
			netInitStageClient++;
		}
		else if (netInitStageClient == 17) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetHandGame(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 18) {

			main.net.writeToServer("concede");
			netInitStageClient++;
		}
		else if (netInitStageClient == 19) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				boolean bool = (Integer.parseInt(reply) == 1)? true: false;

				main.settings.setNetConcede(bool);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 20) {

			main.net.writeToServer("game shortcut");
			netInitStageClient++;
		}
		else if (netInitStageClient == 21) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				boolean bool = (Integer.parseInt(reply) == 1)? true: false;

				main.settings.setNetGameShortcut(bool);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 22) {

			main.net.writeToServer("kontra");
			netInitStageClient++;
		}
		else if (netInitStageClient == 23) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				boolean bool = (Integer.parseInt(reply) == 1)? true: false;

				main.settings.setNetKontra(bool);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 24) {

			main.net.writeToServer("ramsch points");
			netInitStageClient++;
		}
		else if (netInitStageClient == 25) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetRamschPoints(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 26) {

			main.net.writeToServer("ramsch virgin");
			netInitStageClient++;
		}
		else if (netInitStageClient == 27) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetRamschVirgin(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 28) {

			main.net.writeToServer("ramsch two virgins");
			netInitStageClient++;
		}
		else if (netInitStageClient == 29) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetRamschTwoVirgins(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 30) {

			main.net.writeToServer("resuming");
			netInitStageClient++;
		}
		else if (netInitStageClient == 31) {

			String reply = main.net.read();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				if (!reply.equals("none")) {

					// The resume snapshot arrives encrypted with the same key the server used.
					netResumingData = Common.decrypt(reply, "-*+!%!$%(+!$/*(%!");
				}
				else {

					netResumingData = null;
				}
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 32) {

			main.net.writeToServer("ok");

			main.engine.setState(-1);

			state = 5;
			main.net.showConnected();

			drawView();
		}
	}

	/**
	 * Reads the message expected in the current engine state and replays it through the same click
	 * handler. States 14 to 17 carry no message and run directly. Returns true when a message was
	 * taken.
	 */
	boolean doNetRead() {

		boolean flg = false;

		try {
			if (main.engine.getState() == -1) {

				flg = netReadSettings();
			}
			else if ((main.engine.getState() == 0)
				|| (main.engine.getState() == 3)) {

				flg = netReadDeal();
			}
			else if (main.engine.getState() == 4) {

				flg = netReadBid1();
			}
			else if (main.engine.getState() == 5) {

				flg = netReadBid1Reply();
			}
			else if (main.engine.getState() == 6) {

				flg = netReadBid2();
			}
			else if (main.engine.getState() == 7) {

				flg = netReadBid2Reply();
			}
			else if (main.engine.getState() == 8) {

				flg = netReadBid3();
			}
			else if (main.engine.getState() == 9) {

				flg = netReadSkat();
			}
			else if (main.engine.getState() == 11) {

				flg = netReadSkatDone();
			}
			else if (main.engine.getState() == 13) {

				flg = netReadContract();
			}
			else if (main.engine.getState() == 14) {

				clickContract1();
			}
			else if (main.engine.getState() == 15) {

				clickContract1Suit();
			}
			else if (main.engine.getState() == 16) {

				clickContract2();
			}
			else if (main.engine.getState() == 17) {

				clickOuvert();
			}
			else if (main.engine.getState() == 18) {

				flg = netReadTrick();
			}
			else if (main.engine.getState() == 26) {

				flg = netReadKontra();
			}
		}
		catch (IOException e){

			errorNet();
		}
		return flg;
	}

	/**
	 * Connection notice during setup; afterwards, when not connected, the number of online rooms
	 * if there are any.
	 */
	void drawNetNotification(Canvas canvas) {

		if (main.context.isReplayMode())
			return;

		if ((state == 9) || (state == 10) || main.engine.getState() == -1)
			drawNotification(canvas, main.context.getString(R.string.net_msg_init));
		else {
			if (!checkNetConnection() && onlineNotify != null) {

				int count = NetOnlineNotify.getRoomCount();
				if (count > 0) {
					String msg = main.context.getString(R.string.online_notify);
					msg = msg.replace("#count#", String.valueOf(count));
					drawNotification(canvas, msg);
				}
			}
		}
	}

	/**
	 * Resets the handshake after a network error.
	 */
	@Override
	void doNetError() {

		initNet();
		forceDrawView();
	}

	/**
	 * A disconnect of player 0, or with state 1, abandons the game.
	 */
	void doNetOnlineDisconnect(int player, int state) {

		errorNet();
		if ((player == 0) || (state == 1)) {

			main.vPanel.initNewgame(false);
		}
		forceDrawView();
	}

	void drawNetOnlineState(Canvas canvas) {

		if (!checkNetOnline())
			return;

		if ((main.net == null) || !checkNet())
			return;

		if (netOnlineState == null)
			return;

		if (main.engine.checkValidPlayer(2))
			drawNetOnlineStateIcon(canvas, 2);
		if (main.engine.checkValidPlayer(3))
			drawNetOnlineStateIcon(canvas, 3);
		if (main.engine.checkValidPlayer(4))
			drawNetOnlineStateIcon(canvas, 4);
	}

	/**
	 * Rematch icon first, then the connection icon on the same spot. Connection states 0 and 1
	 * draw nothing, nor does rematch state 4.
	 */
	void drawNetOnlineStateIcon(Canvas canvas, int player) {

		int pos = main.engine.getPlayerNumber();
		int relative = main.net.getPlayerIndex(pos, player);

		int cpuState = netOnlineStateRematch[relative];
		if (cpuState != 4) {
			int x = getNetOnlineStateIconPosX(player);
			int y = getNetOnlineStateIconPosY(player);

			if (cpuState == 5) {

				main.drawBitmapWithoutStart(canvas, bmpIconRematch, x, y);
			}
			else if (cpuState == 6) {

				main.drawBitmapWithoutStart(canvas, bmpIconRematchCancel, x, y);
			}
		}

		cpuState = netOnlineState[relative];
		if ((cpuState != 0) && (cpuState != 1)) {

			int x = getNetOnlineStateIconPosX(player);
			int y = getNetOnlineStateIconPosY(player);

			if (cpuState == 2) {

				main.drawBitmapWithoutStart(canvas, bmpIconWarning, x, y);
			}
			else if (cpuState == 3) {

				main.drawBitmapWithoutStart(canvas, bmpIconDisconnect, x, y);
			}
		}
	}

	/**
	 * West icon at the left edge, north centred at the top, east at the right edge.
	 */
	int getNetOnlineStateIconPosX(int player) {

		if (player == 2)
			return 0;
		else if (player == 3)
			return (canvasWidth - bmpIconDisconnect.getWidth()) / 2;
		else if (player == 4)
			return main.getCanvasWidth() - bmpIconDisconnect.getWidth();

		return 0;
	}

	int getNetOnlineStateIconPosY(int player) {

		if (player == 2)
			return getMulRatioY(posNameY) - bmpIconDisconnect.getHeight() / 2 + main.getStartPosYPlusDiffY();
		else if (player == 3)
			return main.getDiffY();
		else if (player == 4)
			return getMulRatioY(posNameY) - bmpIconDisconnect.getHeight() / 2 + main.getStartPosYPlusDiffY();

		return 0;
	}


	void initNetOnlineState() {

		netOnlineState = new int[4];
		for (int i = 0; i < netOnlineState.length; i++)
			netOnlineState[i] = 0;

		initNetOnlineStateRematch();
	}

	void initNetOnlineStateRematch() {

		netOnlineStateRematch = new int[4];
		for (int i = 0; i < netOnlineStateRematch.length; i++)
			netOnlineStateRematch[i] = 0;
		netOnlineRematch = false;
	}

	/**
	 * First deal of an online rematch: tells the service play has resumed (state 4) and clears the
	 * rematch flag.
	 */
	void initNetGame() {

		if (checkNetOnline() && netOnlineRematch) {

			main.net.changeState(4);
			netOnlineRematch = false;
		}
	}

	/**
	 * Routes an online state event to every seat whose type code matches: 4, 5 and 6 are rematch
	 * states, anything else a connection state.
	 */
	void doNetOnlineChangeState(int code, int state) {

		for (int i = 0; i < netPlayerType.length; i++) {

			if (netPlayerType[i] == code) {

				if ((state == 5)
					|| (state == 6) || (state == 4)) {
					netOnlineStateRematch[i] = state;
				}
				else
					netOnlineState[i] = state;
			}
		}

		forceDrawView();
	}

	

	/**
	 * The server sends each client its seat letter, a tab and the names joined by tabs, plus a
	 * newline and tab-joined types for online games, so a client seated west receives "W\t"
	 * followed by the roster. The server deals first as south. Without a resume a new game is set
	 * up; with one, play continues at the saved state.
	 */
	void netWriteSettings() throws IOException {
		netSaveFlg = true;
		netSavedPlayerIndex = main.net.getPlayerIndex();
		netSavedPlayerType = main.net.getPlayerType();
		netSavedPlayerName = main.net.getPlayerName();
		netFirstDealer = 1;
		netPlayerDirection = 1;
		netPlayerName = main.net.getPlayerName();
		if (main.net instanceof NetOnlineService) { 
			netPlayerType = main.net.getPlayerType();
		}

		String nameStr = Common.joinStringArray(netPlayerName, "\t");

		String typeStr = "";
		if (main.net instanceof NetOnlineService) {
			typeStr = Common.joinIntegerArray(netPlayerType, "\t");
		}

		String str;
		if (main.net instanceof NetOnlineService) {
			str = nameStr + "\n" + typeStr;
		} else {
			str = nameStr;
		}

		int[] pl = main.engine.getAllPlayerList();
		for (int i = 0; i < pl.length; i++) {
			int p = pl[i];
			if (p == 1) 
				continue;
			int fl = main.net.getPlayerType(p);
			int idx = main.net.getConnectionIndex(fl);
			if (idx < 0) 
				continue;
			String str2 = netGetDirectionString(p) + "\t" + str;
			main.net.writeToClient(idx, str2);
		}

		if (!main.net.checkResume()) {
			initNewgameValue();
			initBrain();
			main.log.initData(main.settings);
			main.log.data.setDealer(netFirstDealer);
			main.log.data.setGameSettings(main.settings);
			main.engine.newgame();
			main.engine.setDealer(1);
			main.engine.setState(0);
			state = 6;
			main.net.showConnected();
		} else {
			state = getThinkState();
			setTitleBar();
		}
		drawView();
	}

	/**
	 * Client side: splits off the types line for online games, takes its seat from the first field
	 * and rotates names and types so they line up with this device's seats. Example with four
	 * players seated west: shift 1, and the dealer is east. The -1 in split keeps empty trailing
	 * fields. Without resume data it waits in state 3 for the deck; otherwise it loads the
	 * snapshot.
	 */
	boolean netReadSettings() throws IOException {
		String tp;

		String str = main.net.read();
		if (str == null) 
			return false;

		if (main.net instanceof NetOnlineService) {
			String[] tmp = str.split("\n");
			str = tmp[0];
			tp = tmp[1];
		} else {
			tp = "";
		}

		netSaveFlg = false;
		netSavedPlayerIndex = 0;
		netSavedPlayerType = null;
		netSavedPlayerName = null;

		String[] sr = str.split("\t", -1);
		for (int i = 0; i < netPlayerName.length; i++) {
			netPlayerName[i] = sr[i + 1];
		}
		netPlayerDirection = netGetDirection(sr[0]);
		int firstDealer = netGetDealerDirection(netPlayerDirection);

		int shf = netGetShiftCount(netPlayerDirection);
		int pn = main.engine.getPlayerNumber();
		netPlayerName = Common.shiftLeftStringArray(netPlayerName, shf, pn);

		if (main.net instanceof NetOnlineService) {
			String[] sr2 = tp.split("\t", -1);
			sr2 = Common.shiftLeftStringArray(sr2, shf, pn);
			netPlayerType = new int[sr2.length];
			for (int i = 0; i < sr2.length; i++) {
				netPlayerType[i] = Integer.parseInt(sr2[i]);
			}
		}


		netFirstDealer = firstDealer;
		main.log.initData(main.settings);
		main.log.data.setDealer(netFirstDealer);
		main.log.data.setGameSettings(main.settings);
		initNewgameValue();
		if (netResumingData == null) {
			main.engine.newgame();
			main.engine.setDealer(firstDealer);
			main.engine.setState(3);
		} else {
			NetResumeData rd = new NetResumeData(main);
			rd.setDataString(netResumingData);
			rd.loadData(netPlayerDirection);
			state = getThinkState();
			setTitleBar();
			main.context.setShowBanner(false);
			if (netResumeEvent()) 
				return true;
		}

		drawView();
		return true;
	}

	/**
	 * After a resume, continues at once if this device must deal or automatic face-down must
	 * collect a trick.
	 */
	boolean netResumeEvent() {
		if (main.engine.getState() == 3) {
			if (main.engine.getDealer() == 1) {
				clickDeal();
				return true;
			}
		} else if (main.engine.getState() == 20) {
			if (main.settings.getAutoFaceDown()) {
				clickTrickCheckArrow();
				return true;
			}
		}
		return false;
	}
	
	// Directions: 1 = S, 2 = W, 3 = N, 4 = E
	int netGetDealerDirection(int pl) {
		// Seat where the server, which deals first, appears from the given seat. Four players:
		// west sees it east, north sees it north, east sees it west; two players always see it
		// north.
		int pn = main.engine.getPlayerNumber();
		if (pn == 2) {
			return 3;
		} else if (pn == 3) {
			if (pl == 2) {
				return 4;
			} else if (pl == 4) {
				return 2;
			}
		} else if (pn == 4) {
			if (pl == 2) {
				return 4;
			} else if (pl == 3) {
				return 3;
			} else if (pl == 4) {
				return 2;
			}
		}
		return 0;
	}
	
	String netGetName() {
		if (checkNetOnline()) {
			return main.settings.getOnlineName();
		} else {
			return main.settings.getPlayerName();
		}
	}
	
	/**
	 * Fills empty seats with the AI name, cuts names to at most the maximum length and numbers
	 * equal names: two seats named "Player" become "Player1" and "Player2".
	 */
	void netSetName() {
		int pn = main.engine.getPlayerNumber();
		
		for (int i = 0; i < pn; i++) {
			if (netPlayerName[i] == null) {
				String cs = main.context.getResources().getString(R.string.net_ai_name);
				netPlayerName[i] = cs;
			}
		}
		int ml = main.getResources().getInteger(R.integer.max_length_net_name);
		for (int i = 0; i < netPlayerName.length; i++) {
			if (netPlayerName[i] != null && netPlayerName[i].length() >= ml) {
				netPlayerName[i] = netPlayerName[i].substring(0, ml);
			}
		}
		
		// Number duplicate names so that each player is distinguishable
		for (int i = 0; i < netPlayerName.length; i++) {
			boolean[] bl = new boolean[netPlayerName.length];
			for (int j = 0; j < bl.length; j++) {
				bl[j] = false;
			}
			bl[i] = true;
			int cn = 0;
			for (int j = 0; j < netPlayerName.length; j++) {
				if (i == j) 
					continue;
				String s1 = netPlayerName[i];
				if (s1 == null) 
					continue;
				String s2 = netPlayerName[j];
				if (s2 == null) 
					continue;
				if (s1.equals(s2)) {
					bl[j] = true;
					cn++;
				}
			}
			if (cn > 0) {
				int c0 = 0;
				for (int j = 0; j < bl.length; j++) {
					if (bl[j]) {
						c0++;
						netPlayerName[j] = netPlayerName[j] + String.valueOf(c0);
					}
				}
			}
		}
	}
	
	/**
	 * Level label in parentheses; an unknown level gives "()".
	 */
	public String netGetAILevelString(int lv) {
		String str = "";

		if (lv == 120) {
			str = main.context.getString(R.string.str_ai_level_0);
		} else if (lv == 101) {
			str = main.context.getString(R.string.str_ai_level_1d);
		} else if (lv == 102) {
			str = main.context.getString(R.string.str_ai_level_1);
		} else if (lv == 103) {
			str = main.context.getString(R.string.str_ai_level_1a);
		} else if (lv == 104) {
			str = main.context.getString(R.string.str_ai_level_2d);
		} else if (lv == 105) {
			str = main.context.getString(R.string.str_ai_level_2);
		} else if (lv == 106) {
			str = main.context.getString(R.string.str_ai_level_2a);
		} else if (lv == 107) {
			str = main.context.getString(R.string.str_ai_level_3d);
		} else if (lv == 108) {
			str = main.context.getString(R.string.str_ai_level_3);
		} else if (lv == 109) {
			str = main.context.getString(R.string.str_ai_level_3a);
		} else if (lv == 110) {
			str = main.context.getString(R.string.str_ai_level_x);
		}

		return "(" + str + ")";
	}
	
	/**
	 * Rotation needed to view the server's list from the given seat: west 1, north 2, east 3 in
	 * four-player games.
	 */
	int netGetShiftCount(int pl) {
		int pn = main.engine.getPlayerNumber();
		if (pn == 2) {
			if (pl == 3) {
				return 1;
			}
		} else if (pn == 3) {
			if (pl == 2) {
				return 1;
			} else if (pl == 4) {
				return 2;
			}
		} else if (pn == 4) {
			if (pl == 2) {
				return 1;
			} else if (pl == 3) {
				return 2;
			} else if (pl == 4) {
				return 3;
			}
		}
		return 0;
	}
	
	String netGetDirectionString(int pl) {
		if (pl == 1) {
			return "S";
		} else if (pl == 2) {
			return "W";
		} else if (pl == 3) {
			return "N";
		} else if (pl == 4) {
			return "E";
		}
		return "";
	}
	
	int netGetDirection(String cs) {
		if (cs == null) {
			return 0;
		} else if (cs.equals("S")) {
			return 1;
		} else if (cs.equals("W")) {
			return 2;
		} else if (cs.equals("N")) {
			return 3;
		} else if (cs.equals("E")) {
			return 4;
		}
		return 0;
	}

	/**
	 * Sends the remaining deck encrypted; the reader decrypts it into a fresh layout and deals the
	 * same cards.
	 */
	void netWriteDeal() throws IOException {
		CardLayout cl = main.engine.getCardLayout();
		String str = cl.pile.getDataString();
		main.net.write(Common.encrypt(str, "-*+!%!$%(+!$/*(%!"));
	}

	boolean netReadDeal() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		main.engine.setState(3);
		CardLayout cl = main.engine.getCardLayout();
		cl.initLayout();
		String str2 = Common.decrypt(str, "-*+!%!$%(+!$/*(%!");
		cl.pile.setDataString(str2);

		motionSeq = 0;
		setAnimationDeal();
		return true;
	}
	
	/**
	 * Wire formats are "bid1:<n>" and "bid1:pass"; the readers throw IOException on anything else.
	 */
	void netWriteBid1(int cn) throws IOException {
		main.net.write("bid1:" + String.valueOf(cn));
	}
	
	void netWriteBid1Pass() throws IOException {
		main.net.write("bid1:pass");
	}
	
	boolean netReadBid1() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		// Pass is tested before the prefix, since it also starts with bid1.
		if (str.equals("bid1:pass")) {
			clickBid1Pass();
		} else if (str.startsWith("bid1")) {
			int n = Integer.parseInt(str.split(":")[1]);
			clickBid1(n);
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteBid1ReplyYes() throws IOException {
		main.net.write("bid1r:yes");
	}
	
	void netWriteBid1ReplyPass() throws IOException {
		main.net.write("bid1r:pass");
	}
	
	boolean netReadBid1Reply() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.equals("bid1r:yes")) {
			clickBid1ReplyYes();
		} else if (str.equals("bid1r:pass")) {
			clickBid1ReplyPass();
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteBid2(int cn) throws IOException {
		main.net.write("bid2:" + String.valueOf(cn));
	}
	
	void netWriteBid2Pass() throws IOException {
		main.net.write("bid2:pass");
	}
	
	boolean netReadBid2() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.equals("bid2:pass")) {
			clickBid2Pass();
		} else if (str.startsWith("bid2")) {
			int n = Integer.parseInt(str.split(":")[1]);
			clickBid2(n);
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteBid2ReplyYes() throws IOException {
		main.net.write("bid2r:yes");
	}
	
	void netWriteBid2ReplyPass() throws IOException {
		main.net.write("bid2r:pass");
	}
	
	boolean netReadBid2Reply() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.equals("bid2r:yes")) {
			clickBid2ReplyYes();
		} else if (str.equals("bid2r:pass")) {
			clickBid2ReplyPass();
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteBid3() throws IOException {
		main.net.write("bid3:yes");
	}
	
	void netWriteBid3Pass() throws IOException {
		main.net.write("bid3:pass");
	}
	
	boolean netReadBid3() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.equals("bid3:yes")) {
			clickBid3();
		} else if (str.equals("bid3:pass")) {
			clickBid3Pass();
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteSkatPass() throws IOException {
		main.net.write("skat:pass");
	}
	
	void netWriteSkat() throws IOException {
		main.net.write("skat");
	}
	
	boolean netReadSkat() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.equals("skat:pass")) {
			clickSkatPass();
		} else if (str.equals("skat")) {
			clickSkat();
		} else {
			throw new IOException();
		}
		return true;
	}
	
	/**
	 * "skat:<key>#<key>"; netReadSkat uses the same prefix, and the engine state decides which
	 * reader runs.
	 */
	void netWriteSkatDone(Card[] ca) throws IOException {
		String str = ca[0].getKey() + "#" + ca[1].getKey();
		main.net.write("skat:" + str);
	}
	
	boolean netReadSkatDone() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.startsWith("skat")) {
			String[] sr1 = str.split(":");
			String[] sr2 = sr1[1].split("#");
			int[] ci = new int[sr2.length];
			for (int i = 0; i < sr2.length; i++) {
				ci[i] = Integer.parseInt(sr2[i]);
			}
			setSkat(ci);
			clickSkatDone(ci);
		} else {
			throw new IOException();
		}
		return true;
	}
	
	/**
	 * "contract:<type>#<suit>#<extras>#<1 or 0 for concede>".
	 */
	void netWriteContract(int c1, int suit, int c2, boolean ok) throws IOException {
		String s1 = String.valueOf(c1) + "#" + String.valueOf(suit) + "#" + String.valueOf(c2) + "#" + (ok ? "1" : "0");
		main.net.write("contract:" + s1);
	}
	
	boolean netReadContract() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.startsWith("contract")) {
			String[] sr1 = str.split(":");
			String[] sr2 = sr1[1].split("#");
			int c1 = Integer.parseInt(sr2[0]);
			int suit = Integer.parseInt(sr2[1]);
			int c2 = Integer.parseInt(sr2[2]);
			boolean ok = (Integer.parseInt(sr2[3]) == 1);
			main.engine.setContract1(c1);
			main.engine.setTrumpSuit(suit);
			main.engine.setContract2(c2);
			main.engine.setConceding(ok);
			clickContract();
		} else {
			throw new IOException();
		}
		return true;
	}
	
	/**
	 * A card travels as its key; the receiver finds its own slot with getHandIndexFromKey.
	 */
	void netWriteTrick(int idx) throws IOException {
		int key = main.engine.getHandKeyFromIndex(idx);
		main.net.write("trick:" + String.valueOf(key));
	}
	
	void netWriteKontra() throws IOException {
		main.net.write("kontra");
	}
	
	/**
	 * During tricks a defender may send kontra instead of a card.
	 */
	boolean netReadTrick() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.startsWith("trick")) {
			String[] s1 = str.split(":");
			int key = Integer.parseInt(s1[1]);
			int idx = main.engine.getHandIndexFromKey(key);
			clickTrickCard(idx);
		} else if (str.equals("kontra")) {
			clickKontra();
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteKontraOk() throws IOException {
		main.net.write("kontra:ok");
	}
	
	void netWriteRekontra() throws IOException {
		main.net.write("kontra:re");
	}
	
	boolean netReadKontra() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.equals("kontra:ok")) {
			clickKontraOk();
		} else if (str.equals("kontra:re")) {
			clickRekontra();
		} else {
			throw new IOException();
		}
		return true;
	}
	

	/**
	 * Timed wait showing the bubble (category 1, type 4).
	 */
	void setAnimationMessageWait() {
		drawView();

		initMotionTime();
		setMotionWait(motionTimeWaitMsg);

		anmManager.init(1, 4);
		startAnimation();
	}

	/**
	 * Applies the pending state and turn. If the view is still animating, the computed state goes
	 * to nextState. Then 3 deals with the next dealer, 22 begins tricks, 23 ends them, and a
	 * pending announcement of the local player runs directly.
	 */
	void exitAnimationMessageWait() {
		main.engine.setState(motionNextState);
		if (motionChangeTurn) 
			setTurn(motionNextPlayer);
		if (state == 4) {
			nextState = getThinkState();
		} else {
			state = getThinkState();
		}
		anmManager.stop();
		initMotionLayout();
		drawView();
		if (motionMessageInit) {
			initDrawMessage();
			drawView();
		}

		if (motionNextState == 3) {
			main.engine.changeDealer();
			clickDeal();
		} else if (motionNextState == 22) {
			clickTrickBegin();
		} else if (motionNextState == 23) {
			clickTrickEnd1();
		} else {
			if (main.engine.getTurn() == 1) {
				if (main.engine.getState() == 14) {
					clickContract1();
				} else if (main.engine.getState() == 15) {
					clickContract1Suit();
				} else if (main.engine.getState() == 16) {
					clickContract2();
				}
			}
		}
	}


	/** 「配る」アニメーション */
	void setAnimationDeal() {
		// Step 0 deals all 32 cards in packets of 3, 3, 3 to the three players in order, 2 to the
		// skat, 4, 4, 4, then 3, 3, 3, ten per player. Step 1 turns the south hand up, step 2
		// sorts it and step 3 is empty. exitAnimationDeal handles the end of each step.
		if (motionSeq == 0) {
			// 準備
			initDeal();

			// レイアウトを取得
			CardLayout layout = main.engine.getCardLayout();

			// アニメーションカードを設定
			Card[] animationCard = new Card[32];
			DrawBitmap[] src = new DrawBitmap[32];
			DrawBitmap[] dest = new DrawBitmap[32];
			boolean[] rotate = new boolean[32];
			float[] startAngle = new float[32];
			float[] endAngle = new float[32];
			int[] hand = new int[32];

			// 手札の配置情報
			int[] dealS = { 2, 3, 4 };
			int[] anmDealS = new int[3];
			int[] xDealS = new int[3];
			int[] yDealS = new int[3];
			int[] oDealS = new int[3];
			boolean[] rotateDealS = new boolean[3];
			float[] angleDealS = new float[3];

			// カードを何回に分けて何枚ずつ配るか
			int[] deal = { 3, 3, 3, 2, 4, 4, 4, 3, 3, 3 };
			// p holds the player order per packet, 0 meaning the skat; p1 counts the cards each
			// order has received, giving the slot of its next card.
			int[] p = { 1, 2, 3, 0, 1, 2, 3, 1, 2, 3 };
			int[] p1 = { 0, 0, 0 };
			int index = 0;
			DrawBitmap areaPile = getBitmapAreaPile();
			for (int i = 0; i < 10; i++) {
				int player = 0;
				if (p[i] > 0) {
					player = main.engine.getPlayerByOrder(p[i]);
				}

				for (int j = 0; j < deal[i]; j++) {
					int n = 0;

					// アニメーションカード
					animationCard[index] = layout.pile.popCard();
					src[index] = areaPile;

					// カードが移動する先
					if (p[i] > 0) {
						n = p1[p[i] - 1];
						p1[p[i] - 1]++;
					}
					// スカート
					if (player == 0) {
						dest[index] = bmpAreaSkat[j];
						// 自分
					} else if (player == 1) {
						dest[index] = getBitmapAreaDealS(n);
						// 自分以外
					} else {
						dest[index] = getBitmapAreaDeal(player);
					}

					hand[index] = getAnimationDealPlayer(player);
					rotate[index] = false;
					startAngle[index] = 0.0f;
					endAngle[index] = 0.0f;

					index++;
				}
			}
			// 手札の位置情報
			for (int i = 0; i < 3; i++) {
				// Start spot, spacing and angle of the west, north and east hands for
				// setMotionDeal.
				int j = dealS[i];
				anmDealS[i] = getAnimationDealPlayer(j);
				DrawBitmap a1 = getBitmapAreaHandByOrder(j, 0, 1);
				xDealS[i] = a1.getPosX();
				yDealS[i] = a1.getPosY();
				oDealS[i] = getHandMargin(j);
				rotateDealS[i] = getRotation(j);
				angleDealS[i] = getAngle(j);
			}

			// アニメーション設定
			setMotionDeal(animationCard, src, dest, hand, anmDealS, xDealS, yDealS,
					oDealS, rotateDealS, angleDealS, 0, rotate, startAngle,
					endAngle);
			anmManager.init(2, 1);
			// Dealing sound, paused immediately if the replay is paused.
			main.soundManager.play(2, getSoundDealLoopCount());
			
			// リプレイ中で一時停止中なら音を止める
			if(main.context.isReplayMode() && replayStopFlg) {
				main.soundManager.pause();
			}

		} else if (motionSeq == 1) {
			// 自分の手札をめくる
			CardLayout layout = main.engine.getCardLayout();
			int d = layout.handS.length;
			Card[] animationCard = new Card[d];
			DrawBitmap[] dest = new DrawBitmap[d];
			for (int i = 0; i < d; i++) {
				animationCard[i] = layout.handS[i];
				dest[i] = getBitmapAreaDealS(i);
			}
			setMotionFlipAll(animationCard, dest, 2);
			anmManager.init(2, 3);

		} else if (motionSeq == 2) {
			// 自分の手札をソート
			CardLayout layout = main.engine.getCardLayout();
			int d = layout.handS.length;
			Card[] animationCard = main.engine.getSortedHandS(true);
			DrawBitmap[] src = new DrawBitmap[d];
			DrawBitmap[] dest = new DrawBitmap[d];
			for (int i = 0; i < animationCard.length; i++) {
				dest[i] = bmpAreaHandS[i];
				for (int j = 0; j < layout.handS.length; j++) {
					if (layout.handS[j] != null
							&& animationCard[i].getKey() == layout.handS[j].getKey()) {
						src[i] = bmpAreaHandS[j];
					}
				}
			}
			for (int i = 0; i < layout.handS.length; i++) {
				layout.handS[i] = null;
			}
			setMotionMoveAll(animationCard, src, dest);
			anmManager.init(2, 6);

		} else if (motionSeq == 3) {
			// なにもしない
			anmManager.init(2, 0);
		}
		startAnimation();
	}

	/** 「配る」アニメーション 後処理 */
	void exitAnimationDeal() {
		// Repeats step 0's packet pattern to place the dealt cards in skat and hands. If the local
		// player is not in this deal, flip and sort are skipped. Step 3 gives middlehand the first
		// bid in state 4.
		if (motionSeq == 0) {
			// レイアウトを取得
			CardLayout layout = main.engine.getCardLayout();

			// カードを何回に分けて何枚ずつ配るか
			int[] deal = { 3, 3, 3, 2, 4, 4, 4, 3, 3, 3 };
			int[] p = { 1, 2, 3, 0, 1, 2, 3, 1, 2, 3 };
			int[] p1 = { 0, 0, 0 };
			int index = 0;
			for (int i = 0; i < 10; i++) {
				int player = 0;
				if (p[i] > 0) {
					player = main.engine.getPlayerByOrder(p[i]);
				}
				for (int j = 0; j < deal[i]; j++) {

					// カードが移動する先
					int e = 0;
					if (p[i] > 0) {
						e = p1[p[i] - 1] ++;
					}
					if (player == 0) {
						layout.skat[j] = mDeal.card[index];
					} else {
						main.engine.getHand(player)[e] = mDeal.card[index];
					}

					index++;
				}

			}

			// 自分がプレイ中なら手札をめくる
			if (main.engine.isActivePlayer(1)) {
				motionSeq ++;
			} else {
				motionSeq = 3;
			}

		} else if (motionSeq == 1) {
			// 自分の手札をめくる
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < layout.handS.length; i++) {
				if (layout.handS[i] != null) {
					layout.handS[i].setReverse(false);
				}
			}

			motionSeq ++;

		} else if (motionSeq == 2) {
			// 自分の手札をソート
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < mMoveAll.card.length; i++) {
				layout.handS[i] = mMoveAll.card[i];
			}

			motionSeq ++;

		} else if (motionSeq == 3) {
			// ゲーム処理の続き
			setTurn(main.engine.getMiddlehand());
			main.engine.setState(4);
			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			return;
		}
		setAnimationDeal();
	}

	/**************************************************************************
	 * 「スカート」アニメーション
	 **************************************************************************/
	/** 「スカート」アニメーション */
	void setAnimationSkat() {
		// 1: 自分
		if (main.engine.getTurn() == 1) {
			setAnimationSkat1();
		} else {
			setAnimationSkat2();
		}
	}

	/** 「スカート」アニメーション後処理 */
	void exitAnimationSkat() {
		if (main.engine.getTurn() == 1) {
			exitAnimationSkat1();
		} else {
			exitAnimationSkat2();
		}
	}

	/** 「スカート」アニメーション（自分） */
	void setAnimationSkat1() {
		// Landscape leaves the cards in place but runs an empty step so the exit still copies the
		// skat into the south skat. Portrait moves them to the exchange spot, then flips them.
		if (motionSeq == 0) {
			// 横画面ではカードを移動しない
			if (main.getOrientation() == 2) {
				anmManager.init(3, 0);
				startAnimation();
				return;
			}
			// スカートのカードを移動
			CardLayout layout = main.engine.getCardLayout();
			Card[] animationCard = new Card[2];
			DrawBitmap[] src = new DrawBitmap[2];
			DrawBitmap[] dest = new DrawBitmap[2];
			for (int i = 0; i < 2; i++) {
				animationCard[i] = layout.skat[i];
				src[i] = bmpAreaSkat[i];
				dest[i] = bmpAreaSkatS[i];
			}
			setMotionMoveAll(animationCard, src, dest, 2);
			anmManager.init(3, 6);
			main.soundManager.play(2);

		} else if (motionSeq == 1) {
			// スカートをめくる
			CardLayout layout = main.engine.getCardLayout();
			Card[] animationCard = layout.skatS;
			DrawBitmap[] dest = bmpAreaSkatS;
			setMotionFlipAll(animationCard, dest, 2);
			anmManager.init(3, 3);
		}
		startAnimation();
	}

	/** 「スカート」アニメーション後処理（自分） */
	void exitAnimationSkat1() {
		// Step 0 moves the cards into the south skat; step 1 turns them up and enters the exchange
		// state 11.
		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < layout.skat.length; i++) {
				layout.skatS[i] = layout.skat[i];
				layout.skat[i] = null;
			}

			motionSeq += 1;

		} else if (motionSeq == 1) {
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < layout.skatS.length; i++) {
				layout.skatS[i].setReverse(false);
			}
			main.engine.setState(11);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			return;
		}
		setAnimationSkat1();
	}

	/** 「スカート」アニメーション（自分以外） */
	void setAnimationSkat2() {

		// Moves the skat to the declarer's skat area with their rotation; step 1 is empty before
		// state 11.
		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			int turn = main.engine.getTurn();

			// スカートのカードを移動
			Card[] animationCard = new Card[2];
			DrawBitmap[] src = new DrawBitmap[2];
			DrawBitmap[] dest = new DrawBitmap[2];
			boolean[] rotate = new boolean[2];
			float[] startAngle = new float[2];
			float[] endAngle = new float[2];
			DrawBitmap[] bmpAreaSkat2 = getBitmapAreaSkat(turn);
			for (int i = 0; i < layout.skat.length; i++) {
				animationCard[i] = layout.skat[i];
				src[i] = bmpAreaSkat[i];
				rotate[i] = getRotation(turn);
				startAngle[i] = 0.0f;
				dest[i] = bmpAreaSkat2[i];
				endAngle[i] = getAngle(turn);
				layout.skat[i] = null;

			}
			setMotionMoveAllTypeC(animationCard, src, dest, 0, rotate,
					startAngle, endAngle);
			anmManager.init(3, 8);
			main.soundManager.play(2);

		} else if (motionSeq == 1) {
			anmManager.init(3, 0);
		}
		startAnimation();
	}

	/** 「スカート」アニメーション後処理（自分以外） */
	void exitAnimationSkat2() {
		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			int turn = main.engine.getTurn();
			for (int i = 0; i < layout.skat.length; i++) {
				main.engine.getSkatCard(turn)[i] = mMoveAllTypeC.card[i];
			}

			motionSeq += 1;

		} else if (motionSeq == 1) {
			main.engine.setState(11);
			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			return;
		}
		setAnimationSkat2();
	}

	/**************************************************************************
	 * 「スカート交換」アニメーション
	 **************************************************************************/
	/** 「スカート交換」アニメーション */
	void setAnimationSkatExchange() {
		// Drag mode swaps the arrays at once and animates only the skat card into the hand. Tap
		// mode moves both cards crosswise and stores them when done. Step 1 sorts the hand.
		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			if(main.settings.getControl() == 2){
				// スカートのカード1枚を手札へ移動
				Card c = layout.skatS[motionSelectedCardIndex2];
				DrawBitmap a_skat = bmpAreaSkatS[motionSelectedCardIndex2];
				DrawBitmap a_hand = bmpAreaHandS[motionSelectedCardIndex];
				layout.skatS[motionSelectedCardIndex2] = layout.handS[motionSelectedCardIndex];
				layout.handS[motionSelectedCardIndex] = c;
				setMotionMove(c, a_skat, a_hand, 2);
				anmManager.init(4, 5);
				main.soundManager.play(1);
			} else {
				// スカートのカードと手札のカードを入れ替え
				Card[] animationCard = new Card[2];
				DrawBitmap[] src = new DrawBitmap[2];
				DrawBitmap[] dest = new DrawBitmap[2];
				animationCard[0] = layout.skatS[motionSelectedCardIndex2];
				animationCard[1] = layout.handS[motionSelectedCardIndex];
				src[0] = bmpAreaSkatS[motionSelectedCardIndex2];
				src[1] = bmpAreaHandS[motionSelectedCardIndex];
				dest[0] = bmpAreaHandS[motionSelectedCardIndex];
				dest[1] = bmpAreaSkatS[motionSelectedCardIndex2];
				layout.skatS[motionSelectedCardIndex2] = null;
				setMotionMoveAll(animationCard, src, dest, 2);
				anmManager.init(4, 6);
			}

		} else if (motionSeq == 1) {
			// 自分の手札をソート
			CardLayout layout = main.engine.getCardLayout();
			int d = layout.handS.length;
			Card[] animationCard = main.engine.getSortedHandS(true);
			DrawBitmap[] src = new DrawBitmap[d];
			DrawBitmap[] dest = new DrawBitmap[d];
			for (int i = 0; i < animationCard.length; i++) {
				dest[i] = bmpAreaHandS[i];
				for (int j = 0; j < layout.handS.length; j++) {
					if (layout.handS[j] != null
							&& animationCard[i].getKey() == layout.handS[j].getKey()) {
						src[i] = bmpAreaHandS[j];
					}
				}
			}
			for (int i = 0; i < layout.handS.length; i++) {
				layout.handS[i] = null;
			}
			setMotionMoveAll(animationCard, src, dest);
			anmManager.init(4, 6);
		}
		startAnimation();
	}

	/** 「スカート交換」アニメーション後処理 */
	void exitAnimationSkatExchange() {
		// card[0] went to the hand slot and card[1] to the skat slot, matching the source order
		// above.
		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			
			if(main.settings.getControl() != 2){
				main.soundManager.play(1);
				layout.skatS[motionSelectedCardIndex2] = mMoveAll.card[1];
				layout.handS[motionSelectedCardIndex] = mMoveAll.card[0];
			}
			motionSeq++;

			// 自分の手札をソート
		} else if (motionSeq == 1) {
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < mMoveAll.card.length; i++) {
				layout.handS[i] = mMoveAll.card[i];
			}

			main.engine.setState(11);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			return;
		}
		setAnimationSkatExchange();
	}

	/**************************************************************************
	 * 「スカートを戻す」アニメーション
	 **************************************************************************/
	/** 「スカートを戻す」アニメーション */
	void setAnimationSkatDone() {
		if (main.engine.getTurn() == 1) {
			setAnimationSkatDone1();
		} else {
			setAnimationSkatDone2();
		}
	}

	/** 「スカートを戻す」アニメーション後処理 */
	void exitAnimationSkatDone() {
		if (main.engine.getTurn() == 1) {
			exitAnimationSkatDone1();
		} else {
			exitAnimationSkatDone2();
		}
	}

	/** 「スカートを戻す」アニメーション（自分） */
	void setAnimationSkatDone1() {
		// Turns the south skat face down, then moves it back to the centre.
		if (motionSeq == 0) {
			// スカートを伏せる
			CardLayout layout = main.engine.getCardLayout();
			Card[] animationCard = layout.skatS;
			DrawBitmap[] dest = bmpAreaSkatS;
			setMotionFlipAll(animationCard, dest, 2);
			anmManager.init(5, 3);
			main.soundManager.play(2);

		} else if (motionSeq == 1) {
			// スカートのカードを移動
			CardLayout layout = main.engine.getCardLayout();

			Card[] animationCard = new Card[2];
			DrawBitmap[] src = new DrawBitmap[2];
			DrawBitmap[] dest = new DrawBitmap[2];
			for (int i = 0; i < 2; i++) {
				animationCard[i] = layout.skatS[i];
				src[i] = bmpAreaSkatS[i];
				dest[i] = bmpAreaSkat[i];
			}
			setMotionMoveAll(animationCard, src, dest, 2);
			anmManager.init(5, 6);

		}
		startAnimation();
	}

	/** 「スカートを戻す」アニメーション後処理（自分） */
	void exitAnimationSkatDone1() {
		// Step 1 returns the cards to the centre skat, prepares the contract dialog defaults and
		// enters state 13.
		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < layout.skatS.length; i++) {
				layout.skatS[i].setReverse(true);
			}

			motionSeq += 1;

		} else if (motionSeq == 1) {
			// スカートのカードを戻す
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < layout.skat.length; i++) {
				layout.skat[i] = layout.skatS[i];
				layout.skatS[i] = null;
			}

			initDialog();
			main.engine.setState(13);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			return;
		}
		setAnimationSkatDone();
	}

	/** 「スカートを戻す」アニメーション（自分以外） */
	void setAnimationSkatDone2() {

		// Moves another declarer's skat back and unrotates it; both slots are emptied as the cards
		// leave.
		if (motionSeq == 0) {
			int turn = main.engine.getTurn();

			// スカートのカードを移動
			Card[] animationCard = new Card[2];
			DrawBitmap[] src = new DrawBitmap[2];
			DrawBitmap[] dest = new DrawBitmap[2];
			boolean[] rotate = new boolean[2];
			float[] startAngle = new float[2];
			float[] endAngle = new float[2];
			Card[] c = main.engine.getSkatCard(turn);
			DrawBitmap[] a = getBitmapAreaSkat(turn);
			for (int i = 0; i < 2; i++) {
				animationCard[1 - i] = c[1 - i];
				src[i] = a[1 - i];
				dest[i] = bmpAreaSkat[i];
				rotate[i] = getRotation(turn);
				startAngle[i] = getAngle(turn);
				endAngle[i] = 0.0f;
				c[1 - i] = null;
			}
			setMotionMoveAllTypeC(animationCard, src, dest, 0, rotate,
					startAngle, endAngle);
			anmManager.init(5, 8);
			main.soundManager.play(2);
		}
		startAnimation();
	}

	/** 「スカートを戻す」アニメーション後処理（自分以外） */
	void exitAnimationSkatDone2() {

		if (motionSeq == 0) {
			CardLayout layout = main.engine.getCardLayout();
			for (int i = 0; i < mMoveAllTypeC.card.length; i++) {
				layout.skat[i] = mMoveAllTypeC.card[i];
			}
			initDialog();
			main.engine.setState(13);
			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			return;
		}
		setAnimationSkatDone();
	}

	/**************************************************************************
	 * 「カードを出す」アニメーション
	 **************************************************************************/
	/** 「カードを出す」アニメーション */
	void setAnimationTrick() {
		if (main.engine.getTurn() == 1) {
			setAnimationTrick1();
		} else {
			setAnimationTrick2();
		}
	}

	/** 「カードを出す」アニメーション後処理 */
	void exitAnimationTrick() {
		if (main.engine.getTurn() == 1) {
			exitAnimationTrick1();
		} else {
			exitAnimationTrick2();
		}
	}

	/** 「カードを出す」アニメーション（自分） */
	void setAnimationTrick1() {
		// Drag mode needs no move, since the card already lies on the frame. Otherwise the chosen
		// card moves to the frame and the rest close up: with four cards and slot 1 chosen, slot 0
		// stays at order 0, slot 2 moves to order 1 and slot 3 to order 2.
		if (motionSeq == 0) {
			if (main.settings.getControl() == 2) {
				anmManager.init(6, 0);
				startAnimation();
				return;
			}
			// 選択したカードを出す位置へ、残りの手札を詰めた位置へ移動
			Card[] hand = main.engine.getHand(1);
			int count = main.engine.getCardCount(hand);
			Card[] animationCard = new Card[count];
			DrawBitmap[] src = new DrawBitmap[count];
			DrawBitmap[] dest = new DrawBitmap[count];
			int n = 0;
			int m = 0;
			for (int i = 0; i < hand.length; i++) {
				Card c = hand[i];
				if (c != null) {
					animationCard[n] = c;
					src[n] = getBitmapAreaHandByOrder(1, n, count);
					if (i == motionSelectedCardIndex) {
						dest[n] = bmpAreaCardS;
					} else {
						dest[n] = getBitmapAreaHandByOrder(1, m, count - 1);
						m++;
					}
					n++;
				}
			}
			setMotionMoveAll(animationCard, src, dest, 2);
			anmManager.init(6, 6);
		}
		startAnimation();
	}






	/**
	 * Maps a seat to the hand index for setMotionDeal: south 0, other seats unchanged, the skat
	 * (0) and unknown values -1.
	 */
	int getAnimationDealPlayer(int ord) {
		switch (ord) {
		case 1:
			return 0;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		default:
			return -1;
		}
	}

	int getAngle(int player) {
		switch (player) {
		case 2:
			return 90;
		case 4:
			return -90;
		default:
			return 0;
		}
	}

	void initLanguage() {
	}

	/**
	 * Puts the card into the trick. If the trick goes on, the first card sets the lead player and
	 * the turn passes. Otherwise the engine finds the winner and, unless automatic face-down
	 * collects it at once, the local player taps the arrow in state 20.
	 */
	void exitAnimationTrick1() {
		
		if (motionSeq == 0) {

			int player = 1;
			
			main.soundManager.play(1);
			CardLayout cl = main.engine.getCardLayout();
			cl.cardS = cl.handS[motionSelectedCardIndex];
			cl.handS[motionSelectedCardIndex] = null;

			initDrawMessage();
			
			if (!main.engine.isTrickEnd()) {
				
				if (main.engine.getLeadPlayer() == 0)
					main.engine.setLeadPlayer(main.engine.getTurn());
				
				changeTurn();

				main.engine.setState(18);
				
			} else {

				main.engine.checkTrick();
				
				if (main.settings.getAutoFaceDown()) {
					
					clickTrickCheckArrow();
					return;
					
				} else {
					
					main.engine.setTurn(player);
					main.engine.setState(20);
					
				}
			}

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();
			
			return;
			
		} else {
		
			setAnimationTrick1();
			
		}
	}

	/**
	 * Plays another seat's card, turning it up on the way if face down. When the hand counts no
	 * cards the card moves alone; otherwise the rest of the hand closes up in the same animation,
	 * as in setAnimationTrick1.
	 */
	void setAnimationTrick2() {

		if (motionSeq == 0) {

			int player = main.engine.getTurn();

			Card[] hand = main.engine.getHand(player);
			int numOfCards = main.engine.getCardCount(hand);
			Card card = hand[motionSelectedCardIndex];

			DrawBitmap bmpOrg = getBitmapAreaHandByOrder(
					player,
					main.engine.getCardOrderByIndex(hand, motionSelectedCardIndex),
					numOfCards
				);
			
			DrawBitmap bmpDst = getBitmapAreaCard(player);
			
			float angle = getAngle(player);

			motionCardCheckFlg = card.getReverse();

			if (numOfCards == 0) {

				if (motionCardCheckFlg) {

					setMotionFlipAndMove(
						card, bmpOrg, bmpDst, 2, true, angle, angle
					);
					
					anmManager.init(6, 10);

				} else {

					setMotionMove(
						card, bmpOrg, bmpDst, 2, true, angle, angle
					);
					
					anmManager.init(6, 5);

				}

			} else {

				Card[] target = new Card[numOfCards - 1];
				DrawBitmap[] bmpOrg2 = new DrawBitmap[numOfCards - 1];
				DrawBitmap[] bmpDst2 = new DrawBitmap[numOfCards - 1];

				int i = 0;
				int j = 0;
				int n = 0;
				// j is the array index in the hand, n the position among the cards held
				for (Card c : hand) {
					if (c != null) {
						if (motionSelectedCardIndex == j) {
							n++;
						} else {
							target[i] = c;
							bmpOrg2[i] = getBitmapAreaHandByOrder(player, n, numOfCards);
							bmpDst2[i] = getBitmapAreaHandByOrder(player, i, numOfCards - 1);
							n++;
							i++;
						}
					}
					j++;
				}

				if (motionCardCheckFlg) {

					setMotionPlayCardFlip(
						card, bmpOrg, bmpDst, 2, true, angle, angle,
						target, bmpOrg2, bmpDst2, true, angle
					);
					
					anmManager.init(6, 14);

				} else {

					setMotionPlayCard(
						card, bmpOrg, bmpDst, 2, true, angle, angle,
						target, bmpOrg2, bmpDst2, true, angle
					);

					anmManager.init(6, 13);

				}
			}

		} else if (motionSeq == 1) {
			anmManager.init(6, 0);
		}

		startAnimation();
	}

	/**
	 * Step 0 puts the card into the trick from whichever layout animated it; step 1 continues
	 * exactly like exitAnimationTrick1.
	 */
	void exitAnimationTrick2() {

		if (motionSeq == 0) {

			int player = main.engine.getTurn();

			main.soundManager.play(1);
			main.engine.getHand(player)[motionSelectedCardIndex] = null;

			if (motionCardCheckFlg) {
				main.engine.setTrickCard(player, mFlipAndMove.card);
				mFlipAndMove.card.setReverse(false);
			} else {
				main.engine.setTrickCard(player, mMove.card);
			}

			motionSeq++;

		} else if (motionSeq == 1) {

			initDrawMessage();
			
			if (!main.engine.isTrickEnd()) {
				
				if (main.engine.getLeadPlayer() == 0)
					main.engine.setLeadPlayer(main.engine.getTurn());
				
				changeTurn();
				
				main.engine.setState(18);
				
			} else {
				
				main.engine.checkTrick();
				
				if (main.settings.getAutoFaceDown()) {
					
					clickTrickCheckArrow();
					return;
					
				} else {
					
					main.engine.setTurn(1);
					main.engine.setState(20);
					
				}
			}

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();
			return;

		}

		setAnimationTrick2();
	}

	/**
	 * Step 0 lets local brains remember the trick, then either waits for the arrow tap or waits
	 * the trick time. Step 1 moves the three cards, the winner's last so it lands on top: to the
	 * shared defenders' pile when a defender wins, otherwise to the winner's own pile. Step 2
	 * turns them face down.
	 */
	void setAnimationTrickCheck() {

		if (motionSeq == 0) {

			if (!main.context.isReplayMode())
				brainMemory();

			if (!main.settings.getAutoFaceDown() && !main.context.isReplayMode()) {

				anmManager.init(7, 0);

			} else {

				drawView();

				initMotionTime();
				setMotionWait(motionTimeWaitTrick);

				anmManager.init(7, 4);

			}

		} else if (motionSeq == 1) {

			main.soundManager.play(2);
			
			Card[] c = new Card[3];
			DrawBitmap[] bmpOrg = new DrawBitmap[3];
			DrawBitmap[] bmpDst = new DrawBitmap[3];
			boolean[] flag = new boolean[3];
			float[] angle1 = new float[3];
			float[] angle2 = new float[3];
			int[] i = new int[3];

			int trickWinner = main.engine.getTrickWinner();

			// the trick winner's card is moved last
			i[0] = main.engine.getNextPlayer(trickWinner);
			i[1] = main.engine.getNextPlayer(i[0]);
			i[2] = trickWinner;

			if (trickWinner != main.engine.getBidWinner() && !main.engine.getRamsch()) {
				for (int j = 0; j < i.length; j++) {
					c[j] = main.engine.getTrickCard(i[j]);
					bmpOrg[j] = getBitmapAreaCard(i[j]);
					bmpDst[j] = bmpAreaWaste;
					flag[j] = getRotation(i[j]);
					angle1[j] = getAngle(i[j]);
					angle2[j] = 0;
				}
			} else {
				for (int j = 0; j < i.length; j++) {
					c[j] = main.engine.getTrickCard(i[j]);
					bmpOrg[j] = getBitmapAreaCard(i[j]);
					bmpDst[j] = getBitmapAreaWaste(trickWinner);
					flag[j] = true;
					angle1[j] = getAngle(i[j]);
					angle2[j] = getAngle(trickWinner);
				}
			}

			main.engine.initTrickCard();

			setMotionMoveAll(
				c, bmpOrg, bmpDst, 0, flag, angle1, angle2
			);

			anmManager.init(7, 6);

		} else if (motionSeq == 2) {

			Card[] c = new Card[3];
			DrawBitmap[] bmpDst = new DrawBitmap[3];
			boolean[] flag = new boolean[3];
			float[] angle1 = new float[3];
			float[] angle2 = new float[3];

			int trickWinner = main.engine.getTrickWinner();

			for (int i = 0; i < 3; i++) {
				c[i] = mMoveAll.card[i];
				if (trickWinner != main.engine.getBidWinner() && !main.engine.getRamsch()) {
					bmpDst[i] = bmpAreaWaste;
					flag[i] = false;
					angle1[i] = 0;
					angle2[i] = 0;
				} else {
					bmpDst[i] = getBitmapAreaWaste(trickWinner);
					flag[i] = getRotation(trickWinner);
					angle1[i] = getAngle(trickWinner);
					angle2[i] = angle1[i];
				}
			}

			setMotionFlipAll(c, bmpDst, 0, flag, angle1, angle2);
			anmManager.init(7, 3);
		}

		startAnimation();
	}

	/**
	 * Stores the cards in the winner's pile, and tricks not won by the bid winner also in the
	 * shared pile. Then the deal ends, a game shortcut begins, or the winner leads the next trick.
	 */
	void exitAnimationTrickCheck() {

		if (motionSeq == 0) {

			motionTrickArrowFlg = false;
			motionSeq++;

		} else if (motionSeq == 1) {

			motionSeq++;

		} else if (motionSeq == 2) {

			CardLayout cl = main.engine.getCardLayout();

			for (int i = 0; i < mFlipAll.card.length; i++) {
				mFlipAll.card[i].setReverse(true);
			}

			int trickWinner = main.engine.getTrickWinner();

			CardPile cp = main.engine.getWaste(trickWinner);

			cp.pushCard(mFlipAll.card[0]);
			cp.pushCard(mFlipAll.card[1]);
			cp.pushCard(mFlipAll.card[2]);

			if (trickWinner != main.engine.getBidWinner()) {
				cl.waste.pushCard(mFlipAll.card[0]);
				cl.waste.pushCard(mFlipAll.card[1]);
				cl.waste.pushCard(mFlipAll.card[2]);
			}

			if (main.engine.checkTrickEnd()) {
				nextState = -1;
				state = 0;
				anmManager.stop();
				initMotionLayout();
				drawView();
				clickTrickEnd1();
				return;
			}

			if (
				main.settings.getNetGameShortcut()
				&& main.engine.checkGameShortcut(trickWinner) != 0
			) {
				clickGameShortcutBegin();
				return;
			}

			setTurn(trickWinner);
			main.engine.initTrick();
			main.engine.setState(18);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();
			return;

		}

		setAnimationTrickCheck();
	}

	/**
	 * Sorts the south hand before the first trick unless manual sort is on; forehand then leads.
	 */
	void setAnimationTrickBegin() {

		if (motionSeq == 0) {

			CardLayout cl = main.engine.getCardLayout();

			if (main.settings.getAutoSort() != 5) {

				int length = cl.handS.length;
				Card[] c = main.engine.getSortedHandS(true);
				DrawBitmap[] bmpOrg = new DrawBitmap[length];
				DrawBitmap[] bmpDst = new DrawBitmap[length];

				for (int i = 0; i < c.length; i++) {

					bmpDst[i] = bmpAreaHandS[i];

					for (int j = 0; j < cl.handS.length; j++) {

						if (cl.handS[j] != null
							&& c[i].getKey() == cl.handS[j].getKey()) {
							bmpOrg[i] = bmpAreaHandS[j];
						}
					}
				}

				for (int i = 0; i < cl.handS.length; i++) {
					cl.handS[i] = null;
				}

				setMotionMoveAll(c, bmpOrg, bmpDst);
				anmManager.init(8, 6);
				
			} else {
				anmManager.init(8, 0);
			}
		}

		startAnimation();
	}

	void exitAnimationTrickBegin() {

		if (motionSeq == 0) {

			CardLayout cl = main.engine.getCardLayout();

			if (main.settings.getAutoSort() != 5) {
				for (int i = 0; i < mMoveAll.card.length; i++) {
					cl.handS[i] = mMoveAll.card[i];
				}
			}

			setTurn(main.engine.getForehand());
			main.engine.setState(18);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();
			return;

		} else {

			setAnimationTrickBegin();
		}
	}

	/**
	 * Turns the skat face up at the end of tricks, before scoring.
	 */
	void setAnimationTrickEnd() {

		if (motionSeq ==0) {

			setMotionFlipAll(main.engine.getCardLayout().skat, bmpAreaSkat, 2);
			anmManager.init(9, 3);
			main.soundManager.play(2);

		}

		startAnimation();
	}

	void exitAnimationTrickEnd() {

		if (motionSeq == 0) {

			CardLayout cl = main.engine.getCardLayout();

			for (int i = 0; i < cl.skat.length; i++) {
				cl.skat[i].setReverse(false);
			}

			anmManager.stop();
			initMotionLayout();
			drawView();

			nextState = -1;
			state = 0;
			clickTrickEnd2();
			return;

		} else {

			setAnimationTrickEnd();

		}
	}

	/**
	 * Sorts another declarer's ten cards and turns them face up; the local hand is already
	 * visible.
	 */
	void setAnimationOuvert() {

		if (motionSeq == 0) {

			int player = main.engine.getTurn();

			if (player == 1) {

				anmManager.init(10, 0);

			} else {

				main.soundManager.play(2);
				
				main.engine.sortHand(player);

				Card[] c = main.engine.getHand(player);
				Card[] target = new Card[10];
				DrawBitmap[] bmpOrg = new DrawBitmap[10];
				boolean[] flag = new boolean[10];
				float[] angle1 = new float[10];
				float[] angle2 = new float[10];

				DrawBitmap[] bmp = getBitmapAreaHand(player);

				for (int i = 0; i < 10; i++) {
					target[i] = c[i];
					bmpOrg[i] = bmp[i];
					flag[i] = getRotation(player);
					angle1[i] = getAngle(player);
					angle2[i] = angle1[i];
				}

				setMotionFlipAll(target, bmpOrg, 2, flag, angle1, angle2);
				anmManager.init(10, 3);
			}
		}

		startAnimation();
	}

	void exitAnimationOuvert() {

		if (motionSeq == 0) {

			if (main.engine.getTurn() != 1) {
				for (int i = 0; i < mFlipAll.card.length; i++) {
					mFlipAll.card[i].setReverse(false);
				}
			}

			main.engine.setState(22);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();

			clickTrickBegin();
			return;

		} else {

			setAnimationOuvert();

		}
	}

	/**
	 * Reveals every face-down card of the other active seats. The first pass counts them to size
	 * the arrays, and count2 gives each card's order within its hand.
	 */
	void setAnimationGameShortcutBegin() {

		if (motionSeq == 0) {

			main.soundManager.play(2);
			
			Card[] c = main.engine.getOpponentCard(1);

			int num = 0;
			for (int i = 0; i < c.length; i++) {
				if (c[i].getReverse())
					num++;
			}

			Card[] target = new Card[num];
			DrawBitmap[] bmpOrg = new DrawBitmap[num];
			boolean[] flag = new boolean[num];
			float[] angle1 = new float[num];
			float[] angle2 = new float[num];

			int count1 = 0;

			int[] activePlayerList = main.engine.getActivePlayerList();

			for (int i = 0; i < activePlayerList.length; i++) {

				if (activePlayerList[i] != 1) {

					main.engine.sortHand(activePlayerList[i]);

					c = main.engine.getHand(activePlayerList[i]);

					int count2 = 0;
					int numOfCards = main.engine.getCardCount(c);

					for (int j = 0; j < c.length; j++) {

						if (c[j] != null && c[j].getReverse()) {

							target[count1] = c[j];
							bmpOrg[count1] = getBitmapAreaHandByOrder(activePlayerList[i], count2, numOfCards);
							flag[count1] = getRotation(activePlayerList[i]);
							angle1[count1] = getAngle(activePlayerList[i]);
							angle2[count1] = angle1[count1];

							count1++;
							count2++;
						}
					}
				}
			}

			setMotionFlipAll(target, bmpOrg, 2, flag, angle1, angle2);
			anmManager.init(11, 3);
		}

		startAnimation();
	}

	/**
	 * After the reveal the local player confirms in state 29.
	 */
	void exitAnimationGameShortcutBegin() {

		if (motionSeq == 0) {

			for (int i = 0; i < mFlipAll.card.length; i++) {
				mFlipAll.card[i].setReverse(false);
			}

			setTurn(1);
			main.engine.setState(29);

			nextState = getThinkState();
			anmManager.stop();
			initMotionLayout();
			drawView();
			return;

		} else {

			setAnimationGameShortcutBegin();

		}
	}

	/**
	 * Moves every remaining hand card to the pile the trick winner would get, then turns them face
	 * down.
	 */
	void setAnimationGameShortcutEnd() {

		if (motionSeq == 0) {

			main.soundManager.play(2);
			
			int trickWinner = main.engine.getTrickWinner();
			
			int total = main.engine.getAllHandCount();
			
			Card[] target = new Card[total];
			DrawBitmap[] bmpOrg = new DrawBitmap[total];
			DrawBitmap[] bmpDst = new DrawBitmap[total];
			boolean[] flag = new boolean[total];
			float[] angle1 = new float[total];
			float[] angle2 = new float[total];

			DrawBitmap bmpDefault;
			int angleDefault;

			if (trickWinner == main.engine.getBidWinner()) {
				bmpDefault = getBitmapAreaWaste(trickWinner);
				angleDefault = getAngle(trickWinner);
			} else {
				bmpDefault = bmpAreaWaste;
				angleDefault = 0;
			}

			int count = 0;
			int[] activePlayerList = main.engine.getActivePlayerList();
			for (int i = 0; i < activePlayerList.length; i++) {

				Card[] c = main.engine.getHand(activePlayerList[i]);

				DrawBitmap[] bmp = getBitmapAreaHand(activePlayerList[i]);

				for (int j = 0; j < c.length; j++) {

					if (c[j] != null) {

						target[count] = c[j];
						bmpOrg[count] = bmp[j];
						bmpDst[count] = bmpDefault;
						flag[count] = true;
						angle1[count] = getAngle(activePlayerList[i]);
						angle2[count] = angleDefault;

						count++;
					}
				}
			}

			setMotionMoveAll(
				target, bmpOrg, bmpDst, 2, flag, angle1, angle2
			);

			anmManager.init(12, 6);

		} else if (motionSeq == 1) {

			int trickWinner = main.engine.getTrickWinner();

			Card[] target = new Card[mMoveAll.card.length];
			DrawBitmap[] bmpDst = new DrawBitmap[target.length];
			boolean[] flag = new boolean[target.length];
			float[] angle1 = new float[target.length];
			float[] angle2 = new float[target.length];

			DrawBitmap bmpDefault;
			boolean flagDefault;
			int angleDefault;

			if (trickWinner == main.engine.getBidWinner()) {
				bmpDefault = getBitmapAreaWaste(trickWinner);
				flagDefault = getRotation(trickWinner);
				angleDefault = getAngle(trickWinner);
			} else {
				bmpDefault = bmpAreaWaste;
				flagDefault = false;
				angleDefault = 0;
			}

			int count = 0;
			for (int i = 0; i < mMoveAll.card.length; i++) {
				target[count] = mMoveAll.card[i];
				bmpDst[count] = bmpDefault;
				flag[count] = flagDefault;
				angle1[count] = angleDefault;
				angle2[count] = angle1[count];
				count++;
			}

			setMotionFlipAll(target, bmpDst, 0, flag, angle1, angle2);
			anmManager.init(12, 3);

		}

		startAnimation();
	}

	void exitAnimationGameShortcutEnd() {

		// Empties all hands, then stores the swept cards like a collected trick and ends the deal.
		if (motionSeq == 0) {

			int[] activePlayerList = main.engine.getActivePlayerList();
			for (int i = 0; i < activePlayerList.length; i++) {
				Card[] c = main.engine.getHand(activePlayerList[i]);
				for (int j = 0; j < c.length; j++) {
					c[j] = null;
				}
			}

			motionSeq++;

		} else if (motionSeq == 1) {

			CardLayout cl = main.engine.getCardLayout();
			int trickWinner = main.engine.getTrickWinner();
			CardPile cp = main.engine.getWaste(trickWinner);

			Card[] c = mFlipAll.card;
			for (int i = 0; i < c.length; i++) {
				c[i].setReverse(true);
				cp.pushCard(c[i]);
				if (trickWinner != main.engine.getBidWinner()) {
					cl.waste.pushCard(c[i]);
				}
			}

			nextState = -1;
			state = 0;
			anmManager.stop();
			initMotionLayout();
			drawView();
			clickTrickEnd1();
			return;

		}

		setAnimationGameShortcutEnd();
	}
}
