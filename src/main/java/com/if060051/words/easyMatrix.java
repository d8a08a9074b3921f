/*
 * Builds a 9×9 word-search grid holding six words drawn from a language-specific word database,
 * then fills the remaining cells with random letters. The constructor creates the one database
 * helper that matches a language code read from a string resource. generuoti opens that helper and
 * asks gautiZodi for a word that does not overlap the black list. It then tries to lay the word
 * along one of eight straight directions, and recurses until six words are placed. The grid, the
 * placed words, their count and the black list are shared state that clean() resets together, and
 * callers read the results through returnMatrix, returnZodziai and getGeriausiasLaikas.
 */
package com.if060051.words;

import android.content.Context;
import android.database.SQLException;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

public class easyMatrix {
	
	/**
	 * Grid indexed [x][y]; '.' marks a cell no word occupies yet, and only such cells receive
	 * filler letters at the end of generuoti.
	 */
	char[][] matrica;
	/**
	 * Placed words in placement order; slots stay null until filled, and zodziu tells how many are
	 * in use.
	 */
	String[] zodziai;
	/**
	 * Candidate starting columns for the current direction: reset to 0..8 on each outer pass of
	 * generuoti, trimmed so the word fits, then shrunk as each candidate is tried.
	 */
	private int[] xsai;
	/**
	 * Candidate starting rows, handled the same way as xsai.
	 */
	private int[] ykai;
	/**
	 * Directions not yet tried for the current word; each random pick removes its entry.
	 */
	private int[] kryptys;
	private boolean ABC = true; //abeceles gali buti tik didziosios raidės
	/**
	 * Index into kategorijos; 0 makes every word come from a category drawn at random from index 1
	 * upward.
	 */
	private int kategorija = 0;
	/**
	 * Number of words placed; generuoti recurses while it is below 6.
	 */
	int zodziu=0;
	/**
	 * Words drawn so far, accepted or rejected; passed to the database query and used for the
	 * substring test in the zodis methods.
	 */
	public black_list_class black_list;
	/**
	 * Words available in the chosen category, or in the whole source when kategorija is 0; loaded
	 * once per instance.
	 */
	private int viso_zodziu = 0;
	/**
	 * Set after the first draw so the best time and word count are queried only once.
	 */
	private boolean gauta = false;
	private DataBaseHelper myDbHelper;
	/**
	 * Lets generuoti open the helper on its first call while its recursive calls reuse the open
	 * connection.
	 */
	private boolean db_open = false;
	private String[] kategorijos;
	/**
	 * Filler alphabet from resources, upper-cased when ABC is set so filler matches upper-cased
	 * words.
	 */
	private String abcdef;
	/**
	 * Set on the first word draw; null until then.
	 */
	private String bestTime;
	
	/**
	 * Replaced in the constructor by a string resource, so which helper is used depends on that
	 * resource's value.
	 */
	private String language = "EN";
	/**
	 * Only the helper matching language is created; the rest stay null, so every use must go
	 * through the same language test.
	 */
	private DataBaseHelper_RU myDbHelper_RU;
	private DataBaseHelper_LT myDbHelper_LT;
	private DataBaseHelper_PL myDbHelper_PL;
	private DataBaseHelper_IT myDbHelper_IT;
	private DataBaseHelper_DE myDbHelper_DE;
	
	
	public easyMatrix(boolean abc, int kat, Context contex) {
		// Read first because every helper choice below depends on it; a code other than the six
		// listed creates no helper.
		language = contex.getResources().getString(R.string.EN); 
		
		if (language.equals("EN")) 
			myDbHelper = new DataBaseHelper(contex);
		if (language.equals("DE")) 
			myDbHelper_DE = new DataBaseHelper_DE(contex);
		if (language.equals("IT")) 
			myDbHelper_IT = new DataBaseHelper_IT(contex);
		if (language.equals("PL")) 
			myDbHelper_PL = new DataBaseHelper_PL(contex);
		if (language.equals("LT")) 
			myDbHelper_LT = new DataBaseHelper_LT(contex);
		if (language.equals("RU")) 
			myDbHelper_RU = new DataBaseHelper_RU(contex);
		
		ABC = abc;
		abcdef = contex.getResources().getString(R.string.abc);
		if (ABC) abcdef = abcdef.toUpperCase(Locale.getDefault());
		kategorija = kat;
		black_list = new black_list_class();
		kategorijos = contex.getResources().getStringArray(R.array.kategorijos_array);
		// Starts empty, with the same '.' markers that clean() restores.
		matrica = new char[9][9];
		for (int n=0; n<9; n++){
			 for (int m=0; m<9; m++){
				 matrica[n][m]='.';
			 }
		}
		zodziai = new String[6];
		
	}

