/*
 * Group info reply that adds the top-level error_code to the inherited fields.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

class GetGroupInfoRsp : GetGroupInfo() {
    @SerializedName("error_code")
    var errorCode: Int? = null
}
