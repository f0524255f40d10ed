/*
 * Read-only holder of the getCaptcha reply. There are no setters, so fields are filled only by
 * whatever builds the object.
 */
package com.britezo.godoxmic.bean;

/**
 * Reply of getCaptcha: {status, msg, data{captchaKey}}.
 */
public class CaptchaBean {
    private boolean status;
    private String msg;
    /**
     * Stays null when the object was built without data, so callers check it before calling
     * getCaptchaKey.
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
        private String captchaKey;

        public String getCaptchaKey() {
            return captchaKey;
        }
    }
}
