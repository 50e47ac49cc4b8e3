/*
 * Loads the game's bitmaps and keeps them as public BasicBitmap fields. Each image is found by
 * joining a size prefix to a base name, and the base name depends on the user's settings and
 * language. The constructor works out the prefix once from main.getSize() and runs six group
 * loaders. Each loader writes its own set of fields, and no two sets overlap, so the loaders can
 * run in any order. Public loadX methods reload one group with a fresh prefix, and the matching
 * recycleX methods release that group. Loaders overwrite field references without recycling what
 * they held before.
 */
package com.game.good.skat;

import com.game.good.common.Language;

public class BitmapManager {
	
	/**
	 * getResId puts one of these in front of every base name. One base name such as "back03"
	 * therefore maps to three parallel drawables: "s25_back03", "s50_back03" and "s100_back03".
	 * getPrefix decides which one is used at load time, from main's size value.
	 */
	static final String PREFIX_25 = "s25_";
	static final String PREFIX_50 = "s50_";
	static final String PREFIX_100 = "s100_";
	
	/**
	 * Source of the settings, screen width and height, orientation, ratio values and the Android
	 * context. Every loader reads these at call time, not at construction. A setting changed after
	 * construction takes effect only when the matching load method runs again.
	 */
	Main main;
	
    /**
     * Set by loadBackgroundBitmap. It is null whenever the background setting is below 100, so
     * recycleBackground and recycleAll check for null before recycling it.
     */
    public BasicBitmap bmpBackground;

    /**
     * Card-face grid indexed [row][column]. Rows 0 to 3 take resources whose names end in s, h, d
     * and c, and column j takes card number j + 1. For example, [3][12] is "card13c" in the
     * default set. Each branch of loadCardFaceBitmap assigns all 52 slots, so none is null after
     * the first load.
     */
    public BasicBitmap[][] bmpCard = new BasicBitmap[4][13];
    /**
     * Four extra card images that loadBitmap loads once, with the same trailing true argument used
     * for faces and backs. No setting selects them, and in this class only recycleAll releases
     * them.
     */
    public BasicBitmap bmpCard1;
    public BasicBitmap bmpCard2;
    public BasicBitmap bmpCard3;
    public BasicBitmap bmpCard5;
    /**
     * Chosen by getCardBack() in loadCardBackBitmap. If the setting is outside 1 to 16, the field
     * keeps whatever it held before. On the very first load that means null.
     */
    public BasicBitmap bmpCardBack;
    /**
     * In-game buttons loaded by loadBitmap. bmpBtnDeal, Yes, Pass, Done, Bid, Contract, Concede
     * and bmpBtnReplay each come in a German and a default form, picked by the language at load
     * time. bmpBtn1, Ok, Skat, Hand, Kontra, Re and the arrows have one name per prefix.
     */
    public BasicBitmap bmpBtn1;
    public BasicBitmap bmpBtnDeal;
    public BasicBitmap bmpBtnOk;
    public BasicBitmap bmpBtnYes;
    public BasicBitmap bmpBtnPass;
    public BasicBitmap bmpBtnDone;
    public BasicBitmap bmpBtnBid;
    public BasicBitmap bmpBtnContract;
    public BasicBitmap bmpBtnSkat;
    public BasicBitmap bmpBtnHand;
    public BasicBitmap bmpBtnConcede;
    public BasicBitmap bmpBtnKontra;
    public BasicBitmap bmpBtnRe;
    /**
     * The plain arrow plus four arrows with suffixes _s, _w, _n and _e. loadBitmap loads all five
     * with no setting involved.
     */
    public BasicBitmap bmpBtnArrow;
    public BasicBitmap bmpBtnArrowS;
    public BasicBitmap bmpBtnArrowW;
    public BasicBitmap bmpBtnArrowN;
    public BasicBitmap bmpBtnArrowE;

    /**
     * Language-dependent like the buttons above. loadBitmap assigns it, not loadButtonBitmap, so
     * recycleButton does not release it; recycleAll does.
     */
    public BasicBitmap bmpBtnReplay;

    /**
     * Menu and replay buttons, all assigned by loadButtonBitmap. The button-image and button-size
     * settings choose one of four name families for them. recycleButton releases these thirteen
     * fields and no others.
     */
    public BasicBitmap bmpBtnNewgame;
    public BasicBitmap bmpBtnOpponents;
    public BasicBitmap bmpBtnOptions;
    public BasicBitmap bmpBtnQuit;
    public BasicBitmap bmpBtnOnline;
    public BasicBitmap bmpBtnRules;
    public BasicBitmap bmpBtnReplayPlay;
    public BasicBitmap bmpBtnReplayStop;
    /**
     * The Disable images are loaded next to their active counterparts from the same family and
     * prefix. Both states of a replay button are therefore in memory together and always share
     * size and style.
     */
    public BasicBitmap bmpBtnReplayStopDisable;
    public BasicBitmap bmpBtnReplayBack;
    public BasicBitmap bmpBtnReplayBackDisable;
    public BasicBitmap bmpBtnReplayNext;
    public BasicBitmap bmpBtnReplayNextDisable;

    /**
     * Message images whose resources are named msgX_Y, where field bmpMsgXY matches, e.g. "msg2_3"
     * gives bmpMsg23. loadBitmap loads them once for the prefix in effect at construction.
     */
    public BasicBitmap bmpMsg11;
    public BasicBitmap bmpMsg12;
    public BasicBitmap bmpMsg13;
    public BasicBitmap bmpMsg21;
    public BasicBitmap bmpMsg22;
    public BasicBitmap bmpMsg23;
    public BasicBitmap bmpMsg31;
    public BasicBitmap bmpMsg32;
    public BasicBitmap bmpMsg33;
    public BasicBitmap bmpMsg41;
    public BasicBitmap bmpMsg51;
    /**
     * Ten digit images. Slot i holds resource "msg_" + i under the current prefix, so bmpMsgNum[7]
     * comes from "s50_msg_7" when the prefix is "s50_".
     */
    public BasicBitmap[] bmpMsgNum = new BasicBitmap[10];
    /**
     * Suit messages. The German resources use singular names such as "msg_de_club"; the default
     * ones use plural names such as "msg_clubs".
     */
    public BasicBitmap bmpMsgClub;
    public BasicBitmap bmpMsgSpade;
    public BasicBitmap bmpMsgHeart;
    public BasicBitmap bmpMsgDiamond;
    /**
     * Yes, Pass, Suit and Concede depend on the language. Ok, Grand, Null, Skat, Hand, Schneider,
     * Schwarz, Ouvert, Kontra and Re have a single resource each.
     */
    public BasicBitmap bmpMsgOk;
    public BasicBitmap bmpMsgYes;
    public BasicBitmap bmpMsgPass;
    public BasicBitmap bmpMsgSuit;
    public BasicBitmap bmpMsgGrand;
    public BasicBitmap bmpMsgNull;
    public BasicBitmap bmpMsgSkat;
    public BasicBitmap bmpMsgHand;
    public BasicBitmap bmpMsgSchneider;
    public BasicBitmap bmpMsgSchwarz;
    public BasicBitmap bmpMsgOuvert;
    public BasicBitmap bmpMsgConcede;
    public BasicBitmap bmpMsgKontra;
    public BasicBitmap bmpMsgRe;

    /**
     * Chosen by getScoreImage() in loadScoreBitmap. Values other than 1, 2 or 3 leave the field as
     * it was, so it can stay null.
     */
    public BasicBitmap bmpScore;

    /**
     * Four status icons that loadBitmap loads without consulting any setting. Their names all
     * start with "icon_" after the prefix.
     */
    public BasicBitmap bmpIconDisconnect;
    public BasicBitmap bmpIconWarning;
    public BasicBitmap bmpIconRematch;
    public BasicBitmap bmpIconRematchCancel;

    
    /**
     * Stores main first because getPrefix and every loader dereference it. The prefix is computed
     * once so that all six groups in this first load share one size. main.context (language,
     * resources, package name) and main.settings must already be usable; a null there raises a
     * NullPointerException during construction.
     */
    public BitmapManager(Main main) {
    	this.main = main;
        String prefix = getPrefix();
        loadBitmap(prefix);
        loadBackgroundBitmap(prefix);
        loadButtonBitmap(prefix);
        loadCardFaceBitmap(prefix);
        loadCardBackBitmap(prefix);
        loadScoreBitmap(prefix);
    }
    
    /**
     * Reloads only the background. getPrefix runs again, so a size change since construction
     * applies. The old bitmap is not recycled here; recycleBackground does that.
     */
    public void loadBackground() {
        String prefix = getPrefix();
        loadBackgroundBitmap(prefix);
    }
    
    /**
     * Reloads the thirteen menu and replay buttons, reading getButtonImage() and getButtonSize()
     * again. Pair it with recycleButton, because the loader overwrites the fields without
     * releasing what they held.
     */
    public void loadButton() {
        String prefix = getPrefix();
        loadButtonBitmap(prefix);
    }
    
    /**
     * Reloads the 52-slot face grid for the current getCardFace() value and prefix. Afterwards
     * every slot holds an image from the new set. recycleFace is the matching release.
     */
    public void loadCardFace() {
        String prefix = getPrefix();
        loadCardFaceBitmap(prefix);
    }
    
    /**
     * Reloads the card back. If getCardBack() is outside 1 to 16, nothing is assigned and the
     * previous bmpCardBack stays, even if recycleBack has already released it.
     */
    public void loadCardBack() {
        String prefix = getPrefix();
        loadCardBackBitmap(prefix);
    }
    
