/*
 * Shows all broadcast schedules in one list. onCreate sets a fixed title and up arrow, reads the
 * optional "reklam_goster" extra, starts getData, shows a spinner, and loads ads only when that
 * value is "yes". getData fetches encrypted tumAkisItem rows through DataSource.tum_akis_list,
 * decrypts three fields per row into modelList on the UI thread, and calls syncData. syncData
 * binds a tumAkisAdapter, which is also handed the ad flag, and dismisses the spinner.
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

import com.renrevan.tv.Adapters.tumAkisAdapter;
import com.renrevan.tv.Libs.MagicCrypt;
import com.renrevan.tv.Libs.DataSource;
import com.renrevan.tv.Models.tumAkisItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class TumYayinAkisActivity extends AppCompatActivity {

    DataSource dataSource = new DataSource();
    private final List<tumAkisItem> modelList = new ArrayList<>();
    /**
     * Defaults to "yes". getString with a default keeps "yes" when the extra is absent or null, so
     * ads are on unless the caller passes another value.
     */
    String reklam_goster = "yes";
    tumAkisAdapter tumAkisAdapter;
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
            reklam_goster = extras.getString("reklam_goster", "yes");
        }
        // Unlike the single-channel schedule screen, the title and up arrow are set whether or not
        // extras exist.
        getSupportActionBar().setTitle("Tüm Yayın Akışları");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Started before loadingDialog is created. onPostExecute runs on the UI thread after
        // onCreate returns, so the dismiss in syncData finds the dialog.
        new getData(this).execute();
        loadingDialog = new SpotsDialog(this);
        loadingDialog.show();
        // Only this branch creates mInterstitialAd. The back and up handlers put the flag test
        // first in &&, so a null interstitial is never touched when ads are off.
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
            // With ads off, the banner is hidden rather than loaded.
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
                // Calls the superclass directly, so this class's onBackPressed does not try to
                // show the interstitial again.
                super.onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    public void syncData() {
        p = Picasso.with(this);
        // Passes the same ad flag on, so the adapter gets this screen's choice.
        tumAkisAdapter = new tumAkisAdapter(modelList, p, this, reklam_goster);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(tumAkisAdapter);
        tumAkisAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    private class getData extends AsyncTask<String, String, List<tumAkisItem>> {

        private Context ctx;

        public getData(Context hostContext) {
            ctx = hostContext;
        }

        @Override
        protected List<tumAkisItem> doInBackground(String... params) {

            DataSource loader = new DataSource();
            return loader.tum_akis_list(ctx);

        }

        @Override
        protected void onPostExecute(List<tumAkisItem> result) {
            // Decrypts only the id, channel name and thumbnail of each row into new items. An
            // empty result still reaches syncData and closes the spinner.
            MagicCrypt mc = new MagicCrypt(getString(R.string.key), 256);
            for (int i = 0; i < result.size(); i++) {
                tumAkisItem item = new tumAkisItem();
                item.setId(mc.decrypt(result.get(i).getId()));
                item.setCh_name(mc.decrypt(result.get(i).getCh_name()));
                item.setThumb(mc.decrypt(result.get(i).getThumb()));
                modelList.add(item);
            }
            syncData();
        }
    }
}
