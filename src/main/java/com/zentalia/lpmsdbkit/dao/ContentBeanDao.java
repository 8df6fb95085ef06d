/*
 * Maps ContentBean objects, rows carrying list, header, track, artist and album fields, to the
 * CONTENT_BEAN SQLite table for greenDAO's AbstractDao. createTable and dropTable manage the
 * schema, the two bindValues overloads write an entity's twenty fields into a statement, and
 * readKey and the two readEntity methods read a cursor row back. The Properties ordinals, the
 * CREATE TABLE column order, the bind indexes (ordinal plus one) and the cursor offsets (offset
 * plus ordinal) all describe one order, so a field added or moved must change in every one of
 * them. The _id key is assigned by SQLite on insert and copied back into the entity.
 */
package com.zentalia.lpmsdbkit.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zentalia.lpmsdbkit.bean.ContentBean;

/**
 * DAO for table "CONTENT_BEAN", in the form greenDAO's generator writes it from the entity ContentBean.
 */
public class ContentBeanDao extends AbstractDao<ContentBean, Long> {

    /**
     * Not used by this class's own SQL, which spells CONTENT_BEAN literally in createTable and
     * dropTable, so a rename must change all three.
     */
    public static final String TABLENAME = "CONTENT_BEAN";

    /**
     * Properties of entity ContentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true) stored in the _id column; for each
         * property the ordinal equals its cursor offset from the row start and is one less than
         * its bind index, e.g. TrackName, ordinal 11, binds at 12.
         */
        public final static Property ItemId = new Property(0, Long.class, "itemId", true, "_id");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ListNameId = new Property(2, String.class, "listNameId", false, "LIST_NAME_ID");
        public final static Property ListName = new Property(3, String.class, "listName", false, "LIST_NAME");
        public final static Property ListType = new Property(4, String.class, "listType", false, "LIST_TYPE");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property HeaderTitle = new Property(8, String.class, "headerTitle", false, "HEADER_TITLE");
        public final static Property HeaderId = new Property(9, String.class, "headerId", false, "HEADER_ID");
        /**
         * HeaderType is a primitive int, so its column is NOT NULL and it is bound and read with
         * no null check, unlike the String columns around it.
         */
        public final static Property HeaderType = new Property(10, int.class, "headerType", false, "HEADER_TYPE");
        public final static Property TrackName = new Property(11, String.class, "trackName", false, "TRACK_NAME");
        public final static Property TrackId = new Property(12, String.class, "trackId", false, "TRACK_ID");
        public final static Property TrackArtist = new Property(13, String.class, "trackArtist", false, "TRACK_ARTIST");
        public final static Property ArtistId = new Property(14, String.class, "artistId", false, "ARTIST_ID");
        public final static Property AlbumName = new Property(15, String.class, "albumName", false, "ALBUM_NAME");
        public final static Property AlbumId = new Property(16, String.class, "albumId", false, "ALBUM_ID");
        public final static Property TrackImage = new Property(17, String.class, "trackImage", false, "TRACK_IMAGE");
        public final static Property MusicItemData = new Property(18, String.class, "musicItemData", false, "MUSIC_ITEM_DATA");
        /**
         * Index is also a primitive int; its column name INDEX is an SQL keyword, which works
         * because the CREATE TABLE text quotes every column name.
         */
        public final static Property Index = new Property(19, int.class, "index", false, "INDEX");
    }


    public ContentBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form lets greenDAO tie this DAO to the DaoSession that created it.
     */
    public ContentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false, creating it a
        // second time is an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so an insert with no itemId gets a new
        // id; the two INTEGER NOT NULL columns hold the primitive headerType and index.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: itemId
                "\"CREATE_TIME\" TEXT," + // 1: createTime
                "\"LIST_NAME_ID\" TEXT," + // 2: listNameId
                "\"LIST_NAME\" TEXT," + // 3: listName
                "\"LIST_TYPE\" TEXT," + // 4: listType
                "\"USER_NAME\" TEXT," + // 5: userName
                "\"SOURCE\" TEXT," + // 6: source
                "\"USER_ID\" TEXT," + // 7: userId
                "\"HEADER_TITLE\" TEXT," + // 8: headerTitle
                "\"HEADER_ID\" TEXT," + // 9: headerId
                "\"HEADER_TYPE\" INTEGER NOT NULL ," + // 10: headerType
                "\"TRACK_NAME\" TEXT," + // 11: trackName
                "\"TRACK_ID\" TEXT," + // 12: trackId
                "\"TRACK_ARTIST\" TEXT," + // 13: trackArtist
                "\"ARTIST_ID\" TEXT," + // 14: artistId
                "\"ALBUM_NAME\" TEXT," + // 15: albumName
                "\"ALBUM_ID\" TEXT," + // 16: albumId
                "\"TRACK_IMAGE\" TEXT," + // 17: trackImage
                "\"MUSIC_ITEM_DATA\" TEXT," + // 18: musicItemData
                "\"INDEX\" INTEGER NOT NULL );"); // 19: index
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentBean entity) {
        // The statement is reused between entities: clearing first makes each null field below,
        // which is skipped, bind as NULL instead of keeping the previous entity's value. For
        // example, an entity with no itemId and no trackName leaves indexes 1 and 12 NULL, and
        // SQLite then assigns the key.
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            // Bind indexes are 1-based, so ordinal 0 binds at 1.
            stmt.bindLong(1, itemId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        String listNameId = entity.getListNameId();
        if (listNameId != null) {
            stmt.bindString(3, listNameId);
        }
 
        String listName = entity.getListName();
        if (listName != null) {
            stmt.bindString(4, listName);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(5, listType);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        String headerTitle = entity.getHeaderTitle();
        if (headerTitle != null) {
            stmt.bindString(9, headerTitle);
        }
 
        String headerId = entity.getHeaderId();
        if (headerId != null) {
            stmt.bindString(10, headerId);
        }
        // headerType, an int, is widened to long for bindLong at index 11, with no null check.
        stmt.bindLong(11, entity.getHeaderType());
 
        String trackName = entity.getTrackName();
        if (trackName != null) {
            stmt.bindString(12, trackName);
        }
 
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(13, trackId);
        }
 
        String trackArtist = entity.getTrackArtist();
        if (trackArtist != null) {
            stmt.bindString(14, trackArtist);
        }
 
        String artistId = entity.getArtistId();
        if (artistId != null) {
            stmt.bindString(15, artistId);
        }
 
        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(16, albumName);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(17, albumId);
        }
 
        String trackImage = entity.getTrackImage();
        if (trackImage != null) {
            stmt.bindString(18, trackImage);
        }
 
        String musicItemData = entity.getMusicItemData();
        if (musicItemData != null) {
            stmt.bindString(19, musicItemData);
        }
        // index binds last, at position 20, the last of the twenty columns.
        stmt.bindLong(20, entity.getIndex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentBean entity) {
        // Same bindings for a raw Android SQLiteStatement; a change to one overload must be made
        // in the other.
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        String listNameId = entity.getListNameId();
        if (listNameId != null) {
            stmt.bindString(3, listNameId);
        }
 
        String listName = entity.getListName();
        if (listName != null) {
            stmt.bindString(4, listName);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(5, listType);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        String headerTitle = entity.getHeaderTitle();
        if (headerTitle != null) {
            stmt.bindString(9, headerTitle);
        }
 
        String headerId = entity.getHeaderId();
        if (headerId != null) {
            stmt.bindString(10, headerId);
        }
        // Same unconditional int binding at 11 as in the other overload.
        stmt.bindLong(11, entity.getHeaderType());
 
        String trackName = entity.getTrackName();
        if (trackName != null) {
            stmt.bindString(12, trackName);
        }
 
        String trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindString(13, trackId);
        }
 
        String trackArtist = entity.getTrackArtist();
        if (trackArtist != null) {
            stmt.bindString(14, trackArtist);
        }
 
        String artistId = entity.getArtistId();
        if (artistId != null) {
            stmt.bindString(15, artistId);
        }
 
        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(16, albumName);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(17, albumId);
        }
 
        String trackImage = entity.getTrackImage();
        if (trackImage != null) {
            stmt.bindString(18, trackImage);
        }
 
        String musicItemData = entity.getMusicItemData();
        if (musicItemData != null) {
            stmt.bindString(19, musicItemData);
        }
        // Same last binding at 20 as in the other overload.
        stmt.bindLong(20, entity.getIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this entity's columns begin, so with offset 0 the key
        // is column 0; a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ContentBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity with arguments in column order; the key and String columns turn NULL
        // into null, while headerType and index are read with getInt directly. With offset 3, for
        // example, index comes from column 22.
        ContentBean entity = new ContentBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // itemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // listNameId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // listName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // listType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // source
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // headerTitle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // headerId
            cursor.getInt(offset + 10), // headerType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // trackName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // trackId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // trackArtist
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // artistId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // albumName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // albumId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // trackImage
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // musicItemData
            cursor.getInt(offset + 19) // index
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContentBean entity, int offset) {
        // Refills an existing entity in place with the same mapping as the constructor form, so
        // the two readEntity methods must change together.
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setListNameId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setListName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setListType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeaderTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeaderId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // No null check, since the NOT NULL column always holds a value.
        entity.setHeaderType(cursor.getInt(offset + 10));
        entity.setTrackName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTrackId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTrackArtist(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setArtistId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAlbumName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAlbumId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTrackImage(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMusicItemData(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // index is read from the last column, offset plus 19.
        entity.setIndex(cursor.getInt(offset + 19));
     }

    @Override
    protected final Long updateKeyAfterInsert(ContentBean entity, long rowId) {
        // After an insert the SQLite rowid becomes itemId, so hasKey turns true and later updates
        // or deletes find the row.
        entity.setItemId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContentBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContentBean entity) {
        // An entity with no itemId counts as not yet stored.
        return entity.getItemId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update existing rows of this table.
        return true;
    }
    
}
