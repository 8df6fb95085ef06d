/*
 * Declares the prev and next button callbacks that new wizard step fragments implement.
 */
package com.galsaza.view.pagesmsccontent.easylink.new_easylink;

public interface IPrevOrNextListener 
{
	public void onClickPrev();
	public void onClickNext();

}
