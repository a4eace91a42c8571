/*
 * Lists chItem channels as cards. On a click it resolves a playable URL and opens PlayerActivity
 * with that URL plus the whole list as JSON. The mode string sets both layout and behavior. Mode
 * player uses item_2_mini, skips the like button and takes no action on click. Any other mode uses
 * item_2, keeps the like button in step with DataSource and resolves links. How a link is resolved
 * depends on getPoB: player uses the link as is, regex and regexr fetch it with GetSource and read
 * a capture group, and any other value cuts the response between two markers.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrevan.tv.Libs.GetSource;
import com.renrevan.tv.Libs.DataSource;
import com.renrevan.tv.Models.chItem;
import com.renrevan.tv.PlayerActivity;
import com.renrevan.tv.R;
import com.google.gson.Gson;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class kanalListAdapter extends RecyclerView.Adapter<kanalListAdapter.kanalListViewHolder> {

    /**
     * A single DataSource instance handles every liked-state lookup, add and remove in this
     * adapter, and each call gets the Activity.
     */
    DataSource dataSource = new DataSource();
    List<chItem> mList = new ArrayList<>();
    Picasso picasso;
    Activity _activity;
    /**
     * Compared with equals on every create, bind and click, so it must not be null; only the exact
     * value player switches to the mini layout and turns off liking and clicks.
     */
    String mode;

    public kanalListAdapter(List<chItem> list, Picasso p, Activity a,String md) {
        mList = list;
        picasso = p;
        _activity = a;
        mode = md;
    }

    @NonNull
    @Override
    public kanalListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (mode.equals("player")) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_2_mini, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_2, parent, false);
        }

        return new kanalListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull kanalListViewHolder holder, final int position) {

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first card has a top margin, so each later gap is the previous card's 10sdp
        // bottom margin.
        if (position == 0) {
            layoutParams.setMargins((int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp)); // substitute parameters for left, top, right, bottom
        } else {
            layoutParams.setMargins((int) _activity.getResources().getDimension(R.dimen._10sdp), 0, (int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp)); // substitute parameters for left, top, right, bottom
        }
        holder.card_view.setLayoutParams(layoutParams);

        picasso.load(mList.get(position).getPhoto()).fit().into(holder.iv_cover);
        if (!mode.equals("player")) {
            // The liked state is set in both branches because holders are recycled; without the
            // else branch, a card could keep the state of an earlier channel.
            if (dataSource.searchExternalChannels(_activity,mList.get(position))) {
                holder.likeButton.setLiked(true);
            } else {
                holder.likeButton.setLiked(false);
            }

            // The listener is replaced on every bind, so it acts on the item at the current
            // position. liked stores the whole item, while unLiked removes by getName.
            holder.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    dataSource.addExternalChannels(_activity,mList.get(position));
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    dataSource.removeExternalChannels(_activity,mList.get(position).getName());
                }
            });
        }
        holder.tv_title.setText(mList.get(position).getName());

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("k9", "clicked");
                if (!mode.equals("player")) {
                    Toast.makeText(_activity, "bekleyin", Toast.LENGTH_SHORT).show();
                    Gson gson = new Gson();
                    // getPoB decides how the stream URL is obtained; for player, the stored link
                    // is passed on unchanged.
                    if (mList.get(position).getPoB().equals("player")) {

                        Intent i = new Intent(_activity, PlayerActivity.class);
                        i.putExtra("url", mList.get(position).getLink());
                        // The full channel list goes along as JSON under data, not just the
                        // clicked channel.
                        i.putExtra("data", gson.toJson(mList));
                        _activity.startActivity(i);
                    } else if (mList.get(position).getPoB().equals("regex")) {
                        try {
                            GetSource source = new GetSource();
                            String response = source.run(mList.get(position).getLink(), "", "");
                            // getEnd is used as the regex here and must contain a capture group,
                            // because group(1) is read. find() takes the first match anywhere in
                            // the response; with no match, a toast is shown and nothing opens.
                            Pattern pattern = Pattern.compile(mList.get(position).getEnd());
                            Matcher matcher = pattern.matcher(response);
                            if (!matcher.find()) {
                                Toast.makeText(_activity, "bakım yapılıyor.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String token = matcher.group(1);
                            // Worked example: first "p/" and group "a\/b" give "p/a\/b". The regex
                            // \\\\ matches one literal backslash, so replaceAll removes every
                            // backslash and the result is "p/a/b".
                            String url = mList.get(position).getFirst() + token;
                            final String sonuc = url.replaceAll("\\\\", "");


                            Intent i = new Intent(_activity, PlayerActivity.class);
                            i.putExtra("url", sonuc);
                            i.putExtra("data", gson.toJson(mList));
                            _activity.startActivity(i);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(_activity, "bağlantı hatası.", Toast.LENGTH_SHORT).show();
                        }
                    }else if (mList.get(position).getPoB().equals("regexr")) {
                        try {
                            GetSource source = new GetSource();
                            // Same as the regex case, except that the fetch passes the item's
                            // getReferer and getUA values to run instead of empty strings.
                            String response = source.run(mList.get(position).getLink(), mList.get(position).getReferer(), mList.get(position).getUA());
                            Pattern pattern = Pattern.compile(mList.get(position).getEnd());
                            Matcher matcher = pattern.matcher(response);
                            if (!matcher.find()) {
                                Toast.makeText(_activity, "bakım yapılıyor.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String token = matcher.group(1);
                            String url = mList.get(position).getFirst() + token;
                            final String sonuc = url.replaceAll("\\\\", "");


                            Intent i = new Intent(_activity, PlayerActivity.class);
                            i.putExtra("url", sonuc);
                            i.putExtra("data", gson.toJson(mList));
                            _activity.startActivity(i);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(_activity, "bağlantı hatası.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        try {
                            GetSource source = new GetSource();
                            String response = source.run(mList.get(position).getLink(), "", "");
                            // Both markers must occur in the response, or a toast is shown
                            // instead. Pattern.quote makes getFirst and getEnd literal text.
                            // Example: response "x=a;y=b;" with first "x=" and end ";" gives
                            // "a;y=b;" at index 1, then "a" at index 0, and backslashes are then
                            // stripped.
                            if (response.contains(mList.get(position).getFirst()) && response.contains(mList.get(position).getEnd())) {
                                String sep1 = response.split(Pattern.quote(mList.get(position).getFirst()))[1];
                                final String sonuc = sep1.split(Pattern.quote(mList.get(position).getEnd()))[0].replaceAll("\\\\", "");
                                Intent i = new Intent(_activity, PlayerActivity.class);
                                i.putExtra("url", sonuc);
                                i.putExtra("data", gson.toJson(mList));
                                _activity.startActivity(i);
                            } else {
                                Toast.makeText(_activity, "bakım yapılıyor.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(_activity, "bağlantı hatası.", Toast.LENGTH_SHORT).show();
                        }

                    }
                }

            }

        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the card views; likeButton is only touched when mode is not player.
     */
    public class kanalListViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_cover;
        private TextView tv_title;
        private CardView card_view;
        private LikeButton likeButton;

        public kanalListViewHolder(View x) {
            super(x);

            iv_cover = x.findViewById(R.id.iv_cover);
            tv_title = x.findViewById(R.id.tv_title);
            card_view = x.findViewById(R.id.card_view);
            likeButton = x.findViewById(R.id.likeButton);

        }

    }
}
