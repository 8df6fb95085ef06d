/*
 * Carries a release-notes title and its bullet points, read from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must read and write the fields in
 * the same order.
 */
package com.ralteto.one.configuration.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WhatsNew(@SerializedName("title") val title:String? = null, @SerializedName("points") val points:List<String>? = null) :
    Parcelable{
    /**
     * Returns the same list as points, null included.
     */
    fun notes(): List<String>? = points

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeStringList(points)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WhatsNew> {
        override fun createFromParcel(parcel: Parcel): WhatsNew {
            // Reads title then points, mirroring the write order; a null list written earlier
            // comes back as null.
            return WhatsNew(parcel.readString(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<WhatsNew?> {
            return arrayOfNulls(size)
        }
    }

}
