package com.quavorio.v5protocol

import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID

/**
 * Returns the first item that repeats, in list order, or null if every item is distinct.
 */
private fun <T> List<T>.hasAnyDuplicate(): T? {
    val set = HashSet<T>()
    forEach { item ->
        if (!set.add(item)) return item
    }
    return null
}

/**
 * Each device info feature needs its own id and its own payload class, since the parsers look
 * features up both ways; a repeat is a fault in V5DevInfoFeatID.
 */
internal fun v5CheckDevFeatHasDuplicates(){
    V5DevInfoFeatID.entries.map { it.id }.hasAnyDuplicate()?.let {
        throw IllegalStateException("V5DevInfoFeatID: id 0x${Integer.toHexString(it)} is used twice")
    }
    V5DevInfoFeatID.entries.map { it.payloadClz }.hasAnyDuplicate()?.let {
        throw IllegalStateException("V5DevInfoFeatID: payload class $it is used twice")
    }
}
