/*
 * Plain holder for a podcast: its id, text fields, image path, and an episode list that stays null
 * unless set.
 */
package com.galsaza.model.newiheartradio.model;

import java.util.List;

/**
 * 热门播客节目
 */
public class PodcastRadio {
    public String id = "";
    public String title = "";
    public String subtitle = "";
    public String description = "";
    public String imagePath = "";
    public List<Episode> allepisodes;
}
