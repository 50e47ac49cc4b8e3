/*
 * Keeps the whole state of a Skat match and of the current deal: the bid ladder, contract, turn
 * order, trick cards, per-player piles and scores, with the cards themselves held in a CardLayout.
 * newgame resets the match counters, builds the bid list, picks a dealer, lays out an unshuffled
 * deck, resets the deal fields and sizes the game list. During a deal, callers move the state code
 * and turn, check each played card with enableCardTrick and settle each trick with checkTrick. At
 * the end of a deal calcScore stores trick points, prices the game (or the ramsch penalty) and
 * counts wins and losses, and setGameListData writes the result row. Most rules read
 * main.settings, so Main must be set up before any of this runs.
 */
package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

public class GameEngine implements Cloneable {
    /**
     * Four suits of eight ranks (ace plus 7 to king, as initCardList builds them) give these 32
     * cards.
     */
    final static int CARD_COUNT = 32;
    final static int CARD_SUIT_COUNT = 4;
    /**
     * Upper bound of the rank loop in initCardList; ranks 2 to 6 inside it are skipped, so only
     * eight ranks per suit are made.
     */
    final static int CARD_SEQ_COUNT = 13;
    final static int CARD_HAND_COUNT = 10;
    final static int CARD_SKAT_COUNT = 2;
    final static int CARD_WASTE_COUNT = 3;
    /**
     * Sum of all card points: four suits times (11 + 10 + 2 + 3 + 4) from the SCORE_ constants is
     * 4 x 30 = 120.
     */
    final static int ALL_CARD_POINTS = 120;
    /**
     * checkWonGame needs the bid winner's points, skat included, to reach at least this.
     */
    final static int WIN_POINTS = 61;
    /**
     * Schneider threshold for the declarer; setGameScore also uses 120 - 90 = 30 as the point
     * level at or below which a losing declarer is schneider.
     */
    final static int SCHNEIDER_POINTS = 90;
    /**
     * Compared with the size of the declarer's waste pile: ten tricks of three cards
     * (CARD_HAND_COUNT x CARD_WASTE_COUNT) make 30 cards, meaning every trick was taken.
     */
    final static int SCHWARZ_COUNT = 30;
    final static int VALUE_NULL_SKAT = 23;
    /**
     * Fixed null game values; getBaseValueNull picks one from whether the skat was taken and
     * whether the game is ouvert.
     */
    final static int VALUE_NULL_HAND = 35;
    final static int VALUE_NULL_OUVERT = 46;
    /**
     * The two possible values of a null ouvert hand game; getBaseValueNullOuvertHand picks 59 when
     * the null game setting is 1 and 69 otherwise.
     */
    final static int VALUE_NULL_OUVERT_HAND_59 = 59;
    final static int VALUE_NULL_OUVERT_HAND_69 = 69;
    /**
     * initGame resets bid to this, and getPreviousBid never returns a value below the current bid.
     */
    final static int INIT_BID = 17;
    /**
     * Tournament bonus per game: +50 per game won and -50 per game lost, plus 40 (three players)
     * or 30 (four players) for each game lost by someone else, as applied in setTournamentScore.
     */
    final static int TOURNAMENT_WON = 50;
    final static int TOURNAMENT_LOST = 50;
    final static int TOURNAMENT_LOST_OPPONENT_4 = 30;
    final static int TOURNAMENT_LOST_OPPONENT_3 = 40;
    /**
     * Player ids used as keys throughout; the per-player field groups (S, W, N, E) are chosen by
     * if chains on these, and NOPLAYER (0) means no player.
     */
    final static int PLAYERS = 1;
    final static int PLAYERW = 2;
    final static int PLAYERN = 3;
    final static int PLAYERE = 4;
    final static int MAX_PLAYER_COUNT = 4;
    final static int NOPLAYER = 0;
    /**
     * Card points by rank, summed by getCardPoint; 7, 8 and 9 count nothing.
     */
    final static int SCORE_JACK = 2;
    final static int SCORE_QUEEN = 3;
    final static int SCORE_KING = 4;
    final static int SCORE_TEN = 10;
    final static int SCORE_ACE = 11;
    /**
     * Game base values: the grand value is 24 or 20 by setting, and the suit values follow
     * getBaseValueSuit, which maps suit code 4 to club and 3 to diamond.
     */
    final static int BASE_VALUE_GRAND24 = 24;
    final static int BASE_VALUE_GRAND20 = 20;
    final static int BASE_VALUE_CLUB = 12;
    final static int BASE_VALUE_SPADE = 11;
    final static int BASE_VALUE_HEART = 10;
    final static int BASE_VALUE_DIAMOND = 9;
    final static int TRUMP_SUIT_NONE = 0;
    //bidding
    final static int STATE_NONE = 0;    //init
    /**
     * State codes only stored and returned through setState and getState; within this class the
     * state is only ever reset to STATE_NONE, by initGame and changeDealer.
     */
    final static int STATE_SETTINGS = -1;
    final static int STATE_MESSAGE = 1; //notify
    final static int STATE_CONFIRM = 2; //confirm
    final static int STATE_DEAL = 3;    //deal
    final static int STATE_BID1 = 4;     //bid1
    final static int STATE_BID1_REPLY = 5;     //bid1_reply
    final static int STATE_BID2 = 6;     //bid2
    final static int STATE_BID2_REPLY = 7;     //bid2_reply
    final static int STATE_BID3 = 8;     //bid3
    final static int STATE_SKAT = 9;    //set skat
    final static int STATE_SKAT_MOVE = 10;   //move skat
    final static int STATE_SKAT_SELECT = 11;  //select skat
    final static int STATE_SKAT_SELECT_MOVE = 12;   //move select skat
    final static int STATE_CONTRACT = 13;
    final static int STATE_CONTRACT1 = 14;
    final static int STATE_CONTRACT1_SUIT = 15;
    final static int STATE_CONTRACT2 = 16;
    final static int STATE_OUVERT = 17;
    //trick
    final static int STATE_TRICK = 18;
    final static int STATE_TRICK_MOVE = 19;
    final static int STATE_TRICK_CHECK = 20;
    final static int STATE_TRICK_CHECK_MOVE = 21;
    final static int STATE_TRICK_BEGIN = 22;
    final static int STATE_TRICK_END1 = 23;
    final static int STATE_TRICK_END2 = 24;
    final static int STATE_CONCEDING = 25;
    final static int STATE_KONTRA = 26;
    final static int STATE_GAME_SHORTCUT_BEGIN = 27;
    final static int STATE_GAME_SHORTCUT_END = 28;
    final static int STATE_GAME_SHORTCUT_CONFIRM = 29;
    /**
     * contract1 picks the game type, contract2 the declaration; getMultiplier adds 2, 4 or 5 for
     * schneider, schwarz and ouvert.
     */
    final static int CONTRACT1_NONE = 0;
    final static int CONTRACT1_SUIT = 1;
    final static int CONTRACT1_GRAND = 2;
    final static int CONTRACT1_NULL = 3;
    final static int CONTRACT2_NONE = 0;
    final static int CONTRACT2_SCHNEIDER = 1;
    final static int CONTRACT2_SCHWARZ = 2;
    final static int CONTRACT2_OUVERT = 3;
    /**
     * Passes used by shuffleCard: the first number is how many random swaps to make, the second
     * how often an interleave pass is mixed in.
     */
    final static int SHUFFLE_COUNT1 = 60000;
    final static int SHUFFLE_COUNT2 = 1000;
    final static int SHUFFLE_COUNT1_LITTLE = 600;
    final static int SHUFFLE_COUNT2_LITTLE = 10;
    /**
     * Results of enableCardTrick: ENABLE_OK allows the card, the two error codes say whether suit
     * or trump had to be followed.
     */
    final static int ERROR_SUIT = 2;
    final static int ERROR_TRUMP = 3;
    final static int ENABLE_OK = 1;
    /**
     * Owning Main, read for settings, stats, the Android context and main.engine.
     */
    Main main;
    CardLayout layout;
    /**
     * Dealer for the current deal; in a four-player game this player sits out (see
     * getActivePlayerList).
     */
    int dealer;
    /**
     * One-based number of the current deal; setGameListData writes to gameList[deal - 1] and
     * checkGameEnd compares it with the configured game count.
     */
    int deal;
    int state;
    /**
     * Current highest bid, starting at INIT_BID for each deal.
     */
    int bid;
    /**
     * Every value that can be bid, unsorted and possibly with repeats; built by initBidList and
     * searched by getNextBid, getPreviousBid and getMaxBid.
     */
    ArrayList<Integer> bidList;
    /**
     * Declarer of the deal or NOPLAYER; only this player's score is set by setGameScore and only
     * this player gets the skat points in getLastTrickPoint.
     */
    int bidWinner;
    int contract1;
    int contract2;
    int trumpSuit;
    boolean trick;
    /**
     * True when the declarer took up the skat; false means a hand game, which setGameValue turns
     * into valHand and an extra multiplier step.
     */
    boolean skat;
    /**
     * Matador count found by getTop; topWith tells whether it counts "with" (club jack held) or
     * "without".
     */
    int top;
    boolean topWith;
    /**
     * Set when the deal was passed in; calcScore then only increments gamesPassed.
     */
    boolean pass;
    boolean ramsch;
    boolean conceding;
    boolean kontra;
    boolean rekontra;
    /**
     * Player whose move it is; the no-argument hand, waste, skat and trick-card getters all read
     * this player's slots.
     */
    int turn;
    /**
     * Card points per player fixed at the end of a deal by setGameTrick, skat included for the
     * declarer; unlike getTrickS these do not change as piles change.
     */
    int trickS;
    int trickW;
    int trickN;
    int trickE;
    /**
     * Score of the current deal per player; cleared by initGame and read by setGameCount and
     * setGameListData.
     */
    int scoreS;
    int scoreW;
    int scoreN;
    int scoreE;
    /**
     * Running match totals, updated by adding each deal's score.
     */
    int totalS;
    int totalW;
    int totalN;
    int totalE;
    boolean playing;
    //value
    int valBid;
    int valTop;
    boolean valGame;
    boolean valHand;
    boolean valSchneider;
    /**
     * The "D" flags mark a declared schneider or schwarz, set alongside the plain flags when
     * contract2 declares them.
     */
    boolean valSchneiderD;
    boolean valSchwarz;
    boolean valSchwarzD;
    boolean valOuvert;
    /**
     * Count of extra multiplier steps added when a lost game was worth less than the bid.
     */
    int valOverbid;
    int valMultiplier;
    int valBaseValue;
    int valGameValue;
    int gamesWonS;
    int gamesWonW;
    int gamesWonN;
    int gamesWonE;
    int gamesLostS;
    int gamesLostW;
    int gamesLostN;
    int gamesLostE;
    /**
     * Despite the names, these and gamesLostOpponent40 hold tournament points (count x 50, count x
     * -50, count x 30 or 40), written by setTournamentScore.
     */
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
    /**
     * finalScore is the tournament bonus alone; finalTotal is the match total plus that bonus, and
     * ranking uses finalTotal in tournament mode.
     */
    int finalScoreS;
    int finalScoreW;
    int finalScoreN;
    int finalScoreE;
    int finalTotalS;
    int finalTotalW;
    int finalTotalN;
    int finalTotalE;
    /**
     * Count of deals that were passed in, incremented by calcScore.
     */
    int gamesPassed;
    /**
     * Player who led the current trick; NOPLAYER means no lead yet, so enableCardTrick accepts any
     * card.
     */
    int leadPlayer;
    int trickWinner;
    /**
     * One row per configured game, allocated by initGameList and filled deal by deal.
     */
    GameListData[] gameList;

