package com.solbevia.russia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Launches the game's screens as a player reaches them, and waits for their one-second tick. */
abstract class GameTestBase {

	private final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

	@Before
	public void freshDatabase() throws Exception {
		// DBHelper keeps one helper for the process; each test has a fresh application and files.
		Field instance = DBHelper.class.getDeclaredField("m_Instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void stopTicks() {
		for (ActivityController<? extends Activity> c : launched) {
			if (c.get().isResumed()) c.pause();
		}
		idle();
		DBHelper.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	static SQLiteDatabase db() {
		return DBHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	static void sql(String sql, Object... args) {
		db().execSQL(sql, args);
	}

	static String value(String table, String column) {
		try (Cursor c = db().query(table, new String[] {column}, null, null, null, null, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	static int rows(String table) {
		try (Cursor c = db().query(table, null, null, null, null, null, null)) {
			return c.getCount();
		}
	}

	/** The launcher starts a new game; the saved state is then set as a test needs it. */
	ActivityController<MainActivity> newGame(String money, float plusplus, float corruption, float popularity) {
		ActivityController<MainActivity> main = track(Robolectric.buildActivity(MainActivity.class).setup());
		sql("UPDATE generalinfo SET money = ?, plusplus = ?, corruption = ?, popularity = ?", money, plusplus, corruption, popularity);
		return main;
	}

	/** Creates the screen, saves the game as left awayMs ago, resumes it and waits for the first tick. */
	<T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent, long awayMs) {
		ActivityController<T> c = track(Robolectric.buildActivity(screen, intent).create());
		sql("UPDATE generalinfo SET second = ?", System.currentTimeMillis() - awayMs);
		c.start().postCreate(null).resume().visible();
		awaitTick(c.get());
		return c;
	}

	<T extends Activity> ActivityController<T> launch(Class<T> screen, long awayMs) {
		return launch(screen, null, awayMs);
	}

	<T extends Activity> ActivityController<T> launch(Class<T> screen) {
		return launch(screen, null, 0);
	}

	<T extends Activity> ActivityController<T> track(ActivityController<T> c) {
		launched.add(c);
		return c;
	}

	/** Pauses (saving the game) and resumes the screen, which starts a new tick at once. */
	static void pauseAndResume(ActivityController<? extends Activity> c) {
		idle();
		c.pause();
		resumeAndTick(c);
	}

	static void resumeAndTick(ActivityController<? extends Activity> c) {
		idle();
		label(c.get(), R.id.textView).setText("");
		c.resume();
		awaitTick(c.get());
	}

	/** Pauses and resumes the screen until a dialog whose title starts with text shows; at most max times. */
	static AlertDialog tickUntilTitle(ActivityController<? extends Activity> c, String text, int max) {
		for (int i = 0; i < max; i++) {
			for (AlertDialog d : shownAlerts()) {
				if (title(d).startsWith(text)) return d;
			}
			pauseAndResume(c);
		}
		throw new AssertionError("no dialog " + text + " in " + max + " ticks");
	}

	/** Every country annexed: no foreign attack can come. */
	static void annexAll(String... except) {
		ContentValues val = new ContentValues();
		for (String country : COUNTRIES) val.put(country, 1);
		for (String country : except) val.put(country, 0);
		db().insert("armyWARUpdate", null, val);
	}

	static final String[] COUNTRIES = {"azerbaijan", "armenia", "georgia", "iran", "kazakhstan", "kyrgyzstan",
			"tajikistan", "turkmenistan", "uzbekistan", "afghanistan", "bangladesh", "butane", "india", "nepal",
			"pakistan", "srilanka", "china", "northkorea", "southkorea", "mongolia", "japan", "vietnam", "cambodia",
			"laos", "myanmar", "thailand", "taiwan", "turkey", "israel", "jordan", "iraq", "yemen", "qatar",
			"lebanon", "uae", "kuwait", "oman", "saudiarabia", "syria"};

	/** The damage of the catastrophes shown so far; each takes money. */
	static int damage() {
		int sum = 0;
		for (AlertDialog d : shownAlerts()) {
			String m = message(d);
			int at = m.lastIndexOf(str(R.string.zbytkyskladaut));
			if (at >= 0) sum += Integer.parseInt(m.substring(at + str(R.string.zbytkyskladaut).length()));
		}
		return sum;
	}

	/** The catastrophes' damage and the tribute of every foreign attack shown (paying settles one). */
	static int losses() {
		int sum = damage();
		for (AlertDialog d : shownAlerts()) {
			if (message(d).startsWith(str(R.string.panprezident))) {
				String pay = d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString();
				sum += Integer.parseInt(pay.substring(str(R.string.zaplatyty).length()));
			}
		}
		return sum;
	}

	static double money() {
		return Double.parseDouble(value("generalinfo", "money"));
	}

	/** Every tick sets the money label; the test waits until the tick's post has run. */
	static void awaitTick(Activity a) {
		TextView money = label(a, R.id.textView);
		long end = System.currentTimeMillis() + 10000;
		while (money.length() == 0 && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
		if (money.length() == 0) throw new AssertionError("no tick");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static TextView label(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog d) {
		return String.valueOf(shadowOf(d).getMessage());
	}

	static String title(AlertDialog d) {
		return String.valueOf(shadowOf(d).getTitle());
	}

	/** The shown dialog whose message contains text, or null. */
	static AlertDialog shownWithMessage(String text) {
		for (AlertDialog d : shownAlerts()) {
			if (message(d).contains(text)) return d;
		}
		return null;
	}

	/** Every alert dialog shown in this test, in order. */
	static List<AlertDialog> shownAlerts() {
		List<AlertDialog> alerts = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog) alerts.add((AlertDialog) d);
		}
		return alerts;
	}

	static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		idle();
	}

	static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
