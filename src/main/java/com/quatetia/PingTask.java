/*
 * Runs the system ping command against one host and logs its output line by line. run starts the
 * process with 10 probes spaced 2 seconds apart. It reads standard output to its end and then
 * standard error, pausing 200 ms after each logged line. stop clears a volatile flag that both
 * read loops check, which ends the task early. On every exit path the finally block closes both
 * readers and destroys the process.
 */
package com.quatetia;

import com.galsaza.action.log.print_log.LogsUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PingTask implements Runnable {

    private String ip;
    private String uuid;
    /**
     * volatile so that a stop call from another thread is seen by the loops in run.
     */
    private volatile boolean running = true;

    public PingTask(String ip, String uuid) {
        this.ip = ip;
        this.uuid = uuid;
    }

    @Override
    public void run() {
        LogsUtil.d("Ping", "PingTask:run: start ping:" + ip);
        Process process = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        try {
            process = Runtime.getRuntime().exec("ping -c 10 -i 2 " + ip);
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            String line = "";
            // The flag is tested after readLine returns, so a stop takes effect only once the next
            // line arrives or the stream ends.
            while ((line = successReader.readLine()) != null && running) {
                LogsUtil.d("Ping", "PingTask:run:" +
                        "host=" + ip + "," +
                        "REPLY>\n" + line);
                Thread.sleep(200);
            }
            // Standard error is read only after standard output has ended, or not at all if a stop
            // broke the first loop.
            while ((line = errorReader.readLine()) != null && running) {
                LogsUtil.w("Ping", "PingTask:run:" +
                        "host=" + ip + "," +
                        "FAIL> " + line);
                Thread.sleep(200);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogsUtil.w("Ping", "PingTask:run: PingTask IOException:" + ip + "  " + e);
        } finally {
            try {
                if (successReader != null) {
                    successReader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogsUtil.w("Ping", "PingTask:run: close IOException:" + ip + "  " + e);
            }
            if (process != null) {
                // Destroying the process also ends a ping that is still running when the loops
                // quit on stop.
                process.destroy();
            }
        }
    }

    public String getIp() {
        return ip;
    }

    public String getUuid() {
        return uuid;
    }

    public void stop() {
        running = false;
    }
}
