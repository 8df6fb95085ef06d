/*
 * Receives log messages at five levels, each as a tag plus message text.
 */
package org.ellelia;

public interface IElleLiaCallback {
    void log_i(String tag, String msg);
    void log_d(String tag, String msg);
    void log_e(String tag, String msg);
    void log_v(String tag, String msg);
    void log_w(String tag, String msg);
}
