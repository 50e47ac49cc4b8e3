package com.game.good.skat;

import com.game.good.common.Common;

import java.io.IOException;

public class PanelView extends GeneralPanelView
{
	int netSavedPlayerIndex;
	int[] netSavedPlayerType;
	String[] netSavedPlayerName;
	int netPlayerDirection;
	int netFirstDealer;
	boolean netSaveFlg = false;
	String netResumingData;
	int[] netPlayerType;
	String[] netPlayerName;
	boolean motionChangeTurn;
	int motionNextState;
	int motionNextPlayer;
	boolean motionMessageInit;
	int motionTimeWaitMsg;
	int motionSeq;
	

	/**
	 * Sends each remote seat its direction plus the name list, and the type list for online play.
	 */
	void netWriteSettings() throws IOException {
		netSaveFlg = true;
		netSavedPlayerIndex = main.net.getPlayerIndex();
		netSavedPlayerType = main.net.getPlayerType();
		netSavedPlayerName = main.net.getPlayerName();
		netFirstDealer = 1;
		netPlayerDirection = 1;
		netPlayerName = main.net.getPlayerName();
		if (main.net instanceof NetOnlineService) { 
			netPlayerType = main.net.getPlayerType();
		}

		String nameStr = Common.joinStringArray(netPlayerName, "\t");

		String typeStr = "";
		if (main.net instanceof NetOnlineService) {
			typeStr = Common.joinIntegerArray(netPlayerType, "\t");
		}

		String str;
		if (main.net instanceof NetOnlineService) {
			str = nameStr + "\n" + typeStr;
		} else {
			str = nameStr;
		}

		int[] pl = main.engine.getAllPlayerList();
		for (int i = 0; i < pl.length; i++) {
			int p = pl[i];
			// Seat 1 is this device, so it gets no message.
			if (p == 1) 
				continue;
			int fl = main.net.getPlayerType(p);
			int idx = main.net.getConnectionIndex(fl);
			// A negative index means the seat has no connection, and nothing is sent to it.
			if (idx < 0) 
				continue;
			String str2 = netGetDirectionString(p) + "\t" + str;
			main.net.writeToClient(idx, str2);
		}

		// On resume the engine already holds the game state, so only the view state and title are
		// restored.
		if (!main.net.checkResume()) {
			initNewgameValue();
			initBrain();
			main.log.initData(main.settings);
			main.log.data.setDealer(netFirstDealer);
			main.log.data.setGameSettings(main.settings);
			main.engine.newgame();
			main.engine.setDealer(1);
			main.engine.setState(0);
			state = 6;
			main.net.showConnected();
		} else {
			state = getThinkState();
			setTitleBar();
		}
		drawView();
	}

	/**
	 * Reads "DIR\tname1\tname2..." from the host, with "\n" and a tab-separated type list appended
	 * only for NetOnlineService. Returns false when nothing has been read yet, so the caller can
	 * poll again.
	 */
	boolean netReadSettings() throws IOException {
		String tp;

		String str = main.net.read();
		if (str == null) 
			return false;

		if (main.net instanceof NetOnlineService) {
			String[] tmp = str.split("\n");
			str = tmp[0];
			tp = tmp[1];
		} else {
			tp = "";
		}

		netSaveFlg = false;
		netSavedPlayerIndex = 0;
		netSavedPlayerType = null;
		netSavedPlayerName = null;

		// The -1 limit keeps trailing empty fields, so an empty name still takes its slot and the
		// name indices stay aligned.
		String[] sr = str.split("\t", -1);
		for (int i = 0; i < netPlayerName.length; i++) {
			// Field 0 is the direction letter, so names start at field 1.
			netPlayerName[i] = sr[i + 1];
		}
		netPlayerDirection = netGetDirection(sr[0]);
		int firstDealer = netGetDealerDirection(netPlayerDirection);

		// Rotates names and types so this device's own seat comes first. For example, with 4
		// players and direction N (3), the shift is 2.
		int shf = netGetShiftCount(netPlayerDirection);
		int pn = main.engine.getPlayerNumber();
		netPlayerName = Common.shiftLeftStringArray(netPlayerName, shf, pn);

		if (main.net instanceof NetOnlineService) {
			String[] sr2 = tp.split("\t", -1);
			// Types get the same rotation as names so that index i refers to one player in both
			// arrays.
			sr2 = Common.shiftLeftStringArray(sr2, shf, pn);
			netPlayerType = new int[sr2.length];
			for (int i = 0; i < sr2.length; i++) {
				netPlayerType[i] = Integer.parseInt(sr2[i]);
			}
		}


		netFirstDealer = firstDealer;
		main.log.initData(main.settings);
		main.log.data.setDealer(netFirstDealer);
		main.log.data.setGameSettings(main.settings);
		initNewgameValue();
		// Without resume data this is a fresh game waiting for the deal (state 3). With resume
		// data the saved state is loaded from this client's direction instead.
		if (netResumingData == null) {
			main.engine.newgame();
			main.engine.setDealer(firstDealer);
			main.engine.setState(3);
		} else {
			NetResumeData rd = new NetResumeData(main);
			rd.setDataString(netResumingData);
			rd.loadData(netPlayerDirection);
			state = getThinkState();
			setTitleBar();
			main.context.setShowBanner(false);
			// When the resume event has already started an action, the early return skips the
			// extra drawView.
			if (netResumeEvent()) 
				return true;
		}

		drawView();
		return true;
	}

