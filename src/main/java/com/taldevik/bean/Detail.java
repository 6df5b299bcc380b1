/*
 * Holds one order detail line: goods name, code, color and picture, gift ids and name, prices,
 * totals and notes. Every field is a String, including the prices, totals and ids, so the class
 * does no arithmetic or parsing. Callers must convert values before comparing or summing them, and
 * a null value means its setter never ran. The getters come first and the setters after, and each
 * touches only its own field.
 */
package com.taldevik.bean;

public class Detail {

	private String backSummery;
	private String backTotal;
	private String description;
	/**
	 * finalPrice, mailPrice and salePrice are held separately, and nothing here derives one from
	 * the others, so a caller that changes one must keep them consistent itself.
	 */
	private String finalPrice;
	private String gdCode;
	private String gdColor;
	private String gdName;
	private String gdPic;
	/**
	 * giftCode, giftDetailId and giftId are distinct string fields, and no check ties them to each
	 * other or to orderId.
	 */
	private String giftCode;
	private String giftDetailId;
	private String giftId;
	private String giftName;
	private String id;
	private String mailPrice;
	private String orderId;
	private String salePrice;
	private String summery;
	/**
	 * total and backTotal are separate strings, as are summery and backSummery, and setting one
	 * never changes its partner.
	 */
	private String total;

	public String getBackSummery() {
		return backSummery;
	}

	public String getBackTotal() {
		return backTotal;
	}

	public String getDescription() {
		return description;
	}

	public String getFinalPrice() {
		return finalPrice;
	}

	public String getGdCode() {
		return gdCode;
	}

	public String getGdColor() {
		return gdColor;
	}

	public String getGdName() {
		return gdName;
	}

	public String getGdPic() {
		return gdPic;
	}

	public String getGiftCode() {
		return giftCode;
	}

	public String getGiftDetailId() {
		return giftDetailId;
	}

	public String getGiftId() {
		return giftId;
	}

	public String getGiftName() {
		return giftName;
	}

	public String getId() {
		return id;
	}

	public String getMailPrice() {
		return mailPrice;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public String getSummery() {
		return summery;
	}

	public String getTotal() {
		return total;
	}

	public void setBackSummery(String backSummery) {
		this.backSummery = backSummery;
	}

	public void setBackTotal(String backTotal) {
		this.backTotal = backTotal;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFinalPrice(String finalPrice) {
		this.finalPrice = finalPrice;
	}

	public void setGdCode(String gdCode) {
		this.gdCode = gdCode;
	}

	public void setGdColor(String gdColor) {
		this.gdColor = gdColor;
	}

	public void setGdName(String gdName) {
		this.gdName = gdName;
	}

	public void setGdPic(String gdPic) {
		this.gdPic = gdPic;
	}

	public void setGiftCode(String giftCode) {
		this.giftCode = giftCode;
	}

	public void setGiftDetailId(String giftDetailId) {
		this.giftDetailId = giftDetailId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMailPrice(String mailPrice) {
		this.mailPrice = mailPrice;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public void setSummery(String summery) {
		this.summery = summery;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
