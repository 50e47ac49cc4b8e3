/*
 * Runs networked play over Bluetooth RFCOMM, either as a server that accepts one socket per remote
 * player or as a client that connects to one picked device, and walks the user through setup with
 * a chain of AlertDialogs. Nearly every dialog step begins with closeDialog and releaseConnection,
 * so the tracked dialogs and worker threads from the previous step are torn down before the next
 * one starts. Worker threads report back through msgHandler codes, and each socket gets a
 * Connection thread that parses length-prefixed frames into a queue that read and write expose. On
 * the server, read relays each consumed message to the other clients. The playerType and
 * playerName arrays map seats to players and are rebuilt or reordered by the player, shuffle,
 * resume and seating steps, while objSync guards the connection slots.
 */
package com.game.good.skat;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

/*
 * 通信サービス(Bluetooth)
 */
public class NetBluetoothService implements NetService {

	/**
	 * Compared with Build.VERSION.SDK_INT: pairing calls and bond broadcasts are used only from
	 * 19, location permission checks start at 23, and the BLUETOOTH_CONNECT, SCAN and ADVERTISE
	 * runtime checks start at 31.
	 */
	static final int BUILD_VERSION_SUPPORTED_PAIRING  = 19;	// android:4.4以上でsupport
	static final int BUILD_VERSION_PERMISSION_CHECK   = 23;	// android:6.0以上でpermissionが必要
	static final int BUILD_VERSION_NEW_PERMISSION     = 31; // android:12.0以上でpermissionが必要
	/**
	 * The server writes this to every client once all slots are filled, and ClientThread waits for
	 * it before it starts the game.
	 */
	static final String STR_BEGIN = "bluetooth:connected";
	/**
	 * Connection.close sends this as a goodbye; a receiving Connection ends its loop on it, and on
	 * the server the sender's slot is freed.
	 */
	static final String STR_END   = "bye";
	/**
	 * Marks "no slot": returned when all server slots are full or a type has no slot, and given to
	 * the client's single Connection so it never touches serverThread.
	 */
	static final int NOINDEX = -1;
	/**
	 * What codes sent to msgHandler, so worker threads can get dialogs and title-bar updates done
	 * on the handler's thread.
	 */
	static final int MSG_CONNECTING            = 1;
	static final int MSG_CONNECTED             = 2;
	static final int MSG_FAILED_CONNECT_SERVER = 3;
	static final int MSG_FAILED_CONNECT_CLIENT = 4;
	static final int MSG_LOST_CONNECTION       = 5;
	static final int MSG_SHOW_DEVICE_NAME      = 6;
	static final int MSG_DISABLE_BLUETOOTH     = 7;
	/**
	 * How many random swap attempts shufflePlayer makes.
	 */
	static final int NET_SHUFFLE_COUNT = 400;

	// Input
	BluetoothAdapter adapter;
	/**
	 * Devices offered in the client device dialog; addDevice keeps one entry per address, and
	 * clientDeviceIndex is a position in this list.
	 */
	ArrayList<BluetoothDevice> devicesList = new ArrayList<>();

	// Global
	Object objSync = new Object();
	/**
	 * Used for resources, the engine, settings and vPanel; context is the activity that shows
	 * dialogs and receives registrations.
	 */
	Main main;
	GeneralActivity context;

	/**
	 * These stay referenced after releaseConnection cancels them, so read and write check the
	 * inner connection fields for null rather than the thread fields.
	 */
	ServerThread serverThread;
	ClientThread clientThread;
	DiscoveryThread discoveryThread;
	/**
	 * False while the server is accepting; set true only by ServerThread after context.startNet
	 * returns.
	 */
	boolean checkAllConnect;

	/**
	 * 0 means server and 1 means client, matching the item order in the start dialog, which is the
	 * only place it is set.
	 */
	int connectionType;
	/**
	 * Total seats, 2 to 4, set by init.
	 */
	int playerNumber;
	/**
	 * Chosen row in the server player dialog; with more than two seats getPlayerCount returns this
	 * plus one as the number of remote clients.
	 */
	int serverPlayerIndex;
	/**
	 * 0 for a new game and 1 for resume, matching the server resume dialog rows; checkResume tests
	 * for 1.
	 */
	int serverResumeIndex;
	/**
	 * Index into devicesList of the server the client will connect to.
	 */
	int clientDeviceIndex;

