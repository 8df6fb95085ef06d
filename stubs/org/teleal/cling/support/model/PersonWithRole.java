/*
 * Stand-in for Cling 1.x org.teleal.cling.support.model.PersonWithRole (library not served): a
 * DIDL-Lite person (artist), a view of jUPnP's.
 */
package org.teleal.cling.support.model;

public class PersonWithRole {

    private final org.jupnp.support.model.PersonWithRole person;

    public PersonWithRole(org.jupnp.support.model.PersonWithRole person) {
        this.person = person;
    }

    public String getName() {
        return person.getName();
    }
}
