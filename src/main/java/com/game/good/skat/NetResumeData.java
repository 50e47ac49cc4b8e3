/*
 * Captures a snapshot of a card game's shared state from the view panel, the game engine and the
 * game log, turns it into newline-separated key=value text, and later parses such text and applies
 * it back. On one side setData copies references out of main.vPanel, main.engine and main.log, and
 * getDataString encodes them. On the other side setDataString parses the text into the same
 * fields, and loadData writes them into the engine, panel and log. Per-seat values carry one of
 * four seat suffixes S, W, N and E, and loadData remaps them through CommonGame direction helpers
 * for the receiving player. The fields are the state shared between both halves, so setData or
 * setDataString must fill them before getDataString or loadData reads them.
 */
package com.game.good.skat;

import com.game.good.common.Common;

import java.util.ArrayList;

public class NetResumeData {
	/**
	 * Positions of the four seats inside the four-element arrays built by
	 * getObjectArrayByDirection and getIntegerArrayByDirection. The convert methods map direction
	 * 1 to INDEX_S, 2 to INDEX_W, 3 to INDEX_N and 4 to INDEX_E, so these indices and those
	 * direction numbers must stay in step.
	 */
	final static int INDEX_S = 0;
	final static int INDEX_W = 1;
	final static int INDEX_N = 2;
	final static int INDEX_E = 3;
	/**
	 * DELIM_DATA splits the top-level entries, DELIM_GAME_LIST and DELIM_LOG split items inside
	 * the game_list and log_data values, and DELIM_VALUE joins a key to its value. Entries split
	 * on a newline and both lists split on a tab, so an encoded value parses back correctly only
	 * if it contains none of the separators used around it.
	 */
	final static String DELIM_DATA = "\n";
	final static String DELIM_GAME_LIST = "\t";
	final static String DELIM_LOG = "\t";
	final static String DELIM_VALUE = "=";
	/**
	 * Keys written by getDataString and matched by setDataString. Each key must be distinct,
	 * because setDataString takes the first equal key in its if-else chain and silently ignores a
	 * line whose key matches none of them.
	 */
	final static String KEY_MOTION_CHANGE_TURN = "motion_change_turn";
	final static String KEY_MOTION_NEXT_PLAYER = "motion_next_player";
	final static String KEY_MOTION_NEXT_STATE = "motion_next_state";
	final static String KEY_BMP_DRAW_MSGS = "bmp_draw_msgs";
	final static String KEY_BMP_DRAW_MSGW = "bmp_draw_msgw";
	final static String KEY_BMP_DRAW_MSGN = "bmp_draw_msgn";
	final static String KEY_BMP_DRAW_MSGE = "bmp_draw_msge";
	final static String KEY_DRAW_MSG_WIDTHS = "draw_msg_widths";
	final static String KEY_DRAW_MSG_WIDTHW = "draw_msg_widthw";
	final static String KEY_DRAW_MSG_WIDTHN = "draw_msg_widthn";
	final static String KEY_DRAW_MSG_WIDTHE = "draw_msg_widthe";
	final static String KEY_LAYOUT_PILE = "layout_pile";
	final static String KEY_LAYOUT_SKAT = "layout_skat";
	final static String KEY_LAYOUT_SKATS = "layout_skats";
	final static String KEY_LAYOUT_SKATW = "layout_skatw";
	final static String KEY_LAYOUT_SKATN = "layout_skatn";
	final static String KEY_LAYOUT_SKATE = "layout_skate";
	final static String KEY_LAYOUT_HANDS = "layout_hands";
	final static String KEY_LAYOUT_HANDW = "layout_handw";
	final static String KEY_LAYOUT_HANDN = "layout_handn";
	final static String KEY_LAYOUT_HANDE = "layout_hande";
	final static String KEY_LAYOUT_CARDS = "layout_cards";
	final static String KEY_LAYOUT_CARDW = "layout_cardw";
	final static String KEY_LAYOUT_CARDN = "layout_cardn";
	final static String KEY_LAYOUT_CARDE = "layout_carde";
	final static String KEY_LAYOUT_WASTES = "layout_wastes";
	final static String KEY_LAYOUT_WASTEW = "layout_wastew";
	final static String KEY_LAYOUT_WASTEN = "layout_wasten";
	final static String KEY_LAYOUT_WASTEE = "layout_wastee";
	final static String KEY_LAYOUT_WASTE = "layout_waste";
	final static String KEY_PLAYING = "playing";
	final static String KEY_STATE = "state";
	final static String KEY_DEAL = "deal";
	final static String KEY_DEALER = "dealer";
	final static String KEY_TURN = "turn";
	final static String KEY_BID_LIST = "bid_list";
	final static String KEY_BID = "bid";
	final static String KEY_BID_WINNER = "bid_winner";
	final static String KEY_CONTRACT1 = "contract1";
	final static String KEY_CONTRACT2 = "contract2";
	final static String KEY_TRUMP_SUIT = "trump_suit";
	final static String KEY_TRICK = "trick";
	final static String KEY_SKAT = "skat";
	final static String KEY_TOP = "top";
	final static String KEY_TOP_WITH = "top_with";
	final static String KEY_PASS = "pass";
	final static String KEY_RAMSCH = "ramsch";
	final static String KEY_CONCEDING = "conceding";
	final static String KEY_KONTRA = "kontra";
	final static String KEY_REKONTRA = "rekontra";
	final static String KEY_TRICKS = "tricks";
	final static String KEY_TRICKW = "trickw";
	final static String KEY_TRICKN = "trickn";
	final static String KEY_TRICKE = "tricke";
	final static String KEY_SCORES = "scores";
	final static String KEY_SCOREW = "scorew";
	final static String KEY_SCOREN = "scoren";
	final static String KEY_SCOREE = "scoree";
	final static String KEY_TOTALS = "totals";
	final static String KEY_TOTALW = "totalw";
	final static String KEY_TOTALN = "totaln";
	final static String KEY_TOTALE = "totale";
	final static String KEY_FINAL_SCORES = "final_scores";
	final static String KEY_FINAL_SCOREW = "final_scorew";
	final static String KEY_FINAL_SCOREN = "final_scoren";
	final static String KEY_FINAL_SCOREE = "final_scoree";
	final static String KEY_FINAL_TOTALS = "final_totals";
	final static String KEY_FINAL_TOTALW = "final_totalw";
	final static String KEY_FINAL_TOTALN = "final_totaln";
	final static String KEY_FINAL_TOTALE = "final_totale";
	final static String KEY_GAMES_WONS = "games_wons";
	final static String KEY_GAMES_WONW = "games_wonw";
	final static String KEY_GAMES_WONN = "games_wonn";
	final static String KEY_GAMES_WONE = "games_wone";
	final static String KEY_GAMES_LOSTS = "games_losts";
	final static String KEY_GAMES_LOSTW = "games_lostw";
	final static String KEY_GAMES_LOSTN = "games_lostn";
	final static String KEY_GAMES_LOSTE = "games_loste";
	final static String KEY_GAMES_WON50S = "games_won50s";
	final static String KEY_GAMES_WON50W = "games_won50w";
	final static String KEY_GAMES_WON50N = "games_won50n";
	final static String KEY_GAMES_WON50E = "games_won50e";
	final static String KEY_GAMES_LOST50S = "games_lost50s";
	final static String KEY_GAMES_LOST50W = "games_lost50w";
	final static String KEY_GAMES_LOST50N = "games_lost50n";
	final static String KEY_GAMES_LOST50E = "games_lost50e";
	final static String KEY_GAMES_LOST_OPPONENT40S = "games_lost_opponent40s";
	final static String KEY_GAMES_LOST_OPPONENT40W = "games_lost_opponent40w";
	final static String KEY_GAMES_LOST_OPPONENT40N = "games_lost_opponent40n";
	final static String KEY_GAMES_LOST_OPPONENT40E = "games_lost_opponent40e";
	final static String KEY_GAMES_PASSED = "games_passed";
	final static String KEY_VAL_BID = "val_bid";
	final static String KEY_VAL_TOP = "val_top";
	final static String KEY_VAL_GAME = "val_game";
	final static String KEY_VAL_HAND = "val_hand";
	final static String KEY_VAL_SCHNEIDER = "val_schneider";
	final static String KEY_VAL_SCHNEIDERD = "val_schneiderd";
	final static String KEY_VAL_SCHWARZ = "val_schwarz";
	final static String KEY_VAL_SCHWARZD = "val_schwarzd";
	final static String KEY_VAL_OUVERT = "val_ouvert";
	final static String KEY_VAL_OVERBID = "val_overbid";
	final static String KEY_VAL_MULTIPLIER = "val_multiplier";
	final static String KEY_VAL_BASE_VALUE = "val_base_value";
	final static String KEY_VAL_GAME_VALUE = "val_game_value";
	final static String KEY_LEAD_PLAYER = "lead_player";
	final static String KEY_TRICK_WINNER = "trick_winner";
	final static String KEY_GAME_LIST = "game_list";
	final static String KEY_LOG_DATA = "log_data";
  /**
   * Owner of the panel, engine and log that setData reads from and loadData writes to; the
   * draw-message and width converters also go through its vPanel.
   */
  Main main;
  /**
   * The fields from here down mirror same-named state of the panel, engine and log one to one.
   * After setData the arrays, piles, lists and logData are shared with the live objects by
   * reference; after setDataString they are fresh objects built from text.
   */
  boolean motionChangeTurn;
  int motionNextPlayer;
  int motionNextState;
  /**
   * Per-seat message bitmaps. In text each one becomes the integer array from
   * vPanel.encDrawBitmapMsg joined by '&', or the word "null" when absent.
   */
  DrawBitmap[] bmpDrawMsgS;
  DrawBitmap[] bmpDrawMsgW;
  DrawBitmap[] bmpDrawMsgN;
  DrawBitmap[] bmpDrawMsgE;
  /**
   * Per-seat message widths. In text each is stored as vPanel.getValueFromWidth(width) instead of
   * the raw width, and turned back with getWidthFromValue.
   */
  int drawMsgWidthS;
  int drawMsgWidthW;
  int drawMsgWidthN;
  int drawMsgWidthE;
  CardPile layoutPile;
  Card[] layoutSkat;
  Card[] layoutSkatS;
  Card[] layoutSkatW;
  Card[] layoutSkatN;
  Card[] layoutSkatE;
  Card[] layoutHandS;
  Card[] layoutHandW;
  Card[] layoutHandN;
  Card[] layoutHandE;
  Card layoutCardS;
  Card layoutCardW;
  Card layoutCardN;
  Card layoutCardE;
  CardPile layoutWasteS;
  CardPile layoutWasteW;
  CardPile layoutWasteN;
  CardPile layoutWasteE;
  CardPile layoutWaste;
  boolean playing;
  int state;
  int deal;
  int dealer;
  int turn;
  /**
   * Bid history. Null and an empty list stay distinct in text ("null" versus an empty value), and
   * null elements survive as "null".
   */
  ArrayList<Integer> bidList;
  int bid;
  int bidWinner;
  int contract1;
  int contract2;
  int trumpSuit;
  boolean trick;
  boolean skat;
  int top;
  boolean topWith;
  boolean pass;
  boolean ramsch;
  boolean conceding;
  boolean kontra;
  boolean rekontra;
  int trickS;
  int trickW;
  int trickN;
  int trickE;
  int scoreS;
  int scoreW;
  int scoreN;
  int scoreE;
  int totalS;
  int totalW;
  int totalN;
  int totalE;
  int finalScoreS;
  int finalScoreW;
  int finalScoreN;
  int finalScoreE;
  int finalTotalS;
  int finalTotalW;
  int finalTotalN;
  int finalTotalE;
  int gamesWonS;
  int gamesWonW;
  int gamesWonN;
  int gamesWonE;
  int gamesLostS;
  int gamesLostW;
  int gamesLostN;
  int gamesLostE;
  int gamesWon50S;
  int gamesWon50W;
  int gamesWon50N;
  int gamesWon50E;
  int gamesLost50S;
  int gamesLost50W;
  int gamesLost50N;
  int gamesLost50E;
  int gamesLostOpponent40S;
  int gamesLostOpponent40W;
  int gamesLostOpponent40N;
  int gamesLostOpponent40E;
  int gamesPassed;
  int valBid;
  int valTop;
  boolean valGame;
  boolean valHand;
  boolean valSchneider;
  boolean valSchneiderD;
  boolean valSchwarz;
  boolean valSchwarzD;
  boolean valOuvert;
  int valOverbid;
  int valMultiplier;
  int valBaseValue;
  int valGameValue;
  int leadPlayer;
  int trickWinner;
  /**
   * Rows of the game history; null means there is no list, which is encoded as an empty value.
   */
  GameListData[] gameList;
  /**
   * Log contents. Must be non-null before getDataString or loadData runs, since both dereference
   * it.
   */
  GameLogData logData;
	
