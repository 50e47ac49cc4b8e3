package com.game.good.skat;

public class PanelView extends GeneralPanelView {

    DrawBitmap bmpAreaBtn1;
    DrawBitmap bmpAreaBtn2;
    DrawBitmap bmpAreaCardS;
    DrawBitmap bmpAreaScore;
    Card dragCard;
    boolean logSkatSCheck;
    int[] logSkatSValue;
    int netFirstDealer;
    boolean netOnlineRematch;
    int[] netOnlineStateRematch;
    DrawBitmap[] bmpAreaSkatS = new DrawBitmap[2];
    DrawBitmap[] bmpAreaHandS = new DrawBitmap[10];
    boolean netSaveFlg = false;

    /**
     * The interstitial is loaded only after play has begun, so doNewgame can show it.
     */
    @Override
    void initNewgameEnd() {
        if (main.engine.getPlaying()) {
            main.context.loadInterstitial();
        }
    }

    @Override
    void doNewgame() {
        // Replays never show the interstitial.
        if (!main.context.isReplayMode()) {
            if (main.engine.getPlaying()) {
                main.context.showInterstitial();
            }
        }
    }

    /**
     * Seat 1 is skipped. The local AI level is used only for an offline game with opponent setting
     * 1; every other case uses the net AI level.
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
     * Saving requires the save setting, plus either opponent setting 1 or a net game that set
     * netSaveFlg.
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
     * Dispatches completion of the finished animation by its category. Unknown categories are
     * ignored.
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

    @Override
    void aiturn() {
        closeBanner();
        if (main.context.isReplayMode()) {
            aiturnLog();
            return;
        }
        int turn = main.engine.getTurn();
        // A seat that is not AI-driven locally, such as a remote human or a disconnected net AI,
        // is waited for through the network instead.
        if (!checkAIPlayer(turn)) {
            doNetRead();
            return;
        }
        BrainManager brain = main.getBrainManager(turn);
        // Without a brain for this seat the turn is left untouched.
        if (brain == null) return;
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
            if (brain.checkSkat()) {
                clickSkat();
            } else {
                clickSkatPass();
            }
        }
        else if (main.engine.getState() == 11) {
            // The same array both places the cards and is passed to the skat-done step.
            int[] c = brain.getSkat();
            setSkat(c);
            clickSkatDone(c);
        }
        else if (main.engine.getState() == 13) {
            main.engine.setContract1(brain.getContract1());
            main.engine.setTrumpSuit(brain.getTrumpSuit());
            main.engine.setContract2(brain.getContract2());
            clickContract();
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
            // Kontra is decided before a card is chosen. When it is declared, no card is played on
            // this call.
            if (checkKontra() && brain.checkKontra()) {
                clickKontra();
                return;
            }
            // The brain picks a card by key. If no hand card has that key, no card is clicked and
            // the turn does not advance here.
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
            if (brain.checkRekontra()) {
                clickRekontra();
            } else {
                clickKontraOk();
            }
        }
    }

    @Override
    void myturn() {
        closeBanner();
        if (main.context.isReplayMode()) {
            myturnLog();
        }
    }

    // Replays a logged opponent decision for the current engine state.
    void aiturnLog() {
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
            Integer datContract1 = (Integer) main.log.popLogValue();
            Integer datSuit = (Integer) main.log.popLogValue();
            Integer datContract2 = (Integer) main.log.popLogValue();
            main.engine.setContract1(datContract1);
            main.engine.setTrumpSuit(datSuit);
            main.engine.setContract2(datContract2);
            // The conceding flag was logged only when the conceding setting is on. The same
            // setting must therefore be in effect during replay, or the stream goes out of step.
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
            // The logged kontra flag exists only when kontra was possible. Short-circuit
            // evaluation keeps it from being popped otherwise.
            if (checkKontra() && (boolean) main.log.popLogValue()) {
                clickKontra();
                return;
            }
            Card[] c = main.engine.getHand();
            int key = (int) main.log.popLogValue();
            // If the logged card is not in the hand, the index is -1 and that is passed straight
            // to clickTrickCard.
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
                // Resetting the flag makes the next skat exchange read a fresh logged skat instead
                // of reusing the previous game's.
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

            // Each call performs at most one swap, putting a hand card holding a logged skat key
            // into the skat slot that lacks one. The turn is expected to come back here until the
            // skat matches, and only then is clickSkatDone called. For example, with skat {A,B}
            // and logged {A,C}, one swap moves C from the hand into slot 1.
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
            // A human trick play is replayed as selecting the hand card and then tapping the trick
            // frame.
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
     * True when every skat card's key appears in the logged skat.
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
     * Returns the first hand index holding any logged skat key, in the order of the logged keys,
     * or -1 if none is in the hand.
     */
    int checkLogSkatHandIndex(Card[] hand, int[] skatLog) {
        for (int i = 0; i < skatLog.length; i++) {
            int index = checkLogListIndex(hand, skatLog[i]);
            if (index != -1) return index;
        }
        return -1;
    }

