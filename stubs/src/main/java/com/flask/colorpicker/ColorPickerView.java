// Stand-in for the ColorPicker library (com.flask.colorpicker), which no registry serves:
// only the members this app calls, plus a few getters. Instead of a colour wheel it shows a grid
// of swatches; each child View is one swatch tagged with its colour (Integer).
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends ViewGroup {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private static final int MAX_COLUMNS = 6;
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int selectedIndex = -1;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColors(Color.WHITE, 10);
    }

    /** Rebuilds the swatches: the first is initialColor, the rest spread its hue around the wheel. */
    public void setColors(int initialColor, int density) {
        int n = Math.max(1, density);
        removeAllViews();
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        float s = hsv[1] == 0f ? 1f : hsv[1];
        float v = hsv[2] == 0f ? 1f : hsv[2];
        int alpha = Color.alpha(initialColor);
        for (int i = 0; i < n; i++) {
            int color = i == 0 ? initialColor
                    : Color.HSVToColor(alpha, new float[] {(hsv[0] + 360f * i / n) % 360f, s, v});
            final int index = i;
            View swatch = new View(getContext());
            swatch.setTag(color);
            swatch.setContentDescription(String.format("#%08X", color));
            swatch.setClickable(true);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(index, true);
                }
            });
            addView(swatch);
        }
        selectedIndex = -1;
        select(0, false);
    }

    /**
     * In this stub the wheel type only sets each swatch's outline shape. In the ColorPicker
     * library it chooses the renderer that draws the colour wheel itself.
     */
    public void setWheelType(WHEEL_TYPE type) {
        wheelType = type == null ? WHEEL_TYPE.FLOWER : type;
        select(selectedIndex, false);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public int getSelectedColor() {
        return (Integer) getChildAt(selectedIndex).getTag();
    }

    public Integer[] getAllColors() {
        Integer[] colors = new Integer[getChildCount()];
        for (int i = 0; i < colors.length; i++) colors[i] = (Integer) getChildAt(i).getTag();
        return colors;
    }

    private void select(int index, boolean notify) {
        selectedIndex = index;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View swatch = getChildAt(i);
            int color = (Integer) swatch.getTag();
            GradientDrawable d = new GradientDrawable();
            d.setShape(wheelType == WHEEL_TYPE.CIRCLE ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
            d.setColor(color);
            boolean selected = i == index;
            // Selected swatch: thick border in a colour that contrasts with the swatch.
            int border = selected ? (isLight(color) ? Color.BLACK : Color.WHITE) : Color.LTGRAY;
            d.setStroke(Math.round((selected ? 4 : 1) * density), border);
            swatch.setBackground(d);
            swatch.setSelected(selected);
        }
        if (notify) {
            int color = getSelectedColor();
            for (OnColorSelectedListener l : listeners) l.onColorSelected(color);
        }
    }

    private static boolean isLight(int color) {
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 150000;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int n = getChildCount();
        int cols = Math.max(1, Math.min(n, MAX_COLUMNS));
        int rows = (n + cols - 1) / cols;
        int preferred = Math.round(48 * getResources().getDisplayMetrics().density) * cols;
        int width = resolveSize(preferred + getPaddingLeft() + getPaddingRight(), widthSpec);
        int cell = (width - getPaddingLeft() - getPaddingRight()) / cols;
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cell - cell / 6), MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) getChildAt(i).measure(childSpec, childSpec);
        setMeasuredDimension(width, resolveSize(rows * cell + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        int cols = Math.max(1, Math.min(n, MAX_COLUMNS));
        int cell = (r - l - getPaddingLeft() - getPaddingRight()) / cols;
        int gap = cell / 12;
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            int x = getPaddingLeft() + (i % cols) * cell + gap;
            int y = getPaddingTop() + (i / cols) * cell + gap;
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
    }
}
