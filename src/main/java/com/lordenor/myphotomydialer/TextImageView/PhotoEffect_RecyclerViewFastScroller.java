package com.lordenor.myphotomydialer.TextImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class PhotoEffect_RecyclerViewFastScroller extends LinearLayout {
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    public PhotoEffect_RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
    }

    public void setViewsToUse(int layoutId, int bubbleId, int handleId) {
    }
}
