package com.game.good.skat;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.good.common.Language;

import java.util.Locale;

/**
 * Base of the game activity: builds the table view (Main) and starts its panel thread once the
 * view has a size, passes the lifecycle on to the panel and the network service, and offers the
 * dialogs, title bar texts and settings screen the game code asks for. A replay instance is this
 * activity started with INTENT_KEY_REPLAY and a log file name.
 */
public abstract class GeneralActivity extends Activity {

	/**
	 * Set on the relaunch after a language change; onCreate reads it once and removes it.
	 */
	public static final String INTENT_KEY_RESTART = "restart";
	public static final String INTENT_KEY_REPLAY = "replay";
	public static final String INTENT_KEY_REPLAY_FILENAME = "replay_filename";

	/**
	 * Request codes for startActivityForResult, told apart in onActivityResult; the Bluetooth
	 * permission requests use 200 to 203 instead.
	 */
	static final int REQUEST_PREFERENCE = 1;
	static final int REQUEST_ENABLE_BLUETOOTH = 2;
	static final int REQUEST_DISCOVERABLE = 3;

	Main main;
	/**
	 * Used to post work from the panel and worker threads to the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * When set, onDestroy does not end the network play before cleaning the table.
	 */
	boolean isQuit = false;
	String language = Language.DEFAULT;
	/**
	 * Non-null while a confirmation dialog is open; it blocks a second one.
	 */
	AlertDialog msgDialog;

	// Log file of a replay instance; null for the live game
	String replayFileName;
	TextView titleBarCenter;
	TextView titleBarRight;

	abstract void doCreate();
	abstract void doDestroy();
	abstract void doStart();
	abstract void doStop();
	abstract void doResume();
	abstract void doPause();
	abstract boolean doBackPressed();
	abstract void initAdView();
	abstract boolean doPreference();
	abstract void initGame();
	abstract void setNet();
	public abstract void setShowBanner(boolean b);
	public abstract void checkAd();
	public abstract void loadInterstitial();
	public abstract void showInterstitial();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The settings are read here already: theme, title bar and language must be set before
		// any view or bitmap exists.
		GameSettings s = new GameSettings(this);
		s.load();
		setLanguage(s.getLanguage());
		setTheme(ThemeManager.getTheme(s.getTheme(), s.getFullScreen()));
		// super.onCreate comes after setTheme, so the chosen theme applies to the window.
		super.onCreate(savedInstanceState);
		if (!s.getTitleBar()) {
			// requestWindowFeature must come before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		if (getIntent().getBooleanExtra(INTENT_KEY_REPLAY, false)) {
			// A non-null name is what makes this a replay instance (isReplayMode).
			replayFileName = getIntent().getStringExtra(INTENT_KEY_REPLAY_FILENAME);
		}

		main = new Main(this);
		setScreenOrientation();
		setContentView(main);
		if (s.getTitleBar()) {
			initTitleBar();
		}
		initAdView();

