/*
 * Runs the online-play flow for a 2 to 4 seat card game. A chain of AlertDialogs collects the
 * player's name, host or join role, private-room credentials and seat layout. Each network step
 * starts a short-lived RequestThread that sends one tab-separated request line, then parses a
 * length-prefixed reply on its own thread. Replies reach the UI thread as msgHandler message
 * codes, and each code picks the next dialog. Create and connect requests keep their socket and
 * loop in runRoom on server events. After a start event, a DataConnection reuses those streams and
 * queues per-sender payloads for the game's read and write calls.
 */
package com.game.good.skat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Random;

public class NetOnlineService implements NetService {
	/**
	 * Sent as a field in every create, list, info and connect request. ROOM_TYPE_PRIVATE also adds
	 * userID and userPassword, while ROOM_TYPE_PUBLIC leaves those fields empty. It also selects
	 * the dialog title in getDialogTitleID.
	 */
	final static int ROOM_TYPE_PUBLIC = 0;
	final static int ROOM_TYPE_PRIVATE = 1;

	final static int SERVER_USE_TYPE = 1;

	/**
	 * Codes that network threads post to msgHandler, so the dialog work they trigger runs on the
	 * handler's thread rather than the socket thread.
	 */
	final static int MSG_CONNECTED = 1;
	final static int MSG_FAILED_CONNECT_SERVER = 2;
	final static int MSG_FAILED_CONNECT_ROOM = 3;
	final static int MSG_GET_MESSAGE = 4;
	final static int MSG_GET_SERVER = 5;
	final static int MSG_GET_ROOM_LIST = 6;
	final static int MSG_GET_ROOM_INFO = 7;
	final static int MSG_CREATE_ROOM = 8;
	final static int MSG_CONNECT_ROOM = 9;
	final static int MSG_DISCONNECT = 10;
	final static int MSG_CLOSE = 11;

	/**
	 * States sent to the server by changeState, and received back for other players through
	 * requestChangeState; STATE_DISCONNECT is also applied locally by requestDisconnect.
	 */
	final static int STATE_NONE = 0;
	final static int STATE_RUN = 1;
	final static int STATE_PAUSE = 2;
	final static int STATE_DISCONNECT = 3;
	final static int STATE_REMATCH_NONE = 4;
	final static int STATE_REMATCH_OK = 5;
	final static int STATE_REMATCH_CANCEL = 6;

	final static int OWNER_INDEX = 0;
	/**
	 * Number of random swap attempts in shufflePlayer. An attempt that picks the same index twice
	 * is skipped, so fewer than this many swaps actually happen.
	 */
	final static int NET_SHUFFLE_COUNT = 400;

	/**
	 * The first tab-separated field of each request line. RequestThread.run chooses its reply
	 * parser by the prefix of the stored request, so these must stay distinct as prefixes.
	 */
	final static String REQ_GET_MESSAGE = "get message";
	final static String REQ_GET_SERVER = "get server";
	final static String REQ_GET_ROOM_LIST = "get room list";
	final static String REQ_GET_ROOM_INFO = "get room info";
	final static String REQ_CREATE_ROOM = "create room";
	final static String REQ_CONNECT_ROOM = "connect room";
	final static String REQ_READY = "ready";
	final static String REQ_SEND_DATA = ">";
	final static String REQ_CHANGE_STATE = "change state";
	final static String REQ_CLOSE = "close";

	/**
	 * Prefixes of the newline-terminated lines read by runRoom. A line starting with RES_SEND_DATA
	 * is a header whose payload bytes follow on the stream.
	 */
	final static String RES_CONNECTION = "connection";
	final static String RES_START = "start";
	final static String RES_SEND_DATA = "<";
	final static String RES_CHANGE_STATE = "change state";
	final static String RES_CLOSE = "close";
	final static String RES_DISCONNECT = "disconnect";

	/**
	 * readData returns any first reply line starting with this prefix unchanged, without parsing a
	 * length; the ERR_ codes below are then compared against it by exact equality.
	 */
	final static String ERR_PREFIX = "#";

	final static String ERR_REQ_GET_SERVER = "#10";
	final static String ERR_REQ_GET_ROOM_COUNT = "#20";
	final static String ERR_REQ_GET_ROOM_LIST = "#30";
	final static String ERR_REQ_GET_ROOM_INFO = "#40";
	final static String ERR_REQ_CREATE_ROOM = "#50";
	final static String ERR_REQ_CONNECT_ROOM = "#60";

	/**
	 * Written in place of a numeric target index when DataConnection.write sends one payload to
	 * every player.
	 */
	final static String DATA_ALL_PLAYERS = "@";

	GeneralActivity context;
	Main main;
	NetOnlineSettings onlineSettings;

	/**
	 * Lock for dataConnection access, the cancel flag check in failure paths, and the isConnected
	 * check in showWaitingDialog and requestConnection; dialog and connection setup lock on the
	 * service instead.
	 */
	Object objSync = new Object();

	/**
	 * Seat count of the table; the branches below handle only 2, 3 and 4.
	 */
	int playerNumber;
	/**
	 * The host's choice in showServerPlayerDialog; getPlayerCount turns it into the number of
	 * remote humans (index + 1 when there are more than 2 seats).
	 */
	int serverPlayerIndex;
	/**
	 * 0 for a new game and 1 for resume, matching the item order of showServerResumeDialog.
	 */
	int serverResumeIndex;
	int roomID;
	int roomIndex;
	int roomListIndex;
	/**
	 * 0 for host and 1 for join, matching the item order of showConnectionTypeDialog.
	 */
	int connectionType;
	/**
	 * Shown in the waiting dialog. A host starts at 1 of getConnectionNumber(); a joiner takes
	 * both values from the server's connect reply, and requestConnection updates the count.
	 */
	int connectionCount, connectionCountMax;
	int serverListIndex;

	String userID;
	String userPassword;
	String roomInfo;
	String messageData;

	/**
	 * Seat being edited in showServerSeatingItemDialog: Type1 is its current player type and Type2
	 * the chosen replacement; they start equal, so OK without a choice swaps nothing.
	 */
	int serverSeatingPlayerType1;
	int serverSeatingPlayerType2;
	/**
	 * Working copies of playerType and playerName edited by seating swaps, committed only by the
	 * seating dialog's OK button.
	 */
	int[] serverSeatingPlayerType;
	/**
	 * Candidate types and names for one seat, built by initServerSeatingItemData in the same
	 * order.
	 */
	int[] serverSeatingPlayerTypeItem;
	String[] serverSeatingPlayerName;
	String[] serverSeatingPlayerNameItem;

	/**
	 * Most recent request thread. Each start method cancels the previous one through
	 * releaseConnection before replacing it, and each instance can send only one request.
	 */
	RequestThread requestConnection;
	DataConnection dataConnection;

	NetOnlineServerData[] serverListData;
	NetOnlineRoomData[] roomListData;

	/**
	 * True from requestStart until RequestThread.close runs.
	 */
	boolean isConnected;
	/**
	 * One-shot guards: clean runs once per instance, and stop runs once per init.
	 */
	boolean isCleaned;
	boolean isStopped;
	/**
	 * True while runRoom is looping; closeRoom and showRematchDialog rely on it.
	 */
	boolean isRunningRoom;
	boolean saveId;

	String host;
	int port;
	int roomType;

	int[] playerType;
	String[] playerName;

	AlertDialog messageDialog;
	AlertDialog serverListDialog;
	AlertDialog roomListDialog;
	AlertDialog connectionTypeDialog;
	AlertDialog serverResumeDialog;
	AlertDialog inputPasswordDialog;
	AlertDialog inputNameDialog;
	AlertDialog serverPlayerDialog;
	AlertDialog serverSeatingDialog;
	AlertDialog serverSeatingItemDialog;
	AlertDialog waitingDialog;
	AlertDialog connectingDialog;
	AlertDialog errorDialog;
	AlertDialog rematchDialog;
	AlertDialog closeDialog;

	/**
	 * isStopped starts true, so stop does nothing until init has been called.
	 */
	public NetOnlineService(Main main) {
		this.main = main;
		context = main.context;
		serverPlayerIndex = 0;
		serverResumeIndex = 0;
		isConnected = false;
		isCleaned = false;
		isStopped = true;
		isRunningRoom = false;
		saveId = false;
		onlineSettings = new NetOnlineSettings(main);
	}

	/**
	 * Called before each online session with the seat count; resets the resume choice and the
	 * default host player choice.
	 */
	public void init(int playerNumber) {
		this.playerNumber = playerNumber;
		serverResumeIndex = 0;
		isStopped = false;
		initServerPlayerIndex();
	}

	/**
	 * Defaults to the largest human setup: 2→0, 3→1, 4→2, so getPlayerCount returns all opponents
	 * as remote (3 seats → 2 remote players). Other seat counts leave the old value.
	 */
	void initServerPlayerIndex() {
		if (playerNumber == 2) {
			serverPlayerIndex = 0;
		} else if (playerNumber == 3) {
			serverPlayerIndex = 1;
		} else if (playerNumber == 4) {
			serverPlayerIndex = 2;
		}
	}

