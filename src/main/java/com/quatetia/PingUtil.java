/*
 * Static helpers that start, replace and stop background ping tasks keyed by a caller uuid, and
 * that run a one-shot reachability check. ping first stops any task under the same uuid, then
 * registers a new PingTask and submits it to a shared pool; stopTask removes the entry and flags
 * the task to stop. isAvailableByPing instead blocks the calling thread on a shell ping and
 * reports the result from its exit code.
 */
package com.quatetia;

import android.text.TextUtils;

import com.blankj.utilcode.util.ShellUtils;
import com.galsaza.action.log.print_log.LogsUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PingUtil {

    /**
     * At most five tasks run at once; further ones wait in the pool's queue.
     */
    private static final ExecutorService mPingExecutorService = Executors.newFixedThreadPool(5);
    private static final Map<String, PingTask> taskMap = new HashMap<>();

    public static void ping(String ip, String uuid) {
        stopTask(uuid);
        PingTask pingTask = new PingTask(ip, uuid);
        taskMap.put(uuid, pingTask);
        mPingExecutorService.execute(pingTask);
    }

    public static void stopTask(String uuid) {
        PingTask pingTask = taskMap.remove(uuid);
        if (pingTask != null) {
            LogsUtil.d("UPnP", "PingUtil:stopTask: stop ping:" + pingTask.getIp());
            pingTask.stop();
        }
    }

    public static boolean isAvailableByPing(final String ip) {
        String realIP = TextUtils.isEmpty(ip) ? "223.5.5.5" : ip; /* fall back to a public DNS server */
        // quote the host so the shell takes it as a single argument
        String command = String.format("ping -c 2 -w 4 %s", "'" + realIP.replace("'", "'\\''") + "'");
        ShellUtils.CommandResult result = ShellUtils.execCmd(command, false);
        // Exit code 0 from ping means a reply was received; any other code yields false.
        boolean ret = result.result == 0;
        if (ret) {
            LogsUtil.d("Ping", "PingUtil:pingIP:" +
                    "host=" + ip + "," +
                    "REPLY>\n" + result.successMsg);
        } else {
            LogsUtil.w("Ping", "PingUtil:pingIP:" +
                    "host=" + ip + "," +
                    "FAIL> " + result.errorMsg);
        }
        return ret;
    }
}
