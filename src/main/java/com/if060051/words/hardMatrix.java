/*
 * Builds an 11 by 11 word-search grid in which ten words from a per-language word database lie in
 * straight lines in any of eight directions, with every other cell filled with a random letter
 * from an alphabet resource. generuoti drives the work: it opens the database if needed, gets a
 * word through gautiZodi and the zodis method of the active language, tries directions and start
 * cells until the word fits, and calls itself until ten words are placed, then closes the database
 * and fills the blanks. The grid, the placed-word list and the black list of drawn words are
 * shared fields that clean() resets together. The candidate arrays kryptys, xsai and ykai only
 * live through one placement. returnMatrix and returnZodziai hand the results to callers.
 */
package com.if060051.words;

import android.content.Context;
import android.content.res.Resources;
import android.database.SQLException;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

public class hardMatrix 
{
	/**
	 * Directions not yet tried for the current word, as codes 0 to 7; generuoti refills it for
	 * each word and removeKryptis drops each one drawn.
	 */
	private int[] kryptys;
    /**
     * Candidate start rows, meaning the first index of matrica, for the current direction; trimmed
     * so the word fits and then used up one per attempt.
     */
    private int[] xsai;
    /**
     * Candidate start columns, the second index of matrica, handled the same way as xsai.
     */
    private int[] ykai;
    /**
     * Category names from kategorijos_array; entry 0 is never used as a word category, since
     * kategorija 0 draws from entries 1 to length-1.
     */
    private String[] kategorijos;
    /**
     * When true, words and the fill alphabet are both upper-cased with the default locale, so
     * planted and fill letters share one case.
     */
    private boolean ABC = true;
	private String abcdef;
	/**
	 * Index into kategorijos chosen by the caller; 0 draws a random other category for each word.
	 */
	private int kategorija = 0;
	/**
	 * Empty cells hold '.', any other char is a placed or fill letter.
	 */
	char[][] matrica;
	String[] zodziai;
	/**
	 * Both the count of placed words and the next free slot in zodziai, which has ten slots.
	 */
	int zodziu = 0;
	/**
	 * Size of the word pool, read once; when the black list reaches this size the puzzle restarts.
	 */
	private int viso_zodziu = 0;
	/**
	 * Set after the first word fetch, so bestTime and viso_zodziu are queried once per instance.
	 */
	private boolean gauta = false;
	/**
	 * Lets the recursive calls of generuoti open the database only once.
	 */
	private boolean db_open = false;
	/**
	 * Every word drawn so far, placed or rejected; getZodis receives it, and the overlap checks in
	 * the zodis methods read it.
	 */
	public black_list_class black_list;
	/**
	 * Read on the first word fetch; null before that.
	 */
	private String bestTime;
	private String language = "EN";

	private DataBaseHelper myDbHelper;
	private DataBaseHelper_DE myDbHelper_DE;
	private DataBaseHelper_IT myDbHelper_IT;
	private DataBaseHelper_PL myDbHelper_PL;
	private DataBaseHelper_LT myDbHelper_LT;
	private DataBaseHelper_RU myDbHelper_RU;
	
	/**
	 * Only the helper that matches R.string.EN is created and the other five stay null, so every
	 * method that uses a helper must branch on the same code. If language matches none of the six
	 * codes, no helper exists, and gautiZodi returns an empty string.
	 */
	public hardMatrix(boolean abc, int kat, Context contex) 
	{
		// kalbos nustatymas
		language = contex.getResources().getString(R.string.EN);
    	if (language.equals("EN"))
    	{
        	myDbHelper = new DataBaseHelper(contex);
    	}
    	if (language.equals("DE"))
    	{
    		myDbHelper_DE = new DataBaseHelper_DE(contex);
    	}
    	if (language.equals("IT"))
    	{
    		myDbHelper_IT = new DataBaseHelper_IT(contex);
    	}
    	if (language.equals("PL"))
    	{
    		myDbHelper_PL = new DataBaseHelper_PL(contex);
    	}
    	if (language.equals("LT"))
    	{
    		myDbHelper_LT = new DataBaseHelper_LT(contex);
    	}
    	if (language.equals("RU"))
    	{
    		myDbHelper_RU = new DataBaseHelper_RU(contex);
    	}
		
		ABC = abc;
		abcdef = contex.getResources().getString(R.string.abc);
		if (ABC) abcdef = abcdef.toUpperCase(Locale.getDefault());
		kategorija = kat;
		black_list = new black_list_class();
		Resources res = contex.getResources();
		kategorijos = res.getStringArray(R.array.kategorijos_array);
		matrica = new char[11][11];
		for (int a = 0; a < 11; a++)
		{
			for (int b = 0; b < 11; b++)
			{
				matrica[a][b] = '.';
			}
		}
		zodziai = new String[10];
	}
	
