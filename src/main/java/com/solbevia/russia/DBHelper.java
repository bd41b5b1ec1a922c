/*
 * Opens the game's save database through one shared SQLiteOpenHelper and lays out its tables the
 * first time the file is created. getInstance builds the helper lazily on the application context,
 * so every screen reads and writes the same database, and the private constructor leaves no other
 * way in. onCreate builds each table from one id column plus its own columns, and generalstaff and
 * armytech share the six unit-count columns through one string.
 */
package com.solbevia.russia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The game's one database, DBRussia. Every table keeps its single row at id 1.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static DBHelper m_Instance;

	/**
	 * Synchronized so that two threads calling at once cannot each build a helper. Holding the
	 * application context keeps no activity alive through the static field.
	 */
	public static synchronized DBHelper getInstance(Context context) {
		if (m_Instance == null) {
			m_Instance = new DBHelper(context.getApplicationContext());
		}
		return m_Instance;
	}

	private DBHelper(Context context) {
		super(context, "DBRussia", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT gives the first row inserted into each table id 1, and that is the row the
		// updates with "id = 1" target.
		String id = "id INTEGER PRIMARY KEY AUTOINCREMENT, ";
		String amounts = "amounttank INTEGER, amounthelicopter INTEGER, amountistrebitel INTEGER, "
				+ "amountkreyser INTEGER, amountsubmarina INTEGER, amountbalistychna INTEGER";
		// money is TEXT so that it can be read back into a BigDecimal without rounding, and second
		// holds the time in milliseconds.
		db.execSQL("CREATE TABLE generalinfo (" + id + "money TEXT, plusplus REAL, corruption REAL, "
				+ "korrkoff REAL, popularity REAL, second INTEGER)");
		db.execSQL("CREATE TABLE generalstaff (" + id + "costtank TEXT, costhelicopter TEXT, costistrebitel TEXT, "
				+ "costkreyser TEXT, costsubmarina TEXT, costbalistychna TEXT, " + amounts + ")");
		db.execSQL("CREATE TABLE armytech (" + id + amounts + ")");
		db.execSQL("CREATE TABLE army (" + id + "suhoputni REAL, aviation REAL, ppo REAL, sso REAL, vms REAL, "
				+ "kapelanstvo REAL, medytsyna REAL)");
		db.execSQL("CREATE TABLE nachshtaba (" + id + "atack REAL, defense REAL)");
		db.execSQL("CREATE TABLE armyWARUpdate (" + id + "azerbaijan INTEGER, armenia INTEGER, georgia INTEGER, "
				+ "iran INTEGER, kazakhstan INTEGER, kyrgyzstan INTEGER, tajikistan INTEGER, turkmenistan INTEGER, "
				+ "uzbekistan INTEGER, afghanistan INTEGER, bangladesh INTEGER, butane INTEGER, india INTEGER, "
				+ "nepal INTEGER, pakistan INTEGER, srilanka INTEGER, china INTEGER, northkorea INTEGER, "
				+ "southkorea INTEGER, mongolia INTEGER, japan INTEGER, vietnam INTEGER, cambodia INTEGER, "
				+ "laos INTEGER, myanmar INTEGER, thailand INTEGER, taiwan INTEGER, turkey INTEGER, israel INTEGER, "
				+ "jordan INTEGER, iraq INTEGER, yemen INTEGER, qatar INTEGER, lebanon INTEGER, uae INTEGER, "
				+ "kuwait INTEGER, oman INTEGER, saudiarabia INTEGER, syria INTEGER)");
		db.execSQL("CREATE TABLE nuclearbomb (" + id + "status INTEGER)");
		db.execSQL("CREATE TABLE userWin (" + id + "win INTEGER)");
		db.execSQL("CREATE TABLE police (" + id + "president REAL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
