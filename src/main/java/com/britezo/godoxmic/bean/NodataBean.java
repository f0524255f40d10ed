/*
 * Read-only holder of a status-only reply. Unset fields keep Java defaults: false, 0 and null.
 */
package com.britezo.godoxmic.bean;

/**
 * Reply without data: {status, code, msg}.
 */
public class NodataBean {
    private boolean status;
    private int code;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
