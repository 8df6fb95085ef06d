/*
 * Sets up the schema for three entity tables and hands out sessions over one database. The
 * constructor registers each DAO class, which fills the inherited daoConfigMap with one config per
 * DAO. newSession passes that map to DaoSession, which builds its DAOs from it. createAllTables
 * and dropAllTables act on the same three tables in the same order, and OpenHelper calls
 * createAllTables when the database file is first created.
 */
package com.zentalia.lpmsdbkit.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, in the form greenDAO's generator writes it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given both to the open helper and to the master. OpenHelper defines no upgrade step, so any
     * handling of a changed version is left to its subclasses.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so a repeated call on an existing schema
        // does not fail; OpenHelper passes false because the file is new at that point.
        AccountBeanDao.createTable(db, ifNotExists);
        ContentBeanDao.createTable(db, ifNotExists);
        DirectoryBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccountBeanDao.dropTable(db, ifExists);
        ContentBeanDao.dropTable(db, ifExists);
        DirectoryBeanDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the Android database in greenDAO's Database interface so that both constructors take
     * the same path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registering a DAO class here is what puts its config into daoConfigMap; a class left out
     * would make DaoSession's lookup of it return null and its clone call fail.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountBeanDao.class);
        registerDaoClass(ContentBeanDao.class);
        registerDaoClass(DirectoryBeanDao.class);
    }

    /**
     * Session scope caches loaded entities for the life of the session, so loading the same key
     * twice returns the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

}
