/*
 * Robolectric tests of the saved-ringtone flow. Player2 plays the path given in the "audiourl"
 * extra and records it in the Recent table. MainWorkActivity lists those rows, opens Player when a
 * row is tapped, and removes a row through its delete button. The helpers register fake media info
 * so the shadow player can prepare a path, count table rows through DatabaseHelper, and idle the
 * main looper so the list has laid out its children before they are read.
 */
package com.lordenor.myphotomydialer.NameRingtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.Activity.MainWorkActivity;
import com.lordenor.myphotomydialer.Comon;
import com.lordenor.myphotomydialer.Database.DBManager;
import com.lordenor.myphotomydialer.Database.DatabaseHelper;
import com.lordenor.myphotomydialer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {

    private static Intent audio(String path) {
        // Registers a 65000 ms duration with no preparation delay for the path so the shadow
        // player can prepare it. 65 s is what the list later shows as "01:05".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(65000, 0));
        return new Intent().putExtra("audiourl", path);
    }

    private static long rowsInTable() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        try {
            // A separate helper opens the same database the activities write to. It is closed in
            // finally even if the count throws.
            return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "Recent");
        } finally {
            helper.close();
        }
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView binds and lays out its children on the main looper, so it is idled briefly
        // first. getChildAt indexes the rows by on-screen position.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void player2PlaysRecordsOnceAndMyWorkListsAPathOnce() {
        String path = "/sdcard/NameRingtone/sam1_namering.mp3";
        Player2 player = Robolectric.buildActivity(Player2.class, audio(path)).setup().get();
        View screen = player.getWindow().getDecorView();
        assertEquals("sam1_namering.mp3", text(screen, R.id.songname));
        // Player2 starts playing as soon as it is set up, and the play button then toggles between
        // pause and resume.
        assertTrue(player.mediaPlayer.isPlaying());
        player.findViewById(R.id.play).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        player.findViewById(R.id.play).performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        // One playback gives exactly one Recent row, even after pausing and resuming.
        assertEquals(1, rowsInTable());

        // A path that differs only in case is stored as a second row. The list below is still
        // expected to show a single entry, keeping the lower-case name.
        Robolectric.buildActivity(Player2.class, audio(path.toUpperCase())).setup();
        assertEquals(2, rowsInTable());
        MainWorkActivity work = Robolectric.buildActivity(MainWorkActivity.class).setup().get();
        RecyclerView list = work.findViewById(R.id.recycler_view);
        View row = row(list, 0);
        assertEquals(1, list.getChildCount());
        assertEquals(1, Comon.recentlist.size());
        assertEquals("sam1_namering.mp3", text(row, R.id.songname));
        assertEquals("01:05", text(row, R.id.duration));
    }

    @Test
    public void myWorkTapPlaysAndDeleteRemoves() {
        MainWorkActivity work = Robolectric.buildActivity(MainWorkActivity.class).setup().get();
        assertEquals(View.VISIBLE, work.findViewById(R.id.tvempty).getVisibility());
        DBManager db = new DBManager(work).open();
        db.insert("a.mp3", "/x/a.mp3", "00:02");
        db.insert("b.mp3", "/x/b.mp3", "00:03");
        // The repeated insert of the same path must not leave a second row: deleting a.mp3 once
        // below leaves only b.mp3 in the table.
        db.insert("a.mp3", "/x/a.mp3", "00:02");
        db.close();

        // The activity is rebuilt so its list is loaded with the rows just inserted.
        work = Robolectric.buildActivity(MainWorkActivity.class).setup().get();
        RecyclerView list = work.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, work.findViewById(R.id.tvempty).getVisibility());
        // Rows keep insertion order, so position 1 is b.mp3. Tapping it starts Player, not
        // Player2, with that row's path.
        row(list, 1).performClick();
        Intent started = shadowOf(work).getNextStartedActivity();
        assertEquals(Player.class.getName(), started.getComponent().getClassName());
        assertEquals("/x/b.mp3", started.getStringExtra("audiourl"));

        // The delete removes the row from both the table and the list. Re-reading position 0 after
        // layout then gives b.mp3.
        row(list, 0).findViewById(R.id.delete).performClick();
        assertEquals(1, rowsInTable());
        assertEquals("b.mp3", text(row(list, 0), R.id.songname));
        assertEquals(1, list.getChildCount());

        row(list, 0).findViewById(R.id.delete).performClick();
        assertEquals(0, rowsInTable());
        // Deleting the last row brings back the empty-state text.
        assertEquals(View.VISIBLE, work.findViewById(R.id.tvempty).getVisibility());
        assertEquals(0, list.getChildCount());
    }
}
