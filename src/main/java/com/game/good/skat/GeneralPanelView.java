/*
 * Runs the game panel as its own thread: run() loops once per frame, serves pause, save, quit and
 * new-game requests, then lets runState dispatch on state to init, animation, turn or network
 * hooks that subclasses supply. An animation is prepared by a setMotionX call that fills one
 * shared Motion record, then startAnimation switches state so each frame calls the matching
 * animationX until it returns false and process() and nextState take over. Each drawn frame locks
 * the holder's canvas, paints the background, the subclass layout, any moving cards and the button
 * bar, then posts it. Settings read through main choose button placement, background, animation
 * speed and the network link.
 */
package com.game.good.skat;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.widget.Toast;

/**
 * Subclasses supply the abstract hooks; the loop does nothing useful until initState puts state at
 * STATE_INIT, and it ends when state becomes STATE_STOP or main.destroy is set.
 */
public abstract class GeneralPanelView extends Thread {

    /**
     * Percentages that setMotion applies to the MOTION_TIME values: 150 stretches a 300 ms flip to
     * 450 ms, 25 shrinks it to 75 ms, and 0 makes the motion times zero, so the flip, move, slide,
     * deal and play animations return false on their first frame and process() runs at once.
     */
    public static final int ANIMATION_RATE_VERY_SLOW = 150;
    public static final int ANIMATION_RATE_SLOW = 125;
    public static final int ANIMATION_RATE_MEDIUM = 100;
    public static final int ANIMATION_RATE_FAST = 50;
    public static final int ANIMATION_RATE_VERY_FAST = 25;
    public static final int ANIMATION_RATE_DISABLE = 0;

    /**
     * Alpha cut-offs for initCardSize: white pixels at 128 or more outline the solid card body,
     * while the lower 64 also takes in the half-transparent rim, and the gap between the two boxes
     * is added back to the measured size.
     */
    static final int INIT_CARD_SIZE_ALPHA1 = 128;
    static final int INIT_CARD_SIZE_ALPHA2 = 64;
    /**
     * Tolerance in pixels: a measured card width or height replaces the size bitmap's value only
     * when it is strictly closer than this to it, so a poor scan can shift the layout only a
     * little.
     */
    static final int CARD_SIZE_DIFF = 10;

    /**
     * Divisor for info-line padding: a font 20 px high gets 4 px of padding on each side of the
     * text.
     */
    static final int INFO_LINE_PADDING_RATE = 5;

    /**
     * Values held in state and nextState; runState dispatches on them, STATE_STOP ends the run
     * loop, and STATE_CANCEL in nextState makes a finished animation keep the current state
     * instead of switching.
     */
    static final public int STATE_NONE = 0;
    static final public int STATE_INIT = 1;
    static final public int STATE_PLAY = 3;
    static final public int STATE_ANIMATION = 4;
    static final public int STATE_AITURN = 5;
    static final public int STATE_MYTURN = 6;
    static final public int STATE_STOP = 7;
    static final public int STATE_GAMEEND = 8;
    static final public int STATE_NET = 9;
    static final public int STATE_NET_INIT = 10;
    static final public int STATE_CANCEL = -1;

    /**
     * Passed with AT_NOTHING when initAnimation resets the animation manager.
     */
    static final public int AC_NOTHING = 0;

    /**
     * Animation types stored in anmManager; drawAnimation maps each one to its animationX method,
     * and AT_NOTHING or any unknown type makes it return false so process() runs at once.
     */
    static final public int AT_NOTHING = 0;
    static final public int AT_DEAL = 1;
    static final public int AT_FLIP = 2;
    static final public int AT_FLIP_ALL = 3;
    static final public int AT_WAIT = 4;
    static final public int AT_MOVE = 5;
    static final public int AT_MOVE_ALL = 6;
    static final public int AT_MOVE_ALL_TYPEB = 7;
    static final public int AT_MOVE_ALL_TYPEC = 8;
    static final public int AT_MOVE_ALL_TYPED = 9;
    static final public int AT_FLIP_AND_MOVE = 10;
    static final public int AT_SLIDE = 11;
    static final public int AT_MOVE_IMAGE = 12;
    static final public int AT_PLAY_CARD = 13;
    static final public int AT_PLAY_CARD_FLIP = 14;

    /**
     * Draw order for a motion: AM_FRONT paints the layout first so the moving card is on top,
     * AM_BACK paints the layout after so it covers the card, and AM_LAYOUT only fills the layout
     * records with positions and then paints the layout without drawing the card itself.
     */
    static final public int AM_FRONT = 0;
    static final public int AM_BACK = 1;
    static final public int AM_LAYOUT = 2;

    /**
     * Seat codes used by the deal animation: SOUTH2 and NORTH hands are laid out along x, WEST and
     * EAST along y, while landed cards for SOUTH1 or NOPLAYER are drawn at their own end
     * positions.
     */
    static final public int AD_SOUTH1 = 0;
    static final public int AD_SOUTH2 = 1;
    static final public int AD_WEST = 2;
    static final public int AD_NORTH = 3;
    static final public int AD_EAST = 4;
    static final public int AD_NOPLAYER = -1;

    /**
     * Base motion times in milliseconds at 100 percent: the flip time is for the whole flip, move
     * and slide times are per card width of distance travelled, and the delay is how much later
     * each following card starts in a staggered move.
     */
    static final public int MOTION_TIME_FLIP = 300;
    static final public int MOTION_TIME_MOVE = 65;
    static final public int MOTION_TIME_MOVE_DELAY = 150;
    static final public int MOTION_TIME_SLIDE = 180;

    /**
     * Shared application object; settings, bitmaps, sound, save files, engine, network links and
     * the drawing holder are all reached through it.
     */
    protected Main main;
    /**
     * Current state-machine step, read by run and runState each frame and also written by methods
     * such as setNet and errorNet.
     */
    protected int state;
    /**
     * State to enter once the running animation stops; nothing in this class sets it after
     * initState, so whoever starts an animation must set it first.
     */
    protected int nextState;
    /**
     * True once init has run; init runs only while it is false, and drawView and the online check
     * do nothing before it is set.
     */
    protected boolean initFlg;
    /**
     * Handshake with stopRunState(): stopFlg asks the loop to idle, and the loop answers by
     * setting stopRunState on each idle turn, which the caller spins on.
     */
    protected boolean stopFlg;
    protected boolean stopRunState;
    /**
     * Set by pausePanelView; the loop then pauses anmManager and sleeps thread_wait_pause
     * milliseconds per turn instead of running states, unless a save or an animation skip still
     * has to finish.
     */
    protected boolean pauseFlg;
    /**
     * Set by forceDrawView to ask for a full redraw; checkInitDrawView performs it before the next
     * state step and drawView clears it once a frame is posted.
     */
    protected boolean initDrawViewFlg;
    /**
     * Makes drawAnimation treat every animation as finished and stops frame sleeps, so process()
     * steps at full speed; run clears it as soon as state leaves STATE_ANIMATION.
     */
    protected boolean skipAnimationFlg;
    /**
     * While set, drawView posts nothing, animations report finished and frame sleeps are skipped;
     * only initState and newgameInit clear it here.
     */
    protected boolean skipReplayFlg;
    /**
     * New-game requests served by the loop on its own thread: newgameFlg runs doNewgame then
     * newgame, newLevelFlg runs only newgame and waits until the panel is not paused.
     */
    protected boolean newgameFlg;
    protected boolean newLevelFlg;
    /**
     * Once no save is pending, the loop writes system data, marks main destroyed and moves to
     * STATE_STOP.
     */
    protected boolean quitFlg;
    /**
     * Pending save from setSaveFlg; served only after the current animation ends, and a quit waits
     * for it.
     */
    protected boolean saveFlg;
    /**
     * Replay pause state: replayStopFlg means the user stopped the replay, replayWaitFlg means a
     * checkReplayWaitFlg wait has started its timer.
     */
    protected boolean replayStopFlg;
    protected boolean replayWaitFlg;

    /**
     * Whether a network game is active; setNetFlg keeps it mirrored in settings.
     */
    protected boolean netFlg;
    /**
     * Latches the first connection error so errorNet reports it once; initState and newgameInit
     * clear it.
     */
    protected boolean errorNetFlg;

    protected boolean zoomFlg;

    /**
     * Motion durations in milliseconds after scaling by the animation rate; setMotion recomputes
     * them at the start of each animation frame, so a settings change applies mid-game.
     */
    protected int motionTimeFlip;
    protected int motionTimeMove;
    protected int motionTimeMoveDelay;
    protected int motionTimeSlide;

    /**
     * anmManager times the board animation and records its type; anmManagerReplay times only the
     * waits in checkReplayWaitFlg, and setReplayStopFlg pauses and resumes both together.
     */
    protected AnimationManager anmManager = new AnimationManager();
    protected AnimationManager anmManagerReplay = new AnimationManager();

    /**
     * One reusable record per motion kind; each setMotionX call overwrites its record, so only one
     * motion of a kind can be prepared at a time.
     */
    protected MotionFlip mFlip = new MotionFlip();
    protected MotionWait mWait = new MotionWait();
    protected MotionMove mMove = new MotionMove();
    protected MotionFlipAll mFlipAll = new MotionFlipAll();
    protected MotionMoveAll mMoveAll = new MotionMoveAll();
    protected MotionMoveAllTypeB mMoveAllTypeB = new MotionMoveAllTypeB();
    protected MotionMoveAllTypeC mMoveAllTypeC = new MotionMoveAllTypeC();
    protected MotionMoveAllTypeD mMoveAllTypeD = new MotionMoveAllTypeD();
    protected MotionFlipAndMove mFlipAndMove = new MotionFlipAndMove();
    protected MotionSlide mSlide = new MotionSlide();

    /**
     * Positions computed each frame for the flip, play and AM_LAYOUT paths; setMotionX calls
     * rebuild them and initMotionLayout clears them, both under the holder lock.
     */
    protected MotionFlipLayout mFlipLayout;
    protected MotionFlipAllLayout mFlipAllLayout;
    protected MotionMoveLayout mMoveLayout;
    protected MotionMoveAllLayout mMoveAllLayout;

    protected MotionMoveImage mMoveImage = new MotionMoveImage();

    protected MotionDeal mDeal = new MotionDeal();

    /**
     * Drawing area: the full canvas width, and the canvas height less the button bar when buttons
     * sit at position 1 or 2.
     */
    protected int canvasWidth;
    protected int canvasHeight;

    /**
     * Card size in pixels from initCardSize; every distance-based motion time is counted in card
     * widths, so cardWidth divides each distance.
     */
    protected int cardWidth;
    protected int cardHeight;

    /**
     * Cached text sizes in pixels; zero means not yet measured, and the getters measure and store
     * them on first use.
     */
    protected int fontSizeName;
    protected int fontSizeInfo;

    /**
     * Last toast shown, kept so the next one can cancel it first.
     */
    protected Toast toast;

    /**
     * Leaves state at STATE_NONE until initState; font sizes are zeroed for lazy measuring, the
     * online check is primed to run on its first chance, and network mode is written off in
     * settings too.
     */
    public GeneralPanelView(Main main) {
        this.main = main;
        state = STATE_NONE;
        initFlg = false;
        initFontSize();
        initOnlineNotify();
        setNetFlg(false);
    }

    /**
     * Resets the control flags before a run, though not initFlg; STATE_INIT makes the first
     * runState call init(), and network mode is switched off in settings as well.
     */
    public void initState() {
        state = STATE_INIT;
        nextState = STATE_INIT;
        stopRunState = false;
        pauseFlg = false;
        stopFlg = false;
        quitFlg = false;
        initDrawViewFlg = false;
        skipAnimationFlg = false;
        skipReplayFlg = false;
        newgameFlg = false;
        newLevelFlg = false;
        saveFlg = false;
        zoomFlg = false;
        errorNetFlg = false;
        replayStopFlg = false;
        replayWaitFlg = false;
        setNetFlg(false);
    }

    /**
     * Keeps the local flag and the settings copy in step; main.settings must already exist, since
     * the constructor calls this.
     */
    void setNetFlg(boolean netFlg) {
        this.netFlg = netFlg;
        main.settings.setNetFlg(netFlg);
    }

    /**
     * Base wrappers come before the subclass's components, which may read them; font sizes are
     * then cleared so they are measured again.
     */
    public void initBitmap() {
        initBaseComponent();
        initComponent();
        initFontSize();
    }

    /**
     * Card faces by suit and rank, both zero-based here; getDrawBitmapCard converts the card's
     * one-based values.
     */
    protected DrawBitmap[][] bmpCard = new DrawBitmap[4][13];
    /**
     * Left null by initBaseComponent; getDrawBitmapCard returns it for joker cards.
     */
    protected DrawBitmap bmpCardJoker;
    protected DrawBitmap bmpCard1;
    protected DrawBitmap bmpCardBack;
    /**
     * Only its size is used: it seeds cardWidth and cardHeight.
     */
    protected DrawBitmap bmpCardSize;
    protected DrawBitmap bmpBackground;
    protected DrawBitmap bmpBtnNewgame;
    protected DrawBitmap bmpBtnOpponents;
    protected DrawBitmap bmpBtnOptions;
    protected DrawBitmap bmpBtnQuit;
    protected DrawBitmap bmpBtnOnline;
    protected DrawBitmap bmpBtnRules;
    protected DrawBitmap bmpBtnReplayPlay;
    protected DrawBitmap bmpBtnReplayStop;
    protected DrawBitmap bmpBtnReplayStopDisable;
    protected DrawBitmap bmpBtnReplayBack;
    protected DrawBitmap bmpBtnReplayBackDisable;
    protected DrawBitmap bmpBtnReplayNext;
    protected DrawBitmap bmpBtnReplayNextDisable;
    /**
     * Hit area for the replay play/stop slot; it is never drawn, only positioned by drawForeground
     * so touchEvent can test the slot whichever of the play, stop or disabled bitmaps is shown
     * there.
     */
    protected DrawBitmap bmpAreaReplayPlay;

    /**
     * Wraps each bitmap held by main.bmpManager; the three sizing calls must follow the wrappers,
     * since initDiff and initCanvasSize read the new-game button height and initCardSize reads
     * bmpCard1 and bmpCardSize.
     */
    public void initBaseComponent() {
        initBaseComponentPos();
        BitmapManager bmpManager = main.bmpManager;
        for (int suit=0; suit<bmpCard.length; suit++) {
            for (int rank=0; rank<bmpCard[suit].length; rank++) {
                bmpCard[suit][rank] = new DrawBitmap(main, bmpManager.bmpCard[suit][rank]);
            }
        }
        bmpCardJoker = null;
        bmpCard1 = new DrawBitmap(main, bmpManager.bmpCard1);
        bmpCardBack = new DrawBitmap(main, bmpManager.bmpCardBack);
        bmpCardSize = new DrawBitmap(main, bmpManager.bmpCard5);
        // Setting values of 100 or more select a bitmap background; below that the wrapper has no
        // image and drawBackground fills a solid colour.
        if (main.settings.getBackgroundColor() >= 100) {
            bmpBackground = new DrawBitmap(main, bmpManager.bmpBackground);
        } else {
            bmpBackground = new DrawBitmap(main);
        }
        bmpBtnNewgame = new DrawBitmap(main, bmpManager.bmpBtnNewgame);
        bmpBtnOpponents = new DrawBitmap(main, bmpManager.bmpBtnOpponents);
        bmpBtnOptions = new DrawBitmap(main, bmpManager.bmpBtnOptions);
        bmpBtnQuit = new DrawBitmap(main, bmpManager.bmpBtnQuit);
        bmpBtnOnline = new DrawBitmap(main, bmpManager.bmpBtnOnline);
        bmpBtnRules = new DrawBitmap(main, bmpManager.bmpBtnRules);
        bmpBtnReplayPlay = new DrawBitmap(main, bmpManager.bmpBtnReplayPlay);
        bmpBtnReplayStop = new DrawBitmap(main, bmpManager.bmpBtnReplayStop);
        bmpBtnReplayStopDisable = new DrawBitmap(main, bmpManager.bmpBtnReplayStopDisable);
        bmpBtnReplayBack = new DrawBitmap(main, bmpManager.bmpBtnReplayBack);
        bmpBtnReplayBackDisable = new DrawBitmap(main, bmpManager.bmpBtnReplayBackDisable);
        bmpBtnReplayNext = new DrawBitmap(main, bmpManager.bmpBtnReplayNext);
        bmpBtnReplayNextDisable = new DrawBitmap(main, bmpManager.bmpBtnReplayNextDisable);
        bmpAreaReplayPlay = new DrawBitmap(main, bmpManager.bmpBtnReplayPlay);
        initDiff();
        initCardSize();
        initCanvasSize();
    }

