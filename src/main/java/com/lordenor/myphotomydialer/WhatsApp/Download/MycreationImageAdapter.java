/*
 * Binds a list of saved files to grid cells: each cell gets the name and a Glide-loaded thumbnail
 * of its path. A tap shares the file through FileProvider with an ACTION_VIEW intent of this
 * adapter's MIME type. The layout and type are fixed per instance, so the package-private
 * constructor lets the video adapter reuse all of the binding code.
 */
package com.lordenor.myphotomydialer.WhatsApp.Download;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordenor.myphotomydialer.Model.MycreationModel;
import com.lordenor.myphotomydialer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of saved status images: each cell shows the image from its path; a tap opens it for viewing.
 * The video grid is the same with its own cell and type.
 */
public class MycreationImageAdapter extends RecyclerView.Adapter<MycreationImageAdapter.ViewHolder> {
    ArrayList<MycreationModel> list;
    AppCompatActivity context;
    /**
     * Cell layout resource, inflated for every row.
     */
    int layout;
    String type;

    public MycreationImageAdapter(ArrayList<MycreationModel> list, AppCompatActivity activity) {
        this(list, activity, R.layout.whats_image_item, "image/*");
    }

    MycreationImageAdapter(ArrayList<MycreationModel> list, AppCompatActivity activity, int layout, String type) {
        this.list = list;
        this.context = activity;
        this.layout = layout;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MycreationModel model = list.get(position);
        holder.txt_name.setText(model.getName());
        Glide.with(context).load(model.getPath()).into(holder.img_thumb);
        // A new listener is set on every bind, because holders are recycled across positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The provider's external-path "." covers both status folders.
                Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileprovider", new File(model.getPath()));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, type);
                // Lets the receiving app read the content URI without storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Throws ActivityNotFoundException when no installed app handles this type.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_thumb;
        TextView txt_name;

        ViewHolder(View itemView) {
            super(itemView);
            img_thumb = itemView.findViewById(R.id.img_thumb);
            txt_name = itemView.findViewById(R.id.txt_name);
        }
    }
}
