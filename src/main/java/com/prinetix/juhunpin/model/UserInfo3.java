/*
 * Small user profile with name, portraitUri and userid keys. Each is a string that is returned
 * unchanged, and each is null when the reply omitted it.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo3  implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    private String name;
    @SerializedName("portraitUri")
    private String portraitUri;
    @SerializedName("userid")
    private String userid;


    public String getUserid() {
        return  userid;
    }

    public String getName() {
        return  name;
    }
    public String getPortraitUri() {
        return  portraitUri;
    }

}
