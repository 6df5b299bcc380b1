package com.taldevik.bean;

/**
 * Checked state of one row in a list of check boxes.
 */
public class isCheckedBean {

    private boolean checked;

    public isCheckedBean(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
