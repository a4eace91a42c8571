/*
 * Lists selectionItem categories as cards, using the same item_1 layout as anaAdapter, and opens
 * KanalListActivity for the clicked category. Each bind sets the card margins and the category
 * name. The click passes the item's id as cat_id and its name as title.
 */
package com.renrevan.tv.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrevan.tv.KanalListActivity;
import com.renrevan.tv.Models.selectionItem;
import com.renrevan.tv.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class selectionAdapter extends RecyclerView.Adapter<selectionAdapter.selectionViewHolder> {

    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list and sees
     * changes only after it is notified.
     */
    List<selectionItem> mList = new ArrayList<>();
    Picasso picasso;
    Activity _activity;

    public selectionAdapter(List<selectionItem> list, Picasso p, Activity a) {
        mList = list;
        picasso = p;
        _activity = a;
    }

    @NonNull
    @Override
    public selectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_1, parent, false);

        return new selectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull selectionViewHolder holder, final int position) {


        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first card has a 12sdp top margin; later cards rely on the previous card's
        // bottom margin, which leaves one margin between each pair.
        if (position == 0) {
            layoutParams.setMargins((int) _activity.getResources().getDimension(R.dimen._12sdp), (int) _activity.getResources().getDimension(R.dimen._12sdp), (int) _activity.getResources().getDimension(R.dimen._12sdp), (int) _activity.getResources().getDimension(R.dimen._12sdp)); // substitute parameters for left, top, right, bottom
        } else {
            layoutParams.setMargins((int) _activity.getResources().getDimension(R.dimen._12sdp), 0, (int) _activity.getResources().getDimension(R.dimen._12sdp), (int) _activity.getResources().getDimension(R.dimen._12sdp)); // substitute parameters for left, top, right, bottom
        }
        holder.card_view.setLayoutParams(layoutParams);

        holder.sayfa_adi.setText(mList.get(position).getCat_name());


        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("k9", "clicked");

                // getId is passed on unchanged as cat_id, so each category opens the channel list
                // screen for its own id.
                String cat_id = mList.get(position).getId();


                    Intent i = new Intent(_activity, KanalListActivity.class);
                    i.putExtra("cat_id",cat_id);
                    // The title extra reuses getCat_name, the same text shown on the card.
                    i.putExtra("title",mList.get(position).getCat_name());
                    _activity.startActivity(i);


            }

        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the views of one item_1 card once per holder, so binds reuse them.
     */
    public class selectionViewHolder extends RecyclerView.ViewHolder {
        private TextView sayfa_adi;
        private CardView card_view;
        private View isImp;

        public selectionViewHolder(View x) {
            super(x);

            isImp = x.findViewById(R.id.isImp);
            sayfa_adi = x.findViewById(R.id.sayfa_adi);
            card_view = x.findViewById(R.id.card_view);

        }
    }
}
