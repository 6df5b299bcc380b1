/*
 * Subclass of RecyclerView that adds no behaviour; its three constructors only pass their
 * arguments on, so it can be created in code or inflated from XML.
 */
package com.taldevik.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SPCRecyculerView extends RecyclerView {
    public SPCRecyculerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SPCRecyculerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SPCRecyculerView(Context context) {
        super(context);
    }
}
