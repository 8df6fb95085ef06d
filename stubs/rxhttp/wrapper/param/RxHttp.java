/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.param.RxHttp (library not served; the real class is
 * generated from the app's @Param/@Domain/@Converter annotations): builds a request around a Param
 * and runs it with OkHttp, as an RxJava 2 Observable on the io scheduler or as a Call.
 */
package rxhttp.wrapper.param;

import com.galsaza.utils.cloudRequest.rxhttp.CloudUrl;
import com.galsaza.utils.cloudRequest.rxhttp.PostTextBodyParam;
import com.galsaza.utils.rxhttp.PostXmlBodyParam;
import com.galsaza.utils.rxhttp.RxHttpManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.converter.GsonConverter;
import rxhttp.wrapper.exception.ParseException;

@SuppressWarnings("unchecked")
public class RxHttp<P extends Param<P>, R extends RxHttp<P, R>> {

    protected final P param;
    private IConverter converter = GsonConverter.INSTANCE;
    private long connectTimeoutMillis;
    private long readTimeoutMillis;
    private long writeTimeoutMillis;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam(new NoBodyParam(format(url, formatArgs), Method.GET));
    }

    public static RxHttpJsonParam postJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam(new JsonParam(format(url, formatArgs), Method.POST));
    }

    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(new FormParam(format(url, formatArgs), Method.POST));
    }

    public static RxHttpPostTextBodyParam PostTextBodyParam(String url, Object... formatArgs) {
        return new RxHttpPostTextBodyParam(new PostTextBodyParam(format(url, formatArgs)));
    }

    public static RxHttpPostXmlBodyParam PostXmlBodyParam(String url, Object... formatArgs) {
        return new RxHttpPostXmlBodyParam(new PostXmlBodyParam(format(url, formatArgs)));
    }

    private static String format(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    public P getParam() {
        return param;
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return (R) this;
    }

    public R setAssemblyEnabled(boolean enabled) {
        param.setAssemblyEnabled(enabled);
        return (R) this;
    }

    /** Reads the reply with the app's XML converter (RxHttpManager.xmlConverter). */
    public R setXmlConverter() {
        converter = RxHttpManager.xmlConverter;
        return (R) this;
    }

    /** Puts the OTA server (CloudUrl.otaUrl) in front of a relative URL. */
    public R setDomainToOTAUrlIfAbsent() {
        String url = param.getSimpleUrl();
        if (!url.startsWith("http")) {
            String domain = CloudUrl.otaUrl;
            param.setUrl(domain.endsWith("/") && url.startsWith("/") ? domain + url.substring(1) : domain + url);
        }
        return (R) this;
    }

    public R connectTimeout(int millis) {
        connectTimeoutMillis = millis;
        return (R) this;
    }

    public R readTimeout(int millis) {
        readTimeoutMillis = millis;
        return (R) this;
    }

    public R writeTimeout(int millis) {
        writeTimeoutMillis = millis;
        return (R) this;
    }

    public Call newCall() throws IOException {
        Param<?> p = param;
        if (param.isAssemblyEnabled()) {
            try {
                p = RxHttpPlugins.onParamAssembly(param);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        Request request = p.buildRequest().newBuilder().tag(IConverter.class, converter).build();
        RxHttpPlugins.log(request.method() + " " + request.url());
        OkHttpClient client = RxHttpPlugins.getOkHttpClient();
        if (connectTimeoutMillis > 0 || readTimeoutMillis > 0 || writeTimeoutMillis > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connectTimeoutMillis > 0) builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
            if (readTimeoutMillis > 0) builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
            if (writeTimeoutMillis > 0) builder.writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        return client.newCall(request);
    }

    /** The reply text of a successful (2xx) response; any other status is a ParseException. */
    public static String readString(Response response) throws IOException {
        try {
            RxHttpPlugins.log(response.code() + " " + response.request().url());
            if (!response.isSuccessful()) {
                // RxHttp itself reports a status outside 2xx with HttpStatusCodeException. This
                // stub throws ParseException instead and puts the status number in the error code,
                // so getErrorCode() gives "404" for a 404 reply.
                throw new ParseException(String.valueOf(response.code()), response.message(), response);
            }
            return response.body() == null ? "" : response.body().string();
        } finally {
            response.close();
        }
    }

    public Observable<String> asString() {
        return execute(String.class);
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return execute(type);
    }

    private <T> Observable<T> execute(Class<T> type) {
        return Observable.<T>create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try {
                String text = readString(call.execute());
                T result = type == String.class ? (T) text : converter.convert(text, type);
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
