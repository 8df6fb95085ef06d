/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.param.RxHttpNoBodyParam (library not served; generated in
 * the real build): RxHttp for a request without a body.
 */
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp<NoBodyParam, RxHttpNoBodyParam> {

    public RxHttpNoBodyParam(NoBodyParam param) {
        super(param);
    }
}
