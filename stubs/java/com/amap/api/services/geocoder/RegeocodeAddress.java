/*
 * Stand-in for the map search SDK's RegeocodeAddress (its search needs the map maker's servers):
 * read from the stand-in server's answer.
 */
package com.amap.api.services.geocoder;

import com.alibaba.fastjson.JSONObject;

public class RegeocodeAddress {
    private final JSONObject json;

    RegeocodeAddress(JSONObject json) {
        this.json = json;
    }

    public String getFormatAddress() {
        return json.getString("formatAddress");
    }

    public String getProvince() {
        return json.getString("province");
    }

    public String getCity() {
        return json.getString("city");
    }

    public String getDistrict() {
        return json.getString("district");
    }

    public String getTownship() {
        return json.getString("township");
    }

    public String getAdCode() {
        return json.getString("adcode");
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(json.getString("street"), json.getString("number"));
    }
}
