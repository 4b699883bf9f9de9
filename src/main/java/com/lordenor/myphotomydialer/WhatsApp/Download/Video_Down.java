/*
 * Shows every entry of the WhatsAppStatus/Videos folder under external storage in a two-column
 * vertical grid through MycreationVideoAdapter. onCreateView scans the folder once into filelist,
 * reverses it and attaches the adapter, while onResume rebuilds the adapter and layout manager
 * from that list without scanning again. Scanning also writes the shared static fields
 * Comon.parentdir and Comon.path. The host must be an AppCompatActivity, since the context is cast
 * to one.
 */
package com.lordenor.myphotomydialer.WhatsApp.Download;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.Comon;
import com.lordenor.myphotomydialer.Model.MycreationModel;
import com.lordenor.myphotomydialer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Video_Down extends Fragment {
    ArrayList<MycreationModel> filelist = new ArrayList<>();
    private static final String TAG = "Video_Down";

    ImageView back;
    private File file;
    private File[] files;

    RecyclerView mycreationrecycle;
    MycreationVideoAdapter mycreationAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_video__down, container, false);

        mycreationrecycle = view.findViewById(R.id.mycreationrecycle);

        Comon.parentdir = Environment.getExternalStorageDirectory().getPath() + Comon.subdir;
        // String.valueOf on the File yields its path, which forms the folder path when joined with
        // the relative part below.
        String path = String.valueOf(Environment.getExternalStorageDirectory());
        file = new File(path + "/WhatsAppStatus/Videos/");
        // Cleared first so that creating the view again for the same fragment does not append a
        // second copy of every entry.
        filelist.clear();
        // A missing or unreadable folder makes listFiles return null, and the check below then
        // leaves the grid empty.
        files = file.listFiles();

        if (files != null) {
            Log.d(TAG, "onCreateView: " + files.length);
            for (File mfile : files) {
                MycreationModel model = new MycreationModel();
                model.setName(mfile.getName());
                model.setPath(mfile.getAbsolutePath());
                // Each pass overwrites Comon.path, so it ends as the last file listed, which
                // becomes the first grid item once reversed; with no files the earlier value
                // stays.
                Comon.path = mfile.getAbsolutePath();
                filelist.add(model);
            }
        }

        Collections.reverse(filelist);

        mycreationAdapter = new MycreationVideoAdapter(filelist, ((AppCompatActivity) getContext()));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mycreationrecycle.setLayoutManager(layoutManager);
        mycreationrecycle.setAdapter(mycreationAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // No rescan happens here, so videos saved after onCreateView show only when the view is
        // created again.
        mycreationAdapter = new MycreationVideoAdapter(filelist, ((AppCompatActivity) getContext()));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mycreationrecycle.setLayoutManager(layoutManager);
        mycreationrecycle.setAdapter(mycreationAdapter);
    }
}
