/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.converter.XmlConverter (library not served): XML read by
 * Simple XML into the @Root/@Element annotated class.
 */
package rxhttp.wrapper.converter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import rxhttp.wrapper.callback.IConverter;

public class XmlConverter implements IConverter {

    private final Serializer serializer;
    private final boolean strict;

    private XmlConverter(Serializer serializer, boolean strict) {
        this.serializer = serializer;
        this.strict = strict;
    }

    /** Elements and attributes the class does not declare are skipped. */
    public static XmlConverter createNonStrict() {
        return new XmlConverter(new Persister(), false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T convert(String body, Type type) throws IOException {
        try {
            return serializer.read((Class<T>) type, body, strict);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
