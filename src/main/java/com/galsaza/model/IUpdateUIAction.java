/*
 * Defines string tags that name kinds of UI refresh. Some cover pieces of player state, such as
 * volume, mute, tick times and album info; others cover interface events such as slide expansion,
 * alias changes, sync success and firmware upgrade success. Each tag is a plain text constant with
 * no behaviour attached.
 */
package com.galsaza.model;

/**
 * Receivers must match these by exact text. Trailing and doubled spaces are part of several
 * values, so any literal copy elsewhere must keep them.
 */
public interface IUpdateUIAction {
    String Action_Update_UI_All = "all status   update";
    String Action_Update_UI_Alias = "alias   update";
    String Action_Update_UI_AlbumInfo = "album info update ";
    String Action_Update_UI_AlbumCover = "album cover update ";
    String Action_Update_UI_PlayMode = "play mode update ";
    String Action_Update_UI_PlayStatus = "play status update";
    String Action_Update_UI_TrackSource = "tracksource update ";
    String Action_Update_UI_TickTime = "tick time update ";
    String Action_Update_UI_Local_TickTime = "local tick time update ";
    String Action_Update_UI_TotalTime = "total time update ";
    String Action_Update_UI_Volume = "volume update ";
    String Action_Update_UI_Mute = "mute update ";
    String Action_Update_UI_Channel = "channel update ";
    String Action_Update_UI_PlayMedium = "play medium update ";
    String Action_EXPAND_SLIDE = "expand slide";
    String Action_EXPAND_SLIDE_And_Navigate_Middle = "expand slide and navigate middle";
    String Action_Update_UI_Volume_Info = "volume button open and update infos";
    String Action_Update_LoadPlaceHolder = "update load place holder";
    String Action_Update_Right_Reload_Data = "right reload data";
    String Action_Update_CT_Header_Alias = "ct header alias";
    String Action_Update_CT_Bottom_Alias = "bottom alias";
    String Action_SyncAudio_Success = "syncaudio success";
    String Action_Upgrade_Success = "firmware upgrade success";
    String Action_Update_UI_PlayCtrl_VolbarHide = "play controller volume bar hide";
    String Action_Alexa_Pandora_Skip_Limit = "alexa pandora skip limit";
}
