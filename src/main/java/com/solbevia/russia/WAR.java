/*
 * Builds a win-chance estimate for attacking a randomly chosen country. The constructor reads the
 * player's army ratings, equipment counts, staff attack/defense values and equipment levels from
 * the first row of four database tables, and keeps the field defaults for any table with no rows.
 * isCountryOnMap then sets countCountry, which getChanceWin and returnCountryName both use as an
 * index, so it should be called first. m_NameCountryForWar, m_CountryForce and the
 * countryForAttack string resource share one index order and must stay aligned.
 */
package com.solbevia.russia;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class WAR {


	private Context m_Context;

	/**
	 * Index of the chosen target country. It stays 0 until isCountryOnMap succeeds, so earlier
	 * calls to getChanceWin or returnCountryName use index 0.
	 */
	int countCountry;

	/**
	 * Display names from resources, read by countCountry, so the resource needs an entry for every
	 * index up to 38.
	 */
	private String[] m_CountryName;

	// Масив країн на які потрібно зробити атаку
	//-------------- # CIS #----------------
	// 0 - azerbaijan
	// 1 - armenia
	// 2 - georgia
	// 3 - iran
	// 4 - kazakhstan
	// 5 - kyrgyzstan
	// 6 - tajikistan
	// 7 - turkmenistan
	// 8 - uzbekistan
	// 9 - afganistan
	//--------------- # Asia #---------------
	//10 - bangladesh
	//11 - butane
	//12 - india
	//13 - nepal
	//14 - pakistan
	//15 - srilanka
	//16 - china
	//17 - north korea
	//18 - south korea
	//19 - mongolia
	//20 - japan
	//21 - vietnam
	//22 - cambodia
	//23 - laos
	//24 - myanmar
	//25 - thailand
	//--------------- # East #--------------
	//26 - taiwan
	//27 - turkey
	//28 - israel
	//29 - jordan
	//30 - iraq
	//31 - yemen
	//32 - qatar
	//33 - lebanon
	//34 - uae
	//35 - kuwait
	//36 - oman
	//37 - saudi arabia
	//38 - syria


	private String[] m_NameCountryForWar = new String[] {
	        "azerbaijan",
	        "armenia",
	        "georgia",
	        "iran",
	        "kazakhstan",
	        "kyrgyzstan",
	        "tajikistan",
	        "turkmenistan",
	        "uzbekistan",
	        "afghanistan",
	        "bangladesh",
	        "butane",
	        "india",
	        "nepal",
	        "pakistan",
	        "srilanka",
	        "china",
	        "northkorea",
	        "southkorea",
	        "mongolia",
	        "japan",
	        "vietnam",
	        "cambodia",
	        "laos",
	        "myanmar",
	        "thailand",
	        "taiwan",
	        "turkey",
	        "israel",
	        "jordan",
	        "iraq",
	        "yemen",
	        "qatar",
	        "lebanon",
	        "uae",
	        "kuwait",
	        "oman",
	        "saudiarabia",
	        "syria"
	};

	/**
	 * Strength of each target, filled in the constructor. getChanceWin divides by four times this
	 * value, so no entry may be zero.
	 */
	private int[] m_CountryForce = new int[39];

	/**
	 * Defaults apply when the army table is empty. Their sum, 14, is doubled to 28 in
	 * getChanceWin.
	 */
	private float m_Rating_Suhoputni = 2;
	private float m_Rating_Aviation = 2.5f;
	private float m_Rating_PPO = 1;
	private float m_Rating_SSO = 2;
	private float m_Rating_VMS = 2;
	private float m_Rating_Kapelanstvo = 1.5f;
	private float m_Rating_Medytsyna = 3;

	/**
	 * Unit counts, replaced from armytech when it has a row.
	 */
	private int m_AMOUNT_TANKY_INT = 1395;
	private int m_AMOUNT_HELICOPTER_INT = 152;
	private int m_AMOUNT_ISTREBITEL_INT = 282;
	private int m_AMOUNT_KREISER_INT = 8;
	private int m_AMOUNT_SUBMARYNA_INT = 5;
	private int m_AMOUNT_RAKETA_INT = 0;

	/**
	 * Staff values from nachshtaba. getChanceWin adds half of each; the defaults give 2.5 + 4.
	 */
	private float m_ATACK = 5;
	private float m_DEFENSE = 8;

	/**
	 * Levels from generalstaff. A level L scales that unit's share by L/4+1, so level 1 gives
	 * 1.25.
	 */
	private int m_AMOUNT_LEVEL_TANK_INT = 1;
	private int m_AMOUNT_LEVEL_HELICOPTER_INT = 1;
	private int m_AMOUNT_LEVEL_ISTREBITEL_INT = 1;
	private int m_AMOUNT_LEVEL_KREISER_INT = 1;
	private int m_AMOUNT_LEVEL_SUBMARYNA_INT = 1;
	private int m_AMOUNT_LEVEL_RAKETA_INT = 1;


	public WAR(Context context) {
		m_Context = context;

		m_CountryForce[0] = 143;//azerbaijan
		m_CountryForce[1] = 128;//armenia
		m_CountryForce[2] = 123;//georgia
		m_CountryForce[3] = 192;//iran
		m_CountryForce[4] = 159;//kazakhstan
		m_CountryForce[5] = 89;//kyrgyzstan
		m_CountryForce[6] = 63;//tajikistan
		m_CountryForce[7] = 108;//turkmenistan
		m_CountryForce[8] = 131;//uzbekistan
		m_CountryForce[9] = 145;//afganistan

		m_CountryForce[10] = 163;//bangladesh
		m_CountryForce[11] = 53;//butane
		m_CountryForce[12] = 197;//india
		m_CountryForce[13] = 140;//nepal
		m_CountryForce[14] = 193;//pakistan
		m_CountryForce[15] = 166;//srilanka
		m_CountryForce[16] = 200;//china
		m_CountryForce[17] =  192;//north korea
		m_CountryForce[18] = 194;// south korea
		m_CountryForce[19] = 76;//mongolia
		m_CountryForce[20] = 180;//japan
		m_CountryForce[21] = 190;//vietnam
		m_CountryForce[22] = 164;//cambodia
		m_CountryForce[23] = 112;//laos
		m_CountryForce[24] = 170;//myanmar
		m_CountryForce[25] = 175;//thailand

		m_CountryForce[26] = 173;//taiwan
		m_CountryForce[27] = 191;//turkey
		m_CountryForce[28] = 167;//israel
		m_CountryForce[29] = 156;//jordan
		m_CountryForce[30] = 170;//iraq
		m_CountryForce[31] = 142;//yemen
		m_CountryForce[32] = 88;//qatar
		m_CountryForce[33] = 147;//lebanon
		m_CountryForce[34] = 129;//uae
		m_CountryForce[35] = 96;//kuwait
		m_CountryForce[36] = 125;//oman
		m_CountryForce[37] = 176;//saudi arabia
		m_CountryForce[38] = 177;//syria


		m_CountryName = m_Context.getResources().getStringArray(R.array.countryForAttack);

		// Дані для підготовки до війни
		Cursor c = DBHelper.getInstance(m_Context).getWritableDatabase().query("army", null, null, null, null, null, null);
		// Only the first row is read. An empty table leaves the defaults in place.
		if(c != null && c.getCount() > 0) {
			if(c.moveToFirst()) {

				m_Rating_Suhoputni = c.getFloat(c.getColumnIndex("suhoputni"));
				m_Rating_Aviation = c.getFloat(c.getColumnIndex("aviation"));
				m_Rating_PPO = c.getFloat(c.getColumnIndex("ppo"));
				m_Rating_SSO = c.getFloat(c.getColumnIndex("sso"));
				m_Rating_VMS = c.getFloat(c.getColumnIndex("vms"));
				m_Rating_Kapelanstvo = c.getFloat(c.getColumnIndex("kapelanstvo"));
				m_Rating_Medytsyna = c.getFloat(c.getColumnIndex("medytsyna"));
			}
		}
		if(c != null) {
			c.close();
		}

		Cursor ct = DBHelper.getInstance(m_Context).getWritableDatabase().query("armytech", null, null, null, null, null, null);
		if(ct != null && ct.getCount() > 0) {
			if(ct.moveToFirst()) {

				m_AMOUNT_TANKY_INT = ct.getInt(ct.getColumnIndex("amounttank"));
				m_AMOUNT_HELICOPTER_INT = ct.getInt(ct.getColumnIndex("amounthelicopter"));
				m_AMOUNT_ISTREBITEL_INT = ct.getInt(ct.getColumnIndex("amountistrebitel"));
				m_AMOUNT_KREISER_INT = ct.getInt(ct.getColumnIndex("amountkreyser"));
				m_AMOUNT_SUBMARYNA_INT = ct.getInt(ct.getColumnIndex("amountsubmarina"));
				m_AMOUNT_RAKETA_INT = ct.getInt(ct.getColumnIndex("amountbalistychna"));

			}
		}
		if(ct != null) {
			ct.close();
		}

		Cursor cn = DBHelper.getInstance(m_Context).getWritableDatabase().query("nachshtaba", null, null, null, null, null, null);
		if(cn != null && cn.getCount() > 0) {
			if(cn.moveToFirst()) {

				m_ATACK = cn.getFloat(cn.getColumnIndex("atack"));
				m_DEFENSE = cn.getFloat(cn.getColumnIndex("defense"));
			}
		}
		if(cn != null) {
			cn.close();
		}

		Cursor cll = DBHelper.getInstance(m_Context).getWritableDatabase().query("generalstaff", null, null, null, null, null, null);
		// moveToFirst is false on an empty cursor, so this has the same effect as the count checks
		// above.
		if(cll != null && cll.moveToFirst()) {

			// These column names match armytech, but this table supplies levels rather than
			// counts.
			m_AMOUNT_LEVEL_TANK_INT = cll.getInt(cll.getColumnIndex("amounttank"));
			m_AMOUNT_LEVEL_HELICOPTER_INT = cll.getInt(cll.getColumnIndex("amounthelicopter"));
			m_AMOUNT_LEVEL_ISTREBITEL_INT = cll.getInt(cll.getColumnIndex("amountistrebitel"));
			m_AMOUNT_LEVEL_KREISER_INT = cll.getInt(cll.getColumnIndex("amountkreyser"));
			m_AMOUNT_LEVEL_SUBMARYNA_INT = cll.getInt(cll.getColumnIndex("amountsubmarina"));
			m_AMOUNT_LEVEL_RAKETA_INT = cll.getInt(cll.getColumnIndex("amountbalistychna"));

		}
		if(cll != null) {
			cll.close();
		}

	}


	private static final Random rand = new Random();
	/**
	 * Chooses a random target still open for attack. Each name in m_NameCountryForWar is a column
	 * of armyWARUpdate, and a value of 1 there excludes that country.
	 */
	public boolean isCountryOnMap(){
		int maxRanadom = 39;
		ArrayList<Integer> CountryNums = new ArrayList<Integer>();

		Cursor c = DBHelper.getInstance(m_Context).getWritableDatabase().query("armyWARUpdate", null, null, null, null, null, null);
		if(c != null && c.getCount() > 0 && c.moveToFirst()){
			// With a row present, the counter restarts at zero and CountryNums collects the index
			// of every country not excluded.
			maxRanadom = 0;
			for(int i = 0; i < m_NameCountryForWar.length; i++){
				if(c.getInt(c.getColumnIndex(m_NameCountryForWar[i])) != 1){
					maxRanadom = maxRanadom + 1;
					CountryNums.add(i);
				}
			}
		}

		if(c!=null){
			c.close();
		}

		// 39 means every country is available, either because there was no row or because no
		// column holds 1. In that case the random value is already a country index. When there is
		// no row, CountryNums is empty and must not be read.
		if(maxRanadom == 39){
			countCountry = rand.nextInt(maxRanadom);

			return true;
		}
		if(maxRanadom > 0){

			// Maps the random position back to a country index. For example, if only syria's
			// column is not 1, nextInt(1) gives 0 and CountryNums.get(0) gives 38.
			countCountry = rand.nextInt(maxRanadom);
			countCountry = CountryNums.get(countCountry);
			return true;
		} else {

			// Every column holds 1, so no target remains and countCountry keeps its previous
			// value.
			return false;
		}

	}


	/**
	 * Returns a percentage from 0 to 99 for the current countCountry. With all defaults and china
	 * (force 200), ratings give 28, tanks ≈21.27, helicopters ≈40.32, fighters ≈96.20, cruisers 6,
	 * submarines ≈5.63, missiles 0 and staff 36.5. The total is ≈233.91, and 233.91/800*100 ≈
	 * 29.2, so it returns 29.
	 */
	public int getChanceWin(){
		float m_TMPATACK = 0;

		Log.e("WAR", "m_Rating_Suhoputni = " + m_Rating_Suhoputni
		+ " m_Rating_Aviation = " + m_Rating_Aviation
		+ " m_Rating_PPO = " + m_Rating_PPO
		+ " m_Rating_SSO = " + m_Rating_SSO
		+ " m_Rating_VMS = " + m_Rating_VMS
		+ " m_Rating_Kapelanstvo = " + m_Rating_Kapelanstvo
		+ " m_Rating_Medytsyna = " + m_Rating_Medytsyna);

		Log.e("WAR", " m_AMOUNT_TANKY_INT = " + m_AMOUNT_TANKY_INT
		+ " m_AMOUNT_HELICOPTER_INT = " + m_AMOUNT_HELICOPTER_INT
		+ " m_AMOUNT_ISTREBITEL_INT = " + m_AMOUNT_ISTREBITEL_INT
		+ " m_AMOUNT_KREISER_INT = " + m_AMOUNT_KREISER_INT
		+ " m_AMOUNT_SUBMARYNA_INT = " + m_AMOUNT_SUBMARYNA_INT
		+ " m_AMOUNT_RAKETA_INT = " + m_AMOUNT_RAKETA_INT);

		Log.e("WAR", "m_ATACK = " + m_ATACK
		+ " m_DEFENSE = " + m_DEFENSE);

		Log.e("WAR", "m_CountryForce[countCountry] = "  + m_CountryForce[countCountry]);

		// Розрахунок всіх показників
		m_TMPATACK = (float)((m_Rating_Suhoputni +
				m_Rating_Aviation+
				m_Rating_PPO+
				m_Rating_SSO+
				m_Rating_VMS+
				m_Rating_Kapelanstvo+
				m_Rating_Medytsyna)*2 +
				(m_AMOUNT_TANKY_INT*(m_AMOUNT_LEVEL_TANK_INT/4f+1)*0.0122+
				m_AMOUNT_HELICOPTER_INT*(m_AMOUNT_LEVEL_HELICOPTER_INT/4f+1)*0.2122+
				m_AMOUNT_ISTREBITEL_INT*(m_AMOUNT_LEVEL_ISTREBITEL_INT/4f+1)*0.2729));
		// Naval and missile units use the same count × (level/4+1) × weight pattern.
		m_TMPATACK = (float)(m_TMPATACK +
				(m_AMOUNT_KREISER_INT*(m_AMOUNT_LEVEL_KREISER_INT/4f+1)*0.6+
				m_AMOUNT_SUBMARYNA_INT*(m_AMOUNT_LEVEL_SUBMARYNA_INT/4f+1)*0.9+
				m_AMOUNT_RAKETA_INT*(m_AMOUNT_LEVEL_RAKETA_INT/4f+1)*2.9));
		// Adds half the attack value, half the defense value and a constant 30.
		m_TMPATACK = m_TMPATACK +
				(m_ATACK/2+
				30+
				m_DEFENSE/2);
		// Scales by four times the target's strength. The same defaults against tajikistan (63)
		// give 233.91/252*100 ≈ 92.8.
		m_TMPATACK = m_TMPATACK/(m_CountryForce[countCountry]*4)*100;

		// The cast truncates the fraction. Anything from 100 up is capped at 99; for example, the
		// defaults against index 11 (53) give ≈110.3, which returns 99.
		if((int)m_TMPATACK >= 100){ return 99; }
		else { return (int)m_TMPATACK; }

	}

	/**
	 * Reads the resource name at countCountry, so it reflects the last successful isCountryOnMap
	 * call.
	 */
	public String returnCountryName(){
		return m_CountryName[countCountry];
	}



}
