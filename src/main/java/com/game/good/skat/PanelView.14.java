package com.game.good.skat;

import android.graphics.Canvas;

import com.game.good.common.Common;

import java.io.IOException;

public class PanelView extends GeneralPanelView {

	int[] netSavedPlayerType;
	String[] netSavedPlayerName;

	String[] netPlayerName;
	int[] netInitStage;
	int netInitStageClient;
	boolean[] netInitStageCheck;
	int netFirstDealer;

	String netResumingData;

	int posNameY;

	boolean checkNetInitDone() {

		// Only the first getClientCount() slots are checked; the arrays hold 4 entries, so more
		// than 4 clients would overrun them.
		for (int i = 0; i < main.net.getClientCount(); i++) {
			if (netInitStageCheck[i] == false)
				return false;
		}
		// Vacuously true when getClientCount() is 0, so a server with no clients counts as fully
		// initialised.
		return true;
	}

	boolean checkNetWrite() {

		if (checkNet()) {

			// Turn 1 is the local seat, so this side writes its own moves and, as server, the
			// moves of any AI seat.
			int turn = main.engine.getTurn();
			if (turn == 1)
				return true;
			else if (checkNetAI(turn))
				return true;
		}
		return false;
	}

	boolean checkNetAI(int player){

		// Only the server (connection type 0) plays AI seats; a client never writes on their
		// behalf.
		if (main.net.getConnectionType() != 0)
			return false;

		// Player types 5 and 6 are the AI seat types on the server.
		if ((main.net.getPlayerType(player) == 5)
			|| (main.net.getPlayerType(player) == 6)) {
			return true;
		}
		return false;
	}

	boolean checkNetServer(){

		if (main.net.getConnectionType() == 0)
			return true;
		else
			return false;
	}

	void initNet() {

		// Four slots per array, one per seat; slot 0 is the local player and client i uses slot i
		// + 1 in netPlayerName.
		netInitStage = new int[4];
		netInitStageCheck = new boolean[4];
		netPlayerName = new String[4];
		for (int i = 0; i < 4; i++) {
			netInitStage[i] = 0;
			netInitStageCheck[i] = false;
			netPlayerName[i] = null;
		}

		netPlayerName[0] = netGetName();
		netFirstDealer = 0;
		netInitStageClient = 0;

		// Reset network settings here so a new handshake never reuses values received in an
		// earlier session.
		main.settings.initNetValue();

	}

	@Override
	void doNet() {

		// State 10 marks network initialisation; drawNetNotification shows the init message while
		// it holds.
		state = 10;
		errorNetFlg = false;
		setNetFlg(true);

		initNet();

		initNetOnlineState();

		drawView();
	}

	@Override
	void doNetInit() {

		try {

			// Connection type 0 is the server; the server polls every client each call, the client
			// polls only the server.
			if (main.net.getConnectionType() == 0) {

				for (int i = 0; i < main.net.getClientCount(); i++)
					netServer(i);
			}
			else
				netClient();
		}
		catch (IOException e) {

			errorNet();
		}
	}

