/*
 * Builds a 10 by 10 word-search grid. Eight words are fetched one at a time from the database
 * helper that matches the language resource. Each word is placed along a randomly chosen direction
 * without overwriting any differing letter, and the cells still holding '.' are then filled with
 * random letters from the alphabet resource. generuoti drives the work and calls gautiZodi, which
 * hands off to the zodisXX method for the language; that method draws a word of at most 9 letters
 * that neither contains nor sits inside anything already on black_list. The grid, the placed-word
 * array and its count are shared state that clean resets when the word supply runs out, so a
 * puzzle can restart partway through building. The database is opened when generuoti finds it
 * closed and is closed once eight words are placed; callers then read the result through
 * returnMatrix and returnZodziai.
 */
package com.if060051.words;

import android.content.Context;
import android.database.SQLException;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

public class mediumMatrix {
    /**
     * One helper per supported language; only the one matching language is created, and the other
     * five stay null.
     */
    private DataBaseHelper myDbHelper;
    private DataBaseHelper_DE myDbHelper_DE;
    private DataBaseHelper_IT myDbHelper_IT;
    private DataBaseHelper_PL myDbHelper_PL;
    private DataBaseHelper_LT myDbHelper_LT;
    private DataBaseHelper_RU myDbHelper_RU;
    /**
     * The first index comes from the xsai pool and the second from the ykai pool; '.' marks a free
     * cell until generuoti fills the leftovers at the end.
     */
    char[][] matrica;
    /**
     * Placed words in placement order, with the casing used on the grid; slot zodziu is the next
     * free one.
     */
    String[] zodziai;
    /**
     * Start coordinates still open for the current word and direction; rebuilt as 0..9 for each
     * direction, then trimmed to fit the word and shrunk as values are tried.
     */
    private int xsai[];
    private int ykai[];
    /**
     * Directions not yet tried for the current word.
     */
    private int kryptys[];
    /**
     * When true, both the filler letters and the placed words are upper-cased.
     */
    private boolean ABC = true;
    /**
     * Letters used to fill empty cells once all words are placed.
     */
    private String abcdef;
    /**
     * Index into kategorijos; 0 means each word comes from a randomly drawn category other than
     * index 0.
     */
    private int kategorija = 0;
    int zodziu = 0; // sugeneruotu zodziu skaicius.
    /**
     * Word total cached on the first fetch; compared with the black list size to decide when the
     * puzzle restarts.
     */
    private int viso_zodziu=0;
    private String bestTime;
    /**
     * Set after the first fetch, so bestTime and viso_zodziu are loaded once per object and
     * survive clean().
     */
    private boolean gauta = false;
    /**
     * True between a successful openDB_XX call and close_db; generuoti checks it before fetching.
     */
    private boolean db_open = false;
    private String language= "EN";
    private String[] kategorijos;
    /**
     * Every word fetched for the current puzzle, accepted or not; emptied by clean().
     */
    public black_list_class black_list;

