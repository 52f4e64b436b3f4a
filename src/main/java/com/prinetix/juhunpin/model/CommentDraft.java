/*
 * Outgoing review that the client builds through setters before Gson writes it as JSON under
 * goods_id, comment_rank and content.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentDraft implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("goods_id")
    private String goods_id;
    /**
     * The rank is set as a string, matching the string rank field that Comment reads back.
     */
    @SerializedName("comment_rank")
    private String comment_rank;
    @SerializedName("content")
    private String content;

    public void setGoodsId(String goodsId) {
        this.goods_id = goodsId;
    }

    public void setCommentRank(String commentRank) {
        this.comment_rank = commentRank;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
