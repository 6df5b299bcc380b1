/*
 * Holds two ranked lists, COLLECT and SEND, plus one single entry for each, COLLECTSELF and
 * SENDSELF. Each of the four is its own static nested class with the same seven fields (birdpic,
 * id, money, name, paiming, pic, ranking). Because the types are distinct, an entry from one list
 * cannot be placed in another field without copying it field by field. None of the classes is
 * Serializable, and every reference stays null until its setter runs.
 */
package com.taldevik.bean;

import java.util.List;

public class PopularityRanKingBean {

    /**
     * Bean introspection keeps all-capital names as they are, so getCOLLECT gives the property
     * COLLECT, whereas getName gives name; renaming any of these four fields or their accessors
     * changes the key a name-based mapper uses.
     */
    private List<COLLECTBean> COLLECT;
    /**
     * A single object rather than a list; it stays null if never set, so callers must check it
     * before reading its fields.
     */
    private COLLECTSELFBean COLLECTSELF;
    /**
     * The second ranked list, with entries of its own SENDBean type, separate from COLLECTBean.
     */
    private List<SENDBean> SEND;
    /**
     * The single entry that pairs with SEND, typed SENDSELFBean rather than reusing SENDBean.
     */
    private SENDSELFBean SENDSELF;

    public List<COLLECTBean> getCOLLECT() {
        return COLLECT;
    }

    public COLLECTSELFBean getCOLLECTSELF() {
        return COLLECTSELF;
    }

    public List<SENDBean> getSEND() {
        return SEND;
    }

    public SENDSELFBean getSENDSELF() {
        return SENDSELF;
    }

    public void setCOLLECT(List<COLLECTBean> COLLECT) {
        this.COLLECT = COLLECT;
    }

    public void setCOLLECTSELF(COLLECTSELFBean COLLECTSELF) {
        this.COLLECTSELF = COLLECTSELF;
    }

    public void setSEND(List<SENDBean> SEND) {
        this.SEND = SEND;
    }

    public void setSENDSELF(SENDSELFBean SENDSELF) {
        this.SENDSELF = SENDSELF;
    }

    /**
     * An entry of the COLLECT list; its field set matches the other three nested classes.
     */
    public static class COLLECTBean {
        private String birdpic;
        private int id;
        private double money;
        private String name;
        private int paiming;
        private String pic;
        /**
         * Typed Object, so any value can be stored here, and callers must check its runtime type
         * before using it.
         */
        private Object ranking;

        public String getBirdpic() {
            return birdpic;
        }

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public double getPaiming() {
            return paiming;
        }

        public String getPic() {
            return pic;
        }

        public Object getRanking() {
            return ranking;
        }

        public void setBirdpic(String birdpic) {
            this.birdpic = birdpic;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPaiming(int paiming) {
            this.paiming = paiming;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRanking(Object ranking) {
            this.ranking = ranking;
        }

    }

    /**
     * An entry of the SEND list.
     */
    public static class SENDBean {
        private String birdpic;
        private int id;
        private double money;
        private String name;
        private int paiming;
        private String pic;
        /**
         * Object-typed like the other ranking fields, so a number and a string are equally
         * accepted here.
         */
        private Object ranking;

        public String getBirdpic() {
            return birdpic;
        }

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public int getPaiming() {
            return paiming;
        }

        public String getPic() {
            return pic;
        }

        public Object getRanking() {
            return ranking;
        }

        public void setBirdpic(String birdpic) {
            this.birdpic = birdpic;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPaiming(int paiming) {
            this.paiming = paiming;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRanking(Object ranking) {
            this.ranking = ranking;
        }

    }

    /**
     * The single entry held in SENDSELF.
     */
    public static class SENDSELFBean {
        private String birdpic;
        private int id;
        private double money;
        private String name;
        private int paiming;
        private String pic;
        /**
         * Stays null when unset, so callers must check for null before using it.
         */
        private Object ranking;

        public String getBirdpic() {
            return birdpic;
        }

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public int getPaiming() {
            return paiming;
        }

        public String getPic() {
            return pic;
        }

        public Object getRanking() {
            return ranking;
        }

        public void setBirdpic(String birdpic) {
            this.birdpic = birdpic;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPaiming(int paiming) {
            this.paiming = paiming;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRanking(Object ranking) {
            this.ranking = ranking;
        }

    }

    /**
     * The single entry held in COLLECTSELF.
     */
    public static class COLLECTSELFBean {
        private String birdpic;
        private int id;
        private double money;
        private String name;
        /**
         * Primitive int, so a missing paiming reads 0 rather than null.
         */
        private int paiming;
        private String pic;
        private Object ranking;

        public String getBirdpic() {
            return birdpic;
        }

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public int getPaiming() {
            return paiming;
        }

        public String getPic() {
            return pic;
        }

        public Object getRanking() {
            return ranking;
        }

        public void setBirdpic(String birdpic) {
            this.birdpic = birdpic;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPaiming(int paiming) {
            this.paiming = paiming;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRanking(Object ranking) {
            this.ranking = ranking;
        }

    }
}
