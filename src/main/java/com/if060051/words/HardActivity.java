/*
 * Runs one word-search round on an 11 by 11 letter grid with a running clock and a stored best
 * time for each category and level. onCreate reads the saved settings, sets fonts, binds ten word
 * labels and installs a listener on the DrawView grid. After the grid's first layout,
 * pradetiZaidima builds a hardMatrix, fills the cells and labels, and starts the timer. The grid's
 * callbacks show the word being traced and strike out found words; once grid.rasta reaches 9 the
 * timer stops and the win overlay shows and saves the time. The pause overlay and the timer share
 * startTime, addMillis and curMillis, so pausing goes through openMenu1 and resuming through
 * closeMenu1.
 */
package com.if060051.words;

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
import java.util.Date;

/**
 * Implements DrawView.OnCustomEventListener, but the grid is given a separate anonymous listener
 * in onCreate, so the activity's own onEvent and onEventRado stay empty.
 */
public class HardActivity extends BaseActivity implements DrawView.OnCustomEventListener{
	
	/**
	 * Name of the private SharedPreferences file read for the background, sound, lygis, kategorija
	 * and ABC settings.
	 */
	public static final String PREFS_NAME = "settings";
	
	public DrawView grid;
	
	/**
	 * Ten labels for the target words; pradetiZaidima fills them in order from zodziai[0] to
	 * zodziai[9], and onEventRado greys out and strikes through any label equal to
	 * grid.currentWord.
	 */
	public FontFitTextView word1;
	public FontFitTextView word2;
	public FontFitTextView word3;
	public FontFitTextView word4;
	public FontFitTextView word5;
	public FontFitTextView word6;
	public FontFitTextView word7;
	public FontFitTextView word8;
	public FontFitTextView word9;
	public FontFitTextView word10;
	/**
	 * Set when a round is won or the activity is leaving; while it is true openMenu1 returns at
	 * once and onResume skips the pause menu.
	 */
	public boolean game_over=false;
	
	/**
	 * Letter grid, replaced by gameMatrix.returnMatrix() on each new round; the cell at position j
	 * in row i shows matrica[j][i].
	 */
	public char[][] matrica;
	public hardMatrix gameMatrix;
	public String theZodis="";
	/**
	 * Read from the lygis preference (default 2) and passed with the category name to every record
	 * insert and update.
	 */
	public int level=2;
	/**
	 * Clock state: the shown time is now minus startTime plus addMillis, and curMillis keeps the
	 * last computed value so that a resume can carry it into addMillis.
	 */
	long startTime = 0;
	long addMillis=0;
	long curMillis=0;
	public boolean sound;
	/**
	 * Index into kategorijos, taken from the kategorija preference; it must lie within
	 * R.array.kategorijos_array, or the record methods throw ArrayIndexOutOfBoundsException.
	 */
	public int kategorija=0;
	public String[] kategorijos;
	/**
	 * Best stored time for this round as returned by gameMatrix.getGeriausiasLaikas();
	 * openMenu_laimejo treats a value of two characters or fewer as no stored record.
	 */
	public String bestTime="";
	/**
	 * Stays false until the first round starts, so an onResume before that does not open the pause
	 * menu.
	 */
	boolean started=false;
	/**
	 * True while the pause overlay is up; onResume checks it because calling openMenu1 on an open
	 * menu would close it.
	 */
	boolean isMenuOpen=false;
	
	  
	  private AudioManager audio;
	  
	  private TextView label_time;
	  private TextView the_word_view;
	
