/*
 * Provides a word list that ships as a prebuilt SQLite asset. Only createDataBase puts the file on
 * disk: it sets the static DB_PATH from the context's database folder and checks the file with
 * checkDataBase. When that check fails, it has the helper create an empty file and lets
 * copyDataBase overwrite it with the asset. The query methods then reach the file through
 * getReadableDatabase to return random words from Zodziai that are not black-listed, and to count
 * words. getLaikas, addRecord and updateRecord read and write laikas rows in Laikai, keyed by
 * category and level.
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

public class DataBaseHelper_PL extends SQLiteOpenHelper{
    /**
     * Must match the folder the helper uses for DB_NAME, so getReadableDatabase opens the copied
     * file.
     * createDataBase sets it from the context's database path.
     */
    private static String DB_PATH = "/data/data/com.if060051.words/databases/";
    /**
     * Names both the asset and the copied file, so this helper class copies and opens its own
     * file.
     */
    private static String DB_NAME ="zodziai_PL.sqlite";
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    private static final int DATABASE_VERSION = 1;

    public DataBaseHelper_PL(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }

    /**
     * Nothing is created or migrated here, because Zodziai and Laikai exist only in the asset
     * file; raising DATABASE_VERSION would not trigger a recopy.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public void createDataBase() throws IOException{
        DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";
        File file = new File(DB_PATH);
        if (!file.exists())file.mkdir();

        // A file that already opens read-only is kept, so the copy below runs only when that open
        // fails.
        boolean dbExist = checkDataBase();

        if(dbExist){}
        else
        {
            // The helper creates the folder and an empty file first, and is closed so that its
            // next connection sees the asset bytes that the copy writes over that file.
            this.getReadableDatabase();
            this.close();
            try
            {
                copyDataBase();
            }
            catch (IOException e)
            {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * A missing or unopenable file makes openDatabase throw SQLiteException, so checkDB stays null
     * and the method returns false; a probe that succeeds is closed at once.
     */
    private boolean checkDataBase(){
        SQLiteDatabase checkDB = null;
        try{
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);
        }catch(SQLiteException e){}
        if(checkDB != null)checkDB.close();
        return checkDB != null ? true : false;
    }

    private void copyDataBase() throws IOException{
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        try
        {
            // read returns -1 at end of stream, which stops the loop; a 2048-byte asset takes two
            // full 1024-byte writes and a final read of -1.
            while ((length = myInput.read(buffer))>0)
            {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
        finally
        {
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * Keeps a separate read-only handle that close() releases; the query methods do not use it and
     * call getReadableDatabase instead.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if(myDataBase != null)myDataBase.close();
        super.close();
    }

    public String getZodis(String kategorija, black_list_class black_list) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selection = " kategorija = ?";

        // The clause is added only for a non-empty list, which keeps makePlaceholders from getting
        // 0, where the capacity 0 * 2 - 1 = -1 would make StringBuilder throw.
        if (black_list.getCount() > 0)selection += " AND zodis NOT IN ("
                + makePlaceholders(black_list.getCount()) 
                + ")";

        // Slot 0 is the category and slots 1..n are the listed words in placeholder order; one
        // word W gives args {kategorija, W} for NOT IN (?).
        String[] selectionArgs = new String[black_list.getCount() + 1];
        selectionArgs[0] = kategorija;

        for (int i = 0; i < black_list.getCount(); i++) selectionArgs[i+1] = black_list.getBlack_item(i);

        // ORDER BY RANDOM() LIMIT 1 makes SQLite return one random row from the matches.
        Cursor cursor = db.query("Zodziai", new String[] { "zodis" },
                selection, selectionArgs, null, null, "RANDOM()",  "1");

        if (cursor != null) cursor.moveToFirst();

        // With every word of the category black-listed no row is left, and null tells the caller.
        String res = cursor.getCount() == 0 ? null : cursor.getString(0);
        cursor.close();

        return res;
    }

    /**
     * len must be at least 1; 2 gives "?,?", whose 3 characters equal the preset capacity 2 * 2 -
     * 1.
     */
    String makePlaceholders(int len) {
        StringBuilder sb = new StringBuilder(len * 2 - 1);
        sb.append("?");
        for (int i = 1; i < len; i++) sb.append(",?");

        return sb.toString();
    }

    public String getLaikas(String kategorija, int lygis) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("Laikai", new String[] { "laikas" },
                " kategorija = ? AND lygis = ?",
                new String[] { kategorija, String.valueOf(lygis) }, null, null, null, null);
        
        String res = "";

        if (cursor != null) 
        {
            cursor.moveToFirst();

            String sb = "";
            // When no row matches, the cursor is on no row and getString throws; the exception is
            // swallowed and "" is returned, and a NULL laikas gives "" as well.
            try {sb = cursor.getString(0);} catch (Exception e) {}

            if (sb != null) res = sb;
            cursor.close();
        }

        return res;
    }

    /**
     * Inserts a new row each time, even for a category and level that already have one;
     * updateRecord changes existing rows.
     */
    public void addRecord(String kategorija, int lygis, String laikas) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("kategorija", kategorija);
        values.put("lygis", lygis);
        values.put("laikas", laikas);

        // Inserting Row
        db.insert("Laikai", null, values);
        db.close(); // Closing database connection
    }

    /**
     * Returns the count of updated rows, which is 0 when the category and level have no row yet.
     */
    public int updateRecord(String kategorija, int lygis, String laikas) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("laikas", laikas);
        int result = db.update("Laikai", values, "kategorija = ? AND lygis = ?",
                new String[] { kategorija, String.valueOf(lygis) });

        db.close();

        return result;
    }

    public int getKategorijosZodziu(String kat) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("Zodziai", new String[] { "COUNT(zodis)" },
                " kategorija = ?",
                new String[] { kat }, null, null, null, null);

        int res = 0;

        if (cursor != null) 
        {
            cursor.moveToFirst();

            String sb = "";
            try {sb = cursor.getString(0);} catch (Exception e) {}

            // COUNT always produces one row, read as text and parsed: 42 words give "42" and then
            // 42, and an unknown category gives 0.
            if (sb != null) res = Integer.parseInt(sb);
            cursor.close();
        }

        return res;
    }

    /**
     * Counts non-NULL zodis values across the whole table, with no filter.
     */
    public int getVisuZodziu() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("Zodziai", new String[] { "COUNT(zodis)" },
                                    null, null, null, null, null, null);
        int res = 0;

        if (cursor != null) 
        {
            cursor.moveToFirst();

            String sb = "";
            try {sb = cursor.getString(0);} catch (Exception e) {}

            if (sb != null) res = Integer.parseInt(sb);
            cursor.close();
        }

        return res;
    }
}