	/**
	 * Dispatches on language; an unlisted code opens nothing and leaves db_open false.
	 */
	public void open_db(){
		
		if (language.equals("EN")) openDB_EN();
		if (language.equals("DE")) openDB_DE();
		if (language.equals("IT")) openDB_IT();
		if (language.equals("PL")) openDB_PL();
		if (language.equals("LT")) openDB_LT();
		if (language.equals("RU")) openDB_RU();
	}
	
	/**
	 * Prepares the database with createDataBase, then opens it; an IOException becomes an Error,
	 * and an SQLException from opening propagates with db_open still false.
	 */
	public void openDB_EN(){
		try {
		    myDbHelper.createDataBase();
		} catch (IOException ioe) {
		    throw new Error("Unable to create database");
		}
			try {
			   
			    myDbHelper.openDataBase();
			    db_open = true;
			    }
			catch(SQLException sqle){
			    // android.database.SQLException is unchecked, so rethrowing it needs no throws
			    // clause.
			    throw sqle;
			    }
		
	}
	
	/**
	 * Same steps as openDB_EN, using the DE helper.
	 */
	public void openDB_DE(){
		try {
		    myDbHelper_DE.createDataBase();
		} catch (IOException ioe) {
		    throw new Error("Unable to create database");
		}
			try {
			    
			    myDbHelper_DE.openDataBase();
			    db_open = true;
			    }
			catch(SQLException sqle){
			    throw sqle;
			    }
		
	}
	/**
	 * Same steps as openDB_EN, using the IT helper.
	 */
	public void openDB_IT(){
		try {
		    myDbHelper_IT.createDataBase();
		} catch (IOException ioe) {
		    throw new Error("Unable to create database");
		}
			try {
			    
			    myDbHelper_IT.openDataBase();
			    db_open = true;
			    }
			catch(SQLException sqle){
			    throw sqle;
			    }
		
	}
	/**
	 * Same steps as openDB_EN, using the PL helper.
	 */
	public void openDB_PL(){
		try {
		    myDbHelper_PL.createDataBase();
		} catch (IOException ioe) {
		    throw new Error("Unable to create database");
		}
			try {
			   
			    myDbHelper_PL.openDataBase();
			    db_open = true;
			    }
			catch(SQLException sqle){
			    throw sqle;
			    }
		
	}
	/**
	 * Same steps as openDB_EN, using the LT helper.
	 */
	public void openDB_LT(){
		try {
		    myDbHelper_LT.createDataBase();
		} catch (IOException ioe) {
		    throw new Error("Unable to create database");
		}
			try {
			    
			    myDbHelper_LT.openDataBase();
			    db_open = true;
			    }
			catch(SQLException sqle){
			    throw sqle;
			    }
		
	}
	/**
	 * Same steps as openDB_EN, using the RU helper.
	 */
	public void openDB_RU(){
		try {
		    myDbHelper_RU.createDataBase();
		} catch (IOException ioe) {
		    throw new Error("Unable to create database");
		}
			try {
			   
			    myDbHelper_RU.openDataBase();
			    db_open = true;
			    }
			catch(SQLException sqle){
			    throw sqle;
			    }
		
	}
	
	/**
	 * Closes only the current language's helper and clears db_open, so a later generuoti reopens
	 * it.
	 */
	public void close_db(){
		if (language.equals("EN")) 	{myDbHelper.close();db_open = false;}	
		if (language.equals("DE")) 	{myDbHelper_DE.close();db_open = false;}
		if (language.equals("IT")) 	{myDbHelper_IT.close();db_open = false;}
		if (language.equals("PL")) 	{myDbHelper_PL.close();db_open = false;}
		if (language.equals("LT")) 	{myDbHelper_LT.close();db_open = false;}
		if (language.equals("RU"))	{myDbHelper_RU.close();db_open = false;}
		
		
	}
	
	/**
	 * Returns the empty string when language matches none of the six codes.
	 */
	public String gautiZodi(){
		String zodis="";
		if (language.equals("EN")) zodis = zodisEN();
		if (language.equals("DE")) zodis = zodisDE();
		if (language.equals("IT")) zodis = zodisIT();
		if (language.equals("PL")) zodis = zodisPL();
		if (language.equals("LT")) zodis = zodisLT();
		if (language.equals("RU")) zodis = zodisRU();
		
		return zodis;
	}
	
