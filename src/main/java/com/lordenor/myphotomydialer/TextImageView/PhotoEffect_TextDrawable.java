package com.lordenor.myphotomydialer.TextImageView;

import android.graphics.drawable.ShapeDrawable;

public class PhotoEffect_TextDrawable extends ShapeDrawable {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public PhotoEffect_TextDrawable buildRound(String text, int color) {
            return new PhotoEffect_TextDrawable();
        }
    }
}
