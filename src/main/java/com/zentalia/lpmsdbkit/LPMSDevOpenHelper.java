package com.zentalia.lpmsdbkit;

import android.content.Context;

import com.zentalia.lpmsdbkit.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper of LPDBManager's database. Schema version 1 is the only one, so an upgrade simply
 * rebuilds the tables, as greenDAO's development helper does.
 */
public class LPMSDevOpenHelper extends DaoMaster.OpenHelper {

    public LPMSDevOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
