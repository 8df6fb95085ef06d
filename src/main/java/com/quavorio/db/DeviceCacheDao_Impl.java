/*
 * Maps DeviceCache objects to rows of the SQLite table table_device_cache and back, implementing
 * the DeviceCacheDao interface on top of Room. The constructor builds four statement adapters:
 * three copy the same 17 entity properties into numbered placeholders in one fixed column order,
 * and the delete adapter binds the uuid alone. The four write methods hand whole arrays to those
 * adapters, while the three read methods prepare their own SELECT and rebuild each object column
 * by column. Every method goes through DBUtil.performSuspending on the one shared RoomDatabase.
 * Writes ask for a writable connection inside a transaction, and reads ask for a read-only
 * connection with no transaction.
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
 * Kotlin suspend functions seen from Java, so each public DAO method takes a Continuation and
 * returns Object: either the real result or the coroutine suspension marker. The caller resumes
 * with the value later.
 */
@SuppressWarnings("unchecked")
public final class DeviceCacheDao_Impl implements DeviceCacheDao {
   /**
    * Database that every method passes to DBUtil.performSuspending; it supplies the connection
    * that the statement adapters and prepared statements run on.
    */
   private final RoomDatabase __db;

   /**
    * Plain insert adapter used by insert(); its SQL uses OR ABORT, so a row that breaks a table
    * constraint raises an error instead of being skipped or replaced.
    */
   private final EntityInsertAdapter<DeviceCache> __insertAdapterOfDeviceCache;

   /**
    * Insert adapter used by insertOrUpdate(). Its bind code matches the plain one, and only the
    * conflict clause in its SQL differs (OR REPLACE).
    */
   private final EntityInsertAdapter<DeviceCache> __insertAdapterOfDeviceCache_1;

   /**
    * Delete adapter that binds only the uuid. A row is removed only when its uuid equals the
    * entity's uuid.
    */
   private final EntityDeleteOrUpdateAdapter<DeviceCache> __deleteAdapterOfDeviceCache;

   /**
    * Update adapter that rewrites all 17 columns of the row whose uuid matches the entity. It
    * binds 18 values because the uuid appears in both the SET list and the WHERE clause.
    */
   private final EntityDeleteOrUpdateAdapter<DeviceCache> __updateAdapterOfDeviceCache;

