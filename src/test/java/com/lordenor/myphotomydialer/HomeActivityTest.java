/*
 * Checks PhotoEffect_HomeActivity in three ways: setting it up starts a runtime permission
 * request, each home tile starts its own screen, and permission requests come one after another.
 * The private answer helper plays the part of the system permission screen by feeding a result
 * back for the oldest queued request. Only after that answer does the next request appear in the
 * queue, which the second test relies on.
 */
package com.lordenor.myphotomydialer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lordenor.myphotomydialer.Activity.MainWorkActivity;
import com.lordenor.myphotomydialer.Activity.PhotoEffect_DialpadActivity;
import com.lordenor.myphotomydialer.Activity.PhotoEffect_HomeActivity;
import com.lordenor.myphotomydialer.Activity.PhotoEffect_PhotoEffect_ContactActivity;
import com.lordenor.myphotomydialer.Activity.PhotoEffect_SettingActivity;
import com.lordenor.myphotomydialer.CallerTune.RingtoneModuleActivity;
import com.lordenor.myphotomydialer.Mp3CutterRing.RingdroidSelectActivity;
import com.lordenor.myphotomydialer.NameRingtone.CreateRingtone;
import com.lordenor.myphotomydialer.WhatsApp.MainActivity_whats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void asksForPermissionsAndEachTileStartsItsScreen() {
        PhotoEffect_HomeActivity home = Robolectric.buildActivity(PhotoEffect_HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        // Activity.requestPermissions starts this system action, so the first queued intent is the
        // permission request. Clearing the queue afterwards keeps it from being read as a tile's
        // screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        shadow.clearNextStartedActivities();

        // tiles and screens are parallel arrays: the tile at index i must start the activity at
        // index i. For example, mywork at index 5 starts MainWorkActivity.
        int[] tiles = {R.id.dialpadRL, R.id.contactRL, R.id.settingRL, R.id.wpstatussever,
                R.id.nameringtone, R.id.mywork, R.id.mp3cutter, R.id.callertune};
        Class<?>[] screens = {PhotoEffect_DialpadActivity.class, PhotoEffect_PhotoEffect_ContactActivity.class,
                PhotoEffect_SettingActivity.class, MainActivity_whats.class, CreateRingtone.class,
                MainWorkActivity.class, RingdroidSelectActivity.class, RingtoneModuleActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Answers the pending request as the system dialog would: overlay access is never granted there. */
    private static void answer(ShadowActivity shadow, boolean grant) {
        Intent ask = shadow.getNextStartedActivity();
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each name gets 0 (granted) or -1 (denied). Because the ternary binds last, a name
            // gets 0 if the app already holds it, or if grant is true and the name contains
            // neither OVERLAY nor ALERT_WINDOW; every other name gets -1. With grant false, only
            // the permissions granted up front come back as 0.
            results[i] = RuntimeEnvironment.getApplication().checkSelfPermission(names[i]) == 0
                    || grant && !names[i].contains("OVERLAY") && !names[i].contains("ALERT_WINDOW") ? 0 : -1;
        }
        // Hands the names and chosen results back to the activity under the same extra keys the
        // request used, as the system's answer to that request.
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void permissionPassesFollowOneAnotherAndGrantingShowsGranted() {
        // These four are granted before setup, so answer reports them as held in both passes,
        // whatever grant says.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WAKE_LOCK);
        ShadowActivity shadow = shadowOf(Robolectric.buildActivity(PhotoEffect_HomeActivity.class).setup().get());
        // After the first pass is denied, a second request is queued. peek leaves it in the queue
        // for the next answer call, and its eighth name must be WAKE_LOCK.
        answer(shadow, false);
        assertEquals(Manifest.permission.WAKE_LOCK, shadow.peekNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[7]);
        answer(shadow, true);
        // Granting every name except overlay access in the second pass ends with the Permission
        // Granted toast.
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }
}
