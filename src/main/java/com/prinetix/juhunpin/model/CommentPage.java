/*
 * Paged set of reviews: a count string plus a PageResult2 whose arr_list holds the Comment list
 * for one page.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentPage implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("comment_count")
    private String comment_count;
    @SerializedName("comment_data")
    private PageResult2<List<Comment>> comment_data;

    public PageResult2<List<Comment>> getCommentData() {
        return comment_data;
    }

    public String getCommentCount() {
        return comment_count;
    }
}
