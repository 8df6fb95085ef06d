/*
 * Gson maps a smart button config reply; any absent key leaves errorCode or smartConfig null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

@Suppress("ConstructorParameterNaming")
data class GetSmartBtnConfigRsp(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("smart_config")
    val smartConfig: SmartBtnConfig? = null,
)
