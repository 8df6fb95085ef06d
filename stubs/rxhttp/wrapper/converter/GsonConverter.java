/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.converter.GsonConverter (library not served): the default
 * converter, JSON read by Gson.
 */
package rxhttp.wrapper.converter;

import java.lang.reflect.Type;

import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.utils.GsonUtil;

public class GsonConverter implements IConverter {

    public static final GsonConverter INSTANCE = new GsonConverter();

    @Override
    public <T> T convert(String body, Type type) {
        return GsonUtil.fromJson(body, type);
    }
}
