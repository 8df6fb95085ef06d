/*
 * Carries an action's boolean result, or its failure, back to the caller.
 */
package com.galsaza.view.pagesmsccenter.more;

public interface MoreCallBack {
    public void onSuccess(boolean b);

    public void onFail(Throwable throwable);
}
