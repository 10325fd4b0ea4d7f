/*
 * Exercises LiveViewActivity opened from the main screen's second thumbnail. It covers the title
 * line and player status, the horizontal suggestion row, back presses in full screen, rotation and
 * teardown, and arriving with no extras. The player's child views are read through AppRun.player,
 * whose status text reports the video id, its state and the volume.
 */
package com.elrodex.pralgomathic.youtubelivenow.activity;

import static com.elrodex.pralgomathic.youtubelivenow.AppRun.player;
import static com.elrodex.pralgomathic.youtubelivenow.activity.MainActivityTest.rowEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrodex.pralgomathic.youtubelivenow.AppRun;
import com.elrodex.pralgomathic.youtubelivenow.R;
import com.elrodex.pralgomathic.youtubelivenow.util.ScreenReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LiveViewActivityTest {

    /** Opens the viewer the way the app does: a thumbnail (City Traffic Cam) on the main screen. */
    static ActivityController<LiveViewActivity> openViewer() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        // Position 1 is the second thumbnail, City Traffic Cam with id citycam002, which the
        // assertions below expect.
        rowEntry(main, 1).findViewById(R.id.recyclerViewItemRL).performClick();
        // Returns the controller, not the activity, so tests can drive lifecycle and configuration
        // changes.
        return AppRun.next(main, LiveViewActivity.class);
    }

    static String title(LiveViewActivity viewer) {
        return ((TextView) viewer.findViewById(R.id.tvChannelNameTV)).getText().toString();
    }

    @Test
    public void viewerPlaysItsStreamAndSuggestionCuesInPlace() throws Exception {
        LiveViewActivity viewer = openViewer().get();
        // The leading and trailing spaces are part of the title and are compared exactly.
        assertEquals(" You Are Watching City Traffic Cam Live ", title(viewer));
        assertEquals("video citycam002 loaded, volume 100", player(viewer, 0).getText().toString());
        RecyclerView suggestions = viewer.findViewById(R.id.suggestedLiveRecyclerView);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) suggestions.getLayoutManager()).getOrientation());
        assertEquals(5, suggestions.getAdapter().getItemCount());

        // A suggestion tap stays in this activity: the title changes, the video is cued rather
        // than loaded, and nothing finishes.
        suggestions.getChildAt(3).findViewById(R.id.recyclerViewItemRL).performClick();
        assertEquals(" You Are Watching Ocean Reef Cam Live ", title(viewer));
        assertEquals("video reefcam004 cued, volume 100", player(viewer, 0).getText().toString());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void backLeavesFullScreenFirstThenCloses() throws Exception {
        LiveViewActivity viewer = openViewer().get();
        // Child 1 is the full-screen control; the hidden action bar shows that full screen took
        // effect.
        player(viewer, 1).performClick();
        assertFalse(viewer.getSupportActionBar().isShowing());
        // The first back only leaves full screen, and the second one finishes.
        viewer.onBackPressed();
        assertTrue(viewer.getSupportActionBar().isShowing());
        assertFalse(viewer.isFinishing());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void rotationClosesPlayerMenuAndDestroyReleasesPlayerAndReceiver() throws Exception {
        ActivityController<LiveViewActivity> controller = openViewer();
        LiveViewActivity viewer = controller.get();
        player(viewer, 2).performClick();
        assertEquals("Menu: quality, speed", player(viewer, 2).getText().toString());
        Configuration landscape = new Configuration(viewer.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // After the configuration change, the menu label falls back to "Menu", so the open menu
        // was closed.
        controller.configurationChange(landscape);
        assertEquals("Menu", player(viewer, 2).getText().toString());

        controller.pause().stop().destroy();
        assertEquals("player released", player(viewer, 0).getText().toString());
        // After the viewer's destroy, exactly one ScreenReceiver is still registered on the
        // application; MainActivity, launched first, is not destroyed here.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof ScreenReceiver).count());
    }

    @Test
    public void openedFromPlayerFrameWithoutExtrasShowsNull() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        // The player frame opens the viewer with no extras, so both the title and the video id
        // print as null.
        main.findViewById(R.id.defaultTVFL).performClick();
        LiveViewActivity viewer = AppRun.next(main, LiveViewActivity.class).get();
        assertEquals(" You Are Watching null Live ", title(viewer));
        assertEquals("video null loaded, volume 100", player(viewer, 0).getText().toString());
    }
}
