package com.lordenor.myphotomydialer.sdkad;

import android.app.Activity;

public class Common {
    public static void shareApp(Activity activity) {
    }

    public static void rateApp(Activity activity) {
    }
}
