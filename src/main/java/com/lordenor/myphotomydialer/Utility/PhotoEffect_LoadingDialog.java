/*
 * DialogFragment that shows a full-width, untitled dialog on a transparent window using the
 * loading layout, and puts an optional "adsText" argument into its text view.
 */
package com.lordenor.myphotomydialer.Utility;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordenor.myphotomydialer.R;

public class PhotoEffect_LoadingDialog extends DialogFragment {

    Dialog dialog;
    @Override
    public Dialog onCreateDialog(Bundle b) {
        dialog = super.onCreateDialog(b);

        // Window features must be requested before setContentView; otherwise the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.photoeffect_dialog_loading);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        try {
            // Without an arguments bundle getArguments returns null, so the outer catch prints the
            // trace and the layout's own text stays. An empty value, compared case-insensitively
            // with "", also keeps that text.
            if(getArguments().getString("adsText")!=null && !getArguments().getString("adsText").equalsIgnoreCase("")) {
                try {
                    TextView mTextView = dialog.findViewById(R.id.text);
                    mTextView.setText(getArguments().getString("adsText"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }
}
