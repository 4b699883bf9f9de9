package com.lordenor.myphotomydialer.WhatsApp.Download;

import androidx.appcompat.app.AppCompatActivity;
import com.lordenor.myphotomydialer.Model.MycreationModel;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MycreationVideoAdapter extends RecyclerView.Adapter<MycreationVideoAdapter.ViewHolder> {

    public MycreationVideoAdapter(ArrayList<MycreationModel> list, AppCompatActivity activity) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
