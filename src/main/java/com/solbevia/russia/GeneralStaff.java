/*
 * Runs one screen of an idle strategy game: a java.util.Timer fires every second on a background
 * thread, grows money by an income rate reduced by corruption, drifts corruption and popularity,
 * rolls random events, and posts label updates and dialogs to the main thread through uiHandler.
 * Game state lives in fields that onCreate, initDataForWAR and initStartData fill from SQLite
 * tables through DBHelper, and that onPause writes back with RecordMainData,
 * RecordDataWarAndTechnics and RecodDataGeneralStaff. onResume creates myTimer and loads the saved
 * totals plus income earned while away, and only then starts ticks with RecoverTimer; onPause and
 * several dialog paths cancel the timer and null it. onClick dispatches layout clicks to unit
 * upgrades, attacks on 39 targets addressed by array index, a training roll, and a one-off program
 * bought either with game money or through in-app billing.
 */
package com.solbevia.russia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps all game state in instance fields that are read and written both on the UI thread and on
 * the timer thread. Most tables it touches are read as a single row: the row is inserted only when
 * a query returns no rows, and later saves update the row with id = 1.
 */
public class GeneralStaff extends Activity{
	/**
	 * Both constants go unchanged into the BillingProcessor constructor at the end of onCreate; no
	 * other code here reads them.
	 */
	private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
	private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
	/**
	 * Target list view, inflated once in onCreate from R.layout.templatecountry with a null root,
	 * so it starts with no parent. initDataForWAR looks up its rows, which is why the inflation
	 * must come before that call. ClickOnButtonWar moves it into a fresh ScrollView for each
	 * attack dialog and must first detach it from its previous parent.
	 */
	private View country;
	@Override
	@SuppressLint("InflateParams")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Устанавливаем полноэкранный режим
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the display on while this window is shown. The per-second timer runs only between
		// onResume and onPause, so a screen timeout would also pause income and events.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature above works only before the content view exists; Android throws if
		// it is called after setContentView, so this order must stay.
		setContentView(R.layout.general_staff);
		// Activity reference used by every dialog builder and every DBHelper.getInstance call,
		// including the calls made from the timer thread in RecoverTimer.
		m_Context = this;
		// Создаем TabHost
		TabHost tabHost=(TabHost) findViewById(android.R.id.tabhost);
		// setup() is required before addTab when the TabHost comes from findViewById rather than
		// from a TabActivity; without it, adding a tab throws.
		tabHost.setup();
		// описание вкладок
		TabSpec tabSpec;
		//вкладка 1
		tabSpec=tabHost.newTabSpec("tag1");
		tabSpec.setIndicator(getResources().getString(R.string.genshtabtab));
		// Each tab shows a child view that already exists in general_staff, so switching tabs only
		// changes which view is visible, and both tabs' views stay alive.
		tabSpec.setContent(R.id.linearLayout);
		tabHost.addTab(tabSpec);
		
		//вкладка 2
		TabSpec tabSpec3=tabHost.newTabSpec("tag2");
		tabSpec3.setIndicator(getResources().getString(R.string.navchanyaarmy));
		tabSpec3.setContent(R.id.linearLayout30);
		tabHost.addTab(tabSpec3);

