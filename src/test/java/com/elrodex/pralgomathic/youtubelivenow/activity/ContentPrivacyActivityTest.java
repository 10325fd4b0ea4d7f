/*
 * Reaches the privacy page by clicking through the launched main screen, so the page gets the
 * intent MainActivity builds.
 */
package com.elrodex.pralgomathic.youtubelivenow.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elrodex.pralgomathic.youtubelivenow.AppRun;
import com.elrodex.pralgomathic.youtubelivenow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ContentPrivacyActivityTest {

    @Test
    public void privacyTextShowsAndToolbarArrowCloses() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        main.findViewById(R.id.appDataPolicyRL).performClick();
        ContentPrivacyActivity privacy = AppRun.next(main, ContentPrivacyActivity.class).get();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches a case-insensitive substring. If the phrase is absent, get(0)
        // throws before the assertion runs.
        privacy.getWindow().getDecorView().findViewsWithText(found, "does not collect", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).isShown());

        AppRun.clickUp(privacy);
        // isFinishing turns true as soon as finish() is called, before the destroy steps run.
        assertTrue(privacy.isFinishing());
    }
}
