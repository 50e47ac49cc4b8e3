/*
 * Plays two card sound effects through a SoundPool that allows two streams at once, built only
 * while sound is enabled. Each playback's stream id is kept so stop, pause, resume and volume
 * changes can act on it. An id of 0 means nothing was started.
 */
package com.game.good.skat;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {
    public static final int SOUND_POOL = 2;

    public static final int SE_NONE = 0;
    public static final int SE_CARD1 = 1;
    public static final int SE_CARD2 = 2;

    SoundPool pool;

    int se1;
    int se2;

    int streamSe1;
    int streamSe2;

    boolean init;
    Main main;

    public SoundManager(Main main) {
        this.main = main;
        this.init = false;
        // The pool is built at construction, and again by each init() call after the sound setting
        // changes.
        init();
    }

    public void init() {
        // The old pool is released first, so repeated calls do not leak pools.
        if(init) {
            release();
            init = false;
        }

        if(!main.settings.getSound()) {
            return;
        }

        pool = new SoundPool(SOUND_POOL, AudioManager.STREAM_MUSIC, 0);

        se1 = pool.load(main.context, R.raw.se_card1, 1);
        se2 = pool.load(main.context, R.raw.se_card2, 1);

        streamSe1 = 0;
        streamSe2 = 0;

        // `init` is set only when a pool was built, so the next call releases only a pool that
        // exists.
        init = true;
    }

    public void play(int index) {
        // Loop 0 plays the sound once.
        play(index, 0);
    }

    public void play(int index, int loop) {
        if(!main.settings.getSound()) {
            return;
        }
        // アニメーションなしの設定では鳴らさない
        if(main.settings.getAnimation() == 6) {
            return;
        }
        if(main.vPanel.state == 7 ||
           main.vPanel.saveFlg ||
           main.vPanel.skipReplayFlg) {
            return;
        }
        float vol = getVolume();
        if(index == SE_CARD1) {
            streamSe1 = pool.play(se1, vol, vol, 0, loop, 1.0f);
        } else if(index == SE_CARD2) {
            streamSe2 = pool.play(se2, vol, vol, 0, loop, 1.0f);
        }
    }

    public void stop() {
        // Checked first because while sound is off there may be no pool.
        if(!main.settings.getSound()) {
            return;
        }
        if(streamSe1 != 0) {
            pool.stop(streamSe1);
        }
        if(streamSe2 != 0) {
            pool.stop(streamSe2);
        }
    }

    public void pause() {
        if(!main.settings.getSound()) {
            return;
        }
        if(streamSe1 != 0) {
            pool.pause(streamSe1);
        }
        if(streamSe2 != 0) {
            pool.pause(streamSe2);
        }
    }

    public void resume() {
        if(!main.settings.getSound()) {
            return;
        }
        if(streamSe1 != 0) {
            pool.resume(streamSe1);
        }
        if(streamSe2 != 0) {
            pool.resume(streamSe2);
        }
    }

    public float getVolume() {
        // Converts the 0–100 setting to SoundPool's 0.0–1.0 range; 50 gives 0.5.
        return main.settings.getSoundVolume() / 100.0f;
    }

    public void setVolume() {
        if(!main.settings.getSound()) {
            return;
        }
        float vol = getVolume();
        if(streamSe1 != 0) {
            pool.setVolume(streamSe1, vol, vol);
        }
        if(streamSe2 != 0) {
            pool.setVolume(streamSe2, vol, vol);
        }
    }

    public void release() {
        if(pool == null) {
            return;
        }
        pool.release();
        pool = null;
    }
}
