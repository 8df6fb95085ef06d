/*
 * Holds the SQL text that DBHelper runs to build and remove the app's tables. Each creator string
 * is a complete create table if not exists statement, so running it again leaves an existing table
 * and its rows unchanged. DBHelper.createTables runs eleven of these statements when the database
 * is first created, and DBHelper.updateTables runs the other four on every open. The nested
 * DBTableDelete class holds drop statements for onDowngrade.
 */
package com.galsaza.db;

/**
 * tb_last_played repeats tb_album_info's columns except song_id and adds m_id and
 * first_played_time; it is the schema DBHelper.updateOption recreates when upgrading from version
 * 10 or earlier. LocalPinyin and LocalSoftSetting read and write tb_pinyin, tb_softupgrade and
 * tb_appsetting by the column names declared here, so renaming a column means changing those
 * queries too.
 */
public class DBTableCreator {
    // 设备名称别名表
    // id、devname、devuuid、devssid
    public static String TB_Alias_Device = "create table if not exists tb_alias_device(" +
            // id
            "id int  auto_increment primary key, " +
            // 设备名称
            "devname text, " +
            // uuid
            "devuuid  text, " +
            // ssid
            "devssid  text " + ");";

    // 收藏表
    // id、playuri
    public static String TB_Music_Collection = "create table if not exists tb_music_collection("
            // id
            + "id int  auto_increment primay key,"
            // playuri
            + "playuri text" + ");";

    // 网络电台收藏表
    // id、isKept、isPlaying、soundName、soundUrl、invalid、deviceName
    public static String TB_Net_Radio = "create table if not exists tb_net_radio("
            // id
            + "id int auto_increment primary key," +
            // isKept
            "isKept int," +
            // isPlaying
            "isPlaying int ," +
            // soundName
            "soundName text," +
            // soundUrl
            "soundUrl text," +
            // invalid
            "invalid text," +
            // deviceName
            "deviceName text " + ")";

    // 本地播放 已扫描专辑表
    // id、playuri、title、album、creator、artist、albumarturi、duration、folder_name、source_type、song_id
    public static String TB_Album_Info = "create table if not exists tb_album_info("
            // id
            + "id int auto_increment primary key,"
            // playuri
            + "playuri text,"
            // title
            + "title  text,"
            // album
            + "album  text," +
            // creator
            "creator text," +
            // artist
            "artist text," +
            // albumarturi
            "albumarturi text," +
            // duration
            "duration long ," +
            // folder_name
            "folder_name text ," +
            // source_type
            "source_type  text ," +
            // song_id
            "song_id long" + ")";

    // 本地播放 收藏夹表
    // id、folder_name
    public static String TB_Music_Folder = "create table if not exists tb_music_folder("
            // id
            + "id int auto_increment primary key ," +
            // folder_name
            "folder_name text )";

    // 搜索历史表
    // id、search_key、search_date、search_type
    public static String TB_Search_History = "create table if not exists tb_search_history("
            // id
            + "id int auto_increment primary key,"
            // search_key
            + "search_key text,"
            // search_date
            + "search_date long," + "search_type text" + ")";

    // 上次播放表
    // id、playuri、title、album、creator、artist、first_played_time
    public static String TB_Last_Played = "create table if not exists tb_last_played("
            // id
            + "id int auto_increment primary key,"
            // playuri
            + "playuri text,"
            // m_id
            + "m_id text,"
            // title
            + "title  text,"
            // album
            + "album  text,"
            // creator
            + "creator text,"
            // artist
            + "artist text,"
            // albumarturi
            + "albumarturi text,"
            // duration
            + "duration long ,"
            // folder_name
            + "folder_name text ,"
            // source_type
            + "source_type  text ,"
            // first_played_time
            + "first_played_time long" + ")";

    // TiDalETag信息表
    // id、searchurl、etag
    public static String TB_TiDal_ETag = "create table if not exists tb_tidal_etag("
            // id
            + "id int auto_increment primary key,"
            // searchurl
            + "searchurl text,"
            // etag
            + "etag text,"
            // body
            + "content blob)";

