/*
 * Plain value holder for one article record whose type, date, content and title all stay the raw
 * strings Gson read from the matching keys, with nothing parsed or formatted here.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Article implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("type")
    private String type;
    @SerializedName("date")
    private String date;
    @SerializedName("content")
    private String content;
    @SerializedName("title")
    private String title;

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
