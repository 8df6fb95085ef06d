/*
 * Implements the DeviceDb Room database. It hands Room an open delegate that creates, drops and
 * checks two cache tables at schema version 9, an invalidation tracker over those tables, and
 * lazily built DAOs. onValidateSchema rebuilds the expected layout of each table and compares it
 * with what SQLite reports, stopping at the first difference. The two DAO fields are the only
 * state shared across threads; each is filled on first request under a lock on this object. The
 * auto-migration hooks return empty collections.
 */
package com.quavorio.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDb_Impl extends DeviceDb {
  // volatile makes the instance written inside the synchronized block in getDeviceDao visible to
  // threads that read this field on the unlocked fast path.
  private volatile DeviceCacheDao _deviceCacheDao;

  private volatile PartyBoxSecondaryInfoCacheDao _partyBoxSecondaryInfoCacheDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 9 and the first hash string describe the expected schema. That same hash is written
    // into room_master_table by createAllTables, and the two copies must stay equal.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(9, "66ffcc03efee9e04f3d7981cc78f486b", "00de72907f95facc1a68a418bdc1941f") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Types and NOT NULL flags here must agree with the TableInfo built in onValidateSchema.
        // For example, uuid, need_auth and encrypted are NOT NULL in both places. Dropping NOT
        // NULL from encrypted here alone would make a newly created file fail validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `table_device_cache` (`uuid` TEXT NOT NULL, `need_auth` INTEGER NOT NULL, `pid` TEXT, `cid` TEXT, `serial_number` TEXT, `device_name` TEXT, `diagnosis_report_id` TEXT, `e_ssid` TEXT, `group_role` INTEGER, `group_id` TEXT, `wlan0Mac` TEXT, `one_os_ver` TEXT, `firmware_ver` TEXT, `product_line` INTEGER, `playback_duration` INTEGER, `group_name` TEXT, `encrypted` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `table_partybox_secondary_info_cache` (`uuid` TEXT NOT NULL, `charging` INTEGER, `battery_lv` INTEGER, `is_ac_without_battery` INTEGER NOT NULL, `mac_address` TEXT, `color_id` TEXT, `pid` TEXT, `serial_number` TEXT, `firmware_version` TEXT, `device_name` TEXT, `audio_channel` TEXT, `group_identifier` TEXT, `stereo_group_name` TEXT, `role_value` INTEGER, `encrypted` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Room's bookkeeping table keeps one fixed row holding the identity hash. INSERT OR
        // REPLACE overwrites that row on each call instead of adding another.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66ffcc03efee9e04f3d7981cc78f486b')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the two entity tables are dropped. room_master_table is kept, and its row is
        // rewritten by the INSERT OR REPLACE in createAllTables.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `table_device_cache`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `table_partybox_secondary_info_cache`");
      }

      // Nothing extra runs on first creation; all table creation is done in createAllTables.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Hands the open connection to the invalidation tracker built by
        // createInvalidationTracker.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Runs before any migration step begins.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Capacity 17 equals the column count of table_device_cache. Entries are keyed by name, so
        // put order does not matter. Each Column records its type, NOT NULL flag and primary key
        // position.
        final Map<String, TableInfo.Column> _columnsTableDeviceCache = new HashMap<String, TableInfo.Column>(17);
        // uuid is NOT NULL with primary key position 1, the only key column. Every other column
        // has position 0, which means it is not part of the key.
        _columnsTableDeviceCache.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("need_auth", new TableInfo.Column("need_auth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("pid", new TableInfo.Column("pid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("diagnosis_report_id", new TableInfo.Column("diagnosis_report_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("e_ssid", new TableInfo.Column("e_ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("group_role", new TableInfo.Column("group_role", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("wlan0Mac", new TableInfo.Column("wlan0Mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("one_os_ver", new TableInfo.Column("one_os_ver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("firmware_ver", new TableInfo.Column("firmware_ver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("product_line", new TableInfo.Column("product_line", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("playback_duration", new TableInfo.Column("playback_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableDeviceCache.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTableDeviceCache = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTableDeviceCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableDeviceCache = new TableInfo("table_device_cache", _columnsTableDeviceCache, _foreignKeysTableDeviceCache, _indicesTableDeviceCache);
        // Reads the live table's columns, foreign keys and indices from SQLite through this
        // connection.
        final TableInfo _existingTableDeviceCache = TableInfo.read(connection, "table_device_cache");
        // The two TableInfo values are unequal if a column differs in type, NOT NULL flag or key
        // position, if a column is extra or missing, or if the table is absent.
        if (!_infoTableDeviceCache.equals(_existingTableDeviceCache)) {
          // Returns at the first mismatch, so when both tables differ only table_device_cache is
          // reported. The message shows the expected and found layouts side by side.
          return new RoomOpenDelegate.ValidationResult(false, "table_device_cache(com.quavorio.db.DeviceCache).\n"
                  + " Expected:\n" + _infoTableDeviceCache + "\n"
                  + " Found:\n" + _existingTableDeviceCache);
        }
        // Same check for the secondary cache table. It has 15 columns, and uuid,
        // is_ac_without_battery and encrypted are NOT NULL.
        final Map<String, TableInfo.Column> _columnsTablePartyboxSecondaryInfoCache = new HashMap<String, TableInfo.Column>(15);
        _columnsTablePartyboxSecondaryInfoCache.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("charging", new TableInfo.Column("charging", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("battery_lv", new TableInfo.Column("battery_lv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("is_ac_without_battery", new TableInfo.Column("is_ac_without_battery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("mac_address", new TableInfo.Column("mac_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("color_id", new TableInfo.Column("color_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("pid", new TableInfo.Column("pid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("firmware_version", new TableInfo.Column("firmware_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("audio_channel", new TableInfo.Column("audio_channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("group_identifier", new TableInfo.Column("group_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("stereo_group_name", new TableInfo.Column("stereo_group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("role_value", new TableInfo.Column("role_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePartyboxSecondaryInfoCache.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTablePartyboxSecondaryInfoCache = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTablePartyboxSecondaryInfoCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTablePartyboxSecondaryInfoCache = new TableInfo("table_partybox_secondary_info_cache", _columnsTablePartyboxSecondaryInfoCache, _foreignKeysTablePartyboxSecondaryInfoCache, _indicesTablePartyboxSecondaryInfoCache);
        final TableInfo _existingTablePartyboxSecondaryInfoCache = TableInfo.read(connection, "table_partybox_secondary_info_cache");
        if (!_infoTablePartyboxSecondaryInfoCache.equals(_existingTablePartyboxSecondaryInfoCache)) {
          return new RoomOpenDelegate.ValidationResult(false, "table_partybox_secondary_info_cache(com.quavorio.db.PartyBoxSecondaryInfoCache).\n"
                  + " Expected:\n" + _infoTablePartyboxSecondaryInfoCache + "\n"
                  + " Found:\n" + _existingTablePartyboxSecondaryInfoCache);
        }
        // Reached only when both tables match; the valid result carries a null message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no FTS shadow tables and no views depend on these tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracked names are the same two tables created in createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_device_cache","table_partybox_secondary_info_cache");
  }

  @Override
  public void clearAllTables() {
    // Deletes rows from both tables. false is passed as the foreign-key flag, which matches the
    // empty foreign-key sets checked in onValidateSchema.
    super.performClear(false, "table_device_cache","table_partybox_secondary_info_cache");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes that its implementation reports it needs.
    _typeConvertersMap.put(DeviceCacheDao.class, DeviceCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PartyBoxSecondaryInfoCacheDao.class, PartyBoxSecondaryInfoCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because this database declares no auto-migration specs; getAutoMigrations below
    // likewise returns an empty list.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DeviceCacheDao getDeviceDao() {
    // Double-checked locking: the unlocked read returns an existing DAO quickly. The second null
    // test inside synchronized(this) stops two threads that both saw null from each building a
    // DeviceCacheDao_Impl.
    if (_deviceCacheDao != null) {
      return _deviceCacheDao;
    } else {
      synchronized(this) {
        if(_deviceCacheDao == null) {
          _deviceCacheDao = new DeviceCacheDao_Impl(this);
        }
        return _deviceCacheDao;
      }
    }
  }

  @Override
  public PartyBoxSecondaryInfoCacheDao getPartyBoxSecondaryInfoDao() {
    // Same lazy, locked creation as getDeviceDao, using the same lock on this database object.
    // Building one DAO can therefore briefly block a first request for the other.
    if (_partyBoxSecondaryInfoCacheDao != null) {
      return _partyBoxSecondaryInfoCacheDao;
    } else {
      synchronized(this) {
        if(_partyBoxSecondaryInfoCacheDao == null) {
          _partyBoxSecondaryInfoCacheDao = new PartyBoxSecondaryInfoCacheDao_Impl(this);
        }
        return _partyBoxSecondaryInfoCacheDao;
      }
    }
  }
}
