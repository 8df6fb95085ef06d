package com.galsaza.model.tunein;

/**
 * A radio stream the user added by its link; bEdit and bChecked are its state in the edit mode of
 * the list.
 */
public class TuneCustomRadioItem {
    public String name = "";
    public String link = "";
    public boolean bEdit = false;
    public boolean bChecked = false;
}
