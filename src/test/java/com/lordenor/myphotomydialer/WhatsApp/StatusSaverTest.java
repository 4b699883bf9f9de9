/*
 * Robolectric tests of the WhatsApp status screen. MainActivity_whats pages between an images grid
 * (Image_Down) and a videos grid (Video_Down), and each grid lists files from its own folder under
 * external storage. The helpers create those folders with one-byte files, start the activity and
 * drain the main looper, find each page's RecyclerView through the fragment manager, and tap a
 * cell to capture the intent it starts. Grids are expected in the reverse of File.listFiles order,
 * and a tap should open the file through a FileProvider content URI with read permission granted.
 */
package com.lordenor.myphotomydialer.WhatsApp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.WhatsApp.Download.Image_Down;
import com.lordenor.myphotomydialer.WhatsApp.Download.Video_Down;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    /** Creates the folder with the given files and returns their names in reversed listing order. */
    private static List<String> folder(String rel, String... names) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), rel);
        // mkdirs returns false when the folder already exists, so each folder can be created only
        // once per test.
        assertTrue(dir.mkdirs());
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(1);
            }
        }
        List<String> listed = new ArrayList<>();
        for (File f : dir.listFiles()) listed.add(f.getName());
        // listFiles has no fixed order, so the expected list is built from the same listing the
        // grid reads, then reversed.
        Collections.reverse(listed);
        return listed;
    }

    private static MainActivity_whats start() {
        MainActivity_whats activity = Robolectric.buildActivity(MainActivity_whats.class).setup().get();
        // Draining the looper lets the pager create its fragments and fill their grids before they
        // are looked up.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView grid(MainActivity_whats activity, Class<?> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments the pager has already created are searched. A page that was never
            // created fails with its class name.
            if (page.isInstance(f)) return f.getView().findViewById(R.id.mycreationrecycle);
        }
        throw new AssertionError(page.getSimpleName() + " was not created");
    }

    private static Intent tap(MainActivity_whats activity, RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition gives null for a cell that is not laid out, so only
        // bound cells can be tapped.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, String folder, String name, String type) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        Uri uri = intent.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.lordenor.myphotomydialer.fileprovider", uri.getAuthority());
        // Only the path's ending is checked, because the part before the folder depends on the
        // provider's root name, for example ".../Status Saver/b.jpg".
        assertTrue(uri.getPath(), uri.getPath().endsWith(folder + name));
        assertEquals(type, intent.getType());
        // Without this read grant, the app that receives the intent could not open the content
        // URI.
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    // FileProvider keeps its roots in a static cache that outlives a test's storage folder, so
    // every tap is in this one test.
    @Test
    public void tabsListBothFoldersReversedAndTapOpensTheFile() throws Exception {
        List<String> images = folder("Status Saver", "a.jpg", "b.jpg", "c.jpg");
        List<String> videos = folder("WhatsAppStatus/Videos", "v1.mp4", "v2.mp4");
        MainActivity_whats activity = start();

        RecyclerView imageGrid = grid(activity, Image_Down.class);
        // Three files give three cells, and each cell's label is the name at the same index of the
        // reversed listing.
        assertEquals(3, imageGrid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            TextView label = imageGrid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_name);
            assertEquals(images.get(i), label.getText().toString());
        }
        assertOpens(tap(activity, imageGrid, 1), "/Status Saver/", images.get(1), "image/*");

        // The tabs switch pages and mark the current one.
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TextView imagesTab = activity.findViewById(R.id.tab_images);
        TextView videosTab = activity.findViewById(R.id.tab_videos);
        // The pager opens on page 0, so the images tab starts selected.
        assertTrue(imagesTab.isSelected());
        videosTab.performClick();
        // The tab click moves the pager, and idling lets the page change settle before the checks.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(videosTab.isSelected());
        assertFalse(imagesTab.isSelected());

        // Video_Down already exists from the start, because ViewPager also creates the
        // neighbouring page, as the second test shows.
        RecyclerView videoGrid = grid(activity, Video_Down.class);
        assertEquals(2, videoGrid.getAdapter().getItemCount());
        assertOpens(tap(activity, videoGrid, 0), "/WhatsAppStatus/Videos/", videos.get(0), "video/*");

        // Switching back is checked straight after the click, without idling.
        imagesTab.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(imagesTab.isSelected());
    }

    @Test
    public void missingFoldersGiveEmptyGridsAndBackCloses() {
        // No folders are created here, so both grids must come up empty instead of failing.
        MainActivity_whats activity = start();
        assertEquals(0, grid(activity, Image_Down.class).getAdapter().getItemCount());
        assertEquals(0, grid(activity, Video_Down.class).getAdapter().getItemCount());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
