/*
 * Mutable holder with four string fields and no Gson annotations, so under Gson's default naming
 * its keys match the field names. Every field can be set, but only id and name can be read back.
 */
package com.prinetix.juhunpin.model;

import java.io.Serializable;

public class NamedItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String fid;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
