package com.lordenor.myphotomydialer.Mp3CutterRing;

import android.app.Activity;

import com.taishi.library.Indicator;

import java.util.List;

public class RingdroidSelectActivity extends Activity implements RingtoneAdapter.recyclerclick {
    public static int selected_pos = -1;

    @Override
    public void onItemClick(int position, List<String> ringlist, int flag, Indicator mindi, String id, String duration) {
    }
}
