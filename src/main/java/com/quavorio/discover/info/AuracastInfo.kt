/*
 * Holds one nullable Auracast broadcast flag that Gson maps from the JSON key auracastSQBroadcast;
 * the object is Serializable and has a readable toString.
 */
package com.quavorio.discover.info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AuracastInfo : Serializable {
    @SerializedName("auracastSQBroadcast")
    var auracastSQBroadcast: Boolean? = null

    // just for easy to print out this class
    override fun toString(): String {
        val stringBuilder = StringBuilder()

        stringBuilder.apply {
            append("\tauracastSQBroadcast:$auracastSQBroadcast")
        }

        // Output looks like AuracastInfo[\tauracastSQBroadcast:true], tab included.
        return "AuracastInfo[${stringBuilder}]"
    }
}
