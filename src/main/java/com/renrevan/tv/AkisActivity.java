/*
 * Shows one channel's broadcast schedule. onCreate reads the channel id and name from the intent
 * extras, starts a background getData task and shows a spinner dialog, and sets up ads unless the
 * "reklam_goster" extra turns them off. getData fetches encrypted akisItem rows through
 * DataSource.akis_list, decrypts each field on the UI thread into modelList, then calls syncData.
 * syncData binds an akisAdapter to the RecyclerView and dismisses the spinner. Leaving by the back
 * key or the toolbar up arrow first shows the interstitial, when ads are on and it has loaded.
 */
package com.renrevan.tv;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevan.tv.Adapters.akisAdapter;
import com.renrevan.tv.Libs.MagicCrypt;
import com.renrevan.tv.Libs.DataSource;
import com.renrevan.tv.Models.akisItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class AkisActivity extends AppCompatActivity {

    DataSource dataSource = new DataSource();
    /**
     * Filled only by getData.onPostExecute, and read by the adapter that syncData creates over
     * this same list.
     */
    private final List<akisItem> modelList = new ArrayList<>();
    /**
     * reklam_goster starts as "yes" and is replaced by the "reklam_goster" extra whenever the
     * intent has one.
     */
    String ch_id, ch_name, reklam_goster = "yes";
    akisAdapter akisAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Picasso p;
    AlertDialog loadingDialog;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilk_acilis);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            ch_id = extras.getString("ch_id");
            ch_name = extras.getString("ch_name");
            reklam_goster = extras.getString("reklam_goster", "yes");
            getSupportActionBar().setTitle(ch_name);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            // Without extras the list asks DataSource for "all", and no title or up arrow is set
            // on the toolbar.
            ch_id = "all";
        }
        // The task starts before loadingDialog exists. This still works because onPostExecute runs
        // on the UI thread, so it cannot reach syncData's dismiss until onCreate has returned.
        new getData(this, ch_id).execute();
        loadingDialog = new SpotsDialog(this);
        loadingDialog.show();

        // When ads are off, mInterstitialAd stays null. Every later use puts this same check first
        // in an &&, so isLoaded is never called on null.
        if (reklam_goster.equals("yes")) {
            // Geçiş reklamı yükleme
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            AdView mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // Geçiş reklamını göster.
        if (reklam_goster.equals("yes") && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Geçiş reklamını göster.
                if (reklam_goster.equals("yes") && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // Calls the superclass directly rather than this class's onBackPressed, so the
                // interstitial is shown at most once per up-arrow tap.
                super.onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a fresh adapter over modelList on each call and hides the spinner; it is called only
     * after modelList has been filled.
     */
    public void syncData() {
        p = Picasso.with(this);
        akisAdapter = new akisAdapter(modelList, p, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(akisAdapter);
        akisAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    private class getData extends AsyncTask<String, String, List<akisItem>> {

        private String listele;
        private Context ctx;

        public getData(Context hostContext, String lst) {
            ctx = hostContext;
            listele = lst;
        }

        @Override
        protected List<akisItem> doInBackground(String... params) {

            DataSource loader = new DataSource();
            return loader.akis_list(ctx, listele);

        }

        @Override
        protected void onPostExecute(List<akisItem> result) {
            // One MagicCrypt, built from the R.string.key resource with 256, decrypts every field.
            // Each row becomes a new akisItem holding the plain text, so the loader's encrypted
            // objects are left as they were. An empty result adds nothing but still reaches
            // syncData, which shows an empty list and closes the spinner.
            MagicCrypt mc = new MagicCrypt(getString(R.string.key), 256);
            for (int i = 0; i < result.size(); i++) {
                akisItem item = new akisItem();
                item.setId(mc.decrypt(result.get(i).getId()));
                item.setCh_name(mc.decrypt(result.get(i).getCh_name()));
                item.setTitle(mc.decrypt(result.get(i).getTitle()));
                item.setDesc(mc.decrypt(result.get(i).getDesc()));
                item.setThumb(mc.decrypt(result.get(i).getThumb()));
                item.setKategori(mc.decrypt(result.get(i).getKategori()));
                item.setYayin_zamani(mc.decrypt(result.get(i).getYayin_zamani()));
                item.setOran(mc.decrypt(result.get(i).getOran()));
                modelList.add(item);
            }
            syncData();
        }
    }
}
