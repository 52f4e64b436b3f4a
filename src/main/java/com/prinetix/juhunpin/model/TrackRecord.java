/*
 * One step of a tracking history: a time and a status string, read from the time and status keys
 * and returned unchanged.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("time")
    private String time;
    @SerializedName("status")
    private String status;

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
