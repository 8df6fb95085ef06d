package com.quavorio

import android.os.Looper
import com.galsaza.model.DeviceItem
import com.galsaza.service.WAUpnpDeviceManager
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * A socket on this machine that a found Wi-Fi speaker's address points at. It records each request
 * the app sends to the speaker's HTTPS API and drops the connection, as when no speaker answers;
 * only a reply a test hands in [replies] (by command) or [otherwise] is sent back.
 */
class SpeakerAddress : ExternalResource() {
    private val server = MockWebServer()
    /** Each request that arrived ("path body"), in order. */
    val sent = ConcurrentLinkedQueue<String>()
    val replies = ConcurrentHashMap<String, String>()
    /** The answer to a request (its text as in [sent]) that [replies] does not name. */
    var otherwise: (String) -> MockResponse = { MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST) }
    /** The address ("ip:port") a speaker found here has. */
    val ip get() = "127.0.0.1:${server.port}"
    private val listed = mutableListOf<String>()

    override fun before() {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        // One connection a request, so a dropped one takes no other answer with it.
        server.protocols = listOf(Protocol.HTTP_1_1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val text = "${request.path} ${request.body.readUtf8()}"
                sent.add(text)
                val reply = replies.entries.firstOrNull { text.contains("command=${it.key}") }?.value
                return reply?.let { MockResponse().setBody(it) } ?: otherwise(text)
            }
        }
        server.start()
    }

    override fun after() {
        listed.forEach { WAUpnpDeviceManager.me().removeDeviceItemWithNoUiNotify(it) }
        DeviceStore.onWiFiDevicesNotify(emptyList())
        server.shutdown()
    }

    /**
     * The scanner reports [item] at this address; returns the speaker the app made of it. With
     * [features], the speaker has answered the app's feature query with them.
     */
    fun found(item: DeviceItem, features: String? = null): OneDevice {
        item.IP = ip
        // The UPnP manager lists it, as a speaker that answered the app's search: the app's Wi-Fi
        // scanner reports that list (when it starts, and every 30 s while it scans), and a speaker
        // it does not list goes offline.
        if (item.uuid.isNullOrEmpty()) item.uuid = "uuid:speaker-${server.port}-${listed.size}"
        listed += item.uuid
        item.pendSlave = "master"
        item.devStatus.upnp_uuid = item.uuid
        WAUpnpDeviceManager.me().addDeviceItemByUuid(item.uuid, item)
        DeviceStore.onWiFiDevicesNotify(listOf(item))
        val speaker = DeviceStore.oneDevices.single { it.wifiDevice?.deviceItem === item }
        features?.let {
            replies["getFeatureSupport"] = """{"error_code":"0","feature_support":$it}"""
            speaker.getFeatureSupport(null)
            repeat(200) { if (speaker.featSupportExt == null) Thread.sleep(25) }
        }
        return speaker
    }

    /** The command a request (its text as in [sent]) names. */
    fun command(text: String) = Regex("command=([^&\\s]*)").find(text)?.groupValues?.get(1)

    /** The command each request named, in order. */
    val commands get() = sent.map(::command)

    /** Waits, running the main looper, until the app sent [command]; returns what it sent, or null. */
    fun await(command: String, seconds: Int = 10): String? {
        repeat(seconds * 20) {
            sent.firstOrNull { it.contains("command=$command") }?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return null
    }
}
