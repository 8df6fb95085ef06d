/*
 * Detects repeated elements in a list, using equality and hashing.
 */
package com.quavorio.v5protocol.bean.devinfofeat

private inline fun <reified T> List<T>.hasAnyDuplicate(): T? {
    val set = mutableSetOf<T>()
    var duplicateElement: T? = null
    if (this.isEmpty()) return duplicateElement
    for (element in this) {
        // The add fails on the second sighting of an element, so [a, b, a, b] yields a; null means
        // there is no repeat or the list is empty.
        if (!set.add(element)) {
            duplicateElement = element
            break
        }
    }
    return duplicateElement
}

fun v5CheckDevFeatHasDuplicates() {
}
