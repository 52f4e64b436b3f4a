package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One region entry with an id, a parent id, a name and a type. The getters expose only the id and
 * the name, both kept as strings.
 */
public class Region implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("region_id")
    private String region_id;
	@SerializedName("parent_id")
    private String parent_id;
	@SerializedName("region_name")
    private String region_name;
	@SerializedName("region_type")
    private String region_type;

	public String getRegionId() {
		return region_id;
	}

	public String getRegionName() {
		return region_name;
	}
}
