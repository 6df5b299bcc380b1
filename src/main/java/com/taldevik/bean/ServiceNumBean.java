/*
 * Pairs a STATUS string with a list of strings; the list reference is stored and returned as is,
 * and it stays null until setList is called.
 */
package com.taldevik.bean;

import java.util.List;

public class ServiceNumBean {

    private String STATUS;
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
