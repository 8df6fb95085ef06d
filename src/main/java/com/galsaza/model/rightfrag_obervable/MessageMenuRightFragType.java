/*
 * Holds the action strings that label menu and right-pane events, and a per-instance mCurrType
 * field. MenuRightFragInstaller sets that field to one of these strings before it wraps the object
 * and hands it to observers, which compare it against these constants.
 */
package com.galsaza.model.rightfrag_obervable;

public class MessageMenuRightFragType {

    /**
     * Observers match events by plain string comparison, so every value must stay distinct. The
     * spellings are mixed, with spaces, lower case, and with or without the Action_ prefix, so a
     * value can't be inferred from its constant's name.
     */
    public static final String Action_Ready_Add = "ready add";
    public static final String Action_Add_complete = "add complete";
    /**
     * The value drops the Action_ prefix that its constant's name has.
     */
    public static final String Action_Update_Firmware_Fabriq = "Update_Firmware_Fabriq";
    public static final String Action_Update_DragUI_Slave_Removed = "Action_Update_DragUI_Slave_Removed";
    public static final String Action_Update_DragUI_Slave_Add = "Action_Update_DragUI_Slave_Add";
    public static final String Action_Slave_Removed = "Action_Slave_Removed";
    public static final String Action_Slave_Added = "Action_Slave_Added";
    public static final String Action_Device_Added = "Action_Device_Added";
    public static final String Action_Device_Removed = "Action_Device_Removed";
    public static final String Action_Error_Device_Removed = "Action_Error_Device_Removed";
    public static final String Action_Error_Device_Added = "Action_Error_Device_Added";
    public static final String Action_Device_Added_Info = "Action_Device_Added_Info";
    public static final String Action_Device_Refresh = "Action_Device_Refresh";

    public static final String Action_RT_Show_Alexa_Login = "rt_show_alexa_login";
    /**
     * Both the name and the value have a double underscore, and two notifier methods send this
     * type.
     */
    public static final String Action_Device__Update_Status = "Action_Device__Update_Status";
    public static final String Action_Update_DragUI_All = "Action_Update_DragUI_All";
    public static final String Action_Update_DragUI_Volume = "Action_Update_DragUI_Volume";
    public static final String Action_Update_DragUI_Version = "Action_Update_DragUI_Version";
    public static final String Action_Update_DragUI_AlbumCover = "Action_Update_DragUI_AlbumCover";
    public static final String Action_Update_DragUI_AlbumInfo = "Action_Update_DragUI_AlbumInfo";
    public static final String Action_Update_Power_State = "update_power_state";
    public static final String Action_Update_Top_mini_Bar = "Update Top mini Bar";
    public static final String Action_Hide_Group_Devices_Status = "hide_group_devices_status";
    public static final String Action_Sleep_Timer_Update = "sleep timer update";
    public static final String Action_Update_DragUI_Group_Volume = "Action_Update_DragUI_Group_Volume";
    public static final String Action_Update_DragUI_Channel = "Action_Update_DragUI_Channel";
    public static final String Action_Update_DragUI_Battery = "Action_Update_DragUI_Battery";
    public static final String Action_Update_DragUI_Battery_Mains = "Action_Update_DragUI_Battery_Mains";
    public static final String UpdateDeviceUUID = "UpdateDeviceUUID";

    /**
     * Starts as an empty string instead of null, so a type object with no action assigned still
     * holds a String. The field is public and mutable, and the notifier sets it directly right
     * after construction.
     */
    public String mCurrType="";
}
