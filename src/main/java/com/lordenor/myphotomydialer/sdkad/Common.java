/*
 * Opens the app's store listing: shareApp sends its link as plain text through a chooser, and
 * rateApp opens it for viewing.
 */
package com.lordenor.myphotomydialer.sdkad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Common {
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The package name forms the listing id, so each build links to its own page.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void rateApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