    /**
     * Linear search by card key that skips null slots. Returns -1 when the key is absent.
     */
    int checkLogListIndex(Card[] list, int key) {
        for (int i = 0; i < list.length; i++) {
            if (list[i] != null && list[i].getKey() == key) return i;
        }
        return -1;
    }

    /**
     * The first call outside engine state 0 marks play as started and hides the banner. After
     * that, the call does nothing.
     */
    void closeBanner() {
        if (main.engine.getPlaying()) return;
        if (main.engine.getState() != 0) {
            main.engine.setPlaying(true);
            main.context.setShowBanner(false);
        }
    }

    /**
     * Index 1 is always the local player. In a net game, a seat counts as AI only if it is a net
     * AI seat and the connection is up.
     */
    boolean checkAIPlayer(int playerIdx) {
        if (playerIdx == 1) return false;
        if (checkNet()) {
            if (!checkNetAI(playerIdx)) return false;
            if (main.net == null || !main.net.isConnected()) return false;
        }
        return true;
    }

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
     * Only seats driven by a local AI record the finished trick.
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
     * While the panel's own state is 9 or 10, every touch is ignored, including the score area.
     */
    @Override
    boolean clickEvent(int x, int y) {
        // Both local states reject input before any play or score handling is tried.
        if (state == 9) return false;
        if (state == 10) return false;
        if (clickEventPlay(x, y)) return true;
        if (bmpAreaScore.containsPos(x, y)) {
            clickScore();
            return true;
        }
        return false;
    }

    /**
     * Handles touches during play. A drag in progress or a card exchange takes priority over
     * buttons, so those checks must stay first.
     */
    boolean clickEventPlay(int x, int y) {
        if (main.context.isReplayMode()) {
            return clickEventLog(x, y);
        }
        // Engine state -1 swallows the touch without acting on it.
        if (main.engine.getState() == -1) return true;
        if (clickEventDragMove(x, y)) return true;
        if (clickExchangeCard(x, y)) return true;
        // A touch that neither moved nor dropped a dragged card cancels the drag and reports the
        // event as unhandled.
        if (dragCard != null) {
            dragCard = null;
            return false;
        }
        if (state == 4) return false;
        if (checkGameStateNone()) {
            if (bmpAreaBtn1.containsPos(x, y)) {
                clickDeal();
                return true;
            }
        }
        // Past this point only the local player (index 1) may act, and only while the panel state
        // is 6.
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
            // Hand areas are scanned from the last to the first, so where card images overlap the
            // later one wins. Empty hand slots are skipped.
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
            // With conceding enabled, the second button opens the contract dialog in conceding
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
            if (bmpAreaCardS.containsPos(x, y)) {
                clickTrickFrame();
                return true;
            }
            // The kontra button is shared with button 1 and only responds while checkKontra()
            // allows it.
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
            // In engine state 20 a touch anywhere advances the trick check.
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
     * AI seats and the local seat are ignored. Each remaining seat is mapped to its net index
     * before its rematch state is read.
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
     * During replay only the score area and dealing in engine state 0 respond. Everything else
     * returns false.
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
     * In a live game the dealt layout is logged and the AIs are prepared. In replay the logged
     * layout replaces the dealt one, and it must be the first value popped for the deal.
     */
    void initDeal() {
        setPlaying();
        setTitleBar();
        if (checkNet()) {
            initNetGame();
        }
        if (!main.context.isReplayMode()) {
            brainInitGame();
            // The layout is recorded before play so that a replay can reproduce the same deal.
            main.log.data.addData("d:layout", main.engine.getCardLayout());
            main.context.loadInterstitial();
        } else {
            CardLayout c = (CardLayout) main.log.popLogValue();
            main.engine.setCardLayout(c);
        }
        drawView();
    }

}