    /**
     * bidList and gameList stay null until newgame runs initBidList and initGameList.
     */
    public GameEngine(Main main) {
        this.main = main;
        layout = new CardLayout();
        playing = false;
    }

    /**
     * super.clone copies every field by reference; layout is replaced by its own clone and bidList
     * by a fresh list with the same values, so changes to those in the copy leave this engine
     * untouched. main and gameList remain shared. The catch branch returns null, which cannot
     * happen here because the class implements Cloneable.
     */
    public GameEngine clone() {
        try {
            GameEngine clone = (GameEngine) super.clone();
            clone.layout = layout.clone();
            clone.bidList = new ArrayList<Integer>();
            for (int i = 0; i < bidList.size(); i++) {
                clone.bidList.add(bidList.get(i));
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Suit base values 9 to 12 are multiplied by 2 to 18, grand by 2 to 11, then the four null
     * values are added; for example clubs gives 24 up to 216 and a 24 grand gives 48 up to 264.
     * Values such as 36 (9 x 4 and 12 x 3) appear more than once, which the bid searches tolerate
     * because they look for strictly larger or smaller values. Needs main.settings for the grand
     * and null ouvert hand values.
     */
    public void initBidList() {
        bidList = new ArrayList<Integer>();
        for (int i = 9; i <= 12; i++) {
            for (int l = 2; l <= 18; l++) {
                int val = i * l;
                bidList.add(val);
            }
        }
        for (int l = 2; l <= 11; l++) {
            int val = getBaseValueGrand() * l;
            bidList.add(val);
        }
        bidList.add(VALUE_NULL_SKAT); // no bid
        bidList.add(VALUE_NULL_HAND);
        bidList.add(VALUE_NULL_OUVERT);
        bidList.add(getBaseValueNullOuvertHand());
    }

    /**
     * Fills the array with 32 new cards, key 1 to 32 in suit-then-rank order; the rank loop keeps
     * 1 and 7 to 13, so each suit yields ace, 7, 8, 9, 10, jack, queen, king. Each card is created
     * with setReverse(true). The array must hold at least 32 slots.
     */
    public void initCardList(Card[] card) {
        int key = 0;
        for (int s = 1; s <= CARD_SUIT_COUNT; s++) { //spade heart diamond club
            for (int n = 1; n <= CARD_SEQ_COUNT; n++) {  //ace 7 8 9 10 jack queen king
                if (n != 1 && n < 7) continue;
                key++;
                Card c = new Card();
                c.setKey(key);
                c.setSuit(s);
                c.setRank(n);
                c.setReverse(true);
                card[key - 1] = c;
            }
        }
    }

    /**
     * Lays out the deck in its fixed initCardList order, with no shuffle.
     */
    public void initLayout() {
        Card task[] = new Card[CARD_COUNT];
        initCardList(task);
        layout.setLayout(task);
    }

    public void initLayoutShuffle() {
        Card task[] = new Card[CARD_COUNT];
        initCardList(task);
        shuffleCard(task);
        layout.setLayout(task);
    }

    public void shuffleCard(Card card[]) {
        shuffleCard(card, SHUFFLE_COUNT1, SHUFFLE_COUNT2);
    }

    public void shuffleCardLittle(Card card[]) {
        shuffleCard(card, SHUFFLE_COUNT1_LITTLE, SHUFFLE_COUNT2_LITTLE);
    }

    /**
     * Makes count1 random swaps, skipping the case where both indexes match, and on every
     * iteration whose index is a multiple of count2 (including the first) also interleaves the
     * deck. The interleave puts the first half into even slots and the second half into odd ones:
     * for 32 cards, card[0..15] goes to 0, 2, ..., 30 and card[16..31] to 1, 3, ..., 31. With the
     * defaults that is 60000 swaps and 60 interleaves. A count2 of zero would throw on the
     * remainder.
     */
    public void shuffleCard(Card card[], int count1, int count2) {
        for (int i = 0; i < count1; i++) {
            // A new Random is made for every index drawn.
            int index1 = new Random().nextInt(card.length);
            int index2 = new Random().nextInt(card.length);
            if (index1 != index2) {
                Card tmp = card[index1];
                card[index1] = card[index2];
                card[index2] = tmp;
            }
            if (i % count2 == 0) {
                int size = card.length;
                Card tmp[] = new Card[size];
                int n = 0;
                for (int k = 0; k < size; k = k + 2) {
                    Card c = card[n];
                    n++;
                    tmp[k] = c;
                }
                for (int k = 1; k < size; k = k + 2) {
                    Card c = card[n];
                    n++;
                    tmp[k] = c;
                }
                for (int j = 0; j < card.length; j++) {
                    card[j] = tmp[j];
                }
            }
        }
    }

    public void setCardLayout(CardLayout layout) {
        this.layout = layout;
    }

    public CardLayout getCardLayout() {
        return layout;
    }

    public boolean getPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Starts a match: deal 1, all match totals and counters to zero, then builds the bid list,
     * picks the dealer, lays out the deck, clears the deal state and sizes the game list.
     * initDealer already calls initGame, and initGame runs again after initLayout.
     */
    public void newgame() {
        deal = 1;
        totalS = 0;
        totalW = 0;
        totalN = 0;
        totalE = 0;
        finalScoreS = 0;
        finalScoreW = 0;
        finalScoreN = 0;
        finalScoreE = 0;
        finalTotalS = 0;
        finalTotalW = 0;
        finalTotalN = 0;
        finalTotalE = 0;
        gamesWonS = 0;
        gamesWonW = 0;
        gamesWonN = 0;
        gamesWonE = 0;
        gamesLostS = 0;
        gamesLostW = 0;
        gamesLostN = 0;
        gamesLostE = 0;
        gamesWon50S = 0;
        gamesWon50W = 0;
        gamesWon50N = 0;
        gamesWon50E = 0;
        gamesLost50S = 0;
        gamesLost50W = 0;
        gamesLost50N = 0;
        gamesLost50E = 0;
        gamesLostOpponent40S = 0;
        gamesLostOpponent40W = 0;
        gamesLostOpponent40N = 0;
        gamesLostOpponent40E = 0;
        gamesPassed = 0;
        initBidList();
        initDealer();
        initLayout();
        initGame();
        initGameList();
    }

    /**
     * Resets everything tied to one deal (bid, contract, flags, per-deal points and scores,
     * pricing snapshot, lead and trick winner) but leaves match totals, dealer, turn and the card
     * layout alone.
     */
    public void initGame() {
        state = STATE_NONE;
        bid = INIT_BID;
        bidWinner = NOPLAYER;
        contract1 = CONTRACT1_NONE;
        contract2 = CONTRACT2_NONE;
        trumpSuit = TRUMP_SUIT_NONE;
        trick = false;
        skat = false;
        top = NOPLAYER;
        topWith = false;
        pass = false;
        ramsch = false;
        conceding = false;
        kontra = false;
        rekontra = false;
        trickS = 0;
        trickW = 0;
        trickN = 0;
        trickE = 0;
        scoreS = 0;
        scoreW = 0;
        scoreN = 0;
        scoreE = 0;
        valBid = 0;
        valTop = 0;
        valGame = false;
        valHand = false;
        valSchneider = false;
        valSchneiderD = false;
        valSchwarz = false;
        valSchwarzD = false;
        valOuvert = false;
        valOverbid = 0;
        valMultiplier = 0;
        valBaseValue = 0;
        valGameValue = 0;
        leadPlayer = NOPLAYER;
        trickWinner = NOPLAYER;
        initTrick();
    }

    /**
     * A positive net game count wins over the local setting; the same rule decides the end in
     * checkGameEnd. Each row is labelled with its one-based number.
     */
    public void initGameList() {
        int numGames = main.settings.getNetGames();
        if (numGames <= 0) numGames = main.settings.getGames();
        gameList = new GameListData[numGames];
        for (int i = 0; i < gameList.length; i++) {
            gameList[i] = new GameListData();
            gameList[i].setGames(String.valueOf(i + 1));
        }
    }

    public int getDeal() {
        return deal;
    }

    public void setDeal(int deal) {
        this.deal = deal;
    }

    public void setNextDeal() {
        deal++;
    }

    /**
     * Clearing the lead player makes the next card played count as a lead.
     */
    public void initTrick() {
        leadPlayer = NOPLAYER;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDealer() {
        return dealer;
    }

    /**
     * Changing the dealer also moves the turn to the new dealer and clears the deal state.
     */
    public void setDealer(int dealer) {
        this.dealer = dealer;
        initTurn();
        initGame();
    }

    /**
     * Setting 1 rotates by match history: for example 10 stored deals with 3 players gives 10 % 3
     * = 1, so the dealer is the second of S, W, E, which is W. Settings 3 to 5 fall back to S when
     * that seat is not in play (North in a three-player game), setting 6 picks at random, and any
     * other code leaves the dealer as it was. Turn and deal state are reset afterwards.
     */
    public void initDealer() {
        int code = main.settings.getFirstDealer();
        if (code == 1) {
            int gameTypeID = main.stats.getGameTypeID(main.settings);
            long allDeals = main.stats.getTotal(gameTypeID);
            int count = (int) (allDeals % getPlayerNumber());
            dealer = getAllPlayerList()[count];
        } else if (code == 2) { //S
            dealer = 1;
        } else if (code == 3) { //W
            dealer = checkDealer(2);
        } else if (code == 4) { //N
            dealer = checkDealer(3);
        } else if (code == 5) { //E
            dealer = checkDealer(4);
        } else if (code == 6) { //Random
            int numPlayers = getPlayerNumber();
            int index = new Random().nextInt(numPlayers);
            dealer = getAllPlayerList()[index];
        }
        initTurn();
        initGame();
    }

    public int checkDealer(int dealer) {
        return checkValidPlayer(dealer) ? dealer : PLAYERS;
    }

    /**
     * Passes the deal to the next seat over all players, not just the active ones, then resets
     * state code, turn and deal fields.
     */
    public void changeDealer() {
        state = STATE_NONE;
        dealer = getNextDealer(dealer);
        initTurn();
        initGame();
    }

    /**
     * Turn starts at the dealer; in a four-player game the dealer is not in the active list, and
     * getNextPlayer then maps it to the first active player.
     */
    public void initTurn() {
        turn = dealer;
    }

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public void changeTurn() {
        turn = getNextPlayer(turn);
    }

    /**
     * Player count comes from the network player mode when that gives a positive number, otherwise
     * from the local setting.
     */
    public int getPlayerNumber() {
        int playerMode = main.settings.getNetPlayers();
        int num = main.settings.getPlayerNumber(playerMode);
        if (num > 0) return num;
        return main.settings.getPlayerNumber();
    }

    /**
     * Three players seat S, W and E; four add N. Any other count returns null, which callers would
     * index without a check.
     */
    public int[] getAllPlayerList() {
        int playerNumber = getPlayerNumber();
        if (playerNumber == 3) {
            return new int[]{PLAYERS, PLAYERW, PLAYERE};
        } else if (playerNumber == 4) {
            return new int[]{PLAYERS, PLAYERW, PLAYERN, PLAYERE};
        } else {
            return null;
        }
    }

    /**
     * With four players the dealer sits out and the list starts at the seat after the dealer,
     * wrapping in S, W, N, E order: dealer N gives E, S, W.
     */
    public int[] getActivePlayerList() {
        int playerNumber = getPlayerNumber();
        if (playerNumber == 3) {
            return new int[]{PLAYERS, PLAYERW, PLAYERE};
        } else if (playerNumber == 4) {
            if (dealer == PLAYERS) {
                return new int[]{PLAYERW, PLAYERN, PLAYERE};
            } else if (dealer == PLAYERW) {
                return new int[]{PLAYERN, PLAYERE, PLAYERS};
            } else if (dealer == PLAYERN) {
                return new int[]{PLAYERE, PLAYERS, PLAYERW};
            } else if (dealer == PLAYERE) {
                return new int[]{PLAYERS, PLAYERW, PLAYERN};
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public boolean isActivePlayer(int player) {
        int[] list = getActivePlayerList();
        for (int i = 0; i < list.length; i++) {
            if (player == list[i]) return true;
        }
        return false;
    }

    /**
     * Returns -1 when the player is not in the list.
     */
    public int getPlayerListIndex(int[] allOrActivePlayer, int player) {
        for (int i = 0; i < allOrActivePlayer.length; i++) {
            if (player == allOrActivePlayer[i]) return i;
        }
        return -1;
    }

    /**
     * Wraps from the last seat to the first; a player not in the list gives index -1, which the
     * increment turns into 0, so the first seat is returned.
     */
    public int getNextDealer(int player) {
        int[] playerList = getAllPlayerList();
        int index = getPlayerListIndex(playerList, player);
        if (index == (playerList.length - 1)) {
            index = 0;
        } else {
            index++;
        }
        return playerList[index];
    }

    /**
     * Same wrap as getNextDealer but over the active list, so with four players the seated-out
     * dealer is skipped and passing the dealer itself yields the first active player.
     */
    public int getNextPlayer(int player) {
        int[] playerList = getActivePlayerList();
        int index = getPlayerListIndex(playerList, player);
        if (index == (playerList.length - 1)) {
            index = 0;
        } else {
            index++;
        }
        return playerList[index];
    }

    /**
     * Order 1 is forehand, 2 middlehand, 3 rearhand. With three players counting starts at the
     * seat after the dealer: dealer W among S, W, E gives forehand E, middlehand S, rearhand W.
     * With four players the active list already starts after the dealer, so its first entry is
     * forehand.
     */
    public int getPlayerByOrder(int order) {
        int[] playerList = getActivePlayerList();
        int player;
        int playerNumber = getPlayerNumber();
        if (playerNumber == 3) {
            player = getNextPlayer(dealer);
        } else {
            player = playerList[0];
        }
        for (int i = 0; i < order - 1; i++) {
            player = getNextPlayer(player);
        }
        return player;
    }

    public boolean checkValidPlayer(int player) {
        int playerNumber = getPlayerNumber();
        return CommonGame.checkValidPlayer(playerNumber, player);
    }

    public int getForehand() {//Vorhand
        return getPlayerByOrder(1);
    }

    public int getMiddlehand() {//Mittelhand
        return getPlayerByOrder(2);
    }

    public int getRearhand() {//Hinterhand
        return getPlayerByOrder(3);
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    /**
     * Returns the smallest bid value greater than the given one, or the largest value once the
     * given bid reaches it. Starting from 17 this gives 18, then 20, 22, 23, 24.
     */
    public int getNextBid(int bid) {
        int maxBid = getMaxBid();
        if (bid >= maxBid) return maxBid;
        int nextBid = 0;
        for (Integer b : bidList) {
            if (b > bid) {
                if (nextBid == 0 || b < nextBid) nextBid = b;
            }
        }
        return nextBid;
    }

    /**
     * Returns the largest bid value strictly between the engine's current bid and the given one; a
     * given bid at or below the current bid returns the current bid. When no value lies in between
     * it returns 0: with the current bid at 18, asking below 20 finds nothing and gives 0.
     */
    public int getPreviousBid(int bid) {
        if (bid <= this.bid) return this.bid;
        int previousBid = 0;
        for (int b : bidList) {
            if (b < bid && b > this.bid) {
                if (previousBid == 0 || b > previousBid) previousBid = b;
            }
        }
        return previousBid;
    }

    /**
     * Largest value in bidList, for example 264 with a 24 grand and 220 with a 20 grand (above the
     * 216 top suit value).
     */
    public int getMaxBid() {
        int maxBid = 0;
        for (Integer b : bidList) {
            if (maxBid == 0 || b > maxBid) maxBid = b;
        }
        return maxBid;
    }

    /**
     * Highest value the chosen contract can reach. With no contract yet it is a fixed 144 once the
     * skat is taken, else the top of the bid list. Suit and grand use getMultiplier with SCORE_ACE
     * (11) or SCORE_KING (4) as the starting number: clubs taken from the skat with no declaration
     * gives 12 x (11 + 1) = 144, and a 24 grand hand game gives 24 x (4 + 2) = 144. Null returns
     * its table value directly.
     */
    public int getMaxBidContract() {
        int value = 0;
        if (contract1 == CONTRACT1_NONE) {
            if (skat) {
                value = 144;
            } else {
                value = getMaxBid();
            }
        } else if (contract1 == CONTRACT1_SUIT) {
            int bv = getBaseValue();
            int m = getMultiplier(SCORE_ACE);
            value = bv * m;
        } else if (contract1 == CONTRACT1_GRAND) {
            int bv = getBaseValue();
            int m = getMultiplier(SCORE_KING);
            value = bv * m;
        } else if (contract1 == CONTRACT1_NULL) {
            return getNullValue();
        }
        return value;
    }

    /**
     * Reads both values through main.engine, so it checks the engine Main holds, not necessarily
     * this instance. True when the contract can reach the current bid.
     */
    public boolean checkContract() {
        //Test if contract is possible
        int maxBid = main.engine.getMaxBidContract();
        int bid = main.engine.getBid();
        return (maxBid >= bid);
    }

    public int getBidWinner() {
        return bidWinner;
    }

    public void setBidWinner(int bidWinner) {
        this.bidWinner = bidWinner;
    }

    public int getContract1() {
        return contract1;
    }

    public void setContract1(int contract1) {
        this.contract1 = contract1;
    }

    public int getContract2() {
        return contract2;
    }

    public void setContract2(int contract2) {
        this.contract2 = contract2;
    }

    public int getTrumpSuit() {
        return trumpSuit;
    }

    public void setTrumpSuit(int trumpSuit) {
        this.trumpSuit = trumpSuit;
    }

    public boolean getTrick() {
        return trick;
    }

    public void setTrick(boolean trick) {
        this.trick = trick;
    }

    public boolean getSkat() {
        return skat;
    }

    public void setSkat(boolean skat) {
        this.skat = skat;
    }

    public boolean getPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public boolean getRamsch() {
        return ramsch;
    }

    public void setRamsch(boolean ramsch) {
        this.ramsch = ramsch;
    }

    public boolean getConceding() {
        return conceding;
    }

    public void setConceding(boolean conceding) {
        this.conceding = conceding;
    }

    public boolean getKontra() {
        return kontra;
    }

    public void setKontra(boolean kontra) {
        this.kontra = kontra;
    }

    public boolean getRekontra() {
        return rekontra;
    }

    public void setRekontra(boolean rekontra) {
        this.rekontra = rekontra;
    }

    /**
     * Live card points from the pile as it stands, without the skat, unlike getLastTrickPoint.
     */
    public int getTrickS() {
        return getTrickPoint(layout.wasteS);
    }

    public int getTrickW() {
        return getTrickPoint(layout.wasteW);
    }

    public int getTrickN() {
        return getTrickPoint(layout.wasteN);
    }

    public int getTrickE() {
        return getTrickPoint(layout.wasteE);
    }

    /**
     * Points recorded by setGameTrick at the end of the deal; 0 for an unknown player id.
     */
    public int getLastTrick(int player) {
        if (player == PLAYERS) {
            return trickS;
        } else if (player == PLAYERW) {
            return trickW;
        } else if (player == PLAYERN) {
            return trickN;
        } else if (player == PLAYERE) {
            return trickE;
        } else {
            return 0;
        }
    }

    public void setLastTrick(int player, int trick) {
        if (player == PLAYERS) {
            trickS = trick;
        } else if (player == PLAYERW) {
            trickW = trick;
        } else if (player == PLAYERN) {
            trickN = trick;
        } else if (player == PLAYERE) {
            trickE = trick;
        }
    }

    public int getLastTrickS() {
        return trickS;
    }

    public int getLastTrickW() {
        return trickW;
    }

    public int getLastTrickN() {
        return trickN;
    }

    public int getLastTrickE() {
        return trickE;
    }

    public int getScore(int player) {
        if (player == PLAYERS) {
            return scoreS;
        } else if (player == PLAYERW) {
            return scoreW;
        } else if (player == PLAYERN) {
            return scoreN;
        } else if (player == PLAYERE) {
            return scoreE;
        } else {
            return 0;
        }
    }

    public void setScore(int player, int score) {
        if (player == PLAYERS) {
            scoreS = score;
        } else if (player == PLAYERW) {
            scoreW = score;
        } else if (player == PLAYERN) {
            scoreN = score;
        } else if (player == PLAYERE) {
            scoreE = score;
        }
    }

    public int getScoreS() {
        return scoreS;
    }

    public int getScoreW() {
        return scoreW;
    }

    public int getScoreN() {
        return scoreN;
    }

    public int getScoreE() {
        return scoreE;
    }

    public int getTotal(int player) {
        if (player == PLAYERS) {
            return totalS;
        } else if (player == PLAYERW) {
            return totalW;
        } else if (player == PLAYERN) {
            return totalN;
        } else if (player == PLAYERE) {
            return totalE;
        } else {
            return 0;
        }
    }

    public void setTotal(int player, int total) {
        if (player == PLAYERS) {
            totalS = total;
        } else if (player == PLAYERW) {
            totalW = total;
        } else if (player == PLAYERN) {
            totalN = total;
        } else if (player == PLAYERE) {
            totalE = total;
        }
    }

    public int getTotalS() {
        return totalS;
    }

    public int getTotalW() {
        return totalW;
    }

    public int getTotalN() {
        return totalN;
    }

    public int getTotalE() {
        return totalE;
    }

    public int getFinalScore(int player) {
        if (player == PLAYERS) {
            return finalScoreS;
        } else if (player == PLAYERW) {
            return finalScoreW;
        } else if (player == PLAYERN) {
            return finalScoreN;
        } else if (player == PLAYERE) {
            return finalScoreE;
        } else {
            return 0;
        }
    }

    public void setFinalScore(int player, int total) {
        if (player == PLAYERS) {
            finalScoreS = total;
        } else if (player == PLAYERW) {
            finalScoreW = total;
        } else if (player == PLAYERN) {
            finalScoreN = total;
        } else if (player == PLAYERE) {
            finalScoreE = total;
        }
    }

    public int getFinalScoreS() {
        return finalScoreS;
    }

    public int getFinalScoreW() {
        return finalScoreW;
    }

    public int getFinalScoreN() {
        return finalScoreN;
    }

    public int getFinalScoreE() {
        return finalScoreE;
    }

    public int getFinalTotal(int player) {
        if (player == PLAYERS) {
            return finalTotalS;
        } else if (player == PLAYERW) {
            return finalTotalW;
        } else if (player == PLAYERN) {
            return finalTotalN;
        } else if (player == PLAYERE) {
            return finalTotalE;
        } else {
            return 0;
        }
    }

    public void setFinalTotal(int player, int total) {
        if (player == PLAYERS) {
            finalTotalS = total;
        } else if (player == PLAYERW) {
            finalTotalW = total;
        } else if (player == PLAYERN) {
            finalTotalN = total;
        } else if (player == PLAYERE) {
            finalTotalE = total;
        }
    }

    public int getFinalTotalS() {
        return finalTotalS;
    }

    public int getFinalTotalW() {
        return finalTotalW;
    }

    public int getFinalTotalN() {
        return finalTotalN;
    }

    public int getFinalTotalE() {
        return finalTotalE;
    }

    public int getValBid() {
        return valBid;
    }

    public int getValTop() {
        return valTop;
    }

    public boolean getValGame() {
        return valGame;
    }

    public boolean getValHand() {
        return valHand;
    }

    public boolean getValSchneider() {
        return valSchneider;
    }

    public boolean getValSchneiderD() {
        return valSchneiderD;
    }

    public boolean getValSchwarz() {
        return valSchwarz;
    }

    public boolean getValSchwarzD() {
        return valSchwarzD;
    }

    public boolean getValOuvert() {
        return valOuvert;
    }

    public int getValOverbid() {
        return valOverbid;
    }

    public int getValMultiplier() {
        return valMultiplier;
    }

    public int getValBaseValue() {
        return valBaseValue;
    }

    public int getValGameValue() {
        return valGameValue;
    }

    public int getGamesWon(int player) {
        if (player == PLAYERS) {
            return gamesWonS;
        } else if (player == PLAYERW) {
            return gamesWonW;
        } else if (player == PLAYERN) {
            return gamesWonN;
        } else if (player == PLAYERE) {
            return gamesWonE;
        } else {
            return 0;
        }
    }

    public void setGamesWon(int player, int gamesWon) {
        if (player == PLAYERS) {
            gamesWonS = gamesWon;
        } else if (player == PLAYERW) {
            gamesWonW = gamesWon;
        } else if (player == PLAYERN) {
            gamesWonN = gamesWon;
        } else if (player == PLAYERE) {
            gamesWonE = gamesWon;
        }
    }

    public int getGamesWonS() {
        return gamesWonS;
    }

    public int getGamesWonW() {
        return gamesWonW;
    }

    public int getGamesWonN() {
        return gamesWonN;
    }

    public int getGamesWonE() {
        return gamesWonE;
    }

    public int getGamesLost(int player) {
        if (player == PLAYERS) {
            return gamesLostS;
        } else if (player == PLAYERW) {
            return gamesLostW;
        } else if (player == PLAYERN) {
            return gamesLostN;
        } else if (player == PLAYERE) {
            return gamesLostE;
        } else {
            return 0;
        }
    }

    public void setGamesLost(int player, int gamesLost) {
        if (player == PLAYERS) {
            gamesLostS = gamesLost;
        } else if (player == PLAYERW) {
            gamesLostW = gamesLost;
        } else if (player == PLAYERN) {
            gamesLostN = gamesLost;
        } else if (player == PLAYERE) {
            gamesLostE = gamesLost;
        }
    }

    public int getGamesLostS() {
        return gamesLostS;
    }

    public int getGamesLostW() {
        return gamesLostW;
    }

    public int getGamesLostN() {
        return gamesLostN;
    }

    public int getGamesLostE() {
        return gamesLostE;
    }

    public int getGamesWon50(int player) {
        if (player == PLAYERS) {
            return gamesWon50S;
        } else if (player == PLAYERW) {
            return gamesWon50W;
        } else if (player == PLAYERN) {
            return gamesWon50N;
        } else if (player == PLAYERE) {
            return gamesWon50E;
        } else {
            return 0;
        }
    }

    public void setGamesWon50(int player, int gamesWon50) {
        if (player == PLAYERS) {
            gamesWon50S = gamesWon50;
        } else if (player == PLAYERW) {
            gamesWon50W = gamesWon50;
        } else if (player == PLAYERN) {
            gamesWon50N = gamesWon50;
        } else if (player == PLAYERE) {
            gamesWon50E = gamesWon50;
        }
    }

    public int getGamesWon50S() {
        return gamesWon50S;
    }

    public int getGamesWon50W() {
        return gamesWon50W;
    }

    public int getGamesWon50N() {
        return gamesWon50N;
    }

    public int getGamesWon50E() {
        return gamesWon50E;
    }

    public int getGamesLost50(int player) {
        if (player == PLAYERS) {
            return gamesLost50S;
        } else if (player == PLAYERW) {
            return gamesLost50W;
        } else if (player == PLAYERN) {
            return gamesLost50N;
        } else if (player == PLAYERE) {
            return gamesLost50E;
        } else {
            return 0;
        }
    }

    public void setGamesLost50(int player, int gamesLost50) {
        if (player == PLAYERS) {
            gamesLost50S = gamesLost50;
        } else if (player == PLAYERW) {
            gamesLost50W = gamesLost50;
        } else if (player == PLAYERN) {
            gamesLost50N = gamesLost50;
        } else if (player == PLAYERE) {
            gamesLost50E = gamesLost50;
        }
    }

    public int getGamesLost50S() {
        return gamesLost50S;
    }

    public int getGamesLost50W() {
        return gamesLost50W;
    }

    public int getGamesLost50N() {
        return gamesLost50N;
    }

    public int getGamesLost50E() {
        return gamesLost50E;
    }

    public int getGamesLostOpponent40(int player) {
        if (player == PLAYERS) {
            return gamesLostOpponent40S;
        } else if (player == PLAYERW) {
            return gamesLostOpponent40W;
        } else if (player == PLAYERN) {
            return gamesLostOpponent40N;
        } else if (player == PLAYERE) {
            return gamesLostOpponent40E;
        } else {
            return 0;
        }
    }

    public void setGamesLostOpponent40(int player, int gamesLostOpponent40) {
        if (player == PLAYERS) {
            gamesLostOpponent40S = gamesLostOpponent40;
        } else if (player == PLAYERW) {
            gamesLostOpponent40W = gamesLostOpponent40;
        } else if (player == PLAYERN) {
            gamesLostOpponent40N = gamesLostOpponent40;
        } else if (player == PLAYERE) {
            gamesLostOpponent40E = gamesLostOpponent40;
        }
    }

    public int getGamesLostOpponent40S() {
        return gamesLostOpponent40S;
    }

    public int getGamesLostOpponent40W() {
        return gamesLostOpponent40W;
    }

    public int getGamesLostOpponent40N() {
        return gamesLostOpponent40N;
    }

    public int getGamesLostOpponent40E() {
        return gamesLostOpponent40E;
    }

    public int getGamesPassed() {
        return gamesPassed;
    }

    /**
     * The steps must run in this order: setGameTrick stores the points, setGameValue prices the
     * game before setGameScore reads valGameValue, and setGameCount reads the scores just written.
     * A passed deal stops after counting and keeps all scores at zero.
     */
    public void calcScore() {
        if (pass) {
            gamesPassed++;
            return;
        }
        setGameTrick();
        if (!ramsch) {
            setGameValue();
            setGameScore();
        } else {
            setRamschGameScore();
        }
        setGameCount();
    }

    /**
     * Stores each active player's final points, with the skat added for the declarer through
     * getLastTrickPoint.
     */
    void setGameTrick() {
        int[] lastTrickPlayer = getActivePlayerList();
        for (int i = 0; i < lastTrickPlayer.length; i++) {
            int trick = getLastTrickPoint(lastTrickPlayer[i]);
            setLastTrick(lastTrickPlayer[i], trick);
        }
    }

    /**
     * Null games take their value straight from the null table with no multiplier. Other games
     * start with matadors + 1 for game, add 1 for hand, 2 for declared schneider, 4 for schwarz, 5
     * for ouvert, then 1 each for schneider reached (90 points or more) and schwarz reached (all
     * 30 cards) when not already declared. Example: 24 grand with 2 matadors, hand, 95 points: 2 +
     * 1 + 1 + 1 = 5, value 120.
     */
    void setGameValue() {
        if (contract1 == CONTRACT1_NULL) {
            valBid = bid;
            if (skat) {
                valHand = false;
            } else {
                valHand = true;
            }
            if (contract2 == CONTRACT2_OUVERT) {
                valOuvert = true;
            }
            valBaseValue = getBaseValue(); //CONTRACT1_NULL
            valGameValue = getNullValue();
        } else {
            valBid = bid;
            valTop = top;
            valGame = true;
            int multiplier = valTop + 1;
            if (skat) {
                valHand = false;
            } else {
                valHand = true;
                multiplier++;
            }
            if (contract2 == CONTRACT2_SCHNEIDER) {
                valSchneider = true;
                valSchneiderD = true;
                multiplier = multiplier + 2;
            } else if (contract2 == CONTRACT2_SCHWARZ) {
                valSchneider = true;
                valSchneiderD = true;
                valSchwarz = true;
                valSchwarzD = true;
                multiplier = multiplier + 4;
            } else if (contract2 == CONTRACT2_OUVERT) {
                valSchneider = true;
                valSchneiderD = true;
                valSchwarz = true;
                valSchwarzD = true;
                valOuvert = true;
                multiplier = multiplier + 5;
            }
            int point = getLastTrickPoint(bidWinner);
            if (!valSchneider && point >= SCHNEIDER_POINTS) {
                valSchneider = true;
                multiplier++;
            }
            CardPile waste = getWaste(bidWinner);
            if (!valSchwarz && waste.size() == SCHWARZ_COUNT) {
                valSchwarz = true;
                multiplier++;
            }
            valMultiplier = multiplier;
            valBaseValue = getBaseValue();
            valGameValue = valMultiplier * valBaseValue;
        }
    }

    /**
     * A won game scores +valGameValue. A lost suit or grand game that was not conceded adds
     * schneider at 30 points or fewer and schwarz at zero cards taken; the multiplier then rises
     * until the value covers the bid, counting each step in valOverbid. Example: bid 30, clubs
     * base 12, multiplier 2 gives 24, so it rises to 3 for 36 with one overbid step. Losses count
     * double, except a hand game when the hand setting is 2. Kontra doubles and rekontra
     * quadruples when enabled. Only the declarer's score and total change.
     */
    void setGameScore() {
        int score = valGameValue;
        //score for Skat player
        if (!checkWonGame()) {
            if (contract1 != CONTRACT1_NULL) {
                if (!conceding) { //lost
                    int point = getLastTrickPoint(bidWinner);
                    if (!valSchneider && point <= (ALL_CARD_POINTS - SCHNEIDER_POINTS)) {
                        valSchneider = true;
                        valMultiplier++;
                    }
                    CardPile waste = getWaste(bidWinner);
                    if (!valSchwarz && waste.size() == 0) {
                        valSchwarz = true;
                        valMultiplier++;
                    }
                }
                while (valMultiplier * valBaseValue < bid) {
                    valOverbid++;
                    valMultiplier++;
                }
                valGameValue = valMultiplier * valBaseValue;
            }
            if (main.settings.getNetHandGame() == 2) { //hand game lost counts single
                if (!skat) {
                    score = -1 * valGameValue;
                } else {
                    score = -2 * valGameValue;
                }
            } else {
                score = -2 * valGameValue;
            }
        }
        if (main.settings.getNetKontra()) {
            if (rekontra) { //x4
                score = score * 4;
            } else if (kontra) { //x2
                score = score * 2;
            }
        }
        setScore(bidWinner, score);
        setTotal(bidWinner, getTotal(bidWinner) + score);
    }

    /**
     * Conceding always loses. Null is won only when the declarer took no trick. Otherwise the
     * declarer needs 61 points, 90 with declared schneider, all 30 cards with declared schwarz or
     * ouvert, and a game value at least equal to the bid, so an overbid loses even with 61 or
     * more. setGameValue must have run first.
     */
    boolean checkWonGame() {
        if (conceding) return false;
        if (contract1 == CONTRACT1_NULL) {
            CardPile waste = getWaste(bidWinner);
            return (waste.size() == 0);
        }
        int point = getLastTrickPoint(bidWinner);
        if (point < WIN_POINTS) return false;
        if (contract2 == CONTRACT2_SCHNEIDER) {
            if (point < SCHNEIDER_POINTS) return false;
        } else if (contract2 == CONTRACT2_SCHWARZ || contract2 == CONTRACT2_OUVERT) {
            CardPile waste = getWaste(bidWinner);
            if (waste.size() < SCHWARZ_COUNT) return false;
        }
        return (bid <= valGameValue);
    }

    /**
     * Every player tied on the highest points is a loser and gets the ramsch score; with three or
     * more tied the score stays 0. Example: 40, 40, 40 with three players makes all three losers
     * scoring 0.
     */
    void setRamschGameScore() {
        int maxPoint = getRamschMaxCardPoints();
        int[] losePlayers = getRamschLosePlayer(maxPoint);
        int score = 0;
        if (losePlayers.length <= 2) {
            score = getRamschPoints(maxPoint);
        }
        for (int i = 0; i < losePlayers.length; i++) {
            setScore(losePlayers[i], score);
            setTotal(losePlayers[i], getTotal(losePlayers[i]) + score);
        }
    }

    /**
     * Highest final point count among active players, skat included for the declarer as
     * getLastTrickPoint adds it.
     */
    int getRamschMaxCardPoints() {
        int[] playerList = getActivePlayerList();
        int maxPoint = getLastTrickPoint(playerList[0]);
        for (int i = 1; i < playerList.length; i++) {
            if (playerList[0] == playerList[i]) continue;
            int point = getLastTrickPoint(playerList[i]);
            if (maxPoint < point) {
                maxPoint = point;
            }
        }
        return maxPoint;
    }

    /**
     * Collects, in active-list order, every player whose points equal maxPoint.
     */
    int[] getRamschLosePlayer(int maxPoint) {
        int[] playerList = getActivePlayerList();
        ArrayList<Integer> players = new ArrayList<Integer>();
        for (int i = 0; i < playerList.length; i++) {
            int point = getLastTrickPoint(playerList[i]);
            if (maxPoint == point) {
                players.add(playerList[i]);
            }
        }
        Integer[] results = players.toArray(new Integer[0]);
        int[] losePlayers = new int[results.length];
        for (int i = 0; i < losePlayers.length; i++) {
            losePlayers[i] = results[i];
        }
        return losePlayers;
    }

    /**
     * Base penalty is -10 when the ramsch points setting is 1, else minus the loser's points. With
     * at least one player having taken no trick, virgin setting 1 makes it -15 and any other value
     * but 3 doubles it; two such players then make it -20 (setting 1) or +120 (any other value but
     * 3). A virgin setting of 3 turns all of this off, including the two-virgin rule. Example: 50
     * points, one virgin, virgin setting 2 gives -100.
     */
    int getRamschPoints(int points) {
        int[] playerList = getActivePlayerList();
        int virginCount = 0;
        for (int i = 0; i < playerList.length; i++) {
            CardPile waste = getWaste(playerList[i]);
            if (waste.size() == 0) {
                virginCount++;
            }
        }
        int score;
        if (main.settings.getNetRamschPoints() == 1) { //10 points?
            score = -10;
        } else { //max points
            score = -points;
        }
        if (main.settings.getNetRamschVirgin() != 3) {
            if (virginCount >= 1) {
                if (main.settings.getNetRamschVirgin() == 1) { //15 points?
                    score = -15;
                } else { //double points
                    score = 2 * score;
                }
            }
            if (main.settings.getNetRamschTwoVirgins() != 3) {
                if (virginCount == 2) {
                    if (main.settings.getNetRamschTwoVirgins() == 1) { //20 points?
                        score = -20;
                    } else { //won!
                        score = ALL_CARD_POINTS;
                    }
                }
            }
        }
        return score;
    }

    /**
     * A positive deal score counts a win and a negative one a loss; zero, as for players outside
     * the declarer's game, counts neither.
     */
    void setGameCount() {
        int[] playerList = getActivePlayerList();
        for (int i = 0; i < playerList.length; i++) {
            int player = playerList[i];
            int score = getScore(player);
            if (score > 0) { //won
                setGamesWon(player, getGamesWon(player) + 1);
            } else if (score < 0) { //lost
                setGamesLost(player, getGamesLost(player) + 1);
            }
        }
    }

    public GameListData[] getGameList() {
        return gameList;
    }

    /**
     * Writes the result of the current deal into row deal - 1, so deal must lie within the list
     * length. Checked cells get the localized marker string. Only the first player in S, W, N, E
     * order with a nonzero score is recorded, with their running total and a won or lost mark, so
     * with two ramsch losers only the first appears. The game value goes to the plus or minus
     * column unless the deal was passed.
     */
    public void setGameListData() {
        if (gameList == null) return;
        String value = main.context.getResources().getString(R.string.str_gamelist_checked);
        GameListData gameList[] = getGameList();
        GameListData listData = gameList[deal - 1];
        listData.setGames(String.valueOf(deal));
        if (valBaseValue > 0) {
            listData.setBaseValue(String.valueOf(valBaseValue));
        }
        if (valTop > 0) {
            if (topWith) {
                listData.setWithTop(String.valueOf(valTop));
            } else {
                listData.setWithoutTop(String.valueOf(valTop));
            }
        }
        if (valHand) {
            listData.setHand(value);
        }
        if (valSchneider) {
            listData.setSchneider(value);
        }
        if (valSchneiderD) {
            listData.setSchneiderDeclared(value);
        }
        if (valSchwarz) {
            listData.setSchwarz(value);
        }
        if (valSchwarzD) {
            listData.setSchwarzDeclared(value);
        }
        if (valOuvert) {
            listData.setOffen(value);
        }
        int score = 0;
        int player[] = getAllPlayerList();
        for (int i = 0; i < player.length; i++) {
            score = getScore(player[i]);
            if (score != 0) {
                listData.setScore(player[i], String.valueOf(getTotal(player[i])));
                if (score > 0) {
                    listData.setWon(player[i], value);
                } else if (score < 0) {
                    listData.setLost(player[i], value);
                }
                break;
            }
        }
        if (score != 0) {
            if (!pass) {
                if (score > 0) {
                    listData.setGameValuePlus(String.valueOf(score));
                } else {
                    listData.setGameValueMinus(String.valueOf(score));
                }
            }
        }
        if (pass || ramsch) {
            listData.setGamesPassed(String.valueOf(value));
        }
    }

    int getTournamentLost(int lostGames) {
        return lostGames * TOURNAMENT_LOST;
    }

    int getTournamentWon(int wonGames) {
        return wonGames * TOURNAMENT_WON;
    }

    /**
     * Counts other than three or four players give 0.
     */
    int getTournamentLostOpponent(int lostGames) {
        int score = 0;
        int playerNumber = getPlayerNumber();
        if (playerNumber == MAX_PLAYER_COUNT) {
            score = lostGames * TOURNAMENT_LOST_OPPONENT_4;
        } else if (playerNumber == 3) {
            score = lostGames * TOURNAMENT_LOST_OPPONENT_3;
        }
        return score;
    }

    /**
     * For each seat: 50 per game won, -50 per game lost and 40 (three players) or 30 (four) for
     * every game lost by the others. Example with three players: 3 won, 1 lost, others lost 4
     * gives 150 - 50 + 160 = 260 added to the match total in finalTotal.
     */
    void setTournamentScore() {
        int player[] = getAllPlayerList();
        for (int i = 0; i < player.length; i++) {
            int _won = getGamesWon(player[i]);
            int _lost = getGamesLost(player[i]);
            int opponentLost = getOpponentLost(player[i]);
            int valWon = getTournamentWon(_won);
            int valLost = -1 * getTournamentLost(_lost);
            int valLostOpponent = getTournamentLostOpponent(opponentLost);
            int score = valWon + valLost + valLostOpponent;
            int total = getTotal(player[i]) + score;
            setGamesWon50(player[i], valWon);
            setGamesLost50(player[i], valLost);
            setGamesLostOpponent40(player[i], valLostOpponent);
            setFinalScore(player[i], score);
            setFinalTotal(player[i], total);
        }
    }

    /**
     * Sums the losses of every other seat in the full player list.
     */
    int getOpponentLost(int player) {
        int[] players = getAllPlayerList();
        int count = 0;
        for (int i = 0; i < players.length; i++) {
            if (player == players[i]) continue;
            count += getGamesLost(players[i]);
        }
        return count;
    }

    /**
     * Compares finalTotal in tournament mode, else the match total. A shared top score returns
     * NOPLAYER; otherwise the single leader.
     */
    public int checkWinner() {
        int player[] = getAllPlayerList();
        int score[] = new int[player.length];
        for (int i = 0; i < player.length; i++) {
            if (main.settings.getNetTournament()) {
                score[i] = getFinalTotal(player[i]);
            } else {
                score[i] = getTotal(player[i]);
            }
        }
        int win = player[0];
        int max = score[0];
        for (int i = 1; i < player.length; i++) {
            if (win == player[i]) continue;
            if (max < score[i]) {
                win = player[i];
                max = score[i];
            }
        }
        int count = 0;
        for (int i = 0; i < player.length; i++) {
            if (score[i] == max) count++;
        }
        return (count > 1) ? NOPLAYER : win;
    }

    /**
     * Insertion-sorts scores in descending order while moving a parallel player array, then gives
     * dense ranks: max starts one above the top score so the first player gets rank 1, and equal
     * scores share a rank. Example S 50, W 80, E 50 sorts to W, S, E and returns [2, 1, 2] in S,
     * W, E order.
     */
    public int[] getGameRanking() {
        int[] player = getAllPlayerList();
        int[] score = new int[player.length];
        for (int i = 0; i < score.length; i++) {
            if (main.settings.getNetTournament()) {
                score[i] = getFinalTotal(player[i]);
            } else {
                score[i] = getTotal(player[i]);
            }
        }
        int[] rankedPlayer = getAllPlayerList();
        for (int i = 1; i < score.length; i++) {
            for (int j = i; j > 0; j--) {
                if (score[j] > score[j - 1]) {
                    int tmp = score[j - 1];
                    score[j - 1] = score[j];
                    score[j] = tmp;
                    int tmp2 = rankedPlayer[j - 1];
                    rankedPlayer[j - 1] = rankedPlayer[j];
                    rankedPlayer[j] = tmp2;
                } else {
                    break;
                }
            }
        }
        int max = score[0] + 1;
        int rank = 0;
        int[] ranking = new int[rankedPlayer.length];
        for (int i = 0; i < rankedPlayer.length; i++) {
            if (max > score[i]) {
                rank++;
                max = score[i];
            }
            int index = getPlayerListIndex(player, rankedPlayer[i]);
            ranking[index] = rank;
        }
        return ranking;
    }

    /**
     * The ranking array is indexed in full player list order, as getGameRanking builds it.
     */
    public int getGameRankingByPlayer(int rankingArray[], int player) {
        int[] keyPlayer = getAllPlayerList();
        int index = getPlayerListIndex(keyPlayer, player);
        return rankingArray[index];
    }

    /**
     * Uses the same game count rule as initGameList; true once the current deal number reaches it.
     */
    public boolean checkGameEnd() {
        int numGames = main.settings.getNetGames();
        if (numGames <= 0) numGames = main.settings.getGames();
        return (deal >= numGames);
    }

    /**
     * The declarer's points include the skat; for anyone else only their waste pile counts.
     */
    public int getLastTrickPoint(int player) {
        CardPile waste = getWaste(player);
        int point = getTrickPoint(waste);
        if (player == bidWinner) point += getSkatPoint();
        return point;
    }

    public int getTrickPoint(CardPile trickPile) {
        int point = 0;
        Card[] trick = trickPile.getCardList();
        for (int i = 0; i < trick.length; i++) {
            point += getCardPoint(trick[i]);
        }
        return point;
    }

    /**
     * Empty skat slots are skipped.
     */
    public int getSkatPoint() {
        int point = 0;
        Card[] skat = layout.skat;
        for (int i = 0; i < skat.length; i++) {
            if (skat[i] == null) continue;
            point += getCardPoint(skat[i]);
        }
        return point;
    }

    /**
     * Rank codes 1 and 10 to 13 carry points; 7, 8 and 9 fall to the default and score 0.
     */
    public int getCardPoint(Card card) {
        int point = 0;
        int rank = card.getRank();
        switch (rank) {
            case 1:
                point = SCORE_ACE;
                break; // 11 points
            case 10:
                point = SCORE_TEN;
                break; // 10 points
            case 11:
                point = SCORE_JACK;
                break; // 2 points
            case 12:
                point = SCORE_QUEEN;
                break; // 3 points
            case 13:
                point = SCORE_KING;
                break; // 4 points
            default:
                break;
        }
        return point;
    }

    // base value: 9,10,11,12,20,24
    public int getBaseValue() {
        int bv = 0;
        if (contract1 == CONTRACT1_SUIT) {
            bv = getBaseValueSuit(trumpSuit);
        } else if (contract1 == CONTRACT1_GRAND) {
            bv = getBaseValueGrand();
        } else if (contract1 == CONTRACT1_NULL) {
            bv = getBaseValueNull();
        }
        return bv;
    }

    /**
     * Grand setting 1 selects 20, anything else 24.
     */
    public int getBaseValueGrand() {
        int mode = main.settings.getNetGrand();
        return (mode == 1) ? BASE_VALUE_GRAND20 : BASE_VALUE_GRAND24;
    }

    // return bid value
    public int getNullValue() {
        int bv = 0;
        if (contract1 == CONTRACT1_NULL) {
            bv = getBaseValueNull(skat, contract2);
        }
        return bv;
    }

    // return base value
    public int getBaseValueNull(boolean skat, int ouvert) {
        int bv = 0;
        if (skat) {
            if (ouvert == CONTRACT2_OUVERT) {
                bv = VALUE_NULL_OUVERT;
            } else {
                bv = VALUE_NULL_SKAT;
            }
        } else {
            if (ouvert == CONTRACT2_OUVERT) {
                bv = getBaseValueNullOuvertHand();
            } else {
                bv = VALUE_NULL_HAND;
            }
        }
        return bv;
    }

    public int getBaseValueNullOuvertHand() {
        int mode = main.settings.getNetNullGame();
        return (mode == 1) ? VALUE_NULL_OUVERT_HAND_59 : VALUE_NULL_OUVERT_HAND_69;
    }

    /**
     * Adds to contractValue 1 for game, 1 more for hand, then 2, 4 or 5 for a declared schneider,
     * schwarz or ouvert. Example: getMultiplier(11) with the skat taken and schneider declared
     * gives 11 + 1 + 2 = 14.
     */
    public int getMultiplier(int contractValue) {
        int multiplier = 0;
        multiplier++;//game
        if (!skat) {
            multiplier++;
        }//hand
        if (contract2 == CONTRACT2_SCHNEIDER) {
            multiplier = multiplier + 2;
        } else if (contract2 == CONTRACT2_SCHWARZ) {
            multiplier = multiplier + 4;
        } else if (contract2 == CONTRACT2_OUVERT) {
            multiplier = multiplier + 5;
        }
        return contractValue + multiplier;
    }

    /**
     * Counts matadors for the hand of the player whose turn it is, and sets topWith as a side
     * effect.
     */
    public void setTop() {
        Card[] card = getHand();
        top = getTop(card);
    }

    public int getTop() {
        return top;
    }

    public boolean getTopWith() {
        return topWith;
    }

    /**
     * Only suit and grand games count; others give 0. topWith records whether the club jack (suit
     * 4, rank 11) is in the hand or the skat, which starts the count at 1. The jacks of suits 1, 2
     * and 3 then extend it while their presence matches topWith; a grand stops after the jacks,
     * and a suit game continues through trump ace, 10, king, queen, 9, 8, 7. Example: club and
     * spade jacks but no heart jack gives "with 2"; no club or spade jack but the heart jack gives
     * "without 2".
     */
    public int getTop(Card[] handCard) {
        int top = 0;
        if (contract1 == CONTRACT1_SUIT || contract1 == CONTRACT1_GRAND) {
            top++;//1st
            topWith = existCard(handCard, 4, 11);
            int[] jack = {1, 2, 3};
            boolean jack2 = false;
            for (int i = 0; i < jack.length; i++) {
                jack2 = existCard(handCard, jack[i], 11);
                if (jack2 == topWith) { //2nd
                    top++;
                } else {
                    return top;
                }
            }
            //Matadors: check top
            if (contract1 == CONTRACT1_GRAND) return top;
            int[] card = {1, 10, 13, 12, 9, 8, 7};
            boolean match = false;
            for (int i = 0; i < card.length; i++) {
                match = existCard(handCard, trumpSuit, card[i]);//3rd,...
                if (match == topWith) {
                    top++;
                } else {
                    break;
                }
            }
        }
        return top;
    }

    /**
     * Searches the given hand first, then the shared skat, so skat cards count as held.
     */
    public boolean existCard(Card[] handCard, int suit, int suitNo) {
        for (int i = 0; i < handCard.length; i++) {
            if (handCard[i] == null) continue;
            if (handCard[i].getSuit() == suit && handCard[i].getRank() == suitNo) {
                return true;
            }
        }
        Card[] skat = layout.skat;
        for (int i = 0; i < skat.length; i++) {
            if (skat[i] == null) continue;
            if (skat[i].getSuit() == suit && skat[i].getRank() == suitNo) {
                return true;
            }
        }
        return false;
    }

    public int getHandCount() {
        return getHandCount(turn);
    }

    public int getHandCount(int player) {
        Card[] card = getHand(player);
        return getCardCount(card);
    }

    public int getAllHandCount() {
        int count = 0;
        int[] player = getActivePlayerList();
        for (int i = 0; i < player.length; i++) {
            count = count + getHandCount(player[i]);
        }
        return count;
    }

    /**
     * Null slots are empty positions and are not counted.
     */
    public int getCardCount(Card[] card) {
        int count = 0;
        for (int i = 0; i < card.length; i++) {
            if (card[i] != null) count++;
        }
        return count;
    }

    /**
     * Position of the card among the non-null cards: in [A, null, B], index 2 gives 1. A null slot
     * or an index past the end gives -1.
     */
    public int getCardOrderByIndex(Card[] card, int cardIndex) {
        int key = 0;
        for (int i = 0; i < card.length; i++) {
            if (card[i] != null) {
                if (i == cardIndex) {
                    return key;
                }
                key++;
            }
        }
        return -1;
    }

    public Card[] getHand() {
        return getHand(turn);
    }

    /**
     * Returns the layout's own array, so changes to it change the layout.
     */
    public Card[] getHand(int player) {
        if (player == PLAYERS) {
            return layout.handS;
        } else if (player == PLAYERW) {
            return layout.handW;
        } else if (player == PLAYERN) {
            return layout.handN;
        } else if (player == PLAYERE) {
            return layout.handE;
        } else {
            return null;
        }
    }

    public void setHand(int player, Card[] hand) {
        if (player == PLAYERS) {
            layout.handS = hand;
        } else if (player == PLAYERW) {
            layout.handW = hand;
        } else if (player == PLAYERN) {
            layout.handN = hand;
        } else if (player == PLAYERE) {
            layout.handE = hand;
        }
    }

    public CardPile getWaste() {
        return getWaste(turn);
    }

    public CardPile getWaste(int player) {
        if (player == PLAYERS) {
            return layout.wasteS;
        } else if (player == PLAYERW) {
            return layout.wasteW;
        } else if (player == PLAYERN) {
            return layout.wasteN;
        } else if (player == PLAYERE) {
            return layout.wasteE;
        } else {
            return null;
        }
    }

    public void setWaste(int player, CardPile pile) {
        if (player == PLAYERS) {
            layout.wasteS = pile;
        } else if (player == PLAYERW) {
            layout.wasteW = pile;
        } else if (player == PLAYERN) {
            layout.wasteN = pile;
        } else if (player == PLAYERE) {
            layout.wasteE = pile;
        }
    }

    public Card[] getSkatCard() {
        return getSkatCard(turn);
    }

    /**
     * These per-player skat arrays are separate from the shared layout.skat that existCard and
     * getSkatPoint read.
     */
    public Card[] getSkatCard(int player) {
        if (player == PLAYERS) {
            return layout.skatS;
        } else if (player == PLAYERW) {
            return layout.skatW;
        } else if (player == PLAYERN) {
            return layout.skatN;
        } else if (player == PLAYERE) {
            return layout.skatE;
        } else {
            return null;
        }
    }

    public void setSkatCard(int player, Card skatCard[]) {
        if (player == PLAYERS) {
            layout.skatS = skatCard;
        } else if (player == PLAYERW) {
            layout.skatW = skatCard;
        } else if (player == PLAYERN) {
            layout.skatN = skatCard;
        } else if (player == PLAYERE) {
            layout.skatE = skatCard;
        }
    }

    public Card getTrickCard() {
        return getTrickCard(turn);
    }

    public Card getTrickCard(int player) {
        if (player == PLAYERS) {
            return layout.cardS;
        } else if (player == PLAYERW) {
            return layout.cardW;
        } else if (player == PLAYERN) {
            return layout.cardN;
        } else if (player == PLAYERE) {
            return layout.cardE;
        } else {
            return null;
        }
    }

    public void setTrickCard(int player, Card card) {
        if (player == PLAYERS) {
            layout.cardS = card;
        } else if (player == PLAYERW) {
            layout.cardW = card;
        } else if (player == PLAYERN) {
            layout.cardN = card;
        } else if (player == PLAYERE) {
            layout.cardE = card;
        }
    }

    /**
     * Clears the table; checkLead and isTrickEnd both depend on these slots being null between
     * tricks.
     */
    public void initTrickCard() {
        layout.cardS = null;
        layout.cardW = null;
        layout.cardN = null;
        layout.cardE = null;
    }

    /**
     * True once every active player has a card on the table.
     */
    public boolean isTrickEnd() {
        int[] player = getActivePlayerList();
        for (int i = 0; i < player.length; i++) {
            Card card = getTrickCard(player[i]);
            if (card == null) return false;
        }
        return true;
    }

    /**
     * Cards come back in active-list order, not in the order they were played.
     */
    public Card[] getAllTrickCard() {
        ArrayList<Card> list = new ArrayList<Card>();
        int[] player = getActivePlayerList();
        for (int i = 0; i < player.length; i++) {
            Card card = getTrickCard(player[i]);
            if (card != null) {
                list.add(card);
            }
        }
        return list.toArray(new Card[0]);
    }

    public int getLeadPlayer() {
        return leadPlayer;
    }

    public void setLeadPlayer(int player) {
        leadPlayer = player;
    }

    public boolean checkLead() {
        int[] player = getActivePlayerList();
        for (int i = 0; i < player.length; i++) {
            Card card = getTrickCard(player[i]);
            if (card != null) return false;
        }
        return true;
    }

    public Card getLeadCard() {
        return getTrickCard(leadPlayer);
    }

    /**
     * Keeps only the cards worth points, in pile order.
     */
    public Card[] getPointCardList(CardPile waste) {
        CardPile cardList = new CardPile();
        Card[] card = waste.getCardList();
        for (int i = 0; i < card.length; i++) {
            int point = getCardPoint(card[i]);
            if (point > 0) {
                cardList.pushCard(card[i]);
            }
        }
        return cardList.getCardList();
    }

    /**
     * True when the deal can stop: all hands are empty; in null, the declarer has taken any trick;
     * in a suit or grand with declared schwarz or ouvert, any other player has taken a trick.
     */
    public boolean checkTrickEnd() {
        if (isHandEmpty()) return true;
        if (contract1 == CONTRACT1_NULL) {
            if (bidWinner != 0 && getWaste(bidWinner).size() > 0) {
                return true;
            }
        } else {
            if (contract2 == CONTRACT2_OUVERT || contract2 == CONTRACT2_SCHWARZ) {
                int[] players = getActivePlayerList();
                for (int i = 0; i < players.length; i++) {
                    if (players[i] == bidWinner) continue;
                    if (getWaste(players[i]).size() > 0) return true;
                }
            }
        }
        return false;
    }

    public boolean isHandEmpty() {
        int[] players = getActivePlayerList();
        for (int i = 0; i < players.length; i++) {
            Card[] hand = getHand(players[i]);
            if (getCardCount(hand) > 0) return false;
        }
        return true;
    }

    public int getTrickWinner() {
        return trickWinner;
    }

    public void setTrickWinner(int winner) {
        trickWinner = winner;
    }

    /**
     * Folds the active players pairwise, replacing the running winner only when checkTrickCard
     * returns below zero, so a tie keeps the earlier player. leadPlayer must be set, since the
     * lead card decides between different suits. The result is also stored in trickWinner.
     */
    public int checkTrick() {
        Card leadCard = getLeadCard();
        int[] player = getActivePlayerList();
        int winner = player[0];
        for (int i = 1; i < player.length; i++) {
            if (winner == player[i]) continue;
            Card card1 = getTrickCard(winner);
            Card card2 = getTrickCard(player[i]);
            int compare = checkTrickCard(card1, card2, leadCard);
            if (compare < 0) {
                winner = player[i];
            }
        }
        trickWinner = winner;
        return winner;
    }

    /**
     * Compares by trump class first (jack over trump suit over plain). Two jacks in suit, grand or
     * ramsch compare by checkSuitOrder. Same suit compares by checkRank, so a 10 (14) beats a king
     * (13) outside null. Different plain suits go to the card following the lead suit; if neither
     * does, 0 is returned.
     */
    public int checkTrickCard(Card card1, Card card2, Card leadCard) {
        int trumpValue1 = checkTrumpOrder(card1);
        int trumpValue2 = checkTrumpOrder(card2);
        if (trumpValue1 > trumpValue2) return 1;
        if (trumpValue1 < trumpValue2) return -1;
        if (contract1 == CONTRACT1_SUIT || contract1 == CONTRACT1_GRAND || ramsch) {
            if (card1.getRank() == 11 && card2.getRank() == 11) {
                int suitValue1 = checkSuitOrder(card1);
                int suitValue2 = checkSuitOrder(card2);
                if (suitValue1 > suitValue2) return 1;
                if (suitValue1 < suitValue2) return -1;
            }
        }
        if (card1.getSuit() == card2.getSuit()) {
            int rankValue1 = checkRank(card1);
            int rankValue2 = checkRank(card2);
            if (rankValue1 > rankValue2) return 1;
            if (rankValue1 < rankValue2) return -1;
        } else {
            if (card1.getSuit() == leadCard.getSuit()) {
                return 1;
            } else if (card2.getSuit() == leadCard.getSuit()) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Jacks are trump in suit, grand and ramsch; cards of the trump suit are trump only in suit
     * games. In a null game without ramsch nothing is trump.
     */
    public boolean checkTrumpCard(Card card) {
        if (contract1 == CONTRACT1_SUIT || contract1 == CONTRACT1_GRAND || ramsch) {
            if (card.getRank() == 11) return true;
        }//jack
        return (contract1 == CONTRACT1_SUIT && card.getSuit() == trumpSuit);
    }

    /**
     * With no lead yet any card is allowed; otherwise the card comes from the hand of the player
     * whose turn it is.
     */
    public int enableCardTrick(int cardIndex) {
        if (leadPlayer == NOPLAYER) return ENABLE_OK;
        Card leadCard = getLeadCard();
        Card handCard[] = getHand();
        Card checkCard = handCard[cardIndex];
        return enableCardTrick(handCard, checkCard, leadCard);
    }

    /**
     * If trump was led, a non-trump is refused with ERROR_TRUMP while the hand still holds a
     * trump. If a plain suit was led, a card of that suit is fine, and any other card, trump
     * included, is refused with ERROR_SUIT while the hand still holds a non-trump of the lead
     * suit. Example: in a grand with a jack led, discarding a plain card while holding a jack
     * gives ERROR_TRUMP.
     */
    public int enableCardTrick(Card handCard[], Card checkCard, Card leadCard) {
        boolean trumpLead = checkTrumpCard(leadCard);
        if (trumpLead) {//check trump
            if (checkTrumpCard(checkCard)) {
                return ENABLE_OK;
            } else {
                boolean enableTrump = haveTrump(handCard);
                if (enableTrump) {
                    return ERROR_TRUMP;
                } else {
                    return ENABLE_OK;
                }
            }
        } else {
            boolean checkTrump = checkTrumpCard(checkCard);
            if (checkTrump) {//check trump
                boolean enableTrump = haveSuit(handCard, leadCard.getSuit());
                if (enableTrump) {
                    return ERROR_SUIT;
                } else {
                    return ENABLE_OK;
                }
            } else {
                if (checkCard.getSuit() == leadCard.getSuit()) {
                    return ENABLE_OK;
                } else {
                    boolean enableSuit = haveSuit(handCard, leadCard.getSuit());
                    if (enableSuit) {
                        return ERROR_SUIT;
                    } else {
                        return ENABLE_OK;
                    }
                }
            }
        }
    }

    public boolean haveTrump(Card[] handCard) {
        for (int i = 0; i < handCard.length; i++) {
            if (handCard[i] == null) continue;
            if (checkTrumpCard(handCard[i])) return true;
        }
        return false;
    }

    /**
     * Trumps are skipped, so a jack does not count as holding its printed suit in suit, grand or
     * ramsch games.
     */
    public boolean haveSuit(Card[] handCard, int suit) {
        for (int i = 0; i < handCard.length; i++) {
            if (handCard[i] == null) continue;
            if (checkTrumpCard(handCard[i])) continue;
            if (handCard[i].getSuit() == suit) return true;
        }
        return false;
    }

    public int compareGameRank(Card card1, Card card2) {
        int rankValue1 = getGameRank(card1);
        int rankValue2 = getGameRank(card2);
        if (rankValue1 > rankValue2) return 1;
        if (rankValue1 < rankValue2) return -1;
        return 0;
    }

    /**
     * Outside null, jacks rank 1004 (suit 4, club) down to 1001 (suit 3), above everything else.
     * Other cards use checkRank, plus 100 when their suit equals trumpSuit: a trump ace gives 115.
     * Reads contract and trump suit through main.engine.
     */
    public int getGameRank(Card card) { //up to 1004
        if (main.engine.getContract1() != CONTRACT1_NULL) {
            if (card.getRank() == 11) {
                if (card.getSuit() == 4) {
                    return 1004;
                } else if (card.getSuit() == 1) {
                    return 1003;
                } else if (card.getSuit() == 2) {
                    return 1002;
                } else if (card.getSuit() == 3) {
                    return 1001;
                }
            }
        }
        int rank = main.engine.checkRank(card);
        if (main.engine.getTrumpSuit() == card.getSuit()) {
            rank = rank + 100;
        }
        return rank;
    }

    public int compareRank(Card card1, Card card2) {
        int rankValue1 = checkRank(card1);
        int rankValue2 = checkRank(card2);
        if (rankValue1 == rankValue2) {
            return 0;
        } else {
            return (rankValue1 > rankValue2) ? 1 : -1;
        }
    }

    /**
     * Outside null the order is 7, 8, 9, jack 11, queen 12, king 13, ten 14, ace 15. In null the
     * ten keeps 10, below the jack, and the ace becomes 14.
     */
    public int checkRank(Card card) {
        int rank = card.getRank();
        if (contract1 == CONTRACT1_NULL) {
            if (rank == 1) {
                rank = 14;
            }
        } else {
            if (rank == 10) {
                rank = 14;
            } else if (rank == 1) {
                rank = 15;
            }
            //jack 11 queen 12 king 13
        }
        return rank;
    }

    int compareSuitOrder(Card card1, Card card2) {
        int suitValue1 = checkSuitOrder(card1);
        int suitValue2 = checkSuitOrder(card2);
        if (suitValue1 == suitValue2) {
            return 0;
        } else {
            return (suitValue1 > suitValue2) ? 1 : -1;
        }
    }

    /**
     * Jacks count 3 even with no contract yet, which keeps them together when sorting before a
     * declaration.
     */
    int checkTrumpOrder(Card card) {
        //plain suit < trump suit < jack
        int trumpValue = 0;
        if (contract1 == CONTRACT1_NONE || contract1 == CONTRACT1_SUIT || contract1 == CONTRACT1_GRAND || ramsch) {
            if (card.getRank() == 11) {
                trumpValue = 3;
            }
        }
        if (trumpValue == 0 && contract1 == CONTRACT1_SUIT) {
            if (card.getSuit() == trumpSuit) {
                trumpValue = 2;
            }
        }
        if (trumpValue == 0) {
            trumpValue = 1;
        }
        return trumpValue;
    }

    /**
     * Gives the jack precedence of suits: club 4, spade 3, heart 2, diamond 1.
     */
    int checkSuitOrder(Card card) { //order: Diamond < Heart < Spade < Club
        int suitValue = 0;
        switch (card.getSuit()) {
            case 1:
                suitValue = 3;
                break;
            case 2:
                suitValue = 2;
                break;
            case 3:
                suitValue = 1;
                break;
            case 4:
                suitValue = 4;
                break;
            default:
                break;
        }
        return suitValue;
    }

    /**
     * Sort modes 1 and 2, and every jack, use checkSuitOrder. Other modes order plain cards
     * diamond 1, spade 2, heart 3, club 4.
     */
    int checkSuitOrderSort(Card card, int sort) {
        if (!(sort == 1 || sort == 2) && card.getRank() != 11) {
            int suitValue = 0;
            switch (card.getSuit()) {
                case 1:
                    suitValue = 2;
                    break;
                case 2:
                    suitValue = 3;
                    break;
                case 3:
                    suitValue = 1;
                    break;
                case 4:
                    suitValue = 4;
                    break;
                default:
                    break;
            }
            return suitValue;
        }
        return checkSuitOrder(card);
    }

    /**
     * Returns a new array of the same length with the cards packed to the front and nulls after
     * them.
     */
    public Card[] getLeftAlignedCard(Card[] card) {
        Card[] task = new Card[card.length];
        for (int i = 0; i < task.length; i++) {
            task[i] = null;
        }
        int key = 0;
        for (int i = 0; i < card.length; i++) {
            if (card[i] == null) continue;
            task[key] = card[i];
            key++;
        }
        return task;
    }

    /**
     * Sorts with the player's auto sort setting and stores an array of the same length back into
     * the layout.
     */
    public void sortHand(int player) {
        int sort = main.settings.getAutoSort();
        Card[] hand = getHand(player);
        Card[] sorted = getSortedCard(hand, sort, false);
        setHand(player, sorted);
    }

    public Card[] getSortedHandS(boolean fill) {
        return getSortedHand(PLAYERS, fill);
    }

    public Card[] getSortedHand(int player, boolean fill) {
        int sort = main.settings.getAutoSort();
        Card[] hand = getHand(player);
        return getSortedCard(hand, sort, fill);
    }

    /**
     * Packs the cards, sorts them unless sort is 5, and with fill true returns only the cards;
     * with fill false pads the result with nulls back to the original length.
     */
    public Card[] getSortedCard(Card[] card, int sort, boolean fill) {
        int count = getCardCount(card);
        Card[] task = new Card[count];
        int key = 0;
        for (int i = 0; i < card.length; i++) {
            if (card[i] == null) continue;
            task[key] = card[i];
            key++;
        }
        if (sort != 5) { // 5: no sorting
            sortCard(task, sort);
        }
        if (fill) return task;
        Card[] result = new Card[card.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = null;
        }
        for (int i = 0; i < task.length; i++) {
            result[i] = task[i];
        }
        return result;
    }

    /**
     * Insertion sort. For sort modes 1 and 3 a card moves left while the card before it compares
     * lower, giving highest first (jacks at the front); for other modes it moves left while the
     * card before compares higher, giving lowest first. Both branches of the ternary call the same
     * comparison.
     */
    void sortCard(Card[] card, int sort) {
        int ascendSort[] = {1, 3};
        for (int i = 1; i < card.length; i++) {
            for (int j = i; j > 0; j--) {
                int compare = (sort == ascendSort[0] || sort == ascendSort[1]) ?
                        compareSuitAndRank(card[j - 1], card[j], sort) :
                        compareSuitAndRank(card[j - 1], card[j], sort);
                if ((sort == ascendSort[0] || sort == ascendSort[1]) ?
                        compare < 0 :
                        compare > 0) {
                    Card tmp = card[j - 1];
                    card[j - 1] = card[j];
                    card[j] = tmp;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Orders by trump class, then by the sort-dependent suit order, then by checkRank.
     */
    public int compareSuitAndRank(Card card1, Card card2, int sort) {
        int trumpValue1 = checkTrumpOrder(card1);
        int trumpValue2 = checkTrumpOrder(card2);
        if (trumpValue1 > trumpValue2) return 1;
        if (trumpValue1 < trumpValue2) return -1;
        int suitValue1 = checkSuitOrderSort(card1, sort);
        int suitValue2 = checkSuitOrderSort(card2, sort);
        if (suitValue1 > suitValue2) return 1;
        if (suitValue1 < suitValue2) return -1;
        int rankValue1 = checkRank(card1);
        int rankValue2 = checkRank(card2);
        if (rankValue1 > rankValue2) return 1;
        if (rankValue1 < rankValue2) return -1;
        return 0;
    }

    /**
     * The slot must hold a card.
     */
    public int getHandKeyFromIndex(int card) {
        return getHand()[card].getKey();
    }

    /**
     * Returns -1 when no card in the current hand has that key.
     */
    public int getHandIndexFromKey(int key) {
        Card[] card = getHand();
        for (int i = 0; i < card.length; i++) {
            if (card[i] != null) {
                if (card[i].getKey() == key) return i;
            }
        }
        return -1;
    }

    /**
     * Returns the player id when the rest of the deal is settled, else 0 (also for an empty hand).
     * In suit and grand only the declarer is checked for a sure win; in null a non-declarer
     * reports when checkGameShortcutLost holds for the declarer; with no contract it applies only
     * in ramsch.
     */
    public int checkGameShortcut(int player) {
        int ret = 0;
        if (getHandCount(player) == 0) return ret;
        if (contract1 == CONTRACT1_SUIT || contract1 == CONTRACT1_GRAND) {
            if (player == bidWinner) {
                if (checkGameShortcutWin(player)) {
                    return player;
                }
            }
        } else if (contract1 == CONTRACT1_NULL) {
            if (player != bidWinner && checkGameShortcutLost(bidWinner)) {
                return player;//lost
            }
        } else {
            if (ramsch) {
                if (checkGameShortcutWin(player)) {
                    return player;//win
                }
            }
        }
        return ret;
    }

    /**
     * If opponents still hold trumps, every remaining card of the player must be a trump at or
     * above each of those by getGameRank. Otherwise each card must be a trump or outrank every
     * opponent card of its suit.
     */
    public boolean checkGameShortcutWin(int player) {
        Card[] hand = getHand(player);
        Card[] cardList = getOpponentCard(player);
        if (getTrumpCount(cardList) > 0) {
            if (checkAllMaxTrump(cardList, hand)) return true;
        } else {
            for (int i = 0; i < hand.length; i++) {
                if (hand[i] == null) continue;
                if (!checkMaxRankBySuit(cardList, hand[i])) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Mirror of the win check aimed at the declarer's hand. Without trumps in that hand, which is
     * always so in a null game unless ramsch is set, every card must rank below each opponent card
     * of the same suit; suits the opponents lack pass.
     */
    public boolean checkGameShortcutLost(int player) {
        Card[] hand = getHand(player);
        Card[] cardList = getOpponentCard(player);
        if (getTrumpCount(hand) > 0) {
            if (checkAllMaxTrump(hand, cardList)) return true;
        } else {
            for (int i = 0; i < hand.length; i++) {
                if (hand[i] == null) continue;
                if (!checkMinRankBySuit(cardList, hand[i])) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Every non-null card in handList must be a trump that no trump in cardList outranks by
     * getGameRank; an empty handList passes. The callers pass the two arrays in opposite roles.
     */
    public boolean checkAllMaxTrump(Card[] cardList, Card[] handList) {
        boolean result = true;
        for (int i = 0; i < handList.length; i++) {
            if (handList[i] == null) continue;
            if (!checkTrumpCard(handList[i])) return false;
            for (int j = 0; j < cardList.length; j++) {
                if (cardList[j] == null) continue;
                if (!checkTrumpCard(cardList[j])) continue;
                if (compareGameRank(handList[i], cardList[j]) < 0) {
                    return false;
                }
            }
        }
        return result;
    }

    public int getTrumpCount(Card[] handCard) {
        int count = 0;
        for (int i = 0; i < handCard.length; i++) {
            if (handCard[i] == null) continue;
            if (checkTrumpCard(handCard[i])) count++;
        }
        return count;
    }

    /**
     * Collects the cards of every other active player into one flat array.
     */
    public Card[] getOpponentCard(int player) {
        ArrayList<Card> list = new ArrayList<Card>();
        int[] players = getActivePlayerList();
        for (int i = 0; i < players.length; i++) {
            if (players[i] == player) continue;
            Card[] cardList = getHand(players[i]);
            for (int j = 0; j < cardList.length; j++) {
                if (cardList[j] == null) continue;
                list.add(cardList[j]);
            }
        }
        return list.toArray(new Card[0]);
    }

    /**
     * A trump always passes. A plain card fails if an opponent holds a same-suit card that is
     * trump (a jack of that suit) or ranks higher.
     */
    public boolean checkMaxRankBySuit(Card[] cardList, Card card) {
        if (checkTrumpCard(card)) return true;
        for (int i = 0; i < cardList.length; i++) {
            if (cardList[i] == null) continue;
            if (card.getSuit() == cardList[i].getSuit()) {
                if (checkTrumpCard(cardList[i])) return false;
                if (compareRank(card, cardList[i]) < 0) return false;
            }
        }
        return true;
    }

    /**
     * A trump always fails; a plain card fails if any opponent card of the same suit ranks lower.
     */
    public boolean checkMinRankBySuit(Card[] cardList, Card card) {
        if (checkTrumpCard(card)) return false;
        for (int i = 0; i < cardList.length; i++) {
            if (cardList[i] == null) continue;
            if (card.getSuit() == cardList[i].getSuit()) {
                if (compareRank(card, cardList[i]) > 0) return false;
            }
        }
        return true;
    }

    /**
     * Gives the plain null value, 23, whatever the declarations.
     */
    public int getBaseValueNull() {
        return VALUE_NULL_SKAT;
    }

    /**
     * Suit codes outside 1 to 4 give 0.
     */
    public int getBaseValueSuit(int suit) {
        if (suit == 3) {
            return BASE_VALUE_DIAMOND;
        } else if (suit == 2) {
            return BASE_VALUE_HEART;
        } else if (suit == 1) {
            return BASE_VALUE_SPADE;
        } else if (suit == 4) {
            return BASE_VALUE_CLUB;
        }
        return 0;
    }
}
