/*
 * Holds the firmware entry of an OTA configuration as Gson reads it, picks a release note by
 * language, and turns itself into a Parcel and back. writeToParcel and createFromParcel must
 * handle the fields in exactly the same order. The release-note map goes into the Parcel as a
 * count followed by language and WhatsNew pairs, with a count of -1 marking a null map.
 */
package com.ralteto.one.configuration.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The "firmware" entry of an OTA configuration. The bin file is named by [binPath] (PartyBox),
 * [path] (V5) or [binFileName] (Portable), relative to the product's firmware base url.
 */
data class Firmware(
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("md5")
    val md5: String? = null,
    @SerializedName("min_firmware_version")
    val minFirmwareVersion: String? = null,
    @SerializedName("min_app_version")
    val minAppVersion: String? = null,
    @SerializedName("bin_path")
    val binPath: String? = null,
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("bin_file_name")
    val binFileName: String? = null,
    @SerializedName("release_note")
    val releaseNote: Map<String, WhatsNew>? = null,
) : Parcelable {

    /**
     * The property and the function return the same map; the JvmName keeps the function from
     * clashing with the getWhatsNewMap getter that Java sees for the property.
     */
    val whatsNewMap: Map<String, WhatsNew>?
        get() = releaseNote

    @JvmName("whatsNewMapOf")
    fun getWhatsNewMap(): Map<String, WhatsNew>? = releaseNote

    /**
     * Language keys match case-insensitively; English is the fallback.
     */
    fun getWhatsNew(lang: String?, default: String = "en"): WhatsNew? =
        releaseNote?.entries?.find { it.key.equals(lang, true) }?.value
            ?: releaseNote?.entries?.find { it.key.equals(default, true) }?.value

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(md5)
        dest.writeString(minFirmwareVersion)
        dest.writeString(minAppVersion)
        dest.writeString(binPath)
        dest.writeString(path)
        dest.writeString(binFileName)
        // Writing -1 keeps a null map apart from an empty one, which is written as 0, so a round
        // trip preserves null.
        dest.writeInt(releaseNote?.size ?: -1)
        releaseNote?.forEach { (lang, whatsNew) ->
            dest.writeString(lang)
            // Each WhatsNew is written inline with no type header, so it can only be read back
            // with WhatsNew.createFromParcel at the same position.
            whatsNew.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Firmware> {
        override fun createFromParcel(parcel: Parcel): Firmware {
            val version = parcel.readString()
            val md5 = parcel.readString()
            val minFirmwareVersion = parcel.readString()
            val minAppVersion = parcel.readString()
            val binPath = parcel.readString()
            val path = parcel.readString()
            val binFileName = parcel.readString()
            val size = parcel.readInt()
            // A negative count restores null; LinkedHashMap keeps the languages in the order they
            // were written.
            val releaseNote = if (size < 0) null else LinkedHashMap<String, WhatsNew>().apply {
                repeat(size) { put(parcel.readString() ?: "", WhatsNew.createFromParcel(parcel)) }
            }
            return Firmware(version, md5, minFirmwareVersion, minAppVersion, binPath, path, binFileName, releaseNote)
        }

        override fun newArray(size: Int): Array<Firmware?> = arrayOfNulls(size)
    }
}
