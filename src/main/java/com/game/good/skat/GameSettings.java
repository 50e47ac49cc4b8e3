/*
 * Reads the game's rule, opponent, AI and display options from the app's default shared
 * preferences into plain fields, which the getters then return. Each preference read falls back to
 * a string resource when nothing is stored. A second set of "net" rule fields is filled only
 * through setters and initNetValue. Each getNet getter returns its net field when netFlg is set or
 * the opponent is not the AI, and otherwise returns the matching local field. Call load after
 * construction and before reading any getter; until then every field keeps its Java default. Two
 * static helpers read and write string values in a separate private preferences file.
 */
package com.game.good.skat;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The static int codes below are the values stored, as strings, in the preferences that load
 * parses. Most groups number from 1; a few start at 100 or above, so a field should be compared
 * only against codes from its own group.
 */
public class GameSettings implements Cloneable {
    static final String APPLICATIN_NAME = "skat";
    static final String ONLINE_START_HOST = "online-game.example";
    static final int ONLINE_START_PORT = 14438;
    static final String ONLINE_GAME_NAME = "skat";
    static final int ONLINE_NOTIFY_INTERVAL = 15;
    /**
     * OPPONENT_AI is the only opponent code that makes the getNet getters return local rule
     * fields; the other four codes, and 0, select the net fields.
     */
    static final int OPPONENT_AI = 1;
    static final int OPPONENT_BLUETOOTH = 2;
    static final int OPPONENT_TCPIP = 3;
    static final int OPPONENT_ONLINE_PRIVATE = 4;
    static final int OPPONENT_ONLINE_PUBLIC = 5;
    /**
     * getPlayerNumber turns these codes into a seat count: PLAYERS_THREE gives 3 and PLAYERS_FOUR
     * gives 4.
     */
    static final int PLAYERS_THREE = 1;
    static final int PLAYERS_FOUR = 2;
    /**
     * The DIFFICULTY codes use the same numbers as the AI_LEVEL codes below, 101 to 110 and 120. A
     * difficulty value and a per-seat AI level can therefore share numbers even though they are
     * kept in separate fields.
     */
    static final int DIFFICULTY_LEVEL1D = 101;
    static final int DIFFICULTY_LEVEL1 = 102;
    static final int DIFFICULTY_LEVEL1A = 103;
    static final int DIFFICULTY_LEVEL2D = 104;
    static final int DIFFICULTY_LEVEL2 = 105;
    static final int DIFFICULTY_LEVEL2A = 106;
    static final int DIFFICULTY_LEVEL3D = 107;
    static final int DIFFICULTY_LEVEL3 = 108;
    static final int DIFFICULTY_LEVEL3A = 109;
    static final int DIFFICULTY_RANDOM = 110;
    static final int DIFFICULTY_CUSTOM = 111;
    static final int DIFFICULTY_LEVEL0 = 120;
    static final int AI_LEVEL1D = 101;
    static final int AI_LEVEL1 = 102;
    static final int AI_LEVEL1A = 103;
    static final int AI_LEVEL2D = 104;
    static final int AI_LEVEL2 = 105;
    static final int AI_LEVEL2A = 106;
    static final int AI_LEVEL3D = 107;
    static final int AI_LEVEL3 = 108;
    static final int AI_LEVEL3A = 109;
    static final int AI_LEVELX = 110;
    static final int AI_LEVEL0 = 120;
    /**
     * The NET_AI codes use different numbers from the local AI_LEVEL codes. They run from 1 to 12,
     * with level 0 first, so LEVEL1 is 102 locally but 3 here. Converting between the two sets
     * needs an explicit mapping.
     */
    static final int NET_AI_LEVEL0 = 1;
    static final int NET_AI_LEVEL1D = 2;
    static final int NET_AI_LEVEL1 = 3;
    static final int NET_AI_LEVEL1A = 4;
    static final int NET_AI_LEVEL2D = 5;
    static final int NET_AI_LEVEL2 = 6;
    static final int NET_AI_LEVEL2A = 7;
    static final int NET_AI_LEVEL3D = 8;
    static final int NET_AI_LEVEL3 = 9;
    static final int NET_AI_LEVEL3A = 10;
    static final int NET_AI_RANDOM = 11;
    static final int NET_AI_CUSTOM = 12;
    /**
     * The first-dealer codes mix a rotating choice (CLOCKWISE), one code per seat, and a random
     * pick.
     */
    static final int FIRST_DEALER_CLOCKWISE = 1;
    static final int FIRST_DEALER_PLAYER = 2;
    static final int FIRST_DEALER_AI_WEST = 3;
    static final int FIRST_DEALER_AI_NORTH = 4;
    static final int FIRST_DEALER_AI_EAST = 5;
    static final int FIRST_DEALER_RANDOM = 6;
    static final int GRAND_20 = 1;
    static final int GRAND_24 = 2;
    static final int NULL_GAME_59 = 1;
    static final int NULL_GAME_69 = 2;
    static final int HAND_GAME_DOUBLE = 1;
    static final int HAND_GAME_SINGLE = 2;
    static final int RAMSCH_POINTS_10 = 1;
    static final int RAMSCH_POINTS_CARD_POINTS = 2;
    static final int RAMSCH_POINTS_DISABLE = 3;
    static final int RAMSCH_VIRGIN_15 = 1;
    static final int RAMSCH_VIRGIN_DOUBLE = 2;
    static final int RAMSCH_VIRGIN_DISABLE = 3;
    static final int RAMSCH_TWO_VIRGINS_20 = 1;
    static final int RAMSCH_TWO_VIRGINS_120 = 2;
    static final int RAMSCH_TWO_VIRGINS_DISABLE = 3;
    static final int SORT_DESCENDING = 1;
    static final int SORT_ASCENDING = 2;
    static final int SORT_DESCENDING_ALTERNATING = 3;
    static final int SORT_ASCENDING_ALTERNATING = 4;
    static final int SORT_DISABLE = 5;
    static final int ANIMATION_VERY_SLOW = 1;
    static final int ANIMATION_SLOW = 2;
    static final int ANIMATION_MEDIUM = 3;
    static final int ANIMATION_FAST = 4;
    static final int ANIMATION_VERY_FAST = 5;
    static final int ANIMATION_DISABLE = 6;
    static final int ANIMATION_CUSTOM = 7;
    static final int BACKGROUND_DEFAULT = 1;
    static final int BACKGROUND_IMAGE1 = 100;
    static final int BACKGROUND_IMAGE2 = 101;
    static final int BACKGROUND_IMAGE3 = 102;
    static final int BACKGROUND_IMAGE4 = 103;
    static final int BACKGROUND_IMAGE5 = 104;
    /**
     * BACKGROUND_CUSTOM is 34, below the 100–104 range of the image codes, so it cannot clash with
     * an image code.
     */
    static final int BACKGROUND_CUSTOM = 34;
    static final int BUTTON_POSITION_TOP = 1;
    static final int BUTTON_POSITION_BOTTOM = 2;
    static final int BUTTON_POSITION_DISABLE = 3;
    static final int BUTTON_SIZE_SMALL = 1;
    static final int BUTTON_SIZE_LARGE = 2;
    static final int BUTTON_IMAGE1 = 1;
    static final int BUTTON_IMAGE2 = 2;
    static final int CONTROL_TAP2 = 1;
    static final int CONTROL_TAP_AND_DRAG = 2;
    static final int CONTROL_TAP1 = 3;
    static final int CARD_BACK_IMAGE1 = 1;
    static final int CARD_BACK_IMAGE2 = 2;
    static final int CARD_BACK_IMAGE3 = 3;
    static final int CARD_BACK_IMAGE4 = 4;
    static final int CARD_BACK_IMAGE5 = 5;
    static final int CARD_BACK_IMAGE6 = 6;
    static final int CARD_BACK_IMAGE7 = 7;
    static final int CARD_BACK_IMAGE8 = 8;
    static final int CARD_BACK_IMAGE9 = 9;
    static final int CARD_BACK_IMAGE10 = 10;
    static final int CARD_BACK_IMAGE11 = 11;
    static final int CARD_BACK_IMAGE12 = 12;
    static final int CARD_BACK_IMAGE13 = 13;
    static final int CARD_BACK_IMAGE14 = 14;
    static final int CARD_BACK_IMAGE15 = 15;
    static final int CARD_BACK_IMAGE16 = 16;
    static final int CARD_FACE_IMAGE1 = 1;
    static final int CARD_FACE_IMAGE2 = 2;
    static final int CARD_FACE_IMAGE3 = 3;
    static final int CARD_FACE_IMAGE4 = 4;
    static final int CARD_FACE_IMAGE5 = 5;
    static final int CARD_FACE_IMAGE6 = 6;
    static final int CARD_FACE_IMAGE7 = 7;
    static final int CARD_FACE_IMAGE8 = 8;
    static final int CARD_FACE_IMAGE9 = 9;
    static final int CARD_FACE_IMAGE10 = 10;
    static final int CARD_FACE_IMAGE11 = 11;
    static final int SCORE_IMAGE1 = 1;
    static final int SCORE_IMAGE2 = 2;
    static final int SCORE_IMAGE3 = 3;
    static final int GRAPHICS_QUALITY_HIGH = 1;
    static final int GRAPHICS_QUALITY_LOW = 2;
    static final int SCREEN_AUTO = 1;
    static final int SCREEN_PORTRAIT1 = 2;
    static final int SCREEN_LANDSCAPE1 = 3;
    static final int SCREEN_PORTRAIT2 = 4;
    static final int SCREEN_LANDSCAPE2 = 5;
    static final int SCREEN_SIZE_AUTO_LAYOUT = 1;
    static final int SCREEN_SIZE_AUTO_DISPLAY = 2;
    static final int SCREEN_SIZE_AUTO_LAYOUT_2 = 3;
    static final int THEME_DEFAULT = 1;
    static final int THEME_DEFAULT_LIGHT = 2;
    static final int THEME_DEFAULT_DAYNIGHT = 3;
    static final int THEME_BASE = 4;
    static final int THEME_HOLO = 5;
    static final int THEME_HOLO_LIGHT = 6;
    static final int THEME_MATERIAL = 7;
    static final int THEME_MATERIAL_LIGHT = 8;
    static final int ZOOM_STRETCH1 = 1;
    static final int ZOOM_STRETCH2 = 2;
    static final int ZOOM_DISABLE = 3;
    static final int ZOOM_CUSTOM = 4;
    /**
     * getDiscoverableDuration maps each of these codes to 120, 180, 240 or 300;
     * DISCOVERABLE_DISABLE and any unlisted value give 0.
     */
    static final int DISCOVERABLE_120 = 1;
    static final int DISCOVERABLE_180 = 2;
    static final int DISCOVERABLE_240 = 3;
    static final int DISCOVERABLE_300 = 4;
    static final int DISCOVERABLE_DISABLE = 5;
    /**
     * The code values are not ordered by name: OPENING_LEAD_2 is 3, after DISABLE at 2.
     */
    static final int OPENING_LEAD_1 = 1;
    static final int OPENING_LEAD_DISABLE = 2;
    static final int OPENING_LEAD_2 = 3;
    static final int LANGUAGE_AUTO = 1;
    static final int LANGUAGE_DEFAULT = 2;
    static final int LANGUAGE_GERMAN = 3;
    static final int LANGUAGE_JAPANESE = 4;
    /**
     * Name of the private preferences file used only by putSysprefString and getSysprefString. It
     * is separate from the default shared preferences that load reads.
     */
    static final String FILENAME_SYSPREF = "syspref";
    /**
     * Every preference and resource lookup in this class goes through this context, so it must
     * stay valid for as long as load or the pref helpers may run.
     */
    Context context;
    int players;
    int aiLevelW;
    int aiLevelN;
    int aiLevelE;
    boolean sound;
    int soundVolume;
    int bgColor;
    int opponent;
    int difficulty;
    String aiNameW;
    String aiNameN;
    String aiNameE;
    String playerName;
    boolean showingNames;
    int playerNameSize;
    int openingLead;
    int firstDealer;
    boolean tournament;
    boolean concede;
    boolean gameShortcut;
    boolean kontra;
    int games;
    int grand;
    int nullGame;
    int handGame;
    int ramschPoints;
    int ramschVirgin;
    int ramschTwoVirgins;
    boolean trickPoints;
    boolean confirm;
    int control;
    int cardBack;
    int cardFace;
    int scoreImage;
    int graphicsQuality;
    boolean save;
    int autoSort;
    boolean autoFaceDown;
    int animation;
    int animationRate;
    int animationTrick;
    int frameRate;
    int bgColorRed;
    int bgColorGreen;
    int bgColorBlue;
    int buttonPosition;
    int buttonSize;
    int buttonImage;
    int screenSize;
    int screenOrientation;
    int theme;
    int zoom;
    int zoomWidth;
    int zoomHeight;
    boolean zoomStretch;
    boolean turningOn;
    int discoverable;
    int port;
    String onlineName;
    int logSize;
    int language;
    boolean titleBar;
    boolean fullScreen;
    //Network
    boolean netFlg;
    /**
     * None of the net fields from here down are read by load, except the four AI levels. The rest
     * stay 0 or false until initNetValue or a setNet setter assigns them.
     */
    int netAILevel;
    int netAILevelW;
    int netAILevelN;
    int netAILevelE;
    int netPlayers;
    boolean netTournament;
    int netGames;
    int netGrand;
    int netNullGame;
    int netHandGame;
    boolean netConcede;
    boolean netGameShortcut;
    boolean netKontra;
    int netRamschPoints;
    int netRamschVirgin;
    int netRamschTwoVirgins;

