/*
 * Lists the channels of one category. onCreate reads "cat_id" and "title" from the intent. When
 * the id is "faved", it loads saved channels at once from DataSource.getExternalChannels;
 * otherwise it starts getData, which fetches encrypted chItem rows through DataSource.ch_list and
 * decrypts them into modelList on the UI thread. Both paths end in syncData, which binds a
 * kanalListAdapter in "list" mode and dismisses the spinner. Interstitial and banner ads are
 * always set up here, and the loaded interstitial is shown on back or up navigation.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevan.tv.Adapters.kanalListAdapter;
import com.renrevan.tv.Libs.MagicCrypt;
import com.renrevan.tv.Libs.DataSource;
import com.renrevan.tv.Models.chItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows channels for the "cat_id" extra. "faved" takes them from
 * dataSource.getExternalChannels instead of getData.
 */
public class KanalListActivity extends AppCompatActivity {

    DataSource dataSource = new DataSource();
    /**
     * Not final because the "faved" path replaces it with the list returned by
     * getExternalChannels; the fetch path appends to it instead.
     */
    private List<chItem> modelList = new ArrayList<>();
    String cat_id;
    kanalListAdapter kanalListAdapter;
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
        // Shown before the branch below because both paths dismiss it.
        loadingDialog = new SpotsDialog(this);
        loadingDialog.show();

        // Kanal listesini göster
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cat_id = extras.getString("cat_id");
            String title = extras.getString("title");
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // cat_id is assigned only from extras, so this comparison needs the intent to carry
        // extras.
        if (cat_id.equals("faved")) {
            // getExternalChannels is called twice, once to test for null and once to keep the
            // result. When it returns null, the list stays empty and only the spinner is closed
            // here.
            if (dataSource.getExternalChannels(this) != null) {
                modelList = dataSource.getExternalChannels(this);
                syncData();
            }
            // On the non-null path this runs after syncData has already dismissed the dialog.
            loadingDialog.dismiss();
        } else {
            new getData(this, cat_id).execute();
        }

        // Geçiş reklamı yükleme
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Always assigned here, so the back and up handlers test only isLoaded, with no null
        // check.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

// Banner göster
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Geçiş reklamını göster.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Geçiş reklamını göster.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // Goes to the superclass directly, so this class's onBackPressed does not show the
                // interstitial a second time.
                super.onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    public void syncData() {
        p = Picasso.with(this);
        kanalListAdapter = new kanalListAdapter(modelList, p, this, "list");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(KanalListActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(kanalListAdapter);
        kanalListAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    private class getData extends AsyncTask<String, String, List<chItem>> {

        /**
         * Separate from the activity's cat_id; it holds the value passed to the constructor.
         */
        private String cat_id;
        private Context ctx;

        public getData(Context hostContext, String cid) {
            ctx = hostContext;
            cat_id = cid;
        }

        @Override
        protected List<chItem> doInBackground(String... params) {

            DataSource loader = new DataSource();
            return loader.ch_list(ctx, cat_id);

        }

        @Override
        protected void onPostExecute(List<chItem> result) {
            // Each of the eight fields is decrypted with the same key into a new chItem, which is
            // appended to modelList. An empty result still reaches syncData and closes the
            // spinner.
            MagicCrypt mc = new MagicCrypt(getString(R.string.key), 256);
            for (int i = 0; i < result.size(); i++) {
                chItem item = new chItem();
                item.setName(mc.decrypt(result.get(i).getName()));
                item.setPhoto(mc.decrypt(result.get(i).getPhoto()));
                item.setLink(mc.decrypt(result.get(i).getLink()));
                item.setFirst(mc.decrypt(result.get(i).getFirst()));
                item.setEnd(mc.decrypt(result.get(i).getEnd()));
                item.setPoB(mc.decrypt(result.get(i).getPoB()));
                item.setReferer(mc.decrypt(result.get(i).getReferer()));
                item.setUA(mc.decrypt(result.get(i).getUA()));
                modelList.add(item);
            }
            syncData();
        }
    }
}
