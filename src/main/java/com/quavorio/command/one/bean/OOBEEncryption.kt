/*
 * Holds an encryption support flag sent as a string, and can be Java-serialized.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OOBEEncryption(
    @SerializedName("support")
    val support: String? = null,
) : Serializable {

    /**
     * True for "true" in any letter case, and false for null.
     */
    val isSupport: Boolean
        get() = "true".equals(support, true)
}
