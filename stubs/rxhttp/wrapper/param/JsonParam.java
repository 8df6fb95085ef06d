/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.param.JsonParam (library not served): a request whose body
 * is a JSON object of its parameters (the app adds none, so "{}").
 */
package rxhttp.wrapper.param;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonParam extends Param<JsonParam> {

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
    }
}