	/**
	 * Draws one word for the EN helper: loads the stats once, resets everything when the black
	 * list has covered the source, then keeps drawing until a word is at most 9 letters long and
	 * shares no substring relation with any listed word.
	 */
	public String zodisEN(){
		//paimti zodi is DB 
		
		
		if (!gauta){
			// Queried with the name at index kategorija, including index 0.
			bestTime = myDbHelper.getLaikas(kategorijos[kategorija], 0);
			if (kategorija==0) {viso_zodziu = myDbHelper.getVisuZodziu();}else{
			viso_zodziu = myDbHelper.getKategorijosZodziu(kategorijos[kategorija]);
			}
			gauta = true;
		}
		// Once the list holds as many entries as the source has words, no unlisted word can
		// remain, so clean() empties it, and with it the grid and placed words.
		if (viso_zodziu<=black_list.getCount()){
			clean();
		}
		String zodis = "";
		boolean tinka = false;
		String kategorija_ = kategorijos[kategorija];
		if (kategorija==0) {
			Random random = new Random();
			// Example: with 5 categories, nextInt(4) gives 0..3 and adding 1 gives 1..4, so index
			// 0 is never drawn; at least two entries are needed, since nextInt(0) throws
			// IllegalArgumentException.
			int index = random.nextInt(kategorijos.length-1)+1;
			kategorija_ = kategorijos[index];
		}
		while (!tinka){
			zodis = myDbHelper.getZodis(kategorija_, black_list);
			// A drawn category with no unlisted word left starts the puzzle over, as a full black
			// list does above.
			if (zodis == null) {clean(); continue;}
			// A word longer than 9 letters cannot fit any line of the 9-cell grid.
			if (zodis.length()>9){
				tinka=false;
			}else{
				tinka = true;
			}
			
			// Rejects a word that contains, or is contained in, a listed word; a repeat of a
			// listed word contains itself and is rejected too, so no placed word sits inside
			// another.
			for (int n=0; n<black_list.getCount(); n++){
				if ((zodis.contains(black_list.getBlack_item(n))) || (black_list.getBlack_item(n).contains(zodis))){
					tinka=false;break;
				}
			}
			// Added whether accepted or not, so rejected words also count toward the total checked
			// above.
			black_list.setBlack_list_item(zodis);
		}
		
		// Upper-cased only after the checks, so the black list keeps each word as the database
		// returned it.
		if (ABC) zodis = zodis.toUpperCase(Locale.getDefault());
		return zodis;
	}
	
