/*
 * Robolectric tests for the settings screen: the key-sound switch, the opacity slider, the colour
 * dialog, and the Done confirmation that turns on the floating dial button. setUp turns sound on
 * and sets opacity "0" and a white overlay colour, then builds the activity that reads them. The
 * Done tests set the overlay permission before tapping Done. They then follow either the started
 * FloatWidgetService, which is built and created by hand, or the permission request.
 */
package com.lordenor.myphotomydialer.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_ThemeSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PhotoEffect_SettingActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    PhotoEffect_ThemeSetting prefs = PhotoEffect_ThemeSetting.getInstance(app);
    PhotoEffect_SettingActivity activity;

    @Before
    public void setUp() {
        // Every media source reports a 100 ms length, so the key-click player can be prepared and
        // its playing state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        prefs.setIsSound(true);
        prefs.setopacity1("0");
        prefs.setopacolor(0xFFFFFFFF);
        activity = Robolectric.buildActivity(PhotoEffect_SettingActivity.class).setup().get();
    }

    @Test
    public void soundSwitchStoresStateAndGatesKeyClick() {
        // Tapping the row opens the sound section, which holds the switch.
        activity.findViewById(R.id.lytkeysound).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.soundLL).getVisibility());
        activity.switchsound.performClick();
        assertFalse(prefs.getIsSound());
        assertEquals("Key Touch Sound Off", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.fl_1).performClick();
        // With sound off, a key tap must not start the shared player. Turning sound back on must
        // make the next key tap play.
        assertFalse(activity.mediaPlayer.isPlaying());

        activity.switchsound.performClick();
        assertTrue(prefs.getIsSound());
        activity.findViewById(R.id.fl_hash).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void opacitySliderAndColourDialog() {
        activity.findViewById(R.id.lytchangeopacity).performClick();
        ((SeekBar) activity.findViewById(R.id.seekopacity)).setProgress(4);
        assertEquals("4", prefs.getopacity1());
        assertEquals(0.4f, activity.imgopacity.getAlpha(), 0.001f);

        // OK stores and paints the tapped swatch; cancel keeps it.
        int picked = pickSwatch(3, DialogInterface.BUTTON_POSITIVE);
        assertNotEquals(0xFFFFFFFF, picked);
        assertEquals(picked, prefs.getopacolor());
        assertEquals(picked, ((ColorDrawable) activity.imgopacity.getBackground()).getColor());
        pickSwatch(5, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(picked, prefs.getopacolor());
    }

    /**
     * Returns the colour of the tapped swatch. It opens the colour dialog, taps the child at index
     * in the ColorPickerView, then presses the given dialog button. Each swatch is expected to
     * keep its colour as an Integer tag.
     */
    int pickSwatch(int index, int button) {
        activity.findViewById(R.id.lytchangecolor).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the row's jump animation ends
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = (ColorPickerView) shadowOf(dialog).getView();
        picker.getChildAt(index).performClick();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return (Integer) picker.getChildAt(index).getTag();
    }

    /**
     * Done first shows an appcompat confirmation dialog. Only its positive button leads to the
     * overlay-permission branch.
     */
    void tapDoneYes() {
        activity.findViewById(R.id.ivDone).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void doneYesWithOverlayPermissionStartsFloatDialAndPinsShortcut() {
        ShadowSettings.setCanDrawOverlays(true);
        tapDoneYes();
        // The flag is written to the default shared preferences under SharedPrefApi's key. The
        // test without the permission checks that this key is never written.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(SharedPrefApi.PRE_FLOAT_DIAL, false));
        assertEquals(PhotoEffect_DialpadActivityShrotcut.class.getName(), app.getSystemService(ShortcutManager.class)
                .getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatWidgetService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent that was started and only created, so its
        // floating view has been added to its window manager.
        ServiceController<FloatWidgetService> service = Robolectric.buildService(FloatWidgetService.class, started).create();
        ShadowWindowManagerImpl wm = Shadow.extract(service.get().windowManager);
        View button = service.get().floatView;
        assertTrue(wm.getViews().contains(button));
        button.performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoEffect_DialpadActivity.class.getName(), dial.getComponent().getClassName());
        // The dialpad is started from the service, which is not an activity, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        service.destroy();
        // Destroying the service must take the floating view off the window manager.
        assertFalse(wm.getViews().contains(button));
    }

    @Test
    public void doneYesWithoutOverlayPermissionOpensPermissionScreen() {
        ShadowSettings.setCanDrawOverlays(false);
        tapDoneYes();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The permission screen is opened for a result with request code 102, for this app's
        // package URI.
        assertEquals(102, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:" + app.getPackageName(), request.intent.getDataString());
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains(SharedPrefApi.PRE_FLOAT_DIAL));
    }
}
