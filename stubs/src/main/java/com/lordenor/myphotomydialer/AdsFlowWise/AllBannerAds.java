// Stand-in for the app's ad SDK banner flow (AdsFlowWise), which no registry serves: only the
// members this app calls. Shows no ad: the ad frame and its loading image are hidden (GONE) so the
// screen's own content shows.
package com.lordenor.myphotomydialer.AdsFlowWise;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AllBannerAds {
    public static void Small_Banner(Activity activity, FrameLayout adFrame, ImageView loading) {
        hide(adFrame, loading);
    }

    public static void Small_Banner(Activity activity, FrameLayout adFrame) {
        hide(adFrame, null);
    }

    public static void Large_Banner(Activity activity, FrameLayout adFrame, ImageView loading) {
        hide(adFrame, loading);
    }

    private static void hide(View adFrame, View loading) {
        if (adFrame != null) adFrame.setVisibility(View.GONE);
        if (loading != null) loading.setVisibility(View.GONE);
    }
}
