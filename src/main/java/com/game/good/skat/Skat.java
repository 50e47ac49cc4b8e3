/*
 * Forwards each lifecycle hook and ad call to a single AdManager, and in doPreference reloads the
 * settings and applies whatever changed. doPreference copies every setting first, then calls
 * settings.load(), then compares each copy with the reloaded value. Display and sound changes are
 * applied in place. Changes to players, AI or rules start a new game. It returns false for zoom,
 * graphics, button, title bar, theme, full screen, screen size and stretch changes, which it
 * leaves to the base class, and true when nothing is left to do.
 */
package com.game.good.skat;

public class Skat extends GeneralActivity {
    /**
     * Created with this activity and owned by it; every ad and lifecycle method below only
     * delegates here, so ad state lives in AdManager alone.
     */
    AdManager adManager = new AdManager(this);

    @Override
    void doCreate() {
        adManager.init();
    }

    @Override
    void doDestroy() {
        adManager.destroy();
    }

    @Override
    void doStart() {
        adManager.start();
    }

    @Override
    void doStop() {
        adManager.stop();
    }

    @Override
    void doResume() {
        adManager.resume();
    }

    @Override
    void doPause() {
        adManager.pause();
    }

    @Override
    boolean doBackPressed() {
        // The AdManager's answer goes back to the base class unchanged.
        return adManager.backPressed();
    }

    @Override
    void initAdView() {
        adManager.initAdView();
    }

    @Override
    public void setShowBanner(boolean b) {
        adManager.setShowBanner(b);
    }

    @Override
    public void checkAd() {
        adManager.checkAd();
    }

    @Override
    public void loadInterstitial() {
        adManager.loadInterstitial();
    }

    @Override
    public void showInterstitial() {
        adManager.showInterstitial();
    }

