/*
 * Keeps the Recent table's rows of name, path, duration and Assets text. open() builds a
 * DatabaseHelper and keeps a writable handle in database, which both insert overloads and delete
 * use, so open() must be called before them and close() after. close() releases only that helper's
 * connection. getAllRecent works without open(), turns each row into a PictureDetail, and passes
 * the list through removeDuplicates.
 */
package com.lordenor.myphotomydialer.Database;

import static android.content.ContentValues.TAG;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DBManager {
    private Context context;
    private SQLiteDatabase database,myDatabase;
    private DatabaseHelper dbHelper;
    private Cursor cursor;

    public DBManager(Context c) {
        this.context = c;
    }

    /**
     * A new helper is built on each call; on first use getWritableDatabase makes the helper run
     * onCreate, which creates the Recent table.
     */
    public DBManager open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Must follow open(); dbHelper is only assigned there.
     */
    public void close() {
        dbHelper.close();
    }


    /**
     * The Assets column is left unset here, so it is stored as NULL; the id comes from
     * AUTOINCREMENT.
     */
    public void insert(String name, String path, String duration) {

        ContentValues cv = new ContentValues();
        cv.put(DatabaseHelper.name, name);
        cv.put(DatabaseHelper.path, path);
        cv.put(DatabaseHelper.duration, duration);
        // name is declared NOT NULL, so a null name makes SQLiteDatabase.insert fail and return
        // -1, which is ignored here.
        database.insert(DatabaseHelper.TABLE_NAME, null, cv);


    }

    public void insert(String name, String path, String duration,String assets) {

        ContentValues cv = new ContentValues();
        cv.put(DatabaseHelper.name, name);
        cv.put(DatabaseHelper.path, path);
        cv.put(DatabaseHelper.duration, duration);
        cv.put(DatabaseHelper.Assets, assets);
        database.insert(DatabaseHelper.TABLE_NAME, null, cv);


    }


    /**
     * Matches on the id column, with the value bound as a query argument rather than joined into
     * the SQL.
     */
    public void delete(String _id) {

        database.delete(DatabaseHelper.TABLE_NAME, DatabaseHelper._ID + "=?", new String[]{String.valueOf(_id)});
    }


    /**
     * Reads every Recent row over its own connection, opened by the DB_NAME file name, so open()
     * is not needed first. Later rows whose path repeats an earlier one are dropped.
     */
    public ArrayList<PictureDetail> getAllRecent() {
        ArrayList<PictureDetail> rows = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DatabaseHelper.DB_NAME, Context.MODE_PRIVATE, null);
            cursor = myDatabase.rawQuery(
                    "select * from " + DatabaseHelper.TABLE_NAME + " ", null);
            // Columns are read by position, so this relies on CREATE_TABLE's order: id, name,
            // path, duration, Assets.
            while (cursor.moveToNext()) {
                PictureDetail bean = new PictureDetail();

                // The id is read with getInt and widened to the long field.
                bean.setId_sqlite( cursor.getInt(0));
                bean.setName( cursor.getString(1));
                bean.setPath( cursor.getString(2));
                bean.setDuration( cursor.getString(3));
                bean.setIsAssets( cursor.getString(4));
                rows.add(bean);
            }
            cursor.close();


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }

        Log.e(TAG, "getAllRecent: "+rows.size() );
        // Example: paths "/a/B.jpg" then "/a/b.jpg" give one row, the first one.
        ArrayList<PictureDetail> unique = removeDuplicates(rows);
        Log.e(TAG, "getAllRecent: "+unique.size() );
        return  unique;
    }
    public ArrayList<PictureDetail> removeDuplicates(ArrayList<PictureDetail> list) {

        // Keep the first entry for each path (case-insensitive), in list order
        Set<String> seen = new HashSet<String>();
        ArrayList<PictureDetail> result = new ArrayList<PictureDetail>();
        for (PictureDetail detail : list) {
            // Set.add returns false for a path already seen, so only the first row with each
            // lowercased path is added.
            if (seen.add(detail.getPath().toLowerCase())) {
                result.add(detail);
            }
        }
        return result;
    }
}