  /**
   * Keeps only the owner; every other field holds its Java default until setData or setDataString
   * fills it.
   */
  public NetResumeData(Main main) {
    this.main = main;
  }
  
  /**
   * Copies the live state into this object. For arrays, piles, lists and logData these are plain
   * reference assignments, so a later change made through the engine to, for example, layoutHandS
   * or bidList is also seen here until the text is produced. Only the primitive fields are fixed
   * at the time of the call. main.vPanel, main.engine and main.log must all be set.
   */
  public void setData() {
    PanelView vPanel = main.vPanel;
    GameEngine engine = main.engine;
    GameLog log = main.log;
    motionChangeTurn = vPanel.motionChangeTurn;
    motionNextPlayer = vPanel.motionNextPlayer;
    motionNextState = vPanel.motionNextState;
    bmpDrawMsgS = vPanel.bmpDrawMsgS;
    bmpDrawMsgW = vPanel.bmpDrawMsgW;
    bmpDrawMsgN = vPanel.bmpDrawMsgN;
    bmpDrawMsgE = vPanel.bmpDrawMsgE;
    drawMsgWidthS = vPanel.drawMsgWidthS;
    drawMsgWidthW = vPanel.drawMsgWidthW;
    drawMsgWidthN = vPanel.drawMsgWidthN;
    drawMsgWidthE = vPanel.drawMsgWidthE;
    layoutPile = engine.layout.pile;
    layoutSkat = engine.layout.skat;
    layoutSkatS = engine.layout.skatS;
    layoutSkatW = engine.layout.skatW;
    layoutSkatN = engine.layout.skatN;
    layoutSkatE = engine.layout.skatE;
    layoutHandS = engine.layout.handS;
    layoutHandW = engine.layout.handW;
    layoutHandN = engine.layout.handN;
    layoutHandE = engine.layout.handE;
    layoutCardS = engine.layout.cardS;
    layoutCardW = engine.layout.cardW;
    layoutCardN = engine.layout.cardN;
    layoutCardE = engine.layout.cardE;
    layoutWasteS = engine.layout.wasteS;
    layoutWasteW = engine.layout.wasteW;
    layoutWasteN = engine.layout.wasteN;
    layoutWasteE = engine.layout.wasteE;
    layoutWaste = engine.layout.waste;
    playing = engine.playing;
    state = engine.state;
    deal = engine.deal;
    dealer = engine.dealer;
    turn = engine.turn;
    bidList = engine.bidList;
    bid = engine.bid;
    bidWinner = engine.bidWinner;
    contract1 = engine.contract1;
    contract2 = engine.contract2;
    trumpSuit = engine.trumpSuit;
    trick = engine.trick;
    skat = engine.skat;
    top = engine.top;
    topWith = engine.topWith;
    pass = engine.pass;
    ramsch = engine.ramsch;
    conceding = engine.conceding;
    kontra = engine.kontra;
    rekontra = engine.rekontra;
    trickS = engine.trickS;
    trickW = engine.trickW;
    trickN = engine.trickN;
    trickE = engine.trickE;
    scoreS = engine.scoreS;
    scoreW = engine.scoreW;
    scoreN = engine.scoreN;
    scoreE = engine.scoreE;
    totalS = engine.totalS;
    totalW = engine.totalW;
    totalN = engine.totalN;
    totalE = engine.totalE;
    finalScoreS = engine.finalScoreS;
    finalScoreW = engine.finalScoreW;
    finalScoreN = engine.finalScoreN;
    finalScoreE = engine.finalScoreE;
    finalTotalS = engine.finalTotalS;
    finalTotalW = engine.finalTotalW;
    finalTotalN = engine.finalTotalN;
    finalTotalE = engine.finalTotalE;
    gamesWonS = engine.gamesWonS;
    gamesWonW = engine.gamesWonW;
    gamesWonN = engine.gamesWonN;
    gamesWonE = engine.gamesWonE;
    gamesLostS = engine.gamesLostS;
    gamesLostW = engine.gamesLostW;
    gamesLostN = engine.gamesLostN;
    gamesLostE = engine.gamesLostE;
    gamesWon50S = engine.gamesWon50S;
    gamesWon50W = engine.gamesWon50W;
    gamesWon50N = engine.gamesWon50N;
    gamesWon50E = engine.gamesWon50E;
    gamesLost50S = engine.gamesLost50S;
    gamesLost50W = engine.gamesLost50W;
    gamesLost50N = engine.gamesLost50N;
    gamesLost50E = engine.gamesLost50E;
    gamesLostOpponent40S = engine.gamesLostOpponent40S;
    gamesLostOpponent40W = engine.gamesLostOpponent40W;
    gamesLostOpponent40N = engine.gamesLostOpponent40N;
    gamesLostOpponent40E = engine.gamesLostOpponent40E;
    gamesPassed = engine.gamesPassed;
    valBid = engine.valBid;
    valTop = engine.valTop;
    valGame = engine.valGame;
    valHand = engine.valHand;
    valSchneider = engine.valSchneider;
    valSchneiderD = engine.valSchneiderD;
    valSchwarz = engine.valSchwarz;
    valSchwarzD = engine.valSchwarzD;
    valOuvert = engine.valOuvert;
    valOverbid = engine.valOverbid;
    valMultiplier = engine.valMultiplier;
    valBaseValue = engine.valBaseValue;
    valGameValue = engine.valGameValue;
    leadPlayer = engine.leadPlayer;
    trickWinner = engine.trickWinner;
    gameList = engine.gameList;
    logData = log.data;
  }
  
