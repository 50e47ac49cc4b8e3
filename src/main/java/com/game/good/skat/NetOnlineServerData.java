package com.game.good.skat;

/**
 * Server entry from the "get server" reply (one line: id, name, address, port, state, comment, room count).
 */
public class NetOnlineServerData {

	/**
	 * One field per item of the server line, in the order the reply gives them.
	 */
	int id;
	String name;
	String address;
	int port;
	int state;
	String comment;
	int roomCount;

	public int getID() {
		return id;
	}
	public void setID(int value) {
		this.id = value;
	}
	public String getName() {
		return name;
	}
	public void setName(String value) {
		this.name = value;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String value) {
		this.address = value;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int value) {
		this.port = value;
	}
	/**
	 * State and comment can be set here but have no getter in this class.
	 */
	public void setState(int value) {
		this.state = value;
	}
	public void setComment(String value) {
		this.comment = value;
	}
	public int getRoomCount() {
		return roomCount;
	}
	public void setRoomCount(int value) {
		this.roomCount = value;
	}
}
