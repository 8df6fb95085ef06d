package com.galsaza.action.lpmsdblib.bean;

import com.zentalia.lpmsdbkit.bean.ContentBean;

import java.util.List;

/**
 * The description a favourites or search-history directory keeps as JSON (its position, name and
 * a note), with the songs the directory holds once they are read.
 */
public class DirectoryDetailsBean {
    private int index;
    private String name;
    private String other;
    private List<ContentBean> items;

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<ContentBean> getItems() {
        return items;
    }

    public void setItems(List<ContentBean> items) {
        this.items = items;
    }
}
