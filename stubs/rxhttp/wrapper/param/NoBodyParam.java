/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.param.NoBodyParam (library not served): a request without
 * a body (GET).
 */
package rxhttp.wrapper.param;

import okhttp3.RequestBody;

public class NoBodyParam extends Param<NoBodyParam> {

    public NoBodyParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public RequestBody getRequestBody() {
        return null;
    }
}
