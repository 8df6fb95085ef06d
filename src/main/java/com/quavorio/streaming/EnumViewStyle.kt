/*
 * Lists exactly two view styles, loading and normal, with no other states.
 */
package com.quavorio.streaming

enum class EnumViewStyle {
    LOADING, NORMAL;
}
