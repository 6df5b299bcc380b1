package com.taldevik.hxchat.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own group of big expressions, which DemoHelper looks an expression up in by its
 * identity code. The app ships no expression images, so the group holds none.
 */
public class EmojiconExampleGroupData {

    private static final EmojiconExampleGroupData DATA = new EmojiconExampleGroupData();

    private List<EaseEmojicon> emojiconList = new ArrayList<EaseEmojicon>();

    private EmojiconExampleGroupData() {
    }

    public static EmojiconExampleGroupData getData() {
        return DATA;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
