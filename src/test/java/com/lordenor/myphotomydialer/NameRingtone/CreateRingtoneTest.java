/*
 * Robolectric tests of the CreateRingtone screen. Each test builds a fresh activity, types a name
 * into the edit field and clicks its buttons. It then checks the result through shadows: toasts,
 * the last text given to the static txtspeech engine, the latest dialog, and the next started
 * activity. Async tasks run on the calling thread, so saving and sharing complete inside the
 * main-looper idling each test does.
 */
package com.lordenor.myphotomydialer.NameRingtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lordenor.myphotomydialer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CreateRingtoneTest {
    CreateRingtone activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CreateRingtone.class).setup().get();
        // Makes each AsyncTask run its background work at once on the thread that starts it,
        // rather than on a worker. Only the posted result step is left, and it runs when the main
        // looper is idled. Without this, the file and intent checks in the save and share tests
        // could read state before the task had run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void name(String name) {
        ((EditText) activity.findViewById(R.id.edit_txt)).setText(name);
    }

    private String spoken() {
        // This is null until the activity has spoken something, which the blank-name test relies
        // on to prove nothing was said.
        return shadowOf(CreateRingtone.txtspeech).getLastSpokenText();
    }

    @Test
    public void emptyOrBlankNameIsRefused() {
        // Whitespace-only text must count as empty too. Two names times three buttons gives the
        // six refusal toasts counted below.
        for (String name : new String[]{"", "   "}) {
            name(name);
            click(R.id.btn_play);
            click(R.id.btn_save);
            click(R.id.btn_share);
        }
        // Five seconds of idling lets every posted toast run before they are counted.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(6, ShadowToast.shownToastCount());
        assertEquals("Please Enter the name !", ShadowToast.getTextOfLatestToast());
        assertNull(spoken());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playSpeaksPrefixNameSuffixAndTheListsSetThem() {
        name("Sam");
        click(R.id.btn_play);
        // With no prefix or suffix chosen yet, the expected text is "Hey", the name, then the
        // default suffix sentence with its trailing space.
        assertEquals("Hey Sam Your Phone is ringing , please answer the phone ", spoken());

        click(R.id.btn_prefix);
        ListView prefixes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking position 3 (id 3) of the prefix dialog's list should put "Mister" into the
        // prefix label.
        prefixes.performItemClick(null, 3, 3);
        assertEquals("Mister", text(R.id.txt_refix));

        // every suffix row sets the text it shows; the last one clicked is "None"
        for (int i = 8; i >= 0; i--) {
            click(R.id.btn_set);
            Dialog suffixes = ShadowDialog.getLatestDialog();
            // The suffix rows are found by resource name, lnr_8 down to lnr_0, through
            // getIdentifier. Each row's first child is the TextView whose text the row should copy
            // into txt_phone.
            LinearLayout row = suffixes.findViewById(activity.getResources().getIdentifier("lnr_" + i, "id", activity.getPackageName()));
            String shown = ((TextView) row.getChildAt(0)).getText().toString();
            row.performClick();
            // A row click must also close the dialog, so each pass opens a new one with btn_set.
            assertFalse(suffixes.isShowing());
            // The label is compared trimmed, so spaces around the copied row text don't break the
            // match.
            assertEquals(shown, text(R.id.txt_phone).trim());
        }
        click(R.id.btn_play);
        // With the "None" suffix only the prefix and the name are spoken, with no trailing space.
        assertEquals("Mister Sam", spoken());

        click(R.id.btn_prefix);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        click(R.id.btn_play);
        assertEquals("Sam", spoken());
    }

    @Test
    public void suffixSwitchHidesAndShowsItsRowAndSuffix() {
        name("Sam");
        View row = activity.findViewById(R.id.lnr_custom);
        // The switch starts enabled. The first click hides the custom-suffix row and drops the
        // suffix from speech, and the second click restores both.
        click(R.id.btn_enable);
        assertEquals(View.GONE, row.getVisibility());
        click(R.id.btn_play);
        assertEquals("Hey Sam", spoken());
        click(R.id.btn_enable);
        assertEquals(View.VISIBLE, row.getVisibility());
        click(R.id.btn_play);
        assertEquals("Hey Sam Your Phone is ringing , please answer the phone ", spoken());
    }

    @Test
    public void saveWritesTheSpokenFileAndOpensPlayer2() throws Exception {
        name("Sam");
        click(R.id.btn_save);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Player2.class.getName(), started.getComponent().getClassName());
        String path = started.getStringExtra("audiourl");
        String folder = Environment.getExternalStorageDirectory() + "/NameRingtone/";
        // The file is expected in the NameRingtone folder as the lower-cased name, then digits,
        // then "_namering.mp3", for example sam42_namering.mp3 for "Sam". Pattern.quote keeps the
        // folder path literal inside the regex.
        assertTrue(path, Pattern.matches(Pattern.quote(folder + "sam") + "\\d+_namering\\.mp3", path));
        // The written file is expected to hold the spoken sentence as text. trim() removes its
        // trailing space, so one is added back before comparing.
        assertEquals("Hey Sam Your Phone is ringing , please answer the phone ",
                new String(Files.readAllBytes(new File(path).toPath())).trim() + " ");
        // After launching Player2, saving also finishes CreateRingtone.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOpensAChooser() {
        name("Sam");
        click(R.id.btn_share);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
    }
}
