package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Small replacement for the zhy AutoLayout library's AutoLayoutActivity (not served): the
 * library scales layouts to a design size; here it is a plain AppCompatActivity.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
