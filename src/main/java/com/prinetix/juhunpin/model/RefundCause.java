/*
 * Gson model of one selectable refund cause, made of an id string and a display name.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 退款原因
 */
public class RefundCause implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("cause_id")
	private String cause_id;

	@SerializedName("cause_name")
	private String cause_name;
	
	public String getCauseId() {
		return cause_id;
	}

	public String getCauseName() {
		return cause_name;
	}

}
