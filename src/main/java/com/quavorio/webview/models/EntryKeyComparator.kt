/*
 * Orders map entries with Int keys by ascending key, ignoring their values.
 */
package com.quavorio.webview.models

import java.util.Comparator

class EntryKeyComparator<T> : Comparator<Map.Entry<Int, T>> {
    override fun compare(lhs: Map.Entry<Int, T>, rhs: Map.Entry<Int, T>) = compareValues(lhs.key, rhs.key)
}
