/*
 * Binds each AppData in appList to an appdata_list_row item showing its name and logo. Tapping the
 * row opens the store details page for the entry's package through an ACTION_VIEW intent. The list
 * is kept by reference, so later changes made to it appear after the usual notify calls.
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

public class AppDataAdapter extends RecyclerView.Adapter<AppDataAdapter.MyViewHolder> {
    private ArrayList<AppData> appList;
    Context ctx;

    /**
     * ctx loads images and starts the store intent; since the intent carries no
     * FLAG_ACTIVITY_NEW_TASK, it should be an Activity.
     */
    public AppDataAdapter(Context ctx, ArrayList<AppData> appList) {
        this.ctx = ctx;
        this.appList = appList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_app_name;
        public ImageView img_logo;
        public LinearLayout main_click;

        public MyViewHolder(View view) {
            super(view);
            // Looked up once per holder and reused when the holder is recycled.
            img_logo = view.findViewById(R.id.img_logo);
            txt_app_name = view.findViewById(R.id.txt_app_name);
            main_click = view.findViewById(R.id.main_click);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.appdata_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AppData appData = appList.get(position);

        holder.txt_app_name.setText(appData.getAppName());
        // Selection lets a marquee ellipsize set in the row layout scroll a long name; without it
        // such a name stays still.
        holder.txt_app_name.setSelected(true);

        // Glide loads the Logo string; a null value leaves the image on Glide's fallback.
        Glide.with(ctx).load(appData.getLogo()).into(holder.img_logo);
        holder.main_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The package name becomes the id query value, for example com.example.app gives
                // id=com.example.app; with no app able to handle the URL, startActivity throws
                // ActivityNotFoundException, which is not caught.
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
