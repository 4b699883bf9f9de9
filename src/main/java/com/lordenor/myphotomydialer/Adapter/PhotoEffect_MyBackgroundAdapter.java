/*
 * Shows background thumbnails in a RecyclerView and marks the saved background with a check icon.
 * The saved index comes as text from PhotoEffect_ThemeSetting and is compared with each row's
 * position on bind. A tap passes the row position to the PhotoEffect_BackgroundItemClick callback.
 * This adapter neither saves the choice nor refreshes itself, so the check moves only when the
 * caller updates the setting and rebinds.
 */
package com.lordenor.myphotomydialer.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordenor.myphotomydialer.Interfaceclick.PhotoEffect_BackgroundItemClick;
import com.lordenor.myphotomydialer.Model.PhotoEffect_BackgroundItem;
import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_Glob;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_ThemeSetting;

import java.util.ArrayList;

public class PhotoEffect_MyBackgroundAdapter extends RecyclerView.Adapter<PhotoEffect_MyBackgroundAdapter.MyViewHolder> {

    public Activity mContext;
    /**
     * The empty list is replaced by the constructor's argument.
     */
    ArrayList<PhotoEffect_BackgroundItem> imges = new ArrayList<>();
    PhotoEffect_BackgroundItemClick photoItemClick;
    PhotoEffect_ThemeSetting photoEffectThemeSetting;
    /**
     * Saved index, rewritten on every bind and used only within that bind.
     */
    int posi;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo_img, check_img;

        public MyViewHolder(View view) {
            super(view);
            photo_img = view.findViewById(R.id.photo_img);
            check_img = view.findViewById(R.id.check_img);
        }
    }


    public PhotoEffect_MyBackgroundAdapter(Activity mContext, ArrayList<PhotoEffect_BackgroundItem> imges, PhotoEffect_BackgroundItemClick photoItemClick) {
        this.mContext = mContext;
        this.imges = imges;
        this.photoItemClick = photoItemClick;
        photoEffectThemeSetting = PhotoEffect_ThemeSetting.getInstance(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photoeffect_mybackground_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getbgpos returns text, so Integer.parseInt turns "3" into 3 and throws
        // NumberFormatException for text that is not a whole number. Only the matching row shows
        // the check. Every other row, including the posi == 0 case, hides it, which also clears
        // the check left on a recycled holder.
        posi = Integer.parseInt(photoEffectThemeSetting.getbgpos());
        if (posi == position) {
            holder.check_img.setVisibility(View.VISIBLE);
        } else if (posi == 0) {
            holder.check_img.setVisibility(View.GONE);
        } else {
            holder.check_img.setVisibility(View.GONE);
        }
        // Glide loads the thumbnail into the view and clears any earlier request on that view, so
        // a recycled holder does not show the previous row's image.
        Glide.with(mContext).load(imges.get(position).getThum()).into(holder.photo_img);

        holder.photo_img.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // backgroundcount is shared with the theme adapter and goes back to 0 at 3. Both
                // branches pass the same position, so the callback fires on every tap.
                PhotoEffect_Glob.backgroundcount++;
                if (PhotoEffect_Glob.backgroundcount==3){
                    PhotoEffect_Glob.backgroundcount=0;
                    photoItemClick.onBackgroundItemClick(position);
                }else{
                    photoItemClick.onBackgroundItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imges.size();
    }

}