  /**
   * Writes the held state into the engine, panel and log, seen from the receiving player's seat.
   * For each local seat S, W, N and E, CommonGame.getActualDirection gives the stored seat (1 to
   * 4) whose values it takes. A result of 0 skips that seat and leaves the engine's and panel's
   * existing values for it untouched. Fields that hold a seat number (dealer, bid winner, lead
   * player, trick winner, next motion player) go through CommonGame.convertDirection instead.
   * Afterwards hands are sorted or reordered and flagged, and state 13 sets up the panel dialog.
   */
  public void loadData(int playerDirection) {
    PanelView vPanel = main.vPanel;
    GameEngine engine = main.engine;
    GameLog log = main.log;
    // The local player's number; each direction helper below combines it with playerDirection.
    int myNumber = engine.getPlayerNumber();
    // Example: if this call returns 3, every S-side field below (engine.scoreS,
    // engine.layout.handS, vPanel.bmpDrawMsgS and the rest) is taken from the stored N value,
    // because the convert methods map 3 to INDEX_N.
    int playerS = CommonGame.getActualDirection(myNumber, playerDirection, 1);
    int playerW = CommonGame.getActualDirection(myNumber, playerDirection, 2);
    int playerN = CommonGame.getActualDirection(myNumber, playerDirection, 3);
    int playerE = CommonGame.getActualDirection(myNumber, playerDirection, 4);
    // The per-seat fields are packed once into four-element arrays in S, W, N, E order, so that
    // each local seat can pick its source by direction number. The arrays read this object's
    // fields, which loadData never writes, so their contents do not depend on the order of the
    // assignments that follow.
    Object[] arrayDrawMsg = getObjectArrayByDirection(bmpDrawMsgS, bmpDrawMsgW, bmpDrawMsgN, bmpDrawMsgE);
    int[] arrayDrawMsgWidth = getIntegerArrayByDirection(drawMsgWidthS, drawMsgWidthW, drawMsgWidthN, drawMsgWidthE);
    Object[] arraySkat = getObjectArrayByDirection(layoutSkatS, layoutSkatW, layoutSkatN, layoutSkatE);
    Object[] arrayHand = getObjectArrayByDirection(layoutHandS, layoutHandW, layoutHandN, layoutHandE);
    Object[] arrayCard = getObjectArrayByDirection(layoutCardS, layoutCardW, layoutCardN, layoutCardE);
    Object[] arrayWaste = getObjectArrayByDirection(layoutWasteS, layoutWasteW, layoutWasteN, layoutWasteE);
    vPanel.motionChangeTurn = motionChangeTurn;
    // The value is itself a seat number, so it is translated into local numbering instead of being
    // picked from an array. The motion state beside it is copied as is.
    vPanel.motionNextPlayer = CommonGame.convertDirection(myNumber, playerDirection, motionNextPlayer);
    vPanel.motionNextState = motionNextState;
    // Each seat block runs only for a nonzero source seat; otherwise the panel keeps that seat's
    // current message and width.
    if (playerS != 0) {
      vPanel.bmpDrawMsgS = (DrawBitmap[])convertObjectByDirection(playerS, arrayDrawMsg);
      vPanel.drawMsgWidthS = convertIntegerByDirection(playerS, arrayDrawMsgWidth);
    }
    if (playerW != 0) {
      vPanel.bmpDrawMsgW = (DrawBitmap[])convertObjectByDirection(playerW, arrayDrawMsg);
      vPanel.drawMsgWidthW = convertIntegerByDirection(playerW, arrayDrawMsgWidth);
    }
    if (playerN != 0) {
      vPanel.bmpDrawMsgN = (DrawBitmap[])convertObjectByDirection(playerN, arrayDrawMsg);
      vPanel.drawMsgWidthN = convertIntegerByDirection(playerN, arrayDrawMsgWidth);
    }
    if (playerE != 0) {
      vPanel.bmpDrawMsgE = (DrawBitmap[])convertObjectByDirection(playerE, arrayDrawMsg);
      vPanel.drawMsgWidthE = convertIntegerByDirection(playerE, arrayDrawMsgWidth);
    }
    // The pile and the shared skat belong to no seat, so they are assigned as stored and shared by
    // reference.
    engine.layout.pile = layoutPile;
    engine.layout.skat = layoutSkat;
    // Skat, hand, played card and waste for each seat come from the same source seat, so a seat's
    // four layout parts stay together.
    if (playerS != 0) {
      engine.layout.skatS = (Card[])convertObjectByDirection(playerS, arraySkat);
      engine.layout.handS = (Card[])convertObjectByDirection(playerS, arrayHand);
      engine.layout.cardS = (Card)convertObjectByDirection(playerS, arrayCard);
      engine.layout.wasteS = (CardPile)convertObjectByDirection(playerS, arrayWaste);
    }
    if (playerW != 0) {
      engine.layout.skatW = (Card[])convertObjectByDirection(playerW, arraySkat);
      engine.layout.handW = (Card[])convertObjectByDirection(playerW, arrayHand);
      engine.layout.cardW = (Card)convertObjectByDirection(playerW, arrayCard);
      engine.layout.wasteW = (CardPile)convertObjectByDirection(playerW, arrayWaste);
    }
    if (playerN != 0) {
      engine.layout.skatN = (Card[])convertObjectByDirection(playerN, arraySkat);
      engine.layout.handN = (Card[])convertObjectByDirection(playerN, arrayHand);
      engine.layout.cardN = (Card)convertObjectByDirection(playerN, arrayCard);
      engine.layout.wasteN = (CardPile)convertObjectByDirection(playerN, arrayWaste);
    }
    if (playerE != 0) {
      engine.layout.skatE = (Card[])convertObjectByDirection(playerE, arraySkat);
      engine.layout.handE = (Card[])convertObjectByDirection(playerE, arrayHand);
      engine.layout.cardE = (Card)convertObjectByDirection(playerE, arrayCard);
      engine.layout.wasteE = (CardPile)convertObjectByDirection(playerE, arrayWaste);
    }
    // Becomes a new empty CardPile when playerDirection equals the stored bidWinner. The
    // comparison uses the stored value, before bidWinner is converted a few lines below; otherwise
    // the stored waste pile is used as is.
    engine.layout.waste = convertLayoutWaste(playerDirection, bidWinner, layoutWaste);
    engine.playing = playing;
    // convertState returns the stored state unchanged, so the engine ends up with the same state
    // number that was stored.
    engine.state = convertState(playerDirection, state);
    engine.deal = deal;
    engine.dealer = CommonGame.convertDirection(myNumber, playerDirection, dealer);
    // Whether the turn is forced to 1 is decided by the stored state; see convertDirectionForTurn.
    engine.turn = convertDirectionForTurn(myNumber, playerDirection, turn, state);
    // Shared by reference with this object rather than copied.
    engine.bidList = bidList;
    engine.bid = bid;
    // The engine gets the converted bid winner, while convertLayoutWaste above was given the
    // stored one.
    engine.bidWinner = CommonGame.convertDirection(myNumber, playerDirection, bidWinner);
    engine.contract1 = contract1;
    engine.contract2 = contract2;
    engine.trumpSuit = trumpSuit;
    engine.trick = trick;
    engine.skat = skat;
    engine.top = top;
    engine.topWith = topWith;
    engine.pass = pass;
    engine.ramsch = ramsch;
    engine.conceding = conceding;
    engine.kontra = kontra;
    engine.rekontra = rekontra;
    // Counters are packed the same way as the layout arrays. Each local seat then takes the entry
    // of its source seat, so all ten counters of one seat come from the same stored seat.
    int[] arrayTrick = getIntegerArrayByDirection(trickS, trickW, trickN, trickE);
    int[] arrayScore = getIntegerArrayByDirection(scoreS, scoreW, scoreN, scoreE);
    int[] arrayTotal = getIntegerArrayByDirection(totalS, totalW, totalN, totalE);
    int[] arrayFinalScore = getIntegerArrayByDirection(finalScoreS, finalScoreW, finalScoreN, finalScoreE);
    int[] arrayFinalTotal = getIntegerArrayByDirection(finalTotalS, finalTotalW, finalTotalN, finalTotalE);
    int[] arrayGamesWon = getIntegerArrayByDirection(gamesWonS, gamesWonW, gamesWonN, gamesWonE);
    int[] arrayGamesLost = getIntegerArrayByDirection(gamesLostS, gamesLostW, gamesLostN, gamesLostE);
    int[] arrayGamesWon50 = getIntegerArrayByDirection(gamesWon50S, gamesWon50W, gamesWon50N, gamesWon50E);
    int[] arrayGamesLost50 = getIntegerArrayByDirection(gamesLost50S, gamesLost50W, gamesLost50N, gamesLost50E);
    int[] arrayGamesLostOpponent40 = getIntegerArrayByDirection(gamesLostOpponent40S, gamesLostOpponent40W, gamesLostOpponent40N, gamesLostOpponent40E);
    // A skipped seat (0) keeps all of the engine's current counters for that seat.
    if (playerS != 0) {
      engine.trickS = convertIntegerByDirection(playerS, arrayTrick);
      engine.scoreS = convertIntegerByDirection(playerS, arrayScore);
      engine.totalS = convertIntegerByDirection(playerS, arrayTotal);
      engine.finalScoreS = convertIntegerByDirection(playerS, arrayFinalScore);
      engine.finalTotalS = convertIntegerByDirection(playerS, arrayFinalTotal);
      engine.gamesWonS = convertIntegerByDirection(playerS, arrayGamesWon);
      engine.gamesLostS = convertIntegerByDirection(playerS, arrayGamesLost);
      engine.gamesWon50S = convertIntegerByDirection(playerS, arrayGamesWon50);
      engine.gamesLost50S = convertIntegerByDirection(playerS, arrayGamesLost50);
      engine.gamesLostOpponent40S = convertIntegerByDirection(playerS, arrayGamesLostOpponent40);
    }
    if (playerW != 0) {
      engine.trickW = convertIntegerByDirection(playerW, arrayTrick);
      engine.scoreW = convertIntegerByDirection(playerW, arrayScore);
      engine.totalW = convertIntegerByDirection(playerW, arrayTotal);
      engine.finalScoreW = convertIntegerByDirection(playerW, arrayFinalScore);
      engine.finalTotalW = convertIntegerByDirection(playerW, arrayFinalTotal);
      engine.gamesWonW = convertIntegerByDirection(playerW, arrayGamesWon);
      engine.gamesLostW = convertIntegerByDirection(playerW, arrayGamesLost);
      engine.gamesWon50W = convertIntegerByDirection(playerW, arrayGamesWon50);
      engine.gamesLost50W = convertIntegerByDirection(playerW, arrayGamesLost50);
      engine.gamesLostOpponent40W = convertIntegerByDirection(playerW, arrayGamesLostOpponent40);
    }
    if (playerN != 0) {
      engine.trickN = convertIntegerByDirection(playerN, arrayTrick);
      engine.scoreN = convertIntegerByDirection(playerN, arrayScore);
      engine.totalN = convertIntegerByDirection(playerN, arrayTotal);
      engine.finalScoreN = convertIntegerByDirection(playerN, arrayFinalScore);
      engine.finalTotalN = convertIntegerByDirection(playerN, arrayFinalTotal);
      engine.gamesWonN = convertIntegerByDirection(playerN, arrayGamesWon);
      engine.gamesLostN = convertIntegerByDirection(playerN, arrayGamesLost);
      engine.gamesWon50N = convertIntegerByDirection(playerN, arrayGamesWon50);
      engine.gamesLost50N = convertIntegerByDirection(playerN, arrayGamesLost50);
      engine.gamesLostOpponent40N = convertIntegerByDirection(playerN, arrayGamesLostOpponent40);
    }
    if (playerE != 0) {
      engine.trickE = convertIntegerByDirection(playerE, arrayTrick);
      engine.scoreE = convertIntegerByDirection(playerE, arrayScore);
      engine.totalE = convertIntegerByDirection(playerE, arrayTotal);
      engine.finalScoreE = convertIntegerByDirection(playerE, arrayFinalScore);
      engine.finalTotalE = convertIntegerByDirection(playerE, arrayFinalTotal);
      engine.gamesWonE = convertIntegerByDirection(playerE, arrayGamesWon);
      engine.gamesLostE = convertIntegerByDirection(playerE, arrayGamesLost);
      engine.gamesWon50E = convertIntegerByDirection(playerE, arrayGamesWon50);
      engine.gamesLost50E = convertIntegerByDirection(playerE, arrayGamesLost50);
      engine.gamesLostOpponent40E = convertIntegerByDirection(playerE, arrayGamesLostOpponent40);
    }
    // Values that belong to no seat, such as passed games and the game value parts, are copied
    // without remapping.
    engine.gamesPassed = gamesPassed;
    engine.valBid = valBid;
    engine.valTop = valTop;
    engine.valGame = valGame;
    engine.valHand = valHand;
    engine.valSchneider = valSchneider;
    engine.valSchneiderD = valSchneiderD;
    engine.valSchwarz = valSchwarz;
    engine.valSchwarzD = valSchwarzD;
    engine.valOuvert = valOuvert;
    engine.valOverbid = valOverbid;
    engine.valMultiplier = valMultiplier;
    engine.valBaseValue = valBaseValue;
    engine.valGameValue = valGameValue;
    // Like dealer and bidWinner, these hold seat numbers and so are translated rather than copied.
    engine.leadPlayer = CommonGame.convertDirection(myNumber, playerDirection, leadPlayer);
    engine.trickWinner = CommonGame.convertDirection(myNumber, playerDirection, trickWinner);
    // Rebuilds the history rows with the same seat mapping; a null stored list leaves
    // engine.gameList as it was.
    loadDataGameList(engine, playerS, playerW, playerN, playerE);
    // Only the list reference moves into the existing log data object, which stays in place. From
    // here on that list is shared with this object's logData.
    log.data.dataList = logData.dataList;
    // This runs after every per-seat layout has been assigned, because it works on the hands just
    // restored. The S hand is replaced by engine.getSortedHandS(false), and its cards and its skat
    // cards get setReverse(false).
    if (playerS != 0) {
      engine.layout.handS = engine.getSortedHandS(false);
      setHandReverse(engine.layout.handS, false);
      setHandReverse(engine.layout.skatS, false);
    }
    // Each other seat's hand is passed to engine.shuffleCardLittle, replaced by
    // getLeftAlignedCard, and marked setReverse(true) together with that seat's skat cards; N and
    // E below do the same. The hand and skat arrays must be non-null here, since setHandReverse
    // reads their length.
    if (playerW != 0) {
      engine.shuffleCardLittle(engine.layout.handW);
      engine.layout.handW = engine.getLeftAlignedCard(engine.layout.handW);
      setHandReverse(engine.layout.handW, true);
      setHandReverse(engine.layout.skatW, true);
    }
    if (playerN != 0) {
      engine.shuffleCardLittle(engine.layout.handN);
      engine.layout.handN = engine.getLeftAlignedCard(engine.layout.handN);
      setHandReverse(engine.layout.handN, true);
      setHandReverse(engine.layout.skatN, true);
    }
    if (playerE != 0) {
      engine.shuffleCardLittle(engine.layout.handE);
      engine.layout.handE = engine.getLeftAlignedCard(engine.layout.handE);
      setHandReverse(engine.layout.handE, true);
      setHandReverse(engine.layout.skatE, true);
    }
    // The state is read back from the engine after it was restored above; only state 13 calls
    // vPanel.initDialog.
    int engineState = main.engine.getState();
    if (engineState == 13) {
      vPanel.initDialog();
    }
  }
  