	  Handler timerHandler = new Handler();
	  /**
	   * Recomputes and shows the elapsed time, then reschedules itself; it keeps running until
	   * removeCallbacks is called in openMenu1, onPause, onDestroy or on a win.
	   */
	  Runnable timerRunnable = new Runnable() {

		   @Override
		   public void run() {
		      
		      // Example: 3725000 ms gives 3725 s, 62 min and 1 h, and after the modulo steps the
		      // label reads 01:02:05. Hours are not wrapped, so they can exceed 23.
		      long millis = System.currentTimeMillis() - startTime + addMillis;
		      curMillis=millis;
		      int seconds = (int) (millis / 1000);
		      int minutes = seconds / 60;
		      int hours = minutes / 60;
		      
		      seconds     = seconds % 60;
		      minutes     = minutes % 60;
		      label_time.setText(String.format("%02d:%02d:%02d", hours,minutes, seconds));

		      // Reposting every 500 ms keeps the label within about half a second of the real
		      // elapsed time.
		      timerHandler.postDelayed(this, 500);
		   }
		};
	
	public String[] zodziai;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hard);
		
		setFooterAds();
		  
		matrica=new char[11][11];
		
		zodziai = new String[10];
		
		// Category names; kategorijos[kategorija] is the key under which records are saved.
		kategorijos= getResources().getStringArray(R.array.kategorijos_array);
		
		// Restore preferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		 	
        RelativeLayout game_l = (RelativeLayout) this.findViewById(R.id.game_layout); 
        // Uses the background resource id saved in settings, or background2 when none is saved.
        game_l.setBackgroundResource(settings.getInt("background", R.drawable.background2));
        
        sound=settings.getBoolean("sound", true);
        level=settings.getInt("lygis", 2);
		kategorija=settings.getInt("kategorija", 0);

		audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		
		label_time = (TextView) findViewById(R.id.label_time);    
		the_word_view=(TextView) findViewById(R.id.the_word);   
		Typeface font = Typeface.createFromAsset(getAssets(), "ArchitectsDaughter.ttf");
        
        // R.string.EN holds the current language code; RU swaps in Flow_B.otf here and below, and
        // the same code later picks the database helper for records.
        String name_of_lang=getResources().getString(R.string.EN);
        
        if(name_of_lang.equals("RU")){
        	font = Typeface.createFromAsset(getAssets(), "Flow_B.otf");
        }
        
        Typeface font2 = Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
		label_time.setTypeface(font2);      
		the_word_view.setTypeface(font);
		
		
		word1=(FontFitTextView) findViewById(R.id.word1);
		word2=(FontFitTextView) findViewById(R.id.word2);
		word3=(FontFitTextView) findViewById(R.id.word3);
		word4=(FontFitTextView) findViewById(R.id.word4);
		word5=(FontFitTextView) findViewById(R.id.word5);
		word6=(FontFitTextView) findViewById(R.id.word6);
		word7=(FontFitTextView) findViewById(R.id.word7);
		word8=(FontFitTextView) findViewById(R.id.word8);
		word9=(FontFitTextView) findViewById(R.id.word9);
		word10=(FontFitTextView) findViewById(R.id.word10);
		word1.setTypeface(font);
		word2.setTypeface(font);
		word3.setTypeface(font);
		word4.setTypeface(font);
		word5.setTypeface(font);
		word6.setTypeface(font);
		word7.setTypeface(font);
		word8.setTypeface(font);
		word9.setTypeface(font);
		word10.setTypeface(font);
		
		 Typeface font3 = Typeface.createFromAsset(getAssets(), "Mywriting.ttf");
			
		 if(name_of_lang.equals("RU")){
		        font3 = Typeface.createFromAsset(getAssets(), "Flow_B.otf");
		 }
		
		 grid = (DrawView) this.findViewById(R.id.draw);

			
			// Each LinearLayout child of the grid is one row, and each FontFitTextView inside it
			// is one letter cell; other children are skipped.
			for(int i=0;i<grid.getChildCount(); i++){
				if(grid.getChildAt(i) instanceof LinearLayout)
				{
					LinearLayout row= (LinearLayout) grid.getChildAt(i);
					for(int j=0;j<row.getChildCount();j++)
					{
						if(row.getChildAt(j) instanceof FontFitTextView){
							FontFitTextView textview = ((FontFitTextView) row.getChildAt(j));
							textview.setTypeface(font3);
						}
					}
				}
			}
			
			grid.setCustomEventListener(new DrawView.OnCustomEventListener() {
		         // Called by the grid while a word is being traced; mirrors grid.currentWord in
		         // the_word view.
		         @Override public void onEvent() { 
						the_word_view.setText(grid.currentWord);
						
		         }
		         
		         // Checks grid.currentWord against all ten labels without stopping at the first
		         // match, so a word listed twice is struck out in both labels.
		         @Override public void onEventRado() {
						if(word1.getText().toString().equals(grid.currentWord)){
									word1.setTextColor(Color.parseColor("#787870"));
									word1.setPaintFlags(word1.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
						}
						if(word2.getText().toString().equals(grid.currentWord)){
									word2.setTextColor(Color.parseColor("#787870"));
									word2.setPaintFlags(word2.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
						}
						if(word3.getText().toString().equals(grid.currentWord)){
									word3.setTextColor(Color.parseColor("#787870"));
									word3.setPaintFlags(word3.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
						}
						if(word4.getText().toString().equals(grid.currentWord)){
									word4.setTextColor(Color.parseColor("#787870"));
									word4.setPaintFlags(word4.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
						}
						if(word5.getText().toString().equals(grid.currentWord)){
									word5.setTextColor(Color.parseColor("#787870"));
									word5.setPaintFlags(word5.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
						}
						if(word6.getText().toString().equals(grid.currentWord)){
									word6.setTextColor(Color.parseColor("#787870"));
									word6.setPaintFlags(word6.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
						}
						if(word7.getText().toString().equals(grid.currentWord)){
									word7.setTextColor(Color.parseColor("#787870"));
									word7.setPaintFlags(word7.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
						}
						if(word8.getText().toString().equals(grid.currentWord)){
									word8.setTextColor(Color.parseColor("#787870"));
									word8.setPaintFlags(word8.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
						}
						if(word9.getText().toString().equals(grid.currentWord)){
									word9.setTextColor(Color.parseColor("#787870"));
									word9.setPaintFlags(word9.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
						}
						if(word10.getText().toString().equals(grid.currentWord)){
									word10.setTextColor(Color.parseColor("#787870"));
									word10.setPaintFlags(word10.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
						}
						
						// The timer stops before openMenu_laimejo so that label_time holds the
						// final time the win overlay copies and saves; game_over then blocks the
						// pause menu.
						if(grid.rasta>=9){
			        		 timerHandler.removeCallbacks(timerRunnable);
			        		 openMenu_laimejo();
			        		 game_over=true;
						}
		         } 
			});
			
		  
		// The first round starts only after the grid's first layout pass. Removing the listener
		// keeps later layout passes from starting a new round each time, and below API 16 the
		// older removal method is used because the newer one is absent there.
		grid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				pradetiZaidima(null);
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			        grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			    }
			    else {
			        grid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			    }
			}
		});
	}

	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * Opening the options menu toggles the pause overlay instead; returning false keeps the system
	 * menu from showing.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		openMenu1(null);
		return false;
	}

	/**
	 * Starts a new round and ignores its View argument, so it can be called with null, as the
	 * layout listener does; it resets the overlay, board, word labels and clock.
	 */
	public void pradetiZaidima(View view){
		
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	ViewGroup vg_for_menu = (ViewGroup) findViewById(R.id.inflaterContainerMM);
    	
		if(vg_for_menu.getChildCount()>0){
			vg_for_menu.removeAllViews();
		}
		// No pause menu stays open, not even one the system opened with the options menu at start.
		isMenuOpen=false;
		grid.setView(11);

		// The ABC preference (default true) and the category index go to hardMatrix; the best
		// time, letters and words are read only after generuoti has run.
		gameMatrix=new hardMatrix(settings.getBoolean("ABC", true),kategorija, HardActivity.this);

    	gameMatrix.generuoti();
		
		bestTime=gameMatrix.getGeriausiasLaikas();
		
		game_over=false;
    	matrica = gameMatrix.returnMatrix();
    	zodziai = gameMatrix.returnZodziai();
    	
		grid.setMatrica(matrica);
		grid.setZodziai(zodziai);
		// Cells are filled transposed: cell j of row i gets matrica[j][i], so the first matrix
		// index runs across a row.
		for(int i=0;i<grid.getChildCount(); i++){
			if(grid.getChildAt(i) instanceof LinearLayout)
			{
				LinearLayout row= (LinearLayout) grid.getChildAt(i);
				for(int j=0;j<row.getChildCount();j++)
				{
					if(row.getChildAt(j) instanceof FontFitTextView){
						FontFitTextView textview = ((FontFitTextView) row.getChildAt(j));
						textview.setText(Character.toString(matrica[j][i]));
					}
				}
			}
		}

		// zodziai needs at least ten entries, or these assignments throw
		// ArrayIndexOutOfBoundsException.
		word1.setText(zodziai[0]);
		word2.setText(zodziai[1]);
		word3.setText(zodziai[2]);
		word4.setText(zodziai[3]);
		word5.setText(zodziai[4]);
		word6.setText(zodziai[5]);
		word7.setText(zodziai[6]);
		word8.setText(zodziai[7]);
		word9.setText(zodziai[8]);
		word10.setText(zodziai[9]);
		
		
		
		// Clears the grey colour and strike-through left from the previous round so every label
		// starts black and unstruck.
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
		word7.setTextColor(Color.BLACK);
		word7.setPaintFlags(word7.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		word8.setTextColor(Color.BLACK);
		word8.setPaintFlags(word8.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		word9.setTextColor(Color.BLACK);
		word9.setPaintFlags(word9.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		word10.setTextColor(Color.BLACK);
		word10.setPaintFlags(word10.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		
		//timer
		startTime = System.currentTimeMillis();
		// Starts the clock from zero; with addMillis and curMillis cleared, the first tick shows
		// 00:00:00.
		addMillis=0;
		curMillis=0;
		timerHandler.postDelayed(timerRunnable, 0);
		grid.invalidate();
		started=true;
	}

	  
	/**
	 * Toggles the pause overlay. If the container has children it closes through closeMenu1, which
	 * resets isMenuOpen; otherwise it stops the timer, inflates menu_menu into the container and
	 * calls grid.setPiesti(false).
	 */
	public void openMenu1(View view){
		if(game_over) return;
		isMenuOpen=true;
		ViewGroup vg_for_menu = (ViewGroup) findViewById(R.id.inflaterContainerMM);
		if(vg_for_menu.getChildCount()>0){
			closeMenu1(null);
		}else{
			timerHandler.removeCallbacks(timerRunnable);

			// bringToFront raises the overlay container above the grid before the menu is inflated
			// into it.
			vg_for_menu.bringToFront();
		
			LayoutInflater inflater = getLayoutInflater();
			
			inflater.inflate(R.layout.menu_menu, vg_for_menu, true);

			
			Typeface font4 = Typeface.createFromAsset(getAssets(), "ArchitectsDaughter.ttf");
			
			  String name_of_lang=getResources().getString(R.string.EN);
		        
	        if(name_of_lang.equals("RU")){
	        	font4 = Typeface.createFromAsset(getAssets(), "Neucha.ttf");
	        }
			
			Button main_menu_but=(Button) findViewById(R.id.main_menu_btn);
			main_menu_but.setTypeface(font4);
			
			Button continue_menu_but=(Button) findViewById(R.id.continue_btn);
			continue_menu_but.setTypeface(font4);
			
			grid.setPiesti(false);
		}
	}
	
	/**
	 * Resumes the clock: startTime restarts at now and addMillis takes the time shown before the
	 * pause. Example: paused at curMillis 90000, the next tick shows 90000 plus a few ms,
	 * 00:01:30. addMillis is set after the post, which works because the posted runnable runs from
	 * the handler's queue only after this method returns on the main thread.
	 */
	public void closeMenu1(View view){
		ViewGroup vg_for_menu = (ViewGroup) findViewById(R.id.inflaterContainerMM);
		vg_for_menu.removeAllViews();
		isMenuOpen=false;
		grid.setPiesti(true);
		
		
		startTime = System.currentTimeMillis();
		 timerHandler.postDelayed(timerRunnable, 0);
		addMillis=curMillis;
		
	}
	
	/**
	 * Replaces any overlay with the win screen, shows the final time from label_time, compares it
	 * with bestTime, and then updates the stored record, leaves it alone or adds one, before
	 * showing the interstitial.
	 */
	public void openMenu_laimejo(){
		
		  ViewGroup vg_for_menu = (ViewGroup) findViewById(R.id.inflaterContainerMM);
			vg_for_menu.removeAllViews();
		  
		grid.setPiesti(false);
	
		vg_for_menu.bringToFront();
		LayoutInflater inflater = getLayoutInflater();
		inflater.inflate(R.layout.menu_laimejo, vg_for_menu, true);
		Button new_word_but=(Button) findViewById(R.id.new_word_btn_win);

		 Typeface font = Typeface.createFromAsset(getAssets(), "ArchitectsDaughter.ttf");
		 
		 String name_of_lang=getResources().getString(R.string.EN);
	        
	        if(name_of_lang.equals("RU")){
	        	font = Typeface.createFromAsset(getAssets(), "Neucha.ttf");
	        }
		 
		Typeface font2 = Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
		
		new_word_but.setTypeface(font);
		
		Button back_but=(Button) findViewById(R.id.main_menu_btn_win);

		back_but.setTypeface(font);
		
		TextView txt=(TextView) findViewById(R.id.txt_laimejo);
		txt.setTypeface(font);
		txt.setVisibility(View.VISIBLE);
		
		txt.setText(R.string.You_found_the_word);
		
		TextView txt_time=(TextView) findViewById(R.id.txt_jusu_laikas);
		txt_time.setTypeface(font);
		txt_time.setVisibility(View.VISIBLE);
		
	
		
		txt_time.setText(R.string.Your_time);

		
		TextView txt_real_time=(TextView) findViewById(R.id.txt_laikas_laikas);
		
		
		txt_real_time.setTypeface(font2);
		txt_real_time.setVisibility(View.VISIBLE);
		// Copies the label text, so the shown and saved time are the whole seconds last written by
		// the timer.
		txt_real_time.setText(label_time.getText());
		
		// Three cases: a stored record that is beaten shows the old best and calls updateRecord;
		// one that is not beaten just shows it; with no stored record the old-best fields are
		// hidden and addRecord runs.
		if(bestTime.length()>2){ //yra bent vienas rekordas saugomas
			if(arNaujasRekordas()){
				//Rodyti kad naujas rekordas
				txt_time.setText(R.string.New_best_time);
				
				TextView txt_oldBest_time=(TextView) findViewById(R.id.txt_geriausias_laikas);
				txt_oldBest_time.setTypeface(font);
				txt_oldBest_time.setVisibility(View.VISIBLE);
				
				txt_oldBest_time.setText(R.string.Old_best_time);
				
				TextView txt_oldBest_real_time=(TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
				
				
				txt_oldBest_real_time.setTypeface(font2);
				txt_oldBest_real_time.setVisibility(View.VISIBLE);
				txt_oldBest_real_time.setText(bestTime);
				
				updateRecord();//atnaujinti rekorda
				
			} else {
				TextView txt_oldBest_time=(TextView) findViewById(R.id.txt_geriausias_laikas);
				txt_oldBest_time.setTypeface(font);
				txt_oldBest_time.setVisibility(View.VISIBLE);
				
				txt_oldBest_time.setText(R.string.Best_time);
				
				TextView txt_oldBest_real_time=(TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
				
				
				txt_oldBest_real_time.setTypeface(font2);
				txt_oldBest_real_time.setVisibility(View.VISIBLE);
				txt_oldBest_real_time.setText(bestTime);
				
			}
			
			
		} else {
			//Rodyti kad naujas rekordas
			txt_time.setText(R.string.New_best_time);
			
			TextView txt_oldBest_time=(TextView) findViewById(R.id.txt_geriausias_laikas);
			txt_oldBest_time.setVisibility(View.INVISIBLE);
			
			TextView txt_oldBest_real_time=(TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
			
			txt_oldBest_real_time.setVisibility(View.INVISIBLE);
			
			addRecord();//pridėti rekordą
			
		}
		
		//Interstitial Ad
		displayInterstitial();
	}
	/**
	 * Prefixes both HH:mm:ss strings with the same date so they parse to comparable Dates; for
	 * 00:01:05 against 00:02:00 compareTo is negative and the result is true. Equal times give
	 * false, and a parse failure leaves answer at 1, also false. The lenient default parser turns
	 * hours above 23 into later days, so the order still holds.
	 */
	public Boolean arNaujasRekordas(){
		
		SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int answer=1;
		try {
			Date d1 = sdformat.parse("2000-01-01 "+label_time.getText().toString());
			Date d2 = sdformat.parse("2000-01-01 "+bestTime);
			answer= d1.compareTo(d2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(answer < 0)//nes senas prasčiau
			return true;
		
		return false;
	}
	
	  
	  /**
	   * Chooses the database helper by the language code in R.string.EN; any code other than EN,
	   * DE, IT, PL, LT or RU saves nothing.
	   */
	  public void addRecord(){

		  String name_of_lang=getResources().getString(R.string.EN);
		  if(name_of_lang.equals("EN"))
		  {
			  addRecord_EN();
		  }
		  
		  if(name_of_lang.equals("DE"))
		  {
			  addRecord_DE();
		  }
		  
		  if(name_of_lang.equals("IT"))
		  {
			  addRecord_IT();
		  }
		  
		  if(name_of_lang.equals("PL"))
		  {
			  addRecord_PL();
		  }
		  
		  if(name_of_lang.equals("LT"))
		  {
			  addRecord_LT();
		  }
		  
		  if(name_of_lang.equals("RU"))
		  {
			  addRecord_RU();
		  }

	  }
	  
	  
	  /**
	   * Opens the English helper's database and inserts the current category name, level and
	   * displayed time; an SQLException propagates to the caller.
	   */
	  public void addRecord_EN(){
		 
		  DataBaseHelper myDbHelper=new DataBaseHelper(HardActivity.this);
      	
	      try {
	      	      	
	        	myDbHelper.openDataBase();
	        	
	        	myDbHelper.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
	      }catch(SQLException sqle){
	              		
	      		throw sqle;
	      	        		
	      }
	      
	      myDbHelper.close();
	      
	}
	  
	  /**
	   * Same insert as addRecord_EN, through the DE helper.
	   */
	  public void addRecord_DE(){

		  DataBaseHelper_DE myDbHelper=new DataBaseHelper_DE(HardActivity.this);
  	
      try {
      	      	
        	myDbHelper.openDataBase();
        	
        	myDbHelper.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
      }catch(SQLException sqle){
              		
      		throw sqle;
      	        		
      }
      
      myDbHelper.close();
}

/**
 * Same insert as addRecord_EN, through the IT helper.
 */
public void addRecord_IT(){

	  DataBaseHelper_IT myDbHelper=new DataBaseHelper_IT(HardActivity.this);
	
  try {
  	      	
    	myDbHelper.openDataBase();
    	
    	myDbHelper.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
  }catch(SQLException sqle){
          		
  		throw sqle;
  	        		
  }
  
  myDbHelper.close();
}

/**
 * Same insert as addRecord_EN, through the PL helper.
 */
public void addRecord_PL(){

	  DataBaseHelper_PL myDbHelper=new DataBaseHelper_PL(HardActivity.this);
	
  try {
  	      	
    	myDbHelper.openDataBase();
    	
    	myDbHelper.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
  }catch(SQLException sqle){
          		
  		throw sqle;
  	        		
  }
  
  myDbHelper.close();
}

/**
 * Same insert as addRecord_EN, through the LT helper.
 */
public void addRecord_LT(){

	  DataBaseHelper_LT myDbHelper=new DataBaseHelper_LT(HardActivity.this);
	
  try {
  	      	
    	myDbHelper.openDataBase();
    	
    	myDbHelper.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
  }catch(SQLException sqle){
          		
  		throw sqle;
  	        		
  }
  
  myDbHelper.close();
}

/**
 * Same insert as addRecord_EN, through the RU helper.
 */
public void addRecord_RU(){

	  DataBaseHelper_RU myDbHelper=new DataBaseHelper_RU(HardActivity.this);
	
  try {
  	      	
    	myDbHelper.openDataBase();
    	
    	myDbHelper.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
  }catch(SQLException sqle){
          		
  		throw sqle;
  	        		
  }
  
  myDbHelper.close();
}
	  
	  /**
	   * Uses the same language dispatch as addRecord, but calls each helper's updateRecord; an
	   * unknown code changes nothing.
	   */
	  public void updateRecord(){
		  
		  String name_of_lang=getResources().getString(R.string.EN);
		  if(name_of_lang.equals("EN"))
		  {
			  updateRecord_EN();
		  }
		  
		  if(name_of_lang.equals("DE"))
		  {
			  updateRecord_DE();
		  }
		  
		  if(name_of_lang.equals("IT"))
		  {
			  updateRecord_IT();
		  }
		  
		  if(name_of_lang.equals("PL"))
		  {
			  updateRecord_PL();
		  }
		  
		  if(name_of_lang.equals("LT"))
		  {
			  updateRecord_LT();
		  }
		  
		  if(name_of_lang.equals("RU"))
		  {
			  updateRecord_RU();
		  }
	  }
	  
	  /**
	   * Opens the English helper's database and passes the category name, level and displayed time
	   * to updateRecord; an SQLException propagates.
	   */
	  public void updateRecord_EN(){

		  DataBaseHelper myDbHelper=new DataBaseHelper(HardActivity.this);
	    	
	        try {
	        	
	          	
	        	myDbHelper.openDataBase();
	        	
	        	myDbHelper.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
	        }catch(SQLException sqle){
	                		
	        		throw sqle;
	        	        		
	        }
	        
	        myDbHelper.close();
			
	  }

/**
 * Same update as updateRecord_EN, through the DE helper.
 */
public void updateRecord_DE(){

	  DataBaseHelper_DE myDbHelper=new DataBaseHelper_DE(HardActivity.this);
  	
      try {
      	
        	
        	myDbHelper.openDataBase();
        	
        	myDbHelper.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
      }catch(SQLException sqle){
              		
      		throw sqle;
      	        		
      }
      
      myDbHelper.close();
		
}

/**
 * Same update as updateRecord_EN, through the IT helper.
 */
public void updateRecord_IT(){

	  DataBaseHelper_IT myDbHelper=new DataBaseHelper_IT(HardActivity.this);
	
    try {
    	
      	
      	myDbHelper.openDataBase();
      	
      	myDbHelper.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
    }catch(SQLException sqle){
            		
    		throw sqle;
    	        		
    }
    
    myDbHelper.close();
		
}

/**
 * Same update as updateRecord_EN, through the PL helper.
 */
public void updateRecord_PL(){

	  DataBaseHelper_PL myDbHelper=new DataBaseHelper_PL(HardActivity.this);
	
    try {
    	
      	
      	myDbHelper.openDataBase();
      	
      	myDbHelper.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
    }catch(SQLException sqle){
            		
    		throw sqle;
    	        		
    }
    
    myDbHelper.close();
		
}

/**
 * Same update as updateRecord_EN, through the LT helper.
 */
public void updateRecord_LT(){

	  DataBaseHelper_LT myDbHelper=new DataBaseHelper_LT(HardActivity.this);
	
    try {
    	
      	
      	myDbHelper.openDataBase();
      	
      	myDbHelper.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
    }catch(SQLException sqle){
            		
    		throw sqle;
    	        		
    }
    
    myDbHelper.close();
		
}

/**
 * Same update as updateRecord_EN, through the RU helper.
 */
public void updateRecord_RU(){

	  DataBaseHelper_RU myDbHelper=new DataBaseHelper_RU(HardActivity.this);
	
    try {
    	
      	
      	myDbHelper.openDataBase();
      	
      	myDbHelper.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
    }catch(SQLException sqle){
            		
    		throw sqle;
    	        		
    }
    
    myDbHelper.close();
		
}

	/**
	 * Stops the grid's audio and sets game_over before finish, so openMenu1 and onResume no longer
	 * open the pause menu.
	 */
	public void go_main(View view){
		 grid.endAudio();
		 game_over=true;
		 finish();
	}
	
	/**
	 * The grid never calls these, since its listener is the anonymous one from onCreate.
	 */
	@Override
	public void onEvent() {
	}
	
	@Override
	public void onEventRado() {
	}

	/**
	 * Stops the ticks while the activity is in the background; curMillis keeps the last shown time
	 * for closeMenu1 to carry forward.
	 */
	@Override
	protected void onPause() {
	    super.onPause();
	    timerHandler.removeCallbacks(timerRunnable);
	}
	
	/**
	 * Returning to a running round opens the pause menu, so the clock stays stopped until the
	 * player continues; before the first round, after a win or with a menu already open, nothing
	 * happens.
	 */
	@Override 
	public void onResume() {  
	 	super.onResume();  
	 	if( ! game_over && started && !isMenuOpen){
	 		openMenu1(null);
	 	} 
	}

	/**
	 * Removing the callbacks stops the runnable from reposting and writing to label_time after the
	 * activity is gone.
	 */
	@Override
	public void onDestroy() {  
	 timerHandler.removeCallbacks(timerRunnable);
	 grid.endAudio();
	 kategorijos=null;
	 	super.onDestroy(); 
	  
	}  
	
	/**
	 * Back ends the audio and finishes, as go_main does; the volume keys change the music stream
	 * and show the system volume bar. All three return true so the key is consumed, and other keys
	 * get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event )
	{
	 switch( keyCode ){
	  case KeyEvent.KEYCODE_BACK:
		  grid.endAudio();
		  game_over=true;
		  finish();
	   return true;
	  case KeyEvent.KEYCODE_VOLUME_UP:
	   // The keys change the music stream even when nothing is playing.
	   audio.adjustStreamVolume(
	     AudioManager.STREAM_MUSIC,
	     AudioManager.ADJUST_RAISE,
	     AudioManager.FLAG_SHOW_UI );
	   return true;
	  case KeyEvent.KEYCODE_VOLUME_DOWN:
	   audio.adjustStreamVolume(
	     AudioManager.STREAM_MUSIC,
	     AudioManager.ADJUST_LOWER,
	     AudioManager.FLAG_SHOW_UI );
	   return true;
	 }
	 return super.onKeyDown( keyCode, event );
	} 
	
	/**
	 * Ends the grid audio and sets game_over, as the back-key branch of onKeyDown does.
	 */
	@Override
	public void onBackPressed() {
	   super.onBackPressed();
	   grid.endAudio();
	   game_over=true;
	   finish();
	   return;
	}
}
