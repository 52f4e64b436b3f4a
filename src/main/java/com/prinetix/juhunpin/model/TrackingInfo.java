/*
 * Tracking reply holding the number, tel and delivery status strings, a goods count and thumbnail,
 * and a TrackRecord list for the history. Each value is returned as Gson decoded it.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrackingInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("number")
    private String number;
    /**
     * The JSON key is spelled experss, and getExperss reads it. Renaming the field is harmless
     * only while the annotation keeps that exact spelling.
     */
    @SerializedName("experss")
    private String experss;
    @SerializedName("tel")
    private String tel;
    @SerializedName("deliverystatus")
    private String deliverystatus;
    @SerializedName("issign")
    private String issign;
    @SerializedName("goods_number")
    private String goods_number;
    @SerializedName("goods_thumb")
    private String goods_thumb;
    @SerializedName("type")
    private String type;
	/**
	 * Null rather than empty when the reply has no list key.
	 */
	@SerializedName("list")
    private List<TrackRecord> list;

    public String getNumber() {
        return number;
    }

    public String getExperss() {
        return experss;
    }

    public String getTel() {
        return tel;
    }

    public String getDeliverystatus() {
        return deliverystatus;
    }

    public String getGoodsNumber() {
        return goods_number;
    }

    public String getGoodsThumb() {
        return goods_thumb;
    }

	public List<TrackRecord> getList() {
		return list;
	}
}
