/*
 * Holds one lazily created shared instance whose event methods accept login, playback, browse,
 * firmware update, multi-room, device-info and setup details. Their bodies take no action on the
 * arguments, and getDuration returns -1. The public int constants supply result, operation and
 * error codes that callers can pass to multiroom.
 */
package com.galsaza.presenter.autotrack;

import com.galsaza.model.DeviceItem;

import java.util.List;

public class AutoTrackKit {


    /**
     * Result codes: 1 for success, 0 for failure.
     */
    public static final int MultiRoom_Result_Success = 1 ;
    public static final int MultiRoom_Result_Failed = 0 ;

    /**
     * Operation codes, numbered from 1 so that none of them shares the failure value 0.
     */
    public static final int MultiRoom_Operation_Add = 1 ;
    public static final int MultiRoom_Operation_Remove = 2 ;
    public static final int MultiRoom_Operation_Edit = 3 ;

    public static final int MultiRoom_Type_Http_Failed = 1 ;
    public static final int MultiRoom_Type_Check_Timeout = 2 ;
    public static final int MultiRoom_Type_Diff_Version = 3 ;

    private static final String RequestHTTPCommand = "RequestHTTPCommand" ;
    private static final String MultiRoom = "MultiRoom" ;
    private static final String OTA = "ota" ;
    private static final String SETUP_DEVICE = "setupDevice" ;

    private static AutoTrackKit instance ;

    private long duration ;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AutoTrackKit geInstance(){

        if (instance == null){

            instance = new AutoTrackKit() ;
        }

        return  instance ;
    }

    public void updateDuration(){

    }

    private long getDuration(){

        return -1 ;
    }

    public void userLogin(String loginType, String result, long duration, String failedReason){

    }

    public void playMusic(int musicFileType, String musicType, String musicFormat, String routeType, String sourceType){

    } ;

    public void firebaseMusicServiceBrowse(String servieName) {

    }


    public void ota(final String deviceName, final String firmwareVersion, final int result){

    }


    public void multiroom(final DeviceItem deviceItem, List<DeviceItem> hostDevices, List<DeviceItem> removeDevices, int result, int operationType, int errorType){

    }

    public void reportDevInfoFail(String deviceId, String state, String functionType){

    } ;

    public void setupDevice(final String deviceName, final int result){


    }







}
