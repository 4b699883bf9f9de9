/*
 * Shows the promoted apps in a grid built from three shared static lists: CrossData first, then
 * HotData, then AllAppData in a freshly shuffled order. The combined list is rebuilt into the
 * shared templist on each creation, and the adapter is given that shared list itself.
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

public class MoreActivity extends Activity {
    private RecyclerView recycler_view;
    private TextView txt_no_internet;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_more);

        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);


        // templist is cleared first so reopening the screen does not stack duplicates; with 2
        // cross, 1 hot and 4 app entries it holds 7 items, cross entries first.
        AllCommonKeyPlace.templist.clear();
        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.CrossData);
        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.HotData);
        // The shuffle reorders the shared AllAppData list in place, so every reader of that list
        // sees the new order, and only the last part of the grid changes between openings.
        Collections.shuffle(AllCommonKeyPlace.AllAppData);
        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.AllAppData);
        this.recycler_view = this.findViewById(R.id.recycler_view);
        this.txt_no_internet = this.findViewById(R.id.txt_no_internet);
        if (AllCommonKeyPlace.templist != null) {
            this.recycler_view.setItemAnimator(new DefaultItemAnimator());
            // The grid has 3 columns, vertical orientation and no reversed layout.
            this.recycler_view.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            AppDataAdapter adapter = new AppDataAdapter(this, AllCommonKeyPlace.templist);
            this.recycler_view.setAdapter(adapter);
            this.txt_no_internet.setVisibility(View.GONE);
        } else {
            this.txt_no_internet.setVisibility(View.VISIBLE);
        }

    }

    public void onBackPressed() {

        super.onBackPressed();
    }
}
