package com.hyphenate.easeui.widget;

/**
 * The app's own callback kept in the EaseUI package (it is no part of the stock kit): a
 * fragment hands back the id of a row it removed.
 */
public interface OnBackSuccess {

    void OnBack(int id);
}
