/*
 * Three app-wide static int counters, each zero when the class loads.
 */
package com.lordenor.myphotomydialer.Utility;

public class PhotoEffect_Glob {
    public static int backgroundcount = 0;
    public static int contactcount = 0;
    public static int dialpad_contactcount = 0;
}
