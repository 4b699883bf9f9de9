package com.lordenor.myphotomydialer.Mp3CutterRing;

public class Constants {
    /** Extra holding the ringtone URI or path handed to ChooseContactActivity. */
    public static final String FILE_NAME = "FILE_NAME";
}
