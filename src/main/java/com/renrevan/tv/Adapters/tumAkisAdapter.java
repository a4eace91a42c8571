/*
 * Shows one card per tumAkisItem, with its thumb loaded by Picasso and its ch_name as the title,
 * and a tap on a card starts AkisActivity for that item. The adapter keeps the list it was given
 * by reference, so a change to that list shows only after the owner notifies the adapter. The
 * activity and the reklam_goster flag come from the owner and are used only when a card is tapped.
 */
package com.renrevan.tv.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrevan.tv.AkisActivity;
import com.renrevan.tv.Models.tumAkisItem;
import com.renrevan.tv.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per channel with a schedule; a tap opens that channel's schedule.
 */
public class tumAkisAdapter extends RecyclerView.Adapter<tumAkisAdapter.tumAkisViewHolder> {

    List<tumAkisItem> mList;
    Picasso picasso;
    Activity _activity;
    /**
     * Never read here; it is only forwarded as the reklam_goster extra of every AkisActivity this
     * adapter opens.
     */
    String reklam_goster;

    public tumAkisAdapter(List<tumAkisItem> list, Picasso p, Activity a, String rg) {
        mList = list;
        picasso = p;
        _activity = a;
        reklam_goster = rg;
    }

    @NonNull
    @Override
    public tumAkisViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself; parent is passed
        // only so the row's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_2_mini, parent, false);

        return new tumAkisViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull tumAkisViewHolder holder, final int position) {

        // fit() waits for iv_cover to be laid out and then scales the image to that size.
        picasso.load(mList.get(position).getThumb()).fit().into(holder.iv_cover);
        holder.tv_title.setText(mList.get(position).getCh_name());

        // The listener keeps the position from bind time and looks the item up in mList only when
        // the tap comes.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(_activity, AkisActivity.class);
                i.putExtra("ch_id", mList.get(position).getId());
                i.putExtra("ch_name", mList.get(position).getCh_name());
                i.putExtra("reklam_goster", reklam_goster);
                _activity.startActivity(i);
            }

        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows and no error.
        return mList.size();
    }


    public class tumAkisViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_cover;
        private TextView tv_title;
        private CardView card_view;

        public tumAkisViewHolder(View x) {
            super(x);

            // Each id must exist in item_2_mini, or the field is null and onBindViewHolder fails
            // on it.
            iv_cover = x.findViewById(R.id.iv_cover);
            tv_title = x.findViewById(R.id.tv_title);
            card_view = x.findViewById(R.id.card_view);

        }
    }
}
