package com.quavorio.discover.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.command.one.bean.OtaStatus
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.info.EnumMediaSourceStatus
import java.io.FileInputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

object Tools {
    /**
     * 拆分版本号，返回转化得到的IntArray，无法转为数字的部分会被忽略
     *
     * @see [isGreaterThan]
     */
    fun String.splitVersionStringWithDots() =
        split(*charArrayOf()).mapNotNull { it.toIntOrNull() }.toIntArray()

    /**
     * A版本是否大于B版本，跳过版本号为十以上的，比如2.0.12和2.0.6对比
     *
     * ```
     * val a = "3.0.12".splitVersionStringWithDots()
     * val b = "3.1.6".splitVersionStringWithDots()
     * a.isGreaterThan(b) == false
     * ```
     * @receiver IntArray
     * @param target IntArray
     * @return Boolean
     */
    infix fun IntArray.isGreaterThan(target: IntArray): Boolean {
        // 取长度较小值作为能对比的最大长度，避免出现越界
        for (i in 0 until size.coerceAtMost(target.size)) {
            if (this[i] > target[i]) return true
            if (this[i] < target[i]) return false
        }
        return false
    }

    infix fun IntArray.isEqual(target: IntArray): Boolean {
        // 取长度较小值作为能对比的最大长度，避免出现越界
        for (i in 0 until size.coerceAtMost(target.size)) {
            if (this[i] != target[i]) return false
        }
        return true
    }

    /**
     * 获取文件长度，读取异常时返回-1
     * 操作费时，请在其他线程执行
     * @receiver String
     * @return Int
     */
    fun String.safetyFileLength(): Int = try {
        FileInputStream(this).use { it.available() }
    } catch (e: IOException) {
        -1
    }

    /**
     * 重复调用suspend方法，直至成功或超时次数耗尽，不带超时回调
     * @param repeatTimes 重复次数
     * @param timeoutMills 单次超时时间
     * @param onBlock 任务
     */
    suspend fun <T> repeatWithTimeout(
        repeatTimes: Int = 0,
        timeoutMills: Long,
        onBlock: suspend () -> T,
    ): T? = repeatWithTimeout(repeatTimes, timeoutMills, onBlock, null)

    /**
     * 重复调用suspend方法，直至成功或超时次数耗尽
     * @param repeatTimes 重复次数
     * @param timeoutMills 单次超时时间
     * @param onBlock 任务
     * @param onTimeout 超时回调
     */
    suspend fun <T> repeatWithTimeout(
        repeatTimes: Int = 0,
        timeoutMills: Long,
        onBlock: suspend () -> T,
        onTimeout: (() -> Unit)?,
    ): T? {
        var remainingTimes = repeatTimes
        do {
            val result = runCatching {
                if (timeoutMills > 0) {
                    withTimeout(timeoutMills) { onBlock() }
                } else {
                    onBlock()
                }
            }
            if (result.isSuccess) {
                return result.getOrThrow()
            } else if (result.exceptionOrNull() !is TimeoutCancellationException) {
                // 遇到非超时异常，立即退出
                return null
            }
            // 最后一次仍超时才回调
            if (remainingTimes <= 0) onTimeout?.invoke()
        } while (remainingTimes-- > 0)
        return null
    }

    /**
     * byte数组扩展，空数组判断
     * @receiver ByteArray?
     * @return Boolean
     */
    inline fun ByteArray?.isNullOrEmpty(): Boolean {
        return this == null || this.isEmpty()
    }

    /**
     * 数组浅拷贝
     * @param src ByteArray
     * @param dst ByteArray
     * @param dstPos Int 下一个元素位置
     * @param len Int
     */
    fun bytesCopy(src: ByteArray?, dst: ByteArray, dstPos: Int, len: Int): Int {
        if (src == null) return dstPos
        System.arraycopy(src, 0, dst, dstPos, len)
        return dstPos + len
    }