	/**
	 * Same steps as zodisEN, using the DE helper.
	 */
	public String zodisDE(){
			if (!gauta){
				bestTime = myDbHelper_DE.getLaikas(kategorijos[kategorija], 0);
				if (kategorija==0) {viso_zodziu = myDbHelper_DE.getVisuZodziu();}else{
				viso_zodziu = myDbHelper_DE.getKategorijosZodziu(kategorijos[kategorija]);
				}
				gauta = true;
			}
			if (viso_zodziu<=black_list.getCount()){
				clean();
			}
			String zodis = "";
			boolean tinka = false;
			String kategorija_ = kategorijos[kategorija];
			if (kategorija==0) {
				Random random = new Random();
				int index = random.nextInt(kategorijos.length-1)+1;
				kategorija_ = kategorijos[index];
			}
			while (!tinka){
				zodis = myDbHelper_DE.getZodis(kategorija_, black_list);
				if (zodis == null) {clean(); continue;}
				if (zodis.length()>9){
					tinka=false;
				}else{
					tinka = true;
				}
				
				for (int n=0; n<black_list.getCount(); n++){
					if ((zodis.contains(black_list.getBlack_item(n))) || (black_list.getBlack_item(n).contains(zodis))){
						tinka=false;break;
					}
				}
				black_list.setBlack_list_item(zodis);
			}
			
			if (ABC) zodis = zodis.toUpperCase(Locale.getDefault());
			return zodis;
	}
	
	
	/**
	 * Same steps as zodisEN, using the IT helper.
	 */
	public String zodisIT(){
		if (!gauta){
			bestTime = myDbHelper_IT.getLaikas(kategorijos[kategorija], 0);
			if (kategorija==0) {viso_zodziu = myDbHelper_IT.getVisuZodziu();}else{
			viso_zodziu = myDbHelper_IT.getKategorijosZodziu(kategorijos[kategorija]);
			}
			gauta = true;
		}
		if (viso_zodziu<=black_list.getCount()){
			clean();
		}
		String zodis = "";
		boolean tinka = false;
		String kategorija_ = kategorijos[kategorija];
		if (kategorija==0) {
			Random random = new Random();
			int index = random.nextInt(kategorijos.length-1)+1;
			kategorija_ = kategorijos[index];
		}
		while (!tinka){
			zodis = myDbHelper_IT.getZodis(kategorija_, black_list);
			if (zodis == null) {clean(); continue;}
			if (zodis.length()>9){
				tinka=false;
			}else{
				tinka = true;
			}
			
			for (int n=0; n<black_list.getCount(); n++){
				if ((zodis.contains(black_list.getBlack_item(n))) || (black_list.getBlack_item(n).contains(zodis))){
					tinka=false;break;
				}
			}
			black_list.setBlack_list_item(zodis);
		}
		
		if (ABC) zodis = zodis.toUpperCase(Locale.getDefault());
		return zodis;
	}
	/**
	 * Same steps as zodisEN, using the PL helper.
	 */
	public String zodisPL(){
		if (!gauta){
			bestTime = myDbHelper_PL.getLaikas(kategorijos[kategorija], 0);
			if (kategorija==0) {viso_zodziu = myDbHelper_PL.getVisuZodziu();}else{
			viso_zodziu = myDbHelper_PL.getKategorijosZodziu(kategorijos[kategorija]);
			}
			gauta = true;
		}
		if (viso_zodziu<=black_list.getCount()){
			clean();
		}
		String zodis = "";
		boolean tinka = false;
		String kategorija_ = kategorijos[kategorija];
		if (kategorija==0) {
			Random random = new Random();
			int index = random.nextInt(kategorijos.length-1)+1;
			kategorija_ = kategorijos[index];
		}
		while (!tinka){
			zodis = myDbHelper_PL.getZodis(kategorija_, black_list);
			if (zodis == null) {clean(); continue;}
			if (zodis.length()>9){
				tinka=false;
			}else{
				tinka = true;
			}
			
			for (int n=0; n<black_list.getCount(); n++){
				if ((zodis.contains(black_list.getBlack_item(n))) || (black_list.getBlack_item(n).contains(zodis))){
					tinka=false;break;
				}
			}
			black_list.setBlack_list_item(zodis);
		}
		
		if (ABC) zodis = zodis.toUpperCase(Locale.getDefault());
		return zodis;
	}
	/**
	 * Same steps as zodisEN, using the LT helper.
	 */
	public String zodisLT(){
		if (!gauta){
			bestTime = myDbHelper_LT.getLaikas(kategorijos[kategorija], 0);
			if (kategorija==0) {viso_zodziu = myDbHelper_LT.getVisuZodziu();}else{
			viso_zodziu = myDbHelper_LT.getKategorijosZodziu(kategorijos[kategorija]);
			}
			gauta = true;
		}
		if (viso_zodziu<=black_list.getCount()){
			clean();
		}
		String zodis = "";
		boolean tinka = false;
		String kategorija_ = kategorijos[kategorija];
		if (kategorija==0) {
			Random random = new Random();
			int index = random.nextInt(kategorijos.length-1)+1;
			kategorija_ = kategorijos[index];
		}
		while (!tinka){
			zodis = myDbHelper_LT.getZodis(kategorija_, black_list);
			if (zodis == null) {clean(); continue;}
			if (zodis.length()>9){
				tinka=false;
			}else{
				tinka = true;
			}
			
			for (int n=0; n<black_list.getCount(); n++){
				if ((zodis.contains(black_list.getBlack_item(n))) || (black_list.getBlack_item(n).contains(zodis))){
					tinka=false;break;
				}
			}
			black_list.setBlack_list_item(zodis);
		}
		
		if (ABC) zodis = zodis.toUpperCase(Locale.getDefault());
		return zodis;
	}
	/**
	 * Same steps as zodisEN, using the RU helper.
	 */
	public String zodisRU(){
		if (!gauta){
			bestTime = myDbHelper_RU.getLaikas(kategorijos[kategorija], 0);
			if (kategorija==0) {viso_zodziu = myDbHelper_RU.getVisuZodziu();}else{
			viso_zodziu = myDbHelper_RU.getKategorijosZodziu(kategorijos[kategorija]);
			}
			gauta = true;
		}
		if (viso_zodziu<=black_list.getCount()){
			clean();
		}
		String zodis = "";
		boolean tinka = false;
		String kategorija_ = kategorijos[kategorija];
		if (kategorija==0) {
			Random random = new Random();
			int index = random.nextInt(kategorijos.length-1)+1;
			kategorija_ = kategorijos[index];
		}
		while (!tinka){
			zodis = myDbHelper_RU.getZodis(kategorija_, black_list);
			if (zodis == null) {clean(); continue;}
			if (zodis.length()>9){
				tinka=false;
			}else{
				tinka = true;
			}
			
			for (int n=0; n<black_list.getCount(); n++){
				if ((zodis.contains(black_list.getBlack_item(n))) || (black_list.getBlack_item(n).contains(zodis))){
					tinka=false;break;
				}
			}
			black_list.setBlack_list_item(zodis);
		}
		
		if (ABC) zodis = zodis.toUpperCase(Locale.getDefault());
		return zodis;
	}
	/**
	 * Null until the first word has been drawn.
	 */
	public String getGeriausiasLaikas(){
		
		return bestTime;
		
	}
	
	
	
