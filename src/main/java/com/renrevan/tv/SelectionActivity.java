/*
 * Shows the categories under one cat_id. onCreate reads the extras, titles the toolbar and starts
 * getData. getData fetches the list in the background through DataSource, then decrypts each entry
 * on the main thread into modelList. syncData then attaches a selectionAdapter and closes the
 * loading dialog. The toolbar's up arrow acts like the back key.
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

import com.renrevan.tv.Adapters.selectionAdapter;
import com.renrevan.tv.Libs.MagicCrypt;
import com.renrevan.tv.Libs.DataSource;
import com.renrevan.tv.Models.selectionItem;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel categories under the "cat_id" extra, titled by the "title" extra.
 */
public class SelectionActivity extends AppCompatActivity {

    /**
     * Filled only by onPostExecute with decrypted copies and handed to selectionAdapter by
     * reference.
     */
    private final List<selectionItem> modelList = new ArrayList<>();
    /**
     * Kept as given, still URI-unencoded; DataSource encodes it when it builds the request.
     */
    String cat_id;
    selectionAdapter selectionAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Picasso p;
    AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Reuses the main menu's layout, so that layout must keep the toolbar and recyclerView ids
        // used here.
        setContentView(R.layout.activity_ilk_acilis);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getExtras() is null on an intent with no extras, so the starter must set cat_id and
        // title.
        Bundle extras = getIntent().getExtras();
        cat_id = extras.getString("cat_id");
        // getSupportActionBar() is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setTitle(extras.getString("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The result arrives on the main thread after onCreate returns, so loadingDialog is set by
        // then.
        new getData(this, cat_id).execute();
        loadingDialog = new SpotsDialog(this);
        loadingDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call builds a new adapter over modelList and closes the dialog, even when no categories
     * came back.
     */
    public void syncData() {
        p = Picasso.with(this);
        selectionAdapter = new selectionAdapter(modelList, p, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(selectionAdapter);
        selectionAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    private class getData extends AsyncTask<String, String, List<selectionItem>> {

        private String cat_id;
        private Context ctx;

        /**
         * cat_id is taken here because execute() is called without params, so doInBackground's
         * params stay empty.
         */
        public getData(Context hostContext, String cid) {
            ctx = hostContext;
            cat_id = cid;
        }

        @Override
        protected List<selectionItem> doInBackground(String... params) {

            DataSource loader = new DataSource();
            return loader.selection_list(ctx, cat_id);

        }

        @Override
        protected void onPostExecute(List<selectionItem> result) {
            MagicCrypt mc = new MagicCrypt(getString(R.string.key), 256);
            for (int i = 0; i < result.size(); i++) {
                selectionItem item = new selectionItem();
                // The id is also encrypted on the server, so selectionAdapter receives the
                // decrypted id.
                item.setId(mc.decrypt(result.get(i).getId()));
                item.setCat_name(mc.decrypt(result.get(i).getCat_name()));
                modelList.add(item);
            }
            syncData();
        }
    }
}
