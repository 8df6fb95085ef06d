package com.galsaza.view.pagesmsccontent.radiotune;

import com.galsaza.view.pagesmsccontent.FragTabBackBase;

/**
 * Base of the TuneIn radio pages; header, waiting and back steps are those of FragTabBackBase.
 */
public class FragTabTuneInBase extends FragTabBackBase {
}
