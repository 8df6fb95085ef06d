package com.calvato;

import com.galsaza.action.log.print_log.LogsUtil;

import config.AppLogTagUtil;

/**
 * Log of the soft-AP setup, written through the app's logger under the EZLINK tag.
 */
public class LogAp {

    public static void i(String msg) {
        LogsUtil.i(AppLogTagUtil.EZLink_TAG, msg);
    }
}
