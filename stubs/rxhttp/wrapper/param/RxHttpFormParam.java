/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.param.RxHttpFormParam (library not served; generated in
 * the real build): RxHttp for a request with a form body.
 */
package rxhttp.wrapper.param;

import rxhttp.wrapper.entity.UpFile;

public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {

    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    public RxHttpFormParam addFile(UpFile file) {
        param.addFile(file);
        return this;
    }

    public RxHttpFormParam setMultiForm() {
        param.setMultiForm();
        return this;
    }
}
