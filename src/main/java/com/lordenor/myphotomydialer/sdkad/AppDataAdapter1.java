/*
 * Binds each AppData in appList to a row inflated from appdata_list_row1, showing the app name and
 * logo. Tapping a row fires an ACTION_VIEW intent for the store details page of that entry's
 * package. appList is held by reference, not copied, so edits to the caller's list show up after a
 * notify call.
 */
package com.lordenor.myphotomydialer.sdkad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordenor.myphotomydialer.R;

import java.util.ArrayList;

/**
 * @description: Adapter for my apps
 */

public class AppDataAdapter1 extends RecyclerView.Adapter<AppDataAdapter1.MyViewHolder> {

    private ArrayList<AppData> appList;
    Context ctx;

    /**
     * ctx serves Glide and startActivity; since no FLAG_ACTIVITY_NEW_TASK is added, it should be
     * an Activity.
     */
    public AppDataAdapter1(Context ctx, ArrayList<AppData> appList) {
        this.ctx = ctx;
        this.appList = appList;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_app_name;
        public ImageView img_logo;
        public LinearLayout main_click;

        public MyViewHolder(View view) {
            super(view);
            img_logo = view.findViewById(R.id.img_logo);
            txt_app_name = view.findViewById(R.id.txt_app_name);
            main_click = view.findViewById(R.id.main_click);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is the only difference from AppDataAdapter, so both need the same three
        // view ids.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.appdata_list_row1, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AppData appData = appList.get(position);

        holder.txt_app_name.setText(appData.getAppName());
        // Selecting the name lets marquee scrolling in the layout run for long titles.
        holder.txt_app_name.setSelected(true);

        // The image comes from the Logo value, so a null Logo shows no picture.
        Glide.with(ctx).load(appData.getLogo()).into(holder.img_logo);

        holder.main_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The package name is appended as the id value, so com.example.app yields
                // id=com.example.app; if nothing handles the intent, ActivityNotFoundException
                // escapes.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appData.PackageName));
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }
}
