/*
 * A single-method interface, so callers can pass a lambda or method reference to receive taps.
 */
package com.elrodex.pralgomathic.youtubelivenow.listener;

/**
 * Told by the row adapters which item was tapped: its position, the row's item count, and the
 * item's title and video id.
 */
public interface ItemClickListener {
    void onItemClick(int position, int size, String title, String url);
}