  /**
   * Builds a new engine.gameList with one new GameListData per stored row. Fields that belong to
   * no seat are copied as they are. The score, won and lost strings are packed in S, W, N, E
   * order, and each local seat takes the entry of the seat named by its player argument. A player
   * argument of 0 leaves those three fields of that seat at whatever new GameListData() sets.
   */
  void loadDataGameList(GameEngine engine, int playerS, int playerW, int playerN, int playerE) {
  	// With no stored list the engine keeps its current gameList.
  	if (gameList == null) {
  		return;
  	}
  	// The rows are new objects, so the seat rotation only reads from the stored rows and never
  	// changes them.
  	engine.gameList = new GameListData[gameList.length];
  	for (int gameNumber = 0; gameNumber < gameList.length; gameNumber++) {
  		engine.gameList[gameNumber] = new GameListData();
  		GameListData engineGameList = engine.gameList[gameNumber];
  		GameListData dataGameList = gameList[gameNumber];
  		engineGameList.games = dataGameList.games;
  		engineGameList.baseValue = dataGameList.baseValue;
  		engineGameList.withTop = dataGameList.withTop;
  		engineGameList.withoutTop = dataGameList.withoutTop;
  		engineGameList.hand = dataGameList.hand;
  		engineGameList.schneider = dataGameList.schneider;
  		engineGameList.schneiderDeclared = dataGameList.schneiderDeclared;
  		engineGameList.schwarz = dataGameList.schwarz;
  		engineGameList.schwarzDeclared = dataGameList.schwarzDeclared;
  		engineGameList.offen = dataGameList.offen;
  		engineGameList.gameValuePlus = dataGameList.gameValuePlus;
  		engineGameList.gameValueMinus = dataGameList.gameValueMinus;
  		// Packed the same way as in loadData, so seat numbers carry the same meaning for these
  		// history strings as for the live counters.
  		Object[] arrayScore = getObjectArrayByDirection(dataGameList.scoreS, dataGameList.scoreW, dataGameList.scoreN, dataGameList.scoreE);
  		Object[] arrayWon = getObjectArrayByDirection(dataGameList.wonS, dataGameList.wonW, dataGameList.wonN, dataGameList.wonE);
  		Object[] arrayLost = getObjectArrayByDirection(dataGameList.lostS, dataGameList.lostW, dataGameList.lostN, dataGameList.lostE);
  		if (playerS != 0) {
  			engineGameList.scoreS = (String)convertObjectByDirection(playerS, arrayScore);
  			engineGameList.wonS = (String)convertObjectByDirection(playerS, arrayWon);
  			engineGameList.lostS = (String)convertObjectByDirection(playerS, arrayLost);
  		}
  		if (playerW != 0) {
  			engineGameList.scoreW = (String)convertObjectByDirection(playerW, arrayScore);
  			engineGameList.wonW = (String)convertObjectByDirection(playerW, arrayWon);
  			engineGameList.lostW = (String)convertObjectByDirection(playerW, arrayLost);
  		}
  		if (playerN != 0) {
  			engineGameList.scoreN = (String)convertObjectByDirection(playerN, arrayScore);
  			engineGameList.wonN = (String)convertObjectByDirection(playerN, arrayWon);
  			engineGameList.lostN = (String)convertObjectByDirection(playerN, arrayLost);
  		}
  		if (playerE != 0) {
  			engineGameList.scoreE = (String)convertObjectByDirection(playerE, arrayScore);
  			engineGameList.wonE = (String)convertObjectByDirection(playerE, arrayWon);
  			engineGameList.lostE = (String)convertObjectByDirection(playerE, arrayLost);
  		}
  		engineGameList.gamesPassed = dataGameList.gamesPassed;
  	}
  }
  
