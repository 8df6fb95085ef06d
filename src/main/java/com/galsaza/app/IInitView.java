/*
 * Declares three setup hooks that an implementing view provides.
 */
package com.galsaza.app;

public interface IInitView {
    void bindSlots();

    void initUtils();

    void initView();

}
