package com.taldevik.widget;

/**
 * Passes the high-school search text from CampusUpbusinessActivity to its fragment.
 */
public interface OnBackHighSchoolString {
    void OnBackHighSchoolString(String backString);
}
