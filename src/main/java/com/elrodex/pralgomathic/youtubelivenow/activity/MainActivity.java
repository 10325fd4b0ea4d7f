/*
 * Shows a main screen that plays a featured live video in an embedded YouTube player above a
 * vertical list of media sections. onCreate starts an interstitial ad load, registers a screen
 * on/off receiver, builds the views and then starts a MediaLoadTask, which answers through
 * onMediaLoaded. Each loaded result plays its video, merges its media into mediaMap, and appends a
 * section holding only media not listed before. Item clicks arrive in onItemClick from the row
 * adapters. initViews must run before fetchPlaylist, because the callback uses the map, the
 * section list, the adapter and the dialog that initViews creates.
 */
package com.elrodex.pralgomathic.youtubelivenow.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.elrodex.pralgomathic.youtubelivenow.R;
import com.elrodex.pralgomathic.youtubelivenow.adapter.SectionAdapter;
import com.elrodex.pralgomathic.youtubelivenow.listener.ItemClickListener;
import com.elrodex.pralgomathic.youtubelivenow.model.LiveMedia;
import com.elrodex.pralgomathic.youtubelivenow.model.LiveSection;
import com.elrodex.pralgomathic.youtubelivenow.data.MediaCallback;
import com.elrodex.pralgomathic.youtubelivenow.data.MediaLoadTask;
import com.elrodex.pralgomathic.youtubelivenow.util.AppLog;
import com.elrodex.pralgomathic.youtubelivenow.util.FullscreenHelper;
import com.elrodex.pralgomathic.youtubelivenow.util.ScreenReceiver;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        MediaCallback, ItemClickListener {

    private YouTubePlayerView playerView;
    private TextView descriptionView;

    /**
     * Synchronized LinkedHashMap, so media keep the order in which they arrived across every
     * loaded result; collectNewMedia reads its values.
     */
    private Map<String, LiveMedia> mediaMap;
    private ArrayList<LiveSection> sections;
    /**
     * Media urls already placed in some section; collectNewMedia uses them to skip media it has
     * already added.
     */
    private Set<String> mediaIds;
    private ProgressDialog loadingDialog;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RelativeLayout policyLayout;
    private SectionAdapter sectionAdapter;
    private FullscreenHelper fullscreenHelper;

    /**
     * Stays null until the player reports ready in playVideo, so every use checks for null first.
     */
    private YouTubePlayer player;
    private InterstitialAd interstitialAd;

    private BroadcastReceiver screenReceiver;
    private IntentFilter screenFilter;

    private String currentVideoId = "";
    private String currentTitle = "";


    @Override
    public void onItemClick(int position, int size, String title, String url) {

        // The last item of a row opens the full list
        if (position == (size - 1)) {
            Intent intent = new Intent(MainActivity.this, LiveListActivity.class);
            startActivity(intent);
        } else {
            // Pausing the embedded video before the viewer activity opens keeps two streams from
            // playing at once.
            if (player != null) {
                player.pause();
            }

            Intent intent = new Intent(MainActivity.this, LiveViewActivity.class);
            // The url and title travel as extras under these two keys, and the viewer reads them
            // from the intent.
            intent.putExtra("mediaurllivetv", url);
            intent.putExtra("mediatitlelivetv", title);
            startActivity(intent);

            // Shown after the viewer starts, and only if an ad has finished loading; otherwise
            // nothing appears.
            showAd();
        }
    }

    @Override
    public void onMediaLoaded(LiveMedia liveMedia) {
        // Any exception is caught and logged, so one bad result does not crash the screen; if it
        // fails before the dismiss below, the loading dialog stays up until the user cancels it.
        try {
            AppLog.debug("MainActivity", " media " + liveMedia.getSectionTitle());
            AppLog.debug("MainActivity", "Total List " + liveMedia.getMediaMap().size());

            showMediaInfo(liveMedia);
            mediaMap.putAll(liveMedia.getMediaMap());
            AppLog.debug("MainActivity", "Total List liveDTOMap" + mediaMap.size());

            addSection(liveMedia);

            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        } catch (Exception e) {
            AppLog.error("MainActivity", e.toString() + "");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen, and only a second press leaves the activity.
        if (playerView.isFullScreen()) {
            playerView.exitFullScreen();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.defaultTVFL: {
                // Opens the viewer with no url or title extras.
                Intent intent = new Intent(this, LiveViewActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.appDataPolicyRL: {
                Intent intent = new Intent(this, ContentPrivacyActivity.class);
                startActivity(intent);
                break;
            }

        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ad load starts here, so an interstitial may already be loaded by the time the first
        // item is clicked.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        loadAdIfNeeded();

        screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiver = new ScreenReceiver();
        // Registered here and unregistered in onDestroy; ScreenReceiver records screen on/off in
        // the static flag that onPause and onResume read.
        registerReceiver(screenReceiver, screenFilter);

        fullscreenHelper = new FullscreenHelper(this);

        initViews();
        fetchPlaylist();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the embedded player's resources when the activity is destroyed.
        playerView.release();
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // The player is paused only when the screen has turned off. When another activity opens,
        // onItemClick has already paused it.
        if (ScreenReceiver.screenOff) {
            AppLog.debug("MainActivity", "SCREEN TURNED OFF");
            if (player != null) {
                player.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ScreenReceiver.screenOff) {
            AppLog.debug("MainActivity", "SCREEN TURNED ON");
        }
    }

    private void configureFullscreen(final YouTubePlayer youTubePlayer) {
        playerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // Entering full screen locks the orientation to landscape and hides the toolbar.
                // The action bar exists because initViews set the toolbar as the support action
                // bar.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullscreenHelper.enterFullScreen();

                if (getSupportActionBar().isShowing()) {
                    getSupportActionBar().hide();
                }

            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                // Exiting locks the orientation to portrait rather than giving it back to the
                // sensor.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullscreenHelper.exitFullScreen();

                getSupportActionBar().show();

            }
        });
    }

    /**
     * The player field is set only inside the ready callback, so loadVideo is a no-op until then.
     */
    private void playVideo(final String videoId) {
        playerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(final YouTubePlayer youTubePlayer) {
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // The player is stored only here, at ready time, and the captured videoId
                        // is loaded. Volume 100 is the top of the player's 0 to 100 range.
                        MainActivity.this.player = youTubePlayer;
                        MainActivity.this.player.setVolume(100);
                        MainActivity.this.loadVideo(videoId);
                    }
                });
                configureFullscreen(youTubePlayer);
            }
        }, true);
    }

    private void showMediaInfo(LiveMedia liveMedia) {

        // The video starts loading asynchronously; the id and title are stored at once and do not
        // wait for the player.
        playVideo(liveMedia.getMediaUrl());
        currentVideoId = liveMedia.getMediaUrl();
        currentTitle = liveMedia.getMediaTitle();
        descriptionView.setText("" + liveMedia.getDescription());
    }

    private void loadVideo(String videoId) {
        if (player != null) {
            // Starts the video from its beginning, at 0 seconds.
            player.loadVideo(videoId, 0f);
        }
    }

    private void addSection(final LiveMedia liveMedia) {
        LiveSection section = new LiveSection();
        // The section gets this result's title, but only media whose urls no earlier section
        // holds.
        section.setTitle(liveMedia.getSectionTitle());
        section.setMediaList(collectNewMedia());
        sections.add(section);
        sectionAdapter.addSections(sections);

        sectionAdapter.notifyDataSetChanged();
    }

    private void initViews() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        policyLayout = findViewById(R.id.appDataPolicyRL);
        policyLayout.setOnClickListener(this);
        findViewById(R.id.defaultTVFL).setOnClickListener(this);

        // The adapter below gets its own empty list, separate from this one; sections reach it
        // only through addSections.
        sections = new ArrayList<>();
        mediaMap = Collections.synchronizedMap(new LinkedHashMap<String, LiveMedia>());
        mediaIds = new HashSet<>();

        descriptionView = findViewById(R.id.defaultTVDescriptionTV);
        playerView = findViewById(R.id.youtube_player_view);

        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        sectionAdapter = new SectionAdapter(this, new ArrayList<LiveSection>(), this);
        recyclerView.setAdapter(sectionAdapter);

        // Shown as soon as the views exist and closed by the first loaded result or by onPause; it
        // is cancelable, so the user can dismiss it.
        loadingDialog = ProgressDialog.show(MainActivity.this, "Content Loading", "Please Wait...");
        loadingDialog.setCancelable(true);
    }

    private void fetchPlaylist() {

        MediaLoadTask mediaLoadTask = new MediaLoadTask(this);
        mediaLoadTask.execute("https://media.example/livemedialist/master/liveplaylist.txt");
    }

    // Returns only the media whose ids were not collected before
    private ArrayList<LiveMedia> collectNewMedia() {

        ArrayList<LiveMedia> mediaList = new ArrayList<>();

        if (mediaMap != null) {
            // Works on a snapshot of the map's values, in insertion order.
            ArrayList<LiveMedia> lives = new ArrayList<>(mediaMap.values());

            for (int i = 0; i < lives.size(); i++) {

                LiveMedia newMedia = lives.get(i);

                // Media are deduplicated by url. For example, if the first call sees a and b, it
                // returns both; if a later call sees a, b and c, it returns only c.
                if (!mediaIds.contains(newMedia.getMediaUrl())) {
                    mediaIds.add(newMedia.getMediaUrl());
                    AppLog.debug("MainActivity", "Media ID : " + newMedia.getMediaUrl());
                    // The copy keeps only the title, poster url and media url.
                    mediaList.add(new LiveMedia(newMedia.getMediaTitle(),
                            newMedia.getMediaPosterUrl(), newMedia.getMediaUrl()));
                }

            }

        }

        return mediaList;

    }

    private void loadAdIfNeeded() {
        // A new request goes out only when no ad is loading or loaded, so repeated calls do not
        // stack requests.
        if (!(interstitialAd.isLoading() || interstitialAd.isLoaded())) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            interstitialAd.loadAd(adRequest);
        }
    }

    private void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

}
