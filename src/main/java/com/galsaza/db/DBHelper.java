/*
 * Opens the app's SQLite database SavedConfig.db at schema version 12 and hands out one shared
 * connection. The first call to me creates the helper and opens the file, which lets the framework
 * run onCreate, onUpgrade or onDowngrade. Every call to me then reruns the create-if-not-exists
 * statements for four tables that onCreate does not make.
 */
package com.galsaza.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galsaza.action.LastPlayedAction;
import com.galsaza.db.DBTableCreator.DBTableDelete;
import com.galsaza.model.AlbumInfo;

import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "SavedConfig.db";
    private static final int DB_VER = 12;
    /**
     * Both are set once by the first me call and kept for the process; the Context passed on later
     * calls is not used.
     */
    private static SQLiteDatabase db;
    private static DBHelper helper;

    public static SQLiteDatabase me(Context context) {
        if (helper == null) {
            helper = new DBHelper(context);
            db = helper.getWritableDatabase();
        }
        // Runs after getWritableDatabase, so tables that onDowngrade drops but createTables does
        // not remake are rebuilt here during the same call.
        updateTables(db);
        return db;
    }

    // Tables not created in onCreate are ensured on every open
    private static void updateTables(SQLiteDatabase db) {
        db.execSQL(DBTableCreator.TB_NIHeartRadio);
        db.execSQL(DBTableCreator.TB_Rhapsody);
        db.execSQL(DBTableCreator.TB_Deezer);

        db.execSQL(DBTableCreator.TB_Qobuz_Body);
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
        // Only installs at version 10 or earlier rebuild tb_last_played. From version 11 nothing
        // happens here, and the newer tables come from updateTables.
        if (oldVersion <= 10) {
            updateOption(db);
        }
    }

    private void updateOption(SQLiteDatabase db) {
        // Rows are read with the old layout before the drop, since dropping the table loses them.
        // They are then written back into the table made with the current schema.
        List<AlbumInfo> lst = LastPlayedAction.getDataFromTabLastPlayedOld(db);
        db.execSQL("drop table if exists tb_last_played");
        db.execSQL(DBTableCreator.TB_Last_Played);
        LastPlayedAction.insertDataToTabLastPlayedNew(db, lst);
    }

    private void createTables(SQLiteDatabase db) {
        db.execSQL(DBTableCreator.TB_Alias_Device);
        db.execSQL(DBTableCreator.TB_Music_Collection);
        db.execSQL(DBTableCreator.TB_Net_Radio);
        db.execSQL(DBTableCreator.TB_Album_Info);
        db.execSQL(DBTableCreator.TB_Music_Folder);
        db.execSQL(DBTableCreator.TB_Search_History);
        db.execSQL(DBTableCreator.TB_Last_Played);
        db.execSQL(DBTableCreator.TB_TiDal_ETag);
        db.execSQL(DBTableCreator.TB_SoftUpgrade);
        db.execSQL(DBTableCreator.TB_Pinyin);
        db.execSQL(DBTableCreator.TB_AppSetting);
    }

    private void deleteTables(SQLiteDatabase db) {
        db.execSQL(DBTableDelete.TB_Alias_Device);
        db.execSQL(DBTableDelete.TB_Music_Collection);
        db.execSQL(DBTableDelete.TB_Net_Radio);
        db.execSQL(DBTableDelete.TB_Album_Info);
        db.execSQL(DBTableDelete.TB_Music_Folder);
        db.execSQL(DBTableDelete.TB_Search_History);
        db.execSQL(DBTableDelete.TB_Last_Played);
        db.execSQL(DBTableDelete.TB_TiDal_ETag);
        db.execSQL(DBTableDelete.TB_SoftUpgrade);
        db.execSQL(DBTableDelete.TB_Pinyin);
        db.execSQL(DBTableDelete.TB_AppSetting);
        db.execSQL(DBTableDelete.TB_NIHeartRadio);
        db.execSQL(DBTableDelete.TB_Rhapsody);
        db.execSQL(DBTableDelete.TB_Deezer);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every table listed in DBTableDelete, then recreates the eleven tables from
        // createTables.
        deleteTables(db);
        createTables(db);
    }
}
