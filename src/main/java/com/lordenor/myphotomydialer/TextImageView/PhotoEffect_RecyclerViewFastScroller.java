/*
 * Maps between a vertical track and a RecyclerView's scroll position in both directions. A drag
 * goes through onTouchEvent: it moves the handle and bubble, then scrolls the list to the matching
 * item. A list scroll goes through onScrollListener: it moves the handle from the scroll offset.
 * The handle's selected state marks an active drag and shuts out the second path while the finger
 * is down. setViewsToUse must run before any touch, because handle and bubble are used without
 * null checks.
 */
package com.lordenor.myphotomydialer.TextImageView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A handle beside a RecyclerView: dragging it scrolls the list to the same share of its length and
 * shows the bubble text of that position; when the list scrolls, the handle follows.
 */
public class PhotoEffect_RecyclerViewFastScroller extends LinearLayout {

    /**
     * Length of each bubble fade, in milliseconds.
     */
    private static final int BUBBLE_ANIMATION_DURATION = 100;
    /**
     * A handle within this many pixels of the bottom counts as at the end of the list.
     */
    private static final int TRACK_SNAP_RANGE = 5;

    /**
     * Optional: when the adapter does not implement this, the bubble keeps whatever text it last
     * had.
     */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;
    /**
     * Track length in pixels; it stays 0 until the first onSizeChanged.
     */
    private int height;
    /**
     * The running fade, or null; it is cancelled before another starts so two fades never run at
     * once.
     */
    private ObjectAnimator currentAnimator;

    /**
     * Kept as one instance so the same listener can be removed when another list is attached.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateBubbleAndHandlePosition();
        }
    };

    public PhotoEffect_RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Without clipping, children can draw outside their own bounds.
        setClipChildren(false);
    }

    public void setViewsToUse(int layoutId, int bubbleId, int handleId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        bubble = findViewById(bubbleId);
        bubble.setVisibility(INVISIBLE);
        handle = findViewById(handleId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(onScrollListener);
        }
        this.recyclerView = recyclerView;
        // Example: the track is 1000 px, the finger is at y 250 and there are 40 items, so 0.25 ×
        // 40 selects row 10.
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        updateBubbleAndHandlePosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the handle's column starts a drag.
                if (event.getX() < handle.getX()) {
                    return false;
                }
                // Cancelling a fade-out triggers its cancel listener, which hides the bubble and
                // nulls the field; showBubble must come after that.
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                showBubble();
                // Marks the drag, so the scroll callbacks caused by our own scrollToPosition do
                // not pull the handle back.
                handle.setSelected(true);
                // fall through: the touch point also moves the handle
            case MotionEvent.ACTION_MOVE:
                setBubbleAndHandlePosition(event.getY());
                setRecyclerViewPosition(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the mark lets the handle follow list scrolls again.
                handle.setSelected(false);
                hideBubble();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        float proportion;
        // The handle was already moved and clamped by setBubbleAndHandlePosition, so its position
        // decides the snap. A top at 0 means row 0. A bottom within TRACK_SNAP_RANGE of the end
        // gives proportion 1, which is clamped from itemCount to the last row.
        if (handle.getY() == 0) {
            proportion = 0f;
        } else if (handle.getY() + handle.getHeight() >= height - TRACK_SNAP_RANGE) {
            proportion = 1f;
        } else {
            proportion = y / (float) height;
        }
        int targetPos = getValueInRange(0, itemCount - 1, (int) (proportion * itemCount));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(targetPos, 0);
        if (recyclerView.getAdapter() instanceof BubbleTextGetter) {
            bubble.setText(((BubbleTextGetter) recyclerView.getAdapter()).getTextToShowInBubble(targetPos));
        }
    }

    private void updateBubbleAndHandlePosition() {
        // While the handle is dragged it follows the finger, not the list.
        if (handle == null || recyclerView == null || handle.isSelected()) {
            return;
        }
        int offset = recyclerView.computeVerticalScrollOffset();
        // Example: offset 300, range 1300 and extent 1000 leave 300 scrollable, so the proportion
        // is 1. With a 1000 px track and a 100 px handle that gives y = 50 + 900 = 950. When the
        // content fits, scrollable is 0 and the handle stays at the top.
        int scrollable = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float proportion = scrollable > 0 ? (float) offset / scrollable : 0f;
        // Maps 0..1 onto the track so the handle's centre runs from its top to its bottom.
        float handleHeight = handle.getHeight();
        setBubbleAndHandlePosition(handleHeight / 2 + proportion * (height - handleHeight));
    }

    private void setBubbleAndHandlePosition(float y) {
        int handleHeight = handle.getHeight();
        // The handle is centred on y and clamped to the track.
        handle.setY(getValueInRange(0, height - handleHeight, (int) (y - handleHeight / 2)));
        int bubbleHeight = bubble.getHeight();
        // The bubble's bottom sits at y, and it is clamped to stay at least half a handle above
        // the track's bottom.
        bubble.setY(getValueInRange(0, height - bubbleHeight - handleHeight / 2, (int) (y - bubbleHeight)));
    }

    private static int getValueInRange(int min, int max, int value) {
        // When max is below min, min wins.
        return Math.max(min, Math.min(value, max));
    }

    private void showBubble() {
        bubble.setVisibility(VISIBLE);
        currentAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 0f, 1f).setDuration(BUBBLE_ANIMATION_DURATION);
        currentAnimator.start();
    }

    private void hideBubble() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        currentAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 1f, 0f).setDuration(BUBBLE_ANIMATION_DURATION);
        // Both end and cancel hide the bubble and clear the field, so a cancelled fade-out never
        // leaves a half-transparent bubble on screen.
        currentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bubble.setVisibility(INVISIBLE);
                currentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                bubble.setVisibility(INVISIBLE);
                currentAnimator = null;
            }
        });
        currentAnimator.start();
    }
}
