/*
 * Encodes a service's name, type and domain as DNS-style labels, each prefixed with its byte
 * length. It returns null unless the joined name has at least five dot-separated parts, ends with
 * a dot and has "_tcp" or "_udp" as its third part.
 */
package com.zentalia.bonjour.utils

import android.util.Log
import com.zentalia.bonjour.model.ZentaLiaService

object ServiceUtils {

    fun generate_rdata(service: ZentaLiaService): Array<Byte>? {
        val serviceName = service.serviceName
        val regType = service.regType
        val domain = service.domain
        Log.i("ServiceUtils", "generate_rdata serviceName:$serviceName regType:$regType domain:$domain")
        // No dot is inserted before domain, so regType must end with one; for example "printer" +
        // "_ipp._tcp." + "local." gives "printer._ipp._tcp.local.", which splits into five parts
        // with "_tcp" at index 2.
        val newName = "$serviceName.$regType$domain"
        Log.i("ServiceUtils", "generate_rdata serviceName:$newName")
        val arr = newName.split(".")
        val size = arr.size
        if (size < 5 || arr.last().isNotEmpty()) {
            return null
        }
        val protocol = arr[2]
        Log.i("ServiceUtils", "generate_rdata protocol:$protocol")
        if (protocol != "_tcp" && protocol != "_udp") {
            return null
        }
        val fullName = arr.subList(1, size - 1).joinToString(".")
        Log.i("ServiceUtils", "generate_rdata fullName:$fullName")
        var byteArray = arrayOf<Byte>()

        // Every part, including the empty one after the trailing dot, becomes a length byte and
        // then its UTF-8 bytes, so the empty last part yields the closing zero byte. The example
        // gives 7 "printer" 4 "_ipp" 4 "_tcp" 5 "local" 0.
        arr.forEach { name ->
            byteArray = byteArray.plus(name.toByteArray().size.toByte())
            byteArray = byteArray.plus(name.toByteArray().toTypedArray())
        }

        return byteArray.toByteArray().toTypedArray()
    }
}
