/*
 * Shows every entry of the Status Saver folder at the root of external storage in a two-column
 * vertical grid through MycreationImageAdapter. onCreateView scans the folder once into filelist,
 * reverses it and attaches the adapter. onResume rebuilds the adapter and layout manager from that
 * same list without scanning again. Scanning also writes the shared static fields Comon.parentdir
 * and Comon.path, and the host must be an AppCompatActivity because the context is cast to one.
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

public class Image_Down extends Fragment {
    ArrayList<MycreationModel> filelist = new ArrayList<>();
    MycreationImageAdapter mycreationAdapter;
    private static final String TAG = "Image_Down";

    ImageView back;
    private File file;
    private File[] files;

    RecyclerView mycreationrecycle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_image__down, container, false);

        mycreationrecycle=view.findViewById(R.id.mycreationrecycle);

        Comon.parentdir = Environment.getExternalStorageDirectory().getPath() + Comon.subdir;
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        file = new File(path + "/Status Saver/");
        // Cleared before each scan so a view created again for the same fragment instance does not
        // repeat entries.
        filelist.clear();
        // listFiles returns null when the folder is missing or unreadable; the check below then
        // leaves the list empty and the grid blank.
        files = file.listFiles();

        if (files != null) {
            Log.d(TAG, "onCreateView: " + files.length);
            for (File mfile : files) {
                MycreationModel model = new MycreationModel();
                model.setName(mfile.getName());
                model.setPath(mfile.getAbsolutePath());
                // Overwritten on each pass, so afterwards Comon.path holds the last file listFiles
                // returned, which is the first grid item after the reverse; with no files it keeps
                // its earlier value.
                Comon.path = mfile.getAbsolutePath();
                filelist.add(model);
            }
        }

        Collections.reverse(filelist);

        mycreationAdapter = new MycreationImageAdapter(filelist, ((AppCompatActivity) getContext()));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mycreationrecycle.setLayoutManager(layoutManager);
        mycreationrecycle.setAdapter(mycreationAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the list filled in onCreateView, so files added to the folder since then do not
        // appear until the view is created again.
        mycreationAdapter = new MycreationImageAdapter(filelist, ((AppCompatActivity) getContext()));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mycreationrecycle.setLayoutManager(layoutManager);
        mycreationrecycle.setAdapter(mycreationAdapter);
    }
}
