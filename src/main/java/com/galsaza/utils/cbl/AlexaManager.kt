package com.galsaza.utils.cbl

import com.blankj.utilcode.util.EncodeUtils

object AlexaManager {
    /**
     * name and uuid go into the query unescaped, so they must not contain characters needing
     * percent-encoding.
     */
    fun getSplashScreenUrl(uuid:String,name:String,clientID:String):String{
        val encodeClientID=EncodeUtils.urlEncode(clientID)
        // scope_data is a pre-encoded JSON template; name and uuid are inserted as they are
        val scopeData="%7B%22alexa:all%22:%7B%22productID%22%3A%22$name%22,%22productInstanceAttributes%22%3A%7B%22deviceSerialNumber%22%3A%22$uuid%22%7D%7D%7D"
        // scopeData is already percent-encoded, so it is appended without encoding it again.
        return "https://alexa-voice-service-setup.amazon.com/splash-screen?client_id=$encodeClientID&scope_data=$scopeData"
    }
}
