package com.lordenor.myphotomydialer.Mp3CutterRing;

public class Constants {
    public static final String FILE_NAME = "FILE_NAME";
}
