package com.lordenor.myphotomydialer.Mp3CutterRing;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lordenor.myphotomydialer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Cut editor for the file named by the "FILE_PATH" extra: two sliders pick a start and an end
 * within the duration read with MediaMetadataRetriever, and Save writes that part as a new file
 * in <external storage>/media/audio/ringtones/, where My Creation lists it.
 *
 * The cut is done on the MP3 stream itself, without decoding: the file's MPEG audio (Layer III)
 * frames are walked from header to header, the start and end are mapped to frame indexes in
 * proportion to the duration, and the bytes of the frames in between are copied out. A stream cut
 * at frame headers stays playable. A leading ID3v2 tag, a trailing ID3v1 tag and a leading
 * Xing/Info frame (whose frame count would describe the whole file) are left out.
 */
public class RingdroidEditActivity extends AppCompatActivity {
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    private File source;
    private int durationMs;
    private SeekBar sbStart, sbEnd;
    private TextView txtStart, txtEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringdroid_edit);
        String path = getIntent().getStringExtra("FILE_PATH");
        source = new File(path == null ? "" : path);
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(source.getAbsolutePath());
            durationMs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (Exception e) {
            Toast.makeText(this, "This file cannot be read", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        ((TextView) findViewById(R.id.txt_edit_name)).setText(source.getName());
        ((TextView) findViewById(R.id.txt_edit_length)).setText("Length " + time(durationMs));
        txtStart = findViewById(R.id.txt_start);
        txtEnd = findViewById(R.id.txt_end);
        sbStart = findViewById(R.id.sb_start);
        sbEnd = findViewById(R.id.sb_end);
        SeekBar.OnSeekBarChangeListener showTimes = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtStart.setText("Start " + time(sbStart.getProgress()));
                txtEnd.setText("End " + time(sbEnd.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        sbStart.setMax(durationMs);
        sbEnd.setMax(durationMs);
        sbStart.setOnSeekBarChangeListener(showTimes);
        sbEnd.setOnSeekBarChangeListener(showTimes);
        sbStart.setProgress(0);
        sbEnd.setProgress(durationMs);
        showTimes.onProgressChanged(sbEnd, durationMs, false);

        findViewById(R.id.btn_save_cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        int start = sbStart.getProgress();
        int end = sbEnd.getProgress();
        if (end <= start) {
            Toast.makeText(this, "The end must come after the start", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            byte[] data = Files.readAllBytes(source.toPath());
            List<Integer> frames = frameOffsets(data);
            int count = frames.size() - 1;
            if (count < 1) {
                Toast.makeText(this, "Only MP3 files can be cut", Toast.LENGTH_SHORT).show();
                return;
            }
            int from = Math.min(count - 1, Math.round((float) count * start / durationMs));
            int to = Math.max(from + 1, Math.min(count, Math.round((float) count * end / durationMs)));

            File folder = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones");
            folder.mkdirs();
            String base = source.getName().replaceFirst("\\.[^.]*$", "");
            File out = new File(folder, base + "_cut.mp3");
            for (int n = 2; out.exists(); n++) {
                out = new File(folder, base + "_cut" + n + ".mp3");
            }
            OutputStream stream = new FileOutputStream(out);
            stream.write(data, frames.get(from), frames.get(to) - frames.get(from));
            stream.close();
            Toast.makeText(this, "Saved " + out.getName(), Toast.LENGTH_SHORT).show();
            finish();
        } catch (IOException e) {
            Toast.makeText(this, "The cut could not be saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Start offsets of the audio frames, followed by the end offset of the last one; an empty list
     * when no MP3 frame is found.
     */
    private static List<Integer> frameOffsets(byte[] b) {
        int pos = 0;
        if (b.length >= 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
            pos = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f))
                    + ((b[5] & 0x10) != 0 ? 10 : 0);
        }
        List<Integer> frames = new ArrayList<>();
        while (pos + 4 <= b.length) {
            int length = frameLength(b, pos);
            if (length <= 0 || pos + length > b.length) {
                if (frames.isEmpty()) {
                    pos++; // junk before the first frame
                    continue;
                }
                break; // an ID3v1 tag or the end of the stream
            }
            frames.add(pos);
            pos += length;
        }
        if (frames.isEmpty()) {
            return frames;
        }
        if (frames.size() > 1) {
            String head = new String(b, frames.get(0), Math.min(64, frames.get(1) - frames.get(0)), StandardCharsets.ISO_8859_1);
            if (head.contains("Xing") || head.contains("Info")) {
                frames.remove(0);
            }
        }
        frames.add(pos);
        return frames;
    }

    /** Length in bytes of the MPEG Layer III frame whose header is at i, or -1 if none is there. */
    private static int frameLength(byte[] b, int i) {
        if ((b[i] & 0xff) != 0xff || (b[i + 1] & 0xe0) != 0xe0) {
            return -1;
        }
        int version = (b[i + 1] >> 3) & 3; // 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5
        int layer = (b[i + 1] >> 1) & 3; // 1 Layer III
        int bitrateIndex = (b[i + 2] >> 4) & 15;
        int rateIndex = (b[i + 2] >> 2) & 3;
        if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return -1;
        }
        int sampleRate = new int[]{44100, 48000, 32000}[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        int bitrate = (version == 3 ? MPEG1_KBPS : MPEG2_KBPS)[bitrateIndex] * 1000;
        int padding = (b[i + 2] >> 1) & 1;
        return (version == 3 ? 144 : 72) * bitrate / sampleRate + padding;
    }

    private static String time(int ms) {
        return String.format(Locale.US, "%d:%04.1f", ms / 60000, (ms % 60000) / 1000f);
    }
}
