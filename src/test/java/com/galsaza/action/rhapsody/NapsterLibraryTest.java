package com.galsaza.action.rhapsody;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.model.DataBaseSeachItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Napster favourites: the track menu offers "remove from My Music" only for tracks of the library
 * as last loaded (the v1 reply of a speaker without the new API).
 */
@RunWith(RobolectricTestRunner.class)
public class NapsterLibraryTest {

    @Test
    public void trackIsMyMusicOnlyWhenInTheLoadedLibrary() {
        assertFalse(RhapsodyRequestAction.isMyMusicTrack("Tra.1"));

        DataBaseSeachItem item = new DataBaseSeachItem();
        item.searchUrl = String.format(RhapsodyConstants.getAll_Tracks_In_Library(), 999, 0);
        item.content = "[{\"id\":\"Tra.1\",\"name\":\"One\"},{\"id\":\"Tra.2\",\"name\":\"Two\"}]".getBytes();
        item.userName = "";
        RhapsodyDataBaseAction.getInstance().insertData(item);

        assertTrue(RhapsodyRequestAction.isMyMusicTrack("Tra.2"));
        assertFalse(RhapsodyRequestAction.isMyMusicTrack("Tra.3"));
    }
}
