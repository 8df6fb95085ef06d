/*
 * Stand-in for Cling 1.x org.teleal.cling.support.model.DIDLObject (library not served): a DIDL-Lite
 * object (item or container), a view of jUPnP's.
 */
package org.teleal.cling.support.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class DIDLObject {

    protected final org.jupnp.support.model.DIDLObject object;

    protected DIDLObject(org.jupnp.support.model.DIDLObject object) {
        this.object = object;
    }

    public String getId() {
        return object.getId();
    }

    public String getTitle() {
        return object.getTitle();
    }

    public String getCreator() {
        return object.getCreator();
    }

    /**
     * Returns a new list of wrappers each call, so edits leave the object alone, unlike Cling,
     * which returns its own list.
     */
    public List<Property> getProperties() {
        List<Property> properties = new ArrayList<>();
        for (Object p : object.getProperties()) {
            properties.add(new Property((org.jupnp.support.model.DIDLObject.Property) p));
        }
        return properties;
    }

    /** A DIDL-Lite property, such as upnp:albumArtURI. */
    public static class Property {

        private final org.jupnp.support.model.DIDLObject.Property property;

        public Property(org.jupnp.support.model.DIDLObject.Property property) {
            this.property = property;
        }

        public String getDescriptorName() {
            return property.getDescriptorName();
        }

        public Object getValue() {
            return property.getValue();
        }
    }
}
