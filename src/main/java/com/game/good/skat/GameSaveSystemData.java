/*
 * A serializable holder for the online-service login settings: the ID and password are kept only
 * when the saveId flag is set, and otherwise both become empty strings, both when saving and when
 * loading.
 */
package com.game.good.skat;

import java.io.Serializable;

class GameSaveSystemData implements Serializable {
	private static final long serialVersionUID = 1L;

	boolean netOnlineSaveID;
	String netOnlineID;
	String netOnlinePassword;

	public GameSaveSystemData() {
	}

	public void saveData(NetOnlineServicePrivate nosp) {
		netOnlineSaveID = nosp.saveId;
		if (netOnlineSaveID) {
			netOnlineID = nosp.userID;
			netOnlinePassword = nosp.userPassword;
		} else {
			netOnlineID = "";
			netOnlinePassword = "";
		}
	}

	public void loadData(NetOnlineServicePrivate nosp) {
		nosp.saveId = netOnlineSaveID;
		// A cleared flag blanks any stored ID and password on load.
		if (netOnlineSaveID) {
			nosp.userID = netOnlineID;
			nosp.userPassword = netOnlinePassword;
		} else {
			nosp.userID = "";
			nosp.userPassword = "";
		}
	}

}
