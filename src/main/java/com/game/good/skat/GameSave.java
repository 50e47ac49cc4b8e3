/*
 * Persists two independent snapshots as Java-serialized objects in the app's private files: the
 * online settings from main.onlinePrivate, and the running game (panel state, engine, panel and
 * each AI brain with its level). A save removes any old file, fills a GameSaveSystemData or
 * GameSaveData holder from the live objects and writes it with ObjectOutputStream. A load checks
 * that the file exists, reads and casts the holder, and copies its contents back into the same
 * live objects. Checked I/O failures are reported as false instead of thrown, and each stream is
 * closed in finally.
 */
package com.game.good.skat;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class GameSave {

    /**
     * Bare names inside the app's files directory, used both by openFileOutput/openFileInput and
     * by existFile.
     */
    static final String FILENAME_SYSTEM = "save_system";
    static final String FILENAME = "save";

    /**
     * Supplies the Context and every live object that is saved or restored.
     */
    Main main;

    public GameSave(Main main) {
        this.main = main;
    }

    /** online settings */
    public boolean saveSystemData() {
        ObjectOutputStream stream = null;

        try {
            // The old snapshot is removed first; if the write then fails, a later load finds
            // either no file or a truncated one, and in both cases returns false.
            if (existSystemData()) {
                deleteSystemData();
            }

            GameSaveSystemData data = new GameSaveSystemData();
            data.saveData(main.onlinePrivate);
            stream = new ObjectOutputStream(main.context.openFileOutput(FILENAME_SYSTEM, Context.MODE_PRIVATE));
            stream.writeObject(data);
        } catch (FileNotFoundException e) {
            return (false);
        } catch (IOException e) {
            return (false);
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {}
        }

        return (true);
    }

    /** online settings */
    public boolean loadSystemData() {
        ObjectInputStream stream = null;

        try {
            // A missing file is reported as false before any stream is opened.
            if (!existSystemData()) {
                return (false);
            }

            stream = new ObjectInputStream(main.context.openFileInput(FILENAME_SYSTEM));
            // ClassNotFoundException is raised if the stored class cannot be resolved, and is
            // reported as false like the other read errors.
            GameSaveSystemData data = (GameSaveSystemData)stream.readObject();
            data.loadData(main.onlinePrivate);
        } catch (StreamCorruptedException e) {
            return (false);
        } catch (FileNotFoundException e) {
            return (false);
        } catch (IOException e) {
            return (false);
        } catch (ClassNotFoundException e) {
            return (false);
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {}
        }

        return (true);
    }

    public boolean existSystemData() {
        return (existFile(FILENAME_SYSTEM));
    }

    public boolean deleteSystemData() {
        return (deleteFile(FILENAME_SYSTEM));
    }

    /** the actual game */
    public boolean saveData() {
        ObjectOutputStream stream = null;

        try {
            if (existData()) {
                deleteData();
            }

            // The holder is sized by the number of brains, so the loop below fills one aiLevel and
            // one brain slot per entry of main.brain.
            GameSaveData data = new GameSaveData(main.brain.length);
            data.state = main.vPanel.state;
            data.engine.saveData(main.engine);
            data.panel.saveData(main.vPanel);
            for (int i = 0; i < data.brain.length; i++) {
                data.aiLevel[i] = main.brain[i].aiLevel;
                data.brain[i].saveData(main.brain[i].brain);
            }
            stream = new ObjectOutputStream(main.context.openFileOutput(FILENAME, Context.MODE_PRIVATE));
            stream.writeObject(data);
        } catch (FileNotFoundException e) {
            return (false);
        } catch (IOException e) {
            return (false);
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {}
        }

        return (true);
    }

    /** the actual game */
    public boolean loadData() {
        ObjectInputStream stream = null;

        try {
            if (!existData()) {
                return (false);
            }

            stream = new ObjectInputStream(main.context.openFileInput(FILENAME));
            GameSaveData data = (GameSaveData)stream.readObject();
            // Restores in the same order as saveData: panel state, engine, panel, then each brain.
            main.vPanel.state = data.state;
            data.engine.loadData(main.engine);
            data.panel.loadData(main.vPanel);
            // The loop follows the current main.brain length, so the saved arrays must hold at
            // least that many entries.
            for (int i = 0; i < main.brain.length; i++) {
                // Each brain is first reinitialised at its saved AI level, and only then is the
                // saved brain state copied into main.brain[i].brain.
                main.brain[i].init(data.aiLevel[i]);
                data.brain[i].loadData(main.brain[i].brain);
            }
        } catch (StreamCorruptedException e) {
            return (false);
        } catch (FileNotFoundException e) {
            return (false);
        } catch (IOException e) {
            return (false);
        } catch (ClassNotFoundException e) {
            return (false);
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {}
        }

        return (true);
    }

    public boolean existData() {
        return (existFile(FILENAME));
    }

    public boolean deleteData() {
        return (deleteFile(FILENAME));
    }

    boolean existFile(String filename) {
        // Builds the path from getFilesDir, the same directory that openFileOutput writes to.
        String filepath = main.context.getFilesDir().getPath() + "/" + filename;
        return (new File(filepath).exists());
    }

    boolean deleteFile(String filename) {
        // Context.deleteFile returns false when the file does not exist or could not be removed.
        return (main.context.deleteFile(filename));
    }
}
