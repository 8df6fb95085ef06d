/*
 * Stand-in for cpiz BubbleView (com.cpiz.android.bubbleview, not served): where a bubble sits
 * relative to its anchor, horizontally and vertically.
 */
package com.cpiz.android.bubbleview;

public class RelativePos {

    private int horizontalRelate;
    private int verticalRelate;

    public RelativePos(int horizontalRelate, int verticalRelate) {
        this.horizontalRelate = horizontalRelate;
        this.verticalRelate = verticalRelate;
    }

    public void setVerticalRelate(int verticalRelate) {
        this.verticalRelate = verticalRelate;
    }
}
