/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.callback.IConverter (library not served): turns a reply
 * text into an object of the asked type.
 */
package rxhttp.wrapper.callback;

import java.io.IOException;
import java.lang.reflect.Type;

public interface IConverter {

    <T> T convert(String body, Type type) throws IOException;
}
