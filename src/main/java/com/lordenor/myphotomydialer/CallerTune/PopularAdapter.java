/*
 * Binds a list of JSON strings, one per tune, to rows that show a name and a play or stop control,
 * and streams the url of the tapped tune. field parses a row's JSON on every call, so names and
 * urls are read again at each bind. play is the only method that changes playback: it always tears
 * down the current player first and may then start a new one. It records the started row in
 * playing so that binds can mark it. Because mp is static, it is shared by every instance and
 * outlives the adapter.
 */
package com.lordenor.myphotomydialer.CallerTune;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Rows of one caller-tune category. Each element is one tune as the server's JSON text, with its
 * "name" and audio "url". The play control streams the url in the one shared player mp, which
 * RingtoneModuleActivity stops on tab changes and back; a second tap on the playing row stops it.
 */
public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.ViewHolder> {
    public static MediaPlayer mp;
    Activity activity;
    ArrayList<String> list;
    /** Row whose tune this adapter started, -1 for none. */
    int playing = -1;

    public PopularAdapter(Activity activity, ArrayList<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.callertune_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.txtname.setText(field(position, "name"));
        // Only the row that matches playing shows stop and the pause icon. Every other row is
        // reset here because row views are recycled.
        boolean on = position == playing;
        holder.txtplay.setText(on ? R.string.callertune_stop : R.string.callertune_play);
        holder.imgplay.setImageResource(on ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // The content description copies the label just set, so a screen reader announces play or
        // stop in step with the icon.
        holder.imgplay.setContentDescription(holder.txtplay.getText());
        holder.llplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time. It can be
                // NO_POSITION, and play ignores that value for starting.
                play(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private String field(int position, String key) {
        try {
            // A row that is not valid JSON yields an empty string. Its name then shows blank, and
            // its empty url makes setDataSource fail inside play's catch.
            return new JSONObject(list.get(position)).optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Stops and releases the tune playing now; starts this row's tune unless it was the one playing. */
    private void play(int position) {
        // Worked case with playing at 2: a tap on row 2 releases the player, finds position ==
        // was, and leaves nothing playing. A tap on row 5 instead stops row 2's tune and starts
        // row 5's.
        int was = playing;
        if (mp != null) {
            try {
                // stop throws IllegalStateException on a player that has not finished preparing,
                // for example after a second tap during buffering. The exception is only logged so
                // that release still runs.
                mp.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mp.release();
            mp = null;
        }
        // The mark is cleared before the start attempt, so a failed setup leaves no row marked as
        // playing.
        playing = -1;
        if (position != was && position != RecyclerView.NO_POSITION) {
            try {
                mp = new MediaPlayer();
                mp.setDataSource(field(position, "url"));
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                    }
                });
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Only the current player may clear the mark, so a completion from a
                        // player that has since been replaced changes nothing.
                        if (player == mp) {
                            playing = -1;
                            notifyDataSetChanged();
                        }
                    }
                });
                // prepareAsync returns at once and onPrepared starts playback later, which keeps
                // the stream's loading off the main thread.
                mp.prepareAsync();
                // The row is marked right after the call and before sound starts, so it shows stop
                // while the stream buffers.
                playing = position;
            } catch (Exception e) {
                // A setup failure is only logged. playing stays -1, so the row shows play again
                // after the notify below.
                e.printStackTrace();
            }
        }
        // Every row is rebound, so both the old row and the new row update their labels.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtname, txtplay;
        ImageView imgplay;
        LinearLayout llplay;

        ViewHolder(View itemView) {
            super(itemView);
            txtname = itemView.findViewById(R.id.txt_tunename);
            txtplay = itemView.findViewById(R.id.txt_tuneplay);
            imgplay = itemView.findViewById(R.id.img_tuneplay);
            llplay = itemView.findViewById(R.id.ll_tuneplay);
        }
    }
}
