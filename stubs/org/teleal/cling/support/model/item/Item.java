/*
 * Stand-in for Cling 1.x org.teleal.cling.support.model.item.Item (library not served): a DIDL-Lite
 * item, a view of jUPnP's.
 */
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.DIDLObject;

public class Item extends DIDLObject {

    public Item(org.jupnp.support.model.item.Item item) {
        super(item);
    }
}
