/*
 * Fragment base whose onSortChanged hook is empty; the sort popup calls it after saving a new
 * order.
 */
package com.galsaza.model.qobuz;

import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;

public class FragQobuzSortBase extends FragQobuzBase {

    public void onSortChanged() {

    }
}
