package com.raltator.ble.statistic;

public enum HBBLEConnectApResult {

    //连接成功
    CONNECT_AP_SUCCESS,
    //连接失败(无SSID)
    CONNECT_AP_NO_SSID,
    //连接失败(wifi超时)
    CONNECT_AP_WIFI_TIMEOUT,
    //连接失败(dhcp超时)
    CONNECT_AP_DHCP_TIMEOUT,
    //连接失败(密码错误)
    CONNECT_AP_PASSWORD_ERROR,
    //连接失败(密码不支持)
    CONNECT_AP_NO_SUPPORT_SECRET,
    //连接失败(参数错误)
    CONNECT_AP_PARAMETER_ERROR,
    //连接失败(其他未知错误)
    CONNECT_AP_OTHER_ERROR,
    //开始连接网络
    CONNECT_AP_START
}
