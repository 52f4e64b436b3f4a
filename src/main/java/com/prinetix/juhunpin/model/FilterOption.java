/*
 * Name-and-value pair that can nest further options of its own type under order, so an entry can
 * carry sub-options that Gson decodes recursively to any depth.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FilterOption implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;
    @SerializedName("order")
    private List<FilterOption> order;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<FilterOption> getOrder() {
        return order;
    }
}
