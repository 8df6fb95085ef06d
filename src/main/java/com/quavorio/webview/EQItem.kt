package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * EQ音频参数对象
 * @property eqName 所支持的eq预设名称，如：steady
 * @property eqId 所支持的eq预设id，可以为空
 * @property fs eq波形图采样点频率集合
 * @property gain 固定采样频率下对应的增益值
 * @property max 可支持的最大增益值
 * @property min 可支持的最小增益值
 */
data class EQItem(

    @SerializedName("eqName")
    val eqName: String? = null,

    @SerializedName("eqId")
    val eqId: String? = null,

    @SerializedName("fs")
    val fs: List<Int>? = null,

    @SerializedName("gain")
    val gain: List<Double>? = null,

    @SerializedName("max")
    val max: Double? = null,

    @SerializedName("min")
    val min: Double? = null


)