	/**
	 * Per-seat type codes: initPlayerType puts 1 in slot 0, values 2 to 4 are remote players
	 * mapped to connection slots 0 to 2 by getConnectionIndex, and 5 or 6 are AI seats per
	 * isPlayerTypeAI.
	 */
	int[] playerType;
	String[] playerName;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this service, so every
	 * case below runs on that thread, whichever worker sent the code.
	 */
	Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CONNECTING:
				context.showTitleBarRightText(context.getString(R.string.bt_title_connecting));
				break;
			case MSG_CONNECTED:
				closeDialog();
				context.showTitleBarRightText(context.getString(R.string.bt_title_connected));
				break;
			case MSG_FAILED_CONNECT_SERVER:
				errorFailedServerDialog();
				break;
			case MSG_FAILED_CONNECT_CLIENT:
				errorFailedClientDialog();
				break;
			case MSG_LOST_CONNECTION:
				// After the activity has started quitting, a lost link no longer brings up the
				// error dialog.
				if (context.isQuit) return;
				errorLostConnectionDialog();
				break;
			case MSG_SHOW_DEVICE_NAME:
				// Once connected the title bar keeps the connection status instead of the local
				// device name.
				if (isConnected) return;
				try {
					// Any exception from reading the adapter name is swallowed, leaving the title
					// text as it was.
					context.showTitleBarRightText(adapter.getName());
				} catch (Exception e) {
					// nop
				}
				break;
			case MSG_DISABLE_BLUETOOTH:
				disableBluetoothDialog();
				break;
			}
		}
	};

	// Connecting flag
	boolean isConnected;

	// Cleaned flag
	boolean isCleaned;

	// Stopped flag
	boolean isStopped;

	// server
	AlertDialog serverResumeDialog;		// Server resuming choice dialog
	AlertDialog serverPlayerDialog;		// Server player choice dialog
	AlertDialog serverWaitingDialog;	// Server waiting dialog

	// seating
	AlertDialog serverSeatingDialog;
	AlertDialog serverSeatingItemDialog;
	int[] serverSeatingPlayerType;
	String[] serverSeatingPlayerName;
	int serverSeatingPlayerType1;
	int serverSeatingPlayerType2;
	int[] serverSeatingPlayerTypeItem;
	String[] serverSeatingPlayerNameItem;

	// client
	boolean receiverFlg;
	boolean isBonding;
	/**
	 * Lets setWaitingMessage update the waiting dialog from ServerThread by posting to this
	 * handler's thread.
	 */
	Handler waitingHandler = new Handler();
	/**
	 * Drives the client side of discovery and pairing: found devices fill devicesList, end of a
	 * scan reopens the device list, and bond changes continue or fail a pending connect.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// Broadcasts are ignored until init and after stop, since isStopped is true in both
			// states.
			if (isStopped) return;
			// Only client mode reacts; a server that receives scan or bond broadcasts does
			// nothing.
			if (connectionType != 0) {
				String action = intent.getAction();
				if (BluetoothDevice.ACTION_FOUND.equals(action)) {
					// Get found device
					BluetoothDevice di = (BluetoothDevice)
							intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					// check=true replaces any earlier entry with the same address by this newer
					// object.
					addDevice(di, true);
				}
				else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
					// Finished scanning
					showClientDeviceDialog();
				}

				if (Build.VERSION.SDK_INT >= BUILD_VERSION_SUPPORTED_PAIRING) {
					if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
						// BOND_BONDED re-enters showClientConnectingDialog to open the socket;
						// BOND_NONE clears isBonding so the device list can be shown again, then
						// reports a failed client connect.
						switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)) {
						case BluetoothDevice.BOND_BONDED:
							showClientConnectingDialog();
							break;
						case BluetoothDevice.BOND_NONE:
							isBonding = false;
							msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_CLIENT);
							break;
						default:
							break;
						}
					}
				}
			}
		}
	};
	/**
	 * The client device list, the scanning progress dialog and the connecting progress dialog;
	 * each is cancelled and nulled by closeDialog.
	 */
	AlertDialog clientDeviceDialog;
	AlertDialog clientScanningDialog;
	AlertDialog clientConnectingDialog;

	// error
	AlertDialog errorDialog;	// All errors message dialog

	// start
	AlertDialog startDialog;

	/**
	 * Listens for RFCOMM clients and fills one Connection slot per remote player; once all slots
	 * are full it broadcasts STR_BEGIN, closes the listener and starts the game.
	 */
	class ServerThread extends Thread {
		BluetoothServerSocket serverSocket;
		Connection[] connection;
		int connectedCount;
		boolean connected;

		/**
		 * Must be built after playerNumber and serverPlayerIndex are final, because the slot array
		 * is sized by getPlayerCount; a failure to listen throws IOException, which
		 * showServerWaitingDialog turns into a server failure message.
		 */
		public ServerThread() throws IOException {
			String name = main.getResources().getString(R.string.bt_name);
			UUID uuid = UUID.fromString(main.getResources().getString(R.string.bt_uuid));
			serverSocket = adapter.listenUsingRfcommWithServiceRecord(name, uuid);
			connection = new Connection[getPlayerCount()];
			for (int i = 0; i < connection.length; i++) {
				connection[i] = null;
			}
			connected = false;
		}

		/**
		 * Any IOException, including the one raised when cancel closes the listening socket during
		 * accept, ends in close, which drops every slot.
		 */
		public void run() {
			try {
				// Rebuilds playerType from the current seat count and server choice each time the
				// server starts listening.
				initPlayerType();
				checkAllConnect = false;
				for (;;) {
					setConnectionMessage();
					// Blocks until a client connects or the socket is closed.
					BluetoothSocket socket = serverSocket.accept();
					synchronized (objSync) {
						// The lock keeps slot assignment consistent with read, write and
						// cancelConnection, which touch the same array under objSync.
						int index = getConnectionIndex();
						if (index != NOINDEX) {
							connection[index] = new Connection(socket, index);
							connection[index].start();
							// Keeps accepting while any slot is empty; leaves the loop once all
							// are filled, or when no free slot is found.
							if (!finishConnection()) continue;
						}
					}
					break;
				}

				// Outer write sends the start marker to every slot.
				write(STR_BEGIN);
				connected = true;

				// Close
				serverSocket.close();
				serverSocket = null;
				msgHandler.sendEmptyMessage(MSG_CONNECTING);

				// Close dialog
				closeDialog();

				// Start game
				context.startNet();

				// Set only after startNet returns, so checkAllConnect reports true once the game
				// has been started.
				checkAllConnect = true;
			} catch (IOException e) {
				close();
			}
		}

		public void cancel() {
			close();
		}

		/**
		 * Connection.close first tries to send STR_END, so each connected client is told before
		 * its socket goes.
		 */
		void close() {
			synchronized (objSync) {
				for (int i = 0; i < connection.length; i++) {
					if (connection[i] != null) {
						connection[i].close();
						connection[i] = null;
					}
				}

				if (serverSocket != null) {
					try {
						serverSocket.close();
					} catch(IOException e) {
						// nop
					} finally {
						serverSocket = null;
					}
				}
			}
		}

		int getConnectionIndex() {
			for (int i = 0; i < connection.length; i++) {
				if (connection[i] == null) {
					return i;
				}
			}
			return NOINDEX;
		}

		int getConnectionCount() {
			int count = 0;
			for (int i = 0; i < connection.length; i++) {
				if (connection[i] != null) {
					count++;
				}
			}
			return count;
		}

		boolean finishConnection() {
			for (int i = 0; i < connection.length; i++) {
				if (connection[i] == null) {
					return false;
				}
			}
			return true;
		}

		/**
		 * Called from a Connection thread when its client sent STR_END; before the game starts the
		 * slot is freed so a later accept can refill it, and once connected is true the call is
		 * ignored.
		 */
		void cancelConnection(int connectionIndex) {
			if (connected) return;
			if (connection[connectionIndex] != null) {
				connection[connectionIndex].close();
				connection[connectionIndex] = null;
				setConnectionMessage();
			}
		}

		/**
		 * Recounts filled slots under objSync and, when the waiting dialog is up, posts a refresh
		 * of its count text.
		 */
		void setConnectionMessage() {
			synchronized (objSync) {
				connectedCount = getConnectionCount();
				if (serverWaitingDialog != null) {
					setWaitingMessage();
				}
			}
		}
	}

	/**
	 * Connects to one chosen server device and waits for STR_BEGIN before starting the game; the
	 * cancel flag tells run whether a failure was asked for.
	 */
	class ClientThread extends Thread {
		boolean cancel;
		BluetoothSocket clientSocket;
		Connection connection;

		/**
		 * The UUID comes from the same resource the server listens on, so both ends must share
		 * bt_uuid.
		 */
		public ClientThread(BluetoothDevice btDevice) throws IOException {
			UUID uuid = UUID.fromString(main.getResources().getString(R.string.bt_uuid));
			clientSocket = btDevice.createRfcommSocketToServiceRecord(uuid);
			cancel = false;
		}

		public void run() {
			// First stop scanning
			if (adapter.isDiscovering()) {
				// Discovery is stopped before connecting, since an ongoing scan is known to slow
				// or disrupt RFCOMM connects.
				adapter.cancelDiscovery();
			}

			try {
				// Connect to server
				clientSocket.connect();
				// NOINDEX because a client has a single Connection and never frees a server slot.
				connection = new Connection(clientSocket, NOINDEX);
				connection.start();
				msgHandler.sendEmptyMessage(MSG_CONNECTING);
				// Polls the queue without blocking until STR_BEGIN arrives or cancel is set; any
				// message before the marker is consumed and dropped, and a closed link makes read
				// throw into the catch below.
				for (;;) {
					if (cancel) break;
					String str = read();
					if (str != null && str.equals(STR_BEGIN)) {
						// Close dialog
						closeDialog();

						// Start game
						context.startNet();
						break;
					}
				}

				// A cancel that arrives while waiting for STR_BEGIN leads here, so the socket and
				// Connection are closed on this thread too.
				synchronized (objSync) {
					if (cancel) {
						// Cancelled
						close();
					}
				}
			} catch (IOException e) {
				// The failure message is shown only when the user did not cancel, since cancel
				// closes the socket and causes this exception itself.
				synchronized (objSync) {
					close();
					if (!cancel) {
						// Client failed connection
						msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_CLIENT);
					}
				}
			}
		}

		/**
		 * cancel is set under objSync before closing, so run's catch, which takes the same lock,
		 * sees it and stays silent.
		 */
		public void cancel() {
			synchronized (objSync) {
				cancel = true;
				close();
			}
		}

		/**
		 * Closing the raw socket also unblocks a pending connect in run; the Connection is closed
		 * and dropped so readFromServer and writeToServer throw afterward.
		 */
		void close() {
			if (clientSocket != null) {
				try {
					clientSocket.close();
				} catch(IOException e) {
					// nop
				}
			}
			if (connection != null) {
				connection.close();
				connection = null;
			}
		}
	}

	/**
	 * Reader thread for one socket: frames are parsed by read2 and queued in readDataList, which
	 * read hands out in arrival order; write sends frames directly on the caller's thread.
	 */
	class Connection extends Thread {
		BluetoothSocket socket;
		InputStream inStream;
		OutputStream outStream;
		int connectionIndex;
		ArrayList<String> readDataList;
		boolean isClosed;

		/**
		 * A null socket is rejected with IOException; otherwise the outer isConnected flag is set,
		 * which is shared by every Connection and by read.
		 */
		public Connection(BluetoothSocket socket, int connectionIndex) throws IOException {
			if (socket == null) {
				throw new IOException();
			}
			this.socket = socket;
			this.connectionIndex = connectionIndex;
			inStream = socket.getInputStream();
			outStream = socket.getOutputStream();
			readDataList = new ArrayList<>();
			isClosed = false;
			isConnected = true;
		}

		/**
		 * Runs until STR_END, a read failure, or the shared isConnected or isCleaned flag stops
		 * it.
		 */
		public void run() {
			String message;
			while (true) {
				try {
					message = read2();
					synchronized (this) {
						// The check and the enqueue share this object's lock with read, so a
						// reader never sees the list half-changed.
						if ((message != null) && message.equals(STR_END)) {
							if (connectionIndex != NOINDEX) {
								serverThread.cancelConnection(connectionIndex);
							}
							isClosed = true;
							break;
						}
						if (message != null) {
							readDataList.add(message);
						}
					}
				} catch (IOException e) {
					break;
				}
				// Another Connection clearing isConnected, or clean setting isCleaned, also stops
				// this loop after the next frame.
				if (!isConnected || isCleaned) break;
			}

			// Clearing the shared flag makes read on every Connection throw, so one ended link
			// stops reads on all of them.
			isConnected = false;
		}

		public String read() throws IOException {
			return read(true);
		}

		/**
		 * consume=false peeks at the head without removing it; returns null when nothing is queued
		 * and throws when the link is down or cleaned, even if data is still queued.
		 */
		public String read(boolean consume) throws IOException {
			if (!isConnected || isCleaned) {
				throw new IOException();
			}
			synchronized(this) {
				if (readDataList.size() == 0)  return null;
				String data = readDataList.get(0);
				if (consume) {
					readDataList.remove(0);
				}
				return data;
			}
		}

		// Message format: "<byte length>:<data>"
		String read2() throws IOException {
			// Collects the length digits up to the ':' separator; for "5:hello" it holds "5", and
			// then five payload bytes follow.
			StringBuilder length = new StringBuilder();
			while (true) {
				if (!isConnected || isCleaned) {
					throw new IOException();
				}
				if (inStream == null) {
					throw new IOException();
				}
				// Blocks on the socket; end of stream (-1) becomes an IOException that ends run.
				int n = inStream.read();
				if (n == -1) {
					throw new IOException();
				}
				byte data = (byte) n;
				if (data == (byte) ':') {
					break;
				}
				length.append((char) n);
			}

			int len;
			try {
				// A length that is not a decimal integer or is negative makes the stream
				// unreadable, so the reader stops with IOException.
				len = Integer.parseInt(length.toString());
			} catch (NumberFormatException e) {
				throw new IOException();
			}
			if (len < 0) {
				throw new IOException();
			}
			ByteArrayOutputStream dataBuf = new ByteArrayOutputStream();
			// Reads exactly len bytes one at a time, rechecking the stop flags before each byte.
			for (int i = 0; i < len; i++) {
				if (!isConnected || isCleaned) {
					throw new IOException();
				}
				if (inStream == null) {
					throw new IOException();
				}
				int n = inStream.read();
				if (n == -1) {
					throw new IOException();
				}
				dataBuf.write(n);
			}
			// The length counts bytes, so multibyte text frames correctly as long as both ends use
			// the same default charset: a string that encodes to 6 bytes arrives as "6:" plus 6
			// bytes.
			return new String(dataBuf.toByteArray(), 0, len);
		}

		/**
		 * Frames the message as byte length, ':', then the bytes, all in the default charset;
		 * write("bye") sends "3:bye".
		 */
		public void write(String msg) throws IOException {
			if (outStream == null) {
				throw new IOException();
			}
			String sendstr = msg.getBytes().length + ":";
			outStream.write((sendstr + msg).getBytes());
			outStream.flush();
		}

		/**
		 * Sends STR_END first so the peer can free its slot or stop reading, ignoring any error,
		 * then closes streams and socket.
		 */
		public void close() {
			try {
				write(STR_END);
			} catch (IOException e) {
				// nop
			}

			// Both values the start dialog can set pass this test, so streams and socket are
			// closed in server and client mode.
			if (connectionType == 0 || connectionType == 1) {
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
						// nop
					} finally {
						outStream = null;
					}
				}

				if (inStream != null) {
					try {
						inStream.close();
					} catch (IOException e) {
						// nop
					} finally {
						inStream = null;
					}
				}

				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
						// nop
					} finally {
						socket = null;
					}
				}
			}
			// Shared flag; read on any Connection throws from here on.
			isConnected = false;
		}

		/**
		 * Returns an empty string once the socket has been closed and nulled.
		 */
		public String getRemoteName() {
			if (socket != null) {
				return socket.getRemoteDevice().getName();
			}
			return "";
		}
	}

	/**
	 * Starts a fresh scan; startDiscovery returns at once, and results arrive through receiver as
	 * ACTION_FOUND and ACTION_DISCOVERY_FINISHED.
	 */
	class DiscoveryThread extends Thread {
		public void run() {
			if (adapter.isDiscovering()) {
				adapter.cancelDiscovery();
			}
			adapter.startDiscovery();
		}

		public void cancel() {
			if (adapter.isDiscovering()) {
				adapter.cancelDiscovery();
			}
		}
	}

	// constructor
	public NetBluetoothService(Main main) {
		// isStopped starts true so receiver ignores broadcasts until init.
		this.main = main;
		context = main.context;
		checkAllConnect = false;
		connectionType = 0;
		serverPlayerIndex = 0;
		serverResumeIndex = 0;
		clientDeviceIndex = 0;
		receiverFlg = false;
		isConnected = false;
		isCleaned = false;
		isStopped = true;
		isBonding = false;
	}

	/**
	 * Initialize
	 * @param numberOfPlayers <code>int</code> The number of players
	 */
	public void init(int numberOfPlayers) {
		// The default serverPlayerIndex is playerNumber - 2, the last row of the server player
		// dialog; with 4 seats it is 2, which gives 3 clients and no AI.
		playerNumber = numberOfPlayers;
		if (playerNumber == 2) {
			serverPlayerIndex = 0;
		}
		else if (playerNumber == 3) {
			serverPlayerIndex = 1;
		}
		else if (playerNumber == 4) {
			serverPlayerIndex = 2;
		}
		serverResumeIndex = 0;

		// Lets receiver react from now on; stop sets it back.
		isStopped = false;
	}

	/**
	 * Start Prepare
	 */
	public void prepare() {
		// Retried through connectPermissionGrant after a permission prompt and through the
		// activity after an enable prompt; any exception on the way shows the not-available
		// message.
		try {
			closeDialog();
			releaseConnection();

			// Registering here means scan and bond broadcasts are already caught when the client
			// dialogs open.
			registerReceiver();

			// Get Bluetooth Adapter
			if ((adapter == null) || !adapter.isEnabled()) {
				// The adapter is fetched again whenever it is missing or was off at the last
				// check.
				adapter = BluetoothAdapter.getDefaultAdapter();
				if (adapter == null) {
					// not available
					context.showMessage(R.string.bt_title, R.string.bt_err_available);
					return;
				}

				// adapter is cleared so the next prepare repeats both the permission and the
				// enable check.
				if (!checkConnectPermission()) {
					adapter = null;
					return;
				}

				// With the turning-on setting the activity is asked to show the enable prompt;
				// otherwise only an error message is shown and the flow stops.
				if (!adapter.isEnabled()) {
					// Not turn on
					if (context.getSettings().getTurningOn()) {
						context.showEnableBluetooth();
					}
					else {
						context.showMessage(R.string.bt_title, R.string.bt_err_turn_on);
					}
					return;
				}
			}

			// Clears any pending pairing state from a previous attempt before the start dialog is
			// shown.
			isBonding = false;
			// show select Type dialog
			showStartDialog();
		} catch(Exception e) {
			// not available
			context.showMessage(R.string.bt_title, R.string.bt_err_available);
		}
	}

	/**
	 * Only on API 31 and above: while BLUETOOTH_CONNECT is missing it shows a rationale dialog or
	 * requests it with code 201 and returns false, so the caller stops; connectPermissionGrant and
	 * connectPermissionDeny resume or drop the flow.
	 */
	boolean checkConnectPermission() {
		if (Build.VERSION.SDK_INT >= BUILD_VERSION_NEW_PERMISSION) {
			if (ContextCompat.checkSelfPermission(
				main.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(
					main.context, Manifest.permission.BLUETOOTH_CONNECT)) {
					showConnectPermissionDialog();
				}
				else {
					ActivityCompat.requestPermissions(
						main.context, new String[]{Manifest.permission.BLUETOOTH_CONNECT},
						201);
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * After OK nothing is retried; the flow ends until prepare is called again.
	 */
	void showConnectPermissionDialog() {
		closeDialog();
		releaseConnection();

		new AlertDialog.Builder(context)
			.setTitle(R.string.permission_error_title)
			.setMessage(R.string.permission_error_bt_connect)
			.setCancelable(false)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// nop
				}
			})
			.show();
	}

	/**
	 * Re-runs the whole prepare flow now that the permission is granted.
	 */
	public void connectPermissionGrant() {
		prepare();
	}

	public void connectPermissionDeny() {
		adapter = null;
	}

	/**
	 * Resume
	 */
	public void resume() {
		// resume and pause keep the receiver registered only while the activity is active.
		registerReceiver();
	}

	/**
	 * Pause
	 */
	public void pause() {
		unregisterReceiver();
	}

	/**
	 * Get Bluetooth Adapter
	 * @return <code>adapter</code> (BluetoothAdapter)
	 */
	public BluetoothAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Turn included
	 * @return <code>isEnabled</code> (Boolean) BluetoothAdapter ON:true, OFF:false
	 */
	public boolean isEnabled() {
		// False when there is no adapter yet or Bluetooth is off.
		return ((adapter != null) && adapter.isEnabled());
	}

	/**
	 * Get Connection type
	 * @return <code>connectionType</code> (int) Connection type
	 */
	public int getConnectionType() {
		return connectionType;
	}

	public boolean isConnected() {
		return isConnected;
	}

	public boolean isCleaned() {
		return isCleaned;
	}

	/**
	 * Get Server Player index
	 * @return <code>playerIndex</code> (int) Index of Player Type
	 */
	public int getPlayerIndex() {
		return serverPlayerIndex;
	}

	/**
	 * Set Server Player index
	 * @param playerIndex Set Player index
	 */
	public void setPlayerIndex(int playerIndex) {
		serverPlayerIndex = playerIndex;
	}

	/**
	 * 人数文の接続クライアントを取得
	 * @return クライアント数
	 */
	public int getClientCount() {
		// Counts slots, not live links: with 4 seats and serverPlayerIndex 1 this is 2 even while
		// only one client is connected.
		if (serverThread != null) {
			return serverThread.connection.length;
		}
		return 0;
	}

	/**
	 * データ受信
	 * @return <code>String</code> 受信データ
	 */
	public String read() throws IOException {
		return read(true);
	}

	/**
	 * データ受信
	 * @return <code>String</code> 受信データ
	 */
	public String read(boolean consume) throws IOException {
		// Server mode polls slots in index order and returns the first queued message, so a lower
		// slot is served first when several have data; any empty slot throws IOException.
		if (connectionType == 0) {
			int count = getPlayerCount();
			for (int i = 0; i < count; i++) {
				String s = readFromClient(i, consume);
				if (s != null) {
					// Consumed messages are relayed to every other client: with 3 clients, a
					// message from slot 1 is written to slots 0 and 2; a peek relays nothing.
					if (consume) {
						// データを受信する度に、受信データをクライアントへ送信
						for (int j = 0; j < count; j++) {
							if (i != j) {
								writeToClient(j, s);
							}
						}
					}
					return s;
				}
			}
			return null;
		}
		else {
			// Client mode reads only the server's link.
			return readFromServer(consume);
		}
	}

	/**
	 * データ送信
	 * @param outData Send data
	 */
	public void write(String outData) throws IOException {
		// Server mode broadcasts to every slot and stops at the first slot that throws; client
		// mode sends only to the server.
		if (connectionType == 0) {
			int count = getPlayerCount();
			for (int i = 0; i < count; i++) {
				writeToClient(i, outData);
			}
		}
		else {
			writeToServer(outData);
		}
	}

	public String readFromClient(int index) throws IOException {
		return readFromClient(index, true);
	}

	/**
	 * IOException when there is no server thread or the slot is empty, for example after its
	 * client sent STR_END.
	 */
	public String readFromClient(int clientIndex, boolean consume) throws IOException {
		synchronized (objSync) {
			if ((serverThread == null) || (serverThread.connection[clientIndex] == null)) {
				throw new IOException();
			}
			return serverThread.connection[clientIndex].read(consume);
		}
	}

	public void writeToClient(int clientIndex, String outData) throws IOException {
		synchronized (objSync) {
			if ((serverThread == null) || (serverThread.connection[clientIndex] == null)) {
				throw new IOException();
			}
			serverThread.connection[clientIndex].write(outData);
		}
	}

	public String readFromServer() throws IOException {
		return readFromServer(true);
	}

	/**
	 * IOException when there is no client thread or its Connection has been closed.
	 */
	public String readFromServer(boolean consume) throws IOException {
		synchronized (objSync) {
			if ((clientThread == null) || (clientThread.connection == null)) {
				throw new IOException();
			}
			return clientThread.connection.read(consume);
		}
	}

	public void writeToServer(String outData) throws IOException {
		synchronized (objSync) {
			if ((clientThread == null) || (clientThread.connection == null)) {
				throw new IOException();
			}
			clientThread.connection.write(outData);
		}
	}

	/**
	 * 接続するクライアント数
	 * @return クライアント数
	 */
	public int getPlayerCount() {
		// Number of remote human clients the server expects; with 4 seats and serverPlayerIndex 1
		// it returns 2, and it returns 0 for a seat count below 2 or an index outside 0 to 2.
		if (playerNumber == 2) {
			return 1;
		}
		if (playerNumber > 2) {
			if (serverPlayerIndex == 0) {
				return 1;
			}
			if (serverPlayerIndex == 1) {
				return 2;
			}
			if (serverPlayerIndex == 2) {
				return 3;
			}
		}
		return 0;
	}

	/**
	 * AIの数
	 * @return AI数
	 */
	public int getAICount() {
		// Seats minus clients minus the server's own seat; 4 seats with 2 clients leaves 1 AI.
		int count = getPlayerCount();
		return playerNumber - count - 1;
	}

	/**
	 * Get Connected client index
	 * @param playerType Player type
	 * @return <code>int</code> Client connection index
	 */
	public int getConnectionIndex(int playerType) {
		// Maps remote type codes 2, 3 and 4 to connection slots 0, 1 and 2; any other type gives
		// NOINDEX.
		if (playerType == 2) {
			return 0;
		}
		if (playerType == 3) {
			return 1;
		}
		if (playerType == 4) {
			return 2;
		}
		return NOINDEX;
	}

	/**
	 * 通信上の場決めタイプから、全体の場決めタイプを取得
	 * @return int プレイヤーインデックス
	 */
	public int getPlayerIndex(int playerNumber, int index) {
		// Maps a seat number to an array position for the given seat count: 2 seats use seats 1
		// and 3, 3 seats use 1, 2 and 4, and 4 seats use 1 to 4; an unused seat gives -1, equal to
		// NOINDEX.
		if (playerNumber == 2) {
			if (index == 1) {
				return 0;
			}
			if (index == 3) {
				return 1;
			}
		}
		else
		if (playerNumber == 3) {
			if (index == 1) {
				return 0;
			}
			if (index == 2) {
				return 1;
			}
			if (index == 4) {
				return 2;
			}
		}
		else
		if (playerNumber == 4) {
			if (index == 1) {
				return 0;
			}
			if (index == 2) {
				return 1;
			}
			if (index == 3) {
				return 2;
			}
			if (index == 4) {
				return 3;
			}
		}
		return -1;
	}

	boolean isPlayerTypeNet(int type) {
		return ((type == 2) || (type == 3) || (type == 4));
	}

	boolean isPlayerTypeAI(int type) {
		return ((type == 5) || (type == 6));
	}

	/**
	 * 全体の開始プレイヤータイプから順番通信上のタイプを生成
	 */
	void initPlayerType() {
		// Builds the seat types from playerNumber and serverPlayerIndex; for 4 seats and index 1
		// the result is {1, 2, 3, 5}: slot 0, two remote players and one AI.
		playerType = new int[playerNumber];
		if (playerNumber == 2) {
			playerType[0] = 1;
			playerType[1] = 2;
		}
		else
		if (playerNumber == 3) {
			playerType[0] = 1;
			if (serverPlayerIndex == 0) {
				playerType[1] = 2;
				playerType[2] = 5;
			}
			else
			if (serverPlayerIndex == 1) {
				playerType[1] = 2;
				playerType[2] = 3;
			}
		}
		else
		if (playerNumber == 4) {
			playerType[0] = 1;

			if (serverPlayerIndex == 0) {
				playerType[1] = 2;
				playerType[2] = 5;
				playerType[3] = 6;
			}
			else
			if (serverPlayerIndex == 1) {
				playerType[1] = 2;
				playerType[2] = 3;
				playerType[3] = 5;
			}
			else
			if (serverPlayerIndex == 2) {
				playerType[1] = 2;
				playerType[2] = 3;
				playerType[3] = 4;
			}
		}
	}

	/**
	 * プレイヤータイプを返す
	 * @param index 場決めタイプ
	 * @return int プレイヤータイプ
	 */
	public int getPlayerType(int index) {
		// Returns 0 for a seat number that this seat count does not use.
		int i = getPlayerIndex(playerNumber, index);
		if (i == NOINDEX) {
			return 0;
		}
		return playerType[i];
	}

	public void next() {
		// nop
	}

	/**
	 * プレイヤータイプ配列
	 * @return プレイヤータイプ配列
	 */
	public int[] getPlayerType() {
		// Returns the live array, so a caller's edits change this service's state.
		return playerType;
	}

	/**
	 * プレイヤータイプ配列をセット
	 * @param type プレイヤータイプ配列
	 */
	public void setPlayerType(int[] type) {
		playerType = type;
	}

	/**
	 * プレイヤー名配列
	 * @return プレイヤー名配列
	 */
	public String[] getPlayerName() {
		return playerName;
	}

	/**
	 * プレイヤー名配列をセット
	 * @param name プレイヤー名配列
	 */
	public void setPlayerName(String[] name) {
		playerName = name;
	}

	/**
	 * プレイヤーシャッフル
	 */
	public void shufflePlayer() {
		// Indices are drawn from 1 to playerNumber - 1, so slot 0 never moves, and type and name
		// are swapped together to keep each pair aligned; with 2 seats both draws are always 1, so
		// nothing changes.
		for (int i = 0; i < NET_SHUFFLE_COUNT; i++) {
			int n1 = new Random().nextInt(playerNumber - 1) + 1;
			int n2 = new Random().nextInt(playerNumber - 1) + 1;
			// Drawing the same index twice skips that round, so fewer than 400 swaps happen.
			if (n1 != n2) {
				int type = playerType[n1];
				playerType[n1] = playerType[n2];
				playerType[n2] = type;
				String name = playerName[n1];
				playerName[n1] = playerName[n2];
				playerName[n2] = name;
			}
		}
	}

	/**
	 * Serverのプレイヤー割り振りのために、resumeデータを取得
	 * @param resumeType
	 * @param resumeName
	 */
	public void setResumingData(int[] resumeType, String[] resumeName) {
		// Reorders the current players to match a saved game's seats, filling new arrays of the
		// saved length and marking each current player in checkPlayer once used.
		int[] beforeType = new int[resumeType.length];
		String[] beforeName = new String[resumeName.length];
		boolean[] checkPlayer = new boolean[playerType.length];
		for (int i = 0; i < checkPlayer.length; i++) {
			checkPlayer[i] = false;
		}

		int index;

		// Type 1 keeps its saved seat with the current type-1 name, remote types are matched by
		// name among unused current players, and AI types keep their saved name while marking the
		// current slot of the same type used.
		for (int i = 0; i < resumeType.length; i++) {
			if (resumeType[i] == 1) {
				index = getPlayerIndexFromType(resumeType[i], playerType);
				beforeType[i] = resumeType[i];
				beforeName[i] = playerName[index];
				checkPlayer[index] = true;
			}
			else
			if (isPlayerTypeNet(resumeType[i])) {
				index = getPlayerIndexFromName(resumeName[i], playerName, checkPlayer);
				if (index >= 0) {
					beforeType[i] = playerType[index];
					beforeName[i] = playerName[index];
					checkPlayer[index] = true;
				}
				else {
					// A remote seat whose saved name has no unused match gets 0 here and is filled
					// in the next pass.
					beforeType[i] = 0;
				}
			}
			else
			if (isPlayerTypeAI(resumeType[i])) {
				index = getPlayerIndexFromType(resumeType[i], resumeType);
				beforeType[i] = resumeType[i];
				beforeName[i] = resumeName[index];
				checkPlayer[getPlayerIndexFromType(resumeType[i], playerType)] = true;
			}
		}

		// Each unfilled seat takes the first unused current player in order: saved {1,3,2} named
		// {H,Y,X} against current {1,2,3} named {H,X,Z} gives H to seat 0 and X to seat 2, leaving
		// seat 1 to take Z with type 3.
		for (int i = 0; i < beforeType.length; i++) {
			if (beforeType[i] == 0) {
				for (int j = 0; j < checkPlayer.length; j++) {
					if (!checkPlayer[j]) {
						beforeType[i] = playerType[j];
						beforeName[i] = playerName[j];
						checkPlayer[j] = true;
						break;
					}
				}
			}
		}

		// Replaces the arrays, so later getPlayerType calls return the saved seat order.
		playerType = beforeType;
		playerName = beforeName;
	}

	int getPlayerIndexFromType(int type, int[] playerType) {
		for (int i = 0; i < playerType.length; i++) {
			if (playerType[i] == type) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Players already marked are skipped, so two seats whose saved names are equal still map to
	 * different current players.
	 */
	int getPlayerIndexFromName(String name, String[] playerName, boolean[] checkedPlayer) {
		for (int i = 0; i < checkedPlayer.length; i++) {
			if ((checkedPlayer != null) && checkedPlayer[i]) {
				// チェック済みのプレイヤーはすでに使われている
				continue;
			}
			if (playerName[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	public void changeState(int state) {
		// nop
	}

	public void end() {
		// nop
	}

	/**
	 * すべての接続が完了したかチェック.
	 * @return boolean すべての接続が完了したか(True:完了 False:未完了)
	 */
	public boolean checkAllConnect() {
		return checkAllConnect;
	}

	/**
	 * 再開を選択したか
	 * @return boolean (True:再開 False:新規ゲーム)
	 */
	public boolean checkResume() {
		return (serverResumeIndex == 1);
	}

	// 通信中止フラグを立てる
	public void stop() {
		// The check and set share this object's lock, so only the first call unregisters, closes
		// and releases.
		synchronized (this) {
			if (isStopped) return;
			isStopped = true;
		}

		unregisterReceiver();
		closeDialog();
		releaseConnection();
	}

	// ダイアログを閉じる
	public void closeDialog() {
		// Cancels and nulls every dialog held in a field; the permission and disable-Bluetooth
		// dialogs are not held in fields and stay open.
		synchronized (this) {
			if (startDialog != null) {
				startDialog.cancel();
				startDialog = null;
			}
			if (serverResumeDialog != null) {
				serverResumeDialog.cancel();
				serverResumeDialog = null;
			}
			if (serverPlayerDialog != null) {
				serverPlayerDialog.cancel();
				serverPlayerDialog = null;
			}
			if (serverWaitingDialog != null) {
				serverWaitingDialog.cancel();
				serverWaitingDialog = null;
			}
			if (serverSeatingDialog != null) {
				serverSeatingDialog.cancel();
				serverSeatingDialog = null;
			}
			if (serverSeatingItemDialog != null) {
				serverSeatingItemDialog.cancel();
				serverSeatingItemDialog = null;
			}
			if (clientDeviceDialog != null) {
				clientDeviceDialog.cancel();
				clientDeviceDialog = null;
			}
			if (clientScanningDialog != null) {
				clientScanningDialog.cancel();
				clientScanningDialog = null;
			}
			if (clientConnectingDialog != null) {
				clientConnectingDialog.cancel();
				clientConnectingDialog = null;
			}
			if (errorDialog != null) {
				errorDialog.cancel();
				errorDialog = null;
			}
		}
	}

	// 全通信をクローズする
	public void releaseConnection() {
		// Stops a running scan and cancels both threads, closing their sockets, without clearing
		// the thread fields.
		synchronized (this) {
			if (discoveryThread != null) {
				discoveryThread.cancel();
				discoveryThread = null;
			}
			if (clientThread != null) {
				clientThread.cancel();
			}
			if (serverThread != null) {
				serverThread.cancel();
			}
		}
	}

	// 通信クリーンアップ
	public void clean() {
		// One-time teardown: isCleaned is never reset in this class, and once set it makes every
		// Connection read throw and every reader loop stop.
		synchronized (this) {
			if (isCleaned) return;
			isCleaned = true;

			// ダイアログを閉じる
			if (startDialog != null) {
				startDialog.cancel();
				startDialog = null;
			}
			if (serverResumeDialog != null) {
				serverResumeDialog.cancel();
				serverResumeDialog = null;
			}
			if (serverPlayerDialog != null) {
				serverPlayerDialog.cancel();
				serverPlayerDialog = null;
			}
			if (serverWaitingDialog != null) {
				serverWaitingDialog.cancel();
				serverWaitingDialog = null;
			}
			if (serverSeatingDialog != null) {
				serverSeatingDialog.cancel();
				serverSeatingDialog = null;
			}
			if (serverSeatingItemDialog != null) {
				serverSeatingItemDialog.cancel();
				serverSeatingItemDialog = null;
			}
			if (clientDeviceDialog != null) {
				clientDeviceDialog.cancel();
				clientDeviceDialog = null;
			}
			if (clientScanningDialog != null) {
				clientScanningDialog.cancel();
				clientScanningDialog = null;
			}
			if (clientConnectingDialog != null) {
				clientConnectingDialog.cancel();
				clientConnectingDialog = null;
			}
			if (errorDialog != null) {
				errorDialog.cancel();
				errorDialog = null;
			}

			// 通信回線を全部クローズ
			if (discoveryThread != null) {
				discoveryThread.cancel();
				discoveryThread = null;
			}
			if (clientThread != null) {
				clientThread.cancel();
			}
			if (serverThread != null) {
				serverThread.cancel();
			}
		}
		// Called outside the lock, as in stop.
		unregisterReceiver();
	}

	// Server message (Waiting)
	void setWaitingMessage() {
		// Posted so the text is built on waitingHandler's thread from serverThread's current
		// fields; with one of three slots filled, #count# becomes 1 and #max_count# becomes 3.
		waitingHandler.post(new Runnable() {
			public void run() {
				if (serverWaitingDialog != null) {
					String msg = main.context.getString(R.string.net_msg_waiting)
						.replace("#count#", String.valueOf(serverThread.connectedCount))
						.replace("#max_count#", String.valueOf(serverThread.connection.length));
					serverWaitingDialog.setMessage(msg);
				}
			}
		});
	}

	// Server connection failed
	void errorFailedServerDialog() {
		// OK goes back to the server/client choice.
		closeDialog();
		releaseConnection();

		errorDialog = new AlertDialog.Builder(context)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.bt_title)
			.setMessage(R.string.bt_err_failed_connect)
			.setCancelable(false)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showStartDialog();
				}
			})
			.show();
	}

	// Client connection failed
	void errorFailedClientDialog() {
		// OK goes back to the device list so the user can pick again or rescan.
		closeDialog();
		releaseConnection();

		errorDialog = new AlertDialog.Builder(context)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.bt_title)
			.setMessage(R.string.bt_err_failed_connect)
			.setCancelable(false)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showClientDeviceDialog();
				}
			})
			.show();
	}

	// Lost connection
	void errorLostConnectionDialog() {
		closeDialog();
		releaseConnection();

		errorDialog = new AlertDialog.Builder(context)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.bt_title)
			.setMessage(R.string.bt_err_lost_connection)
			.setCancelable(false)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The server hands control to context.setNet and the client to
					// context.initGame.
					if (connectionType == 0) {
						context.setNet();
					}
					else if (connectionType == 1) {
						context.initGame();
					}
				}
			})
			.show();
	}

	/**
	 * Either answer finishes the activity; Yes also turns the adapter off first when one is known.
	 */
	void disableBluetoothDialog() {
		new AlertDialog.Builder(context)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.bt_title)
			.setMessage(R.string.bt_msg_disable)
			.setCancelable(false)
			.setPositiveButton(R.string.str_yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (adapter != null) {
						adapter.disable();
					}
					context.finishMain();
				}
			})
			.setNegativeButton(R.string.str_no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					context.finishMain();
				}
			})
			.show();
	}

	// Connected message (Server and client)
	public void showConnected() {
		// These only post codes to msgHandler, so worker threads may call them and the dialogs run
		// on the handler's thread.
		msgHandler.sendEmptyMessage(MSG_CONNECTED);
	}

	// Lost connection message (Server and client)
	public void showLostConnectionMessage() {
		msgHandler.sendEmptyMessage(MSG_LOST_CONNECTION);
	}

	public void showDisableBluetoothMessage() {
		msgHandler.sendEmptyMessage(MSG_DISABLE_BLUETOOTH);
	}

	public void showDeviceNameMessage() {
		msgHandler.sendEmptyMessage(MSG_SHOW_DEVICE_NAME);
	}

	// Register reseiver
	void registerReceiver() {
		// receiverFlg keeps registration single, and the bond-state action is added only on API 19
		// and above.
		synchronized (this) {
			if (receiverFlg) return;
			receiverFlg = true;

			IntentFilter filter = new IntentFilter();
			filter.addAction(BluetoothDevice.ACTION_FOUND);
			filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			if (Build.VERSION.SDK_INT >= BUILD_VERSION_SUPPORTED_PAIRING) {
				filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			}
			context.registerReceiver(receiver, filter);
		}
	}

	// Unregister receiver
	void unregisterReceiver() {
		synchronized (this) {
			// Skipping when not registered avoids the IllegalArgumentException that
			// unregisterReceiver throws for an unknown receiver.
			if (!receiverFlg) return;
			receiverFlg = false;

			context.unregisterReceiver(receiver);
		}
	}

	// Add device
	void addDevice(BluetoothDevice device, boolean check) {
		// With check=true, as for scan results, entries sharing the address are removed and the
		// new object goes to the end; with check=false, as for bonded devices, an existing entry
		// is kept and the new one is dropped.
		ArrayList<BluetoothDevice> beforeList = new ArrayList<>();
		for (BluetoothDevice d : devicesList) {
			if (d.getAddress().equals(device.getAddress())) {
				if (check) {
					beforeList.add(d);
				}
				else {
					return;
				}
			}
		}
		for (BluetoothDevice d : beforeList) {
			devicesList.remove(d);
		}

		// The device is appended, so list order is the order entries were added.
		devicesList.add(device);
	}

	// Select Server or Client
	void showStartDialog() {
		// Entry point of the setup flow; shows the local adapter name in the title bar while
		// nothing is connected.
		closeDialog();
		releaseConnection();

		showDeviceNameMessage();

		final CharSequence[] items = {
			context.getString(R.string.bt_item_server),
			context.getString(R.string.bt_item_client),
		};

		startDialog = new AlertDialog.Builder(context)
			.setTitle(R.string.bt_title)
			.setCancelable(false)
			.setSingleChoiceItems(items, connectionType, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					connectionType = which;
				}
			})
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// A server with a game in progress is asked new or resume first, a 2-seat game
					// goes straight to discoverable mode, and any other seat count picks the
					// client count first.
					if (connectionType == 0) {
						if (main.engine.getPlaying()) {
							// 対戦中処理
							showServerResumeDialog();
						}
						else
						if (playerNumber == 2) {
							showDiscoverable();
						}
						else {
							// プレイヤー数選択処理
							showServerPlayerDialog();
						}
					}
					else
					if (connectionType == 1) {
						// Client
						showClientDeviceDialog();
					}
				}
			})
			.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// nop
				}
			})
			.show();
	}

	/**
	 * Same pattern as checkConnectPermission for BLUETOOTH_SCAN with request code 202;
	 * scanServerPermissionGrant and scanServerPermissionDeny continue or restart the flow.
	 */
	public boolean checkScanServerPermission() {
		if (Build.VERSION.SDK_INT >= BUILD_VERSION_NEW_PERMISSION) {
			if (ContextCompat.checkSelfPermission(
				main.context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(
					main.context, Manifest.permission.BLUETOOTH_SCAN)) {
					showScanServerPermissionDialog();
				}
				else {
					ActivityCompat.requestPermissions(
						main.context, new String[]{Manifest.permission.BLUETOOTH_SCAN},
						202);
				}
				return false;
			}
		}
		return true;
	}

	void showScanServerPermissionDialog() {
		closeDialog();
		releaseConnection();

		new AlertDialog.Builder(context)
			.setTitle(R.string.permission_error_title)
			.setMessage(R.string.permission_error_bt_scan)
			.setCancelable(false)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showStartDialog();
				}
			})
			.show();
	}

	/**
	 * A grant goes back to the activity's discoverable step; a deny returns to the start dialog.
	 */
	public void scanServerPermissionGrant() {
		context.showDiscoverable();
	}

	public void scanServerPermissionDeny() {
		showStartDialog();
	}

	/**
	 * Same pattern for BLUETOOTH_ADVERTISE with request code 203.
	 */
	public boolean checkAdvertisePermission() {
		if (Build.VERSION.SDK_INT >= BUILD_VERSION_NEW_PERMISSION) {
			if (ContextCompat.checkSelfPermission(
				main.context, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(
					main.context, Manifest.permission.BLUETOOTH_ADVERTISE)) {
					showAdvertisePermissionDialog();
				}
				else {
					ActivityCompat.requestPermissions(
						main.context, new String[]{Manifest.permission.BLUETOOTH_ADVERTISE},
						203);
				}
				return false;
			}
		}
		return true;
	}

	void showAdvertisePermissionDialog() {
		closeDialog();
		releaseConnection();

		new AlertDialog.Builder(context)
			.setTitle(R.string.permission_error_title)
			.setMessage(R.string.permission_error_bt_advertise)
			.setCancelable(false)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showStartDialog();
				}
			})
			.show();
	}

	public void advertisePermissionGrant() {
		context.showDiscoverable();
	}

	public void advertisePermissionDeny() {
		showStartDialog();
	}

	// Server resuming choice dialog
	void showServerResumeDialog() {
		// Resume loads serverPlayerIndex saved by vPanel, so the client count matches the saved
		// game, and skips the player dialog.
		closeDialog();
		releaseConnection();

		final CharSequence[] items = {
			context.getString(R.string.bt_item_new_game),
			context.getString(R.string.bt_item_resume),
		};

		serverResumeDialog = new AlertDialog.Builder(context)
			.setTitle(R.string.bt_title)
			.setCancelable(false)
			.setSingleChoiceItems(items, serverResumeIndex, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					serverResumeIndex = which;
				}
			})
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (serverResumeIndex == 1) {
						// getPlayerCount and the ServerThread slot array depend on this value, so
						// it must be set before the server starts.
						serverPlayerIndex = main.vPanel.netSavedPlayerIndex;
						showDiscoverable();
					}
					else
					if (playerNumber == 2) {
						showDiscoverable();
					}
					else {
						showServerPlayerDialog();
					}
				}
			})
			.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showStartDialog();
				}
			})
			.show();
	}

	// Select player dialog
	void showServerPlayerDialog() {
		// Rows 0 to playerNumber - 2 match the serverPlayerIndex values getPlayerCount accepts;
		// Cancel returns to the resume dialog when a game is in progress, otherwise to the start
		// dialog.
		closeDialog();
		releaseConnection();

		CharSequence[] items = new CharSequence[playerNumber - 1];
		if (playerNumber == 2) {
		}
		else if (playerNumber == 3) {
			items[0] = context.getString(R.string.bt_item_players_two_ai);
			items[1] = context.getString(R.string.bt_item_players_three);
		}
		else if (playerNumber == 4) {
			items[0] = context.getString(R.string.bt_item_players_two_ai);
			items[1] = context.getString(R.string.bt_item_players_three_ai);
			items[2] = context.getString(R.string.bt_item_players_four);
		}

		serverPlayerDialog = new AlertDialog.Builder(context)
			.setTitle(R.string.bt_title)
			.setCancelable(false)
			.setSingleChoiceItems(items, serverPlayerIndex, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					serverPlayerIndex = which;
				}
			})
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showDiscoverable();
				}
			})
			.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (main.engine.getPlaying()) {
						showServerResumeDialog();
					}
					else {
						showStartDialog();
					}
				}
			})
			.show();
	}

	/**
	 * Handled by the activity; this class does not start the server here.
	 */
	void showDiscoverable() {
		context.showDiscoverable();
	}

	// Server waiting dialog
	void showServerWaitingDialog() {
		// Starts listening and shows the waiting dialog; an IOException from opening the listener
		// posts a server failure message instead.
		try {
			closeDialog();
			releaseConnection();

			synchronized (this) {
				// Built under this service's lock so releaseConnection, which takes the same lock,
				// cannot run between creating and starting the thread.
				serverThread = new ServerThread();
				serverThread.start();

				serverWaitingDialog = new AlertDialog.Builder(context)
					.setTitle(R.string.bt_title)
					.setMessage(R.string.bt_msg_waiting)
					.setCancelable(false)
					.setPositiveButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// After cancelling, the user goes back to the dialog that led here:
							// resume choice, start choice or player count.
							serverThread.cancel();
							if (serverResumeIndex == 1) {
								showServerResumeDialog();
							}
							else
							if (playerNumber == 2) {
								if (main.engine.getPlaying()) {
									showServerResumeDialog();
								}
								else {
									showStartDialog();
								}
							}
							else {
								showServerPlayerDialog();
							}
						}
					})
					.show();
				// Shows the count at once, normally 0 of the slot count, before any client
				// connects.
				setWaitingMessage();
			}
		}
		catch (IOException e) {
			msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_SERVER);
		}
	}

	/**
	 * 全プレイヤーの設定終了後
	 */
	public void setServerSeatingDialog() {
		// Works on copies, so the seating dialogs change nothing until the user presses OK.
		initServerSeatingData();

		showServerSeatingDialog();
	}

	void showServerSeatingDialog() {
		closeDialog();

		// Two seats skip the seating dialog and finish server setup straight away.
		if (playerNumber == 2) {
			// 座席のダイアログなし
			main.vPanel.netServerInitEnd();
			return;
		}

		CharSequence[] items = new CharSequence[playerNumber];
		if (playerNumber == 2) {
			items[0] = getServerSeatingItem(1);
			items[1] = getServerSeatingItem(3);
		}
		else if (playerNumber == 3) {
			items[0] = getServerSeatingItem(1);
			items[1] = getServerSeatingItem(2);
			items[2] = getServerSeatingItem(4);
		}
		else if (playerNumber == 4) {
			items[0] = getServerSeatingItem(1);
			items[1] = getServerSeatingItem(2);
			items[2] = getServerSeatingItem(3);
			items[3] = getServerSeatingItem(4);
		}

		serverSeatingDialog = new AlertDialog.Builder(context)
			.setTitle(R.string.bt_title)
			.setCancelable(false)
			.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Each row opens the chooser for that seat's type; types are distinct per
					// seat, so the type identifies the seat.
					showServerSeatingItemDialog(serverSeatingPlayerType[which]);
				}
			})
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Commits the edited copies as the real arrays before vPanel finishes server
					// setup.
					playerType = serverSeatingPlayerType;
					playerName = serverSeatingPlayerName;
					main.vPanel.netServerInitEnd();
				}
			})
			.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// vPanel is told first, then the user goes back to the resume dialog or the
					// player count dialog.
					main.vPanel.netServerInitCancel();
					if (serverResumeIndex == 1) {
						showServerResumeDialog();
					}
					else {
						showServerPlayerDialog();
					}
				}
			})
			.show();
	}

	/**
	 * Both type fields start as the tapped seat's type, so OK without a new pick swaps nothing.
	 */
	void showServerSeatingItemDialog(int type) {
		closeDialog();

		serverSeatingPlayerType1 = type;
		serverSeatingPlayerType2 = type;
		initServerSeatingItemData(serverSeatingPlayerType1);

		CharSequence[] items;
		int which;
		// The type-1 seat offers only its own name and ignores taps, so it cannot be swapped from
		// its own row.
		if (serverSeatingPlayerType1 == 1) {
			items = new CharSequence[1];
			items[0] = playerName[0];
			which = 0;
		}
		else {
			items = serverSeatingPlayerNameItem;
			// Preselects the tapped seat's own entry among the candidates.
			which = getServerSeatingPlayerTypeIndex(serverSeatingPlayerTypeItem, serverSeatingPlayerType1);
		}

		serverSeatingItemDialog = new AlertDialog.Builder(context)
			.setTitle(R.string.bt_title)
			.setCancelable(false)
			.setSingleChoiceItems(items, which, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (serverSeatingPlayerType1 != 1) {
						serverSeatingPlayerType2 = serverSeatingPlayerTypeItem[which];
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
			})
			.show();
	}

	/**
	 * Builds a row such as direction, ": ", name, with the AI level text appended for AI seats;
	 * seat 1 to 4 use the south, west, north and east strings, and the AI level is read from
	 * settings by seat number.
	 */
	String getServerSeatingItem(int seatingIndex) {
		int index = getPlayerIndex(playerNumber, seatingIndex);
		String name = serverSeatingPlayerName[index];
		String direction = "";
		if (seatingIndex == 1) {
			  direction = context.getString(R.string.direction_s);
		}
		else if (seatingIndex == 2) {
			  direction = context.getString(R.string.direction_w);
		}
		else if (seatingIndex == 3) {
			  direction = context.getString(R.string.direction_n);
		}
		else if (seatingIndex == 4) {
			  direction = context.getString(R.string.direction_e);
		}
		String strAILevel = "";
		if (isPlayerTypeAI(serverSeatingPlayerType[index])) {
			int level = main.settings.getNetAILevel(seatingIndex);
			strAILevel = " " + main.vPanel.netGetAILevelString(level);
		}

		return direction + ": " + name + strAILevel;
	}

	/**
	 * Element-wise copies so edits to the seating arrays leave playerType and playerName unchanged
	 * until commit.
	 */
	void initServerSeatingData() {
		serverSeatingPlayerType = new int[playerType.length];
		for (int i = 0; i < serverSeatingPlayerType.length; i++) {
			serverSeatingPlayerType[i] = playerType[i];
		}
		serverSeatingPlayerName = new String[playerName.length];
		for (int i = 0; i < serverSeatingPlayerName.length; i++) {
			serverSeatingPlayerName[i] = playerName[i];
		}
	}

	/**
	 * Fills the candidates shown for a seat of the given type, in array order.
	 */
	void initServerSeatingItemData(int type) {
		ArrayList<Integer> alType = new ArrayList<>();
		ArrayList<String> alName = new ArrayList<>();

		int index;
		// When resuming, a non-remote seat can only pick its own type, so it effectively stays
		// put.
		if ((serverResumeIndex == 1) && !isPlayerTypeNet(type)) {
			// 再開の場合、クライアント以外は同じタイプのみ
			for (index = 0; index < playerType.length; index++) {
				if (type == playerType[index]) {
					alType.add(playerType[index]);
					alName.add(playerName[index]);
				}
			}
		}
		else {
			// クライアント人間の入れ替
			for (index = 0; index < playerType.length; index++) {
				if (isPlayerTypeNet(playerType[index])) {
					alType.add(playerType[index]);
					alName.add(playerName[index]);
				}
			}
		}
		// In a new game AI seats are added after the remote players: for {1, 2, 3, 5}, tapping
		// type 2 offers types 2, 3 and 5.
		if (serverResumeIndex == 0) {
			// 新規ゲームの場合、AIも候補に追加
			for (index = 0; index < playerType.length; index++) {
				if (isPlayerTypeAI(playerType[index])) {
					alType.add(playerType[index]);
					alName.add(playerName[index]);
				}
			}
		}

		serverSeatingPlayerTypeItem = new int[alType.size()];
		for (int i = 0; i < alType.size(); i++) {
			serverSeatingPlayerTypeItem[i] = alType.get(i);
		}

		serverSeatingPlayerNameItem = alName.toArray(new String[0]);
	}

	// 座席変更
	void swapServerSeatingData() {
		// Looks both types up in the working arrays and exchanges type and name together, so each
		// pair stays aligned.
		if (serverSeatingPlayerType1 == serverSeatingPlayerType2) return;

		int index1 = getServerSeatingPlayerTypeIndex(serverSeatingPlayerType, serverSeatingPlayerType1);
		int index2 = getServerSeatingPlayerTypeIndex(serverSeatingPlayerType, serverSeatingPlayerType2);

		int type = serverSeatingPlayerType[index1];
		String name = serverSeatingPlayerName[index1];

		serverSeatingPlayerType[index1] = serverSeatingPlayerType[index2];
		serverSeatingPlayerName[index1] = serverSeatingPlayerName[index2];

		serverSeatingPlayerType[index2] = type;
		serverSeatingPlayerName[index2] = name;
	}

	/**
	 * Returns the first position holding the type, or -1 when it is absent.
	 */
	int getServerSeatingPlayerTypeIndex(int[] averagePlayerType, int type) {
		for (int i = 0; i < averagePlayerType.length; i++) {
			if (type == averagePlayerType[i]) {
				return i;
			}
		}
		return -1;
	}

	// Client devices dialog
	void showClientDeviceDialog() {
		// Shows scan results and bonded devices, with a connect button only when the list has at
		// least one entry.
		closeDialog();
		releaseConnection();
		
		showDeviceNameMessage();

		// While a pairing is pending the list is not shown; the bond broadcast decides whether to
		// connect or report failure.
		if (isBonding) return;
		// Add paired devices
		for (BluetoothDevice device : adapter.getBondedDevices()) {
			// check=false keeps entries from an earlier scan and only adds bonded devices not yet
			// listed.
			addDevice(device, false);
		}

		CharSequence[] items = new CharSequence[devicesList.size()];
		int index = 0;
		for (BluetoothDevice d : devicesList) {
			items[index++] = d.getName() + "(" + d.getAddress() + ")";
		}

		// An empty list offers only scan and cancel, since connect would have no device to index.
		if (devicesList.size() == 0) {
			clientDeviceDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.bt_title)
				.setCancelable(false)
				.setSingleChoiceItems(items, clientDeviceIndex, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						clientDeviceIndex = which;
					}
				})
				.setPositiveButton(R.string.str_scan, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whickgh) {
						// 検索のときは先頭を選択
						clientDeviceIndex = 0;
						// Starting a scan resets the selection to the first row, and the scan
						// waits on the permission check, continuing through
						// scanningPermissionGrant.
						if (checkScanningPermission()) {
							showClientScanningDialog();
						}
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showStartDialog();
					}
				})
				.show();
		}
		else {
			// Client select Server
			clientDeviceDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.bt_title)
				.setCancelable(false)
				.setSingleChoiceItems(items, clientDeviceIndex, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						clientDeviceIndex = which;
					}
				})
				.setPositiveButton(R.string.str_scan, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whickgh) {
						// 検索のときは先頭を選択
						clientDeviceIndex = 0;
						if (checkScanningPermission()) {
							showClientScanningDialog();
						}
					}
				})
				.setNeutralButton(R.string.str_connect, new DialogInterface.OnClickListener() {
					// Connects to devicesList at clientDeviceIndex, which the single-choice taps
					// keep up to date.
					public void onClick(DialogInterface dialog, int whickgh) {
						showClientConnectingDialog();
					}
				})
				.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showStartDialog();
					}
				})
				.show();
		}
	}

	/**
	 * Returns true without prompting below API 23.
	 */
	boolean checkScanningPermission() {
		if (Build.VERSION.SDK_INT < BUILD_VERSION_PERMISSION_CHECK) return true;
		
		// API 23 to 30 need ACCESS_FINE_LOCATION for scanning, and API 31 and above need
		// BLUETOOTH_SCAN; both request with code 200 and return false until granted.
		if (Build.VERSION.SDK_INT < BUILD_VERSION_NEW_PERMISSION) {
			if (ContextCompat.checkSelfPermission(
				main.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(
					main.context, Manifest.permission.ACCESS_FINE_LOCATION)) {
					showScanningPermissionDialog();
				}
				else {
					ActivityCompat.requestPermissions(
						main.context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						200);
				}
				return false;
			}
		}
		else {
			// BLUETOOTH_SCAN permissionが必要
			if (Build.VERSION.SDK_INT >= BUILD_VERSION_NEW_PERMISSION) {
				if (ContextCompat.checkSelfPermission(
					main.context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(
						main.context, Manifest.permission.BLUETOOTH_SCAN)) {
						showScanningPermissionDialog();
					}
					else {
						ActivityCompat.requestPermissions(
							main.context, new String[]{Manifest.permission.BLUETOOTH_SCAN},
							200);
					}
					return false;
				}
			}

		}

		return true;
	}

	/**
	 * OK returns to the device list without scanning.
	 */
	void showScanningPermissionDialog() {
		closeDialog();
		releaseConnection();

		new AlertDialog.Builder(context)
			.setTitle(R.string.permission_error_title)
			.setMessage(R.string.permission_error_bt_scan)
			.setCancelable(false)
			.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showClientDeviceDialog();
				}
			})
			.show();
	}

	/**
	 * A grant starts the scan that was waiting; a deny reopens the device list.
	 */
	public void scanningPermissionGrant() {
		showClientScanningDialog();
	}

	public void scanningPermissionDeny() {
		showClientDeviceDialog();
	}

	// Client scanning
	void showClientScanningDialog() {
		closeDialog();
		releaseConnection();

		// Scanning start
		discoveryThread = new DiscoveryThread();
		// The scan runs on its own thread, while results and the end-of-scan notice arrive through
		// receiver.
		discoveryThread.start();
		
		clientScanningDialog = new AlertDialog.Builder(context)
			.setTitle(R.string.bt_title)
			.setMessage(R.string.bt_msg_scanning)
			.setCancelable(false)
			.setPositiveButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
				// While a scan is running, Cancel only stops it, and receiver then reopens the
				// list on ACTION_DISCOVERY_FINISHED; once the scan has ended it opens the list
				// directly.
				public void onClick(DialogInterface dialog, int which) {
					if (adapter.isDiscovering()) {
						discoveryThread.cancel();
						discoveryThread = null;
					}
					else {
						showClientDeviceDialog();
					}
				}
			})
			.show();
	}

	// Client connecting
	void showClientConnectingDialog() {
		// Pairs first when needed, then starts ClientThread and shows the connecting dialog; an
		// IOException while creating the socket posts a client failure message.
		try {
			closeDialog();
			releaseConnection();

			BluetoothDevice device;
			synchronized (this) {
				// clientDeviceIndex must be a valid position in devicesList.
				device = devicesList.get(clientDeviceIndex);
				if (Build.VERSION.SDK_INT >= BUILD_VERSION_SUPPORTED_PAIRING) {
					// When createBond returns true, pairing has started: isBonding is set and the
					// method returns, and the BOND_BONDED broadcast calls this method again to
					// connect.
					if (device.createBond()) {
						isBonding = true;
						return;
					}
					isBonding = false;
				}

				// Creating the socket can throw IOException, which skips the dialog and reports
				// failure.
				clientThread = new ClientThread(device);
				clientThread.start();

				clientConnectingDialog = new AlertDialog.Builder(context)
					.setTitle(R.string.bt_title)
					.setMessage(R.string.bt_msg_connecting)
					.setCancelable(false)
					.setPositiveButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
						// Cancelling closes the socket under objSync, so ClientThread posts no
						// failure message, and the device list is shown again.
						public void onClick(DialogInterface dialog, int which) {
							clientThread.cancel();
							showClientDeviceDialog();
						}
					})
					.show();
			}
		}
		catch (IOException e) {
			// Posted rather than shown directly, so the failure dialog opens on msgHandler's
			// thread like the other failure paths.
			msgHandler.sendEmptyMessage(MSG_FAILED_CONNECT_CLIENT);
		}
	}

}
