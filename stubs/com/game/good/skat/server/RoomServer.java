package com.game.good.skat.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * STAND-IN for the online game's room server, which is not part of this project. It only lets the
 * app's online code (NetOnlineService, NetOnlineNotify) run against this machine; it is not the
 * game's server. Plain Java, one thread per socket.
 *
 * Protocol as the client speaks it: each socket carries one TAB-separated request line; the answer
 * is "<byte length>\n<payload>" or an error line "#nn" ("get room count": a bare line). After
 * "create room" / "connect room" the socket stays open as the member's room session: "ready",
 * "> target len\n<bytes>", "change state", "close" from the member; "connection", "start",
 * "< sender len\n<bytes>", "change state", "close", "disconnect" to it. Members are numbered
 * 0..n-1 by their place in the room, the creator 0.
 *
 * Start: java -cp <classes> com.game.good.skat.server.RoomServer [port]  (default 14438, the port
 * the app uses; it listens on 127.0.0.1).
 */
public class RoomServer implements Runnable {

	// text is kept byte for byte as the clients sent it
	static final Charset BYTES = StandardCharsets.ISO_8859_1;

	final ServerSocket serverSocket;
	final ArrayList<Room> rooms = new ArrayList<Room>();
	final SecureRandom random = new SecureRandom();
	int lastRoomID;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 14438;
		new RoomServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress())).run();
	}

	public RoomServer(ServerSocket serverSocket) {
		this.serverSocket = serverSocket;
	}

	public void run() {
		try {
			while (true) {
				final Socket socket = serverSocket.accept();
				new Thread(new Runnable() {
					public void run() {
						serve(socket);
					}
				}).start();
			}
		} catch (IOException e) {
			// server socket closed
		}
	}

	class Room {
		int id;
		String code;
		String game;
		String type;
		String userID;
		String password;
		String ownerName;
		int playerNumber;
		int connectionNumber;
		String condition;
		String info;
		boolean started;
		ArrayList<Member> members = new ArrayList<Member>();

		boolean isOpen() {
			return !started && members.size() < connectionNumber;
		}

		// room type, ID and password (both empty for public rooms) as a request names them
		boolean isFor(String type, String userID, String password) {
			return this.type.equals(type) && this.userID.equals(userID) && this.password.equals(password);
		}
	}

	class Member {
		Socket socket;
		InputStream in;
		OutputStream out;
		Room room;
		boolean ready;
	}

	void serve(Socket socket) {
		Member m = new Member();
		m.socket = socket;
		try {
			m.in = socket.getInputStream();
			m.out = socket.getOutputStream();
			String line = readLine(m.in);
			if (line == null)
				return;
			String[] req = line.split("\t", -1);
			synchronized (rooms) {
				request(m, req);
			}
			if (m.room == null)
				return;
			while ((line = readLine(m.in)) != null)
				roomRequest(m, line);
		} catch (Exception e) {
		} finally {
			leave(m);
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	void request(Member m, String[] req) throws IOException {
		String cmd = req[0];
		if (cmd.equals("get message")) {
			answer(m.out, "");
		} else if (cmd.equals("get server")) {
			String address = m.socket.getLocalAddress().getHostAddress();
			answer(m.out, "0\t" + address + "\t" + address + "\t" + m.socket.getLocalPort() + "\t0\t\t"
					+ countOpenRooms(req[1]));
		} else if (cmd.equals("get room count")) {
			writeLine(m.out, String.valueOf(countOpenRooms(req[1])));
		} else if (cmd.equals("get room list")) {
			// get room list, game, 0, room type, ID, password
			StringBuilder list = new StringBuilder();
			for (Room r : rooms) {
				if (r.isOpen() && r.game.equals(req[1]) && r.isFor(req[3], req[4], req[5]))
					list.append(r.id + "\t" + r.code + "\t" + r.ownerName + "\t" + r.playerNumber + "\t"
							+ r.connectionNumber + "\t" + r.condition + "\t0\n");
			}
			answer(m.out, list.toString());
		} else if (cmd.equals("get room info")) {
			Room r = findOpenRoom(req);
			if (r == null)
				writeLine(m.out, "#40");
			else
				answer(m.out, r.info);
		} else if (cmd.equals("create room")) {
			createRoom(m, req);
		} else if (cmd.equals("connect room")) {
			Room r = findOpenRoom(req);
			if (r == null) {
				writeLine(m.out, "#60");
				return;
			}
			r.members.add(m);
			m.room = r;
			answer(m.out, (r.members.size() - 1) + "\t" + r.members.size() + "\t" + r.connectionNumber);
			sendConnection(r);
		}
	}

	// create room, owner name, game, room type, ID, password, players, humans, condition, info
	void createRoom(Member m, String[] req) throws IOException {
		Room r = new Room();
		try {
			r.ownerName = req[1];
			r.game = req[2];
			r.type = req[3];
			r.userID = req[4];
			r.password = req[5];
			r.playerNumber = Integer.parseInt(req[6]);
			r.connectionNumber = Integer.parseInt(req[7]);
			r.condition = req[8];
			r.info = req[9];
		} catch (RuntimeException e) {
			writeLine(m.out, "#50");
			return;
		}
		r.id = ++lastRoomID;
		r.code = Long.toHexString(random.nextLong());
		r.members.add(m);
		m.room = r;
		rooms.add(r);
		answer(m.out, String.valueOf(r.id));
		sendConnection(r);
	}

	// request, room id, room code, room type, ID, password
	Room findOpenRoom(String[] req) {
		for (Room r : rooms) {
			if (r.isOpen() && String.valueOf(r.id).equals(req[1]) && r.code.equals(req[2])
					&& r.isFor(req[3], req[4], req[5]))
				return r;
		}
		return null;
	}

	int countOpenRooms(String game) {
		int count = 0;
		for (Room r : rooms) {
			if (r.isOpen() && r.game.equals(game) && r.type.equals("0"))
				count++;
		}
		return count;
	}

	void roomRequest(Member m, String line) throws IOException {
		String[] req = line.split("\t", -1);
		byte[] data = null;
		if (req[0].equals(">"))
			data = readBytes(m.in, Integer.parseInt(req[2]));
		synchronized (rooms) {
			Room r = m.room;
			if (r == null)
				return;
			int index = r.members.indexOf(m);
			if (line.equals("ready")) {
				m.ready = true;
				if (r.started || r.members.size() < r.connectionNumber)
					return;
				for (Member o : r.members) {
					if (!o.ready)
						return;
				}
				r.started = true;
				sendAll(r, null, "start");
			} else if (req[0].equals(">")) {
				byte[] head = ("<\t" + index + "\t" + data.length + "\n").getBytes(BYTES);
				for (int i = 0; i < r.members.size(); i++) {
					if (i != index && (req[1].equals("@") || req[1].equals(String.valueOf(i))))
						send(r.members.get(i), head, data);
				}
			} else if (req[0].equals("change state")) {
				sendAll(r, m, "change state\t" + index + "\t" + req[1]);
			} else if (line.equals("close")) {
				end(r, m, "close");
			}
		}
	}

	// a member's socket ended without "close"
	void leave(Member m) {
		synchronized (rooms) {
			Room r = m.room;
			if (r == null)
				return;
			int index = r.members.indexOf(m);
			if (!r.started && index > 0) {
				// a joiner left before the start: the room waits for another one
				r.members.remove(m);
				m.room = null;
				sendConnection(r);
			} else {
				end(r, m, "disconnect\t" + index);
			}
		}
	}

	void end(Room r, Member from, String message) {
		rooms.remove(r);
		sendAll(r, from, message);
		for (Member o : r.members)
			o.room = null;
	}

	void sendConnection(Room r) {
		sendAll(r, null, "connection\t" + r.members.size());
	}

	void sendAll(Room r, Member from, String line) {
		for (Member o : r.members) {
			if (o != from)
				send(o, (line + "\n").getBytes(BYTES), new byte[0]);
		}
	}

	void send(Member to, byte[] head, byte[] data) {
		try {
			write(to.out, head, data);
		} catch (IOException e) {
			// that member's own thread sees its socket end
		}
	}

	static void answer(OutputStream out, String payload) throws IOException {
		byte[] data = payload.getBytes(BYTES);
		write(out, (data.length + "\n").getBytes(BYTES), data);
	}

	static void writeLine(OutputStream out, String line) throws IOException {
		write(out, (line + "\n").getBytes(BYTES), new byte[0]);
	}

	static void write(OutputStream out, byte[] head, byte[] data) throws IOException {
		out.write(head);
		out.write(data);
		out.flush();
	}

	static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != '\n') {
			if (b == -1)
				return null;
			line.write(b);
		}
		return new String(line.toByteArray(), BYTES);
	}

	static byte[] readBytes(InputStream in, int length) throws IOException {
		byte[] data = new byte[length];
		int count = 0;
		while (count < length) {
			int n = in.read(data, count, length - count);
			if (n == -1)
				throw new IOException();
			count += n;
		}
		return data;
	}
}
