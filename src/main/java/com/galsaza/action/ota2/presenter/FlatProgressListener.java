/*
 * Smooths OTA progress onto a single 0–300 scale, where download, write and reboot each add up to
 * 100, and replays it to subclasses one point at a time. Statuses 1, 3 and 6 go through
 * updateProgress. It cancels any running animation and posts a self-rescheduling Runnable, and
 * each tick writes the stepped value back into previousStatus and forwards it through
 * flatOtaStatusUpdated. Other statuses pass straight through. otaSuccess feeds a full 300 so the
 * animation ends in flatOtaSuccess, while otaFailed forwards the failure and cancels pending
 * ticks.
 */
package com.galsaza.action.ota2.presenter;

import android.os.Handler;

import com.zentalia.ota.model.OTAStatus;
import com.galsaza.model.DeviceItem;

public abstract class FlatProgressListener implements ZentaliaOTAListener {
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds this listener.
     */
    private Handler handler;
    private OTAStatus previousStatus;
    /**
     * Last value shown on the 0–300 scale; only the tick Runnable advances it.
     */
    private int previousProgress;

    public FlatProgressListener() {
        previousStatus = new OTAStatus(0, 0);
        previousProgress = 0;
        handler = new Handler();
    }

    @Override
    public void otaStatusUpdated(OTAStatus otaStatus) {
        // Download (1), write (3) and reboot (6) progress is advanced step by step
        if (otaStatus.getStatus() == 1
                || otaStatus.getStatus() == 3
                || otaStatus.getStatus() == 6) {
            updateProgress(otaStatus, null);
        } else {
            flatOtaStatusUpdated(otaStatus);
            previousStatus = otaStatus;
        }
    }

    private void updateProgress(OTAStatus otaStatus, DeviceItem deviceItem) {
        // Sum of the three phase percents, e.g. download 100, write 40 and reboot 0 gives 140.
        int current = otaStatus.getDownloadPercent() + otaStatus.getUpdatePercent() + otaStatus.getRebootPercent();
        int dis = current - previousProgress;
        if (dis == 0) {
            return;
        }
        // Spreads the remaining steps over about five seconds: going from 100 to 150 gives dis 50
        // and interval 5000 / 50 - 5 = 95 ms, so 50 ticks take about 4.75 s.
        int interval = 5000 / dis - 5;
        // Drops ticks from an earlier call so only one animation advances previousProgress.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                previousProgress += 1;
                if (previousProgress < current) {
                    handler.postDelayed(this, interval);
                } else {
                    // At the last step previousStatus becomes the incoming object, whose fields
                    // the switch below then overwrites.
                    previousStatus = otaStatus;
                }

                // Maps the scale back to a phase: 0–99 is download, 100–199 is write with
                // previousProgress % 100, and e.g. 250 is reboot at 50; 300 is reached from
                // otaSuccess's full total.
                switch (previousProgress / 100) {
                    case 0:
                        previousStatus.setStatus(1);
                        previousStatus.setDownloadPercent(previousProgress);
                        break;
                    case 1:
                        previousStatus.setStatus(3);
                        previousStatus.setUpdatePercent(previousProgress % 100);
                        break;
                    case 2:
                        previousStatus.setStatus(6);
                        previousStatus.setRebootPercent(previousProgress % 100);
                        break;
                    case 3:
                        // Success is reported here without a final flatOtaStatusUpdated.
                        flatOtaSuccess(deviceItem);
                        return;
                    default:
                        break;
                }
                flatOtaStatusUpdated(previousStatus);
            }
        }, interval);
    }

    @Override
    public void otaSuccess(DeviceItem deviceItem) {
        OTAStatus status = new OTAStatus(6, 100);
        status.setDownloadPercent(100);
        status.setUpdatePercent(100);
        status.setRebootPercent(100);
        updateProgress(status, deviceItem);
    }

    @Override
    public void otaFailed(OTAStatus otaStatus) {
        flatOtaFailed(otaStatus);
        handler.removeCallbacksAndMessages(null);
    }

    public abstract void flatOtaStatusUpdated(OTAStatus otaStatus);
    public abstract void flatOtaSuccess(DeviceItem deviceItem);
    public abstract void flatOtaFailed(OTAStatus otaStatus);
}
