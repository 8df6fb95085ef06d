/*
 * Stand-in for android-pdfview (com.joanzapata.pdfview, not served): told when a document is loaded.
 */
package com.joanzapata.pdfview.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
