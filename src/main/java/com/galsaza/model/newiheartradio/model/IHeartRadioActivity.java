/*
 * Named activity with an image and its playlists of stations.
 */
package com.galsaza.model.newiheartradio.model;

import java.util.List;

public class IHeartRadioActivity {
    public String activity_name = "";
    public String image_url = "";
    public List<IHeartRadioPlaylist> playlists;
}
