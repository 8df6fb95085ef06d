/*
 * Maps a DFU status byte to one of four states, each with a readable description.
 */
package com.quavorio.command.common

enum class EnumDfuStatus(val value : Int , val desc : String) {
    ERROR(0 , "Dfu Error"),
    READY(1 , "Dfu Ready"),
    DOWNLOADING(2 , "Dfu Downloading"),
    UPLOADING(3, "Dfu Uploading");

    companion object{
        /**
         * Returns null when the byte is null or matches no state's value.
         */
        fun from(source: Byte?):EnumDfuStatus? = EnumDfuStatus.values().firstOrNull { source != null && source.toByte() == it.value.toByte()}
    }
}
