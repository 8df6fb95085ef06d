/*
 * Builds two lazy lookup tables from V5DevInfoFeatID, wire id to payload class and payload class
 * back to its entry, both kept in declaration order.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import kotlin.reflect.KClass

val v5DevInfoFeatIdClzMap: Map<Int, KClass<*>> by lazy {
    // If two entries shared a key, the later entry would overwrite the earlier one.
    linkedMapOf<Int, KClass<*>>().also { result ->
        V5DevInfoFeatID.values().forEach {
            result[it.id] = it.payloadClz
        }
    }
}

val v5ClzDevInfoFeatIDMap: Map<KClass<*>, V5DevInfoFeatID> by lazy {
    linkedMapOf<KClass<*>, V5DevInfoFeatID>().also { result ->
        V5DevInfoFeatID.values().forEach {
            result[it.payloadClz] = it
        }
    }
}
