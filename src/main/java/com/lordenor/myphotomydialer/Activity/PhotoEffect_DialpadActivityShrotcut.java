package com.lordenor.myphotomydialer.Activity;

/**
 * Target of the pinned dialpad shortcut: the same dialer screen.
 */
public class PhotoEffect_DialpadActivityShrotcut extends PhotoEffect_DialpadActivity {
}
