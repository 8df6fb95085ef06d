package com.zentalia.utils

/**
 * A lazy value for objects used on one thread only, so no lock is taken.
 */
internal fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
