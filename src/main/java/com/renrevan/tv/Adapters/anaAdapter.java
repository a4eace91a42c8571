/*
 * Shows a list of anaItem entries as item_1 cards and turns a click on each card into an action
 * chosen by the item's action code. The click handler reads getAction and getData at the clicked
 * position. It then starts one of several activities or opens a store page through openPlayStore.
 * The reklam_goster string given to the constructor is only forwarded as an extra for codes y, yr
 * and t. Items whose getIsImp equals 1 get a different strip color.
 */
package com.renrevan.tv.Adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrevan.tv.AkisActivity;
import com.renrevan.tv.InfoActivity;
import com.renrevan.tv.Models.anaItem;
import com.renrevan.tv.R;
import com.renrevan.tv.SelectionActivity;
import com.renrevan.tv.TumYayinAkisActivity;
import com.renrevan.tv.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class anaAdapter extends RecyclerView.Adapter<anaAdapter.anaViewHolder> {

    List<anaItem> mList = new ArrayList<>();
    Picasso picasso;
    Activity _activity;
    /**
     * Passed on unchanged under the key reklam_goster to AkisActivity and TumYayinAkisActivity;
     * this adapter never reads its value.
     */
    String reklam_goster;

    public anaAdapter(List<anaItem> list, Picasso p, Activity a, String rg) {
        mList = list;
        picasso = p;
        _activity = a;
        reklam_goster = rg;
    }

    @NonNull
    @Override
    public anaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_1, parent, false);

        return new anaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull anaViewHolder holder, final int position) {


        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin appears only on the first card, so the gap between later cards stays at
        // one 12sdp bottom margin.
        if (position == 0) {
            layoutParams.setMargins((int) _activity.getResources().getDimension(R.dimen._12sdp), (int) _activity.getResources().getDimension(R.dimen._12sdp), (int) _activity.getResources().getDimension(R.dimen._12sdp), (int) _activity.getResources().getDimension(R.dimen._12sdp)); // substitute parameters for left, top, right, bottom
        } else {
            layoutParams.setMargins((int) _activity.getResources().getDimension(R.dimen._12sdp), 0, (int) _activity.getResources().getDimension(R.dimen._12sdp), (int) _activity.getResources().getDimension(R.dimen._12sdp)); // substitute parameters for left, top, right, bottom
        }
        holder.card_view.setLayoutParams(layoutParams);
        // Only the exact value 1 selects the highlight color, and 0 or any other value gets
        // colorPrimaryDark. The color is set in both branches so that a recycled holder never
        // keeps the previous item's color.
        if (mList.get(position).getIsImp() == 1) {
            holder.isImp.setBackgroundColor(_activity.getResources().getColor(R.color.about_instagram_color));

        } else {

            holder.isImp.setBackgroundColor(_activity.getResources().getColor(R.color.colorPrimaryDark));
        }

        holder.sayfa_adi.setText(mList.get(position).getSayfa_adi());


        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("k9", "clicked");

                // The action code picks the target and is compared exactly, so case matters. A
                // code matching no branch does nothing, and a null code throws on equals. Codes y
                // and yr open the same screen with ch_id set to all.
                String ac = mList.get(position).getAction();
                if(ac.equals("p")) {
                    Intent i = new Intent(_activity,WebViewActivity.class);
                    i.putExtra("url",mList.get(position).getData());
                    i.putExtra("title","Yayın Sahiplerinin Dikkatine");
                    _activity.startActivity(i);
                }else if (ac.equals("y") || ac.equals("yr")){
                    Intent i = new Intent(_activity, AkisActivity.class);
                    i.putExtra("ch_id","all");
                    i.putExtra("ch_name","Şuan Yayında Ne Var?");
                    i.putExtra("reklam_goster", reklam_goster);
                    _activity.startActivity(i);

                }else if (ac.equals("t")) {
                    Intent myIntent = new Intent(_activity,
                            TumYayinAkisActivity.class);
                    myIntent.putExtra("reklam_goster", reklam_goster);
                    _activity.startActivity(myIntent);
                }else  if (ac.equals("c")) {
                    Intent i = new Intent(_activity, SelectionActivity.class);
                    i.putExtra("cat_id","list");
                    i.putExtra("title","Canlı TV Kanalları");
                    _activity.startActivity(i);
                }else if (ac.equals("s")) {
                    // An empty package name makes openPlayStore show this app's own listing, while
                    // code d uses the item's data as the package id.
                    openPlayStore("");
                }else if (ac.equals("d")) {
                    openPlayStore(mList.get(position).getData());
                }else  if (ac.equals("b")) {
                    Intent i = new Intent(_activity, InfoActivity.class);
                    i.putExtra("email",mList.get(position).getData());
                    _activity.startActivity(i);
                }

            }

        });
    }

    /**
     * Opens the store listing for pck, or for this app's own package when pck is empty; pck must
     * not be null because length() is called first. The market: scheme is tried first. If no
     * installed activity handles it, ActivityNotFoundException leads to the web details page for
     * the same id. NO_HISTORY together with NEW_DOCUMENT and MULTIPLE_TASK opens the store in its
     * own task, and that task is not kept once the user leaves it.
     */
    public void openPlayStore(String pck) {
        if (pck.length() > 0) {
            Uri uri = Uri.parse("market://details?id=" + pck);

            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                _activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                _activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + pck)));
            }
        } else {
            Uri uri = Uri.parse("market://details?id=" + _activity.getPackageName());


            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                _activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                _activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + _activity.getPackageName())));
            }
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holds the isImp strip, whose background marks the entry, along with the title text and the
     * card.
     */
    public class anaViewHolder extends RecyclerView.ViewHolder {
        private TextView sayfa_adi;
        private CardView card_view;
        private View isImp;

        public anaViewHolder(View x) {
            super(x);

            isImp = x.findViewById(R.id.isImp);
            sayfa_adi = x.findViewById(R.id.sayfa_adi);
            card_view = x.findViewById(R.id.card_view);

        }
    }
}
