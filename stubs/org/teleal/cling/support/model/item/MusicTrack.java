/*
 * Stand-in for Cling 1.x org.teleal.cling.support.model.item.MusicTrack (library not served): a
 * DIDL-Lite music track, a view of jUPnP's.
 */
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.PersonWithRole;

public class MusicTrack extends Item {

    public MusicTrack(org.jupnp.support.model.item.MusicTrack track) {
        super(track);
    }

    public String getAlbum() {
        return ((org.jupnp.support.model.item.MusicTrack) object).getAlbum();
    }

    public PersonWithRole[] getArtists() {
        org.jupnp.support.model.PersonWithRole[] artists = ((org.jupnp.support.model.item.MusicTrack) object).getArtists();
        PersonWithRole[] result = new PersonWithRole[artists == null ? 0 : artists.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new PersonWithRole(artists[i]);
        }
        return result;
    }
}
