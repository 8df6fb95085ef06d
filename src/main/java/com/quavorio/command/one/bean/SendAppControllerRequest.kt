/*
 * Carries one JSON "key_pressed" string, which stays null when omitted.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SendAppControllerRequest(@SerializedName("key_pressed") val keyPressed: String? = null)