		// делаем первую вкладку по умолчанию
		tabHost.setCurrentTabByTag("tag1");
		
		
		// Any exception during ad setup leaves mAdView null. onPause, onResume and onDestroy check
		// for null before calling the ad lifecycle methods, so a failed ad does not stop the
		// screen from starting.
		try{
			if(Connectivity.isConnected(m_Context)){
				Bundle extras = getIntent().getExtras();
				// With no extras at all, personalized ads are requested. When extras exist but
				// lack the PERSONALIZED key, Bundle.getBoolean returns false and the
				// non-personalized branch runs with the npa extra for AdMobAdapter.
				boolean gdpr = true;
				if (extras != null) {
					gdpr = extras.getBoolean("PERSONALIZED");
				}
				// mAdView is assigned only on this connected path, and the ad is requested once
				// per creation of the activity.
				mAdView = (AdView)findViewById(R.id.adView);
				if (gdpr) {
					mAdView.loadAd(new AdRequest.Builder().build());
				} else {
					//Запрос неперсонализированной рекламы
					Bundle extras2 = new Bundle();
					extras2.putString("npa", "1");
					mAdView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras2).build());
				}
			}else{
				// When offline, the ad view is hidden and mAdView stays null, so later lifecycle
				// methods make no ad calls.
				findViewById(R.id.adView).setVisibility(View.GONE);
			}
		}catch(Exception e){
			mAdView = null;
		}
		
		//инфлейтим шаблон страны
		country = LayoutInflater.from(this).inflate(R.layout.templatecountry, null, false);
		
		m_TV_Money = (TextView) findViewById(R.id.textView);
		m_TV_Corruption = (TextView) findViewById(R.id.textView2);
		m_TV_Popularity = (TextView) findViewById(R.id.textView4);
		m_MapButton = (LinearLayout) findViewById(R.id.map);
		m_AttackCountry = (LinearLayout) findViewById(R.id.button);
		m_warningCorruption = (ImageView) findViewById(R.id.imageView2);
		m_warningPopuplarity = (ImageView) findViewById(R.id.imageView4);
		
		// Both warning icons start hidden. The first tick's UI runnable shows them when corruption
		// reaches 50 or popularity falls to 30 or below.
		m_warningCorruption.setVisibility(View.GONE);
		m_warningPopuplarity.setVisibility(View.GONE);
		
		m_COST_LEVEL_TANK = (TextView) findViewById(R.id.textView52);
		m_COST_LEVEL_HELICOPTER = (TextView) findViewById(R.id.textView50);
		m_COST_LEVEL_ISTREBITEL = (TextView) findViewById(R.id.textView51);
		m_COST_LEVEL_KREISER = (TextView) findViewById(R.id.textView54);
		m_COST_LEVEL_SUBMARYNA = (TextView) findViewById(R.id.textView55);
		m_COST_LEVEL_RAKETA = (TextView) findViewById(R.id.textView53);
		
		m_AMOUNT_LEVEL_TANK = (TextView) findViewById(R.id.m_AMOUNT_LEVEL_TANK);
		m_AMOUNT_LEVEL_HELICOPTER = (TextView) findViewById(R.id.m_AMOUNT_LEVEL_HELICOPTER);
		m_AMOUNT_LEVEL_ISTREBITEL = (TextView) findViewById(R.id.m_AMOUNT_LEVEL_ISTREBITEL);
		m_AMOUNT_LEVEL_KREISER = (TextView) findViewById(R.id.m_AMOUNT_LEVEL_KREISER);
		m_AMOUNT_LEVEL_SUBMARYNA = (TextView) findViewById(R.id.m_AMOUNT_LEVEL_SUBMARYNA);
		m_AMOUNT_LEVEL_RAKETA = (TextView) findViewById(R.id.m_AMOUNT_LEVEL_RAKETA);
		
		m_TV_ATACK = (TextView) findViewById(R.id.textView420);
		m_TV_DEFENSE = (TextView) findViewById(R.id.textView42);
		
		// Must run after the text views above are found, because it writes the attack and defence
		// labels when a saved nachshtaba row exists. It must also run after the template
		// inflation, because it fills m_Country and m_CountryChance from that view.
		initDataForWAR();
		
		//проверка на первое создание записи
		SQLiteDatabase m_db = DBHelper.getInstance(m_Context).getWritableDatabase();
		// On a first run the generalstaff table is empty, so the starting costs and levels from
		// the field initializers are inserted. Otherwise the stored row replaces them.
		// RecodDataGeneralStaff later saves to the row with id = 1.
		Cursor m_cursorDB = m_db.query("generalstaff", null, null, null, null, null, null);
		if(m_cursorDB!=null&&m_cursorDB.getCount()<1&&!m_cursorDB.moveToFirst()){
			Log.e("GeneralStaff", "CREATE DB BUILD");
			m_db.beginTransaction();
			try {
				ContentValues val = new ContentValues();
				// Costs are stored as BigDecimal strings so that repeated doubling keeps exact
				// digits; the load branch below parses them back with new BigDecimal.
				val.put("costtank", m_COST_LEVEL_TANK_BigD.toString());
				val.put("amounttank", m_AMOUNT_LEVEL_TANK_INT);
				val.put("costhelicopter", m_COST_LEVEL_HELICOPTER_BigD.toString());
				val.put("amounthelicopter", m_AMOUNT_LEVEL_HELICOPTER_INT);
				val.put("costistrebitel", m_COST_LEVEL_ISTREBITEL_BigD.toString());
				val.put("amountistrebitel", m_AMOUNT_LEVEL_ISTREBITEL_INT);
				val.put("costkreyser", m_COST_LEVEL_KREISER_BigD.toString());
				val.put("amountkreyser", m_AMOUNT_LEVEL_KREISER_INT);
				val.put("costsubmarina", m_COST_LEVEL_SUBMARYNA_BigD.toString());
				val.put("amountsubmarina", m_AMOUNT_LEVEL_SUBMARYNA_INT);
				val.put("costbalistychna", m_COST_LEVEL_RAKETA_BigD.toString());
				val.put("amountbalistychna", m_AMOUNT_LEVEL_RAKETA_INT);
				// The insert runs inside a transaction that is marked successful only after the
				// insert returns; endTransaction in the finally block commits or rolls back
				// accordingly.
				m_db.insert("generalstaff", null, val);
		        m_db.setTransactionSuccessful();
		    } finally {
		        m_db.endTransaction();    
		    }
		}else if(m_cursorDB!=null&&m_cursorDB.moveToFirst()){
			Log.e("GeneralStaff", "DB NOT EMPTY");
			m_COST_LEVEL_TANK_BigD = new BigDecimal(m_cursorDB.getString(m_cursorDB.getColumnIndex("costtank")));
			m_COST_LEVEL_HELICOPTER_BigD = new BigDecimal(m_cursorDB.getString(m_cursorDB.getColumnIndex("costhelicopter")));
			m_COST_LEVEL_ISTREBITEL_BigD = new BigDecimal(m_cursorDB.getString(m_cursorDB.getColumnIndex("costistrebitel")));
			m_COST_LEVEL_KREISER_BigD = new BigDecimal(m_cursorDB.getString(m_cursorDB.getColumnIndex("costkreyser")));
			m_COST_LEVEL_SUBMARYNA_BigD = new BigDecimal(m_cursorDB.getString(m_cursorDB.getColumnIndex("costsubmarina")));
			m_COST_LEVEL_RAKETA_BigD = new BigDecimal(m_cursorDB.getString(m_cursorDB.getColumnIndex("costbalistychna")));
			
			// Levels are read as ints. Together with the costs parsed above, they overwrite every
			// initializer, so the defaults matter only for a brand-new save.
			m_AMOUNT_LEVEL_TANK_INT = m_cursorDB.getInt(m_cursorDB.getColumnIndex("amounttank"));
			m_AMOUNT_LEVEL_HELICOPTER_INT = m_cursorDB.getInt(m_cursorDB.getColumnIndex("amounthelicopter"));
			m_AMOUNT_LEVEL_ISTREBITEL_INT = m_cursorDB.getInt(m_cursorDB.getColumnIndex("amountistrebitel"));
			m_AMOUNT_LEVEL_KREISER_INT = m_cursorDB.getInt(m_cursorDB.getColumnIndex("amountkreyser"));
			m_AMOUNT_LEVEL_SUBMARYNA_INT = m_cursorDB.getInt(m_cursorDB.getColumnIndex("amountsubmarina"));
			m_AMOUNT_LEVEL_RAKETA_INT = m_cursorDB.getInt(m_cursorDB.getColumnIndex("amountbalistychna"));
			
			// Labels show the cost with a leading minus and shortened by foundStringNumber. For
			// example, a stored cost of 200000 becomes "-200.0k", and level 3 becomes the
			// leveltechniqs string followed by 3.
			String strCOST_LEVEL_TANK = "-"+foundStringNumber(m_COST_LEVEL_TANK_BigD);
			m_COST_LEVEL_TANK.setText(strCOST_LEVEL_TANK);
			String strAMOUNT_LEVEL_TANK = getResources().getString(R.string.leveltechniqs)+m_AMOUNT_LEVEL_TANK_INT;
			m_AMOUNT_LEVEL_TANK.setText(strAMOUNT_LEVEL_TANK);
			
			String strCOST_LEVEL_HELICOPTER = "-"+foundStringNumber(m_COST_LEVEL_HELICOPTER_BigD);
			m_COST_LEVEL_HELICOPTER.setText(strCOST_LEVEL_HELICOPTER);
			String strAMOUNT_LEVEL_HELICOPTER = getResources().getString(R.string.leveltechniqs)+m_AMOUNT_LEVEL_HELICOPTER_INT;
			m_AMOUNT_LEVEL_HELICOPTER.setText(strAMOUNT_LEVEL_HELICOPTER);
			
			String strCOST_LEVEL_ISTREBITEL = "-"+foundStringNumber(m_COST_LEVEL_ISTREBITEL_BigD);
			m_COST_LEVEL_ISTREBITEL.setText(strCOST_LEVEL_ISTREBITEL);
			String strAMOUNT_LEVEL_ISTREBITEL = getResources().getString(R.string.leveltechniqs)+m_AMOUNT_LEVEL_ISTREBITEL_INT;
			m_AMOUNT_LEVEL_ISTREBITEL.setText(strAMOUNT_LEVEL_ISTREBITEL);

			String strCOST_LEVEL_KREISER = "-"+foundStringNumber(m_COST_LEVEL_KREISER_BigD);
			m_COST_LEVEL_KREISER.setText(strCOST_LEVEL_KREISER);
			String strAMOUNT_LEVEL_KREISER = getResources().getString(R.string.leveltechniqs)+m_AMOUNT_LEVEL_KREISER_INT;
			m_AMOUNT_LEVEL_KREISER.setText(strAMOUNT_LEVEL_KREISER);
			
			String strCOST_LEVEL_SUBMARYNA = "-"+foundStringNumber(m_COST_LEVEL_SUBMARYNA_BigD);
			m_COST_LEVEL_SUBMARYNA.setText(strCOST_LEVEL_SUBMARYNA);
			String strAMOUNT_LEVEL_SUBMARYNA = getResources().getString(R.string.leveltechniqs)+m_AMOUNT_LEVEL_SUBMARYNA_INT;
			m_AMOUNT_LEVEL_SUBMARYNA.setText(strAMOUNT_LEVEL_SUBMARYNA);

			String strCOST_LEVEL_RAKETA = "-"+foundStringNumber(m_COST_LEVEL_RAKETA_BigD);
			m_COST_LEVEL_RAKETA.setText(strCOST_LEVEL_RAKETA);
			String strAMOUNT_LEVEL_RAKETA = getResources().getString(R.string.leveltechniqs)+m_AMOUNT_LEVEL_RAKETA_INT;
			m_AMOUNT_LEVEL_RAKETA.setText(strAMOUNT_LEVEL_RAKETA);
		}
		// The cursor is closed whichever branch ran, including the insert branch that never read
		// from it.
		if(m_cursorDB!=null){
			m_cursorDB.close();
		}
		
		SQLiteDatabase m_dbArmy = DBHelper.getInstance(m_Context).getWritableDatabase();
		// Army ratings come from the army table when it has a row. With no row, the field
		// initializers stay; they sum to 14 and enter the strength formula doubled, as 28.
		Cursor m_cursorArmy = m_dbArmy.query("army", null, null, null, null, null, null);
		if(m_cursorArmy!=null&&m_cursorArmy.getCount()>0&&m_cursorArmy.moveToFirst()){
			Log.e("GeneralStaff", "CURSOR");
			// Ratings are read as floats from the first row only; any further rows are ignored.
			m_Rating_Suhoputni = m_cursorArmy.getFloat(m_cursorArmy.getColumnIndex("suhoputni"));
			m_Rating_Aviation = m_cursorArmy.getFloat(m_cursorArmy.getColumnIndex("aviation"));
			m_Rating_PPO = m_cursorArmy.getFloat(m_cursorArmy.getColumnIndex("ppo"));
			m_Rating_SSO = m_cursorArmy.getFloat(m_cursorArmy.getColumnIndex("sso"));
			m_Rating_VMS = m_cursorArmy.getFloat(m_cursorArmy.getColumnIndex("vms"));
			m_Rating_Kapelanstvo = m_cursorArmy.getFloat(m_cursorArmy.getColumnIndex("kapelanstvo"));
			m_Rating_Medytsyna = m_cursorArmy.getFloat(m_cursorArmy.getColumnIndex("medytsyna"));
		}
		if(m_cursorArmy!=null) m_cursorArmy.close();
		
		
		//проверка на существование ЯДЕРНОЙ ПРОГРАМИ
		m_LL_nuclearprogramm = (LinearLayout) findViewById(R.id.nuclearprogramm);
		SQLiteDatabase m_dbWinGame = DBHelper.getInstance(m_Context).getWritableDatabase();
		// Any row in nuclearbomb hides the program button. Both the in-game payment and the
		// billing callback insert such a row, so once the program is obtained the button stays
		// hidden for that save.
		Cursor m_cursorWinGame = m_dbWinGame.query("nuclearbomb", null, null, null, null, null, null);
		if(m_cursorWinGame!=null&&m_cursorWinGame.getCount()>0&&m_cursorWinGame.moveToFirst()){
			m_LL_nuclearprogramm.setVisibility(View.GONE);
		}
		if(m_cursorWinGame!=null) m_cursorWinGame.close();
		
		//ПОКУПКА БОМБЫ
		if (!BillingProcessor.isIabServiceAvailable(this)) {
	      showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
	    }
		// The availability check above only shows a toast; the processor is still constructed. Its
		// purchase handler performs the same unlock as the in-game payment in onClick, inserting a
		// nuclearbomb row with status 1 and hiding the program layout, but without charging game
		// money.
		bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
            	 showToast("Thank you for your purchase");
            	 SQLiteDatabase m_dbWinGame = DBHelper.getInstance(m_Context).getWritableDatabase();
     		 	 m_dbWinGame.beginTransaction();
     		 	 try {
     			 	ContentValues val = new ContentValues();
     			 	val.put("status", 1);
     			 	m_dbWinGame.insert("nuclearbomb", null, val);
     			 	m_dbWinGame.setTransactionSuccessful();
     		 	 } finally {
     			 	m_dbWinGame.endTransaction();    
     		 	 }
     		 	m_LL_nuclearprogramm.setVisibility(View.GONE);
            }

            @Override
            public void onPurchaseHistoryRestored() {
                // Restoring history only logs the owned product ids. It inserts no nuclearbomb
                // row, so the unlock depends on onProductPurchased.
                for(String sku : bp.listOwnedProducts()) {
                	Log.d("GeneralStaff", "Owned Managed Product: " + sku);
                } 
            }

            // Billing errors are ignored: no message is shown and no retry follows.
            @Override
            public void onBillingError(int errorCode, Throwable error) {

            }

            // Nothing waits for initialization; BuyNuclearProgramm calls bp directly whenever the
            // button is pressed.
            @Override
            public void onBillingInitialized() {
            	
            }
        });
    }
	/**
	 * Created at the end of onCreate and released in onDestroy; BuyNuclearProgramm and
	 * onActivityResult use it in between.
	 */
	private BillingProcessor bp;
    private void showToast(String message) { Toast.makeText(this, message, Toast.LENGTH_LONG).show(); }

    /**
     * The purchase flow started by BuyNuclearProgramm returns here. The result goes to the billing
     * library first, and only results it does not handle reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
        	super.onActivityResult(requestCode, resultCode, data);
        }
    }
	/**
	 * Appears at most once per save, because RecoverTimer sets userWin only while the userWin
	 * table is empty and inserts a row at the same moment. The positive button wipes the database
	 * and relaunches. The negative button just closes the dialog; the timer is untouched, so play
	 * continues.
	 */
	private void UserWin(){
		AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
		builder.setTitle(getResources().getString(R.string.PEREMOHA));
		builder.setMessage(getResources().getString(R.string.MsgPEREMOHA));
		builder.setPositiveButton(getResources().getString(R.string.ZANOVO), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id){
            	// The timer is cancelled and the DBHelper closed before deleteDatabase, so no
            	// further tick opens the file being removed. The file name passed here is the one
            	// the whole save lives in.
            	if(myTimer!=null) myTimer.cancel();
            	myTimer = null;
            	DBHelper.getInstance(m_Context).close();
            	deleteDatabase("DBRussia");
            	// The package's launch intent with FLAG_ACTIVITY_CLEAR_TOP restarts from the
            	// launcher activity. When this screen is entered again, its insert-if-empty paths
            	// write fresh default rows.
            	Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            	mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(mStartActivity); 
            }
		});
		builder.setNegativeButton(getResources().getString(R.string.PRODOVZHYTY), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
		});
		builder.show();
	}
	/**
	 * Unlike UserWin, this deletes the save at once, before the player answers. The timer is
	 * stopped first, so the closing of the helper and the deletion do not race with a tick.
	 */
	private void UserLose(){
		if(myTimer!=null) myTimer.cancel();
    	myTimer = null;
    	DBHelper.getInstance(m_Context).close();
    	deleteDatabase("DBRussia");
		
		// These match the field initializers except popularity, which becomes 50 instead of the -1
		// marker. They are the totals onPause will pass to RecordMainData once the relaunch pauses
		// this screen.
		m_MONEY = new BigDecimal("1000");
		m_PLUSPLUS = 1;
		m_CORRUPTION = 0;
		m_CORRUPTIONKoff = 200;
		m_POPULARITY = 50;	
		
    	AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
    	builder.setTitle(getResources().getString(R.string.PROGRASH));
    	builder.setMessage(getResources().getString(R.string.MsgPROGRASH));
		// The only button and the cancel listener both relaunch, so there is no way to keep
		// playing from this dialog.
		builder.setPositiveButton(getResources().getString(R.string.ZANOVO), new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int id) {
				Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            	mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(mStartActivity); 
            }
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            	Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            	mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(mStartActivity); 
            }
		});
        builder.show();
	}
	/**
	 * Same stop, wipe, reset and relaunch as UserLose, with a different message. It is reached
	 * from the president roll in RecoverTimer.
	 */
	private void UserPresidentDied(){
		if(myTimer!=null) myTimer.cancel();
		myTimer = null;
    	DBHelper.getInstance(m_Context).close();
    	deleteDatabase("DBRussia");
    	
    	m_MONEY = new BigDecimal("1000");
		m_PLUSPLUS = 1;
		m_CORRUPTION = 0;
		m_CORRUPTIONKoff = 200;
		m_POPULARITY = 50;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
    	builder.setTitle(getResources().getString(R.string.PROGRASH));
    	builder.setMessage(getResources().getString(R.string.VBYLY));
    	builder.setPositiveButton(getResources().getString(R.string.ZANOVO), new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int id) {
				Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            	mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(mStartActivity); 
            }
		});
    	builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            	Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            	mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(mStartActivity); 
            }
		});
        builder.show();
	}
	/**
	 * Same stop, wipe, reset and relaunch as UserLose. It is reached when initStartData sets
	 * m_StatusPlayer, which happens when the saved timestamp is in the future or more than
	 * 31536000 seconds (365 days) old.
	 */
	private void PresidentLie(){
		if(myTimer!=null) myTimer.cancel();
		myTimer = null;
    	DBHelper.getInstance(m_Context).close();
    	deleteDatabase("DBRussia");
    	
    	m_MONEY = new BigDecimal("1000");
		m_PLUSPLUS = 1;
		m_CORRUPTION = 0;
		m_CORRUPTIONKoff = 200;
		m_POPULARITY = 50;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
    	builder.setTitle(getResources().getString(R.string.PROGRASH));
    	builder.setMessage(getResources().getString(R.string.presidentlie));
    	builder.setPositiveButton(getResources().getString(R.string.ZANOVO), new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int id) {
				Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            	mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(mStartActivity); 
            }
		});
    	builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            	Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            	mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(mStartActivity); 
            }
		});
        builder.show();
	}
	/**
	 * Same stop, wipe, reset and relaunch as UserLose. It is called only from CountryAttackUkraine
	 * after a lost defence roll.
	 */
	private void UserLoseWAR(){
		if(myTimer!=null) myTimer.cancel();
		myTimer = null;
    	DBHelper.getInstance(m_Context).close();
    	deleteDatabase("DBRussia");
    	
    	m_MONEY = new BigDecimal("1000");
		m_PLUSPLUS = 1;
		m_CORRUPTION = 0;
		m_CORRUPTIONKoff = 200;
		m_POPULARITY = 50;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
    	builder.setTitle(getResources().getString(R.string.PROGRASH));
    	builder.setMessage(getResources().getString(R.string.warlose));
    	builder.setPositiveButton(getResources().getString(R.string.ZANOVO), new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int id) {
				Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            	mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(mStartActivity); 
            }
		});
    	builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            	Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            	mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(mStartActivity); 
            }
		});
        builder.show();
	}
	/**
	 * Price of the pay-off option, drawn anew each time CountryAttackUkraine opens. Every
	 * non-fighting exit subtracts it, and onPause also subtracts it when it abandons a pending
	 * prompt.
	 */
	private int costOurWin;
	/**
	 * m_newWar and m_confirmDialog hold the two prompts so that onPause can dismiss whichever is
	 * open.
	 */
	private Dialog m_newWar = null;
	private Dialog m_confirmDialog = null;
	/**
	 * Stops the timer while the prompt is open, so no new ticks pile up behind it. Every path that
	 * does not end the game clears warUkraine and restarts the timer with RecoverTimer. A lost
	 * fight goes to UserLoseWAR instead and leaves the timer stopped.
	 */
	private void CountryAttackUkraine(final int chance, final String namecountry){
		if(myTimer!=null) myTimer.cancel();
		myTimer = null;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
    	builder.setTitle(namecountry);
    	builder.setMessage(getResources().getString(R.string.panprezident)+namecountry+getResources().getString(R.string.panprezident1)+(chance)+getResources().getString(R.string.panprezident2));
    	// The cost is a random value below int(m_PLUSPLUS * 60) plus m_PLUSPLUS * 20, truncated to
    	// int. At m_PLUSPLUS 2 that is 0..119 plus 40, so 40..159. Random.nextInt needs a positive
    	// bound, so this throws when m_PLUSPLUS is below 1/60.
    	costOurWin = (int)(rand.nextInt((int)(m_PLUSPLUS*60))+m_PLUSPLUS*20);
    	String buttonZaplatyty = getResources().getString(R.string.zaplatyty)+costOurWin;
    	builder.setPositiveButton(getResources().getString(R.string.nastup), new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int id) {
			// Drops the reference to the first prompt before the confirmation opens, so onPause
			// has only m_confirmDialog left to close.
			if(m_newWar != null){
				m_newWar.dismiss();
				m_newWar = null;
			}
			
			AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
			builder1.setTitle(getResources().getString(R.string.vyvpevneni));
			builder1.setMessage(getResources().getString(R.string.risk1));
				
			// In the confirmation, the positive button carries the cost and pays, while the
			// negative button fights.
			builder1.setPositiveButton(getResources().getString(R.string.ni)+", -"+costOurWin, new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int id) {
			        	//отнимаем что потратили
			    	 	m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(costOurWin)));
			    	 	
			    	 	// Paying also costs 0.00 to 0.99 popularity, and popularity is never taken
			    	 	// below 0.
			    	 	float minPopularity = rand.nextInt(100)/100f;
						if((m_POPULARITY -minPopularity) < 0){
							m_POPULARITY = 0;
						}else{
							m_POPULARITY -= minPopularity;
						}
						
						// warUkraine must be false before RecoverTimer runs, because the first
						// tick fires at once and its UI runnable reopens this prompt whenever the
						// flag is still set.
						warUkraine = false;	//чтобы не зацикливалось
				    	// myTimer is null here because the prompt cancelled it. A cancelled Timer
				    	// cannot schedule again, so a new instance is required.
				    	if(myTimer==null){
							myTimer = new Timer();
				    	}
			    		RecoverTimer();
			        }
				});
					
				// This button fights. The roll compares against the chance passed in from the tick
				// that rolled the war.
				builder1.setNegativeButton(getResources().getString(R.string.tak), new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int id) {
			        	// The fight succeeds when a roll of 0..99 is at most chance, so chance 30
			        	// wins on 31 of the 100 values. A win adds 0.00 to 1.99 popularity, capped
			        	// at 100.
			        	int winChance = rand.nextInt(100);
					     if(winChance <= chance){
					     	m_POPULARITY+=rand.nextInt(200)/100f;
					    	if(m_POPULARITY>100) m_POPULARITY = 100;
					    	AlertDialog.Builder builderUkr = new AlertDialog.Builder(m_Context);
					    	builderUkr.setTitle(getResources().getString(R.string.win));
					     	builderUkr.setMessage(getResources().getString(R.string.youwin));
					     	
					     	warUkraine = false;//чтобы не зацикливалось
					     	if(myTimer==null){
								myTimer = new Timer();
					    	}
					     	// A win shows its message and restarts ticks immediately; fighting
					     	// charges no money.
					     	builderUkr.show();
					     	RecoverTimer();
					    }else{//UserLoseWAR
					    	// A lost fight costs 0, 1 or 2 popularity and ends the game through
					    	// UserLoseWAR; the timer is not restarted.
					    	float minPopularity = rand.nextInt(3);//small loose
					    	if((m_POPULARITY -minPopularity) < 0){
								m_POPULARITY = 0;
							}else{
								m_POPULARITY -= minPopularity;
							}
					    	
					    	warUkraine = false;//чтобы не зацикливалось
					    	UserLoseWAR();
					    }
			        }
				});
				
				// Backing out of the confirmation counts as paying: it applies the same charge,
				// popularity loss and restart as the positive button.
				builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						//отнимаем что потратили
			    	 	m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(costOurWin)));
			    	 	
			    	 	float minPopularity = rand.nextInt(100)/100f;
						if((m_POPULARITY -minPopularity) < 0){
							m_POPULARITY = 0;
						}else{
							m_POPULARITY -= minPopularity;
						}
						
						warUkraine = false;	//чтобы не зацикливалось
				    	if(myTimer==null){
							myTimer = new Timer();
				    	}
			    		RecoverTimer();
					}
				});
        		m_confirmDialog = builder1.show();
		   }
    });
    // The first prompt's negative button pays straight away, with no confirmation.
    builder.setNegativeButton(buttonZaplatyty, new DialogInterface.OnClickListener() {
		@Override
        public void onClick(DialogInterface dialog, int id) {
			//отнимаем что потратили
    	 	m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(costOurWin)));
    	 	
    	 	float minPopularity = rand.nextInt(100)/100f;
			if((m_POPULARITY -minPopularity) < 0){
				m_POPULARITY = 0;
			}else{
				m_POPULARITY -= minPopularity;
			}
				
			warUkraine = false;	//чтобы не зацикливалось
	    	if(myTimer==null){
				myTimer = new Timer();
	    	}
    		RecoverTimer();
        }
	});
    
    // Cancelling the first prompt also pays, so closing it never avoids the charge.
    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			//отнимаем что потратили
    	 	m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(costOurWin)));
    	 	
    	 	float minPopularity = rand.nextInt(100)/100f;
			if((m_POPULARITY -minPopularity) < 0){
				m_POPULARITY = 0;
			}else{
				m_POPULARITY -= minPopularity;
			}
				
			warUkraine = false;	//чтобы не зацикливалось
	    	if(myTimer==null){
				myTimer = new Timer();
	    	}
    		RecoverTimer();
		}
	});

    // The shown dialog is kept so that onPause can dismiss it.
    m_newWar = builder.show();
	}	
	
	@Override
	protected void onDestroy() {
	    // Releases the ad view and the billing connection, then drops queued tick runnables so
	    // that none of them shows a dialog for a destroyed activity.
	    if(mAdView!=null) mAdView.destroy();
	    if (bp != null) {
	        bp.release();
	    }
	    uiHandler.removeCallbacksAndMessages(null);
	    super.onDestroy();
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    if(mAdView!=null) mAdView.pause();
	    // Cancelling stops further ticks. A tick runnable already queued in uiHandler can still
	    // run afterwards.
	    if(myTimer!=null) myTimer.cancel();
	    myTimer = null;
	    
	    // A prompt left open when the screen pauses is settled as a payment of costOurWin, without
	    // the popularity loss the pay buttons apply, and both prompts are dismissed.
	    if(warUkraine){
			m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(costOurWin)));
			
			warUkraine = false;
			if(m_newWar != null){
				m_newWar.dismiss();
				m_newWar = null;
			}
			if(m_confirmDialog != null){
				m_confirmDialog.dismiss();
				m_confirmDialog = null;
			}
		}
	    
	    // Saving runs after the pending charge, so the stored money includes it. The three writers
	    // touch different tables, so their order does not affect the result.
	    RecordMainData();
	    RecordDataWarAndTechnics();
	    RecodDataGeneralStaff();
	    Log.e("GeneralStaff", "ONPAUSE");
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    if(mAdView!=null) mAdView.resume();
	    // A fresh Timer is needed because onPause cancelled the old one. initStartData must load
	    // the saved totals before RecoverTimer, whose first tick runs with no delay.
	    myTimer = new Timer();
		initStartData();
		RecoverTimer();
	}
	/**
	 * Schedules the game tick with delay 0, then every 1000 ms on the Timer's own thread. The task
	 * changes the shared fields and queries SQLite directly, and hands everything that touches
	 * views or dialogs to uiHandler. It requires myTimer to be a live Timer that has not been
	 * cancelled.
	 */
	private void RecoverTimer(){
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				int ChancePresidentDied;
				int ChanceTechnogenKatastroph;
				int ChanceWAR;
				int CostTechKatastroph = 0;
				int IDTechSituation = 0;
				int IDCity = 0;
				int PeopleDied = 0;
				int PeoplePovrezhdeno = 0;
				int catastrophaOrPusto;
				int chance = 0;
								
				boolean userLose;
				boolean presidentDied = false;
				boolean statusCountry = false;
				boolean userWin;
				String nameCountry = "";
				
				// This timestamp and time5 to time8 below only feed log lines that measure each
				// step; no game rule reads them.
				long time = System.currentTimeMillis();
				// Corruption grows each tick by (a random value below m_CORRUPTIONKoff, plus 35) /
				// 10000. At the default 200 that is 0.0035 to 0.0234 points. m_CORRUPTIONKoff must
				// be positive, or nextInt throws.
				float adder = (rand.nextInt(m_CORRUPTIONKoff)+35);
				adder/=10000;	 
				Log.e("GeneralStaff", "m_CORRUPTIONKoff = "+m_CORRUPTIONKoff);
				if(m_CORRUPTION+adder<=100){
					m_CORRUPTION += adder;
				}else{
					m_CORRUPTION = 100;
				}
				// Income per tick is m_PLUSPLUS scaled by the share not lost to corruption.
				// Corruption 20 and m_PLUSPLUS 2 give 0.8 * 2 = 1.6, and at corruption 100 income
				// stops.
				float finallyplus = (100-m_CORRUPTION)/100*m_PLUSPLUS;
				
				// The float goes through Float.toString, so the BigDecimal gets the float's short
				// decimal form instead of its full binary expansion.
				m_MONEY = m_MONEY.add(new BigDecimal(Float.toString(finallyplus)));

				m_POPULARITY = m_POPULARITY -0.0015f; //- 5.4 ЗА ЧАС
				Log.e("GeneralStaff", "m_POPULARITY = "+m_POPULARITY);
				// The drift above can only reach the lower bound; the upper clamp covers values
				// raised elsewhere before this tick.
				if(m_POPULARITY>100){
					m_POPULARITY = 100;
				}else if(m_POPULARITY<0){
					m_POPULARITY = 0;
				}
								
				// Texts are built here on the timer thread and handed over as final strings.
				// 1234.5 formats as "1,234.50", and with m_PLUSPLUS 2 the label reads "1,234.50
				// (+2.00)". Both formatters use the default locale, so separators can differ.
				DecimalFormat fnum_money = new DecimalFormat("#,###.00");
				String strMoney = fnum_money.format(m_MONEY);
				String strCorruption = String.format("%.01f", m_CORRUPTION);
				String strPopularity = String.format("%.01f", m_POPULARITY);
				strMoney = strMoney + " (+" + String.format("%.02f", m_PLUSPLUS) + ")";
				strCorruption += "%";
				strPopularity += "%";
				time = System.currentTimeMillis()-time;
				Log.e("GeneralStaff", "time5 = "+time);
				
				//ПРОЦЕНТ КАТАСТРОФ
				long time5 = System.currentTimeMillis();
				// A catastrophe needs a roll below 6 of 1000 per tick. Its damage is a random
				// value below int(m_PLUSPLUS * 30), so at m_PLUSPLUS 2 it is 0..59. The city and
				// situation indexes pick the message texts from the MyApplication arrays.
				ChanceTechnogenKatastroph = rand.nextInt(1000);
	        	Log.e("GeneralStaff", "ChanceTechnogenKatastroph = "+ChanceTechnogenKatastroph);
	        	if(ChanceTechnogenKatastroph<6){
	        		IDCity = rand.nextInt(MyApplication.m_City.length);
	        		IDTechSituation = rand.nextInt(MyApplication.m_TechSituation.length);
	        		PeopleDied = rand.nextInt(100);
	        		PeoplePovrezhdeno = rand.nextInt(500);
					float costTK = m_PLUSPLUS*30;
					CostTechKatastroph = rand.nextInt((int)costTK);
					catastrophaOrPusto = 1;
	        	}else{
	        		// 2 means nothing happened; only 1 makes the UI runnable show the catastrophe
	        		// dialog.
	        		catastrophaOrPusto = 2;
	        	}
	        	time5 = System.currentTimeMillis()-time5;
	        	Log.e("GeneralStaff", "time6 = "+time5);  
				
				long time6 = System.currentTimeMillis();
	        	// An incoming war needs a roll below 9 of 5000 per tick, and then WAR must report
	        	// a country. Only then is warUkraine set with that country's chance and name, and
	        	// the UI runnable opens the prompt.
	        	ChanceWAR = rand.nextInt(5000);
	        	Log.e("GeneralStaff", "ChanceWAR = "+ChanceWAR+" warUkraine = "+warUkraine);  
	        	if(ChanceWAR<9){
	        		WAR mWAR = new WAR(m_Context);
	        		statusCountry = mWAR.isCountryOnMap(); //ПРОВЕРКА НА СТРАНУ + ЗАПУСК ВОЙНЫ
		       		Log.e("GeneralStaff", "statusCountry = "+statusCountry);  
		       		if(statusCountry){
		       			chance = mWAR.getChanceWin();
		       			nameCountry = mWAR.returnCountryName();
		       			warUkraine = true;
		       		}
	        	}
	        	
	        	
	        	//ПРОЦЕНТ ПОБЕДЫ
				SQLiteDatabase db_user_win = DBHelper.getInstance(m_Context).getWritableDatabase();
				// The win check runs only while userWin has no row. Popularity above 99 inserts a
				// row with win 0 and reports the win once; after that, the existing row keeps
				// userWin false until the database is wiped.
				Cursor cursor = db_user_win.query("userWin", null, null, null, null, null, null);
				if(cursor!=null&&cursor.getCount()<1&&!cursor.moveToFirst()){
					if(m_POPULARITY>99){
						userWin = true;
					}else{
						userWin = false;
					}
					if(userWin){
						db_user_win.beginTransaction();
					 	try {
						 	ContentValues val = new ContentValues();
						 	val.put("win", 0);
						 	db_user_win.insert("userWin", null, val);
							db_user_win.setTransactionSuccessful();
					 	} finally {
							db_user_win.endTransaction();    
					 	}
		    		}
				}else{
					userWin = false;
				}
				if(cursor!=null) cursor.close();
				time6 = System.currentTimeMillis()-time6;
				Log.e("GeneralStaff", "time7 = "+time6);
		        
		        //ПРОЦЕНТ ДЕФОЛТА
				long time7 = System.currentTimeMillis();
		        // Collapse can happen only at popularity 30 or below, when a roll of 0..999 falls
		        // under 40 minus popularity. Popularity 30 gives 10 in 1000 per tick, and
		        // popularity 0 gives 40 in 1000.
		        if(m_POPULARITY<=30){
		        	int ChanceUserLose = rand.nextInt(1000);
					float resDef = 40 - m_POPULARITY;
					if(ChanceUserLose<resDef){
						userLose = true;
					}else{
						userLose = false;
					}
		        }else{
		        	userLose = false;
		        }
		        time7 = System.currentTimeMillis()-time7;
				Log.e("GeneralStaff", "time8 = "+time7);

				//ПРОЦЕНТ СМЕРТИ ПРЕЗИДЕНТА
				long time8 = System.currentTimeMillis();
					// With a police row whose president value is below 0.5, each tick has a 50 in
					// 1000 chance of the president dying. With no row, or a value of 0.5 or more,
					// presidentDied stays false.
					SQLiteDatabase mPolice = DBHelper.getInstance(m_Context).getWritableDatabase();
					Cursor m_cursorPolice = mPolice.query("police", null, null, null, null, null, null);
					if(m_cursorPolice!=null&&m_cursorPolice.getCount()>0&&m_cursorPolice.moveToFirst()){
						Log.e("GeneralStaff", "m_cursorDB.getFloatPresident = "+m_cursorPolice.getFloat(m_cursorPolice.getColumnIndex("president")));
						if(m_cursorPolice.getFloat(m_cursorPolice.getColumnIndex("president"))<0.5){
							ChancePresidentDied = rand.nextInt(1000);
				       		Log.e("GeneralStaff", "ChancePresidentDied = "+ChancePresidentDied);
				       		if(ChancePresidentDied<50){
				       			presidentDied = true;
				       		}else{
				       			presidentDied = false;
				       		}
				       	}
					}
					if(m_cursorPolice!=null) m_cursorPolice.close();
				time8 = System.currentTimeMillis()-time8;
				Log.e("GeneralStaff", "time9 = "+ (time8));
		        
	        	//UI
	        	final boolean finalPresidentDied = presidentDied;
				// Results are copied into final locals because the anonymous Runnable can capture
				// only final values.
				final String CORRUPTION = strCorruption;
				final String POPULARITY = strPopularity;
				final String MONEY = strMoney;
				final boolean finalUserWin = userWin;
				final boolean finalUserLose = userLose;
				final boolean finalcatastrophaOrPusto;
				
				final int finalIDCity = IDCity;
				final int finalIDTechSituation = IDTechSituation;
				final int finalPeopleDied = PeopleDied;
				final int finalPeoplePovrezhdeno = PeoplePovrezhdeno;
				final int finalCostTK = CostTechKatastroph;
				final int finalChance = chance;
				final String finalNameCountry = nameCountry;
				if(catastrophaOrPusto==1){
					finalcatastrophaOrPusto = true;
				}else{
					finalcatastrophaOrPusto = false;
				}
				// Runs on the main thread. Within one tick, only the first true case among win,
				// collapse, president death and catastrophe acts. Labels and warning icons update
				// regardless, and the catastrophe cost is subtracted here rather than on the timer
				// thread.
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						if(finalUserWin){
							UserWin();
						}else if(finalUserLose){
							UserLose();
						}else if(finalPresidentDied){
							UserPresidentDied();
						}else if(finalcatastrophaOrPusto){
							AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
							builder.setTitle(getResources().getString(R.string.katastrofa)+MyApplication.m_City[finalIDCity]);
							builder.setMessage(MyApplication.m_TechSituation[finalIDTechSituation]+getResources().getString(R.string.inthe)+MyApplication.m_City[finalIDCity]+getResources().getString(R.string.zabralazhytya)+finalPeopleDied+getResources().getString(R.string.cholovikpostrazdalo)+finalPeoplePovrezhdeno+"\n"+getResources().getString(R.string.zbytkyskladaut)+finalCostTK);
							builder.show();
							// The cost is subtracted even when it exceeds the balance, so money
							// can go below zero here.
							m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(finalCostTK)));
						}
						// Corruption of 50 or more shows one warning. Popularity of 30 or less
						// shows the other, the same threshold at which collapse rolls start.
						if(m_CORRUPTION>=50){
							m_warningCorruption.setVisibility(View.VISIBLE);
						}else{
							m_warningCorruption.setVisibility(View.GONE);
						}
						if(m_POPULARITY<=30){
							m_warningPopuplarity.setVisibility(View.VISIBLE);
						}else{
							m_warningPopuplarity.setVisibility(View.GONE);
						}
						m_TV_Money.setText(MONEY);
						m_TV_Corruption.setText(CORRUPTION);
						m_TV_Popularity.setText(POPULARITY);
						// initStartData sets this for an implausible time gap. PresidentLie
						// cancels the timer, so later ticks do not repeat it.
						if(m_StatusPlayer){
							PresidentLie();
						}
						// warUkraine is read when the runnable runs, not captured, so a prompt
						// handler that clears it first keeps a queued tick from reopening the
						// prompt.
						if(warUkraine){
							CountryAttackUkraine(finalChance, finalNameCountry);
						}
					}
				});
			}
		}, 0, 1000);
	}
	/**
	 * Writes the running totals to generalinfo row id = 1, with money as a BigDecimal string and
	 * second as the current time in milliseconds. initStartData later uses that timestamp to pay
	 * income for the time away.
	 */
	private void RecordMainData(){
		//ЗАПИСЫВАЕМ ПОСЛЕ ПАУЗЫ(БЕЗОПАСНОСТЬ)
		SQLiteDatabase m_db = DBHelper.getInstance(m_Context).getWritableDatabase();
		m_db.beginTransaction();
		try {
		    	ContentValues val = new ContentValues();
		    	val.put("money", m_MONEY.toString());
		    	val.put("plusplus", m_PLUSPLUS);
		    	val.put("corruption", m_CORRUPTION);
		    	val.put("korrkoff", m_CORRUPTIONKoff);
		    	// m_POPULARITY keeps its -1 initializer until initStartData loads a row or a reset
		    	// sets 50. The column is skipped while the value is -1, so the stored popularity
		    	// is not overwritten.
		    	if(m_POPULARITY!=-1) val.put("popularity", m_POPULARITY);
		    	val.put("second", System.currentTimeMillis());
		    	// Only the row with id = 1 is updated. If that row does not exist, nothing is
		    	// written and the transaction still commits.
		    	m_db.update("generalinfo", val, "id = 1", null);
		        m_db.setTransactionSuccessful();
		    } finally {
		        m_db.endTransaction();    
		    }
	}
	/**
	 * Saves the upgrade costs and levels to generalstaff row id = 1, using the same columns
	 * onCreate inserts and loads.
	 */
	private void RecodDataGeneralStaff(){
		SQLiteDatabase m_db = DBHelper.getInstance(m_Context).getWritableDatabase();
		m_db.beginTransaction();
		try {
			ContentValues val = new ContentValues();
			val.put("costtank", m_COST_LEVEL_TANK_BigD.toString());
			val.put("amounttank", m_AMOUNT_LEVEL_TANK_INT);
			val.put("costhelicopter", m_COST_LEVEL_HELICOPTER_BigD.toString());
			val.put("amounthelicopter", m_AMOUNT_LEVEL_HELICOPTER_INT);
			val.put("costistrebitel", m_COST_LEVEL_ISTREBITEL_BigD.toString());
			val.put("amountistrebitel", m_AMOUNT_LEVEL_ISTREBITEL_INT);
			val.put("costkreyser", m_COST_LEVEL_KREISER_BigD.toString());
			val.put("amountkreyser", m_AMOUNT_LEVEL_KREISER_INT);
			val.put("costsubmarina", m_COST_LEVEL_SUBMARYNA_BigD.toString());
			val.put("amountsubmarina", m_AMOUNT_LEVEL_SUBMARYNA_INT);
			val.put("costbalistychna", m_COST_LEVEL_RAKETA_BigD.toString());
			val.put("amountbalistychna", m_AMOUNT_LEVEL_RAKETA_INT);
			m_db.update("generalstaff", val, "id = 1", null);
		    m_db.setTransactionSuccessful();
		} finally {
		    m_db.endTransaction();    
		}
	}
	/**
	 * Runs on every resume. It reloads the generalinfo row and then credits the time away. When
	 * the table has no row, nothing changes and the fields keep their values.
	 */
	private void initStartData(){
		//СЧИТЫВАЕМ ГЛАВНЫЕ ПАРАМЕТРЫ И ДОХОД ЗА ВРЕМЯ ОТСУТСТВИЯ
		SQLiteDatabase m_db = DBHelper.getInstance(m_Context).getReadableDatabase();
        Cursor m_cursorDB = m_db.query("generalinfo", null, null, null, null, null, null);
		if(m_cursorDB!=null&&m_cursorDB.getCount()>0&&m_cursorDB.moveToFirst()){
        	// Every value comes from the first row; korrkoff is read as a float and truncated to
        	// int.
        	m_MONEY = new BigDecimal(m_cursorDB.getString(m_cursorDB.getColumnIndex("money")));
			m_PLUSPLUS = m_cursorDB.getFloat(m_cursorDB.getColumnIndex("plusplus"));
			m_CORRUPTION = m_cursorDB.getFloat(m_cursorDB.getColumnIndex("corruption"));
			m_CORRUPTIONKoff = (int) m_cursorDB.getFloat(m_cursorDB.getColumnIndex("korrkoff"));
			m_POPULARITY = m_cursorDB.getFloat(m_cursorDB.getColumnIndex("popularity"));	

			String strsecond = m_cursorDB.getString(m_cursorDB.getColumnIndex("second"));
			long msecond = System.currentTimeMillis();
			// second is stored as a long but read as text and parsed. The gap is truncated toward
			// zero, so 59999 ms counts as 59 seconds and a clock half a second behind gives 0
			// rather than a negative value.
			long msecondSql = Long.parseLong(strsecond);
			long resultSecond = msecond - msecondSql;
			resultSecond=resultSecond/1000;
			Log.e("GeneralStaff", "resultSecond = "+resultSecond);
			
			// A gap below zero or above 31536000 seconds (365 days) flags the player, and the next
			// tick ends the game through PresidentLie.
			if(resultSecond<0||resultSecond>31536000){
				m_StatusPlayer = true;
			}
			
			
			m_CORRUPTION+=((float)m_CORRUPTIONKoff/10000)*resultSecond;
			if(m_CORRUPTION>100) m_CORRUPTION = 100;
			// Offline income is seconds away times the per-second rate, then cut to 75%. For
			// example, 3600 s at m_PLUSPLUS 2 gives 7200, and 7200 * 0.75 gives 5400. Corruption
			// first grows by korrkoff / 10000 per second away, so 200 adds 72 in that hour.
			long FINALPLUSPLUS = (long) (resultSecond*m_PLUSPLUS);
			double MoneyWithoutKcorruption = FINALPLUSPLUS*0.75;
			float FinalMoney;
			// Above 85% corruption the factor switches from (100 - c) to (115 - c), so the payout
			// jumps upward there. At 85 the factor is 0.15, at 86 it is 0.29, and at 100 it is
			// 0.15 again. From corruption 20, the hour ends at 92 and the 5400 becomes
			// 5400 * 0.23 = 1242.
			if(m_CORRUPTION>85){
				FinalMoney = (115-m_CORRUPTION)/100;
			}else{
				FinalMoney = (100-m_CORRUPTION)/100;
			}
			FinalMoney*=MoneyWithoutKcorruption;
			Log.e("GeneralStaff", "MoneyWithKcorruption = "+FinalMoney+"m_CORRUPTION = "+m_CORRUPTION+"resultSecond = "+resultSecond);
			m_MONEY = m_MONEY.add(new BigDecimal(Float.toString(FinalMoney)));
		}
		if(m_cursorDB!=null) m_cursorDB.close();
	}
	
	/**
	 * Built during construction on the main thread, so it posts to the main looper; onDestroy
	 * clears its queue.
	 */
	private final Handler uiHandler = new Handler();
	/**
	 * Null between onPause and onResume, and after a prompt or a loss cancels it. RecoverTimer
	 * must not be called while it is null.
	 */
	private Timer myTimer;
	private ImageView m_warningCorruption;
	private ImageView m_warningPopuplarity;
	/**
	 * Set only by initStartData; the UI runnable checks it on every tick.
	 */
	private boolean m_StatusPlayer = false;
	/**
	 * Set on the timer thread when an incoming war is rolled; cleared by every prompt outcome and
	 * by onPause.
	 */
	private boolean warUkraine = false;
	/**
	 * One static generator used both by the timer thread and by the click and dialog handlers.
	 */
	private static final Random rand = new Random();
	 
	/**
	 * Stays null when ad setup fails or the device is offline.
	 */
	private AdView mAdView = null;
	/**
	 * Consuming first lets the same managed product id be bought again. The purchase result
	 * returns through onActivityResult to bp, whose onProductPurchased handler performs the
	 * unlock.
	 */
	private void BuyNuclearProgramm(){
		bp.consumePurchase("yadernaprogramm");
		bp.purchase(this, "yadernaprogramm");
	}
	/**
	 * Click handler for views that name it in their layout, dispatched by view id. Upgrades,
	 * attacks and the program all require money to stay strictly above zero after paying, so a
	 * balance exactly equal to the price is refused.
	 */
	public void onClick(View v) {
		switch (v.getId())
		  {
		  //линейная армия
		  case R.id.lineararmylevel1:
			  // Buying a level subtracts the current price, raises the level by one and doubles
			  // the next price. The tank price starts at 100000, so the second purchase costs
			  // 200000 and the third 400000. The five cases below repeat this for the other unit
			  // types.
			  BigDecimal bdMoney = m_MONEY.subtract(m_COST_LEVEL_TANK_BigD);
			  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
				  m_MONEY = bdMoney;
				++m_AMOUNT_LEVEL_TANK_INT;
				m_COST_LEVEL_TANK_BigD = m_COST_LEVEL_TANK_BigD.multiply(new BigDecimal("2"));
				String strCOST_LEVEL_TANK = "-"+foundStringNumber(m_COST_LEVEL_TANK_BigD);
				m_COST_LEVEL_TANK.setText(strCOST_LEVEL_TANK);
				String strAMOUNT_LEVEL_TANK = getResources().getString(R.string.leveltechniqs)+m_AMOUNT_LEVEL_TANK_INT;
				m_AMOUNT_LEVEL_TANK.setText(strAMOUNT_LEVEL_TANK);
			  }else{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(getResources().getString(R.string.moneyranout));
				builder.show();
			  }
		  break;
		  
		  case R.id.lineararmylevel2:
			  bdMoney = m_MONEY.subtract(m_COST_LEVEL_HELICOPTER_BigD);
			  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
				  m_MONEY = bdMoney;
				++m_AMOUNT_LEVEL_HELICOPTER_INT;
				m_COST_LEVEL_HELICOPTER_BigD = m_COST_LEVEL_HELICOPTER_BigD.multiply(new BigDecimal("2"));
				String strCOST_LEVEL_HELICOPTER = "-"+foundStringNumber(m_COST_LEVEL_HELICOPTER_BigD);
				m_COST_LEVEL_HELICOPTER.setText(strCOST_LEVEL_HELICOPTER);
				String strAMOUNT_LEVEL_HELICOPTER = getResources().getString(R.string.leveltechniqs)+m_AMOUNT_LEVEL_HELICOPTER_INT;
				m_AMOUNT_LEVEL_HELICOPTER.setText(strAMOUNT_LEVEL_HELICOPTER);
			  }else{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(getResources().getString(R.string.moneyranout));
				builder.show();
			  }
		  break;
		  
		  case R.id.lineararmylevel3:
			  bdMoney = m_MONEY.subtract(m_COST_LEVEL_ISTREBITEL_BigD);
			  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
				  m_MONEY = bdMoney;
				++m_AMOUNT_LEVEL_ISTREBITEL_INT;
				m_COST_LEVEL_ISTREBITEL_BigD = m_COST_LEVEL_ISTREBITEL_BigD.multiply(new BigDecimal("2"));
				String strCOST_LEVEL_ISTREBITEL = "-"+foundStringNumber(m_COST_LEVEL_ISTREBITEL_BigD);
				m_COST_LEVEL_ISTREBITEL.setText(strCOST_LEVEL_ISTREBITEL);
				String strAMOUNT_LEVEL_ISTREBITEL = getResources().getString(R.string.leveltechniqs)+m_AMOUNT_LEVEL_ISTREBITEL_INT;
				m_AMOUNT_LEVEL_ISTREBITEL.setText(strAMOUNT_LEVEL_ISTREBITEL);
			  }else{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(getResources().getString(R.string.moneyranout));
				builder.show();
			  }
		  break;
		  
		  case R.id.lineararmylevel4:
			  bdMoney = m_MONEY.subtract(m_COST_LEVEL_KREISER_BigD);
			  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
				  m_MONEY = bdMoney;
				++m_AMOUNT_LEVEL_KREISER_INT;
				m_COST_LEVEL_KREISER_BigD = m_COST_LEVEL_KREISER_BigD.multiply(new BigDecimal("2"));
				String strCOST_LEVEL_KREISER = "-"+foundStringNumber(m_COST_LEVEL_KREISER_BigD);
				m_COST_LEVEL_KREISER.setText(strCOST_LEVEL_KREISER);
				String strAMOUNT_LEVEL_KREISER = getResources().getString(R.string.leveltechniqs)+m_AMOUNT_LEVEL_KREISER_INT;
				m_AMOUNT_LEVEL_KREISER.setText(strAMOUNT_LEVEL_KREISER);
			  }else{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(getResources().getString(R.string.moneyranout));
				builder.show();
			  }
		  break;
		  
		  case R.id.lineararmylevel5:
			  bdMoney = m_MONEY.subtract(m_COST_LEVEL_SUBMARYNA_BigD);
			  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
				  m_MONEY = bdMoney;
				++m_AMOUNT_LEVEL_SUBMARYNA_INT;
				m_COST_LEVEL_SUBMARYNA_BigD = m_COST_LEVEL_SUBMARYNA_BigD.multiply(new BigDecimal("2"));
				String strCOST_LEVEL_SUBMARYNA = "-"+foundStringNumber(m_COST_LEVEL_SUBMARYNA_BigD);
				m_COST_LEVEL_SUBMARYNA.setText(strCOST_LEVEL_SUBMARYNA);
				String strAMOUNT_LEVEL_SUBMARYNA = getResources().getString(R.string.leveltechniqs)+m_AMOUNT_LEVEL_SUBMARYNA_INT;
				m_AMOUNT_LEVEL_SUBMARYNA.setText(strAMOUNT_LEVEL_SUBMARYNA);
			  }else{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(getResources().getString(R.string.moneyranout));
				builder.show();
			  }
		  break;
		  
		  case R.id.lineararmylevel6:
			  bdMoney = m_MONEY.subtract(m_COST_LEVEL_RAKETA_BigD);
			  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
				  m_MONEY = bdMoney;
				++m_AMOUNT_LEVEL_RAKETA_INT;
				m_COST_LEVEL_RAKETA_BigD = m_COST_LEVEL_RAKETA_BigD.multiply(new BigDecimal("2"));
				String strCOST_LEVEL_RAKETA = "-"+foundStringNumber(m_COST_LEVEL_RAKETA_BigD);
				m_COST_LEVEL_RAKETA.setText(strCOST_LEVEL_RAKETA);
				String strAMOUNT_LEVEL_RAKETA = getResources().getString(R.string.leveltechniqs)+m_AMOUNT_LEVEL_RAKETA_INT;
				m_AMOUNT_LEVEL_RAKETA.setText(strAMOUNT_LEVEL_RAKETA);
			  }else{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(getResources().getString(R.string.moneyranout));
				builder.show();
			  }
		  break;
		  
		  case R.id.map:
			  // Disabling the button blocks repeated taps while the map activity starts.
			  m_MapButton.setEnabled(false);
			  Intent intentmap = new Intent(m_Context, Map.class);
			  startActivity(intentmap);
		  break;
		  
		  case R.id.button:
			  // The button stays disabled until the target list is cancelled or dismissed, or a
			  // war result dismisses m_DialogWar. The timing log around the call only measures how
			  // long building the list takes.
			  m_AttackCountry.setEnabled(false);
			  long time = System.currentTimeMillis();
			  ClickOnButtonWar();
			  time = System.currentTimeMillis()-time;
			  Log.e("GeneralStaff", "time = "+time);
		  break;
		  
		  // The corruption warning offers a jump to the Police screen.
		  case R.id.imageView2:
			  AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
			  builder.setMessage(getResources().getString(R.string.korruptionlevel));
			  builder.setPositiveButton(getResources().getString(R.string.killkorruption), new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int id) {
	            	Intent intentpolice = new Intent(m_Context, Police.class);
					startActivity(intentpolice);
	            }
			  });
			  builder.show();
		  break;
		  
		  case R.id.imageView4:
			  AlertDialog.Builder builderPopularity = new AlertDialog.Builder(m_Context);
			  // Popularity is printed as the raw float here, unlike the one-decimal labels.
			  builderPopularity.setMessage(getResources().getString(R.string.popularityleft)+m_POPULARITY+getResources().getString(R.string.popularityright));
			  builderPopularity.show();
		  break;
		  
		  case R.id.taivan:
			  // A war costs one hour of the target's per-second profit: index 26 has profit 174,
			  // so 174 * 3600 = 626400. Each target case below repeats this check with its own
			  // index, which must match m_CountryProfit, m_CountryForce and the
			  // m_NameCountryForWar column order.
			  int CostWar = m_CountryProfit[26]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 26);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
	   	  case R.id.butan:
			  CostWar = m_CountryProfit[11]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 11);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.india:
			  CostWar = m_CountryProfit[12]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 12);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
		  
		  case R.id.nepal:
			  CostWar = m_CountryProfit[13]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 13);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.pakistan:
			  CostWar = m_CountryProfit[14]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 14);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.shrilanka:
			  CostWar = m_CountryProfit[15]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 15);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.china:
			  CostWar = m_CountryProfit[16]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 16);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.northkorea:
			  CostWar = m_CountryProfit[17]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 17);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
		  
		  case R.id.southkorea:
			 CostWar = m_CountryProfit[18]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 18);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.mongolia:
			  CostWar = m_CountryProfit[19]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 19);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.japan:
			  CostWar = m_CountryProfit[20]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 20);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.vietnam:
			  CostWar = m_CountryProfit[21]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 21);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
		  
		  case R.id.cambodga:
			  CostWar = m_CountryProfit[22]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 22);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.laos:
			  CostWar = m_CountryProfit[23]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 23);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
		  
		  case R.id.myanma:
			  CostWar = m_CountryProfit[24]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 24);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.tailand:
			  CostWar = m_CountryProfit[25]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 25);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.turkey:
			  CostWar = m_CountryProfit[27]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 27);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.israel:
			  CostWar = m_CountryProfit[28]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 28);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.iordaniya:
			  CostWar = m_CountryProfit[29]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 29);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.iraq:
			  CostWar = m_CountryProfit[30]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 30);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.yemen:
			  CostWar = m_CountryProfit[31]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 31);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.katar:
			  CostWar = m_CountryProfit[32]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 32);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.livan:
			  CostWar = m_CountryProfit[33]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 33);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.unitedarabemirates:
			  CostWar = m_CountryProfit[34]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 34);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.kuwait:
			  CostWar = m_CountryProfit[35]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 35);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.oman:
			  CostWar = m_CountryProfit[36]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 36);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.saudiarabia:
			  CostWar = m_CountryProfit[37]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 37);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.syria:
			  CostWar = m_CountryProfit[38]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 38);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;

		  case R.id.azerbaijan:
			  CostWar = m_CountryProfit[0]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 0);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;  
		  
		  case R.id.armenia:
			  CostWar = m_CountryProfit[1]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 1);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.georgia:
			  CostWar = m_CountryProfit[2]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 2);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.iran:
			  CostWar = m_CountryProfit[3]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 3);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.kazakhstan:
			  CostWar = m_CountryProfit[4]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 4);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.kyrgyzstan:
			  CostWar = m_CountryProfit[5]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 5);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.tajikistan:
			  CostWar = m_CountryProfit[6]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 6);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;

		  case R.id.turkmenistan:
			  CostWar = m_CountryProfit[7]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 7);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.uzbekistan:
			  CostWar = m_CountryProfit[8]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 8);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.afghanistan:
			  CostWar = m_CountryProfit[9]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 9);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
		  case R.id.bangladesh:
			  CostWar = m_CountryProfit[10]*60*60;
			  bdMoney = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
	    	  if(bdMoney.compareTo(BigDecimal.ZERO)>0){
	    		  DialogAboutWar(CostWar, 10);
	    	  }else{
	    		  AlertDialog.Builder alertBuilder = new AlertDialog.Builder(m_Context);
	    		  alertBuilder.setMessage(getResources().getString(R.string.moneyranout));
	    		  alertBuilder.show();
	    	  }
	    	  break;
	    	  
	    	  
		  case R.id.textView:
		  case R.id.textView2:
		  case R.id.textView4:
			  // Tapping any of the three stat labels opens one explanation with money, income
			  // rate, corruption and popularity, formatted like the tick labels.
			  AlertDialog.Builder builderFAQ = new AlertDialog.Builder(m_Context);
			  DecimalFormat fnum_money = new DecimalFormat("#,###.00");
			  builderFAQ.setMessage(Html.fromHtml("<font color=\"#93CE93\">"+fnum_money.format(m_MONEY)+"</font>"+" - "+
			  getResources().getString(R.string.newfaq1)+"<br>"
			  +"<font color=\"#93CE93\">"+String.format("%.02f", m_PLUSPLUS)+"</font> "+
			  getResources().getString(R.string.faq2)+"<br>"
			  +"<font color=\"#DF8686\">"+String.format("%.01f", m_CORRUPTION)+"%</font> - "+
			  getResources().getString(R.string.newfaq2)+"<br>"
			  +"<font color=\"#6EAAAA\">"+String.format("%.01f", m_POPULARITY)+"%</font> - "+
			  getResources().getString(R.string.newfaq3)));
			  builderFAQ.show();
		  break;
			
		  // The program can be paid for with 200000000 of game money, which must leave a positive
		  // balance, or bought through billing with the neutral button. Either way a nuclearbomb
		  // row is inserted and the layout hidden.
		  case R.id.nuclearprogramm:
			    AlertDialog.Builder builderNuclear = new AlertDialog.Builder(m_Context);
				builderNuclear.setMessage(getResources().getString(R.string.yadernaprogramma));
				
				builderNuclear.setPositiveButton(getResources().getString(R.string.zapusk), new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int id){
		            	BigDecimal bdMoneyNuclear;
		 			  	bdMoneyNuclear = m_MONEY.subtract(new BigDecimal("200000000"));
		 			  	if(bdMoneyNuclear.compareTo(BigDecimal.ZERO)>0){
		 			  		SQLiteDatabase db_nuclearbomb = DBHelper.getInstance(m_Context).getWritableDatabase();
		 			 		db_nuclearbomb.beginTransaction();
		 			 		try {
			 			 		ContentValues val = new ContentValues();
			 			 		val.put("status", 1);
			 			 		db_nuclearbomb.insert("nuclearbomb", null, val);
			 			 		db_nuclearbomb.setTransactionSuccessful();
			 		 		} finally {
			 			 		db_nuclearbomb.endTransaction();    
			 		 		}
			 		 		// Money is charged only after the transaction has ended.
			 		 		m_MONEY = m_MONEY.subtract(new BigDecimal("200000000"));
			            	m_LL_nuclearprogramm.setVisibility(View.GONE);
		 			  	}else{
		 			  		AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
	        				builder.setMessage(getResources().getString(R.string.moneyranout));
	        				builder.show();
		 			  	}
		            	
		            }
		        });
				builderNuclear.setNegativeButton(getResources().getString(R.string.buttonwarskasuvaty), new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int id) {}
		        });
				builderNuclear.setNeutralButton(getResources().getString(R.string.buynuclear), new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        	BuyNuclearProgramm();
			        }
		        });
		        builderNuclear.show();
		        break;
		        case R.id.trenuvaty:
		        // Training adds 0.000 to 0.299 to either attack or defence at random, and each is
		        // capped at 25; a roll of 150 adds 0.15. RecordDataWarAndTechnics saves both
		        // values to nachshtaba on pause.
		        boolean AttackOrDefense = rand.nextBoolean();
				float add = rand.nextInt(300);
				add/=1000;
				Log.e("GeneralStaff", "add = "+add);
				if(AttackOrDefense){
					m_ATACK+=add;
				}else{
					m_DEFENSE+=add;
				}
				if(m_ATACK>25){
					m_ATACK=25;
				}
				if(m_DEFENSE>25){
					m_DEFENSE=25;
				}
				String strTextATACK = getResources().getString(R.string.attack)+String.format("%.01f", m_ATACK);
				m_TV_ATACK.setText(strTextATACK);
				String strTextDEFENSE = getResources().getString(R.string.defense)+String.format("%.01f", m_DEFENSE);
				m_TV_DEFENSE.setText(strTextDEFENSE);
		  break;
	 }
	}
	/**
	 * Rebuilds the win chance with the same strength formula as ClickOnButtonWar, divided by four
	 * times the target's force. With every initializer at its default, strength is about 233.9, so
	 * against force 143 the chance is 233.9 / 572 * 100, truncated to 40.
	 */
	private void DialogAboutWar(final int CostWar, final int IDCountry){
		int allchance = (int) (((float) ((float) ((m_Rating_Suhoputni+m_Rating_Aviation+m_Rating_PPO+m_Rating_SSO+m_Rating_VMS+m_Rating_Kapelanstvo+m_Rating_Medytsyna)*2f+
				((m_AMOUNT_TANKY_INT*(m_AMOUNT_LEVEL_TANK_INT/4f+1)*0.0122)+(m_AMOUNT_HELICOPTER_INT*(m_AMOUNT_LEVEL_HELICOPTER_INT/4f+1)*0.2122)+(m_AMOUNT_ISTREBITEL_INT*(m_AMOUNT_LEVEL_ISTREBITEL_INT/4f+1)*0.2729)))+
				((m_AMOUNT_KREISER_INT*(m_AMOUNT_LEVEL_KREISER_INT/4f+1)*0.6)+(m_AMOUNT_SUBMARYNA_INT*(m_AMOUNT_LEVEL_SUBMARYNA_INT/4f+1))*0.9+(m_AMOUNT_RAKETA_INT*(m_AMOUNT_LEVEL_RAKETA_INT/4f+1)*2.9)))+
				(m_ATACK/2f+30+m_DEFENSE/2f))/(m_CountryForce[IDCountry]*4)*100);
		// Truncation happens before the cap, so a ratio of 1.5 becomes 150 and then 99.
		if(allchance>=100) allchance=99;
		final int finalChance = allchance;
    	
    	AlertDialog.Builder builderDialogWAR = new AlertDialog.Builder(m_Context);
		builderDialogWAR.setTitle(getResources().getString(R.string.viyna));
		builderDialogWAR.setMessage(Html.fromHtml(getResources().getString(R.string.msgviyna1)+"<font color=\"#6EAAAA\">"+finalChance+"%</font>"+
		"<br>"+getResources().getString(R.string.msgviyna2)+"<font color=\"#DF8686\">"+"-"+CostWar+"</font>"+
		"<br>"+"+"+m_CountryProfit[IDCountry]+getResources().getString(R.string.msgviyna3)));
		builderDialogWAR.setPositiveButton(getResources().getString(R.string.buttonwar), new DialogInterface.OnClickListener() {
		@Override
        public void onClick(DialogInterface dialog, int id){
				if(m_CountryForce[IDCountry]!=0){
					//отнимаем что потратили
		    	 	m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(CostWar)));
		    	 	
		    	 	// The roll is 1..100, and a win needs it below finalChance with finalChance
		    	 	// above 49. At 60, rolls 1..59 win, so the odds are 59%, while any chance of
		    	 	// 49 or less always loses.
		    	 	int chance = rand.nextInt(100) + 1;
			    	AlertDialog.Builder builderWin = new AlertDialog.Builder(m_Context);
		    	 	// Either outcome closes the target list and re-enables the attack button.
		    	 	if(chance<finalChance&&finalChance>49){
		    	 		if(m_DialogWar != null){
		    	 			m_AttackCountry.setEnabled(true);
		    	 			m_DialogWar.dismiss();
		    	 			m_DialogWar = null;
		    	 		}
		    	 		
		    	 		int tanky;
		    	 		int helicopter; 
		    	 		int istrebitel; 
		    	 		int kreyser;    
		    	 		int submarina;  
		    	 		int balistychna;
					
		    	 		// A win loses at most an eighth of each unit type: 1395 tanks lose 0..173.
		    	 		// A type with fewer than 8 units is lost entirely, because its eighth
		    	 		// rounds down to 0.
		    	 		if(m_AMOUNT_TANKY_INT/8<=0){
				   			tanky = m_AMOUNT_TANKY_INT;
				   		}else{
				   			tanky = rand.nextInt(m_AMOUNT_TANKY_INT/8);
				   		}
				   		m_AMOUNT_TANKY_INT-=tanky;
				   		if(m_AMOUNT_HELICOPTER_INT/8<=0){
				   			helicopter = m_AMOUNT_HELICOPTER_INT;
				   		}else{ 
				   			helicopter = rand.nextInt(m_AMOUNT_HELICOPTER_INT/8); 
				   		}
				   		m_AMOUNT_HELICOPTER_INT-=helicopter;
				   		if(m_AMOUNT_ISTREBITEL_INT/8<=0){
				   			istrebitel = m_AMOUNT_ISTREBITEL_INT;
				   		}else{ 
				   			istrebitel = rand.nextInt(m_AMOUNT_ISTREBITEL_INT/8); 
				   		}
				   		m_AMOUNT_ISTREBITEL_INT-=istrebitel;
				   		if(m_AMOUNT_KREISER_INT/8<=0){
				   			kreyser = m_AMOUNT_KREISER_INT;
				   		}else{
				   			kreyser = rand.nextInt(m_AMOUNT_KREISER_INT/8);
				   		}
				   		m_AMOUNT_KREISER_INT-=kreyser;
				   		if(m_AMOUNT_SUBMARYNA_INT/8<=0){
				   			submarina = m_AMOUNT_SUBMARYNA_INT;
				   		}else{
				   			submarina = rand.nextInt(m_AMOUNT_SUBMARYNA_INT/8);    
				   		}
				   		m_AMOUNT_SUBMARYNA_INT-=submarina;
				   		if(m_AMOUNT_RAKETA_INT/8<=0){
				   			balistychna = m_AMOUNT_RAKETA_INT;
				   		}else{
				   			balistychna = rand.nextInt(m_AMOUNT_RAKETA_INT/8); 
				   		}
				   		m_AMOUNT_RAKETA_INT-=balistychna;
		   		 		// Force 0 marks the target as taken. Pressing the war button on it again
		   		 		// shows the annexed message, ClickOnButtonWar hides its row, and
		   		 		// RecordDataWarAndTechnics saves it as 1. Its profit is added to the
		   		 		// income rate, and popularity rises by 0..5, capped at 100.
		   		 		m_CountryForce[IDCountry] = 0;
		   		 		m_PLUSPLUS+=m_CountryProfit[IDCountry];
		   		 		m_POPULARITY+=rand.nextInt(6);
		   		 		if(m_POPULARITY>100) m_POPULARITY = 100;
		   		 		builderWin.setTitle(getResources().getString(R.string.win));
				   		builderWin.setMessage(Html.fromHtml(getResources().getString(R.string.nashivtraty)+"<br>"+
				   		getResources().getString(R.string.tanks)+"<font color=\"#DF8686\">"+"-"+tanky+"</font>"+"<br>"+
						getResources().getString(R.string.helicopters)+"<font color=\"#DF8686\">"+"-"+helicopter+"</font>"+"<br>"+
						getResources().getString(R.string.istrebitels)+"<font color=\"#DF8686\">"+"-"+istrebitel+"</font>"+"<br>"+
						getResources().getString(R.string.kreisers)+"<font color=\"#DF8686\">"+"-"+kreyser+"</font>"+"<br>"+
						getResources().getString(R.string.submarins)+"<font color=\"#DF8686\">"+"-"+submarina+"</font>"+"<br>"+
				   		getResources().getString(R.string.balistiks)+"<font color=\"#DF8686\">"+"-"+balistychna+"</font>"));
		    	 	}else{
		    	 		if(m_DialogWar != null){
		    	 			m_AttackCountry.setEnabled(true);
		    	 			m_DialogWar.dismiss();
		    	 			m_DialogWar = null;
		    	 		}
		    	 		
		    	 		int tanky;
		    	 		int helicopter; 
		    	 		int istrebitel; 
		    	 		int kreyser;    
		    	 		int submarina;  
		    	 		int balistychna;
					
		    	 		// A loss draws from a quarter of each type instead, so 1395 tanks lose
		    	 		// 0..347, and fewer than 4 units means all are lost. Popularity then drops
		    	 		// by 0, 1 or 2, and no income is gained.
		    	 		if(m_AMOUNT_TANKY_INT/4<=0){
		    	 			tanky = m_AMOUNT_TANKY_INT;
		    	 		}else{
		    	 			tanky = rand.nextInt(m_AMOUNT_TANKY_INT/4);
		    	 		}
		    	 		m_AMOUNT_TANKY_INT-=tanky;
		    	 		if(m_AMOUNT_HELICOPTER_INT/4<=0){
		    	 			helicopter = m_AMOUNT_HELICOPTER_INT;
		    	 		}else{
		    	 			helicopter = rand.nextInt(m_AMOUNT_HELICOPTER_INT/4);
		    	 		}
		    	 		m_AMOUNT_HELICOPTER_INT-=helicopter;
		    	 		if(m_AMOUNT_ISTREBITEL_INT/4<=0){
		    	 			istrebitel = m_AMOUNT_ISTREBITEL_INT;
			   			}else{
			   				istrebitel = rand.nextInt(m_AMOUNT_ISTREBITEL_INT/4);
			   			}
		    	 		m_AMOUNT_ISTREBITEL_INT-=istrebitel;
		    	 		if(m_AMOUNT_KREISER_INT/4<=0){
		    	 			kreyser = m_AMOUNT_KREISER_INT;
			   			}else{
			   				kreyser = rand.nextInt(m_AMOUNT_KREISER_INT/4);
			   			}
		    	 		m_AMOUNT_KREISER_INT-=kreyser;
		    	 		if(m_AMOUNT_SUBMARYNA_INT/4<=0){
		    	 			submarina = m_AMOUNT_SUBMARYNA_INT;
			   			}else{
			   				submarina = rand.nextInt(m_AMOUNT_SUBMARYNA_INT/4);    
			   			}
		    	 		m_AMOUNT_SUBMARYNA_INT-=submarina;
		    	 		if(m_AMOUNT_RAKETA_INT/4<=0){
		    	 			balistychna = m_AMOUNT_RAKETA_INT;
		    	 		}else{
			   				balistychna = rand.nextInt(m_AMOUNT_RAKETA_INT/4);
		    	 		}
		    	 		m_AMOUNT_RAKETA_INT-=balistychna;
		
		    	 		float minPopularityWar = rand.nextInt(3);
		    			if((m_POPULARITY - minPopularityWar) < 0){
		    				m_POPULARITY = 0;
		    			}else{
		    				m_POPULARITY -= minPopularityWar;
		    			}
		    			
		    			builderWin.setTitle(getResources().getString(R.string.lose));
				   		builderWin.setMessage(Html.fromHtml(getResources().getString(R.string.losemsg)+getResources().getString(R.string.nashivtraty)+"<br>"+
				   		getResources().getString(R.string.tanks)+"<font color=\"#DF8686\">"+"-"+tanky+"</font>"+"<br>"+
						getResources().getString(R.string.helicopters)+"<font color=\"#DF8686\">"+"-"+helicopter+"</font>"+"<br>"+
						getResources().getString(R.string.istrebitels)+"<font color=\"#DF8686\">"+"-"+istrebitel+"</font>"+"<br>"+
						getResources().getString(R.string.kreisers)+"<font color=\"#DF8686\">"+"-"+kreyser+"</font>"+"<br>"+
						getResources().getString(R.string.submarins)+"<font color=\"#DF8686\">"+"-"+submarina+"</font>"+"<br>"+
				   		getResources().getString(R.string.balistiks)+"<font color=\"#DF8686\">"+"-"+balistychna+"</font>"));
		    	 	}
		    	 	// Both outcomes fill builderWin, so each fight shows exactly one result
		    	 	// dialog, after the cost has been charged.
		    	 	builderWin.show();
				}else{
					// Reached only when the target's force is already 0; no money is charged on
					// this path.
					AlertDialog.Builder annexed = new AlertDialog.Builder(m_Context);
					annexed.setMessage(getResources().getString(R.string.countyannex));
					annexed.show();
				}
           	}
	   });
		builderDialogWAR.setNegativeButton(getResources().getString(R.string.buttonwarskasuvaty), new DialogInterface.OnClickListener() {
			 @Override
            public void onClick(DialogInterface dialog, int id) {}
		});
		builderDialogWAR.show();			
	}
	
	/**
	 * The list dialog from ClickOnButtonWar. It is null when the list was never shown, or after a
	 * war result dismissed it.
	 */
	private AlertDialog m_DialogWar = null;
	private LinearLayout m_AttackCountry;
	private LinearLayout m_MapButton; 
	private TextView m_TV_Money;
	private TextView m_TV_Corruption;
	private TextView m_TV_Popularity;
	private Context m_Context;
	private TextView m_COST_LEVEL_TANK;
	private TextView m_COST_LEVEL_HELICOPTER;
	private TextView m_COST_LEVEL_ISTREBITEL;
	private TextView m_COST_LEVEL_KREISER;
	private TextView m_COST_LEVEL_SUBMARYNA;
	private TextView m_COST_LEVEL_RAKETA;

	private TextView m_AMOUNT_LEVEL_TANK;
	private TextView m_AMOUNT_LEVEL_HELICOPTER;
	private TextView m_AMOUNT_LEVEL_ISTREBITEL;
	private TextView m_AMOUNT_LEVEL_KREISER;
	private TextView m_AMOUNT_LEVEL_SUBMARYNA;
	private TextView m_AMOUNT_LEVEL_RAKETA;
	
	
	private TextView m_TV_ATACK;
	private TextView m_TV_DEFENSE;
	
	
	/**
	 * Money is a BigDecimal so that large sums stay exact; RecordMainData saves it as text.
	 */
	private BigDecimal m_MONEY = new BigDecimal("1000");
	private float m_PLUSPLUS = 1;
	private float m_CORRUPTION = 0;
	private int m_CORRUPTIONKoff = 200;
	/**
	 * -1 marks popularity as not yet loaded; RecordMainData skips the popularity column while it
	 * holds this value.
	 */
	private float m_POPULARITY = -1;

	private LinearLayout m_LL_nuclearprogramm; 

	
	/**
	 * Starting unit counts, written to armytech on the first run and replaced by the stored row
	 * afterwards; war losses reduce them.
	 */
	private int m_AMOUNT_TANKY_INT = 1395;
	private int m_AMOUNT_HELICOPTER_INT = 152;
	private int m_AMOUNT_ISTREBITEL_INT = 282;
	private int m_AMOUNT_KREISER_INT = 8;
	private int m_AMOUNT_SUBMARYNA_INT = 5;
	private int m_AMOUNT_RAKETA_INT = 0;
	
	
	/**
	 * Branch ratings, replaced from the army table when it has a row. Only their sum, doubled,
	 * enters the strength formula.
	 */
	private float m_Rating_Suhoputni = 2;
	private float m_Rating_Aviation = 2.5f;
	private float m_Rating_PPO = 1;
	private float m_Rating_SSO = 2;
	private float m_Rating_VMS = 2;
	private float m_Rating_Kapelanstvo = 1.5f;
	private float m_Rating_Medytsyna = 3;
	
	/**
	 * Upgrade levels start at 1. Each level adds a quarter to that type's weight, so level 1
	 * multiplies it by 1.25 and level 5 by 2.25.
	 */
	private int m_AMOUNT_LEVEL_TANK_INT = 1;
	private int m_AMOUNT_LEVEL_HELICOPTER_INT = 1;
	private int m_AMOUNT_LEVEL_ISTREBITEL_INT = 1;
	private int m_AMOUNT_LEVEL_KREISER_INT = 1;
	private int m_AMOUNT_LEVEL_SUBMARYNA_INT = 1;
	private int m_AMOUNT_LEVEL_RAKETA_INT = 1;
	
	/**
	 * Current price of the next level for each type; each purchase doubles the matching price.
	 */
	private BigDecimal m_COST_LEVEL_TANK_BigD = new BigDecimal("100000");
	private BigDecimal m_COST_LEVEL_HELICOPTER_BigD = new BigDecimal("2000000");
	private BigDecimal m_COST_LEVEL_ISTREBITEL_BigD = new BigDecimal("3000000");
	private BigDecimal m_COST_LEVEL_KREISER_BigD = new BigDecimal("7000000");
	private BigDecimal m_COST_LEVEL_SUBMARYNA_BigD = new BigDecimal("10000000");
	private BigDecimal m_COST_LEVEL_RAKETA_BigD = new BigDecimal("50000000");
	
	@Override
	public void onBackPressed(){
		// After the default back handling finishes this activity, MainActivity is started
		// explicitly.
		super.onBackPressed();
		Intent intent = new Intent(m_Context, MainActivity.class);
		startActivity(intent);
	}
	//-------------------ДВИЖОК ВОЙНЫ----------------------------//
	private String[] m_NameCountryForWar = {"azerbaijan", "armenia", "georgia", "iran", "kazakhstan",
		"kyrgyzstan", "tajikistan", "turkmenistan", "uzbekistan", "afghanistan", "bangladesh", "butane",
		"india", "nepal", "pakistan", "srilanka", "china", "northkorea", "southkorea", "mongolia",
		"japan", "vietnam", "cambodia", "laos", "myanmar", "thailand", "taiwan", "turkey", "israel",
		"jordan", "iraq", "yemen", "qatar", "lebanon", "uae", "kuwait", "oman", "saudiarabia", "syria"};
	
	/**
	 * Four parallel arrays of 39 entries, aligned by index with m_NameCountryForWar and with the
	 * index each onClick target case passes. Reordering one breaks the match with the others and
	 * with the stored armyWARUpdate columns.
	 */
	private LinearLayout[] m_Country = new LinearLayout[39];
	private int[] m_CountryProfit = new int[39];
	private TextView[] m_CountryChance = new TextView[39];
	private int[] m_CountryForce = new int[39];
	/**
	 * Starting attack and defence, loaded from nachshtaba when it has a row. Training caps both at
	 * 25, and half of each enters the strength formula together with a fixed 30.
	 */
	private float m_ATACK = 5f;
	private float m_DEFENSE = 8f;
	/**
	 * Fills the target tables, then makes sure armyWARUpdate, nachshtaba and armytech each have a
	 * row, inserting defaults on the first run or loading the stored values. The profit and force
	 * values are constants set on every call, so a conquest survives a relaunch only as the 1 flag
	 * in armyWARUpdate.
	 */
	private void initDataForWAR(){
		//кнопки на таблицы
		 m_Country[0] = (LinearLayout) country.findViewById(R.id.azerbaijan);
		 // Rows are looked up in the detached template view rather than the activity layout,
		 // because they appear only inside the attack dialog.
		 m_Country[1] = (LinearLayout) country.findViewById(R.id.armenia);
		 m_Country[2] = (LinearLayout) country.findViewById(R.id.georgia);
		 m_Country[3] = (LinearLayout) country.findViewById(R.id.iran);
		 m_Country[4] = (LinearLayout) country.findViewById(R.id.kazakhstan);
		 m_Country[5] = (LinearLayout) country.findViewById(R.id.kyrgyzstan);
		 m_Country[6] = (LinearLayout) country.findViewById(R.id.tajikistan);
		 m_Country[7] = (LinearLayout) country.findViewById(R.id.turkmenistan);
		 m_Country[8] = (LinearLayout) country.findViewById(R.id.uzbekistan);
		 m_Country[9] = (LinearLayout) country.findViewById(R.id.afghanistan);
		 m_Country[10] = (LinearLayout) country.findViewById(R.id.bangladesh);
		 m_Country[11] = (LinearLayout) country.findViewById(R.id.butan);
		 m_Country[12] = (LinearLayout) country.findViewById(R.id.india);
		 m_Country[13] = (LinearLayout) country.findViewById(R.id.nepal);
		 m_Country[14] = (LinearLayout) country.findViewById(R.id.pakistan);
		 m_Country[15] = (LinearLayout) country.findViewById(R.id.shrilanka);
		 m_Country[16] = (LinearLayout) country.findViewById(R.id.china);
		 m_Country[17] = (LinearLayout) country.findViewById(R.id.northkorea);
		 m_Country[18] = (LinearLayout) country.findViewById(R.id.southkorea);
		 m_Country[19] = (LinearLayout) country.findViewById(R.id.mongolia);
		 m_Country[20] = (LinearLayout) country.findViewById(R.id.japan);
		 m_Country[21] = (LinearLayout) country.findViewById(R.id.vietnam);
		 m_Country[22] = (LinearLayout) country.findViewById(R.id.cambodga);
		 m_Country[23] = (LinearLayout) country.findViewById(R.id.laos);
		 m_Country[24] = (LinearLayout) country.findViewById(R.id.myanma);
		 m_Country[25] = (LinearLayout) country.findViewById(R.id.tailand);
		 m_Country[26] = (LinearLayout) country.findViewById(R.id.taivan);
		 m_Country[27] = (LinearLayout) country.findViewById(R.id.turkey);
		 m_Country[28] = (LinearLayout) country.findViewById(R.id.israel);
		 m_Country[29] = (LinearLayout) country.findViewById(R.id.iordaniya);
		 m_Country[30] = (LinearLayout) country.findViewById(R.id.iraq);
		 m_Country[31] = (LinearLayout) country.findViewById(R.id.yemen);
		 m_Country[32] = (LinearLayout) country.findViewById(R.id.katar);
		 m_Country[33] = (LinearLayout) country.findViewById(R.id.livan);
		 m_Country[34] = (LinearLayout) country.findViewById(R.id.unitedarabemirates);
		 m_Country[35] = (LinearLayout) country.findViewById(R.id.kuwait);
		 m_Country[36] = (LinearLayout) country.findViewById(R.id.oman);
		 m_Country[37] = (LinearLayout) country.findViewById(R.id.saudiarabia);
		 m_Country[38] = (LinearLayout) country.findViewById(R.id.syria);
		 
		 //шансы на выйигрш
		 m_CountryChance[0] = (TextView) country.findViewById(R.id.textView69);
		 // Chance labels for each target, rewritten by ClickOnButtonWar each time the list opens.
		 m_CountryChance[1] = (TextView) country.findViewById(R.id.textView70);
		 m_CountryChance[2] = (TextView) country.findViewById(R.id.textView71);
		 m_CountryChance[3] = (TextView) country.findViewById(R.id.textView75);
		 m_CountryChance[4] = (TextView) country.findViewById(R.id.textView76);
		 m_CountryChance[5] = (TextView) country.findViewById(R.id.textView77);
		 m_CountryChance[6] = (TextView) country.findViewById(R.id.textView79);
		 m_CountryChance[7] = (TextView) country.findViewById(R.id.textView82);
		 m_CountryChance[8] = (TextView) country.findViewById(R.id.textView85);
		 m_CountryChance[9] = (TextView) country.findViewById(R.id.textView87);
		 m_CountryChance[10] = (TextView) country.findViewById(R.id.textView88);
		 m_CountryChance[11] = (TextView) country.findViewById(R.id.textView89);
		 m_CountryChance[12] = (TextView) country.findViewById(R.id.textView90);
		 m_CountryChance[13] = (TextView) country.findViewById(R.id.textView97);
		 m_CountryChance[14] = (TextView) country.findViewById(R.id.textView98);
		 m_CountryChance[15] = (TextView) country.findViewById(R.id.textView99);
		 m_CountryChance[16] = (TextView) country.findViewById(R.id.textView100);
		 m_CountryChance[17] = (TextView) country.findViewById(R.id.textView105);
		 m_CountryChance[18] = (TextView) country.findViewById(R.id.textView111);
		 m_CountryChance[19] = (TextView) country.findViewById(R.id.textView112);
		 m_CountryChance[20] = (TextView) country.findViewById(R.id.textView114);
		 m_CountryChance[21] = (TextView) country.findViewById(R.id.textView116);
		 m_CountryChance[22] = (TextView) country.findViewById(R.id.textView120);
		 m_CountryChance[23] = (TextView) country.findViewById(R.id.textView123);
		 m_CountryChance[24] = (TextView) country.findViewById(R.id.textView124);
		 m_CountryChance[25] = (TextView) country.findViewById(R.id.textView126);
		 m_CountryChance[26] = (TextView) country.findViewById(R.id.textView132);
		 m_CountryChance[27] = (TextView) country.findViewById(R.id.textView133);
		 m_CountryChance[28] = (TextView) country.findViewById(R.id.textView134);
		 m_CountryChance[29] = (TextView) country.findViewById(R.id.textView135);
		 m_CountryChance[30] = (TextView) country.findViewById(R.id.textView137);
		 m_CountryChance[31] = (TextView) country.findViewById(R.id.textView140);
		 m_CountryChance[32] = (TextView) country.findViewById(R.id.textView168);
		 m_CountryChance[33] = (TextView) country.findViewById(R.id.textView141);
		 m_CountryChance[34] = (TextView) country.findViewById(R.id.textView144);
		 m_CountryChance[35] = (TextView) country.findViewById(R.id.textView146);
		 m_CountryChance[36] = (TextView) country.findViewById(R.id.textView150);
		 m_CountryChance[37] = (TextView) country.findViewById(R.id.textView151);
		 m_CountryChance[38] = (TextView) country.findViewById(R.id.textView152);
		 
		 
		 //ВЫГОДА
		 m_CountryProfit[0] = 132;
		 // Per-second profit that a conquest adds to m_PLUSPLUS; the attack price is this value
		 // times 3600.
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
		 
		 //СИЛЫ
		 m_CountryForce[0] = 143;
		 // Defence per target. The win chance divides the player's strength by four times this
		 // value, and 0 marks a target taken in this session.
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
		
		//проверка на первое создание записи
		SQLiteDatabase mWARUpdate = DBHelper.getInstance(m_Context).getWritableDatabase();
		// On the first run one row is inserted with every target column at 0, meaning not taken.
		Cursor m_cursorWARUpdate = mWARUpdate.query("armyWARUpdate", null, null, null, null, null, null);
		if(m_cursorWARUpdate!=null&&m_cursorWARUpdate.getCount()<1&&!m_cursorWARUpdate.moveToFirst()){
			Log.e("GeneralStaff", "CREATE DB BUILD");
			mWARUpdate.beginTransaction();
			try {
				ContentValues val = new ContentValues();
				for(String NameCountry : m_NameCountryForWar){
					val.put(NameCountry, 0);
				}
				mWARUpdate.insert("armyWARUpdate", null, val);
		        mWARUpdate.setTransactionSuccessful();
		    } finally {
		        mWARUpdate.endTransaction();    
		    }
		}
		if(m_cursorWARUpdate!=null) m_cursorWARUpdate.close();
		
		//проверка на первое создание записи
		SQLiteDatabase mNachshtaba = DBHelper.getInstance(m_Context).getWritableDatabase();
		// nachshtaba holds attack and defence. An existing row replaces the defaults and also
		// updates the two labels.
		Cursor m_cursorNachshtaba = mNachshtaba.query("nachshtaba", null, null, null, null, null, null);
		if(m_cursorNachshtaba!=null&&m_cursorNachshtaba.getCount()<1&&!m_cursorNachshtaba.moveToFirst()){
			mNachshtaba.beginTransaction();
			try {
				ContentValues val = new ContentValues();
				val.put("atack", m_ATACK);
				val.put("defense", m_DEFENSE);
				mNachshtaba.insert("nachshtaba", null, val);
				mNachshtaba.setTransactionSuccessful();
		    } finally {
		        mNachshtaba.endTransaction();    
		    }
		}else if(m_cursorNachshtaba!=null&&m_cursorNachshtaba.moveToFirst()){
			Log.e("GeneralStaff", "DB NOT EMPTY");
			m_ATACK = m_cursorNachshtaba.getFloat(m_cursorNachshtaba.getColumnIndex("atack"));
			m_DEFENSE = m_cursorNachshtaba.getFloat(m_cursorNachshtaba.getColumnIndex("defense"));
			String strTextATACK = getResources().getString(R.string.attack)+String.format("%.01f", m_ATACK);
			m_TV_ATACK.setText(strTextATACK);
			String strTextDEFENSE = getResources().getString(R.string.defense)+String.format("%.01f", m_DEFENSE);
			m_TV_DEFENSE.setText(strTextDEFENSE);
		}
		if(m_cursorNachshtaba!=null) m_cursorNachshtaba.close();
		
		//проверка на первое создание записи
		SQLiteDatabase mArmyTechnics = DBHelper.getInstance(m_Context).getWritableDatabase();
		// armytech holds unit counts. On later runs the stored counts replace the initializers, so
		// war losses persist.
		Cursor m_cursorArmyTechnics = mArmyTechnics.query("armytech", null, null, null, null, null, null);
		if(m_cursorArmyTechnics!=null&&m_cursorArmyTechnics.getCount()<1&&!m_cursorArmyTechnics.moveToFirst()){
			mArmyTechnics.beginTransaction();
			try {
				ContentValues val = new ContentValues();
				val.put("amounttank", m_AMOUNT_TANKY_INT);
				val.put("amounthelicopter", m_AMOUNT_HELICOPTER_INT);
				val.put("amountistrebitel", m_AMOUNT_ISTREBITEL_INT);
				val.put("amountkreyser", m_AMOUNT_KREISER_INT);
				val.put("amountsubmarina", m_AMOUNT_SUBMARYNA_INT);	
				val.put("amountbalistychna", m_AMOUNT_RAKETA_INT);	
				mArmyTechnics.insert("armytech", null, val);
				mArmyTechnics.setTransactionSuccessful();
		    } finally {
		    	mArmyTechnics.endTransaction();    
		    }
		}else if(m_cursorArmyTechnics!=null&&m_cursorArmyTechnics.moveToFirst()){
			Log.e("GeneralStaff", "DB NOT EMPTY");
			m_AMOUNT_TANKY_INT = m_cursorArmyTechnics.getInt(m_cursorArmyTechnics.getColumnIndex("amounttank"));
			m_AMOUNT_HELICOPTER_INT = m_cursorArmyTechnics.getInt(m_cursorArmyTechnics.getColumnIndex("amounthelicopter"));
			m_AMOUNT_ISTREBITEL_INT = m_cursorArmyTechnics.getInt(m_cursorArmyTechnics.getColumnIndex("amountistrebitel"));
			m_AMOUNT_KREISER_INT = m_cursorArmyTechnics.getInt(m_cursorArmyTechnics.getColumnIndex("amountkreyser"));
			m_AMOUNT_SUBMARYNA_INT = m_cursorArmyTechnics.getInt(m_cursorArmyTechnics.getColumnIndex("amountsubmarina"));
			m_AMOUNT_RAKETA_INT = m_cursorArmyTechnics.getInt(m_cursorArmyTechnics.getColumnIndex("amountbalistychna"));
		}
		if(m_cursorArmyTechnics!=null) m_cursorArmyTechnics.close();
	}
	/**
	 * Computes the player's strength once and fills the target list. A target shows its chance and
	 * price when its armyWARUpdate column is not 1 and its force in memory is not 0; otherwise its
	 * row is hidden. Hidden rows stay hidden on later openings, because the same template view is
	 * reused.
	 */
	private void ClickOnButtonWar(){//КЛИКАЕМ НА ВОЙНУ
    	Log.e("GeneralStaff", "ClickOnButtonWar");
    	float TotalPwerUser = (float) ((float) ((m_Rating_Suhoputni+m_Rating_Aviation+m_Rating_PPO+m_Rating_SSO+m_Rating_VMS+m_Rating_Kapelanstvo+m_Rating_Medytsyna)*2f+
		((m_AMOUNT_TANKY_INT*(m_AMOUNT_LEVEL_TANK_INT/4f+1)*0.0122)+
		(m_AMOUNT_HELICOPTER_INT*(m_AMOUNT_LEVEL_HELICOPTER_INT/4f+1)*0.2122)+
		(m_AMOUNT_ISTREBITEL_INT*(m_AMOUNT_LEVEL_ISTREBITEL_INT/4f+1)*0.2729)))+
		((m_AMOUNT_KREISER_INT*(m_AMOUNT_LEVEL_KREISER_INT/4f+1)*0.6)+
		(m_AMOUNT_SUBMARYNA_INT*(m_AMOUNT_LEVEL_SUBMARYNA_INT/4f+1)*0.9)+
		(m_AMOUNT_RAKETA_INT*(m_AMOUNT_LEVEL_RAKETA_INT/4f+1)*2.9)))+
    	(m_ATACK/2f + 30 + m_DEFENSE/2f);
    	
    	SQLiteDatabase mWARUpdate = DBHelper.getInstance(m_Context).getWritableDatabase();
		Cursor m_cursorWARUpdate = mWARUpdate.query("armyWARUpdate", null, null, null, null, null, null);
		boolean statusUkraine = false;
		if(m_cursorWARUpdate!=null&&m_cursorWARUpdate.getCount()>0&&m_cursorWARUpdate.moveToFirst()){
			Log.e("GeneralStaff", "m_cursorWAR");
			// Without a stored row the loop is skipped, statusUkraine stays false, and the
			// no-targets message appears.
			for(int i = 0; i<m_NameCountryForWar.length; i++){
				if(m_cursorWARUpdate.getInt(m_cursorWARUpdate.getColumnIndex(m_NameCountryForWar[i]))!=1&&m_CountryForce[i]!=0){
					// Uses the same ratio and cap as DialogAboutWar: strength 233.9 against force
					// 89 gives 233.9 / 356 * 100, truncated to 65.
					int chance = (int) (TotalPwerUser/(m_CountryForce[i]*4)*100);
					Log.e("GeneralStaff", "chance = "+chance);
					if(chance>=100) chance=99;
					int costWar = m_CountryProfit[i]*60*60;
					BigDecimal bdMoneyUser = m_MONEY.subtract(new BigDecimal(Integer.toString(costWar)));
					// The price is green when paying it would leave a positive balance and red
					// otherwise. The onClick case repeats the same check before opening the war
					// dialog.
					if(bdMoneyUser.compareTo(BigDecimal.ZERO)>0){
						m_CountryChance[i].setText(Html.fromHtml(getResources().getString(R.string.chancewin)+": "+chance+"%<br>"+"<font color=\"#93CE93\">"+"-"+costWar+"</font>"));
					}else{
						m_CountryChance[i].setText(Html.fromHtml(getResources().getString(R.string.chancewin)+": "+chance+"%<br>"+"<font color=\"#DF8686\">"+"-"+costWar+"</font>"));
					}
					statusUkraine = true;
				}else{
					m_Country[i].setVisibility(View.GONE);
				}
			}
		}
		if(m_cursorWARUpdate!=null) m_cursorWARUpdate.close();
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
    	// After the last dialog closed, the template still has the previous ScrollView as its
    	// parent, and a view with a parent cannot be added again. On the first opening getParent()
    	// is null, so the cast call throws a NullPointerException, which is swallowed.
    	try {
            ((ViewGroup) country.getParent()).removeView(country);
        } catch (NullPointerException e) {}
    	
        // A new ScrollView wraps the template each time, so a long list scrolls inside the dialog.
        final ScrollView sv = new ScrollView(m_Context);
        sv.addView(country);
        builder.setView(sv);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            	m_AttackCountry.setEnabled(true);
            }
    	});
        // AlertDialog.Builder.setOnDismissListener exists only from API 17. On older devices the
        // button is re-enabled only by cancelling or by a war result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        	builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                	m_AttackCountry.setEnabled(true);
                }
        	});
        }
        // statusUkraine is true when at least one target remained available; otherwise a message
        // is shown instead of the list.
        if(statusUkraine){
        	m_DialogWar = builder.show();
        }else{
        	AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
			builder1.setMessage(getResources().getString(R.string.worldlose));
			builder1.show();
        }
	}
	/**
	 * Saves attack and defence, merges the conquest flags and saves unit counts, each in its own
	 * transaction. A target is written as 1 when its force in memory is 0 or its stored column is
	 * already 1, so a save never clears an earlier conquest, even though the force table is reset
	 * to constants on each launch.
	 */
	private void RecordDataWarAndTechnics(){
		DBHelper mInstanceDB = DBHelper.getInstance(m_Context);
		//ЗАПИСЫВАЕМ ПОСЛЕ ПАУЗЫ(БЕЗОПАСНОСТЬ)
		SQLiteDatabase mNachshtaba = mInstanceDB.getWritableDatabase();
		mNachshtaba.beginTransaction();
		try {
				ContentValues val = new ContentValues();
				val.put("atack", m_ATACK);
				val.put("defense", m_DEFENSE);
				mNachshtaba.update("nachshtaba", val, "id = 1", null);
				mNachshtaba.setTransactionSuccessful();
		} finally {
		    mNachshtaba.endTransaction();    
		}
		
		
		// The flags are read before the update transaction starts, so the merge compares against
		// the previously stored values.
		Cursor m_cursorWARUpdateBEFORE = mNachshtaba.query("armyWARUpdate", null, null, null, null, null, null);
			SQLiteDatabase mWARUpdate = mInstanceDB.getWritableDatabase();
			mWARUpdate.beginTransaction();
			try {
				ContentValues val = new ContentValues();
				for(int i = 0; i<m_NameCountryForWar.length; i++){
					if(m_CountryForce[i]==0){
						val.put(m_NameCountryForWar[i], 1);
					}else{
						if(m_cursorWARUpdateBEFORE!=null&&m_cursorWARUpdateBEFORE.getCount()>0&&m_cursorWARUpdateBEFORE.moveToFirst()){
							if(m_cursorWARUpdateBEFORE.getInt(m_cursorWARUpdateBEFORE.getColumnIndex(m_NameCountryForWar[i]))==1){
								val.put(m_NameCountryForWar[i], 1);
							}else{
								val.put(m_NameCountryForWar[i], 0);
							}
						}else{
							val.put(m_NameCountryForWar[i], 0);
						}
					}
				}
				// All 39 flags are written to row id = 1 in a single update.
				mWARUpdate.update("armyWARUpdate", val, "id = 1", null);
				mWARUpdate.setTransactionSuccessful();
		    } finally {
		        mWARUpdate.endTransaction();    
		    }
		if(m_cursorWARUpdateBEFORE!=null) m_cursorWARUpdateBEFORE.close();
		
		SQLiteDatabase mArmyTechnics = mInstanceDB.getWritableDatabase();
		mArmyTechnics.beginTransaction();
		try {
				ContentValues val = new ContentValues();
				val.put("amounttank", m_AMOUNT_TANKY_INT);
				val.put("amounthelicopter", m_AMOUNT_HELICOPTER_INT);
				val.put("amountistrebitel", m_AMOUNT_ISTREBITEL_INT);
				val.put("amountkreyser", m_AMOUNT_KREISER_INT);
				val.put("amountsubmarina", m_AMOUNT_SUBMARYNA_INT);	
				val.put("amountbalistychna", m_AMOUNT_RAKETA_INT);	
				mArmyTechnics.update("armytech", val, "id = 1", null);
				mArmyTechnics.setTransactionSuccessful();
		    } finally {
		    	mArmyTechnics.endTransaction();    
		}
	}
    /**
     * Shortens a number by trying the divisors 10^24, 10^21, 10^18, 10^15, 10^12, 10^9, 10^6 and
     * 10^3 in that order. The first quotient, rounded half-up to two decimals, that reaches 1 is
     * printed with one decimal and its suffix. 2000000 gives "2.0M", and 999999 gives 0.999999,
     * which rounds to 1.00 and so prints as "1.0M".
     */
    private static String foundStringNumber(BigDecimal number){
		BigDecimal m_numberFound;
		
		BigDecimal m_OperatorBigDYotta = new BigDecimal("1000000000000000000000000");//Y- 1 SEPTILLION
		m_numberFound = number.divide(m_OperatorBigDYotta, 2, BigDecimal.ROUND_HALF_UP);
		if(m_numberFound.compareTo(BigDecimal.ONE)>=0){
			return String.format("%.01f", m_numberFound) + "Y";
		}
		
		BigDecimal m_OperatorBigDZetta = new BigDecimal("1000000000000000000000");//Z- 1 SEXTILLION
		m_numberFound = number.divide(m_OperatorBigDZetta, 2, BigDecimal.ROUND_HALF_UP);
		if(m_numberFound.compareTo(BigDecimal.ONE)>=0){
			return String.format("%.01f", m_numberFound) + "Z";
		}
		
		BigDecimal m_OperatorBigDExa = new BigDecimal("1000000000000000000");//E- 1 QUINTILLION
		m_numberFound = number.divide(m_OperatorBigDExa, 2, BigDecimal.ROUND_HALF_UP);
		if(m_numberFound.compareTo(BigDecimal.ONE)>=0){
			return String.format("%.01f", m_numberFound) + "E";
		}
		
		BigDecimal m_OperatorBigDPeta = new BigDecimal("1000000000000000");//Peta- 1 QUADRILLION
		m_numberFound = number.divide(m_OperatorBigDPeta, 2, BigDecimal.ROUND_HALF_UP);
		if(m_numberFound.compareTo(BigDecimal.ONE)>=0){
			return String.format("%.01f", m_numberFound) + "P";
		}
		
		BigDecimal m_OperatorBigDTera = new BigDecimal("1000000000000");//Tera- 1 BILLION
		m_numberFound = number.divide(m_OperatorBigDTera, 2, BigDecimal.ROUND_HALF_UP);
		if(m_numberFound.compareTo(BigDecimal.ONE)>=0){
			return String.format("%.01f", m_numberFound) + "T";
		}
		
		BigDecimal m_OperatorBigDGiga = new BigDecimal("1000000000");//Giga- 1 MILLIARD
		m_numberFound = number.divide(m_OperatorBigDGiga, 2, BigDecimal.ROUND_HALF_UP);
		if(m_numberFound.compareTo(BigDecimal.ONE)>=0){
			return String.format("%.01f", m_numberFound) + "G";
		}
		
		BigDecimal m_OperatorBigDMega = new BigDecimal("1000000");//Mega- 1'000 Thousand(Million)
		m_numberFound = number.divide(m_OperatorBigDMega, 2, BigDecimal.ROUND_HALF_UP);
		if(m_numberFound.compareTo(BigDecimal.ONE)>=0){
			return String.format("%.01f", m_numberFound) + "M";
		}
		
		BigDecimal m_OperatorBigDKilo = new BigDecimal("1000");//Kilo- 1'000 Thousands
		m_numberFound = number.divide(m_OperatorBigDKilo, 2, BigDecimal.ROUND_HALF_UP);
		if(m_numberFound.compareTo(BigDecimal.ONE)>=0){
			return String.format("%.01f", m_numberFound) + "k";
		}
		// Values below 995, and every negative value, fall through all the steps and print with
		// one decimal and no suffix. 995 prints as "1.0k" because 0.995 rounds up to 1.00, while
		// 994 prints as "994.0".
		return String.format("%.01f", number);
	}
}
