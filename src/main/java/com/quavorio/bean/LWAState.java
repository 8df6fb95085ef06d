/*
 * Holds a login state reply: an integer error code, an integer state and a nested Meta with
 * product id, serial number and code challenge. Everything is plain fields with getters and
 * setters; toString prints all three top-level fields, with Meta through its own toString.
 */
package com.quavorio.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class LWAState implements Serializable {
    private static final long serialVersionUID = 3102267878248386986L;
    private int error_code;
    private int state;
    private Meta meta;

    @Override
    public String toString() {
        return "LWAState{" +
                "error_code=" + error_code +
                ", state=" + state +
                ", meta=" + meta +
                '}';
    }

    public int getError_code() {
        return error_code;
    }

    public Meta getMeta() {
        return meta;
    }

    public int getState() {
        return state;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Being a non-static inner class, each Meta is bound to an enclosing LWAState, and serializing
     * a Meta also serializes that enclosing object.
     */
    public class Meta implements Serializable {
        String product_id;
        String serial_number;
        String code_challenge;

        @Override
        public String toString() {
            return "Meta{" +
                    "product_id='" + product_id + '\'' +
                    ", serial_number='" + serial_number + '\'' +
                    ", code_challenge='" + code_challenge + '\'' +
                    '}';
        }

        /**
         * Counts as empty when any one of the three fields is null or empty, not only when all
         * are; a missing code challenge alone makes it empty.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(product_id)
                    || TextUtils.isEmpty(serial_number)
                    || TextUtils.isEmpty(code_challenge);
        }

        public String getCode_challenge() {
            return code_challenge;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public void setCode_challenge(String code_challenge) {
            this.code_challenge = code_challenge;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }
    }

    /**
     * The stages of a login; this class stores state as a plain int and does not convert it to
     * this enum.
     */
    public enum LoginState {
        NOT_READY,
        NOT_LOGIN,
        LOGGING,
        LOGGED
    }
}
