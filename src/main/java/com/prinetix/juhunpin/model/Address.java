/*
 * Holds one delivery address as Gson decodes it from JSON, with each field bound to the key named
 * in its @SerializedName annotation. The class has no setters, so its private fields are filled
 * reflectively and then only read back through the getters.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("address_id")
    private String address_id;
	@SerializedName("consignee")
	private String consignee;
	@SerializedName("address")
	private String address;
	@SerializedName("mobile")
	private String mobile;
    /**
     * An absent isdefault key leaves this primitive at 0 rather than null.
     */
    @SerializedName("isdefault")
	private int isdefault;
    /**
     * Region parts are stored twice: as int codes here and as readable names in the _name fields
     * below. A missing key gives 0 for a code and null for a name.
     */
    @SerializedName("province")
    private int province;
    @SerializedName("city")
    private int city;
    @SerializedName("district")
    private int district;
    @SerializedName("province_name")
    private String province_name;
    @SerializedName("city_name")
    private String city_name;
    @SerializedName("district_name")
    private String district_name;
	@SerializedName("user_id")
	private String user_id;

	public String getAddressId() {
		return address_id;
	}
	public String getConsignee() {
		return consignee;
	}
	public String getAddress() {
		return address;
	}
	public String getMobile() {
		return mobile;
	}
    public int getIsdefault() {
        return isdefault;
    }
	public int getProvince() {
		return province;
	}
	public int getCity() {
		return city;
	}
	public int getDistrict() {
		return district;
	}
	public String getProvinceName() {
		return province_name;
	}
	public String getCityName() {
		return city_name;
	}
	public String getDistrictName() {
		return district_name;
	}
}
