/*
 * Stand-in for Cling 1.x org.teleal.cling.support.model.PositionInfo (library not served): the reply
 * of GetPositionInfo, as jUPnP's PositionInfo.
 */
package org.teleal.cling.support.model;

import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class PositionInfo extends org.jupnp.support.model.PositionInfo {

    public PositionInfo(Map args) {
        super(args);
    }
}
