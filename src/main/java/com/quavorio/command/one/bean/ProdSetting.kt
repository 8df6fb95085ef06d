/*
 * Setting keys for product settings; each constant's value string equals its own name.
 */
package com.quavorio.command.one.bean

enum class ProdSetting(val value: String){
    FlexListening("FlexListening"),
    DeepSleep("DeepSleep"),
    PureVoice("PureVoice"),
    SmartDetails("SmartDetails"),
}
