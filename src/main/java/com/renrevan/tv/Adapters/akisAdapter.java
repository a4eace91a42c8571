/*
 * Binds a list of akisItem records to RecyclerView cards, one card per record. Each card is
 * inflated from item_0 and filled with a thumbnail, four text fields and a round-corner progress
 * bar. The adapter keeps the caller's list and reads it by position on every bind, so the caller
 * must change that list and then notify the adapter. Images load through the Picasso instance
 * passed in, and dimensions and colors come from the Activity's resources.
 */
package com.renrevan.tv.Adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.renrevan.tv.Models.akisItem;
import com.renrevan.tv.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class akisAdapter extends RecyclerView.Adapter<akisAdapter.akisViewHolder> {

    /**
     * The empty list is replaced by the constructor argument, so getItemCount and every bind read
     * the caller's list itself.
     */
    List<akisItem> mList = new ArrayList<>();
    Picasso picasso;
    Activity _activity;


    public akisAdapter(List<akisItem> list, Picasso p, Activity a) {
        mList = list;
        picasso = p;
        _activity = a;
    }

    @NonNull
    @Override
    public akisViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_0, parent, false);

        return new akisViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull akisViewHolder holder, int position) {

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first card gets a top margin. Later cards get top 0 and rely on the previous
        // card's bottom margin, so every gap between cards is one 10sdp margin and the list starts
        // 10sdp from its top.
        if (position == 0) {
            layoutParams.setMargins((int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp)); // substitute parameters for left, top, right, bottom
        } else {
            layoutParams.setMargins((int) _activity.getResources().getDimension(R.dimen._10sdp), 0, (int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp)); // substitute parameters for left, top, right, bottom
        }
        holder.card_view.setLayoutParams(layoutParams);


        // fit() waits until the ImageView is measured and then scales the thumbnail to its bounds.
        picasso.load(mList.get(position).getThumb()).fit().into(holder.iv_cover);

        holder.tv_title.setText(mList.get(position).getTitle());
        holder.ch_name.setText(mList.get(position).getCh_name());
        holder.yayin_saati.setText("Yayın Saati: " + mList.get(position).getYayin_zamani());
        holder.desc.setText(mList.get(position).getDesc());

        holder.progress_view.setProgressColor(_activity.getResources().getColor(R.color.orange));
        holder.progress_view.setProgressBackgroundColor(_activity.getResources().getColor(R.color.brown));
        // With max at 100, getOran is read as a share out of 100. For example, "45" fills 45 of
        // 100 parts, while a value that is not a whole number makes parseInt throw
        // NumberFormatException during binding.
        holder.progress_view.setMax(100);
        holder.progress_view.setProgress(Integer.parseInt(mList.get(position).getOran()));


        // A click only writes a debug log, and no screen is opened from this list.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("k9", "clicked");

            }

        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Caches the views of one item_0 card so that each bind does not search the layout again.
     */
    public class akisViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_cover;
        private TextView tv_title, yayin_saati, ch_name, desc;
        private RoundCornerProgressBar progress_view;
        private CardView card_view;

        public akisViewHolder(View x) {
            super(x);

            iv_cover = x.findViewById(R.id.iv_cover);
            tv_title = x.findViewById(R.id.tv_title);
            yayin_saati = x.findViewById(R.id.yayin_saati);
            ch_name = x.findViewById(R.id.ch_name);
            desc = x.findViewById(R.id.desc);
            progress_view = x.findViewById(R.id.progress_view);
            card_view = x.findViewById(R.id.card_view);

        }

    }
}
