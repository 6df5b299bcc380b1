package cn.qqtheme.framework.entity;

/**
 * Small working replacement for the qqtheme AndroidPicker library's Area (not served): a named
 * region of the address data.
 */
public abstract class Area {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
