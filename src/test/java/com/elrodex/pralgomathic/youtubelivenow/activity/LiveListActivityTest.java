/*
 * Checks LiveListActivity as reached from the main screen's More entry: its banner, a two-column
 * grid of five items, the extras it gives LiveViewActivity, and the interstitial shown on leaving.
 * It borrows rowEntry and interstitialShown from MainActivityTest, so both files read the screen
 * the same way.
 */
package com.elrodex.pralgomathic.youtubelivenow.activity;

import static com.elrodex.pralgomathic.youtubelivenow.activity.MainActivityTest.interstitialShown;
import static com.elrodex.pralgomathic.youtubelivenow.activity.MainActivityTest.rowEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrodex.pralgomathic.youtubelivenow.AppRun;
import com.elrodex.pralgomathic.youtubelivenow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {

    /** Opens the list the way the app does: "More" on the main screen's row. */
    static LiveListActivity openList() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        // Position 4 is the row's last entry, More, because the playlist has five distinct media
        // URLs.
        rowEntry(main, 4).findViewById(R.id.homePageMoreItemTV).performClick();
        return AppRun.next(main, LiveListActivity.class).get();
    }

    @Test
    public void listShowsBannerAndGridAndOpensViewerThenBackShowsInterstitial() throws Exception {
        LiveListActivity list = openList();
        assertEquals("Ad", ((TextView) list.findViewById(R.id.adViewLiveList)).getText().toString());
        RecyclerView grid = list.findViewById(R.id.liveListRecyclerView);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(5, grid.getAdapter().getItemCount());

        // getChildAt counts laid-out children, so index 3 is adapter position 3 only while all
        // five fit unscrolled; that item is reefcam004.
        grid.getChildAt(3).findViewById(R.id.recyclerViewItemRL).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("reefcam004", viewer.getStringExtra("mediaurllivetv"));
        assertEquals("Ocean Reef Cam", viewer.getStringExtra("mediatitlelivetv"));

        // Checked false first, so the later true comes from the back press and not from the
        // launch.
        assertFalse(interstitialShown());
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertTrue(interstitialShown());
    }

    @Test
    public void toolbarArrowClosesList() throws Exception {
        LiveListActivity list = openList();
        AppRun.clickUp(list);
        assertTrue(list.isFinishing());
    }
}
