/*
 * Binds each AppData in appList to a row from appdata_list_row_exit with the app name and its logo
 * loaded by Glide. A tap on the row sends an ACTION_VIEW intent for the store details page of that
 * package. The list is referenced, not copied, so its owner's changes appear once the adapter is
 * notified.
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

public class AppDataAdapterExit extends RecyclerView.Adapter<AppDataAdapterExit.MyViewHolder> {

    private ArrayList<AppData> appList;
    Context ctx;

    /**
     * ctx is used both for image loading and to start the intent, which has no
     * FLAG_ACTIVITY_NEW_TASK, so pass an Activity.
     */
    public AppDataAdapterExit(Context ctx, ArrayList<AppData> appList) {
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
        // Only this layout name differs from the other two adapters, and it must provide img_logo,
        // txt_app_name and main_click.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.appdata_list_row_exit, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AppData appData = appList.get(position);

        holder.txt_app_name.setText(appData.getAppName());
        // Marks the name selected so a marquee ellipsize in the layout can scroll it.
        holder.txt_app_name.setSelected(true);

        Glide.with(ctx).load(appData.getLogo()).into(holder.img_logo);

        holder.main_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Builds the store URL by appending PackageName, as in id=com.example.app; a
                // device with no handler makes startActivity throw.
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
