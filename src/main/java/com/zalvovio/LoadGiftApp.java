/*
 * Shows a list of apps fetched by a GiftLoader from the gift_url string. The loader's result
 * arrives in onLoadFinished, which either reports failure or fills the list and makes each row
 * open its app URL.
 */
package com.zalvovio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.secretdiaryappfree.R;

import java.util.List;

/**
 * More apps: loads the gift list from the URL in R.string.gift_url and opens a row's app_url on a tap.
 */
public class LoadGiftApp extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Object> {
    private ListView giftList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_gift);
        giftList = (ListView) findViewById(R.id.gift_list);
        // forceLoad asks the loader to fetch at once.
        getSupportLoaderManager().initLoader(0, null, this).forceLoad();
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        return new GiftLoader(this, getString(R.string.gift_url));
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        // A null result stands for a failed load: a toast shows and the list stays empty.
        if (data == null) {
            Toast.makeText(this, R.string.giftfail, Toast.LENGTH_LONG).show();
            return;
        }
        // The result is cast unchecked. The rows and the click handler share this one list, so a
        // tapped position indexes the same gift its row shows.
        final List<GiftItem> gifts = (List<GiftItem>) data;
        giftList.setAdapter(new GiftAdapter(gifts, this));
        giftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row opens its app URL in whatever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gifts.get(position).getAppUrl())));
            }
        });
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }
}
