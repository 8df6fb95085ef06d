/*
 * Produces the SOAP envelope strings that UPnPHttpUtil posts: one fixed body and two that insert
 * caller values. Newlines are removed from each template before it is returned, so every envelope
 * goes out as a single line. Indentation spaces that remain sit only between tags.
 */
package com.galsaza.utils.rxhttp

object XmlBody {
    /**
     * The raw string starts at column zero and is not trimmed, so only newlines are stripped and
     * the inner indentation stays between tags.
     */
    fun getCtrlDevInfoBody(): String {
        val body = """<?xml version="1.0" encoding="utf-8"?>
<s:Envelope s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"
    xmlns:s="http://schemas.xmlsoap.org/soap/envelope/">
    <s:Body>
        <u:GetControlDeviceInfo
            xmlns:u="urn:schemas-upnp-org:service:RenderingControl:1">
            <InstanceID>0</InstanceID>
        </u:GetControlDeviceInfo>
    </s:Body>
</s:Envelope>"""
        return body.replace("\n", "")
    }

    fun setMediaServerInfoBody(info: String): String {
        // trimIndent drops the blank first and last lines and the shared indent, so the XML
        // declaration starts the string, as XML requires.
        val body = """
            <?xml version="1.0" encoding="utf-8"?>
            <s:Envelope s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"
                xmlns:s="http://schemas.xmlsoap.org/soap/envelope/">
                <s:Body>
                    <u:SetMediaServerInfo
                        xmlns:u="urn:schemas-wiimu-com:service:PlayQueue:1">
                        <Info>${info}</Info>
                    </u:SetMediaServerInfo>
                </s:Body>
            </s:Envelope>
        """.trimIndent()
        return body.replace("\n", "")
    }

    fun setClientStatusBody(online: Int, callbackUrl: String): String {
        // The angle brackets around the callback are written as &lt; and &gt; so they don't break
        // the enclosing XML, and the device reads <url> after parsing. All three event services
        // are subscribed with timeout 1800.
        val subscription = """{"subscription": [
            {"event_url": "/upnp/event/rendercontrol1","delivery_url": "&lt;${callbackUrl}&gt;","timeout" : 1800},
            {"event_url": "/upnp/event/rendertransport1","delivery_url": "&lt;${callbackUrl}&gt;","timeout" : 1800},
            {"event_url": "/upnp/event/PlayQueue1","delivery_url": "&lt;${callbackUrl}&gt;","timeout" : 1800}
        ]}""".trimIndent()
        // $online is inserted as-is, so the caller must pass 1 or 0, as setClientStatus does.
        val body = """
            <?xml version="1.0" encoding="utf-8"?>
            <s:Envelope s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"
                xmlns:s="http://schemas.xmlsoap.org/soap/envelope/">
                <s:Body>
                    <u:SetClientStatus
                        xmlns:u="urn:schemas-upnp-org:service:RenderingControl:1">
                        <online>$online</online>
                        <subscription>${subscription.replace("\n", "")}</subscription>
                    </u:SetClientStatus>
                </s:Body>
            </s:Envelope>
            """.trimIndent()
        return body.replace("\n", "")
    }
}
