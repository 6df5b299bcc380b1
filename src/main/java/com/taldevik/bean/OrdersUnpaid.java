/*
 * Holds a three-level tree of unpaid orders: a status string at the top, a JsonMapEntity wrapping
 * a list of parent orders, and each parent order carrying its own list of detail lines. Every
 * level is a plain mutable bean with an implicit no-argument constructor and getter/setter pairs,
 * so a reflection-based mapper or Java serialization can build and fill it. All nested classes are
 * static and Serializable, so the whole tree can serialize along with the top object. Nothing
 * validates or defaults a field: lists stay null until set, and numeric fields read 0 when never
 * assigned.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.List;

public class OrdersUnpaid implements Serializable {

    private JsonMapEntity jsonMap;
    /**
     * The upper-case name yields the accessor pair getSTATUS/setSTATUS, and bean introspection
     * keeps the property name STATUS unchanged because its first two letters are capitals;
     * renaming the field or its accessors changes the name a name-based mapper binds to.
     */
    private String STATUS;

    public JsonMapEntity getJsonMap() {
        return jsonMap;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setJsonMap(JsonMapEntity jsonMap) {
        this.jsonMap = jsonMap;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Static, so it can be created without an enclosing OrdersUnpaid instance, which reflective
     * instantiation and deserialization need.
     */
    public static class JsonMapEntity implements Serializable {
        private List<OrderParentEntity> orderParent;

        public List<OrderParentEntity> getOrderParent() {
            return orderParent;
        }

        public void setOrderParent(List<OrderParentEntity> orderParent) {
            this.orderParent = orderParent;
        }


        /**
         * One order; orderDetail stays null rather than empty until setOrderDetail is called, so
         * callers iterating it must check for null first.
         */
        public static class OrderParentEntity implements Serializable {
            private String createTime;
            private String orderCode;
            /**
             * Primitive int, so a value never assigned reads 0 and cannot be told apart from a
             * real id of 0; the same holds for orderType.
             */
            private int orderId;
            private int orderType;

            private List<OrderDetailEntity> orderDetail;

            public String getCreateTime() {
                return createTime;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public List<OrderDetailEntity> getOrderDetail() {
                return orderDetail;
            }

            public int getOrderId() {
                return orderId;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setOrderDetail(List<OrderDetailEntity> orderDetail) {
                this.orderDetail = orderDetail;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            /**
             * One line inside an order, nested a further level down and likewise static so it can
             * be built on its own.
             */
            public static class OrderDetailEntity implements Serializable {
                private String gdName;
                private String gdcolor;
                private int giftDetailId;
                private String giftName;
                private String pic;
                /**
                 * Stored as a binary double, so sums of these values carry rounding, for example
                 * 0.1 plus 0.2 gives 0.30000000000000004 rather than 0.3.
                 */
                private double summery;
                private int total;

                public String getGdName() {
                    return gdName;
                }

                public String getGdcolor() {
                    return gdcolor;
                }

                public int getGiftDetailId() {
                    return giftDetailId;
                }

                public String getGiftName() {
                    return giftName;
                }

                public String getPic() {
                    return pic;
                }

                public double getSummery() {
                    return summery;
                }

                public int getTotal() {
                    return total;
                }

                public void setGdName(String gdName) {
                    this.gdName = gdName;
                }

                public void setGdcolor(String gdcolor) {
                    this.gdcolor = gdcolor;
                }

                public void setGiftDetailId(int giftDetailId) {
                    this.giftDetailId = giftDetailId;
                }

                public void setGiftName(String giftName) {
                    this.giftName = giftName;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public void setSummery(double summery) {
                    this.summery = summery;
                }

                public void setTotal(int total) {
                    this.total = total;
                }
            }
        }
    }
}
