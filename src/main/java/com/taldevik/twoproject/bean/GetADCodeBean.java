/*
 * Holds ad code options as a list of code and name pairs, readable only through getters.
 */
package com.taldevik.twoproject.bean;

import java.util.List;

public class GetADCodeBean {
    private List<SYLISTBean> items;

    public List<SYLISTBean> getItems() {
        return items;
    }


    public static class SYLISTBean {
        private String code;
        private String name;


        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

    }
}
