package com.galsaza.model.tidal;

/**
 * The answer of a TIDAL sign-out request to the speaker.
 */
public class TiDalLogoutItem extends TiDalLoginBaseItem {
}
