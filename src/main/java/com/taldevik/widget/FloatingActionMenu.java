package com.taldevik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A menu of actions that folds away: the children written inside it in the layout are the
 * actions, shown above a toggle button that opens and closes them. It starts closed.
 */
public class FloatingActionMenu extends LinearLayout {

    private Button toggleButton;
    private boolean expanded;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        toggleButton = new Button(getContext());
        toggleButton.setGravity(Gravity.CENTER);
        toggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
        addView(toggleButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != toggleButton) {
                child.setVisibility(expanded ? VISIBLE : GONE);
            }
        }
        toggleButton.setText(expanded ? "收起 ▼" : "分类 ▲");
    }
}
