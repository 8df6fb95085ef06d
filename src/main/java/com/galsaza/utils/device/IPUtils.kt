/*
 * Helpers for IPv4 addresses on the phone's Wi‑Fi: format checks, a .1 gateway guess, a
 * same-subnet test and a TCP probe on port 443. The subnet test turns the phone's IP, its mask and
 * the target into 32-bit integers and compares the masked values.
 */
package com.galsaza.utils.device

import com.blankj.utilcode.util.NetworkUtils
import java.io.IOException
import java.math.BigInteger
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.net.Socket

object IPUtils {
    val ipRegex: Regex by lazy { Regex("(\\d+\\.){3}\\d+") }

    @JvmStatic
    fun getGatewayIp(ip: String) = ip.replaceAfterLast(".", "1")

    @JvmStatic
    fun isIPv4Address(ip: String) = ipRegex.matches(ip)

    private fun getNetMaskInt(): Int {
        // falls back to 255.255.255.0 when no mask is known
        return BigInteger(Inet4Address.getByName(NetworkUtils.getNetMaskByWifi()).address).toInt()
            .takeIf { it != 0 } ?: -1.shl(8)
    }

    private fun isSameNetwork(ipA: String, ipB: String, netmask: Int): Boolean {
        val ipAToInt = BigInteger(Inet4Address.getByName(ipA).address).toInt()
        val ipBToInt = BigInteger(Inet4Address.getByName(ipB).address).toInt()
        return (ipAToInt.toUInt().toLong() and netmask.toUInt().toLong()) ==
                (ipBToInt.toUInt().toLong() and netmask.toUInt()
            .toLong()) // ANDing netmask and IPs, then compare to see if equal
    }

    @JvmStatic
    fun isSameNetWithPhone(targetIp: String): Boolean {
        return isSameNetwork(NetworkUtils.getIpAddressByWifi()!!, targetIp, getNetMaskInt())
    }

    @JvmStatic
    @Throws(IOException::class)
    fun connectTCP(ip: String): Boolean {
        val socket = Socket()
        return try {
            socket.soTimeout = 5000
            val remoteAddress = InetSocketAddress(ip, 443)
            socket.connect(remoteAddress, 5000)
            socket.isConnected
        } catch (e: Exception) {
            false
        } finally {
            socket.close()
        }
    }
}