    /**
     * Reloads the score image under the same rule. For a getScoreImage() value outside 1 to 3,
     * bmpScore keeps its earlier reference.
     */
    public void loadScore() {
        String prefix = getPrefix();
        loadScoreBitmap(prefix);
    }
    
    /**
     * Maps main.getSize() to a prefix. 0 gives "s25_" and 1 gives "s50_". Any other value, such as
     * 2, 3 or a negative number, falls to "s100_". For example, size 1 with base name "btn_ok"
     * makes getResId look up "s50_btn_ok".
     */
    public String getPrefix() {
        int size = main.getSize();
        String prefix;
        if (size == 0) {
            prefix = PREFIX_25;
        }
        else if (size == 1) {
            prefix = PREFIX_50;
        }
        else {
            prefix = PREFIX_100;
        }
        return prefix;
    }
    
    /**
     * Loads images that no appearance setting selects: extra cards, in-game buttons, arrows,
     * messages, digits and icons, then the sixteen language-dependent fields. No public method
     * wraps it, so these fields keep the prefix and language from construction time.
     */
    void loadBitmap(String prefix) {
        // The five-argument constructor with true is used here and for faces and backs. Buttons,
        // messages, icons and the score image use the four-argument form, and the background
        // passes explicit width and height instead of ratios.
        bmpCard1 = new BasicBitmap(main, getResId(prefix, "card1"), main.getRatioX(), main.getRatioY(), true);
        bmpCard2 = new BasicBitmap(main, getResId(prefix, "card2"), main.getRatioX(), main.getRatioY(), true);
        bmpCard3 = new BasicBitmap(main, getResId(prefix, "card3"), main.getRatioX(), main.getRatioY(), true);
        bmpCard5 = new BasicBitmap(main, getResId(prefix, "card5"), main.getRatioX(), main.getRatioY(), true);

        // Every image from here to the language block is fixed by the prefix alone. Changing
        // language or appearance settings does not alter them.
        bmpBtn1 = new BasicBitmap(main, getResId(prefix, "btn1"), main.getRatioX(), main.getRatioY());
        bmpBtnOk = new BasicBitmap(main, getResId(prefix, "btn_ok"), main.getRatioX(), main.getRatioY());
        bmpBtnSkat = new BasicBitmap(main, getResId(prefix, "btn_skat"), main.getRatioX(), main.getRatioY());
        bmpBtnHand = new BasicBitmap(main, getResId(prefix, "btn_hand"), main.getRatioX(), main.getRatioY());
        bmpBtnKontra = new BasicBitmap(main, getResId(prefix, "btn_kontra"), main.getRatioX(), main.getRatioY());
        bmpBtnRe = new BasicBitmap(main, getResId(prefix, "btn_re"), main.getRatioX(), main.getRatioY());
        // The arrow family uses suffixes _s, _w, _n and _e after "btn_arrow". For example, prefix
        // "s100_" gives "s100_btn_arrow_w" for bmpBtnArrowW.
        bmpBtnArrow = new BasicBitmap(main, getResId(prefix, "btn_arrow"), main.getRatioX(), main.getRatioY());
        bmpBtnArrowS = new BasicBitmap(main, getResId(prefix, "btn_arrow_s"), main.getRatioX(), main.getRatioY());
        bmpBtnArrowW = new BasicBitmap(main, getResId(prefix, "btn_arrow_w"), main.getRatioX(), main.getRatioY());
        bmpBtnArrowN = new BasicBitmap(main, getResId(prefix, "btn_arrow_n"), main.getRatioX(), main.getRatioY());
        bmpBtnArrowE = new BasicBitmap(main, getResId(prefix, "btn_arrow_e"), main.getRatioX(), main.getRatioY());

        // The two numbers in each resource name are copied into the field name. A new msgX_Y image
        // needs both a field and a line here, and recycleAll lists these fields one by one.
        bmpMsg11 = new BasicBitmap(main, getResId(prefix, "msg1_1"), main.getRatioX(), main.getRatioY());
        bmpMsg12 = new BasicBitmap(main, getResId(prefix, "msg1_2"), main.getRatioX(), main.getRatioY());
        bmpMsg13 = new BasicBitmap(main, getResId(prefix, "msg1_3"), main.getRatioX(), main.getRatioY());
        bmpMsg21 = new BasicBitmap(main, getResId(prefix, "msg2_1"), main.getRatioX(), main.getRatioY());
        bmpMsg22 = new BasicBitmap(main, getResId(prefix, "msg2_2"), main.getRatioX(), main.getRatioY());
        bmpMsg23 = new BasicBitmap(main, getResId(prefix, "msg2_3"), main.getRatioX(), main.getRatioY());
        bmpMsg31 = new BasicBitmap(main, getResId(prefix, "msg3_1"), main.getRatioX(), main.getRatioY());
        bmpMsg32 = new BasicBitmap(main, getResId(prefix, "msg3_2"), main.getRatioX(), main.getRatioY());
        bmpMsg33 = new BasicBitmap(main, getResId(prefix, "msg3_3"), main.getRatioX(), main.getRatioY());
        bmpMsg41 = new BasicBitmap(main, getResId(prefix, "msg4_1"), main.getRatioX(), main.getRatioY());
        bmpMsg51 = new BasicBitmap(main, getResId(prefix, "msg5_1"), main.getRatioX(), main.getRatioY());
        
        // All ten digit slots are assigned, so after construction the recycleAll loop over
        // bmpMsgNum finds no null entry.
        bmpMsgNum[0] = new BasicBitmap(main, getResId(prefix, "msg_0"), main.getRatioX(), main.getRatioY());
        bmpMsgNum[1] = new BasicBitmap(main, getResId(prefix, "msg_1"), main.getRatioX(), main.getRatioY());
        bmpMsgNum[2] = new BasicBitmap(main, getResId(prefix, "msg_2"), main.getRatioX(), main.getRatioY());
        bmpMsgNum[3] = new BasicBitmap(main, getResId(prefix, "msg_3"), main.getRatioX(), main.getRatioY());
        bmpMsgNum[4] = new BasicBitmap(main, getResId(prefix, "msg_4"), main.getRatioX(), main.getRatioY());
        bmpMsgNum[5] = new BasicBitmap(main, getResId(prefix, "msg_5"), main.getRatioX(), main.getRatioY());
        bmpMsgNum[6] = new BasicBitmap(main, getResId(prefix, "msg_6"), main.getRatioX(), main.getRatioY());
        bmpMsgNum[7] = new BasicBitmap(main, getResId(prefix, "msg_7"), main.getRatioX(), main.getRatioY());
        bmpMsgNum[8] = new BasicBitmap(main, getResId(prefix, "msg_8"), main.getRatioX(), main.getRatioY());
        bmpMsgNum[9] = new BasicBitmap(main, getResId(prefix, "msg_9"), main.getRatioX(), main.getRatioY());

        // Message images that have one resource regardless of language. Their German-specific
        // counterparts are handled in the branch below.
        bmpMsgOk = new BasicBitmap(main, getResId(prefix, "msg_ok"), main.getRatioX(), main.getRatioY());
        bmpMsgGrand = new BasicBitmap(main, getResId(prefix, "msg_grand"), main.getRatioX(), main.getRatioY());
        bmpMsgNull = new BasicBitmap(main, getResId(prefix, "msg_null"), main.getRatioX(), main.getRatioY());
        bmpMsgSkat = new BasicBitmap(main, getResId(prefix, "msg_skat"), main.getRatioX(), main.getRatioY());
        bmpMsgHand = new BasicBitmap(main, getResId(prefix, "msg_hand"), main.getRatioX(), main.getRatioY());
        bmpMsgSchneider = new BasicBitmap(main, getResId(prefix, "msg_schneider"), main.getRatioX(), main.getRatioY());
        bmpMsgSchwarz = new BasicBitmap(main, getResId(prefix, "msg_schwarz"), main.getRatioX(), main.getRatioY());
        bmpMsgOuvert = new BasicBitmap(main, getResId(prefix, "msg_ouvert"), main.getRatioX(), main.getRatioY());
        bmpMsgKontra = new BasicBitmap(main, getResId(prefix, "msg_kontra"), main.getRatioX(), main.getRatioY());
        bmpMsgRe = new BasicBitmap(main, getResId(prefix, "msg_re"), main.getRatioX(), main.getRatioY());

        // Icon names carry no language or size marker apart from the shared prefix. For example,
        // "s25_icon_rematch_cancel" backs bmpIconRematchCancel at size 0.
        bmpIconDisconnect = new BasicBitmap(main, getResId(prefix, "icon_disconnect"), main.getRatioX(), main.getRatioY());
        bmpIconWarning = new BasicBitmap(main, getResId(prefix, "icon_warning"), main.getRatioX(), main.getRatioY());
        bmpIconRematch = new BasicBitmap(main, getResId(prefix, "icon_rematch"), main.getRatioX(), main.getRatioY());
        bmpIconRematchCancel = new BasicBitmap(main, getResId(prefix, "icon_rematch_cancel"), main.getRatioX(), main.getRatioY());

        // A single exact match against Language.DE decides all sixteen language-dependent fields
        // at once. Any other language value uses the default names. main.context.language must not
        // be null, because equals is called on it.
        if (main.context.language.equals(Language.DE)) {
            // German names insert "de_" after "btn_" or "msg_". For example, prefix "s100_" with
            // "btn_de_deal" looks up "s100_btn_de_deal".
            bmpBtnDeal = new BasicBitmap(main, getResId(prefix, "btn_de_deal"), main.getRatioX(), main.getRatioY());
            bmpBtnYes = new BasicBitmap(main, getResId(prefix, "btn_de_yes"), main.getRatioX(), main.getRatioY());
            bmpBtnPass = new BasicBitmap(main, getResId(prefix, "btn_de_pass"), main.getRatioX(), main.getRatioY());
            bmpBtnDone = new BasicBitmap(main, getResId(prefix, "btn_de_done"), main.getRatioX(), main.getRatioY());
            bmpBtnBid = new BasicBitmap(main, getResId(prefix, "btn_de_bid"), main.getRatioX(), main.getRatioY());
            bmpBtnContract = new BasicBitmap(main, getResId(prefix, "btn_de_contract"), main.getRatioX(), main.getRatioY());
            bmpBtnConcede = new BasicBitmap(main, getResId(prefix, "btn_de_concede"), main.getRatioX(), main.getRatioY());
            bmpBtnReplay = new BasicBitmap(main, getResId(prefix, "btn_de_replay"), main.getRatioX(), main.getRatioY());
            // The German suit message names are singular ("msg_de_club", "msg_de_spade"), while
            // the default branch uses plurals. A new suit image has to follow the naming of its
            // branch.
            bmpMsgClub = new BasicBitmap(main, getResId(prefix, "msg_de_club"), main.getRatioX(), main.getRatioY());
            bmpMsgSpade = new BasicBitmap(main, getResId(prefix, "msg_de_spade"), main.getRatioX(), main.getRatioY());
            bmpMsgHeart = new BasicBitmap(main, getResId(prefix, "msg_de_heart"), main.getRatioX(), main.getRatioY());
            bmpMsgDiamond = new BasicBitmap(main, getResId(prefix, "msg_de_diamond"), main.getRatioX(), main.getRatioY());
            bmpMsgYes = new BasicBitmap(main, getResId(prefix, "msg_de_yes"), main.getRatioX(), main.getRatioY());
            bmpMsgPass = new BasicBitmap(main, getResId(prefix, "msg_de_pass"), main.getRatioX(), main.getRatioY());
            bmpMsgSuit = new BasicBitmap(main, getResId(prefix, "msg_de_suit"), main.getRatioX(), main.getRatioY());
            // The German concede message is "msg_de_i_concede". It follows the message form
            // "msg_i_concede" rather than the button form "btn_de_concede", so message and button
            // use different base names.
            bmpMsgConcede = new BasicBitmap(main, getResId(prefix, "msg_de_i_concede"), main.getRatioX(), main.getRatioY());
        } else {
            // Default names drop the "de_" part. For example, prefix "s25_" gives "s25_btn_deal"
            // for bmpBtnDeal. Both branches assign exactly the same sixteen fields, so nothing
            // stays null whichever language is active.
            bmpBtnDeal = new BasicBitmap(main, getResId(prefix, "btn_deal"), main.getRatioX(), main.getRatioY());
            bmpBtnYes = new BasicBitmap(main, getResId(prefix, "btn_yes"), main.getRatioX(), main.getRatioY());
            bmpBtnPass = new BasicBitmap(main, getResId(prefix, "btn_pass"), main.getRatioX(), main.getRatioY());
            bmpBtnDone = new BasicBitmap(main, getResId(prefix, "btn_done"), main.getRatioX(), main.getRatioY());
            bmpBtnBid = new BasicBitmap(main, getResId(prefix, "btn_bid"), main.getRatioX(), main.getRatioY());
            bmpBtnContract = new BasicBitmap(main, getResId(prefix, "btn_contract"), main.getRatioX(), main.getRatioY());
            bmpBtnConcede = new BasicBitmap(main, getResId(prefix, "btn_concede"), main.getRatioX(), main.getRatioY());
            bmpBtnReplay = new BasicBitmap(main, getResId(prefix, "btn_replay"), main.getRatioX(), main.getRatioY());
            // Plural suit names: "msg_clubs", "msg_spades", "msg_hearts" and "msg_diamonds" fill
            // bmpMsgClub, Spade, Heart and Diamond.
            bmpMsgClub = new BasicBitmap(main, getResId(prefix, "msg_clubs"), main.getRatioX(), main.getRatioY());
            bmpMsgSpade = new BasicBitmap(main, getResId(prefix, "msg_spades"), main.getRatioX(), main.getRatioY());
            bmpMsgHeart = new BasicBitmap(main, getResId(prefix, "msg_hearts"), main.getRatioX(), main.getRatioY());
            bmpMsgDiamond = new BasicBitmap(main, getResId(prefix, "msg_diamonds"), main.getRatioX(), main.getRatioY());
            bmpMsgYes = new BasicBitmap(main, getResId(prefix, "msg_yes"), main.getRatioX(), main.getRatioY());
            bmpMsgPass = new BasicBitmap(main, getResId(prefix, "msg_pass"), main.getRatioX(), main.getRatioY());
            bmpMsgSuit = new BasicBitmap(main, getResId(prefix, "msg_suit"), main.getRatioX(), main.getRatioY());
            bmpMsgConcede = new BasicBitmap(main, getResId(prefix, "msg_i_concede"), main.getRatioX(), main.getRatioY());
        }
    }
    
