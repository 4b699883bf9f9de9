/*
 * Robolectric tests for the contact list screen and the contact details screen, run against the
 * fake TestContactsProvider. setUp registers that provider and grants the permissions before any
 * activity is built. The list loads and filters off the main thread, so each check goes through
 * waitFor rather than a single looper idle. The tests cover sorting, filtering by name and number,
 * the toast on a failed search, the fast-scroller handle, opening details, and placing a call from
 * the details screen.
 */
package com.lordenor.myphotomydialer.Activity;

import static com.lordenor.myphotomydialer.Activity.TestContactsProvider.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoEffect_ContactActivityTest {

    @Before
    public void setUp() { TestContactsProvider.register(); }

    /**
     * Reads the name text of the child at a layout position, which matches the adapter position
     * only while the list is scrolled to the top.
     */
    static String name(RecyclerView list, int child) {
        return ((TextView) list.getChildAt(child).findViewById(R.id.tvname)).getText().toString();
    }

    @Test
    public void listsSearchesAndOpensDetails() throws Exception {
        // The provider ignores the sort order it is given, so the order shown is the row order
        // here. The test also checks that the screen asked for "sort_key".
        TestContactsProvider.rows = new String[][]{{"anna", "111"}, {"Bob", "222"}, {"carl", "3330"}};
        Activity a = Robolectric.buildActivity(PhotoEffect_PhotoEffect_ContactActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("sort_key", TestContactsProvider.sortOrder);
        assertEquals("anna Bob carl", name(list, 0) + " " + name(list, 1) + " " + name(list, 2));

        SearchView search = a.findViewById(R.id.searchView);
        // Filtering ignores letter case, so "BO" keeps only Bob. It also matches inside numbers,
        // so "333" keeps carl, whose number is 3330.
        search.setQuery("BO", false);
        waitFor(() -> list.getChildCount() == 1 && name(list, 0).equals("Bob"));
        search.setQuery("333", false);
        waitFor(() -> list.getChildCount() == 1 && name(list, 0).equals("carl"));

        // Submitting with true runs the submit path. Only a submit with no match shows "No Match
        // found": "ANN" and "3330" show no toast, while "zed" does.
        search.setQuery("ANN", true);
        assertNull(ShadowToast.getTextOfLatestToast());
        search.setQuery("3330", true);
        waitFor(() -> list.getChildCount() == 1 && name(list, 0).equals("carl"));
        assertNull(ShadowToast.getTextOfLatestToast());
        search.setQuery("zed", true);
        assertEquals("No Match found", ShadowToast.getTextOfLatestToast());

        // An empty query restores all three rows. Row 1 is then Bob, whose name and number the
        // details intent must carry.
        search.setQuery("", false);
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(1).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEffect_ContactDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Bob 222", details.getStringExtra("name") + " " + details.getStringExtra("number"));
    }

    @Test
    public void fastScrollerHandleScrollsTheList() throws Exception {
        String[][] rows = new String[40][];
        // There are 40 contacts with two per initial letter, so the letters run from A to T. Row i
        // gets the number "100"+i.
        for (int i = 0; i < rows.length; i++) rows[i] = new String[]{(char) ('A' + i / 2) + " person " + i, "100" + i};
        TestContactsProvider.rows = rows;
        Activity a = Robolectric.buildActivity(PhotoEffect_PhotoEffect_ContactActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        View scroller = a.findViewById(R.id.fastscroller);
        View handle = a.findViewById(R.id.fastscroller_handle);
        // The scroller is checked only after it is visible and laid out, because a zero height
        // would make the touch position below meaningless.
        waitFor(() -> scroller.getVisibility() == View.VISIBLE && scroller.getHeight() > 0);
        assertEquals(0f, handle.getY(), 0);

        // A touch at half the scroller's height should scroll the list to item 20 of 40. That
        // item's name starts with 'A'+20/2, which is 'K', and the bubble shows that letter.
        float x = handle.getX() + 1, y = scroller.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        waitFor(() -> manager.findFirstVisibleItemPosition() == 20);
        assertEquals("K", ((TextView) a.findViewById(R.id.fastscroller_bubble)).getText().toString());
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        // Scrolling the list itself must move the handle back to the top, which shows that the
        // handle follows the list as well as driving it.
        list.scrollToPosition(0);
        waitFor(() -> handle.getY() == 0);
    }

    @Test
    public void detailsShowTheContactAndCall() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEffect_ContactDetailsActivity.class)
                .putExtra("name", "Anna").putExtra("number", "5551234");
        Activity a = Robolectric.buildActivity(PhotoEffect_ContactDetailsActivity.class, intent).setup().get();
        assertEquals("Anna", ((TextView) a.findViewById(R.id.tvname)).getText().toString());
        assertEquals("5551234", ((TextView) a.findViewById(R.id.tvnumber)).getText().toString());

        a.findViewById(R.id.details_call).performClick();
        // The call is started only after the main looper idles, so it may be posted rather than
        // started inside the click.
        ShadowLooper.idleMainLooper();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:5551234", call.getAction() + " " + call.getDataString());

        a.findViewById(R.id.ivback).performClick();
        assertTrue(a.isFinishing());
    }
}