  /**
   * Returns a new empty pile when playerDirection equals bidWinner, and otherwise the given pile
   * itself. Example: playerDirection 2 with bidWinner 2 gives an empty pile, while bidWinner 3
   * returns layoutWaste unchanged and shared.
   */
  CardPile convertLayoutWaste(int playerDirection, int bidWinner, CardPile layoutWaste) {
    if (playerDirection == bidWinner) {
      return new CardPile();
    }
    return layoutWaste;
  }
  
  /**
   * Calls setReverse(reverse) on each card in the array and skips null slots. The array itself is
   * read for its length, so it must not be null.
   */
  void setHandReverse(Card[] card, boolean reverse) {
    for (int cardIndex = 0; cardIndex < card.length; cardIndex++) {
      if (card[cardIndex] != null) {
        card[cardIndex].setReverse(reverse);
      }
    }
  }
  
  /**
   * When state is 2 or 20 the turn is forced to direction 1 and the stored turn is not consulted.
   * In every other state the stored turn is translated like the other seat numbers. Example: state
   * 20 with a stored turn of 3 gives 1, while state 5 with a stored turn of 3 gives whatever
   * CommonGame.convertDirection maps 3 to.
   */
  int convertDirectionForTurn(int myNumber, int playerDirection, int direction, int state) {
    if ((state == 2) ||
    		(state == 20)) {
      return 1;
    }
    return CommonGame.convertDirection(myNumber, playerDirection, direction);
  }
  
  /**
   * Packs four per-seat references into a new array in the INDEX_S, INDEX_W, INDEX_N, INDEX_E
   * order that convertObjectByDirection reads; the objects are not copied.
   */
  Object[] getObjectArrayByDirection(Object objS, Object objW, Object objN, Object objE) {
    Object[] rObjArray = new Object[4];
    rObjArray[INDEX_S] = objS;
    rObjArray[INDEX_W] = objW;
    rObjArray[INDEX_N] = objN;
    rObjArray[INDEX_E] = objE;
    return rObjArray;
  }
  
  /**
   * Picks the array entry for a direction number: 1 gives INDEX_S, 2 INDEX_W, 3 INDEX_N and 4
   * INDEX_E. Any other number, including 0, returns null. Callers check for 0 before calling, so
   * null comes back only for numbers outside 0 to 4.
   */
  Object convertObjectByDirection(int playerDirection, Object[] objArray) {
    switch (playerDirection) {
      case 1 :
        return objArray[INDEX_S];
      case 2 :
        return objArray[INDEX_W];
      case 3 :
        return objArray[INDEX_N];
      case 4 :
        return objArray[INDEX_E];
    }
    return null;
  }
  
  /**
   * Integer counterpart of getObjectArrayByDirection, with the same slot order.
   */
  int[] getIntegerArrayByDirection(int valS, int valW, int valN, int valE) {
    int[] rValArray = new int[4];
    rValArray[INDEX_S] = valS;
    rValArray[INDEX_W] = valW;
    rValArray[INDEX_N] = valN;
    rValArray[INDEX_E] = valE;
    return rValArray;
  }
  
  /**
   * Same mapping as convertObjectByDirection, but directions outside 1 to 4 return 0. Example:
   * direction 4 on {10, 20, 30, 40} returns 40, and direction 7 returns 0.
   */
  int convertIntegerByDirection(int playerDirection, int[] valArray) {
    switch (playerDirection) {
      case 1 :
        return valArray[INDEX_S];
      case 2 :
        return valArray[INDEX_W];
      case 3 :
        return valArray[INDEX_N];
      case 4 :
        return valArray[INDEX_E];
    }
    return 0;
  }
  
