package com.quavorio.libusb;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.blankj.utilcode.util.Utils;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for libusb (libusb1.0, not in the tree) behind the app's {@code LibUsb}, installed through Robolectric, the
 * app's host here (src/test/resources/robolectric.properties). It stands for the phone's USB host: the devices are the
 * ones Robolectric's UsbManager holds (a test attaches one with ShadowUsbManager.addOrUpdateUsbDevice; none
 * otherwise). A bulk transfer out hands its bytes to the opened device ({@link #received}); a transfer in takes what
 * the device sent ({@link #send}), waiting up to its timeout as libusb does. Results are libusb's codes.
 */
@Implements(LibUsb.class)
public class ShadowLibUsb {

    private static final int LIBUSB_ERROR_NO_DEVICE = -4;
    private static final int LIBUSB_ERROR_TIMEOUT = -7;

    /** The device the app opened; Robolectric gives every connection the same descriptor, so it is the attached device the app may use. */
    private static UsbDevice opened;

    /** The bytes each transfer out wrote to the opened device, oldest first. */
    public static final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    private static final BlockingQueue<byte[]> sent = new LinkedBlockingQueue<>();

    /** The opened device sends {@code data}: the next transfer in takes it. */
    public static void send(byte[] data) {
        sent.add(data.clone());
    }

    @Resetter
    public static void reset() {
        opened = null;
        received.clear();
        sent.clear();
    }

    private static UsbManager usb() {
        return Utils.getApp().getSystemService(UsbManager.class);
    }

    private static boolean attached() {
        return opened != null && usb().getDeviceList().containsValue(opened);
    }

    @Implementation
    protected int init(int fd, int interfaceId) {
        for (UsbDevice device : usb().getDeviceList().values()) {
            if (usb().hasPermission(device)) {
                opened = device;
                return 0;
            }
        }
        return LIBUSB_ERROR_NO_DEVICE;
    }

    @Implementation
    protected int switchAlternateSetting(int interfaceId, int altSetting) {
        return attached() ? 0 : LIBUSB_ERROR_NO_DEVICE;
    }

    @Implementation
    protected void release(int interfaceId) {
        opened = null;
    }

    @Implementation
    protected int bulkTransferWrite(int fd, int ep, byte[] buf, int length, int timeout) {
        if (!attached()) {
            return LIBUSB_ERROR_NO_DEVICE;
        }
        received.add(Arrays.copyOf(buf, length));
        return length;
    }

    @Implementation
    protected int bulkTransferRead(int fd, int ep, byte[] buf, int length, int timeout) throws InterruptedException {
        if (!attached()) {
            return LIBUSB_ERROR_NO_DEVICE;
        }
        byte[] data = sent.poll(timeout, TimeUnit.MILLISECONDS);
        if (data == null) {
            return attached() ? LIBUSB_ERROR_TIMEOUT : LIBUSB_ERROR_NO_DEVICE;
        }
        int n = Math.min(length, data.length);
        System.arraycopy(data, 0, buf, 0, n);
        return n;
    }
}
