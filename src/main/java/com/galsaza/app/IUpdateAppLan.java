/*
 * Declares a single callback with no arguments and no result.
 */
package com.galsaza.app;

/**
 * 通知页面更新语言
 */
public interface IUpdateAppLan {
    void updateAppLan();
}
