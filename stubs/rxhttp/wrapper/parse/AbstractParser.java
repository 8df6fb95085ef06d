/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.parse.AbstractParser (library not served): a reply parser
 * for the type mType (by default the subclass's type argument); convert(...) reads the reply with the
 * request's converter.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.converter.GsonConverter;
import rxhttp.wrapper.param.RxHttp;

public abstract class AbstractParser<T> {

    protected Type mType;

    protected AbstractParser() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    protected <R> R convert(Response response, Type type) throws IOException {
        IConverter converter = response.request().tag(IConverter.class);
        return (converter == null ? GsonConverter.INSTANCE : converter).convert(RxHttp.readString(response), type);
    }
}