	/**
	 * Picks the opening method by the same language codes as the constructor, so only the helper
	 * that was created is touched.
	 */
	public void open_db()
	{
		
    	if (language.equals("EN"))
    	{
    		openDB_EN();
    	}
    	if (language.equals("DE"))
    	{
    		openDB_DE();
    	}
    	if (language.equals("IT"))
    	{
    		openDB_IT();
    	}
    	if (language.equals("PL"))
    	{
    		openDB_PL();
    	}
    	if (language.equals("LT"))
    	{
    		openDB_LT();
    	}
		if (language.equals("RU"))
    	{
    		openDB_RU();
    	}
	}
	
	/**
	 * createDataBase runs before openDataBase. An IOException is turned into an Error, and an
	 * SQLException from opening is rethrown with db_open still false, so db_open is true only
	 * after a successful open.
	 */
	public void openDB_EN()
	{
    	try 
    	{
    		myDbHelper.createDataBase();
		} 
    	catch (IOException ioe) 
    	{
    		throw new Error("Unable to create database");
    	}
    	
    	try 
    	{
    		myDbHelper.openDataBase();
    		db_open = true;
    	}
    	catch(SQLException sqle)
    	{
    		throw sqle;
    	}
	}
	
	/**
	 * Same steps as openDB_EN, on the DE helper.
	 */
	public void openDB_DE()
	{
    	try 
    	{
    		myDbHelper_DE.createDataBase();
		} 
    	catch (IOException ioe) 
    	{
    		throw new Error("Unable to create database");
    	}
    	
    	try 
    	{
    		myDbHelper_DE.openDataBase();
    		db_open = true;
    	}
    	catch(SQLException sqle)
    	{
    		throw sqle;
    	}
	}
	
	/**
	 * Same steps as openDB_EN, on the IT helper.
	 */
	public void openDB_IT()
	{
    	try 
    	{
    		myDbHelper_IT.createDataBase();
		} 
    	catch (IOException ioe) 
    	{
    		throw new Error("Unable to create database");
    	}
    	
    	try 
    	{
    		myDbHelper_IT.openDataBase();
    		db_open = true;
    	}
    	catch(SQLException sqle)
    	{
    		throw sqle;
    	}
	}
	
	/**
	 * Same steps as openDB_EN, on the PL helper.
	 */
	public void openDB_PL()
	{
    	try 
    	{
    		myDbHelper_PL.createDataBase();
		} 
    	catch (IOException ioe) 
    	{
    		throw new Error("Unable to create database");
    	}
    	
    	try 
    	{
    		myDbHelper_PL.openDataBase();
    		db_open = true;
    	}
    	catch(SQLException sqle)
    	{
    		throw sqle;
    	}
	}
	
	/**
	 * Same steps as openDB_EN, on the LT helper.
	 */
	public void openDB_LT()
	{
    	try 
    	{
    		myDbHelper_LT.createDataBase();
		} 
    	catch (IOException ioe) 
    	{
    		throw new Error("Unable to create database");
    	}
    	
    	try 
    	{
    		myDbHelper_LT.openDataBase();
    		db_open = true;
    	}
    	catch(SQLException sqle)
    	{
    		throw sqle;
    	}
	}
	
	/**
	 * Same steps as openDB_EN, on the RU helper.
	 */
	public void openDB_RU()
	{
    	try 
    	{
    		myDbHelper_RU.createDataBase();
		} 
    	catch (IOException ioe) 
    	{
    		throw new Error("Unable to create database");
    	}
    	
    	try 
    	{
    		myDbHelper_RU.openDataBase();
    		db_open = true;
    	}
    	catch(SQLException sqle)
    	{
    		throw sqle;
    	}
	}
	
	/**
	 * generuoti calls this once ten words are placed; db_open false makes the next generuoti call
	 * reopen the database.
	 */
	public void close_db()
	{
		if (language.equals("EN"))
    	{
			myDbHelper.close();
			db_open = false;
    	}
		if (language.equals("DE"))
    	{
			myDbHelper_DE.close();
			db_open = false;
    	}
		if (language.equals("IT"))
    	{
			myDbHelper_IT.close();
			db_open = false;
    	}
		if (language.equals("PL"))
    	{
			myDbHelper_PL.close();
			db_open = false;
    	}
		if (language.equals("LT"))
    	{
			myDbHelper_LT.close();
			db_open = false;
    	}
		if (language.equals("RU"))
    	{
			myDbHelper_RU.close();
			db_open = false;
    	}
	}
	
	/**
	 * Returns "" when language matches none of the six codes.
	 */
	public String gautiZodi()
	{
		String a = "";
		if (language.equals("EN")) a = zodisEN();
		if (language.equals("DE")) a = zodisDE();
		if (language.equals("IT")) a = zodisIT();
		if (language.equals("PL")) a = zodisPL();
		if (language.equals("LT")) a = zodisLT();
		if (language.equals("RU")) a = zodisRU();
		return a;
	}
	