	/**
	 * Each call draws one word, picks a random direction, trims the start coordinates so the word
	 * fits, and tries random starts until the word lies on cells that are empty or already hold
	 * the same letter. It then recurses until six words are placed, closes the database and fills
	 * the empty cells.
	 */
	public void generuoti(){
	
					
	// Recursive calls find db_open set and skip reopening.
	if (!db_open) open_db();
		//generate
		
		String zodis = gautiZodi();
		// Nine keys, but the switch has cases 0..7; drawing 8 matches no case, leaves padeta
		// false, and the outer loop draws another direction.
		kryptys = new int[] {0,1,2,3,4,5,6,7,8};
		boolean padeta = false;
		boolean arTinka = false;
		int x=0;
		int y=0;
		
		int m = 0; //kuri zodzio raide
		// Each case ends with padeta true, either because the word was placed or because both
		// coordinate lists ran out; in the second case the word is dropped and the zodziu check
		// below draws a new one.
		while (!padeta){
			
			// Reset on every pass because each direction trims different ends.
			xsai = new int[] {0,1,2,3,4,5,6,7,8};
			ykai = new int[] {0,1,2,3,4,5,6,7,8};
			
			Random random = new Random();
			int kr_rnd = random.nextInt(kryptys.length);
			
			
			int key = kryptys[kr_rnd];
			removeKryptis(kr_rnd);
			
			switch (key) {
			case 0: //left to right - from min x  							
				// Keeps start columns where the word ends inside the grid: a 4-letter word drops 3
				// trailing values, leaving 0..5, so x+3 is at most 8.
				for (int n=1; n<zodis.length();n++) removeLastX();  //paliekama tik tinkama x dalis
		        while(!padeta){
		        	if (xsai.length>0){
		        		// x and y are drawn and removed separately, so tries stop at the longer
		        		// list's length; once one list empties, its coordinate keeps the last
		        		// drawn value. For a 4-letter word that is 6 columns and 9 rows, so up to
		        		// 9 tries.
		        		int ii = random.nextInt(xsai.length);
		        		x=xsai[ii];
		        		removeX(ii);
		        	}
		        	if (ykai.length>0){
		        		int ii = random.nextInt(ykai.length);
		        		y=ykai[ii];
		        		removeY(ii);
		        	}
		        	arTinka=true;
		        	m=0;
		        	// A cell blocks the word only if it holds a different letter, so words may
		        	// cross on a shared letter; the break stops after the last letter, keeping the
		        	// scan within the word's span.
		        	for (int n=x; n<9; n++) {
		        		if (arTinka && matrica[n][y]!='.' && matrica[n][y]!=zodis.charAt(m)) arTinka = false;
		        		m++;
		        		if (m==zodis.length()) break;
		        	}
		        	if (arTinka) {
		        		m=0;
		        		// Written only after the whole path passed the check, so a rejected try
		        		// leaves the grid untouched.
		        		for (int n=x; n<9; n++) {
		        			matrica[n][y]=zodis.charAt(m);
		        			m++;
		        			if (m==zodis.length()) break;
		        		}
		        		zodziai[zodziu]=zodis;
		        		zodziu++;
		        		padeta = true;
		        	}
		        	// Ends the attempt when no start remains, whether or not the word was placed.
		        	if ((xsai.length==0) && (ykai.length==0)) {padeta=true;}
		        	
		        }
		        break;
				
			case 1: //right to left - from max x 
				// Mirror of case 0: drops the lowest columns, so a 4-letter word starts at 3..8
				// and x-3 stays at least 0.
				for (int n=1; n<zodis.length();n++) removeFirstX();
				while(!padeta){
		        	if (xsai.length>0){
		        		int ii = random.nextInt(xsai.length);
		        		x=xsai[ii];
		        		removeX(ii);
		        	}
		        	if (ykai.length>0){
		        		int ii = random.nextInt(ykai.length);
		        		y=ykai[ii];
		        		removeY(ii);
		        	}
		        	m=0;
		        	arTinka = true;
		        	for (int n=x; n>=0; n--) {
		        		if (arTinka && matrica[n][y]!='.' && matrica[n][y]!=zodis.charAt(m)) arTinka = false;
		        		m++;
		        		if (m==zodis.length()) break;		
		        	}
		        	if (arTinka) {
		        		m=0;
		        		for (int n=x; n>=0; n--) {
		        			matrica[n][y]=zodis.charAt(m);
		        			m++;
		        			if (m==zodis.length()) break;
		        		}
		        		zodziai[zodziu]=zodis;
		        		zodziu++;
		        		padeta=true;
		        	}
		        	if ((xsai.length==0) && (ykai.length==0)) {padeta=true;}
		        }
		       
		        break;
				
			case 2:  //top to down - from min y
				// Keeps rows 0..9-len so the word runs down inside the grid.
				for (int n=1; n<zodis.length();n++) removeLastY();
				  while(!padeta){
			        	if (xsai.length>0){
			        		int ii = random.nextInt(xsai.length);
			        		x=xsai[ii];
			        		removeX(ii);
			        	}
			        	if (ykai.length>0){
			        		int ii = random.nextInt(ykai.length);
			        		y=ykai[ii];
			        		removeY(ii);
			        	}
			        	m=0;
			        	arTinka = true;
			        	for (int n=y; n<9; n++) {
			        		if (arTinka && matrica[x][n]!='.' && matrica[x][n]!=zodis.charAt(m)) arTinka = false;
			        		m++;
			        		if (m==zodis.length()) break;		
			        	}
			        	if (arTinka) {
			        		m=0;
			        		for (int n=y; n<9; n++) {
			        			matrica[x][n]=zodis.charAt(m);
			        			m++;
			        			if (m==zodis.length()) break;
			        		}
			        		zodziai[zodziu]=zodis;
			        		zodziu++;
			        		padeta=true;
			        	}
			        	if ((xsai.length==0) && (ykai.length==0)) {padeta=true;}
			        }
				
			  
				break;
				
			case 3: //down to top - from max Y
				// Keeps rows len-1..8 so the upward run stays at or above row 0.
				for (int n=1; n<zodis.length();n++) removeFirstY();
				while(!padeta){
		        	if (xsai.length>0){
		        		int ii = random.nextInt(xsai.length);
		        		x=xsai[ii];
		        		removeX(ii);
		        	}
		        	if (ykai.length>0){
		        		int ii = random.nextInt(ykai.length);
		        		y=ykai[ii];
		        		removeY(ii);
		        	}
		        	m=0;
		        	arTinka = true;
		        	for (int n=y; n>=0; n--) {
		        		if (arTinka && matrica[x][n]!='.' && matrica[x][n]!=zodis.charAt(m)) arTinka = false;
		        		m++;
		        		if (m==zodis.length()) break;		
		        	}
		        	if (arTinka){
		        		m=0;
		        		for (int n=y; n>=0; n--) {
		        			matrica[x][n]=zodis.charAt(m);
		        			m++;
		        			if (m==zodis.length()) break;
		        		}
		        		zodziai[zodziu]=zodis;
		        		zodziu++;
		        		padeta=true;
		        	}
		        	if ((xsai.length==0) && (ykai.length==0)) {padeta=true;}
		        }
			
				
				break;
				
			case 4: //right top to left bottom - from max x, min y 
				// x falls while y rises; for a 3-letter word x stays in 2..8 and y in 0..6.
				for (int n=1; n<zodis.length();n++) {removeFirstX();removeLastY();}
				while(!padeta){
		        	if (xsai.length>0){
		        		int ii = random.nextInt(xsai.length);
		        		x=xsai[ii];
		        		removeX(ii);
		        	}
		        	if (ykai.length>0){
		        		int ii = random.nextInt(ykai.length);
		        		y=ykai[ii];
		        		removeY(ii);
		        	}
		        	m=0;
		        	arTinka = true;
		        	for (int n=x, k=y; n>=0; n--,k++) {
		        		if (arTinka && matrica[n][k]!='.' && matrica[n][k]!=zodis.charAt(m)) arTinka = false;
		        		m++;
		        		if (m==zodis.length()) break;		
		        	}
		        	if (arTinka){
		        		m=0;
		        		for (int n=x, k=y; n>=0; n--,k++) {
		        			matrica[n][k]=zodis.charAt(m);
		        			m++;
		        			if (m==zodis.length()) break;
		        		}
		        		zodziai[zodziu]=zodis;
		        		zodziu++;
		        		padeta=true;
		        	}
		        	if ((xsai.length==0) && (ykai.length==0)) {padeta=true;}
		        }
				break;
				
			case 5: //left bottom to right top - from min x, max y 
				// x rises while y falls; x is trimmed to 0..9-len and y to len-1..8.
				for (int n=1; n<zodis.length();n++) {removeLastX();removeFirstY();} 
				while(!padeta){
		        	if (xsai.length>0){
		        		int ii = random.nextInt(xsai.length);
		        		x=xsai[ii];
		        		removeX(ii);
		        	}
		        	if (ykai.length>0){
		        		int ii = random.nextInt(ykai.length);
		        		y=ykai[ii];
		        		removeY(ii);
		        	}
		        	m=0;
		        	arTinka = true;
		        	for (int n=x, k=y; n<9; n++,k--) {
		        		if (arTinka && matrica[n][k]!='.' && matrica[n][k]!=zodis.charAt(m)) arTinka = false;
		        		m++;
		        		if (m==zodis.length()) break;		
		        	}
		        	if (arTinka){
		        		m=0;
		        		for (int n=x, k=y; n<9; n++,k--) {
		        			matrica[n][k]=zodis.charAt(m);
		        			m++;
		        			if (m==zodis.length()) break;
		        		}
		        		zodziai[zodziu]=zodis;
		        		zodziu++;
		        		padeta=true;
		        	}
		        	if ((xsai.length==0) && (ykai.length==0)) {padeta=true;}
		        }
				
				break;
				
			case 6: //left top to right bottom - from min x, min y 
				// Both rise, so both are trimmed to 0..9-len, e.g. 0..4 for a 5-letter word.
				for (int n=1; n<zodis.length();n++) {removeLastX();removeLastY();}
				while(!padeta){
		        	if (xsai.length>0){
		        		int ii = random.nextInt(xsai.length);
		        		x=xsai[ii];
		        		removeX(ii);
		        	}
		        	if (ykai.length>0){
		        		int ii = random.nextInt(ykai.length);
		        		y=ykai[ii];
		        		removeY(ii);
		        	}
		        	m=0;
		        	arTinka = true;
		        	for (int n=x, k=y; n<9; n++,k++) {
		        		if (arTinka && matrica[n][k]!='.' && matrica[n][k]!=zodis.charAt(m)) arTinka = false;
		        		m++;
		        		if (m==zodis.length()) break;		
		        	}
		        	if (arTinka){
		        		m=0;
		        		for (int n=x, k=y; n<9; n++,k++) {
		        			matrica[n][k]=zodis.charAt(m);
		        			m++;
		        			if (m==zodis.length()) break;
		        		}
		        		zodziai[zodziu]=zodis;
		        		zodziu++;
		        		padeta=true;
		        	}
		        	if ((xsai.length==0) && (ykai.length==0)) {padeta=true;}
		        }
				break;
				
			case 7: //right bottom to left top - from max x, max y 
				// Both fall, so both are trimmed to len-1..8.
				for (int n=1; n<zodis.length();n++) {removeFirstX();removeFirstY();}
				while(!padeta){
		        	if (xsai.length>0){
		        		int ii = random.nextInt(xsai.length);
		        		x=xsai[ii];
		        		removeX(ii);
		        	}
		        	if (ykai.length>0){
		        		int ii = random.nextInt(ykai.length);
		        		y=ykai[ii];
		        		removeY(ii);
		        	}
		        	m=0;
		        	arTinka = true;
		        	for (int n=x, k=y; n>=0; n--,k--) {
		        		if (arTinka && matrica[n][k]!='.' && matrica[n][k]!=zodis.charAt(m)) arTinka = false;
		        		m++;
		        		if (m==zodis.length()) break;		
		        	}
		        	if (arTinka){
		        		m=0;
		        		for (int n=x, k=y; n>=0; n--,k--) {
		        			matrica[n][k]=zodis.charAt(m);
		        			m++;
		        			if (m==zodis.length()) break;
		        		}
		        		zodziai[zodziu]=zodis;
		        		zodziu++;
		        		padeta = true;
		        	}
		        	if ((xsai.length==0) && (ykai.length==0)) {padeta=true;}
		        }
				break;
		}
			// Ends the outer loop once all nine directions are used.
			if ((kryptys.length==0)) {padeta=true;}
		}
	// Each word attempt adds one nested call; zodziu can fall back to 0 when a word draw calls
	// clean(), so recursion continues until six words sit in one grid.
	if (zodziu<6){
		generuoti();
	}else{
		// The database is closed only once the grid holds six words.
		close_db();
		Random random = new Random();
		for (int n=0; n<9; n++){
			for (m=0; m<9; m++){
				// Only unused cells get a random letter from abcdef, leaving placed words intact.
				if (matrica[n][m]=='.') {
					int ii = random.nextInt(abcdef.length());
					matrica[n][m]=abcdef.charAt(ii);
				}
			}
		}
	}
	}
	
