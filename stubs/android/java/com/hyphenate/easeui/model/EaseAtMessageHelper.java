package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the EaseUI kit's EaseAtMessageHelper (the kit is not served): tells whether a
 * group message "@"s the current user. The message's "em_at_list" attribute holds either "ALL"
 * or a JSON array of the usernames it names.
 */
public class EaseAtMessageHelper {

    private static EaseAtMessageHelper instance = null;

    private EaseAtMessageHelper() {
    }

    public synchronized static EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    public boolean isAtMeMsg(EMMessage message) {
        String atList = message.getStringAttribute(EaseConstant.MESSAGE_ATTR_AT_MSG, "");
        if (EaseConstant.MESSAGE_ATTR_VALUE_AT_MSG_ALL.equalsIgnoreCase(atList)) {
            return true;
        }
        if (!atList.startsWith("[")) {
            return false;
        }
        String currentUser = EMClient.getInstance().getCurrentUser();
        try {
            JSONArray usernames = new JSONArray(atList);
            for (int i = 0; i < usernames.length(); i++) {
                if (usernames.getString(i).equals(currentUser)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
