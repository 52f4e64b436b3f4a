/*
 * Version-check reply holding the version name, versionCode, url and update log text, all as
 * strings. The getters expose the version, url and log, but not versionCode.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("version")
    private String version;
    @SerializedName("versionCode")
    private String versionCode;
	@SerializedName("url")
    private String url;
	@SerializedName("update_log")
    private String update_log;

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}

	public String getUpdateLog() {
		return update_log;
	}
}
