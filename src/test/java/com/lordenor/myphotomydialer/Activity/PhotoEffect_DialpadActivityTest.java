/*
 * Robolectric tests for the combined dialpad and contacts screen. They cover typing on the keys,
 * filtering contacts by the digits typed, backspace, calls, opening contact details, tab switching
 * while loads are pending, and the look of the chosen theme. setUp serves three fixed contacts
 * through TestContactsProvider and gives every media source a 100 ms length, so the key-sound
 * player can be prepared. restoreTheme puts the theme singleton back after each test, because one
 * test writes theme 5, a photo, an opacity and a colour into it.
 */
package com.lordenor.myphotomydialer.Activity;

import static com.lordenor.myphotomydialer.Activity.TestContactsProvider.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_AppConst;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_ThemeSetting;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The qualifiers fix the screen size the keypad is laid out on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class PhotoEffect_DialpadActivityTest {
    PhotoEffect_ThemeSetting theme;

    @Before
    public void setUp() {
        TestContactsProvider.register();
        TestContactsProvider.rows = new String[][]{{"Anna", "5551234"}, {"Bob", "0123"}, {"Carl", "777"}};
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        theme = PhotoEffect_ThemeSetting.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreTheme() {
        theme.setThemeNo(2);
        theme.setDialpadPhoto("");
        theme.setopacity("0.0");
        theme.setopacolor(Color.WHITE);
    }

    /**
     * Each key tap is followed by 300 ms of simulated time, so that work posted after the press
     * has run before the test checks the input or the started intents.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void keysFilterDeleteCallAndOpenDetails() throws Exception {
        PhotoEffect_DialpadActivity a = Robolectric.buildActivity(PhotoEffect_DialpadActivity.class).setup().get();
        TextView input = a.findViewById(R.id.edtinput);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);

        click(a, R.id.fl_1);
        click(a, R.id.fl_2);
        click(a, R.id.fl_3);
        assertEquals("123", input.getText().toString());
        // "123" keeps two rows: Anna (5551234) and Bob (0123) both contain it, and Carl (777) does
        // not.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(a, R.id.imgbackspace);
        assertEquals("12", input.getText().toString());
        click(a, R.id.img_keypad_call);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:12", call.getAction() + " " + call.getDataString());

        a.findViewById(R.id.imgbackspace).performLongClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("", input.getText().toString());
        click(a, R.id.img_keypad_call);
        assertNull(shadowOf(a).getNextStartedActivity());

        // With empty input the list shows all three rows again, so child 2 is Carl and tapping his
        // row dials tel:777.
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(2).findViewById(R.id.lytroot).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("tel:777", shadowOf(a).getNextStartedActivity().getDataString());

        list.getChildAt(0).findViewById(R.id.imginfo).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEffect_ContactDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Anna 5551234", details.getStringExtra("name") + " " + details.getStringExtra("number"));

        a.findViewById(R.id.imgbackspace).performLongClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The code is checked through the decoded scheme-specific part, because '#' in a URI
        // string marks a fragment and cannot appear literally in the data string.
        for (int key : new int[]{R.id.fl_star, R.id.fl_hash, R.id.fl_0, R.id.fl_6, R.id.fl_hash}) click(a, key);
        click(a, R.id.img_keypad_call);
        assertEquals("*#06#", shadowOf(a).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void leavingATabWhileItsContactsLoadIsSafe() throws Exception {
        // The overridden executor only collects the AsyncTask loads and does not run them. Opening
        // the screen, switching to contacts and switching back queues three loads.
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Activity a = Robolectric.buildActivity(PhotoEffect_DialpadActivity.class).setup().get();
        click(a, R.id.tab_contacts);
        click(a, R.id.tab_dialpad);
        assertEquals(3, loads.size());
        // The loads run only after both tab switches, so they finish for views that have been
        // replaced. The screen must survive this and still show all three contacts.
        for (Runnable load : loads) load.run();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
    }

    @Test
    public void keysShowTheChosenThemeAndBackground() {
        theme.setThemeNo(5);
        // A 4x3 bitmap is stored as the background, so a width of 4 on the screen proves the
        // stored photo was decoded and used.
        theme.setDialpadPhoto(PhotoEffect_AppConst.encodeTobase64(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)));
        theme.setopacity("0.5");
        theme.setopacolor(Color.RED);
        Activity a = Robolectric.buildActivity(PhotoEffect_DialpadActivity.class).setup().get();

        assertEquals(R.drawable.key_6_selector, shadowOf(((ImageView) a.findViewById(R.id.img_5)).getDrawable()).getCreatedFromResId());
        assertEquals(a.getResources().getColor(R.color.pink), ((TextView) a.findViewById(R.id.txt_5)).getCurrentTextColor());
        assertEquals(4, ((BitmapDrawable) a.findViewById(R.id.imgbg).getBackground()).getBitmap().getWidth());
        // The opacity string "0.5" is expected to become an alpha of 0.5 on the overlay view.
        assertEquals(0.5f, a.findViewById(R.id.imgopacity).getAlpha(), 0.001);
    }

    @Test
    public void contactsTabListsNumbersAndDials() throws Exception {
        Activity a = Robolectric.buildActivity(PhotoEffect_DialpadActivity.class).setup().get();
        assertTrue(a.findViewById(R.id.tab_dialpad).isSelected());
        click(a, R.id.tab_contacts);
        assertTrue(a.findViewById(R.id.tab_contacts).isSelected() && !a.findViewById(R.id.tab_dialpad).isSelected());

        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // Child 1 in the contacts tab is Bob, so tapping it dials his stored number 0123.
        assertEquals("tel:0123", shadowOf(a).getNextStartedActivity().getDataString());

        click(a, R.id.tab_dialpad);
        assertTrue(a.findViewById(R.id.edtinput) != null && a.findViewById(R.id.tab_dialpad).isSelected());
    }
}