    /**
     * With a solid-colour setting there is no bitmap to swap; otherwise the old background is
     * released, a new one loaded, and the existing wrapper pointed at it so every holder of
     * bmpBackground sees the change.
     */
    void changeBitmapBackground() {
        if (main.settings.getBackgroundColor() < 100) {
            return;
        }
        BitmapManager bmpManager = main.bmpManager;
        bmpManager.recycleBackground();
        bmpManager.loadBackground();
        bmpBackground.setBitmap(bmpManager.bmpBackground);
    }

    /**
     * Same release, load and rebind pattern for the button images; the wrappers keep their
     * identity, so positions set on them survive the swap.
     */
    void changeBitmapButton() {
        BitmapManager bmpManager = main.bmpManager;
        bmpManager.recycleButton();
        bmpManager.loadButton();
        bmpBtnNewgame.setBitmap(bmpManager.bmpBtnNewgame);
        bmpBtnOpponents.setBitmap(bmpManager.bmpBtnOpponents);
        bmpBtnOptions.setBitmap(bmpManager.bmpBtnOptions);
        bmpBtnQuit.setBitmap(bmpManager.bmpBtnQuit);
        bmpBtnOnline.setBitmap(bmpManager.bmpBtnOnline);
        bmpBtnRules.setBitmap(bmpManager.bmpBtnRules);
        bmpBtnReplayPlay.setBitmap(bmpManager.bmpBtnReplayPlay);
        bmpBtnReplayStop.setBitmap(bmpManager.bmpBtnReplayStop);
        bmpBtnReplayStopDisable.setBitmap(bmpManager.bmpBtnReplayStopDisable);
        bmpBtnReplayBack.setBitmap(bmpManager.bmpBtnReplayBack);
        bmpBtnReplayBackDisable.setBitmap(bmpManager.bmpBtnReplayBackDisable);
        bmpBtnReplayNext.setBitmap(bmpManager.bmpBtnReplayNext);
        bmpBtnReplayNextDisable.setBitmap(bmpManager.bmpBtnReplayNextDisable);
    }

    /**
     * Rebinds all 52 face wrappers after the manager reloads the face images.
     */
    void changeBitmapCardFace() {
        BitmapManager bmpManager = main.bmpManager;
        bmpManager.recycleFace();
        bmpManager.loadCardFace();
        for (int suit=0; suit<bmpCard.length; suit++) {
            for (int rank=0; rank<bmpCard[suit].length; rank++) {
                bmpCard[suit][rank].setBitmap(bmpManager.bmpCard[suit][rank]);
            }
        }
    }

    /**
     * Rebinds the single back wrapper after the manager reloads the back image.
     */
    void changeBitmapCardBack() {
        BitmapManager bmpManager = main.bmpManager;
        bmpManager.recycleBack();
        bmpManager.loadCardBack();
        bmpCardBack.setBitmap(bmpManager.bmpCardBack);
    }

    /**
     * Empty hook that initBaseComponent calls before building the wrappers; subclasses may
     * override it.
     */
    void initBaseComponentPos() {}

    /**
     * Only button position 1 shifts drawing down by the bar height; positions 2, 3 and any other
     * value leave both offsets at 0, and addX and addY are always reset to 0.
     */
    void initDiff() {
        int diffX = 0;
        int diffY = 0;
        if (main.settings.getButtonPosition() == 3) {
        } else if (main.settings.getButtonPosition() == 1) {
            diffY = bmpBtnNewgame.getHeight();
        } else if (main.settings.getButtonPosition() == 2) {
        }

        // drawNotification reads diffX and diffY back as the origin of its text.
        main.setDiffX(diffX);
        main.setAddX(0);
        main.setDiffY(diffY);
        main.setAddY(0);
    }

    /**
     * Starts from bmpCardSize's size, then refines it from the white body of bmpCard1: the box of
     * strong-alpha white pixels gives the body, and the gap to the faint-alpha box adds the rim.
     */
    void initCardSize() {
        cardWidth = bmpCardSize.getWidth();
        cardHeight = bmpCardSize.getHeight();

        // measure the white card area at two alpha thresholds to refine the card size
        Bitmap bmp = bmpCard1.getBitmap();
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        int[] pixels = new int[bmpWidth * bmpHeight];
        bmp.getPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
        int top1, top2, left1, left2, right1, right2, bottom1, bottom2;
        // Boxes start inverted (top at the height, bottom at 0, left at the width, right at 0) so
        // the first qualifying pixel sets every side.
        top1 = top2 = bmpHeight;
        bottom1 = bottom2 = 0;
        left1 = left2 = bmpWidth;
        right1 = right2 = 0;
        int pixel;
        int alpha;
        for (int x=0; x<bmpWidth; x++) {
            for (int y=0; y<bmpHeight; y++) {
                pixel = pixels[y*bmpWidth+x];
                if (Color.red(pixel) == 0xFF && Color.green(pixel) == 0xFF && Color.blue(pixel) == 0xFF
                        && Color.alpha(pixel) <= 0xFF) {
                    alpha = Color.alpha(pixel);
                    // A white pixel at 128 or above joins both boxes, one from 64 to 127 only the
                    // outer box, and fainter ones neither.
                    if (alpha >= INIT_CARD_SIZE_ALPHA1) {
                        if (x < left1) left1 = x;
                        if (x > right1) right1 = x;
                        if (y < top1) top1 = y;
                        if (y > bottom1) bottom1 = y;
                    }
                    if (alpha >= INIT_CARD_SIZE_ALPHA2) {
                        if (x < left2) left2 = x;
                        if (x > right2) right2 = x;
                        if (y < top2) top2 = y;
                        if (y > bottom2) bottom2 = y;
                    }
                }
            }
        }
        // Example: inner box x 3..92 gives width 90; outer box x 1..94 gives gaps 2 and 2, so 2 is
        // added for 92. With no qualifying pixel the width is 1 minus the bitmap width, which lies
        // outside the tolerance window for any card wider than it, so the size bitmap's width
        // stays.
        int width = right1 - left1 + 1;
        int height = bottom1 - top1 + 1;
        int diffLeft = left1 - left2;
        int diffRight = right2 - right1;
        int diffTop = top1 - top2;
        int diffBottom = bottom2 - bottom1;
        int diffWidth = 0;
        int diffHeight = 0;
        // The smaller of the two side gaps is added, so an uneven rim counts once; gaps of 2 left
        // and 3 right add 2.
        if (diffLeft < diffRight) {
            diffWidth = diffLeft;
        } else {
            diffWidth = diffRight;
        }
        if (diffTop < diffBottom) {
            diffHeight = diffTop;
        } else {
            diffHeight = diffBottom;
        }
        width += diffWidth;
        height += diffHeight;
        // Example: with cardWidth 95 the window is 85 to 105 exclusive, so a measured 92 replaces
        // it and a measured 110 is ignored.
        if (cardWidth - CARD_SIZE_DIFF < width && width < cardWidth + CARD_SIZE_DIFF) {
            cardWidth = width;
        }
        if (cardHeight - CARD_SIZE_DIFF < height && height < cardHeight + CARD_SIZE_DIFF) {
            cardHeight = height;
        }
    }

    /**
     * Positions 1 and 2 put the button bar inside the canvas, so its height is taken off; a 800 px
     * canvas with 60 px buttons leaves 740.
     */
    void initCanvasSize() {
        canvasWidth = main.getCanvasWidth();
        if (main.settings.getButtonPosition() == 1
                || main.settings.getButtonPosition() == 2) {
            canvasHeight = main.getCanvasHeight() - bmpBtnNewgame.getHeight();
        } else {
            canvasHeight = main.getCanvasHeight();
        }
    }

    /**
     * Example at the fast rate of 50: flip 150 ms, move 32 ms per card width (32.5 truncated),
     * delay 75 ms, slide 90 ms.
     */
    void setMotion() {
        float rate = getAnimationRate() / 100.0f;
        motionTimeFlip = (int)(MOTION_TIME_FLIP * rate);
        motionTimeMove = (int)(MOTION_TIME_MOVE * rate);
        motionTimeMoveDelay = (int)(MOTION_TIME_MOVE_DELAY * rate);
        motionTimeSlide = (int)(MOTION_TIME_SLIDE * rate);
    }

    /**
     * Settings values 1 to 6 pick the presets, 7 takes a custom percentage from settings, and
     * anything else falls back to the medium rate.
     */
    int getAnimationRate() {
        if (main.settings.getAnimation() == 1) {
            return ANIMATION_RATE_VERY_SLOW;
        } else if (main.settings.getAnimation() == 2) {
            return ANIMATION_RATE_SLOW;
        } else if (main.settings.getAnimation() == 3) {
            return ANIMATION_RATE_MEDIUM;
        } else if (main.settings.getAnimation() == 4) {
            return ANIMATION_RATE_FAST;
        } else if (main.settings.getAnimation() == 5) {
            return ANIMATION_RATE_VERY_FAST;
        } else if (main.settings.getAnimation() == 6) {
            return ANIMATION_RATE_DISABLE;
        } else if (main.settings.getAnimation() == 7) {
            return main.settings.getAnimationRate();
        } else {
            return ANIMATION_RATE_MEDIUM;
        }
    }

