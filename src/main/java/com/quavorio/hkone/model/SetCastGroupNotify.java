/*
 * Pairs a UUID string with group info. Java serialization needs httpGroupInfo to be Serializable
 * or null, and toString prints both fields.
 */
package com.quavorio.hkone.model;

import java.io.Serializable;

public class SetCastGroupNotify implements Serializable {
    private static final long serialVersionUID = 267277393443710199L;
    public String UUID;
    public HttpGroupInfo httpGroupInfo;

    @Override
    public String toString() {
        return "SetCastGroupNotify{" +
                "UUID='" + UUID + '\'' +
                ", httpGroupInfo=" + httpGroupInfo +
                '}';
    }
}
