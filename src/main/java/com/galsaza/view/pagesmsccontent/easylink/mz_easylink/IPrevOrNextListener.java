/*
 * Declares the prev and next button callbacks that wizard step fragments implement.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

public interface IPrevOrNextListener {
    public void onClickPrev();

    public void onClickNext();

}