  /**
   * Encodes every field as one key=value line and joins the lines with newlines, in a fixed order
   * ending with game_list and log_data. setDataString depends only on keys, not on this order.
   * Null objects become the word "null" through the convert helpers, and booleans go through
   * Common.convertBooleanToString. logData and main.vPanel must be set, because the log and width
   * conversions dereference them.
   */
  public String getDataString() {
    ArrayList<String> dataList = new ArrayList<String>();
    dataList.add(getDataValue(KEY_MOTION_CHANGE_TURN, Common.convertBooleanToString(motionChangeTurn)));
    dataList.add(getDataValue(KEY_MOTION_NEXT_PLAYER, String.valueOf(motionNextPlayer)));
    dataList.add(getDataValue(KEY_MOTION_NEXT_STATE, String.valueOf(motionNextState)));
    // Bitmap messages are encoded through vPanel, so this needs the live panel even though the
    // array comes from this object.
    dataList.add(getDataValue(KEY_BMP_DRAW_MSGS, convertBmpDrawMsgToString(bmpDrawMsgS)));
    dataList.add(getDataValue(KEY_BMP_DRAW_MSGW, convertBmpDrawMsgToString(bmpDrawMsgW)));
    dataList.add(getDataValue(KEY_BMP_DRAW_MSGN, convertBmpDrawMsgToString(bmpDrawMsgN)));
    dataList.add(getDataValue(KEY_BMP_DRAW_MSGE, convertBmpDrawMsgToString(bmpDrawMsgE)));
    dataList.add(getDataValue(KEY_DRAW_MSG_WIDTHS, convertDrawMsgWidthToString(drawMsgWidthS)));
    dataList.add(getDataValue(KEY_DRAW_MSG_WIDTHW, convertDrawMsgWidthToString(drawMsgWidthW)));
    dataList.add(getDataValue(KEY_DRAW_MSG_WIDTHN, convertDrawMsgWidthToString(drawMsgWidthN)));
    dataList.add(getDataValue(KEY_DRAW_MSG_WIDTHE, convertDrawMsgWidthToString(drawMsgWidthE)));
    dataList.add(getDataValue(KEY_LAYOUT_PILE, convertCardPileToString(layoutPile)));
    dataList.add(getDataValue(KEY_LAYOUT_SKAT, convertCardArrayToString(layoutSkat)));
    dataList.add(getDataValue(KEY_LAYOUT_SKATS, convertCardArrayToString(layoutSkatS)));
    dataList.add(getDataValue(KEY_LAYOUT_SKATW, convertCardArrayToString(layoutSkatW)));
    dataList.add(getDataValue(KEY_LAYOUT_SKATN, convertCardArrayToString(layoutSkatN)));
    dataList.add(getDataValue(KEY_LAYOUT_SKATE, convertCardArrayToString(layoutSkatE)));
    dataList.add(getDataValue(KEY_LAYOUT_HANDS, convertCardArrayToString(layoutHandS)));
    dataList.add(getDataValue(KEY_LAYOUT_HANDW, convertCardArrayToString(layoutHandW)));
    dataList.add(getDataValue(KEY_LAYOUT_HANDN, convertCardArrayToString(layoutHandN)));
    dataList.add(getDataValue(KEY_LAYOUT_HANDE, convertCardArrayToString(layoutHandE)));
    dataList.add(getDataValue(KEY_LAYOUT_CARDS, convertCardToString(layoutCardS)));
    dataList.add(getDataValue(KEY_LAYOUT_CARDW, convertCardToString(layoutCardW)));
    dataList.add(getDataValue(KEY_LAYOUT_CARDN, convertCardToString(layoutCardN)));
    dataList.add(getDataValue(KEY_LAYOUT_CARDE, convertCardToString(layoutCardE)));
    dataList.add(getDataValue(KEY_LAYOUT_WASTES, convertCardPileToString(layoutWasteS)));
    dataList.add(getDataValue(KEY_LAYOUT_WASTEW, convertCardPileToString(layoutWasteW)));
    dataList.add(getDataValue(KEY_LAYOUT_WASTEN, convertCardPileToString(layoutWasteN)));
    dataList.add(getDataValue(KEY_LAYOUT_WASTEE, convertCardPileToString(layoutWasteE)));
    dataList.add(getDataValue(KEY_LAYOUT_WASTE, convertCardPileToString(layoutWaste)));
    dataList.add(getDataValue(KEY_PLAYING, Common.convertBooleanToString(playing)));
    dataList.add(getDataValue(KEY_STATE, String.valueOf(state)));
    dataList.add(getDataValue(KEY_DEAL, String.valueOf(deal)));
    dataList.add(getDataValue(KEY_DEALER, String.valueOf(dealer)));
    dataList.add(getDataValue(KEY_TURN, String.valueOf(turn)));
    // The bid list goes through convertArrayListToString, which keeps null elements and a null
    // list distinct from an empty one.
    dataList.add(getDataValue(KEY_BID_LIST, convertArrayListToString(bidList)));
    dataList.add(getDataValue(KEY_BID, String.valueOf(bid)));
    dataList.add(getDataValue(KEY_BID_WINNER, String.valueOf(bidWinner)));
    dataList.add(getDataValue(KEY_CONTRACT1, String.valueOf(contract1)));
    dataList.add(getDataValue(KEY_CONTRACT2, String.valueOf(contract2)));
    dataList.add(getDataValue(KEY_TRUMP_SUIT, String.valueOf(trumpSuit)));
    dataList.add(getDataValue(KEY_TRICK, Common.convertBooleanToString(trick)));
    dataList.add(getDataValue(KEY_SKAT, Common.convertBooleanToString(skat)));
    dataList.add(getDataValue(KEY_TOP, String.valueOf(top)));
    dataList.add(getDataValue(KEY_TOP_WITH, Common.convertBooleanToString(topWith)));
    dataList.add(getDataValue(KEY_PASS, Common.convertBooleanToString(pass)));
    dataList.add(getDataValue(KEY_RAMSCH, Common.convertBooleanToString(ramsch)));
    dataList.add(getDataValue(KEY_CONCEDING, Common.convertBooleanToString(conceding)));
    dataList.add(getDataValue(KEY_KONTRA, Common.convertBooleanToString(kontra)));
    dataList.add(getDataValue(KEY_REKONTRA, Common.convertBooleanToString(rekontra)));
    dataList.add(getDataValue(KEY_TRICKS, String.valueOf(trickS)));
    dataList.add(getDataValue(KEY_TRICKW, String.valueOf(trickW)));
    dataList.add(getDataValue(KEY_TRICKN, String.valueOf(trickN)));
    dataList.add(getDataValue(KEY_TRICKE, String.valueOf(trickE)));
    dataList.add(getDataValue(KEY_SCORES, String.valueOf(scoreS)));
    dataList.add(getDataValue(KEY_SCOREW, String.valueOf(scoreW)));
    dataList.add(getDataValue(KEY_SCOREN, String.valueOf(scoreN)));
    dataList.add(getDataValue(KEY_SCOREE, String.valueOf(scoreE)));
    dataList.add(getDataValue(KEY_TOTALS, String.valueOf(totalS)));
    dataList.add(getDataValue(KEY_TOTALW, String.valueOf(totalW)));
    dataList.add(getDataValue(KEY_TOTALN, String.valueOf(totalN)));
    dataList.add(getDataValue(KEY_TOTALE, String.valueOf(totalE)));
    dataList.add(getDataValue(KEY_FINAL_SCORES, String.valueOf(finalScoreS)));
    dataList.add(getDataValue(KEY_FINAL_SCOREW, String.valueOf(finalScoreW)));
    dataList.add(getDataValue(KEY_FINAL_SCOREN, String.valueOf(finalScoreN)));
    dataList.add(getDataValue(KEY_FINAL_SCOREE, String.valueOf(finalScoreE)));
    dataList.add(getDataValue(KEY_FINAL_TOTALS, String.valueOf(finalTotalS)));
    dataList.add(getDataValue(KEY_FINAL_TOTALW, String.valueOf(finalTotalW)));
    dataList.add(getDataValue(KEY_FINAL_TOTALN, String.valueOf(finalTotalN)));
    dataList.add(getDataValue(KEY_FINAL_TOTALE, String.valueOf(finalTotalE)));
    dataList.add(getDataValue(KEY_GAMES_WONS, String.valueOf(gamesWonS)));
    dataList.add(getDataValue(KEY_GAMES_WONW, String.valueOf(gamesWonW)));
    dataList.add(getDataValue(KEY_GAMES_WONN, String.valueOf(gamesWonN)));
    dataList.add(getDataValue(KEY_GAMES_WONE, String.valueOf(gamesWonE)));
    dataList.add(getDataValue(KEY_GAMES_LOSTS, String.valueOf(gamesLostS)));
    dataList.add(getDataValue(KEY_GAMES_LOSTW, String.valueOf(gamesLostW)));
    dataList.add(getDataValue(KEY_GAMES_LOSTN, String.valueOf(gamesLostN)));
    dataList.add(getDataValue(KEY_GAMES_LOSTE, String.valueOf(gamesLostE)));
    dataList.add(getDataValue(KEY_GAMES_WON50S, String.valueOf(gamesWon50S)));
    dataList.add(getDataValue(KEY_GAMES_WON50W, String.valueOf(gamesWon50W)));
    dataList.add(getDataValue(KEY_GAMES_WON50N, String.valueOf(gamesWon50N)));
    dataList.add(getDataValue(KEY_GAMES_WON50E, String.valueOf(gamesWon50E)));
    dataList.add(getDataValue(KEY_GAMES_LOST50S, String.valueOf(gamesLost50S)));
    dataList.add(getDataValue(KEY_GAMES_LOST50W, String.valueOf(gamesLost50W)));
    dataList.add(getDataValue(KEY_GAMES_LOST50N, String.valueOf(gamesLost50N)));
    dataList.add(getDataValue(KEY_GAMES_LOST50E, String.valueOf(gamesLost50E)));
    dataList.add(getDataValue(KEY_GAMES_LOST_OPPONENT40S, String.valueOf(gamesLostOpponent40S)));
    dataList.add(getDataValue(KEY_GAMES_LOST_OPPONENT40W, String.valueOf(gamesLostOpponent40W)));
    dataList.add(getDataValue(KEY_GAMES_LOST_OPPONENT40N, String.valueOf(gamesLostOpponent40N)));
    dataList.add(getDataValue(KEY_GAMES_LOST_OPPONENT40E, String.valueOf(gamesLostOpponent40E)));
    dataList.add(getDataValue(KEY_GAMES_PASSED, String.valueOf(gamesPassed)));
    dataList.add(getDataValue(KEY_VAL_BID, String.valueOf(valBid)));
    dataList.add(getDataValue(KEY_VAL_TOP, String.valueOf(valTop)));
    dataList.add(getDataValue(KEY_VAL_GAME, Common.convertBooleanToString(valGame)));
    dataList.add(getDataValue(KEY_VAL_HAND, Common.convertBooleanToString(valHand)));
    dataList.add(getDataValue(KEY_VAL_SCHNEIDER, Common.convertBooleanToString(valSchneider)));
    dataList.add(getDataValue(KEY_VAL_SCHNEIDERD, Common.convertBooleanToString(valSchneiderD)));
    dataList.add(getDataValue(KEY_VAL_SCHWARZ, Common.convertBooleanToString(valSchwarz)));
    dataList.add(getDataValue(KEY_VAL_SCHWARZD, Common.convertBooleanToString(valSchwarzD)));
    dataList.add(getDataValue(KEY_VAL_OUVERT, Common.convertBooleanToString(valOuvert)));
    dataList.add(getDataValue(KEY_VAL_OVERBID, String.valueOf(valOverbid)));
    dataList.add(getDataValue(KEY_VAL_MULTIPLIER, String.valueOf(valMultiplier)));
    dataList.add(getDataValue(KEY_VAL_BASE_VALUE, String.valueOf(valBaseValue)));
    dataList.add(getDataValue(KEY_VAL_GAME_VALUE, String.valueOf(valGameValue)));
    dataList.add(getDataValue(KEY_LEAD_PLAYER, String.valueOf(leadPlayer)));
    dataList.add(getDataValue(KEY_TRICK_WINNER, String.valueOf(trickWinner)));
    // The game list value holds tab-separated rows and the log value holds tab-separated entries.
    // Neither may contain a newline, or setDataString would cut it short at that point.
    dataList.add(getDataValue(KEY_GAME_LIST, getDataStringGameList()));
    dataList.add(getDataValue(KEY_LOG_DATA, getDataStringLog()));
    return Common.joinStringArray(dataList.toArray(new String[0]), DELIM_DATA);
  }
  
