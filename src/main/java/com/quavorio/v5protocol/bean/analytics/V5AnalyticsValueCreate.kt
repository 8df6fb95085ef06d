package com.quavorio.v5protocol.bean.analytics

/**
 *  Used for find and create V5 analytics value from raw data
 * */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class V5AnalyticsValueCreate