	/**
	 * Resets grid, placed words, count and black list together; it is called from the zodis
	 * methods, so it can wipe a partly built grid in the middle of generuoti.
	 */
	public void clean(){
		for (int n=0; n<9; n++){
			for (int m=0; m<9; m++){
				matrica[n][m]='.';
			}
		}
		zodziai = new String[6];
		zodziu=0;
		black_list.clean();
	}
	/**
	 * Builds a copy one shorter that skips the entry at index; kryptys must be non-empty, since
	 * new int[-1] throws NegativeArraySizeException.
	 */
	public void removeKryptis(int index) {
		int len = kryptys.length;
	      int[] dest = new int[len - 1];
	     
	      for (int i=0,k=0;i<kryptys.length;i++){
	      
	          if(i==index){
	              continue;
	          } 
	          dest[k++]=kryptys[i];
	      }
	      kryptys=dest;

	    }
	
	/**
	 * Same removal for xsai; generuoti checks its length is above 0 before calling.
	 */
	public void removeX(int index) {
		int len = xsai.length;
	      int[] dest = new int[len - 1];
	     
	      for (int i=0,k=0;i<xsai.length;i++){
	      
	          if(i==index){
	              continue;
	          } 
	          dest[k++]=xsai[i];
	      }
	      xsai=dest;

	    }
	
