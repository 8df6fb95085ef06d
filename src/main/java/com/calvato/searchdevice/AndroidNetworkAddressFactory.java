package com.calvato.searchdevice;

import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Wi-Fi IPv4 address, which the SSDP search binds to.
 */
public class AndroidNetworkAddressFactory {

    private final WifiManager wifiManager;
    private final List<InetAddress> bindAddresses = new ArrayList<>();

    public AndroidNetworkAddressFactory(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Reads the current Wi-Fi address; none when the phone is not on Wi-Fi.
     */
    public void discoverBindAddresses() {
        bindAddresses.clear();
        int ip = wifiManager == null || wifiManager.getConnectionInfo() == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return;
        }
        byte[] bytes = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        try {
            bindAddresses.add(InetAddress.getByAddress(bytes));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    public InetAddress[] getBindAddresses() {
        return bindAddresses.toArray(new InetAddress[0]);
    }
}
