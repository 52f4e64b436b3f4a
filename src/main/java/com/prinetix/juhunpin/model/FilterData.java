/*
 * Filter options for a listing: a Region list under area, a Category list under properties and a
 * FilterOption list under sort. Each is null when its key is missing.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FilterData implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("area")
    private List<Region> area;
    @SerializedName("properties")
    private List<Category> properties;
	@SerializedName("sort")
	private List<FilterOption> sort;

	public List<Region> getArea() {
		return area;
	}
	public List<Category> getProperties() {
		return properties;
	}
	public List<FilterOption> getSort() {
		return sort;
	}
}