	/**
	 * Entry point of the online flow: tears down earlier dialogs and sockets, and stops with an
	 * error message if no network is active. Without a saved name, the name dialog leads to
	 * startConnection, which fetches the server list over the network. With a saved name, a single
	 * built-in server entry is made, and the flow jumps straight to the connection type dialog.
	 */
	public void prepare() {
		try {
			closeDialog();
			releaseConnection();

			ConnectivityManager connectManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectManager.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				context.showMessage(getDialogTitleID(),
						R.string.online_err_connection);
				return;
			}

			if (main.settings.getOnlineName().trim().equals("")) {
				showInputNameDialog();
			} else {
				serverListData = new NetOnlineServerData[1];
				serverListData[0] = new NetOnlineServerData();
				serverListData[0].setAddress("game-server.example");
				serverListData[0].setPort(14438);
				startConnectionTypeDialog(0);
			}
		} catch (Exception e) {
			context.showMessage(getDialogTitleID(),
					R.string.online_err_connection);
		}
	}

	public void resume() {
		changeState(STATE_RUN);
	}

	public void pause() {
		changeState(STATE_PAUSE);
	}

	public void end() {
		if (requestConnection != null)
			requestConnection.closeRoom();
	}

	public void next() {
		showRematchDialog();
	}

	/**
	 * Only sent while isConnected; write failures are swallowed, so pause and resume never throw
	 * into the caller.
	 */
	public void changeState(int state) {
		try {
			if (isConnected)
				requestConnection.writeRequest(REQ_CHANGE_STATE + "\t" + state);
		} catch (Exception e) {
		}
	}

	public int getConnectionType() {
		return connectionType;
	}

	public boolean checkAllConnect() {
		return true;
	}

	public boolean isConnected() {
		return isConnected;
	}

	public boolean isCleaned() {
		return isCleaned;
	}

	/**
	 * True only when the host picked the resume item in showServerResumeDialog.
	 */
	public boolean checkResume() {
		return serverResumeIndex == 1;
	}

	public int getClientCount() {
		return getPlayerCount();
	}

	public String read() throws IOException {
		return read(true);
	}

	/**
	 * Returns the oldest queued payload from any sender, or null when none is queued. It throws
	 * IOException until requestStart has created dataConnection.
	 */
	public String read(boolean isDeleteData) throws IOException {
		synchronized (objSync) {
			if (dataConnection == null)
				throw new IOException();
			return dataConnection.read(isDeleteData);
		}
	}

	public void write(String data) throws IOException {
		synchronized (objSync) {
			if (dataConnection == null)
				throw new IOException();
			dataConnection.write(data);
		}
	}

	public String readFromClient(int index) throws IOException {
		return readFromClient(index, true);
	}

	/**
	 * Client index n is online index n + 1, because online index 0 is the host; e.g.
	 * readFromClient(0) reads entries from user index 1. Any failure, including a missing
	 * dataConnection, becomes IOException.
	 */
	public String readFromClient(int index, boolean isDeleteData)
			throws IOException {
		synchronized (objSync) {
			try {
				return dataConnection.readByIndex(index + 1, isDeleteData);
			} catch (Exception e) {
				throw new IOException();
			}
		}
	}

	/**
	 * Same +1 shift as readFromClient: writeToClient(1, d) targets online index 2.
	 */
	public void writeToClient(int index, String data) throws IOException {
		synchronized (objSync) {
			try {
				dataConnection.writeByIndex(index + 1, data);
			} catch (Exception e) {
				throw new IOException();
			}
		}
	}

	public String readFromServer() throws IOException {
		return readFromServer(true);
	}

	/**
	 * Online index 0 is the room owner, so this reads what the host sent.
	 */
	public String readFromServer(boolean isDeleteData) throws IOException {
		synchronized (objSync) {
			try {
				return dataConnection.readByIndex(0, isDeleteData);
			} catch (Exception e) {
				throw new IOException();
			}
		}
	}

	/**
	 * Addresses the host at online index 0; any failure is rethrown as IOException.
	 */
	public void writeToServer(String data) throws IOException {
		synchronized (objSync) {
			try {
				dataConnection.writeByIndex(0, data);
			} catch (Exception e) {
				throw new IOException();
			}
		}
	}

	/**
	 * Remote players plus the host itself, e.g. 4 seats with serverPlayerIndex 1 → 2 + 1 = 3. Sent
	 * in the create request and used as connectionCountMax.
	 */
	public int getConnectionNumber() {
		return getPlayerCount() + 1;
	}

	/**
	 * Remote human count: 1 for 2 seats, and serverPlayerIndex + 1 for more seats; 0 when neither
	 * case matches.
	 */
	public int getPlayerCount() {
		if (playerNumber == 2) {
			return 1;
		} else if (playerNumber > 2) {
			if (serverPlayerIndex == 0)
				return 1;
			else if (serverPlayerIndex == 1)
				return 2;
			else if (serverPlayerIndex == 2)
				return 3;
		}

		return 0;
	}

	/**
	 * Seats left after remote players and the local player, e.g. 4 seats, serverPlayerIndex 0 → 4
	 * - 1 - 1 = 2 AI seats.
	 */
	public int getAICount() {
		int playerCount = getPlayerCount();
		return playerNumber - playerCount - 1;
	}

	// player types: 1 = local, 2-4 = online, 5-6 = AI
	void initPlayerType() {
		playerType = new int[playerNumber];
		if (playerNumber == 2) {
			playerType[0] = 1;
			playerType[1] = 2;
		} else if (playerNumber == 3) {
			playerType[0] = 1;
			if (serverPlayerIndex == 0) {
				playerType[1] = 2;
				playerType[2] = 5;
			} else if (serverPlayerIndex == 1) {
				playerType[1] = 2;
				playerType[2] = 3;
			}
		} else if (playerNumber == 4) {
			playerType[0] = 1;
			if (serverPlayerIndex == 0) {
				playerType[1] = 2;
				playerType[2] = 5;
				playerType[3] = 6;
			} else if (serverPlayerIndex == 1) {
				playerType[1] = 2;
				playerType[2] = 3;
				playerType[3] = 5;
			} else if (serverPlayerIndex == 2) {
				playerType[1] = 2;
				playerType[2] = 3;
				playerType[3] = 4;
			}
		}
	}

	/**
	 * Maps online types 2, 3, 4 to 0, 1, 2, else -1. Type 2 is online index 1 per
	 * getPlayerTypeByOnlineIndex, and readFromClient(0) reads online index 1, so these indexes
	 * line up.
	 */
	public int getConnectionIndex(int state) {

		if (state == 2) {
			return 0;
		} else if (state == 3) {
			return 1;
		} else if (state == 4) {
			return 2;
		}

		return -1;
	}

	/**
	 * Seats 1–4 are S, W, N, E per getServerSeatingItem. Two players use seats 1 and 3, three
	 * players skip seat 3, and an unused seat gives -1.
	 */
	public int getPlayerIndex(int playerNumber, int seat) {
		if (playerNumber == 2) {
			if (seat == 1) {
				return 0;
			} else if (seat == 3) {
				return 1;
			}
		} else if (playerNumber == 3) {
			if (seat == 1) {
				return 0;
			} else if (seat == 2) {
				return 1;
			} else if (seat == 4) {
				return 2;
			}
		} else if (playerNumber == 4) {
			if (seat == 1) {
				return 0;
			} else if (seat == 2) {
				return 1;
			} else if (seat == 3) {
				return 2;
			} else if (seat == 4) {
				return 3;
			}
		}

		return -1;
	}

	/**
	 * Unused seats report type 0 instead of indexing playerType.
	 */
	public int getPlayerType(int seat) {
		int index = getPlayerIndex(playerNumber, seat);
		if (index == -1)
			return 0;

		return playerType[index];
	}

	/**
	 * Online index n maps to type n + 1 for n in 0..3, else 0; used to turn server-reported player
	 * indexes into types.
	 */
	public int getPlayerTypeByOnlineIndex(int index) {
		if (index == 0) {
			return 1;
		} else if (index == 1) {
			return 2;
		} else if (index == 2) {
			return 3;
		} else if (index == 3) {
			return 4;
		}

		return 0;
	}

	boolean isPlayerTypeAI(int type) {
		return type == 5 || type == 6;
	}

	boolean isPlayerTypeNet(int type) {
		return type == 2 || type == 3 || type == 4;
	}

	public int getPlayerIndex() {
		return serverPlayerIndex;
	}

	public void setPlayerIndex(int serverPlayerIndex) {
		this.serverPlayerIndex = serverPlayerIndex;
	}

	public int[] getPlayerType() {
		return playerType;
	}

	public void setPlayerType(int[] playerType) {
		this.playerType = playerType;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	/**
	 * Picks indexes in 1..playerNumber-1 (nextInt(3) + 1 gives 1..3 for 4 seats), so index 0, the
	 * local player, never moves. Type and name are swapped together to keep the pairs aligned.
	 */
	public void shufflePlayer() {
		for (int count = 0; count < NET_SHUFFLE_COUNT; count++) {
			int i1 = new Random().nextInt(playerNumber - 1) + 1;
			int i2 = new Random().nextInt(playerNumber - 1) + 1;
			if (i1 == i2)
				continue;

			int pt = playerType[i1];
			playerType[i1] = playerType[i2];
			playerType[i2] = pt;
			String name = playerName[i1];
			playerName[i1] = playerName[i2];
			playerName[i2] = name;
		}
	}

	/**
	 * Reorders the current players into the saved game's layout. Type 1 keeps the local name. Net
	 * types are matched by saved name among unused current entries, else left 0. AI types take
	 * their saved name and mark the current slot of that type as used. A second pass fills each 0
	 * with the first unused current entry. Example: saved {1,3,5}/{A,B,C} and current
	 * {1,2,5}/{A,D,E} give {1,2,5}/{A,D,C}.
	 */
	public void setResumingData(int[] resumingPlayerType,
			String[] resumingPlayerName) {
		int[] newPlayerType = new int[resumingPlayerType.length];
		String[] newPlayerName = new String[resumingPlayerName.length];
		boolean[] setData = new boolean[playerType.length];
		for (int i = 0; i < setData.length; i++)
			setData[i] = false;

		for (int i = 0; i < resumingPlayerType.length; i++) {
			int type = resumingPlayerType[i];
			if (type == 1) {
				int index = getPlayerIndexFromType(type, playerType);
				newPlayerType[i] = type;
				newPlayerName[i] = playerName[index];
				setData[index] = true;
			} else if (isPlayerTypeNet(type)) {
				int index = getPlayerIndexFromName(resumingPlayerName[i],
						playerName, setData);
				if (index >= 0) {
					newPlayerType[i] = playerType[index];
					newPlayerName[i] = playerName[index];
					setData[index] = true;
				} else {
					newPlayerType[i] = 0;
				}
			} else if (isPlayerTypeAI(type)) {
				int index = getPlayerIndexFromType(type, resumingPlayerType);
				newPlayerType[i] = type;
				newPlayerName[i] = resumingPlayerName[index];
				index = getPlayerIndexFromType(type, playerType);
				setData[index] = true;
			}
		}

		for (int i = 0; i < newPlayerType.length; i++) {
			if (newPlayerType[i] == 0) {
				for (int j = 0; j < setData.length; j++) {
					if (!setData[j]) {
						newPlayerType[i] = playerType[j];
						newPlayerName[i] = playerName[j];
						setData[j] = true;
						break;
					}
				}
			}
		}

		playerType = newPlayerType;
		playerName = newPlayerName;
	}

	/**
	 * Index of the first entry equal to type, or -1.
	 */
	int getPlayerIndexFromType(int type, int[] playerTypes) {
		for (int i = 0; i < playerTypes.length; i++) {
			if (playerTypes[i] == type)
				return i;
		}

		return -1;
	}

	/**
	 * First entry not yet marked in setData whose name matches, or -1; the loop length comes from
	 * setData.
	 */
	int getPlayerIndexFromName(String name, String[] playerNames,
			boolean[] setData) {
		for (int i = 0; i < setData.length; i++) {
			if (setData != null && setData[i])
				continue;

			if (playerNames[i].equals(name))
				return i;
		}

		return -1;
	}

	/**
	 * The flag is checked and set under the lock, so concurrent callers tear down at most once per
	 * init.
	 */
	public void stop() {
		synchronized (this) {
			if (isStopped)
				return;

			isStopped = true;
		}

		closeDialog();
		releaseConnection();
	}

	/**
	 * Cancels each open dialog. Most fields are also nulled, so the flow's null checks treat them
	 * as gone; the calling method then builds the next dialog.
	 */
	public void closeDialog() {
		synchronized (this) {
			if (messageDialog != null) {
				messageDialog.cancel();
				messageDialog = null;
			}
			if (serverListDialog != null) {
				serverListDialog.cancel();
				serverListDialog = null;
			}
			if (roomListDialog != null) {
				roomListDialog.cancel();
				roomListDialog = null;
			}
			if (connectionTypeDialog != null) {
				connectionTypeDialog.cancel();
				connectionTypeDialog = null;
			}
			if (inputPasswordDialog != null) {
				inputPasswordDialog.cancel();
				inputPasswordDialog = null;
			}
			if (inputNameDialog != null) {
				inputNameDialog.cancel();
				inputNameDialog = null;
			}
			if (serverResumeDialog != null) {
				serverResumeDialog.cancel();
				serverResumeDialog = null;
			}
			if (serverPlayerDialog != null) {
				serverPlayerDialog.cancel();
				serverPlayerDialog = null;
			}
			if (serverSeatingDialog != null) {
				serverSeatingDialog.cancel();
				serverSeatingDialog = null;
			}
			if (serverSeatingItemDialog != null) {
				serverSeatingItemDialog.cancel();
				serverSeatingItemDialog = null;
			}
			if (waitingDialog != null) {
				waitingDialog.cancel();
			}
			if (connectingDialog != null) {
				connectingDialog.cancel();
				connectingDialog = null;
			}
			if (errorDialog != null) {
				errorDialog.cancel();
				errorDialog = null;
			}
			if (rematchDialog != null) {
				rematchDialog.cancel();
				rematchDialog = null;
			}
			if (closeDialog != null) {
				closeDialog.cancel();
				closeDialog = null;
			}
		}
	}

	/**
	 * cancel() sets the thread's cancel flag before closing its socket, so the resulting read
	 * failure posts no error message.
	 */
	public void releaseConnection() {
		synchronized (this) {
			if (requestConnection != null)
				requestConnection.cancel();
		}
	}

	/**
	 * Final teardown done once under a single lock: cancels all dialogs and the current
	 * connection.
	 */
	public void clean() {
		synchronized (this) {
			if (isCleaned)
				return;

			isCleaned = true;
			if (messageDialog != null) {
				messageDialog.cancel();
				messageDialog = null;
			}
			if (serverListDialog != null) {
				serverListDialog.cancel();
				serverListDialog = null;
			}
			if (roomListDialog != null) {
				roomListDialog.cancel();
				roomListDialog = null;
			}
			if (connectionTypeDialog != null) {
				connectionTypeDialog.cancel();
				connectionTypeDialog = null;
			}
			if (inputPasswordDialog != null) {
				inputPasswordDialog.cancel();
				inputPasswordDialog = null;
			}
			if (inputNameDialog != null) {
				inputNameDialog.cancel();
				inputNameDialog = null;
			}
			if (serverResumeDialog != null) {
				serverResumeDialog.cancel();
				serverResumeDialog = null;
			}
			if (serverPlayerDialog != null) {
				serverPlayerDialog.cancel();
				serverPlayerDialog = null;
			}
			if (serverSeatingDialog != null) {
				serverSeatingDialog.cancel();
				serverSeatingDialog = null;
			}
			if (serverSeatingItemDialog != null) {
				serverSeatingItemDialog.cancel();
				serverSeatingItemDialog = null;
			}
			if (waitingDialog != null) {
				waitingDialog.cancel();
			}
			if (connectingDialog != null) {
				connectingDialog.cancel();
				connectingDialog = null;
			}
			if (errorDialog != null) {
				errorDialog.cancel();
				errorDialog = null;
			}
			if (rematchDialog != null) {
				rematchDialog.cancel();
				rematchDialog = null;
			}
			if (closeDialog != null) {
				closeDialog.cancel();
				closeDialog = null;
			}
			if (requestConnection != null)
				requestConnection.cancel();
		}
	}

	/**
	 * Snapshots playerType and playerName into the working copies before showing the seating
	 * editor.
	 */
	public void setServerSeatingDialog() {
		initServerSeatingData();
		showServerSeatingDialog();
	}

	public void showLostConnectionMessage() {
	}

	/**
	 * A Handler built with no Looper argument delivers on the thread that created the service.
	 * Each code maps to the next UI step: MSG_GET_MESSAGE starts the server-list request, and
	 * MSG_GET_SERVER shows the message, then the server list.
	 */
	final Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CONNECTED:
				context.showTitleBarRightText(context
						.getString(R.string.online_title_connected));
				break;

			case MSG_FAILED_CONNECT_SERVER:
				errorFailedServerDialog();
				break;

			case MSG_FAILED_CONNECT_ROOM:
				errorFailedRoomDialog();
				break;

			case MSG_GET_MESSAGE:
				startGetServer();
				break;

			case MSG_GET_SERVER:
				showMessageDialog();
				break;

			case MSG_GET_ROOM_LIST:
				showRoomListDialog();
				break;

			case MSG_GET_ROOM_INFO:
				showRoomInfoDialog();
				break;

			case MSG_CREATE_ROOM:
			case MSG_CONNECT_ROOM:
				showWaitingDialog();
				break;

			case MSG_DISCONNECT:
				errorDisconnectDialog();
				break;

			case MSG_CLOSE:
				showCloseDialog();
				break;
			}
		}
	};

	final Handler waitingHandler = new Handler();

	/**
	 * Posted through a handler because requestConnection calls it from the socket thread;
	 * connectionCount is read when the runnable runs, not when it is posted.
	 */
	void setWaitingMessage() {
		waitingHandler.post(new Runnable() {
			public void run() {
				if (waitingDialog != null)
					waitingDialog.setMessage(getWaitingMessage());
			}
		});
	}

	/**
	 * Fills the #count# and #max_count# placeholders, e.g. 2 of 3 connected.
	 */
	String getWaitingMessage() {
		return main.context.getString(R.string.net_msg_waiting)
				.replace("#count#", String.valueOf(connectionCount))
				.replace("#max_count#", String.valueOf(connectionCountMax));
	}

	/**
	 * OK only dismisses, so a server failure ends the online flow.
	 */
	void errorFailedServerDialog() {
		closeDialog();
		releaseConnection();

		errorDialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(getDialogTitleID())
				.setMessage(R.string.online_err_failed_connect)
				.setCancelable(false)
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	/**
	 * After a room failure, OK returns to the host/join choice so the user can retry.
	 */
	void errorFailedRoomDialog() {
		closeDialog();
		releaseConnection();

		errorDialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(getDialogTitleID())
				.setMessage(R.string.online_err_failed_connect)
				.setCancelable(false)
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								showConnectionTypeDialog();
							}
						}).show();
	}

	/**
	 * Tells the panel about the lost connection with the current room and connection type, then
	 * offers the host/join choice again.
	 */
	void errorDisconnectDialog() {
		closeDialog();
		releaseConnection();

		errorDialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(getDialogTitleID())
				.setMessage(R.string.online_err_lost_connection)
				.setCancelable(false)
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								main.vPanel.doNetOnlineDisconnect(roomType,
										connectionType);
								showConnectionTypeDialog();
							}
						}).show();
	}

	/**
	 * If the room loop has already ended, the close dialog is shown instead. Yes sends
	 * STATE_REMATCH_OK; No sends STATE_REMATCH_CANCEL and returns to the host/join choice.
	 */
	void showRematchDialog() {
		closeDialog();

		synchronized (this) {
			if (!isRunningRoom) {
				showCloseDialog();
				return;
			}

			rematchDialog = new AlertDialog.Builder(context)
					.setTitle(getDialogTitleID())
					.setMessage(R.string.online_msg_rematch).setCancelable(false)
					.setPositiveButton(R.string.str_yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									changeState(STATE_REMATCH_OK);
									main.vPanel.setOnlineRematch();
								}
							})
					.setNegativeButton(R.string.str_no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									changeState(STATE_REMATCH_CANCEL);
									main.vPanel.setOnlineRematchCancel();
									showConnectionTypeDialog();
								}
							}).show();
		}
	}

	/**
	 * Tears down first. The dialog appears only while the panel's netOnlineRematch flag is set;
	 * otherwise it just returns.
	 */
	void showCloseDialog() {
		closeDialog();
		releaseConnection();

		synchronized (this) {
			if (!main.vPanel.netOnlineRematch)
				return;

			closeDialog = new AlertDialog.Builder(context)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(getDialogTitleID())
					.setMessage(R.string.online_msg_closed).setCancelable(false)
					.setPositiveButton(R.string.str_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									changeState(STATE_REMATCH_CANCEL);
									main.vPanel.setOnlineRematchCancel();
									showConnectionTypeDialog();
								}
							}).show();
		}
	}

	public void showConnected() {
		msgHandler.sendEmptyMessage(MSG_CONNECTED);
	}

	/**
	 * First network request, sent as "get message<TAB>skat<TAB>version<TAB>language", where
	 * version already carries its trailing tab. Cancel only cancels the thread; because the cancel
	 * flag is set, no error dialog follows.
	 */
	void startConnection() {
		closeDialog();
		releaseConnection();

		synchronized (this) {
			String version = main.context.getVersionName() + "\t";
			String language = main.context.getLanguage();

			requestConnection = new RequestThread("game-server.example", 14438);
			requestConnection.request(REQ_GET_MESSAGE + "\t" + "skat" + "\t"
					+ version + language);
			connectingDialog = new AlertDialog.Builder(context)
					.setTitle(getDialogTitleID())
					.setMessage(R.string.online_msg_connecting)
					.setCancelable(false)
					.setPositiveButton(R.string.str_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									requestConnection.cancel();
								}
							}).show();
		}
	}

	/**
	 * Runs from the handler after the message reply, and the message thread has already closed its
	 * own socket. It skips closeDialog, so the connecting dialog from startConnection stays up
	 * until the server list arrives.
	 */
	void startGetServer() {
		synchronized (this) {
			serverListData = new NetOnlineServerData[0];

			String version = main.context.getVersionName() + "\t";
			String language = main.context.getLanguage();

			requestConnection = new RequestThread("game-server.example", 14438);
			requestConnection.request(REQ_GET_SERVER + "\t" + "skat" + "\t"
					+ version + language);
		}
	}

	/**
	 * A non-blank server message is shown before the server list; a blank or null one goes
	 * straight on.
	 */
	void showMessageDialog() {
		serverListIndex = 0;

		if (messageData != null && !messageData.trim().equals("")) {
			closeDialog();
			releaseConnection();

			messageDialog = new AlertDialog.Builder(context)
					.setTitle(getDialogTitleID()).setMessage(messageData)
					.setCancelable(false)
					.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							showServerListDialog();
						}
					}).show();
		} else {
			showServerListDialog();
		}
	}

	/**
	 * An empty list ends the flow silently, and a single server skips the choice dialog.
	 */
	void showServerListDialog() {
		closeDialog();
		releaseConnection();

		if (serverListData.length == 0)
			return;

		if (serverListData.length == 1) {
			serverListIndex = 0;
			startConnectionTypeDialog(serverListIndex);
		} else {
			CharSequence[] items = new CharSequence[serverListData.length];
			String itemFormat = main.context
					.getString(R.string.online_server_list_item);
			for (int i = 0; i < serverListData.length; i++) {
				items[i] = itemFormat
						.replace("#name#", serverListData[i].getName())
						.replace("#count#",
								String.valueOf(serverListData[i].getRoomCount()));
			}

			serverListDialog = new AlertDialog.Builder(context)
					.setTitle(getDialogTitleID())
					.setCancelable(false)
					.setSingleChoiceItems(items, serverListIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									serverListIndex = which;
								}
							})
					.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Guards against an index left from an earlier, longer list.
							if (serverListIndex >= serverListData.length)
								return;

							startConnectionTypeDialog(serverListIndex);
						}
					})
					.setNegativeButton(R.string.str_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		}
	}

	/**
	 * Stores the chosen server's address and preselects join (1) in the host/join dialog.
	 */
	void startConnectionTypeDialog(int index) {
		host = serverListData[index].getAddress();
		port = serverListData[index].getPort();
		connectionType = 1;

		showConnectionTypeDialog();
	}

	/**
	 * Each visit resets serverPlayerIndex and the resume choice. Private host: a game in progress
	 * goes to resume choice, 2 seats to password, else player count. Private join: password.
	 * Public host: 2 seats create directly, else player count. Public join: room list.
	 */
	void showConnectionTypeDialog() {
		closeDialog();
		releaseConnection();

		initServerPlayerIndex();

		CharSequence[] items = { context
				.getString(R.string.online_item_server), context
				.getString(R.string.online_item_client) };

		serverResumeIndex = 0;
		connectionTypeDialog = new AlertDialog.Builder(context)
				.setTitle(getDialogTitleID())
				.setCancelable(false)
				.setSingleChoiceItems(items, connectionType,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								connectionType = which;
							}
						})
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (roomType == ROOM_TYPE_PRIVATE) {
							if (connectionType == 0) {
								if (main.engine.getPlaying())
									showServerResumeDialog();
								else if (playerNumber == 2)
									showInputPasswordDialog();
								else
									showServerPlayerDialog();
							} else {
								showInputPasswordDialog();
							}
						} else {
							if (connectionType == 0) {
								if (playerNumber == 2)
									startCreateRoom();
								else
									showServerPlayerDialog();
							} else if (connectionType == 1) {
								startGetRoomList();
							}
						}
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * Request fields: keyword, name, game, room type, id, password, seats, connection count,
	 * conditions, info. A public room writes two empty fields, so later fields keep their
	 * positions. Cancel returns to the dialog that leads here for the same room type, seat count
	 * and resume choice.
	 */
	void startCreateRoom() {
		closeDialog();
		releaseConnection();

		synchronized (this) {
			initPlayerType();

			StringBuilder sb = new StringBuilder();
			sb.append(REQ_CREATE_ROOM + "\t");
			sb.append(main.settings.getOnlineName() + "\t");
			sb.append("skat" + "\t");
			sb.append(roomType + "\t");
			if (roomType == ROOM_TYPE_PUBLIC) {
				sb.append("\t"); // id
				sb.append("\t"); // password
			} else {
				sb.append(userID + "\t");
				sb.append(userPassword + "\t");
			}
			sb.append(playerNumber + "\t");
			sb.append(getConnectionNumber() + "\t");
			sb.append(onlineSettings.getConditionString() + "\t");
			sb.append(onlineSettings.getInfoString());

			requestConnection = new RequestThread(host, port);
			requestConnection.request(sb.toString());

			connectingDialog = new AlertDialog.Builder(context)
					.setTitle(getDialogTitleID())
					.setMessage(R.string.online_msg_connecting)
					.setCancelable(false)
					.setPositiveButton(R.string.str_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									requestConnection.cancel();
									if (roomType == ROOM_TYPE_PRIVATE) {
										if (serverResumeIndex == 1) {
											showServerResumeDialog();
										} else {
											if (playerNumber == 2) {
												if (main.engine.getPlaying())
													showServerResumeDialog();
												else
													showConnectionTypeDialog();
											} else {
												showServerPlayerDialog();
											}
										}
									} else {
										if (playerNumber == 2)
											showConnectionTypeDialog();
										else
											showServerPlayerDialog();
									}
								}
							}).show();
		}
	}

	/**
	 * Fields: keyword, game, a fixed 0, room type, then id and password. For public rooms a single
	 * tab leaves those fields empty, and the private form has no trailing tab.
	 */
	void startGetRoomList() {
		closeDialog();
		releaseConnection();

		synchronized (this) {
			roomListIndex = 0;

			StringBuilder sb = new StringBuilder();
			sb.append(REQ_GET_ROOM_LIST + "\t");
			sb.append("skat" + "\t");
			sb.append(0 + "\t");
			sb.append(roomType + "\t");
			if (roomType == ROOM_TYPE_PUBLIC) {
				sb.append("\t");
			} else {
				sb.append(userID + "\t");
				sb.append(userPassword);
			}

			requestConnection = new RequestThread(host, port);
			requestConnection.request(sb.toString());

			connectingDialog = new AlertDialog.Builder(context)
					.setTitle(getDialogTitleID())
					.setMessage(R.string.online_msg_connecting)
					.setCancelable(false)
					.setPositiveButton(R.string.str_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									requestConnection.cancel();
									showConnectionTypeDialog();
								}
							}).show();
		}
	}

	/**
	 * An empty room list still shows a dialog with no items. OK with roomListIndex ≥ length (0 ≥ 0
	 * when empty) returns to the host/join choice.
	 */
	void showRoomListDialog() {
		closeDialog();
		releaseConnection();

		CharSequence[] items = new CharSequence[roomListData.length];
		String itemFormat = main.context
				.getString(R.string.online_room_list_item);
		for (int i = 0; i < roomListData.length; i++) {
			String name = roomListData[i].getOwnerName();
			String condition = onlineSettings.getConditionValue(roomListData[i]);
			items[i] = itemFormat.replace("#name#", name).replace("#condition#",
					condition);
		}

		roomListDialog = new AlertDialog.Builder(context)
				.setTitle(getDialogTitleID())
				.setCancelable(false)
				.setSingleChoiceItems(items, roomListIndex,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								roomListIndex = which;
							}
						})
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (roomListIndex >= roomListData.length) {
							showConnectionTypeDialog();
						} else {
							startGetRoomInfo();
						}
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showConnectionTypeDialog();
					}
				}).show();
	}

	/**
	 * Asks the list server for details of the selected room, identified by its ID and room code.
	 */
	void startGetRoomInfo() {
		closeDialog();
		releaseConnection();

		synchronized (this) {
			NetOnlineRoomData roomData = roomListData[roomListIndex];

			StringBuilder sb = new StringBuilder();
			sb.append(REQ_GET_ROOM_INFO + "\t");
			sb.append(roomData.getID() + "\t");
			sb.append(roomData.getRoomCode() + "\t");
			sb.append(roomType + "\t");
			if (roomType == ROOM_TYPE_PUBLIC) {
				sb.append("\t");
			} else {
				sb.append(userID + "\t");
				sb.append(userPassword);
			}

			requestConnection = new RequestThread(host, port);
			requestConnection.request(sb.toString());

			connectingDialog = new AlertDialog.Builder(context)
					.setTitle(getDialogTitleID())
					.setMessage(R.string.online_msg_connecting)
					.setCancelable(false)
					.setPositiveButton(R.string.str_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									requestConnection.cancel();
									showRoomListDialog();
								}
							}).show();
		}
	}

	/**
	 * Reuses the roomListDialog field, so closeDialog also cancels this info dialog.
	 */
	void showRoomInfoDialog() {
		closeDialog();
		releaseConnection();

		NetOnlineRoomData roomData = roomListData[roomListIndex];
		String info = onlineSettings.getInfoValue(roomData, roomInfo);

		roomListDialog = new AlertDialog.Builder(context)
				.setTitle(getDialogTitleID())
				.setMessage(info)
				.setCancelable(false)
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startConnectRoom();
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showRoomListDialog();
					}
				}).show();
	}

	/**
	 * Connects to the server that holds the room, looked up by the room's server ID in
	 * serverListData, not to host and port. It also records roomID.
	 */
	void startConnectRoom() {
		closeDialog();
		releaseConnection();

		synchronized (this) {
			NetOnlineRoomData roomData = roomListData[roomListIndex];
			roomID = roomData.getID();

			StringBuilder sb = new StringBuilder();
			sb.append(REQ_CONNECT_ROOM + "\t");
			sb.append(roomID + "\t");
			sb.append(roomData.getRoomCode() + "\t");
			sb.append(roomType + "\t");
			if (roomType == ROOM_TYPE_PUBLIC) {
				sb.append("\t");
			} else {
				sb.append(userID + "\t");
				sb.append(userPassword);
			}

			NetOnlineServerData serverData = getServerDataByID(roomData
					.getServerID());
			if (serverData == null)
				return;

			requestConnection = new RequestThread(serverData.getAddress(),
					serverData.getPort());
			requestConnection.request(sb.toString());

			connectingDialog = new AlertDialog.Builder(context)
					.setTitle(getDialogTitleID())
					.setMessage(R.string.online_msg_connecting)
					.setCancelable(false)
					.setPositiveButton(R.string.str_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									requestConnection.cancel();
									showRoomInfoDialog();
								}
							}).show();
		}
	}

	/**
	 * Runs after the create or connect reply, while runRoom may already have handled start. Under
	 * objSync the dialog is skipped once isConnected is true. Cancel routes back like
	 * startCreateRoom's cancel, with the private-room branch limited to hosts.
	 */
	void showWaitingDialog() {
		closeDialog();

		synchronized (objSync) {
			if (isConnected)
				return;

			waitingDialog = new AlertDialog.Builder(context)
					.setTitle(getDialogTitleID()).setMessage(getWaitingMessage())
					.setCancelable(false)
					.setPositiveButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							requestConnection.cancel();
							if (roomType == ROOM_TYPE_PRIVATE && connectionType == 0) {
								if (serverResumeIndex == 1) {
									showServerResumeDialog();
								} else {
									if (playerNumber == 2) {
										if (main.engine.getPlaying())
											showServerResumeDialog();
										else
											showConnectionTypeDialog();
									} else {
										showServerPlayerDialog();
									}
								}
							} else {
								if (playerNumber == 2)
									showConnectionTypeDialog();
								else
									showServerPlayerDialog();
							}
						}
					}).show();
		}
	}

	/**
	 * Resume restores the saved serverPlayerIndex from the panel and goes straight to the
	 * password, since the player count comes from the saved game.
	 */
	void showServerResumeDialog() {
		closeDialog();
		releaseConnection();

		CharSequence[] items = { context.getString(R.string.online_item_new_game),
				context.getString(R.string.online_item_resume) };
		serverResumeDialog = new AlertDialog.Builder(context)
				.setTitle(getDialogTitleID())
				.setCancelable(false)
				.setSingleChoiceItems(items, serverResumeIndex,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								serverResumeIndex = which;
							}
						})
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (serverResumeIndex == 1) {
							serverPlayerIndex = main.vPanel.netSavedPlayerIndex;
							showInputPasswordDialog();
						} else {
							if (playerNumber == 2)
								showInputPasswordDialog();
							else
								showServerPlayerDialog();
						}
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showConnectionTypeDialog();
					}
				}).show();
	}

	/**
	 * Lists playerNumber - 1 choices, with the selected item taken from serverPlayerIndex. Public
	 * rooms create the room on OK; private rooms ask for credentials first.
	 */
	void showServerPlayerDialog() {
		closeDialog();
		releaseConnection();

		CharSequence[] items = new CharSequence[playerNumber - 1];
		if (playerNumber == 3) {
			items[0] = context.getString(R.string.online_item_players_two_ai);
			items[1] = context
					.getString(R.string.online_item_players_three);
		} else if (playerNumber == 4) {
			items[0] = context.getString(R.string.online_item_players_two_ai);
			items[1] = context
					.getString(R.string.online_item_players_three_ai);
			items[2] = context
					.getString(R.string.online_item_players_four);
		}

		serverPlayerDialog = new AlertDialog.Builder(context)
				.setTitle(getDialogTitleID())
				.setCancelable(false)
				.setSingleChoiceItems(items, serverPlayerIndex,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								serverPlayerIndex = which;
							}
						})
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (roomType == ROOM_TYPE_PRIVATE) {
							showInputPasswordDialog();
						} else {
							startCreateRoom();
						}
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (roomType == ROOM_TYPE_PRIVATE) {
							if (main.engine.getPlaying())
								showServerResumeDialog();
							else
								showConnectionTypeDialog();
						} else {
							showConnectionTypeDialog();
						}
					}
				}).show();
	}

	/**
	 * Only private rooms with 3 or 4 seats get a seating editor; otherwise setup ends at once.
	 * Items are in ascending seat order, which is also player-index order, so a tapped position is
	 * a player index.
	 */
	void showServerSeatingDialog() {
		closeDialog();

		if (playerNumber == 2
				|| roomType == ROOM_TYPE_PUBLIC) {
			main.vPanel.netServerInitEnd();
			return;
		}

		CharSequence[] items = new CharSequence[playerNumber];
		if (playerNumber == 2) {
			items[0] = getServerSeatingItem(1);
			items[1] = getServerSeatingItem(3);
		} else if (playerNumber == 3) {
			items[0] = getServerSeatingItem(1);
			items[1] = getServerSeatingItem(2);
			items[2] = getServerSeatingItem(4);
		} else if (playerNumber == 4) {
			items[0] = getServerSeatingItem(1);
			items[1] = getServerSeatingItem(2);
			items[2] = getServerSeatingItem(3);
			items[3] = getServerSeatingItem(4);
		}

		serverSeatingDialog = new AlertDialog.Builder(context)
				.setTitle(getDialogTitleID())
				.setCancelable(false)
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Opens the replacement list for the seat's current type.
						showServerSeatingItemDialog(serverSeatingPlayerType[which]);
					}
				})
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 데이터 동기화 및 시작 메쏘드 진행
						playerType = serverSeatingPlayerType;
						playerName = serverSeatingPlayerName;
						main.vPanel.netServerInitEnd();
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 처리 초기화
						main.vPanel.netServerInitCancel();
						if (serverResumeIndex == 1)
							showServerResumeDialog();
						else
							showServerPlayerDialog();
					}
				}).show();
	}

	/**
	 * The local seat offers only its own name, so choosing there changes nothing; other seats
	 * preselect their current occupant.
	 */
	void showServerSeatingItemDialog(int type) {
		closeDialog();

		serverSeatingPlayerType1 = type;
		serverSeatingPlayerType2 = type;
		initServerSeatingItemData(type);

		String[] playerNames;
		int checkedItem = 0;
		if (serverSeatingPlayerType1 == 1) {
			playerNames = new String[1];
			playerNames[0] = playerName[0];
			checkedItem = 0;
		} else {
			playerNames = serverSeatingPlayerNameItem;
			checkedItem = getServerSeatingPlayerTypeIndex(
					serverSeatingPlayerTypeItem, type);
		}

		serverSeatingItemDialog = new AlertDialog.Builder(context)
				.setTitle(getDialogTitleID())
				.setCancelable(false)
				.setSingleChoiceItems(playerNames, checkedItem,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (serverSeatingPlayerType1 != 1) {
									serverSeatingPlayerType2 = serverSeatingPlayerTypeItem[which];
								} else {
									// 자신인 경우는 아무 처리 없음
								}
							}
						})
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						swapServerSeatingData();
						showServerSeatingDialog();
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showServerSeatingDialog();
					}
				}).show();
	}

	/**
	 * Formats one row as "<direction>: <name>", adding the AI level from settings for AI seats. It
	 * reads the working copies, so rows reflect swaps made so far.
	 */
	String getServerSeatingItem(int seat) {
		int playerIndex = getPlayerIndex(playerNumber, seat);
		String ps = "";
		if (seat == 1) {
			ps = context.getString(R.string.direction_s);
		} else if (seat == 2) {
			ps = context.getString(R.string.direction_w);
		} else if (seat == 3) {
			ps = context.getString(R.string.direction_n);
		} else if (seat == 4) {
			ps = context.getString(R.string.direction_e);
		}

		String name = serverSeatingPlayerName[playerIndex];

		String level = "";
		if (isPlayerTypeAI(serverSeatingPlayerType[playerIndex])) {
			int aiLevel = main.settings.getNetAILevel(seat);
			String aiLevelString = main.vPanel.netGetAILevelString(aiLevel);
			level = " " + aiLevelString;
		}

		return ps + ": " + name + level;
	}

	/**
	 * Element copies, so seating edits leave playerType and playerName untouched until OK commits
	 * them.
	 */
	void initServerSeatingData() {
		serverSeatingPlayerType = new int[playerType.length];
		for (int i = 0; i < serverSeatingPlayerType.length; i++)
			serverSeatingPlayerType[i] = playerType[i];
		serverSeatingPlayerName = new String[playerName.length];
		for (int i = 0; i < serverSeatingPlayerName.length; i++)
			serverSeatingPlayerName[i] = playerName[i];
	}

	/**
	 * When resuming a non-net seat, only players of that same type are candidates; otherwise all
	 * net players are. New games also append AI players, so a net seat can swap with an AI seat.
	 * Candidates come from playerType, not from the working copies.
	 */
	void initServerSeatingItemData(int type) {
		ArrayList<Integer> types = new ArrayList<Integer>();
		ArrayList<String> names = new ArrayList<String>();

		if (serverResumeIndex == 1 && !isPlayerTypeNet(type)) {
			for (int i = 0; i < playerType.length; i++) {
				if (type == playerType[i]) {
					types.add(playerType[i]);
					names.add(playerName[i]);
				}
			}
		} else {
			for (int i = 0; i < playerType.length; i++) {
				if (isPlayerTypeNet(playerType[i])) {
					types.add(playerType[i]);
					names.add(playerName[i]);
				}
			}
		}

		if (serverResumeIndex == 0) {
			for (int i = 0; i < playerType.length; i++) {
				if (isPlayerTypeAI(playerType[i])) {
					types.add(playerType[i]);
					names.add(playerName[i]);
				}
			}
		}

		serverSeatingPlayerTypeItem = new int[types.size()];
		for (int i = 0; i < types.size(); i++)
			serverSeatingPlayerTypeItem[i] = types.get(i);

		serverSeatingPlayerNameItem = names.toArray(new String[0]);
	}

	/**
	 * Finds both seats by type in the working copy and swaps type and name; this works because
	 * initPlayerType gives each type at most once.
	 */
	void swapServerSeatingData() {
		if (serverSeatingPlayerType1 == serverSeatingPlayerType2)
			return;

		int playerIndex1 = getServerSeatingPlayerTypeIndex(
				serverSeatingPlayerType, serverSeatingPlayerType1);
		int playerIndex2 = getServerSeatingPlayerTypeIndex(
				serverSeatingPlayerType, serverSeatingPlayerType2);

		int temp = serverSeatingPlayerType[playerIndex1];
		String tempName = serverSeatingPlayerName[playerIndex1];
		serverSeatingPlayerType[playerIndex1] = serverSeatingPlayerType[playerIndex2];
		serverSeatingPlayerName[playerIndex1] = serverSeatingPlayerName[playerIndex2];
		serverSeatingPlayerType[playerIndex2] = temp;
		serverSeatingPlayerName[playerIndex2] = tempName;
	}

	int getServerSeatingPlayerTypeIndex(int[] types, int type) {
		for (int i = 0; i < types.length; i++) {
			if (type == types[i])
				return i;
		}

		return -1;
	}

	/**
	 * The OK button gets its listener after show(), since buttons exist only then. Replacing the
	 * default listener keeps the dialog open when a field is blank. Fields are prefilled with the
	 * last ID, password and save choice.
	 */
	void showInputPasswordDialog() {
		closeDialog();
		releaseConnection();

		View layout = context.getLayoutInflater().inflate(
				R.layout.online_input_password, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(getDialogTitleID()).setCancelable(false)
				.setPositiveButton(R.string.str_ok, null)
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (connectionType == 0) {
							if (serverResumeIndex == 1) {
								showServerResumeDialog();
							} else {
								if (playerNumber == 2) {
									if (main.engine.getPlaying())
										showServerResumeDialog();
									else
										showConnectionTypeDialog();
								} else {
									showServerPlayerDialog();
								}
							}
						} else {
							showConnectionTypeDialog();
						}
					}
				});
		builder.setView(layout);
		inputPasswordDialog = builder.show();

		TextView idText = (TextView) inputPasswordDialog
				.findViewById(R.id.text_id);
		idText.setText(userID);
		TextView passwordText = (TextView) inputPasswordDialog
				.findViewById(R.id.text_password);
		passwordText.setText(userPassword);
		CheckBox checkbox = (CheckBox) inputPasswordDialog
				.findViewById(R.id.checkbox_save_id);
		checkbox.setChecked(saveId);

		Button okButton = inputPasswordDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView idText = (TextView) inputPasswordDialog
						.findViewById(R.id.text_id);
				TextView passwordText = (TextView) inputPasswordDialog
						.findViewById(R.id.text_password);
				CheckBox checkbox = (CheckBox) inputPasswordDialog
						.findViewById(R.id.checkbox_save_id);

				userID = String.valueOf(idText.getText());
				userPassword = String.valueOf(passwordText.getText());
				saveId = checkbox.isChecked();

				// Blank ID or password just returns, so the dialog stays up for correction.
				if (userID.trim().equals("") || userPassword.trim().equals(""))
					return;

				if (connectionType == 0) {
					startCreateRoom();
				} else if (connectionType == 1) {
					startGetRoomList();
				}
			}
		});
	}

	/**
	 * Uses the same after-show OK listener, so a blank name keeps the dialog open. A valid name
	 * goes to settings, then to the default preferences under "online_name" with a synchronous
	 * commit, before connecting.
	 */
	void showInputNameDialog() {
		closeDialog();
		releaseConnection();

		View layout = context.getLayoutInflater().inflate(R.layout.online_input_name, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(getDialogTitleID()).setCancelable(false)
				.setPositiveButton(R.string.str_ok, null)
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.setView(layout);
		inputNameDialog = builder.show();

		TextView nameText = (TextView) inputNameDialog
				.findViewById(R.id.text_name);
		nameText.setText(main.settings.getOnlineName());

		Button okButton = inputNameDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView nameText = (TextView) inputNameDialog
						.findViewById(R.id.text_name);
				String name = String.valueOf(nameText.getText()).trim();
				if (name.equals(""))
					return;

				main.settings.setOnlineName(name);

				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("online_name", name);
				editor.commit();

				startConnection();
			}
		});
	}

	/**
	 * Falls back to the first server when no ID matches; an empty list throws
	 * ArrayIndexOutOfBoundsException.
	 */
	NetOnlineServerData getServerDataByID(int serverID) {
		for (int i = 0; i < serverListData.length; i++) {
			if (serverListData[i].getID() == serverID)
				return serverListData[i];
		}
		return serverListData[0];
	}

	int getDialogTitleID() {
		if (roomType == ROOM_TYPE_PUBLIC)
			return R.string.online_title_public;
		else
			return R.string.online_title_private;
	}

	/**
	 * One socket for one request. request() stores the line and starts the thread, and a Thread
	 * can start only once, so each request needs a new instance.
	 */
	class RequestThread extends Thread {
		InputStream inStream;
		OutputStream outStream;
		Socket socket;

		String host;
		int port;
		String req;

		boolean cancel;

		public RequestThread(String host, int port) {
			this.host = host;
			this.port = port;
			cancel = false;
		}

		public void request(String req) {
			this.req = req;
			start();
		}

		/**
		 * Runs on this thread, so the name lookup and connect block here rather than on the UI
		 * thread; bind(null) takes any free local port.
		 */
		void connect() throws IOException {
			SocketAddress remoteAddress = new InetSocketAddress(
					InetAddress.getByName(host), port);
			socket = new Socket();
			socket.bind(null);
			socket.connect(remoteAddress);
			outStream = socket.getOutputStream();
			inStream = socket.getInputStream();
		}

		/**
		 * Sends the request, reads one length-prefixed reply and dispatches by the request's
		 * prefix. Only create and connect go on to runRoom. Any exception closes the socket, and
		 * unless cancelled, reports a server failure.
		 */
		public void run() {
			try {
				connect();
				writeRequest(req);
				String data = readData();
				if (req.startsWith(REQ_GET_MESSAGE)) {
					requestGetMessage(data);
				} else if (req.startsWith(REQ_GET_SERVER)) {
					requestGetServer(data);
				} else if (req.startsWith(REQ_GET_ROOM_LIST)) {
					requestGetRoomList(data);
				} else if (req.startsWith(REQ_GET_ROOM_INFO)) {
					requestGetRoomInfo(data);
				} else if (req.startsWith(REQ_CREATE_ROOM)) {
					if (requestCreateRoom(data))
						runRoom();
				} else if (req.startsWith(REQ_CONNECT_ROOM)) {
					if (requestConnectRoom(data))
						runRoom();
				}
			} catch (Exception e) {
				close();
				// cancel() sets the flag and closes inside the same lock, so a failure caused by
				// that close sees cancel and stays silent.
				synchronized (objSync) {
					if (!cancel) {
						msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_SERVER);
					}
				}
			}
		}

		/**
		 * Reads lines until close or disconnect, ignoring unknown prefixes. A read error before
		 * start reports a room failure; after start it reports a lost connection. RES_CHANGE_STATE
		 * and REQ_CHANGE_STATE are the same text.
		 */
		void runRoom() {
			isRunningRoom = true;
			try {
				while (true) {
					String res = read();
					if (res.startsWith(RES_SEND_DATA)) {
						requestSendData(res);
					} else if (res.startsWith(RES_START)) {
						requestStart();
					} else if (res.startsWith(RES_CONNECTION)) {
						requestConnection(res);
					} else if (res.startsWith(RES_CHANGE_STATE)) {
						requestChangeState(res);
					} else if (res.startsWith(RES_CLOSE)) {
						requestClose();
						break;
					} else if (res.startsWith(RES_DISCONNECT)) {
						requestDisconnect(res);
						break;
					}
				}
			} catch (Exception e) {
				synchronized (objSync) {
					if (!cancel) {
						if (!isConnected) {
							msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_ROOM);
						} else {
							msgHandler.sendEmptyMessage(MSG_DISCONNECT);
						}
					}
				}
			}

			isRunningRoom = false;
		}

		/**
		 * Sends close only while the room loop runs, and clears the flag so a second call sends
		 * nothing.
		 */
		public void closeRoom() {
			synchronized (objSync) {
				if (!isRunningRoom)
					return;
				try {
					writeRequest(REQ_CLOSE);
				} catch (Exception e) {
				}
				isRunningRoom = false;
			}
		}

		/**
		 * Any reply, even one starting with the error prefix, becomes messageData.
		 */
		void requestGetMessage(String data) {
			messageData = data;
			close();
			msgHandler.sendEmptyMessage(MSG_GET_MESSAGE);
		}

		/**
		 * The error code becomes an IOException, so run's catch shows the server failure dialog.
		 */
		void requestGetServer(String data) throws Exception {
			if (data.equals(ERR_REQ_GET_SERVER))
				throw new IOException();
			setServerList(data);
			close();
			msgHandler.sendEmptyMessage(MSG_GET_SERVER);
		}

		/**
		 * A list error is treated as an empty room list, not as a failure.
		 */
		void requestGetRoomList(String data) throws Exception {
			if (data.equals(ERR_REQ_GET_ROOM_LIST)) {
				roomListData = new NetOnlineRoomData[0];
				close();
				msgHandler.sendEmptyMessage(MSG_GET_ROOM_LIST);
				return;
			}
			setRoomList(data);
			close();
			msgHandler.sendEmptyMessage(MSG_GET_ROOM_LIST);
		}

		/**
		 * A room info error posts a room failure; the success path stores the reply for
		 * showRoomInfoDialog.
		 */
		void requestGetRoomInfo(String data) throws Exception {
			if (data.equals(ERR_REQ_GET_ROOM_INFO)) {
				msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_ROOM);
				return;
			}
			roomInfo = data;
			close();
			msgHandler.sendEmptyMessage(MSG_GET_ROOM_INFO);
		}

		/**
		 * A success reply is the new room's ID in decimal. The host is online index 0 and counts
		 * as the first connection, e.g. 1 of 3.
		 */
		boolean requestCreateRoom(String data) throws Exception {
			if (data.equals(ERR_REQ_CREATE_ROOM)) {
				msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_ROOM);
				return false;
			} else {
				roomID = Integer.parseInt(data);
				roomIndex = 0;
				connectionCount = 1;
				connectionCountMax = getConnectionNumber();

				msgHandler.sendEmptyMessage(MSG_CREATE_ROOM);
				return true;
			}
		}

		/**
		 * Success reply is "index<TAB>count<TAB>max", e.g. "2\t2\t3" puts this client at online
		 * index 2 with 2 of 3 connected.
		 */
		boolean requestConnectRoom(String data) throws Exception {
			if (data.equals(ERR_REQ_CONNECT_ROOM)) {
				msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_ROOM);
				return false;
			} else {
				String[] roomData = data.split("\t", -1);
				roomIndex = Integer.parseInt(roomData[0]);
				connectionCount = Integer.parseInt(roomData[1]);
				connectionCountMax = Integer.parseInt(roomData[2]);

				msgHandler.sendEmptyMessage(MSG_CONNECT_ROOM);
				return true;
			}
		}

		/**
		 * Under objSync the waiting dialog is closed, dataConnection is set and the game starts
		 * before isConnected turns true, so readers never see a connected state without a
		 * connection.
		 */
		void requestStart() throws Exception {
			synchronized (objSync) {
				closeDialog();
				dataConnection = new DataConnection(this);
				context.startNet();
				isConnected = true;
			}
		}

		/**
		 * Line is "connection<TAB>count". It is ignored after start or cancel, and when the count
		 * reaches the maximum this side sends ready.
		 */
		void requestConnection(String data) throws Exception {
			synchronized (objSync) {
				if (isConnected || cancel)
					return;
				String[] roomData = data.split("\t", -1);
				connectionCount = Integer.parseInt(roomData[1]);
				if (waitingDialog != null)
					setWaitingMessage();
				if (connectionCount == connectionCountMax)
					writeRequest(REQ_READY);
			}
		}

		/**
		 * Line is "change state<TAB>online index<TAB>state"; the index is turned into a player
		 * type for the panel.
		 */
		void requestChangeState(String data) throws Exception {
			String[] strs = data.split("\t", -1);
			int playerIndex = Integer.parseInt(strs[1]);
			int state = Integer.parseInt(strs[2]);
			int type = getPlayerTypeByOnlineIndex(playerIndex);
			context.main.vPanel.doNetOnlineChangeState(type, state);
		}

		/**
		 * Acts only after start; a close before start just ends the room loop without a dialog.
		 */
		void requestClose() throws Exception {
			if (isConnected) {
				close();
				msgHandler.sendEmptyMessage(MSG_CLOSE);
			}
		}

		/**
		 * Line is "disconnect<TAB>online index". The socket is closed first, then that player is
		 * marked disconnected, then the lost-connection dialog is posted.
		 */
		void requestDisconnect(String data) throws Exception {
			close();
			String[] strs = data.split("\t", -1);
			int playerIndex = Integer.parseInt(strs[1]);
			int type = getPlayerTypeByOnlineIndex(playerIndex);
			context.main.vPanel.doNetOnlineChangeState(type,
					STATE_DISCONNECT);
			msgHandler.sendEmptyMessage(MSG_DISCONNECT);
		}

		/**
		 * Must finish before the next read(), because the payload bytes sit in the stream ahead of
		 * the next line.
		 */
		void requestSendData(String data) throws Exception {
			dataConnection.readData(data);
		}

		/**
		 * One server per line: ID, name, address, port, state, comment, room count. A blank reply
		 * gives an empty list; a short or non-numeric line throws into run's failure path.
		 */
		void setServerList(String data) {
			if (data.trim().equals("")) {
				serverListData = new NetOnlineServerData[0];
			} else {
				ArrayList<NetOnlineServerData> serverData = new ArrayList<NetOnlineServerData>();
				String[] servers = data.split("\n");
				for (int i = 0; i < servers.length; i++) {
					String[] serverInfo = servers[i].split("\t", -1);
					NetOnlineServerData server = new NetOnlineServerData();
					server.setID(Integer.parseInt(serverInfo[0]));
					server.setName(serverInfo[1]);
					server.setAddress(serverInfo[2]);
					server.setPort(Integer.parseInt(serverInfo[3]));
					server.setState(Integer.parseInt(serverInfo[4]));
					server.setComment(serverInfo[5]);
					server.setRoomCount(Integer.parseInt(serverInfo[6]));
					serverData.add(server);
				}

				serverListData = serverData.toArray(new NetOnlineServerData[0]);
			}
		}

		/**
		 * One room per line: ID, room code, owner name, seats, connections, condition, server ID;
		 * blank lines are skipped.
		 */
		void setRoomList(String data) {
			ArrayList<NetOnlineRoomData> roomData = new ArrayList<NetOnlineRoomData>();
			String[] rooms = data.split("\n");
			for (int i = 0; i < rooms.length; i++) {
				if (rooms[i].trim().equals(""))
					continue;

				String[] roomInfo = rooms[i].split("\t", -1);
				NetOnlineRoomData room = new NetOnlineRoomData();
				room.setID(Integer.parseInt(roomInfo[0]));
				room.setRoomCode(roomInfo[1]);
				room.setOwnerName(roomInfo[2]);
				room.setPlayerNumber(Integer.parseInt(roomInfo[3]));
				room.setConnectionNumber(Integer.parseInt(roomInfo[4]));
				room.setCondition(roomInfo[5]);
				room.setServerID(Integer.parseInt(roomInfo[6]));
				roomData.add(room);
			}

			roomListData = roomData.toArray(new NetOnlineRoomData[0]);
		}

		/**
		 * Reads byte by byte up to LF (10), which is dropped; each byte becomes one char directly,
		 * and end of stream before LF throws.
		 */
		String read() throws IOException {
			StringBuilder data = new StringBuilder();
			while (true) {
				int b = inStream.read();
				if (b == -1)
					throw new IOException();

				if ((byte) b == 10)
					break;

				data.append((char) b);
			}

			return data.toString();
		}

		/**
		 * The first line is a byte count or an error code, then exactly that many bytes follow,
		 * decoded with the default charset. E.g. "5\n" plus 5 bytes gives a 5-byte string, "0\n"
		 * gives "", and a negative count throws.
		 */
		String readData() throws Exception {
			String size = read();
			if (size.startsWith(ERR_PREFIX))
				return size;
			int length = Integer.parseInt(size);
			if (length < 0)
				throw new IOException();
			if (length == 0)
				return "";
			ByteArrayOutputStream data = new ByteArrayOutputStream();

			int count = 0;
			while (count < length) {
				if (inStream == null)
					throw new IOException();
				int b = inStream.read();
				if (b == -1)
					throw new IOException();
				data.write(b);
				count++;
			}

			return new String(data.toByteArray());
		}

		/**
		 * Newline-terminated, as the server reads one request per line.
		 */
		void writeRequest(String buffer) throws IOException {
			write(buffer + "\n");
		}

		void write(String buffer) throws IOException {
			outStream.write(buffer.getBytes());
			outStream.flush();
		}

		/**
		 * Sets cancel before closing, so the read error caused by the close is taken as intended.
		 */
		public void cancel() {
			synchronized (objSync) {
				cancel = true;
				close();
			}
		}

		/**
		 * Each stream is closed and nulled separately, with close errors ignored. This also clears
		 * the service-wide isConnected and isRunningRoom flags.
		 */
		void close() {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
				}
				outStream = null;
			}
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
				}
				inStream = null;
			}
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
				socket = null;
			}

			isConnected = false;
			isRunningRoom = false;
		}
	}

	/**
	 * Shares the request thread's streams after start. readData runs on the request thread inside
	 * runRoom, while the game's reads run elsewhere, so the queue is guarded by this.
	 */
	class DataConnection extends Thread {
		InputStream inStream;
		OutputStream outStream;
		ArrayList<ConnectionData> readDataList;

		public DataConnection(RequestThread reqThread) throws IOException {
			inStream = reqThread.inStream;
			outStream = reqThread.outStream;

			readDataList = new ArrayList<ConnectionData>();
		}

		public String read() throws IOException {
			return read(true);
		}

		/**
		 * Returns the head of the queue, removing it only when asked; null when the queue is
		 * empty.
		 */
		public String read(boolean isDeleteData) throws IOException {
			synchronized (this) {
				int count = readDataList.size();
				if (count == 0)
					return null;
				ConnectionData data = readDataList.get(0);
				String readData = data.getData();
				if (isDeleteData)
					readDataList.remove(0);
				return readData;
			}
		}

		/**
		 * Finds the oldest entry from that sender and leaves other senders' entries queued.
		 * Removing inside the for-each loop is fine because the method returns right away.
		 */
		public String readByIndex(int index, boolean isDeleteData)
				throws IOException {
			synchronized (this) {
				int count = readDataList.size();
				if (count == 0)
					return null;

				for (ConnectionData data : readDataList) {
					if (data.getUserIndex() == index) {
						String readData = data.getData();
						if (isDeleteData)
							readDataList.remove(data);
						return readData;
					}
				}
			}

			return null;
		}

		/**
		 * The header is "<<TAB>index<TAB>length", then exactly length payload bytes follow. E.g.
		 * "<\t2\t4" plus 4 bytes queues a 4-byte string tagged with user index 2.
		 */
		public void readData(String data) throws Exception {
			String[] strs = data.split("\t", -1);

			int index = Integer.parseInt(strs[1]);
			int length = Integer.parseInt(strs[2]);
			if (length < 0)
				throw new IOException();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			int count = 0;
			while (count < length) {
				if (inStream == null)
					throw new IOException();
				int b = inStream.read();
				if (b == -1)
					throw new IOException();
				buffer.write(b);
				count++;
			}

			ConnectionData connData = new ConnectionData();
			connData.setUserIndex(index);
			connData.setData(new String(buffer.toByteArray()));
			synchronized (this) {
				readDataList.add(connData);
			}
		}

		public void write(String data) throws IOException {
			writeByIndex(-1, data);
		}

		/**
		 * Frames as ">\t<target or @>\t<byte length>\n<data>", with the length measured from
		 * getBytes(), so multi-byte text matches the byte count sent. E.g. write("abc") sends
		 * ">\t@\t3\nabc" with no trailing newline.
		 */
		public void writeByIndex(int index, String data) throws IOException {
			if (outStream == null)
				throw new IOException();
			StringBuilder buffer = new StringBuilder();
			buffer.append(REQ_SEND_DATA + "\t");
			if (index == -1) {
				buffer.append(DATA_ALL_PLAYERS + "\t");
			} else {
				buffer.append(String.valueOf(index) + "\t");
			}
			buffer.append(String.valueOf(data.getBytes().length) + "\n");
			buffer.append(data);

			outStream.write(buffer.toString().getBytes());
			outStream.flush();
		}
	}

	/**
	 * One received payload tagged with the sender's online index, where 0 is the host.
	 */
	class ConnectionData {
		int userIndex;
		String data;

		public ConnectionData() {
		}

		public ConnectionData(int userIndex, String data) {
			this.userIndex = userIndex;
			this.data = data;
		}

		public void setUserIndex(int userIndex) {
			this.userIndex = userIndex;
		}

		public void setData(String data) {
			this.data = data;
		}

		public int getUserIndex() {
			return userIndex;
		}

		public String getData() {
			return data;
		}
	}
}
