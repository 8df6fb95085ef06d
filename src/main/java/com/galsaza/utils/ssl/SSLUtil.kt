/*
 * Builds an SSL socket factory for client-certificate TLS. A PKCS12 keystore read from the app
 * assets and unlocked with the given password supplies the client keys. The trust manager comes
 * from the library's default SSL parameters. If any step throws, that default factory is returned
 * instead.
 */
package com.galsaza.utils.ssl

import com.blankj.utilcode.util.Utils
import com.galsaza.app.ZentaliaApplication
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import rxhttp.wrapper.ssl.HttpsUtils

object SSLUtil {
    // Falls back to the default factory if the client certificate cannot be loaded
    fun getSSLSocketFactory(encrypted: String): SSLSocketFactory {
        val sslParams = HttpsUtils.getSslSocketFactory()
        val trustManager = sslParams.trustManager
        var sslSocketFactory = sslParams.sSLSocketFactory
        try {
            val keyStore = KeyStore.getInstance("PKCS12")
            val inputStream = Utils.getApp()
                .assets.open("alice.p12")
            // use closes the asset stream even when loading throws.
            inputStream.use { keyStore.load(it, encrypted.toCharArray()) }
            val factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            // The keystore password is reused for the private keys, so both must match.
            factory.init(keyStore, encrypted.toCharArray())
            val sslContext = SSLContext.getInstance("TLS")
            // The trust manager is unchanged from the default parameters, so only the client key
            // side differs from the fallback factory.
            sslContext.init(factory.keyManagers, arrayOf(trustManager), SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sslSocketFactory
    }

    @JvmStatic
    fun getHarmanSSLSocketFactory(): SSLSocketFactory {
        return getSSLSocketFactory(ZentaliaApplication.me.keyStorePass)
    }
}
