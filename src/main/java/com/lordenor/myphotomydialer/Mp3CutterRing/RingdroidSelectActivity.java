/*
 * Lists the bundled ringtone assets and plays one at a time with a MediaPlayer. The adapter
 * reports each tap to onItemClick. stopPlaying releases any current player and clears
 * selected_pos. Each path that changes playback then calls notifyDataSetChanged, so rows redraw
 * their indicator from selected_pos. Playback ends on a second tap, on completion or in onPause.
 */
package com.lordenor.myphotomydialer.Mp3CutterRing;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.R;
import com.taishi.library.Indicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the ringtones bundled under assets/ringtone. A tap plays that row's tone (a second tap on
 * the playing row stops it); only the playing row shows its indicator.
 */
public class RingdroidSelectActivity extends Activity implements RingtoneAdapter.recyclerclick {
    /** Row whose tone is playing, or -1. */
    public static int selected_pos = -1;
    private RingtoneAdapter adapter;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringdroid_select);
        // The field is static and outlives any one instance, so each new screen starts with no row
        // marked as playing.
        selected_pos = -1;

        List<String> ringlist = new ArrayList<>();
        try {
            // If listing the folder fails, the list stays empty and the screen shows no rows.
            ringlist.addAll(Arrays.asList(getAssets().list("ringtone")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = findViewById(R.id.rv_ringtones);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RingtoneAdapter(this, ringlist);
        adapter.setonItemclicklistener(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RingdroidSelectActivity.this, MyCreationActivity.class));
            }
        });
    }

    @Override
    public void onItemClick(int position, List<String> ringlist, int flag, Indicator mindi, String id, String duration) throws IOException {
        // Read before stopPlaying, which resets selected_pos to -1; read after it, every tap would
        // look like a tap on a new row.
        boolean tappedPlayingRow = selected_pos == position;
        stopPlaying();
        if (!tappedPlayingRow) {
            // The asset name comes from the row index, not from the listed name: row 0 opens
            // rintone_1.mp3 and row 4 opens rintone_5.mp3. A missing asset throws IOException out
            // to the caller.
            AssetFileDescriptor afd = getAssets().openFd("ringtone/rintone_" + (position + 1) + ".mp3");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The player keeps its own reference to the data once setDataSource returns, so the
            // descriptor can be closed here.
            afd.close();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                    // Redraw so the finished row loses its indicator.
                    adapter.notifyDataSetChanged();
                }
            });
            // prepare blocks until the player is ready and throws IOException on failure, so
            // selected_pos is set only for a tone that actually started.
            mediaPlayer.prepare();
            mediaPlayer.start();
            selected_pos = position;
        }
        adapter.notifyDataSetChanged();
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        selected_pos = -1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here keeps the tone from playing on after the screen leaves the foreground.
        stopPlaying();
        adapter.notifyDataSetChanged();
    }
}
