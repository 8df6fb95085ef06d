/*
 * Module-internal bounds, 0 and 100, for guitar preset integer values.
 */
package com.quavorio.v5protocol.bean.devinfofeat

internal const val guitarPresetCommIntMinValue = 0

internal const val guitarPresetCommIntMaxValue = 100