	/**
	 * Continues a resumed game that stopped at an automatic step: a deal owed by player 1, or, in
	 * state 20, the face-down trick arrow when auto face-down is on. Returns true only when it
	 * called one of these.
	 */
	boolean netResumeEvent() {
		if (main.engine.getState() == 3) {
			if (main.engine.getDealer() == 1) {
				clickDeal();
				return true;
			}
		} else if (main.engine.getState() == 20) {
			if (main.settings.getAutoFaceDown()) {
				clickTrickCheckArrow();
				return true;
			}
		}
		return false;
	}
	
	// Directions: 1 = S, 2 = W, 3 = N, 4 = E
	int netGetDealerDirection(int pl) {
		int pn = main.engine.getPlayerNumber();
		if (pn == 2) {
			return 3;
		} else if (pn == 3) {
			if (pl == 2) {
				return 4;
			} else if (pl == 4) {
				return 2;
			}
		} else if (pn == 4) {
			if (pl == 2) {
				return 4;
			} else if (pl == 3) {
				return 3;
			} else if (pl == 4) {
				return 2;
			}
		}
		return 0;
	}
	
	String netGetName() {
		if (checkNetOnline()) {
			return main.settings.getOnlineName();
		} else {
			return main.settings.getPlayerName();
		}
	}
	
	void netSetName() {
		int pn = main.engine.getPlayerNumber();
		
		for (int i = 0; i < pn; i++) {
			if (netPlayerName[i] == null) {
				String cs = main.context.getResources().getString(R.string.net_ai_name);
				netPlayerName[i] = cs;
			}
		}
		// Names of ml characters or more are cut to exactly ml.
		int ml = main.getResources().getInteger(R.integer.max_length_net_name);
		for (int i = 0; i < netPlayerName.length; i++) {
			// Null names are skipped. Seats below the player number were already filled with the
			// AI name above.
			if (netPlayerName[i] != null && netPlayerName[i].length() >= ml) {
				netPlayerName[i] = netPlayerName[i].substring(0, ml);
			}
		}
		
		// Number duplicate names so that each player is distinguishable
		for (int i = 0; i < netPlayerName.length; i++) {
			boolean[] bl = new boolean[netPlayerName.length];
			for (int j = 0; j < bl.length; j++) {
				bl[j] = false;
			}
			bl[i] = true;
			int cn = 0;
			for (int j = 0; j < netPlayerName.length; j++) {
				if (i == j) 
					continue;
				String s1 = netPlayerName[i];
				if (s1 == null) 
					continue;
				String s2 = netPlayerName[j];
				if (s2 == null) 
					continue;
				if (s1.equals(s2)) {
					bl[j] = true;
					cn++;
				}
			}
			if (cn > 0) {
				int c0 = 0;
				for (int j = 0; j < bl.length; j++) {
					if (bl[j]) {
						c0++;
						netPlayerName[j] = netPlayerName[j] + String.valueOf(c0);
					}
				}
			}
		}
	}
	
	/**
	 * Levels outside 101..110 and 120 give "()".
	 */
	public String netGetAILevelString(int lv) {
		String str = "";

		if (lv == 120) {
			str = main.context.getString(R.string.str_ai_level_0);
		} else if (lv == 101) {
			str = main.context.getString(R.string.str_ai_level_1d);
		} else if (lv == 102) {
			str = main.context.getString(R.string.str_ai_level_1);
		} else if (lv == 103) {
			str = main.context.getString(R.string.str_ai_level_1a);
		} else if (lv == 104) {
			str = main.context.getString(R.string.str_ai_level_2d);
		} else if (lv == 105) {
			str = main.context.getString(R.string.str_ai_level_2);
		} else if (lv == 106) {
			str = main.context.getString(R.string.str_ai_level_2a);
		} else if (lv == 107) {
			str = main.context.getString(R.string.str_ai_level_3d);
		} else if (lv == 108) {
			str = main.context.getString(R.string.str_ai_level_3);
		} else if (lv == 109) {
			str = main.context.getString(R.string.str_ai_level_3a);
		} else if (lv == 110) {
			str = main.context.getString(R.string.str_ai_level_x);
		}

		return "(" + str + ")";
	}
	
