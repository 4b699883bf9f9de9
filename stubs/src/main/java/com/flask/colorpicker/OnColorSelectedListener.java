// Stand-in for the ColorPicker library (com.flask.colorpicker), which no registry serves:
// only the members this app calls.
package com.flask.colorpicker;

/** Called when the user taps a colour swatch. */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
