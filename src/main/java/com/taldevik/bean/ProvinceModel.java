/*
 * Top of the province, city and district tree: each province keeps its cities and each city its
 * districts. All of them are set through plain setters that store the given list object itself,
 * not a copy.
 */
package com.taldevik.bean;

import java.util.List;

/**
 * 省份, with its cities (read from province_data.xml by XmlParserHandler).
 */
public class ProvinceModel {
    private String name;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
