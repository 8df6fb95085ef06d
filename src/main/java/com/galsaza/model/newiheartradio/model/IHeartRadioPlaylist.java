/*
 * Named playlist holding a list of stations.
 */
package com.galsaza.model.newiheartradio.model;

import java.util.List;

public class IHeartRadioPlaylist {
    public String name = "";
    public List<IHeartRadioStation> stations;
}
