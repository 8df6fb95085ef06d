/*
 * Polls the provider's DLNA device for position, media and transport info up to five times, one
 * second apart, while playback seems not yet running.
 */
package com.galsaza.service;

import com.galsaza.model.DeviceInfoExt;

import java.util.TimerTask;

class DlnaRefreshTask extends TimerTask {
    final DlnaServiceProvider provider;
    final int Max = 5;
    /**
     * Step is never reset, so after it reaches Max any later run of this task skips the loop.
     */
    int Step = 0;

    DlnaRefreshTask(DlnaServiceProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        while (Step < Max) {
            if (provider.deviceItem != null) {
                DeviceInfoExt exInfo = provider.deviceItem.devInfoExt;
                if (exInfo.getDlnaPlayStatus().equals("STOPPED") || exInfo.getDlnaTickTime() == 0 || exInfo.getDlnaTotalTime() <= 10) {
                    provider.makeDlnaGetPositionInfo();
                    provider.makeDlnaMediaInfo();
                    provider.makeDlnaGetTransportInfo();
                }
            }
            try {
                // An interrupt is only printed, and the loop still counts that round and
                // continues.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Step++;
        }
    }
}
