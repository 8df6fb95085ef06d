/*
 * Field marker annotation; SOURCE retention means it is dropped after compilation.
 */
package com.quavorio.db

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class Encrypted(val value: Boolean = false)
