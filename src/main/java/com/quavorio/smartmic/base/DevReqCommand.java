package com.quavorio.smartmic.base;

/**
 * A request to the EasySing dongle over USB and the parser of its answer. A request frame is
 * 0xAA, the request command, the payload length (one byte), then the payload.
 */
public abstract class DevReqCommand<T> {

    public abstract byte getReqCmd();

    public abstract byte[] getReqPayload();

    /** The command byte of the frame that answers this request. */
    public abstract byte getRespCmd();

    public abstract T parseResp(byte[] respContent);

    public int getTimeoutMills() {
        return 5 * 1000;
    }

    public byte[] toDataArray() {
        byte[] payload = getReqPayload();
        int length = payload == null ? 0 : payload.length;
        byte[] data = new byte[3 + length];
        data[0] = (byte) 0xAA;
        data[1] = getReqCmd();
        data[2] = (byte) length;
        if (payload != null) {
            System.arraycopy(payload, 0, data, 3, length);
        }
        return data;
    }
}
