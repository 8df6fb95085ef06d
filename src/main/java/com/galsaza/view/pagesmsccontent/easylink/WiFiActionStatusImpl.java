/*
 * Callback contract of three no-argument notifications, wifiContented, wifiChanged and
 * wifiDiscontented.
 */
package com.galsaza.view.pagesmsccontent.easylink;

public interface WiFiActionStatusImpl {
    void wifiContented();
    void wifiChanged();
    void wifiDiscontented();

}
