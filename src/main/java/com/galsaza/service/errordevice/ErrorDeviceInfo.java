/*
 * Tracks one device reported as faulty and, 15 seconds after execute(), asks the UPnP device
 * manager whether its uuid is still known. If it is not, the device is flagged for display, the
 * timer is stopped and the right menu fragment is told that an error device was added.
 */
package com.galsaza.service.errordevice;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller;
import com.galsaza.service.WAUpnpDeviceManager;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class ErrorDeviceInfo implements Serializable {
  /**
   * Set by the creator before execute(); while null, the timer check does nothing.
   */
  public DeviceItem deviceItem;

  /**
   * Stays false until the delayed check fails to find the device; ErrorDeviceManager only shows
   * entries whose flag is true.
   */
  public boolean isShowErrorDev = false;

  private Timer checkTimer;

  TimerTask timerTask =
      new TimerTask() {
        @Override
        public void run() {
          if (deviceItem != null) {
            DeviceItem item =
                WAUpnpDeviceManager.me()
                    .getDeviceItemByuuid(deviceItem.uuid);
            if (item == null) {
              isShowErrorDev = true;
              // Called from the timer's own thread, so the running task finishes and no later run
              // is scheduled.
              stop();
              MenuRightFragInstaller.getInstance().notifyErrorDeviceAdd();
            }
          }
        }
      };

  public void execute() {
    if (checkTimer == null) {
      checkTimer = new Timer();
    }
    checkTimer.schedule(timerTask, 15 * 1000);
  }

  public void stop() {
    if (checkTimer != null) {
      checkTimer.cancel();
      // Nulling the timer lets execute() build a fresh Timer, since a cancelled one rejects new
      // schedules.
      checkTimer = null;
    }
  }
}
