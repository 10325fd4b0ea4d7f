/*
 * Shows the live playlist as a two-column grid, with a banner ad and a full-screen interstitial
 * ad. onCreate sets up the ads, then the views and shared state, then starts a MediaLoadTask. The
 * task's onMediaLoaded callback merges the parsed entries into liveMediaMap and passes only unseen
 * ones to the adapter. Tapping an entry opens LiveViewActivity with that entry's URL and title as
 * extras, and leaving the screen shows the interstitial if one has finished loading.
 */
package com.elrodex.pralgomathic.youtubelivenow.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.elrodex.pralgomathic.youtubelivenow.R;
import com.elrodex.pralgomathic.youtubelivenow.adapter.LiveItemAdapter;
import com.elrodex.pralgomathic.youtubelivenow.data.MediaCallback;
import com.elrodex.pralgomathic.youtubelivenow.data.MediaLoadTask;
import com.elrodex.pralgomathic.youtubelivenow.listener.ItemClickListener;
import com.elrodex.pralgomathic.youtubelivenow.model.LiveMedia;
import com.elrodex.pralgomathic.youtubelivenow.util.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LiveListActivity extends AppCompatActivity implements MediaCallback, ItemClickListener
{
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private LiveItemAdapter adapter;

    private InterstitialAd interstitialAd;
    private AdView adView;

    /**
     * Keyed by media URL and kept in insertion order, so the grid lists entries in the order the
     * playlist first gave them; the synchronized wrapper guards single calls such as putAll.
     */
    private Map<String, LiveMedia> liveMediaMap;
    /**
     * Holds the media URLs already handed to the adapter, and lives across callbacks so that a
     * repeated load adds only new entries.
     */
    private Set<String> seenMediaIds;
    private ProgressDialog progressDialog;

    private void setupViews() {

        toolbar = findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        setSupportActionBar(toolbar);                     // Setting toolbar as the ActionBar with setSupportActionBar() call
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                showInterstitial();
            }
        });

        liveMediaMap = Collections.synchronizedMap(new LinkedHashMap<String, LiveMedia>());
        seenMediaIds = new HashSet<>();

        recyclerView = findViewById(R.id.liveListRecyclerView);
        GridLayoutManager layoutm = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutm);
        adapter =  new LiveItemAdapter(this,new ArrayList<LiveMedia>(),this);
        recyclerView.setAdapter(adapter);

        // Shown before loading starts and dismissed by the first onMediaLoaded or by onPause;
        // because it is cancelable, the user can also close it while the list is still empty.
        progressDialog = ProgressDialog.show(this,"Content Loading","Please Wait...");
        progressDialog.setCancelable(true);
    }

    private void loadPlaylist()
    {
       new MediaLoadTask(this).execute("https://playlist.example/livemedialist/master/liveplaylist.txt");
    }

    private void refreshList()
    {
        // addItems receives only entries that collectNewMedia has not returned before, so a second
        // refresh with an unchanged map adds nothing.
        adapter.addItems(collectNewMedia());
        adapter.notifyDataSetChanged();
    }

    private ArrayList<LiveMedia> collectNewMedia()
    {
        ArrayList<LiveMedia> newMediaList = new ArrayList<LiveMedia>();
        if (liveMediaMap != null)
        {
            ArrayList<LiveMedia> mediaList = new ArrayList<>(liveMediaMap.values());

            for (int i = 0; i < mediaList.size(); i++)
            {
                LiveMedia itemMedia = mediaList.get(i);

                // The URL is the identity: if the map holds URLs a, b and c and seenMediaIds
                // already holds a, then b and c are added to the result and to the set, and the
                // next call returns nothing.
                if (!seenMediaIds.contains(itemMedia.getMediaUrl()))
                {
                    seenMediaIds.add(itemMedia.getMediaUrl());
                    AppLog.debug("LiveListActivity", "Media ID : " + itemMedia.getMediaUrl());

                    // The adapter receives a new LiveMedia carrying only title, poster URL and
                    // media URL, not the map's own object.
                    LiveMedia media = new LiveMedia(itemMedia.getMediaTitle(), itemMedia.getMediaPosterUrl(), itemMedia.getMediaUrl());
                    newMediaList.add(media);
                }
            }
        }
        return newMediaList;
    }

    @Override
    public void onItemClick(int position, int size, String title, String videoUrl)
    {
        // These extra keys must match the ones LiveViewActivity reads in its onCreate.
        Intent i = new Intent(LiveListActivity.this, LiveViewActivity.class);
        i.putExtra("mediaurllivetv", videoUrl);
        i.putExtra("mediatitlelivetv", title);

        startActivity(i);
    }

    @Override
    public void onMediaLoaded(LiveMedia media)
    {
        try
        {
            AppLog.debug("LiveListActivity", " media " + media.getSectionTitle());
            AppLog.debug("LiveListActivity", "Total List " + media.getMediaMap().size());

            // Runs on the main thread through the task's onPostExecute; an entry whose URL is
            // already in the map replaces the old value but keeps its position.
            liveMediaMap.putAll(media.getMediaMap());
            AppLog.debug("LiveListActivity", "Total List liveDTOMap" + liveMediaMap.size());

            refreshList();
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        } catch (Exception e)
        {
            // Any exception in this block is only logged, and the progress dialog is left as it
            // was.
            AppLog.error("LiveListActivity", "" + e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        //admob
        MobileAds.initialize(this, this.getResources().getString(R.string.admob_app_id));

        adView = findViewById(R.id.adViewLiveList);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        loadInterstitial();
        // setupViews must run before loadPlaylist, because the load callback uses liveMediaMap,
        // seenMediaIds, adapter and progressDialog, which setupViews creates.
        setupViews();
        loadPlaylist();
    }

    private void loadInterstitial()
    {
        // A new interstitial is requested only when none is loading or loaded, so repeated calls
        // never start overlapping requests.
        if(!interstitialAd.isLoading()&&!interstitialAd.isLoaded())
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void showInterstitial()
    {
        if(interstitialAd!=null&&interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Dismissing here means that a load finishing later finds the dialog not showing and skips
        // its own dismiss.
        if (progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }

        if (adView != null)
        {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }
}
