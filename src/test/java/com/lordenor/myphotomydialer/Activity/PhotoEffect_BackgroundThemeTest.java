/*
 * Robolectric tests that open the settings screen's background and keyboard-theme grids, tap a
 * cell, and check that the choice is stored in the PhotoEffect_ThemeSetting singleton and shown
 * again on the settings preview. setUp resets the stored photo, background position and theme
 * before it builds the settings activity, so the grids start with their check on cell 1 and cell
 * 2. openGrid must run before cell, because it fills the grid field that cell lays out and
 * searches. The settings activity is paused while a grid is open and resumed afterwards, so it
 * repaints its preview from the stored values as it would when the user comes back.
 */
package com.lordenor.myphotomydialer.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_AppConst;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_ThemeSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PhotoEffect_BackgroundThemeTest {
    /**
     * The activities are expected to read this same instance, so values written here before setup
     * are the values the screens start from.
     */
    PhotoEffect_ThemeSetting prefs = PhotoEffect_ThemeSetting.getInstance(RuntimeEnvironment.getApplication());
    ActivityController<PhotoEffect_SettingActivity> settings;
    RecyclerView grid;

    @Before
    public void setUp() {
        prefs.setDialpadPhoto("");
        prefs.setbgpos("1");
        prefs.setThemeNo(2);
        settings = Robolectric.buildActivity(PhotoEffect_SettingActivity.class).setup();
    }

    /** Taps a settings row, lets its animation end, opens the grid it starts; returns that screen. */
    android.app.Activity openGrid(int row, Class<? extends android.app.Activity> screen) {
        settings.get().findViewById(row).performClick();
        // The started intent is read only after one simulated second, so the row's click animation
        // has finished and the delayed start has happened.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Pausing here is what lets the later settings.resume() run the resume path that refreshes
        // the preview.
        settings.pause();
        android.app.Activity grid = Robolectric.buildActivity(screen, next).setup().get();
        this.grid = grid.findViewById(R.id.recycler_view);
        return grid;
    }

    /**
     * Returns one child view of the cell bound at an adapter position in the grid that openGrid
     * found.
     */
    View cell(int position, int id) {
        // Idling first applies pending adapter updates, such as a check moving after a tap, before
        // the rows are bound again.
        ShadowLooper.idleMainLooper();
        // Without an explicit measure and layout, no view holders are bound, so
        // findViewHolderForAdapterPosition would return null. The 1000x10000 box is tall enough to
        // bind cells 1 to 5.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 10000);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    View imgbg() {
        return settings.get().findViewById(R.id.imgbg);
    }

    @Test
    public void backgroundTapStoresPhotoMovesCheckAndShowsInPreview() {
        assertEquals(R.drawable.default_bg, shadowOf(imgbg().getBackground()).getCreatedFromResId());
        android.app.Activity screen = openGrid(R.id.lytchangebg, PhotoEffect_ChangePhotoEffectBackgroundActivity.class);
        assertEquals(19, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(1, R.id.check_img).getVisibility());

        cell(4, R.id.photo_img).performClick();
        assertEquals("4", prefs.getbgpos());
        Bitmap stored = PhotoEffect_AppConst.decodeBase64(prefs.getDialpadPhoto());
        // The stored photo is expected to be scaled to the screen width in pixels before it is
        // encoded, so its decoded width equals widthPixels.
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels, stored.getWidth());
        assertEquals(View.VISIBLE, cell(4, R.id.check_img).getVisibility());
        assertEquals(View.GONE, cell(1, R.id.check_img).getVisibility());
        assertTrue(screen.isFinishing());

        settings.resume();
        assertNotEquals(R.drawable.default_bg, shadowOf(imgbg().getBackground()).getCreatedFromResId());
        assertEquals(stored.getWidth(), ((BitmapDrawable) imgbg().getBackground()).getBitmap().getWidth());
    }

    @Test
    public void themeTapStoresNumberAndRepaintsPreviewKeys() {
        android.app.Activity screen = openGrid(R.id.lytkyeboardtheme, PhotoEffect_ChangePhotoEffectThemeActivity.class);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(2, R.id.check_img).getVisibility());

        cell(5, R.id.photo_img).performClick();
        assertEquals(5, prefs.getThemeNo());
        assertEquals(View.VISIBLE, cell(5, R.id.check_img).getVisibility());
        assertEquals(View.GONE, cell(2, R.id.check_img).getVisibility());
        assertTrue(screen.isFinishing());

        settings.resume();
        PhotoEffect_SettingActivity s = settings.get();
        // Theme 5 is expected to paint key 7 with key_6_selector and the digit 0 in pink, the same
        // mapping the dialpad test checks for theme 5.
        assertEquals(R.drawable.key_6_selector, shadowOf(s.img_7.getDrawable()).getCreatedFromResId());
        assertEquals(s.getResources().getColor(R.color.pink), s.txt_0.getCurrentTextColor());
    }
}
