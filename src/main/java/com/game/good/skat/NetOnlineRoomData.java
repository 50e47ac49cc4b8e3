/*
 * Plain holder for one online room listing: id, room code, owner name, player and connection
 * counts, a condition string and a server id, each with a getter and setter. NetOnlineSettings
 * reads the condition, player and connection values to build descriptions.
 */
package com.game.good.skat;

public class NetOnlineRoomData {

	int id;
	String roomCode;
	String ownerName;
	int playerNumber;
	int connectionNumber;
	String condition;
	int serverID;

	public int getID() {
		return id;
	}
	public void setID(int value) {
		this.id = value;
	}
	public String getRoomCode() {
		return roomCode;
	}
	public void setRoomCode(String value) {
		this.roomCode = value;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String value) {
		this.ownerName = value;
	}
	public int getPlayerNumber() {
		return playerNumber;
	}
	public void setPlayerNumber(int value) {
		this.playerNumber = value;
	}
	public int getConnectionNumber() {
		return connectionNumber;
	}
	public void setConnectionNumber(int value) {
		this.connectionNumber = value;
	}
	public String getCondition() {
		return condition;
	}
	public void setCondition(String value) {
		this.condition = value;
	}
	public int getServerID() {
		return serverID;
	}
	public void setServerID(int value) {
		this.serverID = value;
	}
}
