/*
 * Serves the German word database, which is kept as an asset SQLite file and copied into the app's
 * database folder. createDataBase points the shared static DB_PATH at the context's database
 * folder and checks whether the file opens. If it does not, the helper makes an empty file and the
 * asset is copied over it. Every query reads that copy, so createDataBase must come first.
 * getZodis draws a random word of a category while leaving out black-listed words, and the count
 * methods total the words. getLaikas, addRecord and updateRecord keep one time per category and
 * level in Laikai.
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

public class DataBaseHelper_DE extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    /**
     * Names both the asset and the file it is copied to.
     */
    private static String DB_NAME = "zodziai_DE.sqlite";
    /**
     * copyDataBase writes over the file that getReadableDatabase creates here, so both rely on
     * this same path.
     * createDataBase sets it from the context's database path.
     */
    private static String DB_PATH = "/data/data/com.if060051.words/databases/";
    /**
     * Opened only through openDataBase, and closed in close before the helper's own connection.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;

    public DataBaseHelper_DE(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }

    public void createDataBase() throws IOException {
        // The parent folder plus "/" makes DB_PATH + DB_NAME the full path of the database file.
        DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";

        File dbfile = new File(DB_PATH);

        // mkdir creates only the last folder level.
        if (!dbfile.exists()) {
            dbfile.mkdir();
        }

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
                // An IOException from the copy is rethrown as Error, which callers catching
                // IOException will not see.
                throw new Error("Error copying database");
            }
        }
    }
    private boolean checkDataBase() {
        /** TESTUOJAMA, AR EGZISTUOJA DATABASE DB_PATH**/
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            // Success means the file exists and is a readable SQLite database. Any SQLiteException
            // leaves checkDB null and so gives false.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database dar neegzistuoja
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }
    private void copyDataBase() throws IOException {
        /** Iš ASSETS ŽODŽIŲ DUOMENŲ BAZĖS DB_PATH IŠSISAUGO DATABASE **/
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at the end of the asset, which ends the loop. Each pass writes only
            // the bytes actually read.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            // Closing in finally releases both streams even if a write throws.
            myOutput.close();
            myInput.close();
        }
    }
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        // Read-only, and throws SQLException when the file at DB_PATH cannot be opened.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }
    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }
    /**
     * Empty because the schema and data come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {}
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
    /**
     * Returns one random word of the category, or a word outside the black list when the list is
     * not empty. Example: category "Y" with black list {"x"} gives " kategorija = ? AND zodis NOT
     * IN (?)" with args {"Y", "x"}, then ORDER BY RANDOM() and LIMIT 1.
     */
    public String getZodis(String kategorija, black_list_class black_list) {
        /** GRĄŽINA ATSITIKTINĮ ŽODĮ **/
        SQLiteDatabase db = this.getReadableDatabase();

        String whereclause;
        if(black_list.getCount()>0){whereclause = " kategorija = ? AND zodis NOT IN (" + makePlaceholders(black_list.getCount()) +")";}
        else{whereclause = " kategorija = ?";}
        // The array size is count + 1: the category comes first, then each black-listed word,
        // matching the placeholder order.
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
     * Produces len question marks separated by commas, so len 2 gives "?,?". The capacity 2*len-1
     * fits exactly, and getZodis only calls this when len is above zero.
     */
    String makePlaceholders(int len) {
        StringBuilder sb = new StringBuilder(len * 2 - 1);
        sb.append("?");
        for (int i = 1; i < len; i++) {sb.append(",?");}
        return sb.toString();
    }
    /**
     * Gives the stored time of the first row for this category and level. An empty result makes
     * getString throw, which is caught, and both that case and a NULL value return "".
     */
    public String getLaikas(String kategorija, int lygis) {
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
     * Inserts without looking for an existing row for the same category and level; updateRecord is
     * the way to change a stored time. Closing db ends the helper's connection until the next get
     * call.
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
     * The return value is the number of rows changed, and it is 0 if no row exists yet.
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
     * The COUNT query returns one row, whose text is parsed to an int. The result stays 0 when
     * that read fails.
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
     * Counts every word in Zodziai, whatever its category.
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
