/*
 * Sets up the whole screen once in onCreate. The channel list is parsed from the extras and
 * attached first, then playback starts; the activity makes no network call of its own.
 */
package com.renrevan.tv;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrevan.tv.Adapters.kanalListAdapter;
import com.renrevan.tv.Models.chItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Plays the "url" extra, with the channels of the "data" extra (Gson JSON) beneath it.
 */
public class PlayerActivity extends AppCompatActivity {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Must follow setContentView, or videoView and recyclerView stay null.
        ButterKnife.bind(this);
        // getExtras() is null when the intent has no extras, so whoever starts this screen must
        // set both keys.
        Bundle extras = getIntent().getExtras();
        // A missing "data" extra makes Gson return null, and that null is what the adapter
        // receives.
        List<chItem> list = new Gson().fromJson(extras.getString("data"), new TypeToken<List<chItem>>() {}.getType());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new kanalListAdapter(list, Picasso.with(this), this, "player"));
        // start() right after setVideoURI only requests playback; the VideoView begins playing
        // once the stream is prepared.
        videoView.setVideoURI(Uri.parse(extras.getString("url")));
        videoView.start();
    }
}
