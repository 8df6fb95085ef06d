/*
 * Extends the byte-ID command with a frame identifier, byte and hex serialization, a request
 * timeout, and reply command IDs. It also covers notification handling, extra info stored by key,
 * and a hasNext/next chain. By default the timeout is six seconds, standby use is off and queue
 * displacement is off.
 */
package com.quavorio.command.common

import com.quavorio.discover.bean.bt.BaseBTDevice
import java.util.LinkedList

interface IGeneralCommand : ICommand<Byte> {

    val identifier:Byte

    fun data() : ByteArray

    fun dataHexString() : String

    /**
     * 命令超时时间，单位毫秒
     */
    fun getRequestTimeoutMills(): Long {
        // Implementations that do not override this wait 6000 ms, which is six seconds.
        return 6000
    }

    fun getResponseCommandIDs(): LinkedList<Byte>


    /**
     * 收到通知时的处理方法，返回false即此通知未处理，可继续通知其他设备<br></br>
     * 返回true后，不再通知其他设备
     */
    fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean

    /**
     * 命令是否可用于大机待机状态<br></br>
     * true：请求与响应没有依赖关系，可以直接发送到对应的设备（耳机不在线大机可处理，大机不在线耳机可处理）<br></br>
     * false：请求需要在另一端响应，则需要判断双端是否在线（都在线可发送，其中一端不在线，请求不能发送）
     */
    fun isAvailableInStandby(): Boolean {
        return false
    }

    /**
     * 返回true，请求到队列时，如果队列中存在相同的请求，替换已存在的请求，并把老得请求标为取消
     */
    val displaceSameInQueue: Boolean
        get() = false

    /**
     * 设置额外信息（临时存储）
     */
    fun setExtraInfo(key: String, o: Any?)

    /**
     * 获取额外信息
     */
    fun getExtraInfo(key: String): Any?
    fun hasNext(): Boolean
    fun next(): IGeneralCommand

    fun isProcessed(): Boolean
}
