/*
 * Holds one customized pad set as read by Gson, with the set as text and its type; setArray turns
 * that text into integers on first read.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CustomizeSet : Serializable {
    companion object {
        private const val serialVersionUID: Long = 4572304765717541158L

        /**
         * For "[1, 2,x,]", the brackets are trimmed and the text is split into "1", " 2", "x" and
         * "". The blank part is dropped and "x" fails to parse, giving [1, 2]. Null or blank text
         * gives an empty list.
         */
        fun String?.safeToIntList(): List<Int> {
            return this?.takeIf { it.isNotBlank() }
                ?.trim('[', ']')
                ?.split(',')
                ?.filter { it.isNotBlank() }
                ?.mapNotNull { it.trim().toIntOrNull() }
                ?: emptyList()
        }
    }


    @SerializedName("set")
    var set: String? = null

    @SerializedName("type")
    var type: String? = null

    // Parsed from set on access while still empty
    var setArray: List<Int> = emptyList()
        get() {
            // Emptiness marks the list as not parsed yet. So text that yields no numbers is parsed
            // again on every read, and a later change to set is ignored once the list is
            // non-empty.
            if (field.isEmpty()) {
                field = set.safeToIntList()
            }
            return field
        }

    override fun toString(): String {
        return "CustomizeSet(set=$set, type=$type, setArray=$setArray)"
    }
}
