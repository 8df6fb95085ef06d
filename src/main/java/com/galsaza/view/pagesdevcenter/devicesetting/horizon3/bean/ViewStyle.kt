/*
 * Transfer screen states: no Bluetooth link, transferring, success, or failure.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean

enum class ViewStyle {
    BTNotConnected,
    Transferring,
    Success,
    Fail
}
