package cn.qqtheme.framework.entity;

/**
 * Small working replacement for the qqtheme AndroidPicker library's County (not served): a
 * county or district of a city.
 */
public class County extends Area {
}
