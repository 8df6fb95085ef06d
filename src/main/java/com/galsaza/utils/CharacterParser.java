package com.galsaza.utils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Spells Chinese characters in pinyin, so names sort by their spelling.
 */
public class CharacterParser {

    private static final CharacterParser instance = new CharacterParser();

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * The pinyin of each Chinese character, other characters as they are, in lower case.
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        return Pinyin.toPinyin(chs, "").toLowerCase();
    }
}
