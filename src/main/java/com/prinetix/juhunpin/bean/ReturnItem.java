package com.prinetix.juhunpin.bean;

import com.google.gson.annotations.SerializedName;
import com.prinetix.juhunpin.model.Article;

/**
 * One step of a return's progress (order/returnschedule): an Article record with a status, "2"
 * marking the highlighted step.
 */
public class ReturnItem extends Article {
    private static final long serialVersionUID = 1L;

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
