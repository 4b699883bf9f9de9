/*
 * Holds static fields that any class can read or write: path strings, a position index and a list
 * of PictureDetail records.
 */
package com.lordenor.myphotomydialer;

import com.lordenor.myphotomydialer.Database.PictureDetail;

import java.util.ArrayList;

public class Comon {

    public static String path, parentdir, subdir, path1;
    public static int pos;
    public static ArrayList<PictureDetail> recentlist = new ArrayList<>();

}
