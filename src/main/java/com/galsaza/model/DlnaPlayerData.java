/*
 * Keeps one process-wide store of the DLNA media servers and renderers found on the network, each
 * held in an ArrayAdapter that list views can bind to, plus the current renderer and playback
 * values. Every adapter access takes a ReentrantLock. addMediaRenderer, addMediaServer and
 * removeMediaServer also hold the object's monitor. resetDlnaPlayerData must run before most
 * adapter methods, because both adapters are null until it creates them. Changes to the server
 * list are also announced to MenuSlideInstaller.
 */
package com.galsaza.model;

import android.app.Application;
import android.widget.ArrayAdapter;

import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.devmanager.LPDeviceManagerUtil;

import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;

public class DlnaPlayerData {
    private static DlnaPlayerData me = new DlnaPlayerData();

    private ArrayAdapter<Device> MediaServerAdapter;
    private ArrayAdapter<Device> MediaRenderAdapter;
    public int CurrentPlayingIndex = -1;
    public Device CurrentMediaRender;
    public String CurrentMediaServerName;
    public String CurrentUpdateMediaServerName;
    public int DlnaPlayMode = 0;
    public int CurrentVolume = 1;
    public long DlnaTotalTime = 0;
    public long DlnaTickTime = 0;
    ReentrantLock mutex = new ReentrantLock();

    private DlnaPlayerData() {
    }

    /**
     * Builds fresh, empty adapters on the application context and forgets the current renderer and
     * server name. Any view still holding an old adapter keeps showing the old list.
     */
    public void resetDlnaPlayerData(Application app) {
        mutex.lock();
        try {
            MediaRenderAdapter = new ArrayAdapter<Device>(app, android.R.layout.simple_list_item_1);
            MediaServerAdapter = new ArrayAdapter<Device>(app, android.R.layout.simple_list_item_1);
            CurrentMediaRender = null;
            CurrentMediaServerName = null;
        } finally {
            mutex.unlock();
        }
    }

    /**
     * A device already in the list is removed and the new instance reinserted at the same index,
     * so its position stays fixed while the stored object is replaced. A new device is appended.
     * Matching relies on Device equality through the adapter's position lookup.
     */
    public synchronized void addMediaRenderer(Device newDevice) {
        mutex.lock();
        try {
            int index = MediaRenderAdapter.getPosition(newDevice);
            if (index >= 0) {
                MediaRenderAdapter.remove(newDevice);
                MediaRenderAdapter.insert(newDevice, index);
            } else {
                MediaRenderAdapter.add(newDevice);
            }

            MediaRenderAdapter.notifyDataSetChanged();
        } finally {
            mutex.unlock();
        }
    }

    public synchronized void addMediaServer(Device newDevice) {
        mutex.lock();
        try {
            int index = MediaServerAdapter.getPosition(newDevice);
            if (index >= 0) {
                MediaServerAdapter.remove(newDevice);
                MediaServerAdapter.insert(newDevice, index);
            } else {
                MediaServerAdapter.add(newDevice);
            }

            MenuSlideInstaller.me().notifyMDSChanged();

            MediaServerAdapter.notifyDataSetChanged();
        } finally {
            mutex.unlock();
        }
    }

    /**
     * Listeners are notified even when the device was not in the list.
     */
    public synchronized void removeMediaServer(Device newDevice) {
        mutex.lock();
        try {
            int index = MediaServerAdapter.getPosition(newDevice);
            if (index >= 0) {
                MediaServerAdapter.remove(newDevice);
            }

            MenuSlideInstaller.me().notifyMDSChanged();

            MediaServerAdapter.notifyDataSetChanged();
        } finally {
            mutex.unlock();
        }
    }

    public int getMediaServerCount() {
        mutex.lock();
        try {
            return MediaServerAdapter.getCount();
        } finally {
            mutex.unlock();
        }
    }

    /**
     * The lock covers only reading the field; callers then use the adapter without it.
     */
    public ArrayAdapter<Device> getMediaServers() {
        mutex.lock();
        try {
            return MediaServerAdapter;
        } finally {
            mutex.unlock();
        }
    }

    public ArrayAdapter<Device> getMediaRenderers() {
        mutex.lock();
        try {
            return MediaRenderAdapter;
        } finally {
            mutex.unlock();
        }
    }

    public void clearMediaServers() {
        mutex.lock();
        try {
            MediaServerAdapter.clear();

            MenuSlideInstaller.me().notifyMDSChanged();

            MediaServerAdapter.notifyDataSetChanged();

        } finally {
            mutex.unlock();
        }
    }

    public void clearMediaRenderers() {
        mutex.lock();
        try {
            MediaRenderAdapter.clear();

        } finally {
            mutex.unlock();
        }
    }

    /**
     * Compares each renderer's UDN text with the uuid through LPDeviceManagerUtil.isSameDevice and
     * returns the first match. The early return unlocks by hand because the try block that unlocks
     * starts only after this check.
     */
    public Device getMediaRenderByuuid(String uuid) {

        if (StringUtils.isEmpty(uuid)) return null;

        mutex.lock();
        if (null == MediaRenderAdapter || MediaRenderAdapter.getCount() == 0) {
            mutex.unlock();
            return null;
        }
        try {

            for (int i = 0; i < MediaRenderAdapter.getCount(); i++) {
                Device dev = MediaRenderAdapter.getItem(i);
                if (dev != null && dev.getIdentity() != null) {
                    String identity = dev.getIdentity().getUdn().toString();
                    if (LPDeviceManagerUtil.getInstance().isSameDevice(identity, uuid))
                        return dev;
                }
            }

        } finally {
            mutex.unlock();
        }
        return null;

    }

    /**
     * Unlike getMediaRenderByuuid, the UDN text must equal the uuid exactly. Returns the removed
     * device, or null when nothing matched.
     */
    public Device removeMediaRenderByuuid(String uuid) {
        mutex.lock();

        try {
            Device dev = null;
            for (int i = 0; i < MediaRenderAdapter.getCount(); i++) {
                dev = MediaRenderAdapter.getItem(i);
                String identity = dev.getIdentity().getUdn().toString();
                if (identity != null && identity.equals(uuid))
                    break;

                // Resetting dev after each miss makes the method return null when the loop ends
                // without a match.
                dev = null;
            }

            if (dev != null)
                MediaRenderAdapter.remove(dev);

            return dev;
        } finally {
            mutex.unlock();
        }
    }

    /**
     * Formats seconds as mm:ss with whole hours left out. hour holds the seconds in full hours, so
     * 3725 gives hour 3600, min 2, second 5, which prints "02:05". Zero is shown as 00:01.
     */
    public String getTimeTick(long sec) {
        String strTick = "";
        if (sec == 0) sec = 1;
        long hour = sec / 3600 * 3600;
        long min = (sec - hour) / 60;
        long second = sec - hour - min * 60;
        strTick = String.format("%02d:%02d", min, second);
        return strTick;
    }

    /**
     * Minutes are not reduced by hours here: 3725 gives 62 minutes and 5 seconds, which prints
     * "62:05".
     */
    public String getTimeTotal(long sec) {
        String strTick = "";
        if (sec == 0) sec = 1;
        long min = sec / 60;
        long second = sec % 60;
        strTick = String.format("%02d:%02d", min, second);
        return strTick;
    }

    public static DlnaPlayerData me() {
        return me;
    }
}
