/*
 * Decides whether a connected device is genuine by loading its product's counterfeit spec and
 * handing the protocol itself to CounterfeitHelper. verify lowercases the device pid, finds the
 * catalog config, checks that config's signature against an embedded public key, takes the spec
 * for that pid and checks it is enabled; each failed step returns an UNKNOWN result at once.
 * Otherwise it builds a listener that answers the library from the spec and the device, and a
 * logger that prefixes each message with the device UUID, then returns the helper's result.
 */
package com.quavorio.counterfeit

import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.isConfigEnabled
import com.quavorio.log.Logger2
import com.quavorio.connect.getAuthAlgorithm
import com.quavorio.connect.requestAdvancedAuthenticateDevice
import com.ralteto.counterfeit.CounterfeitHelper
import com.ralteto.counterfeit.CounterfeitLib
import com.ralteto.counterfeit.enums.EnumVerifyResult
import com.ralteto.counterfeit.interfaces.ICounterfeitListener
import com.ralteto.counterfeit.interfaces.ILogger
import com.galsaza.utils.JsonUtils
import com.ralteto.one.configuration.CounterfeitSpec

object V5CounterfeitVerifier {

    /**
     * Runs once, when the object is first accessed, so it takes effect before the first verify
     * call.
     */
    init {
        // Disable CounterfeitLib's native logging
        CounterfeitLib.setNativeLogEnabled(false)
    }

    /**
     * Adapter the library calls back into: fixed data comes from the spec, while firmware version
     * and authentication round-trips go to the live device.
     */
    private fun buildListener(
        device: DeviceConnection,
        spec: CounterfeitSpec,
    ): ICounterfeitListener {
        return object : ICounterfeitListener {
            override fun getSupportedAlgos(): List<Int> {
                // A null list in the spec becomes an empty list, because the interface returns a
                // non-null List.
                return (spec.supportedAlgos ?: emptyList())
            }

            override fun getSupportFirmwareVersion(): String? {
                return spec.supportFirmwareVersion
            }

            override fun getFirmwarePublicSignatures(): List<String> {
                return (spec.firmwarePublicSignatures ?: emptyList())
            }

            override fun getDeviceFirmwareVersion(): String? {
                return device.getFirmwareVersion()
            }

            /**
             * Only the algorithm index is passed back; if the device gives no response, the result
             * is null.
             */
            override suspend fun getAuthAlgorithm(preferAlgo: Int): Int? {
                return device.getAuthAlgorithm(preferAlgo)?.algoIndex
            }

            override suspend fun requestAdvancedAuthenticateDevice(payload: ByteArray): ByteArray? {
                // The library's payload goes to the device unchanged, and a null reply gives null.
                val v5AdvAuthDev = device.requestAdvancedAuthenticateDevice(payload)
                return v5AdvAuthDev?.payload
            }
        }
    }

    /**
     * Each level calls msg() only inside the lambda it passes to Logger2, so message building
     * stays deferred. The prefix is joined directly, so "UUID[abc] " plus "x" logs "UUID[abc] x".
     */
    private fun createLogger(uuidPrefix: String): ILogger {
        return object : ILogger {
            override fun d(tag: String, msg: () -> String) {
                Logger2.debug(tag) { "$uuidPrefix${msg()}" }
            }

            override fun i(tag: String, msg: () -> String) {
                Logger2.info(tag) { "$uuidPrefix${msg()}" }
            }

            override fun w(tag: String, msg: () -> String) {
                Logger2.warn(tag) { "$uuidPrefix${msg()}" }
            }

            override fun e(tag: String, msg: () -> String) {
                Logger2.error(tag) { "$uuidPrefix${msg()}" }
            }
        }
    }

