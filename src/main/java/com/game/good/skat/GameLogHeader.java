/*
 * Holds one game-log header record (a date string, a win flag, a rank and a file name) and
 * converts it to and from a single tab-separated line. getDataString writes the four fields in a
 * fixed order and setDataString reads them back in that same order, so the two must change
 * together.
 */
package com.game.good.skat;

import com.game.good.common.Common;

public class GameLogHeader {

    static final String DELIM = "\t";

    String date;
    boolean winner;
    int rank;
    String fileName;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    public boolean getWinner() {
        return winner;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setDataString(String dataString) {
        // The -1 limit keeps trailing empty fields, so "d\ttrue\t2\t" still yields four parts with
        // an empty fileName; fewer than four parts throws ArrayIndexOutOfBoundsException, and a
        // non-numeric rank throws NumberFormatException.
        String[] data = dataString.split(DELIM, -1);
        int index = 0;

        date = data[index++];
        winner = Boolean.parseBoolean(data[index++]);
        rank = Integer.parseInt(data[index++]);
        fileName = data[index++];
    }

    public String getDataString() {
        String[] data = {
            date,
            String.valueOf(winner),
            String.valueOf(rank),
            fileName
        };

        return (Common.joinStringArray(data, DELIM));
    }
}
