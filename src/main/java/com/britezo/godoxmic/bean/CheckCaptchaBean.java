/*
 * Read-only holder of the checkCaptcha reply. It has no setters, and the token sits inside the
 * nested data object.
 */
package com.britezo.godoxmic.bean;

/**
 * Reply of checkCaptcha: {status, msg, data{provisionalToken}}.
 */
public class CheckCaptchaBean {
    private boolean status;
    private String msg;
    /**
     * Null unless set when the object is built; check it before calling getProvisionalToken.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String provisionalToken;

        public String getProvisionalToken() {
            return provisionalToken;
        }
    }
}
