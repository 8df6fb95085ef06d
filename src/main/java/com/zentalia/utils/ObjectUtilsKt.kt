/*
 * Top-level comparator builders and a null test, compiled into a Java class named ObjectUtilsKt.
 */
@file:JvmName("ObjectUtilsKt")

package com.zentalia.utils

fun <T,K> compareByAscending(comparator : Comparator<in K>,selector: (T) -> K?) : Comparator<T>{
    // Both elements go through selector, so any null it returns reaches comparator, which must
    // accept it.
    return Comparator<T>{a,b->
        comparator.compare(selector(a),selector(b))
    }
}

fun <T : Comparable<T>> emptyLast(): Comparator<T> {
    return emptyLast(naturalOrder())
}

fun<T> emptyLast(comparator: Comparator<in T>) : Comparator<T>{
    // Identical references compare equal; otherwise any value that ObjectUtils.isEmpty reports as
    // empty, null included, sorts after non-empty ones, e.g. ["", "b", "a"] in natural order
    // becomes ["a", "b", ""].
    return Comparator<T>{a,b->
        if (a === b){
            0
        } else if (ObjectUtils.isEmpty(a)){
            1
        } else if (ObjectUtils.isEmpty(b)){
            -1
        } else {
            comparator.compare(a,b)
        }
    }
}

fun Any?.isNull():Boolean{
    return this == null
}