    /**
     * Builds the table background at an explicit width and height taken from main, not from the
     * ratio values the other images use. Orientation decides whether the two are exchanged and
     * whether the result is rotated.
     */
    void loadBackgroundBitmap(String prefix) {
        int width, height;
        // When getOrientation() is 1, width and height are swapped before loading. For example,
        // main.width 720 and main.height 1280 load the image at 1280 by 720, and rotate(90) is
        // applied further down.
        if (main.getOrientation() == 1) {
            width = main.height;
            height = main.width;
        } else {
            width = main.width;
            height = main.height;
        }
        // getBackgroundColor() is read once per comparison. Values 100 to 104 select background01
        // to background05, any value of 105 or more falls back to background01, and values below
        // 100 give null. For example, 102 gives "background03_landscape", 250 gives
        // "background01_landscape", and 7 gives null.
        if (main.settings.getBackgroundColor() == 100) {
            // Every background resource name ends in "_landscape". The same image serves both
            // orientations, turned by the rotate step below when orientation is 1.
            bmpBackground = new BasicBitmap(main, getResId(prefix, "background01_landscape"), width, height);
        } else if (main.settings.getBackgroundColor() == 101) {
            bmpBackground = new BasicBitmap(main, getResId(prefix, "background02_landscape"), width, height);
        } else if (main.settings.getBackgroundColor() == 102) {
            bmpBackground = new BasicBitmap(main, getResId(prefix, "background03_landscape"), width, height);
        } else if (main.settings.getBackgroundColor() == 103) {
            bmpBackground = new BasicBitmap(main, getResId(prefix, "background04_landscape"), width, height);
        } else if (main.settings.getBackgroundColor() == 104) {
            bmpBackground = new BasicBitmap(main, getResId(prefix, "background05_landscape"), width, height);
        } else if (main.settings.getBackgroundColor() >= 100) {
            // This catch-all covers every value from 105 upward, so a background setting of 100 or
            // more always yields a bitmap.
            bmpBackground = new BasicBitmap(main, getResId(prefix, "background01_landscape"), width, height);
        }
        else {
            // The only path that leaves the background empty. The rotate step and both recycle
            // methods check for null because of this case.
            bmpBackground = null;
        }
        // Rotation needs both a loaded image and orientation 1. Skipping the null check would
        // dereference null for background values under 100.
        if (bmpBackground != null && main.getOrientation() == 1) {
            bmpBackground.rotate(90);
        }
    }

