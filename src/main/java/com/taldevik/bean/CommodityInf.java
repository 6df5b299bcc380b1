/*
 * Holds the data of one product line behind plain getters and setters: name, prices, counts,
 * color, size, delivery fee, ids and buy quantity. The value types are mixed: price is a boxed
 * Double, the original price, fee and quantity are strings, and most counts are ints.
 */
package com.taldevik.bean;

import java.io.Serializable;

public class CommodityInf implements Serializable{
	private String name;// 商品名称
	/**
	 * Boxed, so it reads null until set, and unboxing it to a double for math then throws
	 * NullPointerException.
	 */
	private Double price;// 价格
	private String oringalprice;// 原价
	/**
	 * image is an int while imageUrl is a String; each is set on its own, and neither is derived
	 * from the other.
	 */
	private int image;
	private int collectcount;//浏览数
	private int sendcount;//赠送数
	/**
	 * Unlike the int counts beside it, this count is a String, so it must be parsed before any
	 * arithmetic.
	 */
	private String heartedcount;//评论数
	private String id;//主键
	private String imageUrl;
	private int ime;
	private String color;//颜色
	private String size;//尺寸
	private String expressage;//快递费用
	/**
	 * A public long with no accessors, read and written directly, and 0 by default.
	 */
	public long hid;//商品id
	private String userid;//用户id
	private String buyQuantity;//商品购买数量
	
	
	public String getBuyQuantity() {
		return buyQuantity;
	}
	public void setBuyQuantity(String buyQuantity) {
		this.buyQuantity = buyQuantity;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public int getCollectcount() {
		return collectcount;
	}
	public void setCollectcount(int collectcount) {
		this.collectcount = collectcount;
	}
	public int getSendcount() {
		return sendcount;
	}
	public void setSendcount(int sendcount) {
		this.sendcount = sendcount;
	}
	public String getHeartedcount() {
		return heartedcount;
	}
	public void setHeartedcount(String heartedcount) {
		this.heartedcount = heartedcount;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getExpressage() {
		return expressage;
	}
	public void setExpressage(String expressage) {
		this.expressage = expressage;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getImage() {
		return image;
	}
	public void setImage(int image) {
		this.image = image;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public int getIme() {
		return ime;
	}
	public void setIme(int ime) {
		this.ime = ime;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	
	public String getOringalprice() {
		return oringalprice;
	}
	public void setOringalprice(String oringalprice) {
		this.oringalprice = oringalprice;
	}
	
}
