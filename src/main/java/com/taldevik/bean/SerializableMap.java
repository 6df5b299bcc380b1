/*
 * Wraps a String-keyed map of phoneContactsBean values in a Serializable holder; getMap returns
 * the same map reference that setMap stored.
 */
package com.taldevik.bean;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {
    private Map<String,phoneContactsBean> map;
    public Map<String, phoneContactsBean> getMap() {
        return map;
    }
    public void setMap(Map<String, phoneContactsBean> map) {
        this.map = map;
    }
}
