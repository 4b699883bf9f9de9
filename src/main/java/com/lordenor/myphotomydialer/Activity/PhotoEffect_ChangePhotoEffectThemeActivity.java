/*
 * Shows PhotoEffect_AppConst.dialpad_theme in a two-column grid and acts as the adapter's click
 * callback. That callback only closes the screen.
 */
package com.lordenor.myphotomydialer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.Adapter.PhotoEffect_MyThemesAdapter;
import com.lordenor.myphotomydialer.Interfaceclick.PhotoEffect_ThemeItemClick;
import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_AppConst;

/**
 * Grid of the keypad themes. The adapter stores the tapped theme; this screen then returns to the
 * settings, which repaint the keys in onResume.
 */
public class PhotoEffect_ChangePhotoEffectThemeActivity extends AppCompatActivity implements PhotoEffect_ThemeItemClick {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoeffect_activity_change_theme);
        ((TextView) findViewById(R.id.tvtitle)).setText("Keypad Theme");
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Passing this activity as the callback is what lets the adapter end the screen once a
        // theme is picked.
        recyclerView.setAdapter(new PhotoEffect_MyThemesAdapter(this, PhotoEffect_AppConst.dialpad_theme, this));
    }

    /**
     * No position comes back with the click, so nothing is saved here; the screen only has to
     * return.
     */
    @Override
    public void onThemeItemClick() {
        finish();
    }
}
