package com.taldevik.widget;

/**
 * Passes the university search text from CampusUpbusinessActivity to its fragment.
 */
public interface OnBackuniversitySchoolString {
    void OnBackuniversitySchoolString(String schoolname);
}