    /**
     * Two settings choose one of four name families. Button image 2 with size 2 uses "btn_2_l_",
     * image 2 with another size uses "btn_2_", another image with size 2 uses "btn_l_", and
     * anything else uses "btn_". Each branch assigns the same thirteen fields, so recycleButton
     * covers whichever family was loaded.
     */
    void loadButtonBitmap(String prefix) {
        // Only the value 2 of getButtonImage() selects the second family; 0, 1 and every other
        // value use the plain family further down.
        if (main.settings.getButtonImage() == 2) {
            if (main.settings.getButtonSize() == 2) {
                // Second family, large size. For example, prefix "s50_" with "btn_2_l_quit" looks
                // up "s50_btn_2_l_quit" for bmpBtnQuit.
                bmpBtnNewgame = new BasicBitmap(main, getResId(prefix, "btn_2_l_newgame"), main.getRatioX(), main.getRatioY());
                bmpBtnOpponents = new BasicBitmap(main, getResId(prefix, "btn_2_l_opponents"), main.getRatioX(), main.getRatioY());
                bmpBtnOptions = new BasicBitmap(main, getResId(prefix, "btn_2_l_options"), main.getRatioX(), main.getRatioY());
                bmpBtnQuit = new BasicBitmap(main, getResId(prefix, "btn_2_l_quit"), main.getRatioX(), main.getRatioY());
                bmpBtnOnline = new BasicBitmap(main, getResId(prefix, "btn_2_l_online"), main.getRatioX(), main.getRatioY());
                bmpBtnRules = new BasicBitmap(main, getResId(prefix, "btn_2_l_rules"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayPlay = new BasicBitmap(main, getResId(prefix, "btn_2_l_replay_play"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayStop = new BasicBitmap(main, getResId(prefix, "btn_2_l_replay_stop"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayStopDisable = new BasicBitmap(main, getResId(prefix, "btn_2_l_replay_stop_disable"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayBack = new BasicBitmap(main, getResId(prefix, "btn_2_l_replay_back"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayBackDisable = new BasicBitmap(main, getResId(prefix, "btn_2_l_replay_back_disable"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayNext = new BasicBitmap(main, getResId(prefix, "btn_2_l_replay_next"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayNextDisable = new BasicBitmap(main, getResId(prefix, "btn_2_l_replay_next_disable"), main.getRatioX(), main.getRatioY());
            } else {
                // Second family, normal size, e.g. "btn_2_replay_next_disable" for
                // bmpBtnReplayNextDisable. Any button size other than 2 lands here when the image
                // setting is 2.
                bmpBtnNewgame = new BasicBitmap(main, getResId(prefix, "btn_2_newgame"), main.getRatioX(), main.getRatioY());
                bmpBtnOpponents = new BasicBitmap(main, getResId(prefix, "btn_2_opponents"), main.getRatioX(), main.getRatioY());
                bmpBtnOptions = new BasicBitmap(main, getResId(prefix, "btn_2_options"), main.getRatioX(), main.getRatioY());
                bmpBtnQuit = new BasicBitmap(main, getResId(prefix, "btn_2_quit"), main.getRatioX(), main.getRatioY());
                bmpBtnOnline = new BasicBitmap(main, getResId(prefix, "btn_2_online"), main.getRatioX(), main.getRatioY());
                bmpBtnRules = new BasicBitmap(main, getResId(prefix, "btn_2_rules"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayPlay = new BasicBitmap(main, getResId(prefix, "btn_2_replay_play"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayStop = new BasicBitmap(main, getResId(prefix, "btn_2_replay_stop"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayStopDisable = new BasicBitmap(main, getResId(prefix, "btn_2_replay_stop_disable"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayBack = new BasicBitmap(main, getResId(prefix, "btn_2_replay_back"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayBackDisable = new BasicBitmap(main, getResId(prefix, "btn_2_replay_back_disable"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayNext = new BasicBitmap(main, getResId(prefix, "btn_2_replay_next"), main.getRatioX(), main.getRatioY());
                bmpBtnReplayNextDisable = new BasicBitmap(main, getResId(prefix, "btn_2_replay_next_disable"), main.getRatioX(), main.getRatioY());
            }
        } else if (main.settings.getButtonSize() == 2) {
            // Plain family, large size, e.g. "btn_l_rules" for bmpBtnRules.
            bmpBtnNewgame = new BasicBitmap(main, getResId(prefix, "btn_l_newgame"), main.getRatioX(), main.getRatioY());
            bmpBtnOpponents = new BasicBitmap(main, getResId(prefix, "btn_l_opponents"), main.getRatioX(), main.getRatioY());
            bmpBtnOptions = new BasicBitmap(main, getResId(prefix, "btn_l_options"), main.getRatioX(), main.getRatioY());
            bmpBtnQuit = new BasicBitmap(main, getResId(prefix, "btn_l_quit"), main.getRatioX(), main.getRatioY());
            bmpBtnOnline = new BasicBitmap(main, getResId(prefix, "btn_l_online"), main.getRatioX(), main.getRatioY());
            bmpBtnRules = new BasicBitmap(main, getResId(prefix, "btn_l_rules"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayPlay = new BasicBitmap(main, getResId(prefix, "btn_l_replay_play"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayStop = new BasicBitmap(main, getResId(prefix, "btn_l_replay_stop"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayStopDisable = new BasicBitmap(main, getResId(prefix, "btn_l_replay_stop_disable"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayBack = new BasicBitmap(main, getResId(prefix, "btn_l_replay_back"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayBackDisable = new BasicBitmap(main, getResId(prefix, "btn_l_replay_back_disable"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayNext = new BasicBitmap(main, getResId(prefix, "btn_l_replay_next"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayNextDisable = new BasicBitmap(main, getResId(prefix, "btn_l_replay_next_disable"), main.getRatioX(), main.getRatioY());
        } else {
            // Plain family, normal size: the case for any image value other than 2 combined with
            // any size other than 2.
            bmpBtnNewgame = new BasicBitmap(main, getResId(prefix, "btn_newgame"), main.getRatioX(), main.getRatioY());
            bmpBtnOpponents = new BasicBitmap(main, getResId(prefix, "btn_opponents"), main.getRatioX(), main.getRatioY());
            bmpBtnOptions = new BasicBitmap(main, getResId(prefix, "btn_options"), main.getRatioX(), main.getRatioY());
            bmpBtnQuit = new BasicBitmap(main, getResId(prefix, "btn_quit"), main.getRatioX(), main.getRatioY());
            bmpBtnOnline = new BasicBitmap(main, getResId(prefix, "btn_online"), main.getRatioX(), main.getRatioY());
            bmpBtnRules = new BasicBitmap(main, getResId(prefix, "btn_rules"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayPlay = new BasicBitmap(main, getResId(prefix, "btn_replay_play"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayStop = new BasicBitmap(main, getResId(prefix, "btn_replay_stop"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayStopDisable = new BasicBitmap(main, getResId(prefix, "btn_replay_stop_disable"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayBack = new BasicBitmap(main, getResId(prefix, "btn_replay_back"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayBackDisable = new BasicBitmap(main, getResId(prefix, "btn_replay_back_disable"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayNext = new BasicBitmap(main, getResId(prefix, "btn_replay_next"), main.getRatioX(), main.getRatioY());
            bmpBtnReplayNextDisable = new BasicBitmap(main, getResId(prefix, "btn_replay_next_disable"), main.getRatioX(), main.getRatioY());
        }
    }

    /**
     * Picks a face set from getCardFace(): 9; 3 or 5; 4 or 6; 10 or 11; 2 or 8; otherwise the
     * default. In the paired branches, columns 0 to 9 and 12 are shared. Columns 10 and 11 are
     * loaded afterwards from a plain name for the first value of the pair and a name containing
     * "fr" for the second. Every branch ends with all 52 slots assigned.
     */
    void loadCardFaceBitmap(String prefix) {
        // Face 9 is the one set that uses a single name pattern for all thirteen columns. Numbers
        // are two digits, followed by the suffix letter. For example, [2][4] is "card2_05d":
        // column 4 is number 05 and row 2 takes suffix d.
        if (main.settings.getCardFace() == 9) {
            bmpCard[0][0] = new BasicBitmap(main, getResId(prefix, "card2_01s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][1] = new BasicBitmap(main, getResId(prefix, "card2_02s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][2] = new BasicBitmap(main, getResId(prefix, "card2_03s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][3] = new BasicBitmap(main, getResId(prefix, "card2_04s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][4] = new BasicBitmap(main, getResId(prefix, "card2_05s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][5] = new BasicBitmap(main, getResId(prefix, "card2_06s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][6] = new BasicBitmap(main, getResId(prefix, "card2_07s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][7] = new BasicBitmap(main, getResId(prefix, "card2_08s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][8] = new BasicBitmap(main, getResId(prefix, "card2_09s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][9] = new BasicBitmap(main, getResId(prefix, "card2_10s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][10] = new BasicBitmap(main, getResId(prefix, "card2_11s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][11] = new BasicBitmap(main, getResId(prefix, "card2_12s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][12] = new BasicBitmap(main, getResId(prefix, "card2_13s"), main.getRatioX(), main.getRatioY(), true);

            // Row 1 takes suffix h, e.g. [1][12] is "card2_13h".
            bmpCard[1][0] = new BasicBitmap(main, getResId(prefix, "card2_01h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][1] = new BasicBitmap(main, getResId(prefix, "card2_02h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][2] = new BasicBitmap(main, getResId(prefix, "card2_03h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][3] = new BasicBitmap(main, getResId(prefix, "card2_04h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][4] = new BasicBitmap(main, getResId(prefix, "card2_05h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][5] = new BasicBitmap(main, getResId(prefix, "card2_06h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][6] = new BasicBitmap(main, getResId(prefix, "card2_07h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][7] = new BasicBitmap(main, getResId(prefix, "card2_08h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][8] = new BasicBitmap(main, getResId(prefix, "card2_09h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][9] = new BasicBitmap(main, getResId(prefix, "card2_10h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][10] = new BasicBitmap(main, getResId(prefix, "card2_11h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][11] = new BasicBitmap(main, getResId(prefix, "card2_12h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][12] = new BasicBitmap(main, getResId(prefix, "card2_13h"), main.getRatioX(), main.getRatioY(), true);

            // Row 2 takes suffix d, the same mapping used by every other face set below.
            bmpCard[2][0] = new BasicBitmap(main, getResId(prefix, "card2_01d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][1] = new BasicBitmap(main, getResId(prefix, "card2_02d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][2] = new BasicBitmap(main, getResId(prefix, "card2_03d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][3] = new BasicBitmap(main, getResId(prefix, "card2_04d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][4] = new BasicBitmap(main, getResId(prefix, "card2_05d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][5] = new BasicBitmap(main, getResId(prefix, "card2_06d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][6] = new BasicBitmap(main, getResId(prefix, "card2_07d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][7] = new BasicBitmap(main, getResId(prefix, "card2_08d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][8] = new BasicBitmap(main, getResId(prefix, "card2_09d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][9] = new BasicBitmap(main, getResId(prefix, "card2_10d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][10] = new BasicBitmap(main, getResId(prefix, "card2_11d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][11] = new BasicBitmap(main, getResId(prefix, "card2_12d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][12] = new BasicBitmap(main, getResId(prefix, "card2_13d"), main.getRatioX(), main.getRatioY(), true);

            // Row 3 takes suffix c, which fills the last thirteen slots of the grid for face 9.
            bmpCard[3][0] = new BasicBitmap(main, getResId(prefix, "card2_01c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][1] = new BasicBitmap(main, getResId(prefix, "card2_02c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][2] = new BasicBitmap(main, getResId(prefix, "card2_03c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][3] = new BasicBitmap(main, getResId(prefix, "card2_04c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][4] = new BasicBitmap(main, getResId(prefix, "card2_05c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][5] = new BasicBitmap(main, getResId(prefix, "card2_06c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][6] = new BasicBitmap(main, getResId(prefix, "card2_07c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][7] = new BasicBitmap(main, getResId(prefix, "card2_08c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][8] = new BasicBitmap(main, getResId(prefix, "card2_09c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][9] = new BasicBitmap(main, getResId(prefix, "card2_10c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][10] = new BasicBitmap(main, getResId(prefix, "card2_11c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][11] = new BasicBitmap(main, getResId(prefix, "card2_12c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][12] = new BasicBitmap(main, getResId(prefix, "card2_13c"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardFace() == 3 || main.settings.getCardFace() == 5) {
            // Faces 3 and 5 share these names: the card number without padding, the suffix letter,
            // then "_skat". For example, [1][0] is "card1h_skat". Columns 10 and 11 are left for
            // the block below because the two faces differ there.
            bmpCard[0][0] = new BasicBitmap(main, getResId(prefix, "card1s_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][1] = new BasicBitmap(main, getResId(prefix, "card2s_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][2] = new BasicBitmap(main, getResId(prefix, "card3s_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][3] = new BasicBitmap(main, getResId(prefix, "card4s_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][4] = new BasicBitmap(main, getResId(prefix, "card5s_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][5] = new BasicBitmap(main, getResId(prefix, "card6s_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][6] = new BasicBitmap(main, getResId(prefix, "card7s_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][7] = new BasicBitmap(main, getResId(prefix, "card8s_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][8] = new BasicBitmap(main, getResId(prefix, "card9s_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][9] = new BasicBitmap(main, getResId(prefix, "card10s_skat"), main.getRatioX(), main.getRatioY(), true);
            // Column 12 is loaded with the shared part, so only columns 10 and 11 remain for each
            // row after this line.
            bmpCard[0][12] = new BasicBitmap(main, getResId(prefix, "card13s_skat"), main.getRatioX(), main.getRatioY(), true);

            // Same column pattern for row 1, e.g. [1][9] is "card10h_skat".
            bmpCard[1][0] = new BasicBitmap(main, getResId(prefix, "card1h_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][1] = new BasicBitmap(main, getResId(prefix, "card2h_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][2] = new BasicBitmap(main, getResId(prefix, "card3h_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][3] = new BasicBitmap(main, getResId(prefix, "card4h_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][4] = new BasicBitmap(main, getResId(prefix, "card5h_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][5] = new BasicBitmap(main, getResId(prefix, "card6h_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][6] = new BasicBitmap(main, getResId(prefix, "card7h_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][7] = new BasicBitmap(main, getResId(prefix, "card8h_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][8] = new BasicBitmap(main, getResId(prefix, "card9h_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][9] = new BasicBitmap(main, getResId(prefix, "card10h_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][12] = new BasicBitmap(main, getResId(prefix, "card13h_skat"), main.getRatioX(), main.getRatioY(), true);

            bmpCard[2][0] = new BasicBitmap(main, getResId(prefix, "card1d_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][1] = new BasicBitmap(main, getResId(prefix, "card2d_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][2] = new BasicBitmap(main, getResId(prefix, "card3d_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][3] = new BasicBitmap(main, getResId(prefix, "card4d_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][4] = new BasicBitmap(main, getResId(prefix, "card5d_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][5] = new BasicBitmap(main, getResId(prefix, "card6d_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][6] = new BasicBitmap(main, getResId(prefix, "card7d_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][7] = new BasicBitmap(main, getResId(prefix, "card8d_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][8] = new BasicBitmap(main, getResId(prefix, "card9d_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][9] = new BasicBitmap(main, getResId(prefix, "card10d_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][12] = new BasicBitmap(main, getResId(prefix, "card13d_skat"), main.getRatioX(), main.getRatioY(), true);

            bmpCard[3][0] = new BasicBitmap(main, getResId(prefix, "card1c_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][1] = new BasicBitmap(main, getResId(prefix, "card2c_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][2] = new BasicBitmap(main, getResId(prefix, "card3c_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][3] = new BasicBitmap(main, getResId(prefix, "card4c_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][4] = new BasicBitmap(main, getResId(prefix, "card5c_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][5] = new BasicBitmap(main, getResId(prefix, "card6c_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][6] = new BasicBitmap(main, getResId(prefix, "card7c_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][7] = new BasicBitmap(main, getResId(prefix, "card8c_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][8] = new BasicBitmap(main, getResId(prefix, "card9c_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][9] = new BasicBitmap(main, getResId(prefix, "card10c_skat"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][12] = new BasicBitmap(main, getResId(prefix, "card13c_skat"), main.getRatioX(), main.getRatioY(), true);

            // Face 3 gets "card11s_skat"-style names. Face 5 reaches the else and uses the same
            // names with "_fr" appended. The outer condition allows only these two values, so both
            // slots are filled either way.
            if (main.settings.getCardFace() == 3) {
                bmpCard[0][10] = new BasicBitmap(main, getResId(prefix, "card11s_skat"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[0][11] = new BasicBitmap(main, getResId(prefix, "card12s_skat"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][10] = new BasicBitmap(main, getResId(prefix, "card11h_skat"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][11] = new BasicBitmap(main, getResId(prefix, "card12h_skat"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][10] = new BasicBitmap(main, getResId(prefix, "card11d_skat"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][11] = new BasicBitmap(main, getResId(prefix, "card12d_skat"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][10] = new BasicBitmap(main, getResId(prefix, "card11c_skat"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][11] = new BasicBitmap(main, getResId(prefix, "card12c_skat"), main.getRatioX(), main.getRatioY(), true);
            } else {
                // Face 5 variant, e.g. [2][11] is "card12d_skat_fr".
                bmpCard[0][10] = new BasicBitmap(main, getResId(prefix, "card11s_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[0][11] = new BasicBitmap(main, getResId(prefix, "card12s_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][10] = new BasicBitmap(main, getResId(prefix, "card11h_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][11] = new BasicBitmap(main, getResId(prefix, "card12h_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][10] = new BasicBitmap(main, getResId(prefix, "card11d_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][11] = new BasicBitmap(main, getResId(prefix, "card12d_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][10] = new BasicBitmap(main, getResId(prefix, "card11c_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][11] = new BasicBitmap(main, getResId(prefix, "card12c_skat_fr"), main.getRatioX(), main.getRatioY(), true);
            }
        } else if (main.settings.getCardFace() == 4 || main.settings.getCardFace() == 6) {
            // Faces 4 and 6 share "card3_2_4c_" with a two-digit number and suffix. For example,
            // [0][0] is "card3_2_4c_01s". Columns 10 and 11 follow below.
            bmpCard[0][0] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_01s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][1] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_02s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][2] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_03s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][3] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_04s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][4] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_05s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][5] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_06s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][6] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_07s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][7] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_08s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][8] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_09s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][9] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_10s"), main.getRatioX(), main.getRatioY(), true);
            // Column 12 is shared here too, leaving columns 10 and 11 for the per-face block.
            bmpCard[0][12] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_13s"), main.getRatioX(), main.getRatioY(), true);

            // Row 1 follows the same pattern, e.g. [1][5] is "card3_2_4c_06h".
            bmpCard[1][0] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_01h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][1] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_02h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][2] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_03h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][3] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_04h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][4] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_05h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][5] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_06h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][6] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_07h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][7] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_08h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][8] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_09h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][9] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_10h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][12] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_13h"), main.getRatioX(), main.getRatioY(), true);

            bmpCard[2][0] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_01d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][1] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_02d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][2] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_03d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][3] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_04d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][4] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_05d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][5] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_06d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][6] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_07d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][7] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_08d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][8] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_09d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][9] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_10d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][12] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_13d"), main.getRatioX(), main.getRatioY(), true);

            bmpCard[3][0] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_01c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][1] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_02c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][2] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_03c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][3] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_04c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][4] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_05c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][5] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_06c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][6] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_07c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][7] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_08c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][8] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_09c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][9] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_10c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][12] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_13c"), main.getRatioX(), main.getRatioY(), true);

            // The outer condition guarantees 4 or 6, so exactly one inner branch runs. Columns 10
            // and 11 therefore never keep images from a previously loaded face set.
            if (main.settings.getCardFace() == 4) {
                bmpCard[0][10] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_11s"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[0][11] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_12s"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][10] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_11h"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][11] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_12h"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][10] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_11d"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][11] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_12d"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][10] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_11c"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][11] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_12c"), main.getRatioX(), main.getRatioY(), true);
            } else if (main.settings.getCardFace() == 6) {
                bmpCard[0][10] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_11s_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[0][11] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_12s_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][10] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_11h_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][11] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_12h_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][10] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_11d_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][11] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_12d_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][10] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_11c_skat_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][11] = new BasicBitmap(main, getResId(prefix, "card3_2_4c_12c_skat_fr"), main.getRatioX(), main.getRatioY(), true);
            }
        } else if (main.settings.getCardFace() == 10
                || main.settings.getCardFace() == 11) {
            // Faces 10 and 11 use "card_p_4c_" with a two-digit number, e.g. [0][9] is
            // "card_p_4c_10s". Column 12, e.g. "card_p_4c_13s", is shared as in the other paired
            // sets.
            bmpCard[0][0] = new BasicBitmap(main, getResId(prefix, "card_p_4c_01s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][1] = new BasicBitmap(main, getResId(prefix, "card_p_4c_02s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][2] = new BasicBitmap(main, getResId(prefix, "card_p_4c_03s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][3] = new BasicBitmap(main, getResId(prefix, "card_p_4c_04s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][4] = new BasicBitmap(main, getResId(prefix, "card_p_4c_05s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][5] = new BasicBitmap(main, getResId(prefix, "card_p_4c_06s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][6] = new BasicBitmap(main, getResId(prefix, "card_p_4c_07s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][7] = new BasicBitmap(main, getResId(prefix, "card_p_4c_08s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][8] = new BasicBitmap(main, getResId(prefix, "card_p_4c_09s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][9] = new BasicBitmap(main, getResId(prefix, "card_p_4c_10s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][12] = new BasicBitmap(main, getResId(prefix, "card_p_4c_13s"), main.getRatioX(), main.getRatioY(), true);

            // Row 1 with suffix h, e.g. [1][3] is "card_p_4c_04h".
            bmpCard[1][0] = new BasicBitmap(main, getResId(prefix, "card_p_4c_01h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][1] = new BasicBitmap(main, getResId(prefix, "card_p_4c_02h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][2] = new BasicBitmap(main, getResId(prefix, "card_p_4c_03h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][3] = new BasicBitmap(main, getResId(prefix, "card_p_4c_04h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][4] = new BasicBitmap(main, getResId(prefix, "card_p_4c_05h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][5] = new BasicBitmap(main, getResId(prefix, "card_p_4c_06h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][6] = new BasicBitmap(main, getResId(prefix, "card_p_4c_07h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][7] = new BasicBitmap(main, getResId(prefix, "card_p_4c_08h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][8] = new BasicBitmap(main, getResId(prefix, "card_p_4c_09h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][9] = new BasicBitmap(main, getResId(prefix, "card_p_4c_10h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][12] = new BasicBitmap(main, getResId(prefix, "card_p_4c_13h"), main.getRatioX(), main.getRatioY(), true);

            bmpCard[2][0] = new BasicBitmap(main, getResId(prefix, "card_p_4c_01d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][1] = new BasicBitmap(main, getResId(prefix, "card_p_4c_02d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][2] = new BasicBitmap(main, getResId(prefix, "card_p_4c_03d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][3] = new BasicBitmap(main, getResId(prefix, "card_p_4c_04d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][4] = new BasicBitmap(main, getResId(prefix, "card_p_4c_05d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][5] = new BasicBitmap(main, getResId(prefix, "card_p_4c_06d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][6] = new BasicBitmap(main, getResId(prefix, "card_p_4c_07d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][7] = new BasicBitmap(main, getResId(prefix, "card_p_4c_08d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][8] = new BasicBitmap(main, getResId(prefix, "card_p_4c_09d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][9] = new BasicBitmap(main, getResId(prefix, "card_p_4c_10d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][12] = new BasicBitmap(main, getResId(prefix, "card_p_4c_13d"), main.getRatioX(), main.getRatioY(), true);

            bmpCard[3][0] = new BasicBitmap(main, getResId(prefix, "card_p_4c_01c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][1] = new BasicBitmap(main, getResId(prefix, "card_p_4c_02c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][2] = new BasicBitmap(main, getResId(prefix, "card_p_4c_03c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][3] = new BasicBitmap(main, getResId(prefix, "card_p_4c_04c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][4] = new BasicBitmap(main, getResId(prefix, "card_p_4c_05c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][5] = new BasicBitmap(main, getResId(prefix, "card_p_4c_06c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][6] = new BasicBitmap(main, getResId(prefix, "card_p_4c_07c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][7] = new BasicBitmap(main, getResId(prefix, "card_p_4c_08c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][8] = new BasicBitmap(main, getResId(prefix, "card_p_4c_09c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][9] = new BasicBitmap(main, getResId(prefix, "card_p_4c_10c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][12] = new BasicBitmap(main, getResId(prefix, "card_p_4c_13c"), main.getRatioX(), main.getRatioY(), true);

            // As with faces 4 and 6, the outer test ensures one of these two runs. Face 11 inserts
            // "fr_" before the number, e.g. "card_p_4c_fr_11s". The other sets add their "fr"
            // marker at the end of the name.
            if (main.settings.getCardFace() == 10) {
                bmpCard[0][10] = new BasicBitmap(main, getResId(prefix, "card_p_4c_11s"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[0][11] = new BasicBitmap(main, getResId(prefix, "card_p_4c_12s"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][10] = new BasicBitmap(main, getResId(prefix, "card_p_4c_11h"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][11] = new BasicBitmap(main, getResId(prefix, "card_p_4c_12h"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][10] = new BasicBitmap(main, getResId(prefix, "card_p_4c_11d"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][11] = new BasicBitmap(main, getResId(prefix, "card_p_4c_12d"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][10] = new BasicBitmap(main, getResId(prefix, "card_p_4c_11c"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][11] = new BasicBitmap(main, getResId(prefix, "card_p_4c_12c"), main.getRatioX(), main.getRatioY(), true);
            } else if (main.settings.getCardFace() == 11) {
                bmpCard[0][10] = new BasicBitmap(main, getResId(prefix, "card_p_4c_fr_11s"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[0][11] = new BasicBitmap(main, getResId(prefix, "card_p_4c_fr_12s"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][10] = new BasicBitmap(main, getResId(prefix, "card_p_4c_fr_11h"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][11] = new BasicBitmap(main, getResId(prefix, "card_p_4c_fr_12h"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][10] = new BasicBitmap(main, getResId(prefix, "card_p_4c_fr_11d"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][11] = new BasicBitmap(main, getResId(prefix, "card_p_4c_fr_12d"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][10] = new BasicBitmap(main, getResId(prefix, "card_p_4c_fr_11c"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][11] = new BasicBitmap(main, getResId(prefix, "card_p_4c_fr_12c"), main.getRatioX(), main.getRatioY(), true);
            }
        }  else if (main.settings.getCardFace() == 2
                || main.settings.getCardFace() == 8) {
            // Faces 2 and 8 use "card3_2_" with a two-digit number, e.g. [2][12] is "card3_2_13d".
            // The name differs from the 4 and 6 set only by the missing "4c_" part.
            bmpCard[0][0] = new BasicBitmap(main, getResId(prefix, "card3_2_01s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][1] = new BasicBitmap(main, getResId(prefix, "card3_2_02s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][2] = new BasicBitmap(main, getResId(prefix, "card3_2_03s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][3] = new BasicBitmap(main, getResId(prefix, "card3_2_04s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][4] = new BasicBitmap(main, getResId(prefix, "card3_2_05s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][5] = new BasicBitmap(main, getResId(prefix, "card3_2_06s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][6] = new BasicBitmap(main, getResId(prefix, "card3_2_07s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][7] = new BasicBitmap(main, getResId(prefix, "card3_2_08s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][8] = new BasicBitmap(main, getResId(prefix, "card3_2_09s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][9] = new BasicBitmap(main, getResId(prefix, "card3_2_10s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][12] = new BasicBitmap(main, getResId(prefix, "card3_2_13s"), main.getRatioX(), main.getRatioY(), true);

            // Row 1 with suffix h, e.g. [1][7] is "card3_2_08h".
            bmpCard[1][0] = new BasicBitmap(main, getResId(prefix, "card3_2_01h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][1] = new BasicBitmap(main, getResId(prefix, "card3_2_02h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][2] = new BasicBitmap(main, getResId(prefix, "card3_2_03h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][3] = new BasicBitmap(main, getResId(prefix, "card3_2_04h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][4] = new BasicBitmap(main, getResId(prefix, "card3_2_05h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][5] = new BasicBitmap(main, getResId(prefix, "card3_2_06h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][6] = new BasicBitmap(main, getResId(prefix, "card3_2_07h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][7] = new BasicBitmap(main, getResId(prefix, "card3_2_08h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][8] = new BasicBitmap(main, getResId(prefix, "card3_2_09h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][9] = new BasicBitmap(main, getResId(prefix, "card3_2_10h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][12] = new BasicBitmap(main, getResId(prefix, "card3_2_13h"), main.getRatioX(), main.getRatioY(), true);

            bmpCard[2][0] = new BasicBitmap(main, getResId(prefix, "card3_2_01d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][1] = new BasicBitmap(main, getResId(prefix, "card3_2_02d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][2] = new BasicBitmap(main, getResId(prefix, "card3_2_03d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][3] = new BasicBitmap(main, getResId(prefix, "card3_2_04d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][4] = new BasicBitmap(main, getResId(prefix, "card3_2_05d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][5] = new BasicBitmap(main, getResId(prefix, "card3_2_06d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][6] = new BasicBitmap(main, getResId(prefix, "card3_2_07d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][7] = new BasicBitmap(main, getResId(prefix, "card3_2_08d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][8] = new BasicBitmap(main, getResId(prefix, "card3_2_09d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][9] = new BasicBitmap(main, getResId(prefix, "card3_2_10d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][12] = new BasicBitmap(main, getResId(prefix, "card3_2_13d"), main.getRatioX(), main.getRatioY(), true);

            bmpCard[3][0] = new BasicBitmap(main, getResId(prefix, "card3_2_01c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][1] = new BasicBitmap(main, getResId(prefix, "card3_2_02c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][2] = new BasicBitmap(main, getResId(prefix, "card3_2_03c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][3] = new BasicBitmap(main, getResId(prefix, "card3_2_04c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][4] = new BasicBitmap(main, getResId(prefix, "card3_2_05c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][5] = new BasicBitmap(main, getResId(prefix, "card3_2_06c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][6] = new BasicBitmap(main, getResId(prefix, "card3_2_07c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][7] = new BasicBitmap(main, getResId(prefix, "card3_2_08c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][8] = new BasicBitmap(main, getResId(prefix, "card3_2_09c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][9] = new BasicBitmap(main, getResId(prefix, "card3_2_10c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][12] = new BasicBitmap(main, getResId(prefix, "card3_2_13c"), main.getRatioX(), main.getRatioY(), true);

            // Face 2 uses plain names for columns 10 and 11. Face 8 appends "_fr", e.g. [1][10] is
            // "card3_2_11h_fr".
            if (main.settings.getCardFace() == 2) {
                bmpCard[0][10] = new BasicBitmap(main, getResId(prefix, "card3_2_11s"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[0][11] = new BasicBitmap(main, getResId(prefix, "card3_2_12s"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][10] = new BasicBitmap(main, getResId(prefix, "card3_2_11h"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][11] = new BasicBitmap(main, getResId(prefix, "card3_2_12h"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][10] = new BasicBitmap(main, getResId(prefix, "card3_2_11d"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][11] = new BasicBitmap(main, getResId(prefix, "card3_2_12d"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][10] = new BasicBitmap(main, getResId(prefix, "card3_2_11c"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][11] = new BasicBitmap(main, getResId(prefix, "card3_2_12c"), main.getRatioX(), main.getRatioY(), true);
            } else if (main.settings.getCardFace() == 8) {
                bmpCard[0][10] = new BasicBitmap(main, getResId(prefix, "card3_2_11s_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[0][11] = new BasicBitmap(main, getResId(prefix, "card3_2_12s_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][10] = new BasicBitmap(main, getResId(prefix, "card3_2_11h_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][11] = new BasicBitmap(main, getResId(prefix, "card3_2_12h_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][10] = new BasicBitmap(main, getResId(prefix, "card3_2_11d_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][11] = new BasicBitmap(main, getResId(prefix, "card3_2_12d_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][10] = new BasicBitmap(main, getResId(prefix, "card3_2_11c_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][11] = new BasicBitmap(main, getResId(prefix, "card3_2_12c_fr"), main.getRatioX(), main.getRatioY(), true);
            }
        } else {
            // Default set for any face value not matched above, such as 0, 1, 7, 12 or a negative
            // number. Numbers are not padded, e.g. [0][9] is "card10s".
            bmpCard[0][0] = new BasicBitmap(main, getResId(prefix, "card1s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][1] = new BasicBitmap(main, getResId(prefix, "card2s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][2] = new BasicBitmap(main, getResId(prefix, "card3s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][3] = new BasicBitmap(main, getResId(prefix, "card4s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][4] = new BasicBitmap(main, getResId(prefix, "card5s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][5] = new BasicBitmap(main, getResId(prefix, "card6s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][6] = new BasicBitmap(main, getResId(prefix, "card7s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][7] = new BasicBitmap(main, getResId(prefix, "card8s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][8] = new BasicBitmap(main, getResId(prefix, "card9s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][9] = new BasicBitmap(main, getResId(prefix, "card10s"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[0][12] = new BasicBitmap(main, getResId(prefix, "card13s"), main.getRatioX(), main.getRatioY(), true);

            // Row 1 in the default set, e.g. [1][0] is "card1h".
            bmpCard[1][0] = new BasicBitmap(main, getResId(prefix, "card1h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][1] = new BasicBitmap(main, getResId(prefix, "card2h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][2] = new BasicBitmap(main, getResId(prefix, "card3h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][3] = new BasicBitmap(main, getResId(prefix, "card4h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][4] = new BasicBitmap(main, getResId(prefix, "card5h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][5] = new BasicBitmap(main, getResId(prefix, "card6h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][6] = new BasicBitmap(main, getResId(prefix, "card7h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][7] = new BasicBitmap(main, getResId(prefix, "card8h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][8] = new BasicBitmap(main, getResId(prefix, "card9h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][9] = new BasicBitmap(main, getResId(prefix, "card10h"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[1][12] = new BasicBitmap(main, getResId(prefix, "card13h"), main.getRatioX(), main.getRatioY(), true);

            // Row 2 in the default set, e.g. [2][8] is "card9d".
            bmpCard[2][0] = new BasicBitmap(main, getResId(prefix, "card1d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][1] = new BasicBitmap(main, getResId(prefix, "card2d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][2] = new BasicBitmap(main, getResId(prefix, "card3d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][3] = new BasicBitmap(main, getResId(prefix, "card4d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][4] = new BasicBitmap(main, getResId(prefix, "card5d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][5] = new BasicBitmap(main, getResId(prefix, "card6d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][6] = new BasicBitmap(main, getResId(prefix, "card7d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][7] = new BasicBitmap(main, getResId(prefix, "card8d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][8] = new BasicBitmap(main, getResId(prefix, "card9d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][9] = new BasicBitmap(main, getResId(prefix, "card10d"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[2][12] = new BasicBitmap(main, getResId(prefix, "card13d"), main.getRatioX(), main.getRatioY(), true);

            // Row 3 in the default set, e.g. [3][6] is "card7c".
            bmpCard[3][0] = new BasicBitmap(main, getResId(prefix, "card1c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][1] = new BasicBitmap(main, getResId(prefix, "card2c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][2] = new BasicBitmap(main, getResId(prefix, "card3c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][3] = new BasicBitmap(main, getResId(prefix, "card4c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][4] = new BasicBitmap(main, getResId(prefix, "card5c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][5] = new BasicBitmap(main, getResId(prefix, "card6c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][6] = new BasicBitmap(main, getResId(prefix, "card7c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][7] = new BasicBitmap(main, getResId(prefix, "card8c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][8] = new BasicBitmap(main, getResId(prefix, "card9c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][9] = new BasicBitmap(main, getResId(prefix, "card10c"), main.getRatioX(), main.getRatioY(), true);
            bmpCard[3][12] = new BasicBitmap(main, getResId(prefix, "card13c"), main.getRatioX(), main.getRatioY(), true);

            // Within the default set, only value 7 switches columns 10 and 11 to "_fr" names such
            // as "card11s_fr". Values like 1 or 12 use "card11s" and "card12s".
            if (main.settings.getCardFace() == 7) {
                bmpCard[0][10] = new BasicBitmap(main, getResId(prefix, "card11s_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[0][11] = new BasicBitmap(main, getResId(prefix, "card12s_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][10] = new BasicBitmap(main, getResId(prefix, "card11h_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][11] = new BasicBitmap(main, getResId(prefix, "card12h_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][10] = new BasicBitmap(main, getResId(prefix, "card11d_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][11] = new BasicBitmap(main, getResId(prefix, "card12d_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][10] = new BasicBitmap(main, getResId(prefix, "card11c_fr"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][11] = new BasicBitmap(main, getResId(prefix, "card12c_fr"), main.getRatioX(), main.getRatioY(), true);
            } else {
                // Plain columns 10 and 11 for the default set. This completes all 52 slots for
                // every face value that reaches the final else.
                bmpCard[0][10] = new BasicBitmap(main, getResId(prefix, "card11s"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[0][11] = new BasicBitmap(main, getResId(prefix, "card12s"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][10] = new BasicBitmap(main, getResId(prefix, "card11h"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[1][11] = new BasicBitmap(main, getResId(prefix, "card12h"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][10] = new BasicBitmap(main, getResId(prefix, "card11d"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[2][11] = new BasicBitmap(main, getResId(prefix, "card12d"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][10] = new BasicBitmap(main, getResId(prefix, "card11c"), main.getRatioX(), main.getRatioY(), true);
                bmpCard[3][11] = new BasicBitmap(main, getResId(prefix, "card12c"), main.getRatioX(), main.getRatioY(), true);
            }
        }
    }
    
    /**
     * Maps getCardBack() 1 to 16 to "back01" through "back16", always with two digits. For
     * example, 7 gives "back07" and 12 gives "back12". For 0, negatives or values above 16 no
     * branch runs, and bmpCardBack keeps its previous reference.
     */
    void loadCardBackBitmap(String prefix) {
        if (main.settings.getCardBack() == 1) {
            // Card backs use the five-argument constructor with true, the same as the faces.
            // getCardBack() is called again in each else-if, up to sixteen times for the value 16.
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back01"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 2) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back02"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 3) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back03"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 4) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back04"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 5) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back05"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 6) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back06"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 7) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back07"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 8) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back08"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 9) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back09"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 10) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back10"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 11) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back11"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 12) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back12"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 13) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back13"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 14) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back14"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 15) {
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back15"), main.getRatioX(), main.getRatioY(), true);
        } else if (main.settings.getCardBack() == 16) {
            // Last recognized back value. A seventeenth back needs both a resource named "back17"
            // and a new branch here, since the names are not built from the setting.
            bmpCardBack = new BasicBitmap(main, getResId(prefix, "back16"), main.getRatioX(), main.getRatioY(), true);
        }
    }
    
    /**
     * Maps getScoreImage() 1 to 3 to "score1" through "score3". These use the four-argument
     * constructor, like the buttons and messages. Any other value assigns nothing.
     */
    void loadScoreBitmap(String prefix) {
        if (main.settings.getScoreImage() == 1) {
            bmpScore = new BasicBitmap(main, getResId(prefix, "score1"), main.getRatioX(), main.getRatioY());
        } else if (main.settings.getScoreImage() == 2) {
            bmpScore = new BasicBitmap(main, getResId(prefix, "score2"), main.getRatioX(), main.getRatioY());
        } else if (main.settings.getScoreImage() == 3) {
            bmpScore = new BasicBitmap(main, getResId(prefix, "score3"), main.getRatioX(), main.getRatioY());
        }
    }
    
    /**
     * Releases only the background. The field is not cleared and still points at the recycled
     * bitmap until loadBackgroundBitmap assigns a new image or null.
     */
    public void recycleBackground() {
        if (bmpBackground != null) bmpBackground.recycle();
    }

    /**
     * Releases the thirteen fields that loadButtonBitmap assigns. In-game buttons from loadBitmap,
     * such as bmpBtnOk or bmpBtnReplay, are not touched. The fields keep their references until
     * the next loadButton.
     */
    public void recycleButton() {
        if (bmpBtnNewgame != null) bmpBtnNewgame.recycle();
        if (bmpBtnOpponents != null) bmpBtnOpponents.recycle();
        if (bmpBtnOptions != null) bmpBtnOptions.recycle();
        if (bmpBtnQuit != null) bmpBtnQuit.recycle();
        if (bmpBtnOnline != null) bmpBtnOnline.recycle();
        if (bmpBtnRules != null) bmpBtnRules.recycle();
        if (bmpBtnReplayPlay != null) bmpBtnReplayPlay.recycle();
        if (bmpBtnReplayStop != null) bmpBtnReplayStop.recycle();
        if (bmpBtnReplayStopDisable != null) bmpBtnReplayStopDisable.recycle();
        if (bmpBtnReplayBack != null) bmpBtnReplayBack.recycle();
        if (bmpBtnReplayBackDisable != null) bmpBtnReplayBackDisable.recycle();
        if (bmpBtnReplayNext != null) bmpBtnReplayNext.recycle();
        if (bmpBtnReplayNextDisable != null) bmpBtnReplayNextDisable.recycle();
    }

    /**
     * Walks the grid using the array lengths, 4 rows by 13 columns, so a full load is followed by
     * 52 recycle calls. The null check matters only for slots that were never filled.
     */
    public void recycleFace() {
        for (int i = 0; i < bmpCard.length; i++) {
            for (int j = 0; j < bmpCard[i].length; j++) {
                if (bmpCard[i][j] != null) bmpCard[i][j].recycle();
            }
        }
    }

    /**
     * bmpCardBack can be null if getCardBack() has never been in 1 to 16 when a load ran.
     */
    public void recycleBack() {
        if (bmpCardBack != null) bmpCardBack.recycle();
    }

    /**
     * bmpScore can be null in the same way when getScoreImage() has never been in 1 to 3.
     */
    public void recycleScore() {
        if (bmpScore != null) bmpScore.recycle();
    }

    /**
     * Releases every BasicBitmap field this class declares: background, menu buttons, face grid,
     * extra cards, card back, in-game buttons, messages, digits, score and icons. It lists group
     * fields again instead of calling the group methods, so a field added to a group needs a line
     * here as well. No field is set to null afterwards.
     */
    public void recycleAll() {
        // Background may be null for settings below 100, hence the check.
        if (bmpBackground != null) bmpBackground.recycle();
        // Same thirteen fields as recycleButton, in the same order.
        if (bmpBtnNewgame != null) bmpBtnNewgame.recycle();
        if (bmpBtnOpponents != null) bmpBtnOpponents.recycle();
        if (bmpBtnOptions != null) bmpBtnOptions.recycle();
        if (bmpBtnQuit != null) bmpBtnQuit.recycle();
        if (bmpBtnOnline != null) bmpBtnOnline.recycle();
        if (bmpBtnRules != null) bmpBtnRules.recycle();
        if (bmpBtnReplayPlay != null) bmpBtnReplayPlay.recycle();
        if (bmpBtnReplayStop != null) bmpBtnReplayStop.recycle();
        if (bmpBtnReplayStopDisable != null) bmpBtnReplayStopDisable.recycle();
        if (bmpBtnReplayBack != null) bmpBtnReplayBack.recycle();
        if (bmpBtnReplayBackDisable != null) bmpBtnReplayBackDisable.recycle();
        if (bmpBtnReplayNext != null) bmpBtnReplayNext.recycle();
        if (bmpBtnReplayNextDisable != null) bmpBtnReplayNextDisable.recycle();
        // Same 4 by 13 walk as recycleFace.
        for (int i = 0; i < bmpCard.length; i++) {
            for (int j = 0; j < bmpCard[i].length; j++) {
                if (bmpCard[i][j] != null) bmpCard[i][j].recycle();
            }
        }
        // Fields assigned by loadBitmap start here. No group recycle method in this class releases
        // them; this is the only place that does.
        if (bmpCard1 != null) bmpCard1.recycle();
        if (bmpCard2 != null) bmpCard2.recycle();
        if (bmpCard3 != null) bmpCard3.recycle();
        if (bmpCard5 != null) bmpCard5.recycle();
        // The card back is recycled between the extra cards and the in-game buttons. Order does
        // not matter because each recycle acts on a different bitmap.
        if (bmpCardBack != null) bmpCardBack.recycle();
        if (bmpBtn1 != null) bmpBtn1.recycle();
        // The language-dependent buttons are covered whichever language branch loaded them, since
        // both branches assign the same fields.
        if (bmpBtnDeal != null) bmpBtnDeal.recycle();
        if (bmpBtnOk != null) bmpBtnOk.recycle();
        if (bmpBtnYes != null) bmpBtnYes.recycle();
        if (bmpBtnPass != null) bmpBtnPass.recycle();
        if (bmpBtnDone != null) bmpBtnDone.recycle();
        if (bmpBtnBid != null) bmpBtnBid.recycle();
        if (bmpBtnContract != null) bmpBtnContract.recycle();
        if (bmpBtnSkat != null) bmpBtnSkat.recycle();
        if (bmpBtnHand != null) bmpBtnHand.recycle();
        if (bmpBtnConcede != null) bmpBtnConcede.recycle();
        if (bmpBtnKontra != null) bmpBtnKontra.recycle();
        if (bmpBtnRe != null) bmpBtnRe.recycle();
        if (bmpBtnArrow != null) bmpBtnArrow.recycle();
        if (bmpBtnArrowS != null) bmpBtnArrowS.recycle();
        if (bmpBtnArrowW != null) bmpBtnArrowW.recycle();
        if (bmpBtnArrowN != null) bmpBtnArrowN.recycle();
        if (bmpBtnArrowE != null) bmpBtnArrowE.recycle();
        if (bmpBtnReplay != null) bmpBtnReplay.recycle();
        // The eleven msgX_Y fields, matching the list in loadBitmap.
        if (bmpMsg11 != null) bmpMsg11.recycle();
        if (bmpMsg12 != null) bmpMsg12.recycle();
        if (bmpMsg13 != null) bmpMsg13.recycle();
        if (bmpMsg21 != null) bmpMsg21.recycle();
        if (bmpMsg22 != null) bmpMsg22.recycle();
        if (bmpMsg23 != null) bmpMsg23.recycle();
        if (bmpMsg31 != null) bmpMsg31.recycle();
        if (bmpMsg32 != null) bmpMsg32.recycle();
        if (bmpMsg33 != null) bmpMsg33.recycle();
        if (bmpMsg41 != null) bmpMsg41.recycle();
        if (bmpMsg51 != null) bmpMsg51.recycle();
        // Loops over the ten digit slots by array length.
        for (int i = 0; i < bmpMsgNum.length; i++) {
            if (bmpMsgNum[i] != null) bmpMsgNum[i].recycle();
        }
        // Suit, language-dependent and fixed message images, followed by the score image, which
        // may be null.
        if (bmpMsgClub != null) bmpMsgClub.recycle();
        if (bmpMsgSpade != null) bmpMsgSpade.recycle();
        if (bmpMsgHeart != null) bmpMsgHeart.recycle();
        if (bmpMsgDiamond != null) bmpMsgDiamond.recycle();
        if (bmpMsgOk != null) bmpMsgOk.recycle();
        if (bmpMsgYes != null) bmpMsgYes.recycle();
        if (bmpMsgPass != null) bmpMsgPass.recycle();
        if (bmpMsgSuit != null) bmpMsgSuit.recycle();
        if (bmpMsgGrand != null) bmpMsgGrand.recycle();
        if (bmpMsgNull != null) bmpMsgNull.recycle();
        if (bmpMsgSkat != null) bmpMsgSkat.recycle();
        if (bmpMsgHand != null) bmpMsgHand.recycle();
        if (bmpMsgSchneider != null) bmpMsgSchneider.recycle();
        if (bmpMsgSchwarz != null) bmpMsgSchwarz.recycle();
        if (bmpMsgOuvert != null) bmpMsgOuvert.recycle();
        if (bmpMsgConcede != null) bmpMsgConcede.recycle();
        if (bmpMsgKontra != null) bmpMsgKontra.recycle();
        if (bmpMsgRe != null) bmpMsgRe.recycle();
        if (bmpScore != null) bmpScore.recycle();
        
        // The icons loaded at the end of loadBitmap's fixed section are released last.
        if (bmpIconDisconnect != null) bmpIconDisconnect.recycle();
        if (bmpIconWarning != null) bmpIconWarning.recycle();
        if (bmpIconRematch != null) bmpIconRematch.recycle();
        if (bmpIconRematchCancel != null) bmpIconRematchCancel.recycle();
    }
    
    /**
     * Joins the prefix and base name and asks Android's Resources.getIdentifier for a drawable of
     * that name in the app's own package. getIdentifier returns 0 when no such drawable exists,
     * and that 0 is passed to BasicBitmap unchanged. For example, prefix "s50_" with "back12"
     * looks up drawable "s50_back12".
     */
    int getResId(String prefix, String name) {
        return main.context.getResources().
              getIdentifier(prefix + name, "drawable", main.context.getPackageName());
    }
}
