/*
 * Builds a spoken ringtone from a typed name. The user picks a prefix from a list and a closing
 * phrase from a dialog, can preview the text through TextToSpeech, and on save or share the text
 * is synthesized to an mp3 in a NameRingtone folder on external storage and entered in the
 * MediaStore as a ringtone. Click handlers empty the shared StringBuilder final_speak, and
 * appendSpeech then fills it from the prefix label, the name field and the suffix label;
 * Save_RingTone and Save_RingTone_Share call appendSpeech inside doInBackground. Set_Ringtone and
 * scanMedia both leave the resulting Uri in shareuri, which the share task attaches to its send
 * intent. The speech engine is created in onCreate and stopped and shut down in onDestroy.
 */
package com.lordenor.myphotomydialer.NameRingtone;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lordenor.myphotomydialer.AdsFlowWise.AllBannerAds;
import com.lordenor.myphotomydialer.AdsFlowWise.AllIntertitial;
import com.lordenor.myphotomydialer.MoreActivity;
import com.lordenor.myphotomydialer.NameRingtone.Utils.ContentUtill;
import com.lordenor.myphotomydialer.R;

import java.io.File;
import java.util.HashMap;

public class CreateRingtone extends Activity implements TextToSpeech.OnInitListener {
    LinearLayout btn_share, btn_save;
    /**
     * Suffix switch: 1 means the suffix row is shown and spoken, 2 means it is hidden and left out
     * of the speech; the toggle only ever moves between these two values.
     */
    int Enable_Text = 1;
    /**
     * Holds the last Uri written by Set_Ringtone, scanMedia, ThumbAudio or find_uri; the share
     * task attaches whatever it holds at the moment its delayed runnable runs.
     */
    Uri shareuri;
    RelativeLayout btn_play;
    EditText edit_txt;
    TextView txt_phone;
    ImageView btn_back;
    SeekBar seekBarVolume;
    LinearLayout lnr_custom;
    TextView textViewVolume;
    /**
     * Because the field is static, it holds the instance made by the most recent onCreate, and
     * onDestroy stops and shuts down whatever instance it holds at that point.
     */
    public static TextToSpeech txtspeech;
    /**
     * The NameRingtone folder on external storage; each save task reassigns it before building the
     * file path.
     */
    File f;
    /**
     * Text to speak or synthesize; appendSpeech only appends to it, so every caller empties it
     * first.
     */
    StringBuilder final_speak = new StringBuilder();
    ImageView btn_set, btn_prefix;
    TextView txt_refix, toolbar_title;
    ImageButton btn_enable;
    /**
     * Kept equal to txt_phone's text by onCreate and by every choice in FileNameRingtone.
     */
    String custom_aftertext;
    LinearLayout tvads;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Ads are requested first, then the speech engine, views and listeners are set up.
        // txt_refix starts as "Hey" and txt_phone as the first phrase, so a preview made before
        // any choice speaks "Hey <name> Your Phone is ringing , please answer the phone ".
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_createringtone);
        AllIntertitial.loadAds(CreateRingtone.this);
        AllIntertitial.showAds(CreateRingtone.this);
        FrameLayout mainadView = findViewById(R.id.MainContainer);
        ImageView loader = findViewById(R.id.img_square);

        FrameLayout ban = findViewById(R.id.ban);

        AllBannerAds.Small_Banner(this, mainadView, loader);
        AllBannerAds.Small_Banner(this, ban);

        // This activity is the init listener, so onInit receives the engine's startup status;
        // onInit is empty, so nothing here records whether the engine is ready.
        txtspeech = new TextToSpeech(this, this);
        Enable_Text = 1;
        btn_back = findViewById(R.id.btn_back);
        lnr_custom = findViewById(R.id.lnr_custom);

        btn_save = findViewById(R.id.btn_save);
        btn_share = findViewById(R.id.btn_share);

        btn_play = findViewById(R.id.btn_play);
        edit_txt = findViewById(R.id.edit_txt);
        btn_prefix = findViewById(R.id.btn_prefix);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("My name Ringtone");
        txt_refix = findViewById(R.id.txt_refix);
        txt_refix.setText("Hey");
        tvads = findViewById(R.id.tvads);
        // A 500 ms fade from invisible to visible, reversed and repeated without end, makes the
        // tvads row blink.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setStartOffset(20);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.tvads).setAnimation(animation);

        tvads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreateRingtone.this, MoreActivity.class));
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly; the override of onBackPressed below
                // only delegates to it as well.
                CreateRingtone.super.onBackPressed();
            }
        });

        txt_phone = findViewById(R.id.txt_phone);
        txt_phone.setText("Your Phone is ringing , please answer the phone ");
        custom_aftertext = "Your Phone is ringing , please answer the phone ";
        btn_set = findViewById(R.id.btn_set);
        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any preview still speaking before the phrase chooser opens; the prefix,
                // save and share buttons do the same.
                if (txtspeech != null) {
                    txtspeech.stop();
                }
                // The dialog writes its choice straight into txt_phone and custom_aftertext and
                // then dismisses itself.
                FileNameRingtone dialog = new FileNameRingtone(CreateRingtone.this);
                dialog.show();
                dialog.setCancelable(true);
            }
        });

        btn_enable = findViewById(R.id.btn_enable);
        /*
         * when click on this button than disable second text box
         */
        btn_enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press flips between the two states: state 1 hides the suffix row, shows the
                // empty box and moves to 2, and state 2 does the reverse.
                if (Enable_Text == 1) {
                    lnr_custom.setVisibility(View.GONE);
                    btn_enable.setBackgroundResource(R.drawable.checkbox_unfill);
                    Enable_Text = 2;
                } else if (Enable_Text == 2) {
                    lnr_custom.setVisibility(View.VISIBLE);
                    btn_enable.setBackgroundResource(R.drawable.checkbox_fill);
                    Enable_Text = 1;
                }
            }
        });

        textViewVolume = findViewById(R.id.textViewVolume);
        seekBarVolume = findViewById(R.id.seekBarVolume);

        final AudioManager audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // The volumes are read into floats so the division below keeps its fraction until the int
        // casts; in integer math 900 / 15 would still work, but a value such as 700 / 15 would
        // lose its remainder early.
        float curVolume=(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        float maxVol=(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        curVolume*=100;
        // The stream volume is shown as a share of its maximum; with a maximum of 15, a stream
        // volume of 9 gives 9 * 100 / 15 = 60, shown as "60%" and used as the seek position.
        float v=(curVolume/maxVol);
        // The int cast truncates, so with a maximum of 15 and a stream volume of 7 the label reads
        // "46%" rather than 46.67.
        textViewVolume.setText((int) v+"%");
        seekBarVolume.setProgress((int) v);
        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float volume1;
                float max=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // This maps a percentage back to the stream's scale: with a maximum of 15, progress
                // 60 gives 60 * 15 / 100 = 9, and progress 50 gives 7.5, which the int cast below
                // cuts to 7.
                volume1 = (progress*max);
                android.util.Log.d("Volume", volume1 + "'1");
                volume1=volume1/100;
                android.util.Log.d("Volume", volume1 + "'2");
                textViewVolume.setText(progress+"%");
                /*
                 * Apply the chosen percentage to the music stream volume
                 */
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                // The flags argument 0 changes the volume without showing the system volume panel
                // or playing a feedback sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,(int)volume1, 0);


            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (txtspeech != null) {
                    txtspeech.stop();
                }

                // Only all-whitespace input counts as empty; a name such as " Ann " passes and is
                // used untrimmed in both the speech and the file name.
                if (edit_txt.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG).show();
                } else {
                    final_speak.setLength(0);
                    // The task shows a progress dialog, synthesizes the file and registers it,
                    // then opens the player.
                    new Save_RingTone().execute();
                }
            }
        });



        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (txtspeech != null) {
                    txtspeech.stop();
                }

                if (edit_txt.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG)
                            .show();
                } else {
                    final_speak.setLength(0);
                    // Builds and registers the same kind of file as save, but ends in a share
                    // chooser instead of the player.
                    new Save_RingTone_Share().execute();
                }
            }
        });

        btn_play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same text as the save tasks. QUEUE_FLUSH drops anything still being spoken.
                final_speak.setLength(0);
                if (edit_txt.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG)
                            .show();
                } else {
                    appendSpeech();

                    if (txtspeech != null) {
                        // The three-argument speak is given null params, so the text is queued
                        // with no utterance id or extra settings.
                        txtspeech.speak(final_speak.toString(), TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        Log.e("", "===Not Present Speech");
                    }
                }
            }
        });

        // The list index maps straight to the label text. Choosing "None" sets the label to None,
        // which appendSpeech skips, so only the name and suffix are spoken.
        final CharSequence[] items = { "None", "Hey", "Hi", "Mister", "Miss", "Doctor", "Dear", "Excuse me",
                "Officer", "Detective", "Cornel", "Chief", "What\u2019s up" };
        btn_prefix.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (txtspeech != null) {
                    txtspeech.stop();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(CreateRingtone.this);
                builder.setTitle("Add Prefix");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {

                        // The chosen entry becomes the label text, which appendSpeech reads later;
                        // for example index 3 shows "Mister".
                        txt_refix.setText(items[item]);

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });

    }

    /**
     * Appends the spoken text to final_speak: prefix, name and suffix, joined by spaces. A prefix
     * or suffix reading "None" in any case is left out, and the suffix also while its switch is
     * off (Enable_Text 2).
     */
    void appendSpeech() {
        if (!txt_refix.getText().toString().equalsIgnoreCase("None")) {
            final_speak.append(txt_refix.getText().toString()).append(" ");
        }
        // For prefix "Hi", name "Sam", suffix "Please pick up call" and the switch on, the result
        // is "Hi Sam Please pick up call"; with prefix None and the switch off, it is just "Sam".
        final_speak.append(edit_txt.getText().toString());

        if (Enable_Text == 1 && !txt_phone.getText().toString().equalsIgnoreCase("None")) {
            final_speak.append(" ").append(txt_phone.getText().toString());
        }
    }

    @Override
    public void onInit(int status) {

    }

    @Override
    public void onDestroy() {
        // Stopping first ends any speech in progress, then shutdown releases the engine before the
        // activity goes.
        if (txtspeech != null) {
            txtspeech.stop();
            txtspeech.shutdown();
        }

        super.onDestroy();
    }

    public void scanMedia(String path) {
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
            Log.e("", "android Kitkat Version File " + android.os.Build.VERSION.SDK_INT);
            // For ".../NameRingtone/sam123_namering.mp3" the title becomes "sam123_namering". A
            // name without a dot would make lastIndexOf return -1 and the substring throw, but the
            // paths built in this class always end in .mp3.
            String filename = path.substring(path.lastIndexOf("/") + 1);
            String filenamecut = filename.substring(0, filename.lastIndexOf("."));
            ContentValues valuesfile = new ContentValues();
            valuesfile.put(MediaStore.Audio.Media.DATA, path);
            valuesfile.put(MediaStore.Audio.Media.TITLE, filenamecut);
            valuesfile.put(MediaStore.Audio.Media.SIZE, new File(path).length());
            valuesfile.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3");
            valuesfile.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));
            valuesfile.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            valuesfile.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            valuesfile.put(MediaStore.Audio.Media.IS_ALARM, false);
            valuesfile.put(MediaStore.Audio.Media.IS_MUSIC, false);

            Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
            Log.e("", "=====Enter ====" + uri);
            // Deletes any row already holding this path, so the insert that follows leaves a
            // single row for the file.
            this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { path });
            Uri newUri = getApplicationContext().getContentResolver().insert(uri, valuesfile);
            shareuri = newUri;

            Log.e("", "====file Scan path type%%%% path" + newUri);
        } else {
            Log.e("", "android Version File" + android.os.Build.VERSION.SDK_INT);
            Uri uri = Uri.fromFile(new File(path));
            Log.e("", "android uri :::" + uri);

            shareuri = uri;
            // The scanner indexes the file later; nothing in this method waits for it or reads
            // back a content Uri.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Save flow: shows a progress dialog that can't be cancelled, builds the text and queues its
     * synthesis to a new mp3, then on the UI thread registers the file and, after 4000 ms, opens
     * Player2 with the path and closes this screen.
     */
    class Save_RingTone extends AsyncTask<Void, Void, Boolean> {
        Cursor ecursor = null;

        ProgressDialog pd = null;

        @Override
        public void onPreExecute() {
            pd = new ProgressDialog(CreateRingtone.this);
            pd.setMessage("Please Wait , Creating Ringtone ...");
            pd.setCancelable(false);
            pd.show();
        }

        String destinationFileName;

        @Override
        public Boolean doInBackground(Void... params) {
            appendSpeech();

            // The text is built on the worker thread into the shared builder, which the click
            // handler emptied just before execute().
            f = new File(Environment.getExternalStorageDirectory() + "/" + "NameRingtone");
            // mkdirs returns false when the folder already exists, which is the usual case after
            // the first save; the result is not checked.
            f.mkdirs();

            HashMap<String, String> params1 = new HashMap<String, String>();
            // For the name "Sam" and a clock value of 123 the path becomes
            // "<storage>/NameRingtone/sam123_namering.mp3"; the millisecond value keeps repeated
            // saves of one name from sharing a file.
            destinationFileName = f + "/" + edit_txt.getText().toString().toLowerCase() + System.currentTimeMillis()
                    + "_namering.mp3";
            // The utterance id is the spoken text itself. The engine reports this id to a progress
            // listener, and no listener is set in this class.
            params1.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, final_speak.toString());

            // This overload takes the params map and a path; the engine queues the request and
            // writes the file itself, so the call returns once the request is queued.
            txtspeech.synthesizeToFile(final_speak.toString(), params1, destinationFileName);

            // The result is always true, and onPostExecute does not read it.
            return true;

        }

        @Override
        public void onPostExecute(Boolean result) {
            // The progress dialog can't be cancelled, so it is normally still showing here and the
            // rest of the flow runs.
            if (pd != null && pd.isShowing()) {

                // Both calls run on the UI thread in this order and each stores a Uri in shareuri,
                // so scanMedia's Uri is the one left.
                Set_Ringtone(destinationFileName);
                scanMedia(destinationFileName);

                /**
                 * Start activity here
                 */

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pd.dismiss();

                        Intent intent = new Intent(CreateRingtone.this, Player2.class);
                        intent.putExtra("audiourl", destinationFileName);
                        startActivity(intent);
                        finish();

                    }
                }, 4000);

            }
        }

    }

    /**
     * Registers the mp3 at the given path as a ringtone only, not as a notification, alarm or
     * music. The title is the file name without its extension, the artist is the app name, and the
     * new content Uri goes to shareuri. An exception from the delete or the insert is logged and
     * not rethrown, and shareuri then keeps its previous value.
     */
    public void Set_Ringtone(String file) {
        String filename = file.substring(file.lastIndexOf("/") + 1);
        String filenamecut = filename.substring(0, filename.lastIndexOf("."));
        ContentValues valuesfile = new ContentValues();
        valuesfile.put(MediaStore.Audio.Media.DATA, file);
        valuesfile.put(MediaStore.Audio.Media.TITLE, filenamecut);
        // File.length() is read now and gives 0 if the file does not exist yet.
        valuesfile.put(MediaStore.Audio.Media.SIZE, new File(file).length());
        valuesfile.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3");
        valuesfile.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.app_name));
        valuesfile.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        valuesfile.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        valuesfile.put(MediaStore.Audio.Media.IS_ALARM, false);
        valuesfile.put(MediaStore.Audio.Media.IS_MUSIC, false);

        try {

            // Remove any existing media store entry for this path

            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file);
            Log.e("", "=====Enter ====" + uri);
            this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { file });

            // Register the file with the media store

            Uri newUri = getApplicationContext().getContentResolver().insert(uri, valuesfile);
            shareuri = newUri;

            Log.e("", "File &&&&& uri " + newUri);
        } catch (Exception e) {
            Log.e("", "Error" + e.getMessage());
        }

    }

    /**
     * Queries external audio for rows whose path contains the given text, highest _ID first, and
     * walks every row, overwriting shareuri each time. So the matching row with the smallest _ID
     * is the one left in shareuri, and a query with no matches leaves shareuri unchanged.
     */
    public void ThumbAudio(Context ctx, String file) {
        Uri uri = null;
        String[] proj = { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID };
        // The % wildcards make this a substring match, so "sam" also matches ".../samantha.mp3";
        // in LIKE, an underscore in the text matches any single character.
        String[] parms = new String[] { "%" + file + "%" };
        Cursor cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Audio.Media.DATA
                + "  like ?", parms, " " + MediaStore.Audio.Media._ID + " DESC");
        int count = cursor.getCount();
        Log.e("", "count" + count);
        if (count > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < count; i++) {
                uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentUtill.getId(cursor));
                Log.e("", "=== uri ===" + uri);
                shareuri = uri;
                cursor.moveToNext();
            }
        }
    }

    /**
     * Runs the same query as ThumbAudio but takes only the first row, the highest _ID, so among
     * several matches the newest one inserted wins; a query with no matches leaves shareuri
     * unchanged.
     */
    public void find_uri(String file) {
        Uri uri = null;
        String[] proj = { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID };
        String[] parms = new String[] { "%" + file + "%" };
        Cursor cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Audio.Media.DATA
                + "  like ?", parms, " " + MediaStore.Audio.Media._ID + " DESC");
        if (cursor.moveToFirst()) {

            uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentUtill.getId(cursor));
            Log.e("", "=== Find Uri ===" + uri);
            shareuri = uri;

        }
    }

    /**
     * Like Save_RingTone, but it synthesizes only the name with no prefix or suffix, registers the
     * file from the worker thread, and after 3000 ms opens Player without finishing this activity.
     */
    class Save_RingTone_2 extends AsyncTask<Void, Void, Boolean> {
        Cursor ecursor = null;

        ProgressDialog pd = null;

        @Override
        public void onPreExecute() {
            pd = new ProgressDialog(CreateRingtone.this);
            pd.setMessage("Please Wait , Creating Ringtone ...");
            pd.setCancelable(false);
            pd.show();
        }

        String destinationFileName;

        @Override
        public Boolean doInBackground(Void... params) {

            f = new File(Environment.getExternalStorageDirectory() + "/" + "NameRingtone");

            HashMap<String, String> params1 = new HashMap<String, String>();
            destinationFileName = f + "/" + edit_txt.getText().toString().toLowerCase() + System.currentTimeMillis()
                    + "_namering.mp3";
            // Both the utterance id and the synthesized text are the raw name field, so
            // final_speak plays no part in this task.
            params1.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, edit_txt.getText().toString());

            txtspeech.synthesizeToFile(edit_txt.getText().toString(), params1, destinationFileName);

            // Unlike Save_RingTone, registration runs here in doInBackground, off the UI thread.
            Set_Ringtone(destinationFileName);
            scanMedia(destinationFileName);

            return true;

        }

        @Override
        public void onPostExecute(Boolean result) {
            if (pd != null && pd.isShowing()) {

                /**
                 * Start activity here
                 */

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pd.dismiss();

                        Intent intent = new Intent(CreateRingtone.this, Player.class);
                        intent.putExtra("audiourl", destinationFileName);
                        startActivity(intent);

                    }
                }, 3000);

            }
        }

    }

    class Save_RingTone_Share extends AsyncTask<Void, Void, Boolean> {
        Cursor ecursor = null;

        ProgressDialog pd = null;

        @Override
        public void onPreExecute() {
            pd = new ProgressDialog(CreateRingtone.this);
            pd.setMessage("Please Wait , Creating Ringtone ...");
            pd.setCancelable(false);
            pd.show();
        }

        String destinationFileName;

        @Override
        public Boolean doInBackground(Void... params) {

            appendSpeech();

            f = new File(Environment.getExternalStorageDirectory() + "/" + "NameRingtone");
            f.mkdirs();

            HashMap<String, String> params1 = new HashMap<String, String>();
            destinationFileName = f + "/" + edit_txt.getText().toString().toLowerCase() + System.currentTimeMillis()
                    + "_namering.mp3";
            params1.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, final_speak.toString());

            txtspeech.synthesizeToFile(final_speak.toString(), params1, destinationFileName);

            Set_Ringtone(destinationFileName);
            scanMedia(destinationFileName);

            return true;

        }

        @Override
        public void onPostExecute(Boolean result) {
            if (pd != null && pd.isShowing()) {

                Log.e("", "Share file path" + shareuri);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pd.dismiss();

                        try {
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());

                            Toast.makeText(CreateRingtone.this, "Share File ", Toast.LENGTH_SHORT).show();
                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setType("audio/*");
                            // shareuri is read only when this runnable runs, 5000 ms after
                            // onPostExecute, so it holds whatever was stored last before then.
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, shareuri);
                            startActivity(Intent.createChooser(sharingIntent, "Share File"));

                        } catch (Exception e) {
                            Log.e("", "ShareError :: " + e.getMessage());
                        }

                    }
                }, 5000);

            }
        }

    }

    /**
     * Chooser dialog for the closing phrase. Each of its nine rows sets txt_phone and
     * custom_aftertext to one fixed phrase and dismisses the dialog; row 0 sets "None", which
     * appendSpeech then leaves out. On creation it also requests an interstitial and fills two
     * banner slots in its own layout.
     */
    public class FileNameRingtone extends Dialog {

        public FileNameRingtone(Context context) {
            super(context);

            // Has to come before setContentView, because requesting a window feature after the
            // content is set throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.file_text);
            AllIntertitial.loadAds(CreateRingtone.this);
            AllIntertitial.showAds(CreateRingtone.this);
            // These lookups use Dialog.findViewById, so they search the dialog's file_text layout
            // rather than the activity's.
            FrameLayout mainadView = findViewById(R.id.MainContainer);
            ImageView loader = findViewById(R.id.img_square);

            FrameLayout ban = findViewById(R.id.ban);

            AllBannerAds.Small_Banner(CreateRingtone.this, mainadView, loader);
            AllBannerAds.Small_Banner(CreateRingtone.this, ban);

            LinearLayout lnr_0 = findViewById(R.id.lnr_0);
            LinearLayout lnr_1 = findViewById(R.id.lnr_1);
            LinearLayout lnr_2 = findViewById(R.id.lnr_2);
            LinearLayout lnr_3 = findViewById(R.id.lnr_3);
            LinearLayout lnr_4 = findViewById(R.id.lnr_4);
            LinearLayout lnr_5 = findViewById(R.id.lnr_5);
            LinearLayout lnr_6 = findViewById(R.id.lnr_6);
            LinearLayout lnr_7 = findViewById(R.id.lnr_7);
            LinearLayout lnr_8 = findViewById(R.id.lnr_8);

            lnr_0.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // "None" is the one value appendSpeech skips, so after this choice the switch
                    // alone no longer decides whether a suffix is spoken.
                    txt_phone.setText("None");
                    custom_aftertext = "None";
                    FileNameRingtone.this.dismiss();

                }
            });

            lnr_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Restores the phrase the screen starts with in onCreate.
                    txt_phone.setText("Your Phone is ringing , please answer the phone ");
                    custom_aftertext = "Your Phone is ringing , please answer the phone ";
                    FileNameRingtone.this.dismiss();

                }
            });

            lnr_2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    txt_phone.setText("please answer the phone ");
                    custom_aftertext = "please answer the phone ";
                    FileNameRingtone.this.dismiss();

                }
            });

            lnr_3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    txt_phone.setText("your phone is ringing");
                    custom_aftertext = "your phone is ringing";
                    FileNameRingtone.this.dismiss();

                }
            });

            lnr_4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    txt_phone.setText("Please pick up call");

                    custom_aftertext = "Please pick up call";
                    FileNameRingtone.this.dismiss();

                }
            });

            lnr_5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    txt_phone.setText("Someone is calling you, take your phone");

                    custom_aftertext = "Someone is calling you, take your phone";
                    FileNameRingtone.this.dismiss();

                }
            });
            lnr_6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    txt_phone.setText("Please receive your call");

                    custom_aftertext = "Please receive your call";
                    FileNameRingtone.this.dismiss();

                }
            });

            lnr_7.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    txt_phone.setText("Please check your phone, Call is receiving");

                    custom_aftertext = "Please check your phone, Call is receiving";
                    FileNameRingtone.this.dismiss();

                }
            });
            lnr_8.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    txt_phone.setText("Your phone is ringing please take a look");

                    custom_aftertext = "Your phone is ringing please take a look";
                    FileNameRingtone.this.dismiss();

                }
            });

        }

    }

}
