/*
 * Shows and edits the game's stored settings through a preference fragment, and opens dialogs for
 * saved game logs and for win statistics. onCreate applies the stored language, creates the log
 * and stats helpers and installs MyPreferenceFragment. Once the fragment's activity is created,
 * the fragment calls back into setEventListener and setSummary, and both find each preference by
 * key through getPreference. Change listeners either check typed values or enable and disable
 * dependent entries. setSummary rewrites the summary lines after every stored change while the
 * fragment is resumed. Results go back to the calling activity through a single result intent,
 * which gets replay or restart extras before finish().
 */
package com.game.good.skat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements the shared-preference listener interface, but its own onSharedPreferenceChanged body
 * is empty. Summaries are refreshed on change by the nested fragment, which registers itself as
 * the listener.
 */
public class Preferences extends PreferenceActivity
implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Reads saved game logs, both for the log list and for one log's score table.
	 */
	GameLog log;
	/**
	 * Statistics store. setSummary calls stats.load() before reading totals, so the games played
	 * and won summaries reflect current data.
	 */
	GameStats stats;
	/**
	 * Display strings for the log list, newest first. They stay null until loadLogHeaderList fills
	 * them, and showDialogLog treats null as the signal to load.
	 */
	String[] logItems;
	/**
	 * Log file names kept parallel to logItems in the same index order, so a tap at position which
	 * opens logValues[which].
	 */
	String[] logValues;
	/**
	 * Name of the log last opened by showDialogLogData; the Replay button puts it into the result
	 * intent.
	 */
	String logFileName;
	/**
	 * Result intent handed to setResult in setIntent. The replay and language handlers add extras
	 * to this same object before calling finish().
	 */
	Intent intent;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before the fragment is created, so strings loaded afterwards, including the
		// preference screens, come from resources in the chosen language.
		setLanguage();
		log = new GameLog(this);
		stats = new GameStats(this);

		// Cleared on each creation, so the log list is read again the first time it is opened.
		logItems = null;
		logValues = null;
		logFileName = null;

		// The fragment gets a back reference because its lifecycle callbacks drive
		// setEventListener, setSummary and click handling in this activity.
		MyPreferenceFragment f = new MyPreferenceFragment();
		f.setPreferences(this);

		// commit() is carried out later, so preferences can't be looked up at this point. That is
		// why listener setup and summaries wait for the fragment's onActivityCreated.
		getFragmentManager().beginTransaction().replace(android.R.id.content, f).commit();
		// Must run after log is created, since a replay request opens the log dialog at once.
		setIntent();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Attaches a checking or side-effect listener to each editable preference. A listener that
	 * returns false rejects the new value so it is not stored; true lets it be saved. These
	 * listeners run before the new value is stored, so the handlers that compare against
	 * getValue() still see the old value and can tell a real change from a repeat selection. Must
	 * be called only after the fragment's preferences exist, because every lookup is cast without
	 * a null check.
	 */
	void setEventListener() {
		Preference p;

		p = getPreference("players");
		((ListPreference)p).setOnPreferenceChangeListener(
			new Preference.OnPreferenceChangeListener(){
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue){
					return setPlayers(String.valueOf(newValue));
				}
			});

		p = getPreference("difficulty");
		((ListPreference)p).setOnPreferenceChangeListener(
			new Preference.OnPreferenceChangeListener(){
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue){
					return setDifficulty(String.valueOf(newValue));
				}
			});

		// Seat numbers 2, 3 and 4 go with the w, n and e keys and choose which custom slot
		// changeAILevel writes.
		p = getPreference("ai_level_w");
		((ListPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeAILevel(2, String.valueOf(newValue));
					}
				});

		p = getPreference("ai_level_n");
		((ListPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeAILevel(3, String.valueOf(newValue));
					}
				});

		p = getPreference("ai_level_e");
		((ListPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeAILevel(4, String.valueOf(newValue));
					}
				});

		// Network AI lists follow the same pattern as the offline ones but keep their own custom
		// slots.
		p = getPreference("net_ai_level");
		((ListPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return setNetAILevel(String.valueOf(newValue));
					}
				});

		p = getPreference("net_ai_level_w");
		((ListPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeNetAILevel(2, String.valueOf(newValue));
					}
				});

		p = getPreference("net_ai_level_n");
		((ListPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeNetAILevel(3, String.valueOf(newValue));
					}
				});

		p = getPreference("net_ai_level_e");
		((ListPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeNetAILevel(4, String.valueOf(newValue));
					}
				});

		// Names only need to be non-blank: numOnly false skips every integer check.
		p = getPreference("player_name");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValue(preference, newValue, false, false);
					}
				});

		p = getPreference("ai_name_w");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValue(preference, newValue, false, false);
					}
				});

		p = getPreference("ai_name_n");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValue(preference, newValue, false, false);
					}
				});

		p = getPreference("ai_name_e");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValue(preference, newValue, false, false);
					}
				});

		// Positive integer only: blank text, leading zeros, negatives and zero are rejected.
		p = getPreference("player_name_size");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValue(preference, newValue, true, false);
					}
				});

		p = getPreference("animation");
		((ListPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return setAnimation(String.valueOf(newValue));
					}
				});

		// Must parse as an integer inside the bounds read from the min and max string resources.
		p = getPreference("animation_rate");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValueRange(preference, newValue, R.string.pd_animation_rate_min, R.string.pd_animation_rate_max);
					}
				});

		// zeroAllowed is true here, so "0" is accepted, unlike for player_name_size or frame_rate.
		p = getPreference("animation_trick");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValue(preference, newValue, true, true);
					}
				});

		p = getPreference("frame_rate");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValue(preference, newValue, true, false);
					}
				});

		p = getPreference("bg_color");
		((ListPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return setBackgroundColor(String.valueOf(newValue));
					}
				});

		// Each colour component is checked against its own pair of min and max resources.
		p = getPreference("bg_color_red");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValueRange(preference, newValue, R.string.pd_bg_color_red_min, R.string.pd_bg_color_red_max);
					}
				});

		p = getPreference("bg_color_green");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValueRange(preference, newValue, R.string.pd_bg_color_green_min, R.string.pd_bg_color_green_max);
					}
				});

		p = getPreference("bg_color_blue");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValueRange(preference, newValue, R.string.pd_bg_color_blue_min, R.string.pd_bg_color_blue_max);
					}
				});

		p = getPreference("sound_volume");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValueRange(preference, newValue, R.string.pd_sound_volume_min, R.string.pd_sound_volume_max);
					}
				});

		p = getPreference("zoom_width");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValueRange(preference, newValue, R.string.pd_zoom_min, R.string.pd_zoom_max);
					}
				});

		p = getPreference("zoom_height");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValueRange(preference, newValue, R.string.pd_zoom_min, R.string.pd_zoom_max);
					}
				});

		// A positive count is required; setPlayers may also overwrite this value when the player
		// count changes.
		p = getPreference("games");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValue(preference, newValue, true, false);
					}
				});

		p = getPreference("ramsch_points");
		((ListPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return setRamschPoints(String.valueOf(newValue));
					}
				});

		p = getPreference("ramsch_virgin");
		((ListPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return setRamschVirgin(String.valueOf(newValue));
					}
				});

		// Port and log size accept zero but still reject blanks, negatives and leading zeros.
		p = getPreference("port");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValue(preference, newValue, true, true);
					}
				});

		p = getPreference("log_size");
		((EditTextPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						return changeValue(preference, newValue, true, true);
					}
				});

		// No check is made on the value. Returning true stores the new language, and the restart
		// flag asks the caller to rebuild so setLanguage runs with it.
		p = getPreference("language");
		((ListPreference)p).setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener(){
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue){
						//Set value to intent and finish this activity and restart it by parent.
						intent.putExtra(GeneralActivity.INTENT_KEY_RESTART, true);
						finish();
						return true;
					}
				});
	}

	/**
	 * Applies the stored language setting to the default locale and to this activity's resources.
	 * The stored value is a numeric string: 1 follows the system locale, 2 to 4 pick a fixed
	 * language, and any other number leaves locale null so nothing changes. A non-numeric stored
	 * value would make parseInt throw.
	 */
	void setLanguage() {
		Resources r = getResources();
		String default_language = r.getString(R.string.pd_language);
		String languageID = PreferenceManager.getDefaultSharedPreferences(this).
				getString("language", default_language);
		// Read from the system resources rather than this activity's, so an earlier override here
		// does not hide the device setting.
		final Locale curLocale = Resources.getSystem().getConfiguration().locale;
		Locale locale = null;

		switch (Integer.parseInt(languageID)) {
		case 1:
			//Follow the system language; German and Japanese use the plain locales.
			locale = curLocale;
			if (curLocale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
				locale = Locale.GERMAN;
			} else if (curLocale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
				locale = Locale.JAPANESE;
			}
			break;
		case 2:
			locale = Locale.ENGLISH;
			break;
		case 3:
			locale = Locale.GERMAN;
			break;
		case 4:
			locale = Locale.JAPANESE;
			break;
		}

		//Set locale only if the new language is different from the current one.
		if (locale == null) {
			return;
		}
		// Only language codes are compared. For example, a current default of German with a
		// country still matches Locale.GERMAN, so no update happens.
		if (Locale.getDefault().getLanguage().equals(locale.getLanguage())) {
			return;
		}

		// Locale.setDefault affects the whole process, for example later string formatting;
		// updateConfiguration changes the strings loaded through these Resources.
		Locale.setDefault(locale);
		Configuration config = getResources().getConfiguration();
		config.locale = locale;
		getResources().updateConfiguration(config, null);
	}

	/**
	 * Builds the result intent with replay off. If the activity was launched with a replay
	 * request, it opens that log's dialog at once.
	 */
	void setIntent() {
		boolean replay = false;
		// This local hides the logFileName field; the field is set by showDialogLogData itself
		// once the log loads.
		String logFileName = null;

		intent = new Intent();
		// Default result is no replay; only the Replay button later overwrites this extra with
		// true.
		intent.putExtra(GeneralActivity.INTENT_KEY_REPLAY, false);

		Intent i = getIntent();
		replay = i.getBooleanExtra(GeneralActivity.INTENT_KEY_REPLAY, false);
		if (replay) {
			// Clearing the flag on the launching intent means later reads of getIntent() no longer
			// ask for the dialog.
			i.putExtra(GeneralActivity.INTENT_KEY_REPLAY, false);
			logFileName = i.getStringExtra(GeneralActivity.INTENT_KEY_REPLAY_FILENAME);

			// The list is loaded first so that closing the log dialog, which calls showDialogLog,
			// has logItems ready.
			loadLogHeaderList();
			showDialogLogData(logFileName);
		}

		setResult(RESULT_OK, intent);
	}

	/**
	 * Routes taps on the four action entries to their dialogs. Other keys do nothing here, and the
	 * method returns true for every key.
	 */
	public boolean setPreferenceClickEvent(Preference p) {
		if (p.getKey().equals("reset")) {
			showDialogReset();
		} else if (p.getKey().equals("log")) {
			showDialogLog();
		} else if (p.getKey().equals("games_played")) {
			showDialogGamesPlayed();
		} else if (p.getKey().equals("games_won")) {
			showDialogGamesWon();
		}

		return true;
	}

	/**
	 * The Yes button calls resetSettings, which writes the default into each preference. The
	 * dialog can't be cancelled, so one of the two buttons must be chosen; No only closes it.
	 */
	void showDialogReset() {
		int id = R.string.msg_reset;
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.setTitle(R.string.p_reset);
		dialog.setMessage(id);
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.str_yes,
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dlg, int arg) {
					resetSettings();
				}
			});
		dialog.setNegativeButton(R.string.str_no,
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dlg, int arg) {
				}
			});
		dialog.show();
	}

	/**
	 * Lists saved logs by date and rank; a tap opens showDialogLogData with the matching file
	 * name. The list is read only while logItems is null and then reused on later openings within
	 * the same activity instance.
	 */
	void showDialogLog() {
		if (logItems == null) {
			loadLogHeaderList();
		}

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setTitle(R.string.p_log);
		dialog.setCancelable(false);
		// A tap on an item closes this list. The detail dialog's Close button reopens it, so the
		// two dialogs alternate.
		dialog.setItems(logItems, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				showDialogLogData(logValues[which]);
			}
		});
		dialog.setPositiveButton(R.string.str_close,
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dlg, int arg){
					}
				});
		dialog.show();
	}

	/**
	 * Shows one saved game's final names, scores and winner marks per seat, titled with its date.
	 * If getGameLogData returns null, nothing is shown and logFileName keeps its earlier value.
	 * Seats 1 to 4 fill the s, w, n and e rows, and a row is removed when
	 * CommonGame.checkValidPlayer rejects that seat for the log's player number.
	 */
	void showDialogLogData(String logName) {
		GameLogData logData = log.getGameLogData(logName);
		if (logData == null) {
			return;
		}
		// Stored before the dialog appears, so the Replay button sends this file.
		logFileName = logName;	//For replay

		// This local view named stats hides the stats field for the rest of the method.
		View stats = LayoutInflater.from(this).inflate(R.layout.scoref1, (ViewGroup)findViewById(R.id.layout_root));
		TableLayout table = (TableLayout)stats.findViewById(R.id.table_score);
		TableRow row;
		TextView tv;
		int pn = logData.getPlayerNumber();

		// The same fill-or-remove pattern repeats for seats 2, 3 and 4 with their own row and view
		// ids.
		if (CommonGame.checkValidPlayer(pn, 1)) {
			tv = (TextView)stats.findViewById(R.id.scoref1_name_s);
			tv.setText(logData.getName(1));
			tv = (TextView)stats.findViewById(R.id.scoref1_total_s);
			tv.setText(String.valueOf(logData.getScore(1)));
			tv = (TextView)stats.findViewById(R.id.scoref1_winner_s);
			tv.setText(getWinnerString(logData.getWinner(1)));
		} else {
			row = (TableRow)stats.findViewById(R.id.tr_score_s);
			table.removeView(row);
		}

		if (CommonGame.checkValidPlayer(pn, 2)) {
			tv = (TextView)stats.findViewById(R.id.scoref1_name_w);
			tv.setText(logData.getName(2));
			tv = (TextView)stats.findViewById(R.id.scoref1_total_w);
			tv.setText(String.valueOf(logData.getScore(2)));
			tv = (TextView)stats.findViewById(R.id.scoref1_winner_w);
			tv.setText(getWinnerString(logData.getWinner(2)));
		} else {
			row = (TableRow)stats.findViewById(R.id.tr_score_w);
			table.removeView(row);
		}

		if (CommonGame.checkValidPlayer(pn, 3)) {
			tv = (TextView)stats.findViewById(R.id.scoref1_name_n);
			tv.setText(logData.getName(3));
			tv = (TextView)stats.findViewById(R.id.scoref1_total_n);
			tv.setText(String.valueOf(logData.getScore(3)));
			tv = (TextView)stats.findViewById(R.id.scoref1_winner_n);
			tv.setText(getWinnerString(logData.getWinner(3)));
		} else {
			row = (TableRow)stats.findViewById(R.id.tr_score_n);
			table.removeView(row);
		}

		if (CommonGame.checkValidPlayer(pn, 4)) {
			tv = (TextView)stats.findViewById(R.id.scoref1_name_e);
			tv.setText(logData.getName(4));
			tv = (TextView)stats.findViewById(R.id.scoref1_total_e);
			tv.setText(String.valueOf(logData.getScore(4)));
			tv = (TextView)stats.findViewById(R.id.scoref1_winner_e);
			tv.setText(getWinnerString(logData.getWinner(4)));
		} else {
			row = (TableRow)stats.findViewById(R.id.tr_score_e);
			table.removeView(row);
		}

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setView(stats);
		dialog.setTitle(logData.getDate());
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.str_close,
			new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which){
					// Close goes back to the log list rather than to the settings screen.
					showDialogLog();
				}
			});
		dialog.setNegativeButton(R.string.str_replay,
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dlg, int arg){
						// Replay marks the result intent with the flag and the file name, then
						// closes this activity.
						intent.putExtra(GeneralActivity.INTENT_KEY_REPLAY, true);
						intent.putExtra(GeneralActivity.INTENT_KEY_REPLAY_FILENAME, logFileName);
						finish();
					}
				});
		dialog.show();
	}

	/**
	 * Reads all log headers and fills logItems and logValues in reverse order, so the last header
	 * returned appears first. Example with headers h0, h1 and h2: i=0 writes index 2 and i=2
	 * writes index 0, so the list shows h2, h1, h0. A won game shows the winner text; otherwise
	 * the rank text for ranks 1 to 4 is shown, or nothing for any other rank.
	 */
	void loadLogHeaderList() {
		ArrayList<GameLogHeader> headerList = log.getGameLogHeaderList();
		logItems = new String[headerList.size()];
		logValues = new String[logItems.length];

		int i;
		for (i = 0; i < logItems.length; i++) {
			GameLogHeader header = headerList.get(i);
			String rankString;

			if (header.getWinner()) {
				rankString = getWinnerString(true);
			} else {
				rankString = getRankString(header.getRank());
			}

			//Items are listed in reverse order.
			logItems[logItems.length - i - 1] = header.getDate() + " " + rankString;
			logValues[logItems.length - i - 1] = header.getFileName();
		}
	}

	/**
	 * Summary for the log entry: the date of the last saved log, or an empty string when there is
	 * none.
	 */
	String getLogTextString() {
		GameLogHeader header = log.getGameLogHeaderLastData();

		if (header == null) {
			return "";
		}

		return header.getDate();
	}


	/**
	 * Shows how many games ended in each rank, plus the total, for the stored player count,
	 * opponent and difficulty. rank and total are read from the stats field before the local view
	 * below, also named stats, hides it. The fourth-place row is filled only when pn is 4 or more;
	 * otherwise it is removed, so rank[3] is never read for three players.
	 */
	void showDialogGamesPlayed() {
		int gid = getGameTypeIDForStats();
		long[] rank = stats.getRank(gid);
		long total = stats.getTotal(gid);

		View stats = LayoutInflater.from(this).inflate(R.layout.stats_games1, (ViewGroup)findViewById(R.id.layout_root));
		TableLayout table = (TableLayout)stats.findViewById(R.id.games_table);
		TableRow row;
		TextView tv;
		int pn = getPlayerNumber();
		String pns = getPlayerNumberString(pn);

		tv = (TextView)stats.findViewById(R.id.games_player_number);
		tv.setText(pns);

		tv = (TextView)stats.findViewById(R.id.games_first);
		tv.setText(String.valueOf(rank[0]));
		tv = (TextView)stats.findViewById(R.id.games_second);
		tv.setText(String.valueOf(rank[1]));
		tv = (TextView)stats.findViewById(R.id.games_third);
		tv.setText(String.valueOf(rank[2]));

		if (pn >= 4) {
			tv = (TextView)stats.findViewById(R.id.games_fourth);
			tv.setText(String.valueOf(rank[3]));
		} else {
			row = (TableRow)stats.findViewById(R.id.tr_games_fourth);
			table.removeView(row);
		}

		tv = (TextView)stats.findViewById(R.id.games_total);
		tv.setText(String.valueOf(total));

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setView(stats);
		dialog.setTitle("");
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.str_close,
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which){
					}
				});
		dialog.show();
	}

	/**
	 * Shows wins, games and win rate for the stored player index across seven game types. One type
	 * is built with the arguments (3, 0) and six with (1, difficulty value); a last line combines
	 * all seven. Each line reads as wins/total (rate%).
	 */
	void showDialogGamesWon() {
		int pi;
		String pns;
		long wins;
		long total;
		int rate;
		int gid;

		View view = LayoutInflater.from(this).inflate(R.layout.stats_games2, (ViewGroup)findViewById(R.id.layout_root));
		TextView tv;

		pns = getPlayerNumberString(getPlayerNumber());
		tv = (TextView)view.findViewById(R.id.games_player_number);
		tv.setText(pns);

		pi = getPlayerIndex();
		// Collects the seven ids so the total line covers exactly the rows shown above.
		int[] ids = new int[7];

		gid = stats.getGameTypeID(pi, 3, 0);
		wins = stats.getWins(gid);
		total = stats.getTotal(gid);
		rate = stats.getWinsRate(gid);
		tv = (TextView)view.findViewById(R.id.games_difficulty_network);
		tv.setText(wins + "/" + total + " (" + rate + "%)");
		ids[0] = gid;

		gid = stats.getGameTypeID(pi, 1, 120);
		wins = stats.getWins(gid);
		total = stats.getTotal(gid);
		rate = stats.getWinsRate(gid);
		tv = (TextView)view.findViewById(R.id.games_difficulty_0);
		tv.setText(wins + "/" + total + " (" + rate + "%)");
		ids[1] = gid;

		gid = stats.getGameTypeID(pi, 1, 102);
		wins = stats.getWins(gid);
		total = stats.getTotal(gid);
		rate = stats.getWinsRate(gid);
		tv = (TextView)view.findViewById(R.id.games_difficulty_1);
		tv.setText(wins + "/" + total + " (" + rate + "%)");
		ids[2] = gid;

		gid = stats.getGameTypeID(pi, 1, 105);
		wins = stats.getWins(gid);
		total = stats.getTotal(gid);
		rate = stats.getWinsRate(gid);
		tv = (TextView)view.findViewById(R.id.games_difficulty_2);
		tv.setText(wins + "/" + total + " (" + rate + "%)");
		ids[3] = gid;

		gid = stats.getGameTypeID(pi, 1, 108);
		wins = stats.getWins(gid);
		total = stats.getTotal(gid);
		rate = stats.getWinsRate(gid);
		tv = (TextView)view.findViewById(R.id.games_difficulty_3);
		tv.setText(wins + "/" + total + " (" + rate + "%)");
		ids[4] = gid;

		gid = stats.getGameTypeID(pi, 1, 110);
		wins = stats.getWins(gid);
		total = stats.getTotal(gid);
		rate = stats.getWinsRate(gid);
		tv = (TextView)view.findViewById(R.id.games_difficulty_random);
		tv.setText(wins + "/" + total + " (" + rate + "%)");
		ids[5] = gid;

		gid = stats.getGameTypeID(pi, 1, 111);
		wins = stats.getWins(gid);
		total = stats.getTotal(gid);
		rate = stats.getWinsRate(gid);
		tv = (TextView)view.findViewById(R.id.games_difficulty_custom);
		tv.setText(wins + "/" + total + " (" + rate + "%)");
		ids[6] = gid;

		// The array overloads combine the seven types into one count and one rate.
		wins = stats.getWins(ids);
		total = stats.getTotal(ids);
		rate = stats.getWinsRate(ids);
		tv = (TextView)view.findViewById(R.id.games_total);
		tv.setText(wins + "/" + total + " (" + rate + "%)");

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setView(view);
		dialog.setTitle("");
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.str_close,
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which){
					}
				});
		dialog.show();
	}

	/**
	 * Maps a player count to its label. Only 3 and 4 have labels, so getPlayerNumber's 0 for an
	 * unknown index gives an empty string.
	 */
	String getPlayerNumberString(int pn) {
		String ps;

		switch (pn) {
		case 3:
			ps = getResources().getString(R.string.str_games_player_three);
			break;
		case 4:
			ps = getResources().getString(R.string.str_games_player_four);
			break;
		default:
			ps = "";
			break;
		}

		return ps;
	}

	/**
	 * Ranks 1 to 4 get text from resources; any other rank leaves the empty default.
	 */
	String getRankString(int rank) {
		String rs = "";

		switch (rank) {
		case 1:
			rs = getDefaultStringValue(R.string.str_games_first);
			break;
		case 2:
			rs = getDefaultStringValue(R.string.str_games_second);
			break;
		case 3:
			rs = getDefaultStringValue(R.string.str_games_third);
			break;
		case 4:
			rs = getDefaultStringValue(R.string.str_games_fourth);
			break;
		}

		return rs;
	}

	String getWinnerString(boolean winner) {
		String ws;

		if (winner) {
			ws = getDefaultStringValue(R.string.str_winner);
		} else {
			ws = "";
		}

		return ws;
	}

	/**
	 * Rewrites the summary text of every preference from its stored value and reapplies the enable
	 * rules for dependent entries. Runs when the fragment's activity is created, on each fragment
	 * resume and after every stored change. The handlers it calls receive the value already
	 * stored, so their change branches are skipped and only enabled states are updated; no stored
	 * values are written.
	 */
	void setSummary() {
		Preference p;
		CharSequence value;

		// Reloaded first so the games played and won summaries at the end use fresh counts.
		stats.load();

		p = getPreference("opponent");
		// getEntry returns the display label of the stored list value, not the raw value.
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("players");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("difficulty");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("ai_level_w");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("ai_level_n");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("ai_level_e");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		//Screen
		p = getPreference("pre_difficulty");
		// pre_difficulty is a nested screen whose own row mirrors the difficulty label. Notifying
		// its root adapter makes an open nested list redraw its rows with the new summaries.
		value = ((ListPreference)getPreference("difficulty")).getEntry();
		p.setSummary(value);

		BaseAdapter ba = (BaseAdapter)((PreferenceScreen)p).getRootAdapter();
		ba.notifyDataSetChanged();

		// Called with the stored value, so inside setDifficulty nd equals id and only the three
		// seat lists' enabled state is updated.
		setDifficulty(((ListPreference)getPreference("difficulty")).getValue());

		p = getPreference("player_name");
		value = ((EditTextPreference)p).getText();
		p.setSummary(value);

		p = getPreference("ai_name_w");
		value = ((EditTextPreference)p).getText();
		p.setSummary(value);

		p = getPreference("ai_name_n");
		value = ((EditTextPreference)p).getText();
		p.setSummary(value);

		p = getPreference("ai_name_e");
		value = ((EditTextPreference)p).getText();
		p.setSummary(value);

		p = getPreference("showing_names");
		// Check boxes get one of two fixed texts instead of their stored value.
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_showing_names_show);
		} else {
			value = getResources().getString(R.string.p_showing_names_hide);
		}
		p.setSummary(value);

		p = getPreference("player_name_size");
		value = ((EditTextPreference)p).getText();
		p.setSummary(value);

		//Screen
		p = getPreference("pre_player_name");
		value = ((EditTextPreference)getPreference("player_name")).getText();
		p.setSummary(value);

		ba = (BaseAdapter)((PreferenceScreen)p).getRootAdapter();
		ba.notifyDataSetChanged();

		p = getPreference("opening_lead");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("first_dealer");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("tournament");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_tournament_enable);
		} else {
			value = getResources().getString(R.string.p_tournament_disable);
		}
		p.setSummary(value);

		p = getPreference("games");
		value = ((EditTextPreference)p).getText();
		p.setSummary(value);

		p = getPreference("grand");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("null");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("hand_game");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("concede");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_concede_enable);
		} else {
			value = getResources().getString(R.string.p_concede_disable);
		}
		p.setSummary(value);

		p = getPreference("game_shortcut");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_game_shortcut_enable);
		} else {
			value = getResources().getString(R.string.p_game_shortcut_disable);
		}
		p.setSummary(value);

		p = getPreference("kontra");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_kontra_enable);
		} else {
			value = getResources().getString(R.string.p_kontra_disable);
		}
		p.setSummary(value);

		p = getPreference("ramsch_points");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("ramsch_virgin");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("ramsch_two_virgins");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		//Screen
		p = getPreference("pre_ramsch");
		value = ((ListPreference)getPreference("ramsch_points")).getEntry();
		p.setSummary(value);

		ba = (BaseAdapter)((PreferenceScreen)p).getRootAdapter();
		ba.notifyDataSetChanged();

		// Reapplies which ramsch virgin lists are enabled for the stored points setting.
		setRamschPoints(((ListPreference)getPreference("ramsch_points")).getValue());

		p = getPreference("trick_points");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_trick_points_show);
		} else {
			value = getResources().getString(R.string.p_trick_points_hide);
		}
		p.setSummary(value);

		p = getPreference("face_down");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_face_down_enable);
		} else {
			value = getResources().getString(R.string.p_face_down_disable);
		}
		p.setSummary(value);

		p = getPreference("sort");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("animation");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("animation_rate");
		// The rate is shown with a percent sign; trick duration and frame rate get unit suffixes
		// from string resources.
		value = ((EditTextPreference)p).getText() + "%";
		p.setSummary(value);

		p = getPreference("animation_trick");
		value = ((EditTextPreference)p).getText() + getResources().getString(R.string.str_summary_msec);
		p.setSummary(value);

		p = getPreference("frame_rate");
		value = ((EditTextPreference)p).getText() + getResources().getString(R.string.str_summary_fps);
		p.setSummary(value);

		// Enables the rate and trick fields only for animation value 7, without touching their
		// texts.
		setAnimation(((ListPreference)getPreference("animation")).getValue());

		//Screen
		p = getPreference("pre_animation");
		value = ((ListPreference)getPreference("animation")).getEntry();
		p.setSummary(value);

		ba = (BaseAdapter)((PreferenceScreen)p).getRootAdapter();
		ba.notifyDataSetChanged();

		p = getPreference("bg_color");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("bg_color_red");
		value = ((EditTextPreference)p).getText();
		p.setSummary(value);

		p = getPreference("bg_color_green");
		value = ((EditTextPreference)p).getText();
		p.setSummary(value);

		p = getPreference("bg_color_blue");
		value = ((EditTextPreference)p).getText();
		p.setSummary(value);

		//Screen
		p = getPreference("pre_bg");
		value = ((ListPreference)getPreference("bg_color")).getEntry();
		p.setSummary(value);

		ba = (BaseAdapter)((PreferenceScreen)p).getRootAdapter();
		ba.notifyDataSetChanged();

		// Enables or disables the colour components for the stored colour choice; the stored value
		// equals the current one, so the component texts are not overwritten.
		setBackgroundColor(((ListPreference)getPreference("bg_color")).getValue());

		//Screen
		p = getPreference("pre_graphics");
		// pre_graphics mirrors the background colour label, the same as pre_bg.
		value = ((ListPreference)getPreference("bg_color")).getEntry();
		p.setSummary(value);

		ba = (BaseAdapter)((PreferenceScreen)p).getRootAdapter();
		ba.notifyDataSetChanged();

		p = getPreference("button_position");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		// Position and size lists are kept for the combined summary of the pre_button screen.
		ListPreference bp = (ListPreference)p;

		p = getPreference("button_size");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		ListPreference bs = (ListPreference)p;

		p = getPreference("button_image");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		// With position value 3, the size and image lists are disabled.
		setButton(((ListPreference)getPreference("button_position")).getValue());

		//Screen
		p = getPreference("pre_button");
		value = getSummaryButton(bp, bs);
		p.setSummary(value);

		ba = (BaseAdapter)((PreferenceScreen)p).getRootAdapter();
		ba.notifyDataSetChanged();

		p = getPreference("confirm");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_confirm_enable);
		} else {
			value = getResources().getString(R.string.p_confirm_disable);
		}
		p.setSummary(value);

		p = getPreference("control");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("card_back");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("card_face");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("score_image");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("graphics_quality");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("save");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_save_enable);
		} else {
			value = getResources().getString(R.string.p_save_disable);
		}
		p.setSummary(value);

		p = getPreference("screen_orientation");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("screen_size");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("sound");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_sound_enable);
		} else {
			value = getResources().getString(R.string.p_sound_disable);
		}
		p.setSummary(value);

		p = getPreference("sound_volume");
		value = ((EditTextPreference)p).getText() + "%";
		p.setSummary(value);

		//Screen
		p = getPreference("pre_sound");
		// The sound screen's row mirrors the on or off state, and setSummary below enables volume
		// only while sound is on.
		if (((CheckBoxPreference)getPreference("sound")).isChecked()) {
			value = getResources().getString(R.string.p_sound_enable);
		} else {
			value = getResources().getString(R.string.p_sound_disable);
		}
		p.setSummary(value);

		ba = (BaseAdapter)((PreferenceScreen)p).getRootAdapter();
		ba.notifyDataSetChanged();

		setSound(((CheckBoxPreference)getPreference("sound")).isChecked());

		p = getPreference("title_bar");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_title_bar_enable);
		} else {
			value = getResources().getString(R.string.p_title_bar_disable);
		}
		p.setSummary(value);

		p = getPreference("theme");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		//Screen
		p = getPreference("pre_display");
		value = ((ListPreference)getPreference("theme")).getEntry();
		p.setSummary(value);

		ba = (BaseAdapter)((PreferenceScreen)p).getRootAdapter();
		ba.notifyDataSetChanged();

		p = getPreference("full_screen");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_full_screen_enable);
		} else {
			value = getResources().getString(R.string.p_full_screen_disable);
		}
		p.setSummary(value);

		p = getPreference("zoom");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("zoom_width");
		value = ((EditTextPreference)p).getText() + "%";
		p.setSummary(value);

		p = getPreference("zoom_height");
		value = ((EditTextPreference)p).getText() + "%";
		p.setSummary(value);

		p = getPreference("zoom_stretch");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_zoom_stretch_enable);
		} else {
			value = getResources().getString(R.string.p_zoom_stretch_disable);
		}
		p.setSummary(value);

		//Screen
		p = getPreference("pre_zoom");
		value = ((ListPreference)getPreference("zoom")).getEntry();
		p.setSummary(value);

		ba = (BaseAdapter)((PreferenceScreen)p).getRootAdapter();
		ba.notifyDataSetChanged();

		// Zoom values 1 to 3 lock the width, height and stretch entries; 4 unlocks them.
		setZoom(((ListPreference)getPreference("zoom")).getValue());

		p = getPreference("net_ai_level");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("net_ai_level_w");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("net_ai_level_n");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("net_ai_level_e");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		//Screen
		p = getPreference("pre_net_ai_level");
		value = ((ListPreference)getPreference("net_ai_level")).getEntry();
		p.setSummary(value);

		ba = (BaseAdapter)((PreferenceScreen)p).getRootAdapter();
		ba.notifyDataSetChanged();

		// Reapplies which network seat lists are enabled for the stored network AI level.
		setNetAILevel(((ListPreference)getPreference("net_ai_level")).getValue());

		p = getPreference("turning_on");
		if (((CheckBoxPreference)p).isChecked()) {
			value = getResources().getString(R.string.p_turning_on_enable);
		} else {
			value = getResources().getString(R.string.p_turning_on_disable);
		}
		p.setSummary(value);

		p = getPreference("discoverable");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		p = getPreference("port");
		value = ((EditTextPreference)p).getText();
		p.setSummary(value);

		p = getPreference("online_name");
		value = ((EditTextPreference)p).getText();
		p.setSummary(value);

		p = getPreference("language");
		value = ((ListPreference)p).getEntry();
		p.setSummary(value);

		value = getLogTextString();
		p = getPreference("log");
		p.setSummary(value);

		p = getPreference("log_size");
		value = ((EditTextPreference)p).getText();
		p.setSummary(value);

		// The games played and won summaries use the stats key built from the currently stored
		// player count, opponent and difficulty.
		int id = getGameTypeIDForStats();
		value = String.valueOf(stats.getTotal(id));
		p = getPreference("games_played");
		p.setSummary(value);

		value = String.valueOf(stats.getWins(id));
		int r = stats.getWinsRate(id);
		p = getPreference("games_won");
		p.setSummary(value + " (" + r + "%)");

		// Redraws the top-level list so each changed summary becomes visible.
		getListView().invalidateViews();
	}

	/**
	 * Summary for the button screen. For position value 3 it is only the position label; otherwise
	 * it is "position label + delimiter + size label". The size label is left out in exactly the
	 * case where setButton disables the size list.
	 */
	String getSummaryButton(ListPreference bpl, ListPreference bsl) {
		String bps, bss;

		int pos = Integer.parseInt(bpl.getValue());
		if (pos == 3) {
			return (String) bpl.getEntry();
		} else {
			String del = getResources().getString(R.string.str_summary_delimiter);
			bps = (String)bpl.getEntry();
			bss = (String)bsl.getEntry();
			return bps + del + bss;
		}
	}

	/**
	 * Combines the stored player index, opponent and difficulty, each defaulting to its string
	 * resource, into one stats key.
	 */
	int getGameTypeIDForStats() {
		int pi, opp, dif;
		pi= getIntegerPreference("players", R.string.pd_players);
		opp = getIntegerPreference("opponent", R.string.pd_opponent);
		dif = getIntegerPreference("difficulty", R.string.pd_difficulty);
		return stats.getGameTypeID(pi, opp, dif);
	}

	/**
	 * Reads a list preference stored as a string and parses it. A missing key falls back to the
	 * default resource string; a non-numeric value throws NumberFormatException.
	 */
	int getIntegerPreference(String key, int id) {
		Resources r = getResources();
		String ds = r.getString(id);
		int v = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString(key, ds));
		return v;
	}

	/**
	 * A new player count resets the games count to that count's default: index 1 takes pd_games
	 * and index 2 takes pd_games_4. Choosing the value already stored leaves games alone, since
	 * getValue still returns the old value while the listener runs.
	 */
	boolean setPlayers(String value) {
		String ds = ((ListPreference)getPreference("players")).getValue();

		if (Integer.parseInt(value) == Integer.parseInt(ds)) {
			return true;
		}

		EditTextPreference p;
		String sg;

		p = (EditTextPreference)getPreference("games");

		if (value.equals(String.valueOf(1))) {
			sg = getResources().getString(R.string.pd_games);
			p.setText(sg);
		} else if (value.equals(String.valueOf(2))) {
			sg = getResources().getString(R.string.pd_games_4);
			p.setText(sg);
		}

		return true;
	}

	/**
	 * Keeps the three seat AI lists in line with the difficulty. For 111 the seats become
	 * editable, and on a real change they are loaded from the stored custom_ai_level slots,
	 * defaulting to the resource defaults. For other values a real change copies the value into
	 * all three seats, which are then disabled. Example: switching from 105 to 108 sets w, n and e
	 * to "108"; a value outside the listed ones sets them to "0".
	 */
	boolean setDifficulty(String value) {
		int nd = Integer.parseInt(value);
		String ds = ((ListPreference)getPreference("difficulty")).getValue();
		int id = Integer.parseInt(ds);
		ListPreference dw, dn, de;

		dw = (ListPreference)getPreference("ai_level_w");
		dn = (ListPreference)getPreference("ai_level_n");
		de = (ListPreference)getPreference("ai_level_e");

		if (value.equals(String.valueOf(111))) {
			if (nd != id) {
				String sw = GameSettings.getSysprefString(this, "custom_ai_level_w", getDefaultStringValue(R.string.pd_ai_level_w));
				String sn = GameSettings.getSysprefString(this, "custom_ai_level_n", getDefaultStringValue(R.string.pd_ai_level_n));
				String se = GameSettings.getSysprefString(this, "custom_ai_level_e", getDefaultStringValue(R.string.pd_ai_level_e));

				dw.setValue(sw);
				dn.setValue(sn);
				de.setValue(se);
			}

			dw.setEnabled(true);
			dn.setEnabled(true);
			de.setEnabled(true);
		} else {
			if (nd != id) {
				int ni = 0;

				if (value.equals(String.valueOf(120))) {
					ni = 120;
				} else if (value.equals(String.valueOf(101))) {
					ni = 101;
				} else if (value.equals(String.valueOf(102))) {
					ni = 102;
				} else if (value.equals(String.valueOf(104))) {
					ni = 104;
				} else if (value.equals(String.valueOf(105))) {
					ni = 105;
				} else if (value.equals(String.valueOf(107))) {
					ni = 107;
				} else if (value.equals(String.valueOf(108))) {
					ni = 108;
				} else if (value.equals(String.valueOf(110))) {
					ni = 110;
				}

				dw.setValue(String.valueOf(ni));
				dn.setValue(String.valueOf(ni));
				de.setValue(String.valueOf(ni));
			}

			dw.setEnabled(false);
			dn.setEnabled(false);
			de.setEnabled(false);
		}

		return true;
	}

	/**
	 * Records a seat's level in its custom slot only while difficulty is 111, so setDifficulty can
	 * bring it back when 111 is chosen again. Either way the list stores its own value, since true
	 * is returned. pn 2, 3 and 4 map to w, n and e; any other pn writes nothing.
	 */
	boolean changeAILevel(int pn, String value) {
		ListPreference lp = (ListPreference)getPreference("difficulty");
		String lv = lp.getValue();

		if (lv.equals(String.valueOf(111))) {
			switch (pn) {
			case 2:
				GameSettings.putSysprefString(this, "custom_ai_level_w", value);
				break;
			case 3:
				GameSettings.putSysprefString(this, "custom_ai_level_n", value);
				break;
			case 4:
				GameSettings.putSysprefString(this, "custom_ai_level_e", value);
				break;
			}
		}

		return true;
	}

	/**
	 * Puts the resource defaults back into the three custom slots; resetSettings calls it at the
	 * end.
	 */
	void resetCustomAILevel() {
		GameSettings.putSysprefString(this, "custom_ai_level_w", getDefaultStringValue(R.string.pd_ai_level_w));
		GameSettings.putSysprefString(this, "custom_ai_level_n", getDefaultStringValue(R.string.pd_ai_level_n));
		GameSettings.putSysprefString(this, "custom_ai_level_e", getDefaultStringValue(R.string.pd_ai_level_e));
	}

	/**
	 * Same pattern as setDifficulty for network games, but the editable case is value 12, and
	 * other values are translated before being copied into the seats. Examples: 1 gives 120, 5
	 * gives 104 and 11 gives 110; a value not in the table gives "0".
	 */
	boolean setNetAILevel(String value) {
		int nd = Integer.parseInt(value);
		String ds = ((ListPreference)getPreference("net_ai_level")).getValue();
		int id = Integer.parseInt(ds);
		ListPreference dw, dn, de;

		dw = (ListPreference)getPreference("net_ai_level_w");
		dn = (ListPreference)getPreference("net_ai_level_n");
		de = (ListPreference)getPreference("net_ai_level_e");

		if (value.equals(String.valueOf(12))) {
			if (nd != id) {
				String sw = GameSettings.getSysprefString(this, "custom_net_ai_level_w", getDefaultStringValue(R.string.pd_ai_level_w));
				String sn = GameSettings.getSysprefString(this, "custom_net_ai_level_n", getDefaultStringValue(R.string.pd_ai_level_n));
				String se = GameSettings.getSysprefString(this, "custom_net_ai_level_e", getDefaultStringValue(R.string.pd_ai_level_e));

				dw.setValue(sw);
				dn.setValue(sn);
				de.setValue(se);
			}

			dw.setEnabled(true);
			dn.setEnabled(true);
			de.setEnabled(true);
		} else {
			if (nd != id) {
				int ni = 0;

				if (value.equals(String.valueOf(1))) {
					ni = 120;
				} else if (value.equals(String.valueOf(2))) {
					ni = 101;
				} else if (value.equals(String.valueOf(3))) {
					ni = 102;
				} else if (value.equals(String.valueOf(5))) {
					ni = 104;
				} else if (value.equals(String.valueOf(6))) {
					ni = 105;
				} else if (value.equals(String.valueOf(8))) {
					ni = 107;
				} else if (value.equals(String.valueOf(9))) {
					ni = 108;
				} else if (value.equals(String.valueOf(11))) {
					ni = 110;
				}

				dw.setValue(String.valueOf(ni));
				dn.setValue(String.valueOf(ni));
				de.setValue(String.valueOf(ni));
			}

			dw.setEnabled(false);
			dn.setEnabled(false);
			de.setEnabled(false);
		}

		return true;
	}

	/**
	 * Saves a network seat's level in its custom slot only while net_ai_level is 12; pn 2, 3 and 4
	 * map to w, n and e.
	 */
	boolean changeNetAILevel(int pn, String value) {
		ListPreference lp = (ListPreference)getPreference("net_ai_level");
		String lv = lp.getValue();

		if (lv.equals(String.valueOf(12))) {
			switch (pn) {
			case 2:
				GameSettings.putSysprefString(this, "custom_net_ai_level_w", value);
				break;
			case 3:
				GameSettings.putSysprefString(this, "custom_net_ai_level_n", value);
				break;
			case 4:
				GameSettings.putSysprefString(this, "custom_net_ai_level_e", value);
				break;
			}
		}

		return true;
	}

	/**
	 * Network custom slots are reset with the same resource defaults as the offline seats.
	 */
	void resetCustomNetAILevel() {
		GameSettings.putSysprefString(this, "custom_net_ai_level_w", getDefaultStringValue(R.string.pd_ai_level_w));
		GameSettings.putSysprefString(this, "custom_net_ai_level_n", getDefaultStringValue(R.string.pd_ai_level_n));
		GameSettings.putSysprefString(this, "custom_net_ai_level_e", getDefaultStringValue(R.string.pd_ai_level_e));
	}

	/**
	 * Points value 3 disables both virgin lists. Any other value enables ramsch_virgin and
	 * reapplies setRamschVirgin with its stored value, so ramsch_two_virgins follows it again
	 * instead of staying disabled.
	 */
	boolean setRamschPoints(String value) {
		ListPreference rv = (ListPreference)getPreference("ramsch_virgin");
		ListPreference rt = (ListPreference)getPreference("ramsch_two_virgins");

		if (value.equals(String.valueOf(3))) {
			rv.setEnabled(false);
			rt.setEnabled(false);
		} else {
			rv.setEnabled(true);
			setRamschVirgin(((ListPreference)getPreference("ramsch_virgin")).getValue());
		}

		return true;
	}

	/**
	 * Virgin value 3 disables the two-virgins list; any other value enables it.
	 */
	boolean setRamschVirgin(String value) {
		ListPreference rt = (ListPreference)getPreference("ramsch_two_virgins");

		if (value.equals(String.valueOf(3))) {
			rt.setEnabled(false);
		} else {
			rt.setEnabled(true);
		}

		return true;
	}

	/**
	 * On a real change, presets 1 to 6 write rates 150, 125, 100, 50, 25 and 0 together with a
	 * trick time of 1000, while 7 keeps the current texts. Example: switching from 2 to 4 stores
	 * rate "50". Only value 7 leaves the two fields editable, so preset texts can't be edited by
	 * hand.
	 */
	boolean setAnimation(String value) {
		int ia = Integer.parseInt(value);
		String ds = ((ListPreference)getPreference("animation")).getValue();
		EditTextPreference rate = (EditTextPreference)getPreference("animation_rate");
		EditTextPreference trick = (EditTextPreference)getPreference("animation_trick");

		if (ia != Integer.parseInt(ds)) {
			if (value.equals(String.valueOf(1))) {
				rate.setText(String.valueOf(150));
				trick.setText(String.valueOf(1000));
			} else if (value.equals(String.valueOf(2))) {
				rate.setText(String.valueOf(125));
				trick.setText(String.valueOf(1000));
			} else if (value.equals(String.valueOf(3))) {
				rate.setText(String.valueOf(100));
				trick.setText(String.valueOf(1000));
			} else if (value.equals(String.valueOf(4))) {
				rate.setText(String.valueOf(50));
				trick.setText(String.valueOf(1000));
			} else if (value.equals(String.valueOf(5))) {
				rate.setText(String.valueOf(25));
				trick.setText(String.valueOf(1000));
			} else if (value.equals(String.valueOf(6))) {
				rate.setText(String.valueOf(0));
				trick.setText(String.valueOf(1000));
			} else if (value.equals(String.valueOf(7))) {
			}
		}

		if (value.equals(String.valueOf(7))) {
			rate.setEnabled(true);
			trick.setEnabled(true);
		} else {
			rate.setEnabled(false);
			trick.setEnabled(false);
		}

		return true;
	}

	/**
	 * Values of 100 and up disable the three components without changing them, and 34 makes them
	 * editable with their current texts. Any other value, on a real change, copies the components
	 * from BackgroundColor into the text fields and then disables them.
	 */
	boolean setBackgroundColor(String value) {
		int ib = Integer.parseInt(value);
		EditTextPreference red = (EditTextPreference)getPreference("bg_color_red");
		EditTextPreference green = (EditTextPreference)getPreference("bg_color_green");
		EditTextPreference blue = (EditTextPreference)getPreference("bg_color_blue");

		if (ib >= 100) {
			red.setEnabled(false);
			green.setEnabled(false);
			blue.setEnabled(false);
		} else if (ib == 34) {
			red.setEnabled(true);
			green.setEnabled(true);
			blue.setEnabled(true);
		} else {
			if (ib != Integer.parseInt(((ListPreference)getPreference("bg_color")).getValue())) {
				int r, g, b;
				r = BackgroundColor.getRed(ib);
				g = BackgroundColor.getGreen(ib);
				b = BackgroundColor.getBlue(ib);
				red.setText(String.valueOf(r));
				green.setText(String.valueOf(g));
				blue.setText(String.valueOf(b));
			}

			red.setEnabled(false);
			green.setEnabled(false);
			blue.setEnabled(false);
		}

		return true;
	}

	/**
	 * Position value 3 disables size and image; any other value enables both.
	 */
	boolean setButton(String value) {
		ListPreference s = (ListPreference)getPreference("button_size");
		ListPreference i = (ListPreference)getPreference("button_image");

		if (value.equals(String.valueOf(3))) {
			s.setEnabled(false);
			i.setEnabled(false);
		} else {
			s.setEnabled(true);
			i.setEnabled(true);
		}

		return true;
	}

	boolean setSound(boolean value) {
		EditTextPreference vo = (EditTextPreference)getPreference("sound_volume");

		if (value) {
			vo.setEnabled(true);
		} else {
			vo.setEnabled(false);
		}

		return true;
	}

	/**
	 * Values 1, 2 and 3 disable the width, height and stretch entries, and 4 enables them. Any
	 * other value leaves their state as it was.
	 */
	boolean setZoom(String value) {
		EditTextPreference width = (EditTextPreference)getPreference("zoom_width");
		EditTextPreference height = (EditTextPreference)getPreference("zoom_height");
		CheckBoxPreference stretch = (CheckBoxPreference)getPreference("zoom_stretch");

		if (value.equals(String.valueOf(3)) || value.equals(String.valueOf(1)) || value.equals(String.valueOf(2))) {
			width.setEnabled(false);
			height.setEnabled(false);
			stretch.setEnabled(false);
		} else if (value.equals(String.valueOf(4))) {
			width.setEnabled(true);
			height.setEnabled(true);
			stretch.setEnabled(true);
		}

		return true;
	}

	/**
	 * Checks typed text; returning false rejects the edit. Blank or whitespace-only text always
	 * fails. With numOnly, the text must parse as a non-negative int with no leading zero: "12"
	 * passes, "007" and "-3" fail, "0" passes only with zeroAllowed, and text beyond int range
	 * fails through NumberFormatException.
	 */
	boolean changeValue(Preference p, Object newValue, boolean numOnly, boolean zeroAllowed) {
		String value = newValue.toString();

		if (value == null || value.trim().equals("")) {
			return false;
		}

		if (numOnly) {
			try {
				// Checked before parsing because parseInt would turn "007" into 7 and accept it.
				if (value.length() >= 2 && value.startsWith("0")) {
					return false;
				}
				int num = Integer.parseInt(value);
				if (num < 0) {
					return false;
				}

				if (!zeroAllowed) {
					if (num == 0) {
						return false;
					}
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Accepts text only if it is a whole number between the integer bounds held in two string
	 * resources, both ends included. For example, with bounds 10 and 100, "100" passes while "9",
	 * "101", "010" and "abc" fail. The bound resources must hold integer text, or parseInt throws
	 * here.
	 */
	boolean changeValueRange(Preference p, Object newValue, int minId, int maxId) {
		String value = newValue.toString();
		String mins, maxs;
		int minv, maxv;

		if (value == null || value.trim().equals("")) {
			return false;
		}

		if (value.length() >= 2 && value.startsWith("0")) {
			return false;
		}

		int num;
		try {
			num = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return false;
		}
		mins = getResources().getString(minId);
		minv = Integer.parseInt(mins);

		if (minv > num) {
			return false;
		}

		maxs = getResources().getString(maxId);
		maxv = Integer.parseInt(maxs);

		if (maxv < num) {
			return false;
		}

		return true;
	}

	/**
	 * Writes the resource default into each preference. setValue, setText and setChecked store
	 * values without calling the change listeners, so dependent handlers do not run on each write;
	 * the enabled states come back through setSummary, which the fragment's shared-preference
	 * listener triggers while resumed. games always takes pd_games, whatever default player count
	 * is written.
	 */
	void resetSettings() {
		((ListPreference)getPreference("opponent")).setValue(getDefaultStringValue(R.string.pd_opponent));
		((ListPreference)getPreference("players")).setValue(getDefaultStringValue(R.string.pd_players));
		((ListPreference)getPreference("difficulty")).setValue(getDefaultStringValue(R.string.pd_difficulty));
		((ListPreference)getPreference("ai_level_w")).setValue(getDefaultStringValue(R.string.pd_ai_level_w));
		((ListPreference)getPreference("ai_level_n")).setValue(getDefaultStringValue(R.string.pd_ai_level_n));
		((ListPreference)getPreference("ai_level_e")).setValue(getDefaultStringValue(R.string.pd_ai_level_e));

		((EditTextPreference)getPreference("player_name")).setText(getDefaultStringValue(R.string.pd_player_name));
		((EditTextPreference)getPreference("ai_name_w")).setText(getDefaultStringValue(R.string.pd_ai_name_w));
		((EditTextPreference)getPreference("ai_name_n")).setText(getDefaultStringValue(R.string.pd_ai_name_n));
		((EditTextPreference)getPreference("ai_name_e")).setText(getDefaultStringValue(R.string.pd_ai_name_e));
		((CheckBoxPreference)getPreference("showing_names")).setChecked(getDefaultBooleanValue(R.string.pd_showing_names));

		((EditTextPreference)getPreference("player_name_size")).setText(getDefaultStringValue(R.string.pd_player_name_size));

		((ListPreference)getPreference("opening_lead")).setValue(getDefaultStringValue(R.string.pd_opening_lead));
		((ListPreference)getPreference("first_dealer")).setValue(getDefaultStringValue(R.string.pd_first_dealer));

		((CheckBoxPreference)getPreference("tournament")).setChecked(getDefaultBooleanValue(R.string.pd_tournament));

		((EditTextPreference)getPreference("games")).setText(getDefaultStringValue(R.string.pd_games));

		((ListPreference)getPreference("grand")).setValue(getDefaultStringValue(R.string.pd_grand));
		((ListPreference)getPreference("null")).setValue(getDefaultStringValue(R.string.pd_null));
		((ListPreference)getPreference("hand_game")).setValue(getDefaultStringValue(R.string.pd_hand_game));
		((CheckBoxPreference)getPreference("concede")).setChecked(getDefaultBooleanValue(R.string.pd_concede));
		((CheckBoxPreference)getPreference("game_shortcut")).setChecked(getDefaultBooleanValue(R.string.pd_game_shortcut));
		((CheckBoxPreference)getPreference("kontra")).setChecked(getDefaultBooleanValue(R.string.pd_kontra));

		((ListPreference)getPreference("ramsch_points")).setValue(getDefaultStringValue(R.string.pd_ramsch_points));
		((ListPreference)getPreference("ramsch_virgin")).setValue(getDefaultStringValue(R.string.pd_ramsch_virgin));
		((ListPreference)getPreference("ramsch_two_virgins")).setValue(getDefaultStringValue(R.string.pd_ramsch_two_virgins));

		((CheckBoxPreference)getPreference("trick_points")).setChecked(getDefaultBooleanValue(R.string.pd_trick_points));
		((CheckBoxPreference)getPreference("face_down")).setChecked(getDefaultBooleanValue(R.string.pd_face_down));

		((ListPreference)getPreference("sort")).setValue(getDefaultStringValue(R.string.pd_sort));
		((ListPreference)getPreference("animation")).setValue(getDefaultStringValue(R.string.pd_animation));

		((EditTextPreference)getPreference("animation_rate")).setText(getDefaultStringValue(R.string.pd_animation_rate));
		((EditTextPreference)getPreference("animation_trick")).setText(getDefaultStringValue(R.string.pd_animation_trick));

		((EditTextPreference)getPreference("frame_rate")).setText(getDefaultStringValue(R.string.pd_frame_rate));
		((ListPreference)getPreference("bg_color")).setValue(getDefaultStringValue(R.string.pd_bg_color));

		((EditTextPreference)getPreference("bg_color_red")).setText(getDefaultStringValue(R.string.pd_bg_color_red));
		((EditTextPreference)getPreference("bg_color_green")).setText(getDefaultStringValue(R.string.pd_bg_color_green));
		((EditTextPreference)getPreference("bg_color_blue")).setText(getDefaultStringValue(R.string.pd_bg_color_blue));

		((ListPreference)getPreference("button_position")).setValue(getDefaultStringValue(R.string.pd_button_position));
		((ListPreference)getPreference("button_size")).setValue(getDefaultStringValue(R.string.pd_button_size));
		((ListPreference)getPreference("button_image")).setValue(getDefaultStringValue(R.string.pd_button_image));

		((CheckBoxPreference)getPreference("confirm")).setChecked(getDefaultBooleanValue(R.string.pd_confirm));
		((ListPreference)getPreference("control")).setValue(getDefaultStringValue(R.string.pd_control));
		((ListPreference)getPreference("card_back")).setValue(getDefaultStringValue(R.string.pd_card_back));
		((ListPreference)getPreference("card_face")).setValue(getDefaultStringValue(R.string.pd_card_face));
		((ListPreference)getPreference("score_image")).setValue(getDefaultStringValue(R.string.pd_score_image));
		((ListPreference)getPreference("graphics_quality")).setValue(getDefaultStringValue(R.string.pd_graphics_quality));
		((CheckBoxPreference)getPreference("save")).setChecked(getDefaultBooleanValue(R.string.pd_save));
		((ListPreference)getPreference("screen_orientation")).setValue(getDefaultStringValue(R.string.pd_screen_orientation));
		((ListPreference)getPreference("screen_size")).setValue(getDefaultStringValue(R.string.pd_screen_size));
		((CheckBoxPreference)getPreference("sound")).setChecked(getDefaultBooleanValue(R.string.pd_sound));
		((EditTextPreference)getPreference("sound_volume")).setText(getDefaultStringValue(R.string.pd_sound_volume));
		((CheckBoxPreference)getPreference("title_bar")).setChecked(getDefaultBooleanValue(R.string.pd_title_bar));
		((ListPreference)getPreference("theme")).setValue(getDefaultStringValue(R.string.pd_theme));
		((CheckBoxPreference)getPreference("full_screen")).setChecked(getDefaultBooleanValue(R.string.pd_full_screen));
		((ListPreference)getPreference("zoom")).setValue(getDefaultStringValue(R.string.pd_zoom));

		((EditTextPreference)getPreference("zoom_width")).setText(getDefaultStringValue(R.string.pd_zoom_width));
		((EditTextPreference)getPreference("zoom_height")).setText(getDefaultStringValue(R.string.pd_zoom_height));

		((CheckBoxPreference)getPreference("zoom_stretch")).setChecked(getDefaultBooleanValue(R.string.pd_zoom_stretch));
		((ListPreference)getPreference("net_ai_level")).setValue(getDefaultStringValue(R.string.pd_net_ai_level));
		((ListPreference)getPreference("net_ai_level_w")).setValue(getDefaultStringValue(R.string.pd_ai_level_w));
		((ListPreference)getPreference("net_ai_level_n")).setValue(getDefaultStringValue(R.string.pd_ai_level_n));
		((ListPreference)getPreference("net_ai_level_e")).setValue(getDefaultStringValue(R.string.pd_ai_level_e));
		((CheckBoxPreference)getPreference("turning_on")).setChecked(getDefaultBooleanValue(R.string.pd_turning_on));
		((ListPreference)getPreference("discoverable")).setValue(getDefaultStringValue(R.string.pd_discoverable));

		((EditTextPreference)getPreference("port")).setText(getDefaultStringValue(R.string.pd_port));
		((EditTextPreference)getPreference("online_name")).setText(getDefaultStringValue(R.string.pd_online_name));
		((EditTextPreference)getPreference("log_size")).setText(getDefaultStringValue(R.string.pd_log_size));

		// Custom slots are reset too, so choosing the custom levels afterwards restores the
		// defaults rather than earlier picks.
		resetCustomAILevel();
		resetCustomNetAILevel();
	}

	/**
	 * Finds the fragment at android.R.id.content on every call, so it works only after the
	 * fragment transaction from onCreate has run. findPreference gives null for an unknown key,
	 * and the callers' casts and method calls assume it exists.
	 */
	Preference getPreference(String key) {
		MyPreferenceFragment f = (MyPreferenceFragment)getFragmentManager().findFragmentById(android.R.id.content);
		return f.findPreference(key);
	}

	String getDefaultStringValue(int id) {
		Resources r = getResources();
		return r.getString(id);
	}

	/**
	 * Boolean.parseBoolean ignores case, so "true" or "TRUE" gives true and any other text gives
	 * false.
	 */
	boolean getDefaultBooleanValue(int id) {
		Resources r = getResources();
		return Boolean.parseBoolean(r.getString(id));
	}

	int getPlayerIndex() {
		return getIntegerPreference("players", R.string.pd_players);
	}

	int getPlayerNumber() {
		return getPlayerNumber(getPlayerIndex());
	}

	/**
	 * Index 1 means three players and index 2 means four; any other index gives 0.
	 */
	int getPlayerNumber(int pi) {
		int pn = 0;

		switch (pi) {
		case 1:
			pn = 3;
			break;
		case 2:
			pn = 4;
			break;
		}

		return pn;
	}

	/**
	 * Taps on the fragment's entries go through the fragment's own onPreferenceTreeClick, which
	 * forwards them to setPreferenceClickEvent.
	 */
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen ps, Preference p) {
		return true;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
	}

	/**
	 * Hosts the preference XML and forwards lifecycle, change and click events to the owning
	 * Preferences activity.
	 */
	public static class MyPreferenceFragment extends PreferenceFragment
	implements SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * Back reference set by setPreferences before the fragment is committed; when it is null,
		 * onActivityCreated skips setup.
		 */
		Preferences pref;

		public void setPreferences(Preferences pref) {
			this.pref = pref;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// A retained instance survives configuration changes, so this object and its pref
			// field are kept when the activity is recreated.
			setRetainInstance(true);
			addPreferencesFromResource(R.xml.preferences);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Without a back reference there is nowhere to attach listeners or write summaries.
			if (pref == null) {
				return;
			}

			// Listeners first, then summaries, since setSummary calls handlers that read the same
			// preferences.
			pref.setEventListener();
			pref.setSummary();
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
			// Every stored change, including each write in resetSettings, rebuilds all summaries
			// and enabled states.
			pref.setSummary();
		}

		@Override
		public boolean onPreferenceTreeClick(PreferenceScreen ps, Preference p) {
			return pref.setPreferenceClickEvent(p);
		}

		@Override
		public void onResume() {
			super.onResume();
			// Registered only while resumed and removed in onPause, so changes are followed only
			// while the screen is visible.
			getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
			// Refreshes on every resume as well, since stored values may have changed while the
			// listener was not registered.
			pref.setSummary();
		}

		@Override
		public void onPause() {
			super.onPause();
			getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
		}
	}

}
