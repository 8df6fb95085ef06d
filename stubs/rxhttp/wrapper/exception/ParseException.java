/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.exception.ParseException (library not served): a reply that
 * is an error (an error code, or an HTTP status outside 2xx).
 */
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {

    private final String errorCode;

    public ParseException(String errorCode, String message, Response response) {
        super(message + " (code " + errorCode + ", " + response.request().url() + ")");
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
