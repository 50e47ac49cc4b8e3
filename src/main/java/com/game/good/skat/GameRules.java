/*
 * Turns the online game settings held in a GameSettings into readable text taken from Android
 * string resources. getSettingInfo reads each setting and passes it to a per-setting getter. The
 * getters turn an int into its decimal text and look it up through getEntryFromArray, or pick one
 * of two strings for a boolean through getEntryFromBoolean. Each setting becomes a label line
 * followed by a value line and a blank line, and the Ramsch sub-settings appear only under
 * conditions on earlier values.
 */
package com.game.good.skat;

import android.content.Context;
import android.content.res.Resources;

public class GameRules {

    /**
     * Source of every string and string array looked up here; each lookup goes through it at call
     * time.
     */
    Context context;

    public GameRules(Context context) {
        this.context = context;
    }

    /**
     * Info stored in GameSettings -> String
     */
    public String getSettingInfo(GameSettings settings) {
        // Each block has the form "label\nvalue\n\n", so the result ends with a blank line after
        // the last shown setting.
        StringBuilder builder = new StringBuilder();
        Resources resources = context.getResources();

        builder.append(resources.getString(R.string.p_players) + "\n");
        builder.append(getPlayers(settings.getNetPlayers()) + "\n\n");

        builder.append(resources.getString(R.string.p_tournament) + "\n");
        builder.append(getTournament(settings.getNetTournament()) + "\n\n");

        builder.append(resources.getString(R.string.p_games) + "\n");
        builder.append(getGames(settings.getNetGames()) + "\n\n");

        builder.append(resources.getString(R.string.p_grand) + "\n");
        builder.append(getGrand(settings.getNetGrand()) + "\n\n");

        builder.append(resources.getString(R.string.p_null) + "\n");
        builder.append(getNullGame(settings.getNetNullGame()) + "\n\n");

        builder.append(resources.getString(R.string.p_hand_game) + "\n");
        builder.append(getHandGame(settings.getNetHandGame()) + "\n\n");

        builder.append(resources.getString(R.string.p_concede) + "\n");
        builder.append(getConcede(settings.getNetConcede()) + "\n\n");

        builder.append(resources.getString(R.string.p_game_shortcut) + "\n");
        builder.append(getGameShortcut(settings.getNetGameShortcut()) + "\n\n");

        builder.append(resources.getString(R.string.p_kontra) + "\n");
        builder.append(getKontra(settings.getNetKontra()) + "\n\n");

        builder.append(resources.getString(R.string.p_subcategory_ramsch) + "\n");
        builder.append(getRamschPoints(settings.getNetRamschPoints()) + "\n\n");
        // When the Ramsch points value is 3, both virgin blocks are left out; otherwise the virgin
        // block is shown, and a virgin value of 3 in turn leaves out the two-virgins block.
        if (settings.getNetRamschPoints() != 3) {
            builder.append(resources.getString(R.string.p_ramsch_virgin) + "\n");
            builder.append(getRamschVirgin(settings.getNetRamschVirgin()) + "\n\n");
            if (settings.getNetRamschVirgin() != 3) {
                builder.append(resources.getString(R.string.p_ramsch_two_virgins) + "\n");
                builder.append(getRamschTwoVirgins(settings.getNetRamschTwoVirgins()) + "\n\n");
            }
        }

        return (builder.toString());
    }

    /**
     * Entries loaded from strings
     */
    public String getPlayers(int value) {
        // The int is looked up as its decimal text, e.g. 4 becomes "4", so the values array must
        // hold that exact text.
        return (getPlayers(String.valueOf(value)));
    }

    /**
     * Entries loaded from strings
     */
    public String getPlayers(String value) {
        return (getEntryFromArray(R.array.pe_players, R.array.pv_players, value));
    }

    /**
     * Entries loaded from strings
     */
    public String getNetAILevel(int value) {
        return (getNetAILevel(String.valueOf(value)));
    }

    /**
     * Entries loaded from strings
     */
    public String getNetAILevel(String value) {
        return (getEntryFromArray(R.array.pe_net_ai_level, R.array.pv_net_ai_level, value));
    }

