/*
 * Pushes network info for the stored visibility and then EQ info, in that order, to the view
 * model.
 */
package com.quavorio.webview.models

/**
 * 当元数据更新时，通知网络信息与 EQ 信息
 */
internal class MetadataVisibilityUpdate(
    private val model: OneCommanderGroupHybridViewModel,
    private val visible: Boolean?
) {

    suspend fun update() {
        model.notifyNetworkInfo(visible!!)
        model.syncNotifyEQInfo()
    }
}