	// Server side of the connection handshake, advanced one stage per call for each client
	void netServer(int client) throws IOException {

		if (netInitStage[client] == 0) {

			String reply = main.net.readFromClient(client);
			if (reply == null) {
				return;
			}

			// An unexpected greeting is thrown as an IOException so doNetInit reports it through
			// errorNet.
			if (!reply.equals("hello skat")) {
				throw new IOException();
			}
			netInitStage[client]++;
		}
		else if (netInitStage[client] == 1) {

			main.net.writeToClient(client, "hello skat");
			netInitStage[client]++;
		}
		else if (netInitStage[client] == 2) {

			String reply = main.net.readFromClient(client);
			if (reply == null) {
				return;
			}

			// Client 0 is stored in slot 1, client 1 in slot 2, because slot 0 holds the server's
			// own name.
			netPlayerName[client + 1] = reply;
			netInitStage[client]++;
		}
		else if (netInitStage[client] == 3) {

			main.net.writeToClient(client, "ok");
			netInitStage[client]++;
		}
		else if (netInitStage[client] == 4) {

			String reply = main.net.readFromClient(client);
			if (reply == null) {
				return;
			}

			if (!reply.equals("position")) {
				throw new IOException();
			}
			netInitStage[client]++;
		}
		else if (netInitStage[client] == 5) {

			// Every client is told it is not the dealer; only the server takes the dealer
			// position.
			main.net.writeToClient(client, "non-dealer");
			netInitStage[client]++;
		}
		else if (netInitStage[client] == 6) {

			String reply = main.net.readFromClient(client);
			if (reply == null) {
				return;
			}

			if (reply.equals("players")) {

				int reply2 = main.settings.getPlayers();
				// The server records each value it sends in its net settings as well, so both
				// sides play with the same rules.
				main.settings.setNetPlayers(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("tournament")) {

				// Booleans go over the wire as 1 or 0; the client reads 1 as true and anything
				// else as false.
				int reply2 = main.settings.getTournament() ? 1 : 0;
				main.settings.setNetTournament(main.settings.getTournament());

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("games")) {

				int reply2 = main.settings.getGames();
				main.settings.setNetGames(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("grand")) {

				int reply2 = main.settings.getGrand();
				main.settings.setNetGrand(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("null game")) {

				int reply2 = main.settings.getNullGame();
				main.settings.setNetNullGame(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("hand game")) {

				int reply2 = main.settings.getHandGame();
				main.settings.setNetHandGame(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("concede")) {

				int reply2 = main.settings.getConcede() ? 1 : 0;
				main.settings.setNetConcede(main.settings.getConcede());

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("game shortcut")) {

				int reply2 = main.settings.getGameShortcut() ? 1 : 0;
				main.settings.setNetGameShortcut(main.settings.getGameShortcut());

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("kontra")) {

				int reply2 = main.settings.getKontra() ? 1 : 0;
				main.settings.setNetKontra(main.settings.getKontra());

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("ramsch points")) {

				int reply2 = main.settings.getRamschPoints();
				main.settings.setNetRamschPoints(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("ramsch virgin")) {

				int reply2 = main.settings.getRamschVirgin();
				main.settings.setNetRamschVirgin(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("ramsch two virgins")) {

				int reply2 = main.settings.getRamschTwoVirgins();
				main.settings.setNetRamschTwoVirgins(reply2);

				main.net.writeToClient(client, String.valueOf(reply2));
			}
			else if (reply.equals("resuming")) {

				String reply2;
				// With no game to resume the reply is "none", which the client stores as null
				// resuming data.
				if (main.net.checkResume()) {

					NetResumeData data = new NetResumeData(main);
					data.setData();

					// The key must be the same one netClient passes to Common.decrypt, or the
					// client cannot read the resume data.
					reply2 = Common.encrypt(data.getDataString(), "-*+!%!$%(+!$/*(%!");
				}
				else
					reply2 = "none";

				main.net.writeToClient(client, reply2);
			}
			else if (reply.equals("ok")) {

				// Mark this client finished; the seating dialog opens only when every client has
				// sent "ok" and all are connected.
				netInitStageCheck[client] = true;

				if (main.net.checkAllConnect()) {
					if (checkNetInitDone()) {

						netSetName();
						main.net.setPlayerName(netPlayerName);

						// A new game shuffles seats; a resumed game restores the saved player
						// types and names instead.
						if (!main.net.checkResume()) {
							main.net.shufflePlayer();
						}
						else {

							main.net.setResumingData(netSavedPlayerType, netSavedPlayerName);
						}

						netServerSeatingDialog();
					}
				}
			}
			else
				main.net.writeToClient(client, "disable");
		}
	}

	void netServerSeatingDialog() {

		// The dialog is posted to the UI handler because this method runs during network polling,
		// not on the UI thread.
		new Thread(new Runnable() {

			public void run() {

				main.context.handler.post(new Runnable() {

					public void run() {

						main.net.setServerSeatingDialog();
					}
				});
			}
		}).start();
	}

	public void netServerInitCancel() {

		// State 0 leaves the init screen; the handshake data stays until initNet is called again.
		state = 0;
	}

	public void netServerInitEnd(){

		try {
			netWriteSettings();
		} catch (IOException e) {

			errorNet();
		}
	}

	// Client side of the connection handshake, advanced one stage per call
	void netClient() throws IOException {

		if (netInitStageClient == 0) {

			main.net.writeToServer("hello skat");
			netInitStageClient++;
		}
		else if (netInitStageClient == 1) {

			String reply = main.net.readFromServer();
			if (reply == null) {
				return;
			}

			if (!reply.equals("hello skat")) {
				throw new IOException();
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 2) {

			// Stage 2 sends the name that the server stores at slot client + 1.
			String reply = netGetName();
			main.net.writeToServer(reply);
			netInitStageClient++;
		}
		else if (netInitStageClient == 3) {

			String reply = main.net.readFromServer();
			if (reply == null) {
				return;
			}

			if (!reply.equals("ok")) {
				throw new IOException();
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 4) {

			main.net.writeToServer("position");
			netInitStageClient++;
		}
		else if (netInitStageClient == 5) {

			String reply = main.net.readFromServer();
			if (reply == null) {
				return;
			}

			if (!reply.equals("non-dealer")) {
				throw new IOException();
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 6) {

			main.net.writeToServer("players");
			netInitStageClient++;
		}
		else if (netInitStageClient == 7) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				// Integer.parseInt throws NumberFormatException, which is not an IOException and
				// so is not caught by doNetInit.
				int reply2 = Integer.parseInt(reply);
				main.settings.setNetPlayers(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 8) {

			main.net.writeToServer("tournament");
			netInitStageClient++;
		}
		else if (netInitStageClient == 9) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				boolean bool = (Integer.parseInt(reply) == 1)? true: false;

				main.settings.setNetTournament(bool);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 10) {

			main.net.writeToServer("games");
			netInitStageClient++;
		}
		else if (netInitStageClient == 11) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetGames(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 12) {

			main.net.writeToServer("grand");
			netInitStageClient++;
		}
		else if (netInitStageClient == 13) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetGrand(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 14) {

			main.net.writeToServer("null game");
			netInitStageClient++;
		}
		else if (netInitStageClient == 15) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetNullGame(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 16) {

			main.net.writeToServer("hand game");
			netInitStageClient++;
		}
		else if (netInitStageClient == 17) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetHandGame(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 18) {

			main.net.writeToServer("concede");
			netInitStageClient++;
		}
		else if (netInitStageClient == 19) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				boolean bool = (Integer.parseInt(reply) == 1)? true: false;

				main.settings.setNetConcede(bool);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 20) {

			main.net.writeToServer("game shortcut");
			netInitStageClient++;
		}
		else if (netInitStageClient == 21) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				boolean bool = (Integer.parseInt(reply) == 1)? true: false;

				main.settings.setNetGameShortcut(bool);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 22) {

			main.net.writeToServer("kontra");
			netInitStageClient++;
		}
		else if (netInitStageClient == 23) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				boolean bool = (Integer.parseInt(reply) == 1)? true: false;

				main.settings.setNetKontra(bool);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 24) {

			main.net.writeToServer("ramsch points");
			netInitStageClient++;
		}
		else if (netInitStageClient == 25) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetRamschPoints(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 26) {

			main.net.writeToServer("ramsch virgin");
			netInitStageClient++;
		}
		else if (netInitStageClient == 27) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetRamschVirgin(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 28) {

			main.net.writeToServer("ramsch two virgins");
			netInitStageClient++;
		}
		else if (netInitStageClient == 29) {

			String reply = main.net.readFromServer();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				int reply2 = Integer.parseInt(reply);
				main.settings.setNetRamschTwoVirgins(reply2);
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 30) {

			main.net.writeToServer("resuming");
			netInitStageClient++;
		}
		else if (netInitStageClient == 31) {

			// This stage reads with read() rather than readFromServer(), unlike every other stage.
			String reply = main.net.read();
			if (reply == null)
				return;

			if (!reply.equals("disable")) {

				if (!reply.equals("none")) {

					// Uses the same key as the server's Common.encrypt; the text stays in
					// netResumingData for later use.
					netResumingData = Common.decrypt(reply, "-*+!%!$%(+!$/*(%!");
				}
				else {

					netResumingData = null;
				}
			}
			netInitStageClient++;
		}
		else if (netInitStageClient == 32) {

			// Stage 32 does not advance, so it is meant to be reached once; the server ends its
			// stage 6 on this "ok".
			main.net.writeToServer("ok");

			// Engine state -1 makes doNetRead call netReadSettings next, and drawNetNotification
			// keeps the init message on screen.
			main.engine.setState(-1);

			state = 5;
			main.net.showConnected();

			drawView();
		}
	}

	boolean doNetRead() {

		boolean flg = false;

		try {
			// Engine states pick the reader for the expected message; states 14 to 17 replay
			// contract clicks instead and leave flg false.
			if (main.engine.getState() == -1) {

				flg = netReadSettings();
			}
			else if ((main.engine.getState() == 0)
				|| (main.engine.getState() == 3)) {

				flg = netReadDeal();
			}
			else if (main.engine.getState() == 4) {

				flg = netReadBid1();
			}
			else if (main.engine.getState() == 5) {

				flg = netReadBid1Reply();
			}
			else if (main.engine.getState() == 6) {

				flg = netReadBid2();
			}
			else if (main.engine.getState() == 7) {

				flg = netReadBid2Reply();
			}
			else if (main.engine.getState() == 8) {

				flg = netReadBid3();
			}
			else if (main.engine.getState() == 9) {

				flg = netReadSkat();
			}
			else if (main.engine.getState() == 11) {

				flg = netReadSkatDone();
			}
			else if (main.engine.getState() == 13) {

				flg = netReadContract();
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

				flg = netReadTrick();
			}
			else if (main.engine.getState() == 26) {

				flg = netReadKontra();
			}
		}
		catch (IOException e){

			errorNet();
		}
		return flg;
	}

	void drawNetNotification(Canvas canvas) {

		if (main.context.isReplayMode())
			return;

		// States 9 and 10, or engine state -1, mean the connection is still initialising.
		if ((state == 9) || (state == 10) || main.engine.getState() == -1)
			drawNotification(canvas, main.context.getString(R.string.net_msg_init));
		else {
			// The online room count is shown only when there is no active network connection.
			if (!checkNetConnection() && onlineNotify != null) {

				int count = NetOnlineNotify.getRoomCount();
				if (count > 0) {
					String msg = main.context.getString(R.string.online_notify);
					msg = msg.replace("#count#", String.valueOf(count));
					drawNotification(canvas, msg);
				}
			}
		}
	}

	@Override
	void doNetError() {

		initNet();
		forceDrawView();
	}

	void doNetOnlineDisconnect(int player, int state) {

		errorNet();
		// A disconnect by player 0, or with state 1, also resets the game to a new one.
		if ((player == 0) || (state == 1)) {

			main.vPanel.initNewgame(false);
		}
		forceDrawView();
	}

	DrawBitmap bmpIconRematch;
	DrawBitmap bmpIconRematchCancel;
	DrawBitmap bmpIconDisconnect;
	DrawBitmap bmpIconWarning;
	void drawNetOnlineState(Canvas canvas) {

		if (!checkNetOnline())
			return;

		if ((main.net == null) || !checkNet())
			return;

		if (netOnlineState == null)
			return;

		if (main.engine.checkValidPlayer(2))
			drawNetOnlineStateIcon(canvas, 2);
		if (main.engine.checkValidPlayer(3))
			drawNetOnlineStateIcon(canvas, 3);
		if (main.engine.checkValidPlayer(4))
			drawNetOnlineStateIcon(canvas, 4);
	}

	void drawNetOnlineStateIcon(Canvas canvas, int player) {

		// Seat numbers are made relative to the local player so the array index matches the seat
		// drawn on screen.
		int pos = main.engine.getPlayerNumber();
		int relative = main.net.getPlayerIndex(pos, player);

		int cpuState = netOnlineStateRematch[relative];
		// Rematch value 4 draws no rematch icon; 5 draws the rematch icon and 6 the cancel icon.
		if (cpuState != 4) {
			int x = getNetOnlineStateIconPosX(player);
			int y = getNetOnlineStateIconPosY(player);

			if (cpuState == 5) {

				main.drawBitmapWithoutStart(canvas, bmpIconRematch, x, y);
			}
			else if (cpuState == 6) {

				main.drawBitmapWithoutStart(canvas, bmpIconRematchCancel, x, y);
			}
		}

		cpuState = netOnlineState[relative];
		// Online values 0 and 1 draw no icon; 2 draws the warning icon and 3 the disconnect icon,
		// in the same place as the rematch icon.
		if ((cpuState != 0) && (cpuState != 1)) {

			int x = getNetOnlineStateIconPosX(player);
			int y = getNetOnlineStateIconPosY(player);

			if (cpuState == 2) {

				main.drawBitmapWithoutStart(canvas, bmpIconWarning, x, y);
			}
			else if (cpuState == 3) {

				main.drawBitmapWithoutStart(canvas, bmpIconDisconnect, x, y);
			}
		}
	}

	int getNetOnlineStateIconPosX(int player) {

		if (player == 2)
			return 0;
		else if (player == 3)
			return (canvasWidth - bmpIconDisconnect.getWidth()) / 2;
		else if (player == 4)
			return main.getCanvasWidth() - bmpIconDisconnect.getWidth();

		return 0;
	}

	int getNetOnlineStateIconPosY(int player) {

		if (player == 2)
			return getMulRatioY(posNameY) - bmpIconDisconnect.getHeight() / 2 + main.getStartPosYPlusDiffY();
		else if (player == 3)
			return main.getDiffY();
		else if (player == 4)
			return getMulRatioY(posNameY) - bmpIconDisconnect.getHeight() / 2 + main.getStartPosYPlusDiffY();

		return 0;
	}

	boolean netOnlineRematch;

	void initNetOnlineState() {

		netOnlineState = new int[4];
		for (int i = 0; i < netOnlineState.length; i++)
			netOnlineState[i] = 0;

		initNetOnlineStateRematch();
	}

	void initNetOnlineStateRematch() {

		netOnlineStateRematch = new int[4];
		for (int i = 0; i < netOnlineStateRematch.length; i++)
			netOnlineStateRematch[i] = 0;
		netOnlineRematch = false;
	}

	void initNetGame() {

		if (checkNetOnline() && netOnlineRematch) {

			// Sends state 4 once when a rematch starts and clears the flag, so this cannot be sent
			// twice.
			main.net.changeState(4);
			netOnlineRematch = false;
		}
	}

	void doNetOnlineChangeState(int code, int state) {

		// Every seat whose player type equals the code is updated.
		for (int i = 0; i < netPlayerType.length; i++) {

			if (netPlayerType[i] == code) {

				// States 4, 5 and 6 are rematch states and are kept apart from the connection
				// state, so both icons can show.
				if ((state == 5)
					|| (state == 6) || (state == 4)) {
					netOnlineStateRematch[i] = state;
				}
				else
					netOnlineState[i] = state;
			}
		}

		forceDrawView();
	}

	int[] netPlayerType;
	int[] netOnlineState;
	int[] netOnlineStateRematch;

}
