/*
 * Holds one static counter shared by all code in the process.
 */
package com.belvetix.husbandWifeJoke.utils;

public class Constant {

    /** Counts the details screens opened from the list. */
    public static int detailsOpened = 0;
}
