/*
 * Extends Spinner so that both setSelection overloads also notify the listener, through
 * reselected, when the same position is picked again. Changes to a new position still go through
 * Spinner's own notification.
 */
package com.taldevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner that reports a selection to its OnItemSelectedListener also when the user picks the
 * item that is already selected (a plain Spinner stays silent then).
 */
public class RepetitionClickSpinner extends Spinner {

    public RepetitionClickSpinner(Context context) {
        super(context);
    }

    public RepetitionClickSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RepetitionClickSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Compared before the super call, because afterwards the selected position always equals
        // position and a repeat could no longer be told apart.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            reselected(position);
        }
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) {
            reselected(position);
        }
    }

    /**
     * Calls the listener directly with the current selected view and id; with no listener it does
     * nothing.
     */
    private void reselected(int position) {
        if (getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position,
                    getSelectedItemId());
        }
    }
}
