package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for the qqtheme AndroidPicker library's City (not served): a city
 * and its counties (districts).
 */
public class City extends Area {

    private List<County> counties = new ArrayList<County>();

    public List<County> getCounties() {
        return counties;
    }
}
