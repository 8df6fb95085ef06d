/*
 * Common shape of decoded analytics values: an id plus typed cloud key/value pairs.
 */
package com.quavorio.v5protocol.bean.analytics

interface IV5AnalyticsValue<CloudValueType> {
    val id: V5DevAnalyticsId
    val cloudKVs: List<Pair<String, CloudValueType>>
}
