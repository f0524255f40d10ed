/*
 * Read-only holder of the account reply shared by several endpoints. Unset fields keep Java
 * defaults: false for every flag, 0 for code and null for strings. A missing flag therefore reads
 * as false.
 */
package com.britezo.godoxmic.bean;

/**
 * Reply of the sign-in, register, bind and avatar endpoints:
 * {status, code, msg, data{bindPhone, bindEmail, defaultPass, bindWeChat, bindQQ, avatar,
 * nickName, phone, email, provisionalToken}}.
 */
public class UserBean {
    private boolean status;
    private int code;
    private String msg;
    /**
     * Null unless set when built, so callers check it before reading the nested account fields.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Account details; the five booleans are independent flags and are not mutually exclusive.
     */
    public static class DataBean {
        private boolean bindPhone;
        private boolean bindEmail;
        private boolean defaultPass;
        private boolean bindWeChat;
        private boolean bindQQ;
        private String avatar;
        private String nickName;
        private String phone;
        private String email;
        /**
         * Null unless the reply carried one; only read here, never created.
         */
        private String provisionalToken;

        public boolean isBindPhone() {
            return bindPhone;
        }

        public boolean isBindEmail() {
            return bindEmail;
        }

        public boolean isDefaultPass() {
            return defaultPass;
        }

        public boolean isBindWeChat() {
            return bindWeChat;
        }

        public boolean isBindQQ() {
            return bindQQ;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getProvisionalToken() {
            return provisionalToken;
        }
    }
}