    /**
     * Entries loaded from strings
     */
    public String getTournament(boolean value) {
        // Boolean settings need no value array: true selects the enable string, false the disable
        // string.
        return (getEntryFromBoolean(R.string.p_tournament_enable, R.string.p_tournament_disable, value));
    }

    /**
     * Unlike the other int getters, this one does no resource lookup: it goes to getGames(String),
     * which returns the text unchanged, e.g. 36 gives "36".
     */
    public String getGames(int value) {
        return (getGames(String.valueOf(value)));
    }

    /**
     * Entries loaded from strings
     */
    public String getGrand(int value) {
        return (getGrand(String.valueOf(value)));
    }

    /**
     * Entries loaded from strings
     */
    public String getGrand(String value) {
        return (getEntryFromArray(R.array.pe_grand, R.array.pv_grand, value));
    }

    /**
     * Entries loaded from strings
     */
    public String getNullGame(int value) {
        return (getNullGame(String.valueOf(value)));
    }

    /**
     * Entries loaded from strings
     */
    public String getNullGame(String value) {
        return (getEntryFromArray(R.array.pe_null, R.array.pv_null, value));
    }

    /**
     * Entries loaded from strings
     */
    public String getHandGame(int value) {
        return (getHandGame(String.valueOf(value)));
    }

    /**
     * Entries loaded from strings
     */
    public String getHandGame(String value) {
        return (getEntryFromArray(R.array.pe_hand_game, R.array.pv_hand_game, value));
    }

    /**
     * Entries loaded from strings
     */
    public String getConcede(boolean value) {
        return (getEntryFromBoolean(R.string.p_concede_enable, R.string.p_concede_disable, value));
    }

    /**
     * Entries loaded from strings
     */
    public String getGameShortcut(boolean value) {
        return (getEntryFromBoolean(R.string.p_game_shortcut_enable, R.string.p_game_shortcut_disable, value));
    }

    /**
     * Entries loaded from strings
     */
    public String getKontra(boolean value) {
        return (getEntryFromBoolean(R.string.p_kontra_enable, R.string.p_kontra_disable, value));
    }

    /**
     * Entries loaded from strings
     */
    public String getRamschPoints(int value) {
        return (getRamschPoints(String.valueOf(value)));
    }

    /**
     * Entries loaded from strings
     */
    public String getRamschPoints(String value) {
        return (getEntryFromArray(R.array.pe_ramsch_points, R.array.pv_ramsch_points, value));
    }

    /**
     * Entries loaded from strings
     */
    public String getRamschVirgin(int value) {
        return (getRamschVirgin(String.valueOf(value)));
    }

    /**
     * Entries loaded from strings
     */
    public String getRamschVirgin(String value) {
        return (getEntryFromArray(R.array.pe_ramsch_virgin, R.array.pv_ramsch_virgin, value));
    }

    /**
     * Entries loaded from strings
     */
    public String getRamschTwoVirgins(int value) {
        return (getRamschTwoVirgins(String.valueOf(value)));
    }

    /**
     * Entries loaded from strings
     */
    public String getRamschTwoVirgins(String value) {
        return (getEntryFromArray(R.array.pe_ramsch_two_virgins, R.array.pv_ramsch_two_virgins, value));
    }

    /**
     * Both strings are fetched from resources on each call, so the result follows the current
     * locale's resources.
     */
    String getEntryFromBoolean(int enableId, int disableId, boolean value) {
        return ((value) ? context.getResources().getString(enableId) : context.getResources().getString(disableId));
    }

    /**
     * The two resource arrays are parallel: the label for values[i] is entries[i], so entries must
     * be at least as long as values.
     */
    String getEntryFromArray(int entryArrayId, int valueArrayId, String preferenceValue) {
        Resources resources = context.getResources();
        String[] entries = resources.getStringArray(entryArrayId);
        String[] values = resources.getStringArray(valueArrayId);

        for (int i = 0; i < values.length; i++) {
            // Matching is exact string equality, so "04" does not match "4"; if a value appears
            // twice, the first index wins.
            if (preferenceValue.equals(values[i])) {
                return (entries[i]);
            }
        }

        // An unmatched value gives an empty string, so getSettingInfo prints an empty value line
        // rather than failing.
        return ("");
    }

    /**
     * The number of games is shown as is
     */
    public String getGames(String value) {
        return (value);
    }
}
