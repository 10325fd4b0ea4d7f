/*
 * Drives MainActivity through launch, the playlist load and each way off the screen. Every test
 * but the first waits for the loading dialog through AppRun.launch. The served playlist has six
 * items, one media URL repeated, and the counts and positions below depend on that. rowEntry and
 * interstitialShown are shared with the other activity tests.
 */
package com.elrodex.pralgomathic.youtubelivenow.activity;

import static com.elrodex.pralgomathic.youtubelivenow.AppRun.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrodex.pralgomathic.youtubelivenow.AppRun;
import com.elrodex.pralgomathic.youtubelivenow.R;
import com.elrodex.pralgomathic.youtubelivenow.data.MediaLoadTask;
import com.elrodex.pralgomathic.youtubelivenow.model.LiveMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The row's entry at a position: a thumbnail, or "More" at the end. */
    static View rowEntry(Activity main, int position) {
        // Both lists are read by laid-out child index. Child 0 of the outer list is the first row,
        // and an inner index equals the adapter position only while every entry is laid out
        // unscrolled.
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        return ((RecyclerView) rows.getChildAt(0).findViewById(R.id.recycler_view_list)).getChildAt(position);
    }

    static boolean interstitialShown() {
        // The interstitial is detected only through a log line under the InterstitialAd tag, so
        // the check depends on that message's opening words.
        return ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.startsWith("interstitial shown"));
    }

    @Test
    public void startShowsToolbarAndCancelableLoadingDialog() throws Exception {
        // start() rather than launch(), because the dialog must still be up, so nothing waits for
        // the load.
        MainActivity main = AppRun.<MainActivity>start().get();
        assertEquals("Live Streams", main.getSupportActionBar().getTitle());
        assertEquals("Content Loading", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        // A cancelable dialog can be dismissed with back before the load ends.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void loadedPlaylistFillsPlayerDescriptionAndOneRowEndingInMore() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The status names wnlive001, the playlist's own media URL, so the top-level entry feeds
        // the player rather than a row item.
        assertEquals("video wnlive001 loaded, volume 100", player(main, 0).getText().toString());
        assertEquals("World news around the clock, live.",
                ((TextView) main.findViewById(R.id.defaultTVDescriptionTV)).getText().toString());
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Live Now", ((TextView) rows.getChildAt(0).findViewById(R.id.headerItemTitle)).getText().toString());
        // Six items in the playlist, one media URL repeated: five entries, the last one "More".
        RecyclerView row = rows.getChildAt(0).findViewById(R.id.recycler_view_list);
        assertEquals(5, row.getAdapter().getItemCount());
        // Six items minus the repeat leave five distinct ones, and the row also has five entries.
        // So position 3 is a thumbnail, and at position 4 the same item view hides its thumbnail
        // and shows More: More takes the fifth item's place.
        assertEquals(View.VISIBLE, rowEntry(main, 3).findViewById(R.id.recyclerViewItemRL).getVisibility());
        assertEquals(View.VISIBLE, rowEntry(main, 4).findViewById(R.id.homePageMoreItemTV).getVisibility());
        assertEquals(View.GONE, rowEntry(main, 4).findViewById(R.id.recyclerViewItemRL).getVisibility());
    }

    @Test
    public void unreadablePlaylistStillCallsBackAndLeavesTheScreenUp() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        LiveMedia[] loaded = new LiveMedia[1];
        // A fresh MediaLoadTask on a path the host does not serve. The callback still gets a
        // non-null LiveMedia, and passing it to onMediaLoaded must leave the first load's screen
        // in place.
        new MediaLoadTask(media -> {
            loaded[0] = media;
            main.onMediaLoaded(media);
        }).execute("https://media.example/livemedialist/master/missing.txt");
        // A one-element array holds the result because a lambda can only capture effectively final
        // locals. If the callback never comes, idleUntil gives up after 10 s and assertNotNull
        // fails.
        AppRun.idleUntil(() -> loaded[0] != null);

        assertNotNull(loaded[0]);
        assertFalse(main.isFinishing());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("video wnlive001 loaded, volume 100", player(main, 0).getText().toString());
    }

    @Test
    public void thumbnailPausesPlayerOpensViewerAndShowsInterstitial() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        // The tap pauses the main player before starting the viewer, and passes the item's video
        // id and title as extras.
        rowEntry(main, 1).findViewById(R.id.recyclerViewItemRL).performClick();

        assertEquals("video wnlive001 paused, volume 100", player(main, 0).getText().toString());
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("citycam002", viewer.getStringExtra("mediaurllivetv"));
        assertEquals("City Traffic Cam", viewer.getStringExtra("mediatitlelivetv"));
        assertTrue(interstitialShown());
    }

    @Test
    public void moreOpensTheList() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        rowEntry(main, 4).findViewById(R.id.homePageMoreItemTV).performClick();
        assertEquals(LiveListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dataPolicyRowOpensPrivacyPage() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        main.findViewById(R.id.appDataPolicyRL).performClick();
        assertEquals(ContentPrivacyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playerFrameOpensViewerWithoutExtras() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        main.findViewById(R.id.defaultTVFL).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveViewActivity.class.getName(), viewer.getComponent().getClassName());
        // getExtras is null when no extra was put, which is why the viewer later shows null.
        assertNull(viewer.getExtras());
    }

    @Test
    public void fullScreenHidesBarsInLandscapeAndBackRestoresThenCloses() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        // Only these two flags are compared; the mask ignores the others the helper sets.
        int bars = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        player(main, 1).performClick();
        // Full screen also requests landscape, and the first back below requests portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertEquals(bars, main.getWindow().getDecorView().getSystemUiVisibility() & bars);
        assertFalse(main.getSupportActionBar().isShowing());

        main.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertEquals(0, main.getWindow().getDecorView().getSystemUiVisibility() & bars);
        assertTrue(main.getSupportActionBar().isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pauseWithScreenOffPausesPlayer() throws Exception {
        ActivityController<MainActivity> controller = AppRun.launch();
        MainActivity main = controller.get();
        // The broadcast sets ScreenReceiver.screenOff; idling delivers it before pause runs.
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppRun.idleUntil(() -> true);
        controller.pause();
        // With the screen on, pausing the activity leaves the player loaded. With it off, as
        // below, the same pause pauses the player.
        assertEquals("video wnlive001 loaded, volume 100", player(main, 0).getText().toString());

        controller.resume();
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppRun.idleUntil(() -> true);
        controller.pause();
        assertEquals("video wnlive001 paused, volume 100", player(main, 0).getText().toString());
    }
}