    fun byteCopy(src: Byte, dst: ByteArray, dstPos: Int, len: Int): Int {
        return bytesCopy(byteArrayOf(src), dst, dstPos, len)
    }

    /**
     * int扩展，将百分数限制在0到100之间
     * @receiver Int
     * @return Int
     */
    fun Int.roundPercentage(): Int {
        return min(100, max(0, this))
    }

    fun Float.roundPercentage(): Int {
        return min(100f, max(0f, this)).toInt()
    }

    /**
     * Int类型数字，夹逼上下限
     *
     * @receiver Int num
     * @param min 下限
     * @param max 上限
     * @return Int
     */
    fun Int.roundInsideLimit(min: Int, max: Int): Int {
        return Integer.min(max, Integer.max(min, this))
    }

    fun String.isDLNAPlay(): Boolean = equals("PLAYING", ignoreCase = true)
    fun String.isMediaSourcePlaying(): Boolean =
        EnumMediaSourceStatus.PLAYING.value.equals(this, ignoreCase = true)

    /**
     * 协程安全恢复
     * @param result T
     * @return Result<Unit>
     */
    fun <T> Continuation<T>.safeResume(result: T): Result<Unit> = runCatching {
        resumeWith(Result.success(result))
    }

    /**
     * 保留指定位数
     * @receiver Float
     * @param decimals Int
     * @return Float
     */
    fun Float.round(decimals: Int = 2): Float {
        val multiplier = 10.0.pow(decimals).toInt().toFloat()
        // toInt()能丢弃被百分比约束过的低精度值
        return (this * multiplier).toInt() / multiplier
    }

    /**
     * 添加设备到列表，无则添加，有则按UUID更新内容
     *
     * @param src 待处理对象
     */
    fun <T : BaseDevice<*, *, *, *, *, *>> MutableLiveData<List<T>>.addOrUpdate(src: T) {
        val list = (value ?: mutableListOf<T>()) as MutableList<T>
        if (list.contains(src)) {
            list.find { it.UUID == src.UUID }?.addOrUpdate(src)
        } else list.add(src)
        value = list
    }

    /**
     * LiveData<列表>是否包含某元素
     * @param src T
     * @return Boolean
     */
    operator fun <T : BaseDevice<*, *, *, *, *, *>> LiveData<List<T>>.contains(src: T): Boolean {
        return (value ?: return false).contains(src)
    }

    /**
     * 查找指定设备，有则按UUID更新内容
     *
     * @param src 待处理对象
     * @return 是否已更新
     */
    fun <T : BaseDevice<*, *, *, *, *, *>> MutableLiveData<List<T>>.updateIfExists(src: T): Boolean {
        value?.let { list ->
            if (list.contains(src)) {
                list.find { it.UUID == src.UUID }?.addOrUpdate(src)
                value = list
                return true
            }
        }
        return false
    }

    fun <T : BaseDevice<*, *, *, *, *, *>> MutableLiveData<T>.updateIfMatch(src: T?): Boolean {
        value?.let { device ->
            if (device.UUID == src?.UUID) {
                device.addOrUpdate(src)
                value = device
                return true
            }
        }
        return false
    }

    fun <T> MutableLiveData<List<T>>.upsertIfMatch(
        value: T,
        matcher: (T) -> Boolean,
    ) {
        this.value = (this.value?.toMutableList() ?: mutableListOf()).also { list ->
            list.removeAll(matcher)
            list.add(value)
        }
    }

    inline fun <reified T : BaseDevice<*, *, *, *, *, *>> MutableLiveData<List<T>>.removeIfExists(
        src: T,
    ) {
        value = ((value ?: return) as MutableList<T>).apply { remove(src) }
    }

    inline fun <reified T : BaseDevice<*, *, *, *, *, *>> MutableLiveData<T>.removeIfMatch(src: T?) {
        value?.run {
            if (UUID == src?.UUID) value = null
        }
    }

