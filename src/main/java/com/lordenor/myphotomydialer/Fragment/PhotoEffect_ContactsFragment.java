/*
 * Shows the device's phone contacts in a RecyclerView and places a call when one is picked.
 * onCreateView binds the adapter to contactlist, then starts LoadContact, first asking for
 * READ_CONTACTS through Dexter on API 23 and up. LoadContact clears the list on the UI thread,
 * queries phone rows in the background, then appends them and switches between the progress bar
 * and the empty text. Picking a contact stores its number in search_txt, and callPhone sends an
 * ACTION_CALL for it, behind a CALL_PHONE request on API 23 and up.
 */
package com.lordenor.myphotomydialer.Fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lordenor.myphotomydialer.Adapter.PhotoEffect_DialpadContactAdapter;
import com.lordenor.myphotomydialer.Interfaceclick.PhotoEffect_ContactSelectedClick;
import com.lordenor.myphotomydialer.Model.PhotoEffect_ContactItem;
import com.lordenor.myphotomydialer.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoEffect_ContactsFragment extends Fragment implements
        PhotoEffect_ContactSelectedClick {

    public PhotoEffect_DialpadContactAdapter mAdapter;
    ProgressBar progress;
    TextView tvempty;
    /**
     * The adapter holds this same list instance, so every change to it needs notifyDataSetChanged
     * to be drawn.
     */
    public List<PhotoEffect_ContactItem> contactlist = new ArrayList<>();
    private RecyclerView recyclerView;
    private SearchView searchView;
    public PhotoEffect_ContactsFragment() {
        // Required empty public constructor
    }

    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.photoeffect_fragment_contacts, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        progress=view.findViewById(R.id.progress);
        tvempty=view.findViewById(R.id.tvempty);
        // The fragment is passed as the click listener, so selections come back to
        // oncontactselected.
        mAdapter = new PhotoEffect_DialpadContactAdapter(getActivity(), contactlist, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

        // Runtime permissions start at API 23 (M); below it the permission is granted at install,
        // and loading starts at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Mpermission("1");

        }else {
            new LoadContact().execute();
        }

        return view;
    }


    @Override
    public void oncontactselected(String name, String number) {
        // Kept in a field because on API 23 and up callPhone runs later, from the permission
        // callback, and reads it from here.
        this.search_txt = number;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            MpermissionCall();

        }else {
            callPhone();
        }
    }

    /**
     * Stays null until a contact has been selected.
     */
    String search_txt;
    public void callPhone() {


            Intent callIntent = new Intent(Intent.ACTION_CALL);

            // ACTION_CALL places the call straight away, without showing the dialer first.
            callIntent.setData(Uri.parse("tel:"+search_txt));
            startActivity(callIntent);

    }

    private void MpermissionCall() {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.CALL_PHONE)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // If the permission is denied, nothing happens: no call and no message.
                        if (report.areAllPermissionsGranted()) {
                            callPhone();
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes on to the system permission dialog without showing any rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    public void Mpermission(final String id) {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.READ_CONTACTS)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Only the id "1" starts a load; any other id asks for the permission
                            // but loads nothing.
                            if(id.equals("1")) {

                                new LoadContact().execute();
                            }
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    private class LoadContact extends AsyncTask<Void, Void, Void> {
        // Taken on the UI thread: getActivity() is null once the fragment is detached.
        ContentResolver resolver = getActivity().getContentResolver();
        // Filled by the background query; the adapter's list changes only on the UI thread.
        List<PhotoEffect_ContactItem> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Cleared, and the adapter told, on the UI thread before the background query, so a
            // reload does not append the same rows twice.
            contactlist.clear();
            mAdapter.notifyDataSetChanged();
            progress.setVisibility(View.VISIBLE);

        }

        @Override
        public Void doInBackground(Void... voids) {

            // Phone.CONTENT_URI yields one row per phone number, so a contact with two numbers is
            // listed twice.
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // Indexes used below: 0 name, 1 photo URI, 2 number, 3 photo id, so the order here
            // must not change.
            String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Photo.PHOTO_URI, ContactsContract.CommonDataKinds.Phone.NUMBER,ContactsContract.CommonDataKinds.Phone.PHOTO_ID};

            // Rows are sorted by the provider's "sort_key" column.
            Cursor cursor = resolver.query(uri, projection, null,
                    null, "sort_key");
            // On an empty result moveToFirst is false, the loop is skipped and rows stays empty.
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);
                    String number = cursor.getString(2);
                    String imageUri = cursor.getString(1);
                    long photoId = cursor.getLong(3);

                    PhotoEffect_ContactItem contactItem = new PhotoEffect_ContactItem();
                    contactItem.setName(name);
                    contactItem.setNumber(number);
                    contactItem.setImageUri(imageUri);
                    contactItem.setPhotoID(photoId);

                    // Rows reach the adapter's list in onPostExecute, which also tells the
                    // adapter.
                    rows.add(contactItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progress.setVisibility(View.GONE);
            contactlist.addAll(rows);
            // For an empty result, onPreExecute has already cleared the list and told the adapter,
            // so only the empty text needs showing.
            if(contactlist.size()==0){
                tvempty.setVisibility(View.VISIBLE);
            }else{
                tvempty.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();

            }


        }
    }

}
