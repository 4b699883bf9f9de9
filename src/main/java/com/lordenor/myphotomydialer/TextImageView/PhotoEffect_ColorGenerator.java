package com.lordenor.myphotomydialer.TextImageView;

import java.util.Arrays;
import java.util.List;

/**
 * Picks an avatar colour for a key: the same key always gives the same colour.
 */
public class PhotoEffect_ColorGenerator {

    /**
     * Material 700 shades, dark enough for white letters.
     */
    public static final PhotoEffect_ColorGenerator MATERIAL = new PhotoEffect_ColorGenerator(Arrays.asList(
            0xffd32f2f, 0xffc2185b, 0xff7b1fa2, 0xff512da8, 0xff303f9f, 0xff1976d2, 0xff0288d1,
            0xff0097a7, 0xff00796b, 0xff388e3c, 0xff689f38, 0xffe64a19, 0xff5d4037, 0xff455a64));

    private final List<Integer> colors;

    private PhotoEffect_ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        return colors.get(Math.abs(key.hashCode() % colors.size()));
    }
}
