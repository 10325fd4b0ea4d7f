/*
 * Delivers a loaded playlist from MediaLoadTask to the screen that started it.
 */
package com.elrodex.pralgomathic.youtubelivenow.data;

import com.elrodex.pralgomathic.youtubelivenow.model.LiveMedia;

public interface MediaCallback
{
    void onMediaLoaded(LiveMedia media);
}
