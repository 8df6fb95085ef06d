/*
 * Runs a firmware update over a USB connection. It first reports 0% progress and does one read
 * whose bytes are discarded. It then sends a DFU start command carrying the file's CRC, length and
 * target version, and goes on only if the device answers Ready. The file is streamed in 57-byte
 * packets, and each packet's reply must arrive before the next is sent: a Receiving reply sends a
 * progress callback on the main thread, and a Completed reply sends an apply command whose parsed
 * reply is the result. Any other reply, a missing reply, end of file or cancellation returns
 * false, and exceptions also send a cancel command.
 */
package com.quavorio.smartmic

import android.hardware.usb.UsbDeviceConnection
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.crc.OtaCrcHelper2
import com.quavorio.log.Logger
import com.quavorio.smartmic.base.DfuStatus
import com.quavorio.smartmic.command.ReqApplyDfuCommand
import com.quavorio.smartmic.command.ReqDfuCancelCommand
import com.quavorio.smartmic.command.ReqDfuStartCommand
import com.quavorio.smartmic.command.ReqSetDfuCommand
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Returns true only when the device reports Completed and then accepts the apply command.
 */
internal suspend fun CoroutineScope.runStartTransfer(
    conn: UsbDeviceConnection,
    otaFilePath: String,
    onTransferPercentage: (percentage: Int, timestamp: Long) -> Unit,
): Boolean {
    // Opened lazily on first use. The finally block closes it only if it was opened.
    val fileLazy = lazy { RandomAccessFile(otaFilePath, "r") }
    val file by fileLazy
    Logger.d(
        "MicSmartOTAManager",
        "withContext(newSingleThreadContext(\"EasySingOtaCtx_${EasySingMicOTAManagerImpl.devicePid}\")) called"
    )
    try {
        // Only the progress callbacks switch to Dispatchers.Main; withContext returns to the
        // caller's dispatcher for the USB I/O.
        withContext(Dispatchers.Main) {
            onTransferPercentage(0, System.currentTimeMillis())
        }
        // The isActive checks below only log; the transfer goes on regardless
        if (!isActive) {
            Logger.d("MicSmartOTAManager", "before readWithLibUsb(conn), check isActive = false")
        }
        EasySingMicOTAManagerImpl.readWithLibUsb(conn)

        if (!isActive) {
            Logger.d("MicSmartOTAManager", "start calculate fileCrc, check isActive = false")
        }
        Logger.d("MicSmartOTAManager", "start calculate fileCrc")
        val fileLength = File(otaFilePath).length().toInt()
        val fileCrc = OtaCrcHelper2.crc(otaFilePath)
        // A null CRC is sent as 0.
        val firmwareCrc = fileCrc?.toInt() ?: 0
        val realRemoteVersion = EasySingMicOTAManagerImpl.remoteVer

        if (!isActive) {
            Logger.d("MicSmartOTAManager", "write reqDfuStartCommand, check isActive = false")
        }
        Logger.d("MicSmartOTAManager", "write reqDfuStartCommand")
        val reqDfuStartCommand =
            ReqDfuStartCommand(
                firmwareCrc,
                fileLength,
                Tools.dfuFwVersion2Bytes(realRemoteVersion),
                2
            ).also {
                EasySingMicOTAManagerImpl.writeWithLibUsb(conn, it.toDataArray())
            }

        if (!isActive) {
            Logger.d("MicSmartOTAManager", "read reqDfuStartCommand response, check isActive = false")
        }
        Logger.d("MicSmartOTAManager", "read reqDfuStartCommand response")
        // Only this read is passed 20000; the others use the default. A null reply throws at !!,
        // which the catch turns into a cancel command and false.
        val reqDfuStartResp = EasySingMicOTAManagerImpl.readWithLibUsb(conn, 20000)!!
        val dfuStartResp = reqDfuStartCommand.parseResp(reqDfuStartResp)

        // A null parse result also fails here, because null never equals Ready.
        if (dfuStartResp?.status != DfuStatus.Status.Ready) {
            Logger.d("MicSmartOTAManager", "read reqDfuStartCommand response, resp = $dfuStartResp")
            return false
        } else {
            Logger.d("MicSmartOTAManager", "ota transferring, $dfuStartResp")
        }
        file.seek(0)
        while (isActive) {
            // 开始发送数据
            val buffer = ByteArray(57)
            // readCount is -1 at end of file. This is reached only if the device has not answered
            // Completed after the last packet.
            val readCount = file.read(buffer)
            if (readCount < 0) {
                Logger.d("MicSmartOTAManager", "Dfu read error, readCount = $readCount")
                return false
            }
            // filePointer / 57 counts the full packets read so far
            val p = (file.filePointer / buffer.size).toInt()
            val set: ReqSetDfuCommand
            // Example for a 130-byte file: the first two reads end at 57 and 114, so p - 1 gives
            // indexes 0 and 1. The last read gets 16 bytes and ends at 130, so p = 2 is used as
            // is.
            if (readCount < buffer.size) {
                // 成包长度为 57个字节，如果res小于57
                // 则说明该包的数据不够 57个字节，copy 出数据是
                // 剩余的字节的 数据子节数组发送出去。
                val sendBuffer = buffer.sliceArray(0 until readCount)
                set = ReqSetDfuCommand(p, sendBuffer)
            } else {
                // 刚好整包字节数为 57，设置package_index后
                // 直接转成整包的字节数组发送给对方
                set = ReqSetDfuCommand(p - 1, buffer)
            }
            EasySingMicOTAManagerImpl.writeWithLibUsb(conn, set.toDataArray())
            val rspBytes = EasySingMicOTAManagerImpl.readWithLibUsb(conn)!!
            // Packet replies are parsed with the start command's parser.
            val dfuResp = reqDfuStartCommand.parseResp(rspBytes)

            when (dfuResp?.status) {
                DfuStatus.Status.Receiving -> {
                    // For example, 114 of 130 bytes sent gives 87.
                    val percentage = file.filePointer.toDouble() / file.length()
                    withContext(Dispatchers.Main) {
                        onTransferPercentage((percentage * 100).toInt(), System.currentTimeMillis())
                    }
                }

                DfuStatus.Status.Completed -> {
                    val reqApplyDfuCommand =
                        ReqApplyDfuCommand().also {
                            EasySingMicOTAManagerImpl.writeWithLibUsb(conn, it.toDataArray())
                        }
                    val respApplyDfu = EasySingMicOTAManagerImpl.readWithLibUsb(conn)!!
                    val reqApplyDfuResp = reqApplyDfuCommand.parseResp(respApplyDfu)
                    if (reqApplyDfuResp) {
                        return true
                    } else {
                        Logger.d("MicSmartOTAManager", "ReqApplyDfuCommand reqApplyDfuResp = $reqApplyDfuResp")
                        return false
                    }
                }

                else -> {
                    Logger.d("MicSmartOTAManager", "ReqSetDfuCommand error, resp = $dfuResp")
                    return false
                }
            }
        }
        // Reached when the loop finds the coroutine is no longer active.
        return false
    } catch (e: Exception) {
        Logger.e("MicSmartOTAManager", "transfer fail ${e.stackTraceToString()}")
        EasySingMicOTAManagerImpl.writeWithLibUsb(conn, ReqDfuCancelCommand().toDataArray())
        return false
    } finally {
        Logger.d("MicSmartOTAManager", "finish transfer")
        if (fileLazy.isInitialized()) {
            file.close()
        }
    }
}