	/**
	 * Returns one word of at most nine letters that neither contains nor is contained in any
	 * earlier drawn word. Both restart paths call clean, which empties the grid and word list
	 * mid-puzzle, so generuoti's count starts again from zero.
	 */
	public String zodisEN() 
	{
		if (!gauta)
		{
			// The time is read for kategorijos[kategorija], so with kategorija 0 it is the entry
			// at index 0, not the category words come from.
			bestTime = myDbHelper.getLaikas(kategorijos[kategorija], 2);
			if (kategorija == 0) viso_zodziu = myDbHelper.getVisuZodziu();
			else viso_zodziu = myDbHelper.getKategorijosZodziu(kategorijos[kategorija]);
			gauta = true;
		}
		
		// When every word of the pool has been drawn, the grid, the placed words and the black
		// list are reset before drawing.
		if (viso_zodziu <= black_list.getCount()) clean();
		String zodis = "";
		
		String kategorijaZ = "";
    	kategorijaZ = kategorijos[kategorija];
	    if (kategorija == 0)
	    {
	    	Random kategorijos_r = new Random();
			// nextInt(length-1)+1 gives 1 to length-1, skipping index 0; with six names it gives 1
			// to 5. The category is drawn once per call and kept for every retry below.
			int rnd = kategorijos_r.nextInt(kategorijos.length-1)+1;
			kategorijaZ = kategorijos[rnd];
	    }
	    
		int barjeras = 0;
		while (barjeras == 0)	
		{
			zodis = myDbHelper.getZodis(kategorijaZ, black_list);
			// A drawn category with no unlisted word left starts the puzzle over, as a full black
			// list does above.
			if (zodis == null) {clean(); continue;}
			
			// A word over nine letters is refused; at nine, generuoti trims eight of the eleven
			// start positions and still has three left.
			if (zodis.length() > 9) barjeras = 0;
			else barjeras = 1;
			
			// A word is refused if it contains a drawn word or lies inside one, e.g. CAT after
			// CATS or CATS after CAT.
			for (int a = 0; a < black_list.getCount(); a++)
			{
				if (zodis.contains(black_list.getBlack_item(a))) barjeras = 0;
				if (black_list.getBlack_item(a).contains(zodis)) barjeras = 0;
				if (barjeras == 0) break;
			}
			
			// The word is listed whether accepted or refused, so every try grows the list and
			// counts toward the restart limit above.
			black_list.setBlack_list_item(zodis);
		}
		
		// Upper-cased here to match abcdef, which the constructor upper-cases under the same flag.
		if (ABC) zodis = zodis.toUpperCase(Locale.getDefault());
		
		return zodis;
	}
	
	/**
	 * Same steps as zodisEN, on the DE helper.
	 */
	public String zodisDE() 
	{
		if (!gauta)
		{
			bestTime = myDbHelper_DE.getLaikas(kategorijos[kategorija], 2);
			if (kategorija == 0) viso_zodziu = myDbHelper_DE.getVisuZodziu();
			else viso_zodziu = myDbHelper_DE.getKategorijosZodziu(kategorijos[kategorija]);
			gauta = true;
		}
		
		if (viso_zodziu <= black_list.getCount()) clean();
		String zodis = "";
		
		String kategorijaZ = "";
    	kategorijaZ = kategorijos[kategorija];
	    if (kategorija == 0)
	    {
	    	Random kategorijos_r = new Random();
			int rnd = kategorijos_r.nextInt(kategorijos.length-1)+1;
			kategorijaZ = kategorijos[rnd];
	    }
	    
		int barjeras = 0;
		while (barjeras == 0)	
		{
			zodis = myDbHelper_DE.getZodis(kategorijaZ, black_list);
			if (zodis == null) {clean(); continue;}
			
			if (zodis.length() > 9) barjeras = 0;
			else barjeras = 1;
			
			for (int a = 0; a < black_list.getCount(); a++)
			{
				if (zodis.contains(black_list.getBlack_item(a))) barjeras = 0;
				if (black_list.getBlack_item(a).contains(zodis)) barjeras = 0;
				if (barjeras == 0) break;
			}
			
			black_list.setBlack_list_item(zodis);
		}
		
		if (ABC) zodis = zodis.toUpperCase(Locale.getDefault());
		
		return zodis;
	}
	
