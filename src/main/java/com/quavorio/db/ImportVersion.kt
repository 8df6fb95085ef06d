/*
 * Field annotation carrying a version number, default 1; with SOURCE retention it is dropped after
 * compilation.
 */
package com.quavorio.db

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class ImportVersion(val version: Int = 1)
