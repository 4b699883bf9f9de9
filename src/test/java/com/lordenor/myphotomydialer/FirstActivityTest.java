/*
 * Drives FirstActivity through Robolectric and checks where each of its controls leads. It covers
 * the start, more, share and rate buttons, the blocking dialog shown when Const.cf is "true", and
 * the back-press exit dialog that hands off to ExitActivity. Each test builds a fresh activity and
 * reads the intents it started from the shadow's queue, in the order they were started. Const and
 * AllCommonKeyPlace hold static state, so values written there by one test stay visible to the
 * others.
 */
package com.lordenor.myphotomydialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.Activity.PhotoEffect_HomeActivity;
import com.lordenor.myphotomydialer.AdsFlowWise.Const;
import com.lordenor.myphotomydialer.sdkad.AllCommonKeyPlace;
import com.lordenor.myphotomydialer.sdkad.AppData;
import com.lordenor.myphotomydialer.sdkad.ExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * Both the shared text and the rate dialog's view intent must carry exactly this store page
     * for the app's own package.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.lordenor.myphotomydialer";

    @Test
    public void buttonsOpenHomeMoreShareAndRate() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btn_start).performClick();
        // getNextStartedActivity removes the oldest queued intent, so each click has to be checked
        // before the next one; otherwise a later assertion would read an earlier click's intent.
        assertEquals(PhotoEffect_HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_more).performClick();
        assertEquals(MoreActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_share).performClick();
        // Sharing goes through a chooser, and the actual ACTION_SEND intent sits inside it as
        // EXTRA_INTENT.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.btn_rate).performClick();
        // btn_rate opens this dialog. Tapping ratenoww starts a view intent for the store page,
        // and dialog_close dismisses the dialog.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.ratenoww).performClick();
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(STORE, view.getDataString());
        rate.findViewById(R.id.dialog_close).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void cfTrueShowsBlockingDialogWhoseButtonOpensCurl() {
        // Const.cf is a static String flag that is read while the activity is set up. The finally
        // block puts it back to "false" so later tests in the same process get the normal start
        // screen.
        Const.cf = "true";
        try {
            FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The dialog can't be cancelled, and it stays showing even after its down button opens
            // Const.curl, so the user can't get past it.
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(R.id.down).performClick();
            assertEquals(Const.curl, shadowOf(activity).getNextStartedActivity().getDataString());
            assertTrue(dialog.isShowing());
        } finally {
            Const.cf = "false";
        }
    }

    @Test
    public void backShowsExitDialogAndYesOpensExitScreenThatClosesTheApp() {
        // AllAppData is static and may still hold entries from other tests. Clearing it first
        // makes the exit screen's list exactly the one app added here.
        AllCommonKeyPlace.AllAppData.clear();
        AppData app = new AppData();
        app.setAppName("Promo A");
        app.setPackageName("com.example.a");
        AllCommonKeyPlace.AllAppData.add(app);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();

        // On the first back press, answering no only closes the dialog. The second back press
        // shows a fresh dialog whose yes closes it and starts ExitActivity.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());

        activity.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.yes).performClick();
        assertFalse(exit.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());

        // The exit screen is built from the very intent FirstActivity started, so any extras on it
        // reach ExitActivity as they would in the app.
        ExitActivity exitScreen = Robolectric.buildActivity(ExitActivity.class, next).setup().get();
        RecyclerView apps = exitScreen.findViewById(R.id.recycler_view);
        // The list has one row for the single AllAppData entry, labelled with its app name;
        // btn_exit then finishes the screen.
        assertEquals(1, apps.getChildCount());
        assertEquals("Promo A", ((TextView) apps.getChildAt(0).findViewById(R.id.txt_app_name)).getText().toString());
        exitScreen.findViewById(R.id.btn_exit).performClick();
        assertTrue(exitScreen.isFinishing());
    }
}
