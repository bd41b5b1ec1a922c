package com.solbevia.russia;

import android.app.Application;

/**
 * Holds the places and kinds of the man-made catastrophes that the tick picks from.
 */
public class MyApplication extends Application {

	public static String[] m_City;
	public static String[] m_TechSituation;

	@Override
	public void onCreate() {
		super.onCreate();
		m_City = getResources().getStringArray(R.array.cities);
		m_TechSituation = getResources().getStringArray(R.array.techsituations);
	}
}