	/**
	 * Same steps as zodisEN, on the IT helper.
	 */
	public String zodisIT() 
	{
		if (!gauta)
		{
			bestTime = myDbHelper_IT.getLaikas(kategorijos[kategorija], 2);
			if (kategorija == 0) viso_zodziu = myDbHelper_IT.getVisuZodziu();
			else viso_zodziu = myDbHelper_IT.getKategorijosZodziu(kategorijos[kategorija]);
			gauta = true;
		}
		
		if (viso_zodziu <= black_list.getCount()) clean();
		String zodis = "";
		
		String kategorijaZ = "";
    	kategorijaZ = kategorijos[kategorija];
	    if (kategorija == 0)
	    {
	    	Random kategorijos_r = new Random();
			int rnd = kategorijos_r.nextInt(kategorijos.length-1)+1;
			kategorijaZ = kategorijos[rnd];
	    }
	    
		int barjeras = 0;
		while (barjeras == 0)	
		{
			zodis = myDbHelper_IT.getZodis(kategorijaZ, black_list);
			if (zodis == null) {clean(); continue;}
			
			if (zodis.length() > 9) barjeras = 0;
			else barjeras = 1;
			
			for (int a = 0; a < black_list.getCount(); a++)
			{
				if (zodis.contains(black_list.getBlack_item(a))) barjeras = 0;
				if (black_list.getBlack_item(a).contains(zodis)) barjeras = 0;
				if (barjeras == 0) break;
			}
			
			black_list.setBlack_list_item(zodis);
		}
		
		if (ABC) zodis = zodis.toUpperCase(Locale.getDefault());
		
		return zodis;
	}
	
	/**
	 * Same steps as zodisEN, on the PL helper.
	 */
	public String zodisPL() 
	{
		if (!gauta)
		{
			bestTime = myDbHelper_PL.getLaikas(kategorijos[kategorija], 2);
			if (kategorija == 0) viso_zodziu = myDbHelper_PL.getVisuZodziu();
			else viso_zodziu = myDbHelper_PL.getKategorijosZodziu(kategorijos[kategorija]);
			gauta = true;
		}
		
		if (viso_zodziu <= black_list.getCount()) clean();
		String zodis = "";
		
		String kategorijaZ = "";
    	kategorijaZ = kategorijos[kategorija];
	    if (kategorija == 0)
	    {
	    	Random kategorijos_r = new Random();
			int rnd = kategorijos_r.nextInt(kategorijos.length-1)+1;
			kategorijaZ = kategorijos[rnd];
	    }
	    
		int barjeras = 0;
		while (barjeras == 0)	
		{
			zodis = myDbHelper_PL.getZodis(kategorijaZ, black_list);
			if (zodis == null) {clean(); continue;}
			
			if (zodis.length() > 9) barjeras = 0;
			else barjeras = 1;
			
			for (int a = 0; a < black_list.getCount(); a++)
			{
				if (zodis.contains(black_list.getBlack_item(a))) barjeras = 0;
				if (black_list.getBlack_item(a).contains(zodis)) barjeras = 0;
				if (barjeras == 0) break;
			}
			
			black_list.setBlack_list_item(zodis);
		}
		
		if (ABC) zodis = zodis.toUpperCase(Locale.getDefault());
		
		return zodis;
	}
	
	/**
	 * Same steps as zodisEN, on the LT helper.
	 */
	public String zodisLT() 
	{
		if (!gauta)
		{
			bestTime = myDbHelper_LT.getLaikas(kategorijos[kategorija], 2);
			if (kategorija == 0) viso_zodziu = myDbHelper_LT.getVisuZodziu();
			else viso_zodziu = myDbHelper_LT.getKategorijosZodziu(kategorijos[kategorija]);
			gauta = true;
		}
		
		if (viso_zodziu <= black_list.getCount()) clean();
		String zodis = "";
		
		String kategorijaZ = "";
    	kategorijaZ = kategorijos[kategorija];
	    if (kategorija == 0)
	    {
	    	Random kategorijos_r = new Random();
			int rnd = kategorijos_r.nextInt(kategorijos.length-1)+1;
			kategorijaZ = kategorijos[rnd];
	    }
	    
		int barjeras = 0;
		while (barjeras == 0)	
		{
			zodis = myDbHelper_LT.getZodis(kategorijaZ, black_list);
			if (zodis == null) {clean(); continue;}
			
			if (zodis.length() > 9) barjeras = 0;
			else barjeras = 1;
			
			for (int a = 0; a < black_list.getCount(); a++)
			{
				if (zodis.contains(black_list.getBlack_item(a))) barjeras = 0;
				if (black_list.getBlack_item(a).contains(zodis)) barjeras = 0;
				if (barjeras == 0) break;
			}
			
			black_list.setBlack_list_item(zodis);
		}
		
		if (ABC) zodis = zodis.toUpperCase(Locale.getDefault());
		
		return zodis;
	}
	
