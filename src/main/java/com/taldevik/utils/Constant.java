package com.taldevik.utils;

import java.util.regex.Pattern;

/**
 * Preference keys and phone-number checks shared by the login screens.
 */
public class Constant {

    /**
     * Preference key of the login state: 1 logged in, 0 logged out. Login and registration set
     * it, Settings clears it, the home and "me" tabs read it.
     */
    public static final String LOGIN_STATE = "login_state";

    /** Time of the last login in milliseconds; set to 1000 after a refused one. */
    public static long lastLoginTime;

    /** Mainland mobile numbers: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String number) {
        return MOBILE.matcher(number).matches();
    }
}
