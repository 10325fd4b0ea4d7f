/*
 * Plays one live video chosen in LiveListActivity and lists the playlist's entries in a horizontal
 * row below it. onCreate reads the video ID and title extras, registers ScreenReceiver, builds the
 * views, starts a MediaLoadTask for the row and initializes the player. The player field is set
 * only once the player reports ready, and until then loadVideo and cueVideo do nothing. Tapping a
 * row entry cues that video in the same player, and the player's fullscreen events switch the
 * orientation and the action bar.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.elrodex.pralgomathic.youtubelivenow.R;
import com.elrodex.pralgomathic.youtubelivenow.adapter.LiveItemAdapter;
import com.elrodex.pralgomathic.youtubelivenow.data.MediaCallback;
import com.elrodex.pralgomathic.youtubelivenow.data.MediaLoadTask;
import com.elrodex.pralgomathic.youtubelivenow.listener.ItemClickListener;
import com.elrodex.pralgomathic.youtubelivenow.model.LiveMedia;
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

public class LiveViewActivity extends AppCompatActivity implements MediaCallback, ItemClickListener
{
    private YouTubePlayerView playerView;
    /**
     * Null until onReady fires; every call on it is guarded by a null check, so requests made
     * earlier are dropped rather than queued.
     */
    private YouTubePlayer youTubePlayer;
    /**
     * Both fields are filled from intent extras in onCreate, and mediaUrl is passed to the player
     * as the video ID to load.
     */
    private String mediaUrl = "", mediaTitle = "";
    private FullscreenHelper fullscreenHelper;

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private LiveItemAdapter adapter;
    private IntentFilter intentFilter;
    private BroadcastReceiver screenReceiver;
    private Map<String, LiveMedia> liveMediaMap;
    private Set<String> seenMediaIds;
    private ProgressDialog progressDialog;
    private TextView channelNameView;

    private void setFullscreenListener(final YouTubePlayer player)
    {
        playerView.addFullScreenListener(new YouTubePlayerFullScreenListener()
        {
            @Override
            public void onYouTubePlayerEnterFullScreen()
            {
                // Landscape is forced on entering fullscreen and portrait on leaving it, so the
                // screen ends in portrait after fullscreen even if it was landscape before.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullscreenHelper.enterFullScreen();


                if (getSupportActionBar().isShowing())
                {
                    getSupportActionBar().hide();
                }
            }

            @Override
            public void onYouTubePlayerExitFullScreen()
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullscreenHelper.exitFullScreen();

                getSupportActionBar().show();
            }
        });
    }

    private void playVideo(final String videoId)
    {
        // initialize works asynchronously: onInitSuccess adds a ready listener and the fullscreen
        // listener, and only onReady stores the player and loads videoId.
        playerView.initialize(new YouTubePlayerInitListener()
        {
            @Override
            public void onInitSuccess(final YouTubePlayer youTubePlayer)
            {
                youTubePlayer.addListener(new AbstractYouTubePlayerListener()
                {
                    @Override
                    public void onReady()
                    {
                        LiveViewActivity.this.youTubePlayer = youTubePlayer;
                        LiveViewActivity.this.youTubePlayer.setVolume(100);

                        LiveViewActivity.this.loadVideo(videoId);
                    }
                });

                setFullscreenListener(youTubePlayer);
            }
        }, true);
    }

    private void loadVideo(String videoId)
    {
        if (youTubePlayer != null) {
            // Playback starts at second 0; this path serves the video the activity was opened
            // with, while taps go through cueVideo.
            youTubePlayer.loadVideo(videoId, 0);
        }
    }

    private void setupViews()
    {
        toolbar = findViewById(R.id.toolbar);
        playerView = findViewById(R.id.youtube_player_view);
        channelNameView= findViewById(R.id.tvChannelNameTV);

        // mediaTitle is read in onCreate before setupViews runs; if the extra is missing, string
        // concatenation makes this label read "You Are Watching null Live".
        channelNameView.setText(" You Are Watching "+mediaTitle+" Live ");

        recyclerView = findViewById(R.id.suggestedLiveRecyclerView);
        setSupportActionBar(toolbar);       // Setting toolbar as the ActionBar with setSupportActionBar() call
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Merging works as on the list screen: the map is keyed by media URL in insertion order,
        // and seenMediaIds lets each URL reach the adapter once.
        liveMediaMap = Collections.synchronizedMap(new LinkedHashMap<String, LiveMedia>());
        seenMediaIds = new HashSet<>();
        LinearLayoutManager lmanager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(lmanager);
        adapter = new LiveItemAdapter(this, new ArrayList<LiveMedia>(), this);
        recyclerView.setAdapter(adapter);

        // Dismissed by the first onMediaLoaded or by onPause; it is cancelable, so the user can
        // close it early.
        progressDialog = ProgressDialog.show(this,"Content Loading","Please Wait...");
        progressDialog.setCancelable(true);
    }

    private void loadPlaylist()
    {
        new MediaLoadTask(this).execute("https://playlist.example/livemedialist/master/liveplaylist.txt");
    }

    private void refreshList()
    {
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

                // For example, a first load with URLs a and b adds both, and a second load
                // containing a, b and c adds only c.
                if (!seenMediaIds.contains(itemMedia.getMediaUrl()))
                {
                    seenMediaIds.add(itemMedia.getMediaUrl());
                    AppLog.debug("LiveViewActivity", "Media ID : " + itemMedia.getMediaUrl());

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
        // The label changes before the null check in cueVideo, so it updates even when the player
        // is not ready and nothing gets cued.
        channelNameView.setText(" You Are Watching "+title+" Live ");
        cueVideo(videoUrl);
    }

    @Override
    public void onMediaLoaded(LiveMedia media)
    {
        try
        {
            AppLog.debug("LiveViewActivity", " media " + media.getSectionTitle());
            AppLog.debug("LiveViewActivity", "Total List " + media.getMediaMap().size());

            // Runs on the main thread from the task's onPostExecute; an exception anywhere in this
            // block is only logged and leaves the dialog as it was.
            liveMediaMap.putAll(media.getMediaMap());
            AppLog.debug("LiveViewActivity", "Total List liveDTOMap" + liveMediaMap.size());
            refreshList();
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        } catch (Exception e)
        {
            AppLog.error("LiveViewActivity", "" + e.toString());
        }
    }

    public void cueVideo(String videoId) {
        if (youTubePlayer != null) {
            youTubePlayer.cueVideo(videoId, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // While in fullscreen, back exits fullscreen and the activity stays; the next back,
        // outside fullscreen, leaves the activity.
        if(playerView.isFullScreen()) {
            playerView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Dismisses the player's UI menu on each configuration change, such as the rotation that
        // fullscreen requests.
        playerView.getPlayerUIController().getMenu().dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_view);
        // These keys match those that LiveListActivity.onItemClick puts; a missing extra sets the
        // field to null in place of its empty-string default.
        mediaUrl = (String) getIntent().getSerializableExtra("mediaurllivetv");
        mediaTitle= (String) getIntent().getSerializableExtra("mediatitlelivetv");

        intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiver = new ScreenReceiver();
        // The receiver gets screen on and off broadcasts from here until onDestroy unregisters it.
        registerReceiver(screenReceiver, intentFilter);

        fullscreenHelper = new FullscreenHelper(this);

        // Order matters: setupViews needs mediaTitle, the callback of loadPlaylist needs the map,
        // set and adapter built in setupViews, and playVideo needs playerView.
        setupViews();
        loadPlaylist();
        playVideo(mediaUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerView.release();
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    @Override
    protected void onPause()
    {
        if (progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        // The player is paused only when ScreenReceiver.screenOff is set; any other pause of the
        // activity leaves playback running.
        if (ScreenReceiver.screenOff)
        {
            AppLog.debug("LiveViewActivity", "SCREEN TURNED OFF");
            if (youTubePlayer != null)
            {
                youTubePlayer.pause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // This only logs; playback paused at screen-off is not resumed here.
        if (!ScreenReceiver.screenOff)
        {
            AppLog.debug("LiveViewActivity", "SCREEN TURNED ON");
        }
        super.onResume();
    }
}
