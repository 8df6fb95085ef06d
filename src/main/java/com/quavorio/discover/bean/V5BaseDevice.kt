/*
 * Reads and writes device-info features through the GATT session, but only when that session is a
 * V5GattSession. The typed readers map each requested Kotlin class to a feature ID, send one
 * request, and cast the reply entries by position. The other helpers pass straight through to the
 * session. awaitDevInfo works differently: it registers a device listener and waits for a pushed
 * payload. Media and SPP fields are fixed at null.
 */
package com.quavorio.discover.bean

import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.BaseBusinessSession
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.DefaultRole
import com.quavorio.log.Logger
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.V5GattSession
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Read
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.quavorio.v5protocol.discover.PartyInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.cancellation.CancellationException

/**
 * Both constructor arguments go straight to BaseDevice, and the BT device type fills both the
 * device slot and the offline-dummy type slot.
 */
abstract class V5BaseDevice<BTDeviceType : BaseBTDevice<DefaultRole, PartyInfo.Role>>(
    btDevice: BTDeviceType?,
    offlineDummy: BTDeviceType?,
) : BaseDevice<BaseBusinessSession, DefaultSppBusinessSession, BTDeviceType, DefaultRole, PartyInfo.Role, BTDeviceType>(
    btDevice, offlineDummy = offlineDummy
) {
    /**
     * Playback position, source and track metadata are constant null here, so readers of these
     * members get nothing from this class.
     */
    override val currentMills: Long? = null
    override val durationMills: Long? = null
    override val trackSource: String? = null
    override val mediumSource: String? = null
    override val sppBusiness: DefaultSppBusinessSession? = null

    override val albumName: String? = null
    override val artistName: String? = null
    override val songName: String? = null
    override val albumCover: String? = null
    /**
     * The safe cast gives null both when no session exists and when the session is of another
     * type, so every session-based helper below treats the two cases alike.
     */
    override val gattSession: V5GattSession<*, DefaultRole, PartyInfo.Role>?
        get() = super.gattSession as? V5GattSession<*, DefaultRole, PartyInfo.Role>


    /**
     * A Resp class absent from v5ClzDevInfoFeatIDMap makes the !! throw inside the try, so that
     * case is logged and returns null.
     */
    inline suspend fun <reified Resp : IV5Read> getDevInfoFeat(): Resp? {
        val session = gattSession
        return session?.let {
            try {

                val devInfoRev =
                    it.syncSendCommand(
                        V5GetDeviceInfoCommand(listOf(v5ClzDevInfoFeatIDMap[Resp::class]!!)),
                        v5DeviceInfoParser
                    )
                // Only the first parsed entry is used. An empty list makes first() throw, which
                // the catch turns into null, and an entry of another type casts to null.
                devInfoRev.resp?.first()?.let {
                    it as? Resp
                }
            } catch (e: Exception) {
                Logger.e(
                    "V5GattSession",
                    "parse device info feature data exception ${Resp::class},${e.stackTraceToString()}"
                )
                null

            }
        }
    }


    /**
     * Entries are taken by index 0 and 1, so a reply whose order differs from the request gives
     * null for the mismatched slot.
     */
    inline suspend fun <reified Resp1 : IV5Read, reified Resp2 : IV5Read> getDevInfoFeat2(): Pair<Resp1?, Resp2?>? {
        val session = gattSession
        return session?.let { s ->
            try {
                s.syncSendCommand(
                    V5GetDeviceInfoCommand(
                        listOf(
                            v5ClzDevInfoFeatIDMap[Resp1::class]!!,
                            v5ClzDevInfoFeatIDMap[Resp2::class]!!
                        )
                    ),
                    v5DeviceInfoParser
                )
                    .let { it.resp?.run { getOrNull(0) as? Resp1 to getOrNull(1) as? Resp2 } }
                    ?: kotlin.run {
                        // A reply without a resp list yields a pair of nulls. The whole result is
                        // null only when there is no V5 session.
                        null to null
                    }
            } catch (e: Exception) {
                Logger.e(
                    "V5GattSession",
                    "parse 2 device info feature data exception ${Resp1::class} , ${Resp2::class} , ${e.stackTraceToString()}"
                )
                null to null

            }


        }
    }

    /**
     * Works like getDevInfoFeat2 with three positions, and any failure becomes a Triple of nulls.
     */
    inline suspend fun <reified Resp1 : IV5Read, reified Resp2 : IV5Read, reified Resp3 : IV5Read> getDevInfoFeat3(): Triple<Resp1?, Resp2?, Resp3?>? {
        val session = gattSession
        return session?.let { s ->
            try {

                s.syncSendCommand(
                    V5GetDeviceInfoCommand(
                        listOf(
                            v5ClzDevInfoFeatIDMap[Resp1::class]!!,
                            v5ClzDevInfoFeatIDMap[Resp2::class]!!,
                            v5ClzDevInfoFeatIDMap[Resp3::class]!!
                        )
                    ),
                    v5DeviceInfoParser
                )
                    .let { it.resp?.run { Triple(getOrNull(0) as? Resp1, getOrNull(1) as? Resp2, getOrNull(2) as? Resp3) } ?: Triple(null, null, null) }
            } catch (e: Exception) {
                Logger.e(
                    "V5GattSession",
                    "parse 3 device info feature data exception ${Resp1::class} , ${Resp2::class} , ${Resp3::class} ${e.stackTraceToString()}"
                )
                Triple(null, null, null)

            }
        }
    }

    /**
     * Inside run the session is the innermost receiver, so the call resolves to the session's
     * member and does not recurse into this function.
     */
    fun asyncGetDevInfoFeat(vararg ids: V5DevInfoFeatID) =
        gattSession?.run { asyncGetDevInfoFeat(*ids) }


    suspend fun setDevInfoFeat(vararg featValues: IV5Write) =
        gattSession?.setDevInfoFeat(*featValues)

    fun asyncSetDevInfoFeat(vararg featValues: IV5Write) =
        gattSession?.run { asyncSetDevInfoFeat(*featValues) }

    /**
     * Returns null without a V5 session, or otherwise whatever the session returns.
     */
    suspend fun getGetDeviceAnalyticsData() = gattSession?.getGetDeviceAnalyticsData()
    fun asyncCleanDeviceAnalyticsData() = gattSession?.run { asyncCleanDeviceAnalyticsData() }

    /**
     * Waits up to 6000 ms unless told otherwise, and the default verify accepts any T.
     */
    suspend inline fun <reified T : IV5Payload> awaitDevInfo(
        timeoutMs: Long = 6000L,
        crossinline verify: (T) -> Boolean = { true },
    ): T? {
        val deferred = CompletableDeferred<IV5Payload?>()
        // Completes with the first reported payload of type T that passes verify
        val listener = object : IV5GattListener {
            override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                super.onDevFeat(devInfoMap, isNotify)
                // Only the first entry of type T in a report is checked. If it fails verify, other
                // T entries in that report are skipped and waiting goes on.
                devInfoMap.entries.find { it.value is T }?.value?.also {
                    if (verify(it as T)) {
                        // Removing the listener before completing keeps later reports from
                        // reaching it.
                        unregisterDeviceListener(this)
                        deferred.complete(it)
                    }
                }
            }
        }
        // Registration happens before waiting, so a report arriving at any point after it is
        // caught. A timeout or any other throw, except cancellation of the caller, is turned into a null result.
        return runCatching {
            registerDeviceListener(listener)
            withTimeout(timeoutMs) {
                deferred.await() as T
            }
        }.onFailure {
            // The success path has already unregistered inside the callback, so this covers the
            // timeout, error and cancellation paths.
            unregisterDeviceListener(listener)
            // TimeoutCancellationException is itself a CancellationException, hence the second
            // test. Real cancellation is rethrown after the listener is removed.
            if (it is CancellationException && it !is TimeoutCancellationException) throw it
        }.getOrNull()
    }
}
