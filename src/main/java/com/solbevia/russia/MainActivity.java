package com.solbevia.russia;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher. Its button opens GeneralStaff; an empty generalinfo table (the first launch, or
 * after an ending deleted the save) starts a new game here.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		SQLiteDatabase m_db = DBHelper.getInstance(this).getWritableDatabase();
		Cursor m_cursorDB = m_db.query("generalinfo", null, null, null, null, null, null);
		if(m_cursorDB.getCount()<1){
			// The new-game values, the same that the endings reset to.
			ContentValues val = new ContentValues();
			val.put("money", "1000");
			val.put("plusplus", 1);
			val.put("corruption", 0);
			val.put("korrkoff", 200);
			val.put("popularity", 50);
			val.put("second", System.currentTimeMillis());
			m_db.insert("generalinfo", null, val);
		}
		m_cursorDB.close();
	}

	public void onClick(View v) {
		startActivity(new Intent(this, GeneralStaff.class));
	}
}