    /**
     * Placeholders #1#, #2# and so on are replaced by the arguments in order, so a text "Player
     * #1# scored #2#" with arguments 2 and 30 shows "Player 2 scored 30"; the previous toast is
     * cancelled first so messages do not queue.
     */
    void showToast(int resId, Object... args) {
        cancelToast();
        String msg = main.context.getString(resId);
        for (int i=0; i<args.length; i++) {
            msg = msg.replace("#" + (i+1) + "#", String.valueOf(args[i]));
        }
        toast = Toast.makeText(main.context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Frame loop; each pass handles skip and stop flags, runs or pauses the state machine, serves
     * new-game, save and quit requests, polls online notifications and ads, then sleeps off the
     * rest of the frame. An OutOfMemoryError stops the loop and is handed to the context.
     */
    public void run() {
        try {
            // Sleep length for each paused turn, read from resources once per run.
            int pauseWait = main.getResources().getInteger(R.integer.thread_wait_pause);
            while (state != STATE_STOP && !main.destroy) {
                long startTime = System.currentTimeMillis();
                // A skip only makes sense during an animation, so it is dropped once state has
                // moved on.
                if (state != STATE_ANIMATION && skipAnimationFlg) {
                    skipAnimationFlg = false;
                }
                // While stopFlg is set the loop only reports that it is idle and sleeps; a pending
                // skip still gets to run first.
                if (stopFlg && !skipAnimationFlg) {
                    stopRunState = true;
                    checkSleep(startTime);
                    continue;
                }
                // States run when not paused, and also while paused if a save or skip has to drain
                // the current animation.
                if (skipAnimationFlg || !pauseFlg || saveFlg) {
                    runState();
                } else if (pauseFlg && !saveFlg) {
                    if (!anmManager.isPaused()) anmManager.pause();
                    waitThread(pauseWait);
                }
                // doNewgame lets the subclass act before the common reset; a level change skips
                // that hook, and waits for the resume that follows the settings reload.
                if (newgameFlg) {
                    doNewgame();
                    newgame();
                } else if (newLevelFlg && !pauseFlg) {
                    newgame();
                }
                // Saving waits until no animation is running, so the saved game is between steps;
                // in replay mode nothing is written but the request is still cleared.
                if (state != STATE_ANIMATION && saveFlg) {
                    if (!main.context.isReplayMode()) {
                        saveData();
                    }
                    saveFlg = false;
                }
                // Quit waits for any pending save, so a save request followed by quit writes the
                // game first.
                if (quitFlg && !saveFlg) {
                    saveSystemData();
                    main.destroy = true;
                    state = STATE_STOP;
                }
                // Runs every pass, including paused ones, but each check gates itself.
                checkOnlineNotify();
                main.context.checkAd();
                checkSleep(startTime);
            }
        } catch (OutOfMemoryError e) {
            state = STATE_STOP;
            main.context.processOutOfMemoryError();
        }
    }

    /**
     * Frame pacing; nothing sleeps while main is finished or during an animation or replay skip,
     * so those run flat out. Example: a frame rate of 30 gives 33 ms per frame, and a pass that
     * took 10 ms then sleeps 23 ms.
     */
    void checkSleep(long startTime) {
        if (main.isFinished()) return;
        if (skipAnimationFlg) return;
        if (skipReplayFlg) return;
        Thread.yield();
        long elapsedTime = System.currentTimeMillis() - startTime;
        long sleepTime = 1000 / main.settings.getFrameRate();
        if (elapsedTime < sleepTime) {
            waitThread(sleepTime - elapsedTime);
        }
    }

    public boolean isStop() {
        return (state == STATE_STOP) ? true : false;
    }

    /**
     * A pending forced redraw is tried first; if it could not be posted the state step waits for
     * the next pass.
     */
    void runState() {
        if (!checkInitDrawView()) return;
        switch (state) {
        case STATE_INIT:
            // init runs once; later passes in STATE_INIT do nothing until init changes state.
            if (!initFlg) init();
            break;
        case STATE_PLAY:
            break;
        case STATE_ANIMATION:
            // In a stopped replay a new animation starts already paused.
            checkReplayStopFlg();
            // The animation clock starts on the first frame of a newly set animation, not when it
            // was set up.
            if (anmManager.isInit()) anmManager.start();
            animation();
            // When the manager reports stopping, the skip ends and state moves to nextState unless
            // that is STATE_CANCEL.
            if (anmManager.isStopping()) {
                skipAnimationFlg = false;
                if (nextState != STATE_CANCEL) state = nextState;
            }
            break;
        case STATE_AITURN:
            aiturn();
            break;
        case STATE_MYTURN:
            myturn();
            break;
        case STATE_NET:
            doNet();
            break;
        case STATE_NET_INIT:
            doNetInit();
            break;
        case STATE_NONE:
        case STATE_GAMEEND:
        default:
            break;
        }
    }

    /**
     * Returns false only when a forced redraw was requested and could not be posted, so the state
     * step is skipped and retried next pass. During an animation the forced redraw is left to the
     * animation frames, and skips never redraw.
     */
    boolean checkInitDrawView() {
        if (skipAnimationFlg) return true;
        if (skipReplayFlg) return true;
        if (initDrawViewFlg) {
            if (state == STATE_ANIMATION) {
                return true;
            }
            drawView();
            if (initDrawViewFlg) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only in replay mode with stop pressed: a fresh animation is started in a paused state, and a
     * running one is paused along with the replay timer and sound.
     */
    void checkReplayStopFlg() {
        if (!main.context.isReplayMode()) return;
        if (!replayStopFlg) return;
        if (skipAnimationFlg) return;
        if (skipReplayFlg) return;
        if (anmManager.isInit()) anmManager.startAndPause();
        if (!anmManager.isPaused()) {
            setReplayStopFlg(true);
        }
    }

    /**
     * Starts anmManagerReplay on the first call of a wait, already paused if the replay is
     * stopped, and returns true once runningRate(startTime) passes 1, resetting replayWaitFlg for
     * the next wait. Skips end the wait at once.
     */
    boolean checkReplayWaitFlg(long startTime) {
        if (skipAnimationFlg) return true;
        if (skipReplayFlg) return true;
        if (!replayWaitFlg) {
            replayWaitFlg = true;
            if (replayStopFlg) anmManagerReplay.startAndPause();
            else anmManagerReplay.start();
        }
        if (anmManagerReplay.runningRate(startTime) > 1f) {
            replayWaitFlg = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs under the holder lock that frame drawing takes, so a frame never sees the flag and
     * clocks out of step; pausing only happens if anmManager is running, resuming is
     * unconditional.
     */
    void setReplayStopFlg(boolean setWaitFlg) {
        synchronized (main.getHolder()) {
            if (setWaitFlg) {
                replayStopFlg = true;
                if (!anmManager.isPaused()) {
                    anmManager.pause();
                    anmManagerReplay.pause();
                    main.soundManager.pause();
                }
            } else {
                replayStopFlg = false;
                anmManager.resume();
                anmManagerReplay.resume();
                main.soundManager.resume();
            }
        }
    }

    /**
     * Interruption only cuts the sleep short; it is otherwise ignored.
     */
    void waitThread(long sleepTime) {
        try { sleep(sleepTime); } catch(InterruptedException e) {}
    }

    /**
     * Blocks the caller with a yield loop until the run loop has reached its idle branch; called
     * from the loop thread itself it would never return, since only the loop sets stopRunState.
     */
    void stopRunState() {
        stopFlg = true;
        stopRunState = false;
        while (!stopRunState) {
            Thread.yield();
        }
    }

    /**
     * Lets the loop run states again; the next idle handshake starts from false.
     */
    void resumeRunState() {
        stopFlg = false;
        stopRunState = false;
    }

    /**
     * Replay activities skip all loading. Otherwise system data is loaded, a fresh game set up
     * and, when saving is on, replaced by the saved game if one loads; initFlg is set before
     * drawView, which draws nothing without it, and network setup in newgameInitEnd comes after
     * the first frame.
     */
    void init() {
        if (main.context.checkReplayActivity()) {
            initFlg = true;
            drawView();
            return;
        }
        loadSystemData();
        newgameInit();
        if (main.settings.getSave()) {
            // A failed load may leave a half-restored game, so a fresh one is built again.
            if (!loadData()) newgameInit();
            // The banner is hidden when the restored game is still in progress.
            if (main.engine.getPlaying()) {
                main.context.setShowBanner(false);
            }
        } else {
            // With saving off, any save left from before is removed so it cannot be loaded later.
            deleteData();
        }
        initFlg = true;
        drawView();
        newgameInitEnd();
    }

    /**
     * When drawAnimation reports no frame (finished, skipped or unknown type), process() runs the
     * next game step; any exception is dropped so the loop keeps going.
     */
    void animation() {
        try {
            if (!drawAnimation()) process();
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only while the motion is still in progress; skips and a pending save cut every
     * animation short.
     */
    boolean drawAnimation() {
        if (skipAnimationFlg) return false;
        if (skipReplayFlg) return false;
        if (saveFlg) return false;

        switch (anmManager.getType()) {
        case AT_DEAL:
            return animationDeal();
        case AT_FLIP:
            return animationFlip();
        case AT_FLIP_ALL:
            return animationFlipAll();
        case AT_WAIT:
            return animationWait();
        case AT_MOVE:
            return animationMove();
        case AT_MOVE_ALL:
            return animationMoveAll();
        case AT_MOVE_ALL_TYPEB:
            return animationMoveAllTypeB();
        case AT_MOVE_ALL_TYPEC:
            return animationMoveAllTypeC();
        case AT_MOVE_ALL_TYPED:
            return animationMoveAllTypeD();
        case AT_FLIP_AND_MOVE:
            return animationFlipAndMove();
        case AT_SLIDE:
            return animationSlide();
        case AT_MOVE_IMAGE:
            return animationMoveImage();
        case AT_PLAY_CARD:
            return animationPlayCard();
        case AT_PLAY_CARD_FLIP:
            return animationPlayCardFlip();
        }
        return false;
    }

    /**
     * setSaveFlg saves only when this reports true.
     */
    abstract boolean isSaved();

    /**
     * Order matters: sound stops, the animation manager is reset to AT_NOTHING, the subclass
     * rebuilds the game and the AI, then state becomes STATE_PLAY and the request flags clear so
     * the loop does not start another game.
     */
    void newgameInit() {
        if (main.soundManager != null) {
            main.soundManager.stop();
        }
        initAnimation();
        initNewgame(false);
        initBrain();
        state = STATE_PLAY;
        skipAnimationFlg = false;
        skipReplayFlg = false;
        errorNetFlg = false;
        newgameFlg = false;
        newLevelFlg = false;
    }

    /**
     * checkNet(false) is true only when the opponent setting names a network link, not merely
     * because netFlg is set, so a network game reconnects on each new game.
     */
    void newgameInitEnd() {
        if (checkNet(false)) {
            setNet();
        }
        initNewgameEnd();
    }

    /**
     * The save is deleted first so a restart cannot later reload the abandoned game.
     */
    public void newgame() {
        deleteData();
        newgameInit();
        drawView();
        newgameInitEnd();
    }

    /**
     * Shares the monitor on this with resumePanelView and getThinkState; the loop pauses
     * anmManager on its next pass.
     */
    public void pausePanelView() {
        synchronized (this) {
            pauseFlg = true;
            if (main.soundManager != null) {
                main.soundManager.pause();
            }
        }
    }

    /**
     * Resumes only after a frame was posted and while no message dialog is open; in a stopped
     * replay the animation stays paused.
     */
    public void resumePanelView() {
        if (!drawView(true)) return;
        if (main.context.msgDialog != null) return;
        synchronized (this) {
            if (!pauseFlg) return;
            pauseFlg = false;
            if (main.soundManager != null) {
                main.soundManager.resume();
            }
        }
        if (!main.context.isReplayMode() || !replayStopFlg) {
            anmManager.resume();
        }
    }

    /**
     * Skipping the animation lets state leave STATE_ANIMATION quickly so the loop can save between
     * steps.
     */
    public void setSaveFlg() {
        if (!isSaved()) return;
        skipAnimationFlg = true;
        if (main.soundManager != null) {
            main.soundManager.stop();
        }
        saveFlg = true;
    }

    /**
     * A failed write deletes the system file rather than leave it half-written, and reports false.
     */
    public boolean saveSystemData() {
        try {
            main.save.saveSystemData();
            return true;
        } catch (Exception e) {
            main.save.deleteSystemData();
            return false;
        }
    }

    /**
     * A missing file counts as success; a failed read deletes the file and reports false.
     */
    public boolean loadSystemData() {
        try {
            if (main.save.existSystemData()) {
                main.save.loadSystemData();
            }
            return true;
        } catch (Exception e) {
            main.save.deleteSystemData();
            return false;
        }
    }

    /**
     * With no game in progress, or with netFlg set and opponent setting 1, nothing is written and
     * true is returned; a failed write deletes both save files.
     */
    public boolean saveData() {
        try {
            if (!main.engine.getPlaying()) return true;
            if (netFlg && main.settings.getOpponent() == 1) return true;
            main.save.saveData();
            main.log.saveData();
            return true;
        } catch (Exception e) {
            deleteData();
            return false;
        }
    }

    /**
     * Save files are deleted after a successful load as well as after a failure, so a saved game
     * is resumed at most once.
     */
    public boolean loadData() {
        try {
            if (main.save.existData()) {
                main.save.loadData();
            }
            if (main.log.existSaveFile()) {
                main.log.loadData();
            }
            deleteData();
            return true;
        } catch (Exception e) {
            deleteData();
            return false;
        }
    }

    /**
     * Removes both the game save and the log save together.
     */
    public void deleteData() {
        main.save.deleteData();
        main.log.deleteSaveFile();
    }

    /**
     * onlineNotify is the last notifier created; onlineNotifyInitFlg is true while a creation is
     * pending; onlineNotifyTime is when the last check was started.
     */
    protected NetOnlineNotify onlineNotify;
    protected boolean onlineNotifyForceCheck;
    protected boolean onlineNotifyInitFlg;
    protected long onlineNotifyTime;
    /**
     * Forcing the first check lets it run at once instead of waiting the 15 s interval.
     */
    public void initOnlineNotify() {
        onlineNotifyTime = System.currentTimeMillis();
        onlineNotifyInitFlg = false;
        onlineNotifyForceCheck = true;
    }

    public void forceOnlineNotify() {
        onlineNotifyForceCheck = true;
    }

    /**
     * Starts a notifier once init has run, no creation is pending and the last notifier has
     * finished checking; with a notifier present it waits 15 s between starts unless forced.
     */
    void checkOnlineNotify() {
        try {
            if (!initFlg) return;
            if (onlineNotifyInitFlg) return;
            long time = System.currentTimeMillis();
            if (onlineNotify != null) {
                if (onlineNotify.getCheckFlg()) return;
                // The interval applies only after a first notifier exists, so the very first check
                // is never delayed.
                if (!onlineNotifyForceCheck && time-onlineNotifyTime<15000L) return;
            }
            onlineNotifyTime = time;
            onlineNotifyInitFlg = true;
            onlineNotifyForceCheck = false;
            // Creation is posted to main.context.handler, so the notifier is built and executed on
            // that handler's thread rather than the loop thread.
            new Thread(new Runnable() {
                public void run() {
                    main.context.handler.post(new Runnable() {
                        public void run() {
                            createOnlineNotify();
                        }
                    });
                }
            }).start();
        } catch (Exception e) {}
    }

    /**
     * Clears the pending flag after execute returns so checkOnlineNotify can schedule the next
     * one.
     */
    void createOnlineNotify() {
        try {
            onlineNotify = new NetOnlineNotify(main);
            onlineNotify.execute();
            onlineNotifyInitFlg = false;
        } catch (Exception e) {}
    }

    abstract void doNewgame();
    abstract void drawLayout(Canvas canvasNotPadding);
    abstract void drawLayoutForeground(Canvas canvasNotPadding);
    /**
     * STATE_NONE parks the state machine while the link is prepared; opponent settings 2 to 5
     * choose Bluetooth, TCP/IP, private online and public online, and other values leave state at
     * STATE_NONE.
     */
    public void setNet() {
        state = STATE_NONE;
        if (main.settings.getOpponent() == 2) {
            setBluetooth();
        } else if (main.settings.getOpponent() == 3) {
            setTCPIP();
        } else if (main.settings.getOpponent() == 4) {
            setOnlinePrivate();
        } else if (main.settings.getOpponent() == 5) {
            setOnlinePublic();
        }
    }

    /**
     * main.net is switched and prepared inside a handler post, so init and prepare run on the
     * handler's thread; the extra thread only makes the post.
     */
    public void setBluetooth() {
        new Thread(new Runnable() {
            public void run() {
                main.context.handler.post(new Runnable() {
                    public void run() {
                        main.net = main.bluetooth;
                        main.net.init(main.settings.getPlayerNumber());
                        main.net.prepare();
                    }
                });
            }
        }).start();
    }

    /**
     * After cleaning up, main finishes when Bluetooth is off or the turning-on setting is false;
     * otherwise a message about disabling Bluetooth is shown instead. With no Bluetooth object
     * main finishes at once.
     */
    void stopBluetooth() {
        if (main.bluetooth != null) {
            try {
                main.bluetooth.clean();
            } catch (Exception e) {}
            if (!main.bluetooth.isEnabled() || !main.settings.getTurningOn()) {
                main.context.finishMain();
                return;
            }
            main.bluetooth.showDisableBluetoothMessage();
        } else {
            main.context.finishMain();
        }
    }

    /**
     * Same handler-posted setup as setBluetooth, using the TCP/IP link.
     */
    public void setTCPIP() {
        new Thread(new Runnable() {
            public void run() {
                main.context.handler.post(new Runnable() {
                    public void run() {
                        main.net = main.tcpip;
                        main.net.init(main.settings.getPlayerNumber());
                        main.net.prepare();
                    }
                });
            }
        }).start();
    }

    /**
     * Cleanup failures are ignored.
     */
    void stopTCPIP() {
        if (main.tcpip != null) {
            try {
                main.tcpip.clean();
            } catch (Exception e) {}
        }
    }

    /**
     * Same handler-posted setup, using the private online link.
     */
    public void setOnlinePrivate() {
        new Thread(new Runnable() {
            public void run() {
                main.context.handler.post(new Runnable() {
                    public void run() {
                        main.net = main.onlinePrivate;
                        main.net.init(main.settings.getPlayerNumber());
                        main.net.prepare();
                    }
                });
            }
        }).start();
    }

    void stopOnlinePrivate() {
        if (main.onlinePrivate != null) {
            try {
                main.onlinePrivate.clean();
            } catch (Exception e) {}
        }
    }

    /**
     * Same handler-posted setup, using the public online link.
     */
    public void setOnlinePublic() {
        new Thread(new Runnable() {
            public void run() {
                main.context.handler.post(new Runnable() {
                    public void run() {
                        main.net = main.onlinePublic;
                        main.net.init(main.settings.getPlayerNumber());
                        main.net.prepare();
                    }
                });
            }
        }).start();
    }

    void stopOnlinePublic() {
        if (main.onlinePublic != null) {
            try {
                main.onlinePublic.clean();
            } catch (Exception e) {}
        }
    }

    abstract void initComponent();
    abstract void initNewgame(boolean loadData);
    abstract void initNewgameEnd();
    abstract void initBrain();
    abstract void myturn();
    abstract void aiturn();
    abstract void process();
    abstract void setTitleBar();
    abstract void doNetInit();
    abstract void doNet();
    /**
     * Counts an active netFlg as network mode too.
     */
    boolean checkNet() {
        return checkNet(true);
    }

    /**
     * Replay mode is never networked; opponent settings 2 to 5 always are; otherwise netFlg
     * decides only when checkFlg is true.
     */
    boolean checkNet(boolean checkFlg) {
        if (main.context.isReplayMode()) {
            return false;
        }
        if (main.settings.getOpponent() == 2
                || main.settings.getOpponent() == 3
                || main.settings.getOpponent() == 4
                || main.settings.getOpponent() == 5) {
            return true;
        }
        return checkFlg && netFlg;
    }

    /**
     * Opponent settings 4 and 5 always count as online; otherwise only an active network game
     * whose main.net is one of the two online service types does.
     */
    boolean checkNetOnline() {
        if (main.settings.getOpponent() == 4
                || main.settings.getOpponent() == 5) {
            return true;
        }
        if (!netFlg) return false;
        if (main.net == null) return false;
        if (!(main.net instanceof NetOnlineServicePrivate)
                && !(main.net instanceof NetOnlineServicePublic)) {
            return false;
        }
        return true;
    }

    /**
     * False when no link has been chosen yet.
     */
    boolean checkNetConnection() {
        if (main.net == null) return false;
        return main.net.isConnected();
    }

    /**
     * Reports one error per game: state drops to STATE_NONE so turns stop, the link shows its
     * lost-connection message if it exists, then the subclass reacts.
     */
    void errorNet() {
        if (main.isFinished()) return;
        if (errorNetFlg) return;
        errorNetFlg = true;
        state = STATE_NONE;
        if (main.net != null) {
            main.net.showLostConnectionMessage();
        }
        doNetError();
    }

    abstract void doNetError();
    /**
     * Hit-tests the button bar first and passes anything else to clickEvent; with button position
     * 3 there is no bar, so every touch goes to clickEvent.
     */
    public void touchEvent(int x, int y) {
        if (main.isFinished()) return;
        if (main.settings.getButtonPosition() != 3) {
            if (!main.context.isReplayMode()) {
                if (bmpBtnNewgame.containsPos(x, y)) {
                    clickNewgame(true);
                } else if (bmpBtnOptions.containsPos(x, y)) {
                    clickOptions();
                } else if (bmpBtnOpponents.containsPos(x, y)) {
                    clickOpponents();
                } else if (!checkNetConnection() && bmpBtnOnline.containsPos(x, y)) {
                    clickOnline();
                } else if (checkNetConnection() && bmpBtnRules.containsPos(x, y)) {
                    clickRules();
                } else if (bmpBtnQuit.containsPos(x, y)) {
                    clickQuit();
                } else {
                    clickEvent(x, y);
                }
            } else {
                // Replay mode has its own buttons; play, back and next act only when their check
                // allows it, the same checks that pick the enabled or disabled bitmaps.
                if (bmpBtnNewgame.containsPos(x, y)) {
                    clickReplayNewgame(true);
                } else if (bmpBtnOptions.containsPos(x, y)) {
                    clickReplayOptions();
                } else if (bmpBtnRules.containsPos(x, y)) {
                    clickRules();
                } else if (bmpAreaReplayPlay.containsPos(x, y)) {
                    if (checkReplayPlay()) clickReplayPlay();
                } else if (bmpBtnReplayBack.containsPos(x, y)) {
                    if (checkReplayBack()) clickReplayBack();
                } else if (bmpBtnReplayNext.containsPos(x, y)) {
                    if (checkReplayNext()) clickReplayNext();
                } else if (bmpBtnQuit.containsPos(x, y)) {
                    clickReplayQuit();
                } else {
                    clickEvent(x, y);
                }
            }
        } else {
            clickEvent(x, y);
        }
    }

    /**
     * Turn 1 in the engine is the local player's; any other turn belongs to the AI, unless the
     * game has ended.
     */
    int getThinkState() {
        synchronized (this) {
            if (state == STATE_GAMEEND) {
                return STATE_GAMEEND;
            } else if (main.engine.getTurn() == 1) {
                return STATE_MYTURN;
            } else {
                return STATE_AITURN;
            }
        }
    }

    abstract boolean clickEvent(int x, int y);

    /**
     * With confirmation on, dialog id 3 asks first and false is returned; otherwise the app quits
     * at once.
     */
    public boolean clickQuit() {
        if (main.destroy) return false;
        if (main.settings.getConfirm()) {
            main.context.showDialog(R.string.menu_quit, R.string.msg_quit, 3);
            return false;
        } else {
            main.quit();
            return true;
        }
    }

    /**
     * In network mode without a live connection, a press reconnects rather than restarting.
     * Otherwise the confirmation dialog is shown when init is true; when it is not shown,
     * newgameFlg lets the loop start the game on its own thread.
     */
    public boolean clickNewgame(boolean init) {
        if (main.isFinished()) return false;
        if (checkNet(false)) {
            if (!checkNetConnection()) {
                setNet();
                return true;
            }
        }
        if (init && main.settings.getConfirm()) {
            main.context.showDialog(R.string.menu_restart, R.string.msg_restart, 1);
            return false;
        }
        newgameFlg = true;
        return true;
    }

    /**
     * Refused once main is being destroyed.
     */
    public void clickOptions() {
        if (main.destroy) return;
        main.context.showPreference();
    }

    abstract void clickOpponents();
    /**
     * Always tries the public online service.
     */
    public void clickOnline() {
        if (main.isFinished()) return;
        setOnlinePublic();
    }

    abstract void clickRules();
    public boolean clickReplayQuit() {
        return clickQuit();
    }

    /**
     * Like clickNewgame without the network check, since replays are never networked.
     */
    public boolean clickReplayNewgame(boolean init) {
        if (main.isFinished()) return false;
        if (init && main.settings.getConfirm()) {
            main.context.showDialog(R.string.menu_restart, R.string.msg_restart, 1);
            return false;
        }
        newgameFlg = true;
        return true;
    }

    public void clickReplayOptions() {
        if (main.isFinished()) return;
        main.context.showPreference();
    }

    abstract boolean checkReplayPlay();
    abstract void clickReplayPlay();
    abstract boolean checkReplayBack();
    abstract void clickReplayBack();
    abstract boolean checkReplayNext();
    abstract void clickReplayNext();

    /**
     * Taken under the holder lock so it cannot land between a frame's draw and the flag being
     * cleared.
     */
    public void forceDrawView() {
        synchronized (main.getHolder()) {
            initDrawViewFlg = true;
        }
    }

    /**
     * Any failure counts as not drawn.
     */
    public boolean drawView() {
        try {
            return drawView(false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns false before init, after finish, or when no canvas is available; returns true
     * without drawing while a replay is skipped.
     */
    public boolean drawView(boolean resume) {
        try {
            if (!initFlg) return false;
            if (main.isFinished()) return false;
            if (skipReplayFlg) return true;
            // On resume during a running animation the animation frame is redrawn instead of the
            // still layout.
            if (resume && state == STATE_ANIMATION && !anmManager.isInit() && !anmManager.isStopping()) {
                if (drawAnimation()) return true;
            }
            synchronized (main.getHolder()) {
                Canvas canvas = main.getHolder().lockCanvas();
                if (canvas == null) return false;
                try {
                    drawBackground(canvas);
                    // Holds the engine's monitor while the subclass draws, so code that
                    // synchronizes on main.engine waits for the layout to finish; the holder lock
                    // is always taken before it.
                    synchronized (main.engine) {
                        drawLayout(canvas);
                    }
                    drawForeground(canvas);
                    // Cleared only after a full frame was drawn; the finally block posts the
                    // canvas even when drawing throws.
                    initDrawViewFlg = false;
                } finally {
                    main.getHolder().unlockCanvasAndPost(canvas);
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Draws the subclass foreground, then the button bar in slots one button wide from the left,
     * with quit pinned to the right edge.
     */
    void drawForeground(Canvas canvasNotPadding) {
        drawLayoutForeground(canvasNotPadding);
        if (main.settings.getButtonPosition() != 3) {
            int width = bmpBtnNewgame.getWidth();
            int height = bmpBtnNewgame.getHeight();
            int posY = 0;
            // Position 1 puts the bar at the top and 2 at the bottom of the canvas.
            if (main.settings.getButtonPosition() == 1) {
            } else if (main.settings.getButtonPosition() == 2) {
                posY = main.getCanvasHeight() - height;
            }
            Paint paint = new Paint();
            paint.setColor(main.getResources().getColor(R.color.button_background));
            // The bar background spans main's full width, behind the buttons.
            canvasNotPadding.drawRect(new Rect(0, posY, main.getWidth(), posY+height), paint);
            if (!main.context.isReplayMode()) {
                main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnNewgame, 0, posY);
                main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnOptions, width, posY);
                main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnOpponents, width*2, posY);
                if (!checkNetConnection()) {
                    main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnOnline, width*3, posY);
                } else {
                    main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnRules, width*3, posY);
                }
            } else {
                main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnNewgame, 0, posY);
                main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnOptions, width, posY);
                main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnRules, width*2, posY);
                // Replay controls follow the three buttons in portrait; in landscape they are
                // centred, so a 1280 px canvas with 80 px buttons puts them at 520.
                int posX = width * 3;
                if (main.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    posX = (main.getCanvasWidth() - width*3) / 2;
                }
                if (checkReplayBack()) {
                    main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnReplayBack, posX, posY);
                } else {
                    main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnReplayBackDisable, posX, posY);
                }
                if (checkReplayPlay()) {
                    // The play slot shows play while stopped and stop while playing.
                    if (replayStopFlg) {
                        main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnReplayPlay, posX+width, posY);
                    } else {
                        main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnReplayStop, posX+width, posY);
                    }
                } else {
                    main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnReplayStopDisable, posX+width, posY);
                }
                // Moves the invisible hit area onto the play slot so touchEvent tests where the
                // button is now drawn.
                main.setPositionWithoutStart(bmpAreaReplayPlay, posX+width, posY);
                if (checkReplayNext()) {
                    main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnReplayNext, posX+width*2, posY);
                } else {
                    main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnReplayNextDisable, posX+width*2, posY);
                }
            }
            main.drawBitmapWithoutStart(canvasNotPadding, bmpBtnQuit, main.getCanvasWidth()-width, posY);
        }
    }

