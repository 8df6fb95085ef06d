/*
 * Pairs a uuid string with a payload of any type T. Both fields are package-visible and can be
 * changed through setters; toString prints both, using the payload's own toString.
 */
package com.quavorio.bean;

public class DeviceNotification<T> {
    String uuid;
    T data;

    public DeviceNotification(String uuid, T data) {
        this.uuid = uuid;
        this.data = data;
    }

    @Override
    public String toString() {
        return "DeviceNotification{" +
                "uuid='" + uuid + '\'' +
                ", data=" + data +
                '}';
    }

    public T getData() {
        return data;
    }

    public String getUuid() {
        return uuid;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
