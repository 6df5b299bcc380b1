/*
 * Holds a list of CarList entries, each a Serializable record with text fields, a boolean flag, a
 * Double price and a long count. getShoppList returns the stored list itself, so changes made
 * through it show in this bean.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarBean implements Serializable{

    private List<CarList> shoppList;
    public List<CarList> getShoppList() {
        return shoppList;
    }

    public void setShoppList(List<CarList> shoppList) {
        this.shoppList = shoppList;
    }

    /**
     * The fields are package-private, so classes in com.taldevik.bean can read and write them
     * without going through the accessors.
     */
    public static class CarList implements Serializable{
        String color;
        String description;
        String giDetailId;
        String giDetailName;
        String sid;
        /**
         * Defaults to false; setIsChoosed is the only setter for it.
         */
        boolean isChoosed;
        String pic;
        Double salePrice;
        long total;

        public String getColor() {
            return color;
        }

        public String getDescription() {
            return description;
        }

        public String getGiDetailId() {
            return giDetailId;
        }

        public String getGiDetailName() {
            return giDetailName;
        }

        /**
         * The id accessors read and write the field sid; there is no field named id.
         */
        public String getId() {
            return sid;
        }

        public boolean isChoosed() {
            return isChoosed;
        }

        public String getPic() {
            return pic;
        }

        /**
         * salePrice is a boxed Double, but this getter returns a primitive double and so unboxes
         * it. Calling it before setSalePrice, while the field is still null, throws
         * NullPointerException. setSalePrice boxes its argument, so 9.5 is stored as Double 9.5.
         */
        public double getSalePrice() {
            return salePrice;
        }

        public long getTotal() {
            return total;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGiDetailId(String giDetailId) {
            this.giDetailId = giDetailId;
        }

        public void setGiDetailName(String giDetailName) {
            this.giDetailName = giDetailName;
        }

        public void setId(String id) {
            this.sid = id;
        }

        public void setIsChoosed(boolean isChoosed) {
            this.isChoosed = isChoosed;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public void setTotal(long total) {
            this.total = total;
        }
    }

}
