package com.lordenor.myphotomydialer.Activity;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The float dial flag, kept in the app's default preferences beside the theme settings.
 */
public class SharedPrefApi {
    public static final String PRE_FLOAT_DIAL = "float_dial";

    public static void settfloatdial(boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PRE_FLOAT_DIAL, value).commit();
    }
}
