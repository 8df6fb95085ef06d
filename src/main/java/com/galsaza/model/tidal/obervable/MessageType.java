package com.galsaza.model.tidal.obervable;

/**
 * What a TidalObserInstaller message tells of: a login state change (TIDAL and the services that
 * share this channel) or a change of the user's TIDAL music.
 */
public enum MessageType {
    Type_Login_Status,
    Type_Tidal_Login_Status,
    Type_My_Music_Album,
    Type_My_Music_Artist,
    Type_My_Music_Playlists,
    Type_My_Music_Tracks,
    Type_iHeartRadio_Login_Status,
    Type_Napster_Login_Status,
    Type_Napster_Account_Is_In_Use_In_Another_Location,
    Type_AldiLife_Login_Status,
    Type_Deezer_Login_Status
}
