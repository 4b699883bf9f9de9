package com.lordenor.myphotomydialer.Mp3CutterRing;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Utils {
    public static final int REQUEST_CONTACTS = 26;

    /**
     * True when both contact permissions are held; otherwise asks for them and returns false, so
     * the user taps again once they are granted.
     */
    public static boolean checkAndRequestContactsPermissions(Activity activity) {
        String[] permissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CONTACTS);
                return false;
            }
        }
        return true;
    }
}
