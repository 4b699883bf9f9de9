// Stand-in for the Indicator library (com.taishi.library), which no registry serves: only the
// members this app calls. A "now playing" view of vertical bars whose heights keep changing while
// it is attached and visible.
package com.taishi.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class Indicator extends View {
    private static final long FRAME_MS = 60;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barCount = 4;
    private boolean attached;

    public Indicator(Context context) {
        this(context, null, 0);
    }

    public Indicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFF4081);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthSpec), resolveSize(size, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w > 0 && h > 0) {
            float slot = (float) w / barCount;
            float gap = slot / 4f;
            double t = SystemClock.uptimeMillis() / 1000.0;
            for (int i = 0; i < barCount; i++) {
                // Each bar bounces at its own speed and phase, between 20% and 100% of the height.
                double f = 0.2 + 0.8 * Math.abs(Math.sin(t * (2.0 + 0.7 * i) + i * 1.3));
                float left = getPaddingLeft() + i * slot + gap / 2f;
                float bottom = getPaddingTop() + h;
                canvas.drawRect(left, bottom - (float) (h * f), left + slot - gap, bottom, paint);
            }
        }
        // Next frame only while attached and shown; a hidden or detached view stops the loop.
        if (attached && isShown()) postInvalidateDelayed(FRAME_MS);
    }
}
