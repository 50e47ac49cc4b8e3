package com.game.good.skat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Random;

// Network Service - TCP/IP
public class NetTCPIPService implements NetService
{
	/**
	 * Each line holds a host and a port separated by a tab; saveHostList rewrites the whole file
	 * and loadHostList stops at the first blank line.
	 */
	static final String FILENAME = "tcpip";					// 커넥션 데이터(IP 주소) 기록 파일 이름
	static final int NOINDEX = -1;							// 자주 사용되는 Error 값

	/**
	 * The server writes this to every client once all slots are full, and the client's wait loop
	 * starts the game only when it reads this exact text.
	 */
	static final String STR_BEGIN = "tcp:connected";        // 연결 완료 메시지
	/**
	 * Connection.close sends this before closing its streams; a reader that receives it ends its
	 * loop and, on the server, frees that client's slot.
	 */
	static final String STR_END = "bye";					// sock 끝 메시지

	/**
	 * shufflePlayer makes this many random swap attempts; attempts whose two picks match are
	 * skipped.
	 */
	static final int NET_SHUFFLE_COUNT= 400;           // 플레이어 배정 (셔플) 횟수
	/**
	 * Message codes for msgHandler, so that background threads post UI work to the handler's
	 * thread instead of touching views themselves.
	 */
	static final int MSG_CONNECTING = 1;
	static final int MSG_CONNECTED = 2;
	static final int MSG_FAILED_CONNECT_SERVER = 3;
	static final int MSG_FAILED_CONNECT_CLIENT = 4;
	static final int MSG_LOST_CONNECTION = 5;
	static final int MSG_SHOW_DEVICE_NAME = 6;
	
	Main main;
	GeneralActivity context;
	
	ServerThread serverThread;                     // Server 전용의 Thread
	ClientThread clientThread;                     // Client 전용의 Thread
	ArrayList<String> hostList = new ArrayList<>();

	/**
	 * Also serves as the checked row of the start dialog, so the last choice is preselected when
	 * it reopens.
	 */
	int connectionType;                            // Server(0), Client(1)
	int playerNumber;                              // 플레이어 수
	/**
	 * Seat codes as the code uses them: 1 is the server's own seat, 2 to 4 are network players and
	 * 5 to 6 are AI players; index 0 is the server seat.
	 */
	int[] playerType;                              // 플레이어 배정 타입
	String[] playerName;                           // 플레이어 이름
	/**
	 * Row chosen in the player-count dialog; getPlayerCount turns it into the number of client
	 * slots (row 0 gives 1, row 1 gives 2, row 2 gives 3).
	 */
	int serverPlayerIndex;                         // Server 전용 옵션 : 플레이어 수를 정한다.
	int serverResumeIndex;                         // Server 옵션 : 새로 시작(0), 이어서 시작(1)
	int clientDeviceIndex;                         // Client 전용 옵션 : 디바이스 중 하나를 선택한다.

	/**
	 * One flag shared by all connections: each Connection constructor sets it, and the end of any
	 * Connection's read loop or its close clears it, after which every Connection.read throws.
	 */
	boolean isConnected;                           // Server, Client 전체 Connection 과정 끝냄, 통신 가능 표시
	/**
	 * Once clean sets this, clean does nothing more and Connection read loops and reads fail at
	 * their next check.
	 */
	boolean isCleaned;
	/**
	 * Set only by ServerThread after STR_BEGIN has been broadcast and startNet called, and cleared
	 * when a new ServerThread starts.
	 */
	boolean checkAllConnect;
	/**
	 * Starts true and is cleared by init, so stop does nothing until init has been called and runs
	 * its teardown only once per init.
	 */
	boolean isStopped;                               // TCPIP 엔진을 Stopped 시키는 로직

	/**
	 * Lock shared by the UI thread, ServerThread, ClientThread and the Connection threads around
	 * connection slots, sockets and the client's cancel flag.
	 */
	Object objSync = new Object();
	AlertDialog startDialog;                       // Server, Client 선택 함
	AlertDialog serverResumeDialog;                // Server : 이어서 시작 or 새로 시작 선택
	AlertDialog serverPlayerDialog;                // Server : 플레이어 수 선택
	AlertDialog serverWaitingDialog;               // Server : Client 기다리기
	AlertDialog serverSeatingDialog;               // Server : 첫 게임 역할 배정 기능
	AlertDialog serverSeatingItemDialog;
	/**
	 * Working copies edited by the seating dialogs; only the OK button of showServerSeatingDialog
	 * copies them back into playerType and playerName.
	 */
	int[] serverSeatingPlayerType;
	String[] serverSeatingPlayerName;
	/**
	 * Type1 is the seat type the user tapped and Type2 the type picked to swap with it; equal
	 * values mean no swap.
	 */
	int serverSeatingPlayerType1;
	int serverSeatingPlayerType2;
	/**
	 * Candidate seats offered in the swap picker, rebuilt by initServerSeatingItemData for each
	 * tapped seat.
	 */
	int[] serverSeatingPlayerTypeItem;
	String[] serverSeatingPlayerNameItem;

	// -------------------------------------------------------------
	// Client Dialog
	// -------------------------------------------------------------
	AlertDialog clientDeviceDialog;                // Client : 디비이스 선택
	AlertDialog clientEditDialog;                  // Client : 디바이스 추가, 수정 기능
	AlertDialog clientAddDialog;                   // Client Edit : Device 주소 및 포트 추가
	AlertDialog clientModifyDialog;                // Client Edit : Device 주소 및 포트 업데이트
	AlertDialog clientConnectingDialog;            // Client : 연결시도 중

	AlertDialog errorDialog;                       // 모든 에러 Dialog 를 처리한다.

