/*
 * Holds font asset file names as shared string constants.
 */
package com.fenlaza.uberapps.fonts;

public interface Fonts {

    String KARLA = "roboto_regular.ttf";
    String ROBOTO_CONDENCE = "RobotoCondensed-Regular.otf";
}
