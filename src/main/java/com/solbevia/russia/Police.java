package com.solbevia.russia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Random;

/**
 * Fights corruption: a purge costs one hour of income, sets corruption to 0 and leaves in the
 * police table how the president came out of it. The screen beneath loads the result on resume.
 */
public class Police extends Activity {

	private Context m_Context;
	private BigDecimal m_MONEY = new BigDecimal("1000");
	private float m_PLUSPLUS = 1;
	private int m_CostPurge;
	private static final Random rand = new Random();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.police);
		m_Context = this;

		float corruption = 0;
		Cursor m_cursorDB = DBHelper.getInstance(m_Context).getReadableDatabase().query("generalinfo", null, null, null, null, null, null);
		if(m_cursorDB.moveToFirst()){
			m_MONEY = new BigDecimal(m_cursorDB.getString(m_cursorDB.getColumnIndex("money")));
			m_PLUSPLUS = m_cursorDB.getFloat(m_cursorDB.getColumnIndex("plusplus"));
			corruption = m_cursorDB.getFloat(m_cursorDB.getColumnIndex("corruption"));
		}
		m_cursorDB.close();
		// One hour of income, as a war costs one hour of the country's profit.
		m_CostPurge = (int)(m_PLUSPLUS*60*60);
		((TextView) findViewById(R.id.policecorruption)).setText(String.format("%.01f%%", corruption));
		((TextView) findViewById(R.id.policecost)).setText("-"+m_CostPurge);
	}

	public void onClick(View v) {
		BigDecimal bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(m_CostPurge)));
		// As with every purchase, money must stay above 0.
		if(bdMoney.compareTo(BigDecimal.ZERO)>0){
			SQLiteDatabase m_db = DBHelper.getInstance(m_Context).getWritableDatabase();
			m_db.beginTransaction();
			try {
				ContentValues val = new ContentValues();
				val.put("money", bdMoney.toString());
				val.put("corruption", 0);
				m_db.update("generalinfo", val, "id = 1", null);
				// Below 0.5 the tick may kill the president.
				ContentValues police = new ContentValues();
				police.put("president", rand.nextFloat());
				if(m_db.update("police", police, "id = 1", null)<1){
					m_db.insert("police", null, police);
				}
				m_db.setTransactionSuccessful();
			} finally {
				m_db.endTransaction();
			}
			finish();
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
			builder.setMessage(getResources().getString(R.string.moneyranout)+"\n"+getResources().getString(R.string.needmoney)+m_CostPurge);
			builder.show();
		}
	}
}
