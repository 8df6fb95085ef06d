package com.quavorio.ota.v5

/**
 * The product images shown on the OTA page (left and right speaker of a stereo pair) and the
 * margin between them.
 */
data class OtaInfo(
    val leftImgUrl: String?,
    val rightImgUrl: String?,
    val margin: Float,
)
