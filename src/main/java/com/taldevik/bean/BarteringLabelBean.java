/*
 * Holds a STATUS string and a list of ComTypesBean entries, each pairing a name with an int typeid
 * and a string ywcode. Each entry also has a boolean IsLabel that starts false and changes only
 * through setLabel.
 */
package com.taldevik.bean;

import java.util.List;

public class BarteringLabelBean {
    private String STATUS;
    private List<ComTypesBean> comTypes;

    public List<ComTypesBean> getComTypes() {
        return comTypes;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setComTypes(List<ComTypesBean> comTypes) {
        this.comTypes = comTypes;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public static class ComTypesBean {
        private String name;
        private int typeid;
        private String ywcode;

        /**
         * The accessors drop the Is prefix and are named isLabel and setLabel; no other method in
         * this class sets the flag.
         */
        private boolean IsLabel;

        public boolean isLabel() {
            return IsLabel;
        }

        public void setLabel(boolean label) {
            IsLabel = label;
        }

        public String getName() {
            return name;
        }

        public int getTypeid() {
            return typeid;
        }

        public String getYwcode() {
            return ywcode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public void setYwcode(String ywcode) {
            this.ywcode = ywcode;
        }
    }
}
