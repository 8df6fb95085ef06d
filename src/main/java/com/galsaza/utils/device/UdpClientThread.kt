/*
 * Sends one UDP message to a host and port on its own thread, then waits for one reply and logs
 * it. The socket and address are created only inside run, so the thread must be started. An
 * IOException is printed, and the socket is closed afterwards.
 */
package com.galsaza.utils.device

import com.galsaza.action.log.print_log.LogsUtil
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class UdpClientThread: Thread {
    var socket: DatagramSocket? = null
    var address: InetAddress? = null

    var dstAddress: String
    var dstPort: Int
    var message: String

    constructor(address: String, port: Int, msg: String) {
        dstAddress = address
        dstPort = port
        message = msg
    }

    override fun run() {
        try {
            socket = DatagramSocket()
            address = InetAddress.getByName(dstAddress)

            val buf = message.toByteArray()

            val packet = DatagramPacket(buf, buf.size, address, dstPort)
            socket!!.send(packet)

            val buf2 = ByteArray(256)
            val packet2 = DatagramPacket(buf2, buf2.size)
            // Blocks until a datagram arrives because no timeout is set; a reply longer than 256
            // bytes is cut to 256.
            socket!!.receive(packet2)
            val respData = packet2.data
            val length = packet2.length
            LogsUtil.d(
                "Device",
                "UdpClientThread:run:response=" + String(respData, 0, length)
            )
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            socket?.close()
        }
    }
}
