/*
 * A timer task that checks the provider's device up to five times, about one second apart. On each
 * pass where the device reports STOPPED, a zero tick time, or a total time of ten or less, it asks
 * the provider for position, media and transport info. step is a field rather than a local, so
 * once it reaches max, later runs of the same task object skip the loop entirely.
 */
package com.galsaza.service;

import com.galsaza.model.DeviceInfoExt;

import java.util.TimerTask;

class DlnaPositionPollTask extends TimerTask {
    final int max = 5;
    int step = 0;
    final DlnaServiceProvider provider;


    DlnaPositionPollTask(DlnaServiceProvider provider) {
        this.provider = provider;
    }


    @Override
    public void run() {


        while (step < max) {
            if (provider.deviceItem != null) {
                DeviceInfoExt devInfoExt = provider.deviceItem.devInfoExt;
                //当播放状态停止/时间为零/时长小于10秒的时候加速获取数据
                boolean shouldRequest = devInfoExt.getDlnaPlayStatus().equals("STOPPED") || devInfoExt
                        .getDlnaTickTime() == 0 || devInfoExt.getDlnaTotalTime() <= 10;
                if (shouldRequest) {
                    provider.makeDlnaGetPositionInfo();
                    provider.makeDlnaMediaInfo();
                    provider.makeDlnaGetTransportInfo();
                }
            }

            try {
                // The sleep blocks the timer thread, so a single run occupies it for about five
                // seconds.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Counted whether or not a request went out, so the loop always ends after five
            // passes.
            step++;
        }
    }
}
