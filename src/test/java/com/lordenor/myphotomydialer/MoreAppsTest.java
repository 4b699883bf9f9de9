/*
 * Checks how the app lists loaded while FirstActivity starts fill MoreActivity and
 * MoreActivityTop10, with the StubServerFixture rule in place. The @Before step empties the three
 * static lists in AllCommonKeyPlace, so each test sees only what its own load adds. Loading
 * finishes outside the test thread, so the tests poll with idleFor until data or an image arrives.
 */
package com.lordenor.myphotomydialer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.sdkad.AllCommonKeyPlace;
import com.lordenor.myphotomydialer.sdkad.AppData;

import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Rule public StubServerFixture server = new StubServerFixture();

    @Before
    public void emptyLists() {
        AllCommonKeyPlace.CrossData.clear();
        AllCommonKeyPlace.HotData.clear();
        AllCommonKeyPlace.AllAppData.clear();
    }

    /**
     * Each round sleeps 50 ms of real time so background threads can move on, then runs whatever
     * they posted to the main looper; 20 rounds give about one second.
     */
    private static void idleFor(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void gridShowsEveryLoadedAppAndTapOpensItsStorePage() throws Exception {
        Robolectric.buildActivity(FirstActivity.class).setup();
        // Waits at most 200 rounds, about 10 seconds, and stops as soon as HotData has entries.
        for (int i = 0; i < 200 && AllCommonKeyPlace.HotData.isEmpty(); i++) {
            idleFor(1);
        }

        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        RecyclerView grid = more.findViewById(R.id.recycler_view);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.txt_app_name)).getText().toString());
        }
        // The grid must show all six names, three Promo and three Hotlink. A set is used so their
        // order doesn't matter for this check.
        assertEquals(Set.of("Promo Notes One", "Promo Weather Two", "Promo Puzzle Three",
                "Hotlink Camera Four", "Hotlink Music Five", "Hotlink Clock Six"), shown);

        // HotData comes first, in the server's order.
        View first = grid.getChildAt(0);
        ImageView logo = first.findViewById(R.id.img_logo);
        // The logo can arrive after the row is shown, so this polls up to 100 rounds before
        // requiring a drawable.
        for (int i = 0; i < 100 && logo.getDrawable() == null; i++) {
            idleFor(1);
        }
        assertNotNull(logo.getDrawable());
        first.findViewById(R.id.main_click).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Tapping the first row opens the store page for that app's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.hotlink.four", store.getDataString());

        MoreActivityTop10 top = Robolectric.buildActivity(MoreActivityTop10.class).setup().get();
        // The top-10 screen counts the same six entries.
        assertEquals(6, ((RecyclerView) top.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void unreachableServerLeavesListsAsTheyWere() throws Exception {
        AppData kept = new AppData();
        kept.setAppName("Kept");
        AllCommonKeyPlace.AllAppData.add(kept);
        // Binding port 0 takes a free port, and closing the socket at once releases it, so
        // http.proxyPort ends up naming a port where nothing listens.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        Robolectric.buildActivity(FirstActivity.class).setup();
        idleFor(20);

        // After the failed load, the list holds only the entry added beforehand, as the same
        // object, and HotData stays empty. MoreActivity therefore shows one item.
        assertEquals(1, AllCommonKeyPlace.AllAppData.size());
        assertSame(kept, AllCommonKeyPlace.AllAppData.get(0));
        assertTrue(AllCommonKeyPlace.HotData.isEmpty());
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) more.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
