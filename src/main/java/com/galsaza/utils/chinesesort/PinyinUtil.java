package com.galsaza.utils.chinesesort;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Pinyin spelling of Chinese text, for sorting names.
 */
public class PinyinUtil {

    /**
     * The pinyin of each Chinese character, other characters as they are, in lower case; null
     * gives "".
     */
    public static String hanziToPinyin(String hanzi) {
        return hanzi == null ? "" : Pinyin.toPinyin(hanzi, "").toLowerCase();
    }
}
