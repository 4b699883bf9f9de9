/*
 * Keeps process-wide state in public static fields that any class can read or replace. The values
 * last as long as the process, and nothing here synchronizes access. Most lists start empty, while
 * descs starts null and callers must check it. The static TextView and RelativeLayout fields keep
 * references to views.
 */
package com.lordenor.myphotomydialer.sdkad;

import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * This Class is use for temp storage for Data and count
 */

public class AllCommonKeyPlace {

    public static ArrayList<AppData> CrossData = new ArrayList<>();
    public static ArrayList<AppData> HotData = new ArrayList<>();
    public static ArrayList<AppData> AllAppData = new ArrayList<>();
    public static int guidetextnumber;
    public static TextView mButtonApply;
    public static TextView mButtonPreview;
    public static RelativeLayout mLayout;
    public static ArrayList<String> descs = null;
    public static String _url1;
    public static String flag = "";
    public static ArrayList<AppData> mainlist = new ArrayList<>();
    public static int pos = 0;
    public static int pos2 = 0;
    public static boolean counter = false;
    public static String name = "";
    public static ArrayList<AppData> templist = new ArrayList<>();
}
