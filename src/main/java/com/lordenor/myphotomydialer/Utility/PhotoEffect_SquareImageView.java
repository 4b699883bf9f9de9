/*
 * ImageView that makes itself square when its width is fixed and its height is not; every other
 * case uses ImageView's normal measuring.
 */
package com.lordenor.myphotomydialer.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoEffect_SquareImageView  extends ImageView {
    public PhotoEffect_SquareImageView(Context context) {
        super(context);
    }

    public PhotoEffect_SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoEffect_SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int hm = MeasureSpec.getMode(heightMeasureSpec);
        int ws = MeasureSpec.getSize(widthMeasureSpec);
        int hs = MeasureSpec.getSize(heightMeasureSpec);
        // With width EXACTLY 300, an AT_MOST 200 height gives 300x200 and an UNSPECIFIED height
        // gives 300x300. This path sets the size directly without calling super, so the drawable's
        // own size plays no part.
        if((wm == MeasureSpec.EXACTLY) && (hm != MeasureSpec.EXACTLY)) {
            int size;
            if(hm == MeasureSpec.AT_MOST)
                size = Math.min(ws, hs);
            else
                size = ws;
            setMeasuredDimension(ws, size);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
