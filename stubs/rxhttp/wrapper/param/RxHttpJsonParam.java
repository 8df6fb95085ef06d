/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.param.RxHttpJsonParam (library not served; generated in
 * the real build): RxHttp for a request with a JSON body.
 */
package rxhttp.wrapper.param;

public class RxHttpJsonParam extends RxHttp<JsonParam, RxHttpJsonParam> {

    public RxHttpJsonParam(JsonParam param) {
        super(param);
    }
}
