/*
 * Wraps one shared OkHttp client to send GET, POST, PUT and DELETE requests, either asynchronously
 * with results handed to a ResultCallback or synchronously with the parsed response returned. The
 * public get, post, put and delete methods pass their work on to request methods. Those methods
 * build a Request from Param lists (as headers or form fields), a string body or a file, then
 * enqueue it. Each response goes through parseResponse into an OkHttpResponseItem. The enqueue
 * handlers then choose between sendFailCallback and sendSuccessCallBack, both of which post to the
 * main-looper Handler made in the constructor, so every asynchronous callback runs on the UI
 * thread.
 */
package com.zentalia.lpmdpkit.okhttp;

import android.os.Handler;
import android.os.Looper;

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
 * @Description Http网络层统一管理类
 */

public class HttpRequestUtils
{
    /**
     * Shared by every request this instance sends. Because it is public and also returned by
     * getOkHttpClient, outside code can issue its own calls with the same timeouts and connection
     * pool.
     */
    public OkHttpClient mOkHttpClient;
    /**
     * Media type for the string body in buildPutRequest(String, List, String); the string POST
     * body is built with no media type instead.
     */
    public final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Bound to the main looper because OkHttp invokes its Callback on a background dispatcher
     * thread, while ResultCallback methods are delivered on the UI thread.
     */
    private Handler mUIHandler;
    /**
     * Content type given to file uploads in buildPutRequest(String, List, File).
     */
    private final MediaType MEDIA_OBJECT_STREAM = MediaType.parse("application/octet-stream");

    /**
     * 类参数
     */

    public static class Param {
        /**
         * A plain key/value pair used both for request headers and for form fields. Which one it
         * becomes depends on the list argument it is passed in.
         */
        public String key;
        public String value;

        /**
         * Leaves key and value null, so both must be set before the Param reaches a header or form
         * builder.
         */
        public Param() {

        }

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public OkHttpClient getOkHttpClient()
    {
        return mOkHttpClient;
    }


    /**
     * 抽象类响应结果的回调
     *
     * @param <T> 响应体class
     */
    public static abstract class ResultCallback<T>
    {
        /**
         * Both methods are called on the main thread through the handler. The request methods take
         * the raw type, so onSuccess actually receives an OkHttpResponseItem; T needs to be that
         * type or Object for the erased cast to hold.
         */
        public abstract void onFailure(Exception e);

        public abstract void onSuccess(T response);
    }

    /**
     * Builds the client with a 15 s connect, 10 s write and 30 s read timeout. A call that stalls
     * longer reaches onFailure with an IOException and is reported through sendFailCallback.
     */
    public HttpRequestUtils()
    {
        mOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        mUIHandler = new Handler(Looper.getMainLooper());
    }




