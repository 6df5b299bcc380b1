/*
 * height is recomputed in onDraw and again on ACTION_DOWN, so a touch maps to a letter by the
 * current view height. For example, a 540 px view gives each of the 27 letters 20 px, and a touch
 * at y=45 picks index 2, "C". The adapter's sections are searched from the last one down, and the
 * search stops at the first match.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Stand-in for the EaseUI kit's EaseSidebar (the kit is not served): the A-Z/# strip beside a
 * contact list. Touching or dragging over a letter scrolls the list (set with setListView, its
 * adapter a SectionIndexer whose sections are initial letters) to the first contact under it.
 */
public class EaseSidebar extends View {

    private static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint paint;
    private float height;
    private ListView mListView;

    public EaseSidebar(Context context) {
        super(context);
        init();
    }

    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        height = (float) getHeight() / SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            canvas.drawText(SECTIONS[i], center, height * (i + 1), paint);
        }
    }

    private int sectionForPoint(float y) {
        int index = (int) (y / height);
        if (index < 0) {
            index = 0;
        }
        if (index > SECTIONS.length - 1) {
            index = SECTIONS.length - 1;
        }
        return index;
    }

    private void scrollToSection(MotionEvent event) {
        if (mListView == null) {
            return;
        }
        String letter = SECTIONS[sectionForPoint(event.getY())];
        ListAdapter adapter = mListView.getAdapter();
        SectionIndexer sectionIndexer;
        if (adapter instanceof HeaderViewListAdapter) {
            sectionIndexer = (SectionIndexer) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else {
            sectionIndexer = (SectionIndexer) adapter;
        }
        Object[] adapterSections = sectionIndexer.getSections();
        for (int i = adapterSections.length - 1; i > -1; i--) {
            if (letter.equals(adapterSections[i])) {
                mListView.setSelection(sectionIndexer.getPositionForSection(i));
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                height = (float) getHeight() / SECTIONS.length;
                scrollToSection(event);
                setBackgroundColor(0x33000000);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollToSection(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
