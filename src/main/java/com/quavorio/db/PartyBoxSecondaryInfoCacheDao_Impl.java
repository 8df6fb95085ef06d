/*
 * Stores and reads rows of table_partybox_secondary_info_cache through a Room database, turning
 * each row's fifteen columns into PartyBoxSecondaryInfoCache objects and back. The constructor
 * builds four statement adapters once, and the write methods hand an entity array to one of them
 * inside a read-write transaction. The read methods prepare a SELECT, find column positions by
 * name and build a new object from each result row. Every method except getRequiredConverters is a
 * suspending call that runs its work through DBUtil.performSuspending on the shared __db, and the
 * uuid column is the value that the delete, update and lookup statements match on.
 */
package com.quavorio.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the PartyBoxSecondaryInfoCacheDao contract; it holds no row data itself, so a single
 * instance can serve every caller of the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PartyBoxSecondaryInfoCacheDao_Impl implements PartyBoxSecondaryInfoCacheDao {
  // The database that every statement runs against; each method borrows a connection from it
  // through DBUtil.performSuspending and never keeps one between calls.
  private final RoomDatabase __db;

  // Insert adapter whose SQL uses OR ABORT, so a row that breaks a table constraint stops the
  // statement with an error instead of touching the existing row.
  private final EntityInsertAdapter<PartyBoxSecondaryInfoCache> __insertAdapterOfPartyBoxSecondaryInfoCache;

  // Second insert adapter with the same bindings but OR REPLACE conflict handling; insertOrUpdate
  // uses it, while insert uses the OR ABORT one above.
  private final EntityInsertAdapter<PartyBoxSecondaryInfoCache> __insertAdapterOfPartyBoxSecondaryInfoCache_1;

  // Delete adapter that binds only uuid, so any other field of the passed entity is ignored when
  // choosing the row to remove.
  private final EntityDeleteOrUpdateAdapter<PartyBoxSecondaryInfoCache> __deleteAdapterOfPartyBoxSecondaryInfoCache;

  // Update adapter that rewrites all fifteen columns of the row whose uuid equals the entity's
  // uuid.
  private final EntityDeleteOrUpdateAdapter<PartyBoxSecondaryInfoCache> __updateAdapterOfPartyBoxSecondaryInfoCache;

  // Needs a non-null RoomDatabase; the adapters only hold SQL and binding logic, and no statement
  // runs until one of the methods below is called.
  public PartyBoxSecondaryInfoCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind order here must match the column list in createQuery exactly, because SQLite
    // parameters are matched by their 1-based position and not by column name.
    this.__insertAdapterOfPartyBoxSecondaryInfoCache = new EntityInsertAdapter<PartyBoxSecondaryInfoCache>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PartyBoxSecondaryInfoCache entity) {
        // Each nullable field is bound as SQL NULL when it is null, because bindText and bindLong
        // take a value and could not represent its absence.
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
        if (entity.getCharging() == null) {
          statement.bindNull(2);
        } else {
          // The Integer is unboxed and widened to long for bindLong; the read path later narrows
          // it back to int.
          statement.bindLong(2, entity.getCharging());
        }
        if (entity.getBatteryLv() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBatteryLv());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers treat any nonzero value as true.
        final int _tmp = entity.isAcWithoutBattery() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getMacAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMacAddress());
        }
        if (entity.getColorID() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getColorID());
        }
        if (entity.getPid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getPid());
        }
        if (entity.getSerialNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSerialNumber());
        }
        if (entity.getFirmwareVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getFirmwareVersion());
        }
        if (entity.getDeviceName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDeviceName());
        }
        if (entity.getAudioChannel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getAudioChannel());
        }
        if (entity.getGroupIdentifier() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getGroupIdentifier());
        }
        if (entity.getStereoGroupName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getStereoGroupName());
        }
        if (entity.getRoleValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getRoleValue());
        }
        // Bound with no null check, unlike the Integer fields, so encrypted is always written as a
        // number and never as NULL.
        statement.bindLong(15, entity.getEncrypted());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Fifteen placeholders, one for each listed column in the same order as the bind calls
        // above; adding a column means changing both the list and bind in step.
        return "INSERT OR ABORT INTO `table_partybox_secondary_info_cache` (`uuid`,`charging`,`battery_lv`,`is_ac_without_battery`,`mac_address`,`color_id`,`pid`,`serial_number`,`firmware_version`,`device_name`,`audio_channel`,`group_identifier`,`stereo_group_name`,`role_value`,`encrypted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Same bindings as the first insert adapter; only the conflict clause in createQuery differs.
    this.__insertAdapterOfPartyBoxSecondaryInfoCache_1 = new EntityInsertAdapter<PartyBoxSecondaryInfoCache>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PartyBoxSecondaryInfoCache entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
        if (entity.getCharging() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCharging());
        }
        if (entity.getBatteryLv() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBatteryLv());
        }
        final int _tmp = entity.isAcWithoutBattery() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getMacAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMacAddress());
        }
        if (entity.getColorID() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getColorID());
        }
        if (entity.getPid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getPid());
        }
        if (entity.getSerialNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSerialNumber());
        }
        if (entity.getFirmwareVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getFirmwareVersion());
        }
        if (entity.getDeviceName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDeviceName());
        }
        if (entity.getAudioChannel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getAudioChannel());
        }
        if (entity.getGroupIdentifier() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getGroupIdentifier());
        }
        if (entity.getStereoGroupName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getStereoGroupName());
        }
        if (entity.getRoleValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getRoleValue());
        }
        statement.bindLong(15, entity.getEncrypted());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row that the new row collides with on a
        // unique or primary key constraint and then inserts. For example, an existing row with
        // battery_lv 50 and a new entity with the same key and battery_lv 80 leave one row holding
        // 80.
        return "INSERT OR REPLACE INTO `table_partybox_secondary_info_cache` (`uuid`,`charging`,`battery_lv`,`is_ac_without_battery`,`mac_address`,`color_id`,`pid`,`serial_number`,`firmware_version`,`device_name`,`audio_channel`,`group_identifier`,`stereo_group_name`,`role_value`,`encrypted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfPartyBoxSecondaryInfoCache = new EntityDeleteOrUpdateAdapter<PartyBoxSecondaryInfoCache>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PartyBoxSecondaryInfoCache entity) {
        // A null uuid is bound as NULL, and since uuid = NULL is never true in SQL, such an entity
        // deletes no row.
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Matches on uuid alone, so the one bound parameter is the whole of the row's identity for
        // a delete.
        return "DELETE FROM `table_partybox_secondary_info_cache` WHERE `uuid` = ?";
      }
    };
    this.__updateAdapterOfPartyBoxSecondaryInfoCache = new EntityDeleteOrUpdateAdapter<PartyBoxSecondaryInfoCache>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PartyBoxSecondaryInfoCache entity) {
        // Parameters 1 to 15 feed the SET list in the same column order as the insert adapters.
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
        if (entity.getCharging() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCharging());
        }
        if (entity.getBatteryLv() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBatteryLv());
        }
        final int _tmp = entity.isAcWithoutBattery() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getMacAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getMacAddress());
        }
        if (entity.getColorID() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getColorID());
        }
        if (entity.getPid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getPid());
        }
        if (entity.getSerialNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSerialNumber());
        }
        if (entity.getFirmwareVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getFirmwareVersion());
        }
        if (entity.getDeviceName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDeviceName());
        }
        if (entity.getAudioChannel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getAudioChannel());
        }
        if (entity.getGroupIdentifier() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getGroupIdentifier());
        }
        if (entity.getStereoGroupName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getStereoGroupName());
        }
        if (entity.getRoleValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getRoleValue());
        }
        // After the fifteenth SET value, one more parameter is needed for the WHERE clause.
        statement.bindLong(15, entity.getEncrypted());
        // Parameter 16 binds the same uuid again for the WHERE clause, so the uuid set in position
        // 1 equals the one matched and the key of a row never changes through update; a null uuid
        // matches no row.
        if (entity.getUuid() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getUuid());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict on any rewritten column end the statement with an
        // error; with the enclosing transaction the error reaches the caller.
        return "UPDATE OR ABORT `table_partybox_secondary_info_cache` SET `uuid` = ?,`charging` = ?,`battery_lv` = ?,`is_ac_without_battery` = ?,`mac_address` = ?,`color_id` = ?,`pid` = ?,`serial_number` = ?,`firmware_version` = ?,`device_name` = ?,`audio_channel` = ?,`group_identifier` = ?,`stereo_group_name` = ?,`role_value` = ?,`encrypted` = ? WHERE `uuid` = ?";
      }
    };
  }

  // Returns Object because it is a Kotlin suspend function seen from Java: the result is Unit when
  // it finishes at once, or the coroutine suspension marker while the work is pending.
  @Override
  public Object insert(final PartyBoxSecondaryInfoCache[] caches,
      final Continuation<? super Unit> $completion) {
    // Rejects a null array before any database work is scheduled, so the failure is raised in the
    // caller rather than inside the transaction.
    if (caches == null) throw new NullPointerException();
    // The flags are isReadOnly false and inTransaction true, so all rows of the array are written
    // in one transaction and an exception midway undoes the rows written earlier in the same call.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The adapter runs its INSERT OR ABORT once per array element; an empty array runs no
      // statement and still completes with Unit.
      __insertAdapterOfPartyBoxSecondaryInfoCache.insert(_connection, caches);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Inserts new rows and overwrites conflicting ones through the OR REPLACE adapter; the rules for
  // suspension and the null check match insert.
  @Override
  public Object insertOrUpdate(final PartyBoxSecondaryInfoCache[] caches,
      final Continuation<? super Unit> $completion) {
    if (caches == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Each element is bound and executed in array order, so when two elements collide on the
      // same key the later one is the row that remains.
      __insertAdapterOfPartyBoxSecondaryInfoCache_1.insert(_connection, caches);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Removes the rows whose uuid matches each given entity; entities with no matching row are
  // skipped without error.
  @Override
  public Object delete(final PartyBoxSecondaryInfoCache[] caches,
      final Continuation<? super Unit> $completion) {
    if (caches == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handleMultiple runs the DELETE once per element and sums the affected row counts, but that
      // count is dropped here and only Unit is returned.
      __deleteAdapterOfPartyBoxSecondaryInfoCache.handleMultiple(_connection, caches);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Rewrites existing rows matched by uuid; an entity whose uuid has no row changes nothing and
  // adds no row, unlike insertOrUpdate.
  @Override
  public Object update(final PartyBoxSecondaryInfoCache[] caches,
      final Continuation<? super Unit> $completion) {
    if (caches == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // All updates share one transaction, so a constraint error on a later element also rolls
      // back the updates made for earlier elements.
      __updateAdapterOfPartyBoxSecondaryInfoCache.handleMultiple(_connection, caches);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Reads every row of the table; with no ORDER BY the list order is whatever SQLite returns, and
  // an empty table yields an empty list rather than null.
  @Override
  public Object getAll(
      final Continuation<? super List<PartyBoxSecondaryInfoCache>> $completion) {
    final String _sql = "SELECT * FROM table_partybox_secondary_info_cache";
    // The flags are isReadOnly true and inTransaction false, so the SELECT runs on a read
    // connection without opening a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the row loop, because SELECT * fixes
        // no column order; a missing column throws instead of reading the wrong slot.
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfCharging = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "charging");
        final int _columnIndexOfBatteryLv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "battery_lv");
        final int _columnIndexOfIsAcWithoutBattery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_ac_without_battery");
        final int _columnIndexOfMacAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mac_address");
        final int _columnIndexOfColorID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color_id");
        final int _columnIndexOfPid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pid");
        final int _columnIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_number");
        final int _columnIndexOfFirmwareVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmware_version");
        final int _columnIndexOfDeviceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_name");
        final int _columnIndexOfAudioChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audio_channel");
        final int _columnIndexOfGroupIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_identifier");
        final int _columnIndexOfStereoGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stereo_group_name");
        final int _columnIndexOfRoleValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role_value");
        final int _columnIndexOfEncrypted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encrypted");
        // The list is created before stepping, so it is returned empty when step finds no first
        // row.
        final List<PartyBoxSecondaryInfoCache> _result = new ArrayList<PartyBoxSecondaryInfoCache>();
        // Each step moves to the next result row and returns false after the last one, which ends
        // the loop.
        while (_stmt.step()) {
          final PartyBoxSecondaryInfoCache _item;
          final String _tmpUuid;
          // isNull is checked first because getText and getLong cannot report a missing value;
          // without the check a NULL would come back as a value instead of Java null.
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final Integer _tmpCharging;
          if (_stmt.isNull(_columnIndexOfCharging)) {
            _tmpCharging = null;
          } else {
            // The stored long is narrowed to int with a plain cast, which keeps only the low 32
            // bits; for example a stored 4294967297 reads back as 1.
            _tmpCharging = (int) (_stmt.getLong(_columnIndexOfCharging));
          }
          final Integer _tmpBatteryLv;
          if (_stmt.isNull(_columnIndexOfBatteryLv)) {
            _tmpBatteryLv = null;
          } else {
            _tmpBatteryLv = (int) (_stmt.getLong(_columnIndexOfBatteryLv));
          }
          final boolean _tmpIsAcWithoutBattery;
          final int _tmp;
          // No isNull check is made here, so a NULL in this column reads as 0 through getLong and
          // becomes false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAcWithoutBattery));
          // Any nonzero value counts as true, so a stored 2 or -1 also becomes true.
          _tmpIsAcWithoutBattery = _tmp != 0;
          final String _tmpMacAddress;
          if (_stmt.isNull(_columnIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress);
          }
          final String _tmpColorID;
          if (_stmt.isNull(_columnIndexOfColorID)) {
            _tmpColorID = null;
          } else {
            _tmpColorID = _stmt.getText(_columnIndexOfColorID);
          }
          final String _tmpPid;
          if (_stmt.isNull(_columnIndexOfPid)) {
            _tmpPid = null;
          } else {
            _tmpPid = _stmt.getText(_columnIndexOfPid);
          }
          final String _tmpSerialNumber;
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber);
          }
          final String _tmpFirmwareVersion;
          if (_stmt.isNull(_columnIndexOfFirmwareVersion)) {
            _tmpFirmwareVersion = null;
          } else {
            _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion);
          }
          final String _tmpDeviceName;
          if (_stmt.isNull(_columnIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName);
          }
          final String _tmpAudioChannel;
          if (_stmt.isNull(_columnIndexOfAudioChannel)) {
            _tmpAudioChannel = null;
          } else {
            _tmpAudioChannel = _stmt.getText(_columnIndexOfAudioChannel);
          }
          final String _tmpGroupIdentifier;
          if (_stmt.isNull(_columnIndexOfGroupIdentifier)) {
            _tmpGroupIdentifier = null;
          } else {
            _tmpGroupIdentifier = _stmt.getText(_columnIndexOfGroupIdentifier);
          }
          final String _tmpStereoGroupName;
          if (_stmt.isNull(_columnIndexOfStereoGroupName)) {
            _tmpStereoGroupName = null;
          } else {
            _tmpStereoGroupName = _stmt.getText(_columnIndexOfStereoGroupName);
          }
          final Integer _tmpRoleValue;
          if (_stmt.isNull(_columnIndexOfRoleValue)) {
            _tmpRoleValue = null;
          } else {
            _tmpRoleValue = (int) (_stmt.getLong(_columnIndexOfRoleValue));
          }
          final int _tmpEncrypted;
          // Read without a null check like the flag above, so a NULL encrypted value turns into 0.
          _tmpEncrypted = (int) (_stmt.getLong(_columnIndexOfEncrypted));
          // The constructor arguments follow the same fifteen-column order as the INSERT column
          // list; a reordered field list would need this call changed to match.
          _item = new PartyBoxSecondaryInfoCache(_tmpUuid,_tmpCharging,_tmpBatteryLv,_tmpIsAcWithoutBattery,_tmpMacAddress,_tmpColorID,_tmpPid,_tmpSerialNumber,_tmpFirmwareVersion,_tmpDeviceName,_tmpAudioChannel,_tmpGroupIdentifier,_tmpStereoGroupName,_tmpRoleValue,_tmpEncrypted);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally so that a throwing column lookup or row conversion
        // does not leave it open on the connection.
        _stmt.close();
      }
    }, $completion);
  }

  // Returns the row with the given uuid, or null when none exists; if several rows share the uuid,
  // only the first one stepped to is returned.
  @Override
  public Object getByUUID(final String inUUID, final Continuation<? super PartyBoxSecondaryInfoCache> $completion) {
    // The == here is SQLite's equality operator, the same as =, and matches text exactly, with
    // case and spaces counted.
    final String _sql = "SELECT * FROM table_partybox_secondary_info_cache WHERE uuid == ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null inUUID is bound as NULL; because NULL == NULL is not true in SQL, such a lookup
        // finds no row and the method returns null.
        if (inUUID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, inUUID);
        }
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfCharging = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "charging");
        final int _columnIndexOfBatteryLv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "battery_lv");
        final int _columnIndexOfIsAcWithoutBattery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_ac_without_battery");
        final int _columnIndexOfMacAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mac_address");
        final int _columnIndexOfColorID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color_id");
        final int _columnIndexOfPid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pid");
        final int _columnIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_number");
        final int _columnIndexOfFirmwareVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmware_version");
        final int _columnIndexOfDeviceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_name");
        final int _columnIndexOfAudioChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audio_channel");
        final int _columnIndexOfGroupIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_identifier");
        final int _columnIndexOfStereoGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stereo_group_name");
        final int _columnIndexOfRoleValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role_value");
        final int _columnIndexOfEncrypted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encrypted");
        final PartyBoxSecondaryInfoCache _result;
        // A single step replaces the loop used by getAll, so later matching rows are never read.
        if (_stmt.step()) {
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final Integer _tmpCharging;
          if (_stmt.isNull(_columnIndexOfCharging)) {
            _tmpCharging = null;
          } else {
            _tmpCharging = (int) (_stmt.getLong(_columnIndexOfCharging));
          }
          final Integer _tmpBatteryLv;
          if (_stmt.isNull(_columnIndexOfBatteryLv)) {
            _tmpBatteryLv = null;
          } else {
            _tmpBatteryLv = (int) (_stmt.getLong(_columnIndexOfBatteryLv));
          }
          final boolean _tmpIsAcWithoutBattery;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAcWithoutBattery));
          _tmpIsAcWithoutBattery = _tmp != 0;
          final String _tmpMacAddress;
          if (_stmt.isNull(_columnIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress);
          }
          final String _tmpColorID;
          if (_stmt.isNull(_columnIndexOfColorID)) {
            _tmpColorID = null;
          } else {
            _tmpColorID = _stmt.getText(_columnIndexOfColorID);
          }
          final String _tmpPid;
          if (_stmt.isNull(_columnIndexOfPid)) {
            _tmpPid = null;
          } else {
            _tmpPid = _stmt.getText(_columnIndexOfPid);
          }
          final String _tmpSerialNumber;
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber);
          }
          final String _tmpFirmwareVersion;
          if (_stmt.isNull(_columnIndexOfFirmwareVersion)) {
            _tmpFirmwareVersion = null;
          } else {
            _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion);
          }
          final String _tmpDeviceName;
          if (_stmt.isNull(_columnIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName);
          }
          final String _tmpAudioChannel;
          if (_stmt.isNull(_columnIndexOfAudioChannel)) {
            _tmpAudioChannel = null;
          } else {
            _tmpAudioChannel = _stmt.getText(_columnIndexOfAudioChannel);
          }
          final String _tmpGroupIdentifier;
          if (_stmt.isNull(_columnIndexOfGroupIdentifier)) {
            _tmpGroupIdentifier = null;
          } else {
            _tmpGroupIdentifier = _stmt.getText(_columnIndexOfGroupIdentifier);
          }
          final String _tmpStereoGroupName;
          if (_stmt.isNull(_columnIndexOfStereoGroupName)) {
            _tmpStereoGroupName = null;
          } else {
            _tmpStereoGroupName = _stmt.getText(_columnIndexOfStereoGroupName);
          }
          final Integer _tmpRoleValue;
          if (_stmt.isNull(_columnIndexOfRoleValue)) {
            _tmpRoleValue = null;
          } else {
            _tmpRoleValue = (int) (_stmt.getLong(_columnIndexOfRoleValue));
          }
          final int _tmpEncrypted;
          _tmpEncrypted = (int) (_stmt.getLong(_columnIndexOfEncrypted));
          _result = new PartyBoxSecondaryInfoCache(_tmpUuid,_tmpCharging,_tmpBatteryLv,_tmpIsAcWithoutBattery,_tmpMacAddress,_tmpColorID,_tmpPid,_tmpSerialNumber,_tmpFirmwareVersion,_tmpDeviceName,_tmpAudioChannel,_tmpGroupIdentifier,_tmpStereoGroupName,_tmpRoleValue,_tmpEncrypted);
        } else {
          // Reached when step finds no row, which is how a missing uuid becomes a null result
          // instead of an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns the rows whose uuid is in the given array, built as one IN query instead of one query
  // per uuid.
  @Override
  public Object getByUUIDs(final String[] uuids,
      final Continuation<? super List<PartyBoxSecondaryInfoCache>> $completion) {
    // The SQL text depends on the array length, so it is built for each call rather than held as a
    // constant like the other queries.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM table_partybox_secondary_info_cache WHERE uuid IN (");
    // Reading length throws NullPointerException for a null array, before any database work is
    // scheduled.
    final int _inputSize = uuids.length;
    // Appends one ? per element joined by commas, for example "?,?,?" for three uuids; with zero
    // uuids nothing is appended and SQLite's empty IN list matches no row, giving an empty result.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Parameters are bound in array order starting at 1, matching the placeholders counted
        // from the same length; a very large array can pass SQLite's limit on parameters in one
        // statement.
        for (String _item : uuids) {
          // A null element binds NULL, which IN never matches, so it adds no row; duplicate uuids
          // in the array still return each matching row once.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfCharging = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "charging");
        final int _columnIndexOfBatteryLv = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "battery_lv");
        final int _columnIndexOfIsAcWithoutBattery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_ac_without_battery");
        final int _columnIndexOfMacAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mac_address");
        final int _columnIndexOfColorID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color_id");
        final int _columnIndexOfPid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pid");
        final int _columnIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_number");
        final int _columnIndexOfFirmwareVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmware_version");
        final int _columnIndexOfDeviceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_name");
        final int _columnIndexOfAudioChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audio_channel");
        final int _columnIndexOfGroupIdentifier = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_identifier");
        final int _columnIndexOfStereoGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stereo_group_name");
        final int _columnIndexOfRoleValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role_value");
        final int _columnIndexOfEncrypted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encrypted");
        // The result list may be shorter than the input array, and its order follows SQLite's row
        // order, not the order of uuids.
        final List<PartyBoxSecondaryInfoCache> _result = new ArrayList<PartyBoxSecondaryInfoCache>();
        while (_stmt.step()) {
          // Named _item_1 because _item is already the loop variable of the binding loop above in
          // the same lambda.
          final PartyBoxSecondaryInfoCache _item_1;
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final Integer _tmpCharging;
          if (_stmt.isNull(_columnIndexOfCharging)) {
            _tmpCharging = null;
          } else {
            _tmpCharging = (int) (_stmt.getLong(_columnIndexOfCharging));
          }
          final Integer _tmpBatteryLv;
          if (_stmt.isNull(_columnIndexOfBatteryLv)) {
            _tmpBatteryLv = null;
          } else {
            _tmpBatteryLv = (int) (_stmt.getLong(_columnIndexOfBatteryLv));
          }
          final boolean _tmpIsAcWithoutBattery;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAcWithoutBattery));
          _tmpIsAcWithoutBattery = _tmp != 0;
          final String _tmpMacAddress;
          if (_stmt.isNull(_columnIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress);
          }
          final String _tmpColorID;
          if (_stmt.isNull(_columnIndexOfColorID)) {
            _tmpColorID = null;
          } else {
            _tmpColorID = _stmt.getText(_columnIndexOfColorID);
          }
          final String _tmpPid;
          if (_stmt.isNull(_columnIndexOfPid)) {
            _tmpPid = null;
          } else {
            _tmpPid = _stmt.getText(_columnIndexOfPid);
          }
          final String _tmpSerialNumber;
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber);
          }
          final String _tmpFirmwareVersion;
          if (_stmt.isNull(_columnIndexOfFirmwareVersion)) {
            _tmpFirmwareVersion = null;
          } else {
            _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion);
          }
          final String _tmpDeviceName;
          if (_stmt.isNull(_columnIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName);
          }
          final String _tmpAudioChannel;
          if (_stmt.isNull(_columnIndexOfAudioChannel)) {
            _tmpAudioChannel = null;
          } else {
            _tmpAudioChannel = _stmt.getText(_columnIndexOfAudioChannel);
          }
          final String _tmpGroupIdentifier;
          if (_stmt.isNull(_columnIndexOfGroupIdentifier)) {
            _tmpGroupIdentifier = null;
          } else {
            _tmpGroupIdentifier = _stmt.getText(_columnIndexOfGroupIdentifier);
          }
          final String _tmpStereoGroupName;
          if (_stmt.isNull(_columnIndexOfStereoGroupName)) {
            _tmpStereoGroupName = null;
          } else {
            _tmpStereoGroupName = _stmt.getText(_columnIndexOfStereoGroupName);
          }
          final Integer _tmpRoleValue;
          if (_stmt.isNull(_columnIndexOfRoleValue)) {
            _tmpRoleValue = null;
          } else {
            _tmpRoleValue = (int) (_stmt.getLong(_columnIndexOfRoleValue));
          }
          final int _tmpEncrypted;
          _tmpEncrypted = (int) (_stmt.getLong(_columnIndexOfEncrypted));
          // Built from the same fifteen values and in the same order as the getAll and getByUUID
          // readers, so all three readers give identical objects for the same row.
          _item_1 = new PartyBoxSecondaryInfoCache(_tmpUuid,_tmpCharging,_tmpBatteryLv,_tmpIsAcWithoutBattery,_tmpMacAddress,_tmpColorID,_tmpPid,_tmpSerialNumber,_tmpFirmwareVersion,_tmpDeviceName,_tmpAudioChannel,_tmpGroupIdentifier,_tmpStereoGroupName,_tmpRoleValue,_tmpEncrypted);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes every row of the table in one statement, inside a write transaction like the other
  // write methods.
  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    // A DELETE with no WHERE clause removes all rows; the table itself and its schema stay in
    // place.
    final String _sql = "DELETE FROM table_partybox_secondary_info_cache";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE to completion; its boolean result is ignored since the
        // statement returns no rows.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list because every column maps to a String, Integer, int or boolean handled
  // directly above, so no type converter class is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
