/*
 * Broadcasts menu and right-pane events from one shared instance to every java.util.Observer
 * registered on it. Each notify method takes the same steps: mark the Observable as changed,
 * create a MessageMenuRightFragType and set its mCurrType to one action string, wrap it in a
 * MessageMenuRightFragObject with a message payload, and pass that wrapper to notifyObservers.
 * Observers get the wrapper as the second argument of update and branch on its type string.
 * Methods without a parameter set an empty string as the message, and the others forward their
 * argument as it is. Delivery is synchronous on the calling thread, so every observer has run
 * before a notify method returns.
 */
package com.galsaza.model.rightfrag_obervable;

import com.galsaza.model.DeviceItem;

import java.util.Observable;

/**
 * MenuRightFragInstaller
 */
public class MenuRightFragInstaller extends Observable {

    /**
     * Private, so getInstance is the only way to get an instance, and observers added through
     * addObserver on it receive events sent from any caller.
     */
    private MenuRightFragInstaller() {
    }

    /**
     * Created lazily on the first getInstance call and kept for as long as the class is loaded;
     * all observer registrations live in this one object.
     */
    private static MenuRightFragInstaller instance = null;

    public static MenuRightFragInstaller getInstance() {
        // Only the first call creates the instance; later calls return the same object, so
        // observers attached earlier stay attached.
        if (instance == null) {
            instance = new MenuRightFragInstaller();
        }
        return instance;
    }

    public void notifySalave_Added() {
        // setChanged must come before notifyObservers, because Observable skips notification while
        // its changed flag is clear and notifyObservers clears the flag again; each event
        // therefore needs its own setChanged call.
        setChanged();
        // A new type object for each call, so sending a later event never rewrites the mCurrType
        // of a wrapper that was already delivered.
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Slave_Added;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        // Parameterless events set an empty string as the message, so only the action type tells
        // observers what happened.
        object.setMessage("");
        // Calls update(Observable, Object) on each registered observer, with this wrapper as the
        // Object argument.
        notifyObservers(object);
    }

    public void notifySalave_Removed() {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Slave_Removed;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage("");
        notifyObservers(object);
    }

    public void notifyDevice_Added() {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Device_Added;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage("");
        notifyObservers(object);
    }


    public void notifyErrorDeviceAdd() {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Error_Device_Added;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage("");
        notifyObservers(object);
    }


    public void notifyErrorDeviceRemove() {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Error_Device_Removed;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage("");
        notifyObservers(object);
    }

    /**
     * The only event whose payload is a String: the uuid is forwarded as the message under
     * Action_Device_Added_Info, without any check, so a null uuid reaches observers as null.
     */
    public void notifyDevice_Added_UUID(String uuid) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Device_Added_Info;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(uuid);
        notifyObservers(object);
    }

    /**
     * The MessageDataItem is forwarded unchanged as the message under Action_RT_Show_Alexa_Login;
     * observers cast the message back to read it.
     */
    public void notify_RT_Alexa_Login(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_RT_Show_Alexa_Login;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    public void notifyDeviceRefresh() {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Device_Refresh;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage("");
        notifyObservers(object);
    }


    public void notifyDevice_Removed() {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Device_Removed;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage("");
        notifyObservers(object);
    }


    public void notifyDevice_Update_Status() {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Device__Update_Status;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage("");
        notifyObservers(object);
    }

    /**
     * Sends the DeviceItem as the message under Action_Device__Update_Status, the same type that
     * notifyDevice_Update_Status sends with an empty string, so observers handling that type can
     * get either payload.
     */
    public void notifySet_Current_Device(DeviceItem item) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Device__Update_Status;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(item);
        notifyObservers(object);
    }

    /**
     * Like the methods that follow, forwards msg unchanged; only the action string set on the next
     * lines differs between them.
     */
    public void notifyDevice_HideGroupDevicesStatus(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Hide_Group_Devices_Status;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    public void notifyDevice_SleepTimerStatus(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Sleep_Timer_Update;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    /**
     * Sends Action_Update_Power_State, whose string value is "update_power_state", with msg as the
     * payload.
     */
    public void notifyDevice_PowerState(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_Power_State;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    /**
     * Carries no UUID in its message, unlike notifyDevice_Added_UUID; observers only learn that an
     * UpdateDeviceUUID event happened.
     */
    public void notifyUpdate_Device_UUID() {
        setChanged();

        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.UpdateDeviceUUID;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage("");
        notifyObservers(object);
    }

    /**
     * The DragUI methods from here on all take a MessageDataItem and differ only in the action
     * string that observers branch on.
     */
    public void notifyUpdate_DragUI_ALL(MessageDataItem msg) {
        setChanged();

        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_DragUI_All;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    public void notifyUpdate_DragUI_Volume(MessageDataItem msg) {
        setChanged();

        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_DragUI_Volume;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    /**
     * The name is spelled "notity", and callers must use that spelling; the event is parameterless
     * and sends an empty message.
     */
    public void notityDevice_Top_mini_Bar() {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_Top_mini_Bar;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage("");
        notifyObservers(object);
    }

    public void notifyUpdate_DragUI_UpdateVersion(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_DragUI_Version;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    public void notifyUpdate_DragUI_Group_Volume(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_DragUI_Group_Volume;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    public void notifyUpdate_DragUI_Channel(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_DragUI_Channel;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    /**
     * Sends Action_Update_Firmware_Fabriq, whose string value has no Action_ prefix, so observers
     * must compare against the constant and not against a string built from the name.
     */
    public void notifyUpdate_Fabriq(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_Firmware_Fabriq;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    public void notifyUpdate_DragUI_AlbumCover(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_DragUI_AlbumCover;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    public void notifyUpdate_DragUI_AlbumInfo(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_DragUI_AlbumInfo;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    public void notifyUpdate_DragUI_Slave_Removed(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_DragUI_Slave_Removed;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    public void notifyUpdate_DragUI_Slave_Add(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_DragUI_Slave_Add;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

    /**
     * Sends Action_Update_DragUI_Battery with msg as the payload; observers see only that type
     * string and not the "BatteryFlag" in the method name.
     */
    public void notifyUpdateBatteryFlag(MessageDataItem msg) {
        setChanged();
        MessageMenuRightFragType type = new MessageMenuRightFragType();
        type.mCurrType = MessageMenuRightFragType.Action_Update_DragUI_Battery;
        MessageMenuRightFragObject object = new MessageMenuRightFragObject(type);
        object.setMessage(msg);
        notifyObservers(object);
    }

}
