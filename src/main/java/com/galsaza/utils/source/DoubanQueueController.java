/*
 * Parses Douban queue XML with DoubanHandler and casts the result of parse to SourceItemDouban; if
 * parse returns another type, the cast throws ClassCastException.
 */
package com.galsaza.utils.source;

import org.teleal.cling.support.playqueue.callback.browsequeue.DoubanHandler;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

public class DoubanQueueController {
    public static SourceItemDouban withXmlConvert(String xml) {
        DoubanHandler p = new DoubanHandler(xml);
        return (SourceItemDouban) p.parse();
    }
}
