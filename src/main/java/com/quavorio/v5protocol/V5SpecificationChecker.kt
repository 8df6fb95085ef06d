package com.quavorio.v5protocol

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

internal fun v5CheckDevFeatHasDuplicates(){}
