/*
 * One node of a category tree read from JSON, where child holds nested CategoryItem entries of the
 * same shape, so a tree of any depth decodes in one pass. Besides the id and name, it carries
 * description, icon and share-link strings.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("cat_id")
    private String cat_id;
    @SerializedName("cat_name")
    private String cat_name;
    /**
     * Both son_category and child are lists of this same type, but only child has a getter, so
     * code walking the tree through this class reads child.
     */
    @SerializedName("son_category")
    private List<CategoryItem> son_category;
    @SerializedName("child")
    private List<CategoryItem> child;
    @SerializedName("cat_desc")
    private String cat_desc;
    @SerializedName("keywords")
    private String keywords;
    @SerializedName("cat_icon")
    private String cat_icon;
    @SerializedName("cat_icon_cube")
    private String cat_icon_cube;
    @SerializedName("cat_alias_name")
    private String cat_alias_name;
    @SerializedName("share_url")
    private String share_url;
    @SerializedName("parent_id")
    private String parent_id;
    @SerializedName("sort_order")
    private String sort_order;

    public String getCatId() {
        return cat_id;
    }

    public String getCatName() {
        return cat_name;
    }

    public String getCatDesc() {
        return cat_desc;
    }

    public String getCatIcon() {
        return cat_icon;
    }

    public String getCatIconCube() {
        return cat_icon_cube;
    }

    /**
     * Null at a node whose JSON omits the key, so recursive walks must check before iterating.
     */
    public List<CategoryItem> getChild() {
        return child;
    }

    public String getShareUrl() {
        return share_url;
    }
}
