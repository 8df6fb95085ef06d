/*
 * Converts the LE Audio flag between integer codes, booleans and enum values via companion
 * extension functions, usable elsewhere only after importing them.
 */
package com.quavorio.discover.info

enum class LeAudioStatus(val value: Int, val desc: String) {
    OFF(0, "Le Audio off"),
    ON(1, "Le Audio on");

    companion object {

        /**
         * Codes other than 0 and 1 give null.
         */
        fun Int.toLeAudioStatus(): LeAudioStatus? {
            return if (this == OFF.value) {
                OFF
            } else if (this == ON.value) {
                ON
            } else {
                null
            }
        }

        fun Boolean.toLeAudioStatus(): LeAudioStatus {
            return if (this) ON else OFF
        }

        fun LeAudioStatus.toBoolean(): Boolean {
            return this == ON
        }
    }
}
