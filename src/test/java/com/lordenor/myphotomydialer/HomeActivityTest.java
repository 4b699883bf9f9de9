package com.lordenor.myphotomydialer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void asksForPermissionsAndEachTileStartsItsScreen() {
        PhotoEffect_HomeActivity home = Robolectric.buildActivity(PhotoEffect_HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        shadow.clearNextStartedActivities();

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
}
