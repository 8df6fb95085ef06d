package com.galsaza.model.rightfrag_obervable;

import java.io.Serializable;

/**
 * Data of one device event: the device it is about and the event's value.
 */
public class MessageDataItem implements Serializable {
    public String strDevUUID = "";
    public Object obj;
}
