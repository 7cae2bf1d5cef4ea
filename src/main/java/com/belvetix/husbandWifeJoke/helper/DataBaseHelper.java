/*
 * Gives access to a prebuilt SQLite file bundled in the app's assets, which createDatabase copies
 * into the databases folder when it is missing. Most query methods open the file directly by its
 * fixed path, closing the shared static handle first, instead of using SQLiteOpenHelper's managed
 * handle. Rows become ItemDetails, where any isfavourite text other than "0" counts as favourite.
 * getNextItemId and getPrevItemId step through ids in order, optionally among favourites only;
 * getNextItemId relies on a handle opened by an earlier call, while getPrevItemId uses the
 * helper's own.
 */
package com.belvetix.husbandWifeJoke.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvetix.husbandWifeJoke.models.ItemDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import static com.belvetix.husbandWifeJoke.interfaces.Extras.FAVOURITE_LIST;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * The asset and the copied file share this name; copyDataBase reads the asset by it.
     */
    public static final String DATABASE_NAME = "recipe.db";
    /**
     * Every direct open, existence check, copy and delete in this class builds its path from this
     * prefix plus DATABASE_NAME.
     */
    public static final String DATABASE_PATH = "/data/data/com.belvetix.husbandWifeJoke/databases/";

    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "valentine";

    public static final String _ID = "valentineid";
    public static final String TITLE = "valentinetitle";
    public static final String ISFAVOURITE= "isfavourite";
    public static final String DESCRIPTION ="valentinedesc";

    /**
     * Static, so every helper instance shares one handle; each query method closes it and opens it
     * anew, and getNextItemId uses whatever was opened last.
     */
    private static SQLiteDatabase db;
    private Context mContext;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Left empty because the tables arrive with the copied file, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    /**
     * Must run before the query methods, since they open the file by path and fail if it is
     * absent.
     */
    public void createDatabase() {

        boolean dbExist = checkDataBase();


        if (!dbExist) {
            // Opening through the helper makes the framework create the databases folder, so the
            // FileOutputStream below has somewhere to write; close releases that handle before the
            // file is overwritten.
            this.getReadableDatabase();

            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // The IOException becomes an Error, which a caller catching Exception will not
                // catch.
                throw new Error("Error copying database");
            }
        }
    }




    private boolean checkDataBase() {
        boolean checkDB = false;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            // Only existence is checked, so a zero-length or partly copied file counts as present
            // and is never recopied.
            checkDB = dbfile.exists();

        } catch (SQLiteException e) {
        }
        return checkDB;


    }

    public void copyDataBase() throws IOException {
        String outFileName = DATABASE_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
        // Copies in 1 KB chunks: a 2500-byte asset is read as 1024, 1024 and 452 bytes, then read
        // returns -1 and the loop stops.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myInput.close();
        myOutput.flush();
        myOutput.close();

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS beer_recipes");
        // onCreate is empty, so this step builds no tables.
        this.onCreate(sqLiteDatabase);
    }


    public int getCount() {
        int count = 0;
        try {
            // The previous shared handle is closed before replacement so it is not left open.
            if (db != null)
                db.close();
            db = SQLiteDatabase
                    .openDatabase(DATABASE_PATH
                            + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);

            // Counts every row in the table; a failure is thrown on, not taken for an empty table.
            String q = "SELECT * FROM " + TABLE_NAME;
            Cursor cur = db.rawQuery(q, null);
            count = cur.getCount();
            cur.close();

        } catch (Exception e) {
            // Any failure, including a missing file, is rethrown as android's SQLException with
            // the cause attached.
            throw new SQLException("Error counting rows", e);
        }
        return count;
    }

    /**
     * Removes only the file on disk and leaves the static handle as it is.
     */
    public void db_delete() {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void openDatabase() throws SQLException {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes both the static handle and the one the helper itself may hold from
     * getReadableDatabase.
     */
    public synchronized void closeDataBase() throws SQLException {
        if (db != null)
            db.close();
        super.close();
    }

    public ArrayList<ItemDetails> getAllRecords()
    {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        ItemDetails model;
        ArrayList<ItemDetails> arrModel = new ArrayList<>();
        // An empty table gives an empty list, never null.
        if (c.getCount() != 0) {
            if (c.moveToFirst())
            {
                do
                {
                    model = new ItemDetails();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                    // "0" maps to false and "1" or any other text to true; a NULL value here
                    // throws NullPointerException.
                    model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));

                    arrModel.add(model);


                } while (c.moveToNext());
            }
        }
        c.close();
        return arrModel;

    }

    /**
     * favourite is unboxed in the if below, so passing null throws NullPointerException.
     */
    public void updateFavourite(String id, Boolean favourite) {

        System.out.println("update id:"+id+"\t Val:"+favourite);

        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues cv = new ContentValues();
        if (favourite)
            cv.put(ISFAVOURITE, "1");
        else
            cv.put(ISFAVOURITE, "0");
        // An id with no matching row updates nothing and reports no error; the handle stays open
        // for the next call.
        db.update(TABLE_NAME, cv, "valentineid = ?", new String[]{id});
    }

    public ItemDetails getRecordUsingid(String id) {
        ItemDetails model;

        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor c = db.query(TABLE_NAME,
                null,
                "valentineid = ?",
                new String[]{id},
                null,
                null,
                null
        );

        // A model is returned even when no row matches, with its fields left at the defaults of a
        // new ItemDetails; if several rows matched, the last one would win.
        model = new ItemDetails();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                    model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));

                } while (c.moveToNext());
            }
        }
        c.close();

        return model;
    }

    public ArrayList<ItemDetails> getAllFavouritesRecords() {

        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        // Matches only rows whose isfavourite equals 1, the value updateFavourite writes for true.
        Cursor c = db.query(TABLE_NAME,
                null,
                ISFAVOURITE+" =? ",
                new String[]{"1"},
                null,
                null,
                null
        );
        ItemDetails model;
        ArrayList<ItemDetails> arrModel = new ArrayList<>();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    model = new ItemDetails();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                    model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));

                    arrModel.add(model);


                } while (c.moveToNext());
            }
        }
        c.close();

        return arrModel;

    }

    /**
     * Returns the id of the first row above currentItemId, or 0 if none; ascending order makes it
     * the nearest larger id. Non-numeric ids throw NumberFormatException.
     */
    public int getNextItemId(int selectionType, int currentItemId) {

        // FAVOURITE_LIST limits the search to favourites
        String selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " WHERE " + _ID + " > " + String.valueOf(currentItemId) + " order by " + _ID;

        if (selectionType == FAVOURITE_LIST) {
            selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where "+ISFAVOURITE+" = 1 and " + _ID + " > " + String.valueOf(currentItemId) + " order by " + _ID;
        }

        System.out.println("cId:"+currentItemId+"\t Sid:"+selectNextId);

        int idNext = 0;

        // Uses the static handle as the last open left it, without reopening.
        Cursor cursor = db.rawQuery(selectNextId, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // get next record id
            idNext = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
        }
        cursor.close();

        return idNext;
    }

    public int getPrevItemId(int selectionType, int currentItemId) {
        // Descending order puts the nearest smaller id first: with ids 3, 5 and 9 and
        // currentItemId 5 the result is 3, and with 3 it is 0.
        String selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + _ID + " < " + String.valueOf(currentItemId) + " order by " + _ID + " desc";

        if (selectionType == FAVOURITE_LIST) {
            selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where "+ISFAVOURITE+" = 1 and " + _ID + " < " + String.valueOf(currentItemId) + " order by " + _ID + " desc";
        }

        int idPrev = 0;
        // Goes through the helper's own handle, not the static one, so it does not close or
        // replace what the other methods opened.
        Cursor cursor = this.getReadableDatabase().rawQuery(selectPrevId, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // get previous record id
            idPrev = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
        }
        cursor.close();

        return idPrev;
    }
}
