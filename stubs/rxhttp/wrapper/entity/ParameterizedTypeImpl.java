/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.entity.ParameterizedTypeImpl (library not served): a
 * generic type such as Response<T>, made by Gson's TypeToken.
 */
package rxhttp.wrapper.entity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ParameterizedTypeImpl {

    public static Type get(Class<?> rawType, Type... actualTypeArguments) {
        return TypeToken.getParameterized(rawType, actualTypeArguments).getType();
    }
}
