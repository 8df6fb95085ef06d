/*
 * Stand-in for Cling 1.x org.teleal.cling.support.model.container.Container (library not served): a
 * DIDL-Lite container, a view of jUPnP's.
 */
package org.teleal.cling.support.model.container;

import org.teleal.cling.support.model.DIDLObject;

public class Container extends DIDLObject {

    public Container(org.jupnp.support.model.container.Container container) {
        super(container);
    }
}
