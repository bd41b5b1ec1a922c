package com.solbevia.russia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity object owns all game state; the field initializers at the end of the class give the
 * defaults that onCreate and initStartData overwrite from the database whenever a row exists.
 */
public class Map extends Activity {
	/**
	 * Filled by readFromFile with one entry per line of the raw resource. It must be complete
	 * before SVGTest is constructed, because that constructor sizes its Path array from this list
	 * and reads paths 20 and 26 straight away.
	 */
	public ArrayList<String> mPathString = new ArrayList<>();
	
	private final String TAG = "Map";
	/**
	 * Pay-off amount rolled in CountryAttackUkraine. It is kept in a field so every dialog
	 * listener of that attack, and onPause if the app is left mid-attack, subtracts the same sum.
	 */
	private int costOurWin;
	/**
	 * Attack dialog, kept so the fight button and onPause can dismiss it.
	 */
	private Dialog m_newWar = null;
	/**
	 * Confirmation dialog opened from the attack dialog, kept so onPause can dismiss it if the
	 * player leaves before answering.
	 */
	private Dialog m_confirmDialog = null;
	
	/**
	 * Set by the timer task when an attack is rolled and read by the posted UI runnable, which
	 * then opens CountryAttackUkraine. Every way of closing those dialogs, and onPause, sets it
	 * back to false.
	 */
	private boolean warUkraine = false;
	/**
	 * Set by initStartData when the saved timestamp lies in the future or more than 31536000
	 * seconds back; while it is true, each posted tick calls PresidentLie.
	 */
	private boolean m_StatusPlayer = false;
	/**
	 * Database column names of the armyWARUpdate table. Position i matches index i of
	 * m_CountryProfit and m_CountryForce, so the 39 names, the two 39-slot arrays and the display
	 * names in m_NameCountryWar must stay in the same order.
	 */
	private String[] m_NameCountryForWar = {
			"azerbaijan","armenia","georgia","iran","kazakhstan","kyrgyzstan","tajikistan","turkmenistan","uzbekistan",
			"afghanistan","bangladesh","butane","india","nepal","pakistan","srilanka",
			"china","northkorea","southkorea","mongolia",
			"japan","vietnam","cambodia","laos","myanmar","thailand","taiwan",
			"turkey","israel","jordan","iraq","yemen","qatar","lebanon","uae","kuwait","oman","saudiarabia","syria"
	};
	/**
	 * Display names from a resource array, indexed by country index for the war dialog title.
	 */
	private String[] m_NameCountryWar;
	
	/**
	 * BigDecimal keeps the many small per-second additions and the large war costs exact.
	 * Catastrophes and pay-offs subtract without comparing against the balance, so the value can
	 * fall below zero.
	 */
	private BigDecimal m_MONEY = new BigDecimal("1000");
	/**
	 * Income per tick before corruption. It starts at 1 and rises by a country's profit on each
	 * conquest, and it also scales the attack pay-off and the catastrophe loss.
	 */
	private float m_PLUSPLUS = 1;
	/**
	 * Percentage kept within 0..100 by the timer task and capped at 100 by initStartData.
	 */
	private float m_CORRUPTION = 0;
	
	/**
	 * Drives corruption growth. Each online tick adds (nextInt(koff) + 35) / 10000 percent, so 200
	 * gives 0.0035 to 0.0234, and offline it adds koff / 10000 per second. It must stay positive,
	 * because Random.nextInt throws on a bound of zero or less.
	 */
	private int m_CORRUPTIONKoff = 200;
	/**
	 * -1 marks that no saved value has been loaded yet, and RecordMainData leaves the popularity
	 * column alone while it holds that marker. Once ticking, it is a percentage kept within
	 * 0..100.
	 */
	private float m_POPULARITY = -1;
	
	/**
	 * Labels refreshed from each posted tick; the same three view ids open the summary dialog in
	 * onClick.
	 */
	private TextView m_TV_Money;
	private TextView m_TV_Corruption;
	private TextView m_TV_Popularity;
			
	/**
	 * Warning icons, shown when corruption reaches 50 or popularity falls to 30 or below; their
	 * ids also open dialogs in onClick.
	 */
	private ImageView m_warningCorruption;
	private ImageView m_warningPopuplarity;
	
	/**
	 * Per-country tables indexed like m_NameCountryForWar. A force of 0 marks a conquered country:
	 * it is drawn in the conquered color, ignored by taps, and stored as 1 in armyWARUpdate.
	 */
	private int m_CountryProfit[] = new int[39];
	private int m_CountryForce[] = new int[39];
	
    /**
     * A cancelled java.util.Timer cannot schedule again, so every place that restarts the tick
     * creates a new Timer first; null means no tick is scheduled.
     */
    private Timer myTimer; 
    private Context m_Context;
    /**
     * One generator shared by the timer thread and the UI thread.
     */
    private static final Random rand = new Random();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        /* Remove the window title of the app */
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        /* Remove the notification bar */ 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // The layout has to be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.map);

        // Stored so anonymous listeners and the inner view can build dialogs and reach DBHelper
        // with this activity as context.
        m_Context = this;
        
        /*******************/
        /* READ FROM FILE! */
        /*******************/
        readFromFile();

        /***************************************************/
        /* Get the name of enemy for war from strings.xml */
        /***************************************************/
        m_NameCountryWar = getResources().getStringArray(R.array.attackCountryName);
        
