/*
 * Shows theme previews from an array of image resource ids and lets the user pick one. The chosen
 * theme number is stored in PhotoEffect_ThemeSetting, and each bind compares it with the row
 * position to show or hide the check icon. A tap saves the position as the theme number, then
 * redraws all rows so the check moves, then calls the PhotoEffect_ThemeItemClick callback.
 */
package com.lordenor.myphotomydialer.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lordenor.myphotomydialer.Interfaceclick.PhotoEffect_ThemeItemClick;
import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_Glob;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_ThemeSetting;

public class PhotoEffect_MyThemesAdapter extends RecyclerView.Adapter<PhotoEffect_MyThemesAdapter.MyViewHolder> {

    public Activity mContext;
    /**
     * Image resource ids; an entry's index is the theme number saved when that entry is tapped.
     */
    int[] imges;
    PhotoEffect_ThemeItemClick photoEffectThemeItemClick;
    PhotoEffect_ThemeSetting photoEffectThemeSetting;
    /**
     * Saved theme number, rewritten on every bind and used only within that bind.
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


    public PhotoEffect_MyThemesAdapter(Activity mContext, int[] imges, PhotoEffect_ThemeItemClick photoEffectThemeItemClick) {
        this.mContext = mContext;
        this.imges = imges;
        this.photoEffectThemeItemClick = photoEffectThemeItemClick;
        photoEffectThemeSetting = PhotoEffect_ThemeSetting.getInstance(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photoeffect_mybthemes_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The check shows only on the row equal to the saved theme number. Every other row hides
        // it, which also clears a recycled holder.
        posi = photoEffectThemeSetting.getThemeNo();
        if (posi == position) {
            holder.check_img.setVisibility(View.VISIBLE);
        } else if (posi == 0) {
            holder.check_img.setVisibility(View.GONE);
        } else {
            holder.check_img.setVisibility(View.GONE);
        }
        // The int is passed to Glide as a resource id.
        Glide.with(mContext).load(imges[position]).into(holder.photo_img);

        holder.photo_img.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // This is the same static backgroundcount the background adapter uses, so taps in
                // either screen advance one shared count that goes back to 0 at 3. Both branches
                // run the same three steps.
                PhotoEffect_Glob.backgroundcount++;
                if (PhotoEffect_Glob.backgroundcount==3){
                    PhotoEffect_Glob.backgroundcount=0;
                    // The theme is saved before notifyDataSetChanged because the rebinds read
                    // getThemeNo. Tapping position 2, for example, makes row 2 show the check and
                    // every other row hide it.
                    photoEffectThemeSetting.setThemeNo(position);
                    notifyDataSetChanged();
                    photoEffectThemeItemClick.onThemeItemClick();
                }else{
                    photoEffectThemeSetting.setThemeNo(position);
                    notifyDataSetChanged();
                    photoEffectThemeItemClick.onThemeItemClick();

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imges.length;
    }

}
