// Stand-in for the ColorPicker library (com.flask.colorpicker), which no registry serves:
// only the members this app calls.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Called by the dialog's positive button with the selected colour and all swatch colours. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
