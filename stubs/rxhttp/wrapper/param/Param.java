/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.param.Param (library not served): URL, method, headers and
 * body of one request, built into an OkHttp Request.
 */
package rxhttp.wrapper.param;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Param<P extends Param<P>> {

    private String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();
    private boolean assemblyEnabled = true;

    protected Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public String getSimpleUrl() {
        return url;
    }

    public P setUrl(String url) {
        this.url = url;
        return (P) this;
    }

    public HttpUrl getHttpUrl() {
        return HttpUrl.get(url);
    }

    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }

    /** Whether RxHttpPlugins' param hook applies to this request. */
    public P setAssemblyEnabled(boolean enabled) {
        assemblyEnabled = enabled;
        return (P) this;
    }

    public boolean isAssemblyEnabled() {
        return assemblyEnabled;
    }

    /** The request body; null for a request without one. */
    public abstract RequestBody getRequestBody();

    public Request buildRequest() {
        RequestBody body = getRequestBody(); // before the headers: a body may add some
        return new Request.Builder().url(getHttpUrl()).headers(headers.build()).method(method.name(), body).build();
    }
}