    /**
     * get添加参数
     *
     * @param params
     * @param url
     * @param callback
     */
    public void getRequest(List<Param> params, String url,
                           final ResultCallback callback)
    {

        // The list is applied as HTTP headers, not query parameters. buildGetRequestHeader adds
        // each pair with addHeader and skips any pair it rejects.
        Request request = buildGetRequestHeader(url, params);
        if (request == null)
        {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }

        Call call = mOkHttpClient.newCall(request);
        if (call == null)
        {
            sendFailCallback(callback, new Exception("okhttp call is nullponter"));
            return;
        }

        // enqueue returns at once. OkHttp runs the exchange on its own threads and calls back
        // there, which is why both branches hand off to the main-thread helpers.
        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                OkHttpResponseItem item = parseResponse(response);
                // This handler treats only a status code of 0 as failure, passing the parsed body
                // text as the exception message. Any other code, including 404 or 500, goes to
                // onSuccess with the item.
                if (item != null && item.code == 0)
                {
                    sendFailCallback(callback, new Exception(item.body));
                }
                else
                {
                    sendSuccessCallBack(callback, item);
                }
            }

        });
    }

    /**
     * POST请求
     *
     * @param url
     * @param callback
     */
    public void postRequest(String url, final ResultCallback callback, List<Param> params)
    {
        // Builds a url-encoded form body from params with no extra headers. With a null list the
        // form is empty, but the request is still a POST.
        Request request = buildPostRequest(url, params);
        if (request == null)
        {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }

        Call call = mOkHttpClient.newCall(request);
        if (call == null)
        {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                OkHttpResponseItem item = parseResponse(response);
                // Status codes 200–299 count as success. For example, 201 calls onSuccess with the
                // item, while 404 calls onFailure with a fixed message and the item and its body
                // are not passed on. A null item, which parseResponse gives only for a null
                // response, goes to onSuccess.
                if (item != null && !isSuccessful(item.code))
                {
                    sendFailCallback(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
                else
                {
                    sendSuccessCallBack(callback, item);
                }
            }
        });
    }


    /**
     * Sends a bare GET with no custom headers; success is judged by the 2xx test.
     */
    public void get(String url, ResultCallback callback) {
        getRequest(url, callback);
    }

    /**
     * Posts an empty form body, because postRequest is given a null list.
     */
    public void post(String url, ResultCallback callback) {
        postRequest(url, callback, null);
    }

    /**
     * params become request headers here, via getRequest(List, String, ResultCallback), which
     * fails only on status code 0.
     */
    public void get(List<Param> params, String url, ResultCallback callback) {
        getRequest(params, url, callback);
    }

    public void post(String url, ResultCallback callback, List<Param> params) {
        postRequest(url, callback, params);
    }

    /**
     * header becomes HTTP headers and params the url-encoded form fields; the result is judged by
     * the 2xx test.
     */
    public void post(String url, ResultCallback callback, List<Param> header, List<Param> params) {
        postRequest(url, callback, header, params);
    }

    /**
     * content is sent as the raw POST body with no media type. This path reports failure only for
     * status code 0.
     */
    public void post(String url, ResultCallback callback, List<Param> header, String content) {
        postRequest(url, callback, header, content);
    }

    /**
     * Uploads the file as application/octet-stream. OkHttp reads the file only when the body is
     * written, so the file must stay readable until the call runs.
     */
    public void put(String uri, ResultCallback callback, List<Param> headers, File file)
    {
        putRequest(uri, callback, headers, file);
    }

    /**
     * content is sent with the JSON media type and encoded as UTF-8.
     */
    public void put(String uri, ResultCallback callback, List<Param> headers, String content)
    {
        putRequest(uri, callback, headers, content);
    }

    /**
     * params become a url-encoded form body sent with the PUT method.
     */
    public void put(String uri, ResultCallback callback, List<Param> headers, List<Param> params)
    {
        putRequest(uri, callback, headers, params);
    }

    /**
     * Unlike the other overloads, headers come first here. The list is sent only as headers on a
     * DELETE.
     */
    public void delete(List<Param> headers, String uri, ResultCallback callback)
    {
        delRequest(uri, callback, headers);
    }

    public void delete(String uri, ResultCallback callback)
    {
        delRequest(uri, callback);
    }


    /**
     * Blocks the calling thread until the whole response is read, so it belongs on a worker
     * thread; Android refuses network access from the main thread.
     */
    public OkHttpResponseItem getExecute(String url)
    {
        return getExecuteRequest(url);
    }

    /**
     * Synchronous like getExecute, but I/O errors are not turned into null. They propagate as an
     * undeclared checked IOException via sneakyThrow.
     */
    public OkHttpResponseItem postExecute(String url, List<Param> headers, List<Param> params)
    {
        return postExecuteRequest(url, headers, params);
    }

    private OkHttpResponseItem getExecuteRequest(String url)
    {
        Request request = new Request.Builder()
                .url(url)
                .build();

        if (request == null)
        {
            return null;
        }

        Call call = mOkHttpClient.newCall(request);
        // Only execution and parsing are inside the try, and any failure there is printed and
        // returned as null. A malformed URL, rejected by url() above, is thrown before this point
        // instead.
        try
        {
            return parseResponse(call.execute());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public OkHttpResponseItem postExecuteRequest(String url, List<Param> headers, List<Param> params)
    {
        try
        {
            // Builds a form POST with headers and executes it on the calling thread. An
            // IOException from execute is rethrown as is, so callers see it without a throws
            // clause.
            return parseResponse(mOkHttpClient.newCall(buildPostRequest(url, headers, params)).execute());
        }
        catch (IOException e)
        {
            throw sneakyThrow(e);
        }
    }

    /**
     * 不声明受检异常而直接抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * Plain GET with no custom headers. Success is judged by the 2xx test, unlike the header-list
     * GET overload.
     */
    public void getRequest(String url, final ResultCallback callback)
    {
        Request request = new Request.Builder()
                .url(url)
                .build();

        if (request == null)
        {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }

        Call call = mOkHttpClient.newCall(request);
        if (call == null)
        {
            sendFailCallback(callback, new Exception("okhttp call is nullponter"));
            return;
        }

        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                OkHttpResponseItem item = parseResponse(response);
                if (item != null && !isSuccessful(item.code))
                {
                    sendFailCallback(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
                else
                {
                    sendSuccessCallBack(callback, item);
                }
            }
        });
    }

    /**
     * Uses the same buildPostRequest as postExecuteRequest, so the asynchronous and synchronous
     * forms send the same request for the same arguments.
     */
    public void postRequest(String url, final ResultCallback callback, List<Param> header, List<Param> params)
    {
        Request request = buildPostRequest(url, header, params);
        if (request == null)
        {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }

        Call call = mOkHttpClient.newCall(request);
        if (call == null)
        {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {

                OkHttpResponseItem item = parseResponse(response);
                if (item != null && !isSuccessful(item.code))
                {
                    sendFailCallback(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
                else
                {
                    sendSuccessCallBack(callback, item);
                }
            }
        });
    }

    /**
     * Raw-body POST, reached through post(url, callback, header, content).
     */
    private void postRequest(String url, final ResultCallback callback, List<Param> header, String content)
    {
        Request request = buildPostRequest(url, header, content);
        if (request == null)
        {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }

        Call call = mOkHttpClient.newCall(request);
        if (call == null)
        {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                OkHttpResponseItem item = parseResponse(response);
                // As in the header-list GET, only status 0 is treated as failure here. Non-2xx
                // codes still reach onSuccess.
                if (item != null && item.code == 0)
                {
                    sendFailCallback(callback, new Exception(item.body));
                }
                else
                {
                    sendSuccessCallBack(callback, item);
                }
            }
        });
    }

    /**
     * Each Param becomes a url-encoded field in list order, and duplicate keys are kept as
     * repeated fields.
     */
    private Request buildPostRequest(String url, List<Param> params)
    {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null)
        {
            for (Param param : params)
            {
                builder.add(param.key, param.value);
            }
        }

        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        return request;
    }

    /**
     * Headers are added with addHeader, so a repeated key gives several header lines rather than
     * replacing the earlier one. A pair that addHeader rejects is printed and skipped, and the
     * loop goes on with the next pair.
     */
    private Request buildPostRequest(String url, List<Param> header, List<Param> params)
    {
        Request.Builder requestBuilder = new Request.Builder();

        if (header != null)
        {
            for (Param param : header)
            {
                try
                {
                    requestBuilder.addHeader(param.key, param.value);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        FormBody.Builder builder = new FormBody.Builder();
        if (params != null)
        {
            for (Param param : params)
            {
                // Unlike the header loop above, a failing add here is not caught and leaves this
                // method on the caller's thread.
                builder.add(param.key, param.value);
            }
        }

        FormBody formBody = builder.build();
        Request request = requestBuilder
                .url(url)
                .post(formBody)
                .build();
        return request;
    }

    private Request buildPostRequest(String url, List<Param> header, String content)
    {
        Request.Builder requestBuilder = new Request.Builder();

        if (header != null)
        {
            for (Param param : header)
            {
                try
                {
                    requestBuilder.addHeader(param.key, param.value);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        // A null media type means the body carries no Content-Type of its own, and the string is
        // encoded as UTF-8. A Content-Type can still be supplied through the header list.
        RequestBody requestBody = RequestBody.create(null, content);
        Request request = requestBuilder
                .url(url)
                .post(requestBody)
                .build();
        return request;
    }

    private Request buildPutRequest(String url, List<Param> header, String content)
    {
        Request.Builder requestBuilder = new Request.Builder();

        if (header != null)
        {
            for (Param param : header)
            {
                try
                {
                    requestBuilder.addHeader(param.key, param.value);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        // The JSON media type supplies both the Content-Type and the UTF-8 charset used to encode
        // content.
        RequestBody requestBody = RequestBody.create(JSON, content);
        Request request = requestBuilder
                .url(url)
                .put(requestBody)
                .build();
        return request;
    }

    private Request buildPutRequest(String url, List<Param> header, List<Param> params)
    {
        Request.Builder requestBuilder = new Request.Builder();

        if (header != null)
        {
            for (Param item : header)
            {
                try
                {
                    requestBuilder.addHeader(item.key, item.value);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        FormBody.Builder builder = new FormBody.Builder();
        if (params != null)
        {
            for (Param param : params)
            {
                builder.add(param.key, param.value);
            }
        }

        // Same form encoding as the POST builders, sent with the PUT method.
        FormBody formBody = builder.build();
        Request request = requestBuilder
                .url(url)
                .put(formBody)
                .build();
        return request;
    }

    private Request buildPutRequest(String url, List<Param> header, File file)
    {
        Request.Builder requestBuilder = new Request.Builder();

        if (header != null)
        {
            for (Param item : header)
            {
                try
                {
                    requestBuilder.addHeader(item.key, item.value);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        // The file's length becomes the Content-Length, and its bytes are streamed when the call
        // writes the body.
        RequestBody requestBody = RequestBody.create(MEDIA_OBJECT_STREAM, file);
        Request request = requestBuilder
                .url(url)
                .put(requestBody)
                .build();
        return request;
    }


    /**
     * The pairs become headers only; the DELETE carries no content.
     */
    private Request buildDelRequestHeader(String url, List<Param> params)
    {
        Request.Builder requestBuilder = new Request.Builder();

        if (params != null)
        {
            for (Param item : params)
            {
                try
                {
                    requestBuilder.addHeader(item.key, item.value);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        Request request = requestBuilder
                .url(url)
                .delete()
                .build();
        return request;
    }

    /**
     * GET is the Request.Builder default method, so only the URL and headers are set here.
     */
    private Request buildGetRequestHeader(String uri, List<Param> headers)
    {
        Request.Builder requestBuilder = new Request.Builder();

        if (headers != null)
        {
            for (Param item : headers)
            {
                try
                {
                    requestBuilder.addHeader(item.key, item.value);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        Request request = requestBuilder
                .url(uri)
                .build();
        return request;
    }


    /**
     * Asynchronous DELETE with headers. 2xx responses reach onSuccess with the parsed item, and
     * other codes reach onFailure.
     */
    public void delRequest(String url, final ResultCallback callback, List<Param> headers)
    {
        Request request = buildDelRequestHeader(url, headers);
        if (request == null)
        {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }

        Call call = mOkHttpClient.newCall(request);
        if (call == null)
        {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                OkHttpResponseItem item = parseResponse(response);
                if (item != null && !isSuccessful(item.code))
                {
                    sendFailCallback(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
                else
                {
                    sendSuccessCallBack(callback, item);
                }
            }
        });
    }

    /**
     * Same flow as the header variant, using a new builder with no headers.
     */
    public void delRequest(String url, final ResultCallback callback)
    {
        Request request = new Request.Builder()
                .url(url)
                .delete()
                .build();

        if (request == null)
        {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }

        Call call = mOkHttpClient.newCall(request);
        if (call == null)
        {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                OkHttpResponseItem item = parseResponse(response);
                if (item != null && !isSuccessful(item.code))
                {
                    sendFailCallback(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
                else
                {
                    sendSuccessCallBack(callback, item);
                }
            }
        });
    }


    /**
     * The three putRequest overloads differ only in which buildPutRequest body they use. All three
     * judge the result by the same 2xx test.
     */
    private void putRequest(String uri, final ResultCallback callback, List<Param> headers, List<Param> params)
    {
        Request request = buildPutRequest(uri, headers, params);
        if (request == null)
        {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }

        Call call = mOkHttpClient.newCall(request);
        if (call == null)
        {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                OkHttpResponseItem item = parseResponse(response);
                if (item != null && !isSuccessful(item.code))
                {
                    sendFailCallback(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
                else
                {
                    sendSuccessCallBack(callback, item);
                }
            }
        });
    }

    private void putRequest(String uri, final ResultCallback callback, List<Param> headers, String content)
    {
        Request request = buildPutRequest(uri, headers, content);
        if (request == null)
        {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }

        Call call = mOkHttpClient.newCall(request);
        if (call == null)
        {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                OkHttpResponseItem item = parseResponse(response);
                if (item != null && !isSuccessful(item.code))
                {
                    sendFailCallback(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
                else
                {
                    sendSuccessCallBack(callback, item);
                }
            }
        });
    }

    private void putRequest(String uri, final ResultCallback callback, List<Param> headers, File file)
    {
        Request request = buildPutRequest(uri, headers, file);
        if (request == null)
        {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }

        Call call = mOkHttpClient.newCall(request);
        if (call == null)
        {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                OkHttpResponseItem item = parseResponse(response);
                if (item != null && !isSuccessful(item.code))
                {
                    sendFailCallback(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
                else
                {
                    sendSuccessCallBack(callback, item);
                }
            }
        });
    }

    /**
     * 通用异步请求接口
     *
     * @param request
     * @param callback
     */
    public void postRequest(Request request, final ResultCallback callback)
    {
        // Sends a Request built by the caller, whatever its method. This method adds only the
        // enqueue and the 2xx result test.
        if (request == null)
        {
            sendFailCallback(callback, new Exception("okhttp Request is nullponter"));
            return;
        }

        Call call = mOkHttpClient.newCall(request);
        if (call == null)
        {
            sendFailCallback(callback, new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailCallback(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                OkHttpResponseItem item = parseResponse(response);

                if (item != null && !isSuccessful(item.code))
                {
                    sendFailCallback(callback, new Exception("okhttp3 onResponse unSuccessful"));
                }
                else
                {
                    sendSuccessCallBack(callback, item);
                }
            }
        });
    }

    /**
     * Reads the whole body into memory, which also closes it. It then turns the bytes into a
     * String with the platform default charset.
     */
    private OkHttpResponseItem parseResponse(Response response)
    {
        if (response == null)
        {
            return null;
        }
        OkHttpResponseItem item = new OkHttpResponseItem();
        // Fields are filled in order. If a step throws, the later fields keep their initial values
        // and body holds the exception message; for example, a failed body read leaves bytes,
        // headers, code and url unassigned.
        try
        {
            item.bytes = response.body().bytes();
            item.body = new String(item.bytes);
            item.headers = response.headers();
            item.code = response.code();
            // Taken from the request that produced this response, so after a followed redirect it
            // is the final URL rather than the one first sent.
            item.url = response.request().url().toString();
        }
        catch (Exception e)
        {
            item.body = e.getMessage();
        }

        return item;
    }

    private boolean isSuccessful(int code)
    {
        // The lower bound is inclusive and the upper exclusive. 200 and 299 pass, while 199 and
        // 300 fail, so a 304 or an unfollowed redirect counts as failure.
        return code >= 200 && code < 300;
    }

    /**
     * 异常回调
     *
     * @param callback
     * @param e
     */
    private void sendFailCallback(final ResultCallback callback, final Exception e)
    {
        // Posting to the main-looper handler runs callbacks on the UI thread in the order they
        // were posted. A null callback is accepted, and the exception is dropped when the runnable
        // runs.
        mUIHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (callback != null)
                {

                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 正常回调数据
     *
     * @param callback
     * @param object
     */
    private void sendSuccessCallBack(final ResultCallback callback, final Object object)
    {
        // object is the item from parseResponse, passed unchanged to onSuccess on the main thread.
        // A null callback drops it.
        mUIHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (callback != null)
                {
                    callback.onSuccess(object);
                }
            }
        });
    }
}
