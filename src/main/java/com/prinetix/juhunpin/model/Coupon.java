/*
 * Holds one coupon entry from a reply. Every field, including money and date values, stays the raw
 * string Gson read, and the getters return them unchanged for display or later parsing.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("cou_id")
    private String cou_id;
    @SerializedName("cou_man")
    private String cou_man;
    /**
     * Held as text, so numeric comparison needs parsing and a guard for null or blank values.
     */
    @SerializedName("cou_money")
    private String cou_money;
    @SerializedName("cou_title")
    private String cou_title;
    @SerializedName("date")
    private String date;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    @SerializedName("is_use")
    private String is_use;

    public String getCouId() {
        return cou_id;
    }

    public String getCouMan() {
        return cou_man;
    }

    public String getCouMoney() {
        return cou_money;
    }

    public String getCouTitle() {
        return cou_title;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }
}
