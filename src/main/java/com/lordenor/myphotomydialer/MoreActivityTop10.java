/*
 * Builds the same promoted-app grid as MoreActivity, from CrossData, HotData and shuffled
 * AllAppData copied into the shared templist, but a back press finishes the activity directly.
 */
package com.lordenor.myphotomydialer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.AdsFlowWise.AllIntertitial;
import com.lordenor.myphotomydialer.sdkad.AllCommonKeyPlace;
import com.lordenor.myphotomydialer.sdkad.AppDataAdapter;

import java.util.Collections;

public class MoreActivityTop10 extends Activity {

    private RecyclerView recycler_view;
    private TextView txt_no_internet;
    private TextView txt_skip;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more);
        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);


        // Clearing before appending keeps repeated openings from duplicating entries; 1 cross, 2
        // hot and 3 app entries give a 6-item grid in that order.
        AllCommonKeyPlace.templist.clear();
        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.CrossData);
        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.HotData);
        // Shuffles the shared AllAppData list in place, so the new order persists for MoreActivity
        // and any other reader.
        Collections.shuffle(AllCommonKeyPlace.AllAppData);
        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.AllAppData);
        this.recycler_view = findViewById(R.id.recycler_view);
        this.txt_no_internet = findViewById(R.id.txt_no_internet);
        if (AllCommonKeyPlace.templist != null) {
            this.recycler_view.setItemAnimator(new DefaultItemAnimator());
            // The grid has 3 columns, vertical orientation and no reversed layout.
            this.recycler_view.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            this.recycler_view.setAdapter(new AppDataAdapter(this, AllCommonKeyPlace.templist));
            this.txt_no_internet.setVisibility(View.GONE);
            // Returning here leaves the no-internet text hidden once the grid is set up.
            return;
        }
        this.txt_no_internet.setVisibility(View.VISIBLE);
    }

    public void onBackPressed() {
        // Calls finish instead of super.onBackPressed; the result is the same for this activity,
        // which then closes.
        finish();
    }
}
