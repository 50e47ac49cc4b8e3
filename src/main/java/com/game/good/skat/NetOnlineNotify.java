/*
 * Polls a game server in the background for the current skat room count: doInBackground connects,
 * sends one request line, reads one newline-terminated reply and parses it as an integer. When the
 * count differs from the stored one, the panel is forced to redraw and the new count kept.
 * Failures are swallowed, the streams and socket are closed in finally, and checkFlg turns false
 * after the attempt.
 */
package com.game.good.skat;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class NetOnlineNotify extends AsyncTask {

	Main main;
	Socket socket;
	OutputStream outStream;
	InputStream inStream;
	boolean checkFlg;

	static final String REQ_GET_ROOM_COUNT = "get room count";
	/**
	 * Static, so each poll compares against the count left by the previous task.
	 */
	static int roomCount;

	public NetOnlineNotify(Main main) {
		this.main = main;
		checkFlg = true;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			connect();
			request();
			String message = read();
			int count = Integer.parseInt(message);

			if (count != roomCount) {
				main.vPanel.forceDrawView();
				roomCount = count;
			}
		} catch (Exception e) {
		} finally {
			close();
		}
		checkFlg = false;
		return null;
	}

	public static int getRoomCount() {
		return roomCount;
	}

	public boolean getCheckFlg() {
		return checkFlg;
	}

	void connect() throws IOException {
		String serverName = "game-server.example";
		int serverPort = 14438;

		SocketAddress saddr =
			new InetSocketAddress(InetAddress.getByName(serverName), serverPort);
		socket = new Socket();
		socket.bind(null);
		socket.connect(saddr);
		outStream = socket.getOutputStream();
		inStream = socket.getInputStream();
	}

	void request() throws IOException {
		// Fields are tab-separated and the trailing newline ends the request.
		String message = REQ_GET_ROOM_COUNT + "\tskat\t0\n";
		outStream.write(message.getBytes());
		outStream.flush();
	}

	String read() throws IOException {
		StringBuilder buf;
		buf = new StringBuilder();

		while (true) {
			// Each byte is taken as one character until a newline; end of stream first throws,
			// which doInBackground swallows, leaving roomCount unchanged.
			int inNum = inStream.read();
			byte inByte = (byte)inNum;

			if (inNum == -1) { // server closed
				throw new IOException(); // can't read
			}

			char ch = (char)inNum;

			if (inByte == '\n') { // end of message
				return buf.toString();
			}

			buf.append(ch);
		}
	}

	void close(){
		// close output stream
		if (outStream != null) {
			try {
				outStream.close();
			} catch (IOException e) {
			}

			outStream = null;
		}

		// close input stream
		if (inStream != null) {
			try {
				inStream.close();
			} catch (IOException e) {
			}

			inStream = null;
		}

		// close socket
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}

			socket = null;
		}
	}
}