	/**
	 * The count of left shifts that puts seat pl at index 0. Unlisted combinations give 0, meaning
	 * no rotation.
	 */
	int netGetShiftCount(int pl) {
		int pn = main.engine.getPlayerNumber();
		if (pn == 2) {
			if (pl == 3) {
				return 1;
			}
		} else if (pn == 3) {
			if (pl == 2) {
				return 1;
			} else if (pl == 4) {
				return 2;
			}
		} else if (pn == 4) {
			if (pl == 2) {
				return 1;
			} else if (pl == 3) {
				return 2;
			} else if (pl == 4) {
				return 3;
			}
		}
		return 0;
	}
	
	String netGetDirectionString(int pl) {
		if (pl == 1) {
			return "S";
		} else if (pl == 2) {
			return "W";
		} else if (pl == 3) {
			return "N";
		} else if (pl == 4) {
			return "E";
		}
		// Unknown seats give an empty string. netGetDirection maps that and null back to 0.
		return "";
	}
	
	int netGetDirection(String cs) {
		if (cs == null) {
			return 0;
		} else if (cs.equals("S")) {
			return 1;
		} else if (cs.equals("W")) {
			return 2;
		} else if (cs.equals("N")) {
			return 3;
		} else if (cs.equals("E")) {
			return 4;
		}
		return 0;
	}

	void netWriteDeal() throws IOException {
		CardLayout cl = main.engine.getCardLayout();
		String str = cl.pile.getDataString();
		main.net.write(Common.encrypt(str, "-*+!%!$%(+!$/*(%!"));
	}

	boolean netReadDeal() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		// The state and layout are reset before the pile is loaded, so the received data replaces
		// any earlier layout.
		main.engine.setState(3);
		CardLayout cl = main.engine.getCardLayout();
		cl.initLayout();
		String str2 = Common.decrypt(str, "-*+!%!$%(+!$/*(%!");
		cl.pile.setDataString(str2);

