/*
 * Serves the app's word database, which ships as an asset SQLite file and is copied into the app's
 * database folder. createDataBase sets the shared static DB_PATH and checks whether the file
 * opens. If it does not, the helper creates an empty file and the asset is copied over it. The
 * query methods read that copied file, so createDataBase has to run first. getZodis picks a random
 * word of a category while skipping black-listed words, and the count methods give word totals.
 * getLaikas, addRecord and updateRecord read and write stored times per category and level in the
 * Laikai table.
 */
package com.if060051.words;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;

    /**
     * The asset and the database file share this name, so the asset has to carry it too.
     */
    private static String DB_NAME = "zodziai_1_EN.sqlite";
    /**
     * copyDataBase overwrites the file that getReadableDatabase creates, so both must resolve to
     * this same path.
     * createDataBase sets it from the context's database path.
     */
    private static String DB_PATH = "/data/data/com.if060051.words/databases/";
    /**
     * Set only by openDataBase; close shuts it before the helper's own connection.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }


    public void createDataBase() throws IOException {
        // getParent gives the folder, and the trailing slash lets DB_PATH + DB_NAME form the full
        // file path.
        DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";

        File dbfile = new File(DB_PATH);

        if (!dbfile.exists()) {
            dbfile.mkdir();
        }

        // Existence is tested by actually opening the file, not by checking that it is there.
        boolean dbExist = checkDataBase();

        if (dbExist) {
            //nieko nedaryt, DB jau egzistuoja
        } else {
            // The helper creates the folder and an empty file first, and is closed so that its
            // next connection sees the asset bytes that the copy writes over that file.
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                // A copy failure is raised as Error rather than IOException, so catch blocks for
                // IOException do not see it.
                throw new Error("Error copying database");
            }
        }
    }
    /**
     * Returns true only when SQLite opens the file read-only. A missing or unreadable file throws
     * SQLiteException, which leaves checkDB null. A test connection that does open is closed at
     * once.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database dar neegzistuoja
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }
    /**
     * Copies in 1024-byte chunks until read returns -1 at the end of the asset. The finally block
     * closes both streams even if a write fails.
     */
    private void copyDataBase() throws IOException {

        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            myOutput.close();
            myInput.close();
        }
    }
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);
    }
    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * Left empty because the tables come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    /**
     * Picks a random word with ORDER BY RANDOM() and LIMIT 1. Example: category "X" with a black
     * list of "a" and "b" gives " kategorija = ? AND zodis NOT IN (?,?)" with args {"X", "a",
     * "b"}.
     */
    public String getZodis(String kategorija, black_list_class black_list) {
        /** GRĄŽINA ATSITIKTINĮ ŽODĮ **/
        SQLiteDatabase db = this.getReadableDatabase();

        String whereclause;
        if(black_list.getCount()>0){whereclause = " kategorija = ? AND zodis NOT IN (" + makePlaceholders(black_list.getCount()) +")";}
        else{whereclause = " kategorija = ?";}
        // Slot 0 holds the category and slots 1 onward hold the black-listed words, in the same
        // order as the placeholders.
        String[] whereargs = new String[black_list.getCount() + 1];

        whereargs[0] = kategorija;
        for(int i=0; i< black_list.getCount(); i++) { whereargs[i+1] = black_list.getBlack_item(i);}

        Cursor cursor = db.query("Zodziai", new String[]{"zodis"}, whereclause, whereargs, null, null,
                "RANDOM()", "1");
        if (cursor != null) {cursor.moveToFirst();}
        // With every word of the category black-listed no row is left, and null tells the caller.
        String zodis = cursor.getCount() == 0 ? null : cursor.getString(0);
        cursor.close();
        return zodis;
    }
    /**
     * With len 3 this returns "?,?,?", and the capacity 2*len-1 is that exact length. getZodis
     * calls it only when the count is above zero.
     */
    String makePlaceholders(int len) {
        /** SIMBOLIAI "?" SKIRTI KI TURI ATITIKTI "(" "," ")"**/
        StringBuilder sb = new StringBuilder(len * 2 - 1);
        sb.append("?");
        for (int i = 1; i < len; i++) {sb.append(",?");}
        return sb.toString();
    }
    /**
     * Returns the first matching time, or "" when there is none. With no row, moveToFirst fails
     * and getString throws, which is caught. A NULL value is also turned into "".
     */
    public String getLaikas(String kategorija, int lygis) {
        /** GRĄŽINA ISSISAUGOJUSIŲJŲ PIRMŲJŲ VIETŲ LENTELĘ **/
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Laikai",
                new String[]{"laikas"},
                " kategorija = ? AND lygis = ?",
                new String[]{kategorija,String.valueOf(lygis)},
                null,
                null,
                null,
                null);
        String laikas = "";
        if (cursor != null){
            cursor.moveToFirst();
            String line = "";
            try {line = cursor.getString(0);} catch (Exception e) {}
            if(line!=null) {laikas = line;}
            cursor.close();
        }
        return laikas;
    }

    /**
     * Always inserts a new row, even when the category and level already have one; updateRecord
     * changes existing rows. db.close shuts the helper's shared connection, and the next get call
     * reopens it.
     */
    public void addRecord(String kategorija, int lygis,  String laikas) {
        /** PRIDETI ISSAUGOTINA PIRMOS VIETOS LAIKA **/
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues val = new ContentValues();
        val.put("kategorija", kategorija);
        val.put("lygis", lygis);
        val.put("laikas", laikas);
        db.insert("Laikai", null, val);
        db.close();
    }
    /**
     * Returns how many rows changed, which is 0 when no time is stored yet for that category and
     * level.
     */
    public int updateRecord(String kategorija, int lygis,  String laikas) {
        /** ISSAUGOTAS LYGIO LAIKO UPDATE **/
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues val = new ContentValues();
        val.put("laikas", laikas);
        int result = db.update("Laikai", val,"kategorija = ? AND lygis = ?", new String[]{kategorija,String.valueOf(lygis)});
        db.close();
        return result;
    }
    /**
     * COUNT yields a single row. It is read as text and parsed, and the count stays 0 if reading
     * it fails.
     */
    public int getKategorijosZodziu(String kategorija) {
        /** LENTELĖJE RANDANTIS PASIRINKTOS KATEGORIJOS ŽODŽIŲ KIEKIS**/
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Zodziai", new String[]{"COUNT(zodis)"}, " kategorija = ?", new String[]{kategorija}, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String str_count = "";
            try {str_count = cursor.getString(0);} catch (Exception e) {}
            if (str_count != null) {count = Integer.parseInt(str_count);}
            cursor.close();
        }
        return count;
    }
    /**
     * Same as the category count but over the whole Zodziai table.
     */
    public int getVisuZodziu() {
        /** LENTELĖJE RANDANTIS VISŲ ŽODŽIŲ KIEKIS **/
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Zodziai", new String[]{"COUNT(zodis)"}, null, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String str_count = "";
            try {
                str_count = cursor.getString(0);
            } catch (Exception e) {
            }
            if(str_count!=null) {count = Integer.parseInt(str_count);}
            cursor.close();
        }
        return count;
    }
}
