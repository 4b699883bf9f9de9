package com.lordenor.myphotomydialer.NameRingtone.Utils;

import android.database.Cursor;
import android.provider.BaseColumns;

public class ContentUtill {
    /**
     * The row's _ID as a String, for Uri.withAppendedPath.
     */
    public static String getId(Cursor cursor) {
        return String.valueOf(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID)));
    }
}
