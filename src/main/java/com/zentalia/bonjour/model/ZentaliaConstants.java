/*
 * Holds two DNS-SD service types, each in the _name._tcp form.
 */
package com.zentalia.bonjour.model;

/**
 * 这是Linkplay自定义类型的mdns相关类
 */
public class ZentaliaConstants {
    public static final String regType = "_zentalia._tcp";

    public static final String jblRegType = "_jbl-product._tcp";

}
