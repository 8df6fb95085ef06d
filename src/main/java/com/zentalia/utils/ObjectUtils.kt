/*
 * Null-tolerant helpers for collections, equality, emptiness, null requirements, hashing and
 * keyword filtering, gathered in a stateless singleton whose @JvmStatic members can also be called
 * as static methods from Java. Most of them map null input to a neutral result (size 0, a default
 * index, false, a null item) instead of throwing, while the require* methods do the opposite and
 * throw. isEmpty is the shared emptiness test, which search uses here. No call order is needed
 * because the object keeps no state.
 */
package com.zentalia.utils

import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.SparseLongArray

import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap

import com.zentalia.lpmdpkit.utils.LPMSUtil

import java.io.IOException
import java.util.Arrays
import java.util.Comparator
import java.util.HashSet
import java.util.function.Predicate

object ObjectUtils {
    @JvmStatic
    fun <E> isIndexValid(list: Collection<E>?, index: Int): Boolean {
        return list != null && index >= 0 && index < list.size
    }

    @JvmStatic
    fun <E> indexOf(collection: Collection<E>?, indexer: Predicate<E>, defaultIndex: Int): Int {
        // result stays null when no element passes the predicate, or when the matching element is
        // itself null, so the delegated call below then returns defaultIndex.
        var result: E? = null
        if (collection != null) {
            for (any in collection) {
                if (indexer.test(any)) {
                    result = any
                    break
                }
            }
        }
        // The position is found again by equality, e.g. for ["a", "b", "c"] and a predicate
        // matching "b", result is "b" and indexOf gives 1.
        return indexOf(collection, result, defaultIndex)
    }

    @JvmStatic
    fun <E> indexOf(collection: Collection<E>?, target: E?, defaultIndex: Int): Int {
        var index = defaultIndex
        // A null or empty collection or a null target keeps defaultIndex, and so does a target
        // that is not found, which indexOf reports as -1.
        if (collection != null && collection.isNotEmpty() && target != null) {
            val temp = collection.indexOf(target)
            if (temp != -1) {
                index = temp
            }
        }
        return index
    }

    @JvmStatic
    fun <E> getListItem(list: List<E>?, index: Int): E? {
        return if (list != null && isIndexValid(list, index)) {
            list.get(index)
        }else{
            null
        }
    }

    @JvmStatic
    fun <E> getSize(list: Collection<E>?): Int {
        return list?.size ?: 0
    }

    fun <E> getSize(array: Array<out E>?): Int {
        return array?.size ?: 0
    }

    fun <E> randomPosition(collection: Collection<E>?): Int {
        return LPMSUtil.randomInt(getSize(collection))
    }

    @JvmStatic
    fun <E> clear(collection: MutableCollection<E>?): Unit? {
        // Returns null for a null collection and Unit otherwise, so callers can tell the two cases
        // apart.
        return collection?.clear()
    }

    @JvmStatic
    fun equals(left: Any?, right: Any?): Boolean {
        return left == right
    }

    @JvmStatic
    fun <E> equals(left: List<E?>?, right: List<E?>?): Boolean {
        // Checking the reference first also makes two null lists equal, while a single null side
        // falls through to false.
        if (left === right) {
            return true
        }
        if (left != null && right != null) {
            return left == right
        }
        return false
    }

    @JvmStatic
    fun <E> equalsIgnoreOrder(left: List<E?>?, right: List<E?>?): Boolean {
        // Two null lists count as equal here because == is null-safe.
        if (left == right) {
            return true
        }
        if (left != null && right != null) {
            // Copying both sides into HashSets drops order and duplicates, so [a, a, b] and [b, a]
            // compare equal while [a, c] and [a] do not.
            val rightList = HashSet(right)
            return equals(HashSet(left), rightList)
        }
        return false
    }

    @JvmStatic
    fun <K, V> equals(left: Map<K, V>?, right: Map<K, V>?): Boolean {
        // Unlike the other overloads, two null maps return false.
        if (left != null && right != null) {
            return left == right
        }
        return false
    }

    @JvmStatic
    fun <E> equals(left: Collection<E?>?, right: Collection<E?>?): Boolean {
        if (left === right) {
            return true
        }
        if (left != null && right != null) {
            return left == right
        }
        return false
    }

    @JvmStatic
    fun <E> equalsIgnoreOrder(left: Collection<E?>?, right: Collection<E?>?): Boolean {
        if (left == right) {
            return true
        }
        if (left != null && right != null) {
            // Two HashSets already ignore order, so they are compared directly without being
            // copied.
            if (left is HashSet<*> && right is HashSet<*>) {
                return equals(left as Collection<E?>?, right as Collection<E?>?)
            }
            val rightList = HashSet(right)
            return equals(HashSet(left), rightList)
        }
        return false
    }

    @JvmStatic
    fun <E> equals(left: HashSet<E?>?, right: HashSet<E?>?): Boolean {
        if (left === right) {
            return true
        }
        if (left != null && right != null) {
            return left == right
        }
        return false
    }

