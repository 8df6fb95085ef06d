package com.zalsabex.font;

/**
 * One font of the font list FontUtils keeps.
 */
public class FontInfoItem {
}
