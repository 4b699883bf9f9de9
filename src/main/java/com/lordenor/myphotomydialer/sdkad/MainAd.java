package com.lordenor.myphotomydialer.sdkad;

public class MainAd {
}
