package com.lordenor.myphotomydialer.TextImageView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A filled shape with a short text (a contact's first letter) centred on it.
 */
public class PhotoEffect_TextDrawable extends ShapeDrawable {

    private final Paint textPaint;
    private final String text;

    private PhotoEffect_TextDrawable(Builder builder) {
        super(builder.shape);
        text = builder.text;
        getPaint().setColor(builder.color);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Black on light fills, white on dark ones, so the letter stays readable.
        int r = Color.red(builder.color), g = Color.green(builder.color), b = Color.blue(builder.color);
        textPaint.setColor(r * 299 + g * 587 + b * 114 > 186000 ? Color.BLACK : Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    /**
     * No size of its own: it fills whatever bounds its view gives it (an ImageView draws nothing
     * for a drawable whose intrinsic size is 0).
     */
    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    public static class Builder {
        private OvalShape shape;
        private String text;
        private int color;

        public PhotoEffect_TextDrawable buildRound(String text, int color) {
            this.shape = new OvalShape();
            this.text = text;
            this.color = color;
            return new PhotoEffect_TextDrawable(this);
        }
    }
}