    fun <T> MutableLiveData<List<T>>.removeIfMatch(
        matcher: (T) -> Boolean,
    ) {
        value = (value?.toMutableList() ?: mutableListOf()).also { list ->
            list.removeAll(matcher)
        }
    }

    infix fun String?.isGreaterOrEqual(compared: String?): Boolean {
        return greaterCompare(this, compared, true)
    }

    infix fun String?.isVersionEqual(compared: String?): Boolean {
        return isGreaterOrEqual(compared) && !isGreaterThan(compared)
    }

    infix fun String?.isGreaterThan(compared: String?): Boolean {
        return greaterCompare(this, compared, false)
    }

    /**
     * 比较版本号是否大于（allowEqual为true时为大于等于）
     * @param self String?
     * @param compared String?
     * @param allowEqual Boolean
     * @return Boolean
     */
    fun greaterCompare(
        self: String?,
        compared: String?,
        allowEqual: Boolean,
    ): Boolean {
        if (self.isNullOrBlank() || compared.isNullOrBlank()) return false

        // 解析两个版本字符串
        val parts1 = try {
            self.split(*charArrayOf()).map { it.toInt() }
        } catch (_: NumberFormatException) {
            return false
        }
        val parts2 = try {
            compared.split(*charArrayOf()).map { it.toInt() }
        } catch (_: NumberFormatException) {
            return false
        }

        // 比较版本号的每个部分
        val maxLength = maxOf(parts1.size, parts2.size)
        repeat(maxLength) { i ->
            val part1 = parts1.getOrNull(i)
            val part2 = parts2.getOrNull(i)

            if (part1 == null && part2 == null) return false // 都为null，不允许相等

            if (part1 == null) return allowEqual // ["1", null], ==["1", "0"], 结果相等
            if (part2 == null) return allowEqual // [null, "y"], ==["x", "y"], 结果相等

            if (part1 > part2) return true // 当前部分 A 大于 B
            if (part1 < part2) return false // 当前部分 A 小于 B
        }

        // 如果所有部分都相等，则允许相等
        return allowEqual
    }

    /**
     * 两个版本号是否不同
     *
     * 比如：
     * ```
     * null,null -> true/不同
     * null,"1.2" / "1.2",null -> false/相同
     * [1,3], [1,2] -> true/不同
     * [1], [1, 3] -> true/不同
     * [1], [1, 3] -> true/不同
     * [], [] -> true/不同
     * [], [1,1] -> false/相同
     * [-1,4], [0,2] -> true/不同
     * ```
     *
     * @param self String?
     * @param compared String?
     * @return Boolean
     */
    fun isDifferent(self: String?, compared: String?): Boolean {
        if (self.isNullOrBlank() && compared.isNullOrBlank()) return true
        if (self.isNullOrBlank() || compared.isNullOrBlank()) return false

        // 解析两个版本字符串
        val parts1 = try {
            self.split(*charArrayOf()).map { it.toInt() }
        } catch (_: NumberFormatException) {
            return self == compared
        }
        val parts2 = try {
            compared.split(*charArrayOf()).map { it.toInt() }
        } catch (_: NumberFormatException) {
            return self == compared
        }

        // 比较版本号的每个部分
        val maxLength = maxOf(parts1.size, parts2.size)
        repeat(maxLength) { i ->
            val part1 = parts1.getOrNull(i)
            val part2 = parts2.getOrNull(i)

            if (part1 == null && part2 == null) return false

            if (part1 == null || part2 == null) return true

            if (part1 != part2) return true
        }

        // 如果所有部分都相等，则相同
        return false
    }

    /**
     * 升级进度比较
     * @param actual OtaStatus?
     * @param target OtaStatus?
     * @return Boolean
     */
    fun statusGreaterOrEqual(
        actual: OtaStatus?,
        target: OtaStatus?,
    ): Boolean {
        val cur = actual?.status ?: return true
        val targetValue = target?.status ?: return false
        return targetValue >= cur
    }
}
