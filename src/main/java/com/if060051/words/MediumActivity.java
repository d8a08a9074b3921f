/*
 * Runs one timed word-search round on a letter grid, with eight target words listed beside it.
 * onCreate reads saved settings, sets fonts and attaches a listener to the DrawView, then waits
 * for the grid's first layout before pradetiZaidima starts a round. During a round, DrawView
 * callbacks show the word being traced and strike out matching labels. When grid.rasta reaches 7,
 * the timer stops and a win overlay compares the time with the stored best, then writes it through
 * the database helper for the current language. The timer Runnable, the pause menu and the
 * lifecycle methods share the fields startTime, addMillis and curMillis, so the clock resumes
 * where it stopped.
 */
package com.if060051.words;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * The class's own onEvent and onEventRado are empty; the anonymous listener passed to
 * grid.setCustomEventListener does the real work.
 */
public class MediumActivity extends BaseActivity implements DrawView.OnCustomEventListener {
	
	public static final String PREFS_NAME = "settings";
	private AudioManager audio;
	
	public DrawView grid;
	/**
	 * Labels word1 to word8 show zodziai[0] to zodziai[7] in that order; both the setup and the
	 * strike-through code rely on this fixed pairing.
	 */
	public FontFitTextView word1, word2,word3,word4,word5,word6,word7,word8;
	public boolean game_over = false;
	public mediumMatrix gameMatrix;
	public String theZodis = "";
	public int level = 1;
	public boolean sound;
	
	public String[] kategorijos;
	/**
	 * startTime is the wall-clock start of the current running stretch, addMillis is the time
	 * carried over from earlier stretches, and curMillis is the last total the timer displayed.
	 * Example: after 30 s the menu opens, so curMillis is 30000; closing it sets addMillis to
	 * 30000 and restarts startTime, so the clock continues from 00:00:30.
	 */
	long startTime = 0, addMillis = 0, curMillis = 0;
	public int kategorija = 0;
	/**
	 * Filled from gameMatrix at round start; openMenu_laimejo treats a length above 2 as meaning a
	 * previous record exists.
	 */
	public String bestTime = "";
	
	/**
	 * The first index is a cell's position inside its row LinearLayout, and the second is that
	 * LinearLayout's index within the grid, as the fill loop in pradetiZaidima uses it.
	 */
	public char[][] matrica;
	public String[] zodziai;
	private TextView label_time;
	private TextView the_word_view;	
	
	/**
	 * Stays false until the first round has begun, so onResume cannot open the pause menu before
	 * any game exists.
	 */
	boolean started = false;
	
