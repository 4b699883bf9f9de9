package com.lordenor.myphotomydialer.Mp3CutterRing;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.Model.MycreationModel;
import com.lordenor.myphotomydialer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the files of <external storage>/media/audio/ringtones/, the folder MycreationAdapter
 * deletes from and shares from, and where the cut editor saves.
 */
public class MyCreationActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        recyclerView = findViewById(R.id.rv_mycreation);
        emptyText = findViewById(R.id.txt_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a cut saved by the editor shows up.
        ArrayList<MycreationModel> list = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones").listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    MycreationModel model = new MycreationModel();
                    model.setName(file.getName());
                    model.setPath(file.getAbsolutePath());
                    list.add(model);
                }
            }
        }
        final MycreationAdapter adapter = new MycreationAdapter(list, this);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The adapter's delete removes rows; say so when the last one is gone.
                emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        recyclerView.setAdapter(adapter);
        emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
