package com.lordenor.myphotomydialer.Mp3CutterRing;

import android.app.Activity;

public class Utils {
    public static boolean checkAndRequestContactsPermissions(Activity activity) {
        return false;
    }
}