   /**
    * Only stores the database and builds the adapters; no SQL runs here. Each adapter prepares its
    * statement later, on the connection passed in at call time.
    */
   public DeviceCacheDao_Impl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      // Placeholder numbers in bind() must match the column order in createQuery(): 1 is uuid, 2
      // is need_auth, and so on through 17 for encrypted. Reordering either one without the other
      // writes values into the wrong columns with no error.
      this.__insertAdapterOfDeviceCache = new EntityInsertAdapter<DeviceCache>() {
         @Override
         protected void bind(@NonNull final SQLiteStatement statement,
                 @NonNull final DeviceCache entity) {
            // Nullable text properties get an explicit bindNull because bindText takes a non-null
            // String. A null uuid is stored as SQL NULL, not as an empty string.
            if (entity.getUuid() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getUuid());
            }
            // The boolean hadAuthed is stored in the need_auth column as 1 or 0. Readers turn any
            // nonzero value back into true.
            statement.bindLong(2, entity.getHadAuthed() ? 1L : 0L);
            if (entity.getPid() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getPid());
            }
            if (entity.getCid() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getCid());
            }
            if (entity.getSerialNumber() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getSerialNumber());
            }
            if (entity.getDeviceName() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getDeviceName());
            }
            if (entity.getDiagnosisReportId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getDiagnosisReportId());
            }
            if (entity.getESSID() == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.getESSID());
            }
            // Nullable integer properties such as groupRole are unboxed for bindLong only after
            // the null check. Unboxing a null Integer would throw NullPointerException.
            if (entity.getGroupRole() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, entity.getGroupRole());
            }
            if (entity.getGroupId() == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, entity.getGroupId());
            }
            if (entity.getWlan0Mac() == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, entity.getWlan0Mac());
            }
            if (entity.getOneOsVer() == null) {
               statement.bindNull(12);
            } else {
               statement.bindText(12, entity.getOneOsVer());
            }
            if (entity.getFirmwareVer() == null) {
               statement.bindNull(13);
            } else {
               statement.bindText(13, entity.getFirmwareVer());
            }
            if (entity.getProductLine() == null) {
               statement.bindNull(14);
            } else {
               statement.bindLong(14, entity.getProductLine());
            }
            if (entity.getPlaybackDuration() == null) {
               statement.bindNull(15);
            } else {
               statement.bindLong(15, entity.getPlaybackDuration());
            }
            if (entity.getGroupName() == null) {
               statement.bindNull(16);
            } else {
               statement.bindText(16, entity.getGroupName());
            }
            // encrypted is bound with no null check, so the getter yields a primitive int here.
            // The column always receives a number.
            statement.bindLong(17, entity.getEncrypted());
         }

         @Override
         @NonNull
         protected String createQuery() {
            // INSERT OR ABORT stops the current statement on a constraint conflict and throws.
            // Inside the write transaction set up by insert(), that error also leaves the earlier
            // rows of the same array uncommitted.
            return "INSERT OR ABORT INTO `table_device_cache` (`uuid`,`need_auth`,`pid`,`cid`,`serial_number`,`device_name`,`diagnosis_report_id`,`e_ssid`,`group_role`,`group_id`,`wlan0Mac`,`one_os_ver`,`firmware_ver`,`product_line`,`playback_duration`,`group_name`,`encrypted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // Same 17 bindings in the same order as the plain insert adapter. Keep both in step when a
      // column is added or renamed.
      this.__insertAdapterOfDeviceCache_1 = new EntityInsertAdapter<DeviceCache>() {
         @Override
         protected void bind(@NonNull final SQLiteStatement statement,
                 @NonNull final DeviceCache entity) {
            if (entity.getUuid() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getUuid());
            }
            statement.bindLong(2, entity.getHadAuthed() ? 1L : 0L);
            if (entity.getPid() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getPid());
            }
            if (entity.getCid() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getCid());
            }
            if (entity.getSerialNumber() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getSerialNumber());
            }
            if (entity.getDeviceName() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getDeviceName());
            }
            if (entity.getDiagnosisReportId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getDiagnosisReportId());
            }
            if (entity.getESSID() == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.getESSID());
            }
            if (entity.getGroupRole() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, entity.getGroupRole());
            }
            if (entity.getGroupId() == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, entity.getGroupId());
            }
            if (entity.getWlan0Mac() == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, entity.getWlan0Mac());
            }
            if (entity.getOneOsVer() == null) {
               statement.bindNull(12);
            } else {
               statement.bindText(12, entity.getOneOsVer());
            }
            if (entity.getFirmwareVer() == null) {
               statement.bindNull(13);
            } else {
               statement.bindText(13, entity.getFirmwareVer());
            }
            if (entity.getProductLine() == null) {
               statement.bindNull(14);
            } else {
               statement.bindLong(14, entity.getProductLine());
            }
            if (entity.getPlaybackDuration() == null) {
               statement.bindNull(15);
            } else {
               statement.bindLong(15, entity.getPlaybackDuration());
            }
            if (entity.getGroupName() == null) {
               statement.bindNull(16);
            } else {
               statement.bindText(16, entity.getGroupName());
            }
            statement.bindLong(17, entity.getEncrypted());
         }

         @Override
         @NonNull
         protected String createQuery() {
            // INSERT OR REPLACE removes any existing row that conflicts on a unique or primary-key
            // column and then inserts the new values. Columns left null in the entity therefore
            // become NULL rather than keeping their old values.
            return "INSERT OR REPLACE INTO `table_device_cache` (`uuid`,`need_auth`,`pid`,`cid`,`serial_number`,`device_name`,`diagnosis_report_id`,`e_ssid`,`group_role`,`group_id`,`wlan0Mac`,`one_os_ver`,`firmware_ver`,`product_line`,`playback_duration`,`group_name`,`encrypted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // Binds just placeholder 1. An entity whose uuid is null matches no row, because uuid = NULL
      // is never true in SQL.
      this.__deleteAdapterOfDeviceCache = new EntityDeleteOrUpdateAdapter<DeviceCache>() {
         @Override
         protected void bind(@NonNull final SQLiteStatement statement,
                 @NonNull final DeviceCache entity) {
            if (entity.getUuid() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getUuid());
            }
         }

         @Override
         @NonNull
         protected String createQuery() {
            return "DELETE FROM `table_device_cache` WHERE `uuid` = ?";
         }
      };
      // Placeholders 1 to 17 fill the SET list in the same order as the inserts, and placeholder
      // 18 fills the WHERE key.
      this.__updateAdapterOfDeviceCache = new EntityDeleteOrUpdateAdapter<DeviceCache>() {
         @Override
         protected void bind(@NonNull final SQLiteStatement statement,
                 @NonNull final DeviceCache entity) {
            if (entity.getUuid() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getUuid());
            }
            statement.bindLong(2, entity.getHadAuthed() ? 1L : 0L);
            if (entity.getPid() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getPid());
            }
            if (entity.getCid() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getCid());
            }
            if (entity.getSerialNumber() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getSerialNumber());
            }
            if (entity.getDeviceName() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getDeviceName());
            }
            if (entity.getDiagnosisReportId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getDiagnosisReportId());
            }
            if (entity.getESSID() == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.getESSID());
            }
            if (entity.getGroupRole() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, entity.getGroupRole());
            }
            if (entity.getGroupId() == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, entity.getGroupId());
            }
            if (entity.getWlan0Mac() == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, entity.getWlan0Mac());
            }
            if (entity.getOneOsVer() == null) {
               statement.bindNull(12);
            } else {
               statement.bindText(12, entity.getOneOsVer());
            }
            if (entity.getFirmwareVer() == null) {
               statement.bindNull(13);
            } else {
               statement.bindText(13, entity.getFirmwareVer());
            }
            if (entity.getProductLine() == null) {
               statement.bindNull(14);
            } else {
               statement.bindLong(14, entity.getProductLine());
            }
            if (entity.getPlaybackDuration() == null) {
               statement.bindNull(15);
            } else {
               statement.bindLong(15, entity.getPlaybackDuration());
            }
            if (entity.getGroupName() == null) {
               statement.bindNull(16);
            } else {
               statement.bindText(16, entity.getGroupName());
            }
            statement.bindLong(17, entity.getEncrypted());
            // The uuid is bound a second time for WHERE uuid = ?. Because the SET list writes the
            // same value back, update() can never move a row to a new uuid. A null uuid updates
            // nothing.
            if (entity.getUuid() == null) {
               statement.bindNull(18);
            } else {
               statement.bindText(18, entity.getUuid());
            }
         }

         @Override
         @NonNull
         protected String createQuery() {
            // OR ABORT makes a constraint violation throw. When no row has the given uuid, the
            // statement changes nothing and raises no error.
            return "UPDATE OR ABORT `table_device_cache` SET `uuid` = ?,`need_auth` = ?,`pid` = ?,`cid` = ?,`serial_number` = ?,`device_name` = ?,`diagnosis_report_id` = ?,`e_ssid` = ?,`group_role` = ?,`group_id` = ?,`wlan0Mac` = ?,`one_os_ver` = ?,`firmware_ver` = ?,`product_line` = ?,`playback_duration` = ?,`group_name` = ?,`encrypted` = ? WHERE `uuid` = ?";
         }
      };
   }

   /**
    * Inserts every element of obj in array order inside one write transaction. A conflicting
    * element throws, and the transaction does not commit, so none of the batch is kept. An empty
    * array runs no statement and completes with Unit.
    */
   @Override
   public Object insert(final DeviceCache[] obj,
           final Continuation<? super Unit> $completion) {
      // The flags false, true ask for a writable connection and a transaction, the same pair used
      // by every write method here.
      return DBUtil.performSuspending(__db, false, true, (_connection) -> {
         __insertAdapterOfDeviceCache.insert(_connection, obj);
         return Unit.INSTANCE;
      }, $completion);
   }

   /**
    * Upsert by conflict: each element is written with INSERT OR REPLACE, so an element whose key
    * already exists replaces the stored row as a whole. Nothing is merged field by field.
    */
   @Override
   public Object insertOrUpdate(final DeviceCache[] obj,
           final Continuation<? super Unit> $completion) {
      return DBUtil.performSuspending(__db, false, true, (_connection) -> {
         __insertAdapterOfDeviceCache_1.insert(_connection, obj);
         return Unit.INSTANCE;
      }, $completion);
   }

   /**
    * Deletes each element's row by uuid in one transaction. handleMultiple runs the bound
    * statement once per element. Elements with no matching row are ignored rather than reported.
    */
   @Override
   public Object delete(final DeviceCache[] obj,
           final Continuation<? super Unit> $completion) {
      return DBUtil.performSuspending(__db, false, true, (_connection) -> {
         __deleteAdapterOfDeviceCache.handleMultiple(_connection, obj);
         return Unit.INSTANCE;
      }, $completion);
   }

   /**
    * Overwrites each matching row with all of the element's fields in one transaction. Elements
    * whose uuid has no row are skipped silently, since handleMultiple's changed-row count is
    * discarded.
    */
   @Override
   public Object update(final DeviceCache[] obj,
           final Continuation<? super Unit> $completion) {
      return DBUtil.performSuspending(__db, false, true, (_connection) -> {
         __updateAdapterOfDeviceCache.handleMultiple(_connection, obj);
         return Unit.INSTANCE;
      }, $completion);
   }

   /**
    * Reads every row of table_device_cache into a new list. An empty table gives an empty list,
    * never null. The SQL has no ORDER BY, so the order of the list is whatever SQLite returns.
    */
   @Override
   public Object getAll(final Continuation<? super List<DeviceCache>> $completion) {
      final String _sql = "SELECT * FROM table_device_cache";
      // The flags true, false ask for a read-only connection without a transaction, the same pair
      // used by all three read methods.
      return DBUtil.performSuspending(__db, true, false, (_connection) -> {
         // The statement is prepared inside the lambda because it belongs to the connection handed
         // in there. The finally block closes it on every path.
         final SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            // Columns are located by name because SELECT * gives no fixed order. If the table
            // lacks one of these 17 columns, getColumnIndexOrThrow throws before any row is read.
            final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
            final int _columnIndexOfHadAuthed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "need_auth");
            final int _columnIndexOfPid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pid");
            final int _columnIndexOfCid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cid");
            final int _columnIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_number");
            final int _columnIndexOfDeviceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_name");
            final int _columnIndexOfDiagnosisReportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "diagnosis_report_id");
            final int _columnIndexOfESSID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "e_ssid");
            final int _columnIndexOfGroupRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_role");
            final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
            final int _columnIndexOfWlan0Mac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wlan0Mac");
            final int _columnIndexOfOneOsVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "one_os_ver");
            final int _columnIndexOfFirmwareVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmware_ver");
            final int _columnIndexOfProductLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_line");
            final int _columnIndexOfPlaybackDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playback_duration");
            final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_name");
            final int _columnIndexOfEncrypted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encrypted");
            final List<DeviceCache> _result = new ArrayList<DeviceCache>();
            // step() moves to the next row and returns false after the last one. Each pass
            // therefore builds exactly one DeviceCache from the current row.
            while (_stmt.step()) {
               final DeviceCache _item;
               final String _tmpUuid;
               if (_stmt.isNull(_columnIndexOfUuid)) {
                  _tmpUuid = null;
               } else {
                  _tmpUuid = _stmt.getText(_columnIndexOfUuid);
               }
               final boolean _tmpHadAuthed;
               final int _tmp;
               // need_auth is read without an isNull check. By SQLite rules a NULL reads back as
               // 0, and that turns into false. Any nonzero value, such as 2, gives true.
               _tmp = (int) (_stmt.getLong(_columnIndexOfHadAuthed));
               _tmpHadAuthed = _tmp != 0;
               final String _tmpPid;
               if (_stmt.isNull(_columnIndexOfPid)) {
                  _tmpPid = null;
               } else {
                  _tmpPid = _stmt.getText(_columnIndexOfPid);
               }
               final String _tmpCid;
               if (_stmt.isNull(_columnIndexOfCid)) {
                  _tmpCid = null;
               } else {
                  _tmpCid = _stmt.getText(_columnIndexOfCid);
               }
               final String _tmpSerialNumber;
               if (_stmt.isNull(_columnIndexOfSerialNumber)) {
                  _tmpSerialNumber = null;
               } else {
                  _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber);
               }
               final String _tmpDeviceName;
               if (_stmt.isNull(_columnIndexOfDeviceName)) {
                  _tmpDeviceName = null;
               } else {
                  _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName);
               }
               final String _tmpDiagnosisReportId;
               if (_stmt.isNull(_columnIndexOfDiagnosisReportId)) {
                  _tmpDiagnosisReportId = null;
               } else {
                  _tmpDiagnosisReportId = _stmt.getText(_columnIndexOfDiagnosisReportId);
               }
               final String _tmpESSID;
               if (_stmt.isNull(_columnIndexOfESSID)) {
                  _tmpESSID = null;
               } else {
                  _tmpESSID = _stmt.getText(_columnIndexOfESSID);
               }
               final Integer _tmpGroupRole;
               if (_stmt.isNull(_columnIndexOfGroupRole)) {
                  _tmpGroupRole = null;
               } else {
                  // Integer columns come back as long and are cast to int, keeping only the low 32
                  // bits. For example, a stored 4294967297 reads back as 1. The isNull check is
                  // what keeps a NULL as null instead of 0.
                  _tmpGroupRole = (int) (_stmt.getLong(_columnIndexOfGroupRole));
               }
               final String _tmpGroupId;
               if (_stmt.isNull(_columnIndexOfGroupId)) {
                  _tmpGroupId = null;
               } else {
                  _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
               }
               final String _tmpWlan0Mac;
               if (_stmt.isNull(_columnIndexOfWlan0Mac)) {
                  _tmpWlan0Mac = null;
               } else {
                  _tmpWlan0Mac = _stmt.getText(_columnIndexOfWlan0Mac);
               }
               final String _tmpOneOsVer;
               if (_stmt.isNull(_columnIndexOfOneOsVer)) {
                  _tmpOneOsVer = null;
               } else {
                  _tmpOneOsVer = _stmt.getText(_columnIndexOfOneOsVer);
               }
               final String _tmpFirmwareVer;
               if (_stmt.isNull(_columnIndexOfFirmwareVer)) {
                  _tmpFirmwareVer = null;
               } else {
                  _tmpFirmwareVer = _stmt.getText(_columnIndexOfFirmwareVer);
               }
               final Integer _tmpProductLine;
               if (_stmt.isNull(_columnIndexOfProductLine)) {
                  _tmpProductLine = null;
               } else {
                  _tmpProductLine = (int) (_stmt.getLong(_columnIndexOfProductLine));
               }
               final Integer _tmpPlaybackDuration;
               if (_stmt.isNull(_columnIndexOfPlaybackDuration)) {
                  _tmpPlaybackDuration = null;
               } else {
                  _tmpPlaybackDuration = (int) (_stmt.getLong(_columnIndexOfPlaybackDuration));
               }
               final String _tmpGroupName;
               if (_stmt.isNull(_columnIndexOfGroupName)) {
                  _tmpGroupName = null;
               } else {
                  _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
               }
               final int _tmpEncrypted;
               // encrypted has no null check, so a NULL here reads as 0, matching the
               // constructor's primitive int parameter.
               _tmpEncrypted = (int) (_stmt.getLong(_columnIndexOfEncrypted));
               // Constructor arguments follow the same order as the insert columns: uuid first and
               // encrypted last.
               _item = new DeviceCache(_tmpUuid,_tmpHadAuthed,_tmpPid,_tmpCid,_tmpSerialNumber,_tmpDeviceName,_tmpDiagnosisReportId,_tmpESSID,_tmpGroupRole,_tmpGroupId,_tmpWlan0Mac,_tmpOneOsVer,_tmpFirmwareVer,_tmpProductLine,_tmpPlaybackDuration,_tmpGroupName,_tmpEncrypted);
               _result.add(_item);
            }
            return _result;
         } finally {
            // Closing in finally frees the prepared statement even when a column lookup or a read
            // throws. The exception then still reaches the caller through performSuspending.
            _stmt.close();
         }
      }, $completion);
   }

   /**
    * Looks up one cached device by uuid and returns it, or null when no row matches. The lookup
    * goes through the same read-only path as getAll and decodes columns the same way.
    */
   @Override
   public Object getByUUID(final String inUUID,
           final Continuation<? super DeviceCache> $completion) {
      // The == in the SQL is SQLite's equality operator, the same as =.
      final String _sql = "SELECT * FROM table_device_cache WHERE uuid == ?";
      return DBUtil.performSuspending(__db, true, false, (_connection) -> {
         final SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            int _argIndex = 1;
            // Passing a null inUUID binds NULL, and uuid == NULL never matches. getByUUID(null)
            // therefore always completes with null, whatever the table holds.
            if (inUUID == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindText(_argIndex, inUUID);
            }
            final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
            final int _columnIndexOfHadAuthed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "need_auth");
            final int _columnIndexOfPid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pid");
            final int _columnIndexOfCid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cid");
            final int _columnIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_number");
            final int _columnIndexOfDeviceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_name");
            final int _columnIndexOfDiagnosisReportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "diagnosis_report_id");
            final int _columnIndexOfESSID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "e_ssid");
            final int _columnIndexOfGroupRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_role");
            final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
            final int _columnIndexOfWlan0Mac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wlan0Mac");
            final int _columnIndexOfOneOsVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "one_os_ver");
            final int _columnIndexOfFirmwareVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmware_ver");
            final int _columnIndexOfProductLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_line");
            final int _columnIndexOfPlaybackDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playback_duration");
            final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_name");
            final int _columnIndexOfEncrypted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encrypted");
            final DeviceCache _result;
            // Only the first result row is decoded. If several rows shared a uuid, the rest would
            // be ignored, and which one comes first is not defined without ORDER BY.
            if (_stmt.step()) {
               final String _tmpUuid;
               if (_stmt.isNull(_columnIndexOfUuid)) {
                  _tmpUuid = null;
               } else {
                  _tmpUuid = _stmt.getText(_columnIndexOfUuid);
               }
               final boolean _tmpHadAuthed;
               final int _tmp;
               _tmp = (int) (_stmt.getLong(_columnIndexOfHadAuthed));
               _tmpHadAuthed = _tmp != 0;
               final String _tmpPid;
               if (_stmt.isNull(_columnIndexOfPid)) {
                  _tmpPid = null;
               } else {
                  _tmpPid = _stmt.getText(_columnIndexOfPid);
               }
               final String _tmpCid;
               if (_stmt.isNull(_columnIndexOfCid)) {
                  _tmpCid = null;
               } else {
                  _tmpCid = _stmt.getText(_columnIndexOfCid);
               }
               final String _tmpSerialNumber;
               if (_stmt.isNull(_columnIndexOfSerialNumber)) {
                  _tmpSerialNumber = null;
               } else {
                  _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber);
               }
               final String _tmpDeviceName;
               if (_stmt.isNull(_columnIndexOfDeviceName)) {
                  _tmpDeviceName = null;
               } else {
                  _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName);
               }
               final String _tmpDiagnosisReportId;
               if (_stmt.isNull(_columnIndexOfDiagnosisReportId)) {
                  _tmpDiagnosisReportId = null;
               } else {
                  _tmpDiagnosisReportId = _stmt.getText(_columnIndexOfDiagnosisReportId);
               }
               final String _tmpESSID;
               if (_stmt.isNull(_columnIndexOfESSID)) {
                  _tmpESSID = null;
               } else {
                  _tmpESSID = _stmt.getText(_columnIndexOfESSID);
               }
               final Integer _tmpGroupRole;
               if (_stmt.isNull(_columnIndexOfGroupRole)) {
                  _tmpGroupRole = null;
               } else {
                  _tmpGroupRole = (int) (_stmt.getLong(_columnIndexOfGroupRole));
               }
               final String _tmpGroupId;
               if (_stmt.isNull(_columnIndexOfGroupId)) {
                  _tmpGroupId = null;
               } else {
                  _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
               }
               final String _tmpWlan0Mac;
               if (_stmt.isNull(_columnIndexOfWlan0Mac)) {
                  _tmpWlan0Mac = null;
               } else {
                  _tmpWlan0Mac = _stmt.getText(_columnIndexOfWlan0Mac);
               }
               final String _tmpOneOsVer;
               if (_stmt.isNull(_columnIndexOfOneOsVer)) {
                  _tmpOneOsVer = null;
               } else {
                  _tmpOneOsVer = _stmt.getText(_columnIndexOfOneOsVer);
               }
               final String _tmpFirmwareVer;
               if (_stmt.isNull(_columnIndexOfFirmwareVer)) {
                  _tmpFirmwareVer = null;
               } else {
                  _tmpFirmwareVer = _stmt.getText(_columnIndexOfFirmwareVer);
               }
               final Integer _tmpProductLine;
               if (_stmt.isNull(_columnIndexOfProductLine)) {
                  _tmpProductLine = null;
               } else {
                  _tmpProductLine = (int) (_stmt.getLong(_columnIndexOfProductLine));
               }
               final Integer _tmpPlaybackDuration;
               if (_stmt.isNull(_columnIndexOfPlaybackDuration)) {
                  _tmpPlaybackDuration = null;
               } else {
                  _tmpPlaybackDuration = (int) (_stmt.getLong(_columnIndexOfPlaybackDuration));
               }
               final String _tmpGroupName;
               if (_stmt.isNull(_columnIndexOfGroupName)) {
                  _tmpGroupName = null;
               } else {
                  _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
               }
               final int _tmpEncrypted;
               _tmpEncrypted = (int) (_stmt.getLong(_columnIndexOfEncrypted));
               _result = new DeviceCache(_tmpUuid,_tmpHadAuthed,_tmpPid,_tmpCid,_tmpSerialNumber,_tmpDeviceName,_tmpDiagnosisReportId,_tmpESSID,_tmpGroupRole,_tmpGroupId,_tmpWlan0Mac,_tmpOneOsVer,_tmpFirmwareVer,_tmpProductLine,_tmpPlaybackDuration,_tmpGroupName,_tmpEncrypted);
            } else {
               // No row found: the suspend call completes with null rather than throwing.
               _result = null;
            }
            return _result;
         } finally {
            _stmt.close();
         }
      }, $completion);
   }

   /**
    * Returns every row whose uuid appears in uuids, in no set order. At most one result comes per
    * stored row: a uuid listed twice still yields its row once, and uuids with no row are simply
    * left out.
    */
   @Override
   public Object getByUUIDs(final String[] uuids,
           final Continuation<? super List<DeviceCache>> $completion) {
      // The SQL has to be built per call because the number of ? placeholders depends on the array
      // length. It is built before the database call and captured by the lambda.
      final StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT * FROM table_device_cache WHERE uuid IN (");
      // uuids.length dereferences the array, so passing a null array throws NullPointerException
      // here, before any database work starts.
      final int _inputSize = uuids.length;
      // appendPlaceholders writes n comma-separated ? marks; for 3 uuids the SQL ends in IN
      // (?,?,?). With an empty array the list is IN (), which SQLite treats as matching no rows,
      // so the result is an empty list.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      return DBUtil.performSuspending(__db, true, false, (_connection) -> {
         final SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            int _argIndex = 1;
            // Binding runs from index 1 in array order, so the k-th uuid fills the k-th
            // placeholder. A null element binds NULL and matches nothing, though it still uses up
            // its slot.
            for (String _item : uuids) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindText(_argIndex, _item);
               }
               _argIndex++;
            }
            final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
            final int _columnIndexOfHadAuthed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "need_auth");
            final int _columnIndexOfPid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pid");
            final int _columnIndexOfCid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cid");
            final int _columnIndexOfSerialNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serial_number");
            final int _columnIndexOfDeviceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_name");
            final int _columnIndexOfDiagnosisReportId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "diagnosis_report_id");
            final int _columnIndexOfESSID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "e_ssid");
            final int _columnIndexOfGroupRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_role");
            final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
            final int _columnIndexOfWlan0Mac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wlan0Mac");
            final int _columnIndexOfOneOsVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "one_os_ver");
            final int _columnIndexOfFirmwareVer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmware_ver");
            final int _columnIndexOfProductLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_line");
            final int _columnIndexOfPlaybackDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playback_duration");
            final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_name");
            final int _columnIndexOfEncrypted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encrypted");
            final List<DeviceCache> _result = new ArrayList<DeviceCache>();
            // Decoding follows getAll exactly, with the same null checks, boolean rule and int
            // casts. The loop variable is named _item_1 so it does not clash with the _item used
            // in the binding loop above.
            while (_stmt.step()) {
               final DeviceCache _item_1;
               final String _tmpUuid;
               if (_stmt.isNull(_columnIndexOfUuid)) {
                  _tmpUuid = null;
               } else {
                  _tmpUuid = _stmt.getText(_columnIndexOfUuid);
               }
               final boolean _tmpHadAuthed;
               final int _tmp;
               _tmp = (int) (_stmt.getLong(_columnIndexOfHadAuthed));
               _tmpHadAuthed = _tmp != 0;
               final String _tmpPid;
               if (_stmt.isNull(_columnIndexOfPid)) {
                  _tmpPid = null;
               } else {
                  _tmpPid = _stmt.getText(_columnIndexOfPid);
               }
               final String _tmpCid;
               if (_stmt.isNull(_columnIndexOfCid)) {
                  _tmpCid = null;
               } else {
                  _tmpCid = _stmt.getText(_columnIndexOfCid);
               }
               final String _tmpSerialNumber;
               if (_stmt.isNull(_columnIndexOfSerialNumber)) {
                  _tmpSerialNumber = null;
               } else {
                  _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber);
               }
               final String _tmpDeviceName;
               if (_stmt.isNull(_columnIndexOfDeviceName)) {
                  _tmpDeviceName = null;
               } else {
                  _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName);
               }
               final String _tmpDiagnosisReportId;
               if (_stmt.isNull(_columnIndexOfDiagnosisReportId)) {
                  _tmpDiagnosisReportId = null;
               } else {
                  _tmpDiagnosisReportId = _stmt.getText(_columnIndexOfDiagnosisReportId);
               }
               final String _tmpESSID;
               if (_stmt.isNull(_columnIndexOfESSID)) {
                  _tmpESSID = null;
               } else {
                  _tmpESSID = _stmt.getText(_columnIndexOfESSID);
               }
               final Integer _tmpGroupRole;
               if (_stmt.isNull(_columnIndexOfGroupRole)) {
                  _tmpGroupRole = null;
               } else {
                  _tmpGroupRole = (int) (_stmt.getLong(_columnIndexOfGroupRole));
               }
               final String _tmpGroupId;
               if (_stmt.isNull(_columnIndexOfGroupId)) {
                  _tmpGroupId = null;
               } else {
                  _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
               }
               final String _tmpWlan0Mac;
               if (_stmt.isNull(_columnIndexOfWlan0Mac)) {
                  _tmpWlan0Mac = null;
               } else {
                  _tmpWlan0Mac = _stmt.getText(_columnIndexOfWlan0Mac);
               }
               final String _tmpOneOsVer;
               if (_stmt.isNull(_columnIndexOfOneOsVer)) {
                  _tmpOneOsVer = null;
               } else {
                  _tmpOneOsVer = _stmt.getText(_columnIndexOfOneOsVer);
               }
               final String _tmpFirmwareVer;
               if (_stmt.isNull(_columnIndexOfFirmwareVer)) {
                  _tmpFirmwareVer = null;
               } else {
                  _tmpFirmwareVer = _stmt.getText(_columnIndexOfFirmwareVer);
               }
               final Integer _tmpProductLine;
               if (_stmt.isNull(_columnIndexOfProductLine)) {
                  _tmpProductLine = null;
               } else {
                  _tmpProductLine = (int) (_stmt.getLong(_columnIndexOfProductLine));
               }
               final Integer _tmpPlaybackDuration;
               if (_stmt.isNull(_columnIndexOfPlaybackDuration)) {
                  _tmpPlaybackDuration = null;
               } else {
                  _tmpPlaybackDuration = (int) (_stmt.getLong(_columnIndexOfPlaybackDuration));
               }
               final String _tmpGroupName;
               if (_stmt.isNull(_columnIndexOfGroupName)) {
                  _tmpGroupName = null;
               } else {
                  _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
               }
               final int _tmpEncrypted;
               _tmpEncrypted = (int) (_stmt.getLong(_columnIndexOfEncrypted));
               _item_1 = new DeviceCache(_tmpUuid,_tmpHadAuthed,_tmpPid,_tmpCid,_tmpSerialNumber,_tmpDeviceName,_tmpDiagnosisReportId,_tmpESSID,_tmpGroupRole,_tmpGroupId,_tmpWlan0Mac,_tmpOneOsVer,_tmpFirmwareVer,_tmpProductLine,_tmpPlaybackDuration,_tmpGroupName,_tmpEncrypted);
               _result.add(_item_1);
            }
            return _result;
         } finally {
            _stmt.close();
         }
      }, $completion);
   }

   /**
    * Empties table_device_cache with one DELETE that has no WHERE clause, inside a write
    * transaction. The call succeeds on an already empty table as well.
    */
   @Override
   public Object clear(final Continuation<? super Unit> $completion) {
      final String _sql = "DELETE FROM table_device_cache";
      return DBUtil.performSuspending(__db, false, true, (_connection) -> {
         final SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            // One step() is enough for a DELETE, since it returns no rows. The statement does its
            // work on that first step, and the return value is not needed.
            _stmt.step();
            return Unit.INSTANCE;
         } finally {
            _stmt.close();
         }
      }, $completion);
   }

   /**
    * Reports that this DAO needs no Room type converters. Every field is stored directly as text
    * or as an integer, with the booleans written as 1 or 0.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
