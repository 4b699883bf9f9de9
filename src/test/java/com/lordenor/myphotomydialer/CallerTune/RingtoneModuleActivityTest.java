/*
 * Robolectric tests for the ringtone screen's tabs and tune playback. Under the server rule,
 * opening the screen loads the first tab after a 300 ms delay, and each tab's list fills
 * asynchronously through Volley. The loaded helper therefore polls with real sleeps and looper
 * idles until the adapter reaches the expected count. Playback goes through the static
 * PopularAdapter.mp player, which each tap replaces or clears. The tests check that changing tabs,
 * tapping another row, tapping the same row and pressing back each release it.
 */
package com.lordenor.myphotomydialer.CallerTune;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.StubServerFixture;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RingtoneModuleActivityTest {
    @Rule public StubServerFixture server = new StubServerFixture();

    static final String TUNES = "http://ringtones.example/tunes/";

    @Before
    public void setUp() {
        // The player is static, so clearing it keeps a player left over from an earlier test from
        // being released or checked here.
        PopularAdapter.mp = null;
        // Each tune URL gets a 60-second media info in ShadowMediaPlayer, so setting these data
        // sources and preparing them succeeds in the shadow player.
        for (String f : new String[]{"tone440", "chime", "sweep", "alarm_beep"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TUNES + f + ".mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /** Opens the screen and runs the code's 300 ms delayed first-tab load. */
    private static RingtoneModuleActivity open() {
        RingtoneModuleActivity a = Robolectric.buildActivity(RingtoneModuleActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return a;
    }

    /** Waits (bounded) for Volley's answer to give the list an adapter of count rows. */
    private static RecyclerView loaded(Activity a, int id, int count) throws InterruptedException {
        RecyclerView list = a.findViewById(id);
        // The loop polls for at most 200 rounds of 50 ms, about 10 seconds. The sleep is real
        // because Volley's network threads are real threads that post their answers to the main
        // looper.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() != count); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    private static View row(RecyclerView list, int i) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // lets the list lay out its rows
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tapPlay(RecyclerView list, int i) {
        row(list, i).findViewById(R.id.ll_tuneplay).performClick();
        // Idling after the tap runs the callbacks posted by the player and the adapter before the
        // caller checks the state.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Counts live Volley NetworkDispatcher threads. Comparing the count before and after the test
     * shows how many request queues the screen started.
     */
    private static long networkThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    @Test
    public void opensHindiThenAlarmTabPlaysATuneAndTabChangeStopsIt() throws Exception {
        long threadsBefore = networkThreads();
        RingtoneModuleActivity a = open();
        RecyclerView rlnew = loaded(a, R.id.rlnew, 3);
        assertEquals("Hindi Morning Raga", text(row(rlnew, 0), R.id.txt_tunename));
        assertEquals("Hindi Evening Song", text(row(rlnew, 2), R.id.txt_tunename));
        assertEquals(View.VISIBLE, rlnew.getVisibility());
        assertEquals(a.getColor(R.color.tabredclr), ((TextView) a.findViewById(R.id.txtnew)).getCurrentTextColor());
        assertEquals(View.GONE, a.findViewById(R.id.progress1).getVisibility());

        // Switching to the Alarm tab loads its own list, shows it, hides the other tabs' lists as
        // INVISIBLE, and moves the red highlight from the first tab to the Alarm tab.
        a.findViewById(R.id.btn_alarm).performClick();
        RecyclerView rlalarm = loaded(a, R.id.rlalarm, 3);
        assertEquals("Alarm Classic Beep", text(row(rlalarm, 0), R.id.txt_tunename));
        assertEquals("Alarm Soft Chime", text(row(rlalarm, 2), R.id.txt_tunename));
        assertEquals(View.VISIBLE, rlalarm.getVisibility());
        for (int id : new int[]{R.id.rlnew, R.id.rlbollawood, R.id.rlbird, R.id.rlguitar}) {
            assertEquals(View.INVISIBLE, a.findViewById(id).getVisibility());
        }
        assertEquals(a.getColor(R.color.tabredclr), ((TextView) a.findViewById(R.id.txtalarm)).getCurrentTextColor());
        assertEquals(a.getColor(R.color.white), ((TextView) a.findViewById(R.id.txtnew)).getCurrentTextColor());

        tapPlay(rlalarm, 0);
        MediaPlayer mp = PopularAdapter.mp;
        assertEquals(DataSource.toDataSource(TUNES + "alarm_beep.mp3"), shadowOf(mp).getDataSource());
        assertTrue(mp.isPlaying());
        assertEquals("Stop", text(row(rlalarm, 0), R.id.txt_tuneplay));

        a.findViewById(R.id.btn_bollywood).performClick();
        // Changing tabs must release the player, and a released MediaPlayer is in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        // Volley starts four network dispatcher threads per request queue, so four new threads
        // means the three tab loads share one queue. Three separate queues would add 12 threads.
        assertEquals(4, networkThreads() - threadsBefore); // three loads share one queue
    }

    @Test
    public void anotherRowReplacesThePlayerASecondTapStopsAndBackStops() throws Exception {
        RingtoneModuleActivity a = open();
        RecyclerView rlnew = loaded(a, R.id.rlnew, 3);
        tapPlay(rlnew, 0);
        MediaPlayer first = PopularAdapter.mp;
        assertTrue(first.isPlaying());

        // A tap on another row releases the current player and puts a new one in
        // PopularAdapter.mp. Row 2 plays sweep.mp3, and row 0's label goes back to "Play".
        tapPlay(rlnew, 2);
        MediaPlayer second = PopularAdapter.mp;
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(DataSource.toDataSource(TUNES + "sweep.mp3"), shadowOf(second).getDataSource());
        assertTrue(second.isPlaying());
        assertEquals("Play", text(row(rlnew, 0), R.id.txt_tuneplay));

        // A second tap on the playing row releases its player and sets the static field back to
        // null, rather than starting again.
        tapPlay(rlnew, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        assertNull(PopularAdapter.mp);
        assertEquals("Play", text(row(rlnew, 2), R.id.txt_tuneplay));

        tapPlay(rlnew, 1);
        MediaPlayer third = PopularAdapter.mp;
        assertTrue(third.isPlaying());
        // The back button must release whatever is playing and finish the screen.
        a.findViewById(R.id.tvBack).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(third).getState());
        assertTrue(a.isFinishing());
    }
}
