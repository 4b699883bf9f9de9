/*
 * Covers the ringtone screens. These are RingdroidSelectActivity's list of three bundled tones
 * with play, stop and a per-row dialog, ChooseContactActivity writing a contact's custom ringtone,
 * MyCreationActivity listing, sharing, deleting and trimming saved files, and
 * RingdroidEditActivity cutting part of an MP3. The @Before step registers durations for the three
 * asset tones with Robolectric's media shadows and records each player created, so tests can check
 * what was played. Two ContentProvider classes, registered under the media store and contacts
 * authorities, keep what the app writes in static fields for the assertions.
 */
package com.lordenor.myphotomydialer.Mp3CutterRing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener in the order players are made, so index 0 is the first player
     * the activity created.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void bundledTonesHaveDurations() throws Exception {
        // Asset descriptors all point into the APK: tell them apart by their offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // For tone n, the retriever duration is n + 2 followed by "040" in ms, so n = 1 gives
        // "3040". The player length is (n + 2) * 1000 ms, so n = 1 gives 3000. Both are keyed by
        // the same asset data source.
        for (int i = 1; i <= 3; i++) {
            ShadowMediaMetadataRetriever.addMetadata(asset(i), MediaMetadataRetriever.METADATA_KEY_DURATION, (i + 2) + "040");
            ShadowMediaPlayer.addMediaInfo(asset(i), new ShadowMediaPlayer.MediaInfo((i + 2) * 1000, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Builds the data source for asset rintone_n.mp3 from its descriptor, start offset and length.
     * It therefore equals the source a player gets when it opens that asset.
     */
    private DataSource asset(int n) throws Exception {
        try (AssetFileDescriptor afd = app.getAssets().openFd("ringtone/rintone_" + n + ".mp3")) {
            return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        }
    }

    /**
     * Runs 100 ms of main-looper time so pending adapter updates and layout finish, then returns
     * the item view at adapter position i.
     */
    private static View row(RecyclerView rv, int i) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listPlaysTappedToneWithItsIndicatorAndSecondTapStops() throws Exception {
        RingdroidSelectActivity activity = Robolectric.buildActivity(RingdroidSelectActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_ringtones);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Ringtone 1", text(row(rv, 0), R.id.ringname));
        // Row 0 is tone 1, whose 3040 ms duration is shown as "00:3".
        assertEquals("00:3", text(row(rv, 0), R.id.txt_duration));

        // Tapping play on row 1 creates one player for tone 2 and starts it. Only row 1's
        // indicator is then visible.
        row(rv, 1).findViewById(R.id.playfrm).performClick();
        assertEquals(asset(2), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row(rv, i).findViewById(R.id.indicator).getVisibility());
        }

        // Tapping the circle on the playing row releases that player (END state), creates no new
        // one and hides the indicator.
        row(rv, 1).findViewById(R.id.rl_circle).performClick();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(1, players.size());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.indicator).getVisibility());

        // btn_mycreation opens the saved-files screen.
        activity.findViewById(R.id.btn_mycreation).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowDialogDownloadsSetsTonesAndAssignsToContact() throws Exception {
        // Registers Media under MediaStore.AUTHORITY so the app's inserts reach it. refuse is
        // static, so it is reset here before use.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Media.refuse = false;
        RingdroidSelectActivity activity = Robolectric.buildActivity(RingdroidSelectActivity.class).setup().get();
        row(activity.findViewById(R.id.rv_ringtones), 2).findViewById(R.id.morefrm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.download).performClick();
        // Download copies tone 3's asset byte for byte into a folder named after app_name on
        // external storage, as Ringtone 3.mp3.
        File saved = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/Ringtone 3.mp3");
        try (InputStream in = app.getAssets().open("ringtone/rintone_3.mp3")) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }

        // Without write-settings access the settings screen is asked for, with request 25.
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // With the write-settings app-op set to errored, the ringtone tap leaves RINGTONE unset.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        dialog.findViewById(R.id.ringtone).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.intent.getAction());
        assertEquals(25, asked.requestCode);
        assertNull(Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));

        // Once access is allowed, the ringtone, alarm and notification taps each store the
        // downloaded file's path in their system setting.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        dialog.findViewById(R.id.ringtone).performClick();
        dialog.findViewById(R.id.alarm).performClick();
        dialog.findViewById(R.id.noti).performClick();
        for (String key : new String[]{Settings.System.RINGTONE, Settings.System.ALARM_ALERT, Settings.System.NOTIFICATION_SOUND}) {
            assertEquals(key, saved.getAbsolutePath(), Settings.System.getString(app.getContentResolver(), key));
        }
        // Media keeps only the last insert, which comes from the notification tap. So DATA is the
        // saved path and IS_NOTIFICATION is true.
        assertEquals(saved.getAbsolutePath(), Media.values.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(Media.values.getAsBoolean(MediaStore.Audio.AudioColumns.IS_NOTIFICATION));
        assertEquals("Successfully Set As a Notification Tone", ShadowToast.getTextOfLatestToast());
        // With refuse set, insert throws SecurityException and the alarm tap ends in the failure
        // toast.
        Media.refuse = true;
        dialog.findViewById(R.id.alarm).performClick();
        assertEquals("Could not set the tone", ShadowToast.getTextOfLatestToast());

        // Contact: the permissions are asked for first; once held, the contact picker opens.
        dialog.findViewById(R.id.contact).performClick();
        // The first tap without contact permissions only requests them, with
        // Utils.REQUEST_CONTACTS. Clearing the started-intent queue makes the next read find the
        // picker.
        assertEquals(Utils.REQUEST_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        dialog.findViewById(R.id.contact).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseContactActivity.class.getName(), next.getComponent().getClassName());
        // The picker receives the tone's asset URI, not the downloaded copy.
        assertEquals("file:///android_asset/ringtone/rintone_3.mp3", next.getStringExtra(Constants.FILE_NAME));
    }

    /** The media store: records the last row inserted, or refuses it. */
    public static class Media extends ContentProvider {
        /**
         * Static so the assertions can read what the provider instance built by Robolectric
         * received; each insert overwrites it.
         */
        static ContentValues values;
        /**
         * When true, every insert throws instead of recording.
         */
        static boolean refuse;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri u, ContentValues v) {
            if (refuse) throw new SecurityException("refused");
            values = v;
            return ContentUris.withAppendedId(u, 1);
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
    }

    /**
     * Answers every query with the same two contacts, Ann with _id 7 and Bob with _id 9. It
     * records the URI and values of the last update and reports one row changed.
     */
    public static class Contacts extends ContentProvider {
        static Uri updated;
        static ContentValues values;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name"});
            c.addRow(new Object[]{7, "Ann"});
            c.addRow(new Object[]{9, "Bob"});
            return c;
        }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { updated = u; values = v; return 1; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
    }

    @Test
    public void contactTapStoresCustomRingtoneAndCloses() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        String tone = "file:///android_asset/ringtone/rintone_2.mp3";
        Intent intent = new Intent(app, ChooseContactActivity.class).putExtra(Constants.FILE_NAME, tone);
        ChooseContactActivity activity = Robolectric.buildActivity(ChooseContactActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_contacts);
        // Item 1 is Bob, so tapping it updates contact 9's CUSTOM_RINGTONE to the tone extra and
        // finishes the activity.
        assertEquals("Bob", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "9"), Contacts.updated);
        assertEquals(tone, Contacts.values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertTrue(activity.isFinishing());
    }

    /**
     * Creates media/audio/ringtones under external storage if it is missing. Files written here
     * show up in MyCreationActivity, and the editor writes its cut beside the source.
     */
    private static File ringtones() {
        File dir = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones");
        dir.mkdirs();
        return dir;
    }

    @Test
    public void myCreationListsDeletesSetsRingtoneAndOpensTrim() throws Exception {
        ActivityController<MyCreationActivity> controller = Robolectric.buildActivity(MyCreationActivity.class).setup();
        MyCreationActivity activity = controller.get();
        // With no files yet, the empty label shows. Pausing and resuming after a.mp3 and b.mp3 are
        // written makes the activity list them.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_empty).getVisibility());
        File a = new File(ringtones(), "a.mp3"), b = new File(ringtones(), "b.mp3");
        Files.write(a.toPath(), new byte[]{1});
        Files.write(b.toPath(), new byte[]{2});
        controller.pause().resume();
        RecyclerView rv = activity.findViewById(R.id.rv_mycreation);
        assertEquals("a.mp3", text(row(rv, 0), R.id.songname));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_empty).getVisibility());

        // FileProvider's static cache may hold another test's storage root.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Sharing row 1 goes through a chooser whose inner intent streams b.mp3.
        row(rv, 1).findViewById(R.id.share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/b.mp3"));

        row(rv, 0).findViewById(R.id.overflow).performClick();
        // The overflow dialog's set-ringtone entry writes a.mp3's path to RINGTONE.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dSetRingtonee).performClick();
        assertEquals(a.getAbsolutePath(), Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));

        row(rv, 0).findViewById(R.id.overflow).performClick();
        // Delete asks for confirmation first. Afterwards only b.mp3 remains, now at row 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ddelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick(); // labelled Delete
        assertTrue(!a.exists() && b.exists());
        assertEquals("b.mp3", text(row(rv, 0), R.id.songname));
        assertEquals(1, rv.getAdapter().getItemCount());

        // Long-pressing a row opens a popup menu. Its trim item starts RingdroidEditActivity with
        // FILE_PATH set to b.mp3.
        row(rv, 0).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.trim));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingdroidEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), next.getStringExtra("FILE_PATH"));
    }

    @Test
    public void editorSavesTheChosenPartAsAShorterMp3() throws Exception {
        // The editor works on a copy of tone 3 in the ringtones folder, with a 5040 ms duration
        // registered under the file's path.
        File tone = new File(ringtones(), "tone.mp3");
        try (InputStream in = app.getAssets().open("ringtone/rintone_3.mp3")) {
            Files.write(tone.toPath(), in.readAllBytes());
        }
        ShadowMediaMetadataRetriever.addMetadata(tone.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5040");
        Intent intent = new Intent(app, RingdroidEditActivity.class).putExtra("FILE_PATH", tone.getAbsolutePath());
        RingdroidEditActivity activity = Robolectric.buildActivity(RingdroidEditActivity.class, intent).setup().get();
        SeekBar start = activity.findViewById(R.id.sb_start), end = activity.findViewById(R.id.sb_end);

        // Progress values are in milliseconds within the 5040 ms length, and this first pair puts
        // the start after the end.
        start.setProgress(3000);
        end.setProgress(1000);
        activity.findViewById(R.id.btn_save_cut).performClick();
        assertEquals(1, ringtones().list().length); // an end before the start saves nothing

        start.setProgress(1000);
        end.setProgress(3000);
        // With a range of 1000 to 3000 ms, saving writes tone_cut.mp3 beside the source and then
        // finishes the activity.
        activity.findViewById(R.id.btn_save_cut).performClick();
        byte[] cut = Files.readAllBytes(new File(ringtones(), "tone_cut.mp3").toPath());
        // About 2 s of a 16 kbit/s stream (2 kB/s), starting at a frame header.
        assertTrue(cut.length > 3500 && cut.length < 4500);
        // The mask keeps the first byte and the top three bits of the second; 0xFFE0 means all 11
        // MP3 frame-sync bits are set.
        assertEquals(0xFFE0, ((cut[0] & 0xFF) << 8 | cut[1] & 0xE0));
        assertTrue(activity.isFinishing());
    }
}