    /**
     * Settings values of 100 or more draw the background bitmap at the origin; 34 builds a custom
     * colour from the red, green and blue settings; other values are looked up through
     * BackgroundColor.
     */
    void drawBackground(Canvas canvasNotPadding) {
        if (main.settings.getBackgroundColor() >= 100) {
            canvasNotPadding.drawBitmap(bmpBackground.getBitmap(), 0f, 0f, null);
        } else {
            int color = main.settings.getBackgroundColor();
            if (color == 34) {
                color = Color.rgb(main.settings.getBackgroundColorRed(),
                        main.settings.getBackgroundColorGreen(),
                        main.settings.getBackgroundColorBlue());
            } else {
                color = BackgroundColor.getColor(color);
            }
            canvasNotPadding.drawColor(color);
        }
    }

    /**
     * A horizontal info line at the diff offset, one padded text width long.
     */
    void drawNotification(Canvas canvasNotPadding, String msg) {
        TextPaint paint = getInfoLineTextPaint(getFontSizeInfo());
        int msgWidth = getInfoLineTextWidth(paint, msg);
        int msgHeight = getInfoLineTextHeight(paint);
        int posX = main.getDiffX();
        int posY = main.getDiffY();
        drawInfoLineText(canvasNotPadding, paint, msg, msgWidth, msgHeight,
                posX, posY, posX+msgWidth, posY);
    }

    /**
     * Paints a background box, then draws the text along the path from the first point to the
     * second; an empty or null message draws nothing.
     */
    void drawInfoLineText(Canvas canvasNotPadding, TextPaint paint, String msg,
            int width, int height, int posX1, int posY1, int posX2, int posY2) {
        if (msg == null || msg.equals("")) return;
        Rect rect;
        int textY;
        // The vertical offset from the metrics moves the baseline off the path: down by the ascent
        // for horizontal lines so the text sits inside the box below the path, and by the descent
        // for vertical ones.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        if (posY1 < posY2) {
            // vertical line to bottom
            rect = new Rect(posX1, posY1, posX1 + height, posY1 + width);
            float descent = Math.abs(metrics.descent);
            textY = - (int) descent;
        } else if (posY1 > posY2) {
            // vertical line to top
            rect = new Rect(posX2-height, posY2, posX2+height, posY2+width);
            float descent = Math.abs(metrics.descent);
            textY = - (int) descent;
        } else {
            // horizontal line to right
            rect = new Rect(posX1, posY1, posX1+width, posY1+height);
            textY = (int) Math.abs(metrics.ascent);
        }

        // Background box first, so the text lands on top.
        Paint paint2 = new Paint();
        paint2.setColor(main.getResources().getColor(R.color.info_line_background));
        canvasNotPadding.drawRect(rect, paint2);

