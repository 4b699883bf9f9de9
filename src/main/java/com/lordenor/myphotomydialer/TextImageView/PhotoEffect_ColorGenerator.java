package com.lordenor.myphotomydialer.TextImageView;

public class PhotoEffect_ColorGenerator {
    public static final PhotoEffect_ColorGenerator MATERIAL = new PhotoEffect_ColorGenerator();

    public int getColor(Object key) {
        return 0;
    }
}
