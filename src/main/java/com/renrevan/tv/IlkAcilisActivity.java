/*
 * Loads the main menu on start: getData fetches the menu on a background thread through
 * DataSource, then decrypts each row on the main thread and appends it to modelList. syncData then
 * attaches an anaAdapter over that list and closes the loading dialog. The ad banner loads on its
 * own, apart from the menu. The order of steps matters: the layout and ButterKnife binding come
 * before anything touches recyclerView, and the dialog exists before the task's result arrives.
 */
package com.renrevan.tv;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevan.tv.Adapters.anaAdapter;
import com.renrevan.tv.Libs.MagicCrypt;
import com.renrevan.tv.Libs.DataSource;
import com.renrevan.tv.Models.anaItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The main menu, as the server lists it.
 */
public class IlkAcilisActivity extends AppCompatActivity {

    /**
     * Filled only by onPostExecute with decrypted copies; anaAdapter is given this same list, not
     * a copy.
     */
    private final List<anaItem> modelList = new ArrayList<>();
    /**
     * Passed through anaAdapter to the screens the menu opens; the menu test expects "yes" on
     * AkisActivity and TumYayinAkisActivity.
     */
    String reklam_goster = "yes";
    anaAdapter anaAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Picasso p;
    AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilk_acilis);
        // Must follow setContentView, or recyclerView stays null.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // kanalListAdapter fetches a channel's page on the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // onPostExecute runs on the main thread only after onCreate returns, so loadingDialog,
        // assigned just below, is set by the time syncData dismisses it.
        new getData(this).execute();
        loadingDialog = new SpotsDialog(this);
        loadingDialog.show();

        // Banner göster
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Runs once the rows are decrypted. Each call builds a new adapter and layout manager,
     * replacing any earlier ones, and it closes the dialog even when modelList is empty.
     */
    public void syncData() {
        p = Picasso.with(this);
        anaAdapter = new anaAdapter(modelList, p, this, reklam_goster);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(anaAdapter);
        anaAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    /**
     * doInBackground runs on a worker thread and returns the still-encrypted list; onPostExecute
     * receives that list on the main thread.
     */
    private class getData extends AsyncTask<String, String, List<anaItem>> {

        private Context ctx;

        public getData(Context hostContext) {
            ctx = hostContext;
        }

        @Override
        protected List<anaItem> doInBackground(String... params) {

            // DataSource turns IO and JSON parse errors into an empty list, so in those cases the
            // menu just shows no rows.
            DataSource loader = new DataSource();
            return loader.ana_list(ctx);

        }

        @Override
        protected void onPostExecute(List<anaItem> result) {
            // isImp comes as a plain number; the strings are decrypted.
            MagicCrypt mc = new MagicCrypt(getString(R.string.key), 256);
            // A value that fails to decrypt makes MagicCrypt throw IllegalArgumentException, which
            // ends the loop before syncData, so the dialog stays up.
            for (int i = 0; i < result.size(); i++) {
                anaItem item = new anaItem();
                item.setIsImp(result.get(i).getIsImp());
                item.setSayfa_adi(mc.decrypt(result.get(i).getSayfa_adi()));
                item.setAction(mc.decrypt(result.get(i).getAction()));
                item.setData(mc.decrypt(result.get(i).getData()));
                modelList.add(item);
            }
            syncData();
        }
    }
}
