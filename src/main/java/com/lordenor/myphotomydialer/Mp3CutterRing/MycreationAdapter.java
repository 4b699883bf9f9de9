/*
 * Shows saved audio entries in a RecyclerView and connects each row to actions on its file. A row
 * shows the entry's name and a fixed label. Its share icon sends the entry's stored path through a
 * FileProvider URI. The overflow icon opens a dialog with set-ringtone, delete and share. A long
 * press opens a popup menu with trim, ringtone, notification, contact, share and delete actions.
 * Delete, and the share in the dialog and menu, rebuild the path from the external ringtones
 * folder plus the entry name, while the ringtone, trim and contact actions use the stored path.
 * Every handler reads the position captured when the row was bound.
 */
package com.lordenor.myphotomydialer.Mp3CutterRing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.Comon;
import com.lordenor.myphotomydialer.Model.MycreationModel;
import com.lordenor.myphotomydialer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The list given to the constructor is kept by reference, so removing an entry here also changes
 * the caller's list.
 */
public class MycreationAdapter extends RecyclerView.Adapter<MycreationAdapter.ViewHolder> {
    /**
     * Backing data: the row count and each row's text come from it, and the delete confirmations
     * remove entries from it by index.
     */
    ArrayList<MycreationModel> list = new ArrayList<>();
    /**
     * Holds the most recent action dialog, and each of its option handlers dismisses it through
     * this field. A new call to showActionDialog replaces the reference.
     */
    public Dialog dialog;
    /**
     * Must be an Activity because it starts activities and shows dialogs, toasts and popup menus.
     */
    Activity context;
    private boolean flag;
    private MediaPlayer mediaPlayer;
    public MycreationAdapter(ArrayList<MycreationModel> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MycreationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so layout params apply, but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mp3mycreation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.songname.setText(list.get(position).getName());
        // Every row gets the same fixed text here. No timing is read from the entry.
        holder.duration.setText("Best Ringtone");


        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row button shares the file of this row.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                // The text is the app name followed by a store listing address built from the
                // package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.app_name) + " " + "Created By : https://play.google.com/store/apps/details?id=" + context.getPackageName());
                Log.e("MycreationAdapter", "onClick: " + Comon.path);
                // Unlike the share in the dialog and the popup menu, this uses the entry's stored
                // path, not the ringtones folder path.
                File fileWithinMyDir = new File(list.get(position).getPath());
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for this authority, which here is the package name plus
                // ".fileprovider".
                Uri photoMediaUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileprovider", fileWithinMyDir);
                Log.e("URI", "onClick: " + photoMediaUri);

                shareIntent.putExtra(Intent.EXTRA_STREAM, photoMediaUri);
                // The read grant lets the chosen app open the content URI without needing its own
                // storage access.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(shareIntent, "Share Image!"));
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The overflow icon leads to the dialog, while a long press on the row leads to the popup
        // menu, and both offer overlapping actions.
        holder.mPopUpMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionDialog(v, position);
            }
        });
        // A long press on the row opens the popup menu (trim, notification, contact, ...).
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupMenu(v, position);
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });

    }

    /**
     * Builds a new Dialog on each call and stores it in the dialog field. The position must still
     * index the same entry when an option is tapped, because the handlers look it up again at that
     * time.
     */
    private void showActionDialog(View view, int position) {


        dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog12);
        TextView txt_ddtitle = dialog.findViewById(R.id.txt_ddtitle);
        txt_ddtitle.setText(list.get(position).getName());
        TextView txt_ddelete = dialog.findViewById(R.id.txt_ddelete);
        TextView txtdshare = dialog.findViewById(R.id.txt_dSharee);
        TextView txtdSetRingtone = dialog.findViewById(R.id.txt_dSetRingtonee);


        txtdSetRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Writing the system default ringtone needs the WRITE_SETTINGS grant on newer
                    // Android. Without it this call throws and the catch block says so.
                    RingtoneManager.setActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, Uri.parse(list.get(position).getPath()));
                    Toast.makeText(context, "Successfully Ring tune set", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(context, "Could not set the ring tune", Toast.LENGTH_SHORT).show();
                }
                // Runs after both success and failure, so the dialog always closes once this
                // option is tapped.
                dialog.dismiss();
            }
        });
        txt_ddelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Inflated with a null parent, so the root layout params from the layout file are
                // not applied to this view.
                View promptsView = LayoutInflater.from(context).inflate(R.layout.custome_dailog_banner1, null);
                Button btn_cancel = promptsView.findViewById(R.id.btn_cancel);
                Button btn_ok = promptsView.findViewById(R.id.btn_ok);
                final Dialog alertDialog = new Dialog(context);
                alertDialog.setContentView(promptsView);
                alertDialog.show();
                // Deletes the ringtone file and drops it from the list
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The path is external storage root, then /media/audio/ringtones/, then
                        // the entry name. If no file exists there, exists() is false, nothing is
                        // deleted and the entry stays in the list.
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/media/audio/ringtones/" + list.get(position).getName());
                        Log.e("ContentValues", "onClick: " + file.getAbsolutePath());
                        if (file.exists()) {
                            file.delete();
                            // Removing by index shifts later entries down one place. The full
                            // refresh below rebinds every row so that captured positions line up
                            // again.
                            list.remove(position);
                        }
                        // Runs even when nothing was removed, which simply redraws the same rows.
                        notifyDataSetChanged();
                        alertDialog.dismiss();
                    }
                });

                // This button only closes the confirmation and leaves the file and the list
                // unchanged.
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // The action dialog closes as soon as the confirmation opens. The confirmation's
                // handlers still use the position passed to this method.
                dialog.dismiss();
            }
        });

        txtdshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                // Concatenating with an empty string gives a plain String of the app name, with no
                // store address, unlike the row share button.
                shareIntent.putExtra(Intent.EXTRA_TEXT, ""+ context.getResources().getString(R.string.app_name));
                Log.e("MycreationAdapter", "onClick: " + Comon.path);
                // Uses the same ringtones-folder path as delete.
                File fileWithinMyDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/media/audio/ringtones/" + list.get(position).getName());
                // Here the authority is a literal string rather than one built from
                // getPackageName(), so it matches the provider only while the package name is the
                // same.
                Uri photoMediaUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.lordenor.myphotomydialer.fileprovider", fileWithinMyDir);
                Log.e("URI", "onClick: " + photoMediaUri);

                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // This share grants write access as well as read, whereas the row share button
                // grants read only.
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoMediaUri);
                context.startActivity(Intent.createChooser(shareIntent, "Share Image!"));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // The count reads the list directly, so every removal must be followed by a notify call,
        // as the delete handlers do.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView duration;
        ImageView play, share, delete, mPopUpMenu;
        TextView songname;

        /**
         * Each view is looked up once per holder, so binding only sets text and listeners.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            songname = itemView.findViewById(R.id.songname);
            share = itemView.findViewById(R.id.share);
            delete = itemView.findViewById(R.id.delete);
            play = itemView.findViewById(R.id.play);
            duration = itemView.findViewById(R.id.duration);
            mPopUpMenu = itemView.findViewById(R.id.overflow);
        }
    }

    /**
     * Creates a PopupMenu anchored to the long-pressed row, sets its listener, and only then
     * inflates and shows it. Every branch returns false, so no item is reported as consumed.
     */
    public void showPopupMenu(View view, final int position) {
        PopupMenu popup = new PopupMenu(context, view);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.popup_song_delete:
                        Toast.makeText(context, "Successfully Set As a Alram Tone", Toast.LENGTH_SHORT).show();
                        return false;

                    case R.id.trim:
                        // Opens the editor on this entry's stored path.
                        startEditor(position);
                        return false;

                    case R.id.popup_song_set_default_ringtone:

                        try {
                            // Uses the same call as the dialog option. TYPE_RINGTONE selects the
                            // phone ringtone slot, and the write can throw without the
                            // settings-write grant.
                            RingtoneManager.setActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, Uri.parse(list.get(position).getPath()));
                            Toast.makeText(context, "Successfully Ring tune set", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(context, "Could not set the ring tune", Toast.LENGTH_SHORT).show();
                        }

                        return false;
                    case R.id.sharering:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("audio/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, ""+ context.getResources().getString(R.string.app_name));
                        Log.e("MycreationAdapter", "onClick: " + Comon.path);
                        // Rebuilds the file from the ringtones folder and the entry name, exactly
                        // as the dialog share does.
                        File fileWithinMyDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/media/audio/ringtones/" + list.get(position).getName());
                        Uri photoMediaUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.lordenor.myphotomydialer.fileprovider", fileWithinMyDir);
                        Log.e("URI", "onClick: " + photoMediaUri);

                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, photoMediaUri);
                        context.startActivity(Intent.createChooser(shareIntent, "Share Image!"));
                        return false;


                    // Opens the same confirmation as the dialog's delete option, wired the same
                    // way: btn_cancel deletes the file and btn_ok only dismisses.
                    case R.id.popup_song_edit: {
                        View promptsView = LayoutInflater.from(context).inflate(R.layout.custome_dailog_banner1, null);
                        Button btn_cancel = promptsView.findViewById(R.id.btn_cancel);
                        Button btn_ok = promptsView.findViewById(R.id.btn_ok);
                        final Dialog alertDialog = new Dialog(context);
                        alertDialog.setContentView(promptsView);
                        alertDialog.show();
                        // Deletes the ringtone file and drops it from the list
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/media/audio/ringtones/" + list.get(position).getName());
                                Log.e("ContentValues", "onClick: " + file.getAbsolutePath());
                                if (file.exists()) {
                                    file.delete();
                                    // As in the dialog, removing by index shifts later entries,
                                    // and notifyDataSetChanged rebinds every row.
                                    list.remove(position);
                                }
                                notifyDataSetChanged();
                                alertDialog.dismiss();
                            }
                        });
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        return false;
                    }
                    case R.id.popup_song_set_default_notification:

                        try {
                            // TYPE_NOTIFICATION writes the default notification sound instead of
                            // the ringtone, with the same grant requirement.
                            RingtoneManager.setActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION, Uri.parse(list.get(position).getPath()));
                            Toast.makeText(context, "Successfully Notification tune set", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(context, "Could not set the notification tune", Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    case R.id.popup_song_assign_to_contact:
                        // Passes the entry's stored path under the Constants.FILE_NAME key to
                        // ChooseContactActivity.
                        Intent intent = new Intent(context, ChooseContactActivity.class).putExtra(Constants.FILE_NAME, list.get(position).getPath());
                        context.startActivity(intent);
                    // The contact case has no break, so it falls into this empty default and then
                    // returns false below.
                    default:
                }
                return false;
            }
        });
        // Inflating after the listener is set still works, because the listener is only consulted
        // when an item is tapped.
        popup.inflate(R.menu.popup_song);
        popup.show();
    }

    /**
     * Starts RingdroidEditActivity with the stored path of the entry at index under the
     * "FILE_PATH" key. The index must be valid in the list when this runs.
     */
    private void startEditor(int index) {
        Intent intent = new Intent(context, RingdroidEditActivity.class);
        intent.putExtra("FILE_PATH", list.get(index).getPath());
        context.startActivity(intent);
    }

}
