/*
 * Parses Pandora queue XML with PandoraHandler and casts the result of parse to SourceItemPandora;
 * if parse returns another type, the cast throws ClassCastException.
 */
package com.galsaza.utils.source;

import org.teleal.cling.support.playqueue.callback.browsequeue.PandoraHandler;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

public class PandoraQueueController {
    public static SourceItemPandora withXmlConvert(String xml) {
        PandoraHandler p = new PandoraHandler(xml);
        return (SourceItemPandora) p.parse();
    }
}
