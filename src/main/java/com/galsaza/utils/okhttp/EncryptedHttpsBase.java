/*
 * Builds the OkHttp clients shared by its subclasses and, on request, an SSL socket factory backed
 * by a client certificate that subclasses name through getName and unlock through getPwd. The
 * constructor sets up two clients: a main one with the timeouts from OkHttpDataUtil plus a Chucker
 * inspection interceptor, and a five-second one. Both use the socket factory from SSLUtil and the
 * same trust manager instance. getSSLSocketFactory reads the certificate from app storage, first
 * copying it out of the assets through copyToSD when absent, then loads it as PKCS12 and wraps it
 * in a TLS context.
 */
package com.galsaza.utils.okhttp;

import com.blankj.utilcode.util.Utils;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.utils.ssl.SSLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class EncryptedHttpsBase extends HttpRequestUtils {

    /**
     * Copies the asset named by getName to desPath one byte at a time, XORing each byte with
     * getConstant; with constant 2, an input byte 0x41 is written as 0x43. FileOutputStream
     * truncates an existing file, and any IOException makes the method return false.
     */
    protected boolean copyToSD(String desPath) {
        try {
            InputStream is = ZentaliaApplication.mResources.getAssets().open(getName());
            File file = new File(desPath);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(desPath);
            int len = 0;
            // read() yields one byte as 0..255, or -1 at end of stream, so the loop runs until the
            // whole asset is copied.
            len = is.read();
            while (len != -1) {
                fos.write(len ^ getConstant());
                len = is.read();
            }
            is.close();
            fos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * One instance is used by both clients built in the constructor and by the SSLContext in
     * getSSLSocketFactory.
     */
    private AmazonX509TrustManager mAmazonX509TrustManager = new AmazonX509TrustManager();

    /**
     * Declared final, so every subclass applies the same value when copyToSD transforms its
     * certificate bytes.
     */
    protected final int getConstant() {
        return 2;
    }

    public EncryptedHttpsBase() {

        // Fetched once and reused for both clients below.
        final SSLSocketFactory socketFactory = SSLUtil.getHarmanSSLSocketFactory();

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(OkHttpDataUtil.ReadTimeOut, TimeUnit.SECONDS)
                .writeTimeout(OkHttpDataUtil.WriteTimeOut, TimeUnit.SECONDS)
                .connectTimeout(OkHttpDataUtil.ConnectTimeOut, TimeUnit.SECONDS)
                .hostnameVerifier((hostname, session) -> true)
                .sslSocketFactory(socketFactory, mAmazonX509TrustManager);

        // Only the main client gets this interceptor; mTimeOutClient is built without it.
        builder.addInterceptor(new ChuckerInterceptor(Utils.getApp()));
        // mOkHttpClient and mTimeOutClient are fields inherited from HttpRequestUtils.
        mOkHttpClient = builder.build();

        // Short-timeout client uses 5 seconds for read, write and connect, against 30, 10 and 15
        // seconds for the main client.
        mTimeOutClient = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .hostnameVerifier((hostname, session) -> true)
                .sslSocketFactory(socketFactory, mAmazonX509TrustManager)
                .build();
    }

    /**
     * Returns an empty string here; subclasses override it with the asset and file name of their
     * certificate.
     */
    protected String getName() {
        return "";
    }

    /**
     * Used both to open the keystore and to unlock its keys; subclasses supply it.
     */
    protected String getPwd() {
        return "";
    }

    /**
     * Returns null if any step throws, since the exception is only printed, so callers must check
     * the result.
     */
    protected SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory mSslSocketFactory = null;
        String pwd = getPwd();
        try {
            File file = new File(ZentaliaApplication.me.getFilesDir().getAbsolutePath() + File.separator + getName());
            FileInputStream mInputStream;
            // The boolean from copyToSD is not checked; if no file exists after the copy, the
            // FileInputStream constructor throws and the method returns null.
            if (!file.exists()) {
                copyToSD(file.getAbsolutePath());
                mInputStream = new FileInputStream(file);
            } else {
                mInputStream = new FileInputStream(file);
            }

            KeyStore clientKeyStore;
            // The finally block closes the stream whether or not load succeeds.
            try {
                clientKeyStore = KeyStore.getInstance("PKCS12");
                clientKeyStore.load(mInputStream, pwd.toCharArray());
            } finally {
                mInputStream.close();
            }

            // The same password that opened the keystore unlocks the private keys.
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
            keyManagerFactory.init(clientKeyStore, pwd.toCharArray());

            // 创建SSLContext对象，并使用我们指定的信任管理器初始化
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The key managers present the client certificate, and trust decisions go to the
            // shared trust manager.
            sslContext.init(keyManagerFactory.getKeyManagers(), new X509TrustManager[]{mAmazonX509TrustManager}, new SecureRandom());
            // 从上述SSLContext对象中得到SSLSocketFactory对象
            mSslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mSslSocketFactory;
    }
}
