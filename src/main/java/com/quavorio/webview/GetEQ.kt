/*
 * Holds equalizer state for Gson, which binds each JSON key directly to its backing field through
 * the field-targeted annotations.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null.
 */
data class GetEQ(

	@field:SerializedName("isEnable")
	val isEnable: Boolean? = null,

	@field:SerializedName("currentEQId")
	val currentEQId: String? = null,

	@field:SerializedName("customEQId")
	val customEQId: String? = null,

	@field:SerializedName("eqList")
	val eqList: List<EQItem>? = null,

	@field:SerializedName("channelId")
	val channelId: Int? = null
)