    suspend fun verify(device: DeviceConnection): EnumVerifyResult {
        // The trailing space separates the prefix from each message that follows it.
        val uuidStr = "UUID[${device.uuid}] "
        // The pid is lowercased because both the catalog lookup and the specs map key use it; for
        // example, "AB12" becomes "ab12".
        val pid = device.pid?.lowercase()
        if (pid.isNullOrBlank()) {
            Logger2.warn("V5Counterfeit") {
                "${uuidStr}verify() >>> invalid pid"
            }
            return EnumVerifyResult.UNKNOWN.ERROR_ROUND_REMOTE_CONFIG
        }

        // return inside run exits verify itself, not only the block.
        val config = ProductCatalog.findCounterfeitConfig(pid) ?: run {
            Logger2.warn("V5Counterfeit") {
                "${uuidStr}verify() >>> config not available for pid[$pid]"
            }
            return EnumVerifyResult.UNKNOWN.ERROR_ROUND_REMOTE_CONFIG
        }

        // Validate config signature before use
        if (!CounterfeitHelper.isCounterfeitAuthConfigValid(
                JsonUtils.toJson(config) ?: "",
                "\n    -----BEGIN PUBLIC KEY-----\n    MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzO9+sCD31hO76KiZoXmh\n    445Avz5KP/ysWef3+ySiY3HKQkJRPZBbeodqWRcXNQ/2EonzMkpge0pNAYILK2Vl\n    Db4Pey8OdEuEVGWUHBOQIFwoM3/aJ3DgtyWbF1RMoQqaqr4c38Fk8qzAPcbT5D91\n    1ndqqsMVxUZZe70Z9bBNI2UzRYnPvRYMyyRJ1LiHd9Ks0c+VUZHXHCDWpT2bDQ6q\n    8lVpunQpPcXLrNwstfyYMzLuC60TUKr36xFuSYyLgkk4+Iq1jD/+cn3I0az7Esb0\n    Czx/qVwcrjJ8NcItQDK+zZXrGanzXZteP+a6VxZOrmXfN9xR5MScApWI0IRWMnav\n    XwIDAQAB\n    -----END PUBLIC KEY-----\n    "
            ) { sig ->
                Logger2.warn("V5Counterfeit") { "${uuidStr}verify() >>> config signature invalid: $sig" }
            }) {
            // The signature lambda logs per-signature detail; this line logs the overall failure.
            // The check covers the whole config before any spec is read from it.
            Logger2.warn("V5Counterfeit") {
                "${uuidStr}verify() >>> config signature validation failed for pid[$pid]"
            }
            return EnumVerifyResult.UNKNOWN.ERROR_ROUND_REMOTE_CONFIG
        }

        // A config found for the pid can still lack an entry under that key in specs.
        val spec = config.specs?.get(pid) ?: run {
            Logger2.warn("V5Counterfeit") {
                "${uuidStr}verify() >>> config not found for pid[$pid]"
            }
            return EnumVerifyResult.UNKNOWN.ERROR_ROUND_REMOTE_CONFIG
        }

        // A disabled spec returns NOT_ENABLE and is logged at info level, which keeps it apart
        // from the configuration errors above.
        if (!isConfigEnabled(spec.enable)) {
            Logger2.info("V5Counterfeit") {
                "${uuidStr}verify() >>> config not enable"
            }
            return EnumVerifyResult.UNKNOWN.NOT_ENABLE
        }

        val listener = buildListener(device, spec)
        val logger = createLogger(uuidStr)

        Logger2.info("V5Counterfeit") {
            "${uuidStr}verify() >>> delegating to CounterfeitHelper"
        }

        // The elapsed time covers the whole helper run, including the device round-trips made
        // through the listener.
        val startMs = System.currentTimeMillis()
        val result = CounterfeitHelper.verify(listener, logger)
        val elapsedMs = System.currentTimeMillis() - startMs
        Logger2.info("V5Counterfeit") {
            "${uuidStr}verify() >>> CounterfeitHelper done, elapsed[${elapsedMs}ms] result[$result]"
        }

        // The helper's result is returned unchanged.
        return result
    }
}