        // The map view is added only after readFromFile, because its constructor turns every
        // string in mPathString into a Path and reads the bounds of paths 20 and 26; with an empty
        // list that step throws.
        LinearLayout layout = (LinearLayout) findViewById(R.id.maplayout);
        /*************************/
        /* SVG rendering (paths) */
        /*************************/
        layout.addView(new SVGTest(m_Context));
        /**************************************************************/
        /* Find the TextView for the money, corruption and popularity */
        /**************************************************************/
        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView2);
        m_TV_Popularity = (TextView) findViewById(R.id.textView4);
        
        /********************************************************/
        /* This will find warning for corruption and Popularity */
        /********************************************************/
        m_warningCorruption = (ImageView)findViewById(R.id.imageView2);
        m_warningPopuplarity = (ImageView)findViewById(R.id.imageView4);
        
        // Both warnings start hidden; the first posted tick sets them from the loaded values.
        m_warningCorruption.setVisibility(View.GONE);
        m_warningPopuplarity.setVisibility(View.GONE);
        /**************************************************************/
        /* This will find TextView with amounts of different machines */
        /**************************************************************/
        m_AMOUNT_TANKY = (TextView)findViewById(R.id.lineararmy1);
        m_AMOUNT_HELICOPTER = (TextView)findViewById(R.id.lineararmy2);
        m_AMOUNT_ISTREBITEL = (TextView)findViewById(R.id.lineararmy3);
        m_AMOUNT_KREISER = (TextView)findViewById(R.id.lineararmy4);
        m_AMOUNT_SUBMARYNA = (TextView)findViewById(R.id.lineararmy5);
        m_AMOUNT_RAKETA = (TextView)findViewById(R.id.lineararmy6);
        /*******************************************************/
        /* Get the Rating for all types of armed forces */
        /*******************************************************/
        Cursor rating = DBHelper.getInstance(m_Context).getWritableDatabase().query("army", null, null, null, null, null, null);
        // Only the first row of each settings table is read. When a table is empty or the cursor
        // is null, the field defaults declared at the end of the class stay in force, and
        // allchance in DialogAboutWar uses those.
        if(rating != null){
        	if(rating.getCount() > 0){
        		if(rating.moveToFirst()){
		            m_Rating_Suhoputni = rating.getFloat(rating.getColumnIndex("suhoputni"));
		            m_Rating_Aviation = rating.getFloat(rating.getColumnIndex("aviation"));
		            m_Rating_PPO = rating.getFloat(rating.getColumnIndex("ppo"));
		            m_Rating_SSO = rating.getFloat(rating.getColumnIndex("sso"));
		            m_Rating_VMS = rating.getFloat(rating.getColumnIndex("vms"));
		            m_Rating_Kapelanstvo = rating.getFloat(rating.getColumnIndex("kapelanstvo"));
		            m_Rating_Medytsyna = rating.getFloat(rating.getColumnIndex("medytsyna"));
		            Log.e(TAG,"m_Rating_Suhoputni = " + m_Rating_Suhoputni + " m_Rating_Aviation = " + m_Rating_Aviation + " m_Rating_PPO = " + m_Rating_PPO + " m_Rating_SSO = " + m_Rating_SSO + " m_Rating_VMS = " + m_Rating_VMS + " m_Rating_Kapelanstvo = " + m_Rating_Kapelanstvo + " m_Rating_Medytsyna = " + m_Rating_Medytsyna);
        		}
        	}
        }
        if(rating != null){rating.close();}
        /*******************************************************/
        /* Get the Rating kof ATACK and DEFENSE */
        /*******************************************************/
        Cursor atack_defense = DBHelper.getInstance(m_Context).getWritableDatabase().query("nachshtaba", null, null, null, null, null, null);
        // Attack and defense each count half in allchance, next to a fixed 30; with the defaults 5
        // and 8 that term is 2.5 + 30 + 4 = 36.5.
        if(atack_defense != null){
        	if(atack_defense.getCount() > 0){
        		if(atack_defense.moveToFirst()){
		            m_ATACK = atack_defense.getFloat(atack_defense.getColumnIndex("atack"));
		            m_DEFENSE = atack_defense.getFloat(atack_defense.getColumnIndex("defense"));
		            Log.e(TAG,"m_ATACK = " + m_ATACK + " m_DEFENSE = " + m_DEFENSE);
        		}
        	}
        }
        if(atack_defense != null){atack_defense.close(); }
        /*******************************************************/
        /* Get the Rating of techniqs */
        /*******************************************************/
        Cursor techRating = DBHelper.getInstance(m_Context).getWritableDatabase().query("generalstaff", null, null, null, null, null, null);
        // moveToFirst is false on an empty table, so the level fields then keep their default of
        // 1.
        if(techRating != null && techRating.moveToFirst()){
        	m_AMOUNT_LEVEL_TANK_INT = techRating.getInt(techRating.getColumnIndex("amounttank"));
        	m_AMOUNT_LEVEL_HELICOPTER_INT = techRating.getInt(techRating.getColumnIndex("amounthelicopter"));
        	m_AMOUNT_LEVEL_ISTREBITEL_INT = techRating.getInt(techRating.getColumnIndex("amountistrebitel"));
        	m_AMOUNT_LEVEL_KREISER_INT = techRating.getInt(techRating.getColumnIndex("amountkreyser"));
        	m_AMOUNT_LEVEL_SUBMARYNA_INT = techRating.getInt(techRating.getColumnIndex("amountsubmarina"));
        	m_AMOUNT_LEVEL_RAKETA_INT = techRating.getInt(techRating.getColumnIndex("amountbalistychna"));
        }
        if(techRating != null){techRating.close();}
        /*******************************************************/
        /* Check if nuclear is exist */
        /*******************************************************/
        Cursor nuclearbomb = DBHelper.getInstance(m_Context).getWritableDatabase().query("nuclearbomb", null, null, null, null, null, null);
        // Only the presence of a row matters here; none of its columns is read. nuclearStatus
        // gates buying the last weapon type in onClickZbroya.
        if(nuclearbomb != null){
        	if(nuclearbomb.getCount() > 0){
        		if(nuclearbomb.moveToFirst()){
        			nuclearStatus = true;
        		}
        	}
        }
        if(nuclearbomb != null){nuclearbomb.close();}
        
        /***********************************************************/
        /* INSTALL THE METHOD TO GET THE FORCE BETWEEN COUNTRIES */
        /********************************************************/
        /* PROFIT PER SECOND */
        m_CountryProfit[0] = 132;
        // Each profit value is added to m_PLUSPLUS when its country is conquered, and the same
        // value times 3600 is the price of attacking it: index 0 above costs 132 * 3600 = 475200.
        m_CountryProfit[1] = 68;
        m_CountryProfit[2] = 85;
        m_CountryProfit[3] = 171;
        m_CountryProfit[4] = 153;
        m_CountryProfit[5] = 57;
        m_CountryProfit[6] = 64;
        m_CountryProfit[7] = 115;
        m_CountryProfit[8] = 128;
        m_CountryProfit[9] = 95;
        m_CountryProfit[10] = 144;
        m_CountryProfit[11] = 38;
        m_CountryProfit[12] = 191;
        m_CountryProfit[13] = 94;
        m_CountryProfit[14] = 157;
        m_CountryProfit[15] = 134;
        m_CountryProfit[16] = 198;
        m_CountryProfit[17] = 57;
        m_CountryProfit[18] = 187;
        m_CountryProfit[19] = 71;
        m_CountryProfit[20] = 197;
        m_CountryProfit[21] = 145;
        m_CountryProfit[22] = 86;
        m_CountryProfit[23] = 69;
        m_CountryProfit[24] = 129;
        m_CountryProfit[25] = 170;
        m_CountryProfit[26] = 174;
        m_CountryProfit[27] = 182;
        m_CountryProfit[28] = 163;
        m_CountryProfit[29] = 108;
        m_CountryProfit[30] = 154;
        m_CountryProfit[31] = 112;
        m_CountryProfit[32] = 151;
        m_CountryProfit[33] = 121;
        m_CountryProfit[34] = 169;
        m_CountryProfit[35] = 143;
        m_CountryProfit[36] = 136;
        m_CountryProfit[37] = 181;
        m_CountryProfit[38] = 106;
        /* LVL ENEMY */
        m_CountryForce[0] = 143;
        // Force values divide the army score in DialogAboutWar as score / (force * 4) * 100, so a
        // higher value lowers the chance. 0 is reserved for conquered countries and is set below
        // from the database, not here.
        m_CountryForce[1] = 128;
        m_CountryForce[2] = 123;
        m_CountryForce[3] = 192;
        m_CountryForce[4] = 159;
        m_CountryForce[5] = 89;
        m_CountryForce[6] = 63;
        m_CountryForce[7] = 108;
        m_CountryForce[8] = 131;
        m_CountryForce[9] = 145;
        m_CountryForce[10] = 163;
        m_CountryForce[11] = 53;
        m_CountryForce[12] = 197;
        m_CountryForce[13] = 140;
        m_CountryForce[14] = 193;
        m_CountryForce[15] = 166;
        m_CountryForce[16] = 200;
        m_CountryForce[17] = 192;
        m_CountryForce[18] = 194;
        m_CountryForce[19] = 76;
        m_CountryForce[20] = 180;
        m_CountryForce[21] = 190;
        m_CountryForce[22] = 164;
        m_CountryForce[23] = 112;
        m_CountryForce[24] = 170;
        m_CountryForce[25] = 175;
        m_CountryForce[26] = 173;
        m_CountryForce[27] = 191;
        m_CountryForce[28] = 167;
        m_CountryForce[29] = 156;
        m_CountryForce[30] = 170;
        m_CountryForce[31] = 142;
        m_CountryForce[32] = 88;
        m_CountryForce[33] = 147;
        m_CountryForce[34] = 129;
        m_CountryForce[35] = 96;
        m_CountryForce[36] = 125;
        m_CountryForce[37] = 176;
        m_CountryForce[38] = 177;
        /***************************************************/
        /* Check if some country are gone |---> Force = 0 */
        /**************************************************/
        Cursor armyWARUpdate = DBHelper.getInstance(m_Context).getWritableDatabase().query("armyWARUpdate", null, null, null, null, null, null);
        // This pass must run after the force table is filled, or the literals above would
        // overwrite the saved conquests. A value of 1 in a country's column sets that country's
        // force to 0.
        if(armyWARUpdate != null){
        	if(armyWARUpdate.getCount() > 0){
        		if(armyWARUpdate.moveToFirst()){
	        		for (int i = 0; i < m_NameCountryForWar.length; i++){
	        			// getColumnIndex returns -1 for a missing column and getInt then throws,
	        			// so the table needs one column for each of the 39 names.
	        			if(armyWARUpdate.getInt(armyWARUpdate.getColumnIndex(m_NameCountryForWar[i])) == 1){
	        				m_CountryForce[i] = 0;
	        			}
	        		}
        		}
        	}
        }
        if(armyWARUpdate != null){armyWARUpdate.close();}
        
    }

    /**
     * If User Win, then show AlertDialog
     */
    private void UserWin(){
    	// The timer task shows this at most once per database, because it inserts a row into
    	// userWin before posting, and later ticks skip the win check while that table has a row.
    	AlertDialog.Builder dialog_win = new AlertDialog.Builder(m_Context);
        dialog_win.setTitle(getResources().getString(R.string.PEREMOHA));
        dialog_win.setMessage(getResources().getString(R.string.MsgPEREMOHA));
        dialog_win.setPositiveButton(getResources().getString(R.string.ZANOVO), new DialogInterface.OnClickListener() {
     	   
                public void onClick(DialogInterface dialog, int which) {
             	    /* CANCEL TIMER */
         	    	if(myTimer != null){ myTimer.cancel();}
         		    // Restart path: stop the tick, close the shared helper so this activity's
         		    // connection is released, delete the database file, then relaunch the app's
         		    // launch activity.
         		    myTimer = null;
         		    /* DESTROY ALL DATA */
         		    DBHelper.getInstance(m_Context).close();
        		   	deleteDatabase("DBRussia");
        		   	// getLaunchIntentForPackage gives the package's launcher activity;
        		   	// FLAG_ACTIVITY_CLEAR_TOP finishes activities above it when it is already in
        		   	// the task.
        		   	Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        		   	mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		   	startActivity(mStartActivity);
                }
        });
        // The second button leaves the timer and the data untouched, so play goes on after a win.
        dialog_win.setNegativeButton(getResources().getString(R.string.PRODOVZHYTY), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
     	});
        dialog_win.show();
    }
    
    /**
     * If User Lose (popularity too low), then show AlertDialog and restart the app
     */
    private void UserLose(){
		/* CANCEL TIMER */
	    if(myTimer != null){ myTimer.cancel();}
		// Unlike UserWin, the data are deleted before the dialog appears, so the game is over
		// whether the player confirms or cancels.
		myTimer = null;
		/* DESTROY ALL DATA */
		DBHelper.getInstance(m_Context).close();
    	deleteDatabase("DBRussia");
		AlertDialog.Builder dialog_lose = new AlertDialog.Builder(m_Context);
        dialog_lose.setTitle(getResources().getString(R.string.PROGRASH));
        dialog_lose.setMessage(getResources().getString(R.string.MsgPROGRASH));
        dialog_lose.setPositiveButton(getResources().getString(R.string.ZANOVO), new DialogInterface.OnClickListener() {
     	   
                public void onClick(DialogInterface dialog, int which) {
                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            		startActivity(mStartActivity);
                }
        });
        // Cancelling the dialog relaunches the same way as the button, so the player cannot return
        // to the deleted game state.
        dialog_lose.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
	            		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            		startActivity(mStartActivity);
					}
			
		});
        dialog_lose.show();
    }
    
    /**
     * Sometimes User can be die
     */
    private void UserPresidentDied(){
		/* CANCEL TIMER */
	    if(myTimer != null){ myTimer.cancel();}
		// Same teardown as UserLose: timer, helper and database are gone before the message is
		// shown.
		myTimer = null;
		/* DESTROY ALL DATA */
		DBHelper.getInstance(m_Context).close();
		deleteDatabase("DBRussia");
		AlertDialog.Builder dialog_die = new AlertDialog.Builder(m_Context);
		dialog_die.setTitle(getResources().getString(R.string.PROGRASH));
		dialog_die.setMessage(getResources().getString(R.string.VBYLY));
		dialog_die.setPositiveButton(getResources().getString(R.string.ZANOVO), new DialogInterface.OnClickListener() {
		
		public void onClick(DialogInterface dialog, int which) {
	        	Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
				mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mStartActivity);
		        }
		});
		dialog_die.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		    		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    		startActivity(mStartActivity);
				}
				
		});	
		dialog_die.show();
    }
    
    /**
     * Game over when the saved time is invalid or more than a year old
     */
    private void PresidentLie(){
    	/* CANCEL TIMER */
	    if(myTimer != null){ myTimer.cancel();}
		// Reached from the posted tick while m_StatusPlayer is set; it wipes the game exactly as
		// UserLose does, with a different message.
		myTimer = null;
		/* DESTROY ALL DATA */
		DBHelper.getInstance(m_Context).close();
		deleteDatabase("DBRussia");
		AlertDialog.Builder dialog_lie = new AlertDialog.Builder(m_Context);
		dialog_lie.setTitle(getResources().getString(R.string.PROGRASH));
		dialog_lie.setMessage(getResources().getString(R.string.presidentlie));
		dialog_lie.setPositiveButton(getResources().getString(R.string.ZANOVO), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
	        	Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
				mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mStartActivity);
		        }
		});
		
		dialog_lie.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		    		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    		startActivity(mStartActivity);
				}
				
		});	
		dialog_lie.show();
    }
    
    /**
     * If User lose the defensive war, the game is over and all data is removed
     */
    private void UserLoseWAR(){
		/* CANCEL TIMER */
	    if(myTimer != null){ myTimer.cancel();}
		myTimer = null;
		/* DESTROY ALL DATA */
		DBHelper.getInstance(m_Context).close();
    	deleteDatabase("DBRussia");
    	
    	// In-memory values return to the declared defaults, except popularity, which becomes 50
    	// instead of the -1 marker, so RecordMainData would write it if it ran before the
    	// relaunch.
    	m_MONEY = new BigDecimal("1000");
    	m_PLUSPLUS = 1;
    	m_CORRUPTION = 0;
    	m_CORRUPTIONKoff = 200;
    	m_POPULARITY = 50;
		AlertDialog.Builder dialog_lose = new AlertDialog.Builder(m_Context);
        dialog_lose.setTitle(getResources().getString(R.string.PROGRASH));
        dialog_lose.setMessage(getResources().getString(R.string.warlose));
        dialog_lose.setPositiveButton(getResources().getString(R.string.ZANOVO), new DialogInterface.OnClickListener() {
     	   
                public void onClick(DialogInterface dialog, int which) {
                	Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            		startActivity(mStartActivity);
                }
        });
        dialog_lose.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
			@Override
			public void onCancel(DialogInterface dialog) {
				Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
	    		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(mStartActivity);
				}
			
		});
		dialog_lose.show();
    }
    
    /**
     * Another country attacks; the User can fight back or pay off
     * @chance - chance to win the war
     * @countryName - name of the attacking country
     */
    private void CountryAttackUkraine(final int chance, String countryName){
    	// The tick is stopped while the attack is open; otherwise each later tick would still see
    	// warUkraine as true and open another attack dialog.
    	if(myTimer != null){ myTimer.cancel();}
		myTimer = null;
    	AlertDialog.Builder ukraine = new AlertDialog.Builder(m_Context);
    	ukraine.setTitle(countryName);
    	ukraine.setMessage(getResources().getString(R.string.panprezident) + countryName + getResources().getString(R.string.panprezident1) + chance + getResources().getString(R.string.panprezident2));
    	// Pay-off is nextInt(60 * income) + 20 * income, truncated to int: income 1 gives 20..79
    	// and income 133 gives 2660..10639. Income below 1/60 makes the bound 0 and nextInt
    	// throws.
    	costOurWin = (int) (rand.nextInt((int) (60*m_PLUSPLUS))+    20*m_PLUSPLUS);
    	String zaplatyTy = getResources().getString(R.string.zaplatyty) + costOurWin;
    	// Choosing to fight does not fight yet. It opens a second dialog where the first button
    	// backs down and the second rolls the battle.
    	ukraine.setPositiveButton(getResources().getString(R.string.nastup), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(m_newWar != null){m_newWar.dismiss(); m_newWar = null;}
				AlertDialog.Builder risk = new AlertDialog.Builder(m_Context);
				risk.setTitle(getResources().getString(R.string.vyvpevneni));
				risk.setMessage(getResources().getString(R.string.risk1));
				// Backing down at this point costs the same as paying from the first dialog: the
				// pay-off, plus a popularity loss of 0..0.99.
				risk.setPositiveButton(getResources().getString(R.string.ni)+", -"+costOurWin, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(costOurWin)));
			    		
			    		// nextInt(100) / 100 gives a loss from 0.00 to 0.99 in steps of 0.01; the
			    		// result is floored at 0 below.
			    		float popularLose = rand.nextInt(100)/100f;
			    		
			    		if((m_POPULARITY - popularLose) < 0){
			    			m_POPULARITY = 0;
			    		}else{
			    			m_POPULARITY = m_POPULARITY - popularLose;
			    		}
			    		
			    		warUkraine = false;
			    		
			            // myTimer was cancelled and nulled when the attack opened, so a fresh
			            // Timer is needed before RecoverTimer schedules on it.
			            if(myTimer == null){
			                myTimer = new Timer();
			            }
			            RecoverTimer();
					}
				});
				// The battle roll nextInt(100) <= chance wins with probability (chance + 1) / 100,
				// so chance 30 wins 31 times in 100. A win adds 0..1.99 popularity, capped at 100;
				// a loss removes 0..2, floored at 0, and ends the game through UserLoseWAR.
				risk.setNegativeButton(getResources().getString(R.string.tak), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(rand.nextInt(100) <= chance){
							m_POPULARITY += (rand.nextInt(200)/100f);
							if(m_POPULARITY > 100){m_POPULARITY = 100;}
							AlertDialog.Builder win = new AlertDialog.Builder(m_Context);
							win.setTitle(getResources().getString(R.string.win));
							win.setMessage(getResources().getString(R.string.youwin));
							warUkraine = false;
                            if(myTimer == null){
                                myTimer = new Timer();
                            }
							// The win dialog is shown before the tick restarts, and the restarted
							// tick runs once at once because its delay is 0.
							win.show();
	            			RecoverTimer();
						}else{
							int popularLose = rand.nextInt(3);
							/* Will check if popularity is 0 */
							if((m_POPULARITY - popularLose) < 0){
								m_POPULARITY = 0;
							}else{
								m_POPULARITY -= popularLose;
							}               				
							warUkraine = false;
							// UserLoseWAR then resets popularity to 50 and deletes the database,
							// so the change just made does not carry into a new game.
							UserLoseWAR();
						}
					}
				});
				// Dismissing the confirmation counts as backing down, with the same cost and
				// popularity loss.
				risk.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(costOurWin)));
			    		
			    		float popularLose = rand.nextInt(100)/100f;
			    		
			    		if((m_POPULARITY - popularLose) < 0){
			    			m_POPULARITY = 0;
			    		}else{
			    			m_POPULARITY = m_POPULARITY - popularLose;
			    		}
			    		
			    		warUkraine = false;
			    		
			            if(myTimer == null){
			                myTimer = new Timer();
			            }
			            RecoverTimer();
					}
				});
				m_confirmDialog = risk.show();
			}
		});
    	// Paying at once: the cost and popularity loss match backing down later, and the tick
    	// resumes.
    	ukraine.setNegativeButton(zaplatyTy, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(costOurWin)));
	    		
	    		float popularLose = rand.nextInt(100)/100f;
	    		
	    		if((m_POPULARITY - popularLose) < 0){
	    			m_POPULARITY = 0;
	    		}else{
	    			m_POPULARITY = m_POPULARITY - popularLose;
	    		}
	    		
	    		warUkraine = false;
	    		
	            if(myTimer == null){
	                myTimer = new Timer();
	            }
	       		RecoverTimer();
			}
		});
    	// Cancelling the attack dialog is also treated as paying.
    	ukraine.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(costOurWin)));
	    		
	    		float popularLose = rand.nextInt(100)/100f;
	    		
	    		if((m_POPULARITY - popularLose) < 0){
	    			m_POPULARITY = 0;
	    		}else{
	    			m_POPULARITY = m_POPULARITY - popularLose;
	    		}
	    		
	    		warUkraine = false;
	    		
	            if(myTimer == null){
	                myTimer = new Timer();
	            }
	       		RecoverTimer();
			}
		});   	
    	m_newWar = ukraine.show();
    }
    
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * Looper and its posts run where views and dialogs may be touched.
     */
    private final Handler uiHandler = new Handler();
    /* YOU ARE ABLE TO REMOVE CALLBACKS THAT IS ALREADY IN THE QUEUE*/
    @Override
    protected void onDestroy() {
        // Drops runnables the timer has already posted, so none of them shows a dialog or touches
        // views after destruction.
        uiHandler.removeCallbacksAndMessages(null);
    	super.onDestroy();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();    	
    	/* CANCEL TIMER */
	    if(myTimer != null){ myTimer.cancel();}
		myTimer = null;  
		// Leaving during an open attack settles it as a pay-off: the cost is charged but no
		// popularity is lost, and both dialogs are closed so nothing is waiting on return.
		if(warUkraine){
			m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(costOurWin)));
			warUkraine = false;
			if(m_newWar != null){m_newWar.dismiss(); m_newWar = null;}
			if(m_confirmDialog != null){ m_confirmDialog.dismiss(); m_confirmDialog = null;}
		}
		/* SAVE  ALL DATA */
		RecordMainData();
		// Saving runs on every pause after the timer is cancelled, so no further scheduled tick
		// changes the values while they are written.
		SaveDataTechniqs();
		SaveNewCountry();        
        Log.e(TAG,"ONPAUSE");   
    }
    
    @Override
    protected void onResume() {
    	// Order matters: unit counts are loaded and shown, a new Timer replaces the one cancelled
    	// in onPause, initStartData applies the saved state and offline gains, and only then does
    	// RecoverTimer run its first tick at once.
    	super.onResume();
    	/* UPDATE DATA ABOUT TECHNIQS */
    	UpdateTechniqsData();
    	/* RECOVER TIMER */
    	myTimer = new Timer();
    	/* INIT ALL PARAMETRS */
    	initStartData();
    	/* START THE TIMER */
        RecoverTimer(); 	
    }
    
    /**
     * Schedules the game tick on myTimer with no initial delay and a 1000 ms period; this schedule
     * form is fixed-delay, so a slow tick pushes the later ones back. The body runs on the Timer's
     * thread, where it updates the economy fields and reads or writes the database, collects the
     * outcomes in final locals, and posts one runnable to uiHandler for dialogs and views. myTimer
     * must be non-null and not cancelled.
     */
    private void RecoverTimer(){
    	myTimer.schedule(new TimerTask() { // Определяем задачу
            @Override
            public void run() {
            	/* TIMER EVERY SECOND */
            	long time5 = System.currentTimeMillis();            	
            	/* увеличить взятку */
                float adder = (rand.nextInt(m_CORRUPTIONKoff)+35)/10000f;
                Log.e(TAG, "m_CORRUPTIONKoff = " + m_CORRUPTIONKoff);
                // Example: corruption 99.99 plus 0.02 would pass 100, so it is set to 100 instead.
                if((m_CORRUPTION + adder) <= 100){
                	m_CORRUPTION = m_CORRUPTION + adder;
                }else{
                	m_CORRUPTION = 100;
                }
                
                float y_moneyWithKcorruption1;
                // Income this tick is the uncorrupted share of m_PLUSPLUS: corruption 20 and
                // income 1 give 0.8, and corruption 100 gives 0. Going through Float.toString
                // makes the BigDecimal take the float's short decimal form, not its binary
                // expansion.
                y_moneyWithKcorruption1 = (100f - m_CORRUPTION)/100f * m_PLUSPLUS;
                
                /* Добавить количество секунд к валюте */
                m_MONEY = m_MONEY.add(new BigDecimal(Float.toString(y_moneyWithKcorruption1)));
            	
            	/* уменьшить популярность */
            	m_POPULARITY -= 0.0015f;
            	Log.e(TAG,"m_POPULARITY = " + m_POPULARITY);
            	/* Will check if popularity is 100 */
            	if(m_POPULARITY >100){
            		m_POPULARITY = 100;
            	}else if (m_POPULARITY < 0){  //Will check if popularity is 0
            		m_POPULARITY = 0;
            	}
            	
                /* Задаём формат отображения - для разделения на группы */
                DecimalFormat myFormatter = new DecimalFormat("#,###.00");
                /* Цепляем формат к значению */
                String formattedString = myFormatter.format(m_MONEY);
                
                // Display strings are built on the timer thread and captured as finals by the
                // posted runnable.
                final String strMoney = formattedString + " (+" + String.format("%.02f", m_PLUSPLUS) + ")";
            	
            	final String strCorruption = String.format("%.01f", m_CORRUPTION) + "%";
            	
            	final String strPopularity = String.format("%.01f", m_POPULARITY) + "%";
            	/* TIMER LOGICS */          		 
            	long time6 = System.currentTimeMillis();
            	Log.e(TAG, "time5 = " + (time6 - time5));
        		/* Techno-Ataka :) */            		            		
        		final boolean discoverKatastrof;
        		final int chanceTechnogenKatastroph;
        		final int PeopleWereDied;
        		final int PeoplePovrezhdeno;
        		final int zabytky;
        		final int IDcity;
        		final int IDTechnogenSituation;
        		/********************************/
        		/* TECHNOGEN CIY PEREVIRKA! */
        		/********************************/
        		chanceTechnogenKatastroph = rand.nextInt(1000);
        		Log.e(TAG,"ChanceTechnogenKatastroph = " + chanceTechnogenKatastroph);
        		/* WILL DISCOVER CITY KATASTROF! */
        		if(chanceTechnogenKatastroph < 6 ){
        			// nextInt(1000) < 6 makes a catastrophe 6 times in 1000 ticks. It picks a city
        			// and a situation from MyApplication's arrays, casualty numbers below 100 and
        			// 500, and a money loss of nextInt(income * 30), which is 0..29 at income 1.
        			discoverKatastrof = true;
        			/* city is choose */IDcity = rand.nextInt(MyApplication.m_City.length);
                    /* Situation is choose */IDTechnogenSituation = rand.nextInt(MyApplication.m_TechSituation.length);
                    /* People Were Died */PeopleWereDied = rand.nextInt(100);
                    /* People Pailed */PeoplePovrezhdeno = rand.nextInt(500);
                    /* Will limit the max loss */ float f = m_PLUSPLUS*30;
                    	/* zabytky - money that will lose */zabytky = rand.nextInt((int)f);
        		}else{
        			// Every final captured by the posted runnable must be assigned on both
        			// branches; these zeros are never shown, because discoverKatastrof is false.
        			discoverKatastrof = false;
        			/* city is choose */IDcity = 0;
                    /* Situation is choose */IDTechnogenSituation = 0;
                    /* People Were Died */PeopleWereDied = 0;
                    /* People Pailed */PeoplePovrezhdeno = 0;
                    /* Will limit the max loss */zabytky = 0;
        		}
        		long time7 = System.currentTimeMillis();
        		Log.e(TAG, "time6 = " + (time7 - time6));
        		/* Chance of an attack: 9 in 5000 every second */
        		final boolean statusCountry;
        		final String nameCountryAttackUkraine;
        		final int chanceToWinUkraine;
        		final int chanceWAR = rand.nextInt(5000);
        		Log.e(TAG,"ChanceWAR = " + chanceWAR + " warUkraine = " + warUkraine);
        		// Only 9 of 5000 ticks (0.18%) roll an attack, and only a true result from the WAR
        		// helper's isCountryOnMap turns it into one; otherwise the roll has no effect.
        		if(chanceWAR < 9){
        			WAR war = new WAR(m_Context);
        			statusCountry = war.isCountryOnMap();
        			Log.e(TAG,"statusCountry = " + statusCountry);
        			if(statusCountry){
        				chanceToWinUkraine = war.getChanceWin();
        				nameCountryAttackUkraine = war.returnCountryName();
        				// Written on the timer thread and read by the posted runnable and by
        				// onPause on the main thread.
        				warUkraine = true;
        			}else{
        				chanceToWinUkraine = 0;
        				nameCountryAttackUkraine = "";
        			}
        		}else{
        			statusCountry = false;
        			chanceToWinUkraine = 0;
        			nameCountryAttackUkraine = "";
        		}
               
                final boolean uWin;
            	/* Проверка победы...*/
            	final boolean uLose;
            	final boolean uPresidentDie;
        		// The win check uses the userWin table as a once-only marker: it runs only while
        		// that table has no row.
        		SQLiteDatabase db = DBHelper.getInstance(m_Context).getWritableDatabase();
        		Cursor m_cursorDB = db.query("userWin", null, null, null, null, null, null);
            	// For an empty table, getCount() < 1 and a false moveToFirst() both hold; a null
            	// cursor or any existing row leads to uWin = false.
            	if(m_cursorDB != null && m_cursorDB.getCount() < 1 && !m_cursorDB.moveToFirst()){
            		// Winning needs popularity above 99. The marker row is written here on the
            		// timer thread before the dialog is posted, so the next tick cannot win again
            		// even before the player answers.
            		if(m_POPULARITY > 99){
            			uWin = true;
            		}else{
            			uWin = false;
            		}            		
            		if(uWin){
                		db.beginTransaction();
                		try {
                			ContentValues cv = new ContentValues();
                            cv.put("win", 0);
                            db.insert("userWin", null, cv);
                            db.setTransactionSuccessful();
                        } finally {
                        	db.endTransaction();
                        }	
            		}            		
            	}else{
            		uWin = false;
            	}
            	if(m_cursorDB != null){m_cursorDB.close();} 
            	
            	long time8 = System.currentTimeMillis();
            	Log.e(TAG, "time7 = " + (time8 - time7));
        		
            	/* Проверка проигрыша...*/
        		float loseMoneyChance = 40 - m_POPULARITY;
            	if(m_POPULARITY <= 30 && rand.nextInt(1000) < loseMoneyChance){
            		uLose = true; 
            	}else{
            		uLose = false;
            	}

            	long time9 = System.currentTimeMillis();
            	Log.e(TAG, "time8 = " + (time9 - time8));
            	
        		/* Проверка смертельной ошибки :) */
        		Cursor resistance = DBHelper.getInstance(m_Context).getWritableDatabase().query("police", null, null, null, null, null, null);
        		// Reads the president column of the first police row. Below 0.5 the president dies
        		// on 50 of 1000 ticks, 5% per second; an empty table or a value of 0.5 or more
        		// rules death out.
        		if(resistance != null && resistance.getCount() > 0 && resistance.moveToFirst()){
        			Log.e(TAG,"m_cursorDB.getFloatPresident = " + resistance.getFloat(resistance.getColumnIndex("president")));
	        		if(resistance.getFloat(resistance.getColumnIndex("president")) < 0.5){
	        			int chancePresidentDie = rand.nextInt(1000);
	        			Log.e(TAG,"ChancePresidentDied = " + chancePresidentDie);
                	 	if(chancePresidentDie < 50){
                	 		uPresidentDie = true;
                	 	}else{
                	 		uPresidentDie = false;
                	 	}	
        			}else{
        				uPresidentDie = false;
        			}
        		}else{
        			uPresidentDie = false;
        		}
        		if(resistance != null){resistance.close();}            	
            	
            	long time10 = System.currentTimeMillis();
            	Log.e(TAG, "time9 = " + (time10 - time9));
            	
				/* POST THE RUNNABLE IN THE UI (MAIN THREAD) */
				uiHandler.post(new Runnable() {
            		
            		@Override
            		public void run() {
        	    		// At most one outcome dialog per tick, in the order win, lose, death,
        	    		// catastrophe; the warnings, labels and the two flag checks below run on
        	    		// every posted tick regardless.
        	    		if(uWin){ 
        	    			UserWin(); 
        		    	} else if (uLose){ 
        		    		UserLose();
        		    	} else if (uPresidentDie){
        		    		UserPresidentDied();
        		    	} else if (discoverKatastrof){
        		    		AlertDialog.Builder katastrof = new AlertDialog.Builder(m_Context);
                        	katastrof.setTitle(getResources().getString(R.string.katastrofa) + MyApplication.m_City[IDcity]);
                        	katastrof.setMessage(MyApplication.m_TechSituation[IDTechnogenSituation] + getResources().getString(R.string.inthe) + MyApplication.m_City[IDcity] + getResources().getString(R.string.zabralazhytya) + PeopleWereDied + getResources().getString(R.string.cholovikpostrazdalo) + PeoplePovrezhdeno + "\n" + getResources().getString(R.string.zbytkyskladaut) + zabytky);
                        	katastrof.show();
                        	// The catastrophe loss is subtracted on the main thread after the
                        	// dialog is shown, and money can fall below zero here.
                        	m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(zabytky)));
        		    	}
        	    		/* CHECK LEVEL: ISKRA */
        	    		if(m_CORRUPTION >= 50){
        	    			m_warningCorruption.setVisibility(View.VISIBLE);
        	    		}else{
        	    			m_warningCorruption.setVisibility(View.GONE);
        	    		}
        	    		/* CHECK LEVEL: UNPOPULAR */
        	    		if(m_POPULARITY <= 30){
        	    			// The popularity warning uses the same threshold of 30 as the lose
        	    			// roll.
        	    			m_warningPopuplarity.setVisibility(View.VISIBLE);
        	    		}else{
        	    			m_warningPopuplarity.setVisibility(View.GONE);
        	    		}
        	    		/* Output in TextView money, corruption, popularity and war status (WITH UKRAINE) */
        				m_TV_Money.setText(strMoney);
        				m_TV_Corruption.setText(strCorruption);
        				m_TV_Popularity.setText(strPopularity);
        				
        				// PresidentLie cancels the timer and deletes the database; it does not
        				// clear m_StatusPlayer.
        				if(m_StatusPlayer){ PresidentLie(); }
        				// Opens the attack with this tick's chance and name; CountryAttackUkraine
        				// stops the timer at once.
        				if(warUkraine){ CountryAttackUkraine(chanceToWinUkraine,nameCountryAttackUkraine); }   
            		}
            		
				});
            }
        }, 0L, 1000L);
    }
    
    /**
     * Labels showing unit counts; their ids are also the buy buttons handled in onClickZbroya.
     */
    private TextView m_AMOUNT_TANKY;
    private TextView m_AMOUNT_HELICOPTER;
    private TextView m_AMOUNT_ISTREBITEL;
    private TextView m_AMOUNT_KREISER;
    private TextView m_AMOUNT_SUBMARYNA;
    private TextView m_AMOUNT_RAKETA;
    
    /**
     * Keeps unit counts in step with the armytech table. On an empty table it inserts the current
     * field values, the declared defaults on a first run, as the row; otherwise the stored row
     * replaces the fields. The labels are refreshed either way, so this must run after onCreate
     * has found them.
     */
    private void UpdateTechniqsData(){
    	SQLiteDatabase db = DBHelper.getInstance(m_Context).getWritableDatabase();
    	Cursor m_cursorDB = db.query("armytech", null, null, null, null, null, null);  
    	// Same empty-table test as the win check: a count below 1 and no first row.
    	if(m_cursorDB != null && m_cursorDB.getCount() < 1 && !m_cursorDB.moveToFirst()){
    		db.beginTransaction();
    		try {
    			ContentValues cv = new ContentValues();
                cv.put("amounttank", m_AMOUNT_TANKY_INT);
                cv.put("amounthelicopter", m_AMOUNT_HELICOPTER_INT);
                cv.put("amountistrebitel", m_AMOUNT_ISTREBITEL_INT);
                cv.put("amountkreyser", m_AMOUNT_KREISER_INT);
                cv.put("amountsubmarina", m_AMOUNT_SUBMARYNA_INT);
                cv.put("amountbalistychna", m_AMOUNT_RAKETA_INT);
                db.insert("armytech", null, cv);
                db.setTransactionSuccessful();
            } finally {
            	db.endTransaction();
            }	
    	} else if(m_cursorDB != null && m_cursorDB.moveToFirst()){
    		Log.e(TAG, "DB NOT EMPTY");
    		m_AMOUNT_TANKY_INT = m_cursorDB.getInt(m_cursorDB.getColumnIndex("amounttank"));
    		m_AMOUNT_HELICOPTER_INT = m_cursorDB.getInt(m_cursorDB.getColumnIndex("amounthelicopter"));
    		m_AMOUNT_ISTREBITEL_INT = m_cursorDB.getInt(m_cursorDB.getColumnIndex("amountistrebitel"));
    		m_AMOUNT_KREISER_INT = m_cursorDB.getInt(m_cursorDB.getColumnIndex("amountkreyser"));
    		m_AMOUNT_SUBMARYNA_INT = m_cursorDB.getInt(m_cursorDB.getColumnIndex("amountsubmarina"));
    		m_AMOUNT_RAKETA_INT = m_cursorDB.getInt(m_cursorDB.getColumnIndex("amountbalistychna"));
    	}
    	if(m_cursorDB != null){m_cursorDB.close();}
    	
    	RefreshDataTechniqs();
    }
    
    /**
     * Shows each count as a plain integer, whereas onClickZbroya formats with digit grouping.
     */
    private void RefreshDataTechniqs(){
		m_AMOUNT_TANKY.setText(String.valueOf(m_AMOUNT_TANKY_INT));
		m_AMOUNT_HELICOPTER.setText(String.valueOf(m_AMOUNT_HELICOPTER_INT));
		m_AMOUNT_ISTREBITEL.setText(String.valueOf(m_AMOUNT_ISTREBITEL_INT));
		m_AMOUNT_KREISER.setText(String.valueOf(m_AMOUNT_KREISER_INT));
		m_AMOUNT_SUBMARYNA.setText(String.valueOf(m_AMOUNT_SUBMARYNA_INT));
		m_AMOUNT_RAKETA.setText(String.valueOf(m_AMOUNT_RAKETA_INT));
    }
    
    /**
     * Writes the counts into the row with id 1 inside a transaction; if no such row exists, update
     * changes nothing and no row is created.
     */
    private void SaveDataTechniqs(){
		SQLiteDatabase db = DBHelper.getInstance(m_Context).getWritableDatabase();
		db.beginTransaction();
		try {						
			ContentValues cv = new ContentValues();
			cv.put("amounttank", m_AMOUNT_TANKY_INT);
			cv.put("amounthelicopter", m_AMOUNT_HELICOPTER_INT);
			cv.put("amountistrebitel", m_AMOUNT_ISTREBITEL_INT);
			cv.put("amountkreyser", m_AMOUNT_KREISER_INT);
			cv.put("amountsubmarina", m_AMOUNT_SUBMARYNA_INT);
			cv.put("amountbalistychna", m_AMOUNT_RAKETA_INT);
			db.update("armytech", cv, "id = 1", null);								
			db.setTransactionSuccessful();	
		} finally {
			db.endTransaction();
		}
    }
    
    /**
     * Writes one flag per country into row id 1 of armyWARUpdate: 1 when the country's force is 0
     * now or its column already holds 1, else 0. A flag that is 1 in the database stays 1, so this
     * save never undoes a conquest.
     */
    private void SaveNewCountry(){
		SQLiteDatabase dbArmyWARUpdate = DBHelper.getInstance(m_Context).getWritableDatabase();
    	// The cursor reads the same row the transaction later updates, so the flags it sees are
    	// those from before this save.
    	Cursor armyWARUpdate = dbArmyWARUpdate.query("armyWARUpdate", null, null, null, null, null, null);
    	dbArmyWARUpdate.beginTransaction();
    	try {						
			ContentValues cv = new ContentValues();
			for(int i = 0; i < m_NameCountryForWar.length; i++){
				if(m_CountryForce[i] == 0){
					cv.put(m_NameCountryForWar[i], 1);
				}else{
					// moveToFirst is repeated for each country; it only repositions on the single
					// row being read.
					if(armyWARUpdate != null && armyWARUpdate.getCount() > 0 && armyWARUpdate.moveToFirst()){
						if(armyWARUpdate.getInt(armyWARUpdate.getColumnIndex(m_NameCountryForWar[i])) == 1){
							 cv.put(m_NameCountryForWar[i], 1);
						}else{
							cv.put(m_NameCountryForWar[i], 0);
						}
					}else{
						cv.put(m_NameCountryForWar[i], 0);
					}					
				}
			}
			dbArmyWARUpdate.update("armyWARUpdate", cv, "id = 1", null);								
			dbArmyWARUpdate.setTransactionSuccessful();	
		} finally {
			dbArmyWARUpdate.endTransaction();
		}
    	if(armyWARUpdate != null){armyWARUpdate.close();}
    }
    
    /**
     * Records the main game data to DB
     */
    private void RecordMainData(){
    	/* Готовим базу данных SQLite к вставке данных */
		SQLiteDatabase db = DBHelper.getInstance(m_Context).getWritableDatabase();
		db.beginTransaction();
		try {						
			ContentValues cv = new ContentValues();
			// Money is stored as text so initStartData can rebuild the exact BigDecimal.
			cv.put("money", m_MONEY.toString());
			cv.put("plusplus", m_PLUSPLUS);
			cv.put("corruption", m_CORRUPTION);
			cv.put("korrkoff", m_CORRUPTIONKoff);
			// Popularity is written only once loaded, keeping the -1 marker out of the table.
			if(m_POPULARITY != -1){
			cv.put("popularity", m_POPULARITY);}
			// second holds the save time in milliseconds; initStartData subtracts it from the
			// current time to credit offline seconds.
			cv.put("second", System.currentTimeMillis());
			db.update("generalinfo", cv, "id = 1", null);								
			db.setTransactionSuccessful();	
		} finally {
			db.endTransaction();
		}
    }
    
    /**
     * Loads the saved economy from the first generalinfo row and credits the time since the last
     * save. With no row, the field defaults stay and no offline time is applied.
     */
    private void initStartData(){
		SQLiteDatabase db = DBHelper.getInstance(m_Context).getReadableDatabase();	
        Cursor m_cursorDB = db.query("generalinfo", null, null, null, null, null, null);
        if(m_cursorDB != null && m_cursorDB.getCount() > 0 && m_cursorDB.moveToFirst()){	
        	// new BigDecimal throws NumberFormatException if the stored text is not a number;
        	// Long.parseLong below does the same for second.
        	m_MONEY = new BigDecimal(m_cursorDB.getString(m_cursorDB.getColumnIndex("money")));	
        	m_PLUSPLUS = m_cursorDB.getFloat(m_cursorDB.getColumnIndex("plusplus"));	
    		m_CORRUPTION = m_cursorDB.getFloat(m_cursorDB.getColumnIndex("corruption"));
    		m_CORRUPTIONKoff = (int)m_cursorDB.getFloat(m_cursorDB.getColumnIndex("korrkoff"));
    		m_POPULARITY = m_cursorDB.getFloat(m_cursorDB.getColumnIndex("popularity"));
    		
    		String szTime = m_cursorDB.getString(m_cursorDB.getColumnIndex("second"));
            long time = System.currentTimeMillis();
            long savedTime = Long.parseLong(szTime);
            // Whole seconds away: 90500 ms gives 90. A clock set back makes this negative.
            long resultSecond = (time - savedTime)/1000;

            Log.e(TAG,"resultSecond = " + resultSecond);
            /* CHECK IF TIME IS >1 YEAR OR BAD */
            if((resultSecond < 0) || (resultSecond > 31536000)){ 
            	// The flag only schedules PresidentLie for the next tick; the offline gains below
            	// are still applied first.
            	m_StatusPlayer = true;
            }
            Log.e(TAG, "OLD_CORRUPTION = " + m_CORRUPTION);
            // Offline corruption grows linearly at koff / 10000 per second and is capped at 100;
            // the income below uses this end value for the whole absence.
            m_CORRUPTION = m_CORRUPTION + ((m_CORRUPTIONKoff/10000f) * resultSecond);
            if(m_CORRUPTION > 100){
            	m_CORRUPTION = 100;
            }
            
            /* Текущий приход гривен будет учитываться относительно уровня взятки */
            long y_moneyWithPLUSPLUS = (long)(resultSecond * (m_PLUSPLUS));
            
            // Offline income pays 75% of the online rate. Corruption has grown by korrkoff / 10000
            // per second away, so one hour at m_PLUSPLUS 1 from 0% ends at 72% and gives
            // 3600 * 0.75 * 0.28 = 756. Above 85% the factor uses 115 instead of
            // 100, so 90% corruption keeps 0.25 rather than 0.10.
            float y_moneyWithKcorruption;
            if(m_CORRUPTION > 85){
            	/* Above 85% corruption the offline income loss is softened */
            	y_moneyWithKcorruption = (float)(((115f - m_CORRUPTION)/100f) * (y_moneyWithPLUSPLUS * 0.75));
            }else{
            	y_moneyWithKcorruption = (float)(((100f - m_CORRUPTION)/100f) * (y_moneyWithPLUSPLUS * 0.75));
            }           
            Log.e(TAG,"MoneyWithKcorruption = " + y_moneyWithKcorruption + "m_CORRUPTION = " + m_CORRUPTION + "resultSecond = " + resultSecond);
            /* Добавить количество секунд к валюте */
            m_MONEY = m_MONEY.add(new BigDecimal(Float.toString(y_moneyWithKcorruption)));
        }
        if(m_cursorDB != null){m_cursorDB.close(); }
    }
    
    /**
     * Draws every path in mPathString with a per-country fill, scrolls by drag gestures through
     * its GestureDetector, and turns a short tap into a country lookup, reading and changing the
     * outer activity's fields directly. getCountry reads regions up to index 39, and
     * setColorCountry maps path 40 to force slot 39, past the 39-slot table, so the resource must
     * hold exactly 40 paths.
     */
    class SVGTest extends View implements View.OnTouchListener {
        
        /**
         * One Paint reused for all paths; setColorCountry recolors it before each draw.
         */
        public Paint mPaintFill;

        /**
         * One Path per string, in file order; that index is the path index used by coloring and
         * hit testing.
         */
        private Path[] mPath;
        /**
         * Bounds and regions are filled for paths 20 and 26 in the constructor, and for all paths
         * on each tap.
         */
        private RectF[] pBounds;
        /**
         * A touch counts as a tap only if it lasts under 200 ms and moves under 15 dp between down
         * and up.
         */
        private static final int MAX_CLICK_DURATION = 200;
        private static final int MAX_CLICK_DISTANCE = 15;
        /**
         * Time and position of the last ACTION_DOWN, compared on ACTION_UP.
         */
        private long pressStartTime;
        private float pressedX;
        private float pressedY;
        public RectF src;
        private GestureDetector gestureDetector;
        /**
         * Scroll position in path coordinates: onDraw translates the canvas by its negative, and
         * taps add it back.
         */
        private int xOffset = 0;
        private int yOffset = 0;
        private OverScroller scroller;
        /**
         * Largest allowed offsets, taken from the right edge of path 20 and the bottom edge of
         * path 26.
         */
        private int xBig = 0;
        private int yBig = 0;
        private Region[] region;
        public SVGTest(Context context) {
            super(context);

            MyGestureListener listener = new MyGestureListener();
            gestureDetector = new GestureDetector(context, listener);
            scroller = new OverScroller(context);

			/* Paths are built here */
            mPath = new Path[mPathString.size()];
            /* START TO HACK THE METHOD GARBAGE COLLECTION() */
            System.gc();
            // readPath throws RuntimeException on malformed data, and it propagates out of this
            // constructor and out of onCreate.
            for (int i = 0; i < mPathString.size(); i++) {

                mPath[i] = new Path();
                // read the path data from the string 
                readPath(mPathString.get(i),mPath[i]);    
            }  
            /* END TO HACK THE METHOD GARBAGE COLLECTION() */
            System.gc();
            
            pBounds = new RectF[mPath.length];
            region = new Region[mPath.length];            
            mPaintFill = new Paint();
            mPaintFill.setStyle(Paint.Style.FILL);
            // The view listens to its own touches; onTouch forwards each event to the gesture
            // detector as well.
            setOnTouchListener(this);
            
            /* Scroll limits come from the bounds of paths 26 and 20 */
            pBounds[26] = new RectF();
            mPath[26].computeBounds(pBounds[26], true);	
        	// The int cast truncates the edge coordinate.
        	yBig = (int) pBounds[26].bottom;
          
            pBounds[20] = new RectF();
            mPath[20].computeBounds(pBounds[20], true);	
        	xBig = (int) pBounds[20].right;
        	
        }

        /**
         * DRAW MAIN MAP
         */
        @Override
        protected void onDraw(Canvas canvas) {
            // computeScrollOffset is true only while the scroller is moving; otherwise the offsets
            // set by onScroll are kept.
            if (scroller.computeScrollOffset()) {
                xOffset = scroller.getCurrX();
                yOffset = scroller.getCurrY();
            }
            // save and restore bracket the translate so it does not carry into later drawing on
            // this canvas.
            canvas.save();
            canvas.translate(-xOffset,-yOffset);
            /* Paint the canvas */
            canvas.drawColor(Color.rgb(198, 236, 255));             

            // Paths are painted in index order, so a later path covers an earlier one where they
            // overlap.
            for (int i = 0; i < mPath.length; i++) {
            	setColorCountry(i);
            	canvas.drawPath(mPath[i], mPaintFill);              	
            }	            
            
            canvas.restore();
        }
        
		/**
		 * Picks the fill for a path index. If the mapped force is non-zero, each path 0..39 has a
		 * fixed color; if the force is 0, the conquered color is used. Path 21 reads force slot 20
		 * and path 39 reads slot 38. Path 21's fixed color is the same triple as the conquered
		 * color, so it looks the same either way.
		 */
		private void setColorCountry(int index){
			/* Path 21 has no country of its own, so later paths shift by one */
			int forceIndex = index > 20 ? index - 1 : index;
			if(m_CountryForce[forceIndex] != 0){
				if(index == 0){
					mPaintFill.setColor(Color.rgb(199, 243, 178));
				} else if (index == 1){
					mPaintFill.setColor(Color.rgb(251, 129, 124));
				} else if (index == 2){
					mPaintFill.setColor(Color.rgb(99, 187, 87));
				} else if (index == 3){
					mPaintFill.setColor(Color.rgb(224, 211, 117));
				} else if (index == 4){
					mPaintFill.setColor(Color.rgb(248, 179, 52));
				} else if (index == 5){
					mPaintFill.setColor(Color.rgb(129, 56, 137));
				} else if (index == 6){
					mPaintFill.setColor(Color.rgb(138, 101, 206));				
				} else if (index == 7){
					mPaintFill.setColor(Color.rgb(242, 97, 52));
				} else if (index == 8){
					mPaintFill.setColor(Color.rgb(222, 53, 58));
				} else if (index == 9){
					mPaintFill.setColor(Color.rgb(6, 123, 56));
				} else if (index == 10){
					mPaintFill.setColor(Color.rgb(224, 71, 96));
				} else if (index == 11){
					mPaintFill.setColor(Color.rgb(110, 155, 210));
				} else if (index == 12){
					mPaintFill.setColor(Color.rgb(182, 213, 75));
				} else if (index == 13){
					mPaintFill.setColor(Color.rgb(254, 120, 68));
				} else if (index == 14){
					mPaintFill.setColor(Color.rgb(212, 127, 176));
				} else if (index == 15){
					mPaintFill.setColor(Color.rgb(255, 221, 69));
				} else if (index == 16){
					mPaintFill.setColor(Color.rgb(11, 114, 181));
				} else if (index == 17){
					mPaintFill.setColor(Color.rgb(161, 225, 21));
				} else if (index == 18){
					mPaintFill.setColor(Color.rgb(253, 137, 112));
				} else if (index == 19){
					mPaintFill.setColor(Color.rgb(228, 19, 113));
				} else if (index == 20){
					mPaintFill.setColor(Color.rgb(147, 194, 193));				
				} else if (index == 21){
					mPaintFill.setColor(Color.rgb(39, 156, 253));
				} else if (index == 22){
					mPaintFill.setColor(Color.rgb(247, 179, 52));
				} else if (index == 23){
					mPaintFill.setColor(Color.rgb(209, 165, 118));
				} else if (index == 24){
					mPaintFill.setColor(Color.rgb(98, 201, 198));
				} else if (index == 25){
					mPaintFill.setColor(Color.rgb(235, 153, 103));				
				} else if (index == 26){
					mPaintFill.setColor(Color.rgb(142, 209, 93));
				} else if (index == 27){
					mPaintFill.setColor(Color.rgb(104, 3, 92));
				} else if (index == 28){
					mPaintFill.setColor(Color.rgb(238, 95, 0));
				} else if (index == 29){
					mPaintFill.setColor(Color.rgb(238, 198, 199));
				} else if (index == 30){
					mPaintFill.setColor(Color.rgb(227, 125, 59));
				} else if (index == 31){
					mPaintFill.setColor(Color.rgb(252, 179, 6));				
				} else if (index == 32){
					mPaintFill.setColor(Color.rgb(154, 34, 91));
				} else if (index == 33){
					mPaintFill.setColor(Color.rgb(253, 201, 40));
				} else if (index == 34){
					mPaintFill.setColor(Color.rgb(2, 162, 163));
				} else if (index == 35){
					mPaintFill.setColor(Color.rgb(152, 113, 75));
				} else if (index == 36){
					mPaintFill.setColor(Color.rgb(184, 188, 201));				
				} else if (index == 37){
					mPaintFill.setColor(Color.rgb(255, 238, 172));
				} else if (index == 38){
					mPaintFill.setColor(Color.rgb(206, 173, 204));
				} else if (index == 39){
					mPaintFill.setColor(Color.rgb(198, 99, 49));				
				} else {
					// Only a path index above 39 could reach white, and such an index fails the
					// force lookup first.
					mPaintFill.setColor(Color.WHITE);
				}  
			} else {
				mPaintFill.setColor(Color.rgb(39, 156, 253)); //ВОЙНА ВЫИГРАНА
			}
		}

        /**
         * GestureDetector is dealing with SCROLLS, except those touches...
         */
        public boolean onTouch(View v, MotionEvent event) {
        	// Tap detection runs alongside the gesture detector: every event goes to both, and the
        	// detector's return value decides whether this view keeps the gesture.
        	switch(event.getAction()){ 
        		case MotionEvent.ACTION_DOWN:{
        			Log.e("VIEW", "ACTION_DOWN");
                    pressStartTime = System.currentTimeMillis();
                    pressedX = event.getX();
                    pressedY = event.getY();
                    break;
                }
        		case MotionEvent.ACTION_MOVE:{
        			Log.e("VIEW", "ACTION_MOVE");
        			break;
        		}
        		case MotionEvent.ACTION_UP:{
        			Log.e("VIEW", "ACTION_UP");
                    long pressDuration = System.currentTimeMillis() - pressStartTime;
                    // Distance is compared in dp, so the limit of 15 means the same physical
                    // movement on any screen density.
                    if (pressDuration < MAX_CLICK_DURATION && distance(pressedX, pressedY, event.getX(), event.getY()) < MAX_CLICK_DISTANCE) {
                          /* A SHORT TAP: BUILD THE REGIONS AND FIND THE COUNTRY */
                    	for(int i = 0;i < pBounds.length;i++){
        				// Regions are rebuilt for all paths on every tap; each clip rectangle is
        				// the path's bounds truncated to int.
        				pBounds[i] = new RectF();
        				mPath[i].computeBounds(pBounds[i], true);		
        				region[i] = new Region();
        				region[i].setPath(mPath[i], new Region((int)pBounds[i].left, (int)pBounds[i].top, (int)pBounds[i].right, (int)pBounds[i].bottom));	
                    	}
                    	float xEventView = event.getX();
                    	float yEventView = event.getY();
                    	Log.e("VIEW" , "x = " + xEventView + " y = " + yEventView);
                    	// View coordinates plus the scroll offset give path coordinates, undoing
                    	// the translate in onDraw: a tap at x 100 with xOffset 250 tests x 350.
                    	int xEventGlobal = (int)(xEventView + xOffset);
                    	int yEventGlobal = (int)(yEventView + yOffset);
                    	getCountry(xEventGlobal, yEventGlobal); 
                    	// Redraw after the lookup so colors reflect the current force table.
                    	invalidate();	
                    	}
                    break;
                }
        	}
        	return gestureDetector.onTouchEvent(event);
        }

        /**
         * Opens the war dialog for the touched country
         * @param x - x-axes
         * @param y - y-axes
         */
        private void getCountry(int x, int y){
        	// Each region is tested on its own, so a point inside two regions opens two dialogs. A
        	// hit on a conquered country does nothing. Otherwise, attacking costs profit * 3600
        	// and is offered only when money minus that cost is above zero; if not, a shortage
        	// message shows the cost.
        	if (region[0].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[0] != 0){
        			// For index 0: 132 * 3600 = 475200.
        			final int costwar = m_CountryProfit[0]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			// Strictly above zero: money exactly equal to the cost is refused.
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 0);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		} 
        	}
        	if (region[1].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[1] != 0){
        			// For index 1: 68 * 3600 = 244800.
        			final int costwar = m_CountryProfit[1]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 1);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		} 
        	}
        	if (region[2].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[2] != 0){
        			final int costwar = m_CountryProfit[2]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 2);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		} 
        	}
        	if (region[3].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[3] != 0){
        			final int costwar = m_CountryProfit[3]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 3);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		} 
        	}
        	if (region[4].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[4] != 0){
        			final int costwar = m_CountryProfit[4]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 4);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		} 
        	}
        	if (region[5].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[5] != 0){
        			final int costwar = m_CountryProfit[5]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 5);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		} 
        	}
        	if (region[6].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[6] != 0){
        			final int costwar = m_CountryProfit[6]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 6);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		} 
        	}
        	if (region[7].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[7] != 0){
        			final int costwar = m_CountryProfit[7]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 7);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		} 
        	}
        	if (region[8].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[8] != 0){
        			final int costwar = m_CountryProfit[8]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 8);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		} 
        	}
        	if (region[9].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[9] != 0){
        			final int costwar = m_CountryProfit[9]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 9);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[10].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[10] != 0){
        			final int costwar = m_CountryProfit[10]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 10);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[11].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[11] != 0){
        			// Index 11 has the lowest profit, so its war is the cheapest: 38 * 3600 =
        			// 136800.
        			final int costwar = m_CountryProfit[11]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 11);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[12].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[12] != 0){
        			final int costwar = m_CountryProfit[12]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 12);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[13].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[13] != 0){
        			final int costwar = m_CountryProfit[13]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 13);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[14].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[14] != 0){
        			final int costwar = m_CountryProfit[14]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 14);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[15].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[15] != 0){
        			final int costwar = m_CountryProfit[15]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 15);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[16].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[16] != 0){
        			// Index 16 has the highest profit, so its war costs the most: 198 * 3600 =
        			// 712800.
        			final int costwar = m_CountryProfit[16]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 16);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[17].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[17] != 0){
        			final int costwar = m_CountryProfit[17]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 17);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[18].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[18] != 0){
        			final int costwar = m_CountryProfit[18]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 18);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[19].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[19] != 0){
        			final int costwar = m_CountryProfit[19]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 19);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	// Region 20 is the last one whose index equals its country index.
        	if (region[20].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[20] != 0){
        			final int costwar = m_CountryProfit[20]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 20);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	// No block tests region 21. From region 22 on, the country index is the region index
        	// minus one, matching setColorCountry.
        	if (region[22].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[21] != 0){
        			final int costwar = m_CountryProfit[21]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 21);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[23].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[22] != 0){
        			final int costwar = m_CountryProfit[22]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 22);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[24].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[23] != 0){
        			final int costwar = m_CountryProfit[23]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar (costwar, 23);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[25].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[24] != 0){
        			final int costwar = m_CountryProfit[24]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 24);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[26].contains(x, y)) { 
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[25] != 0){
        			final int costwar = m_CountryProfit[25]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 25);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[27].contains(x, y)) { 
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[26] != 0){
        			final int costwar = m_CountryProfit[26]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 26);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[28].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[27] != 0){
        			final int costwar = m_CountryProfit[27]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 27);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[29].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[28] != 0){
        			final int costwar = m_CountryProfit[28]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar (costwar,28);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[30].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[29] != 0){
        			final int costwar = m_CountryProfit[29]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar,29);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[31].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[30] != 0){
        			final int costwar = m_CountryProfit[30]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar (costwar, 30);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[32].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[31] != 0){
        			final int costwar = m_CountryProfit[31]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 31);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[33].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[32] != 0){
        			final int costwar = m_CountryProfit[32]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 32);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[34].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[33] != 0){
        			final int costwar = m_CountryProfit[33]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 33);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[35].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[34] != 0){
        			final int costwar = m_CountryProfit[34]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 34);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[36].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[35] != 0){
        			final int costwar = m_CountryProfit[35]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 35);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[37].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[36] != 0){
        			final int costwar = m_CountryProfit[36]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 36);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	if (region[38].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[37] != 0){
        			final int costwar = m_CountryProfit[37]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 37);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        	// Region 39 maps to country 38, the last of the 39 table slots.
        	if (region[39].contains(x, y)) {
        		/* КАКОЙ СТРАНЫ КЛИКНУЛИ */
        		if(m_CountryForce[38] != 0){
        			final int costwar = m_CountryProfit[38]*60*60;
        			final BigDecimal bigDecimalcostwar = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));			
        			if(bigDecimalcostwar.compareTo(BigDecimal.ZERO) > 0){
        				DialogAboutWar(costwar, 38);
        			} else {
        				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
        				argh.setMessage(getResources().getString(R.string.moneyranout) +"\n" + getResources().getString(R.string.needmoney) + costwar);
        				argh.show();
        			}
        		}
        	}
        }
        
        /**
         * Dialog to fight
         * @costwar - value of cost to war
         * @IDcountry - country id (for DB)
         */
        private void DialogAboutWar(final int costwar, final int IDcountry){
        	/* Resisting algoritm... */
        	final int allchance = (int) (((float) ((float) ((m_Rating_Suhoputni + m_Rating_Aviation + m_Rating_PPO + m_Rating_SSO + 
        			m_Rating_VMS + m_Rating_Kapelanstvo + m_Rating_Medytsyna)*2 + 
        			(m_AMOUNT_TANKY_INT*(m_AMOUNT_LEVEL_TANK_INT/4f+1)*0.0122 + 
        			m_AMOUNT_HELICOPTER_INT*(m_AMOUNT_LEVEL_HELICOPTER_INT/4f+1)*0.2122 + 
        			m_AMOUNT_ISTREBITEL_INT*(m_AMOUNT_LEVEL_ISTREBITEL_INT/4f+1)*0.2729)) + 
        			(m_AMOUNT_KREISER_INT*(m_AMOUNT_LEVEL_KREISER_INT/4f+1)*0.6 + 
        			m_AMOUNT_SUBMARYNA_INT*(m_AMOUNT_LEVEL_SUBMARYNA_INT/4f+1)*0.9 + 
        			m_AMOUNT_RAKETA_INT*(m_AMOUNT_LEVEL_RAKETA_INT/4f+1)*2.9)) + 
        			(m_ATACK/2 + 30 + m_DEFENSE/2)) / (m_CountryForce[IDcountry]*4) * 100); 
        	// allchance = score / (force * 4) * 100, truncated. score is twice the sum of the
        	// seven ratings, plus each unit count times (level / 4 + 1) times its weight, plus
        	// attack/2 + 30 + defense/2. With the defaults and level 1 that is 28 + 21.27 + 40.32
        	// + 96.20 + 6 + 5.63 + 0 + 36.5 = 233.91. Against index 0 (force 143) this gives
        	// 233.91 / 572 * 100 = 40; against index 11 (force 53) it gives 110.
        	final int chance;
        	if(allchance >= 100){ chance = 99; } else { chance = allchance; }
        	
        	// The displayed and rolled chance is capped at 99, even when allchance runs far above 100.
        	AlertDialog.Builder resultWar = new AlertDialog.Builder(m_Context);
           	// m_NameCountryWar must hold an entry for every index up to 38.
           	resultWar.setTitle(m_NameCountryWar[IDcountry]);
           	// The message shows the capped chance, the cost and the country's profit value.
           	resultWar.setMessage(Html.fromHtml(getResources().getString(R.string.msgviyna1) + "<font color=\"#6EAAAA\">" + chance + "%</font><br>" + 
           			getResources().getString(R.string.msgviyna2) + "<font color=\"#DF8686\">-" + costwar + "</font><br>" + "+" + 
           			m_CountryProfit[IDcountry] + getResources().getString(R.string.msgviyna3)));
           	resultWar.setPositiveButton(getResources().getString(R.string.buttonwar), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Checked again on click, because several dialogs for the same country can be
					// open from repeated or overlapping taps, and only one of them may conquer it.
					if(m_CountryForce[IDcountry] != 0){
						// The cost is charged whatever the outcome.
						m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(costwar)));				
						// chance2 is 1..100, and a win needs chance2 < chance with chance at least
						// 50. Chance 40 never wins, chance 60 wins on 1..59 (59 in 100), and the
						// cap of 99 wins 98 in 100.
						final int chance2 = rand.nextInt(100) + 1;
						AlertDialog.Builder resultWin = new AlertDialog.Builder(m_Context);
						if((chance2 < chance) && (chance > 49)){
							final int tanksratios, helicopterratios, raketaratios, istrebitelratios, kreiserratios, submarinratios;
							resultWin.setTitle(getResources().getString(R.string.win));
							/* GROUND AND AIR LOOSE */
							if((m_AMOUNT_TANKY_INT/8) <= 0){ tanksratios = m_AMOUNT_TANKY_INT; } else { tanksratios = rand.nextInt(m_AMOUNT_TANKY_INT/8); }
							// Losses after a win, per unit type: with fewer than 8 units, all are
							// lost; otherwise nextInt(count / 8) are lost. So 1395 tanks lose
							// 0..173, and 5 submarines lose all 5.
							m_AMOUNT_TANKY_INT = m_AMOUNT_TANKY_INT - tanksratios;
							if((m_AMOUNT_HELICOPTER_INT/8) <= 0){ helicopterratios = m_AMOUNT_HELICOPTER_INT; } else { helicopterratios = rand.nextInt(m_AMOUNT_HELICOPTER_INT/8); }
							m_AMOUNT_HELICOPTER_INT = m_AMOUNT_HELICOPTER_INT - helicopterratios;
							if((m_AMOUNT_ISTREBITEL_INT/8) <= 0){ istrebitelratios = m_AMOUNT_ISTREBITEL_INT; } else { istrebitelratios = rand.nextInt(m_AMOUNT_ISTREBITEL_INT/8); }
							m_AMOUNT_ISTREBITEL_INT = m_AMOUNT_ISTREBITEL_INT - istrebitelratios;
							
							/* SEA LOOSE */
							if((m_AMOUNT_KREISER_INT/8) <= 0){ kreiserratios = m_AMOUNT_KREISER_INT; } else { kreiserratios = rand.nextInt(m_AMOUNT_KREISER_INT/8); }
							m_AMOUNT_KREISER_INT = m_AMOUNT_KREISER_INT - kreiserratios;
							if((m_AMOUNT_SUBMARYNA_INT/8) <= 0){ submarinratios = m_AMOUNT_SUBMARYNA_INT; } else { submarinratios = rand.nextInt(m_AMOUNT_SUBMARYNA_INT/8); }
							m_AMOUNT_SUBMARYNA_INT = m_AMOUNT_SUBMARYNA_INT - submarinratios;

							/* MISSILE LOOSE */
							if((m_AMOUNT_RAKETA_INT/8) <= 0){ raketaratios = m_AMOUNT_RAKETA_INT; } else { raketaratios = rand.nextInt(m_AMOUNT_RAKETA_INT/8); }
							m_AMOUNT_RAKETA_INT = m_AMOUNT_RAKETA_INT - raketaratios;
							
							/* COUNTRY BECOME OUR */
							m_CountryForce[IDcountry] = 0;
							/* PLUS PRODUCT! :) */
							m_PLUSPLUS = m_PLUSPLUS + m_CountryProfit[IDcountry];
							/* POPULARITY INCREASES */
							m_POPULARITY = m_POPULARITY + rand.nextInt(6);
							// Conquest sets the force to 0, adds the profit to income (index 0
							// raises it by 132), and adds 0..5 popularity, capped at 100.
							if(m_POPULARITY > 100){m_POPULARITY = 100;}
							
							resultWin.setMessage(Html.fromHtml(getResources().getString(R.string.nashivtraty) + "<br>" + 
									getResources().getString(R.string.tanks) + "<font color=\"#DF8686\">-" + tanksratios + "</font><br>" +
									getResources().getString(R.string.helicopters) + "<font color=\"#DF8686\">-" + helicopterratios + "</font><br>" +
									getResources().getString(R.string.istrebitels) + "<font color=\"#DF8686\">-" + istrebitelratios + "</font><br>" +
									getResources().getString(R.string.kreisers) + "<font color=\"#DF8686\">-" + kreiserratios + "</font><br>" +
									getResources().getString(R.string.submarins) + "<font color=\"#DF8686\">-" + submarinratios + "</font><br>" +
									getResources().getString(R.string.balistiks) + "<font color=\"#DF8686\">-" + raketaratios + "</font>"));
							
						}else{
							// Defeat uses count / 4 instead: fewer than 4 units are all lost, 1395
							// tanks lose 0..347, and popularity drops by 0..2, floored at 0.
							int tanksratios, helicopterratios, istrebitelratios, kreiserratios, submarinratios, raketaratios;
							
							if((m_AMOUNT_TANKY_INT/4) <= 0){tanksratios = m_AMOUNT_TANKY_INT;}else{ tanksratios = rand.nextInt(m_AMOUNT_TANKY_INT/4); }
							m_AMOUNT_TANKY_INT -= tanksratios;
							if((m_AMOUNT_HELICOPTER_INT/4) <= 0){helicopterratios = m_AMOUNT_HELICOPTER_INT;}else{ helicopterratios = rand.nextInt(m_AMOUNT_HELICOPTER_INT/4); }
							m_AMOUNT_HELICOPTER_INT -= helicopterratios;
							if((m_AMOUNT_ISTREBITEL_INT/4) <= 0){istrebitelratios = m_AMOUNT_ISTREBITEL_INT;}else{ istrebitelratios = rand.nextInt(m_AMOUNT_ISTREBITEL_INT/4); }
							m_AMOUNT_ISTREBITEL_INT -= istrebitelratios;
							
							/* SEA LOOSE */
							if((m_AMOUNT_KREISER_INT/4) <= 0){kreiserratios = m_AMOUNT_KREISER_INT;}else{ kreiserratios = rand.nextInt(m_AMOUNT_KREISER_INT/4); }
							m_AMOUNT_KREISER_INT -= kreiserratios;
							if((m_AMOUNT_SUBMARYNA_INT/4) <= 0){submarinratios = m_AMOUNT_SUBMARYNA_INT;}else{ submarinratios = rand.nextInt(m_AMOUNT_SUBMARYNA_INT/4); }
							m_AMOUNT_SUBMARYNA_INT -= submarinratios;

							/* MISSILE LOOSE */						
							if((m_AMOUNT_RAKETA_INT/4) <= 0){raketaratios = m_AMOUNT_RAKETA_INT;}else{ raketaratios = rand.nextInt(m_AMOUNT_RAKETA_INT/4); }
							m_AMOUNT_RAKETA_INT -= raketaratios;
							resultWin.setTitle(getResources().getString(R.string.lose));		
							int popularLose =  rand.nextInt(3);
							if((m_POPULARITY - popularLose) < 0){
								m_POPULARITY = 0;
							}else{
								m_POPULARITY -= popularLose;
							}
							resultWin.setMessage(Html.fromHtml(getResources().getString(R.string.losemsg) +  getResources().getString(R.string.nashivtraty) + "<br>" + 
									getResources().getString(R.string.tanks) + "<font color=\"#DF8686\">-" + tanksratios + "</font><br>" +
									getResources().getString(R.string.helicopters) + "<font color=\"#DF8686\">-" + helicopterratios + "</font><br>" +
									getResources().getString(R.string.istrebitels) + "<font color=\"#DF8686\">-" + istrebitelratios + "</font><br>" +
									getResources().getString(R.string.kreisers) + "<font color=\"#DF8686\">-" + kreiserratios + "</font><br>" +
									getResources().getString(R.string.submarins) + "<font color=\"#DF8686\">-" + submarinratios + "</font><br>" +
									getResources().getString(R.string.balistiks) + "<font color=\"#DF8686\">-" + raketaratios + "</font>"));
						}
						// Counts and colors change now, but the database receives the new counts
						// and the conquest only when onPause saves them.
						RefreshDataTechniqs();
						resultWin.show();
						invalidate();
					} else {
						// The country was conquered after this dialog opened.
						AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
						argh.setMessage(getResources().getString(R.string.countyannex));
						argh.show();
					}
				}
			});
           	
           	// Declining closes the dialog with no cost.
           	resultWar.setNegativeButton(getResources().getString(R.string.buttonwarskasuvaty), new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				
    			}
    		});
           	
           	resultWar.show();
        	
        }
        
        /* Handles scrolling of the map */
        private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
            /**
             * Stops any scroller movement and returns true. onTouch passes this result back for
             * ACTION_DOWN, which keeps the later events of the gesture coming to this view.
             */
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {

                // distanceX is the movement since the previous scroll event, positive when the
                // finger moves left. It is added to the int offset with truncation, then clamped
                // to 0..xBig: with xBig 1200 and offset 1190, a 30 px step gives 1220, which is
                // kept at 1200.
                xOffset += x;
                if (xOffset < 0)
                    xOffset = 0;
                if (xOffset > xBig)
                    xOffset = xBig;

                // The vertical offset follows the same rule, with yBig as the limit.
                yOffset += y;
                if (yOffset < 0)
                    yOffset = 0;
                if (yOffset > yBig)
                    yOffset = yBig;

                invalidate();
                return true;
            }

            /**
             * Flings are consumed without moving the map.
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return true;
            }
        }

    	/**
    	 * Fetch a path from a string of data. Only the absolute commands M, L, C and z are known.
    	 * Once a line or curve is drawn, the next L or C command is skipped with its arguments,
    	 * after which drawing goes on again.
    	 * @param data
    	 * The data string
    	 * @param p
    	 * the path to set the data onto
    	 */
    	private void readPath(String data,Path p) {
    		// Tokens come from splitting on single spaces and commas, so two separators in a row
    		// yield an empty token, which the default case rejects as an unknown command. The same
    		// happens to a blank line and to any lowercase command other than z. Float.valueOf
    		// throws NumberFormatException on a bad number, and that exception is not wrapped.
    		try {
        		String[] args = data.split("[ ,]");
        		int i = 0;    		
        		// drawNext is shared by L and C and is not reset by M or z: in "M 0 0 L 1 1 C ...
        		// L 2 2", the first L draws, the C is skipped, and the second L draws.
        		boolean drawNext = true;
        						
        		while (i < args.length) {
        			String cmd = args[i++];
        			
        			switch (cmd) {
        				case "M": {
        					p.moveTo(Float.valueOf(args[i]), Float.valueOf(args[i + 1]));
        					i += 2;
        					break;
        				}
        										
        				case "L": {
        					if (drawNext) {
        						p.lineTo(Float.valueOf(args[i]), Float.valueOf(args[i + 1]));
        						drawNext = false;
        					} else {
        						drawNext = true;
        					}
        					// Skipped commands still consume their arguments, keeping the later
        					// tokens aligned.
        					i += 2;
        					break;
        				}
        				
        				case "C": {
        					if (drawNext) {
        						float cx1 = Float.valueOf(args[i]);
        						float cy1 = Float.valueOf(args[i + 1]); 
        						float cx2 = Float.valueOf(args[i + 2]);
        						float cy2 = Float.valueOf(args[i + 3]); 
        						p.cubicTo(cx1, cy1, cx2, cy2, Float.valueOf(args[i + 4]), Float.valueOf(args[i + 5]));
        						drawNext = false;
        					} else {
        						drawNext = true;
        					}
        					i += 6;
        					break;
        				}
        				
        				// z closes the current contour and takes no arguments.
        				case "z": {
        					p.close();
        					break;
        				}
        			
        				default:
        					throw new RuntimeException("unknown command ["+cmd+"]");
        				
        			}
        		}
			} catch (IndexOutOfBoundsException e) {
			 	// A command cut short at the end of the data reads past the token array; that
			 	// error is reported here with its cause attached.
			 	throw new RuntimeException("bad data ",e);
			}					
		}   
    	
    	/**
    	 * Euclidean distance between the down and up points, converted from pixels to dp: 30 px at
    	 * density 2 is 15 dp, which is not under the limit of 15.
    	 */
    	private float distance(float x0, float y0, float x1, float y1) {
    	    float d = (x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0);
    	    return pxToDp((float) Math.sqrt(d));
    	}
    	
    	private float pxToDp(float px) {
    		// density is the scale from dp to px, so dividing converts px to dp.
    		return px / getResources().getDisplayMetrics().density;
    	}
    	
    }

    /**
     * Dispatches clicks by view id; any other id is ignored.
     */
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.imageView2: {
			/* KORRUPTION CHECK FOR UNPOPULAR */
			AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
			builder.setMessage(getResources().getString(R.string.korruptionlevel));
			builder.setPositiveButton(getResources().getString(R.string.killkorruption), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Starting Police pauses this activity, so onPause saves the state before the
					// new screen opens.
					Intent intent = new Intent(m_Context, Police.class);
					startActivity(intent);
				}
			});
			builder.show();
			break;
		}
		case R.id.imageView4: { 
			/* POPULARITY CHECK FOR UNPOPULAR */
			AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
			// Popularity is shown here as the raw float, not rounded the way the label is.
			builder.setMessage(getResources().getString(R.string.popularityleft) + m_POPULARITY + getResources().getString(R.string.popularityright));
			builder.show();
			break;
		}
		case R.id.textView:
		case R.id.textView2:
		case R.id.textView4: {
			AlertDialog.Builder FAQ = new AlertDialog.Builder(m_Context);
			// Values are formatted the same way as the tick's labels, but from the current fields
			// rather than the last tick's strings.
			FAQ.setMessage(Html.fromHtml("<font color=\"#93CE93\">" + new DecimalFormat("#,###.00").format(m_MONEY) + "</font> - " + getResources().getString(R.string.newfaq1) + "<br><font color=\"#93CE93\">" + String.format("%.02f", m_PLUSPLUS) + "</font> " + getResources().getString(R.string.faq2) + "<br><font color=\"#DF8686\">" + String.format("%.01f", m_CORRUPTION) + "%" + "</font> - " + getResources().getString(R.string.newfaq2) + "<br><font color=\"#6EAAAA\">" + String.format("%.01f", m_POPULARITY) + "%" + "</font> - " + getResources().getString(R.string.newfaq3)));
			FAQ.show();
			break;
		}
		default:
			break;
		}
    }
    
    @Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity, and GeneralStaff is started after it;
		// onPause still saves on the way out.
		super.onBackPressed();
		Intent intent = new Intent(m_Context,GeneralStaff.class);
		startActivity(intent);
	}
    
    /**
     * Each buy succeeds only if money minus the price stays above zero: at a tank price of 1000,
     * money of 1000 is refused, while money of 1000.5 buys one tank and leaves 0.5. New counts
     * reach the database through SaveDataTechniqs on the next pause.
     */
    public void onClickZbroya(View v) {
    	// Integer formatter with the default locale's digit grouping.
    	NumberFormat formatter = NumberFormat.getIntegerInstance();
    	switch (v.getId()) {
    	/*********************/
    	/* BUY TANK TECHNIQS */
    	/*********************/
		case R.id.lineararmy1: {
			final BigDecimal MONEYCHECK = m_MONEY.subtract(m_COST_TANKY_BigD);	
			if(MONEYCHECK.compareTo(BigDecimal.ZERO) > 0){
				m_MONEY = MONEYCHECK;
				m_AMOUNT_TANKY_INT += 1; 
				m_AMOUNT_TANKY.setText(formatter.format(m_AMOUNT_TANKY_INT));
			}  else {
				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
				argh.setMessage(getResources().getString(R.string.moneyranout));
				argh.show();
			}
			break;
		}
		/*******************/
    	/* BUY HELICOPTERS */
    	/*******************/
		case R.id.lineararmy2: {
			final BigDecimal MONEYCHECK = m_MONEY.subtract(m_COST_HELICOPTER_BigD);					
			if(MONEYCHECK.compareTo(BigDecimal.ZERO) > 0){
				m_MONEY = MONEYCHECK;
				m_AMOUNT_HELICOPTER_INT += 1;
				m_AMOUNT_HELICOPTER.setText(formatter.format(m_AMOUNT_HELICOPTER_INT));
			}  else {
				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
				argh.setMessage(getResources().getString(R.string.moneyranout));
				argh.show();
			}
			break;
		}
		/**************/
    	/* BUY ISTREBITELEY */
    	/*************/
		case R.id.lineararmy3: {
			final BigDecimal MONEYCHECK = m_MONEY.subtract(m_COST_ISTREBITEL_BigD);					
			if(MONEYCHECK.compareTo(BigDecimal.ZERO) > 0){
				m_MONEY = MONEYCHECK;
				m_AMOUNT_ISTREBITEL_INT += 1;
				m_AMOUNT_ISTREBITEL.setText(formatter.format(m_AMOUNT_ISTREBITEL_INT));
			}  else {
				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
				argh.setMessage(getResources().getString(R.string.moneyranout));
				argh.show();
			}
			break;
		}
		/**************/
    	/* BUY KREISER */
    	/*************/
		case R.id.lineararmy4: {
			final BigDecimal MONEYCHECK = m_MONEY.subtract(m_COST_KREISER_BigD);					
			if(MONEYCHECK.compareTo(BigDecimal.ZERO) > 0){
				m_MONEY = MONEYCHECK;
				m_AMOUNT_KREISER_INT += 1;
				m_AMOUNT_KREISER.setText(formatter.format(m_AMOUNT_KREISER_INT));
			}  else {
				AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
				argh.setMessage(getResources().getString(R.string.moneyranout));
				argh.show();
			}
			break;
		}
		/**************/
    	/* BUY SUBBYNA */
    	/*************/
		case R.id.lineararmy5: {
			final BigDecimal MONEYCHECK = m_MONEY.subtract(m_COST_SUBMARYNA_BigD);					
			if(MONEYCHECK.compareTo(BigDecimal.ZERO) > 0){
				m_MONEY = MONEYCHECK;
				m_AMOUNT_SUBMARYNA_INT += 1;
				m_AMOUNT_SUBMARYNA.setText(formatter.format(m_AMOUNT_SUBMARYNA_INT));
			}  else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
				dialog.setMessage(getResources().getString(R.string.moneyranout));
				dialog.show();
			}
			break;
		}
		/**************/
    	/* BUY RAKETA! */
    	/*************/
		case R.id.lineararmy6: {
			// The last type also needs a row in the nuclearbomb table, as read in onCreate.
			if(nuclearStatus){
				final BigDecimal MONEYCHECK = m_MONEY.subtract(m_COST_RAKETA_BigD);					
				if(MONEYCHECK.compareTo(BigDecimal.ZERO) > 0){
					m_MONEY = MONEYCHECK;
					m_AMOUNT_RAKETA_INT += 1;
					m_AMOUNT_RAKETA.setText(formatter.format(m_AMOUNT_RAKETA_INT));
				}  else {
					AlertDialog.Builder argh = new AlertDialog.Builder(m_Context);
					argh.setMessage(getResources().getString(R.string.moneyranout));
					argh.show();
				}
			} else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
				dialog.setMessage(getResources().getString(R.string.errornuclear));
				dialog.show();
			}
			break;
		}
		}
	}

    /***************************************************/
    /* Rating kof of different levels for all forces * */
    /**************************************************/
    private float m_Rating_Suhoputni = 2.0f;
    /**
     * Defaults used when the army table is empty; allchance counts their sum twice, 14 * 2 = 28
     * with these values.
     */
    private float m_Rating_Aviation = 2.5f;
    private float m_Rating_PPO = 1.0f;
    private float m_Rating_SSO = 2.0f;
    private float m_Rating_VMS = 2.0f;
    private float m_Rating_Kapelanstvo = 1.5f;
    private float m_Rating_Medytsyna = 3.0f;
    
    /* INCREASE THE ISKRA OR ATACK POWER */
    private float m_ATACK = 5;
    /* INCREASE THE DEFENCE POWER */
    private float m_DEFENSE = 8;
    
    /**
     * Fixed unit prices; each click buys one unit at one price.
     */
    private BigDecimal m_COST_TANKY_BigD = new BigDecimal("1000");
    private BigDecimal m_COST_HELICOPTER_BigD = new BigDecimal("20000");
    private BigDecimal m_COST_ISTREBITEL_BigD = new BigDecimal("30000");
    private BigDecimal m_COST_KREISER_BigD = new BigDecimal("70000");
    private BigDecimal m_COST_SUBMARYNA_BigD = new BigDecimal("100000");
    private BigDecimal m_COST_RAKETA_BigD = new BigDecimal("500000");
	
	/* ------------------- */
    /*    Level * counts   */
	/* ------------------- */
    private int m_AMOUNT_LEVEL_TANK_INT = 1;
    /**
     * Levels from generalstaff. In allchance a level scales its unit weight by level / 4 + 1, so
     * level 1 gives 1.25 and level 4 gives 2.
     */
    private int m_AMOUNT_LEVEL_HELICOPTER_INT = 1;
    private int m_AMOUNT_LEVEL_ISTREBITEL_INT = 1;
    private int m_AMOUNT_LEVEL_KREISER_INT = 1;
    private int m_AMOUNT_LEVEL_SUBMARYNA_INT = 1;
    private int m_AMOUNT_LEVEL_RAKETA_INT = 1;
    
    /**
     * Starting counts, inserted into armytech by UpdateTechniqsData when that table is empty and
     * replaced by the stored row otherwise.
     */
    private int m_AMOUNT_TANKY_INT = 1395;
    private int m_AMOUNT_HELICOPTER_INT = 152;
    private int m_AMOUNT_ISTREBITEL_INT = 282;
    private int m_AMOUNT_KREISER_INT = 8;
    private int m_AMOUNT_SUBMARYNA_INT = 5;
    private int m_AMOUNT_RAKETA_INT = 0;

    /**
     * True when the nuclearbomb table had a row at onCreate.
     */
    private boolean nuclearStatus = false;
    
    
