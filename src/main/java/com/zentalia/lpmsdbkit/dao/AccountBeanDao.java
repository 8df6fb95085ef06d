/*
 * Maps AccountBean objects to rows of the ACCOUNT_BEAN SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the two bindValues overloads write an entity's ten
 * fields into a statement, and readKey and the two readEntity methods read a cursor row back. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus one) and the
 * cursor offsets all describe one order, so a field added or moved must change in all of them. The
 * _id key is assigned by SQLite on insert and copied back into the entity.
 */
package com.zentalia.lpmsdbkit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zentalia.lpmsdbkit.bean.AccountBean;

/**
 * DAO for table "ACCOUNT_BEAN", in the form greenDAO's generator writes it from the entity AccountBean.
 */
public class AccountBeanDao extends AbstractDao<AccountBean, Long> {

    /**
     * Not used by this class's own SQL, which spells ACCOUNT_BEAN literally in createTable and
     * dropTable, so a rename must change all three.
     */
    public static final String TABLENAME = "ACCOUNT_BEAN";

    /**
     * Properties of entity AccountBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true) stored in the _id column; each
         * ordinal equals its cursor offset from the row start and is one less than its bind index.
         */
        public final static Property AccountId = new Property(0, Long.class, "accountId", true, "_id");
        public final static Property Source = new Property(1, String.class, "source", false, "SOURCE");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserPassword = new Property(3, String.class, "userPassword", false, "USER_PASSWORD");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property RefreshToken = new Property(6, String.class, "refreshToken", false, "REFRESH_TOKEN");
        /**
         * ExpressIn is a primitive long, so its column is NOT NULL and it is bound and read with
         * no null check.
         */
        public final static Property ExpressIn = new Property(7, long.class, "expressIn", false, "EXPRESS_IN");
        /**
         * The column name UPDATE is an SQL keyword; it works because the CREATE TABLE text quotes
         * every column name.
         */
        public final static Property Update = new Property(8, String.class, "update", false, "UPDATE");
        public final static Property AccountData = new Property(9, String.class, "accountData", false, "ACCOUNT_DATA");
    }


    public AccountBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form lets greenDAO tie this DAO to the DaoSession that created it.
     */
    public AccountBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false, creating it a
        // second time is an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so a row inserted with no accountId gets
        // a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: accountId
                "\"SOURCE\" TEXT," + // 1: source
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"USER_PASSWORD\" TEXT," + // 3: userPassword
                "\"USER_ID\" TEXT," + // 4: userId
                "\"TOKEN\" TEXT," + // 5: token
                "\"REFRESH_TOKEN\" TEXT," + // 6: refreshToken
                "\"EXPRESS_IN\" INTEGER NOT NULL ," + // 7: expressIn
                "\"UPDATE\" TEXT," + // 8: update
                "\"ACCOUNT_DATA\" TEXT);"); // 9: accountData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountBean entity) {
        // The statement is reused between entities: clearing first makes each null field below,
        // which is skipped, bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            // Bind indexes are 1-based, so ordinal 0 binds at 1 and ordinal 9 at 10.
            stmt.bindLong(1, accountId);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String userPassword = entity.getUserPassword();
        if (userPassword != null) {
            stmt.bindString(4, userPassword);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(7, refreshToken);
        }
        // Bound unconditionally because expressIn is primitive.
        stmt.bindLong(8, entity.getExpressIn());
 
        String update = entity.getUpdate();
        if (update != null) {
            stmt.bindString(9, update);
        }
 
        String accountData = entity.getAccountData();
        if (accountData != null) {
            stmt.bindString(10, accountData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountBean entity) {
        // Same bindings for a raw Android SQLiteStatement; a change to one overload must be made
        // in the other.
        stmt.clearBindings();
 
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(1, accountId);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String userPassword = entity.getUserPassword();
        if (userPassword != null) {
            stmt.bindString(4, userPassword);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(7, refreshToken);
        }
        stmt.bindLong(8, entity.getExpressIn());
 
        String update = entity.getUpdate();
        if (update != null) {
            stmt.bindString(9, update);
        }
 
        String accountData = entity.getAccountData();
        if (accountData != null) {
            stmt.bindString(10, accountData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this entity's columns begin; a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AccountBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; nullable columns turn NULL into null, while expressIn
        // is read directly.
        AccountBean entity = new AccountBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // accountId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // source
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userPassword
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // refreshToken
            cursor.getLong(offset + 7), // expressIn
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // update
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // accountData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountBean entity, int offset) {
        // Refills an existing entity in place with the same mapping as the constructor form, so
        // the two readEntity methods must change together.
        entity.setAccountId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRefreshToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpressIn(cursor.getLong(offset + 7));
        entity.setUpdate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAccountData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(AccountBean entity, long rowId) {
        // After an insert the SQLite rowid becomes accountId, so hasKey turns true and later
        // updates or deletes find the row.
        entity.setAccountId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getAccountId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountBean entity) {
        // An entity with no accountId counts as not yet stored.
        return entity.getAccountId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update existing rows of this table.
        return true;
    }
    
}
