package com.lordenor.myphotomydialer.Activity;

import android.content.Context;

public class SharedPrefApi {
    public static void settfloatdial(boolean value, Context context) {
    }
}