    @JvmStatic
    fun isEmpty(`object`: Any?): Boolean {
        if (`object` == null) {
            return true
        }
        if (`object` is CharSequence) {
            val len: Int = `object`.toString().length
            return len == 0
        }
        if (`object` is Collection<*>) {
            return `object`.isEmpty()
        }
        if (`object` is Map<*, *>) {
            return `object`.isEmpty()
        }
        // Reflection's getLength also covers primitive arrays such as IntArray, which an Array<*>
        // check would miss.
        if (`object`.javaClass.isArray) {
            return java.lang.reflect.Array.getLength(`object`) == 0
        }
        if (`object` is SimpleArrayMap<*, *>) {
            return `object`.isEmpty()
        }
        if (`object` is SparseArray<*>) {
            return `object`.size() == 0
        }
        if (`object` is SparseBooleanArray) {
            return `object`.size() == 0
        }
        if (`object` is SparseIntArray) {
            return `object`.size() == 0
        }
        if (`object` is SparseLongArray) {
            return `object`.size() == 0
        }
        // Any type not matched above, such as a plain Int, is treated as non-empty.
        return if (`object` is LongSparseArray<*>) {
            `object`.size() == 0
        } else false
    }

    @JvmStatic
    fun isNotEmpty(`object`: Any?): Boolean {
        return !isEmpty(`object`)
    }

    @JvmStatic
    fun <T> compare(o1: T, o2: T, comparator: Comparator<in T>): Int {
        // Identical references, including two nulls, return 0 without calling the comparator.
        return if (o1 === o2) {
            0
        } else comparator.compare(o1, o2)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun <T> requireNonNullAsIO(obj: T?, ifNullTip: String?): T {
        return if (obj == null) {
            // The tip becomes the exception message, so I/O code reports a missing value as an
            // IOException instead of a null pointer failure.
            throw IOException(ifNullTip)
        } else {
            obj
        }
    }

    @JvmStatic
    fun <T> requireNonNull(obj: T): T {
        // The !! operator throws NullPointerException with no message when obj is null.
        return obj!!
    }

    @JvmStatic
    fun <T> requireNonNull(obj: T, ifNullTip: String?): T {
        if (obj == null) {
            throw NullPointerException(ifNullTip)
        }
        return obj
    }

    @JvmStatic
    fun requireNonNulls(vararg objects: Any?) {
        // Stops at the first null argument, and the ones after it are not checked.
        objects.forEach{
            requireNonNull(it)
        }
    }

    @JvmStatic
    fun requireClass(`object`: Any, clazz: Class<*>) {
        requireNonNull(`object`)
        requireNonNull(clazz)
        if (!clazz.isInstance(`object`)) {
            // Example message: "class is java.lang.Integer, require java.lang.String".
            throw IllegalArgumentException(
                java.lang.String.format(
                    "class is %s, require %s",
                    `object`.javaClass.name,
                    clazz.name
                ) as String
            )
        }
    }

    @JvmStatic
    fun toString(o: Any): String {
        return toString(o,"null")
    }

    @JvmStatic
    fun toString(o: Any?,nullDefault:String?): String {
        // When both o and nullDefault are null, the !! throws NullPointerException.
        return o?.toString() ?: nullDefault!!
    }


    @JvmStatic
    fun hashCode(o: Any?): Int {
        return if (o != null) o.hashCode() else 0
    }

    @JvmStatic
    fun hashCodes(vararg values: Any?): Int {
        // Combines the vararg array element by element, so the order of the values changes the
        // result.
        return Arrays.hashCode(values)
    }

    @JvmStatic
    fun isPerfectSquare(n : Long) :Boolean{
        if (n < 0) {
            return false
        } else {
            // Adding 0.5 before truncating rounds the square root to the nearest whole number and
            // absorbs floating-point error: 49 gives 7.5, which becomes 7, and 7*7 == 49 is true;
            // 50 gives about 7.57, which becomes 7, and 49 != 50, so the result is false.
            val tst = (Math.sqrt(n.toDouble()) + 0.5).toLong()
            return tst * tst == n
        }
    }

    /**
     * 过滤指定字符串相匹配的item
     */
    @JvmStatic
    fun <T> search(data: List<T>?, keyword: String?,orAll:Boolean, vararg converters: (T) -> String?): List<T>? {
        // With a null or empty keyword, orAll chooses between returning every item unchanged and
        // returning none.
        if (isEmpty(keyword)) {
            return if (!orAll) emptyList() else data
        }
        if (isEmpty(data)) {
            // A null or empty list is returned as it is, so the result may be null.
            return data
        }
        return data?.asSequence()?.filter {
            var r = false
            // An item is kept as soon as any converter's text passes LPMSUtil.containIgnoreCase,
            // and with no converters nothing is kept.
            for (function in converters) {
                r = LPMSUtil.containIgnoreCase(function.invoke(it), keyword)
                if (r) {
                    break
                }
            }
            r
        }?.toList()
    }

    @JvmStatic
    fun <T> getOrDefault( obj: T?, defaultObject: T):T{
        // Only null triggers the default, so empty values such as "" are returned as they are.
        return if (obj == null) defaultObject else obj
    }

}
