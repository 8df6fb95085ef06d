/*
 * Each OkHttp request passes through intercept, which hashes the body, builds the canonical
 * request from method, path, sorted query, host, timestamp and body hash, derives the signing key
 * through a chain of HMACs, and sends a copy carrying x-amz-date and Authorization headers. The
 * static helpers encode, sha256, hmac and hex do the byte work; digest or MAC failures surface as
 * IOException.
 */
package com.galsaza.model.alexa;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Signs each request with AWS Signature Version 4 for the given service and region, using the
 * provider's credentials.
 */
public class AwsInterceptor implements Interceptor {

    private final AWSCredentialsProvider credentialsProvider;
    private final String serviceName;
    private final String region;

    public AwsInterceptor(AWSCredentialsProvider credentialsProvider, String serviceName, String region) {
        this.credentialsProvider = credentialsProvider;
        this.serviceName = serviceName;
        this.region = region;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Credentials are read on every request, so a provider that renews them is picked up
        // without rebuilding the interceptor.
        AWSCredentials credentials = credentialsProvider.getCredentials();
        // A new formatter per call avoids sharing SimpleDateFormat across threads; the stamp is 8
        // date digits, T, 6 time digits and Z in UTC, and date keeps its first 8 characters for
        // the scope.
        SimpleDateFormat stampFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        stampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String amzDate = stampFormat.format(new Date());
        String date = amzDate.substring(0, 8);

        // With no body the hash is SHA-256 of zero bytes, which is what a bodiless GET must sign.
        byte[] body = new byte[0];
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readByteArray();
        }
        String payloadHash = hex(sha256(body));
        HttpUrl url = request.url();
        // Port is added only when it differs from the scheme's default, so https on 443 signs just
        // the host while 8443 signs "host:8443".
        String host = url.host() + (url.port() == HttpUrl.defaultPort(url.scheme()) ? "" : ":" + url.port());

        // TreeMap orders parameters by encoded name; a repeated name keeps only its last value,
        // and a missing value becomes "" giving "name=".
        TreeMap<String, String> query = new TreeMap<>();
        for (int i = 0; i < url.querySize(); i++) {
            query.put(encode(url.queryParameterName(i)), encode(url.queryParameterValue(i) == null ? "" : url.queryParameterValue(i)));
        }
        StringBuilder canonicalQuery = new StringBuilder();
        for (String key : query.keySet()) {
            if (canonicalQuery.length() > 0) {
                canonicalQuery.append('&');
            }
            canonicalQuery.append(key).append('=').append(query.get(key));
        }
        // Only these two headers are signed; the blank line after them ends the canonical header
        // block.
        String signedHeaders = "host;x-amz-date";
        String canonicalRequest = request.method() + "\n" + url.encodedPath() + "\n" + canonicalQuery + "\n"
                + "host:" + host + "\n" + "x-amz-date:" + amzDate + "\n\n" + signedHeaders + "\n" + payloadHash;
        String scope = date + "/" + region + "/" + serviceName + "/aws4_request";
        String stringToSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n"
                + hex(sha256(canonicalRequest.getBytes(StandardCharsets.UTF_8)));

        // Key chain: HMAC of the date keyed by "AWS4" plus secret, then region, service and
        // "aws4_request" in that fixed order.
        byte[] key = hmac(("AWS4" + credentials.getAWSSecretKey()).getBytes(StandardCharsets.UTF_8), date);
        key = hmac(key, region);
        key = hmac(key, serviceName);
        key = hmac(key, "aws4_request");
        String signature = hex(hmac(key, stringToSign));

        Request signed = request.newBuilder()
                .header("x-amz-date", amzDate)
                .header("Authorization", "AWS4-HMAC-SHA256 Credential=" + credentials.getAWSAccessKeyId() + "/" + scope
                        + ", SignedHeaders=" + signedHeaders + ", Signature=" + signature)
                .build();
        return chain.proceed(signed);
    }

    /**
     * Letters, digits and - _ . ~ stay literal; every other UTF-8 byte becomes %XX in upper case,
     * so a space is %20 and é is %C3%A9.
     */
    private static String encode(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            // Masking with 0xFF turns negative bytes of multibyte characters into 128–255, so they
            // take the escape branch.
            char c = (char) (b & 0xFF);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.' || c == '~') {
                sb.append(c);
            } else {
                sb.append('%').append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }

    private static byte[] sha256(byte[] data) throws IOException {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static byte[] hmac(byte[] key, String data) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Two lower-case digits per byte, so a 32-byte digest gives 64 characters.
     */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
