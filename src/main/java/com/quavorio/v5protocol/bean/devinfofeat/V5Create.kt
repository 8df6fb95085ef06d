/*
 * Function-only marker kept at runtime, so reflection can see it.
 */
package com.quavorio.v5protocol.bean.devinfofeat

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class V5Create