    /**
     * Only the context and netFlg are set here. Rule and display fields stay 0, false or null
     * until load runs, so opponent is 0 and the getNet getters take the net branch.
     */
    public GameSettings(Context context) {
        this.context = context;
        netFlg = false;
    }

    /**
     * Switching this flag on makes every getNet getter return the net field, even when the
     * opponent is the AI.
     */
    public void setNetFlg(boolean flg) {
        netFlg = flg;
    }

    /**
     * Object.clone makes a shallow copy: primitive fields are duplicated, but the context and the
     * String name fields are shared references with the original. Because the class implements
     * Cloneable, the catch block is not reached and the result is not null.
     */
    public GameSettings clone() {
        GameSettings result = null;
        try {
            result = (GameSettings)super.clone();
        } catch(CloneNotSupportedException e){
        }
        return result;
    }

    public void load() {
        // Each line reads one key. The int and boolean readers parse text, so a stored value or
        // resource that is not a valid number stops load with an exception. Any fields assigned
        // before the failing line keep their new values.
        opponent        = getIntegerPreference("opponent", R.string.pd_opponent);
        players         = getIntegerPreference("players", R.string.pd_players);
        difficulty      = getIntegerPreference("difficulty", R.string.pd_difficulty);
        aiLevelW        = getIntegerPreference("ai_level_w", R.string.pd_ai_level_w);
        aiLevelN        = getIntegerPreference("ai_level_n", R.string.pd_ai_level_n);
        aiLevelE        = getIntegerPreference("ai_level_e", R.string.pd_ai_level_e);
        // The single netAILevel has its own default resource. The three per-seat net levels below
        // share their default resources with the local per-seat AI levels, so they start equal to
        // those when nothing is stored under the net keys.
        netAILevel      = getIntegerPreference("net_ai_level", R.string.pd_net_ai_level);
        netAILevelW     = getIntegerPreference("net_ai_level_w", R.string.pd_ai_level_w);
        netAILevelN     = getIntegerPreference("net_ai_level_n", R.string.pd_ai_level_n);
        netAILevelE     = getIntegerPreference("net_ai_level_e", R.string.pd_ai_level_e);
        // The string readers return the stored text unchanged; only getOnlineName later maps a
        // null value to the empty string.
        playerName      = getStringPreference("player_name", R.string.pd_player_name);
        aiNameW          = getStringPreference("ai_name_w", R.string.pd_ai_name_w);
        aiNameN          = getStringPreference("ai_name_n", R.string.pd_ai_name_n);
        aiNameE          = getStringPreference("ai_name_e", R.string.pd_ai_name_e);
        // The boolean readers turn their default resource into a boolean with
        // Boolean.parseBoolean, so any default text other than "true" (in any letter case) gives
        // false.
        showingNames      = getBooleanPreference("showing_names", R.string.pd_showing_names);
        playerNameSize  = getIntegerPreference("player_name_size", R.string.pd_player_name_size);
        openingLead    = getIntegerPreference("opening_lead", R.string.pd_opening_lead);
        firstDealer     = getIntegerPreference("first_dealer", R.string.pd_first_dealer);
        tournament      = getBooleanPreference("tournament", R.string.pd_tournament);
        games           = getIntegerPreference("games", R.string.pd_games);
        grand           = getIntegerPreference("grand", R.string.pd_grand);
        nullGame        = getIntegerPreference("null", R.string.pd_null);
        handGame        = getIntegerPreference("hand_game", R.string.pd_hand_game);
        concede         = getBooleanPreference("concede", R.string.pd_concede);
        gameShortcut    = getBooleanPreference("game_shortcut", R.string.pd_game_shortcut);
        kontra          = getBooleanPreference("kontra", R.string.pd_kontra);
        ramschPoints    = getIntegerPreference("ramsch_points", R.string.pd_ramsch_points);
        ramschVirgin    = getIntegerPreference("ramsch_virgin", R.string.pd_ramsch_virgin);
        ramschTwoVirgins    = getIntegerPreference("ramsch_two_virgins", R.string.pd_ramsch_two_virgins);
        trickPoints     = getBooleanPreference("trick_points", R.string.pd_trick_points);
        autoFaceDown    = getBooleanPreference("face_down", R.string.pd_face_down);
        autoSort        = getIntegerPreference("sort", R.string.pd_sort);
        animation       = getIntegerPreference("animation", R.string.pd_animation);
        animationRate   = getIntegerPreference("animation_rate", R.string.pd_animation_rate);
        animationTrick  = getIntegerPreference("animation_trick", R.string.pd_animation_trick);
        frameRate       = getIntegerPreference("frame_rate", R.string.pd_frame_rate);
        // The background code and its red, green and blue parts are four independent preferences.
        // Nothing here checks that the parts fall within a colour range.
        bgColor         = getIntegerPreference("bg_color", R.string.pd_bg_color);
        bgColorRed         = getIntegerPreference("bg_color_red", R.string.pd_bg_color_red);
        bgColorGreen         = getIntegerPreference("bg_color_green", R.string.pd_bg_color_green);
        bgColorBlue         = getIntegerPreference("bg_color_blue", R.string.pd_bg_color_blue);
        buttonPosition        = getIntegerPreference("button_position", R.string.pd_button_position);
        buttonSize        = getIntegerPreference("button_size", R.string.pd_button_size);
        buttonImage        = getIntegerPreference("button_image", R.string.pd_button_image);
        confirm         = getBooleanPreference("confirm", R.string.pd_confirm);
        control         = getIntegerPreference("control", R.string.pd_control);
        cardBack        = getIntegerPreference("card_back", R.string.pd_card_back);
        cardFace        = getIntegerPreference("card_face", R.string.pd_card_face);
        scoreImage      = getIntegerPreference("score_image", R.string.pd_score_image);
        graphicsQuality = getIntegerPreference("graphics_quality", R.string.pd_graphics_quality);
        save            = getBooleanPreference("save", R.string.pd_save);
        screenOrientation       = getIntegerPreference("screen_orientation", R.string.pd_screen_orientation);
        screenSize        = getIntegerPreference("screen_size", R.string.pd_screen_size);
        sound           = getBooleanPreference("sound", R.string.pd_sound);
        soundVolume     = getIntegerPreference("sound_volume", R.string.pd_sound_volume);
        titleBar        = getBooleanPreference("title_bar", R.string.pd_title_bar);
        theme                	= getIntegerPreference("theme", R.string.pd_theme);
        fullScreen        = getBooleanPreference("full_screen", R.string.pd_full_screen);
        // zoom holds a ZOOM code, while zoomWidth and zoomHeight are separate numeric preferences
        // that load reads whatever zoom is set to.
        zoom           = getIntegerPreference("zoom", R.string.pd_zoom);
        zoomWidth     = getIntegerPreference("zoom_width", R.string.pd_zoom_width);
        zoomHeight    = getIntegerPreference("zoom_height", R.string.pd_zoom_height);
        zoomStretch        = getBooleanPreference("zoom_stretch", R.string.pd_zoom_stretch);
        turningOn        = getBooleanPreference("turning_on", R.string.pd_turning_on);
        discoverable    = getIntegerPreference("discoverable", R.string.pd_discoverable);
        // The port is stored as text like the other int options, so a non-numeric entry makes
        // parseInt throw and stops load here.
        port           = getIntegerPreference("port", R.string.pd_port);
        onlineName           = getStringPreference("online_name", R.string.pd_online_name);
        logSize         = getIntegerPreference("log_size", R.string.pd_log_size);
        language        = getIntegerPreference("language", R.string.pd_language);
    }

