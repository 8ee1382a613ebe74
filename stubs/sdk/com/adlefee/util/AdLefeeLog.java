/*
 * Stand-in for the log switch of the maker's ad SDK, which no registry serves.
 */
package com.adlefee.util;

public class AdLefeeLog {
    public static boolean debug_Develop;
}
