package com.galsaza.model.tidal;

/**
 * The answer of a TIDAL sign-in request to the speaker; msg carries its state.
 */
public class TiDalLoginBaseItem {
    public String msg = "";
}
