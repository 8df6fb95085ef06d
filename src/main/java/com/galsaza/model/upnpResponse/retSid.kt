package com.galsaza.model.upnpResponse

import java.io.Serializable

import org.simpleframework.xml.Text

/**
 * The subscription id that SetClientStatus answers with.
 */
class retSid : Serializable {
    @field:Text(required = false)
    var value: String? = null
}
