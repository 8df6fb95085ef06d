/*
 * Holds shared values for the Amazon Music UI: search and auth strings, a device UUID, keyword and
 * frame id slots, and SQL that creates or drops two tables. One table stores search history by
 * key, date and type; the other caches loaded data by URL with save and cache times. Most fields
 * are non-final statics, so any code can reassign them.
 */
package com.zentalia.lpmsamazonmusicui.utils;

public class AmazonMusicConstants {
    public static String DEVICEUUID;
    public static String KEYWORDS = "";
    public static final String FROM_OPEN = "FROM_OPEN";
    public static String STRCODE = "code";
    public static String STRSCOPE = "scope";
    public static String STRERROR = "&error=access_denied";
    public static String SearchType = "PrimeMusic";
    public static int framid = -1;
    //historic records
    public static String Create_Search_History =
            "create table if not exists tb_search_history(id int auto_increment primary key,"
                    + "search_key text,"
                    + "search_date long,"
                    + "search_type text)";
    public static final String Delete_Search_History = "drop table if exists tb_search_history";

    public static String Create_Cache =
            "create table if not exists tb_cache(id int auto_increment primary key,"
                    + "loadurl text,"
                    + "loaddata text,"
                    + "saveTime text,"
                    + "cachetime text)";
    public static final String Delete_Cache= "drop table if exists tb_cache";


}
