/*
 * Serializable Gson model of a pad state: curSet is parsed lazily into intCurSet the same way
 * CustomizeSet parses set, and customizeSet holds the custom sets.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DJPad(
    @SerializedName("cur_set")
    var curSet: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("customize_set")
    var customizeSet: ArrayList<CustomizeSet>? = arrayListOf()
) : Serializable {
    @Transient
    var intCurSet: List<Int>? = null
        get() = field.let {
            if (it.isNullOrEmpty()) {
                field = curSet?.trimStart()?.trimEnd()?.split(',')?.map {
                    it.trim().toIntOrNull() ?: 0
                }
            }
            if (field.isNullOrEmpty()) {
                field = arrayListOf<Int>()
            }
            field
        }

    override fun toString(): String {
        return "$curSet, status=$status, type=$type, customizeSet=$customizeSet)"
    }
}
