/*
 * Declares updateTheme, for types that refresh themselves when the theme changes.
 */
package com.galsaza.action.skin;

public interface ISkinUpdate {
	
	public void updateTheme();

}