  /**
   * Joins the text of each row, from its own GameListData.getDataString, with tabs. A null list
   * becomes an empty value, which setDataStringGameList reads back as null.
   */
  String getDataStringGameList() {
  	if (this.gameList == null) {
  		return "";
  	}
  	ArrayList<String> dataList = new ArrayList<String>();
  	for (int gameNumber = 0; gameNumber < gameList.length; gameNumber++) {
  		dataList.add(gameList[gameNumber].getDataString());
  	}
  	return Common.joinStringArray(dataList.toArray(new String[0]), DELIM_GAME_LIST);
  }
  
  /**
   * Collects each log entry with logData.getData(index) for every index below getDataList().size()
   * and joins them with tabs. logData must not be null.
   */
  String getDataStringLog() {
    ArrayList<String> dataList = new ArrayList<String>();
    int dataListSize = logData.getDataList().size();
    for (int index = 0; index < dataListSize; index++) {
      dataList.add(logData.getData(index));
    }
    return Common.joinStringArray(dataList.toArray(new String[0]), DELIM_LOG);
  }
  
  /**
   * Builds one entry from key, '=' and data; for example key "deal" with data "4" gives "deal=4".
   */
  String getDataValue(String key, String data) {
    return key + DELIM_VALUE + data;  
  }
  
