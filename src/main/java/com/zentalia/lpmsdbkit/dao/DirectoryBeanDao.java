/*
 * Maps DirectoryBean objects to rows of one SQLite table with an integer key and four text
 * columns. The Properties indexes 0 to 4 fix one column order. Cursor reads add these indexes to
 * an offset, while statement binds are one-based, so index 0 binds as 1. The inherited DAO calls
 * bindValues before inserts and updates, calls readEntity and readKey when loading, and calls
 * updateKeyAfterInsert to write the new row id back into the entity. A null field is left unbound,
 * stored as NULL and read back as null.
 */
package com.zentalia.lpmsdbkit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zentalia.lpmsdbkit.bean.DirectoryBean;

/**
 * DAO for table "DIRECTORY_BEAN", in the form greenDAO's generator writes it from the entity DirectoryBean.
 */
public class DirectoryBeanDao extends AbstractDao<DirectoryBean, Long> {

    public static final String TABLENAME = "DIRECTORY_BEAN";

    /**
     * Properties of entity DirectoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks listId as the primary key, and its column is _id.
         */
        public final static Property ListId = new Property(0, Long.class, "listId", true, "_id");
        public final static Property ListName = new Property(1, String.class, "listName", false, "LIST_NAME");
        public final static Property ListType = new Property(2, String.class, "listType", false, "LIST_TYPE");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ListDescription = new Property(4, String.class, "listDescription", false, "LIST_DESCRIPTION");
    }


    public DirectoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DirectoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The quoted table name here repeats TABLENAME; the two must change together.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's row id, so an insert with a null
        // listId lets SQLite pick the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"DIRECTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: listId
                "\"LIST_NAME\" TEXT," + // 1: listName
                "\"LIST_TYPE\" TEXT," + // 2: listType
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"LIST_DESCRIPTION\" TEXT);"); // 4: listDescription
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIRECTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DirectoryBean entity) {
        // The statement is reused, and a null field skips its bind, so without this clear that
        // column would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long listId = entity.getListId();
        if (listId != null) {
            stmt.bindLong(1, listId);
        }
 
        String listName = entity.getListName();
        if (listName != null) {
            stmt.bindString(2, listName);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(3, listType);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String listDescription = entity.getListDescription();
        if (listDescription != null) {
            stmt.bindString(5, listDescription);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement version, but for the plain Android statement
     * type. Both versions must stay in step with each other and with the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DirectoryBean entity) {
        stmt.clearBindings();
 
        Long listId = entity.getListId();
        if (listId != null) {
            stmt.bindLong(1, listId);
        }
 
        String listName = entity.getListName();
        if (listName != null) {
            stmt.bindString(2, listName);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(3, listType);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String listDescription = entity.getListDescription();
        if (listDescription != null) {
            stmt.bindString(5, listDescription);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL key column yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DirectoryBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. With offset 0, listName
        // is column 1; with offset 5, after another entity's five columns, it is column 6.
        DirectoryBean entity = new DirectoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // listId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // listType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // listDescription
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DirectoryBean entity, int offset) {
        // Every field is overwritten, including with null, so none of the object's earlier state
        // remains.
        entity.setListId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setListType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setListDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(DirectoryBean entity, long rowId) {
        // Because _id aliases the row id, rowId is the new listId. For example, an insert with a
        // null listId into an empty table gives 1, and that value is stored back into the entity.
        entity.setListId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DirectoryBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getListId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DirectoryBean entity) {
        // A null listId means the entity has no row yet, as before its first insert.
        return entity.getListId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
