/*
 * Stores discovered services in one SQLite table, looked up by service name, and reads them back
 * onto a service object. The constructor opens the database at once, so onCreate builds the table
 * on first use before any query runs. save checks for a row with the same name and then updates or
 * inserts it, while get finds the first row by name and lays its stored columns over a copy of the
 * service passed in. Time goes in as text from getTimeStr and comes back by parsing with the same
 * pattern.
 */
package com.zentalia.bonjour.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zentalia.bonjour.model.ZentaLiaService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ZentaliaDatebase extends SQLiteOpenHelper {

    private static final String TAG = ZentaliaDatebase.class.getSimpleName();

    private static final String DB_NAME = "zentalia_bonjour";
    private static final String TABLE = "service_table";
    private static final int DB_VERSION = 1;

    private static final String IP = "ip";
    private static final String PORT = "port";
    private static final String UUID = "uuid";
    private static final String SERVICENAME = "serviceName";
    private static final String FLAGS = "flags";
    private static final String IFINDEX = "ifIndex";
    private static final String FULLNAME = "fullName";
    private static final String RRTYPE = "rrtype";
    private static final String RRCLASS = "rrclass";
    private static final String RDATA = "rdata";
    private static final String TIME = "time";

    /**
     * Pattern must match both getTimeStr's output and SQLite's datetime() text, which is also
     * yyyy-MM-dd HH:mm:ss, or get cannot parse stored times.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private SQLiteDatabase db;

    public ZentaliaDatebase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Opening here runs onCreate when the database file is new, so the table exists before any
        // method below queries it.
        db = getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.i(TAG, "oncreate");
        createTable(sqLiteDatabase);
    }

    private void createTable(SQLiteDatabase sqLiteDatabase) {
        // Only the _id key is unique; service names can repeat at the schema level, and save keeps
        // one row per name by updating instead of inserting when a match exists.
        String sql = "create table if not exists " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + IP + " TEXT, "
                + PORT + " INT, "
                + UUID + " TEXT, "
                + SERVICENAME + " TEXT, "
                + FLAGS + " INT, "
                + IFINDEX + " INT, "
                + FULLNAME + " TEXT, "
                + RRTYPE + " INT, "
                + RRCLASS + " INT, "
                + RDATA + " BLOB, "
                + TIME + " DATETIME DEFAULT (datetime( 'now', 'localtime'))"
                + ");";
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * No migration steps: the schema has a single version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Answers by row count alone; with no open database it returns false, which sends save to
     * insert, which then also does nothing.
     */
    private boolean isServiceExist(String serviceName) {
        if (db == null) {
            return false;
        }

        Cursor cursor = db.rawQuery("select " + IP + "," + PORT + "," + UUID + " from " + TABLE + " where " + SERVICENAME + "=?", new String[]{serviceName});

        boolean exist = cursor.getCount() != 0;
        cursor.close();
        return exist;
    }

    /**
     * Returns null when there is no database or no row with the argument's service name. Otherwise
     * the result is a new service copied from the argument, with ip, port, uuid, fullName, rrtype,
     * rrclass, rdata and time replaced from the row; flags, ifIndex, hostName, txtRecord, ttl,
     * security and bootid stay as passed.
     */
    public ZentaLiaService get(ZentaLiaService zentaLiaService) {
        if (db == null) {
            return null;
        }

        Cursor cursor = db.rawQuery("select " + IP + ", "
                        + PORT + ", "
                        + UUID + ", "
                        + FULLNAME + ", "
                        + RRTYPE + ", "
                        + RRCLASS + ", "
                        + RDATA + ", "
                        + TIME + " from " + TABLE + " where " + SERVICENAME + "=?",
                new String[]{zentaLiaService.getServiceName()});

        // 只取第一条记录
        if (cursor.getCount() > 0 && cursor.moveToNext()) {
            ZentaLiaService.Builder builder = new ZentaLiaService.Builder(zentaLiaService);

            // getColumnIndex gives -1 for a column not in the result; every column asked for here
            // is in the select list, so each guard passes.
            int ipIndex = cursor.getColumnIndex(IP);
            if (ipIndex >= 0) {
                builder.ip(cursor.getString(ipIndex));
            }

            int portIndex = cursor.getColumnIndex(PORT);
            if (portIndex >= 0) {
                builder.port(cursor.getInt(portIndex));
            }

            int uuidIndex = cursor.getColumnIndex(UUID);
            if (uuidIndex >= 0) {
                builder.uuid(cursor.getString(uuidIndex));
            }

            int fullnamedIndex = cursor.getColumnIndex(FULLNAME);
            if (fullnamedIndex >= 0) {
                builder.fullName(cursor.getString(fullnamedIndex));
            }

            int rrtypeIndex = cursor.getColumnIndex(RRTYPE);
            if (rrtypeIndex >= 0) {
                builder.rrtype(cursor.getInt(rrtypeIndex));
            }

            int rrclassIndex = cursor.getColumnIndex(RRCLASS);
            if (rrclassIndex >= 0) {
                builder.rrclass(cursor.getInt(rrclassIndex));
            }

            int rdataIndex = cursor.getColumnIndex(RDATA);
            if (rdataIndex >= 0) {
                builder.rdata(cursor.getBlob(rdataIndex));
            }

            int timeIndex = cursor.getColumnIndex(TIME);
            if (timeIndex >= 0) {
                // A failed parse leaves the time carried over from the argument; the empty string
                // that insert stores when the service had no time ends up here.
                String timeStr = cursor.getString(timeIndex);
                try {
                    Date date = formater.parse(timeStr);
                    builder.time(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The cursor is closed on both return paths before the result leaves.
            cursor.close();
            return builder.build();
        }

        cursor.close();
        return null;
    }


    /**
     * 保存服务信息，如果已经存在则更新，否则就插入
     */
    public void save(ZentaLiaService zentaLiaService) {
        // Upsert by service name: the existence check and the write are separate statements, so
        // the choice rests on the row count at the moment of the check.
        if (isServiceExist(zentaLiaService.getServiceName())) {
            Log.i(TAG, "save service update:" + zentaLiaService.toString());
            update(zentaLiaService);
        } else {
            Log.i(TAG, "save service insert:" + zentaLiaService.toString());
            insert(zentaLiaService);
        }
    }

    private void insert(ZentaLiaService zentaLiaService) {
        if (db == null) {
            return;
        }
        // Binds eleven values in the same order as the column list. Because time is always bound,
        // the column's localtime default is never used; a service with no time is stored with
        // empty text in that column.
        db.execSQL("insert into  " + TABLE + "(" +
                        IP + "," +
                        PORT + ", " +
                        UUID + ", " +
                        SERVICENAME + ", " +
                        FLAGS + ", " +
                        IFINDEX + ", " +
                        FULLNAME + ", " +
                        RRTYPE + ", " +
                        RRCLASS + ", " +
                        RDATA + ", " +
                        TIME + ") values (?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{
                        zentaLiaService.getIp(),
                        zentaLiaService.getPort(),
                        zentaLiaService.getUuid(),
                        zentaLiaService.getServiceName(),
                        zentaLiaService.getFlags(),
                        zentaLiaService.getIfIndex(),
                        zentaLiaService.getFullName(),
                        zentaLiaService.getRrtype(),
                        zentaLiaService.getRrclass(),
                        zentaLiaService.getRdata(),
                        zentaLiaService.getTimeStr(),
                });
    }

    /**
     * The name is bound twice, as the new value and in the where clause, so the matched rows keep
     * the same key.
     */
    private void update(ZentaLiaService zentaLiaService) {
        if (db == null) {
            return;
        }
        // Rewrites every stored column, including service name, on the rows whose service name
        // equals this service's name.
        db.execSQL("update " + TABLE + " set " +
                        IP + "=?, " +
                        PORT + "=?, " +
                        UUID + "=?, " +
                        SERVICENAME + "=?, " +
                        FLAGS + "=?, " +
                        IFINDEX + "=?, " +
                        FULLNAME + "=?, " +
                        RRTYPE + "=?, " +
                        RRCLASS + "=?, " +
                        RDATA + "=?, " +
                        TIME + "=? where " +
                        SERVICENAME + "=?",
                new Object[]{
                        zentaLiaService.getIp(),
                        zentaLiaService.getPort(),
                        zentaLiaService.getUuid(),
                        zentaLiaService.getServiceName(),
                        zentaLiaService.getFlags(),
                        zentaLiaService.getIfIndex(),
                        zentaLiaService.getFullName(),
                        zentaLiaService.getRrtype(),
                        zentaLiaService.getRrclass(),
                        zentaLiaService.getRdata(),
                        zentaLiaService.getTimeStr(),
                        zentaLiaService.getServiceName()
                });
    }
}
