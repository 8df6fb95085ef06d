/*
 * Stand-in for RxHttp 2.x generated code (library not served): RxHttp for the app's
 * PostXmlBodyParam (a text/xml body).
 */
package rxhttp.wrapper.param;

import com.galsaza.utils.rxhttp.PostXmlBodyParam;

public class RxHttpPostXmlBodyParam extends RxHttpFormParam {

    public RxHttpPostXmlBodyParam(PostXmlBodyParam param) {
        super(param);
    }

    public RxHttpPostXmlBodyParam setBody(String body) {
        ((PostXmlBodyParam) param).setBody(body);
        return this;
    }
}
