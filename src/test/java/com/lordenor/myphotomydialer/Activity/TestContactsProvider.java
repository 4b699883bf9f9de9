/*
 * A fake contacts ContentProvider and a polling helper shared by the Activity tests. register
 * grants READ_CONTACTS and CALL_PHONE and installs the provider under ContactsContract.AUTHORITY,
 * so the screens' contact queries reach query here. query answers every query from the static
 * rows. Because rows and sortOrder are static, each test sets rows before it builds an activity.
 * waitFor alternates real sleeps, which let background loads run, with main-looper idles.
 */
package com.lordenor.myphotomydialer.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Answers the contact screens' Phone query with {@link #rows} ({name, number}) in their order. */
public class TestContactsProvider extends ContentProvider {
    /**
     * Each entry is {name, number}. The default empty array yields a cursor with no rows.
     */
    static String[][] rows = {};
    /**
     * Holds the sort order of the latest query, so tests can check what the screen asked for. It
     * does not affect the order of the rows returned.
     */
    static String sortOrder;

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        TestContactsProvider.sortOrder = sortOrder;
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++)
                values[i] = projection[i].equals(Phone.DISPLAY_NAME) ? row[0] : projection[i].equals(Phone.NUMBER) ? row[1] : null;
            cursor.addRow(values);
        }
        return cursor;
    }

    /** Grants the contact screens' permissions and answers ContactsContract with this provider. */
    static void register() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        Robolectric.setupContentProvider(TestContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** Background loads and filters, then the main looper, until the condition holds (bounded). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 150 rounds of 20 ms real sleep plus 20 ms of looper time, about 3
        // seconds. The final assert fails the test if the condition still does not hold.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * onCreate returns true so the provider counts as loaded. The write methods do nothing,
     * because the screens only query.
     */
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