    /**
     * The Qobuz table name is kept in its own field and reused by TB_Qobuz_Body, so any other SQL
     * built from this field names the same table.
     */
    public static String Qobuz_Table_Name = "tb_qobuz_body";
    /**
     * Has the same columns as tb_tidal_etag without etag: a searchurl text and a content blob.
     * DBHelper.updateTables makes it on every open, and DBTableDelete has no drop for it, so
     * onDowngrade keeps its rows.
     */
    public static String TB_Qobuz_Body = "create table if not exists " + Qobuz_Table_Name + "("
            // id
            + "id int auto_increment primary key,"
            // searchurl
            + "searchurl text,"
            // body
            + "content blob" + ")";

    // 拼音表
    // id、hanzi、pinyin
    public static String TB_Pinyin = "create table if not exists tb_pinyin("
            // id
            + "id int auto_increment primary key,"
            // hanzi
            + "hanzi text,"
            // pinyin
            + "pinyin text" + ")";

    // 软件升级通知表
    // id、notifydate
    public static String TB_SoftUpgrade = "create table if not exists tb_softupgrade("
            // id
            + "id int auto_increment primary key,"
            // notifydate
            + "notifydate text" + ")";

    // 软件设置参数表
    public static String TB_AppSetting = "create table if not exists tb_appsetting("
            // id
            + "id int auto_increment primary key,"
            // spotifyhelpshow
            + "spotifyhelpshow text" + ")";

    /**
     * tb_niheartradio, tb_rhapsody and tb_deezer share one column set (a searchurl, a content blob
     * and a username) and differ only in name. All three are made by DBHelper.updateTables rather
     * than createTables.
     */
    public static String TB_NIHeartRadio = "create table if not exists tb_niheartradio("
            // id
            + "id int auto_increment primary key,"
            // searchurl
            + "searchurl text,"
            // body
            + "content blob,"
            // username
            + "username text" + ")";

    public static String TB_Rhapsody = "create table if not exists tb_rhapsody("
            // id
            + "id int auto_increment primary key,"
            // searchurl
            + "searchurl text,"
            // body
            + "content blob,"
            // username
            + "username text" + ")";

    public static String TB_Deezer = "create table if not exists tb_deezer("
            // id
            + "id int auto_increment primary key,"
            // searchurl
            + "searchurl text,"
            // body
            + "content blob,"
            // username
            + "username text" + ")";


    /**
     * Drop statements for fourteen tables, run in order by DBHelper.deleteTables. Each uses if
     * exists, so dropping a table that was never made does not fail.
     */
    public static class DBTableDelete {
        public static final String TB_Alias_Device = "drop table  if exists tb_alias_device";
        public static final String TB_Music_Collection = "drop table  if exists tb_music_collection";
        public static final String TB_Net_Radio = "drop table if exists  tb_net_radio";
        public static final String TB_Album_Info = "drop table  if exists tb_album_info";
        public static final String TB_Music_Folder = "drop table  if exists tb_music_folder";
        public static final String TB_Search_History = "drop table if exists tb_search_history";
        /**
         * DBHelper.updateOption drops tb_last_played with its own statement text rather than this
         * constant.
         */
        public static final String TB_Last_Played = "drop table if exists tb_last_played";
        public static final String TB_TiDal_ETag = "drop table if exists tb_tidal_etag";
        public static final String TB_SoftUpgrade = "drop table if exists tb_softupgrade";
        public static final String TB_Pinyin = "drop table if exists tb_pinyin";
        public static final String TB_AppSetting = "drop table if exists tb_appsetting";
        /**
         * These last three drops cover tables that createTables does not remake; after a
         * downgrade, DBHelper.me rebuilds them.
         */
        public static final String TB_NIHeartRadio = "drop table if exists tb_niheartradio";
        public static final String TB_Rhapsody = "drop table if exists tb_rhapsody";
        public static final String TB_Deezer = "drop table if exists tb_deezer";
    }

}
