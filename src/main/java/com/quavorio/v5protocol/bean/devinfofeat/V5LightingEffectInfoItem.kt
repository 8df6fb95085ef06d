/*
 * Holds one lighting effect entry; it is Serializable, and every field except effectId is mutable.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.io.Serializable

data class V5LightingEffectInfoItem(
    val effectId: Int,
    var isActive: Boolean,
    var loopInfo: Int,
    var colorId: Int,
    var customColor: V5LightingCustomColor?
): Serializable
