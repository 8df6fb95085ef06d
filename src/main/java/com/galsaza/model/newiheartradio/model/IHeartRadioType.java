/*
 * Plain holder for a radio category: id, category id, name and image, each starting as an empty
 * string.
 */
package com.galsaza.model.newiheartradio.model;

public class IHeartRadioType {
    // 电台分类
    public String id = "";
    public String categoryId = "";
    public String name = "";
    public String image = "";
}