  /**
   * Parses text made by getDataString back into the fields. Lines are split on newlines with limit
   * -1, so trailing empty lines become entries too. Each line is split by Common.splitString at
   * DELIM_VALUE, and its key is matched against the constants; unmatched keys are ignored. A field
   * whose key is missing keeps its previous value, and a repeated key leaves the last value.
   * Integer.parseInt throws NumberFormatException on non-numeric text, which stops parsing while
   * fields parsed earlier stay updated. The engine and panel are not touched; loadData applies the
   * result.
   */
  public void setDataString(String data) {
    String[] dataVal = data.split(DELIM_DATA, -1);
    for (int index = 0; index < dataVal.length; index++) {
      // valStr[0] is the key and valStr[1] the value in every branch below.
      String[] valStr = Common.splitString(dataVal[index], DELIM_VALUE, 1);
      if (valStr[0].equals(KEY_MOTION_CHANGE_TURN)) {
        motionChangeTurn = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_MOTION_NEXT_PLAYER)) {
        motionNextPlayer = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_MOTION_NEXT_STATE)) {
        motionNextState = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_BMP_DRAW_MSGS)) {
        // Decoding goes through main.vPanel, so the panel must exist even before loadData runs.
        bmpDrawMsgS = convertStringToBmpDrawMsg(valStr[1]);
      } else if (valStr[0].equals(KEY_BMP_DRAW_MSGW)) {
        bmpDrawMsgW = convertStringToBmpDrawMsg(valStr[1]);
      } else if (valStr[0].equals(KEY_BMP_DRAW_MSGN)) {
        bmpDrawMsgN = convertStringToBmpDrawMsg(valStr[1]);
      } else if (valStr[0].equals(KEY_BMP_DRAW_MSGE)) {
        bmpDrawMsgE = convertStringToBmpDrawMsg(valStr[1]);
      } else if (valStr[0].equals(KEY_DRAW_MSG_WIDTHS)) {
        drawMsgWidthS = convertStringToDrawMsgWidth(valStr[1]);
      } else if (valStr[0].equals(KEY_DRAW_MSG_WIDTHW)) {
        drawMsgWidthW = convertStringToDrawMsgWidth(valStr[1]);
      } else if (valStr[0].equals(KEY_DRAW_MSG_WIDTHN)) {
        drawMsgWidthN = convertStringToDrawMsgWidth(valStr[1]);
      } else if (valStr[0].equals(KEY_DRAW_MSG_WIDTHE)) {
        drawMsgWidthE = convertStringToDrawMsgWidth(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_PILE)) {
        // Piles, card arrays and cards are rebuilt as new objects, so after parsing nothing here
        // is shared with the engine until loadData assigns it.
        layoutPile = convertStringToCardPile(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_SKAT)) {
        layoutSkat = convertStringToCardArray(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_SKATS)) {
        layoutSkatS = convertStringToCardArray(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_SKATW)) {
        layoutSkatW = convertStringToCardArray(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_SKATN)) {
        layoutSkatN = convertStringToCardArray(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_SKATE)) {
        layoutSkatE = convertStringToCardArray(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_HANDS)) {
        layoutHandS = convertStringToCardArray(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_HANDW)) {
        layoutHandW = convertStringToCardArray(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_HANDN)) {
        layoutHandN = convertStringToCardArray(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_HANDE)) {
        layoutHandE = convertStringToCardArray(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_CARDS)) {
        layoutCardS = convertStringToCard(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_CARDW)) {
        layoutCardW = convertStringToCard(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_CARDN)) {
        layoutCardN = convertStringToCard(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_CARDE)) {
        layoutCardE = convertStringToCard(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_WASTES)) {
        layoutWasteS = convertStringToCardPile(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_WASTEW)) {
        layoutWasteW = convertStringToCardPile(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_WASTEN)) {
        layoutWasteN = convertStringToCardPile(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_WASTEE)) {
        layoutWasteE = convertStringToCardPile(valStr[1]);
      } else if (valStr[0].equals(KEY_LAYOUT_WASTE)) {
        layoutWaste = convertStringToCardPile(valStr[1]);
      } else if (valStr[0].equals(KEY_PLAYING)) {
        playing = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_STATE)) {
        state = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_DEAL)) {
        deal = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_DEALER)) {
        dealer = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_TURN)) {
        turn = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_BID_LIST)) {
        // An empty value yields an empty list and "null" yields null; see
        // convertStringToArrayList.
        bidList = convertStringToArrayList(valStr[1]);
      } else if (valStr[0].equals(KEY_BID)) {
        bid = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_BID_WINNER)) {
        bidWinner = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_CONTRACT1)) {
        contract1 = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_CONTRACT2)) {
        contract2 = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_TRUMP_SUIT)) {
        trumpSuit = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_TRICK)) {
        trick = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_SKAT)) {
        skat = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_TOP)) {
        top = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_TOP_WITH)) {
        topWith = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_PASS)) {
        pass = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_RAMSCH)) {
        ramsch = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_CONCEDING)) {
        conceding = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_KONTRA)) {
        kontra = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_REKONTRA)) {
        rekontra = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_TRICKS)) {
        trickS = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_TRICKW)) {
        trickW = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_TRICKN)) {
        trickN = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_TRICKE)) {
        trickE = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_SCORES)) {
        scoreS = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_SCOREW)) {
        scoreW = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_SCOREN)) {
        scoreN = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_SCOREE)) {
        scoreE = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_TOTALS)) {
        totalS = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_TOTALW)) {
        totalW = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_TOTALN)) {
        totalN = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_TOTALE)) {
        totalE = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_FINAL_SCORES)) {
        finalScoreS = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_FINAL_SCOREW)) {
        finalScoreW = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_FINAL_SCOREN)) {
        finalScoreN = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_FINAL_SCOREE)) {
        finalScoreE = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_FINAL_TOTALS)) {
        finalTotalS = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_FINAL_TOTALW)) {
        finalTotalW = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_FINAL_TOTALN)) {
        finalTotalN = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_FINAL_TOTALE)) {
        finalTotalE = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_WONS)) {
        gamesWonS = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_WONW)) {
        gamesWonW = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_WONN)) {
        gamesWonN = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_WONE)) {
        gamesWonE = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_LOSTS)) {
        gamesLostS = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_LOSTW)) {
        gamesLostW = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_LOSTN)) {
        gamesLostN = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_LOSTE)) {
        gamesLostE = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_WON50S)) {
        gamesWon50S = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_WON50W)) {
        gamesWon50W = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_WON50N)) {
        gamesWon50N = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_WON50E)) {
        gamesWon50E = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_LOST50S)) {
        gamesLost50S = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_LOST50W)) {
        gamesLost50W = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_LOST50N)) {
        gamesLost50N = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_LOST50E)) {
        gamesLost50E = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_LOST_OPPONENT40S)) {
        gamesLostOpponent40S = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_LOST_OPPONENT40W)) {
        gamesLostOpponent40W = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_LOST_OPPONENT40N)) {
        gamesLostOpponent40N = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_LOST_OPPONENT40E)) {
        gamesLostOpponent40E = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAMES_PASSED)) {
        gamesPassed = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_VAL_BID)) {
        valBid = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_VAL_TOP)) {
        valTop = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_VAL_GAME)) {
        valGame = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_VAL_HAND)) {
        valHand = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_VAL_SCHNEIDER)) {
        valSchneider = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_VAL_SCHNEIDERD)) {
        valSchneiderD = Common.convertStringToBoolean(valStr[1]);      
      } else if (valStr[0].equals(KEY_VAL_SCHWARZ)) {
        valSchwarz = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_VAL_SCHWARZD)) {
        valSchwarzD = Common.convertStringToBoolean(valStr[1]);      
      } else if (valStr[0].equals(KEY_VAL_OUVERT)) {
        valOuvert = Common.convertStringToBoolean(valStr[1]);
      } else if (valStr[0].equals(KEY_VAL_OVERBID)) {
        valOverbid = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_VAL_MULTIPLIER)) {
        valMultiplier = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_VAL_BASE_VALUE)) {
        valBaseValue = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_VAL_GAME_VALUE)) {
        valGameValue = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_LEAD_PLAYER)) {
        leadPlayer = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_TRICK_WINNER)) {
        trickWinner = Integer.parseInt(valStr[1]);
      } else if (valStr[0].equals(KEY_GAME_LIST)) {
      	// Replaces gameList with new rows, or with null for an empty value.
      	setDataStringGameList(valStr[1]);
      } else if (valStr[0].equals(KEY_LOG_DATA)) {
      	// Replaces logData with a new GameLogData built from the value, dropping any earlier one
      	// held here.
      	setDataStringLog(valStr[1]);
      }
    }
  }
  
  /**
   * Splits on tabs with limit -1, so empty trailing rows are kept, and gives each piece to a new
   * GameListData's setDataString. The row count equals the number of pieces; for example "a\tb\t"
   * gives three rows, the last one from an empty piece.
   */
  void setDataStringGameList(String data) {
  	// An empty value stands for a missing game list
  	if (data.isEmpty()) {
  		this.gameList = null;
  		return;
  	}
  	String[] dataGame = data.split(DELIM_GAME_LIST, -1);
  	this.gameList = new GameListData[dataGame.length];
  	for (int gameNumber = 0; gameNumber < this.gameList.length; gameNumber++) {
  		this.gameList[gameNumber] = new GameListData();
  		this.gameList[gameNumber].setDataString(dataGame[gameNumber]);
  	}
  }
  
  /**
   * Starts a new GameLogData and passes each tab-separated piece to its setDataString, in order.
   * An empty value still splits into one empty piece, so setDataString is called once with "".
   */
  void setDataStringLog(String data) {
    String[] dataLog = data.split(DELIM_LOG, -1);
    logData = new GameLogData();
    for (int index = 0; index < dataLog.length; index++) {
      logData.setDataString(dataLog[index]);
    }
  }
  
  /**
   * The word "null" marks a missing array. Otherwise the integers from vPanel.encDrawBitmapMsg are
   * joined with '&', which convertStringToBmpDrawMsg splits again.
   */
  String convertBmpDrawMsgToString(DrawBitmap[] drawMsg) {
  	if (drawMsg == null) {
  		return "null";
  	}
  	return Common.joinIntegerArray(main.vPanel.encDrawBitmapMsg(drawMsg), "&");
  }
  
  /**
   * Inverse of convertBmpDrawMsgToString: "null" gives null, and anything else is split on '&'
   * into integers and passed to vPanel.decDrawBitmapMsg.
   */
  DrawBitmap[] convertStringToBmpDrawMsg(String data) {
  	if (data.equals("null")) {
  		return null;
  	}
  	int[] value = Common.splitToIntegerArray(data, "&");
    return main.vPanel.decDrawBitmapMsg(value);
  }
  
  /**
   * Stores the width as the value from vPanel.getValueFromWidth rather than the raw pixel number.
   */
  String convertDrawMsgWidthToString(int width) {
  	int value = main.vPanel.getValueFromWidth(width);
  	return String.valueOf(value);
  }
  
  /**
   * Integer.parseInt throws on non-numeric text; the parsed value goes through
   * vPanel.getWidthFromValue to get a width.
   */
  int convertStringToDrawMsgWidth(String data) {
    int value = Integer.parseInt(data);
    return main.vPanel.getWidthFromValue(value);
  }
  
  /**
   * A missing card is written as the word "null"; otherwise the card supplies its own text.
   */
  String convertCardToString(Card card) {
    if (card == null) {
      return "null";
    }
    return card.getDataString();
  }
  
  /**
   * "null" gives no card; any other text fills a new Card through setDataString.
   */
  Card convertStringToCard(String data) {
    if (data.equals("null")) {
      return null;
    }
    Card newCard = new Card();
    newCard.setDataString(data);
    return newCard;
  }
  
  /**
   * A missing pile is written as the word "null"; otherwise the pile supplies its own text.
   */
  String convertCardPileToString(CardPile cardPile) {
    if (cardPile == null) {
      return "null";
    }
    return cardPile.getDataString();
  }
  
  /**
   * "null" gives no pile; any other text fills a new CardPile through setDataString.
   */
  CardPile convertStringToCardPile(String data) {
    if (data.equals("null")) {
      return null;
    }
    CardPile newCardPile = new CardPile();
    newCardPile.setDataString(data);
    return newCardPile;
  }
  
  /**
   * Writes each slot as the card's text or "null" and joins them with '&', so the array length and
   * empty slots survive. Example: three slots holding card A, nothing and card B give A's text,
   * "null" and B's text joined by '&'.
   */
  String convertCardArrayToString(Card[] cardArray) {
    if (cardArray == null) {
      return "null";
    }
    String[] strArray = new String[cardArray.length];
    for (int index = 0; index < cardArray.length; index++) {
      if (cardArray[index] == null) {
        strArray[index] = "null";
      } else {
        strArray[index] = cardArray[index].getDataString();
      }
    }
    return Common.joinStringArray(strArray, "&");
  }
  
  /**
   * Inverse of convertCardArrayToString. The limit -1 in split keeps empty trailing pieces, so the
   * array gets exactly one slot per piece, and a piece reading "null" leaves that slot null.
   */
  Card[] convertStringToCardArray(String data) {
    if (data.equals("null")) {
      return null;
    }
    String[] strArray = data.split("&", -1);
    Card[] newCardArray = new Card[strArray.length];
    for (int index = 0; index < strArray.length; index++) {
      if (strArray[index].equals("null")) {
        newCardArray[index] = null;
      } else {
        Card newCard = new Card();
        newCard.setDataString(strArray[index]);
        newCardArray[index] = newCard;
      }
    }
    return newCardArray;
  }
  
  /**
   * Writes each element as its decimal text or "null" and joins them with '&'. Example: [18, null,
   * 20] gives "18&null&20".
   */
  String convertArrayListToString(ArrayList<Integer> intList) {
    if (intList == null) {
      return "null";
    }
    String[] strArray = new String[intList.size()];
    for (int index = 0; index < strArray.length; index++) {
      Integer intValue = intList.get(index);
      if (intValue == null) {
        strArray[index] = "null";
      } else {
        strArray[index] = String.valueOf(intValue);
      }
    }
    return Common.joinStringArray(strArray, "&");
  }
  
  /**
   * "null" gives a null list. The empty check matters because "".split("&", -1) returns one empty
   * string, which Integer.parseInt would reject. Example: "18&null&20" gives [18, null, 20].
   */
  ArrayList<Integer> convertStringToArrayList(String data) {
    if (data.equals("null")) {
      return null;
    }
    ArrayList<Integer> newIntList = new ArrayList<Integer>();
    if (data.isEmpty()) {
      return newIntList;
    }
    String[] strArray = data.split("&", -1);
    for (int i = 0; i < strArray.length; i++) {
      if (strArray[i].equals("null")) {
        newIntList.add(null);
      } else {
        newIntList.add(Integer.parseInt(strArray[i]));
      }
    }
    return newIntList;
  }
  
  /**
   * Returns the state unchanged; playerDirection has no effect on the result.
   */
  int convertState(int playerDirection, int state) {
    return state;
  }
}
