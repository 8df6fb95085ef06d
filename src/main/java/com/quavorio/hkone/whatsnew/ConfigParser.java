/*
 * Contract for a config reader: call parse first, then read the values it extracted.
 */
package com.quavorio.hkone.whatsnew;

public interface ConfigParser {
    /**
     * 解析配置文件
     */
    void parse(String config);

    /**
     * 解析目标文件md5值
     */
    String parseMd5();
    /**
     * 解析目标文件下载地址
     */
    String parseTargetFileName();
    /**
     * 解析版本名
     */
    String parseVersion();
}
