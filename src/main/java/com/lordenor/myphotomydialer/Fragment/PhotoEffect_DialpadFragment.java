/*
 * Shows a themed dial pad above a searchable list of the phone's contacts, and places calls
 * straight from either one. Key taps append to search_txt, and setvalues copies it into edtinput,
 * whose text watcher filters the contact adapter on every change. The call key and a tapped
 * contact both send search_txt through a CALL_PHONE check to callPhone. From API 23 contacts are
 * read by LoadContact once READ_CONTACTS is granted; on older versions they are read at once. They
 * land in contactlist, the list the adapter was built on. Theme settings set the background, the
 * overlay colour and opacity, and the key images and text colours, and they are applied again on
 * every resume.
 */
package com.lordenor.myphotomydialer.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.lordenor.myphotomydialer.Utility.PhotoEffect_AppConst;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_ThemeSetting;

import java.util.ArrayList;
import java.util.List;

public class PhotoEffect_DialpadFragment extends Fragment implements PhotoEffect_ContactSelectedClick, View.OnClickListener {

    /**
     * Shared by the call key and backspace, which both act when it ends. Each tap or long press
     * replaces its listener, so only the most recently set listener sees onAnimationEnd.
     */
    public Animation animjump;
    FrameLayout ll_keypad_bg;
    EditText edtinput;
    ImageView imgbackspace, imgbg, img_keypad_call, imgopacity;
    /**
     * Static, so these are shared by every instance of this fragment and point at the labels of
     * whichever view was bound last.
     */
    public static TextView txt_0, txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8, txt_9, txt_hash, txt_star;
    ImageView img_0, img_1, img_2, img_3, img_4, img_5, img_6, img_7, img_8, img_9, img_hash, img_star;
    /**
     * The adapter holds this list. LoadContact clears and refills it in place instead of replacing
     * it, so the adapter keeps seeing the same list.
     */
    public List<PhotoEffect_ContactItem> contactlist = new ArrayList<>();
    public PhotoEffect_DialpadContactAdapter mAdapter;
    ProgressBar progress;
    TextView tvempty;
    PhotoEffect_ThemeSetting photoEffectThemeSetting;
    /**
     * White until setTheme replaces it with the theme's overlay colour; bindKey applies this white
     * value first.
     */
    int currentBackgroundColor = Color.parseColor("#ffffff");
    private RecyclerView recyclerView;
    /**
     * Created per view in onCreateView and released in onDestroyView; setvalues plays it on each
     * key press when sound is turned on.
     */
    MediaPlayer mp = null;
    /**
     * The digits being dialled. The keypad builds it, callPhone dials it, and edtinput only
     * mirrors it through setvalues.
     */
    String search_txt = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photoeffect_fragment_dialpad,container,false);
        animjump = AnimationUtils.loadAnimation(getActivity(), R.anim.jump);
        photoEffectThemeSetting = PhotoEffect_ThemeSetting.getInstance(getActivity());
        bindKey(view);
        recyclerView = view.findViewById(R.id.recycler_view);
        progress = view.findViewById(R.id.progress);
        tvempty = view.findViewById(R.id.tvempty);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fragment itself is the click callback, so a tapped contact arrives in
        // oncontactselected.
        mAdapter = new PhotoEffect_DialpadContactAdapter(getActivity(), contactlist, this);
        recyclerView.setAdapter(mAdapter);
        // From API 23 READ_CONTACTS is a runtime permission, so loading waits for the grant. The
        // flag "1" is what makes Mpermission start LoadContact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Mpermission("1");
        } else {
            new LoadContact().execute();
        }
        // Must run after bindKey, because it writes to the background, overlay and key views that
        // bindKey looks up.
        setTheme();
        mp = MediaPlayer.create(getActivity(), R.raw.buttonclick);
        return view;
    }

    /**
     * The click player belongs to the view; the next onCreateView creates a new one.
     */
    @Override
    public void onDestroyView() {
        if (mp != null) {
            mp.release();
        }
        super.onDestroyView();
    }


    /**
     * Looks up the input, backspace, background and overlay views and the twelve key images and
     * labels. It wires the twelve key frames, the call image, backspace and the input to onClick.
     */
    private void bindKey(View itemView) {
        edtinput = itemView.findViewById(R.id.edtinput);
        imgbackspace = itemView.findViewById(R.id.imgbackspace);
        imgbg = itemView.findViewById(R.id.imgbg);
        imgopacity = itemView.findViewById(R.id.imgopacity);

        txt_0 = itemView.findViewById(R.id.txt_0);
        txt_1 = itemView.findViewById(R.id.txt_1);
        txt_2 = itemView.findViewById(R.id.txt_2);
        txt_3 = itemView.findViewById(R.id.txt_3);
        txt_4 = itemView.findViewById(R.id.txt_4);
        txt_5 = itemView.findViewById(R.id.txt_5);
        txt_6 = itemView.findViewById(R.id.txt_6);
        txt_7 = itemView.findViewById(R.id.txt_7);
        txt_8 = itemView.findViewById(R.id.txt_8);
        txt_9 = itemView.findViewById(R.id.txt_9);
        txt_star = itemView.findViewById(R.id.txt_star);
        txt_hash = itemView.findViewById(R.id.txt_hash);

        img_0 = itemView.findViewById(R.id.img_0);
        img_1 = itemView.findViewById(R.id.img_1);
        img_2 = itemView.findViewById(R.id.img_2);
        img_3 = itemView.findViewById(R.id.img_3);
        img_4 = itemView.findViewById(R.id.img_4);
        img_5 = itemView.findViewById(R.id.img_5);
        img_6 = itemView.findViewById(R.id.img_6);
        img_7 = itemView.findViewById(R.id.img_7);
        img_8 = itemView.findViewById(R.id.img_8);
        img_9 = itemView.findViewById(R.id.img_9);
        img_hash = itemView.findViewById(R.id.img_hash);
        img_star = itemView.findViewById(R.id.img_star);

        img_keypad_call = itemView.findViewById(R.id.img_keypad_call);
        img_keypad_call.setOnClickListener(this);

        // The click listener sits on the fl_ frames, not on the images or labels inside them, and
        // onClick tells the keys apart by these frame ids.
        itemView.findViewById(R.id.fl_0).setOnClickListener(this);
        itemView.findViewById(R.id.fl_1).setOnClickListener(this);
        itemView.findViewById(R.id.fl_2).setOnClickListener(this);
        itemView.findViewById(R.id.fl_3).setOnClickListener(this);
        itemView.findViewById(R.id.fl_4).setOnClickListener(this);
        itemView.findViewById(R.id.fl_5).setOnClickListener(this);
        itemView.findViewById(R.id.fl_6).setOnClickListener(this);
        itemView.findViewById(R.id.fl_7).setOnClickListener(this);
        itemView.findViewById(R.id.fl_8).setOnClickListener(this);
        itemView.findViewById(R.id.fl_9).setOnClickListener(this);
        itemView.findViewById(R.id.fl_star).setOnClickListener(this);
        itemView.findViewById(R.id.fl_hash).setOnClickListener(this);

        edtinput.setSelection(0);

        edtinput.requestFocus();

        // Fires on every change to edtinput, including the setText calls in setvalues and
        // backspace. Each key tap therefore re-filters the contact list by the text now shown.
        edtinput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });

        // Returning true consumes the long press, so the ordinary click handler does not also
        // delete one character. When the jump ends, both the field and search_txt are emptied,
        // which also clears the filter.
        imgbackspace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                imgbackspace.startAnimation(animjump);
                animjump.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        edtinput.setText("");
                        search_txt = "";
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                return true;
            }
        });
        edtinput.setOnClickListener(this);
        imgbackspace.setOnClickListener(this);
        // Applied here with the initial white. setTheme repeats it with the theme colour. The
        // stored opacity must be a string Float.parseFloat accepts, such as "0.5".
        imgopacity.setBackgroundColor(currentBackgroundColor);
        imgopacity.setAlpha(Float.parseFloat(photoEffectThemeSetting.getopacity()));
    }

    /**
     * callPhone() dials search_txt, so the number is what gets dialled. The name is not read here.
     */
    @Override
    public void oncontactselected(String name, String number) {
        this.search_txt = number;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MpermissionCall();
        } else {
            callPhone();
        }
    }

    /**
     * Reads every value from photoEffectThemeSetting each time, so the call from onResume picks up
     * settings changed while the fragment was paused.
     */
    public void setTheme() {
        // A stored dial pad photo is a Base64 string decoded to a bitmap; a null or empty value
        // falls back to default_bg.
        if (photoEffectThemeSetting.getDialpadPhoto() != null && !photoEffectThemeSetting.getDialpadPhoto().isEmpty()) {
            imgbg.setBackgroundDrawable(
                    new BitmapDrawable(getResources(), PhotoEffect_AppConst.decodeBase64(photoEffectThemeSetting.getDialpadPhoto())));
        } else {
            imgbg.setBackgroundResource(R.drawable.default_bg);
        }
        currentBackgroundColor = photoEffectThemeSetting.getopacolor();
        imgopacity.setBackgroundColor(currentBackgroundColor);
        imgopacity.setAlpha(Float.parseFloat(photoEffectThemeSetting.getopacity()));

        // getThemeNo() indexes both button_selector and button_txt_color, so it must be a valid
        // index into each array. Theme 2, for example, gives every key button_selector[2] and text
        // colour button_txt_color[2].
        img_0.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_1.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_2.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_3.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_4.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_5.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_6.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_7.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_8.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_9.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_star.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);
        img_hash.setImageResource(PhotoEffect_AppConst.button_selector[photoEffectThemeSetting.getThemeNo()]);

        txt_0.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_1.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_2.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_3.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_4.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_5.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_6.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_7.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_8.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_9.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_hash.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));
        txt_star.setTextColor(getResources().getColor(PhotoEffect_AppConst.button_txt_color[photoEffectThemeSetting.getThemeNo()]));

    }


    /**
     * The digit, star and hash frames each append one character to search_txt and mirror it into
     * the field. The call key and backspace act only when their jump animation ends.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_keypad_call:
                img_keypad_call.startAnimation(animjump);
                animjump.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // setvalues first rewrites the field from search_txt and plays the click.
                        // The call goes out only for a non-empty number, so on an empty pad the
                        // call key just clicks.
                        setvalues();
                        if (search_txt.length() > 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                MpermissionCall();
                            } else {
                                callPhone();
                            }
                        }
                    }
                });
                break;

            case R.id.imgbackspace:

                imgbackspace.startAnimation(animjump);
                animjump.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Works from the field's text and copies the result back to search_txt, so
                        // the two stay equal. For "123", both become "12" and the cursor moves to
                        // the end.
                        String text = edtinput.getText().toString();
                        if (text.length() > 0) {
                            String shortened = text.substring(0, text.length() - 1);
                            edtinput.setText(shortened);
                            search_txt = shortened;
                            edtinput.setSelection(edtinput.length());
                        } else {
                            // With the field already empty, this rewrites it from search_txt and
                            // plays the click sound.
                            setvalues();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;

            case R.id.fl_0:
                // For example, "55" followed by a tap on 0 gives "550", which is shown in the
                // field and used to filter the list.
                search_txt = search_txt + "0";
                setvalues();
                break;

            case R.id.fl_1:
                search_txt = search_txt + "1";
                setvalues();
                break;

            case R.id.fl_2:
                search_txt = search_txt + "2";
                setvalues();
                break;

            case R.id.fl_3:
                search_txt = search_txt + "3";
                setvalues();
                break;

            case R.id.fl_4:
                search_txt = search_txt + "4";
                setvalues();
                break;

            case R.id.fl_5:
                search_txt = search_txt + "5";
                setvalues();
                break;

            case R.id.fl_6:
                search_txt = search_txt + "6";
                setvalues();
                break;

            case R.id.fl_7:
                search_txt = search_txt + "7";
                setvalues();
                break;

            case R.id.fl_8:
                search_txt = search_txt + "8";
                setvalues();
                break;

            case R.id.fl_9:
                search_txt = search_txt + "9";
                setvalues();
                break;
            case R.id.fl_star:
                search_txt = search_txt + "*";
                setvalues();
                break;
            case R.id.fl_hash:
                search_txt = search_txt + "#";
                setvalues();
                break;

        }
    }

    /**
     * ACTION_CALL starts the call straight away without the dialer screen. It needs the CALL_PHONE
     * permission, which is checked first from API 23. fromParts encodes a typed "#", which a
     * parsed URI would take as the start of a fragment and drop.
     */
    public void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.fromParts("tel", search_txt, null));
        startActivity(intent);
    }

    /**
     * Keeps edtinput equal to search_txt with the cursor after the last character, and the setText
     * also triggers the filter. The click sound plays only when the sound setting is on.
     */
    public void setvalues() {
        edtinput.setText(search_txt);
        edtinput.setSelection(edtinput.length());
        if (photoEffectThemeSetting.getIsSound()) {
            mp.start();
        } else {
            Log.i("media player", "nothing to do");
        }
    }


    // Loads all phone contacts off the UI thread, then hands them to contactlist on it
    private class LoadContact extends AsyncTask<Void, Void, Void> {
        // Taken on the UI thread: getActivity() is null once the fragment is detached.
        ContentResolver resolver = getActivity().getContentResolver();
        // Filled by the background query; the adapter's list changes only on the UI thread.
        List<PhotoEffect_ContactItem> rows = new ArrayList<>();

        /**
         * Runs on the UI thread before loading, so the adapter's list is emptied, and the adapter
         * told, before rows are added.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            contactlist.clear();
            mAdapter.notifyDataSetChanged();
            // The spinner stays up until onPostExecute hides it.
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            String name, number, uri;
            long id;
            Uri CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // Each row of the Phone table is one number, so a contact with two numbers yields two
            // items. Rows come back ordered by the primary sort key.
            Cursor cursor = resolver.query(CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID},
                    null,
                    null,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);

            // The indexes follow the projection order: 0 is the display name, 1 the photo URI, 2
            // the number and 3 the photo id. Changing the projection means changing these indexes
            // too. An empty result skips the loop and leaves rows empty.
            if (cursor.moveToFirst()) {
                do {
                    name = cursor.getString(0);
                    number = cursor.getString(2);
                    uri = cursor.getString(1);
                    id = cursor.getLong(3);
                    PhotoEffect_ContactItem photoEffectContactItem = new PhotoEffect_ContactItem();
                    photoEffectContactItem.setName(name);
                    photoEffectContactItem.setNumber(number);
                    photoEffectContactItem.setImageUri(uri);
                    photoEffectContactItem.setPhotoID(id);

                    rows.add(photoEffectContactItem);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progress.setVisibility(View.GONE);
            // Back on the UI thread, the loaded rows go into the adapter's list in one step.
            contactlist.addAll(rows);
            // With no contacts, only the empty message shows. Otherwise the message is hidden and
            // the adapter is told about the new rows.
            if (contactlist.size() == 0) {
                tvempty.setVisibility(View.VISIBLE);
            } else {
                tvempty.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hides the keyboard using the window token of the activity's currently focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme is applied again so that settings changed on another screen show on return.
        // The keyboard is hidden each time because bindKey gives edtinput focus.
        setTheme();
        hideSoftKeyboard(getActivity());
    }


    /**
     * Asks Dexter for READ_CONTACTS and starts LoadContact only when the permission is granted and
     * flag is "1". If it is denied, nothing loads and the list stays empty.
     */
    public void Mpermission(final String flag) {


        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.READ_CONTACTS)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (flag.equals("1")) {
                                new LoadContact().execute();
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing without showing an explanation lets the system permission
                        // dialog appear again.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * Same flow for CALL_PHONE: a grant leads to callPhone with the current search_txt, and a
     * denial drops the call.
     */
    public void MpermissionCall() {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.CALL_PHONE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            callPhone();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();

    }
}
