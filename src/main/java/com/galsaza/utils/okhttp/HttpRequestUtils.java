/*
 * Builds device command URLs and sends HTTP requests through OkHttp, handing parsed results to a
 * ResultCallback. The static prefix helpers choose http or https from a security string, add port
 * 4443 when the device status has bHasgc4aVer set, and can send a slave device's command through
 * its master's address. getRequestUtils picks which singleton instance should send the request.
 * Each get, post, postJson, put or delete overload forwards to a private method that builds a
 * Request with optional headers and body, enqueues it, runs the response through parseResponse and
 * splits the outcome on a 2xx status. Results are posted to the main thread through one shared
 * Handler unless a caller asks for them on OkHttp's own callback thread.
 */
package com.galsaza.utils.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.WAUpnpDeviceManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the request senders. The constructor is protected, and getRequestUtils returns the
 * getInstance() singletons of OkHttpUtils, EncryptedOkHttp or EncryptedNewOkHttp. The return type
 * means those must be this class or subclasses of it.
 */
public class HttpRequestUtils {
    public static final String COMMAND_URL = "/httpapi.asp?command=";
    /**
     * Path with an open query string. The prefix helpers add command= after it, and
     * getRequestPrefixHttpApiAsp returns it bare so the caller supplies the whole query.
     */
    public static final String HTTPAPIASP = "/httpapi.asp?";
    /**
     * Content type for string bodies sent by postJson and by the String put overload. It is an
     * instance field, so each sender instance holds its own copy.
     */
    public final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Default client with a 15 s connect, 10 s write and 30 s read timeout. Every request in this
     * class uses it except a get called with timeout true. It is protected, so subclasses can see
     * it.
     */
    protected OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper in the constructor, so the Handler-based send methods run callbacks
     * on the UI thread whichever OkHttp thread produced the result.
     */
    private Handler mUIHandler;
    /**
     * Content type for the file body of the File put overload.
     */
    private final MediaType MEDIA_OBJECT_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Builds both clients and the main-thread handler. It calls Utils.getApp() first, so that
     * application context must already be available when a sender is created.
     */
    protected HttpRequestUtils() {
        Utils.getApp().getExternalCacheDir();
        mOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS).build();
        mUIHandler = new Handler(Looper.getMainLooper());
        // Short-timeout client: 5 s each for connect, write and read.
        mTimeOutClient = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS).build();
    }

    public static String getRequestPrefix(DeviceItem deviceItem) {
        String ip = "";
        String mac = "";
        if (deviceItem != null) {
            ip = deviceItem.IP;
            if (deviceItem.devStatus != null)
                mac = deviceItem.devStatus.mac;
        }
        DeviceItem newDeviceItem = WAUpnpDeviceManager.me().getDeviceItemByMac(mac);
        if (newDeviceItem != null) {
            // From here on the registry's item and IP are used, so a newer address known to the
            // registry wins over the caller's copy.
            if (!TextUtils.equals(ip, newDeviceItem.IP)) {
                newDeviceItem.IP = newDeviceItem.IP;
                newDeviceItem.devStatus.apcli0 = newDeviceItem.devStatus.apcli0;
                newDeviceItem.devStatus.eth0 = newDeviceItem.devStatus.eth0;
                newDeviceItem.devStatus.eth2 = newDeviceItem.devStatus.eth2;
                deviceItem = newDeviceItem;
                ip = newDeviceItem.IP;
            }
        }
        // Without a devStatus there is no security string, so the prefix falls back to plain http
        // on the current ip.
        if (deviceItem != null && deviceItem.devStatus != null) {
            if (isEncryptedFirmware(deviceItem.devStatus.security)) {
                // The bHasgc4aVer flag alone decides whether the :4443 port goes between host and
                // path.
                if (deviceItem.devStatus.bHasgc4aVer) {
                    return "https://" + deviceItem.IP + CUSTOM_PORT + HTTPAPIASP + "command=";
                }
                return "https://" + deviceItem.IP + "/httpapi.asp?command=";
            }
        }
        return "http://" + ip + "/httpapi.asp?command=";
    }

    /**
     * Variant for a DeviceInfoParam, which must be non-null. The port choice needs a DeviceItem,
     * so the IP is looked up first among UPnP devices and then among slave devices. If neither
     * knows the IP, or bHasgc4aVer is false, the https prefix has no port.
     */
    public static String getRequestPrefix(DeviceInfoParam deviceInfoParam) {
        if (isEncryptedFirmware(deviceInfoParam.security)) {
            DeviceItem deviceItem = WAUpnpDeviceManager.me().getDeviceItemByIP(deviceInfoParam.IP);
            if (null == deviceItem) {
                deviceItem = WASlaveListDeviceManager.me().getDeviceItemByIP(deviceInfoParam.IP);
            }
            // A device found by either lookup must carry a non-null devStatus, since its flag is
            // read directly.
            if (deviceItem != null && deviceItem.devStatus.bHasgc4aVer) {
                return "https://" + deviceInfoParam.IP + CUSTOM_PORT + HTTPAPIASP + "command=";
            }
            return "https://" + deviceInfoParam.IP + "/httpapi.asp?command=";
        }
        return "http://" + deviceInfoParam.IP + HTTPAPIASP + "command=";
    }

    public static String getRequestPrefixHttpApiAsp(DeviceInfoParam deviceInfoParam) {

        if (isEncryptedFirmware(deviceInfoParam.security)) {
            DeviceItem deviceItem = WAUpnpDeviceManager.me().getDeviceItemByIP(deviceInfoParam.IP);
            if (null == deviceItem) {
                deviceItem = WASlaveListDeviceManager.me().getDeviceItemByIP(deviceInfoParam.IP);
            }
            if (deviceItem != null && deviceItem.devStatus.bHasgc4aVer) {
                return "https://" + deviceInfoParam.IP + CUSTOM_PORT + HTTPAPIASP;
            }
            return "https://" + deviceInfoParam.IP + HTTPAPIASP;
        }
        return "http://" + deviceInfoParam.IP + HTTPAPIASP;
    }

    public static String getSlaveRequestPrefix(DeviceItem deviceItem, String masterIP) {
        if (isEncryptedFirmware(deviceItem.devStatus.security)) {
            if (deviceItem != null && deviceItem.devStatus.bHasgc4aVer) {
                return "https://" + masterIP + CUSTOM_PORT + "/httpapi.asp?command=SlaveIP:" + deviceItem.IP;
            }
            return "https://" + masterIP + HTTPAPIASP + "command=SlaveIP:" + deviceItem.IP;
        }
        return "http://" + masterIP + "/httpapi.asp?command=SlaveIP:" + deviceItem.IP;

    }

    /**
     * Same routing for a DeviceInfoParam, with scheme from the slave's security. The bHasgc4aVer
     * flag comes instead from the master's entry, looked up in WAUpnpDeviceManager by masterIP. An
     * unknown master gives https without a port.
     */
    public static String getSlaveRequestPrefix(DeviceInfoParam infoParam, String masterIP) {
        if (isEncryptedFirmware(infoParam.security)) {
            // Only the UPnP list is searched here, not the slave list that the other
            // DeviceInfoParam helpers fall back to.
            DeviceItem master_dev = WAUpnpDeviceManager.me().getDeviceItemByIP(masterIP);
            if (master_dev != null && master_dev.devStatus.bHasgc4aVer) {
                return "https://" + masterIP + CUSTOM_PORT + HTTPAPIASP + "command=SlaveIP:" + infoParam.IP;
            }
            return "https://" + masterIP + HTTPAPIASP + "command=SlaveIP:" + infoParam.IP;
        }
        return "http://" + masterIP + HTTPAPIASP + "command=SlaveIP:" + infoParam.IP;
    }

    /**
     * Chooses the sender singleton. A null item, a null devStatus or security "http" in any case
     * gives OkHttpUtils. Exactly "https" in any case gives EncryptedOkHttp. Every other value,
     * null security included, gives EncryptedNewOkHttp.
     */
    public static HttpRequestUtils getRequestUtils(DeviceItem deviceItem) {
        if (null == deviceItem) {
            return OkHttpUtils.getInstance();
        }
        if (deviceItem.devStatus == null) {
            return OkHttpUtils.getInstance();
        }

        if (isEncryptedFirmware(deviceItem.devStatus.security)) {
            if ("https".equalsIgnoreCase(deviceItem.devStatus.security)) {
                return EncryptedOkHttp.getInstance();
            } else {
                return EncryptedNewOkHttp.getInstance();
            }
        } else {
            return OkHttpUtils.getInstance();
        }
    }

    public static String getHttpXHeader(String security) {
        if (isEncryptedFirmware(security)) {
            return "https://";
        }
        return "http://";
    }

    /**
     * Same three-way choice as getRequestUtils(DeviceItem), keyed directly on the security string,
     * so a null string gives EncryptedNewOkHttp.
     */
    public static HttpRequestUtils getRequestUtils(String security) {

        if (isEncryptedFirmware(security)) {
            if ("https".equalsIgnoreCase(security)) {
                return EncryptedOkHttp.getInstance();
            } else {
                return EncryptedNewOkHttp.getInstance();
            }
        } else {
            return OkHttpUtils.getInstance();
        }
    }

    /**
     * Enqueues a plain GET on the default client and passes the caller's OkHttp Callback the raw
     * Call and Response. There is no parsing, status check or main-thread posting, so the callback
     * runs on OkHttp's thread and must close the response itself.
     */
    public void getRequest(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Accepts a status from 200 up to 299. For example, 200 and 204 pass, while 199, 304 and 404
     * do not.
     */
    private boolean isSuccessful(int code) {
        if (code >= 200 && code < 300) {
            return true;
        }
        return false;
    }

    /**
     * Only the literal "http", ignoring case, counts as unencrypted. Null, "https" and any other
     * value are treated as encrypted firmware.
     */
    private static boolean isEncryptedFirmware(String security) {
        if ("http".equalsIgnoreCase(security)) {
            return false;
        }
        return true;
    }

    /**
     * Assigned in the constructor together with mOkHttpClient, so it is ready before any request
     * runs.
     */
    protected OkHttpClient mTimeOutClient;

    /**
     * With timeout true the request uses the 5-second client, so an unresponsive host fails sooner
     * than the 15 s connect or 30 s read limits of the default client. Results still arrive on the
     * main thread.
     */
    public void get(String url, boolean timeout, final ResultCallback callback) {
        getRequest(url, timeout, callback);
    }

    public void get(String url, final ResultCallback callback) {
        getRequest(url, callback);
    }

    /**
     * With isChildThreadCallback true, onSuccess and onFailure are called directly on OkHttp's
     * callback thread, skipping the Handler; false behaves like the plain get. No extra headers
     * are sent.
     */
    public void get(boolean isChildThreadCallback, String url, final ResultCallback callback) {
        getRequest(null, isChildThreadCallback, url, callback);
    }

    /**
     * Adds each Param as a request header before the GET whose delivery thread the flag selects.
     */
    public void get(List<Param> params, boolean isChildThreadCallback, String url, final ResultCallback callback) {
        getRequest(params, isChildThreadCallback, url, callback);
    }

    /**
     * Shared by both isChildThreadCallback overloads. Every outcome goes through the send methods
     * that take the flag, and those decide the thread.
     */
    private void getRequest(List<Param> params, final boolean isChildThreadCallback, String url, final ResultCallback callback) {
        final Request request = buildGetRequestHeader(url, params);
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sendFailCallback(isChildThreadCallback, callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // parseResponse reads the whole body into memory on OkHttp's thread before
                // anything is delivered.
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(isChildThreadCallback, callback, responseItem);
                    } else {
                        // Status and body are joined with no separator, so a 404 with body "nf"
                        // gives the message "404nf".
                        sendFailCallback(isChildThreadCallback, callback, new Exception(responseItem.code + responseItem.body));
                    }
                } else {
                    // A null parsed item is still reported as success, with null passed to
                    // onSuccess.
                    sendSuccessCallBack(isChildThreadCallback, callback, responseItem);
                }
            }
        });
    }

    /**
     * Synchronous GET on the default client: the calling thread waits for the full response. Any
     * exception, network or otherwise, is printed and turned into null. The returned item is not
     * checked for a 2xx status, so the caller must test its code.
     */
    public OkHttpResponseItem getExecute(String url) {
        return getExecuteRequest(url);
    }

    private OkHttpResponseItem getExecuteRequest(String url) {
        OkHttpResponseItem responseItem = null;
        final Request request = new Request.Builder().url(url).build();
        if (request == null) {
            return null;
        }
        final Call call = mOkHttpClient.newCall(request);
        try {
            // execute() blocks here. Any exception thrown while parsing is caught by the same
            // handler.
            Response response = call.execute();
            responseItem = parseResponse(response);
            return responseItem;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Asynchronous GET with each Param sent as a header, with results delivered on the main
     * thread.
     */
    public void get(final List<Param> params, final String url, final ResultCallback callback) {
        getRequest(params, url, callback);
    }

    /**
     * DELETE with each Param sent as a header.
     */
    public void delete(List<Param> params, String url, ResultCallback callback) {
        delRequest(url, callback, params);
    }

    public void delete(String url, ResultCallback callback) {
        delRequest(url, callback);
    }

    /**
     * Form POST with no fields, so the body is an empty form.
     */
    public void post(String url, final ResultCallback callback) {
        postRequest(url, callback, null);
    }


    /**
     * Each Param becomes a form field, which FormBody URL-encodes.
     */
    public void post(String url, final ResultCallback callback, List<Param> params) {
        postRequest(url, callback, params);
    }

    /**
     * Entries in headerParams become headers, and entries in params become form fields.
     */
    public void post(String url, ResultCallback callback, List<Param> headerParams, List<Param> params) {
        postRequest(url, callback, headerParams, params);
    }

    /**
     * The string is sent as the raw body with no content type.
     */
    public void post(String url, ResultCallback callback, List<Param> headerParams, String params) {
        postRequest(url, callback, headerParams, params);
    }

    /**
     * The string is sent as the body with the application/json; charset=utf-8 type.
     */
    public void postJson(String url, ResultCallback callback, List<Param> headerParams, String params) {
        postJsonRequest(url, callback, headerParams, params);
    }

    /**
     * Sends the file as an application/octet-stream body.
     */
    public void put(String url, ResultCallback callback, List<Param> headerParams, File file) {
        putRequest(url, callback, headerParams, file);
    }

    /**
     * The string is sent as a JSON-typed body, as in postJson.
     */
    public void put(String url, ResultCallback callback, List<Param> headerParams, String params) {
        putRequest(url, callback, headerParams, params);
    }

    /**
     * Form-encoded PUT with separate header and field lists.
     */
    public void put(String url, ResultCallback callback, List<Param> headerParams, List<Param> params) {
        putRequest(url, callback, headerParams, params);
    }

    /**
     * PUT with headers only and a zero-length body.
     */
    public void put(String url, ResultCallback callback, List<Param> headerParams) {
        putRequest(url, callback, headerParams);
    }

    /**
     * GET with header params. Unlike the flagged variant, it always delivers through the
     * main-thread Handler.
     */
    private void getRequest(List<Param> params, String url, final ResultCallback callback) {
        final Request request = buildGetRequestHeader(url, params);
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        final Call call = mOkHttpClient.newCall(request);
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        sendFailCallback(callback, new Exception(responseItem.code + responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }
            }
        });
    }

    /**
     * Plain GET behind get(url, callback), with no extra headers.
     */
    private void getRequest(String url, final ResultCallback callback) {
        final Request request = new Request.Builder().url(url).build();
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp call is nullponter"));
            return;
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        // Only this path puts "#errorCode" between status and body, so a 500 with
                        // body "x" gives "500#errorCodex".
                        sendFailCallback(callback, new Exception(responseItem.code + "#errorCode" + responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }

            }
        });
    }

    /**
     * timeout selects the client: true uses mTimeOutClient and false uses mOkHttpClient.
     * Everything after that matches the plain GET.
     */
    private void getRequest(String url, boolean timeout, final ResultCallback callback) {
        final Request request = new Request.Builder().url(url).build();
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        final Call call;
        if (timeout == true) {
            call = mTimeOutClient.newCall(request);
        } else {
            call = mOkHttpClient.newCall(request);
        }
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        sendFailCallback(callback, new Exception(responseItem.code + responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }
            }
        });
    }

    /**
     * Form POST behind both post(url, callback) and post(url, callback, params). A null list still
     * sends an empty form body.
     */
    private void postRequest(String url, final ResultCallback callback, List<Param> params) {
        Request request = buildPostRequest(url, params);
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        sendFailCallback(callback, new Exception(responseItem.code + responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }
            }
        });
    }

    /**
     * Form POST with separate header and field lists, either of which may be null.
     */
    private void postRequest(String url, final ResultCallback callback, List<Param> headerParams, List<Param> params) {
        Request request = buildPostRequest(url, headerParams, params);
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        sendFailCallback(callback, new Exception(responseItem.code + responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }
            }
        });
    }

    /**
     * JSON POST. Its failure message joins status and body the same way the GET paths do.
     */
    private void postJsonRequest(String url, final ResultCallback callback, List<Param> headerParams, String params) {
        Request request = buildJsonPostRequest(url, headerParams, params);
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        sendFailCallback(callback, new Exception(responseItem.code + responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }

            }
        });
    }

    /**
     * Raw-string POST with optional headers.
     */
    private void postRequest(String url, final ResultCallback callback, List<Param> headerParams, String params) {
        Request request = buildPostRequest(url, headerParams, params);
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        sendFailCallback(callback, new Exception(responseItem.code + responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }

            }
        });
    }

    /**
     * File PUT. In every PUT and DELETE path, a non-2xx failure carries only the response body as
     * its message, not the status code.
     */
    private void putRequest(String url, final ResultCallback callback, List<Param> headerParams, File file) {
        Request request = buildPutRequest(url, headerParams, file);
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        sendFailCallback(callback, new Exception(responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }
            }
        });
    }

    /**
     * Form-encoded PUT.
     */
    private void putRequest(String url, final ResultCallback callback, List<Param> headerParams, List<Param> params) {
        Request request = buildPutRequest(url, headerParams, params);
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        sendFailCallback(callback, new Exception(responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }
            }
        });
    }

    /**
     * PUT with a JSON-typed string body.
     */
    private void putRequest(String url, final ResultCallback callback, List<Param> headerParams, String params) {
        Request request = buildPutRequest(url, headerParams, params);
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        sendFailCallback(callback, new Exception(responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }

            }
        });
    }

    /**
     * PUT with headers only and an empty body.
     */
    private void putRequest(String url, final ResultCallback callback, List<Param> headerParams) {
        Request request = buildPutRequest(url, headerParams);
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        sendFailCallback(callback, new Exception(responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }
            }
        });
    }

    /**
     * DELETE with no headers.
     */
    private void delRequest(String url, final ResultCallback callback) {
        // delete() with no argument gives OkHttp's empty request body.
        Request request = new Request.Builder().url(url).delete().build();
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        sendFailCallback(callback, new Exception(responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }
            }
        });
    }

    /**
     * DELETE with each Param added as a header by buildDelRequestHeader.
     */
    private void delRequest(String url, final ResultCallback callback, List<Param> params) {
        Request request = buildDelRequestHeader(url, params);
        if (request == null) {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        if (call == null) {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponseItem responseItem = parseResponse(response);
                if (responseItem != null) {
                    if (isSuccessful(responseItem.code)) {
                        sendSuccessCallBack(callback, responseItem);
                    } else {
                        sendFailCallback(callback, new Exception(responseItem.body));
                    }
                } else {
                    sendSuccessCallBack(callback, responseItem);
                }
            }
        });
    }

    /**
     * With the flag set, this logs and calls onFailure on the current thread, which inside an
     * OkHttp callback is OkHttp's worker. Otherwise it defers to the Handler version, which logs
     * on the main thread instead.
     */
    private void sendFailCallback(boolean isChildThreadCallback, final ResultCallback callback, final Exception e) {
        if (isChildThreadCallback == true) {
            if (e != null) {
                LogsUtil.i("MUZO-UI", "http request error:" + e.getMessage());
            }
            if (callback != null) {
                callback.onFailure(e);
            }
        } else {
            sendFailCallback(callback, e);
        }
    }

    /**
     * Success counterpart of the flagged failure path: a direct call when the flag is set,
     * otherwise posted to the main thread.
     */
    private void sendSuccessCallBack(boolean isChildThreadCallback, final ResultCallback callback, final Object object) {
        if (isChildThreadCallback == true) {
            if (callback != null) {
                callback.onSuccess(object);
            }
        } else {
            sendSuccessCallBack(callback, object);
        }

    }

    /**
     * Posts the logging and onFailure to the main looper, so UI code receives failures on its own
     * thread. A null exception skips the log, and a null callback receives nothing.
     */
    private void sendFailCallback(final ResultCallback callback, final Exception e) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    LogsUtil.i("MUZO-UI", "http request error:" + e.getMessage());
                }
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Posts onSuccess to the main looper. In this class the object is always the parsed item or
     * null, and a null callback drops it.
     */
    private void sendSuccessCallBack(final ResultCallback callback, final Object obj) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(obj);
                }
            }
        });
    }

    /**
     * Header-only builder for DELETE. addHeader keeps repeated keys as separate header lines
     * rather than replacing them.
     */
    private Request buildDelRequestHeader(String url, List<Param> params) {
        Request.Builder builder = new Request.Builder();
        if (params != null) {
            for (Param param : params) {
                builder.addHeader(param.key, param.value);
            }
        }
        return builder.url(url).delete().build();
    }

    /**
     * Same header loop for GET. A null list gives a GET with no extra headers.
     */
    private Request buildGetRequestHeader(String url, List<Param> params) {
        Request.Builder builder = new Request.Builder();
        if (params != null) {
            for (Param param : params) {
                builder.addHeader(param.key, param.value);
            }
        }
        return builder.url(url).build();
    }

    /**
     * FormBody URL-encodes each key and value. With no params the body is an empty form.
     */
    private Request buildPostRequest(String url, List<Param> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Param param : params) {
                builder.add(param.key, param.value);
            }
        }
        FormBody formBody = builder.build();
        return new Request.Builder().url(url).post(formBody).build();
    }

    /**
     * Headers and form fields come from separate lists, and either may be null.
     */
    private Request buildPostRequest(String url, List<Param> headerParams, List<Param> params) {
        Request.Builder builder = new Request.Builder();
        if (headerParams != null) {
            for (Param param : headerParams) {
                builder.addHeader(param.key, param.value);
            }
        }
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (params != null) {
            for (Param param : params) {
                bodyBuilder.add(param.key, param.value);
            }
        }
        FormBody formBody = bodyBuilder.build();
        return builder.url(url).post(formBody).build();
    }

    /**
     * The body text is encoded as UTF-8, the charset named in JSON.
     */
    private Request buildJsonPostRequest(String url, List<Param> headerParams, String params) {
        Request.Builder builder = new Request.Builder();
        if (headerParams != null) {
            for (Param param : headerParams) {
                builder.addHeader(param.key, param.value);
            }
        }
        RequestBody bodyBuilder = RequestBody.create(JSON, params);
        return builder.url(url).post(bodyBuilder).build();
    }

    /**
     * The media type is null, so no Content-Type header is sent and OkHttp encodes the text as
     * UTF-8.
     */
    private Request buildPostRequest(String url, List<Param> headerParams, String params) {
        Request.Builder builder = new Request.Builder();
        if (headerParams != null) {
            for (Param param : headerParams) {
                builder.addHeader(param.key, param.value);
            }
        }
        RequestBody bodyBuilder = RequestBody.create(null, params);
        return builder.url(url).post(bodyBuilder).build();
    }

    /**
     * Form PUT builder: the header loop first, then the fields, as in the form POST.
     */
    private Request buildPutRequest(String url, List<Param> headerParams, List<Param> params) {
        Request.Builder builder = new Request.Builder();
        if (headerParams != null) {
            for (Param param : headerParams) {
                builder.addHeader(param.key, param.value);
            }
        }
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (params != null) {
            for (Param param : params) {
                bodyBuilder.add(param.key, param.value);
            }
        }
        FormBody formBody = bodyBuilder.build();
        return builder.url(url).put(formBody).build();
    }

    /**
     * The file is read when the body is written during the call, not here, so it must still exist
     * when the request runs.
     */
    private Request buildPutRequest(String url, List<Param> headerParams, File file) {
        Request.Builder builder = new Request.Builder();
        if (headerParams != null) {
            for (Param param : headerParams) {
                builder.addHeader(param.key, param.value);
            }
        }
        RequestBody bodyBuilder = RequestBody.create(MEDIA_OBJECT_STREAM, file);
        return builder.url(url).put(bodyBuilder).build();
    }

    /**
     * PUT body from a string, typed as JSON.
     */
    private Request buildPutRequest(String url, List<Param> headerParams, String params) {
        Request.Builder builder = new Request.Builder();
        if (headerParams != null) {
            for (Param param : headerParams) {
                builder.addHeader(param.key, param.value);
            }
        }
        RequestBody bodyBuilder = RequestBody.create(JSON, params);
        return builder.url(url).put(bodyBuilder).build();
    }

    /**
     * OkHttp requires a body on PUT, so a zero-length byte array with no content type is sent.
     */
    private Request buildPutRequest(String url, List<Param> headerParams) {
        Request.Builder builder = new Request.Builder();
        if (headerParams != null) {
            for (Param param : headerParams) {
                builder.addHeader(param.key, param.value);
            }
        }
        byte[] bytes = new byte[0];
        RequestBody bodyBuilder = RequestBody.create(null, bytes);
        return builder.url(url).put(bodyBuilder).build();
    }

    /**
     * Copies the body bytes, the body as text, the headers and the status into an
     * OkHttpResponseItem; a null response gives null. The text is decoded with the platform
     * default charset, which is UTF-8 on Android. If reading the body throws IOException, body
     * holds the exception message and headers and code stay unset, so isSuccessful sees whatever
     * default the item's code field has.
     */
    private OkHttpResponseItem parseResponse(Response response) {
        if (response == null) {
            return null;
        }
        OkHttpResponseItem responseItem = new OkHttpResponseItem();
        try {
            // bytes() reads the body to its end and closes it, holding the whole payload in
            // memory.
            responseItem.bytes = response.body().bytes();
            responseItem.body = new String(responseItem.bytes);
            responseItem.headers = response.headers();
            responseItem.code = response.code();
        } catch (IOException e) {
            responseItem.body = e.getMessage();
        } finally {
            // Any other failure still yields the partially filled item
            return responseItem;
        }
    }

    /**
     * Callers implement both methods. In this class onSuccess always receives an
     * OkHttpResponseItem or null, so T should match that type.
     */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);

    }

    /**
     * Key and value pair used both for headers and for form fields. The fields are
     * package-private, so code outside this package can set them only through the two-argument
     * constructor.
     */
    public static class Param {
        String key;
        String value;

        /**
         * Leaves key and value null.
         */
        public Param() {
        }

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }


    public static final String CUSTOM_PORT = ":4443";


}
