package com.galsaza.model.rhapsody;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * The Napster queue sent to the speaker, with the Napster user it plays for.
 */
public class NapsterSourceItem extends SourceItemBase {
    public String loginUserName;
}
