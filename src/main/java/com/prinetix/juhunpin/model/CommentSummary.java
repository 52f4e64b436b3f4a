/*
 * Unpaged counterpart of CommentPage that uses the same comment_count and comment_data keys, but
 * here comment_data decodes straight into a Comment list.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentSummary implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("comment_count")
    private String comment_count;
    @SerializedName("comment_data")
    private List<Comment> comment_data;

    public List<Comment> getCommentData() {
        return comment_data;
    }

    public String getCommentCount() {
        return comment_count;
    }
}
