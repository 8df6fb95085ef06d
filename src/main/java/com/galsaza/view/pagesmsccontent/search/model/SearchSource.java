/*
 * Fixed string tags for each search source; their casing differs, so callers must match the exact
 * values.
 */
package com.galsaza.view.pagesmsccontent.search.model;

/**
 * 搜索来源的标识
 */
public interface SearchSource {
    String Tidal = "Tidal";
    String Spotify = "Spotify";
    String TuneIn = "TuneIn";
    String LocalMusic = "local_music";
    String Qobuz = "qobuz";
    String CalmRadio = "calm_radio";
    String SoundMachine = "sound_machine";
    String AmazonMusic = "amazon_music";
    String iHeartRadio = "iHeartRadio";
    String Deezer = "deezer";
    String Napster = "napster";
}
