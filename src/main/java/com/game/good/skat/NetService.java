/*
 * Declares what a network game session provides: lifecycle steps, string messages exchanged with
 * the server or an indexed client, seating and player type handling, player names, dialogs and
 * connection status. The constants name connection roles, resume flags, player count codes and
 * seat player types.
 */
package com.game.good.skat;

import java.io.IOException;

public interface NetService {
	static final int TYPE_SERVER = 0;
	static final int TYPE_CLIENT = 1;
	static final int RESUME_NO = 0;
	static final int RESUME_YES = 1;
	/**
	 * Count codes start at 0 for two players, so they are codes, not the count itself.
	 */
	static final int PLAYER_COUNT_TWO = 0;
	static final int PLAYER_COUNT_THREE = 1;
	static final int PLAYER_COUNT_FOUR = 2;
	/**
	 * Seat kinds: none, dealer, up to three network players and two AI players.
	 */
	static final int PLAYER_TYPE_NONE = 0;
	static final int PLAYER_TYPE_DEALER = 1;
	static final int PLAYER_TYPE_NET1 = 2;
	static final int PLAYER_TYPE_NET2 = 3;
	static final int PLAYER_TYPE_NET3 = 4;
	static final int PLAYER_TYPE_AI1 = 5;
	static final int PLAYER_TYPE_AI2 = 6;

	public void init(int resume);
	public void prepare();
	public void next();
	public void pause();
	public void resume();
	public void stop();
	/**
	 * Message calls carry Strings and may throw IOException when the connection fails.
	 */
	public void write(String data) throws IOException;
	public void writeToClient(int connectionIndex, String data) throws IOException;
	public void writeToServer(String data) throws IOException;
	public String read() throws IOException;
	public String read(boolean dataCheckFlg) throws IOException;
	public String readFromClient(int connectionIndex) throws IOException;
	public String readFromClient(int connectionIndex, boolean dataCheckFlg) throws IOException;
	public String readFromServer() throws IOException;
	public void showConnected();
	public void showLostConnectionMessage();
	public boolean checkAllConnect();
	public boolean checkResume();
	public int getConnectionIndex(int id);
	public int getConnectionType();
	public int getAICount();
	public int getPlayerCount();
	public void setPlayerIndex(int seatID);
	public int getPlayerIndex();
	public int getPlayerIndex(int index, int playerCount);
	public int[] getPlayerType();
	public int getPlayerType(int seatID);
	public void setPlayerType(int[] type);
	public void shufflePlayer();
	public void setServerSeatingDialog();
	public boolean isConnected();
	public int getClientCount();
	public String[] getPlayerName();
	public void setPlayerName(String[] name);
	public void changeState(int newState);
	public void setResumingData(int[] type, String[] name);
	public void closeDialog();
	public void end();
	public void clean();
	public void releaseConnection();
}
