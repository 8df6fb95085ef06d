/*
 * Declares what a device anti-counterfeit check needs from its client: firmware versions,
 * supported and preferred algorithms, public signatures, and sending an authentication payload.
 */
package com.ralteto.counterfeit.interfaces

//用于设备防伪认证的client 接口
interface ICounterfeitListener {
    // 返回完整的设备固件版本，即不经过通用处理直接返回
    fun getDeviceFirmwareVersion(): String?
    // 目前最新的固件版本，经过了规则处理的，这个版本是纯数字版本
    fun getSupportFirmwareVersion(): String?
    fun getSupportedAlgos(): List<Int>
    suspend fun getAuthAlgorithm(preferAlgo: Int): Int?
    fun getFirmwarePublicSignatures(): List<String>?
    suspend fun requestAdvancedAuthenticateDevice(payload: ByteArray): ByteArray?
}