	boolean isMenuOpen = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medium);
		setFooterAds();
		
		// Placeholders only; pradetiZaidima replaces both arrays with the ones returned by
		// mediumMatrix.
		matrica = new char[10][10];
		zodziai = new String[8];
		// Indexed by kategorija to get the category name under which records are stored.
		kategorijos = getResources().getStringArray(R.array.kategorijos_array);
		
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		RelativeLayout game_layout = (RelativeLayout) findViewById(R.id.game_layout);
		// The preference holds a drawable resource id, with background2 as the default.
		game_layout.setBackgroundResource(settings.getInt("background", R.drawable.background2));
		
		sound = settings.getBoolean("sound", true);
		level = settings.getInt("lygis", 1);
		kategorija = settings.getInt("kategorija", 0);
		
		audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		
		label_time = (TextView)findViewById(R.id.label_time);
		the_word_view = (TextView)findViewById(R.id.the_word);
		Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "ArchitectsDaughter.ttf");
		// R.string.EN resolves to a language code for each locale; this file uses it to choose
		// fonts here and the database helper class when records are saved.
		String _lang = getResources().getString(R.string.EN);
		if (_lang.equals("RU")) {
			myTypeFace = Typeface.createFromAsset(getAssets(), "Flow_B.otf");
		}
		Typeface font = Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
		label_time.setTypeface(font);
		the_word_view.setTypeface(myTypeFace);
		
		word1 = (FontFitTextView)findViewById(R.id.word1);
	    word2 = (FontFitTextView)findViewById(R.id.word2);
	    word3 = (FontFitTextView)findViewById(R.id.word3);
	    word4 = (FontFitTextView)findViewById(R.id.word4);
	    word5 = (FontFitTextView)findViewById(R.id.word5);
	    word6 = (FontFitTextView)findViewById(R.id.word6);
	    word7 = (FontFitTextView)findViewById(R.id.word7);
	    word8 = (FontFitTextView)findViewById(R.id.word8);
	    
	    word1.setTypeface(myTypeFace);
	    word2.setTypeface(myTypeFace);
	    word3.setTypeface(myTypeFace);
	    word4.setTypeface(myTypeFace);
	    word5.setTypeface(myTypeFace);
	    word6.setTypeface(myTypeFace);
	    word7.setTypeface(myTypeFace);
	    word8.setTypeface(myTypeFace);
	    
	    // The font for the grid letter cells, set separately from the font of the word list.
	    Typeface myTypeFace2 = Typeface.createFromAsset(getAssets(), "Mywriting.ttf");
	    if (_lang.equals("RU")) {
			myTypeFace2 = Typeface.createFromAsset(getAssets(), "Flow_B.otf");
		}
	    				
	    grid = (DrawView)findViewById(R.id.draw);
		
		// Letter cells sit two levels down, as FontFitTextViews inside each LinearLayout child of
		// the grid; children of any other type are skipped.
		for (int i=0;i<grid.getChildCount(); i++) {
		    if(grid.getChildAt(i) instanceof LinearLayout) {
		    	LinearLayout _linLay = (LinearLayout)grid.getChildAt(i);
		    	for (int j=0;j<_linLay.getChildCount();j++) {
		    		if(_linLay.getChildAt(j) instanceof FontFitTextView) {
		    			((FontFitTextView)_linLay.getChildAt(j)).setTypeface(myTypeFace2);
		    		}
		    	}
		    }
		}

		// onEvent copies grid.currentWord into the_word_view while a word is being traced.
		// onEventRado greys out and strikes through the label matching that word, then checks
		// whether the round is won.
		grid.setCustomEventListener(new DrawView.OnCustomEventListener() {
			@Override
			public void onEvent() {
				the_word_view.setText(grid.currentWord);
			}
			@Override
			public void onEventRado() {
				// Each label is checked on its own, so if two labels hold the same word, both are
				// struck at once.
				if (word1.getText().toString().equals(grid.currentWord)) {
					word1.setTextColor(Color.parseColor("#787870"));
					word1.setPaintFlags(word1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				if (word2.getText().toString().equals(grid.currentWord)) {
					word2.setTextColor(Color.parseColor("#787870"));
					word2.setPaintFlags(word2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				if (word3.getText().toString().equals(grid.currentWord)) {
					word3.setTextColor(Color.parseColor("#787870"));
					word3.setPaintFlags(word3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				if (word4.getText().toString().equals(grid.currentWord)) {
					word4.setTextColor(Color.parseColor("#787870"));
					word4.setPaintFlags(word4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				if (word5.getText().toString().equals(grid.currentWord)) {
					word5.setTextColor(Color.parseColor("#787870"));
					word5.setPaintFlags(word5.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				if (word6.getText().toString().equals(grid.currentWord)) {
					word6.setTextColor(Color.parseColor("#787870"));
					word6.setPaintFlags(word6.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				if (word7.getText().toString().equals(grid.currentWord)) {
					word7.setTextColor(Color.parseColor("#787870"));
					word7.setPaintFlags(word7.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				if (word8.getText().toString().equals(grid.currentWord)) {
					word8.setTextColor(Color.parseColor("#787870"));
					word8.setPaintFlags(word8.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				// Stopping the timer before the overlay is built fixes label_time at the final
				// value, which the overlay copies and saves.
				if (grid.rasta>=7) {
					timerHandler.removeCallbacks(timerRunnable);
					openMenu_laimejo();
					game_over = true;
				}
			}			        
		});
				
		// The first round is deferred until the grid has been laid out. The listener then removes
		// itself, because otherwise every later layout pass would generate a new round.
		ViewTreeObserver vto = grid.getViewTreeObserver(); 
	    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
	        @Override 
	        public void onGlobalLayout() { 
	        	pradetiZaidima(null);
	             // removeOnGlobalLayoutListener exists from API 16; older devices need the
	             // deprecated removeGlobalOnLayoutListener.
	             if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) { 
	                  grid.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
	             } else { 
	                  grid.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
	             } 
	        } 
	   });
	}
	

	private void setupActionBar() {
		// getActionBar exists only from API 11, hence the version guard.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {			
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		openMenu1(null);
        return false;
	}
	
	Handler timerHandler = new Handler();
    /**
     * Shows total elapsed time as HH:MM:SS and reschedules itself every 500 ms, so no displayed
     * second is skipped. Example: 3725000 ms gives 3725 s, then 62 min and 1 h, and after the
     * modulo steps it shows 01:02:05; hours are never wrapped.
     */
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            long millis = System.currentTimeMillis() - startTime + addMillis;
            curMillis = millis;
            int seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            int hours = minutes / 60;
            seconds = seconds % 60;
            minutes = minutes % 60;
            label_time.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
            timerHandler.postDelayed(this, 500);
        }
    };
	
	/**
	 * Starts a fresh round: clears any overlay, generates a new puzzle, fills the grid and labels,
	 * removes old strike-throughs and restarts the clock from zero. The View parameter allows it
	 * to be a click handler; the layout listener calls it with null.
	 */
	public void pradetiZaidima(View view) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		ViewGroup menu_menu = (ViewGroup)findViewById(R.id.inflaterContainerMM);
		if (menu_menu.getChildCount()>0) {
		   menu_menu.removeAllViews();
		}
		isMenuOpen = false;
		grid.setView(10);
		// The "ABC" setting, true by default, is passed to mediumMatrix along with the category.
		gameMatrix = new mediumMatrix(settings.getBoolean("ABC", true), kategorija, MediumActivity.this);
		
		gameMatrix.generuoti();
		bestTime = gameMatrix.getGeriausiasLaikas();
		game_over = false;
		matrica = gameMatrix.returnMatrix();
		zodziai = gameMatrix.returnZodziai();
		
		grid.setMatrica(matrica);
		grid.setZodziai(zodziai);
		
		// Uses the same two-level traversal as onCreate, so it fills cells in the same order.
		for (int i=0;i<grid.getChildCount(); i++) {
		    if(grid.getChildAt(i) instanceof LinearLayout) {
		    	LinearLayout _linLay = (LinearLayout)grid.getChildAt(i);
		    	for (int j=0;j<_linLay.getChildCount();j++) {
		    		if(_linLay.getChildAt(j) instanceof FontFitTextView) {
		    			((FontFitTextView)_linLay.getChildAt(j)).setText(Character.toString(matrica[j][i]));
		    		}
		    	}
		    }
		}
		
		word1.setText(zodziai[0]);
		word2.setText(zodziai[1]);
		word3.setText(zodziai[2]);
		word4.setText(zodziai[3]);
		word5.setText(zodziai[4]);
	    word6.setText(zodziai[5]);
	    word7.setText(zodziai[6]);
	    word8.setText(zodziai[7]);
	    
	    // ANDing with the inverted flag removes only the strike-through and keeps the label's
	    // other paint flags.
	    word1.setTextColor(Color.BLACK);
	    word1.setPaintFlags(word1.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG) );
	    word2.setTextColor(Color.BLACK);
	    word2.setPaintFlags(word2.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG) );
	    word3.setTextColor(Color.BLACK);
	    word3.setPaintFlags(word3.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG) );
	    word4.setTextColor(Color.BLACK);
	    word4.setPaintFlags(word4.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG) );
	    word5.setTextColor(Color.BLACK);
	    word5.setPaintFlags(word5.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG) );
	    word6.setTextColor(Color.BLACK);
	    word6.setPaintFlags(word6.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG) );
	    word7.setTextColor(Color.BLACK);
	    word7.setPaintFlags(word7.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG) );
	    word8.setTextColor(Color.BLACK);
	    word8.setPaintFlags(word8.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG) );
	    
	    // Resets the clock fully, so no time carries over from a previous round.
	    startTime = System.currentTimeMillis();
	    addMillis = 0;
	    curMillis = 0;
	    timerHandler.postDelayed(timerRunnable, 0);
	    
		grid.invalidate();
		started = true;
	}
	
	/**
	 * Toggles the pause menu. If the container already has children, it closes the menu; otherwise
	 * it stops the timer, inflates the menu and disables drawing on the grid. It does nothing once
	 * the round is over.
	 */
	public void openMenu1(View view) {
		if (game_over) { return; }
		isMenuOpen = true;
		ViewGroup menu_menu = (ViewGroup)findViewById(R.id.inflaterContainerMM);
		if (menu_menu.getChildCount()>0) {
			closeMenu1(null);
		} else {
			timerHandler.removeCallbacks(timerRunnable);
			menu_menu.bringToFront();
			LayoutInflater inflater=getLayoutInflater();
			inflater.inflate(R.layout.menu_menu, menu_menu, true);
			Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "ArchitectsDaughter.ttf");
			String _lang = getResources().getString(R.string.EN);
			if (_lang.equals("RU")) {
				myTypeFace = Typeface.createFromAsset(getAssets(), "Neucha.ttf");
			}
			((Button)findViewById(R.id.main_menu_btn)).setTypeface(myTypeFace);
			((Button)findViewById(R.id.continue_btn)).setTypeface(myTypeFace);
			grid.setPiesti(false);
		}
	}
	
	/**
	 * Resumes the round. The Runnable is posted to this thread's Handler and runs after this
	 * method returns, so it already sees the updated addMillis and continues from curMillis.
	 */
	public void closeMenu1(View view) {
		ViewGroup menu_menu = (ViewGroup)findViewById(R.id.inflaterContainerMM);
		menu_menu.removeAllViews();
		isMenuOpen = false;
		grid.setPiesti(true);
		startTime = System.currentTimeMillis();
		timerHandler.postDelayed(timerRunnable, 0);
		addMillis = curMillis;
	}
	
	/**
	 * Replaces any overlay with the win screen and disables drawing on the grid. The final time is
	 * shown against the stored best, then saved through addRecord when no record exists, or
	 * through updateRecord when it beats the old one.
	 */
	public void openMenu_laimejo() {
		ViewGroup menu_menu = (ViewGroup)findViewById(R.id.inflaterContainerMM);
		menu_menu.removeAllViews();
		grid.setPiesti(false);
		menu_menu.bringToFront();
		
		LayoutInflater inflater=getLayoutInflater();

		inflater.inflate(R.layout.menu_laimejo, menu_menu, true);
		
		Button b = (Button)findViewById(R.id.new_word_btn_win);
		Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "ArchitectsDaughter.ttf");
		String _lang = getResources().getString(R.string.EN);
		if (_lang.equals("RU")) {
			myTypeFace = Typeface.createFromAsset(getAssets(), "Neucha.ttf");
		}
		Typeface neon = Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
		b.setTypeface(myTypeFace);
		((Button)findViewById(R.id.main_menu_btn_win)).setTypeface(myTypeFace);
		
		TextView txt_laimejo = (TextView)findViewById(R.id.txt_laimejo);
		txt_laimejo.setTypeface(myTypeFace);
		txt_laimejo.setVisibility(View.VISIBLE);
		txt_laimejo.setText(R.string.You_found_the_word);
		TextView txt_jusu_laikas = (TextView)findViewById(R.id.txt_jusu_laikas);
		txt_jusu_laikas.setTypeface(myTypeFace);
		txt_jusu_laikas.setVisibility(View.VISIBLE);
		txt_jusu_laikas.setText(R.string.Your_time);
		TextView txt_laikas_laikas = (TextView)findViewById(R.id.txt_laikas_laikas);
		txt_laikas_laikas.setTypeface(neon);
		txt_laikas_laikas.setVisibility(View.VISIBLE);
		// The final time comes from the timer label text, and the same string is what gets saved.
		txt_laikas_laikas.setText(label_time.getText());
		
		// Three cases: a previous best that was beaten, one that was not, or none at all. Only the
		// first and third write to the database.
		if (bestTime.length()>2) {
			if (arNaujasRekordas()) {
				txt_jusu_laikas.setText(R.string.New_best_time);
				TextView txt_geriausias_laikas = (TextView)findViewById(R.id.txt_geriausias_laikas);
				txt_geriausias_laikas.setTypeface(myTypeFace);
				txt_geriausias_laikas.setVisibility(View.VISIBLE);
				txt_geriausias_laikas.setText(R.string.Old_best_time);
				TextView txt_geriausias_laikas_laikas = (TextView)findViewById(R.id.txt_geriausias_laikas_laikas);
				txt_geriausias_laikas_laikas.setTypeface(neon);
				txt_geriausias_laikas_laikas.setVisibility(View.VISIBLE);
				txt_geriausias_laikas_laikas.setText(bestTime);
				
				updateRecord();
			} else {
				TextView txt_geriausias_laikas = (TextView)findViewById(R.id.txt_geriausias_laikas);
				txt_geriausias_laikas.setTypeface(myTypeFace);
				txt_geriausias_laikas.setVisibility(View.VISIBLE);
				txt_geriausias_laikas.setText(R.string.Best_time);
				TextView txt_geriausias_laikas_laikas = (TextView)findViewById(R.id.txt_geriausias_laikas_laikas);
				txt_geriausias_laikas_laikas.setTypeface(neon);
				txt_geriausias_laikas_laikas.setVisibility(View.VISIBLE);
				txt_geriausias_laikas_laikas.setText(bestTime);			
			}
		} else {
			txt_jusu_laikas.setText(R.string.New_best_time);
			TextView txt_geriausias_laikas = (TextView)findViewById(R.id.txt_geriausias_laikas);
			txt_geriausias_laikas.setVisibility(View.INVISIBLE);
			TextView txt_geriausias_laikas_laikas = (TextView)findViewById(R.id.txt_geriausias_laikas_laikas);
			txt_geriausias_laikas_laikas.setVisibility(View.INVISIBLE);
			addRecord();
		}
		displayInterstitial();
	}
	
	// True when the current time (HH:mm:ss) is shorter than the stored best time
	public Boolean arNaujasRekordas() {
		// Both strings get the same fixed date, so compareTo compares only the time of day.
		// Example: "00:01:10" against "00:02:00" is negative, so the result is true. If parsing
		// fails, x stays 1 and the result is false; equal times also give false.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int x = 1;
		try {
			x = df.parse("2000-01-01 " + label_time.getText().toString()).compareTo(df.parse("2000-01-01 " + bestTime));
	    } catch(ParseException ex) {
	        ex.printStackTrace();
	    }
		if (x<0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Chooses the database helper from the language code; a code that matches none of the six
	 * writes nothing.
	 */
	public void addRecord() {
		String _lang = getResources().getString(R.string.EN);
		if (_lang.equals("EN")) {
			addRecord_EN();
		}
		if (_lang.equals("DE")) {
			addRecord_DE();
		}
		if (_lang.equals("IT")) {
			addRecord_IT();
		}
		if (_lang.equals("PL")) {
			addRecord_PL();
		}
		if (_lang.equals("LT")) {
			addRecord_LT();
		}
		if (_lang.equals("RU")) {
			addRecord_RU();
		}
	}
	
	/**
	 * Each addRecord_ variant opens its database and stores the category name, level and displayed
	 * time. close is reached only after a successful write, because an SQLException propagates
	 * from the catch.
	 */
	public void addRecord_EN() {
		DataBaseHelper dbh = new DataBaseHelper(this);
		try {
			dbh.openDataBase();
			dbh.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
		} catch (SQLException sqle){
			throw sqle;
		}
		dbh.close();
	}
	
	public void addRecord_DE() {
		DataBaseHelper_DE dbh = new DataBaseHelper_DE(this);
		try {
			dbh.openDataBase();
			dbh.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
		} catch (SQLException sqle){
			throw sqle;
		}
		dbh.close();
	}
	
	public void addRecord_IT() {
		DataBaseHelper_IT dbh = new DataBaseHelper_IT(this);
		try {
			dbh.openDataBase();
			dbh.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
		} catch (SQLException sqle){
			throw sqle;
		}
		dbh.close();
	}
	
	public void addRecord_PL() {
		DataBaseHelper_PL dbh = new DataBaseHelper_PL(this);
		try {
			dbh.openDataBase();
			dbh.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
		} catch (SQLException sqle){
			throw sqle;
		}
		dbh.close();
	}
	
	public void addRecord_LT() {
		DataBaseHelper_LT dbh = new DataBaseHelper_LT(this);
		try {
			dbh.openDataBase();
			dbh.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
		} catch (SQLException sqle){
			throw sqle;
		}
		dbh.close();
	}
	
	public void addRecord_RU() {
		DataBaseHelper_RU dbh = new DataBaseHelper_RU(this);
		try {
			dbh.openDataBase();
			dbh.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
		} catch (SQLException sqle){
			throw sqle;
		}
		dbh.close();
	}
	
	/**
	 * Uses the same language dispatch as addRecord, but each branch overwrites the stored time for
	 * the category and level.
	 */
	public void updateRecord() {
		String _lang = getResources().getString(R.string.EN);
		if (_lang.equals("EN")) {
			updateRecord_EN();
		}
		if (_lang.equals("DE")) {
			updateRecord_DE();
		}
		if (_lang.equals("IT")) {
			updateRecord_IT();
		}
		if (_lang.equals("PL")) {
			updateRecord_PL();
		}
		if (_lang.equals("LT")) {
			updateRecord_LT();
		}
		if (_lang.equals("RU")) {
			updateRecord_RU();
		}
	}
	
	public void updateRecord_EN() {
		DataBaseHelper dbh = new DataBaseHelper(this);
		try {
			dbh.openDataBase();
			dbh.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
		} catch (SQLException sqle){
			throw sqle;
		}
		dbh.close();
	}
	
	public void updateRecord_DE() {
		DataBaseHelper_DE dbh = new DataBaseHelper_DE(this);
		try {
			dbh.openDataBase();
			dbh.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
		} catch (SQLException sqle){
			throw sqle;
		}
		dbh.close();
	}
	
	public void updateRecord_IT() {
		DataBaseHelper_IT dbh = new DataBaseHelper_IT(this);
		try {
			dbh.openDataBase();
			dbh.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
		} catch (SQLException sqle){
			throw sqle;
		}
		dbh.close();
	}
	
	public void updateRecord_PL() {
		DataBaseHelper_PL dbh = new DataBaseHelper_PL(this);
		try {
			dbh.openDataBase();
			dbh.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
		} catch (SQLException sqle){
			throw sqle;
		}
		dbh.close();
	}
	
	public void updateRecord_LT() {
		DataBaseHelper_LT dbh = new DataBaseHelper_LT(this);
		try {
			dbh.openDataBase();
			dbh.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
		} catch (SQLException sqle){
			throw sqle;
		}
		dbh.close();
	}
	
	public void updateRecord_RU() {
		DataBaseHelper_RU dbh = new DataBaseHelper_RU(this);
		try {
			dbh.openDataBase();
			dbh.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
		} catch (SQLException sqle){
			throw sqle;
		}
		dbh.close();
	}
	
	/**
	 * Stops the grid's audio and marks the game over before finishing, so onResume cannot reopen
	 * the pause menu.
	 */
	public void go_main(View view) {
		grid.endAudio();
		game_over = true;
		finish();
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        timerHandler.removeCallbacks(timerRunnable);
    }
	
	@Override
    public void onResume() {
		super.onResume();

		// When returning to a running round, the game comes back paused. Each condition guards a
		// case: no pause after a win, none before the first round, and no toggling shut of a menu
		// that is already open.
		if (!game_over && started && !isMenuOpen) {
			openMenu1(null);
		}
	}
	
	@Override
	public void onDestroy() {
		// Removes pending ticks so the Runnable stops updating the label of a destroyed activity.
		timerHandler.removeCallbacks(timerRunnable);
		grid.endAudio();
		kategorijos = null;
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The volume keys adjust the music stream directly and consume the event. Back ends the
	    // game the same way as go_main.
	    switch (keyCode) {
	        case KeyEvent.KEYCODE_VOLUME_UP:
	            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
	            return true;
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
	            return true;
	        case KeyEvent.KEYCODE_BACK:
				grid.endAudio();
				game_over = true;
				finish();
				return true;
	        default:
	            break;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		grid.endAudio();
		game_over = true;
		finish();
	}

	/**
	 * Left empty, because the listener created in onCreate handles DrawView events.
	 */
	@Override
	public void onEvent() {
		
	}

	@Override
	public void onEventRado() {
		
	}
	
}
