/*
 * Shows PhotoEffect_LoadingDialog in a MoreActivity host and reads back the text it displays. A
 * non-empty adsText argument replaces the text, while an empty string or no arguments at all leave
 * the launcher_loading string in place.
 */
package com.lordenor.myphotomydialer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordenor.myphotomydialer.Utility.PhotoEffect_LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Test
    public void adsTextReplacesTheTextWhileEmptyOrMissingLeavesIt() {
        Activity host = Robolectric.buildActivity(MoreActivity.class).setup().get();
        String own = host.getString(R.string.launcher_loading);
        assertEquals("Loading ads", shownText(host, "Loading ads", true));
        assertEquals(own, shownText(host, "", true));
        assertEquals(own, shownText(host, null, false));
    }

    /**
     * Builds a new dialog on each call, adds an adsText argument only when withArguments is true,
     * shows the dialog and returns its text view's content. Every call also requires the dialog
     * window to span the full width.
     */
    private static String shownText(Activity host, String adsText, boolean withArguments) {
        PhotoEffect_LoadingDialog dialog = new PhotoEffect_LoadingDialog();
        if (withArguments) {
            Bundle arguments = new Bundle();
            arguments.putString("adsText", adsText);
            dialog.setArguments(arguments);
        }
        dialog.show(host.getFragmentManager(), "loading");
        // show only commits the fragment transaction. Running pending transactions creates the
        // dialog now, so getDialog below is not null.
        host.getFragmentManager().executePendingTransactions();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getDialog().getWindow().getAttributes().width);
        return ((TextView) dialog.getDialog().findViewById(R.id.text)).getText().toString();
    }
}
