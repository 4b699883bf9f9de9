/*
 * RelativeLayout that always measures itself and its children in a square box whose side comes
 * from the parent's width or height.
 */
package com.lordenor.myphotomydialer.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PhotoEffect_SquareRelativeLayout extends RelativeLayout {
    public PhotoEffect_SquareRelativeLayout(Context context) {
        super(context);
    }

    public PhotoEffect_SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int ws = MeasureSpec.getSize(widthMeasureSpec);
        int hm = MeasureSpec.getMode(heightMeasureSpec);
        int hs = MeasureSpec.getSize(heightMeasureSpec);
        int size;

        // The order is an exact positive width, else an exact positive height, else the smaller
        // size. For example, width AT_MOST 500 with height UNSPECIFIED 0 gives a side of 0.
        if((wm == MeasureSpec.EXACTLY) && (ws > 0))
            size = ws;
        else if((hm == MeasureSpec.EXACTLY) && (hs > 0))
            size = hs;
        else if (ws < hs)
            size = ws;
        else
            size = hs;

        // Passing the same EXACTLY spec for both axes is what forces the square.
        int measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }
}
