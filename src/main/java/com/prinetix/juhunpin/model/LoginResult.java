/*
 * Login reply holding code, userId and token. Only token has a getter, and it returns null when
 * the reply lacked that key.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("code")
    private String code;
    @SerializedName("userId")
    private String userId;
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