    @Override
    boolean doPreference() {
        // Without a Main there are no old values to compare, so it reports that nothing more is
        // needed.
        if(main == null) {
            return true;
        }
        // These copies must be taken before settings.load(); read afterwards, every comparison
        // below would be equal and no change would be applied.
        int playerNameSize = main.settings.getPlayerNameSize();
        int buttonPosition = main.settings.getButtonPosition();
        int buttonSize = main.settings.getButtonSize();
        int buttonImage = main.settings.getButtonImage();
        int control = main.settings.getControl();
        int screenOrientation = main.settings.getScreenOrientation();
        int screenSize = main.settings.getScreenSize();
        int zoom = main.settings.getZoom();
        int zoomWidth = main.settings.getZoomWidth();
        int zoomHeight = main.settings.getZoomHeight();
        boolean zoomStretch = main.settings.getZoomStretch();
        int backgroundColor = main.settings.getBackgroundColor();
        int cardBack = main.settings.getCardBack();
        int cardFace = main.settings.getCardFace();
        int scoreImage = main.settings.getScoreImage();
        int graphicsQuality = main.settings.getGraphicsQuality();
        boolean sound = main.settings.getSound();
        int soundVolume = main.settings.getSoundVolume();
        boolean titleBar = main.settings.getTitleBar();
        int theme = main.settings.getTheme();
        boolean fullScreen = main.settings.getFullScreen();
        int opponent = main.settings.getOpponent();
        int players = main.settings.getPlayers();
        int difficulty = main.settings.getDifficulty();
        int aiLevelW = main.settings.getAILevelW();
        int aiLevelN = main.settings.getAILevelN();
        int aiLevelE = main.settings.getAILevelE();
        int netAILevel = main.settings.getNetAILevel();
        int netAILevelW = main.settings.getNetAILevelW();
        int netAILevelN = main.settings.getNetAILevelN();
        int netAILevelE = main.settings.getNetAILevelE();
        int firstDealer = main.settings.getFirstDealer();
        boolean tournament = main.settings.getTournament();
        int games = main.settings.getGames();
        int grand = main.settings.getGrand();
        int nullGame = main.settings.getNullGame();
        int handGame = main.settings.getHandGame();
        boolean concede = main.settings.getConcede();
        boolean gameShortcut = main.settings.getGameShortcut();
        boolean kontra = main.settings.getKontra();
        int ramschPoints = main.settings.getRamschPoints();
        int ramschVirgin = main.settings.getRamschVirgin();
        int ramschTwoVirgins = main.settings.getRamschTwoVirgins();
        int logSize = main.settings.getLogSize();
        String playerName = main.settings.getPlayerName();

        //----------------------------------------------------------------------
        // 前回データのロード
        //----------------------------------------------------------------------
        main.settings.load();

        //----------------------------------------------------------------------
        // 表示更新
        //----------------------------------------------------------------------
        // プレイヤー名サイズ
        if(playerNameSize != main.settings.getPlayerNameSize()) {
            // Each display refresh below runs only for its own setting, so unchanged bitmaps are
            // not rebuilt.
            main.vPanel.initFontSize();
        }
        // 操作方法
        if(control != main.settings.getControl()) {
            main.vPanel.initSelectedCard();
        }
        // 背景
        if(backgroundColor != main.settings.getBackgroundColor()) {
            main.vPanel.changeBitmapBackground();
        }
        // ボタン画像
        if(buttonImage != main.settings.getButtonImage()) {
            main.vPanel.changeBitmapButton();
        }
        // カード（背景）
        if(cardBack != main.settings.getCardBack()) {
            main.vPanel.changeBitmapCardBack();
        }
        // カード（表）
        if(cardFace != main.settings.getCardFace()) {
            main.vPanel.changeBitmapCardFace();
        }
        // スコア
        if(scoreImage != main.settings.getScoreImage()) {
            main.vPanel.changeBitmapScore();
        }
        // サウンド
        if(sound != main.settings.getSound()) {
            // Turning sound on or off rebuilds the SoundPool; init() releases the old pool and
            // builds none when sound is now off.
            main.soundManager.init();
        }
        // サウンドボリューム
        if(soundVolume != main.settings.getSoundVolume()) {
            // Changes the volume of streams already playing; when sound is off, setVolume returns
            // early.
            main.soundManager.setVolume();
        }
        // サウンド／サウンドボリューム
        if(sound != main.settings.getSound() || soundVolume != main.settings.getSoundVolume()) {
            // The ad's sound follows both settings, so it is updated when either one changed.
            adManager.initAdSoundVolume();
        }

        //----------------------------------------------------------------------
        // 新しくゲームを開始する
        //----------------------------------------------------------------------
        if(players != main.settings.getPlayers() ||
           opponent != main.settings.getOpponent() ||
           difficulty != main.settings.getDifficulty() ||
           aiLevelW != main.settings.getAILevelW() ||
           aiLevelN != main.settings.getAILevelN() ||
           aiLevelE != main.settings.getAILevelE() ||
           netAILevel != main.settings.getNetAILevel() ||
           netAILevelW != main.settings.getNetAILevelW() ||
           netAILevelN != main.settings.getNetAILevelN() ||
           netAILevelE != main.settings.getNetAILevelE() ||
           firstDealer != main.settings.getFirstDealer() ||
           tournament != main.settings.getTournament() ||
           games != main.settings.getGames() ||
           grand != main.settings.getGrand() ||
           nullGame != main.settings.getNullGame() ||
           handGame != main.settings.getHandGame() ||
           concede != main.settings.getConcede() ||
           gameShortcut != main.settings.getGameShortcut() ||
           kontra != main.settings.getKontra() ||
           ramschPoints != main.settings.getRamschPoints() ||
           ramschVirgin != main.settings.getRamschVirgin() ||
           ramschTwoVirgins != main.settings.getRamschTwoVirgins() ||
           logSize != main.settings.getLogSize()) {
            // マルチプレイを停止する
            if(main.net != null) {
                // Network play is stopped before the new game so the session does not outlive the
                // old rules.
                main.net.stop();
            }
            // 新しく開始する
            main.vPanel.newgame();
        } else {
            // プレイヤー名だけ変えた場合、タイトルバーを更新するだけ
            if(!playerName.equals(main.settings.getPlayerName())) {
                // A name-only change keeps the running game and only redraws the title bar.
                main.vPanel.setTitleBar();
            }
        }

        // For example, with zoom still 4 and zoomWidth changed, isInitGame becomes true. With zoom
        // 2 and the same width change it stays false and nothing happens.
        boolean isInitGame = false;
        if(zoomWidth != main.settings.getZoomWidth() ||
           zoomHeight != main.settings.getZoomHeight()) {
            // `zoom` holds the value from before the reload, so width and height only count when
            // the old zoom setting was 4.
            if(zoom == 4) {
                isInitGame = true;
            }
        }
        // ズーム
        if(zoom != main.settings.getZoom()) {
            isInitGame = true;
        }
        if(isInitGame) {
            // The early return skips the later checks, so a screen orientation change in the same
            // edit is not applied here.
            main.vPanel.zoomFlg = true;
            return false;
        }

        // These changes are not redrawn here; false passes them to the base class.
        if(graphicsQuality != main.settings.getGraphicsQuality() ||
           buttonPosition != main.settings.getButtonPosition() ||
           buttonSize != main.settings.getButtonSize()) {
            return false;
        }

        if(titleBar != main.settings.getTitleBar() ||
           theme != main.settings.getTheme() ||
           fullScreen != main.settings.getFullScreen() ||
           screenSize != main.settings.getScreenSize() ||
           zoomStretch != main.settings.getZoomStretch()) {
            return false;
        }

        // スクリーンオリエンテーション
        if(screenOrientation != main.settings.getScreenOrientation()) {
            // Orientation is applied in place, but only when none of the earlier checks returned
            // false.
            setScreenOrientation();
        }

        return true;
    }

    @Override
    void initGame() {
        // Guarded like doPreference: with no Main yet, there is no panel to restart.
        if(main != null) {
            main.vPanel.newgame();
        }
    }

    @Override
    void setNet() {
        if(main != null) {
            main.vPanel.setNet();
        }
    }
}
