/*
 * Holds only the id_token field.
 */
package com.britezo.godoxmic.bean;

/**
 * The part of the exported Google sign-in data that the server needs.
 */
public class GoogleLoginBean {
    private String id_token;

    public String getId_token() {
        return id_token;
    }
}
