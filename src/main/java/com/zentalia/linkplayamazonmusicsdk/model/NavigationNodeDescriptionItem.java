/*
 * Holds the description of one navigation node as plain bean fields: a summary, an image, a list
 * of item strings, an expand flag and four page link strings. getCurrentPage and getTotalPage turn
 * the prev and last links into page numbers by reading the number between the first "page=" and
 * the following "/#". Every other method reads or writes one field.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

import android.text.TextUtils;

import java.util.List;

public class NavigationNodeDescriptionItem {
    private boolean expand;
    private String firstPage;
    private ImageBean image;
    private List<String> items;
    private String lastPage;
    private String nextPage;
    private String prevPage;
    private String summary;

    /**
     * Image metadata for the node: uri, content type, width, height and an icon flag, with no
     * logic beyond getters and setters.
     */
    public static class ImageBean {
        private String contentType;
        private int height;
        private boolean isIcon;
        private String uri;
        private int width;

        public String getContentType() {
            return this.contentType;
        }

        public int getHeight() {
            return this.height;
        }

        public String getUri() {
            return this.uri;
        }

        public int getWidth() {
            return this.width;
        }

        public boolean isIsIcon() {
            return this.isIcon;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setIsIcon(boolean isIcon) {
            this.isIcon = isIcon;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Returns 1 when there is no prev link, and otherwise the number in the prev link plus 2. For
     * example, a prevPage ending in "page=3/#top" splits to "3/#top", then to "3", and gives 5. A
     * link with nothing after "page=", or with no "page=" at all, gives 2.
     */
    public int getCurrentPage(){
        if(!TextUtils.isEmpty(prevPage)){
            // split takes a regex, but "page=" and "/#" hold no special characters, so both match
            // literally. If "page=" appears twice, only the text between the first and second
            // occurrence is read.
            String[] split = prevPage.split("page=");
            if(split.length>1 && !TextUtils.isEmpty(split[1])){
                String[] pages = split[1].split("/#");
                int value = 0;
                try {
                    // Without a "/#" the whole tail is parsed, so "page=3&x=1" fails here;
                    // parseInt also fails on non-digits and on values beyond int range.
                    value = Integer.parseInt(pages[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A number that cannot be parsed falls back to 2, the same as a prev link that
                    // carries no number.
                    return 2;
                }
                return value+2;
            }else {
                return 2;
            }
        }else {
            return 1;
        }
    }
    /**
     * Applies the same parsing to lastPage but adds 1, so "page=7/#" gives 8. No last link, no
     * number after "page=" or an unparseable number all give 1.
     */
    public int getTotalPage(){
        if(!TextUtils.isEmpty(lastPage)){
            String[] split = lastPage.split("page=");
            if(split.length>1 && !TextUtils.isEmpty(split[1])){
                String[] pages = split[1].split("/#");
                int value = 0;
                try {
                    value = Integer.parseInt(pages[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
                return value+1;
            }else {
                return 1;
            }
        }else {
            return 1;
        }
    }

    public String getFirstPage() {
        return this.firstPage;
    }

    public ImageBean getImage() {
        return this.image;
    }

    public List<String> getItems() {
        return this.items;
    }

    public String getLastPage() {
        return this.lastPage;
    }

    public String getNextPage() {
        return this.nextPage;
    }

    public String getPrevPage() {
        return this.prevPage;
    }

    public String getSummary() {
        return this.summary;
    }

    public boolean isExpand() {
        return this.expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setPrevPage(String prevPage) {
        this.prevPage = prevPage;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
