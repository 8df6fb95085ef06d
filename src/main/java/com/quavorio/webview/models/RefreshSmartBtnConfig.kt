/*
 * Sets the music id, then refreshes moment; a missing config, music or soundscape passes null to
 * that step.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.GetSmartBtnConfigRsp

suspend inline fun OneHybridViewModel.refreshSmartBtnConfig(rsp: GetSmartBtnConfigRsp) {
    // 更新 musicId
    _musicId.setValue(rsp.smartConfig?.music?.musicId)

    // 按当前激活的 soundscape 刷新 moment
    refreshMoment(rsp.smartConfig?.soundscape?.activeSoundscapeId)
}
