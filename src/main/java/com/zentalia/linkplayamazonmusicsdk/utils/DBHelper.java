/*
 * Manages a local SQLite database with two tables, one for search history and one for cached load
 * data, behind a single shared writable handle. me creates the helper on its first call and keeps
 * the result of getWritableDatabase. Creation and upgrade only run the "if not exists" create
 * statements, so an upgrade keeps existing rows.
 */
package com.zentalia.linkplayamazonmusicsdk.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper helper;
    private static SQLiteDatabase db;
    private static final String DB_NAME = "amazonmusic.db";
    private static final int DB_VER = 1;


    private static String Create_Search_History = "create table if not exists tb_search_history(" +
            "id int auto_increment primary key," +
            "search_key text," +
            "search_date long," +
            "search_type text)";

    private static final String Delete_Search_History = "drop table if exists tb_search_history";


    private static String Create_Cache = "create table if not exists tb_cache(" +
            "id int auto_increment primary key," +
            "loadurl text," +
            "loaddata text," +
            "saveTime text," +
            "cachetime text)";

    private static final String Delete_Cache = "drop table if exists tb_cache";

    /**
     * Only the first call's context is used; every later call returns the same cached handle and
     * ignores its argument.
     */
    public static SQLiteDatabase me(Context context) {
        if (helper == null) {
            helper = new DBHelper(context);
            db = helper.getWritableDatabase();
        }
        return db;
    }

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        db.execSQL(Create_Search_History);
        db.execSQL(Create_Cache);
    }

    private void deleteTables(SQLiteDatabase db) {
        db.execSQL(Delete_Search_History);
        db.execSQL(Delete_Cache);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade drops both tables before recreating them, so all stored history and cache
        // rows are lost.
        deleteTables(db);
        createTables(db);
    }
}
