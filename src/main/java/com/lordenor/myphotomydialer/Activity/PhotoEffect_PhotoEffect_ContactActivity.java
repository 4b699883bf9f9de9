/*
 * Shows the phone contacts in a searchable list with a fast scroller and opens a details screen
 * for the one tapped. onCreate starts the ads, builds the RecyclerView and its adapter over
 * contactlist, and then either asks for READ_CONTACTS through Dexter on API M and up or loads at
 * once. LoadContact clears the list on the main thread, queries the contacts provider in the
 * background and adds the rows back on the main thread. Typing filters through the adapter's
 * filter, and a tap hands the name and number to oncontactselected.
 */
package com.lordenor.myphotomydialer.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lordenor.myphotomydialer.Adapter.PhotoEffect_ContactAdapter;
import com.lordenor.myphotomydialer.AdsFlowWise.AllBannerAds;
import com.lordenor.myphotomydialer.AdsFlowWise.AllIntertitial;
import com.lordenor.myphotomydialer.Interfaceclick.PhotoEffect_ContactSelectedClick;
import com.lordenor.myphotomydialer.Model.PhotoEffect_ContactItem;
import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.TextImageView.PhotoEffect_RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.List;

public class PhotoEffect_PhotoEffect_ContactActivity extends AppCompatActivity implements PhotoEffect_ContactSelectedClick {

    private RecyclerView recyclerView;
    public PhotoEffect_ContactAdapter mAdapter;
    /**
     * Passed to the adapter at creation and scanned by the submit handler; LoadContact changes it
     * only from its main-thread callbacks.
     */
    public List<PhotoEffect_ContactItem> contactlist = new ArrayList<>();

    ProgressBar progress;
    TextView tvempty, tvtitle;
    PhotoEffect_RecyclerViewFastScroller fastScroller;
    ImageView ivback;
    private SearchView searchView;

    RelativeLayout lytroot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoeffect_activity_contact);


        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);

        FrameLayout MainContainer = findViewById(R.id.MainContainer);
        ImageView img_square = findViewById(R.id.img_square);
        FrameLayout ban = findViewById(R.id.ban);
        AllBannerAds.Small_Banner(PhotoEffect_PhotoEffect_ContactActivity.this, MainContainer, img_square);
        AllBannerAds.Small_Banner(PhotoEffect_PhotoEffect_ContactActivity.this, ban);



        ivback = findViewById(R.id.ivback);
        searchView = findViewById(R.id.searchView);
        hideSoftKeyboard(PhotoEffect_PhotoEffect_ContactActivity.this);


        lytroot = findViewById(R.id.lytroot);

        recyclerView = findViewById(R.id.recycler_view);
        progress = findViewById(R.id.progress);
        tvempty = findViewById(R.id.tvempty);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        fastScroller = findViewById(R.id.fastscroller);

        // The scroller is shown only when the list is laid out from the top and more items exist
        // than fit. Example: 25 items with positions 0 to 9 visible gives itemsShown 10, and 25 >
        // 10 shows it; 8 items all visible gives 8 > 8, false, so it hides. Scrolled away from the
        // top it keeps its current state, and -1 (nothing laid out) hides it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    if (firstVisibleItemPosition == -1)
                        fastScroller.setVisibility(View.GONE);
                    return;
                }
                int itemsShown = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                fastScroller.setVisibility(mAdapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
            }
        });

        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViewsToUse(R.layout.photoeffect_recycleview_fastscroll, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        mAdapter = new PhotoEffect_ContactAdapter(this, contactlist, this);
        recyclerView.setAdapter(mAdapter);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The flag "1" is what lets the granted callback in Mpermission start LoadContact.
            Mpermission("1");
        } else {
            // Below API M the contacts permission is granted at install, so loading starts
            // directly.
            new LoadContact().execute();
        }

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String item) {
                // A match is a case-insensitive substring of the name or a plain substring of the
                // number; example: "ann" matches "Joanne" and "98" matches "0981".
                boolean found = false;
                for (PhotoEffect_ContactItem contact : contactlist) {
                    if (contact.getName().toLowerCase().contains(item.toLowerCase()) || contact.getNumber().contains(item)) {
                        found = true;
                    }
                }
                // The filter runs only when at least one match exists; otherwise the list stays as
                // onQueryTextChange last filtered it and a toast is shown.
                if (found) {
                    mAdapter.getFilter().filter(item);
                    hideSoftKeyboard(PhotoEffect_PhotoEffect_ContactActivity.this);
                } else {
                    Toast.makeText(PhotoEffect_PhotoEffect_ContactActivity.this, "No Match found", Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Runs on every change of the text, separately from the scan done on submit.
                mAdapter.getFilter().filter(text);
                return false;
            }
        });
    }

    public static void hideSoftKeyboard(Activity activity) {

    }


    @Override
    public void oncontactselected(String name, String number) {
        // Name and number travel as string extras under the keys "name" and "number".
        Intent intent = new Intent(PhotoEffect_PhotoEffect_ContactActivity.this, PhotoEffect_ContactDetailsActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("number", number);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //load contact

    private class LoadContact extends AsyncTask<Void, Void, Void> {
        // Filled by the background query; the adapter's list changes only on the main thread.
        List<PhotoEffect_ContactItem> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread, so the list is empty, and the adapter told, before the
            // background query starts.
            contactlist.clear();
            mAdapter.notifyDataSetChanged();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... arg0) {
            // Phone rows are queried rather than whole contacts, so a contact with two numbers
            // yields two items; rows come back ordered by the sort_key column.
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String[] projection = new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_ID};

            Cursor people = getContentResolver().query(uri, projection, null, null, "sort_key");
            // An empty result makes moveToFirst false, leaving rows empty.
            if (people.moveToFirst()) {
                do {
                    // The column indexes follow the projection order: 0 name, 1 photo URI, 2
                    // number, 3 photo ID.
                    String name = people.getString(0);//index of the cursor
                    String number = people.getString(2);
                    String imgUri = people.getString(1);
                    long photoid = people.getLong(3);
                    PhotoEffect_ContactItem contact = new PhotoEffect_ContactItem();
                    contact.setName(name);
                    contact.setNumber(number);
                    contact.setImageUri(imgUri);
                    contact.setPhotoID(photoid);
                    rows.add(contact);

                } while (people.moveToNext());
            }
            people.close();

            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progress.setVisibility(View.GONE);
            contactlist.addAll(rows);

            // An empty result needs no new notification, because onPreExecute already told the
            // adapter the list was cleared; only the empty-state text is shown.
            if (contactlist.size() == 0) {
                tvempty.setVisibility(View.VISIBLE);
            } else {
                tvempty.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * On denial nothing follows: the progress bar is never shown and the list stays empty, because
     * LoadContact starts only on a full grant.
     */
    public void Mpermission(final String flag) {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_CONTACTS)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted() && flag.equals("1")) {
                            new LoadContact().execute();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing at once lets the system dialog appear without an explanation
                        // step first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
}