		// The deal animation restarts from its first step.
		motionSeq = 0;
		setAnimationDeal();
		return true;
	}
	
	void netWriteBid1(int cn) throws IOException {
		main.net.write("bid1:" + String.valueOf(cn));
	}
	
	void netWriteBid1Pass() throws IOException {
		main.net.write("bid1:pass");
	}
	
	boolean netReadBid1() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		// The exact "pass" message is tested before the prefix, because "pass" would fail
		// Integer.parseInt.
		if (str.equals("bid1:pass")) {
			clickBid1Pass();
		} else if (str.startsWith("bid1")) {
			int n = Integer.parseInt(str.split(":")[1]);
			clickBid1(n);
		} else {
			// Any other message is treated as a protocol error.
			throw new IOException();
		}
		return true;
	}
	
	void netWriteBid1ReplyYes() throws IOException {
		main.net.write("bid1r:yes");
	}
	
	void netWriteBid1ReplyPass() throws IOException {
		main.net.write("bid1r:pass");
	}
	
	boolean netReadBid1Reply() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.equals("bid1r:yes")) {
			clickBid1ReplyYes();
		} else if (str.equals("bid1r:pass")) {
			clickBid1ReplyPass();
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteBid2(int cn) throws IOException {
		main.net.write("bid2:" + String.valueOf(cn));
	}
	
	void netWriteBid2Pass() throws IOException {
		main.net.write("bid2:pass");
	}
	
	boolean netReadBid2() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.equals("bid2:pass")) {
			clickBid2Pass();
		} else if (str.startsWith("bid2")) {
			int n = Integer.parseInt(str.split(":")[1]);
			clickBid2(n);
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteBid2ReplyYes() throws IOException {
		main.net.write("bid2r:yes");
	}
	
	void netWriteBid2ReplyPass() throws IOException {
		main.net.write("bid2r:pass");
	}
	
	boolean netReadBid2Reply() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.equals("bid2r:yes")) {
			clickBid2ReplyYes();
		} else if (str.equals("bid2r:pass")) {
			clickBid2ReplyPass();
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteBid3() throws IOException {
		main.net.write("bid3:yes");
	}
	
	void netWriteBid3Pass() throws IOException {
		main.net.write("bid3:pass");
	}
	
	boolean netReadBid3() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.equals("bid3:yes")) {
			clickBid3();
		} else if (str.equals("bid3:pass")) {
			clickBid3Pass();
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteSkatPass() throws IOException {
		main.net.write("skat:pass");
	}
	
	void netWriteSkat() throws IOException {
		main.net.write("skat");
	}
	
	boolean netReadSkat() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.equals("skat:pass")) {
			clickSkatPass();
		} else if (str.equals("skat")) {
			clickSkat();
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteSkatDone(Card[] ca) throws IOException {
		// Exactly the first two cards are sent, as keys joined by "#".
		String str = ca[0].getKey() + "#" + ca[1].getKey();
		main.net.write("skat:" + str);
	}
	
	boolean netReadSkatDone() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.startsWith("skat")) {
			String[] sr1 = str.split(":");
			String[] sr2 = sr1[1].split("#");
			int[] ci = new int[sr2.length];
			for (int i = 0; i < sr2.length; i++) {
				ci[i] = Integer.parseInt(sr2[i]);
			}
			// The skat cards are set before clickSkatDone processes them.
			setSkat(ci);
			clickSkatDone(ci);
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteContract(int c1, int suit, int c2, boolean ok) throws IOException {
		// Fields are contract1#suit#contract2#conceding, with conceding sent as 1 or 0.
		// netReadContract parses them in the same order.
		String s1 = String.valueOf(c1) + "#" + String.valueOf(suit) + "#" + String.valueOf(c2) + "#" + (ok ? "1" : "0");
		main.net.write("contract:" + s1);
	}
	
	boolean netReadContract() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.startsWith("contract")) {
			String[] sr1 = str.split(":");
			String[] sr2 = sr1[1].split("#");
			int c1 = Integer.parseInt(sr2[0]);
			int suit = Integer.parseInt(sr2[1]);
			int c2 = Integer.parseInt(sr2[2]);
			// Only "1" means true.
			boolean ok = (Integer.parseInt(sr2[3]) == 1);
			main.engine.setContract1(c1);
			main.engine.setTrumpSuit(suit);
			main.engine.setContract2(c2);
			main.engine.setConceding(ok);
			clickContract();
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteTrick(int idx) throws IOException {
		// A card key is sent rather than a hand index, since each side's hand index can differ.
		// The receiver maps the key back to its own index.
		int key = main.engine.getHandKeyFromIndex(idx);
		main.net.write("trick:" + String.valueOf(key));
	}
	
	void netWriteKontra() throws IOException {
		main.net.write("kontra");
	}
	
	boolean netReadTrick() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.startsWith("trick")) {
			String[] s1 = str.split(":");
			int key = Integer.parseInt(s1[1]);
			int idx = main.engine.getHandIndexFromKey(key);
			clickTrickCard(idx);
		} else if (str.equals("kontra")) {
			clickKontra();
		} else {
			throw new IOException();
		}
		return true;
	}
	
	void netWriteKontraOk() throws IOException {
		main.net.write("kontra:ok");
	}
	
	void netWriteRekontra() throws IOException {
		main.net.write("kontra:re");
	}
	
	boolean netReadKontra() throws IOException {
		String str = main.net.read();
		if (str == null) 
			return false;
		if (str.equals("kontra:ok")) {
			clickKontraOk();
		} else if (str.equals("kontra:re")) {
			clickRekontra();
		} else {
			throw new IOException();
		}
		return true;
	}
	

	void setAnimationMessageWait() {
		drawView();

		initMotionTime();
		setMotionWait(motionTimeWaitMsg);

		anmManager.init(1, 4);
		startAnimation();
	}

	void exitAnimationMessageWait() {
		main.engine.setState(motionNextState);
		if (motionChangeTurn) 
			setTurn(motionNextPlayer);
		// While in state 4 the think state is stored in nextState, so the current state is not
		// overwritten.
		if (state == 4) {
			nextState = getThinkState();
		} else {
			state = getThinkState();
		}
		anmManager.stop();
		initMotionLayout();
		drawView();
		// The message is redrawn after clearing, so a second drawView is needed.
		if (motionMessageInit) {
			initDrawMessage();
			drawView();
		}

		// State 3 starts the next hand with the dealer moved on. Contract states 14 to 16 need
		// input only when it is player 1's turn.
		if (motionNextState == 3) {
			main.engine.changeDealer();
			clickDeal();
		} else if (motionNextState == 22) {
			clickTrickBegin();
		} else if (motionNextState == 23) {
			clickTrickEnd1();
		} else {
			if (main.engine.getTurn() == 1) {
				if (main.engine.getState() == 14) {
					clickContract1();
				} else if (main.engine.getState() == 15) {
					clickContract1Suit();
				} else if (main.engine.getState() == 16) {
					clickContract2();
				}
			}
		}
	}
}