	/**
	 * Same steps as zodisEN, on the RU helper.
	 */
	public String zodisRU() 
	{
		if (!gauta)
		{
			bestTime = myDbHelper_RU.getLaikas(kategorijos[kategorija], 2);
			if (kategorija == 0) viso_zodziu = myDbHelper_RU.getVisuZodziu();
			else viso_zodziu = myDbHelper_RU.getKategorijosZodziu(kategorijos[kategorija]);
			gauta = true;
		}
		
		if (viso_zodziu <= black_list.getCount()) clean();
		String zodis = "";
		
		String kategorijaZ = "";
    	kategorijaZ = kategorijos[kategorija];
	    if (kategorija == 0)
	    {
	    	Random kategorijos_r = new Random();
			int rnd = kategorijos_r.nextInt(kategorijos.length-1)+1;
			kategorijaZ = kategorijos[rnd];
	    }
	    
		int barjeras = 0;
		while (barjeras == 0)	
		{
			zodis = myDbHelper_RU.getZodis(kategorijaZ, black_list);
			if (zodis == null) {clean(); continue;}
			
			if (zodis.length() > 9) barjeras = 0;
			else barjeras = 1;
			
			for (int a = 0; a < black_list.getCount(); a++)
			{
				if (zodis.contains(black_list.getBlack_item(a))) barjeras = 0;
				if (black_list.getBlack_item(a).contains(zodis)) barjeras = 0;
				if (barjeras == 0) break;
			}
			
			black_list.setBlack_list_item(zodis);
		}
		
		if (ABC) zodis = zodis.toUpperCase(Locale.getDefault());
		
		return zodis;
	}
	
	public String getGeriausiasLaikas() 
	{
		return bestTime;
	}
	
