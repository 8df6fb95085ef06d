/*
 * Stand-in for Cling 1.x org.teleal.cling.support.model.MediaInfo (library not served): the reply of
 * GetMediaInfo, as jUPnP's MediaInfo.
 */
package org.teleal.cling.support.model;

import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MediaInfo extends org.jupnp.support.model.MediaInfo {

    public MediaInfo(Map args) {
        super(args);
    }
}
