/*
 * Stand-in for android-pdfview (com.joanzapata.pdfview, not served): told when the page changes.
 */
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
