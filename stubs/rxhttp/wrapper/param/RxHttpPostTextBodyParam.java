/*
 * Stand-in for RxHttp 2.x generated code (library not served): RxHttp for the app's
 * PostTextBodyParam (a text/plain body).
 */
package rxhttp.wrapper.param;

import com.galsaza.utils.cloudRequest.rxhttp.PostTextBodyParam;

public class RxHttpPostTextBodyParam extends RxHttpFormParam {

    public RxHttpPostTextBodyParam(PostTextBodyParam param) {
        super(param);
    }

    public RxHttpPostTextBodyParam setBody(String body) {
        ((PostTextBodyParam) param).setBody(body);
        return this;
    }
}
