/*
 * Callback for a grouping or ungrouping request, carrying a success message or a failure
 * exception.
 */
package com.galsaza.action.group;

public interface LPMultiroomListener {

    void success(String msg);
    void failed(Exception exception);
}
