package com.raltator.ble.listener;

/**
 * Receives tracking data as key/value records and as grouped module events.
 */
public interface StatisticCallback {

    /**
     * 设置埋点项
     *
     * @param key 埋点Key
     * @param value 埋点Value
     */
    void reportRecord(String key, String value);

    /**
     * 添加埋点统计事件
     *
     * @param category
     * @param groupKey
     * @param name
     */
    void addModule(String category, String groupKey, String name);
}
