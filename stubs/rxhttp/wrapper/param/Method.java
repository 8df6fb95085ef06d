/*
 * Stand-in for RxHttp 2.x rxhttp.wrapper.param.Method (library not served): the HTTP method of a
 * Param.
 */
package rxhttp.wrapper.param;

public enum Method {
    GET,
    POST
}
