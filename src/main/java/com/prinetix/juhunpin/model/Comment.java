/*
 * One review record from a reply, carrying its author name and picture, text, rank and several
 * time strings. All of these are kept exactly as the server sent them.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("comment_id")
    private String comment_id;
    @SerializedName("comment_type")
    private String comment_type;
    @SerializedName("user_name")
    private String user_name;
    @SerializedName("content")
    private String content;
    /**
     * add_time, add_date and comment_time are three separate keys. Each getter returns its own raw
     * string, and none is derived from another.
     */
    @SerializedName("add_time")
    private String add_time;
    @SerializedName("add_date")
    private String add_date;
    @SerializedName("goods_id")
    private String goods_id;
    @SerializedName("user_picture")
    private String user_picture;
    /**
     * The rank arrives as a string, so numeric use needs parsing and a guard against null.
     */
    @SerializedName("comment_rank")
    private String comment_rank;
    @SerializedName("ru_id")
    private String ru_id;
    @SerializedName("comment_time")
    private String comment_time;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("order_id")
    private String order_id;

    public String getUserName() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return add_time;
    }

    public String getCommentRank() {
        return comment_rank;
    }

    public String getUserPicture() {
        return user_picture;
    }

    public String getAddDate() {
        return add_date;
    }

    public String getCommentTime() {
        return comment_time;
    }
}
