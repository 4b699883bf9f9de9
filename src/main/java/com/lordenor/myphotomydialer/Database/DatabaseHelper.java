/*
 * Defines the Recent table's name, column constants and CREATE_TABLE schema. DBManager uses these
 * both as column names and, through CREATE_TABLE's column order, for reading by position.
 * SQLiteOpenHelper calls onCreate when the DB_NAME file has no schema yet, and onUpgrade when
 * DB_VERSION is raised. deleteEntry removes rows by path.
 */
package com.lordenor.myphotomydialer.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Table name: Recent.
    public static final String TABLE_NAME = "Recent";

    // Table columns
    public static final String _ID = "id";
    public static final String name = "name";
    public static final String path = "path";

    public static final String duration = "duration";

    public static final String Assets = "Assets";

    // Database Information
    static final String DB_NAME = "Database.DB";

    // database version
    static final int DB_VERSION = 1;

    // Creating table query
    private static final String CREATE_TABLE = "create table " + TABLE_NAME
            + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + name+ " TEXT NOT NULL, "
            + path + " TEXT, "

            + duration + " TEXT,"

            + Assets + " TEXT);";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: raising DB_VERSION drops every saved row and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void deleteEntry(String PATH)
    {
        String str= "DELETE FROM "+TABLE_NAME+" WHERE "+ path +"=?";
        // Removes every row whose path equals the argument exactly, case included, unlike
        // removeDuplicates, which lowercases paths; it goes through the helper's own writable
        // connection.
        this.getWritableDatabase().execSQL(str, new Object[]{PATH});
    }
}
