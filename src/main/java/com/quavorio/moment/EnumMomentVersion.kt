/*
 * Two moment versions; v1() and v2() test equality with the constant.
 */
package com.quavorio.moment

enum class EnumMomentVersion {
    V1,
    V2,
    ;

    fun v1() = this == V1

    fun v2() = this == V2
}
