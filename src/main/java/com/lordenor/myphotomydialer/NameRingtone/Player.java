/*
 * Plays one audio file by path: onCreate prepares it synchronously and starts it at once. The
 * button toggles playback by checking isPlaying, and completion resets the button's label. The
 * player is released in onDestroy. The path and the formatted duration stay in fields that Player2
 * reads after super.onCreate returns.
 */
package com.lordenor.myphotomydialer.NameRingtone;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lordenor.myphotomydialer.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Plays the file named by the "audiourl" extra: it starts at once and the button pauses and
 * resumes it.
 */
public class Player extends AppCompatActivity {
    MediaPlayer mediaPlayer;
    /**
     * duration keeps "00:00" when preparing fails.
     */
    String path, duration = "00:00";
    TextView play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_player);
        // The extra is required: a null path makes new File(path) throw below.
        path = getIntent().getStringExtra("audiourl");

        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.nr_player);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.songname)).setText(new File(path).getName());
        play = findViewById(R.id.play);

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            // Example: 125400 ms gives 125 s, shown as "02:05"; the fraction of a second is
            // dropped. Locale.US keeps the digits ASCII.
            int seconds = mediaPlayer.getDuration() / 1000;
            duration = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
            mediaPlayer.start();
            play.setText(R.string.nr_pause);
        } catch (IOException e) {
            // On failure, playback is not started, the label is left as it is and the default
            // duration is shown.
            Log.e("Player", "Cannot play " + path, e);
        }
        ((TextView) findViewById(R.id.duration)).setText(duration);

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the label changes; the next start plays the file again from the beginning.
                play.setText(R.string.nr_play);
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    play.setText(R.string.nr_play);
                } else {
                    mediaPlayer.start();
                    play.setText(R.string.nr_pause);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the native player, which this activity owns for its whole life.
        mediaPlayer.release();
        super.onDestroy();
    }
}
