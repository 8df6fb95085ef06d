/*
 * Builds three SOAP calls to a device's UPnP control endpoints on port 59152. Each one posts an
 * envelope from XmlBody through PostXmlBodyParam with a matching SOAPACTION header. The XML
 * converter parses the reply into UPnPResponse, which is then mapped to the one inner result for
 * that action. That result is null when the parsed body or that element is absent.
 */
package com.galsaza.utils.rxhttp

import android.os.Build
import com.blankj.utilcode.util.NetworkUtils
import com.galsaza.model.upnpResponse.GetControlDeviceInfoResponse
import com.galsaza.model.upnpResponse.SetClientStatusResponse
import com.galsaza.model.upnpResponse.SetMediaServerInfoResponse
import com.galsaza.model.upnpResponse.UPnPResponse
import io.reactivex.Observable
import org.utils.PhoneUUIDBuilder
import rxhttp.wrapper.param.RxHttp

object UPnPHttpUtil {
    /**
     * The ip is placed directly into the URL, so it must be a bare host with no scheme or port.
     */
    fun getCtrlDevInfo(ip: String): Observable<GetControlDeviceInfoResponse?> {
        return RxHttp.PostXmlBodyParam("http://${ip}:59152/upnp/control/rendercontrol1")
            .setBody(XmlBody.getCtrlDevInfoBody())
            .addHeader("SOAPACTION", "\"urn:schemas-upnp-org:service:RenderingControl:1#GetControlDeviceInfo\"")
            .addHeader("Content-Type", "text/xml")
            .setAssemblyEnabled(false)
            .setXmlConverter()
            .asClass(UPnPResponse::class.java).map { it.body?.getControlDeviceInfoResponse }
    }

    fun setMediaServerInfo(ip: String, port: Int): Observable<SetMediaServerInfoResponse?> {
        // Identifies this phone to the device by brand and model, for example
        // Android_Brand_Model_RemoteLocal.
        val name = "Android_${Build.BRAND}_${Build.MODEL}_RemoteLocal"
        val uuid = PhoneUUIDBuilder.uuidBuild()
        // The JSON is assembled by plain string templates and becomes the text of the Info
        // element. The port stays unquoted as a number, and the ip is the phone's current Wi-Fi
        // address.
        val json =
            "{\"name\":\"$name\", \"uuid\": \"$uuid\", \"ip\": \"${NetworkUtils.getIpAddressByWifi()}\", \"media_port\": $port}"
        val body = XmlBody.setMediaServerInfoBody(json)
        return RxHttp.PostXmlBodyParam("http://${ip}:59152/upnp/control/PlayQueue1")
            .setBody(body)
            .addHeader("SOAPACTION", "\"urn:schemas-wiimu-com:service:PlayQueue:1#SetMediaServerInfo\"")
            .addHeader("Content-Type", "text/xml")
            .setAssemblyEnabled(false)
            .setXmlConverter()
            .asClass(UPnPResponse::class.java).map { it.body?.setMediaServerInfoResponse }
    }

    fun setClientStatus(bOnline: Boolean, deviceIp: String, callbackUrl: String): Observable<SetClientStatusResponse?> {
        // Maps the flag to 1 for online and 0 for offline, which is the integer form the XML body
        // carries.
        val onlineInt = 1.takeIf { bOnline } ?: 0
        val body = XmlBody.setClientStatusBody(onlineInt, callbackUrl)
        // Uses the same rendercontrol1 endpoint as getCtrlDevInfo and differs only in its
        // SOAPACTION and body.
        return RxHttp.PostXmlBodyParam("http://${deviceIp}:59152/upnp/control/rendercontrol1")
            .setBody(body)
            .addHeader("SOAPACTION", "\"urn:schemas-upnp-org:service:RenderingControl:1#SetClientStatus\"")
            .addHeader("Content-Type", "text/xml")
            .setAssemblyEnabled(false)
            .setXmlConverter()
            .asClass(UPnPResponse::class.java).map { it.body?.setClientStatusResponse }
    }
}
