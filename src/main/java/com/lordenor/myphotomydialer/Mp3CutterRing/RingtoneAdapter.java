/*
 * Lists the mp3 tones bundled under the assets folder ringtone/ and lets the user save one, share
 * it, or make it the ringtone, alarm, notification or a contact's tone. Row position p maps to the
 * asset ringtone/rintone_<p+1>.mp3. Binding reads that asset's length for display, and row taps go
 * with a flag to the recyclerclick listener. The per-row menu from openDialog stores the one-based
 * number in the static Comon.pos and the label "Ringtone N" in song_name. songDownload, copyFile
 * and setTone read that shared state, so they depend on openDialog having run first for the same
 * row.
 */
package com.lordenor.myphotomydialer.Mp3CutterRing;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.Comon;
import com.lordenor.myphotomydialer.R;
import com.taishi.library.Indicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.ViewHolder> {
   /**
    * Only its size, as the row count, and the reference handed to the listener are used; each
    * row's label and asset come from the position alone, so every position p needs an asset
    * ringtone/rintone_<p+1>.mp3.
    */
   public List<String> ringlist;
    public RingdroidSelectActivity context;
    /**
     * Holds the row view most recently inflated; each holder keeps its own views.
     */
    View view;
    /**
     * Used by setTone to read the saved file's artist and duration, and released there.
     */
    private MediaMetadataRetriever media;
    private static final String TAG = "RingtoneAdapter";
    /**
     * uri is the media store table chosen for the saved file's path; mUri keeps the row that
     * setTone inserted into it.
     */
    private Uri uri, mUri;
    /**
     * Label of the open dialog, set by openDialog; songDownload names the saved file after its
     * text, so it must be set before any download or tone change.
     */
    private TextView song_name;
    /**
     * Recomputed on each tap of the dialog's ringtone entry.
     */
    private boolean permission;

    public RingtoneAdapter(RingdroidSelectActivity context, List<String> ringlist) {
        this.context = context;
        this.ringlist = ringlist;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        view = LayoutInflater.from(context)
                .inflate(R.layout.itemmycreation, parent, false);

        return new ViewHolder(view);
    }

    private recyclerclick mlisner;

    /**
     * flag is 1 for taps on the play frame or circle and 2 for taps on the name; id is always
     * empty from this adapter, and duration is the "00:ss" text shown in the row.
     */
    public interface recyclerclick {
        void onItemClick(int position, List<String> ringlist, int flag, Indicator mindi, String id, String duration) throws IOException;

    }

    /**
     * Must be called before any row is tapped, since every click handler calls mlisner directly.
     */
    public void setonItemclicklistener(recyclerclick mlisner) {
        this.mlisner = mlisner;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // One-based number shared by the label and the asset name.
        int pos2 = position + 1;
        final String nametxt = "Ringtone " + pos2;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        AssetFileDescriptor afd = null;
        try {
            // The descriptor points into the packaged asset, so the retriever is given its start
            // offset and length rather than a path.
            afd = context.getAssets().openFd("ringtone/rintone_" + pos2 + ".mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

        // The retriever returns the length in milliseconds, as a string.
        final String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Released right after reading, so a bind leaves no retriever or descriptor open.
        try {
            retriever.release();
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // seconds part of the duration
        String duration = String.valueOf((Long.parseLong(durationStr) % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // For 27500 ms the steps above give 27500 % 3600000 = 27500, then % 60000 = 27500, then /
        // 1000 = 27, and the row shows "00:27"; 65000 ms gives 5 and "00:5", since only the
        // seconds part is kept, without padding.
        Log.e("seconds", duration);
        holder.txtname.setText(nametxt);
        holder.txt_duration.setText("00:" + duration);

        // The displayed text is what gets passed on, so the listener receives "00:ss" rather than
        // milliseconds.
        final String final_duration = holder.txt_duration.getText().toString();

        holder.playfrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Log.e(TAG, "onClick: =====" + position);
                    mlisner.onItemClick(position, ringlist, 1, holder.indicator, "", final_duration);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // Both branches are needed: holders are reused, so a row bound to a new position must hide
        // an indicator left visible from the earlier one.
        if (RingdroidSelectActivity.selected_pos == position) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.GONE);
        }

        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Flag 2 tells the listener the tap was on the name.
                    mlisner.onItemClick(position, ringlist, 2, holder.indicator, "", final_duration);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        holder.morefrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the action menu for this row.
                openDialog(position);
            }
        });

        holder.rl_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same flag as the play frame, so both areas act alike.
                    mlisner.onItemClick(position, ringlist, 1, holder.indicator, "", final_duration);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Caches the views of one itemmycreation row, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtname;
        private LinearLayout ll_main;
        public Indicator indicator;
        private RelativeLayout rl_circle;
        LinearLayout playfrm, morefrm;
        public TextView txt_duration;
        FrameLayout native_add;

        public ViewHolder(View itemView) {
            super(itemView);

            txtname = itemView.findViewById(R.id.ringname);
            ll_main = itemView.findViewById(R.id.ll_main);
            rl_circle = itemView.findViewById(R.id.rl_circle);
            indicator = itemView.findViewById(R.id.indicator);
            playfrm = itemView.findViewById(R.id.playfrm);
            morefrm = itemView.findViewById(R.id.morefrm);
            txt_duration = itemView.findViewById(R.id.txt_duration);
            native_add = itemView.findViewById(R.id.native_add);
        }
    }

    @Override
    public int getItemCount() {
        return ringlist.size();
    }

    /**
     * Stores the one-based number before anything else. For position 2, Comon.pos becomes 3, the
     * label becomes "Ringtone 3", and a download writes "Ringtone 3.mp3" from
     * ringtone/rintone_3.mp3.
     */
    public void openDialog(final int pos) {Comon.pos = pos + 1;

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_rate);
        // A transparent window background lets only the layout's own drawing show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setTitle("Title...");

        song_name = dialog.findViewById(R.id.song_name);
        final LinearLayout triml = dialog.findViewById(R.id.trim);
        final LinearLayout downloadl = dialog.findViewById(R.id.download);
        final LinearLayout ringl = dialog.findViewById(R.id.ringtone);
        final LinearLayout notil = dialog.findViewById(R.id.noti);
        final LinearLayout alarml = dialog.findViewById(R.id.alarm);
        final LinearLayout contactl = dialog.findViewById(R.id.contact);
        final LinearLayout sharel = dialog.findViewById(R.id.share);
        // The trim entry is hidden in this menu.
        triml.setVisibility(View.GONE);

        downloadl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned file is not needed here; the copy itself shows its own toast.
                songDownload();
            }
        });


        sharel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The download runs first: it writes the file that is shared.
                shareSong(songDownload().getAbsolutePath());
            }
        });
        contactl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the contact chooser only when the permission check reports success;
                // otherwise this tap does nothing more.
                if (Utils.checkAndRequestContactsPermissions(context)) {
                    chooseContactForRingtone(pos);
                }
            }
        });

        alarml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the ringtone entry, no write-settings check is made first; a refused
                // system write is caught in setTone and shows the failure text.
                Toast.makeText(context, setalarm(pos) ? "Successfully Set As a Alram Tone" : "Could not set the tone",
                        Toast.LENGTH_SHORT).show();

            }
        });
        notil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, setNoti(pos) ? "Successfully Set As a Notification Tone" : "Could not set the tone",
                        Toast.LENGTH_SHORT).show();

            }
        });
        ringl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the write-settings access is special and only canWrite reports it;
                // on older versions it is checked like a normal permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permission = Settings.System.canWrite(context);
                } else {
                    permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED;
                }
                if (permission) {
                    Toast.makeText(context, setRingtone(pos) ? "Successfully Set As a Ringtone" : "Could not set the tone",
                            Toast.LENGTH_SHORT).show();

                } else {
                    // The tone is not set on this tap; once access is granted, the user taps
                    // again. Request code 25 reaches the activity's result callbacks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivityForResult(intent, 25);
                    } else {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_SETTINGS}, 25);
                    }
                }
            }
        });

        // Done after all lookups, so songDownload, which reads this text, names the file after the
        // current row.
        song_name.setText("Ringtone " + Comon.pos);

        dialog.show();
    }
    public boolean setalarm(int pos) {
        return setTone(pos, RingtoneManager.TYPE_ALARM, MediaStore.Audio.AudioColumns.IS_ALARM);
    }
    /**
     * Hands ChooseContactActivity an android_asset URL for the same one-based asset; always
     * returns true, and the caller ignores the value.
     */
    private boolean chooseContactForRingtone(int pos) {
        Intent i = new Intent(context, ChooseContactActivity.class);
        i.putExtra(Constants.FILE_NAME, "file:///android_asset/ringtone/rintone_" + (pos + 1) + ".mp3");

        context.startActivity(i);
        return true;
    }

    /**
     * Files go into a folder named after app_name at the external storage root. The folder is
     * created on first use. Returns the file the tone is saved as.
     */
    public File songDownload() {

        String folder_main = context.getResources().getString(R.string.app_name);

        File f = new File(Environment.getExternalStorageDirectory(), folder_main);
        if (!f.exists()) {
            f.mkdirs();
        }
        // The label text, for example "Ringtone 3.mp3", becomes the destination file name inside
        // the folder.
        copyAssets(song_name.getText().toString() + ".mp3", f.toString());
        // Same path that copyFile writes; it is returned even if the copy failed, since copy
        // errors are only logged.
        return new File(f, song_name.getText().toString() + ".mp3");
    }

    /**
     * AssetManager.list returns an empty array for a plain file or a missing path, so that case is
     * copied as one file. A non-empty result is treated as a directory: it is created under
     * folder and copied recursively.
     */
    private void copyAssets(String filename, String folder) {

        String[] files = null;
        try {
            files = context.getAssets().list(filename);

            if (files.length == 0) {
                Log.e("TAG", "copyAssets: " + filename);
                Log.e("TAG", "copyAssets: " + folder);


                copyFile(filename, folder);
            } else {
                // Non-empty listing: the asset is treated as a directory and mirrored under
                // folder.
                File fileDir = new File(folder + "/" + filename);
                boolean success = true;
                if (!fileDir.exists()) {
                    success = fileDir.mkdir();
                }
                if (!success) {
                    Log.e("a", "No create external directory: " + fileDir);
                }
                for (String file : files) {
                    // folder stays the same on each level; the nested path travels in the file
                    // name instead.
                    copyAssets(filename + "/" + file, folder);
                }
            }
        } catch (IOException e) {
            Log.e("A", "I/O Exception", e);
        }
    }

    /**
     * The source is always ringtone/rintone_<Comon.pos>.mp3, whatever filename is. Filename only
     * names the destination file under folder.
     */
    private void copyFile(String filename, String folder) {
        AssetManager assetManager = context.getAssets();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open("ringtone/rintone_" + Comon.pos + ".mp3");
            out = new FileOutputStream(folder + "/" + filename);
            // Reads up to 1024 bytes at a time until read returns -1 at end of stream, writing
            // only the bytes actually read, so the last, partial chunk is copied exactly.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The success toast comes before the streams are closed; any exception is only logged,
            // so callers cannot tell whether the copy worked.
            Toast.makeText(context, "Ringtone Download Successfully", Toast.LENGTH_SHORT).show();
            in.close();

            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("A", "Copy failed", e);
        }
    }

    /**
     * The scan is asynchronous, and the share intent is built only in its callback because it
     * needs the content uri the scanner gives the file; the callback's uri parameter shadows the
     * field of the same name.
     */
    private void shareSong(String filePath) {
        MediaScannerConnection.scanFile(context,
                new String[]{filePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("audio/*");
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, context.getResources().getString(R.string.app_name) + "\n Created By : com.lordenor.myphotomydialer");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        context.startActivity(Intent.createChooser(shareIntent, "Share Audio using"));
                    }
                });
    }

    /**
     * Same steps as the alarm and notification setters, with the ringtone type and flag column.
     */
    public boolean setRingtone(int pos) {
        return setTone(pos, RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.AudioColumns.IS_RINGTONE);
    }

    /**
     * Makes the tone the default of the given RingtoneManager type and adds it to the media store
     * with the given flag column set. Returns false when any step fails.
     */
    private boolean setTone(int pos, int type, String flag) {
        try {
            // The setting and the media store need a real file, so the asset is saved first, as
            // the dialog's download does.
            File file = songDownload();
            // The default is set to a scheme-less uri made from the plain file path, before the
            // media store insert; if a later step throws, the default has already changed even
            // though false is returned.
            RingtoneManager.setActualDefaultRingtoneUri(context, type,
                    Uri.parse(file.getAbsolutePath()));
            media = new MediaMetadataRetriever();
            media.setDataSource(file.getAbsolutePath());

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            // pos + 1 equals Comon.pos when called from the dialog, so the title matches the saved
            // file's name.
            values.put(MediaStore.MediaColumns.TITLE, "Ringtone " + (pos + 1));
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.ARTIST, media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            values.put(MediaStore.Audio.Media.DURATION, media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            media.release();
            values.put(flag, true);

            // getContentUriForPath chooses the internal or external audio table from the file's
            // path.
            uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());


            // The application context's resolver adds the row, with the flag column marking it as
            // this kind of tone.
            mUri = context.getApplicationContext().getContentResolver().insert(uri, values);

            Log.e(TAG, "setRingtone:_size");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Same steps as setRingtone, with the notification type and flag column.
     */
    public boolean setNoti(int pos) {
        return setTone(pos, RingtoneManager.TYPE_NOTIFICATION, MediaStore.Audio.AudioColumns.IS_NOTIFICATION);
    }

}
