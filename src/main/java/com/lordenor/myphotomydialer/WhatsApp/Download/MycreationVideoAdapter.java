package com.lordenor.myphotomydialer.WhatsApp.Download;

import androidx.appcompat.app.AppCompatActivity;

import com.lordenor.myphotomydialer.Model.MycreationModel;
import com.lordenor.myphotomydialer.R;

import java.util.ArrayList;

/**
 * Grid of saved status videos: each cell shows a frame of the video; a tap opens it for playing.
 */
public class MycreationVideoAdapter extends MycreationImageAdapter {

    public MycreationVideoAdapter(ArrayList<MycreationModel> list, AppCompatActivity activity) {
        super(list, activity, R.layout.whats_video_item, "video/*");
    }
}
