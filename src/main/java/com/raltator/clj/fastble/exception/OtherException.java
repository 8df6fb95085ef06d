/*
 * Catch-all BleException with the fixed code 102 and a caller-given description.
 */
package com.raltator.clj.fastble.exception;

/**
 * <p>描述:其他相关异常</p>
 * 主要功能:表示其他异常。<br>
 */
public class OtherException extends BleException {

    public OtherException(String description) {
        super(102, description);
    }

}