    /**
     * Reads the language, the alphabet and the category names from resources, then starts with an
     * all-'.' grid and an empty black list; no database is opened until generuoti runs.
     */
    public mediumMatrix(boolean abc,int kat, Context contex){
        // The field's initial "EN" is always overwritten here by the resource value, and that
        // value picks every later branch.
        language = contex.getResources().getString(R.string.EN);
        if(language.equals("EN")) {
            myDbHelper = new DataBaseHelper(contex);
        }
        if(language.equals("DE")) {
            myDbHelper_DE = new DataBaseHelper_DE(contex);
        }
        if(language.equals("IT")) {
            myDbHelper_IT = new DataBaseHelper_IT(contex);
        }
        if(language.equals("PL")) {
            myDbHelper_PL = new DataBaseHelper_PL(contex);
        }
        if(language.equals("LT")) {
            myDbHelper_LT = new DataBaseHelper_LT(contex);
        }
        if(language.equals("RU")) {
            myDbHelper_RU = new DataBaseHelper_RU(contex);
        }

        ABC = abc;
        abcdef = contex.getResources().getString(R.string.abc);
        // Upper-casing uses the default locale, which is also used for the words in zodisXX, so
        // filler letters and placed letters share one case.
        if(ABC) {abcdef = abcdef.toUpperCase(Locale.getDefault());}
        kategorija = kat;
        black_list = new black_list_class();
        // zodisXX indexes this array with kategorija, so kategorija must be a valid index into it.
        kategorijos = contex.getResources().getStringArray(R.array.kategorijos_array);
        // The '.' fill has to come before generuoti runs, because its fit test treats '.' as a
        // free cell.
        matrica = new char[10][10];
        for(int i = 0; i < 10; i++){
            for(int j = 0; j < 10; j++){
                matrica[i][j]='.';
            }
        }
        // Eight slots, one for each word the finished grid holds; generuoti keeps recursing until
        // zodziu reaches this size.
        zodziai = new String[8];
    }
    /**
     * Does nothing when language matches none of the six codes, and db_open then stays false.
     */
    public void open_db(){
        if(language.equals("EN")) {openDB_EN();}
        if(language.equals("DE")) {openDB_DE();}
        if(language.equals("IT")) {openDB_IT();}
        if(language.equals("PL")) {openDB_PL();}
        if(language.equals("LT")) {openDB_LT();}
        if(language.equals("RU")) {openDB_RU();}
    }
    /**
     * createDataBase must run before openDataBase. An IOException from it becomes an Error, and
     * db_open is set only after openDataBase returns without throwing; a SQLException reaches the
     * caller unchanged.
     */
    public void openDB_EN (){
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
            db_open = true;
        }catch(SQLException sqle){
            throw sqle;
        }
    }
    /**
     * Same create-then-open steps as openDB_EN, against myDbHelper_DE.
     */
    public void openDB_DE (){
        try {
            myDbHelper_DE.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper_DE.openDataBase();
            db_open = true;
        }catch(SQLException sqle){
            throw sqle;
        }
    }
    /**
     * Same create-then-open steps as openDB_EN, against myDbHelper_IT.
     */
    public void openDB_IT (){
        try {
            myDbHelper_IT.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper_IT.openDataBase();
            db_open = true;
        }catch(SQLException sqle){
            throw sqle;
        }
    }
    /**
     * Same create-then-open steps as openDB_EN, against myDbHelper_PL.
     */
    public void openDB_PL (){
        try {
            myDbHelper_PL.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper_PL.openDataBase();
            db_open = true;
        }catch(SQLException sqle){
            throw sqle;
        }
    }
    /**
     * Same create-then-open steps as openDB_EN, against myDbHelper_LT.
     */
    public void openDB_LT (){
        try {
            myDbHelper_LT.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper_LT.openDataBase();
            db_open = true;
        }catch(SQLException sqle){
            throw sqle;
        }
    }
    /**
     * Same create-then-open steps as openDB_EN, against myDbHelper_RU.
     */
    public void openDB_RU (){
        try {
            myDbHelper_RU.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper_RU.openDataBase();
            db_open = true;
        }catch(SQLException sqle){
            throw sqle;
        }
    }

    /**
     * Closes only the helper for the current language and clears db_open, so the next generuoti
     * call reopens the database.
     */
    public void close_db(){
        if(language.equals("EN")) {myDbHelper.close();db_open = false;}
        if(language.equals("DE")) {myDbHelper_DE.close();db_open = false;}
        if(language.equals("IT")) {myDbHelper_IT.close();db_open = false;}
        if(language.equals("PL")) {myDbHelper_PL.close();db_open = false;}
        if(language.equals("LT")) {myDbHelper_LT.close();db_open = false;}
        if(language.equals("RU")) {myDbHelper_RU.close();db_open = false;}
    }

    /**
     * Returns an empty string when language is none of the six codes, since no branch runs.
     */
    public String gautiZodi(){
        String zodis = "";
        if(language.equals("EN")) {zodis=zodisEN();}
        if(language.equals("DE")) {zodis=zodisDE();}
        if(language.equals("IT")) {zodis=zodisIT();}
        if(language.equals("PL")) {zodis=zodisPL();}
        if(language.equals("LT")) {zodis=zodisLT();}
        if(language.equals("RU")) {zodis=zodisRU();}
        return zodis;
    }

    /**
     * Draws one word for the grid from myDbHelper. The first call caches the best time and the
     * word total: all words for category 0, otherwise the chosen category's count. Candidates are
     * retried until one has at most 9 letters and has no substring relation with any black_list
     * entry; every fetched candidate is added to the list whether it passed or not.
     */
    public String zodisEN(){
        int veikia = 0;
        int k = kategorija;
        if (!gauta) {
            bestTime = myDbHelper.getLaikas(kategorijos[kategorija], 1);
            if (kategorija == 0) {
                viso_zodziu = myDbHelper.getVisuZodziu();
            } else
                viso_zodziu = myDbHelper.getKategorijosZodziu(kategorijos[kategorija]);
            gauta = true;
        }
        // Once the list holds at least as many entries as the cached total, the puzzle is reset
        // before drawing. With a total of 40 and 40 listed words, clean() empties the grid,
        // zodziai, zodziu and the list, so words generuoti had already placed are lost.
        if (viso_zodziu <= black_list.getCount()) {
            clean();
        }
        String kat = kategorijos[kategorija];
        if (kategorija == 0) {
            Random r = new Random();
            // Mixed mode skips index 0, because nextInt(length - 1) + 1 gives 1..length-1; for
            // example, 6 entries give 1..5. The array needs at least two entries here, since
            // nextInt(0) throws, and the category is drawn once per call, so every retry below
            // stays in it.
            k = r.nextInt(kategorijos.length - 1) + 1;
            kat = kategorijos[k];
        }
        String zodis = "";
        // Each pass fetches one candidate; veikia becomes 1 only when the candidate passes both
        // tests below.
        while (veikia == 0) {
            zodis = myDbHelper.getZodis(kat, black_list);
            // A drawn category with no unlisted word left starts the puzzle over, as a full black
            // list does above.
            if (zodis == null) {
                clean();
                continue;
            }
            // More than 9 letters is refused. Every direction in generuoti trims the 10 start
            // values by length - 1, so a 9-letter word still leaves one start and a 10-letter word
            // would leave none.
            if (zodis.length() > 9) {
                veikia = 0;
            } else {
                veikia = 1;
            }
            // A candidate is also refused when it contains, or is contained in, any listed entry:
            // "cat" is refused once "cats" is listed, "cats" once "cat" is, and a repeat of a
            // listed word always is. This check can only turn an accept into a refusal.
            for (int i = 0; i < black_list.getCount(); i++) {
                if (zodis.contains(black_list.getBlack_item(i)) || black_list.getBlack_item(i).contains(zodis)) {
                    veikia = 0;
                    break;
                }
            }
            // Recorded even when refused, so a too-long or overlapping word still raises getCount
            // for the restart test above and takes part in later substring checks.
            black_list.setBlack_list_item(zodis);
        }
        // The list keeps the word as fetched, because upper-casing happens only after it is
        // recorded.
        if (ABC) {
            zodis = zodis.toUpperCase(Locale.getDefault());
        }
        return zodis;
    }
    /**
     * Same steps as zodisEN, using myDbHelper_DE for the best time, the counts and each candidate.
     */
    public String zodisDE(){
        int veikia = 0;
        int k = kategorija;
        if (!gauta) {
            bestTime = myDbHelper_DE.getLaikas(kategorijos[kategorija], 1);
            if (kategorija == 0) {
                viso_zodziu = myDbHelper_DE.getVisuZodziu();
            } else
                viso_zodziu = myDbHelper_DE.getKategorijosZodziu(kategorijos[kategorija]);
            gauta = true;
        }
        if (viso_zodziu <= black_list.getCount()) {
            clean();
        }
        String kat = kategorijos[kategorija];
        if (kategorija == 0) {
            Random r = new Random();
            // As in zodisEN, the mixed-mode category is drawn once per call from indexes
            // 1..length-1.
            k = r.nextInt(kategorijos.length - 1) + 1;
            kat = kategorijos[k];
        }
        String zodis = "";
        while (veikia == 0) {
            zodis = myDbHelper_DE.getZodis(kat, black_list);
            if (zodis == null) {
                clean();
                continue;
            }
            if (zodis.length() > 9) {
                veikia = 0;
            } else {
                veikia = 1;
            }
            for (int i = 0; i < black_list.getCount(); i++) {
                if (zodis.contains(black_list.getBlack_item(i)) || black_list.getBlack_item(i).contains(zodis)) {
                    veikia = 0;
                    break;
                }
            }
            black_list.setBlack_list_item(zodis);
        }
        if (ABC) {
            zodis = zodis.toUpperCase(Locale.getDefault());
        }
        return zodis;
    }
    /**
     * Same steps as zodisEN, using myDbHelper_IT for the best time, the counts and each candidate.
     */
    public String zodisIT(){
        int veikia = 0;
        int k = kategorija;
        if (!gauta) {
            bestTime = myDbHelper_IT.getLaikas(kategorijos[kategorija], 1);
            if (kategorija == 0) {
                viso_zodziu = myDbHelper_IT.getVisuZodziu();
            } else
                viso_zodziu = myDbHelper_IT.getKategorijosZodziu(kategorijos[kategorija]);
            gauta = true;
        }
        if (viso_zodziu <= black_list.getCount()) {
            clean();
        }
        String kat = kategorijos[kategorija];
        if (kategorija == 0) {
            Random r = new Random();
            k = r.nextInt(kategorijos.length - 1) + 1;
            kat = kategorijos[k];
        }
        String zodis = "";
        while (veikia == 0) {
            zodis = myDbHelper_IT.getZodis(kat, black_list);
            if (zodis == null) {
                clean();
                continue;
            }
            if (zodis.length() > 9) {
                veikia = 0;
            } else {
                veikia = 1;
            }
            for (int i = 0; i < black_list.getCount(); i++) {
                if (zodis.contains(black_list.getBlack_item(i)) || black_list.getBlack_item(i).contains(zodis)) {
                    veikia = 0;
                    break;
                }
            }
            black_list.setBlack_list_item(zodis);
        }
        if (ABC) {
            zodis = zodis.toUpperCase(Locale.getDefault());
        }
        return zodis;
    }
    /**
     * Same steps as zodisEN, using myDbHelper_PL for the best time, the counts and each candidate.
     */
    public String zodisPL(){
        int veikia = 0;
        int k = kategorija;
        if (!gauta) {
            bestTime = myDbHelper_PL.getLaikas(kategorijos[kategorija], 1);
            if (kategorija == 0) {
                viso_zodziu = myDbHelper_PL.getVisuZodziu();
            } else
                viso_zodziu = myDbHelper_PL.getKategorijosZodziu(kategorijos[kategorija]);
            gauta = true;
        }
        if (viso_zodziu <= black_list.getCount()) {
            clean();
        }
        String kat = kategorijos[kategorija];
        if (kategorija == 0) {
            Random r = new Random();
            k = r.nextInt(kategorijos.length - 1) + 1;
            kat = kategorijos[k];
        }
        String zodis = "";
        while (veikia == 0) {
            zodis = myDbHelper_PL.getZodis(kat, black_list);
            if (zodis == null) {
                clean();
                continue;
            }
            if (zodis.length() > 9) {
                veikia = 0;
            } else {
                veikia = 1;
            }
            for (int i = 0; i < black_list.getCount(); i++) {
                if (zodis.contains(black_list.getBlack_item(i)) || black_list.getBlack_item(i).contains(zodis)) {
                    veikia = 0;
                    break;
                }
            }
            black_list.setBlack_list_item(zodis);
        }
        if (ABC) {
            zodis = zodis.toUpperCase(Locale.getDefault());
        }
        return zodis;
    }
    /**
     * Same steps as zodisEN, using myDbHelper_LT for the best time, the counts and each candidate.
     */
    public String zodisLT(){
        int veikia = 0;
        int k = kategorija;
        if (!gauta) {
            bestTime = myDbHelper_LT.getLaikas(kategorijos[kategorija], 1);
            if (kategorija == 0) {
                viso_zodziu = myDbHelper_LT.getVisuZodziu();
            } else
                viso_zodziu = myDbHelper_LT.getKategorijosZodziu(kategorijos[kategorija]);
            gauta = true;
        }
        if (viso_zodziu <= black_list.getCount()) {
            clean();
        }
        String kat = kategorijos[kategorija];
        if (kategorija == 0) {
            Random r = new Random();
            k = r.nextInt(kategorijos.length - 1) + 1;
            kat = kategorijos[k];
        }
        String zodis = "";
        while (veikia == 0) {
            zodis = myDbHelper_LT.getZodis(kat, black_list);
            if (zodis == null) {
                clean();
                continue;
            }
            if (zodis.length() > 9) {
                veikia = 0;
            } else {
                veikia = 1;
            }
            for (int i = 0; i < black_list.getCount(); i++) {
                if (zodis.contains(black_list.getBlack_item(i)) || black_list.getBlack_item(i).contains(zodis)) {
                    veikia = 0;
                    break;
                }
            }
            black_list.setBlack_list_item(zodis);
        }
        if (ABC) {
            zodis = zodis.toUpperCase(Locale.getDefault());
        }
        return zodis;
    }
    /**
     * Same steps as zodisEN, using myDbHelper_RU for the best time, the counts and each candidate.
     */
    public String zodisRU(){
        int veikia = 0;
        int k = kategorija;
        if (!gauta) {
            bestTime = myDbHelper_RU.getLaikas(kategorijos[kategorija], 1);
            if (kategorija == 0) {
                viso_zodziu = myDbHelper_RU.getVisuZodziu();
            } else
                viso_zodziu = myDbHelper_RU.getKategorijosZodziu(kategorijos[kategorija]);
            gauta = true;
        }
        if (viso_zodziu <= black_list.getCount()) {
            clean();
        }
        String kat = kategorijos[kategorija];
        if (kategorija == 0) {
            Random r = new Random();
            k = r.nextInt(kategorijos.length - 1) + 1;
            kat = kategorijos[k];
        }
        String zodis = "";
        while (veikia == 0) {
            zodis = myDbHelper_RU.getZodis(kat, black_list);
            if (zodis == null) {
                clean();
                continue;
            }
            if (zodis.length() > 9) {
                veikia = 0;
            } else {
                veikia = 1;
            }
            for (int i = 0; i < black_list.getCount(); i++) {
                if (zodis.contains(black_list.getBlack_item(i)) || black_list.getBlack_item(i).contains(zodis)) {
                    veikia = 0;
                    break;
                }
            }
            // Refused candidates are listed here too, matching zodisEN.
            black_list.setBlack_list_item(zodis);
        }
        if (ABC) {
            zodis = zodis.toUpperCase(Locale.getDefault());
        }
        return zodis;
    }


    /**
     * Returns null until the first word has been fetched, since bestTime is loaded only on the
     * first zodisXX call.
     */
    public String getGeriausiasLaikas(){

        return bestTime;
    }

    /**
     * Places at most one word per call and calls itself until zodziu reaches 8. It fetches a word,
     * then tries directions drawn from kryptys without repeats. For each direction it trims the
     * start pools so the word fits and draws random (x, y) pairs until the word lies over '.'
     * cells or cells holding the same letter. A word that fits no direction is dropped and the
     * next call fetches another.
     */
    public void generuoti(){

        // Recursive calls find db_open already true, so they do not reopen the database.
        if(!db_open)open_db();
        boolean uzdaryti = false;
        int x = 0,y = 0,k = 0, token = 0;// token parodo ar token = 0 tai nesugeneruotas, token = 1 tai sugeneruotas.
        int l = 0; // antroji koordinate istrizainems.
        // Fetching can call clean(), so zodziu may drop to 0 here and the grid built so far is
        // discarded.
        String zodis = gautiZodi();
        kryptys = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8};

        while ((uzdaryti == false)){
            //reseting..
            // token goes back to 0, so a direction that gave up does not skip the next one.
            token = 0;
            // xsai,ykai, nuo jos priklausys, kur ir kada dar gali rasyt. po sekancios koordinates ju trinam.
            //gaunam nr1 0-9
            xsai = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
            //gaunam nr2 0-9
            ykai = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
            // gaunam atsitiktine kryptis
            Random r = new Random();
            int nr = r.nextInt(kryptys.length);

            // nr indexes the shrinking kryptys, and the value in that slot picks the case below.
            k = kryptys[nr];
            removeKryptis(nr);

            // In every case the first matrica index follows the xsai pool and the second follows
            // the ykai pool.
            switch (k) {
                case 0: {

                    // Letters go to rising first indexes starting at x, so the last length - 1
                    // values are dropped. A 4-letter word keeps xsai 0..6, and a start of 6 fills
                    // rows 6, 7, 8 and 9.
                    for (int i = 1; i < zodis.length(); i++) {
                        removeLastX();
                    }

                    //veiksmas kuri vyks jei kryptis 0.
                    while (token == 0) {
                        // x and y come from separate pools without replacement. Once one pool is
                        // empty, its coordinate keeps the last value drawn while the other keeps
                        // changing, and tries end only when both pools are empty.
                        if (xsai.length > 0) {
                            nr = r.nextInt(xsai.length);
                            x = xsai[nr];
                            removeX(nr);
                        }

                        if (ykai.length > 0) {
                            nr = r.nextInt(ykai.length);
                            y = ykai[nr];
                            removeY(nr);
                        }

                        int ii = 0;
                        // We need to check if the coordinates aren't rewriting old words.
                        // if they are, then we shuffle for new coordinates.
                        check:
                        for (int i = x; i < 10; i++) {
                            // A cell passes if it is empty or already holds the same letter, which
                            // lets words cross. ii counts the matched letters, and token becomes 1
                            // only when every letter matches.
                            if ((matrica[i][y] == '.') || (matrica[i][y] == zodis.charAt(ii))) {
                                ii++;
                                if (ii == zodis.length()) {
                                    token = 1;
                                    break check;
                                }
                            } else {
                                // Any clash rejects this start outright, and the while loop draws
                                // another pair.
                                token = 0;
                                break check;
                            }
                        }
                        // Writing is a separate pass, so a clash found late in the check leaves
                        // the grid untouched.
                        if(token!=0) {
                            ii=0;
                            // if all the coordinates are correct, then we write the word.
                            for(int i = x; i < 10; i++){
                                matrica[i][y] = zodis.charAt(ii);
                                ii++;
                                if (ii==zodis.length()){
                                    break;
                                }
                            }
                            // Within the recursion zodziu is below 8 here, because generuoti
                            // recurses only while zodziu < 8, so the index stays inside zodziai.
                            zodziai[zodziu] = zodis;
                            zodziu++;

                            //The job is done, so we "close the doors". No more looping.
                            uzdaryti = true;
                        }
                        //If there is no shuffle coordinates left, go to the next word, or direction.
                        if ((xsai.length == 0) && (ykai.length == 0)) {
                            // This runs after the check of the last pair and also after a
                            // successful write. Either way it ends the while loop, and uzdaryti
                            // then decides whether another direction is tried.
                            token = 1;
                        }
                    }
                    break;
                }
                case 1: {

                    // Letters go to falling first indexes, so the first length - 1 values are
                    // dropped. A 4-letter word keeps xsai 3..9, and a start of 3 fills rows 3, 2,
                    // 1 and 0.
                    for (int i = 1; i < zodis.length(); i++) {
                        removeFirstX();
                    }

                    //veiksmas kuri vyks jei kryptis 1.
                    while (token == 0) {

                        if (xsai.length > 0) {
                            nr = r.nextInt(xsai.length);
                            x = xsai[nr];
                            removeX(nr);
                        }

                        if (ykai.length > 0) {
                            nr = r.nextInt(ykai.length);
                            y = ykai[nr];
                            removeY(nr);
                        }

                        int ii = 0;
                        // We need to check if the coordinates aren't rewriting old words.
                        // if they are, then we shuffle for new coordinates.
                        check:
                        for (int i = x; i >= 0; i--) {
                            // Same match rule as case 0, walking the first index down toward 0.
                            if ((matrica[i][y] == '.') || (matrica[i][y] == zodis.charAt(ii))) {
                                ii++;
                                if (ii == zodis.length()) {
                                    token = 1;
                                    break check;
                                }
                            } else {
                                token = 0;
                                break check;
                            }
                        }
                        if(token!=0) {
                            ii=0;
                            // if all the coordinates are correct, then we write the word.
                            for(int i = x; i >= 0; i--){
                                matrica[i][y] = zodis.charAt(ii);
                                ii++;
                                if (ii==zodis.length()){
                                    break;
                                }

                            }
                            zodziai[zodziu] = zodis;
                            zodziu++;

                            //The job is done, so we "close the doors". No more looping.
                            uzdaryti = true;
                        }
                        //If there is no shuffle coordinates left, go to the next word, or direction.
                        if ((xsai.length == 0) && (ykai.length == 0)) {
                            token = 1;
                        }
                    }

                    break;
                }
                case 2: {

                    // Same as case 0 but along the second index; removeLastY keeps start columns
                    // 0..10-length.
                    for (int i = 1; i < zodis.length(); i++) {
                        removeLastY();
                    }
                    //veiksmas kuri vyks jei kryptis 2.
                    while (token == 0) {

                        if (xsai.length > 0) {
                            nr = r.nextInt(xsai.length);
                            x = xsai[nr];
                            removeX(nr);
                        }

                        if (ykai.length > 0) {
                            nr = r.nextInt(ykai.length);
                            y = ykai[nr];
                            removeY(nr);
                        }

                        int ii = 0;
                        // We need to check if the coordinates aren't rewriting old words.
                        // if they are, then we shuffle for new coordinates.
                        check:
                        for (int i = y; i < 10; i++) {
                            if ((matrica[x][i] == '.') || (matrica[x][i] == zodis.charAt(ii))) {
                                ii++;
                                if (ii == zodis.length()) {
                                    token = 1;
                                    break check;
                                }
                            } else {
                                token = 0;
                                break check;
                            }
                        }
                        if(token!=0) {
                            ii = 0;
                            // if all the coordinates are correct, then we write the word.
                            for (int i = y; i < 10; i++) {
                                matrica[x][i] = zodis.charAt(ii);
                                ii++;
                                if (ii == zodis.length()) {
                                    break;
                                }

                            }
                            zodziai[zodziu] = zodis;
                            zodziu++;
                            //The job is done, so we "close the doors". No more looping.
                            uzdaryti = true;
                        }
                        //If there is no shuffle coordinates left, go to the next word, or direction.
                        if ((xsai.length == 0) && (ykai.length == 0)) {
                            token = 1;
                        }
                    }
                    break;
                }
                case 3: {

                    // The second index walks down, so removeFirstY keeps starts from length-1 to
                    // 9; for example, 4 letters keep 3..9.
                    for (int i = 1; i < zodis.length(); i++) {
                        removeFirstY();
                    }

                    //veiksmas kuri vyks jei kryptis 3.
                    while (token == 0) {

                        if (xsai.length > 0) {
                            nr = r.nextInt(xsai.length);
                            x = xsai[nr];
                            removeX(nr);
                        }

                        if (ykai.length > 0) {
                            nr = r.nextInt(ykai.length);
                            y = ykai[nr];
                            removeY(nr);
                        }

                        int ii = 0;
                        // We need to check if the coordinates aren't rewriting old words.
                        // if they are, then we shuffle for new coordinates.
                        check:
                        for (int i = y; i >= 0; i--) {
                            if ((matrica[x][i] == '.') || (matrica[x][i] == zodis.charAt(ii))) {
                                ii++;
                                if (ii == zodis.length()) {
                                    token = 1;
                                    break check;
                                }
                            } else {
                                token = 0;
                                break check;
                            }
                        }
                        if(token!=0) {
                            ii = 0;
                            // if all the coordinates are correct, then we write the word.
                            for (int i = y; i >= 0; i--) {
                                matrica[x][i] = zodis.charAt(ii);
                                ii++;
                                if (ii == zodis.length()) {
                                    break;
                                }
                            }
                        // Recorded at the same point as in the other cases, once the write loop
                        // has finished.
                        zodziai[zodziu] = zodis;
                        zodziu++;
                        //The job is done, so we "close the doors". No more looping.
                        uzdaryti = true;
                        }
                        //If there is no shuffle coordinates left, go to the next word, or direction.
                        if ((xsai.length == 0) && (ykai.length == 0)) {
                            token = 1;
                        }
                    }
                    break;
                }
                case 4: {

                    // A diagonal where the second index rises from y and the first falls from x,
                    // so x must be at least length - 1 and y at most 10 - length. A 4-letter word
                    // keeps xsai 3..9 and ykai 0..6.
                    for (int i = 1; i < zodis.length(); i++) {
                        removeFirstX();
                        removeLastY();
                    }

                    //veiksmas kuri vyks jei kryptis 4.
                    while (token == 0) {

                        if (xsai.length > 0) {
                            nr = r.nextInt(xsai.length);
                            x = xsai[nr];
                            removeX(nr);
                        }

                        if (ykai.length > 0) {
                            nr = r.nextInt(ykai.length);
                            y = ykai[nr];
                            removeY(nr);
                        }

                        int ii = 0;
                        // We need to check if the coordinates aren't rewriting old words.
                        // if they are, then we shuffle for new coordinates.
                        l=x;
                        check:
                        for (int i = y; i < 10; i++) {
                            if(l<0){
                                token = 1;
                                break check;
                            }
                            if ((matrica[l][i] == '.') || (matrica[l][i] == zodis.charAt(ii))) {
                                ii++;
                                if (ii == zodis.length()) {
                                    token = 1;
                                    break check;
                                }
                            } else {
                                token = 0;
                                break check;
                            }
                            // l steps down once per matched cell, after the test, so letter ii is
                            // checked at (x - ii, y + ii).
                            l--;
                        }
                        if(token!=0) {
                            ii = 0;
                            // l is reset to x so the write pass follows the same cells the check
                            // just approved.
                            l = x;
                            // if all the coordinates are correct, then we write the word.
                            for (int i = y; i < 10; i++) {
                                if(l<0){
                                    break;
                                }
                                matrica[l][i] = zodis.charAt(ii);
                                ii++;
                                l--;
                                if (ii == zodis.length()) {
                                    break;
                                }

                            }
                            zodziai[zodziu] = zodis;
                            zodziu++;
                            //The job is done, so we "close the doors". No more looping.
                            uzdaryti = true;
                        }
                        //If there is no shuffle coordinates left, go to the next word, or direction.
                        if ((xsai.length == 0) && (ykai.length == 0)) {
                            token = 1;
                        }
                    }
                    break;
                }
                case 5: {

                    // The first index rises from x and the second falls from y, so x stays at most
                    // 10 - length and y at least length - 1.
                    for (int i = 1; i < zodis.length(); i++) {
                        removeLastX();
                        removeFirstY();
                    }
                    //veiksmas kuri vyks jei kryptis 5.
                    while (token == 0) {
                        if (xsai.length > 0) {
                            nr = r.nextInt(xsai.length);
                            x = xsai[nr];
                            removeX(nr);
                        }

                        if (ykai.length > 0) {
                            nr = r.nextInt(ykai.length);
                            y = ykai[nr];
                            removeY(nr);
                        }

                        int ii = 0;
                        // We need to check if the coordinates aren't rewriting old words.
                        // if they are, then we shuffle for new coordinates.
                        l = y;
                        // Here l carries the second index, so letter ii lands at (x + ii, y - ii).
                        check:
                        for (int i = x; i < 10; i++) {
                            if(l<0){
                                token = 1;
                                break check;
                            }
                            if ((matrica[i][l] == '.') || (matrica[i][l] == zodis.charAt(ii))) {
                                ii++;
                                if (ii == zodis.length()) {
                                    token = 1;
                                    break check;
                                }
                            } else {
                                token = 0;
                                break check;
                            }
                            l--;
                        }
                        if(token!=0) {
                            ii = 0;
                            l = y;
                            // if all the coordinates are correct, then we write the word.
                            for (int i = x; i < 10; i++) {
                                if(l<0){
                                    break;
                                }
                                matrica[i][l]=zodis.charAt(ii);
                                ii++;
                                l--;
                                if (ii == zodis.length()) {
                                    break;
                                }
                            }
                            zodziai[zodziu] = zodis;
                            zodziu++;
                            //The job is done, so we "close the doors". No more looping.
                            uzdaryti = true;
                        }
                        //If there is no shuffle coordinates left, go to the next word, or direction.
                        if ((xsai.length == 0) && (ykai.length == 0)) {
                            token = 1;
                        }
                    }break;
                }
                case 6: {
                    // Both indexes rise together, so both pools lose their last length - 1 values;
                    // a 3-letter word keeps starts 0..7 on each axis.
                    for (int i = 1; i < zodis.length(); i++) {
                        removeLastX();
                        removeLastY();
                    }
                    //veiksmas kuri vyks jei kryptis 6.
                    while (token == 0) {
                        if (xsai.length > 0) {
                            nr = r.nextInt(xsai.length);
                            x = xsai[nr];
                            removeX(nr);
                        }

                        if (ykai.length > 0) {
                            nr = r.nextInt(ykai.length);
                            y = ykai[nr];
                            removeY(nr);
                        }

                        int ii = 0;
                        // We need to check if the coordinates aren't rewriting old words.
                        // if they are, then we shuffle for new coordinates.
                        l = y;
                        check:
                        for (int i = x; i < 10; i++) {
                            // This case has no bound test on l. The trimmed ykai keeps y + length
                            // - 1 at 9 or below, and both passes stop at the word's last letter.
                            if ((matrica[i][l] == '.') || (matrica[i][l] == zodis.charAt(ii))) {
                                ii++;
                                if (ii == zodis.length()) {
                                    token = 1;
                                    break check;
                                }
                            } else {
                                token = 0;
                                break check;
                            }
                            l++;
                        }
                        if(token!=0) {
                            ii = 0;
                            l = y;
                            // if all the coordinates are correct, then we write the word.
                            for (int i = x; i < 10; i++) {
                                matrica[i][l] = zodis.charAt(ii);
                                ii++;
                                l++;
                                if (ii == zodis.length()) {
                                    break;
                                }
                            }
                            zodziai[zodziu] = zodis;
                            zodziu++;
                            //The job is done, so we "close the doors". No more looping.
                            uzdaryti = true;
                        }
                        //If there is no shuffle coordinates left, go to the next word, or direction.
                        if ((xsai.length == 0) && (ykai.length == 0)) {
                            token = 1;
                        }
                    }break;
                }
                case 7: {

                    // Both indexes fall together, so both pools lose their first length - 1
                    // values, and letter ii lands at (x - ii, y - ii).
                    for (int i = 1; i < zodis.length(); i++) {
                        removeFirstX();
                        removeFirstY();
                    }
                    //veiksmas kuri vyks jei kryptis 7.
                    while (token == 0) {
                        if (xsai.length > 0) {
                            nr = r.nextInt(xsai.length);
                            x = xsai[nr];
                            removeX(nr);
                        }

                        if (ykai.length > 0) {
                            nr = r.nextInt(ykai.length);
                            y = ykai[nr];
                            removeY(nr);
                        }

                        int ii = 0;
                        // We need to check if the coordinates aren't rewriting old words.
                        // if they are, then we shuffle for new coordinates.
                        l=x;
                        check:
                        for (int i = y; i >= 0; i--) {
                            if(l<0){
                                token = 1;
                                break check;
                            }
                            if ((matrica[l][i] == '.') || (matrica[l][i] == zodis.charAt(ii))) {
                                ii++;
                                if (ii == zodis.length()) {
                                    token = 1;
                                    break check;
                                }
                            } else {
                                token = 0;
                                break check;
                            }
                            // l falls in step with i, after each cell test, so the check and the
                            // write pass below cover the same cells.
                            l--;
                        }
                        if(token!=0) {
                            ii = 0;
                            l = x;
                            // if all the coordinates are correct, then we write the word.
                            for (int i = y; i >= 0; i--) {
                                if(l<0){
                                    break;
                                }
                                matrica[l][i] = zodis.charAt(ii);
                                ii++;
                                l--;
                                if (ii == zodis.length()) {
                                    break;
                                }

                            }
                            zodziai[zodziu] = zodis;
                            zodziu++;
                            //The job is done, so we "close the doors". No more looping.
                            uzdaryti = true;
                        }
                        //If there is no shuffle coordinates left, go to the next word, or direction.
                        if ((xsai.length == 0) && (ykai.length == 0)) {
                            token = 1;
                        }
                    }
                    break;
                }
            }
            // Once kryptys is empty the loop ends even if nothing was written. A word that fits no
            // direction is then left out: it stays on black_list and zodziu is unchanged.
            if(kryptys.length == 0){
                uzdaryti = true;
            }
        }
        // Each call adds at most one word, so reaching 8 takes at least eight nested calls, and
        // more when a word fits nowhere or clean() restarts the count.
        if(zodziu < 8){
            generuoti();
        }else {
            // Closing here clears db_open, so a later generuoti call opens the database again.
            close_db();
            Random r = new Random();
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 10; j++) {
                    // Only '.' cells are filled, so placed words stay intact; abcdef was already
                    // upper-cased in the constructor when ABC is set.
                    if (matrica[i][j] == '.')
                        matrica[i][j] = (abcdef.charAt(r.nextInt(abcdef.length())));
                }
            }
        }
    }
    /**
     * Resets the grid, the placed words, the count and black_list, but keeps gauta, bestTime and
     * viso_zodziu, so the cached totals survive a restart.
     */
    public void clean(){
        for(int i = 0; i < 10; i++){
            for(int j = 0; j < 10; j++){
                matrica[i][j]='.';
            }
        }
        zodziai = new String[8];
        zodziu = 0;
        black_list.clean();
    }

    /**
     * Builds a copy of kryptys one element shorter, keeping the order of the rest. index must be
     * in range and the array must be non-empty, because an empty kryptys makes new int[-1] throw
     * NegativeArraySizeException.
     */
    public void removeKryptis(int index){

        int[] tempKryptys = new int[kryptys.length-1];
        int j = 0;
        for(int i = 0; i < kryptys.length; i++)
            if(i!=index)
            {
                tempKryptys[j]=kryptys[i];
                j++;
            }
        kryptys = tempKryptys;
    }
    /**
     * Same order-keeping removal as removeKryptis, on xsai; generuoti calls it only while xsai is
     * non-empty.
     */
    public void removeX(int index){

        int[] tempxsai = new int[xsai.length-1];
        int j = 0;
        for(int i = 0; i < xsai.length; i++)
            if(i!=index)
            {
                tempxsai[j]=xsai[i];
                j++;
            }
        xsai = tempxsai;
    }
    /**
     * Same as removeX, for ykai.
     */
    public void removeY(int index){

        int[] tempykai = new int[ykai.length-1];
        int j = 0;
        for(int i = 0; i < ykai.length; i++)
            if(i!=index)
            {
                tempykai[j]=ykai[i];
                j++;
            }
        ykai = tempykai;
    }
    /**
     * Drops the highest start value, since xsai is still sorted 0..9 when generuoti trims it.
     * Called length - 1 times, it caps the start at 10 - length, and it needs a non-empty array.
     */
    public void removeLastX(){
        int[] tempxsai = new int[xsai.length-1];
        for(int i = 0; i < xsai.length-1; i++){
            tempxsai[i]=xsai[i];
        }
        xsai = tempxsai;
    }
    /**
     * Same as removeLastX, for ykai; it caps the start column at 10 - length.
     */
    public void removeLastY(){
        int[] tempykai = new int[ykai.length-1];
        for(int i = 0; i < ykai.length-1; i++){
            tempykai[i]=ykai[i];
        }
        ykai = tempykai;
    }
    /**
     * Drops the lowest value of the still-sorted pool; after length - 1 calls the smallest start
     * is length - 1.
     */
    public void removeFirstX(){
        int[] tempxsai = new int[xsai.length-1];
        for(int i = 1; i < xsai.length; i++){
            tempxsai[i-1]=xsai[i];
        }
        xsai = tempxsai;
    }
    /**
     * Same as removeFirstX, for ykai; it raises the smallest start column to length - 1.
     */
    public void removeFirstY(){
        int[] tempykai = new int[ykai.length-1];
        for(int i = 1; i < ykai.length; i++){
            tempykai[i-1]=ykai[i];
        }
        ykai = tempykai;
    }

    /**
     * Returns the live array, so later generuoti or clean calls change what the caller holds.
     */
    public char[][] returnMatrix(){return matrica;}
    /**
     * Slots from zodziu onward are null. clean() replaces this array with a new one, so a
     * reference taken earlier keeps the old words.
     */
    public String[] returnZodziai(){return zodziai;}

}
