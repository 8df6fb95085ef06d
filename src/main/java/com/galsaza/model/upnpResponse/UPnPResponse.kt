/*
 * Maps an envelope root to an optional encodingStyle attribute and a Body element. Simple XML
 * treats Body as required by default.
 */
package com.galsaza.model.upnpResponse

import java.io.Serializable

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "s:Envelope")
data class UPnPResponse(
    //Attributes
    @field:Attribute(name = "encodingStyle", required = false)
    var encodingStyle: String? = null,

    //Body elements
    @field:Element(name = "Body")
    var body: Body? = null

) : Serializable
