// Stand-in for the app's ad SDK settings (AdsFlowWise), which no registry serves: only the
// members this app reads. Not final so a test can flip cf.
package com.lordenor.myphotomydialer.AdsFlowWise;

public class Const {
    /** "true" makes FirstActivity show its blocking update dialog. */
    public static String cf = "false";
    /** Link opened by that dialog: the app's store page. */
    public static String curl = "https://play.google.com/store/apps/details?id=com.lordenor.myphotomydialer";
}
