/*
 * Lists the setup dialog's screens, each carrying a scanAPList flag. The flag is true only for
 * MAIN, GUIDE, AP_LIST, OTHER_NETWORK and SECURITY_LIST.
 */
package com.quavorio.oobe.wifi.flow

enum class SetupWifiUIState(val scanAPList: Boolean) {
    /**
     * authDeviceSecureBleNetworkError picks this state when the disconnect reason is 5.
     */
    INSUFFICIENT_AUTHENTICATION(false),           // 认证失败
    MAIN(true),                                   // 主界面
    GUIDE(true),                                  // 指导界面
    READY(false),                                 // 准备界面
    AP_LIST(true),                                // AP列表
    OTHER_NETWORK(true),                          // 其他网络
    SECURITY_LIST(true),                          // 安全列表
    LOADING(false),                               // 加载中
    NETWORK_SETTING(false),                       // 网络设置
    SET_NETWORK_SUCCESS(false),                   // 网络设置成功
    SET_NETWORK_ERROR_PWD(false),                 // 密码错误
    /**
     * authDeviceSecureBleNetworkError also uses this as the fallback for every other disconnect
     * reason.
     */
    SET_NETWORK_ERROR_COMMON(false),              // 通用错误
    SET_NETWORK_SUCCESS_CONFIRM(false),
    DIFFERENT_SSID(false),                        // 不同SSID
    DIFFERENT_SSID_SETTING(false);                // 设置不同SSID
}
