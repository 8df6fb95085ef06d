/*
 * Holds the result of an update check for the main firmware and for a wireless mic: a checksum,
 * versions, a remote URL, a local file path and per-language release notes. It implements
 * Parcelable by hand. writeToParcel and Creator.createFromParcel depend on one fixed field order,
 * which must stay identical on both sides.
 */
package com.quavorio.ota

import android.os.Parcel
import android.os.Parcelable
import com.ralteto.one.configuration.model.WhatsNew

data class RemoteUpdateModel(
    val md5: String? = null,
    val releaseVersion: String? = null,
    val remoteUrl: String? = null,
    val localFilePath: String? = null,
    val whatsNewMap: Map<String, WhatsNew>? = null,
    val wirelessMicTargetVersion: String? = null,
    val wirelessMicWhatsNewMap: Map<String, WhatsNew>? = null
) : Parcelable {

    /**
     * An update counts as available only once a non-blank local file path is set; md5, version or
     * URL alone never make this true.
     */
    fun isUpdateAvailable() = !localFilePath.isNullOrBlank()

    /**
     * Prints the scalar fields one per line and leaves both release-note maps out.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("md5[")
            .append("$md5]")
            .append("\n")
            .append("releaseVersion[")
            .append("$releaseVersion]")
            .append("\n")
            .append("wirelessMicTargetVersion[")
            .append("$wirelessMicTargetVersion]")
            .append("\n")
            .append("URL[")
            .append("$remoteUrl]")
            .append("\n")
            .append("localFilePath[")
            .append("$localFilePath]")
            .append("\n")
        return sb.toString()
    }

    /**
     * Matches the language key case-insensitively, then falls back to the default key in the same
     * map. For example, lan "FR" with keys "fr" and "en" returns the "fr" entry, and lan "de"
     * returns "en". A null map or no match gives null. isMicOta selects the wireless mic map
     * instead of the main one.
     */
    fun findWhatsNewByLang(lan:String, default: String = "en", isMicOta: Boolean): WhatsNew? {
        val mapSrc = if (isMicOta) wirelessMicWhatsNewMap else whatsNewMap
        return mapSrc?.entries?.find {
            it.key.equals(lan, true)
        }?.value ?: mapSrc?.entries?.find {
            it.key.equals(default, true)
        }?.value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(md5)
        dest.writeString(releaseVersion)
        dest.writeString(remoteUrl)
        dest.writeString(localFilePath)
        // Each map is written as a presence flag (0 for null, 1 otherwise), then its size, then
        // its key/value pairs. createFromParcel reads the same flag to tell a null map from an
        // empty one.
        if (whatsNewMap == null) {
            dest.writeInt(0) // == null
        } else {
            dest.writeInt(1) // != null
            dest.writeInt(whatsNewMap.size)
            for ((key, value) in whatsNewMap) {
                dest.writeString(key)
                dest.writeParcelable(value, flags)
            }
        }
        dest.writeString(wirelessMicTargetVersion)
        if (wirelessMicWhatsNewMap == null) {
            dest.writeInt(0) // == null
        } else {
            dest.writeInt(1) // != null
            dest.writeInt(wirelessMicWhatsNewMap.size)
            for ((key, value) in wirelessMicWhatsNewMap) {
                dest.writeString(key)
                dest.writeParcelable(value, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<RemoteUpdateModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RemoteUpdateModel {
            val md5 = parcel.readString()
            val releaseVersion = parcel.readString()
            val remoteUrl = parcel.readString()
            val localFilePath = parcel.readString()

            val whatsNewMap = if (parcel.readInt() == 0) {
                null // == null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were written, with its
                // capacity preset to the written size.
                val map = LinkedHashMap<String?, WhatsNew?>(size)
                repeat(size) {
                    val key = parcel.readString()
                    val value = parcel.readParcelable<WhatsNew>(RemoteUpdateModel::class.java.classLoader)
                    map[key] = value
                }
                map as Map<String, WhatsNew>
            }

            val wirelessMicVersion = parcel.readString()
            val wirelessMicMap = if (parcel.readInt() == 0) {
                null // == null
            } else {
                val size = parcel.readInt()
                val map = LinkedHashMap<String?, WhatsNew?>(size)
                repeat(size) {
                    val key = parcel.readString()
                    val value = parcel.readParcelable<WhatsNew>(RemoteUpdateModel::class.java.classLoader)
                    map[key] = value
                }
                map as Map<String, WhatsNew>
            }

            return RemoteUpdateModel(md5, releaseVersion, remoteUrl, localFilePath, whatsNewMap, wirelessMicVersion, wirelessMicMap)
        }

        override fun newArray(size: Int): Array<RemoteUpdateModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android's parcel code looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteUpdateModel> = Creator()
    }

}
