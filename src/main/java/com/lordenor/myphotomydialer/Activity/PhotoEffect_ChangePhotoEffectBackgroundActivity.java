/*
 * Shows the images from PhotoEffect_AppConst.getImgesList() in a three-column grid, and the
 * activity itself is the click callback the adapter calls with a position. On a tap, the full
 * image at that position is decoded from resources, resized, and encoded to Base64. That text is
 * saved through PhotoEffect_ThemeSetting together with the position, and then the screen closes.
 */
package com.lordenor.myphotomydialer.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.Adapter.PhotoEffect_MyBackgroundAdapter;
import com.lordenor.myphotomydialer.Interfaceclick.PhotoEffect_BackgroundItemClick;
import com.lordenor.myphotomydialer.Model.PhotoEffect_BackgroundItem;
import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_AppConst;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_ThemeSetting;

import java.util.ArrayList;

/**
 * Grid of the dialpad backgrounds. A tap stores the chosen photo and its position, then returns to
 * the settings.
 */
public class PhotoEffect_ChangePhotoEffectBackgroundActivity extends AppCompatActivity implements PhotoEffect_BackgroundItemClick {
    /**
     * This is the same list given to the adapter, so a position reported by the adapter indexes it
     * directly.
     */
    ArrayList<PhotoEffect_BackgroundItem> imges;
    PhotoEffect_MyBackgroundAdapter adapter;
    PhotoEffect_ThemeSetting photoEffectThemeSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoeffect_activity_change_background);
        photoEffectThemeSetting = PhotoEffect_ThemeSetting.getInstance(this);
        ((TextView) findViewById(R.id.tvtitle)).setText("Change Background");
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imges = PhotoEffect_AppConst.getImgesList();
        adapter = new PhotoEffect_MyBackgroundAdapter(this, imges, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackgroundItemClick(int position) {
        // getImage is the full-size resource, not the thumbnail the grid cell shows.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imges.get(position).getImage());
        Bitmap resized = PhotoEffect_AppConst.getResizeBitmap(bitmap, this, true);
        // The theme settings take the photo as encoded text, not as a bitmap.
        photoEffectThemeSetting.setDialpadPhoto(PhotoEffect_AppConst.encodeTobase64(resized));
        // The position is stored as a string, so any reader has to parse it back to a number.
        photoEffectThemeSetting.setbgpos(String.valueOf(position));
        adapter.notifyDataSetChanged();
        finish();
    }
}