    /**
     * Only netPlayers is seeded from the local value, here players. The other net fields keep
     * whatever the setters last assigned, or 0 and false.
     */
    public void initNetValue() {
        this.netPlayers    = this.players;
    }

    /**
     * Int options are kept as strings in the default shared preferences, so the value is read as
     * text and then parsed. The default is the resource string, for example "3", which parses to 3
     * when the key is absent.
     */
    int getIntegerPreference(String key, int resid) {

        String str = context.getResources().getString(resid);
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text.
        // SharedPreferences.getString throws ClassCastException if the key was stored with a
        // non-string type.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(key, str));
    }

    /**
     * Unlike the int reader, this one expects the value to be stored as a real boolean. Only the
     * default is parsed from text.
     */
    boolean getBooleanPreference(String key, int resid) {

        String str = context.getResources().getString(resid);
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, Boolean.parseBoolean(str));
    }

    /**
     * Returns the stored string, or the resource text when the key is absent.
     */
    String getStringPreference(String key, int resid) {

        String str = context.getResources().getString(resid);
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, str);
    }

    /**
     * Writes one string into the private syspref file. commit writes it synchronously before
     * returning, so a later getSysprefString sees the value.
     */
    public static void putSysprefString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(FILENAME_SYSPREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Reads from the same private syspref file and returns defaultValue when the key has never
     * been put there.
     */
    public static String getSysprefString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(FILENAME_SYSPREF, Context.MODE_PRIVATE);
        String result = preferences.getString(key,defaultValue);
        return result;
    }

    public int getOpponent() {
        return opponent;
    }

    public int getPlayers() {
        return players;
    }

    /**
     * Converts the stored PLAYERS code into a seat count through the overload further down; for
     * example PLAYERS_FOUR (2) gives 4.
     */
    public int getPlayerNumber(){
        return getPlayerNumber(players);
    }

    public int getDifficulty() {
        return difficulty;
    }

    // turn: 2 = west, 3 = north, 4 = east
    public int getAILevel(int turn){
        // Goes through the per-seat getters. Any turn other than 2, 3 or 4, such as the human
        // seat, gives 0, which is not one of the AI_LEVEL codes.
        if(turn == 2) return getAILevelW();
        if(turn == 3) return getAILevelN();
        if(turn == 4) return getAILevelE();
        return 0;
    }

    public int getAILevelW() {
        return aiLevelW;
    }

    public int getAILevelN() {
        return aiLevelN;
    }

    public int getAILevelE() {
        return aiLevelE;
    }

    public int getNetAILevel() {
        return netAILevel;
    }

    /**
     * Uses the same turn numbering as getAILevel but reads the net fields directly. It returns 0
     * for any other turn and never falls back to the local levels, whatever netFlg or opponent is.
     */
    public int getNetAILevel(int turn){
        if(turn == 2) return netAILevelW;
        if(turn == 3) return netAILevelN;
        if(turn == 4) return netAILevelE;
        return 0;
    }
    public int getNetAILevelW() {
        return netAILevelW;
    }

    public int getNetAILevelN() {
        return netAILevelN;
    }

    public int getNetAILevelE() {
        return netAILevelE;
    }

    /**
     * Returns the empty string, not null, for a turn outside 2 to 4. A stored name can still be
     * null if the preference held null.
     */
    public String getAIName(int turn) {
        if(turn == 2) return aiNameW;
        if(turn == 3) return aiNameN;
        if(turn == 4) return aiNameE;
        return "";
    }

    public String getAINameW() {
        return aiNameW;
    }

    public String getAINameN() {
        return aiNameN;
    }

    public String getAINameE() {
        return aiNameE;
    }

    public String getPlayerName() {
        return playerName;
    }

    public boolean getShowingNames() {
        return showingNames;
    }

    public int getPlayerNameSize() {
        return playerNameSize;
    }

    public int getOpeningLead(){
        return openingLead;
    }

    public int getFirstDealer() {
        return firstDealer;
    }

    public boolean getTournament() {
        return tournament;
    }

    public int getGames() {
        return games;
    }

    public int getGrand() {
        return grand;
    }

    public int getNullGame() {
        return nullGame;
    }

    public int getHandGame() {
        return handGame;
    }

    public boolean getConcede() {
        return concede;
    }

    public boolean getGameShortcut() {
        return gameShortcut;
    }

    public boolean getKontra() {
        return kontra;
    }

    public int getRamschPoints() {
        return ramschPoints;
    }

    public int getRamschVirgin() {
        return ramschVirgin;
    }

    public int getRamschTwoVirgins() {
        return ramschTwoVirgins;
    }

    public boolean getTrickPoints() {
        return trickPoints;
    }

    public boolean getAutoFaceDown() {
        return autoFaceDown;
    }

    public int getAutoSort() {
        return autoSort;
    }

    public int getAnimation() {
        return animation;
    }

    public int getAnimationRate() {
        return animationRate;
    }

    public int getAnimationTrick() {
        return animationTrick;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBackgroundColor(){
        return bgColor;
    }

    public int getBackgroundColorRed(){
        return bgColorRed;
    }
    public int getBackgroundColorGreen(){
        return bgColorGreen;
    }
    public int getBackgroundColorBlue(){
        return bgColorBlue;
    }

    public int getButtonPosition(){
        return buttonPosition;
    }
    public int getButtonSize(){
        return buttonSize;
    }
    public int getButtonImage(){
        return buttonImage;
    }

    public boolean getConfirm() {
        return confirm;
    }

    public int getControl() {
        return control;
    }

    public int getCardBack() {
        return cardBack;
    }

    public int getCardFace() {
        return cardFace;
    }

    public int getScoreImage(){
        return scoreImage;
    }

    public int getGraphicsQuality() {
        return graphicsQuality;
    }

    public boolean getSave() {
        return save;
    }

    public int getScreenOrientation(){
        return screenOrientation;
    }

    public int getScreenSize(){
        return screenSize;
    }

    public boolean getSound(){
        return sound;
    }

    public int getSoundVolume(){
        return soundVolume;
    }

    public boolean getTitleBar(){
        return titleBar;
    }

    public int getTheme(){
        return theme;
    }

    public boolean getFullScreen(){
        return fullScreen;
    }

    public int getZoom() {
        return zoom;
    }

    public int getZoomWidth() {
        return zoomWidth;
    }

    public int getZoomHeight() {
        return zoomHeight;
    }

    public boolean getZoomStretch() {
        return zoomStretch;
    }

    public boolean getTurningOn() {
        return turningOn;
    }

    public int getDiscoverable() {
        return discoverable;
    }

    /**
     * Converts the stored DISCOVERABLE code into a number, for example DISCOVERABLE_240 (3) into
     * 240. DISCOVERABLE_DISABLE and any unknown code fall through to 0.
     */
    public int getDiscoverableDuration() {
        switch(discoverable) {
            case DISCOVERABLE_120:
                return 120;
            case DISCOVERABLE_180:
                return 180;
            case DISCOVERABLE_240:
                return 240;
            case DISCOVERABLE_300:
                return 300;
        }
        return 0;
    }

    public int getPort() {
        return port;
    }

    /**
     * Maps a null name, from setOnlineName(null) or the preferences, to the empty string so
     * callers never get null here.
     */
    public String getOnlineName() {
        return onlineName == null ? "" : onlineName;
    }

    public void setOnlineName(String name) {
        this.onlineName = name;
    }

    public int getLogSize() {
        return logSize;
    }

    public int getLanguage() {
        return language;
    }

    /**
     * The value is used by getNetPlayers only while netFlg is set or the opponent is not the AI;
     * otherwise the local players field is returned instead.
     */
    public void setNetPlayers(int nPlayers) {
        this.netPlayers = nPlayers;
    }

    public int getNetPlayers() {
        // Example: with opponent OPPONENT_AI (1) and netFlg false, this returns players. With
        // OPPONENT_BLUETOOTH (2), it returns netPlayers, which is 0 until initNetValue or
        // setNetPlayers assigns it.
        if(netFlg || opponent != OPPONENT_AI) return netPlayers;
        else return players;
    }

    public void setNetTournament(boolean tournament) {
        this.netTournament = tournament;
    }

    public boolean getNetTournament() {
        // Same selection rule as getNetPlayers. netTournament is only set by setNetTournament, so
        // outside AI games it reads false until that setter runs.
        if(netFlg || opponent != OPPONENT_AI) return netTournament;
        else return tournament;
    }

    public void setNetGames(int netGames) {
        this.netGames = netGames;
    }

    public int getNetGames() {
        // Same selection rule. With a non-AI opponent and no call to setNetGames, this returns 0,
        // not the locally configured game count.
        if(netFlg || opponent != OPPONENT_AI) return netGames;
        else return games;
    }

    public void setNetGrand(int netGrand) {
        this.netGrand = netGrand;
    }

    public int getNetGrand() {
        // Same selection rule. The returned value is a GRAND code when it comes from the
        // preferences or from a setter given such a code.
        if(netFlg || opponent != OPPONENT_AI) return netGrand;
        else return grand;
    }

    public void setNetNullGame(int netNullGame) {
        this.netNullGame = netNullGame;
    }

    public int getNetNullGame() {
        // Same selection rule, between netNullGame and the NULL_GAME code loaded into nullGame.
        if(netFlg || opponent != OPPONENT_AI) return netNullGame;
        else return nullGame;
    }

    public void setNetHandGame(int netHandGame) {
        this.netHandGame = netHandGame;
    }

    public int getNetHandGame() {
        // Same selection rule, between netHandGame and the HAND_GAME code loaded into handGame.
        if(netFlg || opponent != OPPONENT_AI) return netHandGame;
        else return handGame;
    }

    public void setNetConcede(boolean netConcede) {
        this.netConcede = netConcede;
    }

    public boolean getNetConcede() {
        // Same selection rule; without a prior setNetConcede it returns false in non-AI games.
        if(netFlg || opponent != OPPONENT_AI) return netConcede;
        else return concede;
    }

    public void setNetGameShortcut(boolean netGameShortcut){
        this.netGameShortcut = netGameShortcut;
    }

    public boolean getNetGameShortcut() {
        // Same selection rule, choosing netGameShortcut or the local gameShortcut.
        if(netFlg || opponent != OPPONENT_AI) return netGameShortcut;
        else return gameShortcut;
    }

    public void setNetKontra(boolean netKontra){
        this.netKontra = netKontra;
    }

    public boolean getNetKontra() {
        // Same selection rule, choosing netKontra or the local kontra flag.
        if(netFlg || opponent != OPPONENT_AI) return netKontra;
        else return kontra;
    }

    public void setNetRamschPoints(int netRamschPoints){
        this.netRamschPoints = netRamschPoints;
    }

    public int getNetRamschPoints() {
        // Same selection rule. Note that 0 is not a RAMSCH_POINTS code, and it is what the net
        // branch returns before setNetRamschPoints is called.
        if(netFlg || opponent != OPPONENT_AI) return netRamschPoints;
        else return ramschPoints;
    }

    public void setNetRamschVirgin(int netRamschVirgin){
        this.netRamschVirgin = netRamschVirgin;
    }

    public int getNetRamschVirgin() {
        // Same selection rule, between netRamschVirgin and the RAMSCH_VIRGIN code in ramschVirgin.
        if(netFlg || opponent != OPPONENT_AI) return netRamschVirgin;
        else return ramschVirgin;
    }

    public void setNetRamschTwoVirgins(int netRamschTwoVirgins){
        this.netRamschTwoVirgins = netRamschTwoVirgins;
    }

    public int getNetRamschTwoVirgins() {
        // Same selection rule, between netRamschTwoVirgins and the RAMSCH_TWO_VIRGINS code in
        // ramschTwoVirgins.
        if(netFlg || opponent != OPPONENT_AI) return netRamschTwoVirgins;
        else return ramschTwoVirgins;
    }

    /**
     * Maps PLAYERS_THREE (1) to 3 and PLAYERS_FOUR (2) to 4. Any other value, including the 0 of
     * an unset netPlayers, gives 0.
     */
    public int getPlayerNumber(int nPlayers){
        if(nPlayers == PLAYERS_THREE) return 3;
        if(nPlayers == PLAYERS_FOUR) return 4;
        return 0;
    }

}
