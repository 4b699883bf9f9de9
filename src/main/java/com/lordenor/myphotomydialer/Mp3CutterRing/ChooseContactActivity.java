/*
 * Loads every contact's id and display name, sorted by name, into two parallel lists and shows the
 * names in a ListView. A tap writes the received ringtone value into that contact's
 * CUSTOM_RINGTONE column, shows a toast, and closes. Both lists are filled together in cursor
 * order, so one position indexes both, and assignRingtone relies on that to find the contact id.
 */
package com.lordenor.myphotomydialer.Mp3CutterRing;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lordenor.myphotomydialer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the contacts; a tap makes the ringtone passed under Constants.FILE_NAME that contact's
 * custom ringtone, then closes.
 */
public class ChooseContactActivity extends AppCompatActivity {
    /**
     * This list runs parallel to contactNames, so the same index is the same contact.
     */
    private final List<String> contactIds = new ArrayList<>();
    private final List<String> contactNames = new ArrayList<>();
    private String ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_contact);
        ringtone = getIntent().getStringExtra(Constants.FILE_NAME);

        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        // query can return null, in which case both lists stay empty and the empty view shows.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contactIds.add(cursor.getString(0));
                contactNames.add(cursor.getString(1));
            }
            cursor.close();
        }

        ListView listView = findViewById(R.id.lv_contacts);
        listView.setEmptyView(findViewById(R.id.txt_no_contacts));
        // The adapter shows contactNames in order, so a click position also indexes contactIds.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, contactNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                assignRingtone(position);
            }
        });
    }

    private void assignRingtone(int position) {
        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactIds.get(position));
        ContentValues values = new ContentValues();
        // If the extra was absent, ringtone is null, and a null value is written to the column.
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtone);
        getContentResolver().update(contactUri, values, null, null);
        Toast.makeText(this, "Ringtone assigned to " + contactNames.get(position), Toast.LENGTH_SHORT).show();
        finish();
    }
}
