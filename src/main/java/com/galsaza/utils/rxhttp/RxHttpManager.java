/*
 * Holds one shared, non-strict XML converter for RxHttp, created once when the class loads.
 */
package com.galsaza.utils.rxhttp;

import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.converter.XmlConverter;

public class RxHttpManager {

    // 全局xml解析器
    public static IConverter xmlConverter = XmlConverter.createNonStrict();
}
