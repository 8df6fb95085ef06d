/*
 * BleException for timeouts, always carrying code 100 and a fixed message.
 */
package com.raltator.clj.fastble.exception;

/**
 * <p>描述:超时相关的异常</p>
 * 主要功能:表示超时的异常。<br>
 */
public class TimeoutException extends BleException {

    public TimeoutException() {
        super(100, "Timeout Exception Occurred!");
    }

}
