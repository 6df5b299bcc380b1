/*
 * Four public string fields with no accessors, written and read directly, and all null at
 * creation.
 */
package com.taldevik.bean;

import java.io.Serializable;

/**
 * 我要兑换
 */
public class ConversionBean implements Serializable {

    public String memberId;
    public String packIds;// 礼品包id
    public String quantitys;// 礼品包数量
    public String summery;// 备注
}
