package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for the qqtheme AndroidPicker library's Province (not served): a
 * province and its cities.
 */
public class Province extends Area {

    private List<City> cities = new ArrayList<City>();

    public List<City> getCities() {
        return cities;
    }
}