	/**
	 * Same removal for ykai, also guarded by a length check in generuoti.
	 */
	public void removeY(int index) {
		int len = ykai.length;
	      int[] dest = new int[len - 1];
	     
	      for (int i=0,k=0;i<ykai.length;i++){
	      
	          if(i==index){
	              continue;
	          } 
	          dest[k++]=ykai[i];
	      }
	      ykai=dest;

	    }
	
	/**
	 * Trims start columns from the high end for words running toward larger x; called len-1 times,
	 * so a 9-letter word leaves only 0.
	 */
	public void removeLastX(){
		//pašalina paskutinį xsai elementą, keičiant masyvą 
		int[] dest=new int[xsai.length-1];
		 for (int i=0; i<xsai.length-1;i++){
			 
			 dest[i] = xsai[i];
			 
		 }
		 xsai=dest;
	}
	
	
	/**
	 * Trims start rows from the high end for words running toward larger y; a 9-letter word leaves
	 * only 0.
	 */
	public void removeLastY(){
		//pašalina paskutinį ykai elementą, keičiant masyvą 
		int[] dest=new int[ykai.length-1];
		 for (int i=0; i<ykai.length-1;i++){
			 
			 dest[i] = ykai[i];
			 
		 }
		 ykai=dest;
	}
	
	/**
	 * Trims start columns from the low end for words running toward smaller x; a 9-letter word
	 * leaves only 8.
	 */
	public void removeFirstX(){
		//pašalina pirmąjį xsai elementą, keičiant masyvą 
		int[] dest=new int[xsai.length-1];
		 for (int i=1; i<xsai.length;i++){
			 
			 dest[i-1] = xsai[i];
			 
		 }
		 xsai=dest;
	}
	
	
	/**
	 * Trims start rows from the low end for words running toward smaller y; a 9-letter word leaves
	 * only 8.
	 */
	public void removeFirstY(){
		//pašalina pirmąjį ykai elementą, keičiant masyvą 
		int[] dest=new int[ykai.length-1];
		 for (int i=1; i<ykai.length;i++){
			 
			 dest[i-1] = ykai[i];
			 
		 }
		 ykai=dest;
	}

	/**
	 * Returns the grid array itself, not a copy, so the caller's changes alter this object's grid.
	 */
	public char[][] returnMatrix(){
		return matrica;
	}
	
	/**
	 * Returns the array itself; slots at index zodziu and above are null.
	 */
	public String[] returnZodziai(){
		return zodziai;
	}
	

}
