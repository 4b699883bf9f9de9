package com.lordenor.myphotomydialer.Model;

/**
 * A dialpad background: the thumbnail the grid shows and the image that is stored when chosen.
 */
public class PhotoEffect_BackgroundItem {
    int thum, image;

    public PhotoEffect_BackgroundItem(int thum, int image) {
        this.thum = thum;
        this.image = image;
    }

    public int getThum() {
        return thum;
    }

    public int getImage() {
        return image;
    }
}
