/*
 * Generic holder of a private list of T, readable only through getLoginlists.
 */
package com.taldevik.bean;

import java.util.List;

public class LoginResponse<T> {
    private List<T> loginlists;

    public List<T> getLoginlists() {
        return loginlists;
    }
}
