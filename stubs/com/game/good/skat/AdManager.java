package com.game.good.skat;

/**
 * Stand-in for the ad service (banner, interstitial). It shows no ads: every call does nothing,
 * and backPressed() never consumes the Back key.
 */
public class AdManager {
    public AdManager(Skat activity) {
    }

    public void init() {
    }

    public void destroy() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public boolean backPressed() {
        return false;
    }

    public void initAdView() {
    }

    public void setShowBanner(boolean b) {
    }

    public void checkAd() {
    }

    public void loadInterstitial() {
    }

    public void showInterstitial() {
    }

    public void initAdSoundVolume() {
    }
}