	/**
	 * Places one word per call: directions are tried in random order, and for each one random
	 * start cells from trimmed lists, until the word fits. Then it calls itself until zodziu
	 * reaches 10, so recursion depth grows with every word and every word that could not be
	 * placed.
	 */
	public void generuoti()
	{
		if (!db_open) open_db();
		
		String zodis = gautiZodi();
		kryptys = new int[] {0, 1, 2, 3, 4, 5, 6, 7};
		int rezultatas = 0;
		int x = 0;
		int y = 0;
		int barjeras = 0;
    	int rnd;
    	
		while (rezultatas == 0)
		{
			// The start lists are reset to a sorted 0..10 on every direction. The removeFirst and
			// removeLast trimming below depends on that order. barjeras is reset too, so a direction
			// that gave up does not skip the next one.
			barjeras = 0;
			xsai = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
			ykai = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
			Random kryptys_r = new Random();
			// kr_rnd is a position in the shrinking kryptys, not a direction code; removeKryptis
			// takes the position.
			int kr_rnd = kryptys_r.nextInt(kryptys.length);
			int kryptis = kryptys[kr_rnd];
			removeKryptis(kr_rnd);
			
			// Direction codes, with row as the first index: 0 row +1, 1 row -1, 2 column +1, 3
			// column -1, 4 row -1 and column +1, 5 row +1 and column -1, 6 both +1, 7 both -1.
			switch (kryptis) 
			{
			case 0:
				// Dropping the top L-1 rows leaves starts 0 to 11-L, so a rising run ends at row
				// 10 at most; a five-letter word keeps starts 0 to 6, and start 6 covers rows 6 to
				// 10.
				for (int a = 1; a < zodis.length(); a++)
				{
					removeLastX();
				}
				// Each attempt uses up one row and one column together, so not every pair is
				// tried: with 7 rows and 11 columns there are 11 tries, and once the rows run out
				// the last row drawn is reused for the remaining columns.
				while (barjeras == 0)
				{
					if (xsai.length > 0)
					{
						Random xsai_r = new Random();
						int xsai_rnd = xsai_r.nextInt(xsai.length);
						x = xsai[xsai_rnd];
						removeX(xsai_rnd);
					}
					if (ykai.length > 0)
					{
						Random ykai_r = new Random();
						int ykai_rnd = ykai_r.nextInt(ykai.length);
						y = ykai[ykai_rnd];
						
						removeY(ykai_rnd);
					}
					
					// A cell fits if it is empty or already holds the same letter, so words may
					// cross on a shared letter.
					barjeras = 1;
					int b = 0;
					for (int a = x; a < 11; a++)
					{
						if (matrica[a][y] != '.' && matrica[a][y] != zodis.charAt(b))
						{
							barjeras = 0;
							break;
						}
						b++;
						if (b == zodis.length())
						{
							barjeras = 1;
							break;
						}
					}
					
					// Writing only after the whole run was checked means a failed try leaves the
					// grid unchanged.
					if (barjeras != 0)
					{
						b = 0;
						for (int a = x; a < 11; a++)
						{
							matrica[a][y] = zodis.charAt(b);
							b++;
							if (b == zodis.length()) break;
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rezultatas = 1;
					}
					
					// With both lists empty the loop ends even without a fit; rezultatas stays 0
					// and the outer loop draws another direction.
					if (xsai.length == 0 && ykai.length == 0) barjeras = 1;
				}
				break;
			case 1:
				// Dropping the lowest L-1 rows leaves starts L-1 to 10, so a falling run stays at
				// row 0 or above; a five-letter word keeps starts 4 to 10.
				for (int a = 1; a < zodis.length(); a++)
				{
					removeFirstX();
				}
				while (barjeras == 0)
				{
					if (xsai.length > 0)
					{
						Random xsai_r = new Random();
						int xsai_rnd = xsai_r.nextInt(xsai.length);
						x = xsai[xsai_rnd];
						removeX(xsai_rnd);
					}
					if (ykai.length > 0)
					{
						Random ykai_r = new Random();
						int ykai_rnd = ykai_r.nextInt(ykai.length);
						y = ykai[ykai_rnd];
						
						removeY(ykai_rnd);
					}
					
					barjeras = 1;
					int b = 0;
					for (int a = x; a >= 0; a--)
					{
						if (matrica[a][y] != '.' && matrica[a][y] != zodis.charAt(b))
						{
							barjeras = 0;
							break;
						}
						b++;
						if (b == zodis.length())
						{
							barjeras = 1;
							break;
						}
					}
					
					if (barjeras != 0)
					{
						b = 0;
						for (int a = x; a >= 0; a--)
						{
							matrica[a][y] = zodis.charAt(b);
							b++;
							if (b == zodis.length()) break;
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rezultatas = 1;
					}
					
					if (xsai.length == 0 && ykai.length == 0) barjeras = 1;
				}
				break;
			case 2:
				// Same trimming as case 0, on columns.
				for (int a = 1; a < zodis.length(); a++)
				{
					removeLastY();
				}
				while (barjeras == 0)
				{
					if (xsai.length > 0)
					{
						Random xsai_r = new Random();
						int xsai_rnd = xsai_r.nextInt(xsai.length);
						x = xsai[xsai_rnd];
						removeX(xsai_rnd);
					}
					if (ykai.length > 0)
					{
						Random ykai_r = new Random();
						int ykai_rnd = ykai_r.nextInt(ykai.length);
						y = ykai[ykai_rnd];
						
						removeY(ykai_rnd);
					}
					
					barjeras = 1;
					int b = 0;
					for (int a = y; a < 11; a++)
					{
						if (matrica[x][a] != '.' && matrica[x][a] != zodis.charAt(b))
						{
							barjeras = 0;
							break;
						}
						b++;
						if (b == zodis.length())
						{
							barjeras = 1;
							break;
						}
					}
					
					if (barjeras != 0)
					{
						b = 0;
						for (int a = y; a < 11; a++)
						{
							matrica[x][a] = zodis.charAt(b);
							b++;
							if (b == zodis.length()) break;
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rezultatas = 1;
					}
					
					if (xsai.length == 0 && ykai.length == 0) barjeras = 1;
				}
				break;
			case 3:
				// Same trimming as case 1, on columns.
				for (int a = 1; a < zodis.length(); a++)
				{
					removeFirstY();
				}
				while (barjeras == 0)
				{
					if (xsai.length > 0)
					{
						Random xsai_r = new Random();
						int xsai_rnd = xsai_r.nextInt(xsai.length);
						x = xsai[xsai_rnd];
						removeX(xsai_rnd);
					}
					if (ykai.length > 0)
					{
						Random ykai_r = new Random();
						int ykai_rnd = ykai_r.nextInt(ykai.length);
						y = ykai[ykai_rnd];
						
						removeY(ykai_rnd);
					}
					
					barjeras = 1;
					int b = 0;
					for (int a = y; a >= 0; a--)
					{
						if (matrica[x][a] != '.' && matrica[x][a] != zodis.charAt(b))
						{
							barjeras = 0;
							break;
						}
						b++;
						if (b == zodis.length())
						{
							barjeras = 1;
							break;
						}
					}
					
					if (barjeras != 0)
					{
						b = 0;
						for (int a = y; a >= 0; a--)
						{
							matrica[x][a] = zodis.charAt(b);
							b++;
							if (b == zodis.length()) break;
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rezultatas = 1;
					}
					
					if (xsai.length == 0 && ykai.length == 0) barjeras = 1;
				}
				break;
			case 4:
				// The run goes up in column and down in row, so both lists are trimmed; a
				// five-letter word keeps rows 4 to 10 and columns 0 to 6.
				for (int a = 1; a < zodis.length(); a++)
				{
					removeFirstX();
					removeLastY();
				}
				while (barjeras == 0)
				{
					if (xsai.length > 0)
					{
						Random xsai_r = new Random();
						int xsai_rnd = xsai_r.nextInt(xsai.length);
						x = xsai[xsai_rnd];
						removeX(xsai_rnd);
					}
					if (ykai.length > 0)
					{
						Random ykai_r = new Random();
						int ykai_rnd = ykai_r.nextInt(ykai.length);
						y = ykai[ykai_rnd];
						
						removeY(ykai_rnd);
					}
					
					barjeras = 1;
					int b = 0;
					// c follows the column beside a; the loop bound guards only the row, and the
					// trimmed column list keeps c within 0 to 10.
					int c = y;
					for (int a = x; a >= 0; a--)
					{
						if (matrica[a][c] != '.' && matrica[a][c] != zodis.charAt(b))
						{
							barjeras = 0;
							break;
						}
						b++;
						c++;
						if (b == zodis.length())
						{
							barjeras = 1;
							break;
						}
					}
					
					if (barjeras != 0)
					{
						b = 0;
						c = y;
						for (int a = x; a >= 0; a--)
						{
							matrica[a][c] = zodis.charAt(b);
							b++;
							c++;
							if (b == zodis.length()) break;
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rezultatas = 1;
					}
					
					if (xsai.length == 0 && ykai.length == 0) barjeras = 1;
				}
				break;
			case 5:
				// Row rises and column falls: top rows and lowest columns are dropped.
				for (int a = 1; a < zodis.length(); a++)
				{
					removeLastX();
					removeFirstY();
				}
				while (barjeras == 0)
				{
					if (xsai.length > 0)
					{
						Random xsai_r = new Random();
						int xsai_rnd = xsai_r.nextInt(xsai.length);
						x = xsai[xsai_rnd];
						removeX(xsai_rnd);
					}
					if (ykai.length > 0)
					{
						Random ykai_r = new Random();
						int ykai_rnd = ykai_r.nextInt(ykai.length);
						y = ykai[ykai_rnd];
						
						removeY(ykai_rnd);
					}
					
					barjeras = 1;
					int b = 0;
					int c = y;
					for (int a = x; a < 11; a++)
					{
						if (matrica[a][c] != '.' && matrica[a][c] != zodis.charAt(b))
						{
							barjeras = 0;
							break;
						}
						b++;
						c--;
						if (b == zodis.length())
						{
							barjeras = 1;
							break;
						}
					}
					
					if (barjeras != 0)
					{
						b = 0;
						c = y;
						for (int a = x; a < 11; a++)
						{
							matrica[a][c] = zodis.charAt(b);
							b++;
							c--;
							if (b == zodis.length()) break;
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rezultatas = 1;
					}
					
					if (xsai.length == 0 && ykai.length == 0) barjeras = 1;
				}
				break;
			case 6:
				// Both rise: the top rows and top columns are dropped.
				for (int a = 1; a < zodis.length(); a++)
				{
					removeLastX();
					removeLastY();
				}
				while (barjeras == 0)
				{
					if (xsai.length > 0)
					{
						Random xsai_r = new Random();
						int xsai_rnd = xsai_r.nextInt(xsai.length);
						x = xsai[xsai_rnd];
						removeX(xsai_rnd);
					}
					if (ykai.length > 0)
					{
						Random ykai_r = new Random();
						int ykai_rnd = ykai_r.nextInt(ykai.length);
						y = ykai[ykai_rnd];
						
						removeY(ykai_rnd);
					}
					
					barjeras = 1;
					int b = 0;
					int c = y;
					for (int a = x; a < 11; a++)
					{
						if (matrica[a][c] != '.' && matrica[a][c] != zodis.charAt(b))
						{
							barjeras = 0;
							break;
						}
						b++;
						c++;
						if (b == zodis.length())
						{
							barjeras = 1;
							break;
						}
					}
					
					if (barjeras != 0)
					{
						b = 0;
						c = y;
						for (int a = x; a < 11; a++)
						{
							matrica[a][c] = zodis.charAt(b);
							b++;
							c++;
							if (b == zodis.length()) break;
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rezultatas = 1;
					}
					
					if (xsai.length == 0 && ykai.length == 0) barjeras = 1;
				}
				break;
			case 7:
				// Both fall: the lowest rows and lowest columns are dropped.
				for (int a = 1; a < zodis.length(); a++)
				{
					removeFirstX();
					removeFirstY();
				}
				while (barjeras == 0)
				{
					if (xsai.length > 0)
					{
						Random xsai_r = new Random();
						int xsai_rnd = xsai_r.nextInt(xsai.length);
						x = xsai[xsai_rnd];
						removeX(xsai_rnd);
					}
					if (ykai.length > 0)
					{
						Random ykai_r = new Random();
						int ykai_rnd = ykai_r.nextInt(ykai.length);
						y = ykai[ykai_rnd];
						
						removeY(ykai_rnd);
					}
					
					barjeras = 1;
					int b = 0;
					int c = y;
					for (int a = x; a >= 0; a--)
					{
						if (matrica[a][c] != '.' && matrica[a][c] != zodis.charAt(b))
						{
							barjeras = 0;
							break;
						}
						b++;
						c--;
						if (b == zodis.length())
						{
							barjeras = 1;
							break;
						}
					}
					
					if (barjeras != 0)
					{
						b = 0;
						c = y;
						for (int a = x; a >= 0; a--)
						{
							matrica[a][c] = zodis.charAt(b);
							b++;
							c--;
							if (b == zodis.length()) break;
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rezultatas = 1;
					}
					
					if (xsai.length == 0 && ykai.length == 0) barjeras = 1;
				}
				break;

			}
			// When all eight directions fail, the loop ends without placing; zodziu is unchanged,
			// so the next call draws another word instead.
			if (kryptys.length == 0) rezultatas = 1;
		}
		
		if (zodziu < 10) generuoti();
		else 
		{
			// Closing here means any later generuoti call reopens through open_db.
			close_db();
			Random arandom = new Random();
			for (int a = 0; a < 11; a++)
			{
				for (int b = 0; b < 11; b++)
				{
					// Only '.' cells are filled, so placed letters stay as they are.
					if (matrica[a][b] == '.')
					{
						rnd = arandom.nextInt(abcdef.length());
						matrica[a][b] = abcdef.charAt(rnd);
					}
				}
			}
		}
	}
	
	/**
	 * Resets every cell to '.', gives zodziai a fresh array of ten and empties the black list;
	 * words placed by earlier generuoti calls are lost.
	 */
	public void clean()
	{
		for (int a = 0; a < 11; a++)
		{
			for (int b = 0; b < 11; b++)
			{
				matrica[a][b] = '.';
			}
		}
		
		zodziai = new String[10];
		zodziu = 0;
		black_list.clean();
		
	}
	
	/**
	 * Copies every entry except the one at position kr_rnd into an array one shorter. The array
	 * must not be empty, since that would ask for size -1; generuoti stops before that.
	 */
	public void removeKryptis(int kr_rnd)
	{
		int[] a = new int[kryptys.length-1];
		int b = 0;
		for (int c = 0; c < kryptys.length; c++)
		{
			if (c != kr_rnd) 
			{
				a[b] = kryptys[c];
				b++;
			}
		}
		kryptys = a;
	}
	
	/**
	 * Same removal on xsai; callers check length > 0 first.
	 */
	public void removeX(int xsai_rnd)
	{
		int[] a = new int[xsai.length-1];
		int b = 0;
		for (int c = 0; c < xsai.length; c++)
		{
			if (c != xsai_rnd) 
			{
				a[b] = xsai[c];
				b++;
			}
		}
		xsai = a;
	}
	/**
	 * Same removal on ykai; callers check length > 0 first.
	 */
	public void removeY(int ykai_rnd)
	{
		int[] a = new int[ykai.length-1];
		int b = 0;
		for (int c = 0; c < ykai.length; c++)
		{
			if (c != ykai_rnd) 
			{
				a[b] = ykai[c];
				b++;
			}
		}
		ykai = a;
	}
	
	/**
	 * Drops the highest value while the list is still sorted; 0 to 10 becomes 0 to 7 after three
	 * calls.
	 */
	public void removeLastX()
	{
		int[] a = new int[xsai.length-1];
		for (int b = 0; b < xsai.length-1; b++)
		{
			a[b] = xsai[b];
		}
		xsai = a;
	}
	public void removeLastY()
	{
		int[] a = new int[ykai.length-1];
		for (int b = 0; b < ykai.length-1; b++)
		{
			a[b] = ykai[b];
		}
		ykai = a;
	}
	
	/**
	 * Drops the lowest value while the list is still sorted; 0 to 10 becomes 3 to 10 after three
	 * calls.
	 */
	public void removeFirstX()
	{
		int[] a = new int[xsai.length-1];
		for (int b = 1; b < xsai.length; b++)
		{
			a[b-1] = xsai[b];
		}
		xsai = a;
	}
	public void removeFirstY()
	{
		int[] a = new int[ykai.length-1];
		for (int b = 1; b < ykai.length; b++)
		{
			a[b-1] = ykai[b];
		}
		ykai = a;
	}
	
	/**
	 * Returns the field itself, so changes made by the caller reach this object's grid.
	 */
	public char[][] returnMatrix()
	{
		return matrica;
	}
	
	/**
	 * clean() replaces the field with a new array, so an array returned earlier no longer follows
	 * later placements.
	 */
	public String[] returnZodziai()
	{
		return zodziai;
	}
}
