/*
 * Holds one mutable, process-wide quality setting, starting at HIGH_DEFINITION.
 */
package com.galsaza.utils.xml;

import com.galsaza.model.EQuality;

public class PlayQueueXmlConstants {
    public static EQuality mEQuality = EQuality.HIGH_DEFINITION;
}
