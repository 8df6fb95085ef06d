/*
 * Fetches a device's extended status over HTTP and stores it on the device item. A lazily created
 * singleton builds a request parameter from the device's IP and current security setting, turns it
 * into a getStatusEx URL, and issues a GET through the per-device request helper. The response
 * body is decoded as UTF-8, parsed into a DeviceProperty, and written back onto the DeviceItem
 * together with the raw JSON and a parsed map. It is then handed to the listener; a null response
 * or any decode or parse error goes to the listener's failure method instead.
 */
package com.galsaza.action.ota2.request;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.GsonUtil;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.OkHttpResponseItem;

public class ZentaliaRequestAction {

    private static ZentaliaRequestAction instance;

    private ZentaliaRequestAction() {

    }

    public static ZentaliaRequestAction getInstance() {
        if (instance == null) {
            synchronized (ZentaliaRequestAction.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new ZentaliaRequestAction();
                }
            }
        }
        return instance;
    }

    private DeviceInfoParam getRequestItem(DeviceItem deviceItem) {
        DeviceInfoParam item = new DeviceInfoParam();
        item.IP = deviceItem.IP;
        // Reads devStatus.security, so devStatus must already be non-null on the item before a
        // status request is made.
        item.security = deviceItem.devStatus.security;
        return item;
    }

    public void getStatusEx(DeviceItem deviceItem, final IDeviceItemStatusListener listener) {
        String url = ZentaliaRequestUrl.getStatusExUrl(getRequestItem(deviceItem));
        final DeviceItem itemFinal = deviceItem;
        HttpRequestUtils.getRequestUtils(deviceItem).get(url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem responseItem) {
                if (responseItem == null) {
                    // A null response is treated as a failure so the listener always hears back,
                    // never silently nothing.
                    onFailure(new Exception("err"));
                    return;
                }
                String bdy = null;
                try {
                    bdy = new String(responseItem.bytes, "UTF-8");
                    DeviceProperty p = DeviceProperty.withJsonConvert(bdy);
                    if (itemFinal != null) {
                        // devStatus is replaced by the freshly parsed object, so deviceStatus must
                        // be set after this assignment or it would land on the old object.
                        itemFinal.devStatus = p;
                        itemFinal.devStatus.deviceStatus = bdy;
                        itemFinal.deviceInfoDictionary = GsonUtil.parseJsonToMap(bdy);
                    }
                    if (listener != null) {
                        listener.onSuccess(p);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Decode and parse errors reach the listener through the same onFailure path
                    // as transport errors.
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });

    }

    /**
     * Receives the parsed status on success, or the transport, decode or parse error on failure.
     */
    public interface IDeviceItemStatusListener {
        void onSuccess(DeviceProperty p);

        void onFailed(Throwable e);
    }

}