        Path path = new Path();
        path.moveTo(posX1, posY1);
        path.lineTo(posX2, posY2);
        // The paint centres the text, so it sits midway along the path, with the padding split
        // evenly on both sides.
        canvasNotPadding.drawTextOnPath(msg, path, 0, textY, paint);
    }

    /**
     * Example: a font 20 px high gives 4 px padding, and text measuring 100.3 px becomes 101 + 8 =
     * 109 px.
     */
    int getInfoLineTextWidth(TextPaint paint, String text) {
        int padding = getInfoLineTextPadding(paint);
        int textWidth = (int) Math.ceil(paint.measureText(text));
        return textWidth + padding * 2;
    }

    int getInfoLineTextHeight(TextPaint paint) {
        return getFontHeight(paint);
    }

    /**
     * A zero font height yields 1 px of padding instead of 0.
     */
    int getInfoLineTextPadding(TextPaint paint) {
        int paddingHeight = getFontHeight(paint);
        if (paddingHeight == 0) return 1;
        int padding = paddingHeight / INFO_LINE_PADDING_RATE;
        if (paddingHeight == 0) return 1;
        return padding;
    }

    /**
     * Centred, filled, anti-aliased text in the info-line colour at the given size.
     */
    TextPaint getInfoLineTextPaint(int fontSize) {
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(main.getResources().getColor(R.color.info_line_text));
        paint.setTextSize(fontSize);
        return paint;
    }

    /**
     * Zero marks both sizes as unmeasured, so the getters measure again.
     */
    public void initFontSize() {
        fontSizeName = 0;
        fontSizeInfo = 0;
    }

    /**
     * The player-name setting is scaled by screen density to a pixel height, then turned into the
     * text size that reaches that height; 14 at density 2 targets 28 px.
     */
    int getFontSizeName() {
        if (fontSizeName > 0) return fontSizeName;
        TextPaint paint = getInfoLineTextPaint(1);
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        fontSizeName = (int) (main.settings.getPlayerNameSize() * metrics.density);
        fontSizeName = checkFontSize(paint, fontSizeName);
        return fontSizeName;
    }

    /**
     * Targets the info_line_height dimension in pixels.
     */
    int getFontSizeInfo() {
        if (fontSizeInfo > 0) return fontSizeInfo;
        TextPaint paint = getInfoLineTextPaint(1);
        fontSizeInfo = main.getResources()
                .getDimensionPixelSize(R.dimen.info_line_height);
        fontSizeInfo = checkFontSize(paint, fontSizeInfo);
        return fontSizeInfo;
    }

    /**
     * Returns the smallest whole text size from 1 up whose rounded-up ascent plus descent reaches
     * the target height; it changes the paint's size as it searches.
     */
    int checkFontSize(TextPaint paint, int height) {
        for (int i=1; ; i++) {
            paint.setTextSize(i);
            if (height <= getFontHeight(paint)) {
                return i;
            }
        }
    }

    /**
     * Rounded up, so text of this size never overflows a box of the returned height.
     */
    int getFontHeight(TextPaint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(
                Math.abs(metrics.ascent) + Math.abs(metrics.descent));
    }

    /**
     * AT_NOTHING makes drawAnimation return false, so no stale motion is drawn.
     */
    void initAnimation() {
        anmManager.init(AT_NOTHING, AC_NOTHING);
    }

    /**
     * drawAnimation dispatches on anmManager's type, so that type and the motion record must be
     * set before this.
     */
    void startAnimation() {
        state = STATE_ANIMATION;
    }

    /**
     * One flip: card, start position, draw order, optional rotation range and the current progress
     * from 0 to 1.
     */
    class MotionFlip {
        Card card;
        int sx;
        int sy;
        int type;
        boolean rotation;
        float angleFrom;
        float angleTo;
        float ratio;
    }

    void setMotionFlip(Card card, DrawBitmap bmpStart) {
        setMotionFlip(card, bmpStart, AM_FRONT);
    }

    void setMotionFlip(Card card, DrawBitmap bmpStart, int type) {
        setMotionFlip(card, bmpStart, type, false, 0, 0);
    }

    /**
     * Start position is read from the start bitmap now; later moves of that bitmap do not affect
     * the flip.
     */
    void setMotionFlip(Card card, DrawBitmap bmpStart, int type, boolean rotate,
            float angleFrom, float angleTo) {
        mFlip.card = card;
        mFlip.sx = bmpStart.getPosX();
        mFlip.sy = bmpStart.getPosY();
        mFlip.type = type;
        mFlip.rotation = rotate;
        mFlip.angleFrom = angleFrom;
        mFlip.angleTo = angleTo;
        mFlipLayout = new MotionFlipLayout();
    }

    /**
     * Progress is clamped to 0..1 for drawing, and a frame past the end is still drawn at 1 so the
     * card ends at rest.
     */
    boolean animationFlip() {
        setMotion();
        // A zero flip time (animation disabled) ends the flip without drawing.
        if (motionTimeFlip == 0) return false;
        float rate = anmManager.runningRate(motionTimeFlip);
        if (rate > 1) mFlip.ratio = 1;
        else if (rate < 0) mFlip.ratio = 0;
        else mFlip.ratio = rate;
        drawMotionFlip(mFlip);
        return (rate > 1) ? false : true;
    }

    /**
     * Layout below the card for AM_FRONT, the card as back or face scaled horizontally by the flip
     * rate, then layout on top for AM_BACK and AM_LAYOUT, then the foreground.
     */
    void drawMotionFlip(MotionFlip mf) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                if (mf.type == AM_FRONT) {
                    drawLayout(canvas);
                }
                // The layout record is filled for every draw order, including AM_LAYOUT, where
                // only the record is used.
                setMotionFlipLayout(mf.card, mf.sx, mf.sy, mf.ratio, mf.rotation,
                        mf.angleFrom, mf.angleTo);
                if (mf.type != AM_LAYOUT) {
                    float angle = getAngle(mf.angleFrom, mf.angleTo, mf.ratio);
                    if (mFlipLayout.reverse) {
                        main.drawBitmapResizeWithoutRatio(canvas, bmpCardBack,
                                mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1f,
                                mf.rotation, angle);
                    } else {
                        main.drawBitmapResizeWithoutRatio(canvas, getDrawBitmapCard(mf.card),
                                mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1f,
                                mf.rotation, angle);
                    }
                }
                if (mf.type == AM_BACK || mf.type == AM_LAYOUT) {
                    drawLayout(canvas);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Group flip: every card shares one progress value and one back-or-face decision.
     */
    class MotionFlipAll {
        Card[] card;
        int[] sx;
        int[] sy;
        int type;
        boolean[] rotation;
        float[] angleFrom;
        float[] angleTo;
        float ratio;
    }

    void setMotionFlipAll(Card[] card, DrawBitmap[] bmpStart) {
        setMotionFlipAll(card, bmpStart, AM_FRONT, null, null, null);
    }

    void setMotionFlipAll(Card[] card, DrawBitmap[] bmpStart, int type) {
        setMotionFlipAll(card, bmpStart, type, null, null, null);
    }

    /**
     * Null rotation or angle arrays mean no rotation and 0 degrees for every card; given arrays
     * must be at least as long as card.
     */
    void setMotionFlipAll(Card[] card, DrawBitmap[] bmpStart, int type, boolean[] rotation,
            float[] angleFrom, float[] angleTo) {
        mFlipAll.card = new Card[card.length];
        mFlipAll.sx = new int[card.length];
        mFlipAll.sy = new int[card.length];
        mFlipAll.rotation = new boolean[card.length];
        mFlipAll.angleFrom = new float[card.length];
        mFlipAll.angleTo = new float[card.length];
        for (int i=0; i<card.length; i++) {
            mFlipAll.card[i] = card[i];
            mFlipAll.sx[i] = bmpStart[i].getPosX();
            mFlipAll.sy[i] = bmpStart[i].getPosY();
            if (rotation == null) mFlipAll.rotation[i] = false;
            else mFlipAll.rotation[i] = rotation[i];
            if (angleFrom == null) mFlipAll.angleFrom[i] = 0;
            else mFlipAll.angleFrom[i] = angleFrom[i];
            if (angleTo == null) mFlipAll.angleTo[i] = 0;
            else mFlipAll.angleTo[i] = angleTo[i];
        }
        mFlipAll.type = type;
        mFlipAllLayout = new MotionFlipAllLayout();
    }

    /**
     * An empty group ends at once, which also keeps setMotionFlipAllLayout from reading card[0] of
     * an empty array.
     */
    boolean animationFlipAll() {
        setMotion();
        if (motionTimeFlip == 0) return false;
        if (mFlipAll.card.length == 0) return false;
        float rate = anmManager.runningRate(motionTimeFlip);
        if (rate > 1) mFlipAll.ratio = 1;
        else if (rate < 0) mFlipAll.ratio = 0;
        else mFlipAll.ratio = rate;
        drawMotionFlipAll(mFlipAll);
        return (rate > 1) ? false : true;
    }

    void drawMotionFlipAll(MotionFlipAll mfa) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                if (mfa.type == AM_FRONT) {
                    drawLayout(canvas);
                }
                // Angles are interpolated per card, each at the shared progress.
                float[] angle = new float[mfa.card.length];
                for (int i=0; i<mfa.card.length; i++) {
                    angle[i] = getAngle(mfa.angleFrom[i], mfa.angleTo[i], mfa.ratio);
                }
                setMotionFlipAllLayout(mfa.card, mfa.sx, mfa.sy, mfa.ratio, mfa.rotation,
                        mfa.angleFrom, mfa.angleTo);
                if (mfa.type != AM_LAYOUT) {
                    for (int i=0; i<mfa.card.length; i++) {
                        if (mFlipAllLayout.reverse) {
                            main.drawBitmapResizeWithoutRatio(canvas, bmpCardBack,
                                    mFlipAllLayout.posX[i], mFlipAllLayout.posY[i],
                                    mFlipAllLayout.rate, 1f, mfa.rotation[i], angle[i]);
                        } else {
                            main.drawBitmapResizeWithoutRatio(canvas, getDrawBitmapCard(mfa.card[i]),
                                    mFlipAllLayout.posX[i], mFlipAllLayout.posY[i],
                                    mFlipAllLayout.rate, 1f, mfa.rotation[i], angle[i]);
                        }
                    }
                }
                if (mfa.type == AM_BACK || mfa.type == AM_LAYOUT) {
                    drawLayout(canvas);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * A timed pause; draw records that the still screen is already posted.
     */
    class MotionWait {
        long time;
        boolean draw;
    }

    void setMotionWait(long time) {
        mWait.time = time;
        mWait.draw = false;
    }

    /**
     * The wait time is in milliseconds and is not scaled by the animation rate; a zero or negative
     * time ends at once.
     */
    boolean animationWait() {
        if (mWait.time <= 0) return false;
        // A forced redraw during the wait repaints on this frame, since checkInitDrawView leaves
        // redraws to animations.
        if (initDrawViewFlg) {
            mWait.draw = false;
            initDrawViewFlg = false;
        }
        float rate = anmManager.runningRate(mWait.time);
        drawMotionWait(mWait);
        if (rate > 1) {
            return false;
        }
        mWait.draw = true;
        return true;
    }

    /**
     * The still screen is painted once and then left alone until the wait ends or a redraw is
     * forced.
     */
    void drawMotionWait(MotionWait mw) {
        if (mw.draw) return;
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                drawLayout(canvas);
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * One card moving in a straight line, with optional rotation from angleFrom to angleTo.
     */
    class MotionMove {
        Card card;
        int sx;
        int sy;
        int ex;
        int ey;
        float distance;
        int type;
        boolean rotation;
        float angleFrom;
        float angleTo;
        float ratio;
    }

    void setMotionMove(Card card, DrawBitmap bmpStart, DrawBitmap bmpEnd) {
        setMotionMove(card, bmpStart, bmpEnd, AM_FRONT, false, 0, 0);
    }

    void setMotionMove(Card card, DrawBitmap bmpStart, DrawBitmap bmpEnd, int type) {
        setMotionMove(card, bmpStart, bmpEnd, type, false, 0, 0);
    }

    void setMotionMove(Card card, DrawBitmap bmpStart, DrawBitmap bmpEnd, int type,
            boolean rotate, float angleFrom, float angleTo) {
        mMove.card = card;
        mMove.sx = bmpStart.getPosX();
        mMove.sy = bmpStart.getPosY();
        mMove.ex = bmpEnd.getPosX();
        mMove.ey = bmpEnd.getPosY();
        // Distance sets the duration in animationMove.
        mMove.distance = getDistance(mMove.sx, mMove.sy, mMove.ex, mMove.ey);
        mMove.type = type;
        mMove.rotation = rotate;
        mMove.angleFrom = angleFrom;
        mMove.angleTo = angleTo;
        // Replaced under the holder lock, the same lock every frame takes, so a frame never sees a
        // half-built record.
        synchronized (main.getHolder()) {
            mMoveLayout = new MotionMoveLayout();
        }
    }

    /**
     * A zero distance or zero move time ends at once.
     */
    boolean animationMove() {
        setMotion();
        if (motionTimeMove == 0) return false;
        if (mMove.distance == 0) return false;
        // Example at 100 percent with 100 px cards: a 250 px path takes 65 × 2.5 = 162 ms.
        int time = (int) (motionTimeMove * (mMove.distance / cardWidth));
        if (time <= 0) return false;
        float rate = anmManager.runningRate(time);
        if (rate > 1) mMove.ratio = 1;
        else if (rate < 0) mMove.ratio = 0;
        else mMove.ratio = rate;
        drawMotionMove(mMove);
        return (rate > 1) ? false : true;
    }

    /**
     * With AM_LAYOUT the position goes into mMoveLayout instead of being drawn.
     */
    void drawMotionMove(MotionMove mm) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                if (mm.type == AM_FRONT) {
                    drawLayout(canvas);
                }
                if (mm.type == AM_LAYOUT) {
                    setMotionMoveLayout(mm.card, mm.sx, mm.ex, mm.sy, mm.ey, mm.ratio,
                            mm.rotation, mm.angleFrom, mm.angleTo);
                } else {
                    drawMotionCard(canvas, mm.card, mm.sx, mm.ex, mm.sy, mm.ey, mm.ratio,
                            mm.rotation, mm.angleFrom, mm.angleTo);
                }
                if (mm.type == AM_BACK || mm.type == AM_LAYOUT) {
                    drawLayout(canvas);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Group move where every card shares one progress value timed by the longest path, so all
     * cards arrive together and shorter paths move more slowly.
     */
    class MotionMoveAll {
        Card[] card;
        int[] sx;
        int[] sy;
        int[] ex;
        int[] ey;
        float[] distance;
        float maxDistance;
        int type;
        boolean[] rotation;
        float[] angleFrom;
        float[] angleTo;
        float ratio;
    }

    void setMotionMoveAll(Card[] card, DrawBitmap[] bmpStart, DrawBitmap[] bmpEnd) {
        setMotionMoveAll(card, bmpStart, bmpEnd, AM_FRONT, null, null, null);
    }

    void setMotionMoveAll(Card[] card, DrawBitmap[] bmpStart, DrawBitmap[] bmpEnd, int type) {
        setMotionMoveAll(card, bmpStart, bmpEnd, type, null, null, null);
    }

    void setMotionMoveAll(Card[] card, DrawBitmap[] bmpStart, DrawBitmap[] bmpEnd, int type,
            boolean[] rotation, float[] angleFrom, float[] angleTo) {
        mMoveAll.card = new Card[card.length];
        mMoveAll.sx = new int[card.length];
        mMoveAll.sy = new int[card.length];
        mMoveAll.ex = new int[card.length];
        mMoveAll.ey = new int[card.length];
        mMoveAll.distance = new float[card.length];
        // Tracks the longest path, which sets the group's duration.
        float maxDistance = 0;
        mMoveAll.rotation = new boolean[card.length];
        mMoveAll.angleFrom = new float[card.length];
        mMoveAll.angleTo = new float[card.length];
        for (int i=0; i<card.length; i++) {
            mMoveAll.card[i] = card[i];
            mMoveAll.sx[i] = bmpStart[i].getPosX();
            mMoveAll.sy[i] = bmpStart[i].getPosY();
            mMoveAll.ex[i] = bmpEnd[i].getPosX();
            mMoveAll.ey[i] = bmpEnd[i].getPosY();
            mMoveAll.distance[i] = getDistance(mMoveAll.sx[i], mMoveAll.sy[i], mMoveAll.ex[i], mMoveAll.ey[i]);
            if (maxDistance < mMoveAll.distance[i]) {
                maxDistance = mMoveAll.distance[i];
            }
            if (rotation == null) mMoveAll.rotation[i] = false;
            else mMoveAll.rotation[i] = rotation[i];
            if (angleFrom == null) mMoveAll.angleFrom[i] = 0;
            else mMoveAll.angleFrom[i] = angleFrom[i];
            if (angleTo == null) mMoveAll.angleTo[i] = 0;
            else mMoveAll.angleTo[i] = angleTo[i];
        }
        mMoveAll.maxDistance = maxDistance;
        mMoveAll.type = type;
        // Layout arrays are sized to the group so setMotionMoveAllLayout can index them by card.
        synchronized (main.getHolder()) {
            mMoveAllLayout = new MotionMoveAllLayout();
            mMoveAllLayout.card = new Card[card.length];
            mMoveAllLayout.posX = new int[card.length];
            mMoveAllLayout.posY = new int[card.length];
            mMoveAllLayout.rotation = new boolean[card.length];
            mMoveAllLayout.angle = new float[card.length];
        }
    }

    /**
     * Example with 100 px cards at 100 percent: paths of 100 and 300 px both take 195 ms, the
     * short one at a third the speed.
     */
    boolean animationMoveAll() {
        setMotion();
        if (motionTimeMove == 0) return false;
        if (mMoveAll.card.length == 0) return false;
        if (mMoveAll.maxDistance == 0) return false;
        int time = (int) (motionTimeMove * (mMoveAll.maxDistance / cardWidth));
        if (time <= 0) return false;
        float rate = anmManager.runningRate(time);
        if (rate > 1) mMoveAll.ratio = 1;
        else if (rate < 0) mMoveAll.ratio = 0;
        else mMoveAll.ratio = rate;
        drawMotionMoveAll(mMoveAll);
        return (rate > 1) ? false : true;
    }

    /**
     * Cards are drawn in index order, so later cards sit on top.
     */
    void drawMotionMoveAll(MotionMoveAll mma) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                if (mma.type == AM_FRONT) {
                    drawLayout(canvas);
                }
                for (int i=0; i<mma.card.length; i++) {
                    if (mma.type == AM_LAYOUT) {
                        setMotionMoveAllLayout(mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio, i,
                                mma.rotation[i], mma.angleFrom[i], mma.angleTo[i]);
                    } else {
                        drawMotionCard(canvas, mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio, mma.rotation[i],
                                mma.angleFrom[i], mma.angleTo[i]);
                    }
                }
                if (mma.type == AM_BACK || mma.type == AM_LAYOUT) {
                    drawLayout(canvas);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Group move where each card gets its own duration from the same start, so shorter paths
     * arrive first and the longest path sets when the animation ends.
     */
    class MotionMoveAllTypeB {
        Card[] card;
        int[] sx;
        int[] sy;
        int[] ex;
        int[] ey;
        float[] distance;
        float maxDistance;
        int type;
        boolean[] rotation;
        float[] angleFrom;
        float[] angleTo;
        float ratio;
    }

    void setMotionMoveAllTypeB(Card[] card, DrawBitmap[] bmpStart,
            DrawBitmap[] bmpEnd) {
        setMotionMoveAllTypeB(card, bmpStart, bmpEnd, AM_FRONT, null, null, null);
    }

    void setMotionMoveAllTypeB(Card[] card, DrawBitmap[] bmpStart,
            DrawBitmap[] bmpEnd, int type) {
        setMotionMoveAllTypeB(card, bmpStart, bmpEnd, type, null, null, null);
    }

    void setMotionMoveAllTypeB(Card[] card, DrawBitmap[] bmpStart,
            DrawBitmap[] bmpEnd, int type, boolean[] rotation,
            float[] angleFrom, float[] angleTo) {
        mMoveAllTypeB.card = new Card[card.length];
        mMoveAllTypeB.sx = new int[card.length];
        mMoveAllTypeB.sy = new int[card.length];
        mMoveAllTypeB.ex = new int[card.length];
        mMoveAllTypeB.ey = new int[card.length];
        mMoveAllTypeB.distance = new float[card.length];
        float maxDistance = 0;
        mMoveAllTypeB.rotation = new boolean[card.length];
        mMoveAllTypeB.angleFrom = new float[card.length];
        mMoveAllTypeB.angleTo = new float[card.length];
        for (int i=0; i<card.length; i++) {
            mMoveAllTypeB.card[i] = card[i];
            mMoveAllTypeB.sx[i] = bmpStart[i].getPosX();
            mMoveAllTypeB.sy[i] = bmpStart[i].getPosY();
            mMoveAllTypeB.ex[i] = bmpEnd[i].getPosX();
            mMoveAllTypeB.ey[i] = bmpEnd[i].getPosY();
            mMoveAllTypeB.distance[i] = getDistance(mMoveAllTypeB.sx[i], mMoveAllTypeB.sy[i],
                    mMoveAllTypeB.ex[i], mMoveAllTypeB.ey[i]);
            if (maxDistance < mMoveAllTypeB.distance[i]) {
                maxDistance = mMoveAllTypeB.distance[i];
            }
            if (rotation == null) mMoveAllTypeB.rotation[i] = false;
            else mMoveAllTypeB.rotation[i] = rotation[i];
            if (angleFrom == null) mMoveAllTypeB.angleFrom[i] = 0;
            else mMoveAllTypeB.angleFrom[i] = angleFrom[i];
            if (angleTo == null) mMoveAllTypeB.angleTo[i] = 0;
            else mMoveAllTypeB.angleTo[i] = angleTo[i];
        }
        mMoveAllTypeB.maxDistance = maxDistance;
        mMoveAllTypeB.type = type;
        synchronized (main.getHolder()) {
            mMoveAllLayout = new MotionMoveAllLayout();
            mMoveAllLayout.card = new Card[card.length];
            mMoveAllLayout.posX = new int[card.length];
            mMoveAllLayout.posY = new int[card.length];
            mMoveAllLayout.rotation = new boolean[card.length];
            mMoveAllLayout.angle = new float[card.length];
        }
    }

    /**
     * Ends by the longest path; per-card progress is worked out while drawing.
     */
    boolean animationMoveAllTypeB() {
        setMotion();
        if (motionTimeMove == 0) return false;
        if (mMoveAllTypeB.card.length == 0) return false;
        if (mMoveAllTypeB.maxDistance == 0) return false;
        int time = (int) (motionTimeMove * (mMoveAllTypeB.maxDistance / cardWidth));
        if (time <= 0) return false;
        float rate = anmManager.runningRate(time);
        if (rate > 1) mMoveAllTypeB.ratio = 1;
        else if (rate < 0) mMoveAllTypeB.ratio = 0;
        else mMoveAllTypeB.ratio = rate;
        drawMotionMoveAllTypeB(mMoveAllTypeB);
        return (rate > 1) ? false : true;
    }

    void drawMotionMoveAllTypeB(MotionMoveAllTypeB mma) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                if (mma.type == AM_FRONT) {
                    drawLayout(canvas);
                }
                for (int i=0; i<mma.card.length; i++) {
                    // Example with 100 px cards at 100 percent: a 100 px path finishes at 65 ms
                    // and rests there while a 300 px path runs to 195 ms; a zero-length path is
                    // drawn at its end from the start.
                    int time = (int) (motionTimeMove * (mma.distance[i] / cardWidth));
                    float rate = 1;
                    if (time > 0) {
                        rate = anmManager.runningRate(time);
                    }
                    if (rate > 1) rate = 1;
                    if (mma.type == AM_LAYOUT) {
                        setMotionMoveAllLayout(mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], rate, i,
                                mma.rotation[i], mma.angleFrom[i], mma.angleTo[i]);
                    } else {
                        drawMotionCard(canvas, mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], rate, mma.rotation[i],
                                mma.angleFrom[i], mma.angleTo[i]);
                    }
                }
                if (mma.type == AM_BACK || mma.type == AM_LAYOUT) {
                    drawLayout(canvas);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Staggered group move: card i starts motionTimeMoveDelay × i later, and each card keeps its
     * own progress.
     */
    class MotionMoveAllTypeC {
        Card[] card;
        int[] sx;
        int[] sy;
        int[] ex;
        int[] ey;
        float[] distance;
        int type;
        boolean[] rotation;
        float[] angleFrom;
        float[] angleTo;
        float[] ratio;
    }

    void setMotionMoveAllTypeC(Card[] card, DrawBitmap[] bmpStart, DrawBitmap[] bmpEnd) {
        setMotionMoveAllTypeC(card, bmpStart, bmpEnd, AM_FRONT, null, null, null);
    }

    void setMotionMoveAllTypeC(Card[] card, DrawBitmap[] bmpStart, DrawBitmap[] bmpEnd,
            int type) {
        setMotionMoveAllTypeC(card, bmpStart, bmpEnd, type, null, null, null);
    }

    void setMotionMoveAllTypeC(Card[] card, DrawBitmap[] bmpStart, DrawBitmap[] bmpEnd,
            int type, boolean[] rotation, float[] angleFrom, float[] angleTo) {
        mMoveAllTypeC.ratio = new float[card.length];
        mMoveAllTypeC.card = new Card[card.length];
        mMoveAllTypeC.sx = new int[card.length];
        mMoveAllTypeC.sy = new int[card.length];
        mMoveAllTypeC.ex = new int[card.length];
        mMoveAllTypeC.ey = new int[card.length];
        mMoveAllTypeC.distance = new float[card.length];
        mMoveAllTypeC.rotation = new boolean[card.length];
        mMoveAllTypeC.angleFrom = new float[card.length];
        mMoveAllTypeC.angleTo = new float[card.length];
        for (int i=0; i<card.length; i++) {
            mMoveAllTypeC.card[i] = card[i];
            mMoveAllTypeC.sx[i] = bmpStart[i].getPosX();
            mMoveAllTypeC.sy[i] = bmpStart[i].getPosY();
            mMoveAllTypeC.ex[i] = bmpEnd[i].getPosX();
            mMoveAllTypeC.ey[i] = bmpEnd[i].getPosY();
            mMoveAllTypeC.distance[i] = getDistance(mMoveAllTypeC.sx[i], mMoveAllTypeC.sy[i],
                    mMoveAllTypeC.ex[i], mMoveAllTypeC.ey[i]);
            if (rotation == null) mMoveAllTypeC.rotation[i] = false;
            else mMoveAllTypeC.rotation[i] = rotation[i];
            if (angleFrom == null) mMoveAllTypeC.angleFrom[i] = 0;
            else mMoveAllTypeC.angleFrom[i] = angleFrom[i];
            if (angleTo == null) mMoveAllTypeC.angleTo[i] = 0;
            else mMoveAllTypeC.angleTo[i] = angleTo[i];
        }
        mMoveAllTypeC.type = type;
        synchronized (main.getHolder()) {
            mMoveAllLayout = new MotionMoveAllLayout();
            mMoveAllLayout.card = new Card[card.length];
            mMoveAllLayout.posX = new int[card.length];
            mMoveAllLayout.posY = new int[card.length];
            mMoveAllLayout.rotation = new boolean[card.length];
            mMoveAllLayout.angle = new float[card.length];
        }
    }

    /**
     * Ends at once when no card has any distance to travel.
     */
    boolean animationMoveAllTypeC() {
        setMotion();
        if (motionTimeMove == 0) return false;
        if (mMoveAllTypeC.card.length == 0) return false;
        boolean moveFlg = false;
        // Any card with a non-zero path keeps the animation running.
        for (int i=0; i<mMoveAllTypeC.distance.length; i++) {
            if (mMoveAllTypeC.distance[i] != 0) {
                moveFlg = true;
            }
        }
        if (!moveFlg) return false;
        boolean endAll = true;
        for (int i=0; i<mMoveAllTypeC.card.length; i++) {
            int time = (int) (motionTimeMove * (mMoveAllTypeC.distance[i] / cardWidth));
            if (time <= 0) {
                mMoveAllTypeC.ratio[i] = 1;
                continue;
            }
            // Example at 100 percent: card 2 starts 300 ms after card 0. A negative rate is held
            // at 0 so the card waits at its start point, and zero-time cards count as landed.
            float rate = anmManager.runningRateWithDelay(time, motionTimeMoveDelay * i);
            if (rate < 1) {
                endAll = false;
            }
            if (rate < 0) mMoveAllTypeC.ratio[i] = 0;
            else if (rate > 1) mMoveAllTypeC.ratio[i] = 1;
            else mMoveAllTypeC.ratio[i] = rate;
        }
        drawMotionMoveAllTypeC(mMoveAllTypeC);
        return (endAll) ? false : true;
    }

    /**
     * Landed cards are drawn first in index order, then moving cards from the last to the first,
     * so the earliest card still in flight is on top.
     */
    void drawMotionMoveAllTypeC(MotionMoveAllTypeC mma) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                if (mma.type == AM_FRONT) {
                    drawLayout(canvas);
                }
                // count packs layout slots: landed cards take the lowest slots, moving ones
                // follow.
                int count = 0;
                for (int i=0; i<mma.card.length; i++) {
                    if (mma.ratio[i] != 1) continue;
                    if (mma.type == AM_LAYOUT) {
                        setMotionMoveAllLayout(mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio[i], count++,
                                mma.rotation[i], mma.angleFrom[i], mma.angleTo[i]);
                    } else {
                        drawMotionCard(canvas, mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio[i], mma.rotation[i],
                                mma.angleFrom[i], mma.angleTo[i]);
                    }
                }
                for (int i=mma.card.length-1; i>=0; i--) {
                    if (mma.ratio[i] == 1) continue;
                    if (mma.type == AM_LAYOUT) {
                        setMotionMoveAllLayout(mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio[i], count++,
                                mma.rotation[i], mma.angleFrom[i], mma.angleTo[i]);
                    } else {
                        drawMotionCard(canvas, mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio[i], mma.rotation[i],
                                mma.angleFrom[i], mma.angleTo[i]);
                    }
                }
                if (mma.type == AM_BACK || mma.type == AM_LAYOUT) {
                    drawLayout(canvas);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Like the staggered move, but the caller gives each card its delay in slots, so cards sharing
     * a slot move together.
     */
    class MotionMoveAllTypeD {
        Card[] card;
        int[] sx;
        int[] sy;
        int[] ex;
        int[] ey;
        float[] distance;
        int type;
        boolean[] rotation;
        float[] angleFrom;
        float[] angleTo;
        int[] delay;
        float[] ratio;
    }

    void setMotionMoveAllTypeD(Card[] card, DrawBitmap[] bmpStart, DrawBitmap[] bmpEnd, int[] delay) {
        setMotionMoveAllTypeD(card, bmpStart, bmpEnd, delay, AM_FRONT, null, null, null);
    }

    void setMotionMoveAllTypeD(Card[] card, DrawBitmap[] bmpStart, DrawBitmap[] bmpEnd, int[] delay,
            int type) {
        setMotionMoveAllTypeD(card, bmpStart, bmpEnd, delay, type, null, null, null);
    }

    void setMotionMoveAllTypeD(Card[] card, DrawBitmap[] bmpStart, DrawBitmap[] bmpEnd, int[] delay,
            int type, boolean[] rotation, float[] angleFrom, float[] angleTo) {
        mMoveAllTypeD.ratio = new float[card.length];
        mMoveAllTypeD.card = new Card[card.length];
        mMoveAllTypeD.sx = new int[card.length];
        mMoveAllTypeD.sy = new int[card.length];
        mMoveAllTypeD.ex = new int[card.length];
        mMoveAllTypeD.ey = new int[card.length];
        mMoveAllTypeD.distance = new float[card.length];
        mMoveAllTypeD.delay = new int[card.length];
        mMoveAllTypeD.rotation = new boolean[card.length];
        mMoveAllTypeD.angleFrom = new float[card.length];
        mMoveAllTypeD.angleTo = new float[card.length];
        for (int i=0; i<card.length; i++) {
            mMoveAllTypeD.card[i] = card[i];
            mMoveAllTypeD.sx[i] = bmpStart[i].getPosX();
            mMoveAllTypeD.sy[i] = bmpStart[i].getPosY();
            mMoveAllTypeD.ex[i] = bmpEnd[i].getPosX();
            mMoveAllTypeD.ey[i] = bmpEnd[i].getPosY();
            mMoveAllTypeD.distance[i] = getDistance(mMoveAllTypeD.sx[i], mMoveAllTypeD.sy[i],
                    mMoveAllTypeD.ex[i], mMoveAllTypeD.ey[i]);
            if (rotation == null) mMoveAllTypeD.rotation[i] = false;
            else mMoveAllTypeD.rotation[i] = rotation[i];
            if (angleFrom == null) mMoveAllTypeD.angleFrom[i] = 0;
            else mMoveAllTypeD.angleFrom[i] = angleFrom[i];
            if (angleTo == null) mMoveAllTypeD.angleTo[i] = 0;
            else mMoveAllTypeD.angleTo[i] = angleTo[i];
        }
        mMoveAllTypeD.type = type;
        // Entries past delay's length stay 0, meaning no delay; delay must not be longer than
        // card.
        for (int i=0; i<delay.length; i++) {
            mMoveAllTypeD.delay[i] = delay[i];
        }
        synchronized (main.getHolder()) {
            mMoveAllLayout = new MotionMoveAllLayout();
            mMoveAllLayout.card = new Card[card.length];
            mMoveAllLayout.posX = new int[card.length];
            mMoveAllLayout.posY = new int[card.length];
            mMoveAllLayout.rotation = new boolean[card.length];
            mMoveAllLayout.angle = new float[card.length];
        }
    }

    /**
     * Same flow as the staggered move with caller-given delay slots.
     */
    boolean animationMoveAllTypeD() {
        setMotion();
        if (motionTimeMove == 0) return false;
        if (mMoveAllTypeD.card.length == 0) return false;
        boolean moveFlg = false;
        for (int i=0; i<mMoveAllTypeD.distance.length; i++) {
            if (mMoveAllTypeD.distance[i] != 0) {
                moveFlg = true;
            }
        }
        if (!moveFlg) return false;
        boolean endAll = true;
        for (int i=0; i<mMoveAllTypeD.card.length; i++) {
            int time = (int) (motionTimeMove * (mMoveAllTypeD.distance[i] / cardWidth));
            if (time <= 0) {
                mMoveAllTypeD.ratio[i] = 1;
                continue;
            }
            // Example at 100 percent: a card in slot 3 starts 450 ms after the clock starts.
            float rate = anmManager.runningRateWithDelay(time, motionTimeMoveDelay * mMoveAllTypeD.delay[i]);
            if (rate < 1) {
                endAll = false;
            }
            if (rate < 0) mMoveAllTypeD.ratio[i] = 0;
            else if (rate > 1) mMoveAllTypeD.ratio[i] = 1;
            else mMoveAllTypeD.ratio[i] = rate;
        }
        drawMotionMoveAllTypeD(mMoveAllTypeD);
        return (endAll) ? false : true;
    }

    void drawMotionMoveAllTypeD(MotionMoveAllTypeD mma) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                if (mma.type == AM_FRONT) {
                    drawLayout(canvas);
                }
                int count = 0;
                for (int i=0; i<mma.card.length; i++) {
                    if (mma.ratio[i] != 1) continue;
                    if (mma.type == AM_LAYOUT) {
                        setMotionMoveAllLayout(mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio[i], count++,
                                mma.rotation[i], mma.angleFrom[i], mma.angleTo[i]);
                    } else {
                        drawMotionCard(canvas, mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio[i], mma.rotation[i],
                                mma.angleFrom[i], mma.angleTo[i]);
                    }
                }
                for (int i=mma.card.length-1; i>=0; i--) {
                    if (mma.ratio[i] == 1) continue;
                    if (mma.type == AM_LAYOUT) {
                        setMotionMoveAllLayout(mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio[i], count++,
                                mma.rotation[i], mma.angleFrom[i], mma.angleTo[i]);
                    } else {
                        drawMotionCard(canvas, mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio[i], mma.rotation[i],
                                mma.angleFrom[i], mma.angleTo[i]);
                    }
                }
                if (mma.type == AM_BACK || mma.type == AM_LAYOUT) {
                    drawLayout(canvas);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * One card flipping while it moves, both driven by the same progress.
     */
    class MotionFlipAndMove {
        Card card;
        int sx;
        int sy;
        int ex;
        int ey;
        float distance;
        int type;
        boolean rotation;
        float angleFrom;
        float angleTo;
        float ratio;
    }

    void setMotionFlipAndMove(Card card, DrawBitmap bmpStart, DrawBitmap bmpEnd) {
        setMotionFlipAndMove(card, bmpStart, bmpEnd, AM_FRONT, false, 0, 0);
    }

    void setMotionFlipAndMove(Card card, DrawBitmap bmpStart, DrawBitmap bmpEnd, int type) {
        setMotionFlipAndMove(card, bmpStart, bmpEnd, type, false, 0, 0);
    }

    void setMotionFlipAndMove(Card card, DrawBitmap bmpStart, DrawBitmap bmpEnd,
            int type, boolean rotate, float angleFrom, float angleTo) {
        mFlipAndMove.card = card;
        mFlipAndMove.sx = bmpStart.getPosX();
        mFlipAndMove.sy = bmpStart.getPosY();
        mFlipAndMove.ex = bmpEnd.getPosX();
        mFlipAndMove.ey = bmpEnd.getPosY();
        mFlipAndMove.distance = getDistance(mFlipAndMove.sx, mFlipAndMove.sy, mFlipAndMove.ex, mFlipAndMove.ey);
        mFlipAndMove.type = type;
        mFlipAndMove.rotation = rotate;
        mFlipAndMove.angleFrom = angleFrom;
        mFlipAndMove.angleTo = angleTo;
        mMoveLayout = new MotionMoveLayout();
        mFlipLayout = new MotionFlipLayout();
    }

    /**
     * Timed by the flip time, not by distance, so any move takes one flip's length.
     */
    boolean animationFlipAndMove() {
        setMotion();
        if (motionTimeFlip == 0) return false;
        float rate = anmManager.runningRate(motionTimeFlip);
        if (rate > 1) mFlipAndMove.ratio = 1;
        else if (rate < 0) mFlipAndMove.ratio = 0;
        else mFlipAndMove.ratio = rate;
        drawMotionFlipAndMove(mFlipAndMove);
        return (rate > 1) ? false : true;
    }

    /**
     * The move position is computed first and the flip is centred on it, so the card shrinks and
     * grows around its moving position.
     */
    void drawMotionFlipAndMove(MotionFlipAndMove mfm) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                if (mfm.type == AM_FRONT) {
                    drawLayout(canvas);
                }
                setMotionMoveLayout(mfm.card, mfm.sx, mfm.ex, mfm.sy, mfm.ey, mfm.ratio,
                        mfm.rotation, mfm.angleFrom, mfm.angleTo);
                // Reads mMoveLayout just filled above, so that record must exist;
                // setMotionFlipAndMove creates it.
                setMotionFlipLayout(mfm.card, mMoveLayout.posX, mMoveLayout.posY, mfm.ratio,
                        mfm.rotation, mfm.angleFrom, mfm.angleTo);
                if (mfm.type != AM_LAYOUT) {
                    float angle = getAngle(mfm.angleFrom, mfm.angleTo, mfm.ratio);
                    if (mFlipLayout.reverse) {
                        main.drawBitmapResizeWithoutRatio(canvas, bmpCardBack,
                                mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1f,
                                mfm.rotation, angle);
                    } else {
                        main.drawBitmapResizeWithoutRatio(canvas, getDrawBitmapCard(mfm.card),
                                mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1f,
                                mfm.rotation, angle);
                    }
                }
                if (mfm.type == AM_BACK || mfm.type == AM_LAYOUT) {
                    drawLayout(canvas);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Cards spreading from or gathering into one spot, all sharing one progress value.
     */
    class MotionSlide {
        Card[] card;
        int[] sx;
        int[] sy;
        int[] ex;
        int[] ey;
        float[] distance;
        float maxDistance;
        float ratio;
    }

    /**
     * Each card's offset from bmpEnd is i × (dx, dy); with dx 20 and three cards the offsets are
     * 0, 20 and 40, so card 0 does not move.
     */
    void setMotionSlide(Card[] card, DrawBitmap bmpEnd, int dx, int dy, boolean reverse) {
        mSlide.card = new Card[card.length];
        mSlide.sx = new int[card.length];
        mSlide.sy = new int[card.length];
        mSlide.ex = new int[card.length];
        mSlide.ey = new int[card.length];
        mSlide.distance = new float[card.length];
        float maxDistance = 0;
        for (int i=0; i<card.length; i++) {
            mSlide.card[i] = card[i];
            // reverse starts the cards stacked at bmpEnd and fans them out; otherwise they start
            // fanned and gather onto bmpEnd.
            if (reverse) {
                mSlide.sx[i] = bmpEnd.getPosX();
                mSlide.sy[i] = bmpEnd.getPosY();
                mSlide.ex[i] = bmpEnd.getPosX() + dx * i;
                mSlide.ey[i] = bmpEnd.getPosY() + dy * i;
            } else {
                mSlide.sx[i] = bmpEnd.getPosX() + dx * i;
                mSlide.sy[i] = bmpEnd.getPosY() + dy * i;
                mSlide.ex[i] = bmpEnd.getPosX();
                mSlide.ey[i] = bmpEnd.getPosY();
            }
            mSlide.distance[i] = getDistance(mSlide.sx[i], mSlide.sy[i], mSlide.ex[i], mSlide.ey[i]);
            if (maxDistance < mSlide.distance[i]) {
                maxDistance = mSlide.distance[i];
            }
        }
        mSlide.maxDistance = maxDistance;
    }

    /**
     * Timed by the slide time per card width of the longest path.
     */
    boolean animationSlide() {
        setMotion();
        if (motionTimeSlide == 0) return false;
        if (mSlide.card.length == 0) return false;
        int time = (int) (motionTimeSlide * (mSlide.maxDistance / cardWidth));
        if (time <= 0) return false;
        float rate = anmManager.runningRate(time);
        if (rate > 1) mSlide.ratio = 1;
        else if (rate < 0) mSlide.ratio = 0;
        else mSlide.ratio = rate;
        drawMotionSlide(mSlide);
        return (rate > 1) ? false : true;
    }

    /**
     * The slide has no draw-order type: layout first, cards on top in index order.
     */
    void drawMotionSlide(MotionSlide ms) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                drawLayout(canvas);
                for (int i=0; i<ms.card.length; i++) {
                    drawMotionCard(canvas, ms.card[i], ms.sx[i], ms.ex[i],
                            ms.sy[i], ms.ey[i], ms.ratio);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Without rotation.
     */
    void drawMotionCard(Canvas canvas, Card card, int sx, int ex,
            int sy, int ey, float ratio) {
        drawMotionCard(canvas, card, sx, ex, sy, ey, ratio, false, 0, 0);
    }

    void drawMotionCard(Canvas canvas, Card card, int sx, int ex,
            int sy, int ey, float ratio, boolean rotate, float angleFrom, float angleTo) {
        // Linear interpolation; from 100 to 300 at progress 0.25 the offset is 50, so the card is
        // drawn at 150. Cards reporting getReverse are drawn with the back image.
        int x = (int) ((ex - sx) * ratio);
        int y = (int) ((ey - sy) * ratio);
        if (card.getReverse()) {
            drawBitmapWithoutRatio(canvas, bmpCardBack, sx+x, sy+y, ratio,
                    rotate, angleFrom, angleTo);
        } else {
            drawBitmapWithoutRatio(canvas, getDrawBitmapCard(card), sx+x, sy+y, ratio,
                    rotate, angleFrom, angleTo);
        }
    }

    /**
     * The angle progress is capped at 1 even if a larger ratio is passed.
     */
    void drawBitmapWithoutRatio(Canvas canvas, DrawBitmap bmp, int x, int y, float ratio,
            boolean rotate, float angleFrom, float angleTo) {
        if (rotate) {
            float angle = getAngle(angleFrom, angleTo, ratio > 1 ? 1 : ratio);
            main.drawBitmapRotateWithoutRatio(canvas, bmp, x, y, angle);
        } else {
            main.drawBitmapWithoutRatio(canvas, bmp, x, y);
        }
    }

    /**
     * Flip position, horizontal scale and whether the back or face shows.
     */
    class MotionFlipLayout {
        Card card;
        int posX;
        int posY;
        float rate;
        boolean reverse;
        boolean rotation;
        float angle;
    }

    /**
     * Below half progress the back shows and its scale shrinks from 1 to 0; above half the face
     * shows and grows from 0 to 1, shifted so the card stays centred. Example: 100 px card, no
     * rotation, progress 0.25: back at scale 0.5, shifted 25 px right.
     */
    void setMotionFlipLayout(Card card, int sx, int sy, float ratio,
            boolean rotate, float angleFrom, float angleTo) {
        // For a card whose getReverse is false the progress is mirrored, so the flip runs through
        // the two halves in the opposite order.
        if (!card.getReverse()) ratio = 1 - ratio;
        float angle = getAngle(angleFrom, angleTo, ratio);
        int baseWidth = getFlipBaseWidth(angle);
        if (0.5f > ratio) {
            float rate = (0.5f - ratio) / 0.5f;
            int w = getFlipDiffX(baseWidth, angle, rate);
            int h = getFlipDiffY(baseWidth, angle, rate);
            mFlipLayout.card = card;
            mFlipLayout.posX = sx + w;
            mFlipLayout.posY = sy + h;
            mFlipLayout.rate = rate;
            mFlipLayout.reverse = true;
            mFlipLayout.rotation = rotate;
            mFlipLayout.angle = angle;
        } else {
            float rate = (ratio - 0.5f) / 0.5f;
            int w = getFlipDiffX(baseWidth, angle, rate);
            int h = getFlipDiffY(baseWidth, angle, rate);
            mFlipLayout.card = card;
            mFlipLayout.posX = sx + w;
            mFlipLayout.posY = sy + h;
            mFlipLayout.rate = rate;
            mFlipLayout.reverse = false;
            mFlipLayout.rotation = rotate;
            mFlipLayout.angle = angle;
        }
    }

    /**
     * Group flip layout; the scale and back-or-face flag are shared, positions and angles are per
     * card.
     */
    class MotionFlipAllLayout {
        Card[] card;
        int[] posX;
        int[] posY;
        float rate;
        boolean reverse;
        boolean[] rotation;
        float[] angle;
    }

    void setMotionFlipAllLayout(Card[] card, int[] sx, int[] sy, float ratio,
            boolean[] rotate, float[] angleFrom, float[] angleTo) {
        // The whole group follows card[0]'s side, so mixed groups all flip the same way; card must
        // not be empty.
        if (!card[0].getReverse()) ratio = 1 - ratio;
        mFlipAllLayout.card = new Card[card.length];
        mFlipAllLayout.posX = new int[card.length];
        mFlipAllLayout.posY = new int[card.length];
        mFlipAllLayout.rotation = new boolean[card.length];
        mFlipAllLayout.angle = new float[card.length];
        for (int i=0; i<card.length; i++) {
            float angle = getAngle(angleFrom[i], angleTo[i], ratio);
            int baseWidth = getFlipBaseWidth(angle);
            if (0.5f > ratio) {
                float rate = (0.5f - ratio) / 0.5f;
                int w = getFlipDiffX(baseWidth, angle, rate);
                int h = getFlipDiffY(baseWidth, angle, rate);
                mFlipAllLayout.card[i] = card[i];
                mFlipAllLayout.posX[i] = sx[i] + w;
                mFlipAllLayout.posY[i] = sy[i] + h;
                mFlipAllLayout.rate = rate;
                mFlipAllLayout.reverse = true;
                mFlipAllLayout.rotation[i] = rotate[i];
                mFlipAllLayout.angle[i] = angle;
            } else {
                float rate = (ratio - 0.5f) / 0.5f;
                int w = getFlipDiffX(baseWidth, angle, rate);
                int h = getFlipDiffY(baseWidth, angle, rate);
                mFlipAllLayout.card[i] = card[i];
                mFlipAllLayout.posX[i] = sx[i] + w;
                mFlipAllLayout.posY[i] = sy[i] + h;
                mFlipAllLayout.rate = rate;
                mFlipAllLayout.reverse = false;
                mFlipAllLayout.rotation[i] = rotate[i];
                mFlipAllLayout.angle[i] = angle;
            }
        }
    }

    /**
     * Interpolated position and angle for one moving card.
     */
    class MotionMoveLayout {
        Card card;
        int posX;
        int posY;
        boolean rotation;
        float angle;
    }

    /**
     * Same interpolation as drawMotionCard, stored instead of drawn.
     */
    void setMotionMoveLayout(Card card, int sx, int ex, int sy, int ey,
            float ratio, boolean rotate, float angleFrom, float angleTo) {
        mMoveLayout.card = card;
        mMoveLayout.posX = sx + (int) ((ex - sx) * ratio);
        mMoveLayout.posY = sy + (int) ((ey - sy) * ratio);
        mMoveLayout.rotation = rotate;
        mMoveLayout.angle = getAngle(angleFrom, angleTo, ratio);
    }

    /**
     * Per-card positions for group moves, sized when the motion is set up.
     */
    class MotionMoveAllLayout {
        Card[] card;
        int[] posX;
        int[] posY;
        boolean[] rotation;
        float[] angle;
    }

    /**
     * count must be below the sizes chosen in the matching setMotionX call.
     */
    void setMotionMoveAllLayout(Card card, int sx, int ex, int sy, int ey, float ratio,
            int count, boolean rotate, float angleFrom, float angleTo) {
        mMoveAllLayout.card[count] = card;
        mMoveAllLayout.posX[count] = sx + (int) ((ex - sx) * ratio);
        mMoveAllLayout.posY[count] = sy + (int) ((ey - sy) * ratio);
        mMoveAllLayout.rotation[count] = rotate;
        mMoveAllLayout.angle[count] = getAngle(angleFrom, angleTo, ratio);
    }

    /**
     * Dropped under the holder lock so a frame sees either the old records or null, never a mix.
     */
    void initMotionLayout() {
        synchronized (main.getHolder()) {
            mFlipLayout = null;
            mFlipAllLayout = null;
            mMoveLayout = null;
            mMoveAllLayout = null;
        }
    }

    /**
     * Straight-line pixel distance; (0,0) to (30,40) gives 50.
     */
    float getDistance(int x1, int y1, int x2, int y2) {
        int x = x1 - x2;
        int y = y1 - y2;
        return (float) Math.sqrt(x*x + y*y);
    }

    /**
     * Shrinking offset along the card's rotated width axis: at angle 0 all of it is along x, at 90
     * all of it along y.
     */
    int getFlipDiffX(int baseWidth, float angle, float rate) {
        float value = (float) Math.abs(baseWidth * Math.cos(Math.toRadians((angle<0)?-angle:angle)));
        return (int) (value * (1 - rate));
    }

    int getFlipDiffY(int baseWidth, float angle, float rate) {
        float value = (float) Math.abs(baseWidth * Math.sin(Math.toRadians((angle<0)?-angle:angle)));
        return (int) (value * (1 - rate));
    }

    /**
     * Half a card width; with zoom setting 3 it stays at that, otherwise it is scaled between 1
     * and the y/x screen ratio by the angle's sine. Example: 100 px card, ratios 1.2 and 1.0,
     * angle 90 gives 60; angle 0 gives 50.
     */
    int getFlipBaseWidth(float angle) {
        int baseWidth = cardWidth;
        if (main.settings.getZoom() == 3) {
            baseWidth = (int) (baseWidth / 2f);
        } else {
            float ratio = main.getRatioY() / main.getRatioX();
            ratio = Math.abs((float) Math.sin(Math.toRadians(angle))) * (ratio-1) + 1;
            baseWidth = (int) (baseWidth * ratio / 2f);
        }
        return baseWidth;
    }

    /**
     * An arbitrary bitmap moving in a line with optional zoom.
     */
    class MotionMoveImage {
        DrawBitmap bmp;
        int sx;
        int sy;
        int ex;
        int ey;
        float distance;
        int type;
        boolean zoom;
        float zoomFrom;
        float zoomTo;
        float ratio;
        int time;
    }

    /**
     * No zoom: both scales 1.
     */
    void setMotionMoveImage(DrawBitmap bmp, DrawBitmap bmpStart, DrawBitmap bmpEnd, int time) {
        setMotionMoveImage(bmp, bmpStart, bmpEnd, time, AM_FRONT, false, 1, 1);
    }

    void setMotionMoveImage(DrawBitmap bmp, DrawBitmap bmpStart, DrawBitmap bmpEnd, int time,
            int type) {
        setMotionMoveImage(bmp, bmpStart, bmpEnd, time, type, false, 1, 1);
    }

    void setMotionMoveImage(DrawBitmap bmp, DrawBitmap bmpStart, DrawBitmap bmpEnd, int time,
            int type, boolean zoom, float zoomFrom, float zoomTo) {
        mMoveImage.bmp = bmp;
        mMoveImage.sx = bmpStart.getPosX();
        mMoveImage.sy = bmpStart.getPosY();
        mMoveImage.ex = bmpEnd.getPosX();
        mMoveImage.ey = bmpEnd.getPosY();
        mMoveImage.distance = getDistance(mMoveImage.sx, mMoveImage.sy, mMoveImage.ex, mMoveImage.ey);
        mMoveImage.time = time;
        mMoveImage.type = type;
        mMoveImage.zoom = zoom;
        mMoveImage.zoomFrom = zoomFrom;
        mMoveImage.zoomTo = zoomTo;
    }

    /**
     * The caller's time is per card width and is not scaled by the animation rate; zero time or
     * zero distance ends at once.
     */
    boolean animationMoveImage() {
        setMotion();
        if (mMoveImage.time == 0) return false;
        if (mMoveImage.distance == 0) return false;
        // Example: time 100 over 200 px with 100 px cards lasts 200 ms.
        int time = (int) (mMoveImage.time * (mMoveImage.distance / cardWidth));
        if (time <= 0) return false;
        float rate = anmManager.runningRate(time);
        if (rate > 1) mMoveImage.ratio = 1;
        else if (rate < 0) mMoveImage.ratio = 0;
        else mMoveImage.ratio = rate;
        drawMotionMoveImage(mMoveImage);
        return (rate > 1) ? false : true;
    }

    void drawMotionMoveImage(MotionMoveImage mm) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                if (mm.type == AM_FRONT) {
                    drawLayout(canvas);
                }
                drawMotionImage(canvas, mm.bmp, mm.sx, mm.ex, mm.sy, mm.ey, mm.ratio,
                        mm.zoom, mm.zoomFrom, mm.zoomTo);
                if (mm.type == AM_BACK || mm.type == AM_LAYOUT) {
                    drawLayout(canvas);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Zoom scales around the bitmap's centre: 100 px wide at 1.5 shifts left by 25 px, and the
     * height shifts the same way.
     */
    void drawMotionImage(Canvas canvas, DrawBitmap bmp, int sx, int ex, int sy, int ey,
            float ratio, boolean zoom, float zoomFrom, float zoomTo) {
        int x = (int) ((ex - sx) * ratio);
        int y = (int) ((ey - sy) * ratio);
        if (!zoom) {
            main.drawBitmapWithoutRatio(canvas, bmp, x+sx, y+sy);
        } else {
            // Zoom changes linearly with progress.
            float zoomRatio = zoomFrom + (zoomTo - zoomFrom) * ratio;
            int posX = x - (int) ((zoomRatio - 1) * bmp.getWidth() / 2 + 0.5f);
            int posY = y - (int) ((zoomRatio - 1) * bmp.getHeight() / 2 + 0.5f);
            main.drawBitmapResizeWithoutRatio(canvas, bmp, posX+sx, posY+sy, zoomRatio, zoomRatio);
        }
    }

    /**
     * One played card moves via setMotionMove while the cards in card2 move alongside it in
     * mMoveAll, each held at the fixed angle when rotate2 is set.
     */
    void setMotionPlayCard(Card card, DrawBitmap bmpStart, DrawBitmap bmpEnd, int type, boolean rotate,
            float angleFrom, float angleTo, Card[] card2, DrawBitmap[] bmpStart2,
            DrawBitmap[] bmpEnd2, boolean rotate2, float angle) {
        setMotionMove(card, bmpStart, bmpEnd, type, rotate, angleFrom, angleTo);
        mMoveAll.card = new Card[card2.length];
        mMoveAll.sx = new int[card2.length];
        mMoveAll.sy = new int[card2.length];
        mMoveAll.ex = new int[card2.length];
        mMoveAll.ey = new int[card2.length];
        mMoveAll.distance = new float[card2.length];
        float maxDistance = 0;
        mMoveAll.rotation = new boolean[card2.length];
        mMoveAll.angleFrom = new float[card2.length];
        mMoveAll.angleTo = new float[card2.length];
        for (int i=0; i<card2.length; i++) {
            mMoveAll.card[i] = card2[i];
            mMoveAll.sx[i] = bmpStart2[i].getPosX();
            mMoveAll.sy[i] = bmpStart2[i].getPosY();
            mMoveAll.ex[i] = bmpEnd2[i].getPosX();
            mMoveAll.ey[i] = bmpEnd2[i].getPosY();
            mMoveAll.distance[i] = getDistance(mMoveAll.sx[i], mMoveAll.sy[i],
                    mMoveAll.ex[i], mMoveAll.ey[i]);
            if (maxDistance < mMoveAll.distance[i]) {
                maxDistance = mMoveAll.distance[i];
            }
            // With rotate2 the start and end angles are equal, so the cards keep one angle the
            // whole way.
            if (!rotate2) {
                mMoveAll.rotation[i] = false;
                mMoveAll.angleFrom[i] = 0;
                mMoveAll.angleTo[i] = 0;
            } else {
                mMoveAll.rotation[i] = true;
                mMoveAll.angleFrom[i] = angle;
                mMoveAll.angleTo[i] = angle;
            }
        }
        mMoveAll.maxDistance = maxDistance;
        mMoveAll.type = type;
        // Both layout records are rebuilt under the holder lock for the AM_LAYOUT path.
        synchronized (main.getHolder()) {
            mMoveLayout = new MotionMoveLayout();
            mMoveAllLayout = new MotionMoveAllLayout();
            mMoveAllLayout.card = new Card[card2.length];
            mMoveAllLayout.posX = new int[card2.length];
            mMoveAllLayout.posY = new int[card2.length];
            mMoveAllLayout.rotation = new boolean[card2.length];
            mMoveAllLayout.angle = new float[card2.length];
        }
    }

    /**
     * Timed by the played card's path; the companions copy its progress, so all finish together,
     * and a played card with no distance ends the whole animation at once.
     */
    boolean animationPlayCard() {
        setMotion();
        if (motionTimeMove == 0) return false;
        if (mMove.distance == 0) return false;
        int time = (int) (motionTimeMove * (mMove.distance / cardWidth));
        if (time <= 0) return false;
        float rate = anmManager.runningRate(time);
        if (rate > 1) mMove.ratio = 1;
        else if (rate < 0) mMove.ratio = 0;
        else mMove.ratio = rate;
        mMoveAll.ratio = mMove.ratio;
        drawMotionPlayCard(mMove, mMoveAll);
        return (rate > 1) ? false : true;
    }

    /**
     * The played card is drawn before the companions, which therefore sit on top; the draw-order
     * type of the played card governs the layout for both.
     */
    void drawMotionPlayCard(MotionMove mm, MotionMoveAll mma) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                if (mm.type == AM_FRONT) {
                    drawLayout(canvas);
                }
                if (mm.type == AM_LAYOUT) {
                    setMotionMoveLayout(mm.card, mm.sx, mm.ex, mm.sy, mm.ey, mm.ratio,
                            mm.rotation, mm.angleFrom, mm.angleTo);
                } else {
                    drawMotionCard(canvas, mm.card, mm.sx, mm.ex, mm.sy, mm.ey, mm.ratio,
                            mm.rotation, mm.angleFrom, mm.angleTo);
                }
                for (int i=0; i<mma.card.length; i++) {
                    if (mma.type == AM_LAYOUT) {
                        setMotionMoveAllLayout(mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio, i,
                                mma.rotation[i], mma.angleFrom[i], mma.angleTo[i]);
                    } else {
                        drawMotionCard(canvas, mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio, mma.rotation[i],
                                mma.angleFrom[i], mma.angleTo[i]);
                    }
                }
                if (mm.type == AM_BACK || mm.type == AM_LAYOUT) {
                    drawLayout(canvas);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Like setMotionPlayCard, but the played card also flips on its way.
     */
    void setMotionPlayCardFlip(Card card, DrawBitmap bmpStart, DrawBitmap bmpEnd, int type,
            boolean rotate, float angleFrom, float angleTo, Card[] card2, DrawBitmap[] bmpStart2,
            DrawBitmap[] bmpEnd2, boolean rotate2, float angle) {
        setMotionFlipAndMove(card, bmpStart, bmpEnd, type, rotate, angleFrom, angleTo);
        mMoveAll.card = new Card[card2.length];
        mMoveAll.sx = new int[card2.length];
        mMoveAll.sy = new int[card2.length];
        mMoveAll.ex = new int[card2.length];
        mMoveAll.ey = new int[card2.length];
        mMoveAll.distance = new float[card2.length];
        float maxDistance = 0;
        mMoveAll.rotation = new boolean[card2.length];
        mMoveAll.angleFrom = new float[card2.length];
        mMoveAll.angleTo = new float[card2.length];
        for (int i=0; i<card2.length; i++) {
            mMoveAll.card[i] = card2[i];
            mMoveAll.sx[i] = bmpStart2[i].getPosX();
            mMoveAll.sy[i] = bmpStart2[i].getPosY();
            mMoveAll.ex[i] = bmpEnd2[i].getPosX();
            mMoveAll.ey[i] = bmpEnd2[i].getPosY();
            mMoveAll.distance[i] = getDistance(mMoveAll.sx[i], mMoveAll.sy[i],
                    mMoveAll.ex[i], mMoveAll.ey[i]);
            if (maxDistance < mMoveAll.distance[i]) {
                maxDistance = mMoveAll.distance[i];
            }
            if (!rotate2) {
                mMoveAll.rotation[i] = false;
                mMoveAll.angleFrom[i] = 0;
                mMoveAll.angleTo[i] = 0;
            } else {
                mMoveAll.rotation[i] = true;
                mMoveAll.angleFrom[i] = angle;
                mMoveAll.angleTo[i] = angle;
            }
        }
        mMoveAll.maxDistance = maxDistance;
        mMoveAll.type = type;
        synchronized (main.getHolder()) {
            mMoveLayout = new MotionMoveLayout();
            mFlipLayout = new MotionFlipLayout();
            mMoveAllLayout = new MotionMoveAllLayout();
            mMoveAllLayout.card = new Card[card2.length];
            mMoveAllLayout.posX = new int[card2.length];
            mMoveAllLayout.posY = new int[card2.length];
            mMoveAllLayout.rotation = new boolean[card2.length];
            mMoveAllLayout.angle = new float[card2.length];
        }
    }

    /**
     * Unlike the plain flip-and-move, this one is timed by the move time per card width of the
     * played card's path.
     */
    boolean animationPlayCardFlip() {
        setMotion();
        if (motionTimeMove == 0) return false;
        // A zero-length path makes the time 0 and ends the animation at once.
        int time = (int) (motionTimeMove * (mFlipAndMove.distance / cardWidth));
        if (time <= 0) return false;
        float rate = anmManager.runningRate(time);
        if (rate > 1) mFlipAndMove.ratio = 1;
        else if (rate < 0) mFlipAndMove.ratio = 0;
        else mFlipAndMove.ratio = rate;
        mMoveAll.ratio = mFlipAndMove.ratio;
        drawMotionPlayCardFlip(mFlipAndMove, mMoveAll);
        return (rate > 1) ? false : true;
    }

    /**
     * Same layering as drawMotionPlayCard, with the flip drawn centred on the moving position.
     */
    void drawMotionPlayCardFlip(MotionFlipAndMove mfm, MotionMoveAll mma) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                if (mfm.type == AM_FRONT) {
                    drawLayout(canvas);
                }
                setMotionMoveLayout(mfm.card, mfm.sx, mfm.ex, mfm.sy, mfm.ey, mfm.ratio,
                        mfm.rotation, mfm.angleFrom, mfm.angleTo);
                setMotionFlipLayout(mfm.card, mMoveLayout.posX, mMoveLayout.posY, mfm.ratio,
                        mfm.rotation, mfm.angleFrom, mfm.angleTo);
                if (mfm.type != AM_LAYOUT) {
                    float angle = getAngle(mfm.angleFrom, mfm.angleTo, mfm.ratio);
                    if (mFlipLayout.reverse) {
                        main.drawBitmapResizeWithoutRatio(canvas, bmpCardBack,
                                mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1f,
                                mfm.rotation, angle);
                    } else {
                        main.drawBitmapResizeWithoutRatio(canvas, getDrawBitmapCard(mfm.card),
                                mFlipLayout.posX, mFlipLayout.posY, mFlipLayout.rate, 1f,
                                mfm.rotation, angle);
                    }
                }
                for (int i=0; i<mma.card.length; i++) {
                    if (mma.type == AM_LAYOUT) {
                        setMotionMoveAllLayout(mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio, i,
                                mma.rotation[i], mma.angleFrom[i], mma.angleTo[i]);
                    } else {
                        drawMotionCard(canvas, mma.card[i], mma.sx[i], mma.ex[i],
                                mma.sy[i], mma.ey[i], mma.ratio, mma.rotation[i],
                                mma.angleFrom[i], mma.angleTo[i]);
                    }
                }
                if (mfm.type == AM_BACK || mfm.type == AM_LAYOUT) {
                    drawLayout(canvas);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * A staggered deal: per-card paths, owners and progress, plus per-hand fan settings (seat,
     * anchor, spacing, rotation) used to lay out cards that have landed.
     */
    class MotionDeal {
        Card[] card;
        int[] sx;
        int[] sy;
        int[] ex;
        int[] ey;
        float[] distance;
        int type;
        boolean[] rotation;
        float[] angleFrom;
        float[] angleTo;
        int[] player;
        float[] ratio;
        int[] handPlayer;
        int[] handX;
        int[] handY;
        int[] handMargin;
        boolean[] handRotation;
        float[] handAngle;
    }

    void setMotionDeal(Card[] card, DrawBitmap[] bmpStart, DrawBitmap[] bmpEnd, int[] player,
            int[] handPlayer, int[] handX, int[] handY, int[] handMargin, boolean[] handRotation,
            float[] handAngle) {
        setMotionDeal(card, bmpStart, bmpEnd, player, handPlayer, handX, handY, handMargin,
                handRotation, handAngle, AM_FRONT, null, null, null);
    }

    void setMotionDeal(Card[] card, DrawBitmap[] bmpStart, DrawBitmap[] bmpEnd, int[] player,
            int[] handPlayer, int[] handX, int[] handY, int[] handMargin, boolean[] handRotation,
            float[] handAngle, int type) {
        setMotionDeal(card, bmpStart, bmpEnd, player, handPlayer, handX, handY, handMargin,
                handRotation, handAngle, type, null, null, null);
    }

    /**
     * Null rotation or angle arrays default to none and 0; player must be at least as long as
     * card.
     */
    void setMotionDeal(Card[] card, DrawBitmap[] bmpStart, DrawBitmap[] bmpEnd, int[] player,
            int[] handPlayer, int[] handX, int[] handY, int[] handMargin, boolean[] handRotation,
            float[] handAngle, int type, boolean[] rotation, float[] angleFrom, float[] angleTo) {
        mDeal.ratio = new float[card.length];
        mDeal.card = new Card[card.length];
        mDeal.sx = new int[card.length];
        mDeal.sy = new int[card.length];
        mDeal.ex = new int[card.length];
        mDeal.ey = new int[card.length];
        mDeal.distance = new float[card.length];
        mDeal.rotation = new boolean[card.length];
        mDeal.angleFrom = new float[card.length];
        mDeal.angleTo = new float[card.length];
        mDeal.player = new int[card.length];
        for (int i=0; i<card.length; i++) {
            mDeal.card[i] = card[i];
            mDeal.sx[i] = bmpStart[i].getPosX();
            mDeal.sy[i] = bmpStart[i].getPosY();
            mDeal.ex[i] = bmpEnd[i].getPosX();
            mDeal.ey[i] = bmpEnd[i].getPosY();
            mDeal.distance[i] = getDistance(mDeal.sx[i], mDeal.sy[i], mDeal.ex[i], mDeal.ey[i]);
            if (rotation == null) mDeal.rotation[i] = false;
            else mDeal.rotation[i] = rotation[i];
            if (angleFrom == null) mDeal.angleFrom[i] = 0;
            else mDeal.angleFrom[i] = angleFrom[i];
            if (angleTo == null) mDeal.angleTo[i] = 0;
            else mDeal.angleTo[i] = angleTo[i];
            mDeal.player[i] = player[i];
        }
        mDeal.type = type;
        // The other hand arrays are copied using handPlayer's length, so each must be at least
        // that long.
        mDeal.handPlayer = new int[handPlayer.length];
        mDeal.handX = new int[handX.length];
        mDeal.handY = new int[handY.length];
        mDeal.handMargin = new int[handMargin.length];
        mDeal.handRotation = new boolean[handRotation.length];
        mDeal.handAngle = new float[handAngle.length];
        for (int i=0; i<handPlayer.length; i++) {
            mDeal.handPlayer[i] = handPlayer[i];
            mDeal.handX[i] = handX[i];
            mDeal.handY[i] = handY[i];
            mDeal.handMargin[i] = handMargin[i];
            mDeal.handRotation[i] = handRotation[i];
            mDeal.handAngle[i] = handAngle[i];
        }
    }

    /**
     * Same stagger as the type C move: card i starts motionTimeMoveDelay × i later.
     */
    boolean animationDeal() {
        setMotion();
        if (motionTimeMove == 0) return false;
        if (mDeal.card.length == 0) return false;
        boolean moveFlg = false;
        for (int i=0; i<mDeal.distance.length; i++) {
            if (mDeal.distance[i] != 0) {
                moveFlg = true;
            }
        }
        if (!moveFlg) return false;
        boolean endAll = true;
        for (int i=0; i<mDeal.card.length; i++) {
            int time = (int) (motionTimeMove * (mDeal.distance[i] / cardWidth));
            if (time <= 0) {
                mDeal.ratio[i] = 1;
                continue;
            }
            // Example at 100 percent: with ten cards the last one starts 1350 ms after the first.
            float rate = anmManager.runningRateWithDelay(time, motionTimeMoveDelay * i);
            if (rate < 1) {
                endAll = false;
            }
            if (rate < 0) mDeal.ratio[i] = 0;
            else if (rate > 1) mDeal.ratio[i] = 1;
            else mDeal.ratio[i] = rate;
        }
        drawMotionDeal(mDeal);
        return (endAll) ? false : true;
    }

    /**
     * Landed cards first, then cards still in flight from last to first, so the earliest dealt
     * card in flight is on top.
     */
    void drawMotionDeal(MotionDeal md) {
        synchronized (main.getHolder()) {
            Canvas canvas = main.getHolder().lockCanvas();
            if (canvas == null) return;
            try {
                drawBackground(canvas);
                if (md.type == AM_FRONT) {
                    drawLayout(canvas);
                }
                // Landed cards are drawn here in their hand layout rather than at their raw end
                // positions.
                drawMotionDealNonMoveCard(canvas, md);
                for (int i=md.card.length-1; i>=0; i--) {
                    if (md.ratio[i] >= 1) continue;
                    drawMotionCard(canvas, md.card[i], md.sx[i], md.ex[i],
                            md.sy[i], md.ey[i], md.ratio[i], md.rotation[i],
                            md.angleFrom[i], md.angleTo[i]);
                }
                if (md.type == AM_BACK || md.type == AM_LAYOUT) {
                    drawLayout(canvas);
                }
                drawForeground(canvas);
            } finally {
                main.getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Landed cards owned by SOUTH1 or NOPLAYER are drawn at their end points; for each listed hand
     * the landed cards are re-laid as a centred fan that widens as more cards land.
     */
    void drawMotionDealNonMoveCard(Canvas canvas, MotionDeal md) {
        for (int i=0; i<md.card.length; i++) {
            if (md.ratio[i] < 1) continue;
            // Only these two owners keep their exact end position.
            if (md.player[i] == -1 || md.player[i] == 0) {
                drawMotionCard(canvas, md.card[i], md.sx[i], md.ex[i], md.sy[i],
                        md.ey[i], md.ratio[i], md.rotation[i], md.angleFrom[i], md.angleTo[i]);
            }
        }
        // set marks which cards belong to this hand and have landed; handMax counts them.
        for (int hp=0; hp<md.handPlayer.length; hp++) {
            int player = md.handPlayer[hp];
            boolean[] set = new boolean[md.card.length];
            int handMax = checkNonMoveCard(md, player, set);
            int handX = md.handX[hp];
            int handY = md.handY[hp];
            int margin = md.handMargin[hp];
            boolean rotation = md.handRotation[hp];
            float angle = md.handAngle[hp];
            // Each seat centres its fan along its own axis; other seats start from 0,0.
            if (player == AD_SOUTH2) {
                handX = getHandStartPos(handX, margin, handMax);
            } else if (player == AD_WEST) {
                handY = getHandStartPos(handY, margin, handMax);
            } else if (player == AD_NORTH) {
                handX = getHandStartPos(handX, margin, handMax);
            } else if (player == AD_EAST) {
                handY = getHandStartPos(handY, margin, handMax);
            } else {
                handX = 0;
                handY = 0;
            }
            int posX = 0;
            int posY = 0;
            int count = 0;
            // count is the card's place among landed cards of this hand, in deal order.
            for (int status=0; status<md.card.length; status++) {
                if (!set[status]) continue;
                if (player == AD_SOUTH2) {
                    posX = handX + (margin * count);
                    posY = handY;
                } else if (player == AD_WEST) {
                    posX = handX;
                    posY = handY + (margin * count);
                } else if (player == AD_NORTH) {
                    // North and east fill from the far end, so their first card lands last in the
                    // row.
                    posX = handX + (margin * (handMax - count - 1));
                    posY = handY;
                } else if (player == AD_EAST) {
                    posX = handX;
                    posY = handY + (margin * (handMax - count - 1));
                }
                drawMotionCard(canvas, md.card[status], posX, posX, posY, posY,
                        md.ratio[status], rotation, angle, angle);
                count++;
            }
        }
    }

    /**
     * Marks and counts the cards that have landed in the given player's hand; all other flags are
     * set false.
     */
    int checkNonMoveCard(MotionDeal md, int player, boolean[] view) {
        int count = 0;
        for (int i=0; i<md.card.length; i++) {
            if (md.ratio[i] >= 1 && md.player[i] == player) {
                view[i] = true;
                count++;
            } else {
                view[i] = false;
            }
        }
        return count;
    }

    /**
     * Shifts the start back by half the fan's span; four cards 30 px apart start 45 px before the
     * centre, and one card sits at the centre.
     */
    int getHandStartPos(int posX, int margin, int count) {
        if (count <= 1) {
            return posX;
        } else {
            return posX - (int) (margin * (count-1) / 2f);
        }
    }

    /**
     * Linear interpolation; 0 to 90 at 0.5 gives 45.
     */
    float getAngle(float angleFrom, float angleTo, float ratio) {
        return angleFrom + (angleTo - angleFrom) * ratio;
    }

    /**
     * Suit and rank are one-based here, so suit 2, rank 13 reads bmpCard[1][12].
     */
    DrawBitmap getDrawBitmapCard(Card card) {
        if (card.isJoker()) return bmpCardJoker;
        int suit = card.getSuit();
        int rank = card.getRank();
        return bmpCard[suit-1][rank-1];
    }
}
