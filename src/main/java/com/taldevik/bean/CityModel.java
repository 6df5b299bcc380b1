/*
 * Forms the middle level of a three-level tree, where ProvinceModel holds CityModel and CityModel
 * holds DistrictModel. Both fields start null and are filled only through the setters.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 城市, with its districts (read from province_data.xml by XmlParserHandler).
 */
public class CityModel {
    private String name;
    private List<DistrictModel> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
