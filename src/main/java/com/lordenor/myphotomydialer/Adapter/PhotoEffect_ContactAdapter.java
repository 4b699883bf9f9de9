/*
 * Shows contacts in a RecyclerView as rows with a name, a number and a round letter badge, and
 * lets a search query narrow the rows. The constructor points both lists at the same list object.
 * The Filter from getFilter searches contactList and hands its result to publishResults, which
 * replaces contactListFiltered and redraws. Every bind, the item count and the fast-scroll bubble
 * read the filtered list. A row tap reports the contact's name and number to the
 * PhotoEffect_ContactSelectedClick passed in, and it also advances a click counter kept in
 * PhotoEffect_Glob.
 */
package com.lordenor.myphotomydialer.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordenor.myphotomydialer.Interfaceclick.PhotoEffect_ContactSelectedClick;
import com.lordenor.myphotomydialer.Model.PhotoEffect_ContactItem;
import com.lordenor.myphotomydialer.R;
import com.lordenor.myphotomydialer.TextImageView.PhotoEffect_ColorGenerator;
import com.lordenor.myphotomydialer.TextImageView.PhotoEffect_RecyclerViewFastScroller;
import com.lordenor.myphotomydialer.TextImageView.PhotoEffect_TextDrawable;
import com.lordenor.myphotomydialer.Utility.PhotoEffect_Glob;

import java.util.ArrayList;
import java.util.List;

public class PhotoEffect_ContactAdapter extends RecyclerView.Adapter<PhotoEffect_ContactAdapter.MyViewHolder> implements Filterable, PhotoEffect_RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Full list that every filter pass searches; this class never replaces it after construction.
     */
    public List<PhotoEffect_ContactItem> contactList;
    /**
     * Rows currently shown. It starts as the same object as contactList, and each published filter
     * result replaces it.
     */
    public List<PhotoEffect_ContactItem> contactListFiltered;
    public Activity context;
    PhotoEffect_ContactSelectedClick photoEffectContactSelectedClick;

    @Override
    public String getTextToShowInBubble(int pos) {
        // Bubble text for the fast scroller is the first character of the shown name at that
        // position, so "Bob" gives "B"; the name needs at least one character.
        return Character.toString(contactListFiltered.get(pos).getName().charAt(0));
    }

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

    public PhotoEffect_ContactAdapter(Activity context, List<PhotoEffect_ContactItem> contactList, PhotoEffect_ContactSelectedClick photoEffectContactSelectedClick) {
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
        // Position indexes the filtered list, so after a query it can differ from the contact's
        // place in contactList.
        final PhotoEffect_ContactItem photoEffect_ContactItem = contactListFiltered.get(position);
        holder.tvname.setText(photoEffect_ContactItem.getName());
        holder.tvnumber.setText(photoEffect_ContactItem.getNumber());

        // The badge letter is the name's first character. The color is chosen from the row
        // position, not the contact, so a contact that moves to another position after filtering
        // can get another color.
        PhotoEffect_TextDrawable drawable = PhotoEffect_TextDrawable.builder()
                .buildRound(String.valueOf(photoEffect_ContactItem.getName().charAt(0))
                        , PhotoEffect_ColorGenerator.MATERIAL.getColor(position));

        holder.imgText.setImageDrawable(drawable);

        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The counter is static in PhotoEffect_Glob, so it keeps counting across rows and
                // adapters and goes back to 0 on each third tap. Both branches send the same name
                // and number, so the callback fires on every tap.
                PhotoEffect_Glob.contactcount++;
                if (PhotoEffect_Glob.contactcount==3){
                    PhotoEffect_Glob.contactcount=0;
                    photoEffectContactSelectedClick.oncontactselected(photoEffect_ContactItem.getName(),
                            photoEffect_ContactItem.getNumber());
                }else{
                    photoEffectContactSelectedClick.oncontactselected(photoEffect_ContactItem.getName(),
                            photoEffect_ContactItem.getNumber());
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
                // An empty query returns contactList itself, not a copy, which brings back every
                // row.
                if (charString.isEmpty()) {
                    listFiltered = contactList;
                } else {
                    ArrayList<PhotoEffect_ContactItem> filteredList = new ArrayList<>();
                    for (PhotoEffect_ContactItem row : contactList) {
                        // Names match case-insensitively as substrings, so "jo" matches "John".
                        // Numbers match the query exactly as typed, so "98" matches "+91 9876".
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
                // Runs on the main thread after filtering. notifyDataSetChanged rebinds every row
                // because no per-item changes are worked out.
                contactListFiltered = (ArrayList<PhotoEffect_ContactItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
