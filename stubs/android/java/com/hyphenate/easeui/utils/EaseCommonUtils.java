package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the EaseUI kit's EaseCommonUtils (the kit is not served): the one-line digest of
 * a message, and the initial letter a contact is listed under (the first letter of a latin name,
 * the pinyin initial of a common Chinese character — GB2312 level 1 — and "#" for anything else).
 */
public class EaseCommonUtils {

    private static final String DEFAULT_LETTER = "#";

    /** Start of each initial's range in the GB2312 area/position code of level-1 characters. */
    private static final int[] GB_LETTER_BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594,
            2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249,
            5590};
    private static final char[] GB_LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * The text shown for a message in notifications and lists.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
            case LOCATION:
                digest = "[位置]";
                break;
            case IMAGE:
                digest = "[图片]";
                break;
            case VOICE:
                digest = "[语音]";
                break;
            case VIDEO:
                digest = "[视频]";
                break;
            case FILE:
                digest = "[文件]";
                break;
            case TXT:
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                digest = txtBody.getMessage();
                break;
            default:
                return "";
        }
        return digest;
    }

    /**
     * Sets the user's initial letter from the nick, or from the username when there is no nick.
     */
    public static void setUserInitialLetter(EaseUser user) {
        if (!TextUtils.isEmpty(user.getNick())) {
            user.setInitialLetter(getLetter(user.getNick()));
            return;
        }
        String letter = DEFAULT_LETTER;
        if (!TextUtils.isEmpty(user.getUsername())) {
            letter = getLetter(user.getUsername());
        }
        user.setInitialLetter(letter);
    }

    private static String getLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return DEFAULT_LETTER;
        }
        char c = name.charAt(0);
        if (c < 128) {
            if (Character.isLetter(c)) {
                return String.valueOf(Character.toUpperCase(c));
            }
            return DEFAULT_LETTER;
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GBK");
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < GB_LETTERS.length; i++) {
                    if (code >= GB_LETTER_BOUNDS[i] && code < GB_LETTER_BOUNDS[i + 1]) {
                        return String.valueOf(GB_LETTERS[i]);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return DEFAULT_LETTER;
    }
}