	// -------------------------------------------------------------
	// Handler Area
	Handler msgHandler = new Handler()
	{
		// Runs on the thread that created the handler, so dialogs and the title bar are only
		// changed there even when the message comes from a socket thread.
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case MSG_CONNECTING:
					context.showTitleBarRightText(context.getString(R.string.tcp_title_connecting));
					break;
				case MSG_CONNECTED:
					context.showTitleBarRightText(context.getString(R.string.tcp_title_connected));
					break;
				case MSG_FAILED_CONNECT_SERVER:
					errorFailedServerDialog();
					break;
				case MSG_FAILED_CONNECT_CLIENT:
					errorFailedClientDialog();
					break;
				case MSG_LOST_CONNECTION:
					// A lost connection while the activity is quitting is expected, so no error
					// dialog is shown.
					if (context.isQuit) return;
					errorLostConnectionDialog();
					break;
				case MSG_SHOW_DEVICE_NAME:
					// Once connected the title bar keeps the connected text rather than being
					// overwritten by the device name.
					if (isConnected) return;
					context.showTitleBarRightText(getHostName());
					break;
			}
		}
	};

	// Class 내부의 SubThread 간에 공유하기 위함.
	Handler waitingHandler = new Handler();

	// 타이틀바에 표시할 기기 이름
	String getHostName()
	{
		return "";
	}

	// -------------------------------------------------------------
	// 생성자에서는 main, context, 기본값만을 설정한다.
	// -------------------------------------------------------------
	public NetTCPIPService(Main aMain)
	{
		main = aMain;
		context = main.context;

		checkAllConnect = false;
		connectionType = 0;
		serverPlayerIndex = 0;
		serverResumeIndex = 0;
		clientDeviceIndex = 0;
		isConnected = false;
		isCleaned = false;
		// isStopped stays true until init, so a stop call before init returns at once.
		isStopped = true;
	}

	/**
	 * Builds the seat codes for the current table size and client count: seat 0 is the server (1),
	 * then network codes from 2 upward, then AI codes from 5. Example: 4 players with
	 * serverPlayerIndex 1 gives {1, 2, 3, 5}, two clients and one AI; 3 players with index 0 gives
	 * {1, 2, 5}. An index with no branch leaves the later entries 0.
	 */
	void initPlayerType()
	{
		playerType = new int[playerNumber];

		if (playerNumber == 2)
		{
			playerType[0] = 1;
			playerType[1] = 2;
		}
		else if (playerNumber == 3)
		{
			playerType[0] = 1;
			if (serverPlayerIndex == 0)
			{
				playerType[1] = 2;
				playerType[2] = 5;

			}
			else if (serverPlayerIndex == 1)
			{
				playerType[1] = 2;
				playerType[2] = 3;
			}
		}
		else if (playerNumber == 4)
		{

			playerType[0] = 1;
			if (serverPlayerIndex == 0)
			{
				playerType[1] = 2;
				playerType[2] = 5;
				playerType[3] = 6;
			}
			else if (serverPlayerIndex == 1)
			{
				playerType[1] = 2;
				playerType[2] = 3;
				playerType[3] = 5;
			}
			else if (serverPlayerIndex == 2)
			{
				playerType[1] = 2;
				playerType[2] = 3;
				playerType[3] = 4;
			}
		}
	}

	public void init(int aPlayerNumber)
	{
		playerNumber = aPlayerNumber;
		// The default count option is the all-human one for each table size (2 gives 0, 3 gives 1,
		// 4 gives 2), so every seat but the server's is a network player; other sizes keep the
		// previous option.
		if (aPlayerNumber == 2)
		{
			serverPlayerIndex = 0;
		}
		else if (aPlayerNumber == 3)
		{
			serverPlayerIndex = 1;
		}
		else if (aPlayerNumber == 4)
		{
			serverPlayerIndex = 2;
		}
		serverResumeIndex = 0;
		// Arms stop, which otherwise returns at once.
		isStopped = false;
	}

	// TCPIP 초기에 진행하는 다이얼로그를 보여준다.
	public void prepare()
	{
		ConnectivityManager cm;
		NetworkInfo ni;

		try
		{
			// Clears any dialog and socket thread left from an earlier attempt before checking the
			// network.
			closeDialog();
			releaseConnection();

			cm = (ConnectivityManager) context.getSystemService(
					Context.CONNECTIVITY_SERVICE);
			ni = cm.getActiveNetworkInfo();
			// Without an active, connected network the error message is shown and no setup dialog
			// opens.
			if (ni == null || !ni.isConnected())
			{
				context.showMessage(R.string.tcp_title,
						R.string.tcp_err_connection);
				return;
			}

			showStartDialog();
		}
		catch (Exception e)
		{
			// Any other failure during the check ends in the same connection error message.
			context.showMessage(R.string.tcp_title,
					R.string.tcp_err_connection);
		}
	}

	public int getConnectionType()
	{
		return connectionType;
	}

	public boolean isConnected()
	{
		return isConnected;
	}

	public boolean isCleaned()
	{
		return isCleaned;
	}

	public boolean checkResume()
	{
		return serverResumeIndex == 1;
	}

	/**
	 * Reports the number of client slots, not how many are filled, and 0 while no server thread
	 * exists, as on a client.
	 */
	public int getClientCount()
	{
		if (serverThread != null)
		{
			return serverThread.connection.length;
		}
		return 0;
	}

	// 데이터 송수신 주고받기
	public String read() throws IOException
	{
		return read(true);
	}

	/**
	 * On the server the client slots are scanned in order and the first queued message wins;
	 * returns null when no client has one. Consuming it (isDelete true) also forwards it to every
	 * other client, so each peer sees every move. Example: with 3 clients and only client 1
	 * holding a message, client 0 gives null and is skipped, and client 1's message goes to
	 * clients 0 and 2 and is returned. A peek does not relay, so a peek followed by a consuming
	 * read relays once.
	 */
	public String read(boolean isDelete) throws IOException
	{
		if (connectionType == 0)
		{ // Server
			int count = getPlayerCount();
			String result = null;
			for (int i = 0; i < count; i++)
			{

				// An empty slot makes readFromClient throw, so a dropped client ends the scan with
				// an IOException rather than being skipped.
				String s = readFromClient(i, isDelete);

				if (s == null) continue;
				if (isDelete)
				{
					for (int j = 0; j < count; j++)
					{
						// The sender is skipped so it does not get its own message back.
						if (i != j) writeToClient(j, s);
					}
				}
				result = s;
				break;
			}

			return result;
		}
		else return readFromServer(isDelete);
	}

	public void write(String data) throws IOException
	{
		if (connectionType == 0)
		{ // Server
			// Every client slot receives the message in order; an empty slot throws there, after
			// the earlier clients have already been written.
			int count = getPlayerCount();
			for (int i = 0; i < count; i++)
			{
				writeToClient(i, data);
			}
		}
		else writeToServer(data);
	}

	// Server -> Client : 클라이언트로부터 데이터 읽어오기.
	public String readFromClient(int index) throws IOException
	{
		return readFromClient(index, true);
	}

	public String readFromClient(int index, boolean isDelete)
			throws IOException
	{
		// Holding objSync keeps ServerThread.close from nulling the slot between the null check
		// and its use.
		synchronized (objSync)
		{
			if (serverThread == null
					|| serverThread.connection[index] == null)
			{
				throw new IOException();
			}
			else
			{
				return serverThread.connection[index].read(isDelete);
			}
		}
	}

	// Server -> Client : 클라이언트에 데이터 기록하기.
	public void writeToClient(int index, String data) throws IOException
	{
		synchronized (objSync)
		{
			if (serverThread == null
					|| serverThread.connection[index] == null)
			{
				throw new IOException();
			}
			else
			{
				serverThread.connection[index].write(data);
			}
		}
	}

	// Client -> Server : 서버로부터 데이터 읽어오기.
	public String readFromServer() throws IOException
	{
		return readFromServer(true);
	}

	public String readFromServer(boolean isDelete) throws IOException
	{
		synchronized (objSync)
		{
			// Throws once ClientThread.close has dropped the connection, which also ends the
			// client's wait loop through its catch.
			if (clientThread == null
					|| clientThread.connection == null)
			{
				throw new IOException();
			}
			else return clientThread.connection.read(isDelete);
		}
	}

	// Client -> Server : 서버로 데이터 내보내기.
	public void writeToServer(String data) throws IOException
	{
		synchronized (objSync)
		{
			if (clientThread == null
					|| clientThread.connection == null)
			{
				throw new IOException();
			}
			else
			{
				clientThread.connection.write(data);
			}
		}
	}

	// 서버에 접속할 네트워크 플레이어 수
	public int getPlayerCount()
	{
		// Number of remote clients: a 2-player table always has 1, larger tables have
		// serverPlayerIndex + 1, and any other size or index gives 0. Example: 4 players with
		// index 2 gives 3.
		if (playerNumber == 2)
		{
			return 1;
		}
		else if (playerNumber > 2)
		{
			if (serverPlayerIndex == 0) return 1;
			else if (serverPlayerIndex == 1) return 2;
			else if (serverPlayerIndex == 2) return 3;
		}
		return 0;
	}

	public int getAICount()
	{
		// All seats minus the clients minus the server's own seat. Example: 3 players with index 0
		// gives 3 - 1 - 1 = 1 AI.
		return playerNumber - getPlayerCount() - 1;
	}

	// playerType 을 이용하여 배정한다.
	public int getPlayerType(int vPlayerIndex)
	{
		// Maps a table position (1 to 4) to a seat index; positions unused at this table size,
		// such as 3 on a 3-player table, give type 0.
		int index = getPlayerIndex(playerNumber, vPlayerIndex);
		if (index == NOINDEX) return 0;
		return playerType[index];
	}

	// 서버 플레이어 수 옵션
	public int getPlayerIndex()
	{
		return serverPlayerIndex;
	}

	public void setPlayerIndex(int aIndex)
	{
		serverPlayerIndex = aIndex;
	}

	// 플레이어 타입
	public int[] getPlayerType()
	{
		return playerType;
	}

	public void setPlayerType(int[] aPlayerType)
	{
		playerType = aPlayerType;
	}

	// 플레이어 이름
	public String[] getPlayerName()
	{
		return playerName;
	}

	public void setPlayerName(String[] aPlayerName)
	{
		playerName = aPlayerName;
	}

	// 서버(0번)를 제외한 플레이어 자리를 무작위로 섞는다.
	public void shufflePlayer()
	{
		// Picks lie in 1 to playerNumber - 1, so seat 0, the server, never moves, and type and
		// name swap together so each stays paired. With 2 players both picks are always 1 and
		// nothing changes; playerNumber must be at least 2, since nextInt needs a positive bound.
		int random, random2, tempType;
		String tempName;

		for (int i = 0; i < NET_SHUFFLE_COUNT; i++)
		{
			random = new Random().nextInt(playerNumber - 1) + 1;
			random2 = new Random().nextInt(playerNumber - 1) + 1;
			if (random == random2) continue;
			tempType = playerType[random];
			playerType[random] = playerType[random2];
			playerType[random2] = tempType;
			tempName = playerName[random];
			playerName[random] = playerName[random2];
			playerName[random2] = tempName;
		}
	}

	/**
	 * This hook and the four after it do nothing in this service.
	 */
	public void changeState(int aState)
	{
		return;
	}

	public void pause()
	{
		return;
	}

	public void resume()
	{
		return;
	}

	public void next()
	{
		return;
	}

	public void end()
	{
		return;
	}

	// Resuming Data 를 설정한다.
	public void setResumingData(int[] aPlayerType, String[] aPlayerName)
	{
		// Rebuilds the seating from a saved game (aPlayerType, aPlayerName) using the live seats
		// in playerType and playerName. The type-1 seat keeps the live server name, network seats
		// are matched by name to an unused live seat and take that seat's type, AI seats keep
		// their saved type and name, and unmatched network seats get the first unused live seats
		// in order. Example: saved {1,2,3}/{A,B,C} with live {1,2,3}/{A,C,D} gives
		// {1,3,2}/{A,D,C}. The live arrays must contain type 1 and every saved AI type.
		int[] temp1 = new int[aPlayerType.length];
		String[] temp2 = new String[aPlayerName.length];
		// Marks live seats already handed out, so no live player is placed twice.
		boolean[] checkMap = new boolean[playerType.length];

		for (int i = 0; i < checkMap.length; i++)
			checkMap[i] = false;

		// 배정 단계
		for (int i = 0; i < aPlayerType.length; i++)
		{
			if (aPlayerType[i] == 1)
			{
				int index = getPlayerIndexFromType(aPlayerType[i], playerType);
				temp1[i] = aPlayerType[i];
				temp2[i] = playerName[index];
				checkMap[index] = true;
			}
			else if (isPlayerTypeNet(aPlayerType[i]))
			{
				int index = getPlayerIndexFromName(aPlayerName[i], playerName, checkMap);
				if (index >= 0)
				{
					temp1[i] = playerType[index];
					temp2[i] = playerName[index];
					checkMap[index] = true;
				}
				else
				{
					// Type 0 marks a saved network seat whose player has no unused live match; the
					// fill pass below assigns it.
					temp1[i] = 0;
				}
			}
			else if (isPlayerTypeAI(aPlayerType[i]))
			{
				int index = getPlayerIndexFromType(aPlayerType[i], aPlayerType);
				temp1[i] = aPlayerType[i];
				// An AI seat's name comes from the first saved seat with that type, not from the
				// live arrays.
				temp2[i] = aPlayerName[index];
				// The live seat of the same AI type is marked used so the fill pass does not hand
				// it out again.
				checkMap[getPlayerIndexFromType(aPlayerType[i], playerType)] = true;
			}
		}

		// 미배정된 요소 배정
		for (int i = 0; i < temp1.length; i++)
		{
			// Unused live seats are handed out in index order.
			if (temp1[i] == 0)
			{
				for (int j = 0; j < checkMap.length; j++)
				{
					if (!checkMap[j])
					{
						temp1[i] = playerType[j];
						temp2[i] = playerName[j];
						checkMap[j] = true;
						break;
					}
				}
			}
		}

		// 설정 단계
		playerType = temp1;
		playerName = temp2;

	}

	/**
	 * Returns the first index holding the type, or -1.
	 */
	int getPlayerIndexFromType(int aType, int[] aPlayerType)
	{
		for (int i = 0; i < aPlayerType.length; i++)
		{
			if (aPlayerType[i] == aType) return i;
		}
		return -1;
	}

	/**
	 * Returns the first seat not yet marked used whose name equals aName, so duplicate names go to
	 * successive seats; -1 when none matches.
	 */
	int getPlayerIndexFromName(String aName, String[] aPlayerName, boolean[] aUsedMap)
	{
		for (int i = 0; i < aUsedMap.length; i++)
		{
			if (aUsedMap != null && aUsedMap[i]) continue;
			if (aPlayerName[i].equals(aName)) return i;
		}
		return -1;
	}

	public boolean checkAllConnect()
	{
		return checkAllConnect;
	}

	public void stop()
	{
		// Checking and setting the flag under one lock lets only the first caller go on; the
		// teardown runs outside the lock.
		synchronized (this)
		{
			if (isStopped) return;
			isStopped = true;
		}
		closeDialog(); // 다이얼로그를 닫고
		releaseConnection(); // 서버,클라 스레드 중단한다.
	}

	/**
	 * Cancels and forgets every tracked dialog so a stale dialog and its button listeners cannot
	 * act after the flow has moved on.
	 */
	public void closeDialog()
	{
		synchronized (this)
		{
			if (startDialog != null)
			{
				startDialog.cancel();
				startDialog = null;
			}
			if (serverResumeDialog != null)
			{
				serverResumeDialog.cancel();
				serverResumeDialog = null;
			}
			if (serverPlayerDialog != null)
			{
				serverPlayerDialog.cancel();
				serverPlayerDialog = null;
			}
			if (serverWaitingDialog != null)
			{
				serverWaitingDialog.cancel();
				serverWaitingDialog = null;
			}
			if (serverSeatingDialog != null)
			{
				serverSeatingDialog.cancel();
				serverSeatingDialog = null;
			}
			if (serverSeatingItemDialog != null)
			{
				serverSeatingItemDialog.cancel();
				serverSeatingItemDialog = null;
			}
			if (clientDeviceDialog != null)
			{
				clientDeviceDialog.cancel();
				clientDeviceDialog = null;
			}
			if (clientEditDialog != null)
			{
				clientEditDialog.cancel();
				clientEditDialog = null;
			}
			if (clientAddDialog != null)
			{
				clientAddDialog.cancel();
				clientAddDialog = null;
			}
			if (clientModifyDialog != null)
			{
				clientModifyDialog.cancel();
				clientModifyDialog = null;
			}
			if (clientConnectingDialog != null)
			{
				clientConnectingDialog.cancel();
				clientConnectingDialog = null;
			}
			if (errorDialog != null)
			{
				errorDialog.cancel();
				errorDialog = null;
			}
		}
	}

	/**
	 * Cancels the threads but keeps their references, so getClientCount still reports the old slot
	 * count; a repeated cancel finds slots already empty.
	 */
	public void releaseConnection()
	{
		synchronized (this)
		{
			if (clientThread != null)
			{
				clientThread.cancel();
			}
			if (serverThread != null)
			{
				serverThread.cancel();
			}
		}
	}

	/**
	 * Does the work of closeDialog and releaseConnection under one lock, and also sets isCleaned,
	 * which stops every Connection loop; it runs only once per object.
	 */
	public void clean()
	{
		synchronized (this)
		{
			if (isCleaned) return;
			isCleaned = true;
			if (startDialog != null)
			{
				startDialog.cancel();
				startDialog = null;
			}
			if (serverResumeDialog != null)
			{
				serverResumeDialog.cancel();
				serverResumeDialog = null;
			}
			if (serverPlayerDialog != null)
			{
				serverPlayerDialog.cancel();
				serverPlayerDialog = null;
			}
			if (serverWaitingDialog != null)
			{
				serverWaitingDialog.cancel();
				serverWaitingDialog = null;
			}
			if (serverSeatingDialog != null)
			{
				serverSeatingDialog.cancel();
				serverSeatingDialog = null;
			}
			if (serverSeatingItemDialog != null)
			{
				serverSeatingItemDialog.cancel();
				serverSeatingItemDialog = null;
			}
			if (clientDeviceDialog != null)
			{
				clientDeviceDialog.cancel();
				clientDeviceDialog = null;
			}
			if (clientEditDialog != null)
			{
				clientEditDialog.cancel();
				clientEditDialog = null;
			}
			if (clientAddDialog != null)
			{
				clientAddDialog.cancel();
				clientAddDialog = null;
			}
			if (clientModifyDialog != null)
			{
				clientModifyDialog.cancel();
				clientModifyDialog = null;
			}
			if (clientConnectingDialog != null)
			{
				clientConnectingDialog.cancel();
				clientConnectingDialog = null;
			}
			if (errorDialog != null)
			{
				errorDialog.cancel();
				errorDialog = null;
			}
			if (clientThread != null)
			{
				clientThread.cancel();
			}
			if (serverThread != null)
			{
				serverThread.cancel();
			}

		}
	}

	void setWaitingMessage()
	{
		// Posted to waitingHandler because ServerThread calls this from its own thread; the
		// runnable reads serverThread when it runs.
		waitingHandler.post(new Runnable()
		{
			public void run()
			{
				// The dialog may have been closed before the posted runnable runs.
				if (serverWaitingDialog != null)
				{
					String temp;

					temp = main.context.getString(R.string.net_msg_waiting);
					// Fills the placeholders, e.g. 1 of 3 clients connected sets #count# to 1 and
					// #max_count# to 3.
					temp = temp.replace("#count#", String.valueOf(serverThread.connectedCount));
					temp = temp.replace("#max_count#", String.valueOf(serverThread.connection.length));

					serverWaitingDialog.setMessage(temp);
				}
			}
		});
	}


	// Error Dialog Function
	void errorFailedServerDialog()
	{
		// Clears everything first; the non-cancelable dialog's only button leads back to the start
		// dialog.
		closeDialog();
		releaseConnection();

		errorDialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.tcp_title)
				.setMessage(R.string.tcp_err_failed_connect)
				.setCancelable(false)
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								showStartDialog();
							}
						}).show();
	}

	void errorFailedClientDialog()
	{
		// After a failed client connect, OK returns to host selection so another host can be
		// tried.
		closeDialog();
		releaseConnection();

		errorDialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.tcp_title)
				.setMessage(R.string.tcp_err_failed_connect)
				.setCancelable(false)
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								showClientDeviceDialog();
							}
						}).show();
	}

	void errorLostConnectionDialog()
	{
		closeDialog();
		releaseConnection();

		errorDialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.tcp_title)
				.setMessage(R.string.tcp_err_lost_connection)
				.setCancelable(false)
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								// The server restarts its network setup through context.setNet; a
								// client goes back through context.initGame.
								if (connectionType == 0)
								{
									context.setNet();
								}
								else if (connectionType == 1)
								{
									context.initGame();
								}
							}
						}).show();
	}


	// 6. Main -> Engine -> Service
	public void showConnected()
	{
		// These three may be called from any thread; the UI work happens in msgHandler.
		msgHandler.sendEmptyMessage(MSG_CONNECTED);
	}

	public void showLostConnectionMessage()
	{
		msgHandler.sendEmptyMessage(MSG_LOST_CONNECTION);
	}

	public void showDeviceNameMessage()
	{
		msgHandler.sendEmptyMessage(MSG_SHOW_DEVICE_NAME);
	}


	// 7. Server 또는 Client 를 정한다.
	void showStartDialog()
	{
		CharSequence[] items;
		closeDialog();
		releaseConnection();

		// The title bar shows the device name while the role is being chosen.
		showDeviceNameMessage();
		items = new CharSequence[2];
		items[0] = context.getString(R.string.tcp_item_server);
		items[1] = context.getString(R.string.tcp_item_client);

		startDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				.setSingleChoiceItems(items, connectionType,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int item)
							{
								// The choice is stored at once, so OK reads it without querying
								// the dialog.
								connectionType = item;
							}
						})
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								if (connectionType == 0)
								{ // Server
									// A game in progress first asks new or resume; a 2-player
									// table has only one configuration and goes straight to
									// waiting.
									if (main.engine.getPlaying()) showServerResumeDialog();
									else if (playerNumber == 2) showServerWaitingDialog();
									else showServerPlayerDialog();
								}
								else if (connectionType == 1)
								{ // Client
									showClientDeviceDialog();
								}
							}
						})
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener()
						{
							// Cancel just closes the dialog with no further step.
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
							}
						}).show();
	}

	// 8. 게임을 이어서 시작할 것인가? 새로 시작할 것인가?
	void showServerResumeDialog()
	{
		CharSequence[] items;

		closeDialog();
		releaseConnection();

		items = new CharSequence[2];
		items[0] = context.getString(R.string.tcp_item_new_game);
		items[1] = context.getString(R.string.tcp_item_resume);

		serverResumeDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				.setSingleChoiceItems(items, serverResumeIndex,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int item)
							{
								serverResumeIndex = item;
							}
						})
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								if (serverResumeIndex == 1)
								{ // Resume
									// On resume the player-count option saved with the game is
									// used, so the slot count matches the saved table.
									serverPlayerIndex = main.vPanel.netSavedPlayerIndex;
									showServerWaitingDialog();
								}
								else
								{ // New Game
									if (playerNumber == 2) showServerWaitingDialog();
									else showServerPlayerDialog();
								}
							}
						})
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								showStartDialog();
							}
						}).show();
	}

	// 9. 플레이어 수를 선택한다.
	void showServerPlayerDialog()
	{
		CharSequence[] items;

		closeDialog();
		releaseConnection();

		// Item
		items = new CharSequence[playerNumber - 1];
		if (playerNumber == 2)
		{
		}
		else if (playerNumber == 3)
		{
			items[0] = context.getString(R.string.tcp_item_players_two_ai);
			items[1] = context.getString(R.string.tcp_item_players_three);
		}
		else if (playerNumber == 4)
		{
			items[0] = context.getString(R.string.tcp_item_players_two_ai);
			items[1] = context.getString(R.string.tcp_item_players_three_ai);
			items[2] = context.getString(R.string.tcp_item_players_four);
		}

		serverPlayerDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				.setSingleChoiceItems(items, serverPlayerIndex,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int item)
							{
								serverPlayerIndex = item;
							}
						})
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								showServerWaitingDialog();
							}
						})
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								// Cancel goes back one step: to the resume choice during a game,
								// otherwise to the start dialog.
								if (main.engine.getPlaying()) showServerResumeDialog();
								else showStartDialog();
							}
						}).show();
	}

	// 10. 추가적인 Client Connection 을 기다린다.
	void showServerWaitingDialog()
	{
		try
		{
			// The previous listening socket must be closed before a new ServerThread binds the
			// same port.
			closeDialog();
			releaseConnection();

			synchronized (this)
			{
				// The ServerThread constructor binds the configured port, so a bind failure, such
				// as a port in use, lands in the catch below.
				serverThread = new ServerThread();
				serverThread.start();
				// Dialog Resource 설정
				serverWaitingDialog = new AlertDialog.Builder(context)
						.setTitle(R.string.tcp_title)
						.setMessage(R.string.tcp_msg_waiting)
						.setCancelable(false)
						.setPositiveButton(R.string.str_cancel,
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
														int whichButton)
									{
										// Back to whichever dialog led here.
										serverThread.cancel();
										// 서버 스레드가 끊기면 Thread-Accept 에서 에러가 난다. (Exception)
										if (serverResumeIndex == 1)
										{
											showServerResumeDialog();
										}
										else if (playerNumber == 2)
										{
											if (main.engine.getPlaying())
												showServerResumeDialog();
											else showStartDialog();
										}
										else showServerPlayerDialog();
									}
								}).show();
				// The thread starts before the dialog exists, so its first count update may find
				// no dialog; this call fills in the count once the dialog is shown.
				setWaitingMessage();
			}
		}
		catch (IOException e)
		{
			msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_SERVER);
		}
	}

	public void setServerSeatingDialog()
	{
		// Copies the live seating into working arrays first, so edits can be dropped with Cancel.
		initServerSeatingData();
		showServerSeatingDialog();
	}

	void showServerSeatingDialog()
	{
		CharSequence[] items;

		closeDialog();

		// 2-player tables skip seat editing and end server setup at once.
		if (playerNumber == 2)
		{
			main.vPanel.netServerInitEnd();
			return;
		}

		// Item
		items = new CharSequence[playerNumber];
		if (playerNumber == 2)
		{
			items[0] = getServerSeatingItem(1);
			items[1] = getServerSeatingItem(3);
		}
		else if (playerNumber == 3)
		{
			items[0] = getServerSeatingItem(1);
			items[1] = getServerSeatingItem(2);
			items[2] = getServerSeatingItem(4);
		}
		else if (playerNumber == 4)
		{
			items[0] = getServerSeatingItem(1);
			items[1] = getServerSeatingItem(2);
			items[2] = getServerSeatingItem(3);
			items[3] = getServerSeatingItem(4);
		}

		serverSeatingDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				.setItems(items, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int item)
					{
						// Tapping a row opens the swap picker for that row's seat type.
						showServerSeatingItemDialog(serverSeatingPlayerType[item]);
					}
				})
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								// OK makes the working arrays the live seating; Cancel below drops
								// them and tells vPanel setup was cancelled.
								playerType = serverSeatingPlayerType;
								playerName = serverSeatingPlayerName;
								main.vPanel.netServerInitEnd();
							}
						})
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								main.vPanel.netServerInitCancel();
								if (serverResumeIndex == 1)
									showServerResumeDialog();
								else
									showServerPlayerDialog();
							}
						}).show();
	}

	void showServerSeatingItemDialog(int aType)
	{
		CharSequence[] items;
		int index;

		closeDialog();

		serverSeatingPlayerType1 = aType;
		// Type2 starts equal to Type1, so OK without a selection swaps nothing.
		serverSeatingPlayerType2 = serverSeatingPlayerType1;
		initServerSeatingItemData(aType);

		// The server seat offers only its own name and selections are ignored for it, so the
		// server cannot be moved.
		if (serverSeatingPlayerType1 == 1)
		{
			items = new CharSequence[1];
			items[0] = playerName[0];
			index = 0;
		}
		else
		{
			items = serverSeatingPlayerNameItem;
			// Preselects the tapped seat's own entry; NOINDEX leaves no row checked when the
			// tapped type is not a candidate.
			index = getServerSeatingPlayerTypeIndex(serverSeatingPlayerTypeItem, aType);
		}

		serverSeatingItemDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				.setSingleChoiceItems(items, index,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int item)
							{
								if (serverSeatingPlayerType1 != 1)
								{
									serverSeatingPlayerType2 = serverSeatingPlayerTypeItem[item];
								}
							}
						})
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								// Swaps in the working arrays and redraws the overview with the
								// new rows.
								swapServerSeatingData();
								showServerSeatingDialog();
							}
						})
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								showServerSeatingDialog();
							}
						}).show();
	}

	String getServerSeatingItem(int aPlayerIndex)
	{
		// Builds a row such as "<west>: <name> <AI level>": the direction comes from the position,
		// the name and type from the working arrays, and an AI level only for AI seats.
		String result, dir, playerTypeString = "";
		int index, type, ai;

		index = getPlayerIndex(playerNumber, aPlayerIndex);
		result = serverSeatingPlayerName[index];
		dir = "";
		if (aPlayerIndex == 1)
			dir = context.getString(R.string.direction_s);
		else if (aPlayerIndex == 2)
			dir = context.getString(R.string.direction_w);
		else if (aPlayerIndex == 3)
			dir = context.getString(R.string.direction_n);
		else if (aPlayerIndex == 4)
			dir = context.getString(R.string.direction_e);
		type = serverSeatingPlayerType[index];
		if (isPlayerTypeAI(type))
		{
			// The AI level is looked up by table position, not by seat index.
			ai = main.settings.getNetAILevel(aPlayerIndex);
			playerTypeString = " " + main.vPanel.netGetAILevelString(ai);
		}

		return dir + ": " + result + playerTypeString;
	}

	void initServerSeatingData()
	{
		serverSeatingPlayerType = new int[playerType.length];
		for (int i = 0; i < serverSeatingPlayerType.length; i++)
		{
			serverSeatingPlayerType[i] = playerType[i];
		}

		serverSeatingPlayerName = new String[playerName.length];
		for (int i = 0; i < serverSeatingPlayerName.length; i++)
		{
			serverSeatingPlayerName[i] = playerName[i];
		}
	}

	void initServerSeatingItemData(int aType)
	{
		// Candidates come from the live arrays, not the working copies.
		ArrayList<Integer> listType;
		ArrayList<String> listName;
		int i;

		listType = new ArrayList<Integer>();
		listName = new ArrayList<String>();

		// On resume, tapping an AI seat lists only seats of that same type, so the AI cannot be
		// swapped; any other case lists every network seat.
		if (serverResumeIndex == 1 && !isPlayerTypeNet(aType))
		{
			for (i = 0; i < playerType.length; i++)
			{
				if (aType == playerType[i])
				{
					listType.add(playerType[i]);
					listName.add(playerName[i]);
				}
			}
		}
		else
		{
			for (i = 0; i < playerType.length; i++)
			{
				if (isPlayerTypeNet(playerType[i]))
				{
					listType.add(playerType[i]);
					listName.add(playerName[i]);
				}
			}
		}

		// In a new game AI seats are appended, so network and AI players can swap freely. Example:
		// live {1,2,3,5} and tapping type 3 lists types 2, 3 and 5.
		if (serverResumeIndex == 0)
		{
			for (i = 0; i < playerType.length; i++)
			{
				if (isPlayerTypeAI(playerType[i]))
				{
					listType.add(playerType[i]);
					listName.add(playerName[i]);
				}
			}
		}

		serverSeatingPlayerTypeItem = new int[listType.size()];
		for (i = 0; i < listType.size(); i++)
		{
			serverSeatingPlayerTypeItem[i] = listType.get(i);
		}

		serverSeatingPlayerNameItem = listName.toArray(new String[0]);
	}

	void swapServerSeatingData()
	{
		int index1, index2;
		int tempType;
		String tempName;

		// Seat types are distinct, so each type finds exactly one seat and equal types mean there
		// is nothing to swap.
		if (serverSeatingPlayerType1 == serverSeatingPlayerType2)
			return;

		index1 = getServerSeatingPlayerTypeIndex(serverSeatingPlayerType, serverSeatingPlayerType1);
		index2 = getServerSeatingPlayerTypeIndex(serverSeatingPlayerType, serverSeatingPlayerType2);
		tempType = serverSeatingPlayerType[index1];
		tempName = serverSeatingPlayerName[index1];
		serverSeatingPlayerType[index1] = serverSeatingPlayerType[index2];
		serverSeatingPlayerName[index1] = serverSeatingPlayerName[index2];
		serverSeatingPlayerType[index2] = tempType;
		serverSeatingPlayerName[index2] = tempName;
	}

	/**
	 * Returns the first index holding the type, or NOINDEX.
	 */
	int getServerSeatingPlayerTypeIndex(int[] aType, int aPlayerType)
	{
		for (int i = 0; i < aType.length; i++)
		{
			if (aPlayerType == aType[i]) return i;
		}
		return NOINDEX;
	}

	void showClientDeviceDialog()
	{
		CharSequence[] items;

		closeDialog();
		releaseConnection();

		// The title bar shows the device name while a host is picked.
		showDeviceNameMessage();

		// Item
		items = getHostList();
		// With no saved hosts the Connect button is left out, leaving only Edit and Cancel.
		if (items.length == 0)
		{
			clientDeviceDialog = new AlertDialog.Builder(context)
					.setTitle(R.string.tcp_title)
					.setCancelable(false)
					.setSingleChoiceItems(items, clientDeviceIndex,
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
													int item)
								{
									clientDeviceIndex = item;
								}
							})
					.setPositiveButton(R.string.str_edit,
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
													int whichButton)
								{
									showClientEditDialog();
								}
							})
					.setNegativeButton(R.string.str_cancel,
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
													int whichButton)
								{
									showStartDialog();
								}
							}).show();
		}
		else
		{
			clientDeviceDialog = new AlertDialog.Builder(context)
					.setTitle(R.string.tcp_title)
					.setCancelable(false)
					.setSingleChoiceItems(items, clientDeviceIndex,
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
													int item)
								{
									clientDeviceIndex = item;
								}
							})
					.setPositiveButton(R.string.str_edit,
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
													int whichButton)
								{
									showClientEditDialog();
								}
							})
					.setNeutralButton(R.string.str_connect,
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
													int whichButton)
								{
									showClientConnectingDialog();
								}
							})
					.setNegativeButton(R.string.str_cancel,
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
													int whichButton)
								{
									showStartDialog();
								}
							}).show();
		}
	}

	void showClientEditDialog()
	{
		CharSequence[] items;
		AlertDialog.Builder builder;
		closeDialog();
		releaseConnection();

		// Item
		items = getHostList();
		builder = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				// Single Choice Item 설정
				.setSingleChoiceItems(items, clientDeviceIndex,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int item)
							{
								clientDeviceIndex = item;
							}
						})
				.setPositiveButton(R.string.str_add,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								showClientAddDialog();
							}
						})
				.setNegativeButton(R.string.str_back,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								showClientDeviceDialog();
							}
						});
		// Modify reads hostList at clientDeviceIndex, so it is offered only when entries exist.
		if (items.length > 0)
		{
			builder.setNeutralButton(R.string.str_modify,
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog,
											int whichButton)
						{
							showClientModifyDialog();
						}
					});
		}
		clientEditDialog = builder.show();
	}

	void showClientAddDialog()
	{
		AlertDialog.Builder builder;
		LayoutInflater inflater;
		View layout;
		TextView textView;

		closeDialog();
		releaseConnection();

		inflater = context.getLayoutInflater();
		layout = inflater.inflate(R.layout.tcp_input_host, null);

		builder = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				.setPositiveButton(R.string.str_add, null)
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								showClientEditDialog();
							}
						});
		builder.setView(layout);
		clientAddDialog = builder.show();

		textView = clientAddDialog.findViewById(R.id.text_port);
		// The port field starts with the configured port.
		textView.setText(String.valueOf(main.settings.getPort()));

		clientAddDialog.getButton(DialogInterface.BUTTON_POSITIVE)
				.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						TextView tv;
						String host, portStr;
						int port;

						tv = clientAddDialog.findViewById(R.id.text_host);
						host = String.valueOf(tv.getText());
						tv = clientAddDialog.findViewById(R.id.text_port);
						portStr = String.valueOf(tv.getText());
						// A blank host or port, or a port that is not a number, leaves the dialog
						// open with nothing saved; the port's range is not checked here.
						if (host.trim().equals("") || portStr.trim().equals(""))
							return;
						try
						{
							port = Integer.parseInt(portStr);
						}
						catch (NumberFormatException e)
						{
							return;
						}
						addHost(host, port);
						saveHostList();
						showClientEditDialog();
					}
				});
	}

	void showClientModifyDialog()
	{
		AlertDialog.Builder builder;
		LayoutInflater inflater;
		View layout;
		TextView tv1, tv2;
		String[] item;
		String host, port;

		closeDialog();
		releaseConnection();

		// The limit -1 keeps trailing empty fields, so a stored entry always splits into a host
		// and a port part.
		item = hostList.get(clientDeviceIndex).split("\t", -1);
		host = item[0];
		port = item[1];

		inflater = context.getLayoutInflater();
		layout = inflater.inflate(R.layout.tcp_input_host, null);

		builder = new AlertDialog.Builder(context)
				.setTitle(R.string.tcp_title)
				.setCancelable(false)
				.setPositiveButton(R.string.str_update, null)
				.setNeutralButton(R.string.str_delete, null)
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
												int whichButton)
							{
								showClientEditDialog();
							}
						});
		builder.setView(layout);
		clientModifyDialog = builder.show();

		tv1 = clientModifyDialog.findViewById(R.id.text_host);
		tv2 = clientModifyDialog.findViewById(R.id.text_port);
		tv1.setText(host);
		tv2.setText(port);

		clientModifyDialog.getButton(DialogInterface.BUTTON_POSITIVE)
				.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						TextView tv1, tv2;
						String host, portStr;
						int port;

						tv1 = clientModifyDialog.findViewById(R.id.text_host);
						tv2 = clientModifyDialog.findViewById(R.id.text_port);
						host = String.valueOf(tv1.getText());
						portStr = String.valueOf(tv2.getText());
						if (host.trim().equals("") || portStr.trim().equals(""))
							return;
						try
						{
							port = Integer.parseInt(portStr);
						}
						catch (NumberFormatException e)
						{
							return;
						}
						// Replaces the selected entry in place, persists the list and returns to
						// the editor.
						modifyHost(clientDeviceIndex, host, port);
						saveHostList();
						showClientEditDialog();
					}
				});
		clientModifyDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
				.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						deleteHost(clientDeviceIndex);
						// The selection resets to the first entry because the deleted index may no
						// longer exist.
						clientDeviceIndex = 0;
						saveHostList();
						showClientEditDialog();
					}
				});
	}

	void showClientConnectingDialog()
	{
		try
		{
			closeDialog();
			releaseConnection();

			synchronized (this)
			{
				// The ClientThread constructor only creates an unconnected socket; name lookup and
				// connecting happen on the thread, which reports failure through
				// MSG_FAILED_CONNECT_CLIENT.
				clientThread = new ClientThread(hostList.get(clientDeviceIndex));
				clientThread.start();
				clientConnectingDialog = new AlertDialog.Builder(context)
						.setTitle(R.string.tcp_title)
						.setMessage(R.string.tcp_msg_connecting)
						.setCancelable(false)
						.setPositiveButton(R.string.str_cancel,
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog,
														int whichButton)
									{
										// cancel sets the thread's flag before closing the socket,
										// so its failure path stays silent.
										clientThread.cancel();
										showClientDeviceDialog();
									}
								}).show();
			}
		}
		catch (IOException e)
		{
			msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_CLIENT);
		}
	}

	void initHostList()
	{
		hostList = new ArrayList<String>();
	}

	void addHost(String aHost, int aPort)
	{
		// Stored as host, tab, port, the layout getSocketAddress and the edit dialogs split on.
		hostList.add(aHost + "\t" + aPort);
	}

	void modifyHost(int index, String aHost, int aPort)
	{
		hostList.set(index, aHost + "\t" + aPort);
	}

	void deleteHost(int index)
	{
		hostList.remove(index);
	}

	CharSequence[] getHostList()
	{
		CharSequence[] result;
		String[] item;
		int i;

		// Reloads from the file first, so item i of the result always matches hostList.get(i) used
		// by modify, delete and connect.
		loadHostList();
		result = new CharSequence[hostList.size()];
		i = 0;
		for (String temp : hostList)
		{
			item = temp.split("\t", -1);
			// Display form host:port for the dialog lists.
			result[i] = item[0] + ":" + item[1];
			i++;
		}
		return result;
	}

	void saveHostList()
	{
		PrintWriter out = null;

		try
		{
			// Without an append flag the file is replaced, so the file holds exactly the current
			// list; a write failure leaves only the in-memory list.
			out = new PrintWriter(context.openFileOutput(
					FILENAME, Context.MODE_PRIVATE));
			for (String temp : hostList)
				out.println(temp);
			out.flush();
			out.close();
		}
		catch (IOException e)
		{
			if (out != null) out.close();
		}
		finally
		{
			if (out != null) out.close();
		}
	}

	void loadHostList()
	{
		BufferedReader in = null;
		String temp;

		try
		{
			// The list is reset before reading, so a missing file, which throws, leaves it empty.
			initHostList();
			in = new BufferedReader(new InputStreamReader(
					context.openFileInput(FILENAME)));
			while (true)
			{
				temp = in.readLine();
				// Reading stops at the first blank line, so any entries after one are dropped.
				if (temp == null || temp.trim().equals("")) break;
				hostList.add(temp);
			}
			in.close();
		}
		catch (IOException e)
		{
			initHostList();
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException ee)
				{
				}
			}
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	// 플레이어 위치에 해당하는 Connection 인덱스를 돌려준다.
	public int getConnectionIndex(int aPlayerCount)
	{
		// Gives each table size its all-human count option (2 gives 0, 3 gives 1, 4 gives 2), the
		// same values init sets; other sizes give NOINDEX.
		if (aPlayerCount == 2) return 0;
		else if (aPlayerCount == 3) return 1;
		else if (aPlayerCount == 4) return 2;
		else return NOINDEX;
	}

	public int getPlayerIndex(int aPlayerCount, int aPlayerIndex)
	{
		// Positions 1 to 4 are south, west, north and east as getServerSeatingItem labels them: 2
		// players use south and north, 3 players south, west and east, 4 players all four,
		// numbered into seats in that order. Other pairs give NOINDEX.
		if (aPlayerCount == 2)
		{
			if (aPlayerIndex == 1)
			{
				return 0;
			}
			else if (aPlayerIndex == 3)
			{
				return 1;
			}
		}
		else if (aPlayerCount == 3)
		{
			if (aPlayerIndex == 1)
			{
				return 0;
			}
			else if (aPlayerIndex == 2)
			{
				return 1;
			}
			else if (aPlayerIndex == 4)
			{
				return 2;
			}
		}
		else if (aPlayerCount == 4)
		{
			if (aPlayerIndex == 1)
			{
				return 0;
			}
			else if (aPlayerIndex == 2)
			{
				return 1;
			}
			else if (aPlayerIndex == 3)
			{
				return 2;
			}
			else if (aPlayerIndex == 4)
			{
				return 3;
			}
		}
		return NOINDEX;
	}

	boolean isPlayerTypeAI(int aType)
	{
		// Type 1, the server seat, is neither AI nor network.
		return (aType == 5
				|| aType == 6);
	}

	boolean isPlayerTypeNet(int aType)
	{
		return (aType == 2
				|| aType == 3
				|| aType == 4);
	}


	/**
	 * Listens on the configured port and fills one Connection slot per expected client, then
	 * starts the game for everyone.
	 */
	class ServerThread extends Thread
	{
		ServerSocket serverSocket;
		Connection[] connection;
		boolean connected;
		int connectedCount;

		public ServerThread() throws IOException
		{
			int port;

			port = main.settings.getPort();
			// Binding happens here, on the calling thread, so a port in use throws to
			// showServerWaitingDialog.
			serverSocket = new ServerSocket(port);

			// Sized from getPlayerCount at construction, so the count option must be final before
			// the thread is created.
			connection = new Connection[getPlayerCount()];
			for (int i = 0; i < connection.length; i++)
			{
				connection[i] = null;
			}

			connected = false;
		}

		public void run()
		{
			try
			{
				// Seat types are built here so they match the slot count this thread was sized
				// for.
				initPlayerType();
				checkAllConnect = false;
				while (true)
				{
					Socket socket;
					setConnectionMessage();
					// Blocks until a client connects; cancel closes this socket, making accept
					// throw and the thread end through the catch.
					socket = serverSocket.accept();

					synchronized (objSync)
					{
						int index;

						// Takes the first free slot, so a slot freed by a client that sent bye is
						// reused by the next connect.
						index = getConnectionIndex();
						if (index != NOINDEX)
						{
							connection[index]
									= new Connection(socket, index);
							connection[index].start();

							if (finishConnection()) break;
						}
						else break;
					}
				}

				// Broadcast through every slot; a client that left after the last accept makes
				// this throw into the close path.
				write(STR_BEGIN);

				// connected stops cancelConnection from freeing slots after the game starts, and
				// closing the listener stops further joins.
				connected = true;
				serverSocket.close();
				serverSocket = null;

				msgHandler.sendEmptyMessage(MSG_CONNECTING);
				closeDialog();
				context.startNet();
				// Set last, after the dialogs are closed and startNet has run.
				checkAllConnect = true;
			}
			catch (IOException e)
			{
				// Any failure, including a cancel, closes every slot and the listener without
				// posting an error message.
				close();
			}
		}

		public void cancel()
		{
			close();
		}

		void close()
		{
			// Each Connection.close sends bye to its client before the slot is emptied.
			synchronized (objSync)
			{
				for (int i = 0; i < connection.length; i++)
				{
					if (connection[i] != null)
					{
						connection[i].close();
						connection[i] = null;
					}
				}
				if (serverSocket != null)
				{
					try
					{
						serverSocket.close();
					}
					catch (IOException e)
					{
					}
					serverSocket = null;
				}
			}
		}

		int getConnectionIndex()
		{
			for (int i = 0; i < connection.length; i++)
			{
				if (connection[i] == null) return i;
			}
			return NOINDEX;
		}

		int getConnectionCount()
		{
			int count = 0;
			for (int i = 0; i < connection.length; i++)
			{
				if (connection[i] != null) count++;
			}
			return count;
		}

		boolean finishConnection()
		{
			for (int i = 0; i < connection.length; i++)
			{
				if (connection[i] == null) return false;
			}
			return true;
		}

		void cancelConnection(int index)
		{
			// After the game starts a client's bye no longer frees its slot.
			if (connected) return;
			if (connection[index] != null)
			{
				// Before the game starts the slot is freed for a reconnect and the waiting count
				// is refreshed.
				connection[index].close();
				connection[index] = null;
				setConnectionMessage();
			}
		}

		void setConnectionMessage()
		{
			synchronized (objSync)
			{
				// The count is stored for the posted runnable in setWaitingMessage to read.
				connectedCount = getConnectionCount();
				if (serverWaitingDialog != null)
				{
					setWaitingMessage();
				}
			}
		}
	}

	/**
	 * Connects to one saved host on its own thread and waits for the server's start signal.
	 */
	class ClientThread extends Thread
	{
		Socket clientSocket;
		Connection connection;
		String host;
		boolean cancel;

		public ClientThread(String aHost) throws IOException
		{
			host = aHost;
			// Only an unconnected socket is made here; the host text is parsed and resolved in
			// run.
			clientSocket = new Socket();
			cancel = false;
		}

		public void run()
		{
			try
			{
				InetSocketAddress socketAddress;
				String result;

				// Name lookup and connect block, which is why they run on this thread rather than
				// the UI thread.
				socketAddress = getSocketAddress(host);
				clientSocket.bind(null);
				clientSocket.connect(socketAddress);
				connection = new Connection(clientSocket, NOINDEX);
				connection.start();

				msgHandler.sendEmptyMessage(MSG_CONNECTING);
				// Polls its queue until the start text arrives; anything read before it is
				// consumed and dropped, and a lost connection makes read throw into the catch.
				while (!cancel)
				{
					result = read();
					if (result != null && result.equals(STR_BEGIN))
					{
						closeDialog();
						context.startNet();
						break;
					}
				}

				synchronized (objSync)
				{
					// A cancel may have come in while the loop was running; the socket and
					// connection are closed here in that case.
					if (cancel) close();
				}
			}
			catch (IOException e)
			{
				synchronized (objSync)
				{
					close();
					// A failure caused by the user's own cancel shows no error.
					if (!cancel)
					{
						msgHandler.sendEmptyMessage(
								MSG_FAILED_CONNECT_CLIENT);
					}
				}
			}
		}

		public void cancel()
		{
			synchronized (objSync)
			{
				// The flag is set under objSync before closing, so the catch in run already sees
				// it when the closed socket throws.
				cancel = true;
				close();
			}
		}

		void close()
		{
			if (clientSocket != null)
			{
				try
				{
					clientSocket.close();
				}
				catch (IOException e)
				{
				}
			}
			// Closing the Connection also sends bye to the server.
			if (connection != null)
			{
				connection.close();
				connection = null;
			}
		}

		InetSocketAddress getSocketAddress(String address)
				throws UnknownHostException
		{
			String[] items;
			InetAddress inetAddress;
			int port;

			// Splits the stored host and port on the tab; add and modify store only ports that
			// parsed as numbers.
			items = address.split("\t", -1);
			inetAddress = InetAddress.getByName(items[0]);
			port = Integer.parseInt(items[1]);
			return new InetSocketAddress(inetAddress, port);
		}
	}

	/**
	 * Reads one socket on its own thread and queues each framed message for the service's read
	 * calls; connectionIndex is the server slot, or NOINDEX on a client.
	 */
	class Connection extends Thread
	{
		Socket socket;
		int connectionIndex;
		InputStream inStream;
		OutputStream outStream;
		ArrayList<String> readDataList;
		boolean isClosed;

		public Connection(Socket aSocket, int aIndex) throws IOException
		{
			if (aSocket == null) throw new IOException();

			socket = aSocket;
			connectionIndex = aIndex;
			inStream = socket.getInputStream();
			outStream = socket.getOutputStream();
			readDataList = new ArrayList<String>();
			isClosed = false;

			// Marks the shared link as up as soon as any socket is wrapped.
			isConnected = true;
		}

		public void run()
		{
			String dataStr;

			try
			{
				while (true)
				{
					// Blocks until a whole framed message arrives.
					dataStr = read2();
					synchronized (this)
					{
						if (dataStr != null && dataStr.equals(STR_END))
						{
							// On the server a bye frees this client's slot; on a client there is
							// no slot to free.
							if (connectionIndex != NOINDEX)
							{
								serverThread.cancelConnection(connectionIndex);
							}
							isClosed = true;
							break;
						}

						if (dataStr != null) readDataList.add(dataStr);
					}

					if (!isConnected || isCleaned) break;
				}
			}
			catch (IOException e)
			{
			}

			// Any end of the loop, including EOF or a bad header, clears the shared flag, after
			// which every Connection.read throws.
			isConnected = false;
		}

		public String read() throws IOException
		{
			return read(true);
		}

		public String read(boolean isDelete) throws IOException
		{
			// An empty queue returns null, which is not an error; a peek with isDelete false
			// leaves the head in place.
			if (!isConnected || isCleaned) throw new IOException();
			synchronized (this)
			{
				String result;
				if (readDataList.size() == 0) return null;
				result = readDataList.get(0);
				if (isDelete) readDataList.remove(0);
				return result;
			}
		}

		// "길이:데이터" 형식의 메시지 하나를 읽는다.
		String read2() throws IOException
		{
			StringBuilder sizeStr;
			int c, count, size;
			ByteArrayOutputStream buffer;

			sizeStr = new StringBuilder();
			while (true)
			{
				if (!isConnected || isCleaned) throw new IOException();
				if (inStream == null) throw new IOException();
				c = inStream.read();
				if (c == -1) throw new IOException();
				// 58 is the colon that write puts after the length. Example: "5:hello" gives
				// length 5 and then reads 5 bytes, "hello".
				if ((byte) c == 58) break;
				else sizeStr.append((char) c);
			}
			try
			{
				// A colon with no digits before it, or any non-digit text, fails here and ends the
				// connection; a negative length is refused below.
				size = Integer.parseInt(sizeStr.toString());
			}
			catch (NumberFormatException e)
			{
				throw new IOException();
			}
			if (size < 0) throw new IOException();

			buffer = new ByteArrayOutputStream();
			count = 0;
			while (count < size)
			{
				if (!isConnected || isCleaned) throw new IOException();
				if (inStream == null) throw new IOException();
				c = inStream.read();
				if (c == -1) throw new IOException();
				buffer.write(c);
				count++;
			}

			// The length counts bytes, decoded with the platform default charset that write also
			// uses to encode.
			return new String(buffer.toByteArray(), 0, size);
		}

		public void write(String data) throws IOException
		{
			if (outStream == null) throw new IOException();

			StringBuilder sb
					= new StringBuilder(data.getBytes().length + ":");
			sb.append(data);
			outStream.write(sb.toString().getBytes());
			outStream.flush();
		}

		public void close()
		{
			// 종료 메시지를 보낸다.
			try
			{
				// bye goes first so the peer's reader ends cleanly; it fails quietly if the stream
				// is already closed.
				write(STR_END);
			}
			catch (IOException e) { }

			if(connectionType == 0 || connectionType == 1)
			{
				if (outStream != null)
				{
					try
					{
						outStream.close();
					}
					catch (IOException e)
					{
					}
					outStream = null;
				}
				if (inStream != null)
				{
					try
					{
						inStream.close();
					}
					catch (IOException e)
					{
					}
					inStream = null;
				}
				if (socket != null)
				{
					try
					{
						socket.close();
					}
					catch (IOException e)
					{
					}
					socket = null;
				}
			}

			// Clears the shared flag even if the streams were already closed.
			isConnected = false;
		}
	}

}
