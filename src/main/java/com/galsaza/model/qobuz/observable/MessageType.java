package com.galsaza.model.qobuz.observable;

/**
 * Kinds of Qobuz status messages passed through QobuzObervableInstaller.
 */
public enum MessageType {
    Type_Login_Status,
    Type_MainPage_Filter_Genres,
    Type_Favorites_Filter_Genres,
    Type_Purchases_Filter_Genres,
    Type_Add_Albums,
    Type_Delete_Albums,
    Type_Add_Artist,
    Type_Delete_Artist,
    Type_Delete_Playlist,
    Type_Edit_Playlist_Name
}
