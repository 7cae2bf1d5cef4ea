package com.belvetix.husbandWifeJoke.interfaces;

/**
 * Intent extra keys and list kinds; FAVOURITE_LIST is the selectionType DataBaseHelper treats as
 * favourites only.
 */
public interface Extras {

    String DATA = "id";
    String SELECTION = "from";

    int ALL_LIST=0;
    int FAVOURITE_LIST=1;

}
