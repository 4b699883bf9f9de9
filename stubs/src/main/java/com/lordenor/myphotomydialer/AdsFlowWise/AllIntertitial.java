// Stand-in for the app's ad SDK interstitial flow (AdsFlowWise), which no registry serves: only the
// members this app calls. Shows no ad; every call just returns.
package com.lordenor.myphotomydialer.AdsFlowWise;

import android.app.Activity;

public class AllIntertitial {
    public static void loadAds(Activity activity) {
    }

    public static void showAds(Activity activity) {
    }

    public static void diffAds(Activity activity) {
    }
}
