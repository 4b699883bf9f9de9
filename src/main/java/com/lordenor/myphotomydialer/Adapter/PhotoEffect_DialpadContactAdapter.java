/*
 * Dialpad version of the contact list, with the same rows, letter badge and search filter as the
 * contact adapter but two tap targets per row. A tap on the row's root layout reports the name and
 * number to the PhotoEffect_ContactSelectedClick callback. A tap on the info icon opens
 * PhotoEffect_ContactDetailsActivity with the name and number as extras. contactList is what the
 * filter searches, while contactListFiltered feeds getItemCount and onBindViewHolder, and
 * publishResults swaps it for each new result.
 */
package com.lordenor.myphotomydialer.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.Activity.PhotoEffect_ContactDetailsActivity;
import com.lordenor.myphotomydialer.Interfaceclick.PhotoEffect_ContactSelectedClick;
import com.lordenor.myphotomydialer.Model.PhotoEffect_ContactItem;
import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.TextImageView.PhotoEffect_ColorGenerator;
import com.lordenor.myphotomydialer.TextImageView.PhotoEffect_TextDrawable;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_Glob;

import java.util.ArrayList;
import java.util.List;

public class PhotoEffect_DialpadContactAdapter extends RecyclerView.Adapter<PhotoEffect_DialpadContactAdapter.MyViewHolder> implements Filterable {

    /**
     * Full contact set the filter searches; this class only reads it.
     */
    public List<PhotoEffect_ContactItem> contactList;
    /**
     * Visible rows. It starts as the same object as contactList and is replaced after each filter
     * pass.
     */
    public List<PhotoEffect_ContactItem> contactListFiltered;
    public Activity context;
    PhotoEffect_ContactSelectedClick photoEffectContactSelectedClick;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvname, tvnumber;
        ImageView imgText, imginfo;
        LinearLayout lytroot;

        public MyViewHolder(View view) {
            super(view);
            lytroot = view.findViewById(R.id.lytroot);
            tvname = view.findViewById(R.id.tvname);
            tvnumber = view.findViewById(R.id.tvnumber);
            imgText = view.findViewById(R.id.imgText);
            imginfo = view.findViewById(R.id.imginfo);
        }
    }

    public PhotoEffect_DialpadContactAdapter(Activity context, List<PhotoEffect_ContactItem> contactList, PhotoEffect_ContactSelectedClick photoEffectContactSelectedClick) {
        this.context = context;
        this.photoEffectContactSelectedClick = photoEffectContactSelectedClick;
        this.contactList = contactList;
        this.contactListFiltered = contactList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photoeffect_contact_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position indexes the filtered list, not contactList.
        final PhotoEffect_ContactItem photoEffect_ContactItem = contactListFiltered.get(position);
        holder.tvname.setText(photoEffect_ContactItem.getName());
        holder.tvnumber.setText(photoEffect_ContactItem.getNumber());

        // The badge uses the name's first character, so names need at least one character. Its
        // color follows the row position rather than the contact.
        PhotoEffect_TextDrawable drawable = PhotoEffect_TextDrawable.builder()
                .buildRound(String.valueOf(photoEffect_ContactItem.getName().charAt(0))
                        , PhotoEffect_ColorGenerator.MATERIAL.getColor(position));

        holder.imgText.setImageDrawable(drawable);

        // The listener is on lytroot, not itemView, so only taps that land on that layout report
        // the contact. imginfo gets its own listener below.
        holder.lytroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoEffectContactSelectedClick.oncontactselected(photoEffect_ContactItem.getName(),
                        photoEffect_ContactItem.getNumber());
            }
        });

        holder.imginfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialpad_contactcount is a static counter separate from contactcount, and it goes
                // back to 0 on every third tap. Both branches build and start the same Intent, so
                // each tap opens the details screen.
                PhotoEffect_Glob.dialpad_contactcount++;
                if (PhotoEffect_Glob.dialpad_contactcount==3){
                    PhotoEffect_Glob.dialpad_contactcount=0;
                    Intent i_contactdetail = new Intent(context, PhotoEffect_ContactDetailsActivity.class);
                    // The contact travels to the details screen only as these two string extras,
                    // under the keys "name" and "number".
                    i_contactdetail.putExtra("name", photoEffect_ContactItem.getName());
                    i_contactdetail.putExtra("number", photoEffect_ContactItem.getNumber());
                    // startActivity is called on the Activity from the constructor, so the launch
                    // stays in the current task.
                    context.startActivity(i_contactdetail);
                }else{
                    Intent i_contactdetail = new Intent(context, PhotoEffect_ContactDetailsActivity.class);
                    i_contactdetail.putExtra("name", photoEffect_ContactItem.getName());
                    i_contactdetail.putExtra("number", photoEffect_ContactItem.getNumber());
                    context.startActivity(i_contactdetail);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on a worker thread: the field itself is only set in publishResults.
                List<PhotoEffect_ContactItem> listFiltered;
                // An empty query returns contactList itself, which brings back the full list.
                if (charString.isEmpty()) {
                    listFiltered = contactList;
                } else {
                    ArrayList<PhotoEffect_ContactItem> filteredList = new ArrayList<>();
                    for (PhotoEffect_ContactItem row : contactList) {
                        // Names match case-insensitively, so "an" matches "Anna". Numbers are
                        // checked against the raw query, so "55" matches "0555123".
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getNumber().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }
                    listFiltered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = listFiltered;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread and swaps in the new list, then rebinds every row.
                contactListFiltered = (ArrayList<PhotoEffect_ContactItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
