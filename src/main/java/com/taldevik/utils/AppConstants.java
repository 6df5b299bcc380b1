package com.taldevik.utils;

/**
 * Fixed sizes used by the home page.
 */
public class AppConstants {

    /** Height of the home page ad area, in pixels. */
    public static final int AD_HEIGHT = 400;
}