		// The table is built when the view has its size, after the layout pass (the drawing
		// surface exists by then); a later size change rebuilds it.
		main.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				// This runs after every layout change, so initScreen must cope with repeated
				// calls; it returns when nothing changed.
				main.post(new Runnable() {
					public void run() {
						initScreen();
					}
				});
			}
		});

		doCreate();

		// Restarted after a language change: back to the settings screen
		if (getIntent().getBooleanExtra(INTENT_KEY_RESTART, false)) {
			// Removed so that a later recreate of this activity does not open the settings again.
			getIntent().removeExtra(INTENT_KEY_RESTART);
			showPreference();
		}
	}

	/**
	 * Language setting: 1 follows the system, 2 English, 3 German, 4 Japanese (as Preferences).
	 */
	void setLanguage(int id) {
		// Taken from the system configuration, not the app's, so id 1 still follows the device
		// after the app has set its own locale.
		Locale locale = Resources.getSystem().getConfiguration().locale;
		// System languages other than German and Japanese keep the system locale with
		// Language.DEFAULT.
		language = Language.DEFAULT;
		if (id == 1) {
			if (locale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
				locale = Locale.GERMAN;
				language = Language.DE;
			} else if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
				locale = Locale.JAPANESE;
				language = Language.JA;
			}
		} else if (id == 2) {
			// English uses Language.DEFAULT.
			locale = Locale.ENGLISH;
		} else if (id == 3) {
			locale = Locale.GERMAN;
			language = Language.DE;
		} else if (id == 4) {
			locale = Locale.JAPANESE;
			language = Language.JA;
		}
		// Both the default locale and the resources' configuration are set, so formatted text and
		// resource strings use the same language.
		Locale.setDefault(locale);
		Configuration config = getResources().getConfiguration();
		config.locale = locale;
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
	}

	/**
	 * Title bar: the deal number in the centre, the player or connection state on the right.
	 */
	void initTitleBar() {
		ActionBar bar = getActionBar();
		// The views are made even without an action bar, because showTitleBarText reads their text
		// for the window title.
		titleBarCenter = new TextView(bar != null ? bar.getThemedContext() : this);
		titleBarRight = new TextView(bar != null ? bar.getThemedContext() : this);
		if (bar == null) {
			return;
		}
		FrameLayout v = new FrameLayout(bar.getThemedContext());
		v.addView(titleBarCenter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		v.addView(titleBarRight, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
		bar.setCustomView(v, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		bar.setDisplayShowCustomEnabled(true);
	}

	void showTitleBarCenterText(String text) {
		if (titleBarCenter == null) return;
		titleBarCenter.setText(text);
		showTitleBarText();
	}

	void showTitleBarRightText(String text) {
		if (titleBarRight == null) return;
		titleBarRight.setText(text);
		showTitleBarText();
	}

	/**
	 * A theme without an action bar has the plain window title: both texts go there.
	 */
	void showTitleBarText() {
		if (getActionBar() == null) {
			// The two texts are joined with two spaces.
			setTitle(titleBarCenter.getText() + "  " + titleBarRight.getText());
		}
	}

	/**
	 * Sizes the table to the view (to the display for screen size 2) and starts the panel; later
	 * calls rebuild it when the size changed or a zoom change asked for it.
	 */
	void initScreen() {
		if (main == null || main.destroy) return;
		int width = main.getWidth();
		int height = main.getHeight();
		// The display size can be larger than the view; setFixedSize makes the surface that size.
		if (main.settings.getScreenSize() == GameSettings.SCREEN_SIZE_AUTO_DISPLAY) {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			width = dm.widthPixels;
			height = dm.heightPixels;
			main.getHolder().setFixedSize(width, height);
		}
		// Before the first layout the view is 0 x 0; the layout listener calls again later.
		if (width == 0 || height == 0) return;
		float density = getResources().getDisplayMetrics().density;

		// First call: the table is built and the panel thread started once.
		if (!main.threadStart) {
			main.createData(width, height, density);
			main.startThread();
		} else if (width != main.getCanvasWidth() || height != main.getCanvasHeight()
				|| main.vPanel.zoomFlg) {
			// stopRunState waits for the running panel thread
			if (main.vPanel.isStop()) return;
			// Stopped, rebuilt, resumed in that order, so the panel does not run while createData
			// replaces the table data.
			main.vPanel.stopRunState();
			main.createData(width, height, density);
			// Cleared only after the rebuild; a zoom request left set would rebuild the table on
			// every layout.
			main.vPanel.zoomFlg = false;
			main.vPanel.resumeRunState();
			main.drawView(true);
		}
	}

	void setScreenOrientation() {
		switch (main.settings.getScreenOrientation()) {
		case GameSettings.SCREEN_PORTRAIT1:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case GameSettings.SCREEN_LANDSCAPE1:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		case GameSettings.SCREEN_PORTRAIT2:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			break;
		case GameSettings.SCREEN_LANDSCAPE2:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			break;
		default:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			break;
		}
	}

	/**
	 * The game keeps its state in its own save files. The old window's view state is not restored:
	 * after a theme change its action bar state does not fit the new window's action bar.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	protected void onStart() {
		super.onStart();
		doStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		doResume();
		// net is null when no network play is set up.
		if (main.net != null) {
			main.net.resume();
		}
		// Returning from a system screen (settings, Bluetooth request) keeps the surface, so the
		// panel is resumed here as well as by surfaceCreated.
		main.vPanel.resumePanelView();
	}

	@Override
	protected void onPause() {
		// The panel is paused first, before the network and the subclass pause.
		main.vPanel.pausePanelView();
		if (main.net != null) {
			main.net.pause();
		}
		doPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		doStop();
		super.onStop();
	}

	/**
	 * Ends the network play still open and cleans the table, which saves the game.
	 */
	@Override
	protected void onDestroy() {
		doDestroy();
		if (main != null && !main.isCleaned()) {
			if (!isQuit) {
				try {
					// A failure here must not keep the other connections from being stopped or
					// main.clean from running.
					main.bluetooth.clean();
				} catch (Exception e) {}
				main.vPanel.stopTCPIP();
				main.vPanel.stopOnlinePrivate();
				main.vPanel.stopOnlinePublic();
			}
			main.clean();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The subclass gets the key first; true means it was handled.
		if (doBackPressed()) return;
		if (isReplayMode()) {
			main.vPanel.clickReplayQuit();
		} else {
			main.vPanel.clickQuit();
		}
	}

	void finishMain() {
		main.finish();
	}

	/**
	 * Called by the panel thread, which has stopped; the table is closed on the UI thread.
	 */
	void processOutOfMemoryError() {
		main.error = true;
		// finishMain runs on the UI thread through the main-looper handler.
		handler.post(new Runnable() {
			public void run() {
				finishMain();
			}
		});
	}

	/**
	 * Yes/No confirmation; id 1 starts a new game, id 3 quits. The panel waits while it is open.
	 */
	void showDialog(int titleId, int msgId, final int id) {
		// Only one dialog at a time; a second request while one is open is ignored.
		if (msgDialog != null) return;
		// Paused here and resumed by closeMsgDialog, on Yes or on dismiss.
		main.vPanel.pausePanelView();
		msgDialog = new AlertDialog.Builder(this)
			.setTitle(titleId)
			.setMessage(msgId)
			.setPositiveButton(R.string.str_yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The panel resumes while it is still idle, then gets the request
					closeMsgDialog();
					if (id == 1) {
						if (isReplayMode()) {
							main.vPanel.clickReplayNewgame(false);
						} else {
							main.vPanel.clickNewgame(false);
						}
					} else if (id == 3) {
						main.quit();
					}
				}
			})
			.setNegativeButton(R.string.str_no, null)
			.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					// Also reached after Yes; closeMsgDialog then returns at once, because
					// msgDialog is already null.
					closeMsgDialog();
				}
			})
			.show();
	}

	void closeMsgDialog() {
		if (msgDialog == null) return;
		// Cleared before resuming, so the second call from onDismiss does nothing.
		msgDialog = null;
		main.vPanel.resumePanelView();
	}

	void showMessage(int titleId, int msgId) {
		new AlertDialog.Builder(this)
			.setTitle(titleId)
			.setMessage(msgId)
			.setPositiveButton(R.string.str_ok, null)
			.show();
	}

	/**
	 * In a replay the settings screen opens on the replayed log's detail.
	 */
	void showPreference() {
		Intent intent = new Intent(this, Preferences.class);
		if (isReplayMode()) {
			intent.putExtra(INTENT_KEY_REPLAY, true);
			intent.putExtra(INTENT_KEY_REPLAY_FILENAME, replayFileName);
		}
		startActivityForResult(intent, REQUEST_PREFERENCE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PREFERENCE) {
			resultPreference(data);
		} else if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
			if (resultCode == RESULT_OK) {
				main.bluetooth.prepare();
			} else {
				showMessage(R.string.bt_title, R.string.bt_err_turn_on);
			}
		} else if (requestCode == REQUEST_DISCOVERABLE) {
			// The result code is the discoverable duration
			if (resultCode != RESULT_CANCELED) {
				main.bluetooth.showServerWaitingDialog();
			} else {
				main.bluetooth.showStartDialog();
			}
		}
	}

	void resultPreference(Intent data) {
		// Taken before doPreference, so a replay restarted by the reload can be recognised by a
		// new replayData object.
		ReplayData replayData = main.vPanel.replayData;
		boolean result = doPreference();
		if (isReplayMode()) {
			// The reloaded settings hold the player's rules: the replay keeps the logged ones,
			// and starts again with them if the reload restarted it.
			main.log.data.loadGameSettings(main.settings);
			if (main.vPanel.replayData != replayData) {
				main.vPanel.newgame();
			}
		}
		if (data != null && data.getBooleanExtra(INTENT_KEY_RESTART, false)) {
			// recreate keeps this intent, so the new instance sees the flag and opens the settings
			// again.
			getIntent().putExtra(INTENT_KEY_RESTART, true);
			recreate();
		} else if (data != null && data.getBooleanExtra(INTENT_KEY_REPLAY, false)) {
			// A new instance for the chosen replay. A replay instance then closes itself; the live
			// game stays below it.
			Intent intent = new Intent(this, getClass());
			intent.putExtra(INTENT_KEY_REPLAY, true);
			intent.putExtra(INTENT_KEY_REPLAY_FILENAME, data.getStringExtra(INTENT_KEY_REPLAY_FILENAME));
			startActivity(intent);
			if (isReplayMode()) {
				finishMain();
			}
		} else if (!result) {
			// When doPreference returns false, a zoom change only rebuilds the table and any other
			// change recreates the activity.
			if (main.vPanel.zoomFlg) {
				initScreen();
			} else {
				recreate();
			}
		}
	}

	boolean isReplayMode() {
		return replayFileName != null;
	}

	/**
	 * Called once by the panel thread at its start. For a replay it loads the log, puts its rules
	 * into the settings and sets up the replay's first game.
	 */
	boolean checkReplayActivity() {
		if (!isReplayMode()) return false;
		GameLogData data = main.log.getGameLogData(replayFileName);
		// Unreadable log: the activity closes on the UI thread, and true still tells the panel
		// that this is a replay.
		if (data == null) {
			handler.post(new Runnable() {
				public void run() {
					finishMain();
				}
			});
			return true;
		}
		main.log.data = data;
		// The rules from the log replace the loaded settings before the first game is set up.
		data.loadGameSettings(main.settings);
		main.vPanel.newgameInit();
		return true;
	}

	GameSettings getSettings() {
		return main.settings;
	}

	String getVersionName() {
		return BuildConfig.VERSION_NAME;
	}

	String getLanguage() {
		return language;
	}

	/**
	 * A connection is made (worker thread): the panel starts the network game.
	 */
	void startNet() {
		main.vPanel.state = GeneralPanelView.STATE_NET;
	}

	void showEnableBluetooth() {
		startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
	}

	/**
	 * The host becomes discoverable for the set time, then waits for the clients. A missing
	 * permission is asked for first; its grant calls this again.
	 */
	void showDiscoverable() {
		if (!main.bluetooth.checkScanServerPermission()) return;
		if (!main.bluetooth.checkAdvertisePermission()) return;
		int duration = main.settings.getDiscoverableDuration();
		// With duration 0 the discoverable request is skipped and the host waits at once.
		if (duration == 0) {
			main.bluetooth.showServerWaitingDialog();
			return;
		}
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
		intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, duration);
		// onActivityResult gets the duration as result code, or RESULT_CANCELED when the user
		// declines.
		startActivityForResult(intent, REQUEST_DISCOVERABLE);
	}

	/**
	 * Request codes of NetBluetoothService: 200 scanning, 201 connect, 202 scanning as host,
	 * 203 advertising.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result, as from a cancelled request, counts as denied.
		boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
		if (requestCode == 200) {
			if (granted) main.bluetooth.scanningPermissionGrant();
			else main.bluetooth.scanningPermissionDeny();
		} else if (requestCode == 201) {
			if (granted) main.bluetooth.connectPermissionGrant();
			else main.bluetooth.connectPermissionDeny();
		} else if (requestCode == 202) {
			if (granted) main.bluetooth.scanServerPermissionGrant();
			else main.bluetooth.scanServerPermissionDeny();
		} else if (requestCode == 203) {
			if (granted) main.bluetooth.advertisePermissionGrant();
			else main.bluetooth.advertisePermissionDeny();
		}
	}

	/**
	 * Without the toolbar (button position 3) its actions are in the options menu.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Rebuilt each time, because the items depend on replay mode, connection state and replay
		// position.
		menu.clear();
		// Returning false shows no menu while the toolbar is in use.
		if (main.settings.getButtonPosition() != 3) return false;
		menu.add(0, R.string.menu_restart, 0, R.string.menu_restart);
		menu.add(0, R.string.menu_options, 0, R.string.menu_options);
		if (!isReplayMode()) {
			menu.add(0, R.string.menu_opponents, 0, R.string.menu_opponents);
			// Online is offered only without a connection; while connected, the rules item takes
			// its place.
			if (!main.vPanel.checkNetConnection()) {
				menu.add(0, R.string.menu_online, 0, R.string.menu_online);
			} else {
				menu.add(0, R.string.menu_rules, 0, R.string.menu_rules);
			}
		} else {
			menu.add(0, R.string.menu_rules, 0, R.string.menu_rules);
			menu.add(0, R.string.menu_replay_back, 0, R.string.menu_replay_back)
				.setEnabled(main.vPanel.checkReplayBack());
			menu.add(0, R.string.menu_replay_play, 0, R.string.menu_replay_play)
				.setEnabled(main.vPanel.checkReplayPlay());
			menu.add(0, R.string.menu_replay_next, 0, R.string.menu_replay_next)
				.setEnabled(main.vPanel.checkReplayNext());
		}
		menu.add(0, R.string.menu_quit, 0, R.string.menu_quit);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.string.menu_restart) {
			if (isReplayMode()) main.vPanel.clickReplayNewgame(true);
			else main.vPanel.clickNewgame(true);
		} else if (id == R.string.menu_options) {
			if (isReplayMode()) main.vPanel.clickReplayOptions();
			else main.vPanel.clickOptions();
		} else if (id == R.string.menu_opponents) {
			main.vPanel.clickOpponents();
		} else if (id == R.string.menu_online) {
			main.vPanel.clickOnline();
		} else if (id == R.string.menu_rules) {
			main.vPanel.clickRules();
		} else if (id == R.string.menu_replay_back) {
			main.vPanel.clickReplayBack();
		} else if (id == R.string.menu_replay_play) {
			main.vPanel.clickReplayPlay();
		} else if (id == R.string.menu_replay_next) {
			main.vPanel.clickReplayNext();
		} else if (id == R.string.menu_quit) {
			if (isReplayMode()) main.vPanel.clickReplayQuit();
			else main.vPanel.clickQuit();
		} else {
			// Other ids go to the platform.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
