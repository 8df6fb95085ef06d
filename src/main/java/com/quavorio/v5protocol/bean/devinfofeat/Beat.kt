/*
 * Time signatures, each holding its display label, a beat count and a note unit.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class Beat(
    val beatName: String,
    val beats: Int,
    val unit: Int
) {
    B44("4/4", 4,4),
    B43("3/4", 3,4),
    B42("2/4", 2,4),
    B68("6/8", 6,8),
    B128("12/8",12,8)
}
