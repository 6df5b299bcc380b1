package com.taldevik.twoproject.bean;

/**
 * @title 规格
 */
public class SpecificationBean {
}
