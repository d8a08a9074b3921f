/*
 * Runs one round of a 9×9 letter-grid word search: a generator object fills the grid and picks six
 * words, the DrawView reports the player's selections, and the activity strikes found words, runs
 * a half-second timer and shows pause and win overlays. onCreate sets up fonts and listeners, then
 * the grid's first global layout calls pradetiZaidima, which fills matrica and zodziai before any
 * grid callback reads them. The timer fields startTime, addMillis and curMillis are shared by the
 * runnable, the pause overlay and the lifecycle methods, so elapsed time carries across pauses. On
 * a win the shown time is compared with the stored best and saved through the database helper
 * chosen by the R.string.EN resource value.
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
import java.util.Date;

public class GameActivity extends BaseActivity implements DrawView.OnCustomEventListener {
    public static final String PREFS_NAME = "settings";
    public DrawView grid;
    /**
     * Grid letters, sized 9×9 in onCreate and replaced by the generator's matrix on each new
     * round.
     */
    public char matrica[][];
    public easyMatrix gameMatrix;
    public FontFitTextView word1, word2, word3, word4, word5, word6;
    /**
     * The six target words, one per word1..word6 label, in the same order.
     */
    public String zodziai[];
    public String [] kategorijos;
    /**
     * Set on a win or on leaving; while true, openMenu1 and onResume do not open the pause
     * overlay.
     */
    public boolean game_over = false;
    public String theZodis = "";
    public boolean sound;
    public int level = 0;
    private TextView label_time, the_word_view;
    private AudioManager audio;
    /**
     * startTime is when the current running stretch began, addMillis is time carried over from
     * earlier stretches, and curMillis is the last total the runnable computed.
     */
    long startTime = 0, addMillis = 0, curMillis=0;
	public int kategorija = 0;
	public String bestTime = "";
	/**
	 * Stays false until the first round starts, so onResume before the first layout does not open
	 * the pause menu.
	 */
	boolean started = false;
	boolean isMenuOpen = false;

    /**
     * Created on the activity's thread, so posted runs happen on that thread after the current
     * method returns.
     */
    Handler timerHandler = new Handler();
	Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {
			// Total elapsed time is the current stretch plus carried time; e.g. 3,725,000 ms gives
			// 3725 s, 62 min, 1 h, shown as "01:02:05".
			long currentTime = System.currentTimeMillis()-startTime+addMillis;
            // Saved so closeMenu1 can carry this total into the next stretch after a pause.
            curMillis=currentTime;
			int seconds = (int) (currentTime / 1000);
			int minutes = seconds / 60;
			int hours = minutes / 60;
			seconds = seconds % 60;
			minutes = minutes % 60;
			label_time.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
			// Reposts itself every 500 ms until removeCallbacks stops it, so the label lags the
			// real time by at most half a second.
			timerHandler.postDelayed(this, 500);
		}
	};
	// =============================================================================================
	// onCreate --> pagrindinis kodas leidziasi cia
	// =============================================================================================
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        setFooterAds();
        // Placeholder arrays so fields are non-null before pradetiZaidima replaces them.
        matrica = new char[9][9];
        zodziai = new String[6];

		kategorijos = getResources().getStringArray(R.array.kategorijos_array);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        RelativeLayout gameLayout = (RelativeLayout) findViewById(R.id.game_layout);
        gameLayout.setBackgroundResource(settings.getInt("background", R.drawable.background2));
        sound = settings.getBoolean("sound", true);
        // level and kategorija are passed with the time when a record is added or updated.
        level = settings.getInt("lygis", 0);
		kategorija = settings.getInt("kategorija", 0);

        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        label_time = (TextView) findViewById(R.id.label_time);
        the_word_view = (TextView) findViewById(R.id.the_word);

        Typeface font_Arhitect = Typeface.createFromAsset(getAssets(),"ArchitectsDaughter.ttf");
        String language = getResources().getString(R.string.EN);
        // The R.string.EN resource holds a language code, so the fonts and the database helper
        // follow the app's locale.
        if (language.equals("RU")) {font_Arhitect = Typeface.createFromAsset(getAssets(), "Flow_B.otf");}
        Typeface font_Stencil = Typeface.createFromAsset(getAssets(),"DIGITALDREAM.ttf");
        label_time.setTypeface(font_Stencil);
        the_word_view.setTypeface(font_Arhitect);
        word1 = (FontFitTextView) findViewById(R.id.word1);
        word2 = (FontFitTextView) findViewById(R.id.word2);
        word3 = (FontFitTextView) findViewById(R.id.word3);
        word4 = (FontFitTextView) findViewById(R.id.word4);
        word5 = (FontFitTextView) findViewById(R.id.word5);
        word6 = (FontFitTextView) findViewById(R.id.word6);
        word1.setTypeface(font_Arhitect);
        word2.setTypeface(font_Arhitect);
        word3.setTypeface(font_Arhitect);
        word4.setTypeface(font_Arhitect);
        word5.setTypeface(font_Arhitect);
        word6.setTypeface(font_Arhitect);

        Typeface font_Mywriting = Typeface.createFromAsset(getAssets(), "Mywriting.ttf");
        if (language.equals("RU")) {font_Mywriting = Typeface.createFromAsset(getAssets(), "Flow_B.otf");}
		grid = (DrawView) findViewById(R.id.draw);
        // Jeigu keicia raides:
        for (int layouts = 0; layouts < grid.getChildCount(); layouts++) {if (grid.getChildAt(layouts) instanceof LinearLayout) {
				LinearLayout ll = (LinearLayout) grid.getChildAt(layouts);
				for (int elements = 0; elements < ll.getChildCount(); elements++) {
					if (ll.getChildAt(elements) instanceof FontFitTextView) {((FontFitTextView) ll.getChildAt(elements)).setTypeface(font_Mywriting);}
				}
		}}

        grid.setCustomEventListener(new DrawView.OnCustomEventListener() {
            @Override
            public void onEvent() {
                // Mirrors the grid's in-progress selection in the word label as the player drags.
                the_word_view.setText(grid.currentWord);
            }

            @Override
            public void onEventRado() {
                // Each label equal to the word just found is greyed and struck; if two labels hold
                // the same word, both are struck.
                if (word1.getText().toString().equals(grid.currentWord)){
                    word1.setTextColor(Color.parseColor("#787870"));
                    word1.setPaintFlags(word1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (word2.getText().toString().equals(grid.currentWord)){
                    word2.setTextColor(Color.parseColor("#787870"));
                    word2.setPaintFlags(word2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (word3.getText().toString().equals(grid.currentWord)){
                    word3.setTextColor(Color.parseColor("#787870"));
                    word3.setPaintFlags(word3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (word4.getText().toString().equals(grid.currentWord)){
                    word4.setTextColor(Color.parseColor("#787870"));
                    word4.setPaintFlags(word4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (word5.getText().toString().equals(grid.currentWord)){
                    word5.setTextColor(Color.parseColor("#787870"));
                    word5.setPaintFlags(word5.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (word6.getText().toString().equals(grid.currentWord)){
                    word6.setTextColor(Color.parseColor("#787870"));
                    word6.setPaintFlags(word6.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // The round ends once the grid's counter reaches 5: the timer stops, so the win
                // screen reads a fixed time, then the win overlay is shown.
                if (grid.rasta>=5) {
                    timerHandler.removeCallbacks(timerRunnable);
                    openMenu_laimejo();
                    game_over = true;
                }
            }
        });

        grid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Starting here rather than in onCreate lets the grid be measured first; the
                // listener is removed so later layout passes do not start new rounds.
                pradetiZaidima(null);
                // removeOnGlobalLayoutListener exists from Jelly Bean on; older devices need the
                // older method name.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    grid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

    }

    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Returning false keeps the system options menu from appearing, so the menu key only
    	// toggles the pause overlay.
    	openMenu1(null);

        return false;
    }

    /**
     * Starts a new round: clears any overlay, builds a new grid and word list, resets the word
     * labels and restarts the timer from zero.
     */
    public void  pradetiZaidima(View v) {
		SharedPreferences settings_Game = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	final ViewGroup vg = (ViewGroup) findViewById(R.id.inflaterContainerMM);
		if (vg.getChildCount() > 0) {vg.removeAllViews();}
		isMenuOpen = false;
		grid.setView(9);
		// The "ABC" preference and the selected category are passed to the generator; generuoti
		// must run before the matrix, words or best time are read.
		gameMatrix = new easyMatrix(settings_Game.getBoolean("ABC", true), kategorija, this);
		gameMatrix.generuoti();
		// Best time stored for this setup; openMenu_laimejo treats a string of length 2 or less as
		// "no record yet".
		bestTime = gameMatrix.getGeriausiasLaikas();

		game_over = false;
        matrica = gameMatrix.returnMatrix();
        zodziai = gameMatrix.returnZodziai();
        //Jeigu keicia raides:

		grid.setMatrica(matrica);
        grid.setZodziai(zodziai);
		// The cell at position elements inside the layouts-th grid child shows
		// matrica[elements][layouts]; layouts counts every child, not only LinearLayouts.
		for (int layouts = 0; layouts < grid.getChildCount(); layouts++) {
			if (grid.getChildAt(layouts) instanceof LinearLayout) {
				LinearLayout ll = (LinearLayout) grid.getChildAt(layouts);
				for (int elements = 0; elements < ll.getChildCount(); elements++) {
					if (ll.getChildAt(elements) instanceof FontFitTextView) {
						((FontFitTextView) ll.getChildAt(elements)).setText(Character.toString(matrica[elements][layouts]));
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
        // Undoes the grey colour and strike-through left by a previous round.
        word1.setTextColor(Color.BLACK);
        word1.setPaintFlags(word1.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        word2.setTextColor(Color.BLACK);
        word2.setPaintFlags(word6.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        word3.setTextColor(Color.BLACK);
        word3.setPaintFlags(word6.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        word4.setTextColor(Color.BLACK);
        word4.setPaintFlags(word6.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        word5.setTextColor(Color.BLACK);
        word5.setPaintFlags(word6.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        word6.setTextColor(Color.BLACK);
        word6.setPaintFlags(word6.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));

		// Both carry fields are zeroed so a new round starts at 00:00:00 and not at the last
		// total.
		startTime = System.currentTimeMillis();
		addMillis=0;
		curMillis=0;
		timerHandler.postDelayed(timerRunnable, 0);
        grid.invalidate();
        started = true;
    }

    /**
     * Toggles the pause overlay: if it is empty the timer stops, the menu is inflated and grid
     * drawing is turned off; otherwise closeMenu1 resumes play.
     */
    public void openMenu1(View v){
        if (game_over) {return;}
		isMenuOpen =true;
        final ViewGroup vg = (ViewGroup) findViewById(R.id.inflaterContainerMM);
        if (vg.getChildCount()<=0) {
        	timerHandler.removeCallbacks(timerRunnable);
			vg.bringToFront();
			getLayoutInflater().inflate(R.layout.menu_menu, vg, true);
			Typeface font_Arhitect = Typeface.createFromAsset(getAssets(),"ArchitectsDaughter.ttf");
			String language = getResources().getString(R.string.EN);
			if (language.equals("RU")) {font_Arhitect = Typeface.createFromAsset(getAssets(), "Neucha.ttf");}
			Button btn_menu_mm = (Button) findViewById(R.id.main_menu_btn);
			btn_menu_mm.setTypeface(font_Arhitect);
			Button btn_continue = (Button) findViewById(R.id.continue_btn);
			btn_continue.setTypeface(font_Arhitect);
			grid.setPiesti(false);
     	} else {
			closeMenu1(null);
     	}
	 }

    /**
     * Resumes from the pause overlay: a new stretch starts now and addMillis takes the last total.
     */
    public void closeMenu1(View v){
        final ViewGroup vg = (ViewGroup) findViewById(R.id.inflaterContainerMM);
        vg.removeAllViews();
		isMenuOpen = false;
		grid.setPiesti(true);
		startTime = System.currentTimeMillis();
		timerHandler.postDelayed(timerRunnable, 0);
		// Set after posting, but the runnable runs only after this method returns on the same
		// thread, so its first run sees the new value; e.g. paused at 42,000 ms, play resumes at
		// 00:00:42.
		addMillis=curMillis;
	}

	/**
	 * Shows the win overlay, copies the frozen timer text, and either adds a first record,
	 * replaces a beaten record, or shows the standing best time.
	 */
	public void openMenu_laimejo(){
		final ViewGroup vg = (ViewGroup) findViewById(R.id.inflaterContainerMM);
		vg.removeAllViews();
		grid.setPiesti(false);
		vg.bringToFront();
		getLayoutInflater().inflate(R.layout.menu_laimejo, vg, true);
		Button new_word_btn_win = (Button) findViewById(R.id.new_word_btn_win);
		Typeface font_Arhitect = Typeface.createFromAsset(getAssets(),"ArchitectsDaughter.ttf");
		String language = getResources().getString(R.string.EN);
		if (language.equals("RU")) {font_Arhitect = Typeface.createFromAsset(getAssets(), "Neucha.ttf");}
		Typeface font_Stencil = Typeface.createFromAsset(getAssets(),"DIGITALDREAM.ttf");
		new_word_btn_win.setTypeface(font_Arhitect);
		Button main_menu_btn_win = (Button) findViewById(R.id.main_menu_btn_win);
		main_menu_btn_win.setTypeface(font_Arhitect);
		TextView txt_laimejo = (TextView) findViewById(R.id.txt_laimejo);
		txt_laimejo.setTypeface(font_Arhitect);
		txt_laimejo.setVisibility(View.VISIBLE);
		txt_laimejo.setText(R.string.You_found_the_word);

		TextView txt_jusu_laikas = (TextView) findViewById(R.id.txt_jusu_laikas);
		txt_jusu_laikas.setTypeface(font_Arhitect);
		txt_jusu_laikas.setVisibility(View.VISIBLE);
		txt_jusu_laikas.setText(R.string.Your_time);
		TextView txt_laikas_laikas = (TextView) findViewById(R.id.txt_laikas_laikas);
		txt_laikas_laikas.setTypeface(font_Stencil);
		txt_laikas_laikas.setVisibility(View.VISIBLE);
		txt_laikas_laikas.setText(label_time.getText());

		// A stored best longer than two characters counts as an existing record; otherwise this is
		// the first time for this setup and a record is added.
		if (bestTime.length()>2) {
			// Only a strictly faster time replaces the stored record; an equal time shows the old
			// best instead.
			if (arNaujasRekordas()) {
				txt_jusu_laikas.setText(R.string.New_best_time);

				TextView txt_geriausias_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas);
				txt_geriausias_laikas.setTypeface(font_Arhitect);
				txt_geriausias_laikas.setVisibility(View.VISIBLE);
				txt_geriausias_laikas.setText(R.string.Old_best_time);
				TextView txt_geriausias_laikas_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
				txt_geriausias_laikas_laikas.setTypeface(font_Stencil);
				txt_geriausias_laikas_laikas.setVisibility(View.VISIBLE);
				txt_geriausias_laikas_laikas.setText(bestTime);
				updateRecord();

			} else {
				TextView txt_geriausias_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas);
				txt_geriausias_laikas.setTypeface(font_Arhitect);
				txt_geriausias_laikas.setVisibility(View.VISIBLE);
				txt_geriausias_laikas.setText(R.string.Best_time);
				TextView txt_geriausias_laikas_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
				txt_geriausias_laikas_laikas.setTypeface(font_Stencil);
				txt_geriausias_laikas_laikas.setVisibility(View.VISIBLE);
				txt_geriausias_laikas_laikas.setText(bestTime);
			}
		} else {
			txt_jusu_laikas.setText(R.string.New_best_time);
			TextView txt_geriausias_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas);
			txt_geriausias_laikas.setVisibility(View.INVISIBLE);
			TextView txt_geriausias_laikas_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
			txt_geriausias_laikas_laikas.setVisibility(View.INVISIBLE);
			addRecord();

		}
		displayInterstitial();

	}

	/**
	 * Compares the shown time with bestTime by parsing both as clock times on the same date; e.g.
	 * "00:01:30" against "00:02:00" gives a negative comparison, so true.
	 */
	public Boolean arNaujasRekordas(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d1;
		Date d2;
		int compareTo;
		try {
			d1 = format.parse("2000-01-01 "+label_time.getText().toString());
			d2 = format.parse("2000-01-01 "+bestTime);
			compareTo = d1.compareTo(d2);
		} catch (ParseException e) {
			e.printStackTrace();
			// A time that cannot be parsed counts as not faster, so no record is written.
			compareTo=1;
		}
		return (compareTo < 0);
	}

	/**
	 * Calls the helper for the current language code; a code other than the six listed writes
	 * nothing.
	 */
	public void addRecord(){
		String language = getResources().getString(R.string.EN);
		if (language.equals("EN")) {addRecord_EN();}
		if (language.equals("DE")) {addRecord_DE();}
		if (language.equals("IT")) {addRecord_IT();}
		if (language.equals("PL")) {addRecord_PL();}
		if (language.equals("LT")) {addRecord_LT();}
		if (language.equals("RU")) {addRecord_RU();}
	}

	/**
	 * Opens the database, stores the category name, level and shown time, then closes it; an
	 * SQLException propagates to the caller before close is reached.
	 */
	public void addRecord_EN(){
		DataBaseHelper myDbHelper;
		myDbHelper = new DataBaseHelper(this);
		try {
		    myDbHelper.openDataBase();
			myDbHelper.addRecord(kategorijos[kategorija],level,label_time.getText().toString());
		}catch(SQLException sqle){
			throw sqle;
		}
		myDbHelper.close();
	}

	public void addRecord_DE(){
		DataBaseHelper_DE myDbHelper_DE;
		myDbHelper_DE = new DataBaseHelper_DE(this);
		try {
			myDbHelper_DE.openDataBase();
			myDbHelper_DE.addRecord(kategorijos[kategorija],level,label_time.getText().toString());
		}catch(SQLException sqle){
			throw sqle;
		}
		myDbHelper_DE.close();
	}

	public void addRecord_IT(){
		DataBaseHelper_IT myDbHelper_IT;
		myDbHelper_IT = new DataBaseHelper_IT(this);
		try {
			myDbHelper_IT.openDataBase();
			myDbHelper_IT.addRecord(kategorijos[kategorija],level,label_time.getText().toString());
		}catch(SQLException sqle){
			throw sqle;
		}
		myDbHelper_IT.close();
	}

	public void addRecord_PL(){
		DataBaseHelper_PL myDbHelper_PL;
		myDbHelper_PL = new DataBaseHelper_PL(this);
		try {
			myDbHelper_PL.openDataBase();
			myDbHelper_PL.addRecord(kategorijos[kategorija],level,label_time.getText().toString());
		}catch(SQLException sqle){
			throw sqle;
		}
		myDbHelper_PL.close();
	}

	public void addRecord_LT(){
		DataBaseHelper_LT myDbHelper_LT;
		myDbHelper_LT = new DataBaseHelper_LT(this);
		try {
			myDbHelper_LT.openDataBase();
			myDbHelper_LT.addRecord(kategorijos[kategorija],level,label_time.getText().toString());
		}catch(SQLException sqle){
			throw sqle;
		}
		myDbHelper_LT.close();
	}

	public void addRecord_RU(){
		DataBaseHelper_RU myDbHelper_RU;
		myDbHelper_RU = new DataBaseHelper_RU(this);
		try {
			myDbHelper_RU.openDataBase();
			myDbHelper_RU.addRecord(kategorijos[kategorija],level,label_time.getText().toString());
		}catch(SQLException sqle){
			throw sqle;
		}
		myDbHelper_RU.close();
	}


	/**
	 * Same language choice as addRecord, but replaces the existing record for this category and
	 * level.
	 */
	public void updateRecord(){
		String language = getResources().getString(R.string.EN);
		if (language.equals("EN")) {updateRecord_EN();}
		if (language.equals("DE")) {updateRecord_DE();}
		if (language.equals("IT")) {updateRecord_IT();}
		if (language.equals("PL")) {updateRecord_PL();}
		if (language.equals("LT")) {updateRecord_LT();}
		if (language.equals("RU")) {updateRecord_RU();}
	}

	/**
	 * Opens the database, writes the new time over the stored one for this category and level,
	 * then closes it.
	 */
	public void updateRecord_EN(){
		DataBaseHelper myDbHelper;
		myDbHelper = new DataBaseHelper(this);
		try {
			myDbHelper.openDataBase();
			myDbHelper.updateRecord(kategorijos[kategorija],level,label_time.getText().toString());
		}catch(SQLException sqle){
			throw sqle;
		}
		myDbHelper.close();
	}

	public void updateRecord_DE(){
		DataBaseHelper_DE myDbHelper_DE;
		myDbHelper_DE = new DataBaseHelper_DE(this);
		try {
			myDbHelper_DE.openDataBase();
			myDbHelper_DE.updateRecord(kategorijos[kategorija],level,label_time.getText().toString());
		}catch(SQLException sqle){
			throw sqle;
		}
		myDbHelper_DE.close();
	}

	public void updateRecord_IT(){
		DataBaseHelper_IT myDbHelper_IT;
		myDbHelper_IT = new DataBaseHelper_IT(this);
		try {
			myDbHelper_IT.openDataBase();
			myDbHelper_IT.updateRecord(kategorijos[kategorija],level,label_time.getText().toString());
		}catch(SQLException sqle){
			throw sqle;
		}
		myDbHelper_IT.close();
	}

	public void updateRecord_PL(){
		DataBaseHelper_PL myDbHelper_PL;
		myDbHelper_PL = new DataBaseHelper_PL(this);
		try {
			myDbHelper_PL.openDataBase();
			myDbHelper_PL.updateRecord(kategorijos[kategorija],level,label_time.getText().toString());
		}catch(SQLException sqle){
			throw sqle;
		}
		myDbHelper_PL.close();
	}

	public void updateRecord_LT(){
		DataBaseHelper_LT myDbHelper_LT;
		myDbHelper_LT = new DataBaseHelper_LT(this);
		try {
			myDbHelper_LT.openDataBase();
			myDbHelper_LT.updateRecord(kategorijos[kategorija],level,label_time.getText().toString());
		}catch(SQLException sqle){
			throw sqle;
		}
		myDbHelper_LT.close();
	}

	public void updateRecord_RU(){
		DataBaseHelper_RU myDbHelper_RU;
		myDbHelper_RU = new DataBaseHelper_RU(this);
		try {
			myDbHelper_RU.openDataBase();
			myDbHelper_RU.updateRecord(kategorijos[kategorija],level,label_time.getText().toString());
		}catch(SQLException sqle){
			throw sqle;
		}
		myDbHelper_RU.close();
	}


	/**
	 * Stops the grid's audio and marks the round over before leaving, so onResume does not reopen
	 * the pause menu.
	 */
	public void go_main(View v){
		grid.endAudio();
		game_over = true;
        finish();
	}

    @Override
    protected void onPause() {
        super.onPause();
        // The timer does not run in the background; it restarts only when closeMenu1 or a new
        // round posts it again.
        timerHandler.removeCallbacks(timerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first
        if (!game_over) {
			// Coming back to a running round opens the pause overlay instead of resuming the
			// timer, so time spent away is not counted.
			if (started && !isMenuOpen) {openMenu1(null);}
        }
    }

    @Override
    public void onDestroy() {
        // Removes pending timer runs so the runnable does not touch label_time after the activity
        // is gone.
        timerHandler.removeCallbacks(timerRunnable);
        grid.endAudio();
		kategorijos = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys change the music stream and show the system volume panel, and are
                // consumed here.
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back leaves the game directly, with audio stopped and the round marked over.
                grid.endAudio();
                game_over = true;
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        grid.endAudio();
        game_over = true;
        this.finish();
    }

	/**
	 * Grid callbacks go to the anonymous listener registered in onCreate, so these interface
	 * methods are left empty.
	 */
	@Override
	public void onEvent() {
	}

	@Override
	public void onEventRado() {
	}
}