// ****************************** File Reading ******************************

    private void readFromFile()
    {
    InputStream fin = null; 
    BufferedReader reader;      
      try
      {
          // The resource is looked up by name at run time. If it does not exist, getIdentifier
          // returns 0 and openRawResource throws Resources.NotFoundException, which the catch
          // blocks below do not handle.
          fin = getResources().openRawResource( getResources().getIdentifier( 
          "mappath",
          "raw", getPackageName()));
          if ( fin != null )
          {
              // InputStreamReader with no charset given uses the platform default.
              InputStreamReader isr = new InputStreamReader( fin );
              reader = new BufferedReader( isr );
              String fileRead = ""; 
              // Each line becomes one path string, blank lines included; readPath later rejects a
              // blank one as an unknown command.
              while ( (fileRead = reader.readLine() ) != null)
              {
                  mPathString.add(fileRead);
                  Log.e("Map", fileRead);
              }
              fin.close();

          }
      }
      catch (FileNotFoundException e)
      {
          // A failed read only logs, leaving mPathString empty or short; SVGTest's constructor
          // then fails on path 26 if fewer than 27 lines were read.
          Log.e("login activity", "File not found: " + e.toString());
      }
      catch (IOException e)
      {
          Log.e("login activity", "Can not read file: " + e.toString());
      }
     }
}
