/*
 * Holds one guide page's content, which is two integer image values and a caption.
 */
package com.quavorio.auracast.widget

data class AuraCastGuideModel(
    val image: Int,
    val imageSub: Int,
    val text: String
)
